/*
 * Checks that IhsNVInventoryGUI shows the inventory server's answers for a selected resource.
 * Before each test, an InventoryServerStandIn is fed a scripted data file and serves on a loopback
 * socket from a daemon thread, and TivoliInventory.properties is pointed at that socket's port.
 * Each test then drives the GUI through ConsoleRun and searches the captured output for the
 * scripted answers. After each test, the socket is closed, which ends the serving thread, and then
 * the install tree is removed.
 */
package com.syrerio.ihs.nmc.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import inventory.InventoryServerStandIn;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * IhsNVInventoryGUI, started by the console for a selected resource, shows the inventory
 * server's wviewnetdev answer and, after OK in its query window, the wgetinvdata answer. The server
 * is the stand-in on the port TivoliInventory.properties names.
 */
public class IhsNVInventoryTest {

    private ConsoleRun console;
    private ServerSocket server;

    @Before
    public void start() throws Exception {
        console = new ConsoleRun();
        // Each "> " line is a command the GUI is expected to send, and the lines under it are the
        // text the tests later look for in the output after that command.
        File data = new File(console.install.toFile(), "inventory.txt");
        Files.write(data.toPath(), ("> wviewnetdev localhost\nNetwork device: localhost\n  lo 127.0.0.1 up\n"
                + "> wgetinvdata -q INVENTORY_HARDWARE -m localhost\nProcessor: x86_64\n"
                + "> wgetinvdata -q INVENTORY_SOFTWARE -m localhost\nOperating system: Linux\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        InventoryServerStandIn standIn = new InventoryServerStandIn(data.getPath());
        // Port 0 lets the system pick a free port, and binding to the loopback address keeps the
        // server local; the port is read back with getLocalPort for the properties file.
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // serve blocks for as long as the socket is open, so it runs on its own thread; closing
        // the socket in stop makes it throw, and that exception is ignored.
        Thread t = new Thread(() -> {
            try {
                standIn.serve(server);
            } catch (Exception e) {
                // closed at the end of the test
            }
        });
        // As a daemon thread, it cannot keep the test JVM alive if serve never returns.
        t.setDaemon(true);
        t.start();
        // This is written only after binding, because the port is not known until then; the order
        // of the INV_Q entries decides which query type the query window shows first.
        console.writeSetting("TivoliInventory.properties", "HOSTNAME=localhost\nPORT=" + server.getLocalPort()
                + "\nINV_Q.1=INVENTORY_HARDWARE\nINV_Q.2=INVENTORY_SOFTWARE\n");
    }

    @After
    public void stop() throws Exception {
        // Closing the socket first stops the server thread before the install tree it reads from
        // is removed.
        server.close();
        console.remove();
    }

    @Test
    public void inventoryOfSelectedResource() throws Exception {
        // The settle step waits for the GUI and its first answer before OK is pressed in the query
        // window, which triggers the wgetinvdata request.
        console.drive("app=com.syrerio.ihs.nmc.cmd.IhsNVInventoryGUI", "res.name=localhost", "res.Data3=localhost",
                "resnum.commandIndicator=33807", "title=Inventory of", "settle=3000", "press=OK");

        assertEquals(console.output, 0, console.exitCode);
        String out = console.output;
        // indexOf returns -1 when text is missing, so dev > 0 and inv > dev show both answers are
        // present and in order; the hardware search starts at dev, so it only matches after the
        // device answer.
        int dev = out.indexOf("Network device: localhost\n  lo 127.0.0.1 up\nCommand complete");
        int inv = out.indexOf("Processor: x86_64\nCommand complete", dev);
        assertTrue(out, dev > 0 && inv > dev);
        assertTrue(out, out.contains("\nAsking the inventory server ...\n"));
    }

    /** The query window's OK asks for the query type it shows as chosen, the first of the properties file. */
    @Test
    public void okAsksForTheQueryTypeShown() throws Exception {
        // This overrides the setting written in start so that INVENTORY_SOFTWARE comes first; OK
        // should then ask for software, whose scripted answer is "Operating system: Linux".
        console.writeSetting("TivoliInventory.properties", "HOSTNAME=localhost\nPORT=" + server.getLocalPort()
                + "\nINV_Q.1=INVENTORY_SOFTWARE\nINV_Q.2=INVENTORY_HARDWARE\n");
        console.drive("app=com.syrerio.ihs.nmc.cmd.IhsNVInventoryGUI", "res.name=localhost", "res.Data3=localhost",
                "resnum.commandIndicator=0", "title=Inventory of", "settle=3000", "press=OK");

        assertEquals(console.output, 0, console.exitCode);
        assertTrue(console.output, console.output.contains("Operating system: Linux\nCommand complete"));
    }
}
