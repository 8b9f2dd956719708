package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import src.ibmflb.FLB_InitFailedEx;

/**
 * Static helpers only; instances are never needed.
 */
class IhsLNV_Util {

   // Common utilities for this package.

   // class name
   private final String CLASS_NAME = "IhsLNV_Util";


   /**
      Compresses the case of character strings to simplify comparisons.
      @return  The lower case of the string with leading and trailing whitespace removed.
    */
   static final String normalize(String text) {
      // A null text throws NullPointerException; the callers shown always pass non-null strings.
      return text.trim().toLowerCase();
   }

   /**
      Indicates if debug tracing is active.
      @return true, if debug tracing is active.
    */
   static final boolean wantDebug() {
       return IhsRAS.traceOn(1, 32);
   }

   /**
      Converts a character string representation of an IP port number into its integer equivalent.
      @param  num A character string representing an IP port number.
      @return The port number.
      @throws IhsLNV_InitFailedEx An invalid port number was specified.
    */
   static final int parsePortNumber(String num) throws FLB_InitFailedEx {
       int portNumber = 0;
       try {
           // Surrounding spaces are trimmed, so " 9993 " is accepted.
           portNumber = Integer.parseInt(num.trim());
       } catch(NumberFormatException nfe) {
           throw new IhsLNV_InitFailedEx(IhsNLS.get().getText("nv3270BadPort"), num);
       }
       return portNumber;
   }

   /**
      Parses a character string representation of a terminal type into its HOD equivalent.
      The returned value will be the same as the input if a number outside 2 to 5 was given.
      @param  term  A character string representative of a terminal type.
      @return  The HOD terminal type 0, 1, 2, 3 for an input of 2, 3, 4, 5; "0" if the input
               is not a number.
    */
   static final String parseTerm(String term) {
       // parse the value as a number
       int number = 0;
       try {
           // Unlike the port, the term is not trimmed, so " 3" counts as non-numeric and gives
           // "0".
           number = Integer.parseInt(term);
       } catch(NumberFormatException nfe) {
           // not a number: use terminal type 0
           return String.valueOf(0);
       }

       // value is a number: verify it is an offset value
       final int value = number - 2;
       // Only 2 to 5 are shifted ("4" gives "2"); any other number is returned as given, so "1"
       // stays "1" and "7" stays "7".
       if( value < 0 || value > 3 ) // not a terminal offset: was a terminal value
           return term;
       else
           return String.valueOf(value);
   }
}
