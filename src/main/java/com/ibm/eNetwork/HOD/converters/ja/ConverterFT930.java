/*
 * Builds four fixed 256-entry byte lookup tables once, when the class is initialized, and points
 * an instance's two inherited conversion fields, ebc2asc and asc2ebc, at one matched pair of them
 * based on a code-page string. Each table is indexed by a source byte from 0 to 255 and holds the
 * converted byte, with 0 wherever no mapping is listed. setPCCodePage forwards the string to the
 * superclass first and then overwrites both fields. The constructor and fakeConstructor both reach
 * it with the inherited pccodepage field. All instances share the same static arrays, so the only
 * per-instance state set here is which pair the two fields reference.
 */
package com.ibm.eNetwork.HOD.converters.ja;

/**
 * Subclass of ConverterFT939 that overrides only table selection. Everything else it does is
 * inherited unchanged, and the pair it installs depends only on the string that reaches
 * setPCCodePage.
 */
public class ConverterFT930 extends ConverterFT939
{

    /**
     * Class initialization runs the static block before any constructor body, so all four tables
     * are already filled when this calls setPCCodePage. pccodepage holds whatever value it has
     * once superclass construction has finished.
     */
    public ConverterFT930()
    {
        // Goes through the overriding setPCCodePage instead of assigning tables directly. The
        // superclass therefore also receives the code page, and the table choice follows the same
        // rule as any later change.
        setPCCodePage(pccodepage);
    }

    /**
     * Repeats the constructor's setup for the current value of the inherited pccodepage field. It
     * leaves ebc2asc and asc2ebc set to the same pair the constructor would pick for that value,
     * so it can redo the setup on an existing instance.
     */
    public void fakeConstructor(String s)
    {
        setPCCodePage(pccodepage);
    }

    /**
     * Passes the code page to the superclass, then replaces both conversion tables with one
     * matched pair. The argument must be non-null by the time it is compared, because equals is
     * called on it directly.
     */
    public void setPCCodePage(String s)
    {
        // Runs first so that the two table assignments after it are the last writes to ebc2asc and
        // asc2ebc in this call. Whatever the superclass call left in those fields is replaced.
        super.setPCCodePage(s);
        // Matching is by exact string content through equals, with no trimming or numeric parsing.
        // For example, "0932" or "932 " does not match and falls through to the 1041 pair.
        String cp932 = "932";
        String cp943 = "943";
        // code pages 932 and 943 use the 897 single-byte tables, all others the 1041 tables
        if(s.equals(cp932) || s.equals(cp943))
        {
            // Forward and reverse tables are always assigned together, so the two directions stay
            // matched. For example, with this pair ebc2asc[75] is 46 and asc2ebc[46] is 75, so
            // that byte survives a round trip.
            ebc2asc = ft02900897;
            asc2ebc = ft08970290;
        } else
        {
            // The 1041 pair carries the same mappings as the 897 pair plus five more in each
            // direction. Choosing it therefore only widens the set of bytes that convert to a
            // nonzero value.
            ebc2asc = ft02901041;
            asc2ebc = ft10410290;
        }
    }

    /**
     * Forward table for the 932 and 943 case, installed as ebc2asc. Being static final, the
     * reference can never change, but the array contents can still be written. Because ebc2asc is
     * given this same array rather than a copy, any write through it would alter the table for
     * every instance.
     */
    private static final short ft02900897[];
    /**
     * Reverse table for the 932 and 943 case, installed as asc2ebc alongside ft02900897.
     */
    private static final short ft08970290[];
    /**
     * Forward table for every other code-page string, installed as ebc2asc.
     */
    private static final short ft02901041[];
    /**
     * Reverse table for every other code-page string, installed as asc2ebc alongside ft02901041.
     */
    private static final short ft10410290[];

