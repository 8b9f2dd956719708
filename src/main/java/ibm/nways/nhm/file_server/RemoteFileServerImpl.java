package ibm.nways.nhm.file_server;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.rmi.Naming;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
	RemoteFileServerImpl is an implementation of
	the RemoteFileServer interface, which  allows
	remote access to files on this machine.
	To access files in other directories, use the
	getDirectory call.
*/

public class
RemoteFileServerImpl
extends UnicastRemoteObject
implements RemoteFileServer
{

    private String rootPath=null;

    public RemoteFileServerImpl()
	throws RemoteException
    {
	super();
    }

    public RemoteFileServerImpl(String path) throws RemoteException {
		if (path != null)
	    	rootPath=path;
	}


	/** Check whether or not a path is valid.
		A path is not valid if:
		1)It starts with the file separator (or with
		  '/' for file servers running on Windows machines).
		2)The second character is a ':' (a drive letter,
		  for file servers running on Windows machines).
		3)Any part of the path contains two periods
		  next to each other.
	*/
	public boolean checkPathName(String path){
		if(path.length() == 0 || path.charAt(0) == File.separatorChar)
				return false;
		if(File.separatorChar == '\\') {
			if(path.charAt(0) == '/')
				return false;
			if((path.length() > 1) && (path.charAt(1) == ':'))
				return false;
		}
		for(int i = 0 ; i < (path.length()-1) ; i++)
				if((path.charAt(i) == '.') && (path.charAt(i+1) == '.'))
						return false;
		return true;
	}

    public RemoteDirectoryHandle getDirectory( String name )
	throws RemoteException
    {
	RemoteDirectoryHandle handle=null;
	String pathName;
	
	System.err.println("RFSI::getDirectory( \"" + name + "\" )");
	
	if (!checkPathName(name))
	  throw new RemoteException("Invalid pathname '"+name+"'.");
	  
	File file;
	try {
	    if (rootPath!=null)
		pathName=rootPath+File.separator+name;
	    else
		pathName=name;
	    file = new File( pathName );
	} catch (NullPointerException e) {
		throw new RemoteException("Error opening file: "+e.getMessage());
	}

	if( file.exists() == false )
		throw new RemoteException("Directory " + name + " does not exist." );

	if( file.isDirectory() == false )
		throw new RemoteException(name + " is a file, not a directory." );

	handle = new RemoteDirectoryHandleImpl( file );
	return handle;
    }

    public RemoteInputHandle getInStream( String name )
	throws RemoteException
    {
	FileInputStream  is = null;
	RemoteInputHandle handle = null;
	String pathName;
	
	System.err.println("RFSI::getInStream( \"" + name + "\" )");
	
	if (!checkPathName(name))
	  throw new RemoteException("Invalid pathname '"+name+"'.");

	try {
	    if (rootPath!=null)
		pathName=rootPath+File.separator+name;
	    else
		pathName=name;
	    is = new FileInputStream( pathName );
	} catch (FileNotFoundException e) {
		throw new RemoteException("File does not exist: "+e.getMessage());
	} catch (IOException e) {
		throw new RemoteException("Error opening file: "+e.getMessage());
	}
	handle = new RemoteInputHandleImpl(is);
	return handle;
    }

    public RemoteOutputHandle getOutStream( String name, boolean append )
	throws RemoteException
    {
	FileOutputStream  os = null;
	RemoteOutputHandle handle = null;
	String pathName;
	
	System.err.println("RFSI::getOutStream( \"" + name + "\" )");
	
	if (!checkPathName(name))
	  throw new RemoteException("Invalid pathname '"+name+"'.");

	try {
	    if (rootPath!=null)
		pathName=rootPath+File.separator+name;
	    else
		pathName=name;
	    os = new FileOutputStream( pathName, append );
	} catch (IOException e) {
		throw new RemoteException("Error opening file: "+e.getMessage());
	}
	handle = new RemoteOutputHandleImpl(os);
	return handle;
    }

    // main() - Run the RFSI.

    public static void main(String args[])
    {
	System.setSecurityManager(new RMISecurityManager());
	try {
	    String name = "RFSI";
	    System.err.println("RFSI::main: creating RFSI.");
	    RemoteFileServerImpl rs = new RemoteFileServerImpl();
	    System.err.println("RFSI::main: binding to name: " + name);
	    Naming.rebind(name, rs);
	}
	catch (Exception e) {
	    System.err.println("Exception creating server: "+e+"\n");
	    e.printStackTrace(System.err);
	}
    }

}
