package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.NoSuchObject;
import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.Queue;
import ibm.nways.jdm.common.SendError;
import ibm.nways.jdm.common.SessionClosed;
import ibm.nways.jdm.common.Timeout;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Runs the pollers a session has for one polling interval (see SnmpSession.add).
 * Its thread starts a round every interval ms, first after the session's red
 * shift (spread within one interval), and stops when the last poller is removed.
 * <p>
 * A round: every SnmpPoller's OIDs are read with one get request; the values
 * go to its prefilter, then its filter, and, if the filter accepts them (or
 * there is none), its action, with the previous values when old values are kept.
 * Every TablePoller reads its columns for each row its TableWalker knows
 * (up to its maxRows) and the rows go the same way to its table callbacks; the
 * table is then walked again to find rows added and removed. A ShortcutPoller
 * reads its samples first and polls its table only when they call for it.
 * PseudoPollers and SwadeohPollers are told when the round is done.
 * <p>
 * A request that fails gives each of its values as the matching special value:
 * Timeout, SendError, SessionClosed, or NoSuchObject (noSuchName).
 */
class PollingDriver implements Runnable {

	private SnmpSession session;
	private int interval;

	/**
	 * Set when the session's destination or parameters changed.
	 */
	protected boolean anyChanges;

	/**
	 * The TableWalkers of this driver's tables.
	 */
	protected Vector tables = new Vector();

	private Vector scalars = new Vector();		// ScalarInfo
	private Vector tableInfos = new Vector();	// TablePollingInfo
	private Vector shortcuts = new Vector();	// ShortcutInfo
	private Vector pseudos = new Vector();		// AbstractPollingInfo of Pseudo/Swadeoh pollers
	private Thread thread = null;

	private static class ScalarInfo extends AbstractPollingInfo {
		Serializable[] oldValues;

		ScalarInfo(SnmpPoller p, Object cookie) {
			super(p, cookie);
			oldValues = new Serializable[p.oids.length];
		}
	}

	private static class ShortcutInfo extends AbstractPollingInfo {
		Serializable[] oldValues;
		TablePollingInfo table;
		boolean first = true;

		ShortcutInfo(ShortcutPoller p, Object cookie) {
			super(p, cookie);
			oldValues = new Serializable[p.sampleOids.length];
		}
	}

	PollingDriver(SnmpSession session, int interval) {
		this.session = session;
		this.interval = interval;
	}

	/**
	 * Adds a poller, with the user data its callbacks get.
	 */
	public synchronized void add(AbstractSnmpPoller p, Object cookie) {
		if (p instanceof SnmpPoller) {
			scalars.addElement(new ScalarInfo((SnmpPoller)p, cookie));
		} else if (p instanceof TablePoller) {
			tableInfos.addElement(addTable((TablePoller)p, cookie, true));
		} else if (p instanceof ShortcutPoller) {
			ShortcutInfo si = new ShortcutInfo((ShortcutPoller)p, cookie);
			si.table = addTable(((ShortcutPoller)p).getTablePoller(), cookie, false);
			shortcuts.addElement(si);
		} else {
			pseudos.addElement(new AbstractPollingInfo(p, cookie));
		}
		if (thread == null) {
			thread = new Thread(this, "PollingDriver " + session.getIpAddress() + " " + interval + "ms");
			thread.setDaemon(true);
			thread.start();
		}
	}

	private TablePollingInfo addTable(TablePoller p, Object cookie, boolean walk) {
		OID trusted = p.oids[0];
		TableWalker walker = null;
		for (int i = 0; i < tables.size() && walker == null; i++) {
			TableWalker w = (TableWalker)tables.elementAt(i);
			if (w.trustedColumn.equals(trusted) && java.util.Arrays.equals(w.index, p.index))
				walker = w;
		}
		if (walker == null) {
			int[] head = new int[Math.max(trusted.value.length - 1, 0)];
			System.arraycopy(trusted.value, 0, head, 0, head.length);
			walker = new TableWalker(new OID(head, true), trusted, p.index, interval, this, session);
			tables.addElement(walker);
		}
		TablePollingInfo info = new TablePollingInfo(p, cookie, walker);
		synchronized (walker) {
			walker.addPoller(info);
		}
		return info;
	}

