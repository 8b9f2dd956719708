/*
 * Shows a modeless re-sign-on prompt that hides its owner sign-on frame and runs the frame's
 * automatic sign-on while the prompt stays visible. getSingleton stores the frame in a shared
 * static field before the one instance is built, and the constructor relies on that field. Log off
 * and closing the window both shut down the frame and dispose the dialog. stopLogOn makes the
 * frame visible again.
 */
package com.syrerio.ihs.client;

import com.welmeno.jct.JctLabelArea;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.reuse.gui.IhsTabButton;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/*
 * This class handles the Log off and Help buttons.
 */
public class IhsResynchSignOnDialog extends Dialog
{

	/**
	 * Read by the constructor and every listener; getSingleton overwrites it on each call, even
	 * when the instance already exists.
	 */
	public static IhsSignonFrame   frame_ = null;
	public static IhsResynchSignOnDialog signOnDialog_ = null;
	private static int waitTime_ = 10000; // in milliseconds

	protected IhsTabButton     theLogOffButton_ = new IhsTabButton(IhsNLS.get().getText("LogoffButton"));
	protected IhsTabButton     theHelpButton_ = new IhsTabButton(IhsNLS.get().getText("HelpButton"));

	/**
	 * We want one of these, and one only - made sure through getSingleton
	 */
	private IhsResynchSignOnDialog()
	{
		// frame_ must already be set, since it is both the owner and the frame hidden next; false
		// makes the dialog modeless.
		super(frame_,IhsNLS.get().getText("ImportAMPResynchLogOnTitle"),false);
		frame_.setVisible(false);
		createLayout();
		createActionListeners();
		pack();
		IhsDesktop.center(this);		 // Centers the dialog on the screen
		// Shown before logOn so the prompt is on screen while the sign-on runs.
		show();
		// Blocks the constructor, and so getSingleton, until autoSignon returns plus waitTime_.
		logOn();
	}


	public void createActionListeners()
	{
		//
		// Log Off
		//

		theLogOffButton_.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Clean up and exit
				frame_.shutdown();
				IhsResynchSignOnDialog.this.dispose();
			}
		});

		//
		// Help
		//
		theHelpButton_.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.ResynchLogOnHelp);
			}
		});

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				frame_.shutdown();
				IhsResynchSignOnDialog.this.dispose();
			}
		});

	} // end of createActionListeners



	public void createLayout()
	{
	  JctLabelArea thePromptInstruction=new JctLabelArea(IhsNLS.get().getText("ImportAMPResynchSignOn"));

		thePromptInstruction.setMinRows(1);

		this.setLayout(new BorderLayout());
		Panel buttonPanel = new Panel();
		buttonPanel.add(theLogOffButton_);
		buttonPanel.add(theHelpButton_);

		add("North",thePromptInstruction);
		add("Center",buttonPanel);
	} // end of createLayout



	/** 
	 * Returns the unique signOnDialog_ instance.
	 */
	public static IhsResynchSignOnDialog getSingleton(IhsSignonFrame frame)
	{
		// Assigned before the null check so a first construction sees the new frame.
		frame_ = frame;
		if (signOnDialog_ == null)
		{
			signOnDialog_ = new IhsResynchSignOnDialog();
		}
		return signOnDialog_;
	}


	public void logOn()
	{
		try
		{
			frame_.autoSignon();
			// With waitTime_ at 10000 this pauses the calling thread for ten seconds.
			Thread.sleep(waitTime_);
		}
		catch (Exception e)
		{
			// Any exception from autoSignon or the sleep is printed and swallowed, so construction
			// still completes.
			System.out.println("Exception e: " + e);
		}
	}


	public void stopLogOn()
	{
		// Undoes the hiding done in the constructor.
		frame_.setVisible(true);
	}
}
