package com.syrerio.ihs.client.action;

import com.welmeno.jct.JctLabelArea;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.util.IhsMessageBoxWithHelp;
import com.syrerio.ihs.reuse.gui.IhsTabButton;
import com.syrerio.ihs.reuse.gui.IhsXFrame;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

//*************************************************************************************************
//*************************************************************************************************
/**
 * This class displays a dialog box.
 *
 * <br>Descendants of this class will have additional panel(s).
 *
 * @see IhsDialogManager
 * @see IhsIDialogResponse
 *
 */
//*************************************************************************************************
//*************************************************************************************************
public class IhsDialog extends IhsXFrame implements IhsIDialogResponse
{
  //***********************************************************************************************
  // Class Constants
  //***********************************************************************************************
  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  /** Class name for trace entries. */
  private final static String CLASS_NAME = "IhsDialog";

  /* trace constants */
  private final static String RASconstructor = CLASS_NAME + ":" + CLASS_NAME;
  private final static String RASaddToClient = CLASS_NAME + ":" + "addToClient";
  private final static String RASaddUserButton = CLASS_NAME + ":" + "addUserButton";
  private final static String RASenableUserButton = CLASS_NAME + ":" + "enableUserButton";
  private final static String RASdisableUserButton = CLASS_NAME + ":" + "disableUserButton";
  private final static String RASaddCheckbox = CLASS_NAME + ":" + "addCheckbox";
  private final static String RASprefSize = CLASS_NAME + ":" + "getPreferredSize";
  private final static String RASuserButtonPressed = CLASS_NAME + ":" + "userButtonPressed";
  private final static String RAScancelPressed = CLASS_NAME + ":" + "cancelPressed";

  //*************************************************************************************************
  // Instance Data
  //*************************************************************************************************

  /** The manager created this dialog. */
  IhsDialogManager dialogManager_ = null;

  /** The dialog response to use for responses. */
  private IhsIDialogResponse dialogResponder_ = null;

  /** Contains the checkbox if any, and message if any. */
  private Panel labelPanel_ = null;

  /** The main text in this dialog. */
  private JctLabelArea mainTextLabel_ = null;

  /** Contains all of the buttons for this dialog. */
  private Panel buttonPanel_ = null;

  /** The minimum height of the dialog */
  private int minHeight_ = -1;

  /** The minimum width of the dialog */
  private int minWidth_ = -1;

  /** The help group associated with this dialog (null equals default help). */
  private String helpGroup_ = null;

  /** The help key associated with this dialog (null equals no help key). */
  private String helpKey_ = null;

  /** The next position to put a user button at. */
  private int nextInsert_ = 0;

  /** The one and only checkbox on the dialog. */
  private Checkbox checkbox_ = null;

  /** If true, then the label panel goes north, if false, then it goes in the center. */
  private boolean textLabelNorth_ = false;

  //*************************************************************************************************
  // Constructors
  //*************************************************************************************************

  /**
   * Constructor.
   * @param manager The manager of this dialog.
   */
  protected IhsDialog(IhsDialogManager manager)
  {
    boolean trace = IhsRAS.traceOn(1, 16);
    long stopwatch = 0;

    if (trace)
      stopwatch = IhsRAS.methodEntry(RASconstructor, manager.toString());

    // A null manager would already fail in the trace entry above when tracing is on. With tracing
    // off, it fails here.
    IhsAssert.notNull(manager);

    dialogManager_ = manager;
    // Every button and window callback goes through dialogResponder_ rather than this, so a
    // responder set later also takes over the listeners attached here.
    dialogResponder_ = this;

    // Construct the panel with a label to be displayed.
    labelPanel_ = new Panel();
    labelPanel_.setLayout(new BorderLayout());

    // This is placeholder text; callers replace it through setLabel.
    mainTextLabel_ = new JctLabelArea("\nI need a descriptive label");
    mainTextLabel_.setMinRows(2);
    labelPanel_.add(mainTextLabel_, "Center");

    // Construct the button panel with only the cancel & help button on it.
    buttonPanel_ = new Panel();
    buttonPanel_.setLayout(new FlowLayout());

    Button cancelButton = new IhsTabButton(IhsNLSText.getNLSText("CancelButton"));
    // Cancel and help are added first, but user buttons are inserted ahead of them at nextInsert_.
    // That keeps user buttons at indices 0 to nextInsert_-1.
    buttonPanel_.add(cancelButton);
    cancelButton.addActionListener(new ActionListener()
  {
        public void actionPerformed(ActionEvent evt)
        {
          dialogResponder_.cancelPressed(evt);
      }
    });

    Button helpButton = new IhsTabButton(IhsNLSText.getNLSText("HelpButton"));
    buttonPanel_.add(helpButton);
    helpButton.addActionListener(new ActionListener()
  {
        public void actionPerformed(ActionEvent evt)
      {
       // A null help group means default help and a null key means no help key, as set through
       // setHelp.
       IhsClient.getEUClient().getHelp().showHelp(helpGroup_,helpKey_);
     }
    });

    addWindowListener(new WindowListener()
  {  // synchronise with cancelled button
      public void windowActivated(WindowEvent evt)
      {
      }
      public void windowClosed(WindowEvent evt)
      {
      }
      public void windowClosing(WindowEvent evt)
      {
        // Closing the window counts as pressing cancel, but with a null event, so any responder
        // must accept a null argument.
        dialogResponder_.cancelPressed(null);
      }
      public void windowDeactivated(WindowEvent evt)
      {
      }
      public void windowDeiconified(WindowEvent evt)
      {
      }
      public void windowIconified(WindowEvent evt)
      {
      }
      public void windowOpened(WindowEvent evt)
      {
      }
    });

    if (trace)
      IhsRAS.methodExit(RASconstructor, stopwatch, this.toString());
  }

