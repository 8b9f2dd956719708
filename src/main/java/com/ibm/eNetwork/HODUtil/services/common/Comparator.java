package com.ibm.eNetwork.HODUtil.services.common;

/**
 * <code>Comparator</code> represents an object whose class implements this interface, can be used to compare two objects<p>
 * eg:
 * <code>
 * <pre>public class StringComparator implements Comparator{
 *        public int compare(Object o1, Object o2){
 *            return o1.toString().compareTo(o2.toString());
 *        }
 * }
 * </pre>
 * </code>	
 * The returned value is	<ul><li>0  if elements are the same</li>
 *                              <li>negative if element1 "is less than" element2</li>
 *                              <li>positive if element1 "is greater than" element2</li></ul>
 *
 * @see Sorter */
////////////////////////////////////////////////////////////////////////////////////////////////////////////
public interface Comparator {        // interface
///////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Compares the two specified <code>Objects</code>
	 * @param a the first object
	 * @param b the second object
	 * @return int value <ul><li>0  if elements are the same<li>
	 *                       <li>negative if element1 "is less than" element2<li>
	 *                       <li>positive if element1 "is greater than" element2</ul>
	 */
	public int compare(Object a, Object b);

}        // interface
