/*
 * These tests exercise Expression.calculate through calc. calculate takes the values of the OIs an
 * expression names now and at the previous poll, plus the two poll times. Built-ins such as r and
 * d, arithmetic and conditionals are worked through with small numbers. Bad or incomplete
 * expressions are checked too, along with how DpPollingDefinition and PollerList handle them.
 */
package ibm.nways.analysis.dpEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ibm.nways.analysis.dpCommon.NotifyObject;
import ibm.nways.analysis.dpCommon.PollingObjectDefinition;
import ibm.nways.jdm.common.Counter;
import ibm.nways.jdm.common.Gauge;
import ibm.nways.jdm.snmp.AbstractSnmpPoller;
import ibm.nways.jdm.snmp.PollingInterval;
import ibm.nways.jdm.snmp.SnmpSession;

import java.io.Serializable;
import java.util.Vector;

import org.junit.Test;

/**
 * The expression evaluator of the polling engine: the values of the OIs an expression names, in
 * the order it names them, now and at the previous poll, with the two poll times (seconds).
 */
public class ExpressionTest {

	private static float calc(String expr, Serializable[] now, Serializable[] before, long t, long t0) throws Exception {
		// The arrays run parallel to the OIs in the order the expression names them; t is the
		// current poll time and t0 the previous one.
		return new Expression(expr, null).calculate(now, before, t, t0);
	}

	@Test
	public void rateIsTheCounterDeltaOverTheElapsedTime() throws Exception {
		// r divides the change by the elapsed time: (3000 - 1000) / (20 - 10) = 200.
		assertEquals(200f, calc("r 1.3.6.1.2.1.2.2.1.10.1",
			new Serializable[] { new Counter(3000L) }, new Serializable[] { new Counter(1000L) }, 20, 10), 0f);
		// d is the change alone, ignoring time: 3000 - 1000 = 2000.
		assertEquals(2000f, calc("d 1.3.6.1.2.1.2.2.1.14.1",
			new Serializable[] { new Counter(3000L) }, new Serializable[] { new Counter(1000L) }, 20, 10), 0f);
	}

	@Test
	public void aBuiltInTakesItsArgumentInParentheses() throws Exception {
		assertEquals(200f, calc("rate(1.3.6.1.2.1.2.2.1.10.1)",
			new Serializable[] { new Counter(3000L) }, new Serializable[] { new Counter(1000L) }, 20, 10), 0f);
	}

	@Test
	public void theDeltaOfAGaugeIsItsChange() throws Exception {
		// A gauge's delta is its plain difference: 300 - 100 = 200.
		assertEquals(200f, calc("d 1.3.6.1.2.1.2.2.1.5.1",
			new Serializable[] { new Gauge(300L) }, new Serializable[] { new Gauge(100L) }, 20, 10), 0f);
	}

	@Test
	public void aWrappedCounterOrNoElapsedTimeGivesNoValue() throws Exception {
		Serializable[] now = { new Counter(10L) };
		Serializable[] before = { new Counter(4000000000L) };
		// The current count 10 is below the earlier 4000000000, so neither r nor d gives a value
		// and both yield NEGATIVE_INFINITY.
		assertEquals(Float.NEGATIVE_INFINITY, calc("r 1.3.6.1.2.1.2.2.1.10.1", now, before, 20, 10), 0f);
		assertEquals(Float.NEGATIVE_INFINITY, calc("d 1.3.6.1.2.1.2.2.1.10.1", now, before, 20, 10), 0f);
		// With t equal to t0 there is no elapsed time to divide by, which also gives
		// NEGATIVE_INFINITY.
		assertEquals(Float.NEGATIVE_INFINITY, calc("r 1.3.6.1.2.1.2.2.1.10.1", before, now, 10, 10), 0f);
	}

	@Test
	public void arithmeticAndConditionsOverSeveralOIs() throws Exception {
		Serializable[] now = { new Counter(3000L), new Gauge(100L) };
		// bits as a percentage of the interface speed
		assertEquals(24000f, calc("((1.3.6.1.2.1.2.2.1.10.1 * 8) / 1.3.6.1.2.1.2.2.1.5.1) * 100", now, now, 20, 10), 0f);
		// 3000 > 5 picks the first branch, 1; the < case on the next line picks 0.
		assertEquals(1f, calc("1.3.6.1.2.1.2.2.1.10.1 > 5 ? 1 : 0", now, now, 20, 10), 0f);
		assertEquals(0f, calc("1.3.6.1.2.1.2.2.1.10.1 < 5 ? 1 : 0", now, now, 20, 10), 0f);
	}

	@Test
	public void aBadExpressionGivesTheEvaluatorsOwnError() throws Exception {
		try {
			// The '$' is rejected in the constructor, before anything is evaluated.
			new Expression("1.3.6.1.2.1.2.2.1.10.1 $ 2", null);
			fail("no error for an invalid character");
		} catch (InvalidExpressionException e) {
			assertEquals("Invalid Expression : 1.3.6.1.2.1.2.2.1.10.1 $ 2", e.toString());
		}
		// a polling definition with it is kept without expressions or pollers
		DpPollingDefinition def = new DpPollingDefinition(new PollingObjectDefinition("bad", PollingObjectDefinition.GAUGE,
			"r 1.3.6.1.2.1.2.2.1.10.* $ 2", "x", new NotifyObject(">", 1f, "<", 0f, 60)));
		// DpPollingDefinition absorbs the parse error and keeps the definition with null lists
		// instead of throwing.
		assertNull(def.getExpressionList());
		assertNull(def.getOiList());
	}

	@Test
	public void anIncompleteExpressionHasNoValue() throws Exception {
		Serializable[] now = { new Counter(3000L) };
		// A trailing operator does not throw; it evaluates to an infinite value.
		assertTrue(Float.isInfinite(calc("1.3.6.1.2.1.2.2.1.10.1 +", now, now, 20, 10)));
	}

	@Test
	public void aRemovedPollerMonitorLeavesItsSession() {
		Vector added = new Vector();
		// The overridden add and remove only record pollers in the vector, so no SNMP traffic is
		// sent.
		SnmpSession session = new SnmpSession("127.0.0.1", "public", "public", 0, 1000, 161, null) {
			public void add(AbstractSnmpPoller p, Object userData) { added.addElement(p); }
			public void remove(AbstractSnmpPoller p) { added.removeElement(p); }
		};
		PollerList list = new PollerList(null);
		PollingInterval interval = new PollingInterval(60);
		list.addPollerMonitor(interval, session);
		list.removePollerMonitor(interval, session);
		list.addPollerMonitor(interval, session);
		// One entry after add, remove, add means the removal took the poller out of the session
		// and the re-add did not double it.
		assertEquals(1, added.size());
	}
}
