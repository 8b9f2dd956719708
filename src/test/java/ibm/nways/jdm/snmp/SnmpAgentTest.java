package ibm.nways.jdm.snmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ibm.nways.jdm.common.NoSuchInstance;
import ibm.nways.jdm.common.NoSuchObject;
import ibm.nways.jdm.common.OctetString;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The SNMP samples and the session API against a real agent (Debian snmpd).
 * The samples talk to the standard port 161 of the host they are given, so the
 * agent listens on 127.0.0.61:161, a loopback address of its own.
 */
public class SnmpAgentTest {

	static final String HOST = "127.0.0.61";
	static SnmpTestSupport.Agent agent;

	@BeforeClass
	public static void startAgent() throws Exception {
		agent = SnmpTestSupport.startAgent(HOST, 161, SnmpTestSupport.AGENT_CONF);
	}

	@AfterClass
	public static void stopAgent() throws Exception {
		if (agent != null)
			agent.stop();
	}

	@Test
	public void sampleGetsWalksAndSets() throws Exception {
		String out = SnmpTestSupport.run(60000, "ibm.nways.jdm.snmp.Sample", HOST);
		assertTrue(out, out.contains("oid = 1.3.6.1.2.1.1.1.0 value = Linux"));
		assertTrue(out, out.contains("oid = 1.3.6.1.2.1.1.6.0 value = test-lab"));
		assertTrue(out, out.contains("oid = 1.3.6.1.2.1.1.7.0 value = 72"));
		assertTrue(out, out.contains("Completed Get"));
		// the walk of the UDP listener table finds the agent's own socket
		assertTrue(out, out.contains("oid = 1.3.6.1.2.1.7.5.1.1.127.0.0.61.161 value = 127.0.0.61"));
		assertTrue(out, out.contains("oid = 1.3.6.1.2.1.7.5.1.2.127.0.0.61.161 value = 161"));
		assertTrue(out, out.contains("Completed GetNexts"));
		assertTrue(out, out.contains("oid = 1.3.6.1.2.1.1.4.0 value = Set it to this value."));
		assertTrue(out, out.contains("Completed run"));
	}

	@Test
	public void pollsnmpPollsUptimeAndInOctets() throws Exception {
		String out = SnmpTestSupport.run(60000, "ibm.nways.jdm.snmp.Pollsnmp", HOST);
		// the two pollers run on threads of their own, so their lines may interleave
		int first = out.split("poller number 1 at").length - 1;
		// 1 s interval over 12 s
		assertTrue(out, first >= 9);
		Matcher m = Pattern.compile("value\\[0\\] = (\\d+) \\(was (\\d+)\\)").matcher(out);
		int rising = 0;
		while (m.find()) {
			long now = Long.parseLong(m.group(1)), was = Long.parseLong(m.group(2));
			assertTrue(out, now >= was);
			if (now > was)
				rising++;
		}
		// sysUpTime rises at every poll after the first
		assertTrue(out, rising >= first - 1);
		int second = out.split("poller number 2 at").length - 1;
		assertTrue(out, second >= 2 && second <= 4);
		assertTrue(out, out.contains("(was "));
		assertTrue(out, out.trim().endsWith("Done"));
	}

	@Test
	public void snmptraceSwitchesTracingOfARunningProgram() throws Exception {
		// Pollsnmp's API listens for trace commands on the default port 7777
		SnmpTestSupport.Program poll = SnmpTestSupport.start("ibm.nways.jdm.snmp.Pollsnmp", HOST);
		try {
			assertTrue(poll.output(), poll.waitFor("poller number 1", 20000));
			assertTrue(poll.output(), !poll.output().contains("==> Sent request"));
			SnmpTestSupport.run(20000, "ibm.nways.jdm.snmp.snmptrace", "start");
			assertTrue(poll.output(), poll.waitFor("*** Starting trace at", 10000));
			assertTrue(poll.output(), poll.waitFor("==> Sent request to " + HOST, 10000));
			assertTrue(poll.output(), poll.waitFor("<== Response from " + HOST, 10000));
			SnmpTestSupport.run(20000, "ibm.nways.jdm.snmp.snmptrace", "stop");
			assertTrue(poll.output(), poll.waitFor("*** Stopping trace at", 10000));
			int sent = poll.output().split("==> Sent request").length;
			Thread.sleep(2500);
			assertEquals(poll.output(), sent, poll.output().split("==> Sent request").length);
			assertEquals(0, poll.waitForExit(30000));
		} finally {
			if (poll.process.isAlive())
				poll.kill();
		}
	}

	@Test
	public void tablePollFindsAndPollsIfTableRows() throws Exception {
		// the rows the agent has, by a walk through the session API
		SnmpAPI.initialize(0);
		List<String> rows = new ArrayList<String>();
		try {
			SnmpSession s = SnmpSession.open(HOST);
			SnmpPDU pdu = s.makePDU();
			pdu.operation = SnmpPDU.GETNEXT;
			pdu.addVarBind("1.3.6.1.2.1.2.2.1.10");
			while (true) {
				SnmpPDU r = s.send(pdu);
				assertEquals(0, r.errorStatus);
				String oid = r.varBindAt(0).getOID().toString();
				if (!oid.startsWith("1.3.6.1.2.1.2.2.1.10."))
					break;
				rows.add(oid);
				pdu = r;
				pdu.operation = SnmpPDU.GETNEXT;
			}
			s.close();
		} finally {
			SnmpV1API.terminate();
		}
		assertTrue(rows.size() > 0);

		String out = SnmpTestSupport.run(60000, "ibm.nways.jdm.snmp.TablePoll", HOST);
		for (String row : rows)
			assertTrue(out, out.contains("Row added: " + row + "\n"));
		assertTrue(out, out.contains("Table poll at"));
		Matcher m = Pattern.compile("Table poll at [^\\n]*: (\\d+) rows").matcher(out);
		int polls = 0;
		while (m.find()) {
			// a poll during the first walk sees the rows found so far
			int n = Integer.parseInt(m.group(1));
			assertTrue(out, n <= rows.size());
			if (n == rows.size())
				polls++;
		}
		// every 2 s over 20 s
		assertTrue(out, polls >= 8);
		for (String row : rows)
			assertTrue(out, Pattern.compile("\\n  " + Pattern.quote(row) + ": \\d+ \\(was \\d+\\)").matcher(out).find());
		assertTrue(out, out.trim().endsWith("Done"));
	}

