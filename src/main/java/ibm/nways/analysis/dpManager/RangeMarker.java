/*
 * Marks one end of an address range that belongs to a named DPE. The address is held as a long so
 * that SortedVector can order markers by it. sortKey returns the address, and greater orders by
 * type only between markers with the same DPE name and address. equals requires the name, address
 * and type all to match.
 */
package ibm.nways.analysis.dpManager;

import java.io.Serializable;

public class RangeMarker implements SortableObject, java.io.Serializable {

    /**
     * greater compares these codes numerically, so at one DPE and address the order is START, END,
     * RANGE_START, RANGE_END.
     */
    public static final int START = 1;
    public static final int END = 2;
    public static final int RANGE_START = 3;
    public static final int RANGE_END = 4;

    private long ipAddress;
    private String dpeName;
    private int type;

    public RangeMarker(int type, String dpeName, String ipAddress) {
        this.type = type;
        this.dpeName = dpeName;
        this.ipAddress = IPAddress.toLong(ipAddress);
    }

    public RangeMarker(int type, String dpeName, long ipAddress) {
        this.type = type;
        this.dpeName = dpeName;
        this.ipAddress = ipAddress;
    }


    public boolean equals(Object sortableObject) {
        RangeMarker currentObject = (RangeMarker)sortableObject;
        if (currentObject.getDPEAddress().equals(dpeName) && currentObject.getIpAddress() == ipAddress && currentObject.getType() == type) {
            return true;
        } else {
            return false;
        }
    }

    public String getDPEAddress() {
        return dpeName;
    }


    public long getIpAddress() {
        return ipAddress;
    }

    public String getStringIpAddress() {
        return IPAddress.toString(ipAddress);
    }

    public int getType() {
        return type;
    }

    /**
     * False whenever the DPE names or addresses differ, so SortedVector.addSortableElement stops
     * advancing at the first marker of another DPE or address.
     */
    public boolean greater(Object sortableObject) {
        RangeMarker castObject = (RangeMarker)sortableObject;
        if (castObject.getDPEAddress().equals(dpeName) && castObject.getIpAddress() == ipAddress &&
            this.type > castObject.getType()) {
            return true;
        } else {
            return false;
        }
    }

    public void setIpAddress(long ipAddress) {
        this.ipAddress = ipAddress;
    }

    public long sortKey() {
        return ipAddress;
    }

    /**
     * A type outside the four codes gets no label, and the numeric address follows the dotted
     * form.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getStringIpAddress() + " : " + getDPEAddress() + " : ");
        if (type == START) {
            buffer.append(" START ");
        } else if (type == END) {
            buffer.append(" END ");
        } else if (type == RANGE_START) {
            buffer.append(" RANGE START ");
        } else if (type == RANGE_END) {
            buffer.append(" RANGE END ");
        }
        buffer.append(" : " + ipAddress);
        return buffer.toString();
    }
}
