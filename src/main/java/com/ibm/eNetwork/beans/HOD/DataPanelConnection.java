package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.Properties;
import java.util.Vector;

/**
 * Connection settings panel whose fields depend on the session type string. The same type checks
 * decide which fields are created and which are added, so the two must stay in step.
 */
public class DataPanelConnection extends DataPanel {

        // connection variables:
    private DataText name, hostServer, hostPort, luName, cicsServer, wsID, as400Name;
    private DataBoolean tnEnhanced, slpEnabled;
    private DataChoice hostCodePages, screenSizes, prtBuffSizes;
    private Session session;
    private String sessionType;
    private Vector prtBuffSizeVector;
    private boolean is5250Printer;
    private Properties sessParamProperties;
    private boolean isDBCSLocale;

    /**
        Names of the session parameters properties (Attributes option.)
    */
    private String [] optionsPropNames = {"messageQueue", "messageLibrary",
                  "hostFont", "hostPrintTransform", "printerManufacturer",
                  "printerModel", "drawer1", "drawer2",
                  "envelopeHopper", "asciiCodePage899", "useCustomizingObject",
                  "customizingObject", "customizingLibrary", "intervTime"};

    /**
        Default values of the session parameters properties (Attributes option.)
    */
    private String [] optionsPropDefaultValues = {"QSYSOPR", "*LIBL",
                  "11", "true", "IBM",
                  "*IBM42011", "00", "00",
                  "00", "false", "false",
                  "*NONE", "*LIBL", "25"};

/**
    Constructor.
    @param sessionType the type of session.
    @param e the environment used by this data panel.
*/

