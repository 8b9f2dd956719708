/*
 * Manages the general and details settings of the session data summary view, reading and writing
 * ini properties through the Java application manager. The constructor builds the user file name
 * from the user name, takes the default file name from the scheme properties, creates the details
 * settings and loads all properties before it creates the update tracker. Loading sends keys that
 * start with D to the details settings and all other keys into the returned properties; in default
 * mode, keys starting with G also become general defaults. Saving copies the names of changed
 * details keys into the general tracker, saves the details, passes the tracker to the superclass
 * only when something changed, and then starts a new tracker.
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

import java.util.Enumeration;
import java.util.Properties;

public class IhsIPSDSessDataSumSettings extends IhsASettings
{

  private final static String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  private static final String CLASS_NAME = "IhsIPSDSessDataSumSettings";

  // a character used to distinguish General and
  //  Details settings in properties objects
  public static final String PROPERTY_PREFIX_GEN = "G";

  public static final int MAX_HISTORY_ITEMS = 10;

  private static final String RASconstructor = CLASS_NAME + ":" + "IhsIPSDSessDataSumSettings";

  private static final String RASsaveSettings = CLASS_NAME + ":" + "saveSettings";

  private static final String RASloadDefaultProperties = CLASS_NAME + ":" + "loadDefaultProperties()";

  private static final String RASloadPropertiesFromFile = CLASS_NAME + ":" + "loadPropertiesFromFile";

  private static final String RASwriteSettingsFile = CLASS_NAME + ":" + "writeSettingsFile";

  private static final String RASwriteSystemSettingsFile = CLASS_NAME + ":" + "writeSystemSettingsFile";

  private static final String INI_EXTENSION = ".ini";

  private static final String INI_SUFFIX = "ipsdsum";

  private static final String INI_DEFAULT = "defaultsipsdsum.ini";

  /** user preference file */
  private String iniUser_;

  /** default preference file */
  private String iniDefault_;

  private String username_; // user name

  private IhsIPSDSessDataSumDetailsSettings detailsSettings_;

  // class used to interact with Java Applet
  private IhsJavaApplicationManager javaAppManager_;

  private IhsIPSDSessionData sessionData_;

  private IhsFieldList displayFields_; // column fields for display

  private IhsSortFieldList sortFields_; // sort fields for display

  // Updatable properties for the General Settings
  private IhsIPSDSettingsUpdate update_;

  //
  ////////////////////////////////////////////////////////////
  // constructors
  ////////////////////////////////////////////////////////////

  public IhsIPSDSessDataSumSettings(IhsIPSDSessionData sessionData)
  {
    boolean traceOn = IhsRAS.traceOn(16, 16);

    final long entry = (traceOn ? IhsRAS.methodEntry(RASconstructor) : 0);
    sessionData_ = sessionData;

    javaAppManager_ = IhsJavaApplicationManager.getJavaAppManager();
    username_ = javaAppManager_.getUserName();
    detailsSettings_ = new IhsIPSDSessDataSumDetailsSettings();

    // Example: user name admin gives the file name adminipsdsum.ini.
    iniUser_ = username_ + INI_SUFFIX + INI_EXTENSION;
    // INI_DEFAULT is passed as the default value for the properties.ipsessdatasum scheme key.
    iniDefault_ = IhsTopologyInterface.getTopologyInterface().getSchemeProperties().getString(
        "properties.ipsessdatasum", INI_DEFAULT);

    // update_ is assigned only after this call, so it is still null while loading runs.
    loadAllProperties();

    update_ = new IhsIPSDSettingsUpdate();

    if(traceOn)
    {
      IhsRAS.methodExit(RASconstructor, entry);
    }
  } // end constructor

  // access methods for the IPS Session data Details Settings

  public final IhsIPSDSessDataSumDetailsSettings getDetailsSettings()
  {
    return detailsSettings_;
  }

  // access method to determine if administrator access has been granted
  public final boolean hasAdministratorAccess()
  {
    return javaAppManager_.hasAdministratorAccess();
  }

  // returns an empty set of default properties

  public final IhsProperties loadDefaultProperties()
  {
    boolean traceOn = IhsRAS.traceOn(16, 2);

    final long entry = (traceOn ? IhsRAS.methodEntry(RASloadDefaultProperties) : 0);
    IhsProperties properties;

    // Each call returns a new instance, so callers can fill it without affecting one another.
    properties = new IhsProperties();

    if(traceOn)
    {
      IhsRAS.methodExit(RASloadDefaultProperties, entry, IhsRAS.toString(properties));
    }
    return properties;
  } // end of method loadDefaultProperties

  // loads and initializes sum fields settings
  public final IhsProperties loadPropertiesFromFile( IhsProperties properties, boolean makeDefault)
      throws Exception
  {
    boolean traceOn = IhsRAS.traceOn(16, 2);

    final long entry = (traceOn ? IhsRAS.methodEntry(RASloadPropertiesFromFile, IhsRAS.toString(properties))
        : 0);
    IhsProperties props = null;
    String iniFileName = null;

    try
    {
      // Default mode reads the default file into a fresh set and ignores the argument; otherwise
      // the user file's entries are added on top of properties built from the argument.
      if(true == makeDefault)
      {
        iniFileName = new String(iniDefault_);
        props = new IhsProperties();
      }
      else
      {
        iniFileName = new String(iniUser_);
        props = new IhsProperties(properties);
      }


      // Any failure here, including a missing file, leaves the method as an exception; the catch
      // below rethrows it unchanged.
      Properties userProperties = javaAppManager_.loadPropertiesFromFile(iniFileName);
      String key = null;
      String value = null;

      Enumeration propertyKeys = userProperties.propertyNames();

      while(propertyKeys.hasMoreElements())
      {
        key = (String) propertyKeys.nextElement();
        value = userProperties.getProperty(key);

        // details settings keys start with "D"
        if(key.startsWith("D") == true)
        {
          detailsSettings_.setProperty(key, value);

          if(true == makeDefault)
          {
            detailsSettings_.setDefaultProperty(key, value);
          }
        }
        else
        {
          props.put(key, value);

          // In default mode only G-prefixed keys become general defaults; other non-details keys
          // go only into props.
          if((true == makeDefault) && (key.startsWith(PROPERTY_PREFIX_GEN) == true))
          {
            setDefaultProperty(key, value);
          }
        }
      }
    }
    catch(Exception e)
    {
      // Rethrown as is, so the exit trace below is skipped when loading fails.
      throw e;
    }
    if(traceOn)
    {
      IhsRAS.methodExit(RASloadPropertiesFromFile, entry, IhsRAS.toString(iniFileName),
          IhsRAS.toString(props));
    }
    return props;
  } // end of method loadPropertiesFromFile

  // save changes of the IPS Session data options.
  // 1) set the changes within the current changeable properties
  // 2) save the settings into a properties file

  public final void saveSettings()
  {
    boolean traceOn = IhsRAS.traceOn(16, 2);

    final long entry = (traceOn ? IhsRAS.methodEntry(RASsaveSettings) : 0);
    IhsIPSDSettingsUpdate update = null;
    IhsDetailsSettingsUpdate detailsUpdate = detailsSettings_.getUpdates();

    // Merging the changed details key names into update_ lets the superclass save report details
    // changes along with general ones.
    if(detailsUpdate.isPropertyChanged() == true)
    {
      Enumeration keys = detailsUpdate.getAllPropertiesChanged();

      while(keys.hasMoreElements())
      {
        update_.setPropertyChanged((String) keys.nextElement());
      }
    }

    // Save details settings
    detailsSettings_.saveSettings(false);

    // When nothing changed, update stays null and null is what the superclass receives.
    if(update_.isPropertyChanged() == true)
    {
      update = update_;
    }
    super.saveSettings(update);

    // A fresh tracker means the next save reports only changes made after this one.
    update_ = new IhsIPSDSettingsUpdate();

    if(traceOn)
    {
      IhsRAS.methodExit(RASsaveSettings, entry);
    }
  } // public void saveSettings()

  // writes the user settings file
  public final void writeSettingsFile( IhsProperties aProperties)
  {
    boolean traceOn = IhsRAS.traceOn(16, 2);

    final long entry = (traceOn ? IhsRAS.methodEntry(RASwriteSettingsFile, IhsRAS.toString(aProperties)) : 0);
    // The details settings get the same properties object before it is written, then the whole set
    // goes to the user file.
    detailsSettings_.writeSettingsFile(aProperties);
    javaAppManager_.savePropertiesToFile(new String(iniUser_), aProperties);

    if(traceOn)
    {
      IhsRAS.methodExit(RASwriteSettingsFile, entry);
    }
  } // end of method writeSettingsFile

  // this method writes the default settings file
  public final void writeSystemSettingsFile( IhsProperties aProperties)
  {
    boolean traceOn = IhsRAS.traceOn(16, 2);

    final long entry = (traceOn ? IhsRAS.methodEntry(RASwriteSystemSettingsFile, IhsRAS.toString(aProperties))
        : 0);
    // Same sequence as writeSettingsFile, but the target is the default file name chosen in the
    // constructor.
    detailsSettings_.writeSettingsFile(aProperties);
    javaAppManager_.savePropertiesToFile(iniDefault_, aProperties);

    if(traceOn)
    {
      IhsRAS.methodExit(RASwriteSystemSettingsFile, entry);
    }
  } // end of method writeSystemSettingsFile

} // end of class IhsIPSDSessDataSumSettings
