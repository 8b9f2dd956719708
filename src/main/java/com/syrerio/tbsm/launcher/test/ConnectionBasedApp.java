package com.syrerio.tbsm.launcher.test;

import com.syrerio.tbsm.launcher.LAArguments;
import com.syrerio.tbsm.launcher.LALaunchTargetDef;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * Subclasses must call setLaunchTargetDef from a static initializer, because the constructor reads
 * td_.getName().
 */
public class ConnectionBasedApp {

    //////////////////////
    // member variables //
    //////////////////////

    /** input parm var names: startup delay in secs */
    public static final String STARTUP_DELAY_VARNAME = "delay";

    /** request parm var names: resource name */
    public static final String RESOURCE_NAME_VARNAME = "rsc";

    /** request parm var names: request type */
    public static final String REQUEST_TYPE_VARNAME = "reqtype";

    /** request parm var names: log on/off */
    public static final String LOG_VARNAME = "log";

    /** System line.separator property for this OS */
    protected static String lineSeparator_ = System.getProperty("line.separator");

    /** The launch target def for this app */
    protected static LALaunchTargetDef td_ = null;

    ////////////////////////////
    // logging member vars... //
    ////////////////////////////

    /** Log file */
    protected File logFile_ = null;

    /** Log writer */
    protected FileWriter logWriter_ = null;

    ////////////////////////////
    // config member vars... ///
    ////////////////////////////

    /** optional application startup delay */
    protected static long delay_ = 0;

    //////////////////////////////
    // runtime member variables //
    //////////////////////////////

    /** logging enable flag - allows request enable/disable */
    protected boolean isLogging_ = true;

    /** Request parm as a map */
    protected Map reqParms_;

    /** Cmd line parms for this app */
    protected LAArguments pargs_;

    /** cmd line args */
    protected String [] args_;

    /**
     * ctr.
     *
     * @param args
     */
    public ConnectionBasedApp(String args[]) {
        // save input args
        args_ = args;
        // Must be built before parseInputArgs, which reads the delay attribute from it.
        pargs_ = new LAArguments(args_);

        ///////////////
        // log stuff //
        ///////////////

        // parse input args first for setting up log
        parseInputArgs();
        // get log directory
        String logDir = System.getProperty("log.dir","");

        // check it out
        if (logDir.length() > 0) {
            // A separator is appended, so "/tmp/test" with app HBA gives "/tmp/test/HBA.log". An
            // empty log.dir puts the file in the working directory.
            if (!logDir.endsWith(File.separator)) {
                logDir = logDir + File.separator;
            }
        }

        // prepare standard log file name report
        logFile_ = new File(logDir + td_.getName() + ".log");

        // startup logging is always ON
        if (isLogging_) {
            // isLogging_ starts true, so the log file is always opened here.
            enableLogging(isLogging_);
        }

        // setup initial message report
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd 'at' HH:mm:ss");
        Date nw = new Date();
        // Goes to the file only if it opened; otherwise it goes to stdout only.
        log(td_.getName() + " - start time: " + sdf.format(nw));
    }

    /**
     * Delays app startup.
     */
    protected void checkDelayStartup() {

        // delay_ is in seconds, so delay=5 sleeps 5000 ms. An interrupt ends the wait early.
        if (delay_ > 0) {
            log("Delaying startup for "+delay_+" seconds");
            try {
                Thread.currentThread();
                Thread.sleep(delay_ * 1000);
            } catch (InterruptedException e) {// ignore
            }
        }
    }

