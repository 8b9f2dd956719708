package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsErrorSendingToPartnerEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;

import java.io.IOException;

/**
  * This request object encapsulates getting the basic data for the client from
  * the server.  Execute this request (through the proxy) and the 
  * response and listener does the rest (from the proxy).
  * 
  */
public class IhsGetBasicClientDataReq extends IhsARequest
{
/**
  * Constructs an <code>IhsGetBasicClientDataReq</code>.
  */
  public IhsGetBasicClientDataReq() throws IhsErrorSendingToPartnerEx
  {
    // Marked like the other requests in this package as not for local processing.
    enableLocalProcessing(false);
  }

/**
  * Gets the class id.
  */
   public short getClassId()
   {
      // Fixed id for this request type. IhsGetActionListReq uses 4104.
      return 4098;
   }

/**
  * Sends an <code>IhsGetBasicClientDataResp</code> through the partner proxy.
  * @param partnerProxy IhsPartnerProxy
  */
  public void processRequest(IhsPartnerProxy partnerProxy)
  {
     // The response is sent as built by its no-argument constructor. Nothing here fills in its
     // data.
     IhsGetBasicClientDataResp resp = new IhsGetBasicClientDataResp();

     // A send failure is only printed.
     try
     { partnerProxy.sendResponse(resp,this);}
     catch (IhsErrorSendingToPartnerEx e)
     {System.out.println("Couldn't send to partner. " + e.toString());}

  }

/**
  * Deserializes the object from the IhsObjInputStream.
  */
  public void readObject(IhsObjInputStream transportStream)
                   throws IhsCouldNotDeserializeEx, IOException
  {
    // This request has no fields of its own, so its wire form is just the superclass state.
    super.readObject(transportStream);
  }

/**
  * Returns a string representation of members of this object.
  */
  public String toString()
  {
    return "IhsGetBasicClientDataReq";
  }

/**
  * Serializes the object to the IhsObjOutputStream.
  */
  public void writeObject(IhsObjOutputStream transportStream) throws IhsCouldNotSerializeEx, IOException
  {
    super.writeObject(transportStream);
  }

/**
  * Class identification and copyright.
  */
  private final static String COPYRIGHT = "Licensed Materials-Property Example Software\n5697-GEM\n(c)Example Software 1997,2001\nAll rights reserved";
}
