/*
 * Collects a session-data query (a first resource name, an optional partner resource and NetView
 * domain, a record limit and an active-only flag) and hands it back to the owning
 * IhsSDSessionDataFrame. The constructor builds the form with generateCoreDialogPanel, seeds the
 * fields from the frame's settings histories and command parameters, and then shows the window.
 * OK, Enter in a text field and Enter on any non-button component all lead to postProcessing.
 * postProcessing reads and normalizes the fields, runs enteredDataIsValid, and calls
 * callbackToFrame only when every check passes. Cancel, Escape and closing the window call
 * callbackToFrame directly, so the frame receives promptIsDone and the dialog disposes itself on
 * every exit path.
 */
package com.syrerio.ihs.client.sessdata;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.action.IhsResInfo;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.help.IhsSDHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.nls.IhsSD;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.util.IhsNetViewDomainChecker;
import com.syrerio.ihs.client.viewframe.IhsJBaseFrame;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJCheckBox;
import com.syrerio.ihs.reuse.jgui.IhsJEntryWithHistory;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJSpinButtonText;
import com.syrerio.ihs.reuse.jgui.IhsJTextArea;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsItemHistory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * Results reach the caller through frame_.promptIsDone, called from callbackToFrame; the public
 * getters return the same normalized values once postProcessing has run.
 */
public class IhsSDPromptDialog extends IhsJBaseFrame {
  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  // Trace names
  private static final String CLASS_NAME = "IhsSDPromptDialog";
  private static final String RASconstructor = CLASS_NAME + ":IhsSDPromptDialog(viewFrame, viewModelList)";
  private static final String RASgenerateCoreDialogPanel = CLASS_NAME + ":generateCoreDialogPanel";
  private static final String RASpostProcessing = CLASS_NAME + ":postProcessing";
  private static final String RASenteredDataIsValid = CLASS_NAME + ":enteredDataIsValid";
  private static final String RAScallbackToFrame = CLASS_NAME + ":callbackToFrame";

  /**
   * Supplies the histories, the command parameters and the bounds to center on, and receives
   * promptIsDone. It must be set before setVisible runs, because setVisible reads its bounds.
   */
  private IhsSDSessionDataFrame frame_ = null;
  
  /**
   * Serializes setVisible, so that two callers cannot interleave the recentering with the show or
   * hide.
   */
  private Object methodLock_ = new Object();

  private IhsJPanel corePanel_;
  /**
   * One shared instance is attached to both the dialog and the active-only check box.
   */
  private IhsSDPromptDialog.RKeyAdapter theKeyListener_ = new RKeyAdapter(this);

  // Input fields
  private IhsJEntryWithHistory firstResField_ = new IhsJEntryWithHistory(5, false);
  private IhsJEntryWithHistory partnerResField_ = new IhsJEntryWithHistory(5, true);
  private IhsJEntryWithHistory nvDomainField_ = new IhsJEntryWithHistory(5, true);
  private RActionListenerButtons buttonActListener_ = new RActionListenerButtons();
  private RActionListenerFirstRes firstResActListner_ = new RActionListenerFirstRes();
  private RActionListenerOtherFlds otherFldsActListner_ = new RActionListenerOtherFlds();

  private IhsJButton okButton_ = new IhsJButton(IhsNLSText.getNLSText("OKButton"));
  private IhsJButton cancelButton_ = new IhsJButton(IhsNLSText.getNLSText("CancelButton"));
  private IhsJButton helpButton_ = new IhsJButton(IhsNLSText.getNLSText("HelpButton"));

  private IhsJSpinButtonText maxRecordsSB_ = null;
  private IhsJCheckBox activeOnlyCB_ = null;
  /**
   * Starting values from the frame; they are used only to initialize the spin button and the check
   * box.
   */
  private int maxRecordsToStartWith_;
  private boolean bActiveOnlyToStartWith_;
  private String selectedResName_;
  /**
   * The part of selectedResName_ after its last dot, so "NETA.LU01" gives "LU01". It prefills the
   * first field and is compared with the entry to set bFirstResWasChanged_.
   */
  private String selectedResNameShort_;
  /**
   * Normalized field values captured by postProcessing. They stay null until OK or Enter is first
   * processed, so a cancel before that reports nulls to the frame.
   */
  private String firstResAsEntered_;
  private String partnerResAsEntered_;
  private String nvDomainAsEntered_;
  private String maxRecordsAsEntered_;
  private boolean bActiveOnlyAsEntered_;
  /**
   * Starts true so that every close path reports a cancel unless validation has succeeded; only
   * postProcessing clears it.
   */
  private boolean bDialogWasCanceled_ = true;
  private boolean bFirstResWasChanged_ = false;

