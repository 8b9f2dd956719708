/*
 * Shows a dialog for reading and changing up to six warning statistics of a resource picked from a
 * table, each with three threshold levels, and sends the changes as a remote command. The
 * constructor splits the selected resource string into domain, task and optional statistic, which
 * sets the resource kind. It then reads the current values from the command response lines held by
 * the selected info object. It builds and shows the frame only if none of those lines is a message
 * line. The per-statistic int fields are the shared state: initFields fills them, the spin buttons
 * start from them, getThresholdFields overwrites them from the text fields, and dataIsValid and
 * buildNV390Cmd read them. Pressing Set runs getThresholdFields, dataIsValid, buildNV390Cmd and
 * runCommand in that order, and a nested handler posts local progress entries to the command
 * response area.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsSettings;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNRMProp;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.viewframe.IhsCommand;
import com.syrerio.ihs.client.viewframe.IhsCommandResponse;
import com.syrerio.ihs.client.viewframe.IhsCommandResponseArea;
import com.syrerio.ihs.client.viewframe.IhsCommandResponseList;
import com.syrerio.ihs.client.viewframe.IhsJBaseFrame;
import com.syrerio.ihs.client.viewframe.IhsResponse;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.extern.cmd.IhsJAACR_AResponse;
import com.syrerio.ihs.extern.cmd.IhsJAACR_Requester;
import com.syrerio.ihs.reuse.gui.IhsActionListenerManager;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJSpinButtonText;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;

/*============================================================
 * This class provides the GUI for querying and setting the
 * threshold values of a NetView resource.
 *============================================================
 */
public class IhsNRMQuerySetThresholdsFrame extends IhsJBaseFrame {

   private static final String COPYRIGHT_NOTICE = "Licensed Materials-Property Example Corp\n5697-GEM\n" +
                                                  "(c)Example Corp 1997,2001\n" +
                                                  "All rights reserved";
   /**
    * Prefix for the RAS identifiers below. Each one names a method for IhsRAS entry, exit and
    * trace records, written as the class name, a colon and the method name.
    */
   private static final String CLASS_NAME = "IhsNRMQuerySetThresholdsFrame";
   private static final String RASIhsNRMQuerySetThresholdsFrame = CLASS_NAME + ":IhsNRMQuerySetThresholdsFrame";
   private static final String RASwhatKindaResource = CLASS_NAME + ":whatKindaResource";
   private static final String RASinitFields = CLASS_NAME + ":initFields";
   private static final String RASinitGUI = CLASS_NAME + ":initGUI";
   private static final String RASgenerateCoreDialogPanel = CLASS_NAME + ":generateCoreDialogPanel";
   private static final String RASprefSize = CLASS_NAME + ":getPreferredSize";
   private static final String RASgetThresholdFields = CLASS_NAME + ":getThresholdFields";
   private static final String RASisCurrentStat = CLASS_NAME + ":isCurrentStat()";
   private static final String RASdataIsValid = CLASS_NAME + ":dataIsValid";
   private static final String RASdisplayMessageBox = CLASS_NAME + ":displayMessageBox";
   private static final String RASbuildNV390Cmd = CLASS_NAME + ":buildNV390Cmd";
   private static final String RASfocusMethod = CLASS_NAME + ":focusMethod";
   private static final String RASrunCmd = CLASS_NAME + ":runCommand";
   private static final String RASactionListener = CLASS_NAME + ":actionListener";

   /**
    * Cleared by initFields when any response line starts with one of the PREFIX message prefixes.
    * The constructor then skips building, sizing and showing the frame.
    */
   private boolean okToShowGUI_ = true;                   // flag to know if GUI should be shown to user

   /**
    * Command object passed in by the caller. runCommand stores the SET string in its command
    * parameters, and ResponseHandler uses its query/set frame as the parent of exception boxes.
    */
   private IhsNRMQuerySetThresholds qsThresholds_ = null; // command object

   private IhsNRMProp nls_ = IhsNRMProp.get();

   /**
    * Holds NETVIEW_AGG, TASK_AGG or STATISTIC once whatKindaResource has run. While it is still 0,
    * isCurrentStat returns false for every statistic, so no spin buttons would be built.
    */
   private int resKind_ = 0;                              // aggregation/type of object requested
   private String title_ = "";                            // GUI frame heading
   /**
    * domain_ and task_ come from the text before and after the first period of selectedRes_. task_
    * stays empty for a domain-level resource, and buildNV390Cmd appends it as TASK= for the other
    * two kinds.
    */
   private String domain_ = "";                           // netview domain of this resource
   private String task_ = "";                             // netview task of this resource
   /**
    * Set only for the STATISTIC kind, from the text after the last period. isCurrentStat compares
    * it case-sensitively with CPU, IO, MQIN, MQOUT, STG and MSGCT, so any other text matches no
    * statistic and leaves the panel empty.
    */
   private String stat_ = "";                             // stat of this resource
   private String netID_ = "";                            // network-ID of NetView
   private String selectedRes_ = "";                      // resource string selected from screen
   /**
    * Stays null until buildNV390Cmd runs, and is set back to null there when no threshold changed.
    * runCommand sends nothing while it is null.
    */
   private String setCmd_ = null;                         // SET command built from GUI input

   /**
    * Source of the command response lines read by initFields. Its command string is also passed
    * along when a message line is found.
    */
   private IhsBaseInfo selectedInfo_ = null;

   /**
    * -1 means a level is unset. It is the starting value, the value for an empty text field, and a
    * value that buildNV390Cmd leaves out of the command. A 0 makes buildNV390Cmd send the whole
    * statistic as a single zero. initFields replaces these values with those found in the response
    * lines.
    */
   private int wrncpuThresh1 = -1;                   // fields for storing threshold values
   private int wrncpuThresh2 = -1;
   private int wrncpuThresh3 = -1;

   private int wrnioThresh1 = -1;
   private int wrnioThresh2 = -1;
   private int wrnioThresh3 = -1;

   private int wrnmqinThresh1 = -1;
   private int wrnmqinThresh2 = -1;
   private int wrnmqinThresh3 = -1;

   private int wrnmqoutThresh1 = -1;
   private int wrnmqoutThresh2 = -1;
   private int wrnmqoutThresh3 = -1;

   private int wrnstgThresh1 = -1;
   private int wrnstgThresh2 = -1;
   private int wrnstgThresh3 = -1;

   private int wrnmsgctThresh1 = -1;
   private int wrnmsgctThresh2 = -1;
   private int wrnmsgctThresh3 = -1;

   /**
    * Built once by initGUI through generateCoreDialogPanel and placed in the center of the content
    * pane.
    */
   private IhsJPanel corePanel_ = null;                   // dialog panels

   /**
    * The three buttons are fields so that RActionListener can tell them apart by comparing
    * e.getSource() with each one.
    */
   private IhsJButton setButton_ = new IhsJButton(nls_.getText("SetButton"));                 // set; cancel

   private IhsJButton cancelButton_ = new IhsJButton(nls_.getText("CancelButton"));

   private IhsJButton helpButton_ = new IhsJButton(nls_.getText("HelpButton"));

   private IhsJLabel statColumnLabel_ = new IhsJLabel(nls_.getText("Statistic"));

   private IhsJLabel thresh1ColumnLabel_ = new IhsJLabel(nls_.getText("Threshold1"));

   private IhsJLabel thresh2ColumnLabel_ = new IhsJLabel(nls_.getText("Threshold2"));

   private IhsJLabel thresh3ColumnLabel_ = new IhsJLabel(nls_.getText("Threshold3"));

   private IhsJLabel rowWRNCPULabel_ = new IhsJLabel(nls_.getText("WRNCPU"));

   private IhsJLabel rowWRNIOLabel_ = new IhsJLabel(nls_.getText("WRNIO"));

   private IhsJLabel rowWRNMQINLabel_ = new IhsJLabel(nls_.getText("WRNMQIN"));

   private IhsJLabel rowWRNMQOUTLabel_ = new IhsJLabel(nls_.getText("WRNMQOUT"));

   private IhsJLabel rowWRNSTGLabel_ = new IhsJLabel(nls_.getText("WRNSTG"));

   private IhsJLabel rowWRNMSGCTLabel_ = new IhsJLabel(nls_.getText("WRNMSGCT"));

   /**
    * Each description label is centred on row 1 of its statistic's titled panel, spanning the
    * three spin button columns, in generateCoreDialogPanel.
    */
   private IhsJLabel wrncpuLabel_ = new IhsJLabel(nls_.getText("DescCPU"));

   private IhsJLabel wrnioLabel_ = new IhsJLabel(nls_.getText("DescIO"));

   private IhsJLabel wrnmqinLabel_ = new IhsJLabel(nls_.getText("DescMQIN"));

   private IhsJLabel wrnmqoutLabel_ = new IhsJLabel(nls_.getText("DescMQOUT"));

   private IhsJLabel wrnstgLabel_ = new IhsJLabel(nls_.getText("DescSTG"));

   private IhsJLabel wrnmsgctLabel_ = new IhsJLabel(nls_.getText("DescMSGCT"));

   /**
    * Spin buttons are created only for statistics that isCurrentStat accepts. For a
    * single-statistic resource the other five groups stay null, so every use in getThresholdFields
    * and buildNV390Cmd sits behind the same isCurrentStat check.
    */
   private IhsJSpinButtonText wrncpuThresh1SB_ = null;

   private IhsJSpinButtonText wrncpuThresh2SB_ = null;

   private IhsJSpinButtonText wrncpuThresh3SB_ = null;

   private IhsJSpinButtonText wrnioThresh1SB_ = null;

   private IhsJSpinButtonText wrnioThresh2SB_ = null;

   private IhsJSpinButtonText wrnioThresh3SB_ = null;

   private IhsJSpinButtonText wrnmqinThresh1SB_ = null;

   private IhsJSpinButtonText wrnmqinThresh2SB_ = null;

