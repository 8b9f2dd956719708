package ibm.nways.jdm.common;

import java.util.Vector;

/**
 * A table of objects keyed by OID, kept in OID order so entries can be read by position.
 */
public class Mib {

	private Vector oids = new Vector();
	private Vector values = new Vector();

	/**
	 * Position of oid, or -1.
	 */
	public synchronized int indexOf(OID oid) {
		int lo = 0, hi = oids.size() - 1;
		while (lo <= hi) {
			int mid = (lo + hi) >>> 1;
			int c = ((OID)oids.elementAt(mid)).compareTo(oid);
			if (c == 0)
				return mid;
			if (c < 0)
				lo = mid + 1;
			else
				hi = mid - 1;
		}
		return -1;
	}

	public synchronized Object getObject(OID oid) {
		int i = indexOf(oid);
		return i < 0 ? null : values.elementAt(i);
	}

	public synchronized void setObject(OID oid, Object value) {
		int i = indexOf(oid);
		if (i >= 0) {
			values.setElementAt(value, i);
			return;
		}
		i = 0;
		while (i < oids.size() && ((OID)oids.elementAt(i)).compareTo(oid) < 0)
			i++;
		oids.insertElementAt(oid, i);
		values.insertElementAt(value, i);
	}

	public synchronized void deleteObject(OID oid) {
		int i = indexOf(oid);
		if (i >= 0) {
			oids.removeElementAt(i);
			values.removeElementAt(i);
		}
	}

	public synchronized int size() {
		return oids.size();
	}

	public synchronized OID getOidAt(int i) {
		return (OID)oids.elementAt(i);
	}

	public synchronized Object getValueAt(int i) {
		return values.elementAt(i);
	}

	public synchronized void removeAll() {
		oids.removeAllElements();
		values.removeAllElements();
	}
}
