/*
 * Associates one DPE host with an inclusive range of IP addresses held as long values, with dotted
 * strings cached for display. Both constructors resolve the host to its numeric address string and
 * fall back to the raw name when resolution fails; the string constructor converts its endpoints
 * through IPAddress. sortKey orders ranges by start address, and the two inRange methods test
 * whether another range or a single address lies inside this one.
 */
package ibm.nways.analysis.dpManager;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;

//--------------------------------------------------------------------------
//class:  DPERange
//
//Description: DPERange represents an association between a DPE and a range
//             of IP addresses. 
//
//--------------------------------------------------------------------------
public class DPERange implements Serializable, SortableObject {

    /**
     * These are inclusive bounds: both inRange checks use >= start and <= end.
     */
    private long startRange;
    private long endRange;
    /**
     * Kept in step with the long bounds by the constructors and setters, so the display methods
     * never convert again.
     */
    private String startRangeString; // cached
    private String endRangeString;   // cached

    /**
     * Stays null when the host cannot be resolved, so inRange(String) then returns null even for
     * an address inside the range.
     */
    private InetAddress dpe;
    /**
     * Numeric form of the host, which equals and inRange(DPERange) compare, so two names for one
     * host still match.
     */
    private String stringDPE;


    public DPERange(String address, long startRange, long endRange) {

        try {
            InetAddress addr = InetAddress.getByName(address);
            dpe = addr;
            stringDPE = addr.getHostAddress();
        }
        catch(UnknownHostException uhe) {
            // On failure the unresolved name is kept, so the range remains usable for comparison
            // and display.
            uhe.printStackTrace();
            stringDPE = address;
        }

        this.startRangeString = IPAddress.toString(startRange);
        this.endRangeString = IPAddress.toString(endRange);
        this.startRange = startRange;
        this.endRange = endRange;

    }

    public DPERange(String address, String startRange, String endRange) {

        try {
            InetAddress addr = InetAddress.getByName(address);
            dpe = addr;
            stringDPE = addr.getHostAddress();
        }
        catch(UnknownHostException uhe) {
            uhe.printStackTrace();
            stringDPE = address;
        }

        this.startRange = IPAddress.toLong(startRange);
        this.endRange = IPAddress.toLong(endRange);
        this.startRangeString = IPAddress.toString(this.startRange);
        this.endRangeString = IPAddress.toString(this.endRange);
    }

    /**
     * Two ranges match only when the resolved host and both bounds are all equal.
     */
    public boolean equals ( DPERange compVal ) {

        if(stringDPE.equals(compVal.getDPEAddress()) &&
           startRange==compVal.getStartIp() &&
           endRange==compVal.getEndIp())
            return true;
        else
          return false;
    }

    public String getDPEAddress() {
        return stringDPE;
    }

    public long getEndIp() {
        return endRange;
    }

    public long getEndRange() {
        return endRange;
    }

    public String getEndRangeString() {
        return endRangeString;
    }

    public long getStartIp() {
        return startRange;
    }

    public long getStartRange() {
        return startRange;
    }

    public String getStartRangeString() {
        return startRangeString;
    }

    public boolean greater(Object compVal) {
        return false;
    }

    /**
     * True only for the same DPE with the other range wholly inside, e.g. 10-20 contains 12-15 but
     * not 12-25.
     */
    public boolean inRange(DPERange compRange) {
        if(compRange.getDPEAddress().equals(getDPEAddress()) && 
           compRange.getStartRange()>=getStartRange() && 
           compRange.getEndRange()<=getEndRange())
           return true;
        else
           return false;
    }

    public InetAddress inRange(String address) {

        // Converts the dotted address to the same long form as the bounds so that a numeric
        // comparison applies.
        long longAddress = IPAddress.toLong(address);

        if(longAddress >= startRange && longAddress <= endRange) {
            return dpe;
        }
        else {
            return null;
        }

    }

    /**
     * Stores the string as given without resolving it and leaves dpe unchanged, so inRange(String)
     * still returns the old host.
     */
    public void setDPEAddress(String address) {
        stringDPE = address;
    }

    public void setEndIp(long ip) {
        this.endRange = ip;
        this.endRangeString = IPAddress.toString(endRange);
    }

    public void setStartIp(long ip) {
        this.startRange = ip;
        this.startRangeString = IPAddress.toString(startRange);
    }

    /**
     * Ordering uses the start address only, so ranges with the same start have equal keys.
     */
    public long sortKey() {
        return startRange;
    }

    public String toListString() {
        StringBuffer buf = new StringBuffer();

        buf.append(startRangeString);
        buf.append(" - ");
        buf.append(endRangeString);

        return buf.toString();
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();

        buf.append(startRangeString);
        buf.append(" - ");
        buf.append(endRangeString);
        buf.append(" DPE: ");
        buf.append(stringDPE);
        buf.append(" SortKey: ");
        buf.append(sortKey());

        return buf.toString();
    }

}
