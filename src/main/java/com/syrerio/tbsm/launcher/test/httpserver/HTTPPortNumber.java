/*
 * Port number that starts at 80 and is also marked valid whenever its value equals 80; a
 * NumberFormatException from the inherited check is silently dropped.
 */
package com.syrerio.tbsm.launcher.test.httpserver;

final class HTTPPortNumber extends PortNumber {
   
   // Default HTTP port.
   private static int defaultPortNumber = 80;
   /**
    * Constructor for HTTPPortNumber.
    */
   public HTTPPortNumber() 
   {
      super(defaultPortNumber);
   }
   
   protected void setValid() 
   {
      try 
      {
         super.setValid();
         if(getValue() == defaultPortNumber)
         {
            setValid(true);            
         }
      } 
      catch(NumberFormatException exc) 
      {
      }
   }
}
