package com.ibm.eNetwork.HOD.converters.gr;

import com.ibm.eNetwork.HOD.common.ConverterFT;

/**
 * This class implements file transfer conversions for the Greek emulator.
 * Contains the strings to convert and their local counterparts.<P>
 */
public class ConverterFT875 extends ConverterFT
{
    // The strings of codes we are converting to.
    private static final String FT_CODE_1 = "";
    private static final String FT_CODE_2 = "";
    private static final String FT_CODE_3 = "";

    public ConverterFT875()
    {
        super(new String[] {"", "", ""},
              new String[] {FT_CODE_1,
                            FT_CODE_2,
                            FT_CODE_3});
    }

}
