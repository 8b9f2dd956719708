package ibm.nways.jdm.snmp;

import java.io.Serializable;

/**
 * A polling period in milliseconds, shared by reference between the pollers that use it.
 */
public class PollingInterval implements Serializable {

	public int interval;

	public PollingInterval(int interval) {
		this.interval = interval;
	}

	public String toString() {
		return interval + "ms";
	}
}
