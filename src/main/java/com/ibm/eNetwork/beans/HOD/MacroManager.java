/*
 * Provides a toolbar panel that lists stored macros and drives a Macro bean through play, record,
 * stop, pause, edit and delete, plus the recording inserts for prompts, smart waits and extracts.
 * Toolbar presses arrive in actionPerformed and either call the bean directly or open AWT dialogs.
 * Each dialog's OK, Cancel and Help buttons and its close box come back through the same listener
 * methods; opening a dialog hooks this object onto its buttons, and the matching close method
 * unhooks it. Macro text is loaded and saved through a MacroIOProvider, by default this object,
 * which stores each macro as <name>.mac in the current directory, while macroInfo and the choice
 * list mirror the known names. Bean state events drive enableButtons and are re-fired, like help,
 * debug and parse events, to this panel's own listeners from a copy of the listener vector taken
 * under the object's lock and walked from last to first.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODChoice;
import com.ibm.eNetwork.HOD.awt.ImageButton;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.MacroDebugActionEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroDebugListener;
import com.ibm.eNetwork.beans.HOD.event.MacroDebugStartEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroDebugStopEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroErrorEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroMessageEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseListener;
import com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRecoDebugEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;
import com.ibm.eNetwork.beans.HOD.event.MacroStateEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroTraceEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.eNetwork.beans.HOD.intf.MacroManagerIntf;
import com.ibm.eNetwork.beans.HOD.macro.ui.MacroConfirmPanel;
import com.ibm.eNetwork.beans.HOD.macro.ui.MacroEditor;
import com.ibm.eNetwork.beans.HOD.macro.ui.MacroExpressLogonConfig;
import com.ibm.eNetwork.beans.HOD.macro.ui.MacroInsExtractPanel;
import com.ibm.eNetwork.beans.HOD.macro.ui.MacroInsPromptPanel;
import com.ibm.eNetwork.beans.HOD.macro.ui.MacroInsScreenDescPanel;
import com.ibm.eNetwork.beans.HOD.macro.ui.MacroPromptPanel;
import com.ibm.eNetwork.beans.HOD.macro.ui.MacroPropsPanel;
import com.ibm.eNetwork.beans.HOD.macro.ui.MacroRecordPanel;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyVetoException;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import netscape.security.PrivilegeManager;

/**
 * Implements the listener interfaces so one instance can receive bar and dialog actions, window
 * events, screen selections, and key, mouse and comm events from the session, as well as the
 * bean's runtime, parse and debug callbacks; it is also its own default MacroIOProvider.
 */
public class MacroManager extends HODPanelBean implements SendKeyListener, CommListener, ScreenListener, ActionListener, WindowListener, ECLConstants, HelpSource, HODConstants, ItemListener, MacroRuntimeListener, MacroParseListener, MacroDebugListener, MacroIOProvider, MacroManagerIntf, ScreenMouseListener {
    static final String copyright = "Copyright Example Vendor 1996, 1998. All rights reserved.\nU.S. Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n";
    static final long serialVersionUID = 8633880929783472874L;
    /**
     * Keys for bean properties; recordEnabled, advRecordEnabled and buttonTextVisible are read and
     * written through the inherited boolean property helpers.
     */
    public static final String RECORD_ENABLED = "recordEnabled";
    public static final String ADVRECORD_ENABLED = "advRecordEnabled";
    public static final String STATE = "state";
    public static final String MACRO_LIST = "macroList";
    public static final String BUTTON_TEXT_VISIBLE = "buttonTextVisible";
    public static final String RECORD_UI = "recordUI";
    /**
     * Help context values: actionPerformed stores 1, 2, 4, 5 or 6 in helpContext before
     * fireHelpEvent when the Help button of the record, smart-wait, insert-prompt, insert-extract
     * or prompt dialog is pressed.
     */
    public static final int HID_RECORD = 1;
    public static final int HID_INSSMARTWAIT = 2;
    public static final int HID_PROPERTIES = 3;
    public static final int HID_INSPROMPT = 4;
    public static final int HID_INSEXTRACT = 5;
    public static final int HID_PROMPT = 6;
    public static final int HID_APPL_ID = 7;
    public static final int HID_ELF_MAIN = 8;
    public static final int HID_START_SCREEN = 9;
    public static final int HID_SCREEN_REC = 10;
    public static final int HID_UID_FIELD_LOC = 11;
    public static final int HID_PW_FIELD_LOC = 12;
    /**
     * The Macro bean this panel controls; every exception in this class is also logged through it.
     */
    private Macro macroBean;
    private MacroPrompts prompts;
    private Vector runtimeListeners;
    private Vector parseListeners;
    private Vector debugListeners;
    private MacroIOProvider IOProvider;
    /**
     * One Properties per known macro, holding macroName and macroDescription; setMacroList,
     * addMacro and deleteMacro keep it in step with chcMacroList, and getMacroList returns it as
     * is.
     */
    private Vector macroInfo;
    protected String NL;
    protected MacroEditor dlgMacEditor;
    private String oldEditName;
    private Image imgProps;
    private Image imgPlay;
    private Image imgRecord;
    private Image imgStop;
    private Image imgPause;
    private Image imgDelete;
    private Image imgPrompt;
    private Image imgSmartWait;
    private Image imgExtract;
    private Image imgSpacer1;
    private Image imgSpacer2;
    private Image imgSpacer3;
    /**
     * Left at its default of 0, which is the id the play button is registered under; the other ID_
     * values match the ids passed to buttonBar.addComponent, which actionPerformed reads back from
     * the event's modifiers.
     */
    private int ID_PLAY;
    private final int ID_RECORD = 1;
    private final int ID_STOP = 2;
    private final int ID_PAUSE = 3;
    private final int ID_DELETE = 4;
    private final int ID_PROPERTIES = 5;
    private final int ID_PROMPT = 6;
    private final int ID_SMARTWAIT = 7;
    private final int ID_EXTRACT = 8;
    private final int ID_LIST = 9;
    private final int ID_STATUS = 10;
    private ButtonBar buttonBar;
    protected HODChoice chcMacroList;
    protected Frame myFrame;
    /**
     * Set only when no frame was supplied and a new Frame had to be created as the dialog owner;
     * focus requests are skipped while myFrame is this frame.
     */
    protected Frame hiddenFrame;
    private Dialog dlgSD;
    private Dialog dlgProps;
    private Dialog dlgInsPrompt;
    private Dialog dlgConfirm;
    private Dialog dlgRecord;
    private Dialog dlgPrompt;
    private Dialog dlgInsExtract;
    private Dialog dlgError;
    private MacroInsScreenDescPanel pnlSD;
    private MacroInsPromptPanel pnlInsPrompt;
    private MacroInsExtractPanel pnlInsExtract;
    private MacroPropsPanel pnlProps;
    private MacroConfirmPanel pnlConfirm;
    private MacroRecordPanel pnlRecord;
    private MacroPromptPanel pnlPrompt;
    private ImageButton btnProps;
    private ImageButton btnDelete;
    private ImageButton btnPlay;
    private ImageButton btnStop;
    private ImageButton btnRecord;
    private ImageButton btnPause;
    private ImageButton btnSmartWait;
    private ImageButton btnExtract;
    private ImageButton btnPrompt;
    private MacroExpressLogonConfig pnlELFConfig;
    private boolean expressLogon = false;
    private boolean recordingELF = false;
    /**
     * Confirmation kinds passed to confirm and stored in confirmType; getConfirm acts only on the
     * delete kind (2), while the rename kind (3) only records whether the user agreed.
     */
    private final int CONFIRM_APPEND = 1;
    private final int CONFIRM_DELETE = 2;
    private final int CONFIRM_RENAME = 3;
    private int confirmType;
    /**
     * Set by getConfirm; closeRecordPanel reads it after the modal confirm dialog returns to
     * decide whether to give up saving under a name that already exists.
     */
    private boolean confirmCancel = false;
    /**
     * Pseudo-states passed to enableButtons: 98 selects the all-false row while express-logon
     * setup runs, and 99 disables every button while the macro editor is open.
     */
    private static final int INTERNAL_STATE_ELF = 98;
    private static final int INTERNAL_STATE_EDITING = 99;
    /**
     * Bean state remembered before the editor or the express-logon setup disables the bar;
     * windowClosed or setELFButtons(true) restores it, so both paths share this one value.
     */
    private int savedState;
    /**
     * Screen position of the prompt just inserted, parsed in closeInsPromptPanel and used by
     * getPrompts to place the typed value.
     */
    private int promptRow;
    private int promptCol;
    /**
     * True while the prompt dialog serves one prompt inserted during recording, false while it
     * serves the full MacroPrompts set of a running macro; getPrompts branches on it.
     */
    private boolean onePrompt = false;
    /**
     * When true, getPrompts sends [eraseeof] before writing a single prompt value.
     */
    private boolean clearField = false;
    /**
     * True while the extract button is armed: screen selections then open the extract dialog
     * instead of going to the bean, and enableButtons leaves only the extract button enabled.
     */
    private boolean watchingMark = false;
    /**
     * Selection rectangle as top, left, bottom and right values, taken from the Terminal or Screen
     * selection or from the extract dialog, and passed to insertDataExtract in that order.
     */
    private Insets markInset = new Insets(0, 0, 0, 0);
    /**
     * The Terminal or Screen that produced the last selection while marking, kept so
     * closeExtractPanel can unmark it.
     */
    private Object screenBean;
    /**
     * Reset at each macroPromptEvent and set by cancelPrompts; copied into the event's cancel flag
     * after the dialog closes.
     */
    private boolean promptCanceled;
    private int helpContext;
    private boolean helpBtnVis = false;
    private Vector helpListeners;
    /**
     * Becomes true only when initMacroManager finishes without an exception; the record-enable
     * setters skip refreshing the bar until then.
     */
    private boolean initialized = false;
    /**
     * Guards initMacList so the macro list is fetched from the provider only on the first comm
     * event, even if that fetch returns nothing.
     */
    private boolean macListInit = false;
    private NCoDMsgLoader nls;
    private Environment env;
    /**
     * Result of the file-access probe in setMacroIOProvider(this). While it is false, the built-in
     * file methods do nothing or return null, and enableButtons greys the bar if this object is
     * the provider.
     */
    private boolean IOAllowed = false;
    private boolean mImporting = false;
    private static final String TRACE_NAME = "MacroManager";

    /**
     * Creates its own Macro bean; initMacroManager then builds a new Frame to own the dialogs.
     */
    public MacroManager() {
        this.macroBean = new Macro();
        this.initMacroManager();
    }

    public MacroManager(Macro macro) {
        this.macroBean = macro;
        this.initMacroManager();
    }

    /**
     * Uses the given frame as the dialog owner and switches the bar to its small, striped layout;
     * the frameless constructors leave the bar at its defaults.
     */
    public MacroManager(Frame frm) {
        this.myFrame = frm;
        this.macroBean = new Macro();
        this.initMacroManager();
        this.buttonBar.setPackSmall(true);
        this.buttonBar.setStripes(true);
    }

    public MacroManager(Frame frm, Macro macro) {
        this.myFrame = frm;
        this.macroBean = macro;
        this.initMacroManager();
        this.buttonBar.setPackSmall(true);
        this.buttonBar.setStripes(true);
    }

