/*
 * Parses event text through the event blob and checks the resulting events, its error codes, and
 * the severity counters. Each event text is turned into bytes, wrapped in a blob, and read back
 * into a list through the blob's event enumeration.
 */
package com.syrerio.ihs.client.eviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.ihs.client.tecevent.IhsTECEvent;
import com.syrerio.ihs.client.tecevent.IhsTECEventBlob;
import com.syrerio.ihs.client.tecevent.IhsTECEventCounters;
import com.syrerio.ihs.client.tecevent.IhsTECEventList;

import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Vector;

import org.junit.Test;

/** The event text form the event server answers with, as the viewer parses it. */
public class IhsTECEventBlobTest {

    private static IhsTECEventBlob blob(String text) {
        // The text is encoded as ISO-8859-1, one byte per character.
        return new IhsTECEventBlob(text.getBytes(StandardCharsets.ISO_8859_1), "test");
    }

    private static Vector<IhsTECEvent> list(IhsTECEventList l) {
        Vector<IhsTECEvent> v = new Vector<>();
        for (Enumeration e = l.events(); e.hasMoreElements();) {
            v.addElement((IhsTECEvent) e.nextElement());
        }
        return v;
    }

    @Test
    public void eventsParseWithIdStatusSeverityAndMultiLineText() {
        // The text has comment lines and a blank line before the first event, a leading space
        // before a slot name, spaces around a value, and a quoted message that runs over two
        // lines.
        IhsTECEventBlob b = blob("# comment\n// comment\n\n"
                + "Link_Down;\n event_handle=12;\nserver_handle=3;\ndate_reception=1000;\n"
                + "status=ACK;\nseverity = CRITICAL ;\nmsg='line one\nline two';\nEND\n"
                + "Other;\nmsg='a=b';\nstatus=CLOSED;\nseverity=odd;\nEND\n"
                + "Third;\nEND\n");
        Vector<IhsTECEvent> v = list(b.events());
        assertFalse(b.hasException());
        assertEquals(3, v.size());
        IhsTECEvent e = v.elementAt(0);
        assertEquals("Link_Down", e.getClassName());
        // The message ID is event_handle 12, then server_handle 3, then date_reception 1000,
        // joined as "12"+"3"+"1000".
        assertEquals("1231000", e.getMessageID());
        assertEquals(IhsTECEvent.STATUS_ACK, e.getStatus());
        assertEquals(IhsTECEvent.SEV_CRITICAL, e.getSeverity());
        assertEquals("line one\nline two", e.getSlotString("msg"));
        assertEquals("a=b", v.elementAt(1).getSlotString("msg"));
        assertEquals(IhsTECEvent.STATUS_CLOSED, v.elementAt(1).getStatus());
        // A severity the parser does not recognise, "odd", becomes unknown.
        assertEquals(IhsTECEvent.SEV_UNKNOWN, v.elementAt(1).getSeverity());
        // The third event has no slots, so its status defaults to open and its ID reads "<null>".
        assertEquals(IhsTECEvent.STATUS_OPEN, v.elementAt(2).getStatus());
        assertEquals("<null>", v.elementAt(2).getMessageID());
    }

    @Test
    public void malformedTextGivesNoEventsAndAnError() {
        String[] bad = {
            "A;\nstatus=OPEN;\nEND\nB;\nstatus=OPEN;\n",   // last event without END
            "A;\nstatus=OPEN\nEND\n",                        // slot without terminator
            "A\nstatus=OPEN;\nEND\n",                        // class line without terminator
            "A;\nstatus;\nEND\n",                            // slot without separator
        };
        // For each case the whole text is rejected, even when an earlier event is complete, and
        // the error always has ID 6.
        for (String text : bad) {
            IhsTECEventBlob b = blob(text);
            assertEquals(text, 0, list(b.events()).size());
            assertTrue(text, b.hasException());
            assertEquals(text, 6, b.getException().getID());
        }
        // A file that cannot be read gives error ID 5 and no events.
        IhsTECEventBlob missing = new IhsTECEventBlob("/nonexistent/default.ev");
        assertEquals(5, missing.getException().getID());
        assertEquals(0, list(missing.events()).size());
    }

    @Test
    public void countersCountOnlyEventsWhoseSeverityIsTallied() {
        IhsTECEventCounters counters = new IhsTECEventCounters();
        for (IhsTECEvent e : list(blob("A;\nstatus=OPEN;\nseverity=CRITICAL;\nEND\n"
                + "B;\nstatus=CLOSED;\nseverity=CRITICAL;\nEND\n").events())) {
            // Both events are counted with the closed status passed in. Both add to the total, but
            // only the open one adds to the critical tally and to the counted number.
            counters.countEvent(e, IhsTECEvent.STATUS_CLOSED);
        }
        assertEquals(2, counters.getTotal());
        assertEquals(1, counters.getSeverity(IhsTECEvent.SEV_CRITICAL));
        assertEquals(1, counters.getCounted());
    }
}
