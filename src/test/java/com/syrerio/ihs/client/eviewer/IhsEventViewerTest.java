package com.syrerio.ihs.client.eviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
 * The event viewer started as a server menu starts it, in the local-mode console (own JVM, copy of
 * target/install, driven by EventViewerDriver), with its events from the event server stand-in
 * stubs/bin/rsh on the PATH (host from the install tree's settings/eventserver.properties; the
 * events of stubs/tec/events.ev). Needs a display (xvfb-run -a) and python3 for the stand-in.
 */
public class IhsEventViewerTest {

    /** stubs/bin of this checkout: from the working folder or above the test classes. */
    private static File stubsBin() throws Exception {
        File f = new File("stubs/bin").getAbsoluteFile();
        File d = new File(EventViewerDriver.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        for (; !new File(f, "rsh").isFile() && d != null; d = d.getParentFile()) {
            f = new File(d, "stubs/bin");
        }
        return f;
    }

    private static String line(String out, String prefix) {
        for (String l : out.split("\n")) {
            if (l.startsWith(prefix)) {
                return l;
            }
        }
        return "";
    }

    @Test
    public void viewerListsServerEventsFiltersAcksClosesAndExplains() throws Exception {
        Path tree = new File("target/install").toPath();
        Assume.assumeTrue("install tree built", Files.isRegularFile(tree.resolve("lib/ihseuc.jar")));
        Assume.assumeTrue("display available", System.getenv("DISPLAY") != null);
        File bin = stubsBin();
        assertTrue(bin.toString(), new File(bin, "rsh").canExecute());
        Path install = Files.createTempDirectory("ihseviewer");
        try {
            try (Stream<Path> s = Files.walk(tree)) {
                for (Path p : (Iterable<Path>) s::iterator) {
                    Path to = install.resolve(tree.relativize(p).toString());
                    if (Files.isDirectory(p)) Files.createDirectories(to); else Files.copy(p, to);
                }
            }
            // the explanation the viewer shows for events with npda_exp_key=Link_Down
            Files.createDirectories(install.resolve("action"));
            Files.write(install.resolve("action/Link_Down.exp"),
                    "<html><body><h3>Link down</h3><p>Check the cable.</p></body></html>".getBytes(StandardCharsets.ISO_8859_1));

            String oro = new File(Class.forName("org.apache.oro.text.regex.Pattern").getProtectionDomain()
                    .getCodeSource().getLocation().toURI()).getPath();
            String tests = new File(EventViewerDriver.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
            List<String> c = new ArrayList<>();
            c.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
            c.add("-cp");
            c.add(install.resolve("lib/ihseuc.jar") + File.pathSeparator + tests + File.pathSeparator + oro);
            c.add(EventViewerDriver.class.getName());
            for (String a : new String[] { "-local", "-user", "ApmLocal", "-password", "ApmLocal", "-host", "localhost", "-s" })
                c.add(a);
            ProcessBuilder pb = new ProcessBuilder(c).directory(install.toFile()).redirectErrorStream(true)
                    .redirectOutput(install.resolve("driver.out").toFile());
            pb.environment().put("PATH", bin + File.pathSeparator + System.getenv("PATH"));
            pb.environment().put("IHS_TEC_STATE", install.resolve("tec-events.ev").toString());
            pb.environment().remove("IHS_TEC_EVENTS");
            Process p = pb.start();
            if (!p.waitFor(180, TimeUnit.SECONDS)) p.destroyForcibly().waitFor();
            String out = new String(Files.readAllBytes(install.resolve("driver.out")), StandardCharsets.ISO_8859_1);
            assertEquals(out, 0, p.exitValue());

            String shown = line(out, "Events shown:");
            for (String e : new String[] { "Link_Down=OPEN@NODE1", "Threshold_Exceeded=OPEN@NODE1",
                    "Node_Up=ACK@NODE1", "Disk_Full=OPEN@NODE1" })
                assertTrue(out, shown.contains(e));
            // toolbar status filter: acknowledged events hidden, then shown again
            assertFalse(out, line(out, "Events ack hidden:").contains("Node_Up"));
            assertTrue(out, line(out, "Events ack hidden:").contains("Link_Down=OPEN"));
            assertTrue(out, line(out, "Events ack shown:").contains("Node_Up=ACK"));
            // reopened with acknowledged events hidden, the toolbar's Acknowledged button shows them
            assertFalse(out, line(out, "Events reopened:").contains("Node_Up"));
            assertTrue(out, line(out, "Events reopened, Acknowledged clicked:").contains("Node_Up=ACK"));
            // Acknowledge / Close reach the event server; the refreshed list shows the new status
            assertTrue(out, line(out, "Events after Acknowledge Link_Down:").contains("Link_Down=ACK@NODE1"));
            String closed = line(out, "Events after Close Disk_Full:");
            assertTrue(out, closed.contains("Disk_Full=CLOSED@NODE1") && closed.contains("Link_Down=ACK"));
            assertTrue(out, out.contains("Explanation shown:") && out.contains("TEXT[Link down\nCheck the cable."));
            assertTrue(out, out.contains("Settings notebook shown:"));
            // Enter does not submit the notebook while the session is down
            assertTrue(out, out.contains("Settings notebook after Enter with OK disabled: open"));
        } finally {
            try (Stream<Path> s = Files.walk(install)) {
                s.sorted(Comparator.reverseOrder()).forEach(q -> q.toFile().delete());
            }
        }
    }
}
