package com.ibm.eNetwork.HOD.converters;

import com.ibm.eNetwork.HOD.common.HODCharConversionException;

/*****************************************************************
 * Conversion of Unicode characters to cp1140FB data.
 *****************************************************************/

public class CharToByteCp1140
    extends CharToByteCp037
{
	static final char EURO_UNI = (char)0x20AC;  	// Unicode representation
	static final byte EURO_EBC = (byte)0x9F;    	// EBCDIC representation

	public CharToByteCp1140()
	{
		super();
	}
	
	/**
	 * Converts exactly one char. Any other range, including an empty one (iEnd == iStart), throws.
	 * The euro test runs before the inherited table, so that table's entry for 0x20AC is never
	 * used.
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
			// Else it is not the euro so process like a CP37
			else
				return(super.convert(sbuf, iStart, iEnd, dbuf, iDbufCursor, iDbufBreak));
		}
		// Only a single character can be converted
		else
			throw new HODCharConversionException();
    }
}
