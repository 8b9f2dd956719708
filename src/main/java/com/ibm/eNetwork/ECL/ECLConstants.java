package com.ibm.eNetwork.ECL;

/**
 * This interface defines board plane constants.<br>
 * ECLScreen Plane Constants are allow various attributes planes to be ANDed into a single plane.
 * <p> Java Users should use the Static Final type constants 
 *     eg. ECLConstants.TEXT_PLANE
 *     instead of the wired type constants 
 *     eg. ECLConstants.ATTR_PROTECTED
 * 
 */
public interface ECLConstants
{

	/** Search direction. Logical board searches forward through the board
	 *  starting with the top left and proceedning to the bottom right.
	 */
    final static int SEARCH_FORWARD = 1;
	/** Search direction. Logical board searches backward through the board
	 *  starting with the bottom right and proceedning to the top left.
	 */
    final static int SEARCH_BACKWARD = 2;

    /* ScreenPlane constants.  Can be udes together to combine planes.
     * eg. ( TEXT_PLANE | FIELD_PLANE ) for a combination of text and
     * field attributes.
     */

	/** 
	 *  The plane of characters from the host or the client that is
     * currently displayed
	 */
    final static int TEXT_PLANE = 0x1;
	/**
	 * Any color information being transferred from the host 
     */
    final static int COLOR_PLANE = 0x2;
	/**
	 * Relates to DBCS. This plane indicates how it is only valid when the
	 * language layer is set to DBCS.
     */
    final static int DBCS_PLANE = 0x4;
	/**
	 * Relates to APL grid information. This is the "monospace" board where all
	 * characters are positioned on a grid similar to a monospace font.
     */
    final static int GRID_PLANE = 0x8;
	/**
	 * Relates to traditional 3270 board. Contains 3270 field information that
	 * indicates the attributes of a field.
     */
    final static int FIELD_PLANE = 0x10;
	/**
	 * Contains extended or EBCDIC field attributes.
     */
    final static int EXFIELD_PLANE = 0x20;
	/**
	 *  Contains attributes used for national language support.
     */
    final static int NLS_PLANE = 0x40;
	/**
	 * Very similar to TEXT_PLANE but also includes any of the ECLConstants TAGS
	 * sent by the host in order to preserve them on a copy.
     */
    final static int HOST_PLANE = 0x80;
	/**
	 * Indicates that only the text from the host or client is needed and any
	 * presentation or styling information should be stripped out.
     */
    final static int RAWTEXT_PLANE = 0x100;
	/**
	 * Contains HTML information
     */
    final static int COLOR_ATTRIBUTES_PLANE = 0x200;

    /* logical board plane constants to support ORing multiple planes together*/
    /**
	 * Combination of the text, color, DBCS, grid, field, extended field and
	 * raw text planes.
     */
    final static int ALL_PLANES = 0x13F;

