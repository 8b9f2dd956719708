package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.tinterface.IhsExecActionResp;
import com.syrerio.ihs.client.tinterface.IhsStatusUpdateNotif;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsAWeightedObjectList;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.util.IhsNumericValue;
import com.syrerio.ihs.client.util.IhsObjectValue;
import com.syrerio.ihs.client.util.IhsStringValue;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.client.view.IhsUserStatus;
import com.syrerio.ihs.client.view.IhsUserStatusDetail;
import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsErrorSendingToPartnerEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This action class is responsible for storing
 * the resInfoList of objects that are
 * to be shown in the Resource Information View.
 */
public class IhsResInfoDataAction extends IhsAAction
{
   private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";
   private static final String CLASS_NAME = "IhsResInfoDataAction";

   /**
    * Only GET_REQUEST is tested explicitly; any other value, LSR_REQUEST included, takes the put
    * path in processAction.
    */
   public static final int GET_REQUEST = 0; // Get request
   public static final int PUT_REQUEST = 1; // Put Request
   public static final int LSR_REQUEST = 2;

   private static final String RASconstructor1 = "IhsResInfoDataAction:IhsResInfoDataAction";

   private static final String RASconstructor2 = "IhsResInfoDataAction:IhsResInfoDataAction(parms)";

   private static final String RASprocessAction = "IhsResInfoDataAction:processAction";

   private static final String RASwriteObject = "IhsResInfoDataAction:writeObject";
   private static final String RASclose = "IhsResInfoDataAction:close()";

   // Instance Attributes
   private Vector resInfoList_ = new Vector();
   /**
    * Stays a get until set by the constructor or readObject.
    */
   private int actionType_ = GET_REQUEST;

   /**
    * Default constructor
    */
   public IhsResInfoDataAction()
   {
      super( " " );
      if( IhsRAS.traceOn( 1, 16 ) )
      {
         IhsRAS.methodEntryExit( RASconstructor1, toString() );
      }
   }

   /**
    * @param listOfResObjects list of resource information objects
    * @param action the request type
    */
   public IhsResInfoDataAction( Vector listOfResObjects, int action )
   {
      super( "Resource Properties" );
      // The vector is kept by reference, not copied; processAction updates its IhsResInfo entries
      // in place and sends this same vector back.
      IhsAssert.notNull( listOfResObjects, "List of resource objects must be specified!" );
      actionType_ = action;
      resInfoList_ = listOfResObjects;
      if( IhsRAS.traceOn( 1, 16 ) )
      {
         IhsRAS.methodEntryExit( RASconstructor2, toString() );
      }
   }

   /**
    * cleanup
    */
   public void close()
   {
      if( IhsRAS.traceOn( 1, 512 ) )
      {
         IhsRAS.methodEntryExit( RASclose, toString() );
      }

      // After close the list is null; the object must not be processed, written or printed
      // afterwards.
      resInfoList_ = null;
   }

   /**
    * Return true is this is for a fetch
    * 
    * @return true if this request is for a fetch
    */
   public final boolean isGetAction()
   {
      if( actionType_ == GET_REQUEST )
         return true;
      else
         return false;
   }

   /**
    * Returns true if this request is to put new data
    * 
    * @return true if this request is a put (update)
    */
   public final boolean isPutAction()
   {
      if( actionType_ == PUT_REQUEST )
         return true;
      else
         return false;
   }

