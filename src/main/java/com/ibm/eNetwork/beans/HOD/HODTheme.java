/*
 * Builds, for one terminal session, a table of ThemeItem entries indexed by the TID constants and
 * hands out fixed-order menubar and toolbar arrays drawn from it. The constructor parses its
 * string arguments and allocates the table. It then runs setThemeList, which always fills the base
 * entries, adds session-type and code-page groups that may overwrite earlier slots, and checks
 * that every filled slot's id matches its index. After that, updateThemeList turns selected
 * entries to TTYPE_DEAD. chkPkg and chkStopPause turn PkgCapability answers into an item type or
 * TTYPE_DEAD. createInstance uses reflection to pick this class or a named subclass, and falls
 * back to this class if that fails.
 */
package com.ibm.eNetwork.beans.HOD;

import java.lang.reflect.Constructor;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;

/**
 * Manages the Layout of the Session Objects GUI
 *
 * 
 */

public class HODTheme {
  /**
   * Copyright notice
   */

  static final String copyright = 
    "Licensed Materials - Property of Example Vendor Ltd.\n" + 
    "5648-D70\n" + 
     "(C)Copyright Example Vendor Ltd. 1996, 2000 All Rights Reserved\n" + 
     "US Government Users Restricted Rights - Use, duplication\n" + 
     "or disclosure restricted by GSA ADP Schedule Contract with\n" + 
    "Example Vendor Ltd.\n" + 
     "\n";

   //**********************TID**************************************
   public static final short TID_FILE_ROOT            = 0;
   /**
    * Each TID value is both an item id and its slot index in themeList; setThemeList throws if a
    * filled slot holds an item whose id differs from the slot number.
    */
   public static final short TID_JUMP_TO_NEXT         = 1;
   public static final short TID_SAME                 = 2;
   public static final short TID_EXIT                 = 3;
   public static final short TID_EDIT_ROOT            = 4;
   public static final short TID_CUT                  = 5;
   public static final short TID_COPY                 = 6;
   public static final short TID_PASTE                = 7;
   public static final short TID_UNMARK               = 8;
   public static final short TID_SELECTALL            = 9;
   public static final short TID_XFER_ROOT            = 10;
   public static final short TID_XFER_TO_HOST         = 11;
   public static final short TID_APPEAR_ROOT          = 12;
   public static final short TID_SHOW_TOOLBAR         = 13;
   public static final short TID_SHOW_TBTEXT          = 14;
   public static final short TID_SHOW_KEYPAD          = 15;
   public static final short TID_SHOW_MACROPAD        = 16;
   public static final short TID_COMM_ROOT            = 17;
   public static final short TID_CONNECT              = 18;
   public static final short TID_DISCONNECT           = 19;
   public static final short TID_ASSIST_ROOT          = 20;
   public static final short TID_REMAP                = 21;
   public static final short TID_COLOR                = 22;
   public static final short TID_LIGHT_PEN            = 23;
   public static final short TID_USER_APPLET          = 24;
   public static final short TID_MACRO_ROOT           = 25;
   public static final short TID_MACRO_PLAY           = 26;
   public static final short TID_MACRO_STOP           = 27;
   public static final short TID_MACRO_PAUSE          = 28;
   public static final short TID_MACRO_RECORD         = 29;
   public static final short TID_PD_ROOT              = 30;
   public static final short TID_TRACE                = 31;
   public static final short TID_MESSAGE              = 32;
   public static final short TID_NUMFIELD             = 33;
   public static final short TID_PRINT_ROOT           = 34;
   public static final short TID_PRINT_SCREEN         = 35;
   public static final short TID_HELP_ROOT            = 36;
   public static final short TID_HELP_INDEX           = 37;
   public static final short TID_HELP_KEYBD           = 38;
   public static final short TID_HELP_CONTENTS        = 39;
   public static final short TID_HELP_USING           = 40;
   public static final short TID_HELP_SUPPORT         = 41;
   public static final short TID_HELP_ABOUT           = 42;
   public static final short TID_PRT_GRAPHICS         = 43;
   public static final short TID_PRT_TESTPAGE         = 44;
   public static final short TID_PRT_EJECTPAGE        = 45;
   public static final short TID_BIDI_SYMSWAP         = 46;
   public static final short TID_BIDI_NUMSWAP         = 47;
   public static final short TID_BIDI_TYPE_ROOT       = 48;
   public static final short TID_BIDI_TYPE_VISUAL     = 49;
   public static final short TID_BIDI_TYPE_LOGICAL    = 50;
   public static final short TID_BIDI_ORIENT_ROOT     = 51;
   public static final short TID_BIDI_ORIENT_LTR      = 52;
   public static final short TID_BIDI_ORIENT_RTL      = 53;
   public static final short TID_BIDI_SHAPE_ROOT      = 54;
   public static final short TID_BIDI_SHAPE_NATIONAL  = 55;
   public static final short TID_BIDI_SHAPE_NOMINAL   = 56;
   public static final short TID_BIDI_SHAPE_CONTEXT   = 57;
   public static final short TID_THAI_DISPLAYMODE     = 58;
   public static final short TID_SECURITY_INFO        = 59;
   public static final short TID_SHOW_STATUSBAR       = 60;
   public static final short TID_PRT_PAGE_PROP        = 61;
   public static final short TID_XFER_FROM_HOST       = 62;
   public static final short TID_XFER_DEFAULTS        = 63;
   public static final short TID_SYS_PROPERTIES       = 64;
   public static final short TID_PREFERENCE_ROOT      = 65;
   public static final short TID_BLINK                = 66;
   public static final short TID_CURSOR_ROOT          = 67;
   public static final short TID_CURSOR_LTR           = 68;
   public static final short TID_CURSOR_RTL           = 69;
   public static final short TID_BIDI_SHAPE_DISP_ROOT = 70;
   public static final short TID_BIDI_SHAPE_DISP_NATIONAL  = 71;
   public static final short TID_BIDI_SHAPE_DISP_NOMINAL   = 72;
   public static final short TID_BIDI_SHAPE_DISP_CONTEXT   = 73;
   public static final short TID_BIDI_MODE_ROOT       = 74;
   public static final short TID_BIDI_MODE_ON         = 75;
   public static final short TID_BIDI_MODE_OFF        = 76;
   public static final short TID_BIDI_DISP_OPT            = 77;
   public static final short TID_PREFERENCE_COPY      = 78;
   public static final short TID_COPYAPPEND           = 79;
   public static final short TID_PASTENEXT            = 80;
   public static final short TID_CLEAR_FIELDS         = 81;
   /**
    * This is the highest id, 82, so THEME_ARRAY_SIZE must stay exactly one larger; otherwise
    * storing this item in setScreenList would throw ArrayIndexOutOfBoundsException.
    */
   public static final short TID_API_STARTMACRO       = 82;
   
   //Note: Please update THEME_ARRAY_SIZE for the Theme Array Size
   // if you add another id.
   
   public static final short THEME_ARRAY_SIZE = 83;

