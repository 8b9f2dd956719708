/*
 * Runs a command-line tool that sends each typed command, with an optional domain, to a named
 * command exit without waiting for a reply, and keeps lists of recent commands and domains for
 * each user. The constructor creates the dialog, registers HandleSend for the dialog's send event,
 * loads the per-user settings file and installs a single shutdown observer; appCode then builds
 * and shows the dialog. On each send, HandleSend copies the command and domain into the command
 * parameters and passes a ResponseHandler, which posts three local entries to the command/response
 * area. The two histories, the settings and the observer are static, so every instance shares them
 * until shutdown clears them.
 */
package com.syrerio.ihs.nmc.cmd;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.action.IhsBaseInfo;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.help.IhsCommandLineDlgHelp;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.viewframe.IhsCommand;
import com.syrerio.ihs.client.viewframe.IhsCommandResponse;
import com.syrerio.ihs.client.viewframe.IhsCommandResponseArea;
import com.syrerio.ihs.client.viewframe.IhsCommandResponseList;
import com.syrerio.ihs.client.viewframe.IhsResponse;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.extern.cmd.IhsJAACR_AResponse;
import com.syrerio.ihs.extern.cmd.IhsJAACR_Requester;
import com.syrerio.ihs.extern.cmd.IhsJavaApplicationAdapter;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsItemHistory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

public class IhsNetViewCmdLine extends IhsJavaApplicationAdapter {

  // *************************************************************************
  // Constants
  // *************************************************************************

  private static final String COPYRIGHT =
      "Licensed Materials-Property Tivoli Systems\n"
          + "5697-GEM\n"
          + "(c)Tivoli Systems 1997,2001\n"
          + "All rights reserved";

  private static final String CLASS_NAME = "IhsNetViewCmdLine";

  // The following is the RAS constant.

  private static final String RASIhsNetViewCmdLine = CLASS_NAME + ":IhsNetViewCmdLine()";

  private static final String RASrun = CLASS_NAME + ":appCode";

  private static final String RASclose = CLASS_NAME + ":close";

  private static final String RASsend = CLASS_NAME + ":actionPerformed()";

  private static final String RASsaveProperties = CLASS_NAME + ":saveProperties";

  private static final String RASclearHistory = CLASS_NAME + ":clearHistory";

  /**
   * Capacity of the command history; the dialog reads it back through getCommandHistoryCount to
   * size its command entry box.
   */
  private static final int MAX_COMMANDS = 10;

  private static final int MAX_DOMAINS = 10;

  private static final String PROP_EXTENSION = new String(".properties");

  /**
   * Joined after the user name and before PROP_EXTENSION to name the settings file, so user
   * "OPER1" gives "OPER1nv.properties".
   */
  private static final String PROP_SUFFIX = new String("nv");

  private static final String PROP_HEADER = new String("NetView390 Command Line");

  private static final String COMMAND_HISTORY_PREFIX = new String("nvCmd.");

  private static final String DOMAIN_HISTORY_PREFIX = new String("nvDom.");

  /**
   * Static, so every command-line window in the client reads and adds to the same lists, and they
   * live on after a window closes.
   */
  private static IhsItemHistory commandHistory_ =
      new IhsItemHistory(MAX_COMMANDS, COMMAND_HISTORY_PREFIX);

  private static IhsItemHistory nvDomainHistory_ =
      new IhsItemHistory(MAX_DOMAINS, DOMAIN_HISTORY_PREFIX);

  // *************************************************************************
  // Private data.
  // *************************************************************************

  private IhsNetViewCmdLineDlg dialogObject_;

  /**
   * Null means the settings file has not been read yet; loadOperatorSettings reads it only while
   * this is null, and clearOperatorSettings resets it so the next instance reads it again.
   */
  private static IhsDemoProperties opSettings_ = null;

  // The following is the signoff observer.

  private static Observer signoffObserver_ = null;

  // *************************************************************************
  // Public methods.
  // *************************************************************************

