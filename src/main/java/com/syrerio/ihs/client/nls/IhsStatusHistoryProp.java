/*
 * Supplies the localized strings for a status history dialog: the public constants are lookup
 * keys, and the inherited getText and getNLSText methods resolve them against this class's
 * properties bundle, which is loaded once when the shared instance is built. Each key's value
 * equals its name, so a key absent from the loaded file yields IhsTextBundle.TEXT_NOT_FOUND rather
 * than an exception.
 */
package com.syrerio.ihs.client.nls;

public class IhsStatusHistoryProp extends IhsTextBundle
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property Sample Vendor\n" +
      "5697-GEM\n" +
      "(c)Sample Vendor 1997,2001\n" +
      "All rights reserved";

   /**
    * Returns singleton instance of this class.
    */

   public static IhsStatusHistoryProp get()
   {
      // The first call builds the instance, and the IhsTextBundle constructor loads the properties
      // at that moment, so the NLS jar must already be selected through loadNLSJarFile. Later
      // calls return the cached instance and never reload it, even after
      // setReloadNLSJarFile(true).
      if (IhsStatusHistoryProp_ == null)
      {
         IhsStatusHistoryProp_ = new IhsStatusHistoryProp();
      }

      return IhsStatusHistoryProp_;
   }

   /**
    * Returns name of the properties file to use.
    */

   public String getBundleName()
   {
      return bundleName_;
   }

   public static final String DIALOG_TITLE = "DIALOG_TITLE";

   public static final String DIALOG_TITLE_SUFFIX = "DIALOG_TITLE_SUFFIX";

   public static final String RESOURCE_HEADING = "RESOURCE_HEADING";

   public static final String NATIVE_HEADING = "NATIVE_HEADING";

   public static final String ADMINISTRATIVE_HEADING = "ADMINISTRATIVE_HEADING";

   public static final String OPERATIONAL_HEADING = "OPERATIONAL_HEADING";

   public static final String USAGE_HEADING = "USAGE_HEADING";

   public static final String PROCEDURAL_HEADING = "PROCEDURAL_HEADING";

   public static final String AVAILABILITY_HEADING = "AVAILABILITY_HEADING";

   public static final String TIME_HEADING = "TIME_HEADING";

   public static final String REPORTING_HEADING = "REPORTING_HEADING";

   public static final String DOMAIN_HEADING = "DOMAIN_HEADING";

   public static final String TYPE_HEADING = "TYPE_HEADING";

   public static final String DATE_HEADING = "DATE_HEADING";

   public static final String OSI_STATE_HEADING = "OSI_STATE_HEADING";

   public static final String DISPLAY_COLS_HEADING = "DISPLAY_COLS_HEADING";

   public static final String SORT_MENU_HEADING = "SORT_MENU_HEADING";

   public static final String SORT_TIME_HEADING = "SORT_TIME_HEADING";

   public static final String SORT_NATIVE_HEADING = "SORT_NATIVE_HEADING";

   public static final String SORT_ADMIN_HEADING = "SORT_ADMIN_HEADING";

   public static final String SORT_OPER_HEADING = "SORT_OPER_HEADING";

   public static final String SORT_USAGE_HEADING = "SORT_USAGE_HEADING";

   public static final String SORT_RESNAME_HEADING =
      "SORT_RESNAME_HEADING";

   public static final String SORT_RESTYPE_HEADING =
      "SORT_RESTYPE_HEADING";

   public static final String SORT_AGENT_HEADING = "SORT_AGENT_HEADING";

   public static final String LOW_RES_DESKTOP_HEIGHT =
      "LOW_RES_DESKTOP_HEIGHT";

   public static final String LOW_RES_DESKTOP_WIDTH =
      "LOW_RES_DESKTOP_WIDTH";

   public static final String HIGH_RES_DESKTOP_HEIGHT =
      "HIGH_RES_DESKTOP_HEIGHT";

   public static final String HIGH_RES_DESKTOP_WIDTH =
      "HIGH_RES_DESKTOP_WIDTH";

   private static IhsStatusHistoryProp IhsStatusHistoryProp_ = null;
   /**
    * Read through getBundleName from the superclass constructor, and being a static constant it is
    * ready then. With language "_de" and country "_DE", the jar is searched for
    * IhsStatusHistoryPropX_de_DE.properties, then IhsStatusHistoryPropX_de.properties, then
    * IhsStatusHistoryPropX.properties.
    */
   private static final String bundleName_ = "IhsStatusHistoryPropX";
}
