package com.ibm.eNetwork.HOD.converters;

import com.ibm.eNetwork.HOD.common.HODCharConversionException;
import com.ibm.eNetwork.HOD.common.HODCharToByteConverter;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

/**
 * Base of the single-byte char-to-byte converters. The byte of char c is
 * index2[index1[(c &amp; mask1) &gt;&gt; shift] + (c &amp; mask2)]; a 0 there for any char but
 * U+0000 means the char has no mapping, and subBytes is written instead (substitution mode) or
 * the conversion fails.
 */
public abstract class CharToByteSingleByte extends HODCharToByteConverter
{
    protected short[] index1;
    protected byte[] index2;
    protected int mask1;
    protected int mask2;
    protected int shift;

    /**
     * Sets index1/index2 (mask 0xFF00/0x00FF, shift 8) from a single-byte charset of the JDK
     * (e.g. "IBM037"), one 256-slot page per high byte of the mapped characters.
     */
    protected void setTablesFromCharset(String charsetName)
    {
        CharsetDecoder dec = Charset.forName(charsetName).newDecoder()
            .onMalformedInput(CodingErrorAction.REPORT)
            .onUnmappableCharacter(CodingErrorAction.REPORT);
        char[] chars = new char[256];
        boolean[] mapped = new boolean[256];
        short[] pageOffset = new short[256];
        int pages = 0;
        for (int b = 0; b < 256; b++)
        {
            try
            {
                CharBuffer cb = dec.reset().decode(ByteBuffer.wrap(new byte[] { (byte) b }));
                if (cb.length() == 1)
                {
                    chars[b] = cb.get(0);
                    mapped[b] = true;
                    int page = chars[b] >> 8;
                    if (pageOffset[page] == 0)
                        pageOffset[page] = (short) (256 * ++pages);
                }
            }
            catch (java.nio.charset.CharacterCodingException e)
            {
            }
        }
        // page slot 0..255 stays all zero: the offset of every unused high byte
        byte[] table = new byte[256 * (pages + 1)];
        for (int b = 0; b < 256; b++)
        {
            if (mapped[b])
                table[pageOffset[chars[b] >> 8] + (chars[b] & 0xFF)] = (byte) b;
        }
        mask1 = 0xFF00;
        mask2 = 0x00FF;
        shift = 8;
        index1 = pageOffset;
        index2 = table;
    }

    protected int getNative(char c)
    {
        int offset = index1[(c & mask1) >> shift] + (c & mask2);
        if (offset >= index2.length)
            return 0;
        return index2[offset] & 0xFF;
    }

    public boolean canConvert(char c)
    {
        return c == '\u0000' || getNative(c) != 0;
    }

    public int convert(char[] input, int inOff, int inEnd, byte[] output, int outOff, int outEnd)
        throws HODCharConversionException
    {
        charOff = inOff;
        byteOff = outOff;
        while (charOff < inEnd)
        {
            char c = input[charOff];
            int b = getNative(c);
            if (b == 0 && c != '\u0000')
            {
                if (!subMode)
                {
                    badInputLength = 1;
                    throw new HODCharConversionException("unmappable character U+" + Integer.toHexString(c));
                }
                if (byteOff + subBytes.length > outEnd)
                    throw new HODCharConversionException("output buffer full");
                System.arraycopy(subBytes, 0, output, byteOff, subBytes.length);
                byteOff += subBytes.length;
                charOff++;
                continue;
            }
            if (byteOff >= outEnd)
                throw new HODCharConversionException("output buffer full");
            output[byteOff++] = (byte) b;
            charOff++;
        }
        return byteOff - outOff;
    }

    public int flush(byte[] output, int outStart, int outEnd)
    {
        reset();
        return 0;
    }

    public void reset()
    {
        charOff = byteOff = 0;
    }
}
