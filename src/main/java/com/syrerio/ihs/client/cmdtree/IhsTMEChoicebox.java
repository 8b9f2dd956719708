/*
 * A panel that pairs a button with a text field so the user can pick entries from a list of
 * display items. Each item is matched by position to a command value. Callers fill the two
 * parallel vectors with add and addValue, and can name a default value before or after filling
 * them; the default decides which item first appears in the field. Clicking the button, or
 * pressing Enter while it has focus, opens a modal IhsTMEChoicelist. That dialog reads the same
 * vectors and writes the result back through setText and setCmdstr. An empty item list shows a
 * message box instead.
 */
package com.syrerio.ihs.client.cmdtree;

import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Button;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

public class IhsTMEChoicebox extends Panel implements ActionListener
{

   //~ Static fields/initializers ---------------------------------------------

   private static final String CLASS_NAME = "IhsTMEChoicebox";
   private static final String RASconstructor = CLASS_NAME + ":IhsTMEChoicebox()";
   private static final String RASactionPerformed = CLASS_NAME + ":actionPerformed(ActionEvent)";
   private static final String RASkeyPressed = "RWindowAdapter:keyPressed(KeyEvent)";
   private String title_ = null;
   private Button but_ = null;
   private TextField text_ = null;
   private IhsTMEChoicelist listWin_ = null;
   private Vector windows_ = null;

   /**
    * Command values, matched by index to itemList_. IhsTMEChoicelist reads this same Vector
    * through getValues and needs an entry for every index it can select.
    */
   private Vector valueList_ = null;
   /**
    * Display strings for the choice list and the text field. While this vector is empty, the
    * button shows a message box instead of the list.
    */
   private Vector itemList_ = null;
   private String lab_ = null;
   /**
    * Value waiting to be shown once its item and value have both been appended. setDefault sets it
    * only while either list is empty.
    */
   private String defaultdata_ = null;
   private Frame frm_ = null;
   /**
    * Comma-joined values of the last confirmed selection, written by IhsTMEChoicelist. It stays
    * empty until then.
    */
   private String cmdStr_ = null;
   private static final int ENTER = 10;

   //~ Methods ----------------------------------------------------------------

   public IhsTMEChoicebox(String label, String title, int type, Frame frm)
   {
      boolean doRAS = IhsRAS.traceOn(4, 16);
      long token = 0;
      if (doRAS)
      {
         token = IhsRAS.methodEntry(RASconstructor, IhsRAS.toString(label),
            IhsRAS.toString(title),
            IhsRAS.toString(frm));
      }

      lab_ = label;
      frm_ = frm;
      text_ = new TextField(20);
      but_ = new Button(label);
      title_ = title;
      defaultdata_ = "";
      cmdStr_ = "";
      valueList_ = new Vector(5, 5);
      itemList_ = new Vector(5, 5);
      GridBagLayout gbl = new GridBagLayout();
      setLayout(gbl);
      Insets ins = new Insets(0, 0, 0, 5);

      GridBagConstraints gbc = new GridBagConstraints();
      gbc.insets = ins;
      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.gridwidth = 1;
      gbc.gridheight = 1;
      gbc.weightx = 0;
      gbc.weighty = 0;

      // The button sits at column 0 with no stretch. The text field at column 1 takes all extra
      // width through its horizontal fill and weight.
      gbl.setConstraints(but_, gbc);
      // This calls Container.add(Component), not this class's add(String) overload, which only
      // appends list items.
      add(but_);
      gbc.insets = new Insets(0, 0, 0, 0);
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.gridx = 1;
      gbc.gridy = 0;
      gbc.weightx = 100;
      gbl.setConstraints(text_, gbc);
      add(text_);

      // add the key listeners

      addKeyListener(new RKeyAdapter(this));
      // The panel and the button each get a key adapter. The adapter acts only when the frame's
      // focus owner is the button, so frm_ must be non-null for Enter to work.
      but_.addKeyListener(new RKeyAdapter(this));
      // end of listeners add

      // add the action listeners

      but_.addActionListener(this);

      if (doRAS)
      {
         IhsRAS.methodExit(RASconstructor, token, IhsRAS.toString(label));
      }
   }

