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

/**
 * The is a special version of the IhsMessageBox Dialog box.
 * It allows the use of the support provided by the IHS help system
 * to display dynamic help pages. Further it keys the style
 * of it image and the number of buttons based on the contents of the 
 *<code>IhsMessageBoxData</code>.
 *<p>
 *Specifically the IhsMessageBoxData contains:
 *<UL>
 *<li>java.lang.String messageId
 *<li>java.lang.String messageText
 *<li>int Buttons
 *<li>boolean Modal
 *</UL>
 *<p>
 *The <code>IhsMessageBoxWithHelp</code> provides the support for the Help
 *button.
 *
 *<p> When a <code>HELP</code> button is pushed this dialog
 *box does a <code>IhsClient.getEUClient().getHelp().showHelp() </code>
 *given either the
 *<code>&lt;help group&gt; and &lt;help key&gt; </code> in the case of
 *a dynamic help. OR
 *the <code>HelpHTML</code> in the
 *case of a static help.
 *@see IhsClient
 *@see IhsMessageBoxData
 *@see IhsMessageBox
 */
public class IhsMessageBoxWithHelp extends JctMsgBox implements JctMsgBoxActionListener, ActionListener {


	private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n5697-ENV\n(c)Example Corp. 1997,2002\nAll rights reserved";

	private static final String CLASS_NAME = "IhsMessageBoxWithHelp";

	private static final char MT_CRIT = 'C';
	private static final char MT_INFO = 'I';
	private static final char MT_WARN = 'W';

	private static final String MT_TEMPLATE = "IHS1000W";
	/**
	 * Index of the type letter: 8 - 1 = 7, so the eighth character is read, e.g. the W in a text
	 * starting "IHS1000W".
	 */
	private static final int MT_OFFSET = MT_TEMPLATE.length() - 1;

	//
	// IhsRAS Info
	//

	private static final String RASconstructor1 = "IhsMessageBoxWithHelp:IhsMessageBoxWithHelp";
	private static final String RASconstructor2 = "IhsMessageBoxWithHelp:IhsMessageBoxWithHelp";
	private static final String RASjBut = "IhsMessageBoxWithHelp:jctButtons";
	private static final String RASjIm = "IhsMessageBoxWithHelp:jctImage";
	private static final String RASsBut = "IhsMessageBoxWithHelp:setButtons";
	private static final String RASjctMBA = "IhsMessageBoxWithHelp:jctMsgBoxAction";

	//
	// Data Members
	//

	private IhsMessageBoxData mbData_ = null;
	private Frame parent_ = null;

	//
	// Public Methods
	//

	/**
	 * public Constructor
	 * @param parent Parent frame for this Dialog Box
	 * @param mbData The <code>IhsMessageBoxData</code> recognizable by this dialog box
	 * @see IhsMessageBoxData
	 */

	public IhsMessageBoxWithHelp(Frame parent, IhsMessageBoxData mbData) {

		//
		// Call with Visibility (synchronously)
		//

		this(parent, mbData, true);
		// Traces only after the delegated constructor has finished, so the record comes after the
		// box is set up, shown and packed.
		if (IhsRAS.traceOn(256, 16)) {
			IhsRAS.methodEntryExit( RASconstructor1,
				toString(),
				IhsRAS.toString(mbData));
		}
	}

	//
	// Protected Methods
	//

	/**
	 * Protected Constructor
	 * @param parent Parent Frame for this Dialog Box
	 * @param mbData <code>IhsMessageBoxData</code>
	 * @param makeVisible true to show the box at once
	 * This constructor has been made <code>protected</code>
	 * for usage by subclasses of this class.
	 */

