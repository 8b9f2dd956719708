package com.syrerio.ihs.client.rcm;

import com.syrerio.ihs.client.nls.IhsConvenience;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Parses RODM object listings and converts them to RCM collections and elements.
 */
public class IhsRCMRODMParser {
    
	private static final String COPYRIGHT=
        "Licensed Materials-Property Example Vendor\n"+
        "5697-GEM\n"+
        "(c)Example Vendor 1997,2001\n"+
        "All rights reserved";
	private static final String CLASS_NAME="IhsRCMRODMParser";
	
	// RAS highlights 
	private static final String RASrcmParser=CLASS_NAME+":"+"IhsRCMRODMParser";												
    private static final String RASparse=CLASS_NAME+":"+"parse()";
    private static final String RASparse2=CLASS_NAME+":"+"parse2()";
    private static final String RASconvertToCollection=CLASS_NAME+":"+"convertToCollection";
    private static final String RASconvertToElement=CLASS_NAME+":"+"convertToElement";
    private static final String RAStokenize=CLASS_NAME+":"+"tokenize";
    
    private static final int SEEKING=0;
	private static final int NAME_GATHERING=1;
	private static final int VALUE_GATHERING=2;

	/**
	 * Prevent creating this class; all methods are static.
	 */
   	private IhsRCMRODMParser() {
	}
	
	/**
	 * Converts an IhsRCMRODMObject to an IhsRCMCollection.
	 */
	public static IhsRCMCollection convertToCollection(IhsRCMRODMObject obj) {
		long localId=0;
		// The trace flag is read once, so methodExit runs only when methodEntry did.
		boolean traceOn=IhsRAS.traceOn(32768,2);
		if (traceOn) {
			localId=IhsRAS.methodEntry(RASconvertToCollection);
		}

		// set up local variables
		IhsRCMCollection col=null;
		String wizardHints=new String("");
		String commandSpec=new String("");
		String myname=null;
		String parentname=null;
		
		// load up all fields
		for (int i=0;i<10;++i) {
			String hint=obj.lookupValue("WizardHints"+i);
			
			if (hint != null) {
				wizardHints+=hint;
			}
		}
		    
		// convert '++' to line feeds
		wizardHints=IhsConvenience.replaceSubstring(wizardHints,"++","\n");
		
		// get names of this collection and its parent...
		myname=obj.lookupValue("MyName");
		parentname=obj.lookupValue("MyPrimaryParentName");
		
		// if either of these are blank, don't make the collection
		if (myname != null &&
		    parentname != null) {
		    // Aggregate collections get type 1 and normal ones get type 2. The threshold fields
		    // and the 254-character annotation limit apply only to the aggregate case.
		    if (parentname.equals("Aggregate_Collection_Class")) {
		    	// process aggregate collection specific stuff now
			    col=new IhsRCMCollection(myname,1,wizardHints);
			    col.setPreviousName(myname);
			    
			    // take the thresholds
			    Integer thd=new Integer(-2);
			    Integer thsd=new Integer(-2);
			    Integer thu=new Integer(-2);
			    
			    String tmp;
			    if ((tmp=obj.lookupValue("ThresholdDegraded")) != null) {
			    	thd=new Integer(tmp);
			    }
			    if ((tmp=obj.lookupValue("ThresholdSeverelyDegraded")) != null) {
			    	thsd=new Integer(tmp);
			    }
			    if ((tmp=obj.lookupValue("ThresholdUnsatisfactory")) != null) {
			    	thu=new Integer(tmp);
			    }
			    
			    // put the thresholds back on our collection
			    col.setThresholds(thd,thsd,thu);
			    
			    // now find the annotation
			    if ((tmp=obj.lookupValue("DisplayResourceOtherData")) != null) {
			    	// found an annotation, convert it and truncate it
			    	tmp=IhsConvenience.replaceSubstring(tmp,"'","_");
			    	tmp=IhsConvenience.replaceSubstring(tmp,"\"","_");
			    	if (tmp.length() > 254) {
			    		tmp=tmp.substring(0,254);
			    	}
			    	col.setAnnotation(tmp);
			    }
			    else {
			    	// not found, at least make sure it is set to blank	
		    		col.setAnnotation("");	
			    }
		   	}
		    else {
			    // else, a normal collection class
			    col=new IhsRCMCollection(myname,2,wizardHints);
			    col.setPreviousName(myname);
			    
			    // prepare an annotation 
			    String annotation=obj.lookupValue("Annotation");
	
				// if the annotation was not supplied yet, set it to blank
		    	if (annotation==null) {
		    		col.setAnnotation("");
		    	}
		    	else {
		    		// modify it to remove quotes and single quotes
		    		annotation=IhsConvenience.replaceSubstring(annotation,"'","_");
		    		annotation=IhsConvenience.replaceSubstring(annotation,"\"","_");
		    		
		    		// truncate it
		    		if (annotation.length() > 32) { 
		    			annotation=annotation.substring(0,32);
		    		}
		    		
		    		// put it back on the collection
		    		col.setAnnotation(annotation);
		    	}
	    	}
	    	    
	    	// decompose the layout and command specifications
	    	// default to layout 9
	    	int layouttype=9;
	    	Integer layoutnumber=new Integer(layouttype);
	    	
	    	String tmp=obj.lookupValue("LayoutType");
	    	    	
	    	// we are worried about layouts 1-9 only
	    	if (tmp != null) {
	    		layoutnumber= new Integer(tmp);
	    		
	    		// Any layout outside 1..9 is clamped to 9. Example: 0 or 12 becomes 9.
	    		if (layoutnumber.intValue() < 1 ||
	    		    layoutnumber.intValue() > 9) { 
	    		    
	    		    layoutnumber=new Integer(9);
	    		}

	    		layouttype=layoutnumber.intValue();
	    	}
	    	    	
	    	// reconstruct the command spec
			for (int i=0;i<10;++i) {
				tmp=obj.lookupValue("CollectionSpec"+i);
				if (tmp != null) {
					commandSpec+=tmp;
				}
			}    	
			
			col.setRCMText(commandSpec);
			col.setLayoutType(layouttype);
		}
		// This dump is gated separately by trace level 32 and also reports when no collection was
		// built.
		if (IhsRAS.traceOn(32768,32)) {
			// dump the collection
			if (col != null) {
				col.dump();
			}
			else {
				IhsRAS.trace(RASconvertToCollection,"collection is null.");
			}
		}
		if (traceOn) {
			IhsRAS.methodExit(RASconvertToCollection,localId);
		}
		return col;		    
	}

