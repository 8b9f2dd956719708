/*
 * Runs NMPlatformDB and OvTrapHandler in a child JVM through ServicesMain, with a native library
 * that buildLibrary compiles with gcc into a temporary directory named by java.library.path. The
 * child reads its node table from the file named by -Dnmdbacc.nodes, takes traps on the UDP port
 * from -Dnmdbacc.trapport and binds both services in an RMI registry on the TCP port from
 * -Dibm.nways.jdm.serverport. The test waits for the startup lines in the child's output, then
 * queries the database through the registry and checks that a port change is written back to the
 * node file. Last, it sends an encoded trap over UDP and expects it at a listener exported from
 * this JVM. JdmServerTest uses buildLibrary in the same way.
 */
package ibm.nways.jdm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ibm.nways.jdm.common.IPAddress;
import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.common.TimeTicks;
import ibm.nways.jdm.snmp.SnmpTrap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * NMPlatformDB and OvTrapHandler over the stand-in of the platform library
 * (stubs/native/nmdbacc): the node table of a file, and traps handed to a remote listener.
 */
public class PlatformServicesTest {

	/** Builds the stand-in library from its source into dir. */
	static File buildLibrary(String name, File dir) throws Exception {
		// The source is looked up relative to the working directory first, then under the basedir
		// system property (default "."), so the test finds it from either starting directory.
		File src = new File("stubs/native/" + name + "/" + name + ".c");
		if (!src.isFile())
			src = new File(System.getProperty("basedir", "."), "stubs/native/" + name + "/" + name + ".c");
		// The failure message carries the absolute path that was tried last.
		assertTrue("source of the " + name + " stand-in: " + src.getAbsolutePath(), src.isFile());
		String jh = System.getProperty("java.home");
		File lib = new File(dir, "lib" + name + ".so");
		// The JNI headers come from java.home's include and include/linux directories, and the
		// output is named lib<name>.so, the name the JVM searches for a library called name on
		// Linux.
		Process p = new ProcessBuilder("gcc", "-shared", "-fPIC", "-I" + jh + "/include", "-I" + jh + "/include/linux",
			src.getPath(), "-o", lib.getPath(), "-lpthread").redirectErrorStream(true).start();
		// All compiler output is read before waitFor, so a full pipe cannot stall gcc; on a
		// non-zero exit that output becomes the assertion message.
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(out, 0, p.waitFor());
		return lib;
	}

	/**
	 * Binds an ephemeral UDP port on loopback and closes the socket at once, so the child JVM can
	 * bind the returned number itself.
	 */
	private static int freePort() throws Exception {
		try (DatagramSocket s = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
			return s.getLocalPort();
		}
	}

