package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsSettings;
import com.syrerio.ihs.client.IhsSettingsUpdate;
import com.syrerio.ihs.client.commondefs.IhsSessionLostUpdate;
import com.syrerio.ihs.client.commondefs.IhsSessionReconnectedUpdate;
import com.syrerio.ihs.client.plugin.IhsLogPlugIn;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.tinterface.IhsTopologySettingsUpdate;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.reuse.gui.IhsEventQ;
import com.syrerio.ihs.reuse.gui.IhsITearable;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Font;
import java.awt.Panel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * Singleton panel holding the command/response log shown in the view frames. Commands, responses
 * and messages are kept in a console table and displayed in a text container; older entries are
 * written to a log file and removed from the display as the buffer fills.
 */
public class IhsCommandResponseArea extends Panel implements IhsITearable, IhsICommandResponseThreadUser, Observer {

  private static final String COPYRIGHT = "Licensed Materials-Property Example Systems\n"
                                          + "5697-GEM\n" + "(c)Example Systems 1997,2001\n"
                                          + "All rights reserved";
  /** class name */
  private static final String CLASS_NAME = "IhsCommandResponseArea";
  // RAS trace support
  private static final String RASgetCommandResponseArea = CLASS_NAME + ":getCommandResponseArea";
  private static final String RAScon = CLASS_NAME + ":" + CLASS_NAME;
  private static final String RASinitCommandResponseArea1 = CLASS_NAME
                                                            + ":initCommandResponseArea(area)";
  private static final String RASinitCommandResponseArea2 = CLASS_NAME
                                                            + ":initCommandResponseArea(area,data)";
  private static final String RASreturnToFrame = CLASS_NAME + ":returnToFrame(boolean)";
  private static final String RASsetTearAway = CLASS_NAME + ":setTearAway(fTearAway)";
  private static final String RASisTearAway = CLASS_NAME + ":isTearAway()";
  private static final String RASadd1 = CLASS_NAME + ":add(item)";
  private static final String RASadd2 = CLASS_NAME + ":add(list)";
  private static final String RASaddOne = CLASS_NAME + ":addOne";
  private static final String RASshowCommandResponseArea = CLASS_NAME + ":showCommandResponseArea";
  private static final String RASsave1 = CLASS_NAME + ":save1(beginIndex,endIndex)";
  private static final String RASsave2 = CLASS_NAME + ":save2()";
  private static final String RASwfComp = CLASS_NAME + ":writeFileCompleted";
  private static final String RASdfComp = CLASS_NAME + ":deleteFileCompleted";
  private static final String RASupdate = CLASS_NAME + ":update(observable, arg)";
  private static final String RASfilter = CLASS_NAME + ":filter()";
  private static final String RASsaveToLog = CLASS_NAME
                                             + ":saveToLog(aNewCommandResponse,bPUrgeAll)";
  private static final String RAScopyAction = CLASS_NAME + ":copyAction()";
  private static final String RASexecuteAction = CLASS_NAME + ":executeAction()";
  private static final String RASsaveAction = CLASS_NAME + ":saveAction()";
  private static final String RASclearAction = CLASS_NAME + ":clearAction()";
  private static final String RASclearCompleteAction = CLASS_NAME + ":clearCompleteAction";
  private static final String RAStoggleLogAutoScroll = CLASS_NAME + ":toggleLogAutoScroll()";
  private static final String RASsaveAndClearAction = CLASS_NAME + ":saveAndClearAction()";
  private static final String RASsortAction = CLASS_NAME + ":sortAction(bAscending)";
  private static final String RASreverseSort = CLASS_NAME + ":reverseSort(bAscending)";
  private static final String RASclose = CLASS_NAME + ":close";
  private static final String RASsur = CLASS_NAME + ":saveUncorrelatedResponse";
  private static final String RASmur = CLASS_NAME + ":matchUncorrelatedResponses";
  /* maintain references to the window and to each panel */
  private IhsViewArea viewArea_ = null;
  private IhsCommandResponseContainer textContainer_ = null;
  /** file manipulator */
  private IhsCommandResponseThread requestThread_ = null;
  /** command/response lines */
  private IhsCommandResponseTbl consoleTbl_ = new IhsCommandResponseTbl();
  /** commands suppressed by the plug-in, waiting for their responses */
  private IhsCommandResponseTbl suppressedCmds_ = new IhsCommandResponseTbl();
  /** dialog only */
  private boolean fTearAway_ = false;
  private IhsTopologySettings topoSettings_;
  private IhsSettings clientSettings_;
  private IhsUnknownResponseTbl uncorrelatedResponses_ = new IhsUnknownResponseTbl();
  /** cleans up abandoned responses */
  private IhsResponseCleanupThread cleanupThread_ = null;
  /** file name under which the log will be saved */
  private String filename_ = null;
  /** ascending or descending time order? */
  private boolean bSortAscending_ = true;
  /** should we scroll when complete responses load? */
  private boolean logAutoScroll_ = true;
  private static final String LOGFILE_EXTENSION = ".log";
  private static final String LOGFILE_SUFFIX = "log";
  private static final String LOGFILE_TYPE = "logfiles";
  /**
   * This counts the new log as well, so at most four older ones are kept.
   */
  private static final int MAX_LOGFILES = 5;
  /**
   * host settings info
   */
  /** buffer size */
  private int maxBuffer_;
  /** number of minutes to hold completed command/response combinations */
  private int minHrs_;
  private int minMin_;
  /** command stay in suppressedCommands list */
  private int minCmdHrs_;
  private int minCmdMin_;
  /**
   * parameters for display
   */
  private int isCmdShow_ = 0;
  private int isIncomingRespShow_ = 0;
  private int isCompletedRespShow_ = 0;
  private static final int MINUTES_PER_HOUR = 60;
  /**
   * values used by the dummy test entries
   */
  private int dummyMsgNum_ = 0;
  private int dummyCorrelator_ = 100;
  /** space between items */
  private static final int VGAP = 1;
  /**
   * This starts true and is switched by session lost and reconnected updates.
   */
  private boolean bServerUp_ = true;
  /** actual construction only happens within allocateSingleton() */
  private static volatile IhsCommandResponseArea cmdRspArea_ = null;

