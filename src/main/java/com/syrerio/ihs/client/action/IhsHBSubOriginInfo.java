/*
 * Holds an attribute set, given directly or built from a ping origin string, and defines the keys
 * "0" to "5" for sub-origin details (TCP/IP service or port number, SNA TP name, IPX socket or
 * task id). The attribute-taking constructors pass their set to IhsBaseInfo, and each constructor
 * traces its entry at level 128/16.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.util.IhsSerAttributed;
import com.syrerio.ihs.reuse.ras.IhsRAS;

public class IhsHBSubOriginInfo extends IhsBaseInfo
{
	private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n" +
	"5697-GEM\n" +
	"(c)Example Corp 1997,2001\n" +
	"All rights reserved";
	
 	// trace stuff
	private static final String CLASS_NAME = "IhsHBSubOriginInfo";
	private static final String RASconstructor1 = CLASS_NAME + ":IhsHBSubOriginInfo()";
	private static final String RASconstructor2 = CLASS_NAME + ":IhsHBSubOriginInfo(hbInfo)";
	private static final String RASconstructor3 = CLASS_NAME + ":IhsHBSubOriginInfo(attrs)";
	
	/**
	 * The digits here overlap those of the origin keys, so a key is meaningful only in a
	 * sub-origin lookup.
	 */
	public static final String KEY_OTHER  = "0";
	public static final String KEY_TCPIP_SERVICE  = "1";
	public static final String KEY_TCPIP_PORT_NUM = "2";
	public static final String KEY_SNA_TP_NAME  = "3";
	public static final String KEY_IPX_SOCKET = "4";
	public static final String KEY_IPX_TASK_ID  = "5";

	/** The object is initialized without any attributes.
	 */
	public IhsHBSubOriginInfo() 
	{
		// toString() is built only when tracing is on.
		if (IhsRAS.traceOn(128, 16))
			{ IhsRAS.methodEntryExit(RASconstructor1, toString()); }
	}
	
	/** Just save the reference to 'hbInfo' 
	 */
	public IhsHBSubOriginInfo(IhsSerAttributed hbInfo)
	{
		super(hbInfo);
		if (IhsRAS.traceOn(128, 16))
			{ IhsRAS.methodEntryExit(RASconstructor2, toString()); }
	}

	/**
	 * The string is wrapped in a new IhsSerAttributed before it reaches the base class.
	 */
	public IhsHBSubOriginInfo(String pingOrigin) 
	{
		super(new IhsSerAttributed(pingOrigin));
		if (IhsRAS.traceOn(128, 16))
			{ IhsRAS.methodEntryExit(RASconstructor2, toString()); }
	}
}
