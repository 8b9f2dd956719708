package com.ibm.eNetwork.ECL.event;

/**
 * Told of the progress of a file transfer.
 */
public interface ECLXferListener
{
  public void XferNotifyEvent(ECLXferEvent event);
}
