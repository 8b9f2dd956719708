package com.ibm.eNetwork.ECL.vt;

import com.ibm.eNetwork.HOD.common.CodePage;

/**
 * G0-G3 registers.
 */
public class VTRegister implements VTCharSet
	{
	private int registerId;
	/**
	 * Index into codePageId and codePages. It stays 0 until a supported set is selected.
	 */
	private int characterSet;
	private int finalCharacter;
	private int invokedStatus = 0;

	// maps a final character (e.g. 'B') to a code page index; 0 means unsupported
	static final int [] FINAL_TO_INDEX = new int [128];

	public int registerId()
		{
		return (registerId);
		}

	public void setRegisterId(int id)
		{
		registerId = id;
		}

	public int characterSet()
		{
		// Returns the final character, not the code page index held in characterSet.
		return (finalCharacter);
		}

	/**
	 * An out-of-range or unmapped final is ignored and the current set is kept. Code pages are
	 * shared by all registers and built on first use. If building one fails, the slot stays null
	 * and is tried again on the next selection.
	 */
	public void setCharacterSet(int newChar)
		{
		if (newChar < 0 || newChar >= FINAL_TO_INDEX.length)
			return;
		int charIndex = FINAL_TO_INDEX[ newChar ];
		if (charIndex == 0)
			return;
		finalCharacter = newChar;
		characterSet = charIndex;
		if (codePages[characterSet] == null)
			{
			try	{
				codePages[characterSet] = new com.ibm.eNetwork.HOD.common.CodePage(codePageId[characterSet], 3);
				}
			catch (Exception e)
				{
				System.out.println ("Error: cannot create Code Page");
				System.out.println("finalChar " + newChar + "codePageIndex " + charIndex);
				}
			}
		}

	public int invokedThrough(){
		return(invokedStatus);
	}

	public void setInvokedThrough(int invoke)
		{
		invokedStatus = invoke;
		}

/**
	 * Convert to Unicode.
	 * @param ch		the character to convert
	 * @return		the converted value
	 */
	public char toUnicode(short ch)
	  {
	  char val;
	  // these sets and invocation 2 use the upper half of the code page
	  if (finalCharacter == '<' || finalCharacter == '_' || invokedThrough() == 2)
		{
		// Setting bit 7 reads from the upper half of the code page, so 0x41 becomes 0xC1.
		val = (char) codePages[characterSet].sb2uni((short)(ch | 0x0080));
		}
	  else
		{
		val = (char) codePages[characterSet].sb2uni(ch);
		}
	  return val;
	  }

	/**
	 * Convert a character to a single-byte value
	 * @param unc		The Unicode character
	 * @return		The converted value
	 */
	public short toSingleByte(char unc)
	  {
	  return (short) codePages[characterSet].uni2sb((short)unc);
	  }

	/**
	 * Slot 0 is never used, because 0 in FINAL_TO_INDEX means unsupported. Indices 1-2 and 15-16
	 * share an id but get separate CodePage objects.
	 */
	private static int[] codePageId = new int[] { 0,	// unused
		1100,
		1100,
		1090,
		1101,
		1102,
		1103,
		1104,
		1020,
		1011,
		1012,
		1105,
		1023,
		1106,
		1021,
		874,
		874,
		916,
		1134,
		1349,
		449,
		1089
	};

	/**
	 * The length must match codePageId, which has 22 entries. The highest mapped index is 21.
	 */
	private static CodePage[]	codePages = new CodePage [22]; // lazy construction of CodePage

	static
	{
		for (int i = 0; i < codePages.length; i++)
			codePages[i] = null;

		for (int i = 0; i < FINAL_TO_INDEX.length; i++)
			FINAL_TO_INDEX[i] = 0;

		// Some finals share an index: '5' and 'C', '6' and 'E', '7' and 'H'.
		FINAL_TO_INDEX[ '0' ] = 3;
		FINAL_TO_INDEX[ '4' ] = 5;
		FINAL_TO_INDEX[ '5' ] = 6;
		FINAL_TO_INDEX[ '6' ] = 11;
		FINAL_TO_INDEX[ '7' ] = 13;
		FINAL_TO_INDEX[ '<' ] = 2;
		FINAL_TO_INDEX[ '=' ] = 14;
		FINAL_TO_INDEX[ 'A' ] = 4;
		FINAL_TO_INDEX[ 'B' ] = 1;
		FINAL_TO_INDEX[ 'C' ] = 6;
		FINAL_TO_INDEX[ 'E' ] = 11;
		FINAL_TO_INDEX[ 'H' ] = 13;
		FINAL_TO_INDEX[ 'K' ] = 9;
		FINAL_TO_INDEX[ 'O' ] = 15;
		FINAL_TO_INDEX[ 'Q' ] = 8;
		FINAL_TO_INDEX[ 'R' ] = 7;
		FINAL_TO_INDEX[ 'Y' ] = 10;
		FINAL_TO_INDEX[ 'Z' ] = 12;
		FINAL_TO_INDEX[ '_' ] = 16;
		FINAL_TO_INDEX[ '>' ] = 19;
		FINAL_TO_INDEX[ '?' ] = 18;
		FINAL_TO_INDEX[ 0x7F ] = 17;
		FINAL_TO_INDEX[ 'N' ] = 20;
		FINAL_TO_INDEX[ '^' ] = 21;
	}
}
