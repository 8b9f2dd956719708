package com.ibm.eNetwork.HOD.converters;

import com.ibm.eNetwork.HOD.common.HODCharConversionException;
import com.ibm.eNetwork.HOD.common.HODCharToByteConverter;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

/**
 * Base of the char-to-byte converters of the mixed SBCS/DBCS EBCDIC code pages: double-byte
 * characters are written between shift-out (0x0E) and shift-in (0x0F). The conversion is that of
 * the JDK charset named by charsetName, else by getCharacterEncoding(); the shift state is kept
 * from one convert call to the next until flush or reset.
 */
public abstract class CharToByteDBCS_EBCDIC extends HODCharToByteConverter
{
    protected String charsetName;
    private CharsetEncoder encoder;

    protected CharToByteDBCS_EBCDIC()
    {
    }

    protected CharToByteDBCS_EBCDIC(String charsetName)
    {
        this.charsetName = charsetName;
    }

    private CharsetEncoder encoder()
    {
        if (encoder == null)
            encoder = Charset.forName(charsetName != null ? charsetName : getCharacterEncoding()).newEncoder();
        return encoder;
    }

    public int getMaxBytesPerChar()
    {
        return 3;
    }

    public boolean canConvert(char c)
    {
        return Charset.forName(charsetName != null ? charsetName : getCharacterEncoding()).newEncoder().canEncode(c);
    }

    public int convert(char[] input, int inOff, int inEnd, byte[] output, int outOff, int outEnd)
        throws HODCharConversionException
    {
        CharsetEncoder enc = encoder();
        enc.onUnmappableCharacter(subMode ? CodingErrorAction.REPLACE : CodingErrorAction.REPORT);
        CharBuffer in = CharBuffer.wrap(input, inOff, inEnd - inOff);
        ByteBuffer out = ByteBuffer.wrap(output, outOff, outEnd - outOff);
        CoderResult cr = enc.encode(in, out, false);
        charOff = in.position();
        byteOff = out.position();
        if (cr.isError())
        {
            badInputLength = cr.length();
            throw new HODCharConversionException("unmappable character U+" + Integer.toHexString(input[charOff]));
        }
        if (cr.isOverflow())
            throw new HODCharConversionException("output buffer full");
        return byteOff - outOff;
    }

    /**
     * Ends the input: writes the shift-in a still open double-byte run needs.
     */
    public int flush(byte[] output, int outStart, int outEnd)
        throws HODCharConversionException
    {
        CharsetEncoder enc = encoder();
        ByteBuffer out = ByteBuffer.wrap(output, outStart, outEnd - outStart);
        enc.encode(CharBuffer.allocate(0), out, true);
        if (enc.flush(out).isOverflow())
            throw new HODCharConversionException("output buffer full");
        int n = out.position() - outStart;
        reset();
        return n;
    }

    public void reset()
    {
        if (encoder != null)
            encoder.reset();
        charOff = byteOff = 0;
    }
}
