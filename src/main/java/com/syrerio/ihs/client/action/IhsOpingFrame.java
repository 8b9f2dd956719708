/*
 * Shows a dialog that collects the options for an oping command, checks them, and sends the built
 * command for execution. The constructor registers the frame as an observer. It then calls
 * loadHistoryFromFile, which reads a per-user properties file into static histories and fills each
 * entry field, and then initialize, which lays out and shows the frame. Send, Send and exit, or an
 * action from any entry field calls process. process calls parse to check the fields, copies them
 * into the str fields and saves the histories. It then calls buildCmdString and either logs the
 * command locally or sends it through IhsJAACR_Requester. The six histories and prop_ are static,
 * so every open frame shares them.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.help.IhsIPCMDHelp;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsIPCmd;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.util.IhsNetViewDomainChecker;
import com.syrerio.ihs.client.viewframe.IhsJBaseFrame;
import com.syrerio.ihs.client.viewframe.IhsViewFrame;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.extern.cmd.IhsJAACR_Requester;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJEntryWithHistory;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJTextField;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsGridBagUtil;
import com.syrerio.ihs.reuse.util.IhsHostIPAddrChecker;
import com.syrerio.ihs.reuse.util.IhsItemHistory;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.SwingConstants;

/**
 * Implements Observer only so that an IhsShutdownUpdate from the observable passed to the
 * constructor disposes the frame.
 */
public class IhsOpingFrame extends IhsJBaseFrame implements Observer
{
  private final static String      COPYRIGHT                = "" +
                                                              "Licensed Materials-Property Acme Corp\n" +
                                                              "5697-GEM\n" +
                                                              "(c)Acme Corp 1997,2001\n" +
                                                              "All rights reserved";


  /**
   * Method identifiers passed to IhsRAS.methodEntry and methodExit, so trace output names the
   * method being entered or left.
   */
  private final static String      CLASS_NAME               = "IhsOpingFrame";
  private final static String      RASconstructor           = CLASS_NAME + ":" + "IhsOpingFrame";
  private final static String      RASinitGUI               = CLASS_NAME + ":" + "initGUI";
  private final static String      RASinitialize            = CLASS_NAME + ":" + "initialize";
  private final static String      RASloadHistoryFromFile   = CLASS_NAME + ":" + "loadHistoryFromFile";
  private final static String      RASsaveHistoryToFile     = CLASS_NAME + ":" + "saveHistoryToFile";
  private final static String      RASprocess               = CLASS_NAME + ":" + "process";
  private final static String      RASparse                 = CLASS_NAME + ":" + "parse";
  private final static String      RASparseHostMachine      = CLASS_NAME + ":" + "parseHostMachine";
  private final static String      RASparseBytesSend        = CLASS_NAME + ":" + "parseBytesSend";
  private final static String      RASparseNumbResponses    = CLASS_NAME + ":" + "parseNumbResponses";
  private final static String      RASparseWaitTime         = CLASS_NAME + ":" + "parseWaitTime";
  private final static String      RASparseNVDomainID       = CLASS_NAME + ":" + "parseNVDomainID";
  private final static String      RASparseTcpIp            = CLASS_NAME + ":" + "parseTcpIp";
  private final static String      RASparseInt              = CLASS_NAME + ":" + "parseInt";
  private final static String      RASparseIPAddress        = CLASS_NAME + ":" + "IPAddress";
  private final static String      RASbuildCmdString        = CLASS_NAME + ":" + "buildCmdString";
  private final static String      RASrunOping              = CLASS_NAME + ":" + "runOping";
  private final static String      RASupdate                = CLASS_NAME + ":" + "update";

  /**
   * Send runs process(false) and keeps the frame open. Send and exit runs process(true), which
   * disposes the frame only after a successful send.
   */
  IhsJButton                  sendButton_                = new IhsJButton(IhsIPCmd.get().getText("Send"));
  IhsJButton                  sendExitButton_            = new IhsJButton(IhsIPCmd.get().getText("SendExit"));
  IhsJButton                  cmdRspButton_              = new IhsJButton(IhsIPCmd.get().getText("LaunchConsole"));
  IhsJButton                  cancelButton_              = new IhsJButton(IhsNLSText.getNLSText("CancelButton"));
  IhsJButton                  helpButton_                = new IhsJButton(IhsNLSText.getNLSText("HelpButton"));

  IhsJLabel                   labelDescription_          = new IhsJLabel(IhsIPCmd.get().getText("OpingDescription"));
  IhsJLabel                   labelHostMachine_          = new IhsJLabel(IhsIPCmd.get().getText("HostMachine"));
  IhsJLabel                   labelBytesSend_            = new IhsJLabel(IhsIPCmd.get().getText("BytesSend"));
  IhsJLabel                   labelNumbResponses_        = new IhsJLabel(IhsIPCmd.get().getText("NumbResponses"));
  IhsJLabel                   labelWaitTime_             = new IhsJLabel(IhsIPCmd.get().getText("WaitTime"));
  IhsJLabel                   labelNVDomainID_           = new IhsJLabel(IhsIPCmd.get().getText("NVDomainID"));
  IhsJLabel                   labelTcpIp_                = new IhsJLabel(IhsIPCmd.get().getText("TcpIp"));

