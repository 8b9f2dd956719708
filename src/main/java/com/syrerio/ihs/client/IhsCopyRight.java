package com.syrerio.ihs.client;

/**
 * Shows copyright information 
 */
public class IhsCopyRight
{
   public static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n5697-ENV\n(c)Example Corp. 1997,2003\nAll rights reserved";
   
   /**
    * Prints the notice to standard output, surrounded by blank lines.
    */
   public static final void main(String argv[])
   {
      System.out.println("\n"+COPYRIGHT+"\n");
   }
}
