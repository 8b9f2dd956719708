/*
 * Remote interface that mirrors InputStream's methods so a client can read a server-side file
 * through RMI; mark and markSupported declare only RemoteException, and the others also declare
 * IOException.
 */
package ibm.nways.nhm.file_server;

import java.io.IOException;
import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RemoteInputHandle extends Remote {

    int available()
	throws IOException,RemoteException;

    void close()
	throws IOException,RemoteException;

    void mark(int readLimit)
	throws RemoteException;

    boolean markSupported()
	throws RemoteException;

    int read()
	throws IOException,RemoteException;

    int read(byte[] b)
	throws IOException,RemoteException;

    int read(byte[] b, int off, int len)
	throws IOException,RemoteException;

    void reset()
	throws IOException,RemoteException;

    long skip(long n)
	throws IOException,RemoteException;

}
