/*
 * Tests the SSL socket of ECLSSLImpl and a full SSL 3270 session against two TLS servers that run
 * in daemon threads on free loopback ports. The class setup makes a self-signed key pair with
 * keytool, copies its certificate into a separate PKCS12 trust store, and gives the key store to
 * both servers; one writes a single line, the other plays a short TN3270 host. Tests that should
 * trust the server set the javax.net.ssl.trustStore properties to that store and clear trustStore
 * afterwards, so a test without them sees only the default store and is refused.
 */
package com.ibm.eNetwork.ECL.ssl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The SSL session socket (ECLSSLImpl over the SSL kit on JSSE) against a TLS server of this test
 * on a free loopback port, whose certificate comes from a key store the test makes with keytool.
 * Trusted when the javax.net.ssl.trustStore setting names a store holding it; refused otherwise.
 * A second TLS server of the test is a small TN3270 host for a whole SSL session.
 */
public class ECLSSLImplTest {
    /**
     * Temporary directory holding server.p12, server.cer and trust.p12; PW is the password of both
     * stores and of the key.
     */
    private static File dir;
    private static SSLServerSocket server;
    private static SSLServerSocket tn3270;
    private static final String PW = "testpass";

    /**
     * Runs the JDK's own keytool with the given arguments, drains its combined output so the
     * process cannot stall on a full pipe, and fails the test with the subcommand name if the exit
     * status is not 0.
     */
    private static void keytool(String... args) throws Exception {
        String[] cmd = new String[args.length + 1];
        cmd[0] = System.getProperty("java.home") + "/bin/keytool";
        System.arraycopy(args, 0, cmd, 1, args.length);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        assertEquals("keytool " + args[0], 0, p.waitFor());
    }

