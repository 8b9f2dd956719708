package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.TimerService;

import java.io.PrintStream;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.Date;
import java.util.Enumeration;

/**
 * Static entry point of the SNMP API: initialization and termination, the
 * initial configuration of system and user Defs, statistics, tracing and the
 * shared socket used by trap sessions.
 */

public class SnmpV1API 
{
 /**
  * Trace port used by the initialize() overloads that take none.
  */
 static final int default_trace_port = 7777;
 static InitialConfig initialConfiguration = null;
 
/**
 * Set to <code>true</code> by <code>initialize()</code> when
 * <code>System.getProperty( "os.name" )</code> returns "OS/390".
 * By default, this variable is set to <code>false</code>.
 */

  public static boolean useEBCDIC = false;

  /**
   * Security information policy; <code>true</code> by default.
   */
   
  public static boolean exposeSecurityInfo = true;


  // set once initialize() has completed; cleared by terminate()

  protected static boolean initialized = false;


/** Statistics for the Snmp API. */

  private static SnmpStatistics stats = null;
  
  protected static boolean tracing = false;     // status for program wide tracing

  protected static PrintStream traceFile = null;

// socket shared by all trap sessions

  protected static DatagramSocket trapSocket = null;

  /**
   * Number of open trap sessions. trapSocket is closed when it drops to zero or below.
   */
  private static int trapSessions = 0;
  
  protected SnmpV1API() { }

/**
 * Adds a system Def entry to the initial configuration.
 */

  public static void addSystemDef( SystemDef def )
  {
    // An invalid Def is only logged, never added. Before initialize(), initialConfiguration is
    // null, and the resulting NullPointerException is caught and printed like any other add
    // failure.
    if (def.verify() == true) {
      System.out.println("SnmpAPI: addSystemDef called - " + def.toString());
      System.out.flush();
      try {
         initialConfiguration.systems.addEntry(def);
      } catch ( Exception e ) {
         System.out.println("SnmpAPI: addUserDef failed - " + e.toString());
         e.printStackTrace();
      }
    } else {
      System.out.println("SnmpAPI: addSystemDef called with invalid SystemDef - " + def.toString());
    }

  }

/**
 * Adds a user Def entry to the initial configuration.
 */

  public static void addUserDef( Def def )
  {
    if (def.verify() == true) {
      System.out.println("SnmpAPI: addUserDef called - " + def.toString());
      System.out.flush();
      try {
         initialConfiguration.users.addEntry( def );
      } catch ( Exception e ) {
         System.out.println("SnmpAPI: addUserDef failed - " + e.toString());
         e.printStackTrace();
      }
    } else {
      System.out.println("SnmpAPI: addUserDef called with invalid UserDef - " + def.toString() );
    }
         
  }

  public static Def findHost( String host ) {
      // Valid only after initialize(). Before that, initialConfiguration is null and this throws.
      return (Def)initialConfiguration.systems.findEntry( host );
  }


  public static Def findUser( String user ) {
      return (Def)initialConfiguration.users.findEntry( user );
  }


/**  Returns the SnmpStatistics object of the API. */

   public static SnmpStatistics getSnmpStats() {
   return stats;
   }
  
/**
 * Returns the stream of the program-wide trace, or null if tracing is not active.
 */

  public static synchronized PrintStream getTraceFile()
  {
  return traceFile;
  }
        
/*  
 * Initializes the API with an empty DEF path and the default trace port.
 */

  public static synchronized void initialize()
      throws SnmpSocketException, Exception  // sockets & security
      {
      initialize( "", default_trace_port, true );
      }



/*  
 * Initializes the API with an empty DEF path and the given trace port.
 */

  public static synchronized void initialize( int traceport )
      throws SnmpSocketException, Exception  // sockets & security
      {
      initialize( "", traceport, true );
      }


/*  
 * Initializes the API with the given DEF path and the default trace port.
 */

  public static synchronized void initialize( String def_path )
      throws SnmpSocketException, Exception  // sockets & security
      {
      initialize( def_path, default_trace_port, true );
      }


/*  
 * Initializes the API with the given DEF path and trace port.
 */