	protected IhsMessageBoxWithHelp(Frame parent, IhsMessageBoxData mbData, boolean makeVisible) {

		//
		// Call JctMsgBox
		//

		super(
			parent, // Parent
			new StringBuffer(
			String.valueOf(
			IhsMessageBox.getMessageBoxTopMargin())).append(
			mbData.getText()).toString(), // Message
			IhsMessageBox.getMessageBoxTitle(), // Title Bar
			jctImage(mbData), // Image to use
			jctButtons(mbData), // Number and Type of Buttons
			false);

		//
		// Record time stamp
		//
		setTimeStamp(new Date());

		//
		// RAS...
		//

		boolean rasEnabled = IhsRAS.traceOn(256, 16);
		long inAt = rasEnabled ?
		IhsRAS.methodEntry(
			RASconstructor2,
			toString(),
			IhsRAS.toString(mbData)) : 0L;

		// mbData must not be null; it was already read while building the super() arguments.
		// Parent handling, help wiring and showing run under the AWT tree lock.
		synchronized (getTreeLock()) {

			//
			// Remember the parent frame if mbData is modal
			//

			if ((mbData.getModal()) && (parent != null)) {
				// Only a modal box with a parent disables it; otherwise parent_ stays null, and
				// that, with the delegate listener, decides below whether this box listens for its
				// own action.
				parent_ = parent;
				parent.setEnabled(false);
			}

			//
			// Test for help
			//

			boolean helpDef = mbData.isHelpDefined();
			// The help button must exist before setButtons labels it through getHelpButton().
			if (helpDef) {
				setHelpButton(helpDef);
				// actionPerformed expects this button as its only source and casts the source to
				// IhsJButton.
				getHelpButton().addActionListener(this);
			}

			//
			// Set mbData then buttons from it
			//

			mbData_ = mbData;
			// The labels must match the combination that jctButtons passed to super(), since both
			// switch on the same getButtons() value.
			setButtons(this, mbData);

			//
			// Listen for the box's action so the parent can be re-enabled and the delegate told
			//

			if ((parent_ != null) || ((parent == null) && (mbData.getListener() != null))) {
				// Without this registration jctMsgBoxAction would neither re-enable the disabled
				// parent nor pass the action to the delegate listener in mbData. A non-modal box
				// with a parent is skipped; its caller registers its listener on the box itself.
				addJctMsgBoxActionListener(this);
			}

			//
			// Show the box
			//
			if (makeVisible) {
				// mbData_ is already set here, so paint() and actionPerformed() find it from the
				// first event on.
				setVisible(true);
				toFront();
				requestFocus();
			}

			//
			// End Synchronized
			//

		}

		//
		// Size the dialog
		//

		pack();

		//
		// RAS...
		//

		if (rasEnabled) {
			IhsRAS.methodExit(RASconstructor2, inAt, toString());
		}

	}

	/**
	 * actionPerformed. on the <code>getHelpButton()</code>
	 * @param aEvt ActionEvent
	 */

	public void actionPerformed(ActionEvent aEvt) {

		// The cast holds because this listener is added only to the help button.
		IhsJButton button = (IhsJButton) aEvt.getSource();

		//
		// RAS
		//

		boolean rasEnabled = IhsRAS.traceOn(256, 2);
		long inAt = rasEnabled ?
		IhsRAS.methodEntry(
			RASjctMBA,
			toString(),
			aEvt.toString(),
			button.toString()) : 0L;

		//
		// And get the label. If it's the help label
		// we then invoke the help system.
		//

		String caption = button.getText();
		// The help button is recognised by its caption, which setButtons takes from label ID 8.
		// Both places must use the same ID.
		if (IhsMessageBox.doesButtonLabelMapToID(caption, 8)) {
			// Help group and key take precedence; otherwise the static HelpHTML page is shown.
			if (mbData_.isHelpKeyGroupDefined()) {
				IhsClient.getEUClient().getHelp().showHelp(
					mbData_.getHelpGroup(),
					mbData_.getHelpKey());
			} else {
				IhsClient.getEUClient().getHelp().showHelp(mbData_.getHelpHTML());
			}
		}

		//
		// No RAS exit here
		//

	}

	/**
	 *
	 * @return IhsMessageBoxData
	 */

	public final IhsMessageBoxData getMBData() {
		return (mbData_);
	}

	//
	// Private Methods
	//

	/*
	 *
	 * jctButtons. Determine the IhsMessageData.BUTTON constant and translates
	 * it to JctMsgBox.BUTTON constant
	 */

