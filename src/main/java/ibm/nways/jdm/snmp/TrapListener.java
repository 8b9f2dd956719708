package ibm.nways.jdm.snmp;

import java.rmi.Remote;

/**
 * A remote party that subscribes to a trap receiver (TrapInterface).
 */
public interface TrapListener extends Remote {
}
