/*
 * Shows a dialog where the user enters a target host and optional otracert settings, validates
 * them, keeps a recent-entry history per field and sends the resulting command. The constructor
 * registers for observer updates, fills the combos from a per-user properties file, then builds
 * and shows the window. Send, Send and Exit, or an action in any combo text field runs process,
 * which validates the fields, stores the trimmed values and histories, saves the file, builds the
 * command and dispatches it locally or through the requester. The frame closes after a successful
 * Send and Exit, on Cancel, or on an IhsShutdownUpdate.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.help.IhsIPCMDHelp;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsIPCmd;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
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
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsGridBagUtil;
import com.syrerio.ihs.reuse.util.IhsHostIPAddrChecker;
import com.syrerio.ihs.reuse.util.IhsItemHistory;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.SwingConstants;

/**
 * 
 * Entry-select popup for otracert.
 * 
 */
public class IhsOtracertFrame extends IhsJBaseFrame implements Observer {
    private static final String COPYRIGHT = "Licensed Materials-Property Example Systems\n5697-GEM\n(c)Example Systems 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME = "IhsOtracertFrame";
    private static final String RASconstructor1 = "IhsOtracertFrame:IhsOtracertFrame";
    private static final String RASinitGUI = "IhsOtracertFrame:initGUI";
    private static final String RASinitialize = "IhsOtracertFrame:initialize";
    private static final String RASloadHistoryFromFile =
        "IhsOtracertFrame:loadHistoryFromFile";
    private static final String RASsaveHistoryToFile =
        "IhsOtracertFrame:saveHistoryToFile";
    private static final String RASprocess = "IhsOtracertFrame:process";
    private static final String RASparse = "IhsOtracertFrame:parse";
    private static final String RASparseHostMachine =
        "IhsOtracertFrame:parseHostMachine";
    private static final String RASparseNVDomainID =
        "IhsOtracertFrame:parseNVDomainID";
    private static final String RASparseWaitTime =
        "IhsOtracertFrame:parseWaitTime";
    private static final String RASparseTimeToLive =
        "IhsOtracertFrame:parseTimeToLive";
    private static final String RASparsePacketSize =
        "IhsOtracertFrame:parsePacketSize";
    private static final String RASparseProbe = "IhsOtracertFrame:parseProbe";
    private static final String RASparsePort = "IhsOtracertFrame:parsePort";
    private static final String RASparseService =
        "IhsOtracertFrame:parseService";
    private static final String RASparseSourceIP =
        "IhsOtracertFrame:parseSourceIP";
    private static final String RASparseInt = "IhsOtracertFrame:parseInt";
    private static final String RASparseIPAddress =
        "IhsOtracertFrame:IPAddress";
    private static final String RASbuildCmdString =
        "IhsOtracertFrame:buildCmdString";
    private static final String RASupdate = "IhsOtracertFrame:update";
    /** Literal labels */
    IhsJButton sendButton_ =
        new IhsJButton(IhsIPCmd.get().getText("Send"));
    IhsJButton sendExitButton_ =
        new IhsJButton(IhsIPCmd.get().getText("SendExit"));
    /**
     * This button sends nothing; it only focuses or opens the tear-away log view, and the frame
     * stays open.
     */
    IhsJButton cmdRspButton_ =
        new IhsJButton(IhsIPCmd.get().getText("LaunchConsole"));
    IhsJButton cancelButton_ =
        new IhsJButton(IhsNLSText.getNLSText("CancelButton"));
    IhsJButton helpButton_ =
        new IhsJButton(IhsNLSText.getNLSText("HelpButton"));
    IhsJLabel labelDescription_ =
        new IhsJLabel(IhsIPCmd.get().getText("OtracertDescription"));
    IhsJLabel labelNVDomainID_ =
        new IhsJLabel(IhsIPCmd.get().getText("NVDomainID"));
    IhsJLabel labelHostMachine_ =
        new IhsJLabel(IhsIPCmd.get().getText("HostMachine"));
    IhsJLabel labelPacketSize_ =
        new IhsJLabel(IhsIPCmd.get().getText("PacketSize"));
    IhsJLabel labelWaitTime_ =
        new IhsJLabel(IhsIPCmd.get().getText("WaitTime_Otracert"));
    IhsJLabel labelTimeToLive_ =
        new IhsJLabel(IhsIPCmd.get().getText("TimeToLive"));
    IhsJLabel labelProbe_ = new IhsJLabel(IhsIPCmd.get().getText("Probe"));
    IhsJLabel labelPort_ = new IhsJLabel(IhsIPCmd.get().getText("Port"));
    IhsJLabel labelService_ =
        new IhsJLabel(IhsIPCmd.get().getText("Service"));
    IhsJLabel labelSourceIP_ =
        new IhsJLabel(IhsIPCmd.get().getText("SourceIP"));
    IhsJLabel labelInterface_ =
        new IhsJLabel(IhsIPCmd.get().getText("Interface"));
    IhsJLabel labelTcpName_ =
        new IhsJLabel(IhsIPCmd.get().getText("TcpName"));
    /** Entry-fields data values */
    String strDescription_ = new String();
    /**
     * These hold trimmed field text copied from the combos by process, and only after a successful
     * validation. buildCmdString reads these fields rather than the combos, and treats an empty
     * string as an option that was left out.
     */
    String strNVDomainID_ = new String();
    String strHostMachine_ = new String();
    String strPacketSize_ = new String();
    String strWaitTime_ = new String();
    String strTimeToLive_ = new String();
    String strPort_ = new String();
    String strProbe_ = new String();
    String strService_ = new String();
    String strInterface_ = new String();
    String strTcpName_ = new String();
    String strSourceIP_ = new String();
    /** Listeners */
    ButtonActionListener buttonListener_ = new ButtonActionListener();
    /**
     * One listener instance serves all five buttons and tells them apart by event source. The
     * second instance, shared by all eleven combo text fields, treats any action there as a Send.
     */
    ComboActionListener comboListener_ = new ComboActionListener();
    /** Size of combo entry fields */
    Dimension d1_;
    /**
     * These hold the preferred sizes of the eleven combos, captured by loadHistoryFromFile before
     * any history entries are loaded and reapplied in initialize. initialize must therefore run
     * after loadHistoryFromFile, or it would pass the initial null values to setPreferredSize.
     */
    Dimension d2_;
    Dimension d3_;
    Dimension d4_;
    Dimension d5_;
    Dimension d6_;
    Dimension d7_;
    Dimension d8_;
    Dimension d9_;
    Dimension d10_;
    Dimension d11_;
    /** Class parameters */
    private IhsCmdParameters cmdParam_ = null;
    private ButtonGroup bGroup_ = new ButtonGroup();
    /**
     * Each check box adds its flag (-?, -n, -r, -l, -v or -d) to the command only while it is both
     * enabled and selected.
     */
    private IhsJCheckBox cButton_Q_ =
        new IhsJCheckBox(IhsIPCmd.get().getText("Otracert_Q"));
    private IhsJCheckBox cButton_n_ =
        new IhsJCheckBox(IhsIPCmd.get().getText("Otracert_n"));
    private IhsJCheckBox cButton_r_ =
        new IhsJCheckBox(IhsIPCmd.get().getText("Otracert_r"));
    private IhsJCheckBox cButton_l_ =
        new IhsJCheckBox(IhsIPCmd.get().getText("Otracert_l"));
    private IhsJCheckBox cButton_v_ =
        new IhsJCheckBox(IhsIPCmd.get().getText("Otracert_v"));
    private IhsJCheckBox cButton_d_ =
        new IhsJCheckBox(IhsIPCmd.get().getText("Otracert_d"));
    /**
     * parse validates the text in each combo, and process copies it to the matching str field. The
     * drop-down list is filled from the matching IhsItemHistory at load time and is extended on
     * every successful send.
     */
    private IhsJEntryWithHistory comboNVDomainID_ =
        new IhsJEntryWithHistory(10, true);
    private IhsJEntryWithHistory comboHostMachine_ =
        new IhsJEntryWithHistory(10, true);
    private IhsJEntryWithHistory comboPacketSize_ =
        new IhsJEntryWithHistory(10, true);
    private IhsJEntryWithHistory comboWaitTime_ =
        new IhsJEntryWithHistory(10, true);
    private IhsJEntryWithHistory comboTimeToLive_ =
        new IhsJEntryWithHistory(10, true);
    private IhsJEntryWithHistory comboProbe_ =
        new IhsJEntryWithHistory(10, true);
    private IhsJEntryWithHistory comboPort_ =
        new IhsJEntryWithHistory(10, true);
    private IhsJEntryWithHistory comboService_ =
        new IhsJEntryWithHistory(10, true);
    private IhsJEntryWithHistory comboInterface_ =
        new IhsJEntryWithHistory(10, true);
    private IhsJEntryWithHistory comboTcpName_ =
        new IhsJEntryWithHistory(10, true);
    private IhsJEntryWithHistory comboSourceIP_ =
        new IhsJEntryWithHistory(10, true);
    /**
     * Each list gets its own key prefix, such as HostMachine., and all eleven are loaded from and
     * saved to the same properties object.
     */
    private IhsItemHistory iHistNVDomainID_ =
        new IhsItemHistory(10, "NVDomainID.", true);
    private IhsItemHistory iHistHostMachine_ =
        new IhsItemHistory(10, "HostMachine.", true);
    private IhsItemHistory iHistPacketSize_ =
        new IhsItemHistory(10, "PacketSize.", true);
    private IhsItemHistory iHistWaitTime_ =
        new IhsItemHistory(10, "WaitTime.", true);
    private IhsItemHistory iHistTimeToLive_ =
        new IhsItemHistory(10, "TimeToLive.", true);
    private IhsItemHistory iHistProbe_ =
        new IhsItemHistory(10, "Probe.", true);
    private IhsItemHistory iHistPort_ =
        new IhsItemHistory(10, "Port.", true);
    private IhsItemHistory iHistService_ =
        new IhsItemHistory(10, "Service.", true);
    private IhsItemHistory iHistInterface_ =
        new IhsItemHistory(10, "Interface.", true);
    private IhsItemHistory iHistTcpName_ =
        new IhsItemHistory(10, "TcpName.", true);
    private IhsItemHistory iHistSourceIP_ =
        new IhsItemHistory(10, "SourceIP.", true);
    /** GUI containers */
    IhsJPanel main_ = new IhsJPanel();
    /**
     * main_ holds every row and is placed on the west side of the content pane. checkPanel_ groups
     * the flag check boxes under a titled border, and button1_ and button2_ hold the two rows of
     * buttons.
     */
    IhsJPanel checkPanel_ = new IhsJPanel();
    IhsJPanel button1_ = new IhsJPanel();
    IhsJPanel button2_ = new IhsJPanel();
    /** History properties */
    private static IhsDemoProperties prop_;
    /**
     * prop_ is static, so every open frame saves its histories into whichever properties object
     * loadHistoryFromFile created most recently. observable_ supplies shutdown notices, and each
     * path that disposes the frame first removes it from observable_.
     */
    private Observable observable_;