    public DataPanelConnection(String sessionType, Environment e) {
        super(e);

        this.sessionType = sessionType;

        // this is set to true if we are a 5250 printer session.
        is5250Printer = sessionType.equals("6") ? true : false;
        isDBCSLocale = CodePage.isDBCSCodePage(CodePage.getLocaleBasedCodePage("6"));

        name = new DataText("KEY_SESSION_NAME", "sessionName", e);
        hostServer = new DataText("KEY_HOST_SERVER", "host", e);
        hostPort = new DataText("KEY_HOST_PORT_NUMBER", "port", true, e);
        tnEnhanced = new DataBoolean("KEY_TN_ENHANCED", "TNEnhanced",
                            "KEY_YES", "KEY_NO", e);
        // Without capability 23, slpEnabled and as400Name stay null. Every later use is behind the
        // same hasSupport(23) check, which must remain so.
        if(PkgCapability.hasSupport(23)) {
            slpEnabled = new DataBoolean("KEY_SLP_ENABLED", "SLPEnabled",
                                "KEY_YES", "KEY_NO", e);
            slpEnabled.setValue("false");  // disable by default
            as400Name = new DataText("KEY_SLP_AS400_NAME", "SLPAS400Name", e);
            as400Name.returnUpperCase();
        }
        luName = new DataText("KEY_LU_NAME", "LUName", e);
        luName.setMaxLength(8);  // 8 is max allowable for LU names.
        wsID = new DataText("KEY_WORKSTATION_ID", "workstationID", e);
        wsID.returnUpperCase();
        wsID.setMaxLength(10);

        // The map keys are String.valueOf(true) and String.valueOf(false), so they match the
        // boolean field's value strings "true" and "false". Turning TN enhanced on enables the LU
        // name field.
        Properties props = new Properties();
        props.put(String.valueOf(true), "enable");
        props.put(String.valueOf(false), "disable");
        tnEnhanced.addSlave(luName, props, "enable");

        if(PkgCapability.hasSupport(23)) {
            // This is the inverse mapping: turning SLP on disables the host and port fields.
            props = new Properties();
            props.put(String.valueOf(true), "disable");
            props.put(String.valueOf(false), "enable");
            slpEnabled.addSlave(hostServer,props,"enable");
            slpEnabled.addSlave(hostPort,props,"enable");

            // A separate map is used so the AS/400 name field is enabled only while SLP is on.
            props = new Properties();
            props.put(String.valueOf(true), "enable");
            props.put(String.valueOf(false), "disable");
            slpEnabled.addSlave(as400Name,props,"disable");
        }

        // prtBuffSizes exists only for type "5", and screenSizes only for types other than "5" and
        // "6". The addData calls further down use the same conditions, so changing one side
        // without the other adds a null field.
        if (sessionType.equals("5")) {
            prtBuffSizeVector = new Vector();
            prtBuffSizeVector.addElement("1920");
            prtBuffSizeVector.addElement("2560");
            prtBuffSizeVector.addElement("3440");
            prtBuffSizeVector.addElement("3564");
            prtBuffSizes = new DataChoice("KEY_PRINT_BUFFSIZE", "printBufferSize", prtBuffSizeVector.elements(), true, e);
        }
        else if (!sessionType.equals("6"))
            // printer session does not need the screen size capability.
            screenSizes = new DataChoice("KEY_SCREEN_SIZE", "screenSize", Session.screenSizesMap(sessionType), true,false, e);

        cicsServer = new DataText("KEY_CICS_HOST_SERVER", "CICSServerName", e);

        // The code page choice is created for every type, including "6", so the listener methods
        // and propertyChange never meet a null field. It is added to the panel only for types
        // other than "6".
        if (sessionType.equals("4"))
            hostCodePages = new DataChoice("KEY_CICS_GW_CODE_PAGE", "CICSGWCodePage", CodePage.codePagesMap(sessionType), true, !sessionType.equals("3"), e);
        else
            hostCodePages = new DataChoice("KEY_HOST_CODE_PAGE", "codePage", CodePage.codePagesMap(sessionType), true, !sessionType.equals("3"), e);

        hostCodePages.setUnix(BaseEnvironment.isUnix());

        addData(name);
        addData(hostServer);
        addData(hostPort);

        // slpEnabled is added here for "1" and "5" and below for "2" and "6". These type sets do
        // not overlap, so it is added at most once. Type "5" gets the LU name field without the TN
        // enhanced field that enables it.
        if (sessionType.equals("1") || sessionType.equals("5")) {
            if(PkgCapability.hasSupport(23))
                addData(slpEnabled);
            if(!sessionType.equals("5"))
                addData(tnEnhanced);
            addData(luName);
        }
        if (sessionType.equals("2") || sessionType.equals("6")) {
            addData(wsID);
            if(PkgCapability.hasSupport(23)){
                addData(slpEnabled);
                addData(as400Name);
            }
        }

        // printer session
        if (sessionType.equals("5"))
            addData(prtBuffSizes);
        else if(!sessionType.equals("6"))
//          printer session does not pass the screen size property to HOD
            addData(screenSizes);

        if (sessionType.equals("4")) {
            addData(cicsServer);
        }

        if(!sessionType.equals("6"))
            addData(hostCodePages);
    }

    /**
     * Gets the properties from the data field objects in the
     * <code>DataPanelConnection</code>.  If the host is CICS and the CICSGWCodePage
     * is specified, put that in the codePage property.  Also, make sure
     * the port is set to a reasonable default if it was left blank.
     *
     *  @return the properties from this panel.
     */
    public Properties getProperties(){
        // super.getProperties() fills the properties field, which this method then edits and
        // returns.
        super.getProperties();

        // For type "4" the code page choice writes CICSGWCodePage, so its value is also copied
        // into codePage. This gives callers one key for every type.
        if (sessionType.equals("4")) {
            properties.put("codePage",hostCodePages.getValue());
        }

        // A blank or whitespace-only port becomes 23, or 2006 for type "4". Types "2" and "3" also
        // end with 23.
        if(properties.getProperty("port").trim().equals("")) {
            properties.put("port","23");
            if (sessionType.equals("4"))
                properties.put("port","2006");
            if (sessionType.equals("2"))
                properties.put("port","23");
            if (sessionType.equals("3"))
                properties.put("port","23");
        }

        return properties;
    }

