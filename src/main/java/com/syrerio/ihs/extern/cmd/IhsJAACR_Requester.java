package com.syrerio.ihs.extern.cmd;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsSettings;
import com.syrerio.ihs.client.action.IhsBaseInfo;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.util.IhsNumericValue;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * The <code>IhsJAACR_Requester</code> class provides processing for the server command
 * invocation request handling.  Each request is processed on its own daemon thread
 * and the result is passed to an asynchronous response handler.
 */
public class IhsJAACR_Requester extends Thread {
    /////////////////////////////////////////////////////////////////
    ////////////////////////////CONSTANTS /////////////////////////
    /////////////////////////////////////////////////////////////////

    private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp\n" + "5697-GEM\n" + "(c)Acme Corp 1997,2001\n" + "All rights reserved";
    /**
     * Trace records of this class carry this prefix, which is not the class name; trace output
     * must be searched for "IhsJAAR_Requestor".
     */
    private static final String CLASS_NAME = "IhsJAAR_Requestor";
    private static final String RASrun = CLASS_NAME + ":run";
    /**
     * Same value as IhsCmdParametersUtil.SERVER_CMD_EXIT_IHSXTHCE.
     */
    public final static String NETVIEW_CMD_EXIT = "IHSXTHCE";
    private static final String RASsend = CLASS_NAME + ":send";
    private static final String RAScon = CLASS_NAME + ":IhsJAAR_Requestor";

    /////////////////////////////////////////////////////////////////
    ////////////////////////////INSTANCE VARIABLES ////////////////
    /////////////////////////////////////////////////////////////////

    private IhsCmdParameters reqCmdParms_ = null;
    /**
     * Both fields are set before the thread starts and cleared to null at the end of run.
     */
    private IhsJAACR_AResponse response_ = null;

    /////////////////////////////////////////////////////////////////
    ////////////////////////////CONSTRUCTORS //////////////////////
    /////////////////////////////////////////////////////////////////

    private IhsJAACR_Requester(IhsCmdParameters cmdParms, IhsJAACR_AResponse response) {
        // Only the send methods construct this class, and the constructor itself starts the
        // thread. The fields must be assigned before start so run sees them, and setDaemon must
        // precede start or it throws IllegalThreadStateException. As a daemon, the thread does not
        // keep the JVM alive.
        super();
        // Setup object.
        reqCmdParms_ = cmdParms;
        response_ = response;
        // Trace if enabled.
        boolean traceOn = IhsRAS.traceOn(256, 16);
        // toString here reports the caller's thread name, since the new thread has not started
        // yet.
        long start = traceOn ? IhsRAS.methodEntry(RAScon, toString()) : 0;
        // Let the request be processed asynchronously.
        setDaemon(true);
        // Start the transaction.
        start();
        // Trace if enabled.
        if (traceOn)
            IhsRAS.methodExit(RAScon, start);
    }

    /////////////////////////////////////////////////////////////////
    /////////////////////////// PUBLIC METHODS ////////////////////
    /////////////////////////////////////////////////////////////////

    /**
     * Gets the server command request parameters.
     */
    // FINAL
    public final IhsCmdParameters getCmdParameters() {
        return reqCmdParms_;
    }

    /**
     * Gets the asynchronous response handler for this request.
     * The response handler can be an instance of a subclass of
     * {@link IhsJAACR_AResponse IhsJAACR_AResponse}.
     */
    // FINAL
    public final IhsJAACR_AResponse getResponse() {
        return response_;
    }

	/**
	 * The <code>getStandardTimeout()</code> method retrieves the 
	 * standard shell command timeout value.
	 * <p>The value is stored in the settings under the
	 * keyword <b><i>C22</i></b>.</p>
	 * 
	 * @return <i>int</i> representing the standard timeout value.
	 */    
    // FINAL
	public final static int getStandardTimeout() {
		// Read and parsed on every call. A missing or non-numeric C22 throws NumberFormatException
		// in the calling thread.
		return Integer.parseInt(IhsSettings.getSettings().getProperty("C22"));
	}