  /**
   * Construct the window.
   */
  private IhsCommandResponseArea() {
    // All the Integer.parseInt calls below throw NumberFormatException if a setting is missing or
    // not numeric, and the singleton is then not created.
    requestThread_ = new IhsCommandResponseThread();
    setLayout(new BorderLayout());
    this.textContainer_ = new IhsCommandResponseContainer(this);
    add(textContainer_, BorderLayout.CENTER);
    // optain dynamic user settings
    IhsClient euClient = IhsClient.getEUClient();
    euClient.addObserver(this);
    this.clientSettings_ = euClient.getSettings();
    this.maxBuffer_ = Integer.parseInt(clientSettings_.getProperty("C12"));
    this.minHrs_ = Integer.parseInt(clientSettings_.getProperty("C13"));
    this.minMin_ = Integer.parseInt(clientSettings_.getProperty("C14"));
    // The hold times are given as separate hour and minute settings and are applied class-wide,
    // not just to this instance.
    IhsCommandResponse.setMinutesToHold(minHrs_, minMin_);
    this.minCmdHrs_ = Integer.parseInt(clientSettings_.getProperty("C15"));
    this.minCmdMin_ = Integer.parseInt(clientSettings_.getProperty("C16"));
    IhsCommand.setIncompleteMinutesToHold(minCmdHrs_, minCmdMin_);
    this.isCmdShow_ = Integer.parseInt(clientSettings_.getProperty("C31"));
    this.isIncomingRespShow_ = Integer.parseInt(clientSettings_.getProperty("C32"));
    this.isCompletedRespShow_ = Integer
        .parseInt(clientSettings_.getProperty("C33"));
    String commandColorString = clientSettings_.getProperty("C23");
    // Each color setting holds an integer RGB value passed to java.awt.Color.
    IhsCommandText.setColor(new Color(Integer.parseInt(commandColorString)));
    String incomingResponseColorString = clientSettings_.getProperty("C24");
    IhsResponseText.setIncomingColor(new Color(Integer.parseInt(incomingResponseColorString)));
    String completeResponseColorString = clientSettings_.getProperty("C25");
    IhsResponseText.setCompleteColor(new Color(Integer.parseInt(completeResponseColorString)));
    String messageColorString = clientSettings_.getProperty("C26");
    IhsMessageText.setColor(new Color(Integer.parseInt(messageColorString)));
    // The instance observes both settings objects. update handles font, buffer, hold-time, color
    // and display changes, and the client also reports session loss and reconnection.
    clientSettings_.addObserver(this);
    // now set up the fonts
    topoSettings_ = IhsTopologyInterface.getTopologyInterface().getTopologySettings();
    Font mainFont = (Font) topoSettings_.getPropertyObject("T135");
    textContainer_.setFont(mainFont);
    topoSettings_.addObserver(this);
    // Start a CleanupThread to clean up any abandoned responses
    cleanupThread_ = new IhsResponseCleanupThread(this);
    cleanupThread_.start();
    if (IhsRAS.traceOn(1024, 16)) {
      IhsRAS.methodEntryExit(RAScon, toString());
    }
  }

  /**
   * Add a command/response entry to the table.
   * 
   * @param item
   *            the command or response to add
   *            <p>
   */
  public final int add(IhsCommandResponse item) {
    boolean tron = IhsRAS.traceOn(1024, 2);
    long traceID = (tron) ? IhsRAS.methodEntry(RASadd1, IhsRAS.toString(item)) : 0;
    IhsCommandResponseList list = new IhsCommandResponseList();
    list.add(item);
    int row = add(list);
    if (tron) {
      IhsRAS.methodExit(RASadd1, traceID, IhsRAS.toString(row));
    }
    return row;
  }

  /**
   * Add a list of command/response entries to the table.
   * 
   * @param list
   *            the list of commands or responses to add
   *            <p>
   */
  public final int add(IhsCommandResponseList list) {
    boolean tron = IhsRAS.traceOn(1024, 2);
    long traceID = (tron) ? IhsRAS.methodEntry(RASadd2, IhsRAS.toString(list)) : 0;
    int row = -1;
    int lastRow = -1;
    IhsCommandResponse item = null;
    if (list.size() > 0) {
      // guarantee no table changes happen as the items are added
      synchronized (this.getTreeLock()) {
        if (textContainer_ != null) {
          textContainer_.setEnabled(false);
        }
        // The container is disabled and queued mouse and key events are given up to 200 ms to
        // finish. This way no user action runs against the table while the rows change.
        IhsEventQ.delayIfQueuedMouseKeyEvents(200); // yield for events in the queue to be completed
        if (textContainer_ != null) {
          textContainer_.beginOperations();
        }
        // put it in the log, then display that view of the log in the console table
        IhsCommandResponse curItem = null;
        Enumeration elements = list.elements();
        while (elements.hasMoreElements()) {
          curItem = (IhsCommandResponse) elements.nextElement();
          row = addOne(curItem);
          // When any display option is set, the log window is shown once for every item in the
          // list, including items that end up not displayed.
          if (isCmdShow_ != 0 || isIncomingRespShow_ != 0 || isCompletedRespShow_ != 0) {
            showCommandResponseArea(curItem);
          }
          if (row != -1) {
            lastRow = row;
            item = curItem;
          }
        }
        // Refreshing and scrolling happen only if at least one item was displayed and the log is
        // visible, either attached or torn away. lastRow is the row of the last displayed item.
        if (item != null && isCmdRspDisplayed()) {
          textContainer_.refresh();
          if (getLogAutoScroll()) {
            textContainer_.expose(lastRow);
            textContainer_.paintNow();
          }
        }
        if (textContainer_ != null) {
          textContainer_.endOperations();
        }
        if (textContainer_ != null) {
          textContainer_.setEnabled(true);
        }
      }
    }
    if (tron) {
      IhsRAS.methodExit(RASadd2, traceID, IhsRAS.toString(lastRow), IhsRAS.toString(item));
    }
    // This is -1 for an empty list or when no item was displayed.
    return lastRow;
  }

  /**
   * Add a dummy command action
   */
  public void addDummyCmdAction() {
    add(new IhsCommand(dummyCorrelator_, new IhsDate(), "John Doe",
        "Here is a new command line1\nHere is a new command line2", false));
  }

  /**
   * adds a dummy last response
   */
  public void addDummyLastRspAction() {
    add(new IhsResponse(dummyCorrelator_, new IhsDate(), "John Doe", "Here is the last response",
        true));
    // The correlator advances only after the last dummy response, so the dummy command and
    // responses added before it share one correlator.
    dummyCorrelator_++;
  }

