/*
 * Holds the session data client's settings: window size, refresh option and interval, record limit
 * and the active-only flag, plus a details-settings object and three item-history lists. The
 * constructor loads the properties through the inherited loadAllProperties, then parses the
 * general "G" keys into typed fields. Setters change a field and its property only when the value
 * differs, and the refresh setters also record the key in a pending update record. saveSettings
 * merges the details changes into that record, writes the histories into the shared property set
 * prop_, hands everything to the superclass and then starts a fresh record. loadPropertiesFromFile
 * sends "D" keys to the details settings and keeps all others in the returned set.
 */
package com.syrerio.ihs.client.sessdata;

import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.commondefs.IhsASettings;
import com.syrerio.ihs.client.commondefs.IhsFieldList;
import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.tinterface.IhsDetailsSettingsUpdate;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.client.util.IhsProperties;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsItemHistory;

import java.util.Enumeration;
import java.util.Properties;

/**
 * Keeps typed copies of the general properties in fields so getters need no parsing, while the
 * same values also live as strings in the inherited property set that is saved.
 */
public class IhsSDSettings extends IhsASettings
{
   private static final String COPYRIGHT =
        "Licensed Materials-Property Example Corp\n" +
        "5697-GEM\n" +
        "(c)Example Corp 1997,2001\n" +
        "All rights reserved";

  //------------------------------------------------------------------//
  // Constants defining class name used in CT traces.                 //
  //------------------------------------------------------------------//
  private static final String CLASS_NAME = "IhsSDSettings";

  //------------------------------------------------------------------//
  // Prefix letters for properties                                    //
  //------------------------------------------------------------------//
  public static final String PROPERTY_PREFIX_GEN = "G";
  /**
   * Key prefixes handed to the three item-history lists, which read their stored items from prop_
   * under these prefixes and write them back there on saveSettings.
   */
  public static final String PROPERTY_PREFIX_EF_FIRSTRES = "FR";
  public static final String PROPERTY_PREFIX_EF_PARTNERRES = "PR";
  public static final String PROPERTY_PREFIX_EF_NVDOMAIN = "NVD";


  // Maximum number of items kept in each history list.
  public static final int MAX_HISTORY_ITEMS = 5;

  //------------------------------------------------------------------//
  // Property identifiers                                             //
  //------------------------------------------------------------------//
  public static final String WINDOW_WIDTH     = PROPERTY_PREFIX_GEN + "1";
  /**
   * Keys are the general prefix plus a digit, so this one is "G2"; loadPropertiesFromFile treats
   * any key starting with "G" as general and registers it as a default when it comes from the
   * default file.
   */
  public static final String WINDOW_HEIGHT    = PROPERTY_PREFIX_GEN + "2";
  public static final String REFRESH_OPTION   = PROPERTY_PREFIX_GEN + "3";
  public static final String REFRESH_INTERVAL = PROPERTY_PREFIX_GEN + "4";
  public static final String MAX_NUMB_RECS    = PROPERTY_PREFIX_GEN + "5";
  public static final String ACTIVE_ONLY      = PROPERTY_PREFIX_GEN + "6";

  //------------------------------------------------------------------//
  // Property Values                                                  //
  //------------------------------------------------------------------//
  public static final String REFRESH_OPTION_MANUAL = "MANUAL";
  public static final String REFRESH_OPTION_TIMED  = "TIMED";

  /**
   * The constructor compares the stored value exactly with "TRUE", so any other string, including
   * lowercase "true", reads as false.
   */
  public static final String ACTIVE_ONLY_TRUE = "TRUE";
  public static final String ACTIVE_ONLY_FALSE = "FALSE";

