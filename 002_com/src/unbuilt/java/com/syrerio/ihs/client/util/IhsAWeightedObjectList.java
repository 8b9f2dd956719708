package com.syrerio.ihs.client.util;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A list of weighted objects that can be enumerated by weight.
 */

public class IhsAWeightedObjectList extends IhsATaggedObjectList
{
	private static final String COPYRIGHT =
			"Licensed Materials-Property of Sample Vendor\n"
					+ "5697-ENV\n"
					+ "(c)Sample Vendor 1997,2002\n"
					+ "All rights reserved";

	private static final String CLASS_NAME = "IhsAWeightedObjectList";

	/**
	 * Starts true so that the first byWeight call builds the sorted copies. After that, any add
	 * through this class marks them stale until the next byWeight.
	 */
	private boolean bNeedToSort_ = true;
	private Vector sortedListMostToLeast_ = new Vector(1);
	private Vector sortedListLeastToMost_ = new Vector(1);

	// Constructor(s)

	/**
	 * IhsAWeightedObjectList constructor.
	 */
	protected IhsAWeightedObjectList()
	{
		super();
	}

	// Protected local methods 

	/**
	 * Add a weighted object to the list
	 */
	protected synchronized void add(IhsAWeightedObject ad)
	{
		// Only this method marks the sorted copies stale. Elements added through inherited Vector
		// methods do not appear in byWeight until something else triggers a sort.
		super.add(ad);

		bNeedToSort_ = true;
	}

	/**
	 * Enumerate the list by weight, most to least.
	 * @return java.util.Enumeration
	 */
	public final synchronized Enumeration byWeight()
	{
		return byWeight(true);
	}

	/**
	 * Enumerate the list by weight.
	 * @return java.util.Enumeration
	 * @param mostToLeast Set to true if ordering is to be most to least;
	 *                    set to false for
	 *                    least to most.
	 */
	public final synchronized Enumeration byWeight(boolean mostToLeast)
	{
		Enumeration result = null;

		if (bNeedToSort_)
			sortWeightedList();

    // Each enumeration runs over the sorted copy current at the time of the call. A later re-sort
    // replaces the copies rather than changing them, so an open enumeration is unaffected.
    if (mostToLeast)
    	result = sortedListMostToLeast_.elements();
    else
    	result = sortedListLeastToMost_.elements();

    return (result);
	}

	/**
	 * Get the desired item by tag.
	 * 
	 * @param instanceTag The tag to search for.
	 * 
	 * @return the weighted object, or null if none is found.
	 */
	protected synchronized IhsAWeightedObject findByTag(String instanceTag)
	{
		return (IhsAWeightedObject) super.findObject(instanceTag);
	}

	/**
	 * Sort copies of the list in both weight orders using a quick sort algorithm.
	 */
	private final synchronized void sortWeightedList()
	{
		// Vector.clone is shallow. The sorts reorder these copies, while the list keeps its
		// insertion order and shares the same elements.
		sortedListMostToLeast_ = (Vector) clone();
		sortedListLeastToMost_ = (Vector) clone();

		// With zero or one element, nothing needs sorting. The copies are still made, so byWeight
		// on an empty list enumerates nothing.
		if (size() > 1)
		{
      IhsAWeightedObjectListQuickSort sorterMTL = new IhsAWeightedObjectListQuickSort(true);
      sorterMTL.sort(sortedListMostToLeast_, 0, sortedListMostToLeast_.size()-1);
      
      IhsAWeightedObjectListQuickSort sorterLTM = new IhsAWeightedObjectListQuickSort(false);
      sorterLTM.sort(sortedListLeastToMost_, 0, sortedListLeastToMost_.size()-1);
		}

		bNeedToSort_ = false;
	}

	/**
	 * Provide a dump of the list.
	 * 
	 * @return a formatted string representation of the weighted objects.
	 */
	public String toString(boolean displayList, boolean byWeight)
	{
		StringBuffer ls;
		String sep;

		// Just guess that it takes roughly 10X as long to display each element

		ls = new StringBuffer(displayList ? 2000 : 200);

		ls.append(CLASS_NAME).append("[base={").append(super.toString(false)).append("}");
		if (displayList)
		{
			// byWeight() re-sorts first if the sorted copies are stale.
			Enumeration enum_ = (byWeight ? byWeight() : elements());
			sep = "\n";

			ls.append("\nelements={");
			while (enum_.hasMoreElements())
			{
				IhsAWeightedObject obj = (IhsAWeightedObject) enum_.nextElement();
				ls.append(sep).append(obj.toString());
			}

			ls.append("}");
		}

		ls.append("]");

		return new String(ls);
	}
}
