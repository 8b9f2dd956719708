package com.syrerio.ihs.client.commondefs;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsDate;

import java.util.Calendar;

/**
 * This class compares columns of dates.
 * 
 */
public class IhsColumnDateAttrib extends IhsAColumnAttrib {
   private static final String COPYRIGHT =
    "Licensed Materials-Property Example " +
    "Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

	/**
	 * compare() compares two data values.
	 * <p>
	 * <B> N.B. </B> An assertion is made that both arguments are
	 * IhsDate(s).
	 * 
	 * @param o1
	 *            Object to compare.
	 * @param o2
	 *            Object to compare.
	 * @return -1 if o1 is less than o2, 0 if o1 equals o2, and 1 if o1 is
	 *         greater than o2.
	 */
	public int compare(Object o1, Object o2) {
		// instanceof is false for null, so a null argument fails this check.
		IhsAssert.isTrue((o1 instanceof IhsDate && o2 instanceof IhsDate));

		Calendar date1 = (IhsDate) o1;
		Calendar date2 = (IhsDate) o2;

		int rc = 0;
		if (date1 == null && date2 != null) // ... null is less than not null
		{
			rc = LESS_THAN;
		} else if (date1 != null && date2 == null) // ... not null is greater
													// than null
		{
			rc = GREATER_THAN;
		} else if (date1 == null && date2 == null) // ... null equals null
		{
			rc = EQUAL;
		} else // ... compare the times of the two dates
		{
			// Dates are compared by epoch milliseconds. Equal instants leave rc at EQUAL whatever
			// their time zones.
			long m1 = date1.getTime().getTime();
			long m2 = date2.getTime().getTime();
			if (m1 < m2) {
				rc = LESS_THAN;
			} else if (m1 > m2) {
				rc = GREATER_THAN;
			}
		}
		return rc;
	}
}
