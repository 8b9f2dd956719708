package com.syrerio.net.discovery.ipdiscovery;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * <p>
 * Remote interface definition for the IpDiscovery remote object.
 */
public interface IpDiscoveryInterface extends Remote {

  public boolean status() throws RemoteException;

  public void shutdown() throws RemoteException;

  /**
   * Service name paired with this remote interface. Both ends must use the same string to find the
   * object.
   */
  public static final String IPD_SERVICE = "IpdService";
}
