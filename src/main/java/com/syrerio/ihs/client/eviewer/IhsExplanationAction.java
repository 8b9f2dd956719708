/*
 * Carries an explanation key to the partner and answers the request with the explanation loaded
 * for that key. The key comes from the key constructor or from readObject. processAction turns it
 * into an IhsExplanationActionData, wraps that as initial data in an IhsActionResponse and sends
 * it back through the proxy. readObject and writeObject must stay symmetric: base-class state
 * first, then the key as one string.
 */
package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.tinterface.IhsExecActionResp;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsErrorSendingToPartnerEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

public class IhsExplanationAction extends IhsAAction
{

	private static final String COPYRIGHT =
			"Licensed Materials-Property Sample Corp\n5697-GEM\n(c)Sample Corp 1997,2001\nAll rights reserved";
	private static final String CLASS_NAME = "IhsExplanationAction";
	private static final String RAScon1 = CLASS_NAME
			+ ":IhsExplanationAction";
	private static final String RAScon2 = CLASS_NAME
			+ ":IhsExplanationAction(key)";
	private static final String RASpAction = CLASS_NAME
			+ ":processAction";
	private static final String RASwObject = CLASS_NAME
			+ ":writeObject";

	// Instance Variables
	private String key_ = "";

	/**
	 * Used when the action is rebuilt from a stream; key_ stays the empty string until readObject
	 * fills it in.
	 */
	public IhsExplanationAction()
	{
		super("Via serialization");
		if (IhsRAS.traceOn(
				16,
				16))
		{
			IhsRAS.methodEntryExit(RAScon1,toString());
		}

		return;
	}

	public IhsExplanationAction(String key)
	{
		super("NPDA explanation");
		// Rejects a null key before it is stored.
		IhsAssert.notNull(key, "NPDA \"key\" must be specified!");
		key_ = key;

		if (IhsRAS.traceOn(
				16,
				16))
		{
			IhsRAS.methodEntryExit(RAScon2, toString());

		}

		return;
	}

	/**
	 * Getter for key_
	 */
	public final String getKey()
	{
		return key_;
	}

	public final void processAction(IhsARequest request,
			String proxyHostName, IhsPartnerProxy proxy)
	{
		final boolean is_tracing = IhsRAS.traceOn(16, 2);
		long leTime = 0;
		if (is_tracing)
			leTime = IhsRAS.methodEntry(RASpAction, this.toString());
		// Building the data reads the explanation file for the key right away, so the file lookup
		// happens here, before anything is sent.
		IhsExplanationActionData ead = new IhsExplanationActionData
				                               (this.getKey());
		// The explanation travels to the manager as the Java application's initial data carried by
		// this response.
		IhsActionResponse resp2Manager = new IhsActionResponse(true);
		resp2Manager.setJavaAppInitialData(ead);
		if (IhsRAS.traceOn(16, 32))
			IhsRAS.trace(RASpAction, resp2Manager.toString());

		IhsExecActionResp eaResp = new IhsExecActionResp(resp2Manager);

		try
		{
			proxy.sendResponse(eaResp, request);
		} catch (IhsErrorSendingToPartnerEx e)
		{
			IhsRAS.error(RASpAction, "Couldn't send to partner. Exc=" + e
					.toString());
		}
		if (is_tracing)
		{
			IhsRAS.methodExit(RASpAction, leTime, this
					.toString(), resp2Manager.toString());

		}

	}

	public final void readObject(IhsObjInputStream oInStm)
			throws IhsCouldNotDeserializeEx, IOException
	{
		// The base class reads its own fields first, so this order must match the order in
		// writeObject.
		super.readObject(oInStm);
		key_ = oInStm.readString();
	}

	/**
	 * representation of state. class-specific.
	 *
	 * @return string Textual representation of the contents of the state.
	 */

	public final String toString()
	{
		StringBuffer sBuf = new StringBuffer(100);

		sBuf.append(CLASS_NAME).append("[").append("super=").append(super
				.toString())
				.append(", key=").append(this.getKey()).
				append("]");

		return new String(sBuf);

	}

	public final void writeObject(IhsObjOutputStream oOutStm)
			throws IhsCouldNotSerializeEx, IOException
	{
		final boolean is_tracing = IhsRAS.traceOn(16, 2);
		long leTime = 0;
		if (is_tracing)
			leTime = IhsRAS.methodEntry(RASwObject, this.toString());
		// Written in the order readObject expects: base-class state, then the key string.
		super.writeObject(oOutStm);
		oOutStm.writeString(this.getKey());
		if (is_tracing)
		{
			IhsRAS.methodExit(RASwObject, leTime);
		}

	}

}
