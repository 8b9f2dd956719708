package ibm.nways.ras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ibm.nways.jdm.JdmServer;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.File;
import java.io.PrintStream;
import java.rmi.registry.LocateRegistry;
import java.util.Vector;

import jclass.bwt.JCMultiColumnList;

import org.junit.After;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * TraceGuiFrame (as its main starts it) shows the trace bits of the JdmServer running on
 * this host's registry port 2099, one row a bit, and a click on a row, "Toggle trace state" in
 * the pop-up and Save change them in the server. Needs a display and port 2099.
 */
public class TraceGuiFrameTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private RasTestSupport.Program server;
	private TraceGuiFrame frame;

	@After
	public void stop() throws Exception {
		if (frame != null)
			frame.dispose();
		if (server != null)
			server.kill();
	}

	private static <T> T find(Container c, Class<T> type, String label) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k) && (label == null || label.equals(((Button) k).getLabel())))
				return type.cast(k);
			if (k instanceof Container) {
				T t = find((Container) k, type, label);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	private static void click(Robot robot, Point p) {
		robot.mouseMove(p.x, p.y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
		robot.delay(300);
	}

	@Test
	public void showsAndChangesTheServersTraceBits() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		File dir = tmp.getRoot();
		new File(dir, "JdmServerProperties.txt").createNewFile();
		server = RasTestSupport.start(dir, new String[] { "-DPropertyFile=" + new File(dir, "JdmServerProperties.txt") },
				"ibm.nways.jdm.JdmServerImpl");
		JdmServer jdm = null;
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			try {
				jdm = (JdmServer) LocateRegistry.getRegistry(JdmServer.DefaultPort).lookup("JdmServer");
				if (jdm.isReady())
					break;
			} catch (Exception e) {
				// not up yet
			}
			jdm = null;
			Thread.sleep(200);
		}
		assertNotNull("JdmServer up: " + server.output() + RasTestSupport.read(new File(dir, "log"), "NwaysManager"), jdm);
		jdm.setTraceMask(Traces.TRACE_SNMP | Traces.TRACE_8371);

		// the frame sends this VM's System.out to the server's log; the test keeps its own
		PrintStream out = System.out, err = System.err;
		try {
			frame = new TraceGuiFrame(true);
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		frame.setLocation(0, 0);
		frame.setVisible(true);
		Robot robot = new Robot();
		robot.waitForIdle();
		robot.delay(500);

		JCMultiColumnList list = find(frame, JCMultiColumnList.class, null);
		assertEquals(34, list.countItems());
		assertEquals("SNMP", ((Vector) list.getItem(0)).elementAt(0));
		assertEquals("On", ((Vector) list.getItem(0)).elementAt(1));
		assertEquals("Off", ((Vector) list.getItem(2)).elementAt(1));
		assertEquals("8371 JMA", ((Vector) list.getItem(32)).elementAt(0));
		assertEquals("On", ((Vector) list.getItem(32)).elementAt(1));

		// a click on a row low in the list opens the pop-up 10 pixels below; its first item toggles
		Point at = list.getLocationOnScreen();
		Point row = new Point(at.x + 20, at.y + list.getHeight() * 2 / 3);
		click(robot, row);
		int index = list.getSelectedIndex();
		assertTrue("a row is selected", index > 0);
		String before = (String) ((Vector) list.getItem(index)).elementAt(1);
		click(robot, new Point(row.x + 15, row.y + 10 + 8));
		assertEquals(before.equals("On") ? "Off" : "On", ((Vector) list.getItem(index)).elementAt(1));

		Button save = find(frame, Button.class, "Save");
		Point s = save.getLocationOnScreen();
		click(robot, new Point(s.x + save.getWidth() / 2, s.y + save.getHeight() / 2));
		assertEquals((Traces.TRACE_SNMP | Traces.TRACE_8371) ^ (1L << index), jdm.getTraceMask());
	}
}
