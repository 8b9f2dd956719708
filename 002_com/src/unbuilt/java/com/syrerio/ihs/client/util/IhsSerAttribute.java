package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/**
   A binding/association that connects a key to its portion.
   This class represents binding/association that connects
   a key to its value (portion) within a table. Instances of this
   class are stored within an instance IhsSerAttributed. Each
   instance of this class represents a relationship between
   a key and a value (portion).
 */

public class IhsSerAttribute extends IhsAttribute implements IhsISerializable {

  private final static String COPYRIGHT = "Licensed Materials-Property of IBM\n" +
  "5697-ENV\n(c)IBM Corp. 1997,2002\nAll rights reserved";

  private final static String CLASS_NAME = "IhsSerAttribute";

  //RAS================================================================================================
  private final static String RASconstructor1 = CLASS_NAME+":"+"IhsSerAttribute()";
  private final static String RASconstructor2 = CLASS_NAME+":"+"IhsSerAttribute(key)";
  private final static String RASconstructor3 = CLASS_NAME+":"+"IhsSerAttribute(key,value)";
  private final static String RASwriteObject = CLASS_NAME+":"+"writeObject()";
  private final static String RASreadObject = CLASS_NAME+":"+"readObject()";
  //===================================================================================================

  public IhsSerAttribute() {
    super();
    // Construction is traced as a single entry/exit event, and only when tracing is on for these
    // flags.
    if (IhsRAS.traceOn(256, 16))
      IhsRAS.methodEntryExit(RASconstructor1, this.toString());
  }

  public IhsSerAttribute(String key) {
    super(key);
    if (IhsRAS.traceOn(256, 16))
      IhsRAS.methodEntryExit(RASconstructor2, this.toString());
  }

  public IhsSerAttribute(String key, Object value) {
    super(key, value);
    if (IhsRAS.traceOn(256, 16))
      IhsRAS.methodEntryExit(RASconstructor3, this.toString());
  }

  /**
     Returns the key that is part of this association (binding).
   */

  public String getKey( ) {
    return (super.getKey());
  }

  /**
     Returns the associated value.
   */

  public Object getValue( ) {
    return (super.getValue());
  }


  /**
     Read this object from an input stream.
   */

  public void readObject(IhsObjInputStream inStream)
		        throws IhsCouldNotDeserializeEx, IOException {

    // The trace flag is read once, so entry and exit tracing stay paired even if tracing changes
    // during the call. The time is 0 and unused when tracing is off.
    boolean rasEnabled = IhsRAS.traceOn(256, 2);
    long time = rasEnabled ? IhsRAS.methodEntry(RASreadObject, this.toString()):0;
    // The read order must match writeObject: the key string first, then the value object. Changing
    // one side alone misaligns the stream.
    String key =
      inStream.readString();
    Object value = inStream.readAnObject();
    // Key and value are set only after both reads return, so a read that throws leaves this
    // attribute unchanged.
    super.setKey(key);
    super.setValue(value);

    if (rasEnabled)
      IhsRAS.methodExit(RASreadObject, time);
  }

  /**
     Sets the value of this attribute.
   */

  public IhsObject setValue(IhsObject aValue) {
    return ((IhsObject) super.setValue(aValue));
  }

  /**
   * Returns only the class name, so trace output never shows the key or the value.
   */
  public String toString( ) {
    return (CLASS_NAME);
  }

  /**
     Write this object to an output stream.
   */

  public void writeObject(IhsObjOutputStream outStream)
		        throws IhsCouldNotSerializeEx, IOException
  {
    boolean rasEnabled = IhsRAS.traceOn(256, 2);
    long time = rasEnabled ? IhsRAS.methodEntry(RASwriteObject, this.toString()):0;

    outStream.writeString(super.getKey( ));
    // The value is cast to IhsObject before writing. Any other value type throws
    // ClassCastException here, so only IhsObject values can be serialized.
    outStream.writeAnObject((IhsObject)super.getValue( ));

    if (rasEnabled)
      IhsRAS.methodExit(RASwriteObject, time);
  }
}
