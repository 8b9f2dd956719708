/*
 * Keeps one process-wide table of on/off capability flags, with one bit per numeric ID from 0 to
 * 991, held in 31 int words of 32 bits each. Every operation finds an ID's word (ID / 32) and bit
 * (ID % 32) through a chain of range tests. For example, ID 118 lands in the word covering 96–127
 * at bit 22. A capability counts as supported only when its bit is set in the fixed package words
 * and clear in the mutable disabled words, except that IDs 74 and 75 are hard-wired to supported
 * and unsupported. The String overloads first resolve a name through HODFunctionID.stringToID and
 * treat a negative result as an unknown name. disableFnc and disableFunction are the bulk entry
 * points: they expand some grouped IDs into their sub-functions before setting disabled bits, and
 * those bits stay set in static fields until enableSupport clears them.
 */
package com.ibm.eNetwork.HOD.common;

/**
 * PkgCapability is a class that can be used to provide additional support
 * for functions defined within the HODFunctionID class. This includes methods
 * used to support the following
 *
 * - Support or Package capability
 * - Specify or override the ability to mark a certain capability as enabled
 *   or disabled.  (This can be used to limit functionality within a
 *   specific package)
 * - Query the administration authority, (who is allowed to override a disabled
 *   capability).
 *
 * Common uses would include the ability to detect when a user tries to utilize
 * a specific capability that may not be included within a package.
 */
public final class PkgCapability {

  /* hidden constructor so that this is a static class*/
  private PkgCapability()
  {
  }

  /*
   * Capability IDs, matching the IDs resolved by HODFunctionID.
   */
  public static final int START_FUNCTION = 0;
  /**
   * Each ID is a bit position in the masks below. IDs 0–31 use the first word directly, so
   * EMUL5250 (2) is bit 1 << 2 = 4 of PkgCap32 and disabled32.
   */
  public static final int EMUL3270 = 1;
  public static final int EMUL5250 = 2;
  public static final int EMULVT = 3;
  public static final int EMULCICS = 4;
  public static final int FILEXFER3270 = 5;
  public static final int EMUL3270PRT = 6;
  public static final int SSL = 7;
  public static final int MACRO = 8;
  public static final int KEYMAP = 9;
  public static final int CLRMAP = 10;
  /**
   * BLINKMAP is numbered 73 although it is listed among the low IDs, so it lives in the third word
   * (64–95) at bit 73 − 64 = 9.
   */
  public static final int BLINKMAP = 73;
  public static final int CUTPASTE = 11;
  public static final int HACL = 12;
  public static final int RESQNET = 13;
  public static final int SAVETOSERVER = 14;
  public static final int USERAPPLET = 15;
  public static final int HOD = 16;
  public static final int LUM = 17;
  public static final int RASTERFONT = 18;
  public static final int EMUL5250PRT = 19;
  public static final int HOSTGRAPHICS = 20;
  public static final int FILEXFER5250 = 21;
  public static final int FULLHOD = 22;
  public static final int SLP = 23;
  public static final int IMPEXP = 24;

