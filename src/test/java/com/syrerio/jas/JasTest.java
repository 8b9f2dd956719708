package com.syrerio.jas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

import com.syrerio.net.snmpcli.CliTestSupport;
import com.syrerio.net.snmpcli.SnmpCliInterface;

/**
 * The Java application server in its own JVM (java com.syrerio.jas.Jas -f conf), driven by the
 * JasStart, JasStatus, JasStop and JasStopSelf clients the way the console's command exit calls
 * them. Its conf starts the MIB service and SnmpCliService in their own JVMs on a free port.
 */
public class JasTest {

	/**
	 * dir holds the conf, jas.log and process output; port serves registry lookups as a number and
	 * the client calls as portText.
	 */
	File dir;
	int port;
	String portText;
	Process jas;

	@Before
	public void startJas() throws Exception {
		// Skipped when the MIB service class is absent, since the conf starts it.
		Assume.assumeTrue("the MIB service is not in this build", CliTestSupport.hasClass("ibm.nways.jdm.mib.MibService"));
		dir = Files.createTempDirectory("jas").toFile();
		port = CliTestSupport.freeTcpPort();
		portText = String.valueOf(port);
		File conf = new File(dir, "nv390srvr.conf");
		// The same JVM command, joined with spaces, prefixes each start command in the conf, and
		// the SNMP service gets the same conf file through -Dnv390srvr.conf.
		String java = String.join(" ", CliTestSupport.jvm());
		CliTestSupport.write(conf,
			"jaslog=" + new File(dir, "jas.log").getPath() + "\n" +
			"jasport=" + port + "\n" +
			"jashostname=127.0.0.1\n" +
			"ipdport=" + port + "\n" +
			"ipdhost=127.0.0.1\n" +
			"snmpstart=" + java + " -Dnv390srvr.conf=" + conf.getPath() + " com.syrerio.net.snmpcli.SnmpCliService\n" +
			"snmpport=" + port + "\n" +
			"snmphost=127.0.0.1\n" +
			"mibstart=" + java + " ibm.nways.jdm.mib.MibService -port " + port + "\n" +
			"mibport=" + port + "\n" +
			"mibhost=127.0.0.1\n" +
			"pollingstart=" + java + " ibm.nways.jdm.JdmServerImpl\n" +
			"pollingport=" + port + "\n" +
			"pollinghostname=127.0.0.1\n" +
			"srvhostname=127.0.0.1\n" +
			"srvport=" + port + "\n" +
			"custdelimiter=;\n");
		List<String> cmd = CliTestSupport.jvm();
		cmd.add("com.syrerio.jas.Jas");
		cmd.add("-f");
		cmd.add(conf.getPath());
		// standard input stays open: Jas reads its console commands from it
		jas = CliTestSupport.startJava(cmd, new File(dir, "jas.out"));
		// waitBound is given the Jas process and a 60000 limit; a null result fails with the
		// captured Jas output in the message.
		assertNotNull("Jas did not register: " + CliTestSupport.read(new File(dir, "jas.out")),
			CliTestSupport.waitBound(port, JasInterface.JAS_SERVICE, jas, 60000));
	}

	@After
	public void stopJas() throws Exception {
		if (jas == null)
			return;
		// A test may already have ended Jas, so shutdown is sent only to a live process.
		if (jas.isAlive())
			JasStopSelf.shutdown(portText, "127.0.0.1");
		// After the process stops, any SnmpCliService still registered on the port is shut down;
		// an exception there means none was left.
		CliTestSupport.stop(jas);
		// a service left behind by a failed test
		try {
			((SnmpCliInterface)LocateRegistry.getRegistry("127.0.0.1", port).lookup("SnmpCliService")).shutdown();
		} catch (Exception e) {
			// gone
		}
	}

