package ibm.nways.analysis.dpManager;

import ibm.nways.jdm.I18NString;
import ibm.nways.jdm.RemoteStatus;
import ibm.nways.jdm.RemoteWatcher;
import ibm.nways.jdm.StatusData;
import ibm.nways.jdm.StatusType;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * Remote status for the JPM server. Watcher calls do nothing, and the name, explanation and status
 * are fixed; only getStatusType reads server state.
 */
public class JpmRemoteStatus extends UnicastRemoteObject implements RemoteStatus {

    /* reference to the JPM server object */
    private dpServerImpl jpmServer = null;

    /**
    * Constructs a JPM RemoteStatus.
    */
    public JpmRemoteStatus(dpServerImpl server) throws RemoteException {
	// The UnicastRemoteObject constructor exports this object on an anonymous port, so it can be
	// called remotely once constructed.
	super();
	jpmServer = server;
    }

    /**
     * Add a RemoteWatcher; watchers are not kept here
     */
    public void addWatcher(RemoteWatcher watcher) throws RemoteException {
    }

    /**
     * Check the current status by polling
     */
    public StatusType check() throws RemoteException {
	// Does not consult the server, unlike getStatusType.
	return StatusType.UNKNOWN;	
    }

    /**
     *  Returns the number of registered watchers; none are kept here.
     */
    public int countWatchers() throws RemoteException {
	return 0;
    }

    /**
     *  Remove registered RemoteWatcher
     */
    public void deleteWatcher(RemoteWatcher watcher) throws RemoteException {
    }

    /**
     *  Remove all registered RemoteWatchers
     */
    public void deleteWatchers() throws RemoteException {
    }

    /**
     *  Returns the explanation that goes along with the status.
     */
    public I18NString getExplanation() throws RemoteException {
	// The key is resolved from the resource bundle named in the first argument; getName works the
	// same way.
	return new I18NString("ibm.nways.analysis.dpManager.Admin.AdminResources","s_DummyExplanation");
    }

    /**
     *  Returns the name of this code.
     */
    public I18NString getName() throws RemoteException {
	return new I18NString("ibm.nways.analysis.dpManager.Admin.AdminResources","s_DummyName");
    }

    /**
     *  return the associated Status data
     */
    public StatusData getStatusData() throws RemoteException {
	// Always null, so callers must handle having no status data.
	return null;
    }

    /**
     *  Return status of JPM
     */
    public StatusType getStatusType() throws RemoteException {
	// Reports UNKNOWN only while the server's auto-launch flag is set. Once it is cleared, every
	// call fails with RemoteException, so callers get an exception instead of a status.
	if (jpmServer.jpmAutoLaunchInProgress)
	   return StatusType.UNKNOWN;
	else
	    throw new RemoteException("JPM Auto Launch no longer in progress");
    }

    /**
     * Return true if status has changed since last check
     */
    public boolean hasChanged() throws RemoteException {
	return false;
    }

    /**
    * Notify Watchers that status has changed
    */
    public void notifyWatchers() throws RemoteException {
    }


    /**
    * Notify Watchers that status has changed
    * @param arg information about status change
    */
     public void notifyWatchers(Object arg) throws RemoteException {
     }

    /**
    * set explanation for remote status - cannot be changed here
    * @param expl the explanation
    */
     public void setExplanation(I18NString expl) throws RemoteException {
     }

    /**
    * set name for remote status - cannot be changed here
    * 
    */
    public void setName(I18NString nm) throws RemoteException {
    }

    /**
    * Set status type for NotifyWatchers
    * @param status the (new) status for NotifyWatcher to communicate
    * @param expl explanation to be added to NotifyWatcher
    * Do not NotifyWatchers
    */
    public void setStatusType(StatusType status, I18NString expl) throws RemoteException {
    }

    /**
    * Set status type for NotifyWatchers
    * @param status the (new) status for NotifyWatcher to communicate
    * @param expl explanation to be added to NotifyWatcher
    * @param up update any automatically connected watchers if true
    */
    public void setStatusType(StatusType status, I18NString expl, boolean up) throws RemoteException {
    }
}
