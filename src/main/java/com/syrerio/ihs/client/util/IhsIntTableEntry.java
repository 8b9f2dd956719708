package com.syrerio.ihs.client.util;

/**
 * One entry of an IhsIntTable bucket chain: the int key, its hash, the value and the next entry
 * of the same bucket.
 */
class IhsIntTableEntry implements Cloneable
{
  int hash;
  int key;
  Object value;
  IhsIntTableEntry next;

  /**
   * Copies this entry and, through next, the rest of its chain; the values are shared.
   */
  protected Object clone()
  {
    IhsIntTableEntry e = new IhsIntTableEntry();
    e.hash = hash;
    e.key = key;
    e.value = value;
    e.next = (next != null) ? (IhsIntTableEntry) next.clone() : null;
    return e;
  }
}