  String                      strDescription_            = new String();
  /**
   * Each of these six is set by process from its entry field, and only after parse succeeds.
   * buildCmdString reads these copies, not the live fields.
   */
  String                      strHostMachine_            = new String();
  String                      strBytesSend_              = new String();
  String                      strNumbResponses_          = new String();
  String                      strWaitTime_               = new String();
  String                      strNVDomainID_             = new String();
  String                      strTcpIp_                  = new String();


  ButtonActionListener        buttonListener_            = new ButtonActionListener();
  ComboActionListener         comboListener_             = new ComboActionListener();

  /**
   * loadHistoryFromFile records the fields' preferred sizes before any history is loaded.
   * initialize reapplies them before layout, so the layout uses the sizes the fields had when
   * empty, whatever text is loaded into them.
   */
  private Dimension           d1_, d2_, d3_, d4_, d5_, d6_;
  /**
   * Each entry field pairs with the IhsItemHistory of the same name. The field gives the drop-down
   * choices and the history is what gets persisted.
   */
  private IhsJEntryWithHistory  comboHostMachine_   = new IhsJEntryWithHistory(10, true);
  private IhsJEntryWithHistory  comboBytesSend_     = new IhsJEntryWithHistory(5, true);
  private IhsJEntryWithHistory  comboNumbResponses_ = new IhsJEntryWithHistory(5, true);
  private IhsJEntryWithHistory  comboWaitTime_      = new IhsJEntryWithHistory(10, true);
  private IhsJEntryWithHistory  comboNVDomainID_    = new IhsJEntryWithHistory(10, true);
  private IhsJEntryWithHistory  comboTcpIp_         = new IhsJEntryWithHistory(10, true);

  /**
   * Static, so every frame shares these histories. Each one stores its items in prop_ under its
   * own prefix, for example "HostMachine.", so the six lists don't collide in one properties file.
   */
  private static IhsItemHistory iHistHostMachine_  = new IhsItemHistory(10, "HostMachine.", true);  
  private static IhsItemHistory iHistBytesSend_  = new IhsItemHistory(10, "BytesSend.", true);
  private static IhsItemHistory iHistNumbResponses_  = new IhsItemHistory(10, "NumbResponses.", true);
  private static IhsItemHistory iHistWaitTime_  = new IhsItemHistory(10, "WaitTime.", true);
  private static IhsItemHistory iHistNVDomainID_  = new IhsItemHistory(10, "NVDomainID.", true);
  private static IhsItemHistory iHistTcpIp_  = new IhsItemHistory(10, "TcpIp.", true);

  /**
   * Replaced each time a frame is constructed. saveHistoryToFile writes to whichever file the most
   * recently constructed frame loaded.
   */
  private static IhsDemoProperties  prop_;

  /**
   * Supplied by the caller. loadHistoryFromFile reads it for Data3, and process writes the command
   * string and the nv390Domain value into it before sending.
   */
  private IhsCmdParameters      cmdParam_           = null;
  private Observable            observable_;


  /**
   * Reads the field text, adds it to the field's own drop-down and to the persistent history, then
   * puts the same text back in the text field so the field shows exactly what was recorded. The
   * returned text is what process stores in the matching str field.
   */
  private String addTextToHistory(IhsJEntryWithHistory j1, IhsItemHistory iHist)
  {
    String s1;

    s1 = j1.getJTextFieldText(true);
    j1.addToHistory(s1);
    iHist.addItemToHistory(s1);
    j1.setJTextFieldText(s1);
    return s1;
  }


  /**
   * Puts each non-empty option behind its flag (-l bytes, -c responses, -t wait time, -p stack)
   * and the host last. Every option keeps its separating space even when empty. For example, bytes
   * 256, responses 1, wait 10, no stack and host h give "oping -l 256 -c 1 -t 10  h" with two
   * spaces before h. That becomes "netvasis PIPE (end ;) A: UNIX oping -l 256 -c 1 -t 10  h|WAIT
   * 99|CONS". The domain ID is not part of this string; process passes it separately.
   */
  private String buildCmdString()
  {
    // -------------------------
    // BUILD THE oping COMMAND
    // -------------------------
    boolean bMyRAS = IhsRAS.traceOn(1, 4);
    long tracer = 0;
    if (bMyRAS) tracer = IhsRAS.methodEntry(RASbuildCmdString);

    String s1 = "", s2 = "", s3 = "", s4 = "", s5 = "", s6 = "";
    String s7 = " ";

    s1 = strHostMachine_;

    if (!strBytesSend_.trim().equals("")) {
      s2 = new StringBuffer("-l ").append(strBytesSend_).toString();
    }

    if (!strNumbResponses_.trim().equals("")) {
      s3 = new StringBuffer("-c ").append(strNumbResponses_).toString();
    }

    if (!strWaitTime_.trim().equals("")) {
      s4 = new StringBuffer("-t ").append(strWaitTime_).toString();
    }

    if (!strTcpIp_.trim().equals("")) {
      s5 = new StringBuffer("-p ").append(strTcpIp_).toString();
    }

    String strCmd = new StringBuffer("oping ").append(s2).append(s7).append(s3).append(s7).
                                      append(s4).append(s7).append(s5).append(s7).
                                      append(strHostMachine_).toString();
    String cmdToExecute;
    // When trace flag (1, 32) is on, the debug form of the pipe is used, with extra CONS stages
    // appended. Otherwise the plain form is used.
    if (IhsRAS.traceOn(1, 32)) cmdToExecute = new StringBuffer ("netvasis PIPE (debug 1 end ;) A: UNIX ").append(strCmd).append("|WAIT 99|CONS; A:|CONS; A:|CONS;").toString();
    else cmdToExecute = new StringBuffer ("netvasis PIPE (end ;) A: UNIX ").append(strCmd).append("|WAIT 99|CONS").toString();

    if (bMyRAS) IhsRAS.methodExit(RASbuildCmdString, tracer);
    return cmdToExecute;
  }


