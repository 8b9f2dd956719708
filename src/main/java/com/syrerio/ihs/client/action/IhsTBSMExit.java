package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.rcm.IhsRCMBVTranslation;
import com.syrerio.ihs.client.rcm.IhsRCMCollectionElement;
import com.syrerio.ihs.client.rcm.IhsRCMDictionary;
import com.syrerio.ihs.client.rcm.IhsRCMRODMObject;
import com.syrerio.ihs.client.rcm.IhsRCMRODMParser;
import com.syrerio.ihs.client.tinterface.IhsNetconvStatus;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.util.IhsNumericValue;
import com.syrerio.ihs.client.util.IhsStringValue;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.reuse.proxy.IhsASerializableException;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsPlatform;
import com.syrerio.tbsm.launcher.LALaunchController;
import com.syrerio.tbsm.launcher.LALaunchException;
import com.syrerio.tbsm.launcher.LALaunchTable;
import com.syrerio.tbsm.launcher.LAStartAppException;
import com.syrerio.tbsm.launcher.LATargetInUseException;
import com.syrerio.tbsm.launcher.LATargetNameNotFoundException;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Observable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class, when added into Command Motor as a resource dependent action, launches
 * the TBSM Gui for a single SNA resource.  The short names for the BV's are hard coded into
 * this class; when a resource type has no short name, the user is told via a message
 * that the class is not supported.
 */
public class IhsTBSMExit extends java.util.Observable implements IhsIJavaApplication {
    private IhsCmdParameters cmdParam_;
    private String classToCall_;
    private boolean resource_dependent;
    private IhsClient client_ = IhsClient.getEUClient();
    private IhsNetconvStatus netconvStatus_ = IhsNetconvStatus.getNetconvStatus();
    private IhsRCMCollectionElement collElement_ = null;
    private String objectId_ = null;

    private String className_ = null;
    private String command_ = null;

    // Short name hashtable to keep data for resource types and their short names
    private static java.util.Hashtable shortNameMap_ = null;

    // rcmDict hashtable to use the getName and get Type.
    private IhsRCMDictionary rcmDict = IhsRCMDictionary.getSingleton();

    // Private Strings to hold bv Name and Type, which will be used for the hashtable key
    private String bvName_ = "";
    private String bvType_ = "";

    private boolean DEBUG = false;

    // Private Launch Controller, keeping track of the running processes.
    private static LALaunchController controller_ = null;

    /**
     * Stores nothing; if only this form is called, cmdParam_ stays unset for run().
     */
    public void setInitialValues(IhsAAction action, IhsAJavaApplInitialData jaid,
            IhsResourceList rlist_) {
    }

    public void setInitialValues(IhsAJavaApplInitialData jaid, IhsCmdParameters cmdParam_) {

        boolean flow = IhsRAS.traceOn(1, 2);

        long begin = 0;
        if (flow)
            begin = IhsRAS.methodEntry(RASsetInitialValues2, IhsRAS.toString(jaid), IhsRAS
                    .toString(cmdParam_));

        // initialize the class variables
        this.cmdParam_ = cmdParam_;
        if (flow)
            IhsRAS.methodExit(RASsetInitialValues2, begin);

    }

