package com.syrerio.ihs.client.commondefs;

/**
 * This class compares columns of numbers.
 * 
 */
public class IhsColumnNumberAttrib extends IhsAColumnAttrib
{
    private static final String COPYRIGHT =
        "Licensed Materials-Property Example " +
        "Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

   /**
    * compare() compares two data values.
    *
    * <p>
    * <B> N.B. </B> Both arguments are expected to be numeric Strings or null; null counts as 0.
    *
    * @param o1 Object to compare.
    * @param o2 Object to compare.
    *
    * @return -1 if o1 is less than o2, 0 if o1 equals o2, and 1 if o1 is greater than o2.
    */
   public int compare(Object o1, Object o2)
   {
      // Numbers are stored as Strings
      int val1 = ((o1 == null) ? 0 : Integer.parseInt((String) o1));
      // Null counts as 0. Non-numeric, empty or out-of-range text throws NumberFormatException.
      // "007" and "7" compare equal.
      int val2 = ((o2 == null) ? 0 : Integer.parseInt((String) o2));

      int rc = 0;

      if (val1 < val2)
      {
         rc = LESS_THAN;
      }
      else if (val1 > val2)
      {
         rc = GREATER_THAN;
      }

      return rc;
   }
}
