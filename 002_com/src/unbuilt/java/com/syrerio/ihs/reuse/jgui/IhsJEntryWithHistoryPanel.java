package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.reuse.gui.IhsActionListenerManager;
import com.syrerio.ihs.reuse.gui.IhsComponentList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A panel containing an {@link IhsJEntryWithHistory IhsJEntryWithHistory},
* plus an additional optional number of panel buttons.  Used to
* generate and manage a dialog with an entry field and panel button interactions.
*
* It will propagate any action event as ActionListener to outside of package
  *
  */

public class IhsJEntryWithHistoryPanel extends IhsJPanel
{

   private static final String CLASS_NAME           = "IhsJEntryWithHistoryPanel";

   private IhsJEntryWithHistory       history_ = null;
   private IhsJPanel                  buttons_ = new IhsJPanel();
   /**
    * Components whose enabled state follows whether the entry field holds text. They are switched
    * together by the Text.Set and Text.Empty actions.
    */
   private IhsComponentList    enableList_ = new IhsComponentList();

   private IhsActionListenerManager   listeners_ = new IhsActionListenerManager();

   /**
    * Create an entry with history panel.
    * @param capacity      Number of selections to be kept in the history.
    */

   public IhsJEntryWithHistoryPanel(int capacity)
   {
      this( capacity, false );
   }
   /**
    * Create an entry with history panel.
    * @param capacity      Number of selections to be kept in the history.
    * @param bAllowEnterEvtWhenEmpty false, do NOT fire an autoAction when text field is clear
    *                   true, do fire an autoAction when text field is clear
    */

   public IhsJEntryWithHistoryPanel(int capacity, boolean bAllowEnterEvtWhenEmpty ) // true, then  an auto action will be fired on each Enter press
   {
      // Set layout for my component container.
      BorderLayout layout = new BorderLayout();
      // Entry field in the centre, button column to the east.
      setLayout(layout);

      // Registering on the history's manager lets the panel update enableList_ before the event is
      // passed on to the panel's own listeners.
      history_ = new IhsJEntryWithHistory( capacity, bAllowEnterEvtWhenEmpty );
      add(history_,  BorderLayout.CENTER);
      // Listen to actions from child EntryWithHistory.
      history_.getManager().addActionListener(0, new IEWHP_EWH_SemanticEventListener());

      // Add the button column for this widget.
      add(buttons_,   BorderLayout.EAST);
   }


   /**
    * Add a GUI component to the container with enable list management.
    *
    * @param comp  Component of interest, often a Label, Button, Text, etc.
    * @return the IhsJEntryWithHistoryPanel
    */

   public final IhsJEntryWithHistoryPanel addComponent(Component comp)
   {
      // Place the component on the eList and
      // manage its state depending upon entry.
      if (history_.hasSignificantText())
         enableList_.addEnabled( comp );
      else
         enableList_.addDisabled( comp );

      // The component's initial state follows the current entry text: enabled only if it holds
      // non-whitespace text. Later Text.Set and Text.Empty actions switch it with the rest of the
      // list.
      return (this);
   }



   /**
    * Add a {@link com.syrerio.ihs.reuse.jgui.IhsJButton IhsJButton}
    * to the dialog panel.
    *
    * @param  button       to be added to the panel
    * @param  autoEnable   Indicates to whether this button should conditionally be enabled...
    * @return The IhsJEntryWithHistoryPanel
    */

   public final IhsJEntryWithHistoryPanel addPanelButton(IhsJButton button, boolean autoEnable)
   {
      buttons_.add(button);

      // Auto-enabled buttons always start disabled, whatever the current text, until the next
      // Text.Set. Buttons added without autoEnable are never put on the enable list.
      if (autoEnable)
         enableList_.addDisabled( button );  // default no
      return (this);
   }

   /**
    * Get the history manager contained by this panel.
    *
    * @return the IhsJEntryWithHistory
    */

   public final IhsJEntryWithHistory getHistory()
   {
      return (history_);
   }
   /**
    * Get the event manager for this panel.
    *
    * @return the event manager.
    */

   public final IhsActionListenerManager getManager()
   {
      return (listeners_);
   }

   /**
    * Debugging aid
    */

   public String toString()
   {
      StringBuffer s = new StringBuffer(300);

      s .append(CLASS_NAME)
      .append("[")
      .append("history=" ).append(getHistory().toString()).append(",")
      .append("buttons=" ).append(buttons_.getComponentCount()).append(",")
      .append("eList="   ).append(enableList_.size())       .append(",")
      .append("listeners=").append(listeners_.toString())
      .append("]");

      return (new String(s));
   }

   /**
    * Listens for active entry field actions, e.g. Enter
    *
    */

   class IEWHP_EWH_SemanticEventListener implements ActionListener
   {
      /**
       * This method responds to a Text.Set action
       * by enabling all registered objects and to a Text.Empty
       * action by disabling them.
       *
       * @param e the event object
       *
       */

      public void actionPerformed(ActionEvent e)
      {
         if (IhsRAS.traceOn(64, 32))
            System.out.println(CLASS_NAME + ": " + e.toString());

         // Do within panel actions,
         String cmd = e.getActionCommand();
         // These commands must match the strings IhsJActiveTextField sends. Any other command
         // leaves the enable list alone but is still forwarded.
         if (cmd.equals("IhsJActiveTextField.Text.Set"))
         {
            enableList_.enable(true);
         }
         else if (cmd.equals("IhsJActiveTextField.Text.Empty"))
         {
            enableList_.enable(false);
         }

         // Pass the event upward to caller as part of history's action.
         getManager().propagateActionEvent(e);
      }
   }

}
