/*
 * Remote callback that receives an SnmpTrap together with the cookie object RmiRule stores.
 */
package com.ibm.distman.nhd.dtp;

import ibm.nways.jdm.snmp.SnmpTrap;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ISnmpTrapProcessor
    extends Remote
{

    public abstract void processSnmpTrap(SnmpTrap snmptrap, Object obj)
        throws RemoteException;
}