  private static final int MAX_RES_NAME_SIZE = 8;
  private static final int MIN_VALUE_FOR_MAX_RECS = 1;
  /**
   * Inclusive bounds for the record limit, shared by the spin button and the range check in
   * enteredDataIsValid.
   */
  private static final int MAX_VALUE_FOR_MAX_RECS = 99999;

  private Vector histFirstRes = new Vector(5);

  private static final String ASTERISK = "*";

  // trace names
  private static final String RASRKeyAdapter = CLASS_NAME + ".RKeyAdapter"; 
  private static final String RASkeyPressed = RASRKeyAdapter + ":keyPressed(KeyEvent)";
  private static final String RASRWindowAdapter = CLASS_NAME + ".RWindowAdapter"; 
  private static final String RASwindowClosing = RASRWindowAdapter + ":windowClosing(WindowEvent)";

/**
 * frame_ is assigned first because generateCoreDialogPanel and setVisible both read it. tnResource
 * must be non-null, since lastIndexOf is called on it.
 */
public IhsSDPromptDialog(IhsSDSessionDataFrame frame, String tnResource, int maxRecords, boolean bActiveOnly) {
	
	super(IhsSD.get().getText("SessionDataTitle"));
	
	frame_ = frame;
    selectedResName_ = tnResource;
    maxRecordsToStartWith_ = maxRecords;
    bActiveOnlyToStartWith_ = bActiveOnly;

    // With no dot, the whole name is used as the short name.
    int loc = selectedResName_.lastIndexOf(".");
    if (loc == -1) {
      selectedResNameShort_ = selectedResName_;
    } else {
      selectedResNameShort_ = selectedResName_.substring(loc + 1);
    }

    // Set up the GUI
    corePanel_ = generateCoreDialogPanel();
    getContentPane().add("Center", corePanel_);
    pack();

    // Center the Panel in the center of the screen
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Centers on the screen; for example, a 300-pixel-wide window on a 1024-pixel screen gets x =
    // 362. setVisible below then moves it again to center it over frame_.
    this.setLocation((screenSize.width - this.getSize().width) / 2, (screenSize.height - this.getSize().height) / 2);

    // Add keyListeners/windowListeners
    this.addWindowListener(new IhsSDPromptDialog.RWindowAdapter(this));
    this.addKeyListener(theKeyListener_);
    okButton_.setDefaultCapable(true);
    getRootPane().setDefaultButton(okButton_);
    setSize(getSize());
    // Goes through the overriding setVisible, which recenters the window over frame_ before
    // showing it.
    setVisible(true);
    setResizable(false);

    // Place Initial Cursor in first field
    SwingUtilities.invokeLater(new Runnable() {
      public final void run() {
        JTextField editor = (JTextField) ((BasicComboBoxEditor) firstResField_
          .getEditor()).getEditorComponent();
        editor.requestFocus();
      }
    });
}

  /**
   * Reports the current outcome to frame_ and then disposes the dialog. It serves both the success
   * path and every cancel path, so it passes whatever values are held at that moment, validated or
   * not.
   */
  private void callbackToFrame() {
    boolean traceOn = IhsRAS.traceOn(16, 4);
    long traceVariable = (traceOn) ? IhsRAS.methodEntry(RAScallbackToFrame) : 0L;

    
    frame_.promptIsDone(bDialogWasCanceled_, firstResAsEntered_, bFirstResWasChanged_,
    		       partnerResAsEntered_, nvDomainAsEntered_, maxRecordsAsEntered_, 
    		       bActiveOnlyAsEntered_);
    dispose();

    if (traceOn) {
      IhsRAS.methodExit(RAScallbackToFrame, traceVariable);
    }
  }

