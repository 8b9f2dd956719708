/*
 * Shows a dialog for a remote ping. It collects the source host and its system type, the target
 * host, packet size, response count, domain ID, community and a debug flag, checks them, and
 * passes the resulting command on. The constructor first loads per-user history and the last
 * settings from a properties file, then builds and shows the window, so loadHistoryFromFile must
 * run before initialize. Send, Send and Exit, or Enter in any entry field call process. It reads
 * the radio buttons and checkbox, then runs parse over every field. Only on success does it record
 * the values in the shared histories, save them, build the command string and either log it
 * locally or hand the parameters to IhsRMICmdExit.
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
import com.syrerio.ihs.nmc.cmd.IhsRMICmdExit;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJCheckBox;
import com.syrerio.ihs.reuse.jgui.IhsJEntryWithHistory;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJRadioButton;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsGridBagUtil;
import com.syrerio.ihs.reuse.util.IhsHostIPAddrChecker;
import com.syrerio.ihs.reuse.util.IhsItemHistory;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.SwingConstants;

/**
 * Observes the Observable passed to the constructor, and update is its only Observer callback; it
 * reacts only to shutdown updates.
 */
public class IhsRemotePingFrame extends IhsJBaseFrame
    implements Observer
{

    private static final String  COPYRIGHT="Licensed Materials-Property Tivoli Systems\n" +
                                            "5697-GEM\n(c)Tivoli Systems 1997,2001\n" +
                                            "All rights reserved";

	/**
	 * Method labels handed to IhsRAS entry and exit tracing; they only name the methods in trace
	 * output.
	 */
	private static final String  CLASS_NAME         = "IhsRemotePingFrame";
	private static final String  RASconstructor1    = CLASS_NAME + ":" + "IhsRemotePingFrame";
	private static final String  RASinitGUI         = CLASS_NAME + ":" + "initGUI";
	private static final String  RASinitialize      = CLASS_NAME + ":" + "initialize";
	private static final String  RASloadHistoryFromFile = CLASS_NAME + ":" + "loadHistoryFromFile";
	private static final String  RASsaveHistoryToFile   = CLASS_NAME + ":" + "saveHistoryToFile";
	private static final String  RASprocess         = CLASS_NAME + ":" + "process";
	private static final String  RASparse           = CLASS_NAME + ":" + "parse";
	private static final String  RASparseHostMachineTo  = CLASS_NAME + ":" + "parseHostMachineTo";
	private static final String  RASparseHostMachineFrom = CLASS_NAME + ":" + "parseHostMachineFrom";
	private static final String  RASparseBytesSend     = CLASS_NAME + ":" + "parseBytesSend";
	private static final String  RASparseNumbResponses = CLASS_NAME + ":" + "parseNumbResponses";
	private static final String  RASparseNVDomainID = CLASS_NAME + ":" + "parseNVDomainID";
	private static final String  RASparseCommunity  = CLASS_NAME + ":" + "parseCommunity";
	private static final String  RASparseInt         = CLASS_NAME + ":" + "parseInt";
	private static final String  RASparseIPAddress    = CLASS_NAME + ":" + "IPAddress";
	private static final String  RASbuildCmdString  = CLASS_NAME + ":" + "buildCmdString";
	private static final String  RASupdate          = CLASS_NAME + ":" + "update"; 

    /**
     * All five buttons share buttonListener_, which tells them apart by event source, so any new
     * button needs its own branch in ButtonActionListener.
     */
    IhsJButton                  sendButton_           = new IhsJButton             (IhsIPCmd.get().getText("Send"));
    IhsJButton                  sendExitButton_       = new IhsJButton             (IhsIPCmd.get().getText("SendExit"));
    IhsJButton                  cmdRspButton_         = new IhsJButton             (IhsIPCmd.get().getText("LaunchConsole"));
    IhsJButton                  cancelButton_         = new IhsJButton             (IhsNLSText.getNLSText("CancelButton"));
    IhsJButton                  helpButton_           = new IhsJButton             (IhsNLSText.getNLSText("HelpButton"));
    IhsJLabel                   labelDescription_     = new IhsJLabel              (IhsIPCmd.get().getText("RemotePingDescription"));
    IhsJLabel                   labelHostMachineTo_   = new IhsJLabel              (IhsIPCmd.get().getText("HostMachineTo"));
    IhsJLabel                   labelBytesSend_       = new IhsJLabel              (IhsIPCmd.get().getText("BytesSend"));
    IhsJLabel                   labelNumbResponses_   = new IhsJLabel              (IhsIPCmd.get().getText("NumbResponses"));
    IhsJLabel                   labelHostMachineFrom_ = new IhsJLabel              (IhsIPCmd.get().getText("HostMachineFrom"));
    IhsJLabel                   labelNVDomainID_      = new IhsJLabel              (IhsIPCmd.get().getText("NVDomainID"));
    IhsJLabel                   labelCommunity_       = new IhsJLabel              (IhsIPCmd.get().getText("Community"));

    /**
     * Values taken from the form by process and read by buildCmdString. strFromType_ and strDebug_
     * are also loaded from and saved to the properties file, while the others stay empty until a
     * successful parse.
     */
    String                      strDescription_       = new String                 ();
    String                      strHostMachineTo_     = new String                 ();
    String                      strBytesSend_         = new String                 ();
    String                      strNumbResponses_     = new String                 ();
    String                      strHostMachineFrom_   = new String                 ();
    String                      strNVDomainID_        = new String                 ();
    String                      strFromType_          = new String                 ();
    String                      strDebug_             = new String                 ();
    String                      strCommunity_         = new String                 ();

    /**
     * One listener instance each; comboListener_ serves all six entry fields.
     */
    ButtonActionListener        buttonListener_       = new ButtonActionListener   ();
    ComboActionListener         comboListener_        = new ComboActionListener    ();
    /**
     * Caller's command parameters: read for the selected resource's address, and given the built
     * command string and the domain ID.
     */
    IhsCmdParameters            cmdParam_             = null;

    // Default sizes of the entry fields
    Dimension                   d1_;
    Dimension                   d2_;
    Dimension                   d3_;
    Dimension                   d4_;
    Dimension                   d5_;
    Dimension                   d6_;

    /**
     * Groups the three system-type radio buttons so at most one is selected; initialize selects
     * the starting one.
     */
    ButtonGroup                 bGroup_               = new ButtonGroup();
    IhsJCheckBox                cbDebug_              = new IhsJCheckBox(IhsIPCmd.get().getText("DebugCheckBox"));
    /**
     * Entry fields with a drop-down of past values, each paired with the static IhsItemHistory of
     * the same name below.
     */
    IhsJEntryWithHistory        comboHostMachineTo_   = new IhsJEntryWithHistory(10, true);
    IhsJEntryWithHistory        comboBytesSend_       = new IhsJEntryWithHistory(10, true);
    IhsJEntryWithHistory        comboNumbResponses_   = new IhsJEntryWithHistory(10, true);
    IhsJEntryWithHistory        comboHostMachineFrom_ = new IhsJEntryWithHistory(10, true);
    IhsJEntryWithHistory        comboNVDomainID_      = new IhsJEntryWithHistory(10, true);
    IhsJEntryWithHistory        comboCommunity_       = new IhsJEntryWithHistory(10, true);

    /**
     * Static, so every frame instance shares these histories, and each new frame reloads them from
     * the properties file before use.
     */
    private static IhsItemHistory      iHistHostMachineTo_   = new IhsItemHistory   (10, "HostMachineTo.", true);
    private static IhsItemHistory      iHistHostMachineFrom_ = new IhsItemHistory   (10, "HostMachineFrom.", true);
    private static IhsItemHistory      iHistBytesSend_       = new IhsItemHistory   (10, "BytesSend.", true);
    private static IhsItemHistory      iHistNumbResponses_   = new IhsItemHistory   (10, "NumbResponses.", true);
    private static IhsItemHistory      iHistNVDomainID_      = new IhsItemHistory   (10, "NVDomainID.", true);
    private static IhsItemHistory      iHistCommunity_       = new IhsItemHistory   (10, "Community.", true);

    IhsJRadioButton             radioUnix_            = new IhsJRadioButton        (IhsIPCmd.get().getText("UnixRadioButton"));
    IhsJRadioButton             radioHp_              = new IhsJRadioButton        (IhsIPCmd.get().getText("HpRadioButton"));
    IhsJRadioButton             radioAix_             = new IhsJRadioButton        (IhsIPCmd.get().getText("AixRadioButton"));
    IhsJPanel                   radioPanel_           = new IhsJPanel              ();

    /**
     * Static and replaced by each new frame in loadHistoryFromFile; saveHistoryToFile writes
     * through whichever instance was loaded last.
     */
    private static IhsDemoProperties   prop_;
    private Observable          observable_;

    /**
     * System-type codes stored in strFromType_ and sent after -ft; they also choose the value
     * ranges in parseBytesSend and parseNumbResponses.
     */
    private final static String UNIX                  ="0";
    private final static String HP                    ="2";
    private final static String AIX                   ="3";
    /**
     * Debug codes stored in strDebug_ and sent after -d.
     */
    private final static String DEBUG_ON              ="1";
    private final static String DEBUG_OFF             ="0";


/**
 * Registers as an observer so a shutdown update reaches this frame. Then it loads history and
 * settings before initialize, which depends on the sizes, system type and debug flag that loading
 * sets.
 */
public IhsRemotePingFrame(IhsCmdParameters cmdParam, Observable observable)
{
    super(IhsIPCmd.get().getText("RemotePingTitle"));
    boolean FE = IhsRAS.traceOn(1, 16);
    long    RASt = 0L;
    
    if (FE) 
        RASt = IhsRAS.methodEntry(RASconstructor1);

    // Save the command parameters so they can be traversed later
    cmdParam_ = cmdParam;

    // Save Observable
    observable_ = observable;
    observable_.addObserver(this);

    // Load the history from file which is used to construct the GUI components
    loadHistoryFromFile();

    // Call initialize() to finish the initialization
    initialize();
    
    if (FE) 
        IhsRAS.methodExit(RASconstructor1,RASt);

}



/**
 * Reads the field text and adds it to both the field's own drop-down and the static history used
 * for saving. It then writes the same text back into the field and returns it for the matching str
 * field. Only process calls it, after parse succeeds, so rejected values never enter a history.
 */
private String addTextToHistory(IhsJEntryWithHistory component, IhsItemHistory history)
{
    String result = component.getJTextFieldText(true);
    component.addToHistory(result);
    history.addItemToHistory(result);
    component.setJTextFieldText(result);
    return result;
}

/**
 * Assembles the options from the str fields in a fixed order: -fh, -ft, optional -c, -th, -ps,
 * -nr, -d, then the word rping. Example: from host a, type 0, community public, target b, empty
 * size and responses, debug off gives " -fh a -ft 0 -c public -th b -ps 64 -nr 5 -d 0 rping".
 */
private String buildCmdString()
{
    boolean FE = IhsRAS.traceOn(1, 4);
    boolean ST = IhsRAS.traceOn(1, 32);
    long RASt = 0L;
    if (FE) {
        RASt = IhsRAS.methodEntry(RASbuildCmdString);
    }

    // Empty size or response entries were skipped by parse, so defaults are filled in here; the
    // fields keep 64 and 5 until the next process overwrites them.
    if ( strBytesSend_.trim().equals("")  ) strBytesSend_     = "64";
    if ( strNumbResponses_.trim().equals("")) strNumbResponses_ = "5";

    String s = 
	new StringBuffer(
			 " -fh ").append(strHostMachineFrom_).append(" -ft ").append(strFromType_).toString();

    // An empty community leaves out the -c option entirely rather than sending it with no value.
    if(!strCommunity_.equals(""))
    {
    	s = new StringBuffer(s).append(" -c ").append(strCommunity_).toString();
    }

    s = new StringBuffer(s).append(" -th ").append(strHostMachineTo_).append(" -ps ").append(strBytesSend_).append(" -nr ").append(strNumbResponses_).append(" -d ").append(strDebug_).append(" rping").toString();

    // With trace level 32 on, the finished command is also printed to standard output.
    if(ST)
    {
    	System.out.println(s);
    }
    if (FE) {
        IhsRAS.methodExit(RASbuildCmdString,RASt);
    }
    return s;
}

/**
 * Lays out the form on a grid in the west area of the content pane: the description, the source
 * host with the system-type radios, and the target host. Label-and-field rows for packet size,
 * responses, domain ID and community follow, then the debug box and the two button rows. It only
 * places components; listeners and initial selections are set in initialize.
 */
private void initGUI() 
{
    boolean FE = IhsRAS.traceOn(1, 4);
    long RASt = 0L;
    if (FE) {
        RASt = IhsRAS.methodEntry(RASinitGUI);
    }

    Container wcont = getContentPane();
    
    wcont.setLayout(new BorderLayout());
    IhsJPanel leftPanel = new IhsJPanel ();
    IhsJPanel actionPanel = new IhsJPanel ();
    IhsJPanel closePanel = new IhsJPanel ();

    // Button Panel 
    actionPanel.add(sendButton_);
    actionPanel.add(sendExitButton_);
    actionPanel.add(cmdRspButton_);

    // Close Panel
    closePanel.add(cancelButton_);
    closePanel.add(helpButton_);

    // Radio Panel  
    radioPanel_.setLayout(new BoxLayout(radioPanel_, BoxLayout.Y_AXIS));
    radioPanel_.add(radioUnix_);
    radioPanel_.add(radioHp_);
    radioPanel_.add(radioAix_);

    // Description + Panels
    leftPanel.setLayout(new GridBagLayout());
    IhsGridBagUtil.constrainLast  (leftPanel, labelDescription_,     0,  1, 40, 30, 25, 30);
    IhsGridBagUtil.constrainLast  (leftPanel, labelHostMachineFrom_, 0,  2, 10, 30,  5, 30);
    IhsGridBagUtil.constrainLast  (leftPanel, comboHostMachineFrom_, 0,  3,  0, 30, 15, 30);
    IhsGridBagUtil.constrainLast  (leftPanel, radioPanel_,           0,  4,  0, 30, 15, 30);
    IhsGridBagUtil.constrainLast  (leftPanel, labelHostMachineTo_,   0,  5,  0, 30,  5, 30);
    IhsGridBagUtil.constrainLast  (leftPanel, comboHostMachineTo_,   0,  6,  0, 30, 15, 30);
    // Rows 7 to 10 pair a label in column 0 with its field in column 1; the other rows hold one
    // component each in column 0.
    IhsGridBagUtil.constrain      (leftPanel, labelBytesSend_,       0,  7,  0, 30, 15,  0);
    IhsGridBagUtil.constrainLast  (leftPanel, comboBytesSend_,       1,  7,  0, 20, 15, 30);
    IhsGridBagUtil.constrain      (leftPanel, labelNumbResponses_,   0,  8,  0, 30, 15,  0);
    IhsGridBagUtil.constrainLast  (leftPanel, comboNumbResponses_,   1,  8,  0, 20, 15, 30);
    IhsGridBagUtil.constrain      (leftPanel, labelNVDomainID_,      0,  9,  0, 30, 15,  0);
    IhsGridBagUtil.constrainLast  (leftPanel, comboNVDomainID_,      1,  9,  0, 20, 15, 30);
    IhsGridBagUtil.constrain      (leftPanel, labelCommunity_,       0, 10,  0, 30, 15,  0);
    IhsGridBagUtil.constrainLast  (leftPanel, comboCommunity_,       1, 10,  0, 20, 15, 30);
    IhsGridBagUtil.constrainLast  (leftPanel, cbDebug_,              0, 11,  0, 30, 15, 30);
    IhsGridBagUtil.constrainLast  (leftPanel, actionPanel,           0, 12,  0, 30,  0, 30);
    IhsGridBagUtil.constrainLast  (leftPanel, closePanel,            0, 13,  0, 30, 15, 30);


    // Put the components into the screen

    wcont.add(leftPanel,BorderLayout.WEST);

    if (FE) {
        IhsRAS.methodExit(RASinitGUI,RASt);
    }
}

/**
 * Finishes setup after history loading: applies the saved sizes, builds the layout, wires the
 * listeners, and sets the radio and checkbox from the loaded settings. It then packs, centers and
 * shows the frame at a fixed size.
 */
private void initialize()
{
    boolean FE = IhsRAS.traceOn(1, 4);
    long RASt = 0L;
    if (FE) {
        RASt = IhsRAS.methodEntry(RASinitialize);
    }

    // Reapplies the preferred sizes captured in loadHistoryFromFile before any history item was
    // loaded, so the fields keep those widths whatever the loaded values are.
    comboHostMachineTo_.setPreferredSize(d1_);
    comboHostMachineFrom_.setPreferredSize(d2_);
    comboBytesSend_.setPreferredSize(d3_);
    comboNumbResponses_.setPreferredSize(d4_);
    comboNVDomainID_.setPreferredSize(d5_);
    comboCommunity_.setPreferredSize(d6_);

    initGUI();

    sendButton_.addActionListener(buttonListener_);
    sendExitButton_.addActionListener(buttonListener_);
    cmdRspButton_.addActionListener(buttonListener_);
    cancelButton_.addActionListener(buttonListener_);
    helpButton_.addActionListener(buttonListener_);

    // Enter in any of the six fields calls process(false), the same as Send.
    comboHostMachineTo_.addJTextFieldActionListener(comboListener_);
    comboHostMachineFrom_.addJTextFieldActionListener(comboListener_);
    comboBytesSend_.addJTextFieldActionListener(comboListener_);
    comboNumbResponses_.addJTextFieldActionListener(comboListener_);
    comboNVDomainID_.addJTextFieldActionListener(comboListener_);
    comboCommunity_.addJTextFieldActionListener(comboListener_);

    labelDescription_.setHorizontalAlignment(SwingConstants.CENTER);
    radioPanel_.setBorder(BorderFactory.createTitledBorder(IhsIPCmd.get().getText("RadioGroup_Rping")));
    bGroup_.add(radioUnix_);
    bGroup_.add(radioHp_);
    bGroup_.add(radioAix_);

    // Set default radio button
    strFromType_.trim();
    // Any stored type other than the AIX or HP code, including the Unix default, selects the Unix
    // button.
    if (strFromType_.equals(AIX))      
	    	radioAix_.setSelected(true);
    else if (strFromType_.equals(HP))  
	    	radioHp_.setSelected(true);
    else                            
	    	radioUnix_.setSelected(true);

    // Set default checkbox
    if( strDebug_.equals(DEBUG_ON) )
    {
    	// Only the stored value 1 ticks the box; anything else, including the default 0, leaves it
    	// clear.
    	cbDebug_.setSelected(true);
    }
    else
    {
    	cbDebug_.setSelected(false);
    }

    // pack computes the layout first, so preferredSize returns the packed size used for the fixed
    // window.
    pack();
    setSize(preferredSize());

    // Centering happens after sizing, so it uses the final window size.
    IhsDesktop.center(this); 
    setResizable(false);
    setVisible(true);

    if (FE) {
        IhsRAS.methodExit(RASinitialize,RASt);
    }
}

/**
 * Reads per-user settings into the shared histories and the entry fields and sets each field's
 * starting text, normally its first history item. Packet size and responses fall back to 64 and 5
 * when they have no history; the other fields stay empty. It must run before initialize, which
 * uses d1_ to d6_, strFromType_ and strDebug_ set here.
 */
private void loadHistoryFromFile()
{
    boolean FE = IhsRAS.traceOn(1, 4);
    long    RASt = 0L;
    
    if (FE) 
        RASt = IhsRAS.methodEntry(RASloadHistoryFromFile);

    // remember the default sizes of the entry fields
    d1_=comboHostMachineTo_.getPreferredSize();
    d2_=comboHostMachineFrom_.getPreferredSize();
    d3_=comboBytesSend_.getPreferredSize();
    d4_=comboNumbResponses_.getPreferredSize();
    d5_=comboNVDomainID_.getPreferredSize();
    d6_=comboCommunity_.getPreferredSize();

    // Construct the per-user properties
    String propFileName = new String(new StringBuffer(String.valueOf(IhsClient.getEUClient().getUserName())).append('_').append("rping").append('.').append("properties").toString());
    // The file name is the client user name followed by _rping.properties, for example user joe
    // gives joe_rping.properties.
    prop_ = new IhsDemoProperties(propFileName);

    // A failed load is ignored so the dialog still opens; loading continues and the fallbacks
    // below still apply.
    try {
        prop_.load();
    }
    catch(Exception e) {} // does not matter

    // Load history values from file.
    iHistHostMachineTo_.loadHistory(prop_);
    iHistHostMachineFrom_.loadHistory(prop_);
    iHistBytesSend_.loadHistory(prop_);
    iHistNumbResponses_.loadHistory(prop_);
    iHistNVDomainID_.loadHistory(prop_);
    iHistCommunity_.loadHistory(prop_);

    // load selections from history item
    comboHostMachineTo_.loadSelections(iHistHostMachineTo_);
    comboHostMachineFrom_.loadSelections(iHistHostMachineFrom_);
    comboBytesSend_.loadSelections(iHistBytesSend_);
    comboNumbResponses_.loadSelections(iHistNumbResponses_);
    comboNVDomainID_.loadSelections(iHistNVDomainID_);
    comboCommunity_.loadSelections(iHistCommunity_);

    // Load strings into global fields.
    strFromType_ = prop_.getString("strFromType",UNIX);
    strDebug_    = prop_.getString("strDebug",DEBUG_OFF);

    // set default values for all combo boxes
    // HostMachineTo default
    if (comboHostMachineTo_.getItemCount() > 0 )
        comboHostMachineTo_.setJTextFieldText((String)comboHostMachineTo_.getItemAt(0));

    // override the previous selection with the selected resource's address, if known
    if (IhsCmdParametersUtil.isResourceDependent(cmdParam_)) {
        // default for HostMachineTo
        String szData3 = IhsCmdParametersUtil.getBaseInfo(cmdParam_).getString("Data3").trim();
        // For a resource-dependent launch, the resource's Data3 value replaces the history default
        // for the target host, unless it is the literal -?-.
        if (!szData3.equals("-?-")) {
            comboHostMachineTo_.setJTextFieldText(szData3);
        }
    }

    // HostMachineFrom default
    if (comboHostMachineFrom_.getItemCount() > 0 )
        comboHostMachineFrom_.setJTextFieldText((String)comboHostMachineFrom_.getItemAt(0));

    // BytesSend default
    if (comboBytesSend_.getItemCount() > 0 )
        comboBytesSend_.setJTextFieldText((String) comboBytesSend_.getItemAt(0));
    else
        comboBytesSend_.setJTextFieldText("64");

    // NumbResponses default
    if (comboNumbResponses_.getItemCount() > 0 )
        comboNumbResponses_.setJTextFieldText((String) comboNumbResponses_.getItemAt(0));
    else
        comboNumbResponses_.setJTextFieldText("5");

    // NVDomainID default
    if (comboNVDomainID_.getItemCount() > 0 )
        comboNVDomainID_.setJTextFieldText((String) comboNVDomainID_.getItemAt(0));

    // Community default
    if (comboCommunity_.getItemCount() > 0 )
        comboCommunity_.setJTextFieldText((String) comboCommunity_.getItemAt(0));

    if (FE) 
        IhsRAS.methodExit(RASloadHistoryFromFile,RASt);

}



/**
 * Checks every field and returns true only if all pass. It does not stop at the first failure, so
 * the user sees a message for each bad field. Packet size, responses and community are checked
 * only when non-empty, while both host fields and the domain ID always go through their checks.
 */
private boolean parse() 
{
    boolean FE = IhsRAS.traceOn(1, 4);
    long    RASt = 0L;
    
    if (FE) 
        RASt = IhsRAS.methodEntry(RASparse);

    boolean isValid = true;

    if (!parseHostMachineTo(comboHostMachineTo_.getJTextFieldText(true)))    isValid = false;
    if (!parseHostMachineFrom(comboHostMachineFrom_.getJTextFieldText(true)))  isValid = false;
    if (!comboBytesSend_.isJTextFieldEmpty())
        if (!parseBytesSend(comboBytesSend_.getJTextFieldText(true)))          isValid = false;
    if (!comboNumbResponses_.isJTextFieldEmpty())
        if (!parseNumbResponses(comboNumbResponses_.getJTextFieldText(true)))  isValid = false;
    if (!parseNVDomainID(comboNVDomainID_.getJTextFieldText(true)))            isValid = false;
    if (!comboCommunity_.isJTextFieldEmpty())
        if (!parseCommunity(comboCommunity_.getJTextFieldText(true)))          isValid = false;

    if (FE) 
        IhsRAS.methodExit(RASparse,RASt);

    return(isValid);
}

/**
 * Ranges depend on the system type that process sets before parse: Unix 16 to 4096, AIX 10 to
 * 2048, HP 26 to 512, all inclusive. For example 8 on Unix gets a range message naming 16 and
 * 4096. A non-number fails inside parseInt with that method's message instead, so one box appears
 * per bad value.
 */
private boolean parseBytesSend(String bytes_send)
{
    boolean FE = IhsRAS.traceOn(1, 4);
    long    RASt = 0L;
    
    if (FE) 
        RASt = IhsRAS.methodEntry(RASparseBytesSend, bytes_send);

    int value=-1;
    int min=0;
    int max=0;
    boolean isValid = true;

    if (strFromType_.equals(UNIX))              
    {
	    	min=16;
	    	max=4096;
    }
    else if (strFromType_.equals(AIX))          
    {
    	min=10;
    	max=2048;
    }
    else if (strFromType_.equals(HP))           
    {
    	min=26;
    	max=512;
    }
    else                        
    {
    	System.out.println(
    		new StringBuffer(
    		   "strFromType_ is actually ").append(strFromType_).append(".").toString());
    }

    value = parseInt(bytes_send, "BytesSend");

    // -1 is parseInt's failure signal, and its message has already been shown, so no second box is
    // raised.
    if (value != -1)    
    {
        if ((value < min) || (value > max))
        {
	   IhsMessageBoxData mbData = new IhsMessageBoxData();
	   mbData.setId("InvalidFieldRange")
	   .setText(IhsMB.get().getText("InvalidFieldRange",IhsIPCmd.get().getText("BytesSend"),String.valueOf(min), String.valueOf(max)))
	   .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
	   .setHelpKey(IhsMBHelp.InvalidFieldRange);
	   IhsMessageBox.okMessage(this, mbData);

            isValid = false;
        }
    }
    else
    	isValid=false;
    if (FE) 
        IhsRAS.methodExit(RASparseBytesSend,RASt);
    return(isValid);
}

/**
 * Always returns true and only traces the value; quoting of names with blanks happens later in
 * process.
 */
private boolean parseCommunity(String community)
{
    boolean FE = IhsRAS.traceOn(1, 4);
    long RASt = 0L;
    if (FE) {
        RASt = IhsRAS.methodEntry(RASparseCommunity, IhsRAS.toString(community));
    }

    // any community name is accepted
    boolean isValid = true;
    
    if (FE) {
        IhsRAS.methodExit(RASparseCommunity,RASt);
    }
    return(isValid);
}

/**
 * Delegates to parseIPAddress with the label key used in its error message.
 */
private boolean parseHostMachineFrom(String host)
{
    boolean FE = IhsRAS.traceOn(1, 4);
    long    RASt = 0L;
    if (FE) 
        RASt = IhsRAS.methodEntry(RASparseHostMachineFrom, host);

    boolean isValid = true;
    if (!parseIPAddress(host, "HostMachineFrom")) isValid = false;

    if (FE) 
        IhsRAS.methodExit(RASparseHostMachineFrom,RASt);
    return(isValid);
}

/**
 * Same check as parseHostMachineFrom, with the target label in the message.
 */
private boolean parseHostMachineTo(String host)
{
    boolean FE = IhsRAS.traceOn(1, 4);
    long    RASt = 0L;
    if (FE) 
        RASt = IhsRAS.methodEntry(RASparseHostMachineTo, host);

    boolean isValid = true;
    if (!parseIPAddress(host, "HostMachineTo"))   
    	isValid = false;

    if (FE) 
        IhsRAS.methodExit(RASparseHostMachineTo,RASt);
    return(isValid);
}

/**
 * Accepts the text if either the host-name check or the IP-address check of IhsHostIPAddrChecker
 * passes. Otherwise it shows one message naming the field, whose label is looked up by fieldName
 * in IhsIPCmd.
 */
private boolean parseIPAddress(String host, String fieldName)
{
    boolean FE = IhsRAS.traceOn(1, 4);
    long RASt = 0L;
    if (FE) {
        RASt = IhsRAS.methodEntry(RASparseIPAddress, IhsRAS.toString(host),IhsRAS.toString(fieldName));
    }

    boolean isValid = true;

    if ((!IhsHostIPAddrChecker.checkHostName(host)) && (!IhsHostIPAddrChecker.checkIPAddress(host)))
    {
        isValid = false;
    }

    if (!isValid) 
    {
    	IhsMessageBoxData mbData = new IhsMessageBoxData();
    	mbData.setId("InvalidHostMachine")
    	      .setText(IhsMB.get().getText("InvalidHostMachine", IhsIPCmd.get().getText(fieldName)))
        .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
        .setHelpKey(IhsMBHelp.InvalidHostMachine);
        IhsMessageBox.okMessage(this, mbData);
    }

    if (FE) {
        IhsRAS.methodExit(RASparseIPAddress,RASt);
    }

    return(isValid);
}


/**
 * Returns the parsed value, or -1 after showing an invalid-number message. Because -1 is also the
 * failure signal, an entered -1 is thrown as a format error so it gets the same message, and
 * callers never see -1 as a valid value. For example "abc" and "-1" both return -1 with one
 * message.
 */
private int parseInt(String str, String fieldName)
{
    boolean FE = IhsRAS.traceOn(1, 4);
    long RASt = 0L;
    if (FE) {
        RASt = IhsRAS.methodEntry(RASparseInt, IhsRAS.toString(str),IhsRAS.toString(fieldName));
    }

    int value = -1;

    try
    {
	value = Integer.parseInt(str);
	if (value == -1)
	    throw new NumberFormatException(str);
    }
    catch (NumberFormatException nfe)
    {
    	IhsMessageBoxData mbData = new IhsMessageBoxData();
    	mbData.setId("InvalidIntField")
    	      .setText(IhsMB.get().getText("InvalidIntField", IhsIPCmd.get().getText(fieldName)))
        .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
        .setHelpKey(IhsMBHelp.InvalidIntField);
        IhsMessageBox.okMessage(this, mbData);
        value = -1;
    }

    if (FE) {
        IhsRAS.methodExit(RASparseInt,RASt);
    }
    return(value);
}

/**
 * An empty ID is accepted. More than 5 characters fails with a maximum-length message; otherwise
 * the result of IhsNetViewDomainChecker.checkSyntax is returned as is.
 */
private boolean parseNVDomainID(String domain_id)
{
    boolean FE = IhsRAS.traceOn(1, 4);
    long RASt = 0L;
    if (FE) {
        RASt = IhsRAS.methodEntry(RASparseNVDomainID, domain_id);
    }

    boolean isValid = true;

    if(domain_id.length()>0)
    {
    	if(domain_id.length()>5)
    	{
            isValid = false;

	    	IhsMessageBoxData mbData = new IhsMessageBoxData();
	    	mbData.setId("MaximumLengthData")
            .setText(
            	IhsMB.get().getText("MaximumLengthData",IhsIPCmd.get().getText("NVDomainID"),String.valueOf(5)))
        .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
        .setHelpKey(IhsMBHelp.MaximumLengthData);
            IhsMessageBox.okMessage(this, mbData);
    	}
    	else
    	{
    		isValid=IhsNetViewDomainChecker.checkSyntax(domain_id,true,true,this);
    	}
    }

    if (FE) {
        IhsRAS.methodExit(RASparseNVDomainID,RASt);
    }
    return(isValid);
}

/**
 * Same pattern as parseBytesSend, with ranges Unix 3 to 15, AIX 5 to 60 and HP 1 to 60, inclusive;
 * for example 20 passes for AIX but fails for Unix.
 */
private boolean parseNumbResponses(String number_responses)
{
    boolean FE = IhsRAS.traceOn(1, 4);
    long    RASt = 0L;
    
    if (FE) 
        RASt = IhsRAS.methodEntry(RASparseNumbResponses, number_responses);

    int value=-1;
    int min=0;
    int max=0;
    boolean isValid = true;

    if (strFromType_.equals(UNIX))              
    {
	    	min=3;
	    	max=15;
    }
    else if (strFromType_.equals(AIX))          
    {
    	min=5;
    	max=60;
    }
    else if (strFromType_.equals(HP))           
    {
    	min=1;
    	max=60;
    }
    else                        
    {
	System.out.println(
		new StringBuffer(
		   "strFromType_ is actually ").append(strFromType_).append(".").toString());
    }

    value = parseInt(number_responses, "NumbResponses");

    if (value != -1)    
    {
        if ((value < min) || (value > max))
        {
	   IhsMessageBoxData mbData = new IhsMessageBoxData();
	   mbData.setId("InvalidFieldRange")
	   .setText(IhsMB.get().getText("InvalidFieldRange",IhsIPCmd.get().getText("NumbResponses"),String.valueOf(min),String.valueOf(max)))
	   .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
	   .setHelpKey(IhsMBHelp.InvalidFieldRange);
           IhsMessageBox.okMessage(this, mbData);
           isValid = false;
        }
    }
    else
    {
    	isValid=false;
    }

    if (FE) 
        IhsRAS.methodExit(RASparseNumbResponses,RASt);
    return(isValid);
}

/**
 * Copies the radio and checkbox state into strFromType_ and strDebug_ first, because parse uses
 * strFromType_ to pick its ranges. If parse fails, nothing is recorded, saved or sent, and the
 * frame stays open for correction.
 */
private void process(boolean closeAfter) 

{
    boolean FE = IhsRAS.traceOn(1, 4);
    long    RASt = 0L;
    if (FE) 
        RASt = IhsRAS.methodEntry(RASprocess);

    // if there's problems with parsing dont exit
    // radio button groups
    if      (radioUnix_.isSelected() ) strFromType_=UNIX;
    else if (radioAix_.isSelected()  ) strFromType_=AIX;
    else if (radioHp_.isSelected()   ) strFromType_=HP;

    // checkbox
    if      (cbDebug_.isSelected()) strDebug_=DEBUG_ON;
    else                            strDebug_=DEBUG_OFF;

    if (parse())
    {
        // Values enter the histories and str fields only here, after a successful parse, and
        // saveHistoryToFile follows so the file includes them.
        strHostMachineTo_   = addTextToHistory(comboHostMachineTo_, iHistHostMachineTo_);
        strHostMachineFrom_ = addTextToHistory(comboHostMachineFrom_, iHistHostMachineFrom_);
        strBytesSend_       = addTextToHistory(comboBytesSend_, iHistBytesSend_);
        strNumbResponses_   = addTextToHistory(comboNumbResponses_, iHistNumbResponses_);
        strNVDomainID_      = addTextToHistory(comboNVDomainID_, iHistNVDomainID_);
        strCommunity_       = addTextToHistory(comboCommunity_, iHistCommunity_);

        // quote a community name that contains blanks
        if (strCommunity_.trim().indexOf(' ') != -1)
            if ((strCommunity_.charAt(0) != '"') || (strCommunity_.charAt(strCommunity_.length() - 1) != '"'))
                strCommunity_ = new StringBuffer("\"").append(strCommunity_).append("\"").toString();

        // The histories already hold the community as typed; only strCommunity_ gets the added
        // quotes. For example, my comm becomes "my comm" in the command but stays unquoted in the
        // file.
        saveHistoryToFile();
        // The command string goes into cmdParam_ on both paths. The domain ID is not part of it
        // and travels separately under nv390Domain.
        IhsCmdParametersUtil.setCommandString(cmdParam_, buildCmdString());
        IhsCmdParametersUtil.setStringValueInCmdInfo(cmdParam_, "nv390Domain", strNVDomainID_);

        // When the client handles commands locally, the command string is written out through
        // IhsIPCommandResponseHandler under the remote-ping log title; otherwise IhsRMICmdExit is
        // constructed with the parameters.
        if (IhsClient.getEUClient().handleLocally())
			IhsIPCommandResponseHandler.writeCmdResponses(buildCmdString(),IhsIPCmd.get().getText("log_RemotePing"));
        else
            new IhsRMICmdExit(cmdParam_);

        // Only Send and Exit passes true; Send and Enter in a field keep the frame open.
        if (closeAfter) dispose();
    }

    if (FE) 
        IhsRAS.methodExit(RASprocess,RASt);

}




/**
 * Writes all six histories plus the type and debug codes into prop_ and saves it. It is skipped
 * when prop_ is null, and any exception is reported in a message box instead of reaching process.
 */
private final void saveHistoryToFile()
{
    boolean FE = IhsRAS.traceOn(1, 4);
    long    RASt = 0L;
    if (FE) 
        RASt = IhsRAS.methodEntry(RASsaveHistoryToFile);


        try {
            if (prop_ != null) 
            {
                iHistHostMachineTo_.saveHistory(prop_);
                iHistHostMachineFrom_.saveHistory(prop_);
                iHistBytesSend_.saveHistory(prop_);
                iHistNumbResponses_.saveHistory(prop_);
                iHistNVDomainID_.saveHistory(prop_);
                iHistCommunity_.saveHistory(prop_);
 
                // history strings
                prop_.setString("strFromType", strFromType_);
                prop_.setString("strDebug", strDebug_);

                prop_.save("rping Settings");
            }
        }
        catch (Exception except) 
        {
        	  IhsMessageBox.exOkMessage(except, "IhsRemotePingFrame:saveHistoryToFile", true);
       }
}

/** Closes the frame when the client shuts down.
*/

public void update(Observable theChangedObservable, Object change)
{


	boolean FE = IhsRAS.traceOn(1, 2);                
        boolean ST = IhsRAS.traceOn(1, 32);        
        long RASt = 0L;                                 
        if (FE)                                    
                RASt = IhsRAS.methodEntry(RASupdate, IhsRAS.toString(theChangedObservable), IhsRAS.toString(change));

        // Shutdown is the only change acted on; any other update object is ignored.
        if (change instanceof IhsShutdownUpdate)        dispose();

	if (FE)                                    
                IhsRAS.methodExit(RASupdate, RASt);

}




/**
 * Dispatches by event source. Send processes and stays open, Send and Exit closes after a
 * successful process, and the console button focuses or opens the log frame. Cancel closes without
 * saving, and Help opens the remote-ping help topic.
 */
class ButtonActionListener implements ActionListener
{
    public void actionPerformed(ActionEvent event)
    {
	if (event.getSource() == sendButton_)                     process(false);
	else if (event.getSource() == sendExitButton_)            process(true);
        else if (event.getSource() == cmdRspButton_)              IhsViewFrame.focusOrLaunchTearAwayLog();
        else if (event.getSource() == cancelButton_)              dispose();
	else if (event.getSource() == helpButton_)
	{
		IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsIPCMDHelp", IhsIPCMDHelp.IPCMD_Rping); //$NON-NLS-1$
	}
    }
}

/**
 * Enter in any entry field acts as Send, checking and sending without closing the frame.
 */
class ComboActionListener implements ActionListener
{
    public void actionPerformed(ActionEvent event)
    {
	process(false);
    }
}



}
