package ibm.nways.jdm.snmp;

import ibm.nways.jdm.Service;
import ibm.nways.jdm.common.SingleInstanceFactory;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

/**
 * RMI service that performs SNMP get, getNext and set operations on behalf
 * of remote clients, using sessions kept by the SnmpSessionFactory.
 */
public class SnmpService extends UnicastRemoteObject implements Service, SnmpInterface, Runnable
{
  public static final String SERVICE_NAME = "SnmpService";
  
  private static int registry_port = Integer.getInteger("ibm.nways.jdm.serverport", 2099).intValue();
 
  public SnmpService() throws RemoteException
  {
    super();
  }

  
  public SnmpService(int port) throws RemoteException
  {
    super();
    registry_port = port;
  }
  
  public void closeSession(RemoteSession handle) {
    SnmpSessionFactory.closeSession((String)handle.getId());
  }
  
  
  public Vector get(RemoteSession session, Vector varbinds) {
    return send (session, 0, varbinds);
  }
  
  public String getName() { return SERVICE_NAME; }
  
  public Vector getNext(RemoteSession session, Vector varbinds) {
    return send (session, 1, varbinds);
  }
  
  /**
   * Main method which validates the current parameters and runs the server.
   */
  public static void main(String argv[]) {
    for (int i = 0; i < argv.length; i++) {
      if (argv[i].equals("-help") ||
          argv[i].equals("-h")) {
          System.out.println("Usage:");
          System.out.println("    java ibm.nways.jdm.SnmpService [ <options> ... ]");
          System.out.println("Options:");
          System.out.println("   -help    - show this list");
          System.out.println("   -port    - port at which the SNMP server will be registered");
          System.exit(0);
      }
      else if (argv[i].equals("-port")) {
        registry_port = Integer.parseInt(argv[i+1]);
        i++;
      }
    }
    
    SnmpService snmp_service;

    try {
      snmp_service = new SnmpService();
      snmp_service.start();
    }
    catch (Exception e) {
      System.out.println("Error starting SnmpService");
      e.printStackTrace();
    }
  }
  
  public RemoteSession
  makeSession(String host) 
     throws SnmpSocketException, Exception, SnmpUnknownHostException
  {
    // -1 is the default port
    Object session = 
        SnmpSessionFactory.makeSession(host, -1, null, null, null, true);
    
    // returns the key as handle
    RemoteSession handle = new RemoteSession((String)session);
    return handle;
  }
  
  public RemoteSession makeSession(String host, int port, String readComm, String writeComm)
    throws SnmpSocketException, Exception, SnmpUnknownHostException
  {
    String session_id = (String)(SnmpSessionFactory.makeSession(host, port, readComm, writeComm, null, true));
    RemoteSession handle = new RemoteSession(session_id);
    return handle;
  }
  
  /**
   * Binds this service in the RMI registry on the configured port,
   * creating a new registry there if binding to an existing one fails.
   */
  public void run()
  {
    try {
      Registry reg = LocateRegistry.getRegistry(registry_port);
      boolean registration_failed=true;

      if (reg != null) {
	try {
	  reg.rebind(getName(), this);
	  registration_failed=false;
          System.out.println("SnmpService bound to registry");
	} catch (Exception e) { // do nothing...
	}
      }

      if (registration_failed) {
	// The registry hasn't been started. Start it now 
	reg = LocateRegistry.createRegistry(registry_port);
	reg.rebind(getName(), this);       
        System.out.println("SnmpService bound to new registry");
      }
    }
    catch (Exception e) {
      System.out.println("Error in registering....");
      e.printStackTrace();
    }
  }
  
  /**
   * Basic send method that can be used by various other methods within this
   * utility to transfer an SNMP get, getNext, or set.
   * @param      handle  remote session handle
   * @param      operation the SNMP operation code (0 get, 1 getNext, 3 set)
   * @param      instances the vector of SnmpVarBinds that we are sending
   */
  private Vector
  send(RemoteSession handle, int operation, Vector instances)
  {
   SnmpPDU resultpdu = null;
   Vector result=null;
   /**
    * Use handle key to retrieve the SnmpSession first!
    */
   SnmpSession session = SnmpSessionFactory.getSession(handle.getId());
   if (session != null) {
     SnmpPDU pdu = session.makePDU();
     
     pdu.operation = operation;
     pdu.set_vblist(instances);
     resultpdu = session.send(pdu);
     
     if (resultpdu != null) {
       result= resultpdu.get_vblist();
       
       if (resultpdu.errorStatus != 0 && 
           !(resultpdu instanceof SnmpV3PDU) &&
           !(resultpdu instanceof SnmpV2PDU) &&
           result != null) {
         
         int error_index = resultpdu.errorIndex;

         try {
           if (error_index == 0)
             resultpdu.errorIndex = 1;
           SnmpVarBind vb = (SnmpVarBind)(result.elementAt(resultpdu.errorIndex - 1));
           Object transle = SingleInstanceFactory.getInstance
             ("ibm.nways.jdm.common.NotSupported");
           vb.set_value((java.io.Serializable)transle);
         }
         catch (Exception e) {
           System.out.println("SnmpService: Error encountered setting error status in result " + e);
         }
       }
     }
   }
   
   if (result == null || result.size() == 0) {
     Object transle = null;
     if (session == null) {
       transle = SingleInstanceFactory.getInstance
         ("ibm.nways.jdm.common.SessionClosed");
     }
     else if (resultpdu == null) {
       transle = SingleInstanceFactory.getInstance
        ("ibm.nways.jdm.common.SendError");
     }
     // 102: session deleted
     else if (resultpdu.errorStatus == 102) {
       transle = SingleInstanceFactory.getInstance
        ("ibm.nways.jdm.common.SessionClosed");
     }
     // 100: send timeout
     else if (resultpdu.errorStatus == 100) {
       transle = SingleInstanceFactory.getInstance
        ("ibm.nways.jdm.common.Timeout");
     }
     else {
       transle = SingleInstanceFactory.getInstance("ibm.nways.jdm.common.SendError");
     }
      
     result = (Vector)instances.clone();
     int n = result.size();
     for (int i=0; i<n; i++) {
       ((SnmpVarBind)(result.elementAt(i))).set_value((java.io.Serializable)transle);
     }

    }
    
    return result;
  }
  
  public Vector set(RemoteSession handle, Vector instances) {
    return send(handle, 3, instances);
  }
  
  /**
   * Provides a way to enact a cleanup for the API, called just before
   * the application shuts down.
   */
  public void shutdown() {
    SnmpV1API.terminate();
  }
  
  /**
   * Initializes the SNMP API from the "startup" directory next to the
   * file named by the PropertyFile system property, then starts the
   * registration thread.
   */
  public void start() { 	
    try { 
    	String fileSeparator=System.getProperty("file.separator"); 
    	String propertyFile = System.getProperty("PropertyFile"); 
    	String startup = new String();
    	if(propertyFile!=null) {
    		startup = propertyFile.substring(0,(propertyFile.lastIndexOf(fileSeparator) + 1));
    	}
        SnmpAPI.initialize(startup+"startup"+fileSeparator); 

    } catch (Exception e) { 
       System.out.println("Could not init SNMP: "+e.getMessage()); 
       e.printStackTrace(); 
    } 

    Thread service = new Thread(this);
    service.setName("SnmpServiceThread");
    service.start();
  }
}
