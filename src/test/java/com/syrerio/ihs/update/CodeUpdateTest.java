package com.syrerio.ihs.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.ihs.client.util.IhsLocalFile;
import com.syrerio.ihs.client.util.IhsProperties;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Code update, client side: the server serves its install tree; a jar in its lib dir newer than the one the
 * client last downloaded, and a jar the client never had, make the client's sign-on ask to update
 * the client; on Yes they are downloaded into the client's lib/update and lib/FilesUpdated marks
 * the update for IhsUpdate. Server and client each run over a copy of target/install. Needs a
 * display (xvfb-run -a).
 */
public class CodeUpdateTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Process server_;

    @After
    public void stopServer() {
        if (server_ != null)
            server_.destroyForcibly();
    }

    @Test
    public void newerServerJarLandsInClientUpdateDir() throws Exception {
        Path tree = new File("target/install").toPath();
        Assume.assumeTrue("install tree built", Files.isRegularFile(tree.resolve("lib/ihseuc.jar")));
        Assume.assumeTrue("display available", System.getenv("DISPLAY") != null);
        tree = tree.toRealPath();
        Path srv = copy(tree, tmp.newFolder("server").toPath());
        Path cli = copy(tree, tmp.newFolder("client").toPath());

        // The client's download history (lib/contents.ser): the server's lib files at their dates
        // of a last download, so only what changed since then is new.
        IhsProperties history = new IhsProperties();
        for (File f : srv.resolve("lib").toFile().listFiles())
            history.put(f.getName(), Long.toString(f.lastModified()));
        IhsLocalFile.saveObject(history, cli.resolve("lib/contents.ser").toFile());
        // Then the server gets a rebuilt text jar (3 hours newer) and a new jar.
        File en = srv.resolve("lib/ihseuc_en.jar").toFile();
        assertTrue(en.setLastModified(en.lastModified() + 3 * 3600 * 1000L));
        new JarOutputStream(Files.newOutputStream(srv.resolve("lib/newtool.jar"))).close();

        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        server_ = java(srv, "server", String.valueOf(port)).redirectOutput(srv.resolve("server.log").toFile()).start();
        waitForListener(port, srv.resolve("server.log"));

        Process client = java(cli, "client", String.valueOf(port), "-host", "127.0.0.1", "-user", "oper1",
                "-password", "secret", "-s").redirectOutput(cli.resolve("client.log").toFile()).start();
        boolean ended = client.waitFor(120, TimeUnit.SECONDS);
        client.destroyForcibly();
        String log = new String(Files.readAllBytes(cli.resolve("client.log")), StandardCharsets.UTF_8);
        assertTrue(log, ended);
        assertTrue(log, log.contains("update prompt answered"));

        Path update = cli.resolve("lib/update");
        String[] got = update.toFile().list();
        Arrays.sort(got);
        assertArrayEquals(log, new String[] { "ihseuc_en.jar", "newtool.jar" }, got);
        assertArrayEquals(Files.readAllBytes(en.toPath()), Files.readAllBytes(update.resolve("ihseuc_en.jar")));
        assertTrue(Files.isRegularFile(cli.resolve("lib/FilesUpdated")));
        // lib itself is left for IhsUpdate
        assertEquals(Files.size(tree.resolve("lib/ihseuc_en.jar")), Files.size(cli.resolve("lib/ihseuc_en.jar")));
    }

    private static Path copy(Path tree, Path to) throws Exception {
        try (Stream<Path> s = Files.walk(tree)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path t = to.resolve(tree.relativize(p).toString());
                if (Files.isDirectory(p))
                    Files.createDirectories(t);
                else
                    Files.copy(p, t);
            }
        }
        return to;
    }

    /** The JVM of one end: that tree's lib/ihseuc.jar (it marks the install tree), the tests, oro. */
    private static ProcessBuilder java(Path install, String... args) throws Exception {
        String tests = new File(CodeUpdateDriver.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                .getPath();
        String oro = new File(Class.forName("org.apache.oro.text.regex.Pattern").getProtectionDomain().getCodeSource()
                .getLocation().toURI()).getPath();
        String[] cmd = new String[args.length + 4];
        cmd[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        cmd[1] = "-cp";
        cmd[2] = install.resolve("lib/ihseuc.jar").toAbsolutePath() + File.pathSeparator + tests + File.pathSeparator + oro;
        cmd[3] = CodeUpdateDriver.class.getName();
        System.arraycopy(args, 0, cmd, 4, args.length);
        return new ProcessBuilder(cmd).directory(install.toFile()).redirectErrorStream(true);
    }

    private static void waitForListener(int port, Path log) throws Exception {
        for (int i = 0; i < 300; i++) {
            try (Socket s = new Socket(InetAddress.getLoopbackAddress(), port)) {
                return;
            } catch (java.io.IOException e) {
                Thread.sleep(100);
            }
        }
        throw new AssertionError("server not listening:\n" + new String(Files.readAllBytes(log), StandardCharsets.UTF_8));
    }
}
