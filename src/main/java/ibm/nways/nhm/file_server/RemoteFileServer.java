/*
 * Remote entry point for clients: it hands out a directory handle, an input stream handle or an
 * output stream handle for a named path.
 */
package ibm.nways.nhm.file_server;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RemoteFileServer extends Remote
{
	public RemoteDirectoryHandle getDirectory( String name ) throws RemoteException;

	public RemoteInputHandle getInStream( String name ) throws RemoteException;

	public RemoteOutputHandle getOutStream( String name, boolean append ) throws RemoteException;
}
