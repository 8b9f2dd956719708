/*
 * Builds, once per class load, a static table mapping each column key of the resource information
 * list to an IhsColumnValue that holds its attribute type, localized header and default sort
 * order. It also reads the cell values for those keys out of IhsResInfo objects. Fixed keys cover
 * name, type, status, status timestamp, user status and four data fields. For every user status in
 * the view cache's list, six more keys are formed from the status's text key base, an ampersand
 * and a field name. The static accessors look a key up in that table, while getValue branches on
 * the same keys and splits a composite key back into status and field to read the matching
 * IhsUserStatusDetail.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.commondefs.IhsAColumnAttrib;
import com.syrerio.ihs.client.commondefs.IhsColumnDateAttrib;
import com.syrerio.ihs.client.commondefs.IhsColumnIntegerAttrib;
import com.syrerio.ihs.client.commondefs.IhsColumnStringAttrib;
import com.syrerio.ihs.client.commondefs.IhsColumnValue;
import com.syrerio.ihs.client.commondefs.IhsSortOrder;
import com.syrerio.ihs.client.nls.IhsListSuspendedResourceProp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.nls.IhsResInfoProp;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsAWeightedObjectList;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.view.IhsUserStatus;
import com.syrerio.ihs.client.view.IhsUserStatusDetail;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * This class contains the column values for the Resource Information View
 */

public class IhsResInfoColumnValues
{
   private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";
   private static final String CLASS_NAME = "IhsResInfoColumnValues";

   // Attributes
   public static final String USER_STATUS_DETAIL_KEY_AND_FIELD_SEPARATOR = "&";

   /**
    * Maps each column key to its IhsColumnValue; only the static initializer puts entries, so
    * after class load the table is only read, and every caller shares it.
    */
   private static Hashtable attribTable_ = new Hashtable();