	@Test
	public void getOfMissingObjectsGivesNoSuchObjectAndNoSuchInstance() throws Exception {
		SnmpAPI.initialize(0);
		try {
			SnmpSession s = SnmpSession.open(HOST);
			s.setVersion(2);
			SnmpPDU pdu = s.makePDU();
			assertTrue(pdu instanceof SnmpV2PDU);
			pdu.operation = SnmpPDU.GET;
			pdu.addVarBind("1.3.6.1.2.1.1.99.0");	// no such object in the system group
			pdu.addVarBind("1.3.6.1.2.1.1.5.7");	// sysName has only instance 0
			pdu.addVarBind("1.3.6.1.2.1.1.5.0");
			SnmpPDU r = s.send(pdu);
			assertEquals(r.toString(), 0, r.errorStatus);
			assertTrue(r.toString(), r.varBindAt(0).getVar() instanceof NoSuchObject);
			assertTrue(r.toString(), r.varBindAt(1).getVar() instanceof NoSuchInstance);
			assertTrue(r.toString(), r.varBindAt(2).getVar() instanceof OctetString);

			// SNMPv1 reports the first missing binding as noSuchName
			s.setVersion(0);
			SnmpPDU v1 = s.makePDU();
			v1.operation = SnmpPDU.GET;
			v1.addVarBind("1.3.6.1.2.1.1.5.0");
			v1.addVarBind("1.3.6.1.2.1.1.99.0");
			r = s.send(v1);
			assertEquals(SnmpPDU.NOSUCHNAME, r.errorStatus);
			assertEquals(2, r.errorIndex);
			s.close();
		} finally {
			SnmpV1API.terminate();
		}
	}

	private static int socketThreads() {
		int n = 0;
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof SnmpSocket && t.isAlive())
				n++;
		return n;
	}

	@Test
	public void switchingToTheBackupReleasesTheOldSockets() throws Exception {
		SnmpAPI.initialize(0);
		try {
			int before = socketThreads();
			// no agent answers on 127.0.0.62, so the session moves to its backup
			SnmpSession s = SnmpSession.open("127.0.0.62", "public", "public", 1, 500, 161);
			s.addBackupAddress(HOST);
			SnmpPDU r = null;
			for (int i = 0; i < 10 && (r == null || r.errorStatus != 0); i++) {
				Thread.sleep(r == null ? 0 : 1000);
				SnmpPDU pdu = s.makePDU();
				pdu.operation = SnmpPDU.GET;
				pdu.addVarBind("1.3.6.1.2.1.1.6.0");
				r = s.send(pdu);
			}
			assertEquals(0, r.errorStatus);
			assertEquals(HOST, s.getCurrentAddress());
			s.close();
			Thread.sleep(1000);
			assertEquals(before, socketThreads());
		} finally {
			SnmpV1API.terminate();
		}
	}

	private static SnmpV3PDU v3Get(String user, String password, int level, int auth, int priv) throws Exception {
		// the port goes in the retries place of open(), as SimpleAgent2 does
		SnmpV3Session s = SnmpV3Session.open(HOST, 3, 2000, 161, 1472, level,
			new OctetString(""), new OctetString(""), user, password, auth, priv);
		try {
			SnmpV3PDU pdu = (SnmpV3PDU)s.makePDU();
			pdu.operation = SnmpPDU.GET;
			pdu.addVarBind("1.3.6.1.2.1.1.6.0");
			return s.send(pdu);
		} finally {
			s.close();
		}
	}

	@Test
	public void snmpV3AuthAndDesPrivacyRoundTrips() throws Exception {
		SnmpAPI.initialize(0);
		try {
			SnmpV3PDU md5des = v3Get("md5user", "md5password", 3, Usm.Md5Auth, Usm.DesPriv);
			assertEquals(md5des.toString(), SnmpPDU.GETRESPONSE, md5des.operation);
			assertEquals("test-lab", ((OctetString)md5des.varBindAt(0).getVar()).toDisplayString());

			SnmpV3PDU shades = v3Get("shauser", "shapassword", 3, Usm.ShaAuth, Usm.DesPriv);
			assertEquals(shades.toString(), SnmpPDU.GETRESPONSE, shades.operation);
			assertEquals("test-lab", ((OctetString)shades.varBindAt(0).getVar()).toDisplayString());

			SnmpV3PDU md5only = v3Get("md5only", "md5password", 2, Usm.Md5Auth, Usm.NoPriv);
			assertEquals(md5only.toString(), SnmpPDU.GETRESPONSE, md5only.operation);
			assertEquals("test-lab", ((OctetString)md5only.varBindAt(0).getVar()).toDisplayString());

			// a wrong password: the agent's answer does not authenticate, so no response values come back
			SnmpV3PDU wrong = v3Get("md5user", "wrongpassword", 3, Usm.Md5Auth, Usm.DesPriv);
			assertTrue(wrong.toString(), wrong.operation != SnmpPDU.GETRESPONSE);
			assertEquals(0, wrong.varBindListSize());
		} finally {
			SnmpV1API.terminate();
		}
	}
}
