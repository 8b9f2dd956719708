/*
 * Tests two installer exits by calling their go method with an empty variable set, an empty
 * hashtable and one space-separated argument string, then checking the returned string. For
 * FLB_instClient the tests then read the nv1.sh script it wrote into the given directory; for
 * FLB_checkLevel they check the returned page and the variables it set. Before each test the
 * java.class.path property is replaced with installer-style jar paths, and it is restored
 * afterwards.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import sguide.XVariableSet;

/** The installer exits: FLB_instClient writes the client's start script, FLB_checkLevel picks the page. */
public class FLB_installExitsTest {

	/**
	 * The real class path, saved before each test so restore can put it back and one test can run
	 * with it.
	 */
	private String classPath;

	@Before
	public void installerClassPath() {
		// the installer runs the exits with its own jar and the Java runtime on the class path
		classPath = System.getProperty("java.class.path");
		System.setProperty("java.class.path", "/opt/tds/java/jars/tguide.jar:/opt/jre/lib/rt.jar");
	}

	@After
	public void restore() {
		System.setProperty("java.class.path", classPath);
	}

	@Test
	public void instClientWritesAScriptThatStartsTheClientWithItsArguments() throws Exception {
		// The console subdirectory does not exist yet, so the exit must create the install
		// directory before writing nv1.sh into it.
		File dir = new File(Files.createTempDirectory("flbinst").toFile(), "console");
		// job, host, port, in key, out key, install directory, terminal type
		String rc = new FLB_instClient().go(new XVariableSet(), new Hashtable(),
			"nv1 127.0.0.1 23270 default default " + dir.getPath() + " 0");
		assertEquals("instdone", rc);
		File script = new File(dir, "nv1.sh");
		String text = new String(Files.readAllBytes(script.toPath()));
		assertTrue(text, text.startsWith("#!/bin/sh"));
		assertTrue(text, text.contains("LCLCLASSPATH=.:./jars/tivflb14.jar:${JAVALIBPATH}"));
		// The expected command puts the port before the host, then BUFR NODIAG, the two keys, the
		// directory and the terminal type, each single-quoted.
		assertTrue(text, text.contains("src.ibmflb.FLB_NVClient '23270' '127.0.0.1'  BUFR NODIAG 'default' 'default' '"
			+ dir.getPath() + "' '0'"));
		// Waits up to 50 polls of 100 ms, five seconds in all, because the execute permission may
		// appear only after go has returned.
		for (int i = 0; i < 50 && !script.canExecute(); i++)
			Thread.sleep(100);
		assertTrue(script.canExecute());
	}

	@Test
	public void instClientRewritesAnExistingScriptWhole() throws Exception {
		File dir = Files.createTempDirectory("flbinst").toFile();
		// The first run uses a ten-digit terminal type, so its script is longer than the second
		// run's.
		new FLB_instClient().go(new XVariableSet(), new Hashtable(),
			"nv1 127.0.0.1 23270 default default " + dir.getPath() + " 1234567890");
		assertEquals("instdone", new FLB_instClient().go(new XVariableSet(), new Hashtable(),
			"nv1 127.0.0.1 23270 default default " + dir.getPath() + " 0"));
		String text = new String(Files.readAllBytes(new File(dir, "nv1.sh").toPath()));
		// Ending right after '0' shows that no tail of the longer first script was left behind.
		assertTrue(text, text.endsWith("' '0' \ncd $SAVEFLB \n"));
	}

	@Test
	public void instClientCalledWithoutTheInstallerJarUsesThisJavaAndItsClassPath() throws Exception {
		// With the real class path in place, the script must name this runtime's java and the full
		// class path.
		System.setProperty("java.class.path", classPath);
		File dir = Files.createTempDirectory("flbinst").toFile();
		assertEquals("instdone", new FLB_instClient().go(new XVariableSet(), new Hashtable(),
			"nv1 127.0.0.1 23270 default default " + dir.getPath() + " 0"));
		String text = new String(Files.readAllBytes(new File(dir, "nv1.sh").toPath()));
		assertTrue(text, text.contains("JAVACMD=" + System.getProperty("java.home") + "/bin/java\n"));
		assertTrue(text, text.contains("JAVALIBPATH=" + classPath + "\n"));
	}

	@Test
	public void instClientRefusesTheInstallerScriptNames() throws Exception {
		String dir = Files.createTempDirectory("flbinst").toFile().getPath();
		assertEquals("nameFAIL", new FLB_instClient().go(new XVariableSet(), new Hashtable(),
			"flbinst 127.0.0.1 23270 default default " + dir + " 0"));
		// A refused name writes nothing into the directory.
		assertEquals(0, new File(dir).list().length);
	}

	@Test
	public void checkLevelPicksThePageByTheJavaLevel() {
		XVariableSet vars = new XVariableSet();
		// The argument is the minimum level, the page for a level that meets it, then the page for
		// one that does not; 9 passes, 99 fails, and a level alone gives "main".
		assertEquals("okpage", new FLB_checkLevel().go(vars, new Hashtable(), "1.3 okpage minpage"));
		assertEquals(System.getProperty("java.version"), vars.getVariable("your-version"));
		assertEquals("http://www.javasoft.com", vars.getVariable("java-site"));
		assertEquals("okpage", new FLB_checkLevel().go(vars, new Hashtable(), "9 okpage minpage"));
		assertEquals("minpage", new FLB_checkLevel().go(vars, new Hashtable(), "99 okpage minpage"));
		assertEquals("main", new FLB_checkLevel().go(vars, new Hashtable(), "1.3"));
	}
}
