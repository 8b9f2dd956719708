/*
 * Ships an IhsCmdParameters object to the partner and runs it there: processRequest passes itself,
 * the parameters and the partner proxy to the command exit that IhsServer.getCmdExit returns. On
 * the wire the superclass state goes first and the parameters object second, and readObject must
 * read them back in that same order.
 */
package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsErrorSendingToPartnerEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/**
 * Request that carries a set of command parameters; processRequest hands them to the server's host
 * command processor, which sends the IhsExecCmdExitResp back.
 */
public class IhsExecCmdExitReq extends IhsARequest
{

 private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp" + "\n5697-GEM\n(c)Acme Corp 1997,2001" + "\nAll rights reserved";

 private IhsCmdParameters cmdParms_ = null;

 /**
  * Leaves cmdParms_ null until readObject fills it, and unlike the other constructor it does not
  * call enableLocalProcessing.
  */
 public IhsExecCmdExitReq()
 {
  super();
 }

 public IhsExecCmdExitReq(IhsCmdParameters cmdParms) throws IhsErrorSendingToPartnerEx
 {
  super();
  cmdParms_ = cmdParms;
  enableLocalProcessing(false);
 }

 public short getClassId()
 {
  // Fixed type identifier, different from the 0x1004 that IhsFileReq returns.
  return (short) 0x1080;
 }

 public IhsCmdParameters getCmdParms()
 {
  return cmdParms_;
 }

 public void processRequest(IhsPartnerProxy proxy)
 {
  IhsServer.getCmdExit().processCmdExit(this, cmdParms_, proxy);
 }

 public void readObject(IhsObjInputStream in) throws IhsCouldNotDeserializeEx, IOException
 {
  // Tracing is checked once, so methodExit runs only when methodEntry ran and rc holds its return
  // value.
  boolean tracing = IhsRAS.traceOn(128, 2);
  long rc = 0;
  if (tracing)
  {
   rc = IhsRAS.methodEntry("IhsExecCmdExitReq:readObject");
  }

  super.readObject(in);

  // The cast throws ClassCastException if the next object in the stream is not an
  // IhsCmdParameters.
  cmdParms_ = (IhsCmdParameters) in.readAnObject();

  if (tracing)
  {
   IhsRAS.methodExit("IhsExecCmdExitReq:readObject", rc);
  }
 }

 public String toString()
 {
  StringBuffer s = null;
  s = new StringBuffer("IhsExecCmdExitReq with ");
  s.append(" and ");
  s.append(IhsRAS.toString(cmdParms_));
  return s.toString();
 }

 public void writeObject(IhsObjOutputStream out) throws IhsCouldNotSerializeEx, IOException
 {
  boolean tracing = IhsRAS.traceOn(128, 2);
  long rc = 0;
  if (tracing)
  {
   rc = IhsRAS.methodEntry("IhsExecCmdExitReq:writeObject");
  }

  super.writeObject(out);

  out.writeAnObject(cmdParms_);

  if (tracing)
  {
   IhsRAS.methodExit("IhsExecCmdExitReq:writeObject", rc);
  }
 }

}