    /**
     * Runs on the daemon thread; handleResponse and handleException are called here, not on the
     * thread that called send.
     */
    public final void run() {
        boolean traceOn = IhsRAS.traceOn(256, 2);
        long start = traceOn ? IhsRAS.methodEntry(RASrun + "(trans)", toString()) : 0;
        IhsClient euClient = IhsClient.getEUClient();
        // An empty string means no error; any caught exception replaces it with its toString.
        String errMsg = "";
        try {
            // If the client is down at the start, neither handler is called and nothing is logged.
            if (euClient.isClientUp()) {
                // Build the response locally or let the command exit produce it.
                IhsCmdParameters respParms = euClient.handleLocally()
                        ? getResponse().generateLocalResponse(getCmdParameters())
                        : IhsJavaApplicationManager.getJavaAppManager().executeCmdExit(getCmdParameters());
                // Trace if enabled.
                if (traceOn)
                    IhsRAS.methodExit(RASrun + "(trans)", start, respParms.toString());
                // Hand over the response, unless the client went down meanwhile.
                try {
                    // Checked again because the client may have gone down while the exit ran; in
                    // that case the response is discarded.
                    if (euClient.isClientUp())
                        getResponse().handleResponse(respParms);
                } catch (Exception e) {
                    // An exception from handleResponse is only logged; handleException receives
                    // only failures raised before the response is handed over.
                    errMsg = e.toString();
                }
            }
        } catch (Exception e) {
            // Trace the exception.
            errMsg = e.toString();
            // Handle the exception.
            if (euClient.isClientUp())
                getResponse().handleException(e);
        }
        // Generate a trace if necessary.
        if (!errMsg.equals(""))
            IhsRAS.error(RASrun, errMsg);
        // Trace if enabled.
        if (traceOn)
            IhsRAS.methodExit(RASrun + "(trans+process)", start, errMsg, toString());
        // Drop the pointers.
        reqCmdParms_ = null;
        // Clearing the references lets the parameters and handler be collected while the caller
        // still holds this thread object; after run ends both getters return null.
        response_ = null;
    }

    /////////////////////////////////////////////////////////////////
    ////////////////////////////SEND METHODS //////////////////////
    /////////////////////////////////////////////////////////////////

    /**
     * The <code>send</code> method sends a command exit request
     * for processing.  The timeout value is set 
     * by the specified <i>commandTimeout</i> parameter.  A positive
     * value or -1 is used as given; any other value is replaced by
     * the standard C22 timeout.
     * The timeout value is added to the {@link com.syrerio.ihs.client.action.IhsCmdParameters}
     * object as the <i>exitTimeout</i> object.
     * @param exitName Specified <i>String</i> that represents 
     *  the name of the exit.  This exit name
     *  is added to the {@link com.syrerio.ihs.client.action.IhsCmdParameters}
     *  object as the <i>"exitName"</i> object.
     * @param commandTimeout <i>int</i> representing the timeout
     *  for the command.
     * @param cmdParameters Object containing the command parameters
     *  representing the command to execute.  This object 
     *  also receives the timeout value and exit name.
     * @param response Object invoked with the result of the exit processing.
     * @param syncResponse Flag stored as <i>syncRspToConsoleCmd</i>
     *  in the command information.
     * @return Object representing the sent command.
     * @see #sendNoResponse
     */
    private final static IhsJAACR_Requester send(String exitName, int commandTimeout, IhsCmdParameters cmdParameters, IhsJAACR_AResponse response, boolean syncResponse) {
        // Setup the object.
        int setupTimeout = commandTimeout > 0 ? commandTimeout : (commandTimeout == -1) ? commandTimeout : getStandardTimeout();
        // Trace if enabled.
        boolean traceOn = IhsRAS.traceOn(256, 8);
        // Buffer tracing uses its own level, so the cmdInfo dump below can be on while entry and
        // exit tracing is off.
        boolean traceBuffers = IhsRAS.traceOn(8192, 32);
        // The requested and resolved timeouts are traced side by side: 30 stays 30, -1 stays -1,
        // and 0 or -5 become the C22 value. cmdParameters is changed in place below:
        // syncRspToConsoleCmd (1 or 0) and exitTimeout always go to cmdInfo, while exitName goes
        // through setValue and so lands on each resource when resources exist.
        long start = traceOn ? IhsRAS.methodEntry(RASsend, exitName, IhsRAS.toString(commandTimeout), IhsRAS.toString(setupTimeout), IhsRAS.toString(cmdParameters), IhsRAS.toString(response))
                : 0;
        // Get the command information.
        IhsBaseInfo cmdInfo = cmdParameters.getCmdInfo();
        // Set the synchronous synchronization identifier.
        cmdInfo.set("syncRspToConsoleCmd", new IhsNumericValue(syncResponse ? 1 : 0));
        // Set the exit timeout in the base.
        cmdInfo.set("exitTimeout", new IhsNumericValue(setupTimeout));
        // Set the exit name in the command parameters.
        IhsCmdParametersUtil.setStringValue(cmdParameters, "exitName", exitName);
        // Trace if enabled.
        if (traceBuffers)
            cmdInfo.dump();
        // Start the requesting of the exit.
        IhsJAACR_Requester transaction = new IhsJAACR_Requester(cmdParameters, response);
        // Trace if enabled.
        if (traceOn)
            IhsRAS.methodExit(RASsend, start, transaction.toString());
        // Return to the caller.
        return transaction;
    }