    /**
     *  run():
     *
     *  This method acts as the run method for the Command Motor Exit Class.  For a resource
     *  dependent command it launches the TBSM Gui based on the resource type and
     *  the RODM_ID of the resource.
     */
    public synchronized void run() {
        boolean flow = IhsRAS.traceOn(1, 2);

        long begin = 0;
        if (flow)
            begin = IhsRAS.methodEntry(RASrun);

        // Debugging flag, will allow more verbose information to be printed out via System.out.
        DEBUG = IhsRAS.traceOn(1, 32);

        // Resource-independent commands do nothing. cmdParam_ must have been set by the
        // two-argument setInitialValues before this runs.
        if (IhsCmdParametersUtil.isResourceDependent(cmdParam_)) {
            // Initialize the hashtable.
            if (shortNameMap_ == null)
                initializeHashTable();

            // controller_ is static and shared by all instances. If creating it fails it stays
            // null, so this run does nothing more and the next run tries again.
            if (controller_ == null) {
                initializeController();
            }
            if (controller_ != null) {

                // Query RODM to get the bv name and its type, saved in bvName_ and bvType_.
                IhsResInfo ri = (IhsResInfo) cmdParam_.getResInfoList().elementAt(0);
                // Only the first resource in the list is used, whatever the list holds.
                String shortName = ri.getString("rodmId");
                String rName = ri.getString("name");
                // doQuery must run before getShortName, because it is what sets bvName_ and
                // bvType_. If the query yields no record, they keep the values from an earlier run
                // of this instance, or their initial values.
                IhsRCMQuery q = new IhsRCMQuery(shortName);
                q.doQuery();

                //Vars needed to launch the application. 
                String cid = getShortName(bvName_, bvType_);

                if (DEBUG)
                    System.out.println("The bvName_ is" + bvName_ + " the bvType_ is " + bvType_);

                if (cid == null) {
                    // The resource type has no TBSM short name, so tell the user.
                    displayMessage(SNA_CLASS_NOT_SUPPORTED, rName);

                } else {
                    // CID is supported, ask the controller to launch the TBSM gui.
                    HashMap params = generateHashMap(cid, rName);

                    if (DEBUG)
                        System.out.println("The CID is " + cid + " and the resource name is"
                                + rName + ".");

                    try {

                        // The return code matters as well as the exceptions. A 409 on UNIX gives
                        // the display-ID message, any other code from 400 up gives the
                        // launch-failure message, and codes below 400 count as success.
                        int rc = controller_.launch("TBSM", params);

                        // Check on the return code from the controller to see if something happened.
                        if (rc == 409 && IhsPlatform.isUNIX()) { //INUSE
                            displayMessage(DISPLAY_ID_NOT_MATCH);
                        } else if (rc > 399) { //ANY ERROR
                            displayMessage(TBSM_LAUNCH_FAILURE);

                            if (DEBUG)
                                System.out
                                        .println("The return status code is : "
                                                + rc
                                                + ". There has been a problem, check this status code out!!!");
                        } // end if rc == INUSE
                    } // end try launch
                    catch (LATargetNameNotFoundException e) {
                        // The exception itself is shown here rather than a coded message.
                        if (DEBUG)
                            e.printStackTrace();
                        IhsMessageBox.exOkMessage(e, "IhsTBSMExit:run", true);
                    } // end LATargetNameNotFoundException Catch
                    catch (LATargetInUseException e1) {
                        displayMessage(TBSM_PORTINUSE);
                    } // end LATargetInUseException Catch
                    catch (LAStartAppException e2) {
                        displayMessage(TBSM_STARTAPP);
                    } // end LAStartAppException Catch
                    catch (LALaunchException e3) {
                        // Any other launch exception.
                        displayMessage(TBSM_PROCESS_ERROR);
                    } // end Generic LALaunchException catch

                } // end else have a CID and will launch the gui
            } // end if controller not null
        }
        // Flow trace
        if (flow)
            IhsRAS.methodExit(RASrun, begin);
    }

    /**
     * getThread() always returns null.
     */
    public Thread getThread() {
        return null;
    }

    public void setThread(Thread t) {
    }

    public void handleNotify(Object obj) {

    }

    public final void update(Observable obs, Object obj) {

    }