   /**
    * Method to override the super class A choicebox object has been pressed
    * to bring up the corresponding list box
    *
    * @param e ActionEvent
    */
   public void actionPerformed(ActionEvent e)
   {
      boolean doRAS = IhsRAS.traceOn(1, 2);
      long token = 0;
      if (doRAS)
      {
         token = IhsRAS.methodEntry(RASactionPerformed, IhsRAS.toString(e));
      }
      String label;
      Button b;
      Object obj = e.getSource();
      if (obj instanceof Button)
      {
         b = (Button)obj;
         label = b.getLabel();
         if (b == but_ || label.equals(but_.getLabel()))
         {
            // display the choice list window
            if (itemList_.size() == 0)
            {
               // No items have been added, so a message box takes the place of an empty list.
               emptyListMB(frm_);
            }
            else
            {
               // A new dialog is built on every press, so it always lists the current contents of
               // itemList_.
               listWin_ = new IhsTMEChoicelist(title_, this);
               listWin_.setSize(250, 250);
               listWin_.setVisible(true);
            }
         }
      }
      if (doRAS)
      {
         IhsRAS.methodExit(RASactionPerformed, token);
      }
      return;
   }

   /**
    * Append an items to the list that appears after the button is used
    *
    * @param s String
    */
   public void add(String s)
   {
      itemList_.addElement(s);
      // When this item completes a pair whose value is the pending default, s is shown as the
      // default. Example: after setDefault("b") on empty lists, the calls addValue("a"), add("A"),
      // addValue("b"), add("B") end with both sizes at 2 and last value "b", so the field shows
      // "B".
      if (valueList_.size() != 0 && defaultdata_.equals((String)valueList_.elementAt(valueList_.size() - 1)) && itemList_.size() == valueList_.size())
      {
         text_.setText(s);
         return;
      }
      return;
   }

   /**
    * Append a value for the items of the list
    *
    * @param s String
    */
   public void addValue(String s)
   {
      valueList_.addElement(s);
      // Same check as in add, for callers that append the item before its value. The last item is
      // shown when the new value matches the pending default and both lists now have the same
      // length.
      if (itemList_.size() != 0 && defaultdata_.equals(s) && itemList_.size() == valueList_.size())
      {
         text_.setText((String)itemList_.elementAt(itemList_.size() - 1));
      }
   }

   /**
    * Shows the EmptyList catalog message, with its help key, in an OK box owned by the given
    * frame.
    */
   private final void emptyListMB(Frame frame)
   {
      IhsMessageBoxData mbData = new IhsMessageBoxData();
      mbData.setId("EmptyList")
         .setText(IhsMB.get().getText("EmptyList"))
            .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
               .setHelpKey(IhsMBHelp.EmptyList);
      IhsMessageBox.okMessage(frame, mbData);
   }

   public Button getButton()
   {
      return (but_);
   }

   public String getCmdstr()
   {
      return (cmdStr_);
   }

   public Frame getFrame()
   {
      return (frm_);
   }

   /**
    * Get the list of items for the list
    *
    * @return Vector
    */
   public Vector getItems()
   {
      return (itemList_);
   }

   public TextField getTextfield()
   {
      return (text_);
   }

   public String getTitle()
   {
      return (title_);
   }

   /**
    * Get the list of values for the items
    *
    * @return Vector
    */
   public Vector getValues()
   {
      return (valueList_);
   }

   /**
    * Set the button label
    *
    * @param label java.lang.String
    */
   public void setButtonLabel(String label)
   {
      but_.setLabel(label);
   }

   public void setCmdstr(String s)
   {
      cmdStr_ = s;
   }

   /**
    * Set the default via its value; kept for later if the lists are still empty
    */
   public void setDefault(String value)
   {

      String s;
      // With both lists filled, the first value equal to value selects the item at the same index
      // for the text field. If nothing matches, the field and defaultdata_ stay unchanged.
      // Otherwise value is stored in defaultdata_ for add and addValue to apply later.
      if (valueList_.size() != 0 && itemList_.size() != 0)
      {
         for (int i = 0; i < valueList_.size(); i++)
         {
            s = (String)valueList_.elementAt(i);
            if (value.equals(s))
            {
               text_.setText((String)itemList_.elementAt(i));
               return;
            }
         }
      }
      else
      {
         defaultdata_ = value;
         return;
      }
      return;
   }

   public void setText(String s)
   {
      text_.setText(s);
   }

   public void setTitle(String title)
   {
      title_ = title;
   }

   //~ Inner Classes ----------------------------------------------------------

   static class RKeyAdapter extends KeyAdapter
   {
      private final IhsTMEChoicebox owner;

      RKeyAdapter(IhsTMEChoicebox owner)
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
         Component c;
         switch (ke.getKeyCode())
         {
            case IhsTMEChoicebox.ENTER:
               // Enter acts only when the frame's focus owner is this panel's button. The list
               // opening repeats what actionPerformed does.
               c = owner.frm_.getFocusOwner();
               if (owner.but_ == c)
               {
                  if (owner.itemList_.size() == 0)
                  {
                     owner.emptyListMB(owner.frm_);
                  }
                  else
                  {
                     owner.listWin_ = new IhsTMEChoicelist(owner.title_, owner);
                     owner.listWin_.setSize(250, 250);
                     owner.listWin_.setVisible(true);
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
}
