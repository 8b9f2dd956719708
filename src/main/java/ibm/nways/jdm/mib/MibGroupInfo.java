package ibm.nways.jdm.mib;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds the loaded Vportal/SM MIB group files. 
 * <p>
 * Vportal/SM MIB group files contain all attributes specific
 * to a 'mib group'such as 'Monitoring Groups', 'Reporting Groups',etc. 
 * The class contains the following data members:
 *<pre>             
 *              MibMetadata - the currently loaded meta data mib.
 *              Vector - containing the 'base' names (w/o ext.) of all the group files.     
 *              Hashtable -  Hashtable containing file base name/reference pairs .
 *</pre>
 *
 * @see MibGroup
 * @see MibGroupFile
 */

public class MibGroupInfo {
    /**
     * A reference to the currently loaded Meta Data mib.
     */
    MibMetadata metadata;

    /**
     * Contains all filenames (base names) which were loaded 
     */
    Vector filenames;

    /** 
     * Contains all filenames (base names) and filename/reference pair
     */
    Hashtable ht;

    MibGroupInfo(MibMetadata mmd) {
        metadata = mmd;
        filenames = new Vector();
        ht = new Hashtable();
    }

    /**
     * Returns a clone of the Vector filenames.
     *
     *@return a clone of the Vector filenames.  Each element is the 
     * base name of a loaded MibGroupFile.
     */
    public Vector getFilenames() { return (Vector)filenames.clone(); }
/**
 * Returns MibGroup Objects defined in all Group files loaded which match
 * the 'qgroup' input name.
 * @param qgroup The group key to use to find groups across all files.
 * qgroup cannot be null or an empty string.
 *
 *@return Vector A Vector of MibGroup Object for the qgroup.
 */
    public Vector getGroup(String qgroup) {
	// Searches the files in load order and skips any file that does not define qgroup. The same
	// group name can match once per file.
	Vector group_name = new Vector();
	Vector mg = new Vector();
	Enumeration e = getFilenames().elements();
	while(e.hasMoreElements()) {
	    MibGroup mg2 = 
		  getGroup((String)e.nextElement(), qgroup);
		  if (mg2 != null) {
	      mg.addElement(mg2);
      }
	}
	return mg;
    }
/**
 * Returns a MibGroup Object for the filename and qgroup
 *  corresponding to the group's name.
 *
 * @param f The name of the Group file that contains 
 * all the group attributes (e.g. smaMonGroups). This
 * is a base name! Fully qualified names as well as files with
 * extensions are not valid for 'f'.
 * @param qgroup The group key to use to find the group.
 *
 * @return MibGroup A MibGroup object for the f  and qgroup, or 
 * null if qgroup does not exist in f.
 */
    public MibGroup getGroup(String f, String qgroup) {
	// f must be a base name as stored by processFile, for example "smaMonGroups", not a path or a
	// name with an extension.
	MibGroupFile mg = (MibGroupFile)ht.get(f);
	if(mg == null) {
	    System.out.println(new StringBuffer("File not found: ").append(f).toString());
	    return null;
	}
	
	return mg.getGroup(qgroup);
    }
/**
 * Returns a Vector of group names found in all group files.
 *
 * @return Vector names of all group names 
 */
    public Vector getGroupNames() {
	Vector group_name = new Vector();
	Vector mg = new Vector();
	Enumeration e = getFilenames().elements();
	while(e.hasMoreElements()) {
	    // Names are appended file by file, so a name defined in several files appears more than
	    // once.
	    group_name.addAll(getGroupNames((String)e.nextElement()));
	}
	return group_name;
    }
/**
 * Returns a Vector of group names for the group base file name denoted by f.
 * The input filename is not a fully qualified name (no path names or extension).
 * 
 * @param f The base name of the group file to retrieve group names from.
 * @return Vector names of the groups
 */
    public Vector getGroupNames(String f) {
	// f must already be loaded through processFile.
	MibGroupFile mg = (MibGroupFile)ht.get(f);
	if(mg == null) {
	    System.out.println(new StringBuffer("File not found: ").append(f).toString());
	    return new Vector();
	}
	return mg.getGroupNames();
    }
   /**
    * Returns a string of file (base name) loaded into MibGroupInfo.
    *
    *@return String A string of file (base name) loaded into MibGroupInfo.
    */
    String getVfiles() {
	StringBuffer sb = new StringBuffer();
	String s;
	Enumeration e = filenames.elements();
        while(e.hasMoreElements()){
	    sb.append(new StringBuffer((String)e.nextElement()).append("  ").toString());
	}
	s = sb.toString();
    	return s;
    }

