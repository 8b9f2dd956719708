package com.ibm.eNetwork.HOD.converters;

/**
 * Conversion of Unicode characters to EBCDIC code page 500 data, on the JDK's IBM500 charset.
 */
public class CharToByteCp500 extends CharToByteSingleByte
{
    public CharToByteCp500()
    {
        setTablesFromCharset("IBM500");
        subBytes = new byte[] { (byte) 0x6F };
    }

    public String getCharacterEncoding()
    {
        return "Cp500";
    }
}
