package ibm.nways.analysis.dpCommon;

import ibm.nways.jdm.I18NString;
import ibm.nways.jdm.I18NStringTranslated;
import ibm.nways.jdm.StatusType;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.Vector;

/**
 * PerformanceEvent - Contains the event infomation, including the name, time, type, and
 * cause.
 *
 * PerformanceEvent class represents the performance event information.
 *
 * The performance event includes the event name, time, type, and cause for the event.
 * 
 */
public class PerformanceEvent
    extends PollingObjectInstance
    implements Serializable, DpResourceState
{

    public static ResourceBundle adminRB = ResourceBundle.getBundle("ibm.nways.analysis.dpManager.Admin.AdminResources");

    /**
     * Event causes that can be set on a performance event.
     * @see #getCause
     * @see #setCause
     */
    public static final int ARMED = 0x1;

    public static final int REARMED = 0x2;

    public static final int REALTIME = 0x4;

    public static final int CLEARED = 0x8;

    public static final int UNMANAGED = 0x10;

    // new types for consolidation event
    public static final int RESOURCE_EVENT  = 0x20;

    public static final int POLLING_EVENT = 0x40;

    // event status string
    public final static String ARMED_S = adminRB.getString("s_ARMED");

    public final static String REARMED_S = adminRB.getString("s_REARMED");

    public final static String REALTIME_S = adminRB.getString("s_REALTIME");

    public final static String CLEARED_S = adminRB.getString("s_CLEARED");
    
    public final static String UNMANAGED_S = adminRB.getString("s_UNMANAGED");

    public final static String RESOURCE_EVENT_S = adminRB.getString("s_RESOURCE_EVENT");

    public final static String POLLING_EVENT_S  = adminRB.getString("s_POLLING_EVENT");


    /**
     * Event cause of the event this object represents.
     */
    private int eventCause;

    /**
     * Time this event was last updated as ms from Unix Epoch
     * @see #getEventTime
     */
    private long eventTime;

    /**
     * Event type of the event this object represents.
     */
    private int eventType;

    /**
     * Constructs the resource event object.
     *
     * @param eventTime the time was happen of the event.
     */
    public PerformanceEvent(int cause, String host, String name, long eventTime)
    {
        // The name becomes the definition identifier; community stays null and no history is set.
        super(host, null, name);
        eventType = RESOURCE_EVENT;
        eventCause = cause;
        this.eventTime = eventTime;
    }

    /**
     * Constructs the polling event object.
     *
     * @param eventTime the time was happen of the event.
     */
    public PerformanceEvent(int cause, String host, String podID, Vector dataPoints, long instance, long eventTime)
    {
        // dataPoints becomes the history, and instance becomes the index that equals compares.
        super(host, podID, dataPoints, instance);
        eventCause = cause;
        this.eventTime = eventTime;
        eventType = POLLING_EVENT;
    }

    /**
     * Only the cause changes; the event time keeps its last value.
     */
    public void clear()
    {
        this.eventCause = CLEARED;
    }

    /**
     * Return true if the specified object equals this PerformanceEvent.
     *
     */
    public boolean equals(Object o)
    {
        // A plain PollingObjectInstance with the same index compares equal; cause, time and type
        // are checked only when both sides are PerformanceEvents.
        boolean equal = false;

        if (o instanceof PollingObjectInstance) {
            equal = equalsPollingObjectInstance((PollingObjectInstance)o);
        }

        if (o instanceof PerformanceEvent && equal) {
            PerformanceEvent other = (PerformanceEvent)o;

            if (eventCause != other.eventCause) {
                equal = false;
            }

            if (eventTime != other.eventTime) {
                equal = false;
            }

            if (eventType != other.eventType) {
                equal = false;
            }
        }
        return equal;
    }

    public boolean equalsPollingObjectInstance(PollingObjectInstance o)
    {
        return super.equals(o);
    }

    /**
     * Gets the event cause of the object.
     */
    public int getCause()
    {
        return eventCause;
    }

    /**
     * Gets the data point for this event object.
     */
    public DataPoint getDataPoint()
    {
        // Only the first history element is used.
        DataPoint result = null;
        Vector v = this.getHistory();
        if (v != null) {
            result = (DataPoint)v.elementAt(0);
        }
        return result;
    }

    /**
     * Gets the name of the polling object and the instance. This is short form
     * of getName().
     */
    public String getEventName()
    {
        // Unlike getName, this has neither the host nor the data point key.
        return super.getIdentifier();
    }

    /**
     * Gets the time this event was last updated.
     */
    public long getEventTime()
    {
        return eventTime;
    }

    /**
     * Gets event type.
     */
    public int getEventType()
    {
        return eventType;
    }
    /**
     * Explanation for why this event was received.
     * <p>
     * The explanation for why this event was received: the event time, the
     * event name and a message for the current cause of the event.
     *
     */
    public I18NString getExplanation()
    {
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG);
        df.setTimeZone(TimeZone.getDefault()); // use the default time zone
        Date timestamp = new Date();

        // An eventTime of 0 means unset and is shown as the current time.
        if (this.eventTime != 0) {
            timestamp = new Date(eventTime);
        }

        String explanation = df.format(timestamp) + " " + getName().getTranslation() + ": ";

        // REALTIME, RESOURCE_EVENT and POLLING_EVENT causes get the default message.
        switch (eventCause) {
        case ARMED:
            explanation = explanation.concat(adminRB.getString("s_StatusArmedMessage"));
            break;
        case CLEARED:
        case REARMED:
            explanation = explanation.concat(adminRB.getString("s_StatusNormalMessage"));
            break;
        case UNMANAGED:
            explanation = explanation.concat(adminRB.getString("s_StatusUnmanagedMessage"));
            break;
        default:
            explanation = explanation.concat(adminRB.getString("s_StatusDefaultMessage"));
            break;
        }
        return new I18NStringTranslated(explanation);
    }

    /**
     * Gets the name of the polling object.
     * Retrieves the resource name.
     *
     */
    public I18NString getName()
    {
        //Get the name of the event.
        //Name looks like: <hostname>.<polling object>.<polling object key>
        StringBuffer name = new StringBuffer(String.valueOf(getHostname()));
        // Example: host "r1", identifier "cpu" and a first data point with ID "2" give "r1.cpu.2".
        // A null hostname prints as "null"; a null or empty key is left off.
        name.append(".").append(getIdentifier());
        Vector v = getHistory();

        if (v != null && v.size() > 0) {
            String key = null;
            key = ((DataPoint)v.elementAt(0)).getID();
            if (key != null && key.length() > 0){
                name.append(".").append(key);
            }
        }      
        return new I18NStringTranslated(name.toString());
    }

    /**
     * Status Type maps the event cause to the status type
     * @return Status Type corresponding to the cause, or UNKNOWN.
     */
    public StatusType getStatusType()
    {
        // Causes without a case, such as REALTIME, stay UNKNOWN.
        StatusType status = StatusType.UNKNOWN;
        switch (eventCause) {
        case ARMED:
            status = StatusType.CRITICAL;
            break;
        case CLEARED:
        case REARMED:
            status = StatusType.NORMAL;
            break;
        case UNMANAGED:
            status = StatusType.UNMANAGED;
            break;
        }
        return status;
    }

    /**
     * Sets the event cause of the object.
     */
    public void setCause(int cName)
    {
        eventCause = cName;
    }

    /**
     * Converts an event status string to its int value, or -1.
     */

    public static int toInt(String status)
    {
        // Compares against the localized strings; unmatched input returns -1. A null argument
        // throws.
        int result = -1;
        if (status.equals(ARMED_S)) {
            result = ARMED;
        }
        else if (status.equals(REARMED_S)) {
            result = REARMED;
        }
        else if (status.equals(REALTIME_S)) {
            result = REALTIME;
        }
        else if (status.equals(CLEARED_S)) {
            result = CLEARED;
        }
        else if (status.equals(UNMANAGED_S)) {
            result = UNMANAGED;
        }
        else if (status.equals(RESOURCE_EVENT_S)) {
            result = RESOURCE_EVENT;
        }
        else if (status.equals(POLLING_EVENT_S)) {
            result = POLLING_EVENT;
        }

        return result;
    }

    /**
     * Using to toLineString for the log.
     */
    public String toLineString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("name : ");
        buf.append(super.getIdentifier());
        buf.append(" cause : ");
        buf.append(toString(eventCause));
        buf.append(" hostname : ");
        buf.append(super.getHostname());
        buf.append(" time = ");
        buf.append(new Date(eventTime));
        buf.append("\n");
        return buf.toString();
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("Type: ");
        // eventType and eventCause both go through the static toString(int), which handles types
        // and causes alike.
        buf.append(toString(eventType));
        buf.append("\nCause: ");
        buf.append(toString(eventCause));
        buf.append("\nTime: ");
        Date d = new Date(eventTime);
        buf.append("\n" + d);
        buf.append("\n" + super.toString());
        return buf.toString();
    }

    /**
     * Convert event cause to a string.
     *
     * @param The event as an int. See defined
     * causes.
     */
    public static String toString(int cause)
    {
        switch (cause) {
        case ARMED:
            return ARMED_S;
        case CLEARED:
            return CLEARED_S;
        case REARMED:
            return REARMED_S;
        case REALTIME:
            return REALTIME_S;
        case RESOURCE_EVENT:
            return RESOURCE_EVENT_S;
        case POLLING_EVENT:
            return POLLING_EVENT_S;
        case UNMANAGED:
            return UNMANAGED_S;
        // Unknown values give fixed, unlocalized text rather than null.
        default:
            return "INVALID CAUSE";
        }
    }
}
