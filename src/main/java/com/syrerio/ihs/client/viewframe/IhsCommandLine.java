package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.Jct3DPanel;
import com.welmeno.jct.JctButton;
import com.welmeno.jct.JctPanel;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsSettings;
import com.syrerio.ihs.client.IhsSettingsUpdate;
import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.action.IhsGenericCmdAction;
import com.syrerio.ihs.client.commondefs.IhsSessionLostUpdate;
import com.syrerio.ihs.client.commondefs.IhsSessionReconnectedUpdate;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsAPatternMatch;
import com.syrerio.ihs.client.util.IhsCommonMB;
import com.syrerio.ihs.client.util.IhsRegularExpression;
import com.syrerio.ihs.client.util.IhsWildCard;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.client.view.IhsIRequestThreadManager;
import com.syrerio.ihs.client.view.IhsIRequestThreadUser;
import com.syrerio.ihs.client.view.IhsRequestThread;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * The following class provides the default behavior of the command line
 * component of the programmatic resource view. The available commands are
 * represented by IhsClChoice objects.
 *
 * @see IhsBaseFrame
 */
public class IhsCommandLine extends JctPanel
		implements
			IhsIRequestThreadUser,
			Observer,
			ActionListener,
			ItemListener
{

	// J-
	private static final String COPYRIGHT =
		"Licensed Materials-Property Example Vendor\n"
			+ "5697-GEM\n"
			+ "(c)Example Vendor 1997,2001\n"
			+ "All rights reserved";
	// J+

	private static final String CLASS_NAME = "IhsCommandLine"; // RAS
	private static final String RAScon = (CLASS_NAME + ":" + "IhsCommandLine");
	private static final String RASsetSelRes = (CLASS_NAME + ":" + "setSelectedResource");
	private static final String RASclrSelRes = (CLASS_NAME + ":" + "clearSelectedResource(res)");
	private static final String RASclrSelRes2 = (CLASS_NAME + ":" + "clearSelectedResource()");
	private static final String RASgsText = (CLASS_NAME + ":" + "getSignificantText");
	private static final String RASaction = (CLASS_NAME + ":" + "itemStateChanged");
	private static final String RASaction2 = (CLASS_NAME + ":" + "actionPerformed");
	private static final String RASvsst = (CLASS_NAME + ":" + "verifyStillSignificantText");
	private static final String RASclose = (CLASS_NAME + ":" + "close");
	private static final String RASsend = (CLASS_NAME + ":" + "send");
	private static final String RASexecuteActionCmpl = (CLASS_NAME + ":" + "executeActionCompleted");
	private static final String RASsearch = (CLASS_NAME + ":" + "search");
	private static final String RAScRun = (CLASS_NAME + ":" + "runCommand");
	private static final String RASecButton = (CLASS_NAME + ":" + "enableCommandButton");
	private static final String RASisSearch = (CLASS_NAME + ":" + "isSearchable");
	private static final String RASupdate = (CLASS_NAME + ":" + "update");

	/**
	 * Guards res_, the text field update, the button state and the pattern matcher switch.
	 */
	private Object methodLock_ = new Object();

	private IhsBaseFrame theFrame_ = null;

	private IhsCommandHistory commandHistory_ = null;

	private IhsRequestThreadStatusArea theRTArea_ = null;

	private IhsRequestThread myRequestThread_ = null;

	private TextField myTextField_ = null;

	private Jct3DPanel textFieldContainer_ = null;
	private JctPanel buttonContainer_ = new JctPanel();
	private JctPanel fieldContainer_ = new JctPanel();

	private JctButton commandButton_ =
		new JctButton(IhsNLSText.getNLSText("CommandButton"));
	private JctButton resetButton_ = new JctButton(IhsNLSText.getNLSText("ResetButton"));

	private Choice cmdChoice_ = null;

	private IhsClChoice currentChoice_ = null;

	private IhsClChoiceList choiceList_ = null;

	private IhsAResource res_ = null;

	private boolean hasAuthority_ = true;

	private boolean useRegEx_ = false;

	private boolean rasEnabled = false;
	private boolean dbgEnabled = false;

	private IhsClient client_ = IhsClient.getEUClient();
	private IhsSettings settings_ = IhsClient.getEUClient().getSettings();

	private Vector choices_ = new Vector();

	private IhsRegularExpression pmRegEx = new IhsRegularExpression();
	private IhsWildCard pmWildCard = new IhsWildCard();

	private IhsAPatternMatch pmCurrent = pmRegEx;

	static final int RUN_AT_BUILTIN = -1;

	private static final int ESC = 27;
	private static final int DEL = 127;
	private static final int BCK = 8;
	private static final int ENTER = 10;

	private static final int OUTER_BEVEL_SIZE = 1;
	private static final int INNER_BEVEL_SIZE = 0;
	private static final int FLAT_SIZE = 3;

	private static final int HGAP = 0;
	private static final int VGAP = 4;

	private static final int CMD_HST_WIDTH = 20;
	private static final int CMD_HST_HEIGHT = 20;

	private static final int FONT_SIZE = 12;
	private static final String FONT_TYPE = "Dialog";
	private static final int FONT_STYLE = Font.PLAIN;

	private static final Font MY_FONT = new Font(FONT_TYPE, FONT_STYLE, FONT_SIZE);
	/**
	 * 100 wide and 28 high (20 + 8).
	 */
	private static final Dimension MY_SIZE = new Dimension(100, CMD_HST_HEIGHT + 8);

	private static final String RASRKeyAdapter = CLASS_NAME + ".RKeyAdapter"; // RAS
	private static final String RASkeyPressed =
		(RASRKeyAdapter + ":" + "keyPressed(KeyEvent)");

	/**
	 * This constructor is not supported and always throws a
	 * RuntimeException.
	 */
	public IhsCommandLine(IhsBaseFrame theFrame, IhsIRequestThreadManager reqThreadManager)
		throws RuntimeException
	{
		super();
		// Field initializers have already run at this point, so the client and settings are
		// fetched and the buttons are built before the throw.
		throw new RuntimeException();
	}

	/**
	 * This method is called when the user activates the command button, the
	 * reset button or presses enter in the text field.
	 * 
	 * @param e
	 *            the event
	 */
	public final void actionPerformed(ActionEvent e)
	{
		// The trace flags are read again on every call, so a change in trace settings applies to
		// the next event.
		rasEnabled = IhsRAS.traceOn(1024, 2);
		dbgEnabled = IhsRAS.traceOn(1024, 32);
		long rasStart = rasEnabled
			? IhsRAS.methodEntry(RASaction2, toString(), e.toString())
			: 0;
		// if source is a text field (enter key)
		if (e.getSource() instanceof TextField)
		{
			if ((TextField) e.getSource() == myTextField_)
			{
				runCommand();
			}
		}
		// if source is a button
		else if (e.getSource() instanceof JctButton)
		{
			if ((JctButton) e.getSource() == commandButton_)
			{
				runCommand();
			}
			// reset search filter to current defined
			else if ((JctButton) e.getSource() == resetButton_)
			{
				reset();
			}
		}
		if (rasEnabled)
			IhsRAS.methodExit(RASaction2, rasStart, toString());
	}

	/**
	 * This method clears the selection of all currently selected
	 * resources(s).
	 */
	public void clearSelectedResource()
	{
		rasEnabled = IhsRAS.traceOn(1024, 2);
		long rasStart = rasEnabled ? IhsRAS.methodEntry(RASclrSelRes2, toString()) : 0;
		synchronized (methodLock_)
		{
			res_ = null;
			enableCommandButton(hasSignificantText());
		}
		if (rasEnabled)
			IhsRAS.methodExit(RASclrSelRes2, rasStart, toString());
	}

	/**
	 * This method clears the selection of a currently selected resource.
	 * <p>
	 * 
	 * @param res
	 *            The resource to be deselected.
	 */
	public void clearSelectedResource(IhsAResource res)
	{
		rasEnabled = IhsRAS.traceOn(1024, 2);
		long rasStart =
			rasEnabled ? IhsRAS.methodEntry(RASclrSelRes, toString(), IhsRAS.toString(res))
				: 0;
		synchronized (methodLock_)
		{
			if (res_ == res)
			{
				// Monitors are reentrant, so this nested call takes methodLock_ again without
				// blocking. Only the identical object clears the selection, because the test is
				// ==, not equals.
				clearSelectedResource();
			}
		}
		if (rasEnabled)
			IhsRAS.methodExit(RASclrSelRes, rasStart, toString());
	}

	/**
	 * This method releases the resources held by the command line.
	 * <p>
	 */
	public final void close()
	{
		rasEnabled = IhsRAS.traceOn(1024, 2);
		long rasStart = rasEnabled ? IhsRAS.methodEntry(RASclose) : 0;

		// The request thread is stopped before its reference is dropped. This call dereferences
		// myRequestThread_, so a second close, or a close on an object that never received a
		// thread, throws NullPointerException.
		myRequestThread_.destroy();

		theFrame_ = null;
		commandHistory_ = null;
		theRTArea_ = null;
		myRequestThread_ = null;
		myTextField_ = null;
		textFieldContainer_ = null;
		buttonContainer_ = null;
		fieldContainer_ = null;
		commandButton_ = null;
		resetButton_ = null;
		cmdChoice_ = null;
		currentChoice_ = null;
		choiceList_ = null;
		res_ = null;
		choices_ = null;

		pmRegEx = null;
		pmWildCard = null;
		pmCurrent = null;

		removeAll();

		// don't forget to remove observer at destroy!!
		settings_.deleteObserver(this);
		// The observer must be removed before the reference is dropped. Otherwise the settings
		// would keep calling update on a closed object whose fields are null.
		settings_ = null;

		client_ = null;
		if (rasEnabled)
			IhsRAS.methodExit(RASclose, rasStart);
	}

	/**
	 * This method constructs all possible command line choices: Search,
	 * remote, local and server commands, and Read Doc. Which of them are
	 * shown in the pull-down is decided in createComponents().
	 */
	private final void createChoices()
	{
		String execCommand = "com.syrerio.ihs.client.action.IhsExecCommand";

		// Add the search choice. There can be only 1.
		choices_.addElement(new IhsClChoice_Search(this));

		// Add the remote commands choices.
		choices_.addElement(new IhsClChoice_Server(
			this,
			IhsNLSText.getNLSText("GC_N_Remote"),
			16844035,
			2));

		choices_.addElement(new IhsClChoice_Server(
			this,
			IhsNLSText.getNLSText("GC_R_Remote"),
			66819,
			2));

		// Add the local commands choices. These run through the fully
		// qualified exec command class.
		choices_.addElement(new IhsClChoice_JavaApp(
			this,
			IhsNLSText.getNLSText("GC_N_Local"),
			16974338,
			execCommand + " " + "NORESPONSE"));

		choices_.addElement(new IhsClChoice_JavaApp(
			this,
			IhsNLSText.getNLSText("GC_R_Local"),
			197122,
			execCommand + " " + "RESPONSE"));

		// Add the server commands choices.
		choices_.addElement(new IhsClChoice_Server(
			this,
			IhsNLSText.getNLSText("GC_N_Server"),
			16975107,
			0));

		choices_.addElement(new IhsClChoice_Server(
			this,
			IhsNLSText.getNLSText("GC_R_Server"),
			197891,
			0));

		// Add the document viewer choice.
		choices_.addElement(new IhsClChoice_JavaApp(
			this,
			IhsNLSText.getNLSText("GC_C_ReadDoc"),
			196610,
			execCommand + " " + "HTML"));

	}

	/**
	 * This method will create all of the sub-components needed to fulfill the
	 * requirements of this window. The layout is accomplished using a
	 * BorderLayout.
	 *  
	 */
	private final void createComponents()
	{
		myTextField_ = new TextField();
		myTextField_.addActionListener(this);
		myTextField_.addKeyListener(new RKeyAdapter(this)); // add key adapter
		myTextField_.setFont(MY_FONT);
		commandHistory_ = new IhsCommandHistory(theFrame_, this);
		// Initialize the command button and add it to the panel
		commandButton_.setFont(MY_FONT);
		resetButton_.setFont(MY_FONT);
		commandButton_.addActionListener(this);
		resetButton_.addActionListener(this);

		client_.inDemoMode();
		client_.handleLocally();
		client_.serverConnected();
		client_.hasAdministratorAccess();
		client_.runningInBrowser();

		IhsRAS.traceOn(1024, 32);
		// Next, Initialize the choices for the command. All of the possible
		// command choices were created at construction time....now we need to add the
		// ones that are eligible.
		cmdChoice_ = new Choice();
		cmdChoice_.addItemListener(this);
		cmdChoice_.setFont(MY_FONT);

		// Associate each eligible command object with the label shown in the
		// pull-down.
		choiceList_ = new IhsClChoiceList();

		Enumeration li = choices_.elements();
		// Cleared so that a rebuild picks its default again. An AWT Choice selects the first item
		// added, so the first eligible choice matches what the pull-down shows.
		currentChoice_ = null;
		// The order of choices_ decides the default. Search is first, so it is the default
		// whenever it is eligible. If no choice is eligible, currentChoice_ stays null and the
		// command button stays disabled.
		for (IhsClChoice choice = null; li.hasMoreElements();)
		{
			choice = (IhsClChoice) li.nextElement();
			if (choice.isEligible(hasAuthority_))
			{
				cmdChoice_.add(choice.getText());
				choiceList_.put(choice);
				if (currentChoice_ == null)
				{
					currentChoice_ = choice; // take first as default
				}
			}
		}

		// if there is at least 1 command selection, enable the Choice
		cmdChoice_.setEnabled(cmdChoice_.getItemCount() >= 1);

		// Now add all of the sub-components together
		fieldContainer_.setLayout(new BorderLayout());
		fieldContainer_.add(myTextField_, BorderLayout.CENTER);
		fieldContainer_.add(commandHistory_, BorderLayout.EAST);

		// Buttons are left aligned with 4 pixels between them and no vertical gap.
		buttonContainer_.setLayout(new FlowLayout(FlowLayout.LEFT, 4, 0));
		buttonContainer_.add(commandButton_);
		buttonContainer_.add(resetButton_);

		textFieldContainer_ = new Jct3DPanel(2, 1, 1, 0, 3, ""); //use 3dLook
		// Here VGAP (4) is the horizontal gap between the pull-down, the field and the buttons;
		// the vertical gap is 0.
		textFieldContainer_.setLayout(new BorderLayout( /*hgap,vgap*/
		VGAP, 0));
		textFieldContainer_.add(cmdChoice_, BorderLayout.WEST);
		textFieldContainer_.add(fieldContainer_, BorderLayout.CENTER);
		textFieldContainer_.add(buttonContainer_, BorderLayout.EAST);

		add(textFieldContainer_, BorderLayout.CENTER);

		// search field blank on startup
		setText("");
	}

	/**
	 * This method will enable/disable the command button based on whether or
	 * not the current choice allows a command with the given text
	 * significance.
	 *  
	 */
	private final void enableCommandButton(boolean significantText)
	{
		boolean enable =
			(currentChoice_ == null) ? false : currentChoice_.enableCommand(significantText);
		commandButton_.setEnabled(enable);
		if (IhsRAS.traceOn(1024, 2))
			IhsRAS.methodEntryExit(
				RASecButton,
				IhsRAS.toString(significantText),
				IhsRAS.toString(enable));
	}

	/**
	 * This method is called by the request thread when an action has
	 * completed. Exceptions from processing the resulting action are
	 * ignored.
	 *  
	 */
	public final void executeActionCompleted(Object eTarget, Object a)
	{
		rasEnabled = IhsRAS.traceOn(1024, 2);
		long rasStart = rasEnabled
			? IhsRAS.methodEntry(RASexecuteActionCmpl, IhsRAS.toString(eTarget), IhsRAS
				.toString(a))
			: 0;
		// Any exception, including a failed cast of eTarget or a, is swallowed, so a bad response
		// never reaches the request thread.
		try
		{
			((IhsActionResponse) eTarget).processResultingAction(
				(IhsAAction) a,
				null,
				null);
		}
		catch (Exception e)
		{
		}
		if (rasEnabled)
			IhsRAS.methodExit(RASexecuteActionCmpl, rasStart);
	}

	/**
	 * This method is called by the request thread when a default action has
	 * completed.
	 */
	public final void executeDefaultActionCompleted(Object eTarget, Object a)
	{
		// Unused
	}

	/**
	 * This method is called by the request thread when a getActionList has
	 * completed.
	 */
	public final void getActionListCompleted(Object eTarget, Object a)
	{
		// Unused
	}

	/**
	 * This method will return the size that the command line should assume.
	 * The size will be set to the size of the container, minus the size needed
	 * for the button panel.
	 *  
	 */
	final Dimension getCmdLineSize()
	{
		Dimension buttonPanelSize = buttonContainer_.getSize();

		// Container 500x28 and button panel 160x24 give 340x4.
		return new Dimension(
			textFieldContainer_.getSize().width - buttonPanelSize.width,
			textFieldContainer_.getSize().height - buttonPanelSize.height);
	}

	/**
	 * This method returns the current pattern matching object. Either
	 * WildCard or RegularExpression
	 *  
	 */
	final IhsAPatternMatch getPatternMatch()
	{
		return pmCurrent;
	}

	/**
	 * Returns the selection end index of the command line TextField.
	 */
	private final int getSelectionEnd()
	{
		return myTextField_.getSelectionEnd();
	}

	/**
	 * Returns the selection start index of the command line TextField.
	 */
	private final int getSelectionStart()
	{
		return myTextField_.getSelectionStart();
	}

	/**
	 * This method returns the current text in the search text field.
	 * <p>
	 * 
	 * @return The trimmed text. NOT UPPERCASED.
	 */
	final String getSignificantText()
	{
		// Leading and trailing characters up to and including space are removed: "  ab " gives
		// "ab". Blank-only text becomes empty and so is not significant.
		String text = getText().trim();
		if (IhsRAS.traceOn(1024, 2))
			IhsRAS.methodEntryExit(RASgsText, text);
		return text;
	}

	/**
	 * Returns the text of the command line TextField.
	 */
	private final String getText()
	{
		return myTextField_.getText();
	}

	/**
	 * This method checks whether or not the search text field has
	 * "significant" text in it.
	 * <p>
	 * 
	 * @return true if the field is "significant"
	 */
	private final boolean hasSignificantText()
	{
		return !(getSignificantText().length() == 0);
	}

	/**
	 * This method will indicate whether or not the pattern matching against
	 * attributes is enabled or not. If the selection is Search and there is
	 * text, it is.
	 */
	final boolean isSearchable()
	{
		// search functions are enabled if options include SEARCH bit
		// and if there is some non-blank text
		boolean searchFlag =
			currentChoice_.isFlagSet(262144) ? true : false;
		// Both the choice's search flag and non-blank text are required.
		searchFlag = searchFlag && hasSignificantText();

		rasEnabled = IhsRAS.traceOn(1024, 2);
		if (rasEnabled)
			IhsRAS.methodEntryExit(RASisSearch, toString(), IhsRAS.toString(searchFlag));

		return searchFlag;
	}

	/**
	 * This method checks whether or not there is a selected resource.
	 *  
	 */
	final boolean isSelectedResource()
	{
		return (res_ != null);
	}

	/**
	 * The user has changed the selection of the choice. Select the handler
	 * object depending on the current choice of command.
	 *  
	 */
	public void itemStateChanged(ItemEvent e)
	{
		if ((Choice) e.getSource() == cmdChoice_)
		{
			String selectedText = (String) e.getItem();
			if (dbgEnabled)
				System.out.println(
					"Current choice: '"
						+ cmdChoice_.getSelectedIndex()
						+ "' ["
						+ selectedText
						+ "]");

			// get the appropriate choice object.
			currentChoice_ = choiceList_.get(selectedText);
			enableCommandButton(hasSignificantText());
		}
	}

	/**
	 * Called when entitlement or session state is changed,
	 * thus triggering an update of the view.
	 */
	private final void recreateComponents()
	{
		// first remove ALL components
		removeAll();
		// The containers and buttons are fields kept across rebuilds. Their old children and the
		// buttons' listeners must be removed, or createComponents would add a second copy of each.
		buttonContainer_.removeAll();
		fieldContainer_.removeAll();
		textFieldContainer_.removeAll();
		commandButton_.removeActionListener(this);
		resetButton_.removeActionListener(this);
		createComponents(); //re-gen
		// Lays out the rebuilt children; without it the new components may not be positioned.
		validate();
	}

	/**
	 * This method will reset the search filter for this client.
	 * <ul>
	 * <li>Reset the text in the search field.
	 * <li>Notify the frame's observers with a search update.
	 * </ul>
	 */
	private final void reset()
	{
		setText("");
		theFrame_.setChanged();
		theFrame_.notifyObservers(new IhsSearchUpdate());
	}

	/**
	 * This method will cause the current command choice to run its command
	 * (i.e. search or send).
	 *  
	 */
	private final void runCommand()
	{
		boolean isEnabled = commandButton_.getEnabled();
		rasEnabled = IhsRAS.traceOn(1024, 2);
		long rasStart = rasEnabled
			? IhsRAS.methodEntry(RAScRun, toString(), IhsRAS.toString(isEnabled))
			: 0;
		// Enter in the field acts only when the button is enabled, so blank text or an ineligible
		// choice does nothing.
		if (isEnabled)
			currentChoice_.run();
		if (rasEnabled)
			IhsRAS.methodExit(RAScRun, rasStart);
	}

	/**
	 * Search now with this pattern.
	 */
	final void search()
	{
		rasEnabled = IhsRAS.traceOn(1024, 2);
		String pattern = getSignificantText();
		long rasStart = rasEnabled
			? IhsRAS.methodEntry(RASsearch, "'" + pattern + "'")
			: 0;
		IhsAPatternMatch pm = getPatternMatch();
		// A pattern the matcher rejects is not added to the history, and no search update is sent
		// to the observers.
		if (pm.setPattern(pattern))
		{
			commandHistory_.add(pattern);
			theFrame_.setChanged();
			theFrame_.notifyObservers(new IhsSearchUpdate());
		}
		else
		{ // bad syntax, can't pass to view procedure
			IhsCommonMB.badSyntax(theFrame_, pattern);
		}
		if (rasEnabled)
			IhsRAS.methodExit(RASsearch, rasStart, pm.toString());
	}

	/**
	 * This method hands the command to the request thread for execution,
	 * together with the selected resource, if any.
	 *  
	 */
	final void send()
	{
		// Holding the lock keeps res_, the text and the current choice consistent while the action
		// is built.
		synchronized (methodLock_)
		{
			rasEnabled = IhsRAS.traceOn(1024, 2);
			String cmdText = getSignificantText(); // just enter cmds
			String cmdLine = cmdText; // command line sent for execution
			long rasStart = rasEnabled
				? IhsRAS.methodEntry(RASsend, cmdText, toString())
				: 0;
			int runAt = currentChoice_.getRunAt();

			if (runAt == 1)
			{
				String classInfo = currentChoice_.getClassInfo();
				// With class info "X Y" and command text "ls", the line sent is "X Y ls". With
				// empty class info, only the text is sent.
				if (classInfo.length() != 0)
				{
					// if classname info .. prepend class info
					cmdLine = classInfo + " " + cmdText;
				}
			}

			// create action
			IhsGenericCmdAction a = new IhsGenericCmdAction(
				cmdLine,
				runAt,
				currentChoice_.isFlagClear(16777216));

			// create resourcelist, empty if there is no selected resource
			IhsResourceList rl = new IhsResourceList();
			// At most one resource is sent; the list stays empty when nothing is selected.
			if (res_ != null)
			{
				rl.add(res_);
			}
			// Execute the action in the current view
			myRequestThread_.executeAction(a, rl, this, a);
			// The history keeps the text as typed, without the prepended class info.
			commandHistory_.add(cmdText);
			if (rasEnabled)
				IhsRAS.methodExit(RASsend, rasStart);
		}
	}

	/**
	 * This method will reset the pattern matching object based on the current
	 * regular expression setting. If true, RegExp is used else WildCard.
	 *  
	 */
	private void setPatternMatch()
	{
		synchronized (methodLock_)
		{
			// The matcher is switched as a whole; pmRegEx and pmWildCard are kept and reused
			// across switches.
			pmCurrent = useRegEx_ ? pmRegEx : pmWildCard;
		}
	}

	/**
	 * This method handles the single selection of a resource.
	 * 
	 * @param res
	 *            The newly selected resource.
	 */
	public void setSelectedResource(IhsAResource res)
	{
		rasEnabled = IhsRAS.traceOn(1024, 2);
		long rasStart = rasEnabled
			? IhsRAS.methodEntry(RASsetSelRes, toString(), IhsRAS.toString(res))
			: 0;
		synchronized (methodLock_)
		{
			res_ = res;
			enableCommandButton(hasSignificantText());
		}
		if (rasEnabled)
			IhsRAS.methodExit(RASsetSelRes, rasStart, toString());
	}

	/**
	 * Sets the text, generally to indicate the search criteria.
	 */
	void setText(String s)
	{
		synchronized (methodLock_)
		{
			myTextField_.setText(s);
			enableCommandButton(hasSignificantText());
		}
	}

	/**
	 * This method is used to make this class suitable for debug so that
	 * developers can write a toString that can be used inside of RAS calls.
	 */
	public final String toString()
	{
		return new StringBuffer().append(CLASS_NAME).append("[").append(
			"cChoice=").append(IhsRAS.toString(currentChoice_)).append(
			", cRes=").append(IhsRAS.toString(res_)).append(
			", cCmd='").append(getText()).append("']").toString();
	}

	/**
	 * Handles settings and session updates: the components are rebuilt when
	 * the authority or the session state changes, and the pattern matcher is
	 * switched when the regular expression setting changes.
	 *  
	 */
	public void update(Observable o, Object payload)
	{
		dbgEnabled = IhsRAS.traceOn(1024, 32);
		rasEnabled = IhsRAS.traceOn(1024, 2);
		long rasStart = rasEnabled
			? IhsRAS.methodEntry(RASupdate, IhsRAS.toString(o), IhsRAS.toString(payload))
			: 0;

		if (dbgEnabled)
			IhsRAS.trace(RASupdate, "CL Update: " + IhsRAS.toString(payload));

		if (payload instanceof IhsSettingsUpdate)
		{
			// the operator may or may not have authority to use the command line
			boolean authority =
				settings_.getProperty("C18").equals(
					"1")
					? true
					: false;
			if (authority != hasAuthority_)
			{
				hasAuthority_ = authority;
				recreateComponents();
			}
			boolean useRegEx =
				settings_.getProperty("C27").equals("1") ? true : false;
			if (useRegEx != useRegEx_)
			{
				useRegEx_ = useRegEx;
				setPatternMatch();
				// Clears the text and notifies the observers, so a pattern valid under the old
				// syntax is not kept under the new one.
				reset(); // in case syntax is bad, will reset search to OK
			}
		}
		else if (payload instanceof IhsSessionLostUpdate)
		{
			// Session loss and reconnection always rebuild, so eligibility is re-evaluated against
			// the new session state.
			recreateComponents();
		}
		else if (payload instanceof IhsSessionReconnectedUpdate)
		{
			recreateComponents();
		}
		if (rasEnabled)
			IhsRAS.methodExit(RASupdate, rasStart);
	}

	/**
	 * Determines whether the text still contains significant text once the
	 * characters between backupCnt and start are removed, and enables the
	 * command button accordingly.
	 *  
	 */
	private final void verifyStillSignificantText(int backupCnt, int start)
	{

		// get original text
		String origText = getText();
		String rightText, leftText = rightText = "";
		boolean significantText = true;

		rasEnabled = IhsRAS.traceOn(1024, 4);
		long rasStart = rasEnabled ? IhsRAS.methodEntry(
			RASvsst,
			origText,
			IhsRAS.toString(backupCnt),
			IhsRAS.toString(start)) : 0;

		// The removed range runs from backupCnt up to but not including start, and the rest is
		// joined and trimmed. For "ab cd" with backupCnt 2 and start 3 the result is "abcd", which
		// is significant; for "abc" with backupCnt 0 and start 1 it is "bc".
		if (backupCnt == 0) // deleting forward
			leftText = origText.substring(start);
		else if (start == origText.length()) // deleting backward at very
			// end
			leftText = origText.substring(0, backupCnt);
		else
		{ // delete backward in middle
			leftText = origText.substring(0, backupCnt);
			rightText = origText.substring(start);
		}

		String newText = (leftText + rightText).trim();
		significantText = (newText.length() != 0);

		enableCommandButton(significantText);

		if (rasEnabled)
		{
			IhsRAS.methodExit(
				RASvsst,
				rasStart,
				origText,
				leftText,
				rightText,
				newText,
				IhsRAS.toString(significantText));
		}
	}

	// ---------------------------------------------------
	// INNER CLASS(es) - start
	// ---------------------------------------------------

	/*
	 * Key adapter that keeps the command button state in line with the
	 * text typed into the command line.
	 */
	static class RKeyAdapter extends KeyAdapter
	{

		private final IhsCommandLine commandLine;

		/**
		 * This method is essentially the constructor of this class.
		 * 
		 * @param cl
		 *            The command line that this class is attached to.
		 *            <p>
		 * @see IhsCommandLine
		 */
		RKeyAdapter(IhsCommandLine cl)
		{
			// A nested class can reach the private members of IhsCommandLine through this
			// reference.
			commandLine = cl;
		}

		/**
		 * This method handles a key press in the command line text field.
		 * <p>
		 * 
		 * @param e
		 *            The key event
		 */
		public void keyPressed(KeyEvent e)
		{
			boolean rasOn = IhsRAS.traceOn(64, 2);
			long rasStart =
				rasOn
					? IhsRAS.methodEntry(RASkeyPressed, IhsRAS.toString(e))
					: 0;
			int kc = e.getKeyCode();
			if (e.getSource() instanceof TextField)
			{
				String text = commandLine.getText();
				int len = text.length();

				int start = commandLine.getSelectionStart();
				int end = commandLine.getSelectionEnd();

				// set last params to start and end selection index 
				int bPos = start;
				int ePos = end;

				// all of the text selected
				boolean selectionAll =
					(len == 0) ? false : (((start == 0) && (end == len)) ? true : false);

				// start selection at beginning
				boolean atBegin =
					(len == 0) ? false : ((start == 0) ? true : false);

				// end selection at end
				boolean atEnd = 
					(len == 0) ? false : ((end == len) ? true : false); 
					
				// starting and ending selection at same place
				boolean sameStArEn=
					(len == 0) ? false : ((start == end) ? true : false);

				// some of the text selected
				boolean selection =
					(len == 0)
						? false
						: (selectionAll
							? true
							: ((len == 0) ? false : ((!sameStArEn) ? true : false)));

				// without a selection, the affected range is a single character
				if (sameStArEn)
				{
					if (atBegin)
					{ // single char now at 1st
						bPos = 0;
					}
					else
					{
						if (atEnd)
						{ // single char now at end
							bPos = (len - 1);
						}
					}
					// Without a selection the range is one character: [0,1) with the caret at the
					// start, [len-1,len) at the end, and [start,start+1) elsewhere. With len 5 and
					// the caret at 5, the range is [4,5).
					ePos = bPos + 1;
				}

				switch (kc)
				{

					case (KeyEvent.VK_BACK_SPACE) :
						{
							// nothing to remove before the caret at the beginning
							if (len != 0 && (!atBegin || !sameStArEn))
							{
								// keyPressed fires before the field applies the key, so the text
								// after the deletion is worked out here rather than read back from
								// the field.
								commandLine.verifyStillSignificantText(bPos, ePos);
							}
							break;
						}

						// keys that don't change the significance of the text
					case (KeyEvent.VK_ENTER) :
					// A space alone cannot make blank text significant, because the text is
					// trimmed before it is checked.
					case (KeyEvent.VK_SPACE) :
					case (KeyEvent.VK_PAGE_UP) :
					case (KeyEvent.VK_PAGE_DOWN) :
					case (KeyEvent.VK_END) :
					case (KeyEvent.VK_LEFT) :
					case (KeyEvent.VK_UP) :
					case (KeyEvent.VK_RIGHT) :
					case (KeyEvent.VK_DOWN) :
					case (KeyEvent.VK_F2) :
					case (KeyEvent.VK_F3) :
					case (KeyEvent.VK_F4) :
					case (KeyEvent.VK_F5) :
					case (KeyEvent.VK_F6) :
					case (KeyEvent.VK_F7) :
					case (KeyEvent.VK_F8) :
					case (KeyEvent.VK_F9) :
					case (KeyEvent.VK_F10) :
					case (KeyEvent.VK_F11) :
					case (KeyEvent.VK_F12) :
						{
							break;
						}

					case (KeyEvent.VK_ESCAPE) :
						{
							// setText also re-evaluates the button, which is disabled for the now
							// empty text.
							commandLine.setText("");
							break;
						}

						// if doing a help, process in here
					case (KeyEvent.VK_F1) :
						{
							commandLine.client_.getHelp().showHelp(
								"com.syrerio.ihs.client.help.IhsEUCHelp",
								IhsEUCHelp.M_VF_GenericCommand);
							break;
						}

					case (KeyEvent.VK_DELETE) :
						{
							// nothing to remove after the caret at the end
							if (len != 0 && (!atEnd || !sameStArEn))
							{
								commandLine.verifyStillSignificantText(bPos, ePos);
							}
							break;
						}

						// any other key may add significant text
					default :
						{
							// Any other key, modifier keys included, is taken as possibly adding
							// text. The choice still decides through enableCommand whether the
							// button is really enabled.
							commandLine.enableCommandButton(true);
							break;
						}
				}
			}

			if (rasOn)
			{
				IhsRAS.methodExit(RASkeyPressed, rasStart);
			}
		}
	}

	// inner class(es) end

} //class
