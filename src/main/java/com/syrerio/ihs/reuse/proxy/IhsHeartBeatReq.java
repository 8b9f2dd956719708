package com.syrerio.ihs.reuse.proxy;

import java.io.IOException;

public class IhsHeartBeatReq extends IhsARequest
{
  private final static String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  public IhsHeartBeatReq()
  {
    super();
    // Setting this to false means a heartbeat is handled only on the partner side, not on the side
    // that sent it.
    this.enableLocalProcessing(false);
  }

  public short getClassId()
  {
    return REQ_HEARTBEAT;
  }

  public void processRequest(IhsPartnerProxy partnerProxy)
  {
    // send a response back to the partner to close this loop;
    // a failure to send is only printed.
    IhsHeartBeatResp hbResp = new IhsHeartBeatResp();
    try
    {
      // Passing this request lets the proxy tie the response back to it. A send failure is
      // printed, not rethrown.
      partnerProxy.sendResponse(hbResp, this);
    }
    catch (IhsErrorSendingToPartnerEx eZ)
    {
      System.out.println("Couldn't send to partner. " + eZ.toString());
    }
  }


  /**
   * There are no fields of its own, so the stream layout is exactly that of IhsARequest.
   */
  public void readObject(IhsObjInputStream iOS) throws
     IhsCouldNotDeserializeEx, IOException
  {
    super.readObject(iOS);
  }

  /** Creates a string to display the data in this object.
   *
   */
  public String toString()
  {
    StringBuffer b = new StringBuffer();
    b.append ("IhsHeartBeatReq");
    return b.toString();
  }

  public void writeObject(IhsObjOutputStream iOS) throws
     IhsCouldNotSerializeEx, IOException
  {
    super.writeObject(iOS);
  }
}
