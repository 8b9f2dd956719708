package ibm.nways.jdm.common;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A Hashtable whose keys() and elements() give the entries in the order they were first put.
 */
public class OrderedHashtable extends Hashtable {

	private Vector order = new Vector();

	public synchronized Object put(Object key, Object value) {
		Object old = super.put(key, value);
		if (old == null)
			order.addElement(key);
		return old;
	}

	public synchronized Object remove(Object key) {
		Object old = super.remove(key);
		if (old != null)
			order.removeElement(key);
		return old;
	}

	public synchronized void clear() {
		super.clear();
		order.removeAllElements();
	}

	public synchronized Enumeration keys() {
		return ((Vector)order.clone()).elements();
	}

	public synchronized Enumeration elements() {
		Vector v = new Vector(order.size());
		for (int i = 0; i < order.size(); i++)
			v.addElement(super.get(order.elementAt(i)));
		return v.elements();
	}

	public synchronized Object clone() {
		OrderedHashtable h = (OrderedHashtable)super.clone();
		h.order = (Vector)order.clone();
		return h;
	}
}
