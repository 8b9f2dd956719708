package ibm.nways.jdm;

import java.util.Hashtable;

/**
 * Named values a navigation point hands to the panels it leads to. A context may have a parent
 * (the context of the folder above); a look-up that searches upwards asks the parents in turn.
 */
public class NavigationContext {
	private Hashtable values = new Hashtable();
	private NavigationContext parent;

	public NavigationContext() {
	}

	public NavigationContext(NavigationContext parent) {
		this.parent = parent;
	}

	public NavigationContext getParent() {
		return parent;
	}

	public void setParent(NavigationContext parent) {
		this.parent = parent;
	}

	public void put(String key, Object value) {
		if (value == null)
			values.remove(key);
		else
			values.put(key, value);
	}

	/** The value of key here or, failing that, in the parents. */
	public Object get(String key) {
		return get(key, true);
	}

	/** The value of key here; with upstack, failing that, in the parents. */
	public Object get(String key, boolean upstack) {
		Object v = values.get(key);
		if (v == null && upstack && parent != null)
			v = parent.get(key, true);
		return v;
	}

	public void removeProperty(String key) {
		values.remove(key);
	}
}