	private static final int jctButtons(IhsMessageBoxData mbData) {

		// Static, like jctImage, because both are called in the super() argument list before the
		// instance exists. They may use only mbData.
		boolean rasEnabled = IhsRAS.traceOn(256, 4);
		long inAt = rasEnabled ? IhsRAS.methodEntry(RASjBut, IhsRAS.toString(mbData)) : 0L;

		int buttons = mbData.getButtons();
		// Translates the IhsMessageBoxData button code to a JctMsgBox combination. setButtons must
		// label exactly the buttons this combination creates.
		int jct = IhsMessageBox.getJctMsgBoxButtonCombo(buttons);
		mbData.isHelpDefined();

		//
		// Return the JctMsgBox button combination
		//

		if (rasEnabled) {
			IhsRAS.methodExit(RASjBut, inAt, IhsRAS.toString(jct));
		}
		return (jct);
	}

	/*
	 * jctImage Based on the type letter at the end of the message id prefix
	 * (as in "IHS1000W"): I is info, W is Warning, C is critical
	 */

	private static final Image jctImage(IhsMessageBoxData mbData) {

		//
		// Check for RAS enablement
		//

		boolean rasEnabled = IhsRAS.traceOn(256, 4);
		long inAt = rasEnabled ? IhsRAS.methodEntry(RASjIm, IhsRAS.toString(mbData)) : 0L;

		//
		// Get id
		//

		String msg = mbData.getText();
		// The type is read from the message text, not from the id. A text of 7 or fewer characters
		// falls back to the info image.
		char msgType = ((msg.length() > MT_OFFSET) ? msg.charAt(MT_OFFSET) : MT_INFO);

		//
		// Get the image using special services from IhsMessageBox
		//

		Image image;
		// Any letter other than C or W, including I, gives the info image.
		switch (msgType) {
			case MT_CRIT :
				image = IhsMessageBox.getCritImage();
				break;
			case MT_WARN :
				image = IhsMessageBox.getWarnImage();
				break;
			case MT_INFO :
			default :
				image = IhsMessageBox.getInfoImage();
				break;
		}

		//
		// RAS..
		//

		if (rasEnabled) {
			IhsRAS.methodExit(RASjIm, inAt, IhsRAS.toString(msgType));
		}

		//
		// Return our image...
		//

		return (image);
	}

	/**
	 * Re-enables the parent of a modal box and passes the event on to
	 * the listener held in the <code>IhsMessageBoxData</code>.
	 * @param evt JctMsgBoxActionEvent
	 * @see JctMsgBoxActionListener
	 * @see JctMsgBoxActionEvent
	 */
	public final void jctMsgBoxAction(JctMsgBoxActionEvent evt) {

		//
		// RAS...
		//

		boolean rasEnabled = IhsRAS.traceOn(256, 2);
		long inAt = rasEnabled ? IhsRAS.methodEntry(RASjctMBA, toString(), evt.toString()) : 0L;

		//
		// Enable parent as long as mb is modal
		//

		if ((parent_ != null) && (getMBData() != null) && (getMBData().getModal())) {
			// Modal is checked again because setMBData may have replaced the data since the parent
			// was disabled.
			parent_.setEnabled(true);
		}

		//
		// Is there a delegate listener?
		//

		if (mbData_.getListener() != null) {
			// Forwards every box action to the caller's listener after the parent is usable again.
			mbData_.getListener().jctMsgBoxAction(evt);
		}

		//
		// RAS...
		//

		if (rasEnabled) {
			IhsRAS.methodExit(RASjctMBA, inAt, toString());
		}
	}

	//
	// Override of paint. Turns off Parent if modal
	//

	/**
	 * paint.
	 * @param g java.awt.Graphics
	 */

	public void paint(Graphics g) {

		//
		// Call JctMsgBox.paint
		//

		super.paint(g);

		//
		// Turn off our parent if mbData is modal
		//

		IhsMessageBoxData mbData = getMBData();
		// Runs on every repaint. If anything re-enabled the parent while this modal box is up, it
		// is disabled again and focus is taken back.
		if ((mbData != null) && (mbData.getModal()) && (parent_ != null) && (parent_.isEnabled())) {
			parent_.setEnabled(false);
			requestFocus();
		}
	}

