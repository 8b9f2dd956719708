package com.syrerio.ihs.client.commondefs;

/**
 * This class compares columns of integers.
 * 
 */
public class IhsColumnIntegerAttrib extends IhsAColumnAttrib {
   private static final String COPYRIGHT =
    "Licensed Materials-Property Example " +
    "Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";


	/**
	 * compare() compares two data values.
	 * <p>
	 * <B> N.B. </B> Both arguments are expected to be Integer(s) or null;
	 * null counts as 0.
	 * 
	 * @param o1
	 *            Object to compare.
	 * @param o2
	 *            Object to compare.
	 * @return -1 if o1 is less than o2, 0 if o1 equals o2, and 1 if o1 is
	 *         greater than o2.
	 */
	public int compare(Object o1, Object o2) {
		// Numbers are stored as Integers
		int val1 = ((o1 == null) ? 0 : ((Integer) o1).intValue());
		// Null counts as 0, so null and Integer 0 compare equal. A non-Integer argument throws
		// ClassCastException.
		int val2 = ((o2 == null) ? 0 : ((Integer) o2).intValue());

		int rc = 0;
		// Explicit comparison instead of subtraction avoids int overflow, as in Integer.MIN_VALUE
		// - 1.
		if (val1 < val2) {
			rc = LESS_THAN;
		} else if (val1 > val2) {
			rc = GREATER_THAN;
		}
		return rc;
	}

}