	/**
	 * Removes a poller (the first entry for it).
	 */
	public synchronized void remove(AbstractSnmpPoller p) {
		Vector[] lists = { scalars, tableInfos, shortcuts, pseudos };
		for (int l = 0; l < lists.length; l++) {
			for (int i = 0; i < lists[l].size(); i++) {
				AbstractPollingInfo info = (AbstractPollingInfo)lists[l].elementAt(i);
				if (info.poller == p) {
					lists[l].removeElementAt(i);
					if (info instanceof TablePollingInfo)
						removeTable((TablePollingInfo)info);
					else if (info instanceof ShortcutInfo)
						removeTable(((ShortcutInfo)info).table);
					if (count() == 0)
						thread = null;
					return;
				}
			}
		}
	}

	private void removeTable(TablePollingInfo info) {
		info.removed = true;
		synchronized (info.walker) {
			info.walker.removePoller(info);
		}
	}

	/**
	 * The number of pollers.
	 */
	public synchronized int count() {
		return scalars.size() + tableInfos.size() + shortcuts.size() + pseudos.size();
	}

	public void run() {
		int shift = session.redshift;
		long next = System.currentTimeMillis() + (interval > 0 ? shift % interval : shift);
		while (true) {
			long now = System.currentTimeMillis();
			if (next > now) {
				try {
					Thread.sleep(next - now);
				} catch (InterruptedException e) {
					return;
				}
			}
			synchronized (this) {
				if (thread != Thread.currentThread())
					return;
			}
			long scheduled = next;
			try {
				round(scheduled);
			} catch (Throwable e) {
				System.out.println("PollingDriver: polling round failed: " + e);
				e.printStackTrace();
			}
			next = scheduled + interval;
			if (next < System.currentTimeMillis())
				next = System.currentTimeMillis();
		}
	}

