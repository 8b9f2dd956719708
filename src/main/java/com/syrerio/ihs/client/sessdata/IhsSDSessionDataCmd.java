package com.syrerio.ihs.client.sessdata;

import com.syrerio.ihs.client.IhsSettings;
import com.syrerio.ihs.client.action.IhsBaseInfo;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLSText;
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

/**
 * Builds and sends the session data command and processes its
 * responses for a session data view.
 */
public class IhsSDSessionDataCmd
{

    /**
     * Class responsible for processing command responses.
     */
    static class ResponseHandler extends IhsJAACR_AResponse {

        /**
         * The command that owns the command response.
         */
        private final IhsSDSessionDataCmd owner;

        /**
         * @param command The instance of the command that owns this handler.
         */
        ResponseHandler(IhsSDSessionDataCmd command) {
            owner = command;
        }

        /**
         * This method is called when the server sends command responses to the client.
         * @param responses The command responses.
         */
        public void handleResponse(IhsCmdParameters responses) {
            // A resource-independent reply carries one info object. Otherwise each resource is
            // processed in turn, and every call clears, refills and reapplies the frame's list.
            if (IhsCmdParametersUtil.isResourceIndependent(responses)) {
                owner.processCmdResponses(responses.getCmdInfo());
            } else {
                final Enumeration en = IhsCmdParametersUtil.getResourceEnumeration(responses);
                while (en.hasMoreElements()) {
                    owner.processCmdResponses((IhsBaseInfo) en.nextElement());
                }
            }
        }

        /**
         * This method is called when the command responses could not be returned to the client.
         * @param e The exception that occurred.
         */
        public void handleException(Exception e) {
            // The error is printed and shown to the user, and the frame is released. processCmdResponses
            // is not reached on this path.
            System.out.println("IhsSDSessionDataCmd:handleException " + e);

            IhsMessageBoxData msgData = new IhsMessageBoxData();
            msgData.setText(e.toString());
            IhsMessageBox.okMessage(owner.frame_, msgData);

            owner.frame_.prepareNewList();
            owner.replyFinally();
        }

