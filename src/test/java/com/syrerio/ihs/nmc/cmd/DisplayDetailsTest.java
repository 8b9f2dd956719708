package com.syrerio.ihs.nmc.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * IhsDisplayDetails, started by the console signed on to IhsServer for a selected resource,
 * asks RODM (CNMERVAR through exit IHSXTHCE, answered by the host command processor stand-in from
 * its data) for the fields its command names and shows them in its Field/Value panel.
 */
public class DisplayDetailsTest {

    private ConsoleRun console;

    @Before
    public void startServer() throws Exception {
        console = new ConsoleRun();
        console.serve("ihs.hostcmd=hostcmd.IhsHostCommandProcessor");
    }

    @After
    public void stop() throws Exception {
        console.remove();
    }

    @Test
    public void panelShowsTheResourcesRodmFields() throws Exception {
        console.drive("app=com.syrerio.ihs.nmc.cmd.IhsDisplayDetails", "cmd=DisplayResourceType DisplayStatus",
                "res.name=SW-WEST", "res.rodmId=0000005300000702", "title=SW-WEST");

        assertEquals(console.output, 0, console.exitCode);
        assertTrue(console.output, console.output.contains("ROW[DisplayResourceType|Switch]"));
        assertTrue(console.output, console.output.contains("ROW[DisplayStatus|Intermediate]"));
    }

    /** The same from a menu item of the server's basic data for the view resource SW-WEST, its RODM ID from the view. */
    @Test
    public void panelOfAViewResource() throws Exception {
        console.remove();
        console = new ConsoleRun();
        // the item "Satisfactory" of Set status made one that starts IhsDisplayDetails
        String basicdata = new String(Files.readAllBytes(console.install.resolve("settings/basicdata")),
                StandardCharsets.ISO_8859_1);
        console.writeSetting("basicdata", basicdata.replace("mi.1.label=Satisfactory\n"
                + "mi.1.data=com.syrerio.ihs.client.action.IhsSetStatusApp 0", "mi.1.label=Display details...\n"
                + "mi.1.data=com.syrerio.ihs.nmc.cmd.IhsDisplayDetails DisplayResourceType DisplayStatus"));
        console.serve("ihs.hostcmd=hostcmd.IhsHostCommandProcessor");
        console.driver = CommandInvokerDriver.Menu.class.getName();
        console.drive("menu=Display details...", "res=SW-WEST", "exit=com.syrerio.ihs.nmc.cmd.IhsDisplayDetailsPanel");

        assertEquals(console.output, 0, console.exitCode);
        assertTrue(console.output, console.output.contains("TEXT[DisplayStatus|Intermediate]"));
    }
}