   private IhsJSpinButtonText wrnmqinThresh3SB_ = null;

   private IhsJSpinButtonText wrnmqoutThresh1SB_ = null;

   private IhsJSpinButtonText wrnmqoutThresh2SB_ = null;

   private IhsJSpinButtonText wrnmqoutThresh3SB_ = null;

   private IhsJSpinButtonText wrnstgThresh1SB_ = null;

   private IhsJSpinButtonText wrnstgThresh2SB_ = null;

   private IhsJSpinButtonText wrnstgThresh3SB_ = null;

   private IhsJSpinButtonText wrnmsgctThresh1SB_ = null;

   private IhsJSpinButtonText wrnmsgctThresh2SB_ = null;

   private IhsJSpinButtonText wrnmsgctThresh3SB_ = null;

   private IhsActionListenerManager sendManager_ = new IhsActionListenerManager(); // event listener manager

   /*=======================================================*/
   //  Static/constant definitions
   /*=======================================================*/
   private static final String IHSXTHCE_SERV_CMD_EXIT = "IHSXTHCE";  //registered NetView command exit

   /**
    * Fixed pieces of the SET command assembled by buildNV390Cmd. The command is the prefix, the
    * resource name, NMCCMD= and a single-quoted body. The body starts with DEFAULTS for a
    * domain-level resource or OVERRIDE otherwise, and ends with TASK= and the task name for
    * non-domain resources.
    */
   private static final String SET_FIRSTPART = "/AUTONRM: DSINRM RES=";

   private static final String SET_HOSTCMD = "NMCCMD=";

   private static final String SET_DEFAULTS = "DEFAULTS";

   private static final String SET_OVERRIDE = "OVERRIDE";

   private static final String SET_BLANK = " ";

   private static final String SET_TASKEQ = "TASK=";

   /**
    * Separates the localized title text from the resource name in title_, as in title, blank,
    * hyphen, blank, DOM1.TASKA.
    */
   public static final String HYPHEN = " - ";

   public static final String EQUAL = "=";

   public static final String SINGLEQUOTE = "'";

   public static final String COMMA = ",";

   public static final String PERIOD = ".";

   public static final String SEMICOLON = ";";

   public static final String LEFTPAREN = "(";

   /**
    * RIGHTPAREN, like ZSPACE, ends in a blank, so consecutive statistic clauses in the command
    * body come out separated without extra code.
    */
   public static final String RIGHTPAREN = ") ";

   public static final String ZSPACE = "0 ";

   /**
    * initFields skips response lines starting with any of these five texts without trying to parse
    * them.
    */
   private static final String RESPONSE1 = "/AUTONRM";

   private static final String RESPONSE2 = "DSINRM";

   private static final String RESPONSE3 = "PIPE";

   private static final String RESPONSE4 = "RMTCMD";

   private static final String RESPONSE5 = "DSI008";

   /**
    * A line not skipped above that starts with one of these four prefixes is treated as a message
    * instead of threshold data, and it stops the frame from being shown.
    */
   private static final String PREFIX1 = "DUI";

   private static final String PREFIX2 = "DWO";

   private static final String PREFIX3 = "DSI";

   private static final String PREFIX4 = "BNH";

   /**
    * Lower bound in pixels for each dimension returned by getPreferredSize.
    */
   public static final int MIN_HEIGHT = 200;

   public static final int MIN_WIDTH = 200;

   /**
    * Inclusive range for each statistic. dataIsValid enforces it on every non-empty level, and the
    * MAX value is also passed to each spin button constructor.
    */
   public static final int MIN_WRNCPU = 0;

   public static final int MAX_WRNCPU = 99;

   public static final int MIN_WRNIO = 0;

   public static final int MAX_WRNIO = 999999999;

   public static final int MIN_WRNMQIN = 0;

   public static final int MAX_WRNMQIN = 999999999;

   public static final int MIN_WRNMQOUT = 0;

   public static final int MAX_WRNMQOUT = 999999999;

   public static final int MIN_WRNSTG = 0;

   public static final int MAX_WRNSTG = 999999;

   public static final int MIN_WRNMSGCT = 0;

   public static final int MAX_WRNMSGCT = 999999;

   /*=======================================================*/
   // Resource type definitions
   /*=======================================================*/
   public static final int NETVIEW_AGG = 1;            // NetView aggregate 

   public static final int TASK_AGG = 2;               // Task aggregate

   /**
    * whatKindaResource chooses among these kinds by counting periods: none gives NETVIEW_AGG, one
    * gives TASK_AGG, and two or more give STATISTIC. isCurrentStat tests the same values as the
    * literals 1, 2 and 3.
    */
   public static final int STATISTIC = 3;              // Resource statistic 

   /*=======================================================*/
   //  Help Key IDs
   /*=======================================================*/
   private static final String HELP_DIALOG = "IhsNRMQuerySetThresholdsHelp.NRMQS_Dialog";

   private static final String HELP_WRNCPU = "IhsNRMQuerySetThresholdsHelp.NRMQS_WRNCPU";

   private static final String HELP_WRNIO = "IhsNRMQuerySetThresholdsHelp.NRMQS_WRNIO";

   private static final String HELP_WRNMQIN = "IhsNRMQuerySetThresholdsHelp.NRMQS_WRNMQIN";

   private static final String HELP_WRNMQOUT = "IhsNRMQuerySetThresholdsHelp.NRMQS_WRNMQOUT";

   private static final String HELP_WRNSTG = "IhsNRMQuerySetThresholdsHelp.NRMQS_WRNSTG";

   private static final String HELP_WRNMSGCT = "IhsNRMQuerySetThresholdsHelp.NRMQS_WRNMSGCT";

   /*===========================================================
    * This method is the constructor that initializes the instance data 
    * of the frame and shows it unless an error response was received.
    *
    *@param qsThresholds  NV390 query/set thresholds command object
    *
    *@param selectedRes   resource string from table
    *
    *@param selectedInfo  object information of selected resource
    *==========================================================*/
   public IhsNRMQuerySetThresholdsFrame(IhsNRMQuerySetThresholds qsThresholds,
         String selectedRes,
         IhsBaseInfo selectedInfo)
   {
      // A one-blank title is passed up because title_ is only known after whatKindaResource has
      // run. setTitle replaces it further down.
      super(" ");
      // traceLocation is the level passed to IhsRAS.traceOn. The entry cookie is 0 when tracing is
      // off and is otherwise handed back to methodExit so entry and exit records pair up.
      int traceLocation = 16;
      boolean doTrace = IhsRAS.traceOn(1, traceLocation);
      long rasCookie = (doTrace) ? IhsRAS.methodEntry(RASIhsNRMQuerySetThresholdsFrame) : 0;

      qsThresholds_ = qsThresholds;
      selectedRes_ = selectedRes;
      selectedInfo_ = selectedInfo;

      // Must run before initGUI: generateCoreDialogPanel relies on resKind_ and stat_ through
      // isCurrentStat, and the title uses domain_ and task_.
      resKind_ = whatKindaResource();  // identify type of resource to query/set
      // Must also run before initGUI, because each spin button is built from the threshold values
      // read here. This call also decides okToShowGUI_.
      initFields();                    // current threshold values
      // When a message line was found, the frame object still exists but is never laid out, sized
      // or made visible.
      if (okToShowGUI_ == true) {
         initGUI();                       // method to construct GUI
         setTitle(title_);                // GUI frame heading
         // initGUI has already packed the frame. This call then enlarges it to at least MIN_WIDTH
         // by MIN_HEIGHT.
         setSize(getPreferredSize()); // set frame size
         setVisible(true);                // set frame visible
         setResizable(true);              // set frame resizable
      }
      if (doTrace) {
         IhsRAS.methodExit(RASIhsNRMQuerySetThresholdsFrame, rasCookie);
      }
   }

