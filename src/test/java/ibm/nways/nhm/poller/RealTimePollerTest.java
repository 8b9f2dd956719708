/*
 * Builds the whole environment once in start(): an snmpd child process on a free loopback UDP
 * port, a component directory holding copies of the install startup files and a per-host parameter
 * table naming that port, an RMI registry carrying the polling service and the instance retriever,
 * and RealTimePoller.main on a daemon thread. The single test then drives the GUI with
 * java.awt.Robot through click and clickRow, which compute screen points from component locations.
 * It waits on window, tree and table state through waitFor, which polls a condition until a
 * deadline. stop() disposes the windows, restores the two global settings and ends snmpd. The
 * static fields carry state between these three phases.
 */
package ibm.nways.nhm.poller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ibm.nways.analysis.dpManager.PollingService;
import ibm.nways.analysis.dpManager.dpServerImpl;
import ibm.nways.jdm.common.PHashtable;
import ibm.nways.jdm.snmp.SnmpAPI;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Label;
import java.awt.Point;
import java.awt.Robot;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.io.File;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.rmi.Naming;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Vector;

import jclass.bwt.JCOutliner;
import jclass.bwt.JCOutlinerFolderNode;
import jclass.bwt.JCOutlinerNode;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * RealTimePoller as its main starts it, against a PollingService and the
 * IndexRetrieverService in one registry on a high port, with Debian's snmpd on a loopback high port
 * as the agent. The host, a resource, a polling object and an instance are picked with the mouse
 * (java.awt.Robot), the poll is started, and the chart's data source fills with the agent's values.
 * Needs a display (xvfb-run -a) and /usr/sbin/snmpd.
 */
public class RealTimePollerTest {

	private static Process snmpd;
	private static File dir;
	private static Robot robot;
	private static Frame frame;

	@BeforeClass
	public static void start() throws Exception {
		// Assume makes the class skip, not fail, when there is no display or snmpd is absent.
		Assume.assumeFalse("no display", GraphicsEnvironment.isHeadless());
		Assume.assumeTrue("snmpd is not installed", new File("/usr/sbin/snmpd").canExecute());
		dir = Files.createTempDirectory("rtpoller").toFile();
		int agentPort;
		try (DatagramSocket s = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
			agentPort = s.getLocalPort();
		}
		File conf = new File(dir, "snmpd.conf");
		Files.write(conf.toPath(), "rocommunity public 127.0.0.1\n".getBytes());
		// -f keeps snmpd in the foreground, so this Process is the agent itself and destroy() ends
		// it. -C with -c makes it read only the written configuration, which grants read-only
		// community "public" to 127.0.0.1.
		snmpd = new ProcessBuilder("/usr/sbin/snmpd", "-f", "-Ln", "-C", "-c", conf.getPath(),
			"-p", new File(dir, "snmpd.pid").getPath(), "udp:127.0.0.1:" + agentPort)
			.redirectErrorStream(true).redirectOutput(new File(dir, "snmpd.log")).start();

		// componentDir names the temp directory that receives the startup files and the config
		// table; stop() clears the property again.
		System.setProperty("componentDir", dir.getPath());
		File startup = new File("src/main/install/startup");
		new File(dir, "startup").mkdirs();
		// The relative path only resolves when the working directory is the project root, and
		// listFiles returns null otherwise.
		for (File f : startup.listFiles())
			Files.copy(f.toPath(), new File(dir, "startup/" + f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		// the agent's port, where the SNMP session factory looks for it
		PHashtable params = new PHashtable(dir.getPath() + "/config/127.0.0.1", "snmpParameters");
		params.put("port", Integer.valueOf(agentPort));
		params.close();
		SnmpAPI.initialize(0);

		int rmiPort;
		try (ServerSocket s = new ServerSocket(0)) {
			rmiPort = s.getLocalPort();
		}
		// This is a static flag set before the polling service starts, and it is reset in stop()
		// so later tests in the same JVM see it false again.
		dpServerImpl.noLocalDPE = true;
		Registry registry = LocateRegistry.createRegistry(rmiPort);
		new PollingService().start(rmiPort);
		// what the device server's service list does for this service
		registry.rebind("IndexRetrieverService", new InstancesRetrieverImpl());
		// Polls the registry every 200 ms for up to 20 s until dpServer is bound. If it never
		// appears, the loop just ends and the test fails at a later step.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			try {
				Naming.lookup("rmi://127.0.0.1:" + rmiPort + "/dpServer");
				break;
			} catch (Exception e) {
				Thread.sleep(200);
			}
		}

		robot = new Robot();
		robot.setAutoDelay(30);
		// main opens the modal new-host dialog before it returns
		String[] args = { "-host", "127.0.0.1", "-port", String.valueOf(rmiPort) };
		// The daemon flag keeps this thread from holding the JVM open while the modal dialog
		// blocks main.
		Thread main = new Thread(() -> RealTimePoller.main(args));
		main.setDaemon(true);
		main.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		// Window.getWindows includes the dialogs as well as the poller's frame.
		for (Window w : Window.getWindows())
			w.dispose();
		System.clearProperty("componentDir");
		dpServerImpl.noLocalDPE = false;
		if (snmpd != null) {
			snmpd.destroy();
			// waitFor lets snmpd exit before the next test class runs.
			snmpd.waitFor();
		}
	}

