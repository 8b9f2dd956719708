package ibm.nways.jdm;

import java.rmi.RemoteException;

/**
 * A device model the JDM server serves to its clients (see JdmServer.getModelFor);
 * its watchers hear of configuration and address changes.
 */
public interface RemoteModel extends RemoteWatchable {

	/**
	 * Has the model check the device's configuration now.
	 */
	public void checkConfig() throws RemoteException;
}