   /*=====================================
    *build the SET thresholds command
    *====================================
    */
   private final void buildNV390Cmd()
   {
      // Collects the clauses of every changed statistic. If it still holds the initial empty
      // literal at the end, no command is produced.
      String workCmd = "";
      int traceLocation = 4;
      boolean doTrace = IhsRAS.traceOn(1, traceLocation);
      long rasCookie = (doTrace) ? IhsRAS.methodEntry(RASbuildNV390Cmd) : 0;

      // The prefix and the opening of the quoted body are built before the method knows whether
      // anything changed, and are dropped below if workCmd stays empty. For DOM1.TASKA this part
      // reads /AUTONRM: DSINRM RES=DOM1.TASKA NMCCMD=' up to this point.
      setCmd_ = SET_FIRSTPART;
      setCmd_ = setCmd_.concat(selectedRes_);
      setCmd_ = setCmd_.concat(SET_BLANK);
      setCmd_ = setCmd_.concat(SET_HOSTCMD);
      setCmd_ = setCmd_.concat(SINGLEQUOTE);
      // A domain-level resource updates the defaults. Task and statistic resources use OVERRIDE
      // and also get TASK= appended at the end.
      if (resKind_ == NETVIEW_AGG) {
         setCmd_ = setCmd_.concat(SET_DEFAULTS);
      } else {
         setCmd_ = setCmd_.concat(SET_OVERRIDE);
      }
      setCmd_ = setCmd_.concat(SET_BLANK);

      //add the adjusted threshold values
      if (isCurrentStat("CPU")) {
         // A statistic is emitted only when at least one of its three current values differs from
         // its spin button's getInitial() value, so untouched statistics are left out of the
         // command.
         if ((wrncpuThresh1 != wrncpuThresh1SB_.getInitial()) ||
               (wrncpuThresh2 != wrncpuThresh2SB_.getInitial()) ||
               (wrncpuThresh3 != wrncpuThresh3SB_.getInitial())) {
            boolean first = true;
            // If all three levels are now empty (-1), nothing is emitted for this statistic, even
            // though it differs from its starting values.
            if ((wrncpuThresh1 != -1) || (wrncpuThresh2 != -1) || (wrncpuThresh3 != -1)) {
               // Example: 10, 0, 30 yields WRNCPU=0 followed by a blank, with no parentheses. The
               // other two levels are not sent.
               if ((wrncpuThresh1 == 0) || (wrncpuThresh2 == 0) || (wrncpuThresh3 == 0)) {
                  //any zero threshold sets the statistic to zero
                  workCmd = workCmd.concat("WRNCPU").concat("=").concat(ZSPACE);
               }
               else {
                  // Only positive levels are listed, separated by commas, and first records
                  // whether a comma is needed before the next one. Example: 10, -1, 30 yields
                  // WRNCPU=(10,30) followed by a blank, and 10, 20, 30 yields WRNCPU=(10,20,30)
                  // followed by a blank.
                  workCmd = workCmd.concat("WRNCPU").concat("=").concat(LEFTPAREN);
                  if (wrncpuThresh1 > 0) {
                     first = false;
                     workCmd = workCmd.concat(Integer.toString(wrncpuThresh1));
                  }
                  if (wrncpuThresh2 > 0) {
                     if (first == false) {
                        workCmd = workCmd.concat(COMMA);
                     }
                     first = false;
                     workCmd = workCmd.concat(Integer.toString(wrncpuThresh2));
                  }
                  if (wrncpuThresh3 > 0) {
                     if (first == false) {
                        workCmd = workCmd.concat(COMMA);
                     }
                     first = false;
                     workCmd = workCmd.concat(Integer.toString(wrncpuThresh3));
                  }
                  workCmd = workCmd.concat(RIGHTPAREN);
               }
            }
         }
      }
      // WRNIO follows the same rules as WRNCPU. Clauses are appended in the fixed order CPU, IO,
      // MQIN, MQOUT, STG, MSGCT, which is not the order of the panels on screen.
      if (isCurrentStat("IO")) {
         if ((wrnioThresh1 != wrnioThresh1SB_.getInitial()) ||
               (wrnioThresh2 != wrnioThresh2SB_.getInitial()) ||
               (wrnioThresh3 != wrnioThresh3SB_.getInitial())) {
            boolean first = true;
            if ((wrnioThresh1 != -1) || (wrnioThresh2 != -1) || (wrnioThresh3 != -1)) {
               if ((wrnioThresh1 == 0) || (wrnioThresh2 == 0) || (wrnioThresh3 == 0)) {
                  //any zero threshold sets the statistic to zero
                  workCmd = workCmd.concat("WRNIO").concat("=").concat(ZSPACE);
               }
               else {
                  workCmd = workCmd.concat("WRNIO").concat("=").concat(LEFTPAREN);
                  if (wrnioThresh1 > 0) {
                     first = false;
                     workCmd = workCmd.concat(Integer.toString(wrnioThresh1));
                  }
                  if (wrnioThresh2 > 0) {
                     if (first == false) {
                        workCmd = workCmd.concat(COMMA);
                     }
                     first = false;
                     workCmd = workCmd.concat(Integer.toString(wrnioThresh2));
                  }
                  if (wrnioThresh3 > 0) {
                     if (first == false) {
                        workCmd = workCmd.concat(COMMA);
                     }
                     first = false;
                     workCmd = workCmd.concat(Integer.toString(wrnioThresh3));
                  }
                  workCmd = workCmd.concat(RIGHTPAREN);
               }
            }
         }
      }
      // Same rules for WRNMQIN. With several changed statistics the clauses simply follow one
      // another, for example WRNCPU=(10,20,30) WRNMQIN=0 followed by a blank.
      if (isCurrentStat("MQIN")) {
         if ((wrnmqinThresh1 != wrnmqinThresh1SB_.getInitial()) ||
               (wrnmqinThresh2 != wrnmqinThresh2SB_.getInitial()) ||
               (wrnmqinThresh3 != wrnmqinThresh3SB_.getInitial())) {
            boolean first = true;
            if ((wrnmqinThresh1 != -1) || (wrnmqinThresh2 != -1) || (wrnmqinThresh3 != -1)) {
               if ((wrnmqinThresh1 == 0) || (wrnmqinThresh2 == 0) || (wrnmqinThresh3 == 0)) {
                  //any zero threshold sets the statistic to zero
                  workCmd = workCmd.concat("WRNMQIN").concat("=").concat(ZSPACE);
               }
               else {
                  workCmd = workCmd.concat("WRNMQIN").concat("=").concat(LEFTPAREN);
                  if (wrnmqinThresh1 > 0) {
                     first = false;
                     workCmd = workCmd.concat(Integer.toString(wrnmqinThresh1));
                  }
                  if (wrnmqinThresh2 > 0) {
                     if (first == false) {
                        workCmd = workCmd.concat(COMMA);
                     }
                     first = false;
                     workCmd = workCmd.concat(Integer.toString(wrnmqinThresh2));
                  }
                  if (wrnmqinThresh3 > 0) {
                     if (first == false) {
                        workCmd = workCmd.concat(COMMA);
                     }
                     first = false;
                     workCmd = workCmd.concat(Integer.toString(wrnmqinThresh3));
                  }
                  workCmd = workCmd.concat(RIGHTPAREN);
               }
            }
         }
      }
      // Same rules for WRNMQOUT.
      if (isCurrentStat("MQOUT")) {
         if ((wrnmqoutThresh1 != wrnmqoutThresh1SB_.getInitial()) ||
               (wrnmqoutThresh2 != wrnmqoutThresh2SB_.getInitial()) ||
               (wrnmqoutThresh3 != wrnmqoutThresh3SB_.getInitial())) {
            boolean first = true;
            if ((wrnmqoutThresh1 != -1) || (wrnmqoutThresh2 != -1) || (wrnmqoutThresh3 != -1)) {
               if ((wrnmqoutThresh1 == 0) || (wrnmqoutThresh2 == 0) || (wrnmqoutThresh3 == 0)) {
                  //any zero threshold sets the statistic to zero
                  workCmd = workCmd.concat("WRNMQOUT").concat("=").concat(ZSPACE);
               }
               else {
                  workCmd = workCmd.concat("WRNMQOUT").concat("=").concat(LEFTPAREN);
                  if (wrnmqoutThresh1 > 0) {
                     first = false;
                     workCmd = workCmd.concat(Integer.toString(wrnmqoutThresh1));
                  }
                  if (wrnmqoutThresh2 > 0) {
                     if (first == false) {
                        workCmd = workCmd.concat(COMMA);
                     }
                     first = false;
                     workCmd = workCmd.concat(Integer.toString(wrnmqoutThresh2));
                  }
                  if (wrnmqoutThresh3 > 0) {
                     if (first == false) {
                        workCmd = workCmd.concat(COMMA);
                     }
                     first = false;
                     workCmd = workCmd.concat(Integer.toString(wrnmqoutThresh3));
                  }
                  workCmd = workCmd.concat(RIGHTPAREN);
               }
            }
         }
      }
      // Same rules for WRNSTG.
      if (isCurrentStat("STG")) {
         if ((wrnstgThresh1 != wrnstgThresh1SB_.getInitial()) ||
               (wrnstgThresh2 != wrnstgThresh2SB_.getInitial()) ||
               (wrnstgThresh3 != wrnstgThresh3SB_.getInitial())) {
            boolean first = true;
            if ((wrnstgThresh1 != -1) || (wrnstgThresh2 != -1) || (wrnstgThresh3 != -1)) {
               if ((wrnstgThresh1 == 0) || (wrnstgThresh2 == 0) || (wrnstgThresh3 == 0)) {
                  //any zero threshold sets the statistic to zero
                  workCmd = workCmd.concat("WRNSTG").concat("=").concat(ZSPACE);
               }
               else {
                  workCmd = workCmd.concat("WRNSTG").concat("=").concat(LEFTPAREN);
                  if (wrnstgThresh1 > 0) {
                     first = false;
                     workCmd = workCmd.concat(Integer.toString(wrnstgThresh1));
                  }
                  if (wrnstgThresh2 > 0) {
                     if (first == false) {
                        workCmd = workCmd.concat(COMMA);
                     }
                     first = false;
                     workCmd = workCmd.concat(Integer.toString(wrnstgThresh2));
                  }
                  if (wrnstgThresh3 > 0) {
                     if (first == false) {
                        workCmd = workCmd.concat(COMMA);
                     }
                     first = false;
                     workCmd = workCmd.concat(Integer.toString(wrnstgThresh3));
                  }
                  workCmd = workCmd.concat(RIGHTPAREN);
               }
            }
         }
      }
      // Same rules for WRNMSGCT, the last clause that can be appended.
      if (isCurrentStat("MSGCT")) {
         if ((wrnmsgctThresh1 != wrnmsgctThresh1SB_.getInitial()) ||
               (wrnmsgctThresh2 != wrnmsgctThresh2SB_.getInitial()) ||
               (wrnmsgctThresh3 != wrnmsgctThresh3SB_.getInitial())) {
            boolean first = true;
            if ((wrnmsgctThresh1 != -1) || (wrnmsgctThresh2 != -1) || (wrnmsgctThresh3 != -1)) {
               if ((wrnmsgctThresh1 == 0) || (wrnmsgctThresh2 == 0) || (wrnmsgctThresh3 == 0)) {
                  //any zero threshold sets the statistic to zero
                  workCmd = workCmd.concat("WRNMSGCT").concat("=").concat(ZSPACE);
               }
               else {
                  workCmd = workCmd.concat("WRNMSGCT").concat("=").concat(LEFTPAREN);
                  if (wrnmsgctThresh1 > 0) {
                     first = false;
                     workCmd = workCmd.concat(Integer.toString(wrnmsgctThresh1));
                  }
                  if (wrnmsgctThresh2 > 0) {
                     if (first == false) {
                        workCmd = workCmd.concat(COMMA);
                     }
                     first = false;
                     workCmd = workCmd.concat(Integer.toString(wrnmsgctThresh2));
                  }
                  if (wrnmsgctThresh3 > 0) {
                     if (first == false) {
                        workCmd = workCmd.concat(COMMA);
                     }
                     first = false;
                     workCmd = workCmd.concat(Integer.toString(wrnmsgctThresh3));
                  }
                  workCmd = workCmd.concat(RIGHTPAREN);
               }
            }
         }
      }
      //finish the command
      if (workCmd == "") {
         // No clause was appended, so runCommand sees null and sends nothing. Pressing Set then
         // only closes the frame.
         setCmd_ = null;
      } else {
         // Example for DOM1.TASKA with CPU changed to 10, 20, 30: /AUTONRM: DSINRM RES=DOM1.TASKA
         // NMCCMD='OVERRIDE WRNCPU=(10,20,30)  TASK=TASKA'. The two blanks come from RIGHTPAREN
         // and then SET_BLANK.
         setCmd_ = setCmd_.concat(workCmd);
         // For the domain-level kind no TASK= is added. For DOM1 the body reads 'DEFAULTS
         // WRNCPU=(10,20,30) ', with the closing quote right after the clause's trailing blank.
         if (resKind_ != NETVIEW_AGG) {
            setCmd_ = setCmd_.concat(SET_BLANK);
            setCmd_ = setCmd_.concat(SET_TASKEQ);
            setCmd_ = setCmd_.concat(task_);
         }
         setCmd_ = setCmd_.concat(SINGLEQUOTE);
      }
      // Level 32 traces the finished command, or null when nothing changed.
      if (IhsRAS.traceOn(1, 32)) {
         IhsRAS.trace(RASbuildNV390Cmd, "Set command:", setCmd_);
      }

      if (doTrace) {
         IhsRAS.methodExit(RASbuildNV390Cmd, rasCookie, setCmd_);
      }
   }