	private void round(long scheduled) {
		Vector scalarList, tableList, shortcutList, pseudoList;
		synchronized (this) {
			scalarList = (Vector)scalars.clone();
			tableList = (Vector)tableInfos.clone();
			shortcutList = (Vector)shortcuts.clone();
			pseudoList = (Vector)pseudos.clone();
			anyChanges = false;
		}
		long start = System.currentTimeMillis();
		for (int i = 0; i < pseudoList.size(); i++) {
			AbstractPollingInfo pi = (AbstractPollingInfo)pseudoList.elementAt(i);
			if (pi.poller instanceof SwadeohPoller)
				((SwadeohPoller)pi.poller).roundStarted(scheduled, start);
		}

		// the scalar and shortcut sample requests
		int nScalars = scalarList.size();
		int nShort = shortcutList.size();
		SnmpPDU[] pdus = new SnmpPDU[nScalars + nShort];
		int numOIDs = 0;
		for (int i = 0; i < nScalars; i++) {
			OID[] oids = ((SnmpPoller)((ScalarInfo)scalarList.elementAt(i)).poller).oids;
			pdus[i] = getPDU(oids, null, i);
			numOIDs += oids.length;
		}
		for (int i = 0; i < nShort; i++) {
			OID[] oids = ((ShortcutPoller)((ShortcutInfo)shortcutList.elementAt(i)).poller).sampleOids;
			pdus[nScalars + i] = getPDU(oids, null, nScalars + i);
			numOIDs += oids.length;
		}
		long built = System.currentTimeMillis();
		Serializable[][] results = exchange(pdus);
		long received = System.currentTimeMillis();
		long time = received;

		int deviants = 0;
		for (int i = 0; i < nScalars; i++) {
			ScalarInfo si = (ScalarInfo)scalarList.elementAt(i);
			SnmpPoller p = (SnmpPoller)si.poller;
			Serializable[] newValues = results[i];
			if (p.prefilter != null)
				p.prefilter.preHandle(si.cookie, newValues, si.oldValues, time);
			if (p.filter == null || p.filter.evaluate(si.cookie, newValues, si.oldValues, time)) {
				deviants++;
				if (p.action != null)
					p.action.handle(si.cookie, newValues, si.oldValues, time);
			}
			if (p.keepOldValues)
				si.oldValues = newValues;
		}
		long extracted = System.currentTimeMillis();

		// the tables: plain table pollers, and shortcut tables whose samples call for a poll
		Vector toPoll = new Vector();
		for (int i = 0; i < tableList.size(); i++)
			toPoll.addElement(tableList.elementAt(i));
		for (int i = 0; i < nShort; i++) {
			ShortcutInfo si = (ShortcutInfo)shortcutList.elementAt(i);
			ShortcutPoller p = (ShortcutPoller)si.poller;
			Serializable[] newValues = results[nScalars + i];
			if (p.samplePreFilter != null)
				p.samplePreFilter.preHandle(si.cookie, newValues, si.oldValues, time);
			boolean poll;
			if (p.sampleFilter != null)
				poll = p.sampleFilter.evaluate(si.cookie, newValues, si.oldValues, time);
			else
				poll = !java.util.Arrays.equals(newValues, si.oldValues);
			if (poll || si.first)
				toPoll.addElement(si.table);
			si.first = false;
			si.oldValues = newValues;
		}
		long secondRound = System.currentTimeMillis();
		for (int i = 0; i < toPoll.size(); i++)
			pollTable((TablePollingInfo)toPoll.elementAt(i));
		long pollersDone = System.currentTimeMillis();

		// look for rows added or removed in the tables polled this round
		Vector walkers = new Vector();
		for (int i = 0; i < toPoll.size(); i++) {
			TableWalker w = ((TablePollingInfo)toPoll.elementAt(i)).walker;
			if (!walkers.contains(w))
				walkers.addElement(w);
		}
		for (int i = 0; i < walkers.size(); i++)
			((TableWalker)walkers.elementAt(i)).walkTheTable();

		long pseudosDone;
		for (int i = 0; i < pseudoList.size(); i++) {
			AbstractPollingInfo pi = (AbstractPollingInfo)pseudoList.elementAt(i);
			if (pi.poller instanceof PseudoPoller) {
				PollingIntervalAction a = ((PseudoPoller)pi.poller).getAction();
				if (a != null)
					a.intervalCompleted(pi.poller, System.currentTimeMillis() - start);
			}
		}
		pseudosDone = System.currentTimeMillis();
		for (int i = 0; i < pseudoList.size(); i++) {
			AbstractPollingInfo pi = (AbstractPollingInfo)pseudoList.elementAt(i);
			if (pi.poller instanceof SwadeohPoller) {
				SwadeohPoller sp = (SwadeohPoller)pi.poller;
				sp.pdusBuiltTime = built;
				sp.pdusReceivedTime = received;
				sp.dataExtractedTime = extracted;
				sp.secondRoundTime = secondRound;
				sp.pollersDoneTime = pollersDone;
				sp.pseudosDoneTime = pseudosDone;
				sp.numOIDs = numOIDs;
				sp.numPDUs = pdus.length;
				sp.numDeviants = deviants;
				if (sp.getAction() != null)
					sp.getAction().intervalCompleted(sp, sp.getInterval());
			}
		}
	}

