/*
 * Builds the dialog for an onetstat query, lets the user pick one option flag and an optional
 * filter, and sends the resulting command string. The constructor fills the entry fields from a
 * per-user properties file, builds the layout, and wires the listeners. RadioItemListener enables
 * only the filters and check boxes that suit the current option. On Send, process validates the
 * NetView domain ID, records each enabled entry in its history, saves the histories, and builds
 * the command with buildCmdString. It then writes the command locally or sends it remotely. The
 * static runOnetstat_* helpers build and send similar commands without the dialog.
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
import com.syrerio.ihs.reuse.jgui.IhsJCheckBox;
import com.syrerio.ihs.reuse.jgui.IhsJEntryWithHistory;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJRadioButton;
import com.syrerio.ihs.reuse.jgui.IhsJTextField;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsGridBagUtil;
import com.syrerio.ihs.reuse.util.IhsHostIPAddrChecker;
import com.syrerio.ihs.reuse.util.IhsItemHistory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.SwingConstants;

/**
 * Dialog frame that also observes a shared Observable, so a shutdown notification can close it;
 * every close path removes it from that Observable before disposing.
 */
public class IhsOnetstatFrame extends IhsJBaseFrame implements Observer {

  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

  private static final String CLASS_NAME = "IhsOnetstatFrame";

  private static final String RASconstructor1 = CLASS_NAME + ":" + CLASS_NAME;
  private static final String RASinitGUI = CLASS_NAME + ":initGUI";
  private static final String RASinitialize = CLASS_NAME + ":initialize";
  private static final String RASloadHistoryFromFile = CLASS_NAME + ":loadHistoryFromFile";
  private static final String RASsaveHistoryToFile = CLASS_NAME + ":saveHistoryToFile";
  private static final String RASprocess = CLASS_NAME + ":process";
  private static final String RASparse = CLASS_NAME + ":parse";
  private static final String RASparseNVDomainID = CLASS_NAME + ":parseNVDomainID";
  private static final String RASparseInt = CLASS_NAME + ":parseInt";
  private static final String RASparseIPAddress = CLASS_NAME + ":IPAddress";
  private static final String RASbuildCmdString = CLASS_NAME + ":buildCmdString";
  private static final String RASrunOnetstat_D = CLASS_NAME + ":runOnetstat_D";
  private static final String RASrunOnetstat_d = CLASS_NAME + ":runOnetstat_d";
  private static final String RASrunOnetstat_R = CLASS_NAME + ":runOnetstat_R";
  private static final String RASrunOnetstat_g = CLASS_NAME + ":runOnetstat_g";
  private static final String RASrunOnetstat = CLASS_NAME + ":runOnetstat";
  private static final String RASupdate = CLASS_NAME + ":update";

  /**
   * Flag strings with a space on each side, exposed as public constants; the command builders
   * below write their flags as literals instead of using these.
   */
  public static final String PARAM_D = " -D ";
  public static final String PARAM_R = " -R ";
  public static final String PARAM_d = " -d ";
  public static final String PARAM_g = " -g ";

  IhsJButton sendButton_ = new IhsJButton(IhsIPCmd.get().getText("Send"));
  IhsJButton sendExitButton_ = new IhsJButton(IhsIPCmd.get().getText("SendExit"));
  IhsJButton cmdRspButton_ = new IhsJButton(IhsIPCmd.get().getText("LaunchConsole"));
  IhsJButton cancelButton_ = new IhsJButton(IhsNLSText.getNLSText("CancelButton"));
  IhsJButton helpButton_ = new IhsJButton(IhsNLSText.getNLSText("HelpButton"));
  IhsJButton noneButton_ = new IhsJButton(IhsIPCmd.get().getText("NoneButton"));

  IhsJLabel labelDescription_ = new IhsJLabel(IhsIPCmd.get().getText("OnetstatDescription"));
  IhsJLabel labelNVDomainID_ = new IhsJLabel(IhsIPCmd.get().getText("NVDomainID"));
  IhsJLabel labelTcpInfo_ = new IhsJLabel(IhsIPCmd.get().getText("Onetstat_p"));

  /**
   * Snapshots of the entry texts; process fills the domain, TCP info and filter fields from
   * addTextToHistory on each successful send.
   */
  String strDescription_ = new String();
  String strNVDomainID_ = new String();
  String strTcpInfo_ = new String();
  String strNetAddress_ = new String();
  String strDropConnect_ = new String();
  String strClientName_ = new String();
  String strIPAddress_ = new String();
  String strPort_ = new String();
  String strApplication_ = new String();
  String strLUName_ = new String();

  ButtonActionListener buttonListener_ = new ButtonActionListener();
  ComboActionListener comboListener_ = new ComboActionListener();
  RadioItemListener itemListener_ = new RadioItemListener();

  /**
   * Entries with a drop-down history, each capped at 10 items; they are shown and enabled or
   * disabled according to the chosen option and filter.
   */
  private IhsJEntryWithHistory comboNVDomainID_ = new IhsJEntryWithHistory(10, true);
  private IhsJEntryWithHistory comboTcpInfo_ = new IhsJEntryWithHistory(10, true);
  private IhsJEntryWithHistory comboNetAddress_ = new IhsJEntryWithHistory(10, true);
  private IhsJEntryWithHistory comboClientName_ = new IhsJEntryWithHistory(10, true);
  private IhsJEntryWithHistory comboIPAddress_ = new IhsJEntryWithHistory(10, true);
  private IhsJEntryWithHistory comboPort_ = new IhsJEntryWithHistory(10, true);
  private IhsJEntryWithHistory comboApplication_ = new IhsJEntryWithHistory(10, true);
  private IhsJEntryWithHistory comboLUName_ = new IhsJEntryWithHistory(10, true);
  private IhsJTextField textDropConnect_ = new IhsJTextField();

  /**
   * Each history keeps up to 10 items and stores them in the shared properties under its own key
   * prefix, so the eight histories can share one file without colliding.
   */
  private IhsItemHistory iHistNVDomainID_ = new IhsItemHistory(10, "NVDomainID.", true);
  private IhsItemHistory iHistTcpInfo_ = new IhsItemHistory(10, "TcpInfo.", true);
  private IhsItemHistory iHistNetAddress_ = new IhsItemHistory(10, "NetAddress.", true);
  private IhsItemHistory iHistClientName_ = new IhsItemHistory(10, "ClientName.", true);
  private IhsItemHistory iHistIPAddress_ = new IhsItemHistory(10, "IPAddress.", true);
  private IhsItemHistory iHistPort_ = new IhsItemHistory(10, "Port.", true);
  private IhsItemHistory iHistApplication_ = new IhsItemHistory(10, "Application.", true);
  private IhsItemHistory iHistLUName_ = new IhsItemHistory(10, "LUName.", true);

