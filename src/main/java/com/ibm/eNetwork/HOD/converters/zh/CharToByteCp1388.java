package com.ibm.eNetwork.HOD.converters.zh;

// Extends the DBCS class CharToByteCp935
public class CharToByteCp1388 extends CharToByteCp935 {

   // Overrides the Double Byte class 'getCharacterEncoding' 
   // method
   public String getCharacterEncoding () {
      // Only the encoding name differs from Cp935; all char-to-byte conversion is inherited
      // unchanged.
      return "Cp1388";
   }
}
