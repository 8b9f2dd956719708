package com.syrerio.net.snmpcli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.rmi.ConnectException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The snmp command against SnmpCliService (its own JVM, as Jas starts it) and Debian's snmpd on
 * a free loopback port, with the MIB service for symbolic names. The command runs the way its
 * main and the console's command exit run it: getHostnamePort, verifyCommand, runCommand.
 */
public class SnmpCliTest {

	static File dir;
	static Process agent;
	static Process mibService;
	static Process cliService;
	static Registry registry;
	static int agentPort;
	static int registryPort;
	static boolean symbolic;

	@BeforeClass
	public static void startServices() throws Exception {
		dir = Files.createTempDirectory("snmpcli").toFile();
		agentPort = CliTestSupport.freeUdpPort();
		agent = CliTestSupport.startSnmpd(dir, agentPort,
			"rocommunity public 127.0.0.1\n" +
			"rwcommunity private 127.0.0.1\n" +
			"sysName cli-test-agent\n" +
			"sysContact ops@example.org\n");

		registryPort = CliTestSupport.freeTcpPort();
		registry = LocateRegistry.createRegistry(registryPort);
		File conf = CliTestSupport.write(new File(dir, "nv390srvr.conf"),
			"srvhostname=127.0.0.1\n" +
			"srvport=" + registryPort + "\n" +
			"custdelimiter=;\n" +
			"mibhost=127.0.0.1\n" +
			"mibport=" + registryPort + "\n" +
			"snmpport=" + registryPort + "\n");
		File snmpConf = CliTestSupport.write(new File(dir, "snmp.conf"),
			"127.0.0.1:2s:3:20m:public:2s:3:1d:private:" + agentPort + ":*\n");
		System.setProperty("nv390srvr.conf", conf.getPath());

		// the MIB service turns names into OIDs; the command service looks it up once, at its start
		symbolic = CliTestSupport.hasClass("ibm.nways.jdm.mib.MibService")
			&& SnmpCliTest.class.getResource("/ibm/nways/jdm/mib/mibs/mibs.def") != null;
		if (symbolic) {
			List<String> cmd = CliTestSupport.jvm();
			cmd.add("ibm.nways.jdm.mib.MibService");
			cmd.add("-port");
			cmd.add(String.valueOf(registryPort));
			cmd.add(new File(SnmpCliTest.class.getResource("/ibm/nways/jdm/mib/mibs/mibs.def").toURI()).getPath());
			mibService = CliTestSupport.startJava(cmd, new File(dir, "mib.log"));
			assertNotNull("MIB service did not register: " + CliTestSupport.read(new File(dir, "mib.log")),
				CliTestSupport.waitBound(registryPort, "SMI MIB Metadata", mibService, 120000));
		}

		List<String> cmd = CliTestSupport.jvm();
		cmd.add("-Dnv390srvr.conf=" + conf.getPath());
		cmd.add("-Dsnmp.conf=" + snmpConf.getPath());
		cmd.add("com.syrerio.net.snmpcli.SnmpCliService");
		cliService = CliTestSupport.startJava(cmd, new File(dir, "cli.log"));
		SnmpCliInterface service = (SnmpCliInterface)CliTestSupport.waitBound(registryPort, "SnmpCliService", cliService, 60000);
		assertNotNull("SnmpCliService did not register: " + CliTestSupport.read(new File(dir, "cli.log")), service);
		assertTrue(service.status());
	}

	@AfterClass
	public static void stopServices() throws Exception {
		if (cliService != null && cliService.isAlive()) {
			try {
				((SnmpCliInterface)registry.lookup("SnmpCliService")).shutdown();
			} catch (Exception e) {
				// the service ends its JVM inside the call
			}
			CliTestSupport.stop(cliService);
		}
		CliTestSupport.kill(mibService);
		CliTestSupport.kill(agent);
		if (registry != null)
			UnicastRemoteObject.unexportObject(registry, true);
		System.clearProperty("nv390srvr.conf");
	}

	/** Runs one snmp command as its main does and returns what main would print. */
	static String snmp(String... args) throws Exception {
		snmp cli = new snmp();
		assertNull(cli.getHostnamePort());
		String error = cli.verifyCommand(args);
		if (error != null)
			return error;
		return cli.runCommand();
	}