  /**
   * Construction ends with the frame visible, because initialize calls setVisible(true). Callers
   * get back a frame that is already on screen.
   */
  public IhsOpingFrame(IhsCmdParameters cmdParam, Observable observable)
  {
    super(IhsIPCmd.get().getText("OpingTitle"));
    boolean bMyRAS = IhsRAS.traceOn(1, 16);
    long tracer = 0;
    if (bMyRAS) tracer = IhsRAS.methodEntry(RASconstructor);


    cmdParam_ = cmdParam;
    observable_ = observable;
    // Cancel and Send and exit remove this registration before disposing. update itself only
    // disposes.
    observable_.addObserver(this);

    // loadHistoryFromFile must run before initialize because it records d1_ to d6_, which
    // initialize applies. It also reads cmdParam_, so it must come after that field is assigned
    // above.
    this.loadHistoryFromFile();
    this.initialize();

    if (bMyRAS) IhsRAS.methodExit(RASconstructor, tracer);
  }

  /**
   * Builds one GridBagLayout on the content pane. The description, host label and host field each
   * take a full row (rows 1 to 3). Rows 4 to 8 pair a label in column 0 with its field in column
   * 1. The two button panels fill rows 9 and 10.
   */
  private void initGUI()
  {
    boolean bMyRAS = IhsRAS.traceOn(1, 4);
    long tracer = 0;
    if (bMyRAS) tracer = IhsRAS.methodEntry(RASinitGUI);

    Container lowerPanel = getContentPane();

    Container buttonPanel = new IhsJPanel();
    Container cPanel2 = new IhsJPanel();

    // ---------------------------
    // ADD BUTTONS TO THEIR PANELS
    // ---------------------------
    buttonPanel.add(sendButton_);
    buttonPanel.add(sendExitButton_);
    buttonPanel.add(cmdRspButton_);
    cPanel2.add(cancelButton_);
    cPanel2.add(helpButton_);

    lowerPanel.setLayout(new GridBagLayout());

    // constrainLast ends the grid row with its component, while constrain leaves room for the
    // field that follows on the same row.
    IhsGridBagUtil.constrainLast(lowerPanel, labelDescription_,         0, 1, 40, 30, 25, 30);

    IhsGridBagUtil.constrainLast(lowerPanel, labelHostMachine_,         0, 2, 10, 30, 5, 30);
    IhsGridBagUtil.constrainLast(lowerPanel, comboHostMachine_,         0, 3, 0,  30, 15, 30);

    IhsGridBagUtil.constrain(lowerPanel,     labelBytesSend_,           0, 4, 0,  30, 15, 0);
    IhsGridBagUtil.constrainLast(lowerPanel, comboBytesSend_,           1, 4, 0, 20, 15, 30);
    IhsGridBagUtil.constrain(lowerPanel,     labelNumbResponses_,       0, 5, 0,  30, 15, 0);
    IhsGridBagUtil.constrainLast(lowerPanel, comboNumbResponses_,       1, 5, 0,  20, 15, 30);
    IhsGridBagUtil.constrain(lowerPanel,     labelWaitTime_,            0, 6, 0,  30, 15, 0);
    IhsGridBagUtil.constrainLast(lowerPanel, comboWaitTime_,            1, 6, 0, 20, 15, 30);
    IhsGridBagUtil.constrain(lowerPanel,     labelNVDomainID_,          0, 7, 0,  30, 15, 0);
    IhsGridBagUtil.constrainLast(lowerPanel, comboNVDomainID_,          1, 7, 0, 20, 15, 30);
    IhsGridBagUtil.constrain(lowerPanel,     labelTcpIp_,               0, 8, 0,  30, 15, 0);
    IhsGridBagUtil.constrainLast(lowerPanel, comboTcpIp_,               1, 8, 0, 20, 30, 30);

    IhsGridBagUtil.constrainLast(lowerPanel, buttonPanel,               0, 9, 0, 20, 0, 30);
    IhsGridBagUtil.constrainLast(lowerPanel, cPanel2,                   0, 10, 0, 20, 15, 30);

    if (bMyRAS) IhsRAS.methodExit(RASinitGUI, tracer);
  }


