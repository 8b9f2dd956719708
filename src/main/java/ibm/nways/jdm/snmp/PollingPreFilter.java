package ibm.nways.jdm.snmp;

/**
 * Sees every poll of an SnmpPoller before its filter does.
 */
public interface PollingPreFilter {

	public void preHandle(Object userData, Object[] newValues, Object[] oldValues, long time);
}
