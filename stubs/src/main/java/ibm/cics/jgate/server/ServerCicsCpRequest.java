package ibm.cics.jgate.server;

import ibm.cics.jgate.client.CicsCpRequest;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Stand-in for the gateway's server side of the code page request (outside code, absent in this
 * copy), run by the gateway daemon stand-in or in-JVM by LocalJavaGateway. It answers with the
 * code page the gateway's clients use: system property cics.gateway.codepage, default "8859_1"
 * (the stand-in region's 3270 data is ISO-8859-1 text), and the server's, cics.gateway.servercp
 * (default "037").
 */
public class ServerCicsCpRequest extends CicsCpRequest implements ServerGatewayRequest, DaemonRequest {

    public boolean execute() {
        strClientCodePage = System.getProperty("cics.gateway.codepage", "8859_1");
        strServerCodePage = System.getProperty("cics.gateway.servercp", "037");
        iClientRc = CODEPAGE_NORMAL;
        iServerRc = CODEPAGE_NORMAL;
        return true;
    }

    public void cleanupExtendedRequest() {}

    public void readRequest(DataInputStream dis) {}

    public void writeReply(DataOutputStream dos) throws IOException {
        dos.writeInt(iClientRc);
        dos.writeInt(iServerRc);
        dos.writeInt(strClientCodePage.length());
        dos.writeBytes(strClientCodePage);
        dos.writeInt(strServerCodePage.length());
        dos.writeBytes(strServerCodePage);
    }
}
