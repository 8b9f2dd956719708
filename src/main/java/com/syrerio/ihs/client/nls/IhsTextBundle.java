package com.syrerio.ihs.client.nls;

import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.util.IhsFilterJarFiles;
import com.syrerio.ihs.client.util.IhsFilterNLSJarFiles;
import com.syrerio.ihs.client.util.IhsGetJarFiles;
import com.syrerio.ihs.client.util.IhsJarManager;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/******************************************************************************
 * Text bundle base class
 */

public abstract class IhsTextBundle
{

  /**
   * An actual string returned whenever the bundle cannot resolve a
   * requested string.
   */

  public static final String TEXT_NOT_FOUND = "Text not found in bundle";

  private static final String COPYRIGHT =
    "Licensed Materials-Property Sample Vendor\n" +
    "5697-GEM\n" +
    "(c)Sample Vendor 1997,2001\n" +
    "All rights reserved";

  /**
   * This is the value of the class name.  It is used when making entries in
   * the RAS trace file.
   */

  private static final String CLASS_NAME = "IhsTextBundle";

  /**
   * jarSelector traces its entry and exit under this name, not under RASjarSelector.
   */
  private static final String RAScon = CLASS_NAME + ":" + CLASS_NAME;

  /**
   * This value is the directory path to the local (non-Jared) NLS text file 
   * properties files.
   */

  private static final String LOCAL_NLS_PATH_PREFIX =
    "eucprod/client/install/";

  /**
   * This constant defines the path to the language dependent nls mri files when
   * inside a jar-file.
   */

   private static final String JAR_NLS_PATH_PREFIX = "";

  /**
   * Name of the default bundle.
   */

  private static final String defaultBundleName_ = "IhsNLSX";

  /**
   * This is the name of the constructor as it appears in the RAS trace
   * file.
   */

  private static final String RASconstructor1 = RAScon + "()";

  /**
   * This is the trace statement name for the method resolveNLSText.
   */

  private static final String RASresolveNLSText2 = CLASS_NAME +
    ":resolveNLSText";

  /**
   * This is the RAS String for jarSelector
   */

  private static final String RASjarSelector = CLASS_NAME +
    ":jarSelector";

  /**
   * This is the RAS String for makeInstallPaths
   */

  public static final String RASmip = CLASS_NAME +
    ":makeInstallPaths";

  /**
   * The statics below are shared by every bundle. makeInstallPaths and loadNLSJarFile set them,
   * and every later constructor reads them.
   */
  private static String nlsJarFile_ = null; // Name of the jar file containing the nls files 
  /**
   * Holds "_" plus the language, e.g. "_fr", so it can be appended directly to a bundle name.
   */
  private static String jarLocaleLanguage_ = null; // Locale info for use in finding nls mri file in jar
  /**
   * Holds "_" plus the country, e.g. "_FR", or "" when a language-only or English jar was chosen.
   */
  private static String jarLocaleCountry_ = null; // Locale info for use in finding nls mri file in jar
  /**
   * Stays null until loadNLSJarFile runs. While it is null, loadThisBundle loads nothing.
   */
  private static ClassLoader jarClassLoader_ = null; // Will be the classloader when running jared.  null if not jared.
  /**
   * Starts true so the first loadNLSJarFile call does the selection. Set back to true through
   * setReloadNLSJarFile.
   */
  private static boolean  reloadNLSJarFile_ = true; // Indicates if we need to load/reload mri file
  private static long timeWhenJarLoaded_ = 0; // Stores the time when the mri jar was loaded
  private static String urlInstallPath_ = null;

  private static String installPath_ = null; // The dir that holds lib/ihseuc.jar or lib/ihseucd.jar
  private static String installLibPath_ = null; // The lib dir under installPath_
  private static Hashtable bundleList_ = new Hashtable();

  private ResourceBundle resourceBundle_ = null; // This bundle
  /**
   * Set only when loadBundle succeeds.
   */
  private long thisBundleTime_ = 0; // Time this resourceBundle was loaded
  private String localNLSPath_ = null;
  private String jarNLSPath_ = null;

  /**
   * Constructor loads this bundle.
   */

