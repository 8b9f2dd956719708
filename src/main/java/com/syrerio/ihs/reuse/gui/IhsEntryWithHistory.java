package com.syrerio.ihs.reuse.gui;

import com.welmeno.jct2.JctComboBox;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsItemHistory;

import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.util.Enumeration;

/**
 * This class wraps a IhsActiveTextField in a combo box that keeps
 * a history of entries.
 * This enables the application to be notified of "active" text
 * changes and to respond with handlers of any "action" listener.
 * <p>
 * <p>In particular, the significance of the text is measured
 * and the application is notified of the results by the
 * posting of one of two text-dependent events:
 * "IhsActiveTextField.Text.Set" and "IhsActiveTextField.Text.Empty".
 * </p>
 */
public class IhsEntryWithHistory extends JctComboBox {

  /**
   * Capacity is fixed at construction; addToHistory evicts against this value.
   */
  private static final String CLASS_NAME = "IhsEntryWithHistory";

  /**
   * The default is always overwritten by the constructor.
   */
  private int capacity_ = 10;
  private TextField text_;
  private IhsActiveTextField activeText_;
  private IhsActionListenerManager listeners_ = new IhsActionListenerManager();
  private boolean bAllowEnterEvtWhenEmpty_ = false;

  private static final String RASloadSelections = CLASS_NAME
    + ":loadSelections";
  private static final String RASselectItem = CLASS_NAME + ":selectItem";

  /**
   * Constructor. The text entry field's significance is
   * measured for each change - empty or not empty. Based
   * on the results, an event is posted for retrieval by
   * the parent's designated listener.
   *
   * @param capacity The maximum number of historical entries.
   */
  public IhsEntryWithHistory(int capacity) {
    this(capacity, false);
  }

  /**
   * Constructor. The text entry field's significance is
   * measured for each change - empty or not empty. Based
   * on the results, an event is posted for retrieval by
   * the parent's designated listener.
   *
   * @param capacity The maximum number of historical entries.
   * @param bAllowEnterEventWhenEmpty If true, allow unsig. txt to supply evt.
   */
  public IhsEntryWithHistory(int capacity, boolean bAllowEnterEventWhenEmpty) {
    super();
    capacity_ = capacity;
    bAllowEnterEvtWhenEmpty_ = bAllowEnterEventWhenEmpty;

    // Mode and auto-insert settings are applied before the item listener is attached, so
    // configuring the combo does not reach that listener.
    setMode(4);
    setAutoInsertMode(false);
    setFocusHide(false);
    addItemListener(new IEWH_ComboItemListener());

    // Create the widgets
    text_ = getTextEditor();
    // The active text field wraps the combo's own editor, so typing in the combo produces the
    // Set/Empty events. The empty-text flag is passed on so both layers agree.
    activeText_ = new IhsActiveTextField(text_, bAllowEnterEvtWhenEmpty_);
    // Events from the active field are re-sent through this control's manager. Clients therefore
    // register only with getManager().
    activeText_.getManager().addActionListener(
      new IEWH_ATF_SemanticEventListener());

  }

  /**
   * Add the text that is current in the edit field to
   * the top of the history of selections.
   *
   * @param clearField Whether to clear the entry field.
   * @orderOfComplexity O(N)
   */
  public final synchronized int addCurrentToHistory(boolean clearField) {
    // Goes through addToHistory, so the same empty-text, duplicate and capacity rules apply.
    addToHistory(getCurrentText(true));
    if (clearField) {
      // Cleared only after the text has been captured, so clearing never loses the entry.
      clearCurrent();
    }
    return getItemCount();
  }

  /**
   * Add the text value to the history list at the top.
   *
   * @return Size of the history (count of entries, not total string length).
   * @orderOfComplexity O(N)
   */
  public final synchronized int addToHistory(String newText) {
    // Empty text is skipped unless empty entries were allowed at construction. A null newText
    // throws NullPointerException here or in getIndexInHistory.
    if (bAllowEnterEvtWhenEmpty_ || newText.length() > 0) {
      //Remove the item if it's already there
      if (alreadyExistsInHistory(newText)) {
        // Duplicates are matched on trimmed text and the old entry is removed, so the entry moves
        // to the top instead of appearing twice. With [" a", "b"], adding "a" gives ["a", "b"].
        int whereInList = getIndexInHistory(newText);
        remove(whereInList);
      }
      // Checked after the duplicate is removed, so re-adding an existing entry never evicts
      // another. With capacity 3 and [C, B, A], adding D drops A and gives [D, C, B].
      if (getItemCount() >= getCapacity()) {
        remove(getItem(getItemCount() - 1));
      }
      // Items are stored as Label; getIndexInHistory casts every item to Label, so items added by
      // other means must be Labels too.
      insert(new Label(newText), 0);
      // The newest entry becomes the selection.
      select(0);
    }
    return getItemCount();
  }

  /**
   * Answer true if the String exists in the history.
   *
   * @orderOfComplexity O(N)
   */
  public final synchronized boolean alreadyExistsInHistory(String textValue) {
    return getIndexInHistory(textValue) != -1;
  }

  /**
   * Clear the currently entered text.
   *
   */
  public final void clearCurrent() {
    text_.setText("");
  }

  /**
   * Return the capacity of the EntryWithHistory control as
   * specified during its construction.
   *
   * @return the historic size capacity for this control.
   */
  public final int getCapacity() {
    return capacity_;
  }

  /**
   * Answer a String containing the currently entered text.
   * Note that this is NOT the item that's
   * selected from the list, it is the content of the text entry field.
   *
   * @return The text.
   */
  public final String getCurrentText(boolean bIgnoreEmptyText) {
    return activeText_.getCurrent(bIgnoreEmptyText);
  }

