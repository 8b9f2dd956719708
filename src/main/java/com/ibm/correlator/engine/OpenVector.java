package com.ibm.correlator.engine;

import java.util.Vector;

/**
 * This is a subclass of Vector that permits access to the protected
 * elementCount and elementData internal fields. This is much more
 * efficient than get/getElement or elementAt/setElementAt for routines
 * that require fast access to all entries in the Vector.
 */
public final class OpenVector extends Vector
{
  /**
   * Returns the number of elements in the Vector.
   */
  public final int getElementCount() { return elementCount; }
  
  /**
   * Returns the internal Vector array. CALLER MUST NOT CHANGE THIS.
   */
  public final Object[] getElementsArray() { return elementData; }
}
