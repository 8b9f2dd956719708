/*
 * Keeps the client's settings in one lazily created shared instance. On construction it finds the
 * user name and the topology interface, builds a per-user settings file name and a shared default
 * file name, loads all properties through the inherited loader, and then turns on the trace
 * options those properties request. Defaults come from reusableLoadDefaultProperties, with the
 * topology defaults laid over them. loadPropertiesFromFile reads one serialized IhsProperties
 * object through the topology interface and copies its values into both the returned property set
 * and the shared topology settings. Saving serializes a property set into memory and hands the
 * bytes to the topology interface under the "settings" category, while the settings notebook is
 * opened on its own thread guarded by the client's notebook semaphore.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.tinterface.IhsSchemeResults;
import com.syrerio.ihs.client.tinterface.IhsStatusScheme;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsProperties;
import com.syrerio.ihs.client.viewframe.IhsRequestThreadStatusAreaMgr;
import com.syrerio.ihs.client.viewframe.IhsViewFrame;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Properties;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Acts as an Observer so it can register with a view frame's request-thread status manager while a
 * notebook thread runs; update only traces the call.
 */
public class IhsSettings extends com.syrerio.ihs.client.commondefs.IhsASettings implements java.util.Observer
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property Example Corp\n" +
      "5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

   private static final String CLASS_NAME = "IhsSettings";
   /**
    * During a per-user load, client-file keys starting with this prefix are copied into the
    * topology settings even when the topology settings do not list them.
    */
   public static final String TOPO_PREFIX = "TOPO";

   /**
    * Flag settings are stored as the strings "1" and "0", not as booleans, and many defaults below
    * use these two constants.
    */
   public static final String ON      = "1";
   public static final String OFF     = "0";

   /**
    * Values for the look-and-feel switch; its default is the literal "metal", which equals
    * METAL_LOOK_FEEL.
    */
   public static final String  METAL_LOOK_FEEL  = "metal";
   public static final String  NATIVE_LOOK_FEEL = "native";

   // Variable == property value
   // ==  IhsNLS dictionary index value for default text value

   public static final String  HOME_VIEW                          = "C0";
   /**
    * Like every value in this class, the default is a String; callers that need a number must
    * parse it.
    */
   public static final String  DEFAULT_HOME_VIEW                  = "1";

   public static final String  HOME_ACTION                        = "C1";
   public static final String  DEFAULT_HOME_ACTION                = "2";

   public static final String  LANGUAGE                           = "C2";
   public static final String  DEFAULT_LANGUAGE                   = "English (United States)";

   public static final String  CODE_PAGE                          = "C3";
   public static final String  DEFAULT_CODE_PAGE                  = "437";

   public static final String  LAYOUT_STYLE                       = "C4";
   public static final String  DEFAULT_LAYOUT_STYLE               = "TVS";

   /**
    * The three trace-option values are decimal integers that executeServiceOptions reads as bit
    * masks; the default "0" turns on no tracing.
    */
   public static final String  TRACE_OPTIONS_COMPONENTS           = "C5";
   public static final String  DEFAULT_TRACE_OPTIONS_COMPONENTS   = OFF;

   public static final String  TRACE_OPTIONS_TYPES                = "C6";
   public static final String  DEFAULT_TRACE_OPTIONS_TYPES        = OFF;

   public static final String  TRACE_OPTIONS_CONTROLS             = "C7";
   public static final String  DEFAULT_TRACE_OPTIONS_CONTROLS     = OFF;

   public static final String  TRACE_OPTIONS_OBJECT               = "C8";
   /**
    * An empty object-trace value makes executeServiceOptions skip object tracing even when control
    * bit 2 is set.
    */
   public static final String  DEFAULT_TRACE_OPTIONS_OBJECT       = "";

   public static final String  COMPANY_NAME                       = "C10";
   /**
    * Computed when the class is initialized, so the NLS text lookup must work before IhsSettings
    * is first touched.
    */
   public static final String  DEFAULT_COMPANY_NAME               = IhsNLS.get().getText("TheCompanyName");

   public static final String  VIEW_CYCLE_TIME_SEC                = "C11";
   public static final String  DEFAULT_VIEW_CYCLE_TIME_SEC        = "60";

   public static final String  MAX_ITEMS                          = "C12";
   public static final String  DEFAULT_MAX_ITEMS                  = "500";

   /**
    * Hours and minutes are kept as separate keys; with the defaults, the pair below comes to 1
    * hour 0 minutes and the command pair to 24 hours 0 minutes.
    */
   public static final String  MIN_TIME_HRS                       = "C13";
   public static final String  DEFAULT_MIN_TIME_HRS               = "1";

   public static final String  MIN_TIME_MIN                       = "C14";
   public static final String  DEFAULT_MIN_TIME_MIN               = "0";

   public static final String  MIN_TIME_CMD_HRS                   = "C15";
   public static final String  DEFAULT_MIN_TIME_CMD_HRS           = "24";

   public static final String  MIN_TIME_CMD_MIN                   = "C16";
   public static final String  DEFAULT_MIN_TIME_CMD_MIN           = "0";

   public static final String  SAVE_ON_EXIT                       = "C17";
   public static final String  DEFAULT_SAVE_ON_EXIT               = OFF;

   public static final String  ENABLE_COMMAND_LINE                = "C18";
   public static final String  DEFAULT_ENABLE_COMMAND_LINE        = OFF;

   /**
    * Has no DEFAULT_ constant; reusableLoadDefaultProperties stores OFF for this key directly.
    */
   public static final String  SAVE_ON_EXIT_NTBK                  = "C19";

   public static final String  SAVE_ON_EXIT__DISPLAY_MSG          = "C20";
   public static final String  DEFAULT_SAVE_ON_EXIT__DISPLAY_MSG  = ON;

   public static final String  COMPANY_ICON                       = "C21";
   public static final String  DEFAULT_COMPANY_ICON               = "16_company2.gif";

   public static final String  REQUEST_TIMEOUT                    = "C22";
   public static final String  DEFAULT_REQUEST_TIMEOUT            = "60";

   public static final String  COMMANDS_COLOR                     = "C23";
   /**
    * Colors are stored as the decimal form of Color.hashCode(), which for java.awt.Color is its
    * packed ARGB value; blue, 0xFF0000FF, becomes "-16776961".
    */
   public static final String  DEFAULT_COMMANDS_COLOR             = Integer.toString(java.awt.Color.blue.hashCode());

   public static final String  INCOMING_RESPONSES_COLOR           = "C24";
   public static final String  DEFAULT_INCOMING_RESPONSES_COLOR   = Integer.toString(java.awt.Color.white.hashCode());

   public static final String  COMPLETED_RESPONSES_COLOR          = "C25";
   public static final String  DEFAULT_COMPLETED_RESPONSES_COLOR  = Integer.toString(java.awt.Color.red.hashCode());

   public static final String  MESSAGES_COLOR                     = "C26";
   public static final String  DEFAULT_MESSAGES_COLOR             = Integer.toString(java.awt.Color.black.hashCode());

   public static final String  SEARCH_USING_REG_EXP               = "C27";
   public static final String  DEFAULT_SEARCH_USING_REG_EXP       = OFF;

   public static final String  MAINTAIN_VIEW_ON_MODE_SWITCH       = "C28";
   public static final String  DEFAULT_MAINTAIN_VIEW_ON_MODE_SWITCH = ON;

   public static final String  HTTP_PROXY_HOST                    = "C29";
   public static final String  DEFAULT_HTTP_PROXY_HOST            = "myhost.location.com";

   public static final String  HTTP_PROXY_PORT                    = "C30";
   public static final String  DEFAULT_HTTP_PROXY_PORT            = "0";

   public static final String  COMMANDS_SHOW                      = "C31";
   public static final String  DEFAULT_COMMANDS_SHOW              = OFF;

   public static final String  INCOMING_RESPONSES_SHOW            = "C32";
   public static final String  DEFAULT_INCOMING_RESPONSES_SHOW    = OFF;

   public static final String  COMPLETED_RESPONSES_SHOW           = "C33";
   public static final String  DEFAULT_COMPLETED_RESPONSES_SHOW   = OFF;

   public static final String  TIMEZONE                           = "C34";
   /**
    * An empty default makes reusableLoadDefaultProperties store the JVM's default time zone ID
    * instead.
    */
   public static final String  DEFAULT_TIMEZONE                   = "";

   // TMD properties
   public static final String  PLAN_EXPORT_TMD                    = "C35";
   public static final String  DEFAULT_PLAN_EXPORT_TMD            = "";
   public static final String  PLAN_EXPORT_TMB                    = "C36";
   public static final String  DEFAULT_PLAN_EXPORT_TMB            = "";
   public static final String  PLAN_LAUNCH_TMB_EXTRA_MSG          = "C37";
   public static final String  DEFAULT_PLAN_LAUNCH_TMB_EXTRA_MSG  = "1";

   public static final String  PROJECT_EXPORT_DIRECTORY           = "C38";
   public static final String  DEFAULT_PROJECT_EXPORT_DIRECTORY   = "";
   public static final String  ALTERNATE_ACTIVATE_DIRECTORY       = "C39";
   public static final String  DEFAULT_ALTERNATE_ACTIVATE_DIRECTORY = "";

   public static final String  PLAN_EXPORT_DESTINATION            = "C40";
   public static final String  DEFAULT_PLAN_EXPORT_DESTINATION     = "";

   public static final String  PLAN_EXPORT_AMP_FILE_NAME          = "C41";
   public static final String  DEFAULT_PLAN_EXPORT_AMP_FILE_NAME  = "";

   public static final String  WEB_SERVER                         = "C42";
   public static final String  DEFAULT_WEB_SERVER                 = "0";

   public static final String  WEB_PORT                           = "C43";
   public static final String  DEFAULT_WEB_PORT                   = "80";

   public static final String  WEB_LOG                            = "C44";
   public static final String  DEFAULT_WEB_LOG                    = "0";

   public static final String  WEB_REFRESH                        = "C45";
   public static final String  DEFAULT_WEB_REFRESH                = "60";

   public static final String  WEB_AUTOSTART                      = "C46";
   public static final String  DEFAULT_WEB_AUTOSTART              = "0";

   public static final String  WEB_AUTOOPEN                       = "C47";
   public static final String  DEFAULT_WEB_AUTOOPEN               = "0";

   /**
    * Three help-facility choices, with the built-in one set to "1" and the other two to "0" by
    * default.
    */
   public static final String  GEM_BUILTIN_HELPFAC                = "C48";
   public static final String  DEFAULT_GEM_BUILTIN_HELPFAC        = "1";
   /**
    * Despite its DEFAULT_ prefix this is a property key ("C49"); its default value is
    * DEFAULT_DEFAULT_BROWSER_HELPFAC.
    */
   public static final String  DEFAULT_BROWSER_HELPFAC            = "C49";
   public static final String  DEFAULT_DEFAULT_BROWSER_HELPFAC    = "0";
   public static final String  USER_SPECIFIED_HELPFAC             = "C50";
   public static final String  DEFAULT_USER_SPECIFIED_HELPFAC     = "0";
   public static final String  BROWSER_LOCATION                   = "C51";
   public static final String  DEFAULT_BROWSER_LOCATION           = "";

   public static final String  PLAN_EXPORT_LAST_BS                = "C52";
   public static final String  DEFAULT_PLAN_EXPORT_LAST_BS        = "";

   public static final String  PLAN_AUTOCLOSE_WELCOME             = "C53";
   public static final String  DEFAULT_PLAN_AUTOCLOSE_WELCOME     = OFF;

   public static final String  LOOK_AND_FEEL_SWITCH               = "C54";
   public static final String  DEFAULT_LOOK_AND_FEEL_SWITCH       = "metal";

   /**
    * Method tags passed to the trace and error calls so that log entries name the method that
    * wrote them.
    */
   private static final String RASdisplaySettingsNotebook      = "IhsSettings:displaySettingsNotebook";
   private static final String RASgetPropertyObject            = "IhsSettings:getPropertyObject";
   private static final String RASwriteSettingsFile            = "IhsSettings:writeSettingsFile";
   private static final String RASwriteSystemSettingsFile      = "IhsSettings:writeSystemSettingsFile";
   private static final String RASloadDefaultProperties        = "IhsSettings:loadDefaultProperties";
   private static final String RASloadPropertiesFromFile       = "IhsSettings:loadPropertiesFromFile";
   private static final String RASupdate                       = "IhsSettings:update(o, arg)";

   /**
    * Taken from the client in the constructor and used only to build the per-user file name.
    */
   private String username_ = null;
   /**
    * Refreshed from the client on each displaySettingsNotebook call; null means the client holds
    * no notebook yet.
    */
   private IhsSettingsNotebook settingsNotebook_ = null;
   private boolean settingsNotebookDisplayed_ = false;

   /**
    * Shared topology settings that loadPropertiesFromFile writes into and whose T104 value picks
    * the status scheme.
    */
   private IhsTopologySettings topoSettings_ = null;

   private java.io.PipedInputStream in  = null;
   private java.io.PipedOutputStream out = null;
   private IhsTopologyInterface topoInterface_ = null;
   private java.io.ByteArrayInputStream dataStream = null;

   private IhsClient client_ = null;

   /**
    * Set only when displaySettingsNotebook starts a notebook thread; setNotebookThreadDone uses
    * it, so it must run after such a start.
    */
   private IhsRequestThreadStatusAreaMgr mgr_ = null;

   /**
    * Reference to the notebook thread last started; killThread only clears it.
    */
   private IhsSettingsNotebookThread thread_ = null;

   // File names
   private String iniUser_;
   /**
    * Per-user and shared default settings file names, fixed in the constructor and used by both
    * the load and the save paths.
    */
   private String iniDefault_;

   // The singleton
   private static IhsSettings settings_ = null;

   private static final String INI_EXTENSION = ".ini";
   private static final String INI_DEFAULT   = "defaults.ini";
   /**
    * The user file name is the user name plus this suffix and the extension, so a user "abc" gets
    * "abccp.ini".
    */
   private static final String INI_SUFFIX    = "cp";

   private static final String RASconstructor       = "IhsSettings:IhsSettings";
   private static final String RASsaveProperties    = "IhsSettings:savePropertiesToFile";

   /**
    * Private so instances come only through allocateSingleton; it depends on the end-user client
    * and the topology interface already being available.
    */
   private IhsSettings()
   {
      boolean _traceOn = IhsRAS.traceOn(2,
                                         16);

      if (_traceOn)
         IhsRAS.methodEntryExit(RASconstructor);

      // The client comes first because the user name, and later the administrator check, both go
      // through it.
      client_ = IhsClient.getEUClient();

      username_ = client_.getUserName();
      topoInterface_ = IhsTopologyInterface.getTopologyInterface();
      topoSettings_ = topoInterface_.getTopologySettings();

      // A name such as "dom\abc" first becomes "dom\abccp.ini" and then, after the backslash
      // replacement below, "dom_abccp.ini".
      iniUser_ = username_ + INI_SUFFIX + INI_EXTENSION;
      // The shared file name comes from the scheme property "properties.client", falling back to
      // "defaults.ini" when that property is not set.
      iniDefault_ = topoInterface_.getSchemeProperties().
                              getString("properties.client", INI_DEFAULT);

      // Backslashes are not kept in the user file name.

      iniUser_ = iniUser_.replace('\\', '_');

      // Load all properties.

      super.loadAllProperties();

      // Runs after the load because it reads the trace option values through getProperty; a value
      // that is not a decimal integer makes Integer.parseInt throw out of the constructor.
      executeServiceOptions();

   }  // end of constructor()

   //////////////////////////////////////////////////////////////////////////
   //  allocateSingleton() - allocates the singleton instance
   //
   //////////////////////////////////////////////////////////////////////////
   private static synchronized void allocateSingleton()
   {
      // Checked again under the class lock so two threads that both saw null in getSettings still
      // create only one instance.
      if (settings_ == null)
      {
         settings_ = new IhsSettings();
      }

   }  // end of allocateSingleton()

   /**
    * Create/Active (Thread and) Settings notebook.
    *
    */
   public synchronized void displaySettingsNotebook(IhsViewFrame frame)
   {
      // Synchronized on the instance, so two frames cannot run this open-or-show logic for the
      // notebook at the same time.
      boolean _traceOn = IhsRAS.traceOn(2,
                                         1);

      long methodkey = 0L;
      if (_traceOn)
         methodkey = IhsRAS.methodEntry(RASdisplaySettingsNotebook);

      // In the branch that starts a new notebook thread this method returns without releasing the
      // semaphore, so a later acquire waits until it is released elsewhere.
      client_.getSettingsNotebookSemaphore().acquire();
      // A null result means no notebook exists yet and one has to be built on a new thread;
      // otherwise the existing one is just shown.
      settingsNotebook_ = client_.getSettingsNotebook();
      if (settingsNotebook_ == null)
      {

          // The order is: register as observer, report the request thread as started, then start
          // it; setNotebookThreadDone reverses the first two with rtStopped and deleteObserver.
          mgr_ = frame.getRTStatusAreaMgr();
          mgr_.addObserver(this);
          thread_ = new IhsSettingsNotebookThread(this, topoSettings_,client_);
          mgr_.rtStarted();

          thread_.start();

      }
      else
      {
         // Released before setVisible so showing the existing notebook does not keep other callers
         // waiting.
         client_.getSettingsNotebookSemaphore().release();
         settingsNotebook_.setVisible(true);
      }

      if (_traceOn)
         IhsRAS.methodExit(RASdisplaySettingsNotebook,
                            methodkey);

   }  // end of displaySettingsNotebook(IhsViewFrame)

   /**
    * Each trace property is parsed as a decimal bit mask, and every set bit that is checked turns
    * on the matching component, type or control; for example, a component value of "5" has bits 1
    * and 4 set and enables component traces 1 and 4. Options are only ever enabled here, never
    * turned off.
    */
   private void executeServiceOptions()
   {
      String s = null;
      s = getProperty(TRACE_OPTIONS_COMPONENTS);
      if (null != s)
      {
         int sourceComp = Integer.parseInt(s);
         if( (sourceComp & 0x00000001) != 0)
            IhsRAS.enableComponentTrace(1,true);

         if( (sourceComp & 0x00000002) != 0)
            IhsRAS.enableComponentTrace(2,true);

         if( (sourceComp & 0x00000004) != 0)
            IhsRAS.enableComponentTrace(4,true);

         if( (sourceComp & 0x00000008) != 0)
            IhsRAS.enableComponentTrace(8,true);

         if( (sourceComp & 0x00000010) != 0)
            IhsRAS.enableComponentTrace(16,true);

         if( (sourceComp & 0x00000020) != 0)
            IhsRAS.enableComponentTrace(32,true);

         if( (sourceComp & 0x00000040) != 0)
            IhsRAS.enableComponentTrace(64,true);

         if( (sourceComp & 0x00000080) != 0)
            IhsRAS.enableComponentTrace(128,true);

         if( (sourceComp & 0x00000100) != 0)
            IhsRAS.enableComponentTrace(256,true);

         if( (sourceComp & 0x00000200) != 0)
            IhsRAS.enableComponentTrace(512,true);

         if( (sourceComp & 0x00000400) != 0)
            IhsRAS.enableComponentTrace(1024,true);

         if( (sourceComp & 0x00000800) != 0)
            IhsRAS.enableComponentTrace(2048,true);

         if( (sourceComp & 0x00001000) != 0)
            IhsRAS.enableComponentTrace(4096,true);

         if( (sourceComp & 0x00004000) != 0)
            IhsRAS.enableComponentTrace(16384,true);

         if( (sourceComp & 0x00002000) != 0)
            IhsRAS.enableComponentTrace(8192,true);

         if( (sourceComp & 0x00008000) != 0)
            IhsRAS.enableComponentTrace(32768,true);
      }

      // Only bits 1, 2, 4, 16, 32, 64, 128 and 512 are checked for types, so a value of 8 or 256
      // has no effect.
      s = getProperty(TRACE_OPTIONS_TYPES);
      if (null != s)
      {
         int sourceTypes = Integer.parseInt(s);
         if( (sourceTypes & 0x00000001) != 0)
            IhsRAS.enableType(1,true);

         if( (sourceTypes & 0x00000002) != 0)
            IhsRAS.enableType(2,true);

         if( (sourceTypes & 0x00000004) != 0)
            IhsRAS.enableType(4,true);

         if( (sourceTypes & 0x00000010) != 0)
            IhsRAS.enableType(16,true);

         if( (sourceTypes & 0x00000020) != 0)
            IhsRAS.enableType(32,true);

         if( (sourceTypes & 0x00000040) != 0)
            IhsRAS.enableType(64,true);

         if( (sourceTypes & 0x00000080) != 0)
            IhsRAS.enableType(128,true);

         if( (sourceTypes & 0x00000200) != 0)
            IhsRAS.enableType(512,true);
      }

      // Controls 1 and 4 depend only on their bits, while control 2 also needs the object-trace
      // property to be present.
      s = getProperty(TRACE_OPTIONS_CONTROLS);
      if (null != s)
      {
         int sourceControls = Integer.parseInt(s);
         if( (sourceControls & 0x00000001) != 0)
            IhsRAS.enableControl(1,true);

         if( (sourceControls & 0x00000004) != 0)
            IhsRAS.enableControl(4,true);

         // The object-trace property is read only when the controls property is present, and the
         // object name is trimmed before it is enabled.
         String localstring = getProperty(TRACE_OPTIONS_OBJECT);
         if (null != localstring)
         {
            if( (sourceControls & 0x00000002) != 0)
            {
               IhsRAS.enableControl(2,true);
               if (!localstring.equals(""))
                  IhsRAS.enableObjectTrace(localstring.trim(),true);
            }
         }
      }

   }  // end of executeServiceOptions

   /**
    * Drops the current instance and builds a new one, which re-reads the settings and re-applies
    * trace options; callers still holding the old reference keep the old instance.
    */
   public static IhsSettings getFreshSettings()
   {
      settings_ = null;
      return getSettings();

   }  // end of getFreshSettings()

   /**
    * Access the cached copy of the value associated with the indicated
    * unique property tag.
    *
    * If not found, return null.
    */
   public Object getPropertyObject(String tag)
   {
      // Returns the String from getProperty typed as Object, or null when the tag has no value.
      boolean _traceOn = IhsRAS.traceOn(2,
                                         1);
      long methodKey = 0L;

      if (_traceOn)
         methodKey = IhsRAS.methodEntry(RASgetPropertyObject,
                                         tag);

      String tmp = null;
      tmp = getProperty(tag);
 
      if (_traceOn)
         IhsRAS.methodExit(RASgetPropertyObject,
                            methodKey, IhsRAS.toString(tmp));

      return tmp;

   }  // end of getPropertyObject(String)

   /**
    * The unsynchronized null check skips the lock once the instance exists; allocateSingleton
    * checks again under the lock.
    */
   public static IhsSettings getSettings()
   {
      if (settings_ == null)
         allocateSingleton();

      return settings_;

   }  // end of getSettings()

   public boolean hasAdministratorAccess()
   {
      return client_.hasAdministratorAccess();

   }  // end of hasAdministratorAccess()

   /**
    * Only clears the reference; it does not interrupt or stop the running thread.
    */
   public void killThread()
   {
      thread_ = null;

   }  // end of killThread()

   /**
    * Builds the shared defaults and then sets T111, T112 and T113 to one "0" per entry in the user
    * status list; with three statuses each becomes "000", and with an empty list each becomes "".
    */
   public IhsProperties loadDefaultProperties()
   {
      boolean _traceOn = IhsRAS.traceOn(2,
                                         2);
      long methodkey = 0L;

      if (_traceOn)
         methodkey = IhsRAS.methodEntry(RASloadDefaultProperties);

      IhsProperties p = reusableLoadDefaultProperties();

      Vector v = topoInterface_.getViewCache().getUserStatusList();

      // Built by appending one character per status, so its length always equals the status list
      // size.
      String blank = new String("");

      for (int i=0; i<v.size(); i++)
         blank += "0";

      p.put("T111", blank);
      p.put("T112", blank);
      p.put("T113", blank);

      if (_traceOn)
         IhsRAS.methodExit(RASloadDefaultProperties,
                            methodkey);

      return p;

   }  // end of loadDefaultProperties()

   /**
    * Builds the result from p and overlays every key read from the chosen file. With loadDefault
    * set, every topology setting gets the file's value as both its default and current value, and
    * T111 to T113 are reset to zeros. Otherwise only values present in the file, plus
    * TOPO-prefixed keys, update the topology settings. Read errors propagate, and the status
    * scheme is then checked against T104.
    */
   public IhsProperties loadPropertiesFromFile(IhsProperties p, boolean loadDefault)
      throws Exception
   {
      boolean _traceOn = IhsRAS.traceOn(2,
                                         2);
      long methodkey = 0L;

      if (_traceOn)
         methodkey = IhsRAS.methodEntry(RASloadPropertiesFromFile);

      // Starts from the caller's properties so keys missing from the file keep the caller's values
      // in the result.
      IhsProperties serverProperties = new IhsProperties(p);

      try
      {
         String fileName = null;

         if (loadDefault)
            fileName = iniDefault_;
         else
            fileName = iniUser_;

         int myIndex = 0;
         byte[] myData = new byte[30*1000];
         java.io.InputStream is = null;

         IhsProperties tempProperties = null;
         is = IhsTopologyInterface.getTopologyInterface().getFile(fileName,"settings");
         // The file must hold one serialized IhsProperties; any other object type makes the cast
         // fail and the exception reaches the caller.
         IhsObjInputStream stream = new IhsObjInputStream(is);
         tempProperties  = (IhsProperties)stream.readObject();

         if (loadDefault)
         {
            IhsProperties tmpProp = null;
            Enumeration keys = tempProperties.propertyNames();
            while (keys.hasMoreElements())
            {
               String key = (String)keys.nextElement();
               // Values from the file replace any value for the same key that came from p.
               serverProperties.put(key, tempProperties.getProperty(key));
            }

            int max = 0;
            String myString = null;
            keys = topoSettings_.getPropertyNames();
            while (keys.hasMoreElements())
            {
               max++;
               myString = (String)keys.nextElement();
               // Setting both the default and the current value means a later reset to defaults
               // gives back the values from the shared file.
               topoSettings_.setDefaultProperty(myString,
                                      tempProperties.getProperty(myString));
               topoSettings_.setProperty(myString,
                                      tempProperties.getProperty(myString));
            }

            // These zero strings replace whatever the shared file held for T111 to T113, sized to
            // the current user status list as in loadDefaultProperties.
            Vector v = topoInterface_.getViewCache().getUserStatusList();

            String blank = new String("");

            for (int i=0; i<v.size(); i++)
               blank += "0";

            topoSettings_.setDefaultProperty("T111", blank);
            topoSettings_.setProperty("T111", blank);
            topoSettings_.setDefaultProperty("T112", blank);
            topoSettings_.setProperty("T112", blank);
            topoSettings_.setDefaultProperty("T113", blank);
            topoSettings_.setProperty("T113", blank);
         }
         else
         {
            // Kept so the TOPO-prefix pass below walks the keys read from the user file.
            IhsProperties clientProperties = new IhsProperties(tempProperties);
            IhsProperties tmpProp = null;
            Enumeration keys = tempProperties.propertyNames();

            while (keys.hasMoreElements())
            {
               String key = (String)keys.nextElement();
               serverProperties.put(key, tempProperties.getProperty(key));
            }

            String myString = null;
            String value = null;
            keys = topoSettings_.getPropertyNames();
            while (keys.hasMoreElements())
            {
               myString = (String)keys.nextElement();
               value = tempProperties.getProperty(myString);
               // Skipping null keeps the current topology value for any key the user file lacks,
               // so an older user file does not clear newer settings.
               if (value != null)
                  topoSettings_.setProperty(myString, value);
            }

            keys = clientProperties.propertyNames();

            while (keys.hasMoreElements())
            {
               myString = (String)keys.nextElement();
               // Copies TOPO-prefixed user keys even if the topology settings did not list them
               // among their property names.
               if (myString.startsWith(TOPO_PREFIX))
                  topoSettings_.setProperty(myString,
                                            clientProperties.getProperty(myString));
            }

         }

      }
      catch (Exception e)
      {
         // Only rethrows, so on a read failure the status scheme check below is skipped.
         throw e;
      }

      int i = 0;
      Vector v = null;
      boolean foundCurrentScheme = false;
      int lastIndex = -1;
      IhsStatusScheme myStatusScheme = null;

      // Schemes are walked in weight order and the loop stops at the first tag equal to T104.
      Enumeration eventList = IhsSchemeResults.getCurrent().getStatusSchemeList().byWeight();

      int j = 0;
      while (eventList.hasMoreElements())
      {
         myStatusScheme = (IhsStatusScheme) eventList.nextElement();
         if (topoSettings_.getProperty("T104").equals(myStatusScheme.getTag()))
         {
            foundCurrentScheme = true;
            break;
         }
         j++;
      }

      // If not there, then update with default scheme

      if (foundCurrentScheme == false)
         topoSettings_.setDefaultStatusScheme();

      if (_traceOn)
         IhsRAS.methodExit(RASloadPropertiesFromFile,
                            methodkey);

      // The returned set holds p's values overlaid by the file's values; topology values were
      // applied to the shared topology settings as a side effect.
      return serverProperties;

   }  // end of loadPropertiesFromFile()

   /**
    * Static so defaults can be built without an instance; the topology defaults are added last, so
    * on a key clash the topology value wins.
    */
   public static IhsProperties reusableLoadDefaultProperties()
   {
      IhsProperties p = new IhsProperties();

      p.put(CODE_PAGE,                                     DEFAULT_CODE_PAGE);
      p.put(COMMANDS_COLOR,                                DEFAULT_COMMANDS_COLOR);
      p.put(COMMANDS_SHOW,                                 DEFAULT_COMMANDS_SHOW);
      p.put(COMPANY_ICON,                                  DEFAULT_COMPANY_ICON);
      p.put(COMPANY_NAME,                                  DEFAULT_COMPANY_NAME);
      p.put(PLAN_AUTOCLOSE_WELCOME,                        DEFAULT_PLAN_AUTOCLOSE_WELCOME);
      p.put(PLAN_EXPORT_DESTINATION,                       DEFAULT_PLAN_EXPORT_DESTINATION);
      p.put(PLAN_EXPORT_TMD,                               DEFAULT_PLAN_EXPORT_TMD);
      p.put(PLAN_EXPORT_TMB,                               DEFAULT_PLAN_EXPORT_TMB);
      p.put(PLAN_EXPORT_LAST_BS,                           DEFAULT_PLAN_EXPORT_LAST_BS);
      p.put(PLAN_EXPORT_AMP_FILE_NAME,                     DEFAULT_PLAN_EXPORT_AMP_FILE_NAME);
      p.put(PLAN_LAUNCH_TMB_EXTRA_MSG,                     DEFAULT_PLAN_LAUNCH_TMB_EXTRA_MSG);
      p.put(COMPLETED_RESPONSES_COLOR,                     DEFAULT_COMPLETED_RESPONSES_COLOR);
      p.put(COMPLETED_RESPONSES_SHOW,                      DEFAULT_COMPLETED_RESPONSES_SHOW);
      p.put(ENABLE_COMMAND_LINE,                           DEFAULT_ENABLE_COMMAND_LINE);
      p.put(HOME_ACTION,                                   DEFAULT_HOME_ACTION);
      p.put(HOME_VIEW,                                     DEFAULT_HOME_VIEW);
      p.put(INCOMING_RESPONSES_COLOR,                      DEFAULT_INCOMING_RESPONSES_COLOR);
      p.put(INCOMING_RESPONSES_SHOW,                       DEFAULT_INCOMING_RESPONSES_SHOW);
      p.put(LANGUAGE,                                      DEFAULT_LANGUAGE);
      p.put(LAYOUT_STYLE,                                  DEFAULT_LAYOUT_STYLE);
      p.put(MAINTAIN_VIEW_ON_MODE_SWITCH,                  DEFAULT_MAINTAIN_VIEW_ON_MODE_SWITCH);
      p.put(MAX_ITEMS,                                     DEFAULT_MAX_ITEMS);
      p.put(MESSAGES_COLOR,                                DEFAULT_MESSAGES_COLOR);
      p.put(MIN_TIME_CMD_HRS,                              DEFAULT_MIN_TIME_CMD_HRS);
      p.put(MIN_TIME_CMD_MIN,                              DEFAULT_MIN_TIME_CMD_MIN);
      p.put(MIN_TIME_HRS,                                  DEFAULT_MIN_TIME_HRS);
      p.put(MIN_TIME_MIN,                                  DEFAULT_MIN_TIME_MIN);
      // An empty DEFAULT_TIMEZONE means the JVM's default zone ID at call time is stored.
      if (DEFAULT_TIMEZONE.equals(""))
        p.put(TIMEZONE,                                      TimeZone.getDefault().getID());
      else
        p.put(TIMEZONE,                                      DEFAULT_TIMEZONE);
      p.put(REQUEST_TIMEOUT,                               DEFAULT_REQUEST_TIMEOUT);
      p.put(SAVE_ON_EXIT,                                  DEFAULT_SAVE_ON_EXIT);
      p.put(SAVE_ON_EXIT_NTBK,                             OFF);
      p.put(SAVE_ON_EXIT__DISPLAY_MSG,                     DEFAULT_SAVE_ON_EXIT__DISPLAY_MSG);
      p.put(SEARCH_USING_REG_EXP,                          DEFAULT_SEARCH_USING_REG_EXP);
      p.put(TRACE_OPTIONS_COMPONENTS,                      DEFAULT_TRACE_OPTIONS_COMPONENTS);
      p.put(TRACE_OPTIONS_CONTROLS,                        DEFAULT_TRACE_OPTIONS_CONTROLS);
      p.put(TRACE_OPTIONS_OBJECT,                          DEFAULT_TRACE_OPTIONS_OBJECT);
      p.put(TRACE_OPTIONS_TYPES,                           DEFAULT_TRACE_OPTIONS_TYPES);
      p.put(HTTP_PROXY_HOST,                               DEFAULT_HTTP_PROXY_HOST);
      p.put(HTTP_PROXY_PORT,                               DEFAULT_HTTP_PROXY_PORT);
      p.put(VIEW_CYCLE_TIME_SEC,                           DEFAULT_VIEW_CYCLE_TIME_SEC);
      p.put(PROJECT_EXPORT_DIRECTORY,                      DEFAULT_PROJECT_EXPORT_DIRECTORY);
      p.put(ALTERNATE_ACTIVATE_DIRECTORY,                  DEFAULT_ALTERNATE_ACTIVATE_DIRECTORY);
      p.put(WEB_SERVER,                                    DEFAULT_WEB_SERVER);
      p.put(WEB_PORT,                                      DEFAULT_WEB_PORT);
      p.put(WEB_REFRESH,                                   DEFAULT_WEB_REFRESH);
      p.put(WEB_LOG,                                       DEFAULT_WEB_LOG);
      p.put(WEB_AUTOSTART,                                 DEFAULT_WEB_AUTOSTART);
      p.put(WEB_AUTOOPEN,                                  DEFAULT_WEB_AUTOOPEN);
      p.put(GEM_BUILTIN_HELPFAC,                           DEFAULT_GEM_BUILTIN_HELPFAC);
      p.put(DEFAULT_BROWSER_HELPFAC,                       DEFAULT_DEFAULT_BROWSER_HELPFAC);
      p.put(USER_SPECIFIED_HELPFAC,                        DEFAULT_USER_SPECIFIED_HELPFAC);
      p.put(BROWSER_LOCATION,                              DEFAULT_BROWSER_LOCATION);
      p.put(LOOK_AND_FEEL_SWITCH,                          DEFAULT_LOOK_AND_FEEL_SWITCH);

      // Merges the topology layer's own defaults into the same set so a single property set covers
      // both layers.
      Properties tProp = IhsTopologySettings.reusableLoadDefaultProperties();

      java.util.Enumeration keys = tProp.propertyNames();
      while (keys.hasMoreElements())
      {
         String key = (String)keys.nextElement();
         p.put(key, tProp.getProperty(key));
      }

      return p;

   }  // end of reusableLoadDefaultProperties()

   /**
    * Serializes p into memory first, so a serialization failure is logged and returns before
    * anything is written. The bytes then go to writeFile under the "settings" category. Write and
    * close failures are only logged, so callers get no signal that the save failed.
    */
   private void savePropertiesToFile(String fileName, IhsProperties p)
   {
      boolean _traceOn = IhsRAS.traceOn(2, 3);
      long methodkey = 0L;

      if (_traceOn)
         methodkey = IhsRAS.methodEntry(RASsaveProperties, fileName, IhsRAS.toString(p));

      IhsObjOutputStream stream = null;
      java.io.OutputStream os = null;
      java.io.ByteArrayOutputStream ba = new java.io.ByteArrayOutputStream();
      java.io.ByteArrayInputStream is = null;
      stream = new IhsObjOutputStream(ba);
      // Reset before writing so the stream starts with no back-references from earlier writes.
      stream.reset();

      try
      {
         stream.writeObject(p);
      }
      catch (Exception e)
      {
         IhsRAS.error(RASsaveProperties, IhsMessageBox.getMessageForEx(e, RASwriteSettingsFile));
         if (_traceOn)
            IhsRAS.methodExit(RASsaveProperties, methodkey);
         return;
      }

      is = new java.io.ByteArrayInputStream(ba.toByteArray());

      // Backslashes become underscores as in the constructor, so "a\b.ini" is written as
      // "a_b.ini"; for the user name, already rewritten there, this changes nothing.
      fileName = fileName.replace('\\', '_');

      try
      {
         // A failed write is logged and the method goes on to close the buffers.
         topoInterface_.writeFile(fileName,"settings",is);
      }
      catch (Exception e)
      {
         IhsRAS.error(RASsaveProperties, IhsMessageBox.getMessageForEx(e, RASwriteSettingsFile));
      }

      try
      {
         // Both streams are in memory, so closing them does not affect the file written above.
         ba.close();
         is.close();
      }
      catch (java.io.IOException e)
      {
         IhsRAS.error(RASsaveProperties, "Couldn't close stream: " + e.toString());
      }

      if (_traceOn)
         IhsRAS.methodExit(RASsaveProperties, methodkey);

   }  // end of savePropertiesToFile(String, IhsProperties)

   /**
    * Counterpart of displaySettingsNotebook: reports the request thread as stopped and unregisters
    * this observer, and it needs mgr_ set by an earlier thread start.
    */
   public void setNotebookThreadDone()
   {
	   mgr_.rtStopped();
       mgr_.deleteObserver(this);

   }  // end of setNotebookThreadDone()

   /**
    * Called by the status manager while this instance is registered; it only records entry and
    * exit when tracing is on.
    */
   public void update(java.util.Observable o, Object arg)
   {
      boolean _traceOn = IhsRAS.traceOn(2,
                                         2);
      long methodkey = 0L;

      if (_traceOn)
         methodkey = IhsRAS.methodEntry(RASupdate,
                                         IhsRAS.toString(o), IhsRAS.toString(arg));

      if (_traceOn)
         IhsRAS.methodExit(RASupdate,
                            methodkey);

   }  // end of update(o, arg)

   /**
    * Write settings changes to file.
    *
    * It uses the IhsProperties given and does not read from the cached copy.
    */
   public void writeSettingsFile(IhsProperties p)
   {
      boolean _traceOn = IhsRAS.traceOn(2,
                                         2);
      long methodkey = 0L;

      if (_traceOn)
         methodkey = IhsRAS.methodEntry(RASwriteSettingsFile);

      try
      {
         // Writes to the per-user file; savePropertiesToFile logs its own failures, so this catch
         // sees only errors that escape it.
         savePropertiesToFile(iniUser_, p);
      }
      catch (Exception e)
      {
         IhsRAS.error(RASwriteSettingsFile, IhsMessageBox.getMessageForEx(e, RASwriteSettingsFile));
      }

      if (_traceOn)
         IhsRAS.methodExit(RASwriteSettingsFile,
                            methodkey);

   }  // end of writeSettingsFile(IhsProperties)

   /**
    * Same as writeSettingsFile but targets the shared default file, and errors are logged under
    * the writeSettingsFile tag.
    */
   public void writeSystemSettingsFile(IhsProperties p)
   {
      boolean _traceOn = IhsRAS.traceOn(2,
                                         2);
      long methodkey = 0L;

      if (_traceOn)
         methodkey = IhsRAS.methodEntry(RASwriteSystemSettingsFile);

      java.io.OutputStream os = null;
      java.io.InputStream is = null;

      try
      {
         // Goes through the same save path, so the default file name gets the same backslash
         // replacement before writing.
         savePropertiesToFile(iniDefault_, p);
      }
      catch (Exception e)
      {
         IhsRAS.error(RASwriteSettingsFile, IhsMessageBox.getMessageForEx(e, RASwriteSettingsFile));
      }

      if (_traceOn)
         IhsRAS.methodExit(RASwriteSystemSettingsFile,
                            methodkey);

   }  // end of writeSystemSettingsFile(IhsProperties)

}  // end of IhsSettings class
