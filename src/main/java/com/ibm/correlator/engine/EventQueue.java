/*
 * Runs a daemon thread that buffers Events and EventLists from producers and passes them, in
 * queued order, to the wrapped EventProcessor. processEvent and processEvents append to eventList
 * under the object lock. run swaps the whole buffer out as currentEventList, delivers it without
 * the lock, then clears it and notifies on that array. waitAllEventsDone blocks on that array
 * until nothing is buffered or in delivery.
 */
package com.ibm.correlator.engine;

import ibm.nways.ras.RAS;

public class EventQueue extends Thread
                        implements EventProcessor {
  /**
   * Millisecond totals: totalTime sums run-loop passes, peTotalTime the time processEvent spends
   * queueing.
   */
  long startTime = 0;
  long endTime = 0;
  long totalTime = 0;
  long peTotalTime = 0;
  
  private final int EVENTLIST_INITIAL_SIZE = 42;
  /**
   * eventListSize counts filled slots; run hands the whole array off and installs a fresh 42-slot
   * one, so producers never write into a batch being delivered.
   */
  private Object[] eventList = new Object[EVENTLIST_INITIAL_SIZE];
  private int eventListSize;
  /**
   * Batch being delivered by run, or null; the array itself is the monitor waitAllEventsDone waits
   * on.
   */
  private Object[] currentEventList;
  private int currentEventListSize;
  
  private EventProcessor automation;

  /**
   * Counts since the last getter call; an EventList adds its size.
   */
  private int m_EventsOut = 0;
  private int m_EventsIn = 0;
  
  public EventQueue(EventProcessor automation) {
    this.automation = automation;
    // Daemon, so the loop does not keep the JVM alive.
    setDaemon(true);
    start();
  }
  
  public synchronized boolean allEventsDone() {
    return currentEventList == null && eventListSize == 0;
  }
  
  /**
   * Returns the count since the previous call and resets it: after three queued events this
   * returns 3, then 0.
   */
  public synchronized int getNbEventsIn() {
    int nbIn = m_EventsIn;
    m_EventsIn = 0;
    return nbIn;
  }
  
  public synchronized int getNbEventsOut() {
    int nbOut = m_EventsOut;
    m_EventsOut = 0;
    return nbOut;
  }  
  
  public long getNbEventsTotalTime() {return totalTime;}
  
  public void processEvent(Event ev) {
    long startQ = System.currentTimeMillis();
    queueEvent(ev);
    synchronized (this) { m_EventsIn++; }
    
    long endQ = System.currentTimeMillis();
    peTotalTime += ( endQ - startQ );
    RAS.trace(9, this, "processEvent", new StringBuffer().append("\n\tEvent Processed in: ").append(endQ-startQ).append("ms.").append("\n\tTotal Event Processing: ").append(peTotalTime).append("ms.").toString());    
    
  }
  
  public void processEvents(EventList evs) {
    queueEvent(evs);
    synchronized (this) { m_EventsIn += evs.size(); }
  }
  
  private synchronized void queueEvent(Object o) {
    int len = eventList.length;
    // Doubling growth: the 43rd item in a 42-slot array is stored in a new 84-slot copy.
    if (eventListSize >= len) {
      Object[] newList = new Object[len * 2];
      System.arraycopy(eventList, 0, newList, 0, len);
      len *= 2;
      eventList = newList;
    }
    eventList[eventListSize++] = o;
    // Only the empty-to-one transition needs a wake-up, since run waits only after finding the
    // buffer empty.
    if (eventListSize == 1) {
      notifyAll();
    }
  }
  
  public void run() {
    while (true) {
      synchronized (this) {
        if (eventListSize > 0) {
          currentEventList = eventList;
          currentEventListSize = eventListSize;
          eventList = new Object[EVENTLIST_INITIAL_SIZE];
          eventListSize = 0;
        } else {
          currentEventList = null;
          currentEventListSize = 0;
          try { 
            wait();
          }
          catch (InterruptedException e) {}
        }
      }
      startTime = System.currentTimeMillis();
      if ( currentEventList != null ) {
	    for (int i = 0; i < currentEventListSize; i++) {
          Object o = currentEventList[i];
          // Entries are either single Events or EventLists, the only two things queued.
          if (o instanceof Event) {
            automation.processEvent((Event)o);
            synchronized (this) { m_EventsOut++; }
          } else {
            EventList el = (EventList)o;
            automation.processEvents(el);
            synchronized (this) { m_EventsOut += el.size(); }
          }
        }
        // Clear currentEventList while holding the batch's monitor, then wake threads waiting on
        // that array.
        Object[] done = currentEventList;
        synchronized(done) {
          synchronized(this) { currentEventList = null; }
          done.notifyAll();
        }
      }
      endTime = System.currentTimeMillis();
      totalTime += ( endTime - startTime );
      RAS.trace(9, this, "run", new StringBuffer().append("\n\tRUN Processed in: ").append(endTime-startTime).append("ms.").append("\n\tTotal RUN Processing: ").append(totalTime).append("ms.").toString());        
    }
  }
  
  public void waitAllEventsDone() {
    while (!allEventsDone()) {
      Object[] current = currentEventList;
      if (current != null) {
        synchronized (current) {
          try {
            // Recheck under the array's monitor: run clears currentEventList while holding it, so
            // a batch that is already done is never waited on.
            if (current == currentEventList) current.wait();
          }
          catch (InterruptedException e) {}
        }
      }
    }
  }
}
