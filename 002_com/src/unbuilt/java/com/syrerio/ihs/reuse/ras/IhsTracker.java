package com.syrerio.ihs.reuse.ras;

/**
 * A very simple but fast counter class that provides a structure for comparing two points in two
 * sets and provides summary values over all sets.
 * Does no error checking, so only add if you know what you need to do.
 */
public class IhsTracker extends IhsInstrumentation {
private static final String COPYRIGHT = ""
 + "Licensed Materials-Property of Example Corp" + "\n"
 + "5697-ENV" + "\n"
 + "(c)Example Corp. 1997,2002" + "\n"
 + "All rights reserved";
/**
 * The class name.
 */
private static final String CLASS_NAME = "IhsTracker";
/**
 * The first data set when being compared or copied.
 */
public static final int FIRST = 0;
/**
 * The last data set when being compared or copied.
 */
public static final int LAST = 1;
/**
 * The previous data set when being compared or copied.
 */
public static final int PREVIOUS = 2;
/**
 * The minimum data set (by value) when being compared or copied.
 */
public static final int MIN = 3;
/**
 * The maximum data set (by value) when being compared or copied.
 */
public static final int MAX = 4;
/**
 * The total number of counter data sets required for the IHS Tracker.
 */
private static final int TOTAL_SETS = 5;
/**
 * The counter data element that holds the value being used.
 */
private static final int VALUE = 0;
/**
 * The counter data element that holds the timestamp for when the element was updated
 */
private static final int TIMESTAMP = 1;
/**
 * The counter data element that holds the number of uses for the element.
 */
private static final int USE = 2;
/**
 * The total number of counter data elements in each counter data set.
 */
private static final int TOTAL_CTR = 3;
/**
 * The total number of uses associated with this tracker.
 * Accessible through {@link #getUsage getUsage()}.
 */
private int sumUses_ = 0;
/**
 * The sum of all VALUE counter data elements in the data sets.
 * Accessible through {@link #getSum getSum()}.
 */
private long sumValue_ = 0;
/**
 * Constructor.
 * Does nothing but pass on parameters to the superclass.  The derived class may have more
 * constructors as necessary.
 * @param name Passed to superclass constructor.
 */
public IhsTracker(String name) {
  // Builds a grid of TOTAL_SETS data sets with TOTAL_CTR elements each. FIRST through MAX must
  // stay below 5, and VALUE through USE must stay below 3.
  super(TOTAL_SETS, TOTAL_CTR, name);
}
/**
 * Copies the contents of one data set to another data set.
 * @param setSrc The source set to be copied.
 * @param setDest The destination set to be overwritten with the source set's data.
 */
private final synchronized
IhsTracker copySet(int setSrc, int setDest) {
  // Copy the data from the source to the destination data sets
  setCounter(setDest, VALUE,     getCounter(setSrc, VALUE));
  setCounter(setDest, TIMESTAMP, getCounter(setSrc, TIMESTAMP));
  setCounter(setDest, USE,       getCounter(setSrc, USE));

  return this;
} // copySet()
/**
 * Provides the average of all uses.
 * @return The sum of the values divided by the number of uses.
 */
public final synchronized
double getAverage() {
  // With no uses this returns 0 instead of dividing by zero. For example, a sum of 30 over 4 uses
  // gives 7.5.
  return (getUsage() == 0) ? 0 : (double) getSum() / getUsage();
} // getAverage()
/**
 * Convenience method to return the difference of the same element between two data sets.
 * @param setOne One data set.
 * @param setTwo The other data set.
 * @return The setOne element value minus the setTwo element value.
 */
public final synchronized
long getDeltaTimestamp(int setOne, int setTwo) {
// The result is in whatever unit currentTimestamp() records, and it is negative when setOne holds
// the earlier timestamp.
return getCounter(setOne, TIMESTAMP) - getCounter(setTwo, TIMESTAMP);
} // getDeltaTimestamp()
/**
 * Convenience method to return the difference of the same element between two data sets.
 * @param setOne One data set.
 * @param setTwo The other data set.
 * @return The setOne element value minus the setTwo element value.
 */
public final synchronized
long getDeltaUse(int setOne, int setTwo) {
  // FIRST always stores a USE of 1 and LAST stores the running count, so getDeltaUse(LAST, FIRST)
  // after 5 uses is 4.
  return getCounter(setOne, USE) - getCounter(setTwo, USE);
} // getDeltaUse()
/**
 * Convenience method to return the difference of the same element between two data sets.
 * @param setOne One data set.
 * @param setTwo The other data set.
 * @return The setOne element value minus the setTwo element value.
 */
public final synchronized
long getDeltaValue(int setOne, int setTwo) {
  // For example, getDeltaValue(LAST, PREVIOUS) after uses of 12 and then 15 gives 3.
  return getCounter(setOne, VALUE) - getCounter(setTwo, VALUE);
} // getDeltaValue()
/**
 * Accessor method returning sum of the VALUE element.
 * @return The sum of only the VALUE element of the counter data sets.
 */
public final
long getSum() {
  return sumValue_;
} // getSum()
/**
 * Convenience method for getting the TIMESTAMP element value for a given set.
 * @return The TIMESTAMP element value for the set.
 * @param whichSet The set that you want the TIMESTAMP element value from.
 */
public final
long getTimestamp(int whichSet) {
  return getCounter(whichSet, TIMESTAMP);
} // getTimestamp()
/**
 * Convenience method for returning the total uses.
 * @return The uses.
 */
public final
long getUsage() {
return sumUses_;
} // getUsage()
/**
 * Convenience method for getting the USE element value for a given set.
 * @return The USE element value for the set.
 * @param whichSet The set that you want the USE element value from.
 */
public final
long getUse(int whichSet) {
  return getCounter(whichSet, USE);
} // getUse()
/**
 * Convenience method for getting the VALUE element value for a given set.
 * @return The VALUE element value for the set.
 * @param whichSet The set that you want the VALUE element value from.
 */
public final
long getValue(int whichSet) {
  return getCounter(whichSet, VALUE);
} // getValue()
/**
 * Initializes the tracker to see a new data set.
 */
public final synchronized
void reset() {
  // Initialize some basic data
  sumValue_ = 0;
  // Zeroing sumUses_ matters: use() tests getUsage() == 0 to decide whether to re-seed FIRST, MIN
  // and MAX on the next call.
  sumUses_  = 0;
  // Reset all of the base counter data sets
  resetAllSets();
} // reset()
/**
 * Sets a set's data elements.
 * @param whichSet The set to set.
 * @param value The value to assign to the VALUE counter data element.
 * @param timestamp The timestamp to assign to the TIMESTAMP counter data element.
 * @param use The use to assign to the USE counter data element.
 */
private final synchronized
IhsTracker setSet(int whichSet, long value, long timestamp, long use) {
  // Assign the values to the data set
  setCounter(whichSet, VALUE,     value);
  setCounter(whichSet, TIMESTAMP, timestamp);
  setCounter(whichSet, USE,       use);

  return this;
} // setSet()
/**
 * Beautify for human consumption.
 * @return Human-readable representation of the IHS Tracker.
 */
public
String toString() {
  // The last= delta is the time since the prior use, and prev= shows the same gap negated. The
  // first= delta is always 0, and min= and max= show the time since the first use.
  return getName()
   + "[uses="  + Long.toString(getUsage())
   + ", sum="  + Long.toString(getSum())
   + ", avg="  + Double.toString(getAverage())
   + ", first=" + toString(FIRST, FIRST)
   + ", last="  + toString(LAST, PREVIOUS)
   + ", prev="  + toString(PREVIOUS, LAST)
   + ", min="   + toString(MIN, FIRST)
   + ", max="   + toString(MAX, FIRST)
   + "]";
} // toString()
/**
 * Converts a Set contents into a String.
 * @param whichSet The set that you want converted into a String.
 * @param deltaSet The set that is being differenced with to deduce the delta time.
 * @return Human-readable representation of a specific set.
 */
public final synchronized
String toString(int whichSet, int deltaSet) {
  return Long.toString(getCounter(whichSet, VALUE))
       + "#" + Long.toString(getCounter(whichSet, USE))
       + "@" + Long.toString(getCounter(whichSet, TIMESTAMP))
       + "(" + Long.toString(getDeltaTimestamp(whichSet, deltaSet)) + ")";
} // toString()
/**
 * Usage in the form of tracker.use(value).
 * Marks the tracker a used once more.
 * @param value Data parameter involved in the metrics.
 */
public final synchronized
void use(long value) {
// One timestamp serves every set written in this call. The first-use test reads the count before
// it is incremented, and LAST is copied into PREVIOUS before being overwritten, so PREVIOUS holds
// the prior call's sample.
long now = currentTimestamp();
  // if this is the first use...
  if (getUsage() == 0) {
    // Set the FIRST pos data from data parameter
    // and above.
    setSet(FIRST, value, now, 1);
    // Copy tracker's FIRST to it's MIN and MAX
    copySet(FIRST, MIN);
    // MIN and MAX start out as the first sample, so the comparisons below always have a real value
    // to test against.
    copySet(FIRST, MAX);
  } // getUsage()==0
  // Increment the uses
  sumUses_++;
  // Increment the sum with the data parameter
  sumValue_ += value;
  // Copy the LAST of the tracker to the PREV of the tracker
  copySet(LAST, PREVIOUS);
  // Set the tracker's LAST from the given value
  setSet(LAST, value, now, getUsage());
  // LAST's USE element holds the running count, for example 3 on the third call. MIN and MAX take
  // a copy of LAST only when the comparison against their VALUE holds.
  if (isGreaterThan(MIN, VALUE, value))
    // Copy the tracker's LAST as MIN
    copySet(LAST, MIN);
  if (isLessThan(MAX, VALUE, value))
    // Copy the tracker's LAST as MAX
    copySet(LAST, MAX);
} // use()
} // class IhsTracker
