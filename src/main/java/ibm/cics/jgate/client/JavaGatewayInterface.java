/*
 * Abstract base for one connection to a gateway daemon. Subclasses supply open, flow and close,
 * and this class holds the address, port, security class names and connection flags. realInstance
 * stores the settings and returns the same object. initialFlow then sends a first request of flow
 * type 5 with the client's default locale, an optional security handshake and the server security
 * class name. A nonzero return code becomes an IOException; otherwise the replied handshake goes
 * back to the client security object and the locale left in the request is kept in locServer.
 */
package ibm.cics.jgate.client;

import ibm.cics.jgate.security.ClientSecurity;

import java.io.IOException;
import java.util.Locale;

/**
 *  Inter-module data flow
 */
public abstract class JavaGatewayInterface {
  static public String CLASS_VERSION = "1.13";

  abstract void open() throws java.io.IOException;
  abstract int flow(GatewayRequest base_request) throws java.io.IOException;
  abstract void close() throws java.io.IOException;

  //fields
  protected Object objOpenMonitor = new Object();
  boolean bOpen;
  protected String strAddress;
  protected int iPort;
  protected String strClientSecurityClass;
  protected String strServerSecurityClass;
  protected ClientSecurity cliSecurity;
  /**
   * Starts true in the constructor; realInstance overwrites it, and false makes initialFlow return
   * at once.
   */
  boolean bInitialFlow ;
  Locale locServer ;

  public JavaGatewayInterface() {
    this.bOpen = false;
    this.bInitialFlow = true;
  }

  /** Stores the input arguments.
  @return this one
   */
  JavaGatewayInterface realInstance(String strAddress, int iPort, String strClientSecurityClass
                                   ,String strServerSecurityClass, boolean bInitialFlow
  ) throws java.io.IOException{
    T.in(this, "realInstance", strAddress, new Integer(iPort), strClientSecurityClass, strServerSecurityClass, new Boolean(bInitialFlow));
    this.strAddress = strAddress;
    this.iPort = iPort;
    this.strClientSecurityClass = strClientSecurityClass;
    this.strServerSecurityClass = strServerSecurityClass;

    this.bInitialFlow = bInitialFlow;

    T.out(this, "realInstance", this);
    return this;
  }

  /** Flows a request to the gateway daemon and checks for errors.
   */
  protected void initialFlow() throws java.io.IOException {
    T.in(this, "initialFlow");

    if (!this.bInitialFlow) {
      T.ln(this, "Initial flows have been disabled");
      T.out(this, "initialFlow");
      return;
    }

    //flow Request for the first time
    GatewayRequest request = new GatewayRequest();
    int iReturnCode;
    try {
      //instantiate & perform security handshake
      if (strClientSecurityClass != null && !strClientSecurityClass.equals("")) {
        // Loads the named class through its no-argument constructor; a null or empty name leaves
        // cliSecurity unchanged, and a load or cast failure is caught below.
        cliSecurity = (ibm.cics.jgate.security.ClientSecurity)Class.forName(strClientSecurityClass).newInstance();
      }

      request.setFlowType(5);
      try {
        // NoClassDefFoundError is an Error, not an Exception, so it needs its own catch; the
        // request then carries a null locale.
        request.locExchange = Locale.getDefault();
      } catch (java.lang.NoClassDefFoundError e) {
        request.locExchange = null;
      }
      if (cliSecurity != null) {
        T.ln(this, "Calling {0} to generate handshake", cliSecurity);
        request.abytHandshake = cliSecurity.generateHandshake();
      }
      // A null server security class is sent as an empty string.
      if (strServerSecurityClass != null)
        request.strServerSecurityClass = strServerSecurityClass;
      else
        request.strServerSecurityClass = "";

      //flow to Gateway Daemon
      iReturnCode = flow(request);

    } catch (Exception xRuntime) {
      // Every Exception, including an IOException from flow, is wrapped in a new IOException with
      // message 69.
      T.ex(this, xRuntime);
      throw new IOException(ClientMessages.getMessage(null, 69, xRuntime));
    }
    if (iReturnCode !=0) {
      java.lang.String[] astrCodeNames = new String[]
             { "ERROR_BASE"
             , "ERROR_CONNECTION_FAILED"
             , "ERROR_UNKNOWN_REQUEST_TYPE"
             , "ERROR_REPLY_MISMATCH"
             , "ERROR_GATEWAY_CLOSED"
             , "ERROR_WORK_WAS_REFUSED"
             , "ERROR_GATEWAY_EXCEPTION"
             , "UNEXPECTED_FATAL_ERROR"
      };
      // map the return code onto the code names, unknown codes use the last name
      iReturnCode -= 61440;
      // For example 61442 gives slot 2, ERROR_UNKNOWN_REQUEST_TYPE, while 61000 gives -440 and
      // 61450 gives 10, both UNEXPECTED_FATAL_ERROR.
      int iSlot = ((iReturnCode>=0 && iReturnCode<astrCodeNames.length)?iReturnCode:astrCodeNames.length-1);
      throw new IOException(ClientMessages.getMessage(null, 69, astrCodeNames[iSlot]));
    }
    // This runs only when the return code was 0, and abytHandshake now holds whatever flow left in
    // the request.
    if (cliSecurity != null) {
      T.ln(this, "Passing replied handshake to {0}", cliSecurity);
      cliSecurity.repliedHandshake(request.abytHandshake);
    }
      // retain the locale that the Gateway daemon was instantiated with
    locServer = request.locExchange;
    T.out(this, "initialFlow");
  }

} //end of super class