        /**
         * This method is used to obtain fake command responses when running the client in
         * local mode. The file contents used are configurable and may vary
         * depending upon the resource name (which is the name of responses to look for).
         * @param params The command and parameters containing the resources to build
         *               fake responses for.
         * @return responses in file matching the resource name.
         */
        public IhsCmdParameters generateLocalResponse(IhsCmdParameters params)
        {
            IhsBaseInfo bi = null;

            if (IhsCmdParametersUtil.isResourceIndependent(params)) {
                // Obtain the base information object from the resource independent parameter cmd
                // info object.
                bi = params.getCmdInfo();

            } else {
                // Obtain the base information object from the first resource in the parameters.
                Enumeration eResources = IhsCmdParametersUtil.getResourceEnumeration(params);
                if (eResources.hasMoreElements()) {
                    bi = (IhsBaseInfo)eResources.nextElement();
                }
            }

            // The RES1 name is passed in command string,
            // we copy only what is in between the = and the blank
            String cmd = bi.getString("command");

            // The RES1 value runs from after "RES1=" to the next blank. For example, "CNME2011
            // RES1=ABC SESLIMIT=10 SELECT=ALL" gives RES1ParmIndex 9, blankIndex 8 within workStr,
            // start 14 and end 17, so the value is "ABC". A command built by buildNV390Cmd always
            // has a blank after the RES1 value, because SESLIMIT= always follows it.
            int RES1ParmIndex = cmd.indexOf(SESMGET_RES1);
            String workStr = cmd.substring(RES1ParmIndex);

            int blankIndex = workStr.indexOf(SESMGET_BLANK);

            int RES1ParmValueStart = RES1ParmIndex + SESMGET_RES1.length();
            int RES1ParmValueEnd = RES1ParmIndex + blankIndex;

            String resourceNameFirstChoice = cmd.substring(RES1ParmValueStart, RES1ParmValueEnd);

            // Build the local session data file name.
            String dataFileName = new StringBuffer().append(IhsSDProgrammerControls.localSessionDataFileBase()).
                                  append(resourceNameFirstChoice).
                                  append(IhsSDProgrammerControls.localSessionDataFileExtension()).toString();

            // The resource-specific file is base + resource name + extension. If it is missing,
            // the single default file answers for every resource.
            File file = new File(dataFileName);

            /*
             * Does the specific file exist?
             */
            if (!file.exists())
            {
                // Use the default file for all resources
                if (IhsRAS.traceOn(16, 32)) {
                    IhsRAS.trace(CLASS_NAME + ":generateLocalResponse",
                                      "Specific session data file doesn't exist: " + dataFileName);
                }

                dataFileName = IhsSDProgrammerControls.defaultLocalSessionDataFile();
            }

            /*
             * Read the contents of the specified file as a command response.
             */
            FileInputStream inStream_ = null;
            byte[] data = null;

            try {
                inStream_ = new FileInputStream(dataFileName);
                // The buffer is sized from available() when the stream is opened, and one read
                // fills it as the whole response.
                data = new byte[inStream_.available()];
                inStream_.read(data);

            } catch (FileNotFoundException feof) {
                IhsRAS.error(CLASS_NAME + ":generateLocalResponse",
                                  feof.toString());
                // The marker text becomes the response. In processCmdResponses it matches no known
                // prefix, so it is shown to the user through the SessDataMsgNumbNotRec message.
                data = new byte[(LOCAL_FILE_NOT_FOUND).length()];
                data = (LOCAL_FILE_NOT_FOUND).getBytes();

            } catch (IOException ieofexc) {
                IhsRAS.error(CLASS_NAME + ":generateLocalResponse",
                                  ieofexc.toString());
                IhsRAS.error(CLASS_NAME + ":generateLocalResponse",
                                  ieofexc.toString());
                data = new byte[(LOCAL_CATCH_ALL_EXC).length()];
                data = (LOCAL_CATCH_ALL_EXC).getBytes();

            } finally {
                if( inStream_ != null) {
                    try {
                        inStream_.close();

                    } catch( Exception e ){
                        IhsRAS.error(CLASS_NAME + ":generateLocalResponse", e.toString());
                    }
                }
            }

            // The bytes are stored on the same info object that was passed in. The request
            // parameters are returned, changed in place, as the local response.
            bi.set("cmdResponses", new IhsByteArrayValue(data));
            return params;
        }
    }

    private static final String CLASS_NAME = "IhsSDSessionDataCmd";

    // Trace constants
    private static final String METHOD_CONSTRUCTOR             = "IhsSDSessionDataCmd";
    private static final String METHOD_RUN                     = "run";
    private static final String METHOD_RUNCOMMAND              = "runCommand";
    private static final String METHOD_BUILDNV390CMD           = "buildNV390Cmd";
    private static final String METHOD_PROCESSCMDRESPONSE      = "processCmdResponses";
    private static final String METHOD_REPLYFINALLY            = "replyFinally";

    private static final String RAScon         = CLASS_NAME + ":" + METHOD_CONSTRUCTOR;
    private static final String RASrun         = CLASS_NAME + ":" + METHOD_RUN;
    private static final String RASrunCmd      = CLASS_NAME + ":" + METHOD_RUNCOMMAND;
    private static final String RASbuildNV390Cmd    = CLASS_NAME + ":" + METHOD_BUILDNV390CMD;
    private static final String RASprocessCmdResponses   = CLASS_NAME + ":" + METHOD_PROCESSCMDRESPONSE;
    private static final String RASreplyFinally = CLASS_NAME + ":" + METHOD_REPLYFINALLY;


