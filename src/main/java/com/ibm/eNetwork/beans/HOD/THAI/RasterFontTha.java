package com.ibm.eNetwork.beans.HOD.THAI;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.RasterFont;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Hashtable;

public class RasterFontTha extends RasterFont {

  private int size;
  private int[] composeImageData;
  /**
   * Indexed by tone mark minus 0xe8 (0xe8-0xec), so it needs five entries; for example 0xea gives
   * 0xdc.
   */
  private char lowTonemark[] = { 0xa0, 0xdb, 0xdc, 0xdd, 0xde };

  /*
   * Detect non-base chracters in the context of input string.
   */
  private boolean isNonBaseThaiChar(char c) {
    // Tests code page 874 values, because drawChars converts from Unicode before calling these.
    if ((c == 0xd1) || ((c >= 0xd4) && (c <= 0xde)) || ((c >= 0xe7) && (c <= 0xee))) return true;
    return false;
  }

  /*
   * Detect Thai tonemarks.
   */
  private boolean isThaiTonemark(char c) {
    if ((c >= 0xe8) && (c <= 0xec)) return true;
    return false;
  }

  /*
   * Detect Thai upper vowels.
   */
  private boolean isThaiUpperVowel(char c) {
    if ((c == 0xd1) || ((c >= 0xd4) && (c <= 0xd7)) || (c == 0xe7) || (c == 0xed)) return true;
    return false;
  }

  /*
   * Convert from Unicode to Cp874.
   */
  protected void convertCharacters(char[] ch, int offset, int length) {
    int endindex = offset + length;
    for (int i = offset; i < endindex; i++) {
      char c = ch[i];
      if (c > 0xa0) {
        if (CodePage.isThaiUnicode(c)) {
          // Thai Unicode moves down by 0x0d60, for example 0x0E01 gives 0xA1. Values up to 0xa0
          // stay as they are, and any other character becomes '?'. The caller's array is changed
          // in place.
          ch[i] = (char) (c - 0x0d60);
        } else
          switch (c) {
          // mapping of other characters to code page 874
          case 0x20ac: ch[i] = (char) 0x80; break;
          case 0x0152: ch[i] = (char) 0x8c; break;
          case 0x0153: ch[i] = (char) 0x9c; break;
          case 0x0160: ch[i] = (char) 0x8a; break; // Š
          case 0x0161: ch[i] = (char) 0x9a; break; // š
          case 0x0178: ch[i] = (char) 0x9f; break; // Ÿ
          case 0x017d: ch[i] = (char) 0x8e; break; // Ž
          case 0x017e: ch[i] = (char) 0x9e; break; // ž
          case 0xa2:   ch[i] = (char) 0xfc; break; // ¢
          case 0xa6:   ch[i] = (char) 0xfe; break; // ¦
          case 0xac:   ch[i] = (char) 0xfd; break; // ¬
          default:     ch[i] = (char) '?'; break;
          }
      }
    }
  }

  private Image makeComposeImage(char[] chars, int offset, int length, Color fgColor, Color bgColor,
      boolean drawbackground, boolean missingUpper) {
    int fg = fgColor.getRGB();
    int bg = 0;
    if (drawbackground) bg = bgColor.getRGB();

    // The buffer is reused and is reallocated only when the cell size changes.
    if (size != width * height || composeImageData == null) {
      // Set up an image data buffer of the correct size
      size = width * height;
      composeImageData = new int[size];
    }

    // Make chars[] that is ready for image composing
    char[] c;
    if (missingUpper) {
      c = new char[length + 1];
      for (int j = 0; j < length; j++) {
        c[j] = chars[offset + j];
      }
      // Adds 0xed as an extra glyph layer; length grows so the pixel loop covers it.
      c[length++] = 0xed;
    } else {
      c = new char[length];
      for (int j = 0; j < length; j++) {
        char tc = chars[offset + j];
        // decide which tone mark to display depending of the font
        if (j > 0 && isThaiTonemark(tc) && !isThaiUpperVowel(chars[offset + j - 1]))
          c[j] = lowTonemark[tc - 0xe8];
        else c[j] = tc;
      }
    }

    for (int i = 0; i < composeImageData.length; i++) {
      composeImageData[i] = bg;
      for (int j = 0; j < length; j++) {
        // Glyphs are OR-ed: a pixel is foreground if any glyph has -1 there. imageData holds size
        // ints per character code.
        if (imageData[c[j] * size + i] == -1) {
          composeImageData[i] = fg;
          break;
        }
      }
    }

    Image img = null;
    img = makeImage(composeImageData, width, height, drawbackground);
    return img;
  }

