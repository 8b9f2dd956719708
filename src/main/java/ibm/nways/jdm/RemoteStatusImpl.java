/*
 * Exports a Status across RMI by delegating each RemoteStatus call to a wrapped Status, creating a
 * StatusImpl when none is supplied. Only the three-argument setStatusType marks this object
 * changed and notifies watchers.
 */
package ibm.nways.jdm;

import java.rmi.RemoteException;

public class RemoteStatusImpl extends RemoteWatchableImpl implements
		RemoteStatus {
	private Status status;

	/**
	 * Set by dispose; afterwards only getStatusType refuses to answer, and the other methods keep
	 * delegating.
	 */
	boolean goneAway = false;

	public RemoteStatusImpl() throws RemoteException {
		status = new StatusImpl();
	}

	public RemoteStatusImpl(Status s) throws RemoteException {
		status = s;
	}

	public StatusType check() throws RemoteException {
		return status.check();
	}

	public void dispose() {
		goneAway = true;
	}

	public I18NString getExplanation() throws RemoteException {
		return status.getExplanation();
	}

	public I18NString getName() throws RemoteException {
		return status.getName();
	}

	public Status getStatus() {
		return status;
	}

	public StatusData getStatusData() {
		// The cast throws ClassCastException if the constructor was given a Status that is not a
		// StatusImpl.
		return ((StatusImpl) status).getStatusData();
	}

	public StatusType getStatusType() throws RemoteException {
		if (goneAway)
			throw new RemoteException("This RemoteStatus has been disposed");
		else
			return status.getStatusType();
	}

	public void setCritical(boolean flag) {
		status.setCritical(flag);
	}

	public void setExplanation(I18NString newExplanation)
			throws RemoteException {
		status.setExplanation(newExplanation);
	}

	public void setName(I18NString theName) throws RemoteException {
		status.setName(theName);
	}

	public void setStatusType(StatusType aStatus, I18NString explain)
			throws RemoteException {
		status.setStatusType(aStatus, explain);
	}

	public void setStatusType(StatusType aStatus, I18NString explain, boolean reflectInParent)
			throws RemoteException {
		status.setStatusType(aStatus, explain, reflectInParent);
		// The object is marked changed before watchers are notified with the current StatusData;
		// the two-argument overload does neither.
		this.setChanged();
		this.notifyWatchers(this.getStatusData());
	}
}