    /**
     *  initializeHashTable():
     *
     *  Initializes the class wide variable hashtable for storage of all the short
     *  names that are currently supported here.
     */
    private final void initializeHashTable() {
        // Keys must match the form getShortName builds: name;type for CIRCUIT and NCP, the plain
        // name otherwise. CIRCUIT_SUBAREA_TG is therefore found by name alone. A CIRCUIT or NCP
        // type with no entry here is reported as unsupported.
        shortNameMap_ = new java.util.Hashtable();

        shortNameMap_.put("ENODE", "APEN"); //APPN End Nodes
        shortNameMap_.put("NNODE", "APNN"); //APPN Network Nodes
        shortNameMap_.put("TG", "APTG"); //APPN Transmission Groups
        shortNameMap_.put("CIRCUIT;APPN_TG", "ATGC"); //APPN Transmission Group Connection
        shortNameMap_.put("BRNNODE", "BRNN"); //Boundary Routers
        shortNameMap_.put("MAJNODE", "DG");
        shortNameMap_.put("IC_NODE", "ICND"); //Interconnect Nodes
        shortNameMap_.put("CIRCUIT;INTER_DOMAIN", "IDCT"); //IP Inter-Domain Connection
        shortNameMap_.put("CIRCUIT;INTER_SUBNET", "IDNC"); //IP Inter-Subnet Connection
        shortNameMap_.put("LNODE", "LENN"); //Leaf Nodes
        shortNameMap_.put("PU", "LL");
        shortNameMap_.put("LU", "LU"); //Logical Unit
        shortNameMap_.put("LU_GROUP", "LUG"); //Logical Unit Group
        shortNameMap_.put("MIG_DATA_HOST", "MDH"); // Migration Data Host
        shortNameMap_.put("CLUSTER", "NNDC"); // Cluster
        shortNameMap_.put("DOMAIN", "NNDM"); // Domain
        shortNameMap_.put("NETWORK", "NNDN"); // Network
        shortNameMap_.put("CIRCUIT;NTRI", "NTRI"); // NTRI
        shortNameMap_.put("LINE", "NVPT");
        shortNameMap_.put("CIRCUIT_SUBAREA_TG", "STGC"); //Subarea Transmission Group
        shortNameMap_.put("NCP;NON_GW", "T4N"); //TYPE 4 NCP
        shortNameMap_.put("NCP;GW", "T4NG"); //TYPE 4 NCP Gateway
        shortNameMap_.put("HOST_NODE", "T5N"); //TYPE 5 Host Node
        shortNameMap_.put("CIRCUIT;CN", "TGCN"); // Transmission Group Connection
        shortNameMap_.put("VRN", "VRN");
        shortNameMap_.put("CDRSC", "XDR"); // Cross-domain resource
        shortNameMap_.put("CDRM", "XDRM"); // Cross-domain resource manager

    } // end initializeHashTable method

    /**
     *  initializeController():
     *
     *  This method initializes the Launch Controller which will be used and saved for later uses,
     *  meaning that for each instance of this class launched, we will not need to re-initialize all of the
     *  local data again.
     */
    private final void initializeController() {
        boolean flow = IhsRAS.traceOn(1, 4);

        long begin = 0;
        if (flow)
            begin = IhsRAS.methodEntry(RASinitializeController);
        try {
            // The settings file is first filtered to rows for this OS. A null result means a
            // message was already shown, and controller_ stays null. Any exception, including one
            // from the table or controller constructors, is shown and also leaves controller_
            // null.
            ByteArrayInputStream bais = createLaunchTable(IhsTopologyInterface.getTopologyInterface()
                    .getFile("TBSMLaunch.dat", "settings"));

            if (bais != null) {
                controller_ = new LALaunchController(new LALaunchTable(bais));
            } // if there is something here
        } // try creating controller
        catch (Exception ex) {
            // display the exception
            IhsMessageBox.exOkMessage(ex, RASinitializeController, true);
        } // catch generic exception
        // Flow trace end
        if (flow)
            IhsRAS.methodExit(RASinitializeController, begin);
    }

    /**
     * Only the exact names CIRCUIT and NCP (ignoring case) are keyed by name and type joined with
     * ";"; every other class is keyed by name alone. Example: name "NCP" and type "GW" give key
     * "NCP;GW" and short name "T4NG", while name "LU" gives "LU". No match returns null, which
     * run() reports as an unsupported class. name must not be null and shortNameMap_ must already
     * be built.
     */
    private String getShortName(String name, String type) {
        boolean flow = IhsRAS.traceOn(1, 4);

        long begin = 0;
        if (flow)
            begin = IhsRAS.methodEntry(RASgetShortName);
        String hashTest = "";

        if (name.equalsIgnoreCase("CIRCUIT") || name.equalsIgnoreCase("NCP"))
            hashTest = name + ";" + type;
        else
            hashTest = name;

        // Flow trace end
        if (flow)
            IhsRAS.methodExit(RASgetShortName, begin);
        return (String) shortNameMap_.get(hashTest);
    }

    private HashMap generateHashMap(String cid, String rname) {
        HashMap myMap = new HashMap();
        myMap.put("cid", cid);
        myMap.put("name", rname);

        return myMap;
    }

