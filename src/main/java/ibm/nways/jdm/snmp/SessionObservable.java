package ibm.nways.jdm.snmp;

import java.util.Observable;

/**
 * Tells observers when a session's parameters (address, port, community, retries,
 * timeout, version ...) change; the session is the argument.
 */
public class SessionObservable extends Observable {

	public void parmsChanged(SnmpSession session) {
		setChanged();
		notifyObservers(session);
	}
}