  public IhsTextBundle()
  {

    // The locale parts come from the static jar selection. If no jar has been selected yet, both
    // are null and the concatenation gives "eucprod/client/install/nullnull/".
    String lang = getJarLocaleLanguage();

    String country = getJarLocaleCountry();

    // Example: "_fr" + "_FR" + "/" gives "_fr_FR/".
    String localeStringPath = lang+country+"/";

    localNLSPath_ = LOCAL_NLS_PATH_PREFIX + localeStringPath; // ends with /

    jarNLSPath_ = JAR_NLS_PATH_PREFIX;
 
    // Use external mri file if BETA
    if (IhsProduct.getVRM().isBeta()) 
    {
      try
      {
        // Beta builds first try the loose properties file under localNLSPath_. If it is missing,
        // they fall back to the jar below.
        resourceBundle_ = ResourceBundle.getBundle( localNLSPath_ + getBundleName());
        // The primer bundle is loaded quietly. Every other bundle reports that the loose file is
        // in use.
        if (!getBundleName().equals("IhsJarPrimerX"))
        {
          System.out.println("Using non-JARed ("+localNLSPath_+") version of " + getBundleName());
        }
      }
      catch (MissingResourceException ex)
      {
        loadThisBundle();
      }
    }
    else
    {
      loadThisBundle();
    }
  }

  /**
   * Tells if a properties key exists in this bundle
   *
   * @param key The resource key to look for.
   * @return True of key exists, false if not.
   */

  public final boolean doesKeyExist (String key)
  {
    // Needs a loaded bundle. Only MissingResourceException is caught here, so a key absent from
    // the file gives false.
    boolean doesKeyExist = true;
    try
    {
      String value = resourceBundle_.getString(key);
    }
    catch (MissingResourceException ex)
    {
      doesKeyExist = false;
    }

    return doesKeyExist;
  }

  /**
   * Returns name of the properties file to use.
   */

  public abstract String getBundleName();

  /**
   * Returns installPath_
   */

  public static final String getInstallPath()
  {
    return installPath_;
  }

  /**
   * Returns jarClassLoader_, the class loader of the NLS jar.
   */

  public ClassLoader getJarClassLoader()
  {
    return jarClassLoader_;
  }

 /**
   * Returns jarLocaleCountry_
   */

  public String getJarLocaleCountry()
  {
    return jarLocaleCountry_;
  }

 /**
   * Returns jarLocaleLanguage_
   */

  public String getJarLocaleLanguage()
  {
    return jarLocaleLanguage_;
  }

  /**
   * Returns Enumeration of keys in this bundle
   *
   * @return An enumeration of the keys in this bundle.
   */

  public final Enumeration getKeys()
  {
    // With no bundle loaded this returns an empty enumeration, unlike resolveNLSText, which ends
    // the program.
    if ( resourceBundle_ == null )
    {
       return (new Properties()).elements();
    }
    return resourceBundle_.getKeys();
  }

  /**
   * Returns installLibPath_
   */

  public static final String getLibPath()
  {
    return installLibPath_;
  }

  /**
   * Returns nlsJarFile_
   */

  public static String getNLSJar()
  {
    return nlsJarFile_;
  }

  /**
   * Get NLS text to substitute for key.
   *
   * @param key The key for the text.
   * @return The substitutable text.
   */

  public String getNLSText(String key)
  {
    // The getNLSText overloads just forward to the matching getText.
    return getText(key);
  }

  /**
   * Get NLS text substituting one string.
   *
   * @param key The key for the text.
   * @param str0 First substitution string.
   * @return The substitutable text.
   */

  public String getNLSText(String key, String str0)
  {
    return getText(key, str0);
  }

  /**
   * Get NLS text substituting two strings.
   *
   * @param key The key for the text.
   * @param str0 First substitution string.
   * @param str1 Second substitution string.
   * @return The substitutable text.
   */

  public String getNLSText(String key, String str0, String str1)
  {
    return getText(key, str0, str1);
  }

  /**
   * Get NLS text substituting three strings.
   *
   * @param key The key for the text.
   * @param str0 First substitution string.
   * @param str1 Second substitution string.
   * @param str2 Third substitution string.
   * @return The substitutable text.
   */

  public String getNLSText(String key,
                           String str0,
                           String str1,
                           String str2)
  {
    return getText(key, str0, str1, str2);
  }

  /**
   * Get NLS text substituting four strings.
   *
   * @param key The key for the text.
   * @param str0 First substitution string.
   * @param str1 Second substitution string.
   * @param str2 Third substitution string.
   * @param str3 Fourth substitution string.
   * @return The substitutable text.
   */

