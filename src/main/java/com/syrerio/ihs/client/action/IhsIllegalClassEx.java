/*
 * A serializable exception that records the class name of an unaccepted object, which
 * getIllegalClass returns later.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.reuse.proxy.IhsASerializableException;

public class IhsIllegalClassEx extends IhsASerializableException{
	private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n" +
				"5697-GEM\n" +
				"(c)Example Corp 1997,2001\n" +
				"All rights reserved";
				
	public IhsIllegalClassEx() 
	{	
	}	
	
	public IhsIllegalClassEx(Object illegalClass) 
	{
		// A null argument passes a fixed placeholder message, which keeps getClass() from being
		// called on null.
		super((illegalClass != null ) ? illegalClass.getClass().getName() : "illegalClass not specified...");
	}

	public final String getIllegalClass()
	{
		return getText1();
	}
}
