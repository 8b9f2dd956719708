package ibm.nways.jdm.snmp;

/**
 * The security settings a session encodes its messages with: community strings
 * (SessionInfoCommString, versions 1 and 2c) or the SNMPv3 user-based model (V3SessionInfo).
 * version is 0 for SNMPv1, 2 for SNMPv2c and 3 for SNMPv3.
 */
public abstract class SessionInfo implements Cloneable {

	public int version;

	protected SessionInfo() {
		version = 0;
	}

	protected SessionInfo(SessionInfo info) {
		version = info.version;
	}

	/**
	 * A copy for another session.
	 */
	protected abstract Object clone();
}