	/**
	 * Converts an IhsRCMRODMObject to an IhsRCMCollectionElement.
	 */
	public static IhsRCMCollectionElement convertToElement(IhsRCMRODMObject obj) {
		long localId=0;
		boolean traceOn=IhsRAS.traceOn(32768,2);
		if (traceOn) {
			localId=IhsRAS.methodEntry(RASconvertToElement);
		}
		IhsRCMCollectionElement res=null;
		
		String parentname=obj.lookupValue("MyPrimaryParentName");
		String commandIndicator=obj.lookupValue("CommandIndicator");
		
		String str=null;
		String names[]={null,null,null,null,null,null};
		String drn=obj.lookupValue("DisplayResourceName");
		Vector tokens=null;
		Vector values=null;
		// get a dictionary, we're going to need its help
		IhsRCMDictionary dict=IhsRCMDictionary.getSingleton();
		
		for (int i=0;i<dict.size();++i) {
			IhsRCMBVTranslation trans=dict.lookup(i);
			
			// When the dictionary has entries, obj must supply MyPrimaryParentName, because equals
			// is called on it.
			if (parentname.equals(trans.getClassName())) {
				
				// now make sure the command indicator matches
				Vector commIndList=trans.getCommandIndicators();
				boolean matched=false;
				if (commandIndicator!=null) {
					for (int j=0;j<commIndList.size();++j) {
						if (commandIndicator.equals(commIndList.elementAt(j))) {
							matched=true;
						}
					}
				}
				else {
					// make up a "" indicator
					commandIndicator="";
				}
				
				// if the command indicator matches, or if there is no indicator..
				if (matched || commIndList.size()==0) {
					
					// get the translation strings for this guy's name
					Vector translationList=trans.getMyNameInserts();
					
					// get the value to compare that name to
					String namecompareval=obj.lookupValue(trans.getCompareName());
					
					// if there is no compare name with this guy, use my name
					if (namecompareval==null) {
						// MyName is the fallback when the translation names no compare field, or
						// that field is absent.
						namecompareval=obj.lookupValue("MyName");
					}
	
					// now, go through each of the possible translations, until
					// you find one that works or exhaust possibilities!		
					boolean tokenresponse=false;
					for (int t=0;t<translationList.size();++t) {
						
						// get a translation string
						String transval=((String)translationList.elementAt(t));
						
						// replace special percent strings with their short prefixes
						transval=IhsConvenience.replaceSubstring(transval,"%GATEWAY_NCP%","GW:");
						transval=IhsConvenience.replaceSubstring(transval,"%COMPOSITE_NODE_TG_CIRCUIT%","CN:");
						transval=IhsConvenience.replaceSubstring(transval,"%NTRI_TYPE_APPN_TG_CIRCUIT%","NT:");
						transval=IhsConvenience.replaceSubstring(transval,"%INTERDOMAIN_CIRCUIT%","IC:");
						transval=IhsConvenience.replaceSubstring(transval,"%INTERDOMAIN_NETWORK_CIRCUIT%","INC:");
		
						if (IhsRAS.traceOn(32768,32)) {
							IhsRAS.trace(RASparse,"Comparing "+namecompareval+" to "+transval+".");
						}
						
						// New vectors for each attempt keep the partial results of a failed
						// translation out of the next one.
						tokens=new Vector();
						values=new Vector();
						tokenresponse=tokenize(tokens,values,transval,namecompareval);
						
						// if all went well, don't continue
						// our search for the right translation
						if (tokenresponse==true) {
							if (IhsRAS.traceOn(32768,32)) {
								IhsRAS.trace(RASparse,"This comparison matched.");
							}
							break;	
						}
					}
					
					// if a translation matched, pick up its name parts
					if (tokenresponse) {
						
						for (int k=0;k<tokens.size();++k) {
							// A plain NAME takes precedence over the NAME.n parts and ends the
							// scan.
							if (tokens.elementAt(k).equals("NAME")) {
								str=((String)values.elementAt(k));
								break;
							}
							else if (tokens.elementAt(k).equals("NAME.1")) {
								names[1]=
									((String)values.elementAt(k));
							}
							else if (tokens.elementAt(k).equals("NAME.2")) {
								names[2]=
									((String)values.elementAt(k));
							}
							else if (tokens.elementAt(k).equals("NAME.3")) {
								names[3]=
									((String)values.elementAt(k));
							}
							else if (tokens.elementAt(k).equals("NAME.4")) {
								names[4]=
									((String)values.elementAt(k));
							}
							else if (tokens.elementAt(k).equals("NAME.5")) {
								names[5]=
									((String)values.elementAt(k));
							}
						}
						
						// at this point, the BV is completely matched and imported
						res=new IhsRCMCollectionElement(i);
						
						// no plain NAME, so build it from the NAME.n parts
						if (str == null && names[1] != null) {
							str=names[1];		
							
							// now, append the rest
							if (names[2] != null) {
								str=str+"."+names[2];
							}
							if (names[3] != null) {
								str=str+"."+names[3];
							}
							if (names[4] != null) {
								str=str+"."+names[4];
							}
							if (names[5] != null) {
								str=str+"."+names[5];
							}
						}
					
						res.setNames(str,IhsRCMCollectionElement.NAME_MY_NAME);
						
						// set officially the DRN
						res.setNames(drn,IhsRCMCollectionElement.NAME_DRN);
						
						// set the Naming Scheme to use for the element
						res.setNamingScheme(IhsRCMCollectionElement.NAME_DRN);
						// Forcing i past the end means the first dictionary entry that yields an
						// element wins. The element was already built with this index above.
						i=dict.size();
					}
				}
			}
		}
		
		// finally, check for OTHER situations, when res never got filled out...
		if (res==null) {
			// An object that matched no dictionary entry becomes an OTHER element named by its
			// DRN, and its parent class name is recorded.
			res=new IhsRCMCollectionElement(dict.lookup("OTHER",""));
			res.setNames(obj.lookupValue("DisplayResourceName"),IhsRCMCollectionElement.NAME_DRN);
			res.setOTHERClassName(parentname);
			res.setNamingScheme(IhsRCMCollectionElement.NAME_DRN);
		}
		
		if (traceOn) {
			IhsRAS.methodExit(RASconvertToElement,localId);
		}
		return res;
	}

