package com.syrerio.ihs.reuse.util;

import java.util.Locale;

import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Platform type determination utility, based on the "os.name" system property.
 *
 * <p>
 * To enhance this class to accommodate another platform type, perform the
 * following steps: 1. Define a constant field of the new operating system
 * platform. 2. Add a static instance variable for the new platform. 3. Enhance
 * the static initialization for the platform name and its hierarchical
 * relationship with other platforms. 4. Add a class method for query of the new
 * platform type.
 */
public class IhsPlatform {

  //----------------------  Resources  -------------------------------
  private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";
  private static final String CLASS_NAME = "IhsPlatform";

  //----  System property key holding the operating system name  ---------------------------------------
  private static final String OS_PROPERTY_KEY = "os.name";

  //-------------  Platform flags  -------------------------
  /**
   * This the complete name of the operating system platform that the GUI is running on.
   */
  private static String os_ = null;

  /**
   * Flag specifying if the workstation running the GUI is a
   * Windows NT host.
   */
  private static boolean bNT_ = false;

  /**
   * Flag specifying if the workstation running the GUI is a
   * Windows 2000 host.
   */
  private static boolean bWin2000_ = false;

  /**
   * Flags specifying if the workstation running the GUI is a
   * Windows 2003 or a Windows XP host.
   */
  private static boolean bWin2003_ = false;
  private static boolean bWinXP_ = false;

  /**
   * Flag specifying if the workstation is a Windows 95, 98 or ME machine.
   */
  private static boolean bWin9x_ = false;

  /**
   * Flag specifying if the workstation is a Windows 95 machine.
   */
  private static boolean bWin95_ = false;

  /**
   * Flag specifying if the workstation is a Windows 98 machine.
   */
  private static boolean bWin98_ = false;

  /**
   * Flag specifying if the workstation is a Windows ME machine.
   */
  private static boolean bWinME_ = false;

  /**
   * Flag specifying if the workstation is a Windows machine of any version.
   */
  private static boolean bAnyWin_ = false;

  /**
   * Flag specifying if the workstation is a Windows NT, 2000, 2003 or XP machine.
   */
  private static boolean bWinProf_ = false;

  /**
   * Flag specifying if this is an OS/2(tm) machine.
   */
  private static boolean bOS2_ = false;

  /**
   * Flag specifying if the workstation running the GUI is a
   * Linux host.
   */
  private static boolean bLinux_ = false;

  /**
   * Flag specifying if the workstation running the GUI is an
   * AIX host.
   */
  private static boolean bAIX_ = false;

  /**
   * Flag specifying if the workstation is a Solaris machine.
   */
  private static boolean bSolaris_ = false;

  /**
   * Flag specifying if the workstation is a SunOS machine.
   */
  private static boolean bSUNOS_ = false;

  /**
   * Flag specifying if the workstation is a Solaris or SunOS machine.
   */
  private static boolean bAnySUN_ = false;

  /**
   * Flag specifying is the workstation is an HP host.
   */
  private static boolean bHP_ = false;

  /**
   * Flag specifying if the workstation running the GUI is a some UNIX environment.
   */
  private static boolean bUNIX_ = false;

  /**
   * Flag specifying if the workstation running the GUI is an
   * Intel (OS/2, NT) host.
   */
  private static boolean bIntel_ = false;

  /**
   * Flag specifying if the default locale's language is Japanese.
   */
  private static boolean bKanji_ = false;

  //-------  OS NAME LITERALS -------------------------------
  private static final String NT = "WINDOWS NT";
  /**
   * These literals are matched as substrings of the upper-cased os.name, so they must stay in
   * upper case.
   */
  private static final String WIN2003 = "WINDOWS 2003";
  private static final String WINXP = "WINDOWS XP";
  private static final String WIN2000 = "WINDOWS 2000";
  private static final String WIN95 = "WINDOWS 95";
  private static final String WIN98 = "WINDOWS 98";
  private static final String WINME = "WINDOWS ME";
  private static final String OS2 = "OS/2";
  private static final String LINUX = "LINUX";
  private static final String AIX = "AIX";
  private static final String SOLARIS = "SOLARIS";
  private static final String SUNOS = "SUNOS";
  private static final String HP = "HP-UX";