  /*
   * Enforce rules on the data fields.
   * true - Fields are valid, continue processing
   * false - at least one field is invalid, do not continue processing
   */
  private boolean enteredDataIsValid() {
    // Entry and exit are traced only when RAS tracing is on; the value returned by methodEntry is
    // handed back to methodExit.
    boolean traceOn = IhsRAS.traceOn(16, 4);
    long traceVariable = (traceOn) ? IhsRAS.methodEntry(RASenteredDataIsValid) : 0L;
    // Each check below can only clear retValue, never set it back. So every failing field shows
    // its own message box, and a single failure is enough to return false.
    boolean retValue = true;
    IhsMessageBoxData data = null;

    // For the first name, empty and too long are exclusive, so at most one message appears for it.
    // For example, "LU0000001" has 9 characters, which is over MAX_RES_NAME_SIZE of 8, and fails.
    if (firstResAsEntered_.length() == 0) {
      retValue = false;
      data = new IhsMessageBoxData();
      data.setId("EmptyFieldData").setText(IhsMB.get().getText("EmptyFieldData",
        IhsSD.get().getText("PromptFirstResName"), "abc")).setHelpGroup(IhsMBHelp.class.getName()).setHelpKey(IhsMBHelp.EmptyFieldData);
      IhsMessageBox.okMessage(this, data);
    } else if (firstResAsEntered_.length() > MAX_RES_NAME_SIZE) {
      retValue = false;
      data = new IhsMessageBoxData();
      data.setId("MaximumLengthData").setText(IhsMB.get().getText("MaximumLengthData",
        IhsSD.get().getText("PromptFirstResName"), String.valueOf(MAX_RES_NAME_SIZE)))
          .setHelpGroup(IhsMBHelp.class.getName()).setHelpKey(IhsMBHelp.MaximumLengthData);
      IhsMessageBox.okMessage(this, data);
    }

    // The partner name is optional; only a value longer than 8 characters fails.
    if ((partnerResAsEntered_.length() > 0) && (partnerResAsEntered_.length() > MAX_RES_NAME_SIZE)) {
      retValue = false;
      data = new IhsMessageBoxData();
      data.setId("MaximumLengthData").setText(IhsMB.get().getText("MaximumLengthData",
        IhsSD.get().getText("PromptPartnerName"), String.valueOf(MAX_RES_NAME_SIZE)))
          .setHelpGroup(IhsMBHelp.class.getName()).setHelpKey(IhsMBHelp.MaximumLengthData);
      IhsMessageBox.okMessage(this, data);
    }

    // The domain is also optional. A lone asterisk is accepted with no further check; any other
    // value of up to 5 characters goes to the syntax checker.
    if (nvDomainAsEntered_.length() > 0) {
      if (nvDomainAsEntered_.length() > 5) { // max of 5 characters.
        retValue = false;
        data = new IhsMessageBoxData();
        data.setId("MaximumLengthData").setText(IhsMB.get().getText("MaximumLengthData",
          IhsSD.get().getText("PromptNetViewDomainID"), "5"))
            .setHelpGroup(IhsMBHelp.class.getName()).setHelpKey(IhsMBHelp.MaximumLengthData);
        IhsMessageBox.okMessage(this, data);
      } else {
        // if asterisk was entered, allow it. Do not allow anything else to be combined with the "*"
        if (!nvDomainAsEntered_.equals(ASTERISK)) {
          // checkSyntax is evaluated before retValue in the &&. It therefore still runs, and may
          // show its own message over this dialog, even when an earlier field has already failed.
          retValue = IhsNetViewDomainChecker.checkSyntax(nvDomainAsEntered_,
                                              true,  // allow the asterisk
                                              true,  // Asterisk can only appear alone
                                              this)  // dialog's coordinates for popped up dialog.
                     && retValue;
        }
      }
    }

    // The value is the trimmed spin button text. For example, "0" parses to 0, which is below
    // MIN_VALUE_FOR_MAX_RECS, and fails, as does "100000"; "500" passes.
    if (maxRecordsAsEntered_.length() > 0) {
      // we have something in this field. Validate it.
      int maxR = (Integer.parseInt(maxRecordsAsEntered_));
      if ((maxR < IhsSDPromptDialog.MIN_VALUE_FOR_MAX_RECS)
        || (maxR > IhsSDPromptDialog.MAX_VALUE_FOR_MAX_RECS)) {
        retValue = false;
        data = new IhsMessageBoxData();
        data.setId("InvalidFieldRange").setText(IhsMB.get().getText("InvalidFieldRange",
          IhsSD.get().getText("PromptMaxRecords"), String
            .valueOf(IhsSDPromptDialog.MIN_VALUE_FOR_MAX_RECS), String
            .valueOf(IhsSDPromptDialog.MAX_VALUE_FOR_MAX_RECS))) 
          .setHelpGroup(IhsMBHelp.class.getName()).setHelpKey(IhsMBHelp.InvalidFieldRange);
        IhsMessageBox.okMessage(this, data);
      }
    } else {
      // An empty field is treated as out of range.
      retValue = false;
      data = new IhsMessageBoxData();
      data.setId("InvalidFieldRange").setText(IhsMB.get().getText("InvalidFieldRange",
        IhsSD.get().getText("PromptMaxRecords"), String
          .valueOf(IhsSDPromptDialog.MIN_VALUE_FOR_MAX_RECS), String
          .valueOf(IhsSDPromptDialog.MAX_VALUE_FOR_MAX_RECS))) 
        .setHelpGroup(IhsMBHelp.class.getName()).setHelpKey(IhsMBHelp.InvalidFieldRange);
      IhsMessageBox.okMessage(this, data);
    }

    if (traceOn) {
      IhsRAS.methodExit(RASenteredDataIsValid, traceVariable);
    }

    return retValue;
  }

