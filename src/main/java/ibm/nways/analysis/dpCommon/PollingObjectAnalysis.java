/*
 * A serializable record of statistics for one polled identifier and instance, holding the weekday
 * and overall mean, standard deviation, count and extremes with their times, plus a threshold.
 * High marks start at -Float.MAX_VALUE and low marks at Float.MAX_VALUE, so every finite value
 * lies between them.
 */
package ibm.nways.analysis.dpCommon;

import java.io.Serializable;

public class PollingObjectAnalysis
    implements Serializable
{

    public String identifier;

    public String instanceId;

    public float weekdayMean;

    public float overallMean;

    public float weekdaySd;

    public float overallSd;

    public int weekdayN;

    public int overallN;

    // overall max
    public float overallHighWaterMark = -Float.MAX_VALUE;

    public long overallHighWaterTime;

    // overall min
    public float overallLowWaterMark = Float.MAX_VALUE;

    public long overallLowWaterTime;

    // weekday max
    public float weekdayHighWaterMark = -Float.MAX_VALUE;

    public long weekdayHighWaterTime;

    // weekday min
    public float weekdayLowWaterMark = Float.MAX_VALUE;

    public long weekdayLowWaterTime;

    public float thresholdValue;

    public String thresholdOperator;

    public String armOp;

}
