package com.syrerio.ihs.client.util;

import com.welmeno.jct.JctMsgBox;
import com.welmeno.jct.JctMsgBoxActionListener;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.eviewer.IhsInvalidDisplayColumnsEx;
import com.syrerio.ihs.client.eviewer.IhsInvalidUserInputEx;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.nls.IhsSendMessageProp;
import com.syrerio.ihs.client.nls.IhsTextBundle;
import com.syrerio.ihs.client.tinterface.IhsServerEx;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.viewframe.IhsCommandResponseArea;
import com.syrerio.ihs.client.viewframe.IhsMessage;
import com.syrerio.ihs.reuse.proxy.IhsASerializableException;
import com.syrerio.ihs.reuse.proxy.IhsAlreadyConnectedEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotConnectEx;
import com.syrerio.ihs.reuse.proxy.IhsErrorSendingToPartnerEx;
import com.syrerio.ihs.reuse.proxy.IhsRequestProcessingInterruptedEx;
import com.syrerio.ihs.reuse.proxy.IhsUnknownHostEx;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Frame;
import java.awt.Image;

/**
 * Generic message box format.
 */
public class IhsMessageBox
{
    private final static String  COPYRIGHT   = "Licensed Materials-Property Tivoli Systems\n5697-GEM\n(c)Tivoli Systems 1997,2001\nAll rights reserved";

    private final static String  CLASS_NAME = "IhsMessageBox";


    /*
     * messageBoxButtonCombo - Button Id's
     */
    static public final int BC_OK                = 3 ;
    /**
     * Ids differing only in the capitalization of their names are distinct values.
     * getJctMsgBoxButtonCombo, however, maps each such pair to the same combination.
     */
    static public final int BC_YESno             = 1 ;
    static public final int BC_yesNO             = 2 ;
    static public final int BC_RETRYCancel       = 4 ;
    static public final int BC_RetryCANCEL       = 5 ;
    static public final int BC_OKCancel          = 6 ;
    static public final int BC_OkCANCEL          = 7 ;
    static public final int BC_AbortRetryIgnore  = 8 ;
    static public final int BC_YESnoCancel       = 9 ;
    static public final int BC_yesNOCancel       =10 ;

    /**
     * Button ids are a separate numbering from the BC_ combination ids above, even where the
     * numbers coincide. YES_BUTTON and BC_YESno are both 1, and OK_BUTTON and BC_OK are both 3.
     * ERROR_CODE is what a label lookup returns when nothing matches. WINDOW_CLOSED corresponds to
     * the window-close label.
     */
    static public final int	ERROR_CODE			 =-2;
    static public final int WINDOW_CLOSED	 =-1;
    static public final int YES_BUTTON	   = 1;
    static public final int NO_BUTTON		   = 2;
    static public final int OK_BUTTON		   = 3;
    static public final int RETRY_BUTTON	 = 4;
    static public final int CANCEL_BUTTON	 = 5;
    static public final int ABORT_BUTTON	 = 6;
    static public final int IGNORE_BUTTON  = 7;
    static public final int	HELP_BUTTON		 = 8;

    // RAS
    static private final String RASpresent    = "IhsMessageBox:present";
    static private final String RASpresent2   = "IhsMessageBox:present(2)";
    static private final String RASok         = "IhsMessageBox:okMessage";
    static private final String RASok2        = "IhsMessageBox:okMessage2";
    static private final String RASok3        = "IhsMessageBox:okMessage(f,mb)";
    static private final String RASok4        = "IhsMessageBox:okMessage(mb)";
    static private final String RASexOk       = "IhsMessageBox:exOkMessage";
    static private final String RASexOk2      = "IhsMessageBox:exOkMessage";
    static private final String RASrcOk       = "IhsMessageBox:rcOkMessage";
    static private final String RASrcOk2      = "IhsMessageBox:rcOkMessage";
    static private final String RASyesNo      = "IhsMessageBox:yesNoMessage";
    static private final String RASyesNo2     = "IhsMessageBox:yesNoMessage2";
    static private final String RAStoLog      = "IhsMessageBox:toLog";
    static private final String RAStoConsole  = "IhsMessageBox:toConsole";
    static private final String RASmsgEx      = "IhsMessageBox:getMessageForEx";
    static private final String RASmsgEx2     = "IhsMessageBox:getMessageForEx2";
    static private final String RASmexServer  = "IhsMessageBox:getMessageForServerEx";
    static private final String RASmrcServer  = "IhsMessageBox:getMessageForServerRC";

	static private Image			infoImage_ = null;
	static private Image			warnImage_ = null;
	static private Image			critImage_ = null;

    /**
     * The margin is shared by every box through getMessageBoxTopMargin. Each extra newline adds
     * another line of space above the text.
     */
    private static String messageBoxTopMargin_=
        "\n"; // increase (using \n's) the space between title/line (to accommodate images)


    /**
     * All members are static, so no instance is ever created.
     */
    private IhsMessageBox()
    {
    }

    /**
     * Conditionally log this message (at the system console and to the command response area).
     * <p>
     * This method determines if logging should occur and, if so, will call "toLog" and
     * "toConsole".
     * <p>
     * @param aMsg is the message to log
     */
    static public void conditionallyLogThisMessage( final IhsMessageBoxData aMsg){
        // Both conditions are required. Until the command response area exists, nothing is logged
        // to standard output either, even when logError is set.
        if(aMsg.getLogError() &&
           IhsCommandResponseArea.hasBeenCreated()){
            toLog(aMsg.getText(), aMsg.getMethod());
            toConsole(aMsg.getText());
      	}
    }

	/**
	 * Compare a message box button string and a message box button id and return true if they are equivalent.
	 * <p>
	 *
	 *
	 *  @param aButtonStr is the text on the button
	 *  @param aButtonId is the Id of the button
	 *
	 *  @return whether or not the button string and id match
	 *
	 */

