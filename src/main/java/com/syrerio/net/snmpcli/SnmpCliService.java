/*
 * Runs an RMI server that carries out SNMP get, get-next, get-bulk, walk, set, trap sending and a
 * remote ping for remote clients, and returns each outcome as text. The constructor reads
 * nv390srvr.conf, loads the SNMP community configuration, attaches to a MIB metadata service for
 * symbolic names, binds itself in an RMI registry and initializes the SNMP stack. Each SNMP method
 * follows the same path: openSession stores a session in the shared session field, doAddVarBind
 * fills a PDU through getVarlist and dottedVar, the PDU is sent, dumpPDU formats the response and
 * the session is closed. The session and Varlist fields are shared by every call, so the methods
 * that use them are synchronized on the instance. main builds the object and then starts an
 * SnmpService on the configured snmpport.
 */
package com.syrerio.net.snmpcli;

import ibm.nways.jdm.common.AlphabeticVector;
import ibm.nways.jdm.common.Counter;
import ibm.nways.jdm.common.Counter64;
import ibm.nways.jdm.common.Gauge;
import ibm.nways.jdm.common.IPAddress;
import ibm.nways.jdm.common.Null;
import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.common.Opaque;
import ibm.nways.jdm.common.Queue;
import ibm.nways.jdm.common.TimeTicks;
import ibm.nways.jdm.mib.MibInterface;
import ibm.nways.jdm.mib.MibType;
import ibm.nways.jdm.snmp.SnmpMetaPDU;
import ibm.nways.jdm.snmp.SnmpPDU;
import ibm.nways.jdm.snmp.SnmpService;
import ibm.nways.jdm.snmp.SnmpSession;
import ibm.nways.jdm.snmp.SnmpSessionFactory;
import ibm.nways.jdm.snmp.SnmpTrap;
import ibm.nways.jdm.snmp.SnmpTrapSession;
import ibm.nways.jdm.snmp.SnmpV1API;
import ibm.nways.jdm.snmp.SnmpV2PDU;
import ibm.nways.jdm.snmp.SnmpVarBind;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Built once by main. The constructor exits the JVM when the configuration file cannot be read or
 * the SNMP stack cannot start, so a running instance always has its configuration loaded.
 */
