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
 * This class provides utility methods for displaying common message boxes.<P>
 * <b>CAUTION:</b> Message boxes have the potential to impact your application at runtime.<br>
 * While there is no great issue with message boxes that appear at exceptional
 * times such as when an error occurs, there can be impact if message boxes are
 * used frivolously.
 * For example, message boxes should NOT be presented to the user just to
 * let them know that they were at this spot of the program...
 */
public class IhsMessageBox
{

    private static final String COPYRIGHT =
        "Licensed Materials-Property of Example Vendor\n"
            + "5697-ENV\n"
            + "(c)Example Vendor 1997,2002\n"
            + "All rights reserved";

    private static final String CLASS_NAME = "IhsMessageBox";

    //button combos to be used with the message box
    public static final int BC_OK = 3;
    /**
     * The uppercase word in each name marks the default button. Each value must stay unique
     * because the mapping in getJctMsgBoxButtonCombo switches on it.
     */
    public static final int BC_YESno = 1; // yes is default
    public static final int BC_yesNO = 2; // no is default
    public static final int BC_RETRYCancel = 4; // retry is default
    public static final int BC_RetryCANCEL = 5; // cancel is default
    public static final int BC_OKCancel = 6; // ok is default
    public static final int BC_OkCANCEL = 7; // cancel is default
    public static final int BC_AbortRetryIgnore = 8;
    public static final int BC_YESnoCancel = 9; // yes is default
    public static final int BC_yesNOCancel = 10; // no is default

    //MB actions
    public static final int ERROR_CODE = -2;
    /**
     * The two negative results cannot collide with the button IDs, which run from 1 to 8.
     */
    public static final int WINDOW_CLOSED = -1;
    public static final int YES_BUTTON = 1;
    public static final int NO_BUTTON = 2;
    public static final int OK_BUTTON = 3;
    public static final int RETRY_BUTTON = 4;
    public static final int CANCEL_BUTTON = 5;
    public static final int ABORT_BUTTON = 6;
    public static final int IGNORE_BUTTON = 7;
    public static final int HELP_BUTTON = 8;

    // RAS constants
    private static final String RASpresent = "IhsMessageBox:present";
    private static final String RASpresent2 = "IhsMessageBox:present(2)";
    private static final String RASok = "IhsMessageBox:okMessage";
    private static final String RASok2 = "IhsMessageBox:okMessage2";
    private static final String RASok3 = "IhsMessageBox:okMessage(f,mb)";
    private static final String RASok4 = "IhsMessageBox:okMessage(mb)";
    private static final String RASexOk = "IhsMessageBox:exOkMessage";
    /**
     * This holds the same text as RASexOk, and RASrcOk2 the same as RASrcOk. Trace output
     * therefore looks alike for both overloads of each method.
     */
    private static final String RASexOk2 = "IhsMessageBox:exOkMessage";
    private static final String RASrcOk = "IhsMessageBox:rcOkMessage";
    private static final String RASrcOk2 = "IhsMessageBox:rcOkMessage";
    private static final String RASyesNo = "IhsMessageBox:yesNoMessage";
    private static final String RASyesNo2 = "IhsMessageBox:yesNoMessage2";
    private static final String RAStoLog = "IhsMessageBox:toLog";
    private static final String RAStoConsole = "IhsMessageBox:toConsole";

    private static final String RASmsgEx = "IhsMessageBox:getMessageForEx";
    private static final String RASmsgEx2 = "IhsMessageBox:getMessageForEx2";
    private static final String RASmexServer = "IhsMessageBox:getMessageForServerEx";
    private static final String RASmrcServer = "IhsMessageBox:getMessageForServerRC";

    private static Image infoImage_ = null;
    private static Image warnImage_ = null;
    private static Image critImage_ = null;
    /**
     * The margin is a single newline. Nothing in this class changes it.
     */
    private static String messageBoxTopMargin_ = "\n";

    /**
     * Constructor for class.<P>
     * Because all methods of this class are static, no instances are needed.
     */
    private IhsMessageBox() {
        // no-op
    }

    /**
     * Method called to conditionally tell the user something via the console of the command-line view.
     * <br> If the command response area has been created, and the setLogging flag is on in the passed MB data object, the
     *      passed message is written to the log and displayed via the console.
     * This method should be used to display serious error messages that would be helpful for the user to see.
     * @param mbData box content for the message
     */

    public static void conditionallyLogThisMessage(
        IhsMessageBoxData mbData)
    {
        // Both conditions must hold. When the command response area has not been created, nothing
        // is written to the log either, even if logging is requested.
        if (mbData.getLogError() && IhsCommandResponseArea.hasBeenCreated())
        {
            // toLog asserts a non-null method name. Data with logging turned on should therefore
            // carry the calling method, as the okMessage and rcOkMessage paths do.
            toLog(mbData.getText(), mbData.getMethod());
            toConsole(mbData.getText());
        }
        return;
    }

    /**
     * Method called to assert that the passed NLS string label maps to the passed ID.
     * That is, is my NLS string for an "OK" button pointing to IhsMessageBox.OK_BUTTON??
     * @param buttonLabel an NLS string to try and find a match for
     * @param buttonId one of the BUTTON constants to try and find a match for
     * @return true if buttonLabel maps to Id
     */
    public static boolean doesButtonLabelMapToID(String buttonLabel, int buttonId) {
        // An unrecognized label yields ERROR_CODE. Passing ERROR_CODE as buttonId therefore
        // returns true for any label that matches no button.
        int actualId = getButtonIDFromLabel(buttonLabel);
        return actualId == buttonId;
    }

    /**
     * Method called to display an OK message describing the passed exception.
     * @param parent the frame to parent it to
     * @param ex MRI-based exception object
     * @param methodCalledFrom name of method issuing the MB
     * @param logAsError whether this message should be logged as an error in output/log files
     * @return the message box created
     */

