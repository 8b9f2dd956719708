package com.ibm.eNetwork.HOD.converters.ja;

import com.ibm.eNetwork.HOD.converters.ByteToCharDBCS_EBCDIC;

/**
 * Byte-to-char converter of IBM code page 1399. The JDK has no IBM1399 charset, so the conversion is
 * that of its IBM939 charset.
 */
public class ByteToCharCp1399 extends ByteToCharDBCS_EBCDIC {

   public ByteToCharCp1399() {
      super("x-IBM939");
   }

   public String getCharacterEncoding() {
      return "Cp1399";
   }
}