public class SnmpCliService extends Thread implements
        SnmpCliInterface {
    private String name;
  
    /**
     * Holds either a registry this process created on srvport or, if creating one failed, a
     * reference to one that already exists on that port.
     */
    Registry registry;
    /**
     * Replaced on every call by getVarlist and then read by the caller's loop. Two calls running
     * at once would overwrite each other's list, so only synchronized paths may touch it.
     */
    private String[] Varlist;
    /**
     * These values are set by getHostnamePort from nv390srvr.conf, and each stays null when its
     * keyword is missing. The constructor parses srvport and mibport as integers and uses mibhost
     * as a host name.
     */
    String srvhostname = null;
    String srvport = null;
    String custdelimiter = null;
    String mibhost = null;
    String mibport = null;
    /**
     * Static because main reads it after the constructor's configuration pass has set it; it is
     * trimmed when read.
     */
    static String snmpport = null;
    /**
     * Holds the one SNMP session currently in use. openSession replaces it and each operation
     * closes it before returning.
     */
    SnmpSession session;
    /**
     * Set by openSession only when the type argument is not SnmpSession. bntSnmpTrapSender opens
     * its own local trap session instead of using this field.
     */
    SnmpTrapSession sess;
    SnmpConf sc;
    /**
     * Stays null when the MIB service cannot be reached. In that case dottedVar accepts only
     * numeric OIDs and dumpPDU skips symbolic names.
     */
    MibInterface service = null;
    /**
     * The module names asked from the MIB service. gimeType searches them in order when it needs a
     * variable's type.
     */
    AlphabeticVector moduleList = null;
    /**
     * Started by main on snmpport and stopped by shutdown.
     */
    static SnmpService serv = null;
    static SnmpCliService server = null;
    static Thread t;
   
    /**
     * The steps run in a fixed order: configuration values first, then the community setup, the
     * MIB service, the registry and export, and the stack last. Each step uses values that earlier
     * steps produced.
     */
    public SnmpCliService(String name) throws RemoteException {
 
        this.name = name;
        try
        {
	    	// Must run first, because mibhost, mibport and srvport are parsed below.
	    	// getHostnamePort exits the process itself on a read error.
	    	getHostnamePort();
        }
        catch (Exception eh)
        {
        	
   	       System.out.println ("Unable to process file nv390srvr.conf");
	       System.exit(-1); 
        }
        try
        {
        	 sc = new SnmpConf();
        	 sc.setSnmp(System.getProperty("snmp.conf", "/etc/netview/snmp.conf"));

            // Gives the session factory this configuration. A failure here is only reported, and
            // construction goes on with whatever defaults the factory has.
            SnmpSessionFactory.setPlatformInterface(sc);
         }
        catch(Exception ed)
        {
        	System.out.println("Unable to locate/load snmp.conf file:");
        	ed.printStackTrace();
        	System.out.println("It will use default community string \"public\"");
        }
        try
        {
        	
 	       	// Looks up the MIB metadata object by the name "SMI MIB Metadata" in the registry at
 	       	// mibhost:mibport. A null mibport makes parseInt throw, which lands in the catch below
 	       	// and leaves service null.
 	       	service = (MibInterface)LocateRegistry.getRegistry(mibhost, Integer.parseInt(mibport)).lookup("SMI MIB Metadata");
          	System.out.println("Attached to Mib Service." + mibhost + mibport );
          	moduleList = new AlphabeticVector();
            // Replaces the empty vector created on the previous line with the module list returned
            // by the service.
            moduleList = service.getModules();


        }
        catch(Exception e)
        {
            System.out.println("Unable to connect to MibService on " + mibhost + " port " +mibport );
            System.out.println("Due to this -v option will not work and it will not support symbolic Mib variables");	
            e.printStackTrace(); 
         }
        
                  
        try {
        	System.out.println("Trying to create registry for " + name);
        	// Creating a registry throws if the port is already in use, for example when another
        	// registry runs there. The exception is swallowed so the fallback below can take over.
        	registry = LocateRegistry.createRegistry(Integer.parseInt(srvport));
        	System.out.println("Registry created.");
        }
        catch (Exception e) {
        }
        // registry is still null only when the create step threw, so the fallback runs only in
        // that case.
        if ( registry == null)
          {
          System.out.println("Create Registry failed.");
        	try {
        		// getRegistry with only a port refers to a registry on the local host at that
        		// port.
        		registry = LocateRegistry.getRegistry(Integer.parseInt(srvport));
        		System.out.println("Get Registry successful.");
        	}
        	catch (Exception e) {
        		System.out.println("Get Registry failed.");
        	}
          }
        // Port 0 lets RMI pick any free port for incoming calls to this object.
        UnicastRemoteObject.exportObject(this, 0);
        System.out.println(name + " object exported." );
        System.out.println("Ready for rebind.");	
        // rebind replaces any object already bound under the same name, so a restarted server
        // takes over its old entry.
        registry.rebind(name, this);
        System.out.println(name + " bound to registry.");
        
        try {
        	// No SNMP request can be sent without the stack, so a failure here ends the process.
        	SnmpV1API.initialize(7775);
            
        } catch (Exception we) {
        	System.out.println("Snmp Stack failed to initialize");
        	System.exit(-1);
        }
       
    }
    /**
     * Internal method for handling the basic tasks of an SNMP get.
     *
     * @param hostname  -   The hostname of the agent
     * @param communityString  -  The community string; if empty it is looked up in snmp.conf
     * @param port           -  The port of the SnmpAgent
     * @param timeout        -  The time for the agent to respond
     * @param retries        -  The retry count for sending agent requests
     * @param debug  - Trace level; greater than 0 enables tracing
     * @param symbolic - True if symbolic conversions should be performed
     * @param varBinds - A vector of OIDs to be used for the get
     * @return    ReturnStrings with the results and the debug trace of the operation
     */

    private ReturnStrings basicSnmpGet(
            String hostname,
            String communityString,
            int port,
            int timeout,
            int retries,
            int debug,
            boolean symbolic,
            Vector varBinds
            ) {
    	
        SnmpPDU message = null;
        ReturnStrings returnStrings = new ReturnStrings();
                 
                 // On failure the open error message becomes the result and no session is used. On
                 // success the session field holds the new session for the steps below.
                 String openErr = openSession(hostname,communityString,port,timeout,retries,"SnmpSession");
                 if (openErr != null) { returnStrings.resultString = openErr; return returnStrings; }
          
                if (debug > 0)  {
                    
                    StringBuffer tempBuf = new StringBuffer("");
                    session.startSessionTrace(debug,tempBuf);
                }
                // An empty community string means the client gave none. The host's community from
                // the configuration replaces the one the session was opened with. A lookup failure
                // is only traced, and the request goes out with the empty community.
                if(communityString.equals(""))
                {
                  try
                  {
                  	 String Hcom = sc.getSnmpConfCommunity(hostname);
                  	 session.changeCommName(Hcom);
                  }
                  catch (Exception he2)
                  {
                    if(debug > 0)
                    {
                         session.appendToSessionTraceBuffer("Host lookup failed :" +he2.toString()+"\n");
                    }
                  }
                }
                
                message = session.makePDU();
                message.operation = 0; // get
                doAddVarBind(message, varBinds,debug);
                
                if(debug>0){
                    session.appendToSessionTraceBuffer(message.toString()+"\n");
                }
                /*-------------------------------------------------
                 *  Now do the GET
                 *  -------------------------------------------------*/
                SnmpPDU response = session.send(message);
                
                if (debug > 0) {
                    session.appendToSessionTraceBuffer(response.toString()+"\n");
                    // The trace is also echoed to the server console. It covers the request and
                    // response PDUs appended above.
                    returnStrings.debugString = session.stopAndReturnSessionTrace();
                    System.out.println("debugString: " + returnStrings.debugString);
                }
                returnStrings.resultString = dumpPDU(response, symbolic);
                session.close();
            
            return returnStrings;
      
    	
    }
    
private String bntExecuteCommand(String command, String recId, int timeOut )
      {
       return ExecCommandMonitorProcess.executeCommand(command, recId, timeOut );
      }

public void bntKillExecuteCommand()
{
}

 
     /**
      * Runs a remote ping through an SNMP get: the OID itself encodes packet size, count and
      * target address. The get is sent count times and the lines are joined. The port argument
      * selects the OID prefix, not the UDP port.
      */
     public synchronized String bntRemotePing(String hostname, int port, String communityString,String destIp, int packetSize, int count,  int debugLevel)
      {
        String resultString = new String("");
        Vector varBindsVector = new Vector();
               
        boolean symbolic = false;

        /*-------------------------------------------------------
         * Validate IPaddress
         *-------------------------------------------------------*/        
        try {
            // Resolves destIp only to check that it names a host. The resolved bytes are
            // discarded, and the dotted text is what goes into the OID.
            InetAddress.getByName(destIp).getAddress();
        } catch (UnknownHostException e) {
            System.out.println("Unknown host: "+destIp);
            return "Unknown host: "+destIp+"\n";
        }

     StringBuffer varBind;
     
      // Values 0, 1 and 2 pick one of three OID prefixes, and any other value uses the same prefix
      // as 0.
      switch (port){
          case 0 :
              varBind = new StringBuffer("1.3.6.1.4.1.2.6.19.2.2.1.1.1.4.");  
              break;
          case 1:
              varBind = new StringBuffer(".1.3.6.1.4.1.2.6.4.3.1.");  
              break;
          case 2:  // HP
              varBind = new StringBuffer("1.3.6.1.4.1.11.2.7.1.");  
              break;
          default:
              varBind = new StringBuffer("1.3.6.1.4.1.2.6.19.2.2.1.1.1.4.");
      }
        // packet size and packet count are appended as dot-delimited OID parts
        varBind.append(new StringBuffer(String.valueOf(packetSize)+".").toString());
        varBind.append(new StringBuffer(String.valueOf(count)+".").toString());
        varBind.append(destIp);
        
        if (debugLevel > 0)
        System.out.println("From host: " + hostname + " "+"VarBind string is: "+varBind+" fromType: "+port);
        // The vector holds one entry, and that same entry is reused for every iteration below.
        varBindsVector.addElement(varBind.toString());
        
        String roundTrip = null;
         
        for (int ii = 0 ; ii < count;ii++){
        
             // The request goes to the agent's standard SNMP port 161 with timeout 64 and 5
             // retries. The port parameter of this method plays no part here.
             ReturnStrings returnStrings = basicSnmpGet(
            hostname,communityString,161,64,5,debugLevel,symbolic,varBindsVector);
            int roundTripIndex = 0;
            // Takes the text from the last '=' onward as the round trip. For a result "x.y = 12\n"
            // roundTrip becomes " time (ms) = 12\n". When no '=' appears past index 0, for example
            // in an error line, the whole result is shown instead.
            roundTripIndex = returnStrings.resultString.lastIndexOf("=");
            if (roundTripIndex > 0){ 
       	      roundTrip = returnStrings.resultString.substring(roundTripIndex);
       	      roundTrip = new StringBuffer(" time (ms) "+roundTrip).toString();
       	     }
           else {
        	      roundTrip=returnStrings.resultString;
            }
            String resultString2 = new String("RPING from: "+hostname+" to: "+destIp + 
            " bytes: " + packetSize +" "+roundTrip);
       	     // Each iteration appends its own trace and result line, so count 3 yields three RPING
       	     // lines in order.
       	     resultString = resultString + returnStrings.debugString + resultString2; 
          }
      return resultString;
     }

/**
 * Sends one SNMPv2 get-bulk request and returns whatever repetitions the agent puts in its single
 * response. No follow-up requests are made, so its behavior is the same as bntSnmpGetBulk.
 */
public synchronized String bntSnmpBulkWalk(
            String hostname, 
            String communityString,
            int port,
            int timeout,
            int retries,
            int debugLevel,
            boolean symbolic,
            Vector varBinds,
            int nonRepeaters,
            int maxRepetitions
            ) 
    {
        SnmpPDU message = null;
        String debugString = "";
           String openErr = openSession(hostname,communityString,port,timeout,retries,"SnmpSession");
           if (openErr != null) return openErr;
                if (debugLevel > 0)  {
                    System.out.println("debug level = " + debugLevel);
                    StringBuffer tempBuf =new StringBuffer("");
                    session.startSessionTrace(debugLevel, tempBuf);
                }
                
                  // The version is set before makePDU. The PDU made afterwards is then cast to
                  // SnmpV2PDU to set nonRepeaters and maxRepetitions.
                  session.setVersion(2);
                  if(communityString .equals(""))
       	          {
                    try
                    {	                 
	              	 String Hcom = sc.getSnmpConfCommunity(hostname);
	              	 session.changeCommName(Hcom);
                    }
                    catch (Exception he2)
                    {
            	       if(debugLevel > 0)
            	       {
        	             session.appendToSessionTraceBuffer("Host lookup failed :" +he2.toString()+"\n");
                       }	
                    }
                  }                      
                
                message = session.makePDU();
                message.operation = 4; // get-bulk
                ((SnmpV2PDU) message).nonRepeaters = nonRepeaters;
                ((SnmpV2PDU) message).maxRepetitions = maxRepetitions;
                doAddVarBind(message,varBinds,debugLevel);
                if(debugLevel>0){
                    session.appendToSessionTraceBuffer(message.toString()+"\n");
                }
                                /*-------------------------------------------------
                 *  Now do the Bulk GET
                 *  -------------------------------------------------*/
                SnmpPDU response = session.send(message);
                if (debugLevel > 0) {
                    session.appendToSessionTraceBuffer(response.toString()+"\n");
                    debugString = session.stopAndReturnSessionTrace();
                   }

                String resultString = dumpPDU(response,symbolic);
                // A response formatted as a timeout gets a hint appended that the agent may only
                // speak SNMPv1.
                if (resultString.startsWith("Timeout"))
                {
                	resultString = resultString 
                    + "This agent may not support SNMPv2 commands. Try to issue SNMPv1 getnext/walk command instead.";
                }
                session.close();
                // The trace, if any, comes before the results, the same ordering as the other
                // operations.
                resultString = debugString + resultString;
            return resultString;
    }


      /**
       * Sends one SNMP get for all the given variables in a single PDU. It returns the trace
       * followed by one "name = value" line per variable, or the error status line.
       */
      public synchronized String bntSnmpGet(
            String hostname, 
            String communityString,
            int port,
            int timeout,
            int retries,
            int debugLevel,
            boolean symbolic,
            Vector varBinds
            ) 
      {
        String resultString = "";
        SnmpPDU message = null;
        String debugString = "";
                 
                String openErr = openSession(hostname,communityString,port,timeout,retries,"SnmpSession");
                if (openErr != null) return openErr;
           
                if (debugLevel > 0)  {
                    
                    StringBuffer tempBuf = new StringBuffer("");
                    session.startSessionTrace(debugLevel, tempBuf);
                }
                      // Uses the read community from the configuration when the client sent an
                      // empty community. A failed lookup is traced only when debugging is on.
                      if(communityString .equals(""))
       	              { 
                        try
                        {         
	              	     String Hcom = sc.getSnmpConfCommunity(hostname);
	              	     session.changeCommName(Hcom);
                        }
                        catch (Exception he2)
                        {
                	    if(debugLevel > 0)
            	         { 
                	     session.appendToSessionTraceBuffer("Host lookup failed :" +he2.toString()+"\n");
             	         }
                        } 
                      } 
                
                message = session.makePDU();
                message.operation = 0; // get
                doAddVarBind(message, varBinds,debugLevel);
                if(debugLevel>0){
                    session.appendToSessionTraceBuffer(message.toString()+"\n");
                }
                SnmpPDU response = session.send(message);
                if (debugLevel > 0) {
                    session.appendToSessionTraceBuffer(response.toString()+"\n");
                    debugString = session.stopAndReturnSessionTrace();
                }
        
                resultString = dumpPDU(response,symbolic);
                session.close();
            
        // Names that dottedVar could not resolve were left out of the PDU by doAddVarBind. Their
        // absence appears only in the console and the trace, not in this result.
        return debugString + resultString;
    }    
  
   /**
    * Sends one SNMPv2 get-bulk with the given nonRepeaters and maxRepetitions and formats the
    * single response.
    */
   public synchronized String bntSnmpGetBulk(
            String hostname, 
            String communityString,
            int port,
            int timeout,
            int retries,
            int debugLevel,
            boolean symbolic,
            Vector varBinds,
            int nonRepeaters,
            int maxRepetitions
            ) 
    {
        SnmpPDU message = null;
        String debugString = "";

       
        String openErr = openSession(hostname,communityString,port,timeout,retries,"SnmpSession");
        if (openErr != null) return openErr;
         
                if (debugLevel > 0)  {
                    System.out.println("debug level = " + debugLevel);
                    StringBuffer tempBuf =new StringBuffer("");
                    session.startSessionTrace(debugLevel, tempBuf);
                }
                
                  // Must come before makePDU so that the new PDU carries the bulk fields set
                  // through the SnmpV2PDU cast.
                  session.setVersion(2);
                  if(communityString .equals(""))
       	          {
                    try
                    {	                 
	              	 String Hcom = sc.getSnmpConfCommunity(hostname);
	              	 session.changeCommName(Hcom);
                    }
                    catch (Exception he2)
                    {
            	    if(debugLevel > 0)
            	    {   
        	             session.appendToSessionTraceBuffer("Host lookup failed :" +he2.toString()+"\n");
        	     }
                    }
                   }                      
                 
                message = session.makePDU();
                message.operation = 4; // get-bulk
                ((SnmpV2PDU) message).nonRepeaters = nonRepeaters;
                ((SnmpV2PDU) message).maxRepetitions = maxRepetitions;
                doAddVarBind(message,varBinds,debugLevel);
                if(debugLevel>0){
                   session.appendToSessionTraceBuffer(message.toString()+"\n");
                }
                                /*-------------------------------------------------
                 *  Now do the Bulk GET
                 *  -------------------------------------------------*/
                SnmpPDU response = session.send(message);
                if (debugLevel > 0) {
                    session.appendToSessionTraceBuffer(response.toString()+"\n");
                    debugString = session.stopAndReturnSessionTrace();
                }
                
                String resultStr = dumpPDU(response,symbolic);
                if (resultStr.startsWith("Timeout")) {
                	resultStr = resultStr 
                    + "This agent may not support SNMPv2 commands. Try to issue SNMPv1 getnext/walk command instead.";
                }
                session.close();
               resultStr = debugString + resultStr;
            return resultStr;
    }
    
   /**
    * Sends one get-next request. Each returned variable is the one that follows the given OID in
    * the agent's order.
    */
   public synchronized String bntSnmpGetnext(
            String hostname, 
            String communityString,
            int port,
            int timeout,
            int retries,
            int debugLevel,
            boolean symbolic,
            Vector varBinds
            ) 
    {
        SnmpPDU message = null;
        String debugString = "";
                 
                String openErr = openSession(hostname,communityString,port,timeout,retries,"SnmpSession");
                if (openErr != null) return openErr;
         
                if (debugLevel > 0)  {
                    System.out.println("debug level = " + debugLevel);
                    StringBuffer tempBuf = new StringBuffer("");
                    session.startSessionTrace(debugLevel, tempBuf);
                }
                
               
                if(communityString.equals(""))
            	{
                  try
                  {	                 
                  	 String Hcom = sc.getSnmpConfCommunity(hostname);
                  	 session.changeCommName(Hcom);
                  }
                  catch (Exception he2)
                  {
              	    if(debugLevel > 0)
              	    { 
          	             session.appendToSessionTraceBuffer("Host lookup failed :" +he2.toString()+"\n");
          	    }
                  }
                }                      
                
                message = session.makePDU();
                message.operation = 1; // get-next
                // Variables that neither resolve by name nor look like a numeric OID are skipped
                // here, so the request may carry fewer variables than given.
                doAddVarBind(message,varBinds,debugLevel);
                if(debugLevel>0){
                    session.appendToSessionTraceBuffer(message.toString()+"\n");
                }               
                SnmpPDU response = session.send(message);
                if (debugLevel > 0) {
                    session.appendToSessionTraceBuffer(response.toString()+"\n");
                    debugString = session.stopAndReturnSessionTrace();
                }
                String resultStr = dumpPDU(response,symbolic);
                session.close();
                return debugString + resultStr;
    }
    
    /**
     * Sends one SNMP set with typed values. varBinds is read as groups of OID, optional type and
     * value by the four-argument doAddVarBind.
     */
    public synchronized String bntSnmpSet(
            String hostname,
            String communityString,
            int port,
            int timeout,
            int retries,
            int debugLevel,
            boolean symbolic,
            Vector varBinds
            ) 
    {   
        String resultString = "";
        SnmpPDU message = null;	
        String debugString = "";
       
                String openErr = openSession(hostname,communityString,port,timeout,retries,"SnmpSession");
                if (openErr != null) return openErr;
           
                if (debugLevel > 0)  {
                    System.out.println("debug level = " + debugLevel);
                    StringBuffer tempBuf1 = new StringBuffer("");
                    session.startSessionTrace(debugLevel, tempBuf1);
                }
                     
                if( communityString.equals(""))
               {
                  try
                  {	                 
                  	 // A set uses the configured set community and changeSetCommName, not the read
                  	 // community used by the other operations.
                  	 String Hcom = sc.getSnmpConfSetCommunity(hostname);
                  	 session.changeSetCommName(Hcom);
                  }
                  catch (Exception he2)
                  {
              	    if(debugLevel > 0)
              	   {
          	             session.appendToSessionTraceBuffer("Host lookup failed :" +he2.toString()+"\n");
          	    }
                   }
                }                      
                
                message = session.makePDU();
                message.operation = 3; // set
                
                // A non-null return is an error message about the varbind list. The session is
                // closed and nothing is sent. A number that fails to parse throws instead, and
                // that exception leaves this method unhandled.
                if ((resultString = doAddVarBind(message, "set", varBinds, debugLevel)) != null)
                {
                    session.close();
                    return resultString;
                }
                if ( debugLevel>0) {
                    session.appendToSessionTraceBuffer(message.toString()+"\n");
                }
                // The response is taken from this queue after send instead of being returned by
                // send, unlike the other operations.
                Queue queue = new Queue(true); 
                 
                                /*-------------------------------------------------
                 *  Now do the set
                 *  -------------------------------------------------*/
                session.send(message, queue);
                SnmpPDU response = (SnmpPDU)queue.dequeue();
                 if (debugLevel > 0) {
                    session.appendToSessionTraceBuffer(response.toString()+"\n");
                    debugString = session.stopAndReturnSessionTrace();
                }
                  resultString = dumpPDU(response,symbolic);

                 session.close();
               return debugString +  resultString;
            
        
    }
    
    
     /**
      * Builds an SNMPv1 trap from the arguments and sends it to hostname:port. The trap session is
      * local to this call, so the shared session field is left untouched.
      */
     public synchronized String bntSnmpTrapSender(
            String hostname, 
            String communityString,
            int port,
            int timeout,
            int retries,
           int debugLevel,
            boolean symbolic,
           int genericTrap,
           int specificTrap,
           String enterpriseOid,
           byte[] addrBytes,
           int timeTicks,
           Vector varBinds
            ) 
    {
    
        
        String debugString = "";
        String resultString = "";
      
        SnmpTrapSession sess1;
       
            try
            {
                // A failed open returns a message with the host and port run together, for example
                // "host162".
                sess1 =SnmpTrapSession.open(hostname,port);
                if (debugLevel > 0)  {
                    System.out.println("debug level = " + debugLevel);
                    StringBuffer tempBuf =new StringBuffer("");
                    sess1.startSessionTrace(debugLevel, tempBuf);
                }                  
               
         }
            catch (Exception e)
            {
            	resultString = new StringBuffer("Server unable to open session to " + hostname + port).toString();
           
 	      return resultString;
            }
                        
            SnmpTrap trap = new SnmpTrap();
            
       	    trap.enterprise = new OID(enterpriseOid);
            // An empty community is replaced by the value of getCommunityName for the target host.
            if (communityString.equals(""))
                communityString = sc.getCommunityName(hostname);
            trap.communityString = new OctetString(communityString, true);
            // The agent address is built from addrBytes starting at offset 0.
            trap.agentAddr = new IPAddress(addrBytes, 0);
            trap.genericTrap = genericTrap;
            trap.specificTrap = specificTrap;
            trap.timeStamp = new TimeTicks(timeTicks); 
            String str=null;
            // Variables are optional for a trap. When the list is empty, only a trace note is
            // written.
            if (varBinds.size() > 0)
            {
                if ((str = doAddVarBind(trap, "trap", varBinds, debugLevel)) != null)
                {
                    try { sess1.close(); } catch (Exception ce) {}
                    return str;
                }
            }
            else
            {
                if (debugLevel > 0) {
                    sess1.appendToSessionTraceBuffer("No Varbinds given.\n");
                }
               
            }
           
            if (debugLevel > 0) {
                sess1.appendToSessionTraceBuffer(trap.toString()+"\n");
            }     
         try
         {
             // Any exception from sending closes the session and returns "Send Failed", and the
             // trace is dropped.
             sess1.send(trap);
                         

             if (debugLevel > 0) {
                debugString = sess1.stopAndReturnSessionTrace();
            }
            sess1.close();
        }
        catch (Exception e)
        {
            try { sess1.close(); } catch (Exception ce) {}
            return "Send Failed\n";
       }
            
        // Success is reported only after send has returned without an exception.
        resultString = new StringBuffer("Trap sent to host " +hostname +" and port "+port + "\n").toString();
        
        return debugString + resultString;
    }

    /**
     * Walks each given subtree with repeated get-next requests. It stops once the returned OID
     * leaves the subtree or an error comes back, and collects one formatted line per step.
     */
    public synchronized String bntSnmpWalk(
            String hostname, 
            String communityString,
            int port,
            int timeout,
            int retries,
            int debugLevel,
            boolean symbolic,
            Vector varBinds
            ) 
    {
        
        String resultString = "";
        int i1 = 0;
       
        String debugString = "";
        SnmpPDU message = null;
       
                String openErr = openSession(hostname,communityString,port,timeout,retries,"SnmpSession");
                if (openErr != null) return openErr;
               
                if (debugLevel > 0)  {
                    System.out.println("debug level = " + debugLevel);
                    StringBuffer tempBuf1 = new StringBuffer("");
                    session.startSessionTrace(debugLevel, tempBuf1);
                }
	          if( communityString.equals(""))
	 	  {
                    try
                    {	                 
	              	 String Hcom = sc.getSnmpConfCommunity(hostname);
	              	 session.changeCommName(Hcom);
                    }
                    catch (Exception he2)
                    {
            	      if(debugLevel > 0)
            	      { 
                           session.appendToSessionTraceBuffer("Host lookup failed :" +he2.toString()+"\n");
                      }
                    }	                 

 		  } 

                // Fills Varlist with the requested names. Each name starts its own walk in turn.
                getVarlist(varBinds);
                 
                 for(i1=0;i1 < Varlist.length; i1++)
                 {
                    int exists=0;

                    message = session.makePDU();
                    message.operation = 1; // get-next
                    String m1 = dottedVar(Varlist[i1]);
                    // An unresolved name adds an error line and the walk moves on to the next
                    // name, so one bad name does not stop the others.
                    if (m1 == null) { resultString += "Unable to find Variable "+Varlist[i1]+" or MibServer is not running\n"; continue; }
                    message.addVarBind(m1);
                    // The requested OID marks the subtree boundary that every returned OID is
                    // checked against.
                    OID bindOid = new OID(m1);

                    // keep walking while the returned OID stays under the requested subtree
                    while(exists==0)
                    {
         	       if(debugLevel>0)
                	    session.appendToSessionTraceBuffer(message.toString()+"\n");

    	               // Each step sends a single-variable get-next and waits for the response.
    	               SnmpPDU response = session.send(message);

    	               if(debugLevel>0)
                           session.appendToSessionTraceBuffer(response.toString()+"\n");

			// Only an error-free response may continue the walk. An error status ends this subtree
			// after its error line is appended.
			if( response.errorStatus == 0 )
	                {

	  	           // Only the first varbind is compared. Example: walking 1.3.6.1.2.1.2.2.1.2, a
	  	           // response of 1.3.6.1.2.1.2.2.1.2.3 continues, while 1.3.6.1.2.1.2.2.1.3.1 ends
	  	           // this subtree without being printed.
	  	           if(response.varBindAt(0).getOID().startsWith(bindOid))
                           {

                 	      resultString += dumpPDU(response,symbolic);
                              // The response is sent back as the next request. Its varbind holds
                              // the last returned OID, so the next get-next moves one step
                              // further.
                              message=response;
                              message.operation= 1; // get-next
                           }
                           else{
                               
                              exists=1;
                           }
                        }
			else{
                           exists = 1;
                           resultString += dumpPDU(response,symbolic);

                        }
                    }
                }

		// The trace covers every step of every subtree, because it is stopped only once after all
		// walks.
		if(debugLevel>0)
		   debugString = session.stopAndReturnSessionTrace();

                session.close();

            
        return debugString + resultString;
    }
   
    

/**
 * Reads varBinds as groups of OID, optional type and value, and adds one typed varbind per group
 * to message. It returns null on success or an error message. The set parameter is not read.
 * Example: [sysContact.0, displaystring, admin, ifIndex.1, 2] gives a DisplayString varbind, then
 * a varbind whose type comes from the MIB.
 */
private String doAddVarBind(SnmpMetaPDU message, String set, Vector varBinds, int debugLevel)
{
        String set_type_value = "";
        String set_oid_value = null;
        String set_type = "";
        String set_value = "";

        // Replaces the shared Varlist. The loop below steps through it with i1 advanced by hand,
        // two or three entries per group.
        getVarlist(varBinds);

        // entries come as <oid,type,value> or <oid,value>
        for (int i1=0;i1 < Varlist.length; )
        {
            
                set_type_value = "";
                set_type = "";
                set_value = "";       
            
                // An OID with nothing after it is an incomplete group, and the error message
                // returns with the type and value still empty.
                set_oid_value = Varlist[i1++];
                if (i1 >= Varlist.length)
                   return "Client failed to provide: <Object ID,Type,Value or Object ID,Value >\n"
                             +"set_oid = >"+set_oid_value+"< set_type = >"+set_type+"< set_value = >"+set_value+"<\n";

                set_type_value = Varlist[i1++];
                // The second entry counts as a type only if it matches one of these keywords,
                // ignoring case. Otherwise it is taken as the value, so a value spelled like a
                // keyword, such as "null", is read as a type.
                if(set_type_value.equalsIgnoreCase("integer")
                   ||set_type_value.equalsIgnoreCase("integer32")
                   ||set_type_value.equalsIgnoreCase("uinteger")
                   ||set_type_value.equalsIgnoreCase("gauge")
                   ||set_type_value.equalsIgnoreCase("gauge32")
                   ||set_type_value.equalsIgnoreCase("counter")
                   ||set_type_value.equalsIgnoreCase("counter32")
                   ||set_type_value.equalsIgnoreCase("counter64")
                   ||set_type_value.equalsIgnoreCase("timeticks")
                   ||set_type_value.equalsIgnoreCase("displaystring")
                   ||set_type_value.equalsIgnoreCase("display")
                   ||set_type_value.equalsIgnoreCase("octetstring")
                   ||set_type_value.equalsIgnoreCase("nsapaddress")
                   ||set_type_value.equalsIgnoreCase("bitstring")
                   ||set_type_value.equalsIgnoreCase("objectidentifier")
                   ||set_type_value.equalsIgnoreCase("OID")
                   ||set_type_value.equalsIgnoreCase("octetstringhex")
                   ||set_type_value.equalsIgnoreCase("ipaddress")
                   ||set_type_value.equalsIgnoreCase("null")
                   ||set_type_value.equalsIgnoreCase("opaque")
                   ||set_type_value.equalsIgnoreCase("opaqueascii"))
                {
                    set_type = set_type_value;
                    if (i1 >= Varlist.length)
                       return "Client failed to provide: <Object ID,Type,Value or Object ID,Value >\n"
                             +"set_oid = >"+set_oid_value+"< set_type = >"+set_type+"< set_value = >"+set_value+"<\n";
                    set_value = Varlist[i1++];
                                                   
                } 
                else
                {
                    // Two-entry group: the type is left empty and is looked up from the MIB below.
                    set_value = set_type_value;
                }
                    OID bindOid;
                    String oid_dotted;
		    // A resolved OID is used in dotted form. An unresolved one is reported and used as
		    // given in the OID constructor.
		    if((oid_dotted = dottedVar(set_oid_value)) != null)
		    {                
                        if ("".equals(set_type))
                        {

                            String temp_type;
                            // A null from gimeType leaves set_type empty. The group then reaches
                            // the final else and returns an "Invalid type" message.
                            if ((temp_type=gimeType(oid_dotted)) == null)
                            {
                               
                                System.out.println("Unable to find Type of Variable "+set_oid_value + " or MibServer is not running");

                                if(debugLevel>0)
                                    session.appendToSessionTraceBuffer("Unable to find Type of Variable "+set_oid_value + " or MibServer is not running"+"\n");
                            }
                            else
                            {
                                set_type = temp_type;
                            }
                        }
                        bindOid = new OID(oid_dotted);
                    }
    	            else
        	    {
            		System.out.println("Unable to find Variable "+set_oid_value + " or MibServer is not running");
         		if(debugLevel>0)
                   	session.appendToSessionTraceBuffer("Unable to find Variable "+set_oid_value + " or MibServer is not running"+"\n");
                        // The name is passed to OID as given. Whether OID accepts a symbolic name
                        // depends on that class.
                        bindOid = new OID(set_oid_value);

            		
                    } 
		    if(debugLevel>0)
                        System.out.print("set_oid = "+set_oid_value+" set_type = "+set_type+" set_value = >"+set_value+"<\n");


            // The type names are compared one by one. Pairs such as integer and integer32, gauge
            // and gauge32, or counter and counter32 build the same value object.
            if( set_type.equalsIgnoreCase("integer"))
            {

                  // A value that is not a decimal int throws NumberFormatException, which this
                  // method does not catch.
                  int myint = Integer.parseInt(set_value);
                  message.addVarBind(bindOid,new Integer(myint));

            }
            else if( set_type.equalsIgnoreCase("integer32"))
            {

                  int myint = Integer.parseInt(set_value);
                  message.addVarBind(bindOid,new Integer(myint));

            }
            else if( set_type.equalsIgnoreCase("uinteger"))
            {

              int myUInt = Integer.parseInt(set_value);
              message.addVarBind(bindOid,new Integer(myUInt));

            }
            else if( set_type.equalsIgnoreCase("gauge"))
            {
               
               // Parsed twice, once here for the console echo and once for the Gauge. A value that
               // is not a decimal long throws here.
               Long myLong1 = new Long(set_value);
               System.out.println("Long L is " + myLong1);
               message.addVarBind(bindOid,new Gauge(Long.parseLong(set_value)));

            }
            else if (set_type.equalsIgnoreCase("gauge32"))
            {

               Long myLong1 = new Long(set_value);
               System.out.println("Long L is " + myLong1);
               message.addVarBind(bindOid,new Gauge(Long.parseLong(set_value)));

            }
            else if(   set_type.equalsIgnoreCase("counter") )
            {
               
               Long myLong1 = new Long(set_value);
               System.out.println("Long L is " + myLong1);
               message.addVarBind(bindOid,new Counter(Long.parseLong(set_value)));

            }
            else if(   set_type.equalsIgnoreCase("counter32") )
            {
               
               Long myLong1 = new Long(set_value);
               System.out.println("Long L is " + myLong1);
               message.addVarBind(bindOid,new Counter(Long.parseLong(set_value)));

            }
            else if(   set_type.equalsIgnoreCase("counter64") )
            {

               Long myLong1 = new Long(set_value);
               System.out.println("Long L is " + myLong1);
                message.addVarBind(bindOid,new Counter64(Long.parseLong(set_value)));

            }
            else if(   set_type.equalsIgnoreCase("timeticks") )
            {

                message.addVarBind(bindOid,new TimeTicks(Long.parseLong(set_value)));

            }
            else if(   set_type.equalsIgnoreCase("displaystring"))
            {
                
                // The true flag marks the string as a display string. The octetstringhex branch
                // below passes false instead.
                message.addVarBind(bindOid, new OctetString(set_value,true));

            }
            else if(   set_type.equalsIgnoreCase("display"))
            {
                
                message.addVarBind(bindOid, new OctetString(set_value,true));

            }
            else if(   set_type.equalsIgnoreCase("octetstring"))
            {

                message.addVarBind(bindOid, new OctetString(set_value));

            }
            else if(   set_type.equalsIgnoreCase("nsapaddress"))
            {

                message.addVarBind(bindOid, new OctetString(set_value));

            }
            else if(   set_type.equalsIgnoreCase("bitstring"))
            {

                message.addVarBind(bindOid, new OctetString(set_value));

            }
            else if(   set_type.equalsIgnoreCase("objectidentifier"))
            {
                  System.out.println("set_value is = "+ set_value);
                  OID myOid = new OID(set_value);
                  System.out.println("myoid is = "+ myOid);
	  
                  message.addVarBind(bindOid,new OID(set_value));
        
                 
            }
            else if(   set_type.equalsIgnoreCase("OID"))
            {

                message.addVarBind(bindOid,new OID(set_value));
        
                 
            }
            else if(   set_type.equalsIgnoreCase("octetstringhex") )
            {

                message.addVarBind(bindOid, new OctetString(set_value,false));

            }
            else if(   set_type.equalsIgnoreCase("ipaddress") )
            {
                
                message.addVarBind(bindOid,new IPAddress(set_value));

            }
            else if(   set_type.equalsIgnoreCase("null") )
            {
                message.addVarBind(bindOid,new Null());

            }
            else if(   set_type.equalsIgnoreCase("opaque") )
            {
                
                // The value is read as a byte count from 0 to 127, not as content. The Opaque
                // carries that many zero bytes, so "4" gives four zero bytes.
                byte[] b1 = new byte[(Byte.parseByte(set_value))]; 
                  message.addVarBind(bindOid,new Opaque(b1));
            }
            else if(   set_type.equalsIgnoreCase("opaqueascii") )
            {

                // Uses the value's bytes in the platform's default charset as the opaque content.
                byte[] b1 = set_value.getBytes();
                  message.addVarBind(bindOid,new Opaque(b1));

            }
             else {
                
                // Reached only when set_type is still empty after a failed MIB lookup, since any
                // explicit type already matched a keyword. Example: "ifIndex.1 2" with no type
                // found gives "Invalid type  in ifIndex.1  2".
                StringBuffer sb = new StringBuffer("Invalid type ");
                sb.append(set_type).append(" in ").append(set_oid_value);
                sb.append(" ").append(set_type).append(" ").append(set_value);
                return sb.toString();
                
            }
      }
      // Every group was added without error.
      return null;
    }

/**
 * Adds one untyped varbind per Varlist entry, for get-style requests. Entries that do not resolve
 * are skipped with a message instead of failing the call.
 */
private void doAddVarBind(SnmpPDU message,  Vector varBinds, int debugLevel)
{
         
        String m1= null;
        getVarlist(varBinds);
        for (int i1=0; i1 <Varlist.length; i1++)
        {
            // dottedVar returns null for names that neither resolve nor are purely digits and
            // dots.
            if((m1 = dottedVar(Varlist[i1])) != null)
            {
                message.addVarBind(m1);
            }
          
            else
            {
                System.out.println("Unable to find Variable "+Varlist[i1] + " or MibServer is not running");
      		if(debugLevel>0)
                session.appendToSessionTraceBuffer("Unable to find Variable "+Varlist[i1] + " or MibServer is not running"+"\n");
            }
        }
    }


 /**
  * Turns a dotted OID ending in an instance ".0" into a symbolic name with ".0" appended. It
  * returns the input unchanged when the MIB service is absent, no ".0" follows the first
  * character, or the lookup fails.
  */
 private String dottedToSymbolic(String temp)
    {
        int i1;
        String tSym=  null;
        if(service !=null)
        {
        // Example: "1.3.6.1.2.1.1.5.0" is cut at its last ".0" to "1.3.6.1.2.1.1.5", converted,
        // and given ".0" back.
        if((i1 = temp.indexOf(".0")) > 0)
           {
           // strip the trailing ".0" instance suffix before the lookup
           String tTemp = temp.substring(0,(temp.lastIndexOf(".0")));

            try
            {
               tSym = service.OIDottedDecimalToSymbolic(tTemp);
            }
            catch (Exception e){}

           // A failed lookup leaves tSym null, so the dotted form is kept.
           if(tSym !=null) return tSym + ".0";
           return temp;
           }
         return temp;
        }
        return temp;

    }



    /**
     * Resolves a variable given by name or number to dotted form. It tries the full string first,
     * then the string with its last ".0" removed, and finally accepts only strings made of digits
     * and dots. It returns null when nothing fits.
     */
    private String dottedVar(String tempVar)
    {

        int i1;
        String tDotted= null;
        String tSym= null;
        if(service!=null)
        {
         i1 = tempVar.indexOf(".0");
            try
            {
               // A symbolic name converts here. If both conversions throw, the exception is
               // ignored and the later checks decide.
               tDotted = service.OISymbolicToDottedDecimal(tempVar);
               // Succeeds when the input is already a dotted OID that the MIB knows.
               tSym = service.OIDottedDecimalToSymbolic(tempVar);
            }
            catch (Exception f3){}
    
            if(tDotted != null) return tDotted;
            // Known dotted input needs no change.
            if(tSym != null)    return tempVar;
         // Example: if "ifName.0" fails as a whole, "ifName" is converted and ".0" is added back.
         if(i1 > 0)
           {
            // retry without the trailing ".0" instance suffix
            String tTemp = tempVar.substring(0, tempVar.lastIndexOf(".0"));

         try
        {
               tDotted = service.OISymbolicToDottedDecimal(tTemp);
        }
        catch (Exception f3){}

        // When even the shortened form fails, control falls through to the digits-and-dots check.
        if(tDotted != null) return  tDotted+ ".0";
    }
      }
        // a name that does not resolve gives null; a dotted OID stands for itself
        return tempVar.matches("[0-9.]+") ? tempVar : null;

    }
 
 /**
  * Formats a response as "name = value" lines, one per varbind, or as the error status text alone
  * when the agent reported an error.
  */
 private String dumpPDU(SnmpPDU pdu,boolean symbolic)
    {
        String Res = "";
         if (pdu.errorStatus == 0) {
            for (int index = 0; index < pdu.varBindListSize(); index++) {

                SnmpVarBind svb = pdu.varBindAt(index);
                OID oid = svb.getOID();
                Serializable serial = svb.getVar();
                String Name = oid.toString();
                // Symbolic names are used only on request and only while the MIB service is
                // attached, through dottedToSymbolic.
                if(symbolic && (service != null))
                {Name = dottedToSymbolic(Name);}
                if (serial instanceof OctetString)
                {
                     if (pdu.varBindListSize()>0)
                   {
                    // Display strings are shown as text. Other octet strings use the varbind's
                    // printable form.
                    if (((OctetString)serial).isDisplayString())
                    {Res +=  Name +" = "+ ((OctetString)serial).toDisplayString()+"\n";}
                    else {Res +=  Name +" = "+ svb.get_printable_value()+"\n";}
                  }
                  else
                   {
                     if (((OctetString)serial).isDisplayString())
                    {Res +=   Name +" = "+((OctetString)serial).toDisplayString();}
                    else {Res +=  Name +" = "+ svb.get_printable_value();}
                  }
                }
                else{
                      if (pdu.varBindListSize()>0)
                   {
                      Res +=  Name  +" = "+serial+"\n";
                   }
                      else{
                      Res +=  Name +" = " + serial;
                   }
               }

            }
        }
        else{
           // On an error status, the returned text is just the status string. The varbind OIDs are
           // printed only to the server console.
           Res  = pdu.getErrorStatusString() + "\n";
         System.out.println("Error: "+pdu.getErrorStatusString()+" in above message.");
            System.out.println("VarBinds are:");
            for(int i1=0;i1<pdu.varBindListSize();i1++) {
                SnmpVarBind currentBind = pdu.varBindAt(i1);
                OID currentOID = currentBind.getOID();
                System.out.println(currentOID);
            }
        }
        return Res;

        
     }
 /**
  * Reads key-value settings from nv390srvr.conf, whose path can be set by a system property of the
  * same name. Missing keys only print a notice, while a keyword with no value exits the process.
  */
 public void getHostnamePort() throws IOException {

        BufferedReader m_confRd;
        FileReader fr ;
        String line;
        String iniFileName = System.getProperty("nv390srvr.conf", "/etc/netview/nv390srvr.conf");
        StringTokenizer st1=null;
        String token = null;
        try {

            fr = new FileReader(iniFileName);  // open the config file

            m_confRd = new BufferedReader(fr);
            while ((line=m_confRd.readLine()) != null)
            {
                // Lines beginning with '*' are comments.
                if (!line.startsWith("*")) {
                    // Spaces and '=' both separate tokens, so "srvport = 8500" and "srvport=8500"
                    // both give the tokens srvport and 8500. A later line with the same key
                    // overwrites an earlier one.
                    st1 = new StringTokenizer(line," =");
                    while (st1.hasMoreTokens()){
                        token = st1.nextToken();
                        if (token.equalsIgnoreCase("srvhostname"))
                        {
                            srvhostname = st1.nextToken();
                        }
                        else if (token.equalsIgnoreCase("srvport"))
                        {
                            srvport = st1.nextToken();
                        }
                        else if (token.equalsIgnoreCase("custdelimiter"))
                        {
                            custdelimiter =  st1.nextToken();
                        }
                        else if (token.equalsIgnoreCase("mibhost"))
                        {
                            mibhost = st1.nextToken();
                        }
                        else if (token.equalsIgnoreCase("mibport"))
                        {
                            mibport = st1.nextToken();
                        }
                        else if (token.equalsIgnoreCase("snmpport"))
                        {
                            snmpport = st1.nextToken();
                            snmpport = snmpport.trim();
                        }

                    }

                }
            }

            // Missing keys are reported but not fatal here. A null srvport or mibport fails later
            // when the constructor parses it.
            if (srvhostname == null)
           
            {
                System.out.println("srvhostname is not given.");
            }
            if (srvport == null) {
                System.out.println("srvport is not given.");
            }
            if (custdelimiter == null) {
                System.out.println("custdelimiter is not given.");
            }
            if (mibhost == null) {
                System.out.println("mibhost is not given.");
            }
            if (mibport == null) {
                System.out.println("mibport is not given.");
            }
            m_confRd.close();

        }
        catch (IOException ioe)
        {
            System.out.println ("Unable to process file nv390srvr.conf");
            System.err.println(ioe);
            System.exit(-1);
        }
        catch (NoSuchElementException nsee)
          {
            // Reached when a keyword is the last token on its line. The token variable still names
            // that keyword.
            System.err.println("File : " + iniFileName + " keyword : " + token + " has no value.\n");
            System.exit(-1);
          }
       return;
    }

   /**
    * Copies the vector into a new array and stores it in the shared Varlist. Every element must be
    * a String or the cast throws ClassCastException.
    */
   private void getVarlist(Vector varBinds)
   {
       String[] theVarlist = new String[varBinds.size()];

       for (int i=0;i < varBinds.size();i++)
       {
           theVarlist[i]=(String) varBinds.elementAt(i);

       }
       Varlist = theVarlist;
   }
 /**
  * Finds a variable's MIB type name from its dotted OID. It drops a trailing ".0", converts the
  * rest to a symbolic name and asks each module in moduleList in turn. Lookup failures leave the
  * result null.
  */
 private String gimeType(String tempoid)
    {
         int i1;

         String symType = null;
         // Cuts at the last ".0" when one follows the first character, for example
         // "1.3.6.1.2.1.1.4.0" becomes "1.3.6.1.2.1.1.4".
         if((i1 = tempoid.lastIndexOf(".0")) > 0)
         {
           tempoid = tempoid.substring(0, i1);
           try
           {
              // A failed conversion, including a null name, throws and is caught at the end of
              // this block with a stack trace. symType stays null.
              String tempType1 = service.OIDottedDecimalToSymbolic(tempoid).trim();
              int j;
              // The first module whose getObject lookup succeeds gives the type. Per-module
              // exceptions are ignored, so the search simply moves on.
              for(j = 0 ;j < moduleList.size() ;j++)
              {
                  try
                  {
                      symType = MibType.valToString(service.getObject((String)moduleList.elementAt(j),
                                                   tempType1).type.getTypeEnum());

                  }
                  catch(Exception en){}
                  if(symType != null)
                  {
                      break;
                  }
                      
              }
              
              if((j+1) == moduleList.size() && symType.equals(null) )
              {
                  return symType;
              }
              else
              {
                  return symType;
              }
            }
            catch(Exception tt) {tt.printStackTrace();}

         }
         else
         {
                try
                {
                    // Same search as above, but for an OID without an instance suffix.
                    String tempType1 = service.OIDottedDecimalToSymbolic(tempoid).trim();                                               
                  
                  int j;
                  for(j = 0 ;j < moduleList.size() ;j++)
                  {

                       try
                          {
                          symType = MibType.valToString(service.getObject((String)moduleList.elementAt(j),
                                                    tempType1 ).type.getTypeEnum());
                          }
                      catch (Exception b) {};

                      if (symType != null)
                      {
                         break;                       
                         
                      }
                  }
                 if((j+1) == moduleList.size() && symType.equals(null))
                  {
                      return symType;
                  }
              return symType;
            }
            catch(Exception tt3) {tt3.printStackTrace();                                                        
            }
         }
         return symType;
    }
      /**
       * Construction must come before the SnmpService, because snmpport is only set while the
       * constructor reads the configuration file. Any exception is printed and main returns.
       */
      public static void main(String[] Args)
   { 
    try
    	{
        server = new SnmpCliService("SnmpCliService");
        // A missing snmpport makes parseInt throw, and this catch handles it after the RMI object
        // is already bound.
        serv = new SnmpService(Integer.parseInt(snmpport));
        serv.start();
        t = new Thread(server);
        t.start();
    	}
    catch (Exception e)
    	{
    	  e.printStackTrace();
    	}
   }
   /**
    * Opens a session into the shared session field, or a trap session into sess, and reports the
    * outcome as a string. It returns null on success and a message otherwise, which the callers
    * return to the client unchanged.
    */
   public synchronized String openSession(String hostname, String communityString,
	 int port, int timeout, int retries, String type)
	{
		// A null hostname is rejected before any network work.
		if(hostname == null) return "Client failed to provide: <hostname> or <Object ID> or <variable type value>";
		try {
		   // The one community string is passed as both the read and the write community. The set
		   // and get paths may change either one later from the configuration.
		   if(type.equalsIgnoreCase("SnmpSession"))
                    session = SnmpSession.open(hostname,communityString,communityString,retries,timeout,port);
                   else  sess = SnmpTrapSession.open(hostname,port);
		}
		catch (Exception e1) { return ("Server unable to open session to " +hostname);}
		return null;
		}
	
/**
 * Drops the MIB service reference, stops the SnmpService and ends the JVM with status 0.
 */
public void shutdown()
    {
      service = null;
      // serv is null if main failed before creating it. In that case this call throws before
      // System.exit is reached.
      serv.shutdown();
      t = null;
      server = null;
      System.exit(0);
    }
  /**
   * Returns true whenever the remote call gets through, so a client can use a successful call as
   * proof that the server is reachable.
   */
  public boolean status() throws RemoteException
  {
     return true;
  }

}
