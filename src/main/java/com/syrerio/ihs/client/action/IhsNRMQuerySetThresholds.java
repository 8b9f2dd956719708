package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsSettings;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.commondefs.IhsSessionLostUpdate;
import com.syrerio.ihs.client.commondefs.IhsSessionReconnectedUpdate;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.extern.cmd.IhsJAACR_AResponse;
import com.syrerio.ihs.extern.cmd.IhsJAACR_Requester;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Observable;
import java.util.Vector;

/**
 * IhsNRMQuerySetThresholds Java extension. This extension is used to perform the action of 
 * querying the current threshold values for specified resources, then setting the values
 * to some new thresholds desired by the user.
 */

public class IhsNRMQuerySetThresholds extends Observable implements IhsIJavaApplication {
    // The thread variable
    
    private Thread thread_;
    private IhsCmdParameters cmdParms_;

    // query/set frame
    private IhsNRMQuerySetThresholdsFrame qsFrame_ = null;
    /**
     * This starts as "" rather than null, so buildNV390Cmd can call indexOf on it even if no
     * resource was ever selected.
     */
    private String selectedRes_ = "";
    private String queryCmd_ = null;
    
    private static final String CLASS_NAME = "IhsNRMQuerySetThresholds";
    private static final String RASnrmQuerySetThresholds = CLASS_NAME + ":IhsNRMQuerySetThresholds";
    private static final String RASsetInitialValues = CLASS_NAME + ":setInitialValues(resList)";
    private static final String RASsetInitialValues2 = CLASS_NAME + ":setInitialValues(cmdParms)";
    private static final String RASbuildNV390Cmd = CLASS_NAME + ":buildNV390Cmd";    
    private static final String RASprocessCmdResponses = CLASS_NAME + ":processCmdResponses";
    private static final String RASrunCmd = CLASS_NAME + ":runCommand";
    private static final String RASrun = CLASS_NAME + ":run";
    private static final String RASupdate = CLASS_NAME + ":update";
    private static final String RASshutdown = CLASS_NAME + ":shutdown";
    private static final String RASselectedResource = CLASS_NAME + ":selectedResource";
    private static final String RASsetResInfoList = CLASS_NAME + ":setResInfoList";
    private static final String RASdumpResInfoList = CLASS_NAME + ":dumpResInfoList()";
    
    // constants
    private static final String COPYRIGHT =
        "Licensed Materials-Property Acme Corp\n" +
        "5697-GEM\n" +
        "(c)Acme Corp 1997,2001\n" +
        "All rights reserved";
    /**
     * This is the server command exit that the query request is addressed to.
     */
    private static final String IHSXTHCE_SERV_CMD_EXIT = "IHSXTHCE";
    
    // AUTONRM commands for client
    private static final String QUERY_FIRSTPART = "/AUTONRM: DSINRM RES=";
    private static final String QUERY_HOSTCMD = "NMCCMD=";
    private static final String QUERY_DEFAULTS = "'DEFAULTS'";
    private static final String QUERY_LASTPART = "'LISTOVER'";
    private static final String QUERY_BLANK = " ";
    
    // string constant
    public static final String SINGLEQUOTE = "'";
    
    /**
     * IhsNRMQuerySetThresholds constructor
     */
    public IhsNRMQuerySetThresholds() {
        if (IhsRAS.traceOn(1, 16)) {
            long entry = IhsRAS.methodEntry(RASnrmQuerySetThresholds);
            // Registering with the application manager is what routes shutdown and session updates
            // to update(). Both branches register the same way, and only the tracing differs.
            IhsJavaApplicationManager.getJavaAppManager().addObserver(this);
            IhsRAS.methodExit(RASnrmQuerySetThresholds, entry);
        } else {
            IhsJavaApplicationManager.getJavaAppManager().addObserver(this);
        }                
    }
    
