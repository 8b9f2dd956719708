/*
 * Shows a wrapped question above a Yes/No radio pair and lets keys pressed on the radios drive the
 * owning logon wizard's navigation. The constructor builds the layout once. Callers then read or
 * set the choice with isYes, isNo, setYes and setNo. Enter and Escape trigger the wizard's Next
 * and Back actions, but only while those buttons are enabled. The public firstShowing flag, set
 * from outside, redirects the first focus on Yes to the Next button.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Display the password field panel.
 *
 */
public class MacroPasswordFieldPanel extends Panel implements FocusListener, KeyListener {
   private String       className = this.getClass().getName();
   private NCoDMsgLoader nls;
   private MacroExpressLogonWizard elfWizard;

   private MultiLineLabel pnlScreenText;
   private Checkbox rdoYes,rdoNo;
   private CheckboxGroup Group1;
   private Panel pnlPasswordField;
   /**
    * Read only by focusGained, which clears it after one redirect. It starts false, so no redirect
    * happens until a caller sets it to true.
    */
   public boolean firstShowing = false;


   public MacroPasswordFieldPanel(NCoDMsgLoader nls, MacroExpressLogonWizard elfWizard) {
      this.nls = nls;
      this.elfWizard = elfWizard;
      initPanel();
   }

   public void init() {
   }

   void initPanel() {
      pnlScreenText = new MultiLineLabel(nls.get ("MACRO_ELF_PASSWORD_FIELD_TEXT"),240);
      // Both boxes start unselected, so isYes and isNo both return false until the user picks one
      // or a setter runs.
      Group1 = new CheckboxGroup();
      rdoYes =  new Checkbox(nls.get("KEY_YES"),Group1,false);
      rdoNo =  new Checkbox(nls.get("KEY_NO"),Group1,false);
      Panel pnlRadioButtons  = new Panel();
      pnlRadioButtons.add(rdoYes);
      pnlRadioButtons.add(rdoNo);


      GridBagLayout       gbl = new GridBagLayout ();
      GridBagConstraints  gbc = new GridBagConstraints ();

      // The same GridBagLayout instance also serves pnlPasswordField below. This panel's own
      // layout is replaced by BorderLayout afterwards, so only the inner panel uses the grid.
      setLayout(gbl);
      gbc.weightx = 1.0;
      gbc.weighty = 1.0;

      gbc.fill = GridBagConstraints.NONE;

      pnlPasswordField = new Panel(gbl);
      gbc.anchor = GridBagConstraints.CENTER;
      // REMAINDER ends the row, so the label and the radio row stack in one column.
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbl.setConstraints(pnlScreenText,gbc);
      pnlPasswordField.add(pnlScreenText);

      gbc.anchor = GridBagConstraints.NORTH;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbl.setConstraints(pnlRadioButtons,gbc);
      pnlPasswordField.add(pnlRadioButtons);

      setLayout(new BorderLayout());
      add(pnlPasswordField);
      
      rdoYes.addKeyListener(this);
      rdoNo.addKeyListener(this);
      // Only Yes gets the focus listener, so focus arriving on No never triggers the Next-button
      // redirect.
      rdoYes.addFocusListener(this);
   }

   public boolean isYes() {
      return rdoYes.getState();
   }
   
   /**
    * Sets both boxes explicitly so the pair stays complementary: setYes(false) selects No rather
    * than clearing both.
    */
   public void setYes(boolean val) {
      rdoYes.setState(val);
      rdoNo.setState(!val);
   }

   public boolean isNo() {
      return rdoNo.getState();
   }
   
   public void setNo(boolean val) {
      rdoNo.setState(val);
      rdoYes.setState(!val);
   }

   // On the first showing, focus arriving at the Yes checkbox is passed on to the Next button
   public void focusGained(FocusEvent e) {
      if(firstShowing == false) return;
      Checkbox informer = (Checkbox)e.getSource();
      if(informer == rdoYes) {
         elfWizard.btnNext.requestFocus();
         firstShowing = false;
      }
   }

   public void focusLost(FocusEvent e) {
   } 

   public void keyTyped(KeyEvent e) {
   }

   public void keyReleased(KeyEvent e) {
   }

   public void keyPressed(KeyEvent e) {
      // Enter acts as a click on the wizard's Next button while it is enabled. The event is
      // processed on eBtnNext, with btnNext as its source and action command.
      if(e.getKeyCode() == KeyEvent.VK_ENTER) {
         if(elfWizard.eBtnNext.isEnabled())
            elfWizard.eBtnNext.processActionEvent(new ActionEvent(elfWizard.btnNext,ActionEvent.ACTION_PERFORMED,
                                    elfWizard.btnNext.getActionCommand()));
      }
      if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {
         if(elfWizard.eBtnBack.isEnabled())
            elfWizard.eBtnBack.processActionEvent(new ActionEvent(elfWizard.btnBack,ActionEvent.ACTION_PERFORMED,
                                    elfWizard.btnBack.getActionCommand()));
      }
      // Tab is handled by hand, moving focus to the next component.
      if(e.getKeyCode() == KeyEvent.VK_TAB) ((Component)e.getSource()).transferFocus();
   }

}
