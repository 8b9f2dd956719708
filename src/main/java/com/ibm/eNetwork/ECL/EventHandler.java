/*
 * Holds the per-listener event queue that worker threads from one shared EventHandlerThreadManager
 * drain. Each new handler registers with that manager. addEvent queues an event and wakes a
 * worker, and a worker claims a handler with needToService, runs dispatchEvent for one event and
 * releases it with deService. A stop event goes to the front of the queue, and processing it
 * unregisters the handler from both its dispatcher and the manager.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;

import java.util.Vector;

public class EventHandler
{
  static EventHandlerThreadManager eventHandlerThreadManager = null;
  private static Object            threadManagerMonitor = new Object();
  static
  {
    eventHandlerThreadManager = new EventHandlerThreadManager(0);
  }

  protected Object                 listener;
  protected Vector                 eventQ;
  private boolean                  syncHandler;
  protected boolean                threadTerminated;
  private   EventDispatcher        dispatcher;
  
  boolean                          beingServiced=false;

  public EventHandler (Object candidate, EventDispatcher disp)
  {
    dispatcher = disp;
    threadTerminated = false;
    listener = candidate;
    eventQ = new Vector(32);
    syncHandler = false;
    eventHandlerThreadManager.newEventHandler(this);
  }
  
  synchronized boolean isServiced(){return beingServiced;}
  
  /**
   * Claims a handler that has queued events under its lock, so only one worker processes its
   * events at a time and they stay in order.
   */
  synchronized boolean needToService()
  {
    if(eventQ.size()!=0 && !beingServiced)
    {
      beingServiced = true;
      return true;
    }
    else return false;
  }
  
  synchronized void deService()
  {
    beingServiced=false;
  }

  public boolean isSyncHandler ()
  {
    return syncHandler;
  }

  public Object listeningObject ()
  {
    return listener;
  }

  /**
   * Acts only once; later calls are ignored.
   */
  public synchronized void dispose (ECLStopEvent event)
  {
    if (!syncHandler && !threadTerminated)
    {
      threadTerminated = true;
      addEvent (event);
    }
  }

  public synchronized void addEvent (ECLEvent event)
  {
    if (event instanceof ECLStopEvent)
    {
      // Stop events jump ahead of pending events.
      eventQ.insertElementAt (event, 0);
    }
    else
    {
      eventQ.addElement (event);
    }

    eventHandlerThreadManager.addEvent();
  }

  protected synchronized ECLEvent getEvent ()
  {
    ECLEvent event;

    event = (ECLEvent) eventQ.firstElement();
    eventQ.removeElement (event);

    return event;
  }

  protected boolean processEvent (ECLEvent event)
  {
    return false;
  }

  void dispatchEvent ()
  {
    if (!eventQ.isEmpty())
    {
      ECLEvent event = getEvent();

      if (listener == null)
      {
        return;
      }

      try
      {
        processEvent (event);     // Calls the listener

        if (event instanceof ECLStopEvent)
        {
          // After the stop, the listener is released and any events still queued are discarded.
          listener = null;
          threadTerminated = true;
          eventQ.removeAllElements();
          dispatcher.handlerStopped(this);
          eventHandlerThreadManager.deleteEventHandler(this);
        }
      }
      catch(Exception e)
      {
        // got an Exception from the listener, print it and continue.
        System.out.println("EventHandler Subclass took an Exception --> " + e.toString());
        System.out.println("     ----> Event = " + event.toString());
        e.printStackTrace();
      }
    }
  }
}
