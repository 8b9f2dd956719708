package ibm.nways.jdm.mib;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Class representation of a Vportal/SM MIB group. 
 * @see MibGroupInfo
 * @see MibGroupFile
 */

public class MibGroup implements Serializable {
        static int count = 0;
	private String name;
	private String hashcount;
	private int type;
	private String abstr;
	private Vector varbinds; 
	private String filename;


/**
* MibGroup
* creates a mib group.
*
@param n group name
@param t group type (LIST, LIST+,WALK,TABLE)
@param a group annotation/description.
@param f filename/module name. This name minus the .grp extension
* is the name of the file describing the group and/or mib name
*/
	MibGroup(String n, int t, String a, String f) {
		name = n;
		type = t;
		abstr = a;
		filename = f;
		// Only ever set to "0" here.
		hashcount = "0";

		// Holds the varbind strings in file order; addVarbinds appends without checking for
		// duplicates.
		varbinds = new Vector();
	}

/**
* addVarbinds
* This method allows varbinds to be added to the mib group.
*
@param    o a varbind associated with a 'Variable' in a vportal mib group.
*
*/
	void addVarbinds(Object o) {
		varbinds.addElement(o);
	}
String getGroupAbstr() {
	return abstr;
}

/**
* getGroupOIDs
*
@return returns the gropus associated oids (if any) as a String
*/

     String getGroupOIDs(){
	     StringBuffer sb = new StringBuffer();
	     Enumeration e = varbinds.elements();
	

                while(e.hasMoreElements()) {
		      // Each varbind is followed by two spaces. A null entry, from a TABLE group without a
		      // column token, prints as "null".
		      sb.append(new StringBuffer(String.valueOf((String)e.nextElement())).append("  ").toString());
		 }

		return sb.toString();
     }
	   
int getGroupType(){
	return type;

}

/**
* getGroupVarbinds
*
* @return  a vector of varbinds associate with the panelvars in the mib.
*
*/

	public Vector getGroupVarbinds() {
		// Returns a copy, so callers can change it without touching this group.
		Vector vv = new Vector();
		Enumeration e = varbinds.elements();
		while(e.hasMoreElements()) {
			vv.addElement((String)e.nextElement());
		}
		return vv;
	}

String getHashcount(){
	return hashcount;
}
	
String getName() {
	return name;
}
/**
* toString
*
@ return Provides a formated string of all the data contained in the mib group
*/

public String toString() {

	Vector v;
       v = getGroupVarbinds();

             return new StringBuffer(name).append(": ").append(filename).append(": ").append(type2String(type)).append(": ").append(abstr).append(": ").append(v).append("\n").toString();	

    }
/**
* type2String
*
@  return converts the groups type (LIST, LIST+,...) into a string value.
*/
      String type2String(int t){
		String tt=null;

		// These codes match the ones MibGroupFile assigns. Any other code gives null, which
		// toString prints as "null".
		switch(t) {
			case 18:
				tt = new String("LIST");
				break;
			case 19:
				tt = new String("WALK");
				break;
			case 20:
				tt = new String("TABLE");
				break;
			case 21:
				tt = new String("LISTPLUS");
				break;
		}

			return tt;

       }
}