  /**
   * Method IhsNetViewCmdLine
   *  
   */
  public IhsNetViewCmdLine() {
    super();

    boolean traceOn = IhsRAS.traceOn(1, 16);
    long traceToken = 0L;

    if (traceOn) {
      traceToken = IhsRAS.methodEntry(RASIhsNetViewCmdLine);
    }

    // The dialog is only constructed here; its components are not built until appCode calls
    // buildPanel.
    dialogObject_ = new IhsNetViewCmdLineDlg(this);

    // HandleSend is notified only when the dialog fires SEND_SELECTED, which it does after the
    // command and domain have passed its checks.
    dialogObject_.registerAsListener(new HandleSend());

    // Must run before appCode, because buildPanel fills the entry boxes from the histories this
    // loads.
    loadOperatorSettings();

    if (signoffObserver_ == null) {

      // saveProperties must run before clearHistory, because clearHistory empties both histories
      // and sets opSettings_ to null, which would leave nothing to save.
      signoffObserver_ = new Observer() {
        public final void update(Observable o, Object arg) {

          if (arg instanceof IhsShutdownUpdate) {

            saveProperties();

            clearHistory();

            signoffObserver_ = null;
          }
        }
      };

      IhsClient.getEUClient().addObserver(signoffObserver_);
    }

    if (traceOn) {
      IhsRAS.methodExit(RASIhsNetViewCmdLine, traceToken, commandHistory_.toString());
    }
  }

  /**
   * Method appCode
   *  
   * @return Returns an object
   */
  public Object appCode() {

    boolean traceOn = IhsRAS.traceOn(1, 2);
    long traceToken = 0L;

    if (traceOn) {
      traceToken = IhsRAS.methodEntry(RASrun, super.toString());
    }

    // Components are built on each call, then the frame is shown; the dialog itself is returned as
    // the application's result.
    dialogObject_.buildPanel();

    dialogObject_.show();

    if (traceOn) {
      IhsRAS.methodExit(RASrun, traceToken);
    }

    return dialogObject_;
  }

  /**
   * Method clearHistory
   * 
   * Clear all histories for this application. NOTE: this is a class (static) method
   */
  public static void clearHistory() {

    // Both lists are emptied in place, so any open dialog keeps the same history objects; dropping
    // the settings makes the next constructor read the file again.
    commandHistory_.clearHistory();

    nvDomainHistory_.clearHistory();

    clearOperatorSettings();
  }

  /**
   * Method clearOperatorSettings
   *  
   */
  private final static void clearOperatorSettings() {
    opSettings_ = null;
  }

  /**
   * Method close
   *  
   */
  public void close() {

    // Called by the dialog after it disposes itself, from Cancel or from send-and-close; it saves
    // the histories before appCodeComplete signals that the application is done.
    boolean traceOn = IhsRAS.traceOn(1, 4);
    long traceToken = 0L;

    if (traceOn) {
      traceToken = IhsRAS.methodEntry(RASclose);
    }

    // Save the command history.

    saveProperties();

    // Notify the client that it can continue.

    appCodeComplete();

    if (traceOn) {
      IhsRAS.methodExit(RASclose, traceToken);
    }
  }

  /**
   * Method getCommandHistoryCount
   *  
   * @return Returns an int
   */
  public final int getCommandHistoryCount() {
    // This is the history's capacity, not the number of stored commands, so it is 10 even when the
    // history is empty.
    return commandHistory_.getCapacity();
  }

  /**
   * Method getCommandHistoryObject
   *  
   * @return Returns an IhsItemHistory
   */
  public final IhsItemHistory getCommandHistoryObject() {
    return commandHistory_;
  }

  /**
   * Method getExitName
   *  
   * @return Returns an String
   */
  public final String getExitName() {
    // Exit that IhsJAACR_Requester.sendNoResponse drives for every command sent from this window.
    return "IHSXTHCE";
  }

  /**
   * Method getHelpKey
   *  
   * @return Returns an String
   */
  public final String getHelpKey() {
    return IhsCommandLineDlgHelp.NetView390CommandLineHelp;
  }

  /**
   * Method getNVDomainHistoryCount
   *  
   * @return Returns an int
   */
  public final int getNVDomainHistoryCount() {
    return nvDomainHistory_.getCapacity();
  }

  /**
   * Method getNVDomainHistoryObject
   *  
   * @return Returns an IhsItemHistory
   */
  public final IhsItemHistory getNVDomainHistoryObject() {
    return nvDomainHistory_;
  }

  /**
   * Method loadOperatorSettings
   *  
   */
  private final void loadOperatorSettings() {

    if (opSettings_ == null) {

      // String.valueOf turns a null user name into the text "null" rather than throwing.
      StringBuffer fileName = new StringBuffer(String.valueOf(IhsClient.getEUClient().getUserName()))
          .append(PROP_SUFFIX).append(PROP_EXTENSION);

      opSettings_ = new IhsDemoProperties(fileName.toString());

      // Any exception is swallowed while opSettings_ stays set, so later instances keep whatever
      // items were loaded and do not try to read the file again until the settings are cleared.
      try {
        opSettings_.load();

        commandHistory_.loadHistory(opSettings_);

        nvDomainHistory_.loadHistory(opSettings_);
      } catch (Exception ex) {
      }
    }
  }

