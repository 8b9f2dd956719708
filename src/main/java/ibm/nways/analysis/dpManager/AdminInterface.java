package ibm.nways.analysis.dpManager;

import ibm.nways.analysis.dpCommon.PollingConfig;
import ibm.nways.analysis.dpCommon.ProgressWatcher;
import ibm.nways.analysis.dpEngine.Weekly;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

// --------------------------------------------------------------------------
// interface:  AdminInterface
//
// 
// Description:
//
//    This interface represents the remote interface that the admin applet will
//    use to communicate with the DPM.
//
// --------------------------------------------------------------------------
public interface AdminInterface extends Remote {

    // ----------------------------------------------------------------------
   	// Method:  public Vector getAssignedDPEs()
	//
	// Description:
	//
	//    This method retrieves a list of all of the DPEs that are currently
	//    assigned to nodes. 
	//
	// Returns:
	//
	//    Vector - List of DPE names that have assigned ranges.
	//
	// ----------------------------------------------------------------------
	public Vector getAssignedDPEs() throws RemoteException;

    // ----------------------------------------------------------------------
  	// Method:  public DatabaseInfo getCollectionStatus()
	//
	// Description:
	//
	//    This method retrieves the information regarding the database for storing
    //    device information.
	//
	// Returns:
	//
	//    DatabaseInfo - object containing name of database driver to use and
    // 		  URL to open
	//
	// ----------------------------------------------------------------------
    public DatabaseInfo getCollectionStatus() throws RemoteException;;
    
	// ----------------------------------------------------------------------
   	// Method:  public Hashtable getDpeStats()
	//
	// Description:
	//
	//    This method retrieves a list of all of the DPEs that are assigned 
	//    and the DPEs that have not yet been assigned to a node range. 
	//
	// Returns:
	//    Hashtable - List of DPEs and their statistics.
	//
	// ----------------------------------------------------------------------
	public Hashtable getDpeStats() throws RemoteException;

    // ----------------------------------------------------------------------
    // Method:  public Vector getNodesPolled(dpeName)
    //
    // Description:
	//
    //    This method retrieves the number of nodes that the given DPE is 
    //    currently polling.
	//
    // Parameters:
	//
    //    dpeName - the name of the DPE to check
	//
    // Returns:
	//
    //    Vector  - a vector of bytes that represents the availability of
    //              the DPE
	//
    // ----------------------------------------------------------------------
    public Vector getNodesPolled(java.lang.String dpeName) throws RemoteException;
   
   // ----------------------------------------------------------------------
  	// Method:  public PollingConfig getPollingConfiguration()
	//
	// Description:
	//
	//    This method retrieves the polling configuration from the DPM
	//
	// Returns:
	//
	//    PollingConfig - object describing current configuration
	//
	// ----------------------------------------------------------------------
   	public PollingConfig getPollingConfiguration() throws RemoteException;

	// ----------------------------------------------------------------------
   	// Method:  public Vector getUnAssignedDPEs()
	//
	// Description:
	//
	//    This method retrieves a list of DPEs which are not yet assigned nodes 
	//
	// Returns:
	//
	//    Vector - List of DPE names that have no assigned ranges.
	//
	// ----------------------------------------------------------------------
	public Vector getUnAssignedDPEs() throws RemoteException;

    // ----------------------------------------------------------------------
   	// Method:  public void jmaClosingCheckPolling()
	//
	// Description:
	//
	//    This method is called by the administration applet to tell the DPM
	//    that the administration applet is unloading to restart polling since
	//    it was disabled when the applet was started.
	//
	// Returns:
	//
	//    void 
	//
	// ----------------------------------------------------------------------
   	public void jmaClosingCheckPolling(String bReset) throws RemoteException;
   	
	// ----------------------------------------------------------------------
   	// Method:  public DPEDirectory lockDPEConfig()
	//
	// Description:
	//
	//    This method locks out other managers from updating the DPE direcory.
	//
	// Parameters:
	//
    //   boolean lock - boolean to see if we want to lock or unlock the directory.
    //
	// Returns:
	//
	//    DPEDirectory - the DPEDirectory is returned if they can lock it.
	//
	// ----------------------------------------------------------------------
   	public DPEDirectory lockDPEConfig(boolean lock) throws RemoteException;

    // ----------------------------------------------------------------------
  	// Method:  public void pollingConfigurationChanged(PollingConfig config, ProgressWatcher watcher)
	//
	// Description:
	//
	//    This method indicates that the polling information has been changed
    //    by an administrator. New polling data will be collected from
    //    all DPEs used in the changes and all nodes have new based times.
	//
    // Parameters:
	//
    //    PollingConfig config - object describing new polling information
    //    ProgressWatcher watcher - object watching progress of the actions
	//
	// ----------------------------------------------------------------------
	public void pollingConfigurationChanged(PollingConfig config, 
      		   ProgressWatcher watcher) throws RemoteException;

   	// ----------------------------------------------------------------------
   	// Method:  public String setCollectionStatus()
	//
	// Description:
	//
	//    This method sets whether collection to external database is going on.
    //    The collection is started there are no more retries for this option.
    //    To turn off collecting, all the current DPEs must be restarted.
	//
	// Parameters:
	//
    //    dbInfo  - indication of what option should be set
	//
	// Returns:
	//
	//    String 
	//
	// ----------------------------------------------------------------------
    public String setCollectionStatus(DatabaseInfo dbInfo) throws RemoteException;
   
    // ----------------------------------------------------------------------
  	// Method:  public void setSchedule()
	//
	// Description:
	//
	//    This method is to set the schedules of when we want to start collection
    //    tasks.
    //    
	// Parameters:
	//
    //    weekly 	   - the weekly Object describing the apply time.
	//
	// Returns:
	//
	//    void 
	//
	// ----------------------------------------------------------------------
    public void setSchedule(Weekly weekly) throws RemoteException;

	// ----------------------------------------------------------------------
   	// Method:  public boolean updateDPEConfig()
	//
	// Description:
	//
	//    This method tells the DPM to get a new DPE configuration from a client 
    //    using RMI.
	//
    // Returns:
	//
	//    boolean 
	//
	// ----------------------------------------------------------------------
   	public boolean updateDPEConfig(DPEDirectory newDirectory) throws RemoteException;
   	
}