  /**
   * The IDs from here on name finer-grained actions. Several of them are the bits that
   * disableFunction sets when a grouped capability such as MACRO, SSL or a file-transfer group is
   * disabled.
   */
  public static final int ADDSESS = 25; // add session, any type
  public static final int ALLOWCONNECT = 26; // allow reconnect
  public static final int ALLOWDISCONNECT = 27; // allow disconnect
  public static final int BOOKMARK = 28; // bookmarks
  public static final int CONFIGSESS = 29; // configure session, any type
  public static final int DELSESS = 30; // delete session, any type
  public static final int EDITBIDIOPTS = 31; // edit Bidi options
  public static final int EXITDESKTOP = 32; // exit desktop / session manager
  public static final int EXPSESS = 33; // export session
  public static final int FILEXFER3270CHGDEF = 34; // file transfer, change def (3270)
  public static final int FILEXFER3270CHGLST = 35; // file transfer, chg lst (3270)
  public static final int FILEXFER3270RCV = 36; // file transfer, receive (3270)
  public static final int FILEXFER3270SND = 37; // file transfer, send (3270)
  public static final int FILEXFER3270WRKLST = 38; // file transfer, wrk lst (3270)
  public static final int FILEXFER5250CHGDEF = 39; // file transfer, chg def (5250)
  public static final int FILEXFER5250CHGLST = 40; // file transfer, chg lst (5250)
  public static final int FILEXFER5250RCV = 41; // file transfer, receive (5250)
  public static final int FILEXFER5250SND = 42; // file transfer, send (5250)
  public static final int FILEXFER5250WRKLST = 43; // file transfer, wrk lst (5250)
  public static final int FILEXFERCHGDEF = 44; // file transfer, change def (any type)
  public static final int FILEXFERCHGLST = 45; // file transfer, chg lst (any type)
  public static final int FILEXFERRCV = 46; // file transfer, receive (any type)
  public static final int FILEXFERSND = 47; // file transfer, send (any type)
  public static final int FILEXFERWRKLST = 48; // file transfer, wrk lst (any type)
  public static final int IMPSESS = 49; // import session
  public static final int JUMPTOSESSION = 50; // jump to session
  public static final int KEYPAD = 51; // numeric keypad
  public static final int LOCKNUMFLD = 52; // lock in num fld
  public static final int MACRODEL = 53; // macro delete
  public static final int MACROEDIT = 54; // macro edit
  public static final int MACROELF = 55; // macro express list
  public static final int MACROPLAY = 56; // macro play
  public static final int MACROREC = 57; // macro record
  public static final int MENUBAR = 58; // menubar
  public static final int PRINTSCREEN = 59; // print screen
  public static final int RUNTHESAME = 60; // Run the same
  public static final int SMARTCARD = 61; // Smart card
  public static final int SSLVIEWCC = 62; // view CC
  public static final int SSLVIEWIC = 63; // view IC
  public static final int STATUSBAR = 64; // status bar
  public static final int TBTEXT = 65; // toolbar text
  public static final int TNNEGOTIATED = 66;
  public static final int TOGGLELIGHTPEN = 67; // enable/disable lightpen
  public static final int TOOLBAR = 68; // toolbar
  public static final int USERLOGOFF = 69; // user logoff

  public static final int ENPTUI5250 = 70; // Enhanced Printing TN5250

  /**
   * MACROSTOP and MACROPAUSE belong to the MACRO group that disableFunction expands. At 71 and 72
   * they sit in the third word at bits 7 and 8.
   */
  public static final int MACROSTOP	= 71; // macro stop
  public static final int MACROPAUSE = 72; // macro pause

  /**
   * BATCHMODE jumps to 118, outside the contiguous block, so it is tracked in the fourth word
   * (96–127) at bit 118 − 96 = 22.
   */
  public static final int BATCHMODE	= 118; // batch mode /  transfer definition mode

  /**
   * These two constants are browser window target names: _self means the current window and _blank
   * means a new one. Nothing in this class reads them.
   */
  public static final String SHOWDOCUMENT = "_self";
  public static final String HODORIONSHOWDOCUMENT = "_blank";

  /**
   * @return boolean value to indicate if support exists.
   */
  public static final boolean hasSupport(String sname) {
    // A name that HODFunctionID cannot resolve comes back negative and is reported as supported,
    // so an unrecognised name never blocks a feature through this overload.
    int id = parseString(sname);

    if (id > -1) {
      return hasSupport(id);
    }

    /* if id is not found, let them run it */
    return true;
  }

