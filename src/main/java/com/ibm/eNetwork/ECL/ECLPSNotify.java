package com.ibm.eNetwork.ECL;

/**
 * Notified (on its own event thread) of changes to a presentation space registered with
 * {@link ECLPS#RegisterPSEvent(ECLPSNotify)}.
 */
public interface ECLPSNotify
{
  /** The presentation space changed. */
  public void NotifyEvent(ECLPS ps);

  /** Events stopped for this listener; reason as in ECLStopEvent. */
  public void NotifyStop(ECLPS ps, int reason);

  /** An error happened while producing events. */
  public void NotifyError(ECLPS ps, ECLErr error);
}
