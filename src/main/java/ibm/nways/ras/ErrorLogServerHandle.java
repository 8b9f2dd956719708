package ibm.nways.ras;

/** 
 * This interface extends java.rmi.Remote and defines the methods available to
 * users of the ErrorLogServer.
 */

public interface ErrorLogServerHandle extends java.rmi.Remote
{

// Public Methods

  /**
   * Closes the ErrorLogServer.
   */
  public abstract void close() throws java.rmi.RemoteException;

  /**
   * Causes the ErrorLogServer to write all information in the buffer to the disk.
   */
  public abstract void flush() throws java.rmi.RemoteException;

  /**
   * Records some ERROR or WARNING information in the ErrorLogServer
   */
  public abstract void log(java.lang.String str) throws java.rmi.RemoteException;

  /**
   * Records some TRACE information in the ErrorLogServer
   */
  public abstract void trace(java.lang.String str) throws java.rmi.RemoteException;

} // ErrorLogServerHandle
