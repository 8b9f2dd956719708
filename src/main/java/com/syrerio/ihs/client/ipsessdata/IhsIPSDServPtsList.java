package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Generic IP Session Data Service Point list class. This is the basic list of
 * IP session data being loaded or sorted.
 */
public class IhsIPSDServPtsList

{
	/**
	 * Copyright string
	 */
	private final static String COPYRIGHT  = "Licensed Materials-Property Acme Software\n"
	                                             + "5697-GEM\n"
	                                             + "(c)Acme Software 1997,2001\n"
	                                             + "All rights reserved";

	private final static String CLASS_NAME = "IhsIPSDServPtsList";

	private final static String RASconstructor = CLASS_NAME + ":IhsIPSDServPtsList";

	private final static String RASsort = CLASS_NAME + ":sort";

	/**
	 * This is only the starting capacity, and the Vector grows as records are added.
	 */
	private final static int DEFAULT_CAPACITY = 10;

	/**
	 * vector_ of IP session data objects
	 */
	private Vector vector_;

	/**
	 * Constructor
	 */
	public IhsIPSDServPtsList()

	{
		vector_ = new Vector(DEFAULT_CAPACITY);

		if (IhsRAS.traceOn(16, 272))
		{
			IhsRAS.methodEntryExit(RASconstructor);
		}
	}

	/**
	 * Add a Service Point record to the list
	 */
	public final IhsIPSDServPtsList add(IhsIPSDServPtsRec rec)
	{
		// Null and duplicate records are accepted. Records stay in insertion order until sort is
		// called.
		vector_.addElement(rec);

		return this;
	}

	/**
	 * Look at Service Point record at the top of the list
	 */
	public final IhsIPSDServPtsRec firstServPtsRec()
	{
		// firstElement throws NoSuchElementException on an empty list, so callers should check
		// isEmpty first.
		return (IhsIPSDServPtsRec) vector_.firstElement();
	}

	/**
	 * Return enumeration of Service Point records
	 */
	public final Enumeration getEnum()
	{
		// The enumeration reads the live vector, so adding or sorting during the walk changes what
		// it returns.
		return (vector_.elements());
	}

	/**
	 * Test if there are any Service Point records in the list
	 */
	public final boolean isEmpty()
	{
		return vector_.isEmpty();
	}

	/**
	 * Returns the size of the list of session data objects.
	 *
	 * @return int value indicating the size
	 */
	public final int size()
	{
		return vector_.size();
	}

	/**
	 * Sort the Service Point records based upon a sort field list
	 */

	public final synchronized IhsIPSDServPtsList sort(IhsSortFieldList fields)
	{
		// sort is synchronized, but add and the readers are not. It only keeps two sorts on the
		// same list apart.
		boolean tracePath = ((IhsRAS.traceOn(16, 2)));

		long traceVar = (tracePath) ? IhsRAS.methodEntry(RASsort, fields.toString()) : 0;

		// An empty list is skipped. The bounds are inclusive, for example 5 records sort indices 0
		// to 4, so no sort is started with an upper bound of -1.
		if (size() > 0)
		{
			IhsIPSDServPtsQuickSort theQuickSort = new IhsIPSDServPtsQuickSort(fields);

			theQuickSort.sort(vector_, 0, vector_.size() - 1);
		}

		if (tracePath)
		{
			IhsRAS.methodExit(RASsort, traceVar);
		}

		return this;
	}

	/**
	 * toString
	 */
	public final String toString()
	{
		// For three records this appends "[sessDataRecords=3]" to the default Object string.
		return super.toString() + "[" + "sessDataRecords" + "=" + size() + "]";
	}

}
