package ibm.nways.analysis.dpManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ibm.nways.analysis.dpCommon.DataPoint;
import ibm.nways.analysis.dpCommon.DpResourceManager;
import ibm.nways.analysis.dpCommon.NotifyObject;
import ibm.nways.analysis.dpCommon.PerformanceEvent;
import ibm.nways.analysis.dpCommon.PollingConfig;
import ibm.nways.analysis.dpCommon.PollingObjectDefinition;
import ibm.nways.analysis.dpCommon.PollingObjectInstance;
import ibm.nways.analysis.dpCommon.ResourceInstance;
import ibm.nways.analysis.dpEngine.DpInterfaceImpl;
import ibm.nways.jdm.common.PHashtable;
import ibm.nways.jdm.snmp.SnmpAPI;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.rmi.Naming;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The polling server as its main runs it (its own registry on 2099, where an engine's main looks for it;
 * the startup definitions of the install tree), polling engines that register with it over RMI (one
 * in this JVM, one in a JVM of its own standing for another machine), Debian's snmpd on a loopback
 * high port as the agent, and H2 as the history database.
 */
public class PollingServiceTest {

	private static Process snmpd;
	private static File dir;
	private static int rmiPort;
	private static String dbUrl;
	private static int agentPort;

	/** A client that registered for events, as the event views do. */
	static class Listener extends UnicastRemoteObject implements AppletNotifyInterface {
		final Vector events = new Vector();

		Listener() throws Exception {
		}

		public void updateEvent(Vector v) {
			synchronized (events) {
				events.addAll(v);
			}
		}
	}