    // This is 'selectedRes_'.alias if a NetView domain is being actively monitored and
    // the session data table displays partner resources for that domain.  Otherwise,
    // it's an empty string unless the session data table displays all resources for the
    // NetView domain and no partner resource.  In that case, 'selectedRes_' equals
    // the first resource name in the resource list but its alias is not available.
    private String selectedRes_ = "";

    /**
     * This is the RES1 value. Both the command and every session data record are built from it.
     */
    private String firstResFromPrompt_ = "";    // session data panel's 1st resource text field
    private String partnerRes_ = "";         // partner resource from selected promtly added resource
    private String nvDomain_ = "";        // the "Domain" text field value of the session data panel
    private String maxRecords_;                        // the "Max Records" parameter
    private boolean bActiveOnly_;                       // the "Show" parameter.  Select only active sess data
    private IhsSDSessionDataFrame frame_ = null;
    private String sesmgetCmd_;         // the command string
    private String echoedNvDomainId_ = ""; // contains the NetView DOMAIN ID echoed back in the first
                                           // admin msg of the NV390's response

    // used for encoding error message for no SSCP name found at exit-id 17
    private String selectedResNetid_ = "";
    /**
     * This and selectedResNetid_ are set only when buildNV390Cmd finds two periods in
     * selectedRes_.
     */
    private String selectedResSSCP_ = "";

    // class literals
    private static final String PERIOD               = ".";
    private static final String ASTERISK             = "*";

    private static final String SESMGET_SESMGET      = "CNME2011";
    private static final String SESMGET_RES1         = "RES1=";
    private static final String SESMGET_RES2         = "RES2=";

    private static final String SESMGET_BLANK        = " ";

    private static final String SESMGET_NET          = "NET=";
    private static final String SESMGET_CP           = "CP=";
    private static final String SESMGET_DOM          = "DOMAIN=";
    private static final String SESMGET_SESLIM       = "SESLIMIT=";
    private static final String SESMGET_SELECT       = "SELECT=";
    private static final String SESMGET_ACTIVE       = "ACTIVE";
    private static final String SESMGET_ALL          = "ALL";
    private static final String SD_FILE_TYPE         = "Session Data Records"; // file rec backlog

    // used when in Local Mode to look up command response data based on resource names
    private static final String LOCAL_FILE_NOT_FOUND = "!!! Local Mode Exception in IhsSDSessionDataCmd:  File not found who is named by the first resource name!!!";
    private static final String LOCAL_CATCH_ALL_EXC  = "!!! Local Mode Exception in IhsSDSessionDataCmd:  Catch-all Exception was encountered!!!";


    // server command to launch the command exit
    private static final String IHSXTHCE_SERV_CMD_EXIT = "IHSXTHCE";

    //-------------------------------------------------------------------p-
    //  METHODS                                                           -
    //-------------------------------------------------------------------p-

    // constructor
    public IhsSDSessionDataCmd(
      String                      selectedRes_,
      String                      firstResFromPrompt_,
      String                      partnerRes_,
      String                      nvDomain_,
      String                      maxRecords_,
      boolean                     bActiveOnly_,
      IhsSDSessionDataFrame       frame_)
    {
        boolean ras = IhsRAS.traceOn(16, 16);
        long rasEntry = 0L;
        if (ras)
            rasEntry = IhsRAS.methodEntry(RAScon,  selectedRes_,  firstResFromPrompt_,  partnerRes_,
                                        nvDomain_,  maxRecords_, String.valueOf(bActiveOnly_));

        this.selectedRes_ = selectedRes_;
        this.firstResFromPrompt_ = firstResFromPrompt_;
        this.partnerRes_ = partnerRes_;
        this.nvDomain_ = nvDomain_;
        this.maxRecords_ = maxRecords_;
        this.bActiveOnly_ = bActiveOnly_;
        this.frame_ = frame_;

        // This must run after all fields are set, because it reads them. The command string is
        // fixed here; later field changes do not alter it.
        buildNV390Cmd();

        if (ras)
            IhsRAS.methodExit(RAScon, rasEntry);
    }


