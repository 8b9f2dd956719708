package com.ibm.reuse.net;

import com.syrerio.ihs.client.nls.IhsWeb;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Class which creates an HTTP response. 
 *
 */
public class HTTPResponse {

	/***** A subset of the HTTP response codes *****/
	public final static String HTTP_OK = "200";
	// we may need to return 203 (Partial Information)
	public final static String HTTP_CREATED = "201";
	public final static String HTTP_ACCEPTED = "202";
	public final static String HTTP_NO_CONTENT = "204";
	public final static String HTTP_MOVED_PERM = "301";
	public final static String HTTP_MOVED_TEMP = "302";
	public final static String HTTP_NOT_MODIFIED = "304";
	public final static String HTTP_BAD_REQUEST = "400";
	public final static String HTTP_UNAUTHORIZED = "401";
	public final static String HTTP_FORBIDDEN = "403";
	public final static String HTTP_NOT_FOUND = "404";
	public final static String HTTP_INTERNAL_ERR = "500";
	public final static String HTTP_NOT_IMPLEMENTED = "501";
	public final static String HTTP_BAD_GATEWAY = "502";
	public final static String HTTP_UNAVAILABLE = "503";

	protected final static String CRLF = "\r\n";
	protected final static String ERR_HTML_DIR = "errhtml";

	/***** Member variables *****/
	private String URI = null;
	private String version = null;

	private String respCode = "200";
	private String reasonPhrase = "OK";
	private Hashtable headers = new Hashtable();
	private DataOutputStream dataOut = null;
	private Socket socket = null;

	/*
	* Attention - here is a problem. If we a streamed service that needs
	* one pass through the file, for non-caching situations, the caching
	* Web browsers won't be able to retrieve from a cache (i.e. won't know
	* the content-length). Ideally, we create this buffer *only* when
	* we need to...
	*/
	private byte[] entityBody = null;

	private static final String DEFAULT_ERROR_HTML = IhsWeb.get().getText("Doctype") +
		"<html>" +
		"<head>" + 
		IhsWeb.get().getText("Charset") +
		"<title>"+IhsWeb.get().getText("InternalError")+"</title>" +
		"</head>" +
		"<body>" +
		"<h1 align=\"center\">%C - %P</h1>" +
		"<p><em>%V</em>" + 
		"<p>"+IhsWeb.get().getText("InternalError1")+"  "+IhsWeb.get().getText("InternalError2")+
		"<p><b>Request:</b> %U" +
		"<p><b>Requestor:</b> %H" +
		"<p>%1" +
		"<p>%2" +
		"<p>%3" +
		"<p>%4" +
		"<p>%5" +
		"<p>%6" +
		"<p>%7" +
		"<p>%8" +
		"<p>%9" +
		"</body>" +
		"</html>";

   private static final String copyright_notice = 
   "Licensed Materials - Property of IBM " +
   "(c) Copyright IBM Corp. 1998. All Rights Reserved. US Government Users " +
   "Restricted Rights - Use, duplication or disclosure restricted by GSA " +
   "ADP Schedule Contract with IBM Corp.";

	/***** Member functions *****/
/**
 * Class constructor.
 *
 * @param outputChannel a <tt>Socket</tt> for the communication 
 * channel to system requesting the response.
 * @param ver the <tt>String</tt> version of HTTP used in response.
 * the first statement ought to be 
 * <pre>
 * <tt>HTTP/1.0&nbsp;;&nbsp;200&nbsp;;&nbsp;OK</tt>
 * </pre>
 * - we are doing HTTP/1.0	
 * @param uri the <tt>String</tt> URI of the request being answered.
 * @exception <tt>IOException</tt>
 */
   HTTPResponse(Socket outputChannel, String ver, String uri)
   	throws IOException
   {
		socket = outputChannel;
		version = ver;
		URI = uri;
		dataOut = new DataOutputStream(new BufferedOutputStream(
			outputChannel.getOutputStream(), 20000));
   }
    