  /**
   * Builds the form as one column in a GridBagLayout: lead-in text on row 0, label and field pairs
   * on rows 1 to 8, the check box on row 9 and the buttons on row 10, all in the center of a
   * BorderLayout panel. It also loads the stored histories into the entry fields and wires every
   * listener.
   */
  private IhsJPanel generateCoreDialogPanel() {
    boolean traceOn = IhsRAS.traceOn(16, 4);
    long traceVariable = (traceOn) ? IhsRAS.methodEntry(RASgenerateCoreDialogPanel) : 0L;

    IhsJLabel aLabel = null;

    // Define grid bag
    GridBagLayout gbl = new GridBagLayout();
    // One constraints object is reused for every component. setConstraints copies it, so changes
    // made for later rows do not alter earlier ones.
    GridBagConstraints gbc = new GridBagConstraints();

    // The core panel holds the input fields, with the buttons at the bottom
    IhsJPanel theCorePanel = new IhsJPanel();
    theCorePanel.setLayout(new BorderLayout());

    // Input fields
    IhsJPanel panel_1 = new IhsJPanel();
    panel_1.setLayout(gbl);
    theCorePanel.add(panel_1, "Center");

    // First Resource Name Label
    aLabel = new IhsJLabel(IhsSD.get().getText("PromptFirstResName"));

    IhsJTextArea leadInSentence = new IhsJTextArea(IhsSD.get().getText("PromptLeadInSentence"));
    leadInSentence.setFont(firstResField_.getFont());
    leadInSentence.setRows(2);
    leadInSentence.setColumns(30);
    leadInSentence.setLineWrap(true);
    leadInSentence.setEditable(false);
    leadInSentence.setWrapStyleWord(true);
    leadInSentence.setBackground(this.getBackground());

    gbc.gridy = 0;
    gbc.insets = new Insets(10, 10, 10, 10);
    gbc.anchor = GridBagConstraints.WEST;
    // REMAINDER stays set for every later row, so each component ends its own row.
    gbc.gridwidth = GridBagConstraints.REMAINDER;

    gbl.setConstraints(leadInSentence, gbc);
    panel_1.add(leadInSentence);


    gbc.gridy = 1;
    gbc.insets = new Insets(0, 10, 0, 10);
    gbc.anchor = GridBagConstraints.SOUTHWEST;
    gbl.setConstraints(aLabel, gbc);
    panel_1.add(aLabel);

    // First Resource Name Field
    gbc.gridy = 2;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(0, 10, 10, 10);
    gbl.setConstraints(firstResField_, gbc);
    IhsItemHistory settingsHist = frame_.getSessionData().getSettings().getFirstResHistory();
    firstResField_.loadSelections(settingsHist);
    firstResField_.selectItem();
    // The short name is set after the history is loaded, so it replaces whatever selectItem chose.
    // An empty short name leaves the history selection in place.
    if (selectedResNameShort_.length() > 0) {
      firstResField_.setJTextFieldText(selectedResNameShort_);
    }
    panel_1.add(firstResField_);

    // Second Resource Name Label
    gbc.gridy = 3;
    gbc.insets = new Insets(0, 10, 0, 10);
    gbc.anchor = GridBagConstraints.SOUTHWEST;
    aLabel = new IhsJLabel(IhsSD.get().getText("PromptPartnerName"));
    gbl.setConstraints(aLabel, gbc);
    panel_1.add(aLabel);

    // Second Resource Name Field
    gbc.gridy = 4;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(0, 10, 10, 10);
    gbl.setConstraints(partnerResField_, gbc);
    settingsHist = frame_.getSessionData().getSettings().getPartnerResHistory();
    partnerResField_.loadSelections(settingsHist);
    panel_1.add(partnerResField_);

    // Netview Domain Name Label
    gbc.gridy = 5;
    gbc.insets = new Insets(0, 10, 0, 10);
    gbc.anchor = GridBagConstraints.SOUTHWEST;
    aLabel = new IhsJLabel(IhsSD.get().getText("PromptNetViewDomainID"));
    gbl.setConstraints(aLabel, gbc);
    panel_1.add(aLabel);

    // Netview Domain Field
    gbc.gridy = 6;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(0, 10, 10, 10);
    gbl.setConstraints(nvDomainField_, gbc);
    settingsHist = frame_.getSessionData().getSettings().getNVDomainHistory();
    nvDomainField_.loadSelections(settingsHist);
    nvDomainField_.selectItem();

    // If the command parameters contain a NetView domain AND
    // nv390DomainInsertInPrompt is TRUE, then insert that
    // NetView domain into this text entry.
    IhsCmdParameters cmdParms = frame_.getSessionData().getCmdParms();
    // The stored domain is replaced only when the command parameters are resource dependent, list
    // at least one resource, and carry nv390DomainInsertInPrompt equal to "TRUE". An nv390Domain
    // of "-?-" is not inserted.
    if (IhsCmdParametersUtil.isResourceDependent(cmdParms)) {
      Vector resInfoList = cmdParms.getResInfoList();
      if (resInfoList.size() >= 1) {
        IhsResInfo info = (IhsResInfo) (resInfoList.firstElement());

        String nv390DomainInsertInPrompt = IhsCmdParametersUtil.getStringValueInCmdInfo(cmdParms, "nv390DomainInsertInPrompt");
        if (nv390DomainInsertInPrompt.equals("TRUE")) {
          String netViewDomain = IhsCmdParametersUtil.getStringValueInCmdInfo(cmdParms, "nv390Domain");
          if (!(netViewDomain.equals("-?-"))) {
            nvDomainField_.setJTextFieldText(netViewDomain);
          }
        }
      }
    }
    panel_1.add(nvDomainField_);

    // Maximum Records Label
    gbc.gridy = 7;
    gbc.insets = new Insets(0, 10, 0, 10);
    gbc.anchor = GridBagConstraints.SOUTHWEST;
    aLabel = new IhsJLabel(IhsSD.get().getText("PromptMaxRecords"));
    gbl.setConstraints(aLabel, gbc);
    panel_1.add(aLabel);

    // Maximum Records Text Field
    gbc.gridy = 8;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(0, 10, 10, 10);
    // Seeded with the frame's starting limit and the same 1 to 99999 bounds that validation
    // enforces, since the text can still be typed freely.
    maxRecordsSB_ = new IhsJSpinButtonText(maxRecordsToStartWith_, MAX_VALUE_FOR_MAX_RECS, MIN_VALUE_FOR_MAX_RECS, 100);
    gbl.setConstraints(maxRecordsSB_, gbc);
    panel_1.add(maxRecordsSB_);

    // Active Only Check Box
    gbc.gridy = 9;
    gbc.insets = new Insets(7, 10, 10, 10);
    gbc.anchor = GridBagConstraints.WEST;
    activeOnlyCB_ = new IhsJCheckBox(IhsSD.get().getText("PromptActiveSessOnly"),
      bActiveOnlyToStartWith_);
    gbl.setConstraints(activeOnlyCB_, gbc);
    panel_1.add(activeOnlyCB_);

    // Buttons
    IhsJPanel panel_2 = new IhsJPanel();
    okButton_.addActionListener(buttonActListener_);
    panel_2.add(okButton_);
    cancelButton_.addActionListener(buttonActListener_);
    cancelButton_.setEnabled(true);
    panel_2.add(cancelButton_);
    helpButton_.addActionListener(buttonActListener_);
    helpButton_.setEnabled(true);
    panel_2.add(helpButton_);

    // bottom part of panel
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridy = 10;
    gbl.setConstraints(panel_2, gbc);
    panel_1.add(panel_2);

    // Add Action Listeners For Various GUI Elements
    firstResField_.addJTextFieldActionListener(firstResActListner_);
    partnerResField_.addJTextFieldActionListener(otherFldsActListner_);
    nvDomainField_.addJTextFieldActionListener(otherFldsActListner_);
    maxRecordsSB_.getTextField().addActionListener(otherFldsActListner_);
    // The check box gets the key listener so that Enter and Escape still submit or cancel while it
    // has focus.
    activeOnlyCB_.addKeyListener(theKeyListener_);

    if (traceOn) {
      IhsRAS.methodExit(RASgenerateCoreDialogPanel, traceVariable);
    }
    return theCorePanel;
  }

