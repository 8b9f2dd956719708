/*
 * Defines integer constants for VT character sets. These are the numbers for the G0 to G3 sets,
 * the lock modes, a designator byte for each supported set, and a dense index for each of those
 * sets. Each designator constant has an INDEX_ constant of the same suffix. TOTAL_CHAR_SETS equals
 * the count of indices, so the indices can size and address a per-set table.
 */
package com.ibm.eNetwork.ECL.vt;

// Definition of various character sets required for VT operation
public interface VTCharSet
{
    // G0 - G3 Character set numbers
    public static final int LSG0 = 0;
    public static final int LSG1 = 1;
    public static final int LSG2 = 2;
    public static final int LSG3 = 3;

    // Lock modes for Shifted General type fields
    public static final int LOCKOFF = 0;
    /**
     * LOCKOFF is 0, so a zeroed lock-mode field reads as no lock.
     */
    public static final int LOCKGL = 1;
    public static final int LOCKGR = 2;

    // Character set designators
    public static final int CSET_DEC_ASCII = 0x42;
    /**
     * All 24 designator values are distinct, so a received designator byte matches at most one
     * set.
     */
    public static final int CSET_DEC_SUPP_GRA = 0x3C;
    public static final int CSET_DEC_SPEC_GRA = 0x30;
    public static final int CSET_NRC_BRITISH = 0x41;
    public static final int CSET_NRC_DUTCH = 0x34;
    public static final int CSET_NRC_FINNISH = 0x43;
    /**
     * FINNISH2, NORW_DAN2 and SWEDISH2 are second designators beside FINNISH, NORW_DAN and
     * SWEDISH, and each has its own index entry.
     */
    public static final int CSET_NRC_FINNISH2 = 0x35;
    public static final int CSET_NRC_FRENCH = 0x52;
    public static final int CSET_NRC_FRENCH_CAN = 0x51;
    public static final int CSET_NRC_GERMAN = 0x4B;
    public static final int CSET_NRC_ITALIAN = 0x59;
    public static final int CSET_NRC_NORW_DAN = 0x45;
    public static final int CSET_NRC_NORW_DAN2 = 0x36;
    public static final int CSET_NRC_SPANISH = 0x5A;
    public static final int CSET_NRC_SWEDISH = 0x48;
    public static final int CSET_NRC_SWEDISH2 = 0x37;
    public static final int CSET_NRC_SWISS = 0x3D;
    public static final int CSET_DEC_THAI = 0x4F;
    public static final int CSET_DEC_SUPP_GRA_THAI = 0x5F;
    /**
     * The order here differs from the index order. HEBREW_7BIT is listed before SUPP_GRA_HEBREW,
     * but the indices are 20 and 19. Pair a designator with its index by name, not by position.
     */
    public static final int CSET_DEC_HEBREW_7BIT = 0x3F;
    public static final int CSET_DEC_SUPP_GRA_HEBREW = 0x7F;
    public static final int CSET_DEC_HEBREW_8BIT = 0x3E;
    public static final int CSET_ASMO_449 = 0x4E;
    public static final int CSET_ARABIC_ISO = 0x5E;

    // Constants used as indices of the character sets
    //
    public static final int INDEX_DEC_ASCII = 0;
    public static final int INDEX_DEC_SUPP_GRA = 1;
    public static final int INDEX_DEC_SPEC_GRA = 2;
    public static final int INDEX_NRC_BRITISH = 3;
    public static final int INDEX_NRC_DUTCH = 4;
    public static final int INDEX_NRC_FINNISH = 5;
    public static final int INDEX_NRC_FINNISH2 = 6;
    public static final int INDEX_NRC_FRENCH = 7;
    public static final int INDEX_NRC_FRENCH_CAN = 8;
    public static final int INDEX_NRC_GERMAN = 9;
    public static final int INDEX_NRC_ITALIAN = 10;
    public static final int INDEX_NRC_NORW_DAN = 11;
    public static final int INDEX_NRC_NORW_DAN2 = 12;
    public static final int INDEX_NRC_SPANISH = 13;
    public static final int INDEX_NRC_SWEDISH = 14;
    public static final int INDEX_NRC_SWEDISH2 = 15;
    public static final int INDEX_NRC_SWISS = 16;
    public static final int INDEX_DEC_THAI = 17;
    public static final int INDEX_DEC_SUPP_GRA_THAI = 18;
    public static final int INDEX_DEC_SUPP_GRA_HEBREW = 19;
    public static final int INDEX_DEC_HEBREW_7BIT = 20;
    public static final int INDEX_DEC_HEBREW_8BIT = 21;
    public static final int INDEX_ASMO_449 = 22;
    public static final int INDEX_ARABIC_ISO = 23;

    // Number of character sets supported
    public static final int TOTAL_CHAR_SETS = 24;
}
