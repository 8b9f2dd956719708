package com.ibm.eNetwork.beans.HOD.event;

/**
 * An error met by a macro.
 */
public class MacroErrorEvent extends HODEvent
{
  private String message;

  public MacroErrorEvent (Object source, String message)
  {
    super(source);
    this.message = message;
  }

  public String getMessage ()
  {
    return message;
  }
}