    /**
     * Order matters here. The observer is registered first, loadHistoryFromFile then fills the
     * combos and records their sizes, and only then does initialize lay out and show the frame, so
     * the window appears already holding the last used values. A null observable fails at
     * addObserver.
     */
    public IhsOtracertFrame(
        IhsCmdParameters cmdParam,
        Observable observable) {
        super(IhsIPCmd.get().getText("OtracertTitle"));
        // RAS - Step through entry
        final boolean bTrace = IhsRAS.traceOn(1, 16);
        long lRAS = 0;
        if (bTrace)
            lRAS = IhsRAS.methodEntry(RASconstructor1);

        cmdParam_ = cmdParam;
        observable_ = observable;
        observable_.addObserver(this);

        // This must precede initialize, which reads the size fields set here.
        loadHistoryFromFile();

        // Perform GUI initialization
        initialize();

        if (bTrace)
            IhsRAS.methodExit(RASconstructor1, lRAS);
    }

    /**
     * Adds the entered text to the combo history and the history object
     */
    private String addTextToHistory(IhsJEntryWithHistory combo, IhsItemHistory history) {
        // Reads the combo text and, only when the combo is editable and enabled, records it in
        // both the drop-down list and the persistent history before writing it back into the
        // field. The returned value is trimmed, so text such as "  host1 " ends up in the str
        // field as "host1". A disabled combo still returns its text but leaves both histories
        // untouched.
        String newText = combo.getJTextFieldText(true);
        if (combo.isEditable() && combo.isEnabled()) {
            combo.addToHistory(newText);
            history.addItemToHistory(newText);
            combo.setJTextFieldText(newText);
        }
        return newText.trim();
    }

