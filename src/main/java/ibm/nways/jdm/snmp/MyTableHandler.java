/*
 * Prints table poll events to standard output. rowAdded returns the row OID as the row's cookie,
 * so rowDeleted and the row entries printed by handle show that OID. handle prints one line per
 * row with each new value, and adds the previous value in parentheses wherever one exists.
 */
package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.OID;

import java.util.Vector;

/**
 * Sample table handler and action for TablePoll: prints rows as they are found
 * or go away, and each row's polled values.
 */
public class MyTableHandler implements TableHandler, TablePollingAction {

	public Object rowAdded(Object userData, OID rowOid) {
		System.out.println("Row added: " + rowOid);
		return rowOid;
	}

	public void rowDeleted(Object userData, Object rowCookie) {
		System.out.println("Row deleted: " + rowCookie);
	}

	public void timeoutOccurred(Object userData) {
		System.out.println("Table poll timed out");
	}

	public void handle(Object userData, Vector rowIndexes, Vector newValues, Vector oldValues, long time) {
		System.out.println("Table poll at " + new java.util.Date(time) + ": " + rowIndexes.size() + " rows");
		for (int i = 0; i < rowIndexes.size(); i++) {
			Object[] v = (Object[])newValues.elementAt(i);
			// The old array may be null or shorter than v, and only its non-null entries are
			// shown, so a first poll prints just the new values.
			Object[] old = (Object[])oldValues.elementAt(i);
			StringBuffer s = new StringBuffer("  ").append(rowIndexes.elementAt(i)).append(":");
			for (int j = 0; j < v.length; j++) {
				s.append(' ').append(v[j]);
				if (old != null && j < old.length && old[j] != null)
					s.append(" (was ").append(old[j]).append(')');
			}
			System.out.println(s);
		}
	}
}
