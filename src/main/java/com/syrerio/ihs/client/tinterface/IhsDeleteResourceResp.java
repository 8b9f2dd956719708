/*
 * Returns the result of a resource delete to the requester as a success flag alongside the base
 * response's exception. Serialization writes the base fields and then the flag, and
 * deserialization restores them in that order.
 */
package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.commondefs.IhsAException;
import com.syrerio.ihs.reuse.proxy.IhsAResponse;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;

import java.io.IOException;

public class IhsDeleteResourceResp extends IhsAResponse
{

  private boolean success_ = false;

  public IhsDeleteResourceResp()
  {
    super();
  }

  public IhsDeleteResourceResp(boolean success)
  {
    super();
    success_ = success;
  }

  /**
   * Rethrows a stored exception, which must be an IhsServerEx for the cast to succeed; does
   * nothing if none is set.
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
   * The order mirrors writeObject, so the flag is read after the base fields.
   */
  public void readObject(IhsObjInputStream stream)
      throws IhsCouldNotDeserializeEx, IOException
  {
    super.readObject(stream);
    success_ = stream.readBoolean();
  }

  /**
   * Prints "exc=null" when no exception is present, for example "IhsDeleteResourceResp completed
   * false,exc=null".
   */
  public String toString()
  {
    String s = "null";
    IhsAException exc = getException();
    if (exc != null)
      s = exc.toString();

    return "IhsDeleteResourceResp completed " +
        success_ + ",exc=" + s;
  }

  public void writeObject(IhsObjOutputStream stream)
      throws IhsCouldNotSerializeEx, IOException
  {
    super.writeObject(stream);
    stream.writeBoolean(success_);
  }
}