    /**
     * Assembles the command from the check boxes and the str fields, so process must refresh those
     * fields first. Options follow in a fixed order: flags, then -w, -m, -q, -p, -t, -s, -i and
     * -a, each added only when its field is non-empty. The host comes next, then the packet size
     * if set. Example: with n checked, wait time 3, host host1 and packet size 100, the command is
     * "otracert -n -w 3 host1 100 ", which is then embedded in a pipe string.
     */
    private String buildCmdString() {

        // RAS - Step through entry
        final boolean bTrace = IhsRAS.traceOn(1, 4);
        long lRAS = 0;
        if (bTrace)
            lRAS = IhsRAS.methodEntry(RASbuildCmdString);

        String cmdString = "otracert ";

        if ((cButton_Q_.isEnabled()) && (cButton_Q_.isSelected()))
            cmdString += "-? ";
        if ((cButton_n_.isEnabled()) && (cButton_n_.isSelected()))
            cmdString += "-n ";
        if ((cButton_r_.isEnabled()) && (cButton_r_.isSelected()))
            cmdString += "-r ";
        if ((cButton_l_.isEnabled()) && (cButton_l_.isSelected()))
            cmdString += "-l ";
        if ((cButton_v_.isEnabled()) && (cButton_v_.isSelected()))
            cmdString += "-v ";
        if ((cButton_d_.isEnabled()) && (cButton_d_.isSelected()))
            cmdString += "-d ";

        if (strWaitTime_.equals("") == false) {
            cmdString += ("-w " + strWaitTime_ + " ");
        }

        if (strTimeToLive_.equals("") == false) {
            cmdString += ("-m " + strTimeToLive_ + " ");
        }

        if (strProbe_.equals("") == false) {
            cmdString += ("-q " + strProbe_ + " ");
        }

        if (strPort_.equals("") == false) {
            cmdString += ("-p " + strPort_ + " ");
        }

        if (strService_.equals("") == false) {
            cmdString += ("-t " + strService_ + " ");
        }

        if (strSourceIP_.equals("") == false) {
            cmdString += ("-s " + strSourceIP_ + " ");
        }

        if (strInterface_.equals("") == false) {
            cmdString += ("-i " + strInterface_ + " ");
        }

        if (strTcpName_.equals("") == false) {
            cmdString += ("-a " + strTcpName_ + " ");
        }

        // The host is appended without a check because parse has already required a valid host
        // before this method can be reached.
        cmdString += (strHostMachine_ + " ");

        // Packet size is written without an option letter, directly after the host.
        if (strPacketSize_.equals("") == false)
            cmdString += (strPacketSize_ + " ");

        String pipeString = null;
        // The command goes into one of two fixed pipe strings. When this trace level is on, the
        // variant with the debug setting and extra CONS stages is used; otherwise the shorter one
        // is.
        if (IhsRAS.traceOn(1, 32))
            pipeString =
                "netvasis PIPE (debug 1 end ;) A: UNIX " + cmdString + "|WAIT 99|CONS; A:|CONS; A:|CONS;";
        else
            pipeString = "netvasis PIPE (end ;) A: UNIX " + cmdString + "|WAIT 99|CONS";

        if (bTrace)
            IhsRAS.methodExit(RASbuildCmdString, lRAS);
        return pipeString;
    }

    /**
     * Initialize layout
     */
    private void initGUI() {

        // RAS - Step through entry
        final boolean bTrace = IhsRAS.traceOn(1, 4);
        long lRAS = 0;
        if (bTrace)
            lRAS = IhsRAS.methodEntry(RASinitGUI);

        // Builds a GridBag form on main_. It holds the description row, then the host label and a
        // full-width host combo on their own rows, then one row per remaining field with the label
        // at column 0 and its combo at column 1. The check box panel and the two button rows take
        // rows 13 to 15.
        Container parent = getContentPane();
        parent.setLayout(new BorderLayout());

        // Set row panel
        button1_.add(sendButton_);
        button1_.add(sendExitButton_);
        button1_.add(cmdRspButton_);
        button2_.add(cancelButton_);
        button2_.add(helpButton_);

        // setup checkbox panel
        checkPanel_.setLayout(new GridBagLayout());

        // Check boxes n, r, l, v and d are stacked in rows 1 to 5 of checkPanel_, one per row.
        IhsGridBagUtil.constrainLast(
            checkPanel_,
            cButton_n_,
            0,
            1,
            0,
            5,
            0,
            5);
        IhsGridBagUtil.constrainLast(
            checkPanel_,
            cButton_r_,
            0,
            2,
            0,
            5,
            0,
            0);
        IhsGridBagUtil.constrainLast(
            checkPanel_,
            cButton_l_,
            0,
            3,
            0,
            5,
            0,
            5);
        IhsGridBagUtil.constrainLast(
            checkPanel_,
            cButton_v_,
            0,
            4,
            0,
            5,
            0,
            5);
        IhsGridBagUtil.constrainLast(
            checkPanel_,
            cButton_d_,
            0,
            5,
            0,
            5,
            0,
            5);

        // setup main panel.
        main_.setLayout(new GridBagLayout());

        //description goes here
        IhsGridBagUtil.constrainLast(
            main_,
            labelDescription_,
            0,
            0,
            10,
            30,
            20,
            30);

        //host/machine goes here
        IhsGridBagUtil.constrainLast(
            main_,
            labelHostMachine_,
            0,
            1,
            0,
            30,
            10,
            0);
        IhsGridBagUtil.constrainLast(
            main_,
            comboHostMachine_,
            0,
            2,
            0,
            30,
            10,
            30);
        IhsGridBagUtil.constrain(
            main_,
            labelNVDomainID_,
            0,
            3,
            0,
            30,
            10,
            0);
        IhsGridBagUtil.constrainLast(
            main_,
            comboNVDomainID_,
            1,
            3,
            0,
            30,
            10,
            30);

        IhsGridBagUtil.constrain(
            main_,
            labelPacketSize_,
            0,
            4,
            0,
            30,
            10,
            0);
        IhsGridBagUtil.constrainLast(
            main_,
            comboPacketSize_,
            1,
            4,
            0,
            30,
            10,
            30);

        IhsGridBagUtil.constrain(
            main_,
            labelWaitTime_,
            0,
            5,
            0,
            30,
            10,
            0);
        IhsGridBagUtil.constrainLast(
            main_,
            comboWaitTime_,
            1,
            5,
            0,
            30,
            10,
            30);

        IhsGridBagUtil.constrain(
            main_,
            labelTimeToLive_,
            0,
            6,
            0,
            30,
            10,
            0);
        IhsGridBagUtil.constrainLast(
            main_,
            comboTimeToLive_,
            1,
            6,
            0,
            30,
            10,
            30);

        IhsGridBagUtil.constrain(
            main_,
            labelProbe_,
            0,
            7,
            0,
            30,
            10,
            0);
        IhsGridBagUtil.constrainLast(
            main_,
            comboProbe_,
            1,
            7,
            0,
            30,
            10,
            30);

        IhsGridBagUtil.constrain(
            main_,
            labelPort_,
            0,
            8,
            0,
            30,
            10,
            0);
        IhsGridBagUtil.constrainLast(
            main_,
            comboPort_,
            1,
            8,
            0,
            30,
            10,
            30);

        IhsGridBagUtil.constrain(
            main_,
            labelService_,
            0,
            9,
            0,
            30,
            10,
            0);
        IhsGridBagUtil.constrainLast(
            main_,
            comboService_,
            1,
            9,
            0,
            30,
            10,
            30);

        IhsGridBagUtil.constrain(
            main_,
            labelSourceIP_,
            0,
            10,
            0,
            30,
            10,
            0);
        IhsGridBagUtil.constrainLast(
            main_,
            comboSourceIP_,
            1,
            10,
            0,
            30,
            10,
            30);

        IhsGridBagUtil.constrain(
            main_,
            labelInterface_,
            0,
            11,
            0,
            30,
            10,
            0);
        IhsGridBagUtil.constrainLast(
            main_,
            comboInterface_,
            1,
            11,
            0,
            30,
            10,
            30);

        IhsGridBagUtil.constrain(
            main_,
            labelTcpName_,
            0,
            12,
            0,
            30,
            10,
            0);
        IhsGridBagUtil.constrainLast(
            main_,
            comboTcpName_,
            1,
            12,
            0,
            30,
            10,
            30);

        IhsGridBagUtil.constrainLast(
            main_,
            checkPanel_,
            0,
            13,
            0,
            30,
            10,
            30);

        IhsGridBagUtil.constrainLast(
            main_,
            button1_,
            0,
            14,
            0,
            30,
            0,
            30);

        IhsGridBagUtil.constrainLast(
            main_,
            button2_,
            0,
            15,
            0,
            30,
            15,
            30);
        // Set into content pane
        parent.add(main_, BorderLayout.WEST);

        if (bTrace)
            IhsRAS.methodExit(RASinitGUI, lRAS);
    }