	@Test
	public void aPolledInstanceIsChartedLive() throws Exception {
		// the host
		Dialog hostDialog = waitForDialog("Add New Host");
		find(hostDialog, TextField.class, 0).setText("127.0.0.1");
		click(button(hostDialog, "Add"));
		// The frame is found by title, and the last matching frame wins.
		for (Frame f : Frame.getFrames())
			if ("Real Time Poller".equals(f.getTitle()))
				frame = f;
		assertNotNull(frame);
		RealTimePoller poller = find(frame, RealTimePoller.class, 0);
		JCOutliner tree = poller.navTree;
		// The host node appears under the root asynchronously once Add is clicked, so the test
		// waits for children instead of reading them at once.
		waitFor(() -> ((JCOutlinerFolderNode) tree.getRootNode()).getChildren() != null);
		HostFolderNode host = (HostFolderNode) ((JCOutlinerFolderNode) tree.getRootNode()).getChildren().elementAt(0);
		assertEquals("127.0.0.1", host.getHostName());

		// Add with nothing to poll selected gives the code's message
		click(button(frame, "Add -->"));
		Dialog error = waitForDialog(null);
		assertEquals("Not enough information to add Polling Object", find(error, Label.class, 0).getText());
		click(button(error, "Ok"));

		// the resource, its polling object, and an instance the agent has
		ResourceFolderNode device = (ResourceFolderNode) host.getChildren().elementAt(0);
		assertEquals("Device", device.getResourceId());
		// Clicking the folder box expands the node, which is what loads its children; the waitFor
		// that follows covers that load.
		clickRow(tree, device, true);
		waitFor(() -> device.getChildren() != null);
		PodFolderNode pod = null;
		for (Object n : device.getChildren())
			if (n instanceof PodFolderNode && ((PodFolderNode) n).getPodId().equals("ifInRate"))
				pod = (PodFolderNode) n;
		assertNotNull(pod);
		PodFolderNode ifInRate = pod;
		clickRow(tree, ifInRate, true);
		waitFor(() -> ifInRate.getChildren() != null);
		InstanceLeafNode instance = (InstanceLeafNode) ifInRate.getChildren().elementAt(0);
		assertEquals("ifInRate.1", instance.getPodId());
		// Clicking the label instead of the box selects the node, and Add then uses the selection.
		clickRow(tree, instance, false);
		assertEquals(instance, tree.getSelectedNode());
		click(button(frame, "Add -->"));
		waitFor(() -> poller.table.countItems() == 1);

		// start the row's poll; the chart's source receives the samples
		poller.table.select(0);
		click(button(frame, "Start"));
		// The row is a Vector whose last element holds the status text.
		assertEquals("Running...", ((Vector) poller.table.getItem(0)).lastElement());
		long end = System.currentTimeMillis() + 40000;
		// Waits up to 40 s, every 500 ms, until the data source has at least two rows and row 1
		// has at least two items.
		while (poller.dataS.getNumRows() < 2 || poller.dataS.getRow(1).size() < 2) {
			assertTrue("no samples charted", System.currentTimeMillis() < end);
			Thread.sleep(500);
		}
		assertEquals("127.0.0.1\\ifInRate.1", poller.dataS.getSeriesName(0));
		assertTrue(((Number) poller.dataS.getDataItem(1, 1)).floatValue() >= 0f);
		click(button(frame, "Stop"));
	}

