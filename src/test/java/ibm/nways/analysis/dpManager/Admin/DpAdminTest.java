/*
 * start runs once for the class. It copies the install tree's startup definitions into a temporary
 * componentDir and starts an RMI registry and PollingService on a free port. It then waits until
 * dpServer answers with a polling configuration, registers an in-JVM engine, and launches
 * DpAdmin.main. The first test drives the real frame with Robot clicks through open, click and
 * button, then confirms each change through fresh admin() lookups polled by waitFor. The other two
 * tests build a PollingConfigPanel against a Proxy AdminInterface and use no server. find and
 * collect walk the AWT component tree depth first.
 */
package ibm.nways.analysis.dpManager.Admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ibm.nways.analysis.dpCommon.PollingConfig;
import ibm.nways.analysis.dpEngine.DpInterfaceImpl;
import ibm.nways.analysis.dpManager.AdminInterface;
import ibm.nways.analysis.dpManager.DatabaseInfo;
import ibm.nways.analysis.dpManager.DpmInterface;
import ibm.nways.analysis.dpManager.PollingService;
import ibm.nways.analysis.dpManager.dpServerImpl;
import ibm.nways.jdm.snmp.SnmpAPI;
import ibm.nways.nhm.eui.AccumulatorBox;
import ibm.nways.nhm.eui.IpAddressAccumulatorBox;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Robot;
import java.awt.TextField;
import java.awt.event.InputEvent;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.util.Arrays;
import java.util.Vector;

import jclass.bwt.JCButton;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * DpAdmin as its main starts it, against a PollingService with its own registry on a high
 * port; pages are opened and buttons pressed with the mouse (java.awt.Robot). Needs a display
 * (xvfb-run -a).
 */
public class DpAdminTest {

	/**
	 * Set once in start and shared by every test and helper; frame stays null if setup fails.
	 */
	private static File dir;
	private static int rmiPort;
	private static Frame frame;
	private static Robot robot;

