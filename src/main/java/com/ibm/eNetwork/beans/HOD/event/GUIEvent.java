package com.ibm.eNetwork.beans.HOD.event;

/**
 * A request to the terminal's user interface, named by a bracketed keyword such as "[markup]" or "[jump]"; "[startmacro]" carries the macro name.
 */
public class GUIEvent extends HODEvent
{
  /**
   * Jump to the next session.
   */
  public static final String JUMP = "[jump]";

  private String type;
  private String data;
  private boolean flag;

  public GUIEvent (Object source, String type)
  {
    super(source);
    this.type = type;
  }

  public GUIEvent (Object source, String type, String data, boolean flag)
  {
    super(source);
    this.type = type;
    this.data = data;
    this.flag = flag;
  }

  public String getType ()
  {
    return type;
  }

  public String getData ()
  {
    return data;
  }

  public boolean getFlag ()
  {
    return flag;
  }
}
