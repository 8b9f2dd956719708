package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.tecevent.IhsTECEventTime;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
    Time limits for event filter control panel.  Object used by
    filter panel to perform time limit operations.

 */

public class IhsTimeLimits
{
    private static final String CLASS_NAME = "IhsTimeLimits";

    private static final String RASconstructor1 = CLASS_NAME
                                                        + ":IhsTimeLimits(aSettings)";

    /**
     * All three limits are in seconds and are fixed when the object is built. Later settings
     * changes need a new instance.
     */
    private long       searchTime_;
    private long     openTime_;
    private long     closedTime_;

    //----------------------------------------------------------------------
    public IhsTimeLimits(IhsEVSettings aSettings)
    {
        searchTime_ = convertToSeconds(aSettings.getLimitSearchTime(),
            aSettings.getLimitSearchInterval());
        openTime_ = convertToSeconds(aSettings.getLimitOpenTime(),
            aSettings.getLimitOpenInterval());
        closedTime_ = convertToSeconds(aSettings.getLimitClosedTime(),
            aSettings.getLimitClosedInterval());

        if (IhsRAS.traceOn(16, 16))
        {
            IhsRAS.methodEntryExit(RASconstructor1,IhsRAS.toString(searchTime_),
            IhsRAS.toString(openTime_),IhsRAS.toString(closedTime_));
        }
    }

    //----------------------------------------------------------------------
    /**
       Converts an interval to total seconds of time.

       @param  aInt           Number of intervals.
       @param  aString        Interval (MINUTE, DAY, WEEK, otherwise months).

       @return Total seconds of time.
    */
    private final long convertToSeconds(long aInt, String aString)
    {
        // The interval name is compared case-sensitively. A null interval throws
        // NullPointerException.
        long rtnValue = 0;

        // Convert time limit based on interval.

        if (aString.equals("MINUTE"))
        {
            rtnValue = IhsTECEventTime.convertMinutesToSeconds(aInt);
        }
        else if (aString.equals("DAY"))
        {
            rtnValue = IhsTECEventTime.convertDaysToSeconds(aInt);
        }
        else if (aString.equals("WEEK"))
        {
            rtnValue = IhsTECEventTime.convertWeeksToSeconds(aInt);
        }
        else    // months
        {
            // Any interval name other than MINUTE, DAY or WEEK, including an unexpected one, is
            // converted as months.
            rtnValue = IhsTECEventTime.convertMonthsToSeconds(aInt);
        }

        return rtnValue;
    }

    //----------------------------------------------------------------------
    /**
       @return Time limit for closed events in seconds.
    */
    public final long getClosedTime()
    {
        return closedTime_;
    }

    //----------------------------------------------------------------------
    /**
       @return Time limit for open events in seconds.
    */
    public final long getOpenTime()
    {
        return openTime_;
    }

    //----------------------------------------------------------------------
    /**
       @return Time limit for search in seconds.
    */
    public final long getSearchTime()
    {
        return searchTime_;
    }

    //----------------------------------------------------------------------
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("[");
        buf.append("searchTime=").append(searchTime_);
        buf.append("  openTime=").append(openTime_);
        buf.append("  closedTime=").append(closedTime_);
        buf.append("]");

        return ((new String(buf)));
    }
}
