/*
 * Holds the client's runtime settings, whether it runs as an applet or as a standalone program. It
 * resolves named parameters from several sources in a fixed priority order, normalizes code and
 * document base URLs, and loads messages and images on demand. Each constructor first calls init
 * to create the shared collections, then sets the bases and reads every setting through
 * loadParameters, which looks each one up with getParameter. A static list of applet-backed
 * instances lets reload hand an existing instance to a new applet; setApplet then re-reads
 * parameters and notifies every registered Reloadable. Images are cached in a static table shared
 * by all instances, and the static environment field holds the instance most recently initialised
 * or reused.
 */
package com.ibm.eNetwork.HOD.common;

import com.ibm.eNetwork.HOD.SessionManager;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.help.HTMLHelpLookupFile;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.Panel;
import java.awt.Toolkit;
import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import netscape.security.PrivilegeManager;

public class BaseEnvironment implements HelpListener
{
    // Parameters:
    public static final String LOCALE        = "Locale";
    /**
     * Parameter names are matched without regard to case, because getParameter lowercases every
     * name before it looks it up, so these constants can keep mixed case.
     */
    public static final String LOCAL         = "Local";
    public static final String DEBUG         = "Debug";
    public static final String DEBUG_CODE    = "DebugCode";
    public static final String SHOW_DOCUMENT = "ShowDocument";
    public static final String MAX_SESSIONS  = "MaxSessions";
    public static final String DISABLE       = "Disable";
    public static final String MARK          = "Mark";
    public static final String J21_KEYS      = "J21Keys";
    public static final String BACKGROUND_IMAGE = "BackgroundImage";
    public static final String UNIX          = "Unix";
    public static final String BETA          = "Beta";
    public static final String DISABLE_HELP  = "DisableHelp";
    public static final String ENABLE_URL    = "EnableURL";
    public static final String PARAMETER_FILE= "ParameterFile";
    public static final String UDPARAMETER_FILE= "UserDefinedParameterFile";
    public static final String DISABLE_RELOAD= "DisableReload";
    public static final String SKIP_CONFIG_PROPERTIES = "SkipConfigProperties";

    public static final String HTTPS          = "HTTPS";

    public static final String CONFIG_PROPERTIES = "config.properties";

    // Debug codes:
    public final static long FOUND_PARAMETERS           = 0x01L;
    /**
     * Each debug code is its own bit, so they combine by addition in the DebugCode parameter,
     * which is parsed as a decimal integer. For example, 640 (0x200 + 0x80) turns on both locale
     * and URL output.
     */
    public final static long NOT_FOUND_PARAMETERS       = 0x02L;
    public final static long URL_PARAMETERS             = 0x04L;
    public final static long HTML_PARAMETERS            = 0x08L;
    public final static long COMMAND_LINE_PARAMETERS    = 0x10L;
    public final static long FILE_PARAMETERS            = 0x20L;
    public final static long CODE_PARAMETERS            = 0x40L;
    public final static long URL_INFORMATION            = 0x80L;
    public final static long SHOW_DOCUMENT_CALLS        = 0x100L;
    public final static long LOCALE_INFORMATION         = 0x200L;
    public final static long SESSION_LAUNCHER_CONFIGS   = 0x400L;
    public final static long CONFIGS_READ_WRITE         = 0x800L;
    public final static long READ_WRITE_RC              = 0x1000L;
    public final static long RELOAD                     = 0x2000L;
    public final static long LOCAL_SAVE                 = 0x4000L;
    public final static long APPLET_METHODS             = 0x8000L;


    private boolean             isDebug;
    private long                debugCode;
    /**
     * Null means not yet decided; isLocal() fills it in from the code base protocol on first use
     * unless setLocal has already run.
     */
    private Boolean             isLocal;
    private String              showDocTarget;
    private String              backgroundImage;
    private String              betaCode;
    private boolean             disableHelp;
    private boolean             urlEnabled;
    /**
     * Null means no explicit setting, so isUnix() falls back to checking the platform file
     * separator.
     */
    private static Boolean      isUnix;
    private boolean             disableReload;

    private boolean             isApplet;
    private java.applet.Applet         appletInstance;
    private java.net.URL               codeBase;
    private java.net.URL               documentBase;
    /**
     * Set by setCodeBase to the platform file separator for file URLs and to "/" otherwise. It is
     * used to split document paths and to build relative names, and it stays null until
     * setCodeBase runs.
     */
    private String              urlSeparator;
    private BookmarkSupport     bookmarkSupport;

    /**
     * Objects whose reload() is called each time setApplet binds a new applet to this instance.
     */
    private java.util.Vector           reloadables;
    private Panel               mainPanel;

    /**
     * Parameter sources, all keyed by lowercase names. getParameter reads URL (only when enabled),
     * HTML and file values for applets, or command line and file values otherwise, and code values
     * last.
     */
    private java.util.Properties       urlParameters;
    private java.util.Properties       commandLineParameters;
    private java.util.Properties       htmlParameters;
    private java.util.Properties       codeParameters;
    private java.util.Properties       fileParameters;

    /**
     * Filled only while disableReload is true; appletDestroyed empties it by calling dispose on
     * each entry.
     */
    private java.util.Vector           disposables;

    /**
     * Only the applet constructor adds to this list, so reload searches applet-backed instances
     * alone.
     */
    protected static java.util.Vector  environments = new java.util.Vector();

    /**
     * One message loader per lowercase bundle name, created on first request.
     */
    private Hashtable           messageFiles;
    private HTMLHelpLookupFile  htmlHelpLookupFile;
    /**
     * Shared by all instances. Keys are path strings or URL objects depending on which getImage
     * overload stored the image, so one image fetched by name and by URL is cached twice.
     */
    private static Hashtable    loadedImages = new Hashtable(128);

    /**
     * This flag and the three settings below are static, so setting them through any instance
     * changes them for every instance.
     */
    private static boolean      javaOS = false;

    // AutoSysUnlock setting
    private static String       autoSysUnlock = null;

    // Whether the screen size from the host BIND is used
    private static String       useBindScreenSize = null;

    // ATTN key override
    private static String       attnKey = null;


  /**
   * Overwritten by every init call and by every successful reload.
   */
  protected static BaseEnvironment environment = null;

  public BaseEnvironment() {
    // An empty argument array leaves the command line parameter table empty.
    this(new String[0]);
  }

