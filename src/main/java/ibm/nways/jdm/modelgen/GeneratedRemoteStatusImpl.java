package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.RemoteStatusImpl;
import java.rmi.RemoteException;

/**
 * Remote face of the status of one model object (a StatusModelInfo).
 */
public class GeneratedRemoteStatusImpl extends RemoteStatusImpl {

	public GeneratedRemoteStatusImpl(StatusModelInfo status) throws RemoteException {
		super(status);
	}
}
