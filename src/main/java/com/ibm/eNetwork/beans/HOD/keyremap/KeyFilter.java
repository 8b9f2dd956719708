package com.ibm.eNetwork.beans.HOD.keyremap;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * One layer of the keyboard remap chain. By default each key event is passed on unchanged to the
 * next layer; a subclass changes, drops or adds events by overriding the key methods and calling
 * fireKeyEvent (or the super method) for what it passes on.
 *
 * @see KeyboardRemap
 */
public class KeyFilter implements KeyListener
{
  private KeyListener next;

  public KeyFilter ()
  {
  }

  /**
   * Where this layer's events go; KeyboardRemap.linkFilters sets it.
   */
  public void setNext (KeyListener next)
  {
    this.next = next;
  }

  public KeyListener getNext ()
  {
    return next;
  }

  public void keyPressed (KeyEvent event)
  {
    fireKeyEvent(event);
  }

  public void keyTyped (KeyEvent event)
  {
    fireKeyEvent(event);
  }

  public void keyReleased (KeyEvent event)
  {
    fireKeyEvent(event);
  }

  /**
   * Passes the event to the next layer by its id.
   */
  public void fireKeyEvent (KeyEvent event)
  {
    KeyListener l = next;
    if (l == null)
      return;
    switch (event.getID())
    {
      case KeyEvent.KEY_PRESSED:
        l.keyPressed(event);
        break;
      case KeyEvent.KEY_TYPED:
        l.keyTyped(event);
        break;
      case KeyEvent.KEY_RELEASED:
        l.keyReleased(event);
        break;
    }
  }
}