  //------------------------------------------------------------------//
  // Default values                                                   //
  //------------------------------------------------------------------//
  public static final String DEFAULT_WINDOW_WIDTH = "975";
  /**
   * Defaults are kept as strings because the constructor and the getDefault methods parse them
   * with Integer.parseInt; loadDefaultProperties puts all six into a new set.
   */
  public static final String DEFAULT_WINDOW_HEIGHT = "500";
  public static final String DEFAULT_REFRESH_OPTION = REFRESH_OPTION_MANUAL;
  public static final String DEFAULT_REFRESH_INTERVAL = "5";
  public static final String DEFAULT_MAX_NUMB_RECS = "1000";
  public static final String DEFAULT_ACTIVE_ONLY = ACTIVE_ONLY_FALSE;

  //------------------------------------------------------------------//
  // Constants defining the methods & parameters used in CT traces.   //
  //------------------------------------------------------------------//
  private static final String RASconstructor = CLASS_NAME + ":" +
      "IhsSDSettings";
  private static final String RASloadDefaultProperties = CLASS_NAME +
      ":" + "loadDefaultProperties()";
  /**
   * Trace entries for these three methods carry the session data class name rather than this
   * class's name, so look for them under that name in the traces.
   */
  private static final String RASloadPropertiesFromFile = "IhsSDSessionData" +
      ":" + "loadPropertiesFromFile";
  private static final String RASwriteSettingsFile = "IhsSDSessionData" +
      ":" + "writeSettingsFile";
  private static final String RASwriteSystemSettingsFile =
      "IhsSDSessionData" + ":" + "writeSystemSettingsFile";
  //------------------------------------------------------------------//
  //------------------------------------------------------------------//
  //							Variables			                      //
  //------------------------------------------------------------------//
  //------------------------------------------------------------------//

  private static final String INI_EXTENSION = ".ini";
  /**
   * The user file name is the user name followed by this suffix and the extension, so user "ops"
   * gives "opssd.ini".
   */
  private static final String INI_SUFFIX = "sd";
  /**
   * Passed as the fallback value when the scheme property "properties.sessdata" is looked up for
   * the default file name.
   */
  private static final String INI_DEFAULT =  "defaultssd.ini";

  private String username_;
  /**
   * Built once in the constructor; used by loadPropertiesFromFile for the user case and by
   * writeSettingsFile.
   */
  private String iniUser_;
  /**
   * The file read when loadPropertiesFromFile runs with bDefault true and written by
   * writeSystemSettingsFile.
   */
  private String iniDefault_;

  /**
   * Receives every key starting with "D" that loadPropertiesFromFile reads, and writes its own
   * part into the property set before each file save.
   */
  private IhsSDDetailsSettings detailsSettings_;
  /**
   * Created on first display and cleared by setNotebookClosed; sessionUpdate forwards only while
   * it is non-null.
   */
  private IhsSDSettingsNotebook settingsNotebook_;
  private IhsJavaApplicationManager javaAppManager_;
  private IhsSDSessionData sessionData_;
  private IhsFieldList displayFields_;
  private IhsSortFieldList sortFields_;
  private String severityColors_;

  /**
   * Fields below mirror the "G" properties and are set from them in the constructor; the setters
   * keep field and property in step.
   */
  private String refreshOption_;    // MANUAL, TIMED
  private int windowWidth_;         // window width
  private int windowHeight_;        // window height
  private int refreshInterval_;
  private int maxRecords_;
  private boolean bActiveOnly_;     // true(active only), false(show all)
  /**
   * Collects the keys changed since the last save; only the refresh setters and the details
   * settings add to it, and saveSettings replaces it afterwards.
   */
  private IhsSDSettingsUpdate update_;

  /**
   * Created after loading so they can read their stored items from the already filled prop_.
   */
  private IhsItemHistory firstResHistory_  = null;
  private IhsItemHistory partnerResHistory_ = null;
  private IhsItemHistory nvDomainHistory_  = null;
 //-------------------------------------------------------------------//
 // Constructor                                                       //
 //-------------------------------------------------------------------//

