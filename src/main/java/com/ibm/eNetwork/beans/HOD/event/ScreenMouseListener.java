package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Told of mouse buttons on the screen.
 */
public interface ScreenMouseListener extends EventListener
{
  public void mouseEvent(ScreenMouseEvent event);
}
