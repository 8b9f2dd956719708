package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.tn3270.PS3270;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;

import netscape.security.PrivilegeManager;

/**
 * Transport --   this is the base class from which all of the communication
 * transports, such as TCP/IP, LU2, etc, inherit.  This provides the basic
 * common threading code and socket handling.  The read and write transport
 * handler is placed here and implemented in the sub-classes.  There is also
 * a number of other varialbes placed here to facilitate commnuication between
 * threads.
 */
public class Transport extends Job {
      
  // Various pointers we need.
  private ECLSession session;
  protected DataStream aDS;
  protected ECLPS      aPS;
  protected ECLOIA     oia;
  protected CodePage   cp;
  protected SLPBase    slp;

  // Socket and streams used for connection management
  private Socket       socket;
  private Socket       sslsocket;
  private InputStream  inputstream;
  private OutputStream outputstream;
  protected boolean    registeredWithThreadManager = false;

  // General variables used in creating tcp connection
  protected String  host;
  protected String originalHost;
  protected int     port;

  //SSL variables
  protected boolean sslSupport            = false;
  protected boolean negotiatingTLS        = false;
  protected boolean serverAuth            = false;

  // Booleans for whether we talk TN3270E or TN5250.
  public    boolean epiTransActive        = false;
  public    boolean TN3270E_partner       = false;
  protected boolean current_lastWasFF     = false;
  protected boolean previous_lastWasFF;

  // Indication of whether the transport classes are restartable or not.
  protected boolean isRestartable         = true;
  protected boolean hostFound             = false;
  protected boolean tryNextHost           = false;
  protected boolean forceDisconnect       = false;
  
  // Information on the connected state and what it has to display for
  // connection info
  protected int     endingOIA             = 659;

  // The flag used in place of A,E,P
  protected boolean binary;
  protected boolean terminating;

  // Size of the receive buffer
  public static final int BUFSIZE = 10000;

  protected static boolean trace = false;

  // Generate name for this instance for tracing purposes
  protected String tpN = "TRANS  ";

  protected static int    CLASS_ID   = 3;
  protected static String CLASS_NAME = "Transport";

  // Log interface  
  protected ECLLogInterface logRASObj;

  protected static Random randomGen = new Random();

  protected ECLSSLIntf eclSSLIntf;
  protected static ThreadManager  threadManager = null;

  protected byte transportBuffer[] = new byte[BUFSIZE];

  // for socket read timeout
  static int socketTimeout = 100;
  
  // for available() workaround
  private static final int COUNTER_INIT = 100;
  private int noNeedToRunCount = COUNTER_INIT;

  // maintain a list of all SSL interfaces that have been allocated.
  // this is required to make changes to debug without knowing the
  // individual instances that have been created...
  protected static Vector SSLIntf = new Vector(1);

  protected static int traceLevel;


//**************************************************************************
/**
 * Transport constructor. Create a new Transport
 *
 * @param session : The session instance
 * @param aPS : The presentation instance
 * @param aDS : The datastream instance
 */
  public Transport(ECLSession session, ECLPS aPS, DataStream aDS) {
    this.session = session;
    this.logRASObj = ECLTrace.CreateLog("Host Access Class Library",
                         session.SESSION_TRACE_TRANSPORT, session.GetName());

    //Load SLP class if specified.
    if (this.session.getSLP()) {
      // Under SLP the host is unknown until the lookup in initialize(), so both names start empty.
      this.slp = loadSLP();
      host = "";
      originalHost = "";
    } else {
      originalHost = host = this.session.GetHost().trim();
    }
    port = this.session.GetPort();
    cp = this.session.getCodePage();
    this.aPS = aPS;
    this.aDS = aDS;
    this.terminating = false;
  }

//**************************************************************************
/**
* initializeTransport sets the shared threadManager instance.
* @param tM ThreadManager Instance
*/
  public static void initializeTransport(ThreadManager tM) {
    threadManager = tM;
  }


//**************************************************************************
/**
 * reset
 * Override this method to reset the obj state
 *
 */
  public void reset() {
  }

//**************************************************************************
/**
 * aidkey
 * Sub-classes must call their matching ECL classes for this method so 
 * this is a dummy stub.
 *
 */
  public int aidkey( short key) {
    return (0);
  }

//**************************************************************************
/**
 * open
 * This calls the initialize method to start the tcp connection tasks
 * by registering with the thread manager.
 */
   public void open() {
    if (trace) {
      logRASObj.traceMessage("---" + tpN + ": open() processing started.");
    }

    // Register with the threadManager
    if (!registeredWithThreadManager) { // Only do this once
      // The guard makes repeated open() calls harmless once the transport is registered.
      registerWithThreadManager();
    }
  }

//**************************************************************************
/**
 * close
 * Overloaded by each existing base class.  This attempts to close the tcp
 * port for sessions.
 */
  public void close()  {
    if (trace) {
      logRASObj.traceMessage("---" + tpN + ": close() processing started.");
    } 

    terminate();
  }

//**************************************************************************
/**
   * isConnected
   * Interrogate the connection for various states of the tcp port.
   * This should only use Java level indicators of whether the connection
   * to the connection port is still valid and true.  However, this is ot
   * implemented at this level.  This is provided for sub-classes to override
   * and implement as required.
   *
   * @return boolean value
   */
  public boolean isConnected() {
    // This reports registration with the thread manager, not the state of the socket.
    return(registeredWithThreadManager);
  }

//**************************************************************************
/**
   * send
   * This sends data to the tcp socket, flushing the stream if requested.
   */

