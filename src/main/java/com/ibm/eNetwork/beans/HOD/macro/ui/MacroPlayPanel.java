/*
 * Lets the user pick one macro name from a five-line list and confirm with OK, Cancel or an
 * optional Help button. The owner fills the list through add(String), may preselect with select,
 * reads the choice with getSelected and listens to the public button fields. OK stays disabled
 * until an item is selected. Enter, Escape, an action on a list item and closing the window are
 * all turned into processActionEvent calls on the matching EventButton, so the owner's button
 * listeners see them as clicks.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Display the Play panel - select which macro.
 *
 */
public class MacroPlayPanel extends Panel implements KeyListener, WindowListener, 
                                                     ItemListener, ActionListener {
   /**
    * Button subclass whose processActionEvent is made public so the panel can fire synthetic
    * clicks on it. Pressing Enter while the button has focus fires its own action event.
    */
   public static class EventButton extends Button implements KeyListener {
     private MacroPlayPanel outer;
     public void processActionEvent (ActionEvent e) { super.processActionEvent(e); };
     public EventButton(MacroPlayPanel outer,String lbl) { 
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
   private Label        lblName;
   private EventButton  bOK, bCancel, bHelp;
   /**
    * Public views of the same three EventButton objects, for callers to attach action listeners.
    */
   public  Button  btnOK, btnCancel, btnHelp;
   private List         lstExisting;

   private NCoDMsgLoader nls = null;

   public MacroPlayPanel(NCoDMsgLoader nls) {
      this.nls = nls;
      initPanel();
   }

   public void init() {
   }

   void initPanel() {
      lblName = new Label (nls.get ("KEY_MACRO_NAME"));

      // 5 visible lines, no multiselect
      lstExisting = new List(5, false);

      // build buttons
      bCancel = new EventButton (this,nls.get ("KEY_CANCEL"));
      bHelp = new EventButton (this,nls.get ("KEY_HELP"));
      bOK = new EventButton (this,nls.get ("KEY_OK"));
      btnCancel = (Button)bCancel;
      btnHelp = (Button)bHelp;
      btnOK = (Button)bOK;
      // OK starts disabled. select or a user selection enables it, and removeAll or a cleared
      // selection disables it again.
      bOK.setEnabled(false);
      // Help stays hidden until showHelp(true). It is added to the layout only when
      // PkgCapability.hasSupport(105) is true, and showHelp checks the same condition.
      showHelp (false);

      // Put everything together
      GridBagLayout       gbl = new GridBagLayout ();
      GridBagConstraints  gbc = new GridBagConstraints ();

      setLayout(gbl);
      gbc.weightx = 0.0;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = new Insets(4, 4, 4, 4);

      // Left side
      Panel pnlLeft = new Panel(gbl);
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbl.setConstraints(lblName, gbc);
      pnlLeft.add(lblName);

      gbl.setConstraints(lstExisting, gbc);
      pnlLeft.add(lstExisting);

      // Buttons along the bottom
      Panel pnlBottom = new Panel();
      pnlBottom.add(btnOK);
      pnlBottom.add(btnCancel);
      if (PkgCapability.hasSupport (105))
         pnlBottom.add(btnHelp);

      // Now put the panels together
      setLayout (new BorderLayout());
      add(pnlLeft, BorderLayout.CENTER);
      add(pnlBottom, BorderLayout.SOUTH);
      lstExisting.addKeyListener(this);
      lstExisting.addItemListener(this);
      lstExisting.addActionListener(this);
   }

   // Listen to the enclosing window so that closing it acts as Cancel
   public void setWindow(Window w) {
      // Closing the window fires Cancel, so the owner handles it exactly like a Cancel click.
      w.addWindowListener (this);
   }

   /**
    * Overrides Container.removeAll to empty the list instead of removing child components. It
    * disables OK because nothing is selected any more.
    */
   public void removeAll() {
      lstExisting.removeAll ();
      bOK.setEnabled(false);
   }

   public void add(String macroName) {
      lstExisting.addItem (macroName);
   }

   public String getSelected() {
      return (lstExisting.getSelectedItem());
   }

   public void select(int index) {
      // Indexes at or past the item count are ignored and leave OK unchanged. For example, with 3
      // items select(3) does nothing, while select(2) selects the last item and enables OK.
      if(lstExisting.getItemCount()>index) {
         lstExisting.select(index);

         // Enable the ok button
         bOK.setEnabled(true);
      }
   }
   
   /**
    * Linear search: it selects the first entry equal to macroName and returns true. When no entry
    * matches, it returns false and leaves the selection and OK untouched.
    */
   public boolean select(String macroName) {
      for(int x=0;x<lstExisting.getItemCount();x++) {
         if(lstExisting.getItem(x).equals(macroName)) {
           select(x); // set it now
           return true;
         }
      }
      return false;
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
       // Enter clicks OK only if a selection has enabled it. Escape clicks Cancel whatever its
       // state.
       if(bOK.isEnabled()) bOK.processActionEvent(new ActionEvent(btnOK,ActionEvent.ACTION_PERFORMED,
                                         btnOK.getActionCommand()));
     }
     if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {
       bCancel.processActionEvent(new ActionEvent(btnCancel,ActionEvent.ACTION_PERFORMED,
                                                btnOK.getActionCommand()));
     }
     if(e.getKeyCode() == KeyEvent.VK_TAB) ((Component)e.getSource()).transferFocus();
   }

   /**
    * Preferred size equals minimum size, so a layout or pack sizes the panel to its minimum.
    */
   public Dimension getPreferredSize() {
       return getMinimumSize();
   }

   // Window Listener Stuff
   public void windowClosing(WindowEvent e) {
       bCancel.processActionEvent(new ActionEvent(btnCancel,ActionEvent.ACTION_PERFORMED,
                                                btnOK.getActionCommand()));
   }

   public void windowOpened(WindowEvent e) {
   }
   public void windowClosed(WindowEvent e) {
   }
   public void windowIconified(WindowEvent e) {
   }
   public void windowDeiconified(WindowEvent e) {
   }
   public void windowActivated(WindowEvent e) {
   }
   public void windowDeactivated(WindowEvent e) {
   }


   // ItemListener
   public void itemStateChanged(ItemEvent e) {
      Object src = e.getSource();

      if (src == lstExisting) {
         // Index -1 means nothing is selected, so OK is disabled. Any other index enables it.
         if (lstExisting.getSelectedIndex()==-1) {
            bOK.setEnabled(false);
         } else {
            bOK.setEnabled(true);
         }
      }
   }

   // ActionListener - for key press on the list.
   public void actionPerformed(ActionEvent e) {
      Object src = e.getSource();

      // A List action event comes from a double-click or Enter on an item and is turned into an OK
      // click.
      if(src == lstExisting) {
         bOK.processActionEvent(new ActionEvent(btnOK,ActionEvent.ACTION_PERFORMED,
                                       btnOK.getActionCommand()));
      }
   }

}
