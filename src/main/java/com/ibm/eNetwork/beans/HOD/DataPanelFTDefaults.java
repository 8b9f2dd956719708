package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyChangeEvent;
import java.util.Properties;
import java.util.Vector;

/**
 * Defaults tab of the file transfer panel: host type, timeout, code pages, pause, OS/400 transfer
 * and proxy fields, and the bidi options driven by the host code page.
 */
public class DataPanelFTDefaults extends DataPanel {

    private DataChoice hostType, pcCodePage, codePage;
    private DataText xferDstAddr, xferUserID;
    private DataBoolean xferProxyServerEnabled;
    private DataText xferProxyServerDstAddr;
    private DataText xferProxyServerDstPort;
    private DataBoolean hostOrientation, pcOrientation, pcFileType,
                        lam_AlefExpansion, lam_AlefCompression;
    private String sessionType;

/**
 * Constructor that initializes the variables of this component.
 *
 * @param session the session type of this panel.
 * @param env the environment used by this data panel.
 * @param codePageEnabled if true, the host code page field is shown and the host
 *          orientation, pc orientation, pc file type, lam alef expansion and lam
 *          alef compression fields are enabled or disabled by the code page;
 *          otherwise these fields are shown or hidden by the code page.
 * @param pauseDefined if true, the pause field is shown.
 */

