package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Told of presentation space updates.
 */
public interface PSListener extends EventListener
{
  public void PSEvent(PSEvent event);
}