  public void send(byte[] pucString, int iLen, boolean sendEor)  
  {

    // With no stream, the screen is cleared and the keyboard unlocked so the user is not left
    // locked waiting for a reply that cannot come.
    if (outputstream == null) {
      if (trace) {
        logRASObj.traceMessage("---" + tpN + ": send attempted to null outputstream; line 64");
      }
      aPS.clearScreen();
      aPS.endOfRecord();
      aPS.unlockKeyboard();
      return;
    }

    try {
      outputstream.write(pucString, 0, iLen);
      // Data is flushed only when sendEor is true. Otherwise it can stay buffered until a later
      // send that flushes.
      if (sendEor) {
        outputstream.flush();
      }
      
      // After a successful write the thread manager is told this job may run, so the reply can be
      // picked up.
      threadManager.jobCanRun(this);
    }
    catch (IOException e) {
      if (trace) {
        logRASObj.traceMessage("---" + tpN + ": IO_EXCEPTION encountered; line 1241");
      }
    }
    if (trace) {
      Data_Trace_Format(true, pucString, iLen);
    }
  }

  /**
   * This method calls the send method with true value for the flush param.
   * @param pucString byte[]
   * @param iLen int
   */
  public void send(byte[] pucString, int iLen) {
    send(pucString, iLen, true);
  }

//**************************************************************************
/**
 * sendString
 * This is called to send a terminal type string that contains DBCS
 * characters.  This is provided to allow a mechanism for addressing
 * this special need in the SNA world if using DBCS LUN.S
 *
 * @param type String that will be the terminal type.
 *
 */
  public void sendString(String type) {
  }

//**************************************************************************
/**
   * receive
   * Recevie data once it is passes from execute on the thread.
   *
   * @param aString byte [] to receive form passed buffer
   * @param bytesRead int num bytes read
   */
  public void receive(byte[] aString, int bytesRead) {
  }

//**************************************************************************
/**
 * registerWithThreadManager
 * Initializes the connection and, on success, adds this transport
 * to the thread manager; otherwise terminates.
 *
 */
  private void registerWithThreadManager() {
    // These flags are reset on every attempt because earlier failures in initialize() may have
    // cleared isRestartable or changed endingOIA.
    isRestartable = true;
    endingOIA = 659;

    int retCode = initialize();
    if (retCode == 0) {

      // Let the session know we are ready
      session.SetCommStatus(4, true);
        
      // The string literal is interned, so every Transport instance shares this lock. The shared
      // thread manager is then created only once, even if initializeTransport() was never called.
      synchronized(CLASS_NAME) {
        if (threadManager == null) {
          threadManager = new ThreadManager(Transport.BUFSIZE, 1, 10, 20L);
        }
      }

      // The check guards against adding the same job twice to the shared manager.
      if (!registeredWithThreadManager) {
        threadManager.addJob(this);
      }
      registeredWithThreadManager = true;
    }
    else {
      terminate();
    }
  }

//***************************************************************************
/**
 * cleanup is here for a place holder
 *
 */
  public void cleanup() {
  }

//**************************************************************************
/**
 * needToRun
 * Checks to see if we need to run by seeing if anything is on the thread.
 */
  public boolean needToRun() throws Throwable {
    // The counter paces available() polling. After COUNTER_INIT (100) checks in a row that find
    // nothing, this returns true once anyway. execute() then does a read that waits at most
    // socketTimeout (100 ms), so a stream whose available() keeps reporting zero is still read now
    // and then. Any positive count or any exception resets the counter to 100.
    boolean rc = false;

    // This is just a safety net.  If the session has been stopped we will
    // skip all logic checking in needToRun().
    if (!terminating && registeredWithThreadManager) { 

      if (inputstream != null) {
        // check to see if we should run based on available bytes;
        // run anyway after COUNTER_INIT idle checks
        if (noNeedToRunCount <= 0) {
          noNeedToRunCount = COUNTER_INIT;
          rc = true;
        } else {
          try {
            int numAvailable = inputstream.available();
        
            // there are bytes available to be read
            if (numAvailable > 0) {
              noNeedToRunCount = COUNTER_INIT;
              rc = true;
            } else {
              noNeedToRunCount--;
            }
          } catch (Exception e) {
            if (trace)
              logRASObj.traceMessage("available() threw exception." +
                                     "Message-" + e.getMessage()+
                                     ",exception-" + e);

            // On an exception, run anyway so the read in execute() meets the same failure and
            // starts the teardown path.
            noNeedToRunCount = COUNTER_INIT;
            rc = true;
          }
        }
      }
    }
    return (rc);
  }

//**************************************************************************
/**
 * initialize this is the main worker thread for the transport class and
 * its sub-classes.  This does nearly all of the connection/channel/socket
 * stuff and opens up the connection to the connection port.  Attributes
 * used are coming from the session instance thus the session must be
 * started first which instantiates this object.
 *
 * @return                   int return code
 * 0   - connected
 * -1  - no socket created
 * -3  - error number reported is 7
 * -4  - error number reported is 8
 * -5  - error number reported is 9
 * -6  - error number reported is 30
 * -7  - error number reported is 31
 * -8  - client authentication error
 * -9  - other ECLErr
 * -10 - host not found
 * -11 - IOException
 * -12 - other error
 */
  synchronized
  protected int initialize() {

    //Using SLP.  Even if we are using SLP, init will be called when not necessary
    if (session.getSLP()) {
      //This method handles re-entry.
      initSLP();
    }
    // DNS names are case-insensitive, so the random mixed case does not change which host is
    // resolved. originalHost keeps the user's spelling for messages.
    host = randomize(originalHost);

    if (trace) {
      logRASObj.traceMessage("---" + tpN + ": DNS randomize host name = " + host +
                                   ", " + tpN + "::tel_init()");
    } 

    oia = session.GetOIA();

    int rc = 0;

    // Failures to get these permissions are ignored, and the connection attempt goes ahead anyway.
    try {
      PolicyEngine.assertPermission(PermissionID.NETIO);
      PrivilegeManager.enablePrivilege("UniversalConnect");
    } catch (Exception e) { }  //enablePermission


    try {

      oia.setDoNotEnter(9, 657);
      oia.setReadyConnect(1, "M");
      
      oia.setReadyConnect(2,
                                String.valueOf(session.GetName()));
      oia.setReadyConnect(6, "?");

      sslSupport = session.getSSL();
      serverAuth = session.getServerAuth();
	  
      // Under SLP with no host found yet, socket stays null, which leads to the rc = -1 path and
      // resetSLP().
      if (session.getSLP() && !hostFound) {
        this.socket = null;
      } else {
      // Plain SSL opens the secure socket directly. When TLS is negotiated, a plain socket is
      // opened here and secureSocket() upgrades it later.
      if (sslSupport && !session.getNegotiateTLS()) { // simple SSL session
          ECLSSLIntf extSession = getECLSSLIntf();
      if (trace) {
            extSession.setDebug(1);
          } else {
            extSession.setDebug(0);
          }
          this.socket = extSession.createSocket();
          if (this.socket != null) {
            this.socket.setSoTimeout(socketTimeout);
          }

          if (trace) {
            logRASObj.traceMessage("---" + tpN + ": initialize() " +
                                   "SSL socket created.");
          }
      } else { //create non ssl socket
          if (trace) {
            logRASObj.traceMessage("---" + tpN + ": initialize() " +
                                   "non-SSL socket created.");
      }
          // The read timeout is what keeps execute() from blocking.
          this.socket = new Socket(host, port);
      if (this.socket != null) {
            this.socket.setSoTimeout(socketTimeout);
      }
          }
      }

      
      if (this.socket == null) {
         if (session.getSLP()) {
           resetSLP();
         }
         if (trace) {
           logRASObj.traceMessage("---" + tpN + "[1]: " +
                                  "Failed to connect to host " +
                                  originalHost + ", port = " + port + ", " +
                                  "tn3270::tel_init()");
         }
         rc = -1;
      } else {
          // Set the TCP NODELAY of ECLSession
          if (session.isTCPNODELAY())
            socket.setTcpNoDelay(true);
      }

    } catch (ECLErr ex1) {
      if (ex1.GetMsgNumber() == 7) {
        if (session.getSLP()) {
          resetSLP();
        } else {
          isRestartable = false;
          if (oia != null) {
            oia.setDoNotEnter(9,
                              663);
          }
          session.SetCommError(ex1);
        }
        if (trace) {
          logRASObj.traceMessage("---" + tpN + "[3]: " +
                                 "Failed to connect to host " + host +
                                 ", port = " + port + ", " + tpN + "::tel_init()");
        }
        rc = -3;
      }
      else if (ex1.GetMsgNumber() == 8) {
        if (session.getSLP()) {
          resetSLP();
        }
        // forceDisconnect is one-shot: it makes this failure non-restartable and is then cleared.
        if (forceDisconnect) {
          isRestartable = false;
          this.setForceDisconnect(false);
        } else {
          isRestartable = true;
        }
        if (oia != null) {
          oia.setDoNotEnter(9,
                              664);
        }
        session.SetCommError(ex1);
        rc = -4; 
      } else if (ex1.GetMsgNumber() == 9) {
        if (oia != null) {
          oia.setDoNotEnter(9,
                              662);
        }
        if (session.getSLP()) {
          resetSLP();
        } else {
          isRestartable = false;
          session.SetCommError(ex1);
        }
        if (trace) {
          logRASObj.traceMessage("---" + tpN + "[5]: " +
                                 "Failed to connect to host " + host +
                                 ", " + tpN + "::tel_init()");
        }
        rc = -5; 
  	  } else if (ex1.GetMsgNumber() == 30) {
        if (oia != null) {
          oia.setDoNotEnter(9,
                              665);
        }
        if (session.getSLP()) {
          resetSLP();
        } else {
          isRestartable = false;
          session.SetCommError(ex1);
        }
        if (trace) {
          logRASObj.traceMessage("---" + tpN + "[6]: " +
                                 "Failed to connect to host " + host +
                                 ", port = " + port + ", " + tpN + "::tel_init()");
        }
        rc = -6; 
  	  } else if (ex1.GetMsgNumber() == 31) {
        if (oia != null) {
          oia.setDoNotEnter(9,
                              666);
        }
        if (session.getSLP()) {
          resetSLP();
        } else {
          isRestartable = false;
          session.SetCommError(ex1);
        }
        if (trace) {
          logRASObj.traceMessage("---" + tpN + "[7]: " +
                                 "Failed to connect to host " + host +
                                 ", port = " + port + ", " + tpN + "::tel_init()");
        }
        rc = -7; 
      } else if (isClientAuthErr(ex1.GetMsgNumber())) {
        if (session.getSLP()) {
          tryNextHost = false;
        }
        isRestartable = false;
	    if (trace) {
          logRASObj.traceMessage("---" + tpN + "[8]: " +
                                 "Failed to connect to host " + host +
                                 ", port = " + port + ", " + tpN + "::tel_init()");
        }
        endingOIA = 664;
        session.SetCommStatus(2, isRestartable);
        session.SetCommError(ex1);
		if (session.IsCommStarted()) {
		  //since the client refused the user may continue the session.
		  rc = 0;
		} else {
          if (oia != null) {
            oia.setDoNotEnter(9,
                              664);
          }
          isRestartable = false;
          rc = -8; 
		}
      } else {
        if (oia != null) {
          oia.setDoNotEnter(9,
                                    659);
        }
        session.SetCommError(ex1);

        if (session.getSLP()) {
          resetSLP();
        }

        if (trace) {
          logRASObj.traceMessage("---" + tpN + "[9]: " +
                                 "Failed to connect to host " + host +
                                 ", port = " + port + ", " + tpN + "::tel_init()");
        }
        rc = -9;
      }
    } catch (UnknownHostException exp) { 
      if (session.getSLP()) {
        resetSLP();
      } else {
        ECLErr eclErr = new ECLErr(CLASS_NAME + ":1", "ECL0101",
                                   originalHost, Integer.toString(port));
        session.SetCommError(eclErr);
        isRestartable = false;
      }
      if (trace) {
        logRASObj.traceMessage("---" + tpN + "[10]: Host " + host +
                               " not found" + ", " + tpN + "::tel_init()");
      }
      rc = -10;  // Host not found, couldn't even connect.
    } catch (IOException e) {
      if (session.getSLP()) {
        resetSLP();
      } else {
      ECLErr eclErr = new ECLErr(CLASS_NAME + ":2", "ECL0101",
                                 originalHost, Integer.toString(port));
      session.SetCommError(eclErr);
      }
      if (trace) {
        logRASObj.traceMessage("---" + tpN + "[11]: " +
                               "Failed to connect to host " + host +
                               ", port = " + port + ", " + tpN + "::tel_init()");
      }
      if (trace) {
        logRASObj.logException(CLASS_NAME + ":2", e);
      }
      rc = -11;
    } catch (Exception ex3) {
      if (session.getSLP()) {
        resetSLP();
      } else {
        ECLErr eclErr = new ECLErr(CLASS_NAME + ":3", "ECL0101",
                                   originalHost, Integer.toString(port));
        session.SetCommError(eclErr);
      }
      if (trace) {
        logRASObj.traceMessage("---" + tpN + "[12]: " +
                               "Failed to connect to host " + host +
                               ", port = " + port + ", " + tpN + "::tel_init()");
      }
      if (trace) {
        logRASObj.logException(CLASS_NAME + ":3", ex3);
      }
      rc = -12;
    }

    // If everything opened right, then set the OIA and stuff that
    // talks back to the User
    if (rc == 0) {

      if (!session.getTNEnhanced()) {
        oia.setReadyConnect(5, "p");
      }

      try {
        oia.setDoNotEnter(9,
                              658);
        inputstream = this.socket.getInputStream();
        outputstream = this.socket.getOutputStream();
        oia.setDoNotEnter(9,
                              655);
        if (!session.getTNEnhanced()) {
            oia.setReadyConnect(4, "*");
        }
        if (trace) {
            logRASObj.traceMessage("---" + tpN + ": Connected to " +
                                   originalHost + ", port = " + port + ", " +
                                   tpN + "::tel_init()");
        }
      } catch (IOException ex25) {
        oia.setDoNotEnter(9,
                              659);
        if (session.getSLP()) {
          resetSLP();
        } else {
          ECLErr eclErr = new ECLErr(CLASS_NAME + ":4", "ECL0101",
                                     originalHost, Integer.toString(port));
          session.SetCommError(eclErr);
        }
        if (trace) {
          logRASObj.traceMessage("---" + tpN + "[11]: " +
                                 "Failed to get stream from socket" +
                                 ", " + tpN + "::tel_init()");
        }
        rc = -12;
      }

      //Log a message indicating the cipher suite that was negotiated for the session.
      if (sslSupport && (!session.getNegotiateTLS()) && rc == 0) {
        String cipher = ((ECLSSLIntf)getECLSSLIntf()).getCipherSuite();
        logRASObj.logMessage(getClass().getName(), 1,
                ECLConnection.msgLoader.getRASMsg("ECL0005", originalHost, cipher));
        // Cipher suite names containing WITH_NULL carry no encryption, so the secure indicator is
        // set only for other suites.
        if (cipher.indexOf("WITH_NULL") == -1) {
          oia.setReadyConnect(69, "+");
        }

      }
    }
    if (rc != 0 && this.socket != null) {
      try {
        this.socket.close();
      } catch (IOException e) {
      }
      this.socket = null;
    }
    return rc;
  }

//***************************************************************************
/**
 * terminate this does the work of closing the connection and used
 * port.
 *
 */
  protected void terminate() {
    // Lock order is session, then this transport (syncTerminate is synchronized), then aPS. Taking
    // these locks in another order elsewhere could deadlock.
    synchronized (session) {
      syncTerminate();
    }
  }

//***************************************************************************
/**
 * syncTerminate is the proper terminate do to threading issues.  This
 * does the actual shutdown of the port and running aPS, aDS threads as
 * well as the terminate on the transport.
 *
 */
  synchronized
  void syncTerminate() {
    if (trace) {
      logRASObj.traceMessage("---" + tpN + ": syncTerminate() Entry.");
    }

    // While this is true, needToRun() returns false and execute() skips its read. It is cleared
    // again at the end, so the transport can be reopened.
    terminating = true; // set here so no more running is accidently done
                        // for example out of execute()

    // We need to lock on this entry to wait for others to terminate.
    synchronized(aPS) {
      aDS.terminate(); // DataStream needs know to quit waiting for stuff
      ECLOIA myOIA = session.GetOIA();
      myOIA.setReadyConnect(69, " ");

      if (trace) {
        logRASObj.traceMessage("---" + tpN + ": Begin session termination." +
                               ", " + tpN + "::tel_disc()");
      }

      // Screen, socket and thread-manager cleanup run only if registration succeeded. An
      // unregistered transport only stops the DataStream and reports its status.
      if (registeredWithThreadManager) {
        aPS.clearScreen();
        aPS.endOfRecord();
               
        if (session.GetConnType() == 1) {
          set3270unlockKeyboard();
        }
        aPS.unlockKeyboard();

        myOIA.setReadyConnect(6, "?");  // Mark oia that we are done.
        myOIA.setDoNotEnter(9, 
                              endingOIA);
          
        // The SSL socket is layered over the plain socket, so it is closed first.
        if (sslsocket != null) {
          try {
            sslsocket.close();
            if (trace) {
              logRASObj.traceMessage("---" + tpN + ": SSL Socket closed." +
                                ", " + tpN + "::tel_disc()");
            }
          } catch (Exception e) {
            if (trace) {
              logRASObj.traceMessage("---" + tpN + ": SSL Socket received an " +
                               "exception closing." +
                               ", " + tpN + "::tel_disc()");
            }
          }
          sslsocket = null;
        }
        
        if (socket != null) {
          try {
            socket.close();
          } catch (Exception e) {
          }
          socket = null;
        }

        inputstream = null;
        outputstream = null;

        reset();
        threadManager.removeJob(this);
        registeredWithThreadManager = false;
        cleanup();
        // Remove the SSL interface from the vector
        if (eclSSLIntf != null) {
          SSLIntf.removeElement(eclSSLIntf);
        }
      }
    }

    // Status is always reported with the current isRestartable, so every error path must set that
    // flag before calling terminate().
    session.SetCommStatus(2, isRestartable);

    terminating = false;       
}


//***************************************************************************
/**
 * set3270unlockKeyboard this is called if the display type is 3270
 *
 */
private void set3270unlockKeyboard() {
   ((PS3270) aPS).unlockKeyboard(7);
}


//**************************************************************************
/**
 * execute
 * Once selected by the thread manager, this then takes the data off the
 * described thread and calls the appropriate transport read method that
 * is over ridden by the sub-class like telnet, tn3270, tn5250 ... etc
 * This also handles end of transport event in a gracful manner.
 */
  public void execute() throws Throwable {
    if (traceLevel==3) {
      logRASObj.traceMessage("---" + tpN + ": execute() Entry.");
    }

    if (!terminating && inputstream != null && socket != null) { 

      Exception getDataException = null;
        
      int bytesRead = 0;

      try {
         // The socket has a 100 ms read timeout, so this read never blocks the thread manager for
         // long. The buffer is shared by every read, so receive() must use or copy the data before
         // it returns.
         bytesRead = inputstream.read(transportBuffer, 0, BUFSIZE);
      } catch (InterruptedIOException iioe) {
        if (traceLevel==3) {
          logRASObj.traceMessage("---" + tpN + ": execute() Exit-InterruptedIOException.");
        }
        return;                 // No need for signal/post of Error code.
      } catch (IOException ex) {
        if (trace) {
          logRASObj.traceMessage("---" + tpN + ": Exception 2" +
                                 ", " + tpN + "::needToRun()");
        }
        oia.setReadyConnect(6, "?");
        getDataException = ex;
      } catch (NullPointerException npe) {
        if (trace) {
          logRASObj.traceMessage("---" + tpN + ": Exception 3" +
                                 ", " + tpN + "::needToRun()");
        }
        getDataException = npe;
      }
         
      // End of stream (-1) or a read exception falls through to the teardown below.
      if (getDataException == null && bytesRead >= 0) {
        try {
          // Must use the transportBuffer to pass the data through to receive
          if (trace) {
            // format and write data out to transport
            Data_Trace_Format(false, transportBuffer, bytesRead);
          }

          receive(transportBuffer, bytesRead);
        } catch (Exception e) {
          if (trace) {
            logRASObj.traceMessage("---" + tpN + ": Exception 1" +
                                   ", " + tpN + "::read_instream()");
          }
          e.printStackTrace();
        }

        if (trace) {
          logRASObj.traceMessage("---" + tpN + ": execute() Exit.");
        }

        return;
      }

      if (trace) {
        logRASObj.traceMessage("---" + tpN + ": execute()" +
                                     "Exception not null and count<0 .");
      }

      oia.setDoNotEnter(9,
                              659);
      // Remove Comm registration.
      if (socket != null && !terminating) {
        if (session.getSLP()) {
          isRestartable = true;
          resetSLP();
        }
        if (trace) {
          logRASObj.traceMessage("---" + tpN + ": execute() Call terminate().");
        }
        this.terminate();
      }
      
      if (trace) {
        logRASObj.traceMessage("---" + tpN + ": execute() Exit.");
      }
       
       return;
       
    } else {
      if (trace) {
        logRASObj.traceMessage("---" + tpN + ": execute() Exit-already terminating.");
      }
    }
  }
   
//**************************************************************************
/**
 * restart
 * Used by DataStream to asserted start up of the Transport
 *
 */
  public void restart() {
    
    // This will probably be overriden by most Transport sub-classes

    try {
      // The flag is cleared so that open() goes through registration and connects again.
      if (socket != null) {
        socket.close();
      }
      } catch (IOException ioe) {
      }
      
    socket = null;
    inputstream = null;
    outputstream = null;

    cleanup();

    registeredWithThreadManager = false;

    reset();

    open();
  }
  
//**************************************************************************
/**
   * setTraceLevel
   * Sets the Trace Level
   *
   * @param traceValue int trace level
   */

