package com.syrerio.ihs.reuse.util;

/**
 * Thrown when an argument on the command line is not recognised.
 */
public class IhsUnknownArgException
extends IhsAArgException
{

   IhsUnknownArgException(String argName)
   {

      // Reports the argument with an empty list of short argument names.
      super(argName, "");

   } // IhsUnknownArgException


   IhsUnknownArgException(String argName, String shortArgNames)
   {

      super(argName, shortArgNames);

   } // IhsUnknownArgException

} // class IhsUnknownArgException
