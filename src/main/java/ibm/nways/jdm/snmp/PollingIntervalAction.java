package ibm.nways.jdm.snmp;

/**
 * Told when a polling round of a session's interval is complete
 * (PseudoPoller and SwadeohPoller); poller is the one it was registered with.
 */
public interface PollingIntervalAction {

	public void intervalCompleted(Object poller, long realIntervalTime);
}