  public String getNLSText(String key,
                           String str0,
                           String str1,
                           String str2,
                           String str3)
  {
    return getText(key, str0, str1, str2, str3);
  }

  /**
   * Get NLS text substituting five strings.
   *
   * @param key The key for the text.
   * @param str0 First substitution string.
   * @param str1 Second substitution string.
   * @param str2 Third substitution string.
   * @param str3 Fourth substitution string.
   * @param str4 Fifth substitution string.
   * @return The substitutable text.
   */

  public String getNLSText(String key,
                           String str0,
                           String str1,
                           String str2,
                           String str3,
                           String str4)
  {
    return getText(key, str0, str1, str2, str3, str4);
  }

  /**
   * Get NLS text substituting six strings.
   *
   * @param key The key for the text.
   * @param str0 First substitution string.
   * @param str1 Second substitution string.
   * @param str2 Third substitution string.
   * @param str3 Fourth substitution string.
   * @param str4 Fifth substitution string.
   * @param str5 Six substitution string.
   * @return The substitutable text.
   */

  public String getNLSText(String key,
                           String str0,
                           String str1,
                           String str2,
                           String str3,
                           String str4,
                           String str5)
  {
    return getText(key, str0, str1, str2, str3, str4, str5);
  }

 /**
   * Get NLS text substituting seven strings.
   *
   * @param key The key for the text.
   * @param str0 First substitution string.
   * @param str1 Second substitution string.
   * @param str2 Third substitution string.
   * @param str3 Fourth substitution string.
   * @param str4 Fifth substitution string.
   * @param str5 Sixth substitution string.
   * @param str6 Seventh substitution string.
   * @return The substitutable text.
   */

  public String getNLSText(String key,
                           String str0,
                           String str1,
                           String str2,
                           String str3,
                           String str4,
                           String str5,
                           String str6)
  {
    return getText(key, str0, str1, str2, str3, str4, str5, str6);
  }

 /**
   * Get NLS text substituting eight strings.
   *
   * @param key The key for the text.
   * @param str0 First substitution string.
   * @param str1 Second substitution string.
   * @param str2 Third substitution string.
   * @param str3 Fourth substitution string.
   * @param str4 Fifth substitution string.
   * @param str5 Sixth substitution string.
   * @param str6 Seventh substitution string.
   * @param str7 Eighth substitution string.
   * @return The substitutable text.
   */

  public String getNLSText(String key,
                           String str0,
                           String str1,
                           String str2,
                           String str3,
                           String str4,
                           String str5,
                           String str6,
                           String str7)
  {
    return getText(key, str0, str1, str2, str3, str4, str5, str6, str7);
  }

 /**
   * Get NLS text substituting nine strings.
   *
   * @param key The key for the text.
   * @param str0 First substitution string.
   * @param str1 Second substitution string.
   * @param str2 Third substitution string.
   * @param str3 Fourth substitution string.
   * @param str4 Fifth substitution string.
   * @param str5 Sixth substitution string.
   * @param str6 Seventh substitution string.
   * @param str7 Eighth substitution string.
   * @param str8 Ninth substitution string.
   * @return The substitutable text.
   */

  public String getNLSText(String key,
                           String str0,
                           String str1,
                           String str2,
                           String str3,
                           String str4,
                           String str5,
                           String str6,
                           String str7,
                           String str8)
  {
    return getText(key, str0, str1, str2, str3, str4, str5, str6, str7, str8);
  }

 /**
   * Get NLS text substituting ten strings.
   *
   * @param key The key for the text.
   * @param str0 First substitution string.
   * @param str1 Second substitution string.
   * @param str2 Third substitution string.
   * @param str3 Fourth substitution string.
   * @param str4 Fifth substitution string.
   * @param str5 Sixth substitution string.
   * @param str6 Seventh substitution string.
   * @param str7 Eighth substitution string.
   * @param str8 Ninth substitution string.
   * @param str9 Tenth substitution string.
   * @return The substitutable text.
   */

  public String getNLSText(String key,
                           String str0,
                           String str1,
                           String str2,
                           String str3,
                           String str4,
                           String str5,
                           String str6,
                           String str7,
                           String str8,
                           String str9)
  {
    return getText(key, str0, str1, str2, str3, str4, str5, str6, str7, str8, str9);
  }

