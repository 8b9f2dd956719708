package ibm.nways.ras;

import java.applet.Applet;
import java.rmi.RemoteException;

/** Control for traces in application. */
public class Traces {
  
  /** Static bit variable to define error and debug tracing. */
  public static long     traceMask     = 0; 
  public static int      logSize = 0;
  
  /** Maximum log size. */
  public static int       maxLogSize = 1000000;

  /**
   * If useNewLogging, use the MessageLog and TraceLog returned
   * from the new LogService classes.
   */
  private static boolean useNewLogging = false;
  /** MessageLog to use if useNewLogging. */
  private static MessageLog mlog;
  /** TraceLog to use if useNewLogging. */
  private static TraceLog   tlog;

  /**
   * The trailing comment on each flag gives its bit number n, and the value is 1 << n. For
   * example, bit 12 is 0x1000. Positions in TRACE_STRINGS follow the same numbering.
   */
  public static final long  TRACE_SNMP                     = 0x001;  //0
  public static final long  TRACE_PLATFORM                 = 0x002;  //1
  public static final long  TRACE_POLLING                  = 0x004;  //2
  public static final long  TRACE_JPM_DATABASE             = 0x008;  //3
  public static final long  TRACE_STATUS                   = 0x010;  //4
  public static final long  TRACE_DEFINITION               = 0x020;  //5
  public static final long  TRACE_RESOURCE                 = 0x040;  //6

  public static final long  TRACE_HUBS_JMA                 = 0x080;  //7

  public static final long  TRACE_HUBS_DECODER             = 0x100;  //8

  public static final long  TRACE_HUBS_BRIDGE              = 0x200;  //9

  public static final long  TRACE_8229                     = 0x400;  //10
  public static final long  TRACE_8230                     = 0x800;  //11
  public static final long  TRACE_8238                     = 0x1000; //12
  public static final long  TRACE_8285                     = 0x2000; //13

  public static final long  TRACE_8275                     = 0x4000; //14
  public static final long  TRACE_8275d                    = 0x8000; //15
  public static final long  TRACE_8275rr                   = 0x10000;//16
  public static final long  TRACE_8271c                    = 0x20000;//17
  public static final long  TRACE_LSPEED                   = 0x40000;//18
  public static final long  TRACE_8281                     = 0x80000;//19
  public static final long  TRACE_8282                     = 0x100000; //20
  public static final long  TRACE_2212                     = 0x200000; //21
  public static final long  TRACE_2210                     = 0x400000; //22
  public static final long  TRACE_2216                     = 0x800000; //23
  public static final long  TRACE_8224                     = 0x1000000;  // 24
  /**
   * TRACE_FREE1 and TRACE_FREE2 hold bit positions with no device. Their TRACE_STRINGS entries
   * read as free slots.
   */
  public static final long  TRACE_FREE1                    = 0x2000000;  // 25
  public static final long  TRACE_8237                     = 0x4000000;  // 26
  public static final long  TRACE_8239                     = 0x8000000;  // 27
  public static final long  TRACE_8245                     = 0x10000000; // 28
  public static final long  TRACE_FREE2                    = 0x20000000; // 29
  public static final long  TRACE_8271k                    = 0x40000000; // 30
  public static final long  TRACE_8272                     = 0x80000000L; // 31

  /**
   * From bit 32 up the literals carry the L suffix, because a hex int literal cannot hold these
   * values.
   */
  public static final long  TRACE_8371                     = 0x100000000L;   // 32
  public static final long  TRACE_NetU                     = 0x200000000L;   // 33

  /** Number of defined trace flag bits. */
  public static final int VALID_TRACE_FLAGS = 34;

  /**
   * FLAG1 and FLAG2 sit just above the 34 counted flag bits, at bits 34 and 35.
   */
  public static final long  FLAG1                          = 0x400000000L;   // 34
  public static final long  FLAG2                          = 0x800000000L;   // 35
  /**
   * FLAG_ALL sets all 64 bits, so any non-zero mask tested against it reports enabled, including
   * undefined bits.
   */
  public static final long  FLAG_ALL                       = 0xffffffffffffffffL;