   /*=====================================
    * edit data values for validity;
    * only the first bad value of each statistic is reported
    *=====================================
    */
   private boolean dataIsValid()
   {
      int traceLocation = 4;
      boolean doTrace = IhsRAS.traceOn(1, traceLocation);
      long rasCookie = (doTrace) ? IhsRAS.methodEntry(RASdataIsValid) : 0;
      // Starts true and is only ever cleared. Each of the six statistics is checked whatever
      // happened to the earlier ones, so a single press of Set can raise up to six message boxes.
      boolean valid = true;

      //validate WRNCPU thresholds
      if (((wrncpuThresh1 >= MIN_WRNCPU) && (wrncpuThresh1 <= MAX_WRNCPU)) ||
            (wrncpuThresh1 == -1)) {
         if (((wrncpuThresh2 >= MIN_WRNCPU) && (wrncpuThresh2 <= MAX_WRNCPU)) ||
               (wrncpuThresh2 == -1)) {
            if (((wrncpuThresh3 >= MIN_WRNCPU) && (wrncpuThresh3 <= MAX_WRNCPU)) ||
                  (wrncpuThresh3 == -1)) {
               // valid entries
            } else {
               // non-valid entry: wrncpuThresh3 is not valid
               valid = false;
               displayMessageBox("WRNCPU",wrncpuThresh3,MIN_WRNCPU,MAX_WRNCPU);
            }
         } else {
            // non-valid entry: wrncpuThresh2 is not valid
            valid = false;
            displayMessageBox("WRNCPU",wrncpuThresh2,MIN_WRNCPU,MAX_WRNCPU);
         }
      } else {
         // non-valid entry: wrncpuThresh1 is not valid
         valid = false;
         displayMessageBox("WRNCPU",wrncpuThresh1,MIN_WRNCPU,MAX_WRNCPU);
      }

      //validate WRNIO thresholds
      if (((wrnioThresh1 >= MIN_WRNIO) && (wrnioThresh1 <= MAX_WRNIO)) ||
            (wrnioThresh1 == -1)) {
         if (((wrnioThresh2 >= MIN_WRNIO) && (wrnioThresh2 <= MAX_WRNIO)) ||
               (wrnioThresh2 == -1)) {
            if (((wrnioThresh3 >= MIN_WRNIO) && (wrnioThresh3 <= MAX_WRNIO)) ||
                  (wrnioThresh3 == -1)) {
               // valid entries
            } else {
               // non-valid entry: wrnioThresh3 is not valid
               valid = false;
               displayMessageBox("WRNIO",wrnioThresh3,MIN_WRNIO,MAX_WRNIO);
            }
         } else {
            // non-valid entry: wrnioThresh2 is not valid
            valid = false;
            displayMessageBox("WRNIO",wrnioThresh2,MIN_WRNIO,MAX_WRNIO);
         }
      } else {
         // non-valid entry: wrnioThresh1 is not valid
         valid = false;
         displayMessageBox("WRNIO",wrnioThresh1,MIN_WRNIO,MAX_WRNIO);
      }

      //validate WRNMQIN thresholds
      if (((wrnmqinThresh1 >= MIN_WRNMQIN) && (wrnmqinThresh1 <= MAX_WRNMQIN)) ||
            (wrnmqinThresh1 == -1)) {
         if (((wrnmqinThresh2 >= MIN_WRNMQIN) && (wrnmqinThresh2 <= MAX_WRNMQIN)) ||
               (wrnmqinThresh2 == -1)) {
            if (((wrnmqinThresh3 >= MIN_WRNMQIN) && (wrnmqinThresh3 <= MAX_WRNMQIN)) ||
                  (wrnmqinThresh3 == -1)) {
               // valid entries
            } else {
               // non-valid entry: wrnmqinThresh3 is not valid
               valid = false;
               displayMessageBox("WRNMQIN",wrnmqinThresh3,MIN_WRNMQIN,MAX_WRNMQIN);
            }
         } else {
            // non-valid entry: wrnmqinThresh2 is not valid
            valid = false;
            displayMessageBox("WRNMQIN",wrnmqinThresh2,MIN_WRNMQIN,MAX_WRNMQIN);
         }
      } else {
         // non-valid entry: wrnmqinThresh1 is not valid
         valid = false;
         displayMessageBox("WRNMQIN",wrnmqinThresh1,MIN_WRNMQIN,MAX_WRNMQIN);
      }

      //validate WRNMQOUT thresholds
      if (((wrnmqoutThresh1 >= MIN_WRNMQOUT) && (wrnmqoutThresh1 <= MAX_WRNMQOUT)) ||
            (wrnmqoutThresh1 == -1)) {
         if (((wrnmqoutThresh2 >= MIN_WRNMQOUT) && (wrnmqoutThresh2 <= MAX_WRNMQOUT)) ||
               (wrnmqoutThresh2 == -1)) {
            if (((wrnmqoutThresh3 >= MIN_WRNMQOUT) && (wrnmqoutThresh3 <= MAX_WRNMQOUT)) ||
                  (wrnmqoutThresh3 == -1)) {
               // valid entries
            } else {
               // non-valid entry: wrnmqoutThresh3 is not valid
               valid = false;
               displayMessageBox("WRNMQOUT",wrnmqoutThresh3,MIN_WRNMQOUT,MAX_WRNMQOUT);
            }
         } else {
            // non-valid entry: wrnmqoutThresh2 is not valid
            valid = false;
            displayMessageBox("WRNMQOUT",wrnmqoutThresh2,MIN_WRNMQOUT,MAX_WRNMQOUT);
         }
      } else {
         // non-valid entry: wrnmqoutThresh1 is not valid
         valid = false;
         displayMessageBox("WRNMQOUT",wrnmqoutThresh1,MIN_WRNMQOUT,MAX_WRNMQOUT);
      }

      //validate WRNSTG thresholds
      if (((wrnstgThresh1 >= MIN_WRNSTG) && (wrnstgThresh1 <= MAX_WRNSTG)) ||
            (wrnstgThresh1 == -1)) {
         if (((wrnstgThresh2 >= MIN_WRNSTG) && (wrnstgThresh2 <= MAX_WRNSTG)) ||
               (wrnstgThresh2 == -1)) {
            if (((wrnstgThresh3 >= MIN_WRNSTG) && (wrnstgThresh3 <= MAX_WRNSTG)) ||
                  (wrnstgThresh3 == -1)) {
               // valid entries
            } else {
               // non-valid entry: wrnstgThresh3 is not valid
               valid = false;
               displayMessageBox("WRNSTG",wrnstgThresh3,MIN_WRNSTG,MAX_WRNSTG);
            }
         } else {
            // non-valid entry: wrnstgThresh2 is not valid
            valid = false;
            displayMessageBox("WRNSTG",wrnstgThresh2,MIN_WRNSTG,MAX_WRNSTG);
         }
      } else {
         // non-valid entry: wrnstgThresh1 is not valid
         valid = false;
         displayMessageBox("WRNSTG",wrnstgThresh1,MIN_WRNSTG,MAX_WRNSTG);
      }

      //validate WRNMSGCT thresholds
      if (((wrnmsgctThresh1 >= MIN_WRNMSGCT) && (wrnmsgctThresh1 <= MAX_WRNMSGCT)) ||
          (wrnmsgctThresh1 == -1)) {
         if (((wrnmsgctThresh2 >= MIN_WRNMSGCT) && (wrnmsgctThresh2 <= MAX_WRNMSGCT)) ||
             (wrnmsgctThresh2 == -1)) {
            if (((wrnmsgctThresh3 >= MIN_WRNMSGCT) && (wrnmsgctThresh3 <= MAX_WRNMSGCT)) ||
                (wrnmsgctThresh3 == -1)) {
               // valid entries
            } else {
               // non-valid entry: wrnmsgctThresh3 is not valid
               valid = false;
               displayMessageBox("WRNMSGCT", wrnmsgctThresh3, MIN_WRNMSGCT, MAX_WRNMSGCT);
            }
         } else {
            // non-valid entry: wrnmsgctThresh2 is not valid
            valid = false;
            displayMessageBox("WRNMSGCT", wrnmsgctThresh2, MIN_WRNMSGCT, MAX_WRNMSGCT);
         }
      } else {
         // non-valid entry: wrnmsgctThresh1 is not valid
         valid = false;
         displayMessageBox("WRNMSGCT", wrnmsgctThresh1, MIN_WRNMSGCT, MAX_WRNMSGCT);
      }
      if (doTrace) {
         IhsRAS.methodExit(RASdataIsValid, rasCookie);
      }

      // false keeps the frame open in RActionListener, so the user can correct the fields and
      // press Set again.
      return valid;
   }