 /**
  * Constructor
  *
  * @param   sessionData  IhsSDSessionData        parent session data
  */
  public IhsSDSettings(IhsSDSessionData sessionData)
  {
     //-----------------------
     // Set trace
     //-----------------------
     boolean tTrue = IhsRAS.traceOn(16, 16);

     // Start time is kept only when tracing is on, so the exit trace can report elapsed time.
     long tStart = 0L;

     if (tTrue)
     {
       tStart = IhsRAS.methodEntry(RASconstructor);
     }

     //-----------------------
     // Initialize member variables
     //-----------------------
     sessionData_ = sessionData;

     // The application manager provides the user name here and later does the file reads and
     // writes for this class.
     javaAppManager_ = IhsJavaApplicationManager.getJavaAppManager();

     username_   = javaAppManager_.getUserName();

     detailsSettings_ = new IhsSDDetailsSettings();

     // Must be set before loading, because the properties are read from files whose names come
     // from these two fields.
     iniUser_    = username_ + INI_SUFFIX + INI_EXTENSION;

     IhsDemoProperties schemeProperties = IhsTopologyInterface.getTopologyInterface().
                                      getSchemeProperties();

     // The scheme property, when set, chooses which shared default file this client reads and
     // writes.
     iniDefault_ = schemeProperties.getString("properties.sessdata",
                                              INI_DEFAULT);
     // Load properties
     loadAllProperties();

     // These reads depend on loadAllProperties having filled the properties; a non-numeric value
     // in an ini file makes Integer.parseInt throw NumberFormatException and the constructor
     // fails.
     windowWidth_ = Integer.parseInt((String)getProperty(WINDOW_WIDTH));
     windowHeight_ = Integer.parseInt((String)getProperty(WINDOW_HEIGHT));
     refreshOption_ = (String)getProperty(REFRESH_OPTION);
     refreshInterval_ = Integer.parseInt((String)getProperty(REFRESH_INTERVAL));
     maxRecords_ = Integer.parseInt((String)getProperty(MAX_NUMB_RECS));

     String activeStr = (String)getProperty(ACTIVE_ONLY);

     // Exact match only: "TRUE" gives true, every other stored value gives false.
     if (activeStr.equals(ACTIVE_ONLY_TRUE))
     {
       bActiveOnly_ = true;
     }
     else
     {
       bActiveOnly_ = false;
     }

     // Started empty after loading, so the values just read do not count as changes on the next
     // save.
     update_ = new IhsSDSettingsUpdate();

     // The first-resource list omits the fourth argument that the partner and domain lists pass as
     // true.
     firstResHistory_  = new IhsItemHistory(MAX_HISTORY_ITEMS,
                                            PROPERTY_PREFIX_EF_FIRSTRES,
                                            prop_);

     partnerResHistory_ = new IhsItemHistory(MAX_HISTORY_ITEMS,
                                             PROPERTY_PREFIX_EF_PARTNERRES,
                                             prop_,
                                             true);


     nvDomainHistory_  = new IhsItemHistory(MAX_HISTORY_ITEMS,
                                            PROPERTY_PREFIX_EF_NVDOMAIN,
                                            prop_,
                                            true);

     if (tTrue)
     {
       IhsRAS.methodExit(RASconstructor, tStart);
     }
  }

 //-------------------------------------------------------------------//
 // public void displaySettingsNotebook()                             //
 //-------------------------------------------------------------------//
 public final void displaySettingsNotebook()
 {
    // Reuses the open notebook, so repeated calls show the same window; a new one is built only
    // after setNotebookClosed has cleared the field.
    if (settingsNotebook_ == null)
    {
      settingsNotebook_ = new IhsSDSettingsNotebook(sessionData_, this);
    }

    settingsNotebook_.setVisible(true);

 }

 //-------------------------------------------------------------------//
 // public boolean getActiveOnly()                                    //
 //-------------------------------------------------------------------//
 public final boolean getActiveOnly()
 {
     return bActiveOnly_;
 }

