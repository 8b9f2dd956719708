/*
 * Shows a message dialog whose icon is chosen from a letter in the message text and whose buttons
 * are labelled from a numeric button code, with an optional Help button. The static helpers
 * jctImage and jctButtons compute the superclass constructor arguments. The constructor then
 * disables a modal parent, labels the buttons through setButtons and may show the box. Box actions
 * re-enable the parent and go on to the listener in the message data, while paint keeps a modal
 * parent disabled. Help clicks, box actions and paint all read mbData_, which setMBData can
 * replace.
 */
package com.syrerio.ihs.client.util;

import com.welmeno.jct.JctMsgBox;
import com.welmeno.jct.JctMsgBoxActionEvent;
import com.welmeno.jct.JctMsgBoxActionListener;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

public class IhsMessageBoxWithHelp extends JctMsgBox implements JctMsgBoxActionListener, ActionListener {

  static private final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved"; //$NON-NLS-1$

  static private final String CLASS_NAME = "IhsMessageBoxWithHelp"; //$NON-NLS-1$
  static private final char MT_CRIT = 'C'; static private final char MT_INFO = 'I'; static private final char MT_WARN = 'W';
  static private final String MT_TEMPLATE = "IHS1000W"; //$NON-NLS-1$
  /**
   * Index of the message-type letter: the template is eight characters long, so the letter is read
   * at index 7, where "IHS1000W" holds 'W'.
   */
  static private final int MT_OFFSET = MT_TEMPLATE.length() - 1;

  static private final String RASconstructor1 = CLASS_NAME + ":" + "IhsMessageBoxWithHelp"; //$NON-NLS-1$ //$NON-NLS-2$
  static private final String RASconstructor2 = CLASS_NAME + ":" + "IhsMessageBoxWithHelp"; //$NON-NLS-1$ //$NON-NLS-2$
  static private final String RASjBut = CLASS_NAME + ":" + "jctButtons"; //$NON-NLS-1$ //$NON-NLS-2$
  static private final String RASjIm = CLASS_NAME + ":" + "jctImage"; //$NON-NLS-1$ //$NON-NLS-2$
  static private final String RASsBut = CLASS_NAME + ":" + "setButtons"; //$NON-NLS-1$ //$NON-NLS-2$
  static private final String RASjctMBA = CLASS_NAME + ":" + "jctMsgBoxAction"; //$NON-NLS-1$ //$NON-NLS-2$

  private IhsMessageBoxData mbData_ = null;
  /**
   * Set only for a modal box with a non-null parent; a non-null value means the parent was
   * disabled and must be enabled again when the box acts.
   */
  private Frame parent_ = null;

  public IhsMessageBoxWithHelp (Frame parent, IhsMessageBoxData mb_data)
  {
    // The entry/exit trace runs only after the whole delegated constructor has finished, so
    // toString already sees the stored data.
    this (parent, mb_data, true);
    if (IhsRAS.traceOn(256, 16)) IhsRAS.methodEntryExit(RASconstructor1, toString(), IhsRAS.toString(mb_data));
  }

