/*
 * Builds and runs the frame in which the user enters a command and an optional domain, each in an
 * entry box with history, with buttons to send, send and close, open the log, cancel and get help.
 * Construction only stores the owning command line; buildPanel must run before the other getters,
 * because it creates the entry boxes, lays them out, wires the listeners and fills both boxes from
 * the owner's shared histories. Send, send-and-close and Enter all go through process, which
 * rejects an empty command, checks the domain in parse, then fires SEND_SELECTED to the listeners
 * added through registerAsListener and records the command and domain in both the box and the
 * owner's history. Cancel and send-and-close dispose the frame and call the owner's close, which
 * saves the histories.
 */
package com.syrerio.ihs.nmc.cmd;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsCommandLineProp;
import com.syrerio.ihs.client.nls.IhsIPCmd;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.util.IhsNetViewDomainChecker;
import com.syrerio.ihs.client.viewframe.IhsJBaseFrame;
import com.syrerio.ihs.client.viewframe.IhsViewFrame;
import com.syrerio.ihs.reuse.gui.IhsActionListenerManager;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJEntryWithHistory;
import com.syrerio.ihs.reuse.jgui.IhsJEntryWithHistoryPanel;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsGridBagUtil;
import com.syrerio.ihs.reuse.util.IhsItemHistory;

