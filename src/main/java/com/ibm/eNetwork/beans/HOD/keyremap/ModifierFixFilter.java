package com.ibm.eNetwork.beans.HOD.keyremap;

import java.awt.event.KeyEvent;

/**
 * Makes the modifiers of a key press agree with the key: pressing a modifier key alone (Ctrl,
 * Alt, Shift, Meta) reports that key's own mask among the modifiers, so the same key would hash
 * as "C17" when pressed and describe as plain "Ctrl". The key's own mask is taken out, so a
 * modifier key is known by the other modifiers held with it, as Data.getText shows it.
 */
public class ModifierFixFilter extends KeyFilter
{
  public void keyPressed (KeyEvent event)
  {
    fireKeyEvent(fixKeyPressed(event));
  }

  /**
   * The event itself, with the pressed modifier key's own mask removed.
   */
  public static KeyEvent fixKeyPressed (KeyEvent event)
  {
    int own = 0;
    switch (event.getKeyCode())
    {
      case KeyEvent.VK_CONTROL:
        own = KeyEvent.CTRL_MASK;
        break;
      case KeyEvent.VK_ALT:
        own = KeyEvent.ALT_MASK;
        break;
      case KeyEvent.VK_SHIFT:
        own = KeyEvent.SHIFT_MASK;
        break;
      case KeyEvent.VK_META:
        own = KeyEvent.META_MASK;
        break;
    }
    if (own != 0 && (event.getModifiers() & own) != 0)
      event.setModifiers(event.getModifiers() & ~own);
    return event;
  }
}