  public void drawChars(char[] chars, int offset, int length, int textx, int texty, Color bgColor, Color _fgColor,
      boolean drawbackground, Graphics g) {

    int textwidth = 0;
    int charoffset = 0;

    // Check to see if color image needs to be created
    Image img = null;
    if (drawbackground == false && !isUNIX) {
      img = (Image) transImages.get(_fgColor);
    } else {
      Hashtable fgHash = (Hashtable) fontImages.get(bgColor);
      if (fgHash != null) {
        img = (Image) fgHash.get(_fgColor);
      }
    }
    if (img == null) {
      img = makeColorImage(_fgColor, bgColor, drawbackground);
    }

    // Both conversions rewrite chars in place, and all later tests expect code page 874 values.
    convertLineDrawCharacters(chars, offset, length);
    convertCharacters(chars, offset, length);

    if (drawbackground) g.setColor(bgColor);
    char currChar, nextChar = chars[offset];

    for (int i = offset; i < offset + length; i++) {

      boolean missingUpper = false;
      currChar = nextChar;

      // Draw space character.
      if (currChar == ' ') {
        int j = i + 1;
        while (j < offset + length) {
          char c = chars[j];
          if (c == ' ') {
            j++;
            continue;
          }
          break;
        }
        // A run of spaces is drawn as one block, for example 3 spaces advance textx by 3*width.
        charoffset = j - i;
        i = j - 1;
        if (drawbackground) g.fillRect(textx, texty, charoffset * width, height);
        textx += charoffset * width;
        if (j < offset + length) {
          nextChar = chars[j];
          if (isNonBaseThaiChar(nextChar)) {
            // A non-base character after spaces is drawn over the last space cell.
            textx -= width;
          }
        }
        continue;
      }

      // Draw a Superscript/SubScript character: 
      // if the base character has a range of superscript / subscript characters to draw 
      // then compose those characters to the base character into one image.
      if (i < offset + length - 1 && isNonBaseThaiChar(chars[i + 1])) {
        boolean isUpperVowel = false;
        int j;
        for (j = i + 1; j < offset + length; j++) {
          char c = chars[j];
          if (isNonBaseThaiChar(c)) {
            if (isThaiUpperVowel(c)) {
              isUpperVowel = true;
            }
          } else break;
          textwidth += width;
        }
        // decide which tone mark to display depending of the font
        if (j < offset + length && chars[j] == 0x0d3 && isThaiTonemark(chars[j - 1]) && isUpperVowel == false) {
          missingUpper = true;
        }
        Image composeImg = makeComposeImage(chars, i, j - i, _fgColor, bgColor, drawbackground, missingUpper);
        g.drawImage(composeImg, textx, texty, textx + width, texty + height, 0, 0, width, height, null);
        i = j - 1;
        composeImg.flush();
      } else {
        // Row of the glyph in the strip image, for example 0xa1 with height 16 gives 2576.
        charoffset = currChar * height;
        // Draw the normal character.
        g.drawImage(img, textx, texty, textx + width, texty + height, 0, charoffset, width, charoffset + height, null);
      }

      if (i < (offset + length - 1)) {
        nextChar = missingUpper ? (char) 0xd2 : chars[i + 1];
      }
      textx += width;
    }

    // Fill the background for the width of the composed non-base characters.
    if (drawbackground) {
      g.fillRect(textx, texty, textwidth, height);
    }
  }

}
