package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Carries out user interface requests.
 */
public interface GUIListener extends EventListener
{
  public void GUIEvent(GUIEvent event);
}
