package com.ibm.eNetwork.HOD.help;

/**
 * A component that asks for help: it passes a HelpEvent to each HelpListener added to it.
 */
public interface HelpSource
{
  public void addHelpListener(HelpListener l);

  public void removeHelpListener(HelpListener l);
}
