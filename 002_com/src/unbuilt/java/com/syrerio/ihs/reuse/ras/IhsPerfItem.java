package com.syrerio.ihs.reuse.ras;

/**
	Represents one flow for which performance times will be displayed.
	One perf item per flow name.
*/
class IhsPerfItem
{
	private static final String COPYRIGHT =
		"Licensed Materials-Property of Example Corp\n" +
		"5697-ENV\n" +
		"(c)Example Corp. 1997,2002\n" +
		"All rights reserved";

	/**
		Perf Item constructor
	 @param flowName - Unique name per flow.
	*/
	public IhsPerfItem( String flowName )
	{
		flowName_ = flowName;
		count_ = 0;
	}

	/**
		Accesor method for flow name of the perf item.
		@return String - flow name
	*/
	public final String getFlowName()
	{
		return flowName_;
	}

	/**
		Mutator method to add data to the Perf Item.
		@param flowDuration a long a number which represents the
			time duration in milliseconds of the flow
		@param print whether the flow data is printed to standard out
	*/
	public synchronized void setFlowInvocationData( long flowDuration, boolean print )
	{
		// count_ is incremented before the print, so the average below never divides by zero.
		count_++;
		totalTime_ += flowDuration;

		// The first sample (count_ == 1) sets minTime_; a 0 in maxTime_ means no sample has been
		// recorded yet, so the first duration sets both.
		if (flowDuration < minTime_ || count_ == 1)
		{
			minTime_ = flowDuration;
		}

		if (flowDuration > maxTime_ || maxTime_ == 0)
		{
			maxTime_ = flowDuration;
		}

		if (print)
		{
			// The average uses integer division: 700 ms over 3 calls prints "3@233ms".
			System.out.println(
				"..." +
				Thread.currentThread().getName() + " " +
				IhsRAS.currentTime() + " Flow:" +
				flowName_ + " " +
				flowDuration + "ms, " +
				count_ + "@" +
				totalTime_ / count_ + "ms" );
		}
	}

	/**
	 This method returns all the performance information related to this flow.
	 
	 @return A string representation of all the data displayed for the flow.
	 This data includes: counts, min, max, average.
	 */
	public synchronized String toString()
	{
		// Averages with integer division, the same way as the printed line.
		String result =
			"Flow: " + flowName_ + "," + "cnt=" + count_ + "," + "min=" + minTime_ + "ms," +
		  "max=" + maxTime_ + "ms," + "avg=" + (count_ == 0 ? 0 : totalTime_ / count_) + "ms";

		return result;
	}
	private String flowName_ = null;
	private long count_ = 0;
	private long totalTime_ = 0;
	private long minTime_ = 0;
	private long maxTime_ = 0;
}
