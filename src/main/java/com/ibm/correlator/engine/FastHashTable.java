package com.ibm.correlator.engine;

import java.io.Serializable;

/**
 * A simple hashtable with String keys and chained buckets.
 */
public class FastHashTable implements Serializable {
  /**
   * Fixed 32 buckets, never resized. HASH_MASK must stay TABLE_SIZE-1 so the mask maps any hash
   * into 0..31, e.g. 100 & 31 = 4.
   */
  private final int TABLE_SIZE = 32;
  private static final int HASH_MASK = 31;
  private Item[] m_table = new Item[TABLE_SIZE];
  
  /**
   * Returns the value corresponding to a key.
   */
  public Object get(String key) {
    Item it = getItem(key);
    if (it == null) return null;
    else return it.m_value;
  }
  
  /**
   * Returns the item corresponding to a key.
   */
  public Item getItem(String key) {
    // A null key throws NullPointerException from String.hashCode.
    int longHash = longHashCode(key);
    int hash = hashCode(longHash);
    if (m_table[hash] == null) {
      return null;
    } else {
      return m_table[hash].getItem(key, longHash);
    }
  }
  
  /**
   * Takes a longHashCode and returns a hashcode in the range 0..TABLE_SIZE-1.
   */
  private static int hashCode(int hashCode) { return hashCode & HASH_MASK; }
  
  /**
   * Takes a string and returns a 32-bit hashcode.
   */
  private static int longHashCode(String key) { return key.hashCode(); }
  
  /**
   * Associates a value with a given key.
   */
  public void put(String key, Object value) {
    int longHash = longHashCode(key);
    int hash = hashCode(longHash);
    if (m_table[hash] == null) {
      m_table[hash] = new Item(key, value, longHash);
    } else {
      // An existing key gets its value replaced in place. A new key is pushed at the head of its
      // bucket chain.
      Item it = m_table[hash].getItem(key, longHash);
      if (it == null) {
        Item oldFirst = m_table[hash];
        m_table[hash] = new Item(key, value, longHash);
        m_table[hash].m_next = oldFirst;
      } else {
        it.setValue(value);
      }
    }
  }
  
  /**
   * Returns a String representation of the Hashtable.
   */
  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append("{\n");
    for (int i=0; i<TABLE_SIZE; i++) {
      Item it = m_table[i];
      if (it != null) {
        do {
          buf.append("\t");
          buf.append(it.m_key);
          buf.append(": \t");
          buf.append(it.m_value);
          buf.append("\n");
          it = it.m_next;
        } while (it != null);
      }
    }
    buf.append("}\n");
    return buf.toString();
  }
  
  /**
   * A Hashtable Item.
   */
  public class Item implements Serializable {
    public String m_key;
    public Object m_value;
    public int m_signature;
    public Object m_cachedValue = null;
    Item m_next = null;
    
    Item(String k, Object v, int hashCode) {
      m_key = k;
      m_value = v;
      m_signature = hashCode;
    }
    /**
     * The stored full hash is compared first, so equals runs only on likely matches. The chain is
     * walked recursively.
     */
    Item getItem(String k, int hashCode) {
      if (hashCode == m_signature && k.equals(m_key)) return this;
      if (m_next != null) return m_next.getItem(k, hashCode);
      return null;
    }
    void setValue(Object v) {
      m_value = v;
    }
  }
}
