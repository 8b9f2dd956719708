package com.syrerio.ihs.reuse.ras;

/**
	Class for measuring performance data of flows.
	These flows durations can be measured and timed by this module.

*/
public class IhsPerformance
{
	private static final String COPYRIGHT =
		"Licensed Materials-Property of Example Corp\n" +
		"5697-ENV\n" +
		"(c)Example Corp. 1997,2002\n" +
		"All rights reserved";

	// This measurement manager is a singleton for a given jvm
	public static IhsPerformance thePerfObj_ = null;
	// The list that keeps all flow measurements for a given flow per jvm.
	private IhsPerfItemList perfItemList_ = null;

	/**
	 Constructor for the performance manager, use the getPerformance() method in this
	 module.
	 
	 @see #getPerformance()
	 */
	private IhsPerformance()
	{
		perfItemList_ = new IhsPerfItemList( 10, 10 );
	}

	/** End a measure point and print the flow data.

		@param startTime - a long the original starting time of the flow.
		@param flowName - the unique identifier of the flow.
		@return long - the length in milliseconds of the flow.
	*/
	public static final long endMeasurement( long startTime, String flowName )
	{
		// Same as calling the three-argument form with print set to true.
		return endMeasurement( startTime, flowName, true );
	}

	/** End a measure point.  

		@param startTime - a long the original starting time of the flow.
		@param flowName - the unique identifier of the flow.
		@param print - whether the flow data is printed to standard out.
		@return long - the length in milliseconds of the flow.
	*/
	public static final long endMeasurement( long startTime, String flowName, boolean print )
	{
		// startTime must come from startMeasurement, which uses the same clock: a start of 1000
		// and a current time of 1250 give 250 ms.
		long elapsedTime = System.currentTimeMillis() - startTime;
		IhsPerformance perf = getPerformance();
		IhsPerfItemList aPerfList = perf.getPerfItemList();
		// Find the actual perfItem in the List.
		IhsPerfItem aPerfItem;
		synchronized (aPerfList)
		{
		aPerfItem = aPerfList.findPerfItem( flowName );
		// does that perf item exist, if it doesn't then add it.
		if (aPerfItem == null)
		{
			// This will be true for the first measurement of each flow name.
			aPerfItem = new IhsPerfItem( flowName );
			// New names are appended to the list, so printStatistics lists flows in the order they
			// were first measured.
			aPerfList.add( aPerfItem );
		}
		}
		// use the perfItem, to set the flows data.
		aPerfItem.setFlowInvocationData( elapsedTime, print );
		// The duration is returned even when print is false.
		return elapsedTime;
	}

	/** 
	 * This method returns the performance Item List.
	 * @return Return is always NON null. The List can be empty.
	 */
	private final IhsPerfItemList getPerfItemList()
	{
		return perfItemList_;
	}

	/**
		Creates the singleton.  
		@return the singleton for this class.
	 */
	public static final synchronized IhsPerformance getPerformance()
	{
		// Created on the first call and reused afterwards; the item list it holds is never
		// replaced.
		if (thePerfObj_ == null)
		{
			thePerfObj_ = new IhsPerformance();
		}
		return thePerfObj_;
	}

	/** This will print the statistics to standard out
	*/
	public static void printStatistics()
	{
		IhsPerformance perf = getPerformance();
		IhsPerfItemList aPerfList = perf.getPerfItemList();
		int max = aPerfList.size();

		IhsPerfItem aPerfItem = null;
		System.out.println( "Flow statistics:" );
		for (int i = 0; i < max; i++)
		{
			aPerfItem = (IhsPerfItem)aPerfList.elementAt( i );
			System.out.println( "....." + aPerfItem.toString() );
		}
	}

	/**
		Get the start time for the performance timing.

		@return a long a number which represents the time a given flow was started.
		i.e. System.currentTimeMillis().
	*/
	public static final long startMeasurement()
	{
		return (System.currentTimeMillis());
	}
}
