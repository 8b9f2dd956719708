/*
 * Serves one InputStream over RMI. The UnicastRemoteObject constructor exports the handle, and
 * each remote call passes straight to the stored stream, so position, mark and end-of-stream state
 * live on the server and are shared by every caller of this handle. Exceptions from the stream
 * pass through unchanged.
 */
package ibm.nways.nhm.file_server;

import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class RemoteInputHandleImpl extends UnicastRemoteObject 
	  implements RemoteInputHandle {

  private InputStream inStream;
  
  public RemoteInputHandleImpl (InputStream in) throws RemoteException {
  	inStream = in;  	
  }
  
  public int available() throws IOException, RemoteException {
		return (inStream.available());
	}  
	
  public void close() throws IOException, RemoteException {
  	inStream.close();
  }
  
  /**
   * Only mark and reset lock the handle, so those two never run at once, but reads and skips on
   * other threads are not held back by them.
   */
  public synchronized void mark (int readlimit) throws RemoteException {
  	inStream.mark (readlimit);
  }
  
  public boolean markSupported() throws RemoteException {
		return (inStream.markSupported());
	}
  
  public int read () throws IOException, RemoteException {
  	return (inStream.read());
  }
  
  public int read(byte[] buf) throws IOException, RemoteException {
  	return (inStream.read(buf));
  }
  
  public int read(byte[] buf, int off, int len) 
  		throws IOException, RemoteException {
  	return (inStream.read(buf, off, len));
  }
  
  public synchronized void reset() throws IOException, RemoteException {
  	inStream.reset();
  }
  
  public long skip(long n) throws IOException, RemoteException {
  	return (inStream.skip(n));
  }
}
