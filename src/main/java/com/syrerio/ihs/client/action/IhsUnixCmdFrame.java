/*
 * Shows a dialog that collects a Unix command and an optional NetView domain ID, validates the
 * domain ID, and records both values in per-user history. It then builds a NetView PIPE command
 * and either writes it to the local response log or sends it to a remote manager. The constructor
 * registers for shutdown notices and calls loadHistoryFromFile, which captures the entries'
 * default sizes and fills them from the properties file. It then calls initialize, which applies
 * those sizes, lays out the frame, wires the listeners and shows it. Every button and the Enter
 * key in either entry goes through process. The histories and properties object are static, so all
 * instances of this frame share them.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.help.IhsIPCMDHelp;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsIPCmd;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.util.IhsNetViewDomainChecker;
import com.syrerio.ihs.client.viewframe.IhsJBaseFrame;
import com.syrerio.ihs.client.viewframe.IhsViewFrame;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.extern.cmd.IhsJAACR_Requester;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJEntryWithHistory;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsGridBagUtil;
import com.syrerio.ihs.reuse.util.IhsItemHistory;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

/**
 * The IhsUnixCmdFrame class is used to create a Unix
 * command
 * 
 */
public class IhsUnixCmdFrame extends IhsJBaseFrame implements Observer
{

	// **************************************
	// Constants
	// **************************************
	private static final String
		COPYRIGHT =
			"Licensed Materials-Property "
				+ "Acme Software\n5697-GEM\n(c)Acme Software "
				+ "1997,2001\nAll rights reserved";

	/** The class name */
	private static final String CLASS_NAME = "IhsUnixCmdFrame";

	/* Trace info */
	private static final String
		RASconstructor = CLASS_NAME + ":" + CLASS_NAME;
	/**
	 * Trace labels for method entry and exit, each built as class name, colon, method name, for
	 * example "IhsUnixCmdFrame:initGUI".
	 */
	private static final String RASinitGUI = CLASS_NAME + ":initGUI";
	private static final String RASinitialize = CLASS_NAME + ":initialize";
	private static final String RASloadHistoryFromFile =
		CLASS_NAME + ":loadHistoryFromFile";
	private static final String RASsaveHistoryToFile =
		CLASS_NAME + ":saveHistoryToFile";
	private static final String RASprocess = CLASS_NAME + ":process";
	private static final String RASparse = CLASS_NAME + ":parse";
	private static final String RASparseNVDomainID =
		CLASS_NAME + ":parseNVDomainID";
	private static final String RASbuildCmdString =
		CLASS_NAME + ":buildCmdString";
	private static final String RASupdate = CLASS_NAME + ":update";

	/* Buttons */
	IhsJButton sendButton_ = new IhsJButton(IhsIPCmd.get().getText("Send"));
	/**
	 * Send runs process(false) and leaves the frame open; this button runs process(true), which
	 * also disposes the frame after a successful send.
	 */
	IhsJButton sendExitButton_ =
		new IhsJButton(IhsIPCmd.get().getText("SendExit"));
	/**
	 * Opens or focuses the tear-away log instead of sending anything.
	 */
	IhsJButton cmdRspButton_ =
		new IhsJButton(IhsIPCmd.get().getText("LaunchConsole"));
	IhsJButton cancelButton_ =
		new IhsJButton(IhsNLSText.getNLSText("CancelButton"));
	IhsJButton helpButton_ =
		new IhsJButton(IhsNLSText.getNLSText("HelpButton"));

	/* Labels */
	IhsJLabel labelCommand_ = new IhsJLabel(IhsIPCmd.get().getText("Command"));
	IhsJLabel labelNVDomainID_ =
		new IhsJLabel(IhsIPCmd.get().getText("NVDomainID"));

	/* String storage for interactions */
	String strCommand_ = new String();
	/**
	 * Uppercased domain ID from the last successful send; process stores it in cmdParam_ under
	 * "nv390Domain", even when it is empty.
	 */
	String strNVDomainID_ = new String();

	/**
	 * A single listener serves all five buttons and tells them apart by comparing the event source
	 * with each button field.
	 */
	ButtonActionListener buttonListener_ = new ButtonActionListener();
	/**
	 * Pressing Enter in either entry acts exactly like the Send button.
	 */
	ComboActionListener comboListener_ = new ComboActionListener();

	/**
	 * Preferred sizes of the two entries, captured before any history text is put into them and
	 * reapplied in initialize, so the entries keep that size.
	 */
	private Dimension d1_, d2_;