  /**
   * @return boolean value to indicate if support exists.
   */
  public static final boolean hasSupport(int id) {

    // Stays false for any ID of 992 or more, because no branch below matches such values.
    boolean found = false;

    // These two checks run before the range tests, so the disabled words cannot change their
    // answer. Even if a bit for 74 or 75 were altered, it would be ignored here.
    if (id == 74) {
      /* ID 74 is always supported */
      found = true;
    } else if (id == 75) {
      /* ID 75 is never supported */
      found = false;
    } else if (id < 32) {
      // For IDs below 32, the ID is the bit index itself. The test needs the bit set in the
      // package word and clear in the disabled word. For example, ID 11 gives shift 2048 and
      // succeeds only while bit 11 of disabled32 is 0.
      int shift = 1 << id;
      if ((shift & PkgCap32 & ~disabled32) == shift)
        found =  true;
    } else if (id < 64) {
      // Each later branch subtracts its word's base so that the bit index stays within 0–31. For
      // example, ID 37 gives 1 << 5 = 32, tested against PkgCap64 and disabled64.
      int shift = 1 << (id - 32);
      if ((shift & PkgCap64 & ~disabled64) == shift)
        found =  true;
    } else if (id < 96) {
      int shift = 1 << (id - 64);
      if ((shift & PkgCap96 & ~disabled96) == shift)
        found =  true;
    } else if (id < 128) {
      int shift = 1 << (id - 96);
      // ID 118 (BATCHMODE) lands in this branch with shift 1 << 22 = 4194304.
      if ((shift & PkgCap128 & ~disabled128) == shift)
        found =  true;
    } else if (id < 160) {
      int shift = 1 << (id - 128);
      if ((shift & PkgCap160 & ~disabled160) == shift)
        found =  true;
    } else if (id < 192) {
      int shift = 1 << (id - 160);
      if ((shift & PkgCap192 & ~disabled192) == shift)
        found =  true;
    } else if (id < 224) {
      int shift = 1 << (id - 192);
      if ((shift & PkgCap224 & ~disabled224) == shift)
        found =  true;
    } else if (id < 256) {
      int shift = 1 << (id - 224);
      if ((shift & PkgCap256 & ~disabled256) == shift)
        found =  true;
    } else if (id < 288) {
      int shift = 1 << (id - 256);
      if ((shift & PkgCap288 & ~disabled288) == shift)
        found =  true;
    } else if (id < 320) {
      int shift = 1 << (id - 288);
      if ((shift & PkgCap320 & ~disabled320) == shift)
        found =  true;
    } else if (id < 352) {
      int shift = 1 << (id - 320);
      if ((shift & PkgCap352 & ~disabled352) == shift)
        found = true;
    } else if (id < 384) {
      int shift = 1 << (id - 352);
      if ((shift & PkgCap384 & ~disabled384) == shift)
        found = true;
    } else if (id < 416) {
      int shift = 1 << (id - 384);
      if ((shift & PkgCap416 & ~disabled416) == shift)
        found =  true;
    } else if (id < 448) {
      int shift = 1 << (id - 416);
      if ((shift & PkgCap448 & ~disabled448) == shift)
        found =  true;
    } else if (id < 480) {
      int shift = 1 << (id - 448);
      if ((shift & PkgCap480 & ~disabled480) == shift)
        found =  true;
    } else if (id < 512) {
      int shift = 1 << (id - 480);
      if ((shift & PkgCap512 & ~disabled512) == shift)
        found =  true;
    } else if (id < 544) {
      int shift = 1 << (id - 512);
      if ((shift & PkgCap544 & ~disabled544) == shift)
        found =  true;
    } else if (id < 576) {
      int shift = 1 << (id - 544);
      if ((shift & PkgCap576 & ~disabled576) == shift)
        found =  true;
    } else if (id < 608) {
      int shift = 1 << (id - 576);
      if ((shift & PkgCap608 & ~disabled608) == shift)
        found =  true;
    } else if (id < 640) {
      int shift = 1 << (id - 608);
      if ((shift & PkgCap640 & ~disabled640) == shift)
        found =  true;
    } else if (id < 672) {
      int shift = 1 << (id - 640);
      if ((shift & PkgCap672 & ~disabled672) == shift)
        found =  true;
    } else if (id < 704) {
      int shift = 1 << (id - 672);
      if ((shift & PkgCap704 & ~disabled704) == shift)
        found =  true;
    } else if (id < 736) {
      int shift = 1 << (id - 704);
      if ((shift & PkgCap736 & ~disabled736) == shift)
        found =  true;
    } else if (id < 768) {
      int shift = 1 << (id - 736);
      if ((shift & PkgCap768 & ~disabled768) == shift)
        found =  true;
    } else if (id < 800) {
      int shift = 1 << (id - 768);
      if ((shift & PkgCap800 & ~disabled800) == shift)
        found =  true;
    } else if (id < 832) {
      int shift = 1 << (id - 800);
      if ((shift & PkgCap832 & ~disabled832) == shift)
        found =  true;
    } else if (id < 864) {
      int shift = 1 << (id - 832);
      if ((shift & PkgCap864 & ~disabled864) == shift)
      found =  true;
    } else if (id < 896) {
      int shift = 1 << (id - 864);
      if ((shift & PkgCap896 & ~disabled896) == shift)
        found =  true;
    } else if (id < 928) {
      int shift = 1 << (id - 896);
      if ((shift & PkgCap928 & ~disabled928) == shift)
        found =  true;
    } else if (id < 960) {
      int shift = 1 << (id - 928);
      if ((shift & PkgCap960 & ~disabled960) == shift)
        found =  true;
    } else if (id < 992) {
      int shift = 1 << (id - 960);
      // ID 991 gives 1 << 31, the int sign bit. The equality test still works because shift and
      // the masked result are then the same negative value.
      if ((shift & PkgCap992 & ~disabled992) == shift)
        found =  true;
    }

    return found;
  }