	@BeforeClass
	public static void startServer() throws Exception {
		Assume.assumeTrue("snmpd is not installed", new File("/usr/sbin/snmpd").canExecute());
		dir = Files.createTempDirectory("polling").toFile();

		// the agent: snmpd on a free loopback port
		try (DatagramSocket s = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
			agentPort = s.getLocalPort();
		}
		File conf = new File(dir, "snmpd.conf");
		Files.write(conf.toPath(), "rocommunity public 127.0.0.1\n".getBytes());
		snmpd = new ProcessBuilder("/usr/sbin/snmpd", "-f", "-Ln", "-C", "-c", conf.getPath(),
			"-p", new File(dir, "snmpd.pid").getPath(), "udp:127.0.0.1:" + agentPort + ",udp:127.0.0.3:" + agentPort)
			.redirectErrorStream(true).redirectOutput(new File(dir, "snmpd.log")).start();

		// the server's settings: its component directory, a history smaller than its ten files
		// so it reaches the database within seconds, the startup definitions of the install tree
		System.setProperty("componentDir", dir.getPath());
		System.setProperty("DbHistorySize", "3");
		System.setProperty("historyThreshold", "0.5");
		File startup = new File("src/main/install/startup");
		assertTrue("no startup definitions at " + startup.getAbsolutePath(), startup.isDirectory());
		new File(dir, "startup").mkdirs();
		for (File f : startup.listFiles())
			Files.copy(f.toPath(), new File(dir, "startup/" + f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		// the agent's port, kept where the SNMP session factory looks for it
		PHashtable params = new PHashtable(dir.getPath() + "/config/127.0.0.1", "snmpParameters");
		params.put("port", Integer.valueOf(agentPort));
		params.close();
		params = new PHashtable(dir.getPath() + "/config/127.0.0.3", "snmpParameters");
		params.put("port", Integer.valueOf(agentPort));
		params.close();
		// no trace console (its fixed port may be taken)
		SnmpAPI.initialize(0);

		rmiPort = 2099;
		dbUrl = "jdbc:h2:" + dir.getPath() + "/perfdb";
		dpServerImpl.noLocalDPE = true;
		LocateRegistry.createRegistry(rmiPort);
		new PollingService().start(rmiPort);
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end && server() == null)
			Thread.sleep(200);
		assertNotNull("dpServer is not bound", server());
		// startup ends with the polling configuration check; wait for the lock it holds
		while (System.currentTimeMillis() < end && ((AdminInterface) server()).getPollingConfiguration() == null)
			Thread.sleep(200);
	}

	private static DpmClientApplet server() {
		try {
			return (DpmClientApplet) Naming.lookup("rmi://127.0.0.1:" + rmiPort + "/dpServer");
		} catch (Exception e) {
			return null;
		}
	}

	@AfterClass
	public static void stop() throws Exception {
		System.clearProperty("componentDir");
		System.clearProperty("DbHistorySize");
		System.clearProperty("historyThreshold");
		dpServerImpl.noLocalDPE = false;
		if (snmpd != null) {
			snmpd.destroy();
			snmpd.waitFor();
		}
	}

	@Test
	public void startupDefinitionsAreLoaded() throws Exception {
		Vector pods = server().getPollingObjectDefinitionList();
		assertTrue(pods.toString(), pods.contains("ifInRate") && pods.contains("ifOutRate") && pods.contains("ifInErrors"));
		NotifyObject no = server().getPollingDefinition("ifInRate").getNotifyObject();
		assertEquals(">", no.getArmOp());
		assertEquals(1000000f, no.getArmValue(), 0f);
		assertEquals("<", no.getRearmOp());
		assertEquals(60, no.getPollingInterval());
		assertTrue(server().getViewNamesList().contains("Interfaces"));
	}

	@Test
	public void engineRegistersPollsRaisesEventsAndStoresHistory() throws Exception {
		DpmClientApplet server = server();
		DpmInterface dpm = (DpmInterface) Naming.lookup("rmi://127.0.0.1:" + rmiPort + "/dpServer");

		// a polling engine registers, as DpInterfaceImpl's main does after looking the server up
		DpInterfaceImpl dpe = new DpInterfaceImpl(dpm, new File(dir, "dpe").getPath(), true, 0);
		dpm.registerDPEngine(dpe);
		assertEquals(1, ((DpmMiscClient) server).getConnectedDPEs().size());

		Listener listener = new Listener();
		server.registerForEvents(listener);
		assertNull(((AdminInterface) server).setCollectionStatus(new DatabaseInfo("org.h2.Driver", dbUrl, true)));

		// the input octet rate of each interface every 2 seconds; arms above -1 and re-arms
		// above -1, so every valid sample of a row alternates armed / re-armed
		String pod = "ifInRateTest";
		assertTrue(server.addPollingObjectDefinition(new PollingObjectDefinition(pod, PollingObjectDefinition.GAUGE,
			"r 1.3.6.1.2.1.2.2.1.10.*", "octets/s", new NotifyObject(">", -1f, ">", -1f, 2))));
		Vector pois = new Vector();
		pois.addElement(new PollingObjectInstance("127.0.0.1", "public", pod));
		assertEquals(1, server.addPollingObjectInstances(pois).size());

		// threshold events: an armed then a re-armed event for the first interface
		PerformanceEvent armed = null;
		PerformanceEvent rearmed = null;
		long end = System.currentTimeMillis() + 40000;
		while (System.currentTimeMillis() < end && rearmed == null) {
			Thread.sleep(500);
			synchronized (listener.events) {
				for (int i = 0; i < listener.events.size(); i++) {
					PerformanceEvent e = (PerformanceEvent) listener.events.elementAt(i);
					String row = ((DataPoint) e.getHistory().elementAt(0)).getID();
					if (!"1".equals(row))
						continue;
					if (e.getCause() == PerformanceEvent.ARMED && armed == null)
						armed = e;
					else if (e.getCause() == PerformanceEvent.REARMED && armed != null)
						rearmed = e;
				}
			}
		}
		assertNotNull("no armed event", armed);
		assertNotNull("no re-armed event after the armed one", rearmed);
		assertEquals(pod, armed.getIdentifier());
		assertEquals("127.0.0.1", armed.getHostname());

		// history rows reach the database, in the table HOST_INDEX names for this instance
		int rows = 0;
		try (Connection c = DriverManager.getConnection(dbUrl)) {
			while (System.currentTimeMillis() < end + 30000 && rows == 0) {
				Thread.sleep(1000);
				rows = count(c, pod);
			}
		}
		assertTrue("no history rows in the database", rows > 0);

		// and come back from the server, merged with the engine's
		Vector back = server.getPollingObjectInstances(pod, "127.0.0.1", null);
		assertNotNull(back);
		PollingObjectInstance poi = (PollingObjectInstance) back.elementAt(0);
		assertEquals(pod, poi.getIdentifier());
		assertTrue(poi.getHistory().size() > 0);
		server.unregisterForEvents(listener);
	}

	@Test
	public void engineOnAnotherMachinePollsForTheServer() throws Exception {
		DpmClientApplet server = server();
		// the engine's machine: a JVM whose host name stands for 127.0.0.2; its nodes: 127.0.0.3
		File home = new File(dir, "engine2");
		home.mkdirs();
		File hosts = new File(dir, "hosts"), policy = new File(dir, "policy");
		Files.write(hosts.toPath(), ("127.0.0.2 " + InetAddress.getLocalHost().getHostName() + "\n").getBytes());
		Files.write(policy.toPath(), "grant { permission java.security.AllPermission; };\n".getBytes());
		DPEDirectory d = ((AdminInterface) server).lockDPEConfig(true);
		d.addDPEbyRange("127.0.0.2", "127.0.0.3", "127.0.0.3");
		assertTrue(((AdminInterface) server).updateDPEConfig(d));
		String pod = "ifInRateRemote";
		assertTrue(server.addPollingObjectDefinition(new PollingObjectDefinition(pod, PollingObjectDefinition.GAUGE,
			"r 1.3.6.1.2.1.2.2.1.10.*", "octets/s", new NotifyObject(">", -1f, ">", -1f, 2))));
		Vector pois = new Vector();
		pois.addElement(new PollingObjectInstance("127.0.0.3", "public", pod));
		server.addPollingObjectInstances(pois);

		Process engine = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
			"-Djdk.net.hosts.file=" + hosts, "-Djava.security.policy=" + policy, "-DcomponentDir=" + dir,
			"-cp", System.getProperty("java.class.path"), "ibm.nways.analysis.dpEngine.DpInterfaceImpl", "127.0.0.1")
			.directory(home).redirectErrorStream(true).redirectOutput(new File(dir, "engine2.log")).start();
		try {
			// the server answers for 127.0.0.3 from the engine its directory names, 127.0.0.2
			assertTrue("no polled value from the engine at 127.0.0.2",
				polledValue(server, pod, "127.0.0.3", System.currentTimeMillis() + 40000) >= 0);
			((DpmMiscClient) server).shutdownDPE("127.0.0.2");
			assertTrue("the engine did not stop", engine.waitFor(20, TimeUnit.SECONDS));
		} finally {
			engine.destroy();
		}
	}

