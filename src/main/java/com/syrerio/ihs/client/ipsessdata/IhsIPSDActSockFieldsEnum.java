/*
 * Walks the attribute vector of an IhsIPSDActSockRec in index order and hands back each attribute
 * as the String that the record's formatAttribute builds, passing the stored key flag through.
 * Callers use the usual hasMoreElements/nextElement loop.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.util.IhsAttribute;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public class IhsIPSDActSockFieldsEnum implements Enumeration {

  private static final String COPYRIGHT =
    "Licensed Materials-Property Tivoli Systems\n" +
    "5697-GEM\n" +
    "(c)Tivoli Systems 1997,2001\n" +
    "All rights reserved";


  private static final String CLASS_NAME = "IhsIPSDActSockFieldsEnum";

  private IhsIPSDActSockRec aActSockRec_;
  private boolean justKey_;
  /**
   * Index of the next attribute to return; it starts at 0 and only grows, so a fresh enumeration
   * is needed to walk the record again.
   */
  private int enumState_;

  private static final String RASconstructor1="IhsIPSDActSockFieldsEnum:IhsIPSDActSockFieldsEnum()";

  IhsIPSDActSockFieldsEnum(IhsIPSDActSockRec aRec, boolean aJustKey) {

    aActSockRec_   = aRec;
    justKey_    = aJustKey;
    enumState_  = 0;

    if (IhsRAS.traceOn(16, 272)) {
      IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(aRec), IhsRAS.toString(aJustKey));
    }
  }

  public final boolean hasMoreElements() {
    // The vector size is read on every call, so the walk ends at the record's current size.
    return enumState_ < aActSockRec_.vector_.size();
  }

  public final Object  nextElement() {
    if (!hasMoreElements())
      throw new NoSuchElementException();

    IhsAttribute attribute = (IhsAttribute)aActSockRec_.vector_.elementAt(enumState_);
    // The third formatAttribute argument is always false here.
    String label = aActSockRec_.formatAttribute(attribute, justKey_, false);
    enumState_++;

    return label;
  }
}
