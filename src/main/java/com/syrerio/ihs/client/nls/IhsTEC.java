/*
 * Provides localized labels for TEC event attributes from the IhsTECX properties bundle, with one
 * key constant per attribute, resolved through the inherited getText methods of a single shared
 * instance.
 */
package com.syrerio.ihs.client.nls;

/**
 * IHS NAMED STRINGS database for the TEC dialog.
 */

public class IhsTEC extends IhsTextBundle
{
   private static final String COPYRIGHT =
        "Licensed Materials-Property Sample Vendor\n" +
        "5697-GEM\n" +
        "(c)Sample Vendor 1997,2001\n" +
        "All rights reserved";

   /**
    * Returns singleton instance of this class.
    */

   public static IhsTEC get()
   {
      // Only the first call constructs the bundle, and construction reads IhsTECX for the locale
      // chosen by loadNLSJarFile, so that selection must happen before; the instance is then kept
      // for the rest of the run.
      if (IhsTEC_ == null)
      {
         IhsTEC_ = new IhsTEC();
      }

      return IhsTEC_;
   }

   /**
    * Returns name of the properties file to use.
    */

   public String getBundleName()
   {
      return bundleName_;
   }

   /**
    * Each constant's value equals its name and is used as-is as the properties key; a key missing
    * from the file resolves to TEXT_NOT_FOUND, with any substitution arguments dropped.
    */
   public static final String TEC_CLASS = "TEC_CLASS";

   public static final String TEC_ACL = "TEC_ACL";

   public static final String TEC_ADAPTER_HOST = "TEC_ADAPTER_HOST";

   public static final String TEC_ADMINISTRATOR = "TEC_ADMINISTRATOR";

   public static final String TEC_CAUSE_DATE_RECEPTION =
        "TEC_CAUSE_DATE_RECEPTION";

   public static final String TEC_CAUSE_EVENT_HANDLE =
        "TEC_CAUSE_EVENT_HANDLE";

   public static final String TEC_CREDIBILITY = "TEC_CREDIBILITY";

   public static final String TEC_DATE = "TEC_DATE";

   public static final String TEC_DATE_RECEPTION = "TEC_DATE_RECEPTION";

   public static final String TEC_DURATION = "TEC_DURATION";

   public static final String TEC_EVENT_HANDLE = "TEC_EVENT_HANDLE";

   public static final String TEC_HOSTNAME = "TEC_HOSTNAME";

   public static final String TEC_MSG = "TEC_MSG";

   public static final String TEC_MSG_CATALOG = "TEC_MSG_CATALOG";

   public static final String TEC_MSG_INDEX = "TEC_MSG_INDEX";

   public static final String TEC_NUM_ACTIONS = "TEC_NUM_ACTIONS";

   public static final String TEC_ORIGIN = "TEC_ORIGIN";

   public static final String TEC_REPEAT_COUNT = "TEC_REPEAT_COUNT";

   public static final String TEC_RESOURCE = "TEC_RESOURCE";

   public static final String TEC_SERVER_HANDLE = "TEC_SERVER_HANDLE";

   public static final String TEC_SEVERITY = "TEC_SEVERITY";

   public static final String TEC_SOURCE = "TEC_SOURCE";

   public static final String TEC_STATUS = "TEC_STATUS";

   public static final String TEC_SUB_ORIGIN = "TEC_SUB_ORIGIN";

   public static final String TEC_SUB_SOURCE = "TEC_SUB_SOURCE";

   private static IhsTEC IhsTEC_ = null;

   /**
    * Returned by getBundleName during the superclass constructor; in beta builds a local copy
    * under eucprod/client/install/ plus the locale folder is tried before the jar.
    */
   private static final String bundleName_ = "IhsTECX";
}
