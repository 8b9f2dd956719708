package com.syrerio.ihs.reuse.ras;

import com.syrerio.ihs.client.util.IhsAssert;

/**
 This class is a multipurpose counter utility allowing for 
 application instrumentation sets counters.  
 
 NO locking synchronization for counter operations.
*/
public class IhsInstrumentation
{
	private static final String COPYRIGHT =
		"Licensed Materials-Property of Example Corp\n" +
		"5697-ENV\n" +
		"(c)Example Corp. 1997,2002\n" +
		"All rights reserved";

	private static final String CLASS_NAME =
		"IhsInstrumentation";

	/** Index value used to denote the current set.*/
	public static final int SET_CURRENT = 0;

	/** Name of the instrumentation */
	private String name_;
	/** Number of sets */
	private int nSets_;
	/** Number of counters per set */
	private int nCounters_;
	/** Counters implemented as a longword array. */
	private long[][] aCounters_ = null;

	/**
	 *  Allocates the supplied number of sets and counters per set.

	@param  numberOfSets  Sets allocated
	@param  countersPerSet  Counters per set
	@param  name  Instrumentation name
	 */
	public IhsInstrumentation( int numberOfSets, int countersPerSet, String name )
	{
		// Both sizes must be positive, because the array below is sized straight from them.
		IhsAssert.isTrue(
			numberOfSets > 0,
			"IhsInstrumentation: positve # sets required (" +
			Integer.toString( numberOfSets ) + ")" );

		IhsAssert.isTrue(
			countersPerSet > 0,
			"IhsInstrumentation: positve # counters required (" +
			Integer.toString( countersPerSet ) + ")" );

		name_ = name;
		nSets_ = numberOfSets;
		nCounters_ = countersPerSet;
		// One row per set and one column per counter. No ordinal is range-checked anywhere, so a
		// bad set or counter index throws ArrayIndexOutOfBoundsException.
		aCounters_ = new long[numberOfSets][countersPerSet];
		resetAllSets();
	}

	/**
	 *  Adds the indicated longword to the indicated counter.

	@param  whichSet    Set ordinal of the counter
	@param  whichCounter    Counter ordinal
	@param  value   Longword added to counter
	 */
	protected void add( int whichSet, int whichCounter, long value )
	{
		aCounters_[whichSet][whichCounter] += value;
	}

	/**
	 *  Adds the indicated longword to the indicated counter of every set.

	@param  whichCounter    Counter ordinal
	@param  value   Longword added to counter
	 */
	protected void add( int whichCounter, long value )
	{
		// Applies to every set, so a single call keeps the current and longer-lived sets in step.
		for (int iSet = 0; iSet < getSets(); iSet++)
		{
			add( iSet, whichCounter, value );
		}
	}

	/**
	 *  Returns the current timestamp.
	 */
	public static final long currentTimestamp()
	{
		return (System.currentTimeMillis());
	}

	/**
	 *  Decrements the indicated counter.
	
	@see    #increment(int)
	@param  whichCounter  Counter ordinal
	 */
	protected void decrement( int whichCounter )
	{
		for (int iSet = 0; iSet < getSets(); iSet++)
		{
			decrement( iSet, whichCounter );
		}
	}

	/**
	 *  Decrements the indicated counter of the indicated set.
	
	@see    #increment(int)
	@param  whichSet    Set ordinal of the counter
	@param  whichCounter    Counter ordinal
	 */
	protected void decrement( int whichSet, int whichCounter )
	{
		aCounters_[whichSet][whichCounter]--;
	}

	/**
	 *  Returns the value of the indicated counter of the current set.

	@param  whichCounter    Counter ordinal

	@return Counter value
	 */
	public final long getCounter( int whichCounter )
	{
		// Set 0 is SET_CURRENT.
		return (aCounters_[0][whichCounter]);
	}

	/**
	 *  Returns the value of the indicated counter of the indicated set.

	@param  whichSet    Set ordinal
	@param  whichCounter    Counter ordinal

	@return Counter value
	 */
	public final long getCounter( int whichSet, int whichCounter )
	{
		return (aCounters_[whichSet][whichCounter]);
	}

	/**
	 *  Returns the counters associated with the counter object.
	 */
	public final int getCountersPerSet()
	{
		return (nCounters_);
	}

	/**
	 *  Return the name of the instrumented behavior.
	 */
	public final String getName()
	{
		return (name_);
	}

	/**
	 *  Returns the sets associated with the counter object.
	 */
	public final int getSets()
	{
		return (nSets_);
	}

	/**
	 *  Increments the indicated counter.
	
	@see    #decrement(int)
	@param  whichCounter    Counter ordinal
	 */
	protected void increment( int whichCounter )
	{
		for (int iSet = 0; iSet < getSets(); iSet++)
		{
			increment( iSet, whichCounter );
		}
	}

	/**
	 *  Increments the indicated counter of the indicated set.
	
	@see    #decrement(int)
	@param  whichSet    Set ordinal of the counter
	@param  whichCounter    Counter ordinal
	 */
	protected void increment( int whichSet, int whichCounter )
	{
		aCounters_[whichSet][whichCounter]++;
	}

