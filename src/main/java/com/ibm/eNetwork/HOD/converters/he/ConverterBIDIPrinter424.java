/*
 * Turns single-byte codes into output codes through a fixed 256-entry lookup table built once in a
 * static block. Callers set up an instance with fakeConstructor, which goes through setPCCodePage
 * to copy the table into the inherited ebc2asc array. convSB2UNI then reads that array, so it
 * gives the table's values only after one of those two calls has run. The PC code page list and
 * the table are static and shared by every instance, while the two code page strings are kept per
 * instance.
 */
package com.ibm.eNetwork.HOD.converters.he;

import com.ibm.eNetwork.HOD.common.ConverterFT;

public class ConverterBIDIPrinter424
extends ConverterFT {
    static final String copyright = "Licensed Materials - Property of Northwind Software\n5648-D70\n(C)Copyright Northwind Software 1996, 2000 All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nNorthwind Software.\n\n";
    private String codepage;
    /**
     * Holds exactly one entry, set in the static block below.
     */
    private static final String[] PCCodePageList;
    /**
     * Instance initializers run after the static block has finished, so PCCodePageList is already
     * filled and this starts as its single entry.
     */
    private String pccodepage = ConverterBIDIPrinter424.PCCodePageList[0];
    /**
     * Lookup table indexed by an unsigned byte value 0..255; every entry lies in 0..255 too.
     */
    static final short[] ft424862;
    
    static {
        PCCodePageList = new String[] { "862" };
        // Java zero-fills new arrays, and index 0 is never assigned, so code 0 maps to 0.
        final short[] table = new short[256];
        // Indexes 1 through 90 map to themselves; the first departure from identity is at index
        // 91.
        table[1] = 1;
        table[2] = 2;
        table[3] = 3;
        table[4] = 4;
        table[5] = 5;
        table[6] = 6;
        table[7] = 7;
        table[8] = 8;
        table[9] = 9;
        table[10] = 10;
        table[11] = 11;
        table[12] = 12;
        table[13] = 13;
        table[14] = 14;
        table[15] = 15;
        table[16] = 16;
        table[17] = 17;
        table[18] = 18;
        table[19] = 19;
        table[20] = 20;
        table[21] = 21;
        table[22] = 22;
        table[23] = 23;
        table[24] = 24;
        table[25] = 25;
        table[26] = 26;
        table[27] = 27;
        table[28] = 28;
        table[29] = 29;
        table[30] = 30;
        table[31] = 31;
        table[32] = 32;
        table[33] = 33;
        table[34] = 34;
        table[35] = 35;
        table[36] = 36;
        table[37] = 37;
        table[38] = 38;
        table[39] = 39;
        table[40] = 40;
        table[41] = 41;
        table[42] = 42;
        table[43] = 43;
        table[44] = 44;
        table[45] = 45;
        table[46] = 46;
        table[47] = 47;
        table[48] = 48;
        table[49] = 49;
        table[50] = 50;
        table[51] = 51;
        table[52] = 52;
        table[53] = 53;
        table[54] = 54;
        table[55] = 55;
        table[56] = 56;
        table[57] = 57;
        table[58] = 58;
        table[59] = 59;
        table[60] = 60;
        table[61] = 61;
        table[62] = 62;
        table[63] = 63;
        table[64] = 64;
        table[65] = 65;
        table[66] = 66;
        table[67] = 67;
        table[68] = 68;
        table[69] = 69;
        table[70] = 70;
        table[71] = 71;
        table[72] = 72;
        table[73] = 73;
        table[74] = 74;
        table[75] = 75;
        table[76] = 76;
        table[77] = 77;
        table[78] = 78;
        table[79] = 79;
        table[80] = 80;
        table[81] = 81;
        table[82] = 82;
        table[83] = 83;
        table[84] = 84;
        table[85] = 85;
        table[86] = 86;
        table[87] = 87;
        table[88] = 88;
        table[89] = 89;
        table[90] = 90;
        // From here, single entries are remapped amid identity runs: 91 to 155, 93 to 124, 94 to
        // 170, 124 to 221 and 127 to 159. Indexes 216, 226 and 227 later map back to 94, 91 and
        // 93.
        table[91] = 155;
        table[92] = 92;
        table[93] = 124;
        table[94] = 170;
        table[95] = 95;
        table[96] = 96;
        table[97] = 97;
        table[98] = 98;
        table[99] = 99;
        table[100] = 100;
        table[101] = 101;
        table[102] = 102;
        table[103] = 103;
        table[104] = 104;
        table[105] = 105;
        table[106] = 106;
        table[107] = 107;
        table[108] = 108;
        table[109] = 109;
        table[110] = 110;
        table[111] = 111;
        table[112] = 112;
        table[113] = 113;
        table[114] = 114;
        table[115] = 115;
        table[116] = 116;
        table[117] = 117;
        table[118] = 118;
        table[119] = 119;
        table[120] = 120;
        table[121] = 121;
        table[122] = 122;
        table[123] = 123;
        table[124] = 221;
        table[125] = 125;
        table[126] = 126;
        table[127] = 159;
        // From index 128 on, almost no entry is an identity mapping; each index gets its own
        // target value.
        table[128] = 196;
        table[129] = 179;
        table[130] = 192;
        table[131] = 217;
        table[132] = 191;
        table[133] = 218;
        table[134] = 195;
        table[135] = 193;
        table[136] = 180;
        table[137] = 194;
        table[138] = 197;
        table[139] = 176;
        table[140] = 177;
        table[141] = 178;
        table[142] = 213;
        table[143] = 222;
        table[144] = 205;
        table[145] = 186;
        table[146] = 200;
        table[147] = 188;
        table[148] = 187;
        table[149] = 201;
        table[150] = 204;
        table[151] = 202;
        table[152] = 185;
        table[153] = 203;
        table[154] = 206;
        table[155] = 223;
        table[156] = 220;
        table[157] = 219;
        table[158] = 254;
        table[159] = 246;
        // Indexes 160 through 185 form one consecutive run mapping to 128 through 153, so index
        // 170 gives 138. The run breaks at 186, which maps to 235.
        table[160] = 128;
        table[161] = 129;
        table[162] = 130;
        table[163] = 131;
        table[164] = 132;
        table[165] = 133;
        table[166] = 134;
        table[167] = 135;
        table[168] = 136;
        table[169] = 137;
        table[170] = 138;
        table[171] = 139;
        table[172] = 140;
        table[173] = 141;
        table[174] = 142;
        table[175] = 143;
        table[176] = 144;
        table[177] = 145;
        table[178] = 146;
        table[179] = 147;
        table[180] = 148;
        table[181] = 149;
        table[182] = 150;
        table[183] = 151;
        table[184] = 152;
        table[185] = 153;
        table[186] = 235;
        table[187] = 154;
        table[188] = 210;
        table[189] = 211;
        table[190] = 255;
        table[191] = 214;
        table[192] = 215;
        table[193] = 216;
        table[194] = 242;
        table[195] = 190;
        table[196] = 174;
        table[197] = 175;
        table[198] = 208;
        table[199] = 236;
        table[200] = 231;
        table[201] = 241;
        table[202] = 248;
        table[203] = 166;
        table[204] = 167;
        table[205] = 161;
        table[206] = 247;
        table[207] = 199;
        table[208] = 207;
        table[209] = 230;
        table[210] = 173;
        table[211] = 168;
        table[212] = 209;
        table[213] = 237;
        table[214] = 232;
        table[215] = 169;
        table[216] = 94;
        table[217] = 156;
        table[218] = 157;
        table[219] = 250;
        table[220] = 184;
        table[221] = 245;
        table[222] = 244;
        table[223] = 172;
        table[224] = 171;
        table[225] = 243;
        table[226] = 91;
        table[227] = 93;
        table[228] = 238;
        table[229] = 249;
        table[230] = 239;
        table[231] = 158;
        table[232] = 240;
        table[233] = 198;
        table[234] = 225;
        table[235] = 212;
        table[236] = 162;
        table[237] = 228;
        table[238] = 251;
        table[239] = 182;
        table[240] = 181;
        table[241] = 183;
        table[242] = 163;
        table[243] = 164;
        table[244] = 253;
        table[245] = 226;
        table[246] = 165;
        table[247] = 227;
        table[248] = 224;
        table[249] = 229;
        table[250] = 252;
        table[251] = 234;
        table[252] = 160;
        table[253] = 189;
        table[254] = 233;
        // The last index, 255, maps back down to 127.
        table[255] = 127;
        ft424862 = table;
    }
    
    /**
     * Stores the given code page, then reapplies the current PC code page so ebc2asc is filled
     * before any conversion.
     */
    public void fakeConstructor(final String codepage) {
        this.codepage = codepage;
        this.setPCCodePage(this.pccodepage);
    }
    
    /**
     * Returns the shared static array itself, so a change made through the result is seen by every
     * instance.
     */
    public String[] listPCCodePage() {
        return ConverterBIDIPrinter424.PCCodePageList;
    }
    
    /**
     * Only the name is taken from the argument; whatever string is passed, the same static table
     * is copied. The arraycopy throws IndexOutOfBoundsException if the inherited ebc2asc has fewer
     * than 256 elements, and the copy replaces any earlier contents.
     */
    public void setPCCodePage(final String pccodepage) {
        this.pccodepage = pccodepage;
        System.arraycopy(ConverterBIDIPrinter424.ft424862, 0, this.ebc2asc, 0, 256);
    }
    
    public String getPCCodePage() {
        return this.pccodepage;
    }
    
    /**
     * Expects n in -256..255, covering a byte read as signed as well as an unsigned 0..255 value.
     * For example, -63 becomes 193, which returns 216 while ebc2asc still holds the copied table.
     * Values below -256 stay negative after the shift, and values above 255 are never shifted, so
     * both index outside the array and throw.
     */
    public short convSB2UNI(short n) {
        // map signed byte values into the 0..255 table range
        if (n < 0) {
            n += 256;
        }
        return this.ebc2asc[n];
    }
}
