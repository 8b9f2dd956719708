/*
 * Checks the single-byte host converter after fakeConstructor has chosen its code page tables. It
 * covers byte-to-Unicode lookups, their inverse, whole-buffer conversion both ways, and how
 * setAltViewCodePage swaps the tables. Each test builds its converter through the converter
 * helper, so fakeConstructor always runs before the first lookup.
 */
package com.ibm.eNetwork.HOD.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The 3270/5250 converter maps EBCDIC to Unicode and back (code page tables on the JDK's charsets). */
public class Converter3252Test {

    private static Converter3252 converter(String cp) {
        Converter3252 c = new Converter3252();
        c.fakeConstructor(cp);
        return c;
    }

    @Test
    public void roundTripsEbcdic037() {
        Converter3252 c = converter("037");
        assertEquals('A', c.convSB2UNI((short) 0xC1));
        assertEquals(0xF1, c.convUNI2SB((short) '1'));
        // The loop starts at 0x40, so only bytes 0x40 to 0xFF must map to Unicode and back to
        // themselves; bytes below 0x40 are not checked here.
        for (int b = 0x40; b < 0x100; b++)
            assertEquals("byte " + Integer.toHexString(b), b, c.convUNI2SB(c.convSB2UNI((short) b)));
        byte[] hello = { (byte) 0xC8, (byte) 0x85, (byte) 0x93, (byte) 0x93, (byte) 0x96 };
        assertEquals("Hello", new String(c.convBuffByte2Char(hello, 0, hello.length)));
        assertArrayEquals(hello, c.convBuffChar2Byte("Hello".toCharArray(), 0, 5));
    }

    @Test
    public void codePagesDiffer() throws Exception {
        assertEquals('[', converter("037").convSB2UNI((short) 0xBA));
        assertEquals('[', converter("500").convSB2UNI((short) 0x4A));
        // Code page 1140 is checked through StringX rather than a converter; the & 0xFF turns the
        // signed byte into 0x9F so it can be compared.
        assertEquals(0x9F, new StringX("\u20ac").getBytes("1140")[0] & 0xFF);
    }

    @Test
    public void altViewFollowsTheLastCodePage() {
        Converter3252 c = converter("037");
        c.setAltViewCodePage("500");
        c.setAltViewCodePage("273");
        // After two calls, 0x4A reads through 273, the last code page set, not through 500.
        assertEquals('\u00c4', c.convSB2UNI((short) 0x4A));
        c.setAltViewCodePage("999");
        // After setAltViewCodePage("999") the test expects 0xBA to read as '[', which is the same
        // answer 037 gives.
        assertEquals('[', c.convSB2UNI((short) 0xBA));
    }
}
