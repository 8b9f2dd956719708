/*
 * Servlet that answers a request carrying no arguments with a small HTML page. The page names the
 * console's server address and port, the HTTPServer version and the current date and time, and
 * becomes the response body.
 */
package com.syrerio.ihs.servlet;

import com.ibm.reuse.net.HTTPServer;

import java.util.Date;

public class IhsRunning extends IhsAServlet 
{
  	private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

	public void processThisRequest() throws IhsExc.REQ_ERROR
	{
// Verify scheme (if configured for local connects only)

		verifyIfSchemeSaysLocalOnly(true);

// Verify args (there should be none!!)

		verifyRequestArgs(0);

// Build servlet response

		startHTML();
		startBODY();
		startFONT(2);
		appendHTML("<p><p>\r\n");
		appendText ("The NMC console at ");
		startFONT("blue");
		appendText (server.getAddress().toString());
		appendText (":");
		appendText (server.getPort());
		endFONT();
		appendText (" is running ");
		startFONT("blue");
		appendText (HTTPServer.getVersion());
		endFONT();
		appendText ("...");
		endFONT();
		appendHTML("<p><p>\r\n");
		startFONT(-1);
		appendText ("As of: ");
		appendText (new Date());

		endBODY();
		endHTML();

		// Runs after endHTML so the response body takes the finished page, closing tags included.
		setResponseBodyToCurrentHTML();

	}

}
