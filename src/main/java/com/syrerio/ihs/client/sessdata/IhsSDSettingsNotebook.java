/*
 * Builds a tabbed settings frame with Display, Sort and Refresh pages, a checkbox for saving
 * system defaults, and OK, Apply, Cancel, Default and Help buttons, and routes button clicks and
 * the Enter, Escape and F1 keys to matching actions. OK and Apply both push each page's edits into
 * the shared settings and then save them, but OK closes the frame only when that succeeds. Cancel
 * hides the frame, has every page revert its edits, and then closes. Closing stops observing the
 * session data manager, disposes the frame and calls setNotebookClosed on the settings, and any
 * notification from that manager also closes the frame. Several methods select or read tabs by
 * fixed index, so the order in which tabs are added matters.
 */
package com.syrerio.ihs.client.sessdata;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsSettingsNotebookEx;
import com.syrerio.ihs.client.eviewer.IhsInvalidDisplayColumnsEx;
import com.syrerio.ihs.client.help.IhsSDHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.nls.IhsSD;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJCheckBox;
import com.syrerio.ihs.reuse.jgui.IhsJNoMenuFrame;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJTabbedPane;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/** The Notebook for the Settings dialog for the Session data details
 *  dialog. The pages in the notebook are:
 *
 *  <ul>
 *  <li> Display
 *  <li> Sort
 *  <li> Refresh
 *  </ul>
 */
