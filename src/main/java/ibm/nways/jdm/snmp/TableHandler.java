package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.OID;

/**
 * Keeps the rows of a polled table: told of each row found (by the OID of its
 * trusted column instance) and each row gone, and of a table walk that timed out.
 */
public interface TableHandler {

	/**
	 * @return the row's cookie, handed back in rowDeleted and as the row's entry
	 *         in the rowIndexes of the table polling callbacks
	 */
	public Object rowAdded(Object userData, OID rowOid);

	public void rowDeleted(Object userData, Object rowCookie);

	public void timeoutOccurred(Object userData);
}