  public BaseEnvironment(String[] args) {
    // init must run first because it creates bookmarkSupport and codeParameters, which the lines
    // below and loadParameters use.
    init();

    bookmarkSupport.setBookmarking(false);
    // These privilege requests throw wherever those security classes are not usable; the empty
    // catch lets construction continue.
    try {
        PrivilegeManager.enablePrivilege("UniversalPropertyRead");
        PolicyEngine.assertPermission(PermissionID.PROPERTY);
      }
      catch (Exception e) { }

    // Get codeBase and documentBase:
    try {
      // setCodeBase normalizes the working directory into a file URL with a trailing separator and
      // picks urlSeparator. For example, user.dir "C:\app" on Windows becomes the path "C:\app\".
      setCodeBase(new URL("file", "", System.getProperty("user.dir")));
      // The document base shares the code base, so relative document URLs such as parameter files
      // also resolve against the working directory.
      documentBase = codeBase;
    } catch (Exception e) { }

    // Look for command line parameters:
    commandLineParameters = getCommandLineParameters(args);

    // Runs after commandLineParameters is set, because in standalone mode getParameter reads that
    // table without a null check.
    loadParameters();

  }

  public BaseEnvironment(java.applet.Applet applet)
  {
    // Set before anything calls getParameter, because this flag decides which parameter sources
    // are searched.
    isApplet = true;

    init();

    // Starts empty and is filled lazily by getHTMLParameter. The keys it collects later serve as
    // the fingerprint that reload compares.
    htmlParameters = new java.util.Properties();

    setApplet(applet);

    // The proxy setup runs only when the code base is not a file URL.
    if (!isLocal())
      setSocks();

    // Registers this instance so a later reload call can reuse it for a new applet.
    environments.addElement(this);

  }

  public void init() {

    environment = this;

    // Cleared here so that only a DisableReload parameter read afterwards can turn it on.
    disableReload = false;

    // Resets the locale to the JVM default; a Locale parameter read later may replace it.
    HODLocaleInfo.setCurrentLocale(java.util.Locale.getDefault());

    reloadables  = new java.util.Vector();

    disposables   = new java.util.Vector();

    messageFiles = new Hashtable();

    bookmarkSupport = new BookmarkSupport(this);

    codeParameters = new java.util.Properties();

  } // end init

  public BookmarkSupport getBookmarkSupport() {
    return bookmarkSupport;
  }

  /**
   * Reads a properties file named by an absolute URL or by a path relative to the document
   * directory, and merges its entries into fileParameters under lowercase keys. Values are
   * lowercased too, except those of BookmarkPage, PolicyFile and ReadDirectory, which keep their
   * case. A later file replaces earlier values for the same key, and any failure is swallowed.
   */
  private void readParameterFile(String parameterFile) {
    // Backslashes become the URL separator. For example, "cfg\\a.properties" becomes
    // "cfg/a.properties" when the separator is "/".
    parameterFile = replace("\\", URLSeparator(), parameterFile);
    java.io.BufferedInputStream in = null;
    try {
      java.net.URL url;
    try {
      url = new java.net.URL(parameterFile);
    }
    catch (java.net.MalformedURLException e) {
      // The name is not an absolute URL, so it is resolved against the document directory. If that
      // returns null, the openStream call below throws and the outer catch ends the read.
      url = getRelativeDocumentURL(parameterFile);
    }

    in = new java.io.BufferedInputStream(getErrorCorrectingURL(url).openStream());

    Properties parmFile = new Properties();
    parmFile.load(in);

    // Created only after a file loads successfully, so fileParameters stays null until one does;
    // getParameter checks for that.
    if (fileParameters == null)
      fileParameters = new Properties();

    Enumeration e = parmFile.keys();
    while (e.hasMoreElements()) {
      String parm = (String)e.nextElement();
      // These three keys are compared with their exact case, so a file spelling them differently
      // gets lowercased values.
      if (parm.equals("BookmarkPage") || parm.equals("PolicyFile") || parm.equals("ReadDirectory"))
        fileParameters.put(parm.toLowerCase(), parmFile.getProperty(parm));
      else
        fileParameters.put(parm.toLowerCase(), parmFile.getProperty(parm).toLowerCase());
    }

    } catch(Exception ex) {
    } finally {
      if (in != null)
        try { in.close(); } catch (java.io.IOException ex) { }
    }
  }

  /**
   * Reports whether the bookmark support supplied any URL parameters when setApplet last ran.
   */
  public boolean hasURLParameters(){
    if(urlParameters.isEmpty())
      return false;
    return true;

  }

  /**
   * Reads every known setting and applies it. EnableURL comes first because getParameter(String)
   * uses urlEnabled to decide whether URL values count; at that moment urlEnabled is still false,
   * so EnableURL itself never comes from the URL. Parameter files are read next so that every
   * later lookup can see file values.
   */
  protected void loadParameters()
  {
    urlEnabled = Boolean.valueOf(getParameter(ENABLE_URL)).booleanValue();

    // Parameter files are read only when PkgCapability reports support for capability 22.
    if(PkgCapability.hasSupport(22)) {
      String params = getParameter(PARAMETER_FILE);
      if(params != null)
        readParameterFile(params);
      params = getParameter(UDPARAMETER_FILE);
      if(params != null)
        readParameterFile(params);

      // config.properties is read unless SkipConfigProperties is "true" in any case, since
      // Boolean.valueOf accepts only that word.
      params = getParameter(SKIP_CONFIG_PROPERTIES);
      if( params == null ||
          !Boolean.valueOf(params).booleanValue()){

        readParameterFile(CONFIG_PROPERTIES);
      }
    }

    // Read before Debug, so the setDebug(long) dump runs as soon as the code is known. For
    // example, "1" turns on FOUND_PARAMETERS tracing for every later lookup.
    String param = getParameter(DEBUG_CODE);
    if(param != null) {
      try {
        setDebug(Integer.valueOf(param).intValue());
      } catch (NumberFormatException e) {
      System.out.println("DebugCode parameter error: NumberFormatException");
      }
    }

    // Boolean.valueOf gives true only for "true", ignoring case; any other value turns debugging
    // off.
    param = getParameter(DEBUG);
    if(param != null)
      setDebug(Boolean.valueOf(param).booleanValue());

    param = getParameter(LOCAL);
    if(param != null)
      setLocal(Boolean.valueOf(param).booleanValue());

    if(isDebug(LOCALE_INFORMATION)) {
      System.out.println("Locale(System) = " + java.util.Locale.getDefault());
    }

    // Expects language_country, e.g. "de_DE". A value with a single token such as "de" makes the
    // second nextElement throw, so the default locale is kept and a message is printed.
    param = getParameter(LOCALE);
    if(param != null) {
      java.util.StringTokenizer st = new java.util.StringTokenizer(param, "_");
      try {
        setLocale(new java.util.Locale((String)st.nextElement(), (String)st.nextElement()));
      }
      catch (Exception e) {
        System.out.println("Locale parameter error: Using default Locale");
      }
    }
    else if(isDebug(LOCALE_INFORMATION)) {
      System.out.println("Locale(HOD) = " + getLocale());
    }

    param = getParameter(MAX_SESSIONS);
    if(param != null) {
      try {
        // A non-numeric value prints the current maximum instead of changing it.
        SessionManager.setMaxSessions(Integer.valueOf(param));
      }
      catch (java.lang.NumberFormatException e) {
        System.out.println("MaxSessions parameter error: MaxSessions = " + PkgCapability.getMaxSessions());
      }
    }

    param = getParameter(SHOW_DOCUMENT);
    if(param != null)
      setShowDocTarget(param);

    param = getParameter(DISABLE);
    // The raw value is passed on unchanged for PkgCapability to interpret.
    if(param != null)
      PkgCapability.disableFnc(param);

    param = getParameter(MARK);

    // Sets the static flag, which affects every instance.
    param = getParameter(J21_KEYS);
  if (param != null)
      setJavaOS(Boolean.valueOf(param).booleanValue());

    // AutoSysUnlock
    param = getParameter("autoSysUnlock");
    if (param != null)
      setAutoSysUnlock(param);

  param = getParameter(BACKGROUND_IMAGE);
    if(param != null)
      setBackgroundImage(param);

    param = getParameter(UNIX);
    if(param != null)
      setUnix(Boolean.valueOf(param).booleanValue());

    // SNA LU type 2 screen size
    param = getParameter("useBindScreenSize");
    if (param != null)
      setUseBindScreenSize(param);
    // ATTN key override
   param = getParameter("attnKeyOverride");
    if (param != null)
      setATTNkey(param);

    param = getParameter(BETA);
    if(param != null)
      setBetaCode(param);

    param = getParameter(DISABLE_HELP);
    if(param != null)
      setDisableHelp(Boolean.valueOf(param).booleanValue());

    param = getParameter(DISABLE_RELOAD);
    if(param != null)
      setDisableReload(Boolean.valueOf(param).booleanValue());

  }