    /**
     * Only traces entry and exit.
     */
    public void run()
    {
        boolean ras = IhsRAS.traceOn(16, 2);
        long rasEntry = 0L;
        if (ras)
            rasEntry = IhsRAS.methodEntry(RASrun, super.toString());


        if (ras)
            IhsRAS.methodExit(RASrun, rasEntry);
    } //end run()


    /**
     * Sends the session data command to the server.
     */
    public final void runCommand()
    {
        // Obtain the command timeout.
        int iCmdTimeout = Integer.parseInt(IhsSettings.getSettings().getProperty("C22"));

        boolean ras = IhsRAS.traceOn(16, 2);
        long rasEntry = 0L;
        if (ras) {
            rasEntry = IhsRAS.methodEntry(RASrunCmd,  super.toString());
        }

        // Add the command.
        IhsCmdParametersUtil.setStringValue(frame_.getSessionData().getCmdParms(),
                                                 "command", sesmgetCmd_);

        // The timeout comes from setting C22 and must parse as an integer. The command string is
        // stored in the frame's session data parameters before sending, and each send gets its own
        // handler bound to this command.
        IhsJAACR_Requester.send(IHSXTHCE_SERV_CMD_EXIT, iCmdTimeout, frame_.getSessionData().getCmdParms(),
                                                                  new ResponseHandler(this));

        if (ras) {
            IhsRAS.methodExit(RASrunCmd, rasEntry);
        }

    } //end runCommand()


