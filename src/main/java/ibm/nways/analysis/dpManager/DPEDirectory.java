package ibm.nways.analysis.dpManager;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class DPEDirectory implements Serializable {
    private ServerOperations serverOps = null;
    private long currentAppletAccessKey = -1;

    // use the key to grant or ungrant the server wide lock on the directory
    // false indicates use key (not granting server wide lock)
    public boolean doNotUseKey = false;

    private OrdinalRangeVector theNewDPERanges = new OrdinalRangeVector();
    private String localDPE=null; // is there a "local" DPE for this machine?

    public DPEDirectory() {
    }

    public DPEDirectory(OrdinalRangeVector theNewDPERanges, boolean doServerOps, long key, String localDPE) {
        this.theNewDPERanges = theNewDPERanges;
        if(doServerOps)
            theNewDPERanges.clearServerOperations();
        this.currentAppletAccessKey = key;
        this.localDPE = localDPE;
    }

    public boolean addDPEbyRange(DPERange range) {

        boolean addDPEbyRangeWorked = true;

        theNewDPERanges.addRange(range);

        return addDPEbyRangeWorked;
    }

    public void addDPEbyRange(String address, String startRange, String endRange) {
        theNewDPERanges.addDPEbyRange(new DPERange(address, startRange, endRange), -1 /*key*/);

    }

    public void clearServerOperations() {
        serverOps = new ServerOperations();
    }

    public synchronized DPEDirectory copy() {
        currentAppletAccessKey = System.currentTimeMillis(); // use clock ticks as key
        return new DPEDirectory(theNewDPERanges.copy(), true, currentAppletAccessKey, localDPE);
    }

    public static ServerOperations findDelta(DPEDirectory oldDir, DPEDirectory newDir) {

        OrdinalRangeVector oldRVect = oldDir.getOrdinalRangeVector();
        OrdinalRangeVector newRVect = newDir.getOrdinalRangeVector();

        oldRVect.clearServerOperations();

        // add the ranges from the new vector to the old... forcing the
        // the ServerOperations to be generated.
        Enumeration e = newRVect.elements();

        while(e.hasMoreElements()) {
            oldRVect.addRange((DPERange)e.nextElement());
        }

        return oldRVect.getServerOperations();
    }

    public Vector getDPEList() throws UnknownHostException {
        Vector theList = new Vector();
        Hashtable checkForDuplicate = new Hashtable();

        Enumeration e = theNewDPERanges.elements();

        while(e.hasMoreElements()) {
            String addr = ((DPERange)e.nextElement()).getDPEAddress();
            if(checkForDuplicate.get(addr)==null) {
                theList.addElement(addr);
                checkForDuplicate.put(addr, new Boolean(true));
            }
        }

        return theList;
    }

    public Vector getDPERanges() {
        return getDPERanges(null);
    }

    public Vector getDPERanges(String DPE) {

        Vector theRanges = new Vector();

        if(DPE!=null) {
            try {
                InetAddress addr = InetAddress.getByName(DPE);
                DPE = addr.getHostAddress();
            } catch(Exception e) {e.printStackTrace(); }
        }

        Enumeration e = theNewDPERanges.elements();

        DPERange r;
        while(e.hasMoreElements()) {
            r = (DPERange)e.nextElement();

            if(DPE!=null && r.getDPEAddress().equals(DPE))
                theRanges.addElement(r);
            else
                if(DPE == null)
                    theRanges.addElement(r);
        } // end while

        return theRanges;
    }

    public long getKey() {
        return currentAppletAccessKey;
    }

    public String getLocalDPE() {
        return localDPE;
    }

    public OrdinalRangeVector getOrdinalRangeVector() {
        return theNewDPERanges;
    }

    public String lookup(String startRange) throws UnknownHostException {

        InetAddress addr = InetAddress.getByName(startRange);

        return theNewDPERanges.lookup(addr.getHostAddress());
    }

    public static void main(String[] args) {
        DPEDirectory d = new DPEDirectory();
        d.doNotUseKey = true;
        d.seed();
    }

    public boolean removeDPEbyRange(DPERange range) {

        boolean removeDPEbyRangeWorked = true;

        // markers for the two end points of the range
        new RangeMarker(1, range.getDPEAddress(), range.getStartRange());
        new RangeMarker(2, range.getDPEAddress(), range.getEndRange());

        // remove the range
        if( theNewDPERanges.removeFixedRange(range)==false )
            removeDPEbyRangeWorked = false;

        if(localDPE!=null) { // we have a local DPE...
            // the removed range is given to the local DPE
            theNewDPERanges.addRange(new DPERange(localDPE, range.getStartRange(), range.getEndRange()));

        }

        return removeDPEbyRangeWorked;
    }

    // seed the default directory
    public void seed() {

        addDPEbyRange("dpehost1", "203.0.113.85", "203.0.113.85");
        addDPEbyRange("dpehost2", "203.0.113.85", "203.0.113.85");
        addDPEbyRange("dpehost3", "203.0.113.85", "203.0.113.85");

        addDPEbyRange("dpehost2", "0.0.0.0", "255.255.255.255");

        addDPEbyRange("dpehost1", "203.0.113.60", "203.0.113.69");
        addDPEbyRange("dpehost2", "203.0.113.100", "203.0.113.109");
        addDPEbyRange("dpehost2", "203.0.113.90", "203.0.113.99");
        addDPEbyRange("dpehost2", "203.0.113.93", "203.0.113.93");

        addDPEbyRange("dpehost3", "203.0.113.30", "203.0.113.39");
        addDPEbyRange("dpehost3", "203.0.113.20", "203.0.113.29");
        addDPEbyRange("dpehost3", "203.0.113.10", "203.0.113.49");
        addDPEbyRange("dpehost3", "203.0.113.30", "203.0.113.39");
        addDPEbyRange("dpehost3", "203.0.113.20", "203.0.113.29");
        addDPEbyRange("dpehost4", "203.0.113.49", "203.0.113.49");
        addDPEbyRange("dpehost3", "203.0.113.65", "203.0.113.254");
        addDPEbyRange("dpehost3", "203.0.113.50", "203.0.113.69");

        addDPEbyRange("dpehost3", "203.0.113.1", "203.0.113.1");
        addDPEbyRange("dpehost3", "203.0.113.1", "203.0.113.2");
        addDPEbyRange("dpehost3", "203.0.113.250", "203.0.113.250");
        addDPEbyRange("dpehost3", "203.0.113.250", "203.0.113.251");

        addDPEbyRange("dpehost2", "203.0.113.0", "203.0.113.0");

        addDPEbyRange("dpehost5", "1.0.0.0", "200.0.0.0");
        addDPEbyRange("dpehost6", "100.0.0.0", "110.0.0.0");
        addDPEbyRange("dpejoe1", "1.0.0.0", "100.0.0.0");
        addDPEbyRange("dpejane2", "100.0.0.0", "200.0.0.0");
        addDPEbyRange("dpejane3", "100.0.0.0", "200.0.0.0");
        addDPEbyRange("dpejoe", "1.0.0.0", "200.0.0.0");


        addDPEbyRange("dpehost7", "5.0.0.0", "155.0.0.0"); // for testing
        addDPEbyRange("dpehost2", "0.0.0.25", "255.0.0.0"); // for testing



        addDPEbyRange("dpehost9", "0.0.0.1", "0.0.0.1"); // for testing
        addDPEbyRange("dpehost3", "0.0.0.0", "255.255.255.255"); // for testing


        addDPEbyRange("dpehost2", "255.255.255.255", "255.255.255.255"); // for testing
        addDPEbyRange("dpehost7", "0.0.0.0", "0.0.0.1"); // for testing

        addDPEbyRange("dpehost2", "1.1.1.0", "2.2.2.2"); // for testing
        addDPEbyRange("dpehost8", "2.1.2.1", "2.1.2.1"); // for testing

        addDPEbyRange("dpehost1", "7.0.0.0", "7.0.0.0"); // for testing
        addDPEbyRange("dpehost1", "7.0.0.0", "7.0.0.0"); // for testing
        addDPEbyRange("dpehost2", "7.0.0.0", "7.0.0.0"); // for testing

        addDPEbyRange("dpehost3", "5.0.0.0", "12.0.0.0"); // for testing
        addDPEbyRange("dpehost1", "7.0.0.0", "10.0.0.0"); // for testing
        addDPEbyRange("dpehost2", "7.0.0.0", "7.0.0.0"); // for testing
        addDPEbyRange("dpehost9", "10.0.0.0", "10.0.0.0"); // for testing

        // try to fool by assigning in natural order low to high...
        addDPEbyRange("dpehost3", "6.0.0.0", "11.0.0.0"); // for testing

        // try to fool by doing a range fully enclosed in an existing
        addDPEbyRange("dpehost3", "8.0.0.0", "9.0.0.0"); // for testing
        addDPEbyRange("dpehost3", "7.0.0.0", "10.0.0.0"); // for testing
        addDPEbyRange("dpehost3", "5.0.0.0", "12.0.0.0"); // for testing
        addDPEbyRange("dpehost3", "6.0.0.0", "11.0.0.0"); // for testing
        addDPEbyRange("dpehost3", "4.0.0.0", "13.0.0.0"); // for testing
        addDPEbyRange("dpehost3", "5.0.0.0", "12.0.0.0"); // for testing


        // try assigning out of order
        addDPEbyRange("dpehost2", "6.0.0.0", "7.0.0.0"); // for testing
        addDPEbyRange("dpehost1", "4.0.0.0", "8.0.0.0"); // for testing
        addDPEbyRange("dpehost1", "4.0.0.0", "12.0.0.0"); // for testing
        addDPEbyRange("dpehost3", "5.0.0.0", "12.0.0.0"); // for testing
        addDPEbyRange("dpehost2", "12.0.0.0", "14.0.0.0"); // for testing

        // warp assign... several ranges from several ranges
        addDPEbyRange("dpehost1", "5.0.0.0", "16.0.0.0"); // for testing
        addDPEbyRange("dpehost3", "5.0.0.0", "14.0.0.0"); // for testing
        addDPEbyRange("dpehost1", "5.0.0.0", "5.0.0.0"); // for testing
        addDPEbyRange("dpehost3", "2.0.0.0", "3.0.0.0"); // for testing

        addDPEbyRange("dpehost2", "0.0.0.0", "0.0.0.1"); // for testing

        addDPEbyRange("dpehost2", "1.1.1.0", "2.2.2.2"); // for testing
        addDPEbyRange("dpehost2", "2.1.2.1", "2.1.2.1"); // for testing

    } // end seed

    public void setLocalDPE(String localDPE) {
        this.localDPE = localDPE;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        
        buf.append("-----------Directory----------\n");
        buf.append(theNewDPERanges.toString()+"\n");

        return buf.toString();
    }
}