  /*
   * Max number of sessions supported
   */
  private static final int MAXSESS = 26;

  /**
   * @return maximum number of sessions supported for this package
   */
  public static final int getMaxSessions() {
    return MAXSESS;
  }

  /**
   * Used to disable support of functionality.
   */
  public static final void disableSupport(String sname) {
    // An unknown name is ignored without an error, matching the String form of hasSupport, which
    // treats such names as enabled.
    int id = parseString(sname);

    if (id > -1) {
      disableSupport(id);
    }
  }

  /**
   * Sets the ID's bit in its disabled word with OR, so disabling the same ID twice has the same
   * effect as once. IDs of 992 and above fall through every branch and change nothing. Disabling
   * 75 is accepted, but hasSupport never consults that bit.
   */
  public static final void disableSupport(int id) {
    /* ID 74 is always supported and cannot be disabled */
    if (id == 74)
      return;

    if (id < 32) {
      int shift = 1 << id;
      // OR sets only this ID's bit and leaves the other 31 IDs in the word untouched. For example,
      // disabling ID 5 turns a word of 0 into 32.
      disabled32 = (disabled32 | shift);
    } else if (id < 64) {
      int shift = 1 << (id - 32);
      disabled64 = (disabled64 | shift);
    } else if (id < 96) {
      int shift = 1 << (id - 64);
      disabled96 = (disabled96 | shift);
    } else if (id < 128) {
      int shift = 1 << (id - 96);
      disabled128 = (disabled128 | shift);
    } else if (id < 160) {
      int shift = 1 << (id - 128);
      disabled160 = (disabled160 | shift);
    } else if (id < 192) {
      int shift = 1 << (id - 160);
      disabled192 = (disabled192 | shift);
    } else if (id < 224) {
      int shift = 1 << (id - 192);
      disabled224 = (disabled224 | shift);
    } else if (id < 256){
      int shift = 1 << (id - 224);
      disabled256 = (disabled256 | shift);
    } else if (id < 288) {
      int shift = 1 << (id - 256);
      disabled288 = (disabled288 | shift);
    } else if (id < 320) {
      int shift = 1 << (id - 288);
      disabled320 = (disabled320 | shift);
    } else if (id < 352) {
      int shift = 1 << (id - 320);
      disabled352 = (disabled352 | shift);
    } else if (id < 384) {
      int shift = 1 << (id - 352);
      disabled384 = (disabled384 | shift);
    } else if (id < 416) {
      int shift = 1 << (id - 384);
      disabled416 = (disabled416 | shift);
    } else if (id < 448) {
      int shift = 1 << (id - 416);
      disabled448 = (disabled448 | shift);
    } else if (id < 480) {
      int shift = 1 << (id - 448);
      disabled480 = (disabled480 | shift);
    } else if (id < 512) {
      int shift = 1 << (id - 480);
      disabled512 = (disabled512 | shift);
    } else if (id < 544) {
      int shift = 1 << (id - 512);
      disabled544 = (disabled544 | shift);
    } else if (id < 576) {
      int shift = 1 << (id - 544);
      disabled576 = (disabled576 | shift);
    } else if (id < 608) {
      int shift = 1 << (id - 576);
      disabled608 = (disabled608 | shift);
    } else if (id < 640) {
      int shift = 1 << (id - 608);
      disabled640 = (disabled640 | shift);
    } else if (id < 672) {
      int shift = 1 << (id - 640);
      disabled672 = (disabled672 | shift);
    } else if (id < 704) {
      int shift = 1 << (id - 672);
      disabled704 = (disabled704 | shift);
    } else if (id < 736) {
      int shift = 1 << (id - 704);
      disabled736 = (disabled736 | shift);
    } else if (id < 768) {
      int shift = 1 << (id - 736);
      disabled768 = (disabled768 | shift);
    } else if (id < 800) {
      int shift = 1 << (id - 768);
      disabled800 = (disabled800 | shift);
    } else if (id < 832) {
      int shift = 1 << (id - 800);
      disabled832 = (disabled832 | shift);
    } else if (id < 864) {
      int shift = 1 << (id - 832);
      disabled864 = (disabled864 | shift);
    } else if (id < 896) {
      int shift = 1 << (id - 864);
      disabled896 = (disabled896 | shift);
    } else if (id < 928) {
      int shift = 1 << (id - 896);
      disabled928 = (disabled928 | shift);
    } else if (id < 960) {
      int shift = 1 << (id - 928);
      disabled960 = (disabled960 | shift);
    } else if (id < 992) {
      int shift = 1 << (id - 960);
      disabled992 = (disabled992 | shift);
    }

  }


