package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.tinterface.IhsExecActionResp;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.client.viewframe.IhsCommandResponseList;
import com.syrerio.ihs.client.viewframe.IhsMessage;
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
 * The IhsGenericCmdAction describes a generic command to be run at the
 * server, the client or a resource.
 */
public class IhsGenericCmdAction extends IhsAAction
{
   private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";

   private static final String CLASS_NAME = "IhsGenericCmdAction";

   private static final String RASconstructor1 =
      CLASS_NAME + ":IhsGenericCmdAction()";

   private static final String RASconstructor2 =
      CLASS_NAME + ":IhsGenericCmdAction(cmd)";

   private static final String RASconstructor3 =
      CLASS_NAME + ":IhsGenericCmdAction(cmd,at,cap)";

   private static final String RASprocessAction =
      CLASS_NAME + ":processAction";

   /**
    * This is the prefix of the reply sent when processed locally. The command is appended, so
    * command X ends the message with "Command: X".
    */
   private static final String CMD_RSP =
      "Generic commands are not supported in local or demo mode!\n\n" +
      "Command: ";

   /**
    * Used to indicate that a generic command should be executed at the
    * server and not the client.
    */
   public static final int RUN_AT_SERVER   = 0;

   /**
    * Used to indicate that a generic command should be executed at the
    * client and not the server.
    */
   public static final int RUN_AT_CLIENT   = 1;

   /**
    * Used to indicate that a generic command should be executed at the
    * resource and not the server or client.
    */
   public static final int RUN_AT_RESOURCE = 2;

   // The command to be executed.
   private String command_;

   // Indicates where the command should be executed.
   private int runAt_;

   /**
    * Whether the command's response is collected; the defaults make it true.
    */
   private boolean captureResponse_;

   /**
    * Defaults for the shorter constructors: an empty command, run at the server, and response
    * captured.
    */
   private static final String DEF_COMMAND = "";

   private static final int DEF_RUN_AT = RUN_AT_SERVER;

   private static final boolean DEF_CAPTURE_RESPONSE = true;

   /**
    * This constructor is used during de-serialization. It expects the
    * readObject method to be used to set the missing fields.
    */
   public IhsGenericCmdAction()
   {
      // Every constructor funnels into the three-argument one, so each sets the local-processing
      // mode from the client.
      this(DEF_COMMAND, DEF_RUN_AT, DEF_CAPTURE_RESPONSE);

      if (IhsRAS.traceOn(1, 16))
         IhsRAS.methodEntryExit(RASconstructor1, toString());
   }

   /**
    * This constructor takes the generic command which will be executed.
    *
    * @param cmd The generic command which will be executed.
    */
   public IhsGenericCmdAction(String cmd)
   {
      this(cmd, DEF_RUN_AT, DEF_CAPTURE_RESPONSE);

      if (IhsRAS.traceOn(1, 16))
         IhsRAS.methodEntryExit(RASconstructor2,  toString());
   }

   /**
    * This constructor takes the generic command which will be executed
    * as well as where the command will execute.
    *
    * @param cmd The generic command which will be executed.
    *
    * @param runAt Where the generic command will be executed.
    *
    * @param captureResponse Whether or not to take any response from
    *        the command.
    */
   public IhsGenericCmdAction(String cmd, int runAt, boolean captureResponse)
   {
      super("");

      // The client's local-handling setting is read once, here at construction.
      enableLocalProcessing(IhsClient.getEUClient().handleLocally());

      setCommand(cmd);
      setRunAt(runAt);
      setCaptureResponse(captureResponse);

      if (IhsRAS.traceOn(1, 16))
         IhsRAS.methodEntryExit(RASconstructor3, toString());
   }

   /**
    * Returns whether or not the command response should be collected.
    *
    * @return True if the response should be collected and false otherwise.
    */
   public final boolean getCaptureResponse()
   {
      return captureResponse_;
   }

   /**
    * Returns the command which will be executed.
    *
    * @return The command which will be executed.
    */
   public final String getCommand()
   {
      return command_;
   }

   /**
    * Returns where the command will be executed.
    *
    * @return Where the command will be executed.
    */
   public final int getRunAt()
   {
      return runAt_;
   }