  //*************************************************************************************************
  // Instance Methods
  //*************************************************************************************************

  /**
   * Add a single checkbox to this dialog.
   * <br>The checkbox is placed under the message if any.
   * @param checkboxLabel String The checkbox's label.
   */
  public void addCheckbox(String checkboxLabel)
  {
    boolean trace = IhsRAS.traceOn(1, 2);
    long stopwatch = 0;

    if (trace)
      stopwatch = IhsRAS.methodEntry(RASaddCheckbox, checkboxLabel);

    checkbox_ = new Checkbox(checkboxLabel);
    // The checkbox sits in the label panel's South slot, under the main text in Center. A second
    // call replaces it there, and isChecked then reads only the newest one.
    getLabelPanel().add("South", checkbox_);

    if (trace)
      IhsRAS.methodExit(RASaddCheckbox, stopwatch, checkboxLabel + " added");
  }

  /**
   * Add the panels necessary to create this dialog to the client.
   */
  public void addToClient()
  {
    boolean trace = IhsRAS.traceOn(1, 2);
    long stopwatch = 0;

    if (trace)
      stopwatch = IhsRAS.methodEntry(RASaddToClient);

    // moveLabelNorth has to be called before this method, because the placement is fixed when the
    // panels are added.
    if(textLabelNorth_)
    {
      getClientAreaPanel().add("North", getLabelPanel());
    }
    else
    {
      getClientAreaPanel().add("Center", getLabelPanel());
    }

    getClientAreaPanel().add("South", getButtonPanel());

    if (trace)
      IhsRAS.methodExit(RASaddToClient, stopwatch);
  }

  /**
   * Add a button to the button bar for this dialog.
   * <p>The response to this button being pressed is sent to the dialog responder's
   * <code>userButtonPressed()</code>.
   * @param label The button's label.
   * @return int The element number of this button in the button panel.
   */
  public int addUserButton(String label)
  {
    boolean trace = IhsRAS.traceOn(1, 2);
    long stopwatch = 0;

    if (trace)
      stopwatch = IhsRAS.methodEntry(RASaddUserButton, label);

    Button button = new IhsTabButton(label);
    // Inserting at nextInsert_ puts the new button just before cancel and help. For example, two
    // calls return 0 and 1, leaving cancel at 2 and help at 3.
    buttonPanel_.add(button, nextInsert_);
    button.addActionListener(new ActionListener()
  {
        public void actionPerformed(ActionEvent evt)
        {
          dialogResponder_.userButtonPressed(evt);
      }
    });

    nextInsert_++;

    if (trace)
      IhsRAS.methodExit(RASaddUserButton, stopwatch, label + " added");

    // The returned index is the button's position in buttonPanel_. enableUserButton and
    // disableUserButton take exactly this value.
    return nextInsert_ - 1;
  }

  /**
   * This is the cancel action for this dialog.
   * <br>Closes the dialog through the dialog manager. This method is called if the dialog's
   * responder is not set.
   * @param evt java.awt.event.ActionEvent The event with the detailed information.
   */
  public void cancelPressed(ActionEvent evt)
  {
    boolean trace = IhsRAS.traceOn(1, 2);
    long stopwatch = 0;

    if (trace)
      stopwatch = IhsRAS.methodEntry(RAScancelPressed);

    // This is the default cancel path, reached when no other responder was set. The manager does
    // the closing.
    dialogManager_.closeDialog();

    if (trace)
      IhsRAS.methodExit(RAScancelPressed, stopwatch);
  }

