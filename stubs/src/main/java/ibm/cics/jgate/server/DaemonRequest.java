package ibm.cics.jgate.server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Part of the gateway daemon stand-in (GatewayDaemon): a server-side request reads the body a
 * client request's writeObject wrote, and writes the reply body its readObject reads.
 */
public interface DaemonRequest {
    public void readRequest(DataInputStream dis) throws IOException;

    public void writeReply(DataOutputStream dos) throws IOException;
}
