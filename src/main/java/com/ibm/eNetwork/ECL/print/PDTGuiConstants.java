/*
 * Holds the string keys and default values used by the PDT settings screens: camel-case parameter
 * names, host parameter names with their defaults, form codes, the PARAM_ keys that tie a setting
 * to an entry in a PDT file, limits, and text codes for settings that pick one of several host
 * values. Every value, numbers and flags included, is a String, so code that reads them converts
 * text such as "true" or "66" itself. A setting's parameter name, its PARAM_ key and its Default_
 * value are separate constants that a caller pairs by name, for example MAX_LINES_PER_PAGE,
 * PARAM_MAXIMUM_PAGE_LENGTH and Default_MAXMUM_PAGE_LENGTH.
 */
package com.ibm.eNetwork.ECL.print;

/**
 * Fields declared here with only static final are still implicitly public, and their text is
 * copied into the classes compiled against them.
 */
public interface PDTGuiConstants 
{
  /*-----------------------------------------------------------*
   *  Various and sundry constants needed by the PDT GUI      *
   *  applet.
   *----------------------------------------------------------*/

   /*-------------------*
    * Parameter names   *
    *-------------------*/
   // Other parameters
   static final String PA1_VISIBLE                = "pa1KeyVisible";
   /**
    * These names are case-sensitive strings whose casing varies, for example "PDTFile" and
    * "FFTakesPrintPos", so a key spelled in another case is a different key.
    */
   static final String PA2_VISIBLE                = "pa2KeyVisible";
   static final String GRAPHICS_VISIBLE           = "graphicsVisible";
   static final String PRINT_DESTINATION          = "printDestination";
   static final String PRINT_FILE_NAME            = "printFileName";
   static final String PRINT_SEPARATE_FILES       = "separateFiles";
   static final String PRINTER_NAME               = "printerName";
   static final String SUPPRESS_NULL_LINES        = "suppressNullLines";  
   static final String CONCAT_TIME                = "concatTime";
   static final String TERM_TIME                  = "termTime";
   static final String PDT_FILE                   = "PDTFile";
   static final String CHARS_PER_INCH             = "charsPerInch";
   static final String LINES_PER_INCH             = "linesPerInch";
   static final String MAX_LINES_PER_PAGE         = "maxLinesPerPage";
   static final String MAX_CHARS_PER_LINE         = "maxCharsPerLine";
   static final String IGNORE_FF_FIRST_POS        = "ignoreFFFirstPos";
   static final String FF_TAKES_PRINT_POS         = "FFTakesPrintPos";
   static final String FORM_FEED_POS              = "formFeedPosition";
   static final String IGNORE_ATTR                = "ignoreAttr";
   static final String DRAW_FIELD_ATTR            = "drawFieldAttr";
   static final String SCS_SENSE                  = "SCSSense";
   static final String INHERIT_PARMS              = "inheritParms";
   static final String TRACTOR                    = "tractor";
   static final String PRINTER_FONT_CODE_PAGE     = "printerFontCodePage";
   static final String PRINT_NULLS_AS_SPACES      = "printNullsAsSpaces";
   static final String SUPPRESS_AUTO_NEWL_CR      = "suppressAutoNewlineCR";
   static final String SUPPRESS_AUTO_NEWL_NL      = "suppressAutoNewlineNL";


   // 400 Parameters
   static final String MESSAGE_QUEUE              = "messageQueue";
   /**
    * Each host parameter name here except DRAWER_1, DRAWER_2 and ENVELOPE_HOPPER has a matching
    * _DEFAULT constant below; PRINTER_MODEL has two.
    */
   static final String MESSAGE_LIBRARY            = "messageLibrary";
   static final String HOST_FONT                  = "hostFont";
   static final String HOSTPRINT_TRANSFORM        = "hostPrintTransform";
   static final String PRINTER_MANUFACTURER       = "printerManufacturer";
   static final String PRINTER_MODEL              = "printerModel";
   static final String DRAWER_1                   = "drawer1";
   static final String DRAWER_2                   = "drawer2";
   static final String ENVELOPE_HOPPER            = "envelopeHopper";
   static final String ASCII_CODEPAGE_899         = "asciiCodePage899";
   static final String USE_CUSTOMIZING_OBJECT     = "useCustomizingObject";
   static final String CUSTOMIZING_OBJECT         = "customizingObject";
   static final String CUSTOMIZING_LIBRARY        = "customizingLibrary";
   static final String INTERV_TIME                = "intervTime";
                                                  
