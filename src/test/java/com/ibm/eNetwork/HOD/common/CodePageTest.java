/*
 * Compares the CodePage conversions with the JDK charsets byte by byte, checks one double-byte
 * page, and checks the CICS gateway converter's result for a code page it does not know.
 */
package com.ibm.eNetwork.HOD.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.Charset;

import org.junit.Test;

/** A 3270 session's code page converts host bytes like the JDK charset of its number. */
public class CodePageTest {

    @Test
    public void everyMappedCodePageConvertsLikeTheJdk() {
        // Every code page number mapped for type "1"; a number the JDK has no CpNNN charset for is
        // skipped.
        for (Object v : CodePage.codePagesMap("1").values()) {
            String cp = (String) v;
            if (!Charset.isSupported("Cp" + cp))
                continue;
            Charset cs = Charset.forName("Cp" + cp);
            CodePage page = new CodePage(Integer.parseInt(cp), 1);
            // Bytes 0x41 to 0xFE, both ways: a host byte must decode to the JDK's character, and
            // that character must encode back to the JDK's byte.
            for (int b = 0x41; b < 0xFF; b++) {
                char c = new String(new byte[] { (byte) b }, cs).charAt(0);
                if (c == '\uFFFD' || c == '\u00A0' || b == 0xA0 || b == 0xA1 || b == 0xB1 || b == 0xB2)
                    continue;                           // unmapped; the display's space; region overrides
                assertEquals(cp + " byte " + Integer.toHexString(b), c, (char) page.sb2uni((short) b));
                // getBytes(cs)[0] & 0xFF is the JDK's single byte for c as an unsigned int, which
                // uni2sb must equal.
                assertEquals(cp + " char " + c, String.valueOf(c).getBytes(cs)[0] & 0xFF, page.uni2sb((short) c));
            }
        }
    }

    @Test
    public void doubleByteToHost() {
        CodePage page = new CodePage(939, 1);
        // In code page 939 the host bytes 0x45 0x62 and U+65E5 must map to each other.
        assertArrayEquals(new byte[] { 0x45, 0x62 }, page.uni2db((short) '\u65e5'));
        assertEquals((short) 0x65e5, page.db2uni(new byte[] { 0x45, 0x62 }));
    }

    @Test
    public void cicsGatewayWithAnUnsupportedCodePageGivesTheDefaultPair() {
        ConverterCicsGW c = new ConverterCicsGW();
        // With an unknown code page name the converter gives 64, 64, here for 'A'.
        c.fakeConstructor("nosuch");
        assertArrayEquals(new byte[] { 64, 64 }, c.convUNI2DB((short) 'A'));
    }
}