	/** 
	 * The following string constants are used as parameters to the keyIt method
     */
    final static String ALTCUR_STR = "[altcsr]";
    /**
     * Key tokens are lower case inside square brackets. Callers pass these exact strings, so
     * changing a value changes what they must send.
     */
    final static String ATTN_STR = "[attn]";
    final static String BACKSP_STR = "[backspace]";
    final static String BACKTAB_STR = "[backtab]";
    final static String CLEAR_STR = "[clear]";
    final static String CLEARRECT_STR = "[clearrect]";
    final static String COPY_STR = "[copy]";
    final static String COPYAPPEND_STR = "[copyappend]";
    final static String COPYALL_STR = "[copyall]";
    final static String SELECTALL_STR = "[selectall]";
    final static String CURDOWN_STR = "[down]";
    final static String CURLEFT_STR = "[left]";
    final static String CURRIGHT_STR = "[right]";
    final static String CURUP_STR = "[up]";
    final static String CUT_STR = "[cut]";
    final static String DELCHAR_STR = "[delete]";
    final static String ENTER_STR = "[enter]";
    final static String FWDTAB_STR = "[tab]";
	// this implements Home in Host, and End in Client
    final static String ENDLINE_STR = "[eof]";
    final static String ERASEEOF_STR = "[eraseeof]";
    final static String ERASEFLD_STR = "[erasefld]";
    final static String ERASEINPUT_STR = "[erinp]";
    final static String F1_STR = "[pf1]";
    final static String F2_STR = "[pf2]";
    final static String F3_STR = "[pf3]";
    final static String F4_STR = "[pf4]";
    final static String F5_STR = "[pf5]";
    final static String F6_STR = "[pf6]";
    final static String F7_STR = "[pf7]";
    final static String F8_STR = "[pf8]";
    final static String F9_STR = "[pf9]";
    final static String F10_STR = "[pf10]";
    final static String F11_STR = "[pf11]";
    final static String F12_STR = "[pf12]";
    final static String F13_STR = "[pf13]";
    final static String F14_STR = "[pf14]";
    final static String F15_STR = "[pf15]";
    final static String F16_STR = "[pf16]";
    final static String F17_STR = "[pf17]";
    final static String F18_STR = "[pf18]";
    final static String F19_STR = "[pf19]";
    final static String F20_STR = "[pf20]";
    final static String F21_STR = "[pf21]";
    final static String F22_STR = "[pf22]";
    final static String F23_STR = "[pf23]";
    final static String F24_STR = "[pf24]";
    final static String JUMP_STR = "[jump]";
    final static String UNMARK_STR = "[unmark]";
    final static String MARKUP_STR = "[markup]";
    final static String MARKDOWN_STR = "[markdown]";
    final static String MARKLEFT_STR = "[markleft]";
    final static String MARKRIGHT_STR = "[markright]";
    final static String MOVEUP_STR = "[moveup]";
    final static String MOVEDOWN_STR = "[movedown]";
    final static String MOVELEFT_STR = "[moveleft]";
    final static String MOVERIGHT_STR = "[moveright]";
    final static String NEWLINE_STR = "[newline]";
    final static String PA1_STR = "[pa1]";
    final static String PA2_STR = "[pa2]";
    final static String PA3_STR = "[pa3]";
    final static String PAGEDWN_STR = "[pagedn]";
    final static String PAGEUP_STR = "[pageup]";
    final static String PASTE_STR = "[paste]";
    final static String PASTENEXT_STR = "[pastenext]";
    final static String PRINT_STR = "[print]";
    final static String RULE_STR = "[rule]";
    final static String SYSREQ_STR = "[sysreq]";
    final static String WORDLFT_STR = "[wordleft]";
    final static String WORDRGT_STR = "[wordright]";
    final static String INSERT_STR = "[insert]";
    final static String HOME_STR = "[home]";
    final static String CRSEL_STR = "[cursel]";
    final static String RESET_STR = "[reset]";
    final static String DUP_STR = "[dup]";
    final static String FLDMRK_STR = "[fieldmark]";
    final static String FLDEXT_STR = "[fldext]";
    final static String FLDPLUS_STR = "[field+]";
    final static String FLDMINUS_STR = "[field-]";
    final static String TEST_STR = "[test]";
    final static String DSPSOSI_STR = "[dspsosi]";
    final static String ALTVIEW_STR = "[altview]";
    final static String DBCSINP_STR = "[dbcsinp]";
    final static String HELP_STR = "[help]";
    final static String BEGINFLD_STR = "[bof]";
    final static String GRCURSOR_STR = "[+cr]";
    final static String KEYPAD0_STR = "[keypad0]";
    final static String KEYPAD1_STR = "[keypad1]";
    final static String KEYPAD2_STR = "[keypad2]";
    final static String KEYPAD3_STR = "[keypad3]";
    final static String KEYPAD4_STR = "[keypad4]";
    final static String KEYPAD5_STR = "[keypad5]";
    final static String KEYPAD6_STR = "[keypad6]";
    final static String KEYPAD7_STR = "[keypad7]";
    final static String KEYPAD8_STR = "[keypad8]";
    final static String KEYPAD9_STR = "[keypad9]";
    final static String KEYPADDOT_STR = "[keypad.]";
    final static String KEYPADENTER_STR = "[keypadenter]";
    final static String KEYPADCOMMA_STR = "[keypad,]";
    final static String KEYPADMINUS_STR = "[keypad-]";
    final static String PRTESTPAGE_STR = "[prtestpage]";
    final static String CANCELPJOB_STR = "[cancelpjob]";
    final static String FORMFEED_STR = "[formfeed]";
    final static String RETRYPRT_STR = "[retryprint]";
	// Print local
	final static String HOSTPRT_STR = "[printhost]";

// Argument for BIDI
    final static String SCREENREV_STR = "[screenrev]";
    /**
     * BIDI tokens keep the same bracketed form. Several come in pairs that set opposite states,
     * such as TXTORL2R_STR and TXTORR2L_STR.
     */
    final static String LATINL_STR = "[latinlayer]";
    final static String BIDIL_STR = "[bidilayer]";
    final static String BASE_STR = "[base]";
    final static String FLDREV_STR = "[fldrev]";
    final static String CLOSE_STR = "[close]";
    final static String AUTOREV_STR = "[autorev]";
    final static String PUSH_STR = "[push]";
    final static String ENDPUSH_STR = "[endpush]";
    final static String AUTOPUSH_STR = "[autopush]";
    final static String CSD_STR = "[csd]";
    final static String FINAL_STR = "[final]";
    final static String INITIAL_STR = "[initial]";
    final static String MIDDLE_STR = "[middle]";
    final static String ISOLATED_STR = "[isolated]";
    final static String FLDSHAPE_STR = "[fieldshape]";
    final static String FLDBASE_STR = "[fieldbase]";
    final static String TXTORL2R_STR = "[textl2r]";
    final static String TXTORR2L_STR = "[textr2l]";
    final static String TXTTYPEV_STR = "[textvisual]";
    final static String TXTTYPEL_STR = "[textlogical]";
    final static String NUMNOMINAL_STR = "[numnominal]";
    final static String NUMNATIONAL_STR = "[numnational]";
    final static String NUMCONTEXT_STR = "[numcontext]";
    final static String VISUAL_DISP_STR = "[textvisualdisp]";
    final static String LOGICAL_DISP_STR = "[textlogicaldisp]";
    final static String NOMINAL_DISP_STR = "[numnominaldisp]";
    final static String NATIONAL_DISP_STR = "[numnationaldisp]";
    final static String CONTEXT_DISP_STR = "[numcontextdisp]";
    final static String BIDI_MODE_ON_STR = "[bidimodeon]";
    final static String BIDI_MODE_OFF_STR = "[bidimodeoff]";
    final static String CURSOR_DIRECTION_STR = "[cursorrev]";
    final static String TOGGLEHEB_STR = "[toggleheb]";
    final static String COLUMNHEAD_STR = "[columnhead]";
    final static String THAIL_STR = "[thailayer]";
    final static String HINDIL_STR = "[hindilayer]";
// Macro recording
    final static String STARTMAC_STR = "[startmacro]";

//
// timeout
//
    final static int NO_TIMEOUT = -1;

// 3270 attributes
    final static short ATTR_PROTECTED = 0x20;
    /**
     * These 3270 field attribute bits are single flags that may be ORed with ATTR_PROTECTED.
     * ATTR_DISPLAY1 and ATTR_DISPLAY2 sit in adjacent bits, 0x08 and 0x04.
     */
    final static short ATTR_ALPHANUM = 0x10;
    final static short ATTR_DISPLAY1 = 0x08;
    final static short ATTR_DISPLAY2 = 0x04;
    final static short ATTR_MDT = 0x01;