  /**
   * Get text to substitute for key.
   *
   * @param key The key for the text.
   * @return The substitutable text.
   */

  public String getText(String key)
  {
    // Null args means the text is returned as stored, with no MessageFormat pass. A stored
    // "Don''t" therefore keeps both quotes here, but becomes "Don't" when any arguments are
    // supplied.
    return resolveNLSText(key, null);
  }

  /**
   * Get text substituting one string.
   *
   * @param key The key for the text.
   * @param str0 First substitution string.
   * @return The substitutable text.
   */

  public String getText(String key, String str0)
  {
    // Overloads of one to ten strings all build an args array, so the stored text always goes
    // through MessageFormat, even for a single null argument.
    Object[] args = new Object[1];
    args[0] = str0;
    return resolveNLSText(key, args);
  }

  /**
   * Get text substituting two strings.
   *
   * @param key The key for the text.
   * @param str0 First substitution string.
   * @param str1 Second substitution string.
   * @return The substitutable text.
   */

  public String getText(String key, String str0, String str1)
  {
      Object[] args = new Object[2];
      args[0] = str0;
      args[1] = str1;
      return resolveNLSText(key, args);
  }

  /**
   * Get text substituting three strings.
   *
   * @param key The key for the text.
   * @param str0 First substitution string.
   * @param str1 Second substitution string.
   * @param str2 Third substitution string.
   * @return The substitutable text.
   */

  public String getText(String key,
                        String str0,
                        String str1,
                        String str2)
  {
      Object[] args = new Object[3];
      args[0] = str0;
      args[1] = str1;
      args[2] = str2;
      return resolveNLSText(key, args);
  }

  /**
   * Get text substituting four strings.
   *
   * @param key The key for the text.
   * @param str0 First substitution string.
   * @param str1 Second substitution string.
   * @param str2 Third substitution string.
   * @param str3 Fourth substitution string.
   * @return The substitutable text.
   */

  public String getText(String key,
                        String str0,
                        String str1,
                        String str2,
                        String str3)
  {
      Object[] args = new Object[4];
      args[0] = str0;
      args[1] = str1;
      args[2] = str2;
      args[3] = str3;
      return resolveNLSText(key, args);
  }

  /**
   * Get text substituting five strings.
   *
   * @param key The key for the text.
   * @param str0 First substitution string.
   * @param str1 Second substitution string.
   * @param str2 Third substitution string.
   * @param str3 Fourth substitution string.
   * @param str4 Fifth substitution string.
   * @return The substitutable text.
   */

  public String getText(String key,
                        String str0,
                        String str1,
                        String str2,
                        String str3,
                        String str4)
  {
      Object[] args = new Object[5];
      args[0] = str0;
      args[1] = str1;
      args[2] = str2;
      args[3] = str3;
      args[4] = str4;
      return resolveNLSText(key, args);
  }

  /**
   * Get text substituting six strings.
   *
   * @param key The key for the text.
   * @param str0 First substitution string.
   * @param str1 Second substitution string.
   * @param str2 Third substitution string.
   * @param str3 Fourth substitution string.
   * @param str4 Fifth substitution string.
   * @param str5 Sixth substitution string.
   * @return The substitutable text.
   */

  public String getText(String key,
                        String str0,
                        String str1,
                        String str2,
                        String str3,
                        String str4,
                        String str5)
  {
      Object[] args = new Object[6];
      args[0] = str0;
      args[1] = str1;
      args[2] = str2;
      args[3] = str3;
      args[4] = str4;
      args[5] = str5;
      return resolveNLSText(key, args);
  }

  /**
   * Get text substituting seven strings.
   *
   * @param key The key for the text.
   * @param str0 First substitution string.
   * @param str1 Second substitution string.
   * @param str2 Third substitution string.
   * @param str3 Fourth substitution string.
   * @param str4 Fifth substitution string.
   * @param str5 Sixth substitution string.
   * @param str6 Seventh substitution string.
   * @return The substitutable text.
   */

  public String getText(String key,
                        String str0,
                        String str1,
                        String str2,
                        String str3,
                        String str4,
                        String str5,
                        String str6)
  {
      Object[] args = new Object[7];
      args[0] = str0;
      args[1] = str1;
      args[2] = str2;
      args[3] = str3;
      args[4] = str4;
      args[5] = str5;
      args[6] = str6;
      return resolveNLSText(key, args);
  }

