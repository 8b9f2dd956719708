/*
 * Runs admin commands against a ConfigServer started on a loopback port. Each NSMCommand carries
 * the admin user id and a password, and NSMRequestor.sendAndWait fills in returnCode, rspByte and
 * response. The admin credentials are set as system properties before the server is built.
 * RObject.setDefaultServer points the requestor at the server's port, so start must complete
 * before any command is sent. The server thread is a daemon and cannot keep the JVM running after
 * the tests end.
 */
package com.ibm.eNetwork.HODUtil.services.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.HODUtil.services.config.ConfigServer;
import com.ibm.eNetwork.HODUtil.services.remote.RObject;

import java.net.InetAddress;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Admin commands (NSMCommand through NSMRequestor's one-shot remote call) against the config
 * server stand-in, started here on a free loopback port.
 */
public class NSMRequestorTest implements NSMConstants {
    private static ConfigServer server;

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("hod.config.admin", "admin");
        System.setProperty("hod.config.adminpw", "s3cret");
        // Port 0 lets the system pick a free port, and getPort then reports the port that was
        // chosen.
        server = new ConfigServer(0, InetAddress.getLoopbackAddress());
        Thread t = new Thread(server, "config server");
        t.setDaemon(true);
        t.start();
        RObject.setDefaultServer(InetAddress.getLoopbackAddress().getHostAddress(), server.getPort());
    }

    @AfterClass
    public static void stop() throws Exception {
        server.close();
    }

    /**
     * Sends one command and waits for the reply; it returns the same object, which now holds the
     * server's reply fields.
     */
    private static NSMCommand run(String cmd, String service, String password) throws Exception {
        NSMCommand c = new NSMCommand(cmd, service);
        c.userid = "admin";
        c.password = password;
        new NSMRequestor().sendAndWait(c);
        return c;
    }

    /** STOP, STATUS, START, STATUS and READLOG reach the admin side and come back. */
    @Test
    public void startStopStatusReadlog() throws Exception {
        // The order matters here. STATUS after STOP must report the redirector down, STATUS after
        // START must report it up, and READLOG, run last, must show the START entry.
        NSMCommand c = run(NSM_STOP_STRING, NSM_REDIRECTOR, "s3cret");
        assertEquals(NSM_SUCCESS, c.returnCode);
        c = run(NSM_STATUS_STRING, NSM_REDIRECTOR, "s3cret");
        assertEquals(NSM_SUCCESS, c.returnCode);
        assertEquals(NSM_SERVER_DOWN, c.rspByte);
        c = run(NSM_START_STRING, NSM_REDIRECTOR, "s3cret");
        assertEquals(NSM_STARTED, c.response);
        c = run(NSM_STATUS_STRING, NSM_REDIRECTOR, "s3cret");
        assertEquals(NSM_SERVER_UP, c.rspByte);
        c = run(NSM_READLOG_CMD, NSM_REDIRECTOR, "s3cret");
        assertEquals(NSM_SUCCESS, c.returnCode);
        assertTrue(c.response, c.response.contains("START REDIRECTOR: STARTED"));
    }

    /** A wrong admin password and an unknown service are refused with their return codes. */
    @Test
    public void refusals() throws Exception {
        NSMCommand c = run(NSM_STATUS_STRING, NSM_CONFIGSERVER, "guess");
        assertEquals(NSM_INVALID_USERID_RC, c.returnCode);
        // A refused command leaves rspByte at -1.
        assertEquals(-1, c.rspByte);
        c = run(NSM_STATUS_STRING, "NOSUCH", "s3cret");
        // An unknown service name gets its own return code, even though the password is right.
        assertEquals(NSM_UNKNOWN_SERVICE_RC, c.returnCode);
    }
}
