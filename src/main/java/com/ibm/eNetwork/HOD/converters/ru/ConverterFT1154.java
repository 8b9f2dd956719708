package com.ibm.eNetwork.HOD.converters.ru;

import com.ibm.eNetwork.HOD.common.ConverterFT;

public class ConverterFT1154 extends ConverterFT
{
    private final static String STRING_1 = "";
    private final static String STRING_2 = "";
    private final static String STRING_3 = "";
    private final static String STRING_4 = "";
    
    public ConverterFT1154()
    {
      // call the super constructor with the unicode strings and their multi-byte forms.
      super(new String[]{STRING_1, STRING_2, STRING_3, STRING_4},
            new String[]{"",
                         "",
                         "",
                         ""});
    }   
}
