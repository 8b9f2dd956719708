/*
 * Holds fixed version, service-level and build constants for three components and formats them
 * into printable banners. Each version string is the component level, a dot, its service level, a
 * dash and the shared build level.
 */
package com.ibm.eNetwork.HOD.common;

public
class HODVersionBase
{
   protected static final String BUILD_LEVEL = "B20001106";
   protected static final String HOD_VERSION_LEVEL = "5.0";
   protected static final String ECL_VERSION_LEVEL = "4.0";
   protected static final String BEANS_VERSION_LEVEL = "5.0";

   protected static final String HOD_CSD_LEVEL = "1";
   protected static final String ECL_CSD_LEVEL = "1";
   protected static final String BEANS_CSD_LEVEL = "1";

   /**
    * For example "5.0" and "1" give "5.0.1-" followed by the build level.
    */
   protected static final String HOD_VERSION_STRING  = HOD_VERSION_LEVEL +"."+ HOD_CSD_LEVEL + "-"+BUILD_LEVEL;
   protected static final String ECL_VERSION_STRING  = ECL_VERSION_LEVEL +"."+ ECL_CSD_LEVEL + "-"+BUILD_LEVEL;
   protected static final String BEANS_VERSION_STRING  = BEANS_VERSION_LEVEL +"."+ BEANS_CSD_LEVEL + "-"+BUILD_LEVEL;


   public static String getHODVersion()
   {
      return "IBM Host On-Demand\nVersion:  " +
             HOD_VERSION_STRING +
             "\nCopyright IBM Corporation 1997, 1999, 2000. All rights reserved.\n";
   }


   public static String getECLVersion()
   {
      return "IBM Host Access Class Library\nVersion:  " +
             ECL_VERSION_STRING +
             "\nCopyright IBM Corporation 1997, 1999, 2000. All rights reserved.\n";
   }


   public static String getBeansVersion()
   {
      return "IBM Host Access JavaBeans\nVersion:  " +
             BEANS_VERSION_STRING +
             "\nCopyright IBM Corporation 1998, 1999, 2000. All rights reserved.\n";
   }

   /**
    * Prints the banner after a blank line; println adds one more newline after the banner's own
    * trailing one.
    */
   public static void systemOutHODVersion()
   {
      System.out.println("\n" + getHODVersion());
   }


   public static void systemOutECLVersion()
   {
      System.out.println("\n" + getECLVersion());
   }

   public static void systemOutBeansVersion()
   {
      System.out.println("\n" + getBeansVersion());
   }



} //HODVersionBase
