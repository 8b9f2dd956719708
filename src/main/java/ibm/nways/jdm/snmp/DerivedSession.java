package ibm.nways.jdm.snmp;

/**
 * A session made from another one (same agent, socket and settings) for a
 * particular use; its per-device files go in a place of their own, named by
 * getExtensionForGets().
 */
public abstract class DerivedSession extends SnmpSession {

	protected DerivedSession(SnmpSession session) {
		super(session);
	}

	/**
	 * What is appended to the device's file location for this session's settings.
	 */
	public abstract String getExtensionForGets();
}
