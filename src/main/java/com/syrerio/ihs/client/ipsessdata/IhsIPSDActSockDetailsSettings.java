package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.commondefs.IhsFieldList;
import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.tinterface.IhsDetailsSettings;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Properties;

/**
 * Defines the default data ( Sort fields and display columns )  used for the
 * large panel.
 */
public class IhsIPSDActSockDetailsSettings extends IhsDetailsSettings
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property Tivoli Systems\n" +
      "5697-GEM\n" +
      "(c)Tivoli Systems 1997,2001\n" +
      "All rights reserved";


   private static final String CLASS_NAME = "IhsIPSDActSockDetailsSettings";

   /**
    * Field names in the sort string each carry a leading "+", while the display string below joins
    * names with "+" and has no leading sign. This field is not final, so reassigning it changes
    * what later loadDefaultProperties calls store.
    */
   public static String DEFAULT_SORT_FIELDS = "+User_ID +State";
   public static String DEFAULT_DISPLAY_FIELDS = "User_ID+Conn_ID+Local_Sock+Foreign_Sock+State";



   private static final String RASconstructor="IhsIPSDActSockDetailsSettings:IhsIPSDActSockDetailsSettings";
   private static final String RASloadDefaultProperties="IhsIPSDActSockDetailsSettings:loadDefaultProperties()";

   /**
    * Constructor.
    */
   public IhsIPSDActSockDetailsSettings()
   {

      if (IhsRAS.traceOn(16, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor);
      }
   }

   /**
    * Gets the default display fields for this dialog.
    *
    * @return The default display fields for this dialog.
    * @see com.syrerio.ihs.client.commondefs.IhsFieldList
    */
   public final IhsFieldList getDefaultDisplayFields()
   {
      // "D1" is the key loadDefaultProperties stores the display fields under. A new list is built
      // on every call, unlike getDisplayFields, which caches its list.
      return new IhsIPSDActSockDisplayFieldList(getDefaultProperty("D1"));
   }

   /**
    * Gets the default sort fields for this dialog.
    *
    * @return The default sort fields for this dialog.
    * @see com.syrerio.ihs.client.commondefs.IhsSortFieldList
    */
   public final IhsSortFieldList getDefaultSortFields()
   {
      // "D0" is the key loadDefaultProperties stores the sort fields under.
      return new IhsIPSDActSockSortFieldList(getDefaultProperty("D0"));
   }

   /**
    * Gets the display fields for this dialog.
    *
    * @return The display fields for this dialog.
    * @see com.syrerio.ihs.client.commondefs.IhsFieldList
    */
   public final IhsFieldList getDisplayFields()
   {
      // The list is built once from the current "D1" property and then reused. A later change to
      // that property is not seen while displayFields_ stays non-null.
      if (displayFields_ == null)
      {
         displayFields_ = new IhsIPSDActSockDisplayFieldList(getProperty("D1"));
      }
      return displayFields_;
   }

   /**
    * Gets the sort fields for this dialog.
    *
    * @return The sort fields for this dialog.
    * @see com.syrerio.ihs.client.commondefs.IhsSortFieldList
    */
   public final IhsSortFieldList getSortFields()
   {
      // The list is built once from "D0" and then reused, in the same way as getDisplayFields.
      if (sortFields_ == null)
      {
         sortFields_ = new IhsIPSDActSockSortFieldList(getProperty("D0"));
      }
      return sortFields_;
   }

   /**
    * Defines the default properties that are used for this object.
    *
    * @return The default properties that are used for this object.
    * @see java.util.Properties
    */
   public final Properties loadDefaultProperties()
   {
      long entryTime=0;

      // The trace check is read once so that the entry and exit trace calls stay paired.
      boolean enteredAt2 = IhsRAS.traceOn(16, 2);

      if(enteredAt2)
      {
         entryTime = IhsRAS.methodEntry(RASloadDefaultProperties);
      }


      // Start from the base defaults, then add this panel's keys. If the base already set "D0" or
      // "D1", put replaces those values.
      Properties p = reusableLoadDefaultProperties();
      // Load all the defaults for this object.
      p.put("D0",  DEFAULT_SORT_FIELDS);
      p.put("D1",  DEFAULT_DISPLAY_FIELDS);

      if(enteredAt2)
      {
         IhsRAS.methodExit(RASloadDefaultProperties, entryTime,IhsRAS.toString(p));
      }

      return p;
   }
}
