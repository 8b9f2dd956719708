package ibm.nways.jdm;

import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Vector;

/**
 * Remote side of a compound status: its dependents and the label of the policy that combines them.
 */
public interface RemoteCompoundStatus extends RemoteStatus {
	public Vector getDependents() throws RemoteException;
	public String getManagerLabel(Locale locale) throws RemoteException;
}