   /**
    * Shows an OK message box on this frame using the InvalidFieldRange text and help key. The text
    * is filled in with the statistic name and the two bounds, for example WRNCPU with 0 and 99.
    */
   private void displayMessageBox(String threshName, int threshValue, int minVal, int maxVal)
   {
      // Display a message box as the data is not valid
      IhsMessageBoxData data = new IhsMessageBoxData();
      data.setId("InvalidFieldRange")
                   .setText(IhsMB.get().getText("InvalidFieldRange",threshName,String.valueOf(minVal),String.valueOf(maxVal)))
                   .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
                   .setHelpKey(IhsMBHelp.InvalidFieldRange);
      IhsMessageBox.okMessage(this, data);
   }

   /**
    * Moves keyboard focus to the Cancel button.
    */
   public final void focusMethod()
   {
      cancelButton_.requestFocus();
   }

   /*===================================================================== 
    * Generates the query/set dialog panel which is the main dialog panel
    * of this GUI. 
    *
    * Returns
    *  main dialog panel
    *=====================================================================
    */
   private IhsJPanel generateCoreDialogPanel()
   {
      int traceLocation = 4;
      boolean doTrace = IhsRAS.traceOn(1, traceLocation);
      long rasCookie = (doTrace) ? IhsRAS.methodEntry(RASgenerateCoreDialogPanel) : 0;

      // Layout of the inner panel that stacks one titled panel per displayed statistic.
      GridBagLayout layout_MainDlgPnl = new GridBagLayout();
      GridBagConstraints gbc_para_MainDlgPnl = new GridBagConstraints();

      // Each statistic gets its own panel and GridBagLayout, titled with the same text key as its
      // command name.
      GridBagLayout layout_CPU = new GridBagLayout();

      IhsJPanel mainDialogPanel = new IhsJPanel();
      mainDialogPanel.setLayout(new BorderLayout());

      IhsJPanel panel = new IhsJPanel();
      panel.setLayout(layout_MainDlgPnl);

      IhsJPanel pnl_CPU = new IhsJPanel();
      pnl_CPU.setBorder(BorderFactory.createTitledBorder(nls_.getText("WRNCPU")));
      pnl_CPU.setLayout(layout_CPU);

      GridBagLayout layout_IO = new GridBagLayout();

      // constraints shared by the spin buttons and descriptions of all statistics
      GridBagConstraints gbc_Thresh = new GridBagConstraints();

      IhsJPanel pnl_IO = new IhsJPanel();
      pnl_IO.setBorder(BorderFactory.createTitledBorder(nls_.getText("WRNIO")));
      pnl_IO.setLayout(layout_IO);

      GridBagLayout layout_MQIN = new GridBagLayout();

      IhsJPanel pnl_MQIN = new IhsJPanel();
      pnl_MQIN.setBorder(BorderFactory.createTitledBorder(nls_.getText("WRNMQIN")));
      pnl_MQIN.setLayout(layout_MQIN);

      GridBagLayout layout_MQOUT = new GridBagLayout();

      IhsJPanel pnl_MQOUT = new IhsJPanel();
      pnl_MQOUT.setBorder(BorderFactory.createTitledBorder(nls_.getText("WRNMQOUT")));
      pnl_MQOUT.setLayout(layout_MQOUT);

      GridBagLayout layout_STG = new GridBagLayout();

      IhsJPanel pnl_STG = new IhsJPanel();
      pnl_STG.setBorder(BorderFactory.createTitledBorder(nls_.getText("WRNSTG")));
      pnl_STG.setLayout(layout_STG);

      GridBagLayout layout_MSGCT = new GridBagLayout();

      IhsJPanel pnl_MSGCT = new IhsJPanel();
      pnl_MSGCT.setBorder(BorderFactory.createTitledBorder(nls_.getText("WRNMSGCT")));
      pnl_MSGCT.setLayout(layout_MSGCT);

      // gridx 0 with gridy RELATIVE puts each added statistic panel on the next row of a single
      // column. Weights of 1 with BOTH fill share extra space among those panels when the frame is
      // resized.
      gbc_para_MainDlgPnl.gridx = 0;
      gbc_para_MainDlgPnl.gridy = GridBagConstraints.RELATIVE;
      gbc_para_MainDlgPnl.insets = new Insets(0, 10, 0, 10);
      gbc_para_MainDlgPnl.anchor = GridBagConstraints.SOUTHWEST;
      gbc_para_MainDlgPnl.weightx = 1.0;
      gbc_para_MainDlgPnl.weighty = 1.0;
      gbc_para_MainDlgPnl.gridheight = 1;
      gbc_para_MainDlgPnl.gridwidth = 1;
      gbc_para_MainDlgPnl.fill = GridBagConstraints.BOTH;

      // gridx RELATIVE with gridy 0 places a statistic's three spin buttons in columns 0, 1 and 2
      // of row 0, in the order they are added.
      gbc_Thresh.gridx = GridBagConstraints.RELATIVE;
      gbc_Thresh.gridy = 0;
      gbc_Thresh.insets = new Insets(0, 10, 0, 10);
      gbc_Thresh.anchor = GridBagConstraints.SOUTHWEST;
      gbc_Thresh.weightx = 0;
      gbc_Thresh.gridheight = 1;
      gbc_Thresh.gridwidth = 1;
      gbc_Thresh.fill = GridBagConstraints.HORIZONTAL;

      //CPU
      if (isCurrentStat("CPU")) {
         // Built from the values initFields left, so the fields start at the reported thresholds.
         // buildNV390Cmd later compares against getInitial() to find changes.
         wrncpuThresh1SB_ = new IhsJSpinButtonText(wrncpuThresh1, MAX_WRNCPU, 0, 1);

         wrncpuThresh2SB_ = new IhsJSpinButtonText(wrncpuThresh2, MAX_WRNCPU, 0, 1);

         wrncpuThresh3SB_ = new IhsJSpinButtonText(wrncpuThresh3, MAX_WRNCPU, 0, 1);
         // -1 means unset, so the field is shown empty. getThresholdFields maps an empty field
         // back to -1.
         if (wrncpuThresh1 == -1) {
            wrncpuThresh1SB_.getTextField().setText("");
         }
         if (wrncpuThresh2 == -1) {
            wrncpuThresh2SB_.getTextField().setText("");
         }
         if (wrncpuThresh3 == -1) {
            wrncpuThresh3SB_.getTextField().setText("");
         }
         // GridBagLayout.setConstraints stores a copy of the constraints, so changing the shared
         // gbc_Thresh later does not move components already added.
         layout_CPU.setConstraints(wrncpuThresh1SB_, gbc_Thresh);
         pnl_CPU.add(wrncpuThresh1SB_);

         layout_CPU.setConstraints(wrncpuThresh2SB_, gbc_Thresh);
         pnl_CPU.add(wrncpuThresh2SB_);

         layout_CPU.setConstraints(wrncpuThresh3SB_, gbc_Thresh);
         pnl_CPU.add(wrncpuThresh3SB_);

         // The description goes on row 1 and spans the three spin button columns.
         gbc_Thresh.gridy = 1;
         gbc_Thresh.gridwidth = 3;
         wrncpuLabel_.setHorizontalAlignment(SwingConstants.CENTER);

         layout_CPU.setConstraints(wrncpuLabel_, gbc_Thresh);
         pnl_CPU.add(wrncpuLabel_);

         // Row 0 and width 1 must be restored before the next statistic reuses gbc_Thresh. Without
         // this, the next statistic's spin buttons would land on row 1, each spanning three
         // columns.
         gbc_Thresh.gridy = 0;
         gbc_Thresh.gridwidth = 1;

         layout_MainDlgPnl.setConstraints(pnl_CPU, gbc_para_MainDlgPnl);
         panel.add(pnl_CPU);
      }

      //STG
      if (isCurrentStat("STG")) {
         // STG is added second, so the panels appear in the order CPU, STG, MSGCT, IO, MQIN,
         // MQOUT, unlike the order of clauses in the command.
         wrnstgThresh1SB_ = new IhsJSpinButtonText(wrnstgThresh1, MAX_WRNSTG, 0, 1);
         wrnstgThresh2SB_ = new IhsJSpinButtonText(wrnstgThresh2, MAX_WRNSTG, 0, 1);
         wrnstgThresh3SB_ = new IhsJSpinButtonText(wrnstgThresh3, MAX_WRNSTG, 0, 1);
         if (wrnstgThresh1 == -1) {
            wrnstgThresh1SB_.getTextField().setText("");
         }
         if (wrnstgThresh2 == -1) {
            wrnstgThresh2SB_.getTextField().setText("");
         }
         if (wrnstgThresh3 == -1) {
            wrnstgThresh3SB_.getTextField().setText("");
         }
         layout_STG.setConstraints(wrnstgThresh1SB_, gbc_Thresh);
         pnl_STG.add(wrnstgThresh1SB_);

         layout_STG.setConstraints(wrnstgThresh2SB_, gbc_Thresh);
         pnl_STG.add(wrnstgThresh2SB_);

         layout_STG.setConstraints(wrnstgThresh3SB_, gbc_Thresh);
         pnl_STG.add(wrnstgThresh3SB_);

         gbc_Thresh.gridy = 1;
         gbc_Thresh.gridwidth = 3;
         wrnstgLabel_.setHorizontalAlignment(SwingConstants.CENTER);

         layout_STG.setConstraints(wrnstgLabel_, gbc_Thresh);
         pnl_STG.add(wrnstgLabel_);

         gbc_Thresh.gridy = 0;
         gbc_Thresh.gridwidth = 1;

         layout_MainDlgPnl.setConstraints(pnl_STG, gbc_para_MainDlgPnl);
         panel.add(pnl_STG);
      }

      //MSGCT
      if (isCurrentStat("MSGCT")) {
         // MSGCT uses the same layout steps, with its spin buttons capped at MAX_WRNMSGCT.
         wrnmsgctThresh1SB_ = new IhsJSpinButtonText(wrnmsgctThresh1, MAX_WRNMSGCT, 0, 1);
         wrnmsgctThresh2SB_ = new IhsJSpinButtonText(wrnmsgctThresh2, MAX_WRNMSGCT, 0, 1);
         wrnmsgctThresh3SB_ = new IhsJSpinButtonText(wrnmsgctThresh3, MAX_WRNMSGCT, 0, 1);
         if (wrnmsgctThresh1 == -1) {
            wrnmsgctThresh1SB_.getTextField().setText("");
         }
         if (wrnmsgctThresh2 == -1) {
            wrnmsgctThresh2SB_.getTextField().setText("");
         }
         if (wrnmsgctThresh3 == -1) {
            wrnmsgctThresh3SB_.getTextField().setText("");
         }
         layout_MSGCT.setConstraints(wrnmsgctThresh1SB_, gbc_Thresh);
         pnl_MSGCT.add(wrnmsgctThresh1SB_);

         layout_MSGCT.setConstraints(wrnmsgctThresh2SB_, gbc_Thresh);
         pnl_MSGCT.add(wrnmsgctThresh2SB_);

         layout_MSGCT.setConstraints(wrnmsgctThresh3SB_, gbc_Thresh);
         pnl_MSGCT.add(wrnmsgctThresh3SB_);

         gbc_Thresh.gridy = 1;
         gbc_Thresh.gridwidth = 3;
         wrnmsgctLabel_.setHorizontalAlignment(SwingConstants.CENTER);

         layout_MSGCT.setConstraints(wrnmsgctLabel_, gbc_Thresh);
         pnl_MSGCT.add(wrnmsgctLabel_);

         gbc_Thresh.gridy = 0;
         gbc_Thresh.gridwidth = 1;

         layout_MainDlgPnl.setConstraints(pnl_MSGCT, gbc_para_MainDlgPnl);
         panel.add(pnl_MSGCT);
      }


      //I/O
      if (isCurrentStat("IO")) {
         // IO uses the same layout steps, with MAX_WRNIO as the spin button maximum.
         wrnioThresh1SB_ = new IhsJSpinButtonText(wrnioThresh1, MAX_WRNIO, 0, 1);
         wrnioThresh2SB_ = new IhsJSpinButtonText(wrnioThresh2, MAX_WRNIO, 0, 1);
         wrnioThresh3SB_ = new IhsJSpinButtonText(wrnioThresh3, MAX_WRNIO, 0, 1);
         if (wrnioThresh1 == -1) {
            wrnioThresh1SB_.getTextField().setText("");
         }
         if (wrnioThresh2 == -1) {
            wrnioThresh2SB_.getTextField().setText("");
         }
         if (wrnioThresh3 == -1) {
            wrnioThresh3SB_.getTextField().setText("");
         }
         layout_IO.setConstraints(wrnioThresh1SB_, gbc_Thresh);
         pnl_IO.add(wrnioThresh1SB_);

         layout_IO.setConstraints(wrnioThresh2SB_, gbc_Thresh);
         pnl_IO.add(wrnioThresh2SB_);

         layout_IO.setConstraints(wrnioThresh3SB_, gbc_Thresh);
         pnl_IO.add(wrnioThresh3SB_);

         gbc_Thresh.gridy = 1;
         gbc_Thresh.gridwidth = 3;
         wrnioLabel_.setHorizontalAlignment(SwingConstants.CENTER);

         layout_IO.setConstraints(wrnioLabel_, gbc_Thresh);
         pnl_IO.add(wrnioLabel_);

         gbc_Thresh.gridy = 0;
         gbc_Thresh.gridwidth = 1;

         layout_MainDlgPnl.setConstraints(pnl_IO, gbc_para_MainDlgPnl);
         panel.add(pnl_IO);
      }

      //MQIN
      if (isCurrentStat("MQIN")) {
         // MQIN uses the same layout steps.
         wrnmqinThresh1SB_ = new IhsJSpinButtonText(wrnmqinThresh1, MAX_WRNMQIN, 0, 1);
         wrnmqinThresh2SB_ = new IhsJSpinButtonText(wrnmqinThresh2, MAX_WRNMQIN, 0, 1);
         wrnmqinThresh3SB_ = new IhsJSpinButtonText(wrnmqinThresh3, MAX_WRNMQIN, 0, 1);
         if (wrnmqinThresh1 == -1) {
            wrnmqinThresh1SB_.getTextField().setText("");
         }
         if (wrnmqinThresh2 == -1) {
            wrnmqinThresh2SB_.getTextField().setText("");
         }
         if (wrnmqinThresh3 == -1) {
            wrnmqinThresh3SB_.getTextField().setText("");
         }
         layout_MQIN.setConstraints(wrnmqinThresh1SB_, gbc_Thresh);
         pnl_MQIN.add(wrnmqinThresh1SB_);

         layout_MQIN.setConstraints(wrnmqinThresh2SB_, gbc_Thresh);
         pnl_MQIN.add(wrnmqinThresh2SB_);

         layout_MQIN.setConstraints(wrnmqinThresh3SB_, gbc_Thresh);
         pnl_MQIN.add(wrnmqinThresh3SB_);

         gbc_Thresh.gridy = 1;
         gbc_Thresh.gridwidth = 3;
         wrnmqinLabel_.setHorizontalAlignment(SwingConstants.CENTER);

         layout_MQIN.setConstraints(wrnmqinLabel_, gbc_Thresh);
         pnl_MQIN.add(wrnmqinLabel_);

         gbc_Thresh.gridy = 0;
         gbc_Thresh.gridwidth = 1;

         layout_MainDlgPnl.setConstraints(pnl_MQIN, gbc_para_MainDlgPnl);
         panel.add(pnl_MQIN);
      }

      //MQOUT
      if (isCurrentStat("MQOUT")) {
         // MQOUT is the last panel added, so it appears at the bottom of the column.
         wrnmqoutThresh1SB_ = new IhsJSpinButtonText(wrnmqoutThresh1, MAX_WRNMQOUT, 0, 1);
         wrnmqoutThresh2SB_ = new IhsJSpinButtonText(wrnmqoutThresh2, MAX_WRNMQOUT, 0, 1);
         wrnmqoutThresh3SB_ = new IhsJSpinButtonText(wrnmqoutThresh3, MAX_WRNMQOUT, 0, 1);
         if (wrnmqoutThresh1 == -1) {
            wrnmqoutThresh1SB_.getTextField().setText("");
         }
         if (wrnmqoutThresh2 == -1) {
            wrnmqoutThresh2SB_.getTextField().setText("");
         }
         if (wrnmqoutThresh3 == -1) {
            wrnmqoutThresh3SB_.getTextField().setText("");
         }
         layout_MQOUT.setConstraints(wrnmqoutThresh1SB_, gbc_Thresh);
         pnl_MQOUT.add(wrnmqoutThresh1SB_);

         layout_MQOUT.setConstraints(wrnmqoutThresh2SB_, gbc_Thresh);
         pnl_MQOUT.add(wrnmqoutThresh2SB_);

         layout_MQOUT.setConstraints(wrnmqoutThresh3SB_, gbc_Thresh);
         pnl_MQOUT.add(wrnmqoutThresh3SB_);

         gbc_Thresh.gridy = 1;
         gbc_Thresh.gridwidth = 3;
         wrnmqoutLabel_.setHorizontalAlignment(SwingConstants.CENTER);

         layout_MQOUT.setConstraints(wrnmqoutLabel_, gbc_Thresh);
         pnl_MQOUT.add(wrnmqoutLabel_);

         gbc_Thresh.gridy = 0;
         gbc_Thresh.gridwidth = 1;

         layout_MainDlgPnl.setConstraints(pnl_MQOUT, gbc_para_MainDlgPnl);
         panel.add(pnl_MQOUT);
      }

      // Each button gets its own RActionListener, which tells the buttons apart by e.getSource().
      // The buttons are fields, so calling this method a second time would attach a second
      // listener to each of them.
      IhsJPanel buttonPanel = new IhsJPanel();
      setButton_.addActionListener(new RActionListener());
      setButton_.setEnabled(true);
      buttonPanel.add(setButton_);
      cancelButton_.addActionListener(new RActionListener());
      cancelButton_.setEnabled(true);
      buttonPanel.add(cancelButton_);
      //Help will be for thresholds query/set
      helpButton_.addActionListener(new RActionListener());
      helpButton_.setEnabled(true);

      buttonPanel.add(helpButton_);
      // Statistic panels fill the center and the button row sits at the bottom.
      mainDialogPanel.add(panel, BorderLayout.CENTER);
      mainDialogPanel.add(buttonPanel, BorderLayout.SOUTH);

      if (doTrace) {
         IhsRAS.methodExit(RASgenerateCoreDialogPanel, rasCookie);
      }
      return mainDialogPanel;
   }