    /**
     * Reapplies the sizes saved before the history load, builds the layout and attaches the
     * listeners. It then packs, centres and shows the frame as a fixed-size window. Because
     * setVisible(true) is called here, constructing the frame is enough to display it.
     */
    private void initialize() {

        // RAS - Step through entry
        final boolean bTrace = IhsRAS.traceOn(1, 4);
        long lRAS = 0;
        if (bTrace)
            lRAS = IhsRAS.methodEntry(RASinitialize);

        // Set combo entry field sizes
        comboNVDomainID_.setPreferredSize(d1_);
        comboHostMachine_.setPreferredSize(d2_);
        comboPacketSize_.setPreferredSize(d3_);
        comboWaitTime_.setPreferredSize(d4_);
        comboTimeToLive_.setPreferredSize(d5_);
        comboProbe_.setPreferredSize(d6_);
        comboPort_.setPreferredSize(d7_);
        comboService_.setPreferredSize(d8_);
        comboInterface_.setPreferredSize(d9_);
        comboTcpName_.setPreferredSize(d10_);
        comboSourceIP_.setPreferredSize(d11_);

        // Initialize GUI
        initGUI();

        // Add listeners
        sendButton_.addActionListener(buttonListener_);
        sendExitButton_.addActionListener(buttonListener_);
        cmdRspButton_.addActionListener(buttonListener_);
        cancelButton_.addActionListener(buttonListener_);
        helpButton_.addActionListener(buttonListener_);

        comboNVDomainID_.addJTextFieldActionListener(comboListener_);
        comboHostMachine_.addJTextFieldActionListener(comboListener_);
        comboPacketSize_.addJTextFieldActionListener(comboListener_);
        comboWaitTime_.addJTextFieldActionListener(comboListener_);
        comboTimeToLive_.addJTextFieldActionListener(comboListener_);
        comboProbe_.addJTextFieldActionListener(comboListener_);
        comboPort_.addJTextFieldActionListener(comboListener_);
        comboService_.addJTextFieldActionListener(comboListener_);
        comboInterface_.addJTextFieldActionListener(comboListener_);
        comboTcpName_.addJTextFieldActionListener(comboListener_);
        comboSourceIP_.addJTextFieldActionListener(comboListener_);

        // position window
        labelDescription_.setHorizontalAlignment(SwingConstants.CENTER);
        checkPanel_.setBorder(
            BorderFactory.createTitledBorder(IhsIPCmd.get().getText("OtracertTitle")));
        // pack computes the layout first. The frame is then sized to its preferred size, centred
        // on the desktop and locked against resizing before it becomes visible.
        pack();
        setSize(preferredSize());
        IhsDesktop.center(this);
        setResizable(false);
        setVisible(true);

        if (bTrace)
            IhsRAS.methodExit(RASinitialize, lRAS);
    }

    /**
     * Prepares the combos before any layout exists. It records their preferred sizes, loads the
     * per-user properties file, fills every combo's list from its history and copies entry 0 of
     * each list into its text field. For resource-dependent launches the host field is then
     * overwritten with the resource's Data3 value.
     */
    private void loadHistoryFromFile() {

        // RAS - Step through entry
        final boolean bTrace = IhsRAS.traceOn(1, 4);
        long lRAS = 0;
        if (bTrace)
            lRAS = IhsRAS.methodEntry(RASloadHistoryFromFile);

        // Save combo entry field sizes
        d1_ = comboNVDomainID_.getPreferredSize();
        d2_ = comboHostMachine_.getPreferredSize();
        d3_ = comboPacketSize_.getPreferredSize();
        d4_ = comboWaitTime_.getPreferredSize();
        d5_ = comboTimeToLive_.getPreferredSize();
        d6_ = comboProbe_.getPreferredSize();
        d7_ = comboPort_.getPreferredSize();
        d8_ = comboService_.getPreferredSize();
        d9_ = comboInterface_.getPreferredSize();
        d10_ = comboTcpName_.getPreferredSize();
        d11_ = comboSourceIP_.getPreferredSize();

        // Loads the History properties file..
        String fName = new String(IhsClient.getEUClient().getUserName() + "_otracert.properties");
        prop_ = new IhsDemoProperties(fName);
        // Any exception from load is swallowed, and the history loads below still run against
        // prop_.
        try {
            prop_.load();
        } catch (Exception e) {
        }

        // Load the history lists..
        iHistNVDomainID_.loadHistory(prop_);
        iHistHostMachine_.loadHistory(prop_);
        iHistPacketSize_.loadHistory(prop_);
        iHistWaitTime_.loadHistory(prop_);
        iHistTimeToLive_.loadHistory(prop_);
        iHistProbe_.loadHistory(prop_);
        iHistPort_.loadHistory(prop_);
        iHistService_.loadHistory(prop_);
        iHistInterface_.loadHistory(prop_);
        iHistTcpName_.loadHistory(prop_);
        iHistSourceIP_.loadHistory(prop_);

        // Load the combo boxes with the selections from the history list..
        comboNVDomainID_.loadSelections(iHistNVDomainID_);
        comboHostMachine_.loadSelections(iHistHostMachine_);
        comboPacketSize_.loadSelections(iHistPacketSize_);
        comboWaitTime_.loadSelections(iHistWaitTime_);
        comboTimeToLive_.loadSelections(iHistTimeToLive_);
        comboProbe_.loadSelections(iHistProbe_);
        comboPort_.loadSelections(iHistPort_);
        comboService_.loadSelections(iHistService_);
        comboInterface_.loadSelections(iHistInterface_);
        comboTcpName_.loadSelections(iHistTcpName_);
        comboSourceIP_.loadSelections(iHistSourceIP_);

        // The host field gets history entry 0 first, so the resource value below overrides it when
        // present.
        if (comboHostMachine_.getItemCount() > 0) {
            comboHostMachine_.setJTextFieldText((String) comboHostMachine_.getItemAt(0));
        }

        // Set values for resource dependent launching..
        if (IhsCmdParametersUtil.isResourceDependent(cmdParam_)) {
            String tmpString = IhsCmdParametersUtil.getBaseInfo(cmdParam_).getString("Data3").trim();
            if (!tmpString.equals("-?-")) {
                comboHostMachine_.setJTextFieldText(tmpString);
            }
        }

        // setPreferences..
        if (comboNVDomainID_.getItemCount() > 0) {
            comboNVDomainID_.setJTextFieldText((String) comboNVDomainID_.getItemAt(0));
        }
        if (comboPacketSize_.getItemCount() > 0) {
            comboPacketSize_.setJTextFieldText((String) comboPacketSize_.getItemAt(0));
        }
        if (comboWaitTime_.getItemCount() > 0) {
            comboWaitTime_.setJTextFieldText((String) comboWaitTime_.getItemAt(0));
        }
        if (comboTimeToLive_.getItemCount() > 0) {
            comboTimeToLive_.setJTextFieldText((String) comboTimeToLive_.getItemAt(0));
        }
        if (comboProbe_.getItemCount() > 0) {
            comboProbe_.setJTextFieldText((String) comboProbe_.getItemAt(0));
        }
        if (comboService_.getItemCount() > 0) {
            comboService_.setJTextFieldText((String) comboService_.getItemAt(0));
        }
        if (comboPort_.getItemCount() > 0) {
            comboPort_.setJTextFieldText((String) comboPort_.getItemAt(0));
        }
        if (comboInterface_.getItemCount() > 0) {
            comboInterface_.setJTextFieldText((String) comboInterface_.getItemAt(0));
        }
        if (comboTcpName_.getItemCount() > 0) {
            comboTcpName_.setJTextFieldText((String) comboTcpName_.getItemAt(0));
        }
        if (comboSourceIP_.getItemCount() > 0) {
            comboSourceIP_.setJTextFieldText((String) comboSourceIP_.getItemAt(0));
        }
        if (bTrace)
            IhsRAS.methodExit(RASloadHistoryFromFile, lRAS);
    }

