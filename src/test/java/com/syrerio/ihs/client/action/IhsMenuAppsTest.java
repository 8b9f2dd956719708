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
 * Console Java applications started from the pop-up menus of the demo console (settings/basicdata)
 * on the demo view CAMPUS, each showing the data of the demo files (install/action, views) or of
 * the test's own input. The console runs MenuAppDriver in its own JVM from a copy of
 * target/install. Needs a display (xvfb-run -a).
 */
public class IhsMenuAppsTest {

    /**
     * Selects menu item "item" on the node with resource id res (empty: the view background) and
     * returns the driver's output. files: pairs of path (in the install tree) and text written
     * first. options: -D options of MenuAppDriver.
     */
    private static String menu(String item, String res, String[] files, String... options) throws Exception {
        Path tree = new File("target/install").toPath();
        Assume.assumeTrue("install tree built", Files.isRegularFile(tree.resolve("lib/ihseuc.jar")));
        Assume.assumeTrue("display available", System.getenv("DISPLAY") != null);
        tree = tree.toRealPath();
        Path install = Files.createTempDirectory("ihsmenuapp");
        try {
            try (Stream<Path> s = Files.walk(tree)) {
                for (Path p : (Iterable<Path>) s::iterator) {
                    Path to = install.resolve(tree.relativize(p).toString());
                    if (Files.isDirectory(p)) Files.createDirectories(to); else Files.copy(p, to);
                }
            }
            for (int i = 0; i < files.length; i += 2) {
                Files.createDirectories(install.resolve(files[i]).getParent());
                Files.write(install.resolve(files[i]), files[i + 1].getBytes(StandardCharsets.ISO_8859_1));
            }
            String oro = new File(Class.forName("org.apache.oro.text.regex.Pattern").getProtectionDomain()
                    .getCodeSource().getLocation().toURI()).getPath();
            String tests = new File(MenuAppDriver.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
            List<String> c = new ArrayList<>();
            c.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
            c.add("-Dmenu=" + item);
            c.add("-Dres=" + res);
            for (String o : options) c.add("-D" + o);
            c.add("-cp");
            c.add(install.resolve("lib/ihseuc.jar") + File.pathSeparator + tests + File.pathSeparator + oro);
            c.add(MenuAppDriver.class.getName());
            for (String a : new String[] { "-demo", "-user", "ApmDemo", "-password", "ApmDemo", "-host", "localhost", "-s" })
                c.add(a);
            Process p = new ProcessBuilder(c).directory(install.toFile()).redirectErrorStream(true)
                    .redirectOutput(install.resolve("driver.out").toFile()).start();
            if (!p.waitFor(150, TimeUnit.SECONDS)) p.destroyForcibly().waitFor();
            String out = new String(Files.readAllBytes(install.resolve("driver.out")), StandardCharsets.ISO_8859_1);
            assertEquals(out, 0, p.exitValue());
            return out;
        } finally {
            try (Stream<Path> s = Files.walk(install)) {
                s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
    }

    private static final String[] NONE = {};

    private static void contains(String out, String... texts) {
        for (String t : texts) {
            assertTrue(t + " in:\n" + out, out.contains(t));
        }
    }

    /** The local server answers the status history action with the resource's status and type. */
    @Test
    public void statusHistoryShowsTheStatusOfTheSelectedResource() throws Exception {
        String out = menu("Status history...", "SW-WEST", NONE, "exit=" + IhsStatusHistoryDlg.class.getName());
        contains(out, "TEXT[sw-west|Routable|", "|Switch|");
    }

    /** Set status (IhsSetStatusApp with the status of its menu item) and the demo tools' flags. */
    @Test
    public void statusMenusChangeTheSelectedResource() throws Exception {
        String out = menu("Unsatisfactory", "RTR-CORE", NONE);
        contains(out, "STATUS[RTR-CORE=18/0]", "STATUS[SW-EAST=0/0]");
        out = menu("Set flag suspended", "RTR-CORE", NONE);
        contains(out, "STATUS[RTR-CORE=0/40000000]");
    }

    /** The scenario of views/OUTAGE.scn: its first step's button sets the statuses it lists. */
    @Test
    public void scenarioStepSetsItsStatuses() throws Exception {
        String out = menu("Scenario: campus outage", "", NONE, "exit=" + IhsScenario.class.getName(),
                "press=West switch fails");
        String after = out.substring(out.indexOf("Pressing West switch fails"));
        contains(out, "STATUS[SW-WEST=9/0]");
        contains(after, "STATUS[SW-WEST=18/0]", "STATUS[LNK-CORE-WEST=18/0]", "STATUS[DATACENTRE=9/0]",
                "STATUS[RTR-CORE=0/0]");
    }

    /** SNA session data (action/default.sd); IP service points (action/default.ipsdsp) and their sessions. */
    @Test
    public void sessionDataWindowsListTheRecordsOfTheDemoFiles() throws Exception {
        String out = menu("SNA session data...", "RTR-CORE", NONE,
                "exit=com.syrerio.ihs.client.sessdata.IhsSDPromptDialog", "press=OK", "settle=4000");
        String after = out.substring(out.indexOf("Pressing OK"));
        contains(after, "TEXT[ CICSA| APPL| CNM01| TCPLU01| LU| CNM01| 12/15/2026| 08:00:00 AM| ACTIVE|",
                "TEXT[ IMSA| APPL| CNM02| TCPLU03| LU| CNM01| 12/14/2026| 10:00:00 PM| 12/14/2026| 11:15:00 PM| 08570003|");
        out = menu("IP session data...", "RTR-CORE", NONE,
                "exit=com.syrerio.ihs.client.ipsessdata.IhsIPSDServPtsFrame", "selectRow=true", "press=OK", "settle=4000");
        contains(out, "TEXT[ SP1| MVSA| mvsa.example.net| 127.0.0.1| CNM01| TCPIP]",
                "TEXT[ SP2| MVSB| mvsb.example.net| 127.0.0.1| CNM02| TCPIPB]");
        // OK on the first service point: its IP sessions (action/default.ipsd)
        after = out.substring(out.indexOf("Pressing OK"));
        contains(after, "WINDOW com.syrerio.ihs.client.ipsessdata.IhsIPSDSessDataFrame",
                "TEXT[ SP1| 1031| 127.0.0.1| TN3270| ACTIVE| 12044| 3310| 1001| TCPLU01| CICSA| 23| MVSA|",
                "TEXT[ SP1| 1033| 127.0.0.1| TN3270| INACT| 0| 0| 1003| TCPLU03| IMSA| 23| MVSA|");
    }

    /** The collection manager lists the collections of action/default.rcmCollectionsInRODM. */
    @Test
    public void collectionManagerListsTheCollectionsInRodm() throws Exception {
        String out = menu("Collection manager...", "", NONE, "exit=com.syrerio.ihs.client.rcm.IhsRCMGui");
        contains(out, "TEXT[Campus_Routers|View|Routers of the campus]",
                "TEXT[DataCentre_Servers|Aggregate|Servers of the data centre]");
    }

    /** IhsExecCommand runs its command on this machine and writes the output to the console. */
    @Test
    public void execCommandWritesItsOutputToTheConsole() throws Exception {
        Process uname = new ProcessBuilder("uname", "-a").start();
        String expected = new String(uname.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1).trim();
        String out = menu("Run command: uname -a", "", NONE);
        contains(out, "CONSOLE[uname -a]", "CONSOLE[" + expected + "]");
    }

    private static final String[] PING_CPL = { "cmdsupport/ping.cpl",
        "UI_Attribute|UI_DlgInsertionChar|&\n"
        + "UI_Component|UI_Frame\n"
        + "UI_Attribute|UI_Title|\"Remote ping\"\n"
        + "UI_Component|UI_Group\n"
        + "UI_Attribute|UI_Title|\"Target\"\n"
        + "UI_Attribute|UI_CommandString|\"PING &\"\n"
        + "UI_Component|UI_TextField\n"
        + "UI_Attribute|UI_Label|\"Host name:\"\n"
        + "UI_Attribute|UI_LengthField|20\n"
        + "UI_Attribute|UI_LengthData|64\n"
        + "UI_Attribute|UI_Required|Yes\n"
        + "UI_Attribute|UI_CommandString|\"HOST=&\"\n" };

    /**
     * The command tree dialog of the menu's CPL file: a required field left empty gives the
     * dialog's own message; filled, the command built from the field is sent and answered.
     */
    @Test
    public void commandTreeDialogChecksAndSendsItsCommand() throws Exception {
        String out = menu("Remote ping (command tree)...", "RTR-CORE", PING_CPL, "title=Remote ping", "press=SEND");
        contains(out.substring(out.indexOf("Pressing SEND")), "MESSAGE[\nEmpty field data: Host name]");
        out = menu("Remote ping (command tree)...", "RTR-CORE", PING_CPL, "title=Remote ping", "type=host-lab1",
                "press=SEND");
        contains(out.substring(out.indexOf("Pressing SEND")), "TEXT[PING HOST=host-lab1]", "Command executed");
    }

    /**
     * Show document opens its help page; the diagnostics print the measured flows (show
     * performance), the threads and memory (show threads) and, from the spy window, its report.
     */
    @Test
    public void showDocumentAndDiagnostics() throws Exception {
        String out = menu("Show document: overview", "", NONE, "exit=com.syrerio.ihs.client.util.IhsJHelpFrame");
        contains(out, "<title>Network Management Console overview</title>");
        out = menu("Show performance", "", NONE);
        contains(out, "Flow statistics:", "Flow: Client initialization,cnt=1");
        out = menu("Show threads", "", NONE);
        contains(out, "Thread Thread[AWT-EventQueue-0", "Free memory  = ", "Total memory = ");
        out = menu("Spy", "", NONE, "exit=java.awt.Frame", "press=Spy now!");
        contains(out.substring(out.indexOf("Pressing Spy now!")), ">>> IhsSpy <<<");
    }
}
