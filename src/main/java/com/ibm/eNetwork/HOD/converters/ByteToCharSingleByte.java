/*
 * Decodes single-byte code pages by table lookup, the table being built once per code page from a
 * JDK charset. The convert method maps each byte through that table and then either substitutes,
 * drops or throws on unmapped bytes. Its charOff and byteOff fields track progress, so they show
 * where a failed call stopped.
 */
package com.ibm.eNetwork.HOD.converters;

import com.ibm.eNetwork.HOD.common.HODByteToCharConverter;
import com.ibm.eNetwork.HOD.common.HODCharConversionException;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

/**
 * Base of the single-byte byte-to-char converters. byteToCharTable holds the character of each
 * byte, indexed by the signed byte value + 128 (index 0 is byte 0x80, index 0xFF is byte 0x7F);
 * '\uFFFD' marks a byte with no mapping.
 */
public abstract class ByteToCharSingleByte extends HODByteToCharConverter
{
    protected char[] byteToCharTable;

    /**
     * Builds a byteToCharTable from a single-byte charset of the JDK (e.g. "IBM037").
     */
    protected static char[] tableFromCharset(String charsetName)
    {
        // REPORT makes unmappable bytes throw, and the catch below marks them unmapped.
        CharsetDecoder dec = Charset.forName(charsetName).newDecoder()
            .onMalformedInput(CodingErrorAction.REPORT)
            .onUnmappableCharacter(CodingErrorAction.REPORT);
        char[] table = new char[256];
        for (int b = -128; b < 128; b++)
        {
            try
            {
                CharBuffer cb = dec.reset().decode(ByteBuffer.wrap(new byte[] { (byte) b }));
                // A byte that decodes to anything other than exactly one char counts as unmapped.
                table[b + 128] = cb.length() == 1 ? cb.get(0) : '\uFFFD';
            }
            catch (java.nio.charset.CharacterCodingException e)
            {
                table[b + 128] = '\uFFFD';
            }
        }
        return table;
    }

    protected char getUnicode(byte b)
    {
        // Bytes are signed, so b + 128 falls within 0..255; for example, byte 0x80 (-128) gives
        // index 0.
        return byteToCharTable[b + 128];
    }

    public int convert(byte[] input, int inOff, int inEnd, char[] output, int outOff, int outEnd)
        throws HODCharConversionException
    {
        charOff = outOff;
        byteOff = inOff;
        while (byteOff < inEnd)
        {
            char c = getUnicode(input[byteOff]);
            if (c == '\uFFFD')
            {
                if (!subMode)
                {
                    badInputLength = 1;
                    throw new HODCharConversionException("unmappable byte 0x" + Integer.toHexString(input[byteOff] & 0xFF));
                }
                // An empty substitution drops the byte, so input moves on while nothing is
                // written.
                if (subChars.length == 0)
                {
                    byteOff++;
                    continue;
                }
                c = subChars[0];
            }
            // On this throw, byteOff and charOff still point at the byte that was not written.
            if (charOff >= outEnd)
            {
                throw new HODCharConversionException("output buffer full");
            }
            output[charOff++] = c;
            byteOff++;
        }
        // For example, outOff 4 with three bytes written leaves charOff at 7, so the call returns
        // 3.
        return charOff - outOff;
    }

    /**
     * No state carries between calls, so flush writes nothing.
     */
    public int flush(char[] output, int outStart, int outEnd)
    {
        reset();
        return 0;
    }

    public void reset()
    {
        charOff = byteOff = 0;
    }
}