    /**
     *  createLaunchTable(ByteArrayInputStream bais):
     *
     *  Parses the launch table and keeps only the rows for the current OS, before passing
     *  it on to the launch controller.
     *
     *  @param bais - ByteArrayInputStream holding the contents of TBSMLaunch.dat.
     *  @return ByteArrayInputStream holding the rows that match the current OS, or null
     *          if the table could not be parsed or no row matched.
     */
    private ByteArrayInputStream createLaunchTable(ByteArrayInputStream bais) {
        boolean flow = IhsRAS.traceOn(1, 4);
        long begin = 0;
        if (flow)
            begin = IhsRAS.methodEntry(RAScreateLaunchTable);

        String line = null;
        int err = -1;
        int lineNo = 0;
        boolean osError = false;
        ByteArrayOutputStream baos = null;
        ByteArrayInputStream bais2 = null;
        try {
            boolean good = false;
            String tmp = "";
            BufferedReader br = new BufferedReader(new InputStreamReader(bais));
            baos = new ByteArrayOutputStream();
            PrintWriter pw = new PrintWriter(baos);

            // parseAndSet codes: above 1000 is a parse error, 0 starts a record, and 3 ends it.
            // Lines returning any other code outside a record are skipped. A record runs from its
            // starting line through the line that returns 3.
            while ((line = br.readLine()) != null) {
                IhsTBSMLaunchRow tlRow = new IhsTBSMLaunchRow();
                // lineNo counts every line read, including those inside a record, so the parse
                // message names the line that failed.
                lineNo++;
                err = tlRow.parseAndSet(line);
                // Codes above 1000 are parse errors.
                if (err > 1000) {
                    throw new ParseException(line, err);
                }
                if (err == 0) {
                    // beginning of record, read until code 3 ends it
                    while (!(err == 3)) {
                        line = br.readLine();
                        lineNo++;
                        if (line == null) {
                            // the file ends inside a record
                            err = IhsTBSMLaunchRow.BAD_GENERIC;
                            throw new ParseException(line, err);
                        }
                        err = tlRow.parseAndSet(line);

                        if (err > 1000) {
                            throw new ParseException(line, err);
                        }
                    } // end loop through rows-1

                    // Only records whose platform equals os.name exactly are kept. If none match,
                    // osError is set and the OS message is shown instead of the parse message.
                    if (tlRow.getPlatform().equals(System.getProperty("os.name"))) {
                        pw.write(tlRow.buildTBSMLaunchRow());
                        good = true;
                    }

                }// end if err==0
                if (flow)
                    IhsRAS.methodExit(RAScreateLaunchTable, begin);
            } // end while tokens

            // Closing flushes the PrintWriter's buffer into baos; reading baos before this could
            // miss rows.
            pw.close();
            if (!good) {
                osError = true;
                throw new ParseException(line, err);
            } // end if !good

            if (IhsRAS.traceOn(1, 32))
                System.out.print(new String(baos.toByteArray()));

            bais2 = new ByteArrayInputStream(baos.toByteArray());
        } // end try
        catch (ParseException pe) {
            // Either a parse error or no row for this OS, we choose which to display.
            if (osError) {
                displayMessage(TBSM_TABLE_ERROR_OS, System.getProperty("os.name"));
            } else
                displayMessage(TBSM_TABLE_PARSE, lineNo, err);

        } // end catch ParseException
        catch (Exception e) {
            IhsMessageBox.exOkMessage(e, RAScreateLaunchTable, true);

        } // end Generic Exception catch
        // Non-null only when at least one row matched and nothing was thrown.
        return bais2;
    }

    private void displayMessage(int code, String name) {
        displayMessage(code, name, 0, 0);
    }

    private void displayMessage(int code) {
        displayMessage(code, "", 0, 0);
    }

    private void displayMessage(int code, int lineNo, int err) {
        displayMessage(code, "", lineNo, err);
    }

