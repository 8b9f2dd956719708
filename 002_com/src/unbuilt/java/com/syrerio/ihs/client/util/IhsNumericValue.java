/*
 * Wraps one int in an IhsObject so it can pass through the Ihs object streams: writeObject writes
 * the value as a single int and readObject reads one int back into it, so the two must stay in
 * step. The value can also be read or replaced in place, and toString shows it in decimal and in
 * hex.
 */
package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

public class IhsNumericValue extends IhsObject {
	private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n5697-ENV\n(c)Example Corp. 1997,2002\nAll rights reserved";
	private static final String CLASS_NAME = "IhsNumericValue";

	//
	// RAS Entries
	//
	private static final String RASconstructor1 = "IhsNumericValue:IhsNumericValue()";
	private static final String RASconstructor2 = "IhsNumericValue:IhsNumericValue(value)";
	//
	// Our state/dataflow variables
	//
	private int value_;

	public IhsNumericValue() {
		super();
		value_ = 0;

		if (IhsRAS.traceOn(256, 16)) {
			IhsRAS.methodEntryExit(	RASconstructor1,
									toString());
		}
	}

	public IhsNumericValue(int value) {
		super();
		value_ = value;
		if (IhsRAS.traceOn(256, 16)) {
			IhsRAS.methodEntryExit(	RASconstructor2,
									toString());
		}
	}

	public final int getValue() {
		return (value_);
	}

	/**
	 *
	 * @param inStream IhsObjInputStream
	 * @exception java.io.IOException
	 * @exception IhsCouldNotDeserializeEx
	 */
	public final void readObject(IhsObjInputStream inStream) throws IhsCouldNotDeserializeEx, IOException {
		// Reads exactly the one int that writeObject writes; any added field must be written and
		// read in the same order in both.
		value_ = inStream.readInt();
	}

	public final void setValue(int value) {
		value_ = value;
	}

	public final String toString() {
		// Integer.toHexString prints the unsigned two's-complement form, so 255 shows as 0xff and
		// -1 as 0xffffffff.
		return (super.toString() + "[value=" + IhsRAS.toString(getValue()) + "  , 0x" + Integer.toHexString(getValue()) + "]");
	}

	/**
	 *
	 * @param outStream IhsObjOutputStream
	 * @exception IhsCouldNotSerializeEx
	 * @exception java.io.IOException
	 */
	public final void writeObject(IhsObjOutputStream outStream) throws IhsCouldNotSerializeEx, IOException {
		outStream.writeInt(getValue());
	}
}
