/*
 * Starts a real telnet daemon for each test and drives a VT session into its shell. startTelnetd
 * picks a free loopback port, launches systemd-socket-activate on it and waits for its Listening
 * line; the test connects, waits for the sh prompt and runs one command; stopTelnetd kills the
 * process. systemd-socket-activate and /usr/sbin/telnetd must be installed.
 */
package com.ibm.eNetwork.ECL.vt;

import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * ECLSession type 3 (VT) against a real telnet server: inetutils telnetd, handed
 * each connection on a loopback port by systemd-socket-activate, running
 * /bin/sh in place of login.
 */
public class VTSessionTest {

    private Process server;
    private int port;

    @Before
    public void startTelnetd() throws Exception {
        // The probe socket only finds a free port and is closed before the child process binds it.
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = probe.getLocalPort();
        }
        server = new ProcessBuilder("systemd-socket-activate", "-l", "127.0.0.1:" + port, "--inetd", "-a",
                                    "/usr/sbin/telnetd", "-h", "-E", "/bin/sh")
            .redirectErrorStream(true).start();
        // it reports "Listening on ..." once the socket is bound
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        String line;
        while ((line = out.readLine()) != null && !line.startsWith("Listening on"))
            ;
        // A null line means the output ended before the socket was reported bound, so the test
        // stops here rather than connecting to nothing.
        if (line == null)
            throw new IllegalStateException("telnet server did not start");
        // Keeps reading the merged output so the child never stalls on a full pipe; as a daemon
        // thread it does not keep the JVM alive.
        Thread drain = new Thread(() -> {
            try { while (out.readLine() != null) ; } catch (java.io.IOException gone) { }
        });
        drain.setDaemon(true);
        drain.start();
    }

    @After
    public void stopTelnetd() {
        // server stays null when start() failed, so only a started process is killed.
        if (server != null)
            server.destroyForcibly();
    }

    /** the prompt of sh ("# " or "$ ") on the first row, within 10 s */
    private static boolean prompted(ECLPS ps) throws Exception {
        // 81 chars leave room for the 80 read from row 1; 100 tries 100 ms apart make the 10
        // seconds.
        char[] row = new char[81];
        for (int i = 0; i < 100; i++) {
            int n = ps.GetString(row, row.length, 1, 1, 80);
            String text = new String(row, 0, n).trim();
            if (text.equals("#") || text.equals("$"))
                return true;
            Thread.sleep(100);
        }
        return false;
    }

    @Test
    public void theShellPromptAppearsAndACommandAnswers() throws Exception {
        Properties p = new Properties();
        p.put(ECLSession.SESSION_TYPE, "3");
        p.put(ECLSession.SESSION_HOST, "127.0.0.1");
        p.put(ECLSession.SESSION_HOST_PORT, String.valueOf(port));
        ECLSession s = new ECLSession(p);
        try {
            s.StartCommunication();
            ECLPS ps = s.GetPS();
            assertTrue(prompted(ps));
            // The screen shows hi42 only once sh has expanded $((6*7)); the echoed command line
            // reads hi$((6*7)), so the match cannot come from the echo.
            ps.SendKeys("echo hi$((6*7))[enter]");
            assertTrue(ps.WaitForStringInRect("hi42", 1, 1, 24, 80, 10000, false, true));
        } finally {
            s.StopCommunication();
        }
    }
}
