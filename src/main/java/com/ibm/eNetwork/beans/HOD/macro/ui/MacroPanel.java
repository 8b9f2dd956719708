/*
 * A dialog body for macro screens: a replaceable center panel above a south area that holds a row
 * of buttons and, optionally, a status bar. The buttons shown come from a bit mask passed to
 * setButtons, which can be called again to rebuild the row. Callers reach the buttons through the
 * public fields to attach listeners, and insert their content with setMainPanel.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Panel;

public class MacroPanel extends Panel
{

  static final int BUTTON_OK = 0x01;
  static final int BUTTON_CANCEL = 0x02;
  static final int BUTTON_YES = 0x04;
  static final int BUTTON_NO = 0x08;
  static final int BUTTON_SAVE = 0x10;
  static final int BUTTON_HELP = 0x20;
  /**
   * These combinations are ORs of the single flags: YESNO 12 = 4|8, YESNOHELP 44 = 4|8|32,
   * OKCANCEL 3 = 1|2, OKCANCELHELP 35 = 1|2|32, SAVECANCEL 18 = 16|2, SAVECANCELHELP 50 = 16|2|32.
   */
  static final int BUTTONS_YESNO = 12;
  static final int BUTTONS_YESNOHELP = 44;
  static final int BUTTONS_OKCANCEL = 3;
  static final int BUTTONS_OKCANCELHELP = 35;
  static final int BUTTONS_SAVECANCEL = 18;
  static final int BUTTONS_SAVECANCELHELP = 50;

  /**
  * OK, Yes or Save button
  */
  public Button btnOkYes;

  /**
  * Cancel or No button
  */
  public Button btnCancelNo;

  /**
  * Help Button
  */
  public Button btnHelp;

  /**
  * Edit Code Button
  */
  public Button btnEditCode;

  /**
  * Import button
  */
  public Button btnImport;

  /**
  * Export button
  */
  public Button btnExport;

  public MacroPanel(int butt, boolean sb)
  {
    iButtons = butt;
    initPnl(sb);
  }

  /**
   * iButtons stays 0 here, so setButtons adds none of the mask-driven buttons.
   */
  public MacroPanel(boolean sb)
  {
    initPnl(sb);
  }

  /**
   * The optional buttons are created before initPnl, because setButtons adds only those that are
   * non-null. This form always uses Save/Cancel/Help and a status bar.
   */
  public MacroPanel(boolean editcode, boolean imp, boolean exp)
  {
    if (editcode)
      btnEditCode = new Button();
    
    if (imp)
      btnImport = new Button();
  
    if (exp)
      btnExport = new Button();
      
    iButtons = BUTTONS_SAVECANCELHELP;
    initPnl(true);
  }

  /**
   * All three standard buttons exist before setButtons runs, whatever the mask. pnlMain starts as
   * an empty placeholder that is never added, so the first setMainPanel removes nothing.
   */
  private void initPnl(boolean sb)
  {
    if (sb)
      pnlStatBar = new MacroStatusBar();

    nls = new NCoDMsgLoader ("hod");
    FlowLayout layoutButtons;
    layoutButtons = new FlowLayout();
    pnlButtons = new Panel();
    pnlButtons.setLayout(layoutButtons);
    pnlMain = new Panel();
    btnOkYes = new Button();
    btnCancelNo = new Button();
    btnHelp = new Button();

    //Set up macro buttons on panel
    setButtons(iButtons);

    Container pnlSouth = new Panel(new BorderLayout());
    pnlSouth.add(pnlButtons, "Center");

    if (sb)
      pnlSouth.add(pnlStatBar, "South");

    // Only the south area is added here. The center stays empty until setMainPanel is called.
    setLayout(new BorderLayout());
    add(pnlSouth, "South");
  }

  public void setMainPanel(Panel comp)
  {
    remove(pnlMain);
    pnlMain = comp;
    add(comp, "Center");
    doLayout();
  }

  public Panel getMainPanel()
  {
    return pnlMain;
  }

  public MacroStatusBar getStatusBar()
  {
    return pnlStatBar;
  }

  /**
   * Heights stack and the width is the widest part. For example, a 300x20 status bar, 200x30
   * buttons and a 400x250 main panel give 400x300. It also pushes the final width to the status
   * bar as a side effect.
   */
  public Dimension getPreferredSize()
  {
    Dimension dim = new Dimension();
    if (pnlStatBar != null)
      dim = pnlStatBar.getPreferredSize();
    Dimension mainDim = pnlMain.getPreferredSize();
    Dimension buttonDim = pnlButtons.getPreferredSize();
    dim.height += buttonDim.height;
    dim.height += mainDim.height;
    dim.width = Math.max(dim.width, buttonDim.width);
    dim.width = Math.max(dim.width, mainDim.width);
    if (pnlStatBar != null)
      pnlStatBar.setStatusBarWidth(dim.width);
    return dim;
  }

  /**
   * The first button slot shows OK, Yes or Save only when exactly one of those bits is set; a mask
   * of 0x11, for instance, shows none. The second slot works the same way for Cancel and No. The
   * extra buttons follow in a fixed order, and Help comes last.
   */
  public void setButtons(int butt)
  {
    // The row is cleared first so that repeated calls replace the buttons instead of adding to
    // them.
    if (pnlButtons.getComponentCount() > 0)
      pnlButtons.removeAll();
      
    iButtons = butt;

    if (((iButtons & BUTTON_OK) == BUTTON_OK) && ((iButtons & BUTTON_SAVE) != BUTTON_SAVE) && ((iButtons & BUTTON_YES) != BUTTON_YES))
    {
      btnOkYes.setLabel(nls.get("KEY_OK"));
      pnlButtons.add(btnOkYes);
    }
    else if (((iButtons & BUTTON_YES) == BUTTON_YES) && ((iButtons & BUTTON_SAVE) != BUTTON_SAVE) && ((iButtons & BUTTON_OK) != BUTTON_OK))
    {
      btnOkYes.setLabel(nls.get("KEY_YES"));
      pnlButtons.add(btnOkYes);
    }
    else if (((iButtons & BUTTON_SAVE) == BUTTON_SAVE) && ((iButtons & BUTTON_YES) != BUTTON_YES) && ((iButtons & BUTTON_OK) != BUTTON_OK))
    {
      btnOkYes.setLabel(nls.get("KEY_SAVE"));
      pnlButtons.add(btnOkYes);
    }

    if (((iButtons & BUTTON_CANCEL) == BUTTON_CANCEL) && ((iButtons & BUTTON_NO) != BUTTON_NO))
    {
      btnCancelNo.setLabel(nls.get("KEY_CANCEL"));
      pnlButtons.add(btnCancelNo);
    }
    else if (((iButtons & BUTTON_NO) == BUTTON_NO) && ((iButtons & BUTTON_CANCEL) != BUTTON_CANCEL))
    {
      btnCancelNo.setLabel(nls.get("KEY_NO"));
      pnlButtons.add(btnCancelNo);
    }

    if (btnEditCode != null)
    {
      btnEditCode.setLabel(nls.get("KEY_MACGUI_BTN_EDITCODE"));
      pnlButtons.add(btnEditCode);
    }

    if (btnImport != null)
    {
      btnImport.setLabel(nls.get("KEY_MACGUI_BTN_IMPORT"));
      pnlButtons.add(btnImport);
    }

    if (btnExport != null)
    {
      btnExport.setLabel(nls.get("KEY_MACGUI_BTN_EXPORT"));
      pnlButtons.add(btnExport);
    }

    // Help appears only if its bit is set and PkgCapability reports support for that capability.
    if (((iButtons & BUTTON_HELP) == BUTTON_HELP) && PkgCapability.hasSupport (105))
    {
      btnHelp.setLabel(nls.get("KEY_HELP"));
      pnlButtons.add(btnHelp);
    }
    doLayout();
  }

  public int getButtons()
  {
    return iButtons;
  }


  private NCoDMsgLoader nls;
  private int iButtons;
  private MacroStatusBar pnlStatBar;
  private Panel pnlMain;
  private Panel pnlButtons;
}