    /**
     * Used to build the command that will be sent to IHSXTHCE.
     * NOTE: if the resource string contains more than one '.', then it will be cut off
     *       and the part to the left of the last '.' will be used
     * The NV/390 command syntax for a query request is as follows:
     * 
     * 1. Query
     *
     *    /AUTONRM: DSINRM RES=resourceName [NMCCMD='host cmd']
     */
    private final void buildNV390Cmd() {
        long token;
        int dotIndex;
        String resNameToUse;
        
        // The token is 0 when tracing is off, and methodExit is called only under the same trace
        // check.
        if (IhsRAS.traceOn(1, 4)) {
            token = IhsRAS.methodEntry(RASbuildNV390Cmd);
        }
        else {
            token = 0;
        }
        
        // determine what part of resource name should be used
        // check to see if name contains one or more periods
        dotIndex = selectedRes_.indexOf(".");
        // indexOf and lastIndexOf agree only when the name has no dot (both are -1) or exactly one
        // dot, and in both cases the whole name is used. For example, "NET.CP1" is sent unchanged.
        if (dotIndex == selectedRes_.lastIndexOf(".")) {
            // there was either 1 dot or no dots in resource name
            if (dotIndex == -1) {
                // resource name contains no dots
                resNameToUse = selectedRes_;
            } else {
                // resource name contained one dot
                resNameToUse = selectedRes_;
            }
        } else {
            // use the part to the left of the last dot
            dotIndex = selectedRes_.lastIndexOf(".");
            // With two or more dots, the text after the last dot is dropped. For example,
            // "NET.CP1.LU1" becomes "NET.CP1".
            resNameToUse = selectedRes_.substring(0, dotIndex);
        }
        
        // build the query command
        queryCmd_ = QUERY_FIRSTPART;
        // The command is built in a fixed order: prefix, resource name, blank, host command
        // keyword, list option. For example, "NET.CP1" gives "/AUTONRM: DSINRM RES=NET.CP1
        // NMCCMD='LISTOVER'".
        queryCmd_ = queryCmd_.concat(resNameToUse);
        queryCmd_ = queryCmd_.concat(QUERY_BLANK);
        queryCmd_ = queryCmd_.concat(QUERY_HOSTCMD);
        queryCmd_ = queryCmd_.concat(QUERY_LASTPART);
        
        if (IhsRAS.traceOn(1, 32)) {
            IhsRAS.trace(RASbuildNV390Cmd, "Query command:", queryCmd_);
        }
        
        if (IhsRAS.traceOn(1, 4)) {
            IhsRAS.methodExit(RASbuildNV390Cmd, token, queryCmd_);
        }
    }
    
    /**
     * Stops observing the application manager and drops the references to the
     * query/set threshold frame, the command parameters and the thread
     */
    private final void close() {

        // Delete ourselves as an observer
        IhsJavaApplicationManager.getJavaAppManager().deleteObserver(this);

        // drop the query/set frame
        qsFrame_ = null;
        // After close, getResInfoList can no longer be used because it dereferences cmdParms_.
        cmdParms_ = null;

        // drop the thread
        thread_ = null;
    }

    /**
     * Dump out list of ResInfo objects
     */
    public final void dumpResInfoList(
            Vector resInfoList) {
        // The list is walked only when detail tracing is on, so with tracing off its element types
        // are never checked.
        if (IhsRAS.traceOn(1, 32)) {
            Enumeration en;
            IhsBaseInfo tmpbx;
            int i;

            en = resInfoList.elements();
            for (i = 1; en.hasMoreElements(); i++) {
                // Every element must be an IhsResInfo, or this cast throws ClassCastException.
                tmpbx = (IhsResInfo) en.nextElement();
                IhsRAS.trace(RASdumpResInfoList, "\n***** ResInfo[" + i
                    + "] *****");
                tmpbx.dump();
            }
        }
    }
    
    /**
     * Returns the command parameters.
     *
     * @return Returns the command parameters
     */
    public final IhsCmdParameters getCmdParms() {
        return cmdParms_;
    }
    
    /**
     * Returns the query_set frame for this set thresholds instance.
     *
     * @return The IhsNRMQuerySetThresholdsFrame that was created by this set thresholds
     * instance.
     */
    public final IhsNRMQuerySetThresholdsFrame getQuerySetFrame() {
        return qsFrame_;
    }

