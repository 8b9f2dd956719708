package ibm.nways.analysis.dpCommon;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Information which defines or describes the required graph. 
 * <ul>
 * <br> GRAPH_RANGE_ALL.
 * <br> GRAPH_RANGE_MINUTES.
 * <br> GRAPH_RANGE_HOURS.
 * <br> GRAPH_RANGE_DAYS.
 * <br> GRAPH_RANGE_WEEKS.
 * <br> GRAPH_RANGE_MONTHS.
 * <br> GRAPH_RANGE_YEARS.
 * </ul>
 * <ul>
 * <br> GRAPH_TYPE_PLOT.
 * <br> GRAPH_TYPE_BAR.
 * <br> GRAPH_TYPE_STACKED_BAR.
 * <br> GRAPH_TYPE_PIE
 * <br> GRAPH_TYPE_100_PERCENT
 * </ul>
 */
public class GraphDefinition implements Serializable 
{

	public static final int GRAPH_RANGE_ALL = 0;
	public static final int GRAPH_RANGE_MINUTES = 1;
	public static final int GRAPH_RANGE_HOURS = 2;
	public static final int GRAPH_RANGE_DAYS = 3;
	public static final int GRAPH_RANGE_WEEKS = 4;
	public static final int GRAPH_RANGE_MONTHS = 5;
	public static final int GRAPH_RANGE_YEARS = 6;
	public static final int GRAPH_RANGE_POINTS = 7;

	public static final int GRAPH_FIRST_RANGE = GRAPH_RANGE_ALL;
	public static final int GRAPH_LAST_RANGE = GRAPH_RANGE_POINTS;


	public static final int PERIOD_ENDING_NOW = 0;

	/**
	 * The 60L keeps this constant and every product built from it in long arithmetic.
	 */
	public static final long MILLIS_IN_MINUTE = 60L * 1000;
	public static final long MILLIS_IN_HOUR = MILLIS_IN_MINUTE * 60;
	public static final long MILLIS_IN_DAY = MILLIS_IN_HOUR * 24;
	public static final long MILLIS_IN_WEEK = MILLIS_IN_DAY * 7;
	/**
	 * A year here is 364 days: 364 * 86,400,000 = 31,449,600,000 ms.
	 */
	public static final long MILLIS_IN_YEAR = MILLIS_IN_DAY * 364;

    /** 
     * Specifies the maximum number of series to be plotted on a graph. 
     */
    public static final int MAX_SERIES_SHOWN = 10;


	//
	// Constants for supported graph types
	//
	public static final int GRAPH_TYPE_PLOT = 0;
    public static final int GRAPH_TYPE_BAR = 9;
    public static final int GRAPH_TYPE_STACKED_BAR = 10;
    public static final int GRAPH_TYPE_PIE = 11;
    public static final int GRAPH_TYPE_100_PERCENT = -1;