    /**
     * name is used only by the unsupported-class and OS messages, and lineNo and err only by the
     * table-parse message. The shorter overloads pass "" and 0 for the arguments they lack. A code
     * not listed here shows nothing.
     */
    private void displayMessage(int code, String name, int lineNo, int err) {
        boolean flow = IhsRAS.traceOn(1, 4);
        long begin = 0;
        if (flow)
            begin = IhsRAS.methodEntry(RASdisplayMessage);

        if (code == SNA_CLASS_NOT_SUPPORTED) {
            IhsMessageBoxData msgData = new IhsMessageBoxData();
            String id = "SNAClassNotSupported";
            msgData.setId(id)
                    .setText(IhsMB.get().getText(id, name))
                    .setHelpGroup(
                            "com.syrerio.ihs.client.help.IhsMBHelp")
                    .setHelpKey(IhsMBHelp.SNAClassNotSupported);
            IhsMessageBox.okMessage(msgData);
        } else if (code == TBSM_LAUNCH_FAILURE) {
            IhsMessageBoxData msgData = new IhsMessageBoxData();
            String id = "TBSMLaunchFailure";
            msgData.setId(id).setText(IhsMB.get().getText(id)).setHelpGroup(
                    "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
                    IhsMBHelp.TBSMLaunchFailure);
            IhsMessageBox.okMessage(msgData);
        } else if (code == DISPLAY_ID_NOT_MATCH) {
            IhsMessageBoxData msgData = new IhsMessageBoxData();
            String id = "DisplayIDNotMatch";
            msgData.setId(id).setText(IhsMB.get().getText(id)).setHelpGroup(
                    "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
                    IhsMBHelp.DisplayIDNotMatch);
            IhsMessageBox.okMessage(msgData);
        } else if (code == TBSM_TABLE_PARSE) {
            IhsMessageBoxData msgData = new IhsMessageBoxData();
            String id = "TBSMTableParse";
            msgData.setId(id).setText(
                    IhsMB.get().getText(id, String.valueOf(lineNo),
                            String.valueOf(err))).setHelpGroup(
                    "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
                    IhsMBHelp.TBSMTableParse);
            IhsMessageBox.okMessage(msgData);
        } else if (code == TBSM_TABLE_ERROR_OS) {
            IhsMessageBoxData msgData = new IhsMessageBoxData();
            String id = "TBSMTableErrorOS";
            msgData.setId(id).setText(IhsMB.get().getText(id, name)).setHelpGroup(
                    "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
                    IhsMBHelp.TBSMTableErrorOS);
            IhsMessageBox.okMessage(msgData);
        } else if (code == TBSM_PORTINUSE) {
            IhsMessageBoxData msgData = new IhsMessageBoxData();
            String id = "TBSMPortInUse";
            msgData.setId(id).setText(IhsMB.get().getText(id)).setHelpGroup(
                    "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
                    IhsMBHelp.TBSMPortInUse);
            IhsMessageBox.okMessage(msgData);
        } else if (code == TBSM_STARTAPP) {
            IhsMessageBoxData msgData = new IhsMessageBoxData();
            String id = "TBSMTargetStartApp";
            msgData.setId(id).setText(IhsMB.get().getText(id)).setHelpGroup(
                    "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
                    IhsMBHelp.TBSMTargetStartApp);
            IhsMessageBox.okMessage(msgData);
        } else if (code == TBSM_PROCESS_ERROR) {
            IhsMessageBoxData msgData = new IhsMessageBoxData();
            String id = "TBSMProcessError";
            msgData.setId(id).setText(IhsMB.get().getText(id)).setHelpGroup(
                    "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
                    IhsMBHelp.TBSMProcessError);
            IhsMessageBox.okMessage(msgData);

        }
        if (flow)
            IhsRAS.methodExit(RASdisplayMessage, begin);
    }

    /**
     * IhsRCMQuery sends a RODM query for the selected object and stores the
     * business view name and type of the answer in the enclosing exit.
     */
    class IhsRCMQuery {
        private static final String COPYRIGHT = "Licensed Materials-Property of Acme\n5697-ENV\n(c)Acme Corp. 1997,2003\nAll rights reserved";

        private static final String CLASS_NAME = "IhsRCMQuery";

        private static final String RASrcmQueryThread = "IhsRCMQuery:IhsRCMQuery";

        private static final String RASconstructor = "IhsRCMQuery:IhsRCMQuery";

        private static final String RASdoQuery = "IhsRCMQuery:doQuery";

        private static final String RASsend = "IhsRCMQuery:send";

        private static final String RASprocessCmdResponses = "IhsRCMQuery:processCmdResponses()";

        //IhsRCMQuery constructor, needs the rodmId
        public IhsRCMQuery(String rodmId) {
            boolean flow = IhsRAS.traceOn(1, 16);
            long begin = 0;

            if (flow)
                begin = IhsRAS.methodEntry(RASconstructor);

            // Writes the enclosing exit's objectId_, which send() reads to build the command; a
            // later query on the same exit replaces it.
            objectId_ = rodmId;

            if (flow)
                IhsRAS.methodExit(RASconstructor, begin);
        }

