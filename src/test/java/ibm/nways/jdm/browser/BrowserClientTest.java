/*
 * Starts three outside processes once per class: an snmpd agent on a loopback UDP port, and
 * SnmpService and MibService each in its own JVM through Program. Each test then builds a
 * BrowserClient with start, so the client's options point at both services and the agent, and
 * drives its tree and pages on the Swing event thread. Selecting a tree node leads, through open,
 * to a BrowserPanel inside a JScrollPane in the console's contents; the panel's buttons are found
 * by component name and clicked. Every test disposes its console in a finally block, and
 * stopServices kills the processes in the reverse order of their start. The class is skipped on a
 * headless display or when /usr/sbin/snmpd cannot be run.
 */
package ibm.nways.jdm.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ibm.nways.jdm.eui.swing.EuiGrid;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The MIB browser as BrowserClient starts it (parseOptions, init), against MibService and
 * SnmpService run from their own mains in separate JVMs and Debian's snmpd on a loopback high port.
 * The MIB service parses a small MIB of the system group and the interfaces table written here, and
 * the shipped JDM-SAMPLE-MIB.
 */
public class BrowserClientTest {

	/**
	 * Written into the agent's configuration as sysLocation; the tests compare the value the
	 * browser shows against it.
	 */
	private static final String LOCATION = "browser-test-rack";

	private static final String AGENT_CONF =
		"rwcommunity public 127.0.0.1\n" +
		"sysLocation " + LOCATION + "\n";

	/**
	 * Defines system and interfaces directly under mib-2, system with three children at arcs 1, 4
	 * and 6, and ifTable whose ifEntry is indexed by ifIndex with columns 1, 2 and 4.
	 */
	private static final String TEST_MIB =
		"BROWSER-TEST-MIB DEFINITIONS ::= BEGIN\n" +
		"IMPORTS OBJECT-TYPE, Integer32, mib-2 FROM SNMPv2-SMI\n" +
		"        DisplayString FROM SNMPv2-TC;\n" +
		"system OBJECT IDENTIFIER ::= { mib-2 1 }\n" +
		"interfaces OBJECT IDENTIFIER ::= { mib-2 2 }\n" +
		"sysDescr OBJECT-TYPE\n" +
		"    SYNTAX DisplayString (SIZE (0..255))\n" +
		"    MAX-ACCESS read-only\n" +
		"    STATUS current\n" +
		"    DESCRIPTION \"A description of the entity.\"\n" +
		"    ::= { system 1 }\n" +
		"sysContact OBJECT-TYPE\n" +
		"    SYNTAX DisplayString (SIZE (0..255))\n" +
		"    MAX-ACCESS read-write\n" +
		"    STATUS current\n" +
		"    DESCRIPTION \"The contact person for this node.\"\n" +
		"    ::= { system 4 }\n" +
		"sysLocation OBJECT-TYPE\n" +
		"    SYNTAX DisplayString (SIZE (0..255))\n" +
		"    MAX-ACCESS read-write\n" +
		"    STATUS current\n" +
		"    DESCRIPTION \"The physical location of this node.\"\n" +
		"    ::= { system 6 }\n" +
		"ifTable OBJECT-TYPE\n" +
		"    SYNTAX SEQUENCE OF IfEntry\n" +
		"    MAX-ACCESS not-accessible\n" +
		"    STATUS current\n" +
		"    DESCRIPTION \"The interfaces.\"\n" +
		"    ::= { interfaces 2 }\n" +
		"ifEntry OBJECT-TYPE\n" +
		"    SYNTAX IfEntry\n" +
		"    MAX-ACCESS not-accessible\n" +
		"    STATUS current\n" +
		"    DESCRIPTION \"An interface.\"\n" +
		"    INDEX { ifIndex }\n" +
		"    ::= { ifTable 1 }\n" +
		"IfEntry ::= SEQUENCE { ifIndex Integer32, ifDescr DisplayString, ifMtu Integer32 }\n" +
		"ifIndex OBJECT-TYPE\n" +
		"    SYNTAX Integer32 (1..2147483647)\n" +
		"    MAX-ACCESS read-only\n" +
		"    STATUS current\n" +
		"    DESCRIPTION \"The interface number.\"\n" +
		"    ::= { ifEntry 1 }\n" +
		"ifDescr OBJECT-TYPE\n" +
		"    SYNTAX DisplayString (SIZE (0..255))\n" +
		"    MAX-ACCESS read-only\n" +
		"    STATUS current\n" +
		"    DESCRIPTION \"The interface name.\"\n" +
		"    ::= { ifEntry 2 }\n" +
		"ifMtu OBJECT-TYPE\n" +
		"    SYNTAX Integer32\n" +
		"    MAX-ACCESS read-only\n" +
		"    STATUS current\n" +
		"    DESCRIPTION \"The largest datagram.\"\n" +
		"    ::= { ifEntry 4 }\n" +
		"END\n";

