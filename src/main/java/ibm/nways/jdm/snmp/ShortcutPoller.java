package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.OID;

/**
 * Polls a table only when a sample tells it to: each round the sample OIDs are
 * read; the first round, and any round whose sample filter accepts the new
 * sample values (with no filter: whenever they changed), also polls the table
 * through its TablePoller.
 */
public class ShortcutPoller extends AbstractSnmpPoller {

	protected OID[] sampleOids;
	protected PollingFilter sampleFilter;
	protected PollingPreFilter samplePreFilter;
	protected TablePoller tablePoller;

	public ShortcutPoller(PollingInterval interval, String[] sampleOids, boolean keepOldValues,
			PollingFilter sampleFilter, PollingPreFilter samplePreFilter,
			String[] walkable, String index, TableHandler handler,
			TablePollingAction action, TablePollingFilter filter,
			TablePollingPreFilter prefilter, int maxRows) {
		super(interval);
		this.sampleOids = new OID[sampleOids.length];
		for (int i = 0; i < sampleOids.length; i++)
			this.sampleOids[i] = new OID(sampleOids[i]);
		this.sampleFilter = sampleFilter;
		this.samplePreFilter = samplePreFilter;
		this.tablePoller = new TablePoller(interval, walkable, index, keepOldValues, handler,
			action, filter, prefilter, maxRows);
	}

	public TablePoller getTablePoller() {
		return tablePoller;
	}
}