 //-------------------------------------------------------------------//
 // public int getDefaultRefreshInterval()                            //
 //-------------------------------------------------------------------//
 public final int getDefaultRefreshInterval()
 {
     // Reads the default value, which loadPropertiesFromFile registers for "G" keys found in the
     // default file; a non-numeric value throws NumberFormatException.
     String interval = getDefaultProperty(REFRESH_INTERVAL);
     return (Integer.parseInt(interval));
 }

 //-------------------------------------------------------------------//
 // public String getDefaultRefreshOption()                           //
 //-------------------------------------------------------------------//
 public final String getDefaultRefreshOption()
 {
     // Returns the default value, not the current one held in refreshOption_.
     return (getDefaultProperty(REFRESH_OPTION));
 }

 //-------------------------------------------------------------------//
 // public int getDefaultWindowHeight()                               //
 //-------------------------------------------------------------------//
 public final int getDefaultWindowHeight()
 {

     // Same lookup and parsing as getDefaultRefreshInterval, for the height key "G2".
     String height = getDefaultProperty(WINDOW_HEIGHT);

     return (Integer.parseInt(height));
 }

 //-------------------------------------------------------------------//
 // public int getDefaultWindowWidth()                                //
 //-------------------------------------------------------------------//
 public final int getDefaultWindowWidth()
 {

     // Same lookup and parsing as getDefaultRefreshInterval, for the width key "G1".
     String width = getDefaultProperty(WINDOW_WIDTH);

     return (Integer.parseInt(width));
 }

 //-------------------------------------------------------------------//
 // public IhsSDDetailsSettings getDetailsSettings()                  //
 //-------------------------------------------------------------------//
 public final IhsSDDetailsSettings getDetailsSettings()
 {
     return (detailsSettings_);
 }

 //-------------------------------------------------------------------//
 // public IhsItemHistory getFirstResHistory()                        //
 //-------------------------------------------------------------------//
 public final IhsItemHistory getFirstResHistory()
 {
     return ( firstResHistory_);
 }

 //-------------------------------------------------------------------//
 // public int getMaxRecords()                                        //
 //-------------------------------------------------------------------//
 public final int getMaxRecords()
 {
     return (maxRecords_);
 }

 //-------------------------------------------------------------------//
 // public IhsItemHistory getNVDomainHistory()                        //
 //-------------------------------------------------------------------//
 public final IhsItemHistory getNVDomainHistory()
 {
     return (nvDomainHistory_);
 }

 //-------------------------------------------------------------------//
 // public IhsItemHistory getPartnerResHistory()                      //
 //-------------------------------------------------------------------//
 public final IhsItemHistory getPartnerResHistory()
 {
     return (partnerResHistory_);
 }

 //-------------------------------------------------------------------//
 // public int getRefreshInterval()                                   //
 //-------------------------------------------------------------------//
 public final int getRefreshInterval()
 {
     return (refreshInterval_);
 }

 //-------------------------------------------------------------------//
 // public String getRefreshOption()                                  //
 //-------------------------------------------------------------------//
 public final String getRefreshOption()
 {
     return (refreshOption_);
 }

 //-------------------------------------------------------------------//
 // public int getWindowHeight()                                      //
 //-------------------------------------------------------------------//
 public final int getWindowHeight()
 {
     return (windowHeight_);
 }

 //-------------------------------------------------------------------//
 // public int getWindowWidth()                                       //
 //-------------------------------------------------------------------//
 public final int getWindowWidth()
 {
     return (windowWidth_);
 }

 //-------------------------------------------------------------------//
 // public boolean hasAdministratorAccess()                           //
 //-------------------------------------------------------------------//
 public final boolean hasAdministratorAccess()
 {
     // returns true if Administrator role,
     // false otherwise.

     return (javaAppManager_.hasAdministratorAccess());
 }


