package ibm.nways.jdm.snmp;

/**
 * Polls nothing: it records the timing of each polling round of its interval
 * (times in ms since the epoch, counts of the round) and hands itself to its
 * action when the round is done.
 */
public class SwadeohPoller extends AbstractSnmpPoller {

	protected PollingIntervalAction action;

	public long scheduledStartTime;
	public long actualStartTime;
	public long pdusBuiltTime;
	public long pdusReceivedTime;
	public long dataExtractedTime;
	public long secondRoundTime;
	public long pollersDoneTime;
	public long pseudosDoneTime;
	public int numOIDs;
	public int numPDUs;
	public int numDeviants;

	private long previousStartTime = 0;

	public SwadeohPoller(PollingInterval interval, PollingIntervalAction action) {
		super(interval);
		this.action = action;
	}

	/**
	 * The time between the starts of the last two rounds (the configured interval after the first).
	 */
	public long getInterval() {
		if (previousStartTime == 0)
			return interval.interval;
		return actualStartTime - previousStartTime;
	}

	void roundStarted(long scheduled, long actual) {
		previousStartTime = actualStartTime;
		scheduledStartTime = scheduled;
		actualStartTime = actual;
	}

	public PollingIntervalAction getAction() {
		return action;
	}
}
