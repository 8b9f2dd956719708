package ibm.nways.jdm.mib;

import java.io.Serializable;
import java.util.Vector;

/**
 ** The class MibObject represents an object defined in a MIB.
 **/

public class MibObject implements Serializable {

    public String name;                   /** Name for the MIB object **/
    public int access;                    /** Access permissions for this MIB object **/
    public int status;                    /** Status of this MIB object **/
    public MibType type;                  /** Type for this MIB object **/ 
    public String description;            /** Description of this MIB object **/
    public MibObjectIdentifierValue id;   /** Object identifier's for this object **/
    public Vector indexList;              /** Stores index list for identifying the MIB object **/
    public Vector impliedList;            /** Stores IMPLIED list for the MIB object **/
    public String units;                  /** Units for this MIB object **/
    public MibValue defval;               /** Default value for this MIB object **/

    /**
     ** Adds the specified index to the indexList
     *@param x Index to be added
     *@param implied Contains whether the index is implied or not
     */

    public void addIndex(String x, boolean implied) {
	// Both lists are created on the first index. A null indexList is how dumpTables and genSummary
	// tell non-table objects apart.
	if (indexList == null) {
	    indexList = new Vector();
	}
	if (impliedList == null) {
	    impliedList = new Vector();
	}
	indexList.addElement(x);
	// Entry i of impliedList always belongs to entry i of indexList.
	impliedList.addElement(new Boolean(implied));
    }

    /**
     ** Returns the fixed length of this MIB object
     */

    public long getFixedLength() {
	MibRangeSubtype r;
	long l = 0;
	if (type != null) {
	    r = type.getRangeSubtype();
	    // A fixed length is reported only when minimum equals maximum: range 6..6 gives 6, range
	    // 0..255 gives 0.
	    if (r != null && r.rangeMinimum() == r.rangeMaximum())
		l = r.rangeMaximum();
	}
	return l;
    }

    /**
     ** Returns if the MIB object is in a table
     */
    
    public boolean isInTable() {
	boolean b = false;
	if (type != null) {
	    b = type.isInTable();
	}
	return b;
    }

    /**
     ** String representation of this object
     */

    public String toString() {
	String ret = new String("");
	if (name != null) {
	    ret += name;
	}
	
	if (id != null) {
	    ret += ("(" + id.getValue() + ")");
	}
	
	// Access and status of 0 are taken as unset and left out.
	if (access != 0) {
	    ret += (":" + MibAccess.toString(access));
	}

	if (status != 0) {
	    ret += (":" + MibStatus.toString(status));
	}
		
	if (type != null) {
	    ret += (":" + type.toString());
	    // "*" marks an object flagged as a table member.
	    if (isInTable()) ret += "*";
	}
	return ret;
    }
	
}
