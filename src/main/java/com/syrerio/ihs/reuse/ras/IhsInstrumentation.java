package com.syrerio.ihs.reuse.ras;

import com.syrerio.ihs.client.util.IhsAssert;

/**
 * class IhsInstrumentation.
 * 
 *  A base class for tracking statistics.
 */
 
public class IhsInstrumentation
{

private final static String COPYRIGHT =
   "Licensed Materials-Property Example Vendor\n"+
   "5697-GEM\n"+
   "(c)Example Vendor 1997,2001\n"+
   "All rights reserved";

private final static String CLASS_NAME = "IhsInstrumentation";

/**
 * Set 0 is the set read and written by getCounter(counter), setCounter(counter, value) and
 * resetCurrentSet.
 */
public final static int SET_CURRENT = 0;  // reserved
private String name_;
private int nSets_;
private int nCounters_;
/**
 * Indexed [set][counter]. set must be in 0..nSets_-1 and counter in 0..nCounters_-1, or the access
 * throws ArrayIndexOutOfBoundsException.
 */
private long aCounters_[][] = null;


/**
 * IhsInstrumentation constructor establishes the number of counters in a counter set.
 *        @param nSets the number of counter sets.
 *        @param nCounters the number of possible counters in a counter set.
 *        @param name the name of this object.
 */
 
public IhsInstrumentation(int nSets, int nCounters, String name)
{
   // Both dimensions must be positive, so set 0 and counter 0 are always valid indexes.
   IhsAssert.isTrue( nSets > 0, "IhsInstrumentation: positve # sets required (" + Integer.toString(nSets) + ")");
   IhsAssert.isTrue( nCounters > 0, "IhsInstrumentation: positve # counters required (" + Integer.toString(nCounters) + ")");

   name_ = name;
   nSets_ = nSets;
   nCounters_ = nCounters;
   aCounters_ = new long[nSets][nCounters];
   // Every counter of every set starts at 0.
   resetAllSets();
}


/**
 * internal add a 'value' to the named 'counter' for the indexed 'set'.
 *        @param set is the indexed set.
 *        @param counter is the counter to be incremented.
 *        @param value the value to be added.
 */

protected void add(int set, int counter, long value)
{ 
   aCounters_[set][counter] += value;
}


/**
 * internal add a 'value' to the indexed 'counter' for the sets of counter.
 *        @param counter is the counter to be incremented in every set.
 *        @param value the value to be added.
 */

protected void add(int counter, long value)
{ 
   // Applies the same amount to every set. For example, with 2 sets, add(c, 5) raises both [0][c]
   // and [1][c] by 5.
   for (int i=0; i < getSets(); i++)
      add(i, counter, value);
}


/**
 * currentTimestamp generates a timestamp value.
 *        @return the current time in milliseconds.
 */

public final static long currentTimestamp()
{ 
   // Wall-clock milliseconds. The difference between two stamps can be negative if the system
   // clock is set back.
   return System.currentTimeMillis();
}


/**
 * internal decrement a counter in every set
 *        @param counter which is decremented.
 */

protected void decrement(int counter)
{ 
   // Calls decrement(set, counter) for each set, so a subclass override of that method applies
   // here too.
   for (int i=0; i < getSets(); i++)
      decrement(i, counter);
}


/**
 * internal decrement a counter in the indexed set
 *        @param set the index of the set.
 *        @param counter which is decremented.
 */

protected void decrement(int set, int counter)
{ 
   aCounters_[set][counter] -= 1;
}


/**
 * retrieve a counter from the current set.
 *        @param counter to be retrieved.
 *        @return counter.
 */

public final long getCounter( int counter)
{ 
   // Always reads set 0 (SET_CURRENT).
   return aCounters_[SET_CURRENT][counter];
}


/**
 * retrieve a counter from the indexed set.
 *        @param set the index of the set to be retrieved.
 *        @param counter to be retrieved.
 *        @return counter.
 */

public final long getCounter( int set, int counter)
{ 
   return aCounters_[set][counter];
}


/**
 * retrieves the number of counters per counter set.
 * 
 *        @return counter.
 */

public final int getCountersPerSet()
{ 
   return nCounters_;
}


/**
 * retrieve the name of this object.
 * 
 *        @return name.
 */

public final String getName()
{ 
   return name_;
}


/**
 * retrieves the number of counter sets.
 * 
 *        @return counter.
 */

public final int getSets()
{ 
   return nSets_;
}


/**
 * increment a counter in every set
 * 
 *        @param counter which is incremented.
 */

protected void increment(int counter)
{ 
   // Calls increment(set, counter) for each set, so a subclass override of that method applies
   // here too.
   for (int i=0; i < getSets(); i++)
      increment(i, counter);
}


/**
 * increment a counter in the indexed set
 * 
 *        @param set the index of the set.
 *        @param counter which is incremented.
 */

protected void increment(int set, int counter)
{ 
   aCounters_[set][counter] += 1;
}


/**
 * test if equal predicate
 * 
 *        @param set the index of the set to be compare.
 *        @param counter to be compared.
 *        @param value to be compared.
 */

protected final boolean isEqual(int set, int counter, long value)
{
   return ((this.getCounter(set, counter) == value) ? true : false);
}

/**
 * test if greater predicate
 * 
 *        @param set the index of the set to be compare.
 *        @param counter to be compared.
 *        @param value to be compared.
 */

protected final boolean isGreaterThan(int set, int counter, long value)
{
   return (this.getCounter(set, counter) > value ? true : false);
}

/**
 * test if less predicate
 * 
 *        @param set the index of the set to be compare.
 *        @param counter to be compared.
 *        @param value to be compared.
 */

protected final boolean isLessThan(int set, int counter, long value)
{
   return (this.getCounter(set, counter) < value ? true : false);
}

/**
 * reset all sets of counters used for this object.
 */

public void resetAllSets()
{ 
   for (int i=0; i < getSets(); i++)
      resetSet(i);
}


/**
 * reset the current set of counters used for this object.
 */

public void resetCurrentSet()
{ 
   resetSet(SET_CURRENT);
}


/**
 * reset the indexed set of counters used for this object.
 */

public void resetSet(int set)
{ 
   // Zeroes only the given set; other sets keep their values.
   for (int i=0; i < getCountersPerSet(); i++)
      aCounters_[set][i] = 0;
}


/**
 * set the indexed set of counter's statistic.
 * 
 *        @param set the index of the set.
 *        @param counter which is set.
 *        @param value which is set.
 */

protected final void setCounter(int set, int counter, long value)
{ 
   aCounters_[set][counter] = value;
}


/**
 * set the current set of counter's statistic.
 * 
 *        @param counter which is set.
 *        @param value which is set.
 */

protected final void setCounter(int counter, long value)
{ 
   // Always writes set 0 (SET_CURRENT).
   aCounters_[SET_CURRENT][counter] = value;
}


/**
 * internal subtract a 'value' from the named 'counter' for the indexed 'set'.
 *        @param set is the indexed set.
 *        @param counter is the counter to be decremented.
 *        @param value the value to be subtracted.
 */

protected void subtract(int set, int counter, long value)
{ 
   aCounters_[set][counter] -= value;
}


/**
 * internal subtract a 'value' from the indexed 'counter' for the sets of counter.
 *        @param counter is the counter to be decremented in every set.
 *        @param value the value to be subtracted.
 */

protected void subtract(int counter, long value)
{ 
   for (int i=0; i < getSets(); i++)
      subtract(i, counter, value);
}


/**
 * sum the indexed counter sets of statistics.
 * 
 *        @return sum.
 */

public long sum(int set)
{ 
   long sum = 0;
   // Adds every counter of the set. For example, counters 3, -1 and 4 give 6.
   for (int i=0; i < getCountersPerSet(); i++)
      sum += getCounter(set, i);
   return sum;
}


/**
 * create a string listing the object's internal state
 * 
 *        @return string.
 */

public String toString()
{ 
   // Shows only the name and dimensions, not any counter values.
   return getName() + "[sets=" + Integer.toString(getSets()) + ", counters=" + Integer.toString(getCountersPerSet()) + "]"; 
}


/**
 * create a string listing the indexed counter for all sets.
 * 
 *        @param counter whose value is listed.
 *        @return string.
 */

public String toString(int counter)
{ 
   // Lists this counter's value from each set in set order, joined by '#'. For example, values 5
   // and 12 give "5#12".
   String result = "";
   String sep = "";  // no separator before the first value
   String sep2 = "#";  // after first separate with a '#'
   for (int i=0; i < getSets(); i++) 
      result += (i==0 ? sep : sep2) + Long.toString(getCounter(i, counter)); 
   return result;
}


} // end IhsInstrumentation
