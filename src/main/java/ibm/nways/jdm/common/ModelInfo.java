package ibm.nways.jdm.common;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A set of model items, by item id, with their values: what a caller asks a
 * model for (ids added without values) and what comes back. It also carries
 * the row it belongs to and whether the row is monitored / critical.
 */
public class ModelInfo implements Serializable {

	private static final String NO_VALUE = "";	// stands for an id asked for without a value yet

	private Vector ids = new Vector();
	private Hashtable values = new Hashtable();
	private boolean monitored = false;
	private boolean critical = false;
	private OID storedRowID = null;
	private OID storedSnmpRowID = null;

	/**
	 * Set when a value of this info could not be read because the agent timed out.
	 */
	public boolean timeoutDetected = false;

	/**
	 * Asks for an item without giving a value.
	 */
	public void add(String id) {
		if (!values.containsKey(id)) {
			ids.addElement(id);
			values.put(id, NO_VALUE);
		}
	}

	public void add(String id, Serializable value) {
		if (value == null) {
			add(id);
			return;
		}
		if (!values.containsKey(id))
			ids.addElement(id);
		values.put(id, value);
	}

	/**
	 * The value of an item, or null if it has none (or is not in this info).
	 */
	public Serializable get(String id) {
		Object v = values.get(id);
		return v == NO_VALUE ? null : (Serializable)v;
	}

	public void remove(String id) {
		if (values.remove(id) != null)
			ids.removeElement(id);
	}

	public Enumeration getItemIds() {
		return ((Vector)ids.clone()).elements();
	}

	public boolean contains(String id) {
		return values.containsKey(id);
	}

	public int size() {
		return ids.size();
	}

	public boolean isBeingMonitored() {
		return monitored;
	}

	public void flagAsMonitored() {
		monitored = true;
	}

	public void flagAsNotMonitored() {
		monitored = false;
	}

	public boolean isCritical() {
		return critical;
	}

	public void flagAsCritical() {
		critical = true;
	}

	public void flagAsNotCritical() {
		critical = false;
	}

	public OID getStoredRowID() {
		return storedRowID;
	}

	public void setStoredRowID(OID id) {
		storedRowID = id;
	}

	public OID getStoredSnmpRowID() {
		return storedSnmpRowID;
	}

	public void setStoredSnmpRowID(OID id) {
		storedSnmpRowID = id;
	}

	/**
	 * True when every item id of sub is also in set.
	 */
	public static boolean isSubSet(ModelInfo set, ModelInfo sub) {
		for (int i = 0; i < sub.ids.size(); i++)
			if (!set.values.containsKey(sub.ids.elementAt(i)))
				return false;
		return true;
	}

	/**
	 * Copies all of src (items, flags, stored row ids) into dest.
	 */
	public static void copyInfo(ModelInfo dest, ModelInfo src) {
		copyInfo(dest, src, true);
	}

	/**
	 * Copies src into dest: with all true every item of src, with all false only
	 * the items dest already has. Flags and stored row ids are copied either way.
	 */
	public static void copyInfo(ModelInfo dest, ModelInfo src, boolean all) {
		if (dest == src)
			return;
		for (int i = 0; i < src.ids.size(); i++) {
			Object id = src.ids.elementAt(i);
			if (!all && !dest.values.containsKey(id))
				continue;
			if (!dest.values.containsKey(id))
				dest.ids.addElement(id);
			dest.values.put(id, src.values.get(id));
		}
		dest.monitored = src.monitored;
		dest.critical = src.critical;
		dest.storedRowID = src.storedRowID;
		dest.storedSnmpRowID = src.storedSnmpRowID;
		dest.timeoutDetected = src.timeoutDetected;
	}

	public String toString() {
		StringBuffer s = new StringBuffer("ModelInfo(");
		for (int i = 0; i < ids.size(); i++) {
			if (i > 0)
				s.append(", ");
			Object id = ids.elementAt(i);
			s.append(id).append('=').append(get((String)id));
		}
		return s.append(')').toString();
	}
}