  /**
   * One radio button per onetstat option flag; all of them join bGroup_ in initialize, so exactly
   * one option is selected once rButton_c_ is preselected.
   */
  private IhsJRadioButton rButton_A_ = new IhsJRadioButton(IhsIPCmd.get().getText("Onetstat_A"));
  private IhsJRadioButton rButton_a_ = new IhsJRadioButton(IhsIPCmd.get().getText("Onetstat_a"));
  private IhsJRadioButton rButton_b_ = new IhsJRadioButton(IhsIPCmd.get().getText("Onetstat_b"));
  private IhsJRadioButton rButton_C_ = new IhsJRadioButton(IhsIPCmd.get().getText("Onetstat_C"));
  private IhsJRadioButton rButton_c_ = new IhsJRadioButton(IhsIPCmd.get().getText("Onetstat_c"));
  private IhsJRadioButton rButton_d_ = new IhsJRadioButton(IhsIPCmd.get().getText("Onetstat_d"));
  private IhsJRadioButton rButton_e_ = new IhsJRadioButton(IhsIPCmd.get().getText("Onetstat_e"));
  private IhsJRadioButton rButton_f_ = new IhsJRadioButton(IhsIPCmd.get().getText("Onetstat_f"));
  private IhsJRadioButton rButton_g_ = new IhsJRadioButton(IhsIPCmd.get().getText("Onetstat_g"));
  private IhsJRadioButton rButton_h_ = new IhsJRadioButton(IhsIPCmd.get().getText("Onetstat_h"));
  private IhsJRadioButton rButton_j_ = new IhsJRadioButton(IhsIPCmd.get().getText("Onetstat_j"));
  private IhsJRadioButton rButton_o_ = new IhsJRadioButton(IhsIPCmd.get().getText("Onetstat_o"));
  private IhsJRadioButton rButton_R_ = new IhsJRadioButton(IhsIPCmd.get().getText("Onetstat_R"));
  private IhsJRadioButton rButton_r_ = new IhsJRadioButton(IhsIPCmd.get().getText("Onetstat_r"));
  private IhsJRadioButton rButton_s_ = new IhsJRadioButton(IhsIPCmd.get().getText("Onetstat_s"));
  private IhsJRadioButton rButton_t_ = new IhsJRadioButton(IhsIPCmd.get().getText("Onetstat_t"));
  private IhsJRadioButton rButton_u_ = new IhsJRadioButton(IhsIPCmd.get().getText("Onetstat_u"));
  private IhsJRadioButton rButton_v_ = new IhsJRadioButton(IhsIPCmd.get().getText("Onetstat_v"));
  private IhsJRadioButton rButton_D_ = new IhsJRadioButton(IhsIPCmd.get().getText("Onetstat_D"));

  /**
   * Filter choices that add -E, -I, -P, -N or -L to the command; each is enabled only while an
   * option that accepts it is selected.
   */
  private IhsJRadioButton rClientName_ = new IhsJRadioButton(IhsIPCmd.get().getText("CheckBox_E"));
  private IhsJRadioButton rIPAddress_ = new IhsJRadioButton(IhsIPCmd.get().getText("CheckBox_I"));
  private IhsJRadioButton rPort_ = new IhsJRadioButton(IhsIPCmd.get().getText("CheckBox_P"));
  private IhsJRadioButton rApplication_ = new IhsJRadioButton(IhsIPCmd.get().getText("CheckBox_N"));
  private IhsJRadioButton rLUName_ = new IhsJRadioButton(IhsIPCmd.get().getText("CheckBox_L"));
  /**
   * Hidden member of bGroup2_ that is never added to a panel; selecting it deselects whichever
   * visible filter was chosen, which a ButtonGroup cannot otherwise do by clicking.
   */
  private IhsJRadioButton rExtra_ = new IhsJRadioButton();

  IhsJPanel main_ = new IhsJPanel();
  IhsJPanel radio1_ = new IhsJPanel();
  IhsJPanel radio2_ = new IhsJPanel();
  IhsJPanel button_ = new IhsJPanel();
  IhsJPanel side_ = new IhsJPanel();

  /**
   * Preferred sizes measured in loadHistoryFromFile before the histories are loaded, then applied
   * again in initialize.
   */
  Dimension dNVDomainID_, dTcpInfo_, dNetAddress_;
  Dimension dClientName_, dIPAddress_, dPort_;
  Dimension dApplication_, dLUName_;

  /**
   * Static, so all open frames share one properties object; each constructor replaces it with the
   * file of the current user.
   */
  private static IhsDemoProperties prop_ = null;

  /**
   * Command parameters passed in by the caller; process writes the command string and domain into
   * them before sending.
   */
  private IhsCmdParameters cmdParam_ = null;
  /**
   * bGroup_ holds the option buttons and bGroup2_ holds the filter buttons plus rExtra_, so one
   * option and at most one visible filter can be selected together.
   */
  private ButtonGroup bGroup_ = new ButtonGroup();
  private ButtonGroup bGroup2_ = new ButtonGroup();
  /**
   * Option qualifiers: cbDetail_t_ adds DETAIL after -t, cbDetail_g_ adds DETAIL after -g, and
   * cbIdleTime_ adds IDLETIME after -b; each is enabled only while its option is selected.
   */
  private IhsJCheckBox cbDetail_t_ = new IhsJCheckBox(IhsIPCmd.get().getText("CheckBox_Detail"));
  private IhsJCheckBox cbDetail_g_ = new IhsJCheckBox(IhsIPCmd.get().getText("CheckBox_Detail"));
  private IhsJCheckBox cbIdleTime_ = new IhsJCheckBox(IhsIPCmd.get().getText("CheckBox_Idle"));

  /**
   * Kept so the frame can remove itself as an observer when it closes.
   */
  private Observable observable_;

  /**
   * Registers with the observable first, then loads the histories, then builds and shows the GUI;
   * the frame is visible before the constructor returns.
   */
  public IhsOnetstatFrame(IhsCmdParameters cmdParamIn, Observable observable) {
    super(IhsIPCmd.get().getText("OnetstatTitle"));

    boolean traceOn = IhsRAS.traceOn(1, 16);
    long startTime = 0;
    if (traceOn)
      startTime = IhsRAS.methodEntry(RASconstructor1);
    cmdParam_ = cmdParamIn;

    observable_ = observable;
    // The frame stays registered until Cancel, Send and Exit, or a shutdown update removes it;
    // without that removal the observable would keep a reference to the disposed frame.
    observable_.addObserver(this);

    // This call must come before initialize, because it records the dimension fields that
    // initialize applies; in the reverse order those fields would still be null.
    loadHistoryFromFile();
    initialize();
    if (traceOn)
      IhsRAS.methodExit(RASconstructor1, startTime);
  }

  /**
   * Returns the current text of the entry and records it in both the drop-down list and the
   * persistent history, but only while the entry is editable and enabled. A disabled filter entry
   * still returns its text, unchanged and unrecorded.
   */
  private String addTextToHistory(IhsJEntryWithHistory jCombo, IhsItemHistory iHist) {
    String tempStr = jCombo.getJTextFieldText(true);

    // Filter entries are made editable and enabled together by RadioItemListener, so this test
    // records a value only for a filter that is in use.
    if ((jCombo.isEditable()) && (jCombo.isEnabled())) {
      jCombo.addToHistory(tempStr);
      iHist.addItemToHistory(tempStr);
      // The text is set back on the field after the history update, so the field still shows what
      // was sent.
      jCombo.setJTextFieldText(tempStr);
    }

    return tempStr;
  }

