package ibm.nways.jdm.mib;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Class representation of a Vportal/SM MIB group file. 
 * <p>
 * This class represents a Vportal/SM MIB group file.  MIB group files 
 * contain all attributes specific to a 'mib group' such as 
 * 'Monitoring Groups', 'Reporting Groups',etc. The class handles the 
 * parsing of each MIB group file, identifies the group attributes and stores
 * the attributes.
 * @see MibGroup
 * @see MibGroupInfo
 */

class MibGroupFile {
        String filename;
	String fileonly;
        Hashtable ht = new Hashtable();
/**
 * MibGroupFile
 * Creates the internal data structures for storing a groups attributes and
 * calls the processing routine for processing each file group.
 *
@param f Could be a fully qualified file/path name (e.g 
* /usr/mibs/smaMonGroups.grp) or just the file name 
* (e.g smaMonGroups.grp).
*/

	MibGroupFile(String f) {
		String t_filename;

		// In case a path was supplied with the fully-qualified
		// filename, get just the filename and store it.
		t_filename = new File(f).getName();

		filename = f;
		// Keeps only the text before the first dot, so "/usr/mibs/smaMonGroups.grp" gives
		// "smaMonGroups" and "a.b.grp" gives "a".
		fileonly = new StringTokenizer(t_filename, ".").nextToken();


		// Parsing happens in the constructor. Errors are printed, not thrown, so a file that fails
		// part way keeps the groups already stored.
		processFile(filename);
	}

/**
* getGroup
* 
@param name The name of the group to return.
*
@return Returns the MibGroup Object represented by the group's name. A null 
* reference is returned if the group does not exist.
*/
	MibGroup getGroup(String name) {
		return (MibGroup)ht.get(name);
	}

/**
* getGroupNames
*
@return a vector of group names for the 'filename' group file.
*/
	Vector getGroupNames() {
		// Names come out in Hashtable order, not the order they appear in the file.
		Enumeration e = ht.keys();
		Vector group_names = new Vector();

		while (e.hasMoreElements()) 
			group_names.addElement(e.nextElement());

		return group_names;
	}

/**
* processFile
* This method contains the logic to read in a groups file and parse its 
* format grammer (e.g. GROUP, VAR, PANEL, GREND).
*
@param file Could be a fully qualified file/path name (e.g /usr/mibs
* 	/smaMonGroups.grp) or just the file name 
* (e.g smaMonGroups.grp).
*/
	void processFile(String file) {
	        BufferedReader br = null;
		StringTokenizer st;
		String s, s2, s4;
		StringBuffer abstr;
		MibGroup g = null;
        	int i;
		String gname = null;
		String gname1 = null;
		String gtype = null;
		int type = -1;
		String tmpstr1;

		// Header lines have the form "<name> GROUP <type> [column]". An optional run of "?" lines
		// follows as the abstract, and the group ends at a line containing GREND.
		try {
			br = new BufferedReader(new FileReader(file));
			tmpstr1 = new String();

			ReadGroup:
                        while((s = br.readLine()) != null) {
				// Make sure a valid line and not just a blank
                          if(s.length() == 0) {
                            continue;
                          }
			// If the first char is an astricx, its a comment line
                           if(s.charAt(0) == '*'){
                              continue;
                           }
				st = new StringTokenizer(s);
                                i = st.countTokens();

				if(i == 0) {
				    continue;
                                }
				// A malformed header stops the whole file, not just this group. Groups stored so
				// far are kept.
				if(i < 3){ 
				    System.out.println(new StringBuffer("Bad GROUP statement: ").append(s).append("\nin file: ").append(file).toString());
					return;
                                }		
				gname1 = st.nextToken();
			        s2 = st.nextToken();
	                	if(!s2.equals("GROUP")){
				    System.out.println(new StringBuffer("GROUP keyword missing: ").append(s).append("\nin file: ").append(file).toString());
				    return;
                                }
				gtype = st.nextToken();
	
			// Find which group-file type we are working with.
				if(gtype.toUpperCase().equals("LIST")) {
                                   	type = 18;
					abstr = new StringBuffer();
					// Is there at least one line? 
					s4 = br.readLine();
					if (s4 == null) {
						continue;
					}	
			
					// Check for empty group (all comment lines)
					if (s4.indexOf("GREND") != -1) {
						// done with this group
						continue;
					}

					// Get rid of the comments that start
					// with a ?
					while (s4.startsWith("?")) {
	                   		   // Only the leading "?" is removed; each abstract line keeps its own
	                   		   // text and gets a newline.
	                   		   abstr.append(new StringBuffer(s4.substring(1)).append("\n").toString());
					   s4 = br.readLine();
					}
					g = new MibGroup(gname1, type, abstr.toString(), file);

					if(s4.indexOf("GREND") != -1) 
					   continue;

					do {
						// Look for the VAR keyword
						if (s4.indexOf("VAR") != -1) {
			
							// read in the 'varbinds' and add each one to the MibGroup
							s4 = br.readLine();

							// Every line after the VAR line, up to GREND, becomes one trimmed
							// varbind.
							while(s4.indexOf("GREND") == -1) {
							   g.addVarbinds(s4.trim());
							   s4 = br.readLine();
							}
							gname = gname1;
							// On a duplicate name the first definition wins. The body has already
							// been read, so parsing resumes after this group's GREND.
							if(ht.containsKey(gname)) {
								System.out.println(new StringBuffer("Duplicate group entry '").append(gname).append("' ignored.  Using first group definition.").toString());
								continue ReadGroup;
							}

							ht.put(gname,g);
							continue ReadGroup;
						}

						s4 = br.readLine();
						if (s4.equals(null)) {
							return;
						}
					} while(true);
				}

			    if(gtype.toUpperCase().equals("LIST+")) {
			    	type = 21;
				abstr = new StringBuffer();

					// Is there at least one line? 
					s4 = br.readLine();
					if (s4 == null) {
						continue;
					}	
			
					// Check for empty group (all comment lines)
					if (s4.indexOf("GREND") != -1) {
						// done with this group
						continue;
					}

					// Get rid of the comments that start
					// with a ?
					while (s4.startsWith("?")) {
	                   		   abstr.append(new StringBuffer(s4.substring(1)).append("\n").toString());
					   s4 = br.readLine();
					}
					g = new MibGroup(gname1, type, abstr.toString(), file);

					if(s4.indexOf("GREND") != -1) 
					   continue;
                               do{ 
			            // "PANELVAR" also contains "PANEL", so both kinds of line are skipped here
			            // and the next line is examined.
			            if(s4.indexOf("PANEL") !=-1){
                                        s4 = br.readLine();
                                        if( s4.equals(null))return;
			                continue;
			            }	

				   if(s4.indexOf("PANELVAR") !=-1){
                                        s4 = br.readLine();
                                   }
		                 do{
			             // Lines before the first line containing VAR are ignored.
			             if (s4.indexOf("VAR") != -1) {

			                s4 = br.readLine();

			                while(s4.indexOf("GREND") == -1){
				    
				             g.addVarbinds(s4.trim());
			       		     s4 = br.readLine();
			 		}
			 		gname = gname1;
			 		if(ht.containsKey(gname)){
                                         System.out.println(new StringBuffer("Duplicate group entry '").append(gname).append("' ignored.  Using first group definition.").toString());
					 continue ReadGroup;
                                         }
			                 ht.put(gname,g);
                                         continue ReadGroup;
				     }
		
				     else
					 s4 = br.readLine();
				     
				    if(s4.equals(null))return;

			}while(true);
		}while(true);
	    }

				if(gtype.toUpperCase().equals("WALK")) {
                                   	type = 19;
					abstr = new StringBuffer();
					// A WALK group has exactly one varbind: the fourth header token, or else the
					// group name itself.
					String column = gname1;
					if(i > 3) {
						column = st.nextToken();
                                        }

					// Is there at least one line? 
					s4 = br.readLine();
					if (s4 == null) {
						continue;
					}	
			
					// Check for empty group (all comment lines)
					if (s4.indexOf("GREND") != -1) {
						// done with this group
						continue;
					}

					// Get rid of the comments that start
					// with a ?
					while (s4.startsWith("?")) {
	                   		   abstr.append(new StringBuffer(s4.substring(1)).append("\n").toString());
					   s4 = br.readLine();
					}

					// read in the rest of the group 
					while(s4.indexOf("GREND") == -1) {
						s4 = br.readLine();
					}

					g = new MibGroup(gname1, type, abstr.toString(), file);
					g.addVarbinds(column);

					
					gname = gname1;
					if(ht.containsKey(gname)){
				  	System.out.println(new StringBuffer("Duplicate group entry '").append(gname).append("' ignored.  Using first group definition.").toString());
			      	continue;
					}
					ht.put(gname,g);

					continue;
				}
					if(gtype.toUpperCase().equals("TABLE")) {
                                   		type = 20;
						abstr = new StringBuffer();
						// With no fourth header token, the single varbind stored is null.
						String column = null;
						if(i > 3) {
						    column = st.nextToken();
			    			}

					// Is there at least one line? 
						s4 = br.readLine();
						if (s4 == null) {
						    continue;
						}	
			
						// Check for empty group (all comment lines)
						if (s4.indexOf("GREND") != -1) {
						    // done with this group
						    continue;
						}

						// Get rid of the comments that start
						// with a ?
						while (s4.startsWith("?")) {
	                   		   	    abstr.append(new StringBuffer(s4.substring(1)).append("\n").toString());
					            s4 = br.readLine();
						}

						g = new MibGroup(gname1, type, abstr.toString(), file);
						g.addVarbinds(column);

						gname = gname1;
						// Unlike the other types, the group is stored before its body is consumed;
						// the body lines are discarded either way.
						if(ht.containsKey(gname)){
				  		System.out.println(new StringBuffer("Duplicate group entry '").append(gname).append("' ignored.  Using first group definition.").toString());
						} else {
						ht.put(gname,g);
						}


					// read in the rest of the group 
						while(s4.indexOf("GREND") == -1) {
						   s4 = br.readLine();
						}

					continue;
				}
			
			// Parsing goes on with the next line, so the body lines of an unknown-type group are
			// read as header lines.
			System.out.println(new StringBuffer("Unknown Type: ").append(s).append("\n").toString());
		    } //end while
			   
		}//end try	
		
		catch (FileNotFoundException fnfe) {
                       System.out.println(new StringBuffer("File Not Found: ").append(file).toString());
		}
		catch (IOException ie) {
			System.out.println("IO Exception");
		}
		catch(NullPointerException npe) {
			System.out.println("NULL Pointer Exception");
		}
		catch(NoSuchElementException nsee) {
			System.out.println("No Such Element Exception: ");
		}
		catch(StringIndexOutOfBoundsException sioob) {
			System.out.println("String Index Out Of Bounds Exception: ");
		}
		finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException ce) {
				}
			}
		}
		return;
	}


        public String toString() {
           	return new StringBuffer(filename).append(" : ").
                append(fileonly).append(" : ").append(ht).toString();
        }
	
}
