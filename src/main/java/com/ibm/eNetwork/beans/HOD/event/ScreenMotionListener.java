package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Told of mouse motion on the screen.
 */
public interface ScreenMotionListener extends EventListener
{
  public void mouseMotionEvent(ScreenMouseEvent event);
}
