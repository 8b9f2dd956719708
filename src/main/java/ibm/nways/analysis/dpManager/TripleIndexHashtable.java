/*
 * Stores values under three keys: an outer Hashtable maps the first key to a DualIndexHashtable,
 * which holds the second and third keys. Each lookup resolves the first key here and passes the
 * remaining keys to that inner table, returning null when the first key is absent. put creates the
 * inner table on first use, and remove drops it once it reports size zero, so outer keys track
 * first keys that still have entries. Every method except main is synchronized on this object, so
 * both levels change under one lock.
 */
package ibm.nways.analysis.dpManager;

import ibm.nways.analysis.dpCommon.PollingObjectInstance;

import java.util.Enumeration;
import java.util.Hashtable;

public class TripleIndexHashtable {

	private Hashtable outerHashtable;

	public TripleIndexHashtable() {
		outerHashtable = new Hashtable();
	}

	/**
	 * Returns the keys of the inner table held under this first key, or null if nothing is stored
	 * under it.
	 */
	public synchronized Enumeration get(Object key) {
		Enumeration e = null;
		Object o = outerHashtable.get(key);
		if (o != null)
			e = ((DualIndexHashtable) o).keys();
		return e;
	}

	public synchronized Enumeration get(Object p1, Object p2) {
		Enumeration e = null;
		Object o = outerHashtable.get(p1);
		if (o != null)
			e = ((DualIndexHashtable) o).get(p2);
		return e;
	}

	public synchronized Object get(Object p1, Object p2, Object p3) {
		Object o = null;
		Object t = outerHashtable.get(p1);
		if (t != null)
			o = ((DualIndexHashtable) t).get(p2, p3);
		return o;
	}

	public synchronized Enumeration getElements(Object p1, Object p2) {
		Enumeration retVal = null;
		Object tmp = outerHashtable.get(p1);
		if (tmp != null)
			retVal = ((DualIndexHashtable) tmp).getElements(p2);
		return retVal;
	}

	public synchronized Enumeration keys() {
		return outerHashtable.keys();
	}

	/**
	 * Load test that puts 1000 × 10 × 5 = 50,000 entries and times each put in milliseconds. On
	 * every 10th outer pass (a = 0, 10, 20, ...) it prints memory in kilobytes and the running
	 * average put time, which integer division truncates to whole milliseconds.
	 */
	public static void main(String args[]) {
		String name;
		String time;
		String val;
		long vals = 0;
		long count = 0;
		long elapse = 0;

		TripleIndexHashtable h = new TripleIndexHashtable();

		PollingObjectInstance e;

		for (int a = 0; a < 1000; a++) {
			for (int b = 0; b < 10; b++) {
				for (int c = 0; c < 5; c++) {
					name = Integer.toString(a) + " 00.000.000.000";
					time = Integer.toString(b) + " SomethingUtilization";
					val = Integer.toString(c) + " AnAverageSizedTableIndex";
					e = new PollingObjectInstance(name, time, val);
					elapse = System.currentTimeMillis();
					h.put(name, time, val, e);
					elapse = System.currentTimeMillis() - elapse;
					vals += elapse;
					count++;
				}
			}
			if (a % 10 == 0) {
				System.out
						.println(new StringBuffer("i ").append(Integer.toString(a)).toString());
				System.out.println(new StringBuffer("Total: ").append(
						Runtime.getRuntime().totalMemory() / 1024).append(
						" Free: ").append(
						Runtime.getRuntime().freeMemory() / 1024)
						.append("k left").toString());
				System.out.println(new StringBuffer("putAverage: ").append(
						vals / count).append(" ms").toString());
			}

		}
	}

	public synchronized Object put(Object p1, Object p2, Object p3, Object pollingObjInstance) {
		Object t = outerHashtable.get(p1);
		Object retVal = null;
		if (t == null) {
			// create the second level on first use
			t = new DualIndexHashtable();
			outerHashtable.put(p1, t);
		}
		retVal = ((DualIndexHashtable) t).put(p2, p3, pollingObjInstance);
		return retVal;
	}

	public synchronized Object remove(Object p1, Object p2, Object p3) {
		Object t = outerHashtable.get(p1);
		Object retVal = null;
		if (t != null) {
			retVal = ((DualIndexHashtable) t).remove(p2, p3);
			// Removing the emptied inner table keeps get(key) and keys() from reporting a first
			// key with nothing left under it.
			if (((DualIndexHashtable) t).size() == 0)
				outerHashtable.remove(p1);
		}
		return retVal;
	}

}