        public void doQuery() {
            // Trace flow data.
            boolean flow = IhsRAS.traceOn(1, 2);
            long begin = 0;

            if (flow)
                begin = IhsRAS.methodEntry(RASdoQuery);

            int rc = 1;

            String errorMessage = "";

            // A send exception is shown to the user and not rethrown. run() sees the outcome only
            // through bvName_ and bvType_.
            try {
                rc = send();
            } catch (IhsASerializableException e) {
                rc = 2;
                IhsMessageBox.exOkMessage(e, RASdoQuery, true);
            } // catch IhsASerializableException

            // Flow trace end
            if (flow)
                IhsRAS.methodExit(RASdoQuery, begin);

        }

        /**
         * send():
         *
         * Sends the RODM query command and processes its responses.
         *
         * @return 1 if no error, 2 on a send error, 4 on a time out error
         * @throws IhsASerializableException
         */
        public final int send() throws IhsASerializableException {
            boolean flow = IhsRAS.traceOn(32768, 2);
            long begin = 0;

            if (flow)
                begin = IhsRAS.methodEntry(RASsend);

            int myReturn = 1;

            IhsCmdInfo parms = new IhsCmdInfo();

            parms.set("operatorId", new IhsStringValue(client_.getUserName()));
            parms.set("nv390Hostname",
                    new IhsStringValue(netconvStatus_.getHostname()));

            parms.set("correlationId", new IhsNumericValue(0));

            parms.set("syncRspToConsoleCmd", new IhsNumericValue(1)); // sync
            parms.set("waitForCmdRsp", new IhsNumericValue(0));

            parms.set("exitName", new IhsStringValue("IHSXTRCM"));

            new IhsCmdParameters(parms, null);

            // Build the command string. The format of the command is:
            //   RODM,QUERY,0:,500:<object ID>,0:

            command_ = new String("RODM,QUERY,0:,500:" + objectId_ + ",0:");

            // Example: objectId_ "ABC123" gives "RODM,QUERY,0:,500:ABC123,0:". command_ is kept in
            // a field because processCmdResponses uses its length to strip the echoed command.
            if (IhsRAS.traceOn(32768, 32)) {
                IhsRAS.trace(RASsend, "Sending command: " + command_);
            }

            parms.set("command", new IhsStringValue(command_));

            // execute the command
            IhsCmdParameters parmOut = new IhsCmdParameters(parms, null);

            parmOut = IhsTopologyInterface.getTopologyInterface()
                    .executeCmdExit(parmOut);
            int sendrc = parmOut.getCmdInfo().getNumeric("IhsiSendRC");
            int timeOutRC = parmOut.getCmdInfo().getNumeric("cmdTimedOut");

            // A nonzero IhsiSendRC returns 2. Otherwise a cmdTimedOut other than -13 returns 4
            // when nonzero and 1 when zero, and neither reads the responses. Only -13 leads to
            // processCmdResponses and a return of 1.
            if (sendrc != 0) {
                if (IhsRAS.traceOn(32768, 32)) {
                    IhsRAS.trace(RASsend,
                            "Uh oh!  Send return code is "
                                    + sendrc
                                    + "; aborting.");
                } // if tracing enabled

                myReturn = 2;
            } // if a send exception occurs
            else if (timeOutRC != -13) {
                if (timeOutRC != 0) {
                    if (IhsRAS.traceOn(32768, 32)) {
                        IhsRAS.trace(RASsend, "Uh oh!  time out code is "
                                + timeOutRC + "; aborting.");
                    } // endIf return status tracing enabled
                    myReturn = 4;
                }
            } // end IF ERROR
            else {
                // The responses are processed only for a cmdTimedOut of -13.
                processCmdResponses(parmOut.getCmdInfo()); // data from end point
            }

            // Flow trace
            if (flow)
                IhsRAS.methodExit(RASsend, begin);
            return myReturn;
        } // end send method

