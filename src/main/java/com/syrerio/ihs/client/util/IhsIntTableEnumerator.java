/*
 * Walks a bucket array from its last bucket to its first, following each chain through next, and
 * yields either the keys boxed as Integer or the values. hasMoreElements moves to the next
 * non-empty bucket, and nextElement calls it before reading.
 */
package com.syrerio.ihs.client.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Enumerates the keys (as Integer) or the values of an IhsIntTable's buckets.
 */
class IhsIntTableEnumerator implements Enumeration
{
  private IhsIntTableEntry table[];
  private boolean keys;
  private int index;
  private IhsIntTableEntry entry;

  IhsIntTableEnumerator(IhsIntTableEntry table[], boolean keys)
  {
    this.table = table;
    this.keys = keys;
    // Starts past the end because the scan decrements before it reads, so an empty table yields no
    // elements.
    this.index = table.length;
  }

  public boolean hasMoreElements()
  {
    while (entry == null && index > 0)
    {
      entry = table[--index];
    }
    return entry != null;
  }

  public Object nextElement()
  {
    if (!hasMoreElements())
    {
      throw new NoSuchElementException("IhsIntTableEnumerator");
    }
    IhsIntTableEntry e = entry;
    entry = e.next;
    return keys ? (Object) new Integer(e.key) : e.value;
  }
}