	/** Clicks a node's row of the outliner, on its folder box or on its label. */
	private static void clickRow(JCOutliner tree, JCOutlinerNode node, boolean box) throws Exception {
		// rows lists the nodes in on-screen order, so a node's index in it is its row number. The
		// row height is the larger of the font height and 14, plus 2. X is indented 16 pixels per
		// ancestor, plus 7 for the box or 30 for the label. Example: at depth 2, row 3, with a
		// font height of 13, the height is 16, x is 2*16+7=39 and y is 3*16+8=56 from the canvas
		// origin.
		Vector rows = new Vector();
		visible(tree.getRootNode(), rows);
		int r = rows.indexOf(node);
		assertTrue(r >= 0);
		Component canvas = tree.getComponent(0);
		FontMetrics fm = canvas.getFontMetrics(tree.getFont());
		int rh = Math.max(fm.getHeight(), 14) + 2;
		int level = 0;
		for (JCOutlinerNode p = node.getParent(); p != null; p = p.getParent())
			level++;
		Point p = canvas.getLocationOnScreen();
		robot.mouseMove(p.x + level * 16 + (box ? 7 : 30), p.y + r * rh + rh / 2);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
		Thread.sleep(500);
	}

	/**
	 * A pre-order walk that descends only into folders that are not closed and have children,
	 * matching the order of the displayed rows.
	 */
	private static void visible(JCOutlinerNode node, Vector rows) {
		rows.addElement(node);
		if (node instanceof JCOutlinerFolderNode) {
			JCOutlinerFolderNode f = (JCOutlinerFolderNode) node;
			if (f.getState() != JCOutlinerFolderNode.FOLDER_CLOSED && f.getChildren() != null)
				for (Object k : f.getChildren())
					visible((JCOutlinerNode) k, rows);
		}
	}

	/** The showing dialog with this title (any title when null). */
	private static Dialog waitForDialog(String title) throws Exception {
		// A one-element array lets the lambda hand back the match. The last showing dialog that
		// matches wins.
		Dialog[] found = new Dialog[1];
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof Dialog && w.isShowing() && (title == null || title.equals(((Dialog) w).getTitle())))
					found[0] = (Dialog) w;
			return found[0] != null;
		});
		// waitForIdle and the pause give the dialog time to lay out before its buttons are
		// located.
		robot.waitForIdle();
		Thread.sleep(300);
		return found[0];
	}

	private static void click(Component c) throws Exception {
		// Waits until the component is showing and enabled, then clicks its centre.
		waitFor(() -> c.isShowing() && c.isEnabled());
		Point p = c.getLocationOnScreen();
		robot.mouseMove(p.x + c.getWidth() / 2, p.y + c.getHeight() / 2);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
		Thread.sleep(300);
	}

	private static Button button(Container in, String label) {
		// Each pass asks find for the i-th button. The loop stops at the first button whose label
		// matches, or with null once the buttons run out.
		for (int i = 0;; i++) {
			Button b = find(in, Button.class, i);
			if (b == null || label.equals(b.getLabel()))
				return b;
		}
	}

	/**
	 * collect walks depth-first, with c itself first, so n counts components in that order. An
	 * index past the end gives null.
	 */
	static <T> T find(Component c, Class<T> type, int n) {
		Vector found = new Vector();
		collect(c, type, found);
		return n < found.size() ? type.cast(found.elementAt(n)) : null;
	}

	private static void collect(Component c, Class type, Vector found) {
		if (type.isInstance(c))
			found.addElement(c);
		if (c instanceof Container)
			for (Component k : ((Container) c).getComponents())
				collect(k, type, found);
	}

	interface Check {
		boolean ok() throws Exception;
	}

	/**
	 * The check runs before each deadline test, so a condition that is already true costs no
	 * sleep. Exceptions from the check propagate, and after 30 s the assertion fails with "timed
	 * out".
	 */
	static void waitFor(Check check) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!check.ok()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(200);
		}
	}
}
