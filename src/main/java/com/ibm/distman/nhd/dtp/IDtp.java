/*
 * Remote interface for the rule operations Dtp_Stub forwards: activating, deactivating, deleting
 * and querying rules by a String, adding or replacing rules, clearing, listing all rules and
 * reading statistics. Every method declares RemoteException, as remote interface methods must.
 */
package com.ibm.distman.nhd.dtp;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

public interface IDtp
    extends Remote
{

    public abstract void activateRule(String s)
        throws RemoteException;

    public abstract void addOrReplaceRule(IRemoteRule iremoterule)
        throws RemoteException;

    /**
     * These two overloads also declare Exception, so the stub passes any checked exception to
     * callers without wrapping it.
     */
    public abstract void addOrReplaceRule(String s, ISnmpTrapProcessor isnmptrapprocessor, Object obj)
        throws Exception, RemoteException;

    public abstract void addOrReplaceRule(String s, String s1, Object obj)
        throws Exception, RemoteException;

    public abstract void clear()
        throws RemoteException;

    public abstract boolean containsRule(String s)
        throws RemoteException;

    public abstract void deactivateRule(String s)
        throws RemoteException;

    public abstract void deleteRule(String s)
        throws RemoteException;

    public abstract Vector getAllRules()
        throws RemoteException;

    public abstract int[] getStatistics()
        throws RemoteException;

    public abstract boolean ruleIsActive(String s)
        throws RemoteException;
}
