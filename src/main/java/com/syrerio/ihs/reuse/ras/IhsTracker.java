package com.syrerio.ihs.reuse.ras;

/**
 *  A counter class which offers tracking 5 statistics:
 *  first, last, previous, min, max and the #uses & sum of useful value. 
 *  Whenever a 'use(value)' message is received, the last stat is copied to 
 *  previous and the last stat takes the received value. The received value is
 *  also added into the sum, and potentially replaces the min or max stat.
 *  Timestamp and #uses are updated upon every received message.
 */
 
public class IhsTracker extends IhsInstrumentation
{
private final static String COPYRIGHT =
   "Licensed Materials-Property Example Vendor\n"+
   "5697-GEM\n"+
   "(c)Example Vendor 1997,2001\n"+
   "All rights reserved";

private final static String CLASS_NAME = "IhsTracker";


/**
*  The first statistic is the first use, for 'current' requests with multiple paths.
*  The last statistic is the most recent use, for 'current' requests with multiple paths.
*  The previous statistic is the 2nd most recent use, for 'current' requests with multiple paths. 
*  The min statistic is the lowest value received.  
*  The max statistic is the highest value received.  
*/

public final static int FIRST = 0;
public final static int LAST = 1;
public final static int PREVIOUS = 2;
public final static int MIN = 3;
public final static int MAX = 4;


/**
 * One set per statistic, indexed FIRST through MAX. Each set holds the VALUE, TIMESTAMP and USE
 * counters.
 */
private final static int  TOTAL_SETS = 5;


/**
*  Counter indices within a set.
*/

private final static int   VALUE = 0;
private final static int   TIMESTAMP = 1;
private final static int   USE = 2;
/**
 * Number of counters per set.
 */
private final static int   TOTAL_CTR = 3;


/**
*  Data fields to maintain sum and average.
*/

private int sumUses_ = 0;
/**
 * Running totals over all use calls since construction or the last reset. By contrast, a set's USE
 * counter holds the use number at the moment that set was written.
 */
private long sumValue_ = 0;


/**
 * IhsTracker constructor establishes the sets of value, timestamp and use counters.
 *        @param name the name of this tracker.
 */
 
public IhsTracker(String name)
{  
   super(TOTAL_SETS, TOTAL_CTR, name);
}


/**
 * internal copy the data into set 'toCounter' from set 'fromCounter'.
 *        @param fromCounter is the set of counters to be copied.
 *        @param toCounter is the set of counters to be overwritten.
 */

private final synchronized IhsTracker copySet( int fromCounter, int toCounter)
{ 
   // Copies all three counters, so the target keeps value, time and use number together.
   setCounter(toCounter, VALUE, getCounter(fromCounter, VALUE));
   setCounter(toCounter, TIMESTAMP, getCounter(fromCounter, TIMESTAMP));
   setCounter(toCounter, USE, getCounter(fromCounter, USE));
   return this;
}


/**
 * generate the object's average
 * 
 *        @return average.
 */

public final synchronized double getAverage()
{
   // Returns 0.0 before the first use. For example, uses of 10 and 20 give 15.0.
   return (getUsage() == 0 ? 0.0 : (double) getSum() / getUsage());
}


/**
 * generate the change in timestamp between indexed 'counter' and the previous counter.
 * 
 *        @param counter for which the value is generated.
 *        @param prevcounter for which the value is generated.
 *        @return change in timestamp.
 */

public final synchronized long getDeltaTimestamp( int counter, int prevcounter)
{
   // Positive when counter's set was written after prevcounter's. For example, last at 5000 and
   // previous at 4200 give 800.
   return getCounter(counter, TIMESTAMP) - getCounter(prevcounter, TIMESTAMP); 
}


/**
 * generate the change in uses between indexed 'counter' and the previous counter.
 * 
 *        @param counter for which the value is generated.
 *        @param prevcounter for which the value is generated.
 *        @return change in uses.
 */

public final synchronized long getDeltaUse( int counter, int prevcounter)
{
   return getCounter(counter, USE) - getCounter(prevcounter, USE); 
}


/**
 * generate the change in value between indexed 'counter' and the previous counter.
 * 
 *        @param counter for which the value is generated.
 *        @param prevcounter for which the value is generated.
 *        @return change in value.
 */

public final synchronized long getDeltaValue( int counter, int prevcounter)
{
   return getCounter(counter, VALUE) - getCounter(prevcounter, VALUE); 
}


/**
 * retrieve the sum of all values used in this object.
 * 
 *        @return the sum of values.
 */

public final long getSum()
{ 
   return sumValue_;
}


/**
 * retrieve the timestamp of the indexed set.
 * 
 *        @return the set's timestamp.
 */

public final long getTimestamp( int counter)
{ 
   return getCounter(counter, TIMESTAMP);
}


/**
 * retrieve the number of uses of this object.
 * 
 *        @return the number of uses.
 */

public final long getUsage()
{ 
   return sumUses_;
}


/**
 * retrieve the use count of the indexed set.
 * 
 *        @return the set's use count.
 */

public final long getUse(int counter)
{ 
   return getCounter(counter, USE);
}


/**
 * retrieve the value of the indexed set.
 * 
 *        @return the set's value.
 */

public final long getValue(int counter)
{ 
   return getCounter(counter, VALUE);
}


/**
 * reset counter to initial
 */

public final synchronized void reset()
{ 
   // Clears the totals as well as every set, so the next use is treated as a first use.
   sumValue_ = 0;
   sumUses_ = 0;
   resetAllSets();
}


/**
 * set the value, timestamp and use information
 * 
 *        @param counter which is set.
 *        @param value the value of interest.
 *        @param timestamp the time value was received.
 *        @param usage # of uses.
 */

private final synchronized IhsTracker setSet(int counter, long value, long timestamp, long usage)
{ 
   setCounter(counter, VALUE, value); 
   setCounter(counter, TIMESTAMP, timestamp); 
   setCounter(counter, USE, usage);
   return this;
}


/**
 * create a string listing the object's internal state
 * 
 *        @return string.
 */

public String toString()
{ 
   // Each set is shown as value#use@timestamp(delta). last is measured against previous, previous
   // against last, and first, min and max against first.
   return getName() + "[uses=" + Long.toString(getUsage()) + ", sum=" + Long.toString(getSum()) + ", avg=" + Double.toString(getAverage()) + ", first=" + toString(FIRST,FIRST) + ", last=" + toString(LAST,PREVIOUS) + ", prev=" + toString(PREVIOUS,LAST) + ", min=" + toString(MIN,FIRST) + ", max=" + toString(MAX,FIRST) +  "]"; 
}


/**
 * create a string listing the indexed set.
 * 
 *        @param set index of the set whose internal state is listed.
 *        @param prevset index of the previous set whose internal state is listed.
 *        @return string.
 */

public final synchronized String toString(int set, int prevset)
{ 
   String result = Long.toString(getCounter(set, VALUE)) + "#" +  // value
                   Long.toString(getCounter(set, USE)) + "@" +   // times used
                   Long.toString(getCounter(set, TIMESTAMP)) + "(" + 
                   Long.toString(getDeltaTimestamp(set, prevset)) + ")";
   return result;
}


/**
 * use the counter
 */

public final synchronized void use( long value )
{
   // One timestamp serves the whole update, so on the first call FIRST, MIN, MAX and LAST all
   // share it.
   long now = IhsInstrumentation.currentTimestamp();

   // The first call seeds MIN and MAX from this value, so the comparisons below start from a real
   // value and not from 0.
   if (getUsage() == 0) {
      // never used before, initialize
      setSet(FIRST, value, now, 1);
      copySet(FIRST, MIN);
      copySet(FIRST, MAX);
   }

   // find current set, shift previous sets
   sumUses_++;
   sumValue_ += value;

   // PREVIOUS must take the old LAST before LAST is overwritten. On the first call it receives the
   // still-zeroed LAST.
   copySet(LAST, PREVIOUS);
   setSet(LAST, value, now, getUsage());

   // Strict comparisons keep the earlier set on ties. For example, values 5, 3, 3 leave MIN with
   // use 2.
   if (isGreaterThan(MIN, VALUE, value))  // new min ?
      copySet(LAST, MIN);
   if (isLessThan(MAX, VALUE, value))  // new max ?
      copySet(LAST, MAX);
}


} // end IhsTracker