    /**
     * Runs every applicable validator and combines the results without stopping at the first
     * failure, so several message boxes can appear in one attempt. The host is always checked, so
     * an empty host fails. Every other field is checked only when its text field is non-empty,
     * which is what lets buildCmdString leave empty options out. Interface and TcpName go through
     * the character check in parseName.
     */
    private boolean parse() {
        boolean bOK = true;

        // RAS - Step through entry
        final boolean bTrace = IhsRAS.traceOn(1, 4);
        long lRAS = 0;
        if (bTrace)
            lRAS = IhsRAS.methodEntry(RASparse);

        if (parseHostMachine(comboHostMachine_.getJTextFieldText(true)) == false)
            bOK = false;

        if ((!comboNVDomainID_.isJTextFieldEmpty())
            && (parseNVDomainID(comboNVDomainID_.getJTextFieldText(true)) == false))
            bOK = false;

        if ((!comboPacketSize_.isJTextFieldEmpty())
            && (parsePacketSize(comboPacketSize_.getJTextFieldText(true)) == false))
            bOK = false;

        if ((!comboWaitTime_.isJTextFieldEmpty())
            && (parseWaitTime(comboWaitTime_.getJTextFieldText(true)) == false))
            bOK = false;

        if ((!comboTimeToLive_.isJTextFieldEmpty())
            && (parseTimeToLive(comboTimeToLive_.getJTextFieldText(true)) == false))
            bOK = false;

        if ((!comboProbe_.isJTextFieldEmpty())
            && (parseProbe(comboProbe_.getJTextFieldText(true)) == false))
            bOK = false;

        if ((!comboPort_.isJTextFieldEmpty())
            && (parsePort(comboPort_.getJTextFieldText(true)) == false))
            bOK = false;

        if ((!comboService_.isJTextFieldEmpty())
            && (parseService(comboService_.getJTextFieldText(true)) == false))
            bOK = false;

        if ((!comboSourceIP_.isJTextFieldEmpty())
            && (parseSourceIP(comboSourceIP_.getJTextFieldText(true)) == false))
            bOK = false;

        if ((!comboInterface_.isJTextFieldEmpty())
            && (parseName(comboInterface_.getJTextFieldText(true), "Interface") == false))
            bOK = false;

        if ((!comboTcpName_.isJTextFieldEmpty())
            && (parseName(comboTcpName_.getJTextFieldText(true), "TcpName") == false))
            bOK = false;

        if (bTrace)
            IhsRAS.methodExit(RASparse, lRAS);

        return bOK;
    }

    /**
     * Validates the host through parseIPAddress under the HostMachine label; any message box is
     * shown there.
     */
    private boolean parseHostMachine(String strIPAddress) {
        boolean bOK = true;

        // RAS - Step through entry
        final boolean bTrace = IhsRAS.traceOn(1, 4);
        long lRAS = 0;
        if (bTrace)
            lRAS = IhsRAS.methodEntry(RASparseHostMachine, strIPAddress);

        if (parseIPAddress(strIPAddress, "HostMachine") == false) {
            bOK = false;
        }
        if (bTrace)
            IhsRAS.methodExit(RASparseHostMachine, lRAS);

        return bOK;
    }

    /**
     * Accepts the text if IhsHostIPAddrChecker sees it as either a host name or an IP address.
     * Only when both checks fail does it show the InvalidHostMachine box, naming the field by the
     * NLS text for field, and return false.
     */
    private boolean parseIPAddress(String ipAddress, String field) {
        boolean bOK = true;

        // RAS - Step through entry
        final boolean bTrace = IhsRAS.traceOn(1, 4);
        long lRAS = 0;
        if (bTrace)
            lRAS = IhsRAS.methodEntry(RASparseIPAddress, IhsRAS.toString(ipAddress), IhsRAS.toString(field));

        if (!IhsHostIPAddrChecker.checkHostName(ipAddress)
            && !IhsHostIPAddrChecker.checkIPAddress(ipAddress)) {
            bOK = false;
        }
        if (bOK == false) {
            IhsMessageBoxData mbData = new IhsMessageBoxData();
            mbData.setId("InvalidHostMachine").setText(IhsMB.get().getText("InvalidHostMachine", IhsIPCmd.get().getText(field))).setHelpGroup(
                "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
                IhsMBHelp.InvalidHostMachine);
            IhsMessageBox.okMessage(this, mbData);
        }
        if (bTrace)
            IhsRAS.methodExit(RASparseIPAddress, lRAS);

        return bOK;
    }

