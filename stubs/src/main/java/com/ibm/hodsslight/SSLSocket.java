package com.ibm.hodsslight;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

/**
 * Stand-in for the SSL toolkit's socket (com.ibm.hodsslight.SSLSocket; outside code, absent in
 * this copy): a java.net.Socket that runs TLS (JSSE) over a plain socket it opens to host:port or
 * is given, with the trust and keys of its HODSSLContext. The handshake runs in the constructor;
 * its failure is an SSLException whose category and error say why (see SSLException). conn is
 * the object handed to the context's callbacks.
 */
public class SSLSocket extends Socket {
    private final javax.net.ssl.SSLSocket ssl;

    public SSLSocket(String host, int port, HODSSLContext ctx, boolean server, Object conn) throws IOException {
        this(new Socket(host, port), host, server, ctx, conn);
    }

    public SSLSocket(Socket plain, boolean server, HODSSLContext ctx, boolean async, Object conn) throws IOException {
        this(plain, plain.getInetAddress().getHostName(), server, ctx, conn);
    }

    private SSLSocket(Socket plain, String host, boolean server, HODSSLContext ctx, Object conn) throws IOException {
        HODSSLContext.Outcome out = new HODSSLContext.Outcome();
        javax.net.ssl.SSLSocket s = null;
        try {
            s = (javax.net.ssl.SSLSocket) ctx.factory(conn, out).createSocket(plain, host, plain.getPort(), true);
            s.setUseClientMode(!server);
            s.startHandshake();
            if (out.failure != null) throw out.failure;
        } catch (IOException e) {
            try {
                if (s != null) s.close(); else plain.close();
            } catch (IOException e2) {
            }
            if (out.failure != null) throw out.failure;
            if (e instanceof SSLException) throw e;
            throw new SSLException(SSLException.CAT_CONNECTION, SSLException.ERR_CONNECTION, "SSL connection failed: " + e, e);
        }
        ssl = s;
    }

    public String getCipherSuite() {
        return ssl.getSession().getCipherSuite();
    }

    public InputStream getInputStream() throws IOException { return ssl.getInputStream(); }
    public OutputStream getOutputStream() throws IOException { return ssl.getOutputStream(); }
    public synchronized void close() throws IOException { ssl.close(); }
    public boolean isClosed() { return ssl.isClosed(); }
    public boolean isConnected() { return ssl.isConnected(); }
    public InetAddress getInetAddress() { return ssl.getInetAddress(); }
    public InetAddress getLocalAddress() { return ssl.getLocalAddress(); }
    public int getPort() { return ssl.getPort(); }
    public int getLocalPort() { return ssl.getLocalPort(); }
    public synchronized void setSoTimeout(int timeout) throws SocketException { ssl.setSoTimeout(timeout); }
    public synchronized int getSoTimeout() throws SocketException { return ssl.getSoTimeout(); }
    public void setTcpNoDelay(boolean on) throws SocketException { ssl.setTcpNoDelay(on); }
    public boolean getTcpNoDelay() throws SocketException { return ssl.getTcpNoDelay(); }
    public void setKeepAlive(boolean on) throws SocketException { ssl.setKeepAlive(on); }
    public boolean getKeepAlive() throws SocketException { return ssl.getKeepAlive(); }
    public void setSoLinger(boolean on, int linger) throws SocketException { ssl.setSoLinger(on, linger); }
    public void shutdownInput() throws IOException { ssl.shutdownInput(); }
    public void shutdownOutput() throws IOException { ssl.shutdownOutput(); }
    public String toString() { return "SSLSocket[" + ssl + "]"; }
}
