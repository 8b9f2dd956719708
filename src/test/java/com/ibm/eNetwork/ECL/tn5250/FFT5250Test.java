/*
 * Drives the 5250 field format table with no network. setUp builds a type 2 ECLSession whose
 * P_TRANSPORT listener keeps a copy of every buffer the session sends, and screen() hands a Write
 * To Display record built here straight to the data stream. Each test then reads the table through
 * fft() and checks what typing and Enter put into the captured records; errorCodeSent() pulls the
 * code out of a refused action. Table positions are 0-based offsets on an 80-column screen while
 * GetCursorPos is one higher, so row 5 column 11 is 330 in the table and 331 as the cursor.
 */
package com.ibm.eNetwork.ECL.tn5250;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.beans.HOD.event.TransportEvent;
import com.ibm.eNetwork.beans.HOD.event.TransportListener;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * The 5250 field format table as the data stream fills it: a 5250 session whose
 * transport is a listener (P_TRANSPORT), fed Write To Display records built here.
 */
public class FFT5250Test {

    private static final Charset EBCDIC = Charset.forName("IBM037");

    /**
     * Outbound records in the order the session sent them; the tests read the last entry.
     */
    private final List<byte[]> sent = new ArrayList<byte[]>();
    private ECLSession session;
    private ECLPS ps;

    @Before
    public void setUp() throws Exception {
        Properties p = new Properties();
        p.put(ECLSession.SESSION_TYPE, "2");
        p.put(ECLSession.SESSION_HOST, "localhost");
        p.put("P_TRANSPORT", new TransportListener() {
            public void transportHandler(TransportEvent e) {
                // Only "send" events are records going to the host, and copyOf keeps just the
                // getLength() bytes that event carries.
                if ("send".equals(e.getType()))
                    sent.add(Arrays.copyOf(e.getBuffer(), e.getLength()));
            }
        });
        session = new ECLSession(p);
        ps = session.GetPS();
    }

