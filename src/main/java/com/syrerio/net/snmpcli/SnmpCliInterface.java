/*
 * Declares the operations that a remote SnmpCli object exports over Java RMI; callers invoke them
 * through a stub, and each method may throw RemoteException when the call cannot complete. Every
 * SNMP method takes the target host, community, retries, timeout, version, security level, an OID
 * display flag and a Vector of variable bindings, and returns its result as a String. Arguments
 * are serialized for the remote call, so the Vector's elements must be Serializable.
 */
package com.syrerio.net.snmpcli;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * <p>
 * Remote interface definition for the SnmpCli remote object.
 */
public interface SnmpCliInterface extends Remote {

    public boolean status() throws RemoteException;

    public void shutdown() throws RemoteException;

    /**
     * Get, set, getnext and walk share one parameter list.
     */
    public String bntSnmpGet(String hostname, String community, int retries, int timeout,
					   int version, int securityLevel, boolean displayOids,
					   Vector varBindsVector) throws RemoteException;

    public String bntSnmpSet(String hostname, String community, int retries, int timeout,
		                  int version, int securityLevel, boolean displayOids,
		                  Vector varBindsVector) throws RemoteException;
                                        
    public String bntSnmpGetnext(String hostname, String community, int retries, int timeout,
		                      int version, int securityLevel, boolean displayOids,
		                      Vector varBindsVector) throws RemoteException;

    public String bntSnmpWalk(String hostname, String community, int retries, int timeout,
		                      int version, int securityLevel, boolean displayOids,
		                      Vector varBindsVector) throws RemoteException;
                                        
    /**
     * The bulk forms add nonRepeaters and maxRepititions after the bindings.
     */
    public String bntSnmpBulkWalk(String hostname, String community, int retries, int timeout,
                                  int version, int securityLevel, boolean displayOids,
                                  Vector varBindsVector, int nonRepeaters, int maxRepititions) throws RemoteException;
                                        
    public String bntSnmpGetBulk(String hostname, String community, int retries, int timeout,
                                  int version, int securityLevel, boolean displayOids,
                                  Vector varBindsVector, int nonRepeaters, int maxRepititions) throws RemoteException;

    /**
     * Trap sending replaces the bulk counts with the generic and specific trap numbers, an
     * enterprise OID, an address as raw bytes and a remoteHost int, and passes the bindings last.
     */
    public String bntSnmpTrapSender(String hostname, String community, int retries, int timeout,
		                      int version, int securityLevel, boolean displayOids,
							  int genericTrap, int specificTrap, String enterpriseOid, byte[] spAddr,
		                      int remoteHost, Vector varBindsVector) throws RemoteException;

    /**
     * Unlike the SNMP methods, this one takes a server, a count, user and password strings, a time
     * in milliseconds, a packet size and a runLocation int.
     */
    public String bntRemotePing(String server, 
    		                         int count,
    		                         String user,
    		                         String pwd,
    		                         int milliSeconds,
    		                         int packetSize,
    		                         int runLocation)  throws RemoteException;
 
    /**
     * As an interface field this is implicitly public, static and final, so both ends of the
     * connection read the same name.
     */
    public static final String SNMP_CLI_SERVICE = "SnmpCliService";
}