	static String agent(String... args) throws Exception {
		String[] all = new String[args.length + 6];
		all[0] = "-h";
		all[1] = "127.0.0.1";
		all[2] = "-p";
		all[3] = String.valueOf(agentPort);
		all[4] = "-t";
		all[5] = "1000";
		System.arraycopy(args, 0, all, 6, args.length);
		return snmp(all);
	}

	@Test
	public void getAndGetnextReadTheAgent() throws Exception {
		assertEquals("1.3.6.1.2.1.1.5.0 = cli-test-agent\n1.3.6.1.2.1.1.4.0 = ops@example.org\n",
			agent("get", "1.3.6.1.2.1.1.5.0", "1.3.6.1.2.1.1.4.0"));
		assertEquals("1.3.6.1.2.1.1.5.0 = cli-test-agent\n", agent("getnext", "1.3.6.1.2.1.1.4.0"));
	}

	@Test
	public void walkStopsAtTheEndOfTheSubtree() throws Exception {
		String out = agent("walk", "1.3.6.1.2.1.1.9.1.3");
		String[] lines = out.split("\n");
		assertTrue(out, lines.length >= 2);
		for (int i = 0; i < lines.length; i++)
			assertTrue(lines[i], lines[i].startsWith("1.3.6.1.2.1.1.9.1.3." + (i + 1) + " = "));
	}

	@Test
	public void getbulkAndBulkwalkUseRepeatersAndNonRepeaters() throws Exception {
		String out = agent("-n", "0", "-m", "3", "getbulk", "1.3.6.1.2.1.1");
		String[] lines = out.split("\n");
		assertEquals(out, 3, lines.length);
		assertTrue(out, lines[0].startsWith("1.3.6.1.2.1.1.1.0 = "));
		assertTrue(out, lines[2].startsWith("1.3.6.1.2.1.1.3.0 = "));

		out = agent("-n", "1", "-m", "2", "bulkwalk", "1.3.6.1.2.1.1.4.0", "1.3.6.1.2.1.1.9.1.3");
		lines = out.split("\n");
		assertEquals(out, 3, lines.length);
		assertEquals("1.3.6.1.2.1.1.5.0 = cli-test-agent", lines[0]);
		assertTrue(out, lines[1].startsWith("1.3.6.1.2.1.1.9.1.3.1 = "));
		assertTrue(out, lines[2].startsWith("1.3.6.1.2.1.1.9.1.3.2 = "));
	}

	@Test
	public void setWritesWithTheWriteCommunity() throws Exception {
		assertEquals("1.3.6.1.2.1.1.6.0 = Rack 7\n",
			agent("-c", "private", "set", "1.3.6.1.2.1.1.6.0", "displaystring", "Rack 7"));
		assertEquals("1.3.6.1.2.1.1.6.0 = Rack 7\n", agent("get", "1.3.6.1.2.1.1.6.0"));
		// no -c: the set community for the agent comes from snmp.conf
		assertEquals("1.3.6.1.2.1.1.6.0 = Row 2\n",
			agent("set", "1.3.6.1.2.1.1.6.0", "octetstring", "Row 2"));
		// the read community may not write
		assertEquals("Variable does not exist\n",
			agent("-c", "public", "set", "1.3.6.1.2.1.1.6.0", "displaystring", "x"));
		assertEquals("1.3.6.1.2.1.1.6.0 = Row 2\n", agent("get", "1.3.6.1.2.1.1.6.0"));
		// a value without a known type, for an object the MIB service does not know
		assertTrue(agent("-c", "private", "set", "1.3.6.1.2.1.1.6.0", "Rack 8").startsWith("Invalid type "));
		assertTrue(agent("-c", "private", "set", "1.3.6.1.2.1.1.6.0").startsWith(
			">ERROR<Second varbind is missing."));
	}

	@Test
	public void symbolicNamesGoThroughTheMibService() throws Exception {
		Assume.assumeTrue("the MIB service is not in this build", symbolic);
		assertTrue(agent("get", "memTotalReal.0").startsWith("1.3.6.1.4.1.2021.4.5.0 = "));
		assertTrue(agent("-v", "get", "memTotalReal.0").startsWith("memTotalReal.0 = "));
		// set without a type: the type comes from the MIB (versionClearCache is an INTEGER)
		assertEquals("1.3.6.1.4.1.2021.100.10.0 = 1\n", agent("-c", "private", "set", "versionClearCache.0", "1"));
		// an unknown name is not sent; the service says so (in the debug trace the command returns)
		String out = agent("-d", "1", "get", "noSuchObject.0");
		assertTrue(out, out.contains("Unable to find Variable noSuchObject.0 or MibServer is not running"));
		out = agent("walk", "noSuchObject");
		assertTrue(out, out.contains("Unable to find Variable noSuchObject or MibServer is not running"));
	}