    /**
     * This method sends a command exit request with the specified
     * timeout, with <i>syncRspToConsoleCmd</i> set.
     * @param exitName Specified <i>String</i> that represents 
     *  the name of the exit.  This exit name
     *  is added to the {@link com.syrerio.ihs.client.action.IhsCmdParameters}
     *  object as the <i>"exitName"</i> object.
     * @param commandTimeout <i>int</i> representing the timeout
     *  for the command.  A positive value or -1 is used as given;
     *  any other value is replaced by the standard C22 timeout.
     * @param cmdParameters Object containing the command parameters
     *  representing the command to execute.  This object 
     *  also receives the timeout value and exit name.
     * @param response Object invoked with the result of the exit processing.
     * @return Object representing the sent command.
     */
    public final static IhsJAACR_Requester send(String exitName, int commandTimeout, IhsCmdParameters cmdParameters, IhsJAACR_AResponse response) {
        // Sets syncRspToConsoleCmd to 1. Because the thread starts inside the constructor, the
        // request may already have finished when this returns, and the returned object's getters
        // may then be null.
        return send(exitName, commandTimeout, cmdParameters, response, true);
    }

    /**
    * This method sends a command exit request using the
    * standard C22 timeout, with <i>syncRspToConsoleCmd</i> set.
    * </p><strong>Accessibility:</strong> public.
    * @param exitName Specified <i>String</i> that represents 
    *  the name of the exit.  This exit name
    *  is added to the {@link com.syrerio.ihs.client.action.IhsCmdParameters}
    *  object as the <i>"exitName"</i> object.
    * @param cmdParameters Object containing the command parameters
    *  representing the command to execute.  This object 
    *  also receives the timeout value and exit name.
    * @param response Object invoked with the result of the exit processing.
    * @return Object representing the sent command.
    */
    public final static IhsJAACR_Requester send(String exitName, IhsCmdParameters cmdParameters, IhsJAACR_AResponse response) {
        // The C22 timeout is resolved here in the caller, so a bad setting throws before
        // cmdParameters is changed or any thread starts.
        return send(exitName, getStandardTimeout(), cmdParameters, response);
    }

    /**
     * Sends a command request to the predefined <i>IHSXTHCE</i> NetView command exit
     * with the specified timeout.
     * @param commandTimeout Timeout value to use to send the command.
     * @param cmdParameters Object containing the command to execute.
     * @param response Object invoked with the result of the exit processing.
     * @return Object representing the sent command.
     * @see #send
     * @see #sendNoResponse
     * @see #sendNetViewNoResponse
     */
    public final static IhsJAACR_Requester sendNetView(int commandTimeout, IhsCmdParameters cmdParameters, IhsJAACR_AResponse response) {
        // The exit name is fixed to IHSXTHCE; only the timeout and handler vary.
        return send(NETVIEW_CMD_EXIT, commandTimeout, cmdParameters, response, true);
    }

