/*
 * Remote view of a monitored resource: its SNMP community name, host address and resource type.
 */
package ibm.nways.perfhook;

import ibm.nways.jdm.RemoteModel;

import java.rmi.RemoteException;

public interface PerfModel extends RemoteModel {
    public String getCommName() throws RemoteException;
    public String getHostname() throws RemoteException;
    public String getResourceType() throws RemoteException;
}
