/*
 * Remote RMI contract for a server that is also Licensable: every method throws RemoteException.
 * Callers can query readiness, version and license state, read or set a trace mask, shut the
 * server down, and obtain RemoteModel objects by host and community.
 */
package ibm.nways.jdm;

import ibm.nways.jdm.license.Licensable;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

public interface JdmServer extends Remote, Licensable
{

    /**
     * Port offered as the default; nothing in this interface reads it.
     */
    public static final int DefaultPort = 2099;


    public boolean status() throws java.rmi.RemoteException;

    public boolean isReady() throws java.rmi.RemoteException;

    public String getVersion() throws java.rmi.RemoteException;

    public String getLicenseMsg() throws java.rmi.RemoteException;

    public boolean hasValidLicense() throws java.rmi.RemoteException;

    public long getTraceMask() throws java.rmi.RemoteException;

    public void setTraceMask(long newMask) throws java.rmi.RemoteException;

    public void shutdown() throws java.rmi.RemoteException;

    public RemoteModel getModelFor ( String host,
				     String community,
				     RemoteStatus myStat )
	throws java.rmi.RemoteException;

    public Vector getInUseModels() throws java.rmi.RemoteException;
}