  /**
   * Reset the minimum panel dimensions to their defaults.
   */
  protected void defaultMinPanelDimensions()
  {
    // -1 means "no minimum". This is the only way to clear a minimum, because
    // setMinPanelDimensions ignores values of 0 or less.
    minHeight_ = -1;
    minWidth_ = -1;
  }

  /**
   * Disable the specified user button.
   * <p>This will not disable a standard button (like cancel or help).
   * @param buttonId int The element number of the button to be disabled.
   */
  public void disableUserButton(int buttonId)
  {
    boolean trace = IhsRAS.traceOn(1, 2);
    long stopwatch = 0;

    if (trace)
      stopwatch = IhsRAS.methodEntry(RASdisableUserButton, "" + buttonId);

    // Only indices below nextInsert_ are accepted, so the cancel and help buttons, which follow
    // the user buttons, can never be disabled here.
    if (isUserButton(buttonId))
      buttonPanel_.getComponent(buttonId).setEnabled(false);

    if (trace)
      IhsRAS.methodExit(RASdisableUserButton, stopwatch);
  }

  /**
   * @param mbd com.syrerio.ihs.client.util.IhsMessageBoxData
   */
  public void displayMessageBox(IhsMessageBoxData mbd)
  {
    // The message box is parented to this dialog.
    IhsMessageBoxWithHelp mb = new IhsMessageBoxWithHelp(this, mbd);
    // Show the dialog
    mb.setVisible(true);
  }

  /**
   * Enable the specified user button.
   * <br>A number that is not a user button is ignored.
   * <p>This will not enable a standard button (like cancel or help).
   * @param buttonId int The element number of the button to be enabled.
   */
  public void enableUserButton(int buttonId)
  {
    boolean trace = IhsRAS.traceOn(1, 2);
    long stopwatch = 0;

    if (trace)
      stopwatch = IhsRAS.methodEntry(RASenableUserButton, "" + buttonId);

    // The same range check as disableUserButton keeps cancel and help out of reach.
    if(isUserButton(buttonId))
    {
      buttonPanel_.getComponent(buttonId).setEnabled(true);
    }

    if (trace)
      IhsRAS.methodExit(RASenableUserButton, stopwatch);
  }

  /**
   * Return the button panel that will be added to the client.
   * @return java.awt.Panel
   */
  protected Panel getButtonPanel()
  {
    return buttonPanel_;
  }

  /**
   * Return the manager associated with this dialog.
   * @return com.syrerio.ihs.client.action.IhsDialogManager
   */
  protected IhsDialogManager getDialogManager()
  {
    return dialogManager_;
  }

  /**
   * Return the dialog response object for this dialog.
   * @return com.syrerio.ihs.client.action.IhsIDialogResponse
   */
  protected IhsIDialogResponse getDialogResponder()
  {
    return dialogResponder_;
  }

  /**
   * Return the label panel that will be added to the client.
   * @return java.awt.Panel
   */
  protected Panel getLabelPanel()
  {
    return labelPanel_;
  }

  /**
   * Get preferred size.
   *
   * Enlarges the default size up to the minimum dimensions, if they are set.
   * @return  the dimension needed to display
   */
  public Dimension getPreferredSize()
  {
    // get the default size to start from
    Dimension dimen = super.getPreferredSize();

    boolean trace = IhsRAS.traceOn(1, 2);
    long stopwatch = 0;

    // The base size is fetched before trace entry so that the entry shows the unadjusted size.
    if (trace)
      stopwatch = IhsRAS.methodEntry(RASprefSize, dimen.toString(), IhsRAS.toString(minHeight_), IhsRAS.toString(minWidth_));

    /*
     * If the overall size is low, then try to adjust it.
     * If it is higher than the low level, leave it alone
     */
    if (minHeight_ > 0 && dimen.height < minHeight_)
    {
      dimen.height = minHeight_;
    }
    if (minWidth_ > 0 && dimen.width < minWidth_)
    {
      dimen.width = minWidth_;
    }

    if (trace)
      IhsRAS.methodExit(RASprefSize, stopwatch, dimen.toString());

    return dimen;
  }

  /**
   * Return the state of the checkbox.
   * @return boolean If true, then the box is checked, else, it isn't or it doesn't exist.
   */
  public boolean isChecked()
  {
    // With no checkbox ever added, this reports unchecked rather than failing.
    if (checkbox_ == null)
      return false;

    return checkbox_.getState();
  }

