/*
 * RMI-exported handle for one server directory. createDirectory checks that the canonical path of
 * the new child stays inside the wrapped directory before calling mkdir. The list methods return
 * FileInfo entries.
 */
package ibm.nways.nhm.file_server;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

public class
RemoteDirectoryHandleImpl
extends UnicastRemoteObject
implements RemoteDirectoryHandle
{
	private File file;

	public RemoteDirectoryHandleImpl( File f ) throws RemoteException
	{
		file = f;
	}

	public void createDirectory(String dirName) throws IOException, RemoteException
	{
		File d = new File(file, dirName);
		String base = file.getCanonicalPath();
		// The trailing separator makes the prefix test exact: a base of /data/a must not match
		// /data/ab.
		if (!base.endsWith(File.separator))
			base = base + File.separator;
		if (!d.getCanonicalPath().startsWith(base))
			throw new IOException("Invalid directory name '" + dirName + "'.");
		// A directory that already exists is not an error.
		if(!d.exists() && !d.mkdir())
			throw new IOException("Could not create directory '" + dirName + "'.");
	}

	/**
		List all files contained in the remote directory.
	*/
	public Vector list( FilenameFilter filter, boolean includeDirsInList ) throws IOException, RemoteException
	{
		String[] fileList = file.list();
		// File.list returns null when the path is not a directory or cannot be read.
		if( fileList == null )
			throw new IOException("Cannot list directory '" + file.getPath() + "'.");
		File temp = null;
		Vector returnFileList = new Vector();
		for( int i=0; i<fileList.length; ++i ) {
			temp = new File( file, fileList[i] );
			if( temp.isDirectory() ){
				if( includeDirsInList == true )
					returnFileList.addElement( new FileInfo(fileList[i], true) );
			}else{
				// The filter applies only to files; directories skip it and are listed only when
				// the flag is set.
				if( filter.accept( file, fileList[i] ) )
					returnFileList.addElement( new FileInfo(fileList[i], false) );
			}
		}
		return returnFileList;
	}

	public Vector list( boolean includeDirs ) throws IOException, RemoteException
	{
		String[] fileList = file.list();
		if( fileList == null )
			throw new IOException("Cannot list directory '" + file.getPath() + "'.");
		File temp = null;
		Vector returnFileList = new Vector();
		for( int i=0; i<fileList.length; ++i ) {
			temp = new File( file, fileList[i] );
			if( temp.isDirectory() ){
				if( includeDirs == true )
					returnFileList.addElement( new FileInfo(fileList[i], true) );
			}else{
					returnFileList.addElement( new FileInfo(fileList[i], false) );
			}
		}
		return returnFileList;
	}
}