	static public boolean doesButtonLabelMapToID( final String aButtonStr, final int aButtonId)
	{
		// If aButtonId is ERROR_CODE, this returns true for any label that matches no known
		// button.
		return (IhsMessageBox.getButtonIDFromLabel(aButtonStr) == aButtonId);
	}

	/**
	 * Issue message box for exception and return user's response.
	 *
	 * <P>This routine will display a nicely formatted OK message box that will
	 * display the results of the exception that was intercepted.</P>
	 *
	 *
	 * @param	aFrame				frame to hang the dialog on
	 * @param	aException			exception to report
	 * @param	aMethodName			calling method name
	 * @param	aLogError			whether the message should be logged
	 *
	 */
	static public JctMsgBox exOkMessage( final Frame aFrame, final Exception aException, final String aMethodName,
											final boolean aLogError)
	{
		final boolean trace = IhsRAS.traceOn(256, 8);
		// When tracing is off, the method id stays 0 and no exit is recorded.
		final long methodId = (trace?IhsRAS.methodEntry(RASexOk, IhsRAS.toString(aMethodName),IhsRAS.toString(aException)):0L);

		IhsAssert.notNull(aException, "exception was NOT specified!");

		// some server exceptions are reported with their own dedicated message box
		if(aException instanceof IhsServerEx){
			int exId = ((IhsASerializableException)aException).getID();
			switch(exId){
				case 28: // view doesn't exist
				case 16: // unable to find a native view containing the specified view
					return IhsCommonMB.viewNotFound("");
				default:
					break;
			}
		}

		IhsMessageBoxData mb = new IhsMessageBoxData();
		IhsMessageBox.getMessageForEx(mb, aException, aMethodName);

        // This runs after getMessageForEx, which always sets logError to true, and replaces that
        // flag with the caller's aLogError. The caller therefore decides whether the box is
        // logged. The method name is set here because getMessageForEx only uses it inside the
        // InternalError text and does not store it.
        mb.setMethod(aMethodName).setLogError(aLogError);

		// some server exceptions are reported with their own dedicated message box
		if(aException instanceof IhsServerEx){
			int exId = ((IhsServerEx)aException).getID();
			switch(exId){
				case 25: // locate resource failed
					return IhsCommonMB.locateResourceFailed(mb);
				case 44: // failed to query monitoring counts
					return IhsCommonMB.monitorCountsQueryFailed(mb);
				default:
					break;
			}
		}

		JctMsgBox msgBox=IhsMessageBox.okMessage(aFrame, mb);

		if(trace)
			IhsRAS.methodExit(RASexOk, methodId);

		return msgBox;
	} // exOkMessage


	/**
	 * Issue message box for exception using the default frame.
	 *
	 */
	static public JctMsgBox exOkMessage( final Exception aException, final String aMethodName, final boolean aLogError)
	{
		final boolean trace = IhsRAS.traceOn(256, 8);
		final long methodId = (trace?IhsRAS.methodEntry(RASexOk2, IhsRAS.toString(aMethodName),IhsRAS.toString(aException)):0L);

		JctMsgBox msgBox=exOkMessage(getDefaultFrame(),  aException, aMethodName, aLogError);

		if(trace)
			IhsRAS.methodExit(RASexOk2, methodId);

		return msgBox;
	}


	/**
	 * Return the message box button id from the button's label.
	 * <p>
	 *
	 * @param	aLabel is the message box button label
	 *
	 * @return the message box button id, or ERROR_CODE if no label matches
	 *
	 */

	static public int getButtonIDFromLabel( final String aLabel)
	{
		// The label is compared exactly against the localized text of the current language, so a
		// label from another language or with different case does not match. A null label throws
		// NullPointerException. If two keys resolve to the same text, the earlier test wins. With
		// no match the result stays ERROR_CODE.
		int	bId = IhsMessageBox.ERROR_CODE;

		if(aLabel.equals(IhsNLSText.getNLSText("YesButton"))){
			bId = IhsMessageBox.YES_BUTTON;
		} else if(aLabel.equals(IhsNLSText.getNLSText("NoButton"))){
			bId = IhsMessageBox.NO_BUTTON;
		} else if(aLabel.equals(IhsNLSText.getNLSText("OKButton"))){
			bId = IhsMessageBox.OK_BUTTON;
		} else if(aLabel.equals(IhsNLSText.getNLSText("RetryButton"))){
			bId = IhsMessageBox.RETRY_BUTTON;
		} else if(aLabel.equals(IhsNLSText.getNLSText("AbortButton"))){
			bId = IhsMessageBox.ABORT_BUTTON;
		} else if(aLabel.equals(IhsNLSText.getNLSText("HelpButton"))){
			bId = IhsMessageBox.HELP_BUTTON;
		} else if(aLabel.equals(IhsNLSText.getNLSText("CancelButton"))){
			bId = IhsMessageBox.CANCEL_BUTTON;
		} else if(aLabel.equals(IhsNLSText.getNLSText("IgnoreButton"))){
			bId = IhsMessageBox.IGNORE_BUTTON;
		} else if(aLabel.equals(IhsNLSText.getNLSText("WindowCloseButton"))){
			bId = IhsMessageBox.WINDOW_CLOSED;
		}

		return bId;

	} // getButtonIDFromLabel

	/**
	 * get Critical image
	 * <p>
	 */
	static public Image getCritImage()
	{
		// The image is loaded on first use and kept in a static field. If the view cache returns
		// null, the lookup is repeated on the next call. The topology interface must be reachable
		// by the first call.
		if(critImage_ == null)
			critImage_ =  IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("mbcrit.gif");
		return critImage_;
	}

