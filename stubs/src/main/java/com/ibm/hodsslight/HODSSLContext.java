package com.ibm.hodsslight;

import java.io.ByteArrayInputStream;
import java.net.Socket;
import java.security.KeyStore;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Vector;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

/**
 * Stand-in for the SSL toolkit's context (com.ibm.hodsslight.HODSSLContext; outside code, absent
 * in this copy), on JSSE. It holds three key rings: 0 the trusted CA certificates imported
 * (importKeyRings without a password: DER or PEM certificates, none for empty data), 1 the site
 * certificates the user trusts, 2 the client's own certificate chain (importKeyRings with a
 * password: a PKCS#12 file with the private key). A server chain is trusted when JSSE's default
 * trust store (the JDK's, or the one the javax.net.ssl.trustStore setting names) or rings 0 and 1
 * lead to it; then confirmCertificateChain(conn, chain) has the last word, else
 * handleCertificateChain(conn, chain) decides whether to go on. A server asking for a client
 * certificate when ring 2 is empty goes to handleNoSiteCertificate(conn). Subclasses override
 * the three.
 */
public class HODSSLContext {
    public boolean debug;
    protected boolean asyncConnections;

    private Vector[] rings = { new Vector(), new Vector(), new Vector() };
    private KeyStore clientKeys;
    private char[] clientPassword;

    public HODSSLContext() {}

    public void importKeyRings(byte[] data, String password) throws SSLException {
        importKeyRings(data, 0, data == null ? 0 : data.length, password);
    }

    public synchronized void importKeyRings(byte[] data, int off, int len, String password) throws SSLException {
        if (data == null || len == 0) return;
        try {
            if (password != null) {
                KeyStore ks = KeyStore.getInstance("PKCS12");
                ks.load(new ByteArrayInputStream(data, off, len), password.toCharArray());
                Vector chain = new Vector();
                for (Enumeration e = ks.aliases(); e.hasMoreElements();) {
                    String alias = (String) e.nextElement();
                    if (!ks.isKeyEntry(alias)) continue;
                    Certificate[] c = ks.getCertificateChain(alias);
                    for (int i = 0; c != null && i < c.length; i++) chain.addElement(new SSLCert((X509Certificate) c[i]));
                }
                clientKeys = ks;
                clientPassword = password.toCharArray();
                rings[2] = chain;
            } else {
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                for (Certificate c : cf.generateCertificates(new ByteArrayInputStream(data, off, len)))
                    rings[0].addElement(new SSLCert((X509Certificate) c));
            }
        } catch (Exception e) {
            throw new SSLException(SSLException.CAT_KEYRING, SSLException.ERR_KEYRING, "key ring not imported: " + e, e);
        }
    }

    /** A copy of key ring n (0 trusted CAs, 1 trusted sites, 2 own certificate chain), of SSLCert. */
    public synchronized Vector getKeyRing(int n) {
        return (Vector) rings[n].clone();
    }

    /** Replaces key ring n; null empties it (for ring 2, the client key goes too). */
    public synchronized void setKeyRing(int n, Vector ring) {
        rings[n] = ring == null ? new Vector() : (Vector) ring.clone();
        if (n == 2 && ring == null) {
            clientKeys = null;
            clientPassword = null;
        }
    }

    /** A server chain not trusted: true lets the connection go on. */
    protected boolean handleCertificateChain(Object conn, SSLCert[] chain) {
        return false;
    }

    /** A trusted server chain: false refuses it all the same. */
    protected boolean confirmCertificateChain(Object conn, SSLCert[] chain) {
        return true;
    }

    /** The server asks for a client certificate and there is none: true goes on without. */
    protected boolean handleNoSiteCertificate(Object conn) {
        return false;
    }

    /** What went wrong in one handshake, for SSLSocket to report. */
    static class Outcome {
        SSLException failure;
    }

    private static SSLCert[] wrap(X509Certificate[] chain) {
        SSLCert[] r = new SSLCert[chain.length];
        for (int i = 0; i < chain.length; i++) r[i] = new SSLCert(chain[i]);
        return r;
    }

