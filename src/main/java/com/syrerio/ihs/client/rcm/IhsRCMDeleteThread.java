/*
 * Deletes a collection on a background thread. run calls send, maps an IhsASerializableException
 * to status 2, and reports the resulting status with the collection to the parent GUI's
 * messageFromDeleter. send builds a "DELETE,name,prefix" command and passes it through the
 * IHSXTRCM command exit of the topology interface. It turns the exit's send return code and
 * time-out code into status 1, 2 or 3, showing send or time-out details on the parent when one is
 * given. When the client handles requests locally, nothing is sent and the status is 1.
 */
package com.syrerio.ihs.client.rcm;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.action.IhsBaseInfo;
import com.syrerio.ihs.client.action.IhsCmdInfo;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.tinterface.IhsNetconvStatus;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsNumericValue;
import com.syrerio.ihs.client.util.IhsStringValue;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.reuse.proxy.IhsASerializableException;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.BufferedReader;
import java.io.IOException;

// Sending and receiving for Delete Collection
public class IhsRCMDeleteThread extends Thread
{
    //=================================				
    // Private Data		
    //=================================				
    static private final String CLASS_NAME = "IhsRCMDeleteThread";
    static private final String RASrcmDeleteThread = CLASS_NAME + ":" + "IhsRCMDeleteThread";
    static private final String RASconstructor = CLASS_NAME + ":" + "IhsRCMDeleteThread";
    static private final String RASrun = CLASS_NAME + ":" + "run";
    static private final String RASsend = CLASS_NAME + ":" + "send";
    static private final String RASprocessCmdResponses = CLASS_NAME + ":" + "processCmdResponses()";

    /**
     * May be null; every callback to the GUI is skipped then.
     */
    private IhsRCMGui parent_;
    private IhsRCMCollection collection_;

    /**
     * Both singletons are fetched when the thread object is built and supply the operator id and
     * host name placed in each command.
     */
    private IhsClient client_ = IhsClient.getEUClient();
    private IhsNetconvStatus netconvStatus_ = IhsNetconvStatus.getNetconvStatus();

    //=================================				
    // Public Constructor(s)		
    //=================================				
    public IhsRCMDeleteThread(IhsRCMGui p_parent,
        IhsRCMCollection p_collection)
    {
	boolean doit = IhsRAS.traceOn(32768, 16);
	long raslogger = 0L;
	if (doit)
	{
	    raslogger = IhsRAS.methodEntry(RASrcmDeleteThread);
	}

	parent_ = p_parent;
	collection_ = p_collection;

	if (doit)
	    IhsRAS.methodExit(RASconstructor, raslogger);
    }

    //=================================				
    // Private Methods		
    //=================================				
    final private void processCmdResponses(IhsBaseInfo p_info) 
    {
	boolean doit = IhsRAS.traceOn(32768, 2);
	long raslogger = 0L;
	if (doit)
	{
	    raslogger = IhsRAS.methodEntry(RASprocessCmdResponses);
	}

	int numCmdResponses = p_info.getNumeric("numbOfCmdResponses");
	String responseLine = null;

	// Each response line is only written to the trace; nothing is returned to the caller.
	BufferedReader br = IhsCmdParametersUtil.createCommandResponseReader(p_info);

	try
	{
	    while ((responseLine = br.readLine()) != null)
	    {
		if (IhsRAS.traceOn(32768, 32))
		    IhsRAS.trace(RASsend, "Response: " + responseLine);
	    }
	}
	catch (IOException ioe)
	{
	    // An I/O error is printed and the method returns normally, so send still finishes with
	    // status 1.
	    System.out.println("I/O error occurred processing command responses: " + ioe);
	}

	if (doit)
	{
	    IhsRAS.methodExit(RASprocessCmdResponses, raslogger);
	}
    }

    //=================================				
    // Public Methods		
    //=================================				
    final public void run()
    {
	boolean doit = IhsRAS.traceOn(32768, 2);
	long raslogger = 0L;
	if (doit)
	{
	    raslogger = IhsRAS.methodEntry(RASrun);
	}

	// Starts at 1 but is always overwritten, by send's result or by 2 on exception.
	int retCode = 1;

	try
	{
	    retCode = send();
	}
	catch (IhsASerializableException ex)
	{
	    // A serialization failure reports 2, the same value send returns for a nonzero send return
	    // code.
	    retCode = 2;
	}

	if (parent_ != null)
	{
	    // The parent is called on this worker thread, once per run, whatever the outcome.
	    parent_.messageFromDeleter(retCode, collection_);
	}

	if (doit)
	{
	    IhsRAS.methodExit(RASrun, raslogger);
	}

	return;
    }