public class IhsSDSettingsNotebook extends    IhsJNoMenuFrame
                                   implements Observer,
                                              ActionListener {

  //------------------------------------------------------------------
  // Constants
  //------------------------------------------------------------------
   private static final String COPYRIGHT        =
      "Licensed Materials-Property Tivoli Systems\n"
    + "5697-GEM\n"
    + "(c)Tivoli Systems 1997,2001\n"
    + "All rights reserved";
    
  /**
   * CLASS_NAME prefixes each RAS method name below, so trace entries read like
   * "IhsSDSettingsNotebook:okAction()", while the two adapter names use the inner class names
   * instead.
   */
  private static final String CLASS_NAME = "IhsSDSettingsNotebook";

  private static final String RASconstructor1 =
    CLASS_NAME + ":" + "IhsSDSettingsNotebook()";
  private static final String RASactionPerformed =
    CLASS_NAME + ":" + "actionPerformed(ActionEvent)";
  private static final String RASsetVisible =
    CLASS_NAME + ":" + "setVisible(true)";
  private static final String RASupdate =
    CLASS_NAME + ":" + "update()";
  private static final String RASokAction = 
    CLASS_NAME + ":" + "okAction()";
  private static final String RASapplyAction = 
    CLASS_NAME + ":" + "applyAction()";
  private static final String RASdefaultAction = 
    CLASS_NAME + ":" + "defaultAction()";
  private static final String RAScancelAction = 
    CLASS_NAME + ":" + "cancelAction()";
  private static final String RAScloseWindow = 
    CLASS_NAME + ":" + "closeWindow()";
  private static final String RASprocessUserChanges = 
    CLASS_NAME + ":" + "processUserChanges()";
  private static final String RAScancelChanges =
    CLASS_NAME + ":" + "cancelChanges()";
  private static final String RASwindowClosing =
    "RWindowAdapter:windowClosing(WindowEvent)";
  private static final String RASkeyPressed =
    "RKeyAdapter:keyPressed(KeyEvent)";

  //------------------------------------------------------------------
  // Help display pages
  //------------------------------------------------------------------
  private final String HELP_DISPLAY_PAGE = IhsSDHelp.SD_settings_display;
  /**
   * These topics are instance fields, and showHelp picks one of them from the selected tab index.
   */
  private final String HELP_SORT_PAGE = IhsSDHelp.SD_settings_sort;
  private final String HELP_REFRESH_PAGE = IhsSDHelp.SD_settings_refresh;

  //------------------------------------------------------------------
  // Constants that define the preferred size
  //------------------------------------------------------------------
  private static final int WINDOW_WIDTH_PERCENTAGE = 40;
  /**
   * These are percentages of the desktop passed to IhsDesktop.percentageSize by getPreferredSize:
   * 40 percent of its width by 65 percent of its height.
   */
  private static final int WINDOW_HEIGHT_PERCENTAGE = 65;

  /**
   * Compared with KeyEvent.getKeyCode in RKeyAdapter, and they equal KeyEvent.VK_ENTER and
   * KeyEvent.VK_ESCAPE.
   */
  private final static int ENTER = 10;
  private final static int ESCAPE = 27;

  // Notebook Tab Indexes.
  private final static int DISPLAY_TAB_INDEX = 0;
  /**
   * These must match the order of the addTab calls in the constructor (Display, Sort, Refresh),
   * because processUserChanges and showHelp use these numbers to select and read tabs.
   */
  private final static int SORT_TAB_INDEX = 1;
  private final static int REFRESH_TAB_INDEX = 2;

  //------------------------------------------------------------------
  //
  // Instance variables
  //------------------------------------------------------------------

  // The reference to the session data manager needed for observing.
  private IhsSDSessionData theSessDataMgr_;

  // The reference to the user's settings.
  private IhsSDSettings settings_;
  /**
   * Only the sort page works on these details settings, while the display and refresh pages get
   * the whole settings object.
   */
  private IhsSDDetailsSettings detailsSettings_;

  // The notebook widget
  private IhsJTabbedPane nbSettings_;

  // Dialog Pages.
  private IhsSDSortPage sortPage_;
  private IhsSDDisplayPage displayPage_;
  private IhsSDRefreshPage refreshPage_;

  // Panels.
  private IhsJPanel panelButton_;

  // The defaults checkbox.
  private IhsJCheckBox cbDefaults_;

  // The buttons
  private IhsJButton butOK_;
  private IhsJButton butApply_;
  private IhsJButton butDefault_;
  private IhsJButton butCancel_;
  private IhsJButton butHelp_;

//------------------------------------------------------------------
// Constructors
//------------------------------------------------------------------
  public IhsSDSettingsNotebook(IhsSDSessionData aSdMgr,
                          IhsSDSettings aSettings) {

    super(IhsSD.get().getText("SessDataSettingsDlgTitle"));

    // Tracing is checked once per call, and trackingID stays 0 when it is off, so methodExit runs
    // only when methodEntry did.
    boolean traceOn = IhsRAS.traceOn(16, 16);
    long trackingID = traceOn
        ? IhsRAS.methodEntry(RASconstructor1,
            IhsRAS.toString(aSdMgr), IhsRAS.toString(aSettings))
        : 0L;

    setBackground(Color.lightGray);

    theSessDataMgr_ = aSdMgr;
    // Registering here is what makes update() run, and closeWindow is the only place that removes
    // this observer again.
    theSessDataMgr_.addObserver(this);

    // cache the user's settings.
    settings_ = aSettings;
    detailsSettings_ = aSettings.getDetailsSettings();

    // Panel 1 -----------------
    // Just has a checkbox.
    Container panel1 = new IhsJPanel();
    panel1.setLayout(new FlowLayout(FlowLayout.CENTER));
    cbDefaults_ = new IhsJCheckBox(IhsNLSText.getNLSText("SaveSystemDefaults"));
    panel1.add(cbDefaults_);
    // Without administrator access the checkbox cannot be toggled, so such users cannot choose the
    // saveSystemDefaultSettings path in processUserChanges by checking it.
    if (!aSettings.hasAdministratorAccess()) {
      cbDefaults_.setEnabled(false);
    }
    //--------------------------

    panelButton_ = new IhsJPanel();

    // The buttons are added in the order OK, Apply, Cancel, Default, Help, and getButtons returns
    // them in that same order.
    panelButton_.add(butOK_ = new IhsJButton(IhsNLSText.getNLSText("OKButton")));
    panelButton_.add(butApply_ = new IhsJButton(IhsNLSText.getNLSText("ApplyButton")));
    panelButton_.add(butCancel_ = new IhsJButton(IhsNLSText.getNLSText("CancelButton")));
    panelButton_.add(butDefault_ = new IhsJButton(IhsNLSText.getNLSText("DefaultButton")));
    panelButton_.add(butHelp_ = new IhsJButton(IhsNLSText.getNLSText("HelpButton")));


    // panel3 stacks the defaults checkbox above the button row and sits south of the notebook.
    Container panel3 = new IhsJPanel();
    panel3.setLayout(new BorderLayout());
    panel3.add(panel1, BorderLayout.CENTER);
    panel3.add(panelButton_, BorderLayout.SOUTH);

    // Create the notebook.
    nbSettings_ = new IhsJTabbedPane();

    // Each page keeps a reference back to this frame, and the sort page later reads this frame's
    // size from it in setColumnSize.
    sortPage_ = new IhsSDSortPage(this, detailsSettings_);

    displayPage_ = new IhsSDDisplayPage(this, settings_);

    refreshPage_ = new IhsSDRefreshPage(this, settings_);

    // The addTab order fixes the indices: Display is 0, Sort is 1 and Refresh is 2.
    nbSettings_.addTab(IhsNLSText.getNLSText("DisplayFieldsTab"), displayPage_);
    nbSettings_.addTab(IhsNLSText.getNLSText("SortFieldsTab"), sortPage_);
    nbSettings_.addTab(IhsNLSText.getNLSText("Refresh"), refreshPage_);

    getContentPane().add(nbSettings_, BorderLayout.CENTER);
    getContentPane().add(panel3, BorderLayout.SOUTH);

    // The size is set from the desktop percentages before centerFrame, so centering uses the final
    // size.
    setSize(getPreferredSize());
    centerFrame();

    // Save all the column sizes.
    displayPage_.setColumnSize();
    // This must run after setSize, because the sort page passes settingsNotebook_.getSize() on to
    // its column panel.
    sortPage_.setColumnSize();

    // Add keyboard support to the notebook panel
    nbSettings_.addKeyListener(new RKeyAdapter(this));

    // Listen to the buttons.
    butOK_.addActionListener(this);
    butApply_.addActionListener(this);
    butDefault_.addActionListener(this);
    butCancel_.addActionListener(this);
    butHelp_.addActionListener(this);

    // Closing through the window frame calls closeWindow directly, so unlike Escape or Cancel it
    // skips cancelChanges on the pages.
    addWindowListener(new RWindowAdapter(this));

    // Add a key listener for the ENTER, ESCAPE and F1 keys.
    addKeyListener(new RKeyAdapter(this));

    if (traceOn)
      IhsRAS.methodExit(RASconstructor1, trackingID);
  }

//------------------------------------------------------------------
// Interface Actions.
//------------------------------------------------------------------

  public void actionPerformed(ActionEvent aEvent) {
    boolean methodOn = IhsRAS.traceOn(16, 2);
    long trackingID = methodOn
        ? IhsRAS.methodEntry(RASactionPerformed, IhsRAS.toString(aEvent))
        : 0L;

    // The source is cast to IhsJButton, and a button matches by identity or by equal label text.
    // The branches are tested in the order OK, Apply, Default, Cancel, Help, so the first match
    // wins.
    String name = ((IhsJButton)aEvent.getSource()).getLabel();

    if ((aEvent.getSource() == butOK_) 
	|| (name.equals(butOK_.getLabel()))) 
      okAction();

    else if ((aEvent.getSource() == butApply_) 
	|| (name.equals(butApply_.getLabel()))) 
      applyAction();

    else if ((aEvent.getSource() == butDefault_) 
	|| (name.equals(butDefault_.getLabel()))) {
      defaultAction();
    }
    else if ((aEvent.getSource() == butCancel_) 
	|| (name.equals(butCancel_.getLabel()))) {
      cancelAction();
    }
    else if ((aEvent.getSource() == butHelp_)
	|| (name.equals(butHelp_.getLabel()))) {
      showHelp();
    }

    if (methodOn)
      IhsRAS.methodExit(RASactionPerformed, trackingID);
  }

//------------------------------------------------------------------
// Implemented Methods
//------------------------------------------------------------------

  private final void applyAction() {

    // Internal actions trace at level 4, while event entry points such as actionPerformed trace at
    // level 2.
    boolean methodOn = IhsRAS.traceOn(16, 4);
    long trackingID = methodOn ? IhsRAS.methodEntry(RASapplyAction) : 0L;

    // The success result is ignored, so the frame stays open either way. On failure,
    // processUserChanges has already selected the tab with the problem.
    processUserChanges();

    // Take the focus away from the field that the user was
    // previously working on.
    this.requestFocus();

    if (methodOn)
      IhsRAS.methodExit(RASapplyAction, trackingID);
  }

  // Hide the window, undo the changes on all pages and close the window.
  private void cancelAction() {

    boolean methodOn = IhsRAS.traceOn(16, 4);
    long trackingID = methodOn ? IhsRAS.methodEntry(RAScancelAction) : 0L;

    // The frame is hidden before the pages revert, then closeWindow disposes it.
    setVisible(false);
    cancelChanges();
    closeWindow();

    if (methodOn)
      IhsRAS.methodExit(RAScancelAction, trackingID);
  }

  private void cancelChanges() {

    boolean methodOn = IhsRAS.traceOn(16, 4);
    long trackingID = methodOn ? IhsRAS.methodEntry(RAScancelChanges) : 0L;

    // Each page restores its initial values; the sort page does this by delegating to its common
    // sort columns panel.
    sortPage_.cancelChanges();
    displayPage_.cancelChanges();
    refreshPage_.cancelChanges();

    if (methodOn)
      IhsRAS.methodExit(RAScancelChanges, trackingID);
  }

  // Stop observing, dispose the frame and tell the settings it is closed.
  private void closeWindow() {

    boolean methodOn = IhsRAS.traceOn(16, 4);
    long trackingID = methodOn ? IhsRAS.methodEntry(RAScloseWindow) : 0L;

    // Observing stops before dispose, so a later manager notification cannot call closeWindow
    // again on a disposed frame. The settings are told last that the notebook is closed.
    theSessDataMgr_.deleteObserver(this);
    dispose();
    settings_.setNotebookClosed();

    if (methodOn)
      IhsRAS.methodExit(RAScloseWindow, trackingID);
  }

  private final void defaultAction() {

    boolean methodOn = IhsRAS.traceOn(16, 4);
    long trackingID = methodOn ? IhsRAS.methodEntry(RASdefaultAction) : 0L;

    // Only the page fields are reset here, and nothing is saved until OK, Apply or Enter runs
    // processUserChanges.
    sortPage_.resetFields();
    displayPage_.resetFields();
    refreshPage_.resetFields();

    if (methodOn)
      IhsRAS.methodExit(RASdefaultAction, trackingID);
  }

  // Override the method to let the buttons be resized if necessary.
  public final void doLayout() {

    // Create a new font to use in the buttons with appropriate attributes.
    // This will allow all the other components to be properly displayed
    // next to the buttons.
    Font font = butOK_.getFont();
    // A PLAIN-style font is derived from the OK button's current font with the same name and size,
    // for example a bold 12-point font becomes a plain 12-point one. All five buttons get it
    // before the inherited layout runs.
    Font buttonFont = new Font(font.getName(),
        Font.PLAIN, font.getSize());

    butOK_.setFont(buttonFont);
    butApply_.setFont(buttonFont);
    butCancel_.setFont(buttonFont);
    butDefault_.setFont(buttonFont);
    butHelp_.setFont(buttonFont);

    super.doLayout();
  }

//------------------------------------------------------------------
// Implemented Methods
//------------------------------------------------------------------

  // Return an enumeration of the buttons.
  public final Enumeration getButtons() {

    Vector itsButtons = new Vector();

    // A new Vector is filled from panelButton_'s children on every call, so the enumeration
    // reflects the panel's components at that moment.
    for (Component c : this.panelButton_.getComponents()) {
      itsButtons.addElement(c);
    }

    return itsButtons.elements();
  }

//------------------------------------------------------------------
// Get the preferred size for this frame.
//------------------------------------------------------------------
  public Dimension getPreferredSize() {
    // This overrides the component's own preferred size with a share of the desktop rather than
    // one computed from its children.
    return IhsDesktop.percentageSize(this.WINDOW_WIDTH_PERCENTAGE, this.WINDOW_HEIGHT_PERCENTAGE);
  }

  private final void okAction() {

    boolean methodOn = IhsRAS.traceOn(16, 4);
    long trackingID = methodOn ? IhsRAS.methodEntry(RASokAction) : 0L;

    // Enter and the OK button both end here, and the frame closes only when every page was
    // processed and the save ran.
    if (processUserChanges())
      closeWindow();

    if (methodOn)
      IhsRAS.methodExit(RASokAction, trackingID);
  }

  // Process all the user changable fields in the input area
  // and save the settings. Return true if success,
  // false if a problem occurred.
  private boolean processUserChanges() {

    boolean methodOn = IhsRAS.traceOn(16, 4);
    long trackingID = methodOn ? IhsRAS.methodEntry(RASprocessUserChanges) : 0L;

    // Defaulted to success.
    boolean success = true;

    // Pages are processed in the order display, sort, refresh. An exception from an earlier page
    // skips the later pages and the save, though changes already pushed by earlier pages remain in
    // the settings.
    try {
      displayPage_.processUserChanges();
      sortPage_.processUserChanges();
      refreshPage_.processUserChanges();

      // Save the settings if no exception was thrown.
      if (cbDefaults_.isSelected()) {
        // The checkbox decides where the settings are saved: as system defaults when checked,
        // otherwise as the user's own settings.
        settings_.saveSystemDefaultSettings();
      }
      else {
        settings_.saveSettings();
      }
    }
    catch (IhsInvalidDisplayColumnsEx ex) {
      // Only this exception shows a message box. The display tab is then selected so the user sees
      // the offending columns.
      IhsMessageBox.exOkMessage(this, ex, RASprocessUserChanges, false);
      nbSettings_.setSelectedIndex(DISPLAY_TAB_INDEX);
      success = false;
    }
    catch (IhsSettingsNotebookEx ex) {
      // The exception message is the name of the tab with the problem.
      String tabName = ex.getMessage();
      // The exception message is matched against the translated tab titles, and an unmatched
      // message falls back to the display tab. For example, a message equal to the "Refresh" text
      // selects index 2. No message box is shown for this exception.
      int tabIndex = DISPLAY_TAB_INDEX;
      if (tabName.equals(IhsNLSText.getNLSText("Refresh"))) {
        tabIndex = REFRESH_TAB_INDEX;
      }
      else if (tabName.equals(IhsNLSText.getNLSText("SortFieldsTab"))) {
        tabIndex = SORT_TAB_INDEX;
      }
      nbSettings_.setSelectedIndex(tabIndex);
      success = false;
    }

    if (methodOn)
      IhsRAS.methodExit(RASprocessUserChanges, trackingID, IhsRAS.toString(success));

    return success;
  }

  public final synchronized void sessionUpdate(boolean updatePending) {

    // OK and Apply are enabled only while updatePending is true, and Cancel, Default and Help are
    // left as they are.
    butOK_.setEnabled(updatePending);
    butApply_.setEnabled(updatePending);
  }

  public final void setVisible(boolean visible) {
    boolean methodOn = IhsRAS.traceOn(16, 2);
    long trackingID = methodOn ? IhsRAS.methodEntry(RASsetVisible) : 0L;
    // This adds only tracing around the inherited call, for both showing and hiding.
    super.setVisible(visible);

    if (methodOn)
      IhsRAS.methodExit(RASsetVisible, trackingID);
  }

  private void showHelp() {
    String helpTopic;
    // The topic defaults to the display page, so index 0, or any index other than 1 or 2, such as
    // -1 when no tab is selected, gives the display help.
    int itsPage = nbSettings_.getSelectedIndex();
    helpTopic = HELP_DISPLAY_PAGE;
    if (itsPage == SORT_TAB_INDEX) {
      helpTopic = HELP_SORT_PAGE;
    }
    else if (itsPage == REFRESH_TAB_INDEX) {
      helpTopic = HELP_REFRESH_PAGE;
    }

    // The help class is named as a string, with the topic chosen above.
    IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsSDHelp", helpTopic);
  }

  public final void update(Observable anObservable, Object anObject) {

    // Every notification closes the frame whatever its argument, through closeWindow, which also
    // removes the observer and calls setNotebookClosed.
    closeWindow();


    // Tracing runs after closeWindow, so it is recorded even though the frame has already been
    // disposed.
    if (IhsRAS.traceOn(16, 2)) {
      IhsRAS.methodEntryExit(RASupdate, IhsRAS.toString(anObservable), IhsRAS.toString(anObject));
    }
  }

  /**
   * A static nested adapter holds an explicit reference to the notebook, and the constructor
   * passes it `this`.
   */
  static class RWindowAdapter extends WindowAdapter {

    private final IhsSDSettingsNotebook notebook;

    RWindowAdapter(IhsSDSettingsNotebook notebook) {
      this.notebook = notebook;
    }

    public void windowClosing(WindowEvent aEvent) {

      boolean methodOn = IhsRAS.traceOn(16, 2);
      long trackingID = methodOn
          ? IhsRAS.methodEntry(IhsSDSettingsNotebook.RASwindowClosing,
              IhsRAS.toString(aEvent))
          : 0L;

      // The frame closes without the pages reverting or saving their edits.
      notebook.closeWindow();

      if (methodOn)
        IhsRAS.methodExit(IhsSDSettingsNotebook.RASwindowClosing, trackingID);
    }
  }

  /**
   * Inner class extends Key Adapter.
   * Used if the ESCAPE, ENTER or F1 keys get hit.
   */
  static class RKeyAdapter extends KeyAdapter {

    private final IhsSDSettingsNotebook notebook;

    RKeyAdapter(IhsSDSettingsNotebook notebook) {
      this.notebook = notebook;
    }

    public void keyPressed(KeyEvent aEvent) {

      boolean methodOn = IhsRAS.traceOn(16, 2);
      long trackingID = methodOn
          ? IhsRAS.methodEntry(IhsSDSettingsNotebook.RASkeyPressed,
              IhsRAS.toString(aEvent))
          : 0L;

      // Enter runs OK, Escape runs Cancel, F1 shows help, and other keys do nothing. The same
      // adapter class listens on both the tabbed pane and the frame.
      int keyCode = aEvent.getKeyCode();

      if (keyCode == ENTER)
        notebook.okAction();

      else if (keyCode == ESCAPE)
        notebook.cancelAction();

      else if (keyCode == KeyEvent.VK_F1)
        notebook.showHelp();

      if (methodOn)
        IhsRAS.methodExit(IhsSDSettingsNotebook.RASkeyPressed, trackingID);
    }
  }

}
