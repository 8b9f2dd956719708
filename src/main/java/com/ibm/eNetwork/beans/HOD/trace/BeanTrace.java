package com.ibm.eNetwork.beans.HOD.trace;

import java.util.Vector;

/**
 * The trace listeners every bean registers when it is created. A trace tool adds its listener to
 * this list before the beans are made.
 */
public class BeanTrace
{
  private static Vector traceListeners = new Vector();

  public static Vector getTraceListeners ()
  {
    return traceListeners;
  }
}