	/** The command parameters */
	private IhsCmdParameters cmdParam_ = null;

	/**
	 * Filled from the matching static history in loadHistoryFromFile and extended in process after
	 * each successful send.
	 */
	IhsJEntryWithHistory  comboCommand_ =
		new IhsJEntryWithHistory( 10, true );
	IhsJEntryWithHistory  comboNVDomainID_ =
		new IhsJEntryWithHistory( 10, true );

	/**
	 * Static, so every frame in the client appends to the same two lists; each construction
	 * reloads them from the current user's properties file.
	 */
	private static IhsItemHistory iHistCommand_ =
		   new IhsItemHistory( 10, "HostMachine.", true );
	private static IhsItemHistory iHistNVDomainID_ =
		   new IhsItemHistory( 10, "NVDomainID.", true );

	/**
	 * Replaced on each construction; saveHistoryToFile always writes through whichever instance
	 * was loaded most recently.
	 */
	private static IhsDemoProperties prop_;

	/** An observable object **/
	private Observable observable_;

	// **************************************
	// Constructor
	// **************************************
	/**********************************************************************
	 * Constructor
	 *
	 *********************************************************************/
	public IhsUnixCmdFrame(IhsCmdParameters cmdParam,
		Observable observable)
	{
		super(IhsIPCmd.get().getText("UnixTitle"));
		boolean bRASon = IhsRAS.traceOn(1, 16);
		long elapsedTime = 0L;
		if (bRASon)
			elapsedTime = IhsRAS.methodEntry(RASconstructor);

		cmdParam_ = cmdParam;

		observable_ = observable;
		// Registering lets update dispose this frame on shutdown; the observable must not be null
		// or this line throws.
		observable_.addObserver(this);

		// Must run before initialize, because it records d1_ and d2_, which initialize passes to
		// setPreferredSize; reversing the order would pass null sizes.
		loadHistoryFromFile();

		initialize();

		if (bRASon)
			IhsRAS.methodExit(RASconstructor, elapsedTime);
	}

	/*************************************************************************************
	 * 
	 * buildCmdString method constructs a Unix NetView 390 command string
	 * @return String - The Unix NetView 390 command
	 ************************************************************************************/
	private String buildCmdString()
	{
		boolean bRASon = IhsRAS.traceOn(1, 4);
		long elapsedTime = 0L;

		if (bRASon)
			elapsedTime = IhsRAS.methodEntry(RASbuildCmdString);

		String tmp = "";

		// When trace bit 32 is on, a debug form is built with "debug 1" and two extra CONS stages.
		// Otherwise, for the command "ls -l" the result is "netvasis PIPE (end ;) A: UNIX ls
		// -l|WAIT 99|CONS".
		if (IhsRAS.traceOn(1, 32))
		{
			tmp =
				"netvasis PIPE (debug 1 end ;) A: UNIX "
					+ strCommand_
					+ "|WAIT 99|CONS; A:|CONS; A:|CONS;";
		}
		else
		{
			tmp =
				"netvasis PIPE (end ;) A: UNIX " + strCommand_ + "|WAIT 99|CONS";
		}

		if (bRASon)
			IhsRAS.methodExit(RASbuildCmdString, elapsedTime);

		return tmp;
	} // ends method buildCmdString