  /**
   * Used to enable capabilities that were previously disabled.
   */
  public static final void enableSupport(String sname) {
    // An unknown name is ignored, so no disabled word changes.
    int id = parseString(sname);

    if (id > -1) {
      enableSupport(id);
    }
  }

  /**
   * Used to enable capabilities that were previously disabled.
   */
  public static final void enableSupport(int id) {
    /* ID 75 is never supported and cannot be enabled */
    if (id == 75)
      return;

    if (id < 32) {
      int shift = 1 << id;
      // ~(~d | shift) equals d & ~shift, which clears just this ID's bit. For example, with
      // disabled32 = 2080 (bits 5 and 11), enabling ID 11 leaves 32. Enabling an ID that was never
      // disabled leaves the word as it was.
      disabled32 = ~ (~ disabled32 | shift);
    } else if (id < 64) {
      int shift = 1 << (id - 32);
      disabled64 = ~ (~ disabled64 | shift);
    } else if (id < 96) {
      int shift = 1 << (id - 64);
      disabled96 = ~ (~ disabled96 | shift);
    } else if (id < 128) {
      int shift = 1 << (id - 96);
      disabled128 = ~ (~ disabled128 | shift);
    } else if (id < 160) {
      int shift = 1 << (id - 128);
      disabled160 = ~ (~ disabled160 | shift);
    } else if (id < 192) {
      int shift = 1 << (id - 160);
      disabled192 = ~ (~ disabled192 | shift);
    } else if (id < 224) {
      int shift = 1 << (id - 192);
      disabled224 = ~ (~ disabled224 | shift);
    } else if (id < 256){
      int shift = 1 << (id - 224);
      disabled256 = ~ (~ disabled256 | shift);
    } else if (id < 288) {
      int shift = 1 << (id - 256);
      disabled288 = ~ (~ disabled288 | shift);
    } else if (id < 320) {
      int shift = 1 << (id - 288);
      disabled320 = ~ (~ disabled320 | shift);
    } else if (id < 352) {
      int shift = 1 << (id - 320);
      disabled352 = ~ (~ disabled352 | shift);
    } else if (id < 384) {
      int shift = 1 << (id - 352);
      disabled384 = ~ (~ disabled384 | shift);
    } else if (id < 416) {
      int shift = 1 << (id - 384);
      disabled416 = ~ (~ disabled416 | shift);
    } else if (id < 448) {
      int shift = 1 << (id - 416);
      disabled448 = ~ (~ disabled448 | shift);
    } else if (id < 480) {
      int shift = 1 << (id - 448);
      disabled480 = ~ (~ disabled480 | shift);
    } else if (id < 512) {
      int shift = 1 << (id - 480);
      disabled512 = ~ (~ disabled512 | shift);
    } else if (id < 544) {
      int shift = 1 << (id - 512);
      disabled544 = ~ (~ disabled544 | shift);
    } else if (id < 576) {
      int shift = 1 << (id - 544);
      disabled576 = ~ (~ disabled576 | shift);
    } else if (id < 608) {
      int shift = 1 << (id - 576);
      disabled608 = ~ (~ disabled608 | shift);
    } else if (id < 640) {
      int shift = 1 << (id - 608);
      disabled640 = ~ (~ disabled640 | shift);
    } else if (id < 672) {
      int shift = 1 << (id - 640);
      disabled672 = ~ (~ disabled672 | shift);
    } else if (id < 704) {
      int shift = 1 << (id - 672);
      disabled704 = ~ (~ disabled704 | shift);
    } else if (id < 736) {
      int shift = 1 << (id - 704);
      disabled736 = ~ (~ disabled736 | shift);
    } else if (id < 768) {
      int shift = 1 << (id - 736);
      disabled768 = ~ (~ disabled768 | shift);
    } else if (id < 800) {
      int shift = 1 << (id - 768);
      disabled800 = ~ (~ disabled800 | shift);
    } else if (id < 832) {
      int shift = 1 << (id - 800);
      disabled832 = ~ (~ disabled832 | shift);
    } else if (id < 864) {
      int shift = 1 << (id - 832);
      disabled864 = ~ (~ disabled864 | shift);
    } else if (id < 896) {
      int shift = 1 << (id - 864);
      disabled896 = ~ (~ disabled896 | shift);
    } else if (id < 928) {
      int shift = 1 << (id - 896);
      disabled928 = ~ (~ disabled928 | shift);
    } else if (id < 960) {
      int shift = 1 << (id - 928);
      disabled960 = ~ (~ disabled960 | shift);
    } else if (id < 992) {
      int shift = 1 << (id - 960);
      // As in disableSupport, IDs of 992 and above match no branch and change nothing.
      disabled992 = ~ (~ disabled992 | shift);
    }
  }


