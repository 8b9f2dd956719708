package com.ibm.eNetwork.HOD.common;

/**
 * Input a converter cannot convert (with substitution off), or output space ran out.
 */
public class HODCharConversionException extends Exception
{
   public HODCharConversionException()
   {
      super();
   }

   public HODCharConversionException(String message)
   {
      super(message);
   }
}
