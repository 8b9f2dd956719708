package com.syrerio.ihs.client.action;

import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/**
 * <B>IhsServerAction</B> is an action carrying an action ID, a view ID and
 * reserved fields.
 */
public class IhsServerAction extends IhsCPEAction
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property Tivoli Systems\n" +
    "5697-GEM\n" +
    "(c)Tivoli Systems 1997,2001\n" +
    "All rights reserved";

  private static final String CLASS_NAME = "IhsServerAction";      //$NON-NLS-1$
  private static final String RAScon = CLASS_NAME + ":" + CLASS_NAME;    //$NON-NLS-1$
  private static final String RASwObj = CLASS_NAME + ":writeObject";     //$NON-NLS-1$
  private static final String RASrObj = CLASS_NAME + ":readObject";      //$NON-NLS-1$

  // Identifies the action
  private int actionId_ = 0;

  // Reserved fields for future to add variables
  private int iReserved1_ = 0;
  private int iReserved2_ = 0;

  private String viewId_ = "";                                         //$NON-NLS-1$
  private String sReserved1_ = "";                                     //$NON-NLS-1$
  private String sReserved2_ = "";                                     //$NON-NLS-1$

  // ----- public methods -----

  /**
   * Default constructor
   */
  public IhsServerAction()
  {
    super(CLASS_NAME);

    // The toString call runs only when this trace level is on.
    if (IhsRAS.traceOn(1, 16))
    {
      IhsRAS.methodEntryExit(RAScon, toString());
    }
  }

  /**
   * Get the action ID for this action.
   *
   * return the action Id
   */
  public int getActionId()
  {
    return actionId_;
  }

  /**
   * Read this object's data from the stream.
   * <BR>
   *
   * @param in
   *          the IhsObjInputStream object from which to read
   * @exception java.io.IOException
   *              if an I/O problem occurs
   * @exception com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx
   *              if all the data for this object could not be read
   */
  public void readObject(IhsObjInputStream in) throws IhsCouldNotDeserializeEx, IOException
  {
    // The parent's fields are read first, then this class's fields in the same order writeObject
    // writes them. The order is three ints then three strings; changing it on one side only breaks
    // deserialization.
    super.readObject(in);
    actionId_ = in.readInt();
    iReserved1_ = in.readInt();
    iReserved2_ = in.readInt();
    viewId_ = in.readString();
    sReserved1_ = in.readString();
    sReserved2_ = in.readString();

    if (IhsRAS.traceOn(1, 1))
    {
      IhsRAS.methodEntryExit(RASrObj, toString());
    }
  }

  /**
   * toString for debugging purpose only.
   *
   * return a string representation of this object
   */
  public String toString()
  {
    // 200 is only the starting capacity; longer output makes the buffer grow.
    StringBuffer tmp = new StringBuffer(200);
    tmp.append(CLASS_NAME).append("[super=").append(super.toString()).append(", aId=").append(actionId_)
          .append(", vId=").append(IhsRAS.toString(viewId_)).append(", iR1=").append(iReserved1_).append(", iR2=")
          .append(iReserved2_).append(", sR1=").append(IhsRAS.toString(sReserved1_)).append(", sR2=")
          .append(IhsRAS.toString(sReserved2_)).append("]");
    return new String(tmp);
  }

/**
   * Writes a representation of this object to the stream. Stream primitives are
   * used to transport all data.
   * <BR>
   *
   * @param out
   *                 the output ObjOutputStream object to which to write
   */
  public void writeObject(IhsObjOutputStream out) throws IhsCouldNotSerializeEx, IOException
  {
    // The parent is written first, then the fields in the order readObject expects. The reserved
    // fields are always written, even though nothing here sets them, so the stream layout stays
    // fixed.
    super.writeObject(out);
    out.writeInt(actionId_);
    out.writeInt(iReserved1_);
    out.writeInt(iReserved2_);
    out.writeString(viewId_);
    out.writeString(sReserved1_);
    out.writeString(sReserved2_);

    if (IhsRAS.traceOn(1, 1))
    {
      IhsRAS.methodEntryExit(RASwObj, toString());
    }
  }
}