  private String buildCmdString() {
    boolean traceOn = IhsRAS.traceOn(1, 4);
    long startTime = 0;
    if (traceOn)
      startTime = IhsRAS.methodEntry(RASbuildCmdString);

    String commandString = "onetstat ";
    // check flags

    if (rButton_D_.isSelected()) {
      // -D takes the drop-connect text as its only argument, and this branch never adds filter
      // flags; the text is appended even when it is empty, giving "onetstat -D  ".
      commandString = commandString.concat("-D ");
      commandString = commandString.concat(textDropConnect_.getText() + " ");
    } else {
      // Only the first selected button in this chain counts; bGroup_ allows a single selection
      // anyway, and with none selected no option flag is written.
      if (rButton_A_.isSelected()) {
        commandString = commandString.concat("-A ");
      } else if (rButton_a_.isSelected()) {
        commandString = commandString.concat("-a ");
      } else if (rButton_b_.isSelected()) {
        commandString = commandString.concat("-b ");
        // IDLETIME is appended only when its check box is selected, and the check box is enabled
        // only while -b is selected.
        if (cbIdleTime_.isSelected()) {
          commandString = commandString.concat("IDLETIME ");
        }
      } else if (rButton_C_.isSelected()) {
        commandString = commandString.concat("-C ");
      } else if (rButton_c_.isSelected()) {
        commandString = commandString.concat("-c ");
      } else if (rButton_d_.isSelected()) {
        commandString = commandString.concat("-d ");
      } else if (rButton_e_.isSelected()) {
        commandString = commandString.concat("-e ");
      } else if (rButton_f_.isSelected()) {
        commandString = commandString.concat("-f ");
      } else if (rButton_g_.isSelected()) {
        commandString = commandString.concat("-g ");
        if (cbDetail_g_.isSelected()) {
          commandString = commandString.concat("DETAIL ");
        }
      } else if (rButton_h_.isSelected()) {
        commandString = commandString.concat("-h ");
      } else if (rButton_j_.isSelected()) {
        commandString = commandString.concat("-j ");
      } else if (rButton_o_.isSelected()) {
        commandString = commandString.concat("-o ");
      } else if (rButton_R_.isSelected()) {
        commandString = commandString.concat("-R ");
        // -R takes the network address entry as its argument; the entry is enabled only while -R
        // is selected.
        commandString += comboNetAddress_.getJTextFieldText(true) + " ";
      } else if (rButton_r_.isSelected()) {
        commandString = commandString.concat("-r ");
      } else if (rButton_s_.isSelected()) {
        commandString = commandString.concat("-s ");
      } else if (rButton_t_.isSelected()) {
        commandString = commandString.concat("-t ");
        if (cbDetail_t_.isSelected()) {
          commandString = commandString.concat("DETAIL ");
        }
      } else if (rButton_u_.isSelected()) {
        commandString = commandString.concat("-u ");
      } else if (rButton_v_.isSelected()) {
        commandString = commandString.concat("-v ");
      }

      // A filter flag is written only when its button is both enabled and selected, so a filter
      // left selected under an option that disables it adds nothing.
      if ((rClientName_.isEnabled()) && (rClientName_.isSelected())) {
        commandString = commandString.concat("-E ");
        commandString += comboClientName_.getJTextFieldText(true) + " ";
      }

      if ((rIPAddress_.isEnabled()) && (rIPAddress_.isSelected())) {
        commandString = commandString.concat("-I ");
        commandString += comboIPAddress_.getJTextFieldText(true) + " ";
      }

      if ((rPort_.isEnabled()) && (rPort_.isSelected())) {
        commandString = commandString.concat("-P ");
        commandString += comboPort_.getJTextFieldText(true) + " ";
      }

      if ((rApplication_.isEnabled()) && (rApplication_.isSelected())) {
        commandString = commandString.concat("-N ");
        commandString += comboApplication_.getJTextFieldText(true) + " ";
      }

      if ((rLUName_.isEnabled()) && (rLUName_.isSelected())) {
        commandString = commandString.concat("-L ");
        commandString += comboLUName_.getJTextFieldText(true) + " ";
      }

    }

    //check TCP Info
    if (!comboTcpInfo_.isJTextFieldEmpty()) {
      // TCP info is appended for every option, -D included, whenever its field is not empty.
      commandString += "-p ";
      commandString += comboTcpInfo_.getJTextFieldText(true) + " ";
    }

    // debug pipe variant when hex tracing is on
    String completeCmd = null;

    // When IhsRAS.traceOn(1, 32) is true, the command goes into the debug form of the pipe string
    // with extra CONS stages; otherwise the shorter form is used. runOnetstat uses the same two
    // forms.
    if (IhsRAS.traceOn(1, 32))
      completeCmd = "netvasis PIPE (debug 1 end ;) A: UNIX " + commandString + "|WAIT 99|CONS; A:|CONS; A:|CONS;";
    else

      completeCmd = "netvasis PIPE (end ;) A: UNIX " + commandString + "|WAIT 99|CONS";

    if (traceOn)
      IhsRAS.methodExit(RASbuildCmdString, startTime);
    return completeCmd;
  }

  /**
   * Lays out the dialog: option buttons in radio1_, filters in radio2_ inside side_ together with
   * the domain and TCP info entries, and the action buttons in button_. All of this sits in main_
   * at the west side of the content pane.
   */
  private void initGUI() {
    boolean traceOn = IhsRAS.traceOn(1, 4);
    long startTime = 0;
    if (traceOn)
      startTime = IhsRAS.methodEntry(RASinitGUI);

    Container contentPane = getContentPane();
    contentPane.setLayout(new BorderLayout());

    // button panel
    button_.add(sendButton_);
    button_.add(sendExitButton_);
    button_.add(cmdRspButton_);
    button_.add(cancelButton_);
    button_.add(helpButton_);

    // radio group 1 panel
    radio1_.setLayout(new GridBagLayout());

    // radio group 2 panel
    radio2_.setLayout(new GridBagLayout());

    // side panel
    side_.setLayout(new GridBagLayout());

    // Each option takes one row of radio1_. An option that has a side control (b, g, R, t, D)
    // places that control in column 1 of the same row.
    IhsGridBagUtil.constrainLast(radio1_, rButton_A_, 0, 0, 0, 5, 0, 5);
    IhsGridBagUtil.constrainLast(radio1_, rButton_a_, 0, 1, 0, 5, 0, 5);
    IhsGridBagUtil.constrain(radio1_, rButton_b_, 0, 2, 0, 5, 0, 0);
    IhsGridBagUtil.constrainLast(radio1_, cbIdleTime_, 1, 2, 0, 10, 0, 5);
    IhsGridBagUtil.constrainLast(radio1_, rButton_c_, 0, 3, 0, 5, 0, 5);
    IhsGridBagUtil.constrainLast(radio1_, rButton_C_, 0, 4, 0, 5, 0, 5);
    IhsGridBagUtil.constrainLast(radio1_, rButton_d_, 0, 5, 0, 5, 0, 5);
    IhsGridBagUtil.constrainLast(radio1_, rButton_e_, 0, 6, 0, 5, 0, 5);
    IhsGridBagUtil.constrainLast(radio1_, rButton_f_, 0, 7, 0, 5, 0, 5);
    IhsGridBagUtil.constrain(radio1_, rButton_g_, 0, 8, 0, 5, 0, 5);
    IhsGridBagUtil.constrainLast(radio1_, cbDetail_g_, 1, 8, 0, 10, 0, 5);
    IhsGridBagUtil.constrainLast(radio1_, rButton_h_, 0, 9, 0, 5, 0, 5);
    IhsGridBagUtil.constrainLast(radio1_, rButton_j_, 0, 10, 0, 5, 0, 5);
    IhsGridBagUtil.constrainLast(radio1_, rButton_o_, 0, 11, 0, 5, 0, 5);
    IhsGridBagUtil.constrain(radio1_, rButton_R_, 0, 12, 0, 5, 0, 0);
    IhsGridBagUtil.constrainLast(radio1_, comboNetAddress_, 1, 12, 0, 10, 0, 5);
    IhsGridBagUtil.constrainLast(radio1_, rButton_r_, 0, 13, 0, 5, 0, 5);
    IhsGridBagUtil.constrainLast(radio1_, rButton_s_, 0, 14, 0, 5, 0, 5);
    IhsGridBagUtil.constrain(radio1_, rButton_t_, 0, 15, 0, 5, 0, 5);
    IhsGridBagUtil.constrainLast(radio1_, cbDetail_t_, 1, 15, 0, 10, 0, 5);
    IhsGridBagUtil.constrainLast(radio1_, rButton_u_, 0, 16, 0, 5, 0, 5);
    IhsGridBagUtil.constrainLast(radio1_, rButton_v_, 0, 17, 0, 5, 0, 5);
    // -D sits at row 19, so row 18 stays empty and -D stands apart from the other options.
    IhsGridBagUtil.constrain(radio1_, rButton_D_, 0, 19, 0, 5, 0, 0);
    IhsGridBagUtil.constrainLast(radio1_, textDropConnect_, 1, 19, 0, 10, 0, 5);

    // Each filter button and its entry share one row of radio2_, with the None button in the last
    // row.
    IhsGridBagUtil.constrain(radio2_, rClientName_, 0, 2, 0, 5, 5, 0);
    IhsGridBagUtil.constrainLast(radio2_, comboClientName_, 1, 2, 0, 10, 5, 5);
    IhsGridBagUtil.constrain(radio2_, rIPAddress_, 0, 3, 0, 5, 5, 0);
    IhsGridBagUtil.constrainLast(radio2_, comboIPAddress_, 1, 3, 0, 10, 5, 5);
    IhsGridBagUtil.constrain(radio2_, rPort_, 0, 4, 0, 5, 5, 0);
    IhsGridBagUtil.constrainLast(radio2_, comboPort_, 1, 4, 0, 10, 5, 5);
    IhsGridBagUtil.constrain(radio2_, rApplication_, 0, 5, 0, 5, 5, 0);
    IhsGridBagUtil.constrainLast(radio2_, comboApplication_, 1, 5, 0, 10, 5, 5);
    IhsGridBagUtil.constrain(radio2_, rLUName_, 0, 6, 0, 5, 5, 0);
    IhsGridBagUtil.constrainLast(radio2_, comboLUName_, 1, 6, 0, 10, 5, 5);
    IhsGridBagUtil.constrainLast(radio2_, noneButton_, 0, 7, 0, 10, 5, 5);

    // side_ stacks the filter panel above the domain ID and TCP info labels and entries.
    IhsGridBagUtil.constrainLast(side_, radio2_, 0, 1, 0, 5, 10, 5);
    IhsGridBagUtil.constrainLast(side_, labelNVDomainID_, 0, 2, 0, 5, 5, 5);
    IhsGridBagUtil.constrainLast(side_, comboNVDomainID_, 0, 3, 0, 5, 10, 5);
    IhsGridBagUtil.constrainLast(side_, labelTcpInfo_, 0, 4, 0, 5, 5, 5);
    IhsGridBagUtil.constrainLast(side_, comboTcpInfo_, 0, 5, 0, 5, 10, 5);

    // main panel
    main_.setLayout(new GridBagLayout());

    // The description spans the top row; the option panel and side panel share row 2; the buttons
    // take row 3.
    IhsGridBagUtil.constrainLast(main_, labelDescription_, 0, 1, 10, 30, 20, 30);
    IhsGridBagUtil.constrain(main_, radio1_, 0, 2, 0, 30, 10, 0);
    IhsGridBagUtil.constrainLast(main_, side_, 1, 2, 0, 30, 10, 30);
    IhsGridBagUtil.constrainLast(main_, button_, 0, 3, 0, 20, 10, 30);

    contentPane.add(main_, BorderLayout.WEST);

    if (traceOn)
      IhsRAS.methodExit(RASinitGUI, startTime);
  }

