package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.reuse.ras.IhsRAS;

/** There is performed getUserInfo REQUEST operation. This request contains
 | setUserInfo METHOD through which proper response is send.
 */

public class IhsGetUserInfoReq
   extends com.syrerio.ihs.reuse.proxy.IhsARequest
   implements IhsIGetUserInfo
{
 /**
  * Order of the fields below: base-class state first, then message, then help. readObject reads
  * them in that same order.
  */
 private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

 private static final String CLASS_NAME = "IhsGetUserInfoReq";
 private String msg_;
 private String help_;
 private static final String RASrObject = CLASS_NAME + ":readObject";
/** Constructor. */
 public IhsGetUserInfoReq()
 {
  super();
  if (IhsRAS.traceOn(128,16))
   IhsRAS.methodEntryExit(CLASS_NAME,this.toString());
 }
 public String getUserInfoHelp()
 { return(help_); }
 public String getUserInfoMessage()
 { return(msg_); }
/** Hands the request to the topology requester, or cancels it if there is none. */
 public void processRequest(com.syrerio.ihs.reuse.proxy.IhsPartnerProxy handlingProxy)
 {
  IhsITopoRequester topoRequester =
      IhsTopologyInterface.getTopologyInterface().getTopoRequester();
   // With no requester registered, the partner still gets a response: the cancel response, which
   // has no name or password.
   if (topoRequester!=null)
    topoRequester.getUserInfo(this);
   else
    requestCanceled();
 }
/** Each specific object must implement its own deserialization.
 | @param input  from which to reconstitute from
 | @exception IOException on I/O errors
 */
 public void readObject(com.syrerio.ihs.reuse.proxy.IhsObjInputStream input)
  throws com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx, java.io.IOException
 {
  long oT=0;
  if (IhsRAS.traceOn(128,2))
   oT = IhsRAS.methodEntry(RASrObject,this.toString());

  // Base-class fields come first on the stream. The message and help must then follow in the order
  // writeObject writes them.
  super.readObject(input); // defer to base-class
  msg_ = input.readEmptyString();
  help_ = input.readEmptyString();

  if (IhsRAS.traceOn(128,2))
   IhsRAS.methodExit(RASrObject,oT,this.toString());
 }
 public void requestCanceled()
 { sendResponse(new IhsGetUserInfoResp()); }
/** Sends the given response back to the partner.
 | @param resp the response.
 */
 private void sendResponse(IhsGetUserInfoResp resp)
 {
  // Runs before the send is tried, so it takes effect even when sending fails.
  enableLocalProcessing(false);
  try {
   IhsTopologyInterface.getTopologyInterface().getPartnerProxy().sendResponse(resp,
                                                                              this);
  } catch (com.syrerio.ihs.reuse.proxy.IhsErrorSendingToPartnerEx est) {
   // A failed send is only printed. The exception does not reach the caller, and nothing retries.
   System.out.println("Couldn't send to partner. "+est.toString());
  }
 }
 public void setUserInfo(String userName, String password)
 { sendResponse(new IhsGetUserInfoResp(userName, password)); }
/** This is the toString.
 | @return the IHS look.
 */
 public String toString()
 {
  StringBuffer buff = new StringBuffer(100);
  buff.append(CLASS_NAME).append("[")
      .append("msg='").append(IhsRAS.toString(getUserInfoMessage())).append("' ")
      .append("help=").append(IhsRAS.toString(getUserInfoHelp())).append("]");
  return(new String(buff));
 }
/** Each specific object must implement its own serialization.
 | @param output on which to write it's (typically) local fields
 | @exception IOException on I/O errors
 */
 public void writeObject(com.syrerio.ihs.reuse.proxy.IhsObjOutputStream output)
  throws com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx, java.io.IOException
 {
  // Field order must stay in step with readObject: base, message, help.
  super.writeObject(output); // defer to base-class
  output.writeString(getUserInfoMessage());
  output.writeString(getUserInfoHelp());
 }
}
