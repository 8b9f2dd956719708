package com.syrerio.ihs.client.util;

import java.util.Dictionary;
import java.util.Enumeration;

/**
 * A hashtable is an array of lists. Each list is known as a bucket. Our table is 
 * a linked list with the format "int key, Object value".
 */
public class 
IhsIntTable
extends Dictionary
implements Cloneable
{

  //
  // Constructors
  //

  public 
  IhsIntTable(int initialCapacity, 
              float loadFactor_) 
  {
    // The load factor is stored before the check, but a rejected table is never returned. A zero
    // or negative capacity or load factor throws.
    this.loadFactor_ = loadFactor_;
    
    if ((initialCapacity <= 0) || (this.loadFactor_ <= 0.0))
      throw new IllegalArgumentException();

    table = new IhsIntTableEntry[initialCapacity];
    // With the defaults this is (int)(101 * 0.75) = 75, so the 76th distinct key triggers the
    // first rehash.
    threshold = (int)(initialCapacity * this.loadFactor_);
  }

  public 
  IhsIntTable(int initialCapacity)
  {
    this(initialCapacity, LOAD_FACTOR);
  }
  
  public 
  IhsIntTable()
  {
    this(INITIAL_CAPACITY, LOAD_FACTOR);
  }
  
  //
  // public Methods
  //

  /**
   * Returns the number of keys in this hashtable.
   */
  public int 
  size()
  {
    return count;
  }

  /**
   * Tests if this hashtable maps no keys to values.
   */
  public boolean 
  isEmpty()
  {
    return count == 0;
  }

  /**
   * Returns an enumeration of the keys in this hashtable. 
   */
  public synchronized Enumeration 
  keys()
  {
    return new IhsIntTableEnumerator(table, true);
  }

  /**
   * Returns an enumeration of the values in this hashtable. 
   * Use the Enumeration methods on the returned object to fetch the elements
   * sequentially.
   */
  public synchronized Enumeration 
  elements()
  {
    return new IhsIntTableEnumerator(table, false);
  }

  /**
   * Tests if some key maps into the specified value in this hashtable.
   * This operation is more expensive than the <code>containsKey</code>
   * method. 
   */
  public synchronized boolean 
  contains(Object value)
  {
    // Make sure the value is not null
    if (value == null) 
    {
      throw new NullPointerException();
    }

    // Start going through the table
    IhsIntTableEntry tab[] = table;
    boolean found = false;
    // The scan stops at the first match. Stored values are never null because put rejects null, so
    // equals is always called on a real object.
    for (int i = tab.length ; i-- > 0 && !found ;) 
    {
      for (IhsIntTableEntry entry = tab[i] ; entry != null && !found ; entry = entry.next) 
      {
        if (entry.value.equals(value)) 
        {
          found = true;
        }
      }
    }
    return found;
  }

  /**
   * Tests if the specified int is a key in this hashtable. 
   */
  public synchronized boolean 
  containsKey(int key) 
  {
    IhsIntTableEntry tab[] = table;
    int hash = key;
    // The mask clears the sign bit so negative keys still give an index in range. For example, key
    // 205 with capacity 101 lands in bucket 3.
    int index = (hash & 0x7FFFFFFF) % tab.length;
    boolean found = false;
    for (IhsIntTableEntry entry = tab[index] ; entry != null && !found ; entry = entry.next) 
    {
      if ((entry.hash == hash) && (entry.key == key)) 
      {
        found = true;        
      }
    }
    return found;
  }

  /**
   * Returns the object to which the key is mapped in this hashtable. 
   */
  public synchronized Object 
  get(int key) 
  {
    IhsIntTableEntry tab[] = table;
    int hash = key;
    int index = (hash & 0x7FFFFFFF) % tab.length;
    Object ret = null;
    // A null result can stop the scan and also mean "absent" only because put never stores null
    // values.
    for (IhsIntTableEntry entry = tab[index] ; entry != null && ret == null ; entry = entry.next) 
    {
      if ((entry.hash == hash) && (entry.key == key)) 
      {
        ret = entry.value;
      }
    }
    return ret;
  }
  
  /**
   * Wrapper to give us a Dictionary-like API
   */
  public Object
  get(Object key)
  {
    Object ret = null;
    
    // Any non-Integer key, including null, throws InternalError rather than ClassCastException.
    if (key instanceof Integer)
      ret = get(((Integer) key).intValue());
    else
      throw new InternalError("key is not an Integer");

    return(ret);
  }

  /**
   * Rehashes the contents of the hashtable into a hashtable with a 
   * larger capacity. This method is called automatically when the 
   * number of keys in the hashtable exceeds this hashtable's capacity 
   * and load factor. 
   */
  protected void 
  rehash()
  {
    int oldCapacity = table.length;
    IhsIntTableEntry oldMap[] = table;

    // Each rehash grows the table from n to 2n + 1. For example, 101 becomes 203, with a new
    // threshold of (int)(203 * 0.75) = 152.
    int newCapacity = oldCapacity * 2 + 1;
    IhsIntTableEntry newMap[] = new IhsIntTableEntry[newCapacity];

    threshold = (int)(newCapacity * loadFactor_);
    // The new array is installed before entries move. The entries themselves are relinked, not
    // copied, and their order within a bucket is reversed.
    table = newMap;

    for (int i = oldCapacity ; i-- > 0 ;) 
    {
      for (IhsIntTableEntry old = oldMap[i] ; old != null ; ) 
      {
        IhsIntTableEntry e = old;
        old = old.next;

        // The index must use the new capacity. Keeping the old length would leave entries
        // unreachable by get.
        int index = (e.hash & 0x7FFFFFFF) % newCapacity;
        e.next = newMap[index];
        newMap[index] = e;
      }
    }
  }

  /**
   * Maps the specified <code>key</code> to the specified 
   * <code>value</code> in this hashtable. The value cannot be
   * <code>null</code>. 
   */
  public synchronized Object 
  put(int key, Object value) 
  {
    // Make sure the value is not null
    if (value == null) 
    {
      throw new NullPointerException();
    }

    // Makes sure the key is not already in the hashtable.
    Object old = null;
    IhsIntTableEntry tab[] = table;
    int hash = key;
    int index = (hash & 0x7FFFFFFF) % tab.length;
    for (IhsIntTableEntry entry = tab[index] ; entry != null ; entry = entry.next) 
    {
      if ((entry.hash == hash) && (entry.key == key)) 
      {
        old = entry.value;
        entry.value = value;
        return old;
      }
    }

    // Replacing an existing key never grows the table. Only adding a new key at or above the
    // threshold does.
    if (count >= threshold) 
    {
      // Rehash the table if the threshold is exceeded
      rehash();
      // The retry is needed because tab and index still refer to the old array. After one rehash
      // count is below the new threshold, so the recursion ends.
      return put(key, value);
    }

    // Creates the new entry.
    IhsIntTableEntry e = new IhsIntTableEntry();
    e.hash = hash;
    e.key = key;
    e.value = value;
    // A new entry is pushed onto the head of its bucket.
    e.next = tab[index];
    tab[index] = e;
    count++;

    return old;
  }

  /**
   * Wrapper to give us a Dictionary-like API
   */
  public Object 
  put(Object key,
      Object value)
  {
    Object ret = null;

    if (key instanceof Integer)
      ret = put(((Integer) key).intValue(), value);
    else
      throw new InternalError("key is not an Integer");

    return(ret);
  }
  
  /**
   * Removes the key (and its corresponding value) from this 
   * hashtable. 
   */
  public synchronized Object 
  remove(int key)
  {
    IhsIntTableEntry tab[] = table;
    int hash = key;
    int index = (hash & 0x7FFFFFFF) % tab.length;
    IhsIntTableEntry e = tab[index];
    Object ret = null;
    IhsIntTableEntry prev = null;
    for ( ; e != null ; prev = e, e = e.next) 
    {
      // There is no break after a match. Keys are unique, so at most one entry is unlinked, and
      // null is returned when the key is absent.
      if ((e.hash == hash) && (e.key == key)) 
      {
        if (prev != null) 
        {
          prev.next = e.next;
        } 
        else 
        {
          tab[index] = e.next;
        }
        count--;
        ret = e.value;
      }
    }
    return ret;
  }

  /**
   * Wrapper to give us a Dictionary-like API
   */
  public Object
  remove(Object key)
  {
    Object ret = null;

    if (key instanceof Integer)
      ret = remove(((Integer) key).intValue());
    else
      throw new InternalError("key is not an Integer");

    return(ret);
  }
  
  /**
   * Clears this hashtable so that it contains no keys. 
   */
  public synchronized void 
  clear()
  {
    IhsIntTableEntry tab[] = table;
    // Capacity and threshold are kept, so a cleared table does not shrink.
    for (int index = tab.length ; --index >= 0 ;) 
    {
      tab[index] = null;
    }
    count = 0;
  }

  /**
   * Creates a copy of this hashtable. The bucket array is copied and
   * each bucket's entries are cloned.
   */
  public synchronized Object 
  clone() 
  {
    Object ret = null;
    
    try 
    {
      IhsIntTable t = (IhsIntTable)super.clone();
      // Without a fresh array the clone would share its buckets with the original. The same length
      // keeps every hash index valid.
      t.table = new IhsIntTableEntry[table.length];
      for (int i = table.length ; i-- > 0 ;) 
      {
        // How deep the copy goes depends on IhsIntTableEntry.clone.
        t.table[i] = (table[i] != null) ? (IhsIntTableEntry)table[i].clone() : null;
      }
      ret = t;
    } 
    catch (CloneNotSupportedException e) 
    {
      // this shouldn't happen, since we are Cloneable
      throw new InternalError();
    }
    return ret;
  }

  /**
   * Returns a rather long string representation of this hashtable.
   */
  public synchronized String 
  toString()
  {
    // An empty table gives max = -1, so the loop is skipped and the result is "{}".
    int max = size() - 1;
    StringBuffer ret = new StringBuffer();
    Enumeration k = keys();
    Enumeration e = elements();
    ret.append("{");

    for (int i = 0; i <= max; i++) 
    {
      // Keys and values are paired by position. This holds only while both enumerations walk the
      // buckets in the same order.
      String s1 = k.nextElement().toString();
      String s2 = e.nextElement().toString();
      ret.append(s1 + "=" + s2);
      if (i < max) 
      {
        ret.append(", ");
      }
    }
    ret.append("}");
    return ret.toString();
  }

  //
  // private Fields
  //

  /**
   * The hash table data.
   */
  private IhsIntTableEntry table[] = null;

  /**
   * The total number of entries in the hash table.
   */
  private int count = 0;

  /**
   * Rehashes the table when count exceeds this threshold.
   */
  private int threshold = 0;

  /**
   * The load factor for the hashtable.
   */
  private float loadFactor_ = 0.0f;
  
  //
  // private Constants
  //

  /**
   * The default size of an IhsIntTable
   */
  private static final int INITIAL_CAPACITY = 101;

  /**
   * The default load factor for a IhsIntTable.
   */
  private static final float LOAD_FACTOR = 0.75f;

}
