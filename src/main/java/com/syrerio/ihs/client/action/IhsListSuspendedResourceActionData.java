/*
 * Carries the result of the list-suspended-resources action: a Vector of resource entries plus two
 * int masks, one marking suspended states and one marking states left out of the suspend check. A
 * constructor sets the values and the getters read them back. writeObject and readObject move them
 * through the proxy streams in one fixed order.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.util.Vector;

public class IhsListSuspendedResourceActionData extends IhsAJavaApplInitialData
{
  private final static String CLASS_NAME =
    "IhsListSuspendedResourceActionData";
  // RAS rule ------------------------------------------------------------
  // The following are used in RAS entry points:
  //    <CLASS_NAME>:constructorName
  //    <CLASS_NAME>:methodName
  //
  private final static String RASconstructor1 = CLASS_NAME + ":IhsListSuspendedResourceActionData()";
  private final static String RASconstructor2 =
    CLASS_NAME + ":IhsListSuspendedResourceActionData(resInfoList)";

  /**
   * The caller's Vector is stored by reference, so later changes to it show through
   * getResInfoList.
   */
  private Vector resInfoList_ = null;
  private int suspendMask_ = 0;
  private int clearMask_ = 0;

  /**
   * Leaves the list null and both masks zero; readObject can fill them afterwards.
   */
  public IhsListSuspendedResourceActionData()
  {
    super();
    if (IhsRAS.traceOn(1, 16))
      IhsRAS.methodEntryExit(RASconstructor1, toString());
  }

  /**
   * Sets only the list, so getSuspendMask and getClearMask return 0 for data built this way.
   */
  public IhsListSuspendedResourceActionData(Vector resInfoList)
  {
    super();
    boolean traceFunction = IhsRAS.traceOn(1, 16);
    long entryTimeInMillis = 0;

    if (traceFunction == true)
      entryTimeInMillis =
        IhsRAS.methodEntry(RASconstructor2, IhsRAS.toString(resInfoList));

    resInfoList_ = resInfoList;

    if (traceFunction == true)
      IhsRAS.methodExit(RASconstructor2, entryTimeInMillis, toString());
  }

  public IhsListSuspendedResourceActionData(
    Vector resInfoList,
    int suspendMask,
    int clearMask)
  {
    super();
    boolean traceFunction = IhsRAS.traceOn(1, 16);
    long entryTimeInMillis = 0;

    if (traceFunction == true)
      entryTimeInMillis =
        IhsRAS.methodEntry(
          RASconstructor2,
          IhsRAS.toString(resInfoList),
          IhsRAS.toString(suspendMask),
          IhsRAS.toString(clearMask));

    resInfoList_ = resInfoList;
    suspendMask_ = suspendMask;
    clearMask_ = clearMask;

    if (traceFunction == true)
      IhsRAS.methodExit(RASconstructor2, entryTimeInMillis, toString());
  }

  public int getClearMask()
  {
    return clearMask_;
  }

  final public Vector getResInfoList()
  {
    return resInfoList_;
  }

  public int getSuspendMask()
  {
    return suspendMask_;
  }

  /**
   * Reads the fields in the same order writeObject writes them: the Vector, then the suspend mask,
   * then the clear mask. Reordering either method alone would load a value into the wrong field.
   */
  final public void readObject(IhsObjInputStream readConsumer)
    throws IhsCouldNotDeserializeEx, IOException
  {
    resInfoList_ = readConsumer.readVector();
    suspendMask_ = readConsumer.readInt();
    clearMask_ = readConsumer.readInt();

  }

  /**
   * The masks are not included, and the list is left out entirely when it is null.
   */
  final public String toString()
  {
    String str = CLASS_NAME + "[" + super.toString();

    if (resInfoList_ != null)
    {
      str = str + "resInfoList=" + resInfoList_.toString();
    }

    // finish string:
    str = str + "]";

    return str;
  }

  final public void writeObject(IhsObjOutputStream writeSupplier)
    throws IhsCouldNotSerializeEx, IOException
  {
    writeSupplier.writeVector(resInfoList_);
    writeSupplier.writeInt(suspendMask_);
    writeSupplier.writeInt(clearMask_);
  }
}
