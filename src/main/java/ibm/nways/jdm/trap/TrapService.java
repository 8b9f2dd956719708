/*
 * Runs a trap-receiving service. run reads the trap receiver port from component properties,
 * builds a Dtp on that port with a labels file, loads rules from the rules file and then registers
 * the service under its name and port. Rule changes and statistics requests all go through the
 * static dtp field, so run must have completed before any of them is called. main copies
 * command-line options into static fields and into the instance before it calls run. getManager
 * lazily creates and runs a single instance, which it keeps in a static field.
 */
package ibm.nways.jdm.trap;

import com.ibm.distman.nhd.dtp.Dtp;

import ibm.nways.jdm.SystemComponent;
import ibm.nways.jdm.snmp.FullSnmpStats;
import ibm.nways.jdm.snmp.SnmpTrap;
import ibm.nways.jdm.snmp.SnmpV1API;
import ibm.nways.ras.RAS;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

public class TrapService extends SystemComponent implements TrapInterface, TrapHandler {

    /**
     * Property key used by run to look up the port on which traps are received.
     */
    private static String     TRAP_RECEIVER_PORT = "trapReceiverPort";
    private static String     DEFAULT_TRAP_PORT = "162";

    /**
     * Port passed to register; main's -port option replaces it and also updates componentPort.
     */
    private int         servicePort  = TrapInterface.SERVICE_PORT; 
    private String      serviceName  = TrapInterface.SERVICE_NAME;
    /**
     * Every constructor call overwrites this, so getManager returns the most recently built
     * instance.
     */
    private static TrapService singleton = null;
  
    private String      trapDirectory = "";

    private String      remoteHostName = "";
    private int         remoteHostPort = 0;
    /**
     * Static, so a value parsed by run persists; when parsing fails, the value it already holds is
     * kept.
     */
    private static int  trapPort = 162; // default port for traps
    /**
     * run prefixes a relative name with the component directory; because the result is absolute, a
     * later run does not prefix it again.
     */
    private static String      labelsFile = "NwaysTrapLabels.txt";
    /**
     * Set by the -rules option; if the file does not exist or cannot be read, read_rules only
     * traces this.
     */
    private static String      rulesFile = ""; // file used for the rules, ie -rules NwaysTrapRules.txt
    private static String dtpHost = "softerror";
    private static String hostName = "softerror"; // default host name is softerror
    private static String rmiUrl = "";
    private boolean isInitialized = false;

    /**
     * Created in run and shared by every method that touches rules or statistics.
     */
    private static Dtp           dtp = null;
    private static TrapInterface idtp = null;
  

    /**
     * Points componentPort at the default service port and records this instance as the singleton.
     */
    public TrapService() throws RemoteException {
        super();
        componentPort = servicePort;
        singleton = this;
    }


   /**
    * Logs the rule and hands the rule, handler and info to dtp; if run has not created dtp yet,
    * this throws a NullPointerException.
    */
   public void addOrReplaceRule ( String rule, TrapHandler trapHandler, TrapInfo info ) 
   throws RemoteException, Exception {
      System.out.println(serviceName + " - Adding rule = " + rule);
      dtp.addOrReplaceRule ( rule, trapHandler, info);
   }


   /**
    * This overload accepts any object as user data, but TrapInterface does not declare it, so
    * remote callers can reach only the TrapInfo version.
    */
   public void addOrReplaceRule ( String rule, TrapHandler trapHandler, Object userData  ) 
   throws RemoteException, Exception {
      System.out.println(serviceName + " - Adding rule = " + rule);
      dtp.addOrReplaceRule ( rule, trapHandler, userData);
   }


  public void deleteRule( String aRuleId) throws RemoteException {
      System.out.println(serviceName + " - Deleting rule ID = " + aRuleId); 
      dtp.deleteRule(aRuleId);
  }
  
  /**
   * If the constructor throws, the stack trace is printed and singleton stays null, so null is
   * returned.
   */
  public static TrapInterface getManager () { 
    try {
      if (singleton == null) {
        singleton = new TrapService();
        singleton.run();
      }
    } catch (Exception e) {
        e.printStackTrace();
    }
    return singleton;
  }
  
