package ibm.nways.jdm;

import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Vector;

/**
 * Local copy of a RemoteCompoundStatus: the status itself is kept current like a StatusProxy;
 * the dependents and the policy label are read from the server when asked for.
 */
public class CompoundStatusProxy extends StatusProxy implements HasStatusDependents {

	public CompoundStatusProxy(RemoteCompoundStatus remoteStatus) {
		super(remoteStatus);
	}

	/**
	 * Dependents that come back as remote statuses are wrapped in proxies; those that come back
	 * as copies are returned as they are.
	 */
	public Vector getDependents() {
		Vector result = new Vector();
		try {
			Vector v = ((RemoteCompoundStatus) getRemoteStatus()).getDependents();
			for (int i = 0; i < v.size(); i++) {
				Object o = v.elementAt(i);
				if (o instanceof RemoteCompoundStatus)
					o = new CompoundStatusProxy((RemoteCompoundStatus) o);
				else if (o instanceof RemoteStatus)
					o = new StatusProxy((RemoteStatus) o);
				result.addElement(o);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	public String getManagerLabel(Locale locale) {
		try {
			return ((RemoteCompoundStatus) getRemoteStatus()).getManagerLabel(locale);
		} catch (RemoteException e) {
			e.printStackTrace();
			return "";
		}
	}
}
