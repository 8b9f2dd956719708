package ibm.nways.nhm.poller;

import ibm.nways.jdm.JdmServerImpl;
import ibm.nways.jdm.Service;
import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.snmp.SnmpPDU;
import ibm.nways.jdm.snmp.SnmpSession;
import ibm.nways.jdm.snmp.SnmpSessionFactory;

import java.rmi.RemoteException;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

/**
 * RMI service that lists the index values found under an OID on a host. It is bound in the
 * registry by start.
 */
public class InstancesRetrieverImpl extends UnicastRemoteObject
	implements InstancesRetrieverInterface, Service {

  private static InstancesRetrieverImpl singleton = null;

  public InstancesRetrieverImpl() throws RemoteException {
	super();
  }

  /**
   * Returns null if no session opens, and an empty vector if nothing lies under the OID. Otherwise
   * each element is the last OID component, e.g. OID 1.2.3 with response 1.2.3.4.7 yields "7".
   */
  public Vector getInstances(String host, String community, String oidString)
  {
	Vector index = new Vector();
 	SnmpPDU pdu;
	boolean done = false;

	// open a JDM session to the specified host
  	SnmpSession session;
  	try {
	   // open SNMP session to host using the specified community; the factory applies the
	   // host's SNMP settings (port, retries, timeout) as for the polling engine's sessions
	   session = SnmpSessionFactory.makeSession(host, -1, community, null);
  	} catch (Exception e) {
      	System.err.println("Unable to open session to " + host);
      	return (null);
  	}

  	try {
  	// create SNMP PDU
  	pdu = session.makePDU();
  	pdu.operation = 1;

  	// send SNMP PDU over session
  	OID oid = new OID(oidString);
  	pdu.addVarBind(oid);

  	// parse SNMP packet
  	while (!done) {		// loop until group end
		SnmpPDU resp = session.send(pdu);

		if (resp.errorStatus == 0) {
	     	  OID id = resp.varBindAt(0).getOID();
	     	  if (id.startsWith(oid)) {
		     String tmp = id.toString();
		     int indexValue = tmp.lastIndexOf(".")+1;
		     index.addElement(tmp.substring(indexValue));

		     // The response becomes the next request, so each send continues after the last OID
		     // returned.
		     pdu = resp;
		     pdu.operation = 1;
	     	  } else {
		     /* Requested a namespace we didn't find ... BUT it's not
                        an error; we're just at the end of the NS */
		     done = true;
		  }
	      } else {
		done = true;
	      }
	   }
	   } finally {
	   /* close SNMP session */
	   SnmpSessionFactory.closeSession(session);
	   }
	return(index);
   }

   // Service methods

   public String getName() {
	return "IndexRetrieverService";
   }

   /**
    * Only drops the static reference set in start.
    */
   public void shutdown() {
	 singleton = null;
   }

   public void start() {
  	singleton = this;
  	Registry registry = JdmServerImpl.getRegistry();
    	try {
     	  // Bound under the same name that getName returns.
     	  registry.rebind("IndexRetrieverService", singleton);
    	} catch (Exception e) {
      	  System.out.println(e);
      	  e.printStackTrace();
    	}
   }
}
