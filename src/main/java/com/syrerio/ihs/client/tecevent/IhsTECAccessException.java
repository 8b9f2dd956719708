/*
 * Exception that carries a message text and a second info string, both handed to
 * IhsASerializableException, with getInfo reading the info back through getText2. Each constructor
 * can log its entry via IhsRAS. Serialization to and from Ihs object streams is passed entirely to
 * the superclass, since this class adds no instance fields.
 */
package com.syrerio.ihs.client.tecevent;

import com.syrerio.ihs.reuse.proxy.IhsASerializableException;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/**
 * Exception for TEC access failures, built on IhsASerializableException.
 */

public class IhsTECAccessException extends IhsASerializableException
{
	/**
	  * Copyright notice.
	  */

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\nAll rights reserved";//$NON-NLS-0$

	/**
	  * Used by IhsRAS to identify the class.
	  */

	private static final String CLASS_NAME = "IhsTECAccessException";

	/**
	  * RAS parameters.
	  */

	private static final String RASconstructor1 = "IhsTECAccessException.IhsTECAccessException()";
	private static final String RASconstructor2 = "IhsTECAccessException.IhsTECAccessException(args)";

	public IhsTECAccessException()
	{
		if ( IhsRAS.traceOn( 16 , 16 ) )
			IhsRAS.methodEntryExit(RASconstructor1,this.toString());
	}

	public IhsTECAccessException(String message,String info)
	{
		// The superclass must receive both strings before the trace below, so that the traced
		// toString shows them.
		super(message,info); 

		if ( IhsRAS.traceOn( 16 , 16 ) )
			IhsRAS.methodEntryExit(RASconstructor2,this.toString());
	}

	/**
	 * Returns the same string passed as info to the two-argument constructor.
	 */
	public final String getInfo()
	{
		return(getText2());
	}

	public final String toString()
	{
		// Both constructors call this when tracing, so the traced output shows text and info.
		return("IhsTECAccessException[text="+getText()+", info="+getInfo()+"]");
	}

	/**
	 * Delegates unchanged and is marked final, so subclasses cannot alter the serialized layout
	 * that readObject expects.
	 */
	public final void writeObject(IhsObjOutputStream out)
		throws IhsCouldNotSerializeEx, IOException
	{
	 	super.writeObject(out);
	}

	public final void readObject(IhsObjInputStream in)
			throws IhsCouldNotDeserializeEx, IOException
	{
		super.readObject(in);
	}
}