	// =======================================================
	// initGUI method sets up Unix GUI
	// =======================================================
	private void initGUI()
	{

		boolean bRASon = IhsRAS.traceOn(1, 4);
		long elapsedTime = 0L;

		if (bRASon)
			elapsedTime = IhsRAS.methodEntry(RASinitGUI);

		// The labels and entries go straight into the content pane, while both button rows are
		// nested in panelContent, which sits below them.
		Container contentPane = this.getContentPane();
		Container panelContent = new IhsJPanel();
		Container panelButtons = new IhsJPanel();
		Container panelButtonsCancel = new IhsJPanel();

		panelButtons.add(sendButton_);
		panelButtons.add(sendExitButton_);
		panelButtons.add(cmdRspButton_);

		panelButtonsCancel.add(cancelButton_);
		panelButtonsCancel.add(helpButton_);

		contentPane.setLayout(new GridBagLayout());

		// row starts at 1 and is incremented before each use: the command label goes in row 2, the
		// command entry in row 3, and the domain label and entry share row 4.
		int row = 1;
		row++;
		IhsGridBagUtil.constrainLast(contentPane,
		                             labelCommand_,
		                             GridBagConstraints.NONE,
		                             row,
		                             10,
		                             30,
		                             5,
		                             30 );
		row++;
		IhsGridBagUtil.constrain(contentPane,
		                         comboCommand_,
		                         GridBagConstraints.NONE,
		                         row,
		                         GridBagConstraints.REMAINDER,
		                         1,
		                         GridBagConstraints.HORIZONTAL,
		                         GridBagConstraints.NORTHWEST,
		                         1.0,
		                         0.0,
		                         GridBagConstraints.NONE,
		                         30,
		                         15,
		                         30 );

		row++;
		IhsGridBagUtil.constrain(contentPane,
		                         labelNVDomainID_,
		                         GridBagConstraints.NONE,
		                         row,
		                         0,
		                         30,
		                         15,
		                         0 );
		// the domain ID entry shares the row with its label
		IhsGridBagUtil.constrain(contentPane,
		                         comboNVDomainID_,
		                         1,
		                         row,
		                         GridBagConstraints.REMAINDER,
		                         1,
		                         GridBagConstraints.HORIZONTAL,
		                         GridBagConstraints.NORTHWEST,
		                         1.0,
		                         0.0,
		                         GridBagConstraints.NONE,
		                         20,
		                         15,
		                         30 );
		panelContent.setLayout(new GridBagLayout());
		// Row 5 here belongs to panelContent's own grid, with the cancel and help row below it at
		// 6; the same value 5 then places panelContent in the content pane, under the domain row.
		row++;
		IhsGridBagUtil.constrainLast(panelContent,
		                             panelButtons,
		                             GridBagConstraints.NONE,
		                             row,
		                             0,
		                             0,
		                             0,
		                             0 );

		IhsGridBagUtil.constrainLast(panelContent,
		                             panelButtonsCancel,
		                             GridBagConstraints.NONE,
		                             row + 1,
		                             0,
		                             0,
		                             0,
		                             0 );
		IhsGridBagUtil.constrain(contentPane,
		                         panelContent,
		                         GridBagConstraints.NONE,
		                         row,
		                         2,
		                         1,
		                         GridBagConstraints.NONE,
		                         GridBagConstraints.NORTHWEST,
		                         0.0,
		                         0.0,
		                         GridBagConstraints.NONE,
		                         30,
		                         15,
		                         30 );

		if (bRASon)
			IhsRAS.methodExit(RASinitGUI, elapsedTime);
	} // ends method initGUI

	private void initialize()
	{

		boolean bRASon = IhsRAS.traceOn(1, 4);
		long elapsedTime = 0L;

		if (bRASon)
			elapsedTime = IhsRAS.methodEntry(RASinitialize);

		// Pins the entries to the sizes recorded before history text was set into them.
		comboCommand_.setPreferredSize( d1_ );
		comboNVDomainID_.setPreferredSize( d2_ );

		/* Set up GUI */
		initGUI();

		sendButton_.addActionListener(buttonListener_);
		sendExitButton_.addActionListener(buttonListener_);
		cmdRspButton_.addActionListener(buttonListener_);
		cancelButton_.addActionListener(buttonListener_);
		helpButton_.addActionListener(buttonListener_);

		comboCommand_.addJTextFieldActionListener(comboListener_);
		comboNVDomainID_.addJTextFieldActionListener(comboListener_);

		// The frame is sized to its preferred size, centered and shown before the constructor
		// returns.
		this.pack();
		this.setSize( this.getPreferredSize() );
		IhsDesktop.center( this );
		this.setVisible(true);

		if (bRASon)
			IhsRAS.methodExit(RASinitialize, elapsedTime);
	} // ends method initialize

    private void loadHistoryFromFile()
    {
        boolean bRASon = IhsRAS.traceOn( 1, 4 );
        long elapsedTime = 0L;

        if ( bRASon )
            elapsedTime = IhsRAS.methodEntry( RASloadHistoryFromFile );

        // Sizes are read before loadSelections and setJTextFieldText, so they reflect the empty
        // entries.
        d1_ = comboCommand_.getPreferredSize();
        d2_ = comboNVDomainID_.getPreferredSize();

        // load Config file
        String tmpName =
            new String(
                new StringBuffer()
                    .append(IhsClient.getEUClient().getUserName())
                    .append("_UnixCmd.properties")
                    .toString());
        prop_ = new IhsDemoProperties( tmpName );

        try
        {
            // Any load failure, such as a missing file on first use, is swallowed, so the dialog
            // still opens with whatever the histories read from prop_.
            prop_.load();
        }
        catch ( Exception ex )
        {
        }

        iHistCommand_.loadHistory( prop_ );
        iHistNVDomainID_.loadHistory( prop_ );

        comboCommand_.loadSelections( iHistCommand_ );
        comboNVDomainID_.loadSelections( iHistNVDomainID_ );

        // load the combos with the top-of-stack history
        if ( comboCommand_.getItemCount() > 0 )
        {
            comboCommand_.setJTextFieldText(
                (String)comboCommand_.getItemAt( 0 ) );
        }

        if ( comboNVDomainID_.getItemCount() > 0 )
        {
            comboNVDomainID_.setJTextFieldText(
                (String)comboNVDomainID_.getItemAt( 0 ));
        }

        if ( bRASon )
            IhsRAS.methodExit( RASloadHistoryFromFile, elapsedTime );

    }

