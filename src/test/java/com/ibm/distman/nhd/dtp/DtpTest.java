/*
 * Starts a trap receiver on a free loopback UDP port, with a label file that declares the trap
 * fields. It registers one match rule with a processor that queues each call, then sends two
 * encoded v1 traps that differ only in the specific trap number. Only the trap with specific
 * number 17 may reach the processor, carrying the cookie given at registration, and no second call
 * may follow. The statistics are read twice: the first two counters are zeroed by a read, and the
 * last two are not.
 */
package com.ibm.distman.nhd.dtp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ibm.nways.jdm.common.IPAddress;
import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.common.TimeTicks;
import ibm.nways.jdm.snmp.SnmpTrap;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Dtp receives SNMP v1 traps on a loopback UDP port and hands the ones a rule
 * lets through to the processor registered with the rule.
 */
public class DtpTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final String ENTERPRISE = "1.3.6.1.4.1.2.6.1";

    /**
     * Encodes a trap from the loopback agent with a fixed enterprise, community, timestamp and one
     * string variable binding, so two calls differ only in their generic and specific numbers.
     */
    private static byte[] trap(int generic, int specific)
    {
        SnmpTrap trap = new SnmpTrap();
        trap.enterprise = new OID(ENTERPRISE);
        trap.communityString = new OctetString("public", true);
        trap.agentAddr = new IPAddress(InetAddress.getLoopbackAddress().getHostAddress());
        trap.genericTrap = generic;
        trap.specificTrap = specific;
        trap.timeStamp = new TimeTicks(1234L);
        trap.addVarBind("1.3.6.1.2.1.1.5.0", new OctetString("here", true));
        return trap.encode(null);
    }

    @Test
    public void matchingTrapGoesToTheRulesProcessorAndIsCounted() throws Exception
    {
        File labels = tmp.newFile("labels.txt");
        // Each line gives the event type, a field label and its value type; these are the fields
        // the rule below tests.
        Files.write(labels.toPath(), String.join("\n",
            "trap enterprise string", "trap agentAddr string", "trap genericTrap integer",
            "trap specificTrap integer", "trap community string", "").getBytes());
        int port;
        // Binding to port 0 lets the system pick a free port, which is read and released before
        // the receiver binds it.
        try (DatagramSocket probe = new DatagramSocket(0, InetAddress.getLoopbackAddress()))
        {
            port = probe.getLocalPort();
        }
        Dtp dtp = new Dtp(port, labels.getPath());

        final BlockingQueue<Object[]> got = new LinkedBlockingQueue<Object[]>();
        String agent = InetAddress.getLoopbackAddress().getHostAddress();
        // the form LocalModel registers its traps in
        dtp.addOrReplaceRule("(LocalModel_" + agent + "_x.Y_0_1 match (&enterprise == \"" + ENTERPRISE
                             + "\" && &agentAddr == \"" + agent + "\" && &genericTrap == 6 && &specificTrap == 17"
                             + " && &community == \"public\"))",
                             new ISnmpTrapProcessor()
                             {
                                 public void processSnmpTrap(SnmpTrap trap, Object cookie)
                                 {
                                     got.add(new Object[] { trap, cookie });
                                 }
                             }, "cookie");
        assertTrue(dtp.containsRule("LocalModel_" + agent + "_x.Y_0_1"));

        try (DatagramSocket sender = new DatagramSocket())
        {
            for (byte[] b : new byte[][] { trap(6, 18), trap(6, 17) })
                sender.send(new DatagramPacket(b, b.length, InetAddress.getLoopbackAddress(), port));
        }

        // Waits up to ten seconds for the processor to be called.
        Object[] call = got.poll(10, TimeUnit.SECONDS);
        SnmpTrap trap = (SnmpTrap) call[0];
        assertEquals("cookie", call[1]);
        assertEquals(17, trap.specificTrap);
        assertEquals(ENTERPRISE, trap.enterprise.toString());
        assertEquals(agent, trap.senderAddr.toString());
        // A short wait for a second call shows that the non-matching trap, with specific number
        // 18, was dropped.
        assertNull(got.poll(200, TimeUnit.MILLISECONDS));

        // The first read gives 2 in every slot; the second gives the first two counters zeroed and
        // the last two still at 2.
        assertArrayEquals(new int[] { 2, 2, 2, 2 }, dtp.getStatistics());
        assertArrayEquals(new int[] { 0, 0, 2, 2 }, dtp.getStatistics());
    }
}
