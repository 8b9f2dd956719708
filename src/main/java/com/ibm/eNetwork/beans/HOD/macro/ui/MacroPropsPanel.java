/*
 * Edits one macro's properties: name, description, pause value and a prompt-all checkbox on the
 * left, the macro code on the right, and OK, Cancel and optional Help buttons below. Callers load
 * the widgets through the setters, show the panel, and read the edited values back through the
 * matching getters when a button action fires. One keyPressed handler registered on every input
 * and button maps Enter to OK, Escape to Cancel and Tab to a focus move.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Display a properties panel - view macro.
 *
 */
public class MacroPropsPanel extends Panel implements KeyListener {
   /**
    * Button subclass with processActionEvent made public so the panel can fire synthetic clicks.
    * Enter on a focused button fires that button's own action.
    */
   public static class EventButton extends Button implements KeyListener {
     private MacroPropsPanel outer;
     public void processActionEvent(ActionEvent e) { super.processActionEvent(e); };
     public EventButton(MacroPropsPanel outer,String lbl) { 
        super(lbl); 
        this.outer = outer;
        this.addKeyListener(this); 
     }

     public void keyTyped(KeyEvent e) {}

     public void keyReleased(KeyEvent e) {}

     public void keyPressed(KeyEvent e) {
        if(e.getKeyCode() == KeyEvent.VK_ENTER)
           processActionEvent(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,getActionCommand()));
     }
   }

   private String className = this.getClass().getName();
   private NCoDMsgLoader nls;

   private Label lblName, lblDescription,
                 lblTimeout, lblPause, lblCode;
   /**
    * taDescription is a single-line TextField, 18 columns wide; the multi-line editor is taCode.
    */
   private TextField tfName, tfTimeout, tfPause, taDescription;
   private TextArea taCode;
   private Checkbox chkPrescan;

   public  Button btnOK, btnCancel, btnHelp;
   private EventButton eBtnOK, eBtnCancel, eBtnHelp;

   public MacroPropsPanel(NCoDMsgLoader nls) {
      this.nls = nls;
      initPanel();
   }

   public void init() {
   }

   void initPanel() {
      lblName = new Label(nls.get("KEY_MACRO_NAME"));
      tfName = new TextField();
      lblDescription = new Label(nls.get("KEY_MACRO_DESC"));
      taDescription = new TextField(18);
      lblPause = new Label(nls.get("KEY_MACRO_PAUSE_WAIT"));
      tfPause = new TextField();
      chkPrescan = new Checkbox(nls.get("KEY_MACRO_PROMPT_ALL"));

      // Display
      lblCode = new Label(nls.get("KEY_MACRO_CODE"));
      // The code editor is 15 rows by 40 columns and starts empty.
      taCode = new TextArea("",15,40);

      eBtnOK = new EventButton(this,nls.get("KEY_OK"));
      eBtnCancel = new EventButton(this,nls.get("KEY_CANCEL"));
      eBtnHelp = new EventButton(this,nls.get("KEY_HELP"));
      btnOK = eBtnOK;
      btnCancel = eBtnCancel;
      btnHelp = eBtnHelp;
      // Help stays hidden until showHelp(true). That call acts only when
      // PkgCapability.hasSupport(105) is true, the same check that adds the button to pnlBottom.
      showHelp (false);

      // Build the panel and all of its goodies
      GridBagLayout       gbl = new GridBagLayout();
      GridBagConstraints  gbc = new GridBagConstraints();

      setLayout(gbl);
      gbc.weightx = 0.0;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = new Insets(4, 4, 4, 4);

      // Buttons along the bottom
      Panel pnlBottom = new Panel();
      pnlBottom.add(btnOK);
      pnlBottom.add(btnCancel);
      if (PkgCapability.hasSupport(105))
         pnlBottom.add(btnHelp);

      // Code (right side)
      Panel pnlRight = new Panel (gbl);
      // Each component ends its row, so the code label sits above the code area and the left-side
      // labels and fields stack in one column.
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbl.setConstraints(lblCode, gbc);
      pnlRight.add(lblCode);

      gbl.setConstraints(taCode, gbc);
      pnlRight.add(taCode);

      // Properties (left side)
      Panel pnlLeft  = new Panel (gbl);
      gbc.gridwidth  = GridBagConstraints.REMAINDER;
      gbl.setConstraints(lblName, gbc );
      pnlLeft.add(lblName);

      gbl.setConstraints(tfName, gbc );
      pnlLeft.add(tfName);

      gbl.setConstraints(lblDescription, gbc );
      pnlLeft.add(lblDescription);

      gbl.setConstraints(taDescription, gbc );
      pnlLeft.add(taDescription);

      gbl.setConstraints(lblPause, gbc );
      pnlLeft.add(lblPause);

      gbl.setConstraints(tfPause, gbc );
      pnlLeft.add(tfPause);

      gbl.setConstraints(chkPrescan, gbc );
      pnlLeft.add(chkPrescan);

      Panel pnlTop = new Panel(new BorderLayout(4,4));
      // The properties column goes WEST and the code column EAST, with 4-pixel gaps between
      // regions.
      pnlTop.add(pnlLeft,BorderLayout.WEST);
      pnlTop.add(pnlRight,BorderLayout.EAST);

      // Now put everything together
      setLayout(new BorderLayout());
      add(pnlTop,BorderLayout.CENTER);
      add(pnlBottom,BorderLayout.SOUTH);

      // add key listener for all key presses
      eBtnOK.addKeyListener(this);
      // Buttons carry both their own Enter listener and this one. That is why keyPressed skips
      // Enter on an EventButton but still applies Escape and Tab to it.
      eBtnCancel.addKeyListener(this);
      eBtnHelp.addKeyListener(this);
      tfName.addKeyListener(this);
      taDescription.addKeyListener(this);
      tfPause.addKeyListener(this);
      chkPrescan.addKeyListener(this);
      taCode.addKeyListener(this);
   }

   /**
    * Overrides Component.getName to return the name field's text rather than the component's name.
    * setName likewise writes the text field.
    */
   public String getName() {
      return (tfName.getText());
   }

   public void setName(String name) {
      tfName.setText (name);
   }

   public String getDescription() {
      return (taDescription.getText());
   }

   public void setDescription(String val) {
      taDescription.setText (val);
   }

   /**
    * The pause value is kept as raw text; no number parsing or range check happens here.
    */
   public String getPause() {
      return (tfPause.getText());
   }

   public void setPause(String val) {
      tfPause.setText(val);
   }

   public boolean isPrescan() {
      return (chkPrescan.getState());
   }

   public void setPrescan(boolean val) {
      chkPrescan.setState(val);
   }

   public String getMacro() {
      return(taCode.getText());
   }

   public void setMacro(String val) {
      taCode.setText(val);
   }

   public void showHelp (boolean sh) {
      if (PkgCapability.hasSupport(105)) btnHelp.setVisible (sh);
   }

   public void keyTyped(KeyEvent e) {
   }

   public void keyReleased(KeyEvent e) {
   }

   public void keyPressed(KeyEvent e) {
     if(e.getKeyCode() == KeyEvent.VK_ENTER) {
       // if we are in code or on a button, then let it pass through
       if (e.getSource() == taCode || e.getSource() instanceof EventButton) return;
       if(eBtnOK.isEnabled()) eBtnOK.processActionEvent(new ActionEvent(btnOK,ActionEvent.ACTION_PERFORMED,
                                         btnOK.getActionCommand()));
     }
     if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {
       // cancel ALWAYS works here
       eBtnCancel.processActionEvent(new ActionEvent(btnCancel,ActionEvent.ACTION_PERFORMED,
                                                btnOK.getActionCommand()));
     }

     // Tab moves focus explicitly from every listened widget, the code area included.
     if(e.getKeyCode() == KeyEvent.VK_TAB)
       ((Component)e.getSource()).transferFocus();
   }

}