	/**
	 * The labels from the root down to the system folder, matched by expand against each label's
	 * text before " (".
	 */
	private static final String[] SYSTEM = { "iso", "org", "dod", "internet", "mgmt", "mib-2", "system" };

	/**
	 * Set in startServices and read by start and stopServices; every test shares them.
	 */
	private static File dir;
	private static Process agent;
	private static Program snmpService;
	private static Program mibService;
	private static int snmpPort;
	private static int mibPort;

	/** A program run in its own JVM on this test's class path, its output collected. */
	static class Program {
		/**
		 * The child JVM; kill stops it.
		 */
		Process process;
		/**
		 * Filled by the reader thread and read through output, always under its own lock.
		 */
		final ByteArrayOutputStream out = new ByteArrayOutputStream();

		/**
		 * The child runs the java of this JVM with jvmOptions, this test's class path, mainClass
		 * and args, with stderr merged into stdout.
		 */
		Program(String[] jvmOptions, String mainClass, String... args) throws Exception {
			List<String> cmd = new ArrayList<String>();
			cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
			for (String o : jvmOptions)
				cmd.add(o);
			cmd.add("-cp");
			cmd.add(System.getProperty("java.class.path"));
			cmd.add(mainClass);
			for (String a : args)
				cmd.add(a);
			ProcessBuilder pb = new ProcessBuilder(cmd);
			pb.redirectErrorStream(true);
			process = pb.start();
			final InputStream in = process.getInputStream();
			// Drains the child's output so it never blocks on a full pipe; the loop ends at end of
			// stream or on a read error.
			Thread reader = new Thread() {
				public void run() {
					byte[] buf = new byte[4096];
					int n;
					try {
						while ((n = in.read(buf)) > 0)
							synchronized (out) {
								out.write(buf, 0, n);
							}
					} catch (Exception e) {
						// ended
					}
				}
			};
			// Daemon, so an open output stream cannot keep the test JVM alive.
			reader.setDaemon(true);
			reader.start();
		}

		String output() {
			synchronized (out) {
				return out.toString();
			}
		}

		/**
		 * Polls every 100 ms for up to 60 s and fails early if the child has exited, showing all
		 * it printed.
		 */
		void waitFor(String text) throws Exception {
			long end = System.currentTimeMillis() + 60000;
			while (!output().contains(text)) {
				if (!process.isAlive() || System.currentTimeMillis() > end)
					throw new AssertionError("no \"" + text + "\" from the program:\n" + output());
				Thread.sleep(100);
			}
		}

		/**
		 * Waits 10 s after a normal destroy before forcing the process down.
		 */
		void kill() throws Exception {
			process.destroy();
			if (!process.waitFor(10, TimeUnit.SECONDS))
				process.destroyForcibly().waitFor();
		}
	}

	/**
	 * Binds an ephemeral TCP port and closes it, so a service can bind the returned number.
	 */
	private static int freeTcpPort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/**
	 * Same for UDP on loopback, where the agent listens.
	 */
	private static int freeUdpPort() throws Exception {
		try (DatagramSocket s = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
			return s.getLocalPort();
		}
	}

	private static void write(File f, String text) throws Exception {
		try (FileWriter w = new FileWriter(f)) {
			w.write(text);
		}
	}

