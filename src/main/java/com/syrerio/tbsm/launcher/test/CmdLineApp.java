/*
 * Test target run from the command line: it registers its launch target definition, turns its
 * name=value arguments into a map, passes that map with the joined raw text to the shared request
 * handling, then logs a shutdown.
 */
package com.syrerio.tbsm.launcher.test;

import com.syrerio.tbsm.launcher.LALaunchTargetDef;

import java.util.HashMap;
import java.util.Map;

public class CmdLineApp extends ConnectionBasedApp {

    /**
     * Used as the target name, so the log file becomes CLA.log under the log.dir directory.
     */
    public final static String APP_ID = "CLA";

    private final static String PLATFORM = "Windows";
    private final static int MIN_PORT = 0;
    private final static int MAX_PORT = 0;
    private final static int WAIT_TIME = 0;
    private final static int RETRY_COUNT = 0;
    private final static String LAUNCHER_TYPE = "CmdLine";

    private final static String PGM_NAME =
        "cmd /C java -Dlog.dir=e:\\test -cp .;e:\\test\\launchertest.jar com.syrerio.tbsm.launcher.test.CmdLineApp";

    private final static String PGM_ARGS =
        "NAME=%RSC% REQTYPE=%REQTYPE% LOG=%LOG%";

    static {
        // Runs at class initialization, before any constructor, whose ConnectionBasedApp part
        // reads td_ for the log file name.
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

    public CmdLineApp(String [] args) {
        super(args);
    }

    /**
     * Builds a map from name=value arguments.
     *
     * @param pargs command line arguments
     *
     * @return map of argument names to values
     */
    private static Map createMap(String [] pargs) {

        Map map = new HashMap();
        for (int cc = 0;cc < pargs.length;cc++) {
            String s = pargs[cc];
            // An argument without '=' is skipped; "NAME=abc" maps NAME to abc, "LOG=" maps LOG to
            // an empty string, and a repeated key keeps its last value.
            int pos = s.indexOf('=');
            if (pos == -1 || pos == s.length()) {
                continue;
            }
            map.put(s.substring(0,pos),s.substring(pos + 1));
        }
        return map;
    }

    public static LALaunchTargetDef getLaunchTargetDef() {
        return td_;
    }

    public static void main(String [] args) {
        CmdLineApp cla = new CmdLineApp(args);
        cla.run();
    }

    /**
     * Processes the command line arguments as a single launch request.
     */
    public void run() {
        StringBuffer buf = new StringBuffer(80);
        // Each argument is followed by a space, so ["NAME=a", "LOG=on"] gives "NAME=a LOG=on " of
        // 14 characters.
        for (int cc = 0;cc < args_.length;cc++) {
            buf.append(args_[cc]).append(' ');
        }
        processLaunchRequest(createMap(args_),buf.toString());
        // emulate shutdown
        log("\nShuting dow...");
        log("--------------------------------------------------------------");
        log("");
    }
}
