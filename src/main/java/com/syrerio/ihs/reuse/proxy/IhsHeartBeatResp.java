/*
 * Represents a heartbeat response that adds no fields of its own, so reading and writing hand the
 * stream to the parent response class. Both directions wrap that call in RAS entry and exit
 * tracing when the trace check with 128 and 2 is on, and toString reports any exception the
 * response carries.
 */
package com.syrerio.ihs.reuse.proxy;

import com.syrerio.ihs.client.commondefs.IhsAException;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

public class IhsHeartBeatResp extends IhsAResponse
{
  private static final String COPYRIGHT               = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";
  private static final String CLASS_NAME              = "IhsHeartBeatResp";
  private static final String RASreadObject           = CLASS_NAME + ":readObject";
  private static final String RASwriteObject          = CLASS_NAME + ":writeObject";


  public void generateException(){}
  public void readObject(IhsObjInputStream __ObjInStream)
    throws IhsCouldNotDeserializeEx, IOException {
    boolean traceFlow = IhsRAS.traceOn(128, 
                                       2);
    // Stays 0 when tracing is off; it is only passed to methodExit under the same flag.
    long id = 0;

    if (traceFlow)
      id = IhsRAS.methodEntry(RASreadObject,this.toString());

    // All field data comes from the superclass's stream handling.
    super.readObject(__ObjInStream);

    if (traceFlow)
      IhsRAS.methodExit(RASreadObject,id,this.toString());
  }

  public String toString()
  {
    // Printed as the text "null" when the response holds no exception.
    String s = "null";
    IhsAException exc = getException();

    if (exc != null) 
      s = exc.toString();

    return "IhsHeartBeatResp completed exc="+s;
  }

  public void writeObject(IhsObjOutputStream __ObjOutStream)
    throws IhsCouldNotSerializeEx, IOException {
    boolean traceFlow = IhsRAS.traceOn(128, 
                                       2);
    long id = 0;

    if (traceFlow)
      id = IhsRAS.methodEntry(RASwriteObject);

    // The superclass writes the whole message; unlike readObject, the trace calls here omit the
    // object's description.
    super.writeObject(__ObjOutStream);

    if (traceFlow)
      IhsRAS.methodExit(RASwriteObject,id);
  }

}