  /**
   * These getters return the values captured by the latest postProcessing; before it has run they
   * return null, and isCanceled returns true.
   */
  public boolean getActiveOnly() {
    return bActiveOnlyAsEntered_;
  }

  public String getFirstRes() {
    return firstResAsEntered_;
  }

  public String getMaxRecords() {
    return maxRecordsAsEntered_;
  }

  public String getNVDomain() {
    return nvDomainAsEntered_;
  }

  public String getPartnerRes() {
    return partnerResAsEntered_;
  }

  public boolean isCanceled() {
    return bDialogWasCanceled_;
  }

  /**
   * Text entries are trimmed and upper-cased before validation, so " lu01" is checked and reported
   * as "LU01"; the record limit is only trimmed. If validation fails, the dialog stays open, the
   * message boxes are shown and nothing is sent to the frame.
   */
  private void postProcessing() {
    boolean traceOn = IhsRAS.traceOn(16, 4);
    long traceVariable = (traceOn) ? IhsRAS.methodEntry(RASpostProcessing) : 0L;

    // Get the data from the fields
    firstResAsEntered_ = firstResField_.getJTextFieldText().trim().toUpperCase();
    partnerResAsEntered_ = partnerResField_.getJTextFieldText().trim().toUpperCase();
    nvDomainAsEntered_ = nvDomainField_.getJTextFieldText().trim().toUpperCase();
    maxRecordsAsEntered_ = maxRecordsSB_.getText().trim();
    bActiveOnlyAsEntered_ = activeOnlyCB_.isSelected();

    if (enteredDataIsValid()) {
      bDialogWasCanceled_ = false;
      //now, determine if first resource name entered is different from the one passed in to 
      //the dialog.
      if (selectedResNameShort_.equals(firstResAsEntered_)) {
        bFirstResWasChanged_ = false;
      } else {
        bFirstResWasChanged_ = true;
      }
      callbackToFrame();
    }
    if (traceOn) {
      IhsRAS.methodExit(RASpostProcessing, traceVariable);
    }
  }