    // ====================================================
    //  parsing
    // ====================================================
    /**
     *parse method - method will validate the NVDomainID
     */
    private boolean parse()
    {
        // Only the domain ID is validated; the command text is not checked, so an empty command
        // still passes.
        boolean bRASon  = IhsRAS.traceOn( 1, 4 );
        long elapsedTime = 0L;
        boolean retVal = true;

        if ( bRASon )
            elapsedTime = IhsRAS.methodEntry( RASparse  );

        // check if nv390domain is syntactically valid
        if ( ! parseNVDomainID(
                comboNVDomainID_.getJTextFieldText( true ) ))
            retVal = false;

        if ( bRASon )
            IhsRAS.methodExit( RASparse, elapsedTime );

        return retVal;

    }

    /**
     *
     *parseNVDomainID method - checks the length and syntax of the NVDomainID
     */
    private boolean parseNVDomainID(String inVarStr)
    {
        boolean bRASon = IhsRAS.traceOn(1, 4);
        long elapsedTime = 0L;
        boolean retVal = true;

        if (bRASon)
        {
            elapsedTime = IhsRAS.methodEntry(RASparseNVDomainID, inVarStr);
        }

        // An empty domain ID counts as valid because the field is optional. For example, "CNM01"
        // (5 characters) goes on to the syntax checker, while "CNM012" (6 characters) is rejected
        // with a message box.
        if (inVarStr.length() > 0)
        {
            if (inVarStr.length() > 5)
            {
                retVal = false;

                IhsMessageBoxData messageData = new IhsMessageBoxData();
                // The message text takes the field's label and the limit "5" as its two inserts.
                String text =
                    IhsMB.get().getText("MaximumLengthData",
                        IhsIPCmd.get().getText("NVDomainID"), String
                            .valueOf(5));
                    
                
                messageData.setId("MaximumLengthData").setText(text)
                        .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
                        .setHelpKey(IhsMBHelp.MaximumLengthData);
                IhsMessageBox.okMessage(this, messageData);
            }
            else
            {
                // Validate NVDomainID
                retVal = IhsNetViewDomainChecker.checkSyntax(inVarStr, true, true, this);
            }
        }

        if (bRASon)
        {
            IhsRAS.methodExit(RASparseNVDomainID, elapsedTime);
        }

        return retVal;
    }

	/**************************************************************************
	 * Processes a Unix command
	 * @param bFocus true if the frame is to be closed after sending
	 *************************************************************************/
	private void process(boolean bFocus)
	{

		boolean bRASon = IhsRAS.traceOn(1, 4);
		long elapsedTime = 0L;

		if (bRASon)
			elapsedTime = IhsRAS.methodEntry(RASprocess);

		// Parse Parms -- if the call fails then do not update Settings info
		if ( this.parse() )
		{ // success

			strCommand_ = comboCommand_.getJTextFieldText( true );
			comboCommand_.addToHistory( strCommand_ );
			// Updates both the entry's own drop-down list and the static history, which is what
			// saveHistoryToFile persists.
			iHistCommand_.addItemToHistory( strCommand_ );

			strNVDomainID_ = comboNVDomainID_.getJTextFieldText( true );
			// Uppercased before it enters history or the command parameters; an empty domain ID is
			// sent but never added to history.
			strNVDomainID_ = strNVDomainID_.toUpperCase();
			if ( strNVDomainID_.length() > 0 )
			{
                comboNVDomainID_.addToHistory( strNVDomainID_ );
				iHistNVDomainID_.addItemToHistory( strNVDomainID_ );
            }

			// To reset the size of the dialog.

			this.setSize(this.getPreferredSize());
			// History is saved on each validated send, before the command is handed off.
			saveHistoryToFile();
			// Build and send command
			IhsCmdParametersUtil.setCommandString(cmdParam_, buildCmdString());
			IhsCmdParametersUtil.setStringValueInCmdInfo(cmdParam_,
				"nv390Domain",
				strNVDomainID_);

            // Locally, the command string is built again and written to the response log under the
            // "log_UnixCmd" label, and cmdParam_ is not sent. Otherwise, cmdParam_ goes to the
            // remote "IHSXTHCE" request, and a new response handler is attached.
            if( IhsClient.getEUClient().handleLocally() )
            {
            	IhsIPCommandResponseHandler.writeCmdResponses(buildCmdString(), IhsIPCmd.get().getText("log_UnixCmd"));
            }
            else
            {
                // Send to remote manager
                IhsJAACR_Requester.sendNoResponse(
                        "IHSXTHCE",
                        	cmdParam_,
                        new IhsIPCommandResponseHandler());
            }
			/*
			 * Close the frame if requested
			 */
			if (bFocus)
				this.dispose();
		} // ends if (parse succeeded)

		if (bRASon)
			IhsRAS.methodExit(RASprocess, elapsedTime);

	} // ends process method