    /**
     * Returns the parsed value, or -1 after showing an InvalidIntField box. Because -1 marks
     * failure, the text -1 itself is rejected with the same message, so callers can test for -1
     * alone. Other negatives such as -5 come back unchanged and fail the caller's range check
     * instead.
     */
    private int parseInt(String intString, String field) {
        int i = -1;

        // RAS - Step through entry
        final boolean bTrace = IhsRAS.traceOn(1, 4);
        long lRAS = 0;
        if (bTrace)
            lRAS = IhsRAS.methodEntry(RASparseInt, IhsRAS.toString(intString), IhsRAS.toString(field));

        try {
            i = Integer.parseInt(intString);
            if (i == -1)
                throw new NumberFormatException(intString);
        } catch (NumberFormatException ex) {
            IhsMessageBoxData mbData = new IhsMessageBoxData();
            mbData.setId("InvalidIntField").setText(IhsMB.get().getText("InvalidIntField", IhsIPCmd.get().getText(field))).setHelpGroup(
                "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
                IhsMBHelp.InvalidIntField);
            IhsMessageBox.okMessage(this, mbData);
            i = -1;
        }
        if (bTrace)
            IhsRAS.methodExit(RASparseInt, lRAS);

        return i;
    }

    /**
     * Checks that a name field is a single token of letters, digits and "._-@#$"
     */
    private boolean parseName(String name, String field) {
        // Trims the text and accepts it only if every character is a letter, a digit or one of
        // ._-@#$; Unicode letters count as letters. The first other character, such as a space or
        // a comma, stops the scan and shows the InvalidHostMachine box for the named field. An
        // all-blank string passes, though parse calls this only for non-empty fields.
        boolean bOK = true;
        String text = name.trim();
        for (int j = 0; j < text.length(); j++) {
            char c = text.charAt(j);
            if (!Character.isLetterOrDigit(c) && "._-@#$".indexOf(c) < 0) {
                bOK = false;
                break;
            }
        }
        if (bOK == false) {
            IhsMessageBoxData mbData = new IhsMessageBoxData();
            mbData.setId("InvalidHostMachine").setText(IhsMB.get().getText("InvalidHostMachine", IhsIPCmd.get().getText(field))).setHelpGroup(
                "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
                IhsMBHelp.InvalidHostMachine);
            IhsMessageBox.okMessage(this, mbData);
        }
        return bOK;
    }

    /**
     * An empty ID is accepted without checks. An ID longer than 5 characters fails with a
     * MaximumLengthData box quoting 5, so ABCDEF fails here. ABCDE goes on to
     * IhsNetViewDomainChecker.checkSyntax, whose result is returned unchanged; that checker also
     * receives this frame.
     */
    private boolean parseNVDomainID(String strNVDomainID) {
        boolean bOK = true;

        // RAS - Step through entry
        final boolean bTrace = IhsRAS.traceOn(1, 4);
        long lRAS = 0;
        if (bTrace)
            lRAS = IhsRAS.methodEntry(RASparseNVDomainID, strNVDomainID);

        if (strNVDomainID.length() > 0) {
            if (strNVDomainID.length() > 5) {
                bOK = false;
                IhsMessageBoxData mbData = new IhsMessageBoxData();
                mbData.setId("MaximumLengthData").setText(
                    IhsMB.get().getText(
                        "MaximumLengthData",
                        IhsIPCmd.get().getText("NVDomainID"),
                        String.valueOf(5))).setHelpGroup(
                    "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
                    IhsMBHelp.MaximumLengthData);
                IhsMessageBox.okMessage(this, mbData);
            } else {
                bOK = IhsNetViewDomainChecker.checkSyntax(strNVDomainID, true, true, this);
            }
        }
        if (bTrace)
            IhsRAS.methodExit(RASparseNVDomainID, lRAS);

        return bOK;
    }

    /**
     * Valid packet sizes run from 1 to 65495 inclusive: 0 or 65496 fail and 65495 passes.
     * Non-numeric text has already been reported by parseInt, so only a range failure shows
     * InvalidFieldRange here.
     */
    private boolean parsePacketSize(String packetSize) {
        int i = -1;
        boolean bOK = true;

        // RAS - Step through entry
        final boolean bTrace = IhsRAS.traceOn(1, 4);
        long lRAS = 0;
        if (bTrace)
            lRAS = IhsRAS.methodEntry(RASparsePacketSize, IhsRAS.toString(packetSize));

        if ((i = parseInt(packetSize, "PacketSize")) != -1) {
            if ((i < 1) || (i > 65495)) {
                IhsMessageBoxData mbData = new IhsMessageBoxData();
                mbData.setId("InvalidFieldRange").setText(
                    IhsMB.get().getText(
                        "InvalidFieldRange",
                        IhsIPCmd.get().getText("PacketSize"),
                        String.valueOf(1),
                        String.valueOf(65495))).setHelpGroup(
                    "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
                    IhsMBHelp.InvalidFieldRange);
                IhsMessageBox.okMessage(this, mbData);
                bOK = false;
            }
        } else {
            bOK = false;
        }
        if (bTrace)
            IhsRAS.methodExit(RASparsePacketSize, lRAS);

        return bOK;
    }

    /**
     * Ports must lie between 4096 and 60000 inclusive. For example, 80 parses but is rejected with
     * an InvalidFieldRange box quoting those limits.
     */
    private boolean parsePort(String port) {
        int i = -1;
        boolean bOK = true;

        // RAS - Step through entry
        final boolean bTrace = IhsRAS.traceOn(1, 4);
        long lRAS = 0;
        if (bTrace)
            lRAS = IhsRAS.methodEntry(RASparsePort, IhsRAS.toString(port));

        if ((i = parseInt(port, "Port")) != -1) {
            if ((i < 4096) || (i > 60000)) {
                IhsMessageBoxData mbData = new IhsMessageBoxData();
                mbData.setId("InvalidFieldRange").setText(
                    IhsMB.get().getText(
                        "InvalidFieldRange",
                        IhsIPCmd.get().getText("Port"),
                        String.valueOf(4096),
                        String.valueOf(60000))).setHelpGroup(
                    "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
                    IhsMBHelp.InvalidFieldRange);
                IhsMessageBox.okMessage(this, mbData);
                bOK = false;
            }
        } else {
            bOK = false;
        }
        if (bTrace)
            IhsRAS.methodExit(RASparsePort, lRAS);

        return bOK;
    }

