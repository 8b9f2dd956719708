package com.ibm.eNetwork.ECL;

/**
 * Notified when a connection starts or stops communicating, registered with
 * {@link ECLConnection#RegisterCommEvent}.
 */
public interface ECLCommNotify
{
  /** isConnected is true when the connection became active or ready. */
  public void NotifyEvent(ECLConnection connection, boolean isConnected);

  public void NotifyStop(ECLConnection connection, int reason);

  public void NotifyError(ECLConnection connection, ECLErr error);
}
