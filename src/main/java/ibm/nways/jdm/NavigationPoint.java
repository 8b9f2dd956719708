package ibm.nways.jdm;

import java.rmi.RemoteException;

/**
 * A point of the navigation tree: a label, an id, the destination that selecting it leads to,
 * the context it hands on and a status. Unless one is set, the status is that of the
 * destination's model (a local proxy of the model's remote status) when the model has one.
 */
public abstract class NavigationPoint {
	private String id;
	private String label;
	private NavigationDestination destination;
	private NavigationContext navContext = new NavigationContext();
	private Status status;
	private boolean statusLooked = false;
	private NavigationFolder parent;

	protected NavigationPoint(String id, String label, NavigationDestination destination) {
		this.id = id;
		this.label = label;
		this.destination = destination;
	}

	public String getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public NavigationDestination getDestination() {
		return destination;
	}

	public void setDestination(NavigationDestination destination) {
		this.destination = destination;
		if (status == null)
			statusLooked = false;
	}

	public NavigationContext getNavContext() {
		return navContext;
	}

	public NavigationFolder getParentFolder() {
		return parent;
	}

	void setParentFolder(NavigationFolder folder) {
		parent = folder;
		navContext.setParent(folder == null ? null : folder.getNavContext());
	}

	public synchronized void setStatus(Status status) {
		this.status = status;
		statusLooked = true;
	}

	public synchronized Status getStatus() {
		if (!statusLooked) {
			statusLooked = true;
			RemoteModel model = destination == null ? null : destination.getModel();
			if (model instanceof RemoteModelWithStatus) {
				try {
					RemoteStatus rs = ((RemoteModelWithStatus) model).getStatus();
					if (rs instanceof RemoteCompoundStatus)
						status = new CompoundStatusProxy((RemoteCompoundStatus) rs);
					else if (rs != null)
						status = new StatusProxy(rs);
				} catch (RemoteException e) {
					statusLooked = false;
					e.printStackTrace();
				}
			}
		}
		return status;
	}

	/** This point, or the one below it, with the given id. */
	public NavigationPoint findId(String anId) {
		return anId != null && anId.equals(id) ? this : null;
	}

	/** Stops following the status. */
	public synchronized void dispose() {
		if (status instanceof StatusProxy)
			((StatusProxy) status).dispose();
		status = null;
	}
}
