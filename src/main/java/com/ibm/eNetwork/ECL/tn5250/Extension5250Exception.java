package com.ibm.eNetwork.ECL.tn5250;

// ***********************************************************
// *******  This is an exception with a message a sense code
// ***********************************************************
public
class Extension5250Exception extends Exception
{
    /**
     * Only the matching constructor sets each code; the other one stays 0.
     */
    long    sense_code;
    short   error_code;

         //----------------------------------------------------------------------------
         public
         Extension5250Exception(String s, long code)
         {
         // Use this form when the caller needs a sense code.
         super(s);
         sense_code = code;
         }
         //----------------------------------------------------------------------------

         public
         Extension5250Exception(String s, short error_code_value)
         {
         // Use this form for extensions that report an error code instead of a sense code.
         super(s);
         error_code = error_code_value;
         }
         //----------------------------------------------------------------------------

         public long  getSenseCode(){ return sense_code;}
         // some 5250 extensions dont need a sense code, they need an error code
         public short getErrorCode(){ return error_code;}
         //----------------------------------------------------------------------------
}