 //-------------------------------------------------------------------//
 // public IhsProperties loadDefaultProperties()                      //
 //-------------------------------------------------------------------//
 public final IhsProperties loadDefaultProperties()
 {
     //-----------------------
     // Set trace
     //-----------------------
     boolean tTrue = IhsRAS.traceOn(16, 2);

     long tStart = 0L;

     if (tTrue)
     {
       tStart = IhsRAS.methodEntry(RASloadDefaultProperties);
     }

     // A new set is built on each call, so callers can change the result without touching this
     // object's properties.
     IhsProperties tempProp = new IhsProperties();

     // Only the six general keys get built-in defaults; details and history keys are not included
     // here.
     tempProp.put(WINDOW_WIDTH, DEFAULT_WINDOW_WIDTH);
     tempProp.put(WINDOW_HEIGHT, DEFAULT_WINDOW_HEIGHT);
     tempProp.put(REFRESH_OPTION, DEFAULT_REFRESH_OPTION);
     tempProp.put(REFRESH_INTERVAL, DEFAULT_REFRESH_INTERVAL);
     tempProp.put(MAX_NUMB_RECS, DEFAULT_MAX_NUMB_RECS);
     tempProp.put(ACTIVE_ONLY,    DEFAULT_ACTIVE_ONLY);

     if (tTrue)
     {
        IhsRAS.methodExit(RASloadDefaultProperties,
                          tStart,
                          IhsRAS.toString(tempProp));
     }

     return(tempProp);
 }


 //-------------------------------------------------------------------//
 // IhsProperties loadPropertiesFromFile                              //
 //      (IhsProperties prop, boolean bDefault)                       //
 //                                                                   //
 //   -- Load properties from a file                                  //
 //                                                                   //
 // Parameters: IhsProperties prop - current properties               //
 //             boolean bDefault - is the new file a default or user? //
 //                                                                   //
 // Return:    IhsProperties                                          //
 //-------------------------------------------------------------------//
 public final IhsProperties loadPropertiesFromFile(IhsProperties prop,
                                             boolean bDefault)
                                             throws Exception
 {
     //-----------------------
     // Set trace
     //-----------------------
     boolean tTrue = IhsRAS.traceOn(16, 2);

     long tStart = 0L;

     if (tTrue)
     {
       tStart = IhsRAS.methodEntry(RASloadPropertiesFromFile,
                                   IhsRAS.toString(prop));
     }

     // set return
     String     fname = null;
     IhsProperties p = null;
     Properties  inprops = null;

     try
     {
        // A default load starts from an empty set and ignores prop; a user load starts from a set
        // built from prop, so the user file's values are put on top of those already loaded.
        if (bDefault)
        {
           fname = new String(iniDefault_);
           p = new IhsProperties();
        }
        else
        {
           fname = new String(iniUser_);
           p = new IhsProperties(prop);
        }

        // Any failure to read the file propagates to the caller as an exception.
        inprops = javaAppManager_.loadPropertiesFromFile(fname);

        String key = null;
        String val = null;

        Enumeration names = inprops.propertyNames();

        while (names.hasMoreElements())
        {
          key = (String)names.nextElement();
          val = (String)inprops.getProperty(key);

          // "D" keys belong to the details settings
          if (key.startsWith("D"))
          {
            detailsSettings_.setProperty (key, val);

            if (bDefault)
            {
              detailsSettings_.setDefaultProperty(key, val);
            }
          }
          else
          {
             // All other keys, including history keys with the "FR", "PR" and "NVD" prefixes, go
             // into the returned set, but only "G" keys from the default file are also registered
             // as defaults for the getDefault methods.
             p.put(key, val);

             if (key.startsWith(PROPERTY_PREFIX_GEN))
             {
                if (bDefault)
                {
                   setDefaultProperty(key, val);
                }
             }
          }
        }
      }
      catch (Exception e)
      {
        // Rethrown unchanged, so on failure the exit trace below is skipped and no set is
        // returned.
        throw e;
      }

      if (tTrue)
      {
        IhsRAS.methodExit(RASloadPropertiesFromFile,
                          tStart,
                          IhsRAS.toString(fname),
                          IhsRAS.toString(p));
      }

      return(p);
 }

