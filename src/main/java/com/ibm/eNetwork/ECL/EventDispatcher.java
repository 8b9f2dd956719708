/*
 * Fans out events of one type from a session to registered listeners, wrapping each listener in an
 * EventHandler chosen by the event type string. dispatchEvent calls synchronous handlers directly
 * on the caller's thread and only queues the event on asynchronous handlers, whose queues worker
 * threads drain elsewhere. Removing a listener or disposing the dispatcher sends a stop event, and
 * an asynchronous handler that processes it calls back handlerStopped to leave the list. Trace
 * levels live in one static table shared by all dispatchers and are read on each call, so a change
 * made through setTraceLevel takes effect at once.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class EventDispatcher
{
  /**
   * Handlers whose events are queued; entries leave through handlerStopped or dispose, not
   * directly in removeListener.
   */
  protected Vector             asyncHandlers;
  private   Vector             syncHandlers;
  protected Object             owner;
  protected ECLSession         session;
  protected String             eventType;
  protected boolean            disposed = false;

  protected ECLLogInterface    logRASObj;
  protected String             className = this.getClass().getName();
  /**
   * Shared by every dispatcher: maps a trace category name to an Integer level.
   */
  private   static Hashtable   rasTable;
  /**
   * True while the PS event category is at level 1 or above; only setTraceLevel updates it.
   */
  protected static boolean     PStrace;

  static
  {
    try
    {
      // Each preset category starts at level 0, so nothing is traced until setTraceLevel raises
      // it.
      rasTable = new Hashtable(5);

      // initialize the default settings of tracing
      rasTable.put(ECLSession.SESSION_TRACE_OIA_EVENT, new Integer(0));
      rasTable.put(ECLSession.SESSION_TRACE_PS_EVENT, new Integer(0));
      rasTable.put(ECLSession.SESSION_TRACE_COMM_EVENT, new Integer(0));
      rasTable.put(ECLSession.SESSION_TRACE_SCREENRECO_EVENT, new Integer(0));
      rasTable.put(ECLSession.SESSION_TRACE_SCREENRECODBG_EVENT, new Integer(0));
    }
    catch (Exception exc)
    {
      exc.printStackTrace();
    }
  }

  public EventDispatcher (Object source, String event_type, ECLSession session)
  {
    boolean    tracing = false;

    eventType = event_type;
    this.session = session;

    // Entry and exit tracing needs level 1 for most methods; event dispatch needs level 3.
    if (getTraceLevel(eventType) >= 1)
    {
      tracing = true;
    }

    // Must run before the first traceEntry because it creates logRASObj, and it reads the
    // session's name, so session must not be null.
    init_RAS();

    if (tracing)
    {
      logRASObj.traceEntry(className, "EventDispatcher", source.toString() + ", " + event_type);
    }

    owner = source;

    asyncHandlers = new Vector(12);
    syncHandlers = new Vector(6);

    if (tracing)
    {
      logRASObj.traceExit(className, "EventDispatcher", "");
    }
  }

  public synchronized void dispose ()
  {
    ECLStopEvent stopEvent;
    EventHandler curHandler;

    // Each handler gets its own stop event with reason code 1, sync handlers first and then async
    // ones. Afterwards both lists are emptied and nulled, and the disposed flag makes addListener,
    // removeListener and dispatchEvent return early.
    Enumeration enumeration = syncHandlers.elements();
    while (enumeration.hasMoreElements())
    {
      stopEvent = new ECLStopEvent(owner, 1);
      curHandler = (EventHandler) enumeration.nextElement();
      curHandler.dispose (stopEvent);
    }

    enumeration = asyncHandlers.elements();
    while (enumeration.hasMoreElements())
    {
      stopEvent = new ECLStopEvent(owner, 1);
      curHandler = (EventHandler) enumeration.nextElement();
      curHandler.dispose (stopEvent);
    }

    asyncHandlers.removeAllElements();
    syncHandlers.removeAllElements();

    // Async handlers can process their stop event and call handlerStopped after this returns,
    // which is why handlerStopped checks for a null list.
    asyncHandlers = null;
    syncHandlers = null;
    owner = null;
    disposed = true;
  }

  public synchronized boolean addListener (Object candidate)
  {
    EventHandler    newHandler;
    boolean         retVal = true;
    boolean         tracing = false;

    if (getTraceLevel(eventType) >= 1)
    {
      tracing = true;
    }

    if (tracing)
    {
      logRASObj.traceEntry(className, "addListener", candidate.toString());
    }

    // A disposed dispatcher refuses new listeners. A listener already registered, matched by
    // identity, gets true without a second handler, so adding it twice still delivers each event
    // once.
    if (disposed)
    {
      return false;
    }
    else
    {
      if (locateHandler (candidate) != null)
      {
        // they want to add the listener again lets allow it.
        return true;
      }
    }

    // createListener returns null for an unrecognized event type, and the method then reports
    // false.
    newHandler = createListener (candidate);
    if (newHandler != null)
    {
      if (newHandler.isSyncHandler())
      {
        syncHandlers.addElement (newHandler);
      }
      else
      {
        asyncHandlers.addElement (newHandler);
      }
    }
    else
    {
      retVal = false;
    }

    if (tracing)
    {
      logRASObj.traceExit(className, "addListener", String.valueOf(retVal));
    }
    return retVal;
  }

  public synchronized void removeListener (Object listener)
  {
    boolean      tracing = false;

    /* Begin Trace */
    if (getTraceLevel(eventType) >= 1)
    {
      tracing = true;
    }

    if (tracing)
    {
      logRASObj.traceEntry(className, "removeListener", listener.toString());
    }
    /* End Trace */

    if (disposed)
    {
      return;
    }

    ECLStopEvent stopEvent = new ECLStopEvent(owner, 1);

    EventHandler handler = locateHandler (listener);
    // A sync handler gets the stop event at once and is dropped here. An async handler gets it
    // queued at the front by EventHandler.addEvent and removes itself later through
    // handlerStopped, once a worker processes it.
    if (handler != null)
    {
      if (handler.isSyncHandler())
      {
        handler.processEvent (stopEvent);
        syncHandlers.removeElement (handler);
      }
      else
      {
        dispatchEvent (stopEvent, handler);
      }
    }

    /* Begin Trace */
    if (tracing)
    {
      logRASObj.traceExit(className, "removeListener", "");
    }
    /* End Trace */
  }

  /**
   * Called by an async handler after it has processed its stop event.
   */
  public synchronized void handlerStopped (EventHandler handler)
  {
    // synchronized to protect asyncHandlers from being updated and dispatched
    // to at the same time.
    if (asyncHandlers != null)
    {
      asyncHandlers.removeElement (handler);
    }
  }

  /**
   * Only these exact event type strings map to a handler class; any other string yields null.
   */
  protected EventHandler createListener (Object listener)
  {
    EventHandler newHandler = null;
    boolean      tracing = false;

    /* Begin Trace */
    if (getTraceLevel(eventType) >= 1)
    {
      tracing = true;
    }

    if (tracing)
    {
      logRASObj.traceEntry(className, "createListener", listener.toString());
    }
    /* End Trace */

    if (eventType.equals("ECLCommEvent"))
    {
      newHandler = new CommEventHandler (listener, this);
    }
    else if (eventType.equals("ECLOIAEvent"))
    {
      newHandler = new OIAEventHandler (listener, this);
    }
    else if (eventType.equals("ECLPSEvent"))
    {
      newHandler = new PSEventHandler (listener, this);
    }
    else if (eventType.equals("ECLScreenRecoEvent"))
    {
      newHandler = new RecoEventHandler (listener, this);
    }
    else if (eventType.equals("ECLRecoDebugEvent"))
    {
      newHandler = new RecoDebugEventHandler (listener, this);
    }

    /* Begin Trace */
    if (tracing)
    {
      logRASObj.traceExit(className, "createListener",
                          (newHandler != null ? newHandler.toString() : "null"));
    }
    /* End Trace */

    return newHandler;
  }

  public synchronized void dispatchEvent (ECLEvent event)
  {
    // Sync handlers are called directly, async handlers get the event queued.
    boolean      tracing = false;
    int          myTracing = 0;

    myTracing = getTraceLevel(eventType);

    if (myTracing >= 3)
    {
      tracing = true;
    }

    /* Begin Trace */
    if (tracing)
    {
      logRASObj.traceEntry(className, "dispatchEvent", event.toString());
    }
    /* End Trace */

    if (disposed)
    {
      return;
    }

    // Sync listeners run first, on the caller's thread and with this dispatcher's lock held, so
    // other synchronized calls on it wait until they return. Each async handler then gets the same
    // event object queued.
    if (!syncHandlers.isEmpty())
    {
      syncDispatch (event);
    }

    if (!asyncHandlers.isEmpty())
    {
      EventHandler curHandler;

      Enumeration enumeration = asyncHandlers.elements();
      while (enumeration.hasMoreElements())
      {
        curHandler = (EventHandler) enumeration.nextElement();
        curHandler.addEvent (event);

        if (tracing)
        {
          /* Begin Trace */
          logRASObj.traceExit(className, "asyncDispatch", "");
          /* End Trace */
        }
      }
    }

    /* Begin Trace */
    if (tracing)
    {
      logRASObj.traceExit(className, "dispatchEvent", "");
    }
    /* End Trace */
  }

  private synchronized void syncDispatch (ECLEvent event)
  {
    boolean       tracing = false;
    int           myTracing = 0;

    myTracing = getTraceLevel(eventType);

    if (myTracing >= 3)
    {
      tracing = true;
    }

    /* Begin Trace */
    if (tracing)
    {
      logRASObj.traceEntry(className, "syncDispatch", event.toString());
    }
    /* End Trace */

    EventHandler curHandler;

    Enumeration enumeration = syncHandlers.elements();
    while (enumeration.hasMoreElements())
    {
      curHandler = (EventHandler) enumeration.nextElement();
      curHandler.processEvent (event);
    }

    /* Begin Trace */
    if (tracing)
    {
      logRASObj.traceExit(className, "syncDispatch", "");
    }
    /* End Trace */

    return;
  }

  /**
   * Queues an event on a single handler; removeListener uses it to deliver a stop event to one
   * async handler.
   */
  protected synchronized void dispatchEvent (ECLEvent event, EventHandler handler)
  {
    boolean      tracing = false;
    int          myTracing = 0;

    myTracing = getTraceLevel(eventType);

    if (myTracing >= 3)
    {
      tracing = true;
    }

    /* Begin Trace */
    if (tracing)
    {
      logRASObj.traceEntry(className, "dispatchEvent", event.toString() + ", " + handler.toString());
    }
    /* End Trace */

    handler.addEvent (event);

    /* Begin Trace */
    if (tracing)
    {
      logRASObj.traceExit(className, "dispatchEvent", "");
    }
    /* End Trace */
  }

  /**
   * Matches with ==, not equals, so equal but distinct listener objects get separate handlers. The
   * sync list is searched before the async list, and the first match or null is returned.
   */
  protected synchronized EventHandler locateHandler (Object listener)
  {
    boolean found = false;
    EventHandler curHandler = null;
    EventHandler retHandler = null;
    boolean      tracing = false;

    /* Begin Trace */
    if (getTraceLevel(eventType) >= 1)
    {
      tracing = true;
    }

    if (tracing)
    {
      logRASObj.traceEntry(className, "locateHandler", listener.toString());

    }
    /* End Trace */

    Enumeration enumeration = syncHandlers.elements();
    while (!found && enumeration.hasMoreElements())
    {
      curHandler = (EventHandler) enumeration.nextElement();
      if (curHandler.listeningObject() == listener)
      {
        retHandler = curHandler;
        found = true;
      }
    }

    enumeration = asyncHandlers.elements();
    while (!found && enumeration.hasMoreElements())
    {
      curHandler = (EventHandler) enumeration.nextElement();
      if (curHandler.listeningObject() == listener)
      {
        retHandler = curHandler;
        found = true;
      }
    }

    /* Begin Trace */
    if (tracing)
    {
      logRASObj.traceExit(className, "locateHandler",
                          (retHandler != null ? retHandler.toString() : "null"));

    }
    /* End Trace */

    return retHandler;
  }

  private void init_RAS()
  {

    logRASObj = ECLTrace.CreateLog("Host Access Class Library", eventType, session.GetName());

  }

  /**
   * Replaces the level for name in the shared table and sets PStrace when name is the PS event
   * category, for example to true for level 2 and to false for level 0.
   */
  public static void setTraceLevel(String name, int level)
  {
    rasTable.put(name, new Integer(level));

    if (name.equals(ECLSession.SESSION_TRACE_PS_EVENT))
    {
      if (level >= 1)
        PStrace = true;
      else
        PStrace = false;
    }
  }

  /**
   * The preset categories return 0 until they are changed.
   */
  public static int getTraceLevel(String name)
  {
    int   temp = 0;

    temp = ((Integer) rasTable.get(name)).intValue();
    return temp;
  }
}
