package ibm.nways.jdm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ibm.nways.jdm.common.ModelInfo;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.eui.StringInputRO;
import ibm.nways.jdm.modelgen.GenModel;
import ibm.nways.jdm.modelgen.LocalModel;
import ibm.nways.jdm.modelgen.SnmpInstrContext;
import ibm.nways.jdm.snmp.SnmpV1API;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Robot;
import java.io.File;
import java.io.FileWriter;
import java.net.DatagramSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * D9: the device applet framework over hand-made modelgen models of an agent's MIB-II system
 * group and interfaces table (Debian snmpd on a free loopback port): the models read the agent,
 * the navigation tree lists the folders and items with their statuses, selecting an item opens
 * its property book with the agent's values, and a status change reaches the folder's watchers.
 * Needs a display (xvfb-run -a).
 */
public class DeviceAppletJobTest {
	static Process snmpd;
	static int port;
	static File dir;
	static LocalModel system, ifTable;

	@BeforeClass
	public static void startAgent() throws Exception {
		File bin = new File("/usr/sbin/snmpd");
		Assume.assumeTrue("snmpd is not installed", bin.canExecute());
		try (DatagramSocket s = new DatagramSocket(0)) {
			port = s.getLocalPort();
		}
		dir = Files.createTempDirectory("snmpd").toFile();
		File conf = new File(dir, "snmpd.conf");
		try (FileWriter w = new FileWriter(conf)) {
			w.write("rocommunity public 127.0.0.1\nsysname testbox\nsyslocation Lab bench 7\nsyscontact ops@example.org\n");
		}
		snmpd = new ProcessBuilder(bin.getPath(), "-f", "-Lf", new File(dir, "log").getPath(), "-C", "-c", conf.getPath(),
				"udp:127.0.0.1:" + port).redirectErrorStream(true).redirectOutput(new File(dir, "out")).start();
		// the models keep their agent settings under the component directory
		NwaysProperties.loadProperties(new java.io.ByteArrayInputStream(("componentDir=" + dir.getPath() + "\n").getBytes("ISO-8859-1")));
		SnmpV1API.initialize(-1);
		SnmpInstrContext ctx = new SnmpInstrContext("127.0.0.1", port, "public", "public");
		system = new LocalModel("ibm.nways.jdm.modelgen.Mib2System", ctx, null, null);
		ifTable = new LocalModel("ibm.nways.jdm.modelgen.Mib2IfTable", ctx, null, null);
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end
				&& !(system.getInfo("System").get("sysName") instanceof OctetString))
			Thread.sleep(300);
	}

	@AfterClass
	public static void stopAgent() {
		if (snmpd != null)
			snmpd.destroy();
	}

	@Test
	public void modelsReadTheAgent() throws Exception {
		GenModel sys = (GenModel) system.getRemoteModel();
		ModelInfo info = sys.getInfo("System");
		assertEquals("testbox", ((OctetString) info.get("sysName")).toDisplayString());
		assertEquals("Lab bench 7", ((OctetString) info.get("sysLocation")).toDisplayString());

		GenModel table = (GenModel) ifTable.getRemoteModel();
		List<String> names = new ArrayList<String>();
		ModelInfo row = new ModelInfo();
		while ((row = table.getNextInfo("Interfaces", "default", row)) != null)
			names.add(((OctetString) row.get("ifDescr")).toDisplayString());
		assertTrue(names.toString(), names.contains("lo"));
		// a row model reads its own row
		row = table.getNextInfo("Interfaces", "default", new ModelInfo());
		ModelInfo own = table.getRowRef(row).getInfo("Interfaces");
		assertEquals(row.get("ifIndex"), own.get("ifIndex"));
	}

	/**
	 * The device server's model services: getModelFor hands out a live model of the agent (the
	 * agent's port is the one kept for its address under the server's directory).
	 */
	@Test
	public void serverHandsOutALiveModel() throws Exception {
		// the agent's port, kept with the device's SNMP parameters
		ibm.nways.jdm.common.PHashtable params = new ibm.nways.jdm.common.PHashtable(
				ibm.nways.jdm.snmp.SnmpSessionFactory.getFileName("127.0.0.1"), ibm.nways.jdm.snmp.SnmpSessionFactory.PARAMETERS_FILE_NAME);
		params.put(ibm.nways.jdm.snmp.SnmpSessionFactory.portLabel, Integer.valueOf(port));
		params.close();
		File props = new File(dir, "JdmServerProperties.txt");
		try (FileWriter w = new FileWriter(props)) {
			w.write("services=ibm.nways.jdm.snmp.SnmpService ibm.nways.jdm.modelgen.SnmpContextFactory ibm.nways.jdm.modelgen.ModelFactoryManager\nstartLogging=no\n");
		}
		int regPort;
		try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
			regPort = s.getLocalPort();
		}
		Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-DPropertyFile=" + props.getPath(), "-Dibm.nways.jdm.serverport=" + regPort,
				"-Djava.rmi.server.hostname=127.0.0.1", "-cp", System.getProperty("java.class.path"),
				"ibm.nways.jdm.JdmServerImpl").redirectErrorStream(true).redirectOutput(new File(dir, "server.out")).start();
		try {
			java.rmi.registry.Registry reg = java.rmi.registry.LocateRegistry.getRegistry("127.0.0.1", regPort);
			JdmServer jdm = null;
			for (long end = System.currentTimeMillis() + 30000; jdm == null && System.currentTimeMillis() < end;) {
				try {
					JdmServer j = (JdmServer) reg.lookup("JdmServer");
					if (j.isReady())
						jdm = j;
				} catch (Exception notYet) {
				}
				Thread.sleep(200);
			}
			assertNotNull(new String(Files.readAllBytes(new File(dir, "server.out").toPath())), jdm);
			RemoteModel m = jdm.getModelFor("127.0.0.1", "ibm.nways.jdm.modelgen.Mib2System", null);
			assertNotNull(new String(Files.readAllBytes(new File(dir, "server.out").toPath())), m);
			ModelInfo info = ((GenModel) m).getInfo("System");
			assertEquals("testbox", ((OctetString) info.get("sysName")).toDisplayString());
			assertTrue(jdm.getInUseModels().contains(m));
			// an unknown model class gives no model
			assertEquals(null, jdm.getModelFor("127.0.0.1", "ibm.nways.jdm.modelgen.NoSuch", null));
		} finally {
			server.destroy();
			server.waitFor(10, TimeUnit.SECONDS);
		}
	}

	private static Component find(Container c, Class<?> type, String text) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k) && (text == null || text.equals(k.toString())))
				return k;
			if (k instanceof Container) {
				Component f = find((Container) k, type, text);
				if (f != null)
					return f;
			}
		}
		return null;
	}

	@Test
	public void appletShowsTreeBookAndStatus() throws Exception {
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		final URL base = new File(System.getProperty("java.io.tmpdir")).toURI().toURL();
		Frame frame = new Frame("Device testbox");
		Mib2DeviceApplet applet = new Mib2DeviceApplet(system, ifTable);
		applet.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return base; }
			public URL getCodeBase() { return base; }
			public String getParameter(String name) { return null; }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int w, int h) { }
		});
		frame.add(applet);
		frame.setSize(900, 600);
		try {
			applet.init();
			frame.setVisible(true);
			frame.validate();

			// the tree: device folder, System, Interfaces folder, one item per interface
			NavigationFolder root = (NavigationFolder) applet.getNavigationTree();
			assertEquals("testbox", root.getLabel());
			NavigationPoint systemItem = root.findId("system");
			NavigationFolder interfaces = (NavigationFolder) root.findId("interfaces");
			assertNotNull(systemItem);
			assertNotNull(root.findId("if1"));
			mlsoft.mct.MlTree tree = (mlsoft.mct.MlTree) find(applet.getNavigationBrowser(), mlsoft.mct.MlTree.class, null);
			int rows = 3;
			for (java.util.Enumeration e = interfaces.getContents(); e.hasMoreElements(); e.nextElement())
				rows++;
			assertEquals(rows, tree.getRows());

			// the folder's compound status follows the interfaces' statuses
			Status folderStatus = interfaces.getStatus();
			boolean anyDown = false;
			for (java.util.Enumeration e = interfaces.getContents(); e.hasMoreElements();)
				anyDown |= ((NavigationPoint) e.nextElement()).getStatus().getStatusType() == StatusType.CRITICAL;
			assertEquals(anyDown ? StatusType.CRITICAL : StatusType.NORMAL, folderStatus.getStatusType());

			// selecting an item opens its property book with the agent's values
			applet.navPointSelected(systemItem);
			Component name = null;
			long end = System.currentTimeMillis() + 10000;
			while (name == null && System.currentTimeMillis() < end) {
				Thread.sleep(200);
				name = find(applet, StringInputRO.class, "testbox");
			}
			assertNotNull("the property book shows sysName", name);
			frame.validate();
			Thread.sleep(1000);
			shoot(frame, "device-applet.png");

			// a status change reaches the watchers of the folder (the tree row among them)
			final java.util.concurrent.LinkedBlockingQueue<Object> seen = new java.util.concurrent.LinkedBlockingQueue<Object>();
			folderStatus.addWatcher(new Watcher() {
				public void update(Watchable w, Object arg) {
					seen.add(((Status) w).getStatusType());
				}
			});
			NavigationPoint lo = root.findId("if1");
			StatusType other = lo.getStatus().getStatusType() == StatusType.NORMAL ? StatusType.CRITICAL : StatusType.NORMAL;
			for (java.util.Enumeration e = interfaces.getContents(); e.hasMoreElements();)
				((NavigationPoint) e.nextElement()).getStatus().setStatusType(StatusType.NORMAL, null, true);
			lo.getStatus().setStatusType(StatusType.CRITICAL, null, true);
			Object last = null, o;
			while ((o = seen.poll(2, TimeUnit.SECONDS)) != null)
				last = o;
			assertEquals(StatusType.CRITICAL, last);
			assertEquals(StatusType.CRITICAL, folderStatus.getStatusType());
			Thread.sleep(500);
			shoot(frame, "device-applet-status.png");
		} finally {
			frame.dispose();
		}
	}

	public static void shoot(Window frame, String name) throws Exception {
		String dir = System.getProperty("screenshots.dir");
		if (dir == null)
			return;
		Rectangle r = frame.getBounds();
		ImageIO.write(new Robot().createScreenCapture(r), "png", new File(dir, name));
	}
}
