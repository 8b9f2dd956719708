/*
 * Life cycle of a local status: start, stop, refresh, and creating or clearing its remote
 * counterpart.
 */
package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.RemoteStatusImpl;

import java.rmi.RemoteException;

public interface LocalStatus {

public void clearRemoteStatusObj();
public RemoteStatusImpl getRemoteStatusObj() throws RemoteException; 
public void reallyStopStatus();
public void refreshStatus();
public void startStatus();
public void stopStatus();

}
