package com.syrerio.ihs.client.util;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A managed list of weighted objects.
 */
public class IhsAWeightedObjectList extends IhsATaggedObjectList
{
  //---------------------------------------------------------------------
  // COMMON (HEADER) VARIABLES
  //---------------------------------------------------------------------
  // CLASS INFORMATION
  /** Class name */
  private static final String CLASS_NAME = "IhsAWeightedObjectList";

  /** Indicates the list is in need of sorting. */
  private boolean bNeedToSort_      = true;

  /** The list of weighted objects, sorted from most heavily weighted to least. */
  private Vector sortedListMostToLeast_  = new Vector(1);
  /** The list of weighted objects, sorted from least heavily weighted to most. */
  private Vector sortedListLeastToMost_  = new Vector(1);

  private final static String COPYRIGHT = "Licensed Materials-Property Example Vendor" + "\n" + "5697-GEM" + "\n" + "(c)Example Vendor 1997,2001" + "\n" + "All rights reserved";

  /**
   * Instantiates a list if objects.
   */
  protected IhsAWeightedObjectList()
  {
  }
  /**
   * Adds a new object to the list.
   *
   * @param newObject Weighted object to add to the list.                 */
  protected synchronized void add(IhsAWeightedObject newObject)
  {
    super.add((IhsATaggedObject )newObject);
    // Marks both sorted copies stale. The next byWeight call rebuilds them.
    bNeedToSort_ = true;
  }
  /**
   * Returns enumeration of this list ordered by weight, from most
   * heavily weighted to least weighted.
   *
   * @return Enumeration of weighted objects from most heavily weighted
   * to least.                                                           */
  public final synchronized Enumeration byWeight()
  {
    return byWeight(true);
  }
  /**
   * Returns enumeration of this list ordered by weight.
   * @param bMostToLeast Whether objects should be
   * sorted from most to least heavily weighted.
   * @return Enumeration of weighted objects ordered by specified weight.
   */
  public final synchronized Enumeration byWeight(boolean bMostToLeast)
  {
    Enumeration rc = null;

    // sort list if necessary

    if( bNeedToSort_ )
      {
	// Sorting happens lazily here rather than on each add, so a run of adds costs only one sort.
	sortWeightedList();
      }

    // return requested list
    if( bMostToLeast )
      {
	// Enumerates the cached copy. A later rebuild assigns new copies instead of altering this one,
	// so an enumeration already handed out keeps its old order.
	rc = sortedListMostToLeast_.elements();
      }
    else
      {
	rc = sortedListLeastToMost_.elements();
      }

    return rc;
  }
  /**
   * Returns object corresponding to tag value.  This method does not
   *   return the default object if no object matches the tag.
   *
   * @param tag Specifies which weighted object is desired.
   * @return Matching weighted object, or null if none is found.
   * @see IhsATaggedObjectList#findObjectOrDefault
   */
  protected synchronized IhsAWeightedObject findByTag(String tag)
  {
    // The cast needs every object in the list to be an IhsAWeightedObject.
    return (IhsAWeightedObject )super.findObject(tag);
  }
  /**
   * Sorts copies of the list both from most heavily weighted to least
   * and from least heavily weighted to most.
   */
  private final synchronized void sortWeightedList()
  {
    // A Vector clone is shallow: the copies share elements with this list, and sorting them leaves
    // insertion order here unchanged.
    sortedListMostToLeast_ = (Vector) clone();
    sortedListLeastToMost_ = (Vector) clone();
    // Lists with 0 or 1 elements are already in order.
    if (size() > 1)
    {
    IhsAWeightedObjectListQuickSort tempobject = new IhsAWeightedObjectListQuickSort(true);
    // The quicksort is not stable, so objects of equal weight may appear in any relative order, in
    // either copy.
    tempobject.sort(sortedListMostToLeast_,0, sortedListMostToLeast_.size()-1);
    tempobject = new IhsAWeightedObjectListQuickSort(false);
    tempobject.sort(sortedListLeastToMost_,0, sortedListLeastToMost_.size()-1);
    }
    // Cleared only after both copies are built.
    bNeedToSort_ = false;
  }
  /**
   * Returns string representation of this object.
   * @param isVerbose whether a wordy string is desired.
   * @param bSorted Whether list should be sorted by weight
   * if <code>isVerbose</code> is set.
   */
  public String toString(boolean isVerbose, boolean bSorted)
  {
    StringBuffer sb = new StringBuffer(isVerbose ? 2000 : 200);

    sb.append(CLASS_NAME);
    sb.append("[");
    // The base is printed non-verbose, so the elements are listed only once, below.
    sb.append("base={").append(super.toString(false)).append("}");
    if( isVerbose )
      {
	// With bSorted set, this goes through byWeight and may trigger a resort.
	Enumeration elems = bSorted ? byWeight() : elements();
	String delim = "\n";

	// loop through list of elements
	sb.append("\n");
	sb.append("elements={");
	while( elems.hasMoreElements() )
	  {
	    IhsAWeightedObject pe = (IhsAWeightedObject) elems.nextElement();
	    sb.append(delim);
	    sb.append(pe.toString());
	  }
	sb.append("}");
      }
    sb.append("]");

    return new String(sb);
  }
}