    /** Start Of Field at row/col (1-based): SBA, SF, FFW, FCWs, attribute, length */
    private static byte[] field(int row, int col, int ffw, int[] fcws, int len) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(0x11); o.write(row); o.write(col);
        o.write(0x1D); o.write(ffw >> 8); o.write(ffw & 0xFF);
        for (int fcw : fcws) { o.write(fcw >> 8); o.write(fcw & 0xFF); }
        o.write(0x20);
        o.write(len >> 8); o.write(len & 0xFF);
        return o.toByteArray();
    }

    /** Clear Unit, Write To Display of the parts, insert cursor at row/col, Read MDT Fields */
    private void screen(int curRow, int curCol, byte[]... fields) {
        screen(new byte[0], curRow, curCol, fields);
    }

    private void screen(byte[] firstOrders, int curRow, int curCol, byte[]... fields) {
        ByteArrayOutputStream d = new ByteArrayOutputStream();
        // Clear Unit, then Write To Display with its two control bytes, ahead of any orders the
        // caller passes, such as a Start Of Header.
        d.write(new byte[] { 0x04, 0x40, 0x04, 0x11, 0x00, 0x08 }, 0, 6);
        d.write(firstOrders, 0, firstOrders.length);
        // The title goes at row 1 column 2, before the fields and outside every input field.
        d.write(new byte[] { 0x11, 1, 2 }, 0, 3);
        byte[] title = "SIGN ON".getBytes(EBCDIC);
        d.write(title, 0, title.length);
        for (byte[] f : fields)
            d.write(f, 0, f.length);
        // Insert Cursor at the given row and column, then the Read MDT Fields command, so a later
        // Enter reports only the modified fields.
        d.write(new byte[] { 0x13, (byte) curRow, (byte) curCol, 0x04, 0x52, 0x00, 0x00 }, 0, 7);
        byte[] body = d.toByteArray();
        // The length counts the 10-byte header as well and is stored big-endian in the first two
        // bytes; a 40-byte body gives 50, written as 0x00 0x32.
        int len = body.length + 10;
        byte[] rec = new byte[len];
        byte[] header = { (byte) (len >> 8), (byte) len, 0x12, (byte) 0xA0, 0, 0, 4, 0, 0, 3 };
        System.arraycopy(header, 0, rec, 0, 10);
        System.arraycopy(body, 0, rec, 10, body.length);
        // receive takes shorts, so each byte is widened through & 0xFF to keep values above 0x7F,
        // such as 0xC1, positive.
        short[] s = new short[len];
        for (int i = 0; i < len; i++)
            s[i] = (short) (rec[i] & 0xFF);
        ps.GetDS().receive(s, 0, len);
        // Called after receive so the whole record has been handed over before any test looks at
        // the table or the cursor.
        ps.GetDS().endOfData();
    }

    /** the error code of the last record sent, when it was an error help record (header flag 0x01) */
    private byte[] errorCodeSent() {
        // Checks the header flag at index 7 and returns the two code bytes at 10 and 11, so
        // operator error 0007 comes back as [0, 7].
        byte[] r = sent.get(sent.size() - 1);
        assertEquals(0x01, r[7]);
        return Arrays.copyOfRange(r, 10, 12);
    }

    private FFT5250 fft() {
        return ((PS5250) ps).getFieldFormatTable();
    }

    private static final int[] NONE = {};

    @Test
    public void writeToDisplayDefinesTheFieldsAndEnterReadsTheModifiedOnes() throws Exception {
        // The first field's data covers 330 to 339, so 335 lies inside it and 345 lies in neither
        // field; the second field's data starts at 410.
        screen(5, 11, field(5, 10, 0x4000, NONE, 10), field(6, 10, 0x4000, NONE, 5));
        assertEquals(2, fft().size());
        assertEquals(330, fft().getField(335).getStartPos());
        assertNull(fft().getField(345));
        assertEquals(331, ps.GetCursorPos());

        ps.SendKeys("QSECOFR[fldext]");
        assertEquals(411, ps.GetCursorPos());          // field exit: on to the next input field
        ps.SendKeys("[enter]");

        byte[] r = sent.get(sent.size() - 1);
        // header(10), cursor row/col, AID, then SBA row 5 col 11 and the data; the untouched field is left out
        byte[] data = Arrays.copyOfRange(r, 13, r.length - 2);
        ByteArrayOutputStream expect = new ByteArrayOutputStream();
        expect.write(new byte[] { 0x11, 5, 11 }, 0, 3);
        byte[] q = "QSECOFR".getBytes(EBCDIC);
        expect.write(q, 0, q.length);
        assertEquals(Arrays.toString(expect.toByteArray()), Arrays.toString(data));
        assertEquals((byte) 0xF1, r[12]);              // AID enter
    }

    @Test
    public void aResequenceNumberSetsTheOrderTheFieldsAreRead() throws Exception {
        // Start Of Header: the read starts with field 2; field 2 -> 3 -> 1 -> end
        screen(new byte[] { 0x01, 0x03, 0x00, 0x00, 0x02 }, 5, 11,
               field(5, 10, 0x4000, new int[] { 0x8000 }, 5),
               field(6, 10, 0x4000, new int[] { 0x8003 }, 5),
               field(7, 10, 0x4000, new int[] { 0x8001 }, 5));
        ps.SetString("A", 5, 11);
        ps.SetString("B", 6, 11);
        ps.SetString("C", 7, 11);
        ps.SendKeys("[enter]");

        byte[] r = sent.get(sent.size() - 1);
        byte[] data = Arrays.copyOfRange(r, 13, r.length - 2);
        // B, C, A in the resequenced order, each as SBA, row, column 11 and the letter in EBCDIC,
        // where 0xC2 reads as -62 as a signed byte.
        assertEquals("[17, 6, 11, -62, 17, 7, 11, -61, 17, 5, 11, -63]", Arrays.toString(data));
    }

    @Test
    public void aMandatoryEntryFieldMustBeEnteredBeforeEnter() throws Exception {
        // FFW 0x4008 makes the row 5 field mandatory entry; the cursor starts in the row 6 field,
        // so the typed text never reaches row 5.
        screen(6, 11, field(5, 10, 0x4008, NONE, 10), field(6, 10, 0x4000, NONE, 5));
        ps.SendKeys("ABC");
        ps.SendKeys("[enter]");
        // refused: the cursor goes to the mandatory field and operator error 0007 goes out
        // (the error help record) in place of the AID
        assertEquals(331, ps.GetCursorPos());
        assertEquals("[0, 7]", Arrays.toString(errorCodeSent()));
        // 330 is the start of the mandatory field that was left empty.
        assertEquals(330, fft().checkMandatoryFieldCheck());
    }

    @Test
    public void continuedFieldSegmentsAreOneChain() throws Exception {
        // FCW low bytes 01, 03 and 02 mark first, middle and last segment, as the chain assertions
        // below show; the row 9 field has no FCW and stands alone.
        screen(5, 11, field(5, 10, 0x4000, new int[] { 0x8601 }, 10),
                      field(6, 10, 0x4000, new int[] { 0x8603 }, 10),
                      field(7, 10, 0x4000, new int[] { 0x8602 }, 5),
                      field(9, 10, 0x4000, NONE, 5));
        FFT5250 fft = fft();
        Field5250 first = fft.getField(330), mid = fft.getField(410), last = fft.getField(490);
        Vector chain = fft.getContFieldChain(mid);
        assertEquals(3, chain.size());
        assertSame(first, chain.elementAt(0));
        assertSame(last, chain.elementAt(2));
        assertSame(mid, fft.getNextContFieldSegment(first));
        assertSame(mid, fft.getPreviousContFieldSegment(last));
        assertNull(fft.getNextContFieldSegment(last));
        assertEquals(1, fft.getContFieldChain(fft.getField(650)).size());

        ps.SendKeys("ABCDEFGHIJKL");                   // runs on into the middle segment
        // Twelve characters fill the 10-character first segment and two cells of the middle one,
        // which starts at 410, so the expected end is 412.
        assertEquals(412, fft.getEndPositionOfContField(0, last));
    }

    @Test
    public void aBypassFieldRefusesInput() throws Exception {
        // FFW 0x6000 makes the row 5 field bypass, so the typed X is refused with error 0005, and
        // both searches from 330 land on the only other input field, at 410.
        screen(5, 11, field(5, 10, 0x6000, NONE, 10), field(6, 10, 0x4000, NONE, 5));
        ps.SendKeys("X");
        char[] buf = new char[11];
        ps.GetString(buf, buf.length, 5, 11, 10);
        assertEquals("", new String(buf, 0, 10).trim());
        assertEquals("[0, 5]", Arrays.toString(errorCodeSent()));   // operator error 0005
        assertEquals(410, fft().nextNonByPassInputFieldPos(330));
        assertEquals(410, fft().previousNonByPassInputFieldPos(330));
    }
}