  /*
   * Each id is separated by a semi colon
   */
  public static final void disableFnc(String defID) {
    // first marks the start of the current piece and mid the next semicolon. Each piece is trimmed
    // before disableFunction resolves it, so "MACRO; SSL" yields "MACRO" and then "SSL". A null
    // defID throws NullPointerException at indexOf.
    int first = 0;
    int mid;
    for(; (mid = defID.indexOf(";",first)) != -1 ; first = mid+1) {
      disableFunction((defID.substring(first,mid)).trim());
    }
    // After the loop, mid is -1 and first is never negative, so this branch always runs. It hands
    // the text after the last semicolon to disableFunction, even when that text is empty, as with
    // a trailing semicolon or an empty input.
    if (first != mid) {
      disableFunction((defID.substring(first,defID.length())).trim());
    }
  }

  /**
   * Re-enables the HACL capability.
   */
  public static final void enableHACL() {
    // Clears only the HACL bit. HACL is not one of the grouped cases in disableFunction, so this
    // undoes a disableSupport(HACL) or a disableFunction call whose name resolves to HACL.
    enableSupport(HACL);
  }

  /**
   * Disables the named function; for a grouped function its
   * individual sub-functions are disabled instead.
   */
  public static final void disableFunction(String sname) {
    sname.toUpperCase();
    int fid = parseString(sname);

    // A name that does not resolve is dropped without disabling anything.
    if (fid <= -1)
      return;
    // For the four grouped IDs, the group's own bit stays clear and only its sub-function bits are
    // set. So when fid is MACRO, hasSupport(MACRO) still returns true afterwards while
    // hasSupport(MACROPLAY) returns false. Re-enabling the group ID does not restore its
    // sub-functions; each one must be enabled by its own ID.
    switch(fid) {
      case MACRO:
        // Seven macro action bits are set, spread over the second word (53–57) and the third word
        // (71, 72).
        disableSupport(MACROPLAY);
        disableSupport(MACROREC);
        disableSupport(MACRODEL);
        disableSupport(MACROEDIT);
        disableSupport(MACROPAUSE);
        disableSupport(MACROSTOP);
        disableSupport(MACROELF);
        break;
      case FILEXFER3270:
        // Only these four 3270 sub-function bits are set. The generic any-type file-transfer IDs
        // 44–48 keep their own separate bits.
        disableSupport(FILEXFER3270RCV);
        disableSupport(FILEXFER3270SND);
        disableSupport(FILEXFER3270CHGDEF);
        disableSupport(FILEXFER3270CHGLST);
        break;
      case FILEXFER5250:
        disableSupport(FILEXFER5250RCV);
        disableSupport(FILEXFER5250SND);
        disableSupport(FILEXFER5250CHGDEF);
        disableSupport(FILEXFER5250CHGLST);
        break;
      case SSL:
        // Besides the two certificate-view IDs, raw IDs 102 and 103 are disabled. They fall in the
        // fourth word at bits 6 and 7.
        disableSupport(SSLVIEWCC);
        disableSupport(SSLVIEWIC);
        disableSupport(102);
        disableSupport(103);
        break;
      default:
        // Every other resolvable ID is disabled on its own. This includes 74, which disableSupport
        // then ignores.
        disableSupport(fid);
    }
  }


  /**
   * Parses a string and returns the appropriate ID from HODFunctionId or
   * -1 if something else was passed.
   * @return an integer ID corresponding to the actual key if HODFunctionId
   */
  private static final int parseString(String sname) {
    // Every String overload passes through here, and each one treats a negative return as an
    // unknown name.
    return HODFunctionID.stringToID(sname);
  }

  /**
   * @return boolean value to indicate if the administrator may override
   * the capability.
   */
  public static final boolean allowAdmin(String sname) {
    int id = parseString(sname);

    if (id > -1) {
      return allowAdmin(id);
    }

    // An unknown name reports true, the same default the int form gives for IDs outside the
    // covered range.
    return true;
  }

