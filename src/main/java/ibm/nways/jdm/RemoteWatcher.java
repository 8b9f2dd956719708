package ibm.nways.jdm;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Told over RMI by a RemoteWatchable it watches that it changed.
 */
public interface RemoteWatcher extends Remote {

	public void update(RemoteWatchable watchable, Object arg) throws RemoteException;
}
