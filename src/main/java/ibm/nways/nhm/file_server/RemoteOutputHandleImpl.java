/*
 * Serves one OutputStream over RMI. Constructing the handle exports it through
 * UnicastRemoteObject, and each remote call passes straight to the stored stream, whose exceptions
 * propagate unchanged.
 */
package ibm.nways.nhm.file_server;

import java.io.IOException;
import java.io.OutputStream;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class RemoteOutputHandleImpl extends UnicastRemoteObject 
	  implements RemoteOutputHandle {

  private OutputStream outStream;
  
  /**
   * The stream is stored as given; every later call acts on it directly.
   */
  public RemoteOutputHandleImpl (OutputStream out) throws RemoteException {
  	outStream = out;  	
  }
  
  public void close() throws IOException, RemoteException {
  	outStream.close();
  }
  
  public void flush() throws IOException, RemoteException {
  	outStream.flush();
  }
  
  public void write (int b) throws IOException, RemoteException {
  	outStream.write(b);
  }
  
  public void write(byte[] buf) throws IOException, RemoteException {
  	outStream.write(buf);
  }
  
  public void write(byte[] buf, int off, int len) 
  		throws IOException, RemoteException {
  	outStream.write(buf, off, len);
  }
}