  /**
   * Get text substituting eight strings.
   *
   * @param key The key for the text.
   * @param str0 First substitution string.
   * @param str1 Second substitution string.
   * @param str2 Third substitution string.
   * @param str3 Fourth substitution string.
   * @param str4 Fifth substitution string.
   * @param str5 Sixth substitution string.
   * @param str6 Seventh substitution string.
   * @param str7 Eighth substitution string.
   * @return The substitutable text.
   */

  public String getText(String key,
                        String str0,
                        String str1,
                        String str2,
                        String str3,
                        String str4,
                        String str5,
                        String str6,
                        String str7)
  {
      Object[] args = new Object[8];
      args[0] = str0;
      args[1] = str1;
      args[2] = str2;
      args[3] = str3;
      args[4] = str4;
      args[5] = str5;
      args[6] = str6;
      args[7] = str7;
      return resolveNLSText(key, args);
  }

  /**
   * Get text substituting nine strings.
   *
   * @param key The key for the text.
   * @param str0 First substitution string.
   * @param str1 Second substitution string.
   * @param str2 Third substitution string.
   * @param str3 Fourth substitution string.
   * @param str4 Fifth substitution string.
   * @param str5 Sixth substitution string.
   * @param str6 Seventh substitution string.
   * @param str7 Eighth substitution string.
   * @param str8 Ninth substitution string.
   * @return The substitutable text.
   */

  public String getText(String key,
                        String str0,
                        String str1,
                        String str2,
                        String str3,
                        String str4,
                        String str5,
                        String str6,
                        String str7,
                        String str8)
  {
      Object[] args = new Object[9];
      args[0] = str0;
      args[1] = str1;
      args[2] = str2;
      args[3] = str3;
      args[4] = str4;
      args[5] = str5;
      args[6] = str6;
      args[7] = str7;
      args[8] = str8;
      return resolveNLSText(key, args);
  }

  /**
   * Get text substituting ten strings.
   *
   * @param key The key for the text.
   * @param str0 First substitution string.
   * @param str1 Second substitution string.
   * @param str2 Third substitution string.
   * @param str3 Fourth substitution string.
   * @param str4 Fifth substitution string.
   * @param str5 Sixth substitution string.
   * @param str6 Seventh substitution string.
   * @param str7 Eighth substitution string.
   * @param str8 Ninth substitution string.
   * @param str9 Tenth substitution string.
   * @return The substitutable text.
   */

  public String getText(String key,
                        String str0,
                        String str1,
                        String str2,
                        String str3,
                        String str4,
                        String str5,
                        String str6,
                        String str7,
                        String str8,
                        String str9)
  {
      Object[] args = new Object[10];
      args[0] = str0;
      args[1] = str1;
      args[2] = str2;
      args[3] = str3;
      args[4] = str4;
      args[5] = str5;
      args[6] = str6;
      args[7] = str7;
      args[8] = str8;
      args[9] = str9;
      return resolveNLSText(key, args);
  }

  /**
   * Returns URLInstallPath_ (install path in URL format)
   */

  public static String getURLInstallPath()
  {
    return urlInstallPath_;
  }

  /**
   * Jar selector routine.  Selects for the appropriate internationalized
   * jars and puts them on the classpath.
   */

  public static void jarSelector()
  {
    // Order matters. makeInstallPaths sets the lib path that loadNLSJarFile searches, and the NLS
    // jar must be in place before any bundle is constructed.
    boolean trace = IhsRAS.traceOn(256, 16);
    long start = 0;

    if (trace)
    {
      start = IhsRAS.methodEntry(RAScon);
    }

    makeInstallPaths();

    loadNLSJarFile();

    // Load the jars found in the lib directory
    IhsJarManager.getSingleton().load(getLibPath(), new IhsFilterJarFiles());

    if (trace)
    {
      IhsRAS.methodExit(RAScon, start);
    }
  }

  /******************************************************************************
   * Load a specific properties file.
   *
   * @param bundle The InputStream to use.
   */

  private void loadBundle(InputStream bundle)
  {
    BufferedInputStream bundleInputStream = new BufferedInputStream(bundle);
    try
    {
      resourceBundle_ = new PropertyResourceBundle(bundleInputStream);
      thisBundleTime_ = (new java.util.Date()).getTime();
    }
    catch (Exception ex)
    {
      // Leave the bundle unset if it cannot be read
    }
    finally
    {
      try
      {
        bundleInputStream.close();
      }
      catch (Exception ex)
      {
        // Nothing more to do if the stream cannot be closed
      }
    }
  }

