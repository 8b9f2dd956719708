/*
 * Remote contract of the trap service: listener registration, version query, and start and stop of
 * trap handling; DefaultPort is the port OvTrapHandler registers on and OvTrapHandlerClient looks
 * up.
 */
package ibm.nways.jdm;

public interface OvTrapHandlerInterface extends java.rmi.Remote {

	public static final int DefaultPort = 2099;


	public boolean deregisterForTraps(ibm.nways.jdm.OvRemoteTrapListenerInterface otli) throws java.rmi.RemoteException;

	public java.lang.String getVersion() throws java.rmi.RemoteException;

	public boolean registerForTraps(ibm.nways.jdm.OvRemoteTrapListenerInterface otli) 
		throws java.rmi.RemoteException;

	public void startTrapHandler()  throws ibm.nways.jdm.DBAccessException, java.rmi.RemoteException;

	public void stopTrapHandler()  throws ibm.nways.jdm.DBAccessException, java.rmi.RemoteException;

}
