/*
 * Drives the express logon setup through three dialogs that share one owner frame. A non-modal
 * application ID dialog comes first, and its OK opens a non-modal wizard dialog. The wizard closes
 * itself through closeExpressLogonWizard, and option 1 reopens the ID dialog. A modal confirm
 * dialog records its answer in a field that getConfirm reads after showELFConfirm returns. This
 * object listens to every button on the ID and confirm panels and tells them apart by identity in
 * actionPerformed.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroManager;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Controller of the express logon recording: after a recording marked "express logon" the
 * MacroManager shows the application ID dialog (dlgELFMain); OK opens the wizard
 * (MacroExpressLogonWizard in dlgELFWizard), which closes itself through closeExpressLogonWizard
 * and asks through showELFConfirm/getConfirm before a cancel.
 */
public class MacroExpressLogonConfig implements ActionListener
{
  /**
   * Each dialog field is non-null only while that dialog is open, because its close path sets it
   * back to null.
   */
  public Dialog dlgELFMain;
  public Dialog dlgELFWizard;

  private MacroManager macroManager;
  private NCoDMsgLoader nls;
  private Macro macroBean;
  private Frame frame;
  private boolean helpVisible;
  private boolean confirm;

  private MacroApplicationIDPanel pnlApplicationID;
  private MacroExpressLogonWizard pnlWizard;
  private MacroConfirmPanel pnlConfirm;
  private Dialog dlgConfirm;

  public MacroExpressLogonConfig(MacroManager macroManager, NCoDMsgLoader nls, Macro macroBean)
  {
    this.macroManager = macroManager;
    this.nls = nls;
    this.macroBean = macroBean;
    pnlApplicationID = new MacroApplicationIDPanel(nls);
    pnlApplicationID.btnOK.addActionListener(this);
    pnlApplicationID.btnCancel.addActionListener(this);
    pnlApplicationID.btnHelp.addActionListener(this);
  }

  public void setFrame(Frame f)
  {
    frame = f;
  }

  /**
   * The first call without a frame creates a hidden owner frame, and every later dialog reuses it.
   */
  private Frame frame()
  {
    if (frame == null)
      frame = new Frame();
    return frame;
  }

  public void enableHelpButtons(boolean enable)
  {
    // The flag is kept so that a wizard built later starts with the same help setting.
    helpVisible = enable;
    pnlApplicationID.showHelp(enable);
    if (pnlWizard != null)
      pnlWizard.enableHelpButtons(enable);
  }

  /** Asks for the application ID of the express logon macro. */
  public void showApplicationIDPanel()
  {
    // Any dialog left over from an earlier call is disposed first, so at most one application ID
    // dialog exists.
    if (dlgELFMain != null)
      dlgELFMain.dispose();
    dlgELFMain = new Dialog(frame(), nls.get("MACRO_ELF_MAIN_PANEL_LABEL"), false);
    dlgELFMain.add(pnlApplicationID);
    dlgELFMain.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) { closeApplicationIDPanel(); }
    });
    dlgELFMain.pack();
    dlgELFMain.setVisible(true);
  }

  private void closeApplicationIDPanel()
  {
    if (dlgELFMain != null)
    {
      // The panel is detached before dispose, because the same panel object is added to the next
      // ID dialog.
      dlgELFMain.remove(pnlApplicationID);
      dlgELFMain.dispose();
      dlgELFMain = null;
    }
  }

  public String getApplicationID()
  {
    return pnlApplicationID.getApplicationID();
  }

  private void showExpressLogonWizard()
  {
    // A new wizard is built on each OK, with the shared frame and the current help setting, and it
    // is reset before its start screen is shown.
    pnlWizard = new MacroExpressLogonWizard(this, macroManager, nls, macroBean);
    pnlWizard.setFrame(frame());
    pnlWizard.enableHelpButtons(helpVisible);
    pnlWizard.reset();
    dlgELFWizard = new Dialog(frame(), nls.get("MACRO_ELF_CONFIG_DIALOG_LABEL"), false);
    dlgELFWizard.add(pnlWizard);
    dlgELFWizard.pack();
    pnlWizard.showStartScreenPanel();
    dlgELFWizard.setVisible(true);
  }

  /** Closes the wizard; option 1 (back) returns to the application ID. */
  public void closeExpressLogonWizard(int option)
  {
    if (dlgELFWizard != null)
    {
      dlgELFWizard.dispose();
      dlgELFWizard = null;
    }
    pnlWizard = null;
    // Any option other than 1 only closes the wizard.
    if (option == 1)
      showApplicationIDPanel();
  }

  /** Asks whether to cancel the express logon recording; the answer is read by getConfirm. */
  public void showELFConfirm()
  {
    // confirm is cleared first so an answer from an earlier call cannot leak into this one. The
    // modal dialog then blocks until actionPerformed disposes it.
    confirm = false;
    // The panel is created and its listeners are registered only once, so repeated calls never add
    // duplicate listeners.
    if (pnlConfirm == null)
    {
      pnlConfirm = new MacroConfirmPanel(nls);
      pnlConfirm.btnOK.addActionListener(this);
      pnlConfirm.btnCancel.addActionListener(this);
    }
    pnlConfirm.setHeader(nls.get("MACRO_ELF_CONFIG_CONFIRM_TEXT"));
    dlgConfirm = new Dialog(frame(), nls.get("KEY_WARNING"), true);
    dlgConfirm.add(pnlConfirm);
    dlgConfirm.pack();
    dlgConfirm.setVisible(true);
  }

  /** true when the cancel was declined in the last showELFConfirm. */
  public boolean getConfirm()
  {
    return confirm;
  }

  public void fireHelpEvent(int helpID)
  {
    macroManager.fireHelpEvent();
  }

  public void actionPerformed(ActionEvent e)
  {
    Object src = e.getSource();
    if (src == pnlApplicationID.btnOK)
    {
      closeApplicationIDPanel();
      showExpressLogonWizard();
    }
    else if (src == pnlApplicationID.btnCancel)
      closeApplicationIDPanel();
    else if (src == pnlApplicationID.btnHelp)
      macroManager.fireHelpEvent();
    else if (pnlConfirm != null && (src == pnlConfirm.btnOK || src == pnlConfirm.btnCancel))
    {
      // Only the confirm panel's Cancel button sets confirm to true, and OK sets it to false.
      confirm = src == pnlConfirm.btnCancel;
      dlgConfirm.remove(pnlConfirm);
      dlgConfirm.dispose();
    }
  }
}