  //**********************TTYPE************************************
  public static final short TTYPE_NORMAL             = 1;
  /**
   * These values end up in ThemeItem.type; TTYPE_DEAD comes either from the capability checks or
   * from updateThemeList overwriting a built item.
   */
  public static final short TTYPE_STICKY             = 2;
  public static final short TTYPE_SPACER             = 3;
  public static final short TTYPE_ROOT               = 4;
  public static final short TTYPE_DEAD               = 5;
  public static final short TTYPE_COMPONENT          = 6;

  //**********************class data*******************************
  protected int         sessionType;
  /**
   * Supplies every localized label through nls or getMessage, so it must be non-null before any
   * list builder runs.
   */
  protected Environment env;
  /**
   * The code page alone decides whether the BIDI, Arabic or Thai groups are built and which of
   * them updateThemeList later marks dead.
   */
  protected String      codePage, customTermType;
  protected boolean     embedded;
  /**
   * Slots no builder fills for this session stay null, and getMenubar and getToolbar copy those
   * nulls straight into the arrays they return.
   */
  protected ThemeItem[] themeList;

  /**
   * Its id 9999 lies outside the table, so it is never stored in themeList and the id check skips
   * it; this one instance is shared by every spacer position in both returned arrays.
   */
  protected ThemeItem   spacerLev1 = 
    new ThemeItem((short)9999, TTYPE_SPACER, (short)1, null, null, null, null, null);
  
  /**
   * Class constructor taking in that environment, session type, and codepage
   *
   * @param env The session environment.
   * @param sessionType The HODTheme sessiontype.
   * @param codePage The HODTheme codepage.
   * @param customTermType The HODTheme custom termtype.
   * @param embedded The HODTheme embedded session.
   * 
   */
  public HODTheme(Environment env, String sessionType, String codePage, 
  		String customTermType, String embedded)
  {
    // Integer.parseInt throws NumberFormatException for a null or non-numeric string, and nothing
    // in this constructor catches it.
    this.sessionType = Integer.parseInt(sessionType);
    // Boolean.valueOf yields true only for the text "true" in any letter case; null, "yes" or "1"
    // all give false.
    this.embedded    = Boolean.valueOf(embedded).booleanValue();
    this.env         = env;
    this.codePage    = codePage;
    this.customTermType = customTermType;
      
    // getArraySize is overridable and is called here during construction, so an override runs
    // before the subclass's own field initializers have executed.
    themeList = new ThemeItem[this.getArraySize()];
    // Building must come before updateThemeList, which changes the type of entries that already
    // exist; reversing the order would dereference empty slots.
    setThemeList(this.sessionType, this.codePage);
    this.updateThemeList();
  }
  
  /**
   * Picks the concrete class by name and builds it through its five-String public constructor, so
   * callers get this class or a subclass without a compile-time dependency on the subclass.
   */
  public static HODTheme createInstance(Environment env, String sessionType, 
  		String codePage, String customTermType, String embedded) {
    	
    	// The parameter list must match the public constructor signature exactly, because
    	// getConstructor finds only a public constructor with these exact types.
    	Class clsParms[] = { 
	    		Environment.class,
				String.class,
				String.class,
				String.class,
				String.class
	    };
    	
    	Object objParms[] = { env, sessionType, codePage, customTermType, embedded};
    	HODTheme ht = null;
    	
    	try {
		    Class cls = null;
		    
		    // A null custom term type, or the exact text "false", selects this class; any other
		    // value, including "FALSE", selects the subclass.
		    if (customTermType == null || customTermType.equals(String.valueOf(false))) {
		      cls = Class.forName("com.ibm.eNetwork.beans.HOD.HODTheme");
		    } else {
		      cls = Class.forName("com.ibm.hi.customizer.beans.common.CustomTheme");
		    }
		    
		    Constructor ct = cls.getConstructor(clsParms);
		    // Reflective failures and exceptions thrown inside the chosen constructor all reach
		    // the catch below: a missing class, a missing constructor, a failed cast, or an
		    // InvocationTargetException.
		    ht = (HODTheme) ct.newInstance(objParms);
    	
    	} catch (Exception nx) {
    		// After printing the trace it rebuilds directly as this class with the same arguments;
    		// an exception from this fallback construction, such as NumberFormatException, is not
    		// caught and reaches the caller.
    		nx.printStackTrace();
    		ht = new HODTheme(env, sessionType, codePage, customTermType, embedded);
    	}
      
    	return ht;
    }
  
  /**
     * Returns array size
     *
     * @return short
     */
  protected short getArraySize(){
    // Sets the themeList length; a subclass that adds ids beyond 82 must return a larger value.
    return THEME_ARRAY_SIZE;
  }

  /**
   * Builds a list of ThemeItem depending on the session's environment: such
   * as terminal type and code page.
   *
   * @param sessionType The HODTheme sessiontype.
   * @param codePage The HODTheme codepage.
   */
  protected void setThemeList(int sessionType, String codePage)
  {
    // Base entries go in first so that the later session and code-page builders can overwrite any
    // of these slots; whichever builder runs last wins.
    setBaseList();

    // There is no default case, so an unlisted session type keeps only the base entries plus any
    // code-page entries.
    switch(sessionType)
    {
      // Types 1 and 4 share the screen and set3270BaseList groups, and only type 1 also gets the
      // file transfer group; for type 4, TID_XFER_ROOT and its entries stay null.
      case 1:
      case 4:
         setScreenList();
         set3270BaseList();

         if (sessionType == 1)
           set3270List();

          break;
      // Type 2 gets the screen group plus the set5250List transfer entries, which fill the same
      // slots that set3270List uses with different capability ids.
      case 2:
         setScreenList();
         set5250List();
         break;
      // Type 3 gets only the screen group on top of the base, and setBIDIforVTList below is
      // reserved for this type.
      case 3:
         setScreenList();
         break;
      // Types 5 and 6 skip setScreenList, so edit, macro, appearance and screen print slots stay
      // null for them; only the printer groups are added.
      case 5:
         set3270PrintList();
         break;
      case 6:
         set5250PrintList();
         break;
    }

    // The BIDI test comes first, so a code page that counts as BIDI never gets the Thai entry.
    if (CodePage.isBIDICodePage(codePage))
    {
      setBIDIList();

      // Example: a BIDI code page with session type 3 gets setBIDIList and then setBIDIforVTList,
      // plus setArabicList if the page is also Arabic.
      if (sessionType == 3)
        setBIDIforVTList();

      // Arabic entries are built only inside this BIDI branch; an Arabic test outside it would
      // never reach setArabicList.
      if (CodePage.isARABICCodePage(codePage))
        setArabicList();
    }
    else if (CodePage.isTHAICodePage(codePage))
      setTHAIList();

 // Check all their ID
    for (int i=0; i<themeList.length; i++) {
    	// Null slots are skipped. Example: placing a ThemeItem built with TID_CUT into
    	// themeList[TID_COPY] puts id 5 in slot 6, so the message names entry 6 and the
    	// constructor fails with NullPointerException.
    	if ((themeList[i] != null) && (themeList[i].id != i)) {
    		System.out.println("===>HODTheme error: Entry " + i + 
    		" of the function table has invalid ID.");
    		throw new NullPointerException();
    	}
    }
  }

