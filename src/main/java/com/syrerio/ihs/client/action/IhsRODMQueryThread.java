package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.rcm.IhsRCMRODMObject;
import com.syrerio.ihs.client.rcm.IhsRCMRODMParser;
import com.syrerio.ihs.client.tinterface.IhsNetconvStatus;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsNumericValue;
import com.syrerio.ihs.client.util.IhsStringValue;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.reuse.proxy.IhsASerializableException;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Worker thread for an asynchronous request to query a RODM object and report
 * the result back to the resource info RODM page.
 * 
 */
public class IhsRODMQueryThread extends Thread
{
    private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n" +
            "5697-GEM\n" +
            "(c)Example Corp 1997,2001\n" +
            "All rights reserved";

    /** Class name constant */
    private static final String CLASS_NAME = "IhsRODMQueryThread";

    /** Class constructor #1 static tracepoint ID */
    private static final String RASrodmQueryThread = CLASS_NAME + ":" + "IhsRODMQueryThread";

    /** Class constructor #1 method entry/exit tracepoint ID */
    private static final String RASconstructor = CLASS_NAME + ":" + "IhsRODMQueryThread";

    /** Class method run() entry/exit tracepoint ID */
    private static final String RASrun = CLASS_NAME + ":" + "run";

    /** Class method send() entry/exit tracepoint ID */
    private static final String RASsend = CLASS_NAME + ":" + "send";

    /** Class method processCmdResponses() entry/exit tracepoint ID */
    private static final String RASprocessCmdResponses = CLASS_NAME + ":" + "processCmdResponses()";

    /** Reference to panel */
    private IhsResInfoRODMPage parent_ = null;

    /** Reference to client */
    private IhsClient client_ = IhsClient.getEUClient();

    /** Reference to current netconv status */
    private IhsNetconvStatus netconvStatus_ = IhsNetconvStatus.getNetconvStatus();

    /** ID of the RODM object to query */
    private String objectId_ = null;

    /** Reference to RODM command */
    private String command_ = null;

    /** Reference to RODM object */
    private IhsRCMRODMObject object_ = null;

    /**
     * Class Constructor #1.
     * 
     * @param parent - IhsResInfoRODMPage panel to interact with (can be null)
     * @param objectId - ID of the RODM object to query
     */
    public IhsRODMQueryThread(IhsResInfoRODMPage parent, String objectId)
    {
        boolean ras_trace_on = IhsRAS.traceOn(1, 16);
        long enter_tp = ras_trace_on ? IhsRAS.methodEntry(RASconstructor) : 0;

        // Store the class specific information
        parent_ = parent;
        objectId_ = objectId;

        if (ras_trace_on)
            IhsRAS.methodExit(RASconstructor, enter_tp);

    } // end of IhsRODMQueryThread(parent)