  protected IhsMessageBoxWithHelp (Frame parent, IhsMessageBoxData mb_data, boolean display_now)
  {
    // The image and the button combo come from static helpers because no instance method may run
    // before the superclass constructor returns.
    super (parent,
      IhsMessageBox.getMessageBoxTopMargin() + mb_data.getText(), IhsMessageBox.getMessageBoxTitle(),
      jctImage(mb_data),
      jctButtons(mb_data), false);

    setTimeStamp(new Date());

    boolean trace_on = IhsRAS.traceOn(256, 16);
    long start_time = (trace_on) ? IhsRAS.methodEntry(RASconstructor2, toString(), IhsRAS.toString(mb_data)) : 0;

    synchronized (getTreeLock()) {

      if (mb_data.getModal()) {
        if (parent != null) {
          parent_ = parent;
          parent.setEnabled(false);
        }
      }
      boolean help_defined = mb_data.isHelpDefined();
      // Only the help button is wired to this object as an ActionListener; actionPerformed
      // recognises it by its ID 8 label.
      if (help_defined) {
        setHelpButton(help_defined);
        getHelpButton().addActionListener(this);
      }

    // Stored before the box can be shown, since paint and jctMsgBoxAction read it through
    // getMBData.
    mbData_ = mb_data;
    setButtons(this, mb_data);

      // only listen for box actions when there is a parent frame, or no parent
      // but a listener to pass them to
    if (parent_ != null || (parent == null && mb_data.getListener() != null)) {
      // With a parent frame but a non-modal box, parent_ stays null and this listener is not
      // added, so the data's listener receives no box actions.
      addJctMsgBoxActionListener (this);
    }

    if (display_now) {
      setVisible(true);
      toFront();
      requestFocus();
    }
  } // synchronized

  pack();

  if (trace_on) IhsRAS.methodExit(RASconstructor2, start_time, toString());
} // IhsMessageBoxWithHelp

public void actionPerformed(ActionEvent event) {
  // The cast relies on the help button, added in the constructor, being the only source wired to
  // this listener.
  IhsJButton source_button = (IhsJButton)event.getSource();
  boolean trace_on = IhsRAS.traceOn(256, 2);
  long start_time = (trace_on) ? IhsRAS.methodEntry(RASjctMBA, toString(), event.toString(), source_button.toString()) : 0;

  // 8 is the help button
  if (IhsMessageBox.doesButtonLabelMapToID(source_button.getText(), 8)) {
    // A defined help group and key take precedence; otherwise the HTML help reference from the
    // data is shown.
    if (mbData_.isHelpKeyGroupDefined()) {
      IhsClient.getEUClient().getHelp().showHelp(mbData_.getHelpGroup(), mbData_.getHelpKey());
    }
    else {
      IhsClient.getEUClient().getHelp().showHelp(mbData_.getHelpHTML());
    }
  }
} // actionPerformed

public final IhsMessageBoxData getMBData() { return mbData_; }

/**
 * Maps the data's button code to the combo code the superclass expects; the button labels are set
 * afterwards by setButtons.
 */
private static final int jctButtons(IhsMessageBoxData mb_data) {

  boolean trace_on = IhsRAS.traceOn(256, 4);
  long start_time = (trace_on) ? IhsRAS.methodEntry(RASjBut, IhsRAS.toString(mb_data)) : 0;

  int mb_buttons = mb_data.getButtons();
  int buttons = IhsMessageBox.getJctMsgBoxButtonCombo(mb_buttons);
  boolean help_defined = mb_data.isHelpDefined();

  if (trace_on) IhsRAS.methodExit(RASjBut, start_time, IhsRAS.toString(buttons));

  return buttons;

}

private static final Image jctImage(IhsMessageBoxData mb_data) {

  boolean trace_on = IhsRAS.traceOn(256, 4);
  long start_time = (trace_on) ? IhsRAS.methodEntry(RASjIm, IhsRAS.toString(mb_data)) : 0;

  char msg_type;
  String mb_data_text = mb_data.getText();
  // Texts too short to hold the type letter fall back to the info image.
  msg_type = (mb_data_text.length() > MT_OFFSET) ? mb_data_text.charAt(MT_OFFSET) : MT_INFO;

  Image image = null;
  // Example: text "IHS1234C ..." gives 'C' and the critical image; any letter other than C or W,
  // including I, gives the info image.
  switch(msg_type) {
    case MT_CRIT:
      image = IhsMessageBox.getCritImage();
      break;
    case MT_WARN:
      image = IhsMessageBox.getWarnImage();
      break;
    case MT_INFO:
    default:
      image = IhsMessageBox.getInfoImage();
  } // switch

  if (trace_on) IhsRAS.methodExit(RASjIm, start_time, IhsRAS.toString(msg_type));

  return image;

} // jctImage

/**
 * Enables the parent again before passing the action to the data's listener. It is registered only
 * when parent_ was set, or when there is no parent and the data has a listener.
 */
public final void jctMsgBoxAction(JctMsgBoxActionEvent jmbae) {

  boolean trace_on = IhsRAS.traceOn(256, 2);
  long start_time = (trace_on) ? IhsRAS.methodEntry(RASjctMBA, toString(),jmbae.toString()) : 0;

  // Only a modal box disabled its parent, so only then is the parent enabled again before the
  // action is forwarded.
  if (parent_ != null && getMBData() != null && getMBData().getModal()) {
    parent_.setEnabled(true);
  }

  if ((mbData_.getListener()) != null) {
    mbData_.getListener().jctMsgBoxAction(jmbae);
  }

  if (trace_on) IhsRAS.methodExit(RASjctMBA, start_time, toString());

} // jctMsgBoxAction

