package com.syrerio.ihs.reuse.util;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The IhsHashTable is a Hashtable that is capable of wrapping
 * objects and creating Vectors. It is useful when you want to store
 * an object based on a key and later want to uniquly retrieve the
 * object.
 */
public class IhsHashTable extends Hashtable {

   private static final String COPYRIGHT = 
                                "Licensed Materials-Property Sample Vendor Inc\n" +
                                "5697-GEM\n" +
                                "(c)Sample Vendor Inc 1997,2001\n" + 
                                "All rights reserved";

   // CLASS DATA
   private static final String CLASS_NAME                = "IhsHashTable";

   /**
    * Create an empty hashtable with the default capacity and load factor.
    */
   public IhsHashTable() {
      super();
   }
   /**
    * Create an empty hashtable with the specified capacity and the
    * default load factor.
    * @param initialCapacity is the number of buckets in the hash table.
    */
   public IhsHashTable(int initialCapacity) {
      super(initialCapacity);
   }
   /**
    * Create an empty hashtable with the specified capacity and load factor.
    * @param initialCapacity is the number of buckets in the hash table.
    * @param loadFactor is the measure of how full the hashtable is allowed to get.
    */
   public IhsHashTable(int initialCapacity, float loadFactor) {
      super(initialCapacity, loadFactor);
   }
   /**
    * Adds an element to the hashtable. If an element exists with the same key, 
    * then 2 different steps happen. First if the data is a vector then add the
    * data to the vector. Second If the data is not a vector we will create a 
    * vector and add the original object and the newly added object to the 
    * vector. If your new object is already in the hashtable it will not be
    * added.
    * @param value is an object to be stored in the table.
    * @param key is a key to uniquely identify the element in the table.
    * @return The matching element if already stored, otherwise the first
    * element already stored under the key, or null if the key was new.
    */
   public Object addElement(Object value, Object key) {
      
      Vector vv = null;
      Object returnObj = null;
            
      // A key maps either to one bare object or, once it holds two or more, to a Vector of them.
      Object searchObj = get(key);
      
      if (searchObj != null) {
         // Any stored Vector is read as a list of values, so a value that is itself a Vector
         // cannot be stored as a single item.
         if (searchObj instanceof Vector) {
            vv = (Vector)searchObj;
            // now loop thru this vector looking for a match
            for(int i=0; (i<vv.size() && returnObj==null);i++) {
               // Matching uses equals, so a null value throws NullPointerException; Hashtable
               // rejects null keys as well.
               if (value.equals(vv.elementAt(i)))
                  returnObj = vv.elementAt(i);
            }
         }
         else if (value.equals(searchObj)) {
            // it matched
            returnObj = searchObj;
         }
      }
      
      // Return rule: the equal stored element if found; else the first element already under the
      // key; else null for a new key.
      if (returnObj == null) {
         // no match - wrap a single stored object in a vector, then add the object
         if (searchObj != null && !(searchObj instanceof Vector)) {
            vv = new Vector();
            vv.addElement(searchObj);
            // The first object becomes element 0 of the new Vector, so findElement keeps returning
            // it.
            super.remove(key);
            put(key, vv);
            returnObj = searchObj;
         }
         else if (searchObj != null) {
            returnObj = vv.elementAt(0);
         }

         if (vv != null) {
            vv.addElement(value);
         } else {
            // A new key stores the value bare, without a Vector.
            put(key, value);
         }
      }

      return returnObj;
   }
   /**
    * Given a key find the first element that matches.
    * @param key object used to lookup the data.
    * @return the first data value that was entered via this key.
    */
   public Object findElement(Object key) {

      Object returnObj = null;
      Vector vv;
      
      vv = findElements(key);
      if (vv != null && vv.size() > 0) {
         returnObj = vv.elementAt(0);
      }
      return returnObj;
   }
   /**
    * Given a key find all elements that matches
    * @param key object used to lookup the data.
    * @return a Vector that contains all objects that were entered via this key.
    */
   public Vector findElements(Object key) {
   
      Object searchObj = get(key);
      Vector returnVector = null;
      
      if (searchObj != null) {
         if (searchObj instanceof Vector) {
            // This is the stored Vector itself, so changes to it change the table; a single object
            // is wrapped in a new Vector.
            returnVector = (Vector)searchObj;
         } else {
            returnVector = new Vector();
            returnVector.addElement(searchObj);
         }
      }
      return returnVector;
   }
   /**
    * Remove the element based on the object and a key.  At this
    * point there is no way to distinguish between two equivalent objs.
    * @param obj to remove from the hash table.
    * @param key used to search the hashtable.
    * @return true for a successful remove.
    */
   public boolean removeElement(Object obj, Object key) {

      Object hObj = get(key);
      boolean doneFlag = false;
      
      if (hObj != null) { // if found
         if (hObj instanceof Vector) { // if this is a vector
            Vector vv = (Vector)hObj;
            // now loop thru this vector looking for a match
            for(int i=0; i<vv.size(); i++) {
               Object searchObj = vv.elementAt(i);
               // Only the first equal element is removed; doneFlag blocks any later match.
               if ((doneFlag == false) && (searchObj.equals(obj))) {
                  vv.removeElementAt(i);
                  doneFlag = true;
               }
            }
            // reset the hashtable with the reduced vector
            if (doneFlag == true && vv.size() == 1) { // remove vector and replace object
               // A Vector left with one element is replaced by that bare element, keeping the
               // one-object-or-Vector rule.
               remove(key);
               put(key, vv.elementAt(0));
               // The old Vector is emptied, so a caller still holding it from findElements sees no
               // elements.
               vv.removeAllElements();
            }
         } else {
            if (hObj.equals(obj)) {
               remove(key);
               doneFlag = true;
            }
         }
      }
      return doneFlag;
   }
}