  public static synchronized void initialize( String def_path, int tracePortOverride )
      throws SnmpSocketException, Exception
      {
      initialize( def_path, tracePortOverride, true );
      }


/**
 * Initialize SnmpV1API using the information passed in <code>def_path</code>
 * and <code>tracePortOverride</code>.
 * <p>
 * If <code>tracePortOverride</code> specifies a value > 0, the trace console
 * is started on that port.
 * 
 * @param	def_path path used to load the initial configuration
 * @param	tracePortOverride	trace port, or 0 or less for none
 * @param	markInitialized whether the API is to be marked as initialized
 */
  public static synchronized void initialize(String def_path, int tracePortOverride, boolean markInitialized) throws SnmpSocketException, Exception {
		// Repeat calls do nothing once initialized. With markInitialized false, each call runs the
		// setup again.
		if (initialized) {
			return;
		}

  if ( "OS/390".equals(System.getProperty("os.name")) ) {
		useEBCDIC = true;
  }

		/** Initialize our ability to gather and supply statistics information about the local environment */

		try {

			stats = new SnmpStatistics();

      TimerService.initialize();

			if (tracePortOverride > 0)
				SnmpTracer.initialize(tracePortOverride);

			initialConfiguration = new InitialConfig( def_path );

			// Any exception below stops the services already started. A SocketException reaches
			// the caller as an SnmpSocketException; other exceptions are rethrown as they are.
			if (markInitialized)
				initialized = true;
			
		} catch (Exception se) {
			// undo the services started so far
			if (TimerService.isReady()) {
				TimerService.terminate();
				// Gives other threads a turn after termination before continuing.
				Thread.yield();
			}
			if (SnmpTracer.isReady()) {
				SnmpTracer.terminate();
				Thread.yield();
			}
			if (se instanceof SocketException)
				throw new SnmpSocketException(se.getMessage());
			throw se;
		}
  }

  protected static void initializeTraps() throws SocketException
      {
      // One socket is created lazily and shared by every trap session.
      if ( trapSocket == null )
        {
          try
            {
            trapSocket = new DatagramSocket();
            }
          catch ( Exception e )
            {
              throw new SnmpSocketException( e.getMessage() );
            }
        }
      
      // Raised on every open, including when the socket already exists.
      trapSessions++;

      }
      
/**
 * Sets the SnmpV1API Security Information policy.
 * @param expose the new value of <code>exposeSecurityInfo</code>
 */
 
public static void setSecurityInfoPolicy(boolean expose)
{
  exposeSecurityInfo = expose;
}


/**
 * Starts program-wide tracing to the given stream.
 * @param outfile the stream that receives the trace
 */


public synchronized static void startTrace(PrintStream outfile) {
  tracing = true;
  traceFile = outfile;
  Date d = new Date();
  // outfile must be non-null.
  traceFile.println("*** Starting trace at " + d);
}

public synchronized static void stopTrace()
{
	if (tracing)
  {
    Date d = new Date();
    traceFile.println("*** Stopping trace at " + d);
    tracing = false;
    traceFile = null;
  }
}

public synchronized static void terminate()
{
  // close every open session, then stop the timer and tracer services

	synchronized (SnmpSession.sessions) {
    // Cleared first, so open() rejects new trap sessions while termination runs. trapSocket is not
    // closed here; it follows the trap session count.
    initialized = false;
      
    Enumeration sessions = SnmpSession.sessions.elements();
    while ( sessions.hasMoreElements() ) {
      SnmpSession local_session = (SnmpSession) sessions.nextElement(); 
      local_session.close();
    }
  }

  TimerService.terminate();
  Thread.yield();
  SnmpTracer.terminate();
  Thread.yield();
}



public static void terminateTraps() 
{
  // Not synchronized, and it runs unconditionally. Extra calls drive the count negative, and the
  // "<= 0" test still closes the socket.
  trapSessions--;

  if ( trapSessions <= 0 )
    if ( trapSocket != null )
      {
      trapSocket.close();
      trapSocket = null;
      }
}



}
