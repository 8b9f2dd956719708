package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.view.IhsResourceType;
import com.syrerio.ihs.client.view.IhsResourceTypeList;
import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsErrorSendingToPartnerEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;

import java.io.IOException;

/**
 * This class builds and sends to the client an <code>IhsGetResourceTypesResp</code>
  * object containing a list of resource types and their images and geometries.
  */
public class IhsGetResourceTypesReq extends IhsARequest
{

/**
  * Constructs an <code>IhsGetResourceTypesReq</code>.
  */
  public IhsGetResourceTypesReq() throws IhsErrorSendingToPartnerEx
  {
  }

  /**
   * Builds the same two-entry list on every call, node type first and then link type. No stored
   * data is consulted.
   */
  public void processRequest(IhsPartnerProxy partnerProxy)
  {
    // build up a fixed resource type list
    IhsResourceType myNodeType = new IhsResourceType("IhsNodeRT");
    myNodeType.setImageName("workstn.gif");
    myNodeType.setGeometricName("IhsRectangle");
    IhsResourceType myLinkType = new IhsResourceType("IhsLinkRT");
    // The link type has no image; only its solid-line geometry describes it.
    myLinkType.setImageName(null);
    myLinkType.setGeometricName("IhsSolidLine");
    IhsResourceTypeList myRTList = new IhsResourceTypeList();
    myRTList.add(myNodeType);
    myRTList.add(myLinkType);
    IhsGetResourceTypesResp resp = new IhsGetResourceTypesResp(myRTList);
    // A send failure is printed and not rethrown.
    try
      {
       partnerProxy.sendResponse(resp,this);
      }
    catch (IhsErrorSendingToPartnerEx e)
    {System.out.println("Couldn't send to partner. " + e.toString());}
  }

/**
  * Deserializes the object from the IhsObjInputStream.
  */
  public void readObject(IhsObjInputStream transportStream)
    throws IhsCouldNotDeserializeEx, IOException
  {
    // This request has no fields of its own, so read and write just delegate to the superclass.
    super.readObject(transportStream);
  }

/**
  * Returns a string representation of members of this object.
  */
  public String toString()
  {
    return "IhsGetResourceTypesReq";
  }

/**
  * Serializes the object to the IhsObjOutputStream.
  */
  public void writeObject(IhsObjOutputStream transportStream)
    throws IhsCouldNotSerializeEx, IOException
  {
    super.writeObject(transportStream);
  }

/**
  * Class identification and copyright.
  */
  private final static String COPYRIGHT = "Licensed Materials-Property Example Software\n5697-GEM\n(c)Example Software 1997,2001\nAll rights reserved";
}
