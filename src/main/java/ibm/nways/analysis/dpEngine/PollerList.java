/*
 * Keeps one poller for each pair of polling interval and SNMP session, and builds every poller
 * with the Monitor passed to the constructor. Adding registers a new poller on the session only
 * when the pair has no record yet. Removing looks the record up by the same pair.
 */
package ibm.nways.analysis.dpEngine;

import ibm.nways.jdm.snmp.PollingInterval;
import ibm.nways.jdm.snmp.SnmpSession;
import ibm.nways.jdm.snmp.SwadeohPoller;

import java.util.Vector;

class PollerList {

	protected Vector pollers = null;

	protected static final int NOT_PRESENT = -1;

	protected Monitor monitor;


	protected PollerList(Monitor monitor) {

		pollers = new Vector();

		this.monitor = monitor;
	}

	/**
	 * Adding a pair that is already recorded does nothing, so repeated calls never stack pollers
	 * on one session.
	 */
	protected void addPollerMonitor(PollingInterval interval, SnmpSession session)  {
		
		//only one poller per interval and session

		if (findEntry(interval, session) == NOT_PRESENT) {
			SwadeohPoller newPoller = new SwadeohPoller(interval, monitor);
			session.add(newPoller, newPoller);
			pollers.addElement(new SessionAndInterval(interval, session, newPoller));
		}
    }

	/**
	 * Linear scan that returns the first matching position, or NOT_PRESENT (-1) when nothing
	 * matches.
	 */
	private int findEntry(PollingInterval interval, SnmpSession session)   {

		int index = NOT_PRESENT, vectorSize = pollers.size();

		for (int i = 0 ; i < vectorSize ; i ++)
			if (((SessionAndInterval)pollers.elementAt(i)).isEqual(interval, session)) {
				index = i; break;
			}

			return(index);
	}

	/**
	 * The pair's poller is taken off the session along with its entry.
	 */
	protected void removePollerMonitor(PollingInterval interval, SnmpSession session) {

		int where = findEntry(interval, session);
		if (where != NOT_PRESENT) {
			session.remove(((SessionAndInterval)pollers.elementAt(where)).poller);
			pollers.removeElementAt(where);
		}
	}

	/**
	 * Ties a poller to the interval and session it was registered for, so removal can find it
	 * again.
	 */
	class SessionAndInterval {

		protected PollingInterval interval;
		protected SnmpSession session;
		protected SwadeohPoller poller;

		protected SessionAndInterval(PollingInterval interval, SnmpSession session, SwadeohPoller poller) {
			this.session = session;
			this.interval = interval;
			this.poller = poller;
		}

		/**
		 * Because the comparison is by reference, an equal but separate interval or session object
		 * counts as a different pair.
		 */
		protected boolean isEqual (PollingInterval interval, SnmpSession session) {

			if (this.interval == interval && this.session == session) // identity comparison
				return (true);
			else 
				return (false);
		}
	}
}
