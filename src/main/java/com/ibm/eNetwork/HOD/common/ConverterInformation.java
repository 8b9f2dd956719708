package com.ibm.eNetwork.HOD.common;

/**
 * Implemented by the code-page converters that can describe their double-byte tables to the
 * file transfer (CodePage.getConverterInformation casts the session's converter to it).
 */
public interface ConverterInformation
{
  /** Whether b (0..255) is the first byte of a double-byte character in the PC code page. */
  public boolean isPcCode1st(int b);
}