	/*
	* Creates a HTML page based on the Java-to-HTML catalog. The %x
	* variables are *variables*. Subclass this, if you have to (e.g. NLS).
	*/
/**
 * Builds the error page from <tt>errhtml/&lt;code&gt;.html</tt>, or from
 * the built-in page if that file can't be read, substituting the
 * <tt>%x</tt> variables.
 *
 * @see #error(String, String, Vector)
 */
	byte[] createErrorHTML(Vector vars)
	{
		String errHTML = null;
		byte[] buffer = null;
		try
		{
			FileInputStream fStr = new FileInputStream(
				new File(ERR_HTML_DIR, respCode +".html"));
			// The buffer is sized from available() and filled by one read(), so the page is taken
			// as those bytes.
			try
			{
				buffer =
					new byte[fStr.available()];
				fStr.read(buffer);
			}
			finally
			{
				fStr.close();
			}
			errHTML = new String(buffer);
		}
		catch (IOException fnf)
		{
			// Any IOException, including a missing errhtml/<code>.html, falls back to the built-in
			// page.
			errHTML = DEFAULT_ERROR_HTML;
		}
		int pos = errHTML.indexOf('%');
		while (pos > 0)
		{
			// didn't implement %%
			String cur = null;
			// Each variable is two characters, '%' and one letter or digit; unknown letters leave
			// cur null and the text unchanged.
			char var = errHTML.charAt(pos+1);
			switch (var)
			{
				default :
					break;
				case 'C' :
					cur = getCode();
					break;
				case 'H' :
					// %H is the client address of this connection, not a host name taken from the
					// request.
					cur = socket.getInetAddress().toString();
					break;
				case 'P' :
					cur = getPhrase();
					break;
				case 'U' :
					// The request URI is the only inserted value that is HTML-escaped before going
					// into the page.
					cur = escapeHtml(URI);
					break;
				case 'V' :
					cur = HTTPServer.getVersion();
					break;
				case '1' :
				case '2' :
				case '3' :
				case '4' :
				case '5' :
				case '6' :
				case '7' :
				case '8' :
				case '9' :
					
					/*
					* Here is the variablization. If none, delete the substitition.
					*/
					if (vars != null)
					{
						// Digits map to zero-based positions, e.g. %3 gives argNo 2, the third
						// element; a missing element or null vars gives "".
						int argNo = (int)(var - '1');
						if (argNo < vars.size())
							cur = (String)vars.elementAt(argNo);
						else
							cur = "";
					}
					else
						cur = "";
			}
			if (cur != null)
			{
				errHTML = errHTML.substring(0, pos)
					+ cur + errHTML.substring(pos+2);
				// Moves past the inserted text, so a '%' inside a substituted value is never
				// treated as a variable.
				pos = pos + cur.length() - 1;
			}
			pos = errHTML.indexOf('%', pos+1);
		}
		
		// Text built from the built-in page, or changed by a substitution, is encoded with the
		// platform default charset.
		if ((buffer == null) || !errHTML.equals(new String(buffer)))
			buffer = errHTML.getBytes();
		return buffer;
	}

/**
 * Escapes the HTML markup characters of the text; <tt>null</tt> stays <tt>null</tt>.
 */
	private static String escapeHtml(String text)
	{
		if (text == null)
			return null;
		StringBuffer out = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '<' : out.append("&lt;"); break;
				case '>' : out.append("&gt;"); break;
				case '&' : out.append("&amp;"); break;
				case '"' : out.append("&quot;"); break;
				default : out.append(c);
			}
		}
		return out.toString();
	}

/**
 * Formats the date as an HTTP date, e.g. <tt>Sun, 06 Nov 1994 08:49:37 GMT</tt>.
 */
	private static String httpDate(Date date)
	{
		SimpleDateFormat fmt = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
		fmt.setTimeZone(TimeZone.getTimeZone("GMT"));
		return fmt.format(date);
	}
	
/**
 * A convenience function which handles any HTML-related work for
 * the error response.
 *
 * @param code the <tt>String</tt> error response code (one among the
 * constants <tt>HTTPResponse.HTTP_xxx</tt>).
 * @param phrase the <tt>String</tt> reason phrase of the response.
 * If this is <tt>null</tt>, the phrase is not changed.
 * @param variables a <tt>Vector</tt> containing the data which is
 * inserted for the <tt>%1</tt> to <tt>%9</tt> variables of the HTML
 * response; may be <tt>null</tt>.
 * @see #setResponse(String, String)
 * @see #setBody(byte[], String, String)
 */
	public void error(String code, String phrase, Vector variables)
	{
		setResponse(code, phrase);
		// The error page replaces any body already set and is always sent as text/html.
		setBody(createErrorHTML(variables), "text/html", null);
	}
	
	public final int getBodyBytes()
	{
		return  (entityBody == null ? 0 : entityBody.length);
	}
	public final String getCode()
	{
		return respCode;
	}
	public final String getPhrase()
	{
		return (reasonPhrase == null ? "" : reasonPhrase);
	}

/**
 * Formats and transfers the HTTP response.
 *
 * @exception IOException
 */
	void reply() throws IOException
	{
		// With no version, only the body is written, with no status line and no headers.
		if (version != null)
		{
			writeStatusLine();
			if (entityBody == null)
				setHeader("CONTENT-LENGTH", "0", true);
			setHeader("DATE", httpDate(new java.util.Date()), false);
			writeHeaders();
			// The empty line ends the header block and must come before any body bytes.
			dataOut.writeBytes(CRLF);
		}

		// output the body, even HEAD method has a Content-Length
		if (entityBody != null)
			writeEntityBody();

		// Output is buffered, so the flush must come before closing; the socket is closed after
		// every reply, so a response is sent only once.
		dataOut.flush();
		dataOut.close();
		socket.close();
	}
    
