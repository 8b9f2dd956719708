/*
 * Serializable record of one node's SNMP statistics (response time range, timeout, send and retry
 * counts) with a two-line text form.
 */
package ibm.nways.analysis.dpEngine;

import java.io.Serializable;

public class NodeStats implements Serializable
{
    public String ipAddress;
    public int minRspTime;
    public int maxRspTime;
    public int timeouts;
    public int sends;
    public int retries;

    public NodeStats(String ipAddr, int min, int max, int t, int s, int r)
    {
        ipAddress = ipAddr;
        minRspTime = min;
        maxRspTime = max;
        timeouts = t;
        sends = s;
        retries = r;
    }

    public String toString()
    {	

        // Example: address "n", min 2, max 9, 0 timeouts, 5 sends and 1 retry give " n", then "
        // minRsp=2   maxRsp=9   timeouts=0   pdus=5   retries=1" and a newline.
        StringBuffer buf = new StringBuffer();
        buf.append(" ");
        buf.append(ipAddress);
        buf.append("\n   minRsp=");
		buf.append(minRspTime);
        buf.append("   maxRsp=");
		buf.append(maxRspTime);
        buf.append("   timeouts=");
		buf.append(timeouts);
        buf.append("   pdus=");
		buf.append(sends);
        buf.append("   retries=");
		buf.append(retries);
        buf.append("\n");
        return(buf.toString());
    }
}
