package ibm.nways.jdm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ibm.nways.generic.GenericJdm;
import ibm.nways.jdm.common.ModelInfo;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.eui.StringInputRO;
import ibm.nways.jdm.modelgen.GenModel;
import ibm.nways.jdm.modelgen.LocalModel;
import ibm.nways.jdm.modelgen.SnmpInstrContext;
import ibm.nways.jdm.snmp.SnmpV1API;
import ibm.nways.mib2.eui.Mib2InterfacesPanel;
import ibm.nways.mib2.eui.SystemPanel;
import ibm.nways.widgets.WidgetCookie;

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
 * The device browser GenericJdm over the device server's models of an agent's MIB-II system
 * group and interfaces table (Debian snmpd on a free loopback port): the models read the agent,
 * the navigation tree lists the folders and items with their statuses, selecting an item opens
 * its property book with the agent's values, an interface's widget leads to its book, and a
 * status change reaches the folder's watchers. Needs a display (xvfb-run -a).
 */
public class DeviceAppletTest {
	static Process snmpd, server;
	static int port, serverPort;
	public static File dir;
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
			w.write("rocommunity public 127.0.0.1\nsysname testbox\nsyslocation Lab bench 7\nsyscontact ops@example.org\n"
					+ "view ifv included .1.3.6.1.2.1.2.2.1.1\nview ifv included .1.3.6.1.2.1.2.2.1.2\nrocommunity limited 127.0.0.1 -V ifv\n");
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

	/** Columns the agent does not show come back as not supported, the others in their places. */
	@Test
	public void unsupportedColumnsKeepTheirPlaces() throws Exception {
		LocalModel limited = new LocalModel("ibm.nways.jdm.modelgen.Mib2IfTable",
				new SnmpInstrContext("127.0.0.1", port, "limited", "limited"), null, null);
		ModelInfo row = ((GenModel) limited.getRemoteModel()).getNextInfo("Interfaces", "default", new ModelInfo());
		assertTrue(String.valueOf(row), row.get("ifDescr") instanceof OctetString);
		assertTrue(row.get("ifType") instanceof ibm.nways.jdm.common.NotSupported);
		assertTrue(row.get("ifOperStatus") instanceof ibm.nways.jdm.common.NotSupported);
	}

	/**
	 * The device server's model services: getModelFor hands out a live model of the agent (the
	 * agent's port is the one kept for its address under the server's directory).
	 */
	@Test
	public void serverHandsOutALiveModel() throws Exception {
		JdmServer jdm = startServer("");
		try {
			RemoteModel m = jdm.getModelFor("127.0.0.1", "ibm.nways.jdm.modelgen.Mib2System", null);
			assertNotNull(new String(Files.readAllBytes(new File(dir, "server.out").toPath())), m);
			ModelInfo info = ((GenModel) m).getInfo("System");
			assertEquals("testbox", ((OctetString) info.get("sysName")).toDisplayString());
			assertTrue(jdm.getInUseModels().contains(m));
			// an unknown model class gives no model
			assertEquals(null, jdm.getModelFor("127.0.0.1", "ibm.nways.jdm.modelgen.NoSuch", null));
		} finally {
			stopServer();
		}
	}