    /**
     * Underline is 0xC0, the same bits as reverse (0x80) and blink (0x40) together, so read the
     * top two bits as one value instead of testing a single bit.
     */
    final static short EXT_ATTR_3270_UNDERLINE = 0xC0;
    final static short EXT_ATTR_3270_REVERSE = 0x80;
    final static short EXT_ATTR_3270_BLINK = 0x40;
    /**
     * Character set values run from 0x0 to 0x6 and are compared whole, not ORed.
     */
    final static short EXT_ATTR_3270_EBCDIC = 0x0;
    final static short EXT_ATTR_3270_APL = 0x1;
    final static short EXT_ATTR_3270_CHAR = 0x2;
    final static short EXT_ATTR_3270_DBCS = 0x6;

    final static short EXT_OPAQUE = 0x4;

// make sore colors are not ORed
    final static short DEF_3270 = 0x0;
    /**
     * Colors share one three-bit field, holding 0 to 7 shifted left by 3: GREEN_3270 is 4 << 3 =
     * 0x20. NEUT_3270 (0x38) also equals the whole field mask.
     */
    final static short BLUE_3270 = 0x8;
    final static short RED_3270 = 0x10;
    final static short PINK_3270 = 0x18;
    final static short GREEN_3270 = 0x20;
    final static short TURQ_3270 = 0x28;
    final static short YELLOW_3270 = 0x30;
    final static short NEUT_3270 = 0x38;

// own fields written by client
    final static short ATTR_5250_NORMAL = 0x80;
//
// isNormalField
//
    final static short ATTR_5250_DISPLAY = 0x40;
    /**
     * The 5250 flags, the type field 0x0E and ATTR_5250_MODIFIED 0x01 sit in separate bits, so
     * together they fill one byte without overlap.
     */
    final static short ATTR_5250_PROTECTED = 0x20;
    final static short ATTR_5250_BRIGHT = 0x10;

// field-type ( values are not ORed )
    final static short ATTR_5250_ALPHANUM_MASK = 0x0E;
    /**
     * Compare (attr & ATTR_5250_ALPHANUM_MASK) with one of these values. ATTR_5250_ALPHANUM is 0,
     * so it matches when no type bit is set.
     */
    final static short ATTR_5250_ALPHANUM = 0x0;
    final static short ATTR_5250_ALPHA_ONLY = 0x2;
    final static short ATTR_5250_NUM_SHIFT = 0x4;
    final static short ATTR_5250_NUM_PLUS = 0x6;
    final static short ATTR_5250_DBCS_KATAKANA = 0x8;
	// in BIDI context DBCS_KATAKANA
	// means BIDI_RTL
    final static short ATTR_5250_BIDI_RTL = 0x8;
    final static short ATTR_5250_NUM_ONLY = 0xA;
	// MAG stripe -- not supported
    final static short ATTR_5250_MAG_STRIPE = 0xC;
    final static short ATTR_5250_NUM_SIGNED = 0xE;

// MDT
    final static short ATTR_5250_MODIFIED = 0x01;

// 
// extended attributes ( values are ORed )
//
    final static short EXT_ATTR_5250_REVERSE = 0X80;
    /**
     * These four 5250 extended flags are distinct bits from 0x10 to 0x80 and may be combined.
     */
    final static short EXT_ATTR_5250_UNDERLINE = 0x40;
    final static short EXT_ATTR_5250_BLINK = 0x20;
    final static short EXT_ATTR_5250_COLUMN_SEP = 0x10;

// default for client ( EXT_ATTR_DB_ONLY )
    final static short DB_MIX = 0x4;
    final static short DB_SOSI_EXIST = 0x20;