    /**
     * Each table is filled in a fresh local array and then assigned to its field at the end of its
     * block. Java requires each blank static final field to be assigned exactly once here, before
     * class initialization completes.
     */
    static 
    {
        // new short[256] starts as all zeros, so only the indexes listed below get values. A byte
        // with no entry, such as 4 or 63, converts to 0, the same result index 0 gives. A caller
        // cannot tell an unmapped byte from a mapped 0 by the value alone.
        short ebcdicTo897[] = new short[256];
        // In the low range some bytes keep their own number, such as 1 to 3 and 11 to 19, while
        // others move; for example, 5 becomes 9 and 7 becomes 28.
        ebcdicTo897[1] = 1;
        ebcdicTo897[2] = 2;
        ebcdicTo897[3] = 3;
        ebcdicTo897[5] = 9;
        ebcdicTo897[7] = 28;
        ebcdicTo897[11] = 11;
        ebcdicTo897[12] = 12;
        ebcdicTo897[13] = 13;
        ebcdicTo897[14] = 14;
        ebcdicTo897[15] = 15;
        ebcdicTo897[16] = 16;
        ebcdicTo897[17] = 17;
        ebcdicTo897[18] = 18;
        ebcdicTo897[19] = 19;
        // Out-of-order entries here pair up with the reverse table. Here 22 becomes 8, and
        // from897ToEbcdic maps 8 back to 22; likewise 37 becomes 10 and comes back from 10 to 37.
        ebcdicTo897[22] = 8;
        ebcdicTo897[24] = 24;
        ebcdicTo897[25] = 25;
        ebcdicTo897[28] = 26;
        ebcdicTo897[29] = 29;
        ebcdicTo897[30] = 30;
        ebcdicTo897[31] = 31;
        ebcdicTo897[37] = 10;
        ebcdicTo897[38] = 23;
        ebcdicTo897[39] = 27;
        ebcdicTo897[45] = 5;
        ebcdicTo897[46] = 6;
        ebcdicTo897[47] = 7;
        ebcdicTo897[50] = 22;
        ebcdicTo897[55] = 4;
        ebcdicTo897[60] = 20;
        ebcdicTo897[61] = 21;
        // From 64 on, outputs mix values below 128 with values from 161 up. For example, 65 to 73
        // map to the consecutive run 161 to 169, while 74 has no entry and gives 0.
        ebcdicTo897[64] = 32;
        ebcdicTo897[65] = 161;
        ebcdicTo897[66] = 162;
        ebcdicTo897[67] = 163;
        ebcdicTo897[68] = 164;
        ebcdicTo897[69] = 165;
        ebcdicTo897[70] = 166;
        ebcdicTo897[71] = 167;
        ebcdicTo897[72] = 168;
        ebcdicTo897[73] = 169;
        ebcdicTo897[75] = 46;
        ebcdicTo897[76] = 60;
        ebcdicTo897[77] = 40;
        ebcdicTo897[78] = 43;
        ebcdicTo897[79] = 124;
        ebcdicTo897[80] = 38;
        ebcdicTo897[81] = 170;
        ebcdicTo897[82] = 171;
        ebcdicTo897[83] = 172;
        ebcdicTo897[84] = 173;
        ebcdicTo897[85] = 174;
        ebcdicTo897[86] = 175;
        ebcdicTo897[88] = 176;
        ebcdicTo897[90] = 33;
        ebcdicTo897[91] = 92;
        ebcdicTo897[92] = 42;
        ebcdicTo897[93] = 41;
        ebcdicTo897[94] = 59;
        ebcdicTo897[96] = 45;
        ebcdicTo897[97] = 47;
        ebcdicTo897[98] = 97;
        ebcdicTo897[99] = 98;
        ebcdicTo897[100] = 99;
        ebcdicTo897[101] = 100;
        ebcdicTo897[102] = 101;
        ebcdicTo897[103] = 102;
        ebcdicTo897[104] = 103;
        ebcdicTo897[105] = 104;
        ebcdicTo897[107] = 44;
        ebcdicTo897[108] = 37;
        ebcdicTo897[109] = 95;
        ebcdicTo897[110] = 62;
        ebcdicTo897[111] = 63;
        ebcdicTo897[112] = 91;
        ebcdicTo897[113] = 105;
        ebcdicTo897[114] = 106;
        ebcdicTo897[115] = 107;
        ebcdicTo897[116] = 108;
        ebcdicTo897[117] = 109;
        ebcdicTo897[118] = 110;
        ebcdicTo897[119] = 111;
        ebcdicTo897[120] = 112;
        ebcdicTo897[121] = 96;
        ebcdicTo897[122] = 58;
        ebcdicTo897[123] = 35;
        ebcdicTo897[124] = 64;
        ebcdicTo897[125] = 39;
        ebcdicTo897[126] = 61;
        ebcdicTo897[127] = 34;
        ebcdicTo897[128] = 93;
        ebcdicTo897[129] = 177;
        ebcdicTo897[130] = 178;
        ebcdicTo897[131] = 179;
        ebcdicTo897[132] = 180;
        ebcdicTo897[133] = 181;
        ebcdicTo897[134] = 182;
        ebcdicTo897[135] = 183;
        ebcdicTo897[136] = 184;
        ebcdicTo897[137] = 185;
        ebcdicTo897[138] = 186;
        // Some entries inside a high run drop back below 128. Here 139 gives 113 and 155 gives
        // 114, while their neighbours 138 and 140 give 186 and 187.
        ebcdicTo897[139] = 113;
        ebcdicTo897[140] = 187;
        ebcdicTo897[141] = 188;
        ebcdicTo897[142] = 189;
        ebcdicTo897[143] = 190;
        ebcdicTo897[144] = 191;
        ebcdicTo897[145] = 192;
        ebcdicTo897[146] = 193;
        ebcdicTo897[147] = 194;
        ebcdicTo897[148] = 195;
        ebcdicTo897[149] = 196;
        ebcdicTo897[150] = 197;
        ebcdicTo897[151] = 198;
        ebcdicTo897[152] = 199;
        ebcdicTo897[153] = 200;
        ebcdicTo897[154] = 201;
        ebcdicTo897[155] = 114;
        ebcdicTo897[157] = 202;
        ebcdicTo897[158] = 203;
        ebcdicTo897[159] = 204;
        // Gaps such as 156 and 160 have no entry and stay 0, so a run of outputs can skip an input
        // without skipping an output value. Here 159 gives 204 and 162 gives 205.
        ebcdicTo897[161] = 126;
        ebcdicTo897[162] = 205;
        ebcdicTo897[163] = 206;
        ebcdicTo897[164] = 207;
        ebcdicTo897[165] = 208;
        ebcdicTo897[166] = 209;
        ebcdicTo897[167] = 210;
        ebcdicTo897[168] = 211;
        ebcdicTo897[169] = 212;
        ebcdicTo897[170] = 213;
        ebcdicTo897[171] = 115;
        ebcdicTo897[172] = 214;
        ebcdicTo897[173] = 215;
        ebcdicTo897[174] = 216;
        ebcdicTo897[175] = 217;
        ebcdicTo897[176] = 94;
        ebcdicTo897[179] = 116;
        ebcdicTo897[180] = 117;
        ebcdicTo897[181] = 118;
        ebcdicTo897[182] = 119;
        ebcdicTo897[183] = 120;
        ebcdicTo897[184] = 121;
        ebcdicTo897[185] = 122;
        ebcdicTo897[186] = 218;
        ebcdicTo897[187] = 219;
        ebcdicTo897[188] = 220;
        ebcdicTo897[189] = 221;
        ebcdicTo897[190] = 222;
        ebcdicTo897[191] = 223;
        ebcdicTo897[192] = 123;
        // 193 to 201 map to the consecutive outputs 65 to 73. The next run starts at 209, so 202
        // to 207 stay 0, and 208 is a single entry giving 125.
        ebcdicTo897[193] = 65;
        ebcdicTo897[194] = 66;
        ebcdicTo897[195] = 67;
        ebcdicTo897[196] = 68;
        ebcdicTo897[197] = 69;
        ebcdicTo897[198] = 70;
        ebcdicTo897[199] = 71;
        ebcdicTo897[200] = 72;
        ebcdicTo897[201] = 73;
        ebcdicTo897[208] = 125;
        ebcdicTo897[209] = 74;
        ebcdicTo897[210] = 75;
        ebcdicTo897[211] = 76;
        ebcdicTo897[212] = 77;
        ebcdicTo897[213] = 78;
        ebcdicTo897[214] = 79;
        ebcdicTo897[215] = 80;
        ebcdicTo897[216] = 81;
        ebcdicTo897[217] = 82;
        ebcdicTo897[224] = 36;
        // 224 gives 36 on its own, 225 has no entry, and 226 to 233 map in order to 83 to 90.
        ebcdicTo897[226] = 83;
        ebcdicTo897[227] = 84;
        ebcdicTo897[228] = 85;
        ebcdicTo897[229] = 86;
        ebcdicTo897[230] = 87;
        ebcdicTo897[231] = 88;
        ebcdicTo897[232] = 89;
        ebcdicTo897[233] = 90;
        // 240 to 249 map in order to 48 to 57, so for these the output is the input minus 192; for
        // example, 245 gives 53. Indexes 250 to 255 have no entry and give 0.
        ebcdicTo897[240] = 48;
        ebcdicTo897[241] = 49;
        ebcdicTo897[242] = 50;
        ebcdicTo897[243] = 51;
        ebcdicTo897[244] = 52;
        ebcdicTo897[245] = 53;
        ebcdicTo897[246] = 54;
        ebcdicTo897[247] = 55;
        ebcdicTo897[248] = 56;
        ebcdicTo897[249] = 57;
        // Single assignment of the final field, made only after all of its entries are written.
        ft02900897 = ebcdicTo897;
        // Reverse direction of the 897 pair, indexed by the byte on the asc2ebc side. No entries
        // are listed for 0, 127 to 160 or 224 to 255, so those bytes convert to 0.
        short from897ToEbcdic[] = new short[256];
        from897ToEbcdic[1] = 1;
        from897ToEbcdic[2] = 2;
        from897ToEbcdic[3] = 3;
        // Values here invert forward entries; for example, 4 gives 55 and ebcdicTo897[55] is 4,
        // and 9 gives 5 to undo 5 giving 9.
        from897ToEbcdic[4] = 55;
        from897ToEbcdic[5] = 45;
        from897ToEbcdic[6] = 46;
        from897ToEbcdic[7] = 47;
        from897ToEbcdic[8] = 22;
        from897ToEbcdic[9] = 5;
        from897ToEbcdic[10] = 37;
        from897ToEbcdic[11] = 11;
        from897ToEbcdic[12] = 12;
        from897ToEbcdic[13] = 13;
        // 14 and 15 both map to 63, so this direction is many-to-one here. Because ebcdicTo897 has
        // no entry at 63, byte 14 taken forward, back and forward again goes 14 to 14 to 63 to 0.
        from897ToEbcdic[14] = 63;
        from897ToEbcdic[15] = 63;
        from897ToEbcdic[16] = 16;
        from897ToEbcdic[17] = 17;
        from897ToEbcdic[18] = 18;
        from897ToEbcdic[19] = 19;
        from897ToEbcdic[20] = 60;
        from897ToEbcdic[21] = 61;
        from897ToEbcdic[22] = 50;
        from897ToEbcdic[23] = 38;
        from897ToEbcdic[24] = 24;
        from897ToEbcdic[25] = 25;
        from897ToEbcdic[26] = 28;
        from897ToEbcdic[27] = 39;
        from897ToEbcdic[28] = 7;
        from897ToEbcdic[29] = 29;
        from897ToEbcdic[30] = 30;
        from897ToEbcdic[31] = 31;
        // From 32 up, values again invert forward entries; for example, 32 gives 64, 46 gives 75
        // and 94 gives 176.
        from897ToEbcdic[32] = 64;
        from897ToEbcdic[33] = 90;
        from897ToEbcdic[34] = 127;
        from897ToEbcdic[35] = 123;
        from897ToEbcdic[36] = 224;
        from897ToEbcdic[37] = 108;
        from897ToEbcdic[38] = 80;
        from897ToEbcdic[39] = 125;
        from897ToEbcdic[40] = 77;
        from897ToEbcdic[41] = 93;
        from897ToEbcdic[42] = 92;
        from897ToEbcdic[43] = 78;
        from897ToEbcdic[44] = 107;
        from897ToEbcdic[45] = 96;
        from897ToEbcdic[46] = 75;
        from897ToEbcdic[47] = 97;
        from897ToEbcdic[48] = 240;
        from897ToEbcdic[49] = 241;
        from897ToEbcdic[50] = 242;
        from897ToEbcdic[51] = 243;
        from897ToEbcdic[52] = 244;
        from897ToEbcdic[53] = 245;
        from897ToEbcdic[54] = 246;
        from897ToEbcdic[55] = 247;
        from897ToEbcdic[56] = 248;
        from897ToEbcdic[57] = 249;
        from897ToEbcdic[58] = 122;
        from897ToEbcdic[59] = 94;
        from897ToEbcdic[60] = 76;
        from897ToEbcdic[61] = 126;
        from897ToEbcdic[62] = 110;
        from897ToEbcdic[63] = 111;
        from897ToEbcdic[64] = 124;
        // 65 to 73 give 193 to 201, undoing the forward run 193 to 201 giving 65 to 73.
        from897ToEbcdic[65] = 193;
        from897ToEbcdic[66] = 194;
        from897ToEbcdic[67] = 195;
        from897ToEbcdic[68] = 196;
        from897ToEbcdic[69] = 197;
        from897ToEbcdic[70] = 198;
        from897ToEbcdic[71] = 199;
        from897ToEbcdic[72] = 200;
        from897ToEbcdic[73] = 201;
        from897ToEbcdic[74] = 209;
        from897ToEbcdic[75] = 210;
        from897ToEbcdic[76] = 211;
        from897ToEbcdic[77] = 212;
        from897ToEbcdic[78] = 213;
        from897ToEbcdic[79] = 214;
        from897ToEbcdic[80] = 215;
        from897ToEbcdic[81] = 216;
        from897ToEbcdic[82] = 217;
        from897ToEbcdic[83] = 226;
        from897ToEbcdic[84] = 227;
        from897ToEbcdic[85] = 228;
        from897ToEbcdic[86] = 229;
        from897ToEbcdic[87] = 230;
        from897ToEbcdic[88] = 231;
        from897ToEbcdic[89] = 232;
        from897ToEbcdic[90] = 233;
        from897ToEbcdic[91] = 112;
        from897ToEbcdic[92] = 91;
        from897ToEbcdic[93] = 128;
        from897ToEbcdic[94] = 176;
        from897ToEbcdic[95] = 109;
        from897ToEbcdic[96] = 121;
        from897ToEbcdic[97] = 98;
        from897ToEbcdic[98] = 99;
        from897ToEbcdic[99] = 100;
        from897ToEbcdic[100] = 101;
        from897ToEbcdic[101] = 102;
        from897ToEbcdic[102] = 103;
        from897ToEbcdic[103] = 104;
        from897ToEbcdic[104] = 105;
        from897ToEbcdic[105] = 113;
        from897ToEbcdic[106] = 114;
        from897ToEbcdic[107] = 115;
        from897ToEbcdic[108] = 116;
        from897ToEbcdic[109] = 117;
        from897ToEbcdic[110] = 118;
        from897ToEbcdic[111] = 119;
        from897ToEbcdic[112] = 120;
        // 113, 114 and 115 give 139, 155 and 171, undoing the forward entries that dropped out of
        // their high runs.
        from897ToEbcdic[113] = 139;
        from897ToEbcdic[114] = 155;
        from897ToEbcdic[115] = 171;
        from897ToEbcdic[116] = 179;
        from897ToEbcdic[117] = 180;
        from897ToEbcdic[118] = 181;
        from897ToEbcdic[119] = 182;
        from897ToEbcdic[120] = 183;
        from897ToEbcdic[121] = 184;
        from897ToEbcdic[122] = 185;
        from897ToEbcdic[123] = 192;
        from897ToEbcdic[124] = 79;
        from897ToEbcdic[125] = 208;
        from897ToEbcdic[126] = 161;
        // Nothing is listed from 127 to 160, so those bytes convert to 0. The next run starts at
        // 161, which gives 65 and so undoes 65 giving 161.
        from897ToEbcdic[161] = 65;
        from897ToEbcdic[162] = 66;
        from897ToEbcdic[163] = 67;
        from897ToEbcdic[164] = 68;
        from897ToEbcdic[165] = 69;
        from897ToEbcdic[166] = 70;
        from897ToEbcdic[167] = 71;
        from897ToEbcdic[168] = 72;
        from897ToEbcdic[169] = 73;
        from897ToEbcdic[170] = 81;
        from897ToEbcdic[171] = 82;
        from897ToEbcdic[172] = 83;
        from897ToEbcdic[173] = 84;
        from897ToEbcdic[174] = 85;
        from897ToEbcdic[175] = 86;
        from897ToEbcdic[176] = 88;
        from897ToEbcdic[177] = 129;
        from897ToEbcdic[178] = 130;
        from897ToEbcdic[179] = 131;
        from897ToEbcdic[180] = 132;
        from897ToEbcdic[181] = 133;
        from897ToEbcdic[182] = 134;
        from897ToEbcdic[183] = 135;
        from897ToEbcdic[184] = 136;
        from897ToEbcdic[185] = 137;
        from897ToEbcdic[186] = 138;
        from897ToEbcdic[187] = 140;
        from897ToEbcdic[188] = 141;
        from897ToEbcdic[189] = 142;
        from897ToEbcdic[190] = 143;
        from897ToEbcdic[191] = 144;
        from897ToEbcdic[192] = 145;
        from897ToEbcdic[193] = 146;
        from897ToEbcdic[194] = 147;
        from897ToEbcdic[195] = 148;
        from897ToEbcdic[196] = 149;
        from897ToEbcdic[197] = 150;
        from897ToEbcdic[198] = 151;
        from897ToEbcdic[199] = 152;
        from897ToEbcdic[200] = 153;
        from897ToEbcdic[201] = 154;
        // 202 to 204 give 157 to 159, skipping 156 because the forward table has no entry there.
        from897ToEbcdic[202] = 157;
        from897ToEbcdic[203] = 158;
        from897ToEbcdic[204] = 159;
        from897ToEbcdic[205] = 162;
        from897ToEbcdic[206] = 163;
        from897ToEbcdic[207] = 164;
        from897ToEbcdic[208] = 165;
        from897ToEbcdic[209] = 166;
        from897ToEbcdic[210] = 167;
        from897ToEbcdic[211] = 168;
        from897ToEbcdic[212] = 169;
        from897ToEbcdic[213] = 170;
        from897ToEbcdic[214] = 172;
        from897ToEbcdic[215] = 173;
        from897ToEbcdic[216] = 174;
        from897ToEbcdic[217] = 175;
        // The last listed index is 223, giving 191. Everything from 224 up converts to 0 with this
        // pair.
        from897ToEbcdic[218] = 186;
        from897ToEbcdic[219] = 187;
        from897ToEbcdic[220] = 188;
        from897ToEbcdic[221] = 189;
        from897ToEbcdic[222] = 190;
        from897ToEbcdic[223] = 191;
        // Single assignment of the final field, after which the 897 pair is complete.
        ft08970290 = from897ToEbcdic;
        // Same layout as ebcdicTo897, with the same entries plus five indexes that ebcdicTo897
        // leaves at 0: 74, 95, 160, 177 and 178.
        short ebcdicTo1041[] = new short[256];
        ebcdicTo1041[1] = 1;
        ebcdicTo1041[2] = 2;
        ebcdicTo1041[3] = 3;
        ebcdicTo1041[5] = 9;
        ebcdicTo1041[7] = 28;
        ebcdicTo1041[11] = 11;
        ebcdicTo1041[12] = 12;
        ebcdicTo1041[13] = 13;
        ebcdicTo1041[14] = 14;
        ebcdicTo1041[15] = 15;
        ebcdicTo1041[16] = 16;
        ebcdicTo1041[17] = 17;
        ebcdicTo1041[18] = 18;
        ebcdicTo1041[19] = 19;
        ebcdicTo1041[22] = 8;
        ebcdicTo1041[24] = 24;
        ebcdicTo1041[25] = 25;
        ebcdicTo1041[28] = 26;
        ebcdicTo1041[29] = 29;
        ebcdicTo1041[30] = 30;
        ebcdicTo1041[31] = 31;
        ebcdicTo1041[37] = 10;
        ebcdicTo1041[38] = 23;
        ebcdicTo1041[39] = 27;
        ebcdicTo1041[45] = 5;
        ebcdicTo1041[46] = 6;
        ebcdicTo1041[47] = 7;
        ebcdicTo1041[50] = 22;
        ebcdicTo1041[55] = 4;
        ebcdicTo1041[60] = 20;
        ebcdicTo1041[61] = 21;
        ebcdicTo1041[64] = 32;
        ebcdicTo1041[65] = 161;
        ebcdicTo1041[66] = 162;
        ebcdicTo1041[67] = 163;
        ebcdicTo1041[68] = 164;
        ebcdicTo1041[69] = 165;
        ebcdicTo1041[70] = 166;
        ebcdicTo1041[71] = 167;
        ebcdicTo1041[72] = 168;
        ebcdicTo1041[73] = 169;
        // Added in the 1041 table: 74 gives 160, and from1041ToEbcdic maps 160 back to 74. With
        // the 897 pair, 74 gives 0.
        ebcdicTo1041[74] = 160;
        ebcdicTo1041[75] = 46;
        ebcdicTo1041[76] = 60;
        ebcdicTo1041[77] = 40;
        ebcdicTo1041[78] = 43;
        ebcdicTo1041[79] = 124;
        ebcdicTo1041[80] = 38;
        ebcdicTo1041[81] = 170;
        ebcdicTo1041[82] = 171;
        ebcdicTo1041[83] = 172;
        ebcdicTo1041[84] = 173;
        ebcdicTo1041[85] = 174;
        ebcdicTo1041[86] = 175;
        ebcdicTo1041[88] = 176;
        ebcdicTo1041[90] = 33;
        ebcdicTo1041[91] = 92;
        ebcdicTo1041[92] = 42;
        ebcdicTo1041[93] = 41;
        ebcdicTo1041[94] = 59;
        // Added in the 1041 table: 95 gives 253, which from1041ToEbcdic maps back to 95.
        ebcdicTo1041[95] = 253;
        ebcdicTo1041[96] = 45;
        ebcdicTo1041[97] = 47;
        ebcdicTo1041[98] = 97;
        ebcdicTo1041[99] = 98;
        ebcdicTo1041[100] = 99;
        ebcdicTo1041[101] = 100;
        ebcdicTo1041[102] = 101;
        ebcdicTo1041[103] = 102;
        ebcdicTo1041[104] = 103;
        ebcdicTo1041[105] = 104;
        ebcdicTo1041[107] = 44;
        ebcdicTo1041[108] = 37;
        ebcdicTo1041[109] = 95;
        ebcdicTo1041[110] = 62;
        ebcdicTo1041[111] = 63;
        ebcdicTo1041[112] = 91;
        ebcdicTo1041[113] = 105;
        ebcdicTo1041[114] = 106;
        ebcdicTo1041[115] = 107;
        ebcdicTo1041[116] = 108;
        ebcdicTo1041[117] = 109;
        ebcdicTo1041[118] = 110;
        ebcdicTo1041[119] = 111;
        ebcdicTo1041[120] = 112;
        ebcdicTo1041[121] = 96;
        ebcdicTo1041[122] = 58;
        ebcdicTo1041[123] = 35;
        ebcdicTo1041[124] = 64;
        ebcdicTo1041[125] = 39;
        ebcdicTo1041[126] = 61;
        ebcdicTo1041[127] = 34;
        ebcdicTo1041[128] = 93;
        ebcdicTo1041[129] = 177;
        ebcdicTo1041[130] = 178;
        ebcdicTo1041[131] = 179;
        ebcdicTo1041[132] = 180;
        ebcdicTo1041[133] = 181;
        ebcdicTo1041[134] = 182;
        ebcdicTo1041[135] = 183;
        ebcdicTo1041[136] = 184;
        ebcdicTo1041[137] = 185;
        ebcdicTo1041[138] = 186;
        ebcdicTo1041[139] = 113;
        ebcdicTo1041[140] = 187;
        ebcdicTo1041[141] = 188;
        ebcdicTo1041[142] = 189;
        ebcdicTo1041[143] = 190;
        ebcdicTo1041[144] = 191;
        ebcdicTo1041[145] = 192;
        ebcdicTo1041[146] = 193;
        ebcdicTo1041[147] = 194;
        ebcdicTo1041[148] = 195;
        ebcdicTo1041[149] = 196;
        ebcdicTo1041[150] = 197;
        ebcdicTo1041[151] = 198;
        ebcdicTo1041[152] = 199;
        ebcdicTo1041[153] = 200;
        ebcdicTo1041[154] = 201;
        ebcdicTo1041[155] = 114;
        ebcdicTo1041[157] = 202;
        ebcdicTo1041[158] = 203;
        ebcdicTo1041[159] = 204;
        // Added in the 1041 table: 160 gives 255, which from1041ToEbcdic maps back to 160.
        ebcdicTo1041[160] = 255;
        ebcdicTo1041[161] = 126;
        ebcdicTo1041[162] = 205;
        ebcdicTo1041[163] = 206;
        ebcdicTo1041[164] = 207;
        ebcdicTo1041[165] = 208;
        ebcdicTo1041[166] = 209;
        ebcdicTo1041[167] = 210;
        ebcdicTo1041[168] = 211;
        ebcdicTo1041[169] = 212;
        ebcdicTo1041[170] = 213;
        ebcdicTo1041[171] = 115;
        ebcdicTo1041[172] = 214;
        ebcdicTo1041[173] = 215;
        ebcdicTo1041[174] = 216;
        ebcdicTo1041[175] = 217;
        ebcdicTo1041[176] = 94;
        // Both entries are added in the 1041 table. Here 177 gives 128 and 178 gives 254, each
        // undone by a matching reverse entry.
        ebcdicTo1041[177] = 128;
        ebcdicTo1041[178] = 254;
        ebcdicTo1041[179] = 116;
        ebcdicTo1041[180] = 117;
        ebcdicTo1041[181] = 118;
        ebcdicTo1041[182] = 119;
        ebcdicTo1041[183] = 120;
        ebcdicTo1041[184] = 121;
        ebcdicTo1041[185] = 122;
        ebcdicTo1041[186] = 218;
        ebcdicTo1041[187] = 219;
        ebcdicTo1041[188] = 220;
        ebcdicTo1041[189] = 221;
        ebcdicTo1041[190] = 222;
        ebcdicTo1041[191] = 223;
        ebcdicTo1041[192] = 123;
        ebcdicTo1041[193] = 65;
        ebcdicTo1041[194] = 66;
        ebcdicTo1041[195] = 67;
        ebcdicTo1041[196] = 68;
        ebcdicTo1041[197] = 69;
        ebcdicTo1041[198] = 70;
        ebcdicTo1041[199] = 71;
        ebcdicTo1041[200] = 72;
        ebcdicTo1041[201] = 73;
        ebcdicTo1041[208] = 125;
        ebcdicTo1041[209] = 74;
        ebcdicTo1041[210] = 75;
        ebcdicTo1041[211] = 76;
        ebcdicTo1041[212] = 77;
        ebcdicTo1041[213] = 78;
        ebcdicTo1041[214] = 79;
        ebcdicTo1041[215] = 80;
        ebcdicTo1041[216] = 81;
        ebcdicTo1041[217] = 82;
        ebcdicTo1041[224] = 36;
        ebcdicTo1041[226] = 83;
        ebcdicTo1041[227] = 84;
        ebcdicTo1041[228] = 85;
        ebcdicTo1041[229] = 86;
        ebcdicTo1041[230] = 87;
        ebcdicTo1041[231] = 88;
        ebcdicTo1041[232] = 89;
        ebcdicTo1041[233] = 90;
        // Same digit run as the 897 table: 240 to 249 give 48 to 57.
        ebcdicTo1041[240] = 48;
        ebcdicTo1041[241] = 49;
        ebcdicTo1041[242] = 50;
        ebcdicTo1041[243] = 51;
        ebcdicTo1041[244] = 52;
        ebcdicTo1041[245] = 53;
        ebcdicTo1041[246] = 54;
        ebcdicTo1041[247] = 55;
        ebcdicTo1041[248] = 56;
        ebcdicTo1041[249] = 57;
        // Single assignment of the final field for the 1041 forward table.
        ft02901041 = ebcdicTo1041;
        // Reverse direction of the 1041 pair. Beyond the 897 reverse entries it also fills 128,
        // 160, 253, 254 and 255, so only 0, 127, 129 to 159 and 224 to 252 stay 0.
        short from1041ToEbcdic[] = new short[256];
        from1041ToEbcdic[1] = 1;
        from1041ToEbcdic[2] = 2;
        from1041ToEbcdic[3] = 3;
        from1041ToEbcdic[4] = 55;
        from1041ToEbcdic[5] = 45;
        from1041ToEbcdic[6] = 46;
        from1041ToEbcdic[7] = 47;
        from1041ToEbcdic[8] = 22;
        from1041ToEbcdic[9] = 5;
        from1041ToEbcdic[10] = 37;
        from1041ToEbcdic[11] = 11;
        from1041ToEbcdic[12] = 12;
        from1041ToEbcdic[13] = 13;
        // As in the 897 reverse table, 14 and 15 both give 63, and ebcdicTo1041 has no entry at 63
        // either.
        from1041ToEbcdic[14] = 63;
        from1041ToEbcdic[15] = 63;
        from1041ToEbcdic[16] = 16;
        from1041ToEbcdic[17] = 17;
        from1041ToEbcdic[18] = 18;
        from1041ToEbcdic[19] = 19;
        from1041ToEbcdic[20] = 60;
        from1041ToEbcdic[21] = 61;
        from1041ToEbcdic[22] = 50;
        from1041ToEbcdic[23] = 38;
        from1041ToEbcdic[24] = 24;
        from1041ToEbcdic[25] = 25;
        from1041ToEbcdic[26] = 28;
        from1041ToEbcdic[27] = 39;
        from1041ToEbcdic[28] = 7;
        from1041ToEbcdic[29] = 29;
        from1041ToEbcdic[30] = 30;
        from1041ToEbcdic[31] = 31;
        from1041ToEbcdic[32] = 64;
        from1041ToEbcdic[33] = 90;
        from1041ToEbcdic[34] = 127;
        from1041ToEbcdic[35] = 123;
        from1041ToEbcdic[36] = 224;
        from1041ToEbcdic[37] = 108;
        from1041ToEbcdic[38] = 80;
        from1041ToEbcdic[39] = 125;
        from1041ToEbcdic[40] = 77;
        from1041ToEbcdic[41] = 93;
        from1041ToEbcdic[42] = 92;
        from1041ToEbcdic[43] = 78;
        from1041ToEbcdic[44] = 107;
        from1041ToEbcdic[45] = 96;
        from1041ToEbcdic[46] = 75;
        from1041ToEbcdic[47] = 97;
        from1041ToEbcdic[48] = 240;
        from1041ToEbcdic[49] = 241;
        from1041ToEbcdic[50] = 242;
        from1041ToEbcdic[51] = 243;
        from1041ToEbcdic[52] = 244;
        from1041ToEbcdic[53] = 245;
        from1041ToEbcdic[54] = 246;
        from1041ToEbcdic[55] = 247;
        from1041ToEbcdic[56] = 248;
        from1041ToEbcdic[57] = 249;
        from1041ToEbcdic[58] = 122;
        from1041ToEbcdic[59] = 94;
        from1041ToEbcdic[60] = 76;
        from1041ToEbcdic[61] = 126;
        from1041ToEbcdic[62] = 110;
        from1041ToEbcdic[63] = 111;
        from1041ToEbcdic[64] = 124;
        from1041ToEbcdic[65] = 193;
        from1041ToEbcdic[66] = 194;
        from1041ToEbcdic[67] = 195;
        from1041ToEbcdic[68] = 196;
        from1041ToEbcdic[69] = 197;
        from1041ToEbcdic[70] = 198;
        from1041ToEbcdic[71] = 199;
        from1041ToEbcdic[72] = 200;
        from1041ToEbcdic[73] = 201;
        from1041ToEbcdic[74] = 209;
        from1041ToEbcdic[75] = 210;
        from1041ToEbcdic[76] = 211;
        from1041ToEbcdic[77] = 212;
        from1041ToEbcdic[78] = 213;
        from1041ToEbcdic[79] = 214;
        from1041ToEbcdic[80] = 215;
        from1041ToEbcdic[81] = 216;
        from1041ToEbcdic[82] = 217;
        from1041ToEbcdic[83] = 226;
        from1041ToEbcdic[84] = 227;
        from1041ToEbcdic[85] = 228;
        from1041ToEbcdic[86] = 229;
        from1041ToEbcdic[87] = 230;
        from1041ToEbcdic[88] = 231;
        from1041ToEbcdic[89] = 232;
        from1041ToEbcdic[90] = 233;
        from1041ToEbcdic[91] = 112;
        from1041ToEbcdic[92] = 91;
        from1041ToEbcdic[93] = 128;
        from1041ToEbcdic[94] = 176;
        from1041ToEbcdic[95] = 109;
        from1041ToEbcdic[96] = 121;
        from1041ToEbcdic[97] = 98;
        from1041ToEbcdic[98] = 99;
        from1041ToEbcdic[99] = 100;
        from1041ToEbcdic[100] = 101;
        from1041ToEbcdic[101] = 102;
        from1041ToEbcdic[102] = 103;
        from1041ToEbcdic[103] = 104;
        from1041ToEbcdic[104] = 105;
        from1041ToEbcdic[105] = 113;
        from1041ToEbcdic[106] = 114;
        from1041ToEbcdic[107] = 115;
        from1041ToEbcdic[108] = 116;
        from1041ToEbcdic[109] = 117;
        from1041ToEbcdic[110] = 118;
        from1041ToEbcdic[111] = 119;
        from1041ToEbcdic[112] = 120;
        from1041ToEbcdic[113] = 139;
        from1041ToEbcdic[114] = 155;
        from1041ToEbcdic[115] = 171;
        from1041ToEbcdic[116] = 179;
        from1041ToEbcdic[117] = 180;
        from1041ToEbcdic[118] = 181;
        from1041ToEbcdic[119] = 182;
        from1041ToEbcdic[120] = 183;
        from1041ToEbcdic[121] = 184;
        from1041ToEbcdic[122] = 185;
        from1041ToEbcdic[123] = 192;
        from1041ToEbcdic[124] = 79;
        from1041ToEbcdic[125] = 208;
        from1041ToEbcdic[126] = 161;
        // Added in the 1041 reverse table: 128 gives 177, pairing with ebcdicTo1041[177] being
        // 128.
        from1041ToEbcdic[128] = 177;
        // Added in the 1041 reverse table: 160 gives 74, so 74 round-trips as 74 to 160 to 74.
        // Under the 897 pair, 160 converts to 0 in this direction.
        from1041ToEbcdic[160] = 74;
        from1041ToEbcdic[161] = 65;
        from1041ToEbcdic[162] = 66;
        from1041ToEbcdic[163] = 67;
        from1041ToEbcdic[164] = 68;
        from1041ToEbcdic[165] = 69;
        from1041ToEbcdic[166] = 70;
        from1041ToEbcdic[167] = 71;
        from1041ToEbcdic[168] = 72;
        from1041ToEbcdic[169] = 73;
        from1041ToEbcdic[170] = 81;
        from1041ToEbcdic[171] = 82;
        from1041ToEbcdic[172] = 83;
        from1041ToEbcdic[173] = 84;
        from1041ToEbcdic[174] = 85;
        from1041ToEbcdic[175] = 86;
        from1041ToEbcdic[176] = 88;
        from1041ToEbcdic[177] = 129;
        from1041ToEbcdic[178] = 130;
        from1041ToEbcdic[179] = 131;
        from1041ToEbcdic[180] = 132;
        from1041ToEbcdic[181] = 133;
        from1041ToEbcdic[182] = 134;
        from1041ToEbcdic[183] = 135;
        from1041ToEbcdic[184] = 136;
        from1041ToEbcdic[185] = 137;
        from1041ToEbcdic[186] = 138;
        from1041ToEbcdic[187] = 140;
        from1041ToEbcdic[188] = 141;
        from1041ToEbcdic[189] = 142;
        from1041ToEbcdic[190] = 143;
        from1041ToEbcdic[191] = 144;
        from1041ToEbcdic[192] = 145;
        from1041ToEbcdic[193] = 146;
        from1041ToEbcdic[194] = 147;
        from1041ToEbcdic[195] = 148;
        from1041ToEbcdic[196] = 149;
        from1041ToEbcdic[197] = 150;
        from1041ToEbcdic[198] = 151;
        from1041ToEbcdic[199] = 152;
        from1041ToEbcdic[200] = 153;
        from1041ToEbcdic[201] = 154;
        from1041ToEbcdic[202] = 157;
        from1041ToEbcdic[203] = 158;
        from1041ToEbcdic[204] = 159;
        from1041ToEbcdic[205] = 162;
        from1041ToEbcdic[206] = 163;
        from1041ToEbcdic[207] = 164;
        from1041ToEbcdic[208] = 165;
        from1041ToEbcdic[209] = 166;
        from1041ToEbcdic[210] = 167;
        from1041ToEbcdic[211] = 168;
        from1041ToEbcdic[212] = 169;
        from1041ToEbcdic[213] = 170;
        from1041ToEbcdic[214] = 172;
        from1041ToEbcdic[215] = 173;
        from1041ToEbcdic[216] = 174;
        from1041ToEbcdic[217] = 175;
        from1041ToEbcdic[218] = 186;
        from1041ToEbcdic[219] = 187;
        from1041ToEbcdic[220] = 188;
        from1041ToEbcdic[221] = 189;
        from1041ToEbcdic[222] = 190;
        from1041ToEbcdic[223] = 191;
        // These three entries invert the forward additions: 253 gives 95, 254 gives 178 and 255
        // gives 160. With them, each of the five added forward entries has a matching reverse
        // entry.
        from1041ToEbcdic[253] = 95;
        from1041ToEbcdic[254] = 178;
        from1041ToEbcdic[255] = 160;
        // Last assignment in the static block. Once it runs, all four final fields are set, and
        // class initialization finishes before any constructor can use them.
        ft10410290 = from1041ToEbcdic;
    }
}
