/*
 * OutputStream that forwards every write, flush and close to a RemoteOutputHandle obtained from a
 * remote file server registered under the RMI name RFSI. The server is found either on localhost
 * at the registry's default port or on a given host and port. Construction performs the lookup and
 * asks the server for an output handle on the named file, using an append flag. After that, each
 * method turns a RemoteException into an IOException.
 */
package ibm.nways.nhm.file_server;

import java.io.IOException;
import java.io.OutputStream;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class  RemoteOutputStream extends OutputStream {
    /**
     * Set once in the constructor, after which every stream method calls through it.
     */
    private RemoteOutputHandle out;

    public RemoteOutputStream(String frn) throws IOException, RemoteException, NotBoundException {
	// append defaults to false.
	this(frn, false);
    }

    public RemoteOutputStream(String frn, String host, int port) throws IOException, RemoteException, NotBoundException {
	this(frn, host, port, false);
    }

    public RemoteOutputStream(String frn, String host, int port, boolean append) throws IOException, RemoteException, NotBoundException {
	RemoteFileServer rfs = (RemoteFileServer) Naming.lookup("rmi://"+host+":"+String.valueOf(port)+"/RFSI");
	out = rfs.getOutStream(frn, append);
    }

    public RemoteOutputStream(String frn, boolean append) throws IOException, RemoteException, NotBoundException {
	// No port is given, so the registry's default port is used.
	RemoteFileServer rfs = (RemoteFileServer) Naming.lookup("rmi://localhost/RFSI");
	out = rfs.getOutStream(frn, append);
    }

    public void close() throws IOException {
	try {
	    out.close();
	} catch (RemoteException e) {
	    // Only the remote exception's text goes into the message; it is not attached as the cause.
	    throw new IOException("Remote error: " + e);
	}
    }

    public void flush() throws IOException {
	try {
	    out.flush();
	} catch (RemoteException e) {
	    throw new IOException("Remote error: " + e);
	}
    }

    public void write(int b) throws IOException {
	try {
	    out.write(b);
	} catch (RemoteException e) {
	    throw new IOException("Remote error: " + e);
	}
    }

    public void write(byte b[]) throws IOException {
	try {
	    out.write(b);
	} catch (RemoteException e) {
	    throw new IOException("Remote error: " + e);
	}
    }

    /**
     * The bounds are not checked locally and are passed through unchanged.
     */
    public void write(byte b[], int off, int len) throws IOException {
	try {
	    out.write(b, off, len);
	} catch (RemoteException e) {
	    throw new IOException("Remote error: " + e);
	}
    }
}