   // Initialize the hash table
   static
   {
      // Each entry pairs the value class for the column with header text resolved from the NLS
      // resources while the class loads, and a default sort order.
      attribTable_.put( "name",
                        new IhsColumnValue( new IhsColumnStringAttrib(),
                                            IhsNLSText.getNLSText( "NameColumn" ),
                                            new IhsSortOrder( IhsSortOrder.ASC ) ) );
      attribTable_.put( "typeName",
                        new IhsColumnValue( new IhsColumnStringAttrib(),
                                            IhsNLSText.getNLSText( "TypeColumn" ),
                                            new IhsSortOrder( IhsSortOrder.ASC ) ) );
      // Status and status timestamp are the only fixed columns sorted descending; every other
      // fixed column sorts ascending.
      attribTable_.put( "status",
                        new IhsColumnValue( new IhsColumnIntegerAttrib(),
                                            IhsResInfoProp.get().getText( "RI_KEY_SYSTEM_STATUS" ),
                                            new IhsSortOrder( IhsSortOrder.DSC ) ) );
      attribTable_.put( "statusTimestamp",
                        new IhsColumnValue( new IhsColumnDateAttrib(),
                                            IhsNLSText.getNLSText( "DateColumn" ),
                                            new IhsSortOrder( IhsSortOrder.DSC ) ) );
      // The combined user status is one integer column; the loop below adds separate columns for
      // each status's details.
      attribTable_.put( "userStatus",
                        new IhsColumnValue( new IhsColumnIntegerAttrib(),
                                            IhsResInfoProp.get().getText( "RI_KEY_USER_STATUS" ),
                                            new IhsSortOrder( IhsSortOrder.ASC ) ) );
      attribTable_.put( "Data1",
                        new IhsColumnValue( new IhsColumnStringAttrib(),
                                            IhsResInfoProp.get().getText( "RI_KEY_DATA1" ),
                                            new IhsSortOrder( IhsSortOrder.ASC ) ) );
      attribTable_.put( "Data2",
                        new IhsColumnValue( new IhsColumnStringAttrib(),
                                            IhsResInfoProp.get().getText( "RI_KEY_DATA2" ),
                                            new IhsSortOrder( IhsSortOrder.ASC ) ) );
      attribTable_.put( "Data3",
                        new IhsColumnValue( new IhsColumnStringAttrib(),
                                            IhsResInfoProp.get().getText( "RI_KEY_DATA3" ),
                                            new IhsSortOrder( IhsSortOrder.ASC ) ) );
      attribTable_.put( "Data4",
                        new IhsColumnValue( new IhsColumnStringAttrib(),
                                            IhsResInfoProp.get().getText( "RI_KEY_DATA4" ),
                                            new IhsSortOrder( IhsSortOrder.ASC ) ) );

      // Now go through the user status values
      final IhsAWeightedObjectList allUserStatus = IhsTopologyInterface.getTopologyInterface().getViewCache()
         .getUserStatusList();
      // The user status list is read from the topology interface's view cache during class
      // initialization, so that interface must be ready before this class is first used, and
      // statuses added to the list later get no columns here.
      Enumeration statusEnum = allUserStatus.byWeight();
      while( statusEnum.hasMoreElements() )
      {
         final IhsUserStatus nextStatus = ((IhsUserStatus)statusEnum.nextElement());
         // String.valueOf turns a null text key base into the text null; two statuses with the
         // same base overwrite each other's six entries because put replaces an existing key.
         final String textKeyBase = nextStatus.getTextKeyBase();
         // Example: a base of X gives the key X&user_status_mask; the base must contain no
         // ampersand, because getValue splits the key at the first one.
         attribTable_
            .put(
                  new StringBuffer( String.valueOf( textKeyBase ) )
                     .append( USER_STATUS_DETAIL_KEY_AND_FIELD_SEPARATOR ).append( "user_status_mask" ).toString(),
                  new IhsColumnValue( new IhsColumnIntegerAttrib(),
                                      IhsResInfoProp.get().getText( "RI_Column_UserStatus_Mask" ),
                                      new IhsSortOrder( IhsSortOrder.ASC ) ) );

         attribTable_
            .put( new StringBuffer( String.valueOf( textKeyBase ) )
                  .append( USER_STATUS_DETAIL_KEY_AND_FIELD_SEPARATOR ).append( "user_status_value" ).toString(),
                  new IhsColumnValue( new IhsColumnIntegerAttrib(),
                                      IhsResInfoProp.get().getText( "RI_Column_Value" ),
                                      new IhsSortOrder( IhsSortOrder.ASC ) ) );

         attribTable_
            .put( new StringBuffer( String.valueOf( textKeyBase ) )
                  .append( USER_STATUS_DETAIL_KEY_AND_FIELD_SEPARATOR ).append( "user_status_operator" ).toString(),
                  new IhsColumnValue( new IhsColumnStringAttrib(),
                                      IhsResInfoProp.get().getText( "RI_Column_Operator" ),
                                      new IhsSortOrder( IhsSortOrder.ASC ) ) );

         attribTable_
            .put( new StringBuffer( String.valueOf( textKeyBase ) )
                  .append( USER_STATUS_DETAIL_KEY_AND_FIELD_SEPARATOR ).append( "user_status_note" ).toString(),
                  new IhsColumnValue( new IhsColumnStringAttrib(),
                                      IhsResInfoProp.get().getText( "RI_Column_Note" ),
                                      new IhsSortOrder( IhsSortOrder.ASC ) ) );

         // Only the timestamp detail column uses the date attribute; mask and value use the
         // integer attribute and the other three use the string attribute.
         attribTable_
            .put( new StringBuffer( String.valueOf( textKeyBase ) )
                  .append( USER_STATUS_DETAIL_KEY_AND_FIELD_SEPARATOR ).append( "user_status_timestamp" ).toString(),
                  new IhsColumnValue( new IhsColumnDateAttrib(),
                                      IhsResInfoProp.get().getText( "RI_Column_Timestamp" ),
                                      new IhsSortOrder( IhsSortOrder.ASC ) ) );

         // The resume method header comes from the suspended-resource text bundle rather than the
         // resource information bundle used by the other columns.
         attribTable_
            .put( new StringBuffer( String.valueOf( textKeyBase ) )
                  .append( USER_STATUS_DETAIL_KEY_AND_FIELD_SEPARATOR ).append( "user_status_resume_method" )
                  .toString(),
                  new IhsColumnValue( new IhsColumnStringAttrib(),
                                      IhsListSuspendedResourceProp.get().getText( "RESUME_COLUMN" ),
                                      new IhsSortOrder( IhsSortOrder.ASC ) ) );

      }
   }

