/*
 * Checks that wrapping an ECLTraceEvent in the beans' TraceEvent keeps its event type (LOGMESSAGE)
 * and its message severity (WARNING).
 */
package com.ibm.eNetwork.beans.HOD.trace;

import static org.junit.Assert.assertEquals;

import com.ibm.eNetwork.ECL.trace.ECLTraceEvent;
import com.ibm.eNetwork.ECL.trace.ECLTraceProducer;

import org.junit.Test;

/** A trace event of the ECL layer as the beans' trace listeners see it. */
public class TraceEventTest {

    @Test
    public void aWrappedLogMessageKeepsItsSeverity() {
        ECLTraceProducer producer = new ECLTraceProducer() {
            public String GetFunctionName() { return "f"; }
            public String GetComponent() { return "c"; }
        };
        // The producer only has to name a function and a component; the event carries a WARNING
        // log message.
        ECLTraceEvent e = new ECLTraceEvent(ECLTraceEvent.LOGMESSAGE, producer, "x", "Cls", ECLTraceEvent.WARNING, "low");
        TraceEvent t = new TraceEvent(this, e);
        assertEquals(TraceEvent.LOGMESSAGE, t.getType());
        assertEquals(TraceEvent.WARNING, t.getMsgType());
    }
}
