package ibm.nways.ras;

import com.ibm.ras.RASHandler;
import com.ibm.ras.RASIEvent;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;

/**
 * Handler that forwards each event over RMI to the "Log Service" object on serverHost:serverPort.
 * The lookup is made lazily on the first write.
 */
public class RemoteHandler extends RASHandler  {
    private LogInterface server = null;

    private String serverHost = "127.0.0.1";
    private int    serverPort = 2099;
    

    public RemoteHandler() {
        this("", "");
    }

    public RemoteHandler(String anId) {
        this(anId, "");
    }

    public RemoteHandler(String anId, String description) {
        super(anId,description);
    }
      
    private String getRASServer() {
        return serverHost;
    }

    public void openDevice() {
        String rasServer = getRASServer();
        try {
            System.out.println ("Looking for RAS Server on host " + rasServer);
            // looked up in the registry itself: the name has a space, which an rmi: URL cannot hold
            server = (LogInterface)LocateRegistry.getRegistry(rasServer, serverPort)
                .lookup(LogInterface.SERVICE_NAME);
            System.out.println ("RAS Server is " + server);
            deviceOpen = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    } 
    
    public void setRASPort(int port) {
        serverPort = port;
        deviceOpen = false;
    }

    public void setRASServer(String host) {
        serverHost = host;
        // Marking the device closed makes the next write look up the server on the new host.
        deviceOpen = false;
    }

    public void writeEvent(RASIEvent aEvent) {
        if (!deviceOpen) {
            openDevice();
        }
        if (deviceOpen) {
            // Put a sender tag in the event.
            aEvent.setAttribute("sender", "client");
            try {
                server.process(aEvent);
            }
            catch (RemoteException e) {
                // If we get any exception, it is probable that the server
                // has terminated, so we will leave ourselves as not open,
                // so it will be restarted when a new message occurs.
                deviceOpen = false;
                e.printStackTrace();
            }
        }
    }    
}
