package com.ibm.reuse.net;

import java.io.IOException;
import java.net.Socket;
import java.util.Date;
import java.util.Vector;

public class HTTPRequestThread extends Thread {

    // used for thread timing
    public  Date         startTime = null;
    private HTTPServer   server = null;
    private Socket       socket = null;

    // used as base for files served back
    private String       baseDir = null;

    // correlator for this thread
    private int correlator = -1;

    // used to uniquely name the threads
    private static int threadCount = 0;

    private static final String copyright_notice =
        "Licensed Materials - Property of IBM "+
        "(c) Copyright IBM Corp. 1998. All Rights Reserved. "+
        "US Government Users Restricted Rights - Use, duplication or "+
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    // Save away the request and response
    HTTPRequest request   = null;
    HTTPResponse    response  = null;


///////////////////////////////////////////////////////////////
//
//  Constructor/Finalizer
//
///////////////////////////////////////////////////////////////

    // Simple constructor
    HTTPRequestThread(Socket socket, String baseDir, HTTPServer server) {
        this.socket = socket;
        this.baseDir = baseDir;
        this.server = server;

        // Give the thread a unique name
        setName("HTTPRequestThread." + Integer.toString(threadCount++));
    }


///////////////////////////////////////////////////////////////
//
//  Private methods
//
///////////////////////////////////////////////////////////////

    // read in the HTTP request
    private boolean readHTTPFile() {

        boolean readOK = true;

        request  = null;
        response = null;

        try {
            request = new HTTPRequest(socket, baseDir, server);
            response = new HTTPResponse(socket, request.version, request.URI);
        }
        catch (IOException e) {
            server.report("  Request failed: " + e);

            // Output an appropriate error response (if possible)
            try {
                response.error("400", "Exception:"+e, null);
                response.reply();
            }
            catch (Throwable t) {
                server.report("  Error reply failed: " + t);
            }

            readOK = false;
        }

        return readOK;
    }

///////////////////////////////////////////////////////////////
//
//  Public methods
//
///////////////////////////////////////////////////////////////

     // Override Thread's run() method
    public void run() {

        // Save away the start time
        startTime = new Date();

        int successCount = 0;
        int failCount = 0;

        if (! readHTTPFile())   // can't read input, error already produced
            return;                 // who cares about the error value

        // Pick the servlet class for the request method
        String servlet = null;
        if (request.method.equals(HTTPRequest.HEAD_METHOD)) {

            servlet = server.headServlet;

        } else if (request.method.equals(HTTPRequest.GET_METHOD)) {

            // Just use general servlet and use it with the request's URI
            servlet = server.getServlet;

        } else if (request.method.equals(HTTPRequest.POST_METHOD)) {

            servlet = request.URI;

        }

        if (servlet != null) {
            try {
                // Instantiate, initialize and run the servlet
                Servlet thread = Class.forName(servlet, false, HTTPRequestThread.class.getClassLoader())
                                      .asSubclass(Servlet.class).newInstance();
                thread.initialize(server, request, response);
                thread.run();

            } catch (Throwable t) {
                // Servlet error
                Vector reason = new Vector();
                reason.addElement("Exception: " + t);
                String msg = "Servlet error: " + servlet +
                             " (" + t.getClass().getName() + ")";
                response.error("501", msg, reason);
                server.report(msg);
            }

        } else {
            // Looks like we can't handle it
            Vector reason = new Vector();
            reason.addElement(request.method);
            response.error("501", "Method " + request.method +
                           " not implemented", reason);
            server.report("  Method " + request.method + " not implemented");
        }

        // Out with the results!
        try {
            response.reply();
        }
        catch (java.io.IOException e) {
            server.report("  Reply failed: " + e);
        }

        // Done with the request, completed with the servlet...
        server.completed(this, startTime);
    }
}
