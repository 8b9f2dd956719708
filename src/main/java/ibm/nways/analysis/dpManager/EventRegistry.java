package ibm.nways.analysis.dpManager;

import ibm.nways.analysis.dpCommon.EventFilter;
import ibm.nways.analysis.dpCommon.PerformanceEvent;
import ibm.nways.analysis.dpCommon.ResourceInstance;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
This class is the master registry of events. Whenever an event
is sent from the agent to the manager, it is recieved in this
class, cached, and passed on to the potential filters. There
are different listeners for every applet.
 */
public class EventRegistry {

  public static final int MAX_EVENTS_STORED   = 500;
  /**
   * Compared against File.length(), so this is in bytes.
   */
  public static final long MAX_FILE_LENGTH     = 1000000;
  /**
   * 500 / 5 = 100. Once the cache holds 500 events, the oldest 100 are dropped, leaving 400 before
   * the new one is added.
   */
  public static final int FLUSHSIZE           = MAX_EVENTS_STORED / 5;
  public static final String writeFile        = "eventlog.txt";

  /**
   * Read in the constructor, which is the only place the log file is opened, so it must be set
   * before a registry is created.
   */
  public  static boolean writeToDisk=false;

  /**
  This is the vector that stores the events. All incoming events are
  processed and stored in this vector.
   */
  private Vector eventVector;
  /**
  This is a pointer back to the dpServerImpl object
   */
  private dpServerImpl refServer;
  private BufferedWriter writeBuffer;
  private File pseudoFile;
  /**
  Maintain a list of the applet listeners
   */
  private Vector eventListeners;

  public EventRegistry(dpServerImpl refServer) {
    eventVector = new Vector();
    this.refServer = refServer;
    writeBuffer = null;
    pseudoFile = null;
    eventListeners = new Vector();
    try {
      if (writeToDisk) {
        // FileWriter without append truncates any existing log file.
        writeBuffer = new BufferedWriter(new FileWriter(writeFile));
        pseudoFile = new File(writeFile);
      }
    } catch (Exception e) {
        dpServerImpl.DM("EventRegistry: an exception occurred:",e);
    }
  }

  /**
  Add a AppletNotifyInterface callback as a listener for all events. Each
  applet has its own listener.
  @see AppletNotifyInterface
  @param ani the AppletNotifyInterface object to be called back
   */
  public void addListener(AppletNotifyInterface ani) {

    addListener(ani,null);
  }

  /**
  Add a AppletNotifyInterface callback as a listener for filtered events.
  Each applet has its own listener.
  @see AppletNotifyInterface
  @param ani the AppletNotifyInterface object to be called back
  @param filter the EventFilter object used to filter on
   */
  public void addListener(AppletNotifyInterface ani, EventFilter filter) {

    EventListener el = null;
    if (filter != null) {
      el = new EventListener(this, ani, filter);
    } else {
      el = new EventListener(this, ani);
    }
    eventListeners.addElement(el);
  }

  public void clearEvents(Vector events) {
    Vector specialEvents = new Vector();
    synchronized (eventVector) {
      Enumeration eventsEnum = events.elements();
      while ((eventsEnum != null) && (eventsEnum.hasMoreElements())) {
        PerformanceEvent event = (PerformanceEvent)(eventsEnum.nextElement());
        RegistryEvent elem=null;
        int elementIndex=-1;
 
        // With no DBC the cached entry is cleared. With a collecting DBC the database clears it.
        // With a DBC that is not collecting, neither happens.
        if (refServer.getDBC() == null) {
		  // This wrapper exists only for the indexOf lookup; its 0L time is never stored.
		  elem = new RegistryEvent( event,0L );
	      elementIndex = eventVector.indexOf(elem);
          if (elementIndex > -1) {
    	    ((RegistryEvent)(eventVector.elementAt(elementIndex))).getPerformanceEvent().clear();
          }
		 } else if ((refServer.getDBC() != null) &&
		            (refServer.getDBC().isCollecting())) {
		 	refServer.getDBC().clearEvent(event);
		 }
        Enumeration resourceInstances = refServer.getResourceInstances(event).
                                   elements();
        while ((resourceInstances != null) && (resourceInstances.hasMoreElements())) {
          ResourceInstance resInst = (ResourceInstance)
                                (resourceInstances.nextElement());
          if (resInst != null && (event.getCause() == 1)) {
            /**
            If a clear was sent and the cause was an arm cause, clear the
            event and let the resource instance build the event that is
            sent to the GUI.
             */
	    int previousCause = event.getCause();
            event.clear();
            PerformanceEvent specialEvent = resInst.decArmed(event);
            if (specialEvent != null) specialEvents.addElement(specialEvent);
	    /**
            Return the cause of the event to its original cause.
             */
	    event.setCause(previousCause);

          }
        }
      }
    }
    // The results of the decArmed calls are inserted after the eventVector lock is released.
    if (specialEvents.size() > 0) {
      insertEvent(specialEvents);
    }
  }

