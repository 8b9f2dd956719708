package ibm.nways.jdm;

import java.io.Serializable;
import java.net.InetAddress;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

/*
 * Open View Object List Handler Client.
 * Client object to retrieve discovered platforms
 * from Open View Object List database.
 *
 */

/**
 * A client for OvObjectListHandler.
 * <P>
 * This class provides clients access to an <code>OvObjectListHandler</code>.
 * <P>
 * To get an instance of this class, use the following code:
 *
 * <PRE>
 *        OvObjectListHandlerClient ovobjectlisthandlerclient = new OvObjectListHandlerClient();
 * </PRE>
 *
 * @see ibm.nways.jdm.JdmDevice
 */

public class OvObjectListHandlerClient implements OvRemoteListListenerInterface, Serializable {

  public static final int DEFAULT_PORT = 2099;

  private boolean initialized=false;
  private boolean registeredForUpdates=false;
  private volatile OvObjectListListenerInterface updatesListener=null;

  private OvObjectListHandlerInterface  platformListHandler;
  private NMPlatformDBInterface platformdb;

  public OvObjectListHandlerClient() throws RemoteException {
    // empty constructor
  }

  /* Adds a Device object to the Object List
   */
  public void addDevice(Device device) {
    if (!initialized) init(null);
    try {
      platformListHandler.addDevice(device);
    } catch (Exception e) {
      System.out.println("platformListHandler DB AccessException:");
      e.printStackTrace();
    }
  }

