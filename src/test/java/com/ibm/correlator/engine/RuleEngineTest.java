package com.ibm.correlator.engine;

import static org.junit.Assert.assertEquals;

import com.ibm.correlator.parser.ParseException;
import com.ibm.correlator.parser.RuleParser;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Rules registered with the correlation engine, fed events with set
 * timestamps: what each rule kind lets through, at the edges of its time
 * window and threshold.
 */
public class RuleEngineTest
{
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    private ArgFactory factory;
    private CorrelationEngine engine;
    /** what the rules let through: "rule:n" for event n, "rule:[n m]" for lists */
    private final List<String> out = new ArrayList<String>();

    @Before
    public void setUp() throws Exception
    {
        File labels = new File(tmp.getRoot(), "labels.txt");
        Files.write(labels.toPath(), "trap genericTrap integer\ntrap n integer\n".getBytes());
        factory = new ArgFactory();
        factory.loadLabelsFromFile(labels.getPath());
        engine = new CorrelationEngine();
    }

    private void add(String rule) throws Exception
    {
        final Rule r = (Rule) RuleParser.parseRule(rule, factory);
        r.setStringForm(rule);
        r.setAutomation(new EventProcessor()
        {
            public void processEvent(Event e)
            {
                synchronized (out)
                {
                    out.add(r.getRuleID() + ":" + e.getString("n"));
                    out.notifyAll();
                }
            }

            public void processEvents(EventList l)
            {
                StringBuffer b = new StringBuffer();
                for (int i = 0; i < l.size(); i++)
                    b.append(i == 0 ? "" : " ").append(l.eventAt(i).getString("n"));
                synchronized (out)
                {
                    out.add(r.getRuleID() + ":[" + b + "]");
                }
            }
        });
        engine.addOrReplaceRule(r);
    }

    /** Sends event n of the generic trap type at time t (ms). */
    private void send(int n, int generic, long t)
    {
        Vector items = new Vector();
        items.add(new EventItem("n", "" + n));
        items.add(new EventItem("genericTrap", "" + generic));
        Event e = new Event(items);
        e.type = "trap";
        e.timestamp = t;
        engine.processEvent(e);
    }

    private String out()
    {
        synchronized (out)
        {
            return String.join(",", out);
        }
    }

    @Test
    public void matchRuleFiresForEachMatchingEvent() throws Exception
    {
        add("(m match (&genericTrap == 2 || &genericTrap == 3))");
        add("(typed {trap} statemachine.duplicates 0 (&n > 0))");
        send(1, 2, 0);
        send(2, 4, 10);
        send(3, 3, 20);
        // rules for any event type see an event before those for its type
        assertEquals("m:1,typed:1,typed:2,m:3,typed:3", out());

        engine.deleteRule("m");
        send(4, 2, 30);
        assertEquals("m:1,typed:1,typed:2,m:3,typed:3,typed:4", out());
    }

    @Test
    public void thresholdFiresOnNEventsWithinTheInterval() throws Exception
    {
        // 3 events within 1000 ms; hand on the last; fixed window
        add("(t statemachine.threshold 3 1000 1 0 (&genericTrap == 4))");
        send(1, 4, 0);
        send(2, 4, 500);
        send(3, 4, 1001);   // outside the window of event 1: counting starts again at 3
        send(4, 4, 1500);
        send(5, 0, 1600);   // does not match
        send(6, 4, 2001);   // 1000 ms after event 3: still inside
        assertEquals("t:6", out());
    }

    @Test
    public void thresholdModesAndSlidingWindow() throws Exception
    {
        add("(first statemachine.threshold 2 100 0 0 (&genericTrap == 4))");
        add("(all statemachine.threshold 2 100 2 1 (&genericTrap == 4))");
        add("(fwd statemachine.threshold 2 100 3 0 (&genericTrap == 4))");
        send(1, 4, 0);
        send(2, 4, 150);    // fixed: new window; sliding: 1 drops out
        send(3, 4, 200);
        send(4, 4, 240);    // fwd passes it on: within 100 ms of event 2
        send(5, 4, 251);    // fwd: window over, counting starts again
        assertEquals("fwd:[2 3],all:[2 3],first:2,fwd:4,all:[4 5],first:4", out());
    }

    @Test
    public void duplicatesAreDroppedWithinTheInterval() throws Exception
    {
        add("(d statemachine.duplicates 500 (&genericTrap == 2))");
        send(1, 2, 1000);
        send(2, 2, 1500);   // 500 ms after: a duplicate
        send(3, 2, 1501);   // 501 ms after: a new one
        send(4, 2, 1600);
        assertEquals("d:1,d:3", out());
    }

    @Test
    public void passThroughNeedsTheFollowEventWithinTheInterval() throws Exception
    {
        add("(p statemachine.passthrough false 100 (&genericTrap == 2) (&genericTrap == 3))");
        add("(r statemachine.passthrough true 100 (&genericTrap == 2) (&genericTrap == 3))");
        send(1, 2, 0);
        send(2, 3, 100);    // in time: 1 passes
        send(3, 3, 200);    // follow first: only in random order
        send(4, 2, 250);    // r: 3 came first, 4 passes; p: waits
        send(5, 3, 351);    // p: too late for 4
        assertEquals("r:1,p:1,r:4", out());
    }

    @Test
    public void resetOnMatchHandsOnTheTriggerUnlessReset() throws Exception
    {
        add("(x statemachine.resetonmatch false 100 (&genericTrap == 2) (&genericTrap == 3))");
        send(1, 2, 0);
        send(2, 3, 100);    // reset in time: 1 dropped
        send(3, 2, 200);
        send(4, 3, 301);    // too late to reset: 3 handed on first
        assertEquals("x:3", out());

        // with no further event, the timer hands the trigger on
        long now = System.currentTimeMillis();
        send(5, 2, now);
        synchronized (out)
        {
            while (out.size() < 2 && System.currentTimeMillis() < now + 5000)
                out.wait(100);
        }
        assertEquals("x:3,x:5", out());
        assertEquals(true, System.currentTimeMillis() - now >= 100);
    }

    @Test(expected = ParseException.class)
    public void badHeaderArgumentsAreParseErrors() throws Exception
    {
        add("(t statemachine.threshold 0 1000 1 0 (&genericTrap == 4))");
    }
}
