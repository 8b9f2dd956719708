/*
 * Translates single byte values in both directions between the 1026 side and a PC code page, using
 * fixed 256-entry lookup tables that the static initializer builds once and all instances share.
 * setPCCodePage picks the table pair for the chosen PC code page and copies it into the ebc2asc
 * and asc2ebc arrays inherited from ConverterFT. convSB2UNI and convUNI2SB then index those arrays
 * with one value at a time. The constructor does no set-up, so fakeConstructor or setPCCodePage
 * has to run before the conversions use these tables. Per instance, the state is the two code page
 * strings plus the contents of the two inherited arrays.
 */
package com.ibm.eNetwork.HOD.converters.tr;

import com.ibm.eNetwork.HOD.common.ConverterFT;

/**
 * Relies on ConverterFT for the ebc2asc and asc2ebc arrays. Each must be non-null and hold at
 * least 256 entries, or the copies in setPCCodePage throw. The class adds only the table choice
 * and the two single-value lookups.
 */
public class ConverterFT1026 extends ConverterFT {

	  static final String copyright =
	          "Licensed Materials - Property of Example Corp.\n" + "5648-D70\n"
	              + "(C)Copyright Example Corp. 1996, 2000 All Rights Reserved\n"
	              + "US Government Users Restricted Rights - Use, duplication\n"
	              + "or disclosure restricted by GSA ADP Schedule Contract with\n"
	              + "Example Corp.\n\n";
	  
	  /**
	   * Set only by fakeConstructor. It has no effect on which tables are loaded; that choice
	   * depends on pccodepage alone.
	   */
	  private String codepage;


	  /**
	   * PC code pages this converter offers to callers. The first entry is the default for
	   * pccodepage. Only "920" and "1254" load tables different from the rest, so the list holds
	   * two distinct table pairs, not three.
	   */
	  private static final String[] PCCodePageList =
	  {
	      "857", "920", "1254",
	  };

	  /**
	   * Starts as "857", the first list entry. fakeConstructor loads this value when setPCCodePage
	   * has not been called before it.
	   */
	  private String pccodepage = PCCodePageList[0];


	  /**
	   * Leaves ebc2asc and asc2ebc as ConverterFT set them. Call fakeConstructor afterwards to
	   * load the tables for the default "857".
	   */
	  public ConverterFT1026()
	  {
	  }

	  /**
	   * Acts as the set-up step after construction. It records codepage and reloads the tables for
	   * the current pccodepage instead of a fixed code page. For example, a fresh instance gets
	   * the 857 pair. If setPCCodePage("920") ran first, the 920 pair is loaded again and the
	   * earlier choice is kept.
	   */
	  public void fakeConstructor(String codepage)
	  {
	      this.codepage = codepage;
	      // Passing the field to its own setter stores the same string again and refills both
	      // inherited arrays from the matching static tables. This is the point where the
	      // conversions become usable.
	      setPCCodePage(pccodepage);
	  }

	  /**
	   * Returns the static array itself, not a copy, so every instance and every caller see the
	   * same three entries.
	   */
	  public String[] listPCCodePage()
	  {
	      return PCCodePageList;
	  }

	  /**
	   * Each call overwrites all 256 entries of both inherited arrays. The choice therefore
	   * applies to every later conversion made through this instance, and values already converted
	   * are not revisited.
	   */
	  public void setPCCodePage(String pccodepage)
	  {
	      // The string is stored as given before the check, so getPCCodePage reports it even when
	      // it fell through to the 857 tables. For example, "437" is stored but loads the 857
	      // pair. Matching is exact, so " 920" also loads the 857 pair. A null argument is stored
	      // and then throws NullPointerException at equals, which leaves the arrays as they were.
	      this.pccodepage = pccodepage;
	      // 920 and 1254 share the same tables; any other code page uses the 857 tables
	      if(this.pccodepage.equals("920") || this.pccodepage.equals("1254"))
	      {
	          // arraycopy copies the values rather than sharing the arrays, so later writes to
	          // ebc2asc or asc2ebc cannot alter the static tables that other instances copy from.
	          // Both destinations must exist with at least 256 slots, or arraycopy throws.
	          System.arraycopy(ft1026920, 0, ebc2asc, 0, 256);
	          System.arraycopy(ft9201026, 0, asc2ebc, 0, 256);
	      }
	      else
	      {
	          // Copies the 857 pair the same way. The two pairs differ mostly outside 0 to 127.
	          // For instance, 1026 value 91 becomes PC 128 with these tables but PC 199 with the
	          // 920 tables.
	          System.arraycopy(ft1026857, 0, ebc2asc, 0, 256);
	          System.arraycopy(ft8571026, 0, asc2ebc, 0, 256);
	      }
	  }

	  /**
	   * Returns the last string passed to setPCCodePage, or "857" if the setter was never called.
	   * The string can name a code page that is not in PCCodePageList.
	   */
	  public String getPCCodePage()
	  {
	      return pccodepage;
	  }

	  /**
	   * Looks up a 1026 value in ebc2asc. The value may arrive as a sign-extended byte, so inputs
	   * from -128 to 255 are accepted. Anything outside that range still indexes outside the array
	   * and throws ArrayIndexOutOfBoundsException.
	   */
	  public short convSB2UNI(short sb)
	  {
	      // A byte of 0x80 or above read into a short is negative, and adding 256 restores 128 to
	      // 255. For example, -1 becomes 255, which both the 857 and the 920 tables map to 127.
	      if(sb < 0)
	          sb += 256;
	      // The result is whatever PC value the pair loaded by setPCCodePage holds. For example,
	      // input 33 yields 166 with the 857 tables and 208 with the 920 tables.
	      return ebc2asc[sb];
	  }

	  /**
	   * The reverse lookup, through asc2ebc: it takes a PC value and returns the 1026 value. It
	   * accepts the same -128 to 255 input range as convSB2UNI.
	   */
	  public short convUNI2SB(short mb)
	  {
	      // Example: PC value 166 arrives as the signed byte -90 and becomes 166 again. The 857
	      // table returns 33, which undoes convSB2UNI(33) under the same tables.
	      if(mb < 0)
	          mb += 256;
	      // Under the 920 pair, the same input 166 gives 200 instead, because asc2ebc now holds
	      // ft9201026.
	      return asc2ebc[mb];
	  }

	  /**
	   * Table from PC 857 to 1026. It is assigned once in the static initializer and copied into
	   * asc2ebc whenever a code page other than "920" or "1254" is selected.
	   */
	  static final short ft8571026[];

	  /**
	   * Table from 1026 to PC 857, copied into ebc2asc for the same selections. At the entries
	   * checked it undoes ft8571026, for example 64 and 158, or 160 and 255.
	   */
	  static final short ft1026857[];

	  /**
	   * Table from PC 920 to 1026, also used for "1254". Its entries 0 to 127 equal those of
	   * ft8571026, so input values 0 to 127 convert to the same 1026 values under either choice.
	   */
	  static final short ft9201026[];