  /**
   * @return boolean value to indicate if the administrator may override
   * the capability.
   */
  public static final boolean allowAdmin(int id) {

    // Starts true so that IDs of 992 and above, which match no branch, are reported as
    // overridable.
    boolean allowed = true;

    if (id < 32) {
      int shift = 1 << id;
      // The AllowAdmin words use the same word-and-bit indexing as the package and disabled words.
      // Because every AllowAdmin field is -1, the masked value always equals shift, so each branch
      // yields true.
      allowed = (shift & AllowAdmin32) == shift;
    } else if (id < 64) {
      int shift = 1 << (id - 32);
      allowed = (shift & AllowAdmin64) == shift;
    } else if (id < 96) {
      int shift = 1 << (id - 64);
      allowed = (shift & AllowAdmin96) == shift;
    } else if (id < 128) {
      int shift = 1 << (id - 96);
      allowed = (shift & AllowAdmin128) == shift;
    } else if (id < 160) {
      int shift = 1 << (id - 128);
      allowed = (shift & AllowAdmin160) == shift;
    } else if (id < 192) {
      int shift = 1 << (id - 160);
      allowed = (shift & AllowAdmin192) == shift;
    } else if (id < 224) {
      int shift = 1 << (id - 192);
      allowed = (shift & AllowAdmin192) == shift;
    } else if (id < 256) {
      int shift = 1 << (id - 224);
      allowed = (shift & AllowAdmin256) == shift;
    } else if (id < 288) {
      int shift = 1 << (id - 256);
      allowed = (shift & AllowAdmin288) == shift;
    } else if (id < 320) {
      int shift = 1 << (id - 288);
      allowed = (shift & AllowAdmin320) == shift;
    } else if (id < 352) {
      int shift = 1 << (id - 320);
      allowed = (shift & AllowAdmin352) == shift;
    } else if (id < 384) {
      int shift = 1 << (id - 352);
      allowed = (shift & AllowAdmin384) == shift;
    } else if (id < 416) {
      int shift = 1 << (id - 384);
      allowed = (shift & AllowAdmin416) == shift;
    } else if (id < 448) {
      int shift = 1 << (id - 416);
      allowed = (shift & AllowAdmin448) == shift;
    } else if (id < 480) {
      int shift = 1 << (id - 448);
      allowed = (shift & AllowAdmin480) == shift;
    } else if (id < 512) {
      int shift = 1 << (id - 480);
      allowed = (shift & AllowAdmin512) == shift;
    } else if (id < 544) {
      int shift = 1 << (id - 512);
      allowed = (shift & AllowAdmin544) == shift;
    } else if (id < 576) {
      int shift = 1 << (id - 544);
      allowed = (shift & AllowAdmin576) == shift;
    } else if (id < 608) {
      int shift = 1 << (id - 576);
      allowed = (shift & AllowAdmin608) == shift;
    } else if (id < 640) {
      int shift = 1 << (id - 608);
      allowed = (shift & AllowAdmin640) == shift;
    } else if (id < 672) {
      int shift = 1 << (id - 640);
      allowed = (shift & AllowAdmin672) == shift;
    } else if (id < 704) {
      int shift = 1 << (id - 672);
      allowed = (shift & AllowAdmin704) == shift;
    } else if (id < 736) {
      int shift = 1 << (id - 704);
      allowed = (shift & AllowAdmin736) == shift;
    } else if (id < 768) {
      int shift = 1 << (id - 736);
      allowed = (shift & AllowAdmin768) == shift;
    } else if (id < 800) {
      int shift = 1 << (id - 768);
      allowed = (shift & AllowAdmin800) == shift;
    } else if (id < 832) {
      int shift = 1 << (id - 800);
      allowed = (shift & AllowAdmin832) == shift;
    } else if (id < 864) {
      int shift = 1 << (id - 832);
      allowed = (shift & AllowAdmin864) == shift;
    } else if (id < 896) {
      int shift = 1 << (id - 864);
      allowed = (shift & AllowAdmin896) == shift;
    } else if (id < 928) {
      int shift = 1 << (id - 896);
      allowed = (shift & AllowAdmin928) == shift;
    } else if (id < 960) {
      int shift = 1 << (id - 928);
      allowed = (shift & AllowAdmin960) == shift;
    } else if (id < 992) {
      int shift = 1 << (id - 960);
      allowed = (shift & AllowAdmin992) == shift;
    }

    return allowed;
  }

