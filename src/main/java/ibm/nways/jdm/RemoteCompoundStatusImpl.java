/*
 * Remote wrapper around a CompoundStatus: the no-argument constructor wraps a new one, and
 * getDependents and getManagerLabel cast the status from getStatus to CompoundStatus and delegate
 * to it.
 */
package ibm.nways.jdm;

import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Vector;

public class RemoteCompoundStatusImpl extends RemoteStatusImpl implements RemoteCompoundStatus {

	public RemoteCompoundStatusImpl() throws RemoteException {

		super(new CompoundStatus());

	}
	public RemoteCompoundStatusImpl(CompoundStatus status) throws RemoteException {

		super(status);

	}
	public Vector getDependents() throws RemoteException {

		return ((CompoundStatus) getStatus()).getDependents();

	}
	public String getManagerLabel(Locale locale) throws RemoteException {

		return ((CompoundStatus) getStatus()).getManagerLabel(locale);

	}
}
