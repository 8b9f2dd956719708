package com.ibm.eNetwork.HOD.converters.ja;

import com.ibm.eNetwork.HOD.converters.CharToByteDBCS_EBCDIC;

/**
 * Char-to-byte converter of IBM code page 1399. The JDK has no IBM1399 charset, so the conversion is
 * that of its IBM939 charset.
 */
public class CharToByteCp1399 extends CharToByteDBCS_EBCDIC {

   public CharToByteCp1399() {
      super("x-IBM939");
   }

   public String getCharacterEncoding() {
      return "Cp1399";
   }
}
