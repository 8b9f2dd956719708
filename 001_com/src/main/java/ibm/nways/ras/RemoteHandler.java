package ibm.nways.ras;

import com.ibm.ras.RASHandler;
import com.ibm.ras.RASIEvent;

import java.rmi.Naming;
import java.rmi.RemoteException;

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
            server = (LogInterface)Naming.lookup("//" + rasServer +":" + 
                serverPort + "/" + "Log Service");
            System.out.println ("RAS Server is " + server);
            deviceOpen = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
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