 //-------------------------------------------------------------------//
 // public void saveSettings()                                        //
 //-------------------------------------------------------------------//
 public final void saveSettings()
 {
     // Save changes to user's preferences
     IhsSDSettingsUpdate dSU = null;
     // The details settings' changed keys are copied into update_, so the single record passed to
     // the superclass reports both kinds of change.
     IhsDetailsSettingsUpdate dU = detailsSettings_.getUpdates();

     if (dU.isPropertyChanged())
     {
        Enumeration pC = dU.getAllPropertiesChanged();

        while (pC.hasMoreElements())
        {
           update_.setPropertyChanged((String)pC.nextElement());
        }
     }

     // Saves the details part with false as its argument before the superclass save below runs.
     detailsSettings_.saveSettings(false);

     // Null is passed when nothing tracked changed; window size, record limit and active-only
     // changes are never recorded here, so a save with only those changes also passes null.
     if (update_.isPropertyChanged())
     {
        dSU = update_;
     }
     else
     {
        dSU = null;
     }

     // Histories write their items into prop_ before the superclass save, so they are included in
     // what gets written.
     firstResHistory_.saveHistory(prop_);
     partnerResHistory_.saveHistory(prop_);
     nvDomainHistory_.saveHistory(prop_);

     super.saveSettings(dSU);

     // A fresh record is needed after each save, otherwise the same keys would be reported as
     // changed again on the next save.
     update_ = new IhsSDSettingsUpdate(); // reinit updates
 }

 //-------------------------------------------------------------------//
 // public void sessionUpdate (boolean success)                       //
 //-------------------------------------------------------------------//
 public final synchronized void sessionUpdate(boolean success)
 {
     // Forwards the result only while a notebook is open; with none open the call does nothing.
     if (settingsNotebook_ != null)
     {
       settingsNotebook_.sessionUpdate(success);
     }

     return;
 }
 //-------------------------------------------------------------------//
 // public void setActiveOnly (boolean bActiveOnly)                   //
 //-------------------------------------------------------------------//
 public final void setActiveOnly(boolean bActiveOnly)
 {
     // The property is written only on a real change, so setting the same value leaves the
     // properties untouched.
     if (bActiveOnly_ != bActiveOnly)
     {
       bActiveOnly_ = bActiveOnly;
       setProperty(ACTIVE_ONLY, bActiveOnly_ ? ACTIVE_ONLY_TRUE : ACTIVE_ONLY_FALSE);
     }

     return;
 }

 //-------------------------------------------------------------------//
 // public void setMaxRecords (int maxRecord)                         //
 //-------------------------------------------------------------------//
 public final void setMaxRecords(int maxRecord)
 {
     // Stored as a decimal string, for example 2000 becomes "2000", so the constructor can parse
     // it back on the next load.
     if (maxRecords_ != maxRecord)
     {
       maxRecords_ = maxRecord;
       setProperty(MAX_NUMB_RECS, Integer.toString(maxRecords_));
     }

     return;
 }

 //-------------------------------------------------------------------//
 //  public void setNotebookClosed()                                  //
 //-------------------------------------------------------------------//
 public final void setNotebookClosed()
 {
     // Drops the reference so the next displaySettingsNotebook builds a new notebook instead of
     // showing the closed one.
     settingsNotebook_ = null;

     return;
 }

 //-------------------------------------------------------------------//
 // public void setRefreshInterval (int refreshInterval)              //
 //-------------------------------------------------------------------//
 public final void setRefreshInterval(int refreshInterval)
 {
     // Unlike the window, record-limit and active-only setters, this one also records the key in
     // update_, so saveSettings passes a non-null update record.
     if (refreshInterval_ != refreshInterval)
     {
         refreshInterval_ = refreshInterval;
         setProperty(REFRESH_INTERVAL, Integer.toString(refreshInterval_));
         update_.setPropertyChanged(REFRESH_INTERVAL);
     }
 }

