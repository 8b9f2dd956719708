/*
 * Asks the receiving side to remove a resource from the view cache and reply with a delete
 * response. The resource is serialized after the base request fields. processRequest, run with the
 * receiving proxy, deletes it from the cache singleton and sends back an IhsDeleteResourceResp
 * built with true. The mode field is kept only in memory, because neither writeObject nor
 * readObject handles it.
 */
package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.client.viewframe.IhsMode;
import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsErrorSendingToPartnerEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;

import java.io.IOException;

public class IhsDeleteResourceReq extends IhsARequest
{

  private IhsAResource resource_ = null;

  //Mode specific info
  private IhsMode mode_ = null;

  final static private String CLASS_NAME = "IhsDeleteResourceReq";

  public IhsDeleteResourceReq()
  {
    super();
  }

  public IhsDeleteResourceReq(IhsAResource resource)
      throws IhsErrorSendingToPartnerEx
  {
    resource_ = resource;
    enableLocalProcessing(false);
  }

  public short getClassId()
  {
    return 4353;
  }

  final public IhsMode getMode()
  {
    return mode_;
  }

  public void processRequest(IhsPartnerProxy proxy)
  {
    // The response is marked successful before the delete runs; if deleteResource throws an
    // unchecked exception, the send is skipped and nothing is answered.
    IhsDeleteResourceResp resp = new IhsDeleteResourceResp(true);

    try
    {
      IhsViewCache cache = IhsViewCache.getViewCache();
      cache.deleteResource(resource_);
      proxy.sendResponse(resp, this);
    }
    catch (IhsErrorSendingToPartnerEx e)
    {
      // Only send failures are caught, and they are just printed, so the cache deletion already
      // done stays in effect.
      System.out.println("Couldn't send to partner. " + e.toString());
    }
  }

  /**
   * Must read in the same order writeObject writes: base fields, then the resource object.
   */
  public void readObject(IhsObjInputStream stream)
      throws IhsCouldNotDeserializeEx, IOException
  {
    super.readObject(stream);
    resource_ = (IhsAResource) stream.readAnObject();
  }

  final public void setMode(IhsMode m)
  {
    mode_ = m;
  }

  public String toString()
  {
    String ret = "IhsDeleteResourceReq";
    // Needs resource_ to be set, either by the one-argument constructor or by readObject.
    ret += " with " + resource_.toString();
    return ret;
  }

  public void writeObject(IhsObjOutputStream stream)
      throws IhsCouldNotSerializeEx, IOException
  {
    super.writeObject(stream);
    stream.writeAnObject(resource_);
  }
}
