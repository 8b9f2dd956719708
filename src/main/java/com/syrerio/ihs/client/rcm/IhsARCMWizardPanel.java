/*
 * Abstract base for the RCM Wizard panels: each is an IhsJFrame that must handle its own action
 * events, react to Observable updates, and start its work on an IhsRCMCollection when go is
 * called.
 */
package com.syrerio.ihs.client.rcm;

import com.syrerio.ihs.reuse.jgui.IhsJFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

/**
  * <b>Defines the abstract class for the panels that make up the RCM Wizard.</b><br>
  */

public abstract class IhsARCMWizardPanel extends IhsJFrame implements ActionListener, Observer
{
  private static final String CLASS_NAME      = "IhsARCMWizardPanel.java";
  private static final String RASrcmWizard    = CLASS_NAME + ":" + CLASS_NAME;
  private static final String RASgo           = CLASS_NAME + ":go()";

  abstract public void actionPerformed(ActionEvent event);

  /**
   * Subclasses receive, through this call, the collection that the wizard works on.
   */
  public abstract void go(IhsRCMCollection rcmcol);

  public abstract void update(Observable observable, Object object);

}
