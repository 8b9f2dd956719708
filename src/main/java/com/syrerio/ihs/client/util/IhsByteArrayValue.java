/*
 * Wraps a byte array so it can travel through the proxy object streams: writeObject sends it with
 * writeByte and readObject refills it with readBytes, so the two must stay paired. The array is
 * stored and returned by reference, not copied, and the no-argument constructor leaves it null
 * until setValue or readObject supplies one.
 */
package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

public class IhsByteArrayValue extends IhsObject
{
	private final static String COPYRIGHT = "Licensed Materials-Property Example Corp\n" // $NON-NLS-1$
	+ "5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved"; //$NON-NLS-1$

	private static final String CLASS_NAME = "IhsByteArrayValue"; //$NON-NLS-1$

	/**
	 * Trace tags, one per constructor, so trace output shows which constructor ran.
	 */
	private static final String RASconstructor1 = CLASS_NAME + ":IhsByteArrayValue"; //$NON-NLS-1$
	private static final String RASconstructor2 = CLASS_NAME + ":IhsByteArrayValue(value)"; //$NON-NLS-1$

	//////////////////////////////////////////////////////////////
	// Instance Fields
	//////////////////////////////////////////////////////////////

	private byte[] value_ = null;

	//////////////////////////////////////////////////////////////
	// Constructors
	//////////////////////////////////////////////////////////////

	/**
	*	Creates an empty value
	**/
	public IhsByteArrayValue()
	{
		if (IhsRAS.traceOn(256, 16))
			IhsRAS.methodEntryExit(RASconstructor1, toString());
	}

	public IhsByteArrayValue(byte[] inValue_)
	{
		value_ = inValue_;
		// Tracing runs after the assignment so the logged text already shows the new array.
		if (IhsRAS.traceOn(256, 16))
			IhsRAS.methodEntryExit(RASconstructor2, toString());
	}

	//////////////////////////////////////////////////////////////
	// Access Public methods
	//////////////////////////////////////////////////////////////

	public final byte[] getValue()
	{
		return value_;
	}
	
	//////////////////////////////////////////////////////////////
	// SERIALIZATION
	//////////////////////////////////////////////////////////////
	
	public final void readObject(IhsObjInputStream in_)
	throws IhsCouldNotDeserializeEx, IOException
	{
		// Replaces any array already held with the bytes read from the stream.
		value_ = in_.readBytes();
	}
	
	public final void setValue(byte[] inBytes_)
	{
		value_ = inBytes_;
	}
	
	public final String toString()
	{
		// Appends "[value=...]" to the inherited text, with the array formatted by
		// IhsRAS.toString.
		return super.toString()
		+ "[" //$NON-NLS-1$
		+ "value=" + IhsRAS.toString(this.getValue()) //$NON-NLS-1$
		+ "]"; //$NON-NLS-1$
	}

	public final void writeObject(IhsObjOutputStream inStream_)
	throws IhsCouldNotSerializeEx, IOException
	{
		inStream_.writeByte(this.getValue());
	}

} // end class
