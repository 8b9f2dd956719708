/*
 * Declares the remote SNMP service, which is reached over Java RMI under SERVICE_NAME. A client
 * gets a RemoteSession from makeSession and passes it, with a Vector of variable bindings, to get,
 * getNext or set. Each of these returns a Vector of results, and closeSession releases the
 * session.
 */
package ibm.nways.jdm.snmp;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

public interface SnmpInterface extends Remote {

   public static final String SERVICE_NAME = "SnmpService";

   public RemoteSession makeSession(String host)
       throws RemoteException, SnmpSocketException, 
	   SnmpUnknownHostException, Exception ;

   public RemoteSession makeSession(String host, int port, 
				    String community, String passwd)
       throws RemoteException, SnmpSocketException, 
	   SnmpUnknownHostException, Exception ;

   public Vector get(RemoteSession rs, Vector vbs)
          throws RemoteException;

   public Vector getNext(RemoteSession rs, Vector vbs)
          throws RemoteException;

   public Vector set(RemoteSession rs, Vector vbs)
          throws RemoteException;

   public void closeSession(RemoteSession rs) throws RemoteException;


}