	/**
	 * get the default dialog parent frame (the client frame)
	 *
	 */
	static public Frame getDefaultFrame()
	{
		// The frame is looked up on every call rather than kept, so it follows the client's
		// current frame. A client must exist before any default-frame variant is used.
		return IhsClient.getEUClient().getClientFrame();
	}

	/**
	 * get Info image
	 * <p>
	 */
	static public Image getInfoImage()
	{
		// The image is loaded on first use and kept. A null result from the cache is retried on
		// the next call.
		if(infoImage_ == null)
			infoImage_ =  IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("mbinfo.gif");

		return infoImage_;
	}

	/**
	 * Map an IhsMessageBox button combination to the matching JctMsgBox button combination.
	 * <P>
	 */
	static public int getJctMsgBoxButtonCombo( final int aButtonComboId)
	{
		// Any id not listed, including 0 or a button id, falls back to 1, the same combination as
		// BC_OK. Ids that differ only in capitalization map to the same value, so the distinction
		// is lost here. For example, BC_OKCancel (6) and BC_OkCANCEL (7) both give 2.
		int jmb_bc=1; // default

		switch(aButtonComboId)
		{
			case IhsMessageBox.BC_OK:					jmb_bc=1;
					break;
			case IhsMessageBox.BC_yesNO:
			case IhsMessageBox.BC_YESno:			jmb_bc=3;
					break;
			case IhsMessageBox.BC_RETRYCancel:
			case IhsMessageBox.BC_RetryCANCEL:jmb_bc=6;
					break;
			case IhsMessageBox.BC_OKCancel:
			case IhsMessageBox.BC_OkCANCEL:		jmb_bc=2;
					break;
			case IhsMessageBox.BC_AbortRetryIgnore:	jmb_bc=5;
					break;
			case IhsMessageBox.BC_yesNOCancel:
			case IhsMessageBox.BC_YESnoCancel:jmb_bc=4;
					break;
		}

		return jmb_bc;
	} // getJctMsgBoxButtonCombo


	/**
	 * get Message Box's title
	 *
	 */
	static public String getMessageBoxTitle()
	{
		return IhsProduct.getTitle(IhsNLSText.getNLSText("MessageBoxTitle"),
										2);
	}

	/**
	 * get Message Box's Topic margin text
	 *
	 */
	static public String getMessageBoxTopMargin()
	{
		return messageBoxTopMargin_;
	}

	/**
	 * Return formatted message for exception.
	 *
	 *
	 * @param	aIhsMessageBoxData	is a specific object for message box data
	 * @param	aException			exception to report
	 * @param	aMethodName			calling method name
	 *
	 */

	static public void getMessageForEx( final IhsMessageBoxData aIhsMessageBoxData, final Exception aException,
											final String aMethodName)
	{
		IhsTextBundle mb = IhsMB.get();

		final boolean trace = IhsRAS.traceOn(256, 8);
		final long methodId = (trace?IhsRAS.methodEntry(RASmsgEx, IhsRAS.toString(aIhsMessageBoxData),
																IhsRAS.toString(aException)):0L);

		IhsAssert.notNull(aIhsMessageBoxData, "MB data object was NOT specified!");
		IhsAssert.notNull(aException, "exception was NOT specified!");

		// want to be mindful of the fact that some clients might be using the same data object
		// for more than one message
		aIhsMessageBoxData.setText("").setLogError(true).setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey("");

		// obvious client side errors
		if(aException instanceof IhsInvalidDisplayColumnsEx){// Invalid selection of columns
			// The exception's own message is passed as the insert for the localized text.
			aIhsMessageBoxData.setText(mb.getText("InvalidDisplayColumn", aException.getMessage()))
					  .setHelpKey(IhsMBHelp.InvalidDisplayColumn);

		}else if(aException instanceof IhsInvalidUserInputEx){// local DLG parameter edit failed
			aIhsMessageBoxData.setText(mb.getText("InvalidFieldData", aException.getMessage()))
					  .setHelpKey(IhsMBHelp.InvalidFieldData);

		}else if(aException instanceof IhsServerEx){ // server-side
			getMessageForServerEx(aIhsMessageBoxData, (IhsServerEx)aException);

		}else if(aException instanceof IhsCouldNotConnectEx){// Custom Exception, attempt to connect/login to the server failed
			aIhsMessageBoxData.setText(mb.getText("CouldNotConnect", ((IhsASerializableException)aException).getText()))
					  .setHelpKey(IhsMBHelp.CouldNotConnect);

		}else if(aException instanceof IhsAlreadyConnectedEx){// Custom Exception, already connected to a server
			aIhsMessageBoxData.setText(mb.getText("AlreadyConnected", ((IhsAlreadyConnectedEx)(aException)).getCurrentHostName()))
					  .setHelpKey(IhsMBHelp.AlreadyConnected);

		}else if(aException instanceof IhsUnknownHostEx){// Custom Exception, Unknown host name specified
			aIhsMessageBoxData.setText(mb.getText("UnknownHostSpecified", ((IhsASerializableException)aException).getText()))
					  .setHelpKey(IhsMBHelp.UnknownHostSpecified);

		}else if(aException instanceof IhsErrorSendingToPartnerEx){// Custom exception. Error sending request across the wire
			aIhsMessageBoxData.setText(mb.getText("RequestError"))
					  .setLogError(true)
					  .setHelpKey(IhsMBHelp.RequestError);

		}else if(aException instanceof IhsRequestProcessingInterruptedEx){// Custom Exception, request processing was interrupted.
			aIhsMessageBoxData.setText(mb.getText("RequestInterrupted", ((IhsASerializableException)aException).getText()))
					  .setHelpKey(IhsMBHelp.RequestInterrupted);

		}else{ 					// Unknown or unexpected
			// A missing or empty exception message is replaced by the class name. For example, a
			// NullPointerException with no message yields "java.lang.NullPointerException" as the
			// first insert of the InternalError text.
			String eMsg = aException.getMessage();
			if (eMsg == null || eMsg.equals(""))
				eMsg = aException.getClass().getName();
			aIhsMessageBoxData.setText(mb.getText("InternalError", eMsg, aMethodName))
					  .setLogError(true)
					  .setHelpKey(IhsMBHelp.InternalError);
		}

		if(trace)
			IhsRAS.methodExit(RASmsgEx, methodId, aIhsMessageBoxData.toString());
	} // getMessageForEx


