package ibm.nways.analysis.dpManager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import ibm.nways.analysis.dpEngine.DpInterface;

import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class DpeWorkerManagerTest
{
    /** An engine whose address can't be looked up leaves no work to wait for, and the result is failed. */
    @Test
    public void failedHostLookupIsNoWorkToWaitFor() throws Exception
    {
        DpInterface dpe = (DpInterface) Proxy.newProxyInstance(DpInterface.class.getClassLoader(),
            new Class[] { DpInterface.class }, (p, m, a) -> { throw new RemoteException("engine gone"); });
        Vector poi = new Vector();
        poi.addElement("127.0.0.1");
        DpeWorkerManager wm = new DpeWorkerManager();
        wm.addWork(dpe, poi, 1);

        Thread t = new Thread(wm::startAndWait);
        t.setDaemon(true);
        t.start();
        t.join(10000);
        assertFalse("startAndWait hangs", t.isAlive());
        assertFalse(wm.getResult());
    }

    /** A name that can't be looked up gives no list rather than the names before it. */
    @Test
    public void failedHostLookupGivesNoAddressList()
    {
        assertNull(IPAddress.toIPVector(new Vector(Arrays.asList("127.0.0.1", "no-such-host.invalid", "127.0.0.2"))));
    }
}
