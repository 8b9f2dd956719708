package ibm.nways.jdm;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The exported RemoteWatcher a client adds to a RemoteModel: it hands the
 * model's ConfigChangeEvents to a local ConfigChangeListener.
 */
public class ConfigChangeAdapter extends UnicastRemoteObject implements RemoteWatcher {

	private ConfigChangeListener listener;

	public ConfigChangeAdapter(ConfigChangeListener listener) throws RemoteException {
		super();
		this.listener = listener;
	}

	public void update(RemoteWatchable watchable, Object arg) throws RemoteException {
		if (arg instanceof ConfigChangeEvent)
			listener.configChanged((ConfigChangeEvent)arg);
	}
}