  /**
   * Deregisters a listener of OvRemoteListListener type with Object List server
   * @param updatesListener Listener to be deregistered for updates on the Object List
   *
   * @return boolean true on deregistering successfully, false otherwise
   *
   * @see #registerForOvListUpdates
   */
  public boolean deregisterForOvListUpdates(OvObjectListListenerInterface updatesListener) {  
    if (!initialized) init(null);
    boolean result=false;
    try {
        if (registeredForUpdates && this.updatesListener == updatesListener) {
          result = platformListHandler.deregisterForOvListUpdates(this);
          this.updatesListener=null;
          registeredForUpdates=false;
        } else {
          System.out.println(new StringBuffer().append("platformListHandler::" +
                             "deregisterForOvListUpdates incorrect reference " +
                             "passed!").append(updatesListener).toString());
        }
    } catch (Exception e) {
      System.out.println("platformListHandler DB AccessException:");
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Returns a Vector of all managed JdmDevice objects.
   *
   * @return Vector contains all managed JdmDevice objects
   */
  public Vector getAllDevices() {
    if (!initialized) init(null);
    Vector list = null;
    try {
        list = platformListHandler.getAllDevices();
        int listSize = list.size();
        for (int i=0; i<listSize; i++) {
          JdmDevice ej = (JdmDevice) list.elementAt(i);
          ((JdmDevice)ej).setPlatformDBServer(platformdb);
        }
    } catch (Exception e) {
      System.out.println("platformListHandler DB AccessException:");
      e.printStackTrace();
    }
    return list;
  }

  /**
   * Returns the runtime ObjectList Vector.
   *
   * @return Vector contains the managed JdmDevice objects
   *
   */
  public synchronized Vector getDbObjectList() {
    if (!initialized) init(null);
    Vector vec = null;
    try {
        vec = platformListHandler.getDbObjectList();
        if ( vec != null ) {
          int vecSize = vec.size();
          for (int i=0; i<vecSize; i++) {
            JdmDevice ej = (JdmDevice) vec.elementAt(i);
            ((JdmDevice)ej).setPlatformDBServer(platformdb);
          }
        }
    } catch (Exception e) {
      System.out.println("platformListHandler DB AccessException:");
      e.printStackTrace();
    }
    return vec;
  }

  /**
   * Get a Device object given a type of IDENTIFIER, and an address.
   *
   * @param type The IDENTIFIER to be interpreted.
   * @param address The address.
   *
   * @return A Device object or Null if not found.
   */
  public Device getDeviceByAddr(int type, Object address) {
    if (!initialized) init(null);
    Device device = null;
    try {
        device = platformListHandler.getDeviceByAddr(type,address);
        ((JdmDevice)device).setPlatformDBServer(platformdb);
    } catch (Exception e) {
      System.out.println("platformListHandler DB AccessException:");
      e.printStackTrace();
    }
    return device;
  }

  /**
   * Get a Device object given its key.
   *
   * @param key The key.
   *
   * @return A Device object or Null if not found.
   */
  public Device getDeviceByKey(String key) {
    if (!initialized) init(null);
    Device device = null;
    try {
        device = platformListHandler.getDeviceByKey(key);
        ((JdmDevice)device).setPlatformDBServer(platformdb);
    } catch (Exception e) {
      System.out.println("platformListHandler DB AccessException:");
      e.printStackTrace();
    }
    return device;
  }

  /**
   * Get a Device object given its name.
   *
   * @param name The name.
   *
   * @return A Device object or Null if not found.
   */
  public Device getDeviceByName(String name) {
    if (!initialized) init(null);
    Device device = null;
    try {
        device = platformListHandler.getDeviceByName(name);
        ((JdmDevice)device).setPlatformDBServer(platformdb);
    } catch (Exception e) {
      System.out.println("platformListHandler DB AccessException:");
      e.printStackTrace();
    }
    return device;
  }

  /**
   * Returns a Vector of Device objects of the given type.
   *
   * @param type The TYPE of Device objects to be returned
   *
   * @return Vector contains objects of the type specified
   */
  public Vector getDeviceByType(Object type) {
    if (!initialized) init(null);
    Vector list = null;
    try {
        list = platformListHandler.getDeviceByType(type);
        int listSize = list.size();
        for (int i=0; i<listSize; i++) {
          JdmDevice ej = (JdmDevice) list.elementAt(i);
          ((JdmDevice)ej).setPlatformDBServer(platformdb);
        }
    } catch (Exception e) {
      System.out.println("platformListHandler DB AccessException:");
      e.printStackTrace();
    }
    return list;
  }

  /**
   * Exports this object for server callbacks and looks up the OvObjectListHandler
   * and NMPlatformDB remote objects on the given host (the local host if null).
   * The other methods call init() automatically while the client is not initialized.
   */
  public boolean init(String host) {
    // Export this object so the server can call back with list updates
    System.out.println("OvObjectListHandlerClient.init: exporting remote object");
    try {
          UnicastRemoteObject.exportObject(this);
    } catch (RemoteException e) {
          System.out.println("OvObjectListHandlerClient exportObjectException, list updation won't work");
          e.printStackTrace();
    }
    /* A single platformListHandler reference is kept in a field
     * and used by all later calls.
     */

        Integer plhPort = new Integer(2099);
        try {
          String s = plhPort.toString();
          System.out.println(new StringBuffer("@@@@OvObjectListHandler Client Port number: ").append(s).toString());
          if (host == null) {
              host = InetAddress.getLocalHost().getHostName();
          }
          platformListHandler= (OvObjectListHandlerInterface)Naming
              .lookup(new StringBuffer("//").append(host).append(":").append(s).append("/OvObjectListHandler").toString());
          String ovObjectVersion = platformListHandler.getVersion();
          System.out.println(new StringBuffer().append("@@@@OvObjectListHandler version: ").append(ovObjectVersion).toString());
        } catch  (Exception e) {
          System.out.println(new StringBuffer().append("@@@@OvObjectListHandler").append("Client RMI exception using host ").append(host).toString());
          e.printStackTrace();
          return false;
        }

        // get (Remote) object reference to platform db class on the server
        Integer npPort = new Integer(2099);
        try {
            String s = npPort.toString();
            System.out.println(new StringBuffer().append("@@@@NMPlatformDB").append("Handler Client Port number: ").append(s).toString());
            if (host == null) {
                host = InetAddress.getLocalHost().getHostName();
            }
            platformdb = (NMPlatformDBInterface)java.rmi.Naming
                .lookup(new StringBuffer().append("//").append(host).append(":").append(s).append("/NMPlatformDB").toString());
            String npdbversion=platformdb.getVersion();
            System.out.println(new StringBuffer().append("@@@@NMPlatformDBHandler version: ").append(npdbversion).toString());
        } catch  (Exception e) {
            System.out.println("@@@@OvObjectListHandlerClient RMI exception for platform db:");
            e.printStackTrace();
            return false;
        }
        initialized = true;
        return initialized;
  }

  /** An implementation of OvRemoteListListenerInterface, called by the server
   */
  public boolean ovListReady() {
    OvObjectListListenerInterface listener = updatesListener;
    if (registeredForUpdates && listener != null) listener.ovListReady();
    return true;
  }

  /** An implementation of OvRemoteListListenerInterface, called by the server
   */
  public boolean ovObjectAdded(JdmDevice newDevice) {
    OvObjectListListenerInterface listener = updatesListener;
    if (registeredForUpdates && listener != null) listener.ovObjectAdded(newDevice);
    return true;
  }

  /** An implementation of OvRemoteListListenerInterface, called by the server
   */
  public boolean ovObjectDeleted(JdmDevice newDevice) {
    OvObjectListListenerInterface listener = updatesListener;
    if (registeredForUpdates && listener != null) listener.ovObjectDeleted(newDevice);
    return true;
  }

  /**
   * Registers a listener of OvRemoteListListener type with Object List server
   * @param updatesListener Listener to be registered for Object List notifications
   *
   * @return boolean true on registering successfully, false otherwise
   *
   * @see #deregisterForOvListUpdates
   */
  public boolean registerForOvListUpdates(OvObjectListListenerInterface updatesListener) {
    if (!initialized) init(null);
    System.out.println("platformListHandler::registerForOvListUpdates!");
    boolean result=false;
    try {
   	if (updatesListener != null) {
    	    System.out.println("^platformListHandler::registerForOvListUpdates" +
                               " reging with server!");
            result = platformListHandler.registerForOvListUpdates(this);
            System.out.println("^platformListHandler::registerForOvListUpdates" +
                               " reg with server SUCCESS!");
            this.updatesListener=updatesListener;
            registeredForUpdates=true;
          } else {
            System.out.println("platformListHandler::registerForOvListUpdates" +
                               " Null reference for listener!");
          }
	}  catch (Exception e) {
          System.out.println("platformListHandler DB AccessException:");
          e.printStackTrace();
        }
    return result;
  }

  /**
   * Call the OvObjectListHandlerInterface restartObjectList() Method.
   */
  public void restartObjectList() {
    if (!initialized) init(null);
    try {
        platformListHandler.restartObjectList();
    } catch (Exception e) {
        System.out.println("platformListHandler DB AccessException:");
        e.printStackTrace();
    }
  }

  /**
   * Call the OvObjectListHandlerInterface startObjectList() Method.
   */
  public void startObjectList() {
    if (!initialized) init(null);
    try {
        platformListHandler.startObjectList();
    } catch (Exception e) {
        System.out.println("platformListHandler DB AccessException:");
        e.printStackTrace();
    }
  }

  /**
   * Call the OvObjectListHandlerInterface stopObjectList() Method.
   */
  public void stopObjectList() {
    if (!initialized) init(null);
    try {
        platformListHandler.stopObjectList();
    } catch (Exception e) {
        System.out.println("platformListHandler DB AccessException:");
        e.printStackTrace();
    }
  }

}
