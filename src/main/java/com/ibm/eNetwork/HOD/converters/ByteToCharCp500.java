package com.ibm.eNetwork.HOD.converters;

/**
 * Conversion of EBCDIC code page 500 data to Unicode, on the JDK's IBM500 charset.
 */
public class ByteToCharCp500 extends ByteToCharSingleByte
{
    private static final char[] table = tableFromCharset("IBM500");

    public ByteToCharCp500()
    {
        byteToCharTable = table;
    }

    public String getCharacterEncoding()
    {
        return "Cp500";
    }
}