	@BeforeClass
	public static void start() throws Exception {
		// Headless, the whole class is skipped rather than failed, the two proxy-only tests
		// included.
		Assume.assumeFalse("no display", GraphicsEnvironment.isHeadless());
		dir = Files.createTempDirectory("dpadmin").toFile();
		// componentDir must point at the copy before PollingService starts, so the server loads
		// the copied startup definitions.
		System.setProperty("componentDir", dir.getPath());
		File startup = new File("src/main/install/startup");
		new File(dir, "startup").mkdirs();
		for (File f : startup.listFiles())
			Files.copy(f.toPath(), new File(dir, "startup/" + f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		SnmpAPI.initialize(0);
		try (ServerSocket s = new ServerSocket(0)) {
			// The socket is closed right away so the registry can bind the free port it found.
			rmiPort = s.getLocalPort();
		}
		// The flag is static, so it is set before the service starts and reset in stop for later
		// classes in this JVM.
		dpServerImpl.noLocalDPE = true;
		LocateRegistry.createRegistry(rmiPort);
		new PollingService().start(rmiPort);
		long end = System.currentTimeMillis() + 20000;
		// Polls every 200 ms for up to 20 s: admin() is null until dpServer is bound, and the
		// configuration is null until startup has finished.
		while (System.currentTimeMillis() < end && (admin() == null || admin().getPollingConfiguration() == null))
			Thread.sleep(200);
		assertNotNull("dpServer is not bound", admin());
		// a polling engine registers, as DpInterfaceImpl's main does; the network display shows it
		DpmInterface dpm = (DpmInterface) Naming.lookup("rmi://127.0.0.1:" + rmiPort + "/dpServer");
		dpm.registerDPEngine(new DpInterfaceImpl(dpm, new File(dir, "dpe").getPath(), true, 0));

		// main starts the trace log, which takes over System.out and System.err; the test keeps its own
		PrintStream out = System.out, err = System.err;
		// The options point DpAdmin at this registry instead of a default server.
		DpAdmin.main(new String[] { "-server", "127.0.0.1", "-port", String.valueOf(rmiPort) });
		System.setOut(out);
		System.setErr(err);
		// The frame is found by its title among all open frames; if none matches, frame stays null
		// and the assert fails.
		for (Frame f : Frame.getFrames())
			if ("Performance Polling Administration".equals(f.getTitle()))
				frame = f;
		assertNotNull("no DpAdmin frame", frame);
		robot = new Robot();
		// A 30 ms pause after each Robot event, then idle and a further second so the frame is
		// laid out before any test clicks.
		robot.setAutoDelay(30);
		robot.waitForIdle();
		Thread.sleep(1000);
	}

	@AfterClass
	public static void stop() {
		// frame is null when setup was skipped or failed before the frame was found.
		if (frame != null)
			frame.dispose();
		System.clearProperty("componentDir");
		dpServerImpl.noLocalDPE = false;
	}

	private static AdminInterface admin() {
		// Looked up afresh on each call; any failure gives null, so callers can poll until the
		// server answers.
		try {
			return (AdminInterface) Naming.lookup("rmi://127.0.0.1:" + rmiPort + "/dpServer");
		} catch (Exception e) {
			return null;
		}
	}

	@Test
	public void pagesShowTheServersDataAndChangesReachIt() throws Exception {
		DpAdminPanel notebook = find(frame, DpAdminPanel.class, 0);
		assertNotNull(notebook);
		// The notebook opens on the network display page.
		assertTrue(notebook.getCurrentPage() instanceof NetworkDisplay);

		// Database: a new URL and user, Start collection; the server keeps and uses them
		Component db = open(notebook, 2);
		assertTrue(db instanceof DatabaseConfig);
		String url = "jdbc:h2:" + dir.getPath() + "/perfdb";
		// Fields 1 and 2, counting depth first from 0, take the URL and the user; field 0 is left
		// unchanged.
		find(db, TextField.class, 1).setText(url);
		find(db, TextField.class, 2).setText("sa");
		click(button(db, "Start collection"));
		// Collection starts on the server after the click returns, so the status is polled until
		// it reports collecting.
		waitFor(() -> admin().getCollectionStatus() != null && admin().getCollectionStatus().isCollecting());
		DatabaseInfo info = admin().getCollectionStatus();
		assertEquals("org.h2.Driver", info.getDriverName());
		assertEquals(url, info.getDatabaseURL());
		assertEquals("sa", info.getUserId());
		assertTrue(new File(dir, "perfdb.mv.db").exists());
		// Once collection runs, the page's button offers Stop collection instead of Start.
		assertNotNull("the button does not offer Stop collection", button(db, "Stop collection"));

		// Polling objects, views and graphs show the startup definitions the server loaded
		Component pods = open(notebook, 6);
		IdSelector podIds = find(pods, IdSelector.class, 0);
		Vector ids = new Vector();
		for (int i = 0; i < podIds.getItemCount(); i++)
			ids.addElement(podIds.getItem(i));
		assertTrue(ids.toString(), ids.containsAll(Arrays.asList("ifInRate", "ifOutRate", "ifInErrors")));

		Component views = open(notebook, 7);
		assertEquals("Interfaces", find(views, IdSelector.class, 0).getSelectedItem());
		assertTrue(Arrays.asList(find(views, AccumulatorBox.class, 0).getRightListItems()).contains("InterfaceTraffic"));

		Component graphs = open(notebook, 8);
		assertEquals("InterfaceErrors", find(graphs, IdSelector.class, 0).getSelectedItem());
		assertEquals(Arrays.asList("ifInErrors"), Arrays.asList(find(graphs, AccumulatorBox.class, 0).getRightListItems()));

		// Polling: an address entered and added, Save; it reaches the server's polling configuration
		// (the server then polls it, which keeps the notebook disabled until that is done)
		Component polling = open(notebook, 1);
		assertTrue(polling instanceof PollingConfigPanel);
		IpAddressAccumulatorBox toPoll = find(polling, IpAddressAccumulatorBox.class, 0);
		find(toPoll, TextField.class, 0).setText("127.0.0.1");
		// The first Button of the box adds the typed address to its list; only Save sends the list
		// to the server.
		click(find(toPoll, Button.class, 0));
		click(button(polling, "Save"));
		waitFor(() -> admin().getPollingConfiguration().nodesToPoll.contains("127.0.0.1"));
	}

	@Test
	public void aFailedConfigurationFetchLeavesThePollingPageEmpty() {
		AdminInterface down = (AdminInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] { AdminInterface.class }, (p, m, a) -> { throw new RemoteException("server down"); });
		DpAdminPanel notebook = new DpAdminPanel() {
			// Overriding getAdminInterface points the panel at the proxy, so no frame or registry
			// is used.
			public AdminInterface getAdminInterface() { return down; }
		};
		// When the configuration fetch fails, the page is built without its AccumulatorBox.
		assertNull(find(new PollingConfigPanel(notebook, null), AccumulatorBox.class, 0));
	}

	@Test
	public void theConfiguredDeviceTypesAreListedToPoll() {
		PollingConfig config = new PollingConfig();
		config.addSysOidToPoll("1.3.6.1.4.1.2.3.1.2.1.1.3");
		AdminInterface up = (AdminInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] { AdminInterface.class }, (p, m, a) -> config);
		DpAdminPanel notebook = new DpAdminPanel() {
			public AdminInterface getAdminInterface() { return up; }
		};
		String[] toPoll = find(new PollingConfigPanel(notebook, null), AccumulatorBox.class, 0).getRightListItems();
		assertEquals(1, toPoll.length);
		// The entry ends with the device type's OID in parentheses; the text before it is not
		// checked.
		assertTrue(toPoll[0], toPoll[0].endsWith("(1.3.6.1.4.1.2.3.1.2.1.1.3)"));
	}

