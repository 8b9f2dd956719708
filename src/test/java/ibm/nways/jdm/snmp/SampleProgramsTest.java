/*
 * Runs sample and self-test main classes as separate processes through SnmpTestSupport, waits for
 * marker text in their output, and checks what they print or send. SimpleAgent2 binds UDP 161 and
 * Sample queries it on loopback. TrapSenderSample sends to a local socket, and each datagram it
 * sends is decoded as an SnmpTrap. The PDU, trap, v3, timer and display-hint self-tests are judged
 * by their printed text. The agent, sample, trap-sender and timer processes are killed in finally
 * blocks, so a failed assertion does not leave a process holding a port.
 */
package ibm.nways.jdm.snmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ibm.nways.jdm.common.Counter;
import ibm.nways.jdm.common.Gauge;
import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.OctetString;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The sample programs that need no outside agent: SimpleAgent2 answering
 * snmp.Sample, TrapSenderSample's traps, and the self-test mains.
 */
public class SampleProgramsTest {

	@Test
	public void simpleAgent2AnswersSample() throws Exception {
		// Sample asks port 161 of the host it is given
		SnmpTestSupport.Program agent = SnmpTestSupport.start("ibm.nways.jdm.snmp.SimpleAgent2", "V1", "161");
		try {
			// Sample starts only after the agent reports that it is waiting, so its first get
			// cannot arrive before the agent's socket is bound. On timeout, the agent's output
			// becomes the failure message.
			assertTrue(agent.output(), agent.waitFor("Waiting for a packet", 20000));
			SnmpTestSupport.Program sample = SnmpTestSupport.start("ibm.nways.jdm.snmp.Sample", "127.0.0.1");
			try {
				assertTrue(sample.output(), sample.waitFor("Completed Get", 30000));
				// the agent answers a get with its values in turn, from the second on
				String out = sample.output();
				assertTrue(out, out.contains("oid = 1.3.6.1.2.1.1.1.0 value = 7\n"));
				assertTrue(out, out.contains("oid = 1.3.6.1.2.1.1.3.0 value = deadbeef\n"));
				assertTrue(out, out.contains("oid = 1.3.6.1.2.1.1.4.0 value = 73\n"));
				assertTrue(out, out.contains("oid = 1.3.6.1.2.1.1.5.0 value = 7693\n"));
				assertTrue(out, out.contains("oid = 1.3.6.1.2.1.1.6.0 value = 1\n"));
				assertTrue(out, out.contains("oid = 1.3.6.1.2.1.1.7.0 value = 383038362\n"));
				// a get-next is echoed back unchanged, so the sample's walk stays on its first OID
				assertTrue(sample.output(), sample.waitFor("oid = 1.3.6.1.2.1.7.5.1.1 value = Null", 20000));
			} finally {
				sample.kill();
			}
			assertTrue(agent.output(), agent.output().contains("Responding with PDU"));
		} finally {
			agent.kill();
		}
	}

	@Test
	public void trapSenderSampleSendsV1Traps() throws Exception {
		DatagramSocket receiver = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
		// The 20 s timeout makes receive throw instead of hanging if fewer than nine traps arrive.
		receiver.setSoTimeout(20000);
		SnmpTestSupport.Program sender = SnmpTestSupport.start("TrapSenderSample", "127.0.0.1",
			String.valueOf(receiver.getLocalPort()));
		List<SnmpTrap> traps = new ArrayList<SnmpTrap>();
		try {
			assertTrue(sender.output(), sender.waitFor("hit enter to start sending traps", 20000));
			// The newline answers the prompt and starts sending. After nine traps, "q" stops the
			// sender, and an exit code of 0 is required.
			sender.write("\n");
			byte[] buf = new byte[2000];
			for (int i = 0; i < 9; i++) {
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				receiver.receive(p);
				// Only the received length is copied, because the larger buffer is reused for
				// every datagram.
				byte[] b = new byte[p.getLength()];
				System.arraycopy(p.getData(), 0, b, 0, b.length);
				traps.add(new SnmpTrap(b));
			}
			sender.write("q\n");
			assertEquals(0, sender.waitForExit(20000));
		} finally {
			receiver.close();
			if (sender.process.isAlive())
				sender.kill();
		}
		int[] generic = { 2, 0, 1 };
		String[] agents = { "203.0.113.98", "203.0.113.99", "203.0.113.100" };
		for (int i = 0; i < 9; i++) {
			SnmpTrap t = traps.get(i);
			assertEquals(new OID("1.2.3.4.5.6.7.8.9"), t.enterprise);
			assertEquals("public", t.communityString.toDisplayString());
			assertEquals(generic[i % 3], t.genericTrap);
			assertEquals(3, t.specificTrap);
			assertEquals(agents[i % 3], t.agentAddr.toString());
			// each round of three carries the same stamp, 7 more than the round before
			assertEquals(8976 + 7 * (i / 3), t.timeStamp.getValue());
		}
		SnmpTrap first = traps.get(0);
		assertEquals(7, first.varBindListSize());
		assertEquals(new Counter(34), first.varBindAt(0).getVar());
		assertEquals("A test for the pointy-haired boss", ((OctetString)first.varBindAt(1).getVar()).toDisplayString());
		assertEquals(new Gauge(34), first.varBindAt(3).getVar());
		assertEquals(new OID("1.3.4.6.34"), first.varBindAt(5).getVar());
		// The first trap carries seven bindings and the second only one, so the rounds are not
		// made of identical traps.
		assertEquals(1, traps.get(1).varBindListSize());
	}

