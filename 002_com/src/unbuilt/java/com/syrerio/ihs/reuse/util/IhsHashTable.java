package com.syrerio.ihs.reuse.util;

import java.util.Hashtable;
import java.util.Vector;

/**
 * An enhanced Hashtable that handles collisions.
 * The IhsHashTable will not throw an exception for collisions.
 * This IhsHashtable supports multiple elements with the same key.  When hashing elements
 * that upon key calculation cause collisions, this class replaces the values
 * with a Vector which contains the objects that hashed to the same value.
 * A specific element within the collision vector can be retreived using the methods
 * {@link IhsHashTable#findElement findElement} and {@link IhsHashTable#removeElement
 * removeElement}.
 * If collisions are expected, use {@link IhsHashTable#addElement addElement()} to put
 * all the elements that hash to the same value in the vector.
 */
public class IhsHashTable extends Hashtable {
  private static final String COPYRIGHT = 
	"Licensed Materials-Property of Example Corp" + "\n" +
	"5697-ENV" + "\n" +
	"(c)Example Corp. 1997,2002" + "\n" +
	"All rights reserved";
  
  private static final String CLASS_NAME = "IhsHashTable";

  public IhsHashTable() {
    super();
  }
  public IhsHashTable(int initialCapacity) {
    super(initialCapacity);
  }
  public IhsHashTable(int initialCapacity, float loadFactor) {
    super(initialCapacity, loadFactor);
  }

  /**
   * Adds an new element to IhsHashTable.  If the key already exists in the IhsHashTable
   * then this method checks to see if the object is already contained in the collision
   * vector and if so returns the object already contained in the hash table.  If an
   * object has a collision and is not already in the vector then it is added.
   * @param newObject to add
   * @param key to use to store object
   * @return null if the key is not present in the IhsHashTable, otherwise an object that
   * is equal to newObject already in the IhsHashTable, or else the first object already
   * stored under the key.
   */
  public Object addElement(Object newObject, Object key) {
    Object existingObj;
    Vector collisionList = null;
    // A stored value is either one object or a Vector of objects sharing the key. A caller storing
    // its own Vector as a value would have it treated as a collision list.
    existingObj = get(key);
    Object returnObj = null;
    boolean alreadyAdded = false;

    if (null != existingObj) {
      if (existingObj instanceof Vector) {
        collisionList = (Vector)existingObj;
        for (int i=0; (i < collisionList.size()) && (returnObj == null); i++) {
          // newObject must be non-null, since equals() is called on it. An object equal to one
          // already stored is never added twice.
          if (newObject.equals(collisionList.elementAt(i)))
            returnObj = collisionList.elementAt(i);
        }
      } else {
        if (newObject.equals(existingObj)) {
          returnObj = existingObj;
        }
      }
    }

    if (returnObj == null) {
      // When a second, distinct object arrives under a key, the single value is promoted to a
      // Vector with the old object first, and the old object is returned.
      if ((existingObj != null) && (!(existingObj instanceof Vector))) {
        collisionList = new Vector();
        collisionList.addElement(existingObj);
        super.remove(key);
        put(key, collisionList);
        returnObj = existingObj;
      } else if (existingObj != null) {
        // if element existed, it was a collision vector and initialize the return object to the object in the vector.
        returnObj = collisionList.elementAt(0);
      }

      if (collisionList != null) {
        collisionList.addElement(newObject);
      } else {
        // element did not exist, add it.
        put(key, newObject);
      }
    }

    // For example, adding A under k returns null. Adding B then returns A, adding A again returns
    // A, and adding C returns A.
    return returnObj;
  }

  /**
   * method to return an element, essentially calls findElements() and returns the first
   * object if it exists.
   */
  public Object findElement(Object key) {
    Object returnObj = null;
    Vector collisionList;

    collisionList = findElements(key);
    if ((null != collisionList) && (collisionList.size() > 0)) {
      returnObj = collisionList.elementAt(0);
    }

    return returnObj;
  }

  /**
   * Method to return the vector of elements associated with key.  If key did not
   * map to any elements then null is returned.
   */
  public Vector findElements(Object key) {
    Object hashObj;
    Vector returnObj = null;

    hashObj = get(key);
    if (hashObj != null) {
      if (hashObj instanceof Vector) {
        returnObj = (Vector)hashObj;
      } else {
        // A single value is wrapped in a new Vector, so changes to it do not reach the table. A
        // collision list, by contrast, is the stored Vector itself.
        returnObj = new Vector();
        returnObj.addElement(hashObj);
      }
    }

    return returnObj;
  }

  /**
   * Method to delete element from table at key if it exists.
   * @return true if found, false otherwise.
   */
  public boolean removeElement(Object objectToDelete, Object key) {
    boolean found = false;
    Object hashObj = get(key);
    Vector collisionList;

    if (hashObj != null) {
      if (hashObj instanceof Vector) {
        collisionList = (Vector) hashObj;
        // Only the first element equal to objectToDelete is removed.
        for (int i=0; (i < collisionList.size() && !found); i++) {
          if (collisionList.elementAt(i).equals(objectToDelete)) {
            collisionList.removeElementAt(i);
            found = true;
          }
        }
        // When one object is left, it is stored directly again, so the table never keeps a
        // one-element list. The old Vector is emptied, which any caller still holding it from
        // findElements() will see.
        if (found && (collisionList.size() == 1)) {
          remove(key);
          put(key, collisionList.elementAt(0));
          collisionList.removeAllElements();
        }

      } else {
        if (hashObj.equals(objectToDelete)) {
          remove(key);
          found = true;
        }
      }
    }

    return found;
  } // removeElement()
} // class IhsHashTable