  /**
   * adds a dummy message to the log. Used for testing.
   */
  public void addDummyMsgAction() {
    add(new IhsMessage(0, new IhsDate(), "John Doe", "Message " + dummyMsgNum_++
                                                     + ": This is a long message text because "
                                                     + "we're trying to test how long messages "
                                                     + "will be displayed in the message console."));
  }

  /**
   * Add a dummy response action
   */
  public void addDummyRspAction() {
    add(new IhsResponse(dummyCorrelator_, new IhsDate(), "John Doe", "Here is a fake response",
        false));
  }

  /**
   * Adds one command, response or message into the log.
   * 
   * @param item
   *            the command or response to add
   * @return the index into the table of the item added, or -1 if it is not displayed
   *         <p>
   *         <ul>
   *           <li>Commands suppressed by the plugin go onto a suppression list awaiting their
   *           responses</li>
   *           <li>Responses to suppressed commands are not displayed; the last one clears the
   *           command from the list</li>
   *           <li>Responses without a known command are kept until their command arrives</li>
   *         </ul>
   */
  private final int addOne(IhsCommandResponse item) {
    boolean tron = IhsRAS.traceOn(1024, 2);
    long traceID = (tron) ? IhsRAS.methodEntry(RASaddOne, IhsRAS.toString(item)) : 0;
    int row = 0;
    int delta = 0;
    boolean fDisplay = true;
    IhsCommand cmd = null;
    IhsCommand orgCmd = null;
    IhsResponse rsp = null;
    IhsMessage msg = null;
    // switch on command, response and message. No default processing.
    switch (item.getType()) {
      case 0: // command
        cmd = (IhsCommand) item;
        // log all items
        IhsLogPlugIn.getSingleton().processNewCommand(cmd);
        // filter out log items onto a separate list
        if (cmd.getPlugInSuppressed()) {
          // Check whether response has already arrived
          IhsUnknownResponseItem unkResponse = uncorrelatedResponses_.findItem(cmd
              .getCorrelator());
          // A complete response can arrive before its suppressed command. In that case the stored
          // responses are dropped and the command is never listed. Otherwise the command waits on
          // the suppressed list for its last response.
          if (unkResponse != null && unkResponse.isComplete()) {
            // process all the responses
            uncorrelatedResponses_.remove(unkResponse);
          } else {
            // Create an entry for the command
            suppressedCmds_.add(cmd);
          }
          // and indicate that we no longer wish to display this item
          fDisplay = false;
        }
        break;
      case 1: // response
        // Suppressed commands are checked before the console table. A response is therefore
        // matched to the console only if its command was not suppressed.
        rsp = (IhsResponse) item;
        // never displayed at this point, should we aways log these?
        if ((orgCmd = suppressedCmds_.getMatchingCommand(rsp.getCorrelator())) != null) {
          // if this is the last response, remove the command and attendant responses from list
          if (rsp.isComplete()) {
            purgeSuppressedCommand(orgCmd);
          }
          fDisplay = false;
        } else if ((cmd = consoleTbl_.getMatchingCommand(rsp.getCorrelator())) != null) {
          IhsLogPlugIn.getSingleton().processNewResponse(cmd, rsp);
          if (rsp.isComplete()) {
            // Complete command and all of its responses
            cmd.setComplete(true);
            // A complete response marks every response already shown for the command. This relies
            // on those responses being the rows right after the command: a command at row 4 with 3
            // responses marks rows 5, 6 and 7. The new response itself is marked further down,
            // once it has been added.
            row = consoleTbl_.getRowNum(cmd) + 1;
            delta = cmd.getNumResponses();
            while (delta > 0) {
              ((IhsResponse) consoleTbl_.getCommandResponseAt(row)).setComplete(true);
              textContainer_.setRowComplete(row++);
              delta--;
            }
          }
          fDisplay = !rsp.getPlugInSuppressed();
        } else {
          // Save off this response until its command shows up
          fDisplay = false;
          // A response with no known command is held until a command with the same correlator is
          // added. See matchUncorrelatedResponses.
          saveUncorrelatedResponse(rsp);
        }
        break;
      case 2: // message
        msg = (IhsMessage) item;
        // log all items
        IhsLogPlugIn.getSingleton().processNewMessage(msg);
        // do not display if suppressed
        fDisplay = !msg.getPlugInSuppressed();
        break;
    }
    // dump the item to the correct destinations
    if (fDisplay) {
      // save displayed items to disk
      saveToLog(item, false);
      // display on console
      if (consoleTbl_ != null) {
        row = consoleTbl_.add(item);
      }
      if (textContainer_ != null) {
        textContainer_.addText(item, row);
      }
      if (item.getType() == 1 && ((IhsResponse) item).isComplete()
          && textContainer_ != null) {
        // Process Complete response adding
        textContainer_.setRowComplete(row);
      } else if (item.getType() == 0) {
        // Process uncorrelated responses here
        int rowMatch = matchUncorrelatedResponses(item.getCorrelator());
        // The waiting responses were appended after the command, so the row reported to the caller
        // moves to that batch. Autoscroll then shows them.
        if (rowMatch > -1) {
          row = rowMatch; // Set the returned row to be the first uncorrelated response row so
          // auroscroll works correctly
        }
      }
    } else {
      row = -1;
    }
    if (tron) {
      IhsRAS.methodExit(RASaddOne, traceID, IhsRAS.toString(item), IhsRAS.toString(row));
    }
    return row;
  }

  /**
   * Create the singleton console window.
   */
  private static synchronized void allocateSingleton() {
    // The second null check inside the synchronized method ensures only one instance is built when
    // two threads race past the unsynchronized check in getCommandResponseArea.
    if (cmdRspArea_ == null) {
      cmdRspArea_ = new IhsCommandResponseArea();
    }
  }

  /**
   * Clears the table entirely. The log file is not altered.
   */
  public void clearAction() {
    boolean tron = IhsRAS.traceOn(1024, 2);
    long traceID = 0;
    traceID = (tron) ? IhsRAS.methodEntry(RASclearAction) : 0;
    // don't let table changes happen as the contents are removed
    synchronized (this.getTreeLock()) {
      // reset the internal data holder
      consoleTbl_ = new IhsCommandResponseTbl();
      // tell the proxy vector to drop all it's data
      textContainer_.clearListData();
      // refresh ensures that the UI is updated with new row size
      validate();
    }
    if (tron) {
      IhsRAS.methodExit(RASclearAction, traceID);
    }
  }

