package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.reuse.gui.IhsActionListenerManager;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsItemHistory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import javax.swing.JTextField;

/**
 * Maintains a set of item selections using a list history.  A
 * choice menu is updated with latest selection first with the order of the
 * remaining selections maintained as on a FIFO basis.
  *
  */

public class IhsJEntryWithHistory extends IhsJComboBox
{
   private static final String CLASS_NAME = "IhsJEntryWithHistory";

   public static final  String DEFAULT_ACTION       = "IhsJEntryWithHistory.DefaultAction";

   private static final String RASloadSelections    = CLASS_NAME + ":loadSelections";
   private static final String RASselectItem        = CLASS_NAME + ":selectItem";

   /**
    * The default of 10 is always overwritten, because both constructors end up setting capacity_.
    */
   private int                    capacity_ = 10;
   private IhsActionListenerManager           listeners_ = new IhsActionListenerManager();
   private IhsJActiveTextField        activeText_;
   private boolean                   bAllowEnterEvtWhenEmpty_ = false;
   /**
    * Create a new picklist menu with specified capacity.
    *
    * @param capacity        Indicates how many items are to be retained in the menu at any time.
    */

   public IhsJEntryWithHistory(int capacity)
   {
      this( capacity, false );
   }
   /**
    * Create a new picklist menu with specified capacity.
    *
    * @param capacity        Indicates how many items are to be retained in the menu at any time.
    * @param bAllowEnterEvtWhenEmpty  false, fire ActionEvent ONLY when text entered
    *              true,  fire an ActionEvent even when text NOT entered
    */
   public IhsJEntryWithHistory(int capacity, boolean bAllowEnterEvtWhenEmpty )
   {
      capacity_ = capacity;
      bAllowEnterEvtWhenEmpty_ = bAllowEnterEvtWhenEmpty;
      // Wraps the editor's text field before setEditable(true). Its action events reach this
      // class's listeners only through IEWH_ATF_SemanticEventListener.
      activeText_ = new IhsJActiveTextField((JTextField)getEditor().getEditorComponent(), bAllowEnterEvtWhenEmpty_ );
      activeText_.getManager().addActionListener(new IEWH_ATF_SemanticEventListener());
      addItemListener(new IEWH_ComboItemListener());

      // Make combo editable.
      setEditable(true);
   }

   /**
    * Attempts to add the specified item to this menu.  If the item is
    * already in the history then it is moved to the front position in
    * the menu.  If the history is "full" then entry in the history that
    * is farthest from the front of the menu is removed (truncation is
    * from the highest index to the lowest) item is copied (added to front)
    * and the items pushed down.
    *
    * @param string   Item to be added.
    * @return      item count
    */

   public final synchronized int addToHistory(String string)
   {
      // An empty string is skipped unless empty entries are allowed. A null string throws
      // NullPointerException on either path.
      if( bAllowEnterEvtWhenEmpty_ || string.length() > 0 )
      {
         // Update (re-order) the history by finding the string in the menu list.

         if ( alreadyExistsInHistory(string))
         {
            // Matching uses trimmed text, so adding " a " removes "a" and inserts the untrimmed
            // form.
            int strPos = getIndexInHistory(string);
            removeItemAt(strPos);
         }

         // The duplicate is removed before the capacity check, so re-adding an existing item never
         // drops the oldest one. With capacity 3 and [c,b,a]: adding a gives [a,c,b], and adding d
         // gives [d,c,b].
         if (getItemCount() >= getCapacity())
         {
            removeItemAt(getItemCount()-1);
         }

         // The newest entry always goes to index 0.
         insertItemAt(string, 0);

         selectItem();
      }
      return(getItemCount());
   }

   /**
    * Compares the string value specified with the strings already stored
    * in the menu.
    *
    * @param string     String to be find.
    * @return        true if item aready exists in menu.
    */

   public   final synchronized boolean alreadyExistsInHistory(String string)
   {
      return( (getIndexInHistory(string) == -1) ? false  :  true );
   }

   /**
    * Adds an empty entry to the menu.
    */

   public final void clearCurrent()
   {
      // Appends "" at the end without going through addToHistory, so there is no duplicate or
      // capacity check.
      addItem("");
   }

   /**
    * Returns the maximum number of items to be stored in this menu.
    *
    * @return     capacity
    */

   public   final int  getCapacity()
   {
      return(capacity_);
   }

   /**
    * Return the current entry selection.
    *
    * @return     String representing the current text displayed (selected) item.
    */

   public final String getCurrentText()
   {
      return getCurrentText(false);
   }

   /**
    * Return the current entry selection.
    *
    * @param autoTrim if true, remove all leading and trailing
    *            space characters.
    * @return     String representing the current text displayed (selected) item.
    */

