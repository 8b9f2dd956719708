package com.ibm.eNetwork.ECL.event;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;

/**
 * Receives the changes of a presentation space as ECLPSEvents (with the changed range), on its
 * own event thread, once registered with ECLPS.RegisterPSEvent.
 */
public interface ECLPSListener
{
  public void PSNotifyEvent(ECLPSEvent event);

  public void PSNotifyStop(ECLPS ps, int reason);

  public void PSNotifyError(ECLPS ps, ECLErr error);
}
