/*
 * Shares one walk of a table among every poller registered on it. Adding the first poller starts a
 * walk thread. Later pollers are caught up with the rows already held. Removing the last poller
 * marks the walker removed and drops it from the driver, after which walkTheTable does nothing.
 */
package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.OID;

import java.io.Serializable;
import java.util.Vector;

class TableWalker {

	protected Vector pollers;
	protected Vector rows;
	protected OID tableoid;
	protected OID trustedColumn;
	protected SnmpSession session;
	protected int[] index;
	protected int interval;
	protected boolean polling;
	protected boolean removed;
	protected boolean rescan;
	protected PollingDriver driver;

	public TableWalker(OID head, OID trustedColumn, int[] index, int interval, PollingDriver driver, SnmpSession session) {
		tableoid = head;
		this.trustedColumn = trustedColumn;
		this.session = session;
		pollers = new Vector();
		rows = new Vector();
		this.interval = interval;
		this.index = index;
		this.driver = driver;
		polling = false;
		removed = false;
		rescan = false;
	}

	public void addPoller(TablePollingInfo p) {
		// A late joiner gets one value array and one handler cookie per existing row, so its
		// vectors line up with rows by index.
		if (pollers.size() != 0) {
			int len = ((TablePoller)p.poller).oids.length;
			for (int i = 0; i < rows.size(); i++) {
				OID row = (OID)rows.elementAt(i);
				p.newValues.addElement(new Serializable[len]);
				// oldValues only exists for pollers that keep old values
				if (p.oldValues != null) p.oldValues.addElement(new Serializable[len]);
				Object c = ((TablePoller)p.poller).tableRef.rowAdded(p.cookie, row);
				p.rowCookie.addElement(c);
			}
		}
		else {
			new WalkThread(this).start();
		}
		pollers.addElement(p);
		// Clears removed so walkTheTable starts walks again once a poller is back.
		removed = false;
	}

	public void removePoller(TablePollingInfo p) {
		pollers.removeElement(p);
		if (pollers.size() == 0) {
			removed = true;
			driver.tables.removeElement(this);
		}
	}

	public void walkTheTable() {
		if (removed)
			return;
		new WalkThread(this).start();
	}
}
