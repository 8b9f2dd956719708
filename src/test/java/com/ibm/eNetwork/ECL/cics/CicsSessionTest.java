/*
 * Starts the gateway daemon on a loopback port chosen by the system, in a daemon thread so it
 * cannot keep the JVM alive. The session type is set by SESSION_TYPE_CICS_STR and pointed at that
 * port, and the test converses with one transaction. It polls the presentation space until the
 * expected text shows, types a line followed by Enter, and waits for the reply that echoes it.
 * stop ends the session, if one was made, before closing the daemon.
 */
package com.ibm.eNetwork.ECL.cics;

import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.ECL.ECLSession;

import ibm.cics.jgate.server.GatewayDaemon;

import java.net.InetAddress;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A CICS session (session type 4: DS3270 picks CicsEpiTp, which reaches the region through the
 * gateway client) against the gateway daemon stand-in, started here on a free loopback port.
 */
public class CicsSessionTest {
    private GatewayDaemon daemon;
    private ECLSession session;

    @Before
    public void start() throws Exception {
        daemon = new GatewayDaemon(0, InetAddress.getLoopbackAddress());
        Thread t = new Thread(daemon, "gateway daemon");
        t.setDaemon(true);
        t.start();
    }

    @After
    public void stop() throws Exception {
        if (session != null) session.StopCommunication();
        daemon.close();
    }

    /**
     * Polls every 100 ms, about ten seconds at most, reading a 24-by-80 screen plus one spare
     * char; a negative count from GetScreen is treated as an empty screen. The last screen read is
     * returned even if the text never appeared, so the caller's assertion message shows it.
     */
    private String waitForScreen(String text) throws Exception {
        String screen = "";
        for (int i = 0; i < 100 && !screen.contains(text); i++) {
            Thread.sleep(100);
            char[] buf = new char[24 * 80 + 1];
            int n = session.GetPS().GetScreen(buf, buf.length, 1);
            screen = new String(buf, 0, Math.max(0, n));
        }
        return screen;
    }

    /** The session adds a terminal, starts the transaction, shows its screen and converses. */
    @Test
    public void transactionScreenThroughSessionType4() throws Exception {
        Properties p = new Properties();
        p.put(ECLSession.SESSION_HOST, InetAddress.getLoopbackAddress().getHostAddress());
        p.put(ECLSession.SESSION_HOST_PORT, String.valueOf(daemon.getPort()));
        p.put(ECLSession.SESSION_TYPE, ECLSession.SESSION_TYPE_CICS_STR);
        p.put(ECLSession.SESSION_CICS_SERVER_NAME, "CICSTEST");
        session = new ECLSession(p);
        session.StartCommunication();

        String screen = waitForScreen("ENTER TEXT:");
        assertTrue(screen, screen.contains("TRANSACTION CECI ON SYSTEM CICSTEST"));

        session.GetPS().SendKeys("hello[enter]");
        screen = waitForScreen("YOU ENTERED");
        assertTrue(screen, screen.contains("YOU ENTERED: hello"));
    }
}
