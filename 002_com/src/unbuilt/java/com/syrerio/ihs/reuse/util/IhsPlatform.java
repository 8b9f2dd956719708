/*
 * Classifies the host operating system once, in a static initializer that runs at class load. It
 * upper-cases the "os.name" system property and sets a single specific flag from the first
 * substring that matches, in a fixed order. It then derives the group flags (UNIX, Intel, any
 * Windows, Windows 9x, Windows professional) from those flags. A Kanji flag is also set from the
 * default locale's language. The public getters only return these cached values, so every flag
 * stays false when the name is unrecognised or cannot be read.
 */
package com.syrerio.ihs.reuse.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Locale;

/** This class is a <i>factory</i> class of all things in general
  that deal with things that pertain to the operation system(s).
  */
public class IhsPlatform {
  private static final String COPYRIGHT =
	"Licensed Materials-Property of Example Corp\n" +
	"5697-ENV\n"+
	"(c)Example Corp. 1997,2002\n" + 
	"All rights reserved";

  private static final String CLASS_NAME = "IhsPlatform";

  private static final String OS_PROPERTY_KEY = "os.name";

  /**
   * Stays null until the static block runs. It is set to "" if reading the property throws
   * SecurityException.
   */
  private static String os_ = null;

  private static boolean bNT_ = false;
  private static boolean bWin2000_ = false;
  private static boolean bWin2003_ = false;
  private static boolean bWinXP_ = false;
  private static boolean bWin9x_ = false;
  private static boolean bWin95_ = false;
  private static boolean bWin98_ = false;
  private static boolean bWinME_ = false;
  private static boolean bAnyWin_ = false;
  private static boolean bWinProf_ = false;
  private static boolean bOS2_ = false;
  private static boolean bLinux_ = false;
  private static boolean bAIX_ = false;
  private static boolean bSUNOS_ = false;
  private static boolean bHP_ = false;
  private static boolean bUNIX_ = false;
  private static boolean bIntel_ = false;
  private static boolean bKanji_ = false;

  private static final String NT = "WINDOWS NT";
  private static final String WIN2000 = "WINDOWS 2000";
  private static final String WIN2003 = "WINDOWS 2003";
  private static final String WINXP = "WINDOWS XP";
  private static final String WIN95 = "WINDOWS 95";
  private static final String WIN98 = "WINDOWS 98";
  private static final String WINME = "WINDOWS ME";
  private static final String OS2 = "OS/2";
  private static final String LINUX = "LINUX";
  private static final String AIX = "AIX";
  private static final String SUNOS = "SUNOS";
  private static final String HP = "HP-UX";

