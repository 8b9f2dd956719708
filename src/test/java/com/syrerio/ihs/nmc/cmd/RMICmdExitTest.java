package com.syrerio.ihs.nmc.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.syrerio.jas.JasInterface;
import com.syrerio.jas.JasStopSelf;
import com.syrerio.net.snmpcli.CliTestSupport;
import com.syrerio.net.snmpcli.SnmpCliInterface;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The console's in-console command exit IhsRMICmdExit (a command-tree command prefixed
 * RMIRMIRMI), signed on to IhsServer: the CNMENSEC call goes to the host command processor
 * stand-in, whose reply names the services of this test's nv390srvr.conf, and the exit then runs
 * the command here; its output lands in the command-response area.
 */
public class RMICmdExitTest {

    private ConsoleRun console;
    private File conf;
    private int port;
    /**
     * Holds every helper process a test launches, so that stop can kill them all, including after
     * a failed assertion.
     */
    private final List<Process> started = new ArrayList<>();

    @Before
    public void configure() throws Exception {
        console = new ConsoleRun();
        // One port serves every service named in the conf; a test binds at most one server on it,
        // either the registry created here or a launched service.
        port = CliTestSupport.freeTcpPort();
        conf = new File(console.install.toFile(), "nv390srvr.conf");
        // The service start commands reuse the current JVM's command line, so launched services
        // run on the same Java and classpath as the test.
        String java = String.join(" ", CliTestSupport.jvm());
        CliTestSupport.write(conf, "jaslog=" + new File(console.install.toFile(), "jas.log") + "\n"
                + "jasport=" + port + "\njashostname=127.0.0.1\nipdport=" + port + "\nipdhost=127.0.0.1\n"
                + "snmpstart=" + java + " -Dnv390srvr.conf=" + conf + " com.syrerio.net.snmpcli.SnmpCliService\n"
                + "snmpport=" + port + "\nsnmphost=127.0.0.1\n"
                + "mibstart=" + java + " ibm.nways.jdm.mib.MibService -port " + port + "\n"
                + "mibport=" + port + "\nmibhost=127.0.0.1\n"
                + "pollingstart=" + java + " ibm.nways.jdm.JdmServerImpl\npollingport=" + port + "\npollinghostname=127.0.0.1\n"
                + "srvhostname=127.0.0.1\nsrvport=" + port + "\ncustdelimiter=;\n");
        // The host command processor and the conf path are passed to the server, so CNMENSEC
        // replies name this test's services.
        console.serve("ihs.hostcmd=hostcmd.IhsHostCommandProcessor", "nv390srvr.conf=" + conf);
    }

    @After
    public void stop() throws Exception {
        // Helper JVMs are killed before the install tree they log into is removed.
        for (Process p : started) {
            CliTestSupport.kill(p);
        }
        console.remove();
    }

    @Test
    public void snmpGetThroughTheCommandService() throws Exception {
        // The SNMP agent listens on its own free UDP port, separate from the shared TCP port.
        int agentPort = CliTestSupport.freeUdpPort();
        started.add(CliTestSupport.startSnmpd(console.install.toFile(), agentPort,
                "rocommunity public 127.0.0.1\nsysName c9-agent\n"));
        // The RMI registry is created in this test JVM on the shared port; the finally block
        // unexports it so it does not outlive the test.
        Registry registry = LocateRegistry.createRegistry(port);
        try {
            File snmpConf = CliTestSupport.write(new File(console.install.toFile(), "snmp.conf"),
                    "127.0.0.1:2s:3:20m:public:2s:3:1d:private:" + agentPort + ":*\n");
            List<String> cmd = CliTestSupport.jvm();
            cmd.add("-Dnv390srvr.conf=" + conf);
            cmd.add("-Dsnmp.conf=" + snmpConf);
            cmd.add("com.syrerio.net.snmpcli.SnmpCliService");
            Process service = CliTestSupport.startJava(cmd, new File(console.install.toFile(), "cli.log"));
            started.add(service);
            // The assertion fails if SnmpCliService is not bound within 60 seconds, or if
            // waitBound returns null because the process ended first.
            assertNotNull(CliTestSupport.waitBound(port, "SnmpCliService", service, 60000));

            // Without the prefix, this is the command the exit runs; waitfor blocks until the
            // result line for the sysName object appears.
            console.drive("rmi=-h 127.0.0.1 -p " + agentPort + " -t 1000 get 1.3.6.1.2.1.1.5.0",
                    "waitfor=1.3.6.1.2.1.1.5.0 =");
            try {
                ((SnmpCliInterface) registry.lookup("SnmpCliService")).shutdown();
            } catch (Exception e) {
                // the service ends its JVM inside the call
            }
        } finally {
            UnicastRemoteObject.unexportObject(registry, true);
        }

        assertEquals(console.output, 0, console.exitCode);
        // The echoed command marks where this command's output starts, and the value must follow
        // it, proving the reply came from the agent configured above.
        int at = console.output.indexOf("CMDRSP[-h 127.0.0.1 -p " + agentPort + " -t 1000 get 1.3.6.1.2.1.1.5.0]");
        assertTrue(console.output, at >= 0 && console.output.indexOf("1.3.6.1.2.1.1.5.0 = c9-agent", at) > at);
    }

