package ibm.nways.jdm;

/**
 * Something in this JVM that Watchers can watch (see WatchableImpl).
 */
public interface Watchable {

	public void addWatcher(Watcher w);

	public void deleteWatcher(Watcher w);

	public void deleteWatchers();

	public int countWatchers();
}
