package com.syrerio.ihs.nmc.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * C9: IhsDisplayDetails, started by the console signed on to IhsServer for a selected resource,
 * asks RODM (CNMERVAR through exit IHSXTHCE, answered by the host command processor stand-in from
 * its data) for the fields its command names and shows them in its Field/Value panel.
 */
public class DisplayDetailsJobTest {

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
}