    final static short DB_CA_EXIST = 0x02;
// extended-field
    final static short DBATTR_DEFAULT = 0x0;
    /**
     * These values use bits 0x08 and 0x10. DBATTR_OPEN (0x18) is numerically DBATTR_ONLY |
     * DBATTR_EITHER, so compare the two bits as one value.
     */
    final static short DBATTR_ONLY = 0x8;
    final static short DBATTR_EITHER = 0x10;
    final static short DBATTR_OPEN = 0x18;

// special for VT
    final static short DBATTR_PURE = 0x9;    

// for DBCS and EUC
    final static short DB_DBCS = 0x80;
    /**
     * DB_DBHIGH (0xC0) equals DB_DBCS | DB_DB1, so a test against it covers both top bits
     * together.
     */
    final static short DB_DB1 = 0x40;
    final static short DB_SO = 0x20;
    final static short DB_SI = 0x10;
    final static short DB_DEAD = 0x8;
    final static short DB_DBHIGH = 0xC0;
	// clear bit in extended-attribute field
    final static short DB_CLEAR = 0x1;

// for EBCDIC
    final static short EBC_SO = 0xE;
    /**
     * Shift-in control code, paired with the shift-out code EBC_SO above.
     */
    final static short EBC_SI = 0xF;
	// for DBCS in EBCIDIC
    final static short DBDEFALT = 0x0;

//
// extended distributed line ( values are ORed )
//
    final static short EXT_G_LEFT = (short) 0x80;
    /**
     * The G group uses the high nibble, and EXT_G_ALL (0xF0) is all four G bits ORed.
     */
    final static short EXT_G_OVER = 0x40;
    final static short EXT_G_RIGHT = 0x20;
    final static short EXT_G_UNDER = 0x10;
    final static short EXT_G_ALL = (short) 0xF0;