    // ====================================================
    private final void saveHistoryToFile()
    {
        boolean bRASon  = IhsRAS.traceOn( 1, 4 );
        long elapsedTime = 0L;

        if ( bRASon )
            elapsedTime = IhsRAS.methodEntry( RASsaveHistoryToFile );

        try
        {
            // The history is only written when a properties object was created; any failure in
            // saving is shown through an exception message box.
            if ( prop_ != null )
            {
                iHistCommand_.saveHistory( prop_ );
                iHistNVDomainID_.saveHistory( prop_ );

                prop_.save( "UNIX/390 Commands Settings" );
            }
        }
        catch ( Exception ex )
        {
            IhsMessageBox.exOkMessage( ex, RASsaveHistoryToFile, true );
        }
    }

	// --------------------------------------------------------------------------
	// update method - closes the frame when a shutdown notification arrives.
	// --------------------------------------------------------------------------
	public void update(Observable o, Object a)
	{

		// This method's trace uses level bit 2, unlike the bit 4 used by the other methods.
		boolean bRASon = IhsRAS.traceOn(1, 2);
		IhsRAS.traceOn(1, 32);
		long elapsedTime = 0L;

		if (bRASon)
			elapsedTime = IhsRAS.methodEntry(RASupdate, IhsRAS.toString(o),
				IhsRAS.toString(a));

		// Only a shutdown notice closes the frame; any other argument is ignored.
		if (a instanceof IhsShutdownUpdate)
		{
			dispose();
		}
		if (bRASon)
			IhsRAS.methodExit(RASupdate, elapsedTime);
	} // ends method update

	class ComboActionListener implements ActionListener
	{

		// ==========================================================
		// Action method services events on the entry fields
		// ==========================================================
		public void actionPerformed( ActionEvent evt )
		{
			// Enter never closes the frame, because it always passes false.
			process( false );
		} // ends method actionPerformed
	} // ends inner class
	/*
	 * ***********************************************************
	 * * * Inner Class for Action Listener for buttons * *
	 * ***********************************************************
	 */
	class ButtonActionListener implements java.awt.event.ActionListener
	{

		/**************************************************************
		 * actionPerformed method is invoked when a button is clicked
		 * 
		 * @param evt java.awt.event.ActionEvent object
		 *************************************************************/
		public void actionPerformed( ActionEvent evt )
		{

			/*
			 * Focused Cmd Response
			 */
			if ( evt.getSource() == sendButton_ )
			{

				process( false );

			}
			else if ( evt.getSource() == sendExitButton_ )
			{

				process( true );

			}
			/*
			 * Launch teared Cmd Response
			 */
			else if ( evt.getSource() == cmdRspButton_ )
			{

				// Does not depend on the entries or validation; it only brings up the command
				// response log.
				IhsViewFrame.focusOrLaunchTearAwayLog();

				/*
				 * Cancel button pressed
				 */
			}
			else if ( evt.getSource() == cancelButton_ )
			{

				dispose();

			}
			/*
			 * Help button pressed
			 */
			else if ( evt.getSource() == helpButton_ )
			{

				// Opens the help topic for this Unix command dialog.
				IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsIPCMDHelp",
					IhsIPCMDHelp.IPCMD_Unix390);

			}

		} // ends method actionPerformed

	} // ends inner class Button Action Listener

	} // ends class IhsUnixCmdFrame