	/**
	 * The device server as README starts it, with the polling service: the
	 * addresses the Polling tab saves are polled with the objects of their template (the Generic
	 * model's resource type), from this class's agent.
	 */
	@Test
	public void deviceServerPollsTheSavedAddressesWithTheirTemplate() throws Exception {
		File d = new File(dir, "jdm"), props = new File(d, "JdmServerProperties.txt");
		new File(d, "startup").mkdirs();
		for (File f : new File(dir, "startup").listFiles())
			Files.copy(f.toPath(), new File(d, "startup/" + f.getName()).toPath());
		PHashtable params = new PHashtable(d.getPath() + "/config/127.0.0.1", "snmpParameters");
		params.put("port", Integer.valueOf(agentPort));
		params.close();
		Files.write(props.toPath(), ("services=ibm.nways.analysis.dpManager.PollingService ibm.nways.jdm.snmp.SnmpService "
			+ "ibm.nways.jdm.modelgen.SnmpContextFactory ibm.nways.jdm.modelgen.ModelFactoryManager\nJPMautoLaunchDelay=1\n").getBytes());
		int port;
		try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
			port = s.getLocalPort();
		}
		Process jdm = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-DPropertyFile=" + props,
			"-DcomponentDir=" + d, "-Dibm.nways.jdm.serverport=" + port, "-Djava.rmi.server.hostname=127.0.0.1",
			"-cp", System.getProperty("java.class.path"), "ibm.nways.jdm.JdmServerImpl")
			.redirectErrorStream(true).redirectOutput(new File(d, "server.out")).start();
		try {
			AdminInterface admin = null;
			long end = System.currentTimeMillis() + 60000;
			while (System.currentTimeMillis() < end && (admin == null || admin.getPollingConfiguration() == null)) {
				Thread.sleep(500);
				try {
					admin = (AdminInterface) Naming.lookup("rmi://127.0.0.1:" + port + "/dpServer");
				} catch (Exception notYet) {
				}
			}
			assertNotNull("no dpServer in the device server", admin);
			DpmClientApplet server = (DpmClientApplet) admin;
			// the Templates tab: a definition of the interfaces' input octets every 2 s in the template
			String pod = "ifInOctetsGeneric";
			server.addPollingObjectDefinition(new PollingObjectDefinition(pod, PollingObjectDefinition.GAUGE,
				"1.3.6.1.2.1.2.2.1.10.*", "octets", new NotifyObject(">", -1f, ">", -1f, 2)));
			server.addTemplateDefinitionsToResource(new Vector(Arrays.asList(pod)), null, "ALL", "generic.model.Generic");
			// the Polling tab's Save: its addresses to the server
			PollingConfig pc = admin.getPollingConfiguration();
			pc.nodesToPoll.addElement("127.0.0.1");
			admin.pollingConfigurationChanged(pc, null);
			assertTrue("the saved address is not polled", polledValue(server, pod, "127.0.0.1", end) >= 0);
		} finally {
			jdm.destroy();
			jdm.waitFor(10, TimeUnit.SECONDS);
		}
	}

	/** A polling object may be named like a resource type (startup/resource.def). */
	@Test
	public void aPollingObjectNamedLikeAResourceIsAdded() throws Exception {
		assertTrue(server().addPollingObjectDefinition(new PollingObjectDefinition("Device", PollingObjectDefinition.GAUGE,
			"1.3.6.1.2.1.2.2.1.10.*", "octets", new NotifyObject(">", -1f, ">", -1f, 60))));
		assertEquals("1.3.6.1.2.1.2.2.1.10.*", server().getPollingDefinition("Device").getExpression());
	}

	/** Events that arrive while a client still handles the previous ones reach it next. */
	@Test
	public void eventsArrivingWhileAClientIsBusyReachIt() throws Exception {
		EventRegistry registry = new EventRegistry(null);
		Listener busy = new Listener() {
			public void updateEvent(Vector v) {
				super.updateEvent(v);
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
				}
			}
		};
		registry.addListener(busy);
		Thread.sleep(200);
		registry.insertEvent(new PerformanceEvent(PerformanceEvent.UNMANAGED, "127.0.0.9", "first", null, 0, System.currentTimeMillis()));
		Thread.sleep(300);
		registry.insertEvent(new PerformanceEvent(PerformanceEvent.UNMANAGED, "127.0.0.9", "second", null, 0, System.currentTimeMillis()));
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end && busy.events.size() < 2)
			Thread.sleep(200);
		registry.removeListener(busy);
		assertEquals(2, busy.events.size());
		assertEquals("second", ((PerformanceEvent) busy.events.elementAt(1)).getIdentifier());
	}

	/** A resource instance given a manager but no community name of its own has the manager's. */
	@Test
	public void aResourceInstanceHasItsManagersCommunityName() {
		DpResourceManager rm = (DpResourceManager) Proxy.newProxyInstance(DpResourceManager.class.getClassLoader(),
			new Class[] { DpResourceManager.class }, (p, m, a) -> "dpGetCommunityName".equals(m.getName()) ? "public" : null);
		assertEquals("public", new ResourceInstance("127.0.0.1", null, rm).getCommunityName());
	}

	/** The highest value the server hands out for the instance of pod at host, once it has a valid one (or end). */
	private static float polledValue(DpmClientApplet server, String pod, String host, long end) throws Exception {
		float value = DataPoint.NOT_VALID;
		while (System.currentTimeMillis() < end && value == DataPoint.NOT_VALID) {
			Thread.sleep(1000);
			Vector back = server.getPollingObjectInstances(pod, host, null);
			Vector h = back == null ? new Vector() : ((PollingObjectInstance) back.elementAt(0)).getHistory();
			for (int i = 0; i < h.size(); i++)
				value = Math.max(value, ((DataPoint) h.elementAt(i)).getValue());
		}
		return value;
	}

	private static int count(Connection c, String pod) throws Exception {
		PreparedStatement ps = c.prepareStatement("SELECT DATA_TABLE_KEY FROM HOST_INDEX WHERE IP_ADDRESS = ? AND POD_IDENTIFIER = ?");
		ps.setString(1, "127.0.0.1");
		ps.setString(2, pod);
		ResultSet rs = ps.executeQuery();
		if (!rs.next())
			return 0;
		ResultSet n = c.createStatement().executeQuery("SELECT COUNT(*) FROM D" + rs.getInt(1));
		n.next();
		return n.getInt(1);
	}
}
