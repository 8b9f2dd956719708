package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.CompoundStatus;
import ibm.nways.jdm.common.ModelInfo;
import ibm.nways.jdm.common.OID;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The way a model class reaches its device. A generated (or hand-made) subclass fills
 * metadataPool in its constructor: "_Class_" (ModelclassMetadata), "_INFO.<name>"
 * (InfoMetadata), "_COMPONENT.<name>" (ComponentMetadata), "_Traps_", "Status.Data" and one
 * entry per item id; and overrides the getters below that describe its indexes and status.
 * monitors holds the running status pollers, keyed by MonitorKey.
 */
public abstract class Instrumentation {
	public Hashtable metadataPool = new Hashtable();
	protected Hashtable monitors = new Hashtable();

	// --- description of the model class (defaults: a scalar class without status) ---

	/** The item ids that index a row, in index order; null for a scalar class. */
	public String[] getIndexNames() {
		return null;
	}

	/** The SNMP index types of getIndexNames(), in the same order. */
	public int[] getIndexTypes() {
		return null;
	}

	/** The items the status mapper gets, in order. */
	public String[] getStatusItemIds() {
		return null;
	}

	public String getStatusMapperClassName() {
		return null;
	}

	public boolean sendStatusSpecialValues() {
		return false;
	}

	/** Rows a table status watches when nothing was saved; 0 means only chosen rows. */
	public int getDefaultMaxRows() {
		return 0;
	}

	public InstrumentationCondition[] getDefaultRules() {
		return null;
	}

	/** Components a compound status watches when nothing was saved: all of them. */
	public Vector getDefaultMonitoredComponents() {
		Vector v = new Vector();
		for (Enumeration e = metadataPool.keys(); e.hasMoreElements();) {
			Object key = e.nextElement();
			if (key instanceof String && ((String) key).startsWith("_COMPONENT."))
				v.addElement(((String) key).substring("_COMPONENT.".length()));
		}
		return v;
	}

	/** Name of an instrumentation class to use instead of this one, or null. */
	public String getInstrOverride() {
		return null;
	}

	public boolean isCreateable() {
		ModelclassMetadata mcm = (ModelclassMetadata) metadataPool.get("_Class_");
		return mcm != null && mcm.createDelete;
	}

	/** Items read before a row is deleted and handed to getDeleteCondition(). */
	public String[] getDeleteItems() {
		return null;
	}

	public InstrumentationCondition getDeleteCondition() {
		return null;
	}

	/** The index values of info, in getIndexNames() order. */
	public Serializable[] getIndexFromInfo(ModelInfo info) {
		return getIndexFromInfo(info, getIndexNames());
	}

	/**
	 * The values of the given index items in info; an empty array when there are no index items,
	 * null when info lacks one of them.
	 */
	public Serializable[] getIndexFromInfo(ModelInfo info, String[] indexNames) {
		if (indexNames == null)
			return new Serializable[0];
		Serializable[] values = new Serializable[indexNames.length];
		for (int i = 0; i < indexNames.length; i++) {
			values[i] = info.get(indexNames[i]);
			if (values[i] == null)
				return null;
		}
		return values;
	}

	// --- access to the device ---

	public abstract void get(ModelInfo info, LocalModel model, Serializable[] index, InstrumentationContext ctx);

	public abstract ModelInfo getNext(ModelInfo info, LocalModel model, InstrumentationContext ctx, TableFilter filterRow);

	public abstract void set(ModelInfo newInfo, LocalModel model, Serializable[] index, InstrumentationContext ctx);

	public abstract void set(Vector batch, LocalModel model, Serializable[] index, InstrumentationContext ctx);

	public abstract CreateResponse createNewRow(ModelInfo info, LocalModel model, InstrumentationContext ctx);

	public abstract DeleteResponse deleteExistingRow(ModelInfo info, LocalModel model, InstrumentationContext ctx);

	public abstract boolean evaluate(String itemId, OID index, InstrumentationContext ctx, LocalModel model);

	public abstract OID getRowID(ModelInfo info);

	public abstract OID getRowID(Serializable[] indexValues);

	// --- status monitoring ---

	public abstract void startMonitor(LocalModel model, Serializable[] index, InstrumentationContext ctx);

	public abstract void stopMonitor(LocalModel model, Serializable[] index, InstrumentationContext ctx);

	public abstract void refreshMonitor(LocalModel model, Serializable[] index, InstrumentationContext ctx);

	public abstract void startTableMonitor(LocalModel model, Serializable[] index, InstrumentationContext ctx);

	public abstract void stopTableMonitor(LocalModel model, Serializable[] index, InstrumentationContext ctx);

	public abstract void startStatusForRow(OID oid, CompoundStatus status, LocalModel table, boolean immediate);

	public abstract void stopStatusForRow(OID oid, CompoundStatus status, LocalModel table, boolean immediate);

	public abstract void adjustNumberOfStatusRows(LocalTableStatus status, LocalModel model, int numRowsBefore, int numRows);

	public abstract void packageResults(LocalModel model, Object[] newValues, Object[] oldValues, long time, boolean rowRequest);

	public abstract void packageTableResults(LocalModel model, Vector rowOids, Vector newValues, Vector oldValues, long time);

	/** Starts watching the device's configuration for model; the result is handed back to stopConfigChecker. */
	public abstract Object startConfigChecker(LocalModel model, Object checker);

	public abstract void stopConfigChecker(LocalModel model, Object cookie);
}