  /**
   * Clears the table completely, and adds back all uncompleted commands, if any.
   */
  public void clearCompleteAction() {
    // get the current log data
    boolean tron = IhsRAS.traceOn(1024, 2);
    long traceID = (tron) ? IhsRAS.methodEntry(RASclearCompleteAction) : 0;
    synchronized (this.getTreeLock()) {
      // clearAction swaps in a new table, so the old one is kept here to find the incomplete
      // commands.
      IhsCommandResponseTbl oldConsole = consoleTbl_;
      clearAction();
      // now just put back the uncompleted commands
      Enumeration commands = oldConsole.elements();
      IhsCommandResponse cmd = null;
      while (commands.hasMoreElements()) {
        cmd = (IhsCommandResponse) commands.nextElement();
        if (cmd.getType() == 0) {
          if (!cmd.isComplete()) {
            // Each incomplete command goes back in through add, as a new command with no responses
            // counted, since its responses are not re-added. It passes through the plug-in, the
            // buffer purge and the display rules again.
            add(new IhsCommand(cmd.getCorrelator(), cmd.getDate(), cmd.getOperator(), cmd.getText(), false));
          }
        }
      }
      // make sure all the table elements are visible
      textContainer_.refresh();
    }
    if (tron) {
      IhsRAS.methodExit(RASclearCompleteAction, traceID);
    }
  }

  /**
   * Make sure that the window and threads are closed
   */
  public void close() {
    boolean tron = IhsRAS.traceOn(1024, 2);
    long traceID = (tron) ? IhsRAS.methodEntry(RASclose, toString()) : 0;
    /*
     * Stop updates to the table
     */
    IhsClient.getEUClient().deleteObserver(this);
    clientSettings_.deleteObserver(this);
    topoSettings_.deleteObserver(this);
    /*
     * Empty the table
     */
    textContainer_.clearListData();
    // Both threads are destroyed before their references are dropped. A save or delete still
    // queued may then not complete.
    cleanupThread_.destroy();
    requestThread_.destroy();
    /*
     * Now remove Ihs references and revert to default state
     */
    textContainer_.close();
    consoleTbl_.close();
    suppressedCmds_.close();
    cleanupThread_ = null;
    requestThread_ = null;
    filename_ = null;
    viewArea_ = null;
    textContainer_ = null;
    consoleTbl_ = null;
    suppressedCmds_ = null;
    uncorrelatedResponses_ = null;
    topoSettings_ = null;
    clientSettings_ = null;
    // Clearing the static reference means the next getCommandResponseArea call builds a new
    // instance. This one must not be used after close.
    cmdRspArea_ = null;
    removeAll();
    if (tron) {
      IhsRAS.methodExit(RASclose, traceID);
    }
  } // close

  public void copyAction() {
    boolean tron = IhsRAS.traceOn(1024, 2);
    long traceID = 0;
    traceID = (tron) ? IhsRAS.methodEntry(RAScopyAction) : 0;
    if (tron) {
      IhsRAS.methodExit(RAScopyAction, traceID);
    }
  }

  /**
   * Notification that the delete file operation has completed.
   */
  public void deleteFileCompleted(Object result, Object parameter) {
    if (result instanceof Exception) {
      Exception ex = (Exception) result;
      IhsMessageBox.exOkMessage(ex, RASdfComp, true);
    }
  }

  public void executeAction() {
    boolean tron = IhsRAS.traceOn(1024, 2);
    long traceID = 0;
    traceID = (tron) ? IhsRAS.methodEntry(RASexecuteAction) : 0;
    if (tron) {
      IhsRAS.methodExit(RASexecuteAction, traceID);
    }
  }

  /**
   * Re-filters the command/response table.
   */
  private void filter() {
    boolean tron = IhsRAS.traceOn(1024, 2);
    long traceID = 0;
    traceID = (tron) ? IhsRAS.methodEntry(RASfilter) : 0;
    // get on separate thread so that we don't block operations on the posting thread
    IhsCommandResponseUpdateThread updateThread = new IhsCommandResponseUpdateThread(this, 1);
    updateThread.start();
    if (tron) {
      IhsRAS.methodExit(RASfilter, traceID);
    }
  }

  /**
   * Accessor for the container that displays the log rows.
   * 
   * @return IhsCommandResponseContainer the textContainer
   */
  public IhsCommandResponseContainer getCommandContainer() {
    return textContainer_;
  }

  /**
   * Returns the single instance of this class. The allocation occurs lazily when this method is
   * first called.
   */
  public static IhsCommandResponseArea getCommandResponseArea() {
    IhsCommandResponseArea area = cmdRspArea_;
    if (area == null) {
      IhsCommandResponseArea.allocateSingleton();
      area = cmdRspArea_;
    }
    return area;
  }

  /**
   * Accessor to fetch the logged objects managed by this object.
   * 
   * @return the logged commands, responses and messages
   */
  public IhsCommandResponseTbl getConsoleTbl() {
    return consoleTbl_;
  }

  private String getFilename() {
    // The old logs are pruned on every call, even when the file name is already cached.
    this.limitUserLogfiles();
    // The name is built once and reused by every later save until close clears it. It is the user
    // name followed by LOGFILE_SUFFIX, a dash, the date, a dash, the time and LOGFILE_EXTENSION.
    if (filename_ == null) {
      StringBuffer targetFile = new StringBuffer(IhsClient.getEUClient().getUserName());
      // append the date and time to avoid filename collisions
      IhsDate date = new IhsDate();
      targetFile.append(LOGFILE_SUFFIX);
      targetFile.append("-" + date.getYearString() + date.getMonthString() + date.getDayString()
                        + "-" + date.getHoursString() + date.getMinutesString()
                        + date.getSecondsString());
      // just to make sure it's never missing
      targetFile.append(LOGFILE_EXTENSION);
      filename_ = new String(targetFile);
    }
    return filename_;
  }

  /**
   * Accessor for the current autoscroll state
   * 
   * @return a boolean indicating whether the log will scroll its contents to the most recent
   */
  public final boolean getLogAutoScroll() {
    return logAutoScroll_;
  }

