package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Told of communication status changes.
 */
public interface CommListener extends EventListener
{
  public void CommEvent(CommEvent event);
}
