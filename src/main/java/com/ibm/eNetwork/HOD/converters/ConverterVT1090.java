package com.ibm.eNetwork.HOD.converters;

import com.ibm.eNetwork.HOD.common.ConverterBase;

/**
 * Converter for VT code page 1090 (special graphics).
 * <p>
 * Single byte codes 0x00-0x5E map to themselves.
 * Codes 0x5F-0x7E map to graphic characters; the line drawing characters are shown as
 * '+', '-', '_' and '|'.
 */

public class ConverterVT1090 extends ConverterBase {
  static final String copyright =
    "Licensed Materials - Property of IBM\n" +
      "5648-D70\n" +
      "(C)Copyright IBM Corp. 1996, 2000 All Rights Reserved\n" +
      "US Government Users Restricted Rights - Use, duplication\n" +
      "or disclosure restricted by GSA ADP Schedule Contract with\n" +
      "IBM Corp.\n\n";

  /**
   * Indexed by the byte value, so it must keep exactly 128 entries (0x00-0x7F).
   */
  static final int[] toUnicode = {
    0x0000,
    0x0001,
    0x0002,
    0x0003,
    0x0004,
    0x0005,
    0x0006,
    0x0007,
    0x0008,
    0x0009,
    0x000A,
    0x000B,
    0x000C,
    0x000D,
    0x000E,
    0x000F,

    0x0010,
    0x0011,
    0x0012,
    0x0013,
    0x0014,
    0x0015,
    0x16,
    0x0017,
    0x0018,
    0x0019,
    0x001A,
    0x001B,
    0x001C,
    0x001D,
    0x001E,
    0x001F,

    0x0020,
    0x0021,
    0x0022,
    0x0023,
    0x0024,
    0x0025,
    0x0026,
    0x0027,
    0x0028,
    0x0029,
    0x002A,
    0x002B,
    0x002C,
    0x002D,
    0x002E,
    0x002F,

    0x0030,
    0x0031,
    0x0032,
    0x0033,
    0x0034,
    0x0035,
    0x0036,
    0x0037,
    0x0038,
    0x0039,
    0x003A,
    0x003B,
    0x003C,
    0x003D,
    0x003E,
    0x003F,

    0x0040,
    0x0041,
    0x0042,
    0x0043,
    0x0044,
    0x0045,
    0x0046,
    0x0047,
    0x0048,
    0x0049,
    0x004A,
    0x004B,
    0x004C,
    0x004D,
    0x004E,
    0x004F,

    0x0050,
    0x0051,
    0x0052,
    0x0053,
    0x0054,
    0x0055,
    0x0056,
    0x0057,
    0x0058,
    0x0059,
    0x005A,
    0x005B,
    0x005C,
    0x005D,
    0x005E,
    0x2007, /* 0x5f, Figure Space */

    0x25C6, /* 0x60, Black Diamond */
    0x25A6, /* 0x61, Square with Orthogonal Crosshatch Fill */
    0x2409, /* 0x62, Symbol for Horizontal Tab */
    0x240C, /* 0x63, Symbol for Form Feed */
    0x240D, /* 0x64, Symbol for Carriage Return */
    0x240A, /* 0x65, Symbol for Line Feed */
    0x00B0, /* 0x66, Degree Sign */
    0x00B1, /* 0x67, Plus-or-Minus Sign */
    0x2424, /* 0x68, Symbol for Newline */
    0x240B, /* 0x69, Symbol for Vertical Tabulation */
    0x002B, /* 0x6A, Line Drawings: Corner (Lower Right) */
    0x002B, /* 0x6B, Line Drawings: Corner (Upper Right) */
    0x002B, /* 0x6C, Line Drawings: Corner (Upper Left) */
    0x002B, /* 0x6D, Line Drawings: Corner (Lower Left) */
    0x002B, /* 0x6e, Line Drawings: Crossing */
    0x002D, /* 0x6f, Line Drawings: Scan Line 1 */
    0x002D, /* 0x70, Line Drawings: Scan Line 3 */
    0x002D, /* 0x71, Line Drawings: Scan Line 5 */
    0x002D, /* 0x72, Line Drawings: Scan Line 7 */
    0x005F, /* 0x73, Line Drawings: Scan Line 9 */
    0x251C, /* 0x74, Line Drawings: Vertical and Right */
    0x2524, /* 0x75, Line Drawings: Vertical and Left */
    0x2534, /* 0x76, Line Drawings: Up and Horizontal */
    0x252C, /* 0x77, Line Drawings: Down and Horizontal */
    0x007C, /* 0x78, Line Drawings: Vertical Line */
    0x2264, /* 0x79, Math Symbols: Less-than-or-Equal-to */
    0x2265, /* 0x7a, Math Symbols: Greater-than-or-Equal-to */
    0x03C0, /* 0x7b, Math Symbols: Pi */
    0x2260, /* 0x7c, Math Symbols: Not Equal-to */
    0x00A3, /* 0x7d, Pound */
    0x2219, /* 0x7e, Bullet Operator */
    0x007F, /* 0x7f, Delete */
  };