  /**
   * Applies the sizes saved earlier, builds the layout, adds listeners, groups the buttons, and
   * sets every dependent control off. It then selects -c, packs, centres and shows the frame,
   * which cannot be resized.
   */
  private void initialize() {
    boolean traceOn = IhsRAS.traceOn(1, 4);
    long startTime = 0;
    if (traceOn)
      startTime = IhsRAS.methodEntry(RASinitialize);

    // The dimension fields must already be set by loadHistoryFromFile; each entry keeps the
    // preferred size it reported before its history items were loaded.
    comboNVDomainID_.setPreferredSize(dNVDomainID_);
    comboTcpInfo_.setPreferredSize(dTcpInfo_);
    comboNetAddress_.setPreferredSize(dNetAddress_);
    comboClientName_.setPreferredSize(dClientName_);
    comboIPAddress_.setPreferredSize(dIPAddress_);
    comboApplication_.setPreferredSize(dApplication_);
    comboPort_.setPreferredSize(dPort_);
    comboLUName_.setPreferredSize(dLUName_);

    // Runs after the sizes are set, so pack and layout use those sizes.
    initGUI();

    // add action listeners
    sendButton_.addActionListener(buttonListener_);
    sendExitButton_.addActionListener(buttonListener_);
    cmdRspButton_.addActionListener(buttonListener_);
    cancelButton_.addActionListener(buttonListener_);
    helpButton_.addActionListener(buttonListener_);
    noneButton_.addActionListener(buttonListener_);

    // Pressing Enter in the domain ID field sends the command, as the Send button does; no other
    // entry has this listener.
    comboNVDomainID_.addJTextFieldActionListener(comboListener_);

    // add item listeners
    rButton_c_.addItemListener(itemListener_);
    rButton_C_.addItemListener(itemListener_);
    rButton_A_.addItemListener(itemListener_);
    rButton_a_.addItemListener(itemListener_);
    rButton_b_.addItemListener(itemListener_);
    rButton_d_.addItemListener(itemListener_);
    rButton_e_.addItemListener(itemListener_);
    rButton_f_.addItemListener(itemListener_);
    rButton_g_.addItemListener(itemListener_);
    rButton_h_.addItemListener(itemListener_);
    rButton_j_.addItemListener(itemListener_);
    rButton_o_.addItemListener(itemListener_);
    rButton_R_.addItemListener(itemListener_);
    rButton_r_.addItemListener(itemListener_);
    rButton_s_.addItemListener(itemListener_);
    rButton_t_.addItemListener(itemListener_);
    rButton_u_.addItemListener(itemListener_);
    rButton_v_.addItemListener(itemListener_);
    rButton_D_.addItemListener(itemListener_);
    rClientName_.addItemListener(itemListener_);
    rIPAddress_.addItemListener(itemListener_);
    rPort_.addItemListener(itemListener_);
    rApplication_.addItemListener(itemListener_);
    rLUName_.addItemListener(itemListener_);

    labelDescription_.setHorizontalAlignment(SwingConstants.CENTER);
    radio1_.setBorder(BorderFactory.createTitledBorder("Select an option:"));
    radio2_.setBorder(BorderFactory.createTitledBorder("Select info on specified:"));

    // Adjust the initial states
    bGroup_.add(rButton_c_);
    bGroup_.add(rButton_C_);
    bGroup_.add(rButton_A_);
    bGroup_.add(rButton_a_);
    bGroup_.add(rButton_b_);
    bGroup_.add(rButton_d_);
    bGroup_.add(rButton_e_);
    bGroup_.add(rButton_f_);
    bGroup_.add(rButton_g_);
    bGroup_.add(rButton_h_);
    bGroup_.add(rButton_j_);
    bGroup_.add(rButton_o_);
    bGroup_.add(rButton_R_);
    bGroup_.add(rButton_r_);
    bGroup_.add(rButton_s_);
    bGroup_.add(rButton_t_);
    bGroup_.add(rButton_u_);
    bGroup_.add(rButton_v_);
    bGroup_.add(rButton_D_);

    bGroup2_.add(rClientName_);
    bGroup2_.add(rIPAddress_);
    bGroup2_.add(rPort_);
    bGroup2_.add(rApplication_);
    bGroup2_.add(rLUName_);
    // Adding rExtra_ to this group lets the None button and the listener clear the visible filter
    // choice by selecting it.
    bGroup2_.add(rExtra_);

    // Every filter entry, filter button, qualifier check box, the network address entry and the
    // drop-connect field start off disabled; the listener turns on only those the selected option
    // needs.
    comboClientName_.setEnabled(false);
    comboIPAddress_.setEnabled(false);
    comboPort_.setEnabled(false);
    comboApplication_.setEnabled(false);
    comboLUName_.setEnabled(false);

    comboClientName_.setEditable(false);
    comboIPAddress_.setEditable(false);
    comboPort_.setEditable(false);
    comboApplication_.setEditable(false);
    comboLUName_.setEditable(false);

    rClientName_.setEnabled(false);
    rIPAddress_.setEnabled(false);
    rPort_.setEnabled(false);
    rApplication_.setEnabled(false);
    rLUName_.setEnabled(false);

    cbIdleTime_.setEnabled(false);
    cbDetail_g_.setEnabled(false);
    cbDetail_t_.setEnabled(false);

    comboNetAddress_.setEnabled(false);
    comboNetAddress_.setEditable(false);

    textDropConnect_.setEditable(false);
    textDropConnect_.setEnabled(false);
    textDropConnect_.setBackground(Color.lightGray);

    // Selected after the listeners and groups are in place, so the listener fires and enables the
    // client name, IP address and port filters for -c.
    rButton_c_.setSelected(true);

    // set frame size
    pack();
    this.setSize(this.preferredSize());

    // center the page, make it visible
    IhsDesktop.center(this);
    this.setResizable(false);
    this.setVisible(true);

    if (traceOn)
      IhsRAS.methodExit(RASinitialize, startTime);
  }

