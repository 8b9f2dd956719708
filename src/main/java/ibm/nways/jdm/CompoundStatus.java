package ibm.nways.jdm;

import java.util.Locale;
import java.util.Vector;

/**
 * A status that watches its dependents and takes the value its manager (policy) works out from
 * them each time one of them changes. With no manager it keeps the value set on it.
 */
public class CompoundStatus extends StatusImpl implements HasStatusDependents, Watcher {
	private Vector dependents = new Vector();
	private CompStatusDefault manager;

	public CompoundStatus() {
		super();
	}

	public void addDependent(StatusImpl dependent) {
		synchronized (this) {
			if (dependents.contains(dependent))
				return;
			dependents.addElement(dependent);
		}
		dependent.addWatcher(this);
		update();
	}

	public void removeDependent(StatusImpl dependent) {
		synchronized (this) {
			if (!dependents.removeElement(dependent))
				return;
		}
		dependent.deleteWatcher(this);
		update();
	}

	/** The live list of dependents (removeDependent shrinks it). */
	public Vector getDependents() {
		return dependents;
	}

	public void setManager(CompStatusDefault manager) {
		this.manager = manager;
		update();
	}

	public CompStatusDefault getManager() {
		return manager;
	}

	public String getManagerLabel(Locale locale) {
		return manager == null ? "" : manager.getLabel(locale);
	}

	/** A dependent changed. */
	public void update(Watchable watchable, Object arg) {
		update();
	}

	/** Works the status out again from the dependents. */
	public void update() {
		CompStatusDefault m = manager;
		if (m == null)
			return;
		StatusType t;
		synchronized (this) {
			t = m.combine(dependents);
		}
		setStatusType(t, m.explain(t), true);
	}
}