    /**
     * The upper bound depends on access. Administrators may use up to 20 probes; others are capped
     * by the scheme setting max_probes_sent, which is reset to 20 when it falls outside 1 to 20.
     * Example for a non-administrator with max_probes_sent 5: 3 passes, 8 fails with the
     * InvalidOtracertProbes box quoting 1 to 5, and 25 or 0 fail with the InvalidFieldRange box
     * quoting 1 to 5.
     */
    private boolean parseProbe(String probe) 
    {
        // minProbes stays 1 for everyone; maxProbes starts at 20 and is lowered only for
        // non-administrators.
        int i = -1,maxProbes=20,minProbes=1;
        boolean bOK = true;
        boolean adminAccess = IhsClient.getEUClient().getOrigAdministratorAccess();
        final boolean bTrace = IhsRAS.traceOn(1, 4);
        long lRAS = 0;
        if (bTrace)
        lRAS = IhsRAS.methodEntry(RASparseProbe, IhsRAS.toString(probe));
        // Non-administrators are limited by the scheme's probe maximum
        if(adminAccess == false)
        {
            // The scheme value is fetched on every validation, with 20 passed as the fallback
            // argument.
            maxProbes = IhsTopologyInterface.getTopologyInterface().
                        getSchemeProperties().getNumeric("max_probes_sent",20);
            
            if ((maxProbes < 1) || (maxProbes > 20))
                maxProbes = 20;
        }
        if ((i = parseInt(probe, "Probe")) != -1) {
            if ((i < minProbes) || (i > maxProbes)) {
                
                // The probes-specific message appears only when the value would be legal for an
                // administrator, that is, above the scheme cap but not above 20.
                if(    !adminAccess
                    && i > maxProbes
                    && i <= 20)
                {
                    IhsMessageBoxData mbData = new IhsMessageBoxData();
                    mbData.setId("InvalidOtracertProbes").setText(
                        IhsMB.get().getText(
                            "InvalidOtracertProbes",
                            IhsIPCmd.get().getText("Probe"),
                            String.valueOf(minProbes),
                            String.valueOf(maxProbes))).setHelpGroup(
                        "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
                        IhsMBHelp.InvalidOtracertProbes);
                    IhsMessageBox.okMessage(this, mbData);
                }
                else {
                    IhsMessageBoxData mbData = new IhsMessageBoxData();
                    mbData.setId("InvalidFieldRange").setText(
                            IhsMB.get().getText(
                                "InvalidFieldRange",
                                IhsIPCmd.get().getText("Probe"),
                                String.valueOf(minProbes),
                                String.valueOf(maxProbes))).setHelpGroup(
                            "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
                            IhsMBHelp.InvalidFieldRange);
                          IhsMessageBox.okMessage(this, mbData);
                }
                
                bOK = false;
            }
        } else {
            bOK = false;
        }
        if (bTrace)
            IhsRAS.methodExit(RASparseProbe, lRAS);

        return bOK;
    }

    /**
     * Accepts 0 to 255 inclusive. Zero is allowed here, unlike time to live and wait time, which
     * start at 1.
     */
    private boolean parseService(String service) {
        int i = -1;
        boolean bOK = true;

        // RAS - Step through entry
        final boolean bTrace = IhsRAS.traceOn(1, 4);
        long lRAS = 0;
        if (bTrace)
            lRAS = IhsRAS.methodEntry(RASparseService, IhsRAS.toString(service));

        if ((i = parseInt(service, "Service")) != -1) {
            if ((i < 0) || (i > 255)) {
                IhsMessageBoxData mbData = new IhsMessageBoxData();
                mbData.setId("InvalidFieldRange").setText(
                    IhsMB.get().getText(
                        "InvalidFieldRange",
                        IhsIPCmd.get().getText("Service"),
                        String.valueOf(0),
                        String.valueOf(255))).setHelpGroup(
                    "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
                    IhsMBHelp.InvalidFieldRange);
                IhsMessageBox.okMessage(this, mbData);
                bOK = false;
            }
        } else {
            bOK = false;
        }
        if (bTrace)
            IhsRAS.methodExit(RASparseService, lRAS);

        return bOK;
    }
    /**
     * Unlike the host field, the source must pass checkIPAddress, so a host name is not accepted.
     * The message text uses the InvalidIPAddress key with the SourceIP label.
     */
    private boolean parseSourceIP(String strIPAddress) {
        boolean bOK = true;
        // RAS - Step through entry
        final boolean bTrace = IhsRAS.traceOn(1, 4);
        long lRAS = 0;
        if (bTrace)
            lRAS = IhsRAS.methodEntry(RASparseSourceIP, IhsRAS.toString(strIPAddress));

        if (!IhsHostIPAddrChecker.checkIPAddress(strIPAddress)) {
            bOK = false;
        }
        if (bOK == false) {
            IhsMessageBoxData mbData = new IhsMessageBoxData();
            mbData.setId("InvalidHostMachine").setText(
                IhsMB.get().getText("InvalidIPAddress", IhsIPCmd.get().getText("SourceIP"))).setHelpGroup(
                "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
                IhsMBHelp.InvalidHostMachine);
            IhsMessageBox.okMessage(this, mbData);
        }
        if (bTrace)
            IhsRAS.methodExit(RASparseSourceIP, lRAS);

        return bOK;
    }

    /**
     * Time to live must be 1 to 255 inclusive. parseInt has already reported non-numeric text, so
     * only the range case shows InvalidFieldRange here.
     */
    private boolean parseTimeToLive(String ttl) {
        int i = -1;
        boolean bOK = true;

        // RAS - Step through entry
        final boolean bTrace = IhsRAS.traceOn(1, 4);
        long lRAS = 0;
        if (bTrace)
            lRAS = IhsRAS.methodEntry(RASparseTimeToLive, IhsRAS.toString(ttl));

        if ((i = parseInt(ttl, "TimeToLive")) != -1) {
            if ((i < 1) || (i > 255)) {
                IhsMessageBoxData mbData = new IhsMessageBoxData();
                mbData.setId("InvalidFieldRange").setText(
                    IhsMB.get().getText(
                        "InvalidFieldRange",
                        IhsIPCmd.get().getText("TimeToLive"),
                        String.valueOf(1),
                        String.valueOf(255))).setHelpGroup(
                    "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
                    IhsMBHelp.InvalidFieldRange);
                IhsMessageBox.okMessage(this, mbData);
                bOK = false;
            }
        } else {
            bOK = false;
        }
        if (bTrace)
            IhsRAS.methodExit(RASparseTimeToLive, lRAS);

        return bOK;
    }

    /**
     * Uses the same 1 to 255 range as time to live, reported under the WaitTime_Otracert label;
     * parseInt receives that same label key.
     */
    private boolean parseWaitTime(String wt) {
        int i = -1;
        boolean bOK = true;

        // RAS - Step through entry
        final boolean bTrace = IhsRAS.traceOn(1, 4);
        long lRAS = 0;
        if (bTrace)
            lRAS = IhsRAS.methodEntry(RASparseWaitTime, IhsRAS.toString(wt));

        if ((i = parseInt(wt, "WaitTime_Otracert")) != -1) {
            if ((i < 1) || (i > 255)) {
                IhsMessageBoxData mbData = new IhsMessageBoxData();
                mbData.setId("InvalidFieldRange").setText(
                    IhsMB.get().getText(
                        "InvalidFieldRange",
                        IhsIPCmd.get().getText("WaitTime_Otracert"),
                        String.valueOf(1),
                        String.valueOf(255))).setHelpGroup(
                    "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
                    IhsMBHelp.InvalidFieldRange);
                IhsMessageBox.okMessage(this, mbData);
                bOK = false;
            }
        } else {
            bOK = false;
        }
        if (bTrace)
            IhsRAS.methodExit(RASparseWaitTime, lRAS);

        return bOK;
    }

