/*
 * Runs a real snmpd on a loopback port and checks SNMP get, getNext and set through the service's
 * RMI interface, using a RemoteSession handle for every call. The first test starts SnmpService as
 * its own program in a separate JVM, waits for its bind message, then looks the service up in the
 * RMI registry on the port it was given. The expected values come from the agent configuration in
 * SnmpTestSupport: syslocation test-lab, sysservices 72, and community public with read and write
 * rights. The second test builds SnmpService in this JVM instead, so componentDir must be set as a
 * system property and cleared afterwards.
 */
package ibm.nways.jdm.snmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ibm.nways.jdm.common.NotSupported;
import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.common.Timeout;

import java.io.File;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.util.Vector;

import org.junit.Test;

/**
 * SnmpService run from its own main: get, getNext and set through RemoteSession
 * handles over RMI, against snmpd on a loopback high port.
 */
public class SnmpServiceTest {

	/**
	 * Each SnmpVarBind carries only an OID, in the order given, and each result is read back by
	 * the same index.
	 */
	private static Vector bindings(String... oids) {
		Vector v = new Vector();
		for (String o : oids)
			v.addElement(new SnmpVarBind(new OID(o)));
		return v;
	}

	/**
	 * The cast fails with ClassCastException when the value is not an OctetString, for example a
	 * NotSupported or Timeout, so use this only where a string is expected.
	 */
	private static String text(Vector result, int i) {
		return ((OctetString)((SnmpVarBind)result.elementAt(i)).getVar()).toDisplayString();
	}

	@Test
	public void remoteGetGetNextAndSet() throws Exception {
		// freePort binds UDP port 0 on the loopback and returns the port the system chose, then
		// closes the socket.
		int agentPort = SnmpTestSupport.freePort();
		SnmpTestSupport.Agent agent = SnmpTestSupport.startAgent("127.0.0.1", agentPort, SnmpTestSupport.AGENT_CONF);
		File dir = Files.createTempDirectory("snmpservice").toFile();
		int registryPort = SnmpTestSupport.freePort();
		// componentDir is where the service keeps its data, and the test later looks for its
		// config folder there; the hostname property makes the RMI stub the test receives point
		// back at 127.0.0.1.
		SnmpTestSupport.Program service = SnmpTestSupport.startWith(
			new String[] { "-DcomponentDir=" + dir.getPath(), "-Djava.rmi.server.hostname=127.0.0.1" },
			"ibm.nways.jdm.snmp.SnmpService", "-port", String.valueOf(registryPort));
		try {
			// Waits up to 30 s for the bind message; if it does not come, the assertion message is
			// the output collected so far.
			assertTrue(service.output(), service.waitFor("SnmpService bound to", 30000));
			SnmpInterface snmp = (SnmpInterface)LocateRegistry.getRegistry("127.0.0.1", registryPort)
				.lookup(SnmpInterface.SERVICE_NAME);

			RemoteSession s = snmp.makeSession("127.0.0.1", agentPort, "public", "public");
			// The agent answers these two objects from its syslocation and sysservices lines,
			// giving test-lab and 72.
			Vector r = snmp.get(s, bindings("1.3.6.1.2.1.1.6.0", "1.3.6.1.2.1.1.7.0"));
			assertEquals("test-lab", text(r, 0));
			// The integer value arrives as an Integer object, so it is compared with
			// Integer.valueOf.
			assertEquals(Integer.valueOf(72), ((SnmpVarBind)r.elementAt(1)).getVar());

			// getNext on .5.0 returns the following object, .6.0, so both its OID and its value
			// are checked.
			r = snmp.getNext(s, bindings("1.3.6.1.2.1.1.5.0"));
			assertEquals(new OID("1.3.6.1.2.1.1.6.0"), ((SnmpVarBind)r.elementAt(0)).getOID());
			assertEquals("test-lab", text(r, 0));

			Vector set = new Vector();
			set.addElement(new SnmpVarBind(new OID("1.3.6.1.2.1.1.4.0"), new OctetString("remote contact", true)));
			snmp.set(s, set);
			// Reading the object back with get confirms that the set was actually written on the
			// agent.
			assertEquals("remote contact", text(snmp.get(s, bindings("1.3.6.1.2.1.1.4.0")), 0));

			// a missing object comes back as NotSupported in place of its value
			r = snmp.get(s, bindings("1.3.6.1.2.1.1.5.0", "1.3.6.1.2.1.1.99.0"));
			assertTrue(r.toString(), ((SnmpVarBind)r.elementAt(1)).getVar() instanceof NotSupported);

			// the session's parameters are kept for the device
			assertTrue(new File(dir, "config").isDirectory());

			// an agent that does not answer: the values come back as Timeout
			agent.stop();
			// Once the agent is stopped, the get does not throw; each binding's value is a Timeout
			// object instead.
			r = snmp.get(s, bindings("1.3.6.1.2.1.1.5.0"));
			assertTrue(r.toString(), ((SnmpVarBind)r.elementAt(0)).getVar() instanceof Timeout);
			// The finally block stops the agent a second time, and stop only destroys a process
			// that is already set.
			snmp.closeSession(s);
		} finally {
			// kill asks the service's JVM to end and forces it after 10 s.
			service.kill();
			agent.stop();
		}
	}

	@Test
	public void aDroppedModelLeavesTheSharedSessionOpen() throws Exception {
		int agentPort = SnmpTestSupport.freePort();
		SnmpTestSupport.Agent agent = SnmpTestSupport.startAgent("127.0.0.1", agentPort, SnmpTestSupport.AGENT_CONF);
		// The in-process service reads componentDir from this JVM's properties, so it is cleared
		// in finally to keep it from leaking into later tests.
		System.setProperty("componentDir", Files.createTempDirectory("snmpshared").toFile().getPath());
		try {
			SnmpService snmp = new SnmpService(SnmpTestSupport.freePort());
			snmp.start();
			RemoteSession s = snmp.makeSession("127.0.0.1", agentPort, "public", "public");
			// a device model for the same agent shares the session; dropping it releases its use only
			new ibm.nways.jdm.modelgen.SnmpInstrContext("127.0.0.1", agentPort, "public", "public").dispose();
			assertEquals("test-lab", text(snmp.get(s, bindings("1.3.6.1.2.1.1.6.0")), 0));
			snmp.closeSession(s);
			// Unexporting with force true stops the service from taking remote calls even if calls
			// are in progress.
			java.rmi.server.UnicastRemoteObject.unexportObject(snmp, true);
		} finally {
			System.clearProperty("componentDir");
			agent.stop();
		}
	}
}