   /**
    * This object, which will run on the partner handles the actual realization
    * of the action. This is the super class method.
    * 
    * @param partnerReq The partnership request from application
    * @param actionName The name of the action
    * @param partnerProxy The partnership proxy which may be used for sending
    *            responses back to the application
    */
   public final void processAction( IhsARequest partnerReq,
                                    String actionName,
                                    IhsPartnerProxy partnerProxy )
   {
      final boolean tracing = IhsRAS.traceOn( 1, 2 );
      final boolean detailedTracing = IhsRAS.traceOn( 1, 32 );
      long metId = 0;
      if( tracing )
      {
         metId = IhsRAS.methodEntry( RASprocessAction, actionName );
      }

      // Every element must be an IhsResInfo, or the cast throws ClassCastException. Each entry is
      // filled in place.
      final Enumeration resources = resInfoList_.elements();
      while( resources.hasMoreElements() )
      {
         final IhsResInfo thisResInfo = (IhsResInfo)resources.nextElement();
         if( detailedTracing )
         {
            thisResInfo.dump();
         }

         if( isGetAction() )
         {
            setupTheResInfoForGetLocalMode( thisResInfo );
         }
         else
         {
            setupTheResInfoForPutLocalMode( thisResInfo );
         }

         if( detailedTracing )
         {
            thisResInfo.dump();
         }
      }

      // The response carries the same vector just filled, so the receiver gets the updated
      // entries.
      final IhsResInfoDataActionData actionData = new IhsResInfoDataActionData( resInfoList_ );
      final IhsActionResponse response = new IhsActionResponse( true );
      response.setJavaAppInitialData( actionData );

      if( detailedTracing )
      {
         IhsRAS.trace( RASprocessAction, response.toString() );
      }

      final IhsExecActionResp execActionResp = new IhsExecActionResp( response );

      // Send back the response
      try
      {
         // A failed send is only logged; the method still returns normally and the exit trace
         // still runs.
         partnerProxy.sendResponse( execActionResp, partnerReq );
      }
      catch( IhsErrorSendingToPartnerEx e )
      {
         IhsRAS.error( RASprocessAction, "Couldn't send to partner. Exc=" + e.toString() );
      }

      if( tracing )
      {
         IhsRAS.methodExit( RASprocessAction, metId, toString() );
      }
   }

   public final void readObject( IhsObjInputStream inStream ) throws IhsCouldNotDeserializeEx,
                                                             IOException
   {
      super.readObject( inStream );

      // Fields are read in the order writeObject writes them: superclass data, action type, then
      // the list. Both sides must change together.
      actionType_ = inStream.readInt();
      resInfoList_ = inStream.readVector();
   }

