package ibm.cics.jgate.server;

import ibm.cics.jgate.client.GatewayRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Stand-in for the CICS gateway daemon (a host-side server; plain stand-in). It accepts the
 * frames of TcpJavaGateway on a TCP port and runs each request with its server-side class
 * ibm.cics.jgate.server.Server&lt;type&gt;Request (ServerEPIRequest, ServerCicsCpRequest), as
 * LocalJavaGateway does in-JVM; the initial handshake (flow type 5) is answered with the
 * daemon's locale. A failing request comes back with return code 61446 (ERROR_GATEWAY_EXCEPTION)
 * and the exception's text; an unknown type with 61442.
 * <p>
 * Start: java ibm.cics.jgate.server.GatewayDaemon [port [bind-address]] (default 2006 on the
 * loopback address).
 */
public class GatewayDaemon implements Runnable {
    private final ServerSocket server;
    private final Hashtable initialized = new Hashtable();

    public GatewayDaemon(int port, InetAddress bind) throws IOException {
        server = new ServerSocket(port, 50, bind);
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void close() throws IOException {
        server.close();
    }

    public void run() {
        while (!server.isClosed()) {
            final Socket s;
            try {
                s = server.accept();
            } catch (IOException e) {
                break;
            }
            Thread t = new Thread(new Runnable() {
                public void run() {
                    serve(s);
                }
            }, "GatewayDaemon " + s.getRemoteSocketAddress());
            t.setDaemon(true);
            t.start();
        }
    }

    private void serve(Socket s) {
        try {
            DataInputStream dis = new DataInputStream(s.getInputStream());
            DataOutputStream dos = new DataOutputStream(s.getOutputStream());
            while (true) {
                String type;
                try {
                    type = dis.readUTF();
                } catch (EOFException e) {
                    break;
                }
                GatewayRequest req = create(type);
                GatewayRequest frame = req != null ? req : new GatewayRequest();
                frame.readHeader(dis);
                byte[] body = new byte[dis.readInt()];
                dis.readFully(body);
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                if (frame.getFlowType() == GatewayRequest.FLOW_HANDSHAKE) {
                    frame.locExchange = Locale.getDefault();
                    frame.abytHandshake = null;
                    frame.setRc(0);
                } else if (req == null) {
                    frame.setRc(61442);
                } else {
                    frame.setRc(0);
                    try {
                        ((DaemonRequest) req).readRequest(new DataInputStream(new ByteArrayInputStream(body)));
                        synchronized (initialized) {
                            if (initialized.put(req.getClass(), req) == null) req.initialize();
                        }
                        ((ServerGatewayRequest) req).execute();
                        ((DaemonRequest) req).writeReply(new DataOutputStream(reply));
                    } catch (Throwable t) {
                        req.setRc(61446);
                        req.serverSideException = t.toString();
                        reply.reset();
                    }
                }
                dos.writeUTF(type);
                frame.writeHeader(dos);
                dos.writeInt(reply.size());
                reply.writeTo(dos);
                dos.flush();
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            try { s.close(); } catch (IOException e) {}
        }
    }

    /** The server-side request for a type, or null when there is none. */
    private static GatewayRequest create(String type) {
        try {
            Object o = Class.forName("ibm.cics.jgate.server.Server" + type + "Request").getDeclaredConstructor().newInstance();
            return (o instanceof DaemonRequest && o instanceof ServerGatewayRequest) ? (GatewayRequest) o : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 2006;
        InetAddress bind = args.length > 1 ? InetAddress.getByName(args[1]) : InetAddress.getLoopbackAddress();
        GatewayDaemon d = new GatewayDaemon(port, bind);
        System.out.println("Gateway daemon stand-in listening on " + bind.getHostAddress() + ":" + d.getPort());
        d.run();
    }
}
