/*
 * Receives topology callbacks, one method per kind; IhsGetUserInfoReq.processRequest passes itself
 * to getUserInfo, or cancels when the topology interface has no requester.
 */
package com.syrerio.ihs.client.tinterface;

public interface IhsITopoRequester
{
 static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

	public void copiedFile (String pathAndName, String faultModeString);
	/**
	 * Answer through req.setUserInfo or req.requestCanceled; either sends the response to the
	 * partner.
	 */
	public void getUserInfo (IhsIGetUserInfo req);
	public void multiDomCmd (IhsIMultiDomCmd req);
	public void netconvStatus(IhsNetconvStatusNotif notif);
	public void presentServerMsg (IhsIPresentServerMsg s);

}