  /**
   * Sets the initial list of ThemeItem.
   */

  private void setBaseList()
  {
    // Entries here exist for every session type. Group roots pass 0 as the level argument and
    // their entries pass 1, and these roots are never gated by a capability.
    themeList[TID_FILE_ROOT]   = 
      new ThemeItem(TID_FILE_ROOT, TTYPE_ROOT, (short)0, env.nls("KEY_FILE"), null, null, null, null);
    
    // The two-id chkPkg overload makes this item dead unless both capabilities are present.
    themeList[TID_JUMP_TO_NEXT] = 
      new ThemeItem(TID_JUMP_TO_NEXT, 
      chkPkg(22, 50, TTYPE_NORMAL), (short)1, 
      env.nls("KEY_JUMP"), env.nls("KEY_JUMP_HELP"), "hejmpn16.gif", env.nls("KEY_JUMP_TO_NEXT"), "MENU_JUMP");
    
    // updateThemeList later marks this entry dead when the session is embedded, whatever the
    // capability check returned here.
    themeList[TID_EXIT]        = 
      new ThemeItem(TID_EXIT, 
      chkPkg(77, TTYPE_NORMAL), (short)1, 
      env.nls("KEY_EXIT"), env.nls("KEY_EXIT_HELP"), "hedisc16.gif", null, "MENU_EXIT");

    // This root is always built, but the entries shown under it come only from setScreenList or
    // the printer builders.
    themeList[TID_APPEAR_ROOT] = 
      new ThemeItem(TID_APPEAR_ROOT, TTYPE_ROOT, (short)0, env.nls("KEY_VIEW"), null, null, null, null);
    
    themeList[TID_COMM_ROOT]   =
      new ThemeItem(TID_COMM_ROOT, TTYPE_ROOT, (short)0, env.nls("KEY_COMMUNICATION"), null, null, null, null);
    
    // Connect and disconnect use single capability checks, so each one can be dead on its own.
    themeList[TID_CONNECT]     = 
      new ThemeItem(TID_CONNECT, 
      chkPkg(26, 
      TTYPE_NORMAL), (short)1, env.nls("KEY_CONNECT"), env.nls("KEY_CONNECT_HELP"), "connect.gif",
      null, null);
    
    themeList[TID_DISCONNECT]  = 
      new ThemeItem(TID_DISCONNECT, 
      chkPkg(27, TTYPE_NORMAL),
      (short)1, env.nls("KEY_DISCONNECT"), env.nls("KEY_DISCONNECT_HELP"), "disconnect.gif", null, null);

    // A null help string and the same label text passed twice are both accepted here, as they are
    // by many other entries.
    themeList[TID_SECURITY_INFO]  = 
      new ThemeItem(TID_SECURITY_INFO, 
      chkPkg(103, TTYPE_NORMAL),
      (short)1, env.nls("KEY_SECURITY"), null, "soff.gif", 
      env.nls("KEY_SECURITY"), null);

    // Every help entry below uses capability 105, and the keyboard entry also needs 9, so it can
    // be dead even when the others are live.
    themeList[TID_HELP_ROOT]   =
      new ThemeItem(TID_HELP_ROOT, TTYPE_ROOT, (short)0, env.nls("KEY_HELP"), null, null, null, null);
    
    themeList[TID_HELP_INDEX]  =
      new ThemeItem(TID_HELP_INDEX, chkPkg(105, TTYPE_NORMAL),
      (short)1, env.nls("KEY_INDEX"), null, null, null, "MENU_HELP");
 
     themeList[TID_HELP_KEYBD]  =
      new ThemeItem(TID_HELP_KEYBD, 
      chkPkg(105, 9, TTYPE_NORMAL), (short)1, 
      env.nls("KEY_KEYBD"), env.nls("KEY_KEYBD_HELP"), "hekeyb16.gif", env.nls("KEY_KEYBOARD"), null); 
      
    themeList[TID_HELP_CONTENTS] =   
      new ThemeItem(TID_HELP_CONTENTS, 
      chkPkg(105, TTYPE_NORMAL),
      (short)1, env.nls("KEY_CONTENTS"), null, null, null, null);
    
    themeList[TID_HELP_USING]    =
      new ThemeItem(TID_HELP_USING, 
      chkPkg(105, TTYPE_NORMAL),
      (short)1, env.nls("KEY_USING_HELP"), null, null, null, null);
    
    themeList[TID_HELP_SUPPORT]  =
      new ThemeItem(TID_HELP_SUPPORT, 
      chkPkg(105, TTYPE_NORMAL),
      (short)1, env.nls("KEY_HOD_SUPPORT"), null, null, null, null);
   
    // About is gated by its own capability, 74, rather than 105.
    themeList[TID_HELP_ABOUT]    = 
      new ThemeItem(TID_HELP_ABOUT, 
      chkPkg(74, TTYPE_NORMAL),
      (short)1, env.nls("KEY_ABOUT"), env.nls("KEY_ABOUT_HOD"), "heabou16.gif", env.nls("KEY_ABOUT_HOD"), null);

   
    // This is only a root; entries under it are added by the session-specific builders.
    themeList[TID_ASSIST_ROOT] =
      new ThemeItem(TID_ASSIST_ROOT, TTYPE_ROOT, (short)0, env.nls("KEY_ACTION"), null, null, null, null);

    // This root itself uses level 1, and the three entries after it use level 2; they always carry
    // TTYPE_NORMAL, because they bypass chkPkg.
    themeList[TID_PD_ROOT]     =
      new ThemeItem(TID_PD_ROOT, TTYPE_ROOT, (short)1, env.nls("KEY_PD"), null, null, null, null);

    themeList[TID_TRACE]       =
      new ThemeItem(TID_TRACE, TTYPE_NORMAL, (short)2,env.nls("KEY_TRACE"), env.nls("KEY_TRACE_HELP"), 
      "hedebg16.gif", env.nls("KEY_TRACE_FACILITY"), null);
    
    themeList[TID_MESSAGE]     =
      new ThemeItem(TID_MESSAGE, TTYPE_NORMAL, (short)2, env.nls("KEY_MESSAGE_FACILITY"), null, null, null, null);
       
    themeList[TID_SYS_PROPERTIES] =
      new ThemeItem(TID_SYS_PROPERTIES, TTYPE_NORMAL, (short)2, env.nls("KEY_SYS_PROP"), null, null, null, null);
  }

