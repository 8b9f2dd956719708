package com.ibm.eNetwork.HOD.converters.ja;

import com.ibm.eNetwork.HOD.common.ConverterFTDBCS;

/**
 * Host code page converter for IBM code page 939 (Japanese Latin extended SBCS/DBCS), on the
 * JDK's IBM939 charset.
 */
public class ConverterFT939 extends ConverterFTDBCS
{
    static final String[] PCCodePageList = new String[] { "932", "943", "942" };

    public ConverterFT939()
    {
        super("IBM939", PCCodePageList);
    }
}
