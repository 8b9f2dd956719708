package ibm.nways.jdm;

/**
 * A leaf of the navigation tree. An item can be marked critical (a flag of its status that the
 * compound status above it weighs).
 */
public class NavigationItem extends NavigationPoint {

	public NavigationItem(String label, NavigationDestination destination) {
		super(label, label, destination);
	}

	public NavigationItem(String label, NavigationDestination destination, String id) {
		super(id, label, destination);
	}

	public boolean isCritical() {
		Status s = getStatus();
		return s != null && s.isCritical();
	}

	public void setCritical(boolean critical) {
		Status s = getStatus();
		if (s != null)
			s.setCritical(critical);
	}
}
