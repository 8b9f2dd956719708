package ibm.nways.nhm.eui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ibm.nways.analysis.dpCommon.DpResourceInstance;
import ibm.nways.analysis.dpEngine.DpInterfaceImpl;
import ibm.nways.analysis.dpManager.DpmInterface;
import ibm.nways.analysis.dpManager.PollingService;
import ibm.nways.analysis.dpManager.dpServerImpl;
import ibm.nways.jdm.BrowserApplet;
import ibm.nways.jdm.NavigationDestination;
import ibm.nways.jdm.NavigationFolder;
import ibm.nways.jdm.NavigationItem;
import ibm.nways.jdm.NavigationPoint;
import ibm.nways.jdm.RemoteModelImpl;
import ibm.nways.jdm.RemoteModelWithStatus;
import ibm.nways.jdm.RemoteStatus;
import ibm.nways.jdm.RemoteStatusImpl;
import ibm.nways.jdm.StatusType;
import ibm.nways.jdm.snmp.SnmpAPI;

import java.applet.AppletContext;
import java.applet.AppletStub;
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
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.util.Date;
import java.util.Vector;

import javax.imageio.ImageIO;

import jclass.bwt.JCTextArea;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job E5 (performance panel): a device applet whose navigation tree has the performance item the
 * jdm GroupFolderWithPerf adds (destination NhmDestinationPanel, context host/port/resource manager),
 * against a PollingService on a high port. Selecting the item shows the panel with the event page and
 * a notebook page per view of the resource; clicking the event page's tab builds it from the
 * server's events. The report editor opens a report named in its dialog and saves it as HTML
 * through the remote file server. Needs a display (xvfb-run -a).
 */
public class NhmPanelJobTest {

	private static File dir;
	private static int rmiPort;

	/** The device's performance component, managed. */
	public static class PerfModel extends RemoteModelImpl implements RemoteModelWithStatus {
		private final RemoteStatusImpl status = new RemoteStatusImpl();

		public PerfModel() throws RemoteException {
			status.setStatusType(StatusType.NORMAL, null, false);
		}

		public RemoteStatus getStatus() {
			return status;
		}

		public void checkConfig() {
		}
	}

	/** The resource the panel shows, as GroupFolderWithPerf serves it. */
	static class Resource implements NhmResourceManager {
		public String dpGetResourceType() { return "Device"; }
		public String dpGetHostname() { return "127.0.0.1"; }
		public String dpGetDeviceType() { return "Device"; }
		public DpResourceInstance dpGetResourceInstance() { return null; }
		public Date dpGetStartTime() { return null; }
		public Date dpGetEndTime() { return null; }
	}

	public static class Applet extends BrowserApplet {
		NavigationItem perf;

		protected NavigationPoint createNavTreeRoot() {
			try {
				NavigationFolder root = new NavigationFolder("device", "127.0.0.1");
				root.setIsInitiallyExpanded(true);
				root.getNavContext().put("hostName.eui.nhm.nways.ibm", "127.0.0.1");
				root.getNavContext().put("portNum.eui.nhm.nways.ibm", Integer.valueOf(rmiPort));
				root.getNavContext().put("resourceManager.eui.nhm.nways.ibm", new Resource());
				perf = new NavigationItem("Performance",
					new NavigationDestination("ibm.nways.nhm.eui.NhmDestinationPanel", new PerfModel()), "Performance");
				root.add(perf);
				return root;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}

	@BeforeClass
	public static void start() throws Exception {
		Assume.assumeFalse("no display", GraphicsEnvironment.isHeadless());
		dir = Files.createTempDirectory("nhm").toFile();
		System.setProperty("componentDir", dir.getPath());
		File startup = new File("001_com/src/main/install/startup");
		new File(dir, "startup").mkdirs();
		for (File f : startup.listFiles())
			Files.copy(f.toPath(), new File(dir, "startup/" + f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		SnmpAPI.initialize(0);
		try (ServerSocket s = new ServerSocket(0)) {
			rmiPort = s.getLocalPort();
		}
		dpServerImpl.noLocalDPE = true;
		LocateRegistry.createRegistry(rmiPort);
		new PollingService().start(rmiPort);
		long end = System.currentTimeMillis() + 20000;
		DpmInterface dpm = null;
		while (System.currentTimeMillis() < end && dpm == null) {
			try {
				dpm = (DpmInterface) Naming.lookup("rmi://127.0.0.1:" + rmiPort + "/dpServer");
			} catch (Exception e) {
				Thread.sleep(200);
			}
		}
		// a polling engine registers, as DpInterfaceImpl's main does
		dpm.registerDPEngine(new DpInterfaceImpl(dpm, new File(dir, "dpe").getPath(), true, 0));
	}

	@AfterClass
	public static void stop() {
		System.clearProperty("componentDir");
		dpServerImpl.noLocalDPE = false;
	}

	@Test
	public void thePerformanceItemShowsTheResourcesViews() throws Exception {
		final URL base = dir.toURI().toURL();
		Frame frame = new Frame("Performance");
		Applet applet = new Applet();
		applet.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return base; }
			public URL getCodeBase() { return base; }
			public String getParameter(String name) { return null; }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int w, int h) { }
		});
		frame.add(applet);
		frame.setSize(900, 650);
		PrintStream out = System.out, err = System.err;
		try {
			applet.init();
			frame.setVisible(true);
			frame.validate();
			applet.navPointSelected(applet.perf);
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
			editor.dispose();
		} finally {
			System.setOut(out);
			System.setErr(err);
			frame.dispose();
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
