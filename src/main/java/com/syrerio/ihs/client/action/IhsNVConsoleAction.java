package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.tinterface.IhsExecActionResp;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsErrorSendingToPartnerEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/**<pre>
IhsNVConsoleAction extends IhsCPEAction is an IHS class that holds all the
data for a GUI action.
</pre>
*/

public class IhsNVConsoleAction extends IhsCPEAction
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property of Examplesoft\n" +
      "5697-B83\n" +
      "(C)Copyright Examplesoft 1997\n" +
      "(C)Copyright Acme Works,an Examplesoft Co 1997\n" +
      "All rights reserved\n" +
      "US Government Users Restricted Rights-Use,duplication or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with Examplesoft";
   

   private static final String CLASS_NAME = "IhsNVConsoleAction";

   private static final String RASconstructor1 = "IhsNVConsoleAction:IhsNVConsoleAction()";

   private static final String RASconstructor2 = "IhsNVConsoleAction:IhsNVConsoleAction(label)";

   private static final String RASprocessAction = "IhsNVConsoleAction:processAction";

   /**
    * This fully qualified name is sent to the client in the action response. It must stay in step
    * with IhsLaunchNetView's package and class name.
    */
   private static final String JAVA_CLASS_NAME = "com.syrerio.ihs.client.action.IhsLaunchNetView";


   /**<pre>
   Constructor.
   </pre>
   */

   public IhsNVConsoleAction()
   {
      // Call the constructor for IhsCPEAction.

      super( "" );

      // Trace a message only for FFST for this constructor.

      if ( IhsRAS.traceOn( 1,
                           16 ) )
      {
         // The constructors trace at level 16 as a single entry-exit record. processAction traces
         // at level 2 with separate entry and exit.
         IhsRAS.methodEntryExit( RASconstructor1,
                                 this.toString() );
      }

   }


   /**<pre>
   Constructor.
   </pre>
   <p>
   @param   actionLabel A descriptive label for the action.
   */

   public IhsNVConsoleAction( String actionLabel )
   {
      // Call the constructor for IhsCPEAction.

      super( actionLabel );

      // Trace a message only for FFST for this constructor.

      if ( IhsRAS.traceOn( 1,
                           16 ) )
      {
         IhsRAS.methodEntryExit( RASconstructor2,
                                 this.toString() );
      }

   }


   /**<pre>
   processAction tells the client to launch the NetView Java application:
   the message is prepared
   the response is sent to the server
   </pre>
   <p>
   @param   request  The request from the partner.

   @param   partnerId   The resource id, used only for tracing.

   @param   partnerProxy   The current CESMA session.
   */

   public void processAction(IhsARequest request,
                              String partnerId,
                              IhsPartnerProxy partnerProxy)

   {
      boolean traceOn = IhsRAS.traceOn( 1,
                                        2 );

      long time = 0;

      // Trace a message only for FFST
      if ( traceOn )
      {
         time = IhsRAS.methodEntry( RASprocessAction,
                                    partnerId );
      }

      IhsActionResponse anActionResp = new IhsActionResponse( true );
      anActionResp.setJavaClassName( JAVA_CLASS_NAME );
      // No initial data is sent. IhsLaunchNetView takes its host and port from the command's
      // resource info instead.
      anActionResp.setJavaAppInitialData(null);

      IhsExecActionResp anExecActionResp = new IhsExecActionResp( anActionResp);

      try
      {
         //send the data on to partner
         partnerProxy.sendResponse(anExecActionResp, request);
      }
      catch ( IhsErrorSendingToPartnerEx e )
      {
         // A send failure is only logged. The method returns normally, and the exit trace still
         // runs.
         IhsRAS.error( RASprocessAction, 
                       "Couldn't send to partner. Exc=" + e.toString());
      }

      // Trace a message only for FFST
      if ( traceOn )
      {
         IhsRAS.methodExit( RASprocessAction,
                            time,
                            this.toString(),
                            anActionResp.toString() );
      }

   }


   /**<pre>
   toString returns printable conversion of this action.
   </pre>
   @return String         A printable string representation of an IhsNVConsoleAction object.
   */

   public String toString()
   {

      // return the object as a string.

      return "IhsNVConsoleAction[" +
      "super=" + super.toString() + "]";

   }


   /**<pre>
   IhsNVConsoleAction.writeObject(IhsObjOutputStream) writes this object to the
   specified data output stream.
   </pre>
   @param  outputStream stream to write to.

   @exception  IhsCouldNotSerializeEx the object could not be serialized to the
   output stream.

   @exception  IOException an error occurred writing to the output stream.
   */

   public void writeObject( IhsObjOutputStream outputStream )
   throws IhsCouldNotSerializeEx, IOException
   {

      // Only superclass state is serialized. This method and readObject must stay paired if fields
      // are ever added.
      super.writeObject( outputStream );

   }


   /**<pre>
   IhsNVConsoleAction.readObject(IhsObjInputStream)
   reads this object from the specified data input stream.
   </pre>
   @param  inputStream stream to read from.

   @exception  IhsCouldNotDeserializeEx the object could not be deserialized from
   input stream.

   @exception  IOException an error occurred reading from the input stream.
   */

   public void readObject( IhsObjInputStream inputStream )
   throws IhsCouldNotDeserializeEx, IOException
   {

      super.readObject( inputStream );

   }


}
