package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.AWTUtil;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/** 
 * A modal base dialog box that is meant to be extended, but can be used
 * as a stand-alone dialog.
 * <p>
 */
//******************************************************************************
public class MacroDialog extends Dialog implements WindowListener, ActionListener {

//-----------------------
private String          strTitle="";
private MacroPanel      pnlMacro;
/**
 * Bit code of the last button: 1 ok, 2 cancel, 4 apply, 8 no, 16 yes, 32 help. It is 0 until a
 * button press or a window close sets it.
 */
private int             iButtonPressed;
/**
 * When true, OK/Yes, Cancel/No and the window close dispose the dialog. When false, the dialog
 * stays open and the caller must dispose it.
 */
private boolean         bByeOnOK;


   public MacroDialog() {
      super((Frame)null, "");
      pnlMacro = new MacroPanel(MacroPanel.BUTTONS_OKCANCEL, true);
      bByeOnOK = true;
      initDlg();
   }

   public MacroDialog(Frame frame) {
      super(frame, "");
      pnlMacro = new MacroPanel(MacroPanel.BUTTONS_OKCANCEL, true);
      bByeOnOK = true;
      initDlg();
   }

   public MacroDialog(Frame frame, boolean statusBar) {
      super(frame, "");
      pnlMacro = new MacroPanel(MacroPanel.BUTTONS_OKCANCEL, statusBar);
      bByeOnOK = true;
      initDlg();
   }

   public MacroDialog(Frame frame, String title) {
      super(frame, title);
      strTitle = title;
      pnlMacro = new MacroPanel(MacroPanel.BUTTONS_OKCANCEL, true);
      bByeOnOK = true;
      initDlg();
   }

   public MacroDialog(Frame frame, String title, int buttons, boolean latchHelp, 
                      boolean attach) {
      super(frame, title);
      strTitle = title;
      pnlMacro = new MacroPanel(buttons, latchHelp);
      bByeOnOK = attach;
      initDlg();
   }

   public MacroDialog(Frame frame, String title, int buttons, boolean latchHelp, 
                      boolean attach,boolean attachToEditor) {
      super(frame, title);
      strTitle = title;
      pnlMacro = new MacroPanel(latchHelp, attach, attachToEditor);
      // This constructor always clears the flag, whatever attach holds, so the buttons never close
      // the dialog on their own.
      bByeOnOK = false;
      initDlg();
   }


   //---------------
   // INTERNAL
	//---------------

   // initializes the dialog base components and layouts
   //***************************************************************************
   private void initDlg() {
      setResizable(false);
      // Modal so that show() in display() blocks until dispose, which lets display return the
      // pressed button.
      setModal(true);
      iButtonPressed = 0;
      add(pnlMacro, "Center");
      pack();
   }

   /**
    * Sizes the dialog to the panel's preferred size plus the insets. For example, a 300x200 panel
    * with insets of 25 on top and 5 elsewhere gives 310x230.
    */
   private void setDialogMinimumSize() {
      // Get the MacroPanel's preferred size
      Dimension size = pnlMacro.getPreferredSize();
      // Get the dialog's insets.
      Insets insets = getInsets();
      // Make adjustments for the dimensions of the dialog
      size.width += insets.left + insets.right;
      size.height += insets.top + insets.bottom;
      // Call setSize() to change the size
      setSize(size.width, size.height);
   }

   //---------------
   // PUBLIC
	//---------------

   public void setTitle(String title) {
      // Kept in a field so getTitle returns exactly what was set here or in the constructor.
      strTitle = title;
      super.setTitle(strTitle);
   }

   public String getTitle() {
      return strTitle;
   }

   public void setDismissOnOk(boolean dismiss) {
      bByeOnOK = dismiss;
   }

   public void setButtons(int buttons) {
      pnlMacro.setButtons(buttons);
   }

   /**
    * Get the OkYesButton for adding an ActionListener
    *
    * @return Button the OkYes button
   **/
   public Button getOkYesButton() {
      return pnlMacro.btnOkYes;
   }

   /**
    * Get the CancelNoButton for adding an ActionListener
    *
    * @return Button the CancelNo button
   **/
   public Button getCancelNoButton() {
      return pnlMacro.btnCancelNo;
   }

   /**
    * Get the Help button for adding an ActionListener
    *
    * @return Button the Help button
   **/
   public Button getHelpButton() {
      return pnlMacro.btnHelp;
   }