  /**
   * Accessor to fetch a serialized form of the current log contents
   * 
   * @return an object informing the caller that it is meant to be serialized
   */
  public IhsCommandResponseSerialize getSerializableData() {
    return new IhsCommandResponseSerialize(consoleTbl_);
  }

  final IhsCommandResponseTbl getSuppressedCommandTable() {
    return suppressedCmds_;
  }

  final IhsUnknownResponseTbl getUncorrelatedResponseTable() {
    return uncorrelatedResponses_;
  }

  /**
   * Indicates if the console has been initialized, since it is constructed lazily.
   */
  public static boolean hasBeenCreated() {
    return (cmdRspArea_ != null);
  }

  /**
   * Attach this console to its view area.
   */
  public void initCommandResponseArea(IhsViewArea area) {
    boolean tron = IhsRAS.traceOn(1024, 2);
    long traceID = (tron) ? IhsRAS.methodEntry(RASinitCommandResponseArea1, IhsRAS.toString(area))
        : 0;
    // make sure no other view happens while we're building the table
    synchronized (this.getTreeLock()) {
      this.viewArea_ = area;
    }
    if (tron) {
      IhsRAS.methodExit(RASinitCommandResponseArea1, traceID);
    }
  }

  /**
   * Attach this console to its view area and fill it with some serialized data.
   */
  public void initCommandResponseArea(IhsViewArea area, IhsCommandResponseSerialize serializedData) {
    boolean tron = IhsRAS.traceOn(1024, 2);
    long traceID = (tron) ? IhsRAS.methodEntry(RASinitCommandResponseArea2,
        IhsRAS.toString(area), IhsRAS.toString(serializedData)) : 0;
    // make sure no other view happes while we're building the table
    synchronized (this.getTreeLock()) {
      this.viewArea_ = area;
      // The serialized table replaces the current one. Its rows go straight into the display in
      // table order, without the plug-in, the buffer limit or the log file.
      this.consoleTbl_ = serializedData.getConsoleTable();
      // put the data into the display
      IhsCommandResponse nextCommandResponse = null;
      Enumeration commands = consoleTbl_.elements();
      int row = 0;
      while (commands.hasMoreElements()) {
        nextCommandResponse = (IhsCommandResponse) commands.nextElement();
        textContainer_.addText(nextCommandResponse, row);
        if (nextCommandResponse.getType() == 1) {
          // if this is a response
          if (((IhsResponse) nextCommandResponse).isComplete()) {
            // mark the completed response
            textContainer_.setRowComplete(row);
          }
        }
        row++;
      }
      textContainer_.refresh();
    }
    if (tron) {
      IhsRAS.methodExit(RASinitCommandResponseArea2, traceID);
    }
  }

  /**
   * Is the response and command area shown, either inside the frame or torn away?
   */
  private boolean isCmdRspDisplayed() {
    boolean result = false;
    // This stays false until initCommandResponseArea has attached a view area.
    if (viewArea_ != null) {
      IhsViewFrame viewFrame = viewArea_.getViewFrame();
      if (viewFrame != null) {
        result = viewFrame.isCmdRspDisplayed() || viewFrame.isCmdRspTearAway();
      }
    }
    return result;
  }

  /**
   * Check to see if the response stream is tearable (dialog only)
   */
  public final boolean isTearAway() {
    return fTearAway_;
  }

  /**
   * Delete the oldest logs of this user so that, together with the new log, no more than five
   * remain.
   */
  private void limitUserLogfiles() {
    try {
      String logNamePrefix = (IhsClient.getEUClient().getUserName()).toLowerCase()
                             + LOGFILE_SUFFIX;
      IhsTopologyInterface topoIf = IhsTopologyInterface.getTopologyInterface();
      String[] allFiles = topoIf.listFile(logNamePrefix, LOGFILE_TYPE);
      // did we retrieve the filename for this user?
      Vector userFiles = new Vector();
      if (allFiles != null) {
        // load all matching filenames into a Vector
        for (int i = 0; i < allFiles.length; i++) {
          String filename = allFiles[i];
          // Only files with both this user's prefix and the log extension are counted. Other files
          // returned by the listing are left alone.
          if (filename.startsWith(logNamePrefix) && filename.endsWith(LOGFILE_EXTENSION)) {
            userFiles.addElement(filename);
          }
        }
        // delete all but the most recent
        int targetLogfile = 0;
        int curLogfiles = userFiles.size();
        // This deletes until fewer than MAX_LOGFILES matching files remain, which leaves room for
        // the new log. With 7 matching files, 3 are deleted and 4 remain. The files deleted are
        // the first ones in the order listFile returns them.
        while (curLogfiles >= MAX_LOGFILES) {
          // The deletes are queued on the request thread. Failures are reported later through
          // deleteFileCompleted, not in this method.
          requestThread_.deleteFile((String) userFiles.elementAt(targetLogfile++), this, null);
          curLogfiles--;
        } // end while
      } // end if allFiles!=null
    } catch (Exception e) {
      // doesn't really matter at this point why the delete failed
    }
  }

  /**
   * Adds the responses that arrived before their command, once that command shows up.
   * 
   * @param correlator
   *            the correlator of the command
   * @return the row number of the last response in the batch added, or -1 if none were waiting
   */
  private final int matchUncorrelatedResponses(int correlator) {
    IhsUnknownResponseItem responses = uncorrelatedResponses_.findItem(correlator);
    int rc = -1;
    if (responses != null) {
      uncorrelatedResponses_.remove(responses);
      // This re-enters add(list) and addOne while the tree lock is already held, which works
      // because Java monitors are reentrant. Each stored response now finds its command in the
      // console table.
      rc = add(responses.getResponses());
    }
    if (IhsRAS.traceOn(1024, 4)) {
      IhsRAS.methodEntryExit(RASmur, IhsRAS.toString(correlator), IhsRAS.toString(responses),
          IhsRAS.toString(rc), toString());
    }
    return rc;
  }

  final void purgeSuppressedCommand(IhsCommand cmd) {
    // The last response of a suppressed command removes both the command and any responses still
    // held under its correlator.
    suppressedCmds_.remove(cmd);
    // And all it's uncorrelated responses
    uncorrelatedResponses_.remove(cmd.getCorrelator());
  }

