package com.syrerio.ihs.client.modeler;

import com.syrerio.ihs.client.action.IhsCPEAction;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.tinterface.IhsExecActionResp;
import com.syrerio.ihs.client.tinterface.IhsStartJavaAppNotif;
import com.syrerio.ihs.client.view.IhsAResource;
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

/**
 * This class supports starting an instance of the IhsModelPropApp at the client.
 */
public class IhsStartModelPropertiesAction extends IhsCPEAction
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property Example Widgets Inc\n" +
      "5697-GEM\n" +
      "(c)Example Widgets Inc 1997,2001\n" +
      "All rights reserved";

   private static final String CLASS_NAME               = "IhsStartModelPropertiesAction";
   private static int           sessionId_             = 19680918;

   // Method trace tags

   private static final String RASconstructor1          = CLASS_NAME + ":IhsStartModelPropertiesAction()";
   private static final String RASconstructor2          = CLASS_NAME + ":IhsStartModelPropertiesAction(label)";
   private static final String RASprocessActionID       = CLASS_NAME + ":processAction(ID)";
   private static final String RASprocessAction         = CLASS_NAME + ":processAction(resource)";
   private static final String RASstartModelProp        = CLASS_NAME + ":processStartModelPropertiesAction";

   /**
    * The client is told which application to start by this name, sent as text. If that class is
    * renamed or moved, this string must change with it.
    */
   private static final String JAVA_CLASS_NAME          = "com.syrerio.ihs.client.modeler.IhsModelPropApp";

   /**
    * Default Constructor
    */
   public IhsStartModelPropertiesAction()
   {
      // Both constructors set the same local processing flag and help page. Keep the two in step.
      super("");
      enableLocalProcessing(true);
      setHelpURL("ihs_mi_bsproperties_XXX.html");

      if (IhsRAS.traceOn(2048, 16))
      {
         // toString includes super.toString(), so this trace also shows the base action state.
         IhsRAS.methodEntryExit(RASconstructor1, toString());
      }
   }

   /**
    * Constructor
    *
    * @param label String
    */
   public IhsStartModelPropertiesAction( String label )
   {
      super(label);
      enableLocalProcessing(true);
      setHelpURL("ihs_mi_bsproperties_XXX.html");

      if (IhsRAS.traceOn(2048, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor2, toString());
      }
   }

   /**
    * The listed action has the been indicated for execution.  Send the selected
    * node as the parameter data.
    *
    * @param iProxy to request the Object be started enabling communication to the partner agent
    * @param cmd to execute, previously defined by resource file in this directory
    * @param rRes selected IhsAResource characterized by this type of node
    * @param pProxy which made the request
    */
   public final void processAction(IhsARequest iProxy, String cmd, IhsAResource rRes, IhsPartnerProxy pProxy)
   {
      boolean trace = IhsRAS.traceOn(2048, 2);
      long    meth  = (trace? IhsRAS.methodEntry(RASprocessAction, toString(), IhsRAS.toString(iProxy), IhsRAS.toString(cmd), IhsRAS.toString(rRes)) : 0L);

      if (IhsRAS.traceOn(2048, 32))
      {
      IhsRAS.trace(RASprocessAction, "resourceId: " + rRes.getResourceId());
      }

      // This overload builds the parameters from the selected resource. The other overload builds
      // them from the command string. Both then follow the same start path.
      IhsCmdParameters cmdParms = IhsCmdParameters.valueOf(this, rRes);
      startModelProp(iProxy, cmdParms, pProxy);

      if (trace)
      {
         IhsRAS.methodExit(RASprocessAction, meth);
      }
   }

   /**
    * The  selected action has the been indicated for execution.  Send the selected
    * node as the parameter data.
    *
    * @param iProxy to request the Object be started enabling communication to the partner agent
    * @param cmd the selected resource characterized by this type of action
    * @param pProxy which made the request
    */
   public final void processAction(IhsARequest iProxy, String cmd, IhsPartnerProxy pProxy)
   {
      boolean trace = IhsRAS.traceOn(2048, 2);
      long    meth  = (trace? IhsRAS.methodEntry(RASprocessActionID, toString(), IhsRAS.toString(iProxy), IhsRAS.toString(cmd)) : 0L);

      IhsCmdParameters cmdParms = IhsCmdParameters.valueOf(this, cmd);
      startModelProp(iProxy, cmdParms, pProxy);

      if (trace)
      {
         IhsRAS.methodExit(RASprocessActionID, meth);
      }
   }

   /**
    * Read the class from the stream.  This method is invoked for an object during deserialization.
    * The implementation reads the superclass data.
    *
    * @param in The stream to read the object from
    *
    * @exception IOException Thrown to indicate an I/O error
    * @exception IhsCouldNotDeserializeEx Thrown to indicate a de-serialization error
    */
   public void readObject(IhsObjInputStream in) throws IhsCouldNotDeserializeEx, IOException
   {
      // This class serializes no fields of its own. Any state added to it must be read here in the
      // same order that writeObject writes it.
      super.readObject(in);
   }

   /**
    * Start the IhsModelPropApp client application
    *
    * @param iProxy to request the Object be started enabling communication to the partner agent
    * @param cmdParms list was selected (root of nodes displayed in the tree)
    * @param pProxy proxy used to send responses/notifications
    */
   private final void startModelProp(IhsARequest iProxy, IhsCmdParameters cmdParms, IhsPartnerProxy pProxy)
   {
      boolean trace = IhsRAS.traceOn(2048, 2);
      long    meth  = (trace? IhsRAS.methodEntry(RASstartModelProp, toString(), IhsRAS.toString(iProxy), IhsRAS.toString(cmdParms), IhsRAS.toString(pProxy)) : 0L);

      // Assume the start will always work; the response is always "OK".

      IhsExecActionResp resp = new IhsExecActionResp(new IhsActionResponse(true));
      // The response always reports success and is sent before the launch notification. The
      // requester is therefore told OK even if the notification below fails.
      try
      {
         pProxy.sendResponse(resp, iProxy);
      }
      catch (IhsErrorSendingToPartnerEx e)
      {
         // A failed response is only logged, and the method still goes on to send the launch
         // notification.
         IhsRAS.error(RASstartModelProp, "Couldn't send action response." +
                                               "  To="   + iProxy.getSourceHostName() +
                                               ", Exc="  + e.toString());
      }
      if (IhsRAS.traceOn(2048, 32))
      {
         IhsRAS.trace(RASstartModelProp, "Creating a java app notif!");
      }
      // The notification carries the application class name together with the command parameters
      // built in processAction.
      IhsStartJavaAppNotif launch = new IhsStartJavaAppNotif(JAVA_CLASS_NAME, cmdParms);
      launch.enableLocalProcessing(true);
      if (trace)
      {
         IhsRAS.trace(RASstartModelProp, launch.toString());
      }

      IhsPartnerProxy partnerProxy = null;
      try
      {
         partnerProxy = pProxy;
         // The notification is addressed to the host that made the request.
         partnerProxy.sendNotifyBack(launch, iProxy);
      }
      catch (IhsErrorSendingToPartnerEx e)
      {
         // A failed notification is logged and not rethrown, so the caller gets no sign that the
         // application was not started.
         IhsRAS.error(RASstartModelProp, "Couldn't send \"launch\" notification." +
                                               "  To="   + iProxy.getSourceHostName() +
                                               ", Exc="  + e.toString());
      }
      finally
      {
         partnerProxy  = null;
         launch        = null;
      }

      if (trace)
      {
         IhsRAS.methodExit(RASstartModelProp, meth);
      }
   }

   /**
    * Return the string representation of the object
    *
    * @return String with the string representation of the object
    */
   public String toString()
   {
      // The result takes the form "IhsStartModelPropertiesAction[super=" followed by the
      // superclass text and "]".
      StringBuffer buf = new StringBuffer().append("IhsStartModelPropertiesAction");
      buf.append("[");
      buf.append("super=");
      buf.append(super.toString());
      buf.append("]");
      return buf.toString();
   }

   /**
    * Write the class to  the stream.  This method is invoked for an object during serialization.
    * The implementation writes the superclass data.
    *
    * @param out The stream to write the object to
    *
    * @exception IOException Thrown to indicate an I/O error
    * @exception IhsCouldNotSerializeEx Thrown to indicate a serialization error
    */
   public void writeObject(IhsObjOutputStream out) throws IhsCouldNotSerializeEx, IOException
   {
      // Only superclass data is written. Keep this in step with readObject if fields are added.
      super.writeObject(out);
   }

}  // End class IhsStartModelPropertiesAction
