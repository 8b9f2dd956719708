/*
 * Defines the numeric codes the PDT code shares: a small set of type codes for how a keyword's
 * value is encoded, a long run of keyword IDs, an entry count large enough to index every ID, and
 * the file extension and name prefix for PDT files. The interface holds only constants, so it
 * keeps no state and needs no call order; a class gets the names by implementing it or by
 * qualifying each one. The keyword IDs come in separate numbered blocks with unnamed gaps between
 * them, so code that sizes or walks a table by ID should use the entry count and not assume the
 * IDs are contiguous.
 */
package com.ibm.eNetwork.ECL.print;

/**
 * All fields are implicitly public static final compile-time constants, so their values are copied
 * into every class compiled against them; a changed value takes effect in those classes only after
 * they are recompiled.
 */
public interface PDTConstants 
{
  /*----------------------------------------------------------*
   *  Various and sundry constants needed by the PDT          *
   *  applet.
   *---------------------------------------------------------*/
   // values used for keyword type
   public static final short VAL_KEYWD_VALUE         = 0; // single character value
   /**
    * Uses the same code, 0, as VAL_KEYWD_VALUE, so a stored type of 0 does not record whether a
    * single or a multiple character value was meant.
    */
   public static final short VAL_KEYWD_VALUES        = 0; // multiple character value
   /**
    * The type codes run from 0 to 9 with no gaps, and 0 is the only code shared by two names.
    */
   public static final short VAL_KEYWD_BYTEVALUE     = 1; // single byte numeric value
   /**
    * In high/low order the more significant byte comes first, so the value 0x0102 is written as
    * 0x01 then 0x02; the low/high form below writes 0x02 then 0x01.
    */
   public static final short VAL_KEYWD_WORDVALUEHL  = 2; // 2 byte numeric value high/low
   public static final short VAL_KEYWD_WORDVALUELH  = 3; // 2 byte numeric value low/high
   public static final short VAL_KEYWD_BYTEVALUES   = 4; // multiple numeric values
   /**
    * The four length forms pair up by byte order: the high/low forms take 5 and 7, the low/high
    * forms take 6 and 8, and the inverse-length pair is the upper one.
    */
   public static final short VAL_KEYWD_LENGTHHL     = 5; // length and values high/low
   public static final short VAL_KEYWD_LENGTHLH     = 6; // length and values low/high
   public static final short VAL_KEYWD_ILENGTHHL    = 7; // inverse length and values high/low
   public static final short VAL_KEYWD_ILENGTHLH    = 8; // inverse length and values low/high
   /**
    * Decimal value takes the last type code, 9.
    */
   public static final short VAL_KEYWD_DECIMALVALUE = 9; // decimal single byte numeric value

