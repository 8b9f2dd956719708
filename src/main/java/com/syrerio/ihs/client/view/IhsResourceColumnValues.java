/*
 * Holds a static table describing the thirteen columns a resource list can show, and turns a
 * resource into each column's text or raw value. A static initializer fills a
 * key-to-IhsColumnValue table with each column's attribute, localized header, default sort order
 * and, for most columns, a default width. It also records the keys in a vector, so getAllColumns
 * yields them in that order. getDisplayValue builds the text shown for a resource in a column,
 * while getValue returns the raw object that IhsResourceQuickSort hands to the column's attribute
 * for ordering.
 */
package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.commondefs.IhsAColumnAttrib;
import com.syrerio.ihs.client.commondefs.IhsColumnDateAttrib;
import com.syrerio.ihs.client.commondefs.IhsColumnIntegerAttrib;
import com.syrerio.ihs.client.commondefs.IhsColumnStringAttrib;
import com.syrerio.ihs.client.commondefs.IhsColumnValue;
import com.syrerio.ihs.client.commondefs.IhsSortOrder;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.nls.IhsResInfoProp;
import com.syrerio.ihs.client.tinterface.IhsTopologyColor;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsDate;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class
IhsResourceColumnValues
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property of IBM\n" +
      "5697-ENV\n" +
      "(c)IBM Corp. 1997,2003\n" +
      "All rights reserved";

   private static final String CLASS_NAME =
      "IhsResourceColumnValues";

   /**
    * Column keys, each a key of attribTable_ and a value of attribKeyOrder_; both value methods
    * match the caller's key against them with equals.
    */
   public static final String NAME             = "name";
   public static final String TYPE             = "type";
   public static final String SYS_STATUS       = "sys_status";
   public static final String SYS_STATUS_TIME  = "sys_status_time";
   public static final String USER_STATUS      = "user_status";
   public static final String DATA1            = "Data1";
   public static final String DATA2            = "Data2";
   public static final String DATA3            = "Data3";
   public static final String DATA4            = "Data4";
   public static final String MONITOR_COUNT1   = "Count1";
   public static final String MONITOR_COUNT2   = "Count2";
   public static final String ENDPOINT1        = "Endpoint1";
   public static final String ENDPOINT2        = "Endpoint2";

   /**
    * Default widths passed to IhsColumnValue; SYS_STATUS, SYS_STATUS_TIME and USER_STATUS are
    * built with the three-argument constructor and take no width from here.
    */
   private static final int NAME_DEFAULT_COLUMN_SIZE = 150;
   private static final int TYPE_DEFAULT_COLUMN_SIZE = 150;
   private static final int DESCRIPTION_DEFAULT_COLUMN_SIZE = 200;
   private static final int DATA_DEFAULT_COLUMN_SIZE = 200;
   private static final int MON_COUNT_DEFAULT_COLUMN_SIZE = 100;
   private static final int ENDPOINT1_DEFAULT_COLUMN_SIZE = 150;
   private static final int ENDPOINT2_DEFAULT_COLUMN_SIZE = 150;

   /**
    * Looks up the column's IhsColumnValue; a key that is not one of the constants gets null from
    * the table and so a NullPointerException here, and the same holds for the three getters below.
    */
   public static String getColumnHeader( String aColumnKey )
   {
      return( ( ( IhsColumnValue ) attribTable_.get( aColumnKey ) ).getColumnHeader() );
   }

   public static int getColumnSize( String aColumnKey )
   {
      return( ( ( IhsColumnValue ) attribTable_.get( aColumnKey ) ).getColumnSize() );
   }

   public static IhsAColumnAttrib getAttribute ( String aColumnKey )
   {
      return( ( ( IhsColumnValue ) attribTable_.get( aColumnKey ) ).getAttribute() );
   }

   /**
    * Gives the column's default order from the table: descending for SYS_STATUS and
    * SYS_STATUS_TIME, ascending for the rest; IhsResourceQuickSort uses the order in its own
    * criteria instead.
    */
   public static IhsSortOrder getSortOrder ( String aColumnKey )
   {
      return( ( ( IhsColumnValue ) attribTable_.get( aColumnKey ) ).getSortOrder() );
   }

   /**
    * Enumerates the keys in the order the static initializer added them, NAME first and ENDPOINT2
    * last; the vector holds copies equal to the constants, so each key still finds its entry in
    * attribTable_.
    */
   public static Enumeration getAllColumns( )
   {
      return ( attribKeyOrder_.elements() );
   }

   /**
    * Builds the text shown in one column for one resource; any branch that leaves the value null,
    * and any unmatched key, ends as a single space, so callers never get null.
    */
   public static String getDisplayValue( IhsAResource aResource,
                                   String aColumnKey )
   {
	   String val = null;

	   // TYPE shows the resource type's description, while getValue uses its instance name;
	   // SYS_STATUS maps the base status through the topology settings and shows the status text
	   // of the IhsTopologyColor returned.
	   if ( aColumnKey.equals( NAME ) )
           val = aResource.getName();
       else
       if ( aColumnKey.equals( TYPE ) )
           val = aResource.getResourceType().getDescription();
       else
       if ( aColumnKey.equals( SYS_STATUS ) )
           val = ( ( IhsTopologyColor ) IhsTopologyInterface
                                         .getTopologyInterface()
                                         .getTopologySettings()
                                         .getMappedPropertyObject
                                           ( aResource.getBaseStatus() )
                                       ).getStatusText();
       else
       if ( aColumnKey.equals( SYS_STATUS_TIME ) )
       {
		  // A null date leaves val null, so the cell shows a single space; an applicable date
		  // shows as the localized time, two spaces, then the localized date, and any other date
		  // shows the localized NotApplicable text.
		  IhsDate date = aResource.getSystemStatusDate();

		  if (date != null)
		  {
			if (date.isDateApplicable())
			   val = new StringBuffer()
			           .append( IhsNLSText.getNLSTime( date ) )
			           .append( "  " )
			           .append( IhsNLSText.getNLSDate( date ) )
			           .toString();
			else
			   val = IhsNLSText.getNLSText( "NotApplicable" );
		  }
       }
       else
       if ( aColumnKey.equals( USER_STATUS ) )
       {
		  // User status is a bit mask: each known status whose value shares a bit with it adds its
		  // abbreviated label, in weight order, joined by a comma and space. For example, mask 5
		  // with statuses of value 1, 2 and 4 shows the labels of 1 and 4. A mask of 0 skips this
		  // and shows a single space.
		  long userStatus = aResource.getUserStatus();
          StringBuffer userStatusBitsString = new StringBuffer();

          if (userStatus != 0)
		  {
			 // Keeps the separator off the first matched label.
			 boolean firstTime = true;
		     for( Enumeration e = IhsTopologyInterface
	                                .getTopologyInterface()
	                                .getViewCache()
	                                .getUserStatusList()
	                                .byWeight();
			     e.hasMoreElements(); )
			 {
			   IhsUserStatus userStatusObj = ( IhsUserStatus ) e.nextElement();
			   if ( (userStatusObj.getValue() & userStatus) != 0)
			   {
	              if (firstTime)
				     firstTime = false;
		          else
		             userStatusBitsString.append(", ");
			      userStatusBitsString.append( userStatusObj.getAbrevLabel() );
			   }
			}

			// If no status matches a non-zero mask the result is an empty string, not the single
			// space used for null.
			val = new String(userStatusBitsString);
		 }
	  }
	  else
      if ( aColumnKey.equals( DATA1 ) )
           val = aResource.getData1();
      else
      if ( aColumnKey.equals( DATA2 ) )
           val = aResource.getData2();
      else
      if ( aColumnKey.equals( DATA3 ) )
           val = aResource.getData3();
      else
      if ( aColumnKey.equals( DATA4 ) )
           val = aResource.getData4();
      else
      if ( aColumnKey.equals( MONITOR_COUNT1 ) )
      {
		   // A resource without this monitor count leaves val null and shows a single space.
		   IhsMonitorCount monitor = aResource.getMonitorCount1();
		   val = ( monitor != null ) ? ( ( monitor.getValue() ) ) : ( null );
      }
      else
      if ( aColumnKey.equals( MONITOR_COUNT2 ) )
      {
			IhsMonitorCount monitor = aResource.getMonitorCount2();
		    val = ( monitor != null ) ? ( ( monitor.getValue() ) ) : ( null );
      }
      else
      if ( aColumnKey.equals( ENDPOINT1 ) )
      {
		   // Only links have endpoints: a resource endpoint shows its name, a tack point shows the
		   // localized Tackpoint text, any other endpoint leaves val null (a single space), and a
		   // non-link shows an empty string.
		   if (aResource instanceof IhsLink)
		   {
	           IhsIDisplayable endPoint1 = ((IhsLink)aResource).getEndPoint1();

               if (endPoint1 instanceof IhsAResource)
	              val = ((IhsAResource)endPoint1).getName();
			   else
			   if (endPoint1 instanceof IhsTackPoint)
			      val = IhsNLS.get().getText( "Tackpoint" ).trim();
		   }
		   else
		      val = "";
      }
      else
      if ( aColumnKey.equals( ENDPOINT2 ) )
      {
		   // Same rules as ENDPOINT1, applied to the second endpoint.
		   if (aResource instanceof IhsLink)
		   {
	           IhsIDisplayable endPoint2 = ((IhsLink)aResource).getEndPoint2();

               if (endPoint2 instanceof IhsAResource)
	              val = ((IhsAResource)endPoint2).getName();
			   else
			   if (endPoint2 instanceof IhsTackPoint)
			      val = IhsNLS.get().getText( "Tackpoint" ).trim();
		   }
		   else
		      val = "";
   }

   // Null here covers an unknown key, a missing date, a zero user status, a missing monitor count
   // and an endpoint of another type.
   if (val == null)
	   val = new String( " " );
   return (val);
  }

   /**
    * Returns the raw value compared when sorting rather than display text: TYPE gives the instance
    * name, SYS_STATUS an Integer and USER_STATUS a Long of the raw status, and SYS_STATUS_TIME the
    * IhsDate itself. Unlike getDisplayValue, null is returned as is, for an unknown key too.
    */
   public static Object getValue( IhsAResource aResource,
                                   String aColumnKey )
   {
  	   Object obj = null;

  	   if ( aColumnKey.equals( NAME ) )
             obj = aResource.getName();
       else
       if ( aColumnKey.equals( TYPE ) )
             obj = aResource.getResourceType().getInstanceName();
       else
       if ( aColumnKey.equals( SYS_STATUS ) )
             obj = new Integer( aResource.getBaseStatus() );
       else
       if ( aColumnKey.equals( SYS_STATUS_TIME ) )
             obj = aResource.getSystemStatusDate();
       else
       if ( aColumnKey.equals( USER_STATUS ) )
             obj = new Long( aResource.getUserStatus() );
       else
       if ( aColumnKey.equals( DATA1 ) )
             obj = aResource.getData1();
       else
       if ( aColumnKey.equals( DATA2 ) )
             obj = aResource.getData2();
       else
       if ( aColumnKey.equals( DATA3 ) )
             obj = aResource.getData3();
       else
       if ( aColumnKey.equals( DATA4 ) )
             obj = aResource.getData4();
       else
       if ( aColumnKey.equals( MONITOR_COUNT1 ) )
       {
 		   // A missing monitor count gives null, which reaches the column attribute's compare
 		   // unchanged.
 		   IhsMonitorCount monitor = aResource.getMonitorCount1();
 		   obj = ( monitor != null ) ? ( ( monitor.getValue() ) ) : ( null );
       }
       else
       if ( aColumnKey.equals( MONITOR_COUNT2 ) )
       {
 			IhsMonitorCount monitor = aResource.getMonitorCount2();
 			obj = ( monitor != null ) ? ( ( monitor.getValue() ) ) : ( null );
       }
       else
       if ( aColumnKey.equals( ENDPOINT1 ) )
       {
		   // A non-link and a tack-point endpoint both give an empty string here, and an endpoint
		   // of any other type gives null.
		   if (aResource instanceof IhsLink)
		   {
			   IhsIDisplayable endPoint1 = ((IhsLink)aResource).getEndPoint1();

			   if (endPoint1 instanceof IhsAResource)
				  obj = ((IhsAResource)endPoint1).getName();
			   else
			   if (endPoint1 instanceof IhsTackPoint)
				  obj = "";
		   }
		   else
			  obj = "";
       }
       else
       if ( aColumnKey.equals( ENDPOINT2 ) )
       {
		   // Same as ENDPOINT1, for the second endpoint.
		   if (aResource instanceof IhsLink)
		   {
			   IhsIDisplayable endPoint2 = ((IhsLink)aResource).getEndPoint2();

			   if (endPoint2 instanceof IhsAResource)
				  obj = ((IhsAResource)endPoint2).getName();
			   else
			   if (endPoint2 instanceof IhsTackPoint)
				  obj = "";
		   }
		   else
			  obj = "";
      }

      return (obj);
    }


   /**
    * Maps each column key to its IhsColumnValue; it is filled only by the static block below,
    * which runs after these two initializers because static initialization follows source order.
    */
   private static Hashtable attribTable_ = new Hashtable();
   /**
    * Key order for getAllColumns; it must stay in step with attribTable_, with one entry added per
    * put.
    */
   private static Vector attribKeyOrder_ = new Vector();

   /**
    * Runs once, when the class is first used and before any getter can run, so every header text
    * is read from the localization sources at that point and kept in the table from then on.
    */
   static
   {
      attribTable_.put
      (
	      NAME,
	      new IhsColumnValue
	      (
	         new IhsColumnStringAttrib(),
	         IhsNLSText.getNLSText( "NameColumn" ).trim(),
	         new IhsSortOrder( IhsSortOrder.ASC ),
	         NAME_DEFAULT_COLUMN_SIZE
	      )
      );

      // Adds a new String equal to NAME rather than NAME itself; lookups use equals, so it still
      // matches.
      attribKeyOrder_.addElement( new String( NAME ) );

      attribTable_.put
      (
	      TYPE,
	      new IhsColumnValue
	      (
	         new IhsColumnStringAttrib(),
	         IhsNLSText.getNLSText( "TypeColumn" ).trim(),
	         new IhsSortOrder( IhsSortOrder.ASC ),
	         TYPE_DEFAULT_COLUMN_SIZE
	      )
      );

      attribKeyOrder_.addElement( new String( TYPE ) );

      // System status sorts descending by default and, like the date and user status columns, is
      // built without a width.
      attribTable_.put
      (
	      SYS_STATUS,
	      new IhsColumnValue
	      (
	         new IhsColumnIntegerAttrib(),
	         IhsResInfoProp.get().getText( "RI_KEY_SYSTEM_STATUS" ).trim(),
	         new IhsSortOrder( IhsSortOrder.DSC )
	      )
      );

      attribKeyOrder_.addElement( new String( SYS_STATUS ) );

	  attribTable_.put
		  (
			  SYS_STATUS_TIME,
			  new IhsColumnValue
			  (
				  new IhsColumnDateAttrib(),
				  IhsNLSText.getNLSText( "DateColumn" ).trim(),
				  new IhsSortOrder( IhsSortOrder.DSC )
			  )
		  );

	  attribKeyOrder_.addElement( new String( SYS_STATUS_TIME ) );


      attribTable_.put
      (
	      USER_STATUS,
	      new IhsColumnValue
	      (
	         new IhsColumnStringAttrib(),
	         IhsResInfoProp.get().getText( "RI_KEY_USER_STATUS" ).trim(),
	         new IhsSortOrder( IhsSortOrder.ASC )
	      )
      );

      attribKeyOrder_.addElement( new String( USER_STATUS ) );

      // Data1
      IhsTopologyInterface ti = IhsTopologyInterface.getTopologyInterface();

      // The Data1 to Data3 headers join two parts with a slash: the scheme text property for
      // DataN.RODM.Resource, falling back to the localized DataNRODMresource text, then the
      // trimmed resource-info label. Data4 uses only the label. The topology interface fetched
      // above serves all three.
      attribTable_.put
      (
	      DATA1,
	      new IhsColumnValue
	      (
	         new IhsColumnStringAttrib(),
	         new StringBuffer()
	             .append(
						  ti.getSchemeTextProperties()
						    .getString(
									   "Data1.RODM.Resource",
									   IhsNLSText.getNLSText( "Data1RODMresource" )
						            )
					     )
        		 .append( "/" )
        		 .append( IhsResInfoProp.get().getText( "RI_KEY_DATA1" ).trim() )
        		 .toString(),
	         new IhsSortOrder( IhsSortOrder.ASC ),
	         DATA_DEFAULT_COLUMN_SIZE
	      )
      );
      attribKeyOrder_.addElement( new String( DATA1 ) );

      // Data2
      attribTable_.put
      (
	      DATA2,
	      new IhsColumnValue
	      (
	         new IhsColumnStringAttrib(),
	         new StringBuffer()
	             .append(
					      ti.getSchemeTextProperties()
							.getString(
								"Data2.RODM.Resource",
								IhsNLSText.getNLSText( "Data2RODMresource" )
							)
					     )
				 .append( "/" )
				 .append( IhsResInfoProp.get().getText( "RI_KEY_DATA2" ).trim() )
				 .toString(),
	         new IhsSortOrder( IhsSortOrder.ASC ),
	         DATA_DEFAULT_COLUMN_SIZE
	      )
      );

      attribKeyOrder_.addElement( new String( DATA2 ) );

      // Data3
      attribTable_.put
      (
	      DATA3,
	      new IhsColumnValue
	      (
	         new IhsColumnStringAttrib(),
	         new StringBuffer()
	             .append(
					      ti.getSchemeTextProperties()
							.getString(
								"Data3.RODM.Resource",
								IhsNLSText.getNLSText( "Data3RODMresource" )
							)
					     )
				 .append( "/" )
				 .append( IhsResInfoProp.get().getText( "RI_KEY_DATA3" ).trim() )
				 .toString(),
	         new IhsSortOrder( IhsSortOrder.ASC ),
	         DATA_DEFAULT_COLUMN_SIZE
	      )
      );

      attribKeyOrder_.addElement( new String( DATA3 ) );

      // Data4
      attribTable_.put
      (
	      DATA4,
	      new IhsColumnValue
	      (
	         new IhsColumnStringAttrib(),
	         IhsResInfoProp.get().getText( "RI_KEY_DATA4" ).trim(),
	         new IhsSortOrder( IhsSortOrder.ASC ),
	         DATA_DEFAULT_COLUMN_SIZE
	      )
      );

      attribKeyOrder_.addElement( new String( DATA4 ) );

      // Link MonitorCount1 column
      attribTable_.put
      (
	      MONITOR_COUNT1,
	      new IhsColumnValue
	      (
	         new IhsColumnStringAttrib(),
             IhsNLS.get().getText( "MonitorColumn1" ).trim(),
	         new IhsSortOrder( IhsSortOrder.ASC ),
	         MON_COUNT_DEFAULT_COLUMN_SIZE
	      )
      );

      // From here on headers come from IhsNLS text; the monitor count columns get width 100 and
      // the endpoint columns 150, all sorting ascending by default.
      attribKeyOrder_.addElement( new String( MONITOR_COUNT1 ) );

      // Link MonitorCount2 column
      attribTable_.put
      (
	      MONITOR_COUNT2,
	      new IhsColumnValue
	      (
	         new IhsColumnStringAttrib(),
             IhsNLS.get().getText( "MonitorColumn2" ).trim(),
	         new IhsSortOrder( IhsSortOrder.ASC ),
	         MON_COUNT_DEFAULT_COLUMN_SIZE
	      )
      );

      attribKeyOrder_.addElement( new String( MONITOR_COUNT2 ) );

      // Link Endpoint1 column
      attribTable_.put
      (
	      ENDPOINT1,
	      new IhsColumnValue
	      (
	         new IhsColumnStringAttrib(),
             IhsNLS.get().getText( "Endpoint1" ).trim(),
	         new IhsSortOrder( IhsSortOrder.ASC ),
	         ENDPOINT1_DEFAULT_COLUMN_SIZE
	      )
	  );

      attribKeyOrder_.addElement( new String( ENDPOINT1 ) );

      // Link Endpoint2 column
      attribTable_.put
      (
	      ENDPOINT2,
	      new IhsColumnValue
	      (
	         new IhsColumnStringAttrib(),
             IhsNLS.get().getText( "Endpoint2" ).trim(),
	         new IhsSortOrder( IhsSortOrder.ASC ),
	         ENDPOINT2_DEFAULT_COLUMN_SIZE
	      )
	  );

      // ENDPOINT2 is added last, so getAllColumns ends with it.
      attribKeyOrder_.addElement( new String( ENDPOINT2 ) );
  }
}
