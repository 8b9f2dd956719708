/*
 * Starts TrapService in this JVM on free ports and registers one rule with a recording handler. It
 * then sends SNMP v1 traps to the service and checks which of them reach the handler. Properties
 * tell the service where its component directory is, which holds the trap labels file, and which
 * UDP port it listens on for traps. The RMI registry port and hostname are set as system
 * properties before run, and the test first checks that the service has bound itself there. Then a
 * matching trap must reach the handler together with its TrapInfo, and a trap that does not match
 * must not. After deleteRule nothing more reaches the handler, and the statistics must count all
 * traps sent. shutdown runs in finally.
 */
package ibm.nways.jdm.trap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ibm.nways.jdm.NwaysProperties;
import ibm.nways.jdm.common.IPAddress;
import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.TimeTicks;
import ibm.nways.jdm.snmp.SnmpTrap;
import ibm.nways.jdm.snmp.SnmpTrapSession;
import ibm.nways.jdm.snmp.SnmpV1API;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The trap service receives SNMP v1 traps on its port (trapReceiverPort), runs the rules of
 * its rules file and the rules handed to it, and forwards a trap a rule lets through to that
 * rule's handler, with the TrapInfo it was registered with.
 */
public class TrapServiceTest {

	/**
	 * Traps arrive on a thread other than the test's, so they go into a blocking queue that the
	 * test polls with a timeout.
	 */
	static class Recorder implements TrapHandler {
		final LinkedBlockingQueue<Object[]> got = new LinkedBlockingQueue<Object[]>();

		public void processSnmpTrap(SnmpTrap trap, Object userData) {
			got.add(new Object[] { trap, userData });
		}
	}

	/**
	 * Binds a UDP socket on port 0 and closes it again; the trap receiver uses the returned port.
	 */
	private static int freeUdpPort() throws Exception {
		try (DatagramSocket s = new DatagramSocket(0)) {
			return s.getLocalPort();
		}
	}

	/**
	 * A TCP port for the RMI registry, found the same way.
	 */
	private static int freeTcpPort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/**
	 * Only the generic and specific numbers vary; enterprise and agentAddr are fixed to the values
	 * the rule tests, so genericTrap alone decides whether a trap matches.
	 */
	private static SnmpTrap trap(int generic, int specific) {
		SnmpTrap t = new SnmpTrap();
		t.enterprise = new OID("1.3.6.1.4.1.2.6.1");
		t.agentAddr = new IPAddress("127.0.0.1");
		t.genericTrap = generic;
		t.specificTrap = specific;
		t.timeStamp = new TimeTicks(4500);
		return t;
	}

	@Test
	public void forwardsMatchingTrapsToTheirHandler() throws Exception {
		File dir = Files.createTempDirectory("trapservice").toFile();
		// The labels file is copied from the class path into componentDir; the assertion fails if
		// the resource is not on the class path.
		try (InputStream in = getClass().getResourceAsStream("/ibm/nways/jdm/NwaysTrapLabels.txt")) {
			assertNotNull("labels file shipped with the server settings", in);
			Files.copy(in, new File(dir, "NwaysTrapLabels.txt").toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		int trapPort = freeUdpPort();
		int regPort = freeTcpPort();
		// These are set before run, which uses the server port for its registry.
		System.setProperty("ibm.nways.jdm.serverport", String.valueOf(regPort));
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		// The properties are built in memory and encoded as ISO-8859-1, the encoding Properties
		// uses for streams.
		NwaysProperties.loadProperties(new ByteArrayInputStream(
			("componentDir=" + dir.getPath() + "\ntrapReceiverPort=" + trapPort + "\n").getBytes("ISO-8859-1")));

		TrapService service = new TrapService();
		service.run();
		try {
			// the service binds itself in the registry of the server port
			Registry reg = LocateRegistry.getRegistry("127.0.0.1", regPort);
			assertTrue(reg.lookup(TrapInterface.SERVICE_NAME) instanceof TrapInterface);

			Recorder linkDown = new Recorder();
			TrapInfo info = new TrapInfo(null);
			// The rule's first word is its name, which deleteRule later uses; the expression
			// matches this enterprise, agent address and generic trap 2.
			service.addOrReplaceRule("(LocalModel_127.0.0.1_test_0_1 match (&enterprise == \"1.3.6.1.4.1.2.6.1\""
				+ " && &agentAddr == \"127.0.0.1\" && &genericTrap == 2))", linkDown, info);

			SnmpV1API.initialize(-1);
			SnmpTrapSession session = SnmpTrapSession.open("127.0.0.1", trapPort);
			// The non-matching trap is sent first, so if it were forwarded it would be the first
			// entry polled and the checks below would fail.
			session.send(trap(3, 0)); // link up: no rule lets it through
			session.send(trap(2, 0)); // link down: the rule's handler gets it

			// Waits up to 10 s for the forwarded trap.
			Object[] got = linkDown.got.poll(10, TimeUnit.SECONDS);
			assertNotNull("the matching trap is forwarded", got);
			assertEquals(2, ((SnmpTrap) got[0]).genericTrap);
			assertEquals("1.3.6.1.4.1.2.6.1", ((SnmpTrap) got[0]).enterprise.toString());
			// The handler gets the very TrapInfo object that was passed to addOrReplaceRule, not a
			// copy.
			assertSame(info, got[1]);
			// Nothing else arriving within 1 s is taken as proof that the link-up trap was not
			// forwarded.
			assertEquals("the other trap is not", null, linkDown.got.poll(1, TimeUnit.SECONDS));

			// a deleted rule forwards nothing more
			service.deleteRule("LocalModel_127.0.0.1_test_0_1");
			session.send(trap(2, 0));
			// The same link-down trap that matched before now reaches no handler.
			assertEquals(null, linkDown.got.poll(1, TimeUnit.SECONDS));

			int[] stats = service.getStatistics();
			// Three traps were sent in all; the check uses at least 3 so that other traffic on the
			// port does not fail it.
			assertTrue("traps counted: " + stats[11], stats[11] >= 3);
		} finally {
			// shutdown stops the service, but the system properties set above are left as they
			// are.
			service.shutdown();
		}
	}
}