import java.awt.Container;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class IhsNetViewCmdLineDlg
    extends IhsJBaseFrame
    implements ActionListener {

  // *************************************************************************
  // Constants
  // *************************************************************************

  private static final String COPYRIGHT =
      "Licensed Materials-Property Tivoli Systems\n"
          + "5697-GEM\n"
          + "(c)Tivoli Systems 1997,2001\n"
          + "All rights reserved";

  private static final String CLASS_NAME = "IhsNetViewCmdLineDlg";

  // The following is the RAS constant.

  private static final String RASIhsNetViewCmdLineDlg =
      CLASS_NAME + ":IhsNetViewCmdLineDlg";

  private static final String RASbuildPanel = CLASS_NAME + ":buildPanel";

  private static final String RASprocess = CLASS_NAME + ":process";

  private static final String RASparse = CLASS_NAME + ":parse";

  private static final String RASparseNVDomainID = CLASS_NAME + ":parseNVDomainID";

  private static final String RASactionPerformed = CLASS_NAME + ":actionPerformed";

  private static final String RASgetCommand = CLASS_NAME + ":getCommand";

  private static final String RASgetNVDomain = CLASS_NAME + ":getNVDomain";

  // NLS text and dialog components.

  private IhsCommandLineProp nls_ = IhsCommandLineProp.get();

  /**
   * Created in buildPanel and null until then, so getCommandBox, getCommand and process depend on
   * buildPanel having run.
   */
  private IhsJEntryWithHistoryPanel cmdPanel_;

  /**
   * Also created in buildPanel; getNVDomain and parse need it to exist.
   */
  private IhsJEntryWithHistory nvDomain_;

  private IhsJLabel cmdLabel_ = new IhsJLabel(nls_.getText("NV_LABEL_CAPTION"));

  private IhsJLabel nvDomainLabel_ = new IhsJLabel(nls_.getText("NVDOMAIN_CAPTION"));

  private IhsJButton sendButton_ = new IhsJButton(nls_.getText("SEND_BUTTON"));

  private IhsJButton sendExitButton_ = new IhsJButton(nls_.getText("SENDCLOSE_BUTTON"));

  /**
   * Opens the tear-away log window, or brings it to the front.
   */
  private IhsJButton cmdRspButton_ = new IhsJButton(IhsIPCmd.get().getText("LaunchConsole"));

  private IhsJButton cancelButton_ = new IhsJButton(IhsNLSText.getNLSText("CancelButton"));

  private IhsJButton helpButton_ = new IhsJButton(IhsNLSText.getNLSText("HelpButton"));

  private IhsNetViewCmdLine theCommandLine_;

  /**
   * Holds the listeners added by registerAsListener; process fires SEND_SELECTED through it only
   * after a successful parse.
   */
  private IhsActionListenerManager sendManager_ = new IhsActionListenerManager();

  public static final String SEND_SELECTED = new String("Send_Selected");

  // *************************************************************************
  // Public Methods
  // *************************************************************************

  /**
   * Method IhsNetViewCmdLineDlg
   * 
   * @param command
   */
  public IhsNetViewCmdLineDlg(IhsNetViewCmdLine command) {
    // The placeholder title is replaced by setTitle in buildPanel.
    super("temp");

    boolean traceOn = IhsRAS.traceOn(1, 16);
    long traceToken = 0L;

    if (traceOn) {
      traceToken = IhsRAS.methodEntry(RASIhsNetViewCmdLineDlg);
    }

    theCommandLine_ = command;

    if (traceOn) {
      IhsRAS.methodExit(RASIhsNetViewCmdLineDlg, traceToken);
    }
  }

  /**
   * Method actionPerformed
   * 
   * @param actionEvent
   */
  public final void actionPerformed(ActionEvent actionEvent) {

    boolean traceOn = IhsRAS.traceOn(1, 4);
    long traceToken = 0L;

    if (traceOn) {
      traceToken = IhsRAS.methodEntry(RASactionPerformed);
    }

    // The source is matched against each button in turn, and an event from any other source does
    // nothing. Cancel disposes the frame before close saves the histories and signals that the
    // application has finished.
    if (actionEvent.getSource().equals(cancelButton_)) {
      dispose();

      theCommandLine_.close();

    } else if (actionEvent.getSource().equals(cmdRspButton_)) {

      IhsViewFrame.focusOrLaunchTearAwayLog();

    } else if (actionEvent.getSource().equals(sendButton_)) {

      process(false);

    } else if (actionEvent.getSource().equals(sendExitButton_)) {

      process(true);

    } else if (actionEvent.getSource().equals(helpButton_)) {

      // Help is shown under the owner's help key, so the same dialog class can show whatever topic
      // its owner supplies.
      IhsClient.getEUClient().getHelp().showHelp(
          "com.syrerio.ihs.client.help.IhsCommandLineDlgHelp",
          theCommandLine_.getHelpKey());
    }

    if (traceOn) {
      IhsRAS.methodExit(RASactionPerformed, traceToken);
    }
  }

  /**
   * Method buildPanel
   *  
   */
  public final void buildPanel() {

    boolean traceOn = IhsRAS.traceOn(1, 2);
    long traceToken = 0L;

    if (traceOn) {
      traceToken = IhsRAS.methodEntry(RASbuildPanel);
    }

    // Set the title for the dialog

    setTitle(nls_.getText("NV_DIALOG_TITLE"));

    // Create the command panel.

    cmdPanel_ = new IhsJEntryWithHistoryPanel(theCommandLine_.getCommandHistoryCount());

    // The caption sits above the entry box inside the command panel.
    cmdPanel_.add(cmdLabel_, "North");

    // Create the NetView domain text box.

    nvDomain_ = new IhsJEntryWithHistory(theCommandLine_.getNVDomainHistoryCount());

    // Create the next level containers

    IhsJPanel buttonPanel1 = new IhsJPanel();

    IhsJPanel buttonPanel2 = new IhsJPanel();

    IhsJPanel buttonPanel = new IhsJPanel();

    // Create the first button bar.

    buttonPanel1.add(sendButton_);

    buttonPanel1.add(sendExitButton_);

    buttonPanel1.add(cmdRspButton_);

    // Create the second button bar,

    buttonPanel2.add(cancelButton_);

    buttonPanel2.add(helpButton_);

    // Add the text boxes first.

    Container contentPane = getContentPane();

    contentPane.setLayout(new GridBagLayout());

    IhsGridBagUtil.constrain(
        contentPane,
        cmdPanel_,
        0,
        1,
        0,
        1,
        2,
        18,
        1.0,
        0.0,
        10,
        30,
        35,
        30);

    IhsGridBagUtil.constrain(
        contentPane,
        nvDomainLabel_,
        0,
        2,
        0,
        30,
        25,
        0);

    IhsGridBagUtil.constrain(
        contentPane,
        nvDomain_,
        1,
        2,
        0,
        1,
        2,
        18,
        1.0,
        0.0,
        0,
        20,
        25,
        30);

    // Now add the button things.

    // Set the layout manager in the button panel container.

    buttonPanel.setLayout(new GridBagLayout());

    IhsGridBagUtil.constrainLast(
        buttonPanel,
        buttonPanel1,
        0,
        1,
        0,
        0,
        0,
        0);

    IhsGridBagUtil.constrainLast(
        buttonPanel,
        buttonPanel2,
        0,
        2,
        0,
        0,
        0,
        0);

    IhsGridBagUtil.constrain(
        contentPane,
        buttonPanel,
        0,
        3,
        2,
        1,
        0,
        18,
        0.0,
        0.0,
        0,
        30,
        15,
        30);

    // Add listeners

    cmdPanel_.getManager().addActionListener(1, new HandleEnter());

    // Pressing Enter in either box sends through HandleEnter with the window kept open, the same
    // as the Send button.
    nvDomain_.getManager().addActionListener(1, new HandleEnter());

    sendButton_.addActionListener(this);

    sendExitButton_.addActionListener(this);

    cmdRspButton_.addActionListener(this);

    cancelButton_.addActionListener(this);

    helpButton_.addActionListener(this);

    // Fillout the command list and NV domain lists

    setResizable(true);

    // Packing comes before centering so that the frame is centered at its final size.
    pack();

    IhsDesktop.center(this);

    // The boxes are filled from the owner's static histories, so they show commands and domains
    // entered in earlier windows or loaded from the settings file.
    getCommandBox().loadSelections(getCommandItemHistory());

    nvDomain_.loadSelections(getNVDomainItemHistory());

    // select the entry in the command field.

    getCommandBox().selectItem();
    // The restored text is preselected, so typing replaces the previous command.
    getCommandBox().getEditor().selectAll();

    if (traceOn) {
      IhsRAS.methodExit(RASbuildPanel, traceToken);
    }
  }

  /**
   * Method getCommand
   *  
   * @return Returns an String
   */
  public final String getCommand() {

    String command = getCommandBox().getJTextFieldText(true);

    if (IhsRAS.traceOn(1, 2)) {
      IhsRAS.methodEntryExit(RASgetCommand, "'" + command + "'");
    }

    return command;
  }

  /**
   * Method getCommandBox
   *  
   * @return Returns an IhsJEntryWithHistory
   */
  public final IhsJEntryWithHistory getCommandBox() {
    return cmdPanel_.getHistory();
  }

  /**
   * Method getCommandItemHistory
   *  
   * @return Returns an IhsItemHistory
   */
  public final IhsItemHistory getCommandItemHistory() {
    return theCommandLine_.getCommandHistoryObject();
  }

  /**
   * Method getNVDomain
   *  
   * @return Returns an String
   */
  public final String getNVDomain() {

    // The domain is upper-cased before it is checked and stored, so "cnm01" is sent and remembered
    // as "CNM01".
    String nvDomain = nvDomain_.getJTextFieldText(true).toUpperCase();

    if (IhsRAS.traceOn(1, 2)) {
      IhsRAS.methodEntryExit(RASgetNVDomain, "'" + nvDomain + "'");
    }

    return nvDomain;
  }

  /**
   * Method getNVDomainItemHistory
   *  
   * @return Returns an IhsItemHistory
   */
  public final IhsItemHistory getNVDomainItemHistory() {
    return theCommandLine_.getNVDomainHistoryObject();
  }

  /**
   * Method parse
   *  
   * @return Returns an boolean
   */
  private boolean parse() {

    boolean traceOn = IhsRAS.traceOn(1, 4);
    long traceToken = 0L;

    if (traceOn) {
      traceToken = IhsRAS.methodEntry(RASparse);
    }

    // Only the domain is checked here; process has already rejected an empty command before
    // calling this.
    boolean isValid = true;

    // Parse and verify the nv domain.

    if (!parseNVDomainID(getNVDomain())) {
      isValid = false;
    }

    if (traceOn) {
      IhsRAS.methodExit(RASparse, traceToken);
    }

    return isValid;
  }

  /**
   * Method parseNVDomainID
   * 
   * @param domain
   * @return boolean
   */
  private boolean parseNVDomainID(String domain) {

    boolean traceOn = IhsRAS.traceOn(1, 4);
    long traceToken = 0L;

    if (traceOn) {
      traceToken = IhsRAS.methodEntry(RASparseNVDomainID, domain);
    }

    boolean isValid = true;

    // Verify the syntax

    int length = domain.length();

    // An empty domain counts as valid and skips every check. A value longer than 5, such as
    // "ABCDEF", is rejected with a length message, and one of 1 to 5 characters is passed to the
    // syntax checker, which is given this frame to show its own message.
    if (length > 0) {

      if (length > 5) {

        isValid = false;

        IhsMessageBoxData msgData = new IhsMessageBoxData();
        msgData
            .setId("MaximumLengthData")
            .setText(
                IhsMB.get().getText(
                    "MaximumLengthData",
                    IhsIPCmd.get().getText("NVDomainID"),
                    String.valueOf(5)))
            .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
            .setHelpKey(IhsMBHelp.MaximumLengthData);

        IhsMessageBox.okMessage(this, msgData);
      } else {
        isValid =
            IhsNetViewDomainChecker.checkSyntax(domain, true, true, this);
      }
    }

    if (traceOn) {
      IhsRAS.methodExit(RASparseNVDomainID, traceToken);
    }

    return isValid;
  }

  /**
   * Method process
   *  
   */
  private void process(boolean exitWindow) {

    // local declarations for the RAS trace.

    boolean traceOn = IhsRAS.traceOn(1, 4);
    long traceToken = 0L;

    if (traceOn) {
      traceToken = IhsRAS.methodEntry(RASprocess);
    }

    // An empty command only shows a message: nothing is sent and the window stays open, even for
    // send-and-close. A non-empty command that fails parse is neither sent nor recorded, but
    // send-and-close still closes the window.
    String cmdStr = getCommand();

    String nvDomain = getNVDomain();

    int length = cmdStr.length();

    if (length > 0) {

      // parse the command line

      if (parse()) {

        // Send the command if the parse succeeded.

        sendManager_.sendActionEvent(SEND_SELECTED);

        // Add the command to the command list

        getCommandBox().addToHistory(cmdStr);

        // This adds to the owner's shared history, which saveProperties later writes to the
        // settings file; the line above only updates the visible box.
        getCommandItemHistory().addItemToHistory(cmdStr);

        // Add the nv domain to the domain list.

        if (nvDomain.length() > 0) {

          // An empty domain is sent but never recorded, so the domain history holds no blank
          // entries.
          nvDomain_.addToHistory(nvDomain);

          getNVDomainItemHistory().addItemToHistory(nvDomain);
        }
      }

      // Determine if we should save the history and close the window.

      if (exitWindow) {

        // Disposing comes first; close then saves the histories, including the items added above.
        dispose();

        theCommandLine_.close();
      }

    } else {

      // The empty-field message names the field by the command label's caption.
      IhsMessageBoxData msgData = new IhsMessageBoxData();
      msgData
          .setId("EmptyFieldData")
          .setText(
              IhsMB.get().getText(
                  "EmptyFieldData",
                  nls_.getText("NV_LABEL_CAPTION"),
                  "abc"))
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
          .setHelpKey(IhsMBHelp.EmptyFieldData);

      IhsMessageBox.okMessage(this, msgData);
    }

    if (traceOn) {
      IhsRAS.methodExit(RASprocess, traceToken);
    }
  }

  /**
   * Method registerAsListener
   *  
   * @param listener
   */
  public final void registerAsListener(ActionListener listener) {
    // The owner registers its HandleSend here, so each SEND_SELECTED event reaches it, and it then
    // reads the command and domain back from this frame.
    sendManager_.addActionListener(1, listener);
  }

  class HandleEnter implements ActionListener {

    /**
     * Method actionPerformed
     *  
     * @param actionEvent
     */
    public void actionPerformed(ActionEvent actionEvent) {

      // Only the text field's default action, which is Enter, causes a send; any other action
      // command from the entry managers is ignored.
      if (actionEvent.getActionCommand() == "IhsJActiveTextField.DefaultAction") {

        process(false);
      }
    }
  }
}
