package com.syrerio.tbsm.launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Launches the test apps of com.syrerio.tbsm.launcher.test through a launch
 * table written here: a command line, SocketBasedApp on its ports 4545-4548
 * and HTTPBasedApp on 8080, each started by the launcher on the first refused
 * connection; and SocketBasedApp through the shipped table as the README runs it.
 */
public class LALaunchControllerTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File table;
    private File logDir;

    @Before
    public void writeTable() throws IOException
    {
        logDir = tmp.newFolder("log");
        String java = "'" + System.getProperty("java.home") + "/bin/java' -cp '"
            + System.getProperty("java.class.path") + "' -Dlog.dir='" + logDir + "' ";
        String out = new File(tmp.getRoot(), "cmd.out").getPath();
        String sockets = java + "com.syrerio.tbsm.launcher.test.SocketBasedApp > /dev/null 2>&1";
        String data = "rsc=%RSC% reqtype=%REQTYPE% log=%LOG% $DISPLAY=%$DISPLAY%";
        table = tmp.newFile("launcher.dat");
        Files.write(table.toPath(), String.join("\n",
            row("CMD", "", "CmdLine", 0, 0, 0, 0, "echo", "%RSC% %user% %NOPE% 100%% > '" + out + "'"),
            row("SBA", "Linux", "Sockets", 4545, 4548, 250, 40, sockets, data),
            row("SBA2", "Linux", "Sockets", 4545, 4546, 250, 40, sockets, data),
            row("HBA", "Linux", "HTTP", 8080, 8080, 250, 40,
                java + "com.syrerio.tbsm.launcher.test.HTTPBasedApp > /dev/null 2>&1",
                "com.syrerio.tbsm.launcher.test.LocateResourceServlet?rsc=%RSC%&reqtype=%REQTYPE%"),
            row("HBB", "Linux", "HTTP", 8081, 8082, 250, 40, "true", "view")).getBytes(StandardCharsets.UTF_8));
    }

    private static String row(String name, String platform, String protocol, int min, int max, int wait, int retry,
                              String program, String data)
    {
        return String.join("\u0000", name, platform.isEmpty() ? " " : platform, protocol, "" + min, "" + max,
                           "" + wait, "" + retry, program, data);
    }

    /** Ends the apps the launcher started from this test. */
    @After
    public void stopStartedApps() throws Exception
    {
        for (ProcessHandle p : ProcessHandle.current().descendants().toArray(ProcessHandle[]::new))
        {
            p.destroy();
            p.onExit().get(10, TimeUnit.SECONDS);
        }
    }

    private static void assumeFree(int port)
    {
        try (ServerSocket s = new ServerSocket(port))
        {
        }
        catch (IOException e)
        {
            Assume.assumeNoException("port " + port + " in use", e);
        }
    }

    private static String waitForText(File f, String text) throws Exception
    {
        String s = "";
        for (int i = 0; i < 100; i++)
        {
            if (f.exists())
            {
                s = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                if (s.contains(text))
                    return s;
            }
            Thread.sleep(100);
        }
        fail(f + " has no \"" + text + "\": " + s);
        return s;
    }

    private static Map attrs(String... nameValues)
    {
        Map m = new HashMap();
        for (int i = 0; i < nameValues.length; i += 2)
            m.put(nameValues[i], nameValues[i + 1]);
        return m;
    }

    @Test
    public void cmdLineTargetRunsProgramWithItsDataFilledIn() throws Exception
    {
        int rc = LALaunchController.launch("CMD", attrs("RSC", "BOZO"), table.getPath(), "bozo", null);

        assertEquals(0, rc);
        // names match ignoring case, user comes from the entry, unknown variables stay
        assertEquals("BOZO bozo %NOPE% 100%%\n", waitForText(new File(tmp.getRoot(), "cmd.out"), "\n"));
    }

    @Test
    public void socketsTargetStartsSocketBasedAppAndSendsTheRequest() throws Exception
    {
        assumeFree(4545);
        LALaunchController lc = new LALaunchController(table.getPath());

        assertEquals(200, lc.launch("SBA", attrs("rsc", "BOZO", "reqtype", "VIEW", "$DISPLAY", "1")));

        String log = waitForText(new File(logDir, "SBA.log"), "Writing response code: 200");
        assertTrue(log, log.contains("Using port: 4545"));
        assertTrue(log, log.contains("Raw request data: rsc=BOZO reqtype=VIEW log=%LOG% $DISPLAY=1"));
    }

    /** The README command: LALaunchController's main with the shipped table, no CLASSPATH in the environment. */
    private static int readmeCommand(String... args) throws Exception
    {
        List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp",
            System.getProperty("java.class.path"), "com.syrerio.tbsm.launcher.LALaunchController", "-file",
            "target/classes/com/syrerio/tbsm/launcher/test/launcher.dat"));
        cmd.addAll(Arrays.asList(args));
        ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD);
        pb.environment().remove("CLASSPATH");
        Process p = pb.start();
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        return p.exitValue();
    }

    @Test
    public void shippedTableStartsAndStopsSocketBasedAppAsTheReadmeRunsIt() throws Exception
    {
        assumeFree(4545);

        assertEquals(200, readmeCommand("-target", "SBA", "rsc=BOZO", "reqtype=VIEW"));
        assertEquals(200, readmeCommand("-target", "SBA", "reqtype=SHUTDOWN"));
    }

    @Test
    public void mainExitsNonZeroWhenTheLaunchFailsAndTakesSwitchesInAnyCase() throws Exception
    {
        assertEquals(1, readmeCommand("-target", "NOPE", "rsc=BOZO"));
        assertEquals(0, readmeCommand("-TARGET", "CLA", "rsc=BOZO", "reqtype=VIEW"));
    }

    @Test
    public void busyPortMovesToNextPortAndAllBusyIsTargetInUse() throws Exception
    {
        assumeFree(4545);
        assumeFree(4546);
        LALaunchController lc = new LALaunchController(table.getPath());

        assertEquals(200, lc.launch("SBA", attrs("$DISPLAY", "1")));
        // the app on 4545 answers 409 for display 2: the next port is refused, so a second app starts there
        assertEquals(200, lc.launch("SBA", attrs("$DISPLAY", "2")));
        String log = waitForText(new File(logDir, "SBA.log"), "Using port: 4546");
        assertTrue(log, log.contains("Writing response code: 409"));

        try
        {
            lc.launch("SBA2", attrs("$DISPLAY", "3"));
            fail("both ports answered 409");
        }
        catch (LATargetInUseException e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains("SBA2"));
        }
    }

    @Test
    public void httpTargetStartsHTTPBasedAppAndGetsItsServlet() throws Exception
    {
        assumeFree(8080);
        LALaunchController lc = new LALaunchController(table.getPath());

        assertEquals(204, lc.launch("HBA", attrs("rsc", "BOZO", "reqtype", "VIEW")));

        String log = waitForText(new File(logDir, "HBA.log"), "received launch request");
        assertTrue(log, log.contains("Raw request data: rsc=BOZO&reqtype=VIEW"));
    }

    private static com.sun.net.httpserver.HttpServer answer(int port, int code) throws IOException
    {
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress(port), 0);
        server.createContext("/", x -> { x.sendResponseHeaders(code, -1); x.close(); });
        server.start();
        return server;
    }

    @Test
    public void httpTargetInUseMovesToNextPort() throws Exception
    {
        assumeFree(8081);
        assumeFree(8082);
        com.sun.net.httpserver.HttpServer busy = answer(8081, 409);
        com.sun.net.httpserver.HttpServer free = answer(8082, 204);
        try
        {
            assertEquals(204, new LALaunchController(table.getPath()).launch("HBB", attrs()));
        }
        finally
        {
            busy.stop(0);
            free.stop(0);
        }
    }

    @Test
    public void unknownTargetIsNotFound() throws Exception
    {
        LALaunchController lc = new LALaunchController(table.getPath());

        assertFalse(lc.exists("NOPE"));
        assertTrue(lc.exists("SBA"));
        assertArrayEquals(new int[0], lc.getPorts("NOPE"));
        assertArrayEquals(new int[] { 4545, 4546 }, lc.getPorts("SBA2"));
        try
        {
            lc.launch("NOPE", null);
            fail("NOPE is not in the table");
        }
        catch (LATargetNameNotFoundException e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains("NOPE"));
        }
    }
}