   /**
    * When you get an object, this setups the data fields in the resInfo object.
    * If there is additional processing for getting data for the specific
    * resource, it must be added here.
    */
   private final void setupTheResInfoForGetLocalMode( IhsResInfo resInfo )
   {
      final boolean tracing = IhsRAS.traceOn( 1, 32 );
      final IhsAWeightedObjectList userStatusList = IhsTopologyInterface.getTopologyInterface().getViewCache()
         .getUserStatusList();
      // Taken once, so every user status set on this resource gets the same timestamp.
      final String stamp = (new IhsDate()).asServerTimeStamp();

      // Unused fields
      String fieldData1 = null;
      String fieldData2 = null;
      String fieldData3 = "";
      String fieldData4 = null;
      int fieldStatusType = 0;
      int fieldStatus = 0;
      String fieldStatusTimestamp = null;

      // A resource with a known type is a SYSTEM services resource
      boolean isSYSTEMSerRes = false;
      if( resInfo.getNumeric( "type" ) == -13 )
      {
         isSYSTEMSerRes = false;
      }
      else
      {
         isSYSTEMSerRes = true;
      }

      // User Status values for all resources
      final int userStatusValue = resInfo.getNumeric( "userStatus" );
      // Every known user status gets a detail entry keyed by its text key base, whether or not its
      // bit is set; IhsResInfoColumnValues reads the detail back under that same key.
      Enumeration statusEnum = userStatusList.byWeight();
      while( statusEnum.hasMoreElements() )
      {
         // Populate the user status fields
         IhsUserStatus nextStatus = (IhsUserStatus)statusEnum.nextElement();
         final String attrKey = nextStatus.getTextKeyBase();
         final int bitValue = nextStatus.getValue();

         // See if this status is set
         final int newUserStatus = bitValue & userStatusValue;
         String opr, timeStamp;
         // With userStatus 6 (binary 110), a status with bit value 4 gives 4 and is marked set;
         // bit value 1 gives 0 and gets the not-applicable timestamp and an empty operator.
         if( newUserStatus != 0 )
         {
            timeStamp = stamp;
            opr = IhsClient.getEUClient().getUserName();
         }
         else
         {
            timeStamp = IhsDate.naTimeStamp();
            opr = "";
         }

         final String timestampNote = "";

         // The mask is the bit value of the status,
         // the value is the bit if it is set
         IhsUserStatusDetail ausd = new IhsUserStatusDetail( bitValue, newUserStatus, opr, timeStamp, timestampNote,
                                                             true, true );

         // Now put it into the resInfo
         resInfo.set( attrKey, new IhsObjectValue( ausd ) );
      }

      // All resources show the display name
      resInfo.set( "isDisplayName", new IhsNumericValue( 1 ) );

      // Personal resources are editable
      resInfo.set( "isEditName",
                   new IhsNumericValue( ((isSYSTEMSerRes == true) ? 0 : 1) ) );

      if( isSYSTEMSerRes == false )
      {
         // Heartbeat based resource
         resInfo.set( "businessSystem", new IhsStringValue( "Systems Management Business System" ) );

         // set data sources also.
         resInfo.set( "dataSource", new IhsNumericValue( 2 ) );
         resInfo.set( "managedBy",
                      new IhsStringValue( "Some " + IhsProduct.getProperty( "Name_Abbrev" ) + " Manager" ) );

         resInfo.set( "hbSource", new IhsStringValue( "TivoliEntryPoint" ) );
         resInfo.set( "hbSubSource", new IhsStringValue( "Tivoli;TivoliEntryPoint;1.1" ) );
         resInfo.set( "hbHostname", new IhsStringValue( "MyHost" ) );
         resInfo.set( "hbOrigin",
                      new IhsStringValue( "3=MyHost;1=203.0.113.6;0=EP=1" ) );
         resInfo.set( "hbSubOrigin",
                      new IhsStringValue( "7=RESEntryPointy;2=9999" ) );
         resInfo.set( "hbEsManagedNode",
                      new IhsStringValue( "MyEsManagedNode.host.example" ) );
      }
      else
      {
         // RODM based resource
         // Set the data source.
         resInfo.set( "dataSource", new IhsNumericValue( 0 ) );
         resInfo.set( "managedBy",
                      new IhsStringValue( "RODM_Based_Manager" ) );
         resInfo.set( "rodmId", new IhsStringValue(
            "00000053000006CE" ) );
      }

      // Retrieve information about the resource for the data
      final IhsAResource resrc = IhsResInfo.getResource( resInfo );
      // A resource the lookup cannot find is treated as a real, non-aggregate resource.
      final boolean isAggregate = (resrc == null) ? false : resrc.isAggregate();
      if( isAggregate )
      {
         // Setup the Aggregate information
         final IhsResInfoAgg agg = new IhsResInfoAgg();

         // Degraded priority
         final int degPri = 5;
         // System resources get -2 as the current priority while the Def field always keeps the
         // default, here 5; the same pattern follows with 10 and 15.
         agg.setDegraded( isSYSTEMSerRes == true ? -2 : degPri );
         agg.setDegradedDef( degPri );

         // Severely Degr priority of this and sub objects
         final int SevDegPri = 10;
         agg.setSevDegraded( isSYSTEMSerRes == true ? -2 : SevDegPri );
         agg.setSevDegradedDef( SevDegPri );

         // Unsatisfactory priority of this and sub objects
         final int unSatPri = 15;
         agg.setUnsat( isSYSTEMSerRes == true ? -2 : unSatPri );
         agg.setUnsatDef( unSatPri );

         // Objects under monitoring in this region
         final int totalMonitored = 20;
         // The three counts below add up to the total: 10 + 5 + 5 = 20.
         agg.setTotal( totalMonitored );
         agg.setTotalException( 10 );
         agg.setTotalNonException( 5 );
         agg.setTotalSuspended( 5 );
         resInfo.set( "aggResource", new IhsObjectValue( agg ) );

      }
      else
      {
         // This is a real resource
         // Setup some real resource data
         final IhsResInfoReal resInfoReal = new IhsResInfoReal();

         // Set default priorities for degraded objects
         int degradedDefaultPri = isSYSTEMSerRes == false ? 6 : -2;
         // Real resources default to 6, 7 and 8, or -2 for all three on system resources.
         resInfoReal.setDegradedAggPriority( degradedDefaultPri );

         // Now setup the severely degraded priorities
         int sevDegradedDefaultPri = isSYSTEMSerRes == false ? 7 : -2;
         resInfoReal.setSevDegradedAggPriority( sevDegradedDefaultPri );

         // Finally setup the unsatisfactory indicator priorities
         int unsatDefaultPri = isSYSTEMSerRes == false ? 8 : -2;
         resInfoReal.setUnsatAggPriority( unsatDefaultPri );

         resInfo.set( "realResource", new IhsObjectValue( resInfoReal ) );

         // Set monitoring interval counters
         if( isSYSTEMSerRes == false )
         {
            resInfo
               .set( "monitorCountInterval", new IhsNumericValue( 3 ) );
         }
      }

      if( tracing )
      {
         System.out.println( ">>> Updated ResInfo object <<<" );
         resInfo.dump();
      }

   }

