/*
 * Checks that the Chinese stream converters carry their state from one call to the next. A Cp1388
 * encoder is given its text in two convert calls followed by a flush, and a Cp935 decoder reads
 * the resulting bytes in two pieces that split a double-byte pair.
 */
package com.ibm.eNetwork.HOD.converters.zh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ibm.eNetwork.HOD.common.HODByteToCharConverter;
import com.ibm.eNetwork.HOD.common.HODCharToByteConverter;

import org.junit.Test;

/** The Chinese stream converters keep the shift state and split pairs across calls. */
public class CharToByteCp935Test {

    @Test
    public void shiftStateSpansCalls() throws Exception {
        HODCharToByteConverter ctb = HODCharToByteConverter.getConverter("Cp1388");
        byte[] out = new byte[16];
        int n = ctb.convert("A\u6c49".toCharArray(), 0, 2, out, 0, out.length);
        n += ctb.convert("\u5b57".toCharArray(), 0, 1, out, n, out.length);
        // flush comes last; the test expects it to write the closing shift-in, which is checked at
        // host[n - 1].
        n += ctb.flush(out, n, out.length);
        byte[] host = new byte[n];
        System.arraycopy(out, 0, host, 0, n);
        assertEquals(0x0E, host[1]);
        assertEquals(0x0F, host[n - 1]);
        // The seven bytes are 'A', the shift-out, two bytes for each of the two Han characters,
        // and the shift-in. There is no second shift-out, because the encoder stays shifted across
        // the two calls.
        assertEquals(7, n);

        HODByteToCharConverter btc = HODByteToCharConverter.getConverter("Cp935");
        char[] chars = new char[8];
        // Bytes 0 to 2 are 'A', the shift-out and the first byte of a pair, so the decoder must
        // hold that byte until the next call completes the pair.
        int m = btc.convert(host, 0, 3, chars, 0, chars.length);
        m += btc.convert(host, 3, n, chars, m, chars.length);
        assertEquals("A\u6c49\u5b57", new String(chars, 0, m));
    }
}
