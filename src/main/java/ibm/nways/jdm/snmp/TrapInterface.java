package ibm.nways.jdm.snmp;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The remote trap receiver's interface (see TrapReceiver_Stub): a listener
 * subscribes to the traps its filter selects, and unsubscribes again.
 */
public interface TrapInterface extends Remote {

	public void subscribe(TrapListener listener, TrapFilter filter) throws RemoteException;

	public void unsubscribe(TrapListener listener, TrapFilter filter) throws RemoteException;
}
