package com.ibm.eNetwork.HOD.converters;

/**
 * Conversion of EBCDIC code page 037 data to Unicode, on the JDK's IBM037 charset.
 */
public class ByteToCharCp037 extends ByteToCharSingleByte
{
    private static final char[] table = tableFromCharset("IBM037");

    public ByteToCharCp037()
    {
        byteToCharTable = table;
    }

    public String getCharacterEncoding()
    {
        return "Cp037";
    }
}
