/*
 * Supplies the details settings for session-data summaries: the default and current sort and
 * display field lists, kept in a Properties object under D0 for sort and D1 for display.
 * loadDefaultProperties starts from the shared default set and writes the two default strings
 * under those keys. getDefaultSortFields and getDefaultDisplayFields build a new list from the
 * default value on every call. getSortFields and getDisplayFields build their list from the
 * current property once, then return the cached copy kept in inherited fields. Every list built
 * here is one of the Sum variants.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.commondefs.IhsFieldList;
import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.tinterface.IhsDetailsSettings;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Properties;

// This object is used to set default fields and default display fields.
// It can also return the user's selected sort fields and their display
// fields saved in a properties object.  

public class IhsIPSDSessDataSumDetailsSettings extends IhsDetailsSettings
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property Acme Corp\n" + "5697-GEM\n"
      + "(c)Acme Corp 1997,2001\n" + "All rights reserved";

   private static final String CLASS_NAME =
      "IhsIPSDSessDataSumDetailsSettings";

   /**
    * The two strings are not final, so assigning new values before loadDefaultProperties changes
    * what it stores.
    */
   public static String DEFAULT_SORT_FIELDS = "+Sum_Service_Point";
   /**
    * The concatenation yields
    * Sum_Service_Point+Sum_Active_Sessions+Sum_SP_System+Sum_SP_Host_Name+Sum_SP_IP_Address+Sum_NetView_Domain+Sum_MVS_Procedure,
    * seven names with '+' only between them, while the sort default has a leading '+'.
    */
   public static String DEFAULT_DISPLAY_FIELDS =
      "Sum_Service_Point" + "+Sum_Active_Sessions" + "+Sum_SP_System" +
      "+Sum_SP_Host_Name" + "+Sum_SP_IP_Address" + "+Sum_NetView_Domain" +
      "+Sum_MVS_Procedure";

   private static final String RASconstructor = CLASS_NAME + ":" + 
                                                 CLASS_NAME;

   private static final String RASloadDefaultProperties = CLASS_NAME +
                                                    ":" + "loadDefaultProperties()";

   //--------------------------------------------------------------------------------------------------------------

   public IhsIPSDSessDataSumDetailsSettings()
   {
     if (IhsRAS.traceOn(16, 16))
     {
        IhsRAS.methodEntryExit(RASconstructor);
     }
   }

   //---------------------------------------------------------------------------------------------------------------

   public final IhsFieldList getDefaultDisplayFields()
   {
      // A new list is built on each call from the default D1 value; the cached displayFields_ is
      // neither read nor replaced.
      return new IhsIPSDSessDataSumDisplayFieldList(getDefaultProperty("D1"));
   }

   //--------------------------------------------------------------------------------------------------------------

   public final IhsSortFieldList getDefaultSortFields()
   {
      return new IhsIPSDSessDataSumSortFieldList(getDefaultProperty("D0"));
   }

   public final IhsFieldList getDisplayFields()
   {
      // Built once from the stored D1 value and reused afterwards, so a later change to D1 shows
      // here only after displayFields_ is set back to null.
      if (displayFields_ == null)
      {
         displayFields_ = new IhsIPSDSessDataSumDisplayFieldList(getProperty("D1"));
      }

      return displayFields_;
   }

   //--------------------------------------------------------------------------------------------------------------

   public final IhsSortFieldList getSortFields()
   {
      if (sortFields_ == null)
      {
         // Same caching as getDisplayFields, but for the D0 sort property and the inherited
         // sortFields_.
         sortFields_ = new IhsIPSDSessDataSumSortFieldList(getProperty("D0"));
      }

      return sortFields_;
   }

   //--------------------------------------------------------------------------------------------------------------

   public final Properties loadDefaultProperties()
   {
      boolean doTrace = IhsRAS.traceOn(16, 2);
      long time = 0;

      if (doTrace)
      {
         time = IhsRAS.methodEntry(RASloadDefaultProperties);
      }

      // Starts from the shared defaults, and put then overwrites any D0 or D1 already in that set,
      // so these two keys always carry this class's values.
      Properties prop = IhsDetailsSettings.reusableLoadDefaultProperties();
      prop.put("D0", DEFAULT_SORT_FIELDS);
      prop.put("D1", DEFAULT_DISPLAY_FIELDS);

      if (doTrace)
      {
         IhsRAS.methodExit(
            RASloadDefaultProperties,
            time,
            IhsRAS.toString(prop));
      }

      return prop;
   }
}
