package ibm.nways.jdm.snmp;

/**
 * What a PollingDriver keeps per poller it runs: the poller and the user data it was added with.
 */
class AbstractPollingInfo {

	protected AbstractSnmpPoller poller;
	protected Object cookie;

	AbstractPollingInfo(AbstractSnmpPoller poller, Object cookie) {
		this.poller = poller;
		this.cookie = cookie;
	}
}