  /*
   * Stored as a int of bitmask of Support Values.
   */
  private static final int PkgCap32 = -1;
  /**
   * Like PkgCap32, this and every later package word is final and -1, meaning all 32 bits are set.
   * So every in-range ID is part of the package, and hasSupport depends only on the disabled words
   * and the special IDs 74 and 75.
   */
  private static final int PkgCap64 = -1;
  private static final int PkgCap96 = -1;
  private static final int PkgCap128 = -1;
  private static final int PkgCap160 = -1;
  private static final int PkgCap192 = -1;
  private static final int PkgCap224 = -1;
  private static final int PkgCap256 = -1;
  private static final int PkgCap288 = -1;
  private static final int PkgCap320 = -1;
  private static final int PkgCap352 = -1;
  private static final int PkgCap384 = -1;
  private static final int PkgCap416 = -1;
  private static final int PkgCap448 = -1;
  private static final int PkgCap480 = -1;
  private static final int PkgCap512 = -1;
  private static final int PkgCap544 = -1;
  private static final int PkgCap576 = -1;
  private static final int PkgCap608 = -1;
  private static final int PkgCap640 = -1;
  private static final int PkgCap672 = -1;
  private static final int PkgCap704 = -1;
  private static final int PkgCap736 = -1;
  private static final int PkgCap768 = -1;
  private static final int PkgCap800 = -1;
  private static final int PkgCap832 = -1;
  private static final int PkgCap864 = -1;
  private static final int PkgCap896 = -1;
  private static final int PkgCap928 = -1;
  private static final int PkgCap960 = -1;
  private static final int PkgCap992 = -1;

  /*
   * A set bit marks a function that has been disabled.
   */
  private static int disabled32 = 0; /* All supported by Default! */
  /**
   * Like disabled32, each disabled word starts at 0 and is the only state that disableSupport and
   * enableSupport change. The words are static, so a disable made through any caller affects every
   * later hasSupport call in the process.
   */
  private static int disabled64 = 0;
  private static int disabled96 = 0;
  private static int disabled128 = 0;
  private static int disabled160 = 0;
  private static int disabled192 = 0;
  private static int disabled224 = 0;
  private static int disabled256 = 0;
  private static int disabled288 = 0;
  private static int disabled320 = 0;
  private static int disabled352 = 0;
  private static int disabled384 = 0;
  private static int disabled416 = 0;
  private static int disabled448 = 0;
  private static int disabled480 = 0;
  private static int disabled512 = 0;
  private static int disabled544 = 0;
  private static int disabled576 = 0;
  private static int disabled608 = 0;
  private static int disabled640 = 0;
  private static int disabled672 = 0;
  private static int disabled704 = 0;
  private static int disabled736 = 0;
  private static int disabled768 = 0;
  private static int disabled800 = 0;
  private static int disabled832 = 0;
  private static int disabled864 = 0;
  private static int disabled896 = 0;
  private static int disabled928 = 0;
  private static int disabled960 = 0;
  private static int disabled992 = 0;

  /*
   * Stored as a int of bitmask of Support Values.
   */
  private static int AllowAdmin32 = -1;
  /**
   * Nothing in this class assigns the AllowAdmin words, so they stay -1 and allowAdmin returns
   * true for every ID. Unlike the package words, they are not final.
   */
  private static int AllowAdmin64 = -1;
  private static int AllowAdmin96 = -1;
  private static int AllowAdmin128 = -1;
  private static int AllowAdmin160 = -1;
  private static int AllowAdmin192 = -1;
  private static int AllowAdmin224 = -1;
  private static int AllowAdmin256 = -1;
  private static int AllowAdmin288 = -1;
  private static int AllowAdmin320 = -1;
  private static int AllowAdmin352 = -1;
  private static int AllowAdmin384 = -1;
  private static int AllowAdmin416 = -1;
  private static int AllowAdmin448 = -1;
  private static int AllowAdmin480 = -1;
  private static int AllowAdmin512 = -1;
  private static int AllowAdmin544 = -1;
  private static int AllowAdmin576 = -1;
  private static int AllowAdmin608 = -1;
  private static int AllowAdmin640 = -1;
  private static int AllowAdmin672 = -1;
  private static int AllowAdmin704 = -1;
  private static int AllowAdmin736 = -1;
  private static int AllowAdmin768 = -1;
  private static int AllowAdmin800 = -1;
  private static int AllowAdmin832 = -1;
  private static int AllowAdmin864 = -1;
  private static int AllowAdmin896 = -1;
  private static int AllowAdmin928 = -1;
  private static int AllowAdmin960 = -1;
  private static int AllowAdmin992 = -1;
}
