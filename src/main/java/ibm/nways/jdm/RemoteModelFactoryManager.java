package ibm.nways.jdm;

import java.rmi.RemoteException;

/**
 * The service (key "remoteModels") that makes the device models the JDM server
 * hands out (see JdmServerImpl.getModelFor). Without it the server has no models.
 */
public interface RemoteModelFactoryManager extends Service {

	/**
	 * The model of the device at address, of the given type; null if none can be made.
	 */
	public RemoteModel getModelFor(String deviceType, String address, RemoteStatus serverStatus)
		throws RemoteException;
}
