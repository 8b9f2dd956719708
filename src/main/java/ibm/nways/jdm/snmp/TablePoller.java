package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.OID;

import java.util.StringTokenizer;

/**
 * Polls a set of table columns. One poller can be shared, and useCount tracks how many users hold
 * it.
 */
public class TablePoller extends AbstractSnmpPoller {

	protected boolean changed;
	protected OID oids[];
	protected int index[];
	protected TableHandler tableRef;
	protected TablePollingAction action;
	protected TablePollingFilter filter;
	protected TablePollingPreFilter prefilter;
	protected boolean keepOldValues;
	protected int useCount;
	protected int maxRows;
	/**
	 * The default row limit, so a poller built without maxRows has no practical cap.
	 */
	protected static final int MAX_ROWS = Integer.MAX_VALUE;

	/**
	 * Constructor
	 * 
	 */
	public TablePoller(PollingInterval interval, String[] walkable, String index, boolean keepOldData, TableHandler handler, TablePollingAction action, TablePollingFilter filter, TablePollingPreFilter prefilter) {
		this(interval, walkable, index, keepOldData, handler, action, filter, prefilter, MAX_ROWS);
	}

	/**
	 * Constructor
	 * 
	 */
	public TablePoller(PollingInterval interval, String[] walkable, String index, boolean keepOldData, TableHandler handler, TablePollingAction action, TablePollingFilter filter, TablePollingPreFilter prefilter, int maxRows) {
		super(interval);
		// Column order is kept; each row gets one value slot per column (see
		// TableWalker.addPoller).
		this.oids = new OID[walkable.length];
		for (int i = 0; i < this.oids.length; i++) {
			this.oids[i] = new OID(walkable[i]);
		}
		// The index is a dotted string such as "1.5", giving {1, 5}. A null index leaves the field
		// null, and a non-numeric token throws NumberFormatException.
		if (index != null) {
			StringTokenizer st = new StringTokenizer(index, ".");
			int size = st.countTokens();
			this.index = new int[size];
			for (int i = 0; i < size; i++) {
				this.index[i] = Integer.parseInt(st.nextToken());
			}
		}
		this.keepOldValues = keepOldData;
		this.tableRef = handler;
		this.action = action;
		this.filter = filter;
		this.prefilter = prefilter;
		// Counts the creator as the first user.
		this.useCount = 1;
		this.maxRows = maxRows;
	}

	/**
	 * Bump the use count of this poller
	 * 
	 */
	public synchronized void bumpUseCount() {
		useCount++;
	}

	/**
	 * Decrement the use count of this poller
	 * 
	 */
	public synchronized int decrUseCount() {
		// Returns the count after the decrement, which is 0 once the initial user and every bump
		// are undone.
		useCount--;
		return useCount;
	}

	/**
	 * Get the action of this poller
	 * 
	 */
	public TablePollingAction getAction() {
		return action;
	}

	/**
	 * Get the filter of this poller
	 * 
	 */
	public TablePollingFilter getFilter() {
		return filter;
	}

	/**
	 * Get the polling interval of this poller
	 * 
	 */
	public PollingInterval getInterval() {
		return interval;
	}

	/**
	 * Get the maximum number of rows for this poller
	 * 
	 */
	public int getMaxRows() {
		return maxRows;
	}

	/**
	 * Get the prefilter of this poller
	 * 
	 */
	public TablePollingPreFilter getPreFilter() {
		return prefilter;
	}

	/**
	 * Set the action of this poller
	 * 
	 */
	public void setAction(TablePollingAction newaction) {
		action = newaction;
	}

	/**
	 * Set the filter of this poller
	 * 
	 */
	public void setFilter(TablePollingFilter newfilter) {
		filter = newfilter;
	}

	/**
	 * Set the polling interval of this poller
	 * 
	 */
	public void setInterval(PollingInterval newinterval) {
		interval = newinterval;
	}

	/**
	 * Set the maximum number of rows for this poller
	 * 
	 */
	public void setMaxRows(int newmax) {
		// Only a real change to the limit sets changed; the other setters never set it.
		if (newmax != maxRows) changed = true;
		maxRows = newmax;
	}

	/**
	 * Set the prefilter of this poller
	 * 
	 */
	public void setPreFilter(TablePollingPreFilter newprefilter) {
		prefilter = newprefilter;
	}
}