  /**
   * Answer the index of the String in the history, comparing
   * trimmed text. Only the first matching index is returned.
   *
   * @return If found the index into the history list. Otherwise -1.
   * @orderOfComplexity O(N)
   */
  public final synchronized int getIndexInHistory(String newText) {
    // -1 means not found, which alreadyExistsInHistory relies on.
    int i = -1;
    // Both sides are trimmed, so "a " matches an item " a". A null argument throws
    // NullPointerException.
    newText = newText.trim();
    for (int l = 0; l < getItemCount(); l++) {
      // A non-Label item throws ClassCastException.
      Label each = (Label) getItem(l);
      if (each != null && each.getText() != null
        && newText.equals(each.getText().trim())) {
        i = l;
        break;
      }
    }
    return i;
  }

  /**
   * Answer this EntryWithHistory control's Manager for ActionListeners.  The
   * Manager passes on ActionEvents from the components
   * managed by this control (including from its embedded ActiveTextField).
   */
  public final IhsActionListenerManager getManager() {
    return listeners_;
  }

  /**
   * Answer true if there is "significant" text in the text entry field.
   *
   * @return true: if text entry box contains significant text.
   */
  public final boolean hasSignificantText() {
    return activeText_.hasSignificantText();
  }

  /**
   * Load the given selections into the history list making this control ready for use.
   * An empty list can also be loaded.
   *
   * @orderOfComplexity O(N)
   * @param selections Selections that should appear as items in this.
   */
  public final synchronized void loadSelections(IhsItemHistory selections) {
    boolean bTracing = IhsRAS.traceOn(1, 4);
    long t0 = bTracing ? IhsRAS.methodEntry(RASloadSelections) : 0;
    // Each element is inserted at the top, so the last enumerated ends up first. With capacity 2,
    // loading A, B, C leaves [C, B]. Duplicates collapse to one entry.
    for (Enumeration e = selections.elements(); e.hasMoreElements();) {
      addToHistory((String) e.nextElement());
    }
    if (bTracing) IhsRAS.methodExit(RASloadSelections, t0);
  }

  /**
   * Select the first item in the list.
   *
   */
  public final void selectItem() {
    selectItem(0, true);
  }

  /**
   * Select the specified item in the list.
   *
   * @param index     The location of the item in the list.
   */
  public final void selectItem(int index) {
    selectItem(index, true);
  }

  /**
   * Select the specified item in the list.
   *
   * @param index     The location of the item in the list.
   * @param bSelectAll Whether to select all text in the entry field.
   */
  public final void selectItem(int index, boolean bSelectAll) {
    boolean bTracing = IhsRAS.traceOn(1, 4);
    long t0 = bTracing ? IhsRAS.methodEntry(RASselectItem) : 0;

    // On an empty list nothing is selected and no event is sent.
    if (getItemCount() > 0) {
      select(index);
      // Only Set is sent here; an insignificant entry sends no Empty event.
      if (hasSignificantText()) {
        getManager().sendActionEvent("IhsActiveTextField.Text.Set");
      }
      if (bSelectAll) {
        getTextEditor().selectAll();
      }
    }

    if (bTracing) IhsRAS.methodExit(RASselectItem, t0);
  }

  /**
   * Application (user) has provided input that should
   * appear in the entry field of this control.   That is, programmatically
   * set some text as if input by the user.
   *
   * @param userInput String to appear in the entry field of this.
   */
  public final void setTextEntry(String userInput) {
    text_.setText(userInput);
    // The text-changed event is dispatched explicitly so the field's listeners re-measure
    // significance as for typed input. The event's source is this combo, not the field.
    text_.dispatchEvent(new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED));
  }

  /**
   * Answer a String representation of this control.  Do not rely on any
   * particular format of the resulting String.
   *
   * @return String description of this control.
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer(300);
    buffer.append(IhsEntryWithHistory.CLASS_NAME).append("[capacity=").append(
      getCapacity()).append(",history=").append(getItemCount()).append(",text='")
      .append(text_.toString()).append(",aText='")
      .append(activeText_.toString()).append(",listeners='")
      .append(listeners_.toString()).append("']");
    return new String(buffer);
  }

  /**
   * Passes the active text field's action events on to this control's listeners.
   */
  class IEWH_ATF_SemanticEventListener implements ActionListener {
    /**
     * Lets listeners registered on this control's manager receive the active text field's events.
     */
    public void actionPerformed(ActionEvent anActionEvent) {
      //# debug
      if (IhsRAS.traceOn(64, 32)) {
        System.out.println(CLASS_NAME + ".actionPerformed: "
          + anActionEvent.toString());
      }
      getManager().propagateActionEvent(anActionEvent);
    };
  }

  /**
   * Define what action occurs when mouse us pushed on combo menu item.
   * 
   */
  class IEWH_ComboItemListener implements ItemListener {

    /**
     * Message to reflect that the combo list selection changed
     * to this component.
     * 
     * @param evt The item event.
     */
    public void itemStateChanged(ItemEvent evt) {
      if (IhsRAS.traceOn(64, 32)) {
        System.out.println(CLASS_NAME + ".itemStateChanged: " + evt.toString());
      }
      // Deselection is ignored. Choosing a list item sends Set without measuring significance.
      if (evt.getStateChange() == ItemEvent.SELECTED) {
        getManager().sendActionEvent("IhsActiveTextField.Text.Set");
        // Selecting and focusing the text means the next keystroke replaces the chosen entry.
        text_.selectAll();
        text_.requestFocus();
      }
    }
  };

}
