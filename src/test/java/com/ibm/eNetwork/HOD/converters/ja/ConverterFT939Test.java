/*
 * Checks the Japanese file-transfer converter. Mixed host text, a single byte followed by one
 * double-byte pair between shift-out and shift-in, must convert to two chars and back to the same
 * five bytes. A lone pair must convert in both directions, and the single-byte tables must follow
 * setPCCodePage.
 */
package com.ibm.eNetwork.HOD.converters.ja;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ibm.eNetwork.HOD.common.ConverterInterface;

import org.junit.Test;

/** The Japanese file-transfer converters carry double-byte text between shift-out and shift-in. */
public class ConverterFT939Test {

    /** Host "A", shift-out, HIRAGANA A (0x4481), shift-in. */
    private static final byte[] HOST = { (byte) 0xC1, 0x0E, 0x44, (byte) 0x81, 0x0F };

    @Test
    public void roundTripsMixedText() {
        ConverterInterface c = new ConverterFT939();
        c.fakeConstructor("939");
        char[] text = ((ConverterFT939) c).convBuffByte2Char(HOST, 0, HOST.length);
        assertEquals("A\u3042", new String(text));
        // Converting back must emit the shift-out before the pair and the shift-in after it, or
        // the result would not equal the five HOST bytes.
        assertArrayEquals(HOST, ((ConverterFT939) c).convBuffChar2Byte(text, 0, text.length));
        assertEquals((short) 0x3042, c.convDB2UNI(new byte[] { 0x44, (byte) 0x81 }));
        assertArrayEquals(new byte[] { 0x44, (byte) 0x81 }, c.convUNI2DB((short) 0x3042));
    }

    @Test
    public void singleByteTablesFollowPcCodePage() {
        ConverterFT939 c = new ConverterFT939();
        c.setPCCodePage("943");
        assertEquals("943", c.getPCCodePage());
        assertEquals(0x41, c.convSB2UNI((short) 0xC1));
        assertEquals(0xC1, c.convUNI2SB((short) 0x41));
        // 1252 is not kept as given: getPCCodePage reports 932 afterwards.
        c.setPCCodePage("1252");
        assertEquals("932", c.getPCCodePage());
        // A new ConverterFT1390, with neither setPCCodePage nor fakeConstructor called, still maps
        // 0xC1 to 0x41.
        assertEquals(0x41, new ConverterFT1390().convSB2UNI((short) 0xC1));
    }
}