	@BeforeClass
	public static void startServices() throws Exception {
		// Assumptions mark the whole class as skipped rather than failed when no display or no
		// snmpd is available.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		Assume.assumeTrue("snmpd is not installed", new File("/usr/sbin/snmpd").canExecute());
		dir = Files.createTempDirectory("browser").toFile();

		// the agent
		int agentPort = freeUdpPort();
		File conf = new File(dir, "snmpd.conf");
		write(conf, AGENT_CONF);
		// -f keeps snmpd in the foreground so agent is the daemon itself, and -C with -c makes it
		// read only the configuration written here; the pid file also stays in the temporary
		// directory.
		ProcessBuilder pb = new ProcessBuilder("/usr/sbin/snmpd", "-f", "-Ln", "-C", "-c", conf.getPath(),
			"-p", new File(dir, "snmpd.pid").getPath(), "udp:127.0.0.1:" + agentPort);
		// Keeps the agent's persistent state inside the temporary directory.
		pb.environment().put("SNMP_PERSISTENT_DIR", new File(dir, "persist").getPath());
		pb.environment().put("MIBS", "");
		pb.redirectErrorStream(true);
		pb.redirectOutput(new File(dir, "snmpd.log"));
		agent = pb.start();
		// The agent is up once this JVM can no longer bind its port: a successful bind is closed
		// at once and retried every 100 ms, and the loop fails if snmpd dies or 15 s pass.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			try (DatagramSocket s = new DatagramSocket(null)) {
				s.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), agentPort));
			} catch (Exception bound) {
				break;
			}
			assertTrue("snmpd did not start", agent.isAlive() && System.currentTimeMillis() < end);
			Thread.sleep(100);
		}

		// SnmpService reaches the agent's port through the system definition of its startup directory
		File startup = new File(dir, "startup");
		startup.mkdir();
		write(new File(startup, "systems"), "host=127.0.0.1 name=public version=1 port=" + agentPort + "\n");
		// An empty property file is passed as PropertyFile.
		write(new File(dir, "jdm.properties"), "");
		snmpPort = freeTcpPort();
		snmpService = new Program(new String[] { "-DPropertyFile=" + new File(dir, "jdm.properties").getPath(),
			"-DcomponentDir=" + dir.getPath(), "-Djava.rmi.server.hostname=127.0.0.1" },
			"ibm.nways.jdm.snmp.SnmpService", "-port", String.valueOf(snmpPort));
		// Clients must not connect before the service prints that it is bound.
		snmpService.waitFor("SnmpService bound to");

		// MibService with the textual conventions it ships and the test MIB
		File tc = new File(BrowserClientTest.class.getResource("/ibm/nways/jdm/mib/mibs/SNMPv2-TC.txt").toURI());
		File mib = new File(dir, "BROWSER-TEST-MIB.txt");
		write(mib, TEST_MIB);
		File def = new File(dir, "mibs.def");
		File sample = new File(BrowserClientTest.class.getResource("/ibm/nways/jdm/mib/mibs/JDM-SAMPLE-MIB.txt").toURI());
		// The definition file lists one MIB file path per line.
		write(def, tc.getPath() + "\n" + mib.getPath() + "\n" + sample.getPath() + "\n");
		mibPort = freeTcpPort();
		mibService = new Program(new String[] { "-Djava.rmi.server.hostname=127.0.0.1" },
			"ibm.nways.jdm.mib.MibService", "-port", String.valueOf(mibPort), def.getPath());
		// The tree is built from the MIBs, so no client may start before their parsing is done.
		mibService.waitFor("initialization complete");
	}

	@AfterClass
	public static void stopServices() throws Exception {
		// A field can still be null when startServices stopped at an assumption or failure before
		// setting it.
		if (mibService != null)
			mibService.kill();
		if (snmpService != null)
			snmpService.kill();
		if (agent != null) {
			agent.destroy();
			agent.waitFor(10, TimeUnit.SECONDS);
		}
	}

	private static BrowserClient start(String... extra) throws Exception {
		List<String> args = new ArrayList<String>();
		String[] base = { "-target", "127.0.0.1", "-mibhost", "127.0.0.1", "-mibport", String.valueOf(mibPort),
			"-snmphost", "127.0.0.1", "-snmpport", String.valueOf(snmpPort) };
		for (String a : base)
			args.add(a);
		for (String a : extra)
			args.add(a);
		final BrowserClient client = new BrowserClient();
		client.parseOptions(args.toArray(new String[0]));
		// init runs on the event thread and invokeAndWait returns only after it, so the tree
		// exists when the client is returned.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				client.init();
			}
		});
		return client;
	}

	/**
	 * The labels of the node's children, in the model's order.
	 */
	private static String[] names(TreeNode node) {
		String[] n = new String[node.getChildCount()];
		for (int i = 0; i < n.length; i++)
			n[i] = node.getChildAt(i).toString();
		return n;
	}

	/**
	 * Expands the folders named (by their label before the arc number) from the root, the last one
	 * too; returns the path to the last.
	 */
	private static TreePath expand(final JTree tree, final String... path) throws Exception {
		// A one-element array carries the path out of the Runnable.
		final TreePath[] result = new TreePath[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				TreeNode node = (TreeNode)tree.getModel().getRoot();
				TreePath p = new TreePath(node);
				for (String name : path) {
					// Each folder is expanded before its children are searched.
					tree.expandPath(p);
					TreeNode next = null;
					for (int i = 0; i < node.getChildCount(); i++)
						if (node.getChildAt(i).toString().startsWith(name + " ("))
							next = node.getChildAt(i);
					// On no match the message lists the labels that were there.
					assertNotNull(name + " not among " + String.join(", ", names(node)), next);
					node = next;
					p = p.pathByAddingChild(node);
				}
				tree.expandPath(p);
				result[0] = p;
			}
		});
		return result[0];
	}

	/**
	 * Selects the node and waits for its page in the console's contents.
	 */
	private static BrowserPanel open(final BrowserClient client, final TreePath path) throws Exception {
		// The contents before the selection are kept so that the page already shown is not taken
		// as the new one.
		final Component before = client.console.getContents();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				client.tree.setSelectionPath(path);
			}
		});
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end) {
			Component c = client.console.getContents();
			// A page counts only once the contents have changed, are a JScrollPane and the
			// console's glass pane is hidden, and the view inside is a BrowserPanel; after 60 s
			// the wait fails.
			if (c != before && c instanceof JScrollPane && !client.console.getGlassPane().isVisible()) {
				Component view = ((JScrollPane)c).getViewport().getView();
				if (view instanceof BrowserPanel)
					return (BrowserPanel)view;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no page for " + path);
	}

	/**
	 * Walks the tree depth first and collects only components that are showing, so hidden parts of
	 * a page are never returned.
	 */
	private static <T extends Component> List<T> find(Container c, Class<T> type, List<T> found) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k) && k.isShowing())
				found.add(type.cast(k));
			if (k instanceof Container)
				find((Container)k, type, found);
		}
		return found;
	}

	/**
	 * Finds a showing button by its component name; null when the page has none, as in read-only
	 * mode.
	 */
	private static JButton button(BrowserPanel panel, String name) {
		for (JButton b : find(panel, JButton.class, new ArrayList<JButton>()))
			if (name.equals(b.getName()))
				return b;
		return null;
	}

	/**
	 * doClick runs the button's listeners on the event thread, and invokeAndWait returns once they
	 * have run there.
	 */
	private static void click(final JButton b) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
	}

	/**
	 * Each test disposes its console, so windows do not pile up across tests.
	 */
	private static void dispose(final BrowserClient client) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				client.console.dispose();
			}
		});
	}

	@Test
	public void treeShowsTheParsedMibAndAGetShowsTheAgentsValue() throws Exception {
		BrowserClient client = start();
		try {
			TreePath system = expand(client.tree, SYSTEM);
			TreeNode folder = (TreeNode)system.getLastPathComponent();
			// The three children appear in arc order, with their arc numbers in the labels.
			assertEquals("sysDescr (1), sysContact (4), sysLocation (6)", String.join(", ", names(folder)));

			BrowserPanel page = open(client, expand(client.tree, "iso", "org", "dod", "internet", "mgmt", "mib-2",
				"system", "sysLocation"));
			// The value shown is the one the agent was configured with.
			assertEquals(LOCATION, page.valueValue.toString());
			List<JTextComponent> texts = find(page, JTextComponent.class, new ArrayList<JTextComponent>());
			// The first text component on the page holds the object's description from the MIB.
			assertTrue(texts.get(0).getText(), texts.get(0).getText().contains("physical location"));
		} finally {
			dispose(client);
		}
	}

	@Test
	public void aNodeWithoutANameShowsByItsNumberWithItsChildren() throws Exception {
		BrowserClient client = start();
		try {
			final TreePath enterprises = expand(client.tree, "iso", "org", "dod", "internet", "private", "enterprises");
			TreeNode folder = (TreeNode)enterprises.getLastPathComponent();
			// The one child under enterprises has no name, so its label is its number alone,
			// without the " (n)" part that expand matches on.
			assertEquals("32473", String.join(", ", names(folder)));
			// The path is built from the child itself, because expand cannot match a label without
			// " (".
			final TreePath unnamed = enterprises.pathByAddingChild(folder.getChildAt(0));
			SwingUtilities.invokeAndWait(() -> client.tree.expandPath(unnamed));
			// The unnamed node still has its named child.
			assertEquals("jdmSampleMIB (7)", String.join(", ", names((TreeNode)unnamed.getLastPathComponent())));
		} finally {
			dispose(client);
		}
	}

	@Test
	public void applySetsTheAgentAndARefusedSetShowsTheAgentsAnswer() throws Exception {
		BrowserClient client = start();
		try {
			BrowserPanel page = open(client, expand(client.tree, "iso", "org", "dod", "internet", "mgmt", "mib-2",
				"system", "sysContact"));
			// A writable object shows its value in an editable text component.
			final JTextComponent value = (JTextComponent)page.valueValue;
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					value.setText("browser-test-contact");
				}
			});
			// The field is cleared after apply, so refresh must fetch the value back from the
			// agent for the check to pass.
			click(button(page, "apply"));
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					value.setText("");
				}
			});
			click(button(page, "refresh"));
			assertEquals("browser-test-contact", value.getText());

			// sysLocation is fixed by the agent's configuration: the agent refuses the set
			page = open(client, expand(client.tree, "iso", "org", "dod", "internet", "mgmt", "mib-2",
				"system", "sysLocation"));
			final JTextComponent location = (JTextComponent)page.valueValue;
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					location.setText("elsewhere");
				}
			});
			click(button(page, "apply"));
			// The refused set leaves the agent's answer in the value field.
			assertEquals("NotSupported", location.getText());
			click(button(page, "refresh"));
			// Refresh shows the configured value again, so the set did not take effect.
			assertEquals(LOCATION, location.getText());
		} finally {
			dispose(client);
		}
	}

	@Test
	public void readOnlyOffersNoApply() throws Exception {
		BrowserClient client = start("-readonly");
		try {
			BrowserPanel page = open(client, expand(client.tree, "iso", "org", "dod", "internet", "mgmt", "mib-2",
				"system", "sysContact"));
			// With -readonly the page has no apply button and the value is not an editable text
			// component, while refresh stays.
			assertEquals(null, button(page, "apply"));
			assertNotNull(button(page, "refresh"));
			assertFalse(page.valueValue instanceof JTextComponent);
		} finally {
			dispose(client);
		}
	}

	@Test
	public void tableShowsTheAgentsRows() throws Exception {
		BrowserClient client = start();
		try {
			BrowserPanel page = open(client, expand(client.tree, "iso", "org", "dod", "internet", "mgmt", "mib-2",
				"interfaces", "ifTable"));
			assertTrue(page.table instanceof EuiGrid);
			// The grid wraps a JTable, found among its showing components.
			JTable grid = find(page.table, JTable.class, new ArrayList<JTable>()).get(0);
			assertEquals("ifIndex", grid.getColumnName(0));
			assertEquals("ifDescr", grid.getColumnName(1));
			boolean loopback = false;
			// Looks for the row whose ifDescr is "lo" and requires its ifIndex to be "1"; if
			// several rows match, the last one decides.
			for (int r = 0; r < grid.getRowCount(); r++)
				if ("lo".equals(grid.getValueAt(r, 1)))
					loopback = "1".equals(grid.getValueAt(r, 0));
			assertTrue("no row for the loopback interface", loopback);
		} finally {
			dispose(client);
		}
	}

	@Test
	public void aGridWithoutColumnsIsBuilt() throws Exception {
		// The grid is built on the event thread with no columns; its component at index 2 is the
		// JTable, which must then have zero columns.
		SwingUtilities.invokeAndWait(() -> assertEquals(0, ((JTable)new EuiGrid().getComponent(2)).getColumnCount()));
	}
}
