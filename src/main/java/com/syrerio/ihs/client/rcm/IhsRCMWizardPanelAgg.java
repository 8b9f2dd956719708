/*
 * Presents a wizard step that edits one IhsRCMCollection: its name, annotation, layout type, an
 * icon-selected code string, and three status thresholds that can each be given as an exact count
 * or as a percentage. The constructor builds the widgets and registers the panel with the
 * application manager. go then copies the collection's values into the widgets and shows the
 * window. The Next button runs validateForExit, which writes the values back only when every check
 * passes, and then hands the collection to the parent wizard. Cancel asks for confirmation through
 * a message box, and a shutdown notification from the manager also closes the panel through stop.
 */
package com.syrerio.ihs.client.rcm;

import com.welmeno.jct.JctMsgBox;
import com.welmeno.jct.JctMsgBoxActionEvent;
import com.welmeno.jct.JctMsgBoxActionListener;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.help.IhsRCMHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.nls.IhsRCM;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.util.IhsMessageBoxWithHelp;
import com.syrerio.ihs.client.viewframe.IhsJBaseFrame;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJComboBox;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJRestrictedTextField;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsGridBagUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Observable;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Serves as the listener for its own buttons, radio buttons and icon combo box, and for the cancel
 * confirmation box. Because it is passed to addActionListener and addObserver, the superclass must
 * make it an ActionListener and an Observer.
 */
public class IhsRCMWizardPanelAgg extends IhsARCMWizardPanel implements JctMsgBoxActionListener {

  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n" //$NON-NLS-1$
      + "5697-GEM\n" //$NON-NLS-1$
      + "(c)Example Corp 1997,2001\n" //$NON-NLS-1$
      + "All rights reserved"; //$NON-NLS-1$

  private static final String CLASS_NAME = "IhsRCMWizardPanelAgg.java"; //$NON-NLS-1$

  /**
   * Method labels passed to the IhsRAS trace entry and exit calls, one string per traced method.
   */
  private static final String RASrcmWizard = CLASS_NAME + ":" + CLASS_NAME; //$NON-NLS-1$
  private static final String RASconstructor1 = CLASS_NAME + ":" + CLASS_NAME; //$NON-NLS-1$
  private static final String RASgo = CLASS_NAME + ":go()"; //$NON-NLS-1$
  private static final String RASstop = CLASS_NAME + ":stop()";  //$NON-NLS-1$
  private static final String RASvalidateForExit = CLASS_NAME + ":validateForExit()"; //$NON-NLS-1$
  private static final String RASupdate = CLASS_NAME + ":update()";  //$NON-NLS-1$
  private static final String RASactionPerformed = CLASS_NAME + ":actionPerformed(ActionEvent)";  //$NON-NLS-1$
  private static final String RASjctMsgBoxAction = CLASS_NAME + ":jctMsgBoxAction()";  //$NON-NLS-1$
  private static final String RASRKeyAdapter = CLASS_NAME + ".RKeyAdapter";  //$NON-NLS-1$
  private static final String RASkeyPressed = CLASS_NAME + ".RKeyAdapter:keyPressed(KeyEvent)";  //$NON-NLS-1$

  /**
   * Owning wizard. It receives next(1, collection) when this step is accepted and stop() when this
   * panel closes.
   */
  IhsRCMWizard parent_;
  /**
   * Collection being edited. It is null until go is called, so the Next button and validateForExit
   * depend on go having run first.
   */
  IhsRCMCollection localCollection_;

  IhsJButton nextButton_;
  IhsJButton cancelButton_;
  IhsJButton helpButton_;
  /**
   * Three pairs of radio buttons, each pair in its own ButtonGroup. The "1" button of a pair
   * selects an exact threshold typed in the matching "1" field, and the "2" button selects a
   * percentage typed in the "2" field.
   */
  JRadioButton deg1Radio_;
  JRadioButton deg2Radio_;
  JRadioButton sevDeg1Radio_;
  JRadioButton sevDeg2Radio_;
  JRadioButton unsat1Radio_;
  JRadioButton unsat2Radio_;

  IhsJRestrictedTextField aggInput_;
  IhsJRestrictedTextField annotInput_;
  IhsJRestrictedTextField deg1Input_;
  IhsJRestrictedTextField deg2Input_;
  IhsJRestrictedTextField sevDeg1Input_;
  IhsJRestrictedTextField sevDeg2Input_;
  IhsJRestrictedTextField unsat1Input_;
  IhsJRestrictedTextField unsat2Input_;

  /**
   * Shows icons only. The code string for the selected icon is found at the same index in
   * drtText_.
   */
  IhsJComboBox drtInput_;
  IhsJComboBox layoutInput_;

  /**
   * Code strings kept in the same order as the icons in drtInput_, so an index in one is valid in
   * the other. go maps a stored code to an index with indexOf, and validateForExit maps an index
   * back with elementAt.
   */
  Vector drtText_;

  /**
   * Handles Enter and Escape. It is created together with the instance, so it already exists when
   * the constructor adds it.
   */
  private RKeyAdapter theKeyListener_ = new RKeyAdapter(this);