  public void paint(Graphics g) {
    super.paint(g);
    IhsMessageBoxData mb_data = getMBData();
    // Each repaint disables the parent again if it was re-enabled while the modal box is showing,
    // and pulls focus back to the box.
    if (mb_data != null && mb_data.getModal()) {
      if (parent_ != null && parent_.isEnabled()) {
        parent_.setEnabled(false);
        requestFocus();
      }
    }
  }

/**
 * Example: code 5 sets default_button to 1, falls into case 4, labels the two buttons with IDs 4
 * and 5 and makes the second one the default.
 */
private final void setButtons(JctMsgBox mb, IhsMessageBoxData mb_data) {

  boolean trace_on = IhsRAS.traceOn(256, 4);
  long start_time = (trace_on) ? IhsRAS.methodEntry(RASsBut, IhsRAS.toString(mb_data)) : 0;

  int default_button = 0;
  int total_buttons = 1;
  int mb_buttons = mb_data.getButtons();
  // Codes 2, 5, 7 and 10 set the default to the second button and then fall into the case below
  // them for the labels.
  switch(mb_buttons) {
    case 2:
      default_button = 1;
    case 1:
      total_buttons = 2;
      getButtonAt(0).setText(IhsMessageBox.getNLSButtonLabelFromID(1));
      getButtonAt(1).setText(IhsMessageBox.getNLSButtonLabelFromID(2));
      break;
    case 5:
      default_button = 1;
    case 4:
      total_buttons = 2;
      getButtonAt(0).setText(IhsMessageBox.getNLSButtonLabelFromID(4));
      getButtonAt(1).setText(IhsMessageBox.getNLSButtonLabelFromID(5));
      break;
    case 7:
      default_button = 1;
    case 6:
      total_buttons = 2;
      getButtonAt(0).setText(IhsMessageBox.getNLSButtonLabelFromID(3));
      getButtonAt(1).setText(IhsMessageBox.getNLSButtonLabelFromID(5));
      break;
    case 8:
      // -1 leaves this three-button box with no default, because setDefaultButton is skipped
      // below.
      default_button = -1;
      total_buttons = 3;
      getButtonAt(0).setText(IhsMessageBox.getNLSButtonLabelFromID(6));
      getButtonAt(1).setText(IhsMessageBox.getNLSButtonLabelFromID(4));
      getButtonAt(2).setText(IhsMessageBox.getNLSButtonLabelFromID(7));
      break;
    case 10:
      default_button = 1;
    case 9:
      total_buttons = 2;
      getButtonAt(0).setText(IhsMessageBox.getNLSButtonLabelFromID(1));
      getButtonAt(1).setText(IhsMessageBox.getNLSButtonLabelFromID(2));
      getButtonAt(2).setText(IhsMessageBox.getNLSButtonLabelFromID(5));
      break;
    // Any other code gives a single button labelled with ID 3, with index 0 as the default.
    default:
      getButtonAt(0).setText(IhsMessageBox.getNLSButtonLabelFromID(3));
      break;
  } // switch mb_buttons

  if (mb_data.isHelpDefined()) {
      // Uses the same ID 8 label that actionPerformed matches to recognise the help button.
      getHelpButton().setText(IhsMessageBox.getNLSButtonLabelFromID(8));
  }

  if (default_button >= 0) {
    setDefaultButton(default_button);
  }

  if (trace_on) IhsRAS.methodExit(RASsBut, start_time, IhsRAS.toString(default_button), IhsRAS.toString(total_buttons));

} // setButtons

/**
 * Replaces the data read by help clicks, paint and box actions; the button labels, image and
 * parent state set at construction are not redone.
 */
public final void setMBData(IhsMessageBoxData mb_data) { mbData_ = mb_data; }

/**
 * Produces text such as IhsMessageBoxWithHelp[parent=... mbData={...} ] for trace output.
 */
public String toString() {
  StringBuffer sb = new StringBuffer(400);
  sb.append(CLASS_NAME);
  sb.append("[parent=").append(IhsRAS.toString(parent_));
  sb.append(" mbData={").append(IhsRAS.toString(getMBData()));
  sb.append("} ]");
  return new String(sb);
}

} // class IhsMessageBoxWithHelp
