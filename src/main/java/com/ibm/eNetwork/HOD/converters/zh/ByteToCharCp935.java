package com.ibm.eNetwork.HOD.converters.zh;

import com.ibm.eNetwork.HOD.converters.ByteToCharDBCS_EBCDIC;

/**
 * Byte-to-char converter of IBM code page 935 (Simplified Chinese SBCS/DBCS EBCDIC), on the JDK's
 * IBM935 charset.
 */
public class ByteToCharCp935 extends ByteToCharDBCS_EBCDIC {

   public ByteToCharCp935() {
      super("IBM935");
   }

   public String getCharacterEncoding() {
      return "Cp935";
   }
}