    private static boolean trustedBy(KeyStore anchors, X509Certificate[] chain, String authType) {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(anchors);
            TrustManager[] tms = tmf.getTrustManagers();
            for (int i = 0; i < tms.length; i++)
                if (tms[i] instanceof X509TrustManager) {
                    ((X509TrustManager) tms[i]).checkServerTrusted(chain, authType);
                    return true;
                }
        } catch (Exception e) {
        }
        return false;
    }

    private synchronized KeyStore ringAnchors() throws Exception {
        KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
        ks.load(null, null);
        int n = 0;
        for (int r = 0; r < 2; r++)
            for (int i = 0; i < rings[r].size(); i++)
                ks.setCertificateEntry("ring" + r + "-" + (n++), ((SSLCert) rings[r].elementAt(i)).getX509Certificate());
        return n == 0 ? null : ks;
    }

    /** A socket factory for one connection of conn, recording its failure in out. */
    SSLSocketFactory factory(final Object conn, final Outcome out) throws SSLException {
        try {
            TrustManager tm = new X509TrustManager() {
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    throw new CertificateException("client certificates are not checked here");
                }

                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    try {
                        chain[0].checkValidity();
                    } catch (CertificateExpiredException e) {
                        out.failure = new SSLException(SSLException.CAT_VALIDITY, SSLException.ERR_EXPIRED, e.getMessage(), e);
                        throw e;
                    } catch (CertificateNotYetValidException e) {
                        out.failure = new SSLException(SSLException.CAT_VALIDITY, SSLException.ERR_NOT_YET_VALID, e.getMessage(), e);
                        throw e;
                    }
                    boolean trusted;
                    try {
                        KeyStore anchors = ringAnchors();
                        trusted = trustedBy(null, chain, authType) || (anchors != null && trustedBy(anchors, chain, authType));
                    } catch (Exception e) {
                        trusted = false;
                    }
                    boolean go = trusted ? confirmCertificateChain(conn, wrap(chain)) : handleCertificateChain(conn, wrap(chain));
                    if (!go) {
                        out.failure = new SSLException(SSLException.CAT_TRUST, SSLException.ERR_UNTRUSTED,
                                "server certificate not trusted: " + chain[0].getSubjectX500Principal().getName());
                        throw new CertificateException(out.failure.getMessage());
                    }
                }

                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };
            KeyManager[] kms = null;
            final X509KeyManager own;
            synchronized (this) {
                if (clientKeys != null) {
                    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                    kmf.init(clientKeys, clientPassword);
                    own = (X509KeyManager) kmf.getKeyManagers()[0];
                } else {
                    own = null;
                }
            }
            kms = new KeyManager[] { new X509KeyManager() {
                public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
                    String alias = own == null ? null : own.chooseClientAlias(keyType, issuers, socket);
                    if (alias == null && !handleNoSiteCertificate(conn) && out.failure == null)
                        out.failure = new SSLException(SSLException.CAT_TRUST, SSLException.ERR_UNTRUSTED, "the server asks for a client certificate");
                    return alias;
                }

                public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
                    return own == null ? null : own.chooseServerAlias(keyType, issuers, socket);
                }

                public X509Certificate[] getCertificateChain(String alias) {
                    return own == null ? null : own.getCertificateChain(alias);
                }

                public String[] getClientAliases(String keyType, Principal[] issuers) {
                    return own == null ? null : own.getClientAliases(keyType, issuers);
                }

                public String[] getServerAliases(String keyType, Principal[] issuers) {
                    return own == null ? null : own.getServerAliases(keyType, issuers);
                }

                public PrivateKey getPrivateKey(String alias) {
                    return own == null ? null : own.getPrivateKey(alias);
                }
            } };
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kms, new TrustManager[] { tm }, null);
            return ctx.getSocketFactory();
        } catch (Exception e) {
            throw new SSLException(SSLException.CAT_KEYRING, SSLException.ERR_KEYRING, "SSL context not set up: " + e, e);
        }
    }
}