  /**
   * The open cancel confirmation box, or null when none is shown. jctMsgBoxAction reads its
   * pressed button and then disposes and clears it.
   */
  private JctMsgBox msgBox_ = null;

  /**
   * Builds the whole dialog but neither shows it nor fills any field; go must be called afterwards
   * with a collection. The button row p1 sits at the south and the form p2 in the centre, with the
   * threshold grid p3 nested as row 8 of p2.
   */
  public IhsRCMWizardPanelAgg(IhsRCMWizard parent, String title_) {

    super();

    // Tracing is decided once per call. The token returned by methodEntry is handed back to
    // methodExit so the two trace records pair up.
    boolean doTrace = IhsRAS.traceOn(32768, 16);
    long traceToken = 0;

    if (doTrace) {
      traceToken = IhsRAS.methodEntry(RASrcmWizard);
    }

    // store off parent window
    parent_ = parent;
    setTitle(title_);

    nextButton_ = new IhsJButton(IhsNLS.get().getText("NextButton"));
    cancelButton_ = new IhsJButton(IhsNLS.get().getText("CancelButton"));
    helpButton_ = new IhsJButton(IhsNLS.get().getText("HelpButton"));
    nextButton_.addActionListener(this);
    cancelButton_.addActionListener(this);
    helpButton_.addActionListener(this);

    Container p1 = new IhsJPanel();
    p1.add(nextButton_);
    p1.add(cancelButton_);
    p1.add(helpButton_);

    IhsJPanel p2 = new IhsJPanel();
    p2.setLayout(new GridBagLayout());

    IhsGridBagUtil.constrain(p2, new JLabel(IhsRCM.get().getText("AggPrompt")), 1, 1, 1, 1,
        GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.0, 0.0, 10, 10, 0, 0);
    // Name field limited by the restricted-field name pattern. validateForExit adds checks for
    // empty text, spaces and "++".
    aggInput_ = new IhsJRestrictedTextField("", IhsJRestrictedTextField.regexRODMObjName, 10);
    IhsGridBagUtil.constrain(p2, aggInput_, 2, 1, 1, 1, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 0, 10);

    IhsGridBagUtil.constrain(p2, new JLabel(IhsRCM.get().getText("AggHint")), 1, 2, 2, 1,
        GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 0, 10);

    IhsGridBagUtil.constrain(p2, new JLabel(IhsRCM.get().getText("AggAnnotPrompt")), 1, 3, 1, 1,
        GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.0, 0.0, 30, 10, 0, 0);
    annotInput_ = new IhsJRestrictedTextField("", IhsJRestrictedTextField.regexNoQuotes + "{253}", 10);
    IhsGridBagUtil.constrain(p2, annotInput_, 2, 3, 1, 1, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.WEST, 1.0, 1.0, 30, 10, 0, 10);

    IhsGridBagUtil.constrain(p2, new JLabel(IhsRCM.get().getText("AggAnnotHint")), 1, 4, 2, 1,
        GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 0, 10);

    IhsGridBagUtil.constrain(p2, new JLabel(IhsRCM.get().getText("LayoutPrompt")), 1, 5, 1, 1,
        GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.0, 0.0, 30, 10, 0, 0);
    // Item order matters: index 0 is the grid entry and index 1 the circle entry, matching the
    // selections go makes for layout types 9 and 7.
    layoutInput_ = new IhsJComboBox();
    layoutInput_.addItem(IhsRCM.get().getText("LayoutGrid"));
    layoutInput_.addItem(IhsRCM.get().getText("LayoutCircle"));
    // A row count of 2 lets both layout items show in the drop-down at once.
    layoutInput_.setMaximumRowCount(2);
    IhsGridBagUtil.constrain(p2, layoutInput_, 2, 5, 1, 1, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.WEST, 1.0, 1.0, 30, 10, 0, 10);

    Component prompt = new JLabel(IhsRCM.get().getText("DRTPrompt"));
    IhsGridBagUtil.constrain(p2, prompt, 1, 6, 1, 1, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.WEST, 0.0, 0.0, 10, 10, 0, 0);
    drtInput_ = new IhsJComboBox();
    // The first icon is loaded only to size the combo box 4 pixels wider and taller than the icon;
    // an icon of 32 by 32 pixels would give a 36 by 36 box. The reference is dropped once the
    // sizes are set.
    ImageIcon myImg = new ImageIcon(IhsTopologyInterface.getTopologyInterface()
        .getViewCache().getImage("32_duiu3g00.gif"));
    drtInput_.setPreferredSize(new Dimension(myImg.getIconWidth() + 4, myImg.getIconHeight() + 4));
    drtInput_.setMinimumSize(new Dimension(myImg.getIconWidth() + 4, myImg.getIconHeight() + 4));
    myImg = null;
    drtInput_.addActionListener(this);

    // Each addElement is followed by the addItem for its icon, which keeps drtText_ and drtInput_
    // aligned index by index. Adding to one list without the other would shift every later
    // selection to the wrong code.
    drtText_ = new Vector();
    drtText_.addElement("DUIXC_RTN_APPL_GROUP"); //$NON-NLS-1$
    drtInput_.addItem(new ImageIcon(
        IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("32_duiu3g00.gif")));
    drtText_.addElement("DUIXC_RTN_MIXED_CLUSTER"); //$NON-NLS-1$
    drtInput_.addItem(new ImageIcon(
        IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("32_i0951ind.gif")));
    drtText_.addElement("DUIXC_RTN_CONN_AGG_USER1"); //$NON-NLS-1$
    drtInput_.addItem(new ImageIcon(
        IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("32_duiu7g00.gif")));
    drtText_.addElement("DUIXC_RTN_HOST_AGG_USER1"); //$NON-NLS-1$
    drtInput_.addItem(new ImageIcon(
        IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("32_duiu2g00.gif")));
    drtText_.addElement("DUIXC_RTN_CONCENTRATOR_AGG"); //$NON-NLS-1$
    drtInput_.addItem(new ImageIcon(
        IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("32_duiu4n05.gif")));
    drtText_.addElement("DUIXC_RTN_NETWORK_AGG");  //$NON-NLS-1$
    drtInput_.addItem(new ImageIcon(
        IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("32_duiu4n0f.gif")));
    drtText_.addElement("DUIXC_RTN_TRAN_AGG_USER1"); //$NON-NLS-1$
    drtInput_.addItem(new ImageIcon(
        IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("32_duiu6g00.gif")));
    drtText_.addElement("DUIXC_RTN_NRM_DOM_AGG"); //$NON-NLS-1$
    drtInput_.addItem(new ImageIcon(
        IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("32_duiueb01.gif")));
    drtText_.addElement("DUIXC_RTN_NRM_TASK_AGG"); //$NON-NLS-1$
    drtInput_.addItem(new ImageIcon(
        IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("32_duiueb11.gif")));
    drtText_.addElement("DUIXC_RTN_NRM_CPU_AGG"); //$NON-NLS-1$
    drtInput_.addItem(new ImageIcon(
        IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("32_duiueb21.gif")));
    drtText_.addElement("DUIXC_RTN_NRM_IO_AGG"); //$NON-NLS-1$
    drtInput_.addItem(new ImageIcon(
        IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("32_duiueb22.gif")));
    drtText_.addElement("DUIXC_RTN_NRM_MQIN_AGG"); //$NON-NLS-1$
    drtInput_.addItem(new ImageIcon(
        IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("32_duiueb23.gif")));
    drtText_.addElement("DUIXC_RTN_NRM_MQOUT_AGG"); //$NON-NLS-1$
    drtInput_.addItem(new ImageIcon(
        IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("32_duiueb24.gif")));
    drtText_.addElement("DUIXC_RTN_NRM_MSGCT_AGG"); //$NON-NLS-1$
    drtInput_.addItem(new ImageIcon(
        IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("32_duiueb25.gif")));
    drtText_.addElement("DUIXC_RTN_NRM_STG_AGG"); //$NON-NLS-1$
    drtInput_.addItem(new ImageIcon(
        IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("32_duiueb26.gif")));
    drtText_.addElement("DUIXC_RTN_NRM_STATUS_AGG"); //$NON-NLS-1$
    drtInput_.addItem(new ImageIcon(
        IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("32_duiueb27.gif")));

    IhsGridBagUtil.constrain(p2, drtInput_, 2, 6, 1, 1, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 0, 10);
    // A wrapped, read-only text area is used in place of a label so that the long prompt breaks
    // across lines. It copies its font and colours from the DRT prompt label so it matches the
    // other labels.
    JJTextArea dummy = new JJTextArea(this, IhsRCM.get().getText("DegPrompt")); //$NON-NLS-1$
    dummy.setEditable(false);
    dummy.setBackground(p2.getBackground());
    dummy.setLineWrap(true);
    dummy.setWrapStyleWord(true);
    dummy.setFont(prompt.getFont());
    dummy.setForeground(prompt.getForeground());
    IhsGridBagUtil.constrain(p2, dummy, 1, 7, 2, 1,
        GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.0, 0.0, 10, 10, 0, 10);
    dummy = null;

    Container p3 = new IhsJPanel();
    p3.setLayout(new GridBagLayout());

    // Exact mode starts selected in each pair. Neither input field is disabled here, so the
    // enabled state is first set when go clicks one button of each pair.
    deg1Radio_ = new JRadioButton(IhsRCM.get().getText("Exactly"), true);
    deg1Radio_.addActionListener(this);
    IhsGridBagUtil.constrain(p3, deg1Radio_, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.WEST, 0.0, 0.0, 10, 10, 0, 0);
    deg1Input_ = new IhsJRestrictedTextField("", IhsJRestrictedTextField.regexStatusThreshold, 5);
    IhsGridBagUtil.constrain(p3, deg1Input_, 2, 1, 1, 1, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.WEST, 1.0, 0.0, 10, 10, 0, 20);
    deg2Radio_ = new JRadioButton(IhsRCM.get().getText("Percent"));
    deg2Radio_.addActionListener(this);
    IhsGridBagUtil.constrain(p3, deg2Radio_, 3, 1, 1, 1, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.WEST, 0.0, 0.0, 10, 10, 0, 0);
    deg2Input_ = new IhsJRestrictedTextField("", IhsJRestrictedTextField.regex1to100, 5);
    IhsGridBagUtil.constrain(p3, deg2Input_, 4, 1, 1, 1, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.WEST, 1.0, 0.0, 10, 10, 0, 10);

    // Each ButtonGroup makes one pair mutually exclusive. The check variable is reused for the
    // severely degraded and unsatisfactory pairs below.
    ButtonGroup check = new ButtonGroup();
    check.add(deg1Radio_);
    check.add(deg2Radio_);

    IhsGridBagUtil.constrain(p3, new JLabel(IhsRCM.get().getText("SevDegPrompt")), 1, 2, 4, 1,
        GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 0, 0);

    sevDeg1Radio_ = new JRadioButton(IhsRCM.get().getText("Exactly"), true);
    sevDeg1Radio_.addActionListener(this);
    IhsGridBagUtil.constrain(p3, sevDeg1Radio_, 1, 3, 1, 1, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.WEST, 0.0, 0.0, 10, 10, 0, 0);
    sevDeg1Input_ = new IhsJRestrictedTextField("", IhsJRestrictedTextField.regexStatusThreshold, 5);
    IhsGridBagUtil.constrain(p3, sevDeg1Input_, 2, 3, 1, 1, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.WEST, 0.0, 0.0, 10, 10, 0, 20);
    sevDeg2Radio_ = new JRadioButton(IhsRCM.get().getText("Percent"));
    sevDeg2Radio_.addActionListener(this);
    IhsGridBagUtil.constrain(p3, sevDeg2Radio_, 3, 3, 1, 1, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.WEST, 0.0, 0.0, 10, 10, 0, 0);
    sevDeg2Input_ = new IhsJRestrictedTextField("", IhsJRestrictedTextField.regex1to100, 5);
    IhsGridBagUtil.constrain(p3, sevDeg2Input_, 4, 3, 1, 1, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.WEST, 0.0, 0.0, 10, 10, 0, 10);

    check = new ButtonGroup();
    check.add(sevDeg1Radio_);
    check.add(sevDeg2Radio_);

    IhsGridBagUtil.constrain(p3, new JLabel(IhsRCM.get().getText("UnsatPrompt")), 1, 4, 4, 1,
        GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 0, 0);

    unsat1Radio_ = new JRadioButton(IhsRCM.get().getText("Exactly"), true);
    unsat1Radio_.addActionListener(this);
    IhsGridBagUtil.constrain(p3, unsat1Radio_, 1, 5, 1, 1, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.WEST, 0.0, 0.0, 10, 10, 0, 0);
    unsat1Input_ = new IhsJRestrictedTextField("", IhsJRestrictedTextField.regexStatusThreshold, 5);
    IhsGridBagUtil.constrain(p3, unsat1Input_, 2, 5, 1, 1, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.WEST, 0.0, 0.0, 10, 10, 0, 20);
    unsat2Radio_ = new JRadioButton(IhsRCM.get().getText("Percent"));
    unsat2Radio_.addActionListener(this);
    IhsGridBagUtil.constrain(p3, unsat2Radio_, 3, 5, 1, 1, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.WEST, 0.0, 0.0, 10, 10, 0, 0);
    unsat2Input_ = new IhsJRestrictedTextField("", IhsJRestrictedTextField.regex1to100, 5);
    IhsGridBagUtil.constrain(p3, unsat2Input_, 4, 5, 1, 1, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.WEST, 0.0, 0.0, 10, 10, 0, 10);

    check = new ButtonGroup();
    check.add(unsat1Radio_);
    check.add(unsat2Radio_);

    // The threshold grid p3 spans both columns of row 8 in p2.
    IhsGridBagUtil.constrain(p2, p3, 1, 8, 2, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,
        1.0, 1.0, 0, 0, 0, 0);

    Container contentPane = getContentPane();

    contentPane.setLayout(new BorderLayout());
    contentPane.add(p1, BorderLayout.SOUTH);
    contentPane.add(p2, BorderLayout.CENTER);

    // The key listener is attached to the frame itself rather than to each field.
    addKeyListener(theKeyListener_);

    pack();

    pack();

    p2 = null;
    p1 = null;

    // Registering with the application manager lets update receive shutdown notifications. stop
    // removes the registration again.
    IhsJavaApplicationManager.getJavaAppManager().addObserver(this);

    if (doTrace) {
      IhsRAS.methodExit(RASconstructor1, traceToken);
    }
  }