    public static JctMsgBox exOkMessage(
        Frame parent,
        Exception ex,
        String methodCalledFrom,
        boolean logAsError)
    {
        // The trace check is read once, and inAt stays 0 when tracing is off. Entry and exit must
        // use the same constant so the trace pairs match.
        boolean rasEnabled = IhsRAS.traceOn(256, 8);
        long inAt = 0;
        if (rasEnabled)
        {
            inAt = IhsRAS.methodEntry(RASexOk,
                                      IhsRAS.toString( methodCalledFrom),
                                      IhsRAS.toString( ex));
        }
        IhsAssert.notNull(ex, "exception was NOT specified!");

        if (ex instanceof IhsServerEx)
        {
            // The cast assumes every IhsServerEx is also an IhsASerializableException. Any other
            // IhsServerEx would throw ClassCastException here.
            IhsASerializableException e = (IhsASerializableException) ex;
            int exceptionID = e.getID();
            switch (exceptionID)
            {
                // Server exceptions with ID 16 or 28 skip the text lookup and return the shared
                // view-not-found box. That path ignores the passed parent, methodCalledFrom and
                // logAsError, and it returns before the trace exit call.
                case 16 :
                case 28 :
                {
                    // a missing view gets the common view-not-found message
                    return (IhsCommonMB.viewNotFound(""));
                }
            }
            // end switch
        }

        //initialize the data to default values
        IhsMessageBoxData mbData = new IhsMessageBoxData();
        getMessageForEx(mbData, ex, methodCalledFrom);
        // This must come after getMessageForEx, which sets the log flag to true for every
        // exception. Calling it first would let that default override the caller's logAsError.
        mbData.setMethod(methodCalledFrom).setLogError(logAsError);

        // This check runs after mbData is filled, unlike the 16/28 check above, because the common
        // boxes for 25 and 44 need the prepared data.
        if (ex instanceof IhsServerEx)
        {
            switch (((IhsServerEx) ex).getID())
            {
                // For IDs 25 and 44, the text and help key filled in by getMessageForServerEx are
                // passed on to the common box instead of being shown with okMessage. The passed
                // parent frame is not used.
                case 25 :
                    //return the common message box if this is the case
                    return (IhsCommonMB.locateResourceFailed(mbData));
                case 44 :
                    return (IhsCommonMB.monitorCountsQueryFailed(mbData));
            }
        }

        // Every exception not caught by the ID checks above ends up in a standard OK box.
        JctMsgBox mb = okMessage(parent, mbData);
        if (rasEnabled)
        {
            IhsRAS.methodExit(RASexOk, inAt);
        }
        return mb;
    }

    /**
     * Method called to display an OK message describing the passed exception, parented to the default frame.
     * @param ex MRI-based exception object
     * @param methodCalledFrom name of method issuing the MB
     * @param logAsError whether this message should be logged as an error in output/log files
     * @return the message box created
     */
    public static JctMsgBox exOkMessage(
        Exception ex,
        String methodCalledFrom,
        boolean logAsError)
    {
        boolean rasEnabled = IhsRAS.traceOn(256, 8);
        long inAt = 0;
        if (rasEnabled)
        {
            inAt = IhsRAS.methodEntry(
                RASexOk2,
                IhsRAS.toString( methodCalledFrom),
                IhsRAS.toString( ex));
        }
        // The default frame is looked up on each call, not cached.
        JctMsgBox mb = exOkMessage(getDefaultFrame(), ex, methodCalledFrom, logAsError);
        if (rasEnabled)
        {
            IhsRAS.methodExit(RASexOk2, inAt);
        }
        return mb;
    }

    /**
     * Gets the button ID corresponding to the passed NLS string.
     * @return a BUTTON id constant, or ERROR_CODE if none matches
     * @param buttonLabel a button label whose NLS string has been fetched
     */

    public static int getButtonIDFromLabel(String buttonLabel)
    {
        // A label that matches no button stays ERROR_CODE (-2), which is kept apart from
        // WINDOW_CLOSED (-1).
        int id = ERROR_CODE;
        // A null label throws NullPointerException here. The labels are checked in this order, so
        // if two keys translate to the same string, the one checked first wins (Yes before OK,
        // Help before Cancel).
        if (buttonLabel.equals(IhsNLSText.getNLSText("YesButton")))
        {
            id = YES_BUTTON;
        }
        else if (buttonLabel.equals(IhsNLSText.getNLSText("NoButton")))
        {
            id = NO_BUTTON;
        }
        else if (buttonLabel.equals(IhsNLSText.getNLSText("OKButton")))
        {
            id = OK_BUTTON;
        }
        else if (buttonLabel.equals(IhsNLSText.getNLSText("RetryButton")))
        {
            id = RETRY_BUTTON;
        }
        else if (buttonLabel.equals(IhsNLSText.getNLSText("AbortButton")))
        {
            id = ABORT_BUTTON;
        }
        else if (buttonLabel.equals(IhsNLSText.getNLSText("HelpButton")))
        {
            id = HELP_BUTTON;
        }
        else if (buttonLabel.equals(IhsNLSText.getNLSText("CancelButton")))
        {
            id = CANCEL_BUTTON;
        }
        else if (buttonLabel.equals(IhsNLSText.getNLSText("IgnoreButton")))
        {
            id = IGNORE_BUTTON;
        }
        else if (buttonLabel.equals(IhsNLSText.getNLSText("WindowCloseButton")))
        {
            id = WINDOW_CLOSED;
        }
        return id;
    }

    /**
     * Returns the Image to be used for critical messages.
     * @return Image critical image.
     */
    public static Image getCritImage()
    {
        // The image is fetched once and kept in a static field shared by all boxes. There is no
        // locking, so concurrent first calls may each do the lookup.
        if (critImage_ == null)
        {
            // If the cache returns null, the field stays null and the lookup is repeated on the
            // next call.
            critImage_ = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("mbcrit.gif");
        }
        return critImage_;
    }

    /**
     * Returns a frame to be used when the caller does not supply one.
     * @return the client frame
     */
    public static Frame getDefaultFrame()
    {
        return (IhsClient.getEUClient().getClientFrame());
    }

    /**
     * Returns the Image to be used for informational messages.
     * @return Image informational image.
     */
    public static Image getInfoImage()
    {
        if (infoImage_ == null)
        {
            infoImage_ = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("mbinfo.gif");
        }
        return infoImage_;
    }

    /**
     * Maps a BC_ define to a JCT define for the appropriate
     * button combination.
     * @return button combo int to be used while creating JctMsgBox
     * @param ihsMsgBoxButtonCombo BC_ constant
     */

    public static int getJctMsgBoxButtonCombo(int ihsMsgBoxButtonCombo)
    {
        // Pairs that differ only in their default button map to the same JCT value, so the default
        // choice is not carried by this value. For example, BC_YESno (1) and BC_yesNO (2) both
        // give 3.
        int jct;

        switch (ihsMsgBoxButtonCombo)
        {
            case IhsMessageBox.BC_YESno :
            case IhsMessageBox.BC_yesNO :
            {
                jct = 3;
                break;
            }
            case IhsMessageBox.BC_RETRYCancel :
            case IhsMessageBox.BC_RetryCANCEL :
            {
                jct = 6;
                break;
            }
            case IhsMessageBox.BC_OKCancel :
            case IhsMessageBox.BC_OkCANCEL :
            {
                jct = 2;
                break;
            }
            case IhsMessageBox.BC_AbortRetryIgnore :
            {
                jct = 5;
                break;
            }
            case IhsMessageBox.BC_YESnoCancel :
            case IhsMessageBox.BC_yesNOCancel :
            {
                jct = 4;
                break;
            }
            // BC_OK and any unrecognized value get the same result.
            default :
            {
                jct = 1;
                break;
            }
        }
        return jct;
    }

