/*
 * Converts single bytes between a host code and a PC code page through two 256-entry lookup
 * tables. The constructor keeps parallel arrays of PC code page names and mapping strings.
 * setPCCodePage selects one entry by name, and createFTTables turns its mapping string into
 * ebc2asc and asc2ebc, composing it with a fixed index permutation from getIndEtoATable and its
 * inverse. fakeConstructor stores the code page and reapplies the current PC code page, so the
 * tables stay all zero until it or setPCCodePage runs with usable lists.
 */
package com.ibm.eNetwork.HOD.common;

import java.io.UnsupportedEncodingException;

public class ConverterFT extends ConverterBase {
    static final String ind_etoa = "";
    static final int TABLE_SIZE = 256;
    static final int BYTE_MASK = 255;
    protected short[] ebc2asc;
    protected short[] asc2ebc;
    protected int sessionType;
    private String[] PCCodePageList;
    private String[] EtoAStringList;
    private String codepage;
    private String pccodepage;

    public ConverterFT(final String[] pcdata, final String[] etoadata) {
        this.sessionType = 2;
        this.ebc2asc = new short[256];
        this.asc2ebc = new short[256];
        this.PCCodePageList = pcdata;
        this.EtoAStringList = etoadata;
        this.pccodepage = ((pcdata == null) ? null : pcdata[0]);
    }

    public ConverterFT() {
        this.sessionType = 2;
        this.ebc2asc = new short[256];
        this.asc2ebc = new short[256];
    }

    public void createFTTables(final String etoa) {
        final byte[] map = this.getBytesFromString(etoa);
        final byte[] etoatmp = new byte[256];
        final byte[] ind_etoa = this.getIndEtoATable();
        final byte[] ind_atoe = this.getIndAtoETable(ind_etoa);
        final short[] ebc2asc = new short[256];
        final short[] asc2ebc = new short[256];
        // Ensures that position 63 maps to 0x1A by swapping values with the position that holds
        // 0x1A; if no position holds it, map is left unchanged.
        if ((map[63] & 0xFF) != 0x1A) {
            for (int i = 0; i < 256; ++i) {
                if ((map[i] & 0xFF) == 0x1A) {
                    map[i] = map[63];
                    map[63] = 26;
                    break;
                }
            }
        }
        // Inverts map, so etoatmp[map[i]] = i and each target byte finds its source.
        for (int i = 0; i < 256; ++i) {
            etoatmp[map[i] & 0xFF] = (byte)i;
        }
        // ebc2asc reads map through the inverse index permutation, and asc2ebc sends the inverted
        // map through the index permutation.
        for (int i = 0; i < 256; ++i) {
            ebc2asc[i] = (short)(map[ind_atoe[i] & 0xFF] & 0xFF);
            asc2ebc[i] = (short)(ind_etoa[etoatmp[i] & 0xFF] & 0xFF);
        }
        // Both tables are built in locals and copied in at the end, so the fields are replaced
        // together.
        System.arraycopy(ebc2asc, 0, this.ebc2asc, 0, 256);
        System.arraycopy(asc2ebc, 0, this.asc2ebc, 0, 256);
    }

    public void fakeConstructor(final String cp) {
        this.codepage = cp;
        this.setPCCodePage(this.pccodepage);
    }

    public String[] listPCCodePage() {
        return this.PCCodePageList;
    }

    public void setPCCodePage(final String lpc) {
        if (this.PCCodePageList != null && this.PCCodePageList.length != 0 && this.PCCodePageList.length == this.EtoAStringList.length) {
            int defcodepageindex;
            // Searches from the last entry down to index 1; if no name matches, including a null
            // lpc, the loop ends at index 0, which acts as the default. For example, list {A,B,C}
            // with lpc X selects A.
            for (defcodepageindex = this.PCCodePageList.length - 1; defcodepageindex > 0 && !this.PCCodePageList[defcodepageindex].equals(lpc); --defcodepageindex) {}
            this.pccodepage = this.PCCodePageList[defcodepageindex];
            this.createFTTables(this.EtoAStringList[defcodepageindex]);
        }
    }

    public String getPCCodePage() {
        return this.pccodepage;
    }

    public short convSB2UNI(final short sb) {
        // Negative shorts from signed bytes are moved into 0..255, e.g. -1 reads entry 255.
        return this.ebc2asc[(sb < 0) ? (sb + 256) : sb];
    }

    public short convUNI2SB(final short uni) {
        return this.asc2ebc[(uni < 0) ? (uni + 256) : uni];
    }

    public void convertToPureTables() {
        final byte[] ind_etoa = this.getIndEtoATable();
        final byte[] ind_atoe = this.getIndAtoETable(ind_etoa);
        final short[] a2e = new short[256];
        final short[] e2a = new short[256];
        for (int i = 0; i < 256; ++i) {
            // Recomposes both tables with the index permutation: a2e reads ebc2asc through
            // ind_etoa, and e2a passes each asc2ebc value through ind_atoe.
            a2e[i] = this.ebc2asc[ind_etoa[i] & 0xFF];
            e2a[i] = (short)(ind_atoe[this.asc2ebc[i]] & 0xFF);
        }
        System.arraycopy(a2e, 0, this.ebc2asc, 0, 256);
        System.arraycopy(e2a, 0, this.asc2ebc, 0, 256);
    }

    protected byte[] getBytesFromString(final String str) {
        byte[] strBytes;
        try {
            strBytes = str.getBytes("");
        }
        catch (UnsupportedEncodingException e) {
            // If the encoding is rejected, the low 8 bits of each char become one byte.
            strBytes = new byte[str.length()];
            for (int i = 0; i < str.length(); ++i) {
                strBytes[i] = (byte)str.charAt(i);
            }
        }
        return strBytes;
    }

    private byte[] getIndEtoATable() {
        return this.getBytesFromString(ConverterFT.ind_etoa);
    }

    private byte[] getIndAtoETable(final byte[] ind_etoa) {
        final byte[] ind_atoe = new byte[256];
        for (int i = 0; i < 256; ++i) {
            // Inverts the permutation so that ind_atoe[ind_etoa[i]] = i; if a value repeats, the
            // later index wins and some entries stay zero.
            ind_atoe[ind_etoa[i] & 0xFF] = (byte)i;
        }
        return ind_atoe;
    }

    public void setSessionType(final int iType) {
        this.sessionType = iType;
    }
}
