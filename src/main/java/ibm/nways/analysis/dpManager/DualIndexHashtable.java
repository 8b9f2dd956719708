package ibm.nways.analysis.dpManager;

import java.util.Enumeration;
import java.util.Hashtable;

/**
This class is a dual-index hashtable.
 */
public class DualIndexHashtable {

  private Hashtable outerHashtable;

  /**
   Create an outer hashtable.

   Calling get() with a single index returns an Enumeration of the
   keys of the inner hashtable stored under that index.
   */
  public DualIndexHashtable() {
    outerHashtable = new Hashtable();
  };

  /**
   * Returns the second indexes stored under index, or null rather than an empty Enumeration when
   * index has no entries.
   */
  public synchronized Enumeration get(Object index) {
    Hashtable innerHashtable = null;
    Enumeration resultEnum = null;
    if ((innerHashtable = (Hashtable) (outerHashtable.get(index))) != null)  {
      resultEnum = innerHashtable.keys();
    }
    return resultEnum;
  }

  public synchronized Object get(Object index1, Object index2) {
    Hashtable innerHashtable = null;
    Object resultObject = null;
    if ((innerHashtable = (Hashtable) (outerHashtable.get(index1))) != null)  {
      resultObject = innerHashtable.get(index2);
    }
    return resultObject;
  }

  public synchronized Enumeration getElements(Object index) {
    Hashtable innerHashtable = null;
    Enumeration resultEnum = null;
    if ((innerHashtable = (Hashtable) (outerHashtable.get(index))) != null)  {
      resultEnum = innerHashtable.elements();
    }
    return resultEnum;
  }

  public synchronized Enumeration keys() {
    return outerHashtable.keys();
  }

  /**
   * The inner table is created on the first put for index1. Returns the object previously stored
   * under the pair, or null. Hashtable rejects null keys and values, so null arguments throw.
   */
  public synchronized Object put(Object index1,Object index2, Object object) {
    /*
     * Get the inner hashtable if it exists
     */
    Hashtable innerHashtable = null;
    if ((innerHashtable = (Hashtable) (outerHashtable.get(index1))) == null) {
      innerHashtable = new Hashtable();
      outerHashtable.put(index1, innerHashtable);
    }
    return (innerHashtable.put(index2,object));
  }

  public synchronized Object remove(Object index1, Object index2) {
    /*
     * Get the inner hashtable if it exists
     * Remove the entry out of the inner hashtable
     */
    Hashtable innerHashtable = null;
    Object resultObject = null;
    if ((innerHashtable = (Hashtable) (outerHashtable.get(index1))) != null)  {

      resultObject = innerHashtable.remove(index2);
      // Dropping an emptied inner table keeps keys() and size() limited to first indexes that
      // still hold entries.
      if (innerHashtable.size() == 0) {
        outerHashtable.remove(index1);
      }
    }
    return resultObject;
  }

  /**
   * Counts first indexes, not stored objects.
   */
  public int size() {
    return outerHashtable.size();
  }
}