  /**
   * Called only from the constructor, after loadHistoryFromFile. It applies the sizes recorded
   * there, builds the layout, connects the listeners, then sizes, centres and shows the frame.
   */
  private void initialize()
  {
    boolean bMyRAS = IhsRAS.traceOn(1, 4);
    long tracer = 0;
    if (bMyRAS) tracer = IhsRAS.methodEntry(RASinitialize);

    comboHostMachine_.setPreferredSize(d1_);
    comboBytesSend_.setPreferredSize(d2_);
    comboNumbResponses_.setPreferredSize(d3_);
    comboWaitTime_.setPreferredSize(d4_);
    comboNVDomainID_.setPreferredSize(d5_);
    comboTcpIp_.setPreferredSize(d6_);

    initGUI();

    // All five buttons share one listener, which tells them apart by comparing the event source.
    sendButton_.addActionListener(buttonListener_);
    sendExitButton_.addActionListener(buttonListener_);
    cmdRspButton_.addActionListener(buttonListener_);
    cancelButton_.addActionListener(buttonListener_);
    helpButton_.addActionListener(buttonListener_);


    // Any action from any of the six text fields runs process(false). This sends the command but
    // leaves the frame open, as the Send button does.
    comboHostMachine_.addJTextFieldActionListener(comboListener_);
    comboBytesSend_.addJTextFieldActionListener(comboListener_);
    comboNumbResponses_.addJTextFieldActionListener(comboListener_);
    comboWaitTime_.addJTextFieldActionListener(comboListener_);
    comboNVDomainID_.addJTextFieldActionListener(comboListener_);
    comboTcpIp_.addJTextFieldActionListener(comboListener_);

    labelDescription_.setHorizontalAlignment(SwingConstants.CENTER);
    // The frame is packed and sized before it is centred, so IhsDesktop.center positions it with
    // its final dimensions.
    pack();
    setSize(preferredSize());
    IhsDesktop.center(this);
    setResizable(false);
    setVisible(true);

    if (bMyRAS) IhsRAS.methodExit(RASinitialize, tracer);
  }


  /**
   * The order of steps matters. Field sizes are captured while the fields are empty, then the
   * properties file is read, the histories are loaded, the drop-downs are filled, and finally each
   * text field gets its first history item or a default.
   */
  private void loadHistoryFromFile()
  {

    boolean bMyRAS = IhsRAS.traceOn(1, 4);
    long tracer = 0;
    if (bMyRAS) tracer = IhsRAS.methodEntry(RASloadHistoryFromFile);
    String theRes;

    d1_ = comboHostMachine_.getPreferredSize();
    d2_ = comboBytesSend_.getPreferredSize();
    d3_ = comboNumbResponses_.getPreferredSize();
    d4_ = comboWaitTime_.getPreferredSize();
    d5_ = comboNVDomainID_.getPreferredSize();
    d6_ = comboTcpIp_.getPreferredSize();

    // The file name is the user name plus "_oping.properties", for example "joe_oping.properties".
    // String.valueOf turns a null user name into "null_oping.properties".
    theRes = new String(new StringBuffer(String.valueOf(IhsClient.getEUClient().getUserName())).append("_oping.properties").toString());
    prop_ = new IhsDemoProperties(theRes);

    try {
      // Any exception from load is ignored, and the histories below are loaded from prop_ as it
      // stands.
      prop_.load();
    }
    catch (Exception e) {
      // -----------------------------------------------------
      // THIS PROPERTY FILE MAY NOT HAVE BEEN CREATED YET
      // -----------------------------------------------------
    }


    iHistHostMachine_.loadHistory(prop_);
    iHistBytesSend_.loadHistory(prop_);
    iHistNumbResponses_.loadHistory(prop_);
    iHistWaitTime_.loadHistory(prop_);
    iHistNVDomainID_.loadHistory(prop_);
    iHistTcpIp_.loadHistory(prop_);

    comboHostMachine_.loadSelections(iHistHostMachine_);
    comboBytesSend_.loadSelections(iHistBytesSend_);
    comboNumbResponses_.loadSelections(iHistNumbResponses_);
    comboWaitTime_.loadSelections(iHistWaitTime_);
    comboNVDomainID_.loadSelections(iHistNVDomainID_);
    comboTcpIp_.loadSelections(iHistTcpIp_);

    // When the host history has items, the first item is put in the text field. Data3 below may
    // still replace it.
    if ( comboHostMachine_.getItemCount() > 0 )
      comboHostMachine_.setJTextFieldText((String) comboHostMachine_.getItemAt(0));

    // --------------------------------------------------------------------
    //  SEE IF WE SHOULD USE <Data3> TO PRE-POPULATE THE HOST FIELD
    // --------------------------------------------------------------------
    if (IhsCmdParametersUtil.isResourceDependent(cmdParam_))
    {
      // For a resource-dependent command, a Data3 of "-?-" leaves the history value in place. Any
      // other Data3 value, even one that is empty after trimming, replaces it.
      String stringValue = IhsCmdParametersUtil.getBaseInfo(cmdParam_).getString("Data3").trim();
      if (!stringValue.equals("-?-"))
      {
        comboHostMachine_.setJTextFieldText(stringValue);
      }
    }

    // The defaults used when a field has no history are 256 bytes, 1 response and 10 for wait
    // time. They fall inside the ranges that parseBytesSend (8 to 65507), parseNumbResponses (1 to
    // 999) and parseWaitTime (1 to 100) accept.
    if ( comboBytesSend_.getItemCount() > 0 )
      comboBytesSend_.setJTextFieldText((String) comboBytesSend_.getItemAt(0));
    else
      comboBytesSend_.setJTextFieldText("256");

    if ( comboNumbResponses_.getItemCount() > 0 )
      comboNumbResponses_.setJTextFieldText((String) comboNumbResponses_.getItemAt(0));
    else
      comboNumbResponses_.setJTextFieldText("1");

    if ( comboWaitTime_.getItemCount() > 0 )
      comboWaitTime_.setJTextFieldText((String) comboWaitTime_.getItemAt(0));
    else
      comboWaitTime_.setJTextFieldText("10");

    // The domain ID and stack fields get no default, so they stay empty when they have no history.
    // parse then skips them, and buildCmdString emits no -p option.
    if ( comboNVDomainID_.getItemCount() > 0 )
      comboNVDomainID_.setJTextFieldText((String) comboNVDomainID_.getItemAt(0));
    if ( comboTcpIp_.getItemCount() > 0 )
      comboTcpIp_.setJTextFieldText((String) comboTcpIp_.getItemAt(0));

    if (bMyRAS) IhsRAS.methodExit(RASloadHistoryFromFile, tracer);
  }

