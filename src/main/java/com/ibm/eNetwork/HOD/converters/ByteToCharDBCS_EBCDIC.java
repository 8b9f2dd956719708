package com.ibm.eNetwork.HOD.converters;

import com.ibm.eNetwork.HOD.common.HODByteToCharConverter;
import com.ibm.eNetwork.HOD.common.HODCharConversionException;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

/**
 * Base of the byte-to-char converters of the mixed SBCS/DBCS EBCDIC code pages: bytes between
 * shift-out (0x0E) and shift-in (0x0F) are read in pairs. The conversion is that of the JDK
 * charset named by charsetName, else by getCharacterEncoding(); the shift state and a split
 * double-byte pair are kept from one convert call to the next until flush or reset.
 */
public abstract class ByteToCharDBCS_EBCDIC extends HODByteToCharConverter
{
    protected String charsetName;
    private CharsetDecoder decoder;
    private ByteBuffer pending = ByteBuffer.allocate(0);

    protected ByteToCharDBCS_EBCDIC()
    {
    }

    protected ByteToCharDBCS_EBCDIC(String charsetName)
    {
        this.charsetName = charsetName;
    }

    private CharsetDecoder decoder()
    {
        if (decoder == null)
            decoder = Charset.forName(charsetName != null ? charsetName : getCharacterEncoding()).newDecoder();
        return decoder;
    }

    public int convert(byte[] input, int inOff, int inEnd, char[] output, int outOff, int outEnd)
        throws HODCharConversionException
    {
        CharsetDecoder dec = decoder();
        CodingErrorAction bad = subMode ? CodingErrorAction.REPLACE : CodingErrorAction.REPORT;
        dec.onMalformedInput(bad).onUnmappableCharacter(bad);
        if (subMode && subChars.length > 0)
            dec.replaceWith(new String(subChars));
        ByteBuffer in = ByteBuffer.allocate(pending.remaining() + inEnd - inOff);
        int carried = pending.remaining();
        in.put(pending).put(input, inOff, inEnd - inOff).flip();
        CharBuffer out = CharBuffer.wrap(output, outOff, outEnd - outOff);
        CoderResult cr = dec.decode(in, out, false);
        byteOff = inOff + Math.max(0, in.position() - carried);
        charOff = out.position();
        if (cr.isError())
        {
            badInputLength = cr.length();
            pending = ByteBuffer.allocate(0);
            throw new HODCharConversionException("unmappable bytes at " + byteOff);
        }
        if (cr.isOverflow())
            throw new HODCharConversionException("output buffer full");
        pending = in.slice();
        byteOff = inEnd;
        return charOff - outOff;
    }

    public int flush(char[] output, int outStart, int outEnd)
        throws HODCharConversionException
    {
        boolean split = pending.hasRemaining();
        reset();
        if (split && !subMode)
            throw new HODCharConversionException("incomplete double-byte character");
        return 0;
    }

    public void reset()
    {
        if (decoder != null)
            decoder.reset();
        pending = ByteBuffer.allocate(0);
        charOff = byteOff = 0;
    }
}
