package com.syrerio.ihs.client.sessdata;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.File;

/**
 * Static helpers for local session data file names and display options.
 */
public class IhsSDProgrammerControls {
    private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME = "IhsSDProgrammerControls";

    //	 Trace constants
    private static final String RASfileBase = CLASS_NAME + ":localSessionDataFileBase";
    private static final String RASdefaultLocalSessionDataFile =
        CLASS_NAME + ":defaultLocalSessionDataFile";
    private static final String RASdefaultLocalConfigDataFile =
        CLASS_NAME + ":defaultLocalConfigDataFile";
    private static final String RASdefaultLocalSenseCodeFile = CLASS_NAME + ":defaultLocalSenseCodeFile";
    private static final String RASrenExpl = CLASS_NAME + ":renderExplanationAsHTML";

    /**
     * 	Get default config data file
     *	@return String Fully qualified default config file name
     */
    public static String defaultLocalConfigDataFile() {
        // The result is the file base followed by "default" and the extension, for example
        // <install>/action/default.sdcd.
        String result = IhsSDProgrammerControls.localSessionDataFileBase()
            + "default"
            + IhsSDProgrammerControls.localConfigDataFileExtension();

        if (IhsRAS.traceOn(/* component */ 16, /* level */ 8)) {
            IhsRAS.methodEntryExit(
                RASdefaultLocalConfigDataFile,
                IhsRAS.toString(result));
        }
        return result;
    }

    /**
     *	Get default sense code file
     *	@return String Fully qualified default sense code file name
     */
    public static String defaultLocalSenseCodeFile() {
        String result = IhsSDProgrammerControls.localSessionDataFileBase()
            + "default"
            + IhsSDProgrammerControls.localSenseCodeFileExtension();

        if (IhsRAS.traceOn(/* component */ 16, /* level */ 8)) {
            IhsRAS.methodEntryExit(
                RASdefaultLocalSenseCodeFile,
                IhsRAS.toString(result));
        }
        return result;

    }

    /**
     *	Get default session data file
     *	@return String  Fully qualified default session data file name
     */
    public static String defaultLocalSessionDataFile() {
        String result = IhsSDProgrammerControls.localSessionDataFileBase()
            + "default"
            + IhsSDProgrammerControls.localSessionDataFileExtension();

        if (IhsRAS.traceOn(/* component */ 16, /* level */ 8)) {
            IhsRAS.methodEntryExit(
                RASdefaultLocalSessionDataFile,
                IhsRAS.toString(result));
        }
        return result;

    }

    /**
     *	Get config data extension
     */
    public static String localConfigDataFileExtension() {

        return ".sdcd";
    }

    /**
     *	Get sense code extension
     */
    public static String localSenseCodeFileExtension() {

        return ".sdsc";
    }

    /**
     * Rebuilt on every call from the client's install path. It ends with a separator, so callers
     * append the file name directly.
     */
    public static String localSessionDataFileBase() {
        String result =
            IhsClient.getEUClient().getInstallPath()
                + File.separator
                + "action"
                + File.separator;

        if (IhsRAS.traceOn(/* component */ 16, /* level */ 8)) {
            IhsRAS.methodEntryExit(RASfileBase, IhsRAS.toString(result));
        }
        return result;
    }

    /**
     *	Get session data extension
     */
    public static String localSessionDataFileExtension() {
        return ".sd";
    }

    /**
     * 	Render the explanation and the detailed explanation as HTML
     */
    public static boolean renderExplanationAsHTML() {
        boolean result;

        // While component 16 traces at level 32, explanations are not rendered as HTML; otherwise
        // they always are.
        if (IhsRAS.traceOn(/* component */ 16, /* level */ 32))
            result = false;
        else
            result = true;

        if (IhsRAS.traceOn(/* component */ 16, /* level */ 8)) {
            IhsRAS.methodEntryExit(RASrenExpl, IhsRAS.toString(result));
        }
        return result;
    }

}
