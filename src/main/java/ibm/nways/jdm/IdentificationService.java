package ibm.nways.jdm;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Finds the managed devices (Device) the server knows, by address, key, name or type.
 */
public interface IdentificationService extends Remote {

	public void addDevice(Device device) throws RemoteException;

	public Vector getAllDevices() throws RemoteException;

	/**
	 * @param addressType one of the Device.ADDR_* kinds
	 */
	public Device getDeviceByAddr(int addressType, Object address) throws DBAccessException, RemoteException;

	public Device getDeviceByKey(String key) throws DBAccessException, RemoteException;

	public Device getDeviceByName(String name) throws DBAccessException, RemoteException;

	public Vector getDeviceByType(Object deviceType) throws DBAccessException, RemoteException;
}
