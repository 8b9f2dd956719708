package com.ibm.reuse.net;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class HTTPRequest {
    public static final String HEADER_CONTENT_LENGTH = "CONTENT-LENGTH";
    public static final String HEADER_CONTENT_TYPE = "CONTENT-TYPE";
    public static final String HEADER_CONTENT_ENCODING = "CONTENT-ENCODING";
    public static final String HEADER_USER_AGENT = "USER-AGENT";
    public static final String HEADER_DATE = "DATE";

    public static final String CTYPE_APPLICATION_OCTET = "application/octet-stream";
    public static final String CTYPE_IMAGE_GIF = "image/gif";
    public static final String CTYPE_HTML = "text/html";
    public static final String CTYPE_PLAIN_TEXT = "text/plain";

    public static final String ETYPE_X_GZIP = "x-gzip";
    public static final String ETYPE_X_COMPRESS = "x-compress";

    // The base directory for loading files from the web server
    protected String baseDir;

    // The URI
    protected String URI;

    // The version from the request line
    protected String version;

    // The method from the request line
    protected String method;

    private static final String copyright_notice =
        "Licensed Materials - Property of IBM "+
        "(c) Copyright IBM Corp. 1998. All Rights Reserved. "+
        "US Government Users Restricted Rights - Use, duplication or "+
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

// Class Constants

// Constants used in the protocol
static final String HTTP_VERSION = "HTTP/1.0";

// Constants used by the servlets
static final String POST_ARG_SEP = "&";
static final String URI_BINARY_CHAR = "%";
static final String POST_ARG_ASSIGN = "=";
static final String HEADER_VALUE_ASSIGN = ":";
static final String GET_REALLY_POST = "?";

// Constants used to classify methods
static final String GET_METHOD = "GET";
static final String POST_METHOD = "POST";
static final String HEAD_METHOD = "HEAD";

// Constants for default settings
static final String DEFAULT_HTML_FILE = "index.html";
static final String HEAD_REFRESH     = "Refresh";
static final String HEAD_EXPIRES     = "Expires";


// Instance Variables
private InputStream        inStream = null;     // InputStream from the socket
private BufferedReader     dataIn = null;       // Reader from the socket

private char            []entityBody = null;    // For POST, we get a char array back
private Hashtable          headers = new Hashtable();  // Headers from the client
private Socket             socket = null;          // True socket
private HTTPServer    server = null;          // The Web server running us
private int correlator = -1;      // Correlator associated with this request
private String requestLine = null;      // Save away the request line


///////////////////////////////////////////////////////////////
//
//  Constructor/Finalizer
//
///////////////////////////////////////////////////////////////
    // Socket constructor
    //   Reads the request from the given socket; files are loaded relative to baseDir
    HTTPRequest (Socket socket, String baseDir, HTTPServer server) throws IOException {
        this.socket = socket;
        this.server = server;
        this.inStream = socket.getInputStream();
        this.dataIn = new BufferedReader(new InputStreamReader(inStream));
        this.baseDir = baseDir;

        // set the correlator that will be associated with this request for the
        // duration of it running
        correlator = server.getNewCorrelator();

        // Process request line at very least
        readRequestLine();

        // Ok, we made it, so process (some or all) of the header...
        if (version != null) {
            readHeaders();

            // If ContentLength, read the rest of the data - position is set
            // on the reader, so read will get the first character of body
            if ((String) headers.get(HEADER_CONTENT_LENGTH) != null)
                readEntityBody();

            // Do we have bad data in the InputStream?
            if (inStream.available() > 0)
                readGarbage();
        }

        // If the method is "GET", look for the REALLY_POST flag
        if (method.equals(GET_METHOD)) {
            int argIndex = URI.indexOf(GET_REALLY_POST);
            if (argIndex >= 0) {
                String args = URI.substring(argIndex + 1);  // get the query string
                URI = URI.substring(0,argIndex);            // strip arguments from URI
                entityBody = args.toCharArray();        // read the query string
                method = POST_METHOD;                   // store this back for others
            }
        }

        String clientID = socket.getInetAddress().toString();

        server.reportRequest(clientID + ": " + requestLine, this);
    }


///////////////////////////////////////////////////////////////
//
//  Public methods
//
///////////////////////////////////////////////////////////////

    // Return input content of the entity body
    public char[] getBody() {
        return entityBody;
    }

    // Return the correlator for this request
    public final int getCorrelator() {
        return correlator;
    }

    // Return the input value for a header value
    public String getHeaderValue(String name) {
        return (String) headers.get(name);
    }

    // Return the input named headers
    public Enumeration getHeaders() {
        return headers.keys();
    }

    // return the address we are coming from
    public final InetAddress getAddress() {
        return socket.getInetAddress();
    }

    // Return the URI
    public String getURI() {
        return URI;
    }

    // Return the version ("HTTP/0.9" if the request line had none)
    public String getVersion() {
        if (version == null)
            return("HTTP/0.9");
        else
            return version;
    }

    // load in the given file. Produces file not found error using response
    public byte[] loadFile (String filename, HTTPResponse response) {
        byte fileData [] = null;

        // Open the object for which we seek.
        File objectFile = new File(baseDir, filename);
        if (objectFile.exists()) {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(objectFile);

                // Return the resulting byte array
                fileData = new byte[ inputStream.available() ];
                inputStream.read(fileData);
                inputStream.close();
                inputStream = null;
            }
            catch (IOException ex) {
                if (response != null)
                    response.error("404", "File not found", null);
            }
            finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        return fileData;
    }

    // This process escaped characters in a URI string
    public String processURI(String URI) {
        String realURIString = "";
        boolean isFirst = true;
        StringTokenizer uriInput = new StringTokenizer(URI.trim(), URI_BINARY_CHAR);
        while (uriInput.hasMoreTokens()) {
            if (isFirst) {
                realURIString += uriInput.nextToken();
                isFirst = false;
            }
            else {
                String uriSection = uriInput.nextToken();
                try {
                    short charCode = (short) Integer.parseInt(uriSection.substring(0, 2), 16);
                    realURIString += (char) charCode + uriSection.substring(2);
                } catch (IndexOutOfBoundsException | NumberFormatException e) {
                    realURIString += URI_BINARY_CHAR + uriSection;
                }
            }
        }
        return realURIString;
    }

    // Return a hashtable with the entity body named arguments
    public Hashtable readArguments() {
        Hashtable namedArgs = new Hashtable();
        if (entityBody == null)
            return namedArgs;
        // This is a generic string tokenizer to find the arguments...
        // This can handle both query-based args (from GET) and body args (from POST)
        String requestString = new String(entityBody);

        // First, split the tokens at the ampersands
        StringTokenizer argInput = new StringTokenizer(requestString, POST_ARG_SEP);
        while (argInput.hasMoreElements()) {
            String uriSection = argInput.nextToken();

            // Second, split at the name-value token delimiter
            StringTokenizer argSection = new StringTokenizer(uriSection, POST_ARG_ASSIGN);
            String name = processURI(argSection.nextToken().trim().replace('+', ' '));

            String value;
            if (argSection.hasMoreTokens())
                value = processURI(argSection.nextToken().trim().replace('+', ' '));
            else
                value = "";

            // Stuff it into our hashtable
            namedArgs.put(name,value);
        }
    return namedArgs;
}


///////////////////////////////////////////////////////////////
//
//  Protected methods
//
///////////////////////////////////////////////////////////////

     // Read the entity body from the InputStream
     void readEntityBody() throws IOException {
        String contentLength = (String) headers.get(HEADER_CONTENT_LENGTH);
        int length = 0;
        try {
            length = Integer.parseInt(contentLength);
            if (length < 0)
                throw new NumberFormatException();
        } catch (NumberFormatException nfe) {
            server.reportResponse("  Error.  Content-Length value invalid", this, false);
            throw new IOException();
        }

        // If we have a Content-Length, check if we can create the array
        if (length != 0) {
            entityBody = new char[length];

            // Read the data, make sure we get it all (can be multiple reads)
            int partialLength = 0;
            while (partialLength < length) {
                int count = dataIn.read(entityBody, partialLength, length - partialLength);
                if (count < 0)
                    throw new IOException();    // client closed before sending the whole body
                partialLength += count;
            }
        }

    }


     // Read past any garbage and lose it
     void readGarbage() throws IOException {
        // Empty whatever is still waiting on the InputStream
        int amountAvail = inStream.available();
        while (amountAvail > 0) {
            // just grab the data and lose it...
            byte junkBuf [] = new byte[amountAvail];
            inStream.read(junkBuf);
            amountAvail = inStream.available();
        }
    }


     // read the header info
    void readHeaders() throws IOException {

        // The header is terminated by a blank line
        String line = dataIn.readLine();
        while (line != null && line.length() > 0) {
            if (HTTPServer.wantDetails()) {
                System.out.println("Header: " + line);
            }
            StringTokenizer parseLine = new StringTokenizer(line,HEADER_VALUE_ASSIGN);

            // Extract the name & value of the header
            String name = parseLine.nextToken().trim().toUpperCase();
            String value = "";
            if (parseLine.hasMoreTokens())
                value = parseLine.nextToken("").substring(1).trim();

            // Header lines might occur multiple times, so build up a
            // comma-separated list if this occurs
            String oldValue = (String)headers.get(name);
            if (oldValue != null) {
                value = oldValue + ", " + value;
            }
            headers.put(name,value);
            line = dataIn.readLine();
            if (line != null)
                line = line.trim();
        }
    }

    // read the request line
    void readRequestLine() throws IOException {

        // Read the line
        requestLine = dataIn.readLine();
        if (HTTPServer.wantDetails()) {
            System.out.println("Request: " + requestLine);
        }

        // Check for a null string, which indicates that we have a bogus
        // client, which we will ignore
        if (requestLine == null) {
            throw new IOException();
        }

        // Extract the method from the request line
        StringTokenizer parseLine = new StringTokenizer(requestLine," ");
        method = parseLine.hasMoreTokens() ? parseLine.nextToken() : GET_METHOD;
        // Extract the URI and process it; if it names a directory, grab default HTML
        String rawURI = parseLine.hasMoreTokens() ? parseLine.nextToken() : "";
        int queryIndex = rawURI.indexOf(GET_REALLY_POST);
        if (queryIndex >= 0 && method.equals(GET_METHOD))
            URI = processURI(rawURI.substring(0, queryIndex)) + rawURI.substring(queryIndex);
        else
            URI = processURI(rawURI);
        if (URI.endsWith("/") || URI.endsWith("\\"))
            URI = URI + DEFAULT_HTML_FILE;
        if (URI.startsWith("/"))
            URI = URI.substring(1);         // Trim off "/" if present at start of name

        // Note whether we got a version, if not HTTP/0.9
        if (parseLine.hasMoreTokens())
            version = parseLine.nextToken();
        else
            version = null;
    }


}
