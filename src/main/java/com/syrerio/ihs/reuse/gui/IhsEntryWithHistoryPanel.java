package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Panel-specific class that simplifies the implementation
 * of a IhsEntryWithHistory control combined with other buttons
 * sufficient to handle a panel's entries.
 * <p>
 * A typical example would be a Find component like
 * EntryWithHistory combined with "Go", "Edit", etc. buttons.
 * <p>
 * The currently entered text in the EntryWithHistory control
 * can be accessed via the underlying getHistory().getCurrentText(false).
 * </p>
 */
public class IhsEntryWithHistoryPanel extends Panel {

  private static final String CLASS_NAME = "IhsEntryWithHistoryPanel";
  private IhsEntryWithHistory history_ = null;
  private Panel buttons_ = new Panel();
  private IhsComponentList enableList_ = new IhsComponentList();
  private IhsActionListenerManager listeners_ = new IhsActionListenerManager();
  private static final int OUTER_BEVEL_SIZE = 1;
  private static final int INNER_BEVEL_SIZE = 0;
  private static final int FLAT_SIZE = 1;

  /**
   * Construct the history entry panel with the history entry in the
   * center and the buttons panel to the east.
   *
   * @param history The maximum number of historical entries.
   */
  public IhsEntryWithHistoryPanel(int history) {
    this(history, false);
  }

  /**
   * Construct the history entry panel with the history entry in the
   * center and the buttons panel to the east.
   *
   * @param history The maximum number of historical entries.
   * @param bAllowEnterEvtWhenEmpty If true, allow unsig. txt to supply evt.
   */
  public IhsEntryWithHistoryPanel(int history, boolean bAllowEnterEvtWhenEmpty) {
    super();

    setLayout(new BorderLayout());
    // The history control must exist before its manager can take the panel's listener.
    history_ = new IhsEntryWithHistory(history, bAllowEnterEvtWhenEmpty);
    add(history_, BorderLayout.CENTER);
    // The panel's listener updates enable state before re-propagating, so the panel's own
    // listeners see components already enabled or disabled.
    history_.getManager().addActionListener(
      0,
      new IEWHP_EWH_SemanticEventListener());

    add(buttons_, BorderLayout.EAST);
  }

  /**
   * Adds a component to be enabled only when the history entry
   * field has a value. In addition to enabling when a value appears,
   * disables the component if the value becomes empty.
   *
   * @param addThis The component to enable or disable.
   */
  public final IhsEntryWithHistoryPanel addComponent(Component addThis) {
    // The initial state matches the text present at registration; later Set/Empty events toggle
    // it.
    if (history_.hasSignificantText()) {
      enableList_.addEnabled(addThis);
    } else {
      enableList_.addDisabled(addThis);
    }
    return this;
  }

  /**
   * Adds a button to the panel (button well).
   *
   * @param addThis The button to add.
   * @param isEnabled If true, the button is enabled only when the entry has text.
   */
  public final IhsEntryWithHistoryPanel addPanelButton(IhsTabButton addThis,
    boolean isEnabled) {
    buttons_.add(addThis);
    if (isEnabled) {
      // Buttons that depend on text always start disabled, whatever the current text, until a Set
      // event arrives. Buttons added with isEnabled false are never in the enable list, so their
      // state is left alone.
      enableList_.addDisabled(addThis);
    }
    return this;
  }

  /**
   * Answer the history element of this
   */
  public final IhsEntryWithHistory getHistory() {
    return history_;
  }

  /**
   * Answer this panel's Manager for ActionListeners.  The
   * Manager passes on ActionEvents from the components
   * managed by this panel (including from its embedded history entry).
   */
  public final IhsActionListenerManager getManager() {
    return listeners_;
  }

  /**
   * Answer a String representation of this control.  Do not rely on any
   * particular format of the resulting String.
   *
   * @return String description of this control.
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer(300);
    buffer.append(IhsEntryWithHistoryPanel.CLASS_NAME).append("[history=")
      .append(getHistory().toString()).append(",buttons=").append(
        buttons_.getComponentCount()).append(",eList=").append(enableList_.size())
      .append(",listeners=").append(listeners_.toString()).append("]");
    return new String(buffer);
  }

  /**
   * Respond to the history entry's action events: enable or disable the
   * registered components depending on whether the entry text is
   * "IhsActiveTextField.Text.Set" or "IhsActiveTextField.Text.Empty",
   * then pass the event on to this panel's listeners.
   */
  class IEWHP_EWH_SemanticEventListener implements ActionListener {
    public void actionPerformed(ActionEvent anActionEvent) {
      //# debug
      if (IhsRAS.traceOn(64, 32)) {
        System.out.println(CLASS_NAME + ": " + anActionEvent.toString());
      }
      // The default action falls through to propagation without touching enable state.
      String cmd = anActionEvent.getActionCommand();

      // The default action changes no enabled state.
      if (cmd.equals("IhsActiveTextField.DefaultAction")) {

      } else if (cmd.equals("IhsActiveTextField.Text.Set")) {
        // Every registered component is switched on or off together.
        enableList_.enable(true);
      } else if (cmd.equals("IhsActiveTextField.Text.Empty")) {
        enableList_.enable(false);
      }

      // Propagate the event to this panel's listeners.
      getManager().propagateActionEvent(anActionEvent);
    };
  }

}
