package com.ibm.eNetwork.HOD.converters.ja;

import com.ibm.eNetwork.HOD.converters.ByteToCharDBCS_EBCDIC;

/**
 * Byte-to-char converter of IBM code page 1390. The JDK has no IBM1390 charset, so the conversion is
 * that of its IBM930 charset.
 */
public class ByteToCharCp1390 extends ByteToCharDBCS_EBCDIC {

   public ByteToCharCp1390() {
      super("x-IBM930");
   }

   public String getCharacterEncoding() {
      return "Cp1390";
   }
}
