/*
 * Builds a NetView 390 active-sockets command for one service point, sends it, and turns each
 * reply line into a record on an IhsIPSDActSockFrame. The constructor builds the command string
 * once, and runCommand writes it and the domain into the session's command parameters before
 * calling the requester with a ResponseHandler. That handler passes each result block to
 * processCmdResponses, which reports send failures or timeouts, shows error lines, skips command
 * echoes and adds records to the frame. replyFinally then queues the list apply and unprotect on
 * the event thread. generateLocalResponse fills the responses from a local file named by the host
 * name filter instead.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.action.IhsBaseInfo;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.util.IhsByteArrayValue;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.extern.cmd.IhsJAACR_AResponse;
import com.syrerio.ihs.extern.cmd.IhsJAACR_Requester;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;

public class IhsIPSDActSockCmd {

   /**
    * Prefix for the messages this class prints to standard output.
    */
   private static final String CLASS_NAME = "IhsIPSDActSockCmd";

   //Defines for RAS...
   private static final String RAScon =
      "IhsIPSDActSockCmd:IhsIPSDActSockCmd";
   /**
    * Each RAS string names its method in the IhsRAS entry, exit and trace calls, so a renamed
    * method needs its string changed too.
    */
   private static final String RASrun =
      "IhsIPSDActSockCmd:run";
   private static final String RASrunCmd =
      "IhsIPSDActSockCmd:runCommand";
   private static final String RASbuildNV390Cmd =
      "IhsIPSDActSockCmd:buildNV390Cmd";
   private static final String RASprocessCmdResponses =
      "IhsIPSDActSockCmd:processCmdResponses";
   private static final String RASreplyFinally =
      "IhsIPSDActSockCmd:replyFinally";

   /**
    * Stores the arguments and builds the command string here, so runCommand always has it;
    * servicePointName_ is not changed afterwards, so the string stays fixed for this object.
    */
   public IhsIPSDActSockCmd(String aServicePointName,
                            String aIpHostNameFilter,
                            String anNVDomainID,
                            IhsIPSDActSockFrame aFrame
                           )
   {
      // The trace flag is read once so the entry and exit traces below are always written as a
      // pair.
      boolean traceOn = IhsRAS.traceOn(16, 16);
      long t = 0;

      if (traceOn)
      {
         t = IhsRAS.methodEntry(RAScon,
                                aServicePointName,
                                aIpHostNameFilter,
                                anNVDomainID);
      }

      servicePointName_ = aServicePointName;
      ipHostNameFilter_ = aIpHostNameFilter;
      nvDomainId_ = anNVDomainID;
      frame_ = aFrame;
      buildNV390Cmd();

      if (traceOn)
      {
         IhsRAS.methodExit(RAScon, t);
      }
   }

   /**
    * Only writes entry and exit traces; sending is done by runCommand.
    */
   public void run()
   {

      boolean traceOn = IhsRAS.traceOn(16, 2);
      long t = 0;

      if (traceOn)
      {
         t = IhsRAS.methodEntry(RASrun, super.toString());
      }


      if (traceOn)
      {
         IhsRAS.methodExit(RASrun, t);
      }
   }


   /**
    * The command string and the nv390Domain value are written into the session's command
    * parameters before sending; replies are handled later through the ResponseHandler callbacks,
    * not through this method's return.
    */
   public final void runCommand()
   {
      boolean traceOn = IhsRAS.traceOn(16, 2);
      long t = 0;

      if (traceOn)
      {
         t = IhsRAS.methodEntry(RASrunCmd, super.toString());
      }

      // Get command parameters object
      IhsCmdParameters cmdParms = frame_.getSessionData().getCmdParms();
      IhsCmdParametersUtil.setCommandString(cmdParms, getActSockCmd_);
      IhsCmdParametersUtil.setStringValueInCmdInfo(cmdParms, "nv390Domain", nvDomainId_);

      IhsJAACR_Requester.sendNetView(frame_.getSessionData().getCmdParms(),
                                     new ResponseHandler(this));

      if (traceOn)
      {
         IhsRAS.methodExit(RASrunCmd, t);
      }

   }

   private final void buildNV390Cmd()
   {
      boolean traceOn = IhsRAS.traceOn(16, 4);
      long t = 0;

      if (traceOn)
      {
         t = IhsRAS.methodEntry(RASbuildNV390Cmd);
      }

      // Example: service point "ab12" gives "FKXEJCMD SOCKET AB12"; the whole string is
      // upper-cased, and processCmdResponses looks for this exact text to spot echo lines.
      getActSockCmd_ = AON_CMD_FRONT_END;
      getActSockCmd_ = getActSockCmd_.concat(servicePointName_);
      getActSockCmd_ = getActSockCmd_.toUpperCase();


      if (IhsRAS.traceOn(16, 32))
      {
         IhsRAS.trace(RASbuildNV390Cmd,
                      "IP Active Sockets command '" + getActSockCmd_ + "'",
                      "To NV domain '" + nvDomainId_ + "'");
      }

      if (traceOn)
      {
         IhsRAS.methodExit(RASbuildNV390Cmd, t, getActSockCmd_);
      }
   }

   private final void processCmdResponses(IhsBaseInfo aCmdInfo)
   {
      boolean traceOn = IhsRAS.traceOn(16, 4);
      long t = 0;
      if (traceOn)
      {
         t = IhsRAS.methodEntry(RASprocessCmdResponses);
      }

      String cmdResponse = null;
      // The response count is read but its value is not used; the loop below runs until the reader
      // is exhausted.
      aCmdInfo.getNumeric("numbOfCmdResponses");
      int commandTimedOut = aCmdInfo.getNumeric("cmdTimedOut");
      int ihsiSendRC = aCmdInfo.getNumeric("IhsiSendRC");
      // Both 0 and -13 count as no timeout; any other value is a timeout, for example 5 gives
      // true.
      boolean cmdTimedOut = (commandTimedOut == -13) ? false : commandTimedOut != 0;
      // Same rule as the timeout flag: 0 or -13 means the send succeeded.
      boolean commSendFailed = (ihsiSendRC == -13) ? false : ihsiSendRC != 0;
      // Index given to each new record; it advances only after a record reports itself invalid, so
      // lines valid, invalid, valid get indexes 0, 0, 1.
      int newIndex = 0;

      BufferedReader reader = null;

      reader = IhsCmdParametersUtil.createCommandResponseReader(aCmdInfo);

      try
      {
         // A send failure takes precedence, so at most one of the two messages is shown, and the
         // reply lines are still read afterwards.
         if (commSendFailed)
         {
            IhsCmdParametersUtil.checkAndDisplayServIhsiSendRC(frame_, aCmdInfo);
         }
         else if (cmdTimedOut)
         {
            IhsCmdParametersUtil.checkAndDisplayServTimeout(frame_, aCmdInfo);
         }

         while ((cmdResponse = reader.readLine()) != null)
         {
            if (IhsRAS.traceOn(16, 32))
            {
               IhsRAS.trace(RASprocessCmdResponses, cmdResponse);
            }

            // Did we get an error message
            if (cmdResponse.length() >= AON_RSP_ERRORMSG.length() &&
                cmdResponse.substring(0, AON_RSP_ERRORMSG.length()).equals(AON_RSP_ERRORMSG))
            {
               // A line starting with "ERRORMSG=" (case-sensitive) shows its own message box with
               // the rest of the line; "ERRORMSG=X" passes "X" as the message argument and adds no
               // record.
               IhsMessageBoxData box = new IhsMessageBoxData();
               box.setId("CmdFailedOnNetView390")
                  .setText(IhsMB.get().getText("CmdFailedOnNetView390", cmdResponse.substring(AON_RSP_ERRORMSG.length())))
                  .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
                  .setHelpKey(IhsMBHelp.CmdFailedOnNetView390);
               IhsMessageBox.okMessage(frame_, box);
            }
            else
            {
               // Skip the command echo from NetView 390
               if (cmdResponse.indexOf(getActSockCmd_) > -1)
               {
                  // command echo found, skip it
               }
               else
               {
                  // Reached only for lines that contain the command string nowhere, since any line
                  // holding it is taken as the NetView echo.
                  IhsIPSDActSockRec IPSDActSockRec = new IhsIPSDActSockRec(cmdResponse, newIndex, frame_);
                  frame_.addNewActSockRec(IPSDActSockRec);
                  if (IPSDActSockRec.isInvalidRec())
                  {
                     newIndex++;
                  }
               }
            }
         } // Command response processing

      }
      catch (IOException ioe)
      {
         // An I/O error is only printed; lines read before it stay added to the frame, and the
         // finally block still applies the list.
         System.out.println(CLASS_NAME + ":processCmdResponses I/O error occurred processing command responses: " + ioe);
      } // If we couldn't process the responses from net view
      finally
      {
         // Runs before the reader is closed and whether or not reading failed, so the frame is
         // unprotected even after an error; close failures are ignored.
         replyFinally();

         try
         {
            // Close the reader.
            reader.close();
         }
         catch (Exception e)
         {}
      }

      if (traceOn)
      {
         IhsRAS.methodExit(RASprocessCmdResponses, t);
      }
   }

   /**
    * Returns as soon as the work is queued; the client-up check is made when the queued task runs,
    * not when it is queued.
    */
   private final void replyFinally()
   {
      boolean traceOn = IhsRAS.traceOn(16, 4);
      long t = 0;
      if (traceOn)
      {
         t = IhsRAS.methodEntry(RASreplyFinally);
      }

      // Nothing is applied or unprotected once the client is no longer up.
      // Applied on the event thread: the frame's synchronized list methods lay out Swing
      // components, which from this reply thread deadlocks with the event thread's focus handling.
      java.awt.EventQueue.invokeLater(() -> {
      if (frame_.isClientUp())
      {
         frame_.applyNewList(nvDomainId_);
         frame_.unprotect();
      }
      });

      if (IhsRAS.traceOn(16, 4))
      {
         IhsRAS.methodEntryExit(RASreplyFinally);
      }
   }

   //Data members
   private String servicePointName_ = "";
   /**
    * Used only to form the local response file name.
    */
   private String ipHostNameFilter_ = "";
   private String nvDomainId_ = "";
   private IhsIPSDActSockFrame frame_ = null;

   /**
    * Set by buildNV390Cmd in the constructor and matched against reply lines to skip echoes.
    */
   private String getActSockCmd_;
   /**
    * The trailing space separates the service point name from the command.
    */
   private static final String AON_CMD_FRONT_END = "FKXEJCMD SOCKET ";
   private static final String AON_RSP_ERRORMSG = "ERRORMSG=";

   // Strings for local mode
   private static final String LOCAL_FILE_NOT_FOUND =
      "!!! Local Mode Exception in IhsIPSDActSockCmd:  File not found who is named by the first resource name!!!";
   /**
    * When the local file cannot be read, one of these texts becomes the response data, so it
    * reaches processCmdResponses as an ordinary reply line.
    */
   private static final String LOCAL_CATCH_ALL_EXC =
      "!!! Local Mode Exception in IhsIPSDActSockCmd:  Catch-all Exception was encountered!!!";

   /**
    * Static nested class holding its command object, through which it reaches the command's
    * private members and methods.
    */
   static class ResponseHandler extends IhsJAACR_AResponse {

      private final IhsIPSDActSockCmd cmd;

      private static final String RAShandleResponse =
      "IhsIPSDActSockCmd:ResponseHandler:handleResponse";
      private static final String RASgenerateLocalResponse =
      "IhsIPSDActSockCmd:generateLocalResponse";

      ResponseHandler(IhsIPSDActSockCmd aCmd)
      {
         cmd = aCmd;
      }

      public void handleResponse(IhsCmdParameters aParms)
      {

         boolean traceOn = IhsRAS.traceOn(16, 4);
         long t = 0;

         if (traceOn)
         {
            t = IhsRAS.methodEntry(RAShandleResponse);
         }

         // A resource-independent reply is processed once from the command info; otherwise each
         // resource's info is processed in enumeration order.
         if (IhsCmdParametersUtil.isResourceIndependent(aParms))
         {
            cmd.processCmdResponses(aParms.getCmdInfo());
         }
         else
         {
            Enumeration e = IhsCmdParametersUtil.getResourceEnumeration(aParms);
            while (e.hasMoreElements())
            {
               IhsBaseInfo cmdInfo = (IhsBaseInfo)e.nextElement();
               // Each call ends in replyFinally, so with three resources the list apply and
               // unprotect are queued three times.
               cmd.processCmdResponses(cmdInfo);
            }
         }

         if (traceOn)
         {
            IhsRAS.methodExit(RAShandleResponse, t);
         }

      }
      /**
       * Implemented by the registered response handler to handle Exceptions that
       * occur during command processing.
       *
       * @param aException an exception
       */
      public void handleException(Exception aException)
      {
         // The exception is printed and reported to the user, then the list is applied and the
         // frame unprotected.
         System.out.println(CLASS_NAME + ":handleException " + aException);
         // Uses the same message id as the ERRORMSG lines, with the exception's string as the
         // message argument.
         IhsMessageBoxData box = new IhsMessageBoxData();
         box.setId("CmdFailedOnNetView390")
            .setText(IhsMB.get().getText("CmdFailedOnNetView390", aException.toString()))
            .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
            .setHelpKey(IhsMBHelp.CmdFailedOnNetView390);
         IhsMessageBox.okMessage(cmd.frame_, box);
         // Makes sure the list is applied and the frame unprotected even when no responses arrive.
         cmd.replyFinally();
      }
      /**
       * Generates a local mode response by reading the active sockets data
       * from a local file into the command responses of the first resource.
       *
       * @param aParms the input IhsCmdParameters
       *
       * @return the input IhsCmdParameters object with the responses set.
       */
      public IhsCmdParameters generateLocalResponse(IhsCmdParameters aParms)
      {
         // Specify local filename
         String fqFilename = null;
         String filenameFirstPart = null;
         String filenameLastPart = null;
         IhsBaseInfo firstSpecificResource = null;

         // The file name is base + host name filter + extension; for a hypothetical base "d/s_",
         // filter "h1" and extension ".a" this gives "d/s_h1.a".
         filenameFirstPart = IhsIPSDProgrammerControls.localSessDataFileBase();
         filenameLastPart = cmd.ipHostNameFilter_;
         firstSpecificResource = null;
         // Only this one info receives the file data; any further resources keep their existing
         // responses.
         if (IhsCmdParametersUtil.isResourceIndependent(aParms))
         {
            // Get base info for resource independent part of aParms
            firstSpecificResource = aParms.getCmdInfo();
         }
         else
         {
            // Get base info for first resource specified in aParms
            Enumeration e = IhsCmdParametersUtil.getResourceEnumeration(aParms);
            if (e.hasMoreElements())
            {
               firstSpecificResource = (IhsBaseInfo)e.nextElement();
            }
         }

         fqFilename = filenameFirstPart + filenameLastPart + IhsIPSDProgrammerControls.localActSockFileExtension();

         // If the specific file is missing, the default file is used without its own existence
         // check, so a missing default lands in the FileNotFoundException branch.
         boolean fileExists = (new File(fqFilename)).exists();

         if (fileExists == false)
         {
            if (IhsRAS.traceOn(16, 32))
            {
               IhsRAS.trace(RASgenerateLocalResponse,
                            "Specific IP Active Sockets file doesn't exist: " + fqFilename);
            }
            fqFilename = IhsIPSDProgrammerControls.defaultLocalActSockFile();
         }

         // Now process the file
         byte [] actSockData = null;
         FileInputStream stream = null;
         stream = null;

         try
         {
            // The buffer is sized from available() on the freshly opened stream and filled by one
            // read call.
            stream = new FileInputStream(fqFilename);

            // Determine the number of bytes in the file
            int numBytesInFile = stream.available();

            // Create a buffer to hold the file data
            actSockData = new byte[numBytesInFile];

            // Read the bytes from the file into the buffer
            stream.read(actSockData);
         }
         catch (FileNotFoundException e)        // If file not found
         {
            // A missing file is logged and replaced by the not-found text as the response bytes.
            IhsRAS.error(RASgenerateLocalResponse, e.toString());
            actSockData = new byte[LOCAL_FILE_NOT_FOUND.length()];
            actSockData = LOCAL_FILE_NOT_FOUND.getBytes();
         }
         catch (IOException e)                  // If an IO error
         {
            // Any other I/O error is logged and replaced by the catch-all text.
            IhsRAS.error(RASgenerateLocalResponse, e.toString());
            IhsRAS.error(RASgenerateLocalResponse, e.toString());
            actSockData = new byte[LOCAL_CATCH_ALL_EXC.length()];
            actSockData = LOCAL_CATCH_ALL_EXC.getBytes();
         }
         finally                                // Always execute this code
         {
            // The stream stays null if opening failed; a close failure is only logged.
            if (stream != null)                 // If file opened,
               try
               {
                  stream.close();               // close it
               }
               catch (Exception e)
               {
                  IhsRAS.error(RASgenerateLocalResponse, e.toString());
               }
         }

         // Put data into "valid" construct
         firstSpecificResource.set("cmdResponses", new IhsByteArrayValue(actSockData));

         // Returns the same parameters object, now with cmdResponses set on the chosen info.
         return aParms;
      }
   }
}