  // Determine the platform once, when the class is initialized.
  static {
    // Runs once, when the class is initialized. Every flag is fixed from then on, and the query
    // methods only read it. A SecurityException from reading the property leaves every flag false.
    try {
      // Retrieve host  system name
      os_ = System.getProperty(OS_PROPERTY_KEY).toUpperCase();

      //--- All windows based platforms ---------------------
      // Check for Windows NT and flag the instance.
      if (os_.indexOf(NT) != -1) {
        // The chain is exclusive: the first literal found sets exactly one specific flag. A name
        // that contains two literals is classified by the earlier test, so a new test must be
        // placed with that in mind.
        bNT_ = true;
      }
      // Check for Windows 2000 and flag the instance.
      else if (os_.indexOf(WIN2000) != -1) {
        bWin2000_ = true;
      }
      // Check for Windows 2003 and Windows XP and flag the instance.
      else if (os_.indexOf(WIN2003) != -1) {
        bWin2003_ = true;
      }
      else if (os_.indexOf(WINXP) != -1) {
        bWinXP_ = true;
      }
      // Check for Windows 95 and flag the instance.
      else if (os_.indexOf(WIN95) != -1) {
        bWin95_ = true;
      }
      // Check for Windows 98 and flag the instance
      else if (os_.indexOf(WIN98) != -1) {
        bWin98_ = true;
      }
      // Check for Windows ME and flag the instance
      else if (os_.indexOf(WINME) != -1) {
        bWinME_ = true;
      }
      // Check for OS/2 and flag the instance
      else if (os_.indexOf(OS2) != -1) {
        bOS2_ = true;
      }
      // Check for Linux
      else if (os_.indexOf(LINUX) != -1) {
        bLinux_ = true;
      }
      // Check for AIX
      else if (os_.indexOf(AIX) != -1) {
        bAIX_ = true;
      }
      // Check for Solaris
      else if (os_.indexOf(SOLARIS) != -1) {
        bSolaris_ = true;
      }
      // Check for SunOS
      else if (os_.indexOf(SUNOS) != -1) {
        bSUNOS_ = true;
      }
      // Check for HP-UX
      else if (os_.indexOf(HP) != -1) {
        bHP_ = true;
      }
      else {
        // No specific flag is set on this path. All group flags below therefore stay false, and
        // the classification error further down is reported as well.
        IhsRAS.error("IhsPlatform:static method","Workstation platform os not recognized: '" + os_ + "'");
      }

      //--- UNIX Based Platforms ---------------------
      if (bLinux_ || bAIX_ || bSolaris_ || bHP_ || bSUNOS_) {
        // Group flags are derived only from the specific flags, so they must be computed after the
        // chain above. A new platform has to be added to every group it belongs to.
        bUNIX_ = true;
      }

      //--- Intel Based Platforms ---------------------
      if (bNT_ || bWin2000_ || bWin2003_ || bWinXP_ || bWin95_ || bWin98_ || bWinME_ || bOS2_) {
        // OS/2 counts as Intel but not as any Windows group.
        bIntel_ = true;
      }

      //--- Any Window Based Platforms ---------------------
      if (bNT_ || bWin2000_ || bWin2003_ || bWinXP_ || bWin95_ || bWin98_ || bWinME_) {
        bAnyWin_ = true;
      }

      //--- Any Window 9x Based Platforms -------------------
      if (bWin95_ || bWin98_ || bWinME_) {
        bWin9x_ = true;
      }

      //--- Any Window Professional Based Platforms --------
      if (bNT_ || bWin2000_ || bWin2003_ || bWinXP_) {
        // For example, "Windows 2000" sets bWin2000_, bIntel_, bAnyWin_ and bWinProf_, while
        // "Linux" sets only bLinux_ and bUNIX_.
        bWinProf_ = true;
      }

      //--- Any SUN Based Platforms ---------------------
      if (bSolaris_ || bSUNOS_) {
        bAnySUN_ = true;
      }

      //--- Prohibit 'other' classes of machines ---------------------
      // At least one of these flags must have been set true.
      if (!bUNIX_ && !bIntel_) {
        // Reached for every unrecognized name. Initialization still completes, and every query
        // then returns false.
        IhsRAS.error("IhsPlatform:static method","Workstation platform not classified as Intel versus UNIX: '" + os_ + "'");
      }

      //--- Japanese locale: depends only on the default locale's language, not on the OS ---
      if (Locale.getDefault().getLanguage().equalsIgnoreCase("ja")) {
        bKanji_ = true;
      }

      // Dumps all flags in three trace records.
      if (IhsRAS.traceOn(256, 32)) {
        IhsRAS.trace(CLASS_NAME, "os_=" + os_, "bNT_=" + bNT_, "bWin2000_=" + bWin2000_, "bWin2003_=" + bWin2003_, "bWinXP_=" + bWinXP_, "bOS2_=" + bOS2_, "bLinux_=" + bLinux_,
                     "bAIX_=" + bAIX_);
        IhsRAS.trace(CLASS_NAME, "bWin95_=" + bWin95_, "bWin98_=" + bWin98_, "bWinME_=" + bWinME_, "bWin9x_=" + bWin9x_,
                     "bAnyWin_=" + bAnyWin_, "bWinProf_=" + bWinProf_);
        IhsRAS.trace(CLASS_NAME, "bSolaris_=" + bSolaris_, "bSUNOS_=" + bSUNOS_,
                    "bAnySUN_=" + bAnySUN_, "bHP_=" + bHP_, "bUNIX_=" + bUNIX_, "bIntel_=" + bIntel_);
      }

    } // end try
    catch (SecurityException e) {
      // Prevent the NPE by initializing field
      os_ = "";
      // os_ is empty here, so getOS() returns "" and every flag query returns false.
      IhsRAS.error("IhsPlatform:static method","Could not get Operating System that the console is running on.  See IhsPlatform");
    }
  } // end static initializer


