package com.syrerio.ihs.client.tecevent;

import com.syrerio.ihs.client.commondefs.IhsAColumnAttrib;

import java.util.Hashtable;

/**
 * This Class will provide information about 
 *     the events status attributes.
 */
public class IhsTECStatusAttrib extends IhsAColumnAttrib 
{

 /** Compare two status attributes 
  * @return an int < 0 if status1 is less than status2;
  *          0 if they are equal; and > 0 if 
  *          status1 is greater
  */
  public int compare(Object object1, Object object2) 
  {
    // Only OPEN, ACK and CLOSED are accepted. Any other string or a null throws
    // NullPointerException.
    int pos1 = ((Integer)statusValues_.get((String)object1)).intValue();
    int pos2 = ((Integer)statusValues_.get((String)object2)).intValue();
    int result = 0;

    if (pos1 < pos2)
      result = -1;
    else if (pos1 > pos2)
      result = 1;

    return result;
  }

  // Lookup table for the values of status in order for < display.
  private static Hashtable statusValues_ = new Hashtable(); 
  static 
  {
    // Sort rank is OPEN < ACK < CLOSED.
    statusValues_.put("OPEN", new Integer(0));
    statusValues_.put("ACK", new Integer(1));
    statusValues_.put("CLOSED", new Integer(2));
  }

}
