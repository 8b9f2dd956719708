package com.syrerio.ihs.nmc.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * IhsIPCommands opened from IhsServer's pop-up menu (Ping..., settings/basicdata): the ping
 * window sends oping through exit IHSXTHCE, the host command processor stand-in pings this machine
 * (localhost: the window refuses 127.x addresses) and the output shows in the console. Needs ping (iputils-ping) on the PATH.
 */
public class IPCommandsTest {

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

    @Test
    public void pingFromTheServerMenuShowsThePingOutput() throws Exception {
        console.serve("ihs.hostcmd=hostcmd.IhsHostCommandProcessor");
        console.drive("menu=Ping...", "res=RTR-CORE", "exit=com.syrerio.ihs.client.action.IhsOpingFrame",
                "type=localhost", "press=Send", "settle=5000");

        assertEquals(console.output, 0, console.exitCode);
        String out = console.output.substring(console.output.indexOf("Pressing Send"));
        assertTrue(out, out.contains("CONSOLE[netvasis PIPE (end ;) A: UNIX oping -l 256 -c 1 -t 10  localhost|WAIT 99|CONS]"));
        assertTrue(out, out.matches("(?s).*CONSOLE\\[264 bytes from localhost \\((127\\.0\\.0\\.1|::1)\\): icmp_seq=1 .*"));
        assertTrue(out, out.contains("CONSOLE[1 packets transmitted, 1 received, 0% packet loss"));
        assertTrue(out, out.contains("CONSOLE[UNIX oping ENDED, RC=0]"));
    }

    /** An address with an empty part is refused with the window's message and sends no command. */
    @Test
    public void pingRefusesAnAddressWithAnEmptyPart() throws Exception {
        console.serve("ihs.hostcmd=hostcmd.IhsHostCommandProcessor");
        console.drive("menu=Ping...", "res=RTR-CORE", "exit=com.syrerio.ihs.client.action.IhsOpingFrame",
                "type=10.1..2.3", "press=Send", "settle=3000");

        String out = console.output.substring(console.output.indexOf("Pressing Send"));
        assertTrue(out, out.contains("IHS1351C The value in the Host name or IP address field is not a valid host name or IP address."));
        assertTrue(out, !out.contains("UNIX oping"));
    }

    /** IP session data: the host filter starts empty; one that matches no session gives the service point 0 sessions. */
    @Test
    public void ipSessionDataForAHostWithoutSessions() throws Exception {
        console.serve("ihs.hostcmd=hostcmd.IhsHostCommandProcessor");
        console.drive("menu=IP session data...", "res=RTR-CORE", "exit=com.syrerio.ihs.client.ipsessdata.IhsIPSDServPtsFrame",
                "selectRow=true", "type=192.0.2.99", "press=OK", "settle=5000");

        assertEquals(console.output, 0, console.exitCode);
        String out = console.output.substring(console.output.indexOf("Pressing OK"));
        assertTrue(out, out.contains("TEXT[ TN3270SP| 0| SYS1| localhost| 127.0.0.1| CNM01| TN3270]"));
        assertTrue(out, out.contains("TEXT[Active IP sessions (0 filtered out)]"));
    }
}