  /**
   * Runs every check rather than stopping at the first failure, so one pass can show several
   * message boxes. The host is always checked, even when empty. The other five fields are checked
   * only when not empty. The result is false if any check failed.
   */
  private boolean parse()
  {
    // ----------------------------------------------------------------
    // DO DATA VALIDATION HERE
    // ----------------------------------------------------------------
    boolean bMyRAS = IhsRAS.traceOn(1, 4);
    long tracer = 0;
    if (bMyRAS) tracer = IhsRAS.methodEntry(RASparse);
    boolean stat = true;

    if (!this.parseHostMachine(comboHostMachine_.getJTextFieldText(true))) stat = false;
    if (!comboBytesSend_.isJTextFieldEmpty()) {
      if (!this.parseBytesSend(comboBytesSend_.getJTextFieldText(true))) stat = false;
    }
    if (!comboNumbResponses_.isJTextFieldEmpty()) {
      if (!this.parseNumbResponses(comboNumbResponses_.getJTextFieldText(true))) stat = false;
    }
    if (!comboWaitTime_.isJTextFieldEmpty()) {
      if (!this.parseWaitTime(comboWaitTime_.getJTextFieldText(true))) stat = false;
    }
    if (!comboNVDomainID_.isJTextFieldEmpty()) {
      if (!this.parseNVDomainID(comboNVDomainID_.getJTextFieldText(true))) stat = false;
    }
    if (!comboTcpIp_.isJTextFieldEmpty()) {
      if (!this.parseTcpIp(comboTcpIp_.getJTextFieldText(true))) stat = false;
    }

    if (bMyRAS) IhsRAS.methodExit(RASparse, tracer);
    return (stat);
  }

