/*
 * Builds a resizable frame where the user types a message and a recipient name, each in an entry
 * field with a history list, and keeps Send enabled only while both pass length and format checks.
 * Sending, from the Send button or from an action command raised by either entry panel, first
 * notifies listeners added through registerAsListener and then records both values in static
 * histories shared by every instance of the dialog. A listener can read the finished text through
 * getInput. Cancel disposes the frame and closes the owning IhsSendMessage.
 */
package com.syrerio.ihs.client;

import com.welmeno.jct.JctLabelArea;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.nls.IhsSendMessageProp;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.reuse.gui.IhsActionListenerManager;
import com.syrerio.ihs.reuse.gui.IhsEntryWithHistory;
import com.syrerio.ihs.reuse.gui.IhsEntryWithHistoryPanel;
import com.syrerio.ihs.reuse.gui.IhsTabButton;
import com.syrerio.ihs.reuse.gui.IhsXFrame;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsItemHistory;
import com.syrerio.ihs.reuse.util.IhsNumeric;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * This class creates a frame for sending messages to 
 * non-Endeavor Users
 *
 */
public class IhsSendMessageDlg extends IhsXFrame
{
	private final static String COPYRIGHT = "Licensed Materials-Property Tivoli Systems\n5697-GEM\n(c)Tivoli Systems 1997,2001\nAll rights reserved";

	// RAS definitions
	private final static String            CLASS_NAME = "IhsSendMessageDlg";

	private final static String      RASIhsSendMessageDlg = "IhsSendMessageDlg:IhsSendMessageDlg";
	private final static String             RASclearHistory = "IhsSendMessageDlg:clearHistory";
	private final static String                     RASgi = "IhsSendMessageDlg:getInput";


	/**
	 * Instance fields are initialized after all static fields, so MAX_ITEMS_MSG and MAX_ITEMS_USER
	 * already hold their parsed values here even though they are declared further down.
	 */
	private IhsEntryWithHistoryPanel		msgPanel_ = new IhsEntryWithHistoryPanel(MAX_ITEMS_MSG);
	private IhsEntryWithHistoryPanel		userPanel_ = new IhsEntryWithHistoryPanel(MAX_ITEMS_USER);

	private IhsTabButton			theSendButton_, theCancelButton_, theHelpButton_;

	private IhsSendMessage			theSendMessage_;

	private IhsActionListenerManager sendmsgManager_;

	/**
	 * Static initializers run in declaration order, so nls_ must stay above the limits that read
	 * from it, the limits must stay above the histories sized by them, and the static block that
	 * calls clearHistory must stay below all of these.
	 */
	private static final IhsSendMessageProp nls_ = IhsSendMessageProp.get();

	// maximum number of items in each history list
	private static int MAX_ITEMS_MSG = 
			IhsNumeric.parse(nls_.getText("MSG_HISTORY"),4);
	private static int MAX_ITEMS_USER = 
			IhsNumeric.parse(nls_.getText("USER_HISTORY"),4);

	// maximum length of one item
	private static int MAX_LENGTH_MSG =
			IhsNumeric.parse(nls_.getText("MSG_LIMIT"),200);
	/**
	 * Each limit is parsed from the localized text under its key, with the literal as
	 * IhsNumeric.parse's second argument; the two length limits are used only by enableSendButton.
	 */
	private static int MAX_LENGTH_USER = 
			IhsNumeric.parse(nls_.getText("USER_LIMIT"),32);

	/**
	 * Text to be used for an action listener signaling the user has selected a 'send' operation.
	 */
	public static final String SEND_SELECTED = new String("Send_Selected");

	// maintain local lists of selected item strings
	private static IhsItemHistory msgHistory_ = new IhsItemHistory(MAX_ITEMS_MSG);
	/**
	 * Both histories are static, so entries sent from one dialog are offered again in the next one
	 * opened.
	 */
	private static IhsItemHistory userHistory_ = new IhsItemHistory(MAX_ITEMS_USER);

