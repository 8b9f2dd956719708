package ibm.nways.jdm.common;

import java.util.Vector;

/**
 * Set operations on arrays.
 */
public class Set {

	private Set() {
	}

	/**
	 * The elements of a that are not in b (by equals), in a's order; null when a is null.
	 */
	public static Object[] difference(Object[] a, Object[] b) {
		if (a == null)
			return null;
		Vector v = new Vector();
		for (int i = 0; i < a.length; i++) {
			boolean found = false;
			for (int j = 0; b != null && j < b.length && !found; j++)
				found = a[i] == null ? b[j] == null : a[i].equals(b[j]);
			if (!found)
				v.addElement(a[i]);
		}
		Object[] r = new Object[v.size()];
		v.copyInto(r);
		return r;
	}
}