   /**
    * When you put an object, this setups the data fields in the resInfo object.
    * If there is additional processing for putting data for the specific
    * resource, it must be added here.
    */
   private final void setupTheResInfoForPutLocalMode( IhsResInfo resInfo )
   {
      final boolean tracing = IhsRAS.traceOn( 1, 32 );

      final IhsStatusUpdateNotif notif = new IhsStatusUpdateNotif();
      final IhsAResource resource = IhsResInfo.getResource( resInfo );
      if( tracing )
      {
         resInfo.dump();
         System.out.println( "Resource: " + IhsRAS.toString( resource ) );
      }
      // When no resource is found for this entry, nothing is sent.
      if( resource != null )
      {
         int userStatus = (int)resource.getUserStatus(); // get the old user status

         // We want to clear whatever was set in the user status mask...
         final int userStatusMask = resInfo.getNumeric( "userStatusMask" );
         // Old status 6 (110) with mask 4 (100) and value 0 gives 2 (010); with value 4 it stays
         // 6. Bits of the value outside the mask are turned on as well.
         userStatus &= ~userStatusMask;

         // ...then turn on the value.
         final int userStatusValue = resInfo.getNumeric( "userStatusValue" );
         userStatus |= userStatusValue;

         // Now update the user status
         notif.addStatusUpdate( resource.getResourceId(), resource.getBaseStatus(), userStatus );
         // The update passes the resource's current base status through unchanged, so only its
         // user status changes. The Java server sends it to the consoles and keeps it on its own
         // copies of the resource as well.
         if( IhsPartnerProxy.runningJavaServer )
            notif.processNotif();
         IhsTopologyInterface.getTopologyInterface().handleNotify( notif );
      }
   }

   public final String toString()
   {
      return ("IhsResInfoDataAction[" + "super=" + super.toString() + " action=" + actionType_
              + " resInfoList=" + resInfoList_.toString() + "]");
   }

   public final void writeObject( IhsObjOutputStream outStream ) throws IhsCouldNotSerializeEx,
                                                               IOException
   {
      final boolean tracing = IhsRAS.traceOn( 1, 2 );

      long metId = 0;
      if( tracing )
      {
         metId = IhsRAS.methodEntry( RASwriteObject, toString() );
      }

      // Write order must mirror readObject: superclass data, action type, then the list.
      super.writeObject( outStream );
      outStream.writeInt( actionType_ );
      outStream.writeVector( resInfoList_ );

      if( tracing )
      {
         IhsRAS.methodExit( RASwriteObject, metId );
      }
   }
}
