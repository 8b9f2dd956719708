package com.syrerio.tbsm.launcher.test.httpserver;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Methods for preparing and writing the HTTP Response from the server.
 * The server response can be written using "reply()" to write the
 * entire response. HTTP response codes can be used with "error()".
 */
public class HTTPResponse
{

  // the following are string representations of possible HTTP response codes.
  public static final String HTTP_OK = "200";
  /**
   * Codes are kept as strings because they are written verbatim after "HTTP/1.0 " in the status
   * line and are used as keys into errHTML.
   */
  public static final String HTTP_CREATED ="201";
  public static final String HTTP_ACCEPTED = "202";
  public static final String HTTP_NO_CONTENT = "204";
  public static final String HTTP_MOVED_PERM = "301";
  public static final String HTTP_MOVED_TEMP = "302";
  public static final String HTTP_NOT_MODIFIED = "304";
  public static final String HTTP_BAD_REQUEST = "400";
  public static final String HTTP_UNAUTHORIZED = "401";
  public static final String HTTP_FORBIDDEN= "403";
  public static final String HTTP_NOT_FOUND = "404";
  public static final String HTTP_INTERNAL_ERR = "500";
  public static final String HTTP_NOT_IMPLEMENTED = "501";
  public static final String HTTP_BAD_GATEWAY = "502";
  public static final String HTTP_UNAVAILABLE = "503";

  // line seperator
  protected static final String CRLF = "\r\n";

  // directory containing error html
  protected static final String ERR_HTML_DIR = "errhtml";

  // requested URI
  private String URI = null;
  // HTTP version
  private String version = null;
  // HTTP response code
  private String respCode = HTTP_OK;
  // descriptive response
  private String reasonPhrase = "OK";
  // HTTP headers - in the form name->value-list.
  private Hashtable headers = new Hashtable();
  // stream connected to the client
  private BufferedOutputStream dataOut = null;
  // socket connection to client
  private Socket socket = null;
  // entity body of the response (if any)
  private byte[] entityBody = null;
  // character encoding used in the HTTP Headers
  private static String HTTPEncoding = "8859_1";

   //default html to send back if there is a problem with the requested doc
  private static final String DEFAULT_ERROR_HTML = "<html><head><title>500 Internal Error</title></head><body><h1 align=\"center\">500 Internal Error</h1><p><em>%V</em><p>The request caused an internal error in the server<p>%U</body></html>";

  // HTML templates for specific error pages, keyed by response code
  public static Hashtable errHTML = new Hashtable();
  /**
   * Codes with no entry here, such as 201, 204 or 502, fall back to DEFAULT_ERROR_HTML, whose page
   * always reads 500 Internal Error. errHTML is public and static, so a change to it affects every
   * response.
   */
  static
  {
    // In these templates %1 is element 0 of the Vector passed to createErrorHTML, so the 301, 302,
    // 500, 501 and 503 pages need at least one element.
    errHTML.put(HTTP_MOVED_PERM,"<html><head><title>Requested Object has Moved Permanently</title></head><body><h1 align=\"center\">301 Requested Object has Moved Permanently</h1><p><em>%V</em><p>The requested object cannot be found on the server, as it has moved permanently:<p>%U<p>Its new location is:<p>%1</body></html>");
    errHTML.put(HTTP_MOVED_TEMP,"<html><head><title>Requested Object has Moved Temporarily</title></head><body><h1 align=\"center\">302 Requested Object has Moved Temporarily</h1><p><em>%V</em><p>The requested object cannot be found on the server, as it has moved temporarily:<p>%U<p>Its temporary location is:<p>%1</body></html>");
    errHTML.put(HTTP_NOT_MODIFIED,"<html><head><title>Not Modified</title></head><body><h1 align=\"center\">304 Requested Object Not Modified</h1><p><em>%V</em><p>The requested object was not returned as it has not been modified:<p>%U</body></html>");
    errHTML.put(HTTP_BAD_REQUEST,"<html><head><title>Bad Request</title></head><body><h1 align=\"center\">400 Bad Request</h1><p><em>%V</em><p>The request was not valid according to HTTP 1.0.<p>%R</body></html>");
    errHTML.put(HTTP_UNAUTHORIZED,"<html><head><title>Unauthorized</title></head><body><h1 align=\"center\">401 Unauthorized</h1><p><em>%V</em><p>Your host is not authorized to request the object.<p>%H</body></html>");
    errHTML.put(HTTP_FORBIDDEN,"<html><head><title>Forbidden</title></head><body><h1 align=\"center\">403 Forbidden</h1><p><em>%V</em><p>Your host is forbidden to issue the request:<p>%H<p>%U</body></html>");
    errHTML.put(HTTP_NOT_FOUND,"<html><head><title>Not Found</title></head><body><h1 align=\"center\">404 Requested Object Not Found</h1><p><em>%V</em><p>The requested object cannot be found on the server:<p>%U</body></html>");
    errHTML.put(HTTP_INTERNAL_ERR,"<html><head><title>Internal Error</title></head><body><h1 align=\"center\">500 Internal Error</h1><p><em>%V</em><p>The Web Server has sufferred an internal error:<p>%1</body></html>");
    errHTML.put(HTTP_NOT_IMPLEMENTED,"<html><head><title>Function Not Implemented</title></head><body><h1 align=\"center\">501 Function Not Implemented</h1><p><em>%V</em><p>The requested function is not supported at this time:<p>%1</body></html>");
    errHTML.put(HTTP_UNAVAILABLE,"<html><head><title>Requested Service Unavailable</title></head><body><h1 align=\"center\">503 Requested Service Unavailable</h1><p><em>%V</em><p>The requested service is not currently available on the server:<p>%1</body></html>");
  } // end of static{} block