  /**
   * put the dialog log back into the frame
   * 
   * @param fCenter
   *            passed to the view frame as the command/response displayed state
   */
  public void returnToFrame(boolean fCenter) {
    boolean tron = IhsRAS.traceOn(1024, 2);
    long traceID = 0;
    traceID = (tron) ? IhsRAS.methodEntry(RASreturnToFrame, IhsRAS.toString(fCenter)) : 0;
    if (fTearAway_) {
      // This runs only while torn away, and it needs initCommandResponseArea to have set
      // viewArea_.
      viewArea_.getViewFrame().setCmdRspDisplayed(fCenter);
      // reattach command/response view
      viewArea_.popInCmdRsp();
    }
    if (tron) {
      IhsRAS.methodExit(RASreturnToFrame, traceID);
    }
  }

  /**
   * Redisplays the elements of the table in the current sort order.
   */
  public void reverseSort() {
    // get the current log data
    boolean tron = IhsRAS.traceOn(1024, 2);
    long traceID = (tron) ? IhsRAS.methodEntry(RASreverseSort) : 0;
    synchronized (this.getTreeLock()) {
      IhsCommandResponseTbl oldConsole = consoleTbl_;
      clearAction();
      // now put the items back in the display
      Enumeration commands = oldConsole.elements();
      int row = -1; // for the response
      int delta = 0; // the current number of responses for this item
      int offset = 0; // for the response row
      IhsCommandResponse cmd = null;
      while (commands.hasMoreElements()) {
        cmd = (IhsCommandResponse) commands.nextElement();
        if (cmd.getType() == 1) {
          // Each response goes at offset + delta, directly after its command and the responses
          // already placed. delta is counted before the insert, so the first response lands one
          // row below the command.
          delta++; // increment the counter after we correct the row for this response
          // add the response after this command initially, then based on sorting order
          textContainer_.addText(cmd, offset + delta);
          row++;
        } else {
          // IF SORTASCENDING then we want cmds/responses in ascending row
          // if SORTDESCENDGING then we want the responses for a command to fall in the row list
          // above
          if (bSortAscending_) {
            row++;
          } else {
            // In descending order each command or message is inserted at row 0, pushing the
            // earlier blocks down, while its responses still follow it. For A, a1, a2, B, b1 this
            // gives B, b1, A, a1, a2. Ascending gives the table order.
            row = 0;
          }
          textContainer_.addText(cmd, row);
          if (cmd.getType() == 0) {
            // following responses belong to this command
            delta = 0;
            offset = row;
          }
        }
      }
      textContainer_.refresh();
    }
    if (tron) {
      IhsRAS.methodExit(RASreverseSort, traceID);
    }
  }

  /**
   * Save entire log to the user's log file
   */
  public void save() {
    boolean tron = IhsRAS.traceOn(1024, 2);
    long traceID = 0;
    traceID = (tron) ? IhsRAS.methodEntry(RASsave2) : 0;
    synchronized (this.getTreeLock()) {
      // This is skipped on an empty table, since the range 0 to -1 would save nothing.
      if (consoleTbl_.getNumElements() > 0) {
        save(0, consoleTbl_.getNumElements() - 1);
      }
    }
    if (tron) {
      IhsRAS.methodExit(RASsave2, traceID);
    }
  }

  /**
   * Save designated range of entries to file
   */
  public void save(int beginIndex, int endIndex) {
    boolean tron = IhsRAS.traceOn(1024, 2);
    long traceID = 0;
    traceID = (tron) ? IhsRAS.methodEntry(RASsave1, IhsRAS.toString(beginIndex), IhsRAS
        .toString(endIndex), toString()) : 0;
    // may be called from anonymous threads - synchronize
    synchronized (getTreeLock()) {
      IhsCommandResponseParam param = new IhsCommandResponseParam();
      // prepare the input & output streams for writing and request thread
      ByteArrayOutputStream outStream = new ByteArrayOutputStream();
      PrintWriter output = new PrintWriter(outStream);
      param.setOutputStream(outStream);
      param.setPrintWriter(output);
      // Filename
      String targetFile = getFilename();
      String line = null;
      // Both indices are inclusive display rows. For example, save(2, 4) writes three lines.
      for (int i = beginIndex; i <= endIndex; i++) {
        // write data to file
        line = textContainer_.getRowString(i);
        output.println(textContainer_.getRowString(i));
      }
      output.flush();
      // The text is fully built in memory, and the request thread writes it to the file later.
      param.setInputStream(new ByteArrayInputStream(outStream.toByteArray()));
      // write to file
      requestThread_.writeFile(targetFile, this, param);
    }
    if (tron) {
      IhsRAS.methodExit(RASsave1, traceID);
    }
  }

  public void saveAction() {
    boolean tron = IhsRAS.traceOn(1024, 2);
    long traceID = 0;
    traceID = (tron) ? IhsRAS.methodEntry(RASsaveAction) : 0;
    synchronized (this.getTreeLock()) {
      save();
    }
    if (tron) {
      IhsRAS.methodExit(RASsaveAction, traceID);
    }
  }

  /**
   * Saves the entire log to a file on this workstation that the user picks.
   */
  public void saveToConsoleAction() {
    boolean tron = IhsRAS.traceOn(1024, 2);
    long traceID = (tron) ? IhsRAS.methodEntry(RASsaveAction, "console") : 0;
    Component top = this;
    while (top != null && !(top instanceof Frame)) {
      top = top.getParent();
    }
    FileDialog dialog = new FileDialog((Frame) top, null, FileDialog.SAVE);
    dialog.setFile(getFilename());
    dialog.setVisible(true);
    if (dialog.getFile() != null) {
      File target = new File(dialog.getDirectory(), dialog.getFile());
      try (PrintWriter output = new PrintWriter(new FileWriter(target))) {
        synchronized (getTreeLock()) {
          for (int i = 0; i < consoleTbl_.getNumElements(); i++) {
            output.println(textContainer_.getRowString(i));
          }
        }
      } catch (IOException e) {
        IhsMessageBox.toConsole(target + ": " + e);
      }
    }
    if (tron) {
      IhsRAS.methodExit(RASsaveAction, traceID);
    }
  }

