package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.beans.HOD.MacroScreen;

/**
 * A change of a macro's state; for an error state, the line and ECL error that caused it.
 */
public class MacroStateEvent extends HODEvent
{
  private int state;
  private String line;
  private MacroScreen macroScreen;
  private ECLErr eclErr;

  public MacroStateEvent (Object source, int state)
  {
    super(source);
    this.state = state;
  }

  public int getState ()
  {
    return state;
  }

  public String getLine ()
  {
    return line;
  }

  public MacroScreen getMacroScreen ()
  {
    return macroScreen;
  }

  public ECLErr getECLErr ()
  {
    return eclErr;
  }

  public void setLine (String line)
  {
    this.line = line;
  }

  public void setMacroScreen (MacroScreen macroScreen)
  {
    this.macroScreen = macroScreen;
  }

  public void setECLErr (ECLErr eclErr)
  {
    this.eclErr = eclErr;
  }
}
