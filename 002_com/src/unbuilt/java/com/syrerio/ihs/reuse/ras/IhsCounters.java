package com.syrerio.ihs.reuse.ras;

/**
 *   Counter implementation, allowing durable and a current set of
 *   counters.
 
 @see   IhsInstrumentation
*/
public class IhsCounters extends IhsInstrumentation
{
	private static final String COPYRIGHT =
		"Licensed Materials-Property of Example Corp\n" +
		"5697-ENV\n" +
		"(c)Example Corp. 1997,2002\n" +
		"All rights reserved";

	private static final String CLASS_NAME =
		"IhsCounters";

	/**
	 *  Index value used to accessing the current counters.
	
	@see    #CUMULATIVE
	@see    #TOTAL
	*/
	public static final int CURRENT = 0;

	/**
	 *  Index value used to accessing the cumulative counters.
	
	@see    #CURRENT
	@see    #TOTAL
	*/
	public static final int CUMULATIVE = 1;

	/**
	 *  Index value used to accessing the total counters.
	
	@see    #CUMULATIVE
	@see    #CURRENT
	*/
	public static final int TOTAL = 2;

	/**
	 *  Constructs a counter object relative to a count (current and
	 *  cumulative).

	 @param  numberOfCounters  Counters allocated
	 @param  name  Instrumentation name
	 */
	public IhsCounters( int numberOfCounters, String name )
	{
		// Two sets are allocated: CURRENT (0, the same as SET_CURRENT) and CUMULATIVE (1).
		// resetCurrentSet clears only set 0, so cumulative values survive it.
		super( 2, numberOfCounters, name );
	}

	/**
	 *  Decrements the indicated counter in the current and cumulative
	 *  sets
	
	@see    #increment(int)
	@param  whichCounter  Ordinal denoting the counter
	 */
	public final void decrement( int whichCounter )
	{
		super.decrement( whichCounter );
	}

	/**
	 *  Increments the indicated counter in the current and cumulative
	 *  sets.
	
	@see    #decrement(int)
	@param  whichCounter  Ordinal denoting the counter
	 */
	public final void increment( int whichCounter )
	{
		// Both sets move together, so after 3 increments and a resetCurrentSet, cur is 0 and cum
		// is 3.
		super.increment( whichCounter );
	}

	/**
	 *  Displays the instrumentation data.
	 */
	public final String toString()
	{
		// Example output: "logins[sets=2, counters=3] cur=5 cum=12", where each figure is the sum
		// of all counters in that set.
		return (super.toString()
		  + " cur=" + Long.toString( sum( CURRENT ) )
		  + " cum=" + Long.toString( sum( CUMULATIVE ) ) );
	}
}
