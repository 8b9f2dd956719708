/*
 * Sends the NetView390 IP Service Points command for one NetView domain and loads the reply into
 * an IhsIPSDServPtsFrame. The constructor fixes the command text. runCommand then puts that text
 * and the domain into the frame's session command parameters and sends them with a
 * ResponseHandler, which passes each reply block to processCmdResponses. That method reports send
 * errors, timeouts and ERRORMSG= lines in message boxes, drops echoes of the command and adds
 * every other line to the frame as a record, after which replyFinally applies the new list on the
 * event thread. In local mode the handler builds the reply from a file instead.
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

//
//  Handles the NetView390 IP Service Points command processing.
//

public class IhsIPSDServPtsCmd {

    /**
     * Read only when building the local-mode reply file name in generateLocalResponse; an empty
     * filter leaves just the base and the extension.
     */
    private String ipHostNameFilter_     = "";
    /**
     * Sent with the command as the nv390Domain value and handed to applyNewList once the reply has
     * been read.
     */
    private String nvDomainId_           = "";
    /**
     * Supplies the session parameters, receives every record and parents every message box, so it
     * must be non-null before runCommand or any reply arrives.
     */
    private IhsIPSDServPtsFrame frame_   = null;

    /**
     * Set by buildNV390Cmd from the constructor; it is both the text sent and the text whose
     * presence in a reply line marks that line as an echo.
     */
    private String getServPtsCmd_;
    private static final String AON_CMD              = "FKXEJCMD SP";
    /**
     * Prefix that marks a reply line as a failure report from NetView; the text after it becomes
     * the message shown.
     */
    private static final String AON_RSP_ERRORMSG     = "ERRORMSG=";
    /**
     * Used as the whole local reply when no file can be opened, so the reply carries this line in
     * place of file data.
     */
    private static final String LOCAL_FILE_NOT_FOUND =
      "!!! Local Mode Exception in IhsIPSDServPtsCmd:  File not found who is named by the first resource name!!!";
    private static final String LOCAL_CATCH_ALL_EXC =
      "!!! Local Mode Exception in IhsIPSDServPtsCmd:  Catch-all Exception was encountered!!!";

    /**
     * Trace labels, one per method, passed to the IhsRAS entry, exit and trace calls.
     */
    private static final String CLASS_NAME = "IhsIPSDServPtsCmd";
    private static final String
        RAScon                              = CLASS_NAME + ":IhsIPSDServPtsCmd";
    private static final String RASrun                              = CLASS_NAME + ":run";
    private static final String RASrunCmd                           = CLASS_NAME + ":runCommand";
    private static final String RASbuildNV390Cmd                    = CLASS_NAME + ":buildNV390Cmd";
    private static final String RASprocessCmdResponses              = CLASS_NAME + ":processCmdResponses";
    private static final String RASreplyFinally                     = CLASS_NAME + ":replyFinally";

    //-----------------------------------------------------------------------
    //  Constructors
    //-----------------------------------------------------------------------

    //----  CONSTRUCTOR
    public IhsIPSDServPtsCmd(String ipHostNameFilter_,
                             String nvDomainId_,
                             IhsIPSDServPtsFrame frame_) {
        // Both branches store the arguments and build the command; the traced branch only adds
        // entry and exit records.
        if (IhsRAS.traceOn(16, 16)) {
            long handle = IhsRAS.methodEntry(RAScon,
                                             IhsRAS.toString(ipHostNameFilter_),
                                             IhsRAS.toString(nvDomainId_));
            this.ipHostNameFilter_ = ipHostNameFilter_;
            this.nvDomainId_ = nvDomainId_;
            this.frame_ = frame_;

            // Built here so getServPtsCmd_ is set before runCommand or any reply handler can read
            // it.
            buildNV390Cmd();

            IhsRAS.methodExit(RAScon, handle);
        } else {
            // Normal Performance shortcut (no tracing)
            this.ipHostNameFilter_ = ipHostNameFilter_;
            this.nvDomainId_ = nvDomainId_;
            this.frame_ = frame_;

            buildNV390Cmd();

        }
    }

    //-----------------------------------------------------------------------
    //  Methods
    //-----------------------------------------------------------------------

    //----  run (entry point)
    public void run() {
        // Only writes trace entry and exit records; nothing is sent from here.
        if (IhsRAS.traceOn(16, 2)) {
            long handle = IhsRAS.methodEntry(RASrun, super.toString());

            IhsRAS.methodExit(RASrun, handle);
        }
    }

    //----  runCommand()
    public final void runCommand() {
        if (IhsRAS.traceOn(16, 2)) {
            long handle = IhsRAS.methodEntry(RASrunCmd, super.toString());

            // Writes the command string and domain into the session's command parameters and then
            // sends that same object, so both values travel with the request.
            IhsCmdParameters cmdParms = frame_.getSessionData().getCmdParms();
            IhsCmdParametersUtil.setCommandString(cmdParms, getServPtsCmd_);
            IhsCmdParametersUtil.setStringValueInCmdInfo(cmdParms, "nv390Domain", nvDomainId_);
            // The reply comes back through a new ResponseHandler bound to this object, which calls
            // processCmdResponses for each reply block.
            IhsJAACR_Requester.sendNetView(frame_.getSessionData().getCmdParms(), new ResponseHandler(this));

            IhsRAS.methodExit(RASrunCmd, handle);
        } else {
            // Normal Performance shortcut (no tracing)

            IhsCmdParameters cmdParms = frame_.getSessionData().getCmdParms();
            IhsCmdParametersUtil.setCommandString(cmdParms, getServPtsCmd_);
            IhsCmdParametersUtil.setStringValueInCmdInfo(cmdParms, "nv390Domain", nvDomainId_);
            IhsJAACR_Requester.sendNetView(frame_.getSessionData().getCmdParms(), new ResponseHandler(this));

        }
    }

    //----  buildNV390Cmd()
    private final void buildNV390Cmd() {
        if (IhsRAS.traceOn(16, 4)) {
            long handle = IhsRAS.methodEntry(RASbuildNV390Cmd);

            // Fixed text: neither the domain nor the host filter goes into the command string, and
            // the domain is sent separately as nv390Domain.
            getServPtsCmd_ = AON_CMD;
            if (IhsRAS.traceOn(16, 32)) {
                IhsRAS.trace(RASbuildNV390Cmd, "IP Service Points command '" + getServPtsCmd_ + "'",
                        "To NV domain '" + nvDomainId_ + "'");
            }

            IhsRAS.methodExit(RASbuildNV390Cmd, handle, getServPtsCmd_);
        } else {
            // Normal Performance shortcut (no tracing)
            getServPtsCmd_ = AON_CMD;
            if (IhsRAS.traceOn(16, 32)) {
                IhsRAS.trace(RASbuildNV390Cmd, "IP Service Points command '" + getServPtsCmd_ + "'",
                        "To NV domain '" + nvDomainId_ + "'");
            }

        }
    }

    //----  processCmdResponses()
    private final void processCmdResponses(IhsBaseInfo cmdParmsInfo) {

        BufferedReader br;
        String nextLine;
        IhsMessageBoxData mbd;
        // A local of this call, so it restarts at 0 for every reply block.
        int recNumb = 0;

        if (IhsRAS.traceOn(16, 4))
            {
            long handle = IhsRAS.methodEntry(RASprocessCmdResponses);
            cmdParmsInfo.getNumeric("numbOfCmdResponses");
            // Each flag is folded to 0 or 1: -13 and 0 both become 0, and any other value, for
            // example 8, becomes 1.
            int serverTimedOut = cmdParmsInfo.getNumeric("cmdTimedOut");
            int ihsRC = cmdParmsInfo.getNumeric("IhsiSendRC");
            serverTimedOut = (serverTimedOut==-13)?0:(serverTimedOut==0?0:1);
            ihsRC = (ihsRC==-13)?0:(ihsRC==0?0:1);
        /*
            serverTimedOut states results in display of timeout occurred message
            ihsRC states results in display of IHS processing error while processing command response
        */
            br = IhsCmdParametersUtil.createCommandResponseReader(cmdParmsInfo);
            try
               {
               // A send error takes precedence over a timeout, so when both are flagged only the
               // send message appears; in either case the reply lines are still read below.
               if (ihsRC == 1)
                  {
                  IhsCmdParametersUtil.checkAndDisplayServIhsiSendRC(frame_, cmdParmsInfo);
               }
               else if (serverTimedOut == 1)
                  {
                  IhsCmdParametersUtil.checkAndDisplayServTimeout(frame_, cmdParmsInfo);
               }

               // Each line falls into one of three cases: an ERRORMSG= failure report, an echo of
               // the command, or a data record.
               while ((nextLine = br.readLine()) != null) {
                   if (IhsRAS.traceOn(16, 32)) {
                       IhsRAS.trace(RASprocessCmdResponses, nextLine);
                   }

                   // The length test keeps substring from throwing on short lines; a line
                   // ERRORMSG=ABC shows ABC in its own message box, one box per such line.
                   if (nextLine.length() >= AON_RSP_ERRORMSG.length() &&
                       nextLine.substring(0, AON_RSP_ERRORMSG.length()).equals(AON_RSP_ERRORMSG)) {
                       // Command Failed on NetView390 (Report the reason for the failure)
                       mbd = new IhsMessageBoxData();
                       mbd.setId("CmdFailedOnNetView390")
                           .setText(IhsMB.get().getText("CmdFailedOnNetView390", nextLine.substring(AON_RSP_ERRORMSG.length())))
                           .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
                           .setHelpKey(IhsMBHelp.CmdFailedOnNetView390);
                       IhsMessageBox.okMessage(frame_, mbd);

                   } else {
                       // Any line containing the command text anywhere, not only at its start, is
                       // taken as an echo and dropped.
                       if (nextLine.indexOf(getServPtsCmd_) > -1) {
                           // Just "Echo" of the command line so skip.

                       } else {
                           // This is a data record.  Build the data record and
                           // add it to the list of physical records.
                           IhsIPSDServPtsRec aServPtsRec = new IhsIPSDServPtsRec(nextLine, recNumb, frame_);
                           // Add the record to the list and remember to
                           // unlock to display.
                           frame_.addNewServPtsRec(aServPtsRec);
                           // recNumb, which is passed to the next record built, advances only when
                           // this record reports itself invalid.
                           if (aServPtsRec.isInvalidRec()) {
                               recNumb++;
                           }
                       }
                   }
               }

           } catch (IOException ioe) {
               // A read error ends the loop early; records already added stay in the frame, and
               // the finally block still runs.
               System.out.println("IhsIPSDServPtsCmd:processCmdResponses I/O error occurred processing command responses: " + ioe);
           } finally
              {
              // Runs on every path, so the list is queued for applying even when reading fails.
              replyFinally();
              try
                 {
                 // Close errors are ignored because the reply has already been consumed.
                 br.close();
             }
              catch (Exception e)
                 {
                 }
              }

            IhsRAS.methodExit(RASprocessCmdResponses, handle);
         }

      else
         {
         // Normal Performance shortcut (no tracing)
            cmdParmsInfo.getNumeric("numbOfCmdResponses");
            // Same steps as the traced branch above, without the method entry and exit tracing.
            int serverTimedOut = cmdParmsInfo.getNumeric("cmdTimedOut");
            int ihsRC = cmdParmsInfo.getNumeric("IhsiSendRC");
            serverTimedOut = (serverTimedOut==-13)?0:(serverTimedOut==0?0:1);
            ihsRC = (ihsRC==-13)?0:(ihsRC==0?0:1);

            br = IhsCmdParametersUtil.createCommandResponseReader(cmdParmsInfo);
            try
               {
               if (ihsRC == 1)
                  {
                  IhsCmdParametersUtil.checkAndDisplayServIhsiSendRC(frame_, cmdParmsInfo);
               }
               else if (serverTimedOut == 1)
                  {
                  IhsCmdParametersUtil.checkAndDisplayServTimeout(frame_, cmdParmsInfo);
               }

               while ((nextLine = br.readLine()) != null) {
                   if (IhsRAS.traceOn(16, 32)) {
                       IhsRAS.trace(RASprocessCmdResponses, nextLine);
                   }

                   if (nextLine.length() >= AON_RSP_ERRORMSG.length() &&
                       nextLine.substring(0, AON_RSP_ERRORMSG.length()).equals(AON_RSP_ERRORMSG)) {
                       // Command Failed on NetView390 (Report the reason for the failure)
                       mbd = new IhsMessageBoxData();
                       mbd.setId("CmdFailedOnNetView390")
                           .setText(IhsMB.get().getText("CmdFailedOnNetView390",
                                                        nextLine.substring(AON_RSP_ERRORMSG.length())))
                           .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
                           .setHelpKey(IhsMBHelp.CmdFailedOnNetView390);
                       IhsMessageBox.okMessage(frame_, mbd);

                   } else {
                       if (nextLine.indexOf(getServPtsCmd_) > -1) {
                           // Just "Echo" of the command line so skip.

                       } else {
                           // This is a data record.  Build the data record and

                           // add it to the list of physical records.
                           IhsIPSDServPtsRec aServPtsRec = new IhsIPSDServPtsRec(nextLine, recNumb, frame_);
                           // Add the record to the list and remember to

                           // unlock to display.
                           frame_.addNewServPtsRec(aServPtsRec);
                           if (aServPtsRec.isInvalidRec()) {
                               recNumb++;
                           }
                       }
                   }
               }

           }
            catch (IOException ioe)
               {
               System.out.println("IhsIPSDServPtsCmd:processCmdResponses I/O error occurred processing command responses: " + ioe);
           }
         finally
            {
            replyFinally();
            try
               {
               br.close();
             }
            catch (Exception e)
               {
               }
            }

        }

    }

    //----  replyFinally()
    private final void replyFinally() {
        long handle = (IhsRAS.traceOn(16, 4)
                      ? IhsRAS.methodEntry(RASreplyFinally)
                      : 0);

        // The new list is applied and the frame unprotected only while the client is up. Otherwise
        // the frame stays protected.
        // Applied on the event thread: the frame's synchronized list methods lay out Swing
        // components, which from this reply thread deadlocks with the event thread's focus handling.
        java.awt.EventQueue.invokeLater(() -> {
        // Checked when the queued task runs, not when it is queued, so a client that went down in
        // between leaves the frame protected.
        if (frame_.isClientUp() )
        {
          frame_.applyNewList(nvDomainId_);
          frame_.unprotect();
        }
        });
        // Entry and exit are traced together after queuing, so the trace shows this method
        // returning before the queued work runs.
        if (IhsRAS.traceOn(16, 4)) { IhsRAS.methodEntryExit(RASreplyFinally); }
    }

    //-----------------------------------------------------------------------
    //  InnerClasses
    //-----------------------------------------------------------------------

    static class ResponseHandler extends IhsJAACR_AResponse {
        private static final String RAShandleResponse = CLASS_NAME + ":ResponseHandler:handleResponse";
        private static final String RASgenerateLocalResponse = CLASS_NAME + ":generateLocalResponse";
        /**
         * Gives the static handler access to the owning command's frame, domain, filter and
         * private methods.
         */
        private final IhsIPSDServPtsCmd owner;
        ResponseHandler(IhsIPSDServPtsCmd owner) { this.owner = owner; }

        /**
         * A resource-independent reply is one block taken from the command info. Otherwise each
         * resource element is its own block, so processCmdResponses, and with it replyFinally,
         * runs once per resource, and an empty enumeration runs neither.
         */
        public void handleResponse(IhsCmdParameters response) {
            if (IhsRAS.traceOn(16, 2)) {
                long handle = IhsRAS.methodEntry(RAShandleResponse);

                if (IhsCmdParametersUtil.isResourceIndependent(response)) {
                    owner.processCmdResponses(response.getCmdInfo());
                } else {
                    Enumeration e = IhsCmdParametersUtil.getResourceEnumeration(response);
                    while (e.hasMoreElements()) {
                        owner.processCmdResponses((IhsBaseInfo)e.nextElement());
                    }
                }

                IhsRAS.methodExit(RAShandleResponse, handle);
            } else {
                // Normal Performance shortcut (no tracing)
                if (IhsCmdParametersUtil.isResourceIndependent(response)) {
                    owner.processCmdResponses(response.getCmdInfo());
                } else {
                    Enumeration e = IhsCmdParametersUtil.getResourceEnumeration(response);
                    while (e.hasMoreElements()) {
                        owner.processCmdResponses((IhsBaseInfo)e.nextElement());
                    }
                }

            }
        }

        /**
         * Exceptions are printed and reported to the user. processCmdResponses is not called, so
         * replyFinally is run here directly.
         */
        public void handleException(Exception e) {
            System.out.println(CLASS_NAME+":handleException " + e);
            IhsMessageBoxData mbd = new IhsMessageBoxData();
            mbd.setId("CmdFailedOnNetView390")
                .setText(IhsMB.get().getText("CmdFailedOnNetView390", e.toString()))
                .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
                .setHelpKey(IhsMBHelp.CmdFailedOnNetView390);
            IhsMessageBox.okMessage(owner.frame_, mbd);
            owner.replyFinally();
        }

        /**
         * Builds the local-mode reply by reading a file into one info block and returns the same
         * parameters object it was given.
         */
        public IhsCmdParameters generateLocalResponse(IhsCmdParameters cmdParms) {
            IhsCmdParameters response = cmdParms;
            IhsBaseInfo cmdInfo = null;

            // Chooses the block the same way handleResponse does: the command info, or else only
            // the first resource element.
            if (IhsCmdParametersUtil.isResourceIndependent(cmdParms)) {
                cmdInfo = cmdParms.getCmdInfo();
            } else {
                Enumeration e = IhsCmdParametersUtil.getResourceEnumeration(cmdParms);
                if (e.hasMoreElements()) {
                    cmdInfo = (IhsBaseInfo)e.nextElement();
                }
            }

            // For a filter HOST the name is the base, then HOST, then the extension; if that file
            // does not exist, the default file is used.
            String fileName = IhsIPSDProgrammerControls.localSessDataFileBase() +
              owner.ipHostNameFilter_ + IhsIPSDProgrammerControls.localServPtsFileExtension();
            if (!(new File(fileName)).exists()) {
                // File didn't exist (use default)
                if (IhsRAS.traceOn(16, 32)) {
                    IhsRAS.trace(RASgenerateLocalResponse,
                                 "Specific IP Service Points file doesn't exist: " + fileName);
                }
                fileName = IhsIPSDProgrammerControls.defaultLocalServPtsFile();
            }
            byte cmdResponses[];

            FileInputStream fis = null;
            try {
                fis = new FileInputStream(fileName);
                // Sizes the buffer from available() and fills it with one read call.
                cmdResponses = new byte[fis.available()];
                fis.read(cmdResponses);
            } catch (FileNotFoundException fnfe) {
                // File not found.  Log error and respond with an error message.
                IhsRAS.error(RASgenerateLocalResponse, fnfe.toString());
                // When the file cannot be opened, a fixed error text becomes the reply bytes, so a
                // reply is still produced.
                cmdResponses = new byte[LOCAL_FILE_NOT_FOUND.length()];
                cmdResponses = LOCAL_FILE_NOT_FOUND.getBytes();
            } catch (IOException ioe) {
                IhsRAS.error(RASgenerateLocalResponse, ioe.toString());
                // IOError : generate error message and put it in the cmdInfo
                IhsRAS.error(RASgenerateLocalResponse, ioe.toString());
                // Any other read error uses the catch-all text the same way.
                cmdResponses = new byte[LOCAL_CATCH_ALL_EXC.length()];
                cmdResponses = LOCAL_CATCH_ALL_EXC.getBytes();
            } finally {
                // fis stays null when opening failed, so only an opened stream is closed; close
                // errors are logged, not thrown.
                if (fis != null) {
                    try {
                        fis.close();
                    }
                    catch(Exception e) {
                        IhsRAS.error(RASgenerateLocalResponse, e.toString());
                    }
                }
            }
            // Stores the bytes, either file data or error text, as the chosen block's cmdResponses
            // value.
            cmdInfo.set("cmdResponses", new IhsByteArrayValue(cmdResponses));

            return response;
        }

    }

}
