package com.ibm.eNetwork.ECL.event;

/**
 * Told when the VT session's printer (PDVT) changes state.
 */
public interface VTPrinterListener
{
  public void VTPrinterNotification(VTPrinterEvent event);
}
