package com.ibm.eNetwork.HOD.converters;

/**
 * Conversion of Unicode characters to EBCDIC code page 037 data, on the JDK's IBM037 charset.
 */
public class CharToByteCp037 extends CharToByteSingleByte
{
    public CharToByteCp037()
    {
        setTablesFromCharset("IBM037");
        subBytes = new byte[] { (byte) 0x6F };
    }

    public String getCharacterEncoding()
    {
        return "Cp037";
    }
}
