/*
 * Forwards screen recognition debug events from its dispatcher to the registered listener's
 * Compared method; events of any other class get no call.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;
import com.ibm.eNetwork.ECL.screenreco.event.ECLRecoDebugEvent;
import com.ibm.eNetwork.ECL.screenreco.event.ECLRecoDebugListener;

/**
 * Hands each screen comparison of ECLScreenReco (an ECLRecoDebugEvent) to an
 * {@link ECLRecoDebugListener}.
 */
class RecoDebugEventHandler extends EventHandler
{
  public RecoDebugEventHandler(Object listener, EventDispatcher disp)
  {
    super(listener, disp);
  }

  protected boolean processEvent(ECLEvent event)
  {
    if (event instanceof ECLRecoDebugEvent)
    {
      ((ECLRecoDebugListener) listener).Compared((ECLRecoDebugEvent) event);
    }
    // Returns false whether or not the listener was called.
    return false;
  }
}
