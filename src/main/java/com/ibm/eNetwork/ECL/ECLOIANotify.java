package com.ibm.eNetwork.ECL;

/**
 * Notified of operator information area changes of a session registered with
 * {@link ECLOIA#RegisterOIAEvent(ECLOIANotify)}.
 */
public interface ECLOIANotify
{
  /** The OIA changed: its new state, the mask of changed indicators and the indicator text. */
  public void NotifyEvent(ECLOIA oia, int newState, int changedMask, String data);

  public void NotifyStop(ECLOIA oia, int reason);

  public void NotifyError(ECLOIA oia, ECLErr error);
}
