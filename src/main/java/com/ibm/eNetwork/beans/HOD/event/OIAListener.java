package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Told of operator information area changes.
 */
public interface OIAListener extends EventListener
{
  public void OIAEvent(OIAEvent event);
}
