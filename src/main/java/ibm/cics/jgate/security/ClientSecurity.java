/*
 * Client-side hook for protecting gateway traffic: builds a handshake, takes the server's reply
 * handshake, and transforms each request and reply as byte arrays, throwing IOException on
 * failure.
 */
package ibm.cics.jgate.security;

import ibm.cics.jgate.client.GatewayRequest;

import java.io.IOException;

public interface ClientSecurity {

    abstract public byte[] generateHandshake() throws IOException;
    abstract public void repliedHandshake(byte[] handshakeFromServer) throws IOException;
    abstract public byte[] encodeRequest(byte[] data, GatewayRequest gReq) throws IOException;
    abstract public byte[] decodeReply(byte[] data) throws IOException;
}
