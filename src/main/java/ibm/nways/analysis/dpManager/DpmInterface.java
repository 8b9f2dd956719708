/*
 * The remote interface that DP engines call on the manager. An engine registers itself as a
 * DpInterface, then pushes performance events one at a time or in a Vector, along with history and
 * statistics.
 */
package ibm.nways.analysis.dpManager;

import ibm.nways.analysis.dpCommon.HistoryEvent;
import ibm.nways.analysis.dpCommon.PerformanceEvent;
import ibm.nways.analysis.dpCommon.PollingObjectInstance;
import ibm.nways.analysis.dpEngine.DpInterface;
import ibm.nways.analysis.dpEngine.DpeStats;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

// Methods called by the DPM RMI wrapper:
//	- register DPE, receive performance events, statistics and history
//=========================================================================================
public interface DpmInterface extends java.rmi.Remote {

 	public void eventNotify(PerformanceEvent event) throws RemoteException;	
	public void eventNotify(Vector events) throws RemoteException;
	public void historyNotify(HistoryEvent he) throws RemoteException;	
	/**
	 * Unlike the HistoryEvent form, this overload returns a boolean to the calling engine.
	 */
	public boolean historyNotify(PollingObjectInstance poi) throws RemoteException;
	public void registerDPEngine(DpInterface dpei) throws RemoteException;
	public void statisticsNotify(DpeStats dpes) throws RemoteException;
}