	@Test
	public void trapSenderSampleEndsAtTheEndOfItsInput() throws Exception {
		DatagramSocket receiver = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
		try {
			// stdin closed at once: nothing was typed, so no trap goes out and the sample ends
			String out = SnmpTestSupport.run(20000, "TrapSenderSample", "127.0.0.1",
				String.valueOf(receiver.getLocalPort()));
			// No "elapsed time" line means the send loop never ran.
			assertTrue(out, !out.contains("elapsed time"));
		} finally {
			receiver.close();
		}
	}

	@Test
	public void snmpPduSelfTestEncodesWhatItDecodes() throws Exception {
		String out = SnmpTestSupport.run(60000, "ibm.nways.jdm.snmp.SnmpPDU");
		// The self-test prints the message in hex between two "Encoding the new way" markers. The
		// tokens between them are parsed back into bytes and decoded as a v1 PDU.
		int start = out.indexOf("Encoding the new way\n") + "Encoding the new way\n".length();
		int end = out.indexOf("Encoding the new way", start);
		assertTrue(out, start > 0 && end > start);
		String[] hex = out.substring(start, end).trim().split("\\s+");
		byte[] b = new byte[hex.length];
		for (int i = 0; i < hex.length; i++)
			b[i] = (byte)Integer.parseInt(hex[i], 16);
		// message, version 0, community "public", a get with 9 bindings
		assertEquals(0x30, b[0] & 0xff);
		SnmpPDU pdu = new SnmpPDU(b);
		assertEquals(99, pdu.requestId);
		assertEquals("public", pdu.communityString.toDisplayString());
		assertEquals(9, pdu.varBindListSize());
		assertEquals(new OID("1.3.0.0.2.2.2.2.2.2.34.1098"), pdu.varBindAt(6).getOID());
		assertTrue(out, out.contains("elapsed = "));
	}

	@Test
	public void snmpTrapSelfTestDecodesItsOwnEncoding() throws Exception {
		String out = SnmpTestSupport.run(60000, "ibm.nways.jdm.snmp.SnmpTrap");
		// The trap self-test prints the trap before encoding and again after decoding it.
		// Searching from index 1 skips the first "Message :" at position 0, and the two sections
		// up to "num varBinds is" must match exactly.
		int second = out.indexOf("Message :", 1);
		assertTrue(out, out.startsWith("Message :") && second > 0);
		String before = out.substring(0, second);
		String after = out.substring(second, out.indexOf("num varBinds is"));
		assertEquals(before, after);
		assertTrue(out, before.contains("enterprise=1.2.3.4.5.6.7.8.9 agentAddr=203.0.113.98 genericTrap=2"));
		assertTrue(out, out.contains("num varBinds is 6"));
	}

	@Test
	public void snmpV3SelfTestsRun() throws Exception {
		SnmpTestSupport.Program p = SnmpTestSupport.start("ibm.nways.jdm.snmp.SnmpV3PDU");
		// The v3 self-test runs to completion and must exit with code 0.
		assertEquals(p.output(), 0, p.waitForExit(60000));

		// the timers self-test leaves the API's tracer running, so it is stopped once it has reported
		String ok = timersSelfTest("0", "0");
		assertTrue(ok, ok.contains("timers ok"));
		// boots 0 and engine time 0 as two BER integers, then the unused rest of the buffer
		assertTrue(ok, ok.contains("encoded buf=020100020100000000000000000000"));

		String stale = timersSelfTest("1", "0");
		assertTrue(stale, stale.contains("timers NOT ok"));
		// Only the first two encoded integers are compared for the stale case.
		assertTrue(stale, stale.contains("encoded buf=020100020100"));
	}

	private static String timersSelfTest(String boots, String time) throws Exception {
		SnmpTestSupport.Program p = SnmpTestSupport.start("ibm.nways.jdm.snmp.SnmpV3Timers", boots, time);
		try {
			assertTrue(p.output(), p.waitFor("encoded buf=", 60000));
			// The short sleep lets the rest of the output after the marker arrive before it is
			// read. The process is then killed because it keeps running.
			Thread.sleep(200);
			return p.output();
		} finally {
			p.kill();
		}
	}

	@Test
	public void displayHintSelfTestFormats() throws Exception {
		String out = SnmpTestSupport.run(60000, "ibm.nways.jdm.common.DisplayHint");
		// The self-test prints numbered lines. "Dec.1" puts one digit after the point, so 1234
		// gives 123.4 and -1234 gives -123.4; 1234 in hex is 4d2.
		assertTrue(out, out.contains(" 2: Hex   of  1234 = 4d2"));
		assertTrue(out, out.contains("14: Dec.1 of  1234 = 123.4"));
		assertTrue(out, out.contains("21: Dec.1 of -1234 = -123.4"));
	}
}
