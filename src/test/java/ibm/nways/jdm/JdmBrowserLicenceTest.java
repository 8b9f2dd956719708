/*
 * Starts a device server in a child JVM with the platform database, object list and licence
 * services, then waits on its RMI registry until all three names are bound. It checks that the
 * server reports HARD_STOP, then runs the device browser's main on its own thread against that
 * server. It then finds the browser's frame and the showing dialog among the open windows and
 * asserts that the browser kept neither server nor model.
 */
package ibm.nways.jdm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ibm.nways.generic.GenericJdm;
import ibm.nways.jdm.license.LicenseStatus;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Assume;
import org.junit.Test;

/**
 * On the client: the device browser, started as README says (GenericJdm's main), asks the
 * device server for the licence; the licence stand-in refuses (HARD_STOP), so the browser shows
 * the licence popup, drops the server and gets no model. Needs a display (xvfb-run -a).
 */
public class JdmBrowserLicenceTest {

	private static void write(File f, String text) throws Exception {
		try (FileWriter w = new FileWriter(f)) {
			w.write(text);
		}
	}

	@Test
	public void refusedLicenceStopsTheApplet() throws Exception {
		// Without a display the test is skipped rather than failed, since the browser and its
		// popup are AWT windows.
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		File dir = Files.createTempDirectory("jdmlicence").toFile();
		// The native libraries are built into dir, where the server finds them through the
		// java.library.path given in its command below.
		PlatformServicesTest.buildLibrary("nmdbacc", dir);
		PlatformServicesTest.buildLibrary("i4lsintf", dir);
		File props = new File(dir, "JdmServerProperties.txt");
		// The licence service started here is the one whose status the HARD_STOP assertion reads.
		write(props, "services=ibm.nways.jdm.NMPlatformDB ibm.nways.jdm.OvObjectListHandler ibm.nways.jdm.license.LicenseService\n"
			+ "startLogging=no\n");
		Files.copy(getClass().getResourceAsStream("/ibm/nways/jdm/LumProperties.txt"), new File(dir, "LumProperties.txt").toPath());
		File nodes = new File(dir, "nodes");
		// The record's node name router1 is the one the browser's instrumentationContext argument
		// names below.
		write(nodes, "1|router1|10.1.1.1|Router|1.3.6.1.4.1.9.1.1|public|private|161|3|2000|300|isNode=true\n");
		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		List<String> cmd = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
			"-DPropertyFile=" + props.getPath(), "-Dibm.nways.jdm.serverport=" + port, "-Djava.rmi.server.hostname=127.0.0.1",
			"-Djava.library.path=" + dir.getPath(), "-Dnmdbacc.nodes=" + nodes.getPath(), "-cp",
			System.getProperty("java.class.path"), "ibm.nways.jdm.JdmServerImpl"));
		// The merged output goes to server.out, which becomes the failure message if the server
		// never comes up.
		Process server = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(new File(dir, "server.out")).start();
		Frame frame = null;
		// the applet's log service takes System.out/err over; they are given back at the end
		java.io.PrintStream out = System.out, err = System.err;
		try {
			Registry reg = LocateRegistry.getRegistry("127.0.0.1", port);
			JdmServer jdm = null;
			// The lookup runs only once all three names are listed, so the licence service is
			// bound before getLicenseStatus is called. Errors while the registry is not yet up are
			// swallowed, and the loop retries for up to 30 seconds.
			for (long end = System.currentTimeMillis() + 30000; jdm == null && System.currentTimeMillis() < end;) {
				try {
					if (Arrays.asList(reg.list()).containsAll(Arrays.asList("JdmServer", "LicenseService", "OvObjectListHandler")))
						jdm = (JdmServer) reg.lookup("JdmServer");
				} catch (Exception notYet) {
				}
				Thread.sleep(200);
			}
			assertNotNull(new String(Files.readAllBytes(new File(dir, "server.out").toPath())), jdm);
			assertEquals(LicenseStatus.HARD_STOP, jdm.getLicenseStatus().getStatus());

			// the device browser's start (README)
			final String[] args = { "jdmServerHost=127.0.0.1", "jdmServerPort=" + port, "instrumentationContext=router1" };
			// This one-element array lets the anonymous thread hand a throwable back, since a
			// captured local cannot be reassigned.
			final Throwable[] failed = new Throwable[1];
			Thread init = new Thread() {
				public void run() {
					try {
						GenericJdm.main(args);
					} catch (Throwable t) {
						failed[0] = t;
					}
				}
			};
			init.start();

			// The join waits at most 60 seconds, so a start that blocks cannot hang the test.
			init.join(60000);
			if (failed[0] != null)
				throw new AssertionError("init failed", failed[0]);
			GenericJdm applet = null;
			// If several frames hold a GenericJdm as their first child, the last one in the list
			// is taken.
			for (Frame f : Frame.getFrames())
				if (f.getComponentCount() > 0 && f.getComponent(0) instanceof GenericJdm) {
					frame = f;
					applet = (GenericJdm) f.getComponent(0);
				}

			// the licence popup is up
			Dialog popup = null;
			// Any showing dialog counts, and the last one listed wins; the search polls for up to
			// 10 seconds.
			for (long end = System.currentTimeMillis() + 10000; popup == null && System.currentTimeMillis() < end;) {
				for (Window w : Window.getWindows())
					if (w instanceof Dialog && w.isShowing())
						popup = (Dialog) w;
				Thread.sleep(200);
			}
			assertNotNull("the licence popup is shown", popup);
			String title = popup.getTitle();
			assertTrue(title, title.equals("No valid licence") || title.equals("Licence error"));
			DeviceAppletTest.shoot(popup, "licence-popup.png");
			popup.dispose();

			// the applet stopped: no server, no model
			assertNull(applet.getJdmServer());
			assertNull(applet.getModel());
		} finally {
			System.setOut(out);
			System.setErr(err);
			if (frame != null)
				frame.dispose();
			// The finally block waits for the server to exit so its port and output file are
			// released before the method returns.
			server.destroy();
			server.waitFor(10, TimeUnit.SECONDS);
		}
	}
}