	private final void setButtons(JctMsgBox mb, IhsMessageBoxData mbData) {

		//
		// RAS...
		//

		boolean rasEnabled = IhsRAS.traceOn(256, 4);
		long inAt = rasEnabled ? IhsRAS.methodEntry(RASsBut, IhsRAS.toString(mbData)) : 0L;

		//
		// Label the buttons and pick the default button
		// based on the buttons flag in mbData...
		//

		int defaultAt = 0; // For now
		int helpAt = 2;
		// Codes come in pairs that share labels. The higher code of a pair makes the second button
		// the default and falls through, e.g. 2 has the labels of 1 but defaults to button 1.
		switch (mbData.getButtons()) {
			case 2 :
				defaultAt = 1;
				// falls through
			case 1 :
				getButtonAt(0).setText(IhsMessageBox.getNLSButtonLabelFromID(1));
				getButtonAt(1).setText(IhsMessageBox.getNLSButtonLabelFromID(2));
				break;
			case 5 :
				defaultAt = 1;
				// falls through
			case 4 :
				getButtonAt(0).setText(IhsMessageBox.getNLSButtonLabelFromID(4));
				getButtonAt(1).setText(IhsMessageBox.getNLSButtonLabelFromID(5));
				break;
			case 7 :
				defaultAt = 1;
				// falls through
			case 6 :
				getButtonAt(0).setText(IhsMessageBox.getNLSButtonLabelFromID(3));
				getButtonAt(1).setText(IhsMessageBox.getNLSButtonLabelFromID(5));
				break;
			case 8 :
				// Three buttons and no default: defaultAt -1 skips setDefaultButton.
				defaultAt = -1;
				helpAt = 3;
				getButtonAt(0).setText(IhsMessageBox.getNLSButtonLabelFromID(6));
				getButtonAt(1).setText(IhsMessageBox.getNLSButtonLabelFromID(4));
				getButtonAt(2).setText(IhsMessageBox.getNLSButtonLabelFromID(7));
				break;
			case 10 :
				defaultAt = 1;
				// falls through
			case 9 :
				getButtonAt(0).setText(IhsMessageBox.getNLSButtonLabelFromID(1));
				getButtonAt(1).setText(IhsMessageBox.getNLSButtonLabelFromID(2));
				getButtonAt(2).setText(IhsMessageBox.getNLSButtonLabelFromID(5));
				break;
			// Any other code gets one button, labelled from ID 3, which is the default.
			default :
				defaultAt = 0;
				helpAt = 1;
				getButtonAt(0).setText(IhsMessageBox.getNLSButtonLabelFromID(3));
				break;
		}
		//
		// Test for help
		//

		if (mbData.isHelpDefined()) {
			getHelpButton().setText(IhsMessageBox.getNLSButtonLabelFromID(8));
		}

		//
		// Select default
		//

		if (defaultAt >= 0) {
			// defaultAt is a button index, 0 or 1 here.
			setDefaultButton(defaultAt);
		}

		//
		// RAS...
		//

		if (rasEnabled) {
			IhsRAS.methodExit(RASsBut, inAt, IhsRAS.toString(defaultAt), IhsRAS.toString(helpAt));
		}
	}

	//
	// Accessors
	//

	public final void setMBData(IhsMessageBoxData mbData) {
		// Replacing the data does not relabel the buttons or change the image. It only affects
		// later help, modal and listener checks.
		mbData_ = mbData;
	}

	/**
	 * Used in the RAS trace records of this class.
	 */
	public String toString() {

		StringBuffer s = new StringBuffer(400);
		s
			.append(CLASS_NAME)
			.append("[parent=")
			.append(IhsRAS.toString(parent_))
			.append(" mbData={")
			.append(IhsRAS.toString(getMBData()))
			.append("} ]");
		return (new String(s));
	}
}
