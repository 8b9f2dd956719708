/*
 * Builds the contents of a sign-on dialog: an icon on the west, and in the center three text
 * lines, a user-name field, a masked password field and OK, Cancel and Help buttons. Button
 * presses arrive through action(). OK runs connect(), which trims both fields, rejects an empty
 * user name with a message box, and otherwise hands the pair to the IhsIGetUserInfo callback and
 * closes the owning dialog. Cancel tells the callback the request was canceled and closes the
 * dialog, while Help shows a help topic. The last values read stay available through getUsername
 * and getPassword.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsIGetUserInfo;
import com.syrerio.ihs.client.tinterface.IhsITopoRequester;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsCommonMB;
import com.syrerio.ihs.reuse.gui.IhsContainerCanvas;
import com.syrerio.ihs.reuse.gui.IhsTabButton;
import com.syrerio.ihs.reuse.gui.IhsTextField;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

class IhsSignOnDialogPanel extends Panel {
	private static final String COPYRIGHT =
		"Licensed Materials-Property of Acme Software\n"
			+ "5697-B83\n"
			+ "(C)Copyright Acme Software 1997\n"
			+ "(C)Copyright Northwind Labs,an Acme Software Co 1997\n"
			+ "All rights reserved\n"
			+ "US Government Users Restricted Rights-Use,duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Acme Software";

	private static final String CLASS_NAME = "IhsSignonDialogPanel";
	private static final String RASconstructor = "IhsSignonDialogPanel:IhsSignonDialogPanel";
	private static final String RASconnect = "IhsSignonDialogPanel:connect";

	private IhsSignOnDialog parent_;

	private IhsITopoRequester requester_;

	private IhsIGetUserInfo userInfo_;

	private TextField userTextField_, passwordTextField_;
	private IhsTabButton ok_, cancel_, help_;

	/**
	 * Set only by connect(), so both are null until OK has been pressed once; they hold the
	 * trimmed text even when the user name turned out empty.
	 */
	private String username_, password_;

	public IhsSignOnDialogPanel(
		IhsSignOnDialog parent,
		IhsIGetUserInfo userInfo) {

		// inAt is 0 when tracing is off, and the exit call below is guarded by the same flag, so
		// the 0 is never used.
		boolean RASenabled = IhsRAS.traceOn(2, 16);
		long inAt = RASenabled ? IhsRAS.methodEntry(RASconstructor) : 0;

		parent_ = parent;
		userInfo_ = userInfo;

		// One layout and one constraints object serve the center panel and both field subpanels;
		// setConstraints stores a copy, so later changes to the constraints do not move components
		// already placed, but values such as anchor and insets carry into later rows unless reset.
		GridBagLayout gridBag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();

		setLayout(new BorderLayout());

		// add the image first

		Image iconImage = null;

		// iconImage is always null at this point, so the icon always comes from the topology
		// interface's view cache.
		if (iconImage == null) {
			iconImage =
				IhsTopologyInterface
					.getTopologyInterface()
					.getViewCache()
					.getImage("netview.gif");
		}

		IhsContainerCanvas containerCanvas =
			new IhsContainerCanvas(iconImage);

		add("West", containerCanvas);

		// set up center panel
		Panel p = new Panel();
		p.setLayout(gridBag);
		add("Center", p);
		Label label = new Label();
		label.setText(
		IhsNLSText.getNLSText(16000) 
			+ "     ");
		constraints.anchor = GridBagConstraints.WEST;
		constraints.gridy = 1;
		gridBag.setConstraints(label, constraints);
		p.add(label);

		label = new Label();
		label.setText(
			IhsNLSText.getNLSText(16001));
		constraints.gridy = 2;
		gridBag.setConstraints(label, constraints);
		p.add(label);

		label = new Label();
		label.setText(
		IhsNLSText.getNLSText(16002) 
			+ "     ");
		// The 11-pixel top gap separates the third text line from the two above it; the insets are
		// reset before the subpanel rows are laid out.
		constraints.insets = new Insets(11, 0, 3, 0);
		constraints.gridy = 3;
		gridBag.setConstraints(label, constraints);
		p.add(label);

		// username
		Panel tfpanel = new Panel();
		tfpanel.setLayout(gridBag);

      constraints.fill        = GridBagConstraints.NONE;
      constraints.anchor      = GridBagConstraints.WEST;
		// Inside each subpanel the label sits at column 0 and the field at column 1 of row 0; the
		// subpanel itself is then placed as a row of the center panel.
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.insets = new Insets(0, 0, 0, 0);

      Label label2 = new Label(IhsNLSText.getNLSText(
			1001));
	   gridBag.setConstraints(label2, constraints);
		tfpanel.add(label2); 

		constraints.anchor = GridBagConstraints.WEST;
		constraints.gridx = 1;
		userTextField_ =
			new IhsTextField(
				20);
		userTextField_.setEditable(true);
		constraints.insets = new Insets(0, 5, 0, 5);
		gridBag.setConstraints(userTextField_, constraints);
		tfpanel.add(userTextField_);
		// Once the field is registered, the same constraints are repointed to place the whole
		// user-name subpanel at row 4 of the center panel with a 15-pixel gap above.
		constraints.gridy = 4;
		constraints.gridx = 0;
		constraints.insets = new Insets(15, 0, 5, 0);

		gridBag.setConstraints(tfpanel, constraints);
		p.add(tfpanel);

		// password
		tfpanel = new Panel();
		tfpanel.setLayout(gridBag);

      constraints.anchor  = GridBagConstraints.WEST;
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.insets = new Insets(0, 0, 0, 0);

      Label label3 = new Label(IhsNLSText.getNLSText(
			1002) + " "); 
	   gridBag.setConstraints(label3, constraints);
		tfpanel.add(label3);
		
		constraints.insets = new Insets(0, 6, 0, 5);
      constraints.anchor  = GridBagConstraints.WEST;
		constraints.gridx = 1;
		passwordTextField_ =
			new IhsTextField(
				20);
		passwordTextField_.setEditable(true);
		gridBag.setConstraints(passwordTextField_, constraints);
		tfpanel.add(passwordTextField_);
		// Typed characters are shown as '*', so the password never appears on screen.
		passwordTextField_.setEchoCharacter('*');
		constraints.insets = new Insets(5, 0, 5, 0);
		constraints.gridy = 5;
		constraints.gridx = 0;

		gridBag.setConstraints(tfpanel, constraints);
		p.add(tfpanel);

		// add the 3 buttons
		Panel buttons = new Panel();

		ok_ =
			new IhsTabButton(
			IhsNLSText.getNLSText(1570));

		buttons.add(ok_);
		cancel_ =
			new IhsTabButton(
			IhsNLSText.getNLSText(1520));
		cancel_.enable();
		buttons.add(cancel_);
		help_ =
			new IhsTabButton(
			IhsNLSText.getNLSText(1550));
		help_.enable();
		buttons.add(help_);

		// The button row fills the width of row 6 and inherits the 5-pixel top and bottom insets
		// set for the password row.
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridy = 6;

		gridBag.setConstraints(buttons, constraints);
		p.add(buttons);

		if (RASenabled) {
			IhsRAS.methodExit(RASconstructor, inAt);
		}
	}

	public boolean action(Event evt, Object arg) {
		boolean fHandled = true;

		// A branch is chosen when the event's target is the button or when arg equals the button's
		// label, tested in the order OK, Cancel, Help.
		if (evt.target == ok_ || arg.equals(ok_.getLabel())) {
			boolean fValidUsername = connect();

			// On an empty user name the dialog stays open so the user can correct the entry.
			if (fValidUsername) {
				parent_.dispose();
			}

		} else if (evt.target == cancel_ || arg.equals(cancel_.getLabel())) {
			// The callback is told of the cancel before the dialog is disposed.
			cancelRequest();
			parent_.dispose();

		} else if (evt.target == help_ || arg.equals(help_.getLabel())) {
			IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.HostSignon);
			
		} else {
			fHandled = false;
		}

		if (fHandled) {
			return true;
		}

		// Events from other components go to the default Panel handling.
		return super.action(evt, arg);
	}

	public boolean connect() {
		boolean RASenabled = IhsRAS.traceOn(2, 2);
		long inAt = RASenabled ? IhsRAS.methodEntry(RASconnect) : 0;
		boolean fValidUsername = true;

		// Both values are trimmed, so "  bob " becomes "bob"; a password of only spaces becomes
		// empty and is still accepted.
		username_ = userTextField_.getText().trim();
		password_ = passwordTextField_.getText().trim();

		if (username_.equals("")) {
			// The message box names the empty field with the same text (1001) used as the
			// user-name label.
			IhsCommonMB.emptyFieldData(parent_, IhsNLSText.getNLSText(1001));
			fValidUsername = false;

		} else {
			userInfo_.setUserInfo(username_, password_);
		}

		if (RASenabled) {
			// the password is never written to the trace
			IhsRAS.methodExit(
				RASconnect,
				inAt,
				username_,
				"********",
				IhsRAS.toString(fValidUsername));
		}

		// True exactly when the credentials were passed to the callback.
		return fValidUsername;
	}

	public void cancelRequest() {
		userInfo_.requestCanceled();
	}

	public String getUsername() {
		return username_;
	}

	public String getPassword() {
		return password_;
	}
} /* IhsSignOnDialogPanel */
