package com.syrerio.ihs.servlet;

import com.ibm.reuse.net.Servlet;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * This class manages the HTML for a response to an HTTP
 * request.  It defines the overall flow for a servlet.
 * Subclasses of this class need implement only the processThisRequest method.
 */
public abstract class IhsAServlet extends Servlet
                                  implements IhsIPackage
{
	//----  Resources  -------------------------------------------
  private static final String COPYRIGHT      = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";
  private static final String ARG_NAME       = "name";

  private static final String CN             = IhsAServlet.class.getName();
  private static final String RASrun         = CN + ":run";

  //----  Test tailoring parameter  ---------------------------
  private static final boolean VERBOSE         = false;

  public  static final String NBSP  = "&nbsp;";  // non-breaking space
  public  static final String EOL   = "\r\n";    // end-of-line token

  //----  For the verifyIfSchemeSaysLocalOnly method  -----------
  private static final String RASvif         = CN + ":verifyIfSchemeSaysLocalOnly";
  private static final String SCHEME_HOST_LOCAL = "local";
  private static final String SCHEME_HOST_ANY   = "any";
  private static final String SCHEME_DISABLED   = "disabled";

  //----  For the verifyRequestFromSameMachine method  ---------------------------
  private static final HashMap cvLocalMachineNames = new HashMap();
    static {
      // Keys are compared with the requestor's textual host address in
      // verifyRequestFromSameMachine.
      cvLocalMachineNames.put("localhost", "localhost");
      cvLocalMachineNames.put("127.0.0.1", "127.0.0.1");
    }

  private static final String RASvrfsm       = CN + ".verifyRequestFromSameMachine";

  //----  Implementation Support  -------------------------------------------
  private final StringBuffer ivRespHtml = new StringBuffer(1000);
  /**
   * Read from the request on first use by getArgs() and cached for the life of this instance.
   */
  private       Hashtable    ivArgs     = null;
  /**
   * Arguments this servlet accepts, keyed by name. Any request argument missing from here is
   * rejected by verifyRequestArgs.
   */
  private final Map          ivArgSet   = new HashMap();

  //----------------------------------------------------------
  /**
   * Construct an IhsAServlet object instance.
   */
  //----------------------------------------------------------
  public IhsAServlet()
  {
    if (IhsRAS.traceOn(4096, 16))
    {
      IhsRAS.methodEntryExit(CN, toString());
    }
  }

  //! public protected method  -----------------------------------------

  /**
   * Define an argument to be supported by the servlet.
   *
   */
  public final void addArgDefinition(IhsArg.ARG arg)
  {
    // A later definition with the same name replaces the earlier one.
    ivArgSet.put(arg.getName(), arg);
  }

  //! protected method  -----------------------------------------

  /**
   * Add an HTML checkbox with display prefix. Note that the
   * checkbox is described as a block of HTML code. Since we
   * allow no HREF's, the text used in the "value" clause
   * should be safe for HTML.
   * An EOL is generated after the checkbox block.
   *
   * @param name - the name of the block to be output.
   * @param value - the value being assigned to the checkbox.
   * @param checked - indicates if it should be checked.
   * @param prefix - prefix text added before checkbox.
   */
  public final void addCheckbox(String name, String value, boolean checked,
                          String prefix)
  {
    StringBuffer sb = new StringBuffer();

    // Name and value go in unescaped through appendHTML, while only the prefix text is escaped. An
    // unchecked box still gets a single space before the closing bracket.
    sb.append("<input type=checkbox name=\"")
      .append(name)
      .append("\" value=\"")
      .append(value)
      .append("\"")
      .append(checked ? " CHECKED" : " ")
      .append(">");

    appendHTML(sb.toString());
    appendText(prefix);
    addEOL();
  }

  /**
   * A convenience method that allows for the checkbox to
   * have the "true" as the value; therefore, when a value
   * is not required, this method is significantly simpler
   * than the alternate for use by the programmer.
   * @param name the name of the block to be output.
   * @param checked indicates if it should be checked.
   * @param prefix the prefix text added before checkbox.
   */
  public final void addCheckbox(String name, boolean checked, String prefix)
  {
    addCheckbox(name, "true", checked, prefix);
  }
  //----------------------------------------------------------
  /**
   * Add an EOL character, primarily for source maintainability.
   */
  public final void addEOL()
  {
    appendText(EOL);
  }

  //----------------------------------------------------------
  /**
   * Add an HTML form button. Note that the field is described as a block of
   * HTML code. Since we allow no HREF's, the text used in the "name" clause
   * should be safe for HTML.
   * An EOL is appended after the radio button block.
   *
   * @param name - the name of the block to be output.
   * @param value - the value being assigned to the radio button.
   * @param checked - indicates if it should be checked.
   * @param label - the label for the radio button.
   */
  public final void addRadioButton(String name,
                                   String value,
                                   boolean checked,
                                   String label)
  {
    StringBuffer sb = new StringBuffer();

    sb.append("<input type=radio name=\"")
      .append(name)
      .append("\" value=\"")
      .append(value)
      .append("\"")
      .append(checked ? " CHECKED" : " ")
      .append(">");

    appendHTML(sb.toString());
    appendText(label);

    addEOL();
  }

  //----------------------------------------------------------
  /**
   * Add a non-breaking space character to the response HTML.
   * @param number the number of characters to add to the string.
   */
  //----------------------------------------------------------
  public final void addRequiredBlank(int number)
  {
    // Zero or negative counts add nothing; 3 adds three "&nbsp;" entities.
    for (; number > 0; --number)
    {
      appendHTML(NBSP);
    }
  }

  //----------------------------------------------------------
  /**
   * Add a document title to the response HTML.
   * TITLE should be part of the HEAD section of the HTML.
   *
   * @param title the text to be used as the title of the HTML document.
   *
   * @see #appendText(String)
   */
  //----------------------------------------------------------
  public final void addTITLE(String title)
  {
    appendHTML("<title>");
    appendText(title);
    appendHTML("</title>");

    addEOL();
  }

  //----------------------------------------------------------
  /**
   * Append HTML to the response without any translation.
   *
   * @param html the HTML text to be appended.
   *
   * @see #appendText(String)
   */
  //----------------------------------------------------------
  public final void appendHTML(String html)
  {
    ivRespHtml.append(html);
  }

  //----------------------------------------------------------
  /**
   * Append the specified long to the response.
   * Output is not NON-breakable.
   *
   * @param value the long to be added to the response
   * 
   * @see     #appendHTML(String)
   */
  public final void appendText(long value)
  {
    ivRespHtml.append(Long.toString(value));
  }

  //----------------------------------------------------------
  /**
   * Append the specified object to the response.
   * The text portion of the output string is appended using
   * the appendText method.
   * Output is not NON-breakable.
   *
   * @param obj the Object to be added to the response.
   * 
   * @see     #appendText(String)
   */
  public final void appendText(Object obj)
  {
    // obj must not be null. Its toString() text is escaped like any other string.
    appendText(obj.toString());
  }

  //----------------------------------------------------------
  /**
   * Append the specified string to the response.
   * Any special HTML characters are translated as they added.
   *
   * @param str String object to be added to the response.
   */
  public final void appendText(String str)
  {
    // Only &, < and > are translated, e.g. "a<b & c" becomes "a&lt;b &amp; c". Quotes pass through
    // unchanged, so this text suits element content rather than a quoted attribute value.
    for (int i = 0, len = str.length(); i < len; ++i)
    {
      char c = str.charAt(i);

      switch (c)
      {
        case '&'  : { ivRespHtml.append("&amp;");  break; }
        case '<'  : { ivRespHtml.append("&lt;");   break; }
        case '>'  : { ivRespHtml.append("&gt;");   break; }
        default:    { ivRespHtml.append(c);        break; }
      }
    }
  }

  //----------------------------------------------------------
  /**
   * End the response HTML body.
   * The EOL is appended after the close body directive.
   *
   * @see #startBODY()
   * @see #addEOL()
   */
  public final void endBODY()
  {
    appendHTML("</body>");
    addEOL();
  }

  //----------------------------------------------------------
  /**
   * End the response HTML font.
   *
   * @see #startFONT(int)
   */
  public final void endFONT()
  {
    appendHTML("</font>");
  }

  //----------------------------------------------------------
  /**
   * End the response HTML head.
   * The EOL is appended after the close head directive.
   *
   * @see #startHEAD()
   * @see #addEOL()
   */
  //----------------------------------------------------------
  public final void endHEAD()
  {
    appendHTML("</head>");
    addEOL();
  }

  //----------------------------------------------------------
  /**
   * End the response HTML.
   * The EOL is appended after the close document directive.
   *
   * @see #startHTML()
   * @see #addEOL()
   */
  //----------------------------------------------------------
  public final void endHTML()
  {
    appendHTML("</html>");
    addEOL();
  }

  //----------------------------------------------------------
  /**
   * Return the URL-decoded value of an arg from the request.
   * @param propName the name of the argument as passed in the request.
   */
  public final String getArgValue(String propName)
  {

    // Null when the request does not carry the argument.
    String propertyValue = (String) getArgs().get(propName);

    if (propertyValue != null)
    {
      try
      {
        // Uses the platform default encoding: '+' becomes a space and %xx sequences are decoded.
        // On failure the raw, undecoded value is returned.
        propertyValue = URLDecoder.decode(propertyValue);
      }
      catch(Exception e)
      {
        System.err.println(e);
      }
    }

    return propertyValue;
  }

  //----------------------------------------------------------
  /**
   * Get the request arguments as a hashtable.
   */
  public final Hashtable getArgs()
  {
    if (ivArgs == null)
    {
      // Parsed once per instance; later calls return the same table.
      ivArgs = request.readArguments();
    }

    return ivArgs;
  }

  //----------------------------------------------------------
  /**
   * Return the current response HTML.
   * This method should usually be called after the endHTML
   * method so that a complete document is returned.
   *
   * @return String    containing the response HTML.
   *
   * @see #endHTML()
   */
  //----------------------------------------------------------
  public final String getResponseHTML()
  {
    return ivRespHtml.toString();
  }

  //----------------------------------------------------------
  /**
   * Subclasses implement this method instead of run().
   * @exception IhsExc.REQ_ERROR  Returned if an internally
   *                              detected error occurs.
   */
  //----------------------------------------------------------
  public abstract void processThisRequest()
         throws IhsExc.REQ_ERROR;

  //----------------------------------------------------------
  /**
   * Execute the servlet, treating any REQ_ERROR as an error
   * response.
   *
   * @exception none An internally detected error is returned as
   *     an error response, instead of being thrown.
   */
  //----------------------------------------------------------
  public final void run()
  {
    boolean traceEntry = IhsRAS.traceOn(4096, 2);
    long    mthStart   = (traceEntry) ? IhsRAS.methodEntry(RASrun, toString()) : 0L;

    try
    {
      // A REQ_ERROR writes its own response. Any other Exception becomes a 500 response, with the
      // stack trace written only to the server's error stream. Throwables that are not Exceptions
      // propagate and skip the exit trace.
      processThisRequest();
    }
    catch (IhsExc.REQ_ERROR e)
    {
      e.setResponse(response);
    }
    catch (Exception e)
    {
      e.printStackTrace();

      new IhsExc.REQ_ERROR("500",
                           "Internal Servlet Error Detected.")
         .setResponse(response);
    }

    if (traceEntry)
    {
      IhsRAS.methodExit(RASrun, mthStart, toString());
    }
  }

  //----------------------------------------------------------
  /**
   * Set the response to the currently defined response HTML.
   *
   * @see #setResponseBodyToCurrentHTML(String)
   */
  //----------------------------------------------------------
  public final void setResponseBodyToCurrentHTML()
  {
    // getBytes() uses the platform default encoding.
    response.setBody(getResponseHTML().getBytes(), "text/html", null);
  }

  //----------------------------------------------------------
  /**
   * Set the response to the currently defined response HTML, with the specified status.
   * @param status HTTP status code to be added to the response.
   *
   * @see #setResponseBodyToCurrentHTML()
   */
  //----------------------------------------------------------
  public final void setResponseBodyToCurrentHTML(String status)
  {
    response.setBody(getResponseHTML().getBytes(), "text/html", null, status);
  }

  //----------------------------------------------------------
  /**
   * Start the response HTML body.
   *
   * @see <a href=#endBODY()>endBODY</a>
   */
  //----------------------------------------------------------
  public final void startBODY()
  {
    appendHTML("<body>");
    addEOL();
  }

  //----------------------------------------------------------
  /**
   * Start the response HTML body.
   * @param bgColor String which defines the background color of the response HTML.
   *
   * @see <a href=#endBODY()>endBODY</a>
   */
  //----------------------------------------------------------
  public final void startBODY(String bgColor)
  {
    // bgColor is inserted without escaping.
    appendHTML("<body bgcolor=\"" + bgColor + "\">");
    addEOL();
  }

  //----------------------------------------------------------
  /**
   * Start the response HTML font specifying the font size
   * relative to the current HTML font size or the base font size.
   *
   * @param increment if zero, base font size is set, if less than zero,
   *                  new size is increment's less current, else increment's
   *                  more current.
   *
   * @see <a href=#endFONT()>endFONT</a>
   * @see <a href=#startFONT(java.lang.String)>startFONT(String)</a>
   */
  //----------------------------------------------------------
  public final void startFONT(int increment)
  {
    StringBuffer sb = new StringBuffer(40);
    sb.append("<font");

    // For example, 0 gives "<font>", -1 gives "<font size=-1>" and 2 gives "<font size=+2>". The
    // minus sign comes from the number itself.
    if (increment == 0)
    {
      sb.append(">");
    }
    else if (increment < 0)
    {
      sb.append(" size=").append(increment).append(">");
    }
    else
    {
      sb.append(" size=+").append(increment).append(">");
    }

    appendHTML(sb.toString());
  }

  //----------------------------------------------------------
  /**
   * Start the response HTML font specifying the color name or RGB value.
   *
   * @param color a String which defines an HTML color name value, or
   *              an RGB color value.
   *
   * @see <a href=#endFONT()>endFONT</a>
   * @see <a href=#startFONT(int)>startFONT(int)</a>
   */
  //----------------------------------------------------------
  public final void startFONT(String color)
  {
    StringBuffer sb = new StringBuffer(40);
    sb.append("<font");

    // Null and empty colors both give a bare "<font>". Any other color is appended unquoted and
    // unescaped, e.g. "<font color=red>".
    if (color == null)
    {
      sb.append(">");
    }
    else if (color.length() == 0)
    {
      sb.append(">");
    }
    else
    {
      sb.append(" color=").append(color).append(">");
    }

    appendHTML(sb.toString());
  }

  //----------------------------------------------------------
  /**
   * Start the response HTML head.
   * The EOL is appended after the head directive.
   *
   * @see <a href=#endHEAD()>endHEAD</a>
   */
  //----------------------------------------------------------
  public final void startHEAD()
  {
    appendHTML("<head>");
    addEOL();
  }

  //----------------------------------------------------------
  /**
   * Start the response HTML.
   * The EOL is appended after the document directive.
   *
   * @see <a href=#endHTML()>endHTML</a>
   */
  //----------------------------------------------------------
  public final void startHTML()
  {
    appendHTML("<html>");
    addEOL();
  }

  //----------------------------------------------------------
  /**
   * Return the string representation of the servlet.
   *
   * @return A string representation of the servlet.
   */
  public String toString()
  {
    // Includes the whole response buffer, so trace records built from this text grow with the
    // response.
    return new StringBuffer(1000)
      .append(getClass().getName())     .append("@")
      .append(Integer.toHexString(hashCode())) .append(": ")
      .append("req: ") .append(request).append(": ")
      .append("args: ").append(ivArgs).append(", ")
      .append("argSet: ").append(ivArgSet).append(": ")
      .append("rsp: ")  .append(response).append(", ")
      .append("rspHtml: ").append("\"").append(ivRespHtml).append("\"")
      .toString();
  }

  //----------------------------------------------------------
  /**
   * Decide whether a verbose response document is built; this is the case
   * when the request carries a User-Agent header.
   *
   * @return boolean to indicate if verbose document is used.
   *
   * @exception none
   */
  public boolean useVerboseResponseDocument()
  {
    // VERBOSE is false, so only the presence of a User-Agent header decides.
    return VERBOSE || request.getHeaderValue("USER-AGENT") != null;
  }

  //----------------------------------------------------------
  /**
   * Verify that the servlet can be invoked by the requestor according
   * to the current scheme property value.
   *
   * @param isLocalOnly Default used when the scheme property is not set.
   *                If false, any requestor is allowed.
   *                If true, the requestor and server MUST be on the same machine.
   */
  //----------------------------------------------------------
  public final void verifyIfSchemeSaysLocalOnly(boolean isLocalOnly)
         throws IhsExc.REQ_ERROR
  {
    // The key uses the concrete subclass name, e.g. com.syrerio.ihs.servlet.IhsLocRes.access, so
    // each servlet has its own setting.
    String keyName = this.getClass().getName() + ".access";
    String dftValue= isLocalOnly ? SCHEME_HOST_LOCAL : SCHEME_HOST_ANY;
    String access  = IhsTopologyInterface.getTopologyInterface()
                      .getSchemeProperties().getString(keyName, dftValue);

    boolean traceEntry = IhsRAS.traceOn(4096, 2);
    long    mthStart   = 0;

    if (traceEntry)
    {
      mthStart = IhsRAS.methodEntry(RASvif, keyName, dftValue, access);
    }

    // The comparison ignores case. "local" requires a requestor on the server machine and "any"
    // admits everyone. Every other value, including "disabled", is rejected with 403. A thrown
    // REQ_ERROR skips the exit trace.
    if (access.equalsIgnoreCase(SCHEME_HOST_LOCAL))  // Command invokable from local host only ?
    {
      verifyRequestFromSameMachine();
    }
    else if (!access.equalsIgnoreCase(SCHEME_HOST_ANY))  // Command invokable from any host ?
    {
      throw new IhsExc.REQ_ERROR("403", "Servlet disabled.");
    }

    if (traceEntry)
    {
      IhsRAS.methodExit(RASvif, mthStart);
    }
  }

  //----------------------------------------------------------
  /**
   * Verify that all request arguments are valid and required arguments are specified.
   *
   * @param min  The minimum number of OPTIONAL parameters that must be specified.
   */
  //----------------------------------------------------------
  public final void verifyRequestArgs(int min)
         throws IhsExc.REQ_ERROR
  {
    int optionalCount = 0;

    // Every request argument must have been registered with addArgDefinition before this call. The
    // first unknown one aborts with a REQ_ERROR that lists all arguments.
    for (Iterator i = getArgs().entrySet().iterator(); i.hasNext();)
    {
      Map.Entry kv   = (Map.Entry) i.next();
      String    key  = (String)    kv.getKey();
      String    val  = (String)    kv.getValue();
      IhsArg.ARG arg = (IhsArg.ARG) ivArgSet.get(key);

       // Unknown parameter (argument) ?
      if (arg == null)
      {
        Vector extraInfo = new Vector();
        extraInfo.addElement("Arguments: " + getArgs());

        throw new IhsExc.REQ_ERROR("Unsupported argument: " + key, extraInfo);
      }

      // Values are set in the table's iteration order. An argument counts toward the optional
      // total only when both flag bits tested below are set.
      arg.setValue(val);

      // Count optional arguments that were specified
      if (arg.isFlagSet(2L) &&
          arg.isFlagSet(268435456L))
      {
        ++optionalCount;
      }
    }
    
    // Required optional parameter(s) missing ?
    if (min != 0 && optionalCount < min)
    {
      // Reached only for a nonzero min, so a min of 0 never fails here.
      Vector extraInfo = new Vector();
      extraInfo.addElement("Specified: " + optionalCount);
      extraInfo.addElement("Required:  " + min);

      throw new IhsExc.REQ_ERROR("Minimum required optional arguments not specified", extraInfo);
    }

    // postAnalysis runs on every defined argument, including ones absent from the request. It runs
    // only after all values are set and the count check has passed.
    for (Iterator i = ivArgSet.values().iterator(); i.hasNext();)
    {
      IhsArg.ARG arg = (IhsArg.ARG) i.next();

      arg.postAnalysis();
    }
  }

  //! private method  -----------------------------------------

  //----------------------------------------------------------
  /**
   * Verify that the servlet was invoked locally.
   * If the verification fails, a REQ_ERROR exception is thrown.
   */
  //----------------------------------------------------------
  private final void verifyRequestFromSameMachine()
         throws IhsExc.REQ_ERROR
  {
    InetAddress   req = request.getAddress();
    InetAddress   svr = server.getAddress();

    // Any one of three tests suffices: the same address as the server, a loopback address, or a
    // textual address listed in cvLocalMachineNames.
    boolean sameIP =            req.equals(svr);
    boolean lclName= req.isLoopbackAddress();
    boolean lclAddr= cvLocalMachineNames.get(req.getHostAddress()) != null;

    boolean sameMach=sameIP || lclName || lclAddr;

    boolean traceEntry = IhsRAS.traceOn(4096, 4);
    long    mthStart   = 0;

    if (traceEntry)
    {
      mthStart = IhsRAS.methodEntry(RASvrfsm
                                 , "\n~~sameIP=" + sameIP
                                 + ", lclName=" + lclName
                                 + ", lclAddr=" + lclAddr
                                 + ", sameMach="+ sameMach
                                 , "\n~~Req=" + req
                                 , "\n~~Svr=" + svr
                                 , "\n~~" + toString()
                                 );
    }

    if (!sameMach)  // Requestor is not same machine as the server ?
    {
      IhsExc.REQ_ERROR e =
        new IhsExc.REQ_ERROR("403"
                            , "Servlet restricted to the server machine."
                            , "<pre>Requestor  Address: " + req.toString() + "<br>"
                            + "Server     Address: " + svr.toString() + "<br>"
                            + "Local Host Address: " + cvLocalMachineNames.keySet() + "</pre>"
                            );

      // The rejection is logged as an error before it is thrown, and when tracing, the exit trace
      // is written first.
      IhsRAS.error(RASvrfsm, IhsRAS.toString(e));

      if (traceEntry)
      {
        IhsRAS.methodExit(RASvrfsm, mthStart, IhsRAS.toString(e));
      }

      throw e;
    }

    if (traceEntry)
    {
      IhsRAS.methodExit(RASvrfsm, mthStart);
    }
  }

}