  /**
   * constructor.
   * @param socket a client socket already bound to a local port.
   * @param version HTTP version
   * @param URI target resource
   */
  HTTPResponse(Socket socket, String version, String URI) throws IOException
  {
    this.socket = socket;
    this.version = version;
    this.URI = URI;
    // All output goes through this 20000-byte buffer. Nothing reaches the client until reply()
    // flushes it or the buffer fills.
    this.dataOut = new BufferedOutputStream(socket.getOutputStream(),20000);
  } // end of HTTPResponse constructor



  /**
   * create the text of an HTML page describing an HTTP error condition.
   * %s substitutions are made as described below. HTML is looked for in the
   * Hashtable indexed on the HTTP error code. Messages are looked up in the
   * msg database (resource bundle properties files) based on the HTTP
   * response code.
   * %U - inserts the requested URI. Example: <em>helloworld.asp</em>
   * %V - inserts the server version. Example: <em>JavaHTTPServer/0.1</em>
   * %H - inserts the address of the client.
   * %M - inserts a message to describe the error. The message is looked up by HTTP error code.
   * %1-%9 - inserts the passed value in the Vector of data values.
   * @param msgText Vector containing data to substitute into the error messages.
   * The numbered substitutions reference the indexes of this vector.
   */
  byte[] createErrorHTML(Vector msgText)
  {
    // looks for %s strings in the html text and substitutions them.
    byte[] x = null;
    // The template is picked from the response code current at call time, so setResponse must run
    // first, as error() does.
    String html = (String) errHTML.get(respCode);
    if (html == null)
    {
      html = DEFAULT_ERROR_HTML;
    }
    int pos = html.indexOf('%');
    while (pos > 0)
    {
      String var = null;
      int incr = 2;
      // The character after '%' selects the value. An unknown character leaves the '%' and that
      // character in the page, and the scan moves on.
      switch (html.charAt(pos+1))
      {
        case 'M':
          // %M takes three characters: the letter and the one after it form part of the key. With
          // code 404 and "%Mx" the key is "HTTP404.Mx". A missing key yields "Invalid ID".
          var = MsgRepository.QueryMessage("HTTP"+respCode+"."+html.substring(pos+1,pos+3));
          incr = 3;
          break;
        case 'U':
          var = escapeHTML(URI);
          break;
        case 'V':
          var = HTTPServer.JHS_VERSION;
          break;
        case 'H':
          var = socket.getInetAddress().toString();
          break;
        case '1':
        case '2':
        case '3':
        case '4':
        case '5':
        case '6':
        case '7':
        case '8':
        case '9':
          // With a null Vector the placeholder stays as literal text. %1 maps to index 0 and %9 to
          // index 8. A digit past the Vector's size throws ArrayIndexOutOfBoundsException.
          if (msgText != null)
          {
            var = escapeHTML((String) msgText.elementAt(html.charAt(pos+1)-'1'));
          }
          break;
        default:
          break;
      }
      // A null value leaves the placeholder untouched. This covers a null URI, a null Vector and
      // an unknown letter.
      if (var != null)
      {
        html = new StringBuffer(html.substring(0,pos)).append(var).append(html.substring(pos+incr)).toString();
        pos = pos + var.length() + 1;
      }
      // The next search starts past the inserted text, so a '%' inside a substituted URI or
      // message is never read as a placeholder.
      pos = html.indexOf('%',pos+1);
    }
    // The page is encoded with the platform default charset. The headers use 8859_1 instead.
    x = html.getBytes();
    return x;
  } // end of createErrorHTML()