  public String getName () { 
    return serviceName; 
  }
  
  /**
   * Fills slots 0 to 8 with the SNMP counters and slots 9 to 12 with the four dtp counters.
   */
  public int[] getStatistics () throws RemoteException { 
    int[] allStats = new int[14]; // Send, Recv, Retries, Timeouts, Sent, Recd, Min, Max, Tot, In, Proc, Tot, Proc
    int[] unusedDtpStats = new int[4];
    FullSnmpStats snmpStats = SnmpV1API.getSnmpStats().getStats();

    RAS.trace(9, this, "getStatistics", "\n" +
      "\tSnmpStats:\n" +
      "\tnumSends: " + snmpStats.sends + "\n" +
      "\tnumRecvs: " + snmpStats.receives + "\n" +
      "\tnumRetries: " + snmpStats.retries + "\n" +
      "\tnumTimeouts: " + snmpStats.timeouts + "\n" +
      "\tnumVbSent: " + snmpStats.varbindsSent + "\n" +
      "\tnumVbRecv: " + snmpStats.varbindsRecv + "\n" +
      "\tminRspTime: " + snmpStats.minRspTime + "\n" +
      "\tmaxRspTime: " + snmpStats.maxRspTime + "\n" +
      "\ttotalRspTime: " + snmpStats.totalRspTime);

    allStats[0] = snmpStats.sends;
    allStats[1] = snmpStats.receives;
    allStats[2] = snmpStats.retries;
    allStats[3] = snmpStats.timeouts;
    allStats[4] = snmpStats.varbindsSent;
    allStats[5] = snmpStats.varbindsRecv;
    allStats[6] = snmpStats.minRspTime;
    allStats[7] = snmpStats.maxRspTime;
    // The total response time is cast to int so that it fits in the array.
    allStats[8] = (int) snmpStats.totalRspTime;

    // This needs the dtp created by run; the returned array must have at least four entries.
    int dtpStats[] = dtp.getStatistics();

    allStats[9] = dtpStats[0];
    allStats[10] = dtpStats[1];
    allStats[11] = dtpStats[2];
    allStats[12] = dtpStats[3];

    RAS.trace(9, this, "dumpDtpStats", "\n" +
     "\t# of incoming events since last call: " + dtpStats[0] + "\n" +
     "\t# of processed events since last call: " + dtpStats[1] + "\n" +
     "\ttotal # of events received: " + dtpStats[2] + "\n" +
     "\ttotal # of events processed: " + dtpStats[3] + "\n");

     return allStats;
  }

  /**
   * Options are handled left to right, and -port, -labels, -rules and -basedir each take the next
   * argument. A flag with no value after it throws ArrayIndexOutOfBoundsException, which the outer
   * catch prints. -help prints the usage and exits, and unknown arguments are skipped.
   */
  public static void main(String args[]) {
      try {
          System.out.println("main:");
          TrapService svc = new TrapService();
          for (int i = 0; i < args.length; i++) {
            if (args[i].equals( "-help" ) || args[i].equals( "-h" )) {
              System.out.println( "Usage:" );
              System.out.println( "    java.ibm.nways.trap."+
                                   "TrapService");
              System.out.println( "Options:" );
              System.out.println( "    -port" +
                    "    -port used to register with the RMI registry");
              System.out.println( "    -labels -fully qualified path name" + 
                                  " to file containing");
              System.out.println( "             labels for trap." +
                                  "                            ");
              System.exit(0);
            }
            else if (args[i].equals( "-port" )) {
               // The constructor already copied the old port into componentPort, so that field
               // must be updated as well.
               svc.servicePort =    Integer.parseInt(args[++i]);
               svc.componentPort = svc.servicePort;
            }
            else if (args[i].equals( "-labels" )) {                  
               labelsFile = args[++i];
            }
            else if ( args[i].equals( "-rules" )) {
               rulesFile = args[++i];
               System.out.println("main().rulesFile: " + rulesFile);
            } else if ( args[i].equals( "-basedir" )) { 
                      svc.setBaseDirectory( args[++i] );
            } 
          }

          // run is called only after parsing, so the labels file, rules file and port chosen on
          // the command line take effect.
          svc.run();
          svc.test();
      } catch (Exception e) {
          e.printStackTrace();
      }
  }


