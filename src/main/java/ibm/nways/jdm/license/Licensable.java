package ibm.nways.jdm.license;

import java.rmi.RemoteException;

/**
 * Something that can tell a client the licence status it runs under.
 */
public interface Licensable {

	public LicenseStatus getLicenseStatus() throws RemoteException;
}