  /**
   * Every show or hide first centers the window over frame_. For example, a 200-pixel-wide dialog
   * over a frame at x 100 with width 800 lands at 100 + (800 - 200) / 2 = 400.
   */
  public void setVisible(boolean newVisibility) {
    synchronized (methodLock_) {
      Rectangle parent = frame_.bounds();
      Rectangle dim = this.bounds();
      // center over the parent frame
      int x = parent.x + (parent.width - dim.width) / 2;
      int y = parent.y + (parent.height - dim.height) / 2;
      this.move(x, y);
      super.setVisible(newVisibility);
    }
  }

  /*
   * Listener classes.
   */
  class RActionListenerFirstRes implements ActionListener {
    /**
     * Enter in the first name field submits exactly as OK does.
     */
    public void actionPerformed(ActionEvent ae) {
      ae.getActionCommand();
      postProcessing();
    }
  }

  /**
   * Shared by the partner, domain and record limit fields.
   */
  class RActionListenerOtherFlds implements ActionListener {
    public void actionPerformed(ActionEvent ae) {
      ae.getActionCommand();
      postProcessing();
    }
  }

  /**
   * Dispatches on the event source. OK validates and submits; Cancel reports the canceled state
   * still held; Help opens the prompt dialog's help topic without closing anything.
   */
  class RActionListenerButtons implements ActionListener {
    public void actionPerformed(ActionEvent ae) {
      if (ae.getSource() == okButton_) {
        postProcessing();
      } else if (ae.getSource() == cancelButton_) {
        callbackToFrame();
      } else if (ae.getSource() == helpButton_) {
        IhsClient.getEUClient().getHelp().showHelp(
            IhsSDHelp.class.getName(), IhsSDHelp.SD_promptDlg);
      }
    }
  }