	/**
	 * Same as freePort but for TCP, which the RMI registry needs.
	 */
	private static int freeTcpPort() throws Exception {
		try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/**
	 * Traps arrive on an RMI thread; the blocking queue lets the test thread wait for one with a
	 * timeout.
	 */
	static class Listener implements OvRemoteTrapListenerInterface {
		final LinkedBlockingQueue<SnmpTrap> traps = new LinkedBlockingQueue<SnmpTrap>();

		public boolean trapReceived(SnmpTrap trap) throws RemoteException {
			traps.add(trap);
			return true;
		}
	}

	/**
	 * Throws on every trap, so the handler must cope with a registered client that can no longer
	 * be reached.
	 */
	static class GoneListener implements OvRemoteTrapListenerInterface {
		public boolean trapReceived(SnmpTrap trap) throws RemoteException {
			throw new RemoteException("client gone");
		}
	}

	@Test
	public void nodeTableAndTrapFeed() throws Exception {
		File dir = Files.createTempDirectory("platform").toFile();
		buildLibrary("nmdbacc", dir);
		File nodes = new File(dir, "nodes");
		try (FileWriter w = new FileWriter(nodes)) {
			// Columns are separated by '|'; the last column holds name=value pairs separated by
			// ';', and several addresses are separated by ','.
			w.write("# id|hostname|ips|class|sysOid|community|writeCommunity|port|retries|timeout|poll|fields\n");
			// router1 has two addresses, so a lookup by either one must find this row.
			w.write("1|router1|10.1.1.1,10.2.2.1|Router|1.3.6.1.4.1.9.1.1|public|private|161|3|2000|300|vendor=acme;managed=true\n");
			w.write("2|switch7|10.1.1.7|Switch|1.3.6.1.4.1.2.6.1|sw-read|sw-write|16161|2|1000|60|vendor=acme;managed=false\n");
		}
		int registryPort = freeTcpPort();
		int trapPort = freePort();
		List<String> cmd = new ArrayList<String>();
		cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		cmd.add("-Djava.library.path=" + dir.getPath());
		cmd.add("-Dnmdbacc.nodes=" + nodes.getPath());
		cmd.add("-Dnmdbacc.trapport=" + trapPort);
		cmd.add("-Dibm.nways.jdm.serverport=" + registryPort);
		cmd.add("-Djava.rmi.server.hostname=127.0.0.1");
		cmd.add("-cp");
		cmd.add(System.getProperty("java.class.path"));
		cmd.add("ibm.nways.jdm.ServicesMain");
		// All service class names go in one argument, separated by a space, because ServicesMain
		// reads only args[0].
		cmd.add("ibm.nways.jdm.NMPlatformDB ibm.nways.jdm.OvTrapHandler");
		final Process server = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Drains the child's merged output into out so the child never blocks on a full pipe and
		// the test can search it; out is locked because this thread writes while the test thread
		// reads.
		Thread reader = new Thread() {
			public void run() {
				try (InputStream in = server.getInputStream()) {
					byte[] b = new byte[4096];
					int n;
					while ((n = in.read(b)) > 0)
						synchronized (out) {
							out.write(b, 0, n);
						}
				} catch (Exception e) {
				}
			}
		};
		// Daemon, so a child that never closes its output cannot keep the test JVM alive.
		reader.setDaemon(true);
		reader.start();
		// Listener stubs exported from this JVM must advertise the loopback address the child
		// calls back on.
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		Listener listener = new Listener();
		GoneListener gone = new GoneListener();
		try {
			// Waits up to 30 s for all three startup lines; if they never show, the loop ends
			// anyway and the lookup below fails.
			long end = System.currentTimeMillis() + 30000;
			while (System.currentTimeMillis() < end) {
				String o;
				synchronized (out) {
					o = out.toString();
				}
				if (o.contains("NMPlatformDB - registered") && o.contains("OvTrapHandler - registered")
					&& o.contains("receiving traps"))
					break;
				Thread.sleep(100);
			}
			Registry reg = LocateRegistry.getRegistry("127.0.0.1", registryPort);
			NMPlatformDBInterface db = (NMPlatformDBInterface)reg.lookup("NMPlatformDB");

			// by id, and by any address, name or id as the key
			assertEquals("Router", db.getClassName(1));
			assertEquals("sw-read", db.getCommunityName("10.1.1.7"));
			assertEquals("private", db.getWriteCommunityName("10.2.2.1"));
			// The id comes back as a String, looked up here by host name.
			assertEquals("2", db.getDBId("switch7"));
			assertEquals("10.1.1.1", db.getIPAddress(1));
			assertArrayEquals(new String[] { "10.1.1.1", "10.2.2.1" }, db.getIPAddressList(1));
			// The string key "2" is taken as an id, giving switch7's port.
			assertEquals(16161, db.getPort("2"));
			assertEquals(3, db.getNumRetries(1));
			assertEquals(1000, db.getTimeoutValue(2));
			assertEquals("1.3.6.1.4.1.2.6.1", db.getSysOid(2));
			assertEquals("acme", db.getFieldValue(2, "vendor").getValue());
			// Both rows have vendor=acme, so ids 1 and 2 are returned in that order.
			assertArrayEquals(new Integer[] { 1, 2 }, db.getObjectIdListFromStringField("vendor", "acme"));
			// Only row 1 has managed=true.
			assertArrayEquals(new Integer[] { 1 }, db.getObjectIdListFromBoolField("managed", true));

			// a change is kept in the file
			assertEquals(1161, db.setPort(2, 1161));
			assertEquals(1161, db.getPort(2));
			// switch7's row now has 1161 in the port column between its write community and its
			// retries.
			assertTrue(new String(Files.readAllBytes(nodes.toPath())).contains("|sw-read|sw-write|1161|"));

			// Id 99 is in no row, so the lookup must throw DBAccessException.
			try {
				db.getClassName(99);
				fail("an unknown object was found");
			} catch (DBAccessException expected) {
			}

			// a trap sent to the feed reaches the registered listener, even after one that fails
			OvTrapHandlerInterface traps = (OvTrapHandlerInterface)reg.lookup("OvTrapHandler");
			// gone is registered first, so the trap reaching listener afterwards shows delivery
			// carries on past a listener that throws RemoteException.
			assertTrue(traps.registerForTraps((OvRemoteTrapListenerInterface)UnicastRemoteObject.exportObject(gone, 0)));
			// Port 0 exports the listener on an anonymous port.
			OvRemoteTrapListenerInterface stub = (OvRemoteTrapListenerInterface)UnicastRemoteObject.exportObject(listener, 0);
			assertTrue(traps.registerForTraps(stub));
			SnmpTrap trap = new SnmpTrap();
			trap.enterprise = new OID("1.3.6.1.4.1.2.6.141.1.1");
			trap.communityString = new OctetString("public", true);
			trap.agentAddr = new IPAddress("10.1.1.7");
			trap.genericTrap = SnmpTrap.ENTERPRISESPECIFIC;
			trap.specificTrap = 17;
			trap.timeStamp = new TimeTicks(4242);
			trap.addVarBind("1.3.6.1.4.1.2.6.141.2.1.3.0", new OctetString("link down", true));
			// The encoded bytes go as one datagram to the child's trap port.
			byte[] b = trap.encode(null);
			try (DatagramSocket s = new DatagramSocket()) {
				s.send(new DatagramPacket(b, b.length, InetAddress.getByName("127.0.0.1"), trapPort));
			}
			// Waits up to 20 s; if nothing arrives, the child's output becomes the failure
			// message.
			SnmpTrap got = listener.traps.poll(20, TimeUnit.SECONDS);
			assertNotNull(out.toString(), got);
			assertEquals(new OID("1.3.6.1.4.1.2.6.141.1.1"), got.enterprise);
			assertEquals(17, got.specificTrap);
			assertEquals("10.1.1.7", got.agentAddr.toString());
			// The variable binding decodes back as an OctetString with the same text.
			assertEquals("link down", ((OctetString)got.varBindAt(0).getVar()).toDisplayString());
		} finally {
			// Forced unexport releases the RMI exports of both listeners before the child is
			// stopped.
			UnicastRemoteObject.unexportObject(listener, true);
			UnicastRemoteObject.unexportObject(gone, true);
			server.destroy();
			server.waitFor(10, TimeUnit.SECONDS);
		}
	}
}
