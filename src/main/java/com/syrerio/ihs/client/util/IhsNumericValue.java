/*
 * Wraps a single int that can be read and changed, and passes it through the object streams as
 * exactly one int, with writeObject and readObject using the same layout.
 */
package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/** A class that holds a numeric value.
 */
public class IhsNumericValue extends IhsObject {

  static private final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved"; //$NON-NLS-1$
  static private final String CLASS_NAME = "IhsNumericValue"; //$NON-NLS-1$

  static private final String RASconstructor1 = CLASS_NAME + ":" + "IhsNumericValue" + "()"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  static private final String RASconstructor2 = CLASS_NAME + ":" + "IhsNumericValue" + "(value)"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

  /**
   * Octal literal form of zero, so a default-constructed object holds 0.
   */
  private int value_ = 000000000;

  /** Constructs a default IhsNumericValue
  */
  public IhsNumericValue () {
    super ();
    if (IhsRAS.traceOn (256, 16))
      IhsRAS.methodEntryExit (RASconstructor1, toString ());
  }

  /** Constructs an IhsNumericValue from a value
  */
  public IhsNumericValue (int value) {
    super ();
    value_ = value;
    if (IhsRAS.traceOn (256, 16))
      IhsRAS.methodEntryExit (RASconstructor2, toString ());
  }

  /** @return the value of the object
  */
  public final int getValue () { return value_; }

  public final void readObject(IhsObjInputStream istream) throws IhsCouldNotDeserializeEx, IOException {

    // Reads exactly the one int that writeObject writes, overwriting the current value.
    value_ = istream.readInt();

  }

  /** Sets the value
  */
  public final void setValue (int value) { value_ = value; }

  /**
   * Shows the value twice, for example 255 ends in "  , 0xff]"; negative values print as unsigned
   * hex, so -1 gives 0xffffffff.
   */
  public final String toString () {
    return super.toString () + "[value=" + IhsRAS.toString(getValue()) //$NON-NLS-1$
             + "  , 0x" + Integer.toHexString(getValue()) + "]"
    ; 
  }

  public final void writeObject(IhsObjOutputStream ostream) throws IhsCouldNotSerializeEx, IOException {
    ostream.writeInt(getValue());
  }

} // IhsNumericValue