   // Values used for PDT keyword IDs
   public static final short MAXIMUM_PAGE_LENGTH               = 0;
   /**
    * Keyword IDs 0 through 63 run consecutively; the next named ID is 0x100 (256), so the values
    * 64 to 255 have no name here.
    */
   public static final short MAXIMUM_PRINT_POSITION            = 1;
   public static final short COMPRESS_LINE_SPACING             = 2;
   public static final short FORM_FEED_ANY_POSITION            = 3;
   public static final short OVERRIDE_FORMATTED_PRINT          = 4;
   /**
    * START_JOB and FINISH_JOB are distinct from DYNAMIC_START_JOB and DYNAMIC_FINISH_JOB at 0x107
    * and 0x108, so each pair needs its own handling by ID.
    */
   public static final short START_JOB                         = 5;
   public static final short FINISH_JOB                        = 6;
   public static final short BACKSPACE                         = 7;
   public static final short BEL                               = 8;
   public static final short CARRIAGE_RETURN                   = 9;
   public static final short NEW_LINE                          = 10;
   /**
    * NEW_LINE and LINE_FEED are separate IDs, and ESCP_LINE_FEED at 0x13F is a third, distinct
    * one.
    */
   public static final short LINE_FEED                         = 11;
   public static final short FORM_FEED                         = 12;
   public static final short HORIZONTAL_TAB                    = 13;
   public static final short VERTICAL_TAB                      = 14;
   public static final short DUP                               = 15;
   public static final short FIELD_MARK                        = 16;
   /**
    * Each END_ constant is exactly one more than the START_ constant with the same remaining name,
    * for example START_SUBSCRIPT 17 and END_SUBSCRIPT 18, or START_HIGHLIGHT_BLINK 0x100 and
    * END_HIGHLIGHT_BLINK 0x101; a new pair should keep that spacing.
    */
   public static final short START_SUBSCRIPT                   = 17;
   public static final short END_SUBSCRIPT                     = 18;
   public static final short START_SUPERSCRIPT                 = 19;
   public static final short END_SUPERSCRIPT                   = 20;
   public static final short START_SET_HORIZONTAL_TABS         = 21;
   public static final short END_SET_HORIZONTAL_TABS           = 22;
   public static final short START_SET_VERTICAL_TABS           = 23;
   public static final short END_SET_VERTICAL_TABS             = 24;
   /**
    * START_SET_HORIZONTAL_MARGINS at 25 is separate from TOP_MARGIN and LEFT_MARGIN at 0x105 and
    * 0x106, and from FIRST_LEFT_POSITION and FIRST_TOP_POSITION at 0x1A0 and 0x1A1.
    */
   public static final short START_SET_HORIZONTAL_MARGINS      = 25;
   public static final short END_SET_HORIZONTAL_MARGINS        = 26;
   /**
    * Page length has several distinct IDs: MAXIMUM_PAGE_LENGTH 0, this pair at 27 and 28,
    * DYNAMIC_SET_PAGE_LENGTH 0x109 and PAGE_LENGTH_TYPE 0x131.
    */
   public static final short START_SET_PAGE_LENGTH             = 27;
   public static final short END_SET_PAGE_LENGTH               = 28;
   public static final short START_SET_AUTO_PERFORATION_SKIP   = 29;
   public static final short END_SET_AUTO_PERFORATION_SKIP     = 30;
   public static final short START_SET_VARIABLE_LINE_DENSITY   = 31;
   public static final short END_SET_VARIABLE_LINE_DENSITY     = 32;
   public static final short START_SET_CHARACTER_SET           = 33;
   public static final short END_SET_CHARACTER_SET             = 34;
   /**
    * The lines-per-inch IDs are split across blocks: 6, 8 and 10 take 35 to 37 here, while SET_2_,
    * SET_3_, SET_4_ and SET_75_LINES_PER_INCH take 0x132 to 0x135 and DEFAULT_LPI is 0x137, so a
    * range check over 35 to 37 alone misses most of them.
    */
   public static final short SET_6_LINES_PER_INCH              = 35;
   public static final short SET_8_LINES_PER_INCH              = 36;
   public static final short SET_10_LINES_PER_INCH             = 37;
   /**
    * The characters-per-inch IDs are split the same way: 38 to 41 here, SET_134_CPI at 0x113,
    * SET_13_ and SET_20_CHARACTERS_PER_INCH at 0x14E and 0x14F, and DEFAULT_CPI at 0x136.
    */
   public static final short SET_10_CHARACTERS_PER_INCH        = 38;
   public static final short SET_12_CHARACTERS_PER_INCH        = 39;
   public static final short SET_15_CHARACTERS_PER_INCH        = 40;
   public static final short SET_17_CHARACTERS_PER_INCH        = 41;
   public static final short START_DOUBLE_WIDTH_CHARACTERS     = 42;
   public static final short END_DOUBLE_WIDTH_CHARACTERS       = 43;
   /**
    * The eight colors fill 44 to 59 as START/END pairs in the listed order, so the color at index
    * k (black 0 through white 7) starts at 44 + 2k; red, k = 4, gives 52 and ends at 53.
    */
   public static final short START_COLOR_BLACK                 = 44;
   public static final short END_COLOR_BLACK                   = 45;
   public static final short START_COLOR_BLUE                  = 46;
   public static final short END_COLOR_BLUE                    = 47;
   public static final short START_COLOR_GREEN                 = 48;
   public static final short END_COLOR_GREEN                   = 49;
   public static final short START_COLOR_CYAN                  = 50;
   public static final short END_COLOR_CYAN                    = 51;
   public static final short START_COLOR_RED                   = 52;
   public static final short END_COLOR_RED                     = 53;
   public static final short START_COLOR_MAGENTA               = 54;
   public static final short END_COLOR_MAGENTA                 = 55;
   public static final short START_COLOR_YELLOW                = 56;
   public static final short END_COLOR_YELLOW                  = 57;
   public static final short START_COLOR_WHITE                 = 58;
   public static final short END_COLOR_WHITE                   = 59;
   /**
    * Underline and reverse video close the first block at 60 to 63; blink and intense carry on at
    * 0x100 to 0x103, and double strike and italic come later at 0x144 to 0x147.
    */
   public static final short START_HIGHLIGHT_UNDERLINE         = 60;
   public static final short END_HIGHLIGHT_UNDERLINE           = 61;
   public static final short START_HIGHLIGHT_REVERSE_VIDEO     = 62;
   public static final short END_HIGHLIGHT_REVERSE_VIDEO       = 63;
   /**
    * From 0x100 the IDs again run consecutively, one per constant, up to EBCDIC_00 at 0x1B0.
    */
   public static final short START_HIGHLIGHT_BLINK             = (short)0x100;
   public static final short END_HIGHLIGHT_BLINK               = (short)0x101;
   public static final short START_HIGHLIGHT_INTENSE           = (short)0x102;
   public static final short END_HIGHLIGHT_INTENSE             = (short)0x103;
   public static final short INTERV_REQ_TIMER                  = (short)0x104;
   public static final short TOP_MARGIN                        = (short)0x105;
   public static final short LEFT_MARGIN                       = (short)0x106;
   public static final short DYNAMIC_START_JOB                 = (short)0x107;
   public static final short DYNAMIC_FINISH_JOB                = (short)0x108;
   public static final short DYNAMIC_SET_PAGE_LENGTH           = (short)0x109;
   public static final short PRINTER_ID                        = (short)0x10A;
   public static final short AUTO_NEWLINE_AT_MAX_POS           = (short)0x10B;
   public static final short TRANSPARENT_ON                    = (short)0x10C;
   public static final short INTERV_TIMER_ON_PE_ONLY           = (short)0x10D;
   public static final short RESELECT_TIME_EXCPT_5204          = (short)0x10E;
   public static final short DESELECT                          = (short)0x10F;
   public static final short IMAGE_TRANSMISSION                = (short)0x110;
   public static final short FORWARD_HORIZONTAL_SKIP           = (short)0x111;
   public static final short FORWARD_VERTICAL_STEP_FEED        = (short)0x112;
   public static final short SET_134_CPI                       = (short)0x113;
   public static final short START_SET_FONT_SIZE               = (short)0x114;
   public static final short END_SET_FONT_SIZE                 = (short)0x115;
   public static final short SET_TATEGAKI_MODE                 = (short)0x116;
   public static final short RESET_TATEGAKI_MODE               = (short)0x117;
   public static final short FONT_LOAD                         = (short)0x118;
   /**
    * START_SELECT_DRAWER and END_SELECT_DRAWER at 0x119 and 0x11A are separate from SELECT_DRAWER1
    * to SELECT_DRAWER3 at 0x138 to 0x13A.
    */
   public static final short START_SELECT_DRAWER               = (short)0x119;
   public static final short END_SELECT_DRAWER                 = (short)0x11A;
   public static final short SET_LOCAL_FONT                    = (short)0x11B;
   public static final short RESET_LOCAL_FONT                  = (short)0x11C;
   public static final short ABS_HORIZONTAL_COLUMN_SKIP        = (short)0x11D;
   public static final short REL_HOR_COLUMN_SKIP_TO_RIGHT      = (short)0x11E;
   public static final short SET_SOLID_LINE_TYPE               = (short)0x11F;
   public static final short SET_DOTTED_LINE_TYPE              = (short)0x120;
   public static final short SET_LINE_WIDTH_THIN               = (short)0x121;
   public static final short SET_LINE_WIDTH_BOLD               = (short)0x122;
   public static final short DRAW_LINE                         = (short)0x123;
   /**
    * HORIZONTAL_PEL and VERTICAL_PEL share their names with the GUI keys "HORIZONTAL_PEL" and
    * "VERTICAL_PEL"; IMAGE_HORIZONTAL_PEL and IMAGE_VERTICAL_PEL at 0x1A4 and 0x1A5 are different
    * IDs.
    */
   public static final short HORIZONTAL_PEL                    = (short)0x124;
   public static final short VERTICAL_PEL                      = (short)0x125;
   public static final short UNITS_OF_DRAW_LINE                = (short)0x126;
   public static final short KANJI_CODE                        = (short)0x127;
   public static final short KANJI_ON                          = (short)0x128;
   public static final short KANJI_OFF                         = (short)0x129;
   public static final short SIZE_ORDER                        = (short)0x12A;
   public static final short ZENKAKU_SPACE                     = (short)0x12B;
   public static final short START_DBCS_FONT_LOAD              = (short)0x12C;
   public static final short END_DBCS_FONT_LOAD                = (short)0x12D;
   public static final short START_SBCS_FONT_LOAD              = (short)0x12E;
   public static final short END_SBCS_FONT_LOAD                = (short)0x12F;
   public static final short ATTRIBUTE_GRID_LINE               = (short)0x130;
   public static final short PAGE_LENGTH_TYPE                  = (short)0x131;
   public static final short SET_2_LINES_PER_INCH              = (short)0x132;
   public static final short SET_3_LINES_PER_INCH              = (short)0x133;
   public static final short SET_4_LINES_PER_INCH              = (short)0x134;
   public static final short SET_75_LINES_PER_INCH             = (short)0x135;
   /**
    * DEFAULT_CPI and DEFAULT_LPI match the GUI keys "DEFAULT_CPI?" and "DEFAULT_LPI?" once the
    * trailing "?" is removed.
    */
   public static final short DEFAULT_CPI                       = (short)0x136;
   public static final short DEFAULT_LPI                       = (short)0x137;
   public static final short SELECT_DRAWER1                    = (short)0x138;
   public static final short SELECT_DRAWER2                    = (short)0x139;
   public static final short SELECT_DRAWER3                    = (short)0x13A;
   public static final short SELECT_DRAFT_QUALITY              = (short)0x13B;
   public static final short SELECT_LETTER_QUALITY             = (short)0x13C;
   public static final short SELECT_ENHANCED_QUALITY           = (short)0x13D;
   public static final short SELECT_SETUP_QUALITY              = (short)0x13E;
   public static final short ESCP_LINE_FEED                    = (short)0x13F;
   public static final short THAI_CODE                         = (short)0x140;
   public static final short USE_ENHANCED_ATTRIBUTES           = (short)0x141;
   public static final short START_SET_HORIZONTAL_MOTION_INDEX = (short)0x142;
   public static final short END_SET_HORIZONTAL_MOTION_INDEX   = (short)0x143;
   public static final short START_HIGHLIGHT_DOUBLE_STRIKE     = (short)0x144;
   public static final short END_HIGHLIGHT_DOUBLE_STRIKE       = (short)0x145;
   public static final short START_HIGHLIGHT_ITALIC            = (short)0x146;
   public static final short END_HIGHLIGHT_ITALIC              = (short)0x147;
   public static final short START_VERTICAL_BACKSTEP_FEED      = (short)0x148;
   public static final short END_VERTICAL_BACKSTEP_FEED        = (short)0x149;
   /**
    * START_START_LIPS_GRID and START_END_LIPS_GRID are both opening IDs, each with its own END_
    * partner, so this group takes the four values 0x14A to 0x14D.
    */
   public static final short START_START_LIPS_GRID             = (short)0x14A;
   public static final short END_START_LIPS_GRID               = (short)0x14B;
   public static final short START_END_LIPS_GRID               = (short)0x14C;
   public static final short END_END_LIPS_GRID                 = (short)0x14D;
   public static final short SET_13_CHARACTERS_PER_INCH        = (short)0x14E;
   public static final short SET_20_CHARACTERS_PER_INCH        = (short)0x14F;
   /**
    * The four orientation IDs are consecutive, 0x150 to 0x153; DRAWER1_ORIENTATION,
    * DRAWER2_ORIENTATION and AUTOMATIC_ORIENTATION sit apart at 0x1AA to 0x1AC.
    */
   public static final short SET_PORTRAIT_ORIENT               = (short)0x150;
   public static final short SET_LANDSCAPELEFT_ORIENT          = (short)0x151;
   public static final short SET_PORTRAITUPDWN_ORIENT          = (short)0x152;
   public static final short SET_LANDSCAPERGHT_ORIENT          = (short)0x153;
   /**
    * SET_DUPLEX and RESET_DUPLEX are adjacent, while SET_DUPLEX_TUMBLE is at 0x19D, after the
    * SET_GFID_ block.
    */
   public static final short SET_DUPLEX                        = (short)0x154;
   public static final short RESET_DUPLEX                      = (short)0x155;
   /**
    * The SET_GFID_ IDs run from 0x156 to 0x19B, 70 values in ascending order of the digits in
    * their names; those digits are not the ID, so SET_GFID_0003 is 0x156 and SET_GFID_2103 is
    * 0x19B.
    */
   public static final short SET_GFID_0003                     = (short)0x156;
   public static final short SET_GFID_0005                     = (short)0x157;
   public static final short SET_GFID_0011                     = (short)0x158;
   public static final short SET_GFID_0012                     = (short)0x159;
   public static final short SET_GFID_0013                     = (short)0x15A;
   public static final short SET_GFID_0018                     = (short)0x15B;
   public static final short SET_GFID_0019                     = (short)0x15C;
   public static final short SET_GFID_0020                     = (short)0x15D;
   public static final short SET_GFID_0030                     = (short)0x15E;
   public static final short SET_GFID_0038                     = (short)0x15F;
   public static final short SET_GFID_0039                     = (short)0x160;
   public static final short SET_GFID_0040                     = (short)0x161;
   public static final short SET_GFID_0041                     = (short)0x162;
   public static final short SET_GFID_0042                     = (short)0x163;
   public static final short SET_GFID_0043                     = (short)0x164;
   public static final short SET_GFID_0044                     = (short)0x165;
   public static final short SET_GFID_0045                     = (short)0x166;
   public static final short SET_GFID_0046                     = (short)0x167;
   public static final short SET_GFID_0050                     = (short)0x168;
   public static final short SET_GFID_0066                     = (short)0x169;
   public static final short SET_GFID_0068                     = (short)0x16A;
   public static final short SET_GFID_0069                     = (short)0x16B;
   public static final short SET_GFID_0070                     = (short)0x16C;
   public static final short SET_GFID_0071                     = (short)0x16D;
   public static final short SET_GFID_0072                     = (short)0x16E;
   public static final short SET_GFID_0080                     = (short)0x16F;
   public static final short SET_GFID_0084                     = (short)0x170;
   public static final short SET_GFID_0085                     = (short)0x171;
   public static final short SET_GFID_0086                     = (short)0x172;
   public static final short SET_GFID_0087                     = (short)0x173;
   public static final short SET_GFID_0091                     = (short)0x174;
   public static final short SET_GFID_0107                     = (short)0x175;
   public static final short SET_GFID_0110                     = (short)0x176;
   public static final short SET_GFID_0111                     = (short)0x177;
   public static final short SET_GFID_0112                     = (short)0x178;
   public static final short SET_GFID_0115                     = (short)0x179;
   public static final short SET_GFID_0155                     = (short)0x17A;
   public static final short SET_GFID_0158                     = (short)0x17B;
   public static final short SET_GFID_0159                     = (short)0x17C;
   public static final short SET_GFID_0160                     = (short)0x17D;
   public static final short SET_GFID_0162                     = (short)0x17E;
   public static final short SET_GFID_0163                     = (short)0x17F;
   public static final short SET_GFID_0168                     = (short)0x180;
   public static final short SET_GFID_0173                     = (short)0x181;
   public static final short SET_GFID_0175                     = (short)0x182;
   public static final short SET_GFID_0176                     = (short)0x183;
   public static final short SET_GFID_0177                     = (short)0x184;
   public static final short SET_GFID_0193                     = (short)0x185;
   public static final short SET_GFID_0198                     = (short)0x186;
   public static final short SET_GFID_0204                     = (short)0x187;
   public static final short SET_GFID_0221                     = (short)0x188;
   public static final short SET_GFID_0222                     = (short)0x189;
   public static final short SET_GFID_0223                     = (short)0x18A;
   public static final short SET_GFID_0225                     = (short)0x18B;
   public static final short SET_GFID_0229                     = (short)0x18C;
   public static final short SET_GFID_0230                     = (short)0x18D;
   public static final short SET_GFID_0245                     = (short)0x18E;
   public static final short SET_GFID_0252                     = (short)0x18F;
   public static final short SET_GFID_0253                     = (short)0x190;
   public static final short SET_GFID_0254                     = (short)0x191;
   public static final short SET_GFID_0280                     = (short)0x192;
   public static final short SET_GFID_0281                     = (short)0x193;
   public static final short SET_GFID_0290                     = (short)0x194;
   public static final short SET_GFID_0751                     = (short)0x195;
   public static final short SET_GFID_1051                     = (short)0x196;
   public static final short SET_GFID_1053                     = (short)0x197;
   public static final short SET_GFID_1056                     = (short)0x198;
   public static final short SET_GFID_1351                     = (short)0x199;
   public static final short SET_GFID_1653                     = (short)0x19A;
   public static final short SET_GFID_2103                     = (short)0x19B;
   /**
    * SET_FONT_GLOBAL comes right after the last SET_GFID_ ID.
    */
   public static final short SET_FONT_GLOBAL                   = (short)0x19C;
   public static final short SET_DUPLEX_TUMBLE                 = (short)0x19D;
   public static final short LINE_SPACING_RATIO                = (short)0x19E;
   public static final short SELECT_ENVELOPE                   = (short)0x19F;
   public static final short FIRST_LEFT_POSITION               = (short)0x1A0;
   public static final short FIRST_TOP_POSITION                = (short)0x1A1;    
   public static final short SET_SYMBOL_PRINT_MODE             = (short)0x1A2;
   public static final short RESET_SYMBOL_PRINT_MODE           = (short)0x1A3;
   public static final short IMAGE_HORIZONTAL_PEL              = (short)0x1A4;
   public static final short IMAGE_VERTICAL_PEL                = (short)0x1A5;
   public static final short START_HORIZONTAL_SKIP             = (short)0x1A6;
   public static final short END_HORIZONTAL_SKIP               = (short)0x1A7;
   public static final short START_VERTICAL_STEP_FEED          = (short)0x1A8;
   public static final short END_VERTICAL_STEP_FEED            = (short)0x1A9;
   public static final short DRAWER1_ORIENTATION               = (short)0x1AA;
   public static final short DRAWER2_ORIENTATION               = (short)0x1AB;
   public static final short AUTOMATIC_ORIENTATION             = (short)0x1AC;
   public static final short LIPS_IMAGE                        = (short)0x1AD;
   /**
    * These two form-feed IDs match the GUI keys "IGNORE_FORM_FEED_AT_FIRST_POS?" and
    * "FORM_FEED_TAKES_POSITION?" once the "?" is removed.
    */
   public static final short IGNORE_FORM_FEED_AT_FIRST_POS     = (short)0x1AE;
   public static final short FORM_FEED_TAKES_POSITION          = (short)0x1AF;
   
