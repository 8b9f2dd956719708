/*
 * Runs ErrorLogServerImpl in its own JVM through RasTestSupport, with the temp folder as working
 * directory, so its log files land under that folder. The test waits for the registration line in
 * the process output, looks the handle up over RMI, sends one log record and one trace record, and
 * reads the two files. The @After method kills the process even when an assertion fails.
 */
package ibm.nways.ras;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * "ErrorLogServerImpl -port p" binds "RAS Service" and writes the log and trace records
 * its clients send into log/Nways_log.txt and log/Nways_trace.txt. Its main installs an
 * RMISecurityManager, so it runs with a policy file (-Djava.security.policy) as README says.
 */
public class ErrorLogServerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private RasTestSupport.Program server;

	@After
	public void stop() throws Exception {
		if (server != null)
			server.kill();
	}

	@Test
	public void serverWritesLogAndTraceRecords() throws Exception {
		File dir = tmp.getRoot();
		File policy = new File(dir, "all.policy");
		// The policy grants every permission, so the security manager that main installs does not
		// block its RMI or file work.
		Files.write(policy.toPath(), "grant { permission java.security.AllPermission; };\n".getBytes());
		int port = RasTestSupport.freePort();
		server = RasTestSupport.start(dir, new String[] { "-Djava.security.policy=" + policy.getPath() },
				"ibm.nways.ras.ErrorLogServerImpl", "-port", "" + port);
		long end = System.currentTimeMillis() + 20000;
		// Polls the output every 100 ms for up to 20 s. The assertion that follows shows the
		// output when registration never arrived.
		while (!server.output().contains("RAS Service - registered") && System.currentTimeMillis() < end)
			Thread.sleep(100);
		assertTrue(server.output(), server.output().contains("RAS Service - registered"));

		ErrorLogServerHandle handle = (ErrorLogServerHandle) LocateRegistry.getRegistry("127.0.0.1", port)
				.lookup("RAS Service");
		handle.log("interface 3 is down");
		handle.trace("polling node1");
		// flush comes before the files are read, so the records are on disk by then.
		handle.flush();

		String log = new String(Files.readAllBytes(new File(dir, "log/Nways_log.txt").toPath()));
		String trace = new String(Files.readAllBytes(new File(dir, "log/Nways_trace.txt").toPath()));
		// (?s) lets .* span lines. The text must follow a colon and two spaces, with only
		// whitespace after it.
		assertTrue(log, log.matches("(?s).*:  interface 3 is down\\s*"));
		assertTrue(trace, trace.matches("(?s).*:  polling node1\\s*"));
	}
}
