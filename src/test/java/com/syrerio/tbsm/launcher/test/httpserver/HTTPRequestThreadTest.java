/*
 * Starts an HTTPServer on a free loopback port and sends it raw HTTP/1.0 GET lines that name a
 * class followed by a query. A Servlet subclass runs and sets the status line. A class that is not
 * a Servlet gets 501. The static loaded flag is shared between NoServlet's static initializer and
 * the test, so it stays false only if the server rejects the class without initializing it.
 */
package com.syrerio.tbsm.launcher.test.httpserver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/** The request thread runs the servlet a POST (or a GET with a query) names. */
public class HTTPRequestThreadTest
{
	/**
	 * This is volatile because any initializer the server triggered would run on one of its
	 * threads, not the test's.
	 */
	static volatile boolean loaded;

	/** A class on the class path that is no servlet. */
	public static class NoServlet
	{
		static
		{
			loaded = true;
		}
	}

	public static class NoContentServlet extends Servlet
	{
		public void run()
		{
			// The code and the text become the status line the client reads, here "HTTP/1.0 204".
			response.setResponse("204", "Settings updated.");
		}
	}

	private static String get(int port, String path) throws Exception
	{
		try (Socket s = new Socket(InetAddress.getLoopbackAddress(), port))
		{
			OutputStream out = s.getOutputStream();
			out.write(("GET /" + path + " HTTP/1.0\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
			out.flush();
			// readAllBytes returns only once the server closes the connection.
			return new String(s.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
		}
	}

	@Test
	public void aClassThatIsNoServletIsRefusedUnrun() throws Exception
	{
		int port;
		// Binding port 0 lets the system choose a free port. The socket is then closed so that
		// HTTPServer can bind the same port.
		try (ServerSocket ss = new ServerSocket(0))
		{
			port = ss.getLocalPort();
		}
		HTTPServer server = new HTTPServer(port, Files.createTempDirectory("httpbase").toString());
		server.start();
		try
		{
			String done = null;
			// start() can return before the server is accepting connections. Refused connections
			// are therefore retried up to 50 times, 100 ms apart, which is about five seconds.
			for (int i = 0; i < 50 && done == null; i++)
			{
				try
				{
					done = get(port, NoContentServlet.class.getName() + "?a=1");
				}
				catch (java.net.ConnectException notYet)
				{
					Thread.sleep(100);
				}
			}
			assertTrue(done, done.startsWith("HTTP/1.0 204"));

			// By the time this runs, the first request has shown the server is accepting, so no
			// retry loop is needed here.
			String reply = get(port, NoServlet.class.getName() + "?a=1");
			assertTrue(reply, reply.startsWith("HTTP/1.0 501"));
			assertFalse("the class named ran its initializer", loaded);
		}
		finally
		{
			server.stopServer();
		}
	}
}
