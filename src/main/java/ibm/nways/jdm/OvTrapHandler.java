/*
 * Passes each SnmpTrap given to trapReceived on to every listener registered through
 * registerForTraps, and drops a listener from the list when its callback throws. startTrapHandler
 * and stopTrapHandler wrap two native methods from the library loaded in the static block. run
 * calls the start wrapper. restartTrapHandler, used when the socket drops or when run catches a
 * NullPointerException, calls the stop wrapper and then the inherited start.
 */
package ibm.nways.jdm;

import ibm.nways.jdm.snmp.SnmpTrap;

import java.util.Vector;

public class OvTrapHandler extends SystemComponent implements
		OvTrapHandlerInterface {

	public final static String ServiceName = "OvTrapHandler";
	/**
	 * Shared by the remote register and deregister calls; dispatch walks a clone, so removals
	 * during it do not shift the positions still to visit.
	 */
	private Vector registeredListeners = new Vector(10);
	
	
	static {
		try {
			// A load failure is only printed, so the class still loads.
			System.loadLibrary( "nmdbacc" );
		}
		catch ( Throwable th ) {
			System.out.println( "!*!error loading nmdbacc library! Trap forwarding may not work!");
		}
	}

	public OvTrapHandler() throws java.rmi.RemoteException {
		super();
		register(ServiceName, ibm.nways.jdm.OvTrapHandlerInterface.DefaultPort,
				2);

	}
	
	public void SocketDropped() {
		restartTrapHandler();
	}

	private native void StartTrapHandler();

	private native void StopTrapHandler();

	protected void callAllRegisteredListeners(SnmpTrap strap) {

		OvRemoteTrapListenerInterface ortli;

		int i = 0;
		int limit = registeredListeners.size();

		// With listeners A, B and C where B throws, B leaves the live list but the clone still
		// yields C at index 2, so C still gets this trap.
		Vector cv = (Vector) registeredListeners.clone();

		while (i < limit) {
			System.out.println("* OvTrapHandler "
					+ "callAllRegisteredListeners " + i + " for trap "
					+ strap);

			ortli = null;
			try {
				ortli = (OvRemoteTrapListenerInterface) cv
						.elementAt(i);
				ortli.trapReceived(strap);

			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
				break;

			} catch (Exception ex) {
				// drop the listener that failed
				registeredListeners.removeElement(ortli);

			}

			i++;

		}

	}

	public boolean deregisterForTraps(OvRemoteTrapListenerInterface otli) {

		registeredListeners.removeElement(otli);
		System.out.println("* OvTrapHandler " + "deregisterForTraps " + otli);
		return true;
	}

	public String getName() {

		return ServiceName;
	}
	public String getVersion() {
		return "1.0";
	}

	public void logException(Throwable th) throws ibm.nways.jdm.DBAccessException {

		System.out.println("TrapHandler" + " Server DB" + " AccessException:");
		th.printStackTrace();

		DBAccessException rmiex = new DBAccessException(th
				.getMessage());
		throw rmiex;
	}

	public boolean registerForTraps(OvRemoteTrapListenerInterface otli) {

		registeredListeners.addElement(otli);
		System.out
				.println("* OvTrapHandler " + "registerForTraps " + otli);

		return true;

	}

	public void restartTrapHandler() {
		this.stopTrapHandler();
		this.start();
	}

	public void run() {
		try {
			startTrapHandler();
		} catch (NullPointerException npe) {
			System.out.println("* OvTrapHandler restarting...");
			restartTrapHandler();
		}

	}

	public void shutdown() {
		System.out.println("**** STARTING OvTrapHandler SHUTDOWN ****");

		// The native stop runs before the inherited shutdown.
		this.stopTrapHandler();

		super.shutdown();

	}

	public void startTrapHandler() {
		System.out.println("* OvTrapHandler startTrapHandler");
		try {
			// Any Throwable, including a link error after the library failed to load, is caught
			// and discarded.
			this.StartTrapHandler();
		}
		catch ( Throwable th ) {
		}
	}

	public void stopTrapHandler() {
		System.out.println("* OvTrapHandler stopTrapHandler");
		try {
			this.StopTrapHandler();
		}
		catch ( Throwable th ) {
		}
	}

	public void trapReceived(SnmpTrap strap) {
		System.out.println("* OvTrapHandler Trap Received ");

		callAllRegisteredListeners(strap);

	}

}