    @BeforeClass
    public static void start() throws Exception {
        dir = Files.createTempDirectory("ecl-ssl").toFile();
        String ks = new File(dir, "server.p12").getPath();
        // The subject alternative names cover both the name localhost and the loopback address, so
        // the host name check passes whichever the client uses; -validity 2 keeps the certificate
        // valid for two days.
        keytool("-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=localhost, O=Test CA",
                "-ext", "SAN=dns:localhost,ip:" + InetAddress.getLoopbackAddress().getHostAddress(), "-validity", "2",
                "-keystore", ks, "-storetype", "PKCS12", "-storepass", PW, "-keypass", PW);
        // Exporting the certificate and importing it into trust.p12 gives a store holding only the
        // public certificate, which the trusting tests point the client at.
        keytool("-exportcert", "-alias", "server", "-keystore", ks, "-storepass", PW, "-file", new File(dir, "server.cer").getPath());
        keytool("-importcert", "-noprompt", "-alias", "server", "-file", new File(dir, "server.cer").getPath(),
                "-keystore", new File(dir, "trust.p12").getPath(), "-storetype", "PKCS12", "-storepass", PW);

        KeyStore k = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(ks)) {
            k.load(in, PW.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(k, PW.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        // Only key managers are supplied on the server side; it presents its certificate and does
        // not ask the client for one.
        ctx.init(kmf.getKeyManagers(), null, null);
        // Port 0 picks a free port, bound to loopback only, with a backlog of 5.
        server = (SSLServerSocket) ctx.getServerSocketFactory().createServerSocket(0, 5, InetAddress.getLoopbackAddress());
        // Each accepted connection gets one line, then the server waits for one byte or end of
        // stream before closing, so the client can read the line first; a failed handshake throws
        // into the catch and the loop takes the next client.
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket s = server.accept()) {
                    OutputStream out = s.getOutputStream();
                    out.write("HOST SCREEN\n".getBytes());
                    out.flush();
                    s.getInputStream().read();
                } catch (Exception e) {
                    // a refused handshake, or the end
                }
            }
        }, "tls test server");
        // Daemon threads do not keep the JVM alive if the servers are never closed.
        t.setDaemon(true);
        t.start();

        // The TN3270 host reuses the same context and certificate.
        tn3270 = (SSLServerSocket) ctx.getServerSocketFactory().createServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread h = new Thread(() -> {
            while (!tn3270.isClosed()) {
                try (Socket s = tn3270.accept()) {
                    tn3270Host(s);
                } catch (Exception e) {
                    // the session went away
                }
            }
        }, "tls tn3270 test host");
        h.setDaemon(true);
        h.start();
    }

    /** A TN3270 host behind TLS: terminal type, EOR and BINARY negotiated, then one screen. */
    private static void tn3270Host(Socket s) throws Exception {
        java.io.InputStream in = s.getInputStream();
        OutputStream out = s.getOutputStream();
        // Each request is sent and flushed, then skipTo blocks until the client's matching
        // two-byte reply, so the host does not run ahead of the client's negotiation.
        out.write(new byte[] { (byte) 255, (byte) 253, 24 });                           // DO TERMINAL-TYPE
        out.flush();
        skipTo(in, 251, 24);                                                           // WILL TERMINAL-TYPE
        out.write(new byte[] { (byte) 255, (byte) 250, 24, 1, (byte) 255, (byte) 240 });  // SB TTYPE SEND
        out.flush();
        skipTo(in, 255, 240);                                                          // SB TTYPE IS ... SE
        out.write(new byte[] { (byte) 255, (byte) 253, 25, (byte) 255, (byte) 251, 25,   // EOR
                               (byte) 255, (byte) 253, 0, (byte) 255, (byte) 251, 0 });  // BINARY
        out.flush();
        // EOR and BINARY are sent without waiting for replies; the pause gives the client time to
        // answer them before the screen arrives.
        Thread.sleep(200);
        java.io.ByteArrayOutputStream o = new java.io.ByteArrayOutputStream();
        // A 3270 write record: command and control bytes, set-buffer-address 0x11 with address
        // bytes 0x40 0x40, start-field 0x1D with attribute 0x60, then the text in EBCDIC; the test
        // expects that text at row 1 column 2, after the attribute cell.
        o.write(new byte[] { (byte) 0xF5, (byte) 0xC3, 0x11, 0x40, 0x40, 0x1D, 0x60 });
        o.write("SECURE HOST READY".getBytes("IBM037"));
        // IAC EOR ends the record under the negotiated EOR option.
        o.write(new byte[] { (byte) 255, (byte) 239 });
        out.write(o.toByteArray());
        out.flush();
        // Reads and discards until the client closes, keeping the connection open for the session.
        while (in.read() >= 0)
            ;
    }

    /**
     * Consumes bytes until a is immediately followed by b; for WILL TERMINAL-TYPE the client sends
     * 255 251 24, and the pair 251, 24 ends the wait. Throws EOFException if the stream ends
     * first.
     */
    private static void skipTo(java.io.InputStream in, int a, int b) throws Exception {
        int prev = -1, c;
        while ((c = in.read()) >= 0) {
            if (prev == a && c == b)
                return;
            prev = c;
        }
        throw new java.io.EOFException();
    }

    @AfterClass
    public static void stop() throws Exception {
        // Closing each server makes its pending accept throw, and the loop then exits because
        // isClosed is true; the trust store properties are cleared so later test classes see the
        // defaults.
        server.close();
        tn3270.close();
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
    }

    /**
     * Builds an ECLSSLImpl bound to a session for the one-line server, with SSL and server
     * authentication turned on; the session itself is never started.
     */
    private static ECLSSLImpl impl() throws Exception {
        Properties p = new Properties();
        p.put(ECLSession.SESSION_HOST, "localhost");
        p.put(ECLSession.SESSION_HOST_PORT, String.valueOf(server.getLocalPort()));
        p.put(ECLSession.SESSION_SSL, "true");
        p.put(ECLSession.SESSION_SSL_SERVER_AUTHENTICATION, "true");
        ECLSSLImpl impl = new ECLSSLImpl();
        impl.setECLSession(new ECLSession(p));
        return impl;
    }

    /** A host certificate from the CA the trust store setting names: the session's socket reads the host. */
    @Test
    public void trustedServerConnects() throws Exception {
        // The three properties are set before createSocket and name the store that holds the test
        // certificate.
        System.setProperty("javax.net.ssl.trustStore", new File(dir, "trust.p12").getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PW);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        try {
            ECLSSLImpl impl = impl();
            Socket s = impl.createSocket();
            try {
                BufferedReader r = new BufferedReader(new InputStreamReader(s.getInputStream()));
                assertEquals("HOST SCREEN", r.readLine());
                assertNotNull(impl.getCipherSuite());
                // The first chain entry is the server's own certificate, named after the
                // CN=localhost given to keytool.
                assertEquals("localhost", impl.getServerCertificateChain()[0].getName());
            } finally {
                s.close();
            }
        } finally {
            // Only trustStore is cleared here; without it the client falls back to the default
            // store, so unknownCARefused still fails to trust the server whatever the test order.
            System.clearProperty("javax.net.ssl.trustStore");
        }
    }

    /** A 3270 session with SESSION_SSL shows the host screen sent over TLS. */
    @Test
    public void sslSessionShowsHostScreen() throws Exception {
        System.setProperty("javax.net.ssl.trustStore", new File(dir, "trust.p12").getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PW);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        Properties p = new Properties();
        p.put(ECLSession.SESSION_TYPE, "1");
        p.put(ECLSession.SESSION_HOST, "localhost");
        // Points at the TN3270 host, not the one-line server; session type 1 with SESSION_SSL runs
        // the telnet negotiation over TLS.
        p.put(ECLSession.SESSION_HOST_PORT, String.valueOf(tn3270.getLocalPort()));
        p.put(ECLSession.SESSION_SSL, "true");
        ECLSession s = new ECLSession(p);
        try {
            s.StartCommunication();
            // Row 1 column 2, because the start-field attribute takes the first cell; waits up to
            // 10 seconds.
            assertTrue(s.GetPS().WaitForString("SECURE HOST READY", 1, 2, 10000, true, true));
        } finally {
            s.StopCommunication();
            System.clearProperty("javax.net.ssl.trustStore");
        }
    }

    /** A certificate from a CA nobody trusts is refused with ECL0009. */
    @Test
    public void unknownCARefused() throws Exception {
        try {
            // No trust store property is set here, so the self-made certificate is checked against
            // the default store and createSocket is expected to throw ECLErr with message number
            // 9.
            impl().createSocket().close();
            fail("connected to an untrusted server");
        } catch (ECLErr e) {
            assertEquals(9, e.GetMsgNumber());
        }
    }
}
