package ibm.nways.analysis.dpCommon;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * PollingObjectInstance is the basic information about a polling object. It is
 * used to identify the polling object, without having to traverse through all
 * the definitions.
 * 
 */

public class PollingObjectInstance
    implements Serializable
{

    /**
     * Stays false until setValidNonZeroData is called; nothing here derives it from the history.
     */
    private boolean validNonZeroData = false;

    private String hostname;

    private String podIdentifier; // PollingObjectDefinition identifier

    private String communityName;

    private NotifyObject whenToNotify = null;

    private Vector theHistory;

    private Hashtable keywords = null;

    /**
     * -1 marks an instance whose index was never set; equals treats all such instances as equal.
     */
    private long index = -1;

    /**
     * Shares the source's history Vector and NotifyObject rather than copying them. Keywords and
     * the non-zero flag are not copied, so they start as null and false.
     */
    public PollingObjectInstance(PollingObjectInstance poi)
    {
        this.podIdentifier = poi.getIdentifier();
        this.hostname = poi.getHostname();
        this.communityName = poi.getCommunityname();
        this.whenToNotify = poi.getNotifyObject();
        this.theHistory = poi.getHistory();
        this.index = poi.getIndex();
    }

    //----------------------------------------------------------------------------------

    public PollingObjectInstance(String hostname, String identifier)
    {
        this.hostname = hostname;
        this.podIdentifier = identifier;
    }

    public PollingObjectInstance(String hostname, String community, String identifier)
    {
        this.hostname = hostname;
        this.communityName = community;
        this.podIdentifier = identifier;
    }

    public PollingObjectInstance(String hostname, String community, String identifier, long index)
    {
        this.hostname = hostname;
        this.communityName = community;
        this.podIdentifier = identifier;
        this.index = index;
    }

    public PollingObjectInstance(String hostname, String identifier, Vector history)
    {
        this.hostname = hostname;
        this.podIdentifier = identifier;
        this.theHistory = history;
    }

    public PollingObjectInstance(String hostname, String identifier, Vector history, long index)
    {
        this.hostname = hostname;
        this.podIdentifier = identifier;
        this.theHistory = history;
        this.index = index;
    }

    //----------------------------------------------------------------------------------

    /**
     * Compares two PollingObjectInstances.
     *
     * @return boolean true as long as the indexes are the same.
     */
    public boolean equals(Object o)
    {
        // Only the index is compared; hostname, identifier and history are ignored.
        if (!(o instanceof PollingObjectInstance)) {
            return false;
        }
        PollingObjectInstance poi = (PollingObjectInstance)o;
        if (this.getIndex() == poi.getIndex()) {
            return true;
        }
        else {
            return false;
        }
    }

    public String getCommunityname()
    {
        return this.communityName;
    }

    /**
     * Gets the polling object experimental data stored.
     *
     * @returns a Vector of data points.
     */
    public Vector getHistory()
    {
        return theHistory;
    }

    /**
     * Gets the hostname for this polling object.
     * 
     * @return a String representing the hostname, or IP address of the
     *         nonmanaged host.
     */
    public String getHostname()
    {
        return this.hostname;
    }

    /**
     * Gets the instance identifier.
     * <p>
     * This is the polling definition identifier for the polling object.
     * 
     * @return a String which is the identifier of the polling object.
     */
    public String getIdentifier()
    {
        return this.podIdentifier; //return Definition Identifier
    }

    /**
     * Gets the index for this polling object.
     */

    public long getIndex()
    {
        return (long)index;
    }

    /**
     * May be null; nothing here creates the table.
     */
    public Hashtable getKeywords()
    {
        return this.keywords;
    }

    /**
     * Gets the index for this polling object. This is the experimental data
     * Hashtable index.
     * 
     * @return a Long index.
     */
    public Long getLongIndex()
    {
        return new Long(index);
    }

    /**
     * Gets the notification object stored locally.
     * 
     * @return The NotifyObject holds the stored definition of when to notify
     *         for the current data.
     */

    public NotifyObject getNotifyObject()
    {
        return this.whenToNotify;
    }

    /**
     * Returns whether this polling object has non zero data.
     */
    public boolean getValidNonZeroData()
    {
        return this.validNonZeroData;
    }

    /**
     * Returns a hash value for the object.
     */
    public int hashCode()
    {
        // Taken from the index alone, to agree with equals.
        return (int)(index ^ (index >>> 32));
    }

    /**
     * Sets the polling object experimental data stored.
     */
    public void setHistory(Vector v)
    {
        this.theHistory = v;
    }

    public void setHostname(String hostname)
    {
        this.hostname = hostname;
    }

    public void setIndex(long index)
    {
        this.index = index;
    }

    public void setKeywords(Hashtable hash)
    {
        this.keywords = hash;
    }

    /**
     * Sets the notification object stored locally.
     * 
     * @param NotifyObject The NotifyObject holds the definition of when to
     *        notify for the current data.
     */
    public void setNotifyObject(NotifyObject no)
    {
        this.whenToNotify = no;
    }

    /**
     * Sets whether this polling object has non zero data.
     */
    public void setValidNonZeroData(boolean isNonZeroData)
    {
        this.validNonZeroData = isNonZeroData;
    }

    /**
     * used to dump polling object info to the console.
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer("POI:");
        buf.append(" Def ID: " + podIdentifier);
        buf.append(",  Host: " + hostname);

        // A null or empty history adds no history section.
        if (theHistory != null) {
            if (theHistory.size() > 0) {
                buf.append("\nHistory:");
                for (int i = 0; i < theHistory.size(); i++) {
                    buf.append(theHistory.elementAt(i).toString() + "\n");
                }
            }
        }
        if (this.whenToNotify != null) {
            buf.append("\n" + this.whenToNotify.toString());
        }
        buf.append("Index is: " + index);

        if (validNonZeroData) {
            buf.append("\n The POI has Non-Zero Data");
        }
        else {
            buf.append("\n The POI does not have Non-Zero Data");
        }

        return buf.toString();
    }

}
