package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActions;
import com.ibm.eNetwork.beans.HOD.MacroScreen;

/**
 * An action a macro in debug mode is about to run: the action, its list, its screen and its index in the list.
 */
public class MacroDebugActionEvent extends HODEvent
{
  private MacroAction action;
  private MacroActions actions;
  private MacroScreen screen;
  private int actionIndex;
  private boolean executeAction;

  public MacroDebugActionEvent (Object source, MacroAction action, MacroActions actions, MacroScreen screen, int actionIndex)
  {
    super(source);
    this.action = action;
    this.actions = actions;
    this.screen = screen;
    this.actionIndex = actionIndex;
    executeAction = true;
  }

  public MacroAction getAction ()
  {
    return action;
  }

  public MacroActions getActions ()
  {
    return actions;
  }

  public MacroScreen getScreen ()
  {
    return screen;
  }

  public int getActionIndex ()
  {
    return actionIndex;
  }

  /**
   * True unless a listener asked to skip the action.
   */
  public boolean isExecuteAction ()
  {
    return executeAction;
  }

  public void setExecuteAction (boolean executeAction)
  {
    this.executeAction = executeAction;
  }
}
