package ibm.nways.nhm.file_server;

import java.io.IOException;
import java.io.InputStream;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

/**
 * InputStream view over a RemoteInputHandle. Remote failures surface as IOException, except in
 * mark and markSupported, which cannot throw it.
 */
public class RemoteInputStream extends InputStream {

	/**
	 * Obtained from the file server in the constructor and used for every call after that.
	 */
	private RemoteInputHandle in;

	/**
	* Create a RemoteInputStream attached to a file on the local server.
	* <P>
	* The created stream can be used as any other InputStream object, data is read
	* through a RemoteInputHandle obtained from the file server looked up in the
	* local RMI registry.
	*
	* @param fileName The name of the file to open.
	* @exception IOException
	* @exception NotBoundException Thrown by Naming.lookup()
	*/
	public RemoteInputStream (String fileName)
		throws IOException, RemoteException, NotBoundException {

		// Look up the server
		RemoteFileServer rfs = (RemoteFileServer)Naming.lookup ("rmi://localhost/RFSI");
		in = rfs.getInStream (fileName);
	}


	/**
	* Create a RemoteInputStream attached to a file on a remote server.
	* <P>
	* The created stream can be used as any other InputStream object, data is read
	* through a RemoteInputHandle obtained from the file server looked up in the
	* RMI registry on the given host and port.
	*
	* @param fileName The name of the file to open.
	* @param host The host on which the server is located.
	* @param port The port on which the server is located at host.
	* @exception IOException
	* @exception NotBoundException Thrown by Naming.lookup()
	*/
	public RemoteInputStream (String fileName, String host, int port)
		throws IOException, RemoteException, NotBoundException {

		// Look up the server
		RemoteFileServer rfs = (RemoteFileServer)
			Naming.lookup ("rmi://"+host+":"+String.valueOf(port)+"/RFSI");
		in = rfs.getInStream (fileName);
	}

	/**
	* Returns the number of bytes that can be read from this input stream 
	* without blocking.
	*
	* Throws IOException if an I/O error occurs or the remote method
	* cannot be invoked.
	*
	* @return The number of bytes that can be read from this input stream 
	*         without blocking.
	*/

	public int availabe () throws IOException {
		try {
			return (in.available());
		} catch (java.rmi.RemoteException e) {
			// RemoteException is already an IOException. This rethrow keeps only its text, not the
			// cause.
			throw new IOException ("Remote error: " + e);
		}
	}

	/**
	* Returns the number of bytes that can be read from this input stream 
	* without blocking.
	*
	* @see RemoteInputStream#availabe()
	*/

	public int available () throws IOException {
		// Delegates so both spellings make the same single remote call.
		return (availabe ());
	}


	/**
	* Closes this input stream and releases any system resources associated with
	* the stream.
	*
	*
	* Throws IOException if an I/O error occurs or the remote method
	* cannot be invoked.
	*/

	public void close () throws IOException {
		try { in.close(); }
		catch (java.rmi.RemoteException e) {
			throw new IOException ("Remote error: " + e);
		}
	}

	/**
	* Marks the current position in the remote stream. Remote errors are
	* only reported on standard error.
	*/

	public synchronized void mark (int readlimit) {
		try { in.mark (readlimit); }
		catch (Exception e) {
			System.err.println ("RemoteInputStream::mark: Remote error: " + e);
		}
	}


	/**
	*	Tells whether the remote stream supports the mark and reset methods. 
	*/

	public boolean markSupported () {
		try {
			// A failed remote call reports false, so callers will not rely on mark and reset.
			return (in.markSupported ());
		} catch (java.rmi.RemoteException e) {
			// The remote call failed, just say no support
			return (false);
		}
	}

	/**
	* Reads the next byte of data from the input stream. The value byte is
	* returned as an int in the range 0 to 255. If no byte is available
	* because the end of the stream has been reached, the value -1 is returned.
	* This method blocks until input data is available, the end of the stream is
	* detected, or an exception is thrown.
	*
	* Throws IOException if an I/O error occurs or the remote method
	* cannot be invoked.
	*
	* @return The next byte of data, or -1 if the end of the stream is reached.
	*/

	public int read () throws IOException {
		try {
			// The server's -1 marks end of stream, as for any InputStream.
			return (in.read ());
		} catch (java.rmi.RemoteException e) {
			throw new IOException ("Remote error: " + e);
		}
	}

	/**
	* Reads some number of bytes from the input stream and stores them into
	* the buffer array b. The number of bytes actually read is returned as
	* an integer. This method blocks until input data is available,
	* end of file is detected, or an exception is thrown.
	*
	* Throws IOException if an I/O error occurs or the remote method
	* cannot be invoked.
	*
	* @param buf The buffer into which the data is read.
	* @return The total number of bytes read into the buffer, 
	* or -1 if there is no more data because the end of the stream has been
	* reached.
	* @see RemoteInputStream#read(byte[], int, int)
	*/

	public int read (byte[] buf) throws IOException {

		return (read (buf, 0, buf.length));
	}


	/**
	* Reads up to len bytes of data from the input stream into an array of bytes.
	* An attempt is made to read as many as len bytes, but a smaller number
	* may be read, possibly zero. The number of bytes actually read is returned as
	* an integer.
	* This method blocks until input data is available, end of file is detected,
	* or an exception is thrown.
	*
	* Throws IOException if an I/O error occurs or the remote method
	* cannot be invoked.
	*
	* @param buf The buffer into which the data is read.
	* @param off The start offset of the data.
	* @param len The maximum number of bytes to read.
	* @return The total number of bytes read into the buffer, 
	* or -1 if there is no more data because the end of the stream has been
	* reached.
	* @see RemoteInputStream#read(byte[])
	*/

	public int read (byte[] buf, int off, int len) throws IOException {

		// InputStream checks off and len, then fills buf one byte at a time through read().
		return (super.read (buf, off, len));
	}

	/**
	* Repositions this stream to the position at the time the mark method was
	* last called on this input stream.
	*
	* Throws IOException if an I/O error occurs or the remote method
	* cannot be invoked.
	*/

	public synchronized void reset () throws IOException {
		try { in.reset (); }
		catch (java.rmi.RemoteException e) {
			throw new IOException ("Remote error: " + e);
		}
	}


	/**
	* Skips over and discards n bytes of data from this input stream. The skip
	* method may, for a variety of reasons, end up skipping over some smaller
	* number of bytes, possibly 0. This may result from any of a number of conditions;
	* reaching end of file before n bytes have been skipped is only one
	* possibility. The actual number of bytes skipped is returned.
	*
	* Throws IOException if an I/O error occurs or the remote method
	* cannot be invoked.
	*
	* @return The actual number of bytes skipped.
	*/

	public long skip (long n) throws IOException {
		try {
			// The count comes from the server's stream and may be less than n, possibly 0.
			return (in.skip (n));
		} catch (java.rmi.RemoteException e) {
			throw new IOException ("Remote error: " + e);
		}
	}
}
