package com.syrerio.ihs.client.commondefs;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.text.Collator;
import java.util.Locale;

/**
 * This class compares columns of strings.
 * 
 */
public class IhsColumnStringAttrib extends IhsAColumnAttrib
{
   private static final String COPYRIGHT =
    "Licensed Materials-Property Example " +
    "Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

   // RAS method names.
   private static final String CLASS_NAME = "IhsColumnStringAttrib";
   private static final String RAScompare = CLASS_NAME + ":compare()";

   /**
    * Constructor. Initialize the Collator component
    */
   public IhsColumnStringAttrib()
   {
      try
      {
         // Locale-aware ordering for the default locale. If it cannot be obtained, compare() falls
         // back to String.compareTo.
         col_ = Collator.getInstance(Locale.getDefault());
      }
      catch (Exception ex)
      {
         useCollator_ = false;
      }
   }

   /**
    * compare() compares two data values.
    *
    * <p>
    * <B> N.B. </B> Both arguments are expected to be Strings or null; null counts as an empty string.
    *
    * @param o1 Object to compare.
    * @param o2 Object to compare.
    *
    * @return -1 if o1 is less than o2, 0 if o1 equals o2, and 1 if o1 is greater than o2.
    */
   public int compare(Object o1, Object o2)
   {
      // ... Trace
      boolean traceOn = IhsRAS.traceOn(8, 32);

      // Trimmed and lower-cased, so case and surrounding blanks are ignored. Null, "" and "  " all
      // compare equal.
      String s1 = (o1 == null) ? new String("") : ((String) o1).trim()
         .toLowerCase();

      String s2 = (o2 == null) ? new String("") : ((String) o2).trim()
         .toLowerCase();

      int rc = 0;

      // Compare two strings using correct method.
      if (useCollator_)
      {
         rc = col_.compare(s1, s2);
      }
      else
      {
         rc = s1.compareTo(s2);
      }

      // ... Trace
      if (traceOn)
      {
         String pString = null;
         if (useCollator_)
         {
            pString = "Using Collator class comparison.";
         }
         else
         {
            pString = "Using binary comparison.";
         }

         IhsRAS.trace(RAScompare, pString);
      }

      // Place empty strings at the bottom.
      if (rc < 0)
      {
         // Empty strings sort after non-empty ones. "" against "abc" gives GREATER_THAN instead of
         // LESS_THAN. The result is also reduced to -1, 0 or 1.
         rc = s1.equals("") ? GREATER_THAN : LESS_THAN;
      }
      else if (rc > 0)
      {
         rc = s2.equals("") ? LESS_THAN : GREATER_THAN;
      }

      return rc;
   }

   /**
    * Field initializers run before the constructor body, so the false set in the constructor's
    * catch block is not overwritten.
    */
   private Collator col_           = null;
   private boolean  useCollator_   = true;
}
