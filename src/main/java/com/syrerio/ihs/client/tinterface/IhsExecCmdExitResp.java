/*
 * Carries an IhsCmdParameters object back to the requester. Its wire format matches the request's:
 * writeObject writes the superclass state and then the parameters object, and readObject reads
 * them back in the same order.
 */
package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.reuse.proxy.IhsAResponse;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

public class IhsExecCmdExitResp extends IhsAResponse
{

 private static final String  COPYRIGHT = "Licensed Materials-Property Acme Corp" + "\n5697-GEM\n(c)Acme Corp 1997,2001" + "\nAll rights reserved";

 /**
  * Stays null after the no-argument constructor until readObject fills it.
  */
 private IhsCmdParameters    cmdParms_ = null;

 /** IhsExecCmdExitResp */
 public IhsExecCmdExitResp()
 {
  super();
 } // Constructor

 /**
  * IhsExecCmdExitResp
  * 
  * @param cmdParms
  */
 public IhsExecCmdExitResp(IhsCmdParameters cmdParms)
 {
  // The superclass no-argument constructor still runs implicitly before this assignment.
  cmdParms_ = cmdParms;

 } // Constructor

 public void generateException()
 {}

 /** getCmdParms */
 public IhsCmdParameters getCmdParms()
 {
  return cmdParms_;
 } // getCmdParms

 /**
  * readObject
  * 
  * @param in
  * @exception com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx
  * @exception java.io.IOException
  */
 public void readObject(IhsObjInputStream in) throws IhsCouldNotDeserializeEx, IOException
 {
  // Checked once, so the exit trace runs only when the entry trace ran and rc holds its return
  // value.
  boolean tracing = IhsRAS.traceOn(128, 2);
  long rc = 0;
  if (tracing)
  {
   rc = IhsRAS.methodEntry("IhsExecCmdExitResp:readObject");
  }

  super.readObject(in);
  // The cast throws ClassCastException if the stream holds another type at this position.
  cmdParms_ = (IhsCmdParameters) in.readAnObject();

  if (tracing)
  {
   IhsRAS.methodExit("IhsExecCmdExitResp:readObject", rc);
  }
 } // readObject

 /** toString */
 public String toString()
 {
  // Fixed text that leaves out the parameters, unlike the request's toString.
  return "IhsExecCmdExitResp";
 } // toString

 /**
  * writeObject
  * 
  * @param out
  * @exception com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx
  * @exception java.io.IOException
  */
 public void writeObject(IhsObjOutputStream out) throws IhsCouldNotSerializeEx, IOException
 {
  boolean tracing = IhsRAS.traceOn(128, 2);
  long rc = 0;
  if (tracing)
  {
   rc = IhsRAS.methodEntry("IhsExecCmdExitResp:writeObject");
  }

  super.writeObject(out);
  // Written after the superclass state, and readObject relies on this order.
  out.writeAnObject(cmdParms_);

  if (tracing)
  {
   IhsRAS.methodExit("IhsExecCmdExitResp:writeObject", rc);
  }
 } // writeObject
}
