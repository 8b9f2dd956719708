/*
 * Nine counters are kept as public fields with no checks, and the object is Serializable so it can
 * be sent or stored whole; toString renders every field as name=value words on one line.
 */
package ibm.nways.jdm.snmp;

import java.io.Serializable;

/**
 * A snapshot of the SNMP traffic counters of a session or of the whole API (see SnmpStatistics.getStats).
 */
public class FullSnmpStats implements Serializable {

	public int sends;
	public int receives;
	public int retries;
	public int timeouts;
	public int varbindsSent;
	public int varbindsRecv;
	public int minRspTime;
	public int maxRspTime;
	public long totalRspTime;

	/**
	 * Arguments go to the fields one to one in declaration order, so callers must keep that order;
	 * no value is checked or changed.
	 */
	public FullSnmpStats(int sends, int receives, int retries, int timeouts,
			int varbindsSent, int varbindsRecv, int minRspTime, int maxRspTime,
			long totalRspTime) {
		this.sends = sends;
		this.receives = receives;
		this.retries = retries;
		this.timeouts = timeouts;
		this.varbindsSent = varbindsSent;
		this.varbindsRecv = varbindsRecv;
		this.minRspTime = minRspTime;
		this.maxRspTime = maxRspTime;
		this.totalRspTime = totalRspTime;
	}

	public String toString() {
		return "sends=" + sends + " receives=" + receives + " retries=" + retries
			+ " timeouts=" + timeouts + " varbindsSent=" + varbindsSent
			+ " varbindsRecv=" + varbindsRecv + " minRspTime=" + minRspTime
			+ " maxRspTime=" + maxRspTime + " totalRspTime=" + totalRspTime;
	}
}