   public final String getCurrentText(boolean autoTrim)
   {
      String current = (String)getEditor().getItem().toString();
      if (current == null)
         current = new String("");

        if (autoTrim)
        {
            return current.trim();
        }

        return current;
   }

   /**
    * Returns the index of the specified string.  The string and the items
    * are compared after leading and trailing white space is removed.
    *
    * Note that -1 is returned if no match is found.
    *
    * @param string     String to find
    * @return        index into vector of entries
    */

   public   final synchronized int  getIndexInHistory(String string)
   {
      int  index = -1;
      string = string.trim();
      for(int i=0; i < getItemCount(); i++)
      {
         // Items must be Strings, or this cast throws ClassCastException. Null items never match.
         String item = (String)getItemAt(i);
         if ( item != null && string.equals( item.trim() ))
         {
            index = i;
            break;
         }
      }

      return index;
   }

   /**
    * Returns the listener manager for this history menu.
    *
    * @return     Listener manager.
    */

   public   final IhsActionListenerManager getManager()
   {
      return (listeners_);
   }

   /**
    * Returns true if the text field holds more than white space.
    * @return  True if some text entered.
    */

   public final boolean hasSignificantText()
   {
       String current = (String)getCurrentText(true);
      int   length = current.length();
      return ((length == 0) ? false : true);

   }

   /**
    * Adds the vector of selections (as Strings) to the current history.
    *
    * @param history    Vector of Strings to be stored in the menu history
    */

   public   final synchronized  void   loadSelections(IhsItemHistory history)
   {
      boolean on = IhsRAS.traceOn(1, 4);
      long t = on ? IhsRAS.methodEntry(RASloadSelections) : 0L;

      // Each element is pushed to the front, so the last one enumerated ends up first. With
      // capacity 2, elements a, b, c leave [c,b].
      Enumeration   items = history.elements();

      while(items.hasMoreElements())
      {
         String item = (String)items.nextElement();

         addToHistory(item);
      }

      if (on) IhsRAS.methodExit(RASloadSelections, t);
   }

   /**
    * Selects the first item in the list to be the selected value
    */

   public final void selectItem()
   {
      selectItem(0,true);
   }

   /**
    * Selects the item with the specified position to be the selected value
    */

   public final void selectItem(int itemPosition)
   {
      selectItem(itemPosition, true);
   }

   /**
    * Selects the item with the specified position to be the selected value
    *
    * @param     itemPosition    Position in menu of item to be made selected.
    * @param     selectF         Currently not used
    */

   public final void selectItem(int itemPosition, boolean selectF)
   {
      boolean on = IhsRAS.traceOn(1, 4);
      long t = on ? IhsRAS.methodEntry(RASselectItem) : 0L;

      // On an empty list nothing is selected. Otherwise the position is passed on unchecked.
      if ( this.getItemCount() > 0 )
         this.setSelectedIndex(itemPosition);

      if (on) IhsRAS.methodExit(RASselectItem, t);
   }

   /**
    * Sets the current entry field to hold the specified string.  If not
    * already in the menu, this string is saved in the menu history and
    * the item is selected.
    *
    * @param entryText    Text desired to be the current selection.
    */

   public final void setTextEntry(String entryText)
   {
      addToHistory(entryText);
      selectItem();
   }

   /**
    * Debugging aid
    */

   public String toString()
   {
      StringBuffer       s = new StringBuffer(300);

      s.append(CLASS_NAME)
      .append("[")
      .append("capacity=").append(getCapacity())  .append(",")
      .append("history=" ).append(this.getItemCount()).append(",")
      .append("listeners=").append("'").append(listeners_.toString()).append("'")
      .append("]");

      return (new String(s));
   }

   // These Listener for this JComboBox
   class IEWH_ATF_SemanticEventListener implements ActionListener
   {
      /**
       * Forwards the active text field's actions, such as Enter, to this component's own listener
       * manager.
       */
      public void actionPerformed(ActionEvent e)
      {
         if (IhsRAS.traceOn(64, 32))
            System.out.println("IhsJEntryWithHistory.actionPerformed: " + e.toString());

         // Pass the event upward to caller.
         getManager().propagateActionEvent(e);

      }
   }
   /**
    * Only traces; selection changes trigger nothing here.
    */
   class IEWH_ComboItemListener implements ItemListener
   {
      public void itemStateChanged(ItemEvent e)
      {
         if (IhsRAS.traceOn(64, 32))
            System.out.println("IhsJEntryWithHistory.itemStateChanged: " + e.toString());

         // Ignore this message for now...
      }
   }

}