    @Test
    public void snmpCommandWithoutVariableGetsTheCliMessage() throws Exception {
        // A get with no object identifier should be rejected by the CLI itself, with the message
        // flagged ">ERROR<".
        console.drive("rmi=-h 127.0.0.1 get", "waitfor=>ERROR<");

        assertEquals(console.output, 0, console.exitCode);
        int at = console.output.indexOf("CMDRSP[-h 127.0.0.1 get]");
        assertTrue(console.output, at >= 0
                && console.output.indexOf("CMDRSP[>ERROR<Variable(s) is missing. A variable(s) is required.", at) > at);
    }

    @Test
    public void unknownCommandNameIsRefused() throws Exception {
        // SNMPGET is not a command name the exit accepts, so no service is contacted and the exit
        // answers with its own message.
        console.drive("rmi=SNMPGET 1.3.6.1.2.1.1.5.0", "waitfor=Command name is invalid");

        assertEquals(console.output, 0, console.exitCode);
        // The first CMDRSP line is used as the anchor, because the refused command may not be
        // echoed in a form that can be predicted.
        int at = console.output.indexOf("CMDRSP[");
        assertTrue(console.output, at >= 0 && console.output.indexOf(
                "IhsRMICmdExit:buildNV390Cmd: RMI == Command name is invalid or missing or not supported.]", at) > at);
    }

    /**
     * The command-tree dialog IhsCmdDialog, started as the server's menu starts it, with a dialog
     * whose one field is the whole command: a prefixed command runs here, a plain one sent after it
     * from the same dialog goes to the host.
     */
    @Test
    public void plainCommandAfterAPrefixedOneGoesToTheHost() throws Exception {
        // Writes a command-tree definition for a dialog with one required text field; the field
        // and the group both use the insertion character & as their command string, so the typed
        // text becomes the whole command.
        CliTestSupport.write(new File(console.install.toFile(), "cmdsupport/cmdline.cpl"),
                "UI_Attribute|UI_DlgInsertionChar|&\nUI_Component|UI_Frame\nUI_Attribute|UI_Title|\"Command line\"\n"
                + "UI_Component|UI_Group\nUI_Attribute|UI_Title|\"Command\"\nUI_Attribute|UI_CommandString|\"&\"\n"
                + "UI_Component|UI_TextField\nUI_Attribute|UI_Label|\"Command:\"\nUI_Attribute|UI_LengthField|40\n"
                + "UI_Attribute|UI_LengthData|64\nUI_Attribute|UI_Required|Yes\nUI_Attribute|UI_CommandString|\"&\"\n");
        // The then step types a second, unprefixed command into the same dialog and waits for the
        // host's reply to it.
        console.drive("app=com.syrerio.ihs.client.cmdtree.IhsCmdDialog", "cmd=cmdline.cpl", "userData=cmdline.cpl",
                "title=Command line", "fill.0=RMIRMIRMI SNMPGET 1.3.6.1.2.1.1.5.0", "press=Send",
                "waitfor=Command name is invalid", "then=D NET,ID=RTR-CORE", "thenwaitfor=IST097I DISPLAY ACCEPTED");

        assertEquals(console.output, 0, console.exitCode);
        // Searching from the first "Pressing Send" checks the prefixed command, and lastIndexOf
        // isolates the output of the second send.
        String first = console.output.substring(console.output.indexOf("Pressing Send"));
        assertTrue(console.output, first.contains("IhsRMICmdExit:buildNV390Cmd: RMI == Command name is invalid"));
        String second = console.output.substring(console.output.lastIndexOf("Pressing Send"));
        assertTrue(console.output, second.contains("IST097I DISPLAY ACCEPTED"));
    }

