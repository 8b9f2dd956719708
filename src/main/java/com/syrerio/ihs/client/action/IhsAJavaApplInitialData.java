package com.syrerio.ihs.client.action;

import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;

import java.io.IOException;

/**
 * This is the base for serializable initial data. readObject assumes the object's type is already
 * known, so it must read back exactly what writeObject wrote, in the same order.
 */
public abstract class IhsAJavaApplInitialData implements IhsISerializable {
  private static final String COPYRIGHT = "Licensed Materials-Property Example Systems\n5697-GEM\n(c)Example Systems 1997,2001\nAll rights reserved";

  /**
   * This methods reconstructs this object from the IhsObjInputStream provided.
   * It uses the interface defined by IhsISerializable.  This methods assumes that
   * the type of this object is known.  IhsObjects should rely on their internal data structure to
   * determine how the in should be read.
   * @param in the IhsObjInputStream to read this object from.
   */
  public abstract void readObject(IhsObjInputStream in) throws IhsCouldNotDeserializeEx, IOException;

  /**
   * This method should write this object sufficient data to the IhsObjOutputStream so that
   * it can later be reconsituted (ie: via readObject()) by the same class
   * implementation
   * and an object with the same state will be reconstituted.
   * @param out the IhsObjOutputStream to write the representation of the object to.
   */
  public abstract void writeObject(IhsObjOutputStream out) throws IhsCouldNotSerializeEx, IOException;
}
