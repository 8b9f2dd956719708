/*
 * Keeps a vector of watchers and a changed flag, both under the object's lock; callers mark a
 * change with setChanged and then call notifyWatchers, which does nothing unless the flag is set
 * and clears it before calling the watchers.
 */
package ibm.nways.jdm;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

/**
 * An exported RemoteWatchable: once marked changed, notifying calls update on
 * each remote watcher; a watcher that cannot be reached is dropped.
 */
public class RemoteWatchableImpl extends UnicastRemoteObject implements RemoteWatchable {

	private Vector watchers = new Vector();
	private boolean changed = false;

	public RemoteWatchableImpl() throws RemoteException {
		super();
	}

	/**
	 * A watcher already present is not added again, so each is updated once per notification.
	 */
	public synchronized void addWatcher(RemoteWatcher w) throws RemoteException {
		if (!watchers.contains(w))
			watchers.addElement(w);
	}

	public synchronized int countWatchers() throws RemoteException {
		return watchers.size();
	}

	public synchronized void deleteWatcher(RemoteWatcher w) throws RemoteException {
		watchers.removeElement(w);
	}

	public synchronized void deleteWatchers() throws RemoteException {
		watchers.removeAllElements();
	}

	public synchronized boolean hasChanged() throws RemoteException {
		return changed;
	}

	protected synchronized void setChanged() {
		changed = true;
	}

	protected synchronized void clearChanged() {
		changed = false;
	}

	public void notifyWatchers() throws RemoteException {
		notifyWatchers(null);
	}

	public void notifyWatchers(Object arg) throws RemoteException {
		Object[] list;
		synchronized (this) {
			if (!changed)
				return;
			// The flag is cleared and the list copied under the lock, so watchers are called
			// without holding it and a change marked during the calls starts a new round.
			changed = false;
			list = watchers.toArray();
		}
		for (int i = 0; i < list.length; i++) {
			try {
				((RemoteWatcher)list[i]).update(this, arg);
			} catch (RemoteException e) {
				System.out.println("RemoteWatchableImpl: dropping unreachable watcher: " + e);
				synchronized (this) {
					watchers.removeElement(list[i]);
				}
			}
		}
	}
}