    @Test
    public void realTimePollerStartsInANewJvm() throws Exception {
        // the poller's JVM options (user's RTP properties) make it log the classes it loads
        File log = new File(console.install.toFile(), "poller.log");
        // This user's RTP properties add a standard JVM unified-logging option, so the poller's
        // JVM writes each class it loads to poller.log.
        console.writeSetting("oper1RTP.properties", "RTP_java_options=-Xlog:class+load:file=" + log + "\n");

        console.drive("rmi=REALTIMEPOLLER", "settle=5000");

        assertEquals(console.output, 0, console.exitCode);
        // The echoed start command must carry the host and shared port from the conf.
        assertTrue(console.output, console.output.contains("ibm.nways.nhm.poller.RealTimePoller -host 127.0.0.1 -port " + port));
        // Polls every 300 ms for up to 20 seconds until the log shows the RealTimePoller class
        // loaded, because the poller JVM starts asynchronously.
        long end = System.currentTimeMillis() + 20000;
        while (!(log.exists() && new String(Files.readAllBytes(log.toPath()), StandardCharsets.ISO_8859_1)
                .contains("ibm.nways.nhm.poller.RealTimePoller source:")) && System.currentTimeMillis() < end) {
            Thread.sleep(300);
        }
        assertTrue("poller JVM ran: " + log, log.exists()
                && new String(Files.readAllBytes(log.toPath()), StandardCharsets.ISO_8859_1)
                        .contains("ibm.nways.nhm.poller.RealTimePoller source:"));
    }

    @Test
    public void mibBrowserOpensForTheResource() throws Exception {
        List<String> cmd = CliTestSupport.jvm();
        cmd.add("ibm.nways.jdm.mib.MibService");
        cmd.add("-port");
        cmd.add(String.valueOf(port));
        // The MIB definitions file is found on the test classpath and passed to MibService as a
        // path.
        cmd.add(new File(RMICmdExitTest.class.getResource("/ibm/nways/jdm/mib/mibs/mibs.def").toURI()).getPath());
        Process mib = CliTestSupport.startJava(cmd, new File(console.install.toFile(), "mib.log"));
        started.add(mib);
        // Loading the MIB definitions can take long, so this wait allows up to 120 seconds for
        // "SMI MIB Metadata" to be bound.
        assertNotNull(CliTestSupport.waitBound(port, "SMI MIB Metadata", mib, 120000));

        // the host knows the resource's sysObjectId (RODM), so no SNMP probe of port 161 is needed
        console.drive("rmi=MIBBROWSER 127.0.0.1", "res.name=RTR-CORE", "res.rodmId=00000053000006CE",
                "title=MIB Browser");

        assertEquals(console.output, 0, console.exitCode);
        assertTrue(console.output, console.output.contains("Window shown: MIB Browser"));
    }

    @Test
    public void jasStatusAsksTheApplicationServer() throws Exception {
        List<String> cmd = CliTestSupport.jvm();
        cmd.add("com.syrerio.jas.Jas");
        cmd.add("-f");
        cmd.add(conf.getPath());
        // Jas reads the same conf through -f, so it listens on the shared port.
        Process jas = CliTestSupport.startJava(cmd, new File(console.install.toFile(), "jas.out"));
        started.add(jas);
        assertNotNull(CliTestSupport.waitBound(port, JasInterface.JAS_SERVICE, jas, 60000));
        try {
            console.drive("rmi=JASSTATUS jsnmp", "waitfor=CNM");
        } finally {
            // The finally block stops Jas even when the drive step fails, so its JVM is not left
            // running.
            JasStopSelf.shutdown(String.valueOf(port), "127.0.0.1");
        }

        assertEquals(console.output, 0, console.exitCode);
        int at = console.output.indexOf("CMDRSP[JASSTATUS jsnmp]");
        // No SNMP service is started in this test, and the expected status line reports SNMPSRVC
        // as down.
        assertTrue(console.output, at >= 0 && console.output.indexOf("CNM1107I The process is down : SNMPSRVC", at) > at);
    }
}
