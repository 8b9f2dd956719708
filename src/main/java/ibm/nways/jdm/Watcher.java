package ibm.nways.jdm;

/**
 * Told by a Watchable it watches that it changed.
 */
public interface Watcher {

	public void update(Watchable watchable, Object arg);
}