  /*********************************************************************************
   * (Re)Loads the NLS jar file based on Locale.
   *
   * The properties bundle is obtained from a jar file whose name corresponds
   * to our locale.  If none can be found, the language-only jar and then the
   * English jar are used.
   *
   * @return The time when the NLS jar file was loaded.
   */

  public static long loadNLSJarFile()
  {
    // Work is done only when a reload is pending. Otherwise the time of the last load is returned
    // unchanged.
    if (reloadNLSJarFile_ )
    {

      // These arrays are ordered according to which candidate is better.
      // Namely, we want the jar for the locale's language and country first.
      // Otherwise, fall back to the language only, then to English.
      String[] selectedJarFile = { null, null, null };

      String[] selectedLocaleLanguage = { null, null, null };

      String[] selectedLocaleCountry = { null, null, null };

      // Get locale according to the host
      Locale locale = Locale.getDefault();

      // Acquire list of possible NLS jar files within the lib directory
      IhsGetJarFiles fileList = new IhsGetJarFiles(getLibPath());
      // Names are compared exactly and case-sensitively against the locale.
      String[] nlsFileList = fileList.list(new IhsFilterNLSJarFiles());

      // Look for and select appropriate candidate.
      for (int j = 0; j < nlsFileList.length; j++)
      {
        String candidate = nlsFileList[j];
        // For locale fr_FR this is "ihseuc_fr_FR.jar". If the country is empty, it becomes
        // "ihseuc_fr_.jar" and only the language test can match.
        if (candidate.equals("ihseuc_" + locale.getLanguage() + "_" + locale.getCountry() + ".jar"))
        {
          // For an English locale, "ihseuc_en.jar" is caught by the language branch first, so it
          // fills index 1 rather than 0.
          selectedJarFile[2] = candidate;
          selectedLocaleLanguage[2] = "_" + locale.getLanguage();
          selectedLocaleCountry[2] = "_" + locale.getCountry();
        }
        else if (candidate.equals("ihseuc_" + locale.getLanguage() + ".jar"))
        {
          selectedJarFile[1] = candidate;
          selectedLocaleLanguage[1] = "_" + locale.getLanguage();
          selectedLocaleCountry[1] = "";
        }
        else if (candidate.equals("ihseuc_en.jar"))
        {
          selectedJarFile[0] = candidate;
          selectedLocaleLanguage[0] = "_en";
          selectedLocaleCountry[0] = "";
        }
      }

      // Select the "best" candidate
      for (int k = 0; k < selectedJarFile.length; k++)
      {
        // There is no break, so a later non-null slot overwrites an earlier one and the highest
        // index wins. Example: with fr_FR and only ihseuc_fr.jar plus ihseuc_en.jar present, slot
        // 1 is used, giving "_fr" and "".
        if ( selectedJarFile[k] != null )
        {
          nlsJarFile_ = selectedJarFile[k];
          jarLocaleLanguage_ = selectedLocaleLanguage[k];
          jarLocaleCountry_ = selectedLocaleCountry[k];
        }
      }

      // Display arguably informative information
      System.out.println("Using locale: " + Locale.getDefault());
      if (nlsJarFile_ == null)
      {
        // No matching NLS jar file was found
        System.out.println("There are no appropriate mri files available.  Application must terminate.");
        // Without any NLS jar no bundle can load, so the process ends here.
        System.exit(-1);
      }
      else
      {
        System.out.println("    MRI from: " + nlsJarFile_);

        // Load selected NLS jar file
        IhsJarManager.getSingleton().load(getLibPath(), new IhsFilterNLSJarFiles());

        // Use the class loader of a class from the NLS jar so that the
        // properties files can be read through getResourceAsStream.
        Object classExample = IhsJarManager.getSingleton().getInstance("com.syrerio.ihs.client.nls.IhsJarPrimer");
        // openStream reads every properties file through this loader, so it must be the loader
        // that owns the NLS jar.
        jarClassLoader_ = classExample.getClass().getClassLoader();

        // Set time when properties file(s) were created
        timeWhenJarLoaded_ = (new java.util.Date()).getTime();
      }

      // Indicate this mri file has been (re)loaded.
      setReloadNLSJarFile(false);
    }
    // The flag is cleared only after a jar was found, because the other path exits.
    return timeWhenJarLoaded_;
  }

