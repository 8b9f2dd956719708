package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.RemoteCompoundStatusImpl;
import ibm.nways.jdm.RemoteStatusImpl;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Remote face of a model's compound status (component or table status). Its dependents are
 * handed out as their own remote status objects, so a client can follow each of them.
 */
public class GeneratedRemoteCompoundStatusImpl extends RemoteCompoundStatusImpl {

	public GeneratedRemoteCompoundStatusImpl(LocalCompoundStatus status) throws RemoteException {
		super(status);
	}

	public Vector getDependents() throws RemoteException {
		Vector local = ((LocalCompoundStatus) getStatus()).getDependents();
		Object[] deps;
		synchronized (local) {
			deps = local.toArray();
		}
		Vector result = new Vector();
		for (int i = 0; i < deps.length; i++) {
			if (deps[i] instanceof LocalStatus) {
				RemoteStatusImpl r = ((LocalStatus) deps[i]).getRemoteStatusObj();
				if (r != null)
					result.addElement(r);
			}
		}
		return result;
	}
}