	/**
	 * Parses a length-prefixed response string into RODM objects.
	 */
   	public static Vector parse(String lines) {
		long localId=0;
		boolean traceOn=IhsRAS.traceOn(32768,2);
		if (traceOn) {
			localId=IhsRAS.methodEntry(RASparse2);
		}
   		IhsRCMRODMObject obj=null;
   		String name=null;
   		String value=null;
   		String ln=null;
	   	   		
   		Vector objects=new Vector();
   		
   		if (IhsRAS.traceOn(32768,288)) {
   			IhsRAS.trace(RASparse2,"Parse2: "+ lines);
   		}
   		
    	// set up some local variables
   		int state=SEEKING;
    	int skipAmount=0;
    	int fieldLength=0;

   		// keep doing this until we have completely scanned the lines
  		while ((lines.length() > 0) && state==SEEKING) {
   			// step past the first "(" character
   			if (lines.length() > 0) {
   				lines=lines.substring(1);
   			
				if (IhsRAS.traceOn(32768,288)) {
					IhsRAS.trace(RASparse2,"After the opening paren: "+lines);
				}
				
				// The previous object is added here only if no ")" already added it. An object
				// still open when the input runs out is never returned.
				if (obj!=null) {
					objects.addElement(obj);
				}
				obj=new IhsRCMRODMObject();			
			}
			
   			StringTokenizer linesToken=new StringTokenizer(lines,":");
	    	if (linesToken.hasMoreTokens()) {
	    		// the first token is the length of the name
	    		ln=linesToken.nextToken();
	    		
	    		if (IhsRAS.traceOn(32768,288)) {
	    			IhsRAS.trace(RASparse2,"After the name length: "+ln);
	    		}
		    	try {
		    		// The name is length-prefixed as "n:" followed by n characters and one
		    		// separator. Example: "5:ABCDE," skips 1+1+5+1 = 8 characters.
		    		skipAmount=ln.length()+1+Integer.parseInt(ln);
		    		skipAmount=skipAmount+1;
		    		lines=lines.substring(skipAmount);
		    	
					if (IhsRAS.traceOn(32768,288)) {
						IhsRAS.trace(RASparse2,"After skipping the name info: "+lines);
					}
		    	}
		    	catch (NumberFormatException nfe) {
		    		// number format exception, probably at the end
		    		state=NAME_GATHERING;
		    	}
		    	
		    	boolean stop=false;
		    	// used to do many fields... 
		    	while (state==SEEKING && stop==false) {

		   			// The first two comma-separated tokens are skipped. Their lengths plus one
		   			// comma each give the skip amount.
		   			linesToken=new StringTokenizer(lines,",");
				    if (linesToken.hasMoreTokens()) {
				    	// skip the first "2" tokens, they are the return code and reason code
				    	ln=linesToken.nextToken();
				    	
				    	skipAmount=ln.length()+1;
				    }
				    else {
				    	state=NAME_GATHERING;
				    }
				    if (linesToken.hasMoreTokens()) {
				    	ln=linesToken.nextToken();
				    	skipAmount=skipAmount+ln.length()+1;
				    }
				    else {
				    	state=NAME_GATHERING;
				    }
				    if (state==SEEKING) {
				    	lines=lines.substring(skipAmount);
				    	
						if (IhsRAS.traceOn(32768,288)) {
							IhsRAS.trace(RASparse2,"After the return/reason info: "+lines);
						}
					
		    			linesToken=new StringTokenizer(lines,",");
					    if (linesToken.hasMoreTokens()) {
					    	//this is the field name
					    	ln=linesToken.nextToken();
					    	skipAmount=ln.length()+1;
					    	
							if (IhsRAS.traceOn(32768,288)) {
								IhsRAS.trace(RASparse2,"field name: "+ln);
							}
					    	
					    	//save field name
					    	name=ln;
					    	
						    if (linesToken.hasMoreTokens()) {
						    	// this is the field data type
						    	ln=linesToken.nextToken();
						    	skipAmount=skipAmount+ln.length()+1;
						    		
						    	if (IhsRAS.traceOn(32768,288)) {
						    		IhsRAS.trace(RASparse2,"field data type: "+ln);
						    	}
						    }
						    lines=lines.substring(skipAmount);
						    
			    			linesToken=new StringTokenizer(lines,":");
						    if (linesToken.hasMoreTokens()) {
						    	//this is the field data length
						    	ln=linesToken.nextToken();
						    	
								if (IhsRAS.traceOn(32768,288)) {
									IhsRAS.trace(RASparse2,"field data length: "+ln);
								}
								
								skipAmount=ln.length()+1;
								try {
									fieldLength=Integer.parseInt(ln);			    
								}
								catch (NumberFormatException nfe) {
									// A non-numeric length stops parsing without consuming
									// anything more.
									skipAmount=0;
									state=NAME_GATHERING;
								}
								if (state==SEEKING) {
									lines=lines.substring(skipAmount);
									
									if (IhsRAS.traceOn(32768,288)) {
										IhsRAS.trace(RASparse2,"After field data length: "+lines);
									}
									
									//this is supposed to be the field data
									value=lines.substring(0,fieldLength);
									
									if (IhsRAS.traceOn(32768,288)) {
										IhsRAS.trace(RASparse2,"Field data: "+ value);
									}
									
									lines=lines.substring(fieldLength);
					    	
									if (IhsRAS.traceOn(32768,288)) {
					    				IhsRAS.trace(RASparse2,"After field data extracted: "+lines);
									}
									
			 						obj.addField(name,value);
						    	}
						    }
					    }
						else {
							// no field name, stop
							state=NAME_GATHERING;
						}
					}
			    
					if (lines.length() > 0) {
						// step past the next character
				   		// a ")" ends the current object
						if (IhsRAS.traceOn(32768,288)) {
				   			IhsRAS.trace(RASparse2,"Ok, the last bit is: "+lines.substring(0,1));
						}
				   		// A ")" closes the object. One more separator character is dropped when
				   		// anything follows it. Any other character is just the separator between
				   		// fields.
				   		if (lines.substring(0,1).equals(")")) {
				   			
				   			if (obj != null) {
				   				objects.addElement(obj);
				   			}
				   			
				   			obj=null;
				   			stop=true;
				   			lines=lines.substring(1);
				   			
				   			if (lines.length() > 1) {
				   				lines=lines.substring(1);
				   			}
								
				   		}
				   		else {
				   			lines=lines.substring(1);
				   		}
					}
			    }
			} 		
   		}
		if (IhsRAS.traceOn(32768,32)) {
    		IhsRAS.trace(RASparse2,objects.size()+" objects found.");
   		}
		if (traceOn) {
    		IhsRAS.methodExit(RASparse2,localId);
   		}
   		return objects;
   	}

	
	/**
	 * Parses report lines listing RODM objects and their fields.
	 */
   	public static Vector parse(Vector lines) {
		long localId=0;
		boolean traceOn=IhsRAS.traceOn(32768,2);
		if (traceOn) {
			localId=IhsRAS.methodEntry(RASparse);
		}

   		int state=0;
   		int len=lines.size();
   		String line=null;
   		String name=null;
		String value=null;
		String type=null; 
		
   		IhsRCMRODMObject obj=null;
   		Vector objects=new Vector();
   		
		for (int i=0;i<len;++i) {
			line=(String)lines.elementAt(i);
			
			// check for EKGV, which ::may:: be a nls10n type of error
			if (line.startsWith("EKGV")) {
				// The line is blanked, which in VALUE_GATHERING ends the current field just like
				// an empty line.
				line="";
			}
			
			if (line.indexOf("****Report Truncated****") == -1) {
				switch (state) {
					case SEEKING:
						// Field parsing starts only after this dashed separator line.
						if (line.startsWith("-   -   -   -   -   -   -   -   -   -   -   -   -   -   -   -   -   -   -   -")) {
							state=NAME_GATHERING;
						}
						break;
					case NAME_GATHERING:
						line=line.trim();
						if (!(line).equals("")) {
							StringTokenizer linesToken=new StringTokenizer(line);
					    	try {
					    		// The first token is the field name and the second is its type in
					    		// parentheses.
					    		name=linesToken.nextToken().trim();
					    	}
					    	catch (NoSuchElementException nsee) {
					    		// don't do anything!
					    	}
					    	
					    	try {
					    		type=linesToken.nextToken().trim();
					    	}
					    	catch (NoSuchElementException nsee) {
					    		// still don't do anything!
					    	}
					    	
					    	state=VALUE_GATHERING;
					    }
						break;
					case VALUE_GATHERING:
						line=line.trim();
						// A blank line or the next entity header ends the current field's value.
						if ((line).equals("") || line.startsWith("-----------------------------------------------------------Matching entity ID:")) {
							// add the field and value to the object
							
							obj.addField(name,value);
							
							value=null;
							name=null;
							type=null;
							state=NAME_GATHERING;
						}
						else {
							// for the quoted types, remove the enclosing quotes
							line=line.trim();
							// For quoted types each line loses its first and last character, and
							// the pieces are joined without separators.
							if (type.equals("(ANONYMOUSVAR)") ||
								type.equals("(BERVAR)") ||
								type.equals("(CHARVAR)") ||
								type.equals("(SHORTNAME)") ||
								type.equals("(CLASSNAME)") ||
								type.equals("(OBJECTNAME)")) {
								
								// don't add in the first and last characters!												
								if (line.length() >0) {
									if (value != null) {
										value+=line.substring(1,line.length()-1);
									}
									else {
										value=line.substring(1,line.length()-1);
									}
								}
							 }
							else {
								if (type.equals("(FLOATING)") ||
									type.equals("(INTEGER)") ||
									type.equals("(CLASSID)")) {
									// just assign it for these types
									value=line;
								}
								else {
									if (value != null) {
										value+=line;
									}
									else {
										value=line;
									}
								}
							}
						}
					default:										
				}	

				// a matching entity ID line starts a new object
				if (line.startsWith("-----------------------------------------------------------Matching entity ID:")) {
					// add the previous object now to the collection
					if (obj != null) {
						objects.addElement(obj);
					}
					obj=new IhsRCMRODMObject();  
					state=0;
				}
 			}
			else {
				// A truncation marker throws away the object in progress, so a partly reported
				// object is not returned.
				obj=null;
			}
		}
		if (obj != null)
			objects.addElement(obj);		
		
		if (IhsRAS.traceOn(32768,32)) {
 			IhsRAS.trace(RASparse,objects.size()+" objects found.");
		}
		
		if (traceOn) {
		   	IhsRAS.methodExit(RASparse,localId);
		}
		return objects;
	}
	