    /**
     * Returns the Vector of IhsResInfo objects for the current system's Resources.
     *
     * @return Returns the vector
     */
    public final Vector getResInfoList() {
        // This throws NullPointerException while cmdParms_ is null, which is the case before
        // either setInitialValues runs and after close.
        return cmdParms_.getResInfoList();
    }

    /**
     * Retrieves this IhsNRMQuerySetThresholds Threads.
     */
    public final Thread getThread() {
        return thread_;
    }

    /**
     * Handles notifications sent to this IhsNRMQuerySetThresholds instance.
     *
     * @param notification The notification sent to this IhsNRMQuerySetThresholds which it knows how to handle.
     */
    public final void handleNotify(Object notification) {
        // the IhsNRMQuerySetThresholds doesn't know how to handle any notifications
    }
    
    /**
     * Called from the response handler when the response to the AUTONRM: DSINRM
     * command is received.
     * 
     * @param cmdInfo The IhsBaseInfo object that contains the command info
     */
    private final void processCmdResponses(IhsBaseInfo cmdInfo) {
        // create the query/set frame
        qsFrame_ = new IhsNRMQuerySetThresholdsFrame(this, selectedRes_, cmdInfo);
        
        
        // sleep for .5 second
        try {
            // The pause runs on whichever thread delivered the response. An interrupt only cuts it
            // short, and focus is still requested afterwards.
            Thread.sleep(500);
        } catch (InterruptedException ex) {}

        // set the query-set frame focus
        qsFrame_.focusMethod();
    }
    
    /**
     * The start of the IhsNRMQuerySetThresholds java thread. The thread will
     *    1. build the command
     *    2. run the command 
     */
    public final void run() {
        long token;

        if (IhsRAS.traceOn(1, 2)) {
            token = IhsRAS.methodEntry(RASrun);
        }
        else {
            token = 0;
        }

        // This must run before runCommand, because runCommand copies queryCmd_ into the parameters
        // and queryCmd_ is null until it is built here.
        buildNV390Cmd();
        runCommand();

        if (IhsRAS.traceOn(1, 2)) {
            IhsRAS.methodExit(RASrun, token);
        }
    }

    /**
     * Sends the query command to the server.
     */
    public final void runCommand() {
        long token;
        String timeoutStr;
        int timeout;

        // get server timeout value, converting the return string to an integer
        timeoutStr = IhsSettings.getSettings().getProperty("C22");
        // If the C22 setting is missing or is not a whole number, parseInt throws
        // NumberFormatException. That happens before the trace entry and before anything is sent.
        timeout = Integer.parseInt(timeoutStr);

        if (IhsRAS.traceOn(1, 2)) {
            token = IhsRAS.methodEntry(RASrunCmd, super.toString());
        }
        else {
            token = 0;
        }

        // Set the NV/390 command into the cmdParms object
        IhsCmdParametersUtil.setStringValue(getCmdParms(),
            "command", queryCmd_);

        // Now, send the request to the server
        IhsJAACR_Requester.send(IHSXTHCE_SERV_CMD_EXIT,
            timeout,
            getCmdParms(),
            new ResponseHandler(this));

        if (IhsRAS.traceOn(1, 2)) {
            IhsRAS.methodExit(RASrunCmd, token);
        }
    }
    
    /**
    * sets the variable for the selected resource, using the first one in the list
    * if the list is not empty
    */
    public void selectedResource() {
        long token;
        Vector resList;
        
        if (IhsRAS.traceOn(1, 2)) {
            token = IhsRAS.methodEntry(RASselectedResource);
        }
        else {
            token = 0;
        }
        
        // obtain the list of resources
        resList = this.getResInfoList();

        // default to first one in the list
        if (resList.size() >= 1) {
            // When the list is empty, selectedRes_ keeps its previous value. On a fresh instance
            // that is "", so the command becomes "/AUTONRM: DSINRM RES= NMCCMD='LISTOVER'".
            selectedRes_ = ((IhsResInfo) resList.firstElement()).
                    getString("name");
        }

        if (IhsRAS.traceOn(1, 2)) {
            IhsRAS.methodExit(RASselectedResource, token, selectedRes_);
        }
    }