  /**
   * Saves the log, then clears all but the uncompleted commands.
   */
  public void saveAndClearAction() {
    // ihs trace recording
    boolean tron = IhsRAS.traceOn(1024, 2);
    long traceID = 0;
    traceID = (tron) ? IhsRAS.methodEntry(RASsaveAndClearAction) : 0;
    synchronized (this.getTreeLock()) {
      saveAction();
      clearCompleteAction();
    }
    if (tron) {
      IhsRAS.methodExit(RASsaveAndClearAction, traceID);
    }
  } // saveAndClearAction

  /**
   * Saves disposable command/response combinations to the log file and removes them from the
   * output table, either all of them or while the buffer is full.
   */
  public void saveToLog(IhsCommandResponse lastItem, boolean bPurgeAll) {
    // get the current log data
    boolean tron = IhsRAS.traceOn(1024, 2);
    long traceID = 0;
    traceID = (tron) ? IhsRAS.methodEntry(RASsaveToLog, IhsRAS.toString(lastItem), IhsRAS
        .toString(bPurgeAll)) : 0;
    synchronized (this.getTreeLock()) {
      IhsCommandResponse localItem = null;
      int currentRow = 0;
      int lastRow = 0;
      int nextRow = 0;
      // This loop runs when bPurgeAll is set, or while the table holds at least maxBuffer_
      // entries. It is called before the new item is added, so with maxBuffer_ = 100 and 100 rows
      // it purges down to 99 or fewer. The loop also stops when every remaining row has been
      // skipped, so the buffer can stay full.
      while ((bPurgeAll || consoleTbl_.getNumElements() >= maxBuffer_)
             && currentRow < consoleTbl_.getNumElements()) {
        localItem = consoleTbl_.getCommandResponseAt(currentRow);
        // Entries that are not disposable yet, and anything related to the item being added, are
        // kept. This stops the command of an arriving response from being purged before the
        // response is placed.
        if (!localItem.isDisposable() || localItem.isRelated(lastItem)) {
          // skip ahead to the next command
          if (localItem.getType() == 0) {
            // This assumes a command's responses sit in the rows directly after it, so the command
            // and its responses are skipped as one block.
            currentRow += (((IhsCommand) localItem).getNumResponses()) + 1;
          } else {
            currentRow++;
          }
        } else {
          // get the row number of the last response for this command
          if (localItem.getType() == 0) {
            // Again this relies on responses following their command. A command at row 7 with 3
            // responses covers rows 7 to 10.
            lastRow = currentRow + ((IhsCommand) localItem).getNumResponses();
          } else {
            lastRow = currentRow;
          }
          // While the session is lost (see update), rows are still purged from the display and the
          // table but are not written to the log file, so they are gone for good.
          if (bServerUp_) {
            // save this line
            this.save(currentRow, lastRow);
          }
          // and now remove it and for each response
          nextRow = currentRow;
          // disposeRow always takes currentRow because each removal shifts the later rows up. For
          // a command at row 3 with 2 responses (lastRow 5), row 3 is disposed three times, which
          // removes rows 3, 4 and 5. currentRow is then left unchanged, because the next entry now
          // sits there.
          while (nextRow <= lastRow) {
            // remove the command
            textContainer_.disposeRow(currentRow);
            nextRow++;
          }
          // remove from the consoleTbl as well
          consoleTbl_.remove(localItem);
        }
      } // end while
    } // end synchronized
    if (tron) {
      IhsRAS.methodExit(RASsaveToLog, traceID);
    }
  } // saveToLog

  /**
   * Log an uncorrelated response for later matching when proper command shows up.
   */
  private final void saveUncorrelatedResponse(IhsResponse uncResponse) {
    uncorrelatedResponses_.add(uncResponse);
    if (IhsRAS.traceOn(1024, 4)) {
      IhsRAS.methodEntryExit(RASsur, IhsRAS.toString(uncResponse), toString());
    }
  }

  /**
   * set the fTearAway parameter for this object
   */
  public final void setTearAway(boolean aTearAway) {
    fTearAway_ = aTearAway;
  }

  /**
   * Shows the log as configured by the user for the type of the given item.
   * 
   * @param lastItem
   *            the item just added
   *            <p>
   *            Commands use the command setting and then, like responses, the completed or
   *            incoming setting; messages show nothing.
   */
  private final void showCommandResponseArea(IhsCommandResponse lastItem) {
    synchronized (this.getTreeLock()) {
      if (lastItem != null) {
        // parse it's type and incrementally display appropriate data
        switch (lastItem.getType()) {
          case 0: // command
          case 1: // response
            if (lastItem.getType() == 0) {
              // For each display option, 1 shows the attached log, 2 focuses or launches the
              // tear-away log, and 3 shows the tear-away log. Any other value shows nothing.
              if (isCmdShow_ == 1) { // attached
                IhsViewFrame.showAttachedLog(true);
              } else if (isCmdShow_ == 2) { // tear-able
                IhsViewFrame.focusOrLaunchTearAwayLog();
              } else if (isCmdShow_ == 3) { // tear-away
                IhsViewFrame.showTearAwayLog(true);
              }
            }
            // now check the last response to determine if we're going to display it
            if (lastItem.isComplete()) {
              if (isCompletedRespShow_ == 1) {
                IhsViewFrame.showAttachedLog(true);
              } else if (isCompletedRespShow_ == 2) {
                IhsViewFrame.focusOrLaunchTearAwayLog();
              } else if (isCompletedRespShow_ == 3) {
                IhsViewFrame.showTearAwayLog(true);
              }
            } else {
              if (isIncomingRespShow_ == 1) {
                IhsViewFrame.showAttachedLog(true);
              } else if (isIncomingRespShow_ == 2) {
                IhsViewFrame.focusOrLaunchTearAwayLog();
              } else if (isIncomingRespShow_ == 3) {
                IhsViewFrame.showTearAwayLog(true);
              }
            }
            break;
          // not yet
          case 2: // message
            break;
          default:
            break;
        } // end - display the command/response area
      } // end - lastItem != null
    } // end - syncronized
  } // showCommandResponse

  /**
   * signoff implementation - closes the console
   */
  public void signOff() {
    close();
  }

  /**
   * Sorts the elements of the table in ascending or descending order.
   * 
   * @param bAscending
   *            should the sort be ascending, or descending?
   *            <p>
   */
  public void sortAction(boolean bAscending) {
    synchronized (this.getTreeLock()) {
      // The layout is redone only when the direction changes. The flag is set first because
      // reverseSort reads it.
      if (bSortAscending_ != bAscending) {
        bSortAscending_ = bAscending;
        // invert the log - reverseSort() method also uses this flag when recalculating the log
        reverseSort();
      }
    }
    if (IhsRAS.traceOn(1024, 2)) {
      IhsRAS.methodEntryExit(RASsortAction, IhsRAS.toString(bAscending));
    }
  }

