package com.ibm.eNetwork.HOD.converters.zh;

// Extends the DBCS class ByteToCharCp935
public class ByteToCharCp1388 extends ByteToCharCp935 {
   
   // Overrides the Double Byte class 'getCharacterEncoding' 
   // method
   public String getCharacterEncoding() {
      // Only the encoding name differs from Cp935; all byte-to-char conversion is inherited
      // unchanged.
      return "Cp1388";   
   }
}
