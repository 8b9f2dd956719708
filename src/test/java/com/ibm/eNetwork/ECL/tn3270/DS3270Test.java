/*
 * Drives DS3270 directly: a type 1 session whose transport is a listener, so records built here go
 * into the data stream through receive and endOfData, and every inbound record the emulator sends
 * comes back as a send event stored in sent. Helpers build records from bytes, EBCDIC strings and
 * numbers, encode 12-bit buffer addresses, and read screen text and fields through ECLPS. The
 * tests cover write orders, the write control character, AID replies to keys, read commands, query
 * replies, split records, screen recognition, NVT tabs and OIA check codes, each starting from a
 * fresh session made in setUp.
 */
package com.ibm.eNetwork.ECL.tn3270;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.ECL.DataStream;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLRecoNotify;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.ECLScreenReco;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.beans.HOD.event.TransportEvent;
import com.ibm.eNetwork.beans.HOD.event.TransportListener;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;

/**
 * DS3270 on records built here: a 3270 session whose transport is a listener
 * (P_TRANSPORT), as the beans run it, so the records go straight to the data
 * stream and the inbound records come back as "send" events.
 */
public class DS3270Test {

    private static final Charset EBCDIC = Charset.forName("IBM037");

    /**
     * Inbound records in send order; only the first getLength bytes of each event buffer are kept,
     * copied out of the event.
     */
    private final List<byte[]> sent = new ArrayList<byte[]>();
    private ECLSession session;
    private ECLPS ps;
    private DataStream ds;

    @Before
    public void setUp() throws Exception {
        Properties p = new Properties();
        p.put(ECLSession.SESSION_TYPE, "1");
        p.put(ECLSession.SESSION_HOST, "localhost");
        p.put("P_TRANSPORT", new TransportListener() {
            public void transportHandler(TransportEvent e) {
                if ("send".equals(e.getType()))
                    sent.add(Arrays.copyOf(e.getBuffer(), e.getLength()));
            }
        });
        session = new ECLSession(p);
        ps = session.GetPS();
        ds = ps.GetDS();
    }

    // ---- helpers -------------------------------------------------------

    private static byte[] ebc(String s) {
        return s.getBytes(EBCDIC);
    }

    /** 12-bit buffer address bytes of pos */
    private static byte[] sba(int pos) {
        // The address is split into two 6-bit halves, each mapped through DS3270.codeTable; for 84
        // the halves are 84 >> 6 = 1 and 84 & 0x3F = 20.
        return new byte[] { 0x11, (byte) DS3270.codeTable[(pos >> 6) & 0x3F], (byte) DS3270.codeTable[pos & 0x3F] };
    }

