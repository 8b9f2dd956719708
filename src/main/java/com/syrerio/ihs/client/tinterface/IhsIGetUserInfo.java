package com.syrerio.ihs.client.tinterface;

/**
 | A request for user credentials, answered through setUserInfo
 | or canceled through requestCanceled.
 */

public interface IhsIGetUserInfo
{
 /**
  * In IhsGetUserInfoReq, both setUserInfo and requestCanceled send a response to the partner. The
  * cancel response carries no user name or password.
  */
 static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

  /**
  | @function setUserInfo: Used to pass credentials back to the requester.
  |   This is the response.
  */
 public void setUserInfo(String user, String pw);

  /**
  | @value help: the help text, if any. Else ("")
  */
 public String getUserInfoHelp();
  /**
  | @value Message the message shown to the user.
  */
 public String getUserInfoMessage();
  /** @function requestCanceled: the request was canceled. Performed
   | when an interface is not provided at the time of executing request.
   */
 public void requestCanceled();
}
