/*
 * Holds one poller's state inside a table walker: lifecycle flags plus per-row vectors of cookies
 * and value arrays, with old values kept only when the poller asks.
 */
package ibm.nways.jdm.snmp;

import java.util.Vector;

class TablePollingInfo extends AbstractPollingInfo {

	protected boolean removed;
	protected boolean polling;
	protected boolean anyChanges;
	protected boolean collectingRows;
	protected boolean threadRunning;

	protected Vector rowCookie = new Vector();
	protected Vector newValues = new Vector();
	protected Vector oldValues;
	protected TableWalker walker;

	public TablePollingInfo(TablePoller poller, Object cook, TableWalker walker) {
		super(poller, cook);
		this.walker = walker;
		if (poller.keepOldValues) {
			oldValues = new Vector();
		}
	}

}
