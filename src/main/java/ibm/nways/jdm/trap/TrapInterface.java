package ibm.nways.jdm.trap;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface TrapInterface extends Remote  {

    static final String SERVICE_NAME = "TrapService";
    static final int SERVICE_PORT = 2099;


    // Adds or replaces the rule for the given TrapHandler
    public void  addOrReplaceRule(String rule, TrapHandler trapHandler, 
                                  TrapInfo aInfo) throws Exception, RemoteException;

    // Deletes the rule corresponding to the handle parameter
    public void  deleteRule(String handle) throws RemoteException;

    // Returns an array of event statistics
    // int[] = { fullSnmpStats, dtpStats }, where
    //
    // FullSnmpStats
    // -------------
    // Number of snmpSends successfully dispatched
    // Number of snmpReceives (replies) received
    // Number of retries reported
    // Number of timeouts reported
    // Number of varbinds sent
    // Number of var binds received
    // Minimum response time
    // Maximum response time
    // Total response time
    // 
    // DtpStats
    // --------
    // dtpStats[0] = number of incoming events since last call
    // dtpStats[1] = number of processed events since last call
    // dtpStats[2] = total number of events
    // dtpStats[3] = total number processed
    public int[] getStatistics() throws RemoteException;

}
