package ibm.nways.jdm.common;

import java.util.Vector;

/**
 * A Vector of strings kept in alphabetical order: addElement inserts in place.
 */
public class AlphabeticVector extends Vector {

	public synchronized void addElement(Object o) {
		String s = (String)o;
		int i = 0;
		while (i < size() && ((String)elementAt(i)).compareTo(s) <= 0)
			i++;
		insertElementAt(s, i);
	}
}
