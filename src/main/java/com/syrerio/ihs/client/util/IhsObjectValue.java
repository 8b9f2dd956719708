/*
 * Holds one IhsObject reference, null by default, and passes it through the object streams as a
 * single nested object, so readObject restores what writeObject stored.
 */
package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/** A class that holds a value object (IhsObject).
 */
public class IhsObjectValue extends IhsObject {

  static private final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved"; //$NON-NLS-1$
  static private final String CLASS_NAME = "IhsObjectValue"; //$NON-NLS-1$

  static private final String RASconstructor1 = CLASS_NAME + ":" + "IhsObjectValue" + "()"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  static private final String RASconstructor2 = CLASS_NAME + ":" + "IhsObjectValue" + "(value)"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

  private IhsObject value_ = null;

  /** Constructs a null IhsObjectValue.
  */
  public IhsObjectValue () {
    super ();
    if (IhsRAS.traceOn (256, 16))
      IhsRAS.methodEntryExit (RASconstructor1, toString ());
  }

  /** Constructs an IhsObjectValue from an IhsObject
  */
  public IhsObjectValue (IhsObject value) {
    super ();
    value_ = value;
    if (IhsRAS.traceOn (256, 16))
      IhsRAS.methodEntryExit (RASconstructor2, toString ());
  }

  /** @return the IhsObject value
  */
  public IhsObject getValue () { return value_; }

  public void readObject(IhsObjInputStream istream) throws IhsCouldNotDeserializeEx, IOException {

    // The object read must be an IhsObject or the cast throws ClassCastException; it replaces the
    // current reference.
    value_ = (IhsObject) istream.readAnObject();

  }

  /** Sets the IhsObject value
  */
  public void setValue (IhsObject value) { value_ = value; }

  public String toString () {
    return super.toString () + "[value=" + IhsRAS.toString(getValue()) + "]"; //$NON-NLS-1$
  }

  public void writeObject(IhsObjOutputStream ostream) throws IhsCouldNotSerializeEx, IOException {
    // Writes the held reference as one object, matching the single readAnObject call in
    // readObject.
    ostream.writeAnObject(getValue());
  }

} // IhsObjectValue
