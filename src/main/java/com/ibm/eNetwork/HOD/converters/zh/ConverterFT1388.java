package com.ibm.eNetwork.HOD.converters.zh;

// Converter class.
public class ConverterFT1388 extends ConverterFT935 {
}
