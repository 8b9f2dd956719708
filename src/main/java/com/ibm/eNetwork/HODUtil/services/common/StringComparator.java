package com.ibm.eNetwork.HODUtil.services.common;

/**
 * This implementation of <code>Comparator</code> compares elements that are <code>StringValue</code> of <code>Objects</code><p>
 *
 * @see Comparator
 * @see Sorter */
////////////////////////////////////////////////////////////////////////////////////////////////////////////
public class StringComparator implements Comparator {        // class
////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Compares the two specified <code>Objects</code>
	 * @param a the first object
	 * @param b the second object
	 * @return int value <ul><li>0  if elements are the same<li>
	 *                       <li>negative if element1 "is less than" element2<li>
	 *                       <li>positive if element1 "is greater than" element2</ul>
	 */
	public int compare(Object a, Object b){
		// Elements are compared by their text, using UTF-16 char values. Numbers therefore order
		// as text ("10" before "9"), and uppercase sorts before lowercase. A null element throws
		// NullPointerException.
		return a.toString().compareTo(b.toString());
	}	// compare

}        // class
