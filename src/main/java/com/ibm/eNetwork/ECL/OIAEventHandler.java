/*
 * Delivers events to a listener that must implement ECLOIANotify, through a bounded queue.
 * processEvent picks the callback by the event's runtime type (OIA change, error or stop) and
 * ignores other event types.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;

public class OIAEventHandler extends EventHandler
{
  public OIAEventHandler (Object listener, EventDispatcher disp)
  {
    super (listener, disp);
  }

  public synchronized void addEvent (ECLEvent event)
  {
    // if the queue has gotten too long, drop the oldest event
    if (eventQ.size() > 128)
    {
      // Once more than 128 events are queued, the oldest is dropped before adding, so the queue
      // never holds more than 129.
      eventQ.removeElementAt(0);
    }

    super.addEvent (event);
  }

  protected boolean processEvent (ECLEvent event)
  {
    // A listener that is not an ECLOIANotify makes this cast throw, and EventHandler.dispatchEvent
    // catches and prints the exception.
    ECLOIANotify ntfy = (ECLOIANotify) listener;
    if (event instanceof ECLOIAEvent)
    {
      ECLOIAEvent realEvent = (ECLOIAEvent) event;
      ntfy.NotifyEvent((ECLOIA) realEvent.GetSource(),
                       realEvent.newState,
                       realEvent.changedMask,
                       realEvent.data);

    }
    else if (event instanceof ECLErrorEvent)
    {
      ECLErrorEvent realEvent = (ECLErrorEvent) event;
      ntfy.NotifyError((ECLOIA) realEvent.GetSource(),
                       realEvent.errorEvent());
    }
    else if (event instanceof ECLStopEvent)
    {
      ECLStopEvent realEvent = (ECLStopEvent) event;
      ntfy.NotifyStop((ECLOIA) realEvent.GetSource(),
                      realEvent.getReasonCode());
    }

    return false;
  }
}
