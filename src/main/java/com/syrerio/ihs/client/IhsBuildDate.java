/*
 * Holds the client's build timestamp, release name and level as constants, and prints them from
 * main as a short block of labelled lines.
 */
package com.syrerio.ihs.client;

/**
 * The <code>IhsBuildDate</code> class contains
 * the build version info of the client.
 */

public class IhsBuildDate
{
   private static final    String         COPYRIGHT = 
      "Licensed Materials-Property Tivoli Systems\n" + 
      "5697-GEM\n" +                                         
      "(c)Tivoli Systems 1997,2001\n" +                                
      "All rights reserved";                                       

   public static final     String         TIME = "21:45:32";
   public static final     String         DATE = "13 Feb 2001";
   /**
    * Joins DATE and TIME with " at " when the class is initialized.
    */
   public static final     String         TIMESTAMP = DATE + " at " + TIME;
   public static final     String         RELEASE = "nmc_14";
   public static final     String         LEVEL = "200102132105";

   /**
    * Private, so the class cannot be instantiated; it holds only its constants and main.
    */
   private IhsBuildDate()
   {
   }

   /**
    * Prints a heading, an underline and one line each for the timestamp, release and level.
    */
   public static final void main(String args[])
   {
      System.out.println("\nBuild Information" +
                         "\n-----------------" +
                         "\nTimestamp: " + TIMESTAMP +
                         "\nRelease:   " + RELEASE +
                         "\nLevel:     " + LEVEL);
   }
}
