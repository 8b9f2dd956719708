package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.commondefs.IhsASettings;
import com.syrerio.ihs.client.commondefs.IhsFieldList;
import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.tinterface.IhsDetailsSettingsUpdate;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsProperties;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Properties;

/**
 * IhsEventViewer settings.
 */
public class IhsEVSettings extends IhsASettings {
private static final String COPYRIGHT =
        "Licensed Materials-Property Example Corp\n" +
        "5697-GEM\n" +
        "(c)Example Corp 1997,2001\nAll rights reserved";

private static final String CLASS_NAME = "IhsEVSettings";
/**
 * Every property key below is this prefix plus a number, e.g. SEVERITY_COLORS is "E12". Changing
 * it renames every key, so entries already saved in settings files stop matching. It must not be
 * "D", because loadPropertiesFromFile also hands any key starting with "D" to the details
 * settings.
 */
private static final String PROPERTY_PREFIX = "E";
private static final String INI_EXTENSION = ".ini";
private static final String INI_SUFFIX = "ev";
/**
 * Used only when the scheme gives no "properties.eviewer" entry.
 */
private static final String INI_DEFAULT = "defaultsev.ini";

// The PROPERTY_PREFIX is incorporated into the following constant values.
// Developers should continue to use these CONSTANT_NAMES after changing
// the PROPERTY_PREFIX.
//
public static final String STATUS_OPEN                 = PROPERTY_PREFIX + "0";   // Enabled (ENABLED/DISABLED)
public static final String STATUS_ACK                  = PROPERTY_PREFIX + "1";   // Enabled (ENABLED/DISABLED)
public static final String STATUS_CLOSED               = PROPERTY_PREFIX + "2";   // Enabled (ENABLED/DISABLED)

public static final String SEVERITY_FATAL              = PROPERTY_PREFIX + "3";   // Enabled (ENABLED/DISABLED)
public static final String SEVERITY_CRITICAL           = PROPERTY_PREFIX + "4";   // Enabled (ENABLED/DISABLED)
public static final String SEVERITY_SEVERE             = PROPERTY_PREFIX + "5";   // Enabled (ENABLED/DISABLED)
public static final String SEVERITY_MINOR              = PROPERTY_PREFIX + "6";   // Enabled (ENABLED/DISABLED)
public static final String SEVERITY_WARNING            = PROPERTY_PREFIX + "7";   // Enabled (ENABLED/DISABLED)
public static final String SEVERITY_HARMLESS           = PROPERTY_PREFIX + "8";   // Enabled (ENABLED/DISABLED)
public static final String SEVERITY_NORMAL             = PROPERTY_PREFIX + "9";   // Enabled (ENABLED/DISABLED)
public static final String SEVERITY_INFORMATIONAL      = PROPERTY_PREFIX + "10";  // Enabled (ENABLED/DISABLED)
public static final String SEVERITY_UNKNOWN            = PROPERTY_PREFIX + "11";  // Enabled (ENABLED/DISABLED)
public static final String SEVERITY_COLORS             = PROPERTY_PREFIX + "12";  // Severity colors (GEOMETRIC/SEVERITY/ALL)
public static final String WINDOW_WIDTH                = PROPERTY_PREFIX + "13";  // Event viewer window width in pixels
public static final String WINDOW_HEIGHT               = PROPERTY_PREFIX + "14";  // Event viewer window height in pixels
public static final String REFRESH_OPTION              = PROPERTY_PREFIX + "15";  // Refresh option (MANUAL/TIMED)
public static final String REFRESH_INTERVAL            = PROPERTY_PREFIX + "16";  // Refresh interval in minutes

public static final String LIMIT_SEARCH_TIME           = PROPERTY_PREFIX + "17";  // Limit search time
public static final String LIMIT_SEARCH_INTERVAL       = PROPERTY_PREFIX + "18";  // Limit search time interval (MINUTE/DAY/WEEK/MONTH)
public static final String LIMIT_OPEN_TIME             = PROPERTY_PREFIX + "19";  // Limit open time
public static final String LIMIT_OPEN_INTERVAL         = PROPERTY_PREFIX + "20";  // Limit open time interval (MINUTE/DAY/WEEK/MONTH)
public static final String LIMIT_CLOSED_TIME           = PROPERTY_PREFIX + "21";  // Limit closed time
public static final String LIMIT_CLOSED_INTERVAL       = PROPERTY_PREFIX + "22";  // Limit closed time interval (MINUTE/DAY/WEEK/MONTH)
public static final String LIMIT_MAX_EVENTS            = PROPERTY_PREFIX + "23";  // Limit maximum events
public static final String LIMIT_MOST_RECENT           = PROPERTY_PREFIX + "24";  // Limit search to most recent events (ENABLED/DISABLED)


// The following constants are not properties keys.
//
public static final String STATUS_SEVERITY_FILTER      = "FILTER";
/**
 * Stored as the value of every STATUS_ and SEVERITY_ key and of LIMIT_MOST_RECENT.
 */
public static final String ENABLED                     = "ENABLED";
public static final String DISABLED                    = "DISABLED";

public static final String SEVERITY_COLORS_GEOMETRIC   = "GEOMETRIC";
public static final String SEVERITY_COLORS_SEVERITY    = "SEVERITY";
public static final String SEVERITY_COLORS_ALL         = "ALL";

public static final String REFRESH_OPTION_MANUAL       = "MANUAL";
public static final String REFRESH_OPTION_TIMED        = "TIMED";

public static final String TIME_LIMIT_INTERVAL_MINUTE  = "MINUTE";
public static final String TIME_LIMIT_INTERVAL_DAY     = "DAY";
public static final String TIME_LIMIT_INTERVAL_WEEK    = "WEEK";
public static final String TIME_LIMIT_INTERVAL_MONTH   = "MONTH";


// The following constants identify default settings values.
//
public static final String DEFAULT_STATUS_OPEN               = ENABLED;
public static final String DEFAULT_STATUS_ACK                = ENABLED;
public static final String DEFAULT_STATUS_CLOSED             = ENABLED;

public static final String DEFAULT_SEVERITY_FATAL            = ENABLED;
public static final String DEFAULT_SEVERITY_CRITICAL         = ENABLED;
public static final String DEFAULT_SEVERITY_SEVERE           = ENABLED;
public static final String DEFAULT_SEVERITY_MINOR            = ENABLED;
public static final String DEFAULT_SEVERITY_WARNING          = ENABLED;
public static final String DEFAULT_SEVERITY_HARMLESS         = ENABLED;
public static final String DEFAULT_SEVERITY_NORMAL           = ENABLED;
public static final String DEFAULT_SEVERITY_INFORMATIONAL    = ENABLED;
public static final String DEFAULT_SEVERITY_UNKNOWN          = ENABLED;

/**
 * Must be one of the SEVERITY_COLORS_ values.
 */
public static final String DEFAULT_SEVERITY_COLORS           = SEVERITY_COLORS_GEOMETRIC;
/**
 * Numeric defaults are kept as strings because they are stored as property values.
 * Integer.parseInt and Long.parseLong convert them when they are read back.
 */
public static final String DEFAULT_WINDOW_WIDTH              = "900";
public static final String DEFAULT_WINDOW_HEIGHT             = "500";

public static final String DEFAULT_REFRESH_OPTION            = REFRESH_OPTION_MANUAL;
public static final String DEFAULT_REFRESH_INTERVAL          = "5";

public static final String DEFAULT_LIMIT_SEARCH_TIME         = "1";
/**
 * Each default limit pairs a count with an interval, e.g. a time of "1" with WEEK gives one week.
 */
public static final String DEFAULT_LIMIT_SEARCH_INTERVAL     = TIME_LIMIT_INTERVAL_WEEK;
public static final String DEFAULT_LIMIT_OPEN_TIME           = "1";
public static final String DEFAULT_LIMIT_OPEN_INTERVAL       = TIME_LIMIT_INTERVAL_WEEK;
public static final String DEFAULT_LIMIT_CLOSED_TIME         = "1";
public static final String DEFAULT_LIMIT_CLOSED_INTERVAL     = TIME_LIMIT_INTERVAL_DAY;
public static final String DEFAULT_LIMIT_MAX_EVENTS          = "100";
public static final String DEFAULT_LIMIT_MOST_RECENT         = ENABLED;


private static final String RASconstructor =
        CLASS_NAME + ":" + CLASS_NAME;
private static final String RASloadDefaultProperties =
        CLASS_NAME + ":loadDefaultProperties()";
private static final String RASloadPropertiesFromFile =
        "IhsEventViewer:loadPropertiesFromFile";
private static final String RASwriteSettingsFile =
        "IhsEventViewer:writeSettingsFile";
private static final String RASwriteSystemSettingsFile =
        "IhsEventViewer:writeSystemSettingsFile";


// instance variables private to IhsEVSettings:
//
private String username_;
/**
 * File name of this user's settings. It is used by loadPropertiesFromFile when ifDefaults is false
 * and by writeSettingsFile.
 */
private String iniUser_;
/**
 * File name of the shared default settings. It is used by loadPropertiesFromFile when ifDefaults
 * is true and by writeSystemSettingsFile.
 */
private String iniDefault_;
private IhsEVDetailsSettings detailsSettings_;
private IhsEVSettingsNotebook settingsNotebook_;
private IhsJavaApplicationManager javaAppManager_;
private IhsEventViewer eventViewer_;
private IhsEventFilter eventFilter_;
private IhsFieldList displayFields_;
private IhsSortFieldList sortFields_;
private String severityColors_;
private String refreshOption_;
private int windowWidth_, windowHeight_;
private int refreshInterval_;
private int limitMaxEvents_;
private long limitSearchTime_;
private long limitOpenTime_;
private long limitClosedTime_;
private boolean limitMostRecent_;
private String limitSearchInterval_;
private String limitOpenInterval_;
private String limitClosedInterval_;
/**
 * Collects the keys changed through the setters since the last saveSettings. Window width and
 * height are never added to it.
 */
private IhsEVSettingsUpdate update_;




/**
 * Construct settings for the event viewer window.
 */
public IhsEVSettings(
        IhsEventViewer eventViewer)
{
    boolean tron = IhsRAS.traceOn(16, 16);
    long traceTime = (tron) ? IhsRAS.methodEntry(RASconstructor) : 0;


    eventViewer_ = eventViewer;
    javaAppManager_ = IhsJavaApplicationManager.getJavaAppManager();
    username_ = javaAppManager_.getUserName();

    detailsSettings_ = new IhsEVDetailsSettings();

    // The user settings file name is the user name plus "ev.ini", e.g. user "user1" gives
    // "user1ev.ini".
    iniUser_ = username_ + INI_SUFFIX + INI_EXTENSION;
    IhsTopologyInterface topoInfo = IhsTopologyInterface.getTopologyInterface();
    // The defaults file name comes from the scheme property "properties.eviewer". INI_DEFAULT is
    // passed as the fallback value.
    iniDefault_ = topoInfo.getSchemeProperties().getString
            ("properties.eviewer", INI_DEFAULT);

    // The following statement must follow assignment of iniUser_:
    //
    loadAllProperties();

    // Created only after loadAllProperties, since the filter is built from this settings object.
    // The false flag asks for the current settings; getDefaultEventFilter passes true.
    eventFilter_ = new IhsEventFilter(this, false);


    // These fields are parsed copies of the loaded properties. A missing or non-numeric entry
    // throws NumberFormatException and construction fails. The setters below keep each field and
    // its property in step.
    windowWidth_          = Integer.parseInt(getProperty(WINDOW_WIDTH));
    windowHeight_         = Integer.parseInt(getProperty(WINDOW_HEIGHT));
    severityColors_       = getProperty(SEVERITY_COLORS);
    refreshOption_        = getProperty(REFRESH_OPTION);
    refreshInterval_      = Integer.parseInt(getProperty(REFRESH_INTERVAL));
    limitSearchTime_      = Long.parseLong(getProperty(LIMIT_SEARCH_TIME));
    limitSearchInterval_  = getProperty(LIMIT_SEARCH_INTERVAL);
    limitOpenTime_        = Long.parseLong(getProperty(LIMIT_OPEN_TIME));
    limitOpenInterval_    = getProperty(LIMIT_OPEN_INTERVAL);
    limitClosedTime_      = Long.parseLong(getProperty(LIMIT_CLOSED_TIME));
    limitClosedInterval_  = getProperty(LIMIT_CLOSED_INTERVAL);
    limitMaxEvents_       = Integer.parseInt(getProperty(LIMIT_MAX_EVENTS));
    // Only the exact, case-sensitive string "ENABLED" gives true; any other value gives false. A
    // missing entry throws NullPointerException here.
    limitMostRecent_      = getProperty(LIMIT_MOST_RECENT).equals(ENABLED);

    // Created after the fields are read, and the fields are assigned directly rather than through
    // the setters, so the values loaded at start-up are never reported as changes.
    update_ = new IhsEVSettingsUpdate();


    if (tron) IhsRAS.methodExit(RASconstructor, traceTime);
}   // end IhsEVSettings constructor

/**
 * Display the settings notebook for updating event viewer settings.
 */
public final void displaySettingsNotebook()
{
    // Only one notebook is kept. It is reused while open, and a new one is built only after
    // setNotebookClosed has cleared the field.
    if (settingsNotebook_ == null) {
        settingsNotebook_ = new IhsEVSettingsNotebook(eventViewer_, this);
    }
    settingsNotebook_.setVisible(true);
}   // end displaySettingsNotebook


/**
 * Creates and returns a new IhsEventFilter with the default property values.
 */
public final IhsEventFilter getDefaultEventFilter()
{
    // A new filter is built on every call. The true flag asks for default values rather than
    // current ones.
    return new IhsEventFilter(this, true);
}   // end getDefaultEventFilter

/**
 * Get the default closed limit interval setting.
 * @return          default closed limit interval
 */
public final String getDefaultLimitClosedInterval()
{
    return getDefaultProperty(LIMIT_CLOSED_INTERVAL);
}   // end getDefaultLimitClosedInterval


/**
 * Get the default closed limit time setting.
 * @return          default closed limit time
 */
public final long getDefaultLimitClosedTime()
{
    // Reads the built-in or file default, not the user's current value. A non-numeric default
    // throws NumberFormatException.
    return Long.parseLong(getDefaultProperty(LIMIT_CLOSED_TIME));
}   // end getDefaultLimitClosedTime

/**
 * Get the default limit maximum events setting.
 * @return          default limit maximum events
 */
public final int getDefaultLimitMaxEvents()
{
    return Integer.parseInt(getDefaultProperty(LIMIT_MAX_EVENTS));
}   // end getDefaultLimitMaxEvents

/**
 * Get default limit most recent setting.
 * @return          true if default is to limit to most recent events
 */
public final boolean getDefaultLimitMostRecent()
{
    // As in the constructor, only the exact string "ENABLED" gives true.
    return getDefaultProperty(LIMIT_MOST_RECENT).equals(ENABLED);
}   // end getDefaultLimitMostRecent

/**
 * Get the default open limit interval setting.
 * @return          default open limit interval
 */
public final String getDefaultLimitOpenInterval()
{
    return getDefaultProperty(LIMIT_OPEN_INTERVAL);
}   // end getDefaultLimitOpenInterval



/**
 * Get the default open limit time setting.
 * @return          default open limit time
 */
public final long getDefaultLimitOpenTime()
{
    return Long.parseLong(getDefaultProperty(LIMIT_OPEN_TIME));
}   // end getDefaultLimitOpenTime


/**
 * Get the default search limit interval setting.
 * @return          default search limit interval
 */
public final String getDefaultLimitSearchInterval()
{
    return getDefaultProperty(LIMIT_SEARCH_INTERVAL);
}   // end getDefaultLimitSearchInterval


/**
 * Get the default search limit time setting.
 * @return          default search limit time
 */
public final long getDefaultLimitSearchTime()
{
    return Long.parseLong(getDefaultProperty(LIMIT_SEARCH_TIME));
}   // end getDefaultLimitSearchTime

/**
 * Get the default event refresh interval.
 * @return          default event refresh interval in minutes
 */
public final int getDefaultRefreshInterval()
{
    return Integer.parseInt(getDefaultProperty(REFRESH_INTERVAL));
}   // end getDefaultRefreshInterval


/**
 * Get the default event refresh option setting.
 * @return          default event refresh option
 */
public final String getDefaultRefreshOption()
{
    return (getDefaultProperty(REFRESH_OPTION));
}   // end getDefaultRefreshOption

/**
 * Get the default severity color setting.
 * @return          default severity colors
 */
public final String getDefaultSeverityColors()
{
    return (getDefaultProperty(SEVERITY_COLORS));
}   // end getDefaultSeverityColors


/**
 * Get the default window height in pixels.
 * @return          default window height in pixels
 */
public final int getDefaultWindowHeight()
{
    return Integer.parseInt(getDefaultProperty(WINDOW_HEIGHT));
}   // end getDefaultWindowHeight

/**
 * Get the default window width in pixels.
 * @return          default window width in pixels
 */
public final int getDefaultWindowWidth()
{
    return Integer.parseInt(getDefaultProperty(WINDOW_WIDTH));
}   // end getDefaultWindowWidth




/**
 * Return the non-Settings (details) properties section.
 */
public final IhsEVDetailsSettings getDetailsSettings()
{
    return detailsSettings_;
}   // end getDetailsSettings

/**
 * Returns the current event filter.
 * This filter is used to query for events to be displayed.
 */
public IhsEventFilter getEventFilter()
{
    // This filter is replaced, never changed in place, by setEventFilter.
    return eventFilter_;
}   // end getEventFilter


/**
 * Get the limit closed interval setting.
 * @return          current limit closed interval
 */
public final String getLimitClosedInterval()
{
    return limitClosedInterval_;
}   // end getLimitClosedInterval


/**
 * Get the limit closed time setting.
 * @return          current limit closed time
 */
public final long getLimitClosedTime()
{
    return limitClosedTime_;
}   // end getLimitClosedTime

/**
 * Get the limit maximum events setting.
 * @return          current limit maximum events
 */
public final int getLimitMaxEvents()
{
    return limitMaxEvents_;
}   // end getLimitMaxEvents


/**
 * Get limit most recent events setting.
 * @return          true if current setting is to limit to most recent events
 */
public final boolean getLimitMostRecent()
{
    return limitMostRecent_;
}   // end getLimitMostRecent


/**
 * Get the limit open interval setting.
 * @return          current limit open interval
 */
public final String getLimitOpenInterval()
{
    return limitOpenInterval_;
}   // end getLimitOpenInterval


/**
 * Get the limit open time setting.
 * @return          current limit open time
 */
public final long getLimitOpenTime()
{
    return limitOpenTime_;
}   // end getLimitOpenTime


/**
 * Get the limit search interval setting.
 * @return          current limit search interval
 */
public final String getLimitSearchInterval()
{
    return limitSearchInterval_;
}   // end getLimitSearchInterval


/**
 * Get the limit search time setting.
 * @return          current limit search time
 */
public final long getLimitSearchTime()
{
    return limitSearchTime_;
}   // end getLimitSearchTime


/**
 * Return the event refresh interval in minutes.
 * @return    event refresh interval in minutes
 */
public final int getRefreshInterval()
{
    return refreshInterval_;
}   // end getRefreshInterval


/**
 * Get the event refresh option setting.
 * @return          event refresh option (MANUAL/TIMED)
 */
public final String getRefreshOption()
{
    return refreshOption_;
}   // end getRefreshOption


/**
 * Get the severity colors setting.
 * @return   severity colors (GEOMETRIC/SEVERITY/ALL)
 */
public final String getSeverityColors()
{
    return severityColors_;
}   // end getSeverityColors


/**
 * Return an IhsTimeLimits object which describes various query time limits.
 */
public final IhsTimeLimits getTimeLimits()
{
    // A new IhsTimeLimits is built from this settings object on every call.
    return new IhsTimeLimits(this);
}   // end getTimeLimits


/**
 * Get the window height setting in pixels.
 * @return          window height in pixels
 */
public final int getWindowHeight()
{
    return windowHeight_;
}   // end getWindowHeight


/**
 * Get the window width setting in pixels.
 * @return          window width in pixels
 */
public final int getWindowWidth()
{
    return windowWidth_;
}   // end getWindowWidth


/**
 * Indicates whether Ihs administrator access is allowed.
 */
public final boolean hasAdministratorAccess()
{
    // The answer is decided by the Java application manager, not by these settings.
    return javaAppManager_.hasAdministratorAccess();
}   // end hasAdministratorAccess

/**
 * Build the built-in default event viewer properties.
 */
public final IhsProperties loadDefaultProperties()
{
    boolean tron = IhsRAS.traceOn(16, 2);

    long traceTime = (tron) ? IhsRAS.methodEntry(RASloadDefaultProperties) : 0;


    // Every key parsed in the constructor must have an entry here. Otherwise a user with no
    // settings files fails at construction.
    IhsProperties prop = new IhsProperties();
    prop.put(STATUS_OPEN, DEFAULT_STATUS_OPEN);
    prop.put(STATUS_ACK, DEFAULT_STATUS_ACK);
    prop.put(STATUS_CLOSED, DEFAULT_STATUS_CLOSED);

    prop.put(SEVERITY_FATAL, DEFAULT_SEVERITY_FATAL);
    prop.put(SEVERITY_CRITICAL, DEFAULT_SEVERITY_CRITICAL);
    prop.put(SEVERITY_SEVERE, DEFAULT_SEVERITY_SEVERE);
    prop.put(SEVERITY_MINOR, DEFAULT_SEVERITY_MINOR);
    prop.put(SEVERITY_WARNING, DEFAULT_SEVERITY_WARNING);
    prop.put(SEVERITY_HARMLESS, DEFAULT_SEVERITY_HARMLESS);
    prop.put(SEVERITY_NORMAL, DEFAULT_SEVERITY_NORMAL);
    prop.put(SEVERITY_INFORMATIONAL, DEFAULT_SEVERITY_INFORMATIONAL);
    prop.put(SEVERITY_UNKNOWN, DEFAULT_SEVERITY_UNKNOWN);

    prop.put(SEVERITY_COLORS, DEFAULT_SEVERITY_COLORS);
    prop.put(WINDOW_WIDTH, DEFAULT_WINDOW_WIDTH);
    prop.put(WINDOW_HEIGHT, DEFAULT_WINDOW_HEIGHT);

    prop.put(REFRESH_OPTION, DEFAULT_REFRESH_OPTION);
    prop.put(REFRESH_INTERVAL, DEFAULT_REFRESH_INTERVAL);

    prop.put(LIMIT_SEARCH_TIME, DEFAULT_LIMIT_SEARCH_TIME);
    prop.put(LIMIT_SEARCH_INTERVAL, DEFAULT_LIMIT_SEARCH_INTERVAL);

    prop.put(LIMIT_OPEN_TIME, DEFAULT_LIMIT_OPEN_TIME);
    prop.put(LIMIT_OPEN_INTERVAL, DEFAULT_LIMIT_OPEN_INTERVAL);

    prop.put(LIMIT_CLOSED_TIME, DEFAULT_LIMIT_CLOSED_TIME);
    prop.put(LIMIT_CLOSED_INTERVAL, DEFAULT_LIMIT_CLOSED_INTERVAL);

    prop.put(LIMIT_MAX_EVENTS, DEFAULT_LIMIT_MAX_EVENTS);
    prop.put(LIMIT_MOST_RECENT, DEFAULT_LIMIT_MOST_RECENT);


    if (tron) IhsRAS.methodExit(RASloadDefaultProperties, traceTime, IhsRAS.toString(prop));
    return prop;
}   // end loadDefaultProperties



/**
 * Load EventViewer properties from the event viewer settings file.
 */
public final IhsProperties loadPropertiesFromFile(
        IhsProperties prop, boolean ifDefaults)
        throws Exception
{
    boolean tron = IhsRAS.traceOn(16, 2);

    long traceTime = (tron) ?
            IhsRAS.methodEntry(RASloadPropertiesFromFile, IhsRAS.toString(prop)) : 0;


    IhsProperties results = null;
    String iniVar;
    Properties p = null;

    try {
        // For defaults, results starts empty and holds only what the defaults file contains. For
        // the user file, results is seeded from prop and each key read from the file is put over
        // it, so file values win on a clash.
        if (ifDefaults) {
            iniVar = new String(iniDefault_);
            results = new IhsProperties();
        }
        else {
            iniVar = new String(iniUser_);
            results = new IhsProperties(prop);
        }

        p = javaAppManager_.loadPropertiesFromFile(iniVar);
        String key;
        String value;

        for (Enumeration e = p.propertyNames(); e.hasMoreElements(); ) {
            key   = (String) e.nextElement();
            value = p.getProperty(key);
            results.put(key, value);

            // details properties are also kept by the details settings
            if (key.startsWith("D")) {
                detailsSettings_.setProperty(key, value);
                if (ifDefaults) {
                    detailsSettings_.setDefaultProperty(key, value);
                }
            }
        }
    }
    catch (Exception e) {
        // The exception is rethrown unchanged to the caller. The trace exit below is then never
        // reached, so a failed load leaves no exit trace record.
        throw e;
    }


    if (tron) IhsRAS.methodExit(RASloadPropertiesFromFile, traceTime, IhsRAS.toString(iniVar), IhsRAS.toString(results));
    return results;
}   // end loadPropertiesFromFile



/**
 * Save updated settings.
 */
public final void saveSettings()
{
    IhsEVSettingsUpdate update = null;
    IhsDetailsSettingsUpdate details = detailsSettings_.getUpdates();
    // Keys changed in the details settings are copied into update_ first, so the single
    // super.saveSettings call below sees both sets of changes.
    if (details.isPropertyChanged()) {
        for (Enumeration e = details.getAllPropertiesChanged();
                e.hasMoreElements(); ) {
            update_.setPropertyChanged((String) e.nextElement());
        }
    }
    detailsSettings_.saveSettings(false);  // don't update settings file yet

    // update stays null when no key was marked changed. Window width and height setters never mark
    // update_, so a size change on its own leaves update null here.
    if (update_.isPropertyChanged()) {
        update = update_;
    }
    super.saveSettings(update);
    // A fresh update_ is started after every save, so the next save only reports keys changed
    // after this one.
    update_ = new IhsEVSettingsUpdate();
}   // end saveSettings


/**
 * Update changes to settings originating from another "session".
 */
public final synchronized void sessionUpdate(boolean needsUpdate)
{
    // Updates from another session reach only an open notebook; with none open, the call does
    // nothing.
    if (settingsNotebook_ != null) {
        settingsNotebook_.sessionUpdate(needsUpdate);
    }
}   // end sessionUpdate


/**
 * Set the event filter status and severity settings.
 * @param statusFilter    status filter setting
 * @param severityFilter  severity filter setting
 */
public final void setEventFilter(int statusFilter, int severityFilter)
{
    // Starts from a filter built from the current settings (flag false), then replaces only status
    // and severity, so every other filter value is carried over.
    IhsEventFilter obj = new IhsEventFilter(this, false);
    obj.setStatusFilter(statusFilter);
    obj.setSeverityFilter(severityFilter);
    setEventFilter(obj);
}   // end setEventFilter


/**
 * Set the event filter.
 * @param filter    new event filter
 */
public final void setEventFilter(IhsEventFilter filter)
{
    eventFilter_ = filter;
    // The new filter is handed this settings object so its values are written into these
    // properties. Filter changes are not added to update_ here.
    eventFilter_.filterValuesToProperties(this);
}   // end setEventFilter


/**
 * Set the closed limit interval setting.
 * @param     interval     limit closed interval
 */
public final void setLimitClosedInterval(String interval)
{
    // Nothing is marked changed when the value is unchanged. A null argument counts as a change,
    // because equals returns false for null.
    if (!limitClosedInterval_.equals(interval)) {
        limitClosedInterval_ = interval;
        setProperty(LIMIT_CLOSED_INTERVAL, interval);
        update_.setPropertyChanged(LIMIT_CLOSED_INTERVAL);
    }
}   // end setLimitClosedInterval


/**
 * Set the limit closed time setting.
 * @param     time      limit closed time
 */
public final void setLimitClosedTime(long time)
{
    // The property is stored as a decimal string so the constructor's Long.parseLong can read it
    // back.
    if (limitClosedTime_ != time) {
        limitClosedTime_ = time;
        setProperty(LIMIT_CLOSED_TIME, Long.toString(time));
        update_.setPropertyChanged(LIMIT_CLOSED_TIME);
    }
}   // end setLimitClosedTime

/**
 * Set the limit maximum events setting.
 * @param     max      limit maximum events
 */
public final void setLimitMaxEvents(int max)
{
    if (limitMaxEvents_ != max) {
        limitMaxEvents_ = max;
        setProperty(LIMIT_MAX_EVENTS, Integer.toString(max));
        update_.setPropertyChanged(LIMIT_MAX_EVENTS);
    }
}   // end setLimitMaxEvents


/**
 * Set the limit to most recent events setting.
 * @param    recent   true if limiting to most recent events
 */
public final void setLimitMostRecent(boolean recent)
{
    if (limitMostRecent_ != recent) {
        limitMostRecent_ = recent;
        // Stored as ENABLED or DISABLED, the only two values the constructor tells apart.
        setProperty(LIMIT_MOST_RECENT, (recent) ? ENABLED : DISABLED);
        update_.setPropertyChanged(LIMIT_MOST_RECENT);
    }
}   // end setLimitMostRecent

/**
 * Set the open limit interval setting.
 * @param     interval     limit open interval
 */
public final void setLimitOpenInterval(String interval)
{
    if (!limitOpenInterval_.equals(interval)) {
        limitOpenInterval_ = interval;
        setProperty(LIMIT_OPEN_INTERVAL, interval);
        update_.setPropertyChanged(LIMIT_OPEN_INTERVAL);
    }
}   // end setLimitOpenInterval


/**
 * Set the limit open time setting.
 * @param     time      limit open time
 */
public final void setLimitOpenTime(long time)
{
    if (limitOpenTime_ != time) {
        limitOpenTime_ = time;
        setProperty(LIMIT_OPEN_TIME, Long.toString(time));
        update_.setPropertyChanged(LIMIT_OPEN_TIME);
    }
}   // end setLimitOpenTime


/**
 * Set the limit search interval setting.
 * @param     interval     limit search interval
 */
public final void setLimitSearchInterval(String interval)
{
    if (!limitSearchInterval_.equals(interval)) {
        limitSearchInterval_ = interval;
        setProperty(LIMIT_SEARCH_INTERVAL, interval);
        update_.setPropertyChanged(LIMIT_SEARCH_INTERVAL);
    }
}   // end setLimitSearchInterval


/**
 * Set the limit search time setting.
 * @param     time     limit search time
 */
public final void setLimitSearchTime(long time)
{
    if (limitSearchTime_ != time) {
        limitSearchTime_ = time;
        setProperty(LIMIT_SEARCH_TIME, Long.toString(time));
        update_.setPropertyChanged(LIMIT_SEARCH_TIME);
    }
}   // end setLimitSearchTime


/**
 * Set settings notebook to closed status.
 */
public final void setNotebookClosed()
{
    // Clearing the reference makes the next displaySettingsNotebook build a fresh notebook. It
    // also makes sessionUpdate skip forwarding.
    settingsNotebook_ = null;
}   // end setNotebookClosed


/**
 * Sets the event viewer refresh interval.
 * @param interval    refresh interval minutes
 */
public final void setRefreshInterval(int interval)
{
    if (refreshInterval_ != interval) {
        refreshInterval_ = interval;
        setProperty(REFRESH_INTERVAL, Integer.toString(interval));
        update_.setPropertyChanged(REFRESH_INTERVAL);
    }
}   // end setRefreshInterval


/**
 * Sets the event viewer refresh option.
 * @param option    refresh option (MANUAL/TIMED)
 */
public final void setRefreshOption(String option)
{
    if (!refreshOption_.equals(option)) {
        refreshOption_ = option;
        setProperty(REFRESH_OPTION, option);
        update_.setPropertyChanged(REFRESH_OPTION);
    }
}   // end setRefreshOption


/**
 * Sets the event viewer severity color setting.
 * @param colors    severity colors (GEOMETRIC/SEVERITY/ALL)
 */
public final void setSeverityColors(String colors)
{
    if (!severityColors_.equals(colors)) {
        severityColors_ = colors;
        setProperty(SEVERITY_COLORS, colors);
        update_.setPropertyChanged(SEVERITY_COLORS);
    }
}   // end setSeverityColors


/**
 * Set the window height setting in pixels.
 * @param    height   window height in pixels
 */
public final void setWindowHeight(int height)
{
    // Unlike the other setters, this one does not mark update_. A height change is kept in the
    // properties but is not reported as a change by saveSettings.
    if (windowHeight_ != height) {
        windowHeight_ = height;
        setProperty(WINDOW_HEIGHT, Integer.toString(height));
    }
}   // end setWindowHeight

/**
 * Set the window width setting in pixels.
 * @param    width   window width in pixels
 */
public final void setWindowWidth(int width)
{
    // Like setWindowHeight, this setter does not mark update_.
    if (windowWidth_ != width) {
        windowWidth_ = width;
        setProperty(WINDOW_WIDTH, Integer.toString(width));
    }
}   // end setWindowWidth


/**
 * Write property changes to user's event viewer settings file.
 */
public final void writeSettingsFile(IhsProperties changes)
{
    boolean tron = IhsRAS.traceOn(16, 2);

    long traceTime = (tron) ? IhsRAS.methodEntry(RASwriteSettingsFile, IhsRAS.toString(changes)) : 0;


    // The same changes go to the details settings first and then to the user's settings file.
    detailsSettings_.writeSettingsFile(changes);
    javaAppManager_.savePropertiesToFile(new String(iniUser_), changes);


    if (tron) IhsRAS.methodExit(RASwriteSettingsFile, traceTime);
}   // end writeSettingsFile


/**
 * Update the default event viewer settings file.
 */
public final void writeSystemSettingsFile(IhsProperties prop)
{
    boolean tron = IhsRAS.traceOn(16, 2);

    long traceTime = (tron) ? IhsRAS.methodEntry(RASwriteSystemSettingsFile, IhsRAS.toString(prop)) : 0;


    // Writes to the shared defaults file instead of the user's file. The details settings are
    // given the same properties first.
    detailsSettings_.writeSettingsFile(prop);
    javaAppManager_.savePropertiesToFile(iniDefault_, prop);


    if (tron) IhsRAS.methodExit(RASwriteSystemSettingsFile, traceTime);
}   // end writeSystemSettingsFile


}   // end class IhsEVSettings
