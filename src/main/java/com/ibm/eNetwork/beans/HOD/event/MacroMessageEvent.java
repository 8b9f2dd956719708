/*
 * Carries the title and the text of a message a playing macro shows, stored as passed, for
 * listeners to display.
 */
package com.ibm.eNetwork.beans.HOD.event;

/**
 * A message a macro shows to the user.
 */
public class MacroMessageEvent extends HODEvent
{
  private String title;
  private String message;

  public MacroMessageEvent (Object source, String title, String message)
  {
    super(source);
    this.title = title;
    this.message = message;
  }

  public String getTitle ()
  {
    return title;
  }

  public String getMessage ()
  {
    return message;
  }
}
