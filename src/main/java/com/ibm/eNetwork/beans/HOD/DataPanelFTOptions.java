/*
 * Builds the options tab for one file transfer host type. The host type string picks the property
 * key names, and the panel then adds text fields for the text and binary put and get commands, a
 * text or binary transfer mode choice and, except for OS/400, a yes or no clear-before-transfer
 * field, each bound to its key through addData.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.util.Properties;

public class DataPanelFTOptions extends DataPanel {

    private String keyPutText, keyGetText, keyPutBinary, keyGetBinary, keyDefaultMode, keyClear;

/**
 *  Constructor that initializes the variables of this component.
 *
 * @param hostType the host type of this panel.
 * @param env the environment used by this data panel.
 */
    public DataPanelFTOptions(String hostType, Environment env) {
        super(env);

        // These are separate checks on the host type; each of the four names DataPanelFT passes
        // matches exactly one block.
        if (hostType.equals("MVS/TSO")) {
            keyPutText = "MVSPutText";
            keyGetText = "MVSGetText";
            keyPutBinary = "MVSPutBinary";
            keyGetBinary = "MVSGetBinary";
            keyDefaultMode = "MVSDefaultMode";
            keyClear = "MVSClear";
        }
        if (hostType.equals("VM/CMS")) {
            keyPutText = "VMPutText";
            keyGetText = "VMGetText";
            keyPutBinary = "VMPutBinary";
            keyGetBinary = "VMGetBinary";
            keyDefaultMode = "VMDefaultMode";
            keyClear = "VMClear";
        }
        if (hostType.equals("CICS")) {
            keyPutText = "CICSPutText";
            keyGetText = "CICSGetText";
            keyPutBinary = "CICSPutBinary";
            keyGetBinary = "CICSGetBinary";
            keyDefaultMode = "CICSDefaultMode";
            keyClear = "CICSClear";
        }
        // OS/400 sets no clear key because the clear field is never added for that host type
        // below.
        if (hostType.equals("OS/400")) {
            keyPutText = "OS400PutText";
            keyGetText = "OS400GetText";
            keyPutBinary = "OS400PutBinary";
            keyGetBinary = "OS400GetBinary";
            keyDefaultMode = "OS400DefaultMode";
         }

        addData(new DataText("KEY_TEXT_PUT", keyPutText, env, "filex"));
        addData(new DataText("KEY_TEXT_GET", keyGetText, env, "filex"));
        addData(new DataText("KEY_BINARY_PUT", keyPutBinary, env, "filex"));
        addData(new DataText("KEY_BINARY_GET", keyGetBinary, env, "filex"));

        // Maps the two mode label keys to the values text and binary offered by the default mode
        // choice.
        Properties p = new Properties();
        p.put("KEY_TEXT", "text");
        p.put("KEY_BINARY", "binary");

        addData(new DataChoice("KEY_TRANSFER_MODE", keyDefaultMode, p, true, false, true, env, "filex"));

        if (!hostType.equals("OS/400"))
            addData(new DataBoolean("KEY_CLEAR_BEFORE_TRANSFER", keyClear, "KEY_YES", "KEY_NO", env, "filex"));

    }

}