  /**
   * encodes text so that it is shown literally inside an HTML page.
   */
  private static String escapeHTML(String text)
  {
    // Null is passed back so that createErrorHTML leaves the placeholder in place.
    if (text == null)
    {
      return null;
    }
    StringBuffer sb = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      // Each markup character becomes an entity, so "a<b" becomes "a&lt;b" and the text cannot add
      // tags to the page.
      switch (c)
      {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c); break;
      }
    }
    return sb.toString();
  } // end of escapeHTML()

  /**
   * set error body data to HTML message with a suitable Content-Type.
   * @param respCode HTTP response (eg: HTTP 404)
   * @param reasonPhrase descriptive ASCII text
   * @param msgText error specific text. This is used in various error messages returned in the HTTP response body.
   */
  public void error(String respCode, String reasonPhrase, Vector msgText)
  {
    // The code is set before the body is built because createErrorHTML picks its template from
    // respCode.
    setResponse(respCode, reasonPhrase);
    // send the most relevant HTML error message.
    setBody(createErrorHTML(msgText), "text/html", null);
  } // end of error()

  /**
   * sends this response to the client and closes the connection.
   */
  void reply() throws IOException
  {
    // Without a version only the body is written, with no status line, no headers and no blank
    // line.
    if (version != null)
    {
      // write HTTP response code and heaers
      writeStatusLine();
      //if there is no body set an length 0.
      if (entityBody == null)
      {
        // This is only reached when no body was set, so it does not collide with the length that
        // setBody stores.
        setHeader("CONTENT-LENGTH", "0",true);
      }
      //add date to headers
      DateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
      dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
      setHeader("DATE",dateFormat.format(new Date()),true);
      writeHeaders();
      // write end of header message
      try
      {
        // This blank line ends the header section, and the body follows it directly.
        dataOut.write(CRLF.getBytes(HTTPEncoding));
      }
      catch(UnsupportedEncodingException uece)
      {
        // If 8859_1 is unavailable, the platform default charset is used instead. The same applies
        // to the other header writes.
        dataOut.write(CRLF.getBytes());
      }
    }

    // write entity body if there is one.
    if (entityBody != null)
    {
      writeEntityBody();
    }

    // reply() ends the connection by closing the stream and the socket, so a response can be sent
    // only once.
    dataOut.flush();
    dataOut.close();
    socket.close();
  } // end of reply() method

  /**
   * set the HTTP response entity body.
   * @param body an array of bytes. e.g. HTML text encoded in bytes.
   * @param type Content-Type of data (eg: text/html)
   * @param encoding extra content encoding info (after content type)
   */
  public void setBody(byte[] body, String type, String encoding)
  {
    entityBody = body;
    // body must not be null, because its length is read. The length replaces any earlier value
    // rather than being appended, so it always matches this body.
    headers.put("CONTENT-LENGTH",Integer.toString(body.length));
    if (type != null)
    {
      // Content-Type replaces a type set earlier on this response.
      setHeader("CONTENT-TYPE",type,false);
    }
    else
    {
      setHeader("CONTENT-TYPE","application/octet-stream",false);
    }
    if (encoding != null)
    {
      setHeader("CONTENT-ENCODING",encoding,false);
    }
    else
    {
      headers.remove("CONTENT-ENCODING");
    }
  } // end of setBody() method

  /**
   * Set an HTTP response header field.
   * @param name field name
   * @param value field value
   * @param append concatenate (true) or replace (false).
   */
  public void setHeader(String name, String value, boolean append)
  {
    // Header names are case-sensitive Hashtable keys, so "Content-Type" and "CONTENT-TYPE" would
    // go out as two headers. With append, "gzip" followed by "x" gives "gzip, x".
    if (append)
    {
     String current = (String) headers.get(name);
     if (current != null)
     {
       value = current + ", " + value;
     }
    }
    headers.put(name,value);
  } // end of setHeader() method

  /**
   * Set the HTTP response status.
   * @param hc HTTP response code
   * @param phrase description
   */
  public void setResponse(String hc, String phrase)
  {
    respCode = hc;
    // A null phrase keeps the previous phrase, which may still be the initial "OK" while the code
    // is an error code.
    if (phrase != null)
    {
      reasonPhrase = phrase;
    }
  } // end of setResponse() method

  /**
   * write out the entity body.
   */
  void writeEntityBody() throws IOException
  {
    dataOut.write(entityBody);
  } // end of writeEntityBody() method

  /**
   * writes out the current set of headers.
   */
  void writeHeaders() throws IOException
  {
    // Headers come out in Hashtable order, which has nothing to do with the order in which they
    // were set.
    Enumeration fields = headers.keys();
    while (fields.hasMoreElements())
    {
      String key = (String) fields.nextElement();
      try
      {
        dataOut.write((key + ": ").getBytes(HTTPEncoding));
        dataOut.write(((String) headers.get(key) + CRLF).getBytes(HTTPEncoding));
      }
      catch(UnsupportedEncodingException uece)
      {
        dataOut.write((key + ": ").getBytes());
        dataOut.write(((String) headers.get(key) + CRLF).getBytes());
      }
    }
  }

  /**
   * writes out the first line of the HTTP response.
   */
  void writeStatusLine() throws IOException
  {
    // The status line always says HTTP/1.0, whatever version the request gave. Code "404" with
    // phrase "Not Found" gives "HTTP/1.0 404 Not Found". An empty phrase drops the trailing space.
    String output = "HTTP/1.0 " + respCode;
    if (reasonPhrase.length() > 0)
    {
      output += (" " + reasonPhrase);
    }
    output += CRLF;
    try
    {
      dataOut.write(output.getBytes(HTTPEncoding));
    }
    catch(UnsupportedEncodingException uece)
    {
      dataOut.write(output.getBytes());
    }
  } // end of writeStatusLine() method
} // end of HTTPResponse class
