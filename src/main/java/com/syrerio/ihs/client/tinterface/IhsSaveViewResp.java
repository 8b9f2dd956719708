/*
 * Answers a save-view request with one flag that tells whether the save completed. The request
 * handler shown here builds it with true after writing the view to file. The flag crosses the
 * stream after the base response fields, and readObject reads it back in the same order
 * writeObject writes it.
 */
package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.reuse.proxy.IhsAResponse;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;

import java.io.IOException;

public class IhsSaveViewResp extends IhsAResponse
{
  private static final String COPYRIGHT = 
  "Licensed Materials-Property Example Vendor Co\n" +
  "5697-GEM\n" +
  "(c)Example Vendor Co 1997,2001\n" + 
  "All rights reserved";

  /**
   * False until the one-argument constructor sets it or readObject replaces it, so a freshly built
   * empty instance reports failure.
   */
  private boolean success_ = false;

  public IhsSaveViewResp()
  {
  }

  //----------------------------------------------------------------------------
  // *Constructors
  //----------------------------------------------------------------------------
  public IhsSaveViewResp(boolean success)
  {
    super();
    success_ = success;
  }

  //----------------------------------------------------------------------------
  // *methods
  //----------------------------------------------------------------------------
  public void generateException() 
  {
  }

  /**
   * Gives the flag as sent by the partner once readObject has run, or as passed to the constructor
   * on the sending side.
   */
  public boolean isSuccessful()
  {
    return success_;
  }

  //----------------------------------------------------------------------------
  // *Serialization methods for proxy capabilities
  //----------------------------------------------------------------------------
  public void readObject(IhsObjInputStream ois) 
    throws IhsCouldNotDeserializeEx, IOException 
  {
    //read A class
    super.readObject(ois);

    //read this class
    success_ = ois.readBoolean();
  }

  /**
   * Gives only the flag, for example "IhsSaveViewResp completed true".
   */
  public String toString()
  {
    return "IhsSaveViewResp completed "+success_;
  }

  //----------------------------------------------------------------------------
  // *Serialization methods for proxy capabilities
  //----------------------------------------------------------------------------
  public void writeObject(IhsObjOutputStream oos)
    throws IhsCouldNotSerializeEx, IOException 
  {
    //write A class
    super.writeObject(oos);

    //write this class
    oos.writeBoolean(success_);
  }
}
