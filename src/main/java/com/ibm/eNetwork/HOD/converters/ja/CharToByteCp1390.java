package com.ibm.eNetwork.HOD.converters.ja;

import com.ibm.eNetwork.HOD.converters.CharToByteDBCS_EBCDIC;

/**
 * Char-to-byte converter of IBM code page 1390. The JDK has no IBM1390 charset, so the conversion is
 * that of its IBM930 charset.
 */
public class CharToByteCp1390 extends CharToByteDBCS_EBCDIC {

   public CharToByteCp1390() {
      super("x-IBM930");
   }

   public String getCharacterEncoding() {
      return "Cp1390";
   }
}
