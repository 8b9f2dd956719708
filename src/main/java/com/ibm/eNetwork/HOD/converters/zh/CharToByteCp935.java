package com.ibm.eNetwork.HOD.converters.zh;

import com.ibm.eNetwork.HOD.converters.CharToByteDBCS_EBCDIC;

/**
 * Char-to-byte converter of IBM code page 935 (Simplified Chinese SBCS/DBCS EBCDIC), on the JDK's
 * IBM935 charset.
 */
public class CharToByteCp935 extends CharToByteDBCS_EBCDIC {

   public CharToByteCp935() {
      super("IBM935");
   }

   public String getCharacterEncoding() {
      return "Cp935";
   }
}
