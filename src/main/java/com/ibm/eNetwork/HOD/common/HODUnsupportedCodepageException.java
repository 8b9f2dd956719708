package com.ibm.eNetwork.HOD.common;

/**
 * No converter exists for the requested code page.
 */
public class HODUnsupportedCodepageException extends Exception
{
   public HODUnsupportedCodepageException()
   {
      super();
   }

   public HODUnsupportedCodepageException(String codepage)
   {
      super(codepage);
   }
}