	/** Clicks tab i and returns its page once shown. */
	private static Component open(DpAdminPanel notebook, int i) throws Exception {
		click(notebook.getTab(i));
		// The tab index alone is not enough; the page must also exist and be showing before its
		// components are read.
		waitFor(() -> notebook.getCurrentTab() == i && notebook.getCurrentPage() != null
			&& notebook.getCurrentPage().isShowing());
		robot.waitForIdle();
		Thread.sleep(500);
		return notebook.getCurrentPage();
	}

	private static void click(Component c) throws Exception {
		// Waits for the component to be shown and enabled; the Polling page keeps the notebook
		// disabled while the server polls. The press lands at the centre, so a 80x20 button at
		// (100,200) is clicked at (140,210).
		waitFor(() -> c.isShowing() && c.isEnabled());
		Point p = c.getLocationOnScreen();
		robot.mouseMove(p.x + c.getWidth() / 2, p.y + c.getHeight() / 2);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
		Thread.sleep(300);
	}

	private static JCButton button(Component in, String label) {
		// Walks the JCButtons in depth-first order and returns the first one whose label matches.
		// When find runs past the last button it returns null.
		for (int i = 0;; i++) {
			JCButton b = find(in, JCButton.class, i);
			if (b == null || label.equals(b.getLabel()))
				return b;
		}
	}

	/** The n-th component of the type under c, depth first. */
	static <T> T find(Component c, Class<T> type, int n) {
		Vector found = new Vector();
		// All matches are gathered first, then indexed from 0; an n past the end gives null
		// instead of throwing.
		collect(c, type, found);
		return n < found.size() ? type.cast(found.elementAt(n)) : null;
	}

	private static void collect(Component c, Class type, Vector found) {
		// A container is added before its children, so matches come in pre-order.
		if (type.isInstance(c))
			found.addElement(c);
		if (c instanceof Container)
			for (Component k : ((Container) c).getComponents())
				collect(k, type, found);
	}

	interface Check {
		/**
		 * ok may throw, so checks can make RMI calls; an exception ends waitFor at once.
		 */
		boolean ok() throws Exception;
	}

	static void waitFor(Check check) throws Exception {
		// The check runs before the deadline test, so a condition already true returns at once;
		// otherwise it retries every 200 ms for up to 60 s, then fails with "timed out".
		long end = System.currentTimeMillis() + 60000;
		while (!check.ok()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(200);
		}
	}
}
