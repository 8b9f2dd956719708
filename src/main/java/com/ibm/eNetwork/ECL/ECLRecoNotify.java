package com.ibm.eNetwork.ECL;

/**
 * Notified by {@link ECLScreenReco} when a registered screen description matches a presentation
 * space.
 */
public interface ECLRecoNotify
{
  /** The screen described by sd is on ps. */
  public void NotifyEvent(ECLPS ps, ECLScreenDesc sd);

  public void NotifyStop(ECLScreenDesc sd, int reason);

  public void NotifyError(ECLPS ps, ECLScreenDesc sd, ECLErr error);
}