	/**
	 * Return formatted message for exception.
	 *
	 *
	 * @param	aException			exception to report
	 * @param	aMethodName			calling method name
	 *
	 */
	static public String getMessageForEx( final Exception aException, final String aMethodName)
	{
		final boolean trace = IhsRAS.traceOn(256, 8);
		final long methodId = (trace?IhsRAS.methodEntry(RASmsgEx2, IhsRAS.toString(aException)):0L);

		IhsMessageBoxData mb = new IhsMessageBoxData();
		IhsMessageBox.getMessageForEx(mb, aException, aMethodName);

		if(trace)
			IhsRAS.methodExit(RASmsgEx2, methodId, mb.toString());

		// Only the text is returned. The help key and the log flag chosen by getMessageForEx are
		// discarded.
		return mb.getText();
	} // end _getMessageForEx



		/**
		 * Return formatted message for server exception.
		 *
		 *
		 * @param	aIhsMessageBoxData				is a specific object for message box data
		 * @param	aServerEx						server exception
		 *
		 */
private static void getMessageForServerEx(final IhsMessageBoxData aIhsMessageBoxData, final IhsServerEx aServerEx) {

	final boolean trace = IhsRAS.traceOn(256, 8);
	final long methodId = (trace?IhsRAS.methodEntry(RASmexServer, IhsRAS.toString(aIhsMessageBoxData),
																	IhsRAS.toString(aServerEx)):0L);

	IhsTextBundle mb = IhsMB.get();
	// This is reached only from getMessageForEx, which has already set logError to true. Cases
	// that do not call setLogError therefore still leave the flag true. Every case sets both the
	// text and the help key.
	switch(aServerEx.getID()) {

		case 1: // unspecified server error
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.SomeServerError)
						      .setLogError(true)
						      .setText(mb.getText("SomeServerError", aServerEx.getText1(), aServerEx.getText2(),
											   aServerEx.getText3(), aServerEx.getText4()));
			break;

		case 2: // invalid password
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.InvalidPassword)
					          .setText(mb.getText("InvalidPassword"));
			break;

