package com.ibm.eNetwork.beans.HOD.event;

import java.awt.event.KeyEvent;

/**
 * Keys to send to the host, in the bean key string form (e.g. "[enter]"), with the key event they came from or null.
 */
public class SendKeyEvent extends HODEvent
{
  private String keys;
  private KeyEvent keyEvent;

  public SendKeyEvent (Object source, String keys, KeyEvent keyEvent)
  {
    super(source);
    this.keys = keys;
    this.keyEvent = keyEvent;
  }

  public String getKeys ()
  {
    return keys;
  }

  public KeyEvent getKeyEvent ()
  {
    return keyEvent;
  }
}
