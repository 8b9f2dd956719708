package ibm.nways.jdm.common;

import ibm.nways.jdm.RemoteWatchable;
import ibm.nways.jdm.RemoteWatcher;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The exported RemoteWatcher a client adds to a RemoteModel: it hands the
 * model's AddressChangeEvents to a local AddressChangeListener.
 */
public class AddressChangeAdapter extends UnicastRemoteObject implements RemoteWatcher {

	private AddressChangeListener listener;

	public AddressChangeAdapter(AddressChangeListener listener) throws RemoteException {
		super();
		this.listener = listener;
	}

	public void update(RemoteWatchable watchable, Object arg) throws RemoteException {
		if (arg instanceof AddressChangeEvent)
			listener.ipAddressChanged((AddressChangeEvent)arg);
	}
}
