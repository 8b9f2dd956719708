/*
 * Local mirror of a RemoteStatus. It copies the remote StatusData, then registers a
 * RemoteWatcherAdapter so that pushed StatusData objects arrive through update() and flow into the
 * inherited setters, which notify local watchers. dispose detaches the adapter and drops both
 * references.
 */
package ibm.nways.jdm;

public class StatusProxy 
           extends StatusImpl
           implements AdaptedRemoteWatcher {
  private RemoteStatus remoteStatus;	// Remote object on server.
  private RemoteWatcherAdapter watcherAdapter;


  public StatusProxy (RemoteStatus remoteStatus) {
    super();
    this.remoteStatus = remoteStatus;
    try {
      watcherAdapter = new RemoteWatcherAdapter( this );
      StatusData data = remoteStatus.getStatusData();
      // No local watchers exist yet, so this only stores the values and sends no notification.
      setStatusType(data.getStatusType(), data.getExplanation(), true);
      setName ( data.getName() );
      setCritical( data.isCritical() );
      // Registered last, after the copy. Any exception above is printed and construction still
      // completes, so later steps may be skipped.
      remoteStatus.addWatcher( watcherAdapter );
    } catch (Exception e) {
      e.printStackTrace();
    }
    
  }

  public synchronized void addWatcher( Watcher w ) {
    super.addWatcher( w );
  }
  
  /**
   * The remote data is copied before the remote check runs, so the returned type is the one
   * fetched first, unless an update arrives in between. After dispose, the null remote is caught
   * and the last local type is returned.
   */
  public StatusType check() {
    try {
      StatusData data = remoteStatus.getStatusData();
      setStatusType(data.getStatusType(), data.getExplanation(), true);
      setCritical( data.isCritical() );
      remoteStatus.check();
    } catch( Exception e ) {
      e.printStackTrace();
    }
    return ( getStatusType() );
  }
  
  public synchronized void deleteWatcher( Watcher w ) {
    super.deleteWatcher( w );
  }
  
  public void deleteWatchers() {
    super.deleteWatchers();
  }
  
  public void dispose() {
    // Repeat calls do nothing, because the first one clears both references.
    if ( remoteStatus == null || watcherAdapter == null ) {
      /* nothing to do */
    } else {
      try {
        remoteStatus.deleteWatcher( watcherAdapter );
      } catch ( Exception e ) {
        e.printStackTrace();
      }
      remoteStatus = null;
      watcherAdapter = null;
    }
  }
  
  protected RemoteStatus getRemoteStatus() {
    return remoteStatus;
  }
  
  public void update( RemoteWatchable rw, Object o ) {
    
        // Arguments other than StatusData are ignored.
        if ( o instanceof StatusData ) {
          StatusData d = (StatusData)o;
          setStatusType( d.getStatusType(), d.getExplanation(), true);
	  setCritical( d.isCritical() );

        }
 
  }
}
