package ibm.nways.jdm;

import java.util.Vector;

/**
 * A Watchable that, once marked changed, tells each of its watchers in turn when notified.
 */
public class WatchableImpl implements Watchable {

	private transient Vector watchers = new Vector();
	private transient boolean changed = false;

	private Vector watchers() {
		if (watchers == null)
			watchers = new Vector();
		return watchers;
	}

	public synchronized void addWatcher(Watcher w) {
		if (!watchers().contains(w))
			watchers().addElement(w);
	}

	public synchronized void deleteWatcher(Watcher w) {
		watchers().removeElement(w);
	}

	public synchronized void deleteWatchers() {
		watchers().removeAllElements();
	}

	public synchronized int countWatchers() {
		return watchers().size();
	}

	public synchronized boolean hasChanged() {
		return changed;
	}

	protected synchronized void setChanged() {
		changed = true;
	}

	protected synchronized void clearChanged() {
		changed = false;
	}

	public void notifyWatchers() {
		notifyWatchers(null);
	}

	/**
	 * If changed, clears the mark and calls update(this, arg) on each watcher.
	 */
	public void notifyWatchers(Object arg) {
		Object[] list;
		synchronized (this) {
			if (!changed)
				return;
			changed = false;
			list = watchers().toArray();
		}
		for (int i = 0; i < list.length; i++)
			((Watcher)list[i]).update(this, arg);
	}
}
