/*
 * Remote interface through which clients ask a server for a host's instance indexes under one OID.
 */
package ibm.nways.nhm.poller;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

interface InstancesRetrieverInterface extends Remote {

   public Vector getInstances(String host, String community, String oidString)
	throws RemoteException;
}