  /** Trace Strings is a global.                                           */
  public static String TRACE_STRINGS[] = {
    "SNMP",
    "Platform",
    "Polling",
    "JPM Database",
    "Status Updates",
    "Definition Modificaitons",
    "Resource Activation",
    "8250/60/65 JMA",
    "8250/60/65 Decoder",
    "8250/60/65 Bridge",
    "8229 JMA",
    "8230 JMA",
    "8238 JMA",
    "8285 JMA",
    "8275 - Models 113,217,225",
    "8275 - Models 3xx",
    "8275 - Models 4xx",
    "8271 - Models 524,612,624,712, Exx,Fxx",
    "8260 - Switching Modules JMA",
    "8281 - ATM LAN Bridge",
    "8282 - ATM Concentrator",
    "2212 - Access Utility",
    "2210 - Ethernet Stackable Hub",
    "2216 - Multiaccess Connector",
    "8224 - Ethernet Stackable Hub",
    "XXXX - Free Slot",
    "8237 - Ethernet Stackable Hub",
    "8239 - Token Ring Stackable Hub",
    "8245 - Hub",
    "XXXX - Free Slot",
    "8271k - Ethernet Lan Switch",
    "8272 - Token-Ring LAN Switch",
    "8371 JMA",
    "NetU JMA"
  };

    
  /** enterMethod is called to add valid enter method traces to the log.
    * @param mask used to check if tracing of this method is enabled.
    * @param obj object that class if getting a trace about.
    * @param methodName method that is entered.
    */
    public static void enterMethod(long mask, Object obj, String methodName) {
      
      // Nothing is logged unless at least one bit of mask is also set in traceMask. A mask of 0
      // never logs.
      if ((traceMask & mask) != 0)
        RAS.enter(1, (Object)obj, methodName);
          
    }
   
  /** Method enterStaticMethod is called to add valid enter method traces
    * for static methods to the log.
    * Static methods have no object, so the entry is logged under
    * the class name "Traces".
    * @param mask used to check if tracing of this method is enabled.
    * @param methodName method that is being entered
    */
   public static void enterStaticMethod(long mask, String methodName) {
      
      // Static entries are logged under the literal class name "Traces", not the caller's class.
      if ((traceMask & mask) != 0)
        RAS.enter(1, "Traces", methodName);
 
   }
    
  /** exitMethod is called to add valid exit method traces to the log. 
    * @param mask used to check if tracing of this method is enabled.
    * @param obj object that class is getting a trace about.
    * @param methodName method that is exited 
    */
   public static void exitMethod(long mask, Object obj, String methodName) {
      
     if ((traceMask & mask) != 0)
        RAS.exit(1, (Object)obj, methodName);
      
   }
  
    /** exitStaticMethod is called to add valid exit method traces to the log. 
       * @param mask used to check if tracing of this method is enabled.
       * @param methodName method that is exited 
       */
      public static void exitStaticMethod(long mask, String methodName) {
         
        if ((traceMask & mask) != 0)
           RAS.exit(1, "Traces", methodName);
         
      }
   //**************************************************
   public static void flush() {

   } /* flush() */
   
   /**
    * Contacts the LogService; traceMask keeps the bits the callers parsed (-debug, "debug").
    * mlog and tlog are replaced, and
    * useNewLogging set, only when getManager returns non-null; otherwise the earlier values stay.
    * A RemoteException from these calls propagates to the caller.
    */
   private static void initialize(String server, int port) throws
     java.rmi.RemoteException {
      
       LogService ls = LogService.getManager(server, port);
       if (ls != null) {
           mlog = ls.getMsgLog(1);
           tlog = ls.getTrcLog(1);
           useNewLogging = true;
       }
   } /* initialize() */

   /**
    * Connects to the local host on port 2099. Any exception is printed, not rethrown.
    */
   public static void initializeTraces() {
       try {
           initialize("127.0.0.1", 2099);
       }
       catch (Exception e) {
           e.printStackTrace();
       }
   }

   /**
    * Uses the same local host and port 2099 as the no-argument form.
    */
   public static void initializeTraces(ErrorLogServerHandle serverHandle) {
       try {
           String server = "127.0.0.1";
           Integer port = 2099;
           initialize(server, port.intValue());
       }
       catch (Exception e) {
           e.printStackTrace();
       }
   }

   /**************************************************************************/

   /** initializeTraces starts the trace collection using the applet's
    *  "debug" and "port_num" parameters.
    */
   public static void initializeTraces(Applet applet) 
                            throws java.rmi.RemoteException {
      
       String debugArg = applet.getParameter("debug");
       String sPort = applet.getParameter("port_num");
       traceMask = 0;

       // "FLAG_ALL" turns on every bit. "FLAGn" sets bit n-1, so "FLAG5" gives 1L << 4 = 0x10, the
       // TRACE_STATUS bit. A non-numeric suffix is ignored and leaves the mask as it was.
       if ((debugArg != null) && (debugArg.length() > 0)) {
	     if (debugArg.equals("FLAG_ALL")) {
		  traceMask = FLAG_ALL;
	      }
	      else if (debugArg.startsWith("FLAG")) {
		  long bitval;
		  String bitnumstring = debugArg.substring(4);
		  try {
		    bitval = (1L << Integer.parseInt(bitnumstring)-1);
		    traceMask |= bitval;
		  }
	          catch(NumberFormatException nfe) { }
	      }
       }

	// port_num defaults to 1099 when the parameter is absent or not a number, since
	// Integer.parseInt throws NumberFormatException for both null and bad text.
	int intPort = 1099;
	try {
		intPort = Integer.parseInt(sPort);
	}
    catch(NumberFormatException nfe) { }
	// The log server is taken to be the host the applet's document came from.
	initialize(applet.getDocumentBase().getHost(), intPort);
   } /* initializeTraces() */
 