    /**
     * Returns the title of the product message boxes.
     * @return String containing the message box title of the product.
     */
    public static String getMessageBoxTitle()
    {
        return (IhsProduct.getTitle(IhsNLSText.getNLSText("MessageBoxTitle"), 2));
    }

    /**
     * Returns the string used as the top margin of message box text.
     * @return the top margin string
     */
    public static String getMessageBoxTopMargin()
    {
        return (messageBoxTopMargin_);
    }

    /**
     * Fills the passed MB data with the text and help key describing the passed exception.
     * @param mbData defaults are initialized in the passed object
     * @param ex MRI-based exception object
     * @param methodCalledFrom name of method issuing the MB
     */

    public static void getMessageForEx(IhsMessageBoxData mbData, Exception ex, String methodCalledFrom)
    {
        IhsMB mbMRI = IhsMB.get();
        boolean rasEnabled = IhsRAS.traceOn(256, 8);
        long inAt = 0;
        if (rasEnabled)
        {
            inAt = IhsRAS.methodEntry(RASmsgEx,
                                      IhsRAS.toString( mbData),
                                      IhsRAS.toString( ex));
        }
        IhsAssert.notNull(mbData, "MB data object was NOT specified!");
        // The chain below overwrites the text, log flag, help group and help key of the passed
        // object. Anything the caller set in those fields before this call is lost.
        IhsAssert.notNull(ex, "exception was NOT specified!");

        // default help to my common catch-all
        mbData.setText("").setLogError(true).setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey("");

        // set the display text to be the description
        if (ex instanceof IhsInvalidDisplayColumnsEx)
        {
            // The instanceof checks are tried in this order and the first match wins. A new
            // exception type that subclasses one already listed must be tested before its parent,
            // or it gets the parent's message.
            mbData.setText(
                    ((IhsTextBundle) mbMRI).getText("InvalidDisplayColumn", ex
                                                            .getMessage())).setHelpKey(
                    IhsMBHelp.InvalidDisplayColumn);
        }
        else
        {
            if (ex instanceof IhsInvalidUserInputEx)
            {
                mbData.setText(
                        ((IhsTextBundle) mbMRI).getText("InvalidFieldData", ex
                                                                .getMessage())).setHelpKey(
                        IhsMBHelp.InvalidFieldData);
            }
            else
            {
                // On this path the log flag is already true from the reset above. Cases in
                // getMessageForServerEx that do not set it still end up logged.
                if (ex instanceof IhsServerEx)
                {
                    getMessageForServerEx(mbData, (IhsServerEx) ex);
                }
                else
                {
                    if (ex instanceof IhsCouldNotConnectEx)
                    {
                        IhsASerializableException serEx = (IhsASerializableException) ex;
                        mbData.setText(
                                ((IhsTextBundle) mbMRI).getText("CouldNotConnect", serEx
                                                                        .getText()))
                                .setHelpKey(
                                IhsMBHelp.CouldNotConnect);
                    }
                    else
                    {
                        if (ex instanceof IhsAlreadyConnectedEx)
                        {
                            IhsAlreadyConnectedEx alreadyEx = (IhsAlreadyConnectedEx) ex;
                            mbData.setText(
                                    ((IhsTextBundle) mbMRI).getText("AlreadyConnected", alreadyEx.getCurrentHostName()))
                                    .setHelpKey(
                                    IhsMBHelp.AlreadyConnected);
                        }
                        else
                        {
                            if (ex instanceof IhsUnknownHostEx)
                            {
                                IhsASerializableException serEx = (IhsASerializableException) ex;
                                mbData.setText(
                                        ((IhsTextBundle) mbMRI).getText("UnknownHostSpecified",
                                                                        serEx.getText()))
                                        .setHelpKey(
                                        IhsMBHelp.UnknownHostSpecified);
                            }
                            else
                            {
                                if (ex instanceof IhsErrorSendingToPartnerEx)
                                {
                                    mbData.setText(
                                            ((IhsTextBundle) mbMRI).getText("RequestError"))
                                            .setLogError(true)
                                            .setHelpKey(
                                            IhsMBHelp.RequestError);
                                }
                                else
                                {
                                    if (ex instanceof IhsRequestProcessingInterruptedEx)
                                    {
                                        IhsASerializableException serEx = (IhsASerializableException) ex;
                                        mbData.setText(
                                                ((IhsTextBundle) mbMRI).getText("RequestInterrupted",
                                                                                serEx.getText()))
                                                .setHelpKey(
                                                IhsMBHelp.RequestInterrupted);
                                    }
                                    else
                                    {
                                        // fall through case -- report unknown, but still default text to be user-friendly
                                        String exMsg = ex.getMessage();
                                        // The short-circuit test keeps a null message from
                                        // reaching equals(). A NullPointerException thrown with no
                                        // message shows "java.lang.NullPointerException" as its
                                        // text.
                                        if (exMsg == null || exMsg.equals(""))
                                        {
                                            exMsg = ex.getClass().getName();
                                        }
                                        // Only this catch-all puts methodCalledFrom in the text.
                                        // The specific cases above ignore it.
                                        mbData.setText(
                                                ((IhsTextBundle) mbMRI).getText("InternalError",
                                                                                exMsg,
                                                                                methodCalledFrom))
                                                .setLogError(true).setHelpKey(
                                                IhsMBHelp.InternalError);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (rasEnabled)
        {
            IhsRAS.methodExit(RASmsgEx, inAt, mbData.toString());
        }
    }

    /**
     * Returns the text describing the passed exception.
     * @return MRI-based text string stating the passed exception
     * @param ex MRI-based exception object
     * @param methodCalledFrom name of method issuing the MB
     */
    public static String getMessageForEx(Exception ex, String methodCalledFrom)
    {
        boolean rasEnabled = IhsRAS.traceOn(256, 8);
        long inAt = 0;
        if (rasEnabled)
        {
            inAt = IhsRAS.methodEntry(RASmsgEx2, IhsRAS.toString( ex));
        }
        // A fresh data object is used and only its text is returned. The help key and log flag
        // computed for the exception are dropped.
        IhsMessageBoxData mbData = new IhsMessageBoxData();
        getMessageForEx(mbData, ex, methodCalledFrom);
        if (rasEnabled)
        {
            IhsRAS.methodExit(RASmsgEx2, inAt, mbData.toString());
        }
        return (mbData.getText());
    }

    /**
     * Fills the passed MB data with the text and help key for a server exception.
     * Primary use is called from getMessageForEx when a
     * server exception is found.
     * @param mbData defaults are initialized in the passed object
     * @param ex MRI-based exception object
     */
    private static void getMessageForServerEx(IhsMessageBoxData mbData, IhsServerEx ex)
    {
        boolean rasEnabled = IhsRAS.traceOn(256, 8);
        long inAt = 0;
        if (rasEnabled)
        {
            inAt = IhsRAS.methodEntry(RASmexServer,
                                      IhsRAS.toString( mbData),
                                      IhsRAS.toString( ex));
        }
        IhsMB mbMRI = IhsMB.get();
        // The IDs handled here are exception IDs. The reason codes in getMessageForServerRC use a
        // separate numbering, so the same number can mean different things in the two methods.
        int exceptionID = ((IhsASerializableException) ex).getID();
        switch (exceptionID)
        {
            case 1 :
                mbData.setHelpKey(IhsMBHelp.SomeServerError).setLogError(
                    true).setText(
                    ((IhsTextBundle) mbMRI).getText("SomeServerError", ((IhsASerializableException) ex).getText1(),
                                                    ((IhsASerializableException) ex).getText2(),
                                                    ((IhsASerializableException) ex).getText3(),
                                                    ((IhsASerializableException) ex).getText4()));
                break;
            //bad password
            case 2 :
                mbData.setHelpKey(IhsMBHelp.InvalidPassword).setText(
                    ((IhsTextBundle) mbMRI).getText("InvalidPassword"));
                break;
            // These IDs share one message, with the numeric ID as the first insert. ID 23 shows
            // "23" followed by the four exception texts.
            case 3 :
            case 14 :
            case 23 :
            case 26 :
            case 27 :
            case 29 :
                mbData.setHelpKey(IhsMBHelp.KnownServerEx).setLogError(
                    true).setText(
                    ((IhsTextBundle) mbMRI).getText(
                        "KnownServerEx",
                        Integer.toString(((IhsASerializableException) ex).getID()),
                        ((IhsASerializableException) ex).getText1(),
                        ((IhsASerializableException) ex).getText2(),
                        ((IhsASerializableException) ex).getText3(),
                        ((IhsASerializableException) ex).getText4()));
                break;
            //server operator is not authorized on the server
            case 4 :
                mbData.setHelpKey(IhsMBHelp.NoAdminAuth).setText(
                    ((IhsTextBundle) mbMRI).getText("NoAdminAuth", ((IhsASerializableException) ex).getText1()));
                break;
            //IO
            case 5 :
                mbData.setHelpKey(IhsMBHelp.IoFileOpen).setLogError(
                    true).setText(
                    ((IhsTextBundle) mbMRI).getText("IoFileOpen", ((IhsASerializableException) ex).getText1(),
                                                    ((IhsASerializableException) ex).getText2(),
                                                    ((IhsASerializableException) ex).getText3()));
                break;
            case 6 :
                mbData.setHelpKey(IhsMBHelp.IoFileRead).setLogError(
                    true).setText(
                    ((IhsTextBundle) mbMRI).getText("IoFileRead", ((IhsASerializableException) ex).getText1(),
                                                    ((IhsASerializableException) ex).getText2(),
                                                    ((IhsASerializableException) ex).getText3()));
                break;
            case 7 :
                mbData.setHelpKey(IhsMBHelp.IoFileWrite).setLogError(
                    true).setText(
                    ((IhsTextBundle) mbMRI).getText("IoFileWrite", ((IhsASerializableException) ex).getText1(),
                                                    ((IhsASerializableException) ex).getText2(),
                                                    ((IhsASerializableException) ex).getText3()));
                break;
            case 8 :
                mbData.setHelpKey(IhsMBHelp.EvTecAccessError).setLogError(
                    true).setText(
                    ((IhsTextBundle) mbMRI).getText("EvTecAccessError",
                                                    ((IhsASerializableException) ex).getText1()));
                break;
            case 9 :
                mbData
                        .setHelpKey(IhsMBHelp.OperViewNotAuthForMD)
                        .setText(
                        ((IhsTextBundle) mbMRI)
                                .getText("OperViewNotAuthForMD"));
                break;
            case 10 :
                mbData
                        .setHelpKey(IhsMBHelp.RootNodeNotAuthForMD)
                        .setText(
                        ((IhsTextBundle) mbMRI)
                                .getText("RootNodeNotAuthForMD"));

                break;
            case 11 :
                mbData
                        .setHelpKey(IhsMBHelp.OperResNotAuthForMD)
                        .setText(
                        ((IhsTextBundle) mbMRI)
                                .getText("OperResNotAuthForMD"));

                break;
            case 12 :
            case 54 :
                mbData
                        .setHelpKey(IhsMBHelp.OperLoggedOff)
                        .setText(
                        ((IhsTextBundle) mbMRI).getText("OperLoggedOff"));
                break;
            case 13 :
                mbData
                        .setHelpKey(IhsMBHelp.FailedSpanCheck)
                        .setText(
                        ((IhsTextBundle) mbMRI).getText("FailedSpanCheck"));
                break;
            case 15 :
            case 55 :
                mbData
                        .setHelpKey(IhsMBHelp.ResNotAuth)
                        .setText(
                        ((IhsTextBundle) mbMRI).getText("ResNotAuth"));

                break;
            case 16 :
            case 28 :
                mbData
                        .setHelpKey(IhsMBHelp.ViewNotFound)
                        .setText(
                        ((IhsTextBundle) mbMRI).getText("ViewNotFound"));
                break;
            case 17 :
                mbData.setHelpKey(IhsMBHelp.RodmViewCreateFailed).setLogError(
                    true).setText(
                    ((IhsTextBundle) mbMRI).getText("RodmViewCreateFailed",
                                                    ((IhsASerializableException) ex).getText1()));
                break;
            case 18 :
                mbData.setHelpKey(IhsMBHelp.RodmLayoutParms).setLogError(
                    true).setText(
                    ((IhsTextBundle) mbMRI).getText("RodmLayoutParms",
                                                    ((IhsASerializableException) ex).getText1()));
                break;
            case 19 :
                mbData.setHelpKey(IhsMBHelp.RodmConfig).setLogError(true).setText(
                    ((IhsTextBundle) mbMRI).getText("RodmConfig", ((IhsASerializableException) ex).getText1()));
                break;
            case 20 :
                mbData.setHelpKey(IhsMBHelp.RodmVio).setLogError(true).setText(((IhsTextBundle) mbMRI).getText("RodmVio"));
                break;
            case 21 :
                mbData.setHelpKey(IhsMBHelp.RodmLayout).setLogError(true).setText(
                    ((IhsTextBundle) mbMRI).getText("RodmLayout",
                                                    ((IhsASerializableException) ex).getText1(),
                                                    ((IhsASerializableException) ex).getText2()));
                break;
            case 22 :
                mbData.setHelpKey(IhsMBHelp.ServerOutOfMemory).setLogError(
                    true).setText(
                    ((IhsTextBundle) mbMRI).getText("ServerOutOfMemory"));
                break;
            case 24 :
                mbData.setHelpKey(IhsMBHelp.NV390_IdValidation).setLogError(
                    true).setText(
                    ((IhsTextBundle) mbMRI).getText("NV390_IdValidation"));
                break;
            case 25 :
                mbData.setHelpKey(IhsMBHelp.LocateResource).setLogError(
                    true).setText(
                    ((IhsTextBundle) mbMRI).getText("LocateResource",
                                                    ((IhsASerializableException) ex).getText1()));
                break;
            case 30 :
                mbData.setHelpKey(IhsMBHelp.DeleteViewEx).setLogError(
                    true).setText(
                    ((IhsTextBundle) mbMRI).getText("DeleteViewEx",
                                                    ((IhsASerializableException) ex).getText1()));
                break;
            case 31 :
                mbData.setHelpKey(IhsMBHelp.SaveViewEx).setLogError(
                    true).setText(
                    ((IhsTextBundle) mbMRI).getText("SaveViewEx",
                                                    ((IhsASerializableException) ex).getText1()));
                break;
            case 32 :
                mbData.setHelpKey(IhsMBHelp.IoFileDelete).setLogError(
                    true).setText(
                    ((IhsTextBundle) mbMRI).getText("IoFileDelete", ((IhsASerializableException) ex).getText1(),
                                                    ((IhsASerializableException) ex).getText2(),
                                                    ((IhsASerializableException) ex).getText3()));
                break;
            case 33 :
                mbData.setHelpKey(IhsMBHelp.NV390_NoNETCONV).setLogError(
                    true).setText(
                    ((IhsTextBundle) mbMRI).getText("NV390_NoNETCONV"));
                break;
            case 34 :
                mbData.setHelpKey(IhsMBHelp.NV390_NPDA).setLogError(
                    true).setText(
                    ((IhsTextBundle) mbMRI).getText("NV390_NPDA"));
                break;
            case 35 :
                mbData.setHelpKey(IhsMBHelp.NV390_GMFHS).setLogError(
                    true).setText(
                    ((IhsTextBundle) mbMRI).getText("NV390_GMFHS"));
                break;
            case 36 :
                mbData.setHelpKey(IhsMBHelp.NV390_ScopeNotAvail).setLogError(
                    true).setText(
                    ((IhsTextBundle) mbMRI).getText("NV390_ScopeNotAvail"));
                break;
            case 37 :
                mbData.setHelpKey(IhsMBHelp.NV390_RequestFormat).setLogError(
                    true).setText(
                    ((IhsTextBundle) mbMRI).getText("NV390_RequestFormat"));
                break;
            case 38 :
                mbData.setHelpKey(IhsMBHelp.NV390_ScopeNoResponse).setLogError(
                    true).setText(
                    ((IhsTextBundle) mbMRI).getText("NV390_ScopeNoResponse"));
                break;
            case 39 :
                mbData.setHelpKey(IhsMBHelp.AggregateExists).setLogError(
                    true).setText(
                    ((IhsTextBundle) mbMRI).getText("AggregateExists",
                                                    ((IhsASerializableException) ex).getText1()));
                break;
            case 40 :
                mbData.setHelpKey(IhsMBHelp.AggregateDeleted).setLogError(
                    true).setText(
                    ((IhsTextBundle) mbMRI).getText("AggregateDeleted"));
                break;
            case 41 :
                mbData.setHelpKey(IhsMBHelp.NV390_NullOpID).setLogError(
                    true).setText(
                    ((IhsTextBundle) mbMRI).getText("NV390_NullOpID"));
                break;
            case 42 :
                mbData.setHelpKey(IhsMBHelp.NV390_TimeOut).setLogError(
                    true).setText(
                    ((IhsTextBundle) mbMRI).getText("NV390_TimeOut"));
                break;
            case 43 :
                mbData.setHelpKey(IhsMBHelp.NV390_OpNotLogged).setLogError(
                    true).setText(
                    ((IhsTextBundle) mbMRI).getText("NV390_OpNotLogged"));
                break;
            case 44 :
                mbData.setHelpKey(IhsMBHelp.MonCountsQuery).setLogError(
                    true).setText(
                    ((IhsTextBundle) mbMRI).getText(
                        "MonCountsQuery",
                        ((IhsASerializableException) ex).getText1(),
                        ((IhsASerializableException) ex).getText2(),
                        ((IhsASerializableException) ex).getText3(),
                        ((IhsASerializableException) ex).getText4()));
                break;
            case 45 :
                mbData.setHelpKey(IhsMBHelp.AggregateExistsWithResource).setLogError(
                    true).setText(
                    ((IhsTextBundle) mbMRI).getText("AggregateExistsWithResource",
                                                    ((IhsASerializableException) ex).getText1()));
                break;
            case 46 :
                mbData.setHelpKey(IhsMBHelp.SignonProdIncompatibility).setLogError(
                    true).setText(
                    ((IhsTextBundle) mbMRI).getText("SignonProdIncompatibility",
                                                    ((IhsASerializableException) ex).getText1(),
                                                    ((IhsASerializableException) ex).getText2()));
                break;
            case 47 :
                mbData.setHelpKey(IhsMBHelp.NV390_DownLevel).setLogError(
                    true).setText(
                    ((IhsTextBundle) mbMRI).getText("NV390_DownLevel"));
                break;
            case 48 :
                mbData
                        .setHelpKey(IhsMBHelp.MDNotSupportedOnCustViews)
                        .setText(
                        ((IhsTextBundle) mbMRI)
                                .getText(
                                "MDNotSupportedOnCustViews",
                                ((IhsASerializableException) ex).getText1()));
                break;
            case 49 :
                // ID 49 formats the not-on reason with getText2 and passes getText1 as the second
                // insert. ID 50 uses the same message key with a fixed reason and no getText2.
                mbData.setHelpKey(IhsMBHelp.SendMessageEx).setText(
                    ((IhsTextBundle) mbMRI).getText(
                        "SendMessageFailDeliver",
                        IhsSendMessageProp.get().getNLSText(
                            "REASON_OPER_NOT_ON",
                            ((IhsASerializableException) ex).getText2()),
                        ((IhsASerializableException) ex).getText1()));
                break;
            case 50 :
                mbData.setHelpKey(IhsMBHelp.SendMessageEx).setText(
                    ((IhsTextBundle) mbMRI).getText(
                        "SendMessageFailDeliver",
                        IhsSendMessageProp.get().getNLSText("REASON_NO_OPERS"),
                        ((IhsASerializableException) ex).getText1()));
                break;
            case 51 :
                mbData
                        .setHelpKey(IhsMBHelp.OperResNotAuthForView)
                        .setText(
                        ((IhsTextBundle) mbMRI)
                                .getText(
                                "OperResNotAuthForView",
                                ((IhsASerializableException) ex).getText1()));

                break;
            case 52 :
                mbData
                        .setHelpKey(IhsMBHelp.OperViewNotAuthForView)
                        .setText(
                        ((IhsTextBundle) mbMRI)
                                .getText(
                                "OperViewNotAuthForView",
                                ((IhsASerializableException) ex).getText1()));
                break;
            case 53 :
                mbData
                        .setHelpKey(IhsMBHelp.RootNodeNotAuthForView)
                        .setText(
                        ((IhsTextBundle) mbMRI)
                                .getText(
                                "RootNodeNotAuthForView",
                                ((IhsASerializableException) ex).getText1()));
                break;
            case 56 :
                mbData.setHelpKey(IhsMBHelp.NoResourcesApplicable).setText(
                    ((IhsTextBundle) mbMRI).getText("NoResourcesApplicable"));
                break;
            // ID 57 gives the same text and help as ID 20 but does not set the log flag itself.
            // Through getMessageForEx the flag is true either way, because of the reset there.
            case 57 :
                mbData.setHelpKey(IhsMBHelp.RodmVio).setText(((IhsTextBundle) mbMRI).getText("RodmVio"));
                break;
            case 59 :
                mbData.setHelpKey(IhsMBHelp.NoNMCLogon).setText(
                    ((IhsTextBundle) mbMRI).getText("NoNMCLogon", ((IhsASerializableException) ex).getText1()));
                break;
            case 60 :
                mbData.setHelpKey(IhsMBHelp.NV390_GMFHSBusy).setLogError(
                    true).setText(
                    ((IhsTextBundle) mbMRI).getText("NV390_GMFHSBusy"));
                break;
            // IDs not listed, such as 58 or 61, land here. The ID and all four texts go into the
            // text so that unmapped server errors can still be told apart.
            default :
                mbData.setHelpKey(IhsMBHelp.UnknownServerEx).setLogError(
                    true).setText(
                    ((IhsTextBundle) mbMRI).getText(
                        "UnknownServerEx",
                        Integer.toString(((IhsASerializableException) ex).getID()),
                        ((IhsASerializableException) ex).getText1(),
                        ((IhsASerializableException) ex).getText2(),
                        ((IhsASerializableException) ex).getText3(),
                        ((IhsASerializableException) ex).getText4()));
                break;
        }
        if (rasEnabled)
        {
            IhsRAS.methodExit(RASmexServer, inAt, mbData.toString());
        }
    }
    /**
     * Fills the passed MB data with the text and help key for a server reason code.
     * Primary use is called from rcOkMessage.
     * @param mbData defaults are initialized in the passed object
     * @param reasonCode a return code returned from a server
     * @param methodCalledFrom the method that issued our request
     */
    private static void getMessageForServerRC(
        IhsMessageBoxData mbData,
        int reasonCode,
        String methodCalledFrom)
    {
        boolean rasEnabled = IhsRAS.traceOn(256, 8);
        long inAt = 0;
        if (rasEnabled)
        {
            inAt = IhsRAS.methodEntry(
                RASmrcServer,
                IhsRAS.toString( mbData),
                IhsRAS.toString( reasonCode));
        }
        IhsMB mbMRI = IhsMB.get();
        // Unlike getMessageForEx, this reset leaves the log flag alone. rcOkMessage sets it from
        // logAsError afterwards.
        IhsAssert.notNull(mbData, "MB data object was NOT specified!");

        // default help to my common catch-all
        mbData.setText("").setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey("");

        // set the display text to be the description
        switch (reasonCode)
        {
            // Reason codes are not exception IDs. Reason code 44 gives OperViewNotAuthForMD here,
            // while exception ID 44 gives MonCountsQuery in getMessageForServerEx.
            case 8 :
                mbData.setHelpKey(IhsMBHelp.NV390_NoNETCONV).setLogError(
                    true).setText(
                    ((IhsTextBundle) mbMRI).getText("NV390_NoNETCONV"));

                break;
            case 47 :
                mbData.setHelpKey(IhsMBHelp.FailedSpanCheck).setText(
                    ((IhsTextBundle) mbMRI).getText("FailedSpanCheck"));
                break;
            case 26 :
            case 54 :
                mbData.setHelpKey(IhsMBHelp.OperLoggedOff).setText(
                    ((IhsTextBundle) mbMRI).getText("OperLoggedOff"));
                break;
            case 45 :
                mbData.setHelpKey(IhsMBHelp.RootNotAuth).setText(
                    ((IhsTextBundle) mbMRI).getText("RootNotAuth"));
                break;
            case 44 :
                mbData.setHelpKey(IhsMBHelp.OperViewNotAuthForMD).setText(
                    ((IhsTextBundle) mbMRI).getText("OperViewNotAuthForMD"));
                break;
            case 46 :
                mbData.setHelpKey(IhsMBHelp.OperResNotAuthForMD).setText(
                    ((IhsTextBundle) mbMRI).getText("OperResNotAuthForMD"));
                break;
            case 48 :
            case 55 :
                mbData.setHelpKey(IhsMBHelp.ResNotAuth).setText(
                    ((IhsTextBundle) mbMRI).getText("ResNotAuth"));
                break;
            case 56 :
                mbData.setHelpKey(IhsMBHelp.ViewListNotAuth).setText(
                        ((IhsTextBundle) mbMRI).getText("ViewListNotAuth"));
                break;
            case 57 :
                mbData.setHelpKey(IhsMBHelp.ViewListOperLoggedOff).setText(
                        ((IhsTextBundle) mbMRI).getText("ViewListOperLoggedOff"));
                break;
            case 58 :
                mbData.setHelpKey(IhsMBHelp.ViewListFailedSpanCheck).setText(
                        ((IhsTextBundle) mbMRI).getText("ViewListFailedSpanCheck"));

                break;
            case 35 :
                mbData.setHelpKey(IhsMBHelp.RodmTruncated).setText(
                    ((IhsTextBundle) mbMRI).getText("RodmTruncated"));
                break;
            case 12 :
                mbData.setHelpKey(IhsMBHelp.ListIncomplete).setText(
                    ((IhsTextBundle) mbMRI).getText("ListIncomplete"));
                break;
            // Reason code 99 would show the UnknownReasonCode text with "99" as its insert, and it
            // is always flagged for logging.
            default :
                // unrecognized server reason code
                mbData.setLogError(true).setHelpKey(IhsMBHelp.UnknownReasonCode).setText(
                    ((IhsTextBundle) mbMRI).getText("UnknownReasonCode", Integer.toString(reasonCode)));

                break;
        }
        if (rasEnabled)
        {
            IhsRAS.methodExit(RASmrcServer, inAt, mbData.toString());
        }
    }

    /**
     * Gets the NLS string corresponding to the passed button ID.
     * @return a string label for the button, or null
     * @param buttonID a BUTTON id
     */

    public static String getNLSButtonLabelFromID(int buttonID)
    {
        String label = null;

        switch (buttonID)
        {
            // This is the inverse of getButtonIDFromLabel over the same NLS keys. The two methods
            // must be kept in step when a button is added.
            case WINDOW_CLOSED :
                label = IhsNLSText.getNLSText("WindowCloseButton");
                break;
            case YES_BUTTON :
                label = IhsNLSText.getNLSText("YesButton");
                break;
            case NO_BUTTON :
                label = IhsNLSText.getNLSText("NoButton");
                break;
            case OK_BUTTON :
                label = IhsNLSText.getNLSText("OKButton");
                break;
            case RETRY_BUTTON :
                label = IhsNLSText.getNLSText("RetryButton");
                break;
            case CANCEL_BUTTON :
                label = IhsNLSText.getNLSText("CancelButton");
                break;
            case ABORT_BUTTON :
                label = IhsNLSText.getNLSText("AbortButton");
                break;
            case IGNORE_BUTTON :
                label = IhsNLSText.getNLSText("IgnoreButton");
                break;
            case HELP_BUTTON :
                label = IhsNLSText.getNLSText("HelpButton");
                break;
            // ERROR_CODE and any unknown ID give null. Callers must check for null before using
            // the label.
            default :
                label = null;
                break;
        }
        return label;
    }

    /**
     * Returns the Image to be used for warning messages.
     * @return Image warning image.
     */
    public static Image getWarnImage()
    {
        if (warnImage_ == null)
        {
            warnImage_ = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("mbwarn.gif");
        }
        return warnImage_;
    }

    /**
     * Method called to display an OK message containing the passed data, parented to the default frame.
     * @param mbData the message box to be displayed
     * @return the message box created
     */
    public static JctMsgBox okMessage(IhsMessageBoxData mbData)
    {
        boolean rasEnabled = IhsRAS.traceOn(256, 8);
        long inAt = 0;
        if (rasEnabled)
        {
            inAt = IhsRAS.methodEntry(RASok4, IhsRAS.toString( mbData));
        }
        JctMsgBox mb = okMessage(getDefaultFrame(), mbData);
        if (rasEnabled)
        {
            IhsRAS.methodExit(RASok4, inAt);
        }
        return mb;
    }

    /**
     * Method called to display an OK message containing the passed data.
     * @param parent the frame to parent it to
     * @param mbData the message box to be displayed
     * @return the message box
     */

    public static JctMsgBox okMessage(Frame parent, IhsMessageBoxData mbData)
    {
        boolean rasEnabled = IhsRAS.traceOn(256, 8);
        long inAt = 0;
        if (rasEnabled)
        {
            inAt = IhsRAS.methodEntry(RASok3, IhsRAS.toString( mbData));
        }
        IhsAssert.notNull(mbData, "MB data object not specified!");
        // Whatever buttons the caller put in mbData are replaced with BC_OK. The passed object is
        // changed, so reusing it for another kind of box needs setButtons again.
        mbData.setButtons(BC_OK);
        JctMsgBox mb = present(parent, mbData);
        if (rasEnabled)
        {
            IhsRAS.methodExit(RASok3, inAt);
        }
        return mb;
    }

    /**
     * Method called to display an OK message containing a fixed set of text, parented to the default frame.
     * @param messageText message to display to user
     * @param methodCalledFrom name of method issuing the MB
     * @param logAsError whether this message should be logged as an error in output/log files
     * @return the message box created
     */
    public static JctMsgBox okMessage(String messageText, String methodCalledFrom, boolean logAsError)
    {
        boolean rasEnabled = IhsRAS.traceOn(256, 8);
        long inAt = 0;
        if (rasEnabled)
        {
            inAt = IhsRAS.methodEntry(
                RASok2,
                IhsRAS.toString( methodCalledFrom),
                IhsRAS.toString( messageText));
        }
        JctMsgBox mb = okMessage(getDefaultFrame(), messageText, methodCalledFrom, logAsError);
        if (rasEnabled)
        {
            IhsRAS.methodExit(RASok2, inAt);
        }
        return mb;
    }

    /**
     * Method called to display an OK message containing a fixed set of text.
     * @param parent the frame to parent it to
     * @param messageText message to display to user
     * @param methodCalledFrom name of method issuing the MB
     * @param logAsError whether this message should be logged as an error in output/log files
     * @return the message box created
     */
    public static JctMsgBox okMessage(Frame parent, String messageText, String methodCalledFrom, boolean logAsError)
    {
        boolean rasEnabled = IhsRAS.traceOn(256, 8);
        long inAt = 0;
        if (rasEnabled)
        {
            inAt = IhsRAS.methodEntry(
                RASok,
                IhsRAS.toString( methodCalledFrom),
                IhsRAS.toString( messageText));
        }
        IhsAssert.notNull(messageText, "message text not specified!");
        IhsMessageBoxData mbData = new IhsMessageBoxData();
        // The caller's log flag is stored here and decides in present whether the text also goes
        // to the log and the console.
        mbData.setText(messageText).setMethod(methodCalledFrom).setLogError(logAsError);
        JctMsgBox mb = okMessage(parent, mbData);
        if (rasEnabled)
        {
            IhsRAS.methodExit(RASok, inAt);
        }
        return mb;
    }

    /**
     * Method called to display a MB containing the passed data, parented to the default frame.
     * @param mbData box content for the message
     * @return the message box created
     */

    public static JctMsgBox present(IhsMessageBoxData mbData)
    {
        boolean rasEnabled = IhsRAS.traceOn(256, 8);
        long inAt = 0;
        if (rasEnabled)
        {
            inAt = IhsRAS.methodEntry(RASpresent2, IhsRAS.toString( mbData));
        }
        JctMsgBox mb = present(getDefaultFrame(), mbData);
        if (rasEnabled)
        {
            IhsRAS.methodExit(RASpresent2, inAt);
        }
        return mb;
    }

    /**
     * Method called to display a MB containing the passed data.
     * @param parent the frame to parent it to
     * @param mbData box content for the message
     * @return the message box created
     */

    public static JctMsgBox present(Frame parent, IhsMessageBoxData mbData)
    {
        boolean rasEnabled = IhsRAS.traceOn(256, 8);
        long inAt = 0;
        if (rasEnabled)
        {
            inAt = IhsRAS.methodEntry(RASpresent, IhsRAS.toString( mbData));
        }
        IhsAssert.notNull(mbData, "message box data not specified!");

        // The box is built before the message is logged. Logging therefore happens only if
        // construction does not throw.
        IhsMessageBoxWithHelp mb = new IhsMessageBoxWithHelp(parent, mbData);

        // Logging is decided by the data's own log flag. A caller of present must set that flag
        // and the method name, because nothing here fills them in.
        conditionallyLogThisMessage(mbData);
        return mb;
    }

    /**
     * Method called to display an OK message from the server based on a reason code, parented to the default frame.
     * @param reasonCode the reason code from the server to test
     * @param methodCalledFrom the calling method to be reported in the mb
     * @return the messagebox created
     * @param logAsError whether this message should be logged as an error in output/log files
     */
    public static JctMsgBox rcOkMessage(
        int reasonCode,
        String methodCalledFrom,
        boolean logAsError)
    {
        boolean rasEnabled = IhsRAS.traceOn(256, 8);
        long inAt = 0;
        if (rasEnabled)
        {
            inAt = IhsRAS.methodEntry(
                RASrcOk,
                IhsRAS.toString( methodCalledFrom),
                IhsRAS.toString( reasonCode));
        }
        JctMsgBox mb = rcOkMessage(getDefaultFrame(), reasonCode, methodCalledFrom, logAsError);
        if (rasEnabled)
        {
            IhsRAS.methodExit(RASrcOk, inAt);
        }
        return mb;
    }

    /**
     * Method called to display an OK message from the server based on a reason code.
     * @param parent the frame to parent it to
     * @param reasonCode the reason code from the server to test
     * @param methodCalledFrom the calling method to be reported in the mb
     * @return the messagebox created
     * @param logAsError whether this message should be logged as an error in output/log files
     */
    public static JctMsgBox rcOkMessage(
        Frame parent,
        int reasonCode,
        String methodCalledFrom,
        boolean logAsError)
    {
        boolean rasEnabled = IhsRAS.traceOn(256, 8);
        long inAt = 0;
        if (rasEnabled)
        {
            inAt = IhsRAS.methodEntry(
                RASrcOk2,
                IhsRAS.toString( methodCalledFrom),
                IhsRAS.toString( reasonCode));
        }
        IhsMessageBoxData mbData = new IhsMessageBoxData();
        getMessageForServerRC(mbData, reasonCode, methodCalledFrom);
        // This comes after the reason-code lookup so that logAsError overrides the log flag the
        // default case sets.
        mbData.setMethod(methodCalledFrom).setLogError(logAsError);
        JctMsgBox mb = okMessage(parent, mbData);
        if (rasEnabled)
        {
            IhsRAS.methodExit(RASrcOk2, inAt);
        }
        return mb;
    }

    /**
     * Method called to send message text to the console if one is present.
     * @param text message to display to user
     */

    public static void toConsole(String text)
    {
        boolean rasEnabled = IhsRAS.traceOn(256, 8);
        long inAt = 0;
        if (rasEnabled)
        {
            inAt = IhsRAS.methodEntry(RAStoConsole, IhsRAS.toString( text));
        }
        IhsAssert.notNull(text, "text not specified!");
        // Without a command response area the text is silently dropped. Only the null assertion
        // above still applies.
        if (IhsCommandResponseArea.hasBeenCreated())
        {
            IhsCommandResponseArea.getCommandResponseArea().add(new IhsMessage(text));
        }
        if (rasEnabled)
        {
            IhsRAS.methodExit(RAStoConsole, inAt);
        }
    }

    /**
     * Method called to send message text to the system standard output.
     * The current time and the calling method name are appended.
     * @param text message to display to user
     * @param methodCalledFrom name of method issuing the MB
     */

    public static void toLog(String text, String methodCalledFrom)
    {
        boolean rasEnabled = IhsRAS.traceOn(256, 8);
        long inAt = 0;
        if (rasEnabled)
        {
            inAt = IhsRAS.methodEntry(
                RAStoLog,
                IhsRAS.toString( text),
                IhsRAS.toString( methodCalledFrom));
        }
        IhsAssert.notNull(methodCalledFrom, "calling method not specified!");
        IhsAssert.notNull(text, "text not specified!");
        // For text "Failed" and method "load", this prints "Failed", then a new line starting "==>
        // ", the current time, and " Detected in: load".
        System.out.println(text + "\n" + "==> " + IhsRAS.now() + " Detected in: " + methodCalledFrom);
        if (rasEnabled)
        {
            IhsRAS.methodExit(RAStoLog, inAt);
        }
    }

    /**
     * Method called to display a yes-no message containing a fixed set of text.
     * @param parent the frame to parent it to
     * @param messageText message to display to user
     * @param methodCalledFrom name of method issuing the MB
     * @param ICON_val an icon constant; only traced
     * @param actionListener the callback for each button
     * @return the message box
     * @param logAsError whether this message should be logged as an error in output/log files
     */

    public static JctMsgBox yesNoMessage(
        Frame parent,
        String messageText,
        String methodCalledFrom,
        int ICON_val,
        JctMsgBoxActionListener actionListener,
        boolean logAsError)
    {
        boolean rasEnabled = IhsRAS.traceOn(256, 8);
        long inAt = 0;
        if (rasEnabled)
        {
            inAt = IhsRAS.methodEntry(
                RASyesNo,
                IhsRAS.toString( methodCalledFrom),
                IhsRAS.toString( messageText),
                IhsRAS.toString( ICON_val));
        }
        IhsAssert.notNull(messageText, "message text not specified!");
        IhsMessageBoxData mbData = new IhsMessageBoxData();
        // yes/no buttons with no as default
        mbData.setText(messageText).setButtons(BC_yesNO).setListener(actionListener).setMethod(
            methodCalledFrom).setLogError(logAsError);

        // This goes to present directly, not through okMessage, so BC_yesNO survives. okMessage
        // would overwrite it with BC_OK.
        JctMsgBox mb = present(parent, mbData);
        if (rasEnabled)
        {
            IhsRAS.methodExit(RASyesNo, inAt);
        }
        return mb;
    }

    /**
     * Method called to display a yes-no message containing a fixed set of text, parented to the default frame.
     * @param messageText message to display to user
     * @param methodCalledFrom name of method issuing the MB
     * @param ICON_val an icon constant; only traced
     * @param actionListener the callback for each button
     * @return the message box
     * @param logAsError whether this message should be logged as an error in output/log files
     */
    public static JctMsgBox yesNoMessage(
        String messageText,
        String methodCalledFrom,
        int ICON_val,
        JctMsgBoxActionListener actionListener,
        boolean logAsError)
    {
        boolean rasEnabled = IhsRAS.traceOn(256, 8);
        long inAt = 0;
        if (rasEnabled)
        {
            inAt = IhsRAS.methodEntry(
                RASyesNo2,
                IhsRAS.toString( methodCalledFrom),
                IhsRAS.toString( messageText),
                IhsRAS.toString( ICON_val));
        }
        JctMsgBox mb =
            yesNoMessage(
                getDefaultFrame(),
                messageText,
                methodCalledFrom,
                ICON_val,
                actionListener,
                logAsError);
        if (rasEnabled)
        {
            IhsRAS.methodExit(RASyesNo2, inAt);
        }
        return mb;
    }

}