  /**
   * Sets the list of ThemeItem for the screen sessions.
   */
  private void setScreenList()
  {

    // Runs only for session types 1 to 4, as chosen by setThemeList.
    themeList[TID_SAME]        =
      new ThemeItem(TID_SAME, 
      chkPkg(22, 60, TTYPE_NORMAL), (short)1, 
      env.nls("KEY_SAME"), env.nls("KEY_SAME_HELP"), "hesame16.gif", env.nls("KEY_RUN_THE_SAME"), null);
    
    // This edit root is built only here, so printer sessions have no edit root; updateThemeList
    // marks cut and clear-fields dead for session type 3.
    themeList[TID_EDIT_ROOT] =
      new ThemeItem(TID_EDIT_ROOT, TTYPE_ROOT, (short)0, env.nls("KEY_EDIT"), null, null, null, null);
    
    // All clipboard entries share capability 11, so one missing capability makes the whole group
    // dead together.
    themeList[TID_CUT]       = 
      new ThemeItem(TID_CUT, 
      chkPkg(11, TTYPE_NORMAL),
      (short)1, env.nls("KEY_CUT"), null, null, null, null);
    
    themeList[TID_COPY]      = 
      new ThemeItem(TID_COPY,
      chkPkg(11, TTYPE_NORMAL),
      (short)1, env.nls("KEY_COPY"), env.nls("KEY_COPY_HELP"), "hecopy16.gif", null, null);
    
    themeList[TID_PASTE]     =  
      new ThemeItem(TID_PASTE, 
      chkPkg(11, TTYPE_NORMAL),
      (short)1, env.nls("KEY_PASTE"), env.nls("KEY_PASTE_HELP"), "hepaste16.gif", null, null);

    themeList[TID_COPYAPPEND]      = 
      new ThemeItem(TID_COPYAPPEND,
      chkPkg(11, TTYPE_NORMAL),
      (short)1, env.nls("KEY_COPY_APPEND"), null, null, null, null);
    
    themeList[TID_PASTENEXT]     =  
      new ThemeItem(TID_PASTENEXT, 
      chkPkg(11, TTYPE_NORMAL),
      (short)1, env.nls("KEY_PASTE_NEXT"), null, null, null, null);
    themeList[TID_CLEAR_FIELDS]     =  
      new ThemeItem(TID_CLEAR_FIELDS, 
      chkPkg(11, TTYPE_NORMAL),
      (short)1, env.nls("KEY_CLEAR_FIELDS"), null, null, null, null);
    
    themeList[TID_UNMARK]    = 
      new ThemeItem(TID_UNMARK, 
      chkPkg(11, TTYPE_NORMAL),
      (short)1, env.nls("KEY_UNMARK"), null, null, null, null);
    
    themeList[TID_SELECTALL] =       
      new ThemeItem(TID_SELECTALL, 
      chkPkg(11, TTYPE_NORMAL),
      (short)1, env.nls("KEY_SELECT_ALL"), null, null, null, "MENU_SELECTALL");


    // This preference root sits at level 1 and is always built, while its copy entry at level 2
    // depends on capability 11.
    themeList[TID_PREFERENCE_ROOT] = 
      new ThemeItem(TID_PREFERENCE_ROOT, TTYPE_ROOT, (short)1, 
      env.nls("KEY_PREFERENCE"), null, null, null, null);
    themeList[TID_PREFERENCE_COPY] = 
      new ThemeItem(TID_PREFERENCE_COPY, 
      chkPkg(11, TTYPE_NORMAL), (short)2, 
      env.nls("KEY_CUTCOPYPASTE"), null, null, null, null);
    
    // The show and hide toggles use TTYPE_STICKY when their capability is present and TTYPE_DEAD
    // otherwise.
    themeList[TID_SHOW_TOOLBAR] =  
      new ThemeItem(TID_SHOW_TOOLBAR, 
      chkPkg(68, TTYPE_STICKY), (short)1, env.nls("KEY_HIDE_TOOLS"), null, "hehtoo16.gif", 
      env.nls("KEY_SHOW_TOOLBAR"), null);
    
    themeList[TID_SHOW_TBTEXT] =       
      new ThemeItem(TID_SHOW_TBTEXT, 
      chkPkg(65, TTYPE_STICKY), (short)1,
      env.nls("KEY_SHOW_TOOLBAR_TEXT"), null, null, null, null); 
      
    themeList[TID_SHOW_KEYPAD] =   
      new ThemeItem(TID_SHOW_KEYPAD,
      chkPkg(51, TTYPE_STICKY), (short)1, env.nls("KEY_KEYPAD"),
      env.nls("KEY_KEYPAD_HELP"), "keypad16.gif", env.nls("KEY_SHOW_KEYPAD"), null);
      
    themeList[TID_SHOW_MACROPAD] =
      new ThemeItem(TID_SHOW_MACROPAD,
      chkPkg(104, TTYPE_STICKY), (short)1,
      env.nls("KEY_MACRO_GUI"), env.nls("KEY_MACROMGR_HELP"), "macmgr16.gif", 
      null, null);

    // Remap and color are level-2 entries, and they appear in both the menubar and the toolbar
    // arrays.
    themeList[TID_REMAP]   = 
      new ThemeItem(TID_REMAP, 
      chkPkg(9, TTYPE_NORMAL), (short)2, 
      env.nls("KEY_REMAP"), env.nls("KEY_REMAP_HELP"), "keyrem16.gif", env.nls("KEY_KEYBOARD_REMAP"), null);
      
    themeList[TID_COLOR]   = 
      new ThemeItem(TID_COLOR, 
      chkPkg(10, TTYPE_NORMAL), (short)2, 
      env.nls("KEY_COLOR"), env.nls("KEY_COLOR_HELP"), 
      "color16.gif", env.nls("KEY_COLOR_REM"), null);

    // set3270BaseList stores an identical item in this slot afterwards for types 1 and 4,
    // replacing this one.
    themeList[TID_USER_APPLET]   = 
      new ThemeItem(TID_USER_APPLET, 
      chkPkg(15, TTYPE_NORMAL), (short)1,
       env.nls("KEY_USER_APPLET"), env.nls("KEY_USER_APPLET_HELP"), "runclass16.gif", null, "MENU_RUN_APPLET");

    // This macro root is gated by capability 8, so it too can become TTYPE_DEAD.
    themeList[TID_MACRO_ROOT] =
      new ThemeItem(TID_MACRO_ROOT, 
      chkPkg(8, TTYPE_ROOT),
      (short)1,
      env.nls("KEY_MACRO"), null, null, null, null);

    // It copies the macro root's label, capability and type under its own id, and it appears in
    // neither getMenubar nor getToolbar, so it is only reachable through getThemeItem.
    themeList[TID_API_STARTMACRO] =
      new ThemeItem(TID_API_STARTMACRO, 
      chkPkg(8, TTYPE_ROOT),
      (short)1,
      env.nls("KEY_MACRO"), null, null, null, null);

    
    // Record and play carry TTYPE_STICKY, and their capabilities, 57 and 56, are the ones
    // chkStopPause requires before stop or pause can be live.
    themeList[TID_MACRO_PLAY] =
      new ThemeItem(TID_MACRO_PLAY, 
      chkPkg(56, TTYPE_STICKY),
      (short)2, env.nls("KEY_MACRO_PLAY"), env.nls("KEY_MACRO_PLAY_TEXT"), "macPlay16.gif", null, "MENU_PLAY_MACRO");

    // Stop and pause go through chkStopPause, so they also depend on the play or record capability
    // and not just on their own.
    themeList[TID_MACRO_STOP] =
      new ThemeItem(TID_MACRO_STOP, 
      chkStopPause(71),
      (short)2, env.nls("KEY_MACRO_STOP"), env.nls("KEY_MACRO_STOP_TEXT"), "macStop16.gif", null, null);

    themeList[TID_MACRO_PAUSE] =
      new ThemeItem(TID_MACRO_PAUSE, 
      chkStopPause(72),
      (short)2, env.nls("KEY_MACRO_PAUSE"), env.nls("KEY_MACRO_PAUSE_TEXT"), "macPause16.gif", null, null);

    themeList[TID_MACRO_RECORD] =
      new ThemeItem(TID_MACRO_RECORD, 
      chkPkg(57, TTYPE_STICKY),
      (short)2, env.nls("KEY_MACRO_RECORD"), env.nls("KEY_MACRO_REC_TEXT"), "macRec16.gif", null, null);

    
    themeList[TID_PRINT_ROOT] = 
      new ThemeItem(TID_PRINT_ROOT, TTYPE_ROOT, (short)0, env.nls("KEY_PRINT"), null, null, null, null);

    // The screen print entry is built only here, while the printer session types get their own
    // print entries from the printer builders.
    themeList[TID_PRINT_SCREEN]   = 
      new ThemeItem(TID_PRINT_SCREEN, 
      chkPkg(59, TTYPE_NORMAL), (short)1, env.nls("KEY_PRINT_SCRN"), env.nls("KEY_PRINTSCR_HELP"), "print16.gif",
      env.nls("KEY_PRINT_SCREEN"), "MENU_PRINT_SCREEN");
      
    themeList[TID_SHOW_STATUSBAR] = 
      new ThemeItem(TID_SHOW_STATUSBAR, 
      chkPkg(64, TTYPE_STICKY),
      (short)1, env.nls("KEY_SHOW_STATUSBAR"), null, null, env.nls("KEY_SHOW_STATUSBAR"), null);


  //Blink
    themeList[TID_BLINK]= 
      new ThemeItem(TID_BLINK, 
      chkPkg(73, TTYPE_NORMAL),
      (short)2, env.nls("KEY_DISPLAY"), env.nls("KEY_DISPLAY_HELP"), "display1.gif", null, null);
  }
  
  
  /**
   * Sets the list of ThemeItem of 3270 specific sessions.
   */
  private void set3270BaseList()
  {
    // Runs for session types 1 and 4 after setScreenList, so entries written here replace the
    // screen versions in the same slots.
    themeList[TID_LIGHT_PEN] =  
      new ThemeItem(TID_LIGHT_PEN,
      chkPkg(67, TTYPE_STICKY), (short)1, env.nls("KEY_LIGHT_PEN"), env.nls("KEY_TOGGLE_LIGHT_PEN_MODE"),
      "heltpn16.gif", env.nls("KEY_TOGGLE_LIGHT_PEN_MODE"), null);
    
    themeList[TID_USER_APPLET]   = 
      new ThemeItem(TID_USER_APPLET,
      chkPkg(15, TTYPE_NORMAL), (short)1, env.nls("KEY_USER_APPLET"), env.nls("KEY_USER_APPLET_HELP"),
      "runclass16.gif", null, "MENU_RUN_APPLET");
      
    // The numeric field toggle is sticky and level 2, and the menubar lists it right after
    // TID_REMAP.
    themeList[TID_NUMFIELD]  =  
      new ThemeItem(TID_NUMFIELD, 
      chkPkg(52, TTYPE_STICKY), (short)2, env.nls("KEY_NUMFLD_HELP"), null, null, null, null);
  }

