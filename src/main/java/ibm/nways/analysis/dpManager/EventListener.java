package ibm.nways.analysis.dpManager;

import ibm.nways.analysis.dpCommon.EventFilter;
import ibm.nways.analysis.dpCommon.PerformanceEvent;

import java.rmi.RemoteException;
import java.util.Vector;

/**
All applet communication is done with events. These events store in the
EventRegistry as they stream in. When the applet asks to be notified
of events, a new EventListener object is created. Whenever an event
comes in, this EventListener is called back and it calls the
applet callback routine with the update interface.
 */
class EventListener implements Runnable {

  private EventFilter theFilter;
  private long lastEventDate = 0L;
  private EventRegistry eventRegistry;
  private AppletNotifyInterface appletObject;
  private Thread listenerThread;

  /**
  Create a listener to retrieve Events. This will call the
  AppletNotifyInterface to notify the GUI about Events.
  This constructor is used to retrieve all events.
   */
  public EventListener(EventRegistry eventRegistry, AppletNotifyInterface
                       appletObject) {
    theFilter = null;
    this.eventRegistry = eventRegistry;
    this.appletObject = appletObject;
    // The thread starts inside the constructor, so all fields are assigned before start() to be
    // visible when run() begins.
    listenerThread = new Thread(this);
    listenerThread.start();
  }

  /**
  Create a listener to retrieve Events. This will call the
  AppletNotifyInterface to notify the GUI about Events.
  This constructor is used to retrieve filtered events.

  @param eventRegistry Registry to register listener with
  @param appletObject AppletNotifyInteface object to notify
  @param theFilter EventFilter to use for filtering
   */
  public EventListener(EventRegistry eventRegistry, AppletNotifyInterface
                       appletObject, EventFilter theFilter) {
    this.eventRegistry = eventRegistry;
    this.appletObject = appletObject;
    this.theFilter = theFilter;
    listenerThread = new Thread(this);
    listenerThread.start();
  }

  public AppletNotifyInterface getAppletObject() {
    return appletObject;
  }

  public void run() {
    Vector events;
    Vector filteredEvents;

    // A RemoteException from any updateEvent call ends this listener and unregisters its applet.
    try {
      /**
      If the filter asks for events from a begin time, send the already
      stored events in one call. Afterwards, each group of events is sent
      as it comes in.
      */
      if (theFilter != null && theFilter.getBeginTime() > -1L) {
        // getEvents returns null when nothing matches, hence the null test.
        events = eventRegistry.getEvents(theFilter);
        if (events != null && events.size()>0) {
          appletObject.updateEvent(events);
        }
      }

      // This loop has no exit of its own; it ends only when an exception escapes it or the thread
      // is stopped.
      lastEventDate = eventRegistry.getCurrentEventDate();
      while (true) {

        /**
        This retrieves the next group of Events that occurred.
         */
        events = (Vector)eventRegistry.getEvent(lastEventDate);

        filteredEvents = new Vector();
        for (int i=0;i<events.size();i++) {
          PerformanceEvent currentEvent;          
          // The applet receives the bare PerformanceEvents, not their RegistryEvent wrappers.
          currentEvent=(PerformanceEvent)(((RegistryEvent)events.elementAt(i)).
                          getPerformanceEvent());
          // A null filter passes every event.
          if (theFilter == null) {
            filteredEvents.addElement(currentEvent);
          } else if (theFilter.filter(currentEvent,eventRegistry.getServer())) {
            filteredEvents.addElement(currentEvent);
          }

        }

        // Batches with nothing left after filtering are not sent, so the applet is called only
        // with real updates.
        if (filteredEvents.size() > 0) {
          appletObject.updateEvent(filteredEvents);
        }

        lastEventDate = ((RegistryEvent)events.
                                      lastElement()).getTimeReceived();
      }
    } catch (RemoteException e) {
      /*
       * The GUI can no longer be reached.
       * Remove the listener from the registry so that no further
       * events are wasted on it.
       */
      eventRegistry.removeListener(appletObject);
      return;
    }

  }

  /**
   * A second call does nothing, since the thread reference is cleared.
   */
  public void stop() {
    if (listenerThread != null) {
      listenerThread.stop();
      listenerThread=null;
    }
  }

}
