/*
 * Declares remote calls for adding and removing RemoteWatcher callbacks singly or all at once,
 * counting them, notifying them with or without an argument, and reading a change flag.
 */
package ibm.nways.jdm;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RemoteWatchable extends Remote {

    public void addWatcher(RemoteWatcher watcher)
	throws RemoteException;

    public int countWatchers()
	throws RemoteException;

    public void deleteWatcher(RemoteWatcher watcher)
	throws RemoteException;

    public void deleteWatchers()
	throws RemoteException;

    public boolean hasChanged()
	throws RemoteException;

    public void notifyWatchers() 
	throws RemoteException;

    public void notifyWatchers(Object args) 
	throws RemoteException;
}