 //-------------------------------------------------------------------//
 // public void setRefreshOption (String refreshOption)               //
 //-------------------------------------------------------------------//
 public final void setRefreshOption(String refreshOption)
 {
     // Compares by string content, so setting "TIMED" when "TIMED" is already current changes
     // nothing and records no update.
     if (!refreshOption_.equals(refreshOption))
     {
         refreshOption_ = refreshOption;
         setProperty(REFRESH_OPTION, refreshOption_);
         update_.setPropertyChanged(REFRESH_OPTION);
     }
 }

 //-------------------------------------------------------------------//
 // public void setWindowHeight (int windowHeight)                    //
 //-------------------------------------------------------------------//
 public final void setWindowHeight(int windowHeight)
 {
     // Changes the property only; the key is not added to update_.
     if (windowHeight_ != windowHeight)
     {
       windowHeight_ = windowHeight;
       setProperty(WINDOW_HEIGHT, Integer.toString(windowHeight_));
     }

     return;
 }

 //-------------------------------------------------------------------//
 // public void setWindowWidth (int windowWidth)                      //
 //-------------------------------------------------------------------//
 public final void setWindowWidth(int windowWidth)
 {
     // Changes the property only; the key is not added to update_.
     if (windowWidth_ != windowWidth)
     {
       windowWidth_ = windowWidth;
       setProperty(WINDOW_WIDTH, Integer.toString(windowWidth_));
     }

     return;
 }

 // -------------------------------------------------------//
 // public void writeSettingsFile (IhsProperties prop)     //
 //                                                        //
 //   -- Write properties to user's settings file          //
 //                                                        //
 // Parameters: IhsProperties prop                         //
 //                                                        //
 // Return:   void                                         //
 // --------------------------------------------------------//
 public final void writeSettingsFile(IhsProperties prop)
 {
    //-----------------------
    // Set trace
    //-----------------------
    boolean tTrue = IhsRAS.traceOn(16, 2);

    long tStart = 0L;

    if (tTrue)
    {
       tStart = IhsRAS.methodEntry(RASwriteSettingsFile,
                                   IhsRAS.toString(prop));
    }

    // The details settings add their part to prop first, so the user file gets both general and
    // details keys.
    detailsSettings_.writeSettingsFile(prop);
    // Written to the per-user file named from the user name, the same file read for a user load.
    javaAppManager_.savePropertiesToFile(new String(iniUser_), prop);

    if (tTrue)
    {
       IhsRAS.methodExit(RASwriteSettingsFile,
                         tStart);
    }
 }

 // -------------------------------------------------------//
 // public void writeSystemSettingsFile (IhsProperties prop)//
 //                                                        //
 //   -- Write properties to system settings file          //
 //                                                        //
 // Parameters: IhsProperties prop                         //
 //                                                        //
 // Return:   void                                         //
 // --------------------------------------------------------//
 public final void writeSystemSettingsFile(IhsProperties prop)
 {
    //-----------------------
    // Set trace
    //-----------------------
    boolean tTrue = IhsRAS.traceOn(16, 2);

    long tStart = 0L;

    if (tTrue)
    {
       tStart = IhsRAS.methodEntry(RASwriteSystemSettingsFile,
                                   IhsRAS.toString(prop));
    }


    // Same order as writeSettingsFile: the details part is added to prop before the file is
    // written.
    detailsSettings_.writeSettingsFile(prop);
    // Written to the default file, the one loadPropertiesFromFile reads when bDefault is true, so
    // the values become defaults on the next load.
    javaAppManager_.savePropertiesToFile(iniDefault_, prop);

    if (tTrue)
    {
       IhsRAS.methodExit(RASwriteSystemSettingsFile,
                         tStart);
    }

 }
}