  /**
   * Sets the list of ThemeItem of 3270 session-specific file transfer items.
   */
  private void set3270List()
  {
    // Runs only for session type 1. Its labels come from the filex message group through
    // getMessage instead of nls.
    themeList[TID_XFER_ROOT] =  
          new ThemeItem(TID_XFER_ROOT, chkPkg(5, TTYPE_ROOT), 
          		(short)0, env.nls("KEY_TRANSFER"), null, null, null, null);
    
    themeList[TID_XFER_TO_HOST] = 
          new ThemeItem(TID_XFER_TO_HOST, 
          chkPkg(37, TTYPE_NORMAL), (short)1, 
          env.getMessage("filex", "KEY_ICONTEXT_SEND"), 
          env.getMessage("filex", "KEY_SEND_DIALOG"), 
          "ftpSend16.gif", env.getMessage("filex", "KEY_SEND_DIALOG"), "MENU_SENT");

    themeList[TID_XFER_FROM_HOST] = 
          new ThemeItem(TID_XFER_FROM_HOST, chkPkg(36, TTYPE_NORMAL), 
          (short)1, env.getMessage("filex", "KEY_ICONTEXT_RECV"), 
          env.getMessage("filex", "KEY_RECEIVE_DIALOG"), 
          "ftpRecv16.gif", 
          env.getMessage("filex", "KEY_RECEIVE_DIALOG"), "MENU_RECEIVE");

   // Only the fourth string argument is supplied here; the label, help text and icon are null.
   themeList[TID_XFER_DEFAULTS] = 
          new ThemeItem(TID_XFER_DEFAULTS, chkPkg(34, TTYPE_NORMAL), (short)2, 
          null, null, null,  env.getMessage("filex", "KEY_DEFAULTS_DIALOG"), null);
  }

  /**
   * Sets the list of ThemeItem of 5250 session-specific file transfer items.
   */
  private void set5250List()
  {

   // Fills the same four slots as set3270List, but with capability ids 21, 42, 41 and 39;
   // setThemeList never runs both for one session.
   themeList[TID_XFER_ROOT]   =  
          new ThemeItem(TID_XFER_ROOT, 
          chkPkg(21, TTYPE_ROOT), (short)0, 
          env.nls("KEY_TRANSFER"), null, null, null, null);
    
    themeList[TID_XFER_TO_HOST] = 
          new ThemeItem(TID_XFER_TO_HOST, chkPkg(42, TTYPE_NORMAL), (short)1, 
          env.getMessage("filex", "KEY_ICONTEXT_SEND"), env.getMessage("filex", "KEY_SEND_DIALOG"), 
          "ftpSend16.gif", env.getMessage("filex", "KEY_SEND_DIALOG"), 
          "MENU_SENT");

        themeList[TID_XFER_FROM_HOST] = 
          new ThemeItem(TID_XFER_FROM_HOST, chkPkg(41, TTYPE_NORMAL), (short)1, 
          env.getMessage("filex", "KEY_ICONTEXT_RECV"), env.getMessage("filex", "KEY_RECEIVE_DIALOG"), 
          "ftpRecv16.gif", env.getMessage("filex", "KEY_RECEIVE_DIALOG"), 
          "MENU_RECEIVE");

   themeList[TID_XFER_DEFAULTS] = 
          new ThemeItem(TID_XFER_DEFAULTS, chkPkg(39, 
          TTYPE_NORMAL), (short)2, null, null, null, 
          env.getMessage("filex", "KEY_DEFAULTS_DIALOG"), null);
  }


