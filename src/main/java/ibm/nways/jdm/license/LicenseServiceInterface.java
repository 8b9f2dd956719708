/*
 * Declares the remote RMI contract through which clients start and stop the license service,
 * reserve licenses, read and set per-product counts, read expiration dates and status, and fetch
 * or refresh the cached license list.
 */
package ibm.nways.jdm.license;

import java.util.Date;
import java.util.Vector;

public interface LicenseServiceInterface extends java.rmi.Remote
{
    /**
     * Port passed to register by LicenseService.initialize.
     */
    static final int DefaultPort = 2099;

    public void startLicenseService() throws java.rmi.RemoteException;

    public void stopLicenseService() throws java.rmi.RemoteException;

    /**
     * Each method throws RemoteException, as a java.rmi.Remote interface requires.
     */
    public LicenseStatus reserveLicense(String productCode, int nodeCount)
            throws java.rmi.RemoteException;

    public LicenseStatus reserveLicense(String productCode)
            throws java.rmi.RemoteException;

    public int getCount(String productCode) throws java.rmi.RemoteException;

    public void setCount(String productCode, int count)
            throws java.rmi.RemoteException;

    public Date getExpirationDate(String productCode)
            throws java.rmi.RemoteException;

    public int getRegistrationStatus(String productCode)
            throws java.rmi.RemoteException;

    public Vector getLicenseInfoList() throws java.rmi.RemoteException;

    public Vector resetLicenseInfoList() throws java.rmi.RemoteException;

    public String getVersion() throws java.rmi.RemoteException;

}