	private String graphName;
	private int graphType = GRAPH_TYPE_PLOT;
	private long graphRangeNumber = 0;
	private int graphRangeUnits = GRAPH_RANGE_ALL;
	private long periodEndingNumber = 0;
	private int periodEndingUnits = PERIOD_ENDING_NOW;
	private Hashtable pollingObjects; // Key = Identifier, Object = GraphPollingObjectDefinition
	private String units;

/**
 * Construct GraphDefinition
 *
 * @param name Name of the graph.
 */
public GraphDefinition(String name) 
{

	graphName = name;
	// The table is never null after construction, so the other methods use it without checks.
	pollingObjects = new Hashtable();

}

/**
 * Adds a polling object to the graph definition
 * @param poll Polling object definition
 */
public void addPollingObject(GraphPollingObjectDefinition poll)
{
	// An existing entry with the same identifier is replaced, so each identifier appears once. A
	// null identifier or a null definition makes Hashtable throw NullPointerException.
	pollingObjects.put(poll.getIdentifier(), poll);
}

public boolean equals(Object o) {

    boolean eq = false;

    if (!(o instanceof GraphDefinition)) {
        return false;
    }
    GraphDefinition g = (GraphDefinition) o;

    // Equality depends only on the graph name. Type, range, units and polling objects are not
    // compared.
    if(g.getGraphName().equals(graphName)) {
        eq = true;
    }
    return eq;
}

public int hashCode() {
    return (graphName == null) ? 0 : graphName.hashCode();
}

private static long millisInMonths(long months) {
    Calendar cal = Calendar.getInstance();
    long now = cal.getTimeInMillis();
    cal.add(Calendar.MONTH, (int) -months);
    return now - cal.getTimeInMillis();
}


/**
 * Returns name of the graph results required in broad terms - i.e. "CPUuilization"
 * @return java.lang.String
 */
public java.lang.String getGraphName()
{
	return graphName;
}
public long getGraphRangeMillis() {
    long graphRangeMillis = 0;
    // Units without a case here, such as GRAPH_RANGE_ALL and GRAPH_RANGE_POINTS, give 0. For
    // example, 3 hours gives 3 * 3,600,000 = 10,800,000 ms.
    switch(graphRangeUnits) {

        case GRAPH_RANGE_MINUTES:
            graphRangeMillis = graphRangeNumber * MILLIS_IN_MINUTE;
            break;
        case GRAPH_RANGE_HOURS:
            graphRangeMillis = graphRangeNumber * MILLIS_IN_HOUR;
            break;
        case GRAPH_RANGE_DAYS:
            graphRangeMillis = graphRangeNumber * MILLIS_IN_DAY;
            break;
        case GRAPH_RANGE_WEEKS:
            graphRangeMillis = graphRangeNumber * MILLIS_IN_WEEK;
            break;
        case GRAPH_RANGE_MONTHS:
            graphRangeMillis = millisInMonths(graphRangeNumber);
            break;
        case GRAPH_RANGE_YEARS:
            graphRangeMillis = graphRangeNumber * MILLIS_IN_YEAR;
            break;
    
    }
    
    return graphRangeMillis;
    
    }
    
/**
 * Returns number of graph range units required 
 * @return long
 */
public long getGraphRangeNumber()
{
	return graphRangeNumber;
}
/**
 * Returns the requested graph range units.
 * @return int
 */
public int getGraphRangeUnits()
{
	return graphRangeUnits;
}
/**
 * Returns graph type
 * @return int
 */
public int getGraphType() {
    return graphType;
    }

/**
 * Returns length of time that graph period is ending at.  This may be now  or at some time
 * previously.  This is a length of time and must be converted into an actual time stamp by 
 * current time - length of time to be of use.
 * @return long
 */
public long getPeriodEndingMillis() {
    long periodEndingMillis = 0;
    // PERIOD_ENDING_NOW has the same value 0 as GRAPH_RANGE_ALL and has no case, so it gives 0,
    // meaning the period ends now. For example, 2 days gives 2 * 86,400,000 = 172,800,000 ms.
    switch(periodEndingUnits) {

        case GRAPH_RANGE_MINUTES:
            periodEndingMillis = periodEndingNumber * MILLIS_IN_MINUTE;
            break;
        case GRAPH_RANGE_HOURS:
            periodEndingMillis = periodEndingNumber * MILLIS_IN_HOUR;
            break;
        case GRAPH_RANGE_DAYS:
            periodEndingMillis = periodEndingNumber * MILLIS_IN_DAY;
            break;
        case GRAPH_RANGE_WEEKS:
            periodEndingMillis = periodEndingNumber * MILLIS_IN_WEEK;
            break;
        case GRAPH_RANGE_MONTHS:
            periodEndingMillis = millisInMonths(periodEndingNumber);
            break;
        case GRAPH_RANGE_YEARS:
            periodEndingMillis = periodEndingNumber * MILLIS_IN_YEAR;
            break;
    
    }
    
    return periodEndingMillis;
}
/**
 * Returns the units expressing period ending
 * @return int
 */
public int getPeriodEndingUnits() {
    return periodEndingUnits;
}
/**
 * Returns Vector of polling object identifiers, or null if there are none
 * @return java.util.Vector
 */
public java.util.Vector getPollingIdentifiers()
{
	Vector identifiers = new Vector();
	Enumeration keyEnum = pollingObjects.keys();
	while ((keyEnum != null) && keyEnum.hasMoreElements())
	{
		java.lang.Object key = keyEnum.nextElement();
		identifiers.addElement(key);
	}
	// An empty result is returned as null, not as an empty Vector, so callers must check for null.
	// The order follows Hashtable enumeration and is not fixed.
	if (identifiers.size() == 0)
		identifiers = null;
	return identifiers;
}

/**
 * Returns Hashtable of polling object definitions
 * @return java.util.Hashtable
 */
public java.util.Hashtable getPollingObjects()
{
	// This is the internal table itself, so changes the caller makes alter this definition.
	return pollingObjects;
}

/**
 * Returns units of the graphed data - i.e. "bps"
 * @return java.lang.String
 */
public java.lang.String getUnits()
{
	return units;
}
/**
 * Sets the graph range to be displayed
 * @param range value for range.  This may be an absolute value, if the unit is 
 * minutes, hours, days etc, or a number of points, if the unit is points.
 * @param units >= GRAPH_FIRST_RANGE && <= GRAPH_LAST_RANGE
 */
public void setGraphRange(long range, int units) {
    // Units outside the range are ignored without any error, and both the number and the units
    // keep their previous values.
    if(units >= GRAPH_FIRST_RANGE && units <= GRAPH_LAST_RANGE) {
        graphRangeUnits = units;
        graphRangeNumber = range;
    }
}
/**
 * Sets graph type
 * @param t graph type
 */
public void setGraphType(int t) {
    // Any int is stored, and the value is not checked against the GRAPH_TYPE constants.
    graphType = t;
    }

/**
 * Sets the period ending time as a number of units prior to "now" 
 * @param ending value for period ending
 * @param units >= GRAPH_FIRST_RANGE && <= GRAPH_LAST_RANGE
 */
public void setPeriodEnding(long ending, int units) {
    // Units outside the range are rejected without any error, as in setGraphRange.
    if(units >= GRAPH_FIRST_RANGE && units <= GRAPH_LAST_RANGE) {
        periodEndingUnits = units;
        periodEndingNumber = ending;
    }    
}

/**
 * Sets units of the graphed data - i.e. "%"
 * @param units java.lang.String
 */
public void setUnits(java.lang.String units)
{
	this.units = units;
}
/** 
   * Get the GraphDefinition as a String
   * @return String
   */
    public String toString() {
    
    StringBuffer sb = new StringBuffer("Graph Definition:");
    sb.append("\n Graph Type = " + graphType);
    sb.append("\n Polling Objects = " + pollingObjects);
    return sb.toString();

    }
}
