/*
 * Shows a frame where the operator types or picks a resource name, can tick an extended-search
 * box, and asks to locate it. The Locate button and Enter in the entry field both run process().
 * It rejects an empty name with a message box; otherwise it fires Locate_Selected to listeners
 * added through registerAsListener, then records the name in the history and saves it. The name
 * history and the per-user settings behind it are static, so every dialog in the process shares
 * them. The settings are loaded once and reloaded only after clearHistory() drops them, and Cancel
 * disposes the frame and closes the owning IhsLocateResource.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsLocateResourceProp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.viewframe.IhsJBaseFrame;
import com.syrerio.ihs.reuse.gui.IhsActionListenerManager;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJCheckBox;
import com.syrerio.ihs.reuse.jgui.IhsJEntryWithHistory;
import com.syrerio.ihs.reuse.jgui.IhsJEntryWithHistoryPanel;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsGridBagUtil;
import com.syrerio.ihs.reuse.util.IhsItemHistory;
import com.syrerio.ihs.reuse.util.IhsNumeric;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 A dialog for locating a resource.  This dialog allows for pressing ENTER key
 in the entry field to activate locate.
 */

public class IhsLocateResourceDlg
  extends IhsJBaseFrame
  implements ActionListener
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Systems\n5697-GEM\n(c)Example Systems 1997,2001\nAll rights reserved";
  private static final String CLASS_NAME = "IhsLocateResourceDlg";

  // RAS method names
  private static final String RASIhsLocateResourceDlg =
    CLASS_NAME + ":IhsLocateResourceDlg";
  private static final String RASprocess = CLASS_NAME + ":process";
  private static final String RASactionPerformed =
    CLASS_NAME + ":actionPerformed";
  private static final String RASclearHistory = CLASS_NAME + ":clearHistory";
  private static final String RASgi = CLASS_NAME + ":getInput";
  private static final String RASsetRes = CLASS_NAME + ":setResourceName";

  private IhsJEntryWithHistoryPanel thePanel_ = null;
  private IhsJCheckBox theExSearch_;
  private IhsJButton theLocateButton_, theCancelButton_, theHelpButton_;
  private IhsLocateResource  theLocateResource_;
  
  private IhsActionListenerManager locateManager;
  
  private static final IhsLocateResourceProp nls_ = 
    IhsLocateResourceProp.get();
  /**
   * Capacity of the shared name history, read from the NLS text NAME_HISTORY once when the class
   * loads, before latestSearches below is sized from it.
   */
  private static int MAX_ITEMS =
    IhsNumeric.parse(nls_.getText("NAME_HISTORY"), 5);
    
  /**
   * Action command sent to registered listeners when a non-empty name is submitted; they can then
   * read the name with getInput() and the check box with getSearchIndicator().
   */
  public static final String Locate_Selected = new String("Locate_Selected");


  /**
   * Shared by all dialog instances, so names entered in one dialog are offered again in the next
   * one.
   */
  private static IhsItemHistory latestSearches =
    new IhsItemHistory(MAX_ITEMS, "history.");

  /**
   * Null until a dialog loads the settings, and null again after clearHistory();
   * saveOperatorSettings() does nothing while it is null.
   */
  private static IhsDemoProperties opSettings_ = null;


  public IhsLocateResourceDlg(IhsLocateResource theLocateResource)
  {
    super(nls_.getText("DIALOG_TITLE"));

    // Instantiate buttons and check box
    theExSearch_ = new IhsJCheckBox(nls_.getText("EXSEARCH_CAPTION"));
    theLocateButton_ = new IhsJButton(nls_.getText("LOCATE_BUTTON"));
    theCancelButton_ = new IhsJButton(IhsNLS.get().getText("CancelButton"));
    theHelpButton_ = new IhsJButton(IhsNLS.get().getText("HelpButton"));
    
    this.locateManager = new IhsActionListenerManager();

    // The trace check is done once and the entry time kept, so the matching methodExit at the end
    // of the constructor receives it.
    boolean tracing = IhsRAS.traceOn(1, 16);
    long entryTime = 0L;

    if (tracing)
    {
      entryTime = IhsRAS.methodEntry(RASIhsLocateResourceDlg);
    }
    
    theLocateResource_ = theLocateResource;
    
    // Load prefill stuff
    loadOperatorSettings();

    // Build panel with NLS label
    thePanel_ = new IhsJEntryWithHistoryPanel(latestSearches.getCapacity()); 
    // The label sits above the entry field inside the history panel, whose size comes from the
    // shared history's capacity.
    IhsJLabel jl = new IhsJLabel(nls_.getText("LABEL_CAPTION"));
    thePanel_.add(BorderLayout.NORTH, jl);

    // Build panel containing three buttons
    IhsJPanel jp = new IhsJPanel();
    jp.add(theLocateButton_);
    jp.add(theCancelButton_);
    jp.add(theHelpButton_);

    // Build content pane
    Container cp = getContentPane();
    cp.setLayout(new GridBagLayout());
    // The entry panel, the check box and the button panel are added to the grid-bag content pane
    // through the IhsGridBagUtil helpers, in that order.
    IhsGridBagUtil.constrain(
      cp,
      thePanel_,
      0,
      1,
      0,
      1,
      2,
      18,
      1.0,
      0.0,
      10,
      10,
      10,
      10);

    IhsGridBagUtil.constrainLast(
      cp,
      theExSearch_,
      0,
      2,
      10,
      10,
      10,
      10);

    IhsGridBagUtil.constrain(
      cp,
      jp,
      0,
      3,
      2,
      1,
      0,
      18,
      0.0,
      0.0,
      10,
      10,
      10,
      10);

    // set up adapters
    thePanel_.getManager().
      addActionListener( 1, new HandleEnter() );

    // set up listener for buttons
    theLocateButton_.addActionListener(this);
    theCancelButton_.addActionListener(this);
    theHelpButton_.addActionListener(this);

    // Pack frame
    setResizable(true);
    pack();
    IhsDesktop.center(
      this,
      nls_,
      "LOW_RES_DESKTOP_WIDTH",
      "LOW_RES_DESKTOP_HEIGHT",
      "HIGH_RES_DESKTOP_WIDTH",
      "HIGH_RES_DESKTOP_HEIGHT");

    // This works only because loadOperatorSettings() ran earlier in the constructor, so the shared
    // history already holds any names read from the settings file; the selected item's text is
    // then highlighted so typing replaces it.
    getDisplayBox().loadSelections(latestSearches);
    getDisplayBox().selectItem();
    // Highlight what is in field for user to see
    getDisplayBox().getEditor().selectAll();

    if (tracing)
    {
      IhsRAS.methodExit(RASIhsLocateResourceDlg, entryTime);
    }
  } // end of constructor

  public void actionPerformed(ActionEvent ae)
  {
    boolean tracing = IhsRAS.traceOn(1, 4);
    long entryTime = 0L;

    if (tracing)
    {
      entryTime = IhsRAS.methodEntry(RASactionPerformed);
    }

    // The cast holds because this listener is added only to the three buttons; Enter in the text
    // field reaches process() through HandleEnter instead.
    IhsJButton tButton = (IhsJButton) ae.getSource();

    // check if user presses Cancel button
    if ( ae.getSource().equals( theCancelButton_ ) )
    {
      // The frame is disposed before the owning IhsLocateResource is told to close; because this
      // is a separate if, the Locate and Help checks below still run and match nothing for Cancel.
      dispose();
      theLocateResource_.close();
    }

    // check if user presses Locate button
    if ( ae.getSource().equals( theLocateButton_ ) )
    {
      // delegate to process()
      process();
    }
    else
    {
      if ( ae.getSource().equals( theHelpButton_ ) )
      {
        // Opens the help topic for this dialog from the end-user help group.
        IhsClient.getEUClient()
          .getHelp()
          .showHelp(
          "com.syrerio.ihs.client.help.IhsEUCHelp",
            IhsEUCHelp.LocateResource);
      }
    }

    if (tracing)
    {
      IhsRAS.methodExit(RASactionPerformed, entryTime);
    }

  }


  // Clear name history
  public static void clearHistory()
  {
    // Empties the shared history and drops the loaded settings, so the next dialog constructed
    // reads the settings file again.
    latestSearches.clearHistory();
    clearOperatorSettings();
  } // end of clearHistory

  private static final void clearOperatorSettings()
  {
    opSettings_ = null;
  } // end of clearOperatorSettings

  public final IhsJEntryWithHistory getDisplayBox()
  {
    return thePanel_.getHistory();
  }

  public String getInput()
  {
    String nameResourceInput;

    // get name entered and make it uppercase
    nameResourceInput = getDisplayBox().getCurrentText( true ).toUpperCase();

    if (IhsRAS.traceOn(1, 2))
    {
      IhsRAS.methodEntryExit(
        RASgi,
        new StringBuffer("'").append(nameResourceInput).append("'").toString());
    }

    return nameResourceInput;
  }

  public boolean getSearchIndicator()
  {
    return theExSearch_.isSelected();
  }

  private final void loadOperatorSettings()
  {
    if (opSettings_ == null)
    {
      // The file name is per user: a user named OPER1 gets OPER1_LocateResource.properties, and
      // String.valueOf turns a null user name into "null".
      String settingsName =
        new StringBuffer(String.valueOf(IhsClient.getEUClient().getUserName()))
          .append("_LocateResource.properties")
          .toString();
      opSettings_ = new IhsDemoProperties(settingsName);

      try
      {
        // A load failure, such as no file yet on first use, is ignored. opSettings_ stays set, so
        // later saves still write the file, and the history keeps whatever it already held.
        opSettings_.load();
        latestSearches.loadHistory(opSettings_);
      }
      catch (Exception e)
      {
      } // Likely load exception the first time
    }
  } // end of loadOperatorSettings


  public void process()
  {
    boolean tracing = IhsRAS.traceOn(1, 4);
    long entryTime = 0L;

    if (tracing)
    {
      entryTime = IhsRAS.methodEntry(RASprocess);
    }

    // get user selected search option
    boolean exSearch = getSearchIndicator();

    // get user input from entered name
    String nameResourceInput = getInput();

    // check if user entered anything
    if ( nameResourceInput.length() > 0 )
    {
      // perform this action only if user entered
      // text in the display box
      locateManager.sendActionEvent(Locate_Selected);
    
      // add the entered name to the history list and save
      getDisplayBox().addToHistory(nameResourceInput);
      latestSearches.addItemToHistory(nameResourceInput);
      // Written to disk after every accepted name, so the history survives a restart of the
      // client.
      saveOperatorSettings();
    }
    // user did not enter anything
    else
    {
      IhsMessageBoxData msgBox = new IhsMessageBoxData();
      // The message is built from the EmptyFieldData text with the field's label inserted, and
      // links to the matching message-box help key.
      msgBox
        .setId("EmptyFieldData")
        .setText(
          IhsMB.get().getText(
            "EmptyFieldData",
            nls_.getText("LABEL_CAPTION"),
            "abc"))
        .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
        .setHelpKey(IhsMBHelp.EmptyFieldData);
      IhsMessageBox.okMessage(this, msgBox);
    }

    if (tracing)
    {
      IhsRAS.methodExit(RASprocess, entryTime);
    }

  } // end process


    /**
     * Listeners added here receive the Locate_Selected action event that process() fires for a
     * non-empty name.
     */
    public void registerAsListener(ActionListener  listener) {
	 locateManager.addActionListener( 1, listener );
    }


  private final void saveOperatorSettings()
  {
    if (opSettings_ != null)
    {
      try
      {
        latestSearches.saveHistory(opSettings_);
        // The history is written into the properties first, then the whole set is saved with a
        // header comment; any failure is shown in an exception message box rather than thrown to
        // the caller.
        opSettings_.save("\"Locate Resource\" settings");
      }
      catch (Exception e)
      {
        IhsMessageBox.exOkMessage(
          e,
          "IhsLocateResourceDlg:saveOperatorSettings",
          true);
      }
    }
  } // end of saveOperatorSettings

  public final void setResourceName(String resourceName)
  {
    // Only fills the entry field, for example to prefill a name chosen elsewhere; it does not run
    // a locate.
    getDisplayBox().setJTextFieldText( resourceName );

    if (IhsRAS.traceOn(1, 2))
    {
      IhsRAS.methodEntryExit(RASsetRes, resourceName);
    }
  }

  
  /**
   * Routes Enter in the entry field to process(), the same path as the Locate button; events with
   * any other action command are ignored.
   */
  class HandleEnter implements ActionListener {
     public void actionPerformed(ActionEvent ae) {
     // user presses Enter in the entry field
        if ( ae.getActionCommand() == "IhsJActiveTextField.DefaultAction" ) {
           process();	
        }
     }
  }

} // end of IhsLocateResourceDlg
