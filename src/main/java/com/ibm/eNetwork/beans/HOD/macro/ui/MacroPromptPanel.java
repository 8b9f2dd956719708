/*
 * Builds a form of labelled text fields, one row per prompt, with an optional header above and OK,
 * Cancel and Help buttons below. Each addPrompt call appends a PromptFieldGUI to promptFields and
 * rebuilds the whole field grid through resetPrompts. Prompts therefore appear in the order added
 * and are read back by that index. Enter in a field clicks OK when it is enabled. The first time
 * OK receives focus, focus passes to the first prompt field instead. When an owning MacroManager
 * is given, the panel also handles keys pressed on itself.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.MacroManager;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Properties;
import java.util.Vector;

/**
 * Prompt panel - Displays a series of prompts to the user with labels
 * and text field inputs.
 *
 */
public class MacroPromptPanel extends Panel implements FocusListener, KeyListener {
   // Owning Macro Manager, or null
   private MacroManager owner;

   /**
    * Button subclass with processActionEvent made public so the panel can fire synthetic clicks.
    * Enter on a focused button fires that button's own action.
    */
   public static class EventButton extends Button implements KeyListener {
     private MacroPromptPanel outer;
     public void processActionEvent (ActionEvent e) { super.processActionEvent (e); };
     public EventButton (MacroPromptPanel outer,String lbl) { 
        super (lbl); 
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

   final public static String  HEADER = "Header";

   private String className = this.getClass().getName();
   private Vector  promptFields = new Vector (0);
   private Panel   pnlFields, pnlButtons, pnlHeader;
   private Label   lblHeader;
   private NCoDMsgLoader nls;
   public  Button btnOK, btnCancel, btnHelp;
   private EventButton eBtnOK, eBtnCancel, eBtnHelp;
   private Properties properties;
   /**
    * True until OK first gains focus; focusGained then redirects focus once and clears it.
    */
   private boolean nowShowing = true;

   // Now build an internal class for the prompts and their labels
   protected class PromptFieldGUI {
      protected TextField textField;
      protected Label label;

      PromptFieldGUI(TextField tf, Label lbl) {
         textField = tf;
         label = lbl;
      }
   }

   public MacroPromptPanel(NCoDMsgLoader nls) {
      this.nls = nls;
      initPanel();
   }

   public MacroPromptPanel(MacroManager owner,NCoDMsgLoader nls) {
      this.owner = owner;
      this.nls = nls;
      initPanel();
   }

   public void init() {
   }

   void initPanel() {
      eBtnOK = new EventButton (this,nls.get ("KEY_OK"));
      eBtnHelp = new EventButton (this,nls.get ("KEY_HELP"));
      eBtnCancel = new EventButton (this,nls.get ("KEY_CANCEL"));
      btnOK = eBtnOK;
      btnHelp = eBtnHelp;
      btnCancel = eBtnCancel;
      // Cancel starts hidden and appears only through showCancel(true). Help likewise needs
      // showHelp(true) and the PkgCapability check.
      eBtnCancel.setVisible(false);
      showHelp (false);

      // Title label
      lblHeader = new Label("");
      pnlHeader = new Panel();
      pnlHeader.add(lblHeader);
      // The header stays hidden until setHeader receives a non-empty string.
      lblHeader.setVisible(false);

      // Build the button panel
      pnlButtons = new Panel();
      pnlButtons.add (btnOK);
      pnlButtons.add (btnCancel);
      if (PkgCapability.hasSupport (105))  pnlButtons.add (btnHelp);

      // Listens for OK gaining focus so focusGained can push focus to the first prompt field.
      btnOK.addFocusListener(this);

      // Now put it all together
      setLayout(new BorderLayout());
      add(pnlHeader, BorderLayout.NORTH);
      add(pnlButtons, BorderLayout.SOUTH);

      addFocusListener(this);
      if(owner != null)  // called from Macro Manager
         addKeyListener(this);
      eBtnOK.addKeyListener(this);
      eBtnHelp.addKeyListener(this);
   }

   private void resetPrompts() {
      GridBagLayout       gbl = new GridBagLayout ();
      GridBagConstraints  gbc = new GridBagConstraints ();

      gbc.fill = GridBagConstraints.BOTH;
      gbc.weightx = 0.0;
      gbc.insets = new Insets(4, 4, 4, 4);

      // Take the fields in the vector, embed them in a panel
      // and place that panel in the center.
      Panel pnlField = new Panel(gbl);
      pnlField.removeAll(); // remove them all
      int num = promptFields.size();
      for(int x=0;x<num;x++) {
         PromptFieldGUI pfg = (PromptFieldGUI)promptFields.elementAt(x);
         // RELATIVE places the label next-to-last in its row and REMAINDER ends the row with the
         // field, giving one label/field row per prompt.
         gbc.gridwidth = GridBagConstraints.RELATIVE;
         gbl.setConstraints(pfg.label, gbc);
         pnlField.add (pfg.label);
         gbc.gridwidth = GridBagConstraints.REMAINDER;
         // TextField(String) sizes itself to the text length. A field built from "ab" has 2
         // columns and is widened to 15, while one built from a 10-character value keeps 10.
         if(pfg.textField.getColumns()<=2) pfg.textField.setColumns(15);
         gbl.setConstraints(pfg.textField, gbc);
         pnlField.add (pfg.textField);
         // Every rebuild revisits all earlier fields, so removing before adding keeps exactly one
         // registration of this listener per field.
         pfg.textField.removeKeyListener(this);
         pfg.textField.addKeyListener(this);
      }
      // BorderLayout holds one CENTER component, so the new grid panel takes the place of the
      // previous one. Adding the fields to it moves them out of the old panel.
      add(pnlField,BorderLayout.CENTER);
      doLayout();
   }
   
   public void focusGained(FocusEvent e) {
      if(nowShowing == false) return;
      Object informer = e.getSource();
      // Only OK's focus triggers the redirect. With no prompts, focus stays on OK, but the flag is
      // still cleared, so this happens at most once.
      if(informer == btnOK) {
         PromptFieldGUI pfg = promptFields.isEmpty() ? null : (PromptFieldGUI)promptFields.elementAt(0);
         if(pfg != null) pfg.textField.requestFocus();
         nowShowing = false;
      }
   }

   public void focusLost(FocusEvent e) {}

   public void showCancel(boolean sh) {
     btnCancel.setVisible(sh);
   }

   public void setHeader(String s) {
      lblHeader.setText(s);
      // An empty header hides the label; any other text shows it.
      if (s.length()==0)  lblHeader.setVisible(false);
      else  lblHeader.setVisible(true);
   }

   public String getHeader() {
      return (lblHeader.getText());
   }

   public int getNumPrompts() {
      return (promptFields.size());
   }

   /**
    * The index follows the order of addPrompt calls. Vector.elementAt throws
    * ArrayIndexOutOfBoundsException outside 0 to getNumPrompts()-1, and getPromptName behaves the
    * same way.
    */
   public String getPromptValue(int x) {
      PromptFieldGUI pfg = (PromptFieldGUI)promptFields.elementAt(x);
      return(pfg.textField.getText());
   }

   public String getPromptName(int x) {
      PromptFieldGUI pfg = (PromptFieldGUI)promptFields.elementAt(x);
      return(pfg.label.getText());
   }

   /**
    * Masks typed text with echoChar, as for passwords. Per TextField, an echo char of 0 shows the
    * text in clear.
    */
   public void addPrompt(String label, String val, char echoChar) {
      TextField tf = new TextField(val);
      Label lbl = new Label(label);

      // Add the echo
      tf.setEchoChar(echoChar);

      promptFields.addElement(new PromptFieldGUI(tf,lbl));

      // Redo the panel.
      resetPrompts();
   }

   /**
    * Same as the masked variant but keeps the field's default echo, so input is visible.
    */
   public void addPrompt(String label, String val) {
      TextField tf = new TextField(val);
      Label lbl = new Label(label);
      promptFields.addElement(new PromptFieldGUI(tf,lbl));

      // Redo the panel.
      resetPrompts();
   }

   public void showHelp (boolean sh) {
      if (PkgCapability.hasSupport(105)) btnHelp.setVisible (sh);
   }

   public void keyTyped(KeyEvent e) {
   }

   public void keyReleased(KeyEvent e) {
   }

   public void keyPressed(KeyEvent e) {
     // Enter on an EventButton is skipped because the button's own listener already fires its
     // action. From a field or the panel itself, Enter clicks OK if it is enabled.
     if(e.getKeyCode() == KeyEvent.VK_ENTER && !(e.getSource() instanceof EventButton)) {
       if(eBtnOK.isEnabled()) eBtnOK.processActionEvent(new ActionEvent(btnOK,ActionEvent.ACTION_PERFORMED,
                                         btnOK.getActionCommand()));
     }
     if(e.getKeyCode() == KeyEvent.VK_TAB) ((Component)e.getSource()).transferFocus();
   }
}