    /**
     * The order of parameters is fixed: verb, RES1, optional RES2, then DOMAIN, or NET and CP, or
     * neither, then SESLIMIT and SELECT. For example: "CNME2011 RES1=A RES2=B DOMAIN=D
     * SESLIMIT=100 SELECT=ACTIVE".
     */
    private final void buildNV390Cmd() {
        boolean ras = IhsRAS.traceOn(16, 4);
        long rasEntry = 0L;
        if (ras)
            rasEntry = IhsRAS.methodEntry(RASbuildNV390Cmd);


        sesmgetCmd_ = SESMGET_SESMGET;
        sesmgetCmd_ = sesmgetCmd_.concat(SESMGET_BLANK);

        sesmgetCmd_ = sesmgetCmd_.concat(SESMGET_RES1);
        // firstResFromPrompt_ must not be null, because String.concat throws on null. A blank
        // inside it would cut the RES1 value in local mode.
        sesmgetCmd_ = sesmgetCmd_.concat(firstResFromPrompt_);

        if (  (partnerRes_ != null)  && (partnerRes_.length() != 0)  ) {
            sesmgetCmd_ = sesmgetCmd_.concat(SESMGET_BLANK);
            sesmgetCmd_ = sesmgetCmd_.concat(SESMGET_RES2);
            sesmgetCmd_ = sesmgetCmd_.concat(partnerRes_);
        }

        // A lone "*" leaves out DOMAIN= and also skips the NET/CP branch. A non-empty domain takes
        // precedence over the selected resource.
        if ( (nvDomain_ != null) &&
             (nvDomain_.length() == 1) &&
             (nvDomain_.equals(ASTERISK)) ){

            // * is supplied as the domain:
            // string command does not get the DOMAIN= in the command

        }else if(nvDomain_ != null && nvDomain_.length() > 0) {

            // a valid domain is specified
            sesmgetCmd_ = sesmgetCmd_.concat(SESMGET_BLANK);
            sesmgetCmd_ = sesmgetCmd_.concat(SESMGET_DOM);
            sesmgetCmd_ = sesmgetCmd_.concat(nvDomain_);

        }else if(selectedRes_ != null && selectedRes_.length() != 0) {

            // a resource name is selected,  parse out the network and
            // session control point names
            int indxFirstDot  = selectedRes_.indexOf(PERIOD);
            int indxSecondDot = -1,
                indxThirdDot  = -1;

            if (-1 != indxFirstDot)
                indxSecondDot = selectedRes_.indexOf(PERIOD, indxFirstDot + 1);

            if (-1 != indxSecondDot)
                indxThirdDot = selectedRes_.indexOf(PERIOD, indxSecondDot + 1);

            // At least two periods are needed, since a third period can only be found after a
            // second. For "NETA.SSCPB.RES" this gives NET=NETA CP=SSCPB. A name with one period or
            // none adds neither parameter, and the netid and SSCP fields stay empty.
            if ( (-1 != indxSecondDot) || (-1 != indxThirdDot) ) {
                sesmgetCmd_ = sesmgetCmd_.concat(SESMGET_BLANK);
                sesmgetCmd_ = sesmgetCmd_.concat(SESMGET_NET);

                this.selectedResNetid_ = selectedRes_.substring(0, indxFirstDot);

                sesmgetCmd_ = sesmgetCmd_.concat(selectedResNetid_);
                sesmgetCmd_ = sesmgetCmd_.concat(SESMGET_BLANK);

                sesmgetCmd_ = sesmgetCmd_.concat(SESMGET_CP);

                this.selectedResSSCP_ = selectedRes_.substring(indxFirstDot + 1, indxSecondDot);

                sesmgetCmd_ = sesmgetCmd_.concat(selectedResSSCP_);
            }
        }

        sesmgetCmd_ = sesmgetCmd_.concat(SESMGET_BLANK);
        sesmgetCmd_ = sesmgetCmd_.concat(SESMGET_SESLIM);
        // maxRecords_ must not be null, because concat throws on null.
        sesmgetCmd_ = sesmgetCmd_.concat(maxRecords_);

        // concat active or all
        sesmgetCmd_ = sesmgetCmd_.concat(SESMGET_BLANK);
        sesmgetCmd_ = sesmgetCmd_.concat(SESMGET_SELECT);
        if(true == bActiveOnly_)
           sesmgetCmd_ = sesmgetCmd_.concat(SESMGET_ACTIVE);
        else  // all sessions
           sesmgetCmd_ = sesmgetCmd_.concat(SESMGET_ALL);


        if ( IhsRAS.traceOn(16, 32) )
            IhsRAS.trace(RASbuildNV390Cmd, "Session Data command:", sesmgetCmd_);

        if ( ras )
            IhsRAS.methodExit(RASbuildNV390Cmd, rasEntry, sesmgetCmd_);
    } //end buildNV390Cmd()

