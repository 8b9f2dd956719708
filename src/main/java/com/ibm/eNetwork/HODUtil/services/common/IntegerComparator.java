package com.ibm.eNetwork.HODUtil.services.common;

/**
 * This implementation of <code>Comparator</code> compares elements that are <code>intValue</code> of <code>Objects</code><p>
 * This Comparator can be used to sort elements that are <code>intValue</code> <code>Objects</code> eg: <code>Integers</code><p>
 * @see Comparator
 * @see Sorter */
////////////////////////////////////////////////////////////////////////////////////////////////////////////
public class IntegerComparator implements Comparator {        //class
////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Compare the two specified <code>Objects</code>
	 * @param a the first object
	 * @param b the second object
	 * @return int value <ul><li>0  if elements are the same<li>
	 *                       <li>-1 if element1 "is less than" element2<li>
	 *                       <li>+1 if element1 "is greater than" element2</ul>
	 */
	public int compare(Object a, Object b){
		// Both arguments go through toString and Integer.valueOf, so any object whose text is a
		// decimal int can be compared, such as an Integer or the String "42". Text that is not a
		// number throws NumberFormatException, and a null argument throws NullPointerException.
		int one=Integer.valueOf(a.toString()).intValue();
		int two=Integer.valueOf(b.toString()).intValue();
		// Explicit tests are used rather than returning one - two, which could overflow. For
		// example, Integer.MIN_VALUE - 1 wraps to a large positive value and would reverse the
		// order.
		if (one < two) return -1;
		if (one > two) return 1;
		return 0;
	} // compare

}        //class
