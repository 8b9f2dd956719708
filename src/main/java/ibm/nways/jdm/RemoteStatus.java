/*
 * Remote view of a status: its name, explanation, type and data can be read and set across RMI,
 * and it is watchable through RemoteWatchable, with each operation declaring RemoteException.
 */
package ibm.nways.jdm;

import java.rmi.RemoteException;

public interface RemoteStatus extends RemoteWatchable {
	public StatusType check() throws RemoteException;

	public I18NString getExplanation() throws RemoteException;

	public I18NString getName() throws RemoteException;

	public StatusData getStatusData() throws RemoteException;

	public StatusType getStatusType() throws RemoteException;

	public void setExplanation(I18NString newExplanation) throws RemoteException;

	public void setName(I18NString theName) throws RemoteException;

	/**
	 * Unlike the three-argument form, this one does not say whether the change should also be
	 * reflected in a parent status.
	 */
	public void setStatusType(StatusType newStatus, I18NString newExplanation) throws RemoteException;

	public void setStatusType(StatusType newStatus, I18NString newExplanation,
			boolean reflectInParent) throws RemoteException;
}
