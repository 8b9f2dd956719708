package ibm.nways.jdm;

import java.rmi.RemoteException;

/**
 * Base of the exported device models: sendEvent hands an event (ConfigChangeEvent,
 * AddressChangeEvent ...) to every watcher of the model.
 */
public abstract class RemoteModelImpl extends RemoteWatchableImpl implements RemoteModel {

	protected RemoteModelImpl() throws RemoteException {
		super();
	}

	public void sendEvent(Object event) throws RemoteException {
		setChanged();
		notifyWatchers(event);
	}
}
