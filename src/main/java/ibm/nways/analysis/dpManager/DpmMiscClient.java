package ibm.nways.analysis.dpManager;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

// The client side interface. This interface is made up of services that 
//  request services from remote DPEs or the DPM.
// Available services:
// - Manage DPE configuration
//=========================================================================================
public interface DpmMiscClient extends java.rmi.Remote {

	/**
	 * DPE lists are returned by state: active, assigned, connected and unassigned, plus the
	 * configured ranges.
	 */
	public Vector getDPERanges()
									throws RemoteException;
	public Vector getActiveDPEs()
									throws RemoteException;
	public Vector getAssignedDPEs()
									throws RemoteException;
	public Vector getConnectedDPEs()
									throws RemoteException;
	public Vector getUnAssignedDPEs()
									throws RemoteException;
	/**
	 * Per-DPE operations select the engine by its name.
	 */
	public void    dumpDPE(String dpeName)
									throws RemoteException;	
	public void    shutdownDPE(String dpeName)
									throws RemoteException;	
	public void    traceDPE(String dpeName)
									throws RemoteException;	
	public void    clearDPManager()
									throws RemoteException;						
	/**
	 * The node list comes back as one string.
	 */
	public String dumpNodeList()
									throws RemoteException;
}