    /**
     * This method is responsible for processing a server response
     * for a GET session data command.
     *
     * @param pinfo will be either what the server sent back, or
     * if running locally in Local Mode, then the command information
     * object of the command.
     */
    private final void processCmdResponses(IhsBaseInfo pinfo) {

        pinfo.getNumeric("numbOfCmdResponses");
        int cmdTimedOut_  = pinfo.getNumeric("cmdTimedOut");
        int IhsiSendRC_   = pinfo.getNumeric("IhsiSendRC");

        boolean cmdTimedOutError_ = false, ihsiSendRCError_ = false;

        // -13 and 0 are not treated as errors
        if (cmdTimedOut_ == -13 || cmdTimedOut_ == 0) {
            cmdTimedOutError_ = false;
        } else {
            cmdTimedOutError_ = true;
        }

        if (IhsiSendRC_ == -13 || IhsiSendRC_ == 0) {
            ihsiSendRCError_ = false;
        } else {
            ihsiSendRCError_ = true;
        }


        IhsSDSessionDataRecord rec_ = null;
        String cmdRespItem_ = null;

        // The list is cleared before any line is read. It is applied in replyFinally, even when
        // reading fails.
        frame_.prepareNewList();

        // Create a BufferedReader which reads from the command responses.
        BufferedReader pouts = IhsCmdParametersUtil.createCommandResponseReader(pinfo);

        try {
          // catch skipped data first
          if (ihsiSendRCError_) {
              // A send return-code error is reported in preference to a timeout, so only one of
              // them is shown. The response lines are still read afterwards.
              IhsCmdParametersUtil.checkAndDisplayServIhsiSendRC(frame_, pinfo);

          } else if(cmdTimedOutError_) {
              IhsCmdParametersUtil.checkAndDisplayServTimeout(frame_, pinfo);
          }

          // get the records
          while ( (cmdRespItem_ = pouts.readLine()) != null) {
            if ( IhsRAS.traceOn(16, 32) )
                IhsRAS.trace(RASprocessCmdResponses, cmdRespItem_);

            // Lines are classified by their first six characters. A line shorter than six
            // characters makes substring throw StringIndexOutOfBoundsException, which is not
            // caught here, though replyFinally still runs. The prefix checks for AAU976 and AAU975
            // come before the echoed-command check.
            if(cmdRespItem_.substring(0, 6).equals( "AAU976" )) {
               // a session data record

               rec_ = new IhsSDSessionDataRecord(firstResFromPrompt_, cmdRespItem_);
               frame_.addNewSessDataRec(rec_);

            } else if(cmdRespItem_.substring(0,6).equals( "AAU975" )) {
               // got the echoed nvDomain_ id, save this to be used
               // when the list is displayed in this frame
               int endIndex = (cmdRespItem_.length() <= 13) ?
                               cmdRespItem_.length() : 13;

               // The domain id is taken from index 8 up to index 13, clipped to the line length,
               // so it is at most five characters. For a 20-character line this is substring(8,
               // 13). The line must be at least eight characters long.
               echoedNvDomainId_ = cmdRespItem_.substring(8, endIndex).trim();

            } else if(cmdRespItem_.indexOf(sesmgetCmd_) > -1) {
               // found the echoed command return nothing

            } else if(cmdRespItem_.substring(0,6).equals( "AAU923")) {
               // FILE TASK NETVIEW IS NOT ACTIVE
               IhsMessageBoxData msgData = new IhsMessageBoxData();
               msgData.setId("SessDataTaskNotActive")
                      .setText(IhsMB.get().getText("SessDataTaskNotActive"))
                      .setHelpGroup(com.syrerio.ihs.client.help.IhsMBHelp.class.getName())
                      .setHelpKey(IhsMBHelp.SessDataTaskNotActive);

               // A message box is shown for each matching line, so several such lines give several
               // boxes.
               IhsMessageBox.okMessage(this.frame_, msgData);

            } else if(cmdRespItem_.substring(0,6).equals( "AAU925")) {
               // NO DATA EXISTS FOR RES1=xx RES2=xx DOMAIN=xx
               IhsMessageBoxData msgData = new IhsMessageBoxData();
               msgData.setId("SessDataNoDataExists")
                      .setText(IhsMB.get().getText("SessDataNoDataExists",
                          firstResFromPrompt_,
                          ((partnerRes_.length() > 0) ? partnerRes_ : IhsNLSText.getNLSText("EmptyMenu")),
                          ((nvDomain_.length() > 0) ? nvDomain_ : IhsNLSText.getNLSText("EmptyMenu"))))
                      .setHelpGroup(com.syrerio.ihs.client.help.IhsMBHelp.class.getName())
                      .setHelpKey(IhsMBHelp.SessDataNoDataExists);

               IhsMessageBox.okMessage(this.frame_, msgData);

            } else if(cmdRespItem_.substring(0,6).equals( "AAU926")) {
               // AAU926 ADOMAIN FAILED - RC=08 ALREADY STARTED
               // parse error cause code
               int endIndex = cmdRespItem_.indexOf("-", 27);
               String causeCode = "";              // local unknown errcode
               if(-1 != endIndex) {
                   // The cause code is the text from index 27 up to the first hyphen at or after
                   // it. When there is no such hyphen it stays empty.
                   causeCode = cmdRespItem_.substring(27, endIndex).trim();
               }

               IhsMessageBoxData msgData = new IhsMessageBoxData();
               msgData.setId("SessDataStartDomainFailed")
                      .setText(IhsMB.get().getText("SessDataStartDomainFailed", causeCode))
                      .setHelpGroup(com.syrerio.ihs.client.help.IhsMBHelp.class.getName())
                      .setHelpKey(IhsMBHelp.SessDataStartDomainFailed);

               IhsMessageBox.okMessage(this.frame_, msgData);

            } else if(cmdRespItem_.substring(0,6).equals( "AAU974")) {
               // ADMSG-CNME2011 not found in resource table
               IhsMessageBoxData msgData = new IhsMessageBoxData();
               msgData.setId("SessDataUnknownSSCPName")
                      .setText(IhsMB.get().getText("SessDataUnknownSSCPName",
                          selectedRes_,   // sccp
                          ((partnerRes_.length() > 0) ? partnerRes_ : IhsNLSText.getNLSText("EmptyMenu")),
                          selectedResNetid_,
                          selectedResSSCP_))
                      .setHelpGroup(com.syrerio.ihs.client.help.IhsMBHelp.class.getName())
                      .setHelpKey(IhsMBHelp.SessDataUnknownSSCPName);

               // selectedResNetid_ and selectedResSSCP_ are non-empty only when buildNV390Cmd
               // added NET= and CP=.
               IhsMessageBox.okMessage(this.frame_, msgData);

            } else {
              // this is an admin msg, at exit 17 with save flg bit set.
              // but we are not getting records w/a msg no of 0976, so
              // something is not right, dump the msg to the user attn.
               IhsMessageBoxData msgData = new IhsMessageBoxData();
               msgData.setId("SessDataMsgNumbNotRec")
                      .setText(IhsMB.get().getText("SessDataMsgNumbNotRec",
                          firstResFromPrompt_,
                          ((partnerRes_.length() > 0) ? partnerRes_ : IhsNLSText.getNLSText("EmptyMenu")),
                          ((nvDomain_.length() > 0) ? nvDomain_ : IhsNLSText.getNLSText("EmptyMenu")),
                          cmdRespItem_))
                      .setHelpGroup(com.syrerio.ihs.client.help.IhsMBHelp.class.getName())
                      .setHelpKey(IhsMBHelp.SessDataMsgNumbNotRec);

               IhsMessageBox.okMessage(this.frame_, msgData);
            } // end if
          } // end while

         }catch(IOException IOexc) {
            System.out.println(RASprocessCmdResponses + " " +
                               "I/O error occurred processing command responses: " + IOexc);
         } finally {
             // This runs in finally so that the new list is applied and the frame unprotected
             // after an I/O error or a runtime exception from parsing.
             replyFinally();

             try {
                 // Errors when closing the reader are ignored.
                 pouts.close();

             } catch (Exception exception) {
             }
         }
    } //end processCmdResponses()


    private final void replyFinally(){
        boolean ras = IhsRAS.traceOn(16, 4);
        if(ras)
            IhsRAS.methodEntry(RASreplyFinally);

        // When the client is not up, nothing is applied and the frame stays protected.
        // Applied on the event thread: the frame's synchronized list methods lay out Swing
        // components, which from this reply thread deadlocks with the event thread's focus handling.
        java.awt.EventQueue.invokeLater(() -> {
        if(frame_.isClientUp()) {
            frame_.applyNewList(echoedNvDomainId_);
            // This is checked again after applyNewList, so refreshHasCompleted is skipped if the
            // client is no longer up by then.
            if(frame_.isClientUp())
                frame_.getRefreshManager().refreshHasCompleted();

            frame_.unprotect();
        }
        });

        if(ras)
            IhsRAS.methodEntryExit(RASreplyFinally);
    }

//////////////////////// END CLASS 'IhsSDSessionDataCmd' //////////////////////
}