   /*-----------------------------------------------*
    * Default parameter values for the AS/400 host  *
    *-----------------------------------------------*/
   static final String MESSAGE_QUEUE_DEFAULT             = "QSYSOPR"; 
   /**
    * MESSAGE_LIBRARY_DEFAULT and CUSTOMIZING_LIBRARY_DEFAULT hold the same text.
    */
   static final String MESSAGE_LIBRARY_DEFAULT           = "*LIBL"; 
   static final String HOST_FONT_DEFAULT                 = "11";
   static final String HOSTPRINT_TRANSFORM_DEFAULT       = "true";
   static final String PRINTER_MANUFACTURER_DEFAULT      = "IBM";
   /**
    * PRINTER_MODEL has two defaults, one for SBCS and one for DBCS, and PRINTER_MODEL_CUSTOMIZING
    * is a third model value with no default role of its own.
    */
   static final String PRINTER_MODEL_DEFAULT_SBCS        = "*IBM42011";
   static final String PRINTER_MODEL_DEFAULT_DBCS        = "*IBM5575_10";
   static final String PRINTER_MODEL_CUSTOMIZING         = "*WSCST";
   /**
    * Flags are stored as the text "true" or "false", not as booleans.
    */
   static final String ASCII_CODEPAGE_899_DEFAULT        = "false";
   static final String USE_CUSTOMIZING_OBJECT_DEFAULT    = "false";
   static final String CUSTOMIZING_OBJECT_DEFAULT        = "*NONE";
   static final String CUSTOMIZING_LIBRARY_DEFAULT       = "*LIBL";
   static final String INTERV_TIME_DEFAULT               = "25";

   /*-----------------------------------------------------
    * Form code values for DEFAULT_PAGE_FORM_CODE            
    * command.
    *-----------------------------------------------------*/
   static final String FORM_DEFAULT          = "00";
   /**
    * Form codes are two hex digits as text: "00" to "10" run consecutively in hex, so FORM_NUMBER9
    * "0A" follows FORM_MONARCH "09" and FORM_LEDGER "10" is sixteen, while FORM_SAME "FE" and
    * FORM_NONE "FF" stand apart at the top.
    */
   static final String FORM_LETTER           = "01";
   static final String FORM_LEGAL            = "02";
   static final String FORM_EXECUTIVE        = "03";
   static final String FORM_A4               = "04";
   static final String FORM_A5               = "05";
   static final String FORM_B5               = "06";
   static final String FORM_CONT80           = "07";
   static final String FORM_CONT132          = "08";
   static final String FORM_MONARCH          = "09";
   static final String FORM_NUMBER9          = "0A";
   static final String FORM_NUMBER10         = "0B";
   static final String FORM_C5               = "0C";
   static final String FORM_DL               = "0D";
   static final String FORM_A3               = "0E";
   static final String FORM_B4               = "0F";
   static final String FORM_LEDGER           = "10";
   static final String FORM_SAME             = "FE";
   static final String FORM_NONE             = "FF";

   /*------------------------------------------------------------------*
    * PDT parameter names that connect the parameter properties
    * in the GUI with the values in the PDT file.
    *------------------------------------------------------------------*/
   static final String PARAM_MAXIMUM_PAGE_LENGTH = "MAXIMUM_PAGE_LENGTH";
   /**
    * The text of each PARAM_ key is what must match the PDT file, not its Java name;
    * PARAM_PRINT_NULLS_AS_SPACES holds "OVERRIDE_FORMATTED_PRINT?". With any trailing "?" removed,
    * 14 of the 17 keys in this group repeat a keyword ID name from PDTConstants, such as
    * DEFAULT_CPI.
    */
   static final String PARAM_MAXIMUM_PRINT_POSITION = "MAXIMUM_PRINT_POSITION";
   static final String PARAM_CHARACTERS_PER_INCH  = "DEFAULT_CPI?";
   static final String PARAM_LINES_PER_INCH = "DEFAULT_LPI?";
   static final String PARAM_COMPRESS_LINE_SPACING = "COMPRESS_LINE_SPACING?";
   static final String PARAM_PRINT_NULLS_AS_SPACES = "OVERRIDE_FORMATTED_PRINT?";
   static final String PARAM_COMPRESS_AUTO_NL_WHEN_CR_AT_MPP_PLUS_1="NO_AUTO_NL_IF_CR_AT_MPP_PLUS_1?";
   static final String PARAM_COMPRESS_AUTO_NL_WHEN_NL_AT_MPP_PLUS_1="NO_AUTO_NL_IF_NL_AT_MPP_PLUS_1?";
   static final String PARAM_FORM_FEED_ANY_POSITION = "FORM_FEED_ANY_POSITION?";
   static final String PARAM_IGNORE_FORM_FEED_AT_FIRST_POS = "IGNORE_FORM_FEED_AT_FIRST_POS?";
   static final String PARAM_FORM_FEED_TAKES_POSITION = "FORM_FEED_TAKES_POSITION?";
   static final String PARAM_HORIZONTAL_PEL = "HORIZONTAL_PEL";
   static final String PARAM_VERTICAL_PEL = "VERTICAL_PEL";
   static final String PARAM_LINE_SPACING_RATIO = "LINE_SPACING_RATIO";
   /**
    * OLD_JIS?, CP943_IBM? and FORM_FEED_AT_END_OF_JOB? are the three keys in this group with no
    * keyword ID of the same name in PDTConstants.
    */
   static final String PARAM_OLD_JIS = "OLD_JIS?";
   static final String PARAM_CP943_IBM = "CP943_IBM?";
   static final String PARAM_FORM_FEED_AT_END_OF_JOB = "FORM_FEED_AT_END_OF_JOB?";


