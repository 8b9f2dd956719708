/*
 * run registers the service and retries startObjectList with half-second pauses, up to 60 times,
 * until the platform database answers. A successful read replaces the device vector as a whole and
 * tells each listener the list is ready. The vector is guarded by the object's lock; listeners are
 * called outside it from a snapshot, and one whose remote call fails is dropped. The lookups scan
 * the vector and return the first match.
 */
package ibm.nways.jdm;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * The server's list of managed nodes, read from the platform database (the
 * objects whose "isNode" field is true, through the NMPlatformDB service of
 * the same registry): each node becomes a JdmDevice by its IP address.
 * Devices can also be added; registered listeners hear of additions,
 * removals and when the list is ready.
 */
public class OvObjectListHandler extends SystemComponent implements OvObjectListHandlerInterface {

	public final static String ServiceName = "OvObjectListHandler";

	private Vector devices = new Vector();
	private Vector listeners = new Vector();

	public OvObjectListHandler() throws RemoteException {
		super();
	}

	public String getName() {
		return ServiceName;
	}

	public String getVersion() {
		return "1.0";
	}

	public void run() {
		register(ServiceName, DefaultPort, 2);
		// the platform database service may still be starting: try for a while
		for (int tries = 0; tries < 60; tries++) {
			try {
				startObjectList();
				return;
			} catch (Exception e) {
				// Only the last failure is printed; after 60 tries, about 30 seconds of pauses,
				// run gives up.
				if (tries == 59)
					System.out.println("* OvObjectListHandler: cannot read the platform database: " + e);
			}
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				// An interrupt ends the retries at once.
				return;
			}
		}
	}

	private NMPlatformDBInterface platformDB() throws Exception {
		// The port comes from the system property ibm.nways.jdm.serverport, or the database
		// interface's DefaultPort, and the registry is looked up on the local host.
		int port = Integer.getInteger("ibm.nways.jdm.serverport", NMPlatformDBInterface.DefaultPort).intValue();
		return (NMPlatformDBInterface)java.rmi.registry.LocateRegistry.getRegistry(port).lookup(NMPlatformDB.ServiceName);
	}

	/**
	 * Reads the node list from the platform database and tells the listeners it is ready.
	 */
	public void startObjectList() throws DBAccessException, RemoteException {
		Vector list = new Vector();
		try {
			NMPlatformDBInterface db = platformDB();
			Integer[] ids = db.getObjectIdListFromBoolField("isNode", true);
			// A null id array gives an empty list, and nodes without an IP address are skipped.
			for (int i = 0; ids != null && i < ids.length; i++) {
				String ip = db.getIPAddress(ids[i].intValue());
				if (ip != null)
					list.addElement(new JdmDevice(ip));
			}
		} catch (DBAccessException e) {
			throw e;
		} catch (Exception e) {
			// Other failures, such as a failed registry lookup, are wrapped as DBAccessException
			// with the cause's text.
			throw new DBAccessException(e.toString());
		}
		// The old list is replaced only after the whole read succeeded, so a failed read leaves
		// the previous devices in place.
		synchronized (this) {
			devices = list;
		}
		// Iterating an array copy lets a failed listener be removed inside the loop without
		// disturbing it.
		Object[] ls = listeners.toArray();
		for (int i = 0; i < ls.length; i++) {
			try {
				((OvRemoteListListenerInterface)ls[i]).ovListReady();
			} catch (RemoteException e) {
				listeners.removeElement(ls[i]);
			}
		}
	}

	public synchronized void stopObjectList() throws DBAccessException, RemoteException {
		// Listeners are not told of the emptied list.
		devices = new Vector();
	}

	public void restartObjectList() throws DBAccessException, RemoteException {
		stopObjectList();
		startObjectList();
	}

	public synchronized Vector getDbObjectList() throws RemoteException {
		// A copy, so callers cannot change the server's vector.
		return (Vector)devices.clone();
	}

	public Vector getAllDevices() throws RemoteException {
		return getDbObjectList();
	}

	public void addDevice(Device device) throws RemoteException {
		synchronized (this) {
			devices.addElement(device);
		}
		// Only JdmDevice additions reach listeners, as ovObjectAdded takes a JdmDevice.
		if (device instanceof JdmDevice) {
			Object[] ls = listeners.toArray();
			for (int i = 0; i < ls.length; i++) {
				try {
					((OvRemoteListListenerInterface)ls[i]).ovObjectAdded((JdmDevice)device);
				} catch (RemoteException e) {
					listeners.removeElement(ls[i]);
				}
			}
		}
	}

	public synchronized Device getDeviceByAddr(int addressType, Object address) throws DBAccessException, RemoteException {
		for (int i = 0; i < devices.size(); i++) {
			Device d = (Device)devices.elementAt(i);
			// A null address never matches.
			if (d.getAddressType() == addressType && address != null && address.equals(d.getAddress()))
				return d;
		}
		return null;
	}

	public synchronized Device getDeviceByKey(String key) throws DBAccessException, RemoteException {
		for (int i = 0; i < devices.size(); i++) {
			Device d = (Device)devices.elementAt(i);
			// Only JdmDevice entries carry a token to compare with key.
			if (d instanceof JdmDevice && key != null && key.equals(((JdmDevice)d).getToken()))
				return d;
		}
		return null;
	}

	public synchronized Device getDeviceByName(String name) throws DBAccessException, RemoteException {
		for (int i = 0; i < devices.size(); i++) {
			Device d = (Device)devices.elementAt(i);
			if (name != null && name.equals(d.getName()))
				return d;
		}
		return null;
	}

	public synchronized Vector getDeviceByType(Object deviceType) throws DBAccessException, RemoteException {
		Vector v = new Vector();
		for (int i = 0; i < devices.size(); i++) {
			Device d = (Device)devices.elementAt(i);
			if (deviceType != null && deviceType.equals(d.getDeviceType()))
				v.addElement(d);
		}
		return v;
	}

	public boolean registerForOvListUpdates(OvRemoteListListenerInterface listener) throws RemoteException {
		// Registering twice has no effect; the result is always true.
		if (!listeners.contains(listener))
			listeners.addElement(listener);
		return true;
	}

	public boolean deregisterForOvListUpdates(OvRemoteListListenerInterface listener) throws RemoteException {
		return listeners.removeElement(listener);
	}
}
