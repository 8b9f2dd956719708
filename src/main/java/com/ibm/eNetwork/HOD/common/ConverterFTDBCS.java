package com.ibm.eNetwork.HOD.common;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

/**
 * Base of the mixed SBCS/DBCS host code page converters (EBCDIC with shift-out 0x0E / shift-in
 * 0x0F), backed by the JDK's charset of the host code page (e.g. "IBM939"). The single-byte
 * tables ebc2asc/asc2ebc map a host byte to the byte of the selected PC code page and back;
 * double-byte characters are converted to and from Unicode.
 */
public class ConverterFTDBCS extends ConverterFT {
    static final byte SO = 0x0E;
    static final byte SI = 0x0F;
    /** Double-byte substitution character of the host code pages. */
    static final byte[] DB_SUB = new byte[] { (byte) 0xFE, (byte) 0xFE };

    private final Charset host;
    private final String[] PCCodePageList;
    protected String pccodepage;

    /**
     * @param hostCharset the JDK charset of the host code page
     * @param pcCodePages the PC code pages offered; the first is the default
     */
    protected ConverterFTDBCS(String hostCharset, String[] pcCodePages) {
        host = Charset.forName(hostCharset);
        PCCodePageList = pcCodePages;
        pccodepage = pcCodePages[0];
        setPCCodePage(pccodepage);
    }

    public void fakeConstructor(String cp) {
        setPCCodePage(pccodepage);
    }

    public String[] listPCCodePage() {
        return PCCodePageList;
    }

    public String getPCCodePage() {
        return pccodepage;
    }

    /**
     * Selects the PC code page (one of listPCCodePage, else the first) and builds fresh
     * single-byte tables for it; a host byte whose character has no single byte there maps to 0.
     */
    public void setPCCodePage(String lpc) {
        int i;
        for (i = PCCodePageList.length - 1; i > 0 && !PCCodePageList[i].equals(lpc); --i) {}
        pccodepage = PCCodePageList[i];
        CharsetEncoder pc = pcCharset(pccodepage).newEncoder();
        CharsetDecoder dec = newDecoder();
        short[] e2a = new short[256];
        short[] a2e = new short[256];
        for (int b = 0; b < 256; b++) {
            if (b == SO || b == SI)
                continue;
            try {
                CharBuffer cb = dec.reset().decode(ByteBuffer.wrap(new byte[] { (byte) b }));
                if (cb.length() != 1)
                    continue;
                ByteBuffer bb = pc.reset().encode(cb);
                if (bb.remaining() != 1)
                    continue;
                int a = bb.get() & 0xFF;
                e2a[b] = (short) a;
                if (a2e[a] == 0)
                    a2e[a] = (short) b;
            } catch (CharacterCodingException e) {
            }
        }
        ebc2asc = e2a;
        asc2ebc = a2e;
    }

    /** The JDK charset of a PC code page number: Cp&lt;n&gt;, else MS&lt;n&gt;. */
    private static Charset pcCharset(String pc) {
        return Charset.isSupported("Cp" + pc) ? Charset.forName("Cp" + pc) : Charset.forName("MS" + pc);
    }

    private CharsetDecoder newDecoder() {
        return host.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
            .onUnmappableCharacter(CodingErrorAction.REPORT);
    }

    /** Converts the double-byte character db[0], db[1] (without shift bytes) to Unicode. */
    public short convDB2UNI(byte[] db) {
        try {
            CharBuffer cb = newDecoder().decode(ByteBuffer.wrap(new byte[] { SO, db[0], db[1], SI }));
            if (cb.length() == 1)
                return (short) cb.get(0);
        } catch (CharacterCodingException e) {
        }
        return (short) '\uFFFD';
    }

    /** Converts a Unicode character to its two host bytes (without shift bytes). */
    public byte[] convUNI2DB(short uni) {
        try {
            ByteBuffer bb = host.newEncoder().encode(CharBuffer.wrap(new char[] { (char) uni }));
            if (bb.remaining() == 4 && bb.get(0) == SO && bb.get(3) == SI)
                return new byte[] { bb.get(1), bb.get(2) };
        } catch (CharacterCodingException e) {
        }
        return DB_SUB.clone();
    }

    /** Converts Unicode to host bytes, double-byte runs between shift-out and shift-in. */
    public byte[] convBuffChar2Byte(char[] unicodeBuffer, int offset, int length) {
        ByteBuffer bb;
        try {
            bb = host.newEncoder().onUnmappableCharacter(CodingErrorAction.REPLACE)
                .encode(CharBuffer.wrap(unicodeBuffer, offset, length));
        } catch (CharacterCodingException e) {
            return new byte[0];
        }
        byte[] out = new byte[bb.remaining()];
        bb.get(out);
        return out;
    }

    /** Converts host bytes with shift-out/shift-in to Unicode. */
    public char[] convBuffByte2Char(byte[] ebcdicBuffer, int offset, int length) {
        CharBuffer cb;
        try {
            cb = host.newDecoder().onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE)
                .decode(ByteBuffer.wrap(ebcdicBuffer, offset, length));
        } catch (CharacterCodingException e) {
            return new char[0];
        }
        char[] out = new char[cb.remaining()];
        cb.get(out);
        return out;
    }
}