  /**
   * Closes the log writer only if the garbage collector finalizes the registry.
   */
  protected void finalize() throws IOException {
    if (writeBuffer != null) writeBuffer.close();
  }

  /**
   * Called from insertOneEvent only with at least 500 cached events, so all 100 removals find an
   * element.
   */
  public synchronized void flushEvents() {
    try {
      /**
      Remove the oldest FLUSHSIZE events from the cache. When logging,
      each removed event is written to the log file first.
       */
      int i=0;
      for (i=0;i<FLUSHSIZE;i++) {
        if (writeToDisk) {
          try {
          File fPtr = null;
          // Rotation deletes the old .bak, renames the current log to .bak and opens a fresh log,
          // so at most two log generations exist.
          if (pseudoFile.length() > MAX_FILE_LENGTH) {
            /**
            If the file is larger than our chosen size, then
            move it to the backup file and start a new log file
             */
            writeBuffer.close();
            fPtr = new File(writeFile+".bak");
            dpServerImpl.DM("deleting old backup file : "+writeFile+".bak");
            fPtr.delete();
            pseudoFile.renameTo(fPtr);
            writeBuffer = new BufferedWriter(new FileWriter(writeFile));
            pseudoFile = new File(writeFile);
          }

          // Events with cause 4 leave the cache without being logged.
          if (((RegistryEvent)(eventVector.elementAt(0))).getPerformanceEvent().
              getCause() != 4) {
            writeBuffer.write(((RegistryEvent)(eventVector.elementAt(0))).getPerformanceEvent().toLineString());
            writeBuffer.flush();
          }
          } catch (Exception e) {
            dpServerImpl.DM("EventRegistry: an exception occurred:",e);
          }
        }
        eventVector.removeElementAt(0);
      }
    } catch (Exception e) {
      dpServerImpl.DM("EventRegistry: an exception occurred:",e);
    }
  }

  /**
   * With no cached events, the clock time is returned rather than the last event's
   * receive time.
   */
  public synchronized long getCurrentEventDate() {

    long recentTime = System.currentTimeMillis();
    if (eventVector != null && eventVector.size() > 0) {
      RegistryEvent re = (RegistryEvent)(eventVector.lastElement());
      recentTime = re.getTimeReceived();
    }

    return recentTime;
  }

  /**
   * wait() releases the registry lock, so insertEvent can add events and call notifyAll while this
   * blocks. Returns, oldest first, the events received after eventDate.
   */
  public synchronized Vector getEvent(long eventDate) {
    int i=0;
    Vector newVector;

    while (eventVector.size()<1 || getCurrentEventDate()<=eventDate) {
      try {
        wait();
      } catch (Exception e) {
        dpServerImpl.DM("EventRegistry: an exception occurred:",e);
      }
    }

    /**
    We are guaranteed an event with a time later than eventDate
    We return only those events with times later than eventDate
    */
    //Notice that this is going backwards
    i=eventVector.size()-1;
    newVector = new Vector();
    // Events are appended in arrival order, so scanning back from the newest can stop at the first
    // one not newer than eventDate.
    while (i>=0 &&
           ((RegistryEvent)(eventVector.elementAt(i))).getTimeReceived() > eventDate) {
      // Inserting at 0 restores oldest-first order.
      newVector.insertElementAt((RegistryEvent)(eventVector.elementAt(i)),0);
      i--;
    }

    return newVector;
  }

  public Vector getEvents() {
    return getEvents(null);
  }