   /** initializeTraces starts the trace collection.  
    *  The server name and port number 
    *  are provided as arguments 
    */
    public static void initializeTraces(String server, int port)
                              throws java.rmi.RemoteException {
       // Every exception, including RemoteException, is caught and printed, so none reaches the
       // caller despite the throws clause.
       try {
           initialize(server, port);    
       }
       catch (Exception e) {
           e.printStackTrace();
       }
       
    } /* initializeTraces() */

   /** initializeTraces starting the trace collections from the command line.
     */

   public static void initializeTraces(String argv[]) 
                             throws java.rmi.RemoteException{
         
       // Recognised options are -debug FLAG_ALL or FLAGn (bit n-1), -servername name and -portnum
       // n. Defaults are localhost and port 2099. A -portnum value that is not a number gives
       // 1099. Other arguments are skipped.
       int i, intPort;
       String serverName = "localhost";
       intPort = 2099;
       traceMask = 0;
       for (i=0; i<argv.length-1; i++) {
           String arg = argv[i];
           if (arg.equals("-debug")) {
                String traceString = argv[i+1];
                if (traceString.equals("FLAG_ALL")) {
                    traceMask = FLAG_ALL;
                    i++;
                }
                else if (traceString.startsWith("FLAG")) {
                    long bitval;
                    String bitnumstring = traceString.substring(4);
                    try {
                      bitval = (1L << Integer.parseInt(bitnumstring)-1);
                      traceMask |= bitval;
                    }
                    catch(NumberFormatException nfe) {}
                    i++;
                }
            }
            else if (arg.equals("-servername")) {
                serverName = ((String)argv[i+1]);
                i++;
            }
            else if (arg.equals("-portnum")) {
                try {
                     intPort = Integer.parseInt(argv[i+1]);
                }
                catch(NumberFormatException nfe) { intPort = 1099; }
            }
        }

        initialize(serverName, intPort);

   } /* initializeTraces() */

   /** isEnable is called to see if a certain trace is to be output.
     * @param mask bit mask of the trace level to check.
     */
   public static boolean isEnabled(long mask) {

       // True when any bit of mask is enabled, not only when all of them are.
       return ((traceMask & mask) != 0);

   } /* isEnabled() */
   
   public static void logError(Object causer, String message) {

       // Error, warning and information messages all go through RAS.logOut. Only the label passed
       // tells them apart.
       RAS.logOut(causer, "Traces:logError", message);

   } /* logError() */

   public static void logException(Exception ex) {

       RAS.logException(1, "Traces", "logException", ex);

   } /* logException() */

   public static void logInformation(Object causer, String message) {

       RAS.logOut(causer, "Traces:logInformation", message);

   } /* logInformation() */

   public static void logWarning(Object causer, String message) {

       RAS.logOut(causer, "Traces:logWarning", message);

   } /* logWarning() */
 
   /**
    * main exists so Traces may be tested independently of anything else.
    */
   public static void main(String argv[]) {

       String main = new String("This is Fred"); 

       try {
           initializeTraces(argv);

           logError(main, "Test Message 1");
           logWarning(main, "Test Message 2");
           logInformation(main, "Test Message 3");
           logException(new java.lang.NullPointerException());

           Traces.flush();
   
       }
       catch (Exception e) {
           e.printStackTrace();
       }

   } /* main() */

  /** resetTraceStatus turns off the tracing for mask.
    * @param mask bit mask of the trace you want turned off.
    */
   public static void resetTraceStatus(long mask) {
      
        // Clears just the bits in mask. Other bits keep their state.
        traceMask &= ~mask;
      
   }
   
  /** setTraceStatus turns on the tracing for mask.
    * @param mask bit mask of the trace you want turned on.
    */
   public static void setTraceStatus(long mask) {
      
     // Adds the bits of mask. Bits already set stay set.
     traceMask |= mask;
   
   }

   /** traceMessage is called to add valid trace messages.
    * @param mask used to check if tracing of this method is enabled.
    * @param message message that is written to the log.
    */
   public static void traceMessage(long mask, String message) {
      
      if ((traceMask & mask) != 0) {
	    
           // mlog stays null until initialize obtains a LogService.
           RAS.trace(1, mlog, "Traces:traceMessage", message);

      }
      
   }
   
}
