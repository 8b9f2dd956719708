package ibm.nways.jdm.modelgen;

import java.rmi.RemoteException;
import java.util.Vector;

/** 
 * ComponentStatusImpl class extends the base status class which is generated as part
 * of the instrumentation build by the generated status object of the managed resource. 
 * The generated status object forwards one object status updates to this object. 
 * It is this class' responsibility to determine the new status of the managed resource 
 * and notify JDM.
 *
 * @see ComponentStatus
 */
public class ComponentStatusImpl extends GeneratedRemoteCompoundStatusImpl implements ComponentStatus {

	/**
	 * The local model that this status is associated with.
	 */
	protected LocalComponentStatus localStatus;

	/**
	 * Constructs an instance of ComponentStatusImpl and hooks up the appropriate
	 * LocalComponentStatus model.
	 * @param localStatus the LocalComponentStatus associated with this remote object.
	 * @exception RemoteException - If there is a problem with RMI
	 */
	public ComponentStatusImpl(LocalComponentStatus localStatus) throws RemoteException {
		// The superclass receives the same local status, and the typed field keeps access to its
		// monitoring methods.
		super(localStatus);
		this.localStatus = localStatus;
	}

	/**
	 * Make sure we do not monitor the specified componentName.
	 * @param componentName The name of the component to stop monitoring
	 *                      for status changes
     * @exception RemoteException container for all network-related errors.
     */
	public void doNotMonitor(String componentName) throws RemoteException {
		// Runtime exceptions from the local status are printed on this side and then rethrown
		// unchanged. RemoteException is not caught. The other methods repeat this pattern.
		try {
			localStatus.doNotMonitor(componentName);
		}
		catch (java.lang.RuntimeException e) {
			e.printStackTrace();
			throw e;
		}
	}

	/** 
	 * Retrieve the complete set of componets that are being monitored.
     *
     * @return A vecotr of component names that are being monitored.
	 */
    public Vector getComponents() {
		// Unlike the other methods, this one declares no RemoteException. It returns whatever
		// Vector the local status gives back.
		try {
			return localStatus.getComponents();
		}
		catch (java.lang.RuntimeException e) {
			e.printStackTrace();
			throw e;
		}
		
	}

	/** 
	 * Is component monitored ? Returns true if we are monitoring the specified
	 * componentName for status changes.
     *
	 * @param componentName The name of the component to check
     *
	 * @return <code>true</code> if component monitored
     * @exception RemoteException container for all network-related errors.
     */
	public boolean isMonitored(String componentName) throws RemoteException {
		try {
			return localStatus.isMonitored(componentName);
		}
		catch (java.lang.RuntimeException e) {
			e.printStackTrace();
			throw e;
		}
	}

	/** 
	 * Make sure we start monitoring the specified componentName.
     *
	 * @param componentName The name of the component to start
	 *                      monitoring for status changes
     * @exception RemoteException container for all network-related errors.
     */
	public void monitor(String componentName) throws RemoteException {
		try {
			localStatus.monitor(componentName);
		}
		catch (java.lang.RuntimeException e) {
			e.printStackTrace();
			throw e;
		}
	}

}
