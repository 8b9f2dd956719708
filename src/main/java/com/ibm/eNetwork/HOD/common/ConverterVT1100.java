/*
 * Maps single bytes to Unicode by identity, except at five positions. toUnicode is built once in
 * the static initializer. toSingleByte holds the reverse of those five entries, keyed by
 * hexadecimal strings, and is rebuilt by fakeConstructor, which must run before convUNI2SB because
 * the lookup reads that table.
 */
package com.ibm.eNetwork.HOD.common;

import java.util.Hashtable;

public class ConverterVT1100 extends ConverterBase {
    static final String copyright = "Licensed Materials - Property of Example Corp\n5648-D70\n(C)Copyright Example Corp. 1996, 2000 All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";
    static final int[] toUnicode;
    static Hashtable toSingleByte;

    public void fakeConstructor(final String cp) {
        super.fakeConstructor(cp);
        this.initializeToSingleByteTable();
    }

    public short convSB2UNI(final short sb) {
        short uni = 63;
        // Only 0..254 are looked up; 255 and negative values give 63.
        if (sb >= 0 && sb <= 254) {
            uni = (short)ConverterVT1100.toUnicode[sb];
        }
        return uni;
    }

    public short convUNI2SB(final short uni) {
        int sb = uni;
        // Keys are hexadecimal strings, e.g. 338 looks up "152" and yields 215; values that are
        // not listed are returned unchanged.
        final Integer sbInteger = (Integer) ConverterVT1100.toSingleByte.get(Integer.toHexString(uni));
        if (sbInteger != null) {
            sb = sbInteger;
        }
        return (short)sb;
    }

    private void initializeToSingleByteTable() {
        // The table is static, so each fakeConstructor call replaces the one shared by all
        // instances.
        ConverterVT1100.toSingleByte = new Hashtable();
        ConverterVT1100.toSingleByte.put(Integer.toHexString(164), new Integer(168));
        ConverterVT1100.toSingleByte.put(Integer.toHexString(338), new Integer(215));
        ConverterVT1100.toSingleByte.put(Integer.toHexString(376), new Integer(221));
        ConverterVT1100.toSingleByte.put(Integer.toHexString(339), new Integer(247));
        ConverterVT1100.toSingleByte.put(Integer.toHexString(255), new Integer(253));
    }

    static {
        final int[] array = new int[256];
        // identity mapping except for the few code points that differ
        for (int cnt = 0; cnt < 256; ++cnt) {
            array[cnt] = cnt;
        }
        array[168] = 164;
        array[215] = 338;
        array[221] = 376;
        array[247] = 339;
        array[253] = 255;
        toUnicode = array;
    }
}
