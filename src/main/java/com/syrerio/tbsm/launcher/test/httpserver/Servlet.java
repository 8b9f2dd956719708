package com.syrerio.tbsm.launcher.test.httpserver;

/**
   Application servers that listen on the HTTP socket must extend this base class.
   <p>
   The initialize() method supplies the HTTP request and response as
   instance variables for use by the subclass.
 */
public abstract class Servlet
	implements Runnable
{
	protected HTTPRequest	request		= null;
	protected HTTPResponse	response	= null;

	/**
	 * Call this before run(). Until then the subclass sees request and response as null.
	 */
	public void
	initialize(HTTPRequest request, HTTPResponse response)
	{ this.request = request; this.response = response; }
}