  /**
   * Return true if this number represents a user button on this dialog.
   * @param buttonNumber int The button number to check.
   * @return boolean If true, this number is one of the user buttons added to the button panel.
   */
  protected boolean isUserButton(int buttonNumber)
  {
    // Valid user button numbers are 0 to nextInsert_-1, matching the values that addUserButton
    // returned.
    if (buttonNumber >= 0 && buttonNumber < nextInsert_)
    {
      return true;
    }

    return false;
  }

  /**
   * Place the label panel north instead of in the center.
   */
  public void moveLabelNorth()
  {
    textLabelNorth_ = true;
  }

  /**
   * Override in descendants to provide additional function after <code>setVisible()</code> is called
   *  but before <code>getResult()</code> is called.
   */
  public void postProcess()
  {}

  /**
   * Set the responder for the callback methods in this dialog.
   * <p>If this is set to null, then ignore the set, the original is assumed to do a default behaviour.
   * @param responder com.syrerio.ihs.client.action.IhsIDialogResponse
   */
  public void setDialogResponder(IhsIDialogResponse responder)
  {
    // Passing null leaves the current responder in place, which is this dialog unless one was set
    // earlier.
    if (responder != null)
    {
      dialogResponder_ = responder;
    }

  }

  /**
   * Set help for this dialog.
   *
   * @param group java.lang.String
   * @param key java.lang.String
   */
  public void setHelp(String group, String key)
  {
    helpGroup_ = group;
    helpKey_ = key;
  }

  /**
   * Set the label text for this entry dialog.
   * <p>The label is what you use for the message the user sees when the dialog is visible.
   * @param text The label to display.
   */
  public void setLabel(String text)
  {
    mainTextLabel_.setText(text);
  }

  /**
   * Set the minimum panel (the center one) dimensions.
   *
   * The only units are pixels not font units.  If either is &le; 0, then that value
   *  does not get changed.
   */
  public void setMinPanelDimensions(int minHeight, int minWidth)
  {
    // Values of 0 or less leave the current minimum unchanged rather than clearing it.
    if (minHeight > 0)
      minHeight_ = minHeight;
    if (minWidth > 0)
      minWidth_ = minWidth;
  }

  /**
   * Convert the object to a string.
   */
  public String toString()
  {
    StringBuffer buffer = new StringBuffer(400);

    buffer.append(CLASS_NAME);
    buffer.append("[");
    buffer.append("Dialog Manager=");
    buffer.append(dialogManager_ == null ? IhsRAS.toString(dialogManager_) :
        dialogManager_.getClass().getName() + ":" + dialogManager_.hashCode());
    buffer.append(" Dialog Responder=");
    buffer.append(dialogResponder_ == null ? IhsRAS.toString(dialogResponder_) :
        dialogResponder_.getClass().getName() + ":" + dialogResponder_.hashCode());
    // The panel dumps are only included at the more detailed trace level.
    if (IhsRAS.traceOn(1, 32))
      buffer.append(" Label Panel=").append(IhsRAS.toString(labelPanel_));
    buffer.append(" Label=").append(IhsRAS.toString(mainTextLabel_));
    if (IhsRAS.traceOn(1, 32))
      buffer.append(" Button Panel=").append(IhsRAS.toString(buttonPanel_));
    buffer.append(" Min Height=" + minHeight_);
    buffer.append(" Min Width=" + minWidth_);
    buffer.append(" Help Group=" + helpGroup_);
    buffer.append(" Help Key=" + helpKey_);

    buffer.append(" Next User Button=" + nextInsert_);

    buffer.append(" Checkbox label=" + (checkbox_ == null ? "<No Checkbox>" : checkbox_.getLabel()));

    buffer.append(" User Buttons[ ");
    if (nextInsert_ > 0)
    {
      for (int i = 0; i < nextInsert_; i++)
      {
        // This cast relies on indices below nextInsert_ always being user buttons, which
        // addUserButton guarantees.
        String lab = ((Button)buttonPanel_.getComponent(i)).getLabel();
        buffer.append(lab + " ");
      }
    }
    else
    {
      buffer.append(" None ");
    }
    buffer.append(" ]");
    buffer.append("]");

    return new String(buffer);
  }

  /**
   * Default response to a user button being pressed; does nothing.
   * <p>Override in descendants or set a dialog responder to handle user buttons.
   * @param evt java.awt.event.ActionEvent The action event received.
   */
  public void userButtonPressed(ActionEvent evt)
  {
    // Nothing happens between entry and exit, because a user button press does nothing unless a
    // subclass or another responder handles it.
    boolean trace = IhsRAS.traceOn(1, 2);
    long stopwatch = 0;

    if (trace)
      stopwatch = IhsRAS.methodEntry(RASuserButtonPressed);

    if (trace)
      IhsRAS.methodExit(RASuserButtonPressed, stopwatch);
  }
}
