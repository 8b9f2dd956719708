package com.ibm.eNetwork.HOD.converters;

import com.ibm.eNetwork.HOD.common.HODCharConversionException;

/*****************************************************************
 * Conversion of Unicode characters to cp1146FB data.
 *****************************************************************/

public class CharToByteCp1146
    extends CharToByteCp285
{
	static final char EURO_UNI = (char)0x20AC;  	// Unicode representation
	static final byte EURO_EBC = (byte)0x9F;    	// EBCDIC representation

	public CharToByteCp1146()
	{
		super();
	}
	
	/**
	 * Accepts only a one-char range and throws for any other, including an empty one. The euro is
	 * checked first, so the inherited table's entry for 0x20AC is never reached.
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
				// Stores a single byte at the cursor and returns 1, the number of bytes written.
				dbuf[iDbufCursor] = EURO_EBC;
				return 1;
			}
			// Else it is not the euro so process like a CP285
			else
				return(super.convert(sbuf, iStart, iEnd, dbuf, iDbufCursor, iDbufBreak));
		}
		// Only a single character can be converted
		else
			throw new HODCharConversionException();
    }
}
