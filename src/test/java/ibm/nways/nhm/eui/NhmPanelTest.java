package ibm.nways.nhm.eui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ibm.nways.generic.GenericJdm;
import ibm.nways.jdm.DeviceAppletTest;
import ibm.nways.jdm.JdmServer;
import ibm.nways.nhm.file_server.RemoteFileServerImpl;
import ibm.nways.nhm.file_server.RemoteInputHandle;
import ibm.nways.nhm.file_server.RemoteInputHandleImpl;

import java.awt.Component;
import java.awt.Container;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Vector;

import javax.imageio.ImageIO;

import jclass.bwt.JCTextArea;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The performance panel: the device browser GenericJdm over the device server's Generic model
 * of an agent (DeviceAppletTest's snmpd and server, here with the PollingService, whose
 * start-up definitions name the model's resource type). The tree's GroupFolderWithPerf adds the
 * Performance item for the model's "_Performance" component; selecting it shows the panel with
 * the event page and a notebook page per view of the resource; clicking the event page's tab
 * builds it from the server's events. The report editor opens a report named in its dialog and
 * saves it as HTML through the remote file server. Needs a display (xvfb-run -a).
 */
public class NhmPanelTest {

	private static File dir;
	private static JdmServer jdm;

	@BeforeClass
	public static void start() throws Exception {
		Assume.assumeFalse("no display", GraphicsEnvironment.isHeadless());
		DeviceAppletTest.startAgent();
		dir = DeviceAppletTest.dir;
		// the shipped start-up definitions, which name the Generic model's resource type
		new File(dir, "startup").mkdirs();
		for (File f : new File("src/main/install/startup").listFiles())
			Files.copy(f.toPath(), new File(dir, "startup/" + f.getName()).toPath());
		jdm = DeviceAppletTest.startServer("ibm.nways.analysis.dpManager.PollingService");
	}

	@AfterClass
	public static void stop() throws Exception {
		if (jdm != null)
			DeviceAppletTest.stopServer();
		DeviceAppletTest.stopAgent();
	}

	@Test
	public void thePerformanceItemShowsTheResourcesViews() throws Exception {
		Frame frame = new Frame("Performance");
		GenericJdm applet = DeviceAppletTest.browser(jdm);
		frame.add(applet);
		frame.setSize(900, 650);
		PrintStream out = System.out, err = System.err;
		try {
			applet.init();
			frame.setVisible(true);
			frame.validate();
			waitFor(() -> applet.getNavigationTree().findId("Performance") != null);
			applet.navPointSelected(applet.getNavigationTree().findId("Performance"));
			NhmViewNotebook notebook = null;
			long end = System.currentTimeMillis() + 20000;
			while (notebook == null && System.currentTimeMillis() < end) {
				Thread.sleep(200);
				notebook = find(applet, NhmViewNotebook.class);
			}
			// the panel starts the trace log, which takes over System.out and System.err
			System.setOut(out);
			System.setErr(err);
			assertNotNull("the performance panel shows no notebook", notebook);
			NhmDestinationPanel panel = find(applet, NhmDestinationPanel.class);
			waitFor(() -> panel.isShowing());
			frame.validate();
			Thread.sleep(1000);

			// a page per view of the resource after the event page
			NhmViewNotebook book = notebook;
			assertEquals(2, book.getPages().length);
			assertEquals("Interfaces", ((NhmViewPage) book.getPages()[1]).getTitle());

			// the event page
			click(book.getTab(0));
			NhmEventViewImpl events = (NhmEventViewImpl) book.getPages()[0];
			waitFor(() -> events.numberOfComponents() > 0);
			Thread.sleep(1000);
			shoot(frame, "nhm-events.png");

			// the report editor: a report named in the open dialog, edited, saved through RFSI
			click(find(panel, NhmCheckbox.class, 6));
			Dialog open = waitForWindow(Dialog.class, "Open a report");
			find(open, TextField.class, 0).setText("daily");
			click(button(open, "Edit"));
			Frame editor = waitForWindow(Frame.class, "daily");
			find(editor, JCTextArea.class, 0).setText("<html><body>daily report</body></html>");
			MenuItem save = editor.getMenuBar().getMenu(0).getItem(1);
			assertEquals("Save", save.getLabel());
			save.dispatchEvent(new ActionEvent(save, ActionEvent.ACTION_PERFORMED, save.getActionCommand()));
			File html = new File(dir, "www/reports/daily.html");
			waitFor(() -> html.length() > 0);
			assertEquals("<html><body>daily report</body></html>", new String(Files.readAllBytes(html.toPath())));
			// saved as the editor reads it back: one byte a character
			find(editor, JCTextArea.class, 0).setText("caf\u00e9");
			save.dispatchEvent(new ActionEvent(save, ActionEvent.ACTION_PERFORMED, save.getActionCommand()));
			waitFor(() -> "caf\u00e9".equals(new String(Files.readAllBytes(html.toPath()), "ISO-8859-1")));
			editor.dispose();
		} finally {
			System.setOut(out);
			System.setErr(err);
			frame.dispose();
		}
	}

	@Test
	public void aReportThatCannotBeReadIsNotTakenAsEmpty() throws Exception {
		int port;
		try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
			port = s.getLocalPort();
		}
		java.lang.reflect.Method read = NhmReportEditor.class.getDeclaredMethod("readReport", String.class);
		read.setAccessible(true);
		try {
			read.invoke(new NhmReportEditor(null, "127.0.0.1", null, port), "reports/daily.html");
			throw new AssertionError("an unreachable file server gave a report");
		} catch (java.lang.reflect.InvocationTargetException expected) {
			assertTrue(expected.getCause() instanceof java.rmi.RemoteException);
		}
	}

	@Test
	public void aReportWhoseReadFailsPartwayIsNotShown() throws Exception {
		File root = Files.createTempDirectory("rfsi").toFile();
		new File(root, "reports").mkdir();
		Files.write(new File(root, "reports/standard_header.html").toPath(), "<html>".getBytes());
		Files.write(new File(root, "reports/standard_trailer.html").toPath(), "</html>".getBytes());
		int port;
		try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
			port = s.getLocalPort();
		}
		// the server's read of the report fails after its first bytes
		java.rmi.registry.LocateRegistry.createRegistry(port).rebind("RFSI", new RemoteFileServerImpl(root.getPath()) {
			public RemoteInputHandle getInStream(String name) throws java.rmi.RemoteException {
				if (!name.endsWith("weekly.html"))
					return super.getInStream(name);
				return new RemoteInputHandleImpl(new java.io.SequenceInputStream(
					new java.io.ByteArrayInputStream("<html>week".getBytes()), new java.io.InputStream() {
						public int read() throws java.io.IOException {
							throw new java.io.IOException("disk error");
						}
					}));
			}
		});
		ReportEditorFrame editor = new ReportEditorFrame("weekly", null, "localhost", port);
		try {
			editor.loadFile();
			assertEquals("", find(editor, JCTextArea.class, 0).getText());
		} finally {
			editor.dispose();
		}
	}

	private static void click(Component c) throws Exception {
		waitFor(() -> c.isShowing());
		Robot robot = new Robot();
		Point p = c.getLocationOnScreen();
		robot.mouseMove(p.x + c.getWidth() / 2, p.y + c.getHeight() / 2);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
		Thread.sleep(300);
	}

	/** The showing window of the type with this title. */
	private static <T extends Window> T waitForWindow(Class<T> type, String title) throws Exception {
		Object[] found = new Object[1];
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing()
					&& title.equals(w instanceof Dialog ? ((Dialog) w).getTitle() : ((Frame) w).getTitle()))
					found[0] = w;
			return found[0] != null;
		});
		Thread.sleep(300);
		return type.cast(found[0]);
	}

	private static Button button(Component in, String label) {
		if (in instanceof Button && label.equals(((Button) in).getLabel()))
			return (Button) in;
		if (in instanceof Container)
			for (Component k : ((Container) in).getComponents()) {
				Button b = button(k, label);
				if (b != null)
					return b;
			}
		return null;
	}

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

	/** A screenshot of the frame into the folder -Dscreenshots.dir names, if any. */
	private static void shoot(Frame frame, String name) throws Exception {
		String dir = System.getProperty("screenshots.dir");
		if (dir != null)
			ImageIO.write(new Robot().createScreenCapture(frame.getBounds()), "png", new File(dir, name));
	}

	interface Check {
		boolean ok() throws Exception;
	}

	static void waitFor(Check check) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!check.ok()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(200);
		}
	}

	static <T> T find(Component c, Class<T> type) {
		if (type.isInstance(c))
			return type.cast(c);
		if (c instanceof Container)
			for (Component k : ((Container) c).getComponents()) {
				T t = find(k, type);
				if (t != null)
					return t;
			}
		return null;
	}
}