		case 4: // user doesn't have auth for administration level of server
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.NoAdminAuth)
					          .setText(mb.getText("NoAdminAuth", aServerEx.getText1()));
			break;

		case 5: // I/O failure opening the file
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.IoFileOpen)
					          .setLogError(true)
					          .setText(mb.getText("IoFileOpen", aServerEx.getText1(), aServerEx.getText2(),
												   aServerEx.getText3()));
			break;

		case 6: // I/O error reading the file
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.IoFileRead)
					          .setLogError(true)
					          .setText(mb.getText("IoFileRead", aServerEx.getText1(), aServerEx.getText2(),
												   aServerEx.getText3()));
			break;

		case 7: // I/O error writing the file
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.IoFileWrite)
						      .setLogError(true)
							  .setText(mb.getText("IoFileWrite", aServerEx.getText1(), aServerEx.getText2(),
												   aServerEx.getText3()));
			break;

		case 8: // cannot access the event server
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.EvTecAccessError)
						      .setLogError(true)
						      .setText(mb.getText("EvTecAccessError", aServerEx.getText1()));
		    break;

		case 9: // operator's view not authorized
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.OperViewNotAuthForMD)
					          .setText(mb.getText("OperViewNotAuthForMD"));
			break;


		case 10: // root node not authorized
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.RootNodeNotAuthForMD)
					          .setText(mb.getText("RootNodeNotAuthForMD"));
			break;

		case 11: // operator's resource not authorized
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.OperResNotAuthForMD)
					          .setText(mb.getText("OperResNotAuthForMD"));

			break;

		// Ids 15 and 55 give the same message and help key.
		case 15: // not authorized for resource
		case 55:
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.ResNotAuth)
					          .setText(mb.getText("ResNotAuth"));
			break;

		case 16: // unable to find a native view containing the specified view
		case 28: // view doesn't exist
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.ViewNotFound)
					          .setText(mb.getText("ViewNotFound"));
			break;

		case 17: // view create failed
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.RodmViewCreateFailed)
						      .setLogError(true)
						      .setText(mb.getText("RodmViewCreateFailed", aServerEx.getText1()));
			break;

		case 18: // invalid layout parameter
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.RodmLayoutParms)
						      .setLogError(true)
						      .setText(mb.getText("RodmLayoutParms", aServerEx.getText1()));
			break;

		case 19: // invalid configuration parameter
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.RodmConfig)
						      .setLogError(true)
							  .setText(mb.getText("RodmConfig", aServerEx.getText1()));
			break;

		case 20:
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.RodmVio)
						      .setLogError(true)
							  .setText(mb.getText("RodmVio"));
			break;

		case 21: // invalid layout configuration
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.RodmLayout)
							  .setLogError(true)
							  .setText(mb.getText("RodmLayout", aServerEx.getText1(), aServerEx.getText2()));
			break;

		case 22: // server out of memory
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.ServerOutOfMemory)
							  .setLogError(true)
							  .setText(mb.getText("ServerOutOfMemory"));
			break;

		// These ids share one text. The numeric id is passed as the first insert so the matching
		// help entry can be found. For example, id 23 becomes "23".
		case 3:
		case 14:
		case 23:
		case 26:
		case 27:
		case 29:
			/*
			 * Known internal server errors; the ids map to entries in the help file.
			 */
		    aIhsMessageBoxData.setLogError(true)
							  .setHelpKey(IhsMBHelp.KnownServerEx)
							  .setText(mb.getText("KnownServerEx", Integer.toString(aServerEx.getID()),
												   aServerEx.getText1(), aServerEx.getText2(), aServerEx.getText3(),
												   aServerEx.getText4()));

			break;

		case 24: // id validation failed
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.NV390_IdValidation)
							  .setLogError(true)
							  .setText(mb.getText("NV390_IdValidation"));
			break;

		case 25: // could not locate resource
			aIhsMessageBoxData.setLogError(true)
							  .setHelpKey(IhsMBHelp.LocateResource)
							  .setText(mb.getText("LocateResource", aServerEx.getText1()));
			break;

		case 30: // delete view failed
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.DeleteViewEx)
							  .setLogError(true)
							  .setText(mb.getText("DeleteViewEx", aServerEx.getText1()));
			break;

		case 31: // save view failed
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.SaveViewEx)
							  .setLogError(true)
							  .setText(mb.getText("SaveViewEx", aServerEx.getText1()));

			break;

		case 32: // I/O failure erasing file
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.IoFileDelete)
							  .setLogError(true)
							  .setText(mb.getText("IoFileDelete", aServerEx.getText1(), aServerEx.getText2(),
												   aServerEx.getText3()));
			break;

		case 33:
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.NV390_NoNETCONV)
							  .setLogError(true)
							  .setText(mb.getText("NV390_NoNETCONV"));
			break;

		case 34:
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.NV390_NPDA)
							  .setLogError(true)
							  .setText(mb.getText("NV390_NPDA"));
			break;

		case 35:
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.NV390_GMFHS)
							  .setLogError(true)
							  .setText(mb.getText("NV390_GMFHS"));
			break;

		case 36:
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.NV390_ScopeNotAvail)
							  .setLogError(true)
							  .setText(mb.getText("NV390_ScopeNotAvail"));
			break;

		case 37:
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.NV390_RequestFormat)
							  .setLogError(true)
							  .setText(mb.getText("NV390_RequestFormat"));
			break;

		case 38:
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.NV390_ScopeNoResponse)
							  .setLogError(true)
							  .setText(mb.getText("NV390_ScopeNoResponse"));
			break;

		case 39: // aggregate exists
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.AggregateExists)
							  .setLogError(true)
							  .setText(mb.getText("AggregateExists", aServerEx.getText1()));
			break;

		case 40: // aggregate no longer valid
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.AggregateDeleted)
							  .setLogError(true)
							  .setText(mb.getText("AggregateDeleted"));
			break;

		case 41: // null operator ID
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.NV390_NullOpID)
							  .setLogError(true)
							  .setText(mb.getText("NV390_NullOpID"));
			break;

		case 42: // server timed out waiting
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.NV390_TimeOut)
							  .setLogError(true)
							  .setText(mb.getText("NV390_TimeOut"));
			break;

		case 43: // operator not logged on
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.NV390_OpNotLogged)
							  .setLogError(true)
							  .setText(mb.getText("NV390_OpNotLogged"));
			break;

		case 44: // failed to query monitoring counts
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.MonCountsQuery)
							  .setLogError(true)
							  .setText(mb.getText("MonCountsQuery", aServerEx.getText1(), aServerEx.getText2(),
												   aServerEx.getText3(), aServerEx.getText4()));
			break;

		case 45: // aggregate exists already with resources
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.AggregateExistsWithResource)
							  .setLogError(true)
							  .setText(mb.getText("AggregateExistsWithResource", aServerEx.getText1()));
			break;

		case 46: // product class incompatibility
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.SignonProdIncompatibility)
							  .setLogError(true)
							  .setText(mb.getText("SignonProdIncompatibility", aServerEx.getText1(), aServerEx.getText2()));
			break;

		case 47: // down level
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.NV390_DownLevel)
							  .setLogError(true)
							  .setText(mb.getText("NV390_DownLevel"));
			break;

		case 48: // method not supported by custom view
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.MDNotSupportedOnCustViews)
							  .setText(mb.getText("MDNotSupportedOnCustViews", aServerEx.getText1()));
			break;

		// The localized reason text is the first insert and getText1() is the second, matching the
		// order used for id 50 below.
		case 49: // send message failed, operator not logged on
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.SendMessageEx)
							  .setText(mb.getText("SendMessageFailDeliver", IhsSendMessageProp.get().getNLSText("REASON_OPER_NOT_ON", aServerEx.getText2()), aServerEx.getText1()));
			break;

		case 50: // send message failed, no operators logged on
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.SendMessageEx)
							  .setText(mb.getText("SendMessageFailDeliver", IhsSendMessageProp.get().getNLSText("REASON_NO_OPERS"), aServerEx.getText1()));
			break;

		case 51: // operator's resource not authorized for view
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.OperResNotAuthForView)
							  .setText(mb.getText("OperResNotAuthForView", aServerEx.getText1()));
			break;

		case 52: // operator's view not authorized for view
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.OperViewNotAuthForView)
							  .setText(mb.getText("OperViewNotAuthForView", aServerEx.getText1()));
			break;

		case 53: // root node not authorized for view
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.RootNodeNotAuthForView)
							  .setText(mb.getText("RootNodeNotAuthForView", aServerEx.getText1()));
			break;

		// Ids 12 and 54 give the same message and help key.
		case 12:
		case 54: // not logged on
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.OperLoggedOff)
						      .setText(mb.getText("OperLoggedOff"));
			break;

		case 13: // the span check during save view failed
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.FailedSpanCheck)
							  .setText(mb.getText("FailedSpanCheck"));
			break;

		case 56: // no resources applicable
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.NoResourcesApplicable)
							  .setText(mb.getText("NoResourcesApplicable"));
			break;

		// This uses the same text and help key as id 20 but does not set the log flag itself.
		case 57:
			aIhsMessageBoxData.setHelpKey(IhsMBHelp.RodmVio)
							  .setText(mb.getText("RodmVio"));
			break;

		// The id is shown as the first insert, followed by the four server texts, so an unmapped
		// code still reaches the user.
		default:
			/**
			 * Any internal server error code that did not match any of the above codes.
			 */
			aIhsMessageBoxData.setLogError(true)
							  .setHelpKey(IhsMBHelp.UnknownServerEx)
							  .setText(mb.getText("UnknownServerEx", Integer.toString(aServerEx.getID()), aServerEx.getText1(),
												   aServerEx.getText2(), aServerEx.getText3(), aServerEx.getText4()));

			break;
	}

	if(trace)
		IhsRAS.methodExit(RASmexServer, methodId, aIhsMessageBoxData.toString());

} // getMessageForServerEx

		/**
		 * Return formatted message for server reason code.
		 *
		 *
		 * @param	aIhsMessageBoxData	object receiving the message text and other params
		 * @param	aServerRC			server reason code
		 * @param	aMethodName			calling method name
		 *
		 */