  /**
   * The parameter hides the field of the same name, so this only checks the value. For example "7"
   * shows the range message and returns false. "abc" returns false after parseInt has shown its
   * own message, so no second box appears.
   */
  private boolean parseBytesSend(String strBytesSend_)
  {
    boolean bMyRAS = IhsRAS.traceOn(1, 4);
    long tracer = 0;
    if (bMyRAS) tracer = IhsRAS.methodEntry(RASparseBytesSend, strBytesSend_);
    boolean stat = true;
    int val = -1;

    val = parseInt(strBytesSend_, "BytesSend");
    if (val != -1) {
      if (val < 8 || val > 65507) {
        IhsMessageBoxData data = new IhsMessageBoxData();
        data.setId("InvalidFieldRange").setText(IhsMB.get().getText("InvalidFieldRange", IhsIPCmd.get().getText("BytesSend"), String.valueOf(8), String.valueOf(65507)))
            .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.InvalidFieldRange);
        IhsMessageBox.okMessage(this, data);
        stat = false;
      }
    }
    else
      stat = false;
    if (bMyRAS) IhsRAS.methodExit(RASparseBytesSend, tracer);
    return (stat);
  }

  /**
   * The host is valid if it passes either the host-name check or the IP-address check.
   * parseIPAddress shows the message on failure.
   */
  private boolean parseHostMachine(String strHostMachine_)
  {
    boolean bMyRAS = IhsRAS.traceOn(1, 4);
    long tracer = 0;
    if (bMyRAS) tracer = IhsRAS.methodEntry(RASparseHostMachine, strHostMachine_);
    boolean stat = true;

    if (!this.parseIPAddress(strHostMachine_, "HostMachine")) stat = false;
    if (bMyRAS) IhsRAS.methodExit(RASparseHostMachine, tracer);
    return (stat);
  }

  /**
   * field_ serves both as the text key for the field label in the error message and as the trace
   * argument.
   */
  private boolean parseIPAddress(String IPAddr_, String field_)
  {
    boolean bMyRAS = IhsRAS.traceOn(1, 4);
    long tracer = 0;
    if (bMyRAS) tracer = IhsRAS.methodEntry(RASparseIPAddress, IhsRAS.toString(IPAddr_), IhsRAS.toString(field_));
    boolean stat = true;

    if (IhsHostIPAddrChecker.checkHostName(IPAddr_) || IhsHostIPAddrChecker.checkIPAddress(IPAddr_))
      stat = true;
    else
      stat = false;

    if (!stat) {
      IhsMessageBoxData data = new IhsMessageBoxData();
      data.setId("InvalidHostMachine").setText(IhsMB.get().getText("InvalidHostMachine", IhsIPCmd.get().getText(field_))).setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
          .setHelpKey(IhsMBHelp.InvalidHostMachine);
      IhsMessageBox.okMessage(this, data);
    }

    if (bMyRAS) IhsRAS.methodExit(RASparseIPAddress, tracer);
    return (stat);
  }

  /**
   * -1 is the error result. Input that parses to -1 is rethrown as a format error, so a returned
   * -1 always means a message was shown. For example "12a" and "-1" both return -1 with a message.
   * "-5" returns -5 without a message, leaving the caller's range check to reject it.
   */
  private int parseInt(String value_, String field_)
  {
    boolean bMyRAS = IhsRAS.traceOn(1, 4);
    long tracer = 0;
    if (bMyRAS) tracer = IhsRAS.methodEntry(RASparseInt, IhsRAS.toString(value_), IhsRAS.toString(field_));

    int val = -1;

    try {
      val = Integer.parseInt(value_);
      if (val == -1)
        throw new NumberFormatException(value_);
    }
    catch (NumberFormatException err) {
      IhsMessageBoxData data = new IhsMessageBoxData();
      data.setId("InvalidIntField").setText(IhsMB.get().getText("InvalidIntField", IhsIPCmd.get().getText(field_))).setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
          .setHelpKey(IhsMBHelp.InvalidIntField);
      IhsMessageBox.okMessage(this, data);
      val = -1;
    }

    if (bMyRAS) IhsRAS.methodExit(RASparseInt, tracer);
    return (val);
  }

  /**
   * An empty value passes. More than five characters, for example "ABCDEF", shows the
   * maximum-length message. Otherwise IhsNetViewDomainChecker decides, with this frame passed as
   * its parent.
   */
  private boolean parseNVDomainID(String strNVDomainID_)
  {
    boolean bMyRAS = IhsRAS.traceOn(1, 4);
    long tracer = 0;
    if (bMyRAS) tracer = IhsRAS.methodEntry(RASparseNVDomainID, strNVDomainID_);
    boolean stat = true;

    if (strNVDomainID_.length() > 0) {
      if ( strNVDomainID_.length() > 5 ) {
        stat = false;
        IhsMessageBoxData data = new IhsMessageBoxData();
        data.setId("MaximumLengthData").setText(IhsMB.get().getText("MaximumLengthData", IhsIPCmd.get().getText("NVDomainID"), String.valueOf(5))).
            setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.MaximumLengthData);
        IhsMessageBox.okMessage(this, data);
      } else {
        stat = IhsNetViewDomainChecker.checkSyntax(strNVDomainID_, true, true, this);
      }
    }

    if (bMyRAS) IhsRAS.methodExit(RASparseNVDomainID, tracer);
    return (stat);
  }

  /**
   * Accepts 1 to 999 inclusive. "0" and "1000" both show the range message and return false.
   */
  private boolean parseNumbResponses(String strNumbResponses_)
  {
    boolean bMyRAS = IhsRAS.traceOn(1, 4);
    long tracer = 0;
    if (bMyRAS) tracer = IhsRAS.methodEntry(RASparseNumbResponses, strNumbResponses_);
    boolean stat = true;
    int val = -1;

    val = parseInt(strNumbResponses_, "NumbResponses");
    if (val != -1) {
      if (val <= 0 || val > 999) {
        IhsMessageBoxData data = new IhsMessageBoxData();
        data.setId("InvalidFieldRange").setText(IhsMB.get().getText("InvalidFieldRange", IhsIPCmd.get().getText("NumbResponses"), String.valueOf(1), String.valueOf(999)))
            .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.InvalidFieldRange);
        IhsMessageBox.okMessage(this, data);
        stat = false;
      }
    }
    else
      stat = false;
    if (bMyRAS) IhsRAS.methodExit(RASparseNumbResponses, tracer);
    return (stat);
  }

  /**
   * The stack name is put after "-p " in the piped command string, where '|' separates stages (as
   * in "|WAIT 99") and a space would split the value. This check rejects any whitespace, '|' or
   * ';'. For example "tcp ip" fails at index 3 and the loop stops there. The message reuses the
   * InvalidHostMachine text with the TcpIp label.
   */
  private boolean parseTcpIp(String strTcpIp_)
  {
    boolean bMyRAS = IhsRAS.traceOn(1, 4);
    long tracer = 0;
    if (bMyRAS) tracer = IhsRAS.methodEntry(RASparseTcpIp, strTcpIp_);
    boolean stat = true;

    // ----------------------------------------------------------------
    // THE STACK NAME IS PASSED AS A SINGLE ARGUMENT WITHIN THE PIPE
    // ----------------------------------------------------------------
    if (strTcpIp_ != null) {
      for (int i = 0; i < strTcpIp_.length() && stat; i++) {
        char ch = strTcpIp_.charAt(i);
        if (Character.isWhitespace(ch) || ch == '|' || ch == ';') {
          stat = false;
        }
      }
    }

    if (!stat) {
      IhsMessageBoxData data = new IhsMessageBoxData();
      data.setId("InvalidHostMachine").setText(IhsMB.get().getText("InvalidHostMachine", IhsIPCmd.get().getText("TcpIp"))).setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
          .setHelpKey(IhsMBHelp.InvalidHostMachine);
      IhsMessageBox.okMessage(this, data);
    }

    if (bMyRAS) IhsRAS.methodExit(RASparseTcpIp, tracer);
    return (stat);
  }

  /**
   * Accepts 1 to 100 inclusive. "0" or "101" shows the range message, and a non-number returns
   * false after parseInt's message.
   */
  private boolean parseWaitTime(String strWaitTime_)
  {
    boolean bMyRAS = IhsRAS.traceOn(1, 4);
    long tracer = 0;
    if (bMyRAS) tracer = IhsRAS.methodEntry(RASparseWaitTime, IhsRAS.toString(strWaitTime_));
    boolean stat = true;
    int val = -1;

    val = parseInt(strWaitTime_, "WaitTime");
    if (val != -1) {
      if (val <= 0 || val > 100) {
        IhsMessageBoxData data = new IhsMessageBoxData();
        data.setId("InvalidFieldRange").setText(IhsMB.get().getText("InvalidFieldRange", IhsIPCmd.get().getText("WaitTime"), String.valueOf(1), String.valueOf(100)))
            .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.InvalidFieldRange);
        IhsMessageBox.okMessage(this, data);
        stat = false;
      }
    }
    else
      stat = false;
    if (bMyRAS) IhsRAS.methodExit(RASparseWaitTime, tracer);
    return (stat);
  }

  /**
   * If parse fails, nothing is recorded or sent and the frame stays open with its text unchanged.
   * On success the histories are updated and saved first, because buildCmdString reads the str
   * fields those steps set. When the client handles commands locally, the command is only written
   * to the response log under the log_Oping title. Otherwise it is sent as IHSXTHCE.
   * buildCmdString is called twice, but nothing changes between the calls, so both give the same
   * string.
   */
  private void process(boolean dispose)
  {
    boolean bMyRAS = IhsRAS.traceOn(1, 4);
    long tracer = 0;
    if (bMyRAS) tracer = IhsRAS.methodEntry(RASprocess);

    if (parse()) {
      strHostMachine_ = addTextToHistory(comboHostMachine_, iHistHostMachine_);
      strBytesSend_ = addTextToHistory(comboBytesSend_, iHistBytesSend_);
      strNumbResponses_ = addTextToHistory(comboNumbResponses_, iHistNumbResponses_);
      strWaitTime_ = addTextToHistory(comboWaitTime_, iHistWaitTime_);
      strNVDomainID_ = addTextToHistory(comboNVDomainID_, iHistNVDomainID_);
      strTcpIp_ = addTextToHistory(comboTcpIp_, iHistTcpIp_);
      this.saveHistoryToFile();

      // The command string and domain ID are stored in cmdParam_ before sending, because the
      // requester is given cmdParam_, not the string.
      IhsCmdParametersUtil.setCommandString(cmdParam_, buildCmdString());
      IhsCmdParametersUtil.setStringValueInCmdInfo(cmdParam_, "nv390Domain", strNVDomainID_);

      if (IhsClient.getEUClient().handleLocally()) {
        IhsIPCommandResponseHandler.writeCmdResponses(buildCmdString(), IhsIPCmd.get().getText("log_Oping"));
      } else {
        IhsJAACR_Requester.sendNoResponse("IHSXTHCE", cmdParam_, new IhsIPCommandResponseHandler());
      }
      if (dispose) {
        // The observer is removed before dispose, on the same path as Cancel.
        observable_.deleteObserver(this);
        dispose();
      }
    }

    if (bMyRAS) IhsRAS.methodExit(RASprocess, tracer);
  }

  /**
   * Static entry point that needs no frame. The caller's option string is placed unchecked after
   * "oping ", with no history and no local-handling check, and it is always sent as IHSXTHCE. For
   * example oParms "-c 3 host1" gives "netvasis PIPE (end ;) A: UNIX oping -c 3 host1|WAIT
   * 99|CONS".
   */
  public static void runOping(IhsCmdParameters cmdParms, String oParms)
  {
    boolean bMyRAS = IhsRAS.traceOn(1,2);
    boolean bMyTrace = IhsRAS.traceOn(1,32);
    long tracer = 0;
    if (bMyRAS) tracer = IhsRAS.methodEntry(RASrunOping, IhsRAS.toString(cmdParms), IhsRAS.toString(oParms));

    String strRshCommand = null;

    if (bMyTrace)
      strRshCommand = new StringBuffer("netvasis PIPE (debug 1 end ;) A: UNIX oping ").append(oParms).append("|WAIT 99|CONS; A:|CONS; A:|CONS;").toString();
    else
      strRshCommand = new StringBuffer("netvasis PIPE (end ;) A: UNIX oping ").append(oParms).append("|WAIT 99|CONS").toString();

    IhsCmdParametersUtil.setCommandString(cmdParms,strRshCommand);
    IhsJAACR_Requester.sendNoResponse("IHSXTHCE", cmdParms, new IhsIPCommandResponseHandler());
    if (bMyRAS) IhsRAS.methodExit(RASrunOping, tracer);
  }


  /**
   * Writes all six histories into prop_ and saves it with the header "Oping Settings". Any
   * exception is shown in a message box instead of being thrown, so process goes on to send even
   * if saving fails.
   */
  private final void saveHistoryToFile()
  {
    boolean bMyRAS = IhsRAS.traceOn(1, 4);
    long tracer = 0;
    if (bMyRAS) tracer = IhsRAS.methodEntry(RASsaveHistoryToFile);
    try {
      if (prop_ != null) {

        iHistHostMachine_.saveHistory(prop_);
        iHistBytesSend_.saveHistory(prop_);
        iHistNumbResponses_.saveHistory(prop_);
        iHistWaitTime_.saveHistory(prop_);
        iHistNVDomainID_.saveHistory(prop_);
        iHistTcpIp_.saveHistory(prop_);
        prop_.save("Oping Settings");
      }
    }
    catch (Exception e) {
      IhsMessageBox.exOkMessage(e, RASsaveHistoryToFile, true);
    }
  }


  /**
   * Only sets the text. The value is checked when process next runs.
   */
  public void setIPAddress(String strAddr_)
  {
    comboHostMachine_.setJTextFieldText(strAddr_);
  }


  /**
   * Only sets the text. parseNVDomainID checks it on the next process call.
   */
  public void setNVDomainID(String strDomainID_)
  {
    comboNVDomainID_.setJTextFieldText(strDomainID_);
  }


  /**
   * Only an IhsShutdownUpdate has any effect, and it disposes the frame. Every other update object
   * is ignored.
   */
  public void update (Observable observableIn, Object updObj)
  {
    boolean bMyRAS = IhsRAS.traceOn(1, 2);
    boolean bTrace = IhsRAS.traceOn(1, 32);
    long tracer = 0;


    if (bMyRAS) tracer = IhsRAS.methodEntry(RASupdate, IhsRAS.toString(observableIn),
                                            IhsRAS.toString(updObj));

    if (updObj instanceof IhsShutdownUpdate)
    {
      dispose();
    }

    if (bMyRAS) IhsRAS.methodExit(RASupdate, tracer);
  }

  /**
   * A key filter that refuses typed characters once a text field's length reaches the limit in
   * size. Backspace, delete, enter, tab and action keys always pass.
   */
  class KeyTextListener implements KeyListener
  {
    public void keyPressed(KeyEvent e)
    {
    }


    public void keyReleased(KeyEvent e)
    {
    }


    public void keyTyped(KeyEvent key)
    {

      // The cast means this listener may only be attached to IhsJTextField sources.
      IhsJTextField tmpSource = (IhsJTextField) key.getSource();
      int size = 0;
      char ch = key.getKeyChar();

      // With size at 0, this condition holds for any text length, including an empty field.
      if (tmpSource.getText().length() >= size) {
        // ------------------------------------------------------------
        // LENGTH LIMIT REACHED: ONLY EDITING KEYS ARE LET THROUGH
        // ------------------------------------------------------------
        if (ch != KeyEvent.VK_BACK_SPACE && ch != KeyEvent.VK_DELETE && ch != KeyEvent.VK_ENTER && ch != KeyEvent.VK_TAB
            && !key.isActionKey()) {
          String tmpText = tmpSource.getSelectedText();
          // When text is selected, the typed character replaces the selection instead of
          // lengthening the text, so the key is allowed.
          if (tmpText != null && tmpText.length() > 0) {
            // -----------------------------------------
            // TEXT IS SELECTED.. ALLOW THE SELECTED KEY
            // -----------------------------------------
          } else {
            // ---------------------------------------
            // EXCEEDED THE MAXIMUM.. BEEP AND CONSUME
            // ---------------------------------------
            ((Component) key.getSource()).getToolkit().beep();
            key.consume();
          }
        }
      }
    }
  }

  /**
   * Dispatches on which button fired by comparing the event source against each button field.
   */
  class ButtonActionListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      if (e.getSource() == sendButton_) {
        process(false);
      } else if (e.getSource() == sendExitButton_) {
        process(true);
      } else if (e.getSource() == cmdRspButton_) {
        // Brings the command response log frame forward, or opens it.
        IhsViewFrame.focusOrLaunchTearAwayLog();
      } else if (e.getSource() == cancelButton_) {
        String s1 = new String();
        s1 = Thread.currentThread().getName();
        System.out.println(s1);
        // Removes the observer before dispose, so the observable no longer holds this frame.
        observable_.deleteObserver(IhsOpingFrame.this);
        dispose();
      } else if (e.getSource() == helpButton_) {
        // Opens the help topic for this dialog.
        IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsIPCMDHelp", IhsIPCMDHelp.IPCMD_Oping);
      }
    }
  }

  /**
   * Shared by all six entry fields, so an action in any of them validates and sends every field,
   * not just the one that fired.
   */
  class ComboActionListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      process(false);
    }
  }
}
