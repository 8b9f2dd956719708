package com.syrerio.ihs.reuse.ras;

import java.util.Vector;

/**
	A class that is used for keeping a list flow durations data.
*/
public class IhsPerfItemList extends Vector
{
	private static final String COPYRIGHT =
		"Licensed Materials-Property of Example Corp\n" +
		"5697-ENV\n" +
		"(c)Example Corp. 1997,2002\n" +
		"All rights reserved";

	/**
		Constructor for a Perf Item List
		@param initialCapacity - the initial capacity of the list
		@param capacityIncrement the increment of growth for the list.  
	*/
	public IhsPerfItemList( int initialCapacity, int capacityIncrement )
	{
		super( initialCapacity, capacityIncrement );
	}

	/** 
		Adds the {@link IhsPerfItem} to the list.
		@param aPerfItem - IhsPerfItem
	*/
	public synchronized void add( IhsPerfItem aPerfItem )
	{
		// Synchronized with findPerfItem, so a lookup never runs in the middle of an add.
		addElement( aPerfItem );
	}

	/**
	Finds a PerfItem in the list.
	@param flowName - The flow name of the Perf item.
	@return IhsPerfItem - The return is the desired perf item.  If the PerfItem doesn't exist then return is null.
	*/
	public synchronized IhsPerfItem findPerfItem( String flowName )
	{
		int max = size();
		boolean found = false;
		IhsPerfItem aPerfItem = null;
		IhsPerfItem theDesiredPerfItem = null;

		// Stops at the first item whose name equals flowName.
		for (int i = 0; (i < max && !found); i++)
		{
			aPerfItem = (IhsPerfItem)elementAt( i );

			// A null flowName never matches.
			if (aPerfItem.getFlowName().equals( flowName ))
			{
				theDesiredPerfItem = aPerfItem;
				found = true;
			}
		}
		return theDesiredPerfItem;
	}

	/**
		Removes a PerfItem from the list.
		@param aPerfItem - IhsPerfItem
	*/
	public synchronized void remove( IhsPerfItem aPerfItem )
	{
		// IhsPerfItem does not override equals, so this removes only that exact instance.
		removeElement( aPerfItem );
	}
}
