package com.syrerio.ihs.nmc.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * IhsServicePointCmdLine, started by the console signed on to IhsServer for a selected service
 * point, sends the typed command through exit IHSDNATV; the host command processor stand-in runs it
 * at the service point (this machine) and its output shows in the command-response area. An empty
 * command is not sent: the dialog names the empty field.
 */
public class ServicePointCommandLineTest {

    private ConsoleRun console;

    @Before
    public void copyInstallTree() throws Exception {
        console = new ConsoleRun();
    }

    @After
    public void stop() throws Exception {
        console.remove();
    }

    @Test
    public void commandRunsAtTheServicePoint() throws Exception {
        console.serve("ihs.hostcmd=hostcmd.IhsHostCommandProcessor");
        console.drive("app=com.syrerio.ihs.nmc.cmd.IhsServicePointCmdLine",
                "exit=com.syrerio.ihs.nmc.cmd.IhsServicePointCmdLineDlg", "res.name=NTVSP1",
                "fill.0=echo sp-$((6*7))", "press=Send", "waitfor=RUNCMD NTVSP1 ENDED");

        assertEquals(console.output, 0, console.exitCode);
        String out = console.output;
        int cmd = out.indexOf("CMDRSP[echo sp-$((6*7))]");
        assertTrue(out, cmd >= 0);
        assertTrue(out, out.indexOf("CMDRSP[sp-42]", cmd) > cmd);
        assertTrue(out, out.indexOf("CMDRSP[RUNCMD NTVSP1 ENDED, RC=0]", cmd) > cmd);
    }

    @Test
    public void emptyCommandIsRefused() throws Exception {
        console.drive("app=com.syrerio.ihs.nmc.cmd.IhsServicePointCmdLine",
                "exit=com.syrerio.ihs.nmc.cmd.IhsServicePointCmdLineDlg", "res.name=NTVSP1", "press=Send");

        assertEquals(console.output, 0, console.exitCode);
        assertTrue(console.output, console.output.contains("MSGBOX[IHS1052C Type a value in the Command field.]"));
        assertTrue(console.output, !console.output.contains("CMDRSP["));
    }
}