    /**
     * Byte arrays go in as they are, strings as IBM037 bytes (one byte per char, so the string
     * length is the byte count), and any Number as its low 8 bits, so 0xF5 and 245 give the same
     * byte.
     */
    private static byte[] rec(Object... parts) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        for (Object part : parts) {
            if (part instanceof byte[])
                o.write((byte[]) part, 0, ((byte[]) part).length);
            else if (part instanceof String)
                o.write(ebc((String) part), 0, ((String) part).length());
            else
                o.write(((Number) part).intValue() & 0xFF);
        }
        return o.toByteArray();
    }

    private void feed(byte[] record) {
        // Each fed record is ended with endOfData, as a host record would be.
        ds.receive(toShorts(record), 0, record.length);
        ds.endOfData();
    }

    /**
     * Masks each byte so values 0x80 to 0xFF arrive as 128..255 rather than as negatives.
     */
    private static short[] toShorts(byte[] b) {
        short[] s = new short[b.length];
        for (int i = 0; i < b.length; i++)
            s[i] = (short) (b[i] & 0xFF);
        return s;
    }

    /** the text at 0-based buffer position pos */
    private String text(int pos, int len) throws Exception {
        // GetString takes a 1-based position, hence pos + 1, and a buffer one char longer than the
        // text; only the n chars it reports are used.
        char[] buf = new char[len + 1];
        int n = ps.GetString(buf, buf.length, pos + 1, len);
        return new String(buf, 0, n);
    }

    private byte[] lastSent() {
        return sent.get(sent.size() - 1);
    }

    private ECLField field(int i) throws Exception {
        ECLFieldList fl = ps.GetFieldList();
        // Refreshes first so the list matches the latest write before element i is taken.
        fl.Refresh();
        return (ECLField) fl.elementAt(i);
    }

    /** EW: protected "LOGON" at 0, input field at 80..89 with the cursor, protected field at 90 */
    private void logonScreen() {
        feed(rec(0xF5, 0xC3, sba(0), 0x1D, 0x60, "LOGON",
                 sba(80), 0x1D, 0x40, 0x13, sba(90), 0x1D, 0x60));
    }

    // ---- tests ---------------------------------------------------------

    @Test
    public void eraseWriteWithOrdersBuildsFieldsAttributesAndCursor() throws Exception {
        logonScreen();

        // The attribute at 0 takes the first cell, so LOGON sits at positions 1..5.
        assertEquals("LOGON", text(1, 5));
        // Three fields: protected from 0, input from 80, protected from 90.
        assertEquals(3, ps.GetFieldList().GetFieldCount());
        ECLField input = field(1);
        assertFalse(input.IsProtected());
        assertEquals(82, input.GetStart());            // 1-based, after the attribute at 80
        // Positions 81..89, the cells between the attribute at 80 and the next one at 90.
        assertEquals(9, input.GetLength());
        assertTrue(field(0).IsProtected());
        assertEquals(82, ps.GetCursorPos());           // IC after the input field's attribute
        assertEquals(0, session.GetOIA().InputInhibited());   // WCC keyboard restore
    }

    @Test
    public void screenRecognitionFiresWhenTheHostWritesTheDescribedScreen() throws Exception {
        // Row 1 col 2 is position 1, where LOGON starts; row 2 col 2 is position 81, where the IC
        // order leaves the cursor.
        ECLScreenDesc logon = new ECLScreenDesc(
            "<screen name=\"logon\"><description>"
            + "<string value=\"LOGON\" row=\"1\" col=\"2\" casesense=\"true\" optional=\"false\" invertmatch=\"false\"/>"
            + "<cursor row=\"2\" col=\"2\" optional=\"false\" invertmatch=\"false\"/>"
            + "</description></screen>");
        final CountDownLatch seen = new CountDownLatch(1);
        ECLScreenReco reco = new ECLScreenReco();
        reco.RegisterScreen(logon, new ECLRecoNotify() {
            public void NotifyEvent(ECLPS p, ECLScreenDesc sd) { seen.countDown(); }
            public void NotifyStop(ECLScreenDesc sd, int reason) {}
            public void NotifyError(ECLPS p, ECLScreenDesc sd, ECLErr e) {}
        });
        reco.AddPS(ps);
        try {
            // A screen without LOGON must not fire within 300 ms.
            feed(rec(0xF5, 0xC3, sba(0), 0x1D, 0x60, "OTHER"));
            assertFalse(seen.await(300, TimeUnit.MILLISECONDS));
            logonScreen();
            assertTrue(seen.await(5, TimeUnit.SECONDS));
        } finally {
            // The recognizer is disposed in finally so it is released even when an assertion
            // fails.
            reco.dispose();
        }
    }

    @Test
    public void enterSendsAidCursorAndTheModifiedFieldOnly() throws Exception {
        // Two input fields: one at 80 left empty and one at 160 holding KEEP written by the host;
        // only the one the keys change counts as modified.
        feed(rec(0xF5, 0xC3, sba(0), 0x1D, 0x60, "USER", sba(80), 0x1D, 0x40, 0x13,
                 sba(90), 0x1D, 0x60, sba(160), 0x1D, 0x40, "KEEP", sba(170), 0x1D, 0x60));

        // TSO goes in at the cursor, 0-based 81, and leaves the cursor at 84; enter then sends the
        // record.
        ps.SendKeys("TSO[enter]");

        // AID enter, cursor at 84, SBA to 81 and the field's data; the other input field is untouched
        byte[] expect = rec(0x7D, sba(84)[1], sba(84)[2], sba(81), "TSO");
        assertArrayEquals(expect, lastSent());
        // Enter inhibits input until a host write restores the keyboard.
        assertNotEquals(0, session.GetOIA().InputInhibited());

        feed(rec(0xF1, 0x02));                         // W with keyboard restore
        assertEquals(0, session.GetOIA().InputInhibited());
    }

    @Test(timeout = 10000)
    public void backtabOnAScreenWithoutInputFieldsGoesToAddressZero() throws Exception {
        // The only field is protected and IC puts the cursor at 85; the timeout bounds the search
        // for an input field that does not exist.
        feed(rec(0xF5, 0xC3, sba(0), 0x1D, 0x60, "LOGON", sba(85), 0x13));
        ps.SendKeys("[backtab]");
        // 1-based 1 is address 0.
        assertEquals(1, ps.GetCursorPos());
    }

    @Test
    public void clearAndPaKeysSendTheAidAlone() throws Exception {
        logonScreen();
        ps.SendKeys("ABC");
        // PA1 sends just its AID even though ABC modified the input field.
        ps.SendKeys("[pa1]");
        assertArrayEquals(new byte[] { 0x6C }, lastSent());

        // A restoring write comes before the next key.
        feed(rec(0xF1, 0x02));
        ps.SendKeys("[clear]");
        assertArrayEquals(new byte[] { 0x6D }, lastSent());
    }

    @Test
    public void writeControlCharacterResetsModifiedDataTags() throws Exception {
        logonScreen();
        ps.SendKeys("ABC");
        // ABC at 81..83 set the modified tag; the 0x03 write clears it while the cursor stays at
        // 84.
        feed(rec(0xF1, 0x03));                         // W: keyboard restore + reset MDT
        ps.SendKeys("[enter]");
        // AID and cursor only, with no field data.
        assertArrayEquals(rec(0x7D, sba(84)[1], sba(84)[2]), lastSent());
    }

    @Test
    public void repeatToAddressAndEraseUnprotectedToAddress() throws Exception {
        // Repeat-to-address 0x3C fills from the current address up to 10 with '*', positions 0..9.
        feed(rec(0xF5, 0x02, sba(0), 0x3C, sba(10)[1], sba(10)[2], "*"));
        assertEquals("**********", text(0, 10));
        assertEquals("", text(10, 1).trim());          // up to, not including, the address

        // Unprotected ABCDE at 1..5, protected XYZ at 21..23, unprotected FGH at 41..43.
        feed(rec(0xF5, 0x02, sba(0), 0x1D, 0x40, "ABCDE", sba(20), 0x1D, 0x60, "XYZ",
                 sba(40), 0x1D, 0x40, "FGH"));
        // Erase-unprotected-to-address 0x12 from 0 to 60 clears both unprotected fields and leaves
        // XYZ.
        feed(rec(0xF1, 0x02, sba(0), 0x12, sba(60)[1], sba(60)[2]));
        assertEquals("", text(1, 5).trim());
        assertEquals("XYZ", text(21, 3));
        assertEquals("", text(41, 3).trim());
    }

    @Test
    public void programTabNullsTheRestOfTheFieldAndMovesToTheNextInputField() throws Exception {
        // The input field at 10 holds OLD DATA at 11..18; the next input field starts at 31 after
        // its attribute at 30, with a protected field at 20 between them.
        feed(rec(0xF5, 0x02, sba(0), 0x1D, 0x60, "P", sba(10), 0x1D, 0x40, "OLD DATA",
                 sba(20), 0x1D, 0x60, sba(30), 0x1D, 0x40));
        // After AB at 11..12, program tab 0x05 nulls 13..19 and moves to 31, where CD lands.
        feed(rec(0xF1, 0x02, sba(11), "AB", 0x05, "CD"));
        assertEquals("AB", text(11, 2));
        assertEquals("", text(13, 6).trim());
        assertEquals("CD", text(31, 2));
    }

    @Test
    public void startFieldExtendedAndModifyFieldSetTheAttributes() throws Exception {
        // Start-field-extended 0x29 with 2 pairs: the 0xC0 pair with 0x40 gives an unprotected
        // field and 0x42 0xF2 is a second pair; X follows at position 1.
        feed(rec(0xF5, 0x02, 0x29, 2, 0xC0, 0x40, 0x42, 0xF2, "X", sba(10), 0x1D, 0x60));
        assertFalse(field(0).IsProtected());
        assertEquals("X", text(1, 1));

        // Modify-field 0x2C at address 0 with one 0xC0 pair of 0x60 turns the field protected.
        feed(rec(0xF1, 0x02, sba(0), 0x2C, 1, 0xC0, 0x60));
        assertTrue(field(0).IsProtected());
    }

    @Test
    public void readPartitionQueryIsAnsweredWithQueryReplies() {
        // One structured field whose two-byte length 0x0005 counts the whole field, the length
        // bytes included.
        feed(rec(0xF3, 0x00, 0x05, 0x01, 0xFF, 0x02));
        byte[] r = lastSent();
        // The reply starts with AID 0x88, then the first query reply, whose length is in r[1..2].
        assertEquals((byte) 0x88, r[0]);
        // summary first, then the usable area: 80 columns, 24 rows, buffer of 1920
        assertEquals((byte) 0x81, r[3]);
        assertEquals((byte) 0x80, r[4]);
        // ua is where the second reply starts: the AID byte plus the first reply's length, e.g. 1
        // + 10 = 11; r[ua + 3] is its type code and the 80, 24 and 1920 are read at fixed offsets
        // from there.
        int ua = 1 + ((r[1] & 0xFF) << 8 | (r[2] & 0xFF));
        assertEquals((byte) 0x81, r[ua + 3]);
        assertEquals(80, (r[ua + 6] & 0xFF) << 8 | (r[ua + 7] & 0xFF));
        assertEquals(24, (r[ua + 8] & 0xFF) << 8 | (r[ua + 9] & 0xFF));
        assertEquals(1920, (r[ua + 21] & 0xFF) << 8 | (r[ua + 22] & 0xFF));
    }

    @Test
    public void readBufferSendsEveryPositionWithFieldAttributesAsStartField() {
        // No SBA, so the attribute lands at 0 and HI at 1..2.
        feed(rec(0xF5, 0x02, 0x1D, 0x60, "HI"));
        feed(rec(0xF2));
        byte[] r = lastSent();
        assertEquals((byte) 0x60, r[0]);               // no AID yet
        // 1924 bytes: the AID, two cursor bytes, 1920 cells, and one extra because the attribute
        // cell goes out as SF plus the attribute.
        assertEquals(1 + 2 + 1920 + 1, r.length);      // AID, cursor, every position, SF before the attribute
        assertArrayEquals(rec(0x1D, 0x60, "HI"), Arrays.copyOfRange(r, 3, 7));
    }

    @Test
    public void aRecordArrivingInPiecesIsInterpretedWhole() throws Exception {
        // Cut after byte 3 and byte 9, so the first cut falls inside the SBA order (bytes 2..4)
        // and the second inside the text.
        byte[] r = rec(0xF5, 0x02, sba(100), "SPLIT RECORD");
        ds.receive(toShorts(Arrays.copyOfRange(r, 0, 3)), 0, 3);
        ds.receive(toShorts(Arrays.copyOfRange(r, 3, 9)), 0, 6);
        ds.receive(toShorts(Arrays.copyOfRange(r, 9, r.length)), 0, r.length - 9);
        ds.endOfData();
        assertEquals("SPLIT RECORD", text(100, 12));
    }

    @Test
    public void fourteenBitAddressesAreRead() throws Exception {
        // The first address byte has its top two bits zero, which marks a 14-bit address rather
        // than two 6-bit codes.
        feed(rec(0xF5, 0x02, 0x11, 0x03, 0x20, "FAR"));   // 0x0320 = 800
        assertEquals("FAR", text(800, 3));
    }

    @Test
    public void eraseAllUnprotectedClearsInputAndRestoresTheKeyboard() throws Exception {
        // KEEP protected at 1..4, GONE unprotected at 11..14.
        feed(rec(0xF5, 0x02, 0x1D, 0x60, "KEEP", sba(10), 0x1D, 0x40, "GONE", sba(20), 0x1D, 0x60));
        ps.SendKeys("[enter]");
        assertNotEquals(0, session.GetOIA().InputInhibited());
        // Erase-all-unprotected 0x6F clears GONE, keeps KEEP, puts the cursor on the first
        // unprotected cell, 0-based 11 (1-based 12), and restores the keyboard.
        feed(rec(0x6F));
        assertEquals("KEEP", text(1, 4));
        assertEquals("", text(11, 4).trim());
        assertEquals(12, ps.GetCursorPos());
        assertEquals(0, session.GetOIA().InputInhibited());
    }

    @Test
    public void aTabFromAnNvtHostSpacesToTheNextTabStop() throws Exception {
        // An NVT3270 writing into the same ps and ds; the host bytes here are ASCII.
        NVT3270 nvt = new NVT3270("IBM-3278-2", session, ps, ds);
        // AB fills 0..1, the tab pads 2..7 up to the next stop at column 8, and C lands there.
        nvt.process_outbound(toShorts("AB\tC".getBytes("US-ASCII")), 0, 4);
        assertEquals("AB      C", text(0, 9));
    }

    @Test
    public void setTextEndingOneCellBeforeTheLastWrapsOntoTheLastRow() throws Exception {
        String last = "B".repeat(79);
        // 1-based 1831 is 0-based 1830 = 22 * 80 + 70; ten A's fill 1830..1839 to the end of row
        // 23, and 79 B's fill 1840..1918, one short of the last cell 1919.
        ps.SetText("AAAAAAAAAA" + last, 1831);   // row 23 col 71, ends at row 24 col 79
        assertEquals("AAAAAAAAAA", text(1830, 10));
        assertEquals(last, text(1840, 79));
    }

    @Test
    public void checkCodesAreZeroUnlessTheirCheckIsSet() throws Exception {
        ECLOIA oia = session.GetOIA();
        // The communications check code must survive a connection change; a later do-not-enter of
        // another kind sets both codes back to 0.
        oia.setDoNotEnter(9, 657);                // communications check, then a connection change
        oia.setReadyConnect(1, "M");
        assertEquals(657, oia.getCommCheckCode());
        oia.setDoNotEnter(7, 5);                  // time
        assertEquals(0, oia.getCommCheckCode());
        assertEquals(0, oia.getProgCheckCode());
    }
}
