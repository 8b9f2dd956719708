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
import java.util.Random;

/**
 * This class handles sending the RCM wizard commands.  After all RCM commands are issued and responses are processed
 * the parent window is notified of completion.
 *
 */
public class IhsRCMSendThread
  extends Thread
{

/**
 * The name of this class.
 */
private static final String CLASS_NAME = "IhsRCMsendThread";

/**
 * RAS entry labels
 */
private static final String RASrcmWizard = CLASS_NAME + ":" + "IhsRCMsendThread";
/**
 * Entry and exit of the constructor are traced under this label and RASrcmWizard, which hold the
 * same text.
 */
private static final String RASconstructor = CLASS_NAME + ":" + "IhsRCMsendThread";
private static final String RASrun = CLASS_NAME + ":" + "run";
private static final String RASsend = CLASS_NAME + ":" + "send";
private static final String RASprocessCmdResponses = CLASS_NAME + ":processCmdResponses()";
private static final String RASprocessTriggerResponses = CLASS_NAME + ":processCmdResponses()";

/**
 * Instance variables.
 */
private IhsRCMWizard parent_;
private String        bvString_      = null;
private String        saveFileName_  = null;
/**
 * Text handed to the parent in run(); the response parsers either append to it or replace it.
 */
private String        returnMsgs_    = "";
/**
 * Last command built by send(). The response parsers use it to skip or strip the echoed command,
 * so it must be set before they run.
 */
private String        command_       = "";
private String        collName_      = null;
private String        collType_      = null;
private IhsClient     client_        = IhsClient.getEUClient();

private IhsNetconvStatus netconvStatus_ =
   IhsNetconvStatus.getNetconvStatus();

/**
 * Upper bound on each chunk command, prefix included; send() subtracts the prefix length to get
 * the data per chunk.
 */
private int MAX_SEND_CHARS   = 8000;


    /**
     * Constructor for this class.
     *
     * @param parent The parent window of this process
     * @param bvString The bit vector string to be sent to the system for processing
     * @param saveFileName Name of file to which the return data collected from the system is to be written.
     */
    public IhsRCMSendThread(IhsRCMWizard parent, String bvString, String saveFileName, String collName, String collType)
    {
        boolean raslogging = IhsRAS.traceOn(32768, 16);
        long ihsRasToken = 0;

        if( raslogging )
        {
           ihsRasToken = IhsRAS.methodEntry(RASconstructor);
        }

        parent_ = parent;
        bvString_ = bvString;
        // collName and collType are only used to build the CREATE command sent after the data.
        collName_ = collName;
        collType_ = collType;

        // An empty saveFileName selects the WIZPOKE pipe; any other value is named as the QSAM
        // target. It must not be null, since send() calls equals on it.
        saveFileName_ = saveFileName;

        if( raslogging )
        {
           IhsRAS.methodExit(RASrcmWizard, ihsRasToken);
        }
    }

    /**
     *
     * Handles the processing of the command responses from the system after the commands are executed.
     */
    private final int processCmdResponses(IhsBaseInfo cmdInfo)
    {
       boolean raslogging = IhsRAS.traceOn(32768, 2);
       long ihsRasToken = 0;

       if( raslogging )
       {
          ihsRasToken = IhsRAS.methodEntry(RASprocessCmdResponses);
       }

       String responseString = null;
       // Return codes: 1 data accepted, 5 unexpected lines, 3 one of the listed messages, 2 read
       // failure.
       int    returnCode     = 1;
       String responseLine = null;
       String returnString = "";
       boolean receiving = false;
       int     errCnt = 0;

       // Setup a reader to get the command's response...
       BufferedReader rspReader = IhsCmdParametersUtil.createCommandResponseReader(cmdInfo);

       // Retrieve the command response lines...
       try
       {
          while( (responseLine = rspReader.readLine()) != null )
          {
             if( IhsRAS.traceOn(32768, 32) )
             {
                IhsRAS.trace(RASprocessCmdResponses, "ResponseLine: " + responseLine);
             }

             // Lines of 7 characters or fewer are skipped entirely, which also keeps the
             // substring(0,7) calls below in range.
             if( !responseLine.equals(command_) && responseLine.length() > 7 )   // Bypass the command which is echoed in the response
             {
                // Lines before the FLC178I marker are only collected. They become the error text
                // if the marker never arrives.
                if(receiving == false)
                {
                   if( responseLine.substring(0,7).equals("FLC178I") )
                   {
                      receiving = true;
                   }
                   else
                   {
                      returnString += "\n" + responseLine;
                   }
                }
                else if( responseLine.substring(0,7).equals("FLC179I") ||
                         responseLine.substring(0,7).equals("FLC187I"))
                {
                }
                else
                {
                   // After the marker, every line other than FLC179I or FLC187I sets code 5. Only
                   // the first five such lines are kept in returnMsgs_.
                   if(errCnt < 5)
                   {
                      returnCode = 5;
                      returnMsgs_ += "\n" + responseLine;
                   }

                   ++errCnt;
                }

                // Checked whether or not the marker was seen. A match sets 3 and replaces all
                // gathered messages with this one line, but a later error line can still set 5 and
                // append.
                if( responseLine.substring(0,7).equals("BNH118E") ||
                    responseLine.substring(0,7).equals("CNM276I") ||
                    responseLine.substring(0,7).equals("CNM277I") ||
                    responseLine.substring(0,7).equals("DSI084I") ||
                    responseLine.substring(0,7).equals("DSI650I")   )
                {
                   returnCode = 3;
                   returnMsgs_ = responseLine;
                }
             }
          }

          // With no marker and nothing flagged, the collected lines, each led by a newline, become
          // the message with code 5. An empty response also gives 5, with an empty message.
          if(receiving == false && returnCode == 1)
          {
             returnMsgs_ = returnString;
             returnCode = 5;
          }
       }
       catch(IOException e)
       {
          System.out.println("I/O error occurred processing command responses: " + e);
          // Messages gathered before the failure stay in returnMsgs_.
          returnCode = 2;
       } // catch

       if( raslogging )
       {
          IhsRAS.methodExit(RASprocessCmdResponses, ihsRasToken);
       }

       return(returnCode);
    }

    /**
     *
     * Handles the processing of the command responses from the system after the Collection commands are executed.
     */
    private final int processTriggerResponses(IhsBaseInfo cmdInfo)
    {
       // Return codes: 1 when the answer is "0", 2 on an empty answer or a read failure, 6
       // otherwise, with the answer text in returnMsgs_.
       int    returnCode     = 1;
       boolean raslogging = IhsRAS.traceOn(32768, 2);
       long ihsRasToken = 0;

       if( raslogging )
       {
          ihsRasToken = IhsRAS.methodEntry(RASprocessCmdResponses);
       }

       String responseString = null;
       String responseLine   = null;
       String returnString   = "";

       // Setup a reader to get the command's response...
       BufferedReader rspReader = IhsCmdParametersUtil.createCommandResponseReader(cmdInfo);

       // Retrieve the command response lines...
       try
       {
          while( (responseLine = rspReader.readLine()) != null )
          {
             if( IhsRAS.traceOn(32768, 32) )
             {
                IhsRAS.trace(RASsend, "Response: " + responseLine);
             }
             // Lines are joined with no separator, so the echo and the answer form one string.
             returnString += responseLine;
          }

          if( IhsRAS.traceOn(32768, 32) )
          {
             IhsRAS.trace(RASsend, "Final response: " + returnString);
          }

          // Drops the echoed command plus one more character. With command_ "CREATE,C1,T1" (12
          // characters), "CREATE,C1,T1 0" becomes "0". A response no longer than the command is
          // compared as it is.
          if(returnString.length() > command_.length())
          {
             returnString = returnString.substring(command_.length() + 1);
          }

          if(!returnString.equals("0"))
          {
             if(returnString.equals(""))
             {
                returnCode = 2;
             }
             else
             {
                returnCode = 6;
                returnMsgs_ = returnString;
             }
          }
       }
       catch(IOException e)
       {
          System.out.println("I/O error occurred processing command responses: " + e);
          returnCode = 2;
       } // catch

       if( raslogging )
       {
          IhsRAS.methodExit(RASprocessCmdResponses, ihsRasToken);
       }

       return(returnCode);
    }

    /**
     * Thread body: does the whole send and always reports a code to the parent.
     * IhsASerializableException is mapped to 2.
     */
    public final void run()
    {
       boolean raslogging = IhsRAS.traceOn(32768, 2);
       long ihsRasToken = 0;
       if( raslogging )
       {
          ihsRasToken = IhsRAS.methodEntry(RASrun);
       }

       int returnCode;
       try
       {
          returnCode = send(null);
       }
       catch(IhsASerializableException e)
       {
          returnCode = 2;
       }

       if(parent_ != null)
       {
          // returnMsgs_ is passed on success too, when it may be empty.
          parent_.messageFromSender(returnCode, returnMsgs_);
       }

       if( raslogging )
       {
          IhsRAS.methodExit(RASrun, ihsRasToken);
       }
    }


    /**
     * The NetView command is built based on the information in the vectors.  The
     * command is then sent to the system through the topology interface's
     * command exit.
     *
     * @param  versionString Not used
     * @throws IhsASerializableException Raised by lower-level routines.
     */
    public final int send(String versionString)
      throws IhsASerializableException
    {
       boolean raslogging           = IhsRAS.traceOn(32768, 2);
       long ihsRasToken             = 0;
       int  thisSending             = 1;
       String command               = null;
       int    cmdSendRc;
       int    noReply               = 0;
       // Stays 1 while every step succeeds; otherwise 2 send failure, 4 timeout, or the code from
       // a response parser.
       int returnCode               = 1;
       int timeout                  = 0;
       int    maxSize               = 0;
       int    offset                = 0;
       int    endIndex;
       boolean firstTime            = true;
       boolean stop                 = false;

       if( raslogging )
       {
          ihsRasToken = IhsRAS.methodEntry(RASsend);
       }

       // Random will be used to create a unique key
       Random rand = new Random();
       // nextInt may be negative. "RCM" plus ten digits is 13 characters and is cut to the first
       // 7, so "RCM1234567890" becomes "RCM1234". A key of exactly 8 characters is kept. The same
       // key is used by every chunk and by the PIPE KEEP command.
       String connkey = new String("RCM" + rand.nextInt());

       if(connkey.length() > 8)     // Shorten long keys to 7 characters
       {
          connkey = connkey.substring( 0, 7 );
       }

       // Setup command info...
       IhsCmdInfo cmdInfo = new IhsCmdInfo();
       cmdInfo.set("operatorId", new IhsStringValue(client_.getUserName()));
       cmdInfo.set("nv390Hostname", new IhsStringValue(netconvStatus_.getHostname()));
       cmdInfo.set("correlationId", new IhsNumericValue(0));
       cmdInfo.set("syncRspToConsoleCmd", new IhsNumericValue(1));
       cmdInfo.set("waitForCmdRsp", new IhsNumericValue(0));
       // Chunks and the pipe go to IHSXTHCE; exitName is switched to IHSXTRCM only for the final
       // CREATE.
       cmdInfo.set("exitName", new IhsStringValue("IHSXTHCE"));

       //
       // Default cmd parameters; the object itself is not used further.
       IhsCmdParameters cmdParms = new IhsCmdParameters(cmdInfo, null);

        // The prefix is stored back into bvString_, so it is chunked with the data and counts
        // against chunk size. Each call to send adds it again.
        bvString_ = "TRICKY_CHARS=^.*$\\?~()[]:++" + bvString_;

       // When handled locally, only build the command
       if( IhsClient.getEUClient().handleLocally() )
       {
          // Locally nothing is sent. Only command_ and later the pipe command are built and
          // traced, and no CREATE follows.
          command_ = new String("NETVASIS FLCVKEEP 1 ++ " + connkey + " " + bvString_);

          if( IhsRAS.traceOn(32768, 32) )
          {
             IhsRAS.trace(RASsend, "Sending command: " + command_);
          }

          returnCode = 1;
       }
       // Otherwise break the command into chunks and send it to the Netcon exit
       else
       {
          String command2 = new String("PRIORITYLO NETVASIS FLCVKEEP 1 ++ " + connkey + " ");
          // Only the first chunk uses FLCVKEEP 1; later chunks use FLCVKEEP 0. Both prefixes have
          // the same length.
          String command3 = new String("PRIORITYLO NETVASIS FLCVKEEP 0 ++ " + connkey + " ");

          // With a 7-character key each prefix is 42 characters, leaving 7958 for data.
          maxSize = MAX_SEND_CHARS - command2.length();
          offset = 0;


          // Loop through all of the places where "++" is found in the buffer and send the buffer data as it is found
          while( noReply == 0 && returnCode == 1 && !stop )
          {

             // The loop stops after the last chunk, or at the first send failure or timeout.
             if( (offset + maxSize) > bvString_.length() )
             {
                endIndex = bvString_.length();
                stop = true;
             }
             else
             {
                endIndex = offset + maxSize;
                // Ends the chunk just after the last "++" lying wholly inside the window, so a
                // "++" pair is never split across chunks.
                endIndex = bvString_.lastIndexOf("++", endIndex - "++".length()) + "++".length();

                // No delimiter past the current offset: fall back to a comma, then to a hard cut
                if( endIndex <= offset )
                {
                   endIndex = bvString_.lastIndexOf(",", offset + maxSize - 1) + 1;

                   if( endIndex <= offset )
                   {
                      endIndex = offset + maxSize;
                   }
                }
             }

             if( firstTime )
             {
                firstTime = false;
                command = new String(command2 + bvString_.substring( offset, endIndex ));
             }
             else
             {
                command = new String( command3 + bvString_.substring( offset, endIndex ));
             }

             if( IhsRAS.traceOn(32768, 32) )
             {
                IhsRAS.trace(RASsend, "Sending command: " + command);
             }

            // cmdInfo is reused, so every field set above goes with each chunk; only command
            // changes.
            cmdInfo.set("command", new IhsStringValue(command));
            cmdParms = new IhsCmdParameters(cmdInfo, null);

            // Use the topology interface to call the command exit
            cmdParms = IhsTopologyInterface.getTopologyInterface().executeCmdExit(cmdParms);

            // If the send failed, return a failed msg box without timing out
            cmdSendRc = cmdParms.getCmdInfo().getNumeric("IhsiSendRC");

            // If request timed out, return a failed msg box after timing out
            timeout = cmdParms.getCmdInfo().getNumeric("cmdTimedOut");

            // cmdTimedOut of -13 or 0 lets the next chunk go without reading its reply. A nonzero
            // send code gives 2, any other cmdTimedOut gives 4, and both end the loop.
            if( cmdSendRc != 0 )
            {
               returnCode = 2;
               noReply     = 1;

               if(parent_ != null)
               {
                  parent_.displayExitIhsiSendRC(cmdParms.getCmdInfo());
               }
            }
            else if( timeout == -13 || timeout == 0 )
            {
             }
            else
            {
               noReply = 1;             // Pretend no reply
               returnCode = 4;

               if(parent_ != null)
               {
                  parent_.displayExitTimeout(cmdParms.getCmdInfo());
               }
            }

            // Every chunk ends past the old offset, so the loop always moves forward.
            offset = endIndex;

            if( offset >= bvString_.length() )
            {
               stop = true;
            }
         }
      }

      // The kept data is read back only when every chunk went through.
      if(returnCode == 1)
      {
         if( saveFileName_.equals("") )
         {

            command_ = new String("PRIORITYLO NETVASIS PIPE KEEP " + connkey + " SEIZE | COLLECT | NETV FLCV2RCM WIZPOKE | CONSOLE ONLY");
         }
         else
         {
            command_ = new String("PRIORITYLO NETVASIS PIPE (END %) KEEP " + connkey +
            " SEIZE | COLLECT | NETV FLCV2RCM WIZLOAD | A: NOT TOSTRING NOINCL 1.7 /FLC178I/ | CONSOLE % A:| QSAM " + saveFileName_ + " | CONSOLE");
         }

         if( IhsClient.getEUClient().handleLocally() )
         {
            if( IhsRAS.traceOn(32768, 32) )
            {
               IhsRAS.trace(RASsend, "Sending command: " + command_);
            }
         }
         else
         {

            cmdInfo.set("command", new IhsStringValue(command_));
            cmdParms = new IhsCmdParameters(cmdInfo, null);

            // Use the topology interface to call the command exit
            cmdParms = IhsTopologyInterface.getTopologyInterface().executeCmdExit(cmdParms);

            // If the send failed, return a failed msg box without timing out
            cmdSendRc = cmdParms.getCmdInfo().getNumeric("IhsiSendRC");

            // If request timed out, return a failed msg box after timing out
            timeout = cmdParms.getCmdInfo().getNumeric("cmdTimedOut");

            if( cmdSendRc != 0 )
            {
               returnCode = 2;
               noReply     = 1;

               if(parent_ != null)
               {
                  parent_.displayExitIhsiSendRC(cmdParms.getCmdInfo());
               }
            }
            else if( timeout == -13 )
            {
               // Only -13 returns a response to parse. A value of 0 keeps code 1 unchecked, and
               // the CREATE still follows.
               returnCode = processCmdResponses(cmdParms.getCmdInfo());
            }
            else if( timeout == 0 )
            {
            }
            else
            {
               noReply = 1;             // Pretend no reply
               returnCode = 4;

               if(parent_ != null)
               {
                  parent_.displayExitTimeout(cmdParms.getCmdInfo());
               }
            }

            if( returnCode == 1 )
            {
               // command_ is replaced before the reply is parsed, so processTriggerResponses
               // strips this CREATE echo, not the pipe command.
               command_ = new String("CREATE," + collName_ + "," + collType_);

               // Send the create command to the RCM exit
               cmdInfo.set("command", new IhsStringValue(command_));
               // Set on the shared cmdInfo. operatorId, the hostname and the other fields stay as
               // set above.
               cmdInfo.set("exitTimeout", new IhsStringValue("3600"));
               cmdInfo.set("exitName", new IhsStringValue("IHSXTRCM"));
               cmdParms = new IhsCmdParameters(cmdInfo, null);

               // Use the topology interface to call the command exit
               cmdParms = IhsTopologyInterface.getTopologyInterface().executeCmdExit(cmdParms);

               // If the send failed, return a failed msg box without timing out
               cmdSendRc = cmdParms.getCmdInfo().getNumeric("IhsiSendRC");

               if( IhsRAS.traceOn(32768, 32) )
               {
                  IhsRAS.trace(RASsend, "Sending command: " + command_);
               }

               // If request timed out, return a failed msg box after timing out
               timeout = cmdParms.getCmdInfo().getNumeric("cmdTimedOut");

               if( cmdSendRc != 0 )
               {
                  returnCode = 2;
                  noReply     = 1;

                  if(parent_ != null)
                  {
                     parent_.displayExitIhsiSendRC(cmdParms.getCmdInfo());
                  }
               }
               else if( timeout == -13 )
               {
                  returnCode = processTriggerResponses(cmdParms.getCmdInfo());
               }
               else if( timeout == 0 )
               {
               }
               else
               {
                  noReply = 1;             // Pretend no reply
                  returnCode = 4;

                  if(parent_ != null)
                  {
                     parent_.displayExitTimeout(cmdParms.getCmdInfo());
                  }
               }
            }
         }
      }

      if( raslogging )
      {
         IhsRAS.methodExit(RASsend, ihsRasToken);
      }

      return(returnCode);
    } // send()
}
