package ibm.nways.jdm.snmp;

import java.io.Serializable;

/**
 * The send and receive counts SnmpStatistics hands its observers on each change.
 */
public class BasicSnmpStats implements Serializable {

	public int sends;
	public int receives;

	public BasicSnmpStats(int sends, int receives) {
		this.sends = sends;
		this.receives = receives;
	}

	public String toString() {
		return "sends=" + sends + " receives=" + receives;
	}
}
