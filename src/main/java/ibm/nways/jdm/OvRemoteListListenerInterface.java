package ibm.nways.jdm;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote counterpart of OvObjectListListenerInterface. The handler's register and deregister
 * methods take this type, so each callback crosses the network and may fail with RemoteException.
 */
public interface OvRemoteListListenerInterface extends Remote
{
   /**
    * Notification that an object has been added to the list.
    * @param device the newly added <code>JdmDevice</code> object.
    */
   public boolean ovObjectAdded( JdmDevice device ) throws RemoteException;

   /**
    * Notification that an object has been removed from the list.
    * @param device the newly removed <code>JdmDevice</code> object.
    */
   public boolean ovObjectDeleted( JdmDevice device ) throws RemoteException;

   /**
    * Indicates that the object list has been populated and is ready
    * to be viewed.
    */
   public boolean ovListReady() throws RemoteException;
}
