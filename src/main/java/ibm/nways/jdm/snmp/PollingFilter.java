package ibm.nways.jdm.snmp;

/**
 * Decides whether an SnmpPoller's action is called for a poll.
 */
public interface PollingFilter {

	public boolean evaluate(Object userData, Object[] newValues, Object[] oldValues, long time);
}
