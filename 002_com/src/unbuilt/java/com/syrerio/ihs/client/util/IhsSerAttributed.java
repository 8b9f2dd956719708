/*
 * Keeps a table of attributes keyed by string that can be written to and read back from the proxy
 * object streams. Each entry is an IhsSerAttribute binding held in the inherited IhsAttributed
 * storage, and get and set look bindings up by key through find. writeObject writes a count and
 * then each binding, and readObject expects that same count-then-bindings layout, adding each
 * binding back through add. Both stream methods log entry and exit when tracing is on.
 */
package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.util.Enumeration;

/**
   A table of named attributes (fields).
   This class is used by any operation that needs a general-purpose table
   of named attributes (fields).
 */

public class IhsSerAttributed extends IhsAttributed implements IhsISerializable {

  private final static String
    COPYRIGHT = "Licensed Materials-Property of IBM\n" +
    "5697-ENV\n(c)IBM Corp. 1997,2002\nAll rights reserved";
    private final static String CLASS_NAME = "IhsSerAttributed";

  //RAS================================================================================================
  private final static String RASconstructor1 = CLASS_NAME+":"+"IhsSerAttributed()";
  private final static String RASconstructor2 = CLASS_NAME+":"+"IhsSerAttributed(keyValueStr)";
  private final static String RASwriteObject = CLASS_NAME+":"+"writeObject()";
  private final static String RASreadObject = CLASS_NAME+":"+"readObject()";
  //===================================================================================================

  public IhsSerAttributed( ) {
    super();
    if (IhsRAS.traceOn(256, 16))
      IhsRAS.methodEntryExit(RASconstructor1, this.toString());
  }

  public IhsSerAttributed(String keyValueStr) {
    super(keyValueStr);
    if (IhsRAS.traceOn(256, 16))
      IhsRAS.methodEntryExit(RASconstructor2, this.toString());
  }

  /**
     Gets an attribute.
   */

  public IhsObject get(String key) {
    IhsSerAttribute anAttr;

    // A missing key and a key bound to a null value both return null, so callers cannot tell these
    // cases apart from the result.
    if ((anAttr = (IhsSerAttribute) super.find(key)) == null) {
      return null;
    } else {
      return ((IhsObject) anAttr.getValue( ));
    }
  }

  /**
     Gets all of the this table's attributes (fields).
   */

  public Enumeration getAllAttributes( ) {
    return (super.allAttributes( ));
  }

  /**
     Gets the number of attributes in this table.
   */

  public int getNumberOfAttributes( ) {
    return (super.attributes( ));
  }

  /**
     Read this object from an input stream.
   */

  public void readObject(IhsObjInputStream inStream)
		        throws IhsCouldNotDeserializeEx, IOException {

    // The trace flag is read once so that the entry and exit records stay paired even if tracing
    // changes during the call.
    boolean rasEnabled = IhsRAS.traceOn(256, 2);
    long time = rasEnabled ? IhsRAS.methodEntry(RASreadObject, this.toString()):0;

    // The leading count says how many bindings follow. A count of zero adds nothing, and nothing
    // here clears entries that were already present before reading.
    int numAttrs = inStream.readInt( );
    for (int i = 0; i < numAttrs; i++) {
      IhsSerAttribute anAttr = (IhsSerAttribute) inStream.readAnObject( );
      super.add(anAttr);
    }

    if (rasEnabled)
      IhsRAS.methodExit(RASreadObject, time, this.toString());
  }

  /**
     Removes an attribute.
   */

  public IhsAttribute remove(String key) {
    return (super.remove(key));
  }

  /**
     Sets an attribute. If the key is already present then the value replaces
     the previous value.
   */

  public IhsObject set(String key, IhsObject aValue) {
    IhsSerAttribute anAttr;

    // For a new key, a binding is created and added, and the value of any binding that add hands
    // back is returned. For an existing key, the value is replaced in place and the old value is
    // returned. For example, set("a", x) on an empty table gives null, and a later set("a", y)
    // gives x.
    if ((anAttr = (IhsSerAttribute) super.find(key)) == null) {
      IhsSerAttribute theAttr = new IhsSerAttribute(key, aValue);
      IhsSerAttribute curAttr = (IhsSerAttribute) super.add(theAttr);
      if (curAttr != null) {
        return ((IhsObject) curAttr.getValue( ));
      } else {
        return null;
      }
    } else {
      IhsObject prevValue = anAttr.setValue(aValue);
      return (prevValue);
    }
  }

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

    // The count is written before the bindings because readObject reads exactly that many objects,
    // so it must match what the enumeration yields.
    int numAttrs = super.attributes( );
    outStream.writeInt(numAttrs);
    Enumeration enumAttrs = this.allAttributes( );
    while (enumAttrs.hasMoreElements( )) {
    
      IhsSerAttribute anAttr =
        (IhsSerAttribute) enumAttrs.nextElement( );
      outStream.writeAnObject(anAttr);
    }

    if (rasEnabled)
      IhsRAS.methodExit(RASwriteObject, time);
  }
}
