package ibm.nways.jdm.snmp;

import java.util.Vector;

/**
 * What a TablePoller does with a poll that passed its filter: per row (by
 * position) the row cookie, the new values (Serializable[] in column order)
 * and the old values.
 */
public interface TablePollingAction {

	public void handle(Object userData, Vector rowIndexes, Vector newValues, Vector oldValues, long time);
}