    public final int send() throws IhsASerializableException
    {
	boolean doit = IhsRAS.traceOn(32768, 2);
	long raslogger = 0L;
	if (doit)
	{
	    raslogger = IhsRAS.methodEntry(RASsend);
	}

	// 1 means finished or handled locally, 2 a send failure, 3 a time-out; only the remote path
	// can change it.
	int doneStatus = 1;

	IhsCmdInfo parms = new IhsCmdInfo();
	parms.set("operatorId", new IhsStringValue(client_.getUserName()));
	parms.set("nv390Hostname", new IhsStringValue(netconvStatus_.getHostname()));
	parms.set("correlationId", new IhsNumericValue(0));
	parms.set("syncRspToConsoleCmd", new IhsNumericValue(1));
	parms.set("waitForCmdRsp", new IhsNumericValue(0));
	parms.set("exitName", new IhsStringValue("IHSXTRCM"));

	IhsCmdParameters exitParms = new IhsCmdParameters(parms, null);

	String prefix = null;
	// Type 2 gives "NV" and type 1 gives "AGG"; for a type 1 collection named SALES the command
	// becomes "DELETE,SALES,AGG".
	if (collection_.getType() == 2)
	{
	    prefix = new String("NV");
	}
	else if (collection_.getType() == 1)
	{
	    prefix = new String("AGG");
	}

	StringBuffer cmdBuf = new StringBuffer();
	cmdBuf.append("DELETE");
	cmdBuf.append(",");
	cmdBuf.append(collection_.getName());
	cmdBuf.append(",");
	cmdBuf.append(prefix);

	String command2send = new String(cmdBuf);
	if (IhsRAS.traceOn(32768, 32))
	{
	    IhsRAS.trace(RASsend, "Sending command: " + command2send);
	}

	// When handled locally the command is built and traced but never sent.
	if (IhsClient.getEUClient().handleLocally() == true)
	{
	    doneStatus = 1;
	}

	else
	{

	    // The command text is added to the parameters only on this path, and the parameter wrapper
	    // is built again so it includes it.
	    parms.set("command", new IhsStringValue(command2send));
	    exitParms = new IhsCmdParameters(parms, null);

	    IhsTopologyInterface topoI = IhsTopologyInterface.getTopologyInterface();

	    IhsCmdParameters exitSends = topoI.executeCmdExit(exitParms);

	    // Now, we need to check and see any return code associated with the send.
	    int ret = exitSends.getCmdInfo().getNumeric("IhsiSendRC");
	    int timedout = exitSends.getCmdInfo().getNumeric("cmdTimedOut");

	    // The send return code is checked first, so a nonzero value gives 2 whatever the time-out
	    // code is. Otherwise a time-out code of -13 processes the responses and keeps status 1.
	    // Any other nonzero code gives 3, and 0 leaves 1 without reading responses.
	    if (ret != 0)
	    {
		if (IhsRAS.traceOn(32768, 32))
		{
		    IhsRAS.trace(
			RASsend,
			"Uh oh!  Send return code is "
			    + ret
			    + "; aborting.");
		}

		doneStatus = 2;
		if (parent_ != null)
		{
		    parent_.displayExitIhsiSendRC(exitSends.getCmdInfo());
		}
	    }

	    else if (timedout == -13)
	    {
		// ======================================================================
		// Process any command responses.
		// ======================================================================
		processCmdResponses(exitSends.getCmdInfo());
	    }

	    else if (timedout != 0)
	    {
		if (IhsRAS.traceOn(32768, 32))
		{
		    IhsRAS.trace(
			RASsend,
			"Uh oh!  time out code is "
			    + timedout
			    + "; aborting.");
		}
		doneStatus = 3;
		if (parent_ != null)
		{
		    parent_.displayExitTimeout(exitSends.getCmdInfo());
		}
	    }
	}

	if (doit)
	    IhsRAS.methodExit(RASsend, raslogger);
	// The status goes to run, which forwards it to the parent's messageFromDeleter.
	return doneStatus;
    }
}