  /**
   * Builds the shared reverse table. It must run before convUNI2SB, because toSingleByte is null
   * until then.
   */
  public void fakeConstructor(String file) {
    super.fakeConstructor(file);
    initializeToSingleByteTable();
  }

  public short convSB2UNI(short sbCode) {
    // Any code outside 0-127, including negative shorts, decodes to '?' (0x3F).
    short ret = 0x003f;
    if (sbCode >= 0 && sbCode <= 127) {
      // Every entry is at most 0x25C6, so the cast to short never goes negative.
      ret = (short) toUnicode[sbCode];
    }
    return ret;
  }

  /**
   * Static and shared by all instances. Each fakeConstructor call replaces it with a freshly
   * filled table.
   */
  static java.util.Hashtable toSingleByte;

  // Code points without an entry in toSingleByte are returned unchanged
  public short convUNI2SB(short uniCode) {
    // Anything not found in the table is returned as the same value, so plain ASCII and '?' pass
    // through.
    short sbCode = uniCode;
    // Keys are lowercase hex without leading zeros, so they must be built with Integer.toHexString
    // here and when filling. For example, 0x00B0 gives "b0", which maps to 0x66. A negative short
    // widens to an int whose hex form matches no key, so it passes through unchanged.
    Integer oTmp = (Integer) toSingleByte.get(Integer.toHexString(uniCode));
    if (oTmp != null) {
      sbCode = (short) oTmp.intValue();
    }
    return sbCode;
  }

  private void initializeToSingleByteTable() {
    toSingleByte = new java.util.Hashtable();
    // Entries 0x6F-0x73 have no key, because they decode to plain '-' and '_'. Those characters
    // must still encode as themselves.
    toSingleByte.put(Integer.toHexString(0x2007), new Integer(0x005f));
    toSingleByte.put(Integer.toHexString(0x25c6), new Integer(0x0060));
    toSingleByte.put(Integer.toHexString(0x25a6), new Integer(0x0061));
    toSingleByte.put(Integer.toHexString(0x2409), new Integer(0x0062));
    toSingleByte.put(Integer.toHexString(0x240c), new Integer(0x0063));
    toSingleByte.put(Integer.toHexString(0x240d), new Integer(0x0064));
    toSingleByte.put(Integer.toHexString(0x240a), new Integer(0x0065));
    toSingleByte.put(Integer.toHexString(0x00b0), new Integer(0x0066));
    toSingleByte.put(Integer.toHexString(0x00b1), new Integer(0x0067));
    toSingleByte.put(Integer.toHexString(0x2424), new Integer(0x0068));
    toSingleByte.put(Integer.toHexString(0x240b), new Integer(0x0069));
    // The corner and crossing code points map to 0x6A-0x6E, even though those bytes decode to '+'.
    toSingleByte.put(Integer.toHexString(0x2518), new Integer(0x006a));
    toSingleByte.put(Integer.toHexString(0x2510), new Integer(0x006b));
    toSingleByte.put(Integer.toHexString(0x250c), new Integer(0x006c));
    toSingleByte.put(Integer.toHexString(0x2514), new Integer(0x006d));
    toSingleByte.put(Integer.toHexString(0x253c), new Integer(0x006e));
    toSingleByte.put(Integer.toHexString(0x251c), new Integer(0x0074));
    toSingleByte.put(Integer.toHexString(0x2524), new Integer(0x0075));
    toSingleByte.put(Integer.toHexString(0x2534), new Integer(0x0076));
    toSingleByte.put(Integer.toHexString(0x252c), new Integer(0x0077));
    // U+2502 encodes to 0x78, but 0x78 decodes to '|'. A '|' typed by the user has no key, so it
    // stays 0x7C.
    toSingleByte.put(Integer.toHexString(0x2502), new Integer(0x0078));
    toSingleByte.put(Integer.toHexString(0x2264), new Integer(0x0079));
    toSingleByte.put(Integer.toHexString(0x2265), new Integer(0x007a));
    toSingleByte.put(Integer.toHexString(0x03c0), new Integer(0x007b));
    toSingleByte.put(Integer.toHexString(0x2260), new Integer(0x007c));
    toSingleByte.put(Integer.toHexString(0x00a3), new Integer(0x007d));
    toSingleByte.put(Integer.toHexString(0x2219), new Integer(0x007e));
  }


}
