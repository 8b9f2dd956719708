/*
 * Starts the Hercules emulator before each test as a child process, from a configuration written
 * to a temporary directory that puts its 3270 console on a free loopback port and defines two 3270
 * devices. startHercules waits until the port accepts connections; the test then connects a type 1
 * session, waits for the logo screen and reads all 1920 cells, and stopHercules kills the process
 * afterwards.
 */
package com.ibm.eNetwork.ECL.tn3270;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * ECLSession type 1 against a real TN3270 server: the Hercules emulator (Debian
 * package hercules) started here with a 3270 console on a loopback port, which
 * shows its logo screen to each terminal that connects.
 */
public class HerculesSessionTest {

    private Process hercules;
    private int port;
    private File dir;

    @Before
    public void startHercules() throws Exception {
        // Binding port 0 and closing again yields a free port number for the configuration;
        // another process could take it before Hercules binds it.
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = probe.getLocalPort();
        }
        dir = Files.createTempDirectory("hercules").toFile();
        File conf = new File(dir, "hercules.cnf");
        Files.write(conf.toPath(), ("CPUSERIAL 000611\nCPUMODEL 3090\nMAINSIZE 16\nNUMCPU 1\nARCHMODE S/370\n"
                                    + "CNSLPORT 127.0.0.1:" + port + "\n0010 3270\n0011 3270\n").getBytes("US-ASCII"));
        // Runs in the temporary directory, with stdin from /dev/null and all output going to
        // hercules.log there.
        hercules = new ProcessBuilder("hercules", "-d", "-f", conf.getPath())
            .directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "hercules.log"))
            .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null"))).start();
        // Polls every 200 ms for up to 20 seconds; when time is up the last connect failure is
        // rethrown.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            try (Socket s = new Socket(InetAddress.getLoopbackAddress(), port)) {
                break;
            } catch (java.io.IOException notYet) {
                if (System.currentTimeMillis() > end)
                    throw notYet;
                Thread.sleep(200);
            }
        }
        Thread.sleep(500);      // let it take back the device of the probe connection
    }

    @After
    public void stopHercules() {
        // hercules stays null if setup failed before the process was created.
        if (hercules != null)
            hercules.destroyForcibly();
    }

    @Test
    public void readsTheLogoScreenOfHercules() throws Exception {
        Properties p = new Properties();
        p.put(ECLSession.SESSION_TYPE, "1");
        p.put(ECLSession.SESSION_HOST, "127.0.0.1");
        p.put(ECLSession.SESSION_HOST_PORT, String.valueOf(port));
        ECLSession s = new ECLSession(p);
        try {
            s.StartCommunication();
            ECLPS ps = s.GetPS();
            // Searches the whole 24 by 80 screen for up to 15 seconds.
            assertTrue(ps.WaitForStringInRect("Hercules", 1, 1, 24, 80, 15000, false, false));
            // 1920 cells plus one spare char for GetString.
            char[] buf = new char[1921];
            int n = ps.GetString(buf, buf.length);
            String screen = new String(buf, 0, n);
            assertEquals(1920, screen.length());
            assertTrue(screen, screen.contains("Device number"));
        } finally {
            s.StopCommunication();
        }
    }
}