	@Test
	public void trapIsSentToTheGivenPort() throws Exception {
		try (DatagramSocket receiver = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
			receiver.setSoTimeout(10000);
			int port = receiver.getLocalPort();
			String out = snmp("-h", "127.0.0.1", "-p", String.valueOf(port), "-c", "traps", "-gtr", "6", "-str", "7",
				"-e", "1.3.6.1.4.1.2.3", "trap", "1.3.6.1.2.1.1.5.0", "displaystring", "hello");
			assertTrue(out, out.startsWith("Trap sent to host ") && out.endsWith(" and port " + port + "\n"));
			DatagramPacket p = new DatagramPacket(new byte[2000], 2000);
			receiver.receive(p);
			String data = new String(p.getData(), 0, p.getLength(), "ISO-8859-1");
			assertEquals(0x30, data.charAt(0));
			assertTrue("SNMPv1 trap PDU", data.indexOf((char)0xA4) > 0);
			assertTrue(data.contains("traps"));
			assertTrue(data.contains("\u0006\u0007\u002b\u0006\u0001\u0004\u0001\u0002\u0003")); // enterprise 1.3.6.1.4.1.2.3
			assertTrue(data.contains("\u0002\u0001\u0006\u0002\u0001\u0007")); // generic 6, specific 7
			assertTrue(data.endsWith("\u0004\u0005hello"));
		}
	}

	@Test
	public void trapWithoutCommunityTakesSnmpConfsAndAFailedSendSaysSo() throws Exception {
		try (DatagramSocket receiver = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
			receiver.setSoTimeout(10000);
			int port = receiver.getLocalPort();
			String out = snmp("-h", "127.0.0.1", "-p", String.valueOf(port), "trap", "1.3.6.1.2.1.1.5.0", "displaystring", "hi");
			assertTrue(out, out.startsWith("Trap sent to host "));
			DatagramPacket p = new DatagramPacket(new byte[2000], 2000);
			receiver.receive(p);
			// snmp.conf gives 127.0.0.1 the get community public
			assertTrue(new String(p.getData(), 0, p.getLength(), "ISO-8859-1").contains("\u0004\u0006public"));
		}
		// a value too long for one datagram
		assertEquals("Send Failed\n", snmp("-h", "127.0.0.1", "-p", "1162", "trap", "1.3.6.1.2.1.1.5.0", "displaystring",
			new String(new char[70000]).replace('\0', 'a')));
	}

	@Test
	public void rpingAsksTheFromHostOncePerResponse() throws Exception {
		String out = snmp("-fh", "127.0.0.1", "-th", "localhost", "-ps", "64", "-nr", "2", "rping");
		String line = "RPING from: 127.0.0.1 to: 127.0.0.1 bytes: 64";
		assertEquals(out, 2, out.split(line, -1).length - 1);
	}

	@Test
	public void errorsComeBackAsTheCommandsMessages() throws Exception {
		// wrong community: the agent does not answer
		assertEquals("Timeout\n", snmp("-h", "127.0.0.1", "-p", String.valueOf(agentPort), "-c", "wrong",
			"get", "1.3.6.1.2.1.1.5.0"));
		assertEquals("Variable does not exist\n", agent("get", "1.3.6.1.2.1.1.77.0"));
		assertTrue(agent("fetch", "1.3.6.1.2.1.1.5.0").startsWith(">ERROR<Unknown Argument : fetch\n"));
		assertTrue(agent("get").startsWith(">ERROR<Variable(s) is missing."));
		assertEquals("This is not a valid SNMP command", agent());
		try {
			snmp("-h", "no-such-host.invalid", "get", "1.3.6.1.2.1.1.5.0");
			fail("unknown host accepted");
		} catch (UnknownHostException e) {
			// main prints "Method runCommand() regular unknown host exception:"
		}
		// no service at the configured address
		snmp cli = new snmp("127.0.0.1", String.valueOf(CliTestSupport.freeTcpPort()));
		assertNull(cli.verifyCommand(new String[] { "get", "1.3.6.1.2.1.1.5.0" }));
		try {
			cli.runCommand();
			fail("no service, yet an answer");
		} catch (ConnectException e) {
			// main prints "Method runCommand() remote exception:"
		}
	}
}
