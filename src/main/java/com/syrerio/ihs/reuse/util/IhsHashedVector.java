package com.syrerio.ihs.reuse.util;

import com.syrerio.ihs.client.util.IhsAssert;

import java.util.Vector;

/**
 * This class implements a Vector that will hash each object entered
 * into it. You can lookup any object by its hash value.
 */
public class IhsHashedVector extends Vector {

   private static final String COPYRIGHT = 
                                "Licensed Materials-Property Sample Vendor Inc\n" +
                                "5697-GEM\n" +
                                "(c)Sample Vendor Inc 1997,2001\n" + 
                                "All rights reserved";

   // CLASS DATA
   private static final String CLASS_NAME                = "IhsHashedVector";
   
   // OBJECT DATA
   private IhsHashTable firstHT_  = null;
   /**
    * Each key table is created on the first object with a non-null key of that kind; until then
    * lookups by that key return null.
    */
   private IhsHashTable secondHT_ = null;
   private IhsHashTable thirdHT_  = null;
 
   /**
    * Constructs an empty vector so that its internal data array has size 10 and
    * its standard capacity increment is zero.
    */
   public IhsHashedVector() {
      super();
   }
   /**
    * Constructs a vector with the specified initial capacity and with its
    * capacity increment equal to zero.
    * @param initialCapacity is the initial size of the storage array.
    * @exception IllegalArgumentException
    */
   public IhsHashedVector(int initialCapacity) {
      super(initialCapacity);
   }
   /**
    * Constructs a vector with the specified initial capacity and capacity increment.
    * @param initialCapacity is the initial size of the storage array.
    * @param capacityIncrement is the amount by which the array grows when it overflows,
    * or zero to double the size when the array needs to grow if zero.
    */
   public IhsHashedVector(int initialCapacity, int capacityIncrement) {
      super(initialCapacity, capacityIncrement);
   }
   /**
    * Adds the specified object to this vector.
    * @param obj to add to the vector.
    */
   public void addObj(Object obj) {
      // Null objects are rejected before any table is touched.
      IhsAssert.notNull(obj);
      // Inherited Vector methods such as removeAllElements bypass the key tables, so an empty
      // vector may still have stale table entries; they are cleared before hashing.
      checkForEmpty();
      // The object is hashed under its keys before it is stored in the vector.
      hashObject(obj);
      addElement(obj);
   }
   /**
    * checkForEmpty()
    *
    * See if we are Empty.  If we are Empty and any of our contained tables
    * are not, we should clear them.
    */
   private void checkForEmpty() {

      if (size() == 0) {
         if (((firstHT_ != null) && (firstHT_.size() > 0)) || ((secondHT_ != null) && (secondHT_.size() > 0)) || ((thirdHT_ != null) && (thirdHT_.size() > 0))) {
            removeElements();
         }
      }
   }
   /**
    * Removes the object from the key tables under each of its non-null keys.
    *
    * @param obj 
    */
   private void deHashObject(Object obj) {
      // Keys are recomputed from the object now, so they must not change while it is stored;
      // otherwise the entry under the old key is not removed.
      String firstKey = getFirstKey(obj);
      String secondKey = getSecondKey(obj);
      String thirdKey = getThirdKey(obj);

      if (firstKey != null && firstHT_ != null)
         firstHT_.removeElement(obj, firstKey);
      if (secondKey != null && secondHT_ != null)
         secondHT_.removeElement(obj, secondKey);
      if (thirdKey != null && thirdHT_ != null)
         thirdHT_.removeElement(obj, thirdKey);
   }
   /**
    * find the first element for a specified firstKey
    *
    * Returns null if no elements have been associated with the requested key.
    *
    * @param firstKey 
    *
    * @return  the first object returned from the vector or null if no objects exist
    */
   public Object findElementByFirstKey(Object firstKey) {
      Object tObj = null;

      if (firstHT_ != null) {
         // A key with no elements and a table never created both give null.
         tObj = firstHT_.findElement(firstKey);
      }
      return tObj;
   }
   /**
    * find the first element for a specified secondKey
    *
    * Returns null if no elements have been associated with the requested key.
    *
    * @param secondKey 
    *
    * @return  the first object returned from the vector or null if no objects exist
    */
   public Object findElementBySecondKey(Object secondKey) {
      Object tObj = null;

      if (secondHT_ != null) {
         tObj = secondHT_.findElement(secondKey);
      }
      return tObj;
   }
   /**
    * find the first element for a specified thirdKey
    *
    * Returns null if no elements have been associated with the requested key.
    *
    * @param thirdKey 
    *
    * @return  the first object returned from the vector or null if no objects exist
    */
   public Object findElementByThirdKey(Object thirdKey) {
      Object tObj = null;

      if (thirdHT_ != null) {
         tObj = thirdHT_.findElement(thirdKey);
      }
      return tObj;
   }
   /**
    * Returns null if no elements have been associated with the requested key
    *
    * @param firstKey 
    *
    * @return all elements stored under the key
    */
   public Vector findElementsByFirstKey(Object firstKey) {
      Vector tObj = null;

      if (firstHT_ != null) {
         // The returned Vector may be the table's own list for that key, so changing it changes
         // later lookups.
         tObj = firstHT_.findElements(firstKey);
      }
      return (tObj);
   }
   /**
    *Returns null if no elements have been associated with the requested key
    *
    * @param secondKey 
    *
    * @return all elements stored under the key
    */
   public Vector findElementsBySecondKey(Object secondKey) {
      Vector tObj = null;

      if (secondHT_ != null) {
         tObj = secondHT_.findElements(secondKey);
      }
      return (tObj);
   }
   /**
    * Returns null if no elements have been associated with the requested key  
    *
    * @param thirdKey 
    *
    * @return all elements stored under the key
    */
   public Vector findElementsByThirdKey(Object thirdKey) {
      Object tObj = null;

      if (thirdHT_ != null) {
         tObj = thirdHT_.findElements(thirdKey);
      }
      return (Vector) tObj;
   }
   /**
    * Returns the first lookup key of an object. Subclasses override this;
    * null means the object is not hashed by this key.
    *
    * @param obj 
    *
    * @return the key or null
    */
   public String getFirstKey(Object obj) {
      // The base class supplies no keys, so nothing is hashed and every key lookup returns null.
      return null;
   }
   /**
    * Returns the second lookup key of an object. Subclasses override this;
    * null means the object is not hashed by this key.
    *
    * @param obj 
    *
    * @return the key or null
    */
   public String getSecondKey(Object obj) {
      return null;
   }
   /**
    * Returns the third lookup key of an object. Subclasses override this;
    * null means the object is not hashed by this key.
    *
    * @param obj 
    *
    * @return the key or null
    */
   public String getThirdKey(Object obj) {
      return null;
   }
   /**
    * Adds the object to the key tables under each of its non-null keys.
    *
    * @param obj 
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
   /**
    * Hashes the object and inserts it at the specified index.
    *
    * @param obj 
    * @param index 
    */
   public void insertAt(Object obj, int index) {
      IhsAssert.notNull(obj);
      checkForEmpty();
      hashObject(obj);
      insertElementAt(obj, index);
   }
   /**
    * Removes the object at the specified index from the vector and the key tables.
    *
    * @param index 
    */
   public void removeAt(int index) {
      // An index outside the vector throws ArrayIndexOutOfBoundsException.
      Object obj = elementAt(index);

      if (obj != null) {
         removeObj(obj);
      }
   }
   /**
    * Clears the key tables and removes all elements.
    */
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
      // The vector itself is emptied after the tables.
      removeAllElements();
   }
   /**
    * Removes the object from the key tables and the vector.
    *
    * @param obj 
    */
   public void removeObj(Object obj) {
      deHashObject(obj);
      // Vector.removeElement drops only the first equal occurrence, matching the single removal in
      // each key table.
      removeElement(obj);
   }
   /**
    * Removes the object at the index, then hashes the object and inserts it at that index.
    *
    * @param obj 
    * @param index 
    */
   public void setAt(Object obj, int index) {
      removeAt(index);
      insertAt(obj, index);
   }
}