  static {
    try {
      os_ = System.getProperty(OS_PROPERTY_KEY).toUpperCase();

      // The else-if chain means at most one specific flag is set, and the first match wins. For
      // example, "WINDOWS NT 4.0" sets only bNT_.
      if (os_.indexOf(NT) != -1) {
        bNT_ = true;
      } else if (os_.indexOf(WIN2000) != -1) {
        bWin2000_ = true;
      } else if (os_.indexOf(WIN2003) != -1) {
        bWin2003_ = true;
      } else if (os_.indexOf(WINXP) != -1) {
        bWinXP_ = true;
      } else if (os_.indexOf(WIN95) != -1) {
        bWin95_ = true;
      } else if (os_.indexOf(WIN98) != -1) {
        bWin98_ = true;
      } else if (os_.indexOf(WINME) != -1) {
        bWinME_ = true;
      } else if (os_.indexOf(OS2) != -1) {
        bOS2_ = true;
      } else if (os_.indexOf(LINUX) != -1) {
        bLinux_ = true;
      } else if (os_.indexOf(AIX) != -1) {
        bAIX_ = true;
      } else if (os_.indexOf(SUNOS) != -1) {
        bSUNOS_ = true;
      } else if (os_.indexOf(HP) != -1) {
        bHP_ = true;
      } else {
        // Nothing is set for an unmatched name such as "MAC OS X", and every derived flag below
        // then comes out false.
        IhsRAS.error("IhsPlatform:static method",
          "Workstation platform os not recognized: '" + os_ + "'");
      }
      bUNIX_ = (bLinux_ || bAIX_ || bHP_ || bSUNOS_) ? true : false;

      // This is derived purely from OS names, not from the CPU. Windows and OS/2 count as Intel,
      // while Linux never does, whatever its hardware.
      bIntel_ = (bNT_ || bWin2000_ || bWin2003_ || bWinXP_ || bWin95_ || bWin98_ || bWinME_ || bOS2_) ? true : false;
      bAnyWin_ = (bNT_ || bWin2000_ || bWin2003_ || bWinXP_ || bWin95_ || bWin98_ || bWinME_) ? true : false;
      bWin9x_ = (bWin95_ || bWin98_ || bWinME_) ? true : false;
      bWinProf_ = (bNT_ || bWin2000_ || bWin2003_ || bWinXP_) ? true : false;

      // Also reached for every unrecognised name, so such a platform logs two errors.
      if (!bUNIX_ && !bIntel_)
        IhsRAS.error("IhsPlatform:static method",
          "Workstation platform not classified as Intel versus UNIX: '" + os_ + "'");

      Locale locale = Locale.getDefault();
      String language = locale.getLanguage();

      // Compares only the locale's language code, so any Japanese-language locale sets the Kanji
      // flag regardless of country.
      if (language.equalsIgnoreCase("ja"))
        bKanji_ = true;

      // The three trace calls dump every flag only when this trace level is enabled. No state
      // changes here.
      if (IhsRAS.traceOn(256, 32)) {
        IhsRAS.trace(CLASS_NAME,
                     "os_=" + os_, "bNT_=" + bNT_, "bWin2000_=" + bWin2000_, "bWin2003_=" + bWin2003_, "bWinXP_=" + bWinXP_, "bOS2_=" + bOS2_, "bAIX_=" + bAIX_);
        IhsRAS.trace(CLASS_NAME,
                     "bWin95_=" + bWin95_, "bWin98_=" + bWin98_, "bWinME_=" + bWinME_,
                     "bWin9x_=" + bWin9x_, "bAnyWin_=" + bAnyWin_, "bWinProf_=" + bWinProf_);
        IhsRAS.trace(CLASS_NAME,
                     "bSUNOS_=" + bSUNOS_, "bHP_=" + bHP_, "bLinux_=" + bLinux_,
                     "bUNIX_=" + bUNIX_, "bIntel_=" + bIntel_);
      }

    } catch (SecurityException exc) {
      // The failure comes from the property read itself, so no flag has been set and all getters
      // return false.
      os_ = "";
      IhsRAS.error("IhsPlatform:static method",
        "Could not get Operating System that the console is running on.  See IhsPlatform");
    }
  }

  /**
   * Returns the upper-cased name, or "" after a SecurityException.
   */
  public static String getOS() { return os_; }

  public static boolean isAIX() { return bAIX_; }
  public static boolean isAnyWin() { return bAnyWin_; }
  public static boolean isHP() { return bHP_; }
  public static boolean isIntel() { return bIntel_; }
  public static boolean isKanji() { return bKanji_; }
  public static boolean isLinux() { return bLinux_; }
  public static boolean isNT() { return bNT_; }
  public static boolean isOS2() { return bOS2_; }
  public static boolean isSUNOS() { return bSUNOS_; }
  public static boolean isUNIX() { return bUNIX_; }
  public static boolean isWIN2000() { return bWin2000_; }
  public static boolean isWIN2003() { return bWin2003_; }
  public static boolean isWINXP() { return bWinXP_; }
  public static boolean isWin95() { return bWin95_; }
  public static boolean isWin98() { return bWin98_; }
  public static boolean isWin9x() { return bWin9x_; }
  public static boolean isWinME() { return bWinME_; }
  public static boolean isWinProf() { return bWinProf_; }
}
