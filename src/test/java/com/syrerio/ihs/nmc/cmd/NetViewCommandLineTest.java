package com.syrerio.ihs.nmc.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * IhsNetViewCmdLine sends the typed command through exit IHSXTHCE. Signed on to IhsServer, the
 * server hands it to the host command processor stand-in, whose reply (computed from the command)
 * shows in the command-response area; an unknown command gets NetView's DSI002I. In demo mode the
 * command line answers itself; its command and domain histories come from the user's nv settings.
 */
public class NetViewCommandLineTest {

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
    public void displayCommandShowsHostReply() throws Exception {
        console.serve("ihs.hostcmd=hostcmd.IhsHostCommandProcessor");
        console.drive("app=com.syrerio.ihs.nmc.cmd.IhsNetViewCmdLine", "exit=com.syrerio.ihs.nmc.cmd.IhsNetViewCmdLineDlg",
                "fill.0=d net,id=sw-west", "fill.1=CNM01", "press=Send", "waitfor=IST314I");

        assertEquals(console.output, 0, console.exitCode);
        String out = console.output;
        int cmd = out.indexOf("CMDRSP[d net,id=sw-west]");
        assertTrue(out, cmd >= 0);
        assertTrue(out, out.indexOf("CMDRSP[IST075I NAME = SW-WEST, TYPE = SWITCH]", cmd) > cmd);
        assertTrue(out, out.indexOf("CMDRSP[IST486I STATUS= INTERMEDIATE]", cmd) > cmd);
    }

    @Test
    public void unknownCommandGetsDsi002i() throws Exception {
        console.serve("ihs.hostcmd=hostcmd.IhsHostCommandProcessor");
        console.drive("app=com.syrerio.ihs.nmc.cmd.IhsNetViewCmdLine", "exit=com.syrerio.ihs.nmc.cmd.IhsNetViewCmdLineDlg",
                "fill.0=frobnicate all", "fill.1=CNM01", "press=Send", "waitfor=DSI002I");

        assertEquals(console.output, 0, console.exitCode);
        assertTrue(console.output, console.output.contains("CMDRSP[DSI002I FROBNICATE IS NOT A VALID COMMAND OR COMMAND LIST]"));
    }

    @Test
    public void demoModeAnswersLocallyAndKeepsHistories() throws Exception {
        console.writeSetting("ApmDemonv.properties", "nvCmd.Current_Items=1\nnvCmd.0=LIST STATUS=OPS\n"
                + "nvDom.Current_Items=1\nnvDom.0=CNM02\n");
        console.drive("app=com.syrerio.ihs.nmc.cmd.IhsNetViewCmdLine", "exit=com.syrerio.ihs.nmc.cmd.IhsNetViewCmdLineDlg",
                "fill.0=d net,id=sw-east", "fill.1=CNM01", "press=Send", "waitfor=Response(s) are not available");

        assertEquals(console.output, 0, console.exitCode);
        String out = console.output;
        assertTrue(out, out.contains("ITEMS[LIST STATUS=OPS]"));
        assertTrue(out, out.contains("ITEMS[CNM02]"));
        assertTrue(out, out.contains("Command string: d net,id=sw-east]"));
        assertTrue(out, out.contains("CMDRSP[Driving command exit IHSXTHCE]"));
        assertTrue(out, out.contains("CMDRSP[Response(s) are not available...]"));
        // the sent command and domain join the histories
        assertTrue(out, out.contains("ITEMS[d net,id=sw-east|LIST STATUS=OPS]") || out.contains("ITEMS[LIST STATUS=OPS|d net,id=sw-east]"));
    }
}
