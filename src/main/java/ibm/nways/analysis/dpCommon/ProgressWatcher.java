/*
 * A remote callback that receives progress as an integer percent.
 */
package ibm.nways.analysis.dpCommon;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ProgressWatcher
    extends Remote
{
    public void setProgressPercent(int percent)
        throws RemoteException;

}
