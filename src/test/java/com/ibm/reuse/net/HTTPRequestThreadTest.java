/*
 * Starts an HTTPServer on a free local port and sends it raw HTTP/1.0 GETs with a query, whose
 * path names a class. A Servlet subclass is run and its body comes back with status 200. A class
 * that is not a servlet gets a 501 and must not even be initialized, which the static flag set by
 * its static block shows. The console's text bundles are set up first from a fake install tree,
 * since the server's responses use them.
 */
package com.ibm.reuse.net;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.ihs.client.nls.IhsTextBundle;
import com.syrerio.ihs.client.viewframe.IhsCommandResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarOutputStream;

import org.junit.Test;

/** The request thread runs the servlet a POST (or a GET with a query) names. */
public class HTTPRequestThreadTest
{
    /**
     * Set only by NoServlet's static block, so it is true only if that class was initialized.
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

    public static class EchoServlet extends Servlet
    {
        public void run()
        {
            // Plain-text body "echo", which the test finds at the end of the response.
            response.setBody("echo".getBytes(), HTTPRequest.CTYPE_PLAIN_TEXT, null);
        }
    }

    private static String get(int port, String path) throws Exception
    {
        // HTTP/1.0 with no keep-alive: the server closes the socket after its reply, so
        // readAllBytes returns the whole response.
        try (Socket s = new Socket(InetAddress.getLoopbackAddress(), port))
        {
            OutputStream out = s.getOutputStream();
            out.write(("GET /" + path + " HTTP/1.0\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            return new String(s.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    @Test
    public void aClassThatIsNoServletIsRefusedUnrun() throws Exception
    {
        int port;
        // Binds port 0 to get a free port, then closes it for the server to use; another process
        // could take it in between.
        try (ServerSocket ss = new ServerSocket(0))
        {
            port = ss.getLocalPort();
        }
        // The response's texts come from the console's text bundles: an install tree marks them.
        Path install = Files.createTempDirectory("ihsinstall");
        File lib = Files.createDirectories(install.resolve("lib")).toFile();
        // Empty jars are enough to mark lib as an install tree. ihseuc.jar is appended to
        // java.class.path, from which makeInstallPaths finds the tree.
        new JarOutputStream(new FileOutputStream(new File(lib, "ihseuc.jar"))).close();
        new JarOutputStream(new FileOutputStream(new File(lib, "ihseuc_en.jar"))).close();
        System.setProperty("java.class.path", System.getProperty("java.class.path") + File.pathSeparator
                           + new File(lib, "ihseuc.jar"));
        IhsTextBundle.makeInstallPaths();
        IhsTextBundle.loadNLSJarFile();

        File base = Files.createTempDirectory("httpbase").toFile();
        // report is overridden with an empty method, so the server's command responses are
        // dropped.
        HTTPServer server = new HTTPServer(port, base.getPath())
        {
            public synchronized void report(IhsCommandResponse cmdResp)
            {
            }
        };
        server.start();
        try
        {
            // The query part makes the GET run the named servlet.
            String echo = get(port, EchoServlet.class.getName() + "?a=1");
            assertTrue(echo, echo.startsWith("HTTP/1.0 200") && echo.endsWith("echo"));

            String reply = get(port, NoServlet.class.getName() + "?a=1");
            assertTrue(reply, reply.startsWith("HTTP/1.0 501"));
            // The refusal must come before the class is initialized.
            assertFalse("the class named ran its initializer", loaded);
        }
        finally
        {
            // The server is marked finished before it is closed.
            server.setFinished(true);
            server.close();
        }
    }
}
