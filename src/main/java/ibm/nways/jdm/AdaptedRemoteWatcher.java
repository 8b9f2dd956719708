package ibm.nways.jdm;

/**
 * A local object that hears a RemoteWatchable through a RemoteWatcherAdapter.
 */
public interface AdaptedRemoteWatcher {

	public void update(RemoteWatchable watchable, Object arg);
}
