/*
 * Turns each connection event into a call on the registered ECLCommNotify, picked by the event's
 * class.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;

/**
 * Hands the events of an ECLConnection's "ECLCommEvent" dispatcher to an {@link ECLCommNotify}.
 */
class CommEventHandler extends EventHandler
{
  public CommEventHandler(Object listener, EventDispatcher disp)
  {
    super(listener, disp);
  }

  protected boolean processEvent(ECLEvent event)
  {
    ECLCommNotify ntfy = (ECLCommNotify) listener;
    // Cast before any class test, so a source that is not an ECLConnection throws here for every
    // event.
    ECLConnection conn = (ECLConnection) event.GetSource();
    if (event instanceof ECLCommEvent)
    {
      ntfy.NotifyEvent(conn, ((ECLCommEvent) event).isConnected());
    }
    else if (event instanceof ECLErrorEvent)
    {
      ntfy.NotifyError(conn, ((ECLErrorEvent) event).errorEvent());
    }
    else if (event instanceof ECLStopEvent)
    {
      ntfy.NotifyStop(conn, ((ECLStopEvent) event).getReasonCode());
    }
    // Every event returns false, whether or not a method was called.
    return false;
  }
}