    /**
     * Builds one MibModule per loaded file. It covers only files loaded before the call.
     */
    void postprocess() {
	Enumeration e = filenames.elements();
	int modulenum = 1;
	int nodenum = 1;

	while (e.hasMoreElements()) {
	    String mibname = (String)e.nextElement();
	    // Files are numbered from 1 in load order, so the second file gets "9.2".
	    String module_number = new StringBuffer("9.").append(modulenum).toString();

	    MibModule module = new MibModule(metadata);
	    module.name = new String(new StringBuffer(mibname).append(".grp").toString());

	    MibObject object;
	    module.id = new String(module_number);
	    MibObjectIdentifierValue oidval = new MibObjectIdentifierValue(module, mibname, module_number);
	    module.putValue(mibname, oidval);
	    modulenum++;
	    
	    // Group numbering restarts at 1 for each file. It follows Hashtable enumeration order, so
	    // the third group of the second file gets "9.2.3".
	    nodenum = 1;
	    Enumeration e1 = getGroupNames(mibname).elements();
	    while(e1.hasMoreElements()) {
		String groupname = (String) e1.nextElement();
		MibGroup mg = getGroup(mibname, groupname);
		int type;
		type = mg.getGroupType();
		object = new MibObject();
		String s = new StringBuffer(module_number).append('.').append(nodenum).toString();
		oidval = new MibObjectIdentifierValue(module, groupname, s);
		// an object with a mib group object type is a corresponding object
		oidval.correspondingObject(true);
		metadata.insertOINode(oidval);
		
		module.putValue(groupname, oidval);
		object.name = groupname;
		object.access = 2;
		object.status = 3;
		object.description = new String(mg.getGroupAbstr());
		object.id = oidval;
		// Maps the group codes set by MibGroupFile to their types. Any other code leaves
		// object.type unset.
		switch (type) {
		    case 18:
			object.type = new MibList(module, "List");
			break;
		    case 19:
			object.type = new MibWalk(module, "Walk");
			break;
		    case 20:
			object.type = new MibTable(module, "Table");
			break;
		    case 21:
			object.type = new MibListplus(module, "List+");
			break;
		}

		module.putObject(groupname, object);

		module.getObject(groupname);


		nodenum++;
	    }

	    // The module is stored under "<base>.grp".
	    metadata.modules.put(module.name, module);
	}
    }

/**
 * Processes a Group file specified by 'filename' parameter.  The filename
 * must be a fully qualified name (e.g. /usr/mibs/smaMonGroups.grp),
 * including the .grp extenstion.
 *
 * @param filename The fully qualified file name
 * @return The file 'base' name or a null value if the file was 
 * not processed, e.g. if the filename does not end with .grp.
 */
    public String processFile(String filename) {
	MibGroupFile mgf;
	String name = null;

        Filename test = new Filename(filename, File.separatorChar, '.');

	// The extension must equal "grp" exactly; a different case is rejected.
	if(!test.extension().equals("grp")) {
	    System.out.println(new StringBuffer(filename).append(" not processed.  Missing .grp extension.").toString()); 
	    return null;
	}

	// The first file loaded under a name is kept, and later ones are refused.
	if(ht.containsKey(test.filename())) {
		System.out.println(new StringBuffer("Duplicate filename: ").append(filename).append(" not processed.").toString());
		return null;
        }

	// The file is parsed here. Even if it was not found or failed part way, it is still
	// registered, possibly with no groups.
	mgf = new MibGroupFile(filename);
	ht.put(mgf.fileonly,mgf);
	// Set the return value
	name = mgf.fileonly;
	// store the filename
	filenames.addElement(mgf.fileonly);

	mgf.getGroupNames();

	return (name);
    }

/**
 * Returns a string of file names (base names) loaded into MibGroupInfo.
 *
 * @return String A string of file (base name) loaded into MibGroupInfo.
 */
    public String toString() {
	String t = getVfiles();
	return new StringBuffer(t).append("\n").toString();
    }
}
