package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Sends keys to the host.
 */
public interface SendKeyListener extends EventListener
{
  public void sendKeys(SendKeyEvent event);
}