	@Test
	public void startStatusStopOfTheSnmpService() throws Exception {
		// Before any start the status names both SNMPSRVC and MIBSRVC with CNM1107I and never
		// carries the CNM1106I up message.
		String status = new JasStatus().status(portText, "127.0.0.1", "jsnmp jmibbrowser");
		assertTrue(status, status.contains("CNM1107I") && status.contains(": SNMPSRVC") && status.contains(": MIBSRVC"));
		assertFalse(status, status.contains("CNM1106I"));

		// Starting jsnmp also starts MIBSRVC, reported first; stop later reports them in the
		// opposite order, SNMPSRVC first.
		String start = new JasStart().start(portText, "127.0.0.1", "jsnmp");
		assertEquals("\nCNM1104I Start command successful : MIBSRVC\nCNM1104I Start command successful : SNMPSRVC", start);
		status = new JasStatus().status(portText, "127.0.0.1", "jsnmp jmibbrowser");
		assertEquals("\nCNM1106I The process is up : SNMPSRVC\nCNM1106I The process is up : MIBSRVC", status);
		// The running service is found by name in the registry on the shared port and answers
		// status directly.
		SnmpCliInterface service = (SnmpCliInterface)LocateRegistry.getRegistry("127.0.0.1", port).lookup("SnmpCliService");
		assertTrue(service.status());
		// a second start finds both running
		start = new JasStart().start(portText, "127.0.0.1", "jsnmp");
		assertEquals("\nCNM1100I The process is already running : MIBSRVC\nCNM1100I The process is already running : SNMPSRVC", start);

		String stop = new JasStop().stop(portText, "127.0.0.1", "jsnmp");
		assertEquals("\nCNM1103I Stop command successful : SNMPSRVC\nCNM1103I Stop command successful : MIBSRVC", stop);
		status = new JasStatus().status(portText, "127.0.0.1", "jsnmp");
		// After the stop, status of jsnmp alone again reports SNMPSRVC with CNM1107I.
		assertTrue(status, status.contains("CNM1107I") && status.contains(": SNMPSRVC"));
		stop = new JasStop().stop(portText, "127.0.0.1", "jsnmp");
		assertEquals("\nCNM1101E The process is not currently running : SNMPSRVC\nCNM1101E The process is not currently running : MIBSRVC", stop);
		// The stop is also written to the log named by jaslog in the conf.
		assertTrue(CliTestSupport.read(new File(dir, "jas.log")).contains("CNM1103I Stop command successful : SNMPSRVC"));
	}

	@Test
	public void unknownServicesAndAMissingServer() throws Exception {
		// Each client rejects the unknown name with its own code; only the empty start reply has
		// no leading newline.
		assertEquals("\nCNM1116E Invalid parameters on start command :jfoo",
			new JasStart().start(portText, "127.0.0.1", "jfoo"));
		assertTrue(new JasStatus().status(portText, "127.0.0.1", "jfoo").startsWith("\nCNM1117E"));
		assertTrue(new JasStop().stop(portText, "127.0.0.1", "jfoo").startsWith("\nCNM1108E"));
		assertTrue(new JasStart().start(portText, "127.0.0.1", "").startsWith("CNM1110E"));
		// Another free port has no Jas behind it, so status answers CNM1115E, the same reply as
		// after stopSelf.
		String other = String.valueOf(CliTestSupport.freeTcpPort());
		assertTrue(new JasStatus().status(other, "127.0.0.1", "jsnmp").startsWith("CNM1115E"));
	}

	@Test
	public void portOnTheCommandLineOverridesTheConfigFile() throws Exception {
		String other = String.valueOf(CliTestSupport.freeTcpPort());
		List<String> cmd = CliTestSupport.jvm();
		cmd.add("com.syrerio.jas.Jas");
		cmd.add("-f");
		cmd.add(new File(dir, "nv390srvr.conf").getPath());
		cmd.add("-p");
		cmd.add(other);
		// The second Jas reads the same conf, whose jasport is the first server's port, yet must
		// register on the -p port.
		Process second = CliTestSupport.startJava(cmd, new File(dir, "jas2.out"));
		try {
			assertNotNull("Jas did not register on the -p port: " + CliTestSupport.read(new File(dir, "jas2.out")),
				CliTestSupport.waitBound(Integer.parseInt(other), JasInterface.JAS_SERVICE, second, 60000));
		} finally {
			// Stops the second server even when the assertion fails, so it never outlives the
			// test.
			if (second.isAlive())
				JasStopSelf.shutdown(other, "127.0.0.1");
			CliTestSupport.stop(second);
		}
	}

	@Test
	public void stopSelfEndsTheServer() throws Exception {
		assertTrue(JasStopSelf.shutdown(portText, "127.0.0.1").startsWith("CNM1113I"));
		// waitFor gives false if the process is still alive after 20 seconds; stopJas then finds
		// it dead and sends no shutdown.
		assertTrue("Jas still running", jas.waitFor(20, TimeUnit.SECONDS));
		assertTrue(new JasStatus().status(portText, "127.0.0.1", "jsnmp").startsWith("CNM1115E"));
	}
}
