package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.MacroPrompts;

/**
 * Prompts a playing macro needs answered; a listener fills in the values or sets cancel.
 */
public class MacroPromptEvent extends HODEvent
{
  private MacroPrompts prompts;
  private boolean cancel;

  public MacroPromptEvent (Object source, MacroPrompts prompts)
  {
    super(source);
    this.prompts = prompts;
  }

  public MacroPrompts getPrompts ()
  {
    return prompts;
  }

  public boolean getCancel ()
  {
    return cancel;
  }

  public void setCancel (boolean cancel)
  {
    this.cancel = cancel;
  }
}
