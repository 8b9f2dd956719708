/*
 * Converts single code units between a 7-bit Danish/Norwegian single-byte encoding (ID 1105) and
 * Unicode. A static 128-slot array, filled when the class loads, drives decoding. A static
 * Hashtable keyed by a hex string drives encoding, and any value not found there is returned
 * unchanged. The Hashtable is created only in fakeConstructor, so that method must be called
 * before convUNI2SB. Both tables are static, so all instances share them.
 */
package com.ibm.eNetwork.HOD.converters.oneb;

import com.ibm.eNetwork.HOD.common.ConverterBase;

import java.util.Hashtable;

public class ConverterVT1105 extends ConverterBase
{
	static final String copyright = "Licensed Materials - Property of Acme\n5648-D70\n(C)Copyright Acme Corp. 1996, 2000 All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n";

	// Danish/Norwegian 7 Bit ANSI (Encoding ID = 1105) -> Unicode
	static final int[] toUnicode = new int[128];
	
	// Unicode -> Danish/Norwegian 7 Bit ANSI (Encoding ID = 1105)
	static Hashtable toSingleByte;

	/**
	 * Runs a single time when the class is loaded, so decoding works as soon as an instance
	 * exists.
	 */
	static
	{
		initializeToUnicodeTable();
	}

	/**
	 * Does the base setup with the given name and then builds the encode table. Until this has
	 * run, toSingleByte is null and convUNI2SB would throw a NullPointerException.
	 */
	public void fakeConstructor(String ansiName)
	{		
		super.fakeConstructor(ansiName);
		
		// The table is a static field, so each call installs a new map with identical entries that
		// every instance sees.
		initializeToSingleByteTable();
	}
	
	//**********************************************************************
	//Method:  convSB2UNI()
	//Comment:  Convert single byte to unicode
	//**********************************************************************
	public short convSB2UNI(short sWord)
	{
		// 63 is '?', used for values below 0 or above 127.
		short sRet = 63;
		
		// Keeps the index within the 128 slots of toUnicode as well as filtering bad input.
		if(sWord < 0 || sWord > 127)
			return sRet;
		// For example, 64 gives toUnicode[64] = 0x00C4 and 66 gives 0x0042. All table values are
		// under 0x8000, so the short cast is exact.
		sRet = (short)toUnicode[(int)sWord]; 
			
		return sRet;
							  
	}
	//**********************************************************************
	//Method:  convUNI2SB()
	//Comment:  Convert Unicode to single byte
	//**********************************************************************
	public short convUNI2SB(short sWord) 
	{
		// Any value missing from the map is returned unchanged. For example, 0x0042 returns 66,
		// because the map holds only remapped characters.
		short sRet = sWord;
		// The lookup key uses the same lowercase, no-leading-zero hex form as the fill code, so
		// 0x00C4 becomes "c4" and maps to 64. A short of 0x8000 or more widens to a negative int
		// with an eight-digit hex key, which never matches.
		Integer c = (Integer)toSingleByte.get(Integer.toHexString(sWord));
		if(c != null)
			sRet = (short)c.intValue();
			
		return sRet;
	}
	
	
	/**
	 * Fills slots 1..127 with their own index, apart from 64, 91 to 94, 96 and 123 to 126, which
	 * hold letters above 0x7F.
	 */
	private static void initializeToUnicodeTable()
	{
		// Slot 0 is not set and keeps its default of 0.
		toUnicode[  1] = 0x0001;
		toUnicode[  2] = 0x0002;
		toUnicode[  3] = 0x0003;
		toUnicode[  4] = 0x0004;
		toUnicode[  5] = 0x0005;
		toUnicode[  6] = 0x0006;
		toUnicode[  7] = 0x0007;
		toUnicode[  8] = 0x0008;
		toUnicode[  9] = 0x0009;
		toUnicode[ 10] = 0x000A;
		toUnicode[ 11] = 0x000B;
		toUnicode[ 12] = 0x000C;
		toUnicode[ 13] = 0x000D;
		toUnicode[ 14] = 0x000E;
		toUnicode[ 15] = 0x000F;
		toUnicode[ 16] = 0x0010;
		toUnicode[ 17] = 0x0011;
		toUnicode[ 18] = 0x0012;
		toUnicode[ 19] = 0x0013;
		toUnicode[ 20] = 0x0014;
		toUnicode[ 21] = 0x0015;
		toUnicode[ 22] = 0x0016;
		toUnicode[ 23] = 0x0017;
		toUnicode[ 24] = 0x0018;
		toUnicode[ 25] = 0x0019;
		toUnicode[ 26] = 0x001A;
		toUnicode[ 27] = 0x001B;
		toUnicode[ 28] = 0x001C;
		toUnicode[ 29] = 0x001D;
		toUnicode[ 30] = 0x001E;
		toUnicode[ 31] = 0x001F;
		toUnicode[ 32] = 0x0020;
		toUnicode[ 33] = 0x0021;
		toUnicode[ 34] = 0x0022;
		toUnicode[ 35] = 0x0023;
		toUnicode[ 36] = 0x0024;
		toUnicode[ 37] = 0x0025;
		toUnicode[ 38] = 0x0026;
		toUnicode[ 39] = 0x0027;
		toUnicode[ 40] = 0x0028;
		toUnicode[ 41] = 0x0029;
		toUnicode[ 42] = 0x002A;
		toUnicode[ 43] = 0x002B;
		toUnicode[ 44] = 0x002C;
		toUnicode[ 45] = 0x002D;
		toUnicode[ 46] = 0x002E;
		toUnicode[ 47] = 0x002F;
		toUnicode[ 48] = 0x0030;
		toUnicode[ 49] = 0x0031;
		toUnicode[ 50] = 0x0032;
		toUnicode[ 51] = 0x0033;
		toUnicode[ 52] = 0x0034;
		toUnicode[ 53] = 0x0035;
		toUnicode[ 54] = 0x0036;
		toUnicode[ 55] = 0x0037;
		toUnicode[ 56] = 0x0038;
		toUnicode[ 57] = 0x0039;
		toUnicode[ 58] = 0x003A;
		toUnicode[ 59] = 0x003B;
		toUnicode[ 60] = 0x003C;
		toUnicode[ 61] = 0x003D;
		toUnicode[ 62] = 0x003E;
		toUnicode[ 63] = 0x003F;
		// Slot 64 holds 0x00C4 instead of 0x0040, so that code point is not produced by decoding.
		toUnicode[ 64] = 0x00C4;
		toUnicode[ 65] = 0x0041;
		toUnicode[ 66] = 0x0042;
		toUnicode[ 67] = 0x0043;
		toUnicode[ 68] = 0x0044;
		toUnicode[ 69] = 0x0045;
		toUnicode[ 70] = 0x0046;
		toUnicode[ 71] = 0x0047;
		toUnicode[ 72] = 0x0048;
		toUnicode[ 73] = 0x0049;
		toUnicode[ 74] = 0x004A;
		toUnicode[ 75] = 0x004B;
		toUnicode[ 76] = 0x004C;
		toUnicode[ 77] = 0x004D;
		toUnicode[ 78] = 0x004E;
		toUnicode[ 79] = 0x004F;
		toUnicode[ 80] = 0x0050;
		toUnicode[ 81] = 0x0051;
		toUnicode[ 82] = 0x0052;
		toUnicode[ 83] = 0x0053;
		toUnicode[ 84] = 0x0054;
		toUnicode[ 85] = 0x0055;
		toUnicode[ 86] = 0x0056;
		toUnicode[ 87] = 0x0057;
		toUnicode[ 88] = 0x0058;
		toUnicode[ 89] = 0x0059;
		toUnicode[ 90] = 0x005A;
		toUnicode[ 91] = 0x00C6;
		toUnicode[ 92] = 0x00D8;
		toUnicode[ 93] = 0x00C5;
		toUnicode[ 94] = 0x00DC;
		toUnicode[ 95] = 0x005F;
		toUnicode[ 96] = 0x00E4;
		toUnicode[ 97] = 0x0061;
		toUnicode[ 98] = 0x0062;
		toUnicode[ 99] = 0x0063;
		toUnicode[100] = 0x0064;
		toUnicode[101] = 0x0065;
		toUnicode[102] = 0x0066;
		toUnicode[103] = 0x0067;
		toUnicode[104] = 0x0068;
		toUnicode[105] = 0x0069;
		toUnicode[106] = 0x006A;
		toUnicode[107] = 0x006B;
		toUnicode[108] = 0x006C;
		toUnicode[109] = 0x006D;
		toUnicode[110] = 0x006E;
		toUnicode[111] = 0x006F;
		toUnicode[112] = 0x0070;
		toUnicode[113] = 0x0071;
		toUnicode[114] = 0x0072;
		toUnicode[115] = 0x0073;
		toUnicode[116] = 0x0074;
		toUnicode[117] = 0x0075;
		toUnicode[118] = 0x0076;
		toUnicode[119] = 0x0077;
		toUnicode[120] = 0x0078;
		toUnicode[121] = 0x0079;
		toUnicode[122] = 0x007A;
		toUnicode[123] = 0x00E6;
		toUnicode[124] = 0x00F8;
		toUnicode[125] = 0x00E5;
		toUnicode[126] = 0x00FC;
		toUnicode[127] = 0x007F;

	}
    