  /**
   * Records the entries' preferred sizes, loads the histories from the per-user properties file,
   * and fills each drop-down. It then preloads each text field with its most recent item; for the
   * IP address, a value from the command parameters takes priority.
   */
  private void loadHistoryFromFile() {
    boolean traceOn = IhsRAS.traceOn(1, 4);
    long startTime = 0;
    if (traceOn)
      startTime = IhsRAS.methodEntry(RASloadHistoryFromFile);

    String fileName;
    String strTemp;

    // store dimensions
    dNVDomainID_ = comboNVDomainID_.getPreferredSize();
    dTcpInfo_ = comboTcpInfo_.getPreferredSize();
    dNetAddress_ = comboNetAddress_.getPreferredSize();
    dClientName_ = comboClientName_.getPreferredSize();
    dIPAddress_ = comboIPAddress_.getPreferredSize();
    dApplication_ = comboApplication_.getPreferredSize();
    dPort_ = comboPort_.getPreferredSize();
    dLUName_ = comboLUName_.getPreferredSize();

    // The file name is the client user name plus "_onetstat.properties", so each user keeps
    // separate histories.
    fileName = new String(IhsClient.getEUClient().getUserName() + "_onetstat.properties");

    prop_ = new IhsDemoProperties(fileName);
    // A failed load is ignored, and the histories are then read from whatever the new prop_ holds.
    try {
      prop_.load();
    }
    catch (Exception ex) {
    }

    // load histories
    iHistNVDomainID_.loadHistory(prop_);
    iHistTcpInfo_.loadHistory(prop_);
    iHistNetAddress_.loadHistory(prop_);
    iHistClientName_.loadHistory(prop_);
    iHistIPAddress_.loadHistory(prop_);
    iHistPort_.loadHistory(prop_);
    iHistApplication_.loadHistory(prop_);
    iHistLUName_.loadHistory(prop_);

    // load the entry selections from the histories
    comboNVDomainID_.loadSelections(iHistNVDomainID_);
    comboTcpInfo_.loadSelections(iHistTcpInfo_);
    comboNetAddress_.loadSelections(iHistNetAddress_);
    comboClientName_.loadSelections(iHistClientName_);
    comboIPAddress_.loadSelections(iHistIPAddress_);
    comboPort_.loadSelections(iHistPort_);
    comboApplication_.loadSelections(iHistApplication_);
    comboLUName_.loadSelections(iHistLUName_);

    // The IP address field first gets its most recent history item, and a resource value may
    // overwrite it below.
    if (comboIPAddress_.getItemCount() > 0)
      comboIPAddress_.setJTextFieldText((String) comboIPAddress_.getItemAt(0));

    // For a resource-dependent command, the "Data3" string from the base info (trimmed) replaces
    // the IP address text, unless it equals "-?-".
    if (IhsCmdParametersUtil.isResourceDependent(cmdParam_)) {
      strTemp = IhsCmdParametersUtil.getBaseInfo(cmdParam_).getString("Data3").trim();
      if (!strTemp.equals("-?-"))
        comboIPAddress_.setJTextFieldText(strTemp);
    }

    if (comboNVDomainID_.getItemCount() > 0)
      comboNVDomainID_.setJTextFieldText((String) comboNVDomainID_.getItemAt(0));

    if (comboTcpInfo_.getItemCount() > 0)
      comboTcpInfo_.setJTextFieldText((String) comboTcpInfo_.getItemAt(0));

    if (comboNetAddress_.getItemCount() > 0)
      comboNetAddress_.setJTextFieldText((String) comboNetAddress_.getItemAt(0));

    if (comboClientName_.getItemCount() > 0)
      comboClientName_.setJTextFieldText((String) comboClientName_.getItemAt(0));

    // Refills the IP field from history only if the resource value left it empty; for example, a
    // Data3 of "  " trims to "" and clears the field, so the first history item is restored here.
    if ((comboIPAddress_.getItemCount() > 0) && (comboIPAddress_.isJTextFieldEmpty()))
      comboIPAddress_.setJTextFieldText((String) comboIPAddress_.getItemAt(0));

    if (comboPort_.getItemCount() > 0)
      comboPort_.setJTextFieldText((String) comboPort_.getItemAt(0));

    if (comboApplication_.getItemCount() > 0)
      comboApplication_.setJTextFieldText((String) comboApplication_.getItemAt(0));

    if (comboLUName_.getItemCount() > 0)
      comboLUName_.setJTextFieldText((String) comboLUName_.getItemAt(0));

    if (traceOn)
      IhsRAS.methodExit(RASloadHistoryFromFile, startTime);
  }

  /**
   * Validates the form before a send; only the NetView domain ID is checked, and any message box
   * comes from parseNVDomainID.
   */
  private boolean parse() {
    boolean traceOn = IhsRAS.traceOn(1, 4);
    long startTime = 0;
    if (traceOn)
      startTime = IhsRAS.methodEntry(RASparse);

    boolean isValid = true;
    // getJTextFieldText(true) gives the text that is checked; a false result stops process before
    // anything is recorded or sent.
    if (!parseNVDomainID(comboNVDomainID_.getJTextFieldText(true))) {
      isValid = false;
    }

    if (traceOn)
      IhsRAS.methodExit(RASparse, startTime);
    return isValid;
  }