   public static Enumeration getAllColumns()
   {
      // Enumerates every registered key, fixed and per-status, in Hashtable order, which is not
      // the order the keys were put.
      return (attribTable_.keys());
   }

   public static IhsAColumnAttrib getAttribute( String input )
   {
      // For an unregistered key get returns null and the call on it throws NullPointerException;
      // the three accessors below behave the same way.
      return (((IhsColumnValue)(attribTable_.get( input ))).getAttribute());
   }

   public static String getColumnHeader( String input )
   {
      return (((IhsColumnValue)(attribTable_.get( input ))).getColumnHeader());
   }

   public static int getColumnSize( String input )
   {
      return ((IhsColumnValue)(attribTable_.get( input ))).getColumnSize();
   }

   public static IhsSortOrder getSortOrder( String input )
   {
      return (((IhsColumnValue)(attribTable_.get( input ))).getSortOrder());
   }

   /**
    * Returns the cell value for one column key, or null when the key matches no branch, the stored
    * value is a marker, or a status has no detail object. Fixed columns are matched by exact key,
    * the per-status detail columns by substring.
    */
   public static Object getValue( IhsResInfo input,
                                  String key )
   {
      // Unknown values are returned as null
      Object retObj = null; // Macro wrapped return object
      Object temp = null; // Unused
      String stemp = null; // For storing the results of getString
      int itemp = 0; // For storing the results of getNumeric

      // check for special values that need additional processing
      if( key.equals( "name" ) )
      {
         stemp = input.getString( "name" );
         // A string equal to the marker -?- becomes null instead of being returned; typeName,
         // Data1 to Data4 and statusTimestamp follow the same rule.
         if( stemp.equals( "-?-" ) )
         {
            retObj = null;
         }
         else
         {
            retObj = stemp;
         }
      }
      else if( key.equals( "typeName" ) )
      {
         stemp = input.getString( "typeName" );
         if( stemp.equals( "-?-" ) )
         {
            retObj = null;
         }
         else
         {
            retObj = stemp;
         }
      }
      else if( key.equals( "Data1" ) )
      {
         stemp = input.getString( "Data1" );
         if( stemp.equals( "-?-" ) )
         {
            retObj = null;
         }
         else
         {
            retObj = stemp;
         }
      }
      else if( key.equals( "Data2" ) )
      {
         stemp = input.getString( "Data2" );
         if( stemp.equals( "-?-" ) )
         {
            retObj = null;
         }
         else
         {
            retObj = stemp;
         }
      }
      else if( key.equals( "Data3" ) )
      {
         stemp = input.getString( "Data3" );
         if( stemp.equals( "-?-" ) )
         {
            retObj = null;
         }
         else
         {
            retObj = stemp;
         }
      }
      else if( key.equals( "Data4" ) )
      {
         stemp = input.getString( "Data4" );
         if( stemp.equals( "-?-" ) )
         {
            retObj = null;
         }
         else
         {
            retObj = stemp;
         }
      }
      // Display status as an integer and timestamp (date/time) for sorting
      else if( key.equals( "status" ) )
      {
         itemp = input.getNumeric( "status" );
         // Only the numeric marker -13 maps to null; any other value, including zero and other
         // negatives, is boxed as an Integer to match the integer attribute registered for this
         // column.
         if( itemp == -13 )
         {
            retObj = null;
         }
         else
         {
            retObj = new Integer( itemp );
         }

      }
      else if( key.equals( "statusTimestamp" ) )
      {
         stemp = input.getString( "statusTimestamp" );
         if( stemp.equals( "-?-" ) )
         {
            retObj = null;
         }
         else
         {
            // Only non-marker timestamps reach IhsDate.getDate, which converts the stored string
            // for the date attribute column.
            retObj = IhsDate.getDate( stemp );
         }

      }
      else if( key.equals( "userStatus" ) )
      {
         itemp = input.getNumeric( "userStatus" );
         // Same -13 check as status; the result is the whole combined user status, not a single
         // status bit.
         if( itemp == -13 )
         {
            retObj = null;
         }
         else
         {
            retObj = new Integer( itemp );
         }

         // Display the user status details in columns (one for operator, one for
         // timestamp, etc.).
         // The keys are the text key base, the separator and the field name
         // (see static block).
      }
      else if( (key.indexOf( "user_status_mask" ) != -1) || (key.indexOf( "user_status_value" ) != -1)
               || (key.indexOf( "user_status_operator" ) != -1) || (key.indexOf( "user_status_timestamp" ) != -1)
               || (key.indexOf( "user_status_resume_method" ) != -1) || (key.indexOf( "user_status_note" ) != -1) )
      {
         // This branch is entered when the key contains any of the six field names anywhere in it,
         // not only as a suffix.
         final StringTokenizer parsedKey = new StringTokenizer( key );
         // nextToken with an argument switches the delimiters to the ampersand and returns the
         // text before the first one, and that delimiter stays in force for the next call.
         // Example: X&user_status_note yields statusName X and fieldName user_status_note.
         final String statusName = parsedKey.nextToken( USER_STATUS_DETAIL_KEY_AND_FIELD_SEPARATOR );
         // A key that contains a field name but no ampersand has no second token, so this call
         // throws NoSuchElementException.
         final String fieldName = parsedKey.nextToken();

         // fieldName must equal one of the six names exactly; a key that only contained one of
         // them inside a longer field name matches no test below and returns null.
         if( fieldName.equals( "user_status_mask" ) )
         {
            // The detail is the object stored under the status's text key base, which
            // IhsResInfoDataAction's get setup fills with an IhsUserStatusDetail for each status
            // in the list; a missing entry gives null.
            final IhsUserStatusDetail statusDetail = (IhsUserStatusDetail)input.getObject( statusName );
            if( statusDetail == null )
            {
               retObj = null;
            }
            else
            {
               retObj = new Integer( statusDetail.getMask() );
            }
         }
         else
         {
            if( fieldName.equals( "user_status_value" ) )
            {
               final IhsUserStatusDetail statusDetail = (IhsUserStatusDetail)input.getObject( statusName );
               if( statusDetail == null )
               {
                  retObj = null;
               }
               else
               {
                  // Worked example from the get setup: a status with bit 4 on a resource whose
                  // user status is 6 has mask 4 and value 4, while with user status 2 its value is
                  // 0.
                  retObj = new Integer( statusDetail.getValue() );
               }
            }
            else
            {
               if( fieldName.equals( "user_status_operator" ) )
               {
                  final IhsUserStatusDetail statusDetail = (IhsUserStatusDetail)input.getObject( statusName );
                  if( statusDetail == null )
                  {
                     retObj = null;
                  }
                  else
                  {
                     retObj = statusDetail.getOperator();
                  }
               }
               else
               {
                  if( fieldName.equals( "user_status_note" ) )
                  {
                     final IhsUserStatusDetail statusDetail = (IhsUserStatusDetail)input.getObject( statusName );
                     if( statusDetail == null )
                     {
                        retObj = null;
                     }
                     else
                     {
                        retObj = statusDetail.getNote();
                     }
                  }
                  else
                  {
                     if( fieldName.equals( "user_status_timestamp" ) )
                     {
                        final IhsUserStatusDetail statusDetail = (IhsUserStatusDetail)input.getObject( statusName );
                        if( statusDetail == null )
                        {
                           retObj = null;
                        }
                        else
                        {
                           // This returns getTimestampAsDate, not the timestamp string passed to
                           // the detail's constructor.
                           retObj = statusDetail.getTimestampAsDate();
                        }
                     }
                     else
                     {
                        if( fieldName.equals( "user_status_resume_method" ) )
                        {
                           final IhsUserStatusDetail statusDetail = (IhsUserStatusDetail)input.getObject( statusName );
                           if( statusDetail == null )
                           {
                              retObj = null;
                           }
                           else
                           {
                              retObj = statusDetail.getResumeString();
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // retObj is still null for any key that no branch matched, such as an unregistered column
      // name.
      return retObj;
   }
}
