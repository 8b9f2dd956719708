package ibm.cics.jgate.client;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Vector;

/**
 * Stand-in for the gateway client's TCP protocol class (ibm.cics.jgate.client.TcpJavaGateway;
 * outside code, absent in this copy), chosen by JavaGateway/AutoJavaGateway for "tcp". It speaks
 * to a gateway daemon (the stand-in is ibm.cics.jgate.server.GatewayDaemon): each flow sends the
 * request's frame header and its writeObject body (encoded by the client security class, if
 * any) and reads back the reply header and readObject body. Flows from several threads run at
 * once on separate sockets (a waiting GET_EVENT must not hold up a reply), each socket kept for
 * the next flow.
 */
public class TcpJavaGateway extends JavaGatewayInterface {
    public static String CLASS_VERSION = "stand-in";

    private final Vector idle = new Vector();
    private final Vector all = new Vector();

    public TcpJavaGateway() {}

    synchronized void open() throws IOException {
        T.in(this, "open", strAddress, new Integer(iPort));
        if (bOpen) return;
        idle.addElement(connect());
        bOpen = true;
        try {
            initialFlow();
        } catch (IOException e) {
            close();
            throw e;
        }
    }

    private Socket connect() throws IOException {
        try {
            Socket s = new Socket(strAddress, iPort);
            s.setTcpNoDelay(true);
            all.addElement(s);
            return s;
        } catch (IOException e) {
            T.ex(this, e);
            throw new IOException(ClientMessages.getMessage(null, 67, strAddress + ":" + iPort, e));
        }
    }

    int flow(GatewayRequest request) throws IOException {
        T.in(this, "flow", request);
        Socket s;
        synchronized (this) {
            if (!bOpen) throw new IOException(ClientMessages.getMessage(null, 66));
            if (idle.isEmpty()) {
                s = connect();
            } else {
                s = (Socket) idle.lastElement();
                idle.removeElementAt(idle.size() - 1);
            }
        }
        boolean ok = false;
        try {
            DataOutputStream dos = new DataOutputStream(s.getOutputStream());
            DataInputStream dis = new DataInputStream(s.getInputStream());
            boolean handshake = request.getFlowType() == GatewayRequest.FLOW_HANDSHAKE;
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            request.writeObject(new DataOutputStream(body));
            byte[] out = body.toByteArray();
            if (cliSecurity != null && !handshake) out = cliSecurity.encodeRequest(out, request);
            dos.writeUTF(request.getRequestType());
            request.writeHeader(dos);
            dos.writeInt(out.length);
            dos.write(out);
            dos.flush();

            String type = dis.readUTF();
            if (!type.equals(request.getRequestType()))
                throw new IOException(ClientMessages.getMessage(null, 61, type));
            request.readHeader(dis);
            byte[] in = new byte[dis.readInt()];
            dis.readFully(in);
            if (cliSecurity != null && !handshake) in = cliSecurity.decodeReply(in);
            if (in.length > 0) request.readObject(new DataInputStream(new ByteArrayInputStream(in)));
            ok = true;
        } finally {
            synchronized (this) {
                if (ok && bOpen) {
                    idle.addElement(s);
                } else {
                    all.removeElement(s);
                    try { s.close(); } catch (IOException e) {}
                }
            }
        }
        int rc = request.getRc();
        T.out(this, "flow", rc);
        return rc;
    }

    synchronized void close() throws IOException {
        T.in(this, "close");
        bOpen = false;
        for (int i = 0; i < all.size(); i++) {
            try { ((Socket) all.elementAt(i)).close(); } catch (IOException e) {}
        }
        all.removeAllElements();
        idle.removeAllElements();
    }
}
