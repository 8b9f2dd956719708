package com.ibm.eNetwork.beans.HOD.keyremap;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

/**
 * The mapping layer of the keyboard remap chain. A key press whose key (with its modifiers, as
 * Data.hashKey names it) is mapped to a function becomes an action event with the function as its
 * command, sent to the action listeners of the function's group; the press and the key typed
 * event that follows it are consumed and go no further. Other events pass on. A non-repeating key
 * held down is taken once, until it is released.
 */
public class KeyMap extends KeyFilter
{
  private Data data;
  private KeyboardRemap remap;
  private Object source;
  private boolean dropTyped = false;
  private String heldKey = null;

  public KeyMap (Data data, KeyboardRemap remap, Object source)
  {
    this.data = data;
    this.remap = remap;
    this.source = source;
  }

  public void keyPressed (KeyEvent event)
  {
    dropTyped = false;
    String code = String.valueOf(event.getKeyCode());
    if (data.isNonTypematicKey(code))
    {
      if (code.equals(heldKey))
      {
        dropTyped = true;
        event.consume();
        return;
      }
      heldKey = code;
    }
    String function = data.getMapping(Data.hashKey(ModifierFixFilter.fixKeyPressed(event)));
    if (function == null)
    {
      fireKeyEvent(event);
      return;
    }
    event.consume();
    dropTyped = true;
    remap.fireActionEvent(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, function), data.getGroup(function));
  }

  public void keyTyped (KeyEvent event)
  {
    if (dropTyped)
    {
      dropTyped = false;
      event.consume();
      return;
    }
    fireKeyEvent(event);
  }

  public void keyReleased (KeyEvent event)
  {
    if (String.valueOf(event.getKeyCode()).equals(heldKey))
      heldKey = null;
    fireKeyEvent(event);
  }
}