  /**
   * Loads this bundle's properties file for the selected locale from the
   * NLS jar.
   */

  private void loadThisBundle()
  {
    // When no jar class loader is set, nothing is loaded and resourceBundle_ stays null.
    InputStream bundle = null;

    // See if we have a jar loaded and can load from it
    if (getJarClassLoader() != null)
    {
      // We have jars -- first try with country level specificity
      bundle = openStream(jarNLSPath_ + getBundleName() + getJarLocaleLanguage() + getJarLocaleCountry() + ".properties");
      if (bundle != null)
      {
        // A stream that was found but cannot be parsed leaves the bundle unset, and the lookup
        // does not fall through to the less specific files.
        loadBundle(bundle);
      }
      else
      {
        // try with language level specificity
        bundle = openStream(jarNLSPath_ + getBundleName() + getJarLocaleLanguage() + ".properties");
        if (bundle != null)
        {
          loadBundle(bundle);
        }
        else
        {
          // try without any specificity
          bundle = openStream(jarNLSPath_ + getBundleName() + ".properties");
          if (bundle != null)
          {
            loadBundle(bundle);
          }
          else
          {
            // Give up!
            System.out.println("Couldn't find properties file within jar.  Must exit.");
            // Without any matching properties file the process ends.
            System.exit(-1);
          }
        }
      }
    }
  }

  /**
   * Make the install paths.
   *
   * The install path is the part of a classpath entry that precedes
   * lib/ihseuc.jar or lib/ihseucd.jar; the lib path is the lib dir below it.
   */

  public static final void makeInstallPaths()
  {
    String classPath = System.getProperty("java.class.path");
    // ihseucName is the separator plus "lib". It is both the match prefix and the suffix of the
    // lib path.
    String ihseucName = File.separator + "lib";
    String ihseucJarName = ihseucName + File.separator + "ihseuc.jar";
    String ihseucdJarName = ihseucName + File.separator + "ihseucd.jar";
    // pathFinder is used only in the entry trace.
    String pathFinder = File.separator + "TDS" + File.separator + "client";

    boolean trc = IhsRAS.traceOn(2, 4);
    boolean dclose = IhsRAS.traceOn(2, 32);
    long start = 0;
    if (trc)
    {
      start = IhsRAS.methodEntry(RASmip, IhsRAS.toString(classPath),
                                  IhsRAS.toString(pathFinder),
                                  IhsRAS.toString(ihseucJarName),
                                  IhsRAS.toString(ihseucdJarName));
    }

    // Look for a readable ihseuc.jar or ihseucd.jar on the classpath

    if (classPath != null)
    {
      StringTokenizer st = new StringTokenizer(classPath, File.pathSeparator);
      while (st.hasMoreTokens())
      {
        // The search runs on the lower-cased copy, but the prefix is cut from the original entry,
        // so the install path keeps its own case.
        String t = st.nextToken();
        String m = t.toLowerCase();
       
        // The jar name may appear anywhere in the entry. Example: "C:\TDS\client\lib\ihseuc.jar"
        // gives the prefix "C:\TDS\client".
        int nameIndex = m.indexOf(ihseucJarName);
        int nameIndexd = m.indexOf(ihseucdJarName);
     
        if ((nameIndex >= 0) || (nameIndexd >= 0))
        {
          File file = new File(t);
          // Missing or unreadable entries are skipped, so only a jar that exists can set the
          // install path.
          if (!file.exists() || !file.canRead())
          {
            continue;
          }
          if ( nameIndex >= 0 )
          {
             installPath_ = t.substring(0, nameIndex);
          }
          else
          {
             installPath_ = t.substring(0, nameIndexd);
          }
          File installDir = new File(installPath_);

          try
          {
            installDir = new File(installPath_);
            // If canonicalization fails, installPath_ keeps the raw prefix and the search still
            // stops.
            installPath_ = installDir.getCanonicalPath();
            if (dclose)
            {
              System.out.println("  classPath=" + classPath
                     + "\ninstallPath=" + installPath_);
            }
          }
          catch (Exception ex)
          {
            System.out.println("Failure generating 'canonical' " +
                "representation of " + installDir.toString() +
                "\n" + ex);
          }
          // Example: "C:\TDS\client" + "\lib" gives the lib dir that loadNLSJarFile and
          // jarSelector scan.
          installLibPath_ = getInstallPath() + ihseucName;
          // The first readable matching entry wins, and later classpath entries are ignored.
          break;
        }
      }
    }

    // If we didn't find anything, then we've got an invalid/goofy install

    if (installPath_ == null)
    {
      // Reached when the classpath is null or has no readable ihseuc.jar or ihseucd.jar. The
      // process ends.
      System.out.println(IhsMB.get().getText("BadClasspath", classPath));
      System.exit(-1);
    }

    // Example: "C:\TDS\client" becomes "C:/TDS/client".
    urlInstallPath_ = makeURLInstallPath(installPath_);

    if (trc)
    {
      IhsRAS.methodExit(RASmip, start, IhsRAS.toString(installPath_),
                         IhsRAS.toString(urlInstallPath_));
    }

    return;
  }