    /**
     * When parse fails, nothing changes beyond the validation messages, and the fields and str
     * values stay as they were. On success the steps run in a fixed order: copy the trimmed values
     * while adding them to the histories, persist the histories, then build the command, because
     * buildCmdString reads the str fields just set. closeAfter is true only for Send and Exit.
     */
    private void process(boolean closeAfter) {

        // RAS - Step through entry
        final boolean bTrace = IhsRAS.traceOn(1, 4);
        long lRAS = 0;
        if (bTrace)
            lRAS = IhsRAS.methodEntry(RASprocess);

        if (parse()) {

            // All eleven fields are copied, including empty ones, so an option cleared since the
            // last send is also dropped from the next command.
            strNVDomainID_ = addTextToHistory(comboNVDomainID_, iHistNVDomainID_);
            strHostMachine_ = addTextToHistory(comboHostMachine_, iHistHostMachine_);
            strPacketSize_ = addTextToHistory(comboPacketSize_, iHistPacketSize_);
            strWaitTime_ = addTextToHistory(comboWaitTime_, iHistWaitTime_);
            strTimeToLive_ = addTextToHistory(comboTimeToLive_, iHistTimeToLive_);
            strProbe_ = addTextToHistory(comboProbe_, iHistProbe_);
            strPort_ = addTextToHistory(comboPort_, iHistPort_);
            strService_ = addTextToHistory(comboService_, iHistService_);
            strInterface_ = addTextToHistory(comboInterface_, iHistInterface_);
            strTcpName_ = addTextToHistory(comboTcpName_, iHistTcpName_);
            strSourceIP_ = addTextToHistory(comboSourceIP_, iHistSourceIP_);

            // Histories are saved before dispatch, so they are kept even if the send step
            // afterwards fails.
            saveHistoryToFile();

            // set the new values into the command parameters..
            IhsCmdParametersUtil.setCommandString(cmdParam_, buildCmdString());
            IhsCmdParametersUtil.setStringValueInCmdInfo(cmdParam_, "nv390Domain", strNVDomainID_);
            // When the client handles commands locally, the command is rebuilt and written through
            // IhsIPCommandResponseHandler with the log_Otracert label. Otherwise cmdParam_ goes
            // through sendNoResponse to IHSXTHCE together with a new IhsIPCommandResponseHandler.
            if (IhsClient.getEUClient().handleLocally()) {
                IhsIPCommandResponseHandler.writeCmdResponses(
                    buildCmdString(),
                    IhsIPCmd.get().getText("log_Otracert"));
            } else {
                IhsJAACR_Requester.sendNoResponse(
                    "IHSXTHCE",
                    cmdParam_,
                    new IhsIPCommandResponseHandler());
            }

            // Deregistering before dispose matches the other close paths, so the observable keeps
            // no reference to the disposed frame.
            if (closeAfter) {
                observable_.deleteObserver(this);
                dispose();
            }
        }
        if (bTrace)
            IhsRAS.methodExit(RASprocess, lRAS);
    }

    /**
     * Writes all eleven histories into the shared prop_ and saves it with the header otracert
     * Settings. Nothing is written while prop_ is null, and prop_ is assigned only in
     * loadHistoryFromFile. Any exception, such as a write failure, is shown in an exception
     * message box rather than propagated to process.
     */
    private final void saveHistoryToFile() {

        // RAS - Step through entry
        final boolean bTrace = IhsRAS.traceOn(1, 4);
        long lRAS = 0;
        if (bTrace)
            lRAS = IhsRAS.methodEntry(RASsaveHistoryToFile);

        try {
            // Saves the History properties file..
            if (prop_ == null) {
                // Do Nothing
            } else {
                // Save the history lists..
                iHistNVDomainID_.saveHistory(prop_);
                iHistHostMachine_.saveHistory(prop_);
                iHistPacketSize_.saveHistory(prop_);
                iHistWaitTime_.saveHistory(prop_);
                iHistTimeToLive_.saveHistory(prop_);
                iHistProbe_.saveHistory(prop_);
                iHistPort_.saveHistory(prop_);
                iHistService_.saveHistory(prop_);
                iHistInterface_.saveHistory(prop_);
                iHistTcpName_.saveHistory(prop_);
                iHistSourceIP_.saveHistory(prop_);
                prop_.save("otracert Settings");
            }
        } catch (Exception e) {
            IhsMessageBox.exOkMessage(e, "IhsOtracertFrame:saveHistoryToFile", true);
        }

    }

    /**
     * Only sets the text. The value is validated the next time process runs and reaches the
     * history only then.
     */
    public void setIPAddress(String ipAddress) {
        comboHostMachine_.setJTextFieldText(ipAddress);
    }

    /**
     * Like setIPAddress, this only fills the text field; the five-character limit and syntax check
     * apply at the next send.
     */
    public void setNVDomainID(String netViewID) {
        comboNVDomainID_.setJTextFieldText(netViewID);
    }

    /**
     * Reacts only to an IhsShutdownUpdate, by deregistering and disposing the frame; any other
     * notification is ignored apart from tracing.
     */
    public void update(Observable obs, Object obj) {

        // RAS - Step through entry

        final boolean bTrace = IhsRAS.traceOn(1, 2);
        final boolean bEntry = IhsRAS.traceOn(1, 32);
        long lRAS = 0;

        if (bTrace)
            lRAS = IhsRAS.methodEntry(RASupdate, IhsRAS.toString(obs), IhsRAS.toString(obj));

        if (obj instanceof IhsShutdownUpdate) {
            observable_.deleteObserver(this);
            dispose();
        }

        if (bTrace)
            IhsRAS.methodExit(RASupdate, lRAS);
    }

    /**
     * Send validates and sends but keeps the frame open, while Send and Exit closes it only after
     * a successful send. The console button opens or focuses the log without sending. Cancel
     * closes the frame without validating or saving history, and Help opens the otracert help
     * topic.
     */
    class ButtonActionListener
        implements
            java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent e) {
            if (e.getSource() == sendButton_)
                process(false);
            else if (e.getSource() == sendExitButton_)
                process(true);
            else if (e.getSource() == cmdRspButton_)
                IhsViewFrame.focusOrLaunchTearAwayLog();
            else if (e.getSource() == cancelButton_) {
                observable_.deleteObserver(IhsOtracertFrame.this);
                dispose();
            }
            else if (e.getSource() == helpButton_)
                IhsClient
                    .getEUClient()
                    .getHelp()
                    .showHelp("com.syrerio.ihs.client.help.IhsIPCMDHelp", IhsIPCMDHelp.IPCMD_Otracert);
        }
    }

    /**
     * An action from any combo's text field behaves like the Send button: it validates and sends
     * but never closes the frame.
     */
    class ComboActionListener
        implements
            java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent e) {
            process(false);
        }
    }

}