  public Vector getEvents(EventFilter filter) {
    Vector newVector = null;
    // The cache answers only when there is no DBC or it is not collecting; otherwise the database
    // does.
    if ((refServer.getDBC() == null) || (!refServer.getDBC().isCollecting())) {
      newVector = new Vector();
      synchronized (eventVector) {
        Enumeration eventEnum = eventVector.elements();
        RegistryEvent currentEvent = null;
        while (eventEnum.hasMoreElements()) {
          currentEvent = (RegistryEvent)(eventEnum.nextElement());
          if ((filter != null) && (filter.filter(currentEvent.getPerformanceEvent(), refServer))) {
            newVector.addElement(currentEvent.getPerformanceEvent());
  	      } else if (filter == null) {
  	        newVector.addElement(currentEvent.getPerformanceEvent());
  	      }
        }
      }
    } else {
   	  newVector = refServer.getDBC().getEvents(filter);
   	  if (newVector != null) {
      dpServerImpl.DM("The database returned: "+newVector.size()+" events");
      }
   	}

    // An empty result becomes null, so callers must test for null rather than for size 0.
    if (newVector != null && newVector.size() == 0) {
      newVector = null;
    }

    return newVector;
  }

  public dpServerImpl getServer() {
    return refServer;
  }

  public synchronized void insertEvent(PerformanceEvent newEvent) {
    insertOneEvent(newEvent);
    // Wakes every listener blocked in getEvent.
    notifyAll();
  }

  public synchronized void insertEvent(Vector newEvents) {
    long insertTime = 0L;

    for (int i=0;i<newEvents.size();i++)
      insertOneEvent(newEvents.elementAt(i));

    // A single notifyAll after the whole batch lets a woken listener pick up the batch in one
    // getEvent call.
    notifyAll();
  }

  private void insertOneEvent(Object newEvent) {
    PerformanceEvent event = null;
    long insertTime;

    // Anything that is not a PerformanceEvent is skipped without notice.
    if (newEvent instanceof PerformanceEvent) {
      event = (PerformanceEvent)newEvent;
      /**
      If the event cache is too heavy, flush it.
       */
      if (eventVector.size() >= MAX_EVENTS_STORED) {
        flushEvents();
      }

      insertTime = System.currentTimeMillis();
      /**
      Add this event to the collection
       */
      eventVector.addElement(new RegistryEvent(event,insertTime));
      /**
      Look at the type and cause of this PerformanceEvent. Events
      whose cause changes the armed state of their resource instances
      are processed further, which may create a new event for the GUI.
       */
      if (event.getEventType() != 32 &&
          (event.getCause() == 1 ||
           event.getCause() == 2)) {
        // processStatus may call insertEvent again. This thread already holds the registry's
        // monitor, and Java monitors are reentrant, so this does not deadlock.
        processStatus(event);
      }
    }
  }

  /**
  An event has been received. This method passes an arming
  PerformanceEvent to each ResourceInstance it concerns and inserts
  the events these return into the registry.
   */
  private void processStatus(PerformanceEvent eventObject) {

    try {
      Enumeration resInstances = refServer.getResourceInstances(eventObject).
                               elements();
      while (resInstances != null && resInstances.hasMoreElements()) {
        ResourceInstance inst = null;
        inst = (ResourceInstance)(resInstances.nextElement());
        PerformanceEvent newEvent = null;
        if (inst != null) {
          // Only cause 1 calls incArmed here. Cause 2 events reach this method but produce no new
          // event.
          if (eventObject.getCause() == 1) {
            newEvent = inst.incArmed(eventObject);
          }
        }
        // The new event goes through insertOneEvent and is itself processed if its cause is 1 or
        // 2.
        if (newEvent != null) insertEvent(newEvent);
      }
    } catch (Exception exc) {
      dpServerImpl.DM("EventRegistry:Exception occurred",exc);
    }
  }

  public void removeAllListeners() {
    if (eventListeners != null) {
      EventListener el = null;
      // Walk a copy, since listeners are removed from the vector meanwhile
      Enumeration elEnum = ((Vector) eventListeners.clone()).elements();
      while (elEnum.hasMoreElements()) {
        el = (EventListener)(elEnum.nextElement());
        eventListeners.removeElement(el);
        el.stop();
      }
    }
  }


  public void removeListener(AppletNotifyInterface appObj) {
    if (eventListeners != null) {
      EventListener el = null;
      Enumeration elEnum = eventListeners.elements();
      while (elEnum.hasMoreElements()) {
        el = (EventListener)(elEnum.nextElement());
        // Only the first listener for the applet is removed. Returning at once also stops the
        // enumeration over the vector just modified.
        if (el.getAppletObject().equals(appObj)) {
          eventListeners.removeElement(el);
          el.stop();
          return;
        }
      }
    }
  }
}