  /**
   * This adapter class handles the RETURN and ESCAPE keys.
   */
  static class RKeyAdapter extends KeyAdapter {
    /**
     * The class is static, so it reaches the dialog's private members through this explicit
     * reference.
     */
    private final IhsSDPromptDialog promptDialog;

    RKeyAdapter(IhsSDPromptDialog dialog) {
      promptDialog = dialog;
    }

    /**
     * Checks to see if it is the RETURN key or ESCAPE key. Otherwise
     * ignores it.
     */
    public void keyPressed(final KeyEvent ae) {
      boolean traceOn = IhsRAS.traceOn(16, 2);
      long traceVariable = traceOn ? IhsRAS.methodEntry(RASkeyPressed, IhsRAS.toString(ae)) : 0L;
      Component focusedComponent = promptDialog.getFocusOwner();
      // Enter acts on whichever button has focus and counts as OK on any other component; Escape
      // always cancels; all other keys are ignored.
      if (ae.getKeyCode() == KeyEvent.VK_ENTER) {
        // determine what component has focus.
        if (focusedComponent == promptDialog.okButton_) {
          promptDialog.postProcessing();
        } else if (focusedComponent == promptDialog.cancelButton_) {
          promptDialog.callbackToFrame();
        } else if (focusedComponent == promptDialog.helpButton_) {
          IhsClient.getEUClient().getHelp().showHelp(
              IhsSDHelp.class.getName(), IhsSDHelp.SD_promptDlg);
        } else {
          // Any other component is <Enter> we call it "OK" for data capture
          promptDialog.postProcessing();
        }
      } else if (ae.getKeyCode() == KeyEvent.VK_ESCAPE) {
        promptDialog.callbackToFrame();
      }
      if (traceOn) {
        IhsRAS.methodExit(RASkeyPressed, traceVariable);
      }
    }
  }

  /**
   * Treats closing from the window decoration as a cancel, reporting to the frame as the Cancel
   * button does.
   */
  public static class RWindowAdapter extends WindowAdapter {
    private final IhsSDPromptDialog promptDialog;

    public RWindowAdapter(IhsSDPromptDialog dialog) {
      promptDialog = dialog;
    }

    public void windowClosing(WindowEvent we) {
      boolean traceOn = IhsRAS.traceOn(16, 2);
      long traceVariable = (traceOn) ? IhsRAS.methodEntry(RASwindowClosing, IhsRAS.toString(we)) : 0L;

      promptDialog.callbackToFrame();
      if (traceOn) {
        IhsRAS.methodExit(RASwindowClosing, traceVariable);
      }
    }
  }
}