    /**
     * Hands the given properties to the superclass constructor, then creates a new Macro bean and
     * builds the panel as the other constructors do.
     */
    public MacroManager(Properties defs) throws PropertyVetoException {
        super(defs);
        this.macroBean = new Macro();
        this.initMacroManager();
    }

    /**
     * Disposes the panel first and then the bean; an exception from either is logged rather than
     * thrown, and one from the panel's dispose skips the bean's.
     */
    public void dispose() {
        try {
            super.dispose();
            this.macroBean.dispose();
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.dispose(): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    /**
     * Left empty; all setup runs from the constructors through initMacroManager.
     */
    public void init() {
    }

    /**
     * Builds the whole panel inside one try block. It registers this object on the bean, loads
     * images and strings, adds each button only when its capability is present, creates the
     * reusable dialog panels once and finally makes this object the I/O provider. An exception
     * anywhere is logged, leaves the later fields unset and leaves initialized false.
     */
    private void initMacroManager() {
        try {
            this.macroBean.addMacroRuntimeListener(this);
            this.macroBean.addMacroDebugListener(this);
            this.macroBean.addMacroParseListener(this);
            this.NL = System.getProperty("line.separator");
            this.runtimeListeners = new Vector(0);
            this.helpListeners = new Vector(0);
            this.debugListeners = new Vector(0);
            this.macroInfo = new Vector(0);
            this.parseListeners = new Vector(0);
            this.nls = new NCoDMsgLoader("hod");
            this.env = Environment.createEnvironment();
            this.imgProps = this.env.getImage("macEdit16.gif");
            this.imgPlay = this.env.getImage("macPlay16.gif");
            this.imgRecord = this.env.getImage("macRec16.gif");
            this.imgStop = this.env.getImage("macStop16.gif");
            this.imgPause = this.env.getImage("macPause16.gif");
            this.imgDelete = this.env.getImage("macDel16.gif");
            this.imgPrompt = this.env.getImage("macPrompt16.gif");
            this.imgSmartWait = this.env.getImage("macSmartWait16.gif");
            this.imgExtract = this.env.getImage("macExtract16.gif");
            this.imgSpacer1 = this.env.getImage("spacer.gif");
            this.imgSpacer2 = this.env.getImage("spacer.gif");
            this.imgSpacer3 = this.env.getImage("spacer.gif");
            this.buttonBar = new ButtonBar(this.env);
            this.chcMacroList = new HODChoice();
            // The spacers get ids 101, 102 and 100 when added, outside the 0 to 9 range that
            // actionPerformed dispatches on.
            ImageButton spacer1 = new ImageButton(this.imgSpacer1, (String)null, (String)null, (String)null, (Font)null, 33);
            ImageButton spacer2 = new ImageButton(this.imgSpacer2, (String)null, (String)null, (String)null, (Font)null, 33);
            ImageButton spacer3 = new ImageButton(this.imgSpacer3, (String)null, (String)null, (String)null, (Font)null, 33);
            this.btnProps = new ImageButton(this.imgProps, this.nls.get("KEY_EDIT"), (String)null, this.nls.get("KEY_MACRO_EDIT_TEXT"), (Font)null, 0);
            this.btnDelete = new ImageButton(this.imgDelete, this.nls.get("KEY_DELETE"), (String)null, this.nls.get("KEY_MACRO_DELETE_TEXT"), (Font)null, 0);
            this.btnPlay = new ImageButton(this.imgPlay, this.nls.get("KEY_MACRO_PLAY"), (String)null, this.nls.get("KEY_MACRO_PLAY_TEXT"), (Font)null, 16);
            this.btnStop = new ImageButton(this.imgStop, this.nls.get("KEY_MACRO_STOP"), (String)null, this.nls.get("KEY_MACRO_STOP_TEXT"), (Font)null, 0);
            this.btnRecord = new ImageButton(this.imgRecord, this.nls.get("KEY_MACRO_RECORD"), (String)null, this.nls.get("KEY_MACRO_REC_TEXT"), (Font)null, 16);
            this.btnPause = new ImageButton(this.imgPause, this.nls.get("KEY_MACRO_PAUSE"), (String)null, this.nls.get("KEY_MACRO_PAUSE_TEXT"), (Font)null, 16);
            this.btnSmartWait = new ImageButton(this.imgSmartWait, this.nls.get("KEY_MACRO_SMARTWAIT"), (String)null, this.nls.get("KEY_MACRO_SMARTWAIT_TEXT"), (Font)null, 0);
            this.btnExtract = new ImageButton(this.imgExtract, this.nls.get("KEY_MACRO_EXTRACT"), (String)null, this.nls.get("KEY_MACRO_EXTRACT_TEXT"), (Font)null, 16);
            this.btnPrompt = new ImageButton(this.imgPrompt, this.nls.get("KEY_MACRO_PROMPT"), (String)null, this.nls.get("KEY_MACRO_PROMPT_TEXT"), (Font)null, 0);
            // The second argument is the component id; actionPerformed switches on the same value
            // taken from the event's modifiers.
            this.buttonBar.addComponent(this.chcMacroList, 9);
            this.buttonBar.addComponent(spacer1, 101);
            if (PkgCapability.hasSupport(54)) {
                this.buttonBar.addComponent(this.btnProps, 5);
            }

            if (PkgCapability.hasSupport(53)) {
                this.buttonBar.addComponent(this.btnDelete, 4);
            }

            this.buttonBar.addComponent(spacer3, 102);
            if (PkgCapability.hasSupport(56)) {
                this.buttonBar.addComponent(this.btnPlay, 0);
            }

            if (PkgCapability.hasSupport(57)) {
                this.buttonBar.addComponent(this.btnRecord, 1);
            }

            // Stop and pause are offered only when play or record is, and each also needs its own
            // capability.
            if (PkgCapability.hasSupport(56) || PkgCapability.hasSupport(57)) {
                if (PkgCapability.hasSupport(71)) {
                    this.buttonBar.addComponent(this.btnStop, 2);
                }

                if (PkgCapability.hasSupport(72)) {
                    this.buttonBar.addComponent(this.btnPause, 3);
                }
            }

            // The prompt, smart-wait and extract inserts depend on the same capability as record
            // and are grouped after their own spacer.
            if (PkgCapability.hasSupport(57)) {
                this.buttonBar.addComponent(spacer2, 100);
                this.buttonBar.addComponent(this.btnPrompt, 6);
                this.buttonBar.addComponent(this.btnSmartWait, 7);
                this.buttonBar.addComponent(this.btnExtract, 8);
            }

            this.setLayout(new BorderLayout());
            this.setBackground(SystemColor.control);
            this.add("Center", this.buttonBar);
            this.buttonBar.addActionListener(this);
            this.chcMacroList.addItemListener(this);
            // Without a supplied frame, a new Frame becomes the owner of every dialog, and
            // hiddenFrame remembers it so focus is never requested on it.
            if (this.myFrame == null) {
                this.myFrame = new Frame();
                this.hiddenFrame = this.myFrame;
            }

            this.pnlSD = new MacroInsScreenDescPanel(this.nls);
            this.pnlProps = new MacroPropsPanel(this.nls);
            this.pnlInsPrompt = new MacroInsPromptPanel(this.nls);
            this.pnlInsExtract = new MacroInsExtractPanel(this.nls);
            this.pnlConfirm = new MacroConfirmPanel(this.nls);
            this.pnlRecord = new MacroRecordPanel(this.nls);
            this.pnlPrompt = new MacroPromptPanel(this, this.nls);
            // pnlELFConfig stays null without capability 55; enableHelpButtons checks for null,
            // and closeRecordPanel tests the capability before using it.
            if (PkgCapability.hasSupport(55)) {
                this.pnlELFConfig = new MacroExpressLogonConfig(this, this.nls, this.macroBean);
            }

            // Runs before any I/O provider is set, so the null-provider check picks the row where
            // only the edit button is enabled, and the bar stays that way until the next
            // enableButtons call.
            this.enableButtons(this.macroBean.getState());
            // Probes file access and sets IOAllowed; the macro list itself is loaded later, by the
            // first CommEvent.
            this.setMacroIOProvider(this);
            this.macListInit = false;
            this.buttonBar.showText(this.getBooleanProperty("buttonTextVisible"));
            this.initialized = true;
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.initMacroManager(): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    /**
     * Dispatches both toolbar presses and dialog buttons. Bar events carry the component id in the
     * modifiers: 0 play, 1 record, 2 stop, 3 pause, 4 delete, 5 edit, 6 insert prompt, 7 smart
     * wait, 8 extract. Other sources are matched by identity against the buttons of the reusable
     * panels. Afterwards focus goes back to the owning frame, unless that is the hidden frame or
     * express logon has taken over.
     */
    public void actionPerformed(ActionEvent e) {
        Button btn = null;
        if (e.getSource() == this.buttonBar) {
            switch(e.getModifiers()) {
            case 0:
                this.play();
                if (this.myFrame != this.hiddenFrame) {
                    this.myFrame.requestFocus();
                }
                break;
            case 1:
                // Once the modal record dialog closes, expressLogon tells whether closeRecordPanel
                // moved on to the express-logon panel; focus is not pulled back to the frame in
                // that case.
                this.record();
                if (!this.expressLogon && this.myFrame != this.hiddenFrame) {
                    this.myFrame.requestFocus();
                }
                break;
            default:
                break;
            case 2:
                this.stop();
                if (this.myFrame != this.hiddenFrame) {
                    this.myFrame.requestFocus();
                }
                break;
            case 3:
                this.pause();
                if (this.myFrame != this.hiddenFrame) {
                    this.myFrame.requestFocus();
                }
                break;
            case 4:
                // Delete goes through the confirmation dialog; the removal itself happens in
                // getConfirm when OK is pressed.
                this.confirm(2, this.macroBean.getMacroName());
                break;
            case 5:
                this.fileProperties();
                break;
            case 6:
                this.openInsPromptPanel();
                break;
            case 7:
                this.openSmartWaitPanel();
                break;
            case 8:
                this.toggleExtract();
                if (this.myFrame != this.hiddenFrame) {
                    this.myFrame.requestFocus();
                }
            }
        } else {
            if (e.getSource() instanceof Button) {
                btn = (Button)e.getSource();
            }

            // The error box's OK button is a plain Button built for each message, so it is
            // recognised by its action command rather than by identity.
            if (btn != null && btn.getActionCommand().equals("ErrorOK")) {
                this.dlgError.dispose();
            }

            // Cancel on the record dialog also re-applies the bean's current state to the bar, as
            // windowClosing does for the same dialog.
            if (btn == this.pnlRecord.btnOK) {
                this.closeRecordPanel(true);
            } else if (btn == this.pnlRecord.btnCancel) {
                this.closeRecordPanel(false);
                this.enableButtons(this.macroBean.getState());
            } else if (btn == this.pnlRecord.btnHelp) {
                this.helpContext = 1;
                this.fireHelpEvent();
            } else if (btn == this.pnlSD.btnOK) {
                this.closeSmartWaitPanel(true);
            } else if (btn == this.pnlSD.btnCancel) {
                this.closeSmartWaitPanel(false);
            } else if (btn == this.pnlSD.btnHelp) {
                this.helpContext = 2;
                this.fireHelpEvent();
            } else if (btn == this.pnlInsPrompt.btnOK) {
                this.closeInsPromptPanel(true);
            } else if (btn == this.pnlInsPrompt.btnCancel) {
                this.closeInsPromptPanel(false);
            } else if (btn == this.pnlInsPrompt.btnHelp) {
                this.helpContext = 4;
                this.fireHelpEvent();
            } else if (btn == this.pnlInsExtract.btnOK) {
                this.closeExtractPanel(true);
            } else if (btn == this.pnlInsExtract.btnCancel) {
                this.closeExtractPanel(false);
            } else if (btn == this.pnlInsExtract.btnHelp) {
                this.helpContext = 5;
                this.fireHelpEvent();
            } else if (btn == this.pnlConfirm.btnOK) {
                this.getConfirm(true);
            } else if (btn == this.pnlConfirm.btnCancel) {
                this.getConfirm(false);
            } else if (btn == this.pnlPrompt.btnOK) {
                this.getPrompts();
            } else if (btn == this.pnlPrompt.btnCancel) {
                this.cancelPrompts();
            } else if (btn == this.pnlPrompt.btnHelp) {
                this.helpContext = 6;
                this.fireHelpEvent();
            }

            if (!this.expressLogon && this.myFrame != this.hiddenFrame) {
                this.myFrame.requestFocus();
            }
        }

    }

    /**
     * Treats the close box of each dialog like its Cancel button. The exception is the prompt
     * dialog: its close runs getPrompts, so the values entered are kept as if OK were pressed.
     */
    public void windowClosing(WindowEvent e) {
        Object src = e.getSource();
        if (this.dlgSD != null && (Dialog)src == this.dlgSD) {
            this.closeSmartWaitPanel(false);
        } else if (this.dlgRecord != null && (Dialog)src == this.dlgRecord) {
            this.closeRecordPanel(false);
            this.enableButtons(this.macroBean.getState());
        } else if (this.dlgInsPrompt != null && (Dialog)src == this.dlgInsPrompt) {
            this.closeInsPromptPanel(false);
        } else if (this.dlgInsExtract != null && (Dialog)src == this.dlgInsExtract) {
            this.closeExtractPanel(false);
        } else if (this.dlgPrompt != null && (Dialog)src == this.dlgPrompt) {
            this.getPrompts();
        } else if (this.dlgConfirm != null && (Dialog)src == this.dlgConfirm) {
            this.getConfirm(false);
        } else if (src == this.dlgError) {
            this.dlgError.dispose();
        }

    }

    public void windowOpened(WindowEvent e) {
    }

    /**
     * Handles only the macro editor's close. The buttons get back the state saved in
     * fileProperties; if the editor saved, its screens replace the bean's macro and commitMacro
     * stores them. The help listeners copied onto the editor are removed again.
     */
    public void windowClosed(WindowEvent e) {
        if (e.getSource() == this.dlgMacEditor) {
            this.enableButtons(this.savedState);
            if (this.dlgMacEditor.getButtonPressed() == MacroEditor.MACRO_SAVED) {
                MacroScreens sd = this.dlgMacEditor.getMacroScreens();
                String newName = sd.getName();
                // Example: an existing macro "a" saved as "b" deletes "a" from the list, macroInfo
                // and provider before "b" is committed. A new macro, or an unchanged name, skips
                // the delete.
                if (!this.dlgMacEditor.isNewMacro() && !this.oldEditName.equals(newName)) {
                    this.deleteMacro(this.oldEditName);
                }

                try {
                    // A failure here is logged, and commitMacro still runs with whatever the bean
                    // holds.
                    this.macroBean.setParsedMacro(sd);
                } catch (Exception ex) {
                    this.macroBean.logExceptionEntry("MacroManager.windowClosing(): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
                }

                this.commitMacro();
            }

            int size = this.helpListeners.size();

            for(int i = 0; i < size; ++i) {
                this.dlgMacEditor.removeHelpListener((HelpListener)this.helpListeners.elementAt(i));
            }

            if (this.myFrame != this.hiddenFrame) {
                this.myFrame.requestFocus();
            }

        }
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
    }

    /**
     * Maps a bean state or pseudo-state to one row of the table and applies it to the buttons.
     * States 1, 9 and 10 use row 0 and state 8 uses row 1, which has the same values. States 2 to
     * 6 use the row of the same number, and 7 or any unknown state uses row 7. The checks below
     * run in order, so the last one that matches wins.
     */
    private void enableButtons(int state) {
        try {
            int row = 0;
            // One row per UI state: columns 0-8 enable buttons, columns 10-12 mark play, record and pause as pressed
            boolean[][] enableTable = new boolean[][]{{true, true, true, true, false, false, false, false, false, true, false, false, false}, {true, true, true, true, false, false, false, false, false, true, false, false, false}, {false, false, false, false, true, true, false, false, false, false, true, false, false}, {false, false, false, true, true, true, true, true, true, false, false, true, false}, {false, false, true, false, true, true, false, false, false, false, true, false, true}, {false, false, false, false, true, true, false, false, false, false, false, true, true}, {true, false, false, true, false, false, false, false, false, false, false, false, false}, {true, false, false, false, false, false, false, false, false, false, false, false, false}, {false, false, false, false, false, false, false, false, true, false, false, false, false}, {false, false, false, false, false, false, false, false, false, false, false, false, false}};
            switch(state) {
            case 1:
            case 9:
            case 10:
                row = 0;
                break;
            case 2:
                row = 2;
                break;
            case 3:
                row = 3;
                break;
            case 4:
                row = 4;
                break;
            case 5:
                row = 5;
                break;
            case 6:
                row = 6;
                break;
            case 7:
            default:
                row = 7;
                break;
            case 8:
                row = 1;
            }

            // With no provider, or with this object as provider but no file access, row 7 is used,
            // where only column 0 (the edit button) is true.
            if (this.IOProvider == null || this.IOProvider == this && !this.IOAllowed) {
                row = 7;
            }

            // While marking for an extract, row 8 leaves only column 8, the extract button,
            // enabled.
            if (this.watchingMark) {
                row = 8;
            }

            // Example: state 99 while marking first picks row 8, then this check moves it to row
            // 7, and the edit button is switched off further down, leaving every button disabled.
            if (state == 99) {
                row = 7;
            }

            if (state == 98) {
                row = 9;
            }

            this.buttonBar.enableComponent(5, enableTable[row][0]);
            if (PkgCapability.hasSupport(53)) {
                this.buttonBar.enableComponent(4, enableTable[row][1]);
            }

            if (PkgCapability.hasSupport(56)) {
                this.buttonBar.enableComponent(0, enableTable[row][2]);
            }

            if (PkgCapability.hasSupport(57)) {
                // Record also needs the recordEnabled property, and the three insert buttons need
                // advRecordEnabled. Example: state 3 gives row 3, whose column 3 is true, so
                // record is enabled only if recordEnabled is true.
                this.buttonBar.enableComponent(1, enableTable[row][3] && this.isRecordEnabled());
            }

            if ((PkgCapability.hasSupport(57) || PkgCapability.hasSupport(56)) && PkgCapability.hasSupport(71)) {
                this.buttonBar.enableComponent(2, enableTable[row][4]);
            }

            if ((PkgCapability.hasSupport(57) || PkgCapability.hasSupport(56)) && PkgCapability.hasSupport(72)) {
                this.buttonBar.enableComponent(3, enableTable[row][5]);
            }

            if (PkgCapability.hasSupport(57)) {
                this.buttonBar.enableComponent(6, enableTable[row][6] && this.isAdvRecordEnabled());
            }

            if (PkgCapability.hasSupport(57)) {
                this.buttonBar.enableComponent(7, enableTable[row][7] && this.isAdvRecordEnabled());
            }

            if (PkgCapability.hasSupport(57)) {
                this.buttonBar.enableComponent(8, enableTable[row][8] && this.isAdvRecordEnabled());
            }

            if (state == 99) {
                this.buttonBar.enableComponent(5, false);
            }

            // A true column sets sticky state 2 and a false one sets 1. Example: state 4 uses row
            // 4, whose columns 10 and 12 are true, so play and pause get state 2 and record gets
            // 1.
            ImageButton ib;
            if (PkgCapability.hasSupport(56)) {
                ib = (ImageButton)this.buttonBar.getComponentById(0);
                ib.setStickyState(enableTable[row][10] ? 2 : 1);
            }

            if (PkgCapability.hasSupport(57)) {
                ib = (ImageButton)this.buttonBar.getComponentById(1);
                ib.setStickyState(enableTable[row][11] ? 2 : 1);
            }

            if ((PkgCapability.hasSupport(57) || PkgCapability.hasSupport(56)) && PkgCapability.hasSupport(72)) {
                ib = (ImageButton)this.buttonBar.getComponentById(3);
                ib.setStickyState(enableTable[row][12] ? 2 : 1);
            }
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.enableButtons(int): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    /**
     * The first listener makes the dialog panels show their Help buttons, and removing the last
     * hides them again. A dialog hooks its Help button to this object only if helpBtnVis was true
     * when it was opened.
     */
    public void addHelpListener(HelpListener l) {
        this.helpListeners.addElement(l);
        if (!this.helpBtnVis) {
            this.helpBtnVis = true;
            this.enableHelpButtons();
        }

    }

    public void removeHelpListener(HelpListener l) {
        this.helpListeners.removeElement(l);
        if (this.helpListeners.size() == 0) {
            this.helpBtnVis = false;
            this.enableHelpButtons();
        }

    }

    /**
     * Applies helpBtnVis to the reusable dialog panels. The prompt panel gets it each time
     * promptOne or promptMany rebuild it, and the express-logon panel only while expressLogon is
     * set.
     */
    public void enableHelpButtons() {
        this.pnlSD.showHelp(this.helpBtnVis);
        this.pnlProps.showHelp(this.helpBtnVis);
        this.pnlInsPrompt.showHelp(this.helpBtnVis);
        this.pnlInsExtract.showHelp(this.helpBtnVis);
        this.pnlRecord.showHelp(this.helpBtnVis);
        if (this.expressLogon && this.pnlELFConfig != null) {
            this.pnlELFConfig.enableHelpButtons(this.helpBtnVis);
        }

    }

    /**
     * Copies the listener list under the lock so a listener may add or remove listeners during
     * delivery. Delivery runs from the last added listener to the first; an exception from any
     * listener stops the rest and is logged.
     */
    public void fireHelpEvent() {
        try {
            Vector v;
            synchronized(this) {
                v = (Vector)this.helpListeners.clone();
            }

            HelpEvent he = new HelpEvent(this, this.getHelpContext());
            int i = v.size() - 1;

            while(i >= 0) {
                ((HelpListener)v.elementAt(i)).helpRequest(he);
                --i;
            }
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.fireHelpEvent(): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    public int getHelpContext() {
        return this.helpContext;
    }

    public void setHelpContext(int context) {
        this.helpContext = context;
    }

    /**
     * Trace listeners are attached both to this panel and to its bean, so traces from either reach
     * the same listener.
     */
    public void addTraceListener(TraceListener l) {
        super.addTraceListener(l);
        if (this.macroBean != null) {
            this.macroBean.addTraceListener(l);
        }

    }

    public void removeTraceListener(TraceListener l) {
        super.removeTraceListener(l);
        if (this.macroBean != null) {
            this.macroBean.removeTraceListener(l);
        }

    }

    /**
     * Forwards connection events to the bean, then uses the first one to fill the macro list.
     */
    public void CommEvent(CommEvent evt) {
        this.macroBean.CommEvent(evt);
        this.initMacList();
    }

    /**
     * macListInit is set before the fetch, so a null list or a failed fetch is not retried on
     * later events. A null from listMacros, meaning no file access or no .mac files, keeps the
     * current list.
     */
    private void initMacList() {
        if (!this.macListInit) {
            this.macListInit = true;

            try {
                Vector macList = this.IOProvider.listMacros();
                if (macList == null) {
                    return;
                }

                this.setMacroList(macList);
            } catch (PropertyVetoException ex) {
                this.macroBean.logExceptionEntry("MacroManager.initMacroList(): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
            }

        }
    }

    public void sendKeys(SendKeyEvent e) {
        this.macroBean.sendKeys(e);
    }

    public synchronized void mouseEvent(ScreenMouseEvent e) {
        this.macroBean.mouseEvent(e);
    }

    /**
     * Refreshes the buttons, disables the macro choice during states 2 to 5 so the selection
     * cannot change in those states, and re-fires the event to this panel's runtime listeners. For
     * state 8 it also shows the event's line in an error box.
     */
    public void macroStateEvent(MacroStateEvent e) {
        this.enableButtons(e.getState());
        switch(e.getState()) {
        case 2:
        case 3:
        case 4:
        case 5:
            this.chcMacroList.setEnabled(false);
            break;
        default:
            this.chcMacroList.setEnabled(true);
        }

        this.fireStateEvent(e);
        if (e.getState() == 8) {
            this.showMessageBox(this.nls.get("KEY_ERROR"), e.getLine());
        }

    }

    /**
     * Builds a new modal dialog for each message; show blocks until the OK button or the close box
     * disposes it through actionPerformed or windowClosing.
     */
    private void showMessageBox(String title, String message) {
        try {
            Panel pnl = new Panel();
            pnl.setLayout(new BorderLayout());
            pnl.add(new Label(message), "Center");
            Panel p = new Panel();
            p.setLayout(new FlowLayout());
            Button btnOK = new Button(this.nls.get("KEY_OK"));
            btnOK.setActionCommand("ErrorOK");
            btnOK.addActionListener(this);
            p.add(btnOK);
            pnl.add("South", p);
            this.dlgError = new Dialog(this.myFrame, title, true);
            this.dlgError.addWindowListener(this);
            this.dlgError.setLayout(new GridBagLayout());
            GridBagConstraints c = new GridBagConstraints();
            c.gridx = 0;
            c.gridy = 0;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.fill = 1;
            c.weightx = 100.0;
            c.weighty = 100.0;
            c.anchor = 17;
            c.insets = new Insets(5, 8, 5, 8);
            this.dlgError.add(pnl, c);
            this.dlgError.pack();
            AWTUtil.adjustSizeToTitle(this.dlgError);
            this.dlgError.setResizable(false);
            if (this.myFrame != null) {
                AWTUtil.center(this.dlgError, this.myFrame);
            } else {
                AWTUtil.center(this.dlgError);
            }

            this.dlgError.show();
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.showMessageBox(String,String): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    /**
     * Handles a prompt request from the bean. All prompts appear in one modal dialog whose OK
     * hands the values to the bean, and the event then goes to this panel's runtime listeners. A
     * cancel from the dialog is added to the event only if no listener has already cancelled it.
     * Example: the user cancels and no listener touches the flag, so setCancel(true) is applied.
     */
    public void macroPromptEvent(MacroPromptEvent e) {
        this.prompts = e.getPrompts();
        this.promptCanceled = false;
        this.promptMany("");
        this.firePromptEvent(e);
        if (!e.getCancel()) {
            e.setCancel(this.promptCanceled);
        }

    }

    public void macroExtractEvent(MacroExtractEvent e) {
        this.fireExtractEvent(e);
    }

    public void macroMessageEvent(MacroMessageEvent e) {
        this.showMessageBox(e.getTitle(), e.getMessage());
    }

    /**
     * The event is re-sourced to this panel before delivery, so listeners see the manager rather
     * than the bean as its origin; at trace level 2 or above the event data is also traced.
     */
    public void macroTraceEvent(MacroTraceEvent e) {
        Vector v;
        synchronized(this) {
            v = (Vector)this.runtimeListeners.clone();
        }

        e.setSource(this);

        for(int i = v.size() - 1; i >= 0; --i) {
            ((MacroRuntimeListener)v.elementAt(i)).macroTraceEvent(e);
        }

        if (this.traceLevel >= 2) {
            this.traceMessage("Macro user trace event fired, data = " + e.getData());
        }

    }

    /**
     * Error events from the bean are not passed on to this panel's runtime listeners.
     */
    public void macroErrorEvent(MacroErrorEvent e) {
    }

    /**
     * Routes a screen selection by priority. An open macro editor takes it first; otherwise the
     * bean gets it, unless extract marking is armed. While marking, the source's selected
     * rectangle is captured and the extract dialog is opened or refocused. Sources that are
     * neither Terminal nor Screen are ignored.
     */
    public void boxSelected(ScreenEvent e) {
        if (this.dlgMacEditor != null && (this.dlgMacEditor.isShowing() || this.dlgMacEditor.isVisible())) {
            this.dlgMacEditor.boxSelected(e);
        } else if (!this.watchingMark) {
            this.macroBean.boxSelected(e);
        } else {
            Object src = e.getSource();
            if (src instanceof Terminal) {
                this.screenBean = src;
                this.markInset = ((Terminal)this.screenBean).getSelected(false);
                this.showExtractPanel();
            } else if (src instanceof Screen) {
                this.screenBean = src;
                this.markInset = ((Screen)this.screenBean).getSelected(false);
                this.showExtractPanel();
            }
        }

    }

    /**
     * Unselections go to the bean only when not marking; the macro editor never receives them.
     */
    public void boxUnSelected(ScreenEvent e) {
        if (!this.watchingMark) {
            this.macroBean.boxUnSelected(e);
        }

    }

    public void URLSelected(ScreenEvent e) {
    }

    /**
     * Any change of the macro choice loads that macro from the provider into the bean.
     */
    public void itemStateChanged(ItemEvent evt) {
        Choice list = (Choice)evt.getSource();
        if (list == this.chcMacroList) {
            this.getCurrentMacro(this.chcMacroList.getSelectedItem());
        }

    }

    public Macro getMacroBean() {
        return this.macroBean;
    }

    /**
     * A null argument is reported through the current bean's throwException before the field is
     * replaced.
     */
    public void setMacroBean(Macro macroBean) throws MacroException {
        if (macroBean == null) {
            this.macroBean.throwException("" + this.nls.get("KEY_INVALID_PARM") + ": (MacroManager.setMacroBean(Macro)) val = " + macroBean, 11);
        }

        this.macroBean = macroBean;
    }

    /**
     * Listener lists are changed under the object's lock, the same lock the fire methods take when
     * they copy the lists.
     */
    public synchronized void addMacroDebugListener(MacroDebugListener mmdl) throws MacroException {
        if (mmdl == null) {
            this.macroBean.throwException("" + this.nls.get("KEY_INVALID_PARM") + ": (MacroManager.addMacroDebugListener(MacroDebugListener)) listener = " + mmdl, 11);
        }

        this.debugListeners.addElement(mmdl);
    }

    public synchronized void removeMacroDebugListener(MacroDebugListener mmdl) throws MacroException {
        if (mmdl == null) {
            this.macroBean.throwException("" + this.nls.get("KEY_INVALID_PARM") + ": (MacroManager.removeMacroDebugListener(MacroDebugListener)) listener = " + mmdl, 11);
        }

        this.debugListeners.removeElement(mmdl);
    }

    /**
     * Unlike the other add and remove methods, this one ignores a null listener instead of
     * reporting it.
     */
    public synchronized void addMacroRuntimeListener(MacroRuntimeListener macl) {
        if (macl != null) {
            this.runtimeListeners.addElement(macl);
        }

    }

    public synchronized void removeMacroRuntimeListener(MacroRuntimeListener macl) throws MacroException {
        if (macl == null) {
            this.macroBean.throwException("" + this.nls.get("KEY_INVALID_PARM") + ": (MacroManager.removeMacroRuntimeListener(MacroRuntimeListener)) listener = " + macl, 11);
        }

        this.runtimeListeners.removeElement(macl);
    }

    public synchronized void addMacroParseListener(MacroParseListener mpl) throws MacroException {
        if (mpl == null) {
            this.macroBean.throwException("" + this.nls.get("KEY_INVALID_PARM") + ": (MacroManager.addMacroParseListener(MacroParseListener)) listener = " + mpl, 11);
        }

        this.parseListeners.addElement(mpl);
    }

    public synchronized void removeMacroParseListener(MacroParseListener mpl) throws MacroException {
        if (mpl == null) {
            this.macroBean.throwException("" + this.nls.get("KEY_INVALID_PARM") + ": (MacroManager.removeMacroParseListener(MacroParseListener)) listener = " + mpl, 11);
        }

        this.parseListeners.removeElement(mpl);
    }

    /**
     * When this object becomes the provider, file access is probed by requesting permission
     * through both security APIs and listing the current directory; any exception sets IOAllowed
     * to false. Any other provider is taken as given, and IOAllowed keeps its last value.
     */
    public synchronized void setMacroIOProvider(MacroIOProvider mio) throws MacroException {
        if (mio == null) {
            this.macroBean.throwException("" + this.nls.get("KEY_INVALID_PARM") + ": (MacroManager.setMacroIOProvider(MacroIOProvider)) o = " + mio, 11);
        }

        try {
            if (mio == this) {
                try {
                    PolicyEngine.assertPermission(PermissionID.FILEIO);
                    PrivilegeManager.enablePrivilege("UniversalFileAccess");
                    File f = new File("." + File.separator);
                    f.list();
                    this.IOAllowed = true;
                } catch (Exception ex) {
                    this.IOAllowed = false;
                }
            }

            this.IOProvider = mio;
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.setMacroIOProvider(MacroIOProvider): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    /**
     * Only the active provider can be removed; removing it falls back to this object, which
     * repeats the file-access probe.
     */
    public synchronized void removeMacroIOProvider(MacroIOProvider mio) throws MacroException {
        if (mio == null) {
            this.macroBean.throwException("" + this.nls.get("KEY_INVALID_PARM") + ": (MacroManager.removeMacroIOProvider(MacroIOProvider)) o = " + mio, 11);
        }

        if (this.IOProvider == mio) {
            this.setMacroIOProvider(this);
        }

    }

    /**
     * Delivered like help events: the listener list is copied under the lock, the event is
     * re-sourced to this panel, and delivery runs from last to first.
     */
    private void fireStateEvent(MacroStateEvent e) {
        try {
            Vector v;
            synchronized(this) {
                v = (Vector)this.runtimeListeners.clone();
            }

            e.setSource(this);
            int i = v.size() - 1;

            while(i >= 0) {
                ((MacroRuntimeListener)v.elementAt(i)).macroStateEvent(e);
                --i;
            }
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.fireStateEvent(MacroStateEvent): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    /**
     * Delivered the same way; a listener can mark the event cancelled, and macroPromptEvent then
     * leaves that flag in place.
     */
    private void firePromptEvent(MacroPromptEvent e) {
        try {
            Vector v;
            synchronized(this) {
                v = (Vector)this.runtimeListeners.clone();
            }

            e.setSource(this);
            int i = v.size() - 1;

            while(i >= 0) {
                ((MacroRuntimeListener)v.elementAt(i)).macroPromptEvent(e);
                --i;
            }
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.firePromptEvent(MacroPromptEvent): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    private void fireExtractEvent(MacroExtractEvent e) {
        try {
            Vector v;
            synchronized(this) {
                v = (Vector)this.runtimeListeners.clone();
            }

            e.setSource(this);
            int i = v.size() - 1;

            while(i >= 0) {
                ((MacroRuntimeListener)v.elementAt(i)).macroExtractEvent(e);
                --i;
            }
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.fireExtractEvent(MacroExtractEvent): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    /**
     * The bar is refreshed only after initMacroManager has finished, because the bar is built
     * there.
     */
    public void setRecordEnabled(boolean recordEnabled) throws PropertyVetoException {
        this.setBooleanProperty("recordEnabled", recordEnabled);
        if (this.initialized) {
            this.enableButtons(this.macroBean.getState());
        }

    }

    public boolean isRecordEnabled() {
        return this.getBooleanProperty("recordEnabled");
    }

    public void setAdvRecordEnabled(boolean advRecordEnabled) throws PropertyVetoException {
        this.setBooleanProperty("advRecordEnabled", advRecordEnabled);
        if (this.initialized) {
            this.enableButtons(this.macroBean.getState());
        }

    }

    public boolean isAdvRecordEnabled() {
        return this.getBooleanProperty("advRecordEnabled");
    }

    /**
     * Set by closeRecordPanel when recording starts with express logon and cleared by stop. While
     * it is true, focus is not pulled back to the frame, and the express-logon panel's help
     * buttons follow helpBtnVis.
     */
    public void setExpressLogon(boolean elf) {
        this.expressLogon = elf;
    }

    public boolean isExpressLogon() {
        return this.expressLogon;
    }

    /**
     * While set, pause and toggleExtract keep record and stop disabled after refreshing the bar,
     * and toggleExtract enables or disables the express-logon main dialog.
     */
    public void setELFRecordingState(boolean state) {
        this.recordingELF = state;
    }

    /**
     * Passing false saves the bean state and disables every button through pseudo-state 98;
     * passing true restores the saved state. Calls should pair, because fileProperties writes the
     * same savedState.
     */
    public void setELFButtons(boolean setting) {
        if (setting) {
            this.enableButtons(this.savedState);
        } else {
            this.savedState = this.macroBean.getState();
            this.enableButtons(98);
        }

    }

    /**
     * Toggles the record (id 1) and stop (id 2) buttons directly, bypassing the state table; the
     * next enableButtons call overrides them.
     */
    public void enableRecordButton(boolean enable) {
        this.buttonBar.enableComponent(1, enable);
    }

    public void enableStopButton(boolean enable) {
        this.buttonBar.enableComponent(2, enable);
    }

    public int getState() {
        return this.macroBean.getState();
    }

    /**
     * Replaces the choice and macroInfo with the given Properties entries and clears the bean. It
     * keeps the previous selection if that name is still listed, otherwise ends on the first
     * entry, and loads the selection into the bean. Example: previous selection "b" with a new
     * list [a, c] ends with "a" selected and loaded. A null or empty vector leaves an empty list
     * and a cleared bean.
     */
    public void setMacroList(Vector macList) throws PropertyVetoException {
        try {
            String prevSelected = this.chcMacroList.getSelectedItem();
            this.macroInfo.removeAllElements();
            this.chcMacroList.removeAll();
            this.macroBean.clear();
            int count;
            if (macList != null) {
                count = macList.size();
            } else {
                count = 0;
            }

            for(int i = 0; i < count; ++i) {
                Hashtable m = (Properties)macList.elementAt(i);
                String name = (String)m.get("macroName");
                this.macroInfo.addElement(m);
                this.chcMacroList.addItem(name);
            }

            if (count > 0) {
                if (prevSelected != null) {
                    this.chcMacroList.select(prevSelected);
                }

                if (this.chcMacroList.getSelectedIndex() < 0) {
                    this.chcMacroList.select(0);
                }
            }

            String selected = this.chcMacroList.getSelectedItem();
            if (selected != null) {
                this.setSelectedMacro(selected);
            }
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.setMacroList(Vector): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    /**
     * Returns the live macroInfo vector, so callers see the panel's own entries, and any change
     * they make alters them.
     */
    public Vector getMacroList() {
        int count = this.macroInfo.size();
        return this.macroInfo;
    }

    public void setButtonTextVisible(boolean text) throws PropertyVetoException {
        this.setBooleanProperty("buttonTextVisible", text);
        if (this.buttonBar != null) {
            this.buttonBar.showText(text);
        }

    }

    public boolean isButtonTextVisible() {
        return this.getBooleanProperty("buttonTextVisible");
    }

    /**
     * recordUI is held by the bean rather than in this panel's properties, although defaults()
     * lists it.
     */
    public void setRecordUI(boolean b) throws PropertyVetoException {
        this.macroBean.setRecordUI(b);
    }

    public boolean isRecordUI() {
        return this.macroBean.isRecordUI();
    }

    /**
     * Later dialogs use the new frame as owner; hiddenFrame keeps any earlier hidden frame, so
     * focus requests now go to the new frame.
     */
    public synchronized void setFrame(Frame frm) throws MacroException {
        if (frm == null) {
            this.macroBean.throwException("" + this.nls.get("KEY_INVALID_PARM") + ": (MacroManager.setFrame(frame)) frame = " + frm, 11);
        }

        this.myFrame = frm;
        this.buttonBar.setPackSmall(true);
        this.buttonBar.setStripes(true);
    }

    public synchronized Frame getFrame() {
        return this.myFrame;
    }

    /**
     * The copy shares this panel's frame and Macro bean; as a new instance it builds its own bar
     * and dialogs and also registers itself as a listener on the shared bean.
     */
    public synchronized Object clone() {
        return new MacroManager(this.myFrame, this.macroBean);
    }

    /**
     * Selects the name in the choice, then loads it through the provider; a provider miss clears
     * the bean.
     */
    public synchronized void setSelectedMacro(String m) throws MacroException {
        if (m == null) {
            this.macroBean.throwException("" + this.nls.get("KEY_INVALID_PARM") + ": (MacroManager.setSelectedMacro(name)) name = " + m, 11);
        }

        try {
            this.chcMacroList.select(m);
            this.getCurrentMacro(m);
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.setSelectedMacro(String): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    public void record() {
        this.showRecordPanel();
    }

    /**
     * Disarms extract marking first. In state 5, pause() runs before stopping, and in that state
     * pause() calls the bean's record. The state read before stop decides whether commitMacro
     * stores the bean's macro: states 2 and 4 skip it, and any other state saves it. expressLogon
     * is cleared in every case.
     */
    public void stop() {
        ImageButton ib = (ImageButton)this.buttonBar.getComponentById(8);
        if (ib != null) {
            ib.setStickyState(1);
        }

        this.watchingMark = false;
        if (this.macroBean.getState() == 5) {
            this.pause();
        }

        int state = this.macroBean.getState();
        this.macroBean.stop();
        if (state != 2 && state != 4) {
            this.commitMacro();
        }

        this.expressLogon = false;
    }

    /**
     * Play acts as stop while the bean is in state 2; otherwise it asks the bean to play.
     */
    public void play() {
        switch(this.macroBean.getState()) {
        case 2:
            this.stop();
            break;
        default:
            this.macroBean.play();
        }

    }

    /**
     * One button cycles the bean: states 2 and 3 call pause, state 4 calls play and state 5 calls
     * record. In other states only the express-logon button lock below applies.
     */
    public void pause() {
        switch(this.macroBean.getState()) {
        case 2:
        case 3:
            this.macroBean.pause();
            break;
        case 4:
            this.macroBean.play();
            break;
        case 5:
            this.macroBean.record();
        }

        if (this.recordingELF) {
            this.enableRecordButton(false);
            this.enableStopButton(false);
        }

    }

    /**
     * Hands a prompt set straight to the bean, as getPrompts does after the dialog.
     */
    public synchronized void setPrompts(MacroPrompts prompts) throws MacroException {
        this.macroBean.setPrompts(prompts);
    }

    /**
     * In state 5 the record button calls the bean's record directly, without the dialog, as pause
     * does in that state. Otherwise the reusable panel is reset, OK starts disabled, express logon
     * is offered only for session type 1, and existing names are listed. The modal dialog is then
     * shown, and its buttons come back through actionPerformed.
     */
    private void showRecordPanel() {
        try {
            if (this.macroBean.getState() == 5) {
                this.macroBean.record();
                return;
            }

            this.pnlRecord.setName("");
            this.pnlRecord.setDescription("");
            this.pnlRecord.setNew(true);
            this.pnlRecord.removeAllExisting();
            this.pnlRecord.btnOK.setEnabled(false);
            if (this.macroBean.eclSess.getSessionType() != 1) {
                this.pnlRecord.enableExpressLogon(false);
            }

            int count = this.macroInfo.size();

            for(int i = 0; i < count; ++i) {
                Hashtable info = (Properties)this.macroInfo.elementAt(i);
                this.pnlRecord.addExisting((String)info.get("macroName"));
            }

            this.pnlRecord.btnOK.addActionListener(this);
            if (this.helpBtnVis) {
                this.pnlRecord.btnHelp.addActionListener(this);
            }

            this.pnlRecord.btnCancel.addActionListener(this);
            this.dlgRecord = new Dialog(this.myFrame, this.nls.get("KEY_MACRO_RECORD"), true);
            this.dlgRecord.addWindowListener(this);
            this.dlgRecord.add("Center", this.pnlRecord);
            this.dlgRecord.pack();
            AWTUtil.adjustSizeToTitle(this.dlgRecord);
            this.dlgRecord.setResizable(false);
            this.centerDlgOnScreen(this.dlgRecord);
            this.dlgRecord.show();
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.showRecordPanel(): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    /**
     * On OK, decides how recording starts. A new name that matches an existing macro must first
     * pass the rename confirmation. Overwrite clears the bean; append loads the existing macro and
     * marks an initial screen boundary. The macro is committed under its name and description
     * before bean.record, so it shows up in the list and the store at once.
     */
    private void closeRecordPanel(boolean ok) {
        try {
            if (ok) {
                this.confirmCancel = false;
                String macName = this.pnlRecord.getName();
                if (this.pnlRecord.isNew()) {
                    int count = this.chcMacroList.getItemCount();
                    boolean found = false;

                    for(int i = 0; i < count; ++i) {
                        String item = this.chcMacroList.getItem(i);
                        if (macName.equals(item)) {
                            found = true;
                            break;
                        }
                    }

                    if (found) {
                        this.confirmCancel = false;
                        this.confirm(3, macName);
                    }

                    // A refused confirmation returns before the listeners are removed and the
                    // dialog is disposed, so the record dialog stays open for another name.
                    if (this.confirmCancel) {
                        return;
                    }

                    this.macroBean.clear();
                } else if (this.pnlRecord.isOverwrite()) {
                    this.macroBean.clear();
                } else {
                    this.getCurrentMacro(macName);
                    this.macroBean.setInitialScreenBoundary(true);
                }

                this.macroBean.setMacroName(macName);
                this.macroBean.setMacroDescription(this.pnlRecord.getDescription());
                this.commitMacro();
                this.macroBean.record();
            }

            this.pnlRecord.btnOK.removeActionListener(this);
            this.pnlRecord.btnCancel.removeActionListener(this);
            if (this.helpBtnVis) {
                this.pnlRecord.btnHelp.removeActionListener(this);
            }

            this.dlgRecord.removeWindowListener(this);
            this.dlgRecord.dispose();
            // If express logon was chosen, the express-logon panel takes over with the same frame
            // and help setting; otherwise focus returns to the frame unless it is the hidden one.
            if (PkgCapability.hasSupport(55) && ok && this.pnlRecord.isExpressLogon()) {
                this.expressLogon = true;
                this.pnlELFConfig.enableHelpButtons(this.helpBtnVis);
                this.pnlELFConfig.setFrame(this.myFrame);
                this.pnlELFConfig.showApplicationIDPanel();
            } else {
                this.expressLogon = false;
                if (this.myFrame == this.hiddenFrame) {
                    return;
                }

                this.myFrame.requestFocus();
            }
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.closeRecordPanel(boolean): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    /**
     * Deletes the macro stored under the name recorded when editing began, then tracks the new
     * name. Example: renaming "a" to "b" deletes "a" here; when the editor later closes with "b",
     * the names match and nothing more is deleted.
     */
    public void macroNameChange(String newName) {
        this.deleteMacro(this.oldEditName);
        this.oldEditName = newName;
    }

    /**
     * Opens the macro editor on the bean with this panel's help listeners attached. It remembers
     * the current name and state for windowClosed and disables every button through pseudo-state
     * 99 until the editor's window closes.
     */
    private void fileProperties() {
        String t = new String(this.nls.get("KEY_MACGUI_TITLE"));
        this.dlgMacEditor = new MacroEditor(this.myFrame, this.macroBean, t, this);
        int size = this.helpListeners.size();

        for(int i = 0; i < size; ++i) {
            this.dlgMacEditor.addHelpListener((HelpListener)this.helpListeners.elementAt(i));
        }

        this.dlgMacEditor.addWindowListener(this);
        this.oldEditName = this.macroBean.getMacroName();
        this.savedState = this.macroBean.getState();
        this.enableButtons(99);
        this.dlgMacEditor.display();
    }

    /**
     * Only delete (2) and rename (3) have messages; any other type shows nothing and leaves
     * confirmCancel at its last value.
     */
    private void confirm(int type, String name) {
        switch(type) {
        case 2:
            this.showConfirm(type, this.nls.get("KEY_MACRO_CONFIRM_DELETE"));
            break;
        case 3:
            this.showConfirm(type, this.nls.get("KEY_MACRO_CONFIRM_RENAME"));
        }

    }

    /**
     * Reuses one confirm panel. The dialog is modal, so callers such as closeRecordPanel resume
     * only after getConfirm has disposed it.
     */
    private void showConfirm(int type, String prompt) {
        try {
            this.confirmType = type;
            this.pnlConfirm.setHeader(prompt);
            this.pnlConfirm.btnOK.addActionListener(this);
            this.pnlConfirm.btnCancel.addActionListener(this);
            this.dlgConfirm = new Dialog(this.myFrame, this.nls.get("KEY_CONFIRM"), true);
            this.dlgConfirm.addWindowListener(this);
            this.dlgConfirm.add("Center", this.pnlConfirm);
            this.dlgConfirm.pack();
            AWTUtil.adjustSizeToTitle(this.dlgConfirm);
            this.dlgConfirm.setResizable(false);
            this.centerDlgOnScreen(this.dlgConfirm);
            this.dlgConfirm.show();
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.showConfirm(int,String): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    /**
     * Unhooks the panel buttons and records the answer in confirmCancel. For a confirmed delete it
     * removes the current macro from the list, macroInfo and the provider. It then loads whichever
     * name the choice now selects, or leaves the bean cleared when the list is empty.
     */
    protected void getConfirm(boolean ok) {
        try {
            this.pnlConfirm.btnOK.removeActionListener(this);
            this.pnlConfirm.btnCancel.removeActionListener(this);
            if (!ok) {
                this.confirmCancel = true;
            } else {
                this.confirmCancel = false;
                switch(this.confirmType) {
                case 2:
                    this.deleteMacro(this.macroBean.getMacroName());
                    this.macroBean.clear();
                    if (this.chcMacroList.getItemCount() == 0) {
                        this.macroBean.clear();
                    } else {
                        this.getCurrentMacro(this.chcMacroList.getSelectedItem());
                    }
                }
            }

            this.dlgConfirm.removeWindowListener(this);
            this.dlgConfirm.dispose();
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.getConfirm(): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    /**
     * Resets the keyword and the four checkboxes before each use; the timeout field is not reset
     * here.
     */
    private void openSmartWaitPanel() {
        try {
            this.pnlSD.setKeyword("");
            this.pnlSD.setUseNumFields(false);
            this.pnlSD.setUseNumInputFields(false);
            this.pnlSD.setUseCursor(false);
            this.pnlSD.setUseOIA(false);
            this.dlgSD = new Dialog(this.myFrame, this.nls.get("KEY_MACRO_WAIT_TITLE"), true);
            this.dlgSD.addWindowListener(this);
            this.pnlSD.btnOK.addActionListener(this);
            this.pnlSD.btnCancel.addActionListener(this);
            if (this.helpBtnVis) {
                this.pnlSD.btnHelp.addActionListener(this);
            }

            this.dlgSD.add("Center", this.pnlSD);
            this.dlgSD.pack();
            AWTUtil.adjustSizeToTitle(this.dlgSD);
            this.dlgSD.setResizable(false);
            this.centerDlgOnScreen(this.dlgSD);
            this.dlgSD.show();
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.openSmartWaitPanel(): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    /**
     * On OK, inserts a screen description built from the checkboxes and adds the keyword as a
     * string descriptor when it is non-empty. The timeout is applied only if it parses as an
     * integer. Example: "3000" calls setPrevScreenTimeout(3000), while "" or "3s" throws
     * NumberFormatException, which is swallowed, so no timeout is set.
     */
    protected void closeSmartWaitPanel(boolean ok) {
        try {
            if (ok) {
                this.macroBean.insertScreenDesc(this.pnlSD.isUseOIA(), this.pnlSD.isUseCursor(), this.pnlSD.isUseNumFields(), this.pnlSD.isUseNumInputFields());
                String keyword = this.pnlSD.getKeyword();
                if (keyword != null && keyword.length() > 0) {
                    this.macroBean.insertSDString(this.pnlSD.getKeyword(), 1, 1, -1, -1, true, false, false);
                }

                int timeout = -1;

                try {
                    timeout = Integer.parseInt(this.pnlSD.getTimeout());
                    this.macroBean.setPrevScreenTimeout(timeout);
                } catch (NumberFormatException ex) {
                }
            }

            this.dlgSD.removeWindowListener(this);
            this.pnlSD.btnOK.removeActionListener(this);
            this.pnlSD.btnCancel.removeActionListener(this);
            if (this.helpBtnVis) {
                this.pnlSD.btnHelp.removeActionListener(this);
            }

            this.dlgSD.dispose();
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.closeSmartWaitPanel(boolean): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    /**
     * Prefills row and column with the session's cursor position.
     */
    private void openInsPromptPanel() {
        try {
            this.pnlInsPrompt.setRow(String.valueOf(this.macroBean.eclPS.GetCursorRow()));
            this.pnlInsPrompt.setCol(String.valueOf(this.macroBean.eclPS.GetCursorCol()));
            this.pnlInsPrompt.setUsePassword(false);
            this.pnlInsPrompt.setUseClearField(false);
            this.pnlInsPrompt.setPromptName("");
            this.pnlInsPrompt.setPromptValue("");
            this.pnlInsPrompt.nowShowing = true;
            this.dlgInsPrompt = new Dialog(this.myFrame, this.nls.get("KEY_MACRO_PROMPT_TEXT"), true);
            this.pnlInsPrompt.btnOK.addActionListener(this);
            this.pnlInsPrompt.btnCancel.addActionListener(this);
            if (this.helpBtnVis) {
                this.pnlInsPrompt.btnHelp.addActionListener(this);
            }

            this.dlgInsPrompt.addWindowListener(this);
            this.dlgInsPrompt.add("Center", this.pnlInsPrompt);
            this.dlgInsPrompt.pack();
            AWTUtil.adjustSizeToTitle(this.dlgInsPrompt);
            this.dlgInsPrompt.setResizable(false);
            this.centerDlgOnScreen(this.dlgInsPrompt);
            this.dlgInsPrompt.show();
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.openInsPrompPanel(): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    /**
     * Parses row and column, finds the field holding that position and records the prompt with the
     * field's remaining length, then asks for the value at once through promptOne. A non-numeric
     * row or column throws NumberFormatException into the outer catch, which logs it and skips the
     * unhooking and dispose below, so the dialog stays open.
     */
    protected void closeInsPromptPanel(boolean ok) {
        try {
            if (ok) {
                String pVal = new String(this.pnlInsPrompt.getPromptValue());
                String pName = new String(this.pnlInsPrompt.getPromptName());
                String sRow = this.pnlInsPrompt.getRow();
                String sCol = this.pnlInsPrompt.getCol();
                Integer row = Integer.valueOf(sRow);
                Integer col = Integer.valueOf(sCol);
                this.promptRow = row;
                this.promptCol = col;
                ECLFieldList flist = this.macroBean.eclPS.GetFieldList(16);
                flist.Refresh(16);
                ECLField fld = flist.FindField(this.promptRow, this.promptCol);
                // The length is counted from the prompt position to the end of the field. Example:
                // a 20-position field starting at 100 with the prompt at 105 gives start 5 and
                // fldLen 15.
                int start = this.macroBean.eclPS.ConvertRowColToPos(this.promptRow, this.promptCol);
                start -= fld.GetStart();
                int len = fld.GetLength();
                int fldLen = len - start;
                // The password variant records "*" as the mask and shows the value masked; both
                // variants pass the clear-field choice on to the prompt dialog.
                if (this.pnlInsPrompt.isUsePassword()) {
                    this.macroBean.insertPrompt(sRow, sCol, String.valueOf(fldLen), pName, pVal, this.pnlInsPrompt.isUseClearField(), "*");
                    this.promptOne(this.nls.get("KEY_MACRO_PROMPT_ONE_HEADER"), pName, pVal, this.pnlInsPrompt.isUseClearField(), '*');
                } else {
                    this.macroBean.insertPrompt(sRow, sCol, String.valueOf(fldLen), pName, pVal, this.pnlInsPrompt.isUseClearField());
                    this.promptOne(this.nls.get("KEY_MACRO_PROMPT_ONE_HEADER"), pName, pVal, this.pnlInsPrompt.isUseClearField());
                }
            }

            this.pnlInsPrompt.btnOK.removeActionListener(this);
            this.pnlInsPrompt.btnCancel.removeActionListener(this);
            if (this.helpBtnVis) {
                this.pnlInsPrompt.btnHelp.removeActionListener(this);
            }

            this.dlgInsPrompt.removeWindowListener(this);
            this.dlgInsPrompt.dispose();
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.closeInsPromptPanel(boolean): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    /**
     * Builds a new one-entry prompt panel and sets single-prompt mode, so getPrompts types the
     * value at promptRow and promptCol instead of updating a MacroPrompts set.
     */
    private void promptOne(String header, String prompt, String defVal, boolean clearFields) {
        try {
            this.pnlPrompt = new MacroPromptPanel(this, this.nls);
            this.pnlPrompt.setHeader(header);
            this.pnlPrompt.addPrompt(prompt, defVal);
            this.pnlPrompt.showHelp(this.helpBtnVis);
            this.onePrompt = true;
            this.clearField = clearFields;
            this.showPrompt();
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.promptOne(String,String,String,boolean): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    /**
     * Same as the other promptOne, but the value field is masked with the given character.
     */
    private void promptOne(String header, String prompt, String defVal, boolean clearFields, char password) {
        try {
            this.pnlPrompt = new MacroPromptPanel(this, this.nls);
            this.pnlPrompt.setHeader(header);
            this.pnlPrompt.addPrompt(prompt, defVal, password);
            this.pnlPrompt.showHelp(this.helpBtnVis);
            this.onePrompt = true;
            this.clearField = clearFields;
            this.showPrompt();
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.promptOne(String,String,String,boolean,char): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    /**
     * Builds a new panel that lists every prompt of the current MacroPrompts in index order with
     * its default value, masking password prompts with '*', and shows the Cancel button. prompts
     * must already have been set by macroPromptEvent.
     */
    private void promptMany(String header) {
        try {
            this.pnlPrompt = new MacroPromptPanel(this, this.nls);
            this.pnlPrompt.setHeader(header);
            this.pnlPrompt.showHelp(this.helpBtnVis);
            this.pnlPrompt.showCancel(true);
            int i = 0;

            while(i < this.prompts.size()) {
                String name = this.prompts.getPromptName(i);
                if (this.prompts.isPromptPassword(name)) {
                    this.pnlPrompt.addPrompt(name, this.prompts.getPromptDefault(name), '*');
                } else {
                    this.pnlPrompt.addPrompt(name, this.prompts.getPromptDefault(name));
                }

                ++i;
            }

            this.onePrompt = false;
            this.showPrompt();
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.promptMany(String): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    /**
     * Hooks the panel buttons, then shows the modal prompt dialog centred on the screen. The wait
     * loop checks the panel's parent frame when there is one, but the dialog's owner is always
     * myFrame.
     */
    private void showPrompt() {
        try {
            this.pnlPrompt.btnOK.addActionListener(this);
            this.pnlPrompt.btnCancel.addActionListener(this);
            if (this.helpBtnVis) {
                this.pnlPrompt.btnHelp.addActionListener(this);
            }

            Frame f = AWTUtil.findParentFrame(this);
            if (f == null) {
                f = this.myFrame;
            }

            int i = 0;

            // Give the owning frame up to about two seconds to appear before showing the modal dialog
            while(i < 10 && !f.isShowing() && !f.isVisible()) {
                ++i;
                Thread.sleep(200L);
            }

            this.dlgPrompt = new Dialog(this.myFrame, this.nls.get("KEY_MACRO_PROMPT"), true);
            this.dlgPrompt.addWindowListener(this);
            this.dlgPrompt.add("Center", this.pnlPrompt);
            this.dlgPrompt.pack();
            AWTUtil.adjustSizeToTitle(this.dlgPrompt);
            this.dlgPrompt.setResizable(false);
            this.centerDlgOnScreen(this.dlgPrompt);
            this.dlgPrompt.show();
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.showPrompt(): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    /**
     * Copies the dialog values back. In multi-prompt mode each value goes into the prompt with the
     * same index, and the whole set is handed to the bean. In single-prompt mode the value is
     * written at the recorded position, after erasing to the end of the field when clearField is
     * set.
     */
    protected void getPrompts() {
        try {
            if (!this.onePrompt) {
                int i = 0;

                while(i < this.prompts.size()) {
                    this.prompts.setPromptValue(this.prompts.getPromptName(i), this.pnlPrompt.getPromptValue(i));
                    ++i;
                }

                this.macroBean.setPrompts(this.prompts);
            } else {
                if (this.clearField) {
                    this.macroBean.eclPS.SendKeys("[eraseeof]");
                }

                this.macroBean.setUnrecordedText(this.pnlPrompt.getPromptValue(0), this.promptRow, this.promptCol);
            }

            this.pnlPrompt.btnOK.removeActionListener(this);
            if (this.helpBtnVis) {
                this.pnlPrompt.btnHelp.removeActionListener(this);
            }

            this.dlgPrompt.removeWindowListener(this);
            this.dlgPrompt.dispose();
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.getPrompts(): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    /**
     * Marks the prompt request cancelled for macroPromptEvent and closes the dialog without
     * copying any values.
     */
    private void cancelPrompts() {
        try {
            this.promptCanceled = true;
            this.pnlPrompt.btnOK.removeActionListener(this);
            this.pnlPrompt.btnCancel.removeActionListener(this);
            if (this.helpBtnVis) {
                this.pnlPrompt.btnHelp.removeActionListener(this);
            }

            this.dlgPrompt.removeWindowListener(this);
            this.dlgPrompt.removeWindowListener(this);
            this.dlgPrompt.dispose();
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.cancelPrompts(): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    /**
     * Arms or disarms extract marking. Arming presses the extract button and, during express-logon
     * recording, disables the express-logon main dialog. Disarming releases the button, closes an
     * open extract dialog as a cancel and re-enables that dialog. The bar is then refreshed, with
     * record and stop kept off during express-logon recording.
     */
    private void toggleExtract() {
        try {
            if (!this.watchingMark) {
                ImageButton ib = (ImageButton)this.buttonBar.getComponentById(8);
                ib.setStickyState(2);
                this.watchingMark = true;
                if (this.recordingELF) {
                    this.pnlELFConfig.dlgELFMain.setEnabled(false);
                }
            } else {
                ImageButton ib = (ImageButton)this.buttonBar.getComponentById(8);
                ib.setStickyState(1);
                this.watchingMark = false;
                if (this.dlgShown) {
                    this.closeExtractPanel(false);
                    this.dlgShown = false;
                }

                if (this.recordingELF) {
                    this.pnlELFConfig.dlgELFMain.setEnabled(true);
                }
            }

            this.enableButtons(this.macroBean.getState());
            if (this.recordingELF) {
                this.enableRecordButton(false);
                this.enableStopButton(false);
            }
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.toggleExtract(): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    /**
     * True while the extract dialog is open; a new selection then only updates the rectangle and
     * refocuses the dialog.
     */
    boolean dlgShown = false;

    /**
     * The rectangle is copied into the panel on every selection, before the open-dialog check, so
     * re-marking updates a dialog that is already open.
     */
    private void showExtractPanel() {
        try {
            this.pnlInsExtract.setExtractInsets(this.markInset);
            if (this.dlgShown) {
                this.dlgInsExtract.requestFocus();
                return;
            }

            this.pnlInsExtract.setExtractName("");
            // Created non-modal, so show returns at once and further screen selections reach
            // boxSelected while the dialog is open.
            this.dlgInsExtract = new Dialog(this.myFrame, this.nls.get("KEY_MACRO_EXTRACT_TEXT"), false);
            this.dlgInsExtract.addWindowListener(this);
            this.pnlInsExtract.btnOK.addActionListener(this);
            this.pnlInsExtract.btnCancel.addActionListener(this);
            if (this.helpBtnVis) {
                this.pnlInsExtract.btnHelp.addActionListener(this);
            }

            this.dlgInsExtract.add("Center", this.pnlInsExtract);
            this.dlgInsExtract.pack();
            AWTUtil.adjustSizeToTitle(this.dlgInsExtract);
            this.dlgInsExtract.setResizable(false);
            this.centerDlgOnScreen(this.dlgInsExtract);
            this.dlgShown = true;
            this.dlgInsExtract.show();
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.showExtractPanel(): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    /**
     * On OK, removes the selection mark and takes the possibly edited rectangle and name from the
     * panel, then disarms marking before inserting the extract. Because marking is still armed and
     * dlgShown is true, toggleExtract first runs closeExtractPanel(false), which unhooks and
     * disposes the dialog; the unhook and dispose below then run a second time.
     */
    private void closeExtractPanel(boolean ok) {
        try {
            if (ok) {
                if (this.screenBean instanceof Terminal) {
                    ((Terminal)this.screenBean).unMark();
                } else if (this.screenBean instanceof Screen) {
                    ((Screen)this.screenBean).unMark();
                }

                this.markInset = this.pnlInsExtract.getExtractInsets();
                String name = this.pnlInsExtract.getExtractName();
                this.toggleExtract();
                this.macroBean.insertDataExtract(name, this.markInset.top, this.markInset.left, this.markInset.bottom, this.markInset.right);
            }

            this.pnlInsExtract.btnOK.removeActionListener(this);
            this.pnlInsExtract.btnCancel.removeActionListener(this);
            if (this.helpBtnVis) {
                this.pnlInsExtract.btnHelp.removeActionListener(this);
            }

            this.dlgInsExtract.removeWindowListener(this);
            this.dlgShown = false;
            this.dlgInsExtract.dispose();
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.closeExtractPanel(boolean): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    /**
     * Centres on the whole screen rather than on myFrame, using the larger of the preferred and
     * current width and the preferred height. Example: a 1024x768 screen and a 300x200 dialog give
     * bounds starting at 362, 284.
     */
    protected void centerDlgOnScreen(Dialog dialog) {
        try {
            Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension dlgSize = dialog.getPreferredSize();
            if (dialog.getSize().width > dlgSize.width) {
                dlgSize.width = dialog.getSize().width;
            }

            Point p = new Point();
            p.x = screen.width / 2 - dlgSize.width / 2;
            p.y = screen.height / 2 - dlgSize.height / 2;
            dialog.setBounds(p.x, p.y, dlgSize.width, dlgSize.height);
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.centerDlgOnScreen(): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    /**
     * Saves the bean's current macro. It adds a name and description entry to macroInfo if the
     * name is new, makes sure the choice contains and selects the name, and passes the name,
     * description and code to the provider.
     */
    public void commitMacro() {
        try {
            Properties m = new Properties();
            String prevSelected = this.macroBean.getMacroName();
            m.put("macroName", prevSelected);
            m.put("macroDescription", this.macroBean.getMacroDescription());
            // addMacro stores a clone made before the code is added, so macroInfo entries hold
            // only the name and description.
            this.addMacro(prevSelected, m);
            m.put("code", this.macroBean.getMacro());
            int count = this.chcMacroList.getItemCount();
            boolean found = false;

            for(int i = 0; i < count; ++i) {
                String item = this.chcMacroList.getItem(i);
                if (prevSelected.equals(item)) {
                    found = true;
                    this.chcMacroList.select(i);
                    break;
                }
            }

            if (!found) {
                this.chcMacroList.add(prevSelected);
                this.chcMacroList.select(prevSelected);
            }

            // With this object as provider, this writes <name>.mac, or does nothing when file
            // access was refused.
            this.IOProvider.putMacro(m);
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.commitMacro(): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    /**
     * Returns the description stored for the name in macroInfo, or an empty string when the name
     * is absent; entries from listMacros always carry empty descriptions.
     */
    private String getMacroDescFromList(String macroName) {
        String descr = new String("");

        try {
            int count = this.macroInfo.size();
            int i = 0;

            while(i < count) {
                Hashtable m = (Properties)this.macroInfo.elementAt(i);
                if (((String)m.get("macroName")).equals(macroName)) {
                    descr = (String)m.get("macroDescription");
                    break;
                }

                ++i;
            }
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.getMacroDescFromList(String): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

        return descr;
    }

    /**
     * Removes the name from the choice, from the first matching macroInfo entry and from the
     * provider; an exception in any step is logged and skips the steps after it.
     */
    private void deleteMacro(String name) {
        try {
            this.chcMacroList.remove(name);
            int count = this.macroInfo.size();

            for(int i = 0; i < count; ++i) {
                Hashtable m = (Properties)this.macroInfo.elementAt(i);
                if (((String)m.get("macroName")).equals(name)) {
                    this.macroInfo.removeElementAt(i);
                    break;
                }
            }

            this.IOProvider.removeMacro(name);
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.deleteMacro(String): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    /**
     * Appends a copy of the entry only if no existing entry has the same name; an existing entry
     * is left unchanged, so a changed description does not reach macroInfo here.
     */
    private void addMacro(String macname, Properties m) {
        try {
            int count = this.macroInfo.size();
            int i = 0;

            while(i < count) {
                Hashtable tm = (Properties)this.macroInfo.elementAt(i);
                if (((String)tm.get("macroName")).equals(macname)) {
                    return;
                }

                ++i;
            }

            this.macroInfo.addElement(m.clone());
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.addMacro(String,Properties): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    /**
     * Loads a macro through the provider into the bean. The bean is cleared first in both cases,
     * and only a found entry sets the name, description, code and state 1.
     */
    private void getCurrentMacro(String selected) {
        Hashtable m = this.IOProvider.getMacro(selected);
        if (m == null) {
            this.macroBean.clear();
        } else {
            this.macroBean.clear();

            try {
                this.macroBean.setMacroName((String)m.get("macroName"));
                this.macroBean.setMacroDescription((String)m.get("macroDescription"));
                this.macroBean.setMacro((String)m.get("code"));
                this.macroBean.setState(1);
            } catch (Exception ex) {
                this.macroBean.logExceptionEntry("MacroManager.getCurrentMacro(String): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
            }

        }
    }

    /**
     * Built-in provider write: stores the code text in <name>.mac in the current directory,
     * replacing any existing file, and does nothing without file access. Example: macroName
     * "logon" writes logon.mac.
     */
    public void putMacro(Properties m) {
        if (!this.IOAllowed) {
        }
        else {
            try {
                PolicyEngine.assertPermission(PermissionID.FILEIO);
                PrivilegeManager.enablePrivilege("UniversalFileAccess");
                String macroCode = (String)m.get("code");
                String name = (String)m.get("macroName");
                String filename = name + ".mac";
                BufferedWriter outFile = new BufferedWriter(new FileWriter(filename));
                outFile.write(macroCode, 0, macroCode.length());
                outFile.close();
            } catch (Exception ex) {
                this.macroBean.logExceptionEntry("MacroManager.putMacro(Properties): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
            }

        }
    }

    /**
     * Built-in provider read: the description comes from macroInfo and the code from <name>.mac. A
     * missing or unreadable file is logged and yields an entry with empty code rather than null;
     * null is returned only when file access is not allowed.
     */
    public Properties getMacro(String filename) {
        Properties m = null;

        try {
            if (!this.IOAllowed) {
                return null;
            }

            m = new Properties();
            String description = this.getMacroDescFromList(filename);
            String macro = new String("");

            try {
                PolicyEngine.assertPermission(PermissionID.FILEIO);
                PrivilegeManager.enablePrivilege("UniversalFileAccess");
                File file = new File(filename + ".mac");
                // The buffer is sized from the file's length in bytes. The loop stops at that
                // count or at end of stream, and only the characters actually read are kept.
                int fileLength = (int)file.length();
                char[] buff = new char[fileLength];
                FileReader inFile = new FileReader(file);
                int total = 0;
                int n;
                while (total < fileLength && (n = inFile.read(buff, total, fileLength - total)) > 0) {
                    total += n;
                }
                inFile.close();
                macro = macro + new String(buff, 0, total);
            } catch (Exception ex) {
                this.macroBean.logExceptionEntry("MacroManager.getMacro(String): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
            }

            m.put("macroName", filename);
            m.put("macroDescription", description);
            m.put("code", macro);
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.getMacro(String): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

        return m;
    }

    /**
     * Deletes <name>.mac when file access is allowed; the result of delete is not checked.
     */
    public void removeMacro(String name) {
        if (this.IOAllowed) {
            try {
                File f = new File(name + ".mac");
                PolicyEngine.assertPermission(PermissionID.FILEIO);
                PrivilegeManager.enablePrivilege("UniversalFileAccess");
                f.delete();
            } catch (Exception ex) {
                this.macroBean.logExceptionEntry("MacroManager.removeMacro(String): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
            }

        }
    }

    /**
     * Lists the current directory and turns each name longer than four characters that ends in
     * .mac into an entry with the suffix cut off and an empty description. Example: logon.mac
     * becomes logon, while a file named just .mac is skipped. Returns null when access is refused
     * or no file matches.
     */
    public Vector listMacros() {
        if (!this.IOAllowed) {
            return null;
        }
        String[] names = null;
        Vector macList = null;

        try {
            PolicyEngine.assertPermission(PermissionID.FILEIO);
            PrivilegeManager.enablePrivilege("UniversalFileAccess");
            File l = new File("." + File.separator);
            names = l.list();
            int nameCount = names.length;

            for(int i = 0; i < nameCount; ++i) {
                int len = names[i].length();
                if (len > 4 && names[i].substring(len - 4, len).equals(".mac")) {
                    if (macList == null) {
                        macList = new Vector(0);
                    }

                    Properties m = new Properties();
                    m.put("macroName", names[i].substring(0, len - 4));
                    m.put("macroDescription", "");
                    macList.addElement(m);
                }
            }

            return macList;
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.listMacros(): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
            return macList;
        }
    }

    public String getTraceName() {
        return "MacroManager";
    }

    protected Properties initDefaults() {
        return defaults();
    }

    /**
     * String defaults for the properties: recordEnabled, advRecordEnabled and buttonTextVisible
     * start true and recordUI false.
     */
    public static Properties defaults() {
        Properties d = new Properties();
        d.put("recordEnabled", "true");
        d.put("advRecordEnabled", "true");
        d.put("buttonTextVisible", "true");
        d.put("recordUI", "false");
        return d;
    }

    /**
     * Debug callbacks from the bean are re-sourced to this panel and delivered to its debug
     * listeners, last registered first; an exception from any listener stops delivery and is
     * logged.
     */
    public void executeAction(MacroDebugActionEvent e) {
        try {
            Vector v;
            synchronized(this) {
                v = (Vector)this.debugListeners.clone();
            }

            e.setSource(this);
            int i = v.size() - 1;

            while(i >= 0) {
                ((MacroDebugListener)v.elementAt(i)).executeAction(e);
                --i;
            }
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.executeAction(MacroDebugActionEvent): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    public void screensCompared(MacroRecoDebugEvent e) {
        try {
            Vector v;
            synchronized(this) {
                v = (Vector)this.debugListeners.clone();
            }

            e.setSource(this);
            int i = v.size() - 1;

            while(i >= 0) {
                ((MacroDebugListener)v.elementAt(i)).screensCompared(e);
                --i;
            }
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.screensCompared(MacroRecoDebugEvent): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    /**
     * At trace levels above 2, the stop is traced before it is delivered.
     */
    public void macroDebugStop(MacroDebugStopEvent e) {
        if (this.traceLevel > 2) {
            this.traceMessage("Macro action execution stopping");
        }

        try {
            Vector v;
            synchronized(this) {
                v = (Vector)this.debugListeners.clone();
            }

            e.setSource(this);
            int i = v.size() - 1;

            while(i >= 0) {
                ((MacroDebugListener)v.elementAt(i)).macroDebugStop(e);
                --i;
            }
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.executeAction(MacroDebugActionEvent): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    public void macroDebugStart(MacroDebugStartEvent e) {
        if (this.traceLevel > 2) {
            this.traceMessage("Macro action execution starting");
        }

        try {
            Vector v;
            synchronized(this) {
                v = (Vector)this.debugListeners.clone();
            }

            e.setSource(this);
            int i = v.size() - 1;

            while(i >= 0) {
                ((MacroDebugListener)v.elementAt(i)).macroDebugStart(e);
                --i;
            }
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("MacroManager.executeAction(MacroDebugActionEvent): " + this.nls.get("KEY_MM_INTERAL_ERR"), ex, 10);
        }

    }

    /**
     * Parse results from the bean are relayed to this panel's parse listeners; success carries no
     * event, while failure passes the bean's event re-sourced to this panel.
     */
    public void parsePassed() {
        this.fireParseSuccess();
    }

    public void parseFailed(MacroParseEvent e) {
        this.fireParseError(e);
    }

    /**
     * Mouse listeners are attached to the button bar rather than to this panel, so they receive
     * the bar's mouse events.
     */
    public void addMouseListener(MouseListener l) {
        this.buttonBar.addMouseListener(l);
    }

    public void removeMouseListener(MouseListener l) {
        this.buttonBar.removeMouseListener(l);
    }

    private void fireParseSuccess() {
        try {
            Vector v;
            synchronized(this) {
                v = (Vector)this.parseListeners.clone();
            }

            int i = v.size() - 1;

            while(i >= 0) {
                ((MacroParseListener)v.elementAt(i)).parsePassed();
                --i;
            }
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("Macro.fireParseSuccess(): " + this.nls.get("KEY_M_INTERAL_ERR"), ex, 10);
        }

    }

    private void fireParseError(MacroParseEvent parseEvt) {
        try {
            Vector v;
            synchronized(this) {
                v = (Vector)this.parseListeners.clone();
            }

            parseEvt.setSource(this);
            int i = v.size() - 1;

            while(i >= 0) {
                ((MacroParseListener)v.elementAt(i)).parseFailed(parseEvt);
                --i;
            }
        } catch (Exception ex) {
            this.macroBean.logExceptionEntry("Macro.fireParseError(MacroParseEvent): internal Macro error", ex, 10);
        }

    }
}