/**
 * Sets the data and type of the response.
 *
 * @param data a <tt>byte[]</tt> which represents the actual content
 * to be sent.
 * @param type a <tt>String</tt> of the data.  For example
 * <tt>image/gif</tt>.
 * @param encoding a <tt>String</tt> encoding of the data.  For
 * example, <tt>GNU Zip</tt>
 */
	public void setBody(byte[] data, String type, String encoding)
	{
			entityBody = data;
			// put() rather than setHeader(), so Content-Length always reflects only the latest
			// data; data must not be null.
			headers.put("CONTENT-LENGTH",Integer.toString(entityBody.length));
		// Without a type the body is labelled application/octet-stream.
		if (type != null)
			setHeader("CONTENT-TYPE", type, false);
        else
            setHeader("CONTENT-TYPE", "application/octet-stream", false);
		if (encoding != null)
			setHeader("CONTENT-ENCODING", encoding, false);
		else
			headers.remove("CONTENT-ENCODING");
		setHeader("Expires", "0", false);
	}

/**
 * Sets the data and type of the response.
 *
 * @param data a <tt>byte[]</tt> which represents the actual content
 * to be sent.
 * @param type a <tt>String</tt> of the data.  For example
 * <tt>text/html</tt>.
 * @param encoding a <tt>String</tt> encoding of the data.  For
 * example, <tt>GNU Zip</tt>
 *
 * @param refresh a <tt>String</tt> frequency to refresh the
 * page
 */
	public void setBody(byte[] data, String type, String encoding, 
                       String refresh)
	{
      setBody(data, type, encoding);
      try
      {
			// A refresh that is null, not a number, or zero or less adds no Refresh header.
			if ((Integer.valueOf(refresh).intValue() > 0))
         {
				setHeader("Refresh", refresh, true);
         }
      }
      catch(NumberFormatException nfe)                  
		{/*ignore*/}

   }
/**
 * Sets an HTTP header.
 *
 * @param header the <tt>String</tt> name of the header to be set.
 * @param value the <tt>String</tt> value of the header.
 * @param concat <tt>true</tt> indicates that the previous value
 * of this header should be preserved (i.e. this new value will
 * be specified in the list of values); <tt>false</tt> indicates
 * the previous values should be replaced.
 */
	public void setHeader(String header, String value, boolean concat)
	{
		String oldVal;
		
		// With concat, values join with ", ", e.g. "text/html" then "text/plain" gives "text/html,
		// text/plain".
		if (concat)
		{
			oldVal = (String)headers.get(header);
			if (oldVal != null)
				value = oldVal + ", "+ value;
		}
		headers.put(header, value);
	}
	
/**
 * Sets the reponse header parameters for the response.
 *
 * @param status a <tt>String</tt> which is one of the 
 * <tt>HTTP_xxx</tt> constants.
 * @param reason a <tt>String</tt> which is human-readable 
 * descriptors describing the response.
 * @see #error(String, String, Vector);
 */
	public void setResponse(String status, String reason)
	{
		respCode = status;
		// A null reason keeps the previous phrase, so reasonPhrase is never null.
		if (reason != null)
			reasonPhrase = reason;
	}
	
/**
 * Appends the <tt>byte[]</tt> to the response entity body.
 */
	void writeEntityBody() throws IOException
	{
		dataOut.write(entityBody);
	}

/**
 * Writes the response headers as set using the various HTTP
 * header functions.
 *
 */
	void writeHeaders() throws IOException
	{
		// Hashtable order is unspecified, so headers go out in no fixed order, with names as
		// stored, e.g. "CONTENT-LENGTH: 12".
		Enumeration keys = headers.keys();
		while (keys.hasMoreElements())
		{
			String key = (String)keys.nextElement();
			// writeBytes keeps only the low byte of each char, so header text must stay within
			// Latin-1.
			dataOut.writeBytes(key +": ");
			dataOut.writeBytes(((String)headers.get(key)) + CRLF);
		}
	}
	
/**
 * Writes the first line of the response which includes the response
 * code and (optional) message with the data protocol.
 */
	void writeStatusLine() throws IOException
	{
		/*
		* HTTP/1.0 response-code response-phrase
		*/
		String lineStr = "HTTP/1.0 "+ respCode;
		// An empty phrase leaves just the code on the line.
		if (reasonPhrase.length() > 0)
				lineStr += " "+ reasonPhrase;
		lineStr += CRLF;

		dataOut.writeBytes(lineStr);
	}
}
