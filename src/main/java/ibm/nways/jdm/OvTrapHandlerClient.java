/*
 * Client side of the trap service: it exports itself as an RMI object, looks the server up in the
 * RMI registry, registers itself there as the remote listener, and relays each trap the server
 * sends to one local OvTrapListenerInterface. Each public method that needs the server first calls
 * init(null), which targets the local host, when no lookup has yet succeeded. Only one local
 * listener is held, and deregistering needs the same reference that was registered.
 */
package ibm.nways.jdm;

import ibm.nways.jdm.snmp.SnmpTrap;

import java.net.InetAddress;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class OvTrapHandlerClient implements ibm.nways.jdm.OvRemoteTrapListenerInterface,
		java.io.Serializable {

	// bookkeeping
	private boolean initialized = false;

	private boolean registeredForUpdates = false;

	private OvTrapListenerInterface updatesListener = null;

	private ibm.nways.jdm.OvTrapHandlerInterface trapHandler;

	public OvTrapHandlerClient() {

	}

	public boolean deregisterForTraps(OvTrapListenerInterface otli) {
		if (!initialized) {
			init(null);
		}

		boolean success = false;
		try {
			// Identity comparison: only the exact object passed to registerForTraps is accepted;
			// otherwise nothing is sent and false is returned.
			if (registeredForUpdates && updatesListener == otli) {
				success = trapHandler.deregisterForTraps(this);

				updatesListener = null;
				registeredForUpdates = false;
			} else {
				System.out
						.println("OvTrapHandler::deregisterForTraps incorrect reference passed!"
								+ otli);
			}

		} catch (Exception e) {
			e.printStackTrace();

		}

		return success;

	}

	/**
	 * Builds the lookup name from host, default port and service name, e.g. host nodeA gives
	 * //nodeA:2099/OvTrapHandler; a null host uses the local host name.
	 */
	public boolean init(String anETDCHost) {

		String pnum1 = null;

		System.out.println("OvTrapHandlerClient.init: exporting remote object");
		try {
			UnicastRemoteObject.exportObject(this);
		} catch (RemoteException re) {
			System.out
					.println("OvTrapHandlerClient exportObjectException, snmptrap reception won't work");
			re.printStackTrace();
		}

		Integer pnumObj1 = new Integer(ibm.nways.jdm.OvTrapHandlerInterface.DefaultPort);

		try {

			pnum1 = pnumObj1.toString();

			System.out.println("@@@@OvTrapHandler Client Port number: " + pnum1);

			StringBuffer locPath = new StringBuffer("//");

			String targetNode = anETDCHost;
			if (targetNode == null) {
				targetNode = InetAddress.getLocalHost().getHostName();
			}

			locPath.append(targetNode);
			locPath.append(":");

			locPath.append(pnum1);

			// build service name for registry...
			String lpath = "/OvTrapHandler";

			locPath.append(lpath);
			String fullpath = locPath.toString();

			trapHandler = (ibm.nways.jdm.OvTrapHandlerInterface) Naming
					.lookup(fullpath);
			System.out.println("@@@@OvTrapHandler version: "
					+ trapHandler.getVersion());

		} catch (Exception ex) {
			System.out.println("@@@@OvTrapHandlerClient RMI exception:");
			ex.printStackTrace();

			// initialized stays false, so the next public call runs init again.
			return false;

		}

		initialized = true;

		return initialized;

	}

	public boolean registerForTraps(OvTrapListenerInterface otli) {

		if (!initialized) {
			// If init fails, trapHandler stays null; the resulting NullPointerException is caught
			// below and false is returned.
			init(null);
		}
		System.out.println("OvTrapHandler::registerForTraps!");

		boolean success = false;

		try {
			if (otli != null) {
				System.out
						.println("^OvTrapHandler::registerForTraps reging with server!");
				success = trapHandler.registerForTraps(this);

				System.out
						.println("^OvTrapHandler::registerForTraps reg with server SUCCESS!");

				// The local listener is stored only after the server call returns, so a failed
				// call leaves both fields unchanged.
				updatesListener = otli;

				registeredForUpdates = true;

			} else {

				System.out
						.println("OvTrapHandler::registerForTraps Null reference for listener!");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return success;

	}

	public void startTrapHandler() {

		if (!initialized) {
			init(null);
		}

		try {
			trapHandler.startTrapHandler();
		} catch (Exception e) {
			System.out.println("trapHandler DB AccessException:");
			e.printStackTrace();

		}

	}

	public void stopTrapHandler() {

		if (!initialized) {
			init(null);
		}

		try {
			trapHandler.stopTrapHandler();
		} catch (Exception e) {
			System.out.println("trapHandler DB AccessException:");
			e.printStackTrace();

		}

	}

	public boolean trapReceived(SnmpTrap stm) {
		System.out.println("* "
				+ "OvTrapHandlerClient" + " Trap Received " + stm);

		// Read once, so the check and the call use the same reference; true is returned even when
		// no listener is set.
		OvTrapListenerInterface listener = updatesListener;
		if (registeredForUpdates && listener != null) {

			listener.trapReceived(stm);
		}
		return true;
	}

}
