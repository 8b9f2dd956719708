/*
 * Converts chars to single bytes for the Cp274 encoding by supplying table data to
 * CharToByteSingleByte; there is no conversion logic here. The static blocks fill a two-level
 * lookup once: index1 gives an offset for each high byte, and index2 holds output bytes at that
 * offset plus the low byte. The constructor copies the masks, the shift, references to both tables
 * and a one-byte substitution value into the inherited fields. Only high byte zero has an offset
 * other than 0, so only chars 0x0000 to 0x00FF map to entries written here.
 */
package com.ibm.eNetwork.HOD.converters.onea;

import com.ibm.eNetwork.HOD.converters.CharToByteSingleByte;

public class CharToByteCp274 extends CharToByteSingleByte {

   /**
    * One slot for each high byte. All slots except slot 0 stay 0, so a char such as 0x0100 reads
    * offset 0 and lands in index2 entries 0 to 255, which remain zero.
    */
   private static final short[] index1 = new short[256];
   static {
      // High byte zero gets offset 255, so low bytes 1 to 255 reach index2 entries 256 to 510. Low
      // byte 0 reaches entry 255, which is never set.
      index1[0] = (short) 0xff;
   }

   /**
    * The length 511 covers the highest reachable index, 255 + 255 = 510. Entries below 256 stay
    * zero.
    */
   private static final byte[] index2 = new byte[511];
   static {
      // The assignments run in low-byte order from 1 to 255. The output for low byte n is at index
      // 255 + n.
      index2[256] = (byte) 1;
      index2[257] = (byte) 2;
      index2[258] = (byte) 3;
      index2[259] = (byte) 55;
      index2[260] = (byte) 45;
      index2[261] = (byte) 46;
      index2[262] = (byte) 47;
      index2[263] = (byte) 22;
      index2[264] = (byte) 5;
      index2[265] = (byte) 37;
      index2[266] = (byte) 11;
      index2[267] = (byte) 12;
      index2[268] = (byte) 13;
      index2[269] = (byte) 14;
      index2[270] = (byte) 15;
      // Worked example: char 0x0010 gives 255 + 16 = 271, and the output is byte 16.
      index2[271] = (byte) 16;
      index2[272] = (byte) 17;
      index2[273] = (byte) 18;
      index2[274] = (byte) 19;
      index2[275] = (byte) 60;
      index2[276] = (byte) 61;
      index2[277] = (byte) 50;
      index2[278] = (byte) 38;
      index2[279] = (byte) 24;
      index2[280] = (byte) 25;
      index2[281] = (byte) 63;
      index2[282] = (byte) 39;
      index2[283] = (byte) 28;
      index2[284] = (byte) 29;
      index2[285] = (byte) 30;
      index2[286] = (byte) 31;
      index2[287] = (byte) 64;
      index2[288] = (byte) 79;
      index2[289] = (byte) 127;
      index2[290] = (byte) 123;
      index2[291] = (byte) 91;
      index2[292] = (byte) 108;
      index2[293] = (byte) 80;
      index2[294] = (byte) 125;
      index2[295] = (byte) 77;
      index2[296] = (byte) 93;
      index2[297] = (byte) 92;
      index2[298] = (byte) 78;
      index2[299] = (byte) 107;
      index2[300] = (byte) 96;
      index2[301] = (byte) 75;
      index2[302] = (byte) 97;
      // 240 is stored as the Java byte -16. The 0xF0 bit pattern is what counts, so values above
      // 127 are fine in this table.
      index2[303] = (byte) 240;
      index2[304] = (byte) 241;
      index2[305] = (byte) 242;
      index2[306] = (byte) 243;
      index2[307] = (byte) 244;
      index2[308] = (byte) 245;
      index2[309] = (byte) 246;
      index2[310] = (byte) 247;
      index2[311] = (byte) 248;
      index2[312] = (byte) 249;
      index2[313] = (byte) 122;
      index2[314] = (byte) 94;
      index2[315] = (byte) 76;
      index2[316] = (byte) 126;
      index2[317] = (byte) 110;
      index2[318] = (byte) 111;
      // This entry, for low byte 64, is one of the places where this table differs from the Cp273
      // table in this document. Compare entry by entry before copying data between the converters.
      index2[319] = (byte) 68;
      index2[320] = (byte) 193;
      index2[321] = (byte) 194;
      index2[322] = (byte) 195;
      index2[323] = (byte) 196;
      index2[324] = (byte) 197;
      index2[325] = (byte) 198;
      index2[326] = (byte) 199;
      index2[327] = (byte) 200;
      index2[328] = (byte) 201;
      index2[329] = (byte) 209;
      index2[330] = (byte) 210;
      index2[331] = (byte) 211;
      index2[332] = (byte) 212;
      index2[333] = (byte) 213;
      index2[334] = (byte) 214;
      index2[335] = (byte) 215;
      index2[336] = (byte) 216;
      index2[337] = (byte) 217;
      index2[338] = (byte) 226;
      index2[339] = (byte) 227;
      index2[340] = (byte) 228;
      index2[341] = (byte) 229;
      index2[342] = (byte) 230;
      index2[343] = (byte) 231;
      index2[344] = (byte) 232;
      index2[345] = (byte) 233;
      index2[346] = (byte) 74;
      index2[347] = (byte) 72;
      index2[348] = (byte) 90;
      index2[349] = (byte) 95;
      index2[350] = (byte) 109;
      index2[351] = (byte) 121;
      index2[352] = (byte) 129;
      index2[353] = (byte) 130;
      index2[354] = (byte) 131;
      index2[355] = (byte) 132;
      index2[356] = (byte) 133;
      index2[357] = (byte) 134;
      index2[358] = (byte) 135;
      index2[359] = (byte) 136;
      index2[360] = (byte) 137;
      index2[361] = (byte) 145;
      index2[362] = (byte) 146;
      index2[363] = (byte) 147;
      index2[364] = (byte) 148;
      index2[365] = (byte) 149;
      index2[366] = (byte) 150;
      index2[367] = (byte) 151;
      index2[368] = (byte) 152;
      index2[369] = (byte) 153;
      index2[370] = (byte) 162;
      index2[371] = (byte) 163;
      index2[372] = (byte) 164;
      index2[373] = (byte) 165;
      index2[374] = (byte) 166;
      index2[375] = (byte) 167;
      index2[376] = (byte) 168;
      index2[377] = (byte) 169;
      index2[378] = (byte) 81;
      index2[379] = (byte) 187;
      index2[380] = (byte) 84;
      index2[381] = (byte) 189;
      index2[382] = (byte) 7;
      index2[383] = (byte) 32;
      index2[384] = (byte) 33;
      index2[385] = (byte) 34;
      index2[386] = (byte) 35;
      index2[387] = (byte) 36;
      index2[388] = (byte) 21;
      index2[389] = (byte) 6;
      index2[390] = (byte) 23;
      index2[391] = (byte) 40;
      index2[392] = (byte) 41;
      index2[393] = (byte) 42;
      index2[394] = (byte) 43;
      index2[395] = (byte) 44;
      index2[396] = (byte) 9;
      index2[397] = (byte) 10;
      index2[398] = (byte) 27;
      index2[399] = (byte) 48;
      index2[400] = (byte) 49;
      index2[401] = (byte) 26;
      index2[402] = (byte) 51;
      index2[403] = (byte) 52;
      index2[404] = (byte) 53;
      index2[405] = (byte) 54;
      index2[406] = (byte) 8;
      index2[407] = (byte) 56;
      index2[408] = (byte) 57;
      index2[409] = (byte) 58;
      index2[410] = (byte) 59;
      index2[411] = (byte) 4;
      index2[412] = (byte) 20;
      index2[413] = (byte) 62;
      // 255 becomes -1 as a Java byte and is kept as pattern 0xFF for low byte 159.
      index2[414] = (byte) 255;
      index2[415] = (byte) 65;
      index2[416] = (byte) 170;
      index2[417] = (byte) 176;
      index2[418] = (byte) 177;
      index2[419] = (byte) 159;
      index2[420] = (byte) 178;
      index2[421] = (byte) 221;
      index2[422] = (byte) 181;
      index2[423] = (byte) 161;
      index2[424] = (byte) 180;
      index2[425] = (byte) 154;
      index2[426] = (byte) 138;
      index2[427] = (byte) 186;
      index2[428] = (byte) 202;
      index2[429] = (byte) 175;
      index2[430] = (byte) 188;
      index2[431] = (byte) 144;
      index2[432] = (byte) 143;
      index2[433] = (byte) 234;
      index2[434] = (byte) 250;
      index2[435] = (byte) 190;
      index2[436] = (byte) 160;
      index2[437] = (byte) 182;
      index2[438] = (byte) 179;
      index2[439] = (byte) 157;
      index2[440] = (byte) 218;
      index2[441] = (byte) 155;
      index2[442] = (byte) 139;
      index2[443] = (byte) 183;
      index2[444] = (byte) 184;
      index2[445] = (byte) 185;
      index2[446] = (byte) 171;
      index2[447] = (byte) 100;
      index2[448] = (byte) 101;
      index2[449] = (byte) 98;
      index2[450] = (byte) 102;
      index2[451] = (byte) 99;
      index2[452] = (byte) 103;
      index2[453] = (byte) 158;
      index2[454] = (byte) 104;
      index2[455] = (byte) 116;
      index2[456] = (byte) 113;
      index2[457] = (byte) 114;
      index2[458] = (byte) 115;
      index2[459] = (byte) 120;
      index2[460] = (byte) 117;
      index2[461] = (byte) 118;
      index2[462] = (byte) 119;
      index2[463] = (byte) 172;
      index2[464] = (byte) 105;
      index2[465] = (byte) 237;
      index2[466] = (byte) 238;
      index2[467] = (byte) 235;
      index2[468] = (byte) 239;
      index2[469] = (byte) 236;
      index2[470] = (byte) 191;
      index2[471] = (byte) 128;
      index2[472] = (byte) 253;
      index2[473] = (byte) 254;
      index2[474] = (byte) 251;
      index2[475] = (byte) 252;
      index2[476] = (byte) 173;
      index2[477] = (byte) 174;
      index2[478] = (byte) 89;
      index2[479] = (byte) 124;
      index2[480] = (byte) 69;
      index2[481] = (byte) 66;
      index2[482] = (byte) 70;
      index2[483] = (byte) 67;
      index2[484] = (byte) 71;
      index2[485] = (byte) 156;
      index2[486] = (byte) 224;
      index2[487] = (byte) 208;
      index2[488] = (byte) 192;
      index2[489] = (byte) 82;
      index2[490] = (byte) 83;
      index2[491] = (byte) 88;
      index2[492] = (byte) 85;
      index2[493] = (byte) 86;
      index2[494] = (byte) 87;
      index2[495] = (byte) 140;
      index2[496] = (byte) 73;
      index2[497] = (byte) 205;
      index2[498] = (byte) 206;
      index2[499] = (byte) 203;
      index2[500] = (byte) 207;
      index2[501] = (byte) 204;
      index2[502] = (byte) 225;
      index2[503] = (byte) 112;
      index2[504] = (byte) 106;
      index2[505] = (byte) 222;
      index2[506] = (byte) 219;
      index2[507] = (byte) 220;
      index2[508] = (byte) 141;
      index2[509] = (byte) 142;
      // Final slot, index 510, reached by char 0x00FF.
      index2[510] = (byte) 223;
   }

   /**
    * Fixed name, independent of the table contents.
    */
   public String getCharacterEncoding() {
      return "Cp274";
   }

   /**
    * Static initialization finishes before this runs, so the arrays handed to the superclass are
    * already filled.
    */
   public CharToByteCp274() {
      // Selects the high byte: 0xABCD & 0xFF00 = 0xAB00, and shift 8 gives 0xAB, the index into
      // index1.
      mask1 = 0xFF00;
      // Selects the low byte: 0xABCD & 0x00FF = 0xCD, which is added to the index1 offset.
      mask2 = 0x00FF;
      shift = 8;
      // super. is required because the private statics share their names with the inherited
      // fields. Instances share these array objects rather than holding copies.
      super.index1 = index1;
      super.index2 = index2;
      // One-byte substitution value 0x6F, created separately for each instance.
      subBytes = new byte[1];
      subBytes[0] = (byte) 0x6F;

   }
}