  /**
   * Binds a new applet to this instance. The bases are set before parameters are loaded, because
   * parameter file lookups resolve against the document base. The existing main panel is then
   * moved onto the new applet, and every Reloadable is notified last, after all settings are
   * current.
   */
  public void setApplet(java.applet.Applet applet) {
    // Clears the previous applet so the main panel can be added to the new one.
    if (appletInstance != null) {
      appletInstance.removeAll();
    }

    appletInstance = applet;
    setCodeBase(appletInstance.getCodeBase());
    setDocumentBase(appletInstance.getDocumentBase());

    // Taken from the bookmark support before loadParameters runs, so URL values are available to
    // the lookups.
    urlParameters = bookmarkSupport.getURLParameters();

    loadParameters();

    if (isDebug(RELOAD))
      System.out.println("Environment[" + hashCode() + "] <> " + appletInstance.getClass().getName() + "[" + appletInstance.hashCode() + "]");

    // Re-adds the kept panel so the new applet shows the same interface.
    if (mainPanel != null) {
      setMainPanel(mainPanel);
    }

    for(int i = 0; i < reloadables.size(); ++i)
      ((Reloadable)reloadables.elementAt(i)).reload();
      }

  public java.applet.Applet getApplet()    { return appletInstance; }

  public boolean isApplet()   { return isApplet;  }

  public void    addReloadable(Reloadable reloadable) {
    reloadables.addElement(reloadable);
  }

  public void    removeReloadable(Reloadable reloadable) {
    reloadables.removeElement(reloadable);
  }

  /**
   * In applet mode, replaces the applet's contents with this panel filling the center. In
   * standalone mode, only stores the panel.
   */
  public void setMainPanel(Panel mainPanel) {
    this.mainPanel = mainPanel;

    if (appletInstance != null) {
      appletInstance.removeAll();
      appletInstance.setLayout(new java.awt.BorderLayout(0, 0));
      appletInstance.add("Center", mainPanel);
      AWTUtil.validateComponent(this.mainPanel);
    }
  }

  public Panel getMainPanel() {
    return mainPanel;
  }

  public synchronized static void remove(BaseEnvironment env) {
    environments.removeElement(env);
  }

  /**
   * Looks for a registered instance the new applet can reuse. A match needs the same applet class,
   * the same document base text, the same values for every HTML parameter the old instance had
   * read, and reload not disabled. A match gets the new applet and becomes the static environment.
   * Returns null when nothing matches, since match is never assigned.
   */
  public synchronized static BaseEnvironment reload(java.applet.Applet applet) {
    BaseEnvironment match = null;

    String docBase = null;
    try {
    // An applet without a document base cannot be matched, so the method returns null at once.
    docBase = applet.getDocumentBase().toExternalForm();
    } catch (NullPointerException e) {
      return null;
    }


    for (int i = 0; i < environments.size(); ++i) {

    BaseEnvironment env = (BaseEnvironment)environments.elementAt(i);
    // A NullPointerException while examining one instance, such as one with no applet, skips that
    // instance and the search continues.
    try {

      if (env.appletInstance.getClass().equals(applet.getClass())) {

        if (docBase.equals(env.appletInstance.getDocumentBase().toExternalForm())) {

          // Only the keys the old instance had already cached are requested from the new applet.
          // For example, an old set {locale=en_US} still matches a new applet that also carries
          // extra parameters.
          Properties newParms = getHTMLParameters(applet, env.htmlParameters.keys());
          if (propertiesEqual(env.htmlParameters, newParms)) {

            if (!env.getDisableReload()) {
          if (env.isDebug(RELOAD))
            System.out.println("Reloading...");

              env.setApplet(applet);
              environment = env;
              return env;
        }
      }
    }
    }
    } catch (NullPointerException e) {
    }

    }

    return match;

  }

  /**
   * Collects the new applet's values for the given keys under lowercase names. A key the applet
   * lacks is left out, which makes the size check in propertiesEqual fail.
   */
  private static Properties getHTMLParameters(java.applet.Applet applet, Enumeration keys) {
    Properties parms = new Properties();
    while (keys.hasMoreElements()) {
    String parm = (String)keys.nextElement();
    String value = applet.getParameter(parm);
    if (value != null)
      parms.put(parm.toLowerCase(), value);
    }

    return parms;
  }

  /**
   * With equal sizes, finding every p1 key in p2 with the same value proves the tables hold the
   * same entries. Values are compared with their case.
   */
  private static boolean propertiesEqual(Properties p1, Properties p2) {
    if (p1.size() != p2.size())
      return false;

    Enumeration keys = p1.keys();
    while (keys.hasMoreElements()) {
      String key = (String)keys.nextElement();
      String value = p1.getProperty(key);
      if (!value.equals(p2.get(key)))
    return false;
    }

    return true;

  }

