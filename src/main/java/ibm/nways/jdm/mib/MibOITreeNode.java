package ibm.nways.jdm.mib;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A serializable copy of a node in the OI tree.
 **/

public class MibOITreeNode implements Serializable {

    public MibObjectIdentifierValue oi;	    /** Object identifier's for the OID node **/
    public Vector children;		    /** Children node of the OID node **/
    public int lastComponent;		    /** The last component of the OID node **/

    /**
     ** Creates a new MibOITreeNode.
     *@param parent An existing node from which the new OID value is to be derived.
     */
    public MibOITreeNode(MibMetadata.OITreeNode parent) {
	// oi is the same object as in the source node; only the reference is copied.
	oi = parent.oi;
	lastComponent = parent.lastComponent;

	if (parent.children != null) {
	    // Only the Integer keys of the source's children are copied, in the order the source
	    // enumerates them, not the child nodes.
	    children = new Vector(parent.children.size());
	    Enumeration e = parent.children.keys();

	    while (e.hasMoreElements()) {
		Integer i = (Integer)e.nextElement();
		children.addElement(i);
	    }
	}
	else 
	    children = new Vector(0);
    }

    public Vector getChildren() {
	return children;
    }

    public MibObjectIdentifierValue getOI() {
	return oi;
    }

    public String toString() {
	// A node that only lies on the path to others has no OI and shows by its number.
	if (oi == null) return String.valueOf(lastComponent);
	return new String (oi.name + " (" + lastComponent + ")");
    }
}
