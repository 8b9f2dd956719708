/*
 * Children and listeners sit in vectors; add and removeChild change the children under the
 * folder's lock and call listeners outside it, from a snapshot. A listener added to a folder is
 * added to each subfolder already present, and a subfolder added later receives the folder's
 * listeners. Id lookup and dispose walk the subtree over copies of the children.
 */
package ibm.nways.jdm;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A folder of the navigation tree. Children added or removed are shown by its listeners (the
 * navigation tree); a child folder gets the same listeners.
 */
public class NavigationFolder extends NavigationPoint {
	private Vector children = new Vector();
	private Vector listeners = new Vector();
	private boolean initiallyExpanded = false;

	public NavigationFolder(String id, String label) {
		super(id, label, null);
	}

	public NavigationFolder(String id, String label, NavigationDestination destination) {
		super(id, label, destination);
	}

	public void add(NavigationPoint child) {
		synchronized (this) {
			children.addElement(child);
		}
		// The parent is set before listeners hear of the child, so its context already chains to
		// this folder's.
		child.setParentFolder(this);
		Object[] l = listeners.toArray();
		// A child folder receives the listeners (and, through addListener, so do its own
		// subfolders) before the listeners are told of it.
		if (child instanceof NavigationFolder)
			for (int i = 0; i < l.length; i++)
				((NavigationFolder) child).addListener((NavigationFolderListener) l[i]);
		for (int i = 0; i < l.length; i++)
			((NavigationFolderListener) l[i]).addNavigationFolderChild(this, child);
	}

	public void add(NavigationItem child) {
		add((NavigationPoint) child);
	}

	public void removeChild(NavigationPoint child) {
		synchronized (this) {
			// A child not held here is ignored: no listener call and no dispose.
			if (!children.removeElement(child))
				return;
		}
		Object[] l = listeners.toArray();
		for (int i = 0; i < l.length; i++)
			((NavigationFolderListener) l[i]).removeNavigationFolderChild(this, child);
		child.setParentFolder(null);
		child.dispose();
	}

	public synchronized Enumeration getContents() {
		// An enumeration over a copy, so callers may walk it while children change.
		return ((Vector) children.clone()).elements();
	}

	public void addListener(NavigationFolderListener listener) {
		// A listener already here is ignored.
		if (listeners.contains(listener))
			return;
		listeners.addElement(listener);
		Enumeration e = getContents();
		while (e.hasMoreElements()) {
			Object c = e.nextElement();
			if (c instanceof NavigationFolder)
				((NavigationFolder) c).addListener(listener);
		}
	}

	public void removeListener(NavigationFolderListener listener) {
		listeners.removeElement(listener);
	}

	public boolean getIsInitiallyExpanded() {
		return initiallyExpanded;
	}

	public void setIsInitiallyExpanded(boolean expanded) {
		initiallyExpanded = expanded;
	}

	/** The class name the context's field overrides put in place of name, or def. */
	public String getOverride(String name, String def) {
		String s = NavFieldOverride.getFieldOverride(getNavContext(), name);
		return s == null ? def : s;
	}

	public NavigationPoint findId(String anId) {
		NavigationPoint p = super.findId(anId);
		for (Enumeration e = getContents(); p == null && e.hasMoreElements();)
			p = ((NavigationPoint) e.nextElement()).findId(anId);
		return p;
	}

	public void dispose() {
		for (Enumeration e = getContents(); e.hasMoreElements();)
			((NavigationPoint) e.nextElement()).dispose();
		super.dispose();
	}
}