	/**
	 * Checks that one insert was found for each variable.
	 */
	public static boolean report(Vector needed,Vector incoming) {
		boolean response=true;
		
		// check the lengths
		if (needed.size() != incoming.size()) {
			if (IhsRAS.traceOn(32768,32)) {
				IhsRAS.trace(RAStokenize,"Variables.size("+needed.size()+") != inserts.size("+incoming.size()+")."); 
			}
			response=false;
		}
		return response;
	}

	/**
	 * Splits compareto along the literal parts of the %-delimited comparestring.
	 * Variable names go into names, the text found for them into values.
	 */
   	public static boolean tokenize(Vector names,Vector values,String comparestring,String compareto) {
		// vector to hold the literal parts of the template in the order they were discovered...		
		Vector mymatches=new Vector();

		if ((compareto!=null) && (comparestring!=null) && (names!=null) && (values!=null)) {
	   		if (IhsRAS.traceOn(32768,32)) {
	   			IhsRAS.trace(RAStokenize,"Tokenizing line: "+ compareto);
	   		}

	   		// get the token list for the translation
	   		StringTokenizer strt=new StringTokenizer(comparestring,"%");			
	   		
	   		// tokens alternate between literals and variable names
	   		int count=0;
	   		// Template tokens alternate literal, variable, literal, and so on. A leading '%' would
	   		// otherwise make the first variable look like a literal, so an empty literal is
	   		// inserted to keep that pairing. Example: "A.%NAME.1%.%NAME.2%" gives literals ["A.",
	   		// "."] and variables ["NAME.1", "NAME.2"].
	   		if (comparestring.substring(0,1).equals("%")) {
	   			// the template starts with a variable, so the first literal is empty
	   			count=1;
	   			mymatches.addElement("");
	   		}
				
			while (strt.hasMoreTokens()) {
				String token=strt.nextToken();
				if (count%2==0) {
					mymatches.addElement(token);
					if (IhsRAS.traceOn(32768,32)) {
						IhsRAS.trace(RAStokenize,"Adding match: "+token);
					}
				}
				else {
					names.addElement(token);
					if (IhsRAS.traceOn(32768,32)) {
						IhsRAS.trace(RAStokenize,"Adding variable: "+token);
					}
				}
				++count;
			}
		
	   		// the start position of the current insert
	   		int strpos=0;
	   		
	   		// the position to search the next literal from
	   		int startpos=0;
	   		
			// Each literal marks where an insert starts, and the next literal marks where it ends.
			// For "A.X.Y" with the template above, "A." ends at 2 and the next "." is at 3, giving
			// "X". The second "." ends at 4 and the line ends at 5, giving "Y".
			for (int i=0;i<mymatches.size();++i) {
				String match=(String)mymatches.elementAt(i);
				String nextmatch;
				if (mymatches.size() > i+1) {
					nextmatch=(String)mymatches.elementAt(i+1);
				}
				else {
					nextmatch="";
				}
				
				if (IhsRAS.traceOn(32768,32)) {
					IhsRAS.trace(RAStokenize,"Looking for stuff between this: "+match+" and this: "+nextmatch);
				}
				
				if (!match.equals("")) {
					int found=compareto.indexOf(match,startpos);
					if (found < 0) {
						break;
					}
					strpos=found+match.length();
				}
				startpos=strpos;
				
				// the insert ends at the next literal, or at the end of the line
				int endstrpos;
				if (!nextmatch.equals("")) {
					endstrpos=compareto.indexOf(nextmatch,startpos);
				}
				else {
					endstrpos=compareto.length();
				}
				// A missing next literal (-1), an empty insert or a trailing literal with nothing
				// after it stops the scan. The count check in report then decides success.
				if (endstrpos <= strpos) {
					break;
				}
				
				values.addElement(new String(compareto.substring(strpos,endstrpos)));
				
				if (IhsRAS.traceOn(32768,32)) {
					IhsRAS.trace(RAStokenize,"Adding insert: "+compareto.substring(strpos,endstrpos));
				}
			}
		}
		else if (IhsRAS.traceOn(32768,32)) {
 		    IhsRAS.trace(RAStokenize,"Some parameters were null:");
 			if (compareto==null) {
 				IhsRAS.trace(RAStokenize,"  line:"+compareto);
 			}
 			if (comparestring==null) {
 				IhsRAS.trace(RAStokenize,"  template:"+comparestring);
 			}
 			if (names==null) {
 				IhsRAS.trace(RAStokenize,"  variables:"+names);
 			}
 			if (values==null) {
 				IhsRAS.trace(RAStokenize,"  inserts:"+values);
 			}
		}
		// Success means only that the number of inserts equals the number of variables. Their
		// contents are not checked.
		return report(names,values);
	}
}
