package com.syrerio.ihs.client.cmdtree;

import com.syrerio.ihs.client.action.IhsCPEAction;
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

/**
 * This class handles part of the client-server interface
 * and insures all appropriate data gets to the client.
 */
public class IhsDialogAction extends IhsCPEAction
{
   private static final String CLASS_NAME = "IhsDialogAction";

   private static final String RASconstructor1 = CLASS_NAME +
                                                 ":IhsDialogAction()";
   private static final String RASconstructor2 = CLASS_NAME +
                                           ":IhsDialogAction(actionLabel, command)";
   private static final String RASprocessAction = CLASS_NAME+
                                                   ":processAction";
   private String commandString_ = null;
   /**
    * Tells the client which Java application to start with the response data.
    */
   private final String JAVA_CLASS_NAME = "com.syrerio.ihs.client.cmdtree.IhsCT2CmdResponse";
   /**
    * This fixed text is the whole response the client receives, whatever command was sent.
    */
   private final String commandResponse_ = "** Response from server: Command executed ** ";

     
   /**
    * Creates a new <code>IhsDialogAction</code> instance with an empty label.
    */
   public IhsDialogAction()
   {
      super("");
      // code entrance
      if (IhsRAS.traceOn(4, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor1, toString());
      }
   }

   /**
    * Creates a new <code>IhsDialogAction</code> instance.
    *
    * @param actionLabel - label for this action
    * @param command - command string to execute
    */
   public IhsDialogAction(String actionLabel, String command)
   {
      super(actionLabel);
      // A null command throws NullPointerException here.
      commandString_ = new String(command);
      // code entrance
      if (IhsRAS.traceOn(4, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor2, toString());
      }
   }
  
   /**
    * Processes the action after it has been serialized across the wire.
    * Prints the command string and sends a fixed response back to the
    * client.
    */
   public void processAction(IhsARequest req, String rmiHostName,
                             IhsPartnerProxy partner)
   {
      // Runs on the server after deserialization. It only prints the command and replies with the
      // fixed response; nothing is executed.
      long ras = 0;
      boolean rasFlow = IhsRAS.traceOn(4, 2);
      if (rasFlow)
      {
         ras = IhsRAS.methodEntry(RASprocessAction,
                                   rmiHostName);
      }
      // Implement Dummy processAction, print the commands
      
      System.out.println("********************************************************");
      System.out.println("Server: I am going to execute the following cmd string");
      System.out.println(commandString_);
         
      System.out.println("Server: Now, I shall send a response back to the client");
      System.out.println("********************************************************");

      IhsDialogActionData applData = new IhsDialogActionData();
      applData.loadApplData(commandResponse_);
      IhsActionResponse ar = new IhsActionResponse(true);
      ar.setJavaClassName(JAVA_CLASS_NAME);
      ar.setJavaAppInitialData(applData);

      IhsExecActionResp exar = new IhsExecActionResp(ar);
      try
      {
         // If sending fails, the error is only logged and the client receives no response from
         // here.
         partner.sendResponse(exar, req);
      }
      catch (IhsErrorSendingToPartnerEx errex)
      {
          IhsRAS.error(RASprocessAction,
            "Couldn't send to partner. Exc="+errex.toString());
      }

      // trace exit
      if (rasFlow)
      {
         IhsRAS.methodExit(RASprocessAction, ras,
                                   toString(), ar.toString());
      }
   }

  
   
   /**
    * The field order must match writeObject: superclass fields first, then the command string.
    */
   public void readObject(IhsObjInputStream in)
                  throws IhsCouldNotDeserializeEx, IOException
   {
         super.readObject(in);
         commandString_  = in.readString();
   }

   /**
    * Returns a <code>String</code> representation of this object class.
    *
    * @return String
    */
   public String toString()
   {
      // The command string is not included in this text.
      StringBuffer b = new StringBuffer();
      b.append(CLASS_NAME);
      b.append("[super=");
      b.append(super.toString());
      b.append("]");
      return b.toString();
   }

   /**
    * The field order must match readObject: superclass fields first, then the command string.
    */
   public void writeObject(IhsObjOutputStream out)
                           throws IhsCouldNotSerializeEx, IOException
   {
           super.writeObject(out);
           out.writeString(commandString_);
   }

}
