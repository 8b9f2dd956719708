/*
 * Holds the persisted settings of the service points window: window size, host name and NetView
 * domain entry histories, and detail settings. Values are loaded from a system default ini named
 * by the scheme properties and from a per-user ini. Properties prefixed "D" go to the details
 * settings object and the rest go to the general properties. Setters record changes in the
 * inherited property set. saveSettings merges detail changes, writes the histories into prop_ and
 * hands the changed-property record to the base class.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.commondefs.IhsASettings;
import com.syrerio.ihs.client.commondefs.IhsFieldList;
import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.tinterface.IhsDetailsSettingsUpdate;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsProperties;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsItemHistory;

import java.util.Enumeration;
import java.util.Properties;

public class IhsIPSDServPtsSettings
    extends IhsASettings {

    private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n" + "5697-GEM\n" + "(c)Example Corp 1997,2001\n" + "All rights reserved";

    private static final String CLASS_NAME = "IhsIPSDServPtsSettings";

    // Property prefixes are used for all properties in this class

    public static final String PROPERTY_PREFIX_GEN = "G";
    /**
     * Key prefixes under which the two item histories are stored in prop_.
     */
    public static final String PROPERTY_PREFIX_EF_HOSTNAME = "HN";
    public static final String PROPERTY_PREFIX_EF_NVDOMAIN = "NVD";

    // properties

    public static final int MAX_HISTORY_ITEMS = 10;
    /**
     * Stored keys are "G1" and "G2". The "G" prefix also marks which general keys from the default
     * file become defaults.
     */
    public static final String WINDOW_WIDTH = PROPERTY_PREFIX_GEN + "1";
    public static final String WINDOW_HEIGHT = PROPERTY_PREFIX_GEN + "2";

    /**
     * Kept as strings because they are stored in properties and parsed with Integer.parseInt.
     */
    public static final String DEFAULT_WINDOW_WIDTH = "700";
    public static final String DEFAULT_WINDOW_HEIGHT = "500";

    // RAS messages
    private static final String RASconstructor = CLASS_NAME + ":" + CLASS_NAME;
    private static final String RASsetWindowWidth = CLASS_NAME + ":" + "setWindowWidth";
    private static final String RASsetWindowHeight = CLASS_NAME + ":" + "setWindowHeight";
    private static final String RASsaveSettings = CLASS_NAME + ":" + "saveSettings";
    private static final String RASloadDefaultProperties = CLASS_NAME + ":loadDefaultProperties()";
    private static final String RASloadPropertiesFromFile = CLASS_NAME + ":loadPropertiesFromFile";
    private static final String RASwriteSettingsFile = CLASS_NAME + ":writeSettingsFile";
    private static final String RASwriteSystemSettingsFile = CLASS_NAME + ":writeSystemSettingsFile";

    // files
    private static final String INI_EXTENSION = ".ini";
    /**
     * The user file name is the user name plus this suffix and ".ini", e.g. "ADMINipsdsp.ini".
     * String.valueOf turns a null user name into "nullipsdsp.ini".
     */
    private static final String INI_SUFFIX = "ipsdsp";
    private static final String INI_DEFAULT = "defaultsipsdsp.ini";

    private String username_;
    private String iniUser_;
    private String iniDefault_;

    private IhsIPSDServPtsDetailsSettings detailsSettings_;
    private IhsJavaApplicationManager javaAppManager_;
    private IhsIPSDSessionData sessionData_;

    // properties
    private IhsFieldList displayFields_;
    private IhsSortFieldList sortFields_;
    private int windowWidth_;
    private int windowHeight_;
    /**
     * Collects the names of changed detail properties between saves; replaced with a fresh
     * instance after each save.
     */
    private IhsIPSDSettingsUpdate update_;

    // item histories
    private IhsItemHistory hostNameHistory_ = null;
    private IhsItemHistory nvDomainHistory_ = null;

    public IhsIPSDServPtsSettings(IhsIPSDSessionData sessionData)
    { // IhsIPSDServPtsSettings
        // Properties must be loaded before the window size is parsed and before the histories read
        // prop_.
        boolean traceOn = IhsRAS.traceOn(16, 16);
        long ras = traceOn ? IhsRAS.methodEntry(RASconstructor) : 0;

        sessionData_ = sessionData;

        // get user name
        javaAppManager_ = IhsJavaApplicationManager.getJavaAppManager();
        username_ = javaAppManager_.getUserName();

        // create details settings
        detailsSettings_ = new IhsIPSDServPtsDetailsSettings();

        // get file names
        iniUser_ = new StringBuffer(String.valueOf(username_)).append(INI_SUFFIX).append(INI_EXTENSION).toString();
        // Uses the scheme property "properties.ipsessdatasum" when present, otherwise
        // "defaultsipsdsp.ini".
        iniDefault_ = IhsTopologyInterface.getTopologyInterface().getSchemeProperties().getString("properties.ipsessdatasum", INI_DEFAULT);

        // load properties
        loadAllProperties();
        // Integer.parseInt throws NumberFormatException if a stored width or height is missing or
        // not an integer.
        windowWidth_ = Integer.parseInt(getProperty(WINDOW_WIDTH));
        windowHeight_ = Integer.parseInt(getProperty(WINDOW_HEIGHT));

        // initialize item histories
        hostNameHistory_ = new IhsItemHistory(MAX_HISTORY_ITEMS, PROPERTY_PREFIX_EF_HOSTNAME, prop_);
        nvDomainHistory_ = new IhsItemHistory(MAX_HISTORY_ITEMS, PROPERTY_PREFIX_EF_NVDOMAIN, prop_, true);

        // create updater
        update_ = new IhsIPSDSettingsUpdate();

        if (traceOn)
            IhsRAS.methodExit(RASconstructor, ras);
    } // IhsIPSDServPtsSettings

    /**
     * Reads the default value, not the user's current one, so callers can restore the original
     * size.
     */
    public final int getDefaultWindowHeight() {
        return Integer.parseInt(getDefaultProperty(WINDOW_HEIGHT));
    }

    public final int getDefaultWindowWidth() {
        return Integer.parseInt(getDefaultProperty(WINDOW_WIDTH));
    }

    public final IhsItemHistory getHostNameHistory() {
        return hostNameHistory_;
    }

    public final IhsItemHistory getNVDomainHistory() {
        return nvDomainHistory_;
    }

    public final IhsIPSDServPtsDetailsSettings getServPtsDetailsSettings() {
        return detailsSettings_;
    }

    public final int getWindowHeight() {
        return windowHeight_;
    }

    public final int getWindowWidth() {
        return windowWidth_;
    }

    public final boolean hasAdministratorAccess() {
        return javaAppManager_.hasAdministratorAccess();
    }

    /**
     * Built-in fallback values: only width 700 and height 500 are set here.
     */
    public final IhsProperties loadDefaultProperties() {
        boolean traceOn = IhsRAS.traceOn(16, 2);
        long ras = traceOn ? IhsRAS.methodEntry(RASloadDefaultProperties) : 0;

        IhsProperties defaultProperties = new IhsProperties();
        defaultProperties.put(WINDOW_WIDTH, DEFAULT_WINDOW_WIDTH);
        defaultProperties.put(WINDOW_HEIGHT, DEFAULT_WINDOW_HEIGHT);

        if (traceOn)
            IhsRAS.methodExit(RASloadDefaultProperties, ras, IhsRAS.toString(defaultProperties));

        return defaultProperties;
    } // loadDefaultProperties

    /**
     * With isDefault true, the system file is read into an empty property set. Otherwise the user
     * file is read into a set layered over defaultProperties, so keys the user file lacks fall
     * back to those values. Exceptions from loading propagate to the caller, and the exit trace is
     * skipped.
     */
    public final IhsProperties loadPropertiesFromFile(IhsProperties defaultProperties, boolean isDefault)
        throws Exception
    { // loadPropertiesFromFile
        boolean traceOn = IhsRAS.traceOn(16, 2);
        long ras = traceOn ? IhsRAS.methodEntry(RASloadPropertiesFromFile, IhsRAS.toString(defaultProperties)) : 0;

        IhsProperties properties = null;
        String file = null;
        Properties props = null;

        try {
            // get attributes
            if (isDefault) {
                file = new String(iniDefault_);
                properties = new IhsProperties();
            } else {
                file = new String(iniUser_);
                properties = new IhsProperties(defaultProperties);
            }

            // get saved settings
            props = javaAppManager_.loadPropertiesFromFile(file);
            for (Enumeration e = props.propertyNames(); e.hasMoreElements(); ) { // loop thru all persistent properties
                String property = (String) e.nextElement();
                String value = props.getProperty(property);

                // Example: "D3=x" goes only to the details settings and never into the returned
                // properties. In the default file, "G1=800" is both stored and registered as the
                // default width.
                if (property.startsWith("D")) { // process details properties
                    detailsSettings_.setProperty(property, value);

                    // set default properties
                    if (isDefault)
                    	detailsSettings_.setDefaultProperty(property, value);
                } else { // process general properties
                    properties.put(property, value);
                    if (property.startsWith(PROPERTY_PREFIX_GEN)) {
                        if (isDefault)
                            setDefaultProperty(property, value);
                    }
                }
            } // loop thru all persistent properties
        } // try
        catch (Exception e) {
            throw e;
        }

        if (traceOn)
            IhsRAS.methodExit(RASloadPropertiesFromFile, ras, IhsRAS.toString(file), IhsRAS.toString(properties));

        return properties;
    } // loadPropertiesFromFile

    /**
     * Detail changes are copied into update_ before the details object saves, so the base class
     * sees them. saveUpdate stays null when nothing changed.
     */
    public final void saveSettings() {
        boolean traceOn = IhsRAS.traceOn(16, 2);
        long ras = traceOn ? IhsRAS.methodEntry(RASsaveSettings) : 0;

        IhsIPSDSettingsUpdate saveUpdate = null;
        IhsDetailsSettingsUpdate updates = detailsSettings_.getUpdates();

        // check for detail updates
        if (updates.isPropertyChanged()) {
            Enumeration enum0 = updates.getAllPropertiesChanged();
            while (enum0.hasMoreElements())
                update_.setPropertyChanged((String) enum0.nextElement());
        }

        // update details settings
        detailsSettings_.saveSettings(false);

        // save updates
        if (update_.isPropertyChanged()) // set updates
            saveUpdate = update_;

        // save history
        hostNameHistory_.saveHistory(prop_);
        nvDomainHistory_.saveHistory(prop_);

        // save settings
        super.saveSettings(saveUpdate);

        // Starting a new update record means the next save reports only changes made after this
        // one.
        update_ = new IhsIPSDSettingsUpdate(); // reset updates

        if (traceOn)
            IhsRAS.methodExit(RASsaveSettings, ras);
    } // saveSettings

    public final void setWindowHeight(int newHeight) {
        if (IhsRAS.traceOn(16, 2))
            IhsRAS.methodEntryExit(RASsetWindowHeight, IhsRAS.toString(newHeight), IhsRAS.toString(windowHeight_));

        // The property is touched only when the height really changes, so an unchanged size
        // records no change.
        if (windowHeight_ != newHeight) { // height changed
            windowHeight_ = newHeight;
            setProperty(WINDOW_HEIGHT, Integer.toString(windowHeight_));
        }
    } // setWindowHeight

    public final void setWindowWidth(int newWidth) {
        if (IhsRAS.traceOn(16, 2))
            IhsRAS.methodEntryExit(RASsetWindowWidth, IhsRAS.toString(newWidth), IhsRAS.toString(windowWidth_));

        // Same rule as setWindowHeight: only a different width updates the field and the "G1"
        // property.
        if (windowWidth_ != newWidth) { // width changed
            windowWidth_ = newWidth;
            setProperty(WINDOW_WIDTH, Integer.toString(windowWidth_));
        }
    } // setWindowWidth

    /**
     * The details settings get the same props first, then props is saved under the per-user file
     * name.
     */
    public final void writeSettingsFile(IhsProperties props) {
        boolean traceOn = IhsRAS.traceOn(16, 2);
        long ras = traceOn ? IhsRAS.methodEntry(RASwriteSettingsFile, IhsRAS.toString(props)) : 0;

        // write details properties
        detailsSettings_.writeSettingsFile(props);

        // write properties to user file
        javaAppManager_.savePropertiesToFile(new String(iniUser_), props);

        if (traceOn)
            IhsRAS.methodExit(RASwriteSettingsFile, ras);
    } // writeSettingsFile

    /**
     * Same sequence as writeSettingsFile, but the target is the system default file named by
     * iniDefault_.
     */
    public final void writeSystemSettingsFile(IhsProperties props) {
        boolean traceOn = IhsRAS.traceOn(16, 2);
        long ras = traceOn ? IhsRAS.methodEntry(RASwriteSystemSettingsFile, IhsRAS.toString(props)) : 0;

        // write details properties
        detailsSettings_.writeSettingsFile(props);

        // write properties to default file
        javaAppManager_.savePropertiesToFile(iniDefault_, props);

        if (traceOn)
            IhsRAS.methodExit(RASwriteSystemSettingsFile, ras);
    } // writeSystemSettingsFile
} // IhsIPSDServPtsSettings
