package com.ibm.eNetwork.HOD.common;

/**
 * Implemented by the code-page converters that can describe their double-byte tables to the
 * file transfer (CodePage.getConverterInformation casts the session's converter to it).
 */
public interface ConverterInformation
{
}