  /**
   * Sets the list of ThemeItem for 3270 printer session-specific items.
   */
  private void set3270PrintList()
  {
    // Runs only for session type 5, and it is the only path that builds the test page, eject and
    // page property entries.
    themeList[TID_PRT_GRAPHICS] =      
          new ThemeItem(TID_PRT_GRAPHICS, 
          chkPkg(111, TTYPE_STICKY), (short)1, env.nls("KEY_HPRINT_GRAPHICS_VISIBLE"), null, null, null, null);
      
    // It rebuilds the status bar entry with the same values setScreenList uses, because
    // setScreenList does not run for this session type.
    themeList[TID_SHOW_STATUSBAR] = 
          new ThemeItem(TID_SHOW_STATUSBAR,
          chkPkg(64, TTYPE_STICKY), (short)1, env.nls("KEY_SHOW_STATUSBAR"), null, null, env.nls("KEY_SHOW_STATUSBAR"), null);
 
    // It also builds the print root, because for type 5 no other builder sets that slot.
    themeList[TID_PRINT_ROOT] = 
          new ThemeItem(TID_PRINT_ROOT, TTYPE_ROOT, (short)0, env.nls("KEY_PRINT"), null, null, null, null);
    
    themeList[TID_PRT_TESTPAGE] =      
          new ThemeItem(TID_PRT_TESTPAGE, 
          chkPkg(108, TTYPE_NORMAL), (short)1, env.nls("KEY_PRINT_TESTPAGE"), null, null, null, null);
    
    themeList[TID_PRT_EJECTPAGE] =      
          new ThemeItem(TID_PRT_EJECTPAGE, 
          chkPkg(109, TTYPE_NORMAL), (short)1, env.nls("KEY_PRINT_EJECT"), null, null, null, null);

    // Page properties uses its own capability, 110, apart from test page and eject.
    themeList[TID_PRT_PAGE_PROP] =      
          new ThemeItem(TID_PRT_PAGE_PROP, chkPkg(110,                 TTYPE_NORMAL), (short)1, env.nls("KEY_PRINT_PAGEPROP"), null, null, null, null);
  }

  /**
   * Sets the list of ThemeItem for 5250 printer session-specific items.
   */
  private void set5250PrintList()
  {
    // Runs only for session type 6, which gets only the graphics and status bar entries and no
    // print root.
    themeList[TID_PRT_GRAPHICS] =      
          new ThemeItem(TID_PRT_GRAPHICS, 
          chkPkg(111, TTYPE_STICKY), (short)1, 
          env.nls("KEY_HPRINT_GRAPHICS_VISIBLE"), null, null, null, null);
      
    themeList[TID_SHOW_STATUSBAR] = 
          new ThemeItem(TID_SHOW_STATUSBAR, 
          chkPkg(64, TTYPE_STICKY), (short)1, 
          env.nls("KEY_SHOW_STATUSBAR"), null, null, env.nls("KEY_SHOW_STATUSBAR"), null);
  }

  /**
   * Sets the list of ThemeItem of BIDI codepage session-specific items.
   */
  private void setBIDIList()
  {
    // Every BIDI entry is gated by capability 31; the two roots sit at level 1 with their sticky
    // choices at level 2.
    themeList[TID_BIDI_TYPE_ROOT] = 
          new ThemeItem(TID_BIDI_TYPE_ROOT, 
          chkPkg(31, TTYPE_ROOT), (short)1, 
          env.nls("KEY_TEXT_TYPE"), null, null, null, null);
    
    themeList[TID_BIDI_TYPE_VISUAL] =  
          new ThemeItem(TID_BIDI_TYPE_VISUAL, 
          chkPkg(31, TTYPE_STICKY), (short)2, env.nls("KEY_VISUAL"), null, null, null, null);

    themeList[TID_BIDI_TYPE_LOGICAL] =  
          new ThemeItem(TID_BIDI_TYPE_LOGICAL, 
          chkPkg(31, TTYPE_STICKY), (short)2, env.nls("KEY_LOGICAL"), null, null, null, null);

    themeList[TID_BIDI_ORIENT_ROOT] = 
          new ThemeItem(TID_BIDI_ORIENT_ROOT, 
          chkPkg(31, TTYPE_ROOT), (short)1, 
          env.nls("KEY_TEXT_ORIENTATION"), null, null, null, null);

    themeList[TID_BIDI_ORIENT_LTR] =  
          new ThemeItem(TID_BIDI_ORIENT_LTR, chkPkg(31, TTYPE_STICKY), (short)2, 
          env.nls("KEY_LEFT_TO_RIGHT"), 
          null, null, null, null);

    themeList[TID_BIDI_ORIENT_RTL] =  
          new ThemeItem(TID_BIDI_ORIENT_RTL, chkPkg(31, TTYPE_STICKY), 
          (short)2, env.nls("KEY_RIGHT_TO_LEFT"), 
          null, null, null, null);
  }

  /**
   * Runs only for session type 3 with a BIDI code page. A non-Hebrew page adds the display option
   * root, and an Arabic page adds the shape-display and mode groups, nested at levels 2 and 3.
   */
  private void setBIDIforVTList()
  {
    if (!CodePage.isHEBREWCodePage(codePage))
        {
          themeList[TID_BIDI_DISP_OPT] = new ThemeItem(TID_BIDI_DISP_OPT, 
                                         chkPkg(31, TTYPE_ROOT), 
                                         (short)1, env.nls("KEY_BIDI_DISP_OPT"), 
      null, null, null, null);
        }

        // Example: an Arabic page gets both this block and the non-Hebrew block above, while a
        // Hebrew page gets neither.
        if (CodePage.isARABICCodePage(codePage))
        {
          themeList[TID_BIDI_SHAPE_DISP_ROOT] = new ThemeItem(TID_BIDI_SHAPE_DISP_ROOT, 
                                                chkPkg(31, TTYPE_ROOT),
                                                (short)2, env.nls("KEY_BIDI_SHAPE_DISP"), 
      null, null, null, null);

          themeList[TID_BIDI_SHAPE_DISP_NATIONAL] =  
          new ThemeItem(TID_BIDI_SHAPE_DISP_NATIONAL, chkPkg(31, TTYPE_STICKY),
                    (short)3, env.nls("KEY_NATIONAL"), null, null, null, null);

          themeList[TID_BIDI_SHAPE_DISP_NOMINAL] =  
          new ThemeItem(TID_BIDI_SHAPE_DISP_NOMINAL, chkPkg(31, TTYPE_STICKY), 
                    (short)3, 
      env.nls("KEY_NOMINAL"), null, null, null, null);

          themeList[TID_BIDI_SHAPE_DISP_CONTEXT] =  
          new ThemeItem(TID_BIDI_SHAPE_DISP_CONTEXT, chkPkg(31, TTYPE_STICKY), 
                    (short)3, 
      env.nls("KEY_CONTEXTUAL"), null, null, null, null);

          themeList[TID_BIDI_MODE_ROOT] = new ThemeItem(TID_BIDI_MODE_ROOT, 
                                          chkPkg(31, TTYPE_ROOT), 
                                          (short)2, env.nls("KEY_BIDI_MODE"), 
      null, null, null, null);

          themeList[TID_BIDI_MODE_ON] = new ThemeItem(TID_BIDI_MODE_ON, 
                                        chkPkg(31, TTYPE_STICKY), 
                                        (short)3, env.nls("KEY_BIDI_MODE_ON"), 
      null, null, null, null);

          themeList[TID_BIDI_MODE_OFF] = new ThemeItem(TID_BIDI_MODE_OFF, 
                                         chkPkg(31, TTYPE_STICKY), 
                                         (short)3, env.nls("KEY_BIDI_MODE_OFF"), 
      null, null, null, null);
        }
      }