   // Values below here are not actually parameters of the PDT, but follow
   // the naming convention of the others.
   static final String PARAM_PRINTER_NAME = "PRINTER_NAME_STR";
   /**
    * These keys end in "_STR" or "?" like the PDT keys, so the suffix alone does not tell them
    * apart from real PDT parameters.
    */
   static final String PARAM_PDT_FILE_NAME = "PDT_FILE_NAME_STR";
   static final String PARAM_PRINT_TO_DISK_SEPARATE = "PRINT_TO_DISK_SEPARATE?";
   static final String PARAM_DRAW_FIELD_ATTRIBUTE_BYTE = "DRAW_FIELD_ATTRIBUTE_BYTE_STR";
   static final String PARAM_IGNORE_ATTRIBUTES = "IGNORE_ATTRIBUTES?";
   static final String PARAM_INHERIT_PARAMETERS = "INHERIT_PARAMETERS?";
   static final String PARAM_SEND_SENSE_CODE = "SEND_SENSE_CODE?";
   static final String PARAM_TRACTOR = "TRACTOR?";
   static final String PARAM_PRINTER_FONT_CODE_PAGE = "PRINTER_FONT_CODE_PAGE";

   // Limits for number of characters per line and lines per page
   static final String MAX_LINES_PER_PAGE_LIMIT = "255";
   /**
    * The limits are text: compared as strings, "66" sorts after "255", so parse them before
    * comparing; parsed, the defaults of 66 lines and 132 positions both fall within 255.
    */
   static final String MAX_CHARS_PER_LINE_LIMIT = "255";


   /*----------------------------------------------------------*
    * PDT parameter values we'll use that can indicate more than
    * one value in the 3270 host parameter
    *----------------------------------------------------------*/
   static final String PRINT_SANL_CR_STR = "0";
   /**
    * One text value picks the CR case, "0", or the NL case, "1".
    */
   static final String PRINT_SANL_NL_STR = "1";

   /**
    * This setting uses "true" for the AP case and "false" for the C1 case, not a number code.
    */
   static final String PRINT_FFPOS_AP_STR = "true";
   static final String PRINT_FFPOS_C1_STR = "false";

   /**
    * The three draw-field-attribute choices are "0", "1" and "2";
    * Default_DRAW_FIELD_ATTRIBUTE_BYTE below is "0", the same text as PRINT_DRAWFA_NONE_STR.
    */
   static final String PRINT_DRAWFA_NONE_STR = "0";
   static final String PRINT_DRAWFA_HERE_STR = "1";
   static final String PRINT_DRAWFA_NEXT_STR = "2";


   /*----------------------------------------------*
    * Default parameter values for the 3270 host   *
    *----------------------------------------------*/
   static final String Default_IGNORE_ATTRIBUTES         = "false";
   /**
    * The name is spelled MAXMUM, so a search for its uses needs that exact spelling.
    */
   static final String Default_MAXMUM_PAGE_LENGTH        = "66";
   static final String Default_MAXIMUM_PRINT_POSITION    = "132";
   static final String Default_CHARACTERS_PER_INCH       = "10";
   static final String Default_LINES_PER_INCH            = "6";
   static final String Default_COMPRESS_LINE_SPACING     = "false";
   /**
    * This is the default for the key "OVERRIDE_FORMATTED_PRINT?", which
    * PARAM_PRINT_NULLS_AS_SPACES holds.
    */
   static final String Default_PRINT_NULLS_AS_SPACES       = "true";
   static final String Default_COMPRESS_AUTO_NL_WHEN_CR_AT_MPP_PLUS_1 = "false";
   static final String Default_COMPRESS_AUTO_NL_WHEN_NL_AT_MPP_PLUS_1=  "false";
   static final String Default_FORM_FEED_ANY_POSITION    = "false";
   static final String Default_IGNORE_FORM_FEED_AT_FIRST_POS = "false";
   /**
    * Among the three form-feed flag defaults only FORM_FEED_TAKES_POSITION is "true".
    */
   static final String Default_FORM_FEED_TAKES_POSITION  = "true";
   static final String Default_PRINT_TO_DISK_SEPARATE    = "false";
   static final String Default_DRAW_FIELD_ATTRIBUTE_BYTE  = "0";
   static final String Default_INHERIT_PARAMETERS        = "false";
   static final String Default_SEND_SENSE_CODE           = "true";
   static final String Default_TRACTOR                   = "false";
   /**
    * Default_SUPPRESS_NULL_LINES pairs with the parameter name SUPPRESS_NULL_LINES; no PARAM_ key
    * in this interface carries that setting.
    */
   static final String Default_SUPPRESS_NULL_LINES       = "false";
   static final String Default_PRINTER_FONT_CODE_PAGE    = "850";
   static final String Default_FORM_FEED_AT_END_OF_JOB   = "false";
   

}
