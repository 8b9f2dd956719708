package ibm.nways.ras;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Programs of the logging package run in their own JVM (they redirect System.out and stay up
 * while their RMI objects are exported), and reading what they wrote.
 */
class RasTestSupport {

	static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	static class Program {
		Process process;
		final ByteArrayOutputStream out = new ByteArrayOutputStream();

		synchronized String output() {
			return out.toString();
		}

		void kill() throws Exception {
			process.destroy();
			if (!process.waitFor(10, TimeUnit.SECONDS))
				process.destroyForcibly().waitFor();
		}
	}

	/** Starts mainClass on this test's class path in dir, with the JVM options given. */
	static Program start(File dir, String[] jvmOptions, String mainClass, String... args) throws Exception {
		List<String> cmd = new ArrayList<String>();
		cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		for (String o : jvmOptions)
			cmd.add(o);
		cmd.add("-cp");
		cmd.add(System.getProperty("java.class.path"));
		cmd.add(mainClass);
		for (String a : args)
			cmd.add(a);
		ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true);
		final Program p = new Program();
		p.process = pb.start();
		final InputStream in = p.process.getInputStream();
		Thread reader = new Thread() {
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
					// ended
				}
			}
		};
		reader.setDaemon(true);
		reader.start();
		return p;
	}

	/** The text of the files in dir whose names start with prefix, in name order. */
	static String read(File dir, String prefix) throws Exception {
		StringBuilder sb = new StringBuilder();
		File[] files = dir.listFiles();
		if (files == null)
			return "";
		java.util.Arrays.sort(files);
		for (File f : files)
			if (f.getName().startsWith(prefix))
				sb.append(new String(Files.readAllBytes(f.toPath())));
		return sb.toString();
	}

	/** Waits until the files in dir starting with prefix hold text; returns whether they do. */
	static boolean waitFor(File dir, String prefix, String text, long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			if (read(dir, prefix).contains(text))
				return true;
			Thread.sleep(100);
		}
		return read(dir, prefix).contains(text);
	}
}