    /**
     * Process all the responses from the command send
     * 
     * @param cmdInfo - cmd info from response
     */
    private final void processCmdResponses(IhsBaseInfo cmdInfo)
    {
        // Requires command_ to be set, so it is only called from send() after the command string
        // is built. Every response line is read. A non-zero return code on any line marks the
        // whole reply failed, but only the last line's data is kept for parsing. The outcome
        // reaches the caller solely through object_, which stays null on failure.
        boolean ras_trace_on = IhsRAS.traceOn(1, 2);
        long enter_tp = ras_trace_on ? IhsRAS.methodEntry(RASprocessCmdResponses) : 0;

        // Get the number of responses to process
        int numbOfRsps = cmdInfo.getNumeric("numbOfCmdResponses");

        // The back half of the response holds the RODM object data
        String backHalfRsp = null;
        String rc = null;
        int rcVal = 0;

        // Get an IHS reader for the response
        BufferedReader reader = IhsCmdParametersUtil.createCommandResponseReader(cmdInfo);
        String line = null;

        try
        {

            while ((line = reader.readLine()) != null)
            {

                //  If the line is longer than the command, strip the command's length from its front
                if (line.length() > command_.length()) line = line.substring(command_.length());

                // Each reply line carries the command in front, and its length is cut off first. A
                // line no longer than the command is tokenized whole. StringTokenizer skips empty
                // fields, so an empty line yields no token and keeps rc and backHalfRsp from
                // earlier lines.
                StringTokenizer tok = new StringTokenizer(line, ",");

                if (tok.hasMoreTokens())
                {
                    rc = tok.nextToken();

                    // If the rc is not empty, strip its leading character
                    if (rc.length() > 0) rc = rc.substring(1);

                    if (IhsRAS.traceOn(1, 32)) IhsRAS.trace(RASprocessCmdResponses, "Query return code is: " + rc);

                    // The failure flag is never reset, so one bad line fails the reply even when
                    // later lines return "0".
                    if (!rc.equals("0")) rcVal = -1;

                    // The offset adds back the leading character stripped from rc, plus the comma.
                    // Example: "X0,obj" gives rc "0" of length 1, so the data starts at index 2
                    // and is "obj".
                    if (line.length() > (rc.length() + 2))
                        backHalfRsp = line.substring((rc.length() + 2));
                    else
                        backHalfRsp = "";
                } // End if there are tokens
            } // End while there are lines left to read
        }
        catch (IOException e)
        {
            // After a read error, whatever was gathered before it is still parsed below.
            System.out.println("I/O error occurred processing command responses: " + e);
        }

        // Only the first parsed object is kept. An empty backHalfRsp skips parsing and leaves
        // object_ null.
        if (rcVal == 0 && backHalfRsp != null && backHalfRsp.length() > 0)
        {

            Vector objects = IhsRCMRODMParser.parse(backHalfRsp);

            if (objects != null && objects.size() > 0)
            {
                object_ = (IhsRCMRODMObject) objects.elementAt(0);
            }

        } // End if everything is all set

        if (ras_trace_on)
            IhsRAS.methodExit(RASprocessCmdResponses, enter_tp);

    } // processCmdResponses

    /**
     * Run method of the thread.
     */
    public final void run()
    {

        boolean ras_trace_on = IhsRAS.traceOn(1, 2);
        long enter_tp = ras_trace_on ? IhsRAS.methodEntry(RASrun) : 0;

        // Query and add the resource info
        int returnCode = 0;

        try
        {
            // send() fills object_ as a side effect. When a panel was given, it always receives
            // object_ together with the return code, and object_ may be null even when the code is
            // 0.
            returnCode = send();
        }
        catch (IhsASerializableException e)
        {
            returnCode = -1;
        }

        // Tell the panel we are done
        if (parent_ != null) parent_.messageFromQuery(returnCode, object_);

        if (ras_trace_on)
            IhsRAS.methodExit(RASrun, enter_tp);

    } // End run()

