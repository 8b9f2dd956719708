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
 * on the demo views CAMPUS and DATACENTRE, each showing the data of the demo files (install/action,
 * views) or of the test's own input. The console runs MenuAppDriver in its own JVM from a copy of
 * target/install, with stubs/bin first on the PATH. Needs a display (xvfb-run -a).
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
            ProcessBuilder pb = new ProcessBuilder(c).directory(install.toFile()).redirectErrorStream(true)
                    .redirectOutput(install.resolve("driver.out").toFile());
            // the stand-ins of outside programs (stubs/bin) first on the PATH
            pb.environment().put("PATH", new File("stubs/bin").getAbsolutePath() + File.pathSeparator + System.getenv("PATH"));
            Process p = pb.start();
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
        contains(out, "TEXT[sw-west|Degraded|", "|Switch|");
    }

    /** Set status (IhsSetStatusApp with the status of its menu item) and the demo tools' flags. */
    @Test
    public void statusMenusChangeTheSelectedResource() throws Exception {
        String out = menu("Unsatisfactory", "RTR-CORE", NONE);
        contains(out, "STATUS[RTR-CORE=18/0]", "STATUS[SW-EAST=0/0]");
        out = menu("Set flag suspended", "RTR-CORE", NONE);
        contains(out, "STATUS[RTR-CORE=0/40000000]");
        // recycle: unsatisfactory (tag nUns), 5 s later satisfactory (nSat); reset: unknown (sUnk)
        out = menu("Recycle", "HOST-LAB1", NONE, "settle=8000");
        contains(out, "STATUS[HOST-LAB1=0/0]");
        out = menu("Reset", "SW-WEST", NONE);
        contains(out, "STATUS[SW-WEST=20/0]");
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

    /** The host's reply that it could not start the domain is shown to the user. */
    @Test
    public void sessionDataShowsThatTheDomainCouldNotStart() throws Exception {
        String out = menu("SNA session data...", "RTR-CORE",
                new String[] { "action/default.sd", "AAU926 ADOMAIN FAILED - RC=08 ALREADY STARTED\n" },
                "exit=com.syrerio.ihs.client.sessdata.IhsSDPromptDialog", "press=OK", "settle=4000");
        contains(out.substring(out.indexOf("Pressing OK")), "IHS1233C The session monitor could not start the domain");
    }

    /**
     * The collection manager lists the collections of action/default.rcmCollectionsInRODM; its
     * wizard, for a new view, offers the kinds of resources of the dictionary lib/flcvcard.
     */
    @Test
    public void collectionManagerListsTheCollectionsInRodm() throws Exception {
        String out = menu("Collection manager...", "", NONE, "exit=com.syrerio.ihs.client.rcm.IhsRCMGui",
                "press=New;View;=Lab_Routers;Next;Next");
        contains(out.substring(0, out.indexOf("Pressing New")), "TEXT[Campus_Routers|View|Routers of the campus]",
                "TEXT[DataCentre_Servers|Aggregate|Servers of the data centre]");
        String contents = out.substring(out.lastIndexOf("WINDOW com.syrerio.ihs.client.rcm.IhsRCMWizardPanelContents"));
        contains(contents, "TEXT[Routers]\nTEXT[Servers]\nTEXT[Switches]");
    }

    /** IhsExecCommand runs its command on this machine and writes the output to the console. */
    @Test
    public void execCommandWritesItsOutputToTheConsole() throws Exception {
        Process uname = new ProcessBuilder("uname", "-a").start();
        String expected = new String(uname.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1).trim();
        String out = menu("Run command: uname -a", "", NONE);
        contains(out, "CONSOLE[uname -a]", "CONSOLE[" + expected + "]");
    }

    /**
     * The command tree dialog of the menu's CPL file (cmdsupport/ping.cpl): a required field left empty gives the
     * dialog's own message; filled, the command built from the field is sent and answered.
     */
    @Test
    public void commandTreeDialogChecksAndSendsItsCommand() throws Exception {
        String out = menu("Remote ping (command tree)...", "RTR-CORE", NONE, "title=Remote ping", "press=Send");
        contains(out.substring(out.indexOf("Pressing Send")), "MESSAGE[\nIHS1052C Type a value in the Host name field.]");
        out = menu("Remote ping (command tree)...", "RTR-CORE", NONE, "title=Remote ping", "type=host-lab1",
                "press=Send");
        contains(out.substring(out.indexOf("Pressing Send")), "TEXT[PING HOST=host-lab1]", "Command executed");
    }

    /** Without a preview (UI_WhenToPreview Never) Send builds the command from the field and sends it. */
    @Test
    public void commandTreeDialogWithoutPreviewSendsItsCommand() throws Exception {
        String cpl = "UI_Attribute|UI_WhenToPreview|Never\n" + new String(Files.readAllBytes(
                new File("src/main/install/cmdsupport/ping.cpl").toPath()), StandardCharsets.ISO_8859_1);
        String out = menu("Remote ping (command tree)...", "RTR-CORE", new String[] { "cmdsupport/ping.cpl", cpl },
                "title=Remote ping", "type=host-lab1", "press=Send");
        String after = out.substring(out.indexOf("Pressing Send"));
        contains(after, "PING HOST=host-lab1", "Command executed");
        assertTrue(out, !out.contains("NullPointerException"));
    }

    /**
     * Query/set thresholds sends the thresholds typed (a value out of range gives the dialog's own
     * message); the OST message dialog, from the menu of the resource CNM01.OPER1 (domain.OST) of
     * the view DATACENTRE, sends the message typed. In demo mode their command exit answers
     * locally in the console.
     */
    @Test
    public void netViewDialogsSendTheirCommands() throws Exception {
        String frame = IhsNRMQuerySetThresholdsFrame.class.getName();
        String out = menu("Query/set thresholds...", "RTR-CORE", NONE, "exit=" + frame, "type=50", "press=Set");
        contains(out.substring(out.indexOf("Pressing Set")),
                "Command string: /AUTONRM: DSINRM RES=rtr-core NMCCMD='DEFAULTS WRNCPU=(50) ']",
                "CONSOLE[Driving command exit IHSXTHCE]");
        out = menu("Query/set thresholds...", "RTR-CORE", NONE, "exit=" + frame, "type=500", "press=Set");
        String after = out.substring(out.indexOf("Pressing Set"));
        contains(after, "MESSAGE[", "500");
        assertTrue(after, !after.contains("DSINRM"));
        out = menu("Send OST message...", "CNM01.OPER1", NONE, "view=DATACENTRE",
                "exit=" + IhsNRMOSTMessageFrame.class.getName(), "type=HELLO OPERATOR", "press=Send");
        contains(out.substring(out.indexOf("Pressing Send")),
                "Command string: /AUTONRM: DSINRM RES=CNM01.OPER1 NMCCMD='MSG OPER1 HELLO OPERATOR']");
    }

    /** SNA session data started with the chosen resource list (as an action response starts it) lists the sessions too. */
    @Test
    public void sessionDataStartedWithAResourceList() throws Exception {
        String out = menu("", "RTR-CORE", NONE, "app=com.syrerio.ihs.client.sessdata.IhsSDSessionData", "resources=true",
                "exit=com.syrerio.ihs.client.sessdata.IhsSDPromptDialog", "press=OK", "settle=4000");
        contains(out.substring(out.indexOf("Pressing OK")), "TEXT[ CICSA| APPL| CNM01| TCPLU01|");
    }

    /** Send OST message started with the chosen resource list (as an action response starts it) sends its command too. */
    @Test
    public void sendOSTMessageStartedWithAResourceList() throws Exception {
        String out = menu("", "CNM01.OPER1", NONE, "view=DATACENTRE", "app=" + IhsNRMOSTMessage.class.getName(),
                "resources=true", "exit=" + IhsNRMOSTMessageFrame.class.getName(), "type=HELLO OPERATOR", "press=Send");
        contains(out.substring(out.indexOf("Pressing Send")),
                "Command string: /AUTONRM: DSINRM RES=CNM01.OPER1 NMCCMD='MSG OPER1 HELLO OPERATOR']");
    }

    /** Query/set thresholds refuses a threshold typed as text that is no number with the dialog's own message. */
    @Test
    public void querySetThresholdsRefusesTextThatIsNoNumber() throws Exception {
        String out = menu("Query/set thresholds...", "RTR-CORE", NONE,
                "exit=" + IhsNRMQuerySetThresholdsFrame.class.getName(), "type=5x", "press=Set");
        String after = out.substring(out.indexOf("Pressing Set"));
        contains(after, "MESSAGE[");
        assertTrue(after, !after.contains("DSINRM"));
    }

    /** Query/set thresholds started with the chosen resource list (as an action response starts it) sends its command too. */
    @Test
    public void querySetThresholdsStartedWithAResourceList() throws Exception {
        String out = menu("", "RTR-CORE", NONE, "app=" + IhsNRMQuerySetThresholds.class.getName(), "resources=true",
                "exit=" + IhsNRMQuerySetThresholdsFrame.class.getName(), "type=50", "press=Set");
        contains(out.substring(out.indexOf("Pressing Set")),
                "Command string: /AUTONRM: DSINRM RES=rtr-core NMCCMD='DEFAULTS WRNCPU=(50) ']");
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

    /** Monitor counts lists the monitor counts of the selected resource (srv-db in views/DATACENTRE.md). */
    @Test
    public void monitorCountsListTheCountsOfTheResource() throws Exception {
        String out = menu("Monitor counts...", "SRV-DB", NONE, "view=DATACENTRE", "exit=" + IhsMonitorsDialog.class.getName());
        contains(out, "TEXT[cpuBusy|host=srv-db interval=60]", "TEXT[diskUsed|host=srv-db fs=/var/lib/db]");
    }

    /** The message reference lists the numbered messages (IhsMBX.properties) with their help. */
    @Test
    public void messagesListTheNumberedMessages() throws Exception {
        String out = menu("Messages", "", NONE, "exit=java.awt.Frame");
        contains(out, "TEXT[IHS1110| ihs_clientmsgs3_XXX.html#unknownserverex| IHS1110C Unknown server error");
    }

    /**
     * Remote console, started as a server menu starts it for a resource with a host name, runs
     * ihsmrmcl (the stand-in in stubs/bin) for that host and shows what it prints.
     */
    @Test
    public void remoteConsoleRunsTheRemoteControlClientForTheHost() throws Exception {
        String out = menu("", "HOST-LAB1", NONE, "app=" + IhsstartRC.class.getName(), "hbHostname=host-lab1.example.net",
                "settle=4000");
        contains(out, "CONSOLE[ihsmrmcl: remote control session requested for host 'host-lab1.example.net'");
    }
}
