package com.ibm.eNetwork.HOD.converters.zh;

import com.ibm.eNetwork.HOD.common.ConverterFTDBCS;

/**
 * Host code page converter for IBM code page 935 (Simplified Chinese SBCS/DBCS), on the JDK's
 * IBM935 charset.
 */
public class ConverterFT935 extends ConverterFTDBCS
{
    static final String[] PCCodePageList = new String[] { "1381" };

    public ConverterFT935()
    {
        super("IBM935", PCCodePageList);
    }
}