  // Action Listener
  public void actionPerformed(ActionEvent e) {

    // Dispatches on the event source. Each radio button enables its own input field, disables the
    // other field of its pair and moves focus there, so only the field for the chosen mode can be
    // edited.
    boolean doTrace = IhsRAS.traceOn(32768, 2);
    long traceToken = 0;
    if (doTrace) {
      traceToken = IhsRAS.methodEntry(RASactionPerformed, IhsRAS.toString(e));
    }
    // determine the action
    if (e.getSource() == deg1Radio_) {
      // enable field for input
      deg2Input_.setEnabled(false);
      deg1Input_.setEnabled(true);
      deg1Input_.requestFocus();
    }

    else if (e.getSource() == deg2Radio_) {
      // enable field for input
      deg1Input_.setEnabled(false);
      deg2Input_.setEnabled(true);
      deg2Input_.requestFocus();
    }

    else if (e.getSource() == sevDeg1Radio_) {
      // enable field for input
      sevDeg1Input_.setEnabled(true);
      sevDeg2Input_.setEnabled(false);
      sevDeg1Input_.requestFocus();
    }

    else if (e.getSource() == sevDeg2Radio_) {
      // enable field for input
      sevDeg1Input_.setEnabled(false);
      sevDeg2Input_.setEnabled(true);
      sevDeg2Input_.requestFocus();
    }

    else if (e.getSource() == unsat1Radio_) {
      // enable field for input
      unsat1Input_.setEnabled(true);
      unsat2Input_.setEnabled(false);
      unsat1Input_.requestFocus();
    }

    else if (e.getSource() == unsat2Radio_) {
      // enable field for input
      unsat1Input_.setEnabled(false);
      unsat2Input_.setEnabled(true);
      unsat2Input_.requestFocus();
    }

    else if (e.getSource() == nextButton_) {
      // advance to next panel
      if (validateForExit()) {
        // Next advances only when validateForExit returns true, which also means the collection
        // already holds the new values. A failed check leaves the dialog open with an error
        // already shown.
        parent_.next(1, localCollection_);
      }
    }

    else if (e.getSource() == drtInput_) {
      // selecting an icon needs no immediate action
    }

    else if (e.getSource() == cancelButton_) {
      // Cancel opens a modal two-button confirmation with the id "CancelAreYouSure". The answer
      // arrives in jctMsgBoxAction because this panel is set as the box's listener.
      IhsMessageBoxData mb = new IhsMessageBoxData();
      mb.setListener(this).setId("CancelAreYouSure").setText(IhsMB.get().getText("CancelAreYouSure")) //$NON-NLS-1$ //$NON-NLS-2$
          .setModal(true).setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp") //$NON-NLS-1$
          .setHelpKey("CancelAreYouSure") //$NON-NLS-1$
          .setButtons(2);
      msgBox_ = new IhsMessageBoxWithHelp(this, mb);
      msgBox_.setVisible(true);
    }

    else if (e.getSource() == helpButton_) {
      // Help opens the aggregate-collection topic in the client's help viewer.
      IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsRCMHelp",
          IhsRCMHelp.RCMAggregateCollection);
    }