  /**
   * Sets the list of ThemeItem of ARABIC codepage session-specific items.
   */
  private void setArabicList()
  {
    // The symbol and number swaps are level 1 sticky entries; updateThemeList marks them dead for
    // every session type except 1 and 4.
    themeList[TID_BIDI_SYMSWAP] = 
          new ThemeItem(TID_BIDI_SYMSWAP, 
          chkPkg(31, TTYPE_STICKY), (short)1, env.nls("KEY_SYMSWAP"), null, null, null, null);
    
    themeList[TID_BIDI_NUMSWAP] = 
          new ThemeItem(TID_BIDI_NUMSWAP, 
          chkPkg(31, TTYPE_STICKY), (short)1, env.nls("KEY_NUMSWAP"), null, null, null, null);
    
    // The numeral shape root sits at level 1 with its three choices at level 2, mirroring the
    // shape-display group that setBIDIforVTList builds one level deeper.
    themeList[TID_BIDI_SHAPE_ROOT] = 
          new ThemeItem(TID_BIDI_SHAPE_ROOT, 
          chkPkg(31, TTYPE_ROOT), (short)1, env.nls("KEY_NUMERAL_SHAPE"), null, null, null, null);
    themeList[TID_BIDI_SHAPE_NATIONAL] =  
          new ThemeItem(TID_BIDI_SHAPE_NATIONAL, chkPkg(31, TTYPE_STICKY), 
          (short)2, env.nls("KEY_NATIONAL"), 
          null, null, null, null);

    themeList[TID_BIDI_SHAPE_NOMINAL] =  
          new ThemeItem(TID_BIDI_SHAPE_NOMINAL, chkPkg(31, TTYPE_STICKY), 
          (short)2, env.nls("KEY_NOMINAL"), 
          null, null, null, null);

    themeList[TID_BIDI_SHAPE_CONTEXT] =  
          new ThemeItem(TID_BIDI_SHAPE_CONTEXT, chkPkg(31, TTYPE_STICKY), 
          (short)2, env.nls("KEY_CONTEXTUAL"),
          null, null, null, null);
  }

  /**
   * Sets the list of ThemeItem of Thai codepage session-specific items.
   */
  private void setTHAIList()
  {
     // Built for any session type with a Thai code page, but updateThemeList marks it dead for
     // types 5 and 6.
     themeList[TID_THAI_DISPLAYMODE] = 
          new ThemeItem(TID_THAI_DISPLAYMODE, 
          chkPkg(106, TTYPE_NORMAL), (short)1,env.nls("KEY_THAIDISPLAYMODE"), null, null, null, null);
  }

  /**
   * Adjusts the current ThemeItem list depending on the session's
   * embedded and session type parameters.
   */
  protected void updateThemeList()
  {

    // This step never removes slots; it only overwrites the type of existing items, which
    // overrides whatever chkPkg chose and cannot make an item live again.
    if (embedded)
    {
      themeList[TID_JUMP_TO_NEXT].type = TTYPE_DEAD;

      // TID_SAME is skipped for types 5 and 6 because setScreenList never filled that slot for
      // them, so touching it would dereference null.
      if ((sessionType != 5) && (sessionType != 6))
        themeList[TID_SAME].type = TTYPE_DEAD;

      themeList[TID_EXIT].type = TTYPE_DEAD;
    }

    // Session type 3 loses cut and clear fields. The 5 and 6 branch is separate because those
    // types have no cut slot at all.
    if (sessionType == 3)
    {
      themeList[TID_CUT].type = TTYPE_DEAD;
      themeList[TID_CLEAR_FIELDS].type = TTYPE_DEAD;
    }
    else if ((sessionType == 5) || (sessionType == 6))
    {
      themeList[TID_HELP_KEYBD].type = TTYPE_DEAD;
    }

    if (CodePage.isARABICCodePage(codePage))
    {
      // Example: an Arabic page with session type 2 keeps the swap entries in place, but sets both
      // to TTYPE_DEAD.
      if ((sessionType != 1) && (sessionType != 4))
      {
        themeList[TID_BIDI_SYMSWAP].type = TTYPE_DEAD;
        themeList[TID_BIDI_NUMSWAP].type = TTYPE_DEAD;
      }
    }

    if (CodePage.isTHAICodePage(codePage))
    {
      // The Thai entry exists for every session type on a Thai page, so only the printer types 5
      // and 6 need this override.
      if ((sessionType == 5) || (sessionType == 6))
        themeList[TID_THAI_DISPLAYMODE].type = TTYPE_DEAD;
    }
  }

  
  /**
   * Returns the requested type when the single capability is present, and TTYPE_DEAD otherwise;
   * the id is passed to PkgCapability unchanged.
   */
  protected short chkPkg(int id1, short type) {
 	 if (PkgCapability.hasSupport(id1))
		    return type;
	   else
          return TTYPE_DEAD;
   }
  /**
   * Checks whether the package has both capabilities needed to
   * provide a given object.
   *
   * @param id1 The capability ID.
   * @param id2 The capability ID.
   * @param type The ThemeItem type.
   * @return short The given type, or TTYPE_DEAD if not supported.
   */
  protected short chkPkg(int id1, int id2, short type)
  {
    // Both capabilities must be present, so missing either one gives TTYPE_DEAD; for example,
    // having 105 without 9 kills the keyboard help entry.
    if (PkgCapability.hasSupport(id1) && PkgCapability.hasSupport(id2))
      return type;
    else
      return TTYPE_DEAD;
  }

  /**
   * Checks whether the package has the capability of providing
   * the macro stop or pause object.
   *
   * @param function The object's function type.
   * @return short The ThemeItem type, or TTYPE_DEAD if not supported.
  */  
  private short chkStopPause(int function)
  {
    // Stop and pause first require the record capability, 57, or the play capability, 56. Example:
    // with 56 and 72 but not 71, stop returns DEAD and pause returns STICKY, and any function
    // other than 71 or 72 returns DEAD.
    if (PkgCapability.hasSupport(57)
        || PkgCapability.hasSupport(56))
    {
    if ((function == 71) && 
      PkgCapability.hasSupport(71))
     return TTYPE_NORMAL;

    if ((function == 72) &&  
             PkgCapability.hasSupport(72))
      return TTYPE_STICKY;
    }

    return TTYPE_DEAD;
  }