  public static void setTraceLevel(int traceValue) {

    traceLevel = traceValue;

    // debug static variable
    trace = (traceLevel >= 1);

    SLPBase.setTraceLevel(traceLevel);

    // Debug is pushed to every SSL interface still in the list, including those of other sessions.
    Enumeration n = SSLIntf.elements();
    while (n.hasMoreElements()) {  
      ECLSSLIntf ssl = (ECLSSLIntf)n.nextElement();
      ssl.setDebug(trace ? 1 : 0);
    }

  }

//**************************************************************************
/**
   * getTraceLevel
   * Gets the Trace Level
   *
   * @return int trace level
   */

  public static int getTraceLevel() {

    return traceLevel;
  }
//**************************************************************************
/**
 * Data_Trace_Format This method actually writes the data trace as selected
 * by the user.  This is dumping bytes in hex along with a sub-monitor
 * showing the characters of the data.  Characters from ' ' to '|' are
 * shown as is.  All others are shown as a ".".
 *
 * @param tf Whether the data is transmitted from or received by the
 *           client.  It will be true if the data is transmitted from the
 *           client, false if received.
 * @param ucTheWholeRecord The data packet sent over the line.
 * @param iLen The length of the data packet.
 */
 private
 synchronized void
 Data_Trace_Format(boolean tf, byte ucTheWholeRecord[],int iLen) {

  StringBuffer sDisplay = new StringBuffer ();
  StringBuffer sHigh    = new StringBuffer ();
  StringBuffer sLow     = new StringBuffer ();

  short row_length = 0;                  // Monitor data 80 bytes per line.
  short cur_len    = 0;                  // Go through all of the data.
                                         // till we run out of data.

  if (tf) {
    logRASObj.traceMessage("<--" + tpN + ": Inbound Data Sent:           length = " +
               String.valueOf(iLen) + ", " + tpN + "::sendData()");
  } else {
    logRASObj.traceMessage("-->" + tpN + ": Outbound Data Received:      length = " +
               iLen + ", " + tpN + "::read_instream()");
  }

  // Output is split into rows of at most 80 bytes. Each row gives three trace lines: the printable
  // characters between '<' and '>', the high hex digit of each byte, then the low hex digit
  // aligned under it.
  while (cur_len < iLen) {
    sDisplay.append('<');

    while ( (cur_len<iLen) && (row_length < 80) ) {
      // Bytes are signed in Java, so 256 is added to negative values to get 0..255.
      short byte_display = (short)(ucTheWholeRecord[cur_len] );
      if (byte_display < 0) byte_display = (short)(256 + byte_display);

      char byte_char;
      // For binary data the byte is mapped through the session code page before the printable
      // test. Otherwise the raw byte value is used as the character.
      if (binary) {
        byte_char = (char)(cp.sb2uni(byte_display));
      }
      else
          byte_char = (char) byte_display;

      if (byte_char >=' ' && byte_char <= '|')
        sDisplay.append(String.valueOf( byte_char));
      else {
        sDisplay.append(String.valueOf('.'));
      }

        // Do Higher Byte
      byte_display = (short)(byte_display / 16);
      if (byte_display < 10)
        sHigh.append(String.valueOf( byte_display));
      else
        sHigh.append(String.valueOf( (char)(byte_display+'A'-10) ));

        // Do Lower Byte
      byte_display =
      (short) (ucTheWholeRecord[cur_len] - byte_display*16);
      if (byte_display < 0) byte_display += 256;
      if (byte_display < 10)
        sLow.append(String.valueOf( byte_display));
      else
        sLow.append(String.valueOf( (char) (byte_display+'A'-10) ));
      row_length++;
      cur_len++;
    }

    sDisplay.append('>');
    
    if (tf) {
      logRASObj.traceMessage("<--" + tpN + ": " + sDisplay.toString()); // Send data
    } else {
      logRASObj.traceMessage("-->" + tpN + ": " + sDisplay.toString()); // Receive data
    }

      sDisplay.setLength(0);
      logRASObj.traceMessage( "   High =    " + sHigh.toString());
      sHigh.setLength(0);
      logRASObj.traceMessage( "   Low  =    " + sLow.toString() + "\n");
      sLow.setLength(0);
    row_length = 0;
  }
}

//***************************************************************************
/**
   * randomize   This method is used to forward any Host Name received 
   *            from the user to DNS in a mixed case pattern.
   *
   * @param  aString string that is the host name to be translated through
   *                 the random algorithm.
   * @return                string that has a random algorithm applied to the
   *                        passed aString.
   */

