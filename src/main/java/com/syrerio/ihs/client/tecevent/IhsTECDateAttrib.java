package com.syrerio.ihs.client.tecevent;

import com.syrerio.ihs.client.commondefs.IhsAColumnAttrib;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 *The purpose of this class is to format date attributes for TEC events based on a value in seconds
 */
public class IhsTECDateAttrib extends IhsAColumnAttrib {
   /*************************************************************************/
   /* Class members.                                                        */
   /*  ***********************************************************************/

   private static final String COPYRIGHT =
     "Licensed Materials-Property Acme Corp\n" +
     "5697-GEM\n" +
     "(c)Acme Corp 1997,2001\n" +
     "All rights reserved";

   static final private String CLASS_NAME = "IhsTECDateAttrib";

   /***********************************************************************/
   /* RAS members.                                                       */
   /***********************************************************************/

   static final private String RASformat    = "IhsTECDateAttrib:format(aTime)";

   /***********************************************************************/
   /*  Methods                                                            */
   /***********************************************************************/

   /**
    *Compare 2 time values (formatted strings)
    *<br>
    *
    *@param aObj1 - first object to compare
    *@param aObj2 - second object to compare
    *
    *@return int = <0 object 1 is less 
    *              0  objects are equal
    *              >0 object 1 is grater 
    */
   public int compare(Object aObj1, Object aObj2) {
      // make comparison
      int val1 = Integer.parseInt((String)aObj1);
      // Both objects must be Strings holding whole seconds, not formatted text. Anything else
      // throws ClassCastException or NumberFormatException, as does a value beyond the int range.
      // The comparison is numeric, so "9" sorts before "10".
      int val2 = Integer.parseInt((String)aObj2);

      int ret = 0;
      if ( val1 < val2 )
      {
        ret = -1;
      }
      else if ( val1 > val2 )
      {
        ret = 1;
      }
      return ret;
   }



   /**
    *Format a time attribute<BR>
    *
    *@param aTime     - input time to format
    *@return String   - time formated in local format
    */
   public String format(String aTime) {
      // aTime is a count of seconds and may be negative. Non-numeric text throws
      // NumberFormatException.
      Long longVal = new Long(aTime);
      // IhsDate takes milliseconds, so "90" becomes 90000.
      IhsDate t = new IhsDate(1000*longVal.longValue());

      if (IhsRAS.traceOn(16,256)) {
         IhsRAS.methodEntryExit(RASformat,aTime,t.toString());
      }

     // format time 
      String retVal = IhsNLSText.getNLSTime(t) + "  " + IhsNLSText.getNLSDate(t);

      // return it
      return new String(retVal);
   }
}