    /**
     * Sends a command request to the predefined <i>IHSXTHCE</i> NetView command exit
     * using the standard C22 timeout.
     * @param cmdParameters Object containing the command to execute.
     * @param response Object invoked with the result of the exit processing.
     * @return Object representing the sent command.
     * @see #sendNetView
     */
    public final static IhsJAACR_Requester sendNetView(IhsCmdParameters cmdParameters, IhsJAACR_AResponse response) {
        return sendNetView(getStandardTimeout(), cmdParameters, response);
    }

    /**
     * Sends a command request to the predefined <i>IHSXTHCE</i> NetView command exit
     * with the specified timeout. The difference between this method and the
     * <i>sendNetView()</i> methods is that <i>syncRspToConsoleCmd</i> is cleared.
     * @param commandTimeout Timeout value to use to send the command.
     * @param cmdParameters Object containing the command to execute.
     * @param response Object invoked with the result of the exit processing.
     * @return Object representing the sent command.
     * @see #send
     * @see #sendNetView
     * @see #sendNoResponse
     */
    public final static IhsJAACR_Requester sendNetViewNoResponse(int commandTimeout, IhsCmdParameters cmdParameters, IhsJAACR_AResponse response) {
        // Same as sendNetView except that syncRspToConsoleCmd is set to 0.
        return send(NETVIEW_CMD_EXIT, commandTimeout, cmdParameters, response, false);
    }

    /**
     * Sends a command request to the predefined <i>IHSXTHCE</i> NetView command exit
     * using the standard C22 timeout. The difference between this method and the
     * <i>sendNetView()</i> methods is that <i>syncRspToConsoleCmd</i> is cleared.
     * @param cmdParameters Object containing the command to execute.
     * @param response Object invoked with the result of the exit processing.
     * @return Object representing the sent command.
     * @see #send
     * @see #sendNetView
     * @see #sendNoResponse
     * @see #sendNetViewNoResponse
     */
    public final static IhsJAACR_Requester sendNetViewNoResponse(IhsCmdParameters cmdParameters, IhsJAACR_AResponse response) {
        return sendNetViewNoResponse(getStandardTimeout(), cmdParameters, response);
    }

    /**
     * Sends a command request using a specified exit
     * with a specified timeout. 
     * The difference between this method and the <i>send()</i> methods is that
     * <i>syncRspToConsoleCmd</i> is cleared.
     * @param exitName Exit name against which the command is executed.
     * @param commandTimeout Timeout value to use to send the command.
     * A positive value or -1 is used as given; any other value is replaced
     * by the standard C22 timeout.
     * @param cmdParameters Object containing the command to execute.
     * @param response Object invoked with the result of the exit processing.
     * @return Object representing the sent command.
     * @see #send
     * @see #sendNetView
     * @see #sendNetViewNoResponse
     */
    public final static IhsJAACR_Requester sendNoResponse(String exitName, int commandTimeout, IhsCmdParameters cmdParameters, IhsJAACR_AResponse response) {
        // Sets syncRspToConsoleCmd to 0 for any named exit.
        return send(exitName, commandTimeout, cmdParameters, response, false);
    }

    /**
     * Sends a command request using a specified exit
     * with the standard C22 timeout.
     * The difference between this method and the <i>send()</i> methods is that
     * <i>syncRspToConsoleCmd</i> is cleared.
     * @param exitName Exit name against which the command is executed.
     * @param cmdParameters Object containing the command to execute.
     * @param response Object invoked with the result of the exit processing.
     * @return Object representing the sent command.
     * @see #send
     * @see #sendNetViewNoResponse
     * @see #sendNoResponse
     */
    public final static IhsJAACR_Requester sendNoResponse(String exitName, IhsCmdParameters cmdParameters, IhsJAACR_AResponse response) {
        return sendNoResponse(exitName, getStandardTimeout(), cmdParameters, response);
    }

    /**
     * @return The <i>String</i> representation of this object, a trace 
     * representation suitable for debugging and diagnostic output.
     */
    // FINAL
    public final String toString() {
        StringBuffer sb = new StringBuffer(200);
        // The thread name is that of whichever thread calls toString: the sender while
        // constructing, this requester inside run.
        sb.append(CLASS_NAME).append("[").append("thread=").append(Thread.currentThread().getName()).append(", cmdParms=").append(IhsRAS.toString(getCmdParameters())).append(", response=").append(
                IhsRAS.toString(getResponse())).append("]");
        return new String(sb);
    }
}
