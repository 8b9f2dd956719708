package ibm.nways.jdm;

import ibm.nways.jdm.snmp.SnmpTrap;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * This interface defines an SnmpTrap listener interface for a remote
 * object.
 */
public interface OvRemoteTrapListenerInterface extends Remote
  {
  /**
   * Called when a new trap has been received.
   *
   * @param trapData an SnmpTrap object containing the newly received trap.
   *
   * @return A boolean indicating if the listener could handle the event.
   */
  public boolean trapReceived( SnmpTrap trapData ) throws RemoteException;
  }
