/*
 * Parses one HTTP request from a client socket inside the constructor: readRequestLine first, then
 * readHeaders and readEntityBody only when the request line carried a version. A GET whose URI
 * holds a '?' has the text after it moved into the body and becomes a POST, so readArguments and
 * readRawArgumentString serve both forms alike. processURI decodes backslash escapes, and loadFile
 * reads files relative to baseDir.
 */
package com.syrerio.tbsm.launcher.test.httpserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class HTTPRequest {

	// Preset HTTP Headers
	public static final String	HEADER_CONTENT_LENGTH = "CONTENT-LENGTH";
	public static final String	HEADER_CONTENT_TYPE = "CONTENT-TYPE";
	public static final String	HEADER_CONTENT_ENCODING = "CONTENT-ENCODING";
	public static final String	HEADER_DATE = "DATE";
	// Preset HTTP Content-Type Values
	public static final String CTYPE_APPLICATION_OCTET = "application/octet-stream";
	public static final String CTYPE_IMAGE_GIF = "image/gif";
	public static final String CTYPE_HTML = "text/html";
	public static final String CTYPE_PLAIN_TEXT = "text/plain";
	// Preset HTTP Content-Encoding Values
	public static final String ETYPE_X_GZIP = "x-gzip";
	public static final String ETYPE_X_COMPRESS = "x-compress";

	// Misc constants
	static final String	HTTP_VERSION = "HTTP/1.0";
	static final String	POST_ARG_SEP = "&";
	static final String	URI_BINARY_CHAR = "\\";
	static final String	POST_ARG_ASSIGN = "=";
	static final String	HEADER_VALUE_ASSIGN = ":";
	static final String	GET_REALLY_POST = "?"; // Automatic conversion; see below
	static final String	GET_METHOD = "GET";
	static final String	POST_METHOD = "POST";
	static final String	HEAD_METHOD = "HEAD";
	static final String	DEFAULT_HTML_FILE = "index.html";

	/**
	 * Set by readRequestLine and read directly by HTTPRequestThread; URI loses its leading '/' so
	 * it is relative to baseDir, and version stays null when the request line has no third token.
	 */
	protected String URI = null;
	protected String baseDir = null;
	protected String version = null;
	protected String method = null;

	private BufferedReader brdataIn = null;

	private char[] entityBody = null;
         /**
          * Keys are upper-cased header names, matching the HEADER_ constants; values of repeated
          * headers are joined with ", ".
          */
         private Hashtable headers = new Hashtable();

         private Socket socket = null;
	
	HTTPRequest(Socket socket, String baseDir)
		throws IOException {

	        this.socket = socket;
		try {
			this.brdataIn =
				new BufferedReader(
					new InputStreamReader(socket.getInputStream(), "8859_1"));
		} catch (UnsupportedEncodingException uex) {
			this.brdataIn =
				new BufferedReader(
					new InputStreamReader(socket.getInputStream()));
		}

		this.baseDir = baseDir;
		readRequestLine();

		// No version means an HTTP/0.9 style request, so no headers or body are read.
		if (version != null) {
			readHeaders();
			if (headers.get(HTTPRequest.HEADER_CONTENT_LENGTH) != null)
				readEntityBody();
		}

		// A GET with arguments after a ? is handled as a POST.
		if (method.equals(GET_METHOD)) {
			int ipos = URI.indexOf(GET_REALLY_POST);
			if (ipos >= 0) {
				String s = URI.substring(ipos + 1);
				URI = URI.substring(0, ipos);
				// This replaces any body read above. Example: "GET /form?a=1 HTTP/1.0" ends with
				// URI "form", body "a=1" and method POST.
				entityBody = new char[s.length()];
				s.getChars(0, s.length(), entityBody, 0);
				method = POST_METHOD;
			}
		}

		String host = socket.getInetAddress().toString();
		HTTPServer.report(
			host + ": "
			+ version + " "
			+ method + " for "
			+ URI);
	}

	public char[] getBody() {
		return entityBody;
	}

	public Enumeration getHeaders() {
		return headers.keys();
	}

	public String getHeaderValue(String header) {
		return (String) headers.get(header);
	}

	public String getURI() {
		return URI;
	}

	public String getVersion() {
		if (version == null)
			return "HTTP/0.9";
		else
			return version;
	}

	/**
	 * Returns null when the file does not exist, leaving response untouched; an IOException sets a
	 * 404 on response when one is given. The buffer is sized from available() and filled by one
	 * read.
	 */
	public byte[] loadFile(String filename, HTTPResponse response) {
		byte[] buf = null;
		File fyle = new File(baseDir, filename);
		if (fyle.exists()) {
			try {
				FileInputStream fis = new FileInputStream(fyle);
				try {
					buf = new byte[fis.available()];
					fis.read(buf);
				} finally {
					fis.close();
				}
			} catch (IOException iox) {
				if (response != null)
					response.error("404","File not found", null);
			}
		}
		return buf;
	}

	public String processURI(String aURI) {
		String newstring = "";
		// Each piece after a backslash starts with two hex digits naming a char, so "a\41b"
		// becomes "aAb"; a piece whose first two chars do not parse keeps its backslash.
		// StringTokenizer skips empty pieces, so a leading backslash is dropped and its piece left
		// undecoded.
		StringTokenizer st = new StringTokenizer(aURI.trim(), URI_BINARY_CHAR);
		boolean first = true;
		while (st.hasMoreTokens()) {
			if (first) {
				newstring += st.nextToken();
				first = false;
			} else {
				String s = st.nextToken();
				// The first two characters are a hex character code.
				try {
					short b = (short) Integer.parseInt(s.substring(0,2), 16);
					newstring += "" + ((char) b);
					newstring += s.substring(2);
				} catch (RuntimeException rx) {
					newstring += URI_BINARY_CHAR + s;
				}
			}
		}
		return newstring;
	}

	public Hashtable readArguments() {
		Hashtable nvp = new Hashtable();
		if (entityBody == null)
			return nvp;

		String s = new String(entityBody);
		// Pairs split on '&' and name from value on '='; a missing value gives "", a repeated name
		// keeps its last value, and "a=b=c" gives a -> b.
		StringTokenizer sargs = new StringTokenizer(s, POST_ARG_SEP);
		while (sargs.hasMoreElements()) {
			String arg = sargs.nextToken();
			StringTokenizer sarg =
				new StringTokenizer(arg, POST_ARG_ASSIGN);
			String name = processURI(sarg.nextToken().trim());
			String value = "";
			if (sarg.hasMoreTokens())
				value = processURI(sarg.nextToken().trim());
			nvp.put(name, value);
		}
		return nvp;
	}

	void readEntityBody()
		throws IOException {

		String s = (String) headers.get(HTTPRequest.HEADER_CONTENT_LENGTH);
		int contentLength = 0;
		try {
			contentLength = Integer.parseInt(s);
			// Negative and non-numeric lengths both end in an IOException that aborts the
			// constructor.
			if (contentLength < 0)
				throw new NumberFormatException();
		} catch (NumberFormatException nfx) {
			HTTPServer.report("  Error.  Content-Length value invalid");
			throw new IOException();
		}

		// An empty body leaves entityBody null; there is nothing to read.
		if (contentLength == 0) {
			return;
		}
		entityBody = new char[contentLength];

		int total = 0;
		int chunk = brdataIn.read(entityBody);
		if (chunk < 0)
			throw new IOException();
		total += chunk;
		// read may return fewer chars than asked, so this loops; with length 10 and a first read
		// of 6, the next call asks for 4 at offset 6. End of stream before the full length throws.
		while (total < contentLength) {
			chunk = brdataIn.read(entityBody,total,contentLength-total);
			if (chunk < 0)
				throw new IOException();
			total += chunk;
		}
	}

	void readGarbage() 
		throws IOException {
	}

	void readHeaders()
		throws IOException {

		// Reads header lines until a blank line or end of stream; later lines are trimmed, so a
		// line of only whitespace also ends the headers.
		String s = brdataIn.readLine();
		while (s != null && s.length() > 0) {
			StringTokenizer st =
				new StringTokenizer(s, HEADER_VALUE_ASSIGN);
			String name =
				st.nextToken().trim().toUpperCase();
			String value = "";
			if (st.hasMoreTokens())
				value = st.nextToken("").substring(1).trim();

			String prev = (String) headers.get(name);
			if (prev != null)
				value = prev + ", " + value;
			headers.put(name, value);
			s = brdataIn.readLine();
			if (s != null)
				s = s.trim();
		}
	}

	public String readRawArgumentString() {
		if (entityBody == null)
			return null;
		String s = new String(entityBody);

		return processURI(s.trim());
	}

	void readRequestLine()
		throws IOException {

		// Very trusting firsttime input processing here.  Verify
		// elsewhere.
		String s = brdataIn.readLine();
		if (s == null)
			throw new IOException();

		StringTokenizer st =
			new StringTokenizer(s, " ");
		method = "GET";
		if (st.hasMoreTokens())
			method = st.nextToken();
		URI = "";
		if (st.hasMoreTokens())
			URI = st.nextToken();
		// Decoding comes first, so an escaped trailing backslash also gets the default file. "GET
		// / HTTP/1.0" gives URI "index.html" and version "HTTP/1.0"; a missing URI stays "" with
		// no default file.
		URI = processURI(URI);
		if (URI.endsWith("/") || URI.endsWith("\\"))
			URI = URI + DEFAULT_HTML_FILE;
		if (URI.startsWith("/"))
			URI = URI.substring(1);

		version = null;
		if (st.hasMoreTokens())
			version = st.nextToken();
	}

}
