package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Told of selections on the screen.
 */
public interface ScreenListener extends EventListener
{
  public void boxSelected(ScreenEvent event);
  public void boxUnSelected(ScreenEvent event);
  public void URLSelected(ScreenEvent event);
}
