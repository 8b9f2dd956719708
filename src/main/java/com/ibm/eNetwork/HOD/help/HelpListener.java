package com.ibm.eNetwork.HOD.help;

import java.util.EventListener;

/**
 * Shows the help page a HelpEvent asks for.
 */
public interface HelpListener extends EventListener
{
  public void helpRequest(HelpEvent e);
}