	/**
	 * A device server on a free port (serverPort) with the SNMP and model services and the
	 * services named, over the directory of the agent; its output goes to dir/server.out.
	 */
	public static JdmServer startServer(String services) throws Exception {
		// the agent's port, kept with the device's SNMP parameters
		ibm.nways.jdm.common.PHashtable params = new ibm.nways.jdm.common.PHashtable(
				ibm.nways.jdm.snmp.SnmpSessionFactory.getFileName("127.0.0.1"), ibm.nways.jdm.snmp.SnmpSessionFactory.PARAMETERS_FILE_NAME);
		params.put(ibm.nways.jdm.snmp.SnmpSessionFactory.portLabel, Integer.valueOf(port));
		params.close();
		File props = new File(dir, "JdmServerProperties.txt");
		try (FileWriter w = new FileWriter(props)) {
			w.write("services=ibm.nways.jdm.snmp.SnmpService ibm.nways.jdm.modelgen.SnmpContextFactory ibm.nways.jdm.modelgen.ModelFactoryManager "
					+ services + "\nstartLogging=no\n");
		}
		try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
			serverPort = s.getLocalPort();
		}
		server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-DPropertyFile=" + props.getPath(), "-DcomponentDir=" + dir.getPath(), "-Dibm.nways.jdm.serverport=" + serverPort,
				"-Djava.rmi.server.hostname=127.0.0.1", "-cp", System.getProperty("java.class.path"),
				"ibm.nways.jdm.JdmServerImpl").redirectErrorStream(true).redirectOutput(new File(dir, "server.out")).start();
		java.rmi.registry.Registry reg = java.rmi.registry.LocateRegistry.getRegistry("127.0.0.1", serverPort);
		for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(200)) {
			try {
				JdmServer j = (JdmServer) reg.lookup("JdmServer");
				if (j.isReady())
					return j;
			} catch (Exception notYet) {
			}
		}
		throw new AssertionError(new String(Files.readAllBytes(new File(dir, "server.out").toPath())));
	}

	public static void stopServer() throws Exception {
		server.destroy();
		server.waitFor(10, TimeUnit.SECONDS);
	}

	/**
	 * The device browser of the agent, begun behind the licence: its model is the server's
	 * Generic model of the agent; the server is its jdmServerHost/Port.
	 */
	public static GenericJdm browser(final JdmServer jdm) throws Exception {
		final URL base = dir.toURI().toURL();
		GenericJdm applet = new GenericJdm() {
			public void postBannerInit() {
				try {
					setModel(jdm.getModelFor("127.0.0.1", getModelTypeName(), null));
				} catch (java.rmi.RemoteException e) {
					throw new IllegalStateException(e);
				}
			}
		};
		applet.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return base; }
			public URL getCodeBase() { return base; }
			public String getParameter(String name) {
				return "jdmServerHost".equals(name) ? "127.0.0.1" : "jdmServerPort".equals(name) ? String.valueOf(serverPort) : null;
			}
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int w, int h) { }
		});
		return applet;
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
		JdmServer jdm = startServer("");
		Frame frame = new Frame("Device testbox");
		GenericJdm applet = browser(jdm);
		frame.add(applet);
		frame.setSize(900, 600);
		// the applet's log service takes System.out/err over; they are given back at the end
		java.io.PrintStream out = System.out, err = System.err;
		try {
			applet.init();
			frame.setVisible(true);
			frame.validate();

			// the tree: device folder, System, Interfaces folder, one item per interface, Performance
			NavigationFolder root = (NavigationFolder) applet.getNavigationTree();
			assertEquals("testbox", root.getLabel());
			for (long end = System.currentTimeMillis() + 20000; root.findId("Performance") == null && System.currentTimeMillis() < end;)
				Thread.sleep(200);
			NavigationPoint systemItem = root.findId("system");
			NavigationFolder interfaces = (NavigationFolder) root.findId("interfaces");
			assertNotNull(systemItem);
			assertNotNull(root.findId("if1"));
			assertNotNull(root.findId("Performance"));
			mlsoft.mct.MlTree tree = (mlsoft.mct.MlTree) find(applet.getNavigationBrowser(), mlsoft.mct.MlTree.class, null);
			int rows = 4;
			for (java.util.Enumeration e = interfaces.getContents(); e.hasMoreElements(); e.nextElement())
				rows++;
			// the tree takes the items on the applet's own thread, after the navigation folder has them
			for (long end = System.currentTimeMillis() + 20000; tree.getRows() != rows && System.currentTimeMillis() < end;)
				Thread.sleep(200);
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
				name = find(applet, SystemPanel.class, null) == null ? null : find(applet, StringInputRO.class, "testbox");
			}
			assertNotNull("the property book shows sysName", name);
			frame.validate();
			Thread.sleep(1000);
			shoot(frame, "device-applet.png");

			// a device-picture widget of an interface leads by default to the interface's book
			GenModel table = (GenModel) ((GenModel) applet.getModel()).getComponent("Interfaces");
			ModelInfo row = table.getNextInfo("Interfaces", "default", new ModelInfo());
			WidgetCookie port1 = new WidgetCookie("port1", "ibm.nways.widgets.TestWidgetResources", "ibm.nways.widgets.TestPositions",
					applet, WidgetCookie.VERSION_2);
			port1.SetAction(table.getRowRef(row), row, null);
			java.awt.Panel book = ((GraphicActionNavigate) port1.GetImage().getAction()).getNavigationDestination()
					.newPanel(applet, new NavigationContext());
			assertTrue(book instanceof Mib2InterfacesPanel);
			assertNotNull(find(book, StringInputRO.class, ((OctetString) row.get("ifDescr")).toDisplayString()));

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
			System.setOut(out);
			System.setErr(err);
			frame.dispose();
			stopServer();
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