    /**
     * Called when the program is started the standard, Java way. This IhsNRMQuerySetThresholds
     * object will be called through the handleResponse method found in the ResponseHandler
     * class below.
     *
     * @param action The action that started the application
     * @param appInitialData The application initial data
     * @param initialResources The initially selected resources
     */
    public final void setInitialValues(
            IhsAAction action,
            IhsAJavaApplInitialData appInitialData,
            IhsResourceList initialResources) {
        long token;

        if (IhsRAS.traceOn(1, 2)) {
            token = IhsRAS.methodEntry(RASsetInitialValues,
                IhsRAS.toString(action),
                IhsRAS.toString(appInitialData),
                IhsRAS.toString(initialResources));
        }
        else {
            token = 0;
        }

        // Set the command parameters object, made from the action
        cmdParms_ = new IhsCmdParameters(IhsCmdInfo.valueOf(action), null);

        // Set the managed resource list for later use
        setResInfoList(IhsResInfo.listOf(initialResources));
        
        // get the initially selected resource
        selectedResource();

        if (IhsRAS.traceOn(1, 2)) {
            IhsRAS.methodExit(RASsetInitialValues, token);
        }
    }
    
    /**
     * Called when the program is started through the AppTalk interface. This IhsNRMQuerySetThresholds
     * object will be called through the handleResponse method found in the ResponseHandler
     * class below.
     *
     * @param appInitialData The application initial data
     * @param cmdParms The IhsCmdParameters object holding the resources to work with
     */
    public final void setInitialValues(
            IhsAJavaApplInitialData appInitialData,
            IhsCmdParameters cmdParms) {
        long token;

        if (IhsRAS.traceOn(1, 2)) {
            token = IhsRAS.methodEntry(RASsetInitialValues2,
                IhsRAS.toString(appInitialData),
                IhsRAS.toString(cmdParms));
        }
        else {
            token = 0;
        }

        // dump the resources for debug purposes
        if (IhsRAS.traceOn(1, 32)) {
            cmdParms.getCmdInfo().dump();
        }

        // Set the command parameters object
        cmdParms_ = cmdParms;

        // Set the managed resource list for later use
        setResInfoList(cmdParms.getResInfoList());
               
        // get the initially selected resource
        selectedResource();

        if (IhsRAS.traceOn(1, 2)) {
            IhsRAS.methodExit(RASsetInitialValues2, token);
        }
    }
       
    /**
     * Sets the list of Resources in the command parameters.
     *
     * @param vec The Vector of Resource objects to work with.
     */
    public final void setResInfoList(
            Vector vec) {
        long token;

        if (IhsRAS.traceOn(1, 2)) {
            // The trace entry logs the list as it was before replacement, also read through
            // cmdParms_.
            token = IhsRAS.methodEntry(RASsetResInfoList,
                IhsRAS.toString(getResInfoList()));
        }
        else {
            token = 0;
        }

        // Set the Vector object
        IhsAssert.notNull(vec, "resInfoList can't be NULL");
        // cmdParms_ must already be set here. Both setInitialValues methods assign it before
        // calling this method, and getResInfoList reads it as well.
        cmdParms_.setResInfoList(vec);
        dumpResInfoList(getResInfoList());

        if (IhsRAS.traceOn(1, 2)) {
            IhsRAS.methodExit(RASsetResInfoList,
                token,
                IhsRAS.toString(getResInfoList()));
        }
    }

    /**
     * Sets this IhsNRMQuerySetThresholds Threads.
     *
     * @param thrd The Thread to associate with the IhsNRMQuerySetThresholds.
     */
    public final void setThread(
            Thread thrd) {
        // This only stores the reference. Starting the thread is left to the caller.
        thread_ = thrd;
    }

