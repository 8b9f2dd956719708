package com.ibm.eNetwork.ECL.tn3270;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.ECL.ECLCommNotify;
import com.ibm.eNetwork.ECL.ECLConnection;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

/** ECLSession type 1 over a telnet socket to a TN3270 host on this machine. */
public class TN3270SessionTest {

    private static ECLSession session(int port) throws ECLErr {
        Properties p = new Properties();
        p.put(ECLSession.SESSION_TYPE, "1");
        p.put(ECLSession.SESSION_HOST, "127.0.0.1");
        p.put(ECLSession.SESSION_HOST_PORT, String.valueOf(port));
        return new ECLSession(p);
    }

    private static String row(ECLPS ps, int row) throws ECLErr {
        char[] buf = new char[81];
        // The row is 1-based, read from column 1 for 80 columns into a buffer with one spare char.
        int n = ps.GetString(buf, buf.length, row, 1, 80);
        return new String(buf, 0, n);
    }

    @Test
    public void connectsReadsTheScreenAndSendsEnter() throws Exception {
        TN3270TestHost host = new TN3270TestHost();
        ECLSession s = session(host.port());
        try {
            s.StartCommunication();
            ECLPS ps = s.GetPS();
            assertTrue(ps.WaitForString("HOST READY", 1, 2, 10000, true, true));
            // The terminal type the session announced during negotiation, as the host recorded it.
            assertEquals("IBM-3278-2-E", host.terminalType);
            // 1-based 82, where the host's screen puts the cursor.
            assertEquals(82, ps.GetCursorPos());
            // the screen shows before the write's keyboard restore; keys typed in between are refused
            assertTrue(s.GetOIA().WaitForInput(10000));

            ps.SendKeys("TSO[enter]");
            // The reply is expected on row 3 while row 1 keeps HOST READY.
            assertTrue(ps.WaitForString("YOU SAID TSO", 3, 1, 10000, true, true));
            assertTrue(row(ps, 1).contains("HOST READY"));
        } finally {
            // The session is stopped before the host is closed.
            s.StopCommunication();
            host.close();
        }
    }

    @Test
    public void aClosedPortIsReportedAsAnError() throws Exception {
        int port;
        // Bound and then released, so nothing listens on this port when the session connects.
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = probe.getLocalPort();
        }
        ECLSession s = session(port);
        final AtomicReference<ECLErr> error = new AtomicReference<ECLErr>();
        final CountDownLatch got = new CountDownLatch(1);
        // The error callback stores the ECLErr and releases the latch, letting the test wait up to
        // 10 seconds for the asynchronous failure.
        s.RegisterCommEvent(new ECLCommNotify() {
            public void NotifyEvent(ECLConnection c, boolean connected) {}
            public void NotifyStop(ECLConnection c, int reason) {}
            public void NotifyError(ECLConnection c, ECLErr e) {
                error.set(e);
                got.countDown();
            }
        }, false);
        try {
            s.StartCommunication();
            assertTrue(got.await(10, TimeUnit.SECONDS));
            assertNotNull(error.get());
            // The message text must contain the port number; the text is also the assertion
            // message.
            assertTrue(error.get().GetMsgText(), error.get().GetMsgText().contains(String.valueOf(port)));
        } finally {
            s.StopCommunication();
        }
    }
}
