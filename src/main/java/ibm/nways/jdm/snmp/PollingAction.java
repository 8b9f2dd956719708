package ibm.nways.jdm.snmp;

/**
 * What an SnmpPoller does with the values of a poll that passed its filter.
 * newValues are in the poller's OID order; oldValues are those of the previous
 * poll (null entries before the first, or when old values are not kept).
 */
public interface PollingAction {

	public void handle(Object userData, Object[] newValues, Object[] oldValues, long time);
}
