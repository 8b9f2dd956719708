/*
 * Starts the console in another JVM from a temporary copy of the install tree, with its web port
 * (setting C43) set to a free port and the IhsSpy servlet disabled in the scheme. The tests then
 * call its servlets over HTTP and run the nmcRunning and locRes CLIs in fresh JVMs, checking their
 * exit codes. The copy, the port and the process are static fields that every test shares; they
 * are set once before the class and removed after it.
 */
package com.syrerio.ihs.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.ihs.client.util.IhsProperties;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The console started with -http serves its servlets on the port of setting C43, and the CLIs
 * nmcRunning / locRes report through them with their exit codes. The console runs from a copy of
 * the install tree (target/install) in demo mode and needs a display (run under xvfb-run -a).
 */
public class WebServerTest {

    /**
     * Shared by every test: the copied tree, the console process and its web port.
     */
    private static Path install;
    private static Process client;
    private static int port;

    @BeforeClass
    public static void startConsole() throws Exception {
        Path tree = new File("target/install").toPath();
        // Without a built tree or a display, the whole class is skipped rather than failed.
        Assume.assumeTrue("install tree built", Files.isRegularFile(tree.resolve("lib/ihseuc.jar")));
        Assume.assumeTrue("display available", System.getenv("DISPLAY") != null);
        install = Files.createTempDirectory("ihsweb");
        try (Stream<Path> s = Files.walk(tree)) {
            // Copies the tree, creating each directory before the files that go into it (walk
            // gives parents first).
            for (Path p : (Iterable<Path>) s::iterator) {
                Path to = install.resolve(tree.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to); else Files.copy(p, to);
            }
        }
        // Binds port 0 to get a free port, then frees it for the console.
        try (ServerSocket ss = new ServerSocket(0)) {
            port = ss.getLocalPort();
        }
        // The user's settings file (written as the settings notebook saves it): web port C43.
        IhsProperties user = new IhsProperties();
        // Written as a serialized IhsProperties through IhsObjOutputStream, the same form the
        // settings notebook saves.
        user.put("C43", String.valueOf(port));
        try (FileOutputStream out = new FileOutputStream(install.resolve("settings/ApmDemocp.ini").toFile())) {
            new IhsObjOutputStream(out).writeObject(user);
        }
        // Appended to the scheme, this is what makes IhsSpy answer 403 below.
        Files.write(install.resolve("settings/defaultscheme.properties"),
                "com.syrerio.ihs.servlet.IhsSpy.access=disabled\n".getBytes(StandardCharsets.ISO_8859_1),
                StandardOpenOption.APPEND);

        // The oro library's jar is found from where its Pattern class was loaded, then put on the
        // console's class path after ihseuc.jar.
        String oro = new File(Class.forName("org.apache.oro.text.regex.Pattern").getProtectionDomain()
                .getCodeSource().getLocation().toURI()).getPath();
        // The console's stdout and stderr go together into client.out inside the copy.
        client = new ProcessBuilder(java(), "-cp",
                install.resolve("lib/ihseuc.jar") + File.pathSeparator + oro,
                "com.syrerio.ihs.client.IhsClient", "-demo", "-http", "-user", "ApmDemo",
                "-password", "ApmDemo", "-host", "localhost", "-s")
                .redirectErrorStream(true).redirectOutput(install.resolve("client.out").toFile()).start();
    }

    @AfterClass
    public static void stopConsole() throws IOException {
        if (client != null) {
            // Also runs when startConsole stopped part way; the null checks cover a skip before
            // these were set.
            client.destroyForcibly();
        }
        if (install != null) {
            try (Stream<Path> s = Files.walk(install)) {
                // Reverse order deletes each path's contents before the path itself, so
                // directories are empty when deleted.
                s.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
    }

    @Test
    public void consoleWebServerAnswersServletsAndClis() throws Exception {
        // The first call passes -Dpoll and must end with 0 while the console is running. The
        // second test repeats it because JUnit gives no test order.
        assertEquals("console running", 0, cli(true, "nmcRunning", String.valueOf(port)));

        assertEquals(200, code("com.syrerio.ihs.servlet.IhsRunning?"));
        assertTrue(body("com.syrerio.ihs.servlet.IhsRunning?").contains("is running"));
        assertEquals(200, code("com.syrerio.ihs.servlet.IhsWebViews?"));
        // 403 rather than 200, because the scheme disabled this servlet.
        assertEquals("access=disabled in the scheme", 403, code("com.syrerio.ihs.servlet.IhsSpy?"));
        assertTrue(body("com.syrerio.ihs.servlet.IhsLocRes?name=ROUTER1").contains("ROUTER1"));

        assertEquals(0, cli(false, "locRes", "ROUTER1", String.valueOf(port)));
        // Exit codes: 0 success, 2 bad arguments (no name, a port of abc), 1 nothing listening on
        // the port.
        assertEquals("missing resource name", 2, cli(false, "locRes"));
        assertEquals("bad port", 2, cli(false, "nmcRunning", "abc"));
        int closed;
        // A port freed just now, expected to have no listener.
        try (ServerSocket ss = new ServerSocket(0)) {
            closed = ss.getLocalPort();
        }
        assertEquals("nothing listening", 1, cli(false, "nmcRunning", String.valueOf(closed)));
    }

    /** The view chosen in IhsWebViews' list is the one shown, also when its name holds a blank. */
    @Test
    public void webViewsShowsTheChosenView() throws Exception {
        assertEquals("console running", 0, cli(true, "nmcRunning", String.valueOf(port)));
        // The views folder is named after the web port, here wwwviews.<port>. Empty .gif files are
        // enough to be listed as views.
        Path views = Files.createDirectories(install.resolve("wwwviews." + port));
        Files.write(views.resolve("Net+East.gif"), new byte[0]);
        Files.write(views.resolve("Net+West.gif"), new byte[0]);

        String page = body("com.syrerio.ihs.servlet.IhsWebViews?");
        // The first option value on the page is the view to choose.
        Matcher other = Pattern.compile("<option value=\"([^\"]*)\"").matcher(page);
        assertTrue(page, other.find());
        String chosen = other.group(1);
        // URLEncoder turns a blank into + and a + into %2B, so the name reaches the servlet as it
        // appears in the list.
        page = body("com.syrerio.ihs.servlet.IhsWebViews?view=" + URLEncoder.encode(chosen, "ISO-8859-1"));
        assertTrue(page, page.contains("<option selected value=\"" + chosen + "\">"));
    }

    private static int code(String path) throws IOException {
        // getResponseCode returns error statuses such as 403 as numbers, where openStream would
        // throw.
        HttpURLConnection c = (HttpURLConnection) new URL("http", "localhost", port, "/" + path).openConnection();
        return c.getResponseCode();
    }

    private static String body(String path) throws IOException {
        try (InputStream in = new URL("http", "localhost", port, "/" + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    /**
     * Runs com.syrerio.ihs.cli.<name> in a fresh JVM on this test's class path, with output
     * discarded. It fails if the process runs past 150 s, and otherwise returns its exit code.
     */
    private static int cli(boolean poll, String name, String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(java());
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        if (poll) cmd.add("-Dpoll");
        cmd.add("com.syrerio.ihs.cli." + name);
        for (String a : args) cmd.add(a);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        assertTrue(name + " ended", p.waitFor(150, TimeUnit.SECONDS));
        return p.exitValue();
    }

    /**
     * The java launcher of the JVM running the tests.
     */
    private static String java() {
        return System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    }
}
