package com.syrerio.ihs.nmc.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The command-tree dialogs opened from their pop-up menu items (settings/basicdata, CPL files
 * in cmdsupport/). In demo mode IhsCmdDialog sends the command built from its field and the local
 * action answers it; against IhsServer IhsTasDialog sends the typed task through exit IHSMTTAS and
 * the host command processor stand-in runs it for the endpoint, its output in the console.
 */
public class CommandTreeDialogTest {

    private ConsoleRun console;

    @Before
    public void copyInstallTree() throws Exception {
        console = new ConsoleRun();
        console.driver = CommandInvokerDriver.Menu.class.getName();
    }

    @After
    public void stop() throws Exception {
        console.remove();
    }

    private String endpointCommand(String res, String typed) throws Exception {
        console.drive("menu=Endpoint command (dialog)...", "res=" + res,
                "exit=com.syrerio.ihs.client.cmdtree.IhsTMEDialog", "type=" + typed, "press=Execute",
                "settle=5000");
        assertEquals(console.output, 0, console.exitCode);
        return console.output.substring(console.output.indexOf("Pressing Execute"));
    }

    @Test
    public void hostCommandDialogIsAnsweredInDemoMode() throws Exception {
        console.drive("menu=Host command (dialog)...", "res=RTR-CORE", "title=Display resource", "type=RTR-CORE",
                "press=Send");

        assertEquals(console.output, 0, console.exitCode);
        String out = console.output.substring(console.output.indexOf("Pressing Send"));
        assertTrue(out, out.contains("TEXT[D NET,ID=RTR-CORE]"));
        assertTrue(out, out.contains("MESSAGE[\n** Response from server: Command executed ** ]"));
    }

    /** IhsCT2Action of IhsServer's basic data: the dialog of its CPL file (ping.cpl), the command answered by the server. */
    @Test
    public void remotePingDialogIsAnsweredByTheServer() throws Exception {
        console.serve("ihs.hostcmd=hostcmd.IhsHostCommandProcessor");
        console.drive("menu=Remote ping (command tree)...", "res=RTR-CORE", "title=Remote ping", "type=localhost",
                "press=Send", "settle=4000");

        assertEquals(console.output, 0, console.exitCode);
        String out = console.output.substring(console.output.indexOf("Pressing Send"));
        assertTrue(out, out.contains("TEXT[PING HOST=localhost]"));
        assertTrue(out, out.contains("MESSAGE[\n** Response from server: Command executed ** ]"));
    }

    @Test
    public void endpointTaskRunsOnTheEndpoint() throws Exception {
        console.serve("ihs.hostcmd=hostcmd.IhsHostCommandProcessor");
        String out = endpointCommand("RTR-CORE", "echo task-42");

        assertTrue(out, out.contains("CONSOLE[echo task-42]\nCONSOLE[task-42]\nCONSOLE[TASK ON ENDPOINT RTR-CORE ENDED, RC=0]"));
    }

    /** The dialog's own check of the field's pattern; the host refuses an endpoint it doesn't know. */
    @Test
    public void invalidTaskAndUnknownEndpointAreRefused() throws Exception {
        console.serve("ihs.hostcmd=hostcmd.IhsHostCommandProcessor");
        String out = endpointCommand("RTR-CORE", "echo a;ls");
        assertTrue(out, out.contains("MESSAGE[\nIHS1067C The value echo a;ls is not valid for the field Command:\nIt must match the pattern [A-Za-z0-9 ./=_-]+]"));
        assertTrue(out, !out.contains("CONSOLE["));

        out = endpointCommand("SW-EAST", "echo task-42");
        assertTrue(out, out.contains("CONSOLE[TASK REFUSED: ENDPOINT SW-EAST IS NOT DEFINED]"));
        assertTrue(out, !out.contains("CONSOLE[task-42]"));
    }
}
