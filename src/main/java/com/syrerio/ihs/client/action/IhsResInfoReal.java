/*
 * Holds three int priority values, named deg, sev deg and unsat, and carries them across the
 * project's object streams. Each value has a getter and a setter and starts at 0. writeObject
 * writes the three as ints in a fixed order, and readObject reads them back in that same order.
 * The two methods must therefore change together, or values written by one side land in the wrong
 * fields on the other.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.util.IhsObject;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

public class IhsResInfoReal extends IhsObject {

  private final static String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n"
  + "5697-GEM\n"
  + "(c)Example Corp 1997,2001\n"
  + "All rights reserved";

  // text messages

  private final static String CLASS_NAME = "IhsResInfoReal";

  private final static String RASconstructor1 = CLASS_NAME+":IhsResInfoReal()";

  private final static String RASwriteObject = CLASS_NAME+":writeObject()";

  private final static String RASreadObject =  CLASS_NAME+":readObject()";

  // Instance variables

  private int degAggPriority_ = 0;

  /**
   * Like the other two priorities, this is 0 until it is set through its setter or read from a
   * stream.
   */
  private int sevDegAggPriority_ = 0;

  private int unsatAggPriority_ = 0;

  //---------------------------------------------------------------------------
  public IhsResInfoReal() {
  //---------------------------------------------------------------------------

    boolean tracing=IhsRAS.traceOn(1, 16);
    // At this point toString shows all three priorities as 0; with priorities 1, 2 and 3 it would
    // read IhsResInfoReal[<base text> Deg 1 Sev Deg 2 Unsat 3].
    if(tracing) IhsRAS.methodEntryExit(RASconstructor1, toString());

    return;

  }

  //---------------------------------------------------------------------------
  public int getDegradedAggPriority() {
  //---------------------------------------------------------------------------
    return degAggPriority_;
  }

  //---------------------------------------------------------------------------
  public int getSevDegradedAggPriority() {
  //---------------------------------------------------------------------------
    return sevDegAggPriority_;
  }

  //---------------------------------------------------------------------------
  public int getUnsatAggPriority() {
  //---------------------------------------------------------------------------
    return unsatAggPriority_;
  }

  //---------------------------------------------------------------------------
  public final void readObject(IhsObjInputStream is) throws IhsCouldNotDeserializeEx, IOException {
  //---------------------------------------------------------------------------

    final String RASmethod = RASreadObject;

    boolean tracing = IhsRAS.traceOn(1, 2);

    long MethodId = 0;

    // The entry trace shows the values from before the read overwrites them.
    if(tracing) MethodId=IhsRAS.methodEntry(RASmethod, IhsRAS.toString(this));

    // Read order must mirror writeObject exactly: deg first, then sev deg, then unsat. If the
    // stream throws partway, the fields already read have been replaced and the rest keep their
    // old values.
    degAggPriority_ = is.readInt();

    sevDegAggPriority_ = is.readInt();

    unsatAggPriority_ = is.readInt();

    if(tracing) IhsRAS.methodExit(RASmethod, MethodId);

    return;
  }

  //---------------------------------------------------------------------------
  public void setDegradedAggPriority(int prio) {
  //---------------------------------------------------------------------------
    degAggPriority_ = prio;
  }

  //---------------------------------------------------------------------------
  public void setSevDegradedAggPriority(int prio) {
  //---------------------------------------------------------------------------
    sevDegAggPriority_ = prio;
  }

  //---------------------------------------------------------------------------
  public void setUnsatAggPriority(int prio) {
  //---------------------------------------------------------------------------
    unsatAggPriority_ = prio;
  }

  //---------------------------------------------------------------------------
  public final String toString() {
  //---------------------------------------------------------------------------
   return new StringBuffer(CLASS_NAME)
                            .append("[")
                            .append(super.toString())
                            .append(" Deg ")
                            .append(degAggPriority_)
                            .append(" Sev Deg ")
                            .append(sevDegAggPriority_)
                            .append(" Unsat ")
                            .append(unsatAggPriority_)
                            .append("]")
                             .toString();

  }

  //---------------------------------------------------------------------------
  public final void writeObject(IhsObjOutputStream os) throws IhsCouldNotSerializeEx, IOException {
  //---------------------------------------------------------------------------

    final String RASmethod = RASwriteObject;

    boolean tracing = IhsRAS.traceOn(1, 2);

    long methodId = 0;

    if(tracing) methodId=IhsRAS.methodEntry(RASmethod, IhsRAS.toString(this));

    // This is the order readObject expects; inserting or reordering a write here shifts every
    // later value on the reading side.
    os.writeInt(degAggPriority_);

    os.writeInt(sevDegAggPriority_);

    os.writeInt(unsatAggPriority_);

    if(tracing) IhsRAS.methodExit(RASmethod, methodId);

    return;
  }

//------------------------------------------------------------------------------
}
//------------------------------------------------------------------------------
