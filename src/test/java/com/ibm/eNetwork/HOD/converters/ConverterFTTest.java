/*
 * Checks the file-transfer converters. A ConverterFT277 with a given PC code page must map every
 * host byte to a PC byte and back, and its tables must change when the PC code page changes. A
 * ConverterFT274 and a ConverterVT1090 are spot-checked. The converter helper always calls
 * fakeConstructor before setPCCodePage, and the 274 test keeps that same order.
 */
package com.ibm.eNetwork.HOD.converters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.ibm.eNetwork.HOD.common.ConverterFT;
import com.ibm.eNetwork.HOD.converters.onea.ConverterFT274;
import com.ibm.eNetwork.HOD.converters.oneb.ConverterFT277;

import org.junit.Test;

/** A file-transfer converter maps host bytes to PC bytes and back through its table pair. */
public class ConverterFTTest {

    private static ConverterFT converter(String pc) {
        ConverterFT c = new ConverterFT277();
        c.fakeConstructor("277");
        c.setPCCodePage(pc);
        return c;
    }

    @Test
    public void roundTripsEveryByte() {
        for (String pc : new String[] {"437", "850", "865", "819"}) {
            ConverterFT c = converter(pc);
            assertEquals(pc, c.getPCCodePage());
            for (int b = 0; b < 256; b++) {
                short pcByte = c.convSB2UNI((short) b);
                // The mask keeps only the low eight bits of the reverse result before it is
                // compared with b, so the check covers all 256 values.
                assertEquals(pc + " byte " + b, b, c.convUNI2SB(pcByte) & 0xFF);
            }
            assertEquals('A', c.convSB2UNI((short) 'A'));
        }
    }

    @Test
    public void pcCodePageSwitchesTables() {
        ConverterFT c = converter("437");
        // differing counts the bytes on which the 437 and 850 tables disagree; at least one must
        // differ, or the later switch would prove nothing.
        int differing = 0;
        ConverterFT d = converter("850");
        for (int b = 0; b < 256; b++)
            if (c.convSB2UNI((short) b) != d.convSB2UNI((short) b))
                differing++;
        assertNotEquals(0, differing);
        // After the switch, c must answer exactly like d, a converter built for 850, on all 256
        // bytes.
        c.setPCCodePage("850");
        for (int b = 0; b < 256; b++)
            assertEquals(d.convSB2UNI((short) b), c.convSB2UNI((short) b));
    }

    @Test
    public void pc850LettersAndGraveGoToTheHostAsThemselves() {
        ConverterFT c = new ConverterFT274();
        c.fakeConstructor("274");
        c.setPCCodePage("850");
        // For these three values, the 274 tables with PC page 850 are expected to be the identity
        // in both directions.
        for (int pc : new int[] { 'a', 'm', '`' }) {
            assertEquals(pc, c.convUNI2SB((short) pc));
            assertEquals(pc, c.convSB2UNI((short) pc));
        }
    }

    @Test
    public void vt1090DecodesTheNumberSign() {
        ConverterVT1090 c = new ConverterVT1090();
        c.fakeConstructor("1090");
        // 0x23 on host page 1090 must decode to '#'.
        assertEquals('#', c.convSB2UNI((short) 0x23));
    }
}