    /**
     * Sends the query to the server, or reads the response from the default
     * file when handled locally.
     * 
     * @return 0 on success, -1 on error
     */
    public final int send() throws IhsASerializableException
    {

        // Returns 0 or -1. When handled locally, the reply comes from the file default.resInfoRODM
        // in the action directory under the install path, and no server call is made.
        boolean ras_trace_on = IhsRAS.traceOn(1, 2);
        long enter_tp = ras_trace_on ? IhsRAS.methodEntry(RASsend) : 0;

        int rc = 0;
        IhsCmdParameters cmdParameters = null;

        //////////////////////////////////////
        // Set up info needed by the server //
        //////////////////////////////////////

        IhsCmdInfo cmdInfo = new IhsCmdInfo();

        // Operator ID
        cmdInfo.set("operatorId", new IhsStringValue(client_.getUserName()));

        // Hostname
        cmdInfo.set("nv390Hostname", new IhsStringValue(netconvStatus_.getHostname()));

        // Correlation ID
        cmdInfo.set("correlationId", new IhsNumericValue(0));

        // Identify to the server processing code that the client is expecting
        // responses (from the build command) delivered synchronously.
        cmdInfo.set("syncRspToConsoleCmd", new IhsNumericValue(1));

        // Do not wait for the command response
        cmdInfo.set("waitForCmdRsp", new IhsNumericValue(0));

        // Command exit to run
        cmdInfo.set("exitName", new IhsStringValue("IHSXTRCM"));

        // Build an ihs_cmd_parm structure from the information we set
        cmdParameters = new IhsCmdParameters(cmdInfo, null);

        // Build the RODM query command for the object
        command_ = "RODM" + "," + "QUERY" + "," + "0:" + "," + "500:" + objectId_ + "," + "0:";

        // The command has the form RODM,QUERY,0:,500:<id>,0:, so for objectId "ABC" it is
        // "RODM,QUERY,0:,500:ABC,0:". Its length is also what processCmdResponses cuts from each
        // reply line.
        if (IhsRAS.traceOn(1, 32)) IhsRAS.trace(RASsend, "Sending command: " + command_);

        // When handled locally, read the response from the default file
        // rather than sending the command to the server
        if (IhsClient.getEUClient().handleLocally())
        {
            InputStreamReader in = null;
            BufferedReader input = null;
            String temp = null;
            Vector rodmLines = new Vector();

            // FileNotFoundException is caught before IOException, its superclass; the compiler
            // rejects the reverse order. Lines read before an error are still parsed below, even
            // though rc is then -1.
            try
            {
                in =
                     new FileReader(new File(IhsClient.getEUClient().getInstallPath() + File.separator + "action" + File.separator
                             + "default.resInfoRODM"));
                input = new BufferedReader(in);
                while ((temp = input.readLine()) != null)
                {
                    rodmLines.addElement(temp);
                }
            }
            catch (FileNotFoundException e)
            {
                IhsRAS.error(RASsend, e.toString());
                rc = -1;
            }
            catch (IOException e)
            {
                IhsRAS.error(RASsend, e.toString());
                rc = -1;
            }
            finally
            {
                try
                {
                    // Closing the FileReader releases the file; the BufferedReader over it holds
                    // only a buffer.
                    if (in != null) in.close();
                }
                catch (Exception e)
                {
                    IhsRAS.error(RASsend, e.toString());
                }
            }

            // Only the first line of the file is parsed. An empty file fails with -1, but a blank
            // first line returns 0 with object_ left null.
            if (rodmLines.size() > 0)
            {
                temp = (String) rodmLines.elementAt(0);
                if (temp.length() > 0)
                {
                    Vector objects = IhsRCMRODMParser.parse(temp);

                    if (objects.size() > 0)
                    {
                        object_ = (IhsRCMRODMObject) objects.elementAt(0);
                    } // End if there is an object to process
                } // End if there is something to parse
            } // End if there is data to read
            else
            {
                IhsRAS.error(RASsend, "Didn't find anything in the default.resInfoRODM file.");
                rc = -1;
            }
        }
        else
        { // !handleLocally

            //  Build the parms to be sent
            cmdInfo.set("command", new IhsStringValue(command_));

            // The parameters are built again after the command key is set on cmdInfo.
            cmdParameters = new IhsCmdParameters(cmdInfo, null);

            // Get the topology interface
            IhsTopologyInterface topologyInterface = IhsTopologyInterface.getTopologyInterface();

            //  Send to the server
            IhsCmdParameters cmdParametersReturn = topologyInterface.executeCmdExit(cmdParameters);

            //  Get the return codes
            int sendRC = cmdParametersReturn.getCmdInfo().getNumeric("IhsiSendRC");
            // Responses are parsed only when cmdTimedOut is -13. A value of 0 returns 0 without
            // parsing and leaves object_ null. Any other value fails with -1.
            int cmdTimedOut = cmdParametersReturn.getCmdInfo().getNumeric("cmdTimedOut");

            //  Check return code from the cmd send
            if (sendRC != 0)
            {
                if (IhsRAS.traceOn(1, 32))
                    IhsRAS.trace(RASsend, "Uh oh!  Send return code is " + sendRC + "; aborting.");
                rc = -1;
            }
            else
                 if (cmdTimedOut == -13)
                {
                    processCmdResponses(cmdParametersReturn.getCmdInfo());
                }
                else
                     if (cmdTimedOut != 0)
                    {

                        if (IhsRAS.traceOn(1, 32))
                            IhsRAS.trace(RASsend, "Uh oh!  time out code is " + cmdTimedOut + "; aborting.");
                        rc = -1;
                    }
        } // !handleLocally

        if (ras_trace_on)
            IhsRAS.methodExit(RASsend, enter_tp);

        return (rc);

    } // send()

} // End of IhsRODMQueryThread class
