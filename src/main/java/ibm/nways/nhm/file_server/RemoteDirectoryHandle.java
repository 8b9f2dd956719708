/*
 * Remote interface for a server-side directory: create a subdirectory, and list its entries as a
 * Vector, optionally filtered and with or without subdirectories.
 */
package ibm.nways.nhm.file_server;

import java.io.FilenameFilter;
import java.io.IOException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

public interface
RemoteDirectoryHandle extends Remote
{
	public void createDirectory(String dirName) throws IOException, RemoteException;

	public Vector list( FilenameFilter filenames, boolean bIncludeDirs ) throws IOException, RemoteException;

	public Vector list( boolean bIncludeDirs ) throws IOException, RemoteException;
}
