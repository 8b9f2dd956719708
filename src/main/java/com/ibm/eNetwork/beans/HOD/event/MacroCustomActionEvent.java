package com.ibm.eNetwork.beans.HOD.event;

/**
 * A custom action of a macro, by its id, with its arguments.
 */
public class MacroCustomActionEvent extends HODEvent
{
  private String id;
  private String args;

  public MacroCustomActionEvent (Object source, String id, String args)
  {
    super(source);
    this.id = id;
    this.args = args;
  }

  public String getID ()
  {
    return id;
  }

  public String getArgs ()
  {
    return args;
  }
}