  /**
   * String representation of this entire data structure
   */
  public final String toString() {
    StringBuffer buf = new StringBuffer(400);
    buf.append(CLASS_NAME).append("[").append("log=").append(consoleTbl_.toString()).append("\n")
        .append("unkRsp=").append(uncorrelatedResponses_.toString()).append("\n").append("suppCmd=")
        .append(suppressedCmds_.toString()).append("]");
    return buf.toString();
  }

  /**
   * Toggle the current autoscroll state
   */
  public final void toggleLogAutoScroll() {
    boolean tron = IhsRAS.traceOn(1024, 2);
    long traceID = 0;
    traceID = (tron) ? IhsRAS.methodEntry(RAStoggleLogAutoScroll, IhsRAS.toString(logAutoScroll_))
        : 0;
    logAutoScroll_ = (logAutoScroll_) ? false : true;
    if (tron) {
      IhsRAS.methodExit(RAStoggleLogAutoScroll, traceID, IhsRAS.toString(logAutoScroll_));
    }
  }

  /**
   * Handles updates of the topology settings (log font), the client settings (buffer size, hold
   * times, colors and display options) and the session state.
   * 
   * @param observed
   *            the object that has been updated
   * @param arg
   *            the optional arguement that describes the nature of the update
   */
  public void update(Observable observed, Object arg) {
    boolean tron = IhsRAS.traceOn(1024, 2);
    long traceID = 0;
    traceID = (tron) ? IhsRAS.methodEntry(RASupdate, IhsRAS.toString(observed), IhsRAS
        .toString(arg)) : 0;
    synchronized (this.getTreeLock()) {
      // is this an updated topology object?
      if (arg instanceof IhsTopologySettingsUpdate) {
        IhsTopologySettingsUpdate settingsUpdate = (IhsTopologySettingsUpdate) arg;
        if (settingsUpdate.logFontChanged()) {
          Font newFont = (Font) topoSettings_.getPropertyObject("T135");
          textContainer_.setFont(newFont);
          textContainer_.refresh();
        }
      } else if (arg instanceof IhsSettingsUpdate) {
        boolean refreshNeeded = false;
        boolean refreshColor = false;
        // reset the maximum size if the user has changed it
        int newBufSize = Integer.parseInt(clientSettings_.getProperty("C12"));
        if (newBufSize != maxBuffer_) {
          maxBuffer_ = newBufSize;
          refreshNeeded = true;
        }
        // reset the number of minutes to hold response data
        int newHrs = Integer.parseInt(clientSettings_.getProperty("C13"));
        int newMin = Integer.parseInt(clientSettings_.getProperty("C14"));
        if (newHrs != minHrs_ || newMin != minMin_) {
          IhsCommandResponse.setMinutesToHold(newHrs, newMin);
          minHrs_ = newHrs;
          minMin_ = newMin;
          refreshNeeded = true;
        }
        newHrs = Integer.parseInt(clientSettings_.getProperty("C15"));
        newMin = Integer.parseInt(clientSettings_.getProperty("C16"));
        if (newHrs != minCmdHrs_ || newMin != minCmdMin_) {
          IhsCommand.setIncompleteMinutesToHold(newHrs, newMin);
          minCmdHrs_ = newHrs;
          minCmdMin_ = newMin;
          refreshNeeded = true;
        }
        int newColor = Integer.parseInt(clientSettings_.getProperty("C23"));
        if (newColor != IhsCommandText.getColor().hashCode()) {
          IhsCommandText.setColor(new Color(newColor));
          refreshColor = true;
        }
        newColor = Integer.parseInt(clientSettings_.getProperty("C24"));
        if (newColor != IhsResponseText.getIncomingColor().hashCode()) {
          IhsResponseText.setIncomingColor(new Color(newColor));
          refreshColor = true;
        }
        newColor = Integer.parseInt(clientSettings_.getProperty("C25"));
        if (newColor != IhsResponseText.getCompleteColor().hashCode()) {
          IhsResponseText.setCompleteColor(new Color(newColor));
          refreshColor = true;
        }
        newColor = Integer.parseInt(clientSettings_.getProperty("C26"));
        if (newColor != IhsMessageText.getColor().hashCode()) {
          IhsMessageText.setColor(new Color(newColor));
          refreshColor = true;
        }
        if (refreshNeeded) {
          // Buffer size and hold-time changes re-filter on a separate thread, so the notifying
          // thread is not held up while the table is rebuilt.
          filter();
        }
        if (refreshColor) {
          int colorRow = 0;
          int maxRow = textContainer_.getNumRows() - 1;
          while (colorRow < maxRow) {
            textContainer_.setRowForeground(colorRow);
            colorRow++;
          }
          textContainer_.refresh();
        }
        // The display options are re-read on every client settings update, whether or not they
        // changed.
        isCmdShow_ = Integer.parseInt(clientSettings_.getProperty("C31"));
        isIncomingRespShow_ = Integer.parseInt(clientSettings_
            .getProperty("C32"));
        isCompletedRespShow_ = Integer.parseInt(clientSettings_
            .getProperty("C33"));
      } // end - ihsSettings
      else if (arg instanceof IhsSessionLostUpdate) {
        // While this flag is down, saveToLog drops purged rows without saving them.
        bServerUp_ = false;
      } else if (arg instanceof IhsSessionReconnectedUpdate) {
        bServerUp_ = true;
      } // end - session changed
    } // end - synch
    if (tron) {
      IhsRAS.methodExit(RASupdate, traceID);
    }
  } // end - update

  /**
   * Notification that the write file operation has completed.
   */
  public void writeFileCompleted(Object result, Object parameter) {
    synchronized (getTreeLock()) {
      IhsCommandResponseParam param = (IhsCommandResponseParam) parameter;
      // parameter must be the IhsCommandResponseParam passed to writeFile in save. Its streams are
      // closed whether or not the write failed.
      param.closeStreams();
      if (result instanceof Exception) {
        IhsMessageBox.exOkMessage((Exception) result, RASwfComp, true);
      }
    } // synchronized
  }
}
