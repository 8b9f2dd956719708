package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.RemoteCompoundStatus;

import java.rmi.RemoteException;

/** 
 * ComponentStatus interface represents the base status class which is extended by the 
 * generated status object of the managed resource. The generated status object forwards
 * one object status updates to this object who in turn is responsible for determing 
 * the new status of the managed resource and notify JDM.
 *
 * @see ComponentStatusImpl 
 */

public interface ComponentStatus extends RemoteCompoundStatus {

	/** 
	 * Make sure we do not monitor the specified componentName.
     *
	 * @param componentName The name of the component to stop monitoring
	 *                      for status changes
	 * @exception RemoteException container for all network-related errors.
	 */
    void doNotMonitor(String componentName) throws RemoteException;

	/** 
	 * Is component monitored ? Returns true if we are monitoring the specified
	 * componentName for status changes.
     *
	 * @param componentName The name of the component to check
     *
	 * @return <code>true</code> if component monitored
	 * @exception RemoteException container for all network-related errors.
	 */
    boolean isMonitored(String componentName) throws RemoteException;

	/** 
	 * Make sure we start monitoring the specified componentName.
     *
	 * @param componentName The name of the component to start
	 *                      monitoring for status changes
	 * @exception RemoteException container for all network-related errors.
	 */
    void monitor(String componentName) throws RemoteException;
}
