package ibm.nways.jdm.snmp;

import java.util.Vector;

/**
 * Sees every poll of a TablePoller before its filter does.
 */
public interface TablePollingPreFilter {

	public void preHandle(Object userData, Vector rowIndexes, Vector newValues, Vector oldValues, long time);
}