  private final static String makeURLInstallPath(String instPath)
  {
     // Get URL-ized version of install path.  There is trouble on Win boxes
     // if we use the File separators for URL references.  Need to explicitly
     // have '/' mark directories.

     return (instPath).replace('\\', '/');
  }

  /**
   * Just a little private routine to make it clear we're opening streams
   * relative to our class loader.
   */

   private InputStream openStream(String name)
   {
      // Requires a non-null jar class loader. getResourceAsStream returns null when the name is
      // absent, which drives the fallbacks in loadThisBundle.
      return getJarClassLoader().getResourceAsStream(name);
   }

   /*********************************************************************************
   * Resolve a message request to the proper substitution parameters.
   *
   * @param key This is the input key to be resolved by the type of bundle
   *     instantiated.
   * @param args Parameters to be substituted into the text after it has been
   *     gotten.  Typically used with error messages and the like.
   * @return A resolved String value of the input string.
   */

  public String resolveNLSText(String key, Object[] args)
  {
    boolean trace = IhsRAS.traceOn(256, 128);
    long start = 0;
    if (trace)
    {
      start = IhsRAS.methodEntry(RASresolveNLSText2, IhsRAS.toString(key));
    }

    String result = null;

    // A bundle that was never loaded, because no jar was selected or no readable properties file
    // was found, ends the program here. The TEXT_NOT_FOUND value is never actually returned.
    if (resourceBundle_ == null)
    {
      result = TEXT_NOT_FOUND;

      // The following produces a stack trace to output
      // giving info on what caused this unexpected occurrence.
      // Once noted, the app is exited. 

      System.out.println("\n");

      Thread.currentThread().dumpStack();

      System.out.println("\n        *****************************************************************");
      System.out.println("        * A text string could not be resolved because it was requested  *");
      System.out.println("        *  before the resource bundle was initialized (prior to loading *");
      System.out.println("        *  the MRI jar file in client init).                            *");
      System.out.println("        *                                                               *");
      System.out.println("        * The application is now in an unreliable state and will        *");
      System.out.println("        *  therefore be terminated.                                     *");
      System.out.println("        *****************************************************************\n\n");

      System.exit(-1);
    }
    else
    {
      try
      {
        result = resourceBundle_.getString(key);
      }
      catch (MissingResourceException ex)
      {
        result = TEXT_NOT_FOUND;
        // Args are dropped so the fixed marker text is returned as-is rather than run through
        // MessageFormat.
        args = null;
      }
      // Example: "File {0} not found" with "a.txt" gives "File a.txt not found". Braces and single
      // quotes in stored text follow MessageFormat rules only on this path.
      if (args != null)
      {
        // add any substitutions
        result = MessageFormat.format(result, args);
      }
    }

    if (trace)
    {
      IhsRAS.methodExit(RASresolveNLSText2, start, result);
    }
    return result;
  }

  /**
   * Defines state of when the static NLSJarFile needs to be (re)loaded
   */

  public static void setReloadNLSJarFile(boolean newState)
  {
    // Passing true forces the next loadNLSJarFile call to select a jar again. Bundles already
    // constructed keep their loaded text.
    reloadNLSJarFile_ = newState;
    if (newState)
    {
      // Forget the selected jar and its class loader so they are
      // chosen again on the next load.
      nlsJarFile_ = null;
      // Until loadNLSJarFile runs again, any newly constructed bundle finds no loader and stays
      // unset.
      jarClassLoader_ = null;
    }
  }
}
