/*
 * Serves one client connection on its own thread: run parses the request, builds the response,
 * picks a Servlet class name, then loads, initializes and runs that class before sending the reply
 * and reporting completion to HTTPServer with the start time. The class name comes from the method
 * first and is then overridden by the static URI table.
 */
package com.syrerio.tbsm.launcher.test.httpserver;

import java.io.IOException;
import java.net.Socket;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

public class HTTPRequestThread extends Thread
{

	Socket socket = null;
	String baseDir = null;
        public Date startTime = null;
	/**
	 * Shared by all instances and used only to give each new thread a numeric name.
	 */
	private static int threadCount = 0;

	// Maps request URIs to the servlet classes that handle them.
	private static Hashtable servlets_ = null;

	static {
		servlets_ = new Hashtable();
		servlets_.put("body_index.html","RAGETServlet");
		servlets_.put("body_diagnostics.html","RADumpServlet");
		servlets_.put("body_components.html","RAGETServlet");
		servlets_.put("body_instances.html","RAGETServlet");
		servlets_.put("body_mpds.html","RAGETServlet");
		servlets_.put("body_mps.html","RAGETServlet");
		servlets_.put("body_monitors.html","RAMonitorServlet");
		servlets_.put("body_log_files.html","RAGETServlet");
		servlets_.put("body_trace_settings.html","RASetTraceServlet2");
		servlets_.put("body_trace_log.html","RAGETServlet");
		servlets_.put("body_message_log.html","RAGETServlet");
		servlets_.put("body_properties.html","RAGETServlet");
	}

	HTTPRequestThread(Socket socket, String baseDir)
	{
		this.socket = socket;
		this.baseDir = baseDir;
		setName(Integer.toString(threadCount++));
	}

	public void run()
	{
		HTTPRequest request = null;
		HTTPResponse response = null;
                startTime = new Date();
		try {
			request = new HTTPRequest(socket, baseDir);
			response = new HTTPResponse(socket, 
					request.version, request.URI);
		} catch (IOException iox) {
			HTTPServer.report("  Request failed: " + iox);
                        iox.printStackTrace();
			// An error while sending this error reply is caught and reported; this path returns
			// without calling HTTPServer.completed.
			try {
				response.error("400", "Exception:" + iox, null);
				response.reply();
			} catch (Throwable thx) {
				HTTPServer.report("  Error reply failed: " + 
					thx);
			}
			return;
		}

		String classname = null;
		if (request.method.equals(HTTPRequest.HEAD_METHOD)) {
			classname = HTTPServer.PACKAGE_NAME + ".HEADServlet";
		} else if (request.method.equals(HTTPRequest.GET_METHOD)) {
			classname = HTTPServer.PACKAGE_NAME + ".GETServlet";
		} else if (request.method.equals(HTTPRequest.POST_METHOD)) {
			// A POST names its handler class by its URI; a GET with a '?' arrives here as a POST.
			classname = request.URI;
		}

		// The table overrides the method's choice for any method. For a GET, the URI has already
		// lost its leading '/' and its '?' part, so "/body_index.html?x=1" looks up
		// "body_index.html". Values are loaded as plain names, without PACKAGE_NAME.
		String servletname = (String) servlets_.get(request.URI);
                if (servletname!=null)
                    classname = servletname;

		if (classname != null) {
			try {
				// The class is loaded without static initialization; a class that is not a
				// Servlet, or any failure in creating or running it, becomes a 501 reply.
				Class aclass = Class.forName(classname, false, HTTPRequestThread.class.getClassLoader());
				Servlet servlet = (Servlet) aclass.asSubclass(Servlet.class).newInstance();
				servlet.initialize(request, response);
				servlet.run();
			} catch (Throwable thx) {
				Vector vx = new Vector();
				vx.addElement(request.method + " : " + thx);
				response.error("501",
					"Class " + classname + 
					"caused error", vx);
				HTTPServer.report("  Class " + classname + 
					" caused error:" + thx);

			}
		} else {
			Vector vx = new Vector();
			vx.addElement(request.method);
			response.error("501",
				"Method " + request.method + " not implemented",
				vx);
			HTTPServer.report("  Method " + request.method + 
				" not implemented");
		}
		try {
			response.reply();
		} catch (IOException iox) {
			HTTPServer.report("  Reply failed: " + iox);
		}
		HTTPServer.completed(this, startTime);
	}

}