  /**
   * Accepts the text if it passes either the host name check or the IP address check. Otherwise it
   * shows an InvalidHostMachine message with the field name looked up by id, and returns false.
   */
  private boolean parseIPAddress(String tempIPAddress, String id) {
    boolean traceOn = IhsRAS.traceOn(1, 4);
    long startTime = 0;
    if (traceOn)
      startTime = IhsRAS.methodEntry(RASparseIPAddress, IhsRAS.toString(tempIPAddress), IhsRAS.toString(id));

    boolean isValid = true;

    // Invalid only when both checks fail, so a string that is a valid host name but not a valid
    // address is still accepted.
    if ((!IhsHostIPAddrChecker.checkHostName(tempIPAddress)) && !(IhsHostIPAddrChecker.checkIPAddress(tempIPAddress))) {
      isValid = false;
    }

    if (isValid != true) {
      IhsMessageBoxData mbxData = new IhsMessageBoxData();
      mbxData
        .setId("InvalidHostMachine")
        .setText(IhsMB.get().getText("InvalidHostMachine", IhsIPCmd.get().getText(id))).setHelpGroup(
          "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.InvalidHostMachine);

      IhsMessageBox.okMessage(this, mbxData);
    }
    if (traceOn)
      IhsRAS.methodExit(RASparseIPAddress, startTime);
    return isValid;
  }

  /**
   * Parses a decimal integer; on a NumberFormatException it shows an InvalidIntField message
   * naming the field looked up by stringID, and returns -1.
   */
  private int parseInt(String stringValue, String stringID) {
    boolean traceOn = IhsRAS.traceOn(1, 4);
    long startTime = 0;
    if (traceOn)
      startTime = IhsRAS.methodEntry(RASparseInt, IhsRAS.toString(stringValue), IhsRAS.toString(stringID));

    // -1 is also the value returned after a failed parse.
    int intValue = -1;
    try {
      intValue = Integer.parseInt(stringValue);
    }
    catch (NumberFormatException exception) {
      IhsMessageBoxData mbxData = new IhsMessageBoxData();
      mbxData
        .setId("InvalidIntField").setText(IhsMB.get().getText("InvalidIntField", IhsIPCmd.get().getText(stringID))).setHelpGroup(
          "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.InvalidIntField);

      IhsMessageBox.okMessage(this, mbxData);
      intValue = -1;
    }
    if (traceOn)
      IhsRAS.methodExit(RASparseInt, startTime);
    return intValue;
  }

  /**
   * An empty ID is valid, so the command can be sent without a domain. A non-empty ID longer than
   * 5 characters is rejected with a MaximumLengthData message. A shorter ID is judged by
   * IhsNetViewDomainChecker.checkSyntax, which is given this frame.
   */
  private boolean parseNVDomainID(String tempStr) {
    boolean traceOn = IhsRAS.traceOn(1, 4);
    long startTime = 0;
    if (traceOn)
      startTime = IhsRAS.methodEntry(RASparseNVDomainID, tempStr);

    boolean isValid = true;
    // check for blank entry
    if (tempStr.length() > 0) {
      // The limit 5 is used both here and in the message text; for example, "ABCDEF" (6
      // characters) fails here, before the syntax check runs.
      if (tempStr.length() > 5) {
        isValid = false;
        IhsMessageBoxData mbxData = new IhsMessageBoxData();
        mbxData
          .setId("MaximumLengthData").setText(
            IhsMB.get().getText("MaximumLengthData", IhsIPCmd.get().getText("NVDomainID"), String.valueOf(5))).setHelpGroup(
            "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.MaximumLengthData);
        IhsMessageBox.okMessage(this, mbxData);
      } else {
        // Here the syntax checker alone decides validity.
        isValid = IhsNetViewDomainChecker.checkSyntax(tempStr, true, true, this);
      }
    }
    if (traceOn)
      IhsRAS.methodExit(RASparseNVDomainID, startTime);
    return isValid;
  }

  /**
   * Sends the command when the form is valid. It records the entries in their histories and saves
   * them, stores the command and domain in cmdParam_, and then either writes the command locally
   * or sends it remotely. With exit true, the frame then closes.
   */
  private void process(boolean exit) {
    boolean traceOn = IhsRAS.traceOn(1, 4);
    long startTime = 0;
    if (traceOn)
      startTime = IhsRAS.methodEntry(RASprocess);

    // When validation fails nothing is recorded, saved or sent, and the frame stays open even with
    // exit true.
    if (parse() == true) {
      // Runs before the command is built; only enabled, editable entries are added to history, but
      // every entry's text is read.
      strNVDomainID_ = addTextToHistory(comboNVDomainID_, iHistNVDomainID_);
      strTcpInfo_ = addTextToHistory(comboTcpInfo_, iHistTcpInfo_);
      strNetAddress_ = addTextToHistory(comboNetAddress_, iHistNetAddress_);
      strClientName_ = addTextToHistory(comboClientName_, iHistClientName_);
      strIPAddress_ = addTextToHistory(comboIPAddress_, iHistIPAddress_);
      strPort_ = addTextToHistory(comboPort_, iHistPort_);
      strApplication_ = addTextToHistory(comboApplication_, iHistApplication_);
      strLUName_ = addTextToHistory(comboLUName_, iHistLUName_);

      // Saved on every successful send, so the histories on disk match what was just recorded.
      saveHistoryToFile();

      // The command is built once for cmdParam_, and built again for local handling below; both
      // calls read the same unchanged controls.
      IhsCmdParametersUtil.setCommandString(cmdParam_, buildCmdString());
      // The domain ID passed here is the trimmed or raw text returned by addTextToHistory and may
      // be empty, since parseNVDomainID accepts an empty ID.
      IhsCmdParametersUtil.setStringValueInCmdInfo(cmdParam_, "nv390Domain", strNVDomainID_);

      // When the client handles commands locally, the command text is only written as a response
      // under the log_Onetstat label; otherwise it goes out through sendNoResponse with a new
      // response handler.
      if (IhsClient.getEUClient().handleLocally()) {
        IhsIPCommandResponseHandler.writeCmdResponses(buildCmdString(), IhsIPCmd.get().getText("log_Onetstat"));
      } else {
        IhsJAACR_Requester.sendNoResponse("IHSXTHCE", cmdParam_, new IhsIPCommandResponseHandler());
      }

      // Removes the observer before dispose, as Cancel and the shutdown update also do.
      if (exit) {
        observable_.deleteObserver(this);
        dispose();
      }
    }

    if (traceOn)
      IhsRAS.methodExit(RASprocess, startTime);
  }

  /**
   * Shared back end of the static helpers: wraps the given onetstat text in the same pipe string
   * as buildCmdString, stores it in cmdParam, and always sends it remotely, with no check for
   * local handling.
   */
  private static void runOnetstat(IhsCmdParameters cmdParam, String extraInformation) {
    boolean traceOn = IhsRAS.traceOn(1, 2);
    long startTime = 0;
    if (traceOn)
      startTime = IhsRAS.methodEntry(RASrunOnetstat);

    // debug pipe variant when hex tracing is on
    String completeCmd = null;

    // Same trace test and same two pipe forms as buildCmdString.
    if (IhsRAS.traceOn(1, 32))
      completeCmd = "netvasis PIPE (debug 1 end ;) A: UNIX " + extraInformation + "|WAIT 99|CONS; A:|CONS; A:|CONS;";
    else

      completeCmd = "netvasis PIPE (end ;) A: UNIX " + extraInformation + "|WAIT 99|CONS";

    IhsCmdParametersUtil.setCommandString(cmdParam, completeCmd);    

    // No response is awaited here; replies go to the new IhsIPCommandResponseHandler.
    IhsJAACR_Requester.sendNoResponse("IHSXTHCE", cmdParam, new IhsIPCommandResponseHandler());

    if (traceOn)
      IhsRAS.methodExit(RASrunOnetstat, startTime);
  }

  /**
   * Builds "Onetstat -D " plus the connection argument and an optional -p clause, without showing
   * the dialog. Example: extra "1234" and rdf "TCPIP" give "Onetstat -D 1234 -p TCPIP"; a null
   * argument is skipped.
   */
  public static void runOnetstat_D(IhsCmdParameters cmdParam, String extraInformation, String rdfInformation) {
    boolean traceOn = IhsRAS.traceOn(1, 2);
    long startTime = 0;
    if (traceOn)
      startTime = IhsRAS.methodEntry(RASrunOnetstat_D, IhsRAS.toString(cmdParam), IhsRAS.toString(extraInformation), IhsRAS
        .toString(rdfInformation));

    // No space is added before the connection argument, because the prefix already ends in one.
    String cmdString = "Onetstat -D ";
    if (extraInformation != null)
      cmdString = cmdString.concat(extraInformation);
    if (rdfInformation != null)
      cmdString = cmdString.concat(" -p " + rdfInformation);

    runOnetstat(cmdParam, cmdString);
    if (traceOn)
      IhsRAS.methodExit(RASrunOnetstat_D, startTime);
  }

  /**
   * Same construction as runOnetstat_D with -R; for example, extra "hostA" and a null rdf give
   * "Onetstat -R hostA".
   */
  public static void runOnetstat_R(IhsCmdParameters cmdParam, String extraInformation, String rdfInformation) {
    boolean traceOn = IhsRAS.traceOn(1, 2);
    long startTime = 0;
    if (traceOn)
      startTime = IhsRAS.methodEntry(RASrunOnetstat_R, IhsRAS.toString(cmdParam), IhsRAS.toString(extraInformation), IhsRAS
        .toString(rdfInformation));

    String cmdString = "Onetstat -R ";
    if (extraInformation != null)
      cmdString = cmdString.concat(extraInformation);

    if (rdfInformation != null)
      cmdString = cmdString.concat(" -p " + rdfInformation);

    runOnetstat(cmdParam, cmdString);
    if (traceOn)
      IhsRAS.methodExit(RASrunOnetstat_R, startTime);
  }

  /**
   * Builds "Onetstat -d " with an optional -p clause; with rdf "TCPIP" the result is "Onetstat -d
   * -p TCPIP", with two spaces, because the prefix ends in a space and the clause begins with one.
   */
  public static void runOnetstat_d(IhsCmdParameters cmdParam, String rdfInformation) {
    boolean traceOn = IhsRAS.traceOn(1, 2);
    long startTime = 0;
    if (traceOn)
      startTime = IhsRAS.methodEntry(RASrunOnetstat_d, IhsRAS.toString(cmdParam), IhsRAS.toString(rdfInformation));

    String cmdString = "Onetstat -d ";

    if (rdfInformation != null)
      cmdString = cmdString.concat(" -p " + rdfInformation);

    runOnetstat(cmdParam, cmdString);
    if (traceOn)
      IhsRAS.methodExit(RASrunOnetstat_d, startTime);
  }

  /**
   * Builds "Onetstat -g " with an optional DETAIL, then -l with the extra argument, then -p. For
   * example, true, "X", "Y" give "Onetstat -g  DETAIL  -l X -p Y"; each clause carries its own
   * spaces.
   */
  public static void runOnetstat_g(IhsCmdParameters cmdParam, boolean detailValue, String extraInformation, String rdfInformation) {
    boolean traceOn = IhsRAS.traceOn(1, 2);
    long startTime = 0;
    if (traceOn)
      startTime = IhsRAS.methodEntry(RASrunOnetstat_g, IhsRAS.toString(cmdParam), IhsRAS.toString(detailValue), IhsRAS
        .toString(extraInformation), IhsRAS.toString(rdfInformation));

    String cmdString = "Onetstat -g ";
    if (detailValue)
      cmdString = cmdString.concat(" DETAIL ");

    if (extraInformation != null)
      cmdString = cmdString.concat(" -l " + extraInformation);

    if (rdfInformation != null)
      cmdString = cmdString.concat(" -p " + rdfInformation);

    runOnetstat(cmdParam, cmdString);
    if (traceOn)
      IhsRAS.methodExit(RASrunOnetstat_g, startTime);
  }

  /**
   * Writes all eight histories into the shared properties and saves the file; any exception is
   * reported in a message box instead of being thrown to process.
   */
  private final void saveHistoryToFile() {
    boolean traceOn = IhsRAS.traceOn(1, 4);
    long startTime = 0;
    if (traceOn)
      startTime = IhsRAS.methodEntry(RASsaveHistoryToFile);
    try {

      // prop_ is set in every constructor, so this test fails only if construction did not reach
      // loadHistoryFromFile.
      if (prop_ != null) {
        // save histories
        iHistNVDomainID_.saveHistory(prop_);
        iHistTcpInfo_.saveHistory(prop_);
        iHistNetAddress_.saveHistory(prop_);
        iHistClientName_.saveHistory(prop_);
        iHistIPAddress_.saveHistory(prop_);
        iHistPort_.saveHistory(prop_);
        iHistApplication_.saveHistory(prop_);
        iHistLUName_.saveHistory(prop_);

        // write to file
        prop_.save("onetstat Settings");
      }
    }
    catch (Exception ex) {
      // Reports the exception with the method's trace name, and process then continues to send the
      // command.
      IhsMessageBox.exOkMessage(ex, RASsaveHistoryToFile, true);
    }
  }

  /** 
   * Sets the IP Address in the IP Address IhsJEntry.
   * @param ipAddress the IP Address of the host machine or the host name
   */
  public void setIPAddress(String ipAddress) {
    // Sets only the visible text; the value enters history on the next successful send, and only
    // if the IP filter is enabled then.
    comboIPAddress_.setJTextFieldText(ipAddress);
  }

  /** 
   * Sets the NVDomainID in the NVDomainID IhsJEntry.
   * @param nvDomainID the NVDomainID of the host machine
   */
  public void setNVDomainID(String nvDomainID) {
    comboNVDomainID_.setJTextFieldText(nvDomainID);
  }

  /** 
   * Sets the TcpInfo in the TcpInfo IhsJEntry.
   * @param tcpInfo the TcpInfo of the host machine
   */
  public void setTcpInfo(String tcpInfo) {
    comboTcpInfo_.setJTextFieldText(tcpInfo);
  }

  //begin Observer interface methods

  /**
   * Called when the observed object notifies its observers.
   * Disposes the frame on a shutdown update.
   * @param obs observable class (the class that notifies)
   * @param obj the update object; an IhsShutdownUpdate closes the frame
   */
  public void update(Observable obs, Object obj) {

    // Runs on the observable's notifying thread; only an IhsShutdownUpdate has an effect, and any
    // other update object is ignored.
    boolean traceOn = IhsRAS.traceOn(1, 2), traceOnHex = IhsRAS.traceOn(1, 32);
    long startTime = 0;
    if (traceOn)
      startTime = IhsRAS.methodEntry(RASupdate, IhsRAS.toString(obs), IhsRAS.toString(obj));

    // Removes this frame from the stored observable_ rather than obs, and then disposes it.
    if (obj instanceof IhsShutdownUpdate) {
      observable_.deleteObserver(this);
      dispose();
    }

    if (traceOn)
      IhsRAS.methodExit(RASupdate, startTime);
  }

  // end interface methods

  ///////////////////////////////////////////////////////////////////////////////
  //  CLASS ButtonActionListener
  //
  // Description:
  //
  //   Implements ActionListener for buttons.
  ///////////////////////////////////////////////////////////////////////////////

  class ButtonActionListener implements ActionListener {
    /**
     * Sends on the event source: Send keeps the frame open, Send and Exit closes it after a valid
     * send, and the console button focuses or opens the log. Cancel closes without saving, None
     * clears the filter choice, and Help opens the onetstat help topic.
     */
    public void actionPerformed(ActionEvent actionEvent) {

      if (actionEvent.getSource().equals(sendButton_)) {
        process(false);
      } else if (actionEvent.getSource().equals(sendExitButton_)) {
        process(true);
      } else if (actionEvent.getSource().equals(cmdRspButton_)) {
        IhsViewFrame.focusOrLaunchTearAwayLog();
      } else if (actionEvent.getSource().equals(cancelButton_)) {
        // Cancel skips saveHistoryToFile, so entries typed since the last send are not kept.
        observable_.deleteObserver(IhsOnetstatFrame.this);
        dispose();
      } else if (actionEvent.getSource().equals(noneButton_)) {
        // Selecting the hidden rExtra_ deselects the visible filter; that fires DESELECTED for it,
        // which disables its entry.
        rExtra_.setSelected(true);
      } else if (actionEvent.getSource().equals(helpButton_)) {
        IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsIPCMDHelp", IhsIPCMDHelp.IPCMD_Onetstat);
      }
    }
  }

  ///////////////////////////////////////////////////////////////////////////////
  //  CLASS ComboActionListener
  //
  // Description:
  //
  //   Implements ActionListener for comboboxes.
  ///////////////////////////////////////////////////////////////////////////////

  class ComboActionListener implements ActionListener {
    /**
     * Fires when Enter is pressed in the domain ID field and performs a send that leaves the frame
     * open.
     */
    public void actionPerformed(ActionEvent actionEvent) {
      process(false);
    }

  }

  ///////////////////////////////////////////////////////////////////////////////
  //  CLASS RadioItemListener
  //
  // Description:
  //
  //   Implements ItemListener for radio buttons.
  ///////////////////////////////////////////////////////////////////////////////

  class RadioItemListener implements ItemListener {
    /**
     * Keeps the dependent controls consistent with the selected option and filter: SELECTED turns
     * on what the new choice needs, and DESELECTED turns off what the old choice enabled. Because
     * the group fires DESELECTED on the old button before SELECTED on the new one, switching
     * options never leaves the old option's controls on.
     */
    public void itemStateChanged(ItemEvent itemEvent) {
      Component comp = (Component) itemEvent.getSource();

      if (itemEvent.getStateChange() == ItemEvent.SELECTED) {

        if (comp.equals(rButton_c_)) {
          rClientName_.setEnabled(true);
          rIPAddress_.setEnabled(true);
          rPort_.setEnabled(true);
        } else if (comp.equals(rButton_A_)) {
          rClientName_.setEnabled(true);
        } else if (comp.equals(rButton_a_)) {
          rClientName_.setEnabled(true);
          rIPAddress_.setEnabled(true);
          rPort_.setEnabled(true);
        } else if (comp.equals(rButton_b_)) {
          cbIdleTime_.setEnabled(true);
          rClientName_.setEnabled(true);
        } else if (comp.equals(rButton_e_)) {
          rClientName_.setEnabled(true);
        } else if (comp.equals(rButton_g_)) {
          rIPAddress_.setEnabled(true);
          cbDetail_g_.setEnabled(true);
        } else if (comp.equals(rButton_R_)) {
          comboNetAddress_.setEnabled(true);
          comboNetAddress_.setEditable(true);
        } else if (comp.equals(rButton_t_)) {
          rClientName_.setEnabled(true);
          rIPAddress_.setEnabled(true);
          rPort_.setEnabled(true);
          rApplication_.setEnabled(true);
          rLUName_.setEnabled(true);
          cbDetail_t_.setEnabled(true);
        } else if (comp.equals(rButton_D_)) {
          textDropConnect_.setEnabled(true);
          textDropConnect_.setEditable(true);
          textDropConnect_.setBackground(Color.white);
        } else if (comp.equals(rClientName_)) {
          comboClientName_.setEnabled(true);
          comboClientName_.setEditable(true);
        } else if (comp.equals(rIPAddress_)) {
          comboIPAddress_.setEnabled(true);
          comboIPAddress_.setEditable(true);
        } else if (comp.equals(rPort_)) {
          comboPort_.setEnabled(true);
          comboPort_.setEditable(true);
        } else if (comp.equals(rApplication_)) {
          comboApplication_.setEnabled(true);
          comboApplication_.setEditable(true);
        } else if (comp.equals(rLUName_)) {
          comboLUName_.setEnabled(true);
          comboLUName_.setEditable(true);
        } else {
          // This branch covers the options with no filters or arguments (C, d, f, h, j, o, r, s,
          // u, v). It turns off every dependent control, clears both DETAIL boxes and selects
          // rExtra_, so no filter or argument from an earlier option remains.
          comboClientName_.setEnabled(false);
          comboIPAddress_.setEnabled(false);
          comboPort_.setEnabled(false);
          comboApplication_.setEnabled(false);
          comboLUName_.setEnabled(false);

          rClientName_.setEnabled(false);
          rIPAddress_.setEnabled(false);
          rPort_.setEnabled(false);
          rApplication_.setEnabled(false);
          rLUName_.setEnabled(false);

          cbIdleTime_.setEnabled(false);
          cbDetail_g_.setEnabled(false);
          cbDetail_t_.setEnabled(false);
          comboNetAddress_.setEnabled(false);
          textDropConnect_.setEnabled(false);

          // Selecting rExtra_ here deselects any visible filter, which fires DESELECTED on it and
          // disables its entry as well.
          rExtra_.setSelected(true);

          cbDetail_g_.setSelected(false);
          cbDetail_t_.setSelected(false);

          comboClientName_.setEditable(false);
          comboIPAddress_.setEditable(false);
          comboPort_.setEditable(false);
          comboApplication_.setEditable(false);
          comboLUName_.setEditable(false);
          comboNetAddress_.setEditable(false);

          textDropConnect_.setEditable(false);
          textDropConnect_.setBackground(Color.lightGray);
        }
      } else if (itemEvent.getStateChange() == ItemEvent.DESELECTED) {
        // When an option is left, its filter buttons are disabled, and if one of them was
        // selected, rExtra_ takes the selection. The DESELECTED event for that filter then
        // disables its entry, so no disabled filter stays selected.
        if (comp.equals(rButton_c_)) {
          rClientName_.setEnabled(false);
          rIPAddress_.setEnabled(false);
          rPort_.setEnabled(false);

          if (rClientName_.isSelected() || rIPAddress_.isSelected() || rPort_.isSelected())
            rExtra_.setSelected(true);
        } else if (comp.equals(rButton_A_)) {
          rClientName_.setEnabled(false);

          if (rClientName_.isSelected())
            rExtra_.setSelected(true);

        } else if (comp.equals(rButton_a_)) {
          rClientName_.setEnabled(false);
          rIPAddress_.setEnabled(false);
          rPort_.setEnabled(false);

          if (rClientName_.isSelected() || rIPAddress_.isSelected() || rPort_.isSelected())
            rExtra_.setSelected(true);
        } else if (comp.equals(rButton_b_)) {
          cbIdleTime_.setEnabled(false);
          cbIdleTime_.setSelected(false);
          rClientName_.setEnabled(false);

          if (rClientName_.isSelected())
            rExtra_.setSelected(true);
        } else if (comp.equals(rButton_e_)) {
          rClientName_.setEnabled(false);

          if (rClientName_.isSelected())
            rExtra_.setSelected(true);
        } else if (comp.equals(rButton_g_)) {
          rIPAddress_.setEnabled(false);
          cbDetail_g_.setEnabled(false);
          cbDetail_g_.setSelected(false);

          if (rIPAddress_.isSelected())
            rExtra_.setSelected(true);
        } else if (comp.equals(rButton_R_)) {
          // Leaving -R disables the network address entry; buildCmdString reads that entry only
          // while -R is selected.
          comboNetAddress_.setEnabled(false);
          comboNetAddress_.setEditable(false);
        } else if (comp.equals(rButton_t_)) {
          rClientName_.setEnabled(false);
          rIPAddress_.setEnabled(false);
          rPort_.setEnabled(false);
          rApplication_.setEnabled(false);
          rLUName_.setEnabled(false);

          if (rClientName_.isSelected() || rIPAddress_.isSelected() || rPort_.isSelected() || rApplication_.isSelected()
            || rLUName_.isSelected())
            rExtra_.setSelected(true);

          cbDetail_t_.setEnabled(false);
          cbDetail_t_.setSelected(false);
        } else if (comp.equals(rButton_D_)) {
          textDropConnect_.setEnabled(false);
          textDropConnect_.setEditable(false);
          textDropConnect_.setBackground(Color.lightGray);
        } else if (comp.equals(rClientName_)) {
          // A filter that is no longer selected has its entry disabled and made read-only, so
          // addTextToHistory skips it on the next send.
          comboClientName_.setEnabled(false);
          comboClientName_.setEditable(false);
        } else if (comp.equals(rIPAddress_)) {
          comboIPAddress_.setEnabled(false);
          comboIPAddress_.setEditable(false);
        } else if (comp.equals(rPort_)) {
          comboPort_.setEnabled(false);
          comboPort_.setEditable(false);
        } else if (comp.equals(rApplication_)) {
          comboApplication_.setEnabled(false);
          comboApplication_.setEditable(false);
        } else if (comp.equals(rLUName_)) {
          comboLUName_.setEnabled(false);
          comboLUName_.setEditable(false);
        }
      }
    }

  }
}