  /**
   * The object is recorded only if reload is disabled at the moment of the call; otherwise the
   * call has no effect.
   */
  public void addDisposable(Object d) {
  if ( disableReload )
    disposables.addElement(d);
  }

  public void removeDisposable(Object d) {
    disposables.removeElement(d);
  }

  /**
   * Runs only when reload is disabled, since otherwise the instance may be reused. Each entry is
   * taken off the list before dispose is invoked, so a throwing dispose cannot cause an endless
   * loop. Entries without a public no-argument dispose method are reported, and the loop
   * continues.
   */
  public void appletDestroyed() {
  if (!disableReload) return;
    while (disposables.size() != 0) {
      Object o = disposables.firstElement();
      disposables.removeElementAt(0);
      try {
        o.getClass().getMethod("dispose", null).invoke(o, null);
      }
      catch (Exception e) {
      System.out.println("failed to dispose " + o);
        e.printStackTrace();
      }
    }
  }

  public void setLocal(boolean local) {
    isLocal = new Boolean(local);
  }

  /**
   * The value is derived from the code base on first use; a null code base counts as local.
   */
  public boolean isLocal() {
    if (isLocal == null) {
      isLocal = new Boolean(isURLLocal(codeBase));
    }
    return isLocal.booleanValue();
  }

  public void setDebug(boolean isDebug) { this.isDebug = isDebug; }
  public boolean isDebug()              { return isDebug; }
  /**
   * Replaces the whole bit set, then prints whichever diagnostics the new bits request.
   */
  public void setDebug(long debugCode)
  {
    this.debugCode = debugCode;

    if(isDebug(URL_INFORMATION)) {

      System.out.println("CodeBase = " + codeBase);
      System.out.println("DocumentBase = " + documentBase);
      System.out.println("Document path = " + getDocumentPath());
      System.out.println("Document = " + getDocument());
      System.out.println("Document ref = " + getDocumentRef());
      System.out.println("Document info = " + getDocumentInfo());
    }

    if(isDebug(HTML_PARAMETERS) && htmlParameters != null) {
      Enumeration keys = htmlParameters.keys();
      while(keys.hasMoreElements()) {
        String key = (String)keys.nextElement();
        System.out.println("HTML: " + key + " = " + htmlParameters.get(key));
      }
    }

    // Force Parameter Loading:
    getParameter(DEBUG_CODE);
    // These lookups, together with the DebugCode one just before, go through getParameter so
    // FOUND/NOT_FOUND tracing reports them. In applet mode they also cache the HTML values into
    // htmlParameters.
    getParameter(ENABLE_URL);
    getParameter(PARAMETER_FILE);

    if(isDebug(COMMAND_LINE_PARAMETERS) && commandLineParameters != null) {
      Enumeration keys = commandLineParameters.keys();
      while(keys.hasMoreElements()) {
        String key = (String)keys.nextElement();
        System.out.println("Command Line: " + key + " = " +
    commandLineParameters.get(key));
      }
    }

    // URL values are listed only when urlEnabled is set, matching the sources getParameter
    // actually uses.
    if(isDebug(URL_PARAMETERS) && urlParameters != null && urlEnabled) {
      Enumeration keys = urlParameters.keys();
      while(keys.hasMoreElements()) {
        String key = (String)keys.nextElement();
        System.out.println("URL: " + key + " = " + urlParameters.get(key));
      }
    }

    if(isDebug(FILE_PARAMETERS) && fileParameters != null) {
      Enumeration e = fileParameters.keys();
      while(e.hasMoreElements()) {
        String key = (String)e.nextElement();
        System.out.println("Parameter File: " + key + " = " + fileParameters.get(key));
      }
    }
  }

  /**
   * True if any requested bit is set. For example, a code of 0x0C queried with 0x04 gives true.
   */
  public boolean isDebug(long debugCode)
  {
    if((this.debugCode & debugCode) == 0)
      return false;
    return true;
  }

  /**
   * The JVM default locale may be refused; the client's own locale is set either way.
   */
  public void setLocale(java.util.Locale locale)
  {
    try {
        PrivilegeManager.enablePrivilege("UniversalPropertyRead");
        PolicyEngine.assertPermission(PermissionID.PROPERTY);
      java.util.Locale.setDefault(locale);
    } catch (Exception e) {
    System.out.println("Caught Exception on Locale.setDefault(" + locale.toString() + ");");
    }

    HODLocaleInfo.setCurrentLocale(locale);

    if(isDebug(LOCALE_INFORMATION)) {
      System.out.println("Locale(HOD) = " + getLocale());
    }
  }

  public java.util.Locale getLocale()
  {
    return HODLocaleInfo.getCurrentLocale();
  }

  public String URLSeparator() { return urlSeparator; }

  // URL Information support!

  public void setCodeBase(java.net.URL codeBase)
  {
    // Normalized with a trailing separator, so getRelativeCodeURL can append names directly.
    this.codeBase = getStandardURL(codeBase, true);

    if(isURLLocal(codeBase))
      urlSeparator = java.io.File.separator;
    else
      urlSeparator = "/";
  }

  public URL getCodeBase() { return codeBase; }