	  /**
	   * Table from 1026 to PC 920, paired with ft9201026 and copied into ebc2asc for "920" and
	   * "1254".
	   */
	  static final short ft1026920[];

	  
	  static {
		  // Each table is filled in a local array and then assigned to its blank final field
		  // exactly once. The language requires this of a static final field that is not
		  // initialised where it is declared. Each table has 256 entries, matching the length that
		  // setPCCodePage copies.
		  short ebcdicTo857[] = new short[256];
		  // In all four tables, values 0 to 32 map to themselves. So do 37 to 63, 65 to 90, 94, 95
		  // and 97 to 122, so only the remaining positions differ between the two sides.
		  ebcdicTo857[0] = 0;
		  ebcdicTo857[1] = 1;
		  ebcdicTo857[2] = 2;
		  ebcdicTo857[3] = 3;
		  ebcdicTo857[4] = 4;
		  ebcdicTo857[5] = 5;
		  ebcdicTo857[6] = 6;
		  ebcdicTo857[7] = 7;
		  ebcdicTo857[8] = 8;
		  ebcdicTo857[9] = 9;
		  ebcdicTo857[10] = 10;
		  ebcdicTo857[11] = 11;
		  ebcdicTo857[12] = 12;
		  ebcdicTo857[13] = 13;
		  ebcdicTo857[14] = 14;
		  ebcdicTo857[15] = 15;
		  ebcdicTo857[16] = 16;
		  ebcdicTo857[17] = 17;
		  ebcdicTo857[18] = 18;
		  ebcdicTo857[19] = 19;
		  ebcdicTo857[20] = 20;
		  ebcdicTo857[21] = 21;
		  ebcdicTo857[22] = 22;
		  ebcdicTo857[23] = 23;
		  ebcdicTo857[24] = 24;
		  ebcdicTo857[25] = 25;
		  ebcdicTo857[26] = 26;
		  ebcdicTo857[27] = 27;
		  ebcdicTo857[28] = 28;
		  ebcdicTo857[29] = 29;
		  ebcdicTo857[30] = 30;
		  ebcdicTo857[31] = 31;
		  ebcdicTo857[32] = 32;
		  // 1026 values 33 to 36 go to PC values 166, 154, 153 and 152. ft8571026 maps each of
		  // these back, for example pc857ToEbcdic[154] is 34.
		  ebcdicTo857[33] = 166;
		  ebcdicTo857[34] = 154;
		  ebcdicTo857[35] = 153;
		  ebcdicTo857[36] = 152;
		  ebcdicTo857[37] = 37;
		  ebcdicTo857[38] = 38;
		  ebcdicTo857[39] = 39;
		  ebcdicTo857[40] = 40;
		  ebcdicTo857[41] = 41;
		  ebcdicTo857[42] = 42;
		  ebcdicTo857[43] = 43;
		  ebcdicTo857[44] = 44;
		  ebcdicTo857[45] = 45;
		  ebcdicTo857[46] = 46;
		  ebcdicTo857[47] = 47;
		  ebcdicTo857[48] = 48;
		  ebcdicTo857[49] = 49;
		  ebcdicTo857[50] = 50;
		  ebcdicTo857[51] = 51;
		  ebcdicTo857[52] = 52;
		  ebcdicTo857[53] = 53;
		  ebcdicTo857[54] = 54;
		  ebcdicTo857[55] = 55;
		  ebcdicTo857[56] = 56;
		  ebcdicTo857[57] = 57;
		  ebcdicTo857[58] = 58;
		  ebcdicTo857[59] = 59;
		  ebcdicTo857[60] = 60;
		  ebcdicTo857[61] = 61;
		  ebcdicTo857[62] = 62;
		  ebcdicTo857[63] = 63;
		  // 64 goes to PC 158, and pc857ToEbcdic[158] returns 64.
		  ebcdicTo857[64] = 158;
		  ebcdicTo857[65] = 65;
		  ebcdicTo857[66] = 66;
		  ebcdicTo857[67] = 67;
		  ebcdicTo857[68] = 68;
		  ebcdicTo857[69] = 69;
		  ebcdicTo857[70] = 70;
		  ebcdicTo857[71] = 71;
		  ebcdicTo857[72] = 72;
		  ebcdicTo857[73] = 73;
		  ebcdicTo857[74] = 74;
		  ebcdicTo857[75] = 75;
		  ebcdicTo857[76] = 76;
		  ebcdicTo857[77] = 77;
		  ebcdicTo857[78] = 78;
		  ebcdicTo857[79] = 79;
		  ebcdicTo857[80] = 80;
		  ebcdicTo857[81] = 81;
		  ebcdicTo857[82] = 82;
		  ebcdicTo857[83] = 83;
		  ebcdicTo857[84] = 84;
		  ebcdicTo857[85] = 85;
		  ebcdicTo857[86] = 86;
		  ebcdicTo857[87] = 87;
		  ebcdicTo857[88] = 88;
		  ebcdicTo857[89] = 89;
		  ebcdicTo857[90] = 90;
		  // 91 and 92 go to PC 128 and 129, and pc857ToEbcdic[128] and [129] return 91 and 92.
		  ebcdicTo857[91] = 128;
		  ebcdicTo857[92] = 129;
		  ebcdicTo857[93] = 33;
		  ebcdicTo857[94] = 94;
		  ebcdicTo857[95] = 95;
		  ebcdicTo857[96] = 141;
		  ebcdicTo857[97] = 97;
		  ebcdicTo857[98] = 98;
		  ebcdicTo857[99] = 99;
		  ebcdicTo857[100] = 100;
		  ebcdicTo857[101] = 101;
		  ebcdicTo857[102] = 102;
		  ebcdicTo857[103] = 103;
		  ebcdicTo857[104] = 104;
		  ebcdicTo857[105] = 105;
		  ebcdicTo857[106] = 106;
		  ebcdicTo857[107] = 107;
		  ebcdicTo857[108] = 108;
		  ebcdicTo857[109] = 109;
		  ebcdicTo857[110] = 110;
		  ebcdicTo857[111] = 111;
		  ebcdicTo857[112] = 112;
		  ebcdicTo857[113] = 113;
		  ebcdicTo857[114] = 114;
		  ebcdicTo857[115] = 115;
		  ebcdicTo857[116] = 116;
		  ebcdicTo857[117] = 117;
		  ebcdicTo857[118] = 118;
		  ebcdicTo857[119] = 119;
		  ebcdicTo857[120] = 120;
		  ebcdicTo857[121] = 121;
		  ebcdicTo857[122] = 122;
		  ebcdicTo857[123] = 135;
		  ebcdicTo857[124] = 159;
		  ebcdicTo857[125] = 167;
		  ebcdicTo857[126] = 148;
		  // 1026 value 127 lands on PC 231, and pc857ToEbcdic[231] is 127. PC 127 itself comes
		  // from 1026 value 255, the last entry of this table.
		  ebcdicTo857[127] = 231;
		  // From 128 upward the values scatter across the PC range, so no arithmetic rule replaces
		  // the table. For example, 128 goes to 196 and 129 to 179.
		  ebcdicTo857[128] = 196;
		  ebcdicTo857[129] = 179;
		  ebcdicTo857[130] = 192;
		  ebcdicTo857[131] = 217;
		  ebcdicTo857[132] = 191;
		  ebcdicTo857[133] = 218;
		  ebcdicTo857[134] = 195;
		  ebcdicTo857[135] = 193;
		  ebcdicTo857[136] = 180;
		  ebcdicTo857[137] = 194;
		  ebcdicTo857[138] = 197;
		  ebcdicTo857[139] = 176;
		  ebcdicTo857[140] = 177;
		  ebcdicTo857[141] = 178;
		  ebcdicTo857[142] = 213;
		  ebcdicTo857[143] = 242;
		  ebcdicTo857[144] = 205;
		  ebcdicTo857[145] = 186;
		  ebcdicTo857[146] = 200;
		  ebcdicTo857[147] = 188;
		  ebcdicTo857[148] = 187;
		  ebcdicTo857[149] = 201;
		  ebcdicTo857[150] = 204;
		  ebcdicTo857[151] = 202;
		  ebcdicTo857[152] = 185;
		  ebcdicTo857[153] = 203;
		  ebcdicTo857[154] = 206;
		  ebcdicTo857[155] = 223;
		  ebcdicTo857[156] = 220;
		  ebcdicTo857[157] = 219;
		  ebcdicTo857[158] = 254;
		  ebcdicTo857[159] = 246;
		  ebcdicTo857[160] = 255;
		  ebcdicTo857[161] = 131;
		  ebcdicTo857[162] = 132;
		  ebcdicTo857[163] = 133;
		  ebcdicTo857[164] = 160;
		  ebcdicTo857[165] = 198;
		  ebcdicTo857[166] = 134;
		  ebcdicTo857[167] = 123;
		  ebcdicTo857[168] = 164;
		  ebcdicTo857[169] = 130;
		  ebcdicTo857[170] = 136;
		  ebcdicTo857[171] = 137;
		  ebcdicTo857[172] = 138;
		  ebcdicTo857[173] = 161;
		  ebcdicTo857[174] = 140;
		  ebcdicTo857[175] = 139;
		  ebcdicTo857[176] = 236;
		  ebcdicTo857[177] = 225;
		  ebcdicTo857[178] = 182;
		  ebcdicTo857[179] = 142;
		  ebcdicTo857[180] = 183;
		  ebcdicTo857[181] = 181;
		  ebcdicTo857[182] = 199;
		  ebcdicTo857[183] = 143;
		  ebcdicTo857[184] = 91;
		  ebcdicTo857[185] = 165;
		  ebcdicTo857[186] = 155;
		  ebcdicTo857[187] = 144;
		  ebcdicTo857[188] = 210;
		  ebcdicTo857[189] = 211;
		  ebcdicTo857[190] = 212;
		  ebcdicTo857[191] = 214;
		  ebcdicTo857[192] = 215;
		  ebcdicTo857[193] = 216;
		  ebcdicTo857[194] = 222;
		  ebcdicTo857[195] = 157;
		  ebcdicTo857[196] = 174;
		  ebcdicTo857[197] = 175;
		  ebcdicTo857[198] = 125;
		  ebcdicTo857[199] = 96;
		  ebcdicTo857[200] = 221;
		  ebcdicTo857[201] = 241;
		  ebcdicTo857[202] = 248;
		  ebcdicTo857[203] = 209;
		  ebcdicTo857[204] = 208;
		  ebcdicTo857[205] = 145;
		  ebcdicTo857[206] = 247;
		  ebcdicTo857[207] = 146;
		  ebcdicTo857[208] = 207;
		  ebcdicTo857[209] = 230;
		  ebcdicTo857[210] = 173;
		  ebcdicTo857[211] = 168;
		  ebcdicTo857[212] = 93;
		  ebcdicTo857[213] = 36;
		  ebcdicTo857[214] = 64;
		  ebcdicTo857[215] = 169;
		  ebcdicTo857[216] = 189;
		  ebcdicTo857[217] = 156;
		  ebcdicTo857[218] = 190;
		  ebcdicTo857[219] = 250;
		  ebcdicTo857[220] = 184;
		  ebcdicTo857[221] = 245;
		  ebcdicTo857[222] = 244;
		  ebcdicTo857[223] = 172;
		  ebcdicTo857[224] = 171;
		  ebcdicTo857[225] = 243;
		  ebcdicTo857[226] = 170;
		  ebcdicTo857[227] = 124;
		  ebcdicTo857[228] = 238;
		  ebcdicTo857[229] = 249;
		  ebcdicTo857[230] = 239;
		  ebcdicTo857[231] = 232;
		  ebcdicTo857[232] = 240;
		  ebcdicTo857[233] = 147;
		  ebcdicTo857[234] = 126;
		  ebcdicTo857[235] = 149;
		  ebcdicTo857[236] = 162;
		  ebcdicTo857[237] = 228;
		  ebcdicTo857[238] = 251;
		  ebcdicTo857[239] = 150;
		  ebcdicTo857[240] = 92;
		  ebcdicTo857[241] = 151;
		  ebcdicTo857[242] = 163;
		  ebcdicTo857[243] = 237;
		  ebcdicTo857[244] = 253;
		  ebcdicTo857[245] = 226;
		  ebcdicTo857[246] = 35;
		  ebcdicTo857[247] = 227;
		  ebcdicTo857[248] = 224;
		  ebcdicTo857[249] = 229;
		  ebcdicTo857[250] = 252;
		  ebcdicTo857[251] = 234;
		  ebcdicTo857[252] = 34;
		  ebcdicTo857[253] = 235;
		  ebcdicTo857[254] = 233;
		  // The last entry maps 255 to 127, and pc857ToEbcdic[127] is 255, so the pair round-trips
		  // at both ends of the range.
		  ebcdicTo857[255] = 127;
		  // The field is assigned only after all 256 entries are set.
		  ft1026857 = ebcdicTo857;
		  // The reverse direction for the 857 pair. It is indexed by PC value and yields the 1026
		  // value.
		  short pc857ToEbcdic[] = new short[256];
		  pc857ToEbcdic[0] = 0;
		  pc857ToEbcdic[1] = 1;
		  pc857ToEbcdic[2] = 2;
		  pc857ToEbcdic[3] = 3;
		  pc857ToEbcdic[4] = 4;
		  pc857ToEbcdic[5] = 5;
		  pc857ToEbcdic[6] = 6;
		  pc857ToEbcdic[7] = 7;
		  pc857ToEbcdic[8] = 8;
		  pc857ToEbcdic[9] = 9;
		  pc857ToEbcdic[10] = 10;
		  pc857ToEbcdic[11] = 11;
		  pc857ToEbcdic[12] = 12;
		  pc857ToEbcdic[13] = 13;
		  pc857ToEbcdic[14] = 14;
		  pc857ToEbcdic[15] = 15;
		  pc857ToEbcdic[16] = 16;
		  pc857ToEbcdic[17] = 17;
		  pc857ToEbcdic[18] = 18;
		  pc857ToEbcdic[19] = 19;
		  pc857ToEbcdic[20] = 20;
		  pc857ToEbcdic[21] = 21;
		  pc857ToEbcdic[22] = 22;
		  pc857ToEbcdic[23] = 23;
		  pc857ToEbcdic[24] = 24;
		  pc857ToEbcdic[25] = 25;
		  pc857ToEbcdic[26] = 26;
		  pc857ToEbcdic[27] = 27;
		  pc857ToEbcdic[28] = 28;
		  pc857ToEbcdic[29] = 29;
		  pc857ToEbcdic[30] = 30;
		  pc857ToEbcdic[31] = 31;
		  pc857ToEbcdic[32] = 32;
		  // PC 33 goes to 1026 value 93 in both PC tables, and ft1026857[93] and ft1026920[93]
		  // both return 33.
		  pc857ToEbcdic[33] = 93;
		  pc857ToEbcdic[34] = 252;
		  pc857ToEbcdic[35] = 246;
		  pc857ToEbcdic[36] = 213;
		  pc857ToEbcdic[37] = 37;
		  pc857ToEbcdic[38] = 38;
		  pc857ToEbcdic[39] = 39;
		  pc857ToEbcdic[40] = 40;
		  pc857ToEbcdic[41] = 41;
		  pc857ToEbcdic[42] = 42;
		  pc857ToEbcdic[43] = 43;
		  pc857ToEbcdic[44] = 44;
		  pc857ToEbcdic[45] = 45;
		  pc857ToEbcdic[46] = 46;
		  pc857ToEbcdic[47] = 47;
		  pc857ToEbcdic[48] = 48;
		  pc857ToEbcdic[49] = 49;
		  pc857ToEbcdic[50] = 50;
		  pc857ToEbcdic[51] = 51;
		  pc857ToEbcdic[52] = 52;
		  pc857ToEbcdic[53] = 53;
		  pc857ToEbcdic[54] = 54;
		  pc857ToEbcdic[55] = 55;
		  pc857ToEbcdic[56] = 56;
		  pc857ToEbcdic[57] = 57;
		  pc857ToEbcdic[58] = 58;
		  pc857ToEbcdic[59] = 59;
		  pc857ToEbcdic[60] = 60;
		  pc857ToEbcdic[61] = 61;
		  pc857ToEbcdic[62] = 62;
		  pc857ToEbcdic[63] = 63;
		  // PC 64 goes to 214, which both tables from 1026 send back to 64.
		  pc857ToEbcdic[64] = 214;
		  pc857ToEbcdic[65] = 65;
		  pc857ToEbcdic[66] = 66;
		  pc857ToEbcdic[67] = 67;
		  pc857ToEbcdic[68] = 68;
		  pc857ToEbcdic[69] = 69;
		  pc857ToEbcdic[70] = 70;
		  pc857ToEbcdic[71] = 71;
		  pc857ToEbcdic[72] = 72;
		  pc857ToEbcdic[73] = 73;
		  pc857ToEbcdic[74] = 74;
		  pc857ToEbcdic[75] = 75;
		  pc857ToEbcdic[76] = 76;
		  pc857ToEbcdic[77] = 77;
		  pc857ToEbcdic[78] = 78;
		  pc857ToEbcdic[79] = 79;
		  pc857ToEbcdic[80] = 80;
		  pc857ToEbcdic[81] = 81;
		  pc857ToEbcdic[82] = 82;
		  pc857ToEbcdic[83] = 83;
		  pc857ToEbcdic[84] = 84;
		  pc857ToEbcdic[85] = 85;
		  pc857ToEbcdic[86] = 86;
		  pc857ToEbcdic[87] = 87;
		  pc857ToEbcdic[88] = 88;
		  pc857ToEbcdic[89] = 89;
		  pc857ToEbcdic[90] = 90;
		  pc857ToEbcdic[91] = 184;
		  pc857ToEbcdic[92] = 240;
		  pc857ToEbcdic[93] = 212;
		  pc857ToEbcdic[94] = 94;
		  pc857ToEbcdic[95] = 95;
		  pc857ToEbcdic[96] = 199;
		  pc857ToEbcdic[97] = 97;
		  pc857ToEbcdic[98] = 98;
		  pc857ToEbcdic[99] = 99;
		  pc857ToEbcdic[100] = 100;
		  pc857ToEbcdic[101] = 101;
		  pc857ToEbcdic[102] = 102;
		  pc857ToEbcdic[103] = 103;
		  pc857ToEbcdic[104] = 104;
		  pc857ToEbcdic[105] = 105;
		  pc857ToEbcdic[106] = 106;
		  pc857ToEbcdic[107] = 107;
		  pc857ToEbcdic[108] = 108;
		  pc857ToEbcdic[109] = 109;
		  pc857ToEbcdic[110] = 110;
		  pc857ToEbcdic[111] = 111;
		  pc857ToEbcdic[112] = 112;
		  pc857ToEbcdic[113] = 113;
		  pc857ToEbcdic[114] = 114;
		  pc857ToEbcdic[115] = 115;
		  pc857ToEbcdic[116] = 116;
		  pc857ToEbcdic[117] = 117;
		  pc857ToEbcdic[118] = 118;
		  pc857ToEbcdic[119] = 119;
		  pc857ToEbcdic[120] = 120;
		  pc857ToEbcdic[121] = 121;
		  pc857ToEbcdic[122] = 122;
		  pc857ToEbcdic[123] = 167;
		  pc857ToEbcdic[124] = 227;
		  pc857ToEbcdic[125] = 198;
		  pc857ToEbcdic[126] = 234;
		  pc857ToEbcdic[127] = 255;
		  // From 128 on, the 857 values spread over the whole 1026 range. For example, 128 goes to
		  // 91 and 179 to 129, the reverse of ebcdicTo857[91] and [129].
		  pc857ToEbcdic[128] = 91;
		  pc857ToEbcdic[129] = 92;
		  pc857ToEbcdic[130] = 169;
		  pc857ToEbcdic[131] = 161;
		  pc857ToEbcdic[132] = 162;
		  pc857ToEbcdic[133] = 163;
		  pc857ToEbcdic[134] = 166;
		  pc857ToEbcdic[135] = 123;
		  pc857ToEbcdic[136] = 170;
		  pc857ToEbcdic[137] = 171;
		  pc857ToEbcdic[138] = 172;
		  pc857ToEbcdic[139] = 175;
		  pc857ToEbcdic[140] = 174;
		  pc857ToEbcdic[141] = 96;
		  pc857ToEbcdic[142] = 179;
		  pc857ToEbcdic[143] = 183;
		  pc857ToEbcdic[144] = 187;
		  pc857ToEbcdic[145] = 205;
		  pc857ToEbcdic[146] = 207;
		  pc857ToEbcdic[147] = 233;
		  pc857ToEbcdic[148] = 126;
		  pc857ToEbcdic[149] = 235;
		  pc857ToEbcdic[150] = 239;
		  pc857ToEbcdic[151] = 241;
		  pc857ToEbcdic[152] = 36;
		  pc857ToEbcdic[153] = 35;
		  pc857ToEbcdic[154] = 34;
		  pc857ToEbcdic[155] = 186;
		  pc857ToEbcdic[156] = 217;
		  pc857ToEbcdic[157] = 195;
		  pc857ToEbcdic[158] = 64;
		  pc857ToEbcdic[159] = 124;
		  pc857ToEbcdic[160] = 164;
		  pc857ToEbcdic[161] = 173;
		  pc857ToEbcdic[162] = 236;
		  pc857ToEbcdic[163] = 242;
		  pc857ToEbcdic[164] = 168;
		  pc857ToEbcdic[165] = 185;
		  pc857ToEbcdic[166] = 33;
		  pc857ToEbcdic[167] = 125;
		  pc857ToEbcdic[168] = 211;
		  pc857ToEbcdic[169] = 215;
		  pc857ToEbcdic[170] = 226;
		  pc857ToEbcdic[171] = 224;
		  pc857ToEbcdic[172] = 223;
		  pc857ToEbcdic[173] = 210;
		  pc857ToEbcdic[174] = 196;
		  pc857ToEbcdic[175] = 197;
		  pc857ToEbcdic[176] = 139;
		  pc857ToEbcdic[177] = 140;
		  pc857ToEbcdic[178] = 141;
		  pc857ToEbcdic[179] = 129;
		  pc857ToEbcdic[180] = 136;
		  pc857ToEbcdic[181] = 181;
		  pc857ToEbcdic[182] = 178;
		  pc857ToEbcdic[183] = 180;
		  pc857ToEbcdic[184] = 220;
		  pc857ToEbcdic[185] = 152;
		  pc857ToEbcdic[186] = 145;
		  pc857ToEbcdic[187] = 148;
		  pc857ToEbcdic[188] = 147;
		  pc857ToEbcdic[189] = 216;
		  pc857ToEbcdic[190] = 218;
		  pc857ToEbcdic[191] = 132;
		  pc857ToEbcdic[192] = 130;
		  pc857ToEbcdic[193] = 135;
		  pc857ToEbcdic[194] = 137;
		  pc857ToEbcdic[195] = 134;
		  pc857ToEbcdic[196] = 128;
		  pc857ToEbcdic[197] = 138;
		  pc857ToEbcdic[198] = 165;
		  pc857ToEbcdic[199] = 182;
		  pc857ToEbcdic[200] = 146;
		  pc857ToEbcdic[201] = 149;
		  pc857ToEbcdic[202] = 151;
		  pc857ToEbcdic[203] = 153;
		  pc857ToEbcdic[204] = 150;
		  pc857ToEbcdic[205] = 144;
		  pc857ToEbcdic[206] = 154;
		  pc857ToEbcdic[207] = 208;
		  pc857ToEbcdic[208] = 204;
		  pc857ToEbcdic[209] = 203;
		  pc857ToEbcdic[210] = 188;
		  pc857ToEbcdic[211] = 189;
		  pc857ToEbcdic[212] = 190;
		  pc857ToEbcdic[213] = 142;
		  pc857ToEbcdic[214] = 191;
		  pc857ToEbcdic[215] = 192;
		  pc857ToEbcdic[216] = 193;
		  pc857ToEbcdic[217] = 131;
		  pc857ToEbcdic[218] = 133;
		  pc857ToEbcdic[219] = 157;
		  pc857ToEbcdic[220] = 156;
		  pc857ToEbcdic[221] = 200;
		  pc857ToEbcdic[222] = 194;
		  pc857ToEbcdic[223] = 155;
		  pc857ToEbcdic[224] = 248;
		  pc857ToEbcdic[225] = 177;
		  pc857ToEbcdic[226] = 245;
		  pc857ToEbcdic[227] = 247;
		  pc857ToEbcdic[228] = 237;
		  pc857ToEbcdic[229] = 249;
		  pc857ToEbcdic[230] = 209;
		  // PC 231 goes to 127, matching ebcdicTo857[127].
		  pc857ToEbcdic[231] = 127;
		  pc857ToEbcdic[232] = 231;
		  pc857ToEbcdic[233] = 254;
		  pc857ToEbcdic[234] = 251;
		  pc857ToEbcdic[235] = 253;
		  pc857ToEbcdic[236] = 176;
		  pc857ToEbcdic[237] = 243;
		  pc857ToEbcdic[238] = 228;
		  pc857ToEbcdic[239] = 230;
		  pc857ToEbcdic[240] = 232;
		  pc857ToEbcdic[241] = 201;
		  pc857ToEbcdic[242] = 143;
		  pc857ToEbcdic[243] = 225;
		  pc857ToEbcdic[244] = 222;
		  pc857ToEbcdic[245] = 221;
		  pc857ToEbcdic[246] = 159;
		  pc857ToEbcdic[247] = 206;
		  pc857ToEbcdic[248] = 202;
		  pc857ToEbcdic[249] = 229;
		  pc857ToEbcdic[250] = 219;
		  pc857ToEbcdic[251] = 238;
		  pc857ToEbcdic[252] = 250;
		  pc857ToEbcdic[253] = 244;
		  pc857ToEbcdic[254] = 158;
		  // PC 255 goes to 160, and ebcdicTo857[160] is 255.
		  pc857ToEbcdic[255] = 160;
		  // Completed in the same way before the single assignment as ft1026857.
		  ft8571026 = pc857ToEbcdic;
		  // The 920 direction from PC to 1026, shared by "920" and "1254". Entries 0 to 127 repeat
		  // pc857ToEbcdic value for value.
		  short pc920ToEbcdic[] = new short[256];
		  pc920ToEbcdic[0] = 0;
		  pc920ToEbcdic[1] = 1;
		  pc920ToEbcdic[2] = 2;
		  pc920ToEbcdic[3] = 3;
		  pc920ToEbcdic[4] = 4;
		  pc920ToEbcdic[5] = 5;
		  pc920ToEbcdic[6] = 6;
		  pc920ToEbcdic[7] = 7;
		  pc920ToEbcdic[8] = 8;
		  pc920ToEbcdic[9] = 9;
		  pc920ToEbcdic[10] = 10;
		  pc920ToEbcdic[11] = 11;
		  pc920ToEbcdic[12] = 12;
		  pc920ToEbcdic[13] = 13;
		  pc920ToEbcdic[14] = 14;
		  pc920ToEbcdic[15] = 15;
		  pc920ToEbcdic[16] = 16;
		  pc920ToEbcdic[17] = 17;
		  pc920ToEbcdic[18] = 18;
		  pc920ToEbcdic[19] = 19;
		  pc920ToEbcdic[20] = 20;
		  pc920ToEbcdic[21] = 21;
		  pc920ToEbcdic[22] = 22;
		  pc920ToEbcdic[23] = 23;
		  pc920ToEbcdic[24] = 24;
		  pc920ToEbcdic[25] = 25;
		  pc920ToEbcdic[26] = 26;
		  pc920ToEbcdic[27] = 27;
		  pc920ToEbcdic[28] = 28;
		  pc920ToEbcdic[29] = 29;
		  pc920ToEbcdic[30] = 30;
		  pc920ToEbcdic[31] = 31;
		  pc920ToEbcdic[32] = 32;
		  pc920ToEbcdic[33] = 93;
		  pc920ToEbcdic[34] = 252;
		  pc920ToEbcdic[35] = 246;
		  pc920ToEbcdic[36] = 213;
		  pc920ToEbcdic[37] = 37;
		  pc920ToEbcdic[38] = 38;
		  pc920ToEbcdic[39] = 39;
		  pc920ToEbcdic[40] = 40;
		  pc920ToEbcdic[41] = 41;
		  pc920ToEbcdic[42] = 42;
		  pc920ToEbcdic[43] = 43;
		  pc920ToEbcdic[44] = 44;
		  pc920ToEbcdic[45] = 45;
		  pc920ToEbcdic[46] = 46;
		  pc920ToEbcdic[47] = 47;
		  pc920ToEbcdic[48] = 48;
		  pc920ToEbcdic[49] = 49;
		  pc920ToEbcdic[50] = 50;
		  pc920ToEbcdic[51] = 51;
		  pc920ToEbcdic[52] = 52;
		  pc920ToEbcdic[53] = 53;
		  pc920ToEbcdic[54] = 54;
		  pc920ToEbcdic[55] = 55;
		  pc920ToEbcdic[56] = 56;
		  pc920ToEbcdic[57] = 57;
		  pc920ToEbcdic[58] = 58;
		  pc920ToEbcdic[59] = 59;
		  pc920ToEbcdic[60] = 60;
		  pc920ToEbcdic[61] = 61;
		  pc920ToEbcdic[62] = 62;
		  pc920ToEbcdic[63] = 63;
		  pc920ToEbcdic[64] = 214;
		  pc920ToEbcdic[65] = 65;
		  pc920ToEbcdic[66] = 66;
		  pc920ToEbcdic[67] = 67;
		  pc920ToEbcdic[68] = 68;
		  pc920ToEbcdic[69] = 69;
		  pc920ToEbcdic[70] = 70;
		  pc920ToEbcdic[71] = 71;
		  pc920ToEbcdic[72] = 72;
		  pc920ToEbcdic[73] = 73;
		  pc920ToEbcdic[74] = 74;
		  pc920ToEbcdic[75] = 75;
		  pc920ToEbcdic[76] = 76;
		  pc920ToEbcdic[77] = 77;
		  pc920ToEbcdic[78] = 78;
		  pc920ToEbcdic[79] = 79;
		  pc920ToEbcdic[80] = 80;
		  pc920ToEbcdic[81] = 81;
		  pc920ToEbcdic[82] = 82;
		  pc920ToEbcdic[83] = 83;
		  pc920ToEbcdic[84] = 84;
		  pc920ToEbcdic[85] = 85;
		  pc920ToEbcdic[86] = 86;
		  pc920ToEbcdic[87] = 87;
		  pc920ToEbcdic[88] = 88;
		  pc920ToEbcdic[89] = 89;
		  pc920ToEbcdic[90] = 90;
		  pc920ToEbcdic[91] = 184;
		  pc920ToEbcdic[92] = 240;
		  pc920ToEbcdic[93] = 212;
		  pc920ToEbcdic[94] = 94;
		  pc920ToEbcdic[95] = 95;
		  pc920ToEbcdic[96] = 199;
		  pc920ToEbcdic[97] = 97;
		  pc920ToEbcdic[98] = 98;
		  pc920ToEbcdic[99] = 99;
		  pc920ToEbcdic[100] = 100;
		  pc920ToEbcdic[101] = 101;
		  pc920ToEbcdic[102] = 102;
		  pc920ToEbcdic[103] = 103;
		  pc920ToEbcdic[104] = 104;
		  pc920ToEbcdic[105] = 105;
		  pc920ToEbcdic[106] = 106;
		  pc920ToEbcdic[107] = 107;
		  pc920ToEbcdic[108] = 108;
		  pc920ToEbcdic[109] = 109;
		  pc920ToEbcdic[110] = 110;
		  pc920ToEbcdic[111] = 111;
		  pc920ToEbcdic[112] = 112;
		  pc920ToEbcdic[113] = 113;
		  pc920ToEbcdic[114] = 114;
		  pc920ToEbcdic[115] = 115;
		  pc920ToEbcdic[116] = 116;
		  pc920ToEbcdic[117] = 117;
		  pc920ToEbcdic[118] = 118;
		  pc920ToEbcdic[119] = 119;
		  pc920ToEbcdic[120] = 120;
		  pc920ToEbcdic[121] = 121;
		  pc920ToEbcdic[122] = 122;
		  pc920ToEbcdic[123] = 167;
		  pc920ToEbcdic[124] = 227;
		  pc920ToEbcdic[125] = 198;
		  pc920ToEbcdic[126] = 234;
		  pc920ToEbcdic[127] = 255;
		  // Unlike the 857 table, PC values 128 to 158 keep their numbers on the 1026 side. This
		  // matches ebcdicTo920 entries 128 to 158, so these values pass through both directions
		  // unchanged.
		  pc920ToEbcdic[128] = 128;
		  pc920ToEbcdic[129] = 129;
		  pc920ToEbcdic[130] = 130;
		  pc920ToEbcdic[131] = 131;
		  pc920ToEbcdic[132] = 132;
		  pc920ToEbcdic[133] = 133;
		  pc920ToEbcdic[134] = 134;
		  pc920ToEbcdic[135] = 135;
		  pc920ToEbcdic[136] = 136;
		  pc920ToEbcdic[137] = 137;
		  pc920ToEbcdic[138] = 138;
		  pc920ToEbcdic[139] = 139;
		  pc920ToEbcdic[140] = 140;
		  pc920ToEbcdic[141] = 141;
		  pc920ToEbcdic[142] = 142;
		  pc920ToEbcdic[143] = 143;
		  pc920ToEbcdic[144] = 144;
		  pc920ToEbcdic[145] = 145;
		  pc920ToEbcdic[146] = 146;
		  pc920ToEbcdic[147] = 147;
		  pc920ToEbcdic[148] = 148;
		  pc920ToEbcdic[149] = 149;
		  pc920ToEbcdic[150] = 150;
		  pc920ToEbcdic[151] = 151;
		  pc920ToEbcdic[152] = 152;
		  pc920ToEbcdic[153] = 153;
		  pc920ToEbcdic[154] = 154;
		  pc920ToEbcdic[155] = 155;
		  pc920ToEbcdic[156] = 156;
		  pc920ToEbcdic[157] = 157;
		  pc920ToEbcdic[158] = 158;
		  // 159 is the one break in that run: it maps to 1026 value 127, and ebcdicTo920[127] is
		  // 159.
		  pc920ToEbcdic[159] = 127;
		  // 160 maps to itself. Values 161 to 255 are spread across the 1026 range, for example
		  // 199 goes to 91 and 252 to 92, which ebcdicTo920 reverses.
		  pc920ToEbcdic[160] = 160;
		  pc920ToEbcdic[161] = 210;
		  pc920ToEbcdic[162] = 216;
		  pc920ToEbcdic[163] = 217;
		  pc920ToEbcdic[164] = 208;
		  pc920ToEbcdic[165] = 218;
		  pc920ToEbcdic[166] = 200;
		  pc920ToEbcdic[167] = 221;
		  pc920ToEbcdic[168] = 229;
		  pc920ToEbcdic[169] = 220;
		  pc920ToEbcdic[170] = 203;
		  pc920ToEbcdic[171] = 196;
		  pc920ToEbcdic[172] = 226;
		  pc920ToEbcdic[173] = 232;
		  pc920ToEbcdic[174] = 215;
		  pc920ToEbcdic[175] = 228;
		  pc920ToEbcdic[176] = 202;
		  pc920ToEbcdic[177] = 201;
		  pc920ToEbcdic[178] = 244;
		  pc920ToEbcdic[179] = 250;
		  pc920ToEbcdic[180] = 230;
		  pc920ToEbcdic[181] = 209;
		  pc920ToEbcdic[182] = 222;
		  pc920ToEbcdic[183] = 219;
		  pc920ToEbcdic[184] = 206;
		  pc920ToEbcdic[185] = 238;
		  pc920ToEbcdic[186] = 204;
		  pc920ToEbcdic[187] = 197;
		  pc920ToEbcdic[188] = 223;
		  pc920ToEbcdic[189] = 224;
		  pc920ToEbcdic[190] = 225;
		  pc920ToEbcdic[191] = 211;
		  pc920ToEbcdic[192] = 180;
		  pc920ToEbcdic[193] = 181;
		  pc920ToEbcdic[194] = 178;
		  pc920ToEbcdic[195] = 182;
		  pc920ToEbcdic[196] = 179;
		  pc920ToEbcdic[197] = 183;
		  pc920ToEbcdic[198] = 207;
		  pc920ToEbcdic[199] = 91;
		  pc920ToEbcdic[200] = 190;
		  pc920ToEbcdic[201] = 187;
		  pc920ToEbcdic[202] = 188;
		  pc920ToEbcdic[203] = 189;
		  pc920ToEbcdic[204] = 194;
		  pc920ToEbcdic[205] = 191;
		  pc920ToEbcdic[206] = 192;
		  pc920ToEbcdic[207] = 193;
		  // PC 208 goes to 33, the same 1026 value that PC 166 reaches in the 857 table.
		  pc920ToEbcdic[208] = 33;
		  pc920ToEbcdic[209] = 185;
		  pc920ToEbcdic[210] = 247;
		  pc920ToEbcdic[211] = 248;
		  pc920ToEbcdic[212] = 245;
		  pc920ToEbcdic[213] = 249;
		  pc920ToEbcdic[214] = 35;
		  pc920ToEbcdic[215] = 231;
		  pc920ToEbcdic[216] = 195;
		  pc920ToEbcdic[217] = 253;
		  pc920ToEbcdic[218] = 254;
		  pc920ToEbcdic[219] = 251;
		  pc920ToEbcdic[220] = 34;
		  pc920ToEbcdic[221] = 36;
		  pc920ToEbcdic[222] = 64;
		  pc920ToEbcdic[223] = 177;
		  pc920ToEbcdic[224] = 163;
		  pc920ToEbcdic[225] = 164;
		  pc920ToEbcdic[226] = 161;
		  pc920ToEbcdic[227] = 165;
		  pc920ToEbcdic[228] = 162;
		  pc920ToEbcdic[229] = 166;
		  pc920ToEbcdic[230] = 205;
		  pc920ToEbcdic[231] = 123;
		  pc920ToEbcdic[232] = 172;
		  pc920ToEbcdic[233] = 169;
		  pc920ToEbcdic[234] = 170;
		  pc920ToEbcdic[235] = 171;
		  pc920ToEbcdic[236] = 176;
		  pc920ToEbcdic[237] = 173;
		  pc920ToEbcdic[238] = 174;
		  pc920ToEbcdic[239] = 175;
		  pc920ToEbcdic[240] = 125;
		  pc920ToEbcdic[241] = 168;
		  pc920ToEbcdic[242] = 235;
		  pc920ToEbcdic[243] = 236;
		  pc920ToEbcdic[244] = 233;
		  pc920ToEbcdic[245] = 237;
		  pc920ToEbcdic[246] = 126;
		  pc920ToEbcdic[247] = 159;
		  pc920ToEbcdic[248] = 186;
		  pc920ToEbcdic[249] = 241;
		  pc920ToEbcdic[250] = 242;
		  pc920ToEbcdic[251] = 239;
		  pc920ToEbcdic[252] = 92;
		  pc920ToEbcdic[253] = 96;
		  pc920ToEbcdic[254] = 124;
		  // PC 255 goes to 243, and ebcdicTo920[243] is 255.
		  pc920ToEbcdic[255] = 243;
		  // Assigned only after the array is complete, like the other tables.
		  ft9201026 = pc920ToEbcdic;
		  // Built last, for the 1026 to PC 920 direction. Like the other three, it has all 256
		  // entries filled before its field is set.
		  short ebcdicTo920[] = new short[256];
		  ebcdicTo920[0] = 0;
		  ebcdicTo920[1] = 1;
		  ebcdicTo920[2] = 2;
		  ebcdicTo920[3] = 3;
		  ebcdicTo920[4] = 4;
		  ebcdicTo920[5] = 5;
		  ebcdicTo920[6] = 6;
		  ebcdicTo920[7] = 7;
		  ebcdicTo920[8] = 8;
		  ebcdicTo920[9] = 9;
		  ebcdicTo920[10] = 10;
		  ebcdicTo920[11] = 11;
		  ebcdicTo920[12] = 12;
		  ebcdicTo920[13] = 13;
		  ebcdicTo920[14] = 14;
		  ebcdicTo920[15] = 15;
		  ebcdicTo920[16] = 16;
		  ebcdicTo920[17] = 17;
		  ebcdicTo920[18] = 18;
		  ebcdicTo920[19] = 19;
		  ebcdicTo920[20] = 20;
		  ebcdicTo920[21] = 21;
		  ebcdicTo920[22] = 22;
		  ebcdicTo920[23] = 23;
		  ebcdicTo920[24] = 24;
		  ebcdicTo920[25] = 25;
		  ebcdicTo920[26] = 26;
		  ebcdicTo920[27] = 27;
		  ebcdicTo920[28] = 28;
		  ebcdicTo920[29] = 29;
		  ebcdicTo920[30] = 30;
		  ebcdicTo920[31] = 31;
		  ebcdicTo920[32] = 32;
		  // 33 to 36 go to PC 208, 220, 214 and 221, and pc920ToEbcdic maps each of those back.
		  ebcdicTo920[33] = 208;
		  ebcdicTo920[34] = 220;
		  ebcdicTo920[35] = 214;
		  ebcdicTo920[36] = 221;
		  ebcdicTo920[37] = 37;
		  ebcdicTo920[38] = 38;
		  ebcdicTo920[39] = 39;
		  ebcdicTo920[40] = 40;
		  ebcdicTo920[41] = 41;
		  ebcdicTo920[42] = 42;
		  ebcdicTo920[43] = 43;
		  ebcdicTo920[44] = 44;
		  ebcdicTo920[45] = 45;
		  ebcdicTo920[46] = 46;
		  ebcdicTo920[47] = 47;
		  ebcdicTo920[48] = 48;
		  ebcdicTo920[49] = 49;
		  ebcdicTo920[50] = 50;
		  ebcdicTo920[51] = 51;
		  ebcdicTo920[52] = 52;
		  ebcdicTo920[53] = 53;
		  ebcdicTo920[54] = 54;
		  ebcdicTo920[55] = 55;
		  ebcdicTo920[56] = 56;
		  ebcdicTo920[57] = 57;
		  ebcdicTo920[58] = 58;
		  ebcdicTo920[59] = 59;
		  ebcdicTo920[60] = 60;
		  ebcdicTo920[61] = 61;
		  ebcdicTo920[62] = 62;
		  ebcdicTo920[63] = 63;
		  // 64 goes to PC 222, where the 857 table uses 158.
		  ebcdicTo920[64] = 222;
		  ebcdicTo920[65] = 65;
		  ebcdicTo920[66] = 66;
		  ebcdicTo920[67] = 67;
		  ebcdicTo920[68] = 68;
		  ebcdicTo920[69] = 69;
		  ebcdicTo920[70] = 70;
		  ebcdicTo920[71] = 71;
		  ebcdicTo920[72] = 72;
		  ebcdicTo920[73] = 73;
		  ebcdicTo920[74] = 74;
		  ebcdicTo920[75] = 75;
		  ebcdicTo920[76] = 76;
		  ebcdicTo920[77] = 77;
		  ebcdicTo920[78] = 78;
		  ebcdicTo920[79] = 79;
		  ebcdicTo920[80] = 80;
		  ebcdicTo920[81] = 81;
		  ebcdicTo920[82] = 82;
		  ebcdicTo920[83] = 83;
		  ebcdicTo920[84] = 84;
		  ebcdicTo920[85] = 85;
		  ebcdicTo920[86] = 86;
		  ebcdicTo920[87] = 87;
		  ebcdicTo920[88] = 88;
		  ebcdicTo920[89] = 89;
		  ebcdicTo920[90] = 90;
		  // 91 and 92 go to PC 199 and 252, the reverse of pc920ToEbcdic[199] and [252].
		  ebcdicTo920[91] = 199;
		  ebcdicTo920[92] = 252;
		  ebcdicTo920[93] = 33;
		  ebcdicTo920[94] = 94;
		  ebcdicTo920[95] = 95;
		  ebcdicTo920[96] = 253;
		  ebcdicTo920[97] = 97;
		  ebcdicTo920[98] = 98;
		  ebcdicTo920[99] = 99;
		  ebcdicTo920[100] = 100;
		  ebcdicTo920[101] = 101;
		  ebcdicTo920[102] = 102;
		  ebcdicTo920[103] = 103;
		  ebcdicTo920[104] = 104;
		  ebcdicTo920[105] = 105;
		  ebcdicTo920[106] = 106;
		  ebcdicTo920[107] = 107;
		  ebcdicTo920[108] = 108;
		  ebcdicTo920[109] = 109;
		  ebcdicTo920[110] = 110;
		  ebcdicTo920[111] = 111;
		  ebcdicTo920[112] = 112;
		  ebcdicTo920[113] = 113;
		  ebcdicTo920[114] = 114;
		  ebcdicTo920[115] = 115;
		  ebcdicTo920[116] = 116;
		  ebcdicTo920[117] = 117;
		  ebcdicTo920[118] = 118;
		  ebcdicTo920[119] = 119;
		  ebcdicTo920[120] = 120;
		  ebcdicTo920[121] = 121;
		  ebcdicTo920[122] = 122;
		  ebcdicTo920[123] = 231;
		  ebcdicTo920[124] = 254;
		  ebcdicTo920[125] = 240;
		  ebcdicTo920[126] = 246;
		  // 127 goes to PC 159 rather than 127. PC 127 comes from 1026 value 255 instead, the last
		  // entry below.
		  ebcdicTo920[127] = 159;
		  // 128 to 158 map to themselves, mirroring the run in pc920ToEbcdic.
		  ebcdicTo920[128] = 128;
		  ebcdicTo920[129] = 129;
		  ebcdicTo920[130] = 130;
		  ebcdicTo920[131] = 131;
		  ebcdicTo920[132] = 132;
		  ebcdicTo920[133] = 133;
		  ebcdicTo920[134] = 134;
		  ebcdicTo920[135] = 135;
		  ebcdicTo920[136] = 136;
		  ebcdicTo920[137] = 137;
		  ebcdicTo920[138] = 138;
		  ebcdicTo920[139] = 139;
		  ebcdicTo920[140] = 140;
		  ebcdicTo920[141] = 141;
		  ebcdicTo920[142] = 142;
		  ebcdicTo920[143] = 143;
		  ebcdicTo920[144] = 144;
		  ebcdicTo920[145] = 145;
		  ebcdicTo920[146] = 146;
		  ebcdicTo920[147] = 147;
		  ebcdicTo920[148] = 148;
		  ebcdicTo920[149] = 149;
		  ebcdicTo920[150] = 150;
		  ebcdicTo920[151] = 151;
		  ebcdicTo920[152] = 152;
		  ebcdicTo920[153] = 153;
		  ebcdicTo920[154] = 154;
		  ebcdicTo920[155] = 155;
		  ebcdicTo920[156] = 156;
		  ebcdicTo920[157] = 157;
		  ebcdicTo920[158] = 158;
		  // 159 goes to PC 247. With 127 going to 159, this forms the chain 127, 159, 247 on the
		  // PC side, and pc920ToEbcdic reverses each step.
		  ebcdicTo920[159] = 247;
		  // 160 maps to itself, as it does in pc920ToEbcdic.
		  ebcdicTo920[160] = 160;
		  ebcdicTo920[161] = 226;
		  ebcdicTo920[162] = 228;
		  ebcdicTo920[163] = 224;
		  ebcdicTo920[164] = 225;
		  ebcdicTo920[165] = 227;
		  ebcdicTo920[166] = 229;
		  ebcdicTo920[167] = 123;
		  ebcdicTo920[168] = 241;
		  ebcdicTo920[169] = 233;
		  ebcdicTo920[170] = 234;
		  ebcdicTo920[171] = 235;
		  ebcdicTo920[172] = 232;
		  ebcdicTo920[173] = 237;
		  ebcdicTo920[174] = 238;
		  ebcdicTo920[175] = 239;
		  ebcdicTo920[176] = 236;
		  ebcdicTo920[177] = 223;
		  ebcdicTo920[178] = 194;
		  ebcdicTo920[179] = 196;
		  ebcdicTo920[180] = 192;
		  ebcdicTo920[181] = 193;
		  ebcdicTo920[182] = 195;
		  ebcdicTo920[183] = 197;
		  ebcdicTo920[184] = 91;
		  ebcdicTo920[185] = 209;
		  ebcdicTo920[186] = 248;
		  ebcdicTo920[187] = 201;
		  ebcdicTo920[188] = 202;
		  ebcdicTo920[189] = 203;
		  ebcdicTo920[190] = 200;
		  ebcdicTo920[191] = 205;
		  ebcdicTo920[192] = 206;
		  ebcdicTo920[193] = 207;
		  ebcdicTo920[194] = 204;
		  ebcdicTo920[195] = 216;
		  ebcdicTo920[196] = 171;
		  ebcdicTo920[197] = 187;
		  ebcdicTo920[198] = 125;
		  ebcdicTo920[199] = 96;
		  ebcdicTo920[200] = 166;
		  ebcdicTo920[201] = 177;
		  ebcdicTo920[202] = 176;
		  ebcdicTo920[203] = 170;
		  ebcdicTo920[204] = 186;
		  ebcdicTo920[205] = 230;
		  ebcdicTo920[206] = 184;
		  ebcdicTo920[207] = 198;
		  ebcdicTo920[208] = 164;
		  ebcdicTo920[209] = 181;
		  ebcdicTo920[210] = 161;
		  ebcdicTo920[211] = 191;
		  ebcdicTo920[212] = 93;
		  ebcdicTo920[213] = 36;
		  ebcdicTo920[214] = 64;
		  ebcdicTo920[215] = 174;
		  ebcdicTo920[216] = 162;
		  ebcdicTo920[217] = 163;
		  ebcdicTo920[218] = 165;
		  ebcdicTo920[219] = 183;
		  ebcdicTo920[220] = 169;
		  ebcdicTo920[221] = 167;
		  ebcdicTo920[222] = 182;
		  ebcdicTo920[223] = 188;
		  ebcdicTo920[224] = 189;
		  ebcdicTo920[225] = 190;
		  ebcdicTo920[226] = 172;
		  ebcdicTo920[227] = 124;
		  ebcdicTo920[228] = 175;
		  ebcdicTo920[229] = 168;
		  ebcdicTo920[230] = 180;
		  ebcdicTo920[231] = 215;
		  ebcdicTo920[232] = 173;
		  ebcdicTo920[233] = 244;
		  ebcdicTo920[234] = 126;
		  ebcdicTo920[235] = 242;
		  ebcdicTo920[236] = 243;
		  ebcdicTo920[237] = 245;
		  ebcdicTo920[238] = 185;
		  ebcdicTo920[239] = 251;
		  ebcdicTo920[240] = 92;
		  ebcdicTo920[241] = 249;
		  ebcdicTo920[242] = 250;
		  ebcdicTo920[243] = 255;
		  ebcdicTo920[244] = 178;
		  ebcdicTo920[245] = 212;
		  ebcdicTo920[246] = 35;
		  ebcdicTo920[247] = 210;
		  ebcdicTo920[248] = 211;
		  ebcdicTo920[249] = 213;
		  ebcdicTo920[250] = 179;
		  ebcdicTo920[251] = 219;
		  ebcdicTo920[252] = 34;
		  ebcdicTo920[253] = 217;
		  ebcdicTo920[254] = 218;
		  // 255 goes to PC 127, and pc920ToEbcdic[127] is 255.
		  ebcdicTo920[255] = 127;
		  // Once this assignment runs, all four fields are set, so setPCCodePage can select either
		  // pair on any instance after class initialisation.
		  ft1026920 = ebcdicTo920;
	  }
}