	/**
	 * Polls the columns of a table poller for the rows known so far and calls its callbacks.
	 */
	private void pollTable(TablePollingInfo info) {
		TablePoller p = (TablePoller)info.poller;
		TableWalker walker = info.walker;
		Vector rows, cookies;
		synchronized (walker) {
			walker.polling = true;
			rows = (Vector)walker.rows.clone();
			cookies = (Vector)info.rowCookie.clone();
		}
		try {
			int n = Math.min(Math.min(rows.size(), cookies.size()), p.getMaxRows());
			if (n == 0)
				return;
			SnmpPDU[] pdus = new SnmpPDU[n];
			for (int r = 0; r < n; r++)
				pdus[r] = getPDU(p.oids, rowIndex(walker, (OID)rows.elementAt(r)), r);
			Serializable[][] values = exchange(pdus);
			Vector rowIndexes = new Vector(n);
			Vector newValues = new Vector(n);
			Vector oldValues = new Vector(n);
			synchronized (walker) {
				// rows changed by a walk meanwhile: only rows still in place are reported
				for (int r = 0; r < n; r++) {
					if (r >= info.rowCookie.size() || info.rowCookie.elementAt(r) != cookies.elementAt(r))
						continue;
					rowIndexes.addElement(cookies.elementAt(r));
					newValues.addElement(values[r]);
					Serializable[] old = null;
					if (info.oldValues != null && r < info.oldValues.size())
						old = (Serializable[])info.oldValues.elementAt(r);
					oldValues.addElement(old != null ? old : new Serializable[p.oids.length]);
					if (r < info.newValues.size())
						info.newValues.setElementAt(values[r], r);
					if (info.oldValues != null && r < info.oldValues.size())
						info.oldValues.setElementAt(values[r], r);
				}
			}
			if (info.removed)
				return;
			long time = System.currentTimeMillis();
			if (allTimedOut(values) && p.tableRef != null)
				p.tableRef.timeoutOccurred(info.cookie);
			if (p.prefilter != null)
				p.prefilter.preHandle(info.cookie, rowIndexes, newValues, oldValues, time);
			if (p.filter == null || p.filter.evaluate(info.cookie, rowIndexes, newValues, oldValues, time)) {
				if (p.action != null)
					p.action.handle(info.cookie, rowIndexes, newValues, oldValues, time);
			}
		} finally {
			synchronized (walker) {
				walker.polling = false;
				walker.notifyAll();
			}
		}
	}

	private static boolean allTimedOut(Serializable[][] values) {
		for (int i = 0; i < values.length; i++)
			if (values[i].length == 0 || !(values[i][0] instanceof Timeout))
				return false;
		return true;
	}

	/**
	 * The index part of a row OID (what follows the trusted column).
	 */
	private static int[] rowIndex(TableWalker walker, OID row) {
		int plen = walker.trustedColumn.value.length;
		int[] idx = new int[row.value.length - plen];
		System.arraycopy(row.value, plen, idx, 0, idx.length);
		return idx;
	}

	private SnmpPDU getPDU(OID[] oids, int[] index, int correlator) {
		SnmpPDU pdu = session.makePDU();
		pdu.operation = SnmpPDU.GET;
		pdu.correlator = correlator;
		for (int i = 0; i < oids.length; i++)
			pdu.addVarBind(index == null ? oids[i] : oids[i].concatenate(index));
		return pdu;
	}

	/**
	 * Sends the requests together and returns the values of each, in request order.
	 */
	private Serializable[][] exchange(SnmpPDU[] pdus) {
		Serializable[][] results = new Serializable[pdus.length][];
		if (pdus.length == 0)
			return results;
		Queue q = new Queue(true);
		session.send(pdus, q);
		for (int n = 0; n < pdus.length; n++) {
			SnmpPDU rsp = (SnmpPDU)q.dequeue();
			int i = rsp.correlator;
			if (i < 0 || i >= pdus.length || results[i] != null)
				continue;
			results[i] = valuesOf(pdus[i], rsp);
		}
		for (int i = 0; i < results.length; i++)
			if (results[i] == null)
				results[i] = fill(pdus[i].varBindListSize(), new Timeout());
		return results;
	}

	private static Serializable[] valuesOf(SnmpPDU req, SnmpPDU rsp) {
		int n = req.varBindListSize();
		switch (rsp.errorStatus) {
		case SnmpPDU.NOERROR:
			Serializable[] v = new Serializable[n];
			for (int k = 0; k < n; k++) {
				SnmpVarBind vb = rsp.varBindAt(k);
				v[k] = vb == null ? new NoSuchObject() : vb.getVar();
			}
			return v;
		case SnmpPDU.TIMEOUT:
			return fill(n, new Timeout());
		case SnmpPDU.SENDERROR:
			return fill(n, new SendError());
		case SnmpPDU.SESSIONWHACKED:
			return fill(n, new SessionClosed());
		default:
			return fill(n, new NoSuchObject());
		}
	}

	private static Serializable[] fill(int n, Serializable value) {
		Serializable[] v = new Serializable[n];
		for (int k = 0; k < n; k++)
			v[k] = value;
		return v;
	}
}
