package ibm.nways.ras;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * "LogService -port p -basedir d" takes the messages and traces of RemoteHandler clients
 * (Traces.main, and a TraceLog with a RemoteHandler as JdmBrowser's LogService attaches one) and
 * writes them into its rotating files NwaysManagerN.log.
 */
public class LogServiceTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private RasTestSupport.Program server;
	private RasTestSupport.Program client;

	@After
	public void stop() throws Exception {
		if (client != null)
			client.kill();
		if (server != null)
			server.kill();
	}

	@Test
	public void serverWritesClientMessagesAndTracesIntoRotatingFiles() throws Exception {
		File logs = new File(tmp.getRoot(), "logs");
		int port = RasTestSupport.freePort();
		server = RasTestSupport.start(tmp.getRoot(), new String[] { "-DlogFileSize=1000" },
				"ibm.nways.ras.LogService", "-port", "" + port, "-basedir", logs.getPath());
		assertTrue("server up: " + server.output() + RasTestSupport.read(logs, "NwaysManager"),
				RasTestSupport.waitFor(logs, "NwaysManager", "Log Service - registered", 20000));
		String own = RasTestSupport.read(logs, "NwaysManager");
		// its own test(): catalog messages with their values, traces and the exception
		assertTrue(own, own.contains("<W> ibm.nways.ras.LogService::test() - Log service test message with value 12."));
		assertTrue(own, own.contains("<T> ibm.nways.ras.LogService::test() - Entry"));
		assertTrue(own, own.contains("<X> ibm.nways.ras.LogService::test() - java.lang.NullPointerException"));

		client = RasTestSupport.start(tmp.getRoot(), new String[0], "ibm.nways.ras.Traces",
				"-servername", "127.0.0.1", "-portnum", "" + port);
		assertTrue("client messages: " + client.output(),
				RasTestSupport.waitFor(logs, "NwaysManager", "<X> Traces::logException() - java.lang.NullPointerException", 20000));
		String all = RasTestSupport.read(logs, "NwaysManager");
		assertTrue(all, all.contains("/client - "));
		assertTrue(all, all.contains("<I> java.lang.String::Traces:logError() - Test Message 1"));
		assertTrue(all, all.contains("<I> java.lang.String::Traces:logInformation() - Test Message 3"));

		// traces, through a RemoteHandler on a TraceLog
		TraceLog traces = new TraceLog();
		RemoteHandler remote = new RemoteHandler();
		remote.setRASServer("127.0.0.1");
		remote.setRASPort(port);
		traces.addHandler(remote);
		traces.enable();
		traces.enter(this, "poll");
		traces.tracedetail(this, "poll", "polled node1");
		traces.exit(this, "poll");
		assertTrue(RasTestSupport.waitFor(logs, "NwaysManager", "LogServiceTest::poll() - Exit", 20000));
		all = RasTestSupport.read(logs, "NwaysManager");
		assertTrue(all, all.contains("<T> ibm.nways.ras.LogServiceTest::poll() - Entry"));
		assertTrue(all, all.contains("<T> ibm.nways.ras.LogServiceTest::poll() - polled node1"));

		// past 1000 bytes the log goes on in a second file
		File first = new File(logs, "NwaysManager1.log");
		assertTrue(first.length() >= 1000);
		assertTrue(new File(logs, "NwaysManager2.log").exists());
	}
}