        /**
         * Reads every response line and keeps the results of the last line only. The return code
         * is the first comma token without its first character; the results are everything after
         * that token and its comma.
         */
        private final void processCmdResponses(IhsBaseInfo parms) {
            // Trace flow data
            boolean flow = IhsRAS.traceOn(32768, 2);
            long begin = 0;

            if (flow)
                begin = IhsRAS.methodEntry(RASprocessCmdResponses);

            parms.getNumeric("numbOfCmdResponses");

            String queryResults = null;
            int rc = 1;

            // Get buffered reader from response string (command response).
            BufferedReader br = IhsCmdParametersUtil
                    .createCommandResponseReader(parms);
            String generalMsg;

            try {
                while ((generalMsg = br.readLine()) != null) { // each offset
                    // Strip the echoed command from the response.
                    if (generalMsg.length() > command_.length())
                        generalMsg = generalMsg.substring(command_.length());
                    // Only a line longer than the command has its first command_.length()
                    // characters dropped; a shorter one is tokenized whole. This depends on send()
                    // having set command_ first.
                    StringTokenizer strTok = new StringTokenizer(generalMsg,
                            ",");

                    if (strTok.hasMoreTokens()) {
                        // Save the return code here.
                        String temp = strTok.nextToken();
                        if (temp.length() > 0)
                            temp = temp.substring(1);

                        if (IhsRAS.traceOn(32768, 32)) {
                            IhsRAS.trace(RASprocessCmdResponses,
                                    "Query return code is: " + temp);
                        }
                        // Once any line reports a code other than "0", rc stays 3, so the results
                        // are parsed only if every response line reported "0".
                        if (!temp.equals("0")) {
                            rc = 3; // some error
                        }
                        // temp has already lost one character, so the original token plus its
                        // comma is temp.length() + 2 characters long. Example: "X0,REST" gives
                        // temp "0" and queryResults "REST".
                        if (generalMsg.length() > temp.length() + 2)
                            queryResults = generalMsg.substring(temp.length() + 2);
                        else
                            queryResults = "";
                    }
                }
            } // endWhile there is a string to parse
            catch (IOException ex) {
                IhsRAS.error(RASprocessCmdResponses,
                        "I/O error occurred processing command responses: " + ex);

            } // endCatch IOException

            // Only the first parsed record is used. When this block is skipped, bvName_ and
            // bvType_ keep whatever they held before.
            if (rc == 1 && queryResults != null && queryResults.length() > 0) {
                Vector recordVec = IhsRCMRODMParser.parse(queryResults);

                if (recordVec != null && recordVec.size() > 0) {
                    collElement_ = IhsRCMRODMParser.convertToElement((IhsRCMRODMObject) recordVec
                            .elementAt(0));

                    // Query the rcmDict now.
                    IhsRCMBVTranslation test = rcmDict.lookup(collElement_.getIndex());

                    //Set bvName_ and bvType_ accordingly
                    bvName_ = test.getName();
                    bvType_ = test.getType();
                } // endIf there is some vector

            } // endIf there are results

            // Flow trace end
            if (flow)
                IhsRAS.methodExit(RASprocessCmdResponses, begin);

        } // end processCmdResponses method

    } // end class IhsRCMQuery

    ///////////////////////////////////////////////////
    //
    // RAS Trace Data define
    //
    ///////////////////////////////////////////////////
    private static final String COPYRIGHT = "Licensed Materials-Property of Acme\n5697-ENV\n(c)Acme Corp. 1997,2003\nAll rights reserved";

    private static final String CLASS_NAME = "IhsTBSMExit";

    private static final String RASTBSMExit = "IhsTBSMExit:IhsTBSMExit";

    private static final String RASsetInitialValues2 = "IhsTBSMExit:setInitialValues( IhsAJavaAppInitialData,IhsCmdParam )";

    private static final String RASrun = "IhsTBSMExit:run()";

    private static final String RASupdate = "IhsTBSMExit:update";

    private static final String RASinitializeController = "IhsTBSMExit:initializeController()";

    private static final String RASgetShortName = "IhsTBSMExit:getShortName";

    private static final String RAScreateLaunchTable = "IhsTBSMExit:createLaunchTable(ByteArrayInputStream)";

    private static final String RASdisplayMessage = "IhsTBSMExit:displayMessage(int,String,int,int)";

    // Message codes for displayMessage.
    private static final int SNA_CLASS_NOT_SUPPORTED = 1;

    private static final int TBSM_LAUNCH_FAILURE = 2;

    private static final int DISPLAY_ID_NOT_MATCH = 3;

    private static final int TBSM_TABLE_PARSE = 4;

    private static final int TBSM_TABLE_ERROR_OS = 5;

    private static final int TBSM_STARTAPP = 6;

    private static final int TBSM_PROCESS_ERROR = 7;

    private static final int TBSM_PORTINUSE = 8;

}
