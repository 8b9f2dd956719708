/*
 * Carries back, as a proxy response, the number of the button a user picked in a message the
 * server presented. The response crosses the stream as the base response fields followed by one
 * int. writeObject writes them in that order and readObject reads them in the same order. Both can
 * emit trace entry and exit records.
 */
package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.reuse.proxy.IhsAResponse;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

public class IhsPresentServerMsgResp extends IhsAResponse
{
  private static final String COPYRIGHT = 
  "Licensed Materials-Property Example Vendor Co\n" +
  "5697-GEM\n" +
  "(c)Example Vendor Co 1997,2001\n" + 
  "All rights reserved";

  private static final String CLASS_NAME = "IhsPresentServerMsgResp";

  /**
   * Stays -1 when the no-argument constructor is used, until readObject overwrites it from the
   * stream.
   */
  private int buttonSelected_ = -1;

  public IhsPresentServerMsgResp()
  {
  }

  public IhsPresentServerMsgResp(int buttonSelected)
  {
    super();
    buttonSelected_ = buttonSelected;
  }

  public void generateException() 
  {
  }

  public int getButtonSelected()
  {
    return buttonSelected_;
  }

  public short getClassId()
  {
    return 4355;
  }

  public void readObject(IhsObjInputStream ois) 
    throws IhsCouldNotDeserializeEx, IOException 
  {
    // The trace check is taken once per call, so the entry and exit records are both logged or
    // both skipped, and the long that methodEntry returns is passed on to methodExit.
    boolean tracing = IhsRAS.traceOn(128,2);
    long tracingLongEnabled = 0;
    if (tracing)
    {
      // The entry trace calls toString before the stream is read, so it shows the value the object
      // held before deserializing.
      tracingLongEnabled = IhsRAS.methodEntry(CLASS_NAME+":readObject",toString());
    }

    //read A class
    super.readObject(ois);
      
    //read this class
    buttonSelected_ = ois.readInt();

    if (tracing)
    {
      IhsRAS.methodExit(CLASS_NAME+":readObject",tracingLongEnabled,toString());
    }
  }

  public String toString()
  {
    return "IhsPresentServerMsgResp with button selected =" + buttonSelected_;
  }

  public void writeObject(IhsObjOutputStream oos)
    throws IhsCouldNotSerializeEx, IOException 
  {
    boolean tracing = IhsRAS.traceOn(128,2);
    long tracingLongEnabled = 0;
    if (tracing)
    {
      tracingLongEnabled = IhsRAS.methodEntry(CLASS_NAME+":writeObject");
    }
    
    //write A class
    super.writeObject(oos);

    //write this class
    oos.writeInt(buttonSelected_);

    if (tracing)
    {
      IhsRAS.methodExit(CLASS_NAME+":writeObject",tracingLongEnabled);
    }
  }
}