    public DataPanelFTDefaults(String session, Environment env, boolean codePageEnabled, boolean pauseDefined) {
        super(env);
        sessionType = session;

        // Type "2" gets no host type choice. For the other types, KEY_OS400 is removed from the
        // choices offered.
        if (!sessionType.equals("2")){
            Properties props;
            props = FileTransfer.hostTypesMap();
            props.remove("KEY_OS400");
            hostType = new DataChoice("KEY_HOST_TYPE", "hostType", props,
                                           false,false,true,env,"filex");
            addData(hostType);
        }

        addData(new DataText("KEY_TIME_OUT_VALUE", "timeoutValue", false, true, env, "filex"));

        // Type "2" uses the code page list for "2"; every other type uses the list for "1".
        if (sessionType.equals("2"))
            codePage = new DataChoice("KEY_HOST_CODE_PAGE", "codePage", CodePage.codePagesMap("2"), true, true, env);
        else
            codePage = new DataChoice("KEY_HOST_CODE_PAGE", "codePage", CodePage.codePagesMap("1"), true, true, env);
        // The listener is registered even when codePage is not added. This way pcCodePage still
        // follows code page values applied through setProperties.
        codePage.addPropertyChangeListener(this);

        if (codePageEnabled)
           addData(codePage);

        // The PC code page list starts with "437" alone; propertyChange reloads it from
        // FileTransfer.listPCCodePages.
        Vector optionVals = new Vector();
        optionVals.addElement("437");

        pcCodePage = new DataChoice("KEY_PC_CODE_PAGE", "PCCodePage", optionVals.elements(), false, env);

        addData(pcCodePage);

        if (pauseDefined) {
           addData(new DataText("KEY_PAUSE", "pause", true, true, env, "filex"));
        }

        if (sessionType.equals("2")) {
            xferUserID = new DataText("KEY_XFER_USERID", "OS400XferUserID", false, true, env, "filex");
            addData(xferUserID);
            xferDstAddr = new DataText("KEY_XFER_DSTADDR", "OS400XferDstAddr", false, true, env, "filex");
            addData(xferDstAddr);
            xferProxyServerEnabled = new DataBoolean("KEY_XFER_ENABLE_PROXY_SERVER", "OS400ProxyServerEnabled", "KEY_YES", "KEY_NO", env, "filex");
            addData(xferProxyServerEnabled);
            xferProxyServerDstAddr = new DataText("KEY_XFER_PROXY_SERVER_DSTADDR", "OS400ProxyServerDstAddr", false, true, env, "filex");
            addData(xferProxyServerDstAddr);
            xferProxyServerDstPort = new DataText("KEY_XFER_PROXY_SERVER_DSTPORT", "OS400ProxyServerDstPort", false, true, env, "filex");
            addData(xferProxyServerDstPort);

            // Proxy address and port are enabled only while the proxy is on.
            Properties props = new Properties();
            props.put(String.valueOf(true),"enable");
            props.put(String.valueOf(false),"disable");
            xferProxyServerEnabled.addSlave(xferProxyServerDstAddr,props,"disable");
            xferProxyServerEnabled.addSlave(xferProxyServerDstPort,props,"disable");
        }
        hostOrientation = new DataBoolean("KEY_HOST_FILE_ORIENTATION", "hostFileOrientation",
                                          "KEY_LEFT_TO_RIGHT", "LEFTTORIGHT", "KEY_RIGHT_TO_LEFT",
                                          "RIGHTTOLEFT", true, env, "filex");
        pcOrientation = new DataBoolean("KEY_PC_FILE_ORIENTATION", "PCFileOrientation",
                                          "KEY_LEFT_TO_RIGHT", "LEFTTORIGHT", "KEY_RIGHT_TO_LEFT",
                                          "RIGHTTOLEFT", true, env, "filex");
        pcFileType  = new DataBoolean("KEY_PC_FILE_TYPE", "PCFileType",
                                          "KEY_VISUAL", "VISUAL", "KEY_IMPLICIT",
                                          "IMPLICIT", true, env, "filex");

        lam_AlefExpansion = new DataBoolean("KEY_LAM_ALEF_EXPANSION", "Lam_AlefExpansion",
                                          "KEY_LAM_ALEF_EXPANSION_ON", "Lam_AlefExpansionOn", "KEY_LAM_ALEF_EXPANSION_OFF",
                                          "Lam_AlefExpansionOff", true, env, "filex");
        lam_AlefCompression = new DataBoolean("KEY_LAM_ALEF_COMPRESSION", "Lam_AlefCompression",
                                          "KEY_LAM_ALEF_COMPRESSION_ON", "Lam_AlefCompressionOn", "KEY_LAM_ALEF_COMPRESSION_OFF",
                                          "Lam_AlefCompressionOff", true, env, "filex");

        addData(hostOrientation);

        // The PC orientation and file type fields exist only when PCommMode is absent or "false".
        // The same test guards their addSlave and removeData calls and must stay identical.
        String mode = env.getParameter("PCommMode");
        if (mode == null || mode.equals("false")) {
            addData(pcOrientation);
            addData(pcFileType);
        }

        addData(lam_AlefExpansion);
        addData(lam_AlefCompression);

        Properties props = new Properties();
        String enableStr, disableStr;

        // When the code page is shown, the bidi fields are enabled or disabled. When it is hidden,
        // they are shown or hidden instead.
        if (codePageEnabled) {
            enableStr = "enable";
            disableStr = "disable";
        }
        else {
            enableStr = "show";
            disableStr = "hide";
        }

        // the bidi fields are only active for bidi host code pages
        for (int i=0; i < CodePage.BIDICodePages.length; i++)
            props.put(String.valueOf(CodePage.BIDICodePages[i]), enableStr);

        // Only bidi code pages map to enableStr; disableStr is passed as the state for all others.
        codePage.addSlave(hostOrientation, props, disableStr);
        if (mode == null || mode.equals("false")) {
            codePage.addSlave(pcOrientation, props, disableStr);
            codePage.addSlave(pcFileType, props, disableStr);
        }
        codePage.addSlave(lam_AlefExpansion, props, disableStr);
        codePage.addSlave(lam_AlefCompression, props, disableStr);
    }

/**
 *  Sets the properties for this panel.
 *
 @param p the properties that define the panel.
 */
    public void setProperties(Properties p) {
        // codePage is set first so its slaves reflect the new code page before
        // hostOrientation.isVisible() is checked.
        codePage.setProperties(p);
        // codePage is taken out so super.setProperties does not see it, then put back because p
        // belongs to the caller. If it was absent, it stays absent.
        String cp = (String) p.remove("codePage");

        // Hidden bidi fields are dropped from the panel's data before super.setProperties runs.
        if (!hostOrientation.isVisible()) {
            removeData(hostOrientation);

            String mode = env.getParameter("PCommMode");
            if (mode == null || mode.equals("false")) {
                removeData(pcOrientation);
                removeData(pcFileType);
            }

            removeData(lam_AlefExpansion);
            removeData(lam_AlefCompression);
        }

        super.setProperties(p);
        if (cp != null)
            p.put("codePage", cp);
    }

/**
 * Gets the properties for this panel.
 *
 *  @return the properties from this panel.
 */
    public Properties getProperties() {
        Properties p = super.getProperties();
        // Example: "0" stays 0, "5" and "-3" become 20, and "70000" becomes 65535. Blank text
        // gives 0; other non-numeric text gives 65535.
        try {  // ensure that the timeoutValue is 0 or between 20 and 65535
            int testValue = new Integer(p.getProperty("timeoutValue")).intValue();
            if ((testValue != 0) && (testValue < (int)20))
                p.put("timeoutValue", String.valueOf(20));
            if (testValue > (int)65535)
                p.put("timeoutValue", String.valueOf((int)65535));
        } catch (NumberFormatException nfe) {
            // check if time out field is just left blank or not.
            if(p.getProperty("timeoutValue").trim().equals(""))
                p.put("timeoutValue", String.valueOf(0));
            else
                p.put("timeoutValue", String.valueOf((int)65535));
        }
        return p;
    }

/**
 * Reacts to changes in this class' data fields.  If the host code page value
 * has changed, the pcCodePage field has to be updated.  For Hindi code pages
 * the pcCodePage field is disabled.
 *
 * @param evt the property change event.
 */
    public void propertyChange(PropertyChangeEvent evt){
        super.propertyChange(evt);

        if (evt.getSource() == codePage) {
            // For Hindi code pages, the PC code page field and its label are disabled and the list
            // is left as it was.
            if (CodePage.isHindiCodePage((String)evt.getNewValue())) {
                pcCodePage.setDataFieldEnabled(false);
                pcCodePage.getLabelField().setEnabled(false);
                return;
            }
            // otherwise need to reload the list with available codepages. A field locked by the
            // administrator stays disabled for a non-admin.
            if (DataPanel.isAdmin() || !Boolean.valueOf(pcCodePage.getAdminValue()).booleanValue())
                pcCodePage.setEnabled(true);
            String saveData = pcCodePage.getValue();
            pcCodePage.loadList(FileTransfer.listPCCodePages((String)evt.getNewValue()));
            pcCodePage.setValue(saveData);
        }
    }

}