	static {
		// Seeds the user history with the localized all-users entry as soon as the class is
		// initialized.
		clearHistory();
	}

	/**
	 * Constructor takes in the IhsSendMessage that owns this dialog.
	 */  
	IhsSendMessageDlg(IhsSendMessage theSendMessage)
	{
		super(nls_.getText("DIALOG_TITLE"));
		theSendButton_ = new IhsTabButton(nls_.getText("SEND_BUTTON"));
		theCancelButton_ = new IhsTabButton(IhsNLS.get().getText("CancelButton"));	
		theHelpButton_ = new IhsTabButton(IhsNLS.get().getText("HelpButton"));
		sendmsgManager_ = new IhsActionListenerManager();
		boolean doTrace = IhsRAS.traceOn(1, 16);
		long trcKey = 0;
		if (doTrace)
			trcKey = IhsRAS.methodEntry(RASIhsSendMessageDlg);

		theSendMessage_ = theSendMessage;
		
		JctLabelArea userCaption = new JctLabelArea(nls_.getText("USER_CAPTION"));
		userCaption.setMinRows(2);
		Panel userPanel_north = new Panel();
		// Each section is a one-column grid with a two-row caption above its entry panel, and
		// northPanel stacks the message section above the user section.
		userPanel_north.setLayout(new GridLayout(0,1));
		userPanel_north.add(userCaption);
		userPanel_north.add(userPanel_);		

		JctLabelArea msgCaption = new JctLabelArea(nls_.getText("LABEL_CAPTION"));
		msgCaption.setMinRows(2);
		Panel msgPanel_north = new Panel();
		msgPanel_north.setLayout(new GridLayout(0,1));
		msgPanel_north.add(msgCaption);
		msgPanel_north.add(msgPanel_);

		Panel southPanel = new Panel();
		southPanel.setLayout(new FlowLayout());

		southPanel.add(theSendButton_);
		southPanel.add(theCancelButton_);
		southPanel.add(theHelpButton_);

		Panel northPanel = new Panel();
		northPanel.setLayout(new GridLayout(0,1));
		northPanel.add(msgPanel_north);
		northPanel.add(userPanel_north);

		getClientAreaPanel().add("North", northPanel);
		getClientAreaPanel().add("South", southPanel);

		ActionListener msgHAL = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String actionCommand = e.getActionCommand();

				if (IhsRAS.traceOn(2, 32))
					System.out.println("SendMsgHAL: "+e.toString());

				// Both entry panels share this listener: a Set command re-runs validation, an
				// Empty command disables Send at once, and any other command sends, but only while
				// Send is enabled, so input that failed validation is not sent.
				if (actionCommand.equals("IhsActiveTextField.Text.Set"))
					enableSendButton();
				else if (actionCommand.equals("IhsActiveTextField.Text.Empty"))
					theSendButton_.setEnabled(false);
				else {
					if (theSendButton_.isEnabled()) readyToSend();	
				}
			}
		};

		msgPanel_.getManager().addActionListener(1, msgHAL);
		userPanel_.getManager().addActionListener(1, msgHAL);

		TextListener msgTAL = new TextListener()
		{
			public void textValueChanged(TextEvent e)
			{
				if (IhsRAS.traceOn(2, 32))
					System.out.println("SendMsgTAL: "+e.toString());

				enableSendButton();
			}
		};

		// These text listeners re-validate after every change, so the Send button follows the
		// current contents of both fields.
		getDisplayBox().getTextEditor().addTextListener(msgTAL);
		getUserNameBox().getTextEditor().addTextListener(msgTAL);

		theSendButton_.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				readyToSend();
			}
		});

		theCancelButton_.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The frame is disposed before the owner is told to close.
				dispose();
				theSendMessage_.close();
			}
		});

		theHelpButton_.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.SendMessageHelp);
			}
		});
		super.setResizable(true);

		IhsDesktop.center(this, nls_, "LOW_RES_DESKTOP_WIDTH",
				"LOW_RES_DESKTOP_HEIGHT",
				"HIGH_RES_DESKTOP_WIDTH",
				"HIGH_RES_DESKTOP_HEIGHT");

		// Loaded after the layout is built, so the entry boxes offer the shared history from
		// earlier sends.
		getDisplayBox().loadSelections(msgHistory_);
		getUserNameBox().loadSelections(userHistory_);

		if (doTrace)
			IhsRAS.methodExit(RASIhsSendMessageDlg, trcKey);
	}


	/**
	 * Reset the message and user histories to their default contents.
	 */
	public static final void clearHistory() 
	{
		// Both lists are emptied and the user list is then reseeded with the all-users entry.
		msgHistory_.clearHistory();
		userHistory_.clearHistory();
		userHistory_.addItemToHistory(nls_.getText("ALL_USERS"));

		if (IhsRAS.traceOn(1, 8))
			IhsRAS.methodEntryExit(RASclearHistory);
	}

	//-- Private methods -------------------------------------------------------
	private final void enableSendButton()
	{
		String message = getMessageInput();
		String userName = getUserNameInput();

		// The message must be 1 to MAX_LENGTH_MSG characters and the user name 1 to
		// MAX_LENGTH_USER characters with no space; with the default limits, a 201-character
		// message or the user name "ops team" disables Send, while "ops" with a 10-character
		// message enables it.
		boolean msgValid = (message.length() >= 1) && (message.length() <= MAX_LENGTH_MSG);
		boolean userValid = (userName.length() >= 1) && (userName.length() <= MAX_LENGTH_USER)
				&& (userName.indexOf(" ") == -1);

		theSendButton_.setEnabled(msgValid && userValid);
	}

	private final IhsEntryWithHistory getDisplayBox()
	{
		return msgPanel_.getHistory();
	}

	/**
	 * Returns the complete message to be viewed by the recipient.
	 */
	public final String getInput()
	{		
		// The localized SEND_TO_SERVER template receives the user name first and the message
		// second.
		String input = nls_.getText("SEND_TO_SERVER",
				getUserNameInput(),getMessageInput()); 

		boolean doTrace = IhsRAS.traceOn(1, 1024);
		long trcKey = 0;
		if (doTrace)
			trcKey = IhsRAS.methodEntry(RASgi,IhsRAS.toString(input.length()),'\"'+input+'\"');

		if (doTrace)
			IhsRAS.methodExit(RASgi,trcKey,IhsRAS.toString(input.length()),'\"'+input+'\"');

		return input;
	}

	private final String getMessageInput()
	{
		return getDisplayBox().getCurrentText(true);
	}

	private final IhsEntryWithHistory getUserNameBox()
	{
		return userPanel_.getHistory();
	}

	private final String getUserNameInput()
	{
		return getUserNameBox().getCurrentText(true);
	}

	/**
	 * Once GUI is shown, select text(s) in text-box(es) 
	 */
	public void postProcess()
	{
		// Highlights the current entries and puts keyboard focus in the message editor.
		getDisplayBox().selectItem();
		getDisplayBox().getTextEditor().requestFocus();
		getUserNameBox().selectItem();
	}

	/**
	 * Private method for notifying listeners of a send and adding the
	 * message info to the history lists.
	 */
	private final void readyToSend()
	{ 
		// notify listeners that a send was selected
		sendmsgManager_.sendActionEvent(SEND_SELECTED);

		// add the message and user to the history lists
		String msg = getMessageInput();
		// Listeners are notified before either history changes, and both values are read after
		// they return, so whatever the fields then hold is what gets recorded.
		msgHistory_.addItemToHistory(msg);

		String user = getUserNameInput();
		userHistory_.addItemToHistory(user);
	}

	/**
	 * Registers a listener to be notified when a send is selected.
	 */
	public void registerAsListener(ActionListener listener) {
		sendmsgManager_.addActionListener(1, listener);
	}

}
