/*
 * Shows a non-modal dialog that collects a user name and password and hands them back through the
 * IhsIGetUserInfo callback rather than as a return value. The constructor builds the panel,
 * centers and shows the dialog, and focuses the user field. OK or Enter runs connect, which trims
 * both fields, passes them to setUserInfo and disposes; Cancel, Escape or closing the window calls
 * requestCanceled and disposes; Help or F1 shows the help file supplied by userInfo, or a default
 * topic. One key listener is attached to the dialog and to both fields, so these keys work
 * wherever focus is.
 */
package com.syrerio.ihs.client;

import com.welmeno.jct.JctJLabelArea;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsIGetUserInfo;
import com.syrerio.ihs.client.tinterface.IhsITopoRequester;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.reuse.gui.IhsContainerCanvas;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJDialog;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJPasswordField;
import com.syrerio.ihs.reuse.jgui.IhsJTextField;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;

/**
 * This class has the processing to obtain a valid
 * UserName and Password for a Netview signon.
 *
 */
public class IhsSignOnDialog extends IhsJDialog
	{
	//-- Constants

	private final static String COPYRIGHT =  "Licensed Materials-Property Tivoli Systems\n5697-GEM\n(c)Tivoli Systems 1997,2001\nAll rights reserved";

	// RAS definitions
	private final static String CLASS_NAME = "IhsSignOnDialog";

	private final static String RASconstructor = "IhsSignOnDialog:IhsSignOnDialog";
	private final static String RASgenerateSignOnDialogPanel = "IhsSignOnDialog:generateSignOnDialogPanel";
	private final static String RASconnect                   = "IhsSignOnDialog:connect";

	//-- Attributes

	private IhsJPanel                 signonPanel_;
        /**
         * Falls back to the client's main frame when the constructor gets null; only
         * getParentFrame reads it.
         */
        Frame                             parentFrame_=null;
	private IhsITopoRequester         requester_;
	private IhsIGetUserInfo           userInfo_;

	private IhsJTextField             userTextField_;
	private IhsJPasswordField         passwordTextField_   ;

	private IhsJButton                ok_, cancel_, help_;

	private String                    username_;
	private String                    password_;

	/**
	 * Created during field initialization, which runs before the constructor body, so both
	 * listeners exist when generateSignOnDialogPanel attaches them.
	 */
	private RActionListener           theActionListener_ = new RActionListener();
	private RKeyAdapter               theKeyListener_ 	 = new RKeyAdapter(this);


	//-- Public Methods
	public IhsSignOnDialog(IhsIGetUserInfo userInfo, Frame parentFrame)
		{
		super(parentFrame, IhsNLSText.getNLSText("NetviewSignonDialog"));
		boolean       doTrace = IhsRAS.traceOn(2, 16);
		long          trcKey  = 0;
		// userInfo is dereferenced here when tracing, and later for the prompt label, connect,
		// cancelRequest and help, so it must not be null.
		if (doTrace)
			trcKey = IhsRAS.methodEntry(RASconstructor, userInfo.toString());

		if (parentFrame != null)
			parentFrame_ = parentFrame;
		else
		  {
			parentFrame_ = IhsClient.getEUClient().getClientFrame();
		  }
		// Must be assigned before generateSignOnDialogPanel runs, because the prompt text comes
		// from userInfo_.getUserInfoMessage().
		userInfo_    = userInfo;

		// sets up BorderLayout.
		Container dialogContentPane = (JPanel)getContentPane();
		dialogContentPane.setLayout(new BorderLayout());

		// Non-modal, so setVisible below returns at once and the constructor finishes while the
		// dialog is still open; results arrive only through the userInfo_ callbacks.
		setModal(false);

		// Create the panel.
		signonPanel_ = generateSignOnDialogPanel();
		dialogContentPane.add(signonPanel_, BorderLayout.CENTER);

		// Pack the frame.
		pack();

		// Center the dialog on the screen.
		Toolkit theToolkit = Toolkit.getDefaultToolkit();
		Dimension dim      = theToolkit.getScreenSize();
		// Centering uses the size computed by pack, so it must follow it; for example a 1024x768
		// screen and a 400x300 dialog give a location of (312, 234).
		this.setLocation( (dim.width - this.getSize().width) / 2, 
		                  (dim.height - this.getSize().height) / 2); 
		this.addWindowListener(new RWindowAdapter(this));
		this.addKeyListener(theKeyListener_);

		this.setSize(this.getSize());
		this.setVisible(true);
		// Focus is requested after the dialog is visible, so typing starts in the user name field.
		userTextField_.requestFocus();
		if (doTrace)
			IhsRAS.methodExit(RASconstructor, trcKey);
		}


	public void cancelRequest()
		{
		userInfo_.requestCanceled();
		}


	
	/**
	 * Passes the entered user name and password on and closes the dialog.
	 */
	public void connect()
		{
		boolean doTrace = IhsRAS.traceOn(2, 2);
		long    trcKey	= 0;
		if (doTrace)
			trcKey = IhsRAS.methodEntry(RASconnect);

		username_ 		= userTextField_.getText().trim();
		// The password field returns a char array, which is turned into a String and trimmed like
		// the user name; the trace below masks it with asterisks.
		password_ 		= new String(passwordTextField_.getPassword()).trim();
		userInfo_.setUserInfo(username_,password_);

		dispose();

		if (doTrace)
			IhsRAS.methodExit(RASconnect, trcKey, username_, "********");
		}

private final void displayHelp()
	{
	// A null or empty help file name falls back to the default sign-on topic.
	String helpFile = userInfo_.getUserInfoHelp();

        /*+------------------------------------------------------------*/
        /* if host specific help is provided, then display it          */
        /*+------------------------------------------------------------*/
        if ( ( helpFile != null ) && ( helpFile.length() != 0 ) )
                IhsClient.getEUClient().getHelp().showHelp(helpFile);
        else
                IhsClient.getEUClient().getHelp().showHelp(
                        "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.HostSignon );
	}


	/**
	 * Builds the panel holding the user name and password fields and the buttons.
	 */
	IhsJPanel generateSignOnDialogPanel()
		{
		boolean       doTrace = IhsRAS.traceOn(2, 16);
		long          trcKey  = 0;
		if (doTrace)
			trcKey = IhsRAS.methodEntry(RASgenerateSignOnDialogPanel);

		GridBagLayout layout  = new GridBagLayout();
		GridBagConstraints gc = new GridBagConstraints();
		IhsJPanel returnPanel = new IhsJPanel();
		returnPanel.setLayout(new BorderLayout(5,2));
		// img is always null at this point, so the image is always fetched from the topology view
		// cache.
		Image img = null;

		if (img == null)
		  img = (IhsTopologyInterface.getTopologyInterface()).getViewCache().getImage("netview.gif");

		// The image goes on the west, the prompt label in the center, and the grid of fields and
		// buttons to the south.
		returnPanel.add(new IhsContainerCanvas(img), BorderLayout.WEST);

		Container canvasPanel = new IhsJPanel();
		// One GridBagLayout serves canvasPanel, userPanel and pwPanel; setConstraints keeps a copy
		// of gc for each component, so gc can be changed and reused without disturbing components
		// already placed.
		canvasPanel.setLayout(layout);

		returnPanel.add(canvasPanel, BorderLayout.SOUTH);

		// The localized prompt is built around userInfo's message and padded with a leading
		// newline and trailing spaces.
		JctJLabelArea panelLabel = new JctJLabelArea(
								"\n"+IhsNLSText.getNLSText("UserName_Password_SignOn",userInfo_.getUserInfoMessage())+"     ");
		// Place the label in the center
		returnPanel.add(panelLabel, BorderLayout.CENTER);

		Container userPanel  = new IhsJPanel();
		userPanel.setLayout(layout);
			
		////////////////////////////////
		// User name
		gc.fill       = GridBagConstraints.NONE;
		gc.anchor     = GridBagConstraints.WEST;
		gc.gridx      = 0;
		gc.gridy      = 0;
		gc.insets     = new Insets(0,0,0,0);

		IhsJLabel userLabel = new IhsJLabel(IhsNLSText.getNLSText("UserName"));
		layout.setConstraints(userLabel, gc);
		userPanel.add(userLabel);

		gc.anchor     = GridBagConstraints.WEST;
		gc.gridx      = 1;

		userTextField_ = new IhsJTextField(20);
		userTextField_.setEditable(true);
		gc.insets = new Insets(0,5, 0,5);
		layout.setConstraints(userTextField_, gc);
		userPanel.add(userTextField_);

		// Rows 4, 5 and 6 of canvasPanel put the user row, the password row and the buttons in
		// that order from top to bottom.
		gc.gridy      = 4;
		gc.gridx      = GridBagConstraints.REMAINDER;
		gc.insets     = new Insets(15,0,5,0);
		layout.setConstraints(userPanel,gc);
		canvasPanel.add(userPanel);

		Container pwPanel  = new IhsJPanel();
		pwPanel.setLayout(layout);

		////////////////////////////////
		// Password
		gc.anchor     = GridBagConstraints.WEST;
		gc.gridx      = 0;
		gc.gridy      = 0;
		gc.insets     = new Insets(0,0,0,0);

		IhsJLabel pwLabel = new IhsJLabel(IhsNLSText.getNLSText("Password"));
		layout.setConstraints(pwLabel, gc);
		pwPanel.add(pwLabel);

		gc.insets     = new Insets(0,11,0,5);
		gc.anchor     = GridBagConstraints.WEST;
		gc.gridx      = 1;

		passwordTextField_ = new IhsJPasswordField(20);
		passwordTextField_.setEditable(true);
		layout.setConstraints(passwordTextField_, gc);
		pwPanel.add(passwordTextField_);

		gc.insets     = new Insets( 5, 0, 5, 0);
		gc.gridy      = 5;
		gc.gridx      = 0;
		layout.setConstraints(pwPanel,gc);
		canvasPanel.add(pwPanel);

		////////////////////////////////
		// Buttons
		Container buttonPanel = new IhsJPanel();

		ok_ = new IhsJButton(IhsNLSText.getNLSText("OKButton"));
		ok_.addActionListener(theActionListener_);
		buttonPanel.add(ok_);

		cancel_ = new IhsJButton(IhsNLSText.getNLSText("CancelButton"));
		cancel_.addActionListener(theActionListener_);
		cancel_.setEnabled(true);
		buttonPanel.add(cancel_);

		help_ = new IhsJButton(IhsNLSText.getNLSText("HelpButton"));
		help_.addActionListener(theActionListener_);
		help_.setEnabled(true);
		buttonPanel.add(help_);

		// Only the button row fills horizontally; the earlier components were placed with fill
		// NONE.
		gc.fill       = GridBagConstraints.HORIZONTAL;
		gc.gridy      = 6;

		layout.setConstraints(buttonPanel,gc);
		canvasPanel.add(buttonPanel);

  // Key events go to the focused component, so the fields need the same listener as the dialog for
  // Enter, Escape and F1 to work while typing.
  userTextField_.addKeyListener(theKeyListener_);
  passwordTextField_.addKeyListener(theKeyListener_);

		if (doTrace)
			IhsRAS.methodExit(RASgenerateSignOnDialogPanel, trcKey);
		return returnPanel;
		}

	Frame getParentFrame()
	{
		return parentFrame_;
	}


	/**
	 * @return  String
	 * The password set in connect.
	 */
	public String getPassword()
		{
		// Null until connect has run.
		return password_;
		}

	/**
	 * @return    String
	 * The username set in connect.
	 */
	public String getUsername()
		{
		return username_;
		}

	//-- Inner class definition
	class RActionListener implements ActionListener
		{
		public void actionPerformed(ActionEvent e)
			{

			// Buttons are told apart by source identity; Cancel notifies the callback before
			// disposing.
			if (e.getSource() == ok_)
				{
				connect();
				}
			else if (e.getSource() == cancel_)
				{
				cancelRequest();
				dispose();
				}
			else if (e.getSource() == help_)
				{
				displayHelp();
				}

			}
		}

	static class RKeyAdapter extends KeyAdapter
	{

		private final IhsSignOnDialog signOnDialog;

		RKeyAdapter(IhsSignOnDialog iSignOnDialog) {
		signOnDialog = iSignOnDialog;
		}

		public void keyPressed(KeyEvent e)
		{
			switch (e.getKeyCode())
			{
				// Enter acts like OK and Escape like Cancel; connect has already disposed the
				// dialog before the dispose that follows it.
				case KeyEvent.VK_ENTER:
					signOnDialog.connect();
					signOnDialog.dispose();
					break;
				case KeyEvent.VK_ESCAPE:
					signOnDialog.cancelRequest();
					signOnDialog.dispose();
					break;
				// F1 is the last case, so it needs no break.
				case KeyEvent.VK_F1:
					signOnDialog.displayHelp();
			}

		}
	}

	static class RWindowAdapter extends WindowAdapter
	{
		private final IhsSignOnDialog signOnDialog;

		RWindowAdapter(IhsSignOnDialog iSignOnDialog) {
		signOnDialog = iSignOnDialog;
		}

        /**
         * Closing the window counts as a cancellation, but here the dialog is disposed before
         * requestCanceled, the reverse of the Cancel button's order.
         */
        public void windowClosing(WindowEvent event) {
			signOnDialog.dispose();
			signOnDialog.cancelRequest();
        }

	}

}
