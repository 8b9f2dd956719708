package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.tinterface.IhsExecActionResp;
import com.syrerio.ihs.client.tinterface.IhsStartJavaAppNotif;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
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
 * Resource Info Action
 */
public class IhsResInfoAction extends IhsCPEAction
{
   private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved"; 

   private static final String CLASS_NAME = "IhsResInfoAction";
   /**
    * The notification carries this class only as a string, so renaming or moving the notebook
    * thread class must also change this value.
    */
   private static final String JAVA_CLASS_NAME = "com.syrerio.ihs.client.action.IhsResInfoNotebookThread";  
     // java application class that runs the notebook thread

   private static int sessionId_ = 19670402;

   private static final String RASconstructor1 = CLASS_NAME + ":IhsResInfoAction()";
   private static final String RASconstructor2 = CLASS_NAME + ":IhsResInfoAction(label)";
   private static final String RASprocessActionID = CLASS_NAME + ":processAction(ID)"; 
   private static final String RASprocessActionRes = CLASS_NAME + ":processAction(resource)"; 
   private static final String RASprocessResInfoAction = CLASS_NAME + ":processResInfoAction"; 

   /**
    * Resource info action constructor.
    */
   public IhsResInfoAction()
   {
      super("");
      if (IhsRAS.traceOn(1, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor1, toString());
      }
   }  /* end of constructor */

   /**
    * Resource info action constructor.
    *
    * @param label the label for the action
    */
   public IhsResInfoAction(String label)
   {
      super(label);
      if (IhsRAS.traceOn(1, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor2, toString());
      }
   }  /* end of constructor */

   /**
    * Invoke this action.  Sends a notification that launches
    * the resource info notebook application.
    *
    * @param aRequest  request object
    * @param dmgr      action argument (only traced)
    * @param resource  the resource
    * @param sender    the communication interface object
    */
   public final void processAction(IhsARequest aRequest, String dmgr,    
                                   IhsAResource resource, 
                                   IhsPartnerProxy sender)
   {
      // The trace flag is read once, so the exit trace below runs only when an entry token was
      // taken, even if tracing is switched during the call.
      boolean trcOn = IhsRAS.traceOn(1, 2);
      long methToken = 0;  

      if (trcOn)
         methToken = IhsRAS.methodEntry(RASprocessActionRes, toString(),
                                        IhsRAS.toString(aRequest),
                               IhsRAS.toString(dmgr), 
                                        IhsRAS.toString(resource));

      //
      // Build the command parameters
      //
      IhsCmdParameters completeCmdParms = 
                          IhsCmdParameters.valueOf(this,resource);

      // Launch the action
      processResInfoAction(aRequest, completeCmdParms, sender);

      completeCmdParms = null;

      if (trcOn)
         IhsRAS.methodExit(RASprocessActionRes, methToken);

   }  /* end of processAction(resource) */
    
   /**
    * Invoke this action.  Sends a notification that launches
    * the resource info notebook application.
    *
    * @param aRequest  request object
    * @param resId     ID of the target resource
    * @param sender    the communication interface object
    */
   public final void processAction(IhsARequest aRequest,
                                   String resId,
                                   IhsPartnerProxy sender)
   {
      boolean trcOn = IhsRAS.traceOn(1, 2);
      long methToken = 0;  

      if (trcOn)
         methToken = IhsRAS.methodEntry(RASprocessActionID, toString(),
                                        IhsRAS.toString(aRequest), 
                                        IhsRAS.toString(resId));

      //
      // Build the command parameters
      //
      IhsAResource res = null;
      IhsCmdParameters completeCmdParms = null;    
      
      IhsTopologyInterface ti = IhsTopologyInterface.getTopologyInterface(); 
      res = ti.getViewCache().getResource(resId);   
      // If the resource is not in the view cache, the parameters are built from the ID alone, so
      // the launch still goes ahead for an uncached resource.
      if (res != null)
         completeCmdParms = IhsCmdParameters.valueOf(this,res);
      else
         completeCmdParms = IhsCmdParameters.valueOf(this,resId);

      // Launch the action 
      processResInfoAction(aRequest, completeCmdParms, sender);
      
      completeCmdParms = null;

      if (trcOn)
         IhsRAS.methodExit(RASprocessActionID, methToken);

   }  /* end of processAction(ID) */

