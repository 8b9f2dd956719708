package com.syrerio.ihs.reuse.ras;

import java.util.Vector;

/** 
	Utility for timing blocks of code.
*/

public class IhsPerfTimer
{
	private static final String COPYRIGHT =
		"Licensed Materials-Property of Example Corp\n" +
		"5697-ENV\n" +
		"(c)Example Corp. 1997,2002\n" +
		"All rights reserved";
	/**
	 * Shared sequence number. It is printed on both the "-->" and "<--" lines, so a start can be
	 * paired with its end.
	 */
	private static int count_ = 0;
	// The timer.
	private static IhsPerfTimer theTimer_ = null;
	// The list holding all the start times.
	private Vector startTimes_ = new Vector( 20, 20 );

	/**
		Constructor for the Performance Timer
	*/
	private IhsPerfTimer()
	{
	}

	/**
		Ends the timing.
		@param		id				the unique id of the timing domain.
		@param	    description		a string for tracing purposes.
	*/
	public final synchronized void endTiming( int id, String description )
	{
		if (startTimes_.size() != 0)
		{
			IhsStartTime startTime = findStartTime( id );
			// An id with no pending start is ignored without output.
			if (startTime != null)
			{
				// The entry is removed once it is found, so each start is ended at most once.
				long elapsedTime = System.currentTimeMillis() - startTime.startTime_;
				// Remove the start time.
				startTimes_.removeElement( startTime );
				System.out.println(
					"<--" + startTime.count_ + " " +
					Thread.currentThread().getName() + " " +
					IhsRAS.currentTime() + " " +
					(startTime.info_ == null ? "" : startTime.info_) +
					(description == null ? "" : description) +
					" time=" +
					elapsedTime + "ms" );
			}
		}
	}

	/**
		Finds the start time indicated by the supplied id.

		@param  id  int,  id
		@return IhsStartTime - returns the start time perf container. Note: this will be null if the method fails to find the container.
	*/
	public IhsStartTime findStartTime( int id )
	{
		for(int i = 0; i < startTimes_.size(); i++)
		{
			// With duplicate ids, the entry that started earliest matches first.
			if( ((IhsStartTime)startTimes_.elementAt( i )).id_ == id)
			{
				return (IhsStartTime)startTimes_.elementAt( i );
			}
		}
		return null;
	}

	/** 
		Accessor method for the Ihs Performance Timer
		@return IhsPerfTimer - the perf timer singleton
	*/
	public static synchronized IhsPerfTimer getTimer()
	{
		// Created on first use.
		if (theTimer_ == null)
		{
			theTimer_ = new IhsPerfTimer();
		}
		return theTimer_;
	}

	/**
		Marks the begining of the performance timing
		@param id  int,  the unique id of the performance domain
		@param info a String to be displayed by the perf timing report
	*/
	public synchronized void startTiming( int id, String info )
	{
		long time = System.currentTimeMillis();
		// Increment the count on the timings.
		count_++;
		IhsStartTime startTime = new IhsStartTime( id, count_, info, time );
		startTimes_.addElement( startTime );

		System.out.println(
			"-->" + count_ + " " +
			Thread.currentThread().getName() + " " +
			IhsRAS.currentTime() + " " +
			(info == null ? "" : info) );
	}
}