    /**
     * Enable/disable logging if in effect.
     */
    protected void checkEnableLogging() {

        boolean wasLogging = isLogging_;
        // Accepts "on" or "off" in any case. Other values or a missing key keep the current state,
        // and the file is only reopened or closed on a change.
        String logOnOff = (String)reqParms_.get(LOG_VARNAME);
        if (logOnOff != null) {
            if (logOnOff.equalsIgnoreCase("on")) {
                isLogging_ = true;
            } else if (logOnOff.equalsIgnoreCase("off")) {
                isLogging_ = false;
            }
        }
        if (wasLogging != isLogging_) {
            enableLogging(isLogging_);
        }
    }
    protected boolean checkEnableShutdown() {
        String reqType = (String) reqParms_.get(REQUEST_TYPE_VARNAME);
        // Matches "SHUTDOWN" exactly, case included.
        return reqType == null ? false : reqType.equals("SHUTDOWN");
    }

    /**
     * Opens or closes the log file.
     *
     * param enable true to open the log file, false to close it
     */
    private void enableLogging(boolean enable) {

        if (enable) {
            try {
                isLogging_ = true;
                // Opens in append mode, so earlier runs stay in the file.
                logWriter_ = new FileWriter(logFile_.getAbsolutePath(), true);
                log("Logging enabled. Log file name: " +
                                logFile_.getAbsolutePath());
            } catch (IOException e1) {
                // Cleared before logging so the error message goes to stdout only, not to the
                // writer that failed to open.
                isLogging_ = false;
                log("Can't open log file " + logFile_.getAbsolutePath());
                e1.printStackTrace();
            }
        } else {
            try {
                logWriter_.close();
            } catch (IOException e1) {// ignore
            }
            // Cleared before the message so "Logging disabled" reaches stdout only.
            isLogging_ = false;
            log("  Logging disabled.");
            logWriter_ = null;
        }
    }

    // utility
    protected void log(Exception e) {

        // The stack trace is turned into text so it follows the same stdout-plus-file path as
        // other messages.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        pw.flush();
        log(sw.toString());
    }

    protected void log(String msg) {

        // always output message raw to stdout
        System.out.println(msg);

        // logWriter could be null even though isLogging_ is true if this was called before
        // logging is enabled
        if (isLogging_) {
            try {
                // log it
                logWriter_.write(msg + lineSeparator_);
                // Each message is flushed so the file is complete even if the process ends
                // abruptly.
                logWriter_.flush();
            } catch (IOException e) {
                System.out.println("Error writing to log file");
                e.printStackTrace();
                // A write error turns file logging off until a request with log=on reopens the
                // file.
                isLogging_ = false;
                logWriter_ = null;
            }
        }
    }

    /**
     * Calculates values for delay config parm from input args.
     */
    protected void parseInputArgs() {

        // startup delay
        String parm = pargs_.getAttr(STARTUP_DELAY_VARNAME);
        try {
            // A missing value sets 0. A non-numeric value leaves delay_ unchanged; it is static
            // and shared by all instances.
            delay_ = parm != null ? Integer.parseInt(parm) : 0;
        } catch (NumberFormatException nfe) {// ignore
        }
    }
    /**
     * Logs a received launch request and its parameters.
     *
     * @param map parsed request parameters
     * @param rawData raw request data
     */
    public void processLaunchRequest(Map map, String rawData) {

        // save parm and request info for app
        reqParms_ = map;

        // enable/disable logging per request (no logging effect if no args)
        checkEnableLogging();

        ///////////////////////////
        // entry point reporting //
        ///////////////////////////

        log("--------------------------------------------------------------");
        // reqParms_ is set before this point because checkEnableLogging reads it, so a log=off
        // request is already honoured for these lines.
        log(td_.getName() + " - received launch request");

        // display info about request
        // show request parm data
        log("  Raw request data: " + rawData + " (" + rawData.length() + " bytes)");
        log("  Parsed request parms: ");
        Iterator keys = reqParms_.keySet().iterator();
        while (keys.hasNext()) {
            String parm = (String) keys.next();
            String prettyParm = (String) reqParms_.get(parm);
            log("   [" + parm + "=" + prettyParm + "]");
        }
    }
    // helper funcs

    protected static void setLaunchTargetDef(LALaunchTargetDef td) {
        // Static, so there is one definition per JVM and the last class to register wins.
        ConnectionBasedApp.td_ = td;
    }
}