    /**
     * The D group uses the low nibble, so G and D values can be combined in one byte.
     */
    final static short EXT_D_LEFT = 0x8;
    final static short EXT_D_OVER = 0x4;
    final static short EXT_D_RIGHT = 0x2;
    final static short EXT_D_UNDER = 0x1;
    /**
     * 0xD is EXT_D_LEFT | EXT_D_OVER | EXT_D_UNDER (8 + 4 + 1), and it leaves out EXT_D_RIGHT.
     */
    final static short EXT_D_BOTH = 0xD;

//
// field-related
//
// get#datafield,#allunprotfields ( values are ORed )
//
    final static int ALL_FIELDS = 0x00;
    /**
     * ALL_FIELDS is 0, so ORing it into a filter adds nothing.
     */
    final static int MODIFIED_FIELD = 0x01;
    final static int ALPHANUM_FIELD = 0x02;
    final static int HILIGHT_FIELD = 0x10;
    final static int PROTECTED_FIELD = 0x20;
    final static int DISPLAYABLE_FIELD = 0x40;
    final static int PENDETECTABLE_FIELD = 0x80;
    /**
     * Each opposite filter is its flag shifted left by 8: MODIFIED_FIELD 0x01 pairs with
     * UNMODIFIED_FIELD 0x100, and PROTECTED_FIELD 0x20 with UNPROTECTED_FIELD 0x2000.
     */
    final static int UNMODIFIED_FIELD = 0x0100;
    final static int NUMERIC_FIELD = 0x0200;
    final static int LOLIGHT_FIELD = 0x1000;

    final static int UNPROTECTED_FIELD = 0x02000;
	// only for #allunprotfields
    final static int NON_DISPLAYABLE_FIELD = 0x4000;
    final static int NON_PENDETECTABLE_FIELD = 0x8000;


//
// text-extended information ( values are ORed )
//
    final static short EXT_REVERSE = 0x80;
    final static short EXT_BLINK = 0x40;
    final static short EXT_UNDERLN = 0x20;
    final static short EXT_COL_SEP = 0x10;
    final static short EXT_NORMAL = 0x0;
    /**
     * 0x07 covers the low three bits and so includes every bit of EXT_DBCS (0x3). A test against
     * it also matches DBCS text.
     */
    final static short EXT_NON_ERASEABLE = 0x07;
    final static short EXT_DBCS = 0x3;
    /**
     * Values from 0x100 upward do not fit in a byte and need the whole short.
     */
    final static short EXT_EFA_FG_SET = 0x100;
    final static short EXT_EFA_APL_SET = 0x200;

//
// for 3270 text-string,#attrs ( values are not ORed )
//
    final static short DUP_CHAR = 0x1C;
	// 0x1E when memo field
    final static short FIELD_MARK = 0x1E;

//
// get#hgldata ( values are ORed )
//
    final static int EXT_LINEATTR_NORMAL = 0x0;
    /**
     * Line attribute flags are single bits and may be ORed with each other.
     */
    final static int EXT_LINEATTR_DBLWID = 0x1;
    final static int EXT_LINEATTR_DBLWID_DBLHT_TOP = 0x2;
    final static int EXT_LINEATTR_DBLWID_DBLHT_BOT = 0x4;

    /**
     * 0xFF masks the whole low byte, which includes all three line attribute flags.
     */
    final static int EXT_LINEATTR_CHECK = 0xFF;
}
