/*
 * Drives Traces and RAS with two collecting handlers, one on the trace logger and one on the
 * message logger, and counts the events each receives. Both tests depend on the static
 * Traces.traceMask and the RAS log switches. setUp therefore reinitialises RAS and clears the mask
 * before each test, and tearDown clears the mask again.
 */
package ibm.nways.ras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.ibm.ras.RASHandler;
import com.ibm.ras.RASIEvent;

/**
 * When a trace reaches the log: Traces passes a call on only when its mask shares a bit with
 * traceMask, and RAS drops every trace while the one shared trace log is disabled, whatever
 * facility is named; the message log has its own switch.
 */
public class TracesGatingTest {

	/** What reaches the logs. */
	static class Collector extends RASHandler {
		/**
		 * Every event handed to this handler, in arrival order; the tests compare its size before
		 * and after each call.
		 */
		final List<RASIEvent> events = new ArrayList<RASIEvent>();

		/**
		 * Sets the inherited deviceOpen flag without opening any device.
		 */
		public void openDevice() {
			deviceOpen = true;
		}

		public void writeEvent(RASIEvent e) {
			events.add(e);
		}
	}

	private Collector traces = new Collector();
	private Collector messages = new Collector();

	@Before
	public void setUp() {
		RAS.init();
		RAS.gtl(1, 1, 1).addHandler(traces);
		RAS.gml(1, 1, 1).addHandler(messages);
		// Enabling the trace log under SNMP opens it for every facility, which the second test
		// relies on for its first TRAP trace.
		RAS.enableTrcLog(RAS.SNMP);
		Traces.traceMask = 0;
	}

	@After
	public void tearDown() {
		Traces.traceMask = 0;
	}

	@Test
	public void tracesPassOnlyForSetBits() {
		Traces.setTraceStatus(Traces.TRACE_SNMP | Traces.TRACE_8371);
		assertTrue(Traces.isEnabled(Traces.TRACE_8371 | Traces.TRACE_STATUS));
		assertFalse(Traces.isEnabled(Traces.TRACE_8272));
		// POLLING shares no bit with SNMP | 8371, so nothing is logged.
		Traces.enterMethod(Traces.TRACE_POLLING, this, "poll");
		assertEquals(0, traces.events.size());

		// POLLING | SNMP passes through the SNMP bit. The instance call records this test's class
		// name, while the static exit records "Traces".
		Traces.enterMethod(Traces.TRACE_POLLING | Traces.TRACE_SNMP, this, "poll");
		Traces.exitStaticMethod(Traces.TRACE_8371, "poll");
		assertEquals(2, traces.events.size());
		assertEquals("Entry", traces.events.get(0).getText());
		assertEquals(getClass().getName(), traces.events.get(0).getAttribute("className"));
		assertEquals("Exit", traces.events.get(1).getText());
		assertEquals("Traces", traces.events.get(1).getAttribute("className"));

		Traces.resetTraceStatus(Traces.TRACE_SNMP);
		assertFalse(Traces.isEnabled(Traces.TRACE_SNMP));
		Traces.enterMethod(Traces.TRACE_SNMP, this, "poll");
		assertEquals(2, traces.events.size());
	}

	@Test
	public void disablingTheTraceLogStopsAllFacilitiesButNotMessages() {
		RAS.trace(RAS.TRAP, this, "run", "one");
		assertEquals(1, traces.events.size());

		// Disabling under SNMP turns off the one shared trace log, so the TRAP, POLLING and
		// DATABASE calls below are all dropped while the message still arrives.
		RAS.disableTrcLog(RAS.SNMP);
		assertFalse(RAS.isEnabled(RAS.TRAP));
		RAS.trace(RAS.TRAP, this, "run", "two");
		RAS.enter(RAS.POLLING, this, "run");
		RAS.tracedump(RAS.DATABASE, 2, 3, "Db", "dump", "three");
		assertEquals(1, traces.events.size());
		RAS.logInformation(RAS.TRAP, this, "run", "TEST3");
		assertEquals(1, messages.events.size());

		// isEnabled tells the trace log's state only
		RAS.enableTrcLog(RAS.TRAP);
		RAS.disableMsgLog(RAS.TRAP);
		assertTrue(RAS.isEnabled(RAS.SNMP));
		RAS.logInformation(RAS.TRAP, this, "run", "TEST3");
		assertEquals(1, messages.events.size());
		RAS.tracedetail(RAS.SNMP, "Snmp", "get", "four");
		assertEquals(2, traces.events.size());
	}
}
