package com.syrerio.ihs.reuse.ras;

/**
 *  A counter class which offers 3 statistics:
 *  current, cumulative, total 
 */
 
public class IhsCounters extends IhsInstrumentation
{
private final static String COPYRIGHT =
   "Licensed Materials-Property Example Vendor\n"+
   "5697-GEM\n"+
   "(c)Example Vendor 1997,2001\n"+
   "All rights reserved";

private final static String CLASS_NAME = "IhsCounters";


/**
*  The current statistic is the #entries minus #leaves, for 'current' requests with multiple paths.
*  The cumulative statistic is the #entries + #leaves.
*  The total statistic is not bound to entries and leaves and can produce any values.
*/

public final static int CURRENT = 0;
public final static int CUMULATIVE = 1;
public final static int TOTAL = 2;


/**
 * IhsCounters constructor establishes the number of counters in a counter set.
 *        @param nCounters the number of possible counters in a counter set.
 */
 
public IhsCounters(int nCounters, String name) {  
   // Two sets are allocated, indexed CURRENT and CUMULATIVE, each holding nCounters counters.
   super(2, nCounters, name);
}


/**
 * decrement a counter in the 'current' instrumentation
 *        @param counter the name of the counter to be decremented.
 */

public final void decrement(int counter)
{ 
   // The base class decrements this counter in every set, so both sets change together.
   super.decrement(counter);
}


/**
 * increment a counter in the 'current' instrumentation
 *        @param counter the name of the counter to be incremented.
 */

public final void increment(int counter)
{ 
   // The base class increments this counter in every set, so both sets change together.
   super.increment(counter);
}


/**
 * cur and cum are the sums of all counters in set CURRENT and set CUMULATIVE.
 */
public final String toString() {
   // IhsInstrumentation.toString returns the base name, sets and counters
   return super.toString() + " cur=" + Long.toString(sum(CURRENT)) + " cum=" + Long.toString(sum(CUMULATIVE));
}

}
