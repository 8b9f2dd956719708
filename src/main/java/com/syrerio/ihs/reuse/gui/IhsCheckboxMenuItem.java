package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * IhsCheckboxMenuItem is extended from CheckboxMenuItem to add fields for
 * help group and help key.
 */
public class IhsCheckboxMenuItem extends java.awt.CheckboxMenuItem implements IhsIHelpMenuItem {


  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Vendor\n" + "5697-GEM\n" + "(c)Example Vendor 1997,2001\n" + "All rights reserved";

  private static final String CLASS_NAME  = "IhsCheckboxMenuItem";

  // Trace constant for constructor
  private static final String RASconstructor1 = CLASS_NAME + ":" + CLASS_NAME + "()";
  private static final String RASclose       = CLASS_NAME + ":close(void)";

  // The group used for the help menu/button.
  private String helpGroup_ = null;

  // The key for the help menu item/button.
  private String helpKey_ = null;

  // The list of listeners and accelerator keys.
  private java.util.Vector listeners_ = new java.util.Vector();

  // These characters are used to remove underlinings and accelerators.
  private static final String DELIMETERS = "&~";


  /*******************************************************************************************
   * Construct a IhsCheckboxMenuItem as a copy of another one.
   *
   * param  IhsCheckboxMenuItem item - the menu item to copy.
   ******************************************************************************************/
  public IhsCheckboxMenuItem(IhsCheckboxMenuItem item)
  {
    // The no-argument superclass constructor leaves the label empty; the source's label is copied
    // in below.
    super();

    setFont(IhsMenu.getConsistentFont());

    // Copy the label.
    setLabel(item.getLabel());

    // Copy the help group.
    helpGroup_ = item.getHelpGroup();

    // Copy the help key.
    helpKey_ = item.getHelpKey();

    // Copy the action command.
    String actionCommand = item.getActionCommand();
    // This item gets its own String instance. AWT's getActionCommand falls back to the label when
    // no command was set, so writing the value back fixes the source's command to the string it
    // just reported.
    setActionCommand(new String(actionCommand));
    item.setActionCommand(actionCommand);

    // Copy whether it is enabled.
    setEnabled(item.isEnabled());

    // Copy the shortcut.
    java.awt.MenuShortcut shortcut = item.getShortcut();

    // A source without a shortcut leaves this item without one.
    if (shortcut != null)
    {
      // A new MenuShortcut with the same key and shift flag, so the two items never share one
      // shortcut object.
      setShortcut(new java.awt.MenuShortcut(shortcut.getKey(), shortcut.usesShiftModifier()));
      item.setShortcut(shortcut);
    }

    // Copy the state.
    setState(item.getState());

    // The source must not have been closed, because close nulls this list. Each listener goes
    // through addItemListener, so it is registered with AWT and also recorded in this copy's own
    // list.
    java.util.Enumeration listenerEnum = item.getListeners().elements();

    while (listenerEnum.hasMoreElements())
    {
      addItemListener((java.awt.event.ItemListener) listenerEnum.nextElement());
    }
  }


  /*******************************************************************************************
   * Construct a IhsCheckboxMenuItem.
   *
   * @param  String label - the label of the menu item that
   * is used with MenuBar creation.
   ******************************************************************************************/
  public IhsCheckboxMenuItem(String label)
  {
    this(label, null, null);
  }


  /*******************************************************************************************
   * Construct a IhsCheckboxMenuItem.
   *
   * @param  String label - the label of the menu item that
   * is used with MenuBar creation.
   * @param  String group - the RAS group assigned to the menu item.
   * @param  String key - the RAS key assigned to the menu item.
   ******************************************************************************************/
  public IhsCheckboxMenuItem(String label, String group, String key)
  {
    super(label);

    // Strips '&' and '~' from the label just set by super, so this must follow it. For example,
    // "E&xit" becomes "Exit".
    setLabel(getPlainLabel());

    // Copy the help group.
    helpGroup_ = group;

    // Copy the help key.
    helpKey_ = key;

    setFont(IhsMenu.getConsistentFont());
  }


  /*******************************************************************************************
   * Add the specified item listener to receive item events from this menu item.
   * Item events are sent to listeners in response to user input, but not in
   * response to calls to setState().
   *
   * @param  ItemListener listener - the item listener
   ******************************************************************************************/
  @Override
  public synchronized void addItemListener(java.awt.event.ItemListener listener)
  {
    super.addItemListener(listener);

    // Mirrors the AWT registration so getListeners and the copy constructor can replay the
    // listeners. Adding the same listener twice records two entries.
    listeners_.addElement(listener);
  }


  /*******************************************************************************************
   * Close this IhsCheckboxMenuItem.
   ******************************************************************************************/
  public void close()
  {
    boolean rasOn = IhsRAS.traceOn(1024, 2);
    long rasToken = rasOn ? IhsRAS.methodEntry(RASclose) : 0;

    // After close the list is null, so adding or removing a listener, or copying this item, fails.
    if (listeners_ != null)
    {
      listeners_.removeAllElements();
      listeners_ = null;
    }

    helpGroup_ = null;

    helpKey_ = null;

    if (rasOn)
    {
      IhsRAS.methodExit(RASclose, rasToken);
    }
  }


  /*******************************************************************************************
   * Get the help group.
   ******************************************************************************************/
  public String getHelpGroup()
  {
    return helpGroup_;
  }


  /*******************************************************************************************
   * Get the help key.
   ******************************************************************************************/
  public String getHelpKey()
  {
    return helpKey_;
  }


  /*******************************************************************************************
   * Get the list of item listeners.
   ******************************************************************************************/
  public java.util.Vector getListeners()
  {
    return listeners_;
  }


  /*******************************************************************************************
   * Get the plain label (without '&' or '~').
   ******************************************************************************************/
  public String getPlainLabel()
  {
    String labelPlain = new String("");
    // StringTokenizer drops the delimiters and skips empty tokens, so runs such as "&&" vanish
    // entirely. A label made only of delimiters yields "".
    java.util.StringTokenizer parser = new java.util.StringTokenizer(getLabel(), DELIMETERS);

    while (parser.hasMoreTokens())
    {
      labelPlain = labelPlain + parser.nextToken();
    }

    return labelPlain;
  }


  /*******************************************************************************************
   * Remove the specified item listener so it no longer receives item events from this menu item.
   *
   * @param  ItemListener listener - the item listener
   ******************************************************************************************/
  @Override
  public synchronized void removeItemListener(java.awt.event.ItemListener listener)
  {
    super.removeItemListener(listener);

    // Vector.removeElement drops only the first matching entry.
    listeners_.removeElement(listener);
  }


  /*******************************************************************************************
   * Displays the Help for this menu item.
   ******************************************************************************************/
  @Override
  public void showHelp()
  {
    (IhsClient.getEUClient().getHelp()).showHelp(helpGroup_, helpKey_);
  }
}
