/*
 * Declares the callback through which a remote caller receives SNMP traps together with the user
 * data supplied for them.
 */
package ibm.nways.jdm.trap;

import com.ibm.distman.nhd.dtp.ISnmpTrapProcessor;

import ibm.nways.jdm.snmp.SnmpTrap;

import java.rmi.RemoteException;

public interface TrapHandler extends ISnmpTrapProcessor  {

    public void processSnmpTrap(SnmpTrap trap, Object userData ) throws RemoteException;
}
