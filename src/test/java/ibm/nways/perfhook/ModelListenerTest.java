package ibm.nways.perfhook;

import static org.junit.Assert.assertEquals;

import ibm.nways.analysis.dpCommon.DataPoint;
import ibm.nways.analysis.dpCommon.PerformanceEvent;
import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.snmp.SnmpAPI;
import ibm.nways.jdm.snmp.SnmpTrap;
import ibm.nways.jdm.snmp.SnmpTrapSession;
import ibm.nways.jdm.snmp.SnmpVarBind;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.SimpleTimeZone;
import java.util.Vector;

import org.junit.Test;

/**
 * The "EventListener" service re-sends each performance event of the polling server as an SNMPv1
 * enterprise trap. Its trap session is aimed at a local UDP port here instead of the trap port.
 */
public class ModelListenerTest {

	@Test
	public void aPerformanceEventIsResentAsATrap() throws Exception {
		SnmpAPI.initialize(0);
		DatagramSocket receiver = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
		receiver.setSoTimeout(10000);
		ModelListener listener = new ModelListener();
		// what start() sets up once the polling service is found
		listener.session = SnmpTrapSession.open("127.0.0.1", receiver.getLocalPort());
		listener.gmt = new SimpleTimeZone(0, "GMT");

		Vector points = new Vector();
		points.addElement(new DataPoint(1000L, "3", 42f));
		Vector events = new Vector();
		events.addElement(new PerformanceEvent(PerformanceEvent.ARMED, "127.0.0.1", "ifInRate", points, 7L, 1000L));
		listener.updateEvent(events);

		DatagramPacket p = new DatagramPacket(new byte[2048], 2048);
		receiver.receive(p);
		receiver.close();
		SnmpTrap trap = new SnmpTrap(Arrays.copyOf(p.getData(), p.getLength()));
		assertEquals(new OID("1.3.6.1.4.1.2.6.141.1.1"), trap.enterprise);
		assertEquals(SnmpTrap.ENTERPRISESPECIFIC, trap.genericTrap);
		assertEquals(PerformanceEvent.ARMED, trap.specificTrap);
		assertEquals(3, trap.varBindList().size());
		SnmpVarBind resource = (SnmpVarBind) trap.varBindList().elementAt(2);
		assertEquals(new OID("1.3.6.1.4.1.2.6.141.2.1.3.0"), resource.getOID());
		// the resource is the polling object and the instance of the data point
		assertEquals("ifInRate.3", new String(((OctetString) resource.getVar()).value));
	}
}
