package ibm.nways.analysis.dpManager.Admin;

import ibm.nways.jdm.eui.ColumnLayout;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import jclass.bwt.JCActionEvent;
import jclass.bwt.JCActionListener;
import jclass.bwt.JCButton;
import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import jclass.bwt.JCLabel;
import jclass.bwt.JCList;
import jclass.bwt.JCTextField;

/** <code>IdSelector</code> implements a list of Strings, typically serving to affiliate
  * a collection of other Java classes with an identifier.  A text entry box
  * is provided, and if so specified, <code>New</code> and 
  * <code>Delete</code> buttons as well.
  * <p>
  * <code>addActionListener</code> and <code>addItemListener</code> will cause 
  * <code>actionPerformed</code> or <code>itemStateChanged</code> respectively to be called
  * <p>
  * <code>actionPerformed</code> will be called if either button is pushed with
  * an action command of <code>New</code> or <code>Delete</code> respectively,
  * and the text in the text entry is not empty.
  * <p>
  * <code>itemStateChanged, addId, removeId, select, getItemCount </code> 
  * are made available as well as <code>removeActionListener</code> and
  * <code>removeItemListener</code>
  * 
  */
public class IdSelector
  extends Panel
  implements ItemSelectable, JCActionListener, JCItemListener  
{
  private static ResourceBundle adminRB = ResourceBundle.getBundle(
                "ibm.nways.analysis.dpManager.Admin.AdminResources");
  // Strings
  private static final String NEW_BUTTON_LABEL = adminRB.getString("s_New");
  private static final String DELETE_BUTTON_LABEL = adminRB.getString("s_Delete");

  // JLists may be resized to suggested widths/heights.  Actual size
  //  will normally be bigger than what is given here.
  private JCList list;
  private JCButton newButton, deleteButton;
  private JCTextField entryField;

  /**
   * Each slot holds one listener. Adding another replaces the previous one.
   */
  private ItemListener itemListener = null;
  private JCActionListener actionListener = null;

  public IdSelector(String label, boolean createButtons)
  {
    super(new BorderLayout());
    initialize(label, createButtons);
  }

  /** In response to either action event, we see if the event
    * was surfaced by action on the button and 
    * non-empty text is present in the enclosed text entry.
    * If so, the <code>actionPerformed</code> method of the
    * listener registered by <code>addActionListener</code> is called,
    * with an action event and the string giving the
    * action command (<code>New</code> or <code>Delete</code>).
    */
  public void actionPerformed(JCActionEvent event)
  {
    if (event.getSource() == newButton)
    {
      // A blank or all-space entry field suppresses the event.
      if (actionListener != null && entryField.getText().trim().length() > 0)
      {
        // Listeners tell the buttons apart by the action command, which is the button label.
        // GraphDef compares against labels read from the same bundle keys.
        actionListener.actionPerformed(new JCActionEvent(this,
                                                         1001,
						         NEW_BUTTON_LABEL));
      }
    }
    else if (event.getSource() == deleteButton)
    {
      if (actionListener != null && entryField.getText().trim().length() > 0)
      {
        actionListener.actionPerformed(new JCActionEvent(this,
                                                         1001,
						         DELETE_BUTTON_LABEL));
      }
    }
  }

  /** Register a <code>JCActionListener</code> for notification
    * when <code>New</code> or <code>Delete</code> are clicked (see
    * <code>actionPerformed</code>).  Only one can be registered.
    */
  public void addActionListener(JCActionListener a)
  {
    actionListener = a;       
  }

  /** Add a new entry to end of lists.
    * Note that nothing is explicitly selected
    */
  public void addId(String s)
  {
    // Duplicates are not checked here. GraphDef checks with find() before adding.
    list.addItem(s);
  }

  /** Add the entries from a vector of Strings to the end of the list
    * without flash in the box.
    */
  public void addIds(Vector ids)
  {
    // Remove repaint flash.
    list.setVisible(false);
    // Each element must be a String, or the cast fails partway through and the list is left
    // hidden.
    for (Enumeration en = ids.elements();
         en.hasMoreElements() ;)
      list.addItem((String)en.nextElement());
    list.setVisible(true);
  }

  /** Register a <code>ItemListener</code> for notification
    * upon item selections in the <code>list</code>
    * component.  Only one can be registered.
    */
  public void addItemListener(ItemListener i)
  {
    itemListener = i;
  }

  /** Set the text of the text field component to blank.
    */
  public void clearText()
  {
    entryField.setText("");
  }

  /** Look for a String in the list and return position.
    * -999 if not found.
    */
  public int find(String s)
  {
    return list.find(s);
  }

  /** returns the five pixel insets
    */
  public Insets getInsets()
  {
    return new Insets(5,5,5,5);
  }

  /** get the item given by the index.
    */
  public String getItem(int index)
  {
    return (String)list.getItem(index);
  }

  /** get the number of items in the list.
    * Does not include item in text field
    */
  public int getItemCount()
  {
    int items = list.getItems().size();
    return items;
  }

  /** Get the current selection index, -1 if nothing is selected
    */
  public int getSelectedIndex()
  {
    // The list's not-found value, -999, is mapped to -1 so callers see the usual AWT convention.
    int index = list.getSelectedIndex();
    if (index == -999)
      index = -1;
    return index;
  }

  /** Get the current selected item
    */
  public String getSelectedItem()
  {
    // Returns the trimmed entry field, not the list selection. A newly typed id that is not yet in
    // the list can therefore be read here.
    return entryField.getText().trim();
  }

  /** <code>getSelectedObjects</code> for <code>ItemSelectable</code>
    * support gets the selection as an array of <code>Strings</code>
    * of length 1.
    */
  public Object [] getSelectedObjects()
  {
    // Always one element, even when the field is empty.
    Object objects [] = new Object[1];
    objects[0] = getSelectedItem();
    return objects;
  }

  /** initialize the panel
    */
  private void initialize(String prompt, boolean createButtons)
  {
    list = new JCList();
    list.setPreferredSize(200, 90);

    // No real reason to resize the entry field so long as it's initialized
    //  here sufficiently large
    entryField = new JCTextField();
    entryField.setPreferredSize(300, 22);

    list.addItemListener(this);

    add("West", new JCLabel(prompt));
    add("Center", list);
    // Place entry field ourselves into a panel just so we can 
    //  control positioning.  
    Container textPanel = new Panel();
    textPanel.add(entryField);
    add("South", textPanel);

    // Without buttons, newButton and deleteButton stay null and no New or Delete event is ever
    // raised.
    if (createButtons) 
    {
      newButton = new JCButton(NEW_BUTTON_LABEL);
      deleteButton = new JCButton(DELETE_BUTTON_LABEL);
      Container buttonsPanel = new Panel(new ColumnLayout(10));

      // Put some space around the button labels
      newButton.setInsets(new Insets(8,8,8,8));
      deleteButton.setInsets(new Insets(8,8,8,8));

      buttonsPanel.add(newButton);
      buttonsPanel.add(deleteButton);
      add("East", buttonsPanel);
      newButton.addActionListener(this);
      deleteButton.addActionListener(this);
    }
  }

  /** Act upon the list box.  If an item is selected,
    * move the information to the text field and
    * pass the ItemEvent onto the listener.
    * If the user deselects the list, we clear the
    * text field.
    */
  public void itemStateChanged(JCItemEvent e)
  {
    if (e.getSource() == list)
    {
      if (e.getStateChange() == 1)
      {
        // The field is filled before the listener is told, so the listener's getSelectedItem()
        // already returns the new id.
        entryField.setText((String)e.getItem());
        if (itemListener != null)
        {
          itemListener.itemStateChanged(
          new ItemEvent(this,
                        ItemEvent.ITEM_STATE_CHANGED, 
                        e.getItem(),
                        ItemEvent.SELECTED));
        }
      }
      else if (e.getStateChange() == 2)
      {
        // State 2, a deselection, clears the field without telling the listener.
        entryField.setText("");
      }
    }
  }

  /**
    * Remove the registered actionListener
    */
  public void removeActionListener(JCActionListener actionListener)
  {
    if (this.actionListener == actionListener)
    {
      this.actionListener = null;
    }
  }

  /** Clear the list.
    * Does not include item in text field
    */
  public void removeAllIds()
  {
    list.removeAll();
  }

  /** Remove an item from the list with the given value.
    * Does not clear the item in the text field if item is exists
    */
  public void removeId(String s)
  {
    list.remove(s);
  }

  /** Remove the registered itemListener
    */
  public void removeItemListener(ItemListener itemListener)
  {
    if (this.itemListener == itemListener)
    {
      this.itemListener = null;
    }
  }

  /** Pass on requestFocus to the text portion of IdSelector.
    */
  public void requestFocus()
  {
    entryField.requestFocus();
  }

  /** Select an item in the list by index and scroll it into view.
    */
  public void select(int index)
  {
    list.select(index);
    list.makeVisible(index);
    showSelected();
  }

  /** Select an item in the list by value and scroll it into view.
    */
  public void select(String s)
  {
    list.select(s);
    list.makeVisible(list.getSelectedIndex());
    showSelected();
  }

  /** The field shows the selected id, as after a pick in the list, so getSelectedItem returns it.
    */
  private void showSelected()
  {
    int i = list.getSelectedIndex();
    if (i >= 0)
      entryField.setText(getItem(i));
  }
}
