/*
 * Carries the outcome of a customized-view delete back to the requester: a success flag plus any
 * exception held by the base response. The base fields are written first and then the flag, and
 * readObject reads them back in the same order.
 */
package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.commondefs.IhsAException;
import com.syrerio.ihs.reuse.proxy.IhsAResponse;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;

import java.io.IOException;

public class IhsDeleteCustViewResp extends IhsAResponse
{

  private boolean success_ = false;

  public IhsDeleteCustViewResp()
  {
    super();
  }

  public IhsDeleteCustViewResp(boolean success)
  {
    super();
    success_ = success;
  }

  /**
   * The stored exception is cast to IhsServerEx, so any exception set on this response must be of
   * that type; with none stored the method returns normally.
   */
  public void generateException() throws IhsServerEx
  {
    IhsServerEx e = (IhsServerEx) getException();
    if (e != null)
    {
      throw e;
    }
  }

  public boolean isSuccessful()
  {
    return success_;
  }

  /**
   * The base fields must be read before the flag, mirroring writeObject, or the boolean would be
   * taken from the wrong stream position.
   */
  public void readObject(IhsObjInputStream stream)
      throws IhsCouldNotDeserializeEx, IOException
  {
    super.readObject(stream);
    success_ = stream.readBoolean();
  }

  /**
   * With no stored exception this yields, for example, "IhsDeleteCustViewResp completed
   * true,exc=null".
   */
  public String toString()
  {
    String s = "null";
    IhsAException exc = getException();
    if (exc != null)
      s = exc.toString();

    return "IhsDeleteCustViewResp completed " +
        success_ + ",exc=" + s;
  }

  public void writeObject(IhsObjOutputStream stream)
      throws IhsCouldNotSerializeEx, IOException
  {
    super.writeObject(stream);
    stream.writeBoolean(success_);
  }
}
