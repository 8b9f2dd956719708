/*
 * Client wrapper that looks up the file server bound as "RFSI" through RMI naming, asks it for a
 * directory handle, and forwards directory creation and listing to that handle. Any
 * RemoteException from these calls is rethrown as an IOException carrying its text, so callers
 * deal with a single exception type.
 */
package ibm.nways.nhm.file_server;

import java.io.FilenameFilter;
import java.io.IOException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Vector;

public class
RemoteDirectory
{

	private RemoteDirectoryHandle dir;

	public RemoteDirectory( String dirName ) throws IOException, RemoteException, NotBoundException {
		RemoteFileServer server = (RemoteFileServer)Naming.lookup("rmi://localhost/RFSI");
		dir = server.getDirectory( dirName );
    }

	public RemoteDirectory( String dirName, String host, int port ) throws IOException, RemoteException, NotBoundException {
		RemoteFileServer server = (RemoteFileServer)Naming.lookup("rmi://"+host+":"+String.valueOf(port)+"/RFSI");
		dir = server.getDirectory( dirName );
	}

	public void createDirectory(String dirName) throws IOException {
		try {
			dir.createDirectory(dirName);
		} catch (RemoteException e) {
			throw new IOException("Remote error: "+e);
		}
	}

	/**
		List all files contained in the remote directory.
	*/
	public Vector list( FilenameFilter filenames, boolean bWantDirs ) throws IOException {
		try {
	        return dir.list(filenames, bWantDirs);
		} catch (RemoteException e) {
			throw new IOException("Remote error: "+e);
		}
	}

	public Vector list( boolean bIncludeDirs ) throws IOException {
		try {
	        return dir.list( bIncludeDirs );
		} catch (RemoteException e) {
			throw new IOException("Remote error: "+e);
		}
	}

}
