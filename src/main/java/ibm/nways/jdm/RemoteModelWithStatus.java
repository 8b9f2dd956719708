package ibm.nways.jdm;

import java.rmi.RemoteException;

/**
 * A device model that also carries the device's overall status.
 */
public interface RemoteModelWithStatus extends RemoteModel {

	public RemoteStatus getStatus() throws RemoteException;
}