   /**
    * Processes an action request locally by responding with a message
    * that generic commands are not supported in local or demo mode.
    *
    * @param iReq Identifies the current request.
    *
    * @param broadcast Whether or not the are doing a broadcast.
    *
    * @param partner The partner proxy we are talking to. This is the
    *                partner proxy of who sent the response.
    */
   public final void processAction(IhsARequest iReq, String broadcast,
                                   IhsPartnerProxy partner)
   {
      boolean traceIt = IhsRAS.traceOn(1, 2);
  
      long start = 0L;
  
      if (traceIt)
         start = IhsRAS.methodEntry(RASprocessAction,broadcast);

      IhsActionResponse ar = new IhsActionResponse(true);

      // The reply is a single message carrying the client user name and CMD_RSP followed by the
      // command.
      IhsMessage msg = new IhsMessage(0,
                                      new IhsDate(),
                                      IhsClient.getEUClient().getUserName(),
                                      CMD_RSP + getCommand());

      IhsCommandResponseList crr = new IhsCommandResponseList();

      crr.add(msg);

      ar.setCmdRspList(crr);

      IhsExecActionResp exr = new IhsExecActionResp(ar);

      try
      {
         // A send failure is only logged. The caller sees no exception and gets no reply.
         partner.sendResponse(exr,iReq);
      }
      catch (IhsErrorSendingToPartnerEx e)
      {
         IhsRAS.error(RASprocessAction, "Couldn't send to partner. Exc=" +
                                         e.toString());
      }

      if (traceIt)
         IhsRAS.methodExit(RASprocessAction, start, toString(), ar.toString());
   }

   /**
    * This method is used populate the fields of this object by using 
    * data coming in from the stream.
    *
    * @param oos the object input stream
    *
    * @throws IhsCouldNotDeserializeEx if this object cannot be extracted   
    *         from the stream.
    *
    * @throws IOException if an error occurs with the stream.
    */
   public final void readObject(IhsObjInputStream oos) 
                                throws IhsCouldNotDeserializeEx, IOException
   {
      // Reads must follow the order writeObject uses: parent fields, then the command string, the
      // run-at int and the capture flag.
      super.readObject(oos);

      this.setCommand(oos.readString());
      this.setRunAt(oos.readInt());
      this.setCaptureResponse(oos.readBoolean());
   }

   /**
    * Sets the flag which indicates if the response should be captured.
    *
    * @param captureRsp The captureResponse flag.
    *
    * @return This IhsGenericCmdAction.
    */
   public final IhsGenericCmdAction setCaptureResponse(boolean captureRsp)
   {
      captureResponse_ = captureRsp;
      return this;
   }

   /**
    * Sets the command which will be executed.
    *
    * @param command The command which will be executed.
    *
    * @return This IhsGenericCmdAction.
    */
   public final IhsGenericCmdAction setCommand(String command)
   {
      command_ = command;
      return this;
   }

   /**
    * Sets where the command will be executed.
    *
    * @param runAt The location where the command will execute.
    *
    * @return This IhsGenericCmdAction.
    */
   public final IhsGenericCmdAction setRunAt(int runAt)
   {
      // There is no range check. Values outside RUN_AT_SERVER to RUN_AT_RESOURCE (0 to 2) are
      // stored as given.
      runAt_ = runAt;
      return this;
   }

   /**
    * This gives a String representation of this instance of an
    * IhsGenericCmdAction.
    *
    * @return A String representation of this instance of an
    *         IhsGenericCmdAction.
    */
   public final String toString()
   {
      StringBuffer sb = new StringBuffer("IhsGenericCmdAction[");

      return sb.append("cmd='").append(getCommand()).append("', ")
               .append("runAt=").append(IhsRAS.toString(getRunAt()))
               .append(", capRsp=")
               .append(IhsRAS.toString(getCaptureResponse()))
               .append(", local?=")
               .append(IhsRAS.toString(handleLocally()))
               .append("]").toString();
   }

   /**
    * This method is used to write the fields of this object to the
    * outgoing stream.
    *
    * @param oos the object output stream
    *
    * @throws IhsCouldNotSerializeEx if this object cannot be written to 
    *         the stream.
    *
    * @throws IOException if an error occurs with the stream.
    */
   public final void writeObject(IhsObjOutputStream oos) 
                                 throws IhsCouldNotSerializeEx, IOException
   {
      // This order must match readObject: parent fields, command, run-at, then the capture flag.
      super.writeObject(oos);
  
      oos.writeString(getCommand());
      oos.writeInt(getRunAt());
      oos.writeBoolean(getCaptureResponse());
   }
}