private static void getMessageForServerRC( final IhsMessageBoxData aIhsMessageBoxData, final int aServerRC,
											final String aMethodName) {

	final boolean trace = IhsRAS.traceOn(256, 8);
	final long methodId = (trace?IhsRAS.methodEntry(RASmrcServer, IhsRAS.toString(aIhsMessageBoxData),
																	IhsRAS.toString(aServerRC)):0L);
	IhsTextBundle mb = IhsMB.get();

	IhsAssert.notNull(aIhsMessageBoxData, "MB data object was NOT specified!");

	// want to be mindful of the fact that some clients might be using the same data object
	// for more than one message
	aIhsMessageBoxData.setText("").setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey("");

	// Reason codes are numbered separately from the exception ids in getMessageForServerEx. For
	// example, 44 here is "operator's view not authorized", while exception id 44 is the
	// monitoring counts query failure.
	switch(aServerRC) {
		case 8:
		    aIhsMessageBoxData.setHelpKey(IhsMBHelp.NV390_NoNETCONV)
							  .setLogError(true)
							  .setText(mb.getText("NV390_NoNETCONV"));
			break;

		case 12: // list incomplete
		    aIhsMessageBoxData.setHelpKey(IhsMBHelp.ListIncomplete)
							  .setText(mb.getText("ListIncomplete"));
			break;

		case 26:
		case 54: // not logged on
		    aIhsMessageBoxData.setHelpKey(IhsMBHelp.OperLoggedOff)
							  .setText(mb.getText("OperLoggedOff"));
			break;

		case 35: // response truncated
		    aIhsMessageBoxData.setHelpKey(IhsMBHelp.RodmTruncated)
							  .setText(mb.getText("RodmTruncated"));
			break;

		case 44: // operator's view not authorized
		    aIhsMessageBoxData.setHelpKey(IhsMBHelp.OperViewNotAuthForMD)
							  .setText(mb.getText("OperViewNotAuthForMD"));
			break;


		case 45: // root not authorized
		    aIhsMessageBoxData.setHelpKey(IhsMBHelp.RootNotAuth)
							  .setText(mb.getText("RootNotAuth"));
			break;

		case 46: // operator's resource not authorized
		    aIhsMessageBoxData.setHelpKey(IhsMBHelp.OperResNotAuthForMD)
							  .setText(mb.getText("OperResNotAuthForMD"));
			break;

		case 47: // span check failure in view
		    aIhsMessageBoxData.setHelpKey(IhsMBHelp.FailedSpanCheck)
							  .setText(mb.getText("FailedSpanCheck"));
			break;

		case 48:
		case 55: // resource not authorized
		    aIhsMessageBoxData.setHelpKey(IhsMBHelp.ResNotAuth)
							  .setText(mb.getText("ResNotAuth"));
			break;

		case 56:
		    aIhsMessageBoxData.setHelpKey(IhsMBHelp.ViewListNotAuth)
							  .setText(mb.getText("ViewListNotAuth"));
			break;

		case 57:
		    aIhsMessageBoxData.setHelpKey(IhsMBHelp.ViewListOperLoggedOff)
							  .setText(mb.getText("ViewListOperLoggedOff"));
			break;

		case 58:
		    aIhsMessageBoxData.setHelpKey(IhsMBHelp.ViewListFailedSpanCheck)
							  .setText(mb.getText("ViewListFailedSpanCheck"));
			break;

		// The reason code is shown as text in the message. For example, 99 becomes "99". The flag
		// is set to true here because this method's reset does not set it.
		default:
			aIhsMessageBoxData.setLogError(true)
							  .setHelpKey(IhsMBHelp.UnknownReasonCode)
							  .setText(mb.getText("UnknownReasonCode", Integer.toString(aServerRC)));

		break;
	} // switch aServerRC

	if(trace)
		IhsRAS.methodExit(RASmrcServer, methodId, aIhsMessageBoxData.toString());

} // getMessageForServerRC()

	/**
	 * According to constant value, get string identifying button label.
	 *
	 * <P>Returns null if the id has no button label.</P>
	 *
	 */
	static public String getNLSButtonLabelFromID( final int aConstantId)
	{
		// This is the reverse of getButtonIDFromLabel. ERROR_CODE and any unlisted id return null,
		// so callers must handle a null label.
		String retString = null;

		switch(aConstantId)
		{
			case IhsMessageBox.YES_BUTTON:		retString = IhsNLSText.getNLSText("YesButton");
					break;
			case IhsMessageBox.NO_BUTTON:		retString = IhsNLSText.getNLSText("NoButton");
					break;
			case IhsMessageBox.OK_BUTTON:		retString = IhsNLSText.getNLSText("OKButton");
					break;
			case IhsMessageBox.RETRY_BUTTON:	retString = IhsNLSText.getNLSText("RetryButton");
					break;
			case IhsMessageBox.ABORT_BUTTON:	retString = IhsNLSText.getNLSText("AbortButton");
					break;
			case IhsMessageBox.HELP_BUTTON:		retString = IhsNLSText.getNLSText("HelpButton");
					break;
			case IhsMessageBox.CANCEL_BUTTON:	retString = IhsNLSText.getNLSText("CancelButton");
					break;
			case IhsMessageBox.IGNORE_BUTTON:	retString = IhsNLSText.getNLSText("IgnoreButton");
					break;
			case IhsMessageBox.WINDOW_CLOSED:	retString = IhsNLSText.getNLSText("WindowCloseButton");
					break;
		}

		return retString;

	} // getNLSButtonLabelFromID


	/**
	 * get Warning image
	 * <p>
	 */
	static public Image getWarnImage()
	{
		// The image is loaded on first use and kept. A null result from the cache is retried on
		// the next call.
		if(warnImage_ == null)
			warnImage_ =  IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("mbwarn.gif");
		return warnImage_;
	}

	/**
	 * Issue a message box with a single OK button.
	 *
	 */
	static public JctMsgBox okMessage( final IhsMessageBoxData aMessageData)
	{
		final boolean trace = IhsRAS.traceOn(256, 8);
		final long methodId = (trace?IhsRAS.methodEntry(RASok4, IhsRAS.toString(aMessageData)):0L);

		JctMsgBox msgBox=okMessage(getDefaultFrame(), aMessageData);

		if(trace)
			IhsRAS.methodExit(RASok4, methodId);

		return msgBox;
	}

	/**
	 * Issue a message box with a single OK button (in the context of a specific frame).
	 *
	 */
	static public JctMsgBox okMessage( final Frame aFrame, final IhsMessageBoxData aMessageData)
	{
		final boolean trace = IhsRAS.traceOn(256, 8);
		final long methodId = (trace?IhsRAS.methodEntry(RASok3, IhsRAS.toString(aMessageData)):0L);

		IhsAssert.notNull(aMessageData, "MB data object not specified!");

		// This overwrites the button setting on the caller's data object, so any combination set
		// earlier is replaced by BC_OK.
		aMessageData.setButtons(IhsMessageBox.BC_OK);
		JctMsgBox msgBox = present(aFrame, aMessageData);

		if(trace)
			IhsRAS.methodExit(RASok3, methodId);

		return msgBox;
	}


	/**
	 * Issue message box with a single OK button (convenience method for string).
	 * <p>
	 */
	static public JctMsgBox okMessage( final Frame aFrame, final String text, final String methodName,
										final boolean logError)
	{
		final boolean trace = IhsRAS.traceOn(256, 8);
		final long methodId = (trace?IhsRAS.methodEntry(RASok, IhsRAS.toString(methodName), IhsRAS.toString(text)):0L);

		IhsAssert.notNull(text, "message text not specified!");

		IhsMessageBoxData mb = new IhsMessageBoxData();
		mb.setText(text).setMethod(methodName).setLogError(logError);
		JctMsgBox msgBox=IhsMessageBox.okMessage(aFrame, mb);

		if(trace)
			IhsRAS.methodExit(RASok, methodId);

		return msgBox;
	} // okMessage


	/**
	 * Issue message box with a single OK button using the default frame.
	 *
	 */
	static public JctMsgBox okMessage( final String text, final String methodName, final boolean logError)
	{
		final boolean trace = IhsRAS.traceOn(256, 8);
		final long methodId = (trace?IhsRAS.methodEntry(RASok2, IhsRAS.toString(methodName),IhsRAS.toString(text)):0L);

		JctMsgBox msgBox=okMessage(getDefaultFrame(), text, methodName, logError);

		if(trace)
			IhsRAS.methodExit(RASok2, methodId);

		return msgBox;
	}


	/**
	 * Present message box.
	 * <p>
	 */
	static public JctMsgBox present( final IhsMessageBoxData aMessageData)
	{
		final boolean trace = IhsRAS.traceOn(256, 8);
		final long methodId = (trace?IhsRAS.methodEntry(RASpresent2, IhsRAS.toString(aMessageData)):0L);

		JctMsgBox msgBox=present(getDefaultFrame(),aMessageData);

		if(trace)
			IhsRAS.methodExit(RASpresent2, methodId);

		return msgBox;
	}


	/**
	 * present message box
	 * <p>
	 */
	static public JctMsgBox present( final Frame aFrame, final IhsMessageBoxData aMessageData)
	{
		// Tracing is checked here without keeping the result, and the entry is recorded before the
		// data is checked for null.
		final long methodId = (IhsRAS.traceOn(256, 8)?IhsRAS.methodEntry(RASpresent, IhsRAS.toString(aMessageData)):0L);

		IhsAssert.notNull(aMessageData, "message box data not specified!");

		// The box is created before the message is logged, so logging happens after the box is
		// created and whatever the user then chooses.
		IhsMessageBoxWithHelp	mb = new IhsMessageBoxWithHelp(aFrame, aMessageData);

		// log message box if appropriate
		IhsMessageBox.conditionallyLogThisMessage(aMessageData);

		return mb;

	} // present

	/**
	 * Issue message box for reason code using the default frame.
	 * <P>
	 *
	 * @param	aReasonCode			reason code
	 * @param	aMethodName			calling method name
	 * @param	aLogError			whether the message should be logged
	 *
	 */
	static public JctMsgBox rcOkMessage( final int aReasonCode, final String aMethodName, final boolean aLogError)
	{
		final boolean trace = IhsRAS.traceOn(256, 8);
		final long methodId = (trace?IhsRAS.methodEntry(RASrcOk, IhsRAS.toString(aMethodName),IhsRAS.toString(aReasonCode)):0L);

		JctMsgBox msgBox=rcOkMessage(getDefaultFrame(), aReasonCode, aMethodName, aLogError);

		if(trace)
			IhsRAS.methodExit(RASrcOk, methodId);

		return msgBox;
	}

	/**
	 * Issue message box for return code and return user's response.
	 * <P>
	 * This routine will display a nicely formatted OK message box that will
	 * display in a meaningful way what has happened causing the specified "reason code".
	 * </P>
	 *
	 * @param	aFrame				frame to hang the dialog on
	 * @param	aReasonCode			reason code
	 * @param	aMethodName			calling method name
	 * @param	aLogError			whether the message should be logged
	 *
	 */
	static public JctMsgBox rcOkMessage( final Frame aFrame, final int aReasonCode, final String aMethodName,
											final boolean aLogError)
	{
		final boolean trace = IhsRAS.traceOn(256, 8);
		final long methodId = (trace?IhsRAS.methodEntry(RASrcOk, IhsRAS.toString(aMethodName), IhsRAS.toString(aReasonCode)):0L);

		IhsMessageBoxData mb = new IhsMessageBoxData();
		getMessageForServerRC(mb, aReasonCode, aMethodName);

        // As in exOkMessage, the caller's aLogError replaces whatever flag getMessageForServerRC
        // left on the data. The method name is stored here because getMessageForServerRC does not
        // store it.
        mb.setMethod(aMethodName).setLogError(aLogError);

		JctMsgBox msgBox=okMessage(aFrame, mb);

		if(trace)
			IhsRAS.methodExit(RASrcOk, methodId);

		return msgBox;
	} // rcOkMessage


	/**
	 * log message to the command response area
	 *
	 */
	static public void toConsole( final String aMessage)
	{
		final boolean trace = IhsRAS.traceOn(256, 8);
		final long methodId = (trace?IhsRAS.methodEntry(RAStoConsole, IhsRAS.toString(aMessage)):0L);

		IhsAssert.notNull(aMessage, "text not specified!");

	    // A message issued before the command response area exists is dropped without notice.
	    if(IhsCommandResponseArea.hasBeenCreated())
			IhsCommandResponseArea.getCommandResponseArea().add( new IhsMessage(aMessage) );

		if(trace)
			IhsRAS.methodExit(RAStoConsole, methodId);

	} // toConsole


	/**
	 * log message to the system
	 * <p>
	 */
	static public void toLog( final String aMessage, final String aMethodName)
	{
		final boolean trace = IhsRAS.traceOn(256, 8);
		final long methodId = (trace?IhsRAS.methodEntry(RAStoLog, IhsRAS.toString(aMessage), IhsRAS.toString(aMethodName)):0L);

		IhsAssert.notNull(aMethodName, "calling method not specified!");
		IhsAssert.notNull(aMessage,"text not specified!");

		// Example output: the message text, then a new line reading "==> " followed by the current
		// time from IhsRAS.now(), then " Detected in: " and the method name.
		System.out.println(aMessage + "\n==> " + IhsRAS.now() + " Detected in: " + aMethodName);

		if(trace)
			IhsRAS.methodExit(RAStoLog, methodId);
	}


	/**
	 * Issues a message to the user with Yes/No buttons.
	 * <p>
	 *
	 * @param	aFrame				frame to hang the dialog on
	 * @param	aMessage			message text.
	 * @param	aMethodName			calling method name.
	 * @param	aButtonId			Unique identifier associated with a particular button.
	 * @param	aListener			is JctMsgBoxActionListener. null = default. caller must implement this iface.
	 * @param	aLogError			indicates if error message should be logged.
	 *
	 */
	static public JctMsgBox yesNoMessage( final Frame aFrame, final String aMessage, final String aMethodName,
											final int aButtonId, final JctMsgBoxActionListener aListener,
											final boolean aLogError)
	{
		final boolean trace = IhsRAS.traceOn(256, 8);
		final long methodId = (trace?IhsRAS.methodEntry(RASyesNo, IhsRAS.toString(aMethodName),
															IhsRAS.toString(aMessage), IhsRAS.toString(aButtonId)):0L);

		IhsAssert.notNull(aMessage, "message text not specified!");

		IhsMessageBoxData mb = new IhsMessageBoxData();
		// The buttons are always BC_yesNO here. The aButtonId parameter does not choose the
		// combination.
		mb.setText(aMessage).setButtons(IhsMessageBox.BC_yesNO).setListener(aListener).setMethod(aMethodName).setLogError(aLogError);
		JctMsgBox msgBox=IhsMessageBox.present(aFrame, mb);

		if(trace)
			IhsRAS.methodExit(RASyesNo, methodId);

		return msgBox;

	}

	/**
	 * yesNoMessage using the default frame
	 * <p>
	 * @param   aMessage     message text.
	 * @param   aMethodName  calling method name.
	 * @param   aButtonId    Unique identifier associated with a particular button.
	 * @param   aListener    is JctMsgBoxActionListener. null = default. caller must implement this iface.
	 * @param   logError     indicates if error message should be logged.
	 */
	static public JctMsgBox yesNoMessage( final String aMessage, final String aMethodName, final int aButtonId,
											final JctMsgBoxActionListener aListener, final boolean logError)
	{
		final boolean trace = IhsRAS.traceOn(256, 8);
		final long methodId = (trace?IhsRAS.methodEntry(RASyesNo2, IhsRAS.toString(aMethodName),
															IhsRAS.toString(aMessage), IhsRAS.toString(aButtonId)):0L);

		JctMsgBox msgBox=yesNoMessage(getDefaultFrame(), aMessage, aMethodName, aButtonId, aListener, logError);

		if(trace)
			IhsRAS.methodExit(RASyesNo2, methodId);

		return msgBox;
	}


} // IhsMessageBox
