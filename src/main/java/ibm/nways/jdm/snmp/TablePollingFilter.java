package ibm.nways.jdm.snmp;

import java.util.Vector;

/**
 * Decides whether a TablePoller's action is called for a poll.
 */
public interface TablePollingFilter {

	public boolean evaluate(Object userData, Vector rowIndexes, Vector newValues, Vector oldValues, long time);
}