   /**
    * EBCDIC_00 is the only named ID from 0x1B0 to 0x1EF; the next name, EBCDIC_PASSTHRU, is 0x1F0,
    * so the 63 values 0x1B1 to 0x1EF have no name here.
    */
   public static final short EBCDIC_00                         = (short)0x1B0;
   
   /**
    * The IDs resume at 0x1F0 and run to 0x1F3; nothing is named from 0x1F4 to 0x202, which is 15
    * values.
    */
   public static final short EBCDIC_PASSTHRU                   = (short)0x1F0;
   public static final short ASCII_PASSTHRU                    = (short)0x1F1;
   /**
    * These two names also appear, with a trailing "?", as the GUI keys for the auto-newline
    * settings.
    */
   public static final short NO_AUTO_NL_IF_CR_AT_MPP_PLUS_1    = (short)0x1F2;
   public static final short NO_AUTO_NL_IF_NL_AT_MPP_PLUS_1    = (short)0x1F3;
   
   /**
    * The bar code IDs resume at 0x203, right after the second unnamed span.
    */
   public static final short SET_WRITE_BAR_CODE                = (short)0x203;
   public static final short WRITE_BAR_CODE                    = (short)0x204;
   /**
    * At 0x205 (517) this is the highest ID; the entry count that follows is 0x206 (518), one more,
    * so a table of that size indexed by ID covers 0 to 517, gaps included. An ID added above 0x205
    * needs the count raised to match, or indexing such an array by the new ID throws
    * ArrayIndexOutOfBoundsException.
    */
   public static final short JAPAN_POSTAL_BAR_CODE_SUPPORT     = (short)0x205;
      
   // Number of entries in the PDT command table
   public static final short PDT_COMMAND_TABLE_ENTRIES         = (short)0x206;
    
   // PDT file extension identifier
   public static final String PDT_FILE_EXTENSION = ".hodpdt";

   // Prefix for user-defined PDTs
   public static final String USER_PDT_FILE_PREFIX = "usr";
}