  /**
   * Returns a handle to the ThemeItem with the specified <code>id</code>.
   *
   * @param id The theme's id.
   * @return ThemeItem A handle to the theme item.
   */
  public ThemeItem getThemeItem(short id)
  {
    // An id that was never filled for this session returns null, and an id outside 0 to 82,
    // including a negative short, throws ArrayIndexOutOfBoundsException.
    return themeList[id];
  }
  
  /**
   * Builds a ThemeItem array containing the menubar items.
   * 
   * @return ThemeItem[] The menubar Theme items. 
   */
  public ThemeItem[] getMenubar()
  {
      // A new array is built on each call, but it holds the same ThemeItem objects as themeList,
      // so changing a returned item's type changes the table. Unbuilt slots show up as nulls, and
      // no builder in this class assigns the cursor entries. TID_XFER_DEFAULTS appears twice,
      // while the macro, transfer and print roots are absent.
      return new ThemeItem[] {
      themeList[TID_FILE_ROOT],
      themeList[TID_JUMP_TO_NEXT],
      themeList[TID_SAME],
      themeList[TID_PRINT_SCREEN],
      themeList[TID_PRT_TESTPAGE],
      themeList[TID_PRT_EJECTPAGE],
      themeList[TID_PRT_PAGE_PROP],
      themeList[TID_EXIT],
      themeList[TID_EDIT_ROOT],
      themeList[TID_CUT],
      themeList[TID_COPY],
      themeList[TID_COPYAPPEND],              
      themeList[TID_PASTE],
      themeList[TID_PASTENEXT],               
      themeList[TID_CLEAR_FIELDS],            
      spacerLev1,
      themeList[TID_UNMARK],
      themeList[TID_SELECTALL],
      themeList[TID_PREFERENCE_ROOT],         
      themeList[TID_COLOR],
      themeList[TID_BLINK],
      themeList[TID_REMAP],
      themeList[TID_NUMFIELD],                /* 3270 Specific */
      themeList[TID_XFER_DEFAULTS],            
      themeList[TID_PREFERENCE_COPY],
      spacerLev1,
      themeList[TID_BIDI_TYPE_ROOT],
      themeList[TID_BIDI_TYPE_VISUAL],
      themeList[TID_BIDI_TYPE_LOGICAL],
      themeList[TID_BIDI_ORIENT_ROOT],
      themeList[TID_BIDI_ORIENT_LTR],
      themeList[TID_BIDI_ORIENT_RTL],
      themeList[TID_BIDI_SHAPE_ROOT],
      themeList[TID_BIDI_SHAPE_NATIONAL],
      themeList[TID_BIDI_SHAPE_NOMINAL],
      themeList[TID_BIDI_SHAPE_CONTEXT],
      themeList[TID_APPEAR_ROOT],
      themeList[TID_SHOW_TOOLBAR],
      themeList[TID_SHOW_TBTEXT],             
      themeList[TID_SHOW_KEYPAD],
      themeList[TID_SHOW_STATUSBAR],
      themeList[TID_SHOW_MACROPAD],
      themeList[TID_LIGHT_PEN],               /* 3270 Specific */
      themeList[TID_PRT_GRAPHICS],            
      themeList[TID_BIDI_SYMSWAP],
      themeList[TID_BIDI_NUMSWAP],
      themeList[TID_THAI_DISPLAYMODE],
      spacerLev1,
      themeList[TID_BIDI_DISP_OPT],
      themeList[TID_CURSOR_ROOT],
      themeList[TID_CURSOR_LTR],
      themeList[TID_CURSOR_RTL],
      themeList[TID_BIDI_SHAPE_DISP_ROOT],
      themeList[TID_BIDI_SHAPE_DISP_NATIONAL],
      themeList[TID_BIDI_SHAPE_DISP_NOMINAL],
      themeList[TID_BIDI_SHAPE_DISP_CONTEXT],
      themeList[TID_BIDI_MODE_ROOT],
      themeList[TID_BIDI_MODE_ON],
      themeList[TID_BIDI_MODE_OFF],
      themeList[TID_COMM_ROOT],
      themeList[TID_CONNECT],
      themeList[TID_DISCONNECT],
      themeList[TID_SECURITY_INFO],         
      themeList[TID_ASSIST_ROOT],
      themeList[TID_XFER_TO_HOST],	          /* 3270, 5250 Specific */
      themeList[TID_XFER_FROM_HOST],          /* 3270, 5250 Specific */
      themeList[TID_XFER_DEFAULTS],
      spacerLev1,
      themeList[TID_MACRO_PLAY],              
      themeList[TID_MACRO_STOP],              
      themeList[TID_MACRO_PAUSE],             
      themeList[TID_MACRO_RECORD],             
      spacerLev1,
      themeList[TID_USER_APPLET],
      themeList[TID_PD_ROOT],
      themeList[TID_TRACE],
      themeList[TID_MESSAGE],
      themeList[TID_SYS_PROPERTIES],
      themeList[TID_HELP_ROOT],
      themeList[TID_HELP_INDEX],
      themeList[TID_HELP_CONTENTS],
      spacerLev1,
      themeList[TID_HELP_SUPPORT],
      themeList[TID_HELP_ABOUT]
      };
  }
  
  /**
   * Builds a ThemeItem array containing the toolbar items.
   * 
   * @return ThemeItem[] The toolbar Theme items. 
   */
  public ThemeItem[] getToolbar()
  {
      // This uses the same reference sharing and null rules as getMenubar; spacerLev1 marks group
      // breaks, and dead or null entries are left for the consumer to handle.
      return new ThemeItem[] {
          themeList[TID_JUMP_TO_NEXT],
          themeList[TID_SAME],
          themeList[TID_EXIT],
          spacerLev1,
          themeList[TID_XFER_TO_HOST],            
          themeList[TID_XFER_FROM_HOST],          
          themeList[TID_COPY],
          themeList[TID_PASTE],
          themeList[TID_PRINT_SCREEN],            
          spacerLev1,
          themeList[TID_REMAP],
          themeList[TID_COLOR],
          themeList[TID_BLINK],
          themeList[TID_SHOW_KEYPAD],
          spacerLev1,
          themeList[TID_MACRO_PLAY],              
          themeList[TID_MACRO_RECORD],            
          themeList[TID_MACRO_STOP],              
          themeList[TID_MACRO_PAUSE],             
          themeList[TID_SHOW_MACROPAD],
          spacerLev1,
          themeList[TID_USER_APPLET],
          themeList[TID_TRACE],
          themeList[TID_LIGHT_PEN],               /* 3270 Specific */
          themeList[TID_HELP_ABOUT] };
  }

}
