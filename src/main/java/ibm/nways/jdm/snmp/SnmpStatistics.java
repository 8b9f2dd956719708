package ibm.nways.jdm.snmp;

import java.util.Observable;

public class SnmpStatistics extends Observable { 

    private int numSends = 0;
    private int numRecvs = 0;
    private int numRetries = 0;
    private int numTimeouts = 0;
    private int numVbSent = 0;
    private int numVbRecv = 0;
    // Start high so the first response sets the minimum
    private int minRspTime = 10000000;
    private int maxRspTime = 0;
    private long totalRspTime = 0;

    /**
     * Used to obtain information regarding statistics of SNMP traffic.
     * The information is placed into a statistics container (consisting of 
     * primitive data types) class called FullSnmpStats.
     * <P>The information is initialised as follows:
     * 
     * 			numSends 			= 0;
     * 			numRecvs 			= 0;
     * 			numRetries 			= 0;
     * 			numTimeouts 		= 0;
     * 			numVbSent 			= 0;
     * 			numVbRecv 			= 0;
     * 			minRspTime 			= 10000000;
     * 			maxRspTime 			= 0;
     * 			totalRspTime 		= 0;
     *
   * @return the information wrapped is in a FullSnmpStats structure.
     */
    public final synchronized FullSnmpStats getStats() {
	return new FullSnmpStats(numSends, numRecvs, numRetries, numTimeouts, numVbSent, numVbRecv, minRspTime, maxRspTime, totalRspTime);
    }

    /**
     * Increment numRecvs, numVbRecv and totalRspTime, then calculate the
     * max and min response times.
     */
    public final synchronized void incrReceives(int responseTime, int numVbReceived) {
	numRecvs++;
	numVbRecv += numVbReceived;
	totalRspTime += responseTime;
	if (responseTime < minRspTime) minRspTime = responseTime;
	if (responseTime > maxRspTime) maxRspTime = responseTime;
	tellObservers();
    }

    /**
     * Increment numRetries.
     */
    public final synchronized void  incrRetries() {
	++numRetries ;
    }

    /**
     * Increment numSends and numVbSent.
     */
    public final synchronized void incrSends(int numVbSending) {
	numSends++;
	numVbSent += numVbSending;
	tellObservers();

    }


    /**
     * Increment numTimeouts.
     */
    final public synchronized void incrTimeouts() {
	++numTimeouts;
    }

    /*****************************************************
      Private Methods.
      ****************************************************/
    private final synchronized void tellObservers()
    {
	setChanged();
	notifyObservers(new BasicSnmpStats(numSends, numRecvs));
	clearChanged();
    }


};