  /**
   * processSnmpTrap
   *
   */
  public void processSnmpTrap(SnmpTrap trap, Object userData) {
   
      // read_rules registers this object as the handler for every rule it loads, so traps matching
      // those rules arrive here and are only printed.
      System.out.println("I got here!"+ trap.toString());

  }



  /**
   * read_rules
   *
   */
  public void read_rules() throws Exception {

    // Format of file is one rule per line
    File configFile = new File(rulesFile);
    // A missing or unreadable file loads no rules and throws nothing.
    if ( ! configFile.exists() || ! configFile.canRead()) {
      RAS.trace(9,this,"read_rules","Can't read " + configFile);
    } else { 
      RAS.trace(9,this,"read_rules","opening file: " + configFile);
      FileReader fr = null;
      try {
        String line;
        int line_num = 0;
        int rules_in = 0;
        fr = new FileReader(configFile);
        BufferedReader br = new BufferedReader(fr);
        while((line = br.readLine()) != null){
          line_num++;
          // Skips empty lines and lines that begin with #; a # preceded by spaces does not count
          // as a comment.
          if (!line.equals("") && !line.startsWith("#")) {
            System.out.println("line: " + line);
            // Catching per line means one bad rule only prints its line number and message, and
            // the remaining lines are still added.
            try {
              rules_in++;
              dtp.addOrReplaceRule(line, this, null);
            } catch (Exception e) {
              System.out.println("Problem with line number: " + line_num);
              System.out.println(e.getMessage());
            }
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        // Closing the FileReader releases the file handle that the BufferedReader wraps.
        if (fr != null) {
          fr.close();
        }
      }
    }
  }
  

   public void run()  {

    // The current trapPort, as text, serves as the default when the property is absent.
    String port = SystemComponent.getComponentProperty(  
                              TRAP_RECEIVER_PORT , 
                              String.valueOf(trapPort) );

    try {
        trapPort = Integer.parseInt(port);
    } catch (Exception e) {
        RAS.trace(9, this, "run", "Error parsing trap receiver port number: " + port);
        RAS.trace(9, this, "run", "Using default port number " + trapPort + " instead");
        trapPort = trapPort;
    }

    if (!new File(labelsFile).isAbsolute())
        labelsFile = SystemComponent.buildComponentDirectory(null) + labelsFile;
    //////////////////////////
    // Setup DTP environment
    ////////////////////////
    try {

        RAS.trace(9, this, "run", serviceName + " - Creating DTP instance");
        RAS.trace(9, this, "run", serviceName + "     Labels file: " + labelsFile);
        // dtp must exist before read_rules sends rules to it and before register makes the service
        // reachable.
        dtp = new Dtp(trapPort, labelsFile);
        setup_dtp();
        read_rules();
        register(serviceName, servicePort, 2);
    } catch (Exception e) {
        e.printStackTrace();
    }
  }
  

  public void setBaseDirectory(String dir) throws RemoteException {
      trapDirectory = dir;
  }

  public void setMaster(String name, int port) {
      remoteHostName = name;
      remoteHostPort = port;
  }
  
    /**
     * Stores the local host name, keeping the default when it cannot be resolved, then builds
     * rmiUrl from the host name, servicePort and the service name, and looks up the registry at
     * TrapInterface.SERVICE_PORT.
     */
    public void setup_dtp() {
       Registry registry = null;
       try {
         InetAddress address = null;
    
         address = InetAddress.getLocalHost();
         hostName = address.getHostName();
       } catch (UnknownHostException e) {
         e.printStackTrace();
       } 
      
       rmiUrl = "//" + hostName +  ":" + servicePort + "/" + TrapInterface.SERVICE_NAME; 

       try {
        registry = LocateRegistry.getRegistry( TrapInterface.SERVICE_PORT);
       } catch (RemoteException e) {
        e.printStackTrace();
       }    
    }
  
    public void test() {
      System.out.println(serviceName + " - executing test");
      System.out.println(serviceName + " - test complete");
    }
}
