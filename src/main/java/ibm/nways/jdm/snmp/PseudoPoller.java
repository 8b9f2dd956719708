package ibm.nways.jdm.snmp;

/**
 * Polls nothing: its action is called at the end of every polling round of its interval.
 */
public class PseudoPoller extends AbstractSnmpPoller {

	protected PollingIntervalAction action;

	public PseudoPoller(PollingInterval interval, PollingIntervalAction action) {
		super(interval);
		this.action = action;
	}

	public PollingIntervalAction getAction() {
		return action;
	}
}
