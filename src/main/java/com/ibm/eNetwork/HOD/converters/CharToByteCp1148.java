package com.ibm.eNetwork.HOD.converters;

import com.ibm.eNetwork.HOD.common.HODCharConversionException;

/*****************************************************************
 * Conversion of Unicode characters to cp1148FB data.
 *****************************************************************/

public class CharToByteCp1148
    extends CharToByteCp500
{
	static final char EURO_UNI = (char)0x20AC;  	// Unicode representation
	static final byte EURO_EBC = (byte)0x9F;    	// EBCDIC representation

	public CharToByteCp1148()
	{
		super();
	}
	
	/**
	 * Handles exactly one char. Ranges of any other length, empty ones included, throw. The euro
	 * check comes first and takes precedence over the inherited table.
	 */
	public int convert(char[] sbuf, int iStart, int iEnd,	byte[] dbuf, int iDbufCursor, int iDbufBreak)
    	throws HODCharConversionException
    {
    	int numBytes = iEnd - iStart;
    	
    	if (numBytes == 1)
		{
			// If it is the Euro character then map it to the EBCDIC representation
			
			if (sbuf[iStart] == EURO_UNI)
			{
				// Writes one byte at the cursor and returns 1, the count of bytes written.
				dbuf[iDbufCursor] = EURO_EBC;
				return 1;
			}
			// Else it is not the euro so process like a CP500
			return(super.convert(sbuf, iStart, iEnd, dbuf, iDbufCursor, iDbufBreak));
		}
		// Only a single character can be converted
		else
			throw new HODCharConversionException();
    }
}
