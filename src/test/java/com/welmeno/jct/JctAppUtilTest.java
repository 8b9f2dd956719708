/*
 * Runs a loopback HTTP server on a port the system chooses and checks that writeSerializedObject
 * delivers a request body of at least one byte to the URL.
 */
package com.welmeno.jct;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URL;
import org.junit.Test;

/** Serialized objects written to a web URL reach the server. */
public class JctAppUtilTest
{
  @Test
  public void writeSerializedObjectSendsTheObjectToAWebUrl() throws Exception
  {
    // A one-element array lets the handler lambda, which runs on the server's thread, store the
    // body's byte count.
    int[] received = {0};
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", ex -> { received[0] = ex.getRequestBody().readAllBytes().length; ex.sendResponseHeaders(200, -1); ex.close(); });
    server.start();
    try {
      JctAppUtil.writeSerializedObject("hello", new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/obj"));
    } finally {
      // The server is stopped even if the write throws. The count is checked only after that.
      server.stop(0);
    }
    assertTrue(received[0] > 0);
  }
}