    /**
     * Called during Global shutdown.
     *
     * @param update The ShutdownUpdate object sent with the update message.
     */
    public final void shutdown(
            IhsShutdownUpdate update) {
        long token;

        if (IhsRAS.traceOn(1, 2)) {
            token = IhsRAS.methodEntry(RASshutdown, IhsRAS.toString(update));
        }
        else {
            token = 0;
        }

        // Notify all observers with the shutdown update.
        setChanged();
        // Observers are told about the shutdown first, while this application is still registered.
        // Only after that is it removed and its references dropped.
        notifyObservers(update);

        // now remove ourselves from the Java application manager's list
        // of applications.
        IhsJavaApplicationManager.getJavaAppManager().removeJavaApplication(this);

        // This should just clean up and delete all java objects.
        close();

        // We are done with clean up.
        if (IhsRAS.traceOn(1, 2)) {
            IhsRAS.methodExit(RASshutdown, token);
        }
    }

    /**
     * Called by the observed IhsJavaApplicationManager object when it sends an
     * update. The update object needs to be cast into the correct type.
     *
     * @param observableObj The Observable object that generated this event.
     * @param obj The object passed in as the event arrives as an Object. It will either
     * be a ShutdownUpdate, SessionLostUpdate or a SessionReconnectedUpdate.
     * @see com.syrerio.ihs.client.IhsShutdownUpdate
     * @see com.syrerio.ihs.client.commondefs.IhsSessionLostUpdate
     * @see com.syrerio.ihs.client.commondefs.IhsSessionReconnectedUpdate
     */
    public final void update(
            Observable observableObj,
            Object obj) {
        long token;

        if (IhsRAS.traceOn(1, 2)) {
            token = IhsRAS.methodEntry(RASupdate,
                IhsRAS.toString(observableObj),
                IhsRAS.toString(obj));
        }
        else {
            token = 0;
        }

        // Figure out what our update was and do the right thing.
        if (obj instanceof IhsShutdownUpdate) {
            if (IhsRAS.traceOn(1, 32)) {
                IhsRAS.trace(RASupdate,
                    "Received a shutdown update...");
            }

            // This is the only update that changes state. Session lost and reconnected updates are
            // just traced.
            shutdown((IhsShutdownUpdate) obj);
        } else if (obj instanceof IhsSessionLostUpdate) {
            if (IhsRAS.traceOn(1, 32)) {
                IhsRAS.trace(RASupdate,
                    "Received a session lost update...");
            }
        } else if (obj instanceof IhsSessionReconnectedUpdate) {
            if (IhsRAS.traceOn(1, 32)) {
                IhsRAS.trace(RASupdate,
                    "Received a session reconnect update...");
            }
        }

        if (IhsRAS.traceOn(1, 2)) {
            IhsRAS.methodExit(RASupdate, token);
        }
    }

    static class ResponseHandler extends IhsJAACR_AResponse {
        /**
         * The owner is kept so the handler can reach the private processCmdResponses of the
         * enclosing class.
         */
        private final IhsNRMQuerySetThresholds owner;

        ResponseHandler(
                IhsNRMQuerySetThresholds ihsNRMQuerySetThresholds) {
            super();
            owner = ihsNRMQuerySetThresholds;
        }

        /**
         * This method handles the exceptions.
         *
         * @param e The exception raised for the request.
         *
         */
        public void handleException(Exception e) {
            
            // A failed request is only printed, so no frame is created and qsFrame_ keeps its
            // previous value.
            System.out.println(CLASS_NAME + ":handleException " + e);
        }

        /**
         * This method handles the response to the command.
         *
         * @param cmdParms The command parameters object that came in on the
         * response queue from the server.
         */
        public void handleResponse(IhsCmdParameters cmdParms) {
            
            // A resource-dependent response carries one entry per resource, and each entry is
            // handled separately.
            if (!IhsCmdParametersUtil.isResourceIndependent(cmdParms)) {
                Enumeration enumeration = null;
                enumeration = IhsCmdParametersUtil.
                    getResourceEnumeration(cmdParms);

                while (enumeration.hasMoreElements()) {
                    // Each resource entry in the response gets its own frame. Since qsFrame_ is
                    // overwritten each time, it ends up referring to the frame for the last entry.
                    owner.processCmdResponses((IhsBaseInfo)
                        enumeration.nextElement());
                }
            }
            else {
                // A resource-independent response produces exactly one frame, built from the
                // command info.
                owner.processCmdResponses(cmdParms.getCmdInfo());            
            }
        }
    } // class ResponseHandler
}
