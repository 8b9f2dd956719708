package ibm.nways.jdm;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The exported RemoteWatcher that hands each remote update on to a local AdaptedRemoteWatcher.
 */
public class RemoteWatcherAdapter extends UnicastRemoteObject implements RemoteWatcher {

	private AdaptedRemoteWatcher target;

	public RemoteWatcherAdapter(AdaptedRemoteWatcher target) throws RemoteException {
		super();
		this.target = target;
	}

	public void update(RemoteWatchable watchable, Object arg) throws RemoteException {
		target.update(watchable, arg);
	}
}
