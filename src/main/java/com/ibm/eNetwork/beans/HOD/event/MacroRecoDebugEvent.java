package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.ECL.screenreco.event.ECLRecoDebugEvent;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;

/**
 * The outcome of comparing the host screen with one macro screen's description, for a macro in
 * debug mode. getActual and formatSDString show what the screen held where a descriptor failed.
 */
public class MacroRecoDebugEvent extends HODEvent
{
  private ECLRecoDebugEvent recoEvent;
  private MacroScreens screens;
  private MacroScreen screen;
  private boolean match;

  public MacroRecoDebugEvent (Object source, ECLRecoDebugEvent recoEvent, MacroScreens screens, MacroScreen screen)
  {
    super(source);
    this.recoEvent = recoEvent;
    this.screens = screens;
    this.screen = screen;
    this.match = recoEvent.IsMatch();
  }

  public boolean isMatch ()
  {
    return match;
  }

  public void setMatch (boolean match)
  {
    this.match = match;
  }

  public MacroScreen getScreen ()
  {
    return screen;
  }

  public MacroScreens getScreens ()
  {
    return screens;
  }

  /**
   * The screen description that was compared.
   */
  public ECLScreenDesc getDescription ()
  {
    return recoEvent.GetDescription();
  }

  /**
   * What the screen held for the given descriptor, or null when it cannot be read.
   */
  public ECLScreenDescriptor getActual (ECLScreenDescriptor descriptor)
  {
    try
    {
      return recoEvent.CompareDescriptor(descriptor);
    }
    catch (ECLErr e)
    {
      return null;
    }
  }

  public String formatSDString (ECLSDString string)
  {
    return recoEvent.FormatSDString(string);
  }
}
