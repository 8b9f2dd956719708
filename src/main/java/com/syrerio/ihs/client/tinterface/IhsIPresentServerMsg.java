package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.util.IhsMessageBoxData;

/** Implemented by topology callback targets that present a server
 | message to the user and take the user's decision.
 */
public interface IhsIPresentServerMsg
{
 static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

	/**
	 * Ends the exchange without a button value, as the alternative to takeClientResponse. It is
	 * declared separately from IhsIGetUserInfo's method of the same name.
	 */
	public void requestCanceled();

	/** Get the data of the message box. The specific interface
	 * should generate the MessageBoxData.
	 * @return MessageBoxData
	 */
	public IhsMessageBoxData generateMessageBoxData();

	/** Take the button the user pressed. The parameter value is one
	 * of the button values returned by the MessageBoxData.
	 * @param value
	 */
	public void takeClientResponse(int value);

} /* end IhsIPresentServerMsg */