  /**
   * Method saveProperties
   *  
   */
  public final void saveProperties() {

    // Both histories are written into the same settings object, then the whole file is saved under
    // PROP_HEADER; a save failure is only logged, so close and shutdown still go on.
    commandHistory_.saveHistory(opSettings_);

    nvDomainHistory_.saveHistory(opSettings_);

    try {
      opSettings_.save(PROP_HEADER);
    } catch (Exception ex) {

      // Note the failure in RAS.

      IhsRAS.error(RASsaveProperties, IhsMessageBox.getMessageForEx(ex, RASsaveProperties));
    }
  }

  /**
   * An inner class so it can reach the enclosing instance's dialog and its inherited
   * getCmdParameters.
   */
  class HandleSend implements ActionListener {
    /**
     * Method actionPerformed
     *  
     * @param actionEvent
     */
    public void actionPerformed(ActionEvent actionEvent) {

      boolean traceOn = IhsRAS.traceOn(1, 2);
      long traceToken = 0L;

      if (traceOn) {
        traceToken = IhsRAS.methodEntry(CLASS_NAME + ":actionPerformed()");
      }

      // Get the action command.

      actionEvent.getActionCommand();

      // Get the command to accept from the command line.

      String command = dialogObject_.getCommand();

      // get the NetView domain id.

      String nvDomain = dialogObject_.getNVDomain();

      // The command becomes the top-level "command" value, while the domain goes into the command
      // info under "nv390Domain".
      IhsCmdParameters parms = getCmdParameters();

      IhsCmdParametersUtil.setStringValue(parms, "command", command);

      IhsCmdParametersUtil.setStringValueInCmdInfo(parms, "nv390Domain", nvDomain);

      ResponseHandler handler = new ResponseHandler(IhsNetViewCmdLine.this);

      // The request is not awaited: this handler's generateLocalResponse posts the local entries,
      // and handleResponse ignores any reply.
      IhsJAACR_Requester.sendNoResponse(getExitName(), parms, handler);

      if (traceOn) {
        IhsRAS.methodExit(CLASS_NAME + ":actionPerformed()", traceToken);
      }
    }
  }

  /**
   * A static nested class, so it keeps an explicit reference to the command line, used only to
   * parent the error box in handleException.
   */
  static class ResponseHandler extends IhsJAACR_AResponse {

    private final IhsNetViewCmdLine commandLine;

    ResponseHandler(IhsNetViewCmdLine commandLine) {
      super();
      this.commandLine = commandLine;
    }

    /**
     * Method generateLocalResponse
     *  
     * @param parameters The command parameters
     */
    public IhsCmdParameters generateLocalResponse(IhsCmdParameters parameters) {

      // Generate the info responses.

      // correlator
      int clientCorrelator = IhsCommandResponse.getClientCorrelator();

      // response list
      IhsCommandResponseList crl = new IhsCommandResponseList();

      // The EU handle
      IhsClient euHandle = IhsClient.getEUClient();

      // The base info.
      IhsBaseInfo baseInfo = IhsCmdParametersUtil.getBaseInfo(parameters);

      // All three entries share one client correlator and go to the area as a single list; the
      // menu text, command and exit name are read from the base info of the parameters that were
      // passed in.
      crl.add(new IhsCommand(clientCorrelator, new IhsDate(), euHandle.getUserName(),
          "Command '" + baseInfo.getString("menuText") + "' is scheduled to be run.\n" + "  "
              + "Command string: " + baseInfo.getString("command"), false));
      crl.add(new IhsResponse(clientCorrelator, new IhsDate(), euHandle.getUserName(),
          "Driving command exit " + baseInfo.getString("exitName"), false));
      crl.add(new IhsResponse(clientCorrelator, new IhsDate(), euHandle.getUserName(),
          "Response(s) are not available...", true));

      // Add the commands to the command/response area.
      IhsCommandResponseArea.getCommandResponseArea().add(crl);

      // The parameters are handed back unchanged.
      return parameters;
    }

    /**
     * Method handleException
     *  
     * @param exception The exception
     */
    public void handleException(Exception exception) {

      // Send failures are shown in a message box over the dialog, tagged with the send handler's
      // trace name.
      IhsMessageBox.exOkMessage(commandLine.dialogObject_, exception, CLASS_NAME
          + ":actionPerformed()", true);
    }

    /**
     * Method handleResponse
     *  
     * @param parameters The command parameters
     */
    public void handleResponse(IhsCmdParameters parameters) {

      // We don't handle synchronous responses.
    }
  }
}
