package com.syrerio.ihs.client.tecevent;

import com.syrerio.ihs.client.commondefs.IhsAColumnAttrib;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Hashtable;

/**
 * This Class will provide information about 
 *     the events severity attributes.
 */
public class IhsTECSeverityAttrib extends IhsAColumnAttrib 
{
  
  private static final String CLASS_NAME = 
    "IhsTECSeverityAttrib"; // RAS

/*---------------------------------------------------------------
  *  Method constants and variables
  * --------------------------------------------------------------*/
  // RAS compare method string
  private static final String RAScompare = 
    CLASS_NAME + ":compare(object1,object2)";
      
 /** Compare two severity attributes 
  * @return an int < 0 if severity1 is less than severity2;
  *          0 if they are equal; and > 0 if 
  *          severity1 is greater
  */
  public int compare(Object object1, Object object2) 
  {
    // Tracing is checked once so the entry and exit records always pair up.
    boolean trace = IhsRAS.traceOn(16, 256);

    long rasSeqNum = -1;	      // RAS
    if(trace) rasSeqNum = IhsRAS.methodEntry(RAScompare,
    				 IhsRAS.toString(object1),
    				 IhsRAS.toString(object2));

    String val1 = (String)object1;
    String val2 = (String)object2;  
    // Get the Integer value for the severities
    int pos1 = ((Integer)severityValues_.get(val1)).intValue();
    int pos2 = ((Integer)severityValues_.get(val2)).intValue();
    int result = 0;
    // Only -1, 0 or 1 is returned, by rank rather than alphabetically.
    if (pos1 < pos2) 
    {
     result = -1;
    }
    else if (pos1 > pos2) 
    {
     result = 1;
    }

    
    if(trace) IhsRAS.methodExit(RAScompare,rasSeqNum,IhsRAS.toString(result)); 

    return result;
  }

  // Lookup table for the values of severity in order for < display.
  private static Hashtable severityValues_ = new Hashtable(); 
  /**
   * Ranks run from UNKNOWN (0) to FATAL (8), so an ascending sort lists UNKNOWN first. The table
   * is filled at class load, before any compare.
   */
  static 
  {
    severityValues_.put("UNKNOWN", new Integer(0));
    severityValues_.put("NORMAL", new Integer(1));
    severityValues_.put("INFORMATIONAL", new Integer(2));
    severityValues_.put("HARMLESS", new Integer(3));
    severityValues_.put("WARNING", new Integer(4));
    severityValues_.put("MINOR", new Integer(5));
    severityValues_.put("SEVERE", new Integer(6));
    severityValues_.put("CRITICAL", new Integer(7));
    severityValues_.put("FATAL", new Integer(8));
  }

}
