package com.syrerio.net.snmpcli;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Assume;

/**
 * Test support for the SNMP command service and the application server: free loopback ports,
 * Debian's snmpd run from a configuration the test writes, and the project's programs run in
 * their own JVM on this test's class path.
 */
public class CliTestSupport {

	public static final String LOOPBACK = "127.0.0.1";

	public static String javaCommand() {
		return System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
	}

	public static String classPath() {
		return System.getProperty("java.class.path");
	}

	/** The JVM options every program started here gets: this class path, RMI objects on the loopback. */
	public static List<String> jvm() {
		return new ArrayList<>(Arrays.asList(javaCommand(), "-cp", classPath(),
			"-Djava.rmi.server.hostname=" + LOOPBACK));
	}

	public static int freeTcpPort() throws IOException {
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName(LOOPBACK))) {
			return s.getLocalPort();
		}
	}

	public static int freeUdpPort() throws IOException {
		try (DatagramSocket s = new DatagramSocket(0, InetAddress.getByName(LOOPBACK))) {
			return s.getLocalPort();
		}
	}

	public static File write(File f, String text) throws IOException {
		try (FileWriter w = new FileWriter(f)) {
			w.write(text);
		}
		return f;
	}

	public static String read(File f) {
		try {
			return new String(Files.readAllBytes(f.toPath()));
		} catch (IOException e) {
			return "";
		}
	}

	/** Whether the class is in this build (the MIB service comes from another part of the tree). */
	public static boolean hasClass(String name) {
		try {
			Class.forName(name, false, CliTestSupport.class.getClassLoader());
			return true;
		} catch (Throwable t) {
			return false;
		}
	}

	/**
	 * Starts snmpd in the foreground on LOOPBACK:port with the given configuration. Skips the test
	 * when /usr/sbin/snmpd is not installed.
	 */
	public static Process startSnmpd(File dir, int port, String conf) throws Exception {
		File snmpd = new File("/usr/sbin/snmpd");
		Assume.assumeTrue("/usr/sbin/snmpd is not installed", snmpd.canExecute());
		File confFile = write(new File(dir, "snmpd.conf"), conf);
		ProcessBuilder pb = new ProcessBuilder(snmpd.getPath(), "-f", "-Lo", "-C", "-c", confFile.getPath(),
			"-p", new File(dir, "snmpd.pid").getPath(), "udp:" + LOOPBACK + ":" + port);
		// keep set values and the engine data out of the system's /var/lib/snmp
		pb.environment().put("SNMP_PERSISTENT_DIR", new File(dir, "persist").getPath());
		pb.environment().put("MIBS", "");
		pb.redirectErrorStream(true);
		pb.redirectOutput(new File(dir, "snmpd.log"));
		Process p = pb.start();
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			if (!p.isAlive())
				throw new IllegalStateException("snmpd ended: " + read(new File(dir, "snmpd.log")));
			if (udpTaken(port)) {
				Thread.sleep(200);
				return p;
			}
			Thread.sleep(100);
		}
		stop(p);
		throw new IllegalStateException("snmpd did not bind port " + port);
	}

	private static boolean udpTaken(int port) {
		try (DatagramSocket s = new DatagramSocket(null)) {
			s.bind(new InetSocketAddress(InetAddress.getByName(LOOPBACK), port));
			return false;
		} catch (Exception e) {
			return true;
		}
	}

	/** Starts a program in its own JVM; its output goes to the file log. */
	public static Process startJava(List<String> command, File log) throws IOException {
		ProcessBuilder pb = new ProcessBuilder(command);
		pb.redirectErrorStream(true);
		pb.redirectOutput(log);
		return pb.start();
	}

	/** Waits until name is bound in the registry on LOOPBACK:port; returns the bound object or null. */
	public static Object waitBound(int port, String name, Process owner, long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			try {
				return LocateRegistry.getRegistry(LOOPBACK, port).lookup(name);
			} catch (Exception e) {
				// not yet
			}
			if (owner != null && !owner.isAlive())
				return null;
			Thread.sleep(200);
		}
		return null;
	}

	/** Waits for the process to end by itself, then ends it. */
	public static void stop(Process p) throws InterruptedException {
		if (p == null)
			return;
		if (!p.waitFor(10, TimeUnit.SECONDS)) {
			p.destroy();
			if (!p.waitFor(10, TimeUnit.SECONDS))
				p.destroyForcibly().waitFor();
		}
	}

	/** Ends the process now. */
	public static void kill(Process p) throws InterruptedException {
		if (p == null)
			return;
		p.destroy();
		if (!p.waitFor(10, TimeUnit.SECONDS))
			p.destroyForcibly().waitFor();
	}
}
