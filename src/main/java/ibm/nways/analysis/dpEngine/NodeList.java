package ibm.nways.analysis.dpEngine;

import ibm.nways.jdm.snmp.SnmpSession;
import ibm.nways.jdm.snmp.SnmpSessionFactory;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Table of SNMP sessions and their use counts, keyed by address, community name and red shift flag.
 */
public class NodeList {

	/**
	 * Keys join the address length, a colon, the address, community name and flag, so "a", "pub",
	 * true becomes "1:apubtrue".
	 */
	private Hashtable table = null;
	/**
	 * When set, addNode builds entries but never stores them, so no session is tracked or later
	 * closed here.
	 */
	private boolean load = false;

	protected NodeList() {
		table = new Hashtable();
	}

	protected NodeList(boolean load) {
		table = new Hashtable();
		this.load = load;
	}

	private static String makeKey(Object address, Object communityName, boolean noRedShift) {
		String addr = String.valueOf(address);
		return new StringBuffer().append(addr.length()).append(':').append(addr).append(communityName).append(noRedShift).toString();
	}

	/**
	 * Always returns a new entry, and any entry already stored under the same key is replaced
	 * rather than reused.
	 */
	protected synchronized  NodeAndCount addNode(String newkey, SnmpSession newSession, String communityName, boolean noRedShift) {

		NodeAndCount node  = new NodeAndCount(newSession,communityName,noRedShift);

		//A bit of cheating in order to read in the history data for this interface (in the load constructor)
		//without actually creating an open session
		if (!load) 
			table.put(makeKey(newkey, communityName, noRedShift), node);

		return node;
	}

	/**
	 * Looks up by the node's address, community and flag. The session is closed and the entry
	 * dropped only when the use count reaches zero. Nodes with no entry are ignored.
	 */
	protected synchronized void deleteNode(DpNode node) {

		NodeAndCount entry = (NodeAndCount)table.get(makeKey(node.getIpAddress(), node.getCommunityName(), node.getNoRedShift()));
		if (entry != null) {
			entry.deleteUse();
			if (entry.getUseCount() == 0) {
				SnmpSessionFactory.closeSession(entry.getSession());  // last user gone, close the session
				table.remove(makeKey(node.getIpAddress(), node.getCommunityName(), node.getNoRedShift()));
			}
		}
	}

	protected synchronized String entryToString(DpNode node) {

		NodeAndCount entry = (NodeAndCount)table.get(makeKey(node.getIpAddress(), node.getCommunityName(), node.getNoRedShift()));
		if (entry != null)
			return (entry.toString());
		else
			return (null);
	}

	protected synchronized NodeAndCount findNode(String ipaddress, String communityName, boolean noRedShift) {

		return (NodeAndCount)table.get(makeKey(ipaddress, communityName, noRedShift));
	} 

	/**
	 * Returns the sessions of entries reporting isSlow, or an empty vector when there are none.
	 */
	protected synchronized Vector getExceededNodes() {

		Vector list = new Vector();

		for (Enumeration e = table.elements() ; e.hasMoreElements() ;) {
			NodeAndCount node = (NodeAndCount)e.nextElement();
			if (DpInterfaceImpl.trace)
				DpInterfaceImpl.LogMessage(new StringBuffer().append("intervalMask=").append(Integer.toHexString(node.intervalMask)).append(" matched=").append(node.matchedIntervals).append("     ").append(node.getSession().getIpAddress()).toString());
			if (node.isSlow())
				list.addElement(node.getSession());
		}
		return (list);
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		for (Enumeration e = table.elements() ; e.hasMoreElements() ;) {
			NodeAndCount node = (NodeAndCount)e.nextElement();
			buf.append(node.toString()).append("\n");
		}
		return(buf.toString());
	}
}
