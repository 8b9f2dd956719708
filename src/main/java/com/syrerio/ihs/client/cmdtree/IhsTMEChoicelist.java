/*
 * A modal dialog that lists an IhsTMEChoicebox's items in a multi-select list and writes the
 * confirmed selection back into that choicebox. It shares the choicebox's item and value vectors
 * instead of copying them, so a list row index is also an index into both. Clicking Set, or
 * pressing Enter while Set has focus, joins the selected items and values with commas and passes
 * them to setText and setCmdstr. It then disposes the dialog. Cancel, Enter on Cancel and the
 * window close box only dispose it.
 */
package com.syrerio.ihs.client.cmdtree;

import com.welmeno.jct.Jct3DPanel;
import com.welmeno.jct.JctGroupBox;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.reuse.gui.IhsTabDialog;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.List;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class IhsTMEChoicelist extends IhsTabDialog implements ActionListener
{

   //~ Static fields/initializers ---------------------------------------------

   private static final String CLASS_NAME = "IhsTMEChoicelist";

   private static final String RASConstructor = CLASS_NAME + ":IhsTMEChoicelist()";
   private static final String RASactionPerformed = CLASS_NAME + ":actionPerformed(ActionEvent)";
   private static final String RASwindowClosing = "RWindowAdapter:windowClosing(WindowEvent)";
   private static final String RASkeyPressed = "RWindowAdapter:keyPressed(KeyEvent)";
   private List list_ = null;
   private Button set_ = null;
   private Button cancel_ = null;
   private IhsTMEChoicebox choicebox_ = null;
   private Vector valueList_ = null;
   private Vector itemList_ = null;

   private static final int ENTER = 10;

   //~ Methods ----------------------------------------------------------------

   public IhsTMEChoicelist(String title, IhsTMEChoicebox cb)
   {
      // The dialog is owned by the choicebox's frame.
      super(cb.getFrame(), title, true); // put up as a modal dialog
      // These are the same Vector objects the choicebox holds, as getItems and getValues return
      // its fields.
      itemList_ = cb.getItems();
      valueList_ = cb.getValues();
      choicebox_ = cb;
      setTitle(title);

      Color lightGray = new Color(1);

      setBackground(Color.lightGray);

      GridBagLayout gbl = new GridBagLayout();
      setLayout(gbl);
      Insets ins = new Insets(4, 4, 2, 4);
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.insets = ins;

      JctGroupBox group = new JctGroupBox(IhsNLSText.getNLSText("CHOOSEONEORMORE"));
      // Six visible rows with multiple selection enabled, so several items can be chosen at once.
      list_ = new List(6, true);
      list_.setBackground(Color.white);
      // One GridBagLayout instance lays out both the dialog and the group box. This works because
      // constraints are recorded per component and each container is laid out separately.
      group.setLayout(gbl);
      gbc.fill = GridBagConstraints.BOTH;
      gbc.weightx = 100;
      gbc.weighty = 100;
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.insets = new Insets(2, 4, 2, 4);
      gbl.setConstraints(list_, gbc);
      group.add(list_);
      gbl.setConstraints(group, gbc);
      add(group);

      String item;
      // Rows are added in vector order, so list index i is also item and value index i. The
      // selection code relies on this.
      for (int i = 0; i < choicebox_.getItems().size(); i++)
      {
         item = (String)choicebox_.getItems().elementAt(i);
         list_.add(item);
      }
      list_.requestFocus();

      // buttons at the bottom
      Panel buttons = new Panel();
      set_ = new Button(IhsNLSText.getNLSText("TME_SETBUTTON").trim());
      cancel_ = new Button(IhsNLSText.getNLSText("CancelButton").trim());
      buttons.add(set_);
      buttons.add(cancel_);
      gbc.insets = new Insets(2, 4, 2, 4);
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.weightx = 100;
      gbc.weighty = 0;
      gbc.gridx = 0;
      // Row 1 holds the buttons below the list. It has no vertical weight, so the list takes any
      // extra height.
      gbc.gridy = 1;
      gbl.setConstraints(buttons, gbc);
      add(buttons);

      Jct3DPanel hl = new Jct3DPanel(1, 1, 1, 1, 0, "");
      gbc.gridy = 2;
      gbl.setConstraints(hl, gbc);
      add(hl);

      // now add the listeners

      addWindowListener(new RWindowAdapter(this));

      // add key listeners
      addKeyListener(new RKeyAdapter(this));
      set_.addKeyListener(new RKeyAdapter(this));
      cancel_.addKeyListener(new RKeyAdapter(this));
      // end of listeners add
      set_.addActionListener(this);
      cancel_.addActionListener(this);
   }

   /**
    * Method to override the super class
    *
    * @param ae ActionEvent
    */
   public void actionPerformed(ActionEvent ae)
   {
      boolean doRAS = IhsRAS.traceOn(1, 2);
      long token = 0;
      if (doRAS)
      {
         token = IhsRAS.methodEntry(RASactionPerformed, IhsRAS.toString(ae));
      }
      String label;
      Button b;
      Object obj = ae.getSource();
      if (obj instanceof Button)
      {
         b = (Button)obj;
         label = b.getLabel();
         // Set is matched either by identity or by an equal label.
         if (b == set_ || label.equals(set_.getLabel()))
         {
            // return to the TextField
            String s = "";
            String v = "";
            int[] index; // index to be returned from
            // the selected items

            index = list_.getSelectedIndexes();
            // Each selected index adds a leading comma before its item and value, and substring(1)
            // later drops the first comma. Example: items A,B,C with values a,b,c and rows 0 and 2
            // selected give s ",A,C" and v ",a,c", so the field shows A,C and the command string
            // is a,c.
            for (int i = 0; i < index.length; i++)
            {
               s = s + "," + itemList_.elementAt(index[i]);
               v = v + "," + valueList_.elementAt(index[i]);
            }
            // One selected row still makes s non-empty because of its leading comma, even if its
            // item is empty.
            if (!s.equals(""))
            {
               choicebox_.setCmdstr(v.substring(1));
               choicebox_.setText(s.substring(1));
            }
            else
            {
               // With no selection both the text and cmdstr are cleared.
               choicebox_.setCmdstr(v);
               choicebox_.setText(s);
            }
            dispose();
         }
         else
         {
            // Cancel closes without touching the choicebox's text or command string.
            if (b == cancel_ || label.equals(cancel_.getLabel()))
            {
               dispose();
            }
         }
      }
      if (doRAS)
      {
         IhsRAS.methodExit(RASactionPerformed, token);
      }
   }

   //~ Inner Classes ----------------------------------------------------------

   static class RKeyAdapter extends KeyAdapter
   {
      private final IhsTMEChoicelist owner;

      RKeyAdapter(IhsTMEChoicelist owner)
      {
         this.owner = owner;
      }

      public void keyPressed(KeyEvent ke)
      {
         boolean doRAS = IhsRAS.traceOn(4, 2);
         long token = 0;
         if (doRAS)
         {
            token = IhsRAS.methodEntry(RASkeyPressed, IhsRAS.toString(ke));
         }
         String s;
         String v;
         int[] index;
         Component c;
         switch (ke.getKeyCode())
         {
            case IhsTMEChoicelist.ENTER:
               // Enter confirms or cancels depending on which button has focus; anywhere else in
               // the dialog it does nothing.
               c = owner.getFocusOwner();
               if (c == owner.set_)
               {
                  s = "";
                  v = "";
                  // Same joining as in actionPerformed: comma-prefixed pieces, first comma
                  // dropped, and empty strings when nothing is selected.
                  index = owner.list_.getSelectedIndexes();
                  for (int i = 0; i < index.length; i++)
                  {
                     s = s + "," + owner.itemList_.elementAt(index[i]);
                     v = v + "," + owner.valueList_.elementAt(index[i]);
                  }
                  if (!s.equals(""))
                  {
                     owner.choicebox_.setCmdstr(v.substring(1));
                     owner.choicebox_.setText(s.substring(1));
                  }
                  else
                  {
                     owner.choicebox_.setCmdstr(v);
                     owner.choicebox_.setText(s);
                  }
                  owner.dispose();
               }
               else
               {
                  if (c == owner.cancel_)
                  {
                     // Unlike a Cancel click, Enter on Cancel also returns focus to the
                     // choicebox's button after disposing.
                     owner.dispose();
                     owner.choicebox_.getButton().requestFocus();
                  }
               }
               break;
            case KeyEvent.VK_ESCAPE:
               break;
            default:
               ;
         }
         if (doRAS)
         {
            IhsRAS.methodExit(RASkeyPressed, token);
         }
      }
   }

   static class RWindowAdapter extends java.awt.event.WindowAdapter
   {
      private final IhsTMEChoicelist owner;

      RWindowAdapter(IhsTMEChoicelist owner)
      {
         this.owner = owner;
      }

      public void windowClosing(WindowEvent e)
      {
         boolean doRAS = IhsRAS.traceOn(4, 2);
         long token = 0;
         if (doRAS)
         {
            token = IhsRAS.methodEntry(RASwindowClosing, IhsRAS.toString(e));
         }
         // Disposes whichever window raised the event, which is the dialog this adapter was added
         // to.
         Window win = (Window)e.getSource();
         win.dispose();
         if (doRAS)
         {
            IhsRAS.methodExit(RASwindowClosing, token);
         }
      }
   }
}
