package com.syrerio.tbsm.launcher.test;

import com.syrerio.tbsm.launcher.LALaunchTargetDef;
import com.syrerio.tbsm.launcher.test.httpserver.HTTPServer;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Test app that receives launch requests through a local HTTP server and logs them.
 */
public class HTTPBasedApp extends ConnectionBasedApp {

    //////////////////////
    // member variables //
    //////////////////////

    /** my user friendly app ID */
    public final static String APP_ID = "HBA";

    /** target info in 1 spot: fake platform is Windows */
    private final static String PLATFORM = "Windows";

    /** min port to try */
    private final static int MIN_PORT = 8080;

    /** max port to try */
    private final static int MAX_PORT = 8080;

    /** wait time in ms */
    private final static int WAIT_TIME = 0;

    /** retry count */
    private final static int RETRY_COUNT = 0;

    /** launch protocol */
    private final static String LAUNCHER_TYPE = "HTTP";

    /**
     * hardcoded program name:
     * - only the test jar is on the class path <br>
     * - output is redirected to nul
     */
    private final static String PGM_NAME =
        "cmd /C java -Dlog.dir=e:\\test -cp .;e:\\test\\launchertest.jar com.syrerio.tbsm.launcher.test.HTTPBasedApp delay=%DELAY% >nul";

    /**
     * Path and query for the local server. The class named in the path is the servlet that handles
     * the request.
     */
    private final static String PGM_ARGS =
        "com.syrerio.tbsm.launcher.test.LocateResourceServlet?NAME=%RSC%&REQTYPE=%REQTYPE%&LOG=%LOG%";


    /**
     * the app instance, for servlet access
     */
    private static HTTPBasedApp app_ = null;

    ////////////////
    // server specific member variables //
    ////////////////

    /** local HTTP server */
    private HTTPServer httpServer_ = null;

    static {
        // Registers the definition when the class loads, before the constructor uses td_.
        LALaunchTargetDef td = new LALaunchTargetDef();
        td.setName(APP_ID);
        td.setPlatform(PLATFORM);
        td.setLauncherType(LAUNCHER_TYPE);
        td.setMinPort(MIN_PORT);
        td.setMaxPort(MAX_PORT);
        td.setWaitTime(WAIT_TIME);
        td.setRetryCount(RETRY_COUNT);
        td.setProgramName(PGM_NAME);
        td.setProgramArgs(PGM_ARGS);
        setLaunchTargetDef(td);
    }

    /**
     * ctr.
     *
     * param args
     */
    public HTTPBasedApp(String args[]) {
        super(args);
    }

    /**
     * Copies the table into a map.
     *
     * param ht source table
     *
     * return new map
     */
    private Map createMap(Hashtable ht) {
        return new HashMap(ht);
    }

    /**
     * gets the running app instance, used by the servlet
     *
     * @return app_
     */
    public static HTTPBasedApp getApp() {
        return app_;
    }

    /**
     * gets launch target def
     *
     * @return td_
     */
    public static LALaunchTargetDef getLaunchTargetDef() {
        return td_;
    }

    /**
     * application main entry point.
     * 
     * @param args - command line arguments
     */
    public static void main(String args[]) {
        // Set before run so the servlet can reach this instance through getApp once the server
        // accepts requests.
        app_ = new HTTPBasedApp(args);
        app_.run();
    }


    public void processLaunchRequest(Map map, String rawData) {

        // The request is logged and the logging switch applied before the shutdown check.
        super.processLaunchRequest(map,rawData);
        if (checkEnableShutdown()) {
            log("Processing shutdown...");
            // stop the server after a short delay
            new Thread(new Runnable() {

                public void run() {
                    try {
                        Thread.currentThread();
                        // The server stops on a separate thread after 2 s, so this call returns
                        // without waiting for the stop.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {// ignore
                    }
                    // httpServer_ is set in run before the server can deliver any request.
                    httpServer_.stopServer();
                    log("--------------------------------------------------------------");
                    log("");
                }
             }).start();
        }
    }

    /**
     * sets up and runs server
     */
    public void run() {
        
        // check for startup delay
        checkDelayStartup();

        // create local server on port 8080
        httpServer_ = new HTTPServer(8080,".");
        // The server port, 8080, must match MIN_PORT and MAX_PORT, which tell the launcher where
        // to connect.
        httpServer_.setScreenLogging(false);
        httpServer_.start();
        
        log("Waiting for request.\n");
    }
}