   /*
    * Notify and launch the resource info application
    *
    * @param aRequest  request object
    * @param ccp       the command parameters
    * @param sender    the communication interface object
    */
   private final void processResInfoAction(IhsARequest aRequest,
                                           IhsCmdParameters ccp, 
                                           IhsPartnerProxy sender)
   {
      boolean trcOn = IhsRAS.traceOn(1, 2);
      long methToken = 0;  

      if (trcOn)
         methToken = IhsRAS.methodEntry(RASprocessResInfoAction, 
                                        toString(),
                                        IhsRAS.toString(aRequest),
                                        IhsRAS.toString(ccp),
                                        IhsRAS.toString(sender));
  
      // The positive action response is sent before the launch is attempted. It always reports
      // true, even when the launch notification sent below fails.
      IhsExecActionResp response = 
            new IhsExecActionResp(new IhsActionResponse(true));
      try 
      { 
         // A send failure is only logged and not rethrown, so the launch notification is still
         // attempted after a lost response.
         sender.sendResponse(response, aRequest);
      } 
      catch (IhsErrorSendingToPartnerEx ex) 
      {
         // aRequest must be non-null here and below; its source host names the partner in the log,
         // and the notification goes back on its connection.
         IhsRAS.error(RASprocessResInfoAction, 
                      "Couldn't send action response." + 
                      "  To=" + aRequest.getSourceHostName() + 
                      ", Exc=" + ex.toString());
      }

      // send launch notification
      IhsStartJavaAppNotif aNotif = 
          new IhsStartJavaAppNotif(JAVA_CLASS_NAME, ccp);

      if (trcOn) 
         IhsRAS.trace(RASprocessResInfoAction, aNotif.toString());

      try
      {
          // The launch goes back to the partner the request came from, not to the sender itself.
          sender.sendNotifyBack(aNotif, aRequest);   
              
      }
      catch (IhsErrorSendingToPartnerEx ex)
      {
         IhsRAS.error(RASprocessResInfoAction, 
                      "Couldn't send \"launch\" notification." + 
                      "  To=" + aRequest.getSourceHostName() + 
                      ", Exc=" + ex.toString());
      }
      finally
      {
         // Only IhsErrorSendingToPartnerEx is caught. Any other exception still passes through
         // this block, so the exit trace stays paired with the entry trace.
         if (trcOn)
         {
            IhsRAS.methodExit(RASprocessResInfoAction, 
                              methToken, 
                              response.toString(),
                              aNotif.toString());
         }
         aNotif = null;
         response = null; 
      }
   }  /* end of processResInfoAction() */
 
   /**
    * Read this object from an input stream.
    * 
    * @param ois       object input stream
    *
    * @exception IhsCouldNotDeserializeEx    could not deserialize this object
    * @exception IOException                 exception reading from the ois
    */
   public void readObject(IhsObjInputStream ois) throws IhsCouldNotDeserializeEx,
                          IOException
   {
      // This class adds no serialized fields. Reading and writing only delegate to the superclass,
      // and both must change together if a field is added.
      super.readObject(ois);
      return;
   }  /* end of readObject */ 

   /**
    * Output this object as a string.
    *
    * @return the object as a string.
    */ 
   public String toString()
   {
      return (CLASS_NAME + "[super=" + super.toString() + "]");
   }  /* end of toString */ 

   /**
    * Write this object to an output stream.
    * 
    * @param oos       object output stream
    * @exception IhsCouldNotSerializeEx    could not serialize this object
    * @exception IOException               exception writing to the oos
    */
   public void writeObject(IhsObjOutputStream oos)
              throws IhsCouldNotSerializeEx, IOException
   {
      // Must mirror readObject: anything written here has to be read back there in the same order.
      super.writeObject(oos);
   }  /* end of writeObject */ 
}
