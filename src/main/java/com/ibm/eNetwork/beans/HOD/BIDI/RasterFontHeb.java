/*
 * Rewrites chars[off, off+len) in place for RasterFont, moving Unicode Hebrew letters into a
 * single-byte range and mapping a few other code points to fixed byte values.
 */
package com.ibm.eNetwork.beans.HOD.BIDI;

import com.ibm.eNetwork.beans.HOD.RasterFont;

public class RasterFontHeb extends RasterFont {

  protected void convertCharacters(char[] chars, int off, int len) {

    int end = off + len;

    for (int i = off; i < end; i++) {

      // 0x5D0 - 0x4F0 = 0xE0 and 0x5EA - 0x4F0 = 0xFA, so the letters land in 0xE0..0xFA; the
      // switch runs after this shift, and none of its cases fall in that range.
      if (chars[i] >= 0x5D0 && chars[i] <= 0x5EA) {
	chars[i] = (char) (chars[i] - 0x4f0);
      }

      switch (chars[i]) {
        case (char) 0x20AA:
          chars[i] = (char) 0xA4;
          break;

        case (char) 0x00A4:
          chars[i] = (char) 0xCA;
          break;

        case (char) 0x20AC:
          chars[i] = (char) 0x0080;
          break;

        case (char) 0x2192:
          chars[i] = (char) 0x0010;
          break;

        case (char) 0x2190:
          chars[i] = (char) 0x0089;
          break;

        case (char) 0x25AC:
          chars[i] = (char) 0x0092;
          break;
      }
    }
  }
}