    /**
     * Holds exactly the reverse of the ten slots that differ from their index, so each of those
     * letters survives a round trip through convSB2UNI and convUNI2SB.
     */
    private void initializeToSingleByteTable()
    {
        // Each call starts a fresh Hashtable rather than adding to the old one.
        toSingleByte = new Hashtable();

		toSingleByte.put(Integer.toHexString(0x00C4), new Integer( 64)); // LATIN CAPITAL LETTER A WITH DIAERESIS
		toSingleByte.put(Integer.toHexString(0x00C6), new Integer( 91)); // LATIN CAPITAL LETTER AE
		toSingleByte.put(Integer.toHexString(0x00D8), new Integer( 92)); // LATIN CAPITAL LETTER O WITH STROKE
		toSingleByte.put(Integer.toHexString(0x00C5), new Integer( 93)); // LATIN CAPITAL LETTER A WITH RING ABOVE
		toSingleByte.put(Integer.toHexString(0x00DC), new Integer( 94)); // LATIN CAPITAL LETTER U WITH DIAERESIS
		toSingleByte.put(Integer.toHexString(0x00E4), new Integer( 96)); // LATIN SMALL LETTER A WITH DIAERESIS
		toSingleByte.put(Integer.toHexString(0x00E6), new Integer(123)); // LATIN SMALL LETTER AE
		toSingleByte.put(Integer.toHexString(0x00F8), new Integer(124)); // LATIN SMALL LETTER O WITH STROKE
		toSingleByte.put(Integer.toHexString(0x00E5), new Integer(125)); // LATIN SMALL LETTER A WITH RING ABOVE
		toSingleByte.put(Integer.toHexString(0x00FC), new Integer(126)); // LATIN SMALL LETTER U WITH DIAERESIS
	}
}
