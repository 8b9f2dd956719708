package ibm.nways.jdm.snmp;

/**
 * Base of everything a session polls at a fixed interval (see SnmpSession.add):
 * SnmpPoller (scalars), TablePoller (table columns), ShortcutPoller, and the
 * PseudoPoller / SwadeohPoller that only hear when each round is done.
 */
public abstract class AbstractSnmpPoller {

	protected PollingInterval interval;

	protected AbstractSnmpPoller(PollingInterval interval) {
		this.interval = interval;
	}
}
