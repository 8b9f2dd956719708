package ibm.nways.jdm.snmp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Assume;

/**
 * Test support: runs Debian's snmpd from a configuration the test writes, and runs
 * the project's programs (their main) in a separate JVM, collecting their output.
 */
class SnmpTestSupport {

	/** The agent configuration the tests run against (community public may read and write). */
	static final String AGENT_CONF =
		"rwcommunity public 127.0.0.0/8\n" +
		"syslocation test-lab\n" +
		"sysservices 72\n" +
		"createUser md5user MD5 md5password DES md5password\n" +
		"createUser shauser SHA shapassword DES shapassword\n" +
		"createUser md5only MD5 md5password\n" +
		"rouser md5user priv\n" +
		"rouser shauser priv\n" +
		"rouser md5only auth\n";

	static String snmpdBinary() {
		String[] dirs = { "/usr/sbin", "/usr/local/sbin", "/sbin", "/usr/bin" };
		for (String d : dirs) {
			File f = new File(d, "snmpd");
			if (f.canExecute())
				return f.getPath();
		}
		String path = System.getenv("PATH");
		if (path != null)
			for (String d : path.split(File.pathSeparator)) {
				File f = new File(d, "snmpd");
				if (f.canExecute())
					return f.getPath();
			}
		return null;
	}

	/**
	 * A running snmpd on one UDP address and port.
	 */
	static class Agent {
		Process process;
		File dir;
		String address;
		int port;

		void stop() throws Exception {
			if (process != null) {
				process.destroy();
				if (!process.waitFor(10, TimeUnit.SECONDS))
					process.destroyForcibly().waitFor();
			}
		}
	}

	/**
	 * Starts snmpd with the given configuration on address:port and waits until it has bound the port.
	 * Skips the test when no snmpd is installed.
	 */
	static Agent startAgent(String address, int port, String conf) throws Exception {
		String snmpd = snmpdBinary();
		Assume.assumeTrue("snmpd is not installed", snmpd != null);
		Agent a = new Agent();
		a.address = address;
		a.port = port;
		a.dir = Files.createTempDirectory("snmpd").toFile();
		File confFile = new File(a.dir, "snmpd.conf");
		try (FileWriter w = new FileWriter(confFile)) {
			w.write(conf);
		}
		ProcessBuilder pb = new ProcessBuilder(snmpd, "-f", "-Ln", "-C", "-c", confFile.getPath(),
			"-p", new File(a.dir, "pid").getPath(), "udp:" + address + ":" + port);
		pb.environment().put("SNMP_PERSISTENT_DIR", new File(a.dir, "persist").getPath());
		pb.environment().put("MIBS", "");
		pb.redirectErrorStream(true);
		pb.redirectOutput(new File(a.dir, "log"));
		a.process = pb.start();
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			if (!a.process.isAlive())
				throw new IllegalStateException("snmpd ended: " + new String(Files.readAllBytes(new File(a.dir, "log").toPath())));
			if (portTaken(address, port)) {
				Thread.sleep(200);
				return a;
			}
			Thread.sleep(100);
		}
		a.stop();
		throw new IllegalStateException("snmpd did not bind " + address + ":" + port);
	}

	private static boolean portTaken(String address, int port) {
		try (DatagramSocket s = new DatagramSocket(null)) {
			s.bind(new InetSocketAddress(InetAddress.getByName(address), port));
			return false;
		} catch (Exception e) {
			return true;
		}
	}

	/**
	 * A free UDP port on the loopback.
	 */
	static int freePort() throws Exception {
		try (DatagramSocket s = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
			return s.getLocalPort();
		}
	}

	/**
	 * A program run in its own JVM on this test's class path.
	 */
	static class Program {
		Process process;
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		Thread reader;

		synchronized String output() {
			return out.toString();
		}

		void write(String s) throws Exception {
			OutputStream o = process.getOutputStream();
			o.write(s.getBytes());
			o.flush();
		}

		/**
		 * Waits until the output contains text (or the time is up); returns whether it does.
		 */
		boolean waitFor(String text, long ms) throws Exception {
			long end = System.currentTimeMillis() + ms;
			while (System.currentTimeMillis() < end) {
				if (output().contains(text))
					return true;
				if (!process.isAlive()) {
					reader.join(2000);
					return output().contains(text);
				}
				Thread.sleep(100);
			}
			return output().contains(text);
		}

		/**
		 * Waits for the program to end; returns its exit code.
		 */
		int waitForExit(long ms) throws Exception {
			if (!process.waitFor(ms, TimeUnit.MILLISECONDS)) {
				kill();
				throw new AssertionError("program did not end in " + ms + " ms; output:\n" + output());
			}
			reader.join(5000);
			return process.exitValue();
		}

		void kill() throws Exception {
			process.destroy();
			if (!process.waitFor(10, TimeUnit.SECONDS))
				process.destroyForcibly().waitFor();
		}
	}

	static Program start(String mainClass, String... args) throws Exception {
		return startWith(new String[0], mainClass, args);
	}

	/**
	 * Starts a program with JVM options (e.g. -Dname=value).
	 */
	static Program startWith(String[] jvmOptions, String mainClass, String... args) throws Exception {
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
		final Program p = new Program();
		p.process = pb.start();
		final InputStream in = p.process.getInputStream();
		p.reader = new Thread() {
			public void run() {
				byte[] buf = new byte[4096];
				int n;
				try {
					while ((n = in.read(buf)) > 0) {
						synchronized (p) {
							p.out.write(buf, 0, n);
						}
					}
				} catch (Exception e) {
					// process ended
				}
			}
		};
		p.reader.setDaemon(true);
		p.reader.start();
		return p;
	}

	/**
	 * Runs a program to its end and returns its output.
	 */
	static String run(long ms, String mainClass, String... args) throws Exception {
		Program p = start(mainClass, args);
		p.process.getOutputStream().close();
		p.waitForExit(ms);
		return p.output();
	}
}