    if (doTrace) {
      IhsRAS.methodExit(RASactionPerformed, traceToken);
    }

  }

  /**
   * Loads collection c into the widgets, then centres and shows the window. It must run before
   * Next is pressed, since validateForExit reads and writes localCollection_.
   */
  public void go(IhsRCMCollection c) {
    // initialize the panel

    boolean doTrace = IhsRAS.traceOn(32768, 2);
    long traceToken = 0;

    if (doTrace) {
      traceToken = IhsRAS.methodEntry(RASgo);
    }
    this.localCollection_ = c;

    aggInput_.setText(localCollection_.getName());

    annotInput_.setText(localCollection_.getAnnotation());

    // A stored code that is not in drtText_ falls back to the DUIXC_RTN_MIXED_CLUSTER entry, which
    // is index 1.
    if (drtText_.contains(localCollection_.getDRT()))
      drtInput_.setSelectedIndex(drtText_.indexOf(localCollection_.getDRT()));
    else
      drtInput_.setSelectedIndex(drtText_.indexOf("DUIXC_RTN_MIXED_CLUSTER")); //$NON-NLS-1$

    // Layout type 7 selects the circle item. Type 9, and any other value, selects the grid item at
    // index 0.
    if (localCollection_.getLayoutType() == 9)
      layoutInput_.setSelectedIndex(0);
    else if (localCollection_.getLayoutType() == 7)
      layoutInput_.setSelectedIndex(1);
    else
      layoutInput_.setSelectedIndex(0);

    // Thresholds from -200 to -100 encode a percentage as -(pct) - 100; other values are exact
    // counts, with anything below -2 shown as -2. For example, -150 shows 50 in the percent field,
    // -300 shows "-2" in the exact field, and 3 shows "3". doClick(0) is used so that
    // actionPerformed runs and enables the right field.
    int i = c.getThreshDegraded();
    if (i >= -200 && i <= -100) {
      deg2Radio_.doClick(0);
      deg1Input_.setText(""); //$NON-NLS-1$
      deg2Input_.setText((new Integer((-i) - 100)).toString());
    } else {
      deg1Radio_.doClick(0);
      if (i >= -2)
        deg1Input_.setText((new Integer(i)).toString());
      else
        deg1Input_.setText("-2"); //$NON-NLS-1$
      deg2Input_.setText(""); //$NON-NLS-1$
    }

    // Same decoding as the degraded threshold, applied to the severely degraded pair.
    i = c.getThreshSeverelyDegraded();
    if (i >= -200 && i <= -100) {
      sevDeg2Radio_.doClick(0);
      sevDeg1Input_.setText(""); //$NON-NLS-1$
      sevDeg2Input_.setText((new Integer((-i) - 100)).toString());
    } else {
      sevDeg1Radio_.doClick(0);
      if (i >= -2)
        sevDeg1Input_.setText((new Integer(i)).toString());
      else
        sevDeg1Input_.setText("-2"); //$NON-NLS-1$
      sevDeg2Input_.setText(""); //$NON-NLS-1$
    }

    // Same decoding again, applied to the unsatisfactory pair.
    i = c.getThreshUnsatisfactory();
    if (i >= -200 && i <= -100) {
      unsat2Radio_.doClick(0);
      unsat1Input_.setText(""); //$NON-NLS-1$
      unsat2Input_.setText((new Integer((-i) - 100)).toString());
    } else {
      unsat1Radio_.doClick(0);
      if (i >= -2)
        unsat1Input_.setText((new Integer(i)).toString());
      else
        unsat1Input_.setText("-2"); //$NON-NLS-1$
      unsat2Input_.setText(""); //$NON-NLS-1$
    }

    // Takes the size set by pack in the constructor and places that rectangle at the centre of the
    // screen.
    setBounds(IhsJBaseFrame.screenCenteredRectangle(getSize()));
    setVisible(true);
    aggInput_.requestFocus(); //our initial focus

    // Request the initial focus again once pending events have been processed.
    SwingUtilities.invokeLater(new Runnable() {
      public final void run() {
        aggInput_.requestFocus();
      }
    });

    if (doTrace) {
      IhsRAS.methodExit(RASgo, traceToken);
    }
  }

  /**
   * Handles the cancel confirmation. Button index 0 (yes) closes the whole panel through stop, and
   * any other button only closes the box. In either case the box is then disposed and cleared, so
   * a later Cancel creates a fresh one.
   */
  public void jctMsgBoxAction(JctMsgBoxActionEvent theEvent) {

    IhsMessageBoxWithHelp theBox = (IhsMessageBoxWithHelp) theEvent.getSource();

    if (theBox.getMBData().idEquals("CancelAreYouSure")) { //$NON-NLS-1$
      switch (msgBox_.getPressed()) {
        // if pressed yes button
        case 0:
          stop();
          break;

        default:
          break;
      }
    }

    if (msgBox_ != null) {
      msgBox_.dispose();
      msgBox_ = null;
    }
  }

  /**
   * Hides and disposes the frame and detaches it from the application manager before telling the
   * parent wizard to stop. After this, a later shutdown notification no longer reaches this
   * disposed panel.
   */
  public void stop() {

    boolean doTrace = IhsRAS.traceOn(32768, 2);
    long traceToken = 0;
    if (doTrace) {
      traceToken = IhsRAS.methodEntry(RASstop);
    }
    setVisible(false);
    IhsJavaApplicationManager.getJavaAppManager().deleteObserver(this);
    dispose();
    parent_.stop();
    if (doTrace) {
      IhsRAS.methodExit(RASstop, traceToken);
    }
  }

  /**
   * Observer callback from the application manager. Only an IhsShutdownUpdate argument has an
   * effect, closing the panel through stop; other notifications are ignored.
   */
  public void update(Observable o, Object arg) {

    boolean doTrace = IhsRAS.traceOn(32768, 2);
    IhsRAS.traceOn(32768, 32);
    long traceToken = 0;
    if (doTrace) {
      traceToken = IhsRAS.methodEntry(RASupdate, IhsRAS.toString(o), IhsRAS.toString(arg));
    }

    if (arg instanceof IhsShutdownUpdate) {
      stop();
    }
    if (doTrace) {
      IhsRAS.methodExit(RASupdate, traceToken);
    }
    return;
  }

  public boolean validateForExit() {
    // validate input, popup error message if needed
    // return true if validated
    // return false if not validated, and an error message was displayed

    boolean doTrace = IhsRAS.traceOn(32768, 2);
    long traceToken = 0;
    if (doTrace) {
      traceToken = IhsRAS.methodEntry(RASvalidateForExit);
    }

    // Checks run in a fixed order and, apart from the first, each runs only while valid is still
    // true. So at most one error box is shown, and focus goes to the first bad field.
    boolean valid = true;
    // deg1, sev1 and sat1 become 1 when the matching exact-mode value was parsed. A value of 0
    // means percent mode, or that an earlier check failed, in which case valid is already false.
    // deg, sev and sat hold the parsed number in either mode.
    int deg1 = 0;
    int sev1 = 0;
    int sat1 = 0;
    int deg = 0;
    int sev = 0;
    int sat = 0;
    // The layout type is copied to the collection before any check runs, so it changes even when
    // validation fails. The grid text maps to 9 and the circle text to 7, found by comparing the
    // displayed strings.
    Integer i;

    // set layout
    if (layoutInput_.getSelectedItem().toString().equals(IhsRCM.get().getText("LayoutGrid")))
      localCollection_.setLayoutType(9);
    else if (layoutInput_.getSelectedItem().toString().equals(IhsRCM.get().getText("LayoutCircle")))
      localCollection_.setLayoutType(7);

    // check for empty name field
    if (aggInput_.getText().equals("")) {
      valid = false;
      aggInput_.requestFocus();
      IhsMessageBox.okMessage(this, IhsMB.get().getText("MsgNoName"),
          RASvalidateForExit, false);
    }
    // check for spaces in name field
    if (aggInput_.getText().indexOf(" ") >= 0) {
      // A name containing a space is reported only if the empty-name check passed.
      if (valid) {
        valid = false;
        aggInput_.requestFocus();
        IhsMessageBox.okMessage(this, IhsMB.get().getText("MsgBadName"),
            RASvalidateForExit, false);
      }
    }

    // Check threholds
    // all but percent must be at least -2
    // percent check for [0..100]
    // ascending thresholds order must be preserved

    // degraded threshold
    if (deg1Radio_.isSelected()) {
      if (valid) {
        deg1 = 1;
        // Text that is not an integer, including an empty field, becomes -999, so it fails the
        // range check below instead of throwing. Exact values must be at least -2: "-2" and "7"
        // pass, while "-3" and "abc" do not.
        try {
          i = new Integer(deg1Input_.getText());
        } catch (NumberFormatException nfe) {
          i = new Integer(-999);
        }
        deg = i.intValue();
        if (deg < -2) {
          valid = false;
          deg1Input_.requestFocus();
          IhsMessageBox.okMessage(this, IhsMB.get().getText("MsgBadThresh"),
              RASvalidateForExit, false);
        }
      }
    }
    // sev degraded threshold
    if (sevDeg1Radio_.isSelected()) {
      // Same exact-mode parse and lower bound of -2, applied to the severely degraded field.
      if (valid) {
        sev1 = 1;
        try {
          i = new Integer(sevDeg1Input_.getText());
        } catch (NumberFormatException nfe) {
          i = new Integer(-999);
        }
        sev = i.intValue();
        if (sev < -2) {
          valid = false;
          sevDeg1Input_.requestFocus();
          IhsMessageBox.okMessage(this, IhsMB.get().getText("MsgBadThresh"),
              RASvalidateForExit, false);
        }
      }
    }
    // unsat threshold
    if (unsat1Radio_.isSelected()) {
      // Same exact-mode parse and lower bound of -2, applied to the unsatisfactory field.
      if (valid) {
        sat1 = 1;
        try {
          i = new Integer(unsat1Input_.getText());
        } catch (NumberFormatException nfe) {
          i = new Integer(-999);
        }
        sat = i.intValue();
        if (sat < -2) {
          valid = false;
          unsat1Input_.requestFocus();
          IhsMessageBox.okMessage(this, IhsMB.get().getText("MsgBadThresh"),
              RASvalidateForExit, false);
        }
      }
    }
    if (deg2Radio_.isSelected()) {
      // Percent fields accept 0 to 100 inclusive, and unparsable text again becomes -999 and is
      // rejected. deg1 stays 0 here to mark percent mode.
      if (valid) {
        try {
          i = new Integer(deg2Input_.getText());
        } catch (NumberFormatException nfe) {
          i = new Integer(-999);
        }
        deg = i.intValue();

        if (deg < 0 || deg > 100) {
          valid = false;
          deg2Input_.requestFocus();
          IhsMessageBox.okMessage(this, IhsMB.get().getText("MsgBadThreshPct"),
              RASvalidateForExit, false);
        }
      }
    }
    // Same percent range for the severely degraded field; sev1 stays 0 to mark percent mode.
    if (sevDeg2Radio_.isSelected()) {
      if (valid) {
        try {
          i = new Integer(sevDeg2Input_.getText());
        } catch (NumberFormatException nfe) {
          i = new Integer(-999);
        }
        sev = i.intValue();

        if (sev < 0 || sev > 100) {
          valid = false;
          sevDeg2Input_.requestFocus();
          IhsMessageBox.okMessage(this, IhsMB.get().getText("MsgBadThreshPct"),
              RASvalidateForExit, false);
        }
      }
    }
    // Same percent range for the unsatisfactory field; sat1 stays 0 to mark percent mode.
    if (unsat2Radio_.isSelected()) {
      if (valid) {
        try {
          i = new Integer(unsat2Input_.getText());
        } catch (NumberFormatException nfe) {
          i = new Integer(-999);
        }
        sat = i.intValue();

        if (sat < 0 || sat > 100) {
          valid = false;
          unsat2Input_.requestFocus();
          IhsMessageBox.okMessage(this, IhsMB.get().getText("MsgBadThreshPct"),
              RASvalidateForExit, false);
        }
      }
    }
    // ensure thresholds ascend left to right when compared in the same mode
    if (valid) {
      // Order is checked only between two thresholds in the same mode, exact with exact or percent
      // with percent; a mixed pair is never compared. Degraded exact 5 with severe exact 3 fails,
      // while degraded exact 5 with severe 3 percent passes. Focus goes to whichever severe field
      // is active.
      if ((deg1 == 1 && sev1 == 1 || deg1 == 0 && sev1 == 0) && (deg > sev)) {
        valid = false;
        if (sev1 != 0)
          sevDeg1Input_.requestFocus();
        else
          sevDeg2Input_.requestFocus();
        IhsMessageBox.okMessage(this, IhsMB.get().getText("MsgBadThreshAscending"),
            RASvalidateForExit, false);
      }
      // Severe must not exceed unsatisfactory under the same same-mode rule, with focus sent to
      // the active unsatisfactory field.
      if (sev1 == 1 && sat1 == 1 || sev1 == 0 && sat1 == 0) {
        if (valid) {
          if (sev > sat) {
            valid = false;
            if (sat1 != 0)
              unsat1Input_.requestFocus();
            else
              unsat2Input_.requestFocus();
            IhsMessageBox.okMessage(this, IhsMB.get().getText("MsgBadThreshAscending"),
                RASvalidateForExit, false);
          }
        }
      }
      // Degraded is also compared directly with unsatisfactory, which matters when severe is in
      // the other mode and the checks above were skipped. For example, degraded 10 percent, severe
      // exact 0 and unsatisfactory 5 percent fails here.
      if (deg1 == 1 && sat1 == 1 || deg1 == 0 && sat1 == 0) {
        if (valid) {
          if (deg > sat) {
            valid = false;
            if (sat1 != 0)
              unsat1Input_.requestFocus();
            else
              unsat2Input_.requestFocus();
            IhsMessageBox.okMessage(this, IhsMB.get().getText("MsgBadThreshAscending"),
                RASvalidateForExit, false);
          }
        }
      }
    }

    // "++" is rejected in the name and, in the next check, in the annotation. The sequence is
    // passed as a message argument so the message can name it.
    if (aggInput_.getText().indexOf("++") > -1) //$NON-NLS-1$
    {
      if (valid) {
        valid = false;
        aggInput_.requestFocus();
        IhsMessageBox.okMessage(this, IhsMB.get().getText("MsgNameContainsConcatenation",
            "++"), //$NON-NLS-1$ //$NON-NLS-2$
            RASvalidateForExit, false);
      }
    }

    if (annotInput_.getText().indexOf("++") > -1) //$NON-NLS-1$
    {
      if (valid) {
        valid = false;
        annotInput_.requestFocus();
        IhsMessageBox.okMessage(this, IhsMB.get().getText("MsgNameContainsConcatenation",
            "++"), //$NON-NLS-1$ //$NON-NLS-2$
            RASvalidateForExit, false);
      }
    }

    // Values are written back only on success. Percent values are re-encoded as -(pct) - 100, the
    // inverse of the decoding in go, so 25 percent is stored as -125 and 0 percent as -100; exact
    // values are stored as typed.
    if (valid) {
      localCollection_.setName(aggInput_.getText());
      localCollection_.setAnnotation(annotInput_.getText());
      // The selected icon's index picks the code string from drtText_.
      localCollection_.setDRT(drtText_.elementAt(drtInput_.getSelectedIndex()).toString());
      if (deg1 == 0)
        deg = -deg - 100;
      if (sev1 == 0)
        sev = -sev - 100;
      if (sat1 == 0)
        sat = -sat - 100;
      localCollection_.setThresholds(deg, sev, sat);
    }
    if (doTrace) {
      IhsRAS.methodExit(RASvalidateForExit, traceToken);
    }
    return valid;
  }

  /**
   * Key listener holding its panel in owner. Enter simulates a Next click and Escape a Cancel
   * click, so keyboard use goes through the same actionPerformed paths as the mouse.
   */
  static class RKeyAdapter extends KeyAdapter {

    private final IhsRCMWizardPanelAgg owner;

    RKeyAdapter(IhsRCMWizardPanelAgg owner) {
      this.owner = owner;
    }

    public void keyPressed(KeyEvent e) {

      boolean doTrace = IhsRAS.traceOn(16, 2);
      long traceToken = 0;
      if (doTrace) {
        traceToken = IhsRAS.methodEntry(RASRKeyAdapter + ":keyPressed(KeyEvent)", IhsRAS.toString(e)); //$NON-NLS-1$
      }

      Component focusComponent = owner.getFocusOwner();

      // RETURN pushes the Next button, ESCAPE pushes the Cancel button
      if (e.getKeyCode() == KeyEvent.VK_ENTER) {
        owner.nextButton_.doClick();
      } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
        owner.cancelButton_.doClick();
      }

      if (doTrace) {
        IhsRAS.methodExit(RASRKeyAdapter + ":keyPressed(KeyEvent)", traceToken); //$NON-NLS-1$

      }

    }
  }

/**
 * Text area used for the threshold prompt, which reports itself as not focus-traversable.
 */
public static class JJTextArea extends JTextArea
{
	private final IhsRCMWizardPanelAgg owner;

	public JJTextArea(IhsRCMWizardPanelAgg owner, String text)
	{
		super(text);
		this.owner = owner;
	}
	
	/**
	 * Returning false keeps keyboard traversal from stopping on the read-only prompt text.
	 */
	public boolean isFocusTraversable()
	{
		return false;
	}
	
}
}