   /**
    * Get the Edit Code button for adding an ActionListener
    *
    * @return Button the Edit Code button
   **/
   public Button getEditCodeButton() {
      return pnlMacro.btnEditCode;
   }
  /**
    * Get the Import button for adding an ActionListener
    *
    * @return Button the Import button
   **/
   public Button getImportButton() {
      return pnlMacro.btnImport;
   }
 /**
    * Get the Export button for adding an ActionListener
    *
    * @return Button the Export button
   **/
   public Button getExportButton() {
      return pnlMacro.btnExport;
   }



   public int getButtons() {
      return pnlMacro.getButtons();
   }

   public void setMainPanel(Panel mainPanel) {
      pnlMacro.setMainPanel(mainPanel);
      // Swapping the main panel changes the preferred size, so the dialog is resized to fit.
      setDialogMinimumSize();
   }

   public Panel getMainPanel() {
      return pnlMacro.getMainPanel();
   }

   public MacroStatusBar getStatusBar() {
      return pnlMacro.getStatusBar();
   }

   public int getButtonPressed() {
      return iButtonPressed;
   }

   /**
    * Listeners are added on every call. A modal show returns only after dispose, so they are
    * removed there and a later call does not register them twice.
    */
   public int display() {
      // register all my listeners
      addWindowListener(this);
      pnlMacro.btnOkYes.addActionListener(this);
      pnlMacro.btnCancelNo.addActionListener(this);
      pnlMacro.btnHelp.addActionListener(this);

      AWTUtil.center(this);
      pack();

      show();

      // A non-modal show returns at once, so there is no result yet. The listeners stay until
      // windowClosing removes them.
      if (isModal()) {
         removeAllListeners();
         return iButtonPressed;
      }
      else
         return -1;
   }

   private void removeAllListeners() {
      removeWindowListener(this);
      pnlMacro.btnOkYes.removeActionListener(this);
      pnlMacro.btnCancelNo.removeActionListener(this);
      pnlMacro.btnHelp.removeActionListener(this);
   }

   //---------------
   // INTERFACES
	//---------------

   // WindowListener Interface 
	//*************************
   public void windowOpened(WindowEvent e) {}
   public void windowClosed(WindowEvent e) {}
   public void windowIconified(WindowEvent e) {}
   public void windowDeiconified(WindowEvent e) {}
   public void windowActivated(WindowEvent e) {}
   public void windowDeactivated(WindowEvent e) {}
   public void windowClosing(WindowEvent e) {
      removeAllListeners();
      // Closing the window counts as Cancel when the panel has the cancel bit, otherwise as No.
      iButtonPressed = 0;
      if ((pnlMacro.getButtons() & MacroPanel.BUTTON_CANCEL) == MacroPanel.BUTTON_CANCEL)
         iButtonPressed = MacroPanel.BUTTON_CANCEL;
      else iButtonPressed = MacroPanel.BUTTON_NO;
      // With dismissal off, closing records the result but leaves the dialog showing.
      if (bByeOnOK) {
         dispose();
      }
   }
    
   // ActionListener Interface
	//*************************
   public void actionPerformed(ActionEvent e) {
      Object obj = e.getSource();
      // Reset so that a non-button source, or a button not matched below, leaves 0.
      iButtonPressed = 0;
      if (obj instanceof Button) {
         Button btn = (Button)e.getSource();
         // OK takes precedence over Yes. For example, buttons 17 (1|16) records 1.
         if (btn == pnlMacro.btnOkYes) {
            if ((pnlMacro.getButtons() & MacroPanel.BUTTON_OK) == MacroPanel.BUTTON_OK)
               iButtonPressed = MacroPanel.BUTTON_OK;
            else if ((pnlMacro.getButtons() & MacroPanel.BUTTON_SAVE) == MacroPanel.BUTTON_SAVE)
               iButtonPressed = MacroPanel.BUTTON_SAVE;
            else 
               iButtonPressed = MacroPanel.BUTTON_YES;
            if (bByeOnOK)
               dispose();
         }
         else if (btn == pnlMacro.btnCancelNo) {
            if ((pnlMacro.getButtons() & MacroPanel.BUTTON_CANCEL) == MacroPanel.BUTTON_CANCEL)
               iButtonPressed = MacroPanel.BUTTON_CANCEL;
            else iButtonPressed = MacroPanel.BUTTON_NO;
            if (bByeOnOK)
               dispose();
         }
         else if (btn == pnlMacro.btnHelp)
            iButtonPressed = MacroPanel.BUTTON_HELP;
      }
   }

}