   /*==============================================================
    *  This method calculates the preferred size for this frame.
    *  It overrides the super method of the same name.
    * @return preferred size for this frame in the form of a 
    *  java.awt.Dimension
    *=============================================================
    */
   public Dimension getPreferredSize()
   {
      // Starts from the superclass size and raises each dimension to at least 200. Example: 180
      // wide by 350 high becomes 200 by 350.
      Dimension dim = super.getPreferredSize();

      int traceLocation = 2;
      boolean doTrace = IhsRAS.traceOn(1, traceLocation);
      long rasCookie = (doTrace) ? IhsRAS.methodEntry(RASprefSize, dim.toString(), IhsRAS.toString(MIN_HEIGHT),
            IhsRAS.toString(MIN_WIDTH)) : 0;

      if (dim.height < MIN_HEIGHT) {
         dim.height = MIN_HEIGHT;
      }
      if (dim.width < MIN_WIDTH) {
         dim.width = MIN_WIDTH;
      }

      if (doTrace) {
         IhsRAS.methodExit(RASprefSize, rasCookie, dim.toString());
      }
      return dim;
   }

   /*=======================================================*/
   // Read the threshold values from the spin buttons; an empty field is -1
   /*=======================================================*/
   private void getThresholdFields()
   {
      if (isCurrentStat("CPU")) {
         // Length is checked before trim, so a field of only blanks reaches parseThreshold, which
         // treats it as empty. Non-numeric text or a number above 2147483647 becomes
         // Integer.MIN_VALUE, which dataIsValid then rejects.
         if (wrncpuThresh1SB_.getText().length() > 0) {
            wrncpuThresh1 = parseThreshold(wrncpuThresh1SB_.getText());
         } else {
            wrncpuThresh1 = -1;
         }
         if (wrncpuThresh2SB_.getText().length() > 0) {
            wrncpuThresh2 = parseThreshold(wrncpuThresh2SB_.getText());
         } else {
            wrncpuThresh2 = -1;
         }
         if (wrncpuThresh3SB_.getText().length() > 0) {
            wrncpuThresh3 = parseThreshold(wrncpuThresh3SB_.getText());
         } else {
            wrncpuThresh3 = -1;
         }
      }
      // Only groups that were created are read. The isCurrentStat guard keeps the null spin
      // buttons of hidden statistics from being touched, and those fields keep the values from
      // initFields.
      if (isCurrentStat("IO")) {
         if (wrnioThresh1SB_.getText().length() > 0) {
            wrnioThresh1 = parseThreshold(wrnioThresh1SB_.getText());
         } else {
            wrnioThresh1 = -1;
         }
         if (wrnioThresh2SB_.getText().length() > 0) {
            wrnioThresh2 = parseThreshold(wrnioThresh2SB_.getText());
         } else {
            wrnioThresh2 = -1;
         }
         if (wrnioThresh3SB_.getText().length() > 0) {
            wrnioThresh3 = parseThreshold(wrnioThresh3SB_.getText());
         } else {
            wrnioThresh3 = -1;
         }
      }
      // Same mapping for MQIN: an empty field gives -1 and any other text goes through
      // parseThreshold.
      if (isCurrentStat("MQIN")) {
         if (wrnmqinThresh1SB_.getText().length() > 0) {
            wrnmqinThresh1 = parseThreshold(wrnmqinThresh1SB_.getText());
         } else {
            wrnmqinThresh1 = -1;
         }
         if (wrnmqinThresh2SB_.getText().length() > 0) {
            wrnmqinThresh2 = parseThreshold(wrnmqinThresh2SB_.getText());
         } else {
            wrnmqinThresh2 = -1;
         }
         if (wrnmqinThresh3SB_.getText().length() > 0) {
            wrnmqinThresh3 = parseThreshold(wrnmqinThresh3SB_.getText());
         } else {
            wrnmqinThresh3 = -1;
         }
      }
      if (isCurrentStat("MQOUT")) {
         if (wrnmqoutThresh1SB_.getText().length() > 0) {
            wrnmqoutThresh1 = parseThreshold(wrnmqoutThresh1SB_.getText());
         } else {
            wrnmqoutThresh1 = -1;
         }
         if (wrnmqoutThresh2SB_.getText().length() > 0) {
            wrnmqoutThresh2 = parseThreshold(wrnmqoutThresh2SB_.getText());
         } else {
            wrnmqoutThresh2 = -1;
         }
         if (wrnmqoutThresh3SB_.getText().length() > 0) {
            wrnmqoutThresh3 = parseThreshold(wrnmqoutThresh3SB_.getText());
         } else {
            wrnmqoutThresh3 = -1;
         }
      }
      // Same mapping for STG.
      if (isCurrentStat("STG")) {
         if (wrnstgThresh1SB_.getText().length() > 0) {
            wrnstgThresh1 = parseThreshold(wrnstgThresh1SB_.getText());
         } else {
            wrnstgThresh1 = -1;
         }
         if (wrnstgThresh2SB_.getText().length() > 0) {
            wrnstgThresh2 = parseThreshold(wrnstgThresh2SB_.getText());
         } else {
            wrnstgThresh2 = -1;
         }
         if (wrnstgThresh3SB_.getText().length() > 0) {
            wrnstgThresh3 = parseThreshold(wrnstgThresh3SB_.getText());
         } else {
            wrnstgThresh3 = -1;
         }
      }
      // Same mapping for MSGCT, the last group read before dataIsValid checks all six.
      if (isCurrentStat("MSGCT")) {
         if (wrnmsgctThresh1SB_.getText().length() > 0) {
            wrnmsgctThresh1 = parseThreshold(wrnmsgctThresh1SB_.getText());
         } else {
             wrnmsgctThresh1=-1;
         }
         if (wrnmsgctThresh2SB_.getText().length() > 0) {
            wrnmsgctThresh2 = parseThreshold(wrnmsgctThresh2SB_.getText());
         } else {
            wrnmsgctThresh2 = -1;
         }
         if (wrnmsgctThresh3SB_.getText().length() > 0) {
            wrnmsgctThresh3 = parseThreshold(wrnmsgctThresh3SB_.getText());
         } else {
            wrnmsgctThresh3 = -1;
         }
      }
   }

