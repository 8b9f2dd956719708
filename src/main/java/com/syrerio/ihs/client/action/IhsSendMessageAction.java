/*
 * Carries free message text as a serializable action and, in processAction, turns it into a
 * server-message notification signed with the sender's user name. The flag
 * IhsPartnerProxy.runningJavaServer picks the path: on the server the text is parsed for a
 * recipient and the notification is routed to that user's consoles. Otherwise it is displayed
 * locally after the reply. readObject and writeObject must stay in step field by field.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.tinterface.IhsExecActionResp;
import com.syrerio.ihs.client.nls.IhsSendMessageProp;
import com.syrerio.ihs.client.tinterface.IhsPresentServerMsgNotif;
import com.syrerio.ihs.client.tinterface.IhsServerEx;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.text.MessageFormat;
import java.text.ParseException;

/**
 * Action that sends a message headed with the sender's user name to the consoles of the user it
 * names (shown here in demo mode), and answers the request.
 */
public class IhsSendMessageAction extends IhsAAction {

  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Vendor\n" +
      "5697-GEM\n" +
      "(c)Example Vendor 1997,2001\n" +
      "All rights reserved";
  private static final String CLASS_NAME = "IhsSendMessageAction";
  private static final String RASIhsSendMessageAction = CLASS_NAME + ":IhsSendMessageAction()";
  private static final String RASIhsSendMessageAction2 = CLASS_NAME + ":IhsSendMessageAction(String,boolean)";
  private static final String RASwriteObject = CLASS_NAME + ":writeObject";
  private static final String RASreadObject = CLASS_NAME + ":readObject()";
  private static final String RASprocessAction = CLASS_NAME + ":processAction";
  // --------------------------------------------------------------
  // Private Data
  // --------------------------------------------------------------
  private String sendMessageData_;

  /**
   * Leaves sendMessageData_ null; only readObject assigns it afterwards.
   */
  public IhsSendMessageAction() {
    super("no Send Message data");
    boolean tracing = IhsRAS.traceOn(1, 0x10);
    long stime = tracing ? IhsRAS.methodEntry(RASIhsSendMessageAction) : 0;

    if (tracing) {
      IhsRAS.methodExit(RASIhsSendMessageAction, stime);
    }
  }

  public IhsSendMessageAction(String sendMessageData) {
    super("Send Message");
    boolean tracing = IhsRAS.traceOn(1, 0x10);
    long stime = tracing ? IhsRAS.methodEntry(RASIhsSendMessageAction2) : 0;

    // sendMessageData must not be null, as toString is called on it.
    sendMessageData_ = sendMessageData.toString();

    if (tracing) {
      IhsRAS.methodExit(RASIhsSendMessageAction2, stime);
    }
  }

  public String getSendMessageData() {
    return sendMessageData_;
  }

  public void processAction(IhsARequest request, String qualifiedHostName, IhsPartnerProxy partnerProxy) {
    boolean tracing = IhsRAS.traceOn(1, 0x400);
    long stime = tracing ? IhsRAS.methodEntry(RASprocessAction) : 0;

    // On the Java server the message goes to the consoles signed on as the user it names (the
    // dialog's SEND_TO_SERVER text: user, message), or to all of them for ALL; in demo mode it is
    // shown here.
    boolean onServer = IhsPartnerProxy.runningJavaServer;
    String user = onServer ? request.getSourceComm().getUserName() : IhsClient.getEUClient().getUserName();
    String to = null;
    if (onServer) {
      try {
        // The first argument parsed from the pattern is taken as the recipient; text that does not
        // fit the pattern makes the recipient the empty string.
        to = (String) new MessageFormat(IhsSendMessageProp.get().getText("SEND_TO_SERVER"))
            .parse(getSendMessageData())[0];
      } catch (ParseException e) {
        to = "";
      }
    }
    StringBuffer message = new StringBuffer(200);
    // With user "OPER1" and data "hello", the message reads "IHS2267I: Message from OPER1", a
    // blank line, then "hello".
    message.append("IHS2267I: Message from ").append(user).append("\n\n").append(getSendMessageData());

    IhsPresentServerMsgNotif notif = new IhsPresentServerMsgNotif();
    notif.setServerMsgNotif("ihs_servermsgs6_XXX.html#IHS2267", message.toString(), true);
    // Send an Execute Action response, with the server's exception when no console took it
    try {
      IhsExecActionResp execActionResp = new IhsExecActionResp(new IhsActionResponse(true));
      // A zero return from sendNotifyToUser is treated as no console receiving the message: "ALL"
      // in any case reports that no users are logged on, and any other name reports that user as
      // not logged on. The reply still goes out with success data plus that exception.
      if (onServer && partnerProxy.sendNotifyToUser(notif, to) == 0)
        execActionResp.setException(to.equalsIgnoreCase("ALL")
            ? new IhsServerEx(IhsServerEx.CQEXC_SM_NO_USERS_LOGGED_ON, request.getTargetHostName())
            : new IhsServerEx(IhsServerEx.CQEXC_SM_USER_NOT_LOGGED_ON, request.getTargetHostName(), to));
      partnerProxy.sendResponse(execActionResp, request);
    } catch (Exception e) {
      // Any failure building or sending the reply, including one from sendNotifyToUser, is printed
      // and not rethrown.
      System.out.println("Unable to send 'Execute Action Request' response\n" + e.toString());
    }
    // In demo mode the message is shown only after the reply has been attempted.
    if (!onServer)
      notif.processNotif();

    if (tracing) {
      IhsRAS.methodExit(RASprocessAction, stime);
    }
  }

  public void readObject(IhsObjInputStream istream) throws IhsCouldNotDeserializeEx, java.io.IOException {
    boolean tracing = IhsRAS.traceOn(1, 0x10);
    long stime = tracing ? IhsRAS.methodEntry(RASreadObject) : 0;

    super.readObject(istream);
    sendMessageData_ = istream.readString();
    // the fields the writer leaves empty
    istream.readString();
    istream.readBoolean();
    istream.readInt();

    if (tracing) {
      IhsRAS.methodExit(RASreadObject, stime);
    }
  }

  public void writeObject(IhsObjOutputStream ostream) throws IhsCouldNotSerializeEx, java.io.IOException {
    boolean tracing = IhsRAS.traceOn(1, 0x10);
    long stime = tracing ? IhsRAS.methodEntry(RASwriteObject) : 0;

    super.writeObject(ostream);

    ostream.writeString(sendMessageData_);
    // Writes an empty string, false and 0 after the text; readObject expects these in exactly this
    // order.
    ostream.writeString("");
    ostream.writeBoolean(false);
    ostream.writeInt(0);

    if (tracing) {
      IhsRAS.methodExit(RASwriteObject, stime);
    }
  }

}
