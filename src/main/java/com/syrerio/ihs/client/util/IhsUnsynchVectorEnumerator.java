package com.syrerio.ihs.client.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Enumerates the elements of an IhsUnsynchVector, keeping track of the next position.
 */
final class IhsUnsynchVectorEnumerator implements Enumeration
{
  /**
  * IhsUnsynchVectorEnumerator constructor
  */
  IhsUnsynchVectorEnumerator(IhsUnsynchVector v)
  {
    this.vector = v;
    count = 0;
  }
  
  /**
  * Tests if this enumeration contains more elements.
  *
  * @return <code>true</code> if and only if this enumeration object 
  *           contains at least one more element to provide;
  *          <code>false</code> otherwise.
  */
  public boolean hasMoreElements()
  {
    // Reads the vector's current count on every call rather than a snapshot. Elements added during
    // enumeration are therefore returned, and removing one before the current position skips the
    // next.
    return count < vector.elementCount;
  }

  /**
  * Returns the next element of this enumeration if this enumeration
  * object has at least one more element to provide.
  *
  * @return     the next element of this enumeration.
  * @exception  NoSuchElementException  if no more elements exist. */
  public Object nextElement()
  {
     // Calls past the end throw NoSuchElementException instead of returning a null slot beyond
     // elementCount.
     if (count < vector.elementCount)
        return vector.elementData[count++];

     throw new NoSuchElementException("IhsUnsynchVectorEnumerator");
  }

  // the IhsUnsynchVector being enumerated.
  IhsUnsynchVector vector;

  // the current position for an enumeration entry.
  int count;

  private static final String COPYRIGHT =
        "Licensed Materials-Property of Acme" + "\n" +
        "5697-NV6 " + (char)169 + " Acme Corp. 1997,2013" + "\n" +
        "All rights reserved";

}
