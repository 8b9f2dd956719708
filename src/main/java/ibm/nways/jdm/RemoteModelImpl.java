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

	/** The top-level model of the device this model is part of; null when none. */
	private RemoteModel topLevelRef;

	public void setTopLevelRef(RemoteModel topLevel) {
		topLevelRef = topLevel;
	}

	/**
	 * Asks the device's top-level model to check its configuration (a model that is its own top
	 * level overrides this); does nothing while no top level is set.
	 */
	public void checkConfig() throws RemoteException {
		if (topLevelRef != null && topLevelRef != this)
			topLevelRef.checkConfig();
	}
}