   /*=======================================================*/
   // Parse one threshold field; blank is -1, unparsable text is
   // Integer.MIN_VALUE so that dataIsValid reports it
   /*=======================================================*/
   private int parseThreshold(String text)
   {
      // Leading and trailing blanks are removed first. Examples: " 42 " gives 42, a field of
      // blanks gives -1, "4x" gives Integer.MIN_VALUE, and "-5" gives -5, which dataIsValid
      // rejects. A typed -1 cannot be told apart from an empty field.
      String value = text.trim();
      if (value.length() == 0) {
         return -1;
      }
      try {
         return Integer.parseInt(value);
      } catch (NumberFormatException e) {
         return Integer.MIN_VALUE;
      }
   }

   /*=======================================================*/
   // initialize data for query from the command responses;
   // an error message prevents the GUI from being shown
   /*=======================================================*/
   public final void initFields()
   {
      // Reads the response lines stored with the selected info object, one line at a time until
      // the end.
      BufferedReader rdr = IhsCmdParametersUtil.createCommandResponseReader(selectedInfo_);
      String cmdResponseLine = "";
      try {
         while ((cmdResponseLine = rdr.readLine()) != null) {
            // Lines that echo the command, starting with any RESPONSE text, are skipped.
            if (!cmdResponseLine.startsWith(RESPONSE1) && !cmdResponseLine.startsWith(RESPONSE2) &
                  !cmdResponseLine.startsWith(RESPONSE3) && !cmdResponseLine.startsWith(RESPONSE4) &
                  !cmdResponseLine.startsWith(RESPONSE5))
            {
               // A message line clears okToShowGUI_ and passes the line to
               // IhsIPCommandResponseHandler.writeCmdResponses together with the command string.
               // Reading then continues through the remaining lines.
               if (cmdResponseLine.startsWith(PREFIX1) || cmdResponseLine.startsWith(PREFIX2) || 
                     cmdResponseLine.startsWith(PREFIX3) || cmdResponseLine.startsWith(PREFIX4)) {
                  okToShowGUI_ = false;
                  IhsIPCommandResponseHandler.writeCmdResponses(selectedInfo_.getString("command"), cmdResponseLine);
                  System.out.println("The line looks like --> " + cmdResponseLine);
               } else {
                  if (IhsRAS.traceOn(1, 32)) {
                     IhsRAS.trace(RASinitFields, cmdResponseLine);
                  }
                  // Parsing expects a name, a colon and three integers separated by single blanks.
                  // Example: "WRNCPU : 10 20 30" becomes "10 20 30" after the colon and trim, with
                  // f1 at the first blank and f2 at the last, giving 10, 20 and 30. With fewer
                  // than two blanks, substring or parseInt throws, and since only IOException is
                  // caught here, that exception reaches the constructor.
                  int startIndex = cmdResponseLine.indexOf(":");
                  String cut2 = cmdResponseLine.substring(startIndex + 1);
                  cut2 = cut2.trim();
                  int f1 = cut2.indexOf(" ");
                  int f2 = cut2.lastIndexOf(" ");
                  String th1 = cut2.substring(0, f1);
                  String th2 = cut2.substring(f1 + 1, f2);
                  String th3 = cut2.substring(f2 + 1);
                  int thresh1 = Integer.parseInt(th1);
                  int thresh2 = Integer.parseInt(th2);
                  int thresh3 = Integer.parseInt(th3);

                  // The name prefix picks the target fields. A parsed line whose name matches none
                  // of the six is dropped, and a later line for the same statistic overwrites an
                  // earlier one.
                  if (cmdResponseLine.startsWith("WRNCPU")) {
                     wrncpuThresh1 = thresh1;
                     wrncpuThresh2 = thresh2;
                     wrncpuThresh3 = thresh3;
                  }
                  if (cmdResponseLine.startsWith("WRNIO")) {
                     wrnioThresh1 = thresh1;
                     wrnioThresh2 = thresh2;
                     wrnioThresh3 = thresh3;
                  }
                  if (cmdResponseLine.startsWith("WRNMQIN")) {
                     wrnmqinThresh1 = thresh1;
                     wrnmqinThresh2 = thresh2;
                     wrnmqinThresh3 = thresh3;
                  }
                  if (cmdResponseLine.startsWith("WRNMQOUT")) {
                     wrnmqoutThresh1 = thresh1;
                     wrnmqoutThresh2 = thresh2;
                     wrnmqoutThresh3 = thresh3;
                  }
                  if (cmdResponseLine.startsWith("WRNSTG")) {
                     wrnstgThresh1 = thresh1;
                     wrnstgThresh2 = thresh2;
                     wrnstgThresh3 = thresh3;
                  }
                  if (cmdResponseLine.startsWith("WRNMSGCT")) {
                     wrnmsgctThresh1 = thresh1;
                     wrnmsgctThresh2 = thresh2;
                     wrnmsgctThresh3 = thresh3;
                  }
               }
            }
         }
      } catch (IOException e) {
         // An I/O error stops reading. Values read so far are kept, and okToShowGUI_ keeps
         // whatever value it had.
         System.out.println("IhsNRMQuerySetThresholdsFrame:initFields I/O error occurred processing command responses: " + e);
      }
   }

