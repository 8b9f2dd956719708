package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Lists of tagged objects managed.
 */
public class IhsATaggedObjectList extends Vector
{
  // COMMON (HEADER) VARIABLES
  //------------------------------------------------------------
  // CLASS INFORMATION
  /** Class name */
  private static final String CLASS_NAME = "IhsATaggedObjectList";

  // LISTS OF ITEMS
  /** Hashtable of tagged objects, keyed by normalized tag.
    This table is only used to lookup objects by Tag.  The
    vector itself holds the list of objects */
  private Hashtable byTag_ = new Hashtable();

  // I/O VALUES
  /** The default object. */
  private IhsATaggedObject defaultValue_ = null;

  private final static String COPYRIGHT = "Licensed Materials-Property Example Vendor" + "\n" + "5697-GEM" + "\n" + "(c)Example Vendor 1997,2001" + "\n" + "All rights reserved";

  /**
   * Instantiates a list if tagged objects.
   */
  protected IhsATaggedObjectList()
  {
  }

  /**
   * Adds a new object to the list.
   *
   * @param newObject Tagged object to add to the list.                   */
  protected synchronized void add(IhsATaggedObject newObject)
  {
    // A null object is rejected before either the vector or the table is touched.
    IhsAssert.notNull(newObject);

    // put it in the vector and hash table

    addElement(newObject);
    // Keyed by normalized tag, so lookups ignore case and surrounding blanks. A later object with
    // the same normalized tag replaces the earlier one in the table, but both stay in the vector.
    byTag_.put(newObject.getNormalizedTag(), newObject);
    if( newObject.isDefaultValue() )
      {
	// If several objects are flagged default, the last one added becomes the default.
	defaultValue_ = newObject;
      }
  }

  /**
   * Finds an object using its Tag.  This method does not return the
   * default object if no object matches the tag.
   *
   * @param tag Specifies which Tagged object is desired.
   * @return Matching tagged object, or null if none is found.
   * @see IhsATaggedObjectList#findObjectOrDefault
   */
  protected final synchronized IhsATaggedObject findObject(String tag)
  {
    // The tag is normalized the same way as on add, so it must not be null. For example, " abc "
    // finds an object tagged "ABC".
    return (IhsATaggedObject )byTag_.get(IhsATaggedObject.getNormalizedTag(tag));
  }

  /**
   * Finds an object using its Tag.  If no such object exists,
   * the default object is returned.
   *
   * @param tag Specifies which Tagged object is desired.
   * @return Matching tagged object, or default object if no match
   * exists, or null if neither exists.
   * @see IhsATaggedObjectList#findObject
   */
  protected final synchronized IhsATaggedObject findObjectOrDefault(String tag)
  {
    IhsATaggedObject rc = (IhsATaggedObject )byTag_.get(IhsATaggedObject.getNormalizedTag(tag));
    // The default is returned only when no object matches. It may itself be null.
    return rc == null ? getDefaultValue() : rc;
  }

  /**
   * Returns the default object, if any.
   */
  public final IhsATaggedObject getDefaultValue() { return defaultValue_; }

  /**
   * Returns string representation of this object.
   * @param isVerbose whether a wordy string is desired.
   */
  public String toString(boolean isVerbose)
  {
    // Only a capacity hint; the buffer grows if needed.
    StringBuffer sb = new StringBuffer(isVerbose ? 2000 : 200);

    sb.append(getClass().getName());
    sb.append("[");
    sb.append("tags=").append(size());
    sb.append(" def=").append(IhsRAS.toString(getDefaultValue()));
    if( isVerbose )
      {
	Enumeration elems = elements();
	String delim = "\n";

	// loop through list of elements
	sb.append(",");
	sb.append("elements={");
	while( elems.hasMoreElements() )
	  {
	    IhsATaggedObject pe = (IhsATaggedObject) elems.nextElement();
	    sb.append(delim);
	    sb.append(pe.toString());
	  }
	sb.append("}");
      }
    sb.append("]");

    return new String(sb);
  }

}
