/*
 * Keeps objects in order as a Vector while also indexing each one in up to three IhsHashTable
 * lookups. The keys for those lookups are the strings that getFirstKey, getSecondKey and
 * getThirdKey return. Every add or insert passes through hashObject before the element enters the
 * vector, and removeObj takes it out of the tables before the vector, so both views stay in step.
 * The key getters here return null, so a table is built only when an override yields a key; until
 * then every find method returns null. A table may hold several objects under one key, and the
 * single-element finders return the first one stored.
 */
package com.syrerio.ihs.reuse.util;

import com.syrerio.ihs.client.util.IhsAssert;

import java.util.Vector;

public class IhsHashedVector extends Vector {
	private static final String COPYRIGHT = 
		"Licensed Materials-Property of Example Corp" + "\n" +
		"5697-ENV" + "\n" +
		"(c)Example Corp. 1997,2002" + "\n" +
		"All rights reserved";
  private static final String CLASS_NAME = "IhsHashedVector";
  // instance variables
  private IhsHashTable firstHT_ = null;
  private IhsHashTable secondHT_ = null;
  private IhsHashTable thirdHT_ = null;
  // constructors

  public IhsHashedVector() {
    super();
  }
  public IhsHashedVector(int initialCapacity) {
    super(initialCapacity);
  }
  public IhsHashedVector(int initialCapacity, int increment) {
    super(initialCapacity, increment);
  }

  // public methods

  public void addObj(Object obj) {
    IhsAssert.notNull(obj);
    // Stale table entries must be cleared before the new object is hashed; if this ran afterwards,
    // the size would still be zero and the new entry would be wiped with them.
    checkForEmpty();
    hashObject(obj);
    addElement(obj);
  }

  /**
   * Call before an add to ensure that a remove of all elements will clear both the sort order
   * vector as well as all hash tables. This works around cases in the current code where the
   * remove elements calls do not remove the hash tables.
   */
  private void checkForEmpty() {
    if (size() == 0) {
      if (((null != firstHT_) && (firstHT_.size() > 0)) ||
          ((null != secondHT_) && (secondHT_.size() > 0)) ||
          ((null != thirdHT_) && (thirdHT_.size() > 0))) {
        removeElements();
      }
    }
  }

  /**
   * Keys are recomputed from the object at removal time, so the getters must return the same keys
   * as when it was added; otherwise IhsHashTable.removeElement finds no match and the entry stays
   * in the table.
   */
  private void deHashObject(Object obj) {
    String firstKey = getFirstKey(obj);
    String secondKey = getSecondKey(obj);
    String thirdKey = getThirdKey(obj);

    if ((firstKey != null) && (firstHT_ != null)) {
      firstHT_.removeElement(obj, firstKey);
    }

    if ((secondKey != null) && (secondHT_ != null)) {
      secondHT_.removeElement(obj, secondKey);
    }

    if ((thirdKey != null) && (thirdHT_ != null)) {
      thirdHT_.removeElement(obj, thirdKey);
    }
  }

  public Object findElementByFirstKey(Object key) {
    Object returnObj = null;
    if (firstHT_ != null) {
      returnObj = firstHT_.findElement(key);
    }
    return returnObj;
  }

  public Object findElementBySecondKey(Object key) {
    Object returnObj = null;
    if (secondHT_ != null) {
      returnObj = secondHT_.findElement(key);
    }
    return returnObj;
  }

  public Object findElementByThirdKey(Object key) {
    Object returnObj = null;
    if (thirdHT_ != null) {
      returnObj = thirdHT_.findElement(key);
    }
    return returnObj;
  }

  public Vector findElementsByFirstKey(Object key) {
    Vector returnObj = null;
    if (firstHT_ != null) {
      returnObj = firstHT_.findElements(key);
    }
    return returnObj;
  }

  public Vector findElementsBySecondKey(Object key) {
    Vector returnObj = null;
    if (secondHT_ != null) {
      returnObj = secondHT_.findElements(key);
    }
    return returnObj;
  }

  public Vector findElementsByThirdKey(Object key) {
    Vector returnObj = null;
    if (thirdHT_ != null) {
      returnObj = thirdHT_.findElements(key);
    }
    return returnObj;
  }

  public String getFirstKey(Object obj) {
    return null;
  }

  public String getSecondKey(Object obj) {
    return null;
  }

  public String getThirdKey(Object obj) {
    return null;
  }

  /**
   * An object equal to one already stored under the same key is not stored twice in that table,
   * because IhsHashTable.addElement returns the existing one instead, yet the vector still
   * receives the new object.
   */
  private void hashObject(Object obj) {
    String firstKey = getFirstKey(obj);
    String secondKey = getSecondKey(obj);
    String thirdKey = getThirdKey(obj);

    if (firstKey != null) {
      if (firstHT_ == null) {
        firstHT_ = new IhsHashTable();
      }

      firstHT_.addElement(obj, firstKey);
    }
    if (secondKey != null) {
      if (secondHT_ == null) {
        secondHT_ = new IhsHashTable();
      }
      secondHT_.addElement(obj, secondKey);
    }
    if (thirdKey != null) {
      if (thirdHT_ == null) {
        thirdHT_ = new IhsHashTable();
      }
      thirdHT_.addElement(obj, thirdKey);
    }
  }

  public void insertAt(Object obj, int pos) {
    IhsAssert.notNull(obj);
    checkForEmpty();
    hashObject(obj);
    insertElementAt(obj, pos);
  }

  /**
   * elementAt throws ArrayIndexOutOfBoundsException for an index outside 0..size()-1; going
   * through removeObj makes the object leave the tables as well as the vector.
   */
  public void removeAt(int index) {
    Object delObj = elementAt(index);
    if (delObj != null) {
      removeObj(delObj);
    }
  }

  public void removeElements() {
    if (firstHT_ != null) {
      firstHT_.clear();
    }
    if (secondHT_ != null) {
      secondHT_.clear();
    }
    if (thirdHT_ != null) {
      thirdHT_.clear();
    }

    removeAllElements();
  }

  public void removeObj(Object obj) {
    deHashObject(obj);
    removeElement(obj);
  }

  /**
   * Removal shifts later elements left, so inserting at the same position puts the new object back
   * in that slot: for [a, b, c], setAt(x, 1) gives [a, c] and then [a, x, c].
   */
  public void setAt(Object obj, int pos) {
    removeAt(pos);
    insertAt(obj, pos);
  }
} // class IhsHashedVector
