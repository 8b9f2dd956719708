/*
 * Sign-off request sent to a partner, which answers it through the partner proxy with an empty
 * IhsSignoffResp when it processes the request. Its stream form is only the superclass state, so
 * readObject and writeObject add nothing of their own.
 */
package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsErrorSendingToPartnerEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;

import java.io.IOException;

public class IhsSignoffReq extends IhsARequest
{

	private static final String COPYRIGHT="Licensed Materials-Property Tivoli Systems\n5697-GEM\n(c)Tivoli Systems 1997,2001\nAll rights reserved";

  /**
   Signoff request.   It is used when a sign off is performed; processing
   it answers with an IhsSignoffResp.
  */

  public IhsSignoffReq() throws IhsErrorSendingToPartnerEx {
    enableLocalProcessing(false);
  }

  public short getClassId() {
     // This value differs from the 4096 that IhsSignonReq returns.
     return 4097;
  }

  public void processRequest(IhsPartnerProxy partner) {
    IhsSignoffResp resp = new IhsSignoffResp();

    try {
      // A send failure is only printed to standard output, and processRequest still returns
      // normally, so the caller sees no exception.
      partner.sendResponse(resp, this);
    } catch( IhsErrorSendingToPartnerEx e ) {
      System.out.println("Couldn't send to partner. "+e.toString());
    }
  }

  public void readObject(IhsObjInputStream is) throws IhsCouldNotDeserializeEx, IOException {
     super.readObject(is);
  }

  public String toString() {
    return new String("IhsSignoffReq with: hostname="+getTargetHostName());
  }

  public void writeObject(IhsObjOutputStream os) throws IhsCouldNotSerializeEx, IOException {
     super.writeObject(os);
  }
}
