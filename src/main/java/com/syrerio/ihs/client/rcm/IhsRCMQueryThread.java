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
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This is the thread to do the RODM query for a single object.

 */
public class IhsRCMQueryThread extends Thread {

//-------------------------------------
// Class constants
//-------------------------------------
private static final String CLASS_NAME = "IhsRCMQueryThread";

// RAS constants
private static final String RASrcmQueryThread   = CLASS_NAME + ":" + "IhsRCMQueryThread";
private static final String RASconstructor = CLASS_NAME + ":" + "IhsRCMQueryThread";
private static final String RASrun         = CLASS_NAME + ":" + "run";
private static final String RASsend        = CLASS_NAME + ":" + "send";
private static final String RASprocessCmdResponses = CLASS_NAME + ":" + "processCmdResponses()";

//-------------------------------------
// Instance data members
//-------------------------------------
private     IhsRCMWizard          guiParent_   = null;    
/**
 * Receives the final status and element through messageFromQuery when run ends.
 */
private     IhsRCMWizardPanelContents           parent_   = null;
private     IhsClient         client_       = IhsClient.getEUClient();
private     IhsNetconvStatus  netconvStatus_           = IhsNetconvStatus.getNetconvStatus();
private     IhsRCMCollectionElement  collElement_ = null;
private     String objectId_ = null;
/**
 * Set by send before responses are processed; its length is used to strip the command echo from
 * each response line.
 */
private     String command_ = null;

public IhsRCMQueryThread(IhsRCMWizard guiParent, IhsRCMWizardPanelContents parent, String objectId)
{
   super();

   boolean is_traceon = IhsRAS.traceOn( 32768, 16 );

   long ras_time = 0;
      if ( is_traceon )  ras_time = IhsRAS.methodEntry( RASconstructor );

   parent_ = parent;
   guiParent_ = guiParent;
   objectId_ = objectId;

   if ( is_traceon )  IhsRAS.methodExit( RASconstructor, ras_time );
}


/**
 * Process command responses to produce a vector.
 */
private final int processCmdResponses(IhsBaseInfo cmdInfo)
{
   boolean is_traceon = IhsRAS.traceOn( 32768, 2 );

   long ras_time = 0;
      if ( is_traceon )  ras_time = IhsRAS.methodEntry( RASprocessCmdResponses );

   int numbOfCmdResponses = cmdInfo.getNumeric("numbOfCmdResponses");
   BufferedReader reader = null;
   String line;
   StringTokenizer ho;
   String rc = null;
   String val = null;
   int status = 1;

   reader = IhsCmdParametersUtil.createCommandResponseReader(cmdInfo);
   try {
      // Only the last line's return code and value survive the loop, but one non-zero return code
      // anywhere sets status 3 for good.
      while ((line = reader.readLine()) != null)
      {      
         // Try removing the command header
         if (line.length() > command_.length())
            line = line.substring(command_.length());

         // Parse the line
         ho = new StringTokenizer(line, ",");
         if (ho.hasMoreTokens()) {            
            rc = (String) ho.nextToken();
            if (rc.length() > 0) { rc = rc.substring(1); }

            // Print return code message
            if ( IhsRAS.traceOn( 32768, 32 ) )
              IhsRAS.trace( RASprocessCmdResponses, "Query return code is: " + rc );
            // And now for the results, if any

            if (!rc.equals("0"))
              status = 3;
            // The value follows the return code. The extra 2 covers the character dropped from the
            // code and the comma, e.g. "X0,rest" gives rc "0" and value "rest".
            if (line.length() > rc.length() + 2)
            {
               val = line.substring(rc.length() + 2);
            }
            else
            {
               val = new String("");                               
             }
         }
      }
   }
   catch (IOException e)
   {
      System.out.println("I/O error occurred processing command responses: " + e);
   }

   Vector tempVector = null;
   // We really should have just one object, so this processing isn't the same as the
   // regular query -all; we only have to process the first object.
   if ((status == 1) && (val != null) && (val.length() > 0))
   {
      // Only the first parsed object is converted; collElement_ stays null when nothing parses or
      // any return code was non-zero.
      tempVector = IhsRCMRODMParser.parse(val);
      if (tempVector != null && tempVector.size() > 0)
      {
         IhsRCMRODMObject rcmObject = (IhsRCMRODMObject) tempVector.elementAt(0);
         collElement_ = IhsRCMRODMParser.convertToElement(rcmObject);
      }
   }

   if ( is_traceon )  IhsRAS.methodExit( RASprocessCmdResponses, ras_time );
   return status;
}


/**
 * The method that should be called to start the thread.
 * This is NOT to be confused with send, which actually does
 * the querying work.
 */

public final void run()
{
   boolean is_traceon = IhsRAS.traceOn( 32768, 2 );

   long ras_time = 0;
      if ( is_traceon )  ras_time = IhsRAS.methodEntry( RASrun );

   int status = 1;

   try
   {
      // Status codes: 1 success, 2 send failure or exception, 3 bad return code or read error, 4
      // time-out.
      status = send();
   }
   catch (IhsASerializableException e1)
   {
      status = 2;
   }

   if (parent_ != null)
   {
      // collElement_ may be null here even when status is 1.
      parent_.messageFromQuery(status, collElement_);
   }

   if ( is_traceon )  IhsRAS.methodExit( RASrun, ras_time );
}


/**
 * Do the nv390 command processing.
 */

public final int send() throws IhsASerializableException
{
   boolean is_traceon = IhsRAS.traceOn( 32768, 2 );

   long ras_time = 0;
      if ( is_traceon )  ras_time = IhsRAS.methodEntry( RASsend );

   int status = 1;

   IhsCmdInfo cmdInfo = new IhsCmdInfo();

   cmdInfo.set("operatorId", new IhsStringValue(client_.getUserName()));
   cmdInfo.set("nv390Hostname", new IhsStringValue(netconvStatus_.getHostname()));
   cmdInfo.set("correlationId", new IhsNumericValue(0));
   cmdInfo.set("syncRspToConsoleCmd", new IhsNumericValue((int) 1));
   cmdInfo.set("waitForCmdRsp", new IhsNumericValue((int) 0));
   cmdInfo.set("exitName", new IhsStringValue("IHSXTRCM"));
   IhsCmdParameters parms = new IhsCmdParameters(cmdInfo, null);

   // Generate the command string
   command_ = new String( "RODM,QUERY,0:,500:" + objectId_ + ",0:");

   if ( IhsRAS.traceOn( 32768, 32 ) )
      IhsRAS.trace( RASsend, "Sending command: " + command_ );

   // In local mode the answer comes from a file under the install path instead of the host, and
   // only its first line is parsed.
   if ((IhsClient.getEUClient()).handleLocally() )
   {
      // Look for the query output file
      Vector queryAnswer = new Vector();

      FileReader s = null;
      try {
          s = new FileReader(new File(IhsClient.getEUClient().getInstallPath() +
                                      File.separator + "action" +
                                      File.separator + "default.rcmRODMObjectQuery"));

        BufferedReader in = new BufferedReader(s);
        String thisLine;
          
        while ((thisLine = in.readLine()) != null)
           queryAnswer.addElement(thisLine);

      } catch (FileNotFoundException fe) {
         IhsRAS.error(RASsend, fe.toString());
         status = -1;      
      } catch (IOException ie) {
         IhsRAS.error(RASsend, ie.toString());
         status = 3;
      } finally {

         if (s != null) {
            try {
                s.close();
            } catch (Exception e) {
                IhsRAS.error(RASsend, e.toString());
            }
         }
      }

      // Sanity check, is anything in here...
      if (queryAnswer.size() > 0)
      {
         // We really should have just one object, so this processing isn't the same as the 
         // regular query -all; we only have to process the first object.                  
         String temp = (String) queryAnswer.elementAt(0);
         if (temp.length() > 0)
         {
            Vector tempVector = null;
            tempVector = IhsRCMRODMParser.parse(temp);
            if (tempVector.size() > 0)
            {
               IhsRCMRODMObject rcmObject = (IhsRCMRODMObject) tempVector.elementAt(0);
               collElement_ = IhsRCMRODMParser.convertToElement(rcmObject);
            }
         }
      } 
      else
      {
         IhsRAS.error(RASsend, "Didn't find anything in the default.rcmRODMObjectQuery file.");    
      }
      // Local handling always reports success.
      status = 1;
   }
   else
   {
      cmdInfo.set("command", new IhsStringValue(command_));
      // Built again after the command is placed in cmdInfo.
      parms = new IhsCmdParameters(cmdInfo, null);

      // Issue the nv390CmdExit call
      parms = IhsTopologyInterface.getTopologyInterface().executeCmdExit(parms);
      // Process any error codes.
      int sendRC = parms.getCmdInfo().getNumeric("IhsiSendRC");
      // Only a cmdTimedOut of exactly -13 leads to response processing. A value of 0 processes
      // nothing, so status stays 1 with no element.
      int timedOut = parms.getCmdInfo().getNumeric("cmdTimedOut");
      // Abort due to non-zero send return code
      if (sendRC != 0)
      {
         if (IhsRAS.traceOn(32768, 32))
             IhsRAS.trace(RASsend, "Uh oh!  Send return code is " + sendRC + "; aborting.");
         status = 2;
         if (parent_ != null)
         {
           guiParent_.displayExitIhsiSendRC(parms.getCmdInfo());
         }
      }
      else if (timedOut != -13)
      {
         // Abort due to command timing out
         if (timedOut != 0)
         {
            if (IhsRAS.traceOn(32768, 32))
              IhsRAS.trace(RASsend, "Uh oh!  time out code is " + timedOut + "; aborting.");
            status = 4;
            if (parent_ != null)
            {
               guiParent_.displayExitTimeout(parms.getCmdInfo());
            }
         }
      }
      else
      {
         // Process the command responses
         status = processCmdResponses(parms.getCmdInfo());
      }
   }

   if ( is_traceon )  IhsRAS.methodExit( RASsend, ras_time );

   return status;
}

} // End of class