	/**
	 *  Returns true iff the counter value is equal to the supplied value.

	@param  whichSet    Set ordinal
	@param  whichCounter    Counter ordinal
	@param  value   Counter value to compare against

	@return True iff the counter value is equal to the supplied value.
	 */
	protected final boolean isEqual( int whichSet, int whichCounter, long value )
	{
		return (getCounter( whichSet, whichCounter ) == value);
	}

	/**
	 *  Returns true iff the counter value is larger than the supplied value.

	@param  whichSet    Set ordinal
	@param  whichCounter    Counter ordinal
	@param  value   Counter value to compare against

	@return True iff the counter value is larger than the supplied value.
	 */
	protected final boolean isGreaterThan(
							int whichSet,
	int whichCounter,
	long value )
	{
		return (getCounter( whichSet, whichCounter ) > value);
	}

	/**
	 *  Returns true iff the counter value is smaller than the supplied value.

	@param  whichSet    Set ordinal
	@param  whichCounter    Counter ordinal
	@param  value   Counter value to compare against

	@return True iff the counter value is smaller than the supplied value.
	 */
	protected final boolean isLessThan( int whichSet, int whichCounter, long value )
	{
		return (getCounter( whichSet, whichCounter ) < value);
	}

	/**
	 *  Resets the counter values associated with the counter object.
	
	@see    #resetSet(int)
	 */
	public void resetAllSets()
	{
		for (int iSet = 0; iSet < getSets(); iSet++)
		{
			resetSet( iSet );
		}
	}

	/**
	 *  Resets the current counters associated with the counter object.
	
	@see    #resetAllSets()
	 */
	public void resetCurrentSet()
	{
		resetSet( SET_CURRENT );
	}

	/**
	 *  Resets the indicated set's counters.

	@param  whichSet    Set ordinal to reset

	@see    #resetAllSets()
	 */
	public void resetSet( int whichSet )
	{
		for (int iCounter = 0; iCounter < getCountersPerSet(); iCounter++)
		{
			// Only this set changes; the other sets keep their values.
			aCounters_[whichSet][iCounter] = 0;
		}
	}

	/**
	 *  Sets the indicated counter of the indicated set to the supplied value.

	@param  whichSet    Set ordinal
	@param  whichCounter    Counter ordinal
	@param  value   Longword stored in the counter

	@see    #setCounter(int,long)
	 */
	protected final void setCounter( int whichSet, int whichCounter, long value )
	{
		aCounters_[whichSet][whichCounter] = value;
	}

	/**
	 *  Sets the indicated counter of the current set to the supplied value.

	@param  whichCounter    Counter ordinal
	@param  value   Longword stored in the counter

	@see    #setCounter(int,int,long)
	 */
	protected final void setCounter( int whichCounter, long value )
	{
		// Writes set 0 only and leaves the other sets as they are.
		aCounters_[0][whichCounter] = value;
	}

	/**
	 *  Subtracts the indicated longword from the indicated counter.

	@param  whichSet    Set ordinal
	@param  whichCounter    Counter ordinal
	@param  value   Longword subtracted from counter

	@see    #add(int,int,long)
	 */
	protected void subtract( int whichSet, int whichCounter, long value )
	{
		aCounters_[whichSet][whichCounter] -= value;
	}

	/**
	 *  Subtracts the specified value from the indicated counter
	 *  of every set.

	@param  whichCounter    Counter ordinal
	@param  value   Longword subtracted from the counter
	 */
	protected void subtract( int whichCounter, long value )
	{
		for (int iSet = 0; iSet < getSets(); iSet++)
		{
			subtract( iSet, whichCounter, value );
		}
	}

	/**
	 *  Sums the counters of the indicated set.

	@param  whichSet    Set ordinal

	@return Sum of counters for the indicated set
	 */
	public long sum( int whichSet )
	{
		long result = 0;

		for (int iCounter = 0; iCounter < getCountersPerSet(); iCounter++)
		{
			// Adds up every counter of the set: counters holding 2, 3 and 5 give 10.
			result += getCounter( whichSet, iCounter );
		}

		return (result);
	}

	/**
	 *  Displays the instrumentation data.
	 */
	public String toString()
	{
		return (getName()
		  + "[sets=" + Integer.toString( getSets() )
		  + ", counters=" + Integer.toString( getCountersPerSet() )
		  + "]");
	}

	/**
	 *  Displays the values of the indicated counter for every set.
	 */
	public String toString( int whichCounter )
	{
		String text = "";
		String sep1st = "";
		// Example: a counter at 4 in set 0 and 10 in set 1 gives "4#10", with no separator before
		// the first value.
		String sepNth = "#";

		for (int iSet = 0; iSet < getSets(); iSet++)
		{
			text += (iSet == 0 ? sep1st : sepNth)
			  + Long.toString( getCounter( iSet, whichCounter ) );
		}

		return (text);
	}
}
