package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Told when a colour bar changes.
 */
public interface ColorBarListener extends EventListener
{
  public void update(Object colorBar);
}