  /**
   * Appends the name to the code base path. For example, "C:\app\" plus "images\x.gif" gives
   * "C:\app\images\x.gif". Returns null if the URL cannot be built, for example when codeBase is
   * null.
   */
  public java.net.URL getRelativeCodeURL(String name)
  {
    try {
      return new java.net.URL(codeBase.getProtocol(), codeBase.getHost(), codeBase.getPort(), codeBase.getFile() + name);
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  public void setDocumentBase(java.net.URL documentBase)
  {
    // Normalized without a trailing separator, so the last path element stays the document name.
    this.documentBase = getStandardURL(documentBase, false);
  }

  public URL getDocumentBase() { return documentBase; }

  /**
   * Resolves the name against the directory part of the document base, as computed by
   * getDocumentPath.
   */
  public java.net.URL getRelativeDocumentURL(String name)
  {
    try {
      return new java.net.URL(documentBase.getProtocol(), documentBase.getHost(), documentBase.getPort(), getDocumentPath() + name);
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Cuts the document path at its last separator and keeps the separator. For example,
   * "/dir/page.html" with "/" gives "/dir/". A path with no separator gets one appended.
   */
  public String getDocumentPath()
  {
    String fileName = documentBase.getFile();

    int lastSeparator = fileName.lastIndexOf(urlSeparator);
    if(lastSeparator == -1)
      return fileName + urlSeparator;
    else
      return fileName.substring(0, lastSeparator) + urlSeparator;
  }

  /**
   * Keeps the text after the last separator and drops any query. For example, "/dir/page.html?a=1"
   * gives "page.html".
   */
  public String getDocument()
  {
    String fileName = documentBase.getFile();

    int lastSeparator = fileName.lastIndexOf(urlSeparator);
    if(lastSeparator != -1)
      fileName = fileName.substring(lastSeparator + urlSeparator.length());

    int firstSeparator = fileName.toLowerCase().indexOf("?");
    if(firstSeparator != -1) {
      try {
        fileName = fileName.substring(0, firstSeparator);
      } catch (ArrayIndexOutOfBoundsException e) {
      }
    }

    return fileName;
  }

  public String getDocumentRef()
  {
    return documentBase.getRef();
  }

  /**
   * Returns the query including the question mark, e.g. "?a=1", or "" when there is none.
   */
  public String getDocumentInfo()
  {
    String fileName = documentBase.getFile();

    int firstSeparator = fileName.lastIndexOf("?");
    if(firstSeparator == -1)
      return "";
    else
      return fileName.substring(firstSeparator);
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  //
  // Utility Methods
  //
  ////////////////////////////////////////////////////////////////////////////////////////
  private boolean isURLLocal(java.net.URL url)
  {
    // A null URL counts as local.
    if(url == null)
      return true;

    String protocol = url.getProtocol();

    // Upper-casing alone already matches "file" in any mix of cases.
    if(protocol.toUpperCase().startsWith("FILE") ||
       protocol.toLowerCase().startsWith("file"))
      return true;

    return false;
  }

  /**
   * Replaces literal occurrences from left to right without overlap. For example, replace("\\",
   * "/", "a\\b\\c") gives "a/b/c".
   */
  public static String replace(String oldValue, String newValue, String target)
  {
    String replaced = "";

    int i = target.indexOf(oldValue);
    while(i != -1) {
      replaced += target.substring(0, i) + newValue;
      target = target.substring(i + oldValue.length());
      i = target.indexOf(oldValue);
    }
    replaced += target;

    return replaced;
  }

  /**
   * Leaves non-file URLs unchanged. For file URLs it unifies both slash kinds to the platform
   * separator, strips leading and trailing separators, turns a "C|" drive into "C:", and
   * optionally adds one trailing separator. For example, on Windows "/C|/app/" becomes "C|\app",
   * then "C:\app", then "C:\app\" when end is set.
   */
  private java.net.URL getStandardURL(java.net.URL url, boolean end)
  {
    if(!isURLLocal(url))
      return url;

    String fileName = url.getFile();

    fileName = replace("\\", java.io.File.separator, fileName);
    fileName = replace("/", java.io.File.separator, fileName);

    // Leading separators are removed so a drive letter sits at index 0 for the '|' check. On "/"
    // platforms this also drops the root slash, which getErrorCorrectingURL adds back.
    while(fileName.startsWith(java.io.File.separator))
      fileName = fileName.substring(1);

    while(fileName.endsWith(java.io.File.separator))
      fileName = fileName.substring(0, fileName.lastIndexOf(java.io.File.separator));

  if( fileName.length() > 1 && (fileName.charAt(1) == '|') ){
      if(fileName.length() > 2)
        fileName = fileName.charAt(0) + ":" + fileName.substring(2);
      else
        fileName = fileName.charAt(0) + ":";
    }

    if(end)
      fileName += java.io.File.separator;

    // The reference is put back with '#' because the URL constructor parses it out of the file
    // part.
    if(url.getRef() != null)
      fileName += "#" + url.getRef();

    try {
      // The URL is rebuilt with an empty host and the original port; if construction fails, the
      // input URL is returned.
      return new java.net.URL("file", "", url.getPort(), fileName);
    } catch (Exception e) {
    }
    return url;
  }

  public java.net.URL getErrorCorrectingURL(java.net.URL url)
  {
    String prefix, host, fileName, refName;

    if(!isURLLocal(url))
      return url;

    try {
      prefix = url.getProtocol() + "://";
      host = url.getHost();
      fileName = "/" + url.getFile();
      refName = "";
      if(url.getRef() != null)
        refName = "#" + url.getRef();
      return new java.net.URL(prefix + host + fileName + refName);
    }
    catch(Exception e) { }
    return url;
  }

  public void setShowDocTarget(String showDocTarget)  { this.showDocTarget = showDocTarget; }
  /**
   * Defaults to "_self", which is stored on first use.
   */
  public String getShowDocTarget()
  {
    if(showDocTarget == null)
      showDocTarget = "_self";
    return showDocTarget;
  }

  public void setBackgroundImage(String backgroundImage)  { this.backgroundImage = backgroundImage; }
  /**
   * Falls back to "hodbkgnd.gif"; both cases are loaded through the cached getImage(name).
   */
  public java.awt.Image getBackgroundImage()
  {
    if(backgroundImage != null)
      return getImage(backgroundImage);
    else
      return getImage("hodbkgnd.gif");
  }

  public static void setUnix(boolean state)     { isUnix = new Boolean(state); }
  /**
   * An explicit setting wins; otherwise a "/" file separator counts as Unix.
   */
  public static boolean isUnix()
  {
    if(isUnix != null)
      return isUnix.booleanValue();
    return File.separator.equals("/");
  }

  public void setJavaOS(boolean state)     { javaOS = state; }
  public boolean getJavaOS()    { return javaOS; }
  public void setDisableReload(boolean state)     { disableReload = state; }
  public boolean getDisableReload() { return disableReload; }
  public void setAutoSysUnlock(String state) { autoSysUnlock=state; }
  public String getAutoSysUnlock() { return autoSysUnlock; }
  public void setUseBindScreenSize(String state) { useBindScreenSize=state; }
  public String getUseBindScreenSize() { return useBindScreenSize; }
  public void setATTNkey(String state) { attnKey=state; }
  public String getATTNkey() { return attnKey; }
  // Helper preference for Beta code... just store string in preferences.

  public void    setBetaCode(String betaCode) { this.betaCode = betaCode; }
  public String  getBetaCode() { return betaCode; }

  public void setDisableHelp(boolean disableHelp) { this.disableHelp = disableHelp; }
  public boolean disableHelp() { return disableHelp; }

  public void setHTMLHelpLookupFile(HTMLHelpLookupFile htmlHelpLookupFile)  { this.htmlHelpLookupFile = htmlHelpLookupFile; }
  /**
   * Created by reflection on first use. If creation fails, the field stays null and the next call
   * tries again.
   */
  public HTMLHelpLookupFile  getHTMLHelpLookupFile()
  {
    if(htmlHelpLookupFile == null) {
      try {
        // reflection method
        htmlHelpLookupFile = (HTMLHelpLookupFile) Class.forName("com.ibm.eNetwork.HOD.help.HODHelp").newInstance();
      } catch (Exception e) {
      }
    }
    return htmlHelpLookupFile;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  //
  // Parameter Handler Methods
  //
  ////////////////////////////////////////////////////////////////////////////////////////

  public void setParameter(String parameter, String value) {
    // Null values are ignored. Code values have the lowest priority in getParameter, so they act
    // only as defaults.
    if (value != null) {
      codeParameters.put(parameter.toLowerCase(), value);
      if (isDebug(CODE_PARAMETERS))
        System.out.println("Code: " + parameter.toLowerCase() + " = " + value);

    }
  }
  public String getParameter(String parameter) {
    return getParameter(parameter, urlEnabled);
  }

  /**
   * Returns the first non-null value in priority order. Applets use URL (only if externOverride),
   * then HTML, then file, then code; standalone runs use command line, then file, then code. For
   * example, HTML Locale=fr_FR wins over setParameter("Locale", "en_US").
   */
  public String getParameter(String parameter, boolean externOverride)
  {
    String parm = parameter.toLowerCase();
    String value = null;
    String source = "";

    if(isApplet()) {
      if(externOverride) {
        value = urlParameters.getProperty(parm);
        source = "URL";
      }

      // HTML is always checked:
      if(value == null) {
        value = getHTMLParameter(parm);
        source = "HTML";
      }

      // File is always checked:
      if(value == null && fileParameters != null) {
        value = fileParameters.getProperty(parm);
        source = "File";
      }
    }

    else {
      value = commandLineParameters.getProperty(parm);
      source = "Command Line";
      // File is always checked:
      if(value == null && fileParameters != null) {
        value = fileParameters.getProperty(parm);
        source = "File";
      }
    }

    // Code is always checked:
    String codeValue = codeParameters.getProperty(parm, value);
    // getProperty(parm, value) falls back to the value already found, so a code value is used only
    // when every earlier source missed.
    if ((value == null) && (codeValue != null)) {
      value = codeValue;
      source = "Code";
    }

    if (value == null) {
      if(isDebug(NOT_FOUND_PARAMETERS))
        System.out.println("(Not Found) " + parm);
    } else {
      if(isDebug(FOUND_PARAMETERS))
        System.out.println("(" + source + ") " + parm + " = " + value);
    }

    return value;
  }

  public Properties getParameters(String[] parameters) {
    return getParameters(parameters, new Properties());
  }

  /**
   * Stores each found value under the caller's spelling of the name and skips missing ones. The
   * caller's props table may already hold entries, which are kept unless overwritten.
   */
  public Properties getParameters(String[] parameters, Properties props) {
    for (int i = 0; i < parameters.length; i += 1) {
      String parm = parameters[i];
      String value = getParameter(parm);
      if (value != null)
        props.put(parm, value);
    }
    return props;
  }

  /**
   * Found values are cached in htmlParameters, but misses are not, so a missing parameter is asked
   * of the applet again on every lookup.
   */
  private String getHTMLParameter(String parameter)
  {
    String value = htmlParameters.getProperty(parameter);
    if(value != null)
      return value;

    value = appletInstance.getParameter(parameter);
    if(value != null) {
      htmlParameters.put(parameter, value);
      if(isDebug(HTML_PARAMETERS))
        System.out.println("HTML: " + parameter + " = " + value);
    }
    return value;
  }

  /**
   * Accepts "name=value" arguments and lowercases only the name. Because the tokenizer drops empty
   * tokens, "a==b" gives a=b and "a=b=c" keeps only "b". An argument without '=' throws on the
   * second token and is skipped.
   */
  private Properties getCommandLineParameters(String[] args)
  {
    Properties commandLineParameters = new Properties();

    for(int i = 0; i < args.length; i++) {
      try {
        java.util.StringTokenizer st = new java.util.StringTokenizer(args[i], "=", false);

        String name = st.nextToken();
        String value = st.nextToken();

        commandLineParameters.put(name.toLowerCase(), value);
      }
      catch(Exception e) { }
    }

    return commandLineParameters;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  //
  // Applet-related methods
  //
  ////////////////////////////////////////////////////////////////////////////////////////

  static java.lang.Class urlClass;
  /**
   * Uses the configured target, which is "_self" unless ShowDocument is set.
   */
  public void showDocument(java.net.URL url)
  {
    showDocument(url, getShowDocTarget());
  }

  public void showDocument(java.net.URL url, String target)
  {
    if(isDebug(SHOW_DOCUMENT_CALLS)) {
      System.out.println("Show Document ( " + target + " )\n\tOriginal: " + url);
    }

    // The URL is normalized and then rebuilt, so file URLs reach the browser or launcher in one
    // consistent form.
    url = getStandardURL(url, false);

    if(isDebug(SHOW_DOCUMENT_CALLS))
      System.out.println("\tStandard: " + url);

    url = getErrorCorrectingURL(url);

    if(isDebug(SHOW_DOCUMENT_CALLS))
      System.out.println("\tError Corrected: " + url);

    if(isApplet())
      appletInstance.getAppletContext().showDocument(url, target);
    else {
      try {
        // Reflection resolves a static showDocument(URL) on the launcher class; passing the class
        // as the target works because the method is static. The URL class is cached in urlClass.
        Class[] parmtype = { urlClass != null?urlClass:(urlClass = classForName("java.net.URL")) };
        Object[] params =  { url };
        Class c = Class.forName("com.ibm.hi.customizer.beans.common.URLLauncher");
        java.lang.reflect.Method m = c.getMethod("showDocument", parmtype);
        m.invoke(c, params);
      }
      catch (java.lang.ClassNotFoundException cnf) {
        System.out.println("Can not display " + url);
      }
      catch (java.lang.reflect.InvocationTargetException t) {
         t.getTargetException().printStackTrace();
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Help text that starts with "http" is used directly as a URL. Otherwise ".html" is inserted
   * before the last '#', e.g. "topic#part" becomes "topic.html#part". That name is resolved under
   * the document directory as locale string, separator, help path, then name, and opened in
   * "_blank". Any exception, including a null lookup file, ends in the "No Help Available"
   * message.
   */
  public void helpRequest(HelpEvent e) {
    java.net.URL url = null;
    try {
      String newhelp = null;
      HTMLHelpLookupFile htmlHelpLF = getHTMLHelpLookupFile();
      String helpinfo = htmlHelpLF.getHelpHTML( e.getSource(),
                                                  e.getHelpContext() );
      if ( helpinfo.startsWith( "http" ) ) { // assume URL pointer if we
                                              // find text starting with http
                                              // for the help info
        url = new java.net.URL( helpinfo );
      }
      else {
        int index = helpinfo.lastIndexOf( "#" );
        if ( index != -1 ) { // does this lookup info have an '#'?
          newhelp = helpinfo.substring( 0, index ) + ".html" +
                      helpinfo.substring( index );
        }
        else
          newhelp = helpinfo + ".html";

        url = getRelativeDocumentURL( HODLocaleInfo.getHODLocaleString() +
                                        urlSeparator + htmlHelpLF.getHelpHTMLPath(urlSeparator) +
                                        newhelp );
      }
      if ( url != null ) {
        showDocument( url, "_blank" );
        return;
      }
    } catch ( Exception E ) {
      // just fall through and show no help available via print
    }
    System.out.println( "No Help Available" );
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  //
  // NLS loading methods
  //
  ////////////////////////////////////////////////////////////////////////////////////////

  public String getMessage(String bundleName, String key) { return getCorrectMessageLoader(bundleName).get(key); }
  public String getMessage(String bundleName, String key, String[] params) { return getCorrectMessageLoader(bundleName).get(key, params); }

  public String getMessageRAS(String bundleName, String key) { return getCorrectMessageLoader(bundleName).getRASMsg(key); }
  public String getMessageRAS(String bundleName, String key, String[] params) { return getCorrectMessageLoader(bundleName).getRASMsg(key, params); }

  /**
   * Shortcut for messages from the "hod" bundle.
   */
  public String nls(String key)      { return getMessage("hod", key); }
  public String RASMsg(String key)      { return getMessageRAS("hod", key); }


  public String getMessage(String bundleName, String key, String param) { return getCorrectMessageLoader(bundleName).get(key, new String[] { param }); }
  public String getMessage(String bundleName, String key, String p1, String p2) { return getCorrectMessageLoader(bundleName).get(key, new String[] { p1, p2 }); }
  public String getMessage(String bundleName, String key, String p1, String p2, String p3) { return getCorrectMessageLoader(bundleName).get(key, new String[] { p1, p2, p3 }); }

  public String getMessageRAS(String bundleName, String key, String param) { return getCorrectMessageLoader(bundleName).getRASMsg(key, new String[] { param }); }
  public String getMessageRAS(String bundleName, String key, String p1, String p2) { return getCorrectMessageLoader(bundleName).getRASMsg(key, new String[] { p1, p2 }); }
  public String getMessageRAS(String bundleName, String key, String p1, String p2, String p3) { return getCorrectMessageLoader(bundleName).getRASMsg(key, new String[] { p1, p2, p3 }); }

  public String nls(String key, String param) { return getMessage("hod", key, new String[] {param}); }
  public String nls(String key, String p1, String p2) { return getMessage("hod", key, new String[] { p1, p2 }); }

  public String RASMsg(String key, String param) { return getMessageRAS("hod", key, new String[] {param}); }
  public String RASMsg(String key, String p1, String p2) { return getMessageRAS("hod", key, new String[] { p1, p2 }); }

  /**
   * Bundle names are lowercased, so "HOD" and "hod" share one loader, which is created against the
   * code base on first use.
   */
  private NCoDMsgLoader getCorrectMessageLoader(String bundleName) {
    bundleName = bundleName.toLowerCase();
    NCoDMsgLoader ml = (NCoDMsgLoader)messageFiles.get(bundleName);
    if(ml == null) {
      ml = new NCoDMsgLoader(codeBase, bundleName);
      messageFiles.put(bundleName, ml);
    }
    return ml;
  }

  // Don't let anyone call this yet!
  public void setMessages(String fileName) {
    System.out.println("Environment.setMessages(" + fileName + ");  REMOVE THIS FROM THE CODE!");
    try { throw new java.lang.Exception(); } catch (Exception e) { e.printStackTrace(); }
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  //
  // Image loading methods
  //
  ////////////////////////////////////////////////////////////////////////////////////////

  public java.awt.Image getImage(String name)
  {
    // Applets load relative to the code base under "images" plus the separator. Standalone runs
    // use the classpath-absolute "/images/".
    String path;
    if(isApplet())
      path = "images" + urlSeparator;
    else
      path = "/images/";

    return getImage(path, name);
  }

  /**
   * The cache key is path plus name. Failed loads are not cached, so they are retried on the next
   * call.
   */
  public java.awt.Image getImage(String path, String name)
  {
    String tempName = path + name;

    java.awt.Image image = (java.awt.Image)loadedImages.get(tempName);
    if(image != null)
      return image;

    if(isApplet())
      try { image = loadWebImage(getRelativeCodeURL(tempName)); } catch (Exception e) { }
    else
      image = loadLocalImage(tempName, false);

    if(image != null)
      loadedImages.put(tempName, image);

    return image;
  }

  /**
   * Cached by URL object. Outside an applet, only the file part of the URL is handed to the
   * Toolkit.
   */
  public java.awt.Image getImage(java.net.URL imageFile)
  {
    java.awt.Image image = (java.awt.Image)loadedImages.get(imageFile);
    if(image != null)
      return image;

    if(isApplet())
      image = loadWebImage(imageFile);
    else
      image = Toolkit.getDefaultToolkit().getImage(imageFile.getFile());
    if(image != null)
      loadedImages.put(imageFile, image);

    return image;
  }

  /**
   * First tries the classpath from the character just before the last "images". For example,
   * "/C:/app/images/x.gif" yields "/images/x.gif" once separators are turned into "/". A match at
   * index 0 is skipped because it has no preceding character. Otherwise the image is fetched
   * through this applet, then through each registered instance's applet until one returns an
   * image.
   */
  private java.awt.Image loadWebImage(java.net.URL imageFile) {
    String fileString = imageFile.getFile();
    java.awt.Image image = null;
    int imageSplit = fileString.lastIndexOf("images");

    if (imageSplit != -1 && imageSplit != 0) {
      image = loadLocalImage(replace(urlSeparator, "/", fileString.substring(imageSplit-1)), true);
      if (image != null)
        return image;
    }

    //security needs to be lowered for the next bit to work.
    try {
      java.net.URL newImage = getErrorCorrectingURL(getStandardURL(imageFile, false));

      image = getImage(this, newImage);

      for (int i = 0; image == null && i < environments.size(); ++i)
        image = getImage((BaseEnvironment)environments.elementAt(i), newImage);
    } catch (Exception e) { return null; }

    return image;
  }

  /**
   * Requests network privilege where available. Any failure, including an instance without an
   * applet, gives null.
   */
  private java.awt.Image getImage(BaseEnvironment env, java.net.URL url) {
    try {
      PrivilegeManager.enablePrivilege("UniversalConnect");
      PolicyEngine.assertPermission(PermissionID.NETIO);
    } catch (Exception e) {}

    try { return env.appletInstance.getImage(url); } catch(Exception e) { } return null;
  }

  /**
   * When fileCheck is false, the getResource route is tried first. Otherwise the resource is read
   * as a stream: fewer than two available bytes fall back to the getResource route, and larger
   * streams are read whole and decoded with the Toolkit.
   */
  private java.awt.Image loadLocalImage(String fileString, boolean fileCheck) {

    java.awt.Image image = null;
    if (!fileCheck)
      image = loadLocalImage(fileString);
    if (image == null) {
      java.io.InputStream is = null;
      try {
        is = (baseEnvironmentClass != null?baseEnvironmentClass:(baseEnvironmentClass = classForName("com.ibm.eNetwork.HOD.common.BaseEnvironment"))).getResourceAsStream(fileString);
        if (is != null)
          if(is.available() < 2 )
               image = loadLocalImage(fileString);
          else {
          java.io.BufferedInputStream bis = new java.io.BufferedInputStream(is);
          byte[] data = bis.readAllBytes();
          image = Toolkit.getDefaultToolkit().createImage(data, 0, data.length);
        }
      } catch(Exception ex) { }
      finally {
        if (is != null)
          try { is.close(); } catch (java.io.IOException ex) { }
      }
    }
    return image;

  }

  /**
   * A resource whose content is not an ImageProducer throws inside the try, so the method returns
   * null.
   */
  private java.awt.Image loadLocalImage(String fileString) {

    try {
      java.net.URL url = (baseEnvironmentClass != null?baseEnvironmentClass:
                          (baseEnvironmentClass = classForName("com.ibm.eNetwork.HOD.common.BaseEnvironment")))
                         .getResource(fileString);
      if (url != null) {
        return Toolkit.getDefaultToolkit().createImage((java.awt.image.ImageProducer)url.getContent());
      }
    } catch(Exception ex) { }
    return null;
  }

  /**
   * Copies a SOCKS proxy setting from the browser preference file into JVM-wide system properties.
   * It returns early if socksProxyHost is already set, if java.vendor lacks a fixed substring, if
   * no preference file is read, or if the proxy type is missing or "0", or if no host is given.
   * Any Throwable is swallowed.
   */
  public static void setSocks() {

    try {
      try {
        PrivilegeManager.enablePrivilege("UniversalPropertyWrite");
        PrivilegeManager.enablePrivilege("UniversalPropertyRead");
        PolicyEngine.assertPermission(PermissionID.PROPERTY);
      } catch (Exception e) {}


      //Bail if we have already set the proxy
      if ( System.getProperty("socksProxyHost") != null )
           return;

      //Bail if this is not Netscape.
      String vendor = System.getProperty("java.vendor");
      if (vendor == null || vendor.indexOf("etscape") == -1)
        return;

      //read prefs
      Hashtable prefsJs = getPrefsJs(System.getProperty("user.home"));
      if (prefsJs == null)
         return;

      String proxyType  = (String)prefsJs.get("network.proxy.type");
      String socksHost  = (String)prefsJs.get("network.hosts.socks_server");

      if (proxyType == null || proxyType.equals("0") || socksHost == null)
        return;

      try {
        PrivilegeManager.enablePrivilege("UniversalPropertyWrite");
      } catch (Exception e) {
      }

      //set socks properties to be supplied
      Properties props = System.getProperties();

      props.put("socksProxyHost", socksHost);

      String socksPort = (String)prefsJs.get("network.hosts.socks_serverport");
      // Falls back to 1080, the standard SOCKS port.
      if (socksPort == null)
          socksPort = "1080";

      props.put("socksProxyPort", socksPort);

      System.setProperties(props);

    } catch (java.lang.Throwable e) {
    }

  }

  /**
   * Reads prefs.js, or else preferences.js, from the given directory. For each line starting with
   * user_pref(, the key is the text between the first '"' and the first ',', and the value runs
   * from that comma to the first ')'. For example, user_pref("network.proxy.type", 2); gives
   * network.proxy.type=2. A read error prints a trace and returns the entries gathered so far.
   */
  private static java.util.Hashtable getPrefsJs(String path)
  {

    if (path == null)
      return null;

    if (!path.endsWith(java.io.File.separator))
      path += java.io.File.separator;

    try {
      PrivilegeManager.enablePrivilege("UniversalFileRead");
    } catch (Exception e) {
    }

    java.io.BufferedReader fileReader = null;

    try {
      fileReader = new java.io.BufferedReader(new java.io.FileReader(path + "prefs.js"));
    } catch (java.lang.Exception e) {

      try {
        fileReader = new java.io.BufferedReader(new java.io.FileReader(path + "preferences.js"));
      } catch (java.lang.Exception ex) {
        return null;
      }

    }

    Hashtable table = new Hashtable(60);

    try {
      for (String line; (line = fileReader.readLine()) != null;) {

        if (line.startsWith("user_pref(")) {

          int colon = line.indexOf('"');
          int comma = line.indexOf(',');
          int paren = line.indexOf(')');

          if ((colon != -1) && (comma != -1) && (paren != -1)) {

            String header = fixup(line.substring(colon+1, comma));
            String body   = fixup(line.substring(comma+1, paren));

            table.put(header, body);


          }
        }
      }
    } catch (java.io.IOException e) {
    e.printStackTrace();
    }

      try {
    fileReader.close();
      } catch (java.io.IOException e) { }

      return table;
  }

  /**
   * Trims whitespace, then strips every leading and trailing double quote. For example, ` "host"`
   * becomes host.
   */
  private static String fixup(String val) {
    val = val.trim();

    while (val.length() > 0 && val.charAt(0) == '"')
      val = val.substring(1);

    while (val.endsWith("\""))
      val = val.substring(0, val.length()-1);

    return val;

  }

  /**
   * Cached class used for resource lookups. Names starting with "/" are classpath-absolute; other
   * names are relative to this class's package.
   */
  static Class baseEnvironmentClass;
  /**
   * Turns the checked exception into an error, so the call can sit inside the inline field-caching
   * expressions above.
   */
  static Class classForName(String classname) {
    try { return Class.forName(classname); }
    catch(ClassNotFoundException cnf) { throw new NoClassDefFoundError(cnf.getMessage()); }
  }
}