    /**
     * This method reacts to change events in the data objects of this
     * <code>DataPanelConnection</code>.  When the host code page changes it
     * refreshes the CICSGWCodePageKey or codePageKey property of the bean
     * associated with this component.
     *
     * @param evt a property change event.
     */
    public void propertyChange(PropertyChangeEvent evt){
        // bean must be an HODPanelBean or an HODBean; any other type fails the cast. A vetoed
        // change is dropped and the bean keeps its old key.
        super.propertyChange(evt);
        try {
            if (evt.getSource() == hostCodePages) {
                if (sessionType.equals("4")) {
                    if (bean instanceof HODPanelBean)
                        ((HODPanelBean)bean).setProperty("CICSGWCodePageKey",hostCodePages.getKeyValue());
                    else
                        ((HODBean)bean).setProperty("CICSGWCodePageKey",hostCodePages.getKeyValue());
                }
                else {
                    if (bean instanceof HODPanelBean)
                        ((HODPanelBean)bean).setProperty("codePageKey",hostCodePages.getKeyValue());
                    else
                        ((HODBean)bean).setProperty("codePageKey",hostCodePages.getKeyValue());
                }
            }
        } catch (PropertyVetoException pve) {return;}  // this shouldn't happen.
    }

    /**
     * Adds a property change listener to the host code page <code>DataChoice</code>
     * object such that when the value of that object changes, the specified
     * listener is notified.
     *
     * @param l a component interested in knowing when the hostCodePages object changes.
     */
    public void addHostCodePagesListener(PropertyChangeListener l){
        hostCodePages.addPropertyChangeListener(l);
    }

    /**
     * Removes the given property change listener from the hostCodePages
     * <code>DataChoice</code> object.
     *
     * @param l a component no longer interested in knowing when the hostCodePages
     *          object changes.
     */
    public void removeHostCodePagesListener(PropertyChangeListener l){
        hostCodePages.removePropertyChangeListener(l);
    }

    /**
     * Sets the previous data value for the hostCodePage <code>DataChoice</code> object
     * on this component.
     */
    protected void setHostCodePagePreviousValue(){
        // Value and key are restored together so the shown code page and its key stay paired.
        hostCodePages.setValue(hostCodePages.getPreviousValue(), hostCodePages.getPreviousKeyValue());
    }

/**
 * Sets the properties in the data field objects in the panel.  Also gives
 * values to the session parameters (Attributes button.)
 *
 * @param p a Properties object from which the fields get their values.
 */
    public void setProperties(Properties p) {
        // This field must be assigned before setSessionParameters runs, because that method reads
        // properties rather than its argument.
        properties = p;
        super.setProperties(p);

        // fill in the session parameters, using defaults where none are set
        if (sessionType.equals("6")) {
            // session for 5250 printer is running
            this.sessParamProperties = setSessionParameters(p);
        }
        else {
            // Other types get a fresh Properties, leaving the caller's object unchanged. For type
            // "6" the defaults are written into p itself.
            this.sessParamProperties = setSessionParameters(new Properties());
        }
    }

    /**
     * optionsPropNames and optionsPropDefaultValues are parallel arrays: entry i of one is the
     * default for entry i of the other, so both need the same length and order. Example: with no
     * "messageQueue" in properties, the result holds "QSYSOPR". A present value, even an empty
     * string, is kept.
     */
    private Properties setSessionParameters(Properties preset) {
        Object value;
        for (int i=0; i< optionsPropNames.length; i++) {
            value = properties.get(optionsPropNames[i]);
            // The DBCS printer model applies only when printerModel is absent and isDBCSLocale is
            // true; otherwise the table default "*IBM42011" is used.
            if ((value == null) &&
                (optionsPropNames[i].equals("printerModel")) && this.isDBCSLocale)
                // set printerModel default value but only if session is DBCS
                value = "*IBM5575_10";
            // put the value, if found in the properties or the default value if not
            preset.put(optionsPropNames[i], (value == null ? optionsPropDefaultValues[i] : value));
        }

        return preset;
    }
}
