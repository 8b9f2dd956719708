/*
 * Starts an RMI registry on a free port and binds a RemoteFileServerImpl rooted at a fresh temp
 * directory, then drives it only through the RemoteDirectory, RemoteOutputStream and
 * RemoteInputStream clients. Both tests connect to "localhost" on the shared static port, so the
 * @BeforeClass binding must run before either of them. One test writes, appends, lists and reads
 * back a file. The other checks that names leaving the root, and files or directories that do not
 * exist, are refused.
 */
package ibm.nways.nhm.file_server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The remote file server "RFSI" bound in a registry, used through the client classes the report
 * editor uses: a report is written, listed and read back.
 */
public class RemoteFileServerTest {

	private static File root;
	private static int port;

	@BeforeClass
	public static void bind() throws Exception {
		root = Files.createTempDirectory("rfsi").toFile();
		// The probe socket is closed on leaving the block, so the port is free again when
		// createRegistry takes it.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		Registry registry = LocateRegistry.createRegistry(port);
		registry.rebind("RFSI", new RemoteFileServerImpl(root.getPath()));
	}

	@Test
	public void writesListsAndStreamsAFile() throws Exception {
		// The reports directory is made before anything is written into it, and the listing below
		// reads it.
		new RemoteDirectory(".", "localhost", port).createDirectory("reports");
		OutputStream out = new RemoteOutputStream("reports/day.html", "localhost", port);
		out.write("<html>".getBytes());
		out.write("report</html>".getBytes());
		out.close();
		// The four-argument constructor with true appends, so the file ends as the 6 bytes of
		// "<html>", the 13 of "report</html>" and one newline: 20 bytes.
		OutputStream more = new RemoteOutputStream("reports/day.html", "localhost", port, true);
		more.write('\n');
		more.close();
		// This reads the file straight from disk under root, which shows that the server resolves
		// client names against its root.
		assertEquals("<html>report</html>\n", new String(Files.readAllBytes(new File(root, "reports/day.html").toPath())));

		// With false, the listing of reports holds just day.html; with true on the root, the first
		// entry must be a directory.
		Vector files = new RemoteDirectory("reports", "localhost", port).list(false);
		assertEquals(1, files.size());
		assertEquals("day.html", ((FileInfo) files.elementAt(0)).getName());
		Vector dirs = new RemoteDirectory(".", "localhost", port).list(true);
		assertTrue(((FileInfo) dirs.elementAt(0)).isDirectory());

		StringBuffer sb = new StringBuffer();
		InputStream in = new DataInputStream(new RemoteInputStream("reports/day.html", "localhost", port));
		int c;
		while ((c = in.read()) != -1)
			sb.append((char) c);
		in.close();
		assertEquals("<html>report</html>\n", sb.toString());
		// a block read fills the caller's buffer
		byte[] buf = new byte[20];
		in = new RemoteInputStream("reports/day.html", "localhost", port);
		// The buffer is exactly the file's 20 bytes, so one read returning 20 shows the whole file
		// came back in a single call.
		assertEquals(20, in.read(buf));
		in.close();
		assertEquals("<html>report</html>\n", new String(buf));
	}

	@Test
	public void pathsOutsideTheRootAndMissingFilesAreRefused() throws Exception {
		// The three names escape in three ways: a parent step, an absolute path, and a relative
		// path that climbs out after entering a subdirectory.
		for (String name : new String[] { "../secret", "/etc/hostname", "reports/../../x" }) {
			try {
				new RemoteInputStream(name, "localhost", port);
				fail(name);
			} catch (RemoteException e) {
				assertTrue(e.getCause().getMessage(), e.getCause().getMessage().startsWith("Invalid pathname"));
			}
		}
		try {
			new RemoteInputStream("none.html", "localhost", port);
			fail();
		} catch (RemoteException e) {
			// the report editor tells a missing report by this text
			assertTrue(e.getCause().getMessage().startsWith("File does not exist"));
		}
		try {
			// RemoteException extends IOException, so either a local or a remote failure satisfies
			// this catch.
			new RemoteDirectory("none", "localhost", port);
			fail();
		} catch (IOException e) {
		}
	}
}
