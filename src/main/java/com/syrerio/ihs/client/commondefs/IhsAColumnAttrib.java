package com.syrerio.ihs.client.commondefs;

import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Base class used to perform comparisons on columns of data.
 * 
 */
public abstract class IhsAColumnAttrib {

	/**
	 * compare() compares two data values.
	 * <p>
	 * @param o1 Object to compare.
	 * @param o2 Object to compare.
	 * @return -1 if o1 is less than o2, 0 if o1 equals o2, and 1 if o1 is
	 * greater than o2.
	 */
	public abstract int compare(Object o1, Object o2);

	/**
	 * format() is a method that is overridden in order to format strings for
	 * display.
	 * <p>
	 * @return The formatted string representation of the data.
	 */
	public String format(String data) {
     if (IhsRAS.traceOn(8,
                        256)) {
        IhsRAS.methodEntryExit(RASformat, data);
     }
		// Default formatting returns the data unchanged. Subclasses override this to change what
		// is displayed.
		return data;
	}
 
    private static final String COPYRIGHT =
        "Licensed Materials-Property Example " +
        "Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
 
   // RAS method names.
   private static final String CLASS_NAME    = "IhsAColumnAttrib";
	private static final String RASformat      = CLASS_NAME + ":format()";

	/**
	 *  LESS_THAN for ordering.
	 */
	public static final int LESS_THAN = -1;

	/**
	 *  EQUAL for ordering.
	 */
	public static final int EQUAL = 0;

	/**
	 *  GREATER_THAN from ordering.
	 */
	public static final int GREATER_THAN = 1;
}
