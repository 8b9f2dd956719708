package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.tinterface.IhsExecCmdExitResp;
import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/**
 * <p>Base class for command exits.
 */
public class IhsACmdExit implements IhsISerializable
{

  private static final String COPYRIGHT = "Licensed Materials-Property Example Systems\n5697-GEM\n(c)Example Systems 1997,2001\nAll rights reserved";
  private String exitName_ = null;
  /**
   * This flag is not serialized, so a deserialized exit keeps its own value: true unless changed.
   */
  private boolean processLocal_ = true;

  /**
 * Constructor.
 */
  public IhsACmdExit()
  {
  }

  /**
 * Constructor.
 * @param exitName java.lang.String
 */
  public IhsACmdExit(String exitName)
  {
    exitName_ = exitName;
  }

  /**
 * This method is used to enable/disable local processing.
 * Defaults to true.
 * @param enable - if true, enable local processing, if false, disable local processing.
 */
  public void enableLocalProcessing(boolean enable)
  {
    processLocal_ = enable;
  }

  /**
 * This method is used to get the name of this exit.
 * @return String the name of this exit.
 */
  public String getExitName()
  {
    return exitName_;
  }

  /**
 * This method is used to determine if an action should be processed locally.
 * @return true, if we should attempt to handle this action locally.
 */
  public boolean handleLocally()
  {
    return processLocal_;
  }

  /**
 * Process the command exit.
 */
  public void processCmdExit(IhsARequest actReq, IhsCmdParameters cmdParms, IhsPartnerProxy proxy)
  {
    // The default echoes the received parameters back in an IhsExecCmdExitResp. A send failure is
    // printed, not thrown.
    boolean doTraceM = IhsRAS.traceOn(1, 4);
    long methT = doTraceM ? IhsRAS.methodEntry("IhsACmdExit:processCmdExit", exitName_) : 0;
    // Default implementation ... just send back the parmObject.
    try
    {
      proxy.sendResponse(new IhsExecCmdExitResp(cmdParms), actReq);
    }
    catch (Exception e)
    {
      System.out.println("Couldn't send to partner. " + e.toString());
    }
    if (doTraceM)
      IhsRAS.methodExit("IhsACmdExit:processCmdExit", methT);
  }

  /**
 * Recreate the state of this object.
 * @param in - the IhsObjInputStream that is connected to the buffer to read this object from.
 */
  public void readObject(IhsObjInputStream in) throws IhsCouldNotDeserializeEx, IOException
  {
    // Only the exit name is read. It must match writeObject in content and order.
    boolean doTraceS = IhsRAS.traceOn(128, 2);
    long methT = doTraceS ? IhsRAS.methodEntry("IhsACmdExit:readObject") : 0;
    /* ------------------------------------------------
   * read member variables
   */
    exitName_ = in.readString();
    if (doTraceS)
      IhsRAS.methodExit("IhsACmdExit:readObject", methT);
  }

  /**
* toString method.
* @return java.lang.String
*/
  public java.lang.String toString()
  {
    return "IhsACmdExit for " + exitName_;
  }

  /**
 * Write the object to a stream.
 * @param out - the IhsObjOutputStream connected to the buffer to write this object to.
 */
  public void writeObject(IhsObjOutputStream out) throws IhsCouldNotSerializeEx, IOException
  {
    // Only the exit name is written. Any field added here must also be read in readObject, in the
    // same order.
    boolean doTraceS = IhsRAS.traceOn(128, 2);
    long methT = doTraceS ? IhsRAS.methodEntry("IhsACmdExit:writeObject") : 0;
    /* ------------------------------------------------
   * write member variables
   */
    out.writeString(exitName_);
    if (doTraceS)
      IhsRAS.methodExit("IhsACmdExit:writeObject", methT);
  }
}
