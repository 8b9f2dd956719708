package ibm.cics.jgate.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Stand-in for the gateway client's request base class (ibm.cics.jgate.client.GatewayRequest;
 * outside code, absent in this copy). A request has a type ("EPI", "CicsCp", ...) that names its
 * server-side class ibm.cics.jgate.server.Server&lt;type&gt;Request, a gateway return code, a flow
 * type (1 a request, 5 the initial handshake), an optional Callbackable, and the extended-request
 * state the server side reports. Subclasses write their request with writeObject and read the
 * reply with readObject; the frame around them (writeHeader/readHeader) is this stand-in's own,
 * spoken by TcpJavaGateway and the gateway daemon stand-in (ibm.cics.jgate.server.GatewayDaemon).
 */
public class GatewayRequest {
    public static String CLASS_VERSION = "stand-in";

    public static final int FLOW_REQUEST = 1;
    public static final int FLOW_HANDSHAKE = 5;

    /** Handshake bytes of the client security class (flow type 5), replaced by the reply's. */
    public byte[] abytHandshake;
    /** The client's locale on the handshake; the gateway's in the reply. */
    public Locale locExchange;
    /** Text of an exception the server side threw while running the request. */
    public String serverSideException;
    /** The server security class the gateway is asked to use (flow type 5). */
    public String strServerSecurityClass;

    private String strRequestType;
    private int iFlowType = FLOW_REQUEST;
    private int iRc;
    private Callbackable cbkCallback;
    /** 0 not extended, 1 a new extended request, 2 updated, 3 finished. */
    protected int iExtendedRequest;
    protected int iExtendedRequestId;
    protected int iConnectionIndex;

    public GatewayRequest() {
        this("Base");
    }

    protected GatewayRequest(String type) {
        strRequestType = type;
    }

    public String getRequestType() { return strRequestType; }

    public int getRc() { return iRc; }

    public void setRc(int rc) { iRc = rc; }

    public int getFlowType() { return iFlowType; }

    public void setFlowType(int type) { iFlowType = type; }

    public Callbackable getCallback() { return cbkCallback; }

    public void setCallback(Callbackable call) { cbkCallback = call; }

    /** A request with a Callbackable is confirmed asynchronously: its results reach the callback. */
    public boolean confirmationRequired() { return cbkCallback != null; }

    public int isExtendedRequest() { return iExtendedRequest; }

    public int getExtendedRequestId() { return iExtendedRequestId; }

    public void setConnectionIndex(int index) { iConnectionIndex = index; }

    /** Once per server request type, before its first request runs. */
    public void initialize() {}

    /** When the gateway that ran requests of this type is destroyed. */
    public void terminate() {}

    /** Copies what a partner request (client to server or back) carries; subclasses copy their fields. */
    protected void setContentsFromPartner(GatewayRequest partner) throws IOException {
        iRc = partner.iRc;
        serverSideException = partner.serverSideException;
        abytHandshake = partner.abytHandshake;
        locExchange = partner.locExchange;
        strServerSecurityClass = partner.strServerSecurityClass;
        iExtendedRequest = partner.iExtendedRequest;
        iExtendedRequestId = partner.iExtendedRequestId;
    }

    /** The request body; the base request has none. */
    public void writeObject(DataOutputStream dos) throws IOException {}

    /** The reply body; the base request has none. */
    public void readObject(DataInputStream dis) throws IOException {}

    /**
     * The frame header, after the request type that goes first: flow type, return code, server
     * exception and, on a handshake, its fields.
     */
    public void writeHeader(DataOutputStream dos) throws IOException {
        dos.writeInt(iFlowType);
        dos.writeInt(iRc);
        dos.writeUTF(serverSideException == null ? "" : serverSideException);
        if (iFlowType == FLOW_HANDSHAKE) {
            dos.writeUTF(locExchange == null ? "" : locExchange.toLanguageTag());
            dos.writeInt(abytHandshake == null ? -1 : abytHandshake.length);
            if (abytHandshake != null) dos.write(abytHandshake);
            dos.writeUTF(strServerSecurityClass == null ? "" : strServerSecurityClass);
        }
    }

    /** Reads what writeHeader wrote. */
    public void readHeader(DataInputStream dis) throws IOException {
        iFlowType = dis.readInt();
        iRc = dis.readInt();
        String s = dis.readUTF();
        serverSideException = s.length() == 0 ? null : s;
        if (iFlowType == FLOW_HANDSHAKE) {
            s = dis.readUTF();
            locExchange = s.length() == 0 ? null : Locale.forLanguageTag(s);
            int n = dis.readInt();
            if (n >= 0) {
                abytHandshake = new byte[n];
                dis.readFully(abytHandshake);
            } else {
                abytHandshake = null;
            }
            strServerSecurityClass = dis.readUTF();
        }
    }

    /** Reads a fixed-width field; the text ends at the first NUL and loses trailing blanks. */
    protected static String readPaddedString(DataInputStream dis, int length) throws IOException {
        byte[] b = new byte[length];
        dis.readFully(b);
        int n = 0;
        while (n < length && b[n] != 0) n++;
        while (n > 0 && b[n - 1] == ' ') n--;
        return new String(b, 0, n, "ISO-8859-1");
    }

    /** A fixed-width field: the text cut or padded with blanks to length (null gives all blanks). */
    protected static String toPaddedString(String s, int length) {
        StringBuffer sb = new StringBuffer(length);
        if (s != null) sb.append(s.length() > length ? s.substring(0, length) : s);
        while (sb.length() < length) sb.append(' ');
        return sb.toString();
    }

    public String toString() {
        return getClass().getName() + "[type=" + strRequestType + ", rc=" + iRc + "]";
    }
}