  /**
   * Return the operating system host of this platform.
   *
   * @return the upper-cased operating system name, or an empty string
   *      if it could not be read.
   */
  public static String getOS() {
    // Upper-cased, e.g. "LINUX". Empty only when reading the property was refused.
    return os_;
  }

  /**
   * Is the target platform an AIX machine?
   *
   * @return      true if the target workstation is an AIX host,
   *      else false
   */
  public static boolean isAIX() {
    return bAIX_;
  }

  /**
   * Is the target platform any SUN machine?
   *
   * @return      true if the target workstation is a Solaris or SunOS
   *    host, else false
   */
  public static boolean isAnySUN() {
    return bAnySUN_;
  }

  /**
   * Is the target platform of any Windows version?
   *
   * @return      true if the target workstation is a Windows host,
   *    else false
   */
  public static boolean isAnyWin() {
    return bAnyWin_;
  }

  /**
   * Is the target platform an HP machine?
   *
   * @return      true if the target workstation is an HP host,
   *      else false
   */
  public static boolean isHP() {
    return bHP_;
  }

  /**
   * Is the target platform a DOS based Intel machine such as an OS2
   * or Windows of any revision?
   *
   * @return      true if the target workstation is an OS/2 or Windows
   *      host, else false
   */
  public static boolean isIntel() {
    // Also true for OS/2, not only Windows.
    return bIntel_;
  }

  /**
   * Is the target platform a Linux machine?
   *
   * @return      true if the target workstation is a Linux box,
   *    else false
   */
  public static boolean isLinux() {
    return bLinux_;
  }

  /**
   * Is the target platform a Windows NT machine?
   *
   * @return      true if the target workstation is a Windows NT host,
   *      else false
   */
  public static boolean isNT() {
    return bNT_;
  }

  /**
   * Is the target platform an OS/2 machine?
   *
   * @return      true if the target workstation is an OS/2 host,
   *      else false
   */
  public static boolean isOS2() {
    return bOS2_;
  }

  /**
   * Is the target platform a SunOS machine?
   *
   * @return      true if the target workstation is a SunOS
   *      host, else false
   */
  public static boolean isSUNOS() {
    return bSUNOS_;
  }

  /**
   * Is the target platform a Solaris machine?
   *
   * @return      true if the target workstation is a Solaris
   *    host, else false
   */
  public static boolean isSolaris() {
    return bSolaris_;
  }

  /**
   * Is the target platform an UNIX machine?
   *
   * @return      true if the target workstation is an UNIX host,
   *    else false
   */
  public static boolean isUNIX() {
    // True for Linux, AIX, Solaris, SunOS and HP-UX.
    return bUNIX_;
  }

  /**
   * Is the target platform a Windows 2000 machine?
   *
   * @return      true if the target workstation is a Windows 2000
   *      host, else false
   */
  public static boolean isWIN2000() {
    return bWin2000_;
  }

  /**
   * Is the target platform a Windows 95 machine?
   *
   * @return      true if the target workstation is a Windows 95
   *      host, else false
   */
  public static boolean isWin95() {
    return bWin95_;
  }

  /**
   * Is the target platform a Windows 98 machine?
   *
   * @return      true if the target workstation is a Windows 98
   *      host, else false
   */
  public static boolean isWin98() {
    return bWin98_;
  }

  /**
   * Is the target platform any Windows 9x version?
   *
   * @return      true if the target workstation is any version of Windows 9x
   *      host, else false
   */
  public static boolean isWin9x() {
    // True for Windows 95, 98 and ME.
    return bWin9x_;
  }

  /**
   * Is the target platform a Windows ME machine?
   *
   * @return      true if the target workstation is a Windows ME
   *      host, else false
   */
  public static boolean isWinME() {
    return bWinME_;
  }

  /**
   * Is the target platform any Windows professional version (NT, 2000, 2003 or XP)?
   *
   * @return      true if the target workstation is any version of Windows NT/W2k/W2003/XP
   *      host, else false
   */
  public static boolean isWinProf() {
    return bWinProf_;
  }

  /**
   * Is the target platform a Windows 2003 machine?
   *
   * @return      true if the target workstation is a Windows 2003
   *      host, else false
   */
  public static boolean isWIN2003() {
    return bWin2003_;
  }

  /**
   * Is the target platform a Windows XP machine?
   *
   * @return      true if the target workstation is a Windows XP
   *      host, else false
   */
  public static boolean isWINXP() {
    return bWinXP_;
  }

  /**
   * Is the default locale's language Japanese?
   *
   * @return      true if the default locale is Japanese, else false
   */
  public static boolean isKanji() {
    return bKanji_;
  }

}
