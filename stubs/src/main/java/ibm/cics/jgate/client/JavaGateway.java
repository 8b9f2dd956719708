package ibm.cics.jgate.client;

import java.io.IOException;

/**
 * Stand-in for the gateway client's public facade (ibm.cics.jgate.client.JavaGateway; outside
 * code, absent in this copy). new JavaGateway(url, port) opens a connection to a gateway daemon
 * and flow(request) runs a request on it. The url is "[protocol:[//]]host": the protocol names
 * the gateway class ibm.cics.jgate.client.&lt;Protocol&gt;JavaGateway ("tcp", the default, gives
 * TcpJavaGateway; "local:" runs the server-side requests in this JVM through LocalJavaGateway;
 * "auto" lets AutoJavaGateway choose between the two by the host's address).
 */
public class JavaGateway {
    public static String CLASS_VERSION = "stand-in";

    private JavaGatewayInterface gw;

    public JavaGateway(String url, int port) throws IOException {
        String protocol = "tcp";
        String host = url == null ? "" : url.trim();
        int colon = host.indexOf(':');
        // "host" alone has no protocol; "tcp://host", "tcp:host" and "local:" have one
        if (colon > 0 && host.substring(0, colon).matches("[A-Za-z]+")) {
            protocol = host.substring(0, colon).toLowerCase();
            host = host.substring(colon + 1);
            if (host.startsWith("//")) host = host.substring(2);
        }
        if (host.endsWith("/")) host = host.substring(0, host.length() - 1);
        JavaGatewayInterface impl;
        try {
            String cls = "ibm.cics.jgate.client." + Character.toUpperCase(protocol.charAt(0)) + protocol.substring(1) + "JavaGateway";
            impl = (JavaGatewayInterface) Class.forName(cls).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            T.ex(this, e);
            throw new IOException(ClientMessages.getMessage(null, 65, protocol));
        }
        gw = impl.realInstance(host, port, null, null, true);
        gw.open();
    }

    /** Runs the request on the gateway; the request's return code (0 when it worked). */
    public int flow(GatewayRequest request) throws IOException {
        if (gw == null) throw new IOException(ClientMessages.getMessage(null, 66));
        return gw.flow(request);
    }

    public void close() throws IOException {
        JavaGatewayInterface g = gw;
        gw = null;
        if (g != null) g.close();
    }

    public boolean isOpen() {
        return gw != null && gw.bOpen;
    }
}
