/*
 * Exercises the directory client against a ConfigServer on a loopback port. Users and groups are
 * created, read, searched, renamed and deleted through Directory, passwords are checked, and user
 * profiles holding session configs are written and read through Profile. Every test shares one
 * server and one Directory, so each test uses its own user names to avoid colliding. Each test
 * that creates users first logs in with authenticateAdmin.
 */
package com.ibm.eNetwork.HODUtil.services.config.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HODUtil.services.config.ConfigServer;
import com.ibm.eNetwork.HODUtil.services.remote.RObject;

import java.net.InetAddress;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The directory client (Directory over DirImplOOCS and the remote object protocol) against the
 * config server stand-in, started here on a free loopback port.
 */
public class DirectoryTest {
    private static ConfigServer server;
    /**
     * Set once in start and shared by every test.
     */
    private static Directory dir;

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("hod.config.admin", "admin");
        System.setProperty("hod.config.adminpw", "s3cret");
        server = new ConfigServer(0, InetAddress.getLoopbackAddress());
        Thread t = new Thread(server, "config server");
        t.setDaemon(true);
        t.start();
        RObject.setDefaultServer(InetAddress.getLoopbackAddress().getHostAddress(), server.getPort());
        // Obtained only after setDefaultServer has pointed at the new server; start fails at once
        // if no active directory comes back.
        dir = Directory.getActiveDirectory();
        assertNotNull(dir);
    }

    @AfterClass
    public static void stop() throws Exception {
        server.close();
    }

    /** Authenticate, create/read/search/delete a user and a group, server properties. */
    @Test
    public void userAndGroupRoundTrip() throws Exception {
        // The User carries only the name, with an empty password; the password to check is passed
        // as the second argument.
        assertTrue(dir.authenticateAdmin(new User("admin", ""), "s3cret"));

        dir.createGroup(dir.getRootGroup(), new Group("ops", "Operators"));
        Group ops = dir.getGroup("ops");
        assertNotNull(ops);
        assertEquals("Operators", ops.getDescription());

        // The user is created directly in ops, so isMember holds without a separate add.
        dir.createUser(new User("alice", "Alice A", "pw1"), new Group[] { ops });
        User alice = dir.getUser("alice");
        assertNotNull(alice);
        assertEquals("Alice A", alice.getDescription());
        assertTrue(alice.isMember(ops));

        // Among the users created in this class, only alice starts with "al", so the search finds
        // exactly one.
        Vector found = dir.searchForUser("al*");
        assertEquals(1, found.size());

        Vector props = new Vector();
        props.addElement("timeout=30");
        dir.setServerProps(props, "ops");
        // Server properties are stored under the group name and must come back equal to the Vector
        // that was set.
        assertEquals(props, dir.getServerProps("ops"));

        assertTrue(dir.authenticateUser(new User("alice", ""), "pw1"));

        // The admin logs in again after the user login, so the deletes run after an admin login
        // rather than the user's.
        assertTrue(dir.authenticateAdmin(new User("admin", ""), "s3cret"));
        dir.deleteUser("alice");
        assertNull(dir.getUser("alice"));
        // By this point alice is deleted, so the group is removed while it holds no users.
        dir.deleteGroup("ops", false);
        assertNull(dir.getGroup("ops"));
    }

    /** A wrong password is refused, for an admin and a user; an unknown user is reported. */
    @Test
    public void wrongPasswordsRefused() throws Exception {
        assertFalse(dir.authenticateAdmin(new User("admin", ""), "guess"));
        assertTrue(dir.authenticateAdmin(new User("admin", ""), "s3cret"));
        dir.createUser(new User("bob", "Bob", "right"), null);
        assertFalse(dir.authenticateUser(new User("bob", ""), "wrong"));
        try {
            // An unknown user does not return false: it throws DirectoryException with EX_NO_USER.
            dir.authenticateUser(new User("nobody", ""), "x");
            fail("unknown user authenticated");
        } catch (DirectoryException e) {
            assertEquals(DirectoryException.EX_NO_USER, e.getKeyName());
        }
    }

    /** A renamed user goes by its new name: it is deleted by it, and its old name is free again. */
    @Test
    public void renamedUserKnownByNewName() throws Exception {
        assertTrue(dir.authenticateAdmin(new User("admin", ""), "s3cret"));
        // createUser returns the created User. A clone of it is renamed, so erin still describes
        // the old record when changeUser runs.
        User erin = dir.createUser(new User("erin", "Erin", "epw"), null);
        User renamed = (User) erin.clone();
        renamed.setName("erin2");
        dir.changeUser(erin, renamed, false);
        // Creating erin again must succeed, which shows the rename freed the old name; deleting
        // erin2 then shows the record is known by its new name.
        dir.createUser(new User("erin", "Erin again", "epw"), null);
        dir.deleteUser("erin2");
    }

    /**
     * Builds a minimal session config holding only an icon name and a host.
     */
    private static Config session(String name, String host) {
        Config c = new Config();
        c.putProperty("Icon", "name", name);
        c.putProperty("Session", "host", host);
        return c;
    }

    /** A user's profile (session configurations) written, read back, changed and read again. */
    @Test
    public void profileWrittenAndRead() throws Exception {
        assertTrue(dir.authenticateAdmin(new User("admin", ""), "s3cret"));
        dir.createUser(new User("carol", "Carol", "cpw"), null);

        // Profile connects to the given host and port directly and logs in as carol with her own
        // password.
        Profile p = new Profile(InetAddress.getLoopbackAddress().getHostAddress(), server.getPort(), new User("carol", "cpw"), null);
        Vector v = new Vector();
        v.addElement(session("s1", "hostA"));
        v.addElement(session("s2", "hostB"));
        // write returns 0 on success, and getProfile does the same further down.
        assertEquals(0, p.write(v));

        Profile q = new Profile(InetAddress.getLoopbackAddress().getHostAddress(), server.getPort(), new User("carol", "cpw"), null);
        // The read is done through q so that the next write on the same q follows a read.
        Vector read = q.read();
        assertEquals(2, read.size());
        // a change and a removal after a read go as a delta
        ((Config) read.elementAt(0)).putProperty("Session", "host", "hostC");
        read.removeElementAt(1);
        assertEquals(0, q.write(read));

        // A third, fresh Profile reads from the server, so the result shows what the delta stored:
        // s1 with host hostC, and s2 gone.
        Vector again = new Profile(InetAddress.getLoopbackAddress().getHostAddress(), server.getPort(), new User("carol", "cpw"), null).read();
        assertEquals(1, again.size());
        assertEquals("s1", ((Config) again.elementAt(0)).getProperty("Icon", "name"));
        assertEquals("hostC", ((Config) again.elementAt(0)).getProperty("Session", "host"));
    }

    /** A profile whose user gives a wrong password is refused (-49, as User.validateUser). */
    @Test
    public void profileWithWrongPasswordRefused() throws Exception {
        assertTrue(dir.authenticateAdmin(new User("admin", ""), "s3cret"));
        dir.createUser(new User("kim.lee", "Kim Lee", "RightPw"), null);
        String host = InetAddress.getLoopbackAddress().getHostAddress();
        // The wrong password makes getProfile return -49, while the right one returns 0 for the
        // same user.
        assertEquals(-49, new Profile(host, server.getPort(), new User("kim.lee", "WrongPw"), null).getProfile());
        assertEquals(0, new Profile(host, server.getPort(), new User("kim.lee", "RightPw"), null).getProfile());
    }

    /** The config server's licence queries always refuse. */
    @Test
    public void licenceCheckRefused() throws Exception {
        try {
            // No admin login comes first, and the refusal is expected as EX_OPERATION_FAILED.
            dir.licenseCheckInfo("007-4UISOnly", "");
            fail("licence check passed");
        } catch (DirectoryException e) {
            assertEquals(DirectoryException.EX_OPERATION_FAILED, e.getKeyName());
        }
    }
}
