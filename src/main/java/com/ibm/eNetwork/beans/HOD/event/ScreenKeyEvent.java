package com.ibm.eNetwork.beans.HOD.event;

import java.awt.Component;
import java.awt.event.KeyEvent;

/**
 * A key event re-sourced to the screen. processed is set once the keyboard remap has handled it,
 * so later deliveries of the same event stop.
 */
public class ScreenKeyEvent extends KeyEvent
{
  public boolean processed = false;

  public ScreenKeyEvent (Component source, int id, long when, int modifiers, int keyCode, char keyChar)
  {
    super(source, id, when, modifiers, keyCode, keyChar);
  }
}