  public static String randomize(String aString) {
    // aString must not be null. The constructor trims the session host, and the SLP paths set an
    // empty string.
    StringBuffer temp = new StringBuffer(aString.length());

  
    for (int i=0; i<aString.length(); i++) {
      // nextInt() % 2 can be -1 for negative odd numbers. Only 0 gives lower case, so the split
      // stays about half and half. Example: "abc" may become "aBc". An empty string returns empty.
      if (randomGen.nextInt()%2 == 0) { // if even
        temp.append(Character.toLowerCase(aString.charAt(i)));
      }
      else {
        temp.append(Character.toUpperCase(aString.charAt(i)));
      }
    }
    return temp.toString();
  }
  
  //***************************************************************************
/**
   * getECLSSLIntf
   * Get the instance of the interface to the ECLSSL object
   *
   * @return ECLSSLIntf object returned, or null if it could not be created.
   */
  public ECLSSLIntf getECLSSLIntf() {
 
    // The SSL implementation is loaded by name, so it does not have to be present. If it cannot be
    // created this returns null and later calls try again.
    if (eclSSLIntf == null) {
      try {
        // Create a new SSL implementation instance.
        eclSSLIntf = (ECLSSLIntf)Class.forName("com.ibm.eNetwork.ECL.ssl.ECLSSLImpl").
                                                                newInstance();
	    eclSSLIntf.setECLSession(session);

      } catch (Exception e) {

        eclSSLIntf = null;
      }
    }

    // We need to keep track of all the SSL interface instances
    if (eclSSLIntf != null && 
        !SSLIntf.contains(eclSSLIntf)) {
      SSLIntf.addElement(eclSSLIntf);
    }
    
    return (eclSSLIntf);
  }

//***************************************************************************
/**
 * Looks up a host through SLP if no host is being tried yet.
 */
  protected void initSLP() {
    
    if (slp == null) {
       return;
    }

    // A new lookup runs only when no host from an earlier lookup is waiting to be tried. On
    // success, host and port come from the session.
    if (!tryNextHost && !terminating) {
      // Don't have a host so now we look up the name.
      hostFound = slp.slpStart();
      if (hostFound) {
        originalHost = host = session.GetHost();
        port = session.GetPort();
        tryNextHost = true;
      }
    }
  }

//***************************************************************************
/**
 * Reports the connection error and moves SLP to the next host/port
 * if one is available.
 * 
 * This method gets called only if we failed to connect to the current
 * host/port and if we are using SLP.
 */
  protected void resetSLP() {
     ECLErr tcpError = null;
	
     // With no host found, the error carries no host or port. Otherwise it names the host and port
     // that failed.
     if (!hostFound) {
        tcpError = new ECLErr(CLASS_NAME + ":1", "ECL0102");
     } else {
        tcpError = new ECLErr(CLASS_NAME + ":5","ECL0101",
                                            host,Integer.toString(port));
     } 
     session.SetCommError(tcpError);
    
     if (slp == null) {
        return;
     }

     // If SLP has another host/port, it becomes current and tryNextHost stays true. If not, host
     // is cleared and the next initialize() runs a new lookup.
     if (slp.slpSetHostPort()) {
         originalHost = host = session.GetHost();
         host = randomize(originalHost);
         port = session.GetPort();
    
         tryNextHost = true;
     } else {
         tryNextHost = false;
         host = "";
         originalHost = "";
     }

  }

//***************************************************************************
  /**
   * tryNextSLPHost
   * 
   * @return : boolean tryNextSLPHost.
   */
  protected boolean tryNextSLPHost() {
     return tryNextHost;
  }

//***************************************************************************
  /**
   * setTryNextSLPHost set the tryNextHost variable
   * 
   * @param tryNext boolean
   */
  protected void setTryNextSLPHost(boolean tryNext) {
     tryNextHost = tryNext;
  }

//***************************************************************************
/**
 * loadSLP is called only if we are using SLP.  It is used to load the slp class.
 *
 * @return SLP object loaded via Class.forName, or null if loading failed.
 */
  protected SLPBase loadSLP() {

    Class  c;
    Constructor ctrs[];

    String slpName = "com.ibm.eNetwork.ECL.slp.SLP";

    slp = null;

    try  {
      c = Class.forName(slpName);

      // Invoke constructor that takes only the session object  
      Object[] consArgs = new Object[1];
      consArgs[0] = session;
      ctrs = c.getConstructors();

      try {
        // The first public constructor is used and given only the session, so the SLP class must
        // expose that constructor first. Failures are printed, and slp stays null.
        slp =  (SLPBase) ctrs[0].newInstance( consArgs);
      } catch (IllegalAccessException iae) {
        ECLErr eclErr = new ECLErr(CLASS_NAME + ":1", "ECL0106", slpName);
        System.out.println(eclErr.GetMsgText());
      } catch (InstantiationException ie) {
        ECLErr eclErr = new ECLErr(CLASS_NAME + ":1", "ECL0105", slpName);
        System.out.println(eclErr.GetMsgText());
      } catch (InvocationTargetException ite) {
        ECLErr eclErr = new ECLErr(CLASS_NAME + ":2", "ECL0105", slpName);
        System.out.println(eclErr.GetMsgText());
      }
    } catch (ClassNotFoundException cnf) {
      // Invalid/non-existent Class
      ECLErr eclErr = new ECLErr(CLASS_NAME + ":1", "ECL0104", slpName); 
      System.out.println(eclErr.GetMsgText());
    }
    return(slp);
  }
    
//***************************************************************************
/**
 * init_tpN This method is used to set the trace name for this instance
 * based on what type of telnet object is constructed.  This has nothing to do
 * with the trace setting...
 */
  protected void init_tpN(int conType) {
    switch (conType) {
      case 1:
      case 5:
        tpN = "TN3270 ";
      break;

      case 2:
      case 6:
        tpN = "TN5250 ";
      break;

      case 3:
        tpN = "VT     ";
      break;

      case 4:
        tpN = "TNCICS";
      break;

      default: 
        tpN = "TRANS  ";
      break;
    }
  }


//***************************************************************************
/**
 * Establishes a Secure Socket on an existing Java Socket.  Intended to
 * be used if TLS is being negotiated in an SSL enabled telnet protocol.
 *
 * @return                   int return code
 * 0   - secured
 * -11 - IOException creating the SSL socket
 * -12 - failed to get the streams from the SSL socket
 * other values as returned by handleECLErr
 */
  synchronized
  protected int secureSocket() {
    // secureSocket() upgrades the existing plain socket. On success, the streams are swapped so
    // all later reads and writes go through SSL.
    int rc = 0;

    if (trace) {
      logRASObj.traceMessage("---" + tpN + ": secureSocket() start SSL on existing NT connection");
    }

    ECLSSLIntf ecl = getECLSSLIntf();
    if (trace) {
      ecl.setDebug(1);
    } else {
      ecl.setDebug(0);
    }

    try {
      sslsocket = ecl.createSocket(this.socket);
      if (trace) {
        logRASObj.traceMessage("---" + tpN + ": secureSocket() SSL socket created.");
      }
    } catch (IOException ie) {
      if (trace) {
        logRASObj.traceMessage("---" + tpN + ": IOException creating SSL socket " +
                               "from TN socket: Transport.secureSocket()");
      }
      if (trace) {
        logRASObj.logException(CLASS_NAME + ":2", ie);
      }
      ECLErr eclErr = new ECLErr(CLASS_NAME + ":6", "ECL0101",originalHost, Integer.toString(port));
      session.SetCommError(eclErr);
      rc = -11;
    } catch (ECLErr ex25) {
      rc = handleECLErr(ex25);
    }
    if (rc == 0) {            
      if(sslsocket != null) {
        try {
          // This applies the same 100 ms read timeout as the plain socket, so execute() keeps
          // polling instead of blocking.
          sslsocket.setSoTimeout(socketTimeout);
        } catch (SocketException ex26) {
          if (trace) {
            logRASObj.traceMessage("---" + tpN + ": SocketException setSoTimeout: " +
                                   "Transport.secureSocket()");
          }
        }
      }      


      //Log a message indicating the cipher suite that was negotiated for the session.
      String cipher = ecl.getCipherSuite();
      logRASObj.logMessage(getClass().getName(), 1,
                    ECLConnection.msgLoader.getRASMsg("ECL0005",
                    originalHost, cipher));
      if (cipher.indexOf("WITH_NULL") == -1 ) {
        oia.setReadyConnect(69, "+");
      }
      
      try {
        inputstream = sslsocket.getInputStream();
        outputstream = sslsocket.getOutputStream();
      } catch (Exception ex) {
        if (trace) {
          logRASObj.traceMessage("---" + tpN + 
                                 "[12]: Failed to get stream from " +
                                 "sslsocket: Transport.secureSocket()");
          }
        rc = -12;
      }
    }
    // Cleared on every path, success or failure.
    negotiatingTLS = false;
    return rc;
  }

//***************************************************************************
/**
 * Handle Exception result from creating SSL socket.
 * @return int Return code for this exception.
 * @param ex1 ECLErr
 */
  protected int handleECLErr(ECLErr ex1) {
    // This mirrors the ECLErr handling in initialize(), except that message 8 is always
    // restartable here and forceDisconnect is not consulted.
    int rc = 0;

    if (ex1.GetMsgNumber() == 7) {
      if (session.getSLP()) {
        resetSLP();
      } else {
        isRestartable = false;
        if (oia != null) {
          oia.setDoNotEnter(9,
                            663);
        }
        session.SetCommError(ex1);
      }
      if (trace) {
        logRASObj.traceMessage("---" + tpN + "[3]: " +
                               "Failed to securely connect to host " + host +
                               ", port = " + port + ", " + tpN +
                               "::secureSocket()");
      }
      rc = -3;
    }
    else if (ex1.GetMsgNumber() == 8) {
      if (session.getSLP()) {
        resetSLP();
      }
      isRestartable = true;
      if (oia != null) {
        oia.setDoNotEnter(9,
                            664);
      }
      session.SetCommError(ex1);
      if (trace) {
        logRASObj.traceMessage("---" + tpN + "[4]: " +
                               "Failed to securely connect to host " +
                                host + ", port = " + port + ", " + tpN +
                                "::secureSocket()");
      }
      rc = -4; 
    } else if (ex1.GetMsgNumber() == 9) {
      if (oia != null) {
        oia.setDoNotEnter(9,
                            662);
      }
      if (session.getSLP()) {
        resetSLP();
      } else {
        isRestartable = false;
        session.SetCommError(ex1);
      }
      if (trace) {
        logRASObj.traceMessage("---" + tpN + "[5]: " +
                               "Failed to securely connect to host " + host +
                               ", " + tpN + "::secureSocket()");
      }
      rc = -5; 
	  } else if (ex1.GetMsgNumber() == 30) {
      if (oia != null) {
        oia.setDoNotEnter(9,
                            665);
      }
      if (session.getSLP()) {
        resetSLP();
      } else {
        isRestartable = false;
        session.SetCommError(ex1);
      }
      if (trace) {
        logRASObj.traceMessage("---" + tpN + "[6]: " +
                               "Failed to connect to host " + host +
                               ", port = " + port + ", " + tpN + "::secureSocket()");
      }
      rc = -6; 
	  } else if (ex1.GetMsgNumber() == 31) {
      if (oia != null) {
        oia.setDoNotEnter(9,
                            666);
      }
      if (session.getSLP()) {
        resetSLP();
      } else {
        isRestartable = false;
        session.SetCommError(ex1);
      }
      if (trace) {
        logRASObj.traceMessage("---" + tpN + "[7]: " +
                               "Failed to connect to host " + host +
                               ", port = " + port + ", " + tpN + "::secureSocket()");
      }
      rc = -7; 
      } else if (isClientAuthErr(ex1.GetMsgNumber())) {
        if (session.getSLP()) {
          tryNextHost = false;
        }
        isRestartable = false;
      if (trace) {
          logRASObj.traceMessage("---" + tpN + "[8]: " +
                               "Failed to connect to host " + host +
                               ", port = " + port + ", " + tpN + "::secureSocket()");
      }
        endingOIA = 664;
        session.SetCommStatus(2, isRestartable);
        session.SetCommError(ex1);
      // As in initialize(), a refused client certificate after communication has started returns 0
      // and the session continues.
      if (session.IsCommStarted()) {
        //since the client refused the user may continue the session.
        rc = 0;
      } else {
          if (oia != null) {
            oia.setDoNotEnter(9,
                              664);
          }
          isRestartable = false;
          rc = -8; 
      }
    } else {
    if (oia != null) {
        oia.setDoNotEnter(9,
                                    659);
      }
    session.SetCommError(ex1);

    if (session.getSLP()) {
          resetSLP();
    }
    if (trace) {
        logRASObj.traceMessage("---" + tpN + "[9]: " +
                               "Failed to connect to host " + host +
                               ", port = " + port + ", " + tpN + "::secure_socket()");
      }
    rc = -9;
    }
    return rc;
  }

//***************************************************************************
  /**
   * setForceDisconnect
   *
   * @param b : boolean.
   */
  protected void setForceDisconnect(boolean b) {
    forceDisconnect = b;
  }

//***************************************************************************
  /**
	 * private boolean isClientAuthErr(int code)
	 * Returns true if supplied number indicates a client authentication
	 * error, false otherwise.
	 *
	 *  @param code : int
	 * @return boolean
	 */
	private boolean isClientAuthErr(int code) { 
  	// This is a linear scan of the shared code list. It returns false when the list is empty.
  	for (int i =0; i < ECLSSLIntf.CLIENT_AUTH_ERRS.length; i++) {
  		if (ECLSSLIntf.CLIENT_AUTH_ERRS[i] == code) {
  			return true;
  		}
    }

    return false;
	}
}
