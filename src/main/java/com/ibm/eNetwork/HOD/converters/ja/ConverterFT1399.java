package com.ibm.eNetwork.HOD.converters.ja;

import com.ibm.eNetwork.HOD.common.ConverterFTDBCS;

/**
 * Host code page converter for IBM code page 1399 (code page 939 with the euro sign and the
 * extended ideographs). The JDK has no IBM1399 charset, so the conversion is that of its IBM939
 * charset.
 */
public class ConverterFT1399 extends ConverterFTDBCS
{
    public ConverterFT1399()
    {
        super("IBM939", ConverterFT939.PCCodePageList);
    }
}
