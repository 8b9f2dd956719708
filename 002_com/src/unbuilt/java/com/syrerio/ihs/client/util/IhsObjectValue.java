/*
 * Holds a reference to another IhsObject, possibly null, so it can pass through the Ihs object
 * streams: writeObject hands the held object to writeAnObject and readObject replaces the
 * reference with what readAnObject returns. The value can also be read or replaced directly.
 */
package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

public class IhsObjectValue extends IhsObject {
	private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n5697-ENV\n(c)Example Corp. 1997,2002\nAll rights reserved";
	private static final String CLASS_NAME = "IhsObjectValue";
	//
	// RAS Entries
	//
	private static final String RASconstructor1 = "IhsObjectValue:IhsObjectValue()";
	private static final String RASconstructor2 = "IhsObjectValue:IhsObjectValue(value)";
	//
	// State/transient objects
	//
	private IhsObject value_;
	public IhsObjectValue() {
		super();
		value_ = null;
		if (IhsRAS.traceOn(256, 16)) {
			IhsRAS.methodEntryExit(	RASconstructor1, toString());
		}
	}

	public IhsObjectValue(IhsObject value) {
		super();
		// Stores the reference itself, so later changes to the passed object show through
		// getValue.
		value_ = value;
		if (IhsRAS.traceOn(256, 16)) {
			IhsRAS.methodEntryExit(	RASconstructor2,toString());
		}
	}

	public IhsObject getValue() {
		return (value_);
	}

	/**
	 *
	 * @param inStream IhsObjInputStream
	 * @exception java.io.IOException
	 * @exception IhsCouldNotDeserializeEx
	 */
	public void readObject(IhsObjInputStream inStream) throws IhsCouldNotDeserializeEx, IOException {
			// If the stream yields something that is not an IhsObject, the cast throws
			// ClassCastException before the assignment, leaving value_ unchanged; a null result is
			// stored as null.
			value_ = (IhsObject)inStream.readAnObject();
	}

	public void setValue(IhsObject value) {
		value_ = value;
	}

	public String toString() {
		return (super.toString() + "[value=" + IhsRAS.toString(getValue()) + "]");
	}

	/**
	 *
	 * @param outStream IhsObjOutputStream
	 * @exception IhsCouldNotSerializeEx
	 * @exception java.io.IOException
	 */
	public void writeObject(IhsObjOutputStream outStream) throws IhsCouldNotSerializeEx, IOException {
		outStream.writeAnObject(getValue());
	}
}
