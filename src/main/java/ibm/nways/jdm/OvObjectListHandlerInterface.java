package ibm.nways.jdm;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Defines the service interface for communicating with the
 * <code>OvObjectListHandler</code> server.
 *
 */
public interface OvObjectListHandlerInterface extends IdentificationService {

  /**
   * The port number that clients are expected to connect to.
   */
  public static final int DefaultPort = 2099;

  /**
   * Use this value in calls to listening objects.
   */
  public static final int LIST_READY=1;

  /**
   * Use this value in calls to listening objects.
   */
  public static final int DEVICE_ADDED=2;

  /**
   * Use this value in calls to listening objects.
   */
  public static final int DEVICE_DELETED=3;

  /**
   * Registers a listener of type OvObjectListListener with the 
   * ObjectListHandler server, which then gets ObjectList update notifications.
   *
   * @param listener The listener.
   *
   * @return boolean true on registering successfully, false otherwise.
   *
   * @see #deregisterForOvListUpdates
   */
  public boolean registerForOvListUpdates(OvRemoteListListenerInterface 
                                              listener)
                                                 throws RemoteException;

  /**
   * Deregisters a listener of type OvObjectListListener with the
   * ObjectListHandler server.
   *
   * @param listener The listener.
   *
   * @return boolean true on deregistering successfully, false otherwise.
   *
   * @see #registerForOvListUpdates
   */
  public boolean deregisterForOvListUpdates(OvRemoteListListenerInterface 
                                                listener) throws RemoteException;

  /**
   * Get Version of ObjectListHandlerServer.
   *
   * @return String Version of ObjectListHandlerServer
   */
  public String getVersion() throws RemoteException;

  /**
   * Restarts the ObjectList.
   */
  public void restartObjectList() throws DBAccessException,RemoteException;

  /**
   * Starts the ObjectList.
   */
  public void startObjectList() throws DBAccessException,RemoteException;

  /**
   * Stops the ObjectList.
   */
  public void stopObjectList() throws DBAccessException,RemoteException;

  /**
   * Returns the runtime ObjectList Vector.
   *
   * @return Vector contains the managed JdmDevice objects
   */
  public Vector getDbObjectList() throws  RemoteException;

}
