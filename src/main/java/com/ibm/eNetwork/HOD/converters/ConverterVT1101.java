/*
 * Converts between the single-byte VT code page 1101 and Unicode, one code at a time. The
 * byte-to-Unicode direction looks codes up in a 128-entry table that matches ASCII except at 0x23,
 * which yields the Pound Sign U+00A3. The reverse direction needs no table: it returns its input
 * unchanged except that U+00A3 becomes 0x23.
 */
package com.ibm.eNetwork.HOD.converters;

import com.ibm.eNetwork.HOD.common.ConverterBase;

/**
 * Converter for VT code page 1101. Same as the ASCII code page, with the Pound symbol instead of #.
 *
 * <DT>
 * 0000-001F   Control characters
 * 0020-007E   Standard ASCII printing characters, 0023 shown as Pound Sign
 * 007F     Delete (DEL)
 * </DT>
 */

public class ConverterVT1101 extends ConverterBase {
  static final String copyright =
      "Licensed Materials - Property of IBM\n" +
          "5648-D70\n" +
          "(C)Copyright IBM Corp. 1996, 2000 All Rights Reserved\n" +
          "US Government Users Restricted Rights - Use, duplication\n" +
          "or disclosure restricted by GSA ADP Schedule Contract with\n" +
          "IBM Corp.\n\n";

  /**
   * convSB2UNI indexes this table directly by byte value, so it must keep exactly 128 entries, one
   * for each code 0x00-0x7F, with each entry at the position of its code.
   */
  static final int[] toUnicode =
      {
          0x0000
          , 0x0001
          , 0x0002
          , 0x0003
          , 0x0004
          , 0x0005
          , 0x0006
          , 0x0007
          , 0x0008
          , 0x0009
          , 0x000A
          , 0x000B
          , 0x000C
          , 0x000D
          , 0x000E
          , 0x000F

          , 0x0010
          , 0x0011
          , 0x0012
          , 0x0013
          , 0x0014
          , 0x0015
          , 0x16
          , 0x0017
          , 0x0018
          , 0x0019
          , 0x001A
          , 0x001B
          , 0x001C
          , 0x001D
          , 0x001E
          , 0x001F

          , 0x0020
          , 0x0021
          , 0x0022
          , 0x00A3    // Pound Sign

          , 0x0024
          , 0x0025
          , 0x0026
          , 0x0027
          , 0x0028
          , 0x0029
          , 0x002A
          , 0x002B
          , 0x002C
          , 0x002D
          , 0x002E
          , 0x002F
          , 0x0030
          , 0x0031
          , 0x0032
          , 0x0033
          , 0x0034
          , 0x0035
          , 0x0036
          , 0x0037
          , 0x0038
          , 0x0039
          , 0x003A
          , 0x003B
          , 0x003C
          , 0x003D
          , 0x003E
          , 0x003F
          , 0x0040
          , 0x0041
          , 0x0042
          , 0x0043
          , 0x0044
          , 0x0045
          , 0x0046
          , 0x0047
          , 0x0048
          , 0x0049
          , 0x004A
          , 0x004B
          , 0x004C
          , 0x004D
          , 0x004E
          , 0x004F
          , 0x0050
          , 0x0051
          , 0x0052
          , 0x0053
          , 0x0054
          , 0x0055
          , 0x0056
          , 0x0057
          , 0x0058
          , 0x0059
          , 0x005A
          , 0x005B
          , 0x005C
          , 0x005D
          , 0x005E
          , 0x005F
          , 0x0060
          , 0x0061
          , 0x0062
          , 0x0063
          , 0x0064
          , 0x0065
          , 0x0066
          , 0x0067
          , 0x0068
          , 0x0069
          , 0x006A
          , 0x006B
          , 0x006C
          , 0x006D
          , 0x006E
          , 0x006F
          , 0x0070
          , 0x0071
          , 0x0072
          , 0x0073
          , 0x0074
          , 0x0075
          , 0x0076
          , 0x0077
          , 0x0078
          , 0x0079
          , 0x007A
          , 0x007B
          , 0x007C
          , 0x007D
          , 0x007E
          , 0x007F

      };

  /**
   * Unlike the 1090 converter, this one builds no reverse lookup table, because convUNI2SB handles
   * its single non-identity mapping with a switch.
   */
  public void fakeConstructor(String file) {
    super.fakeConstructor(file);
  }

  public short convSB2UNI(short sbCode) {
    short ret = 0x003f;
    // Negative codes and codes above 127 never reach the table and return the default 0x3F, the
    // question mark. For example, 0x23 returns 0x00A3, while 200 returns 0x3F.
    if (sbCode >= 0 && sbCode <= 127) {
      ret = (short) toUnicode[sbCode];
    }
    return ret;
  }

  /**
   * Every other code point passes through unchanged, including values above 0x7F that have no byte
   * in this code page. U+0023 also stays 0x23, so both '#' and the pound sign become byte 0x23.
   */
  public short convUNI2SB(short uniCode) {
    short sbCode = uniCode;
    switch (uniCode) {
      case 0x00A3:
        sbCode = 0x0023;
        break;
    }
    return sbCode;
  }


}
