/*
 * Collects named positions and string constants for 3270 query reply records, grouped by an infix
 * per reply kind such as UA, CS, IM, BTR and GS. The gap from one int to the next in a group gives
 * how many positions that item spans. Interface fields are implicitly public, static and final, so
 * implementing classes can use every name unqualified.
 */
package com.ibm.eNetwork.ECL.tn3270;

public interface QueryReply3270Constants {
      /**
       * QR_COUNT_LOW and QR_TYPE are shared by every group below, since each group starts its own
       * items at position 4 or later, after these header positions.
       */
      static final int QR_COUNT_LOW                          =  1;
      static final int QR_TYPE                               =  3;
      static final String QR_SUMMARY_STRING                  = "";  // variable

      /**
       * In the usable-area group, COLS at 6 and ROWS at 8 each span two positions, while
       * X_DISTANCE at 11 and Y_DISTANCE at 15 span four each, before the one-position cell sizes
       * at 19 and 20.
       */
      static final int QR_UA_ADDRESSING              	     =  4;
      static final int QR_UA_COLS                            =  6;
      static final int QR_UA_ROWS                            =  8;
      static final int QR_UA_MEASURE                         = 10;
      static final int QR_UA_X_DISTANCE                      = 11;
      static final int QR_UA_Y_DISTANCE                      = 15;
      static final int QR_UA_X_CELL                          = 19;
      static final int QR_UA_Y_CELL                          = 20;
      static final int QR_UA_BUFSIZE                         = 21;
      static final String QR_USEAREA_STRING                  = "";  // variable

      // Query/Reply for Alphanumeric Partitions (AN)
      static final int QR_AN_STRAGE                          = 5;
      static final String QR_ANPARTITIONY_STRING             = "";  // variable

      // Query/Reply for Alphanumeric CellSizes  (CS)
      static final int QR_CS_FLAG1                           =  4;
      /**
       * FLAG2 directly follows FLAG1, SDW and SDH take one position each, and FORM at 8 sits four
       * positions before LENGTH at 12.
       */
      static final int QR_CS_FLAG2                           =  5;
      static final int QR_CS_SDW                             =  6;
      static final int QR_CS_SDH                             =  7;
      static final int QR_CS_FORM                            =  8;
      static final int QR_CS_LENGTH                          = 12;
      /**
       * The GGID and GPID pairs step by two, so each identifier takes two positions, and the
       * second width, height and identifier block starts again at 27.
       */
      static final int QR_CS_GGID0_SS                        = 16;
      static final int QR_CS_GPID0_SS                        = 18;
      static final int QR_CS_GGID0_SD                        = 20;
      static final int QR_CS_GPID0_SD                        = 22;
      static final int QR_CS_SDWD                            = 27;
      static final int QR_CS_SDHD                            = 28;
      static final int QR_CS_SSUB                            = 29;
      static final int QR_CS_GGID0_DD                        = 31;
      static final int QR_CS_GPID0_DD                        = 33;
      static final String QR_CHARSETS_S_STRING               = "";  // variable
      static final String QR_CHARSETS_D_STRING               = "";  // variable

      static final String QR_COLOR_STRING                    = "";  // variable
      static final String QR_HILITE_STRING                   = "";  // variable

      static final String QR_REPLY_MODES_STRING              = "";  // variable
      static final int QR_FO_VPOS                            =  6;
      static final String QR_OUTLINING_STRING                = "";  // variable
      static final String QR_DBCS_ASIA_STRING                = "";  // variable
      static final String QR_DDM_STRING                      = "";  // variable
      static final String QR_AUXDA_STRING                    = "";  // variable
      static final String QR_FILE_STRING                     = "";  // variable
      static final String QR_DEVICECHAR_STRING               = "";  // variable
      /**
       * The implicit-partition positions step by two from 9 to 15, giving the default and
       * alternate column and row counts two positions each.
       */
      static final int QR_IM_SDPID                           =  7;
      static final int QR_IM_DFLT_COLS                       =  9;
      static final int QR_IM_DFLT_ROWS                       = 11;
      static final int QR_IM_ALT_COLS                        = 13;
      static final int QR_IM_ALT_ROWS                        = 15;
      static final String QR_IMPLICIT_STRING                 = "";  // variable

      /**
       * Transparency positions alternate type and value, so a type at 5 or 7 has its value one
       * position later.
       */
      static final int QR_BTR_DEFAULT_TYPE                   =  5;
      static final int QR_BTR_DEFAULT_VAL                    =  6;
      static final int QR_BTR_TRANS_TYPE                     =  7;
      static final int QR_BTR_TRANS_VAL                      =  8;
      static final String QR_TRANSPARENCY_STRING             = "";  // variable

      static final String QR_SEGMENT_STRING                  = "";  // variable
      static final String QR_PROCEDURE_STRING                = "";  // variable
      static final String QR_LINETYPE_STRING                 = "";  // variable
      static final String QR_PORT_STRING                     = "";  // variable
      static final String QR_GRCOLOR_STRING                  = "";  // variable

      static final int QR_GS_SDW                             =  6;
      static final int QR_GS_SDH                             =  7;
      /**
       * The second symbol-set block at 42 to 47 repeats the spacing of the first block at 24 to
       * 29, shifted by 18 positions.
       */
      static final int QR_GS_SDW_1                           = 24;
      static final int QR_GS_SDH_1                           = 25;
      static final int QR_GS_GGID_1                          = 27;
      static final int QR_GS_GPID_1                          = 29;
      static final int QR_GS_SDW_2                           = 42;
      static final int QR_GS_SDH_2                           = 43;
      static final int QR_GS_GGID_2                          = 45;
      static final int QR_GS_GPID_2                          = 47;
      static final String QR_GRSYMBOLSET_S_STRING            = "";  // variable
      static final String QR_GRSYMBOLSET_D_STRING            = "";  // variable
}
