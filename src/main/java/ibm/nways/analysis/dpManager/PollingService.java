package ibm.nways.analysis.dpManager;

import ibm.nways.jdm.Service;

import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;

public class PollingService extends dpServerImpl implements Service {
    Thread t;

    public PollingService() throws java.rmi.RemoteException {
	super();
    }

    public String getName() {
	return "PollingService";
    }

    public static void main(String[] args) {
	try {
	    System.setSecurityManager(new RMISecurityManager());
	    int thePort = 2099;

	    // The registry is created in this JVM on port 2099, the port start() passes to setRMIPort
	    // when ibm.nways.jdm.serverport is unset, so the two must change together.
	    LocateRegistry.createRegistry(thePort);
	    System.out.println("Jdm server initialized on port " + thePort);
	    PollingService thePollingService = new PollingService();
	    thePollingService.start();
	} catch (Exception e) {
	    DM(
	    "dpServerImpl.main: an exception occurred:");
	    e.printStackTrace();
	}

    }


    public void shutdown() {
	super.shutdown();
	// t is assigned only by the start methods, so one of them must run before shutdown.
	t.stop();
    }

    public void start() {
	// inside a JDM server the polling server binds in the server's registry
	super.setRMIPort(Integer.getInteger("ibm.nways.jdm.serverport", 2099).intValue());
	t = new Thread(this);
	t.start();
    }

    public void start(int thePort) {
	super.setRMIPort(thePort);
	t = new Thread(this);
	t.start();
    }
}