   /*=====================================================*/
   // setup the GUI panels and frame layout
   /*=====================================================*/
   public final void initGUI()
   {
      // Must run after whatKindaResource and initFields, because the panel content depends on
      // resKind_, stat_ and the threshold fields.
      corePanel_ = generateCoreDialogPanel();   //main dialog panel creation
      getContentPane().add(BorderLayout.CENTER, corePanel_);
      // pack sizes the frame to its contents before the constructor applies the minimum size.
      pack();
      // Making Set the root pane's default button lets Enter trigger the same path as clicking it.
      setButton_.setDefaultCapable(true);
      getRootPane().setDefaultButton(setButton_);
   }

   /*===============================================================
    * check to see if the given statistic is shown in the panel
    * currently displayed
    *===============================================================
    */
   private boolean isCurrentStat(String statName)
   {
      boolean returned = false;

      // 1, 2 and 3 are NETVIEW_AGG, TASK_AGG and STATISTIC. Domain and task resources show all six
      // statistics, while a statistic resource shows only the one whose name equals stat_.
      // Example: DOM1.TASKA.IO passes for IO only, while DOM1.TASKA passes for every name.
      if (resKind_ == 1 || resKind_ == 2 || (resKind_ == 3 && stat_.equals(statName))) {
         returned = true;
      }

      return returned;
   }

   /*===========================================================
    * This method sends the SET command built from the dialog,
    * if there is one.
    *===========================================================
    */
   public final void runCommand()
   {
      // Name of the command exit that the requester drives.
      String retStr = IHSXTHCE_SERV_CMD_EXIT;
      // the timeout setting is parsed but not otherwise used
      Integer.parseInt(IhsSettings.getSettings().getProperty("C22"));

      int traceLocation = 2;
      boolean doTrace = IhsRAS.traceOn(1, traceLocation);
      long rasCookie = (doTrace) ? IhsRAS.methodEntry(RASrunCmd, super.toString()) : 0;

      // setCmd_ is null when buildNV390Cmd found no change or has not run, and then nothing is
      // sent.
      if (setCmd_ != null) {
         // The SET string goes into the command parameter of the query/set command's parameters
         // before sending.
         IhsCmdParametersUtil.setStringValue(qsThresholds_.getCmdParms(), "command", setCmd_);
         
         // Sends without waiting for a reply. ResponseHandler takes the local response, any
         // exception and any later response.
         IhsJAACR_Requester.sendNoResponse( retStr
                                          , qsThresholds_.getCmdParms()
                                          , new ResponseHandler( this ) );
      }
      if (doTrace) {
         IhsRAS.methodExit(RASrunCmd, rasCookie);
      }
   }

   /*===========================================================
    * This method displays help on the specified subsection (topic) 
    * of the contents of the help file. 
    *===========================================================
    */
   private final void showHelp(String topic)
   {
      // Opens the given topic key in the IhsNRMHelp help group through the end-user client's help
      // facility.
      IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsNRMHelp", topic);
   }

   //===========================================================
   // returns the resource "kind" PLUS the domain and task,
   // together with legible text to represent the resource on
   // the GUI
   //===========================================================

   public int whatKindaResource()
   {
      int indexFirst = 0;
      int indexLast = 0;
      int indexat = 0;
      int aggReturn = 0;

      // The first and last period positions decide the kind. The constructor stores the result in
      // resKind_, while domain_, task_, stat_ and title_ are set here.
      indexFirst = selectedRes_.indexOf(PERIOD);
      indexLast = selectedRes_.lastIndexOf(PERIOD);
      indexat = selectedRes_.indexOf("@");

      // Equal positions mean either no period at all (both -1) or exactly one.
      if (indexFirst == indexLast) {
         if (indexFirst != -1) {
            // Example: DOM1.TASKA gives domain DOM1, task TASKA and TASK_AGG.
            domain_ = selectedRes_.substring(0, indexFirst);
            task_ = selectedRes_.substring(indexFirst + 1);
            title_ = nls_.getText("QuerySetTitle").concat(HYPHEN).concat(domain_).concat(PERIOD).concat(task_);
            aggReturn = TASK_AGG;
         } else {
            // Example: DOM1 gives domain DOM1, an empty task and NETVIEW_AGG.
            domain_ = selectedRes_;
            title_ = nls_.getText("QuerySetTitle").concat(HYPHEN).concat(domain_);
            aggReturn = NETVIEW_AGG;
         }
      } else {
         // Example: DOM1.TASKA.CPU gives domain DOM1, task TASKA, statistic CPU and STATISTIC.
         // With more periods, as in A.B.C.D, the middle part B.C becomes the task and D the
         // statistic.
         domain_ = selectedRes_.substring(0, indexFirst);
         task_ = selectedRes_.substring(indexFirst + 1, indexLast);
         stat_ = selectedRes_.substring(indexLast + 1);
         // The statistic is not shown in the title, only the domain and task.
         title_ = nls_.getText("QuerySetTitle").concat(HYPHEN).concat(domain_).concat(PERIOD).concat(task_);
         aggReturn = STATISTIC;
      }

      return aggReturn;
   }

   /*===========================================================
    *  inner class handling the button events.
    * ===========================================================
    */
   class RActionListener implements ActionListener {

      /**
       * Set runs the read, validate, build and send steps in that order and then disposes the
       * frame. On invalid data the frame stays open after the message boxes. Cancel disposes
       * without sending, and Help shows the dialog topic.
       */
      public void actionPerformed(ActionEvent e)
      {
         int traceLocation = 4;
         boolean doTrace = IhsRAS.traceOn(1, traceLocation);
         long rasCookie = (doTrace) ? IhsRAS.methodEntry(CLASS_NAME + ":actionListener") : 0;

         if (e.getSource() == setButton_) {
            // Must come before dataIsValid, which reads the fields this call fills.
            getThresholdFields();
            if (dataIsValid()) {
               buildNV390Cmd();
               // Runs after buildNV390Cmd so that setCmd_ reflects the values just validated, or
               // is null when nothing changed.
               runCommand();
               dispose();    // Remove the GUI
            }
         }
         else if (e.getSource() == helpButton_) {
            showHelp(HELP_DIALOG);
         }
         else if (e.getSource() == cancelButton_) {
            dispose();    // Remove the GUI
         }
         if (doTrace) {
            IhsRAS.methodExit(new StringBuffer(CLASS_NAME).append(":actionListener").toString(), rasCookie);
         }
      }
   }

   /**
    * Callback handed to IhsJAACR_Requester.sendNoResponse. It keeps the frame so that exception
    * boxes can be parented to the query/set frame.
    */
   static class ResponseHandler extends IhsJAACR_AResponse {

       private final IhsNRMQuerySetThresholdsFrame frame;
       private static final String RASsendException = CLASS_NAME + ":sendException";

       ResponseHandler( final IhsNRMQuerySetThresholdsFrame frame )
       {
          this.frame = frame;
       }

       /**
        * Posts three entries to the shared command response area, all with the same client
        * correlator. They are the scheduled command with its menu text and command string, the
        * command exit name, and a final note that no responses are available; only that last entry
        * is passed true. The parameters are returned unchanged.
        */
       public IhsCmdParameters generateLocalResponse( final IhsCmdParameters commandParameters )
       {
          IhsCmdParameters results = commandParameters;
          int clientCorrelator = IhsCommandResponse.getClientCorrelator();
          IhsCommandResponseList commandResponseList = new IhsCommandResponseList();
          IhsClient client = IhsClient.getEUClient();
          IhsBaseInfo info = IhsCmdParametersUtil.getBaseInfo( commandParameters );
          String responseText = "Command '" + info.getString( "menuText" )
                              + "' is scheduled to be run."
                              + "\n  Command string: " + info.getString( "command" );

          commandResponseList.add( new IhsCommand( clientCorrelator
                                                 , new IhsDate()
                                                 , client.getUserName()
                                                 , responseText
                                                 , false ) );

          responseText = "Driving command exit " + info.getString( "exitName" );

          commandResponseList.add( new IhsResponse( clientCorrelator
                                                  , new IhsDate()
                                                  , client.getUserName()
                                                  , responseText
                                                  , false ) );

          responseText = "Response(s) are not available...";

          commandResponseList.add( new IhsResponse( clientCorrelator
                                                  , new IhsDate()
                                                  , client.getUserName()
                                                  , responseText
                                                  , true ) );

          IhsCommandResponseArea.getCommandResponseArea().add( commandResponseList );

          return( results );
       }

       /**
        * Shows the exception in an OK box parented to the frame returned by
        * qsThresholds_.getQuerySetFrame(), tagged with RASsendException.
        */
       public void handleException( final Exception e )
       {
          IhsMessageBox.exOkMessage( frame.qsThresholds_.getQuerySetFrame()
                                   , e
                                   , RASsendException
                                   , true );
       }

       public void handleResponse( final IhsCmdParameters parameterData )
       {
       }
   }
}
