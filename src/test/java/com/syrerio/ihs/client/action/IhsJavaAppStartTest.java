/*
 * Starts console Java applications in a separate JVM and checks that the expected window appears.
 * Each test calls start. It copies the built install tree to a fresh temporary directory and
 * launches the command-invoker driver there. The app class, command text and expected window class
 * go in as -D properties, along with demo sign-on arguments. start waits up to 150 seconds,
 * asserts exit code 0 and returns the merged output. The copy is deleted in finally whether the
 * run passes or not.
 */
package com.syrerio.ihs.client.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.Assume;
import org.junit.Test;

/**
 * Console Java applications started by class name, as a server menu starts them: the demo console
 * runs in its own JVM (nmc.cmd.CommandInvokerDriver) from a copy of target/install and is handed the
 * start-Java-application notice. Needs a display (xvfb-run -a).
 */
public class IhsJavaAppStartTest {

    /**
     * Starts app with command text cmd (and -D options, e.g. res.KEY=text for a selected resource)
     * and returns the driver's output; exit code 0 = window of class exit shown.
     */
    private static String start(String app, String cmd, String exit, String... options) throws Exception {
        Path tree = new File("target/install").toPath();
        // Both assumptions skip the test instead of failing it when the install tree or a display
        // is missing.
        Assume.assumeTrue("install tree built", Files.isRegularFile(tree.resolve("lib/ihseuc.jar")));
        Assume.assumeTrue("display available", System.getenv("DISPLAY") != null);
        // The tree path is made real before the walk, so each walked path starts with it and
        // relativize yields the path inside the tree.
        tree = tree.toRealPath();
        Path install = Files.createTempDirectory("ihsjavaapp");
        try {
            // Files.walk visits a directory before its contents, so createDirectories always runs
            // before the files inside it are copied.
            try (Stream<Path> s = Files.walk(tree)) {
                for (Path p : (Iterable<Path>) s::iterator) {
                    Path to = install.resolve(tree.relativize(p).toString());
                    if (Files.isDirectory(p)) Files.createDirectories(to); else Files.copy(p, to);
                }
            }
            // Finds the jar or directory that holds the regex library's Pattern class, so the
            // child's class path can include it.
            String oro = new File(Class.forName("org.apache.oro.text.regex.Pattern").getProtectionDomain()
                    .getCodeSource().getLocation().toURI()).getPath();
            Class<?> driver = Class.forName("com.syrerio.ihs.nmc.cmd.CommandInvokerDriver");
            // The driver's code source is the test classes location, which also goes on the child
            // class path.
            String tests = new File(driver.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
            List<String> c = new ArrayList<>();
            // The child runs with the same Java installation as this JVM.
            c.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
            c.add("-Dapp=" + app);
            c.add("-Dcmd=" + cmd);
            c.add("-Dexit=" + exit);
            // Each option becomes a system property in the child, e.g.
            // "res.DisplayResourceName=NODE1" becomes -Dres.DisplayResourceName=NODE1.
            for (String o : options) c.add("-D" + o);
            c.add("-cp");
            c.add(install.resolve("lib/ihseuc.jar") + File.pathSeparator + tests + File.pathSeparator + oro);
            c.add(driver.getName());
            for (String a : new String[] { "-demo", "-user", "ApmDemo", "-password", "ApmDemo", "-host", "localhost", "-s" })
                c.add(a);
            // Output goes to a file and stderr is merged into it, so the child never blocks on an
            // unread pipe.
            Process p = new ProcessBuilder(c).directory(install.toFile()).redirectErrorStream(true)
                    .redirectOutput(install.resolve("driver.out").toFile()).start();
            // After a forced kill, the extra waitFor lets exitValue be read without an exception.
            if (!p.waitFor(150, TimeUnit.SECONDS)) p.destroyForcibly().waitFor();
            // ISO-8859-1 maps every byte to one char, so decoding arbitrary output never fails.
            String out = new String(Files.readAllBytes(install.resolve("driver.out")), StandardCharsets.ISO_8859_1);
            assertEquals(out, 0, p.exitValue());
            return out;
        } finally {
            try (Stream<Path> s = Files.walk(install)) {
                // Reverse order puts each child path before its parent, so each directory is
                // already empty when it is deleted.
                s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
    }

    @Test
    public void resourcePropertiesNotebookOpens() throws Exception {
        String out = start(IhsResInfoNotebookThread.class.getName(), "", IhsResInfoNotebook.class.getName(),
                "res.DisplayResourceName=NODE1", "res.DisplayResourceType=Router");
        assertTrue(out, !out.contains("Cannot start the Java application"));
    }

    @Test
    public void ipCommandsOpensTheToolNamedInTheCommand() throws Exception {
        // The same app class runs twice with different command texts, each in its own JVM, and
        // each run must show a different tool frame.
        start(IhsIPCommands.class.getName(), "oping", IhsOpingFrame.class.getName());
        start(IhsIPCommands.class.getName(), "onetstat", IhsOnetstatFrame.class.getName());
    }

    @Test
    public void eventViewerOpens() throws Exception {
        start("com.syrerio.ihs.client.eviewer.IhsEventViewer", "",
                "com.syrerio.ihs.client.eviewer.IhsEventViewerFrame");
    }
}
