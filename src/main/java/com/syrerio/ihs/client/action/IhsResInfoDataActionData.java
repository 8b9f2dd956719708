/*
 * Carries the list of resource information objects as Java application initial data.
 * IhsResInfoDataAction.processAction fills each entry, wraps its own list in this object and
 * attaches it to an IhsActionResponse. writeObject and readObject move only that Vector through
 * the proxy streams, and close drops the reference.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.util.Vector;

/**
 * This application initial data represents the data needed to populate the data
 * for the Resource Information "list" at the client.
 */
public class IhsResInfoDataActionData extends IhsAJavaApplInitialData
{
   private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

   private static final String CLASS_NAME = "IhsResInfoDataActionData";

   private static final String RASconstructor1 = "IhsResInfoDataActionData:IhsResInfoDataActionData()";

   private static final String RASconstructor2 = "IhsResInfoDataActionData:IhsResInfoDataActionData(resInfoList)";

   private static final String RASclose = "IhsResInfoDataActionData:close()";

   /**
    * Null until the list constructor or readObject sets it, and null again after close.
    */
   private Vector resInfoList_ = null;

   /** Default constructor */
   public IhsResInfoDataActionData()
   {
      if( IhsRAS.traceOn( 1, 16 ) )
      {
         IhsRAS.methodEntryExit( RASconstructor1, toString() );
      }
   }

   /** Constructor with the list of resource information objects */
   public IhsResInfoDataActionData( Vector inResInfo )
   {
      final boolean tracing = IhsRAS.traceOn( 1, 16 );
      long metId = 0;
      if( tracing )
      {
         metId = IhsRAS.methodEntry( RASconstructor2, IhsRAS.toString( inResInfo ) );
      }

      // Keeps the caller's Vector itself, so the response shares the action's list, and later
      // changes to that list show through getResInfoList.
      resInfoList_ = inResInfo;
      if( tracing )
      {
         IhsRAS.methodExit( RASconstructor2, metId, toString() );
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

      resInfoList_ = null;
   }

   /**
    * This method will get the resource information list
    * 
    * @return list of Resource Information objects
    */
   public final Vector getResInfoList()
   {
      // Returns null for a default-constructed object before readObject runs, and after close.
      return resInfoList_;
   }

   public final void readObject( IhsObjInputStream inStream ) throws IhsCouldNotDeserializeEx,
                                                             IOException
   {
      // Reads back exactly the one Vector that writeObject writes, so the two methods must change
      // together to keep the stream in step.
      resInfoList_ = inStream.readVector();
   }

   public final String toString()
   {
      String outStr = "IhsResInfoDataActionData[" + super.toString();

      if( resInfoList_ != null )
      {
         outStr += "resInfoList=" + resInfoList_.toString() + "]";
      }
      else
      {
         outStr += "]";
      }

      return outStr;
   }

   public final void writeObject( IhsObjOutputStream outStream ) throws IhsCouldNotSerializeEx,
                                                               IOException
   {
      outStream.writeVector( resInfoList_ );
   }
}
