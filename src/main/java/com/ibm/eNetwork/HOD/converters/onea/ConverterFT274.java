/*
 * Translates single byte values between the fixed 274 side and a selectable PC code page by
 * looking them up in 256-entry tables. A static initializer fills six shared short tables once,
 * when the class is initialised: three pairs, with one table for each direction. setPCCodePage
 * records the chosen string and copies one pair into the inherited ebc2asc and asc2ebc arrays.
 * convSB2UNI reads ebc2asc and convUNI2SB reads asc2ebc, each after shifting a negative argument
 * up by 256. fakeConstructor or setPCCodePage must therefore run before the first conversion,
 * while listPCCodePage and getPCCodePage only report the offered strings and the current
 * selection.
 */
package com.ibm.eNetwork.HOD.converters.onea;

import com.ibm.eNetwork.HOD.common.ConverterFT;

/**
 * Fills ConverterFT's ebc2asc and asc2ebc arrays from one of three static table pairs, chosen by a
 * PC code page string. Each conversion then indexes one of those arrays with a single byte value.
 */
public class ConverterFT274 extends ConverterFT {

            static final String copyright = "Licensed Materials - Property of Example Vendor\n" +
        "5648-D70\n" +
        "(C)Copyright Example Vendor 1996, 2000 All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication\n" +
        "or disclosure restricted by GSA ADP Schedule Contract with\n" +
        "Example Vendor.\n" +
        "\n";


    /**
     * Set only by fakeConstructor and kept apart from pccodepage. Storing a value here changes
     * neither which tables setPCCodePage copies nor any conversion result.
     */
    private String codepage;
        /**
         * Order matters: element 0 is the default for pccodepage. "850" reaches its tables through
         * the fallback branch of setPCCodePage, not through an explicit match.
         */
        private static final String[] PCCodePageList= {"437","850","819","1252"};
    /**
     * Each new instance starts with element 0 of PCCodePageList, "437". The 437 tables are not
     * copied into the inherited arrays until fakeConstructor or setPCCodePage runs.
     */
    private String pccodepage = PCCodePageList[0];

        /**
         * ft437274 fills asc2ebc and ft274437 fills ebc2asc when "437" is selected. The 850 and
         * 819 pairs follow the same naming. These two agree on the sampled entries, for example
         * ft437274[15] is 208 and ft274437[208] is 15.
         */
        static final short[] ft437274 = new short[256];
        /**
         * Indexed by the 274-side value that convSB2UNI looks up, and holding the 437-side result.
         * Its identity runs (1 to 14, 16 to 19, 22 to 32, 34 to 63, 65 to 91 and 94 to 122) match
         * those of ft437274, so plain values in those runs pass through unchanged in both
         * directions.
         */
        static final short[] ft274437 = new short[256];

        /**
         * Used for "850" and for any unrecognised PC code page string. Unlike the 437 and 819
         * pairs, some PC values here share a host value, so not every value round-trips.
         */
        static final short[] ft850274 = new short[256];
        /**
         * Indexed by the 274-side value when the fallback branch of setPCCodePage has run. It maps
         * every value from 1 through 32 to itself, so 274-side 21 becomes PC 21 here. ft850274
         * then sends 21 to 221, so a 21 converted in and back out returns as 221.
         */
        static final short[] ft274850 = new short[256];

        /**
         * Also used when "1252" is selected.
         */
        static final short[] ft819274 = new short[256];
        /**
         * Serves both "819" and "1252", so getPCCodePage is the only place where those two
         * selections can be told apart. Like ft819274, it maps 1 to 32 to themselves, which the
         * 437 pair does not.
         */
        static final short[] ft274819 = new short[256];

        static {
                // Runs once when the class is initialised, and every instance copies from these
                // six shared tables. Index 0 is never assigned in any table, so 0 keeps Java's
                // default of 0 and maps to 0 in both directions. Each table must keep exactly 256
                // entries, because setPCCodePage copies 256 from each.
                ft437274[1] = (short)1; ft437274[2] = (short)2;
                // Each ftxxx274 table is indexed by the value convUNI2SB receives, after a
                // negative argument has been shifted up by 256. Values 1 to 14 keep their value in
                // this table, and the first departures from identity are at 15, 20 and 21.
                ft437274[3] = (short)3; ft437274[4] = (short)4;
                ft437274[5] = (short)5; ft437274[6] = (short)6;
                ft437274[7] = (short)7; ft437274[8] = (short)8;
                ft437274[9] = (short)9; ft437274[10] = (short)10;
                ft437274[11] = (short)11; ft437274[12] = (short)12;
                ft437274[13] = (short)13; ft437274[14] = (short)14;
                ft437274[15] = (short)208; ft437274[16] = (short)16;
                ft437274[17] = (short)17; ft437274[18] = (short)18;
                // PC 20 becomes 222 here and PC 21 on the next line becomes 221. ft274437 maps 222
                // back to 20 and 221 back to 21, so both values survive a round trip under 437.
                ft437274[19] = (short)19; ft437274[20] = (short)222;
                ft437274[21] = (short)221; ft437274[22] = (short)22;
                ft437274[23] = (short)23; ft437274[24] = (short)24;
                ft437274[25] = (short)25; ft437274[26] = (short)26;
                ft437274[27] = (short)27; ft437274[28] = (short)28;
                ft437274[29] = (short)29; ft437274[30] = (short)30;
                ft437274[31] = (short)31; ft437274[32] = (short)32;
                // 33 and 93 trade places here, and the same trade appears in all six tables. Under
                // any PC code page, a 33 converted out as 93 therefore comes back as 33. Editing
                // one side of this pair without the other would break that round trip.
                ft437274[33] = (short)93; ft437274[34] = (short)34;
                ft437274[35] = (short)35; ft437274[36] = (short)36;
                ft437274[37] = (short)37; ft437274[38] = (short)38;
                ft437274[39] = (short)39; ft437274[40] = (short)40;
                ft437274[41] = (short)41; ft437274[42] = (short)42;
                ft437274[43] = (short)43; ft437274[44] = (short)44;
                ft437274[45] = (short)45; ft437274[46] = (short)46;
                ft437274[47] = (short)47; ft437274[48] = (short)48;
                ft437274[49] = (short)49; ft437274[50] = (short)50;
                ft437274[51] = (short)51; ft437274[52] = (short)52;
                ft437274[53] = (short)53; ft437274[54] = (short)54;
                ft437274[55] = (short)55; ft437274[56] = (short)56;
                ft437274[57] = (short)57; ft437274[58] = (short)58;
                ft437274[59] = (short)59; ft437274[60] = (short)60;
                ft437274[61] = (short)61; ft437274[62] = (short)62;
                // PC 64 goes to 163 in all three PC-to-274 tables, and each 274-to-PC table maps
                // 163 back to 64. As a result, 64 round-trips whichever pair setPCCodePage has
                // loaded.
                ft437274[63] = (short)63; ft437274[64] = (short)163;
                ft437274[65] = (short)65; ft437274[66] = (short)66;
                ft437274[67] = (short)67; ft437274[68] = (short)68;
                ft437274[69] = (short)69; ft437274[70] = (short)70;
                ft437274[71] = (short)71; ft437274[72] = (short)72;
                ft437274[73] = (short)73; ft437274[74] = (short)74;
                ft437274[75] = (short)75; ft437274[76] = (short)76;
                ft437274[77] = (short)77; ft437274[78] = (short)78;
                ft437274[79] = (short)79; ft437274[80] = (short)80;
                ft437274[81] = (short)81; ft437274[82] = (short)82;
                ft437274[83] = (short)83; ft437274[84] = (short)84;
                ft437274[85] = (short)85; ft437274[86] = (short)86;
                ft437274[87] = (short)87; ft437274[88] = (short)88;
                ft437274[89] = (short)89; ft437274[90] = (short)90;
                // 92 goes to 167 here and in ft850274 and ft819274, and ft274437, ft274850 and
                // ft274819 all map 167 back to 92.
                ft437274[91] = (short)91; ft437274[92] = (short)167;
                ft437274[93] = (short)33; ft437274[94] = (short)94;
                ft437274[95] = (short)95; ft437274[96] = (short)96;
                ft437274[97] = (short)97; ft437274[98] = (short)98;
                ft437274[99] = (short)99; ft437274[100] = (short)100;
                ft437274[101] = (short)101; ft437274[102] = (short)102;
                ft437274[103] = (short)103; ft437274[104] = (short)104;
                ft437274[105] = (short)105; ft437274[106] = (short)106;
                ft437274[107] = (short)107; ft437274[108] = (short)108;
                ft437274[109] = (short)109; ft437274[110] = (short)110;
                ft437274[111] = (short)111; ft437274[112] = (short)112;
                ft437274[113] = (short)113; ft437274[114] = (short)114;
                ft437274[115] = (short)115; ft437274[116] = (short)116;
                ft437274[117] = (short)117; ft437274[118] = (short)118;
                ft437274[119] = (short)119; ft437274[120] = (short)120;
                ft437274[121] = (short)121; ft437274[122] = (short)122;
                // 123 goes to 169 in all three pairs. 124 is where they split: it goes to 241 here
                // and to 227 in ft850274 and ft819274. Each partner table maps its own target back
                // to 124.
                ft437274[123] = (short)169; ft437274[124] = (short)241;
                // 125 to 172 and 126 to 229 hold in all three PC-to-274 tables, and every
                // 274-to-PC table returns 125 from 172 and 126 from 229.
                ft437274[125] = (short)172; ft437274[126] = (short)229;
                // 127 keeps its value here, as it does in ft819274, while ft850274 sends it to
                // 255. 128 becomes 184, and ft274437[184] gives 128 back.
                ft437274[127] = (short)127; ft437274[128] = (short)184;
                ft437274[129] = (short)240; ft437274[130] = (short)123;
                ft437274[131] = (short)161; ft437274[132] = (short)162;
                ft437274[133] = (short)64; ft437274[134] = (short)166;
                ft437274[135] = (short)92; ft437274[136] = (short)170;
                ft437274[137] = (short)171; ft437274[138] = (short)125;
                ft437274[139] = (short)175; ft437274[140] = (short)174;
                ft437274[141] = (short)176; ft437274[142] = (short)179;
                // 143 becomes 183 and 144 becomes 187. ft274437 maps 183 back to 143 and 187 back
                // to 144.
                ft437274[143] = (short)183; ft437274[144] = (short)187;
                ft437274[145] = (short)205; ft437274[146] = (short)207;
                ft437274[147] = (short)233; ft437274[148] = (short)234;
                ft437274[149] = (short)235; ft437274[150] = (short)239;
                ft437274[151] = (short)124; ft437274[152] = (short)243;
                ft437274[153] = (short)246; ft437274[154] = (short)252;
                ft437274[155] = (short)216; ft437274[156] = (short)217;
                ft437274[157] = (short)218; ft437274[158] = (short)158;
                ft437274[159] = (short)220; ft437274[160] = (short)164;
                ft437274[161] = (short)173; ft437274[162] = (short)236;
                ft437274[163] = (short)242; ft437274[164] = (short)168;
                ft437274[165] = (short)185; ft437274[166] = (short)203;
                ft437274[167] = (short)204; ft437274[168] = (short)211;
                // PC 169 becomes 274-side 15, and ft274437[15] is 169, so 169 round-trips through
                // 15 under 437.
                ft437274[169] = (short)15; ft437274[170] = (short)226;
                ft437274[171] = (short)224; ft437274[172] = (short)223;
                ft437274[173] = (short)210; ft437274[174] = (short)196;
                // 176 and the 177 on the next line land on 20 and 21, which are the 274-side
                // values ft274437 turns back into 176 and 177.
                ft437274[175] = (short)197; ft437274[176] = (short)20;
                ft437274[177] = (short)21; ft437274[178] = (short)178;
                ft437274[179] = (short)227; ft437274[180] = (short)180;
                ft437274[181] = (short)181; ft437274[182] = (short)182;
                // 183 and 184 become 128 and 129, and ft274437 maps 128 back to 183 and 129 back
                // to 184.
                ft437274[183] = (short)128; ft437274[184] = (short)129;
                ft437274[185] = (short)130; ft437274[186] = (short)186;
                ft437274[187] = (short)131; ft437274[188] = (short)188;
                ft437274[189] = (short)189; ft437274[190] = (short)190;
                ft437274[191] = (short)230; ft437274[192] = (short)192;
                ft437274[193] = (short)193; ft437274[194] = (short)194;
                ft437274[195] = (short)195; ft437274[196] = (short)132;
                ft437274[197] = (short)133; ft437274[198] = (short)198;
                ft437274[199] = (short)199; ft437274[200] = (short)200;
                ft437274[201] = (short)160; ft437274[202] = (short)134;
                ft437274[203] = (short)135; ft437274[204] = (short)136;
                ft437274[205] = (short)137; ft437274[206] = (short)206;
                ft437274[207] = (short)138; ft437274[208] = (short)139;
                ft437274[209] = (short)140; ft437274[210] = (short)141;
                ft437274[211] = (short)142; ft437274[212] = (short)212;
                ft437274[213] = (short)213; ft437274[214] = (short)214;
                ft437274[215] = (short)215; ft437274[216] = (short)143;
                ft437274[217] = (short)144; ft437274[218] = (short)145;
                // 219 becomes 250 here, and 250 further down becomes 219. ft274437 makes the same
                // swap, so each survives a round trip under 437.
                ft437274[219] = (short)250; ft437274[220] = (short)146;
                ft437274[221] = (short)147; ft437274[222] = (short)148;
                ft437274[223] = (short)149; ft437274[224] = (short)150;
                // 225 becomes 177, and ft274437[177] is 225.
                ft437274[225] = (short)177; ft437274[226] = (short)151;
                ft437274[227] = (short)152; ft437274[228] = (short)228;
                ft437274[229] = (short)153; ft437274[230] = (short)209;
                ft437274[231] = (short)231; ft437274[232] = (short)232;
                ft437274[233] = (short)154; ft437274[234] = (short)254;
                ft437274[235] = (short)155; ft437274[236] = (short)156;
                ft437274[237] = (short)237; ft437274[238] = (short)238;
                // 240 becomes 248, and ft274437[248] is 240.
                ft437274[239] = (short)157; ft437274[240] = (short)248;
                ft437274[241] = (short)201; ft437274[242] = (short)165;
                ft437274[243] = (short)191; ft437274[244] = (short)253;
                ft437274[245] = (short)245; ft437274[246] = (short)159;
                ft437274[247] = (short)247; ft437274[248] = (short)202;
                ft437274[249] = (short)249; ft437274[250] = (short)219;
                ft437274[251] = (short)251; ft437274[252] = (short)225;
                // 254 becomes 126, and ft274437[126] is 254. The next entry is the last one
                // filled, because the table length is fixed at 256.
                ft437274[253] = (short)244; ft437274[254] = (short)126;
                ft437274[255] = (short)255;


                // The reverse direction of the 437 pair starts here. setPCCodePage copies these
                // values into ebc2asc when "437" is selected.
                ft274437[1] = (short)1; ft274437[2] = (short)2;
                ft274437[3] = (short)3; ft274437[4] = (short)4;
                ft274437[5] = (short)5; ft274437[6] = (short)6;
                ft274437[7] = (short)7; ft274437[8] = (short)8;
                ft274437[9] = (short)9; ft274437[10] = (short)10;
                ft274437[11] = (short)11; ft274437[12] = (short)12;
                ft274437[13] = (short)13; ft274437[14] = (short)14;
                ft274437[15] = (short)169; ft274437[16] = (short)16;
                ft274437[17] = (short)17; ft274437[18] = (short)18;
                ft274437[19] = (short)19; ft274437[20] = (short)176;
                ft274437[21] = (short)177; ft274437[22] = (short)22;
                ft274437[23] = (short)23; ft274437[24] = (short)24;
                ft274437[25] = (short)25; ft274437[26] = (short)26;
                ft274437[27] = (short)27; ft274437[28] = (short)28;
                ft274437[29] = (short)29; ft274437[30] = (short)30;
                ft274437[31] = (short)31; ft274437[32] = (short)32;
                ft274437[33] = (short)93; ft274437[34] = (short)34;
                ft274437[35] = (short)35; ft274437[36] = (short)36;
                ft274437[37] = (short)37; ft274437[38] = (short)38;
                ft274437[39] = (short)39; ft274437[40] = (short)40;
                ft274437[41] = (short)41; ft274437[42] = (short)42;
                ft274437[43] = (short)43; ft274437[44] = (short)44;
                ft274437[45] = (short)45; ft274437[46] = (short)46;
                ft274437[47] = (short)47; ft274437[48] = (short)48;
                ft274437[49] = (short)49; ft274437[50] = (short)50;
                ft274437[51] = (short)51; ft274437[52] = (short)52;
                ft274437[53] = (short)53; ft274437[54] = (short)54;
                ft274437[55] = (short)55; ft274437[56] = (short)56;
                ft274437[57] = (short)57; ft274437[58] = (short)58;
                ft274437[59] = (short)59; ft274437[60] = (short)60;
                ft274437[61] = (short)61; ft274437[62] = (short)62;
                // 274-side 64 becomes PC 133 under 437, and ft437274[133] is 64. The 850 table
                // also gives 133, while the 819 table gives 224.
                ft274437[63] = (short)63; ft274437[64] = (short)133;
                ft274437[65] = (short)65; ft274437[66] = (short)66;
                ft274437[67] = (short)67; ft274437[68] = (short)68;
                ft274437[69] = (short)69; ft274437[70] = (short)70;
                ft274437[71] = (short)71; ft274437[72] = (short)72;
                ft274437[73] = (short)73; ft274437[74] = (short)74;
                ft274437[75] = (short)75; ft274437[76] = (short)76;
                ft274437[77] = (short)77; ft274437[78] = (short)78;
                ft274437[79] = (short)79; ft274437[80] = (short)80;
                ft274437[81] = (short)81; ft274437[82] = (short)82;
                ft274437[83] = (short)83; ft274437[84] = (short)84;
                ft274437[85] = (short)85; ft274437[86] = (short)86;
                ft274437[87] = (short)87; ft274437[88] = (short)88;
                ft274437[89] = (short)89; ft274437[90] = (short)90;
                // 274-side 92 becomes 135, and ft437274[135] is 92.
                ft274437[91] = (short)91; ft274437[92] = (short)135;
                ft274437[93] = (short)33; ft274437[94] = (short)94;
                ft274437[95] = (short)95; ft274437[96] = (short)96;
                ft274437[97] = (short)97; ft274437[98] = (short)98;
                ft274437[99] = (short)99; ft274437[100] = (short)100;
                ft274437[101] = (short)101; ft274437[102] = (short)102;
                ft274437[103] = (short)103; ft274437[104] = (short)104;
                ft274437[105] = (short)105; ft274437[106] = (short)106;
                ft274437[107] = (short)107; ft274437[108] = (short)108;
                ft274437[109] = (short)109; ft274437[110] = (short)110;
                ft274437[111] = (short)111; ft274437[112] = (short)112;
                ft274437[113] = (short)113; ft274437[114] = (short)114;
                ft274437[115] = (short)115; ft274437[116] = (short)116;
                ft274437[117] = (short)117; ft274437[118] = (short)118;
                ft274437[119] = (short)119; ft274437[120] = (short)120;
                ft274437[121] = (short)121; ft274437[122] = (short)122;
                // 274-side 123 and 124 come out as 130 and 151, and ft437274 maps 130 back to 123
                // and 151 back to 124.
                ft274437[123] = (short)130; ft274437[124] = (short)151;
                ft274437[125] = (short)138; ft274437[126] = (short)254;
                // 127 keeps its value. 128 becomes 183, and ft437274[183] is 128.
                ft274437[127] = (short)127; ft274437[128] = (short)183;
                ft274437[129] = (short)184; ft274437[130] = (short)185;
                ft274437[131] = (short)187; ft274437[132] = (short)196;
                ft274437[133] = (short)197; ft274437[134] = (short)202;
                ft274437[135] = (short)203; ft274437[136] = (short)204;
                ft274437[137] = (short)205; ft274437[138] = (short)207;
                ft274437[139] = (short)208; ft274437[140] = (short)209;
                ft274437[141] = (short)210; ft274437[142] = (short)211;
                ft274437[143] = (short)216; ft274437[144] = (short)217;
                ft274437[145] = (short)218; ft274437[146] = (short)220;
                ft274437[147] = (short)221; ft274437[148] = (short)222;
                ft274437[149] = (short)223; ft274437[150] = (short)224;
                ft274437[151] = (short)226; ft274437[152] = (short)227;
                ft274437[153] = (short)229; ft274437[154] = (short)233;
                ft274437[155] = (short)235; ft274437[156] = (short)236;
                ft274437[157] = (short)239; ft274437[158] = (short)158;
                // 159 becomes 246 and 160 becomes 201. ft437274 maps 246 back to 159 and 201 back
                // to 160.
                ft274437[159] = (short)246; ft274437[160] = (short)201;
                ft274437[161] = (short)131; ft274437[162] = (short)132;
                ft274437[163] = (short)64; ft274437[164] = (short)160;
                // 165 becomes 242, and ft437274[242] is 165.
                ft274437[165] = (short)242; ft274437[166] = (short)134;
                ft274437[167] = (short)92; ft274437[168] = (short)164;
                ft274437[169] = (short)123; ft274437[170] = (short)136;
                ft274437[171] = (short)137; ft274437[172] = (short)125;
                ft274437[173] = (short)161; ft274437[174] = (short)140;
                ft274437[175] = (short)139; ft274437[176] = (short)141;
                ft274437[177] = (short)225; ft274437[178] = (short)178;
                ft274437[179] = (short)142; ft274437[180] = (short)180;
                ft274437[181] = (short)181; ft274437[182] = (short)182;
                ft274437[183] = (short)143; ft274437[184] = (short)128;
                ft274437[185] = (short)165; ft274437[186] = (short)186;
                ft274437[187] = (short)144; ft274437[188] = (short)188;
                ft274437[189] = (short)189; ft274437[190] = (short)190;
                ft274437[191] = (short)243; ft274437[192] = (short)192;
                ft274437[193] = (short)193; ft274437[194] = (short)194;
                ft274437[195] = (short)195; ft274437[196] = (short)174;
                ft274437[197] = (short)175; ft274437[198] = (short)198;
                ft274437[199] = (short)199; ft274437[200] = (short)200;
                ft274437[201] = (short)241; ft274437[202] = (short)248;
                ft274437[203] = (short)166; ft274437[204] = (short)167;
                ft274437[205] = (short)145; ft274437[206] = (short)206;
                ft274437[207] = (short)146; ft274437[208] = (short)15;
                ft274437[209] = (short)230; ft274437[210] = (short)173;
                ft274437[211] = (short)168; ft274437[212] = (short)212;
                ft274437[213] = (short)213; ft274437[214] = (short)214;
                ft274437[215] = (short)215; ft274437[216] = (short)155;
                ft274437[217] = (short)156; ft274437[218] = (short)157;
                ft274437[219] = (short)250; ft274437[220] = (short)159;
                // 274-side 221 and 222 return PC 21 and 20, which undoes ft437274[21] and
                // ft437274[20].
                ft274437[221] = (short)21; ft274437[222] = (short)20;
                ft274437[223] = (short)172; ft274437[224] = (short)171;
                ft274437[225] = (short)252; ft274437[226] = (short)170;
                ft274437[227] = (short)179; ft274437[228] = (short)228;
                ft274437[229] = (short)126; ft274437[230] = (short)191;
                ft274437[231] = (short)231; ft274437[232] = (short)232;
                ft274437[233] = (short)147; ft274437[234] = (short)148;
                ft274437[235] = (short)149; ft274437[236] = (short)162;
                ft274437[237] = (short)237; ft274437[238] = (short)238;
                ft274437[239] = (short)150; ft274437[240] = (short)129;
                ft274437[241] = (short)124; ft274437[242] = (short)163;
                ft274437[243] = (short)152; ft274437[244] = (short)253;
                ft274437[245] = (short)245; ft274437[246] = (short)153;
                ft274437[247] = (short)247; ft274437[248] = (short)240;
                ft274437[249] = (short)249; ft274437[250] = (short)219;
                ft274437[251] = (short)251; ft274437[252] = (short)154;
                ft274437[253] = (short)244; ft274437[254] = (short)234;
                // 255 keeps its value, as it does in ft437274.
                ft274437[255] = (short)255;


                // Unlike ft437274, this table leaves 15 and 20 unchanged, so under 850 the first
                // low value that moves is 21.
                ft850274[1] = (short)1; ft850274[2] = (short)2;
                ft850274[3] = (short)3; ft850274[4] = (short)4;
                ft850274[5] = (short)5; ft850274[6] = (short)6;
                ft850274[7] = (short)7; ft850274[8] = (short)8;
                ft850274[9] = (short)9; ft850274[10] = (short)10;
                ft850274[11] = (short)11; ft850274[12] = (short)12;
                ft850274[13] = (short)13; ft850274[14] = (short)14;
                ft850274[15] = (short)15; ft850274[16] = (short)16;
                ft850274[17] = (short)17; ft850274[18] = (short)18;
                ft850274[19] = (short)19; ft850274[20] = (short)20;
                // 21 becomes 221, and ft274850[221] is 21, so a PC 21 comes back unchanged after a
                // round trip.
                ft850274[21] = (short)221; ft850274[22] = (short)22;
                ft850274[23] = (short)23; ft850274[24] = (short)24;
                ft850274[25] = (short)25; ft850274[26] = (short)26;
                ft850274[27] = (short)27; ft850274[28] = (short)28;
                ft850274[29] = (short)29; ft850274[30] = (short)30;
                ft850274[31] = (short)31; ft850274[32] = (short)32;
                ft850274[33] = (short)93; ft850274[34] = (short)34;
                ft850274[35] = (short)35; ft850274[36] = (short)36;
                ft850274[37] = (short)37; ft850274[38] = (short)38;
                ft850274[39] = (short)39; ft850274[40] = (short)40;
                ft850274[41] = (short)41; ft850274[42] = (short)42;
                ft850274[43] = (short)43; ft850274[44] = (short)44;
                ft850274[45] = (short)45; ft850274[46] = (short)46;
                ft850274[47] = (short)47; ft850274[48] = (short)48;
                ft850274[49] = (short)49; ft850274[50] = (short)50;
                ft850274[51] = (short)51; ft850274[52] = (short)52;
                ft850274[53] = (short)53; ft850274[54] = (short)54;
                ft850274[55] = (short)55; ft850274[56] = (short)56;
                ft850274[57] = (short)57; ft850274[58] = (short)58;
                ft850274[59] = (short)59; ft850274[60] = (short)60;
                ft850274[61] = (short)61; ft850274[62] = (short)62;
                ft850274[63] = (short)63; ft850274[64] = (short)163;
                ft850274[65] = (short)65; ft850274[66] = (short)66;
                ft850274[67] = (short)67; ft850274[68] = (short)68;
                ft850274[69] = (short)69; ft850274[70] = (short)70;
                ft850274[71] = (short)71; ft850274[72] = (short)72;
                ft850274[73] = (short)73; ft850274[74] = (short)74;
                ft850274[75] = (short)75; ft850274[76] = (short)76;
                ft850274[77] = (short)77; ft850274[78] = (short)78;
                ft850274[79] = (short)79; ft850274[80] = (short)80;
                ft850274[81] = (short)81; ft850274[82] = (short)82;
                ft850274[83] = (short)83; ft850274[84] = (short)84;
                ft850274[85] = (short)85; ft850274[86] = (short)86;
                ft850274[87] = (short)87; ft850274[88] = (short)88;
                ft850274[89] = (short)89; ft850274[90] = (short)90;
                ft850274[91] = (short)91; ft850274[92] = (short)167;
                ft850274[93] = (short)33; ft850274[94] = (short)94;
                ft850274[95] = (short)95; ft850274[96] = (short)96;
                ft850274[97] = (short)97; ft850274[98] = (short)98;
                ft850274[99] = (short)99; ft850274[100] = (short)100;
                ft850274[101] = (short)101; ft850274[102] = (short)102;
                ft850274[103] = (short)103; ft850274[104] = (short)104;
                ft850274[105] = (short)105; ft850274[106] = (short)106;
                ft850274[107] = (short)107; ft850274[108] = (short)108;
                ft850274[109] = (short)109; ft850274[110] = (short)110;
                ft850274[111] = (short)111; ft850274[112] = (short)112;
                ft850274[113] = (short)113; ft850274[114] = (short)114;
                ft850274[115] = (short)115; ft850274[116] = (short)116;
                ft850274[117] = (short)117; ft850274[118] = (short)118;
                ft850274[119] = (short)119; ft850274[120] = (short)120;
                ft850274[121] = (short)121; ft850274[122] = (short)122;
                ft850274[123] = (short)169; ft850274[124] = (short)227;
                ft850274[125] = (short)172; ft850274[126] = (short)229;
                // 127 becomes 255, and ft274850[255] is 127. 128 becomes 184, the same as under
                // 437.
                ft850274[127] = (short)255; ft850274[128] = (short)184;
                ft850274[129] = (short)240; ft850274[130] = (short)123;
                ft850274[131] = (short)161; ft850274[132] = (short)162;
                ft850274[133] = (short)64; ft850274[134] = (short)166;
                ft850274[135] = (short)92; ft850274[136] = (short)170;
                ft850274[137] = (short)171; ft850274[138] = (short)125;
                ft850274[139] = (short)175; ft850274[140] = (short)174;
                ft850274[141] = (short)176; ft850274[142] = (short)179;
                ft850274[143] = (short)183; ft850274[144] = (short)187;
                ft850274[145] = (short)205; ft850274[146] = (short)207;
                ft850274[147] = (short)233; ft850274[148] = (short)234;
                ft850274[149] = (short)235; ft850274[150] = (short)239;
                ft850274[151] = (short)124; ft850274[152] = (short)243;
                ft850274[153] = (short)246; ft850274[154] = (short)252;
                // 155 becomes 186 here, where the 437 table gives 216, and ft274850[186] is 155.
                ft850274[155] = (short)186; ft850274[156] = (short)217;
                ft850274[157] = (short)195; ft850274[158] = (short)231;
                // 159 becomes 127, and ft274850[127] is 159. PC 127 and PC 159 therefore each come
                // back unchanged even though they pass through 255 and 127 on the 274 side.
                ft850274[159] = (short)127; ft850274[160] = (short)164;
                ft850274[161] = (short)173; ft850274[162] = (short)236;
                ft850274[163] = (short)242; ft850274[164] = (short)168;
                ft850274[165] = (short)185; ft850274[166] = (short)203;
                ft850274[167] = (short)204; ft850274[168] = (short)211;
                ft850274[169] = (short)215; ft850274[170] = (short)226;
                ft850274[171] = (short)224; ft850274[172] = (short)223;
                ft850274[173] = (short)210; ft850274[174] = (short)196;
                ft850274[175] = (short)197; ft850274[176] = (short)139;
                ft850274[177] = (short)140; ft850274[178] = (short)141;
                ft850274[179] = (short)129; ft850274[180] = (short)136;
                ft850274[181] = (short)181; ft850274[182] = (short)178;
                ft850274[183] = (short)180; ft850274[184] = (short)220;
                ft850274[185] = (short)152; ft850274[186] = (short)145;
                ft850274[187] = (short)148; ft850274[188] = (short)147;
                ft850274[189] = (short)216; ft850274[190] = (short)218;
                ft850274[191] = (short)132; ft850274[192] = (short)130;
                ft850274[193] = (short)135; ft850274[194] = (short)137;
                ft850274[195] = (short)134; ft850274[196] = (short)128;
                ft850274[197] = (short)138; ft850274[198] = (short)165;
                ft850274[199] = (short)182; ft850274[200] = (short)146;
                ft850274[201] = (short)149; ft850274[202] = (short)151;
                ft850274[203] = (short)153; ft850274[204] = (short)150;
                ft850274[205] = (short)144; ft850274[206] = (short)154;
                ft850274[207] = (short)208; ft850274[208] = (short)198;
                ft850274[209] = (short)212; ft850274[210] = (short)188;
                ft850274[211] = (short)189; ft850274[212] = (short)190;
                // 213 becomes 142, and ft274850[142] is 213.
                ft850274[213] = (short)142; ft850274[214] = (short)191;
                ft850274[215] = (short)192; ft850274[216] = (short)193;
                ft850274[217] = (short)131; ft850274[218] = (short)133;
                ft850274[219] = (short)157; ft850274[220] = (short)156;
                // 221 becomes 241, and ft274850[241] is 221.
                ft850274[221] = (short)241; ft850274[222] = (short)194;
                ft850274[223] = (short)155; ft850274[224] = (short)248;
                ft850274[225] = (short)177; ft850274[226] = (short)245;
                ft850274[227] = (short)247; ft850274[228] = (short)237;
                // 230 also maps to 209, the same as 96 above. This is the value ft274850 gives
                // back for 209, so 230 survives a round trip and 96 does not.
                ft850274[229] = (short)249; ft850274[230] = (short)209;
                ft850274[231] = (short)200; ft850274[232] = (short)214;
                ft850274[233] = (short)254; ft850274[234] = (short)251;
                ft850274[235] = (short)253; ft850274[236] = (short)199;
                ft850274[237] = (short)213; ft850274[238] = (short)228;
                ft850274[239] = (short)230; ft850274[240] = (short)232;
                ft850274[241] = (short)201; ft850274[242] = (short)143;
                ft850274[243] = (short)225; ft850274[244] = (short)222;
                // 245 maps to 33, the same as 93 above. ft274850[33] is 93, so a PC 245 converted
                // out and back returns as 93.
                ft850274[245] = (short)33; ft850274[246] = (short)159;
                ft850274[247] = (short)206; ft850274[248] = (short)202;
                ft850274[249] = (short)126; ft850274[250] = (short)219;
                ft850274[251] = (short)238; ft850274[252] = (short)250;
                ft850274[253] = (short)244; ft850274[254] = (short)158;
                // 255 becomes 160, and ft274850[160] is 255.
                ft850274[255] = (short)160;


                // The reverse 850 table maps 1 to 32 to themselves, including 21, which its
                // partner moves to 221.
                ft274850[1] = (short)1; ft274850[2] = (short)2;
                ft274850[3] = (short)3; ft274850[4] = (short)4;
                ft274850[5] = (short)5; ft274850[6] = (short)6;
                ft274850[7] = (short)7; ft274850[8] = (short)8;
                ft274850[9] = (short)9; ft274850[10] = (short)10;
                ft274850[11] = (short)11; ft274850[12] = (short)12;
                ft274850[13] = (short)13; ft274850[14] = (short)14;
                ft274850[15] = (short)15; ft274850[16] = (short)16;
                ft274850[17] = (short)17; ft274850[18] = (short)18;
                ft274850[19] = (short)19; ft274850[20] = (short)20;
                ft274850[21] = (short)21; ft274850[22] = (short)22;
                ft274850[23] = (short)23; ft274850[24] = (short)24;
                ft274850[25] = (short)25; ft274850[26] = (short)26;
                ft274850[27] = (short)27; ft274850[28] = (short)28;
                ft274850[29] = (short)29; ft274850[30] = (short)30;
                ft274850[31] = (short)31; ft274850[32] = (short)32;
                ft274850[33] = (short)93; ft274850[34] = (short)34;
                ft274850[35] = (short)35; ft274850[36] = (short)36;
                ft274850[37] = (short)37; ft274850[38] = (short)38;
                ft274850[39] = (short)39; ft274850[40] = (short)40;
                ft274850[41] = (short)41; ft274850[42] = (short)42;
                ft274850[43] = (short)43; ft274850[44] = (short)44;
                ft274850[45] = (short)45; ft274850[46] = (short)46;
                ft274850[47] = (short)47; ft274850[48] = (short)48;
                ft274850[49] = (short)49; ft274850[50] = (short)50;
                ft274850[51] = (short)51; ft274850[52] = (short)52;
                ft274850[53] = (short)53; ft274850[54] = (short)54;
                ft274850[55] = (short)55; ft274850[56] = (short)56;
                ft274850[57] = (short)57; ft274850[58] = (short)58;
                ft274850[59] = (short)59; ft274850[60] = (short)60;
                ft274850[61] = (short)61; ft274850[62] = (short)62;
                ft274850[63] = (short)63; ft274850[64] = (short)133;
                ft274850[65] = (short)65; ft274850[66] = (short)66;
                ft274850[67] = (short)67; ft274850[68] = (short)68;
                ft274850[69] = (short)69; ft274850[70] = (short)70;
                ft274850[71] = (short)71; ft274850[72] = (short)72;
                ft274850[73] = (short)73; ft274850[74] = (short)74;
                ft274850[75] = (short)75; ft274850[76] = (short)76;
                ft274850[77] = (short)77; ft274850[78] = (short)78;
                ft274850[79] = (short)79; ft274850[80] = (short)80;
                ft274850[81] = (short)81; ft274850[82] = (short)82;
                ft274850[83] = (short)83; ft274850[84] = (short)84;
                ft274850[85] = (short)85; ft274850[86] = (short)86;
                ft274850[87] = (short)87; ft274850[88] = (short)88;
                ft274850[89] = (short)89; ft274850[90] = (short)90;
                ft274850[91] = (short)91; ft274850[92] = (short)135;
                ft274850[93] = (short)33; ft274850[94] = (short)94;
                ft274850[95] = (short)95; ft274850[96] = (short)96;
                ft274850[97] = (short)97; ft274850[98] = (short)98;
                ft274850[99] = (short)99; ft274850[100] = (short)100;
                ft274850[101] = (short)101; ft274850[102] = (short)102;
                ft274850[103] = (short)103; ft274850[104] = (short)104;
                ft274850[105] = (short)105; ft274850[106] = (short)106;
                ft274850[107] = (short)107; ft274850[108] = (short)108;
                ft274850[109] = (short)109; ft274850[110] = (short)110;
                ft274850[111] = (short)111; ft274850[112] = (short)112;
                ft274850[113] = (short)113; ft274850[114] = (short)114;
                ft274850[115] = (short)115; ft274850[116] = (short)116;
                ft274850[117] = (short)117; ft274850[118] = (short)118;
                ft274850[119] = (short)119; ft274850[120] = (short)120;
                ft274850[121] = (short)121; ft274850[122] = (short)122;
                ft274850[123] = (short)130; ft274850[124] = (short)151;
                ft274850[125] = (short)138; ft274850[126] = (short)249;
                // 274-side 127 becomes PC 159 and 128 becomes 196. ft850274 maps 159 back to 127
                // and 196 back to 128.
                ft274850[127] = (short)159; ft274850[128] = (short)196;
                ft274850[129] = (short)179; ft274850[130] = (short)192;
                ft274850[131] = (short)217; ft274850[132] = (short)191;
                ft274850[133] = (short)218; ft274850[134] = (short)195;
                ft274850[135] = (short)193; ft274850[136] = (short)180;
                ft274850[137] = (short)194; ft274850[138] = (short)197;
                ft274850[139] = (short)176; ft274850[140] = (short)177;
                ft274850[141] = (short)178; ft274850[142] = (short)213;
                ft274850[143] = (short)242; ft274850[144] = (short)205;
                ft274850[145] = (short)186; ft274850[146] = (short)200;
                ft274850[147] = (short)188; ft274850[148] = (short)187;
                ft274850[149] = (short)201; ft274850[150] = (short)204;
                ft274850[151] = (short)202; ft274850[152] = (short)185;
                ft274850[153] = (short)203; ft274850[154] = (short)206;
                ft274850[155] = (short)223; ft274850[156] = (short)220;
                ft274850[157] = (short)219; ft274850[158] = (short)254;
                ft274850[159] = (short)246; ft274850[160] = (short)255;
                ft274850[161] = (short)131; ft274850[162] = (short)132;
                ft274850[163] = (short)64; ft274850[164] = (short)160;
                ft274850[165] = (short)198; ft274850[166] = (short)134;
                ft274850[167] = (short)92; ft274850[168] = (short)164;
                ft274850[169] = (short)123; ft274850[170] = (short)136;
                ft274850[171] = (short)137; ft274850[172] = (short)125;
                ft274850[173] = (short)161; ft274850[174] = (short)140;
                ft274850[175] = (short)139; ft274850[176] = (short)141;
                // 177 becomes 225, and ft850274[225] is 177.
                ft274850[177] = (short)225; ft274850[178] = (short)182;
                ft274850[179] = (short)142; ft274850[180] = (short)183;
                ft274850[181] = (short)181; ft274850[182] = (short)199;
                ft274850[183] = (short)143; ft274850[184] = (short)128;
                ft274850[185] = (short)165; ft274850[186] = (short)155;
                ft274850[187] = (short)144; ft274850[188] = (short)210;
                ft274850[189] = (short)211; ft274850[190] = (short)212;
                ft274850[191] = (short)214; ft274850[192] = (short)215;
                ft274850[193] = (short)216; ft274850[194] = (short)222;
                ft274850[195] = (short)157; ft274850[196] = (short)174;
                ft274850[197] = (short)175; ft274850[198] = (short)208;
                ft274850[199] = (short)236; ft274850[200] = (short)231;
                ft274850[201] = (short)241; ft274850[202] = (short)248;
                ft274850[203] = (short)166; ft274850[204] = (short)167;
                ft274850[205] = (short)145; ft274850[206] = (short)247;
                ft274850[207] = (short)146; ft274850[208] = (short)207;
                // 209 returns 230, so of the two PC values that reach 209, only 230 comes back
                // unchanged.
                ft274850[209] = (short)230; ft274850[210] = (short)173;
                ft274850[211] = (short)168; ft274850[212] = (short)209;
                ft274850[213] = (short)237; ft274850[214] = (short)232;
                ft274850[215] = (short)169; ft274850[216] = (short)189;
                ft274850[217] = (short)156; ft274850[218] = (short)190;
                ft274850[219] = (short)250; ft274850[220] = (short)184;
                // 221 becomes 21. Because ft274850[21] is also 21, two different 274-side values
                // produce PC 21 under 850.
                ft274850[221] = (short)21; ft274850[222] = (short)244;
                ft274850[223] = (short)172; ft274850[224] = (short)171;
                ft274850[225] = (short)243; ft274850[226] = (short)170;
                ft274850[227] = (short)124; ft274850[228] = (short)238;
                ft274850[229] = (short)126; ft274850[230] = (short)239;
                ft274850[231] = (short)158; ft274850[232] = (short)240;
                ft274850[233] = (short)147; ft274850[234] = (short)148;
                ft274850[235] = (short)149; ft274850[236] = (short)162;
                ft274850[237] = (short)228; ft274850[238] = (short)251;
                ft274850[239] = (short)150; ft274850[240] = (short)129;
                ft274850[241] = (short)221; ft274850[242] = (short)163;
                ft274850[243] = (short)152; ft274850[244] = (short)253;
                ft274850[245] = (short)226; ft274850[246] = (short)153;
                ft274850[247] = (short)227; ft274850[248] = (short)224;
                ft274850[249] = (short)229; ft274850[250] = (short)252;
                ft274850[251] = (short)234; ft274850[252] = (short)154;
                ft274850[253] = (short)235; ft274850[254] = (short)233;
                ft274850[255] = (short)127;


                // All of 1 to 32 keep their value in both 819 tables, unlike the 437 pair, which
                // moves 15, 20 and 21.
                ft819274[1] = (short)1; ft819274[2] = (short)2;
                ft819274[3] = (short)3; ft819274[4] = (short)4;
                ft819274[5] = (short)5; ft819274[6] = (short)6;
                ft819274[7] = (short)7; ft819274[8] = (short)8;
                ft819274[9] = (short)9; ft819274[10] = (short)10;
                ft819274[11] = (short)11; ft819274[12] = (short)12;
                ft819274[13] = (short)13; ft819274[14] = (short)14;
                ft819274[15] = (short)15; ft819274[16] = (short)16;
                ft819274[17] = (short)17; ft819274[18] = (short)18;
                ft819274[19] = (short)19; ft819274[20] = (short)20;
                ft819274[21] = (short)21; ft819274[22] = (short)22;
                ft819274[23] = (short)23; ft819274[24] = (short)24;
                ft819274[25] = (short)25; ft819274[26] = (short)26;
                ft819274[27] = (short)27; ft819274[28] = (short)28;
                ft819274[29] = (short)29; ft819274[30] = (short)30;
                ft819274[31] = (short)31; ft819274[32] = (short)32;
                ft819274[33] = (short)93; ft819274[34] = (short)34;
                ft819274[35] = (short)35; ft819274[36] = (short)36;
                ft819274[37] = (short)37; ft819274[38] = (short)38;
                ft819274[39] = (short)39; ft819274[40] = (short)40;
                ft819274[41] = (short)41; ft819274[42] = (short)42;
                ft819274[43] = (short)43; ft819274[44] = (short)44;
                ft819274[45] = (short)45; ft819274[46] = (short)46;
                ft819274[47] = (short)47; ft819274[48] = (short)48;
                ft819274[49] = (short)49; ft819274[50] = (short)50;
                ft819274[51] = (short)51; ft819274[52] = (short)52;
                ft819274[53] = (short)53; ft819274[54] = (short)54;
                ft819274[55] = (short)55; ft819274[56] = (short)56;
                ft819274[57] = (short)57; ft819274[58] = (short)58;
                ft819274[59] = (short)59; ft819274[60] = (short)60;
                ft819274[61] = (short)61; ft819274[62] = (short)62;
                ft819274[63] = (short)63; ft819274[64] = (short)163;
                ft819274[65] = (short)65; ft819274[66] = (short)66;
                ft819274[67] = (short)67; ft819274[68] = (short)68;
                ft819274[69] = (short)69; ft819274[70] = (short)70;
                ft819274[71] = (short)71; ft819274[72] = (short)72;
                ft819274[73] = (short)73; ft819274[74] = (short)74;
                ft819274[75] = (short)75; ft819274[76] = (short)76;
                ft819274[77] = (short)77; ft819274[78] = (short)78;
                ft819274[79] = (short)79; ft819274[80] = (short)80;
                ft819274[81] = (short)81; ft819274[82] = (short)82;
                ft819274[83] = (short)83; ft819274[84] = (short)84;
                ft819274[85] = (short)85; ft819274[86] = (short)86;
                ft819274[87] = (short)87; ft819274[88] = (short)88;
                ft819274[89] = (short)89; ft819274[90] = (short)90;
                ft819274[91] = (short)91; ft819274[92] = (short)167;
                ft819274[93] = (short)33; ft819274[94] = (short)94;
                ft819274[95] = (short)95; ft819274[96] = (short)96;
                ft819274[97] = (short)97; ft819274[98] = (short)98;
                ft819274[99] = (short)99; ft819274[100] = (short)100;
                ft819274[101] = (short)101; ft819274[102] = (short)102;
                ft819274[103] = (short)103; ft819274[104] = (short)104;
                ft819274[105] = (short)105; ft819274[106] = (short)106;
                ft819274[107] = (short)107; ft819274[108] = (short)108;
                ft819274[109] = (short)109; ft819274[110] = (short)110;
                ft819274[111] = (short)111; ft819274[112] = (short)112;
                ft819274[113] = (short)113; ft819274[114] = (short)114;
                ft819274[115] = (short)115; ft819274[116] = (short)116;
                ft819274[117] = (short)117; ft819274[118] = (short)118;
                ft819274[119] = (short)119; ft819274[120] = (short)120;
                ft819274[121] = (short)121; ft819274[122] = (short)122;
                ft819274[123] = (short)169; ft819274[124] = (short)227;
                ft819274[125] = (short)172; ft819274[126] = (short)229;
                // In both 819 tables, 128 through 158 pass through unchanged. 159 goes to 255 and
                // comes back through ft274819[255]. 247 goes to 159 and comes back through
                // ft274819[159].
                ft819274[127] = (short)127; ft819274[128] = (short)128;
                ft819274[129] = (short)129; ft819274[130] = (short)130;
                ft819274[131] = (short)131; ft819274[132] = (short)132;
                ft819274[133] = (short)133; ft819274[134] = (short)134;
                ft819274[135] = (short)135; ft819274[136] = (short)136;
                ft819274[137] = (short)137; ft819274[138] = (short)138;
                ft819274[139] = (short)139; ft819274[140] = (short)140;
                ft819274[141] = (short)141; ft819274[142] = (short)142;
                ft819274[143] = (short)143; ft819274[144] = (short)144;
                ft819274[145] = (short)145; ft819274[146] = (short)146;
                ft819274[147] = (short)147; ft819274[148] = (short)148;
                ft819274[149] = (short)149; ft819274[150] = (short)150;
                ft819274[151] = (short)151; ft819274[152] = (short)152;
                ft819274[153] = (short)153; ft819274[154] = (short)154;
                ft819274[155] = (short)155; ft819274[156] = (short)156;
                ft819274[157] = (short)157; ft819274[158] = (short)158;
                ft819274[159] = (short)255; ft819274[160] = (short)160;
                // 160 just above keeps its value in both 819 tables. 161 becomes 210, and
                // ft274819[210] is 161.
                ft819274[161] = (short)210; ft819274[162] = (short)216;
                ft819274[163] = (short)217; ft819274[164] = (short)208;
                ft819274[165] = (short)218; ft819274[166] = (short)241;
                ft819274[167] = (short)221; ft819274[168] = (short)126;
                ft819274[169] = (short)220; ft819274[170] = (short)203;
                ft819274[171] = (short)196; ft819274[172] = (short)226;
                ft819274[173] = (short)232; ft819274[174] = (short)215;
                ft819274[175] = (short)228; ft819274[176] = (short)202;
                ft819274[177] = (short)201; ft819274[178] = (short)244;
                ft819274[179] = (short)250; ft819274[180] = (short)230;
                ft819274[181] = (short)209; ft819274[182] = (short)222;
                ft819274[183] = (short)219; ft819274[184] = (short)206;
                ft819274[185] = (short)238; ft819274[186] = (short)204;
                ft819274[187] = (short)197; ft819274[188] = (short)223;
                ft819274[189] = (short)224; ft819274[190] = (short)225;
                // 192 becomes 180, and ft274819[180] is 192.
                ft819274[191] = (short)211; ft819274[192] = (short)180;
                ft819274[193] = (short)181; ft819274[194] = (short)178;
                ft819274[195] = (short)182; ft819274[196] = (short)179;
                ft819274[197] = (short)183; ft819274[198] = (short)207;
                ft819274[199] = (short)184; ft819274[200] = (short)190;
                ft819274[201] = (short)187; ft819274[202] = (short)188;
                ft819274[203] = (short)189; ft819274[204] = (short)194;
                ft819274[205] = (short)191; ft819274[206] = (short)192;
                ft819274[207] = (short)193; ft819274[208] = (short)212;
                // 210 becomes 247, and ft274819[247] is 210.
                ft819274[209] = (short)185; ft819274[210] = (short)247;
                ft819274[211] = (short)248; ft819274[212] = (short)245;
                ft819274[213] = (short)249; ft819274[214] = (short)246;
                ft819274[215] = (short)231; ft819274[216] = (short)195;
                ft819274[217] = (short)253; ft819274[218] = (short)254;
                ft819274[219] = (short)251; ft819274[220] = (short)252;
                ft819274[221] = (short)213; ft819274[222] = (short)214;
                // 224 becomes 64, and ft274819[64] is 224. Under 819 and 1252, 274-side 64
                // therefore belongs to PC 224, not to PC 64, which goes to 163.
                ft819274[223] = (short)177; ft819274[224] = (short)64;
                ft819274[225] = (short)164; ft819274[226] = (short)161;
                ft819274[227] = (short)165; ft819274[228] = (short)162;
                ft819274[229] = (short)166; ft819274[230] = (short)205;
                // 231 becomes 92 and 232 becomes 125. ft274819 maps 92 back to 231 and 125 back to
                // 232.
                ft819274[231] = (short)92; ft819274[232] = (short)125;
                ft819274[233] = (short)123; ft819274[234] = (short)170;
                ft819274[235] = (short)171; ft819274[236] = (short)176;
                ft819274[237] = (short)173; ft819274[238] = (short)174;
                ft819274[239] = (short)175; ft819274[240] = (short)198;
                ft819274[241] = (short)168; ft819274[242] = (short)235;
                ft819274[243] = (short)236; ft819274[244] = (short)233;
                ft819274[245] = (short)237; ft819274[246] = (short)234;
                ft819274[247] = (short)159; ft819274[248] = (short)186;
                // 249 becomes 124, and ft274819[124] is 249.
                ft819274[249] = (short)124; ft819274[250] = (short)242;
                ft819274[251] = (short)239; ft819274[252] = (short)240;
                ft819274[253] = (short)199; ft819274[254] = (short)200;
                // 255 becomes 243, and ft274819[243] is 255.
                ft819274[255] = (short)243;


                // This is the 274-to-819 direction, which is also copied into ebc2asc when "1252"
                // is chosen.
                ft274819[1] = (short)1; ft274819[2] = (short)2;
                ft274819[3] = (short)3; ft274819[4] = (short)4;
                ft274819[5] = (short)5; ft274819[6] = (short)6;
                ft274819[7] = (short)7; ft274819[8] = (short)8;
                ft274819[9] = (short)9; ft274819[10] = (short)10;
                ft274819[11] = (short)11; ft274819[12] = (short)12;
                ft274819[13] = (short)13; ft274819[14] = (short)14;
                ft274819[15] = (short)15; ft274819[16] = (short)16;
                ft274819[17] = (short)17; ft274819[18] = (short)18;
                ft274819[19] = (short)19; ft274819[20] = (short)20;
                ft274819[21] = (short)21; ft274819[22] = (short)22;
                ft274819[23] = (short)23; ft274819[24] = (short)24;
                ft274819[25] = (short)25; ft274819[26] = (short)26;
                ft274819[27] = (short)27; ft274819[28] = (short)28;
                ft274819[29] = (short)29; ft274819[30] = (short)30;
                ft274819[31] = (short)31; ft274819[32] = (short)32;
                ft274819[33] = (short)93; ft274819[34] = (short)34;
                ft274819[35] = (short)35; ft274819[36] = (short)36;
                ft274819[37] = (short)37; ft274819[38] = (short)38;
                ft274819[39] = (short)39; ft274819[40] = (short)40;
                ft274819[41] = (short)41; ft274819[42] = (short)42;
                ft274819[43] = (short)43; ft274819[44] = (short)44;
                ft274819[45] = (short)45; ft274819[46] = (short)46;
                ft274819[47] = (short)47; ft274819[48] = (short)48;
                ft274819[49] = (short)49; ft274819[50] = (short)50;
                ft274819[51] = (short)51; ft274819[52] = (short)52;
                ft274819[53] = (short)53; ft274819[54] = (short)54;
                ft274819[55] = (short)55; ft274819[56] = (short)56;
                ft274819[57] = (short)57; ft274819[58] = (short)58;
                ft274819[59] = (short)59; ft274819[60] = (short)60;
                ft274819[61] = (short)61; ft274819[62] = (short)62;
                // 274-side 64 becomes 224 here, where the 437 and 850 tables give 133.
                ft274819[63] = (short)63; ft274819[64] = (short)224;
                ft274819[65] = (short)65; ft274819[66] = (short)66;
                ft274819[67] = (short)67; ft274819[68] = (short)68;
                ft274819[69] = (short)69; ft274819[70] = (short)70;
                ft274819[71] = (short)71; ft274819[72] = (short)72;
                ft274819[73] = (short)73; ft274819[74] = (short)74;
                ft274819[75] = (short)75; ft274819[76] = (short)76;
                ft274819[77] = (short)77; ft274819[78] = (short)78;
                ft274819[79] = (short)79; ft274819[80] = (short)80;
                ft274819[81] = (short)81; ft274819[82] = (short)82;
                ft274819[83] = (short)83; ft274819[84] = (short)84;
                ft274819[85] = (short)85; ft274819[86] = (short)86;
                ft274819[87] = (short)87; ft274819[88] = (short)88;
                ft274819[89] = (short)89; ft274819[90] = (short)90;
                // 274-side 92 becomes 231 here, and 135 in ft274437 and ft274850.
                ft274819[91] = (short)91; ft274819[92] = (short)231;
                ft274819[93] = (short)33; ft274819[94] = (short)94;
                ft274819[95] = (short)95; ft274819[96] = (short)96;
                ft274819[97] = (short)97; ft274819[98] = (short)98;
                ft274819[99] = (short)99; ft274819[100] = (short)100;
                ft274819[101] = (short)101; ft274819[102] = (short)102;
                ft274819[103] = (short)103; ft274819[104] = (short)104;
                ft274819[105] = (short)105; ft274819[106] = (short)106;
                ft274819[107] = (short)107; ft274819[108] = (short)108;
                ft274819[109] = (short)109; ft274819[110] = (short)110;
                ft274819[111] = (short)111; ft274819[112] = (short)112;
                ft274819[113] = (short)113; ft274819[114] = (short)114;
                ft274819[115] = (short)115; ft274819[116] = (short)116;
                ft274819[117] = (short)117; ft274819[118] = (short)118;
                ft274819[119] = (short)119; ft274819[120] = (short)120;
                ft274819[121] = (short)121; ft274819[122] = (short)122;
                // 123 becomes 233 and 124 becomes 249, where ft274437 gives 130 and 151.
                ft274819[123] = (short)233; ft274819[124] = (short)249;
                ft274819[125] = (short)232; ft274819[126] = (short)168;
                // 128 through 158 map to themselves, matching ft819274. 159 goes to 247 here and
                // not to 159.
                ft274819[127] = (short)127; ft274819[128] = (short)128;
                ft274819[129] = (short)129; ft274819[130] = (short)130;
                ft274819[131] = (short)131; ft274819[132] = (short)132;
                ft274819[133] = (short)133; ft274819[134] = (short)134;
                ft274819[135] = (short)135; ft274819[136] = (short)136;
                ft274819[137] = (short)137; ft274819[138] = (short)138;
                ft274819[139] = (short)139; ft274819[140] = (short)140;
                ft274819[141] = (short)141; ft274819[142] = (short)142;
                ft274819[143] = (short)143; ft274819[144] = (short)144;
                ft274819[145] = (short)145; ft274819[146] = (short)146;
                ft274819[147] = (short)147; ft274819[148] = (short)148;
                ft274819[149] = (short)149; ft274819[150] = (short)150;
                ft274819[151] = (short)151; ft274819[152] = (short)152;
                ft274819[153] = (short)153; ft274819[154] = (short)154;
                ft274819[155] = (short)155; ft274819[156] = (short)156;
                ft274819[157] = (short)157; ft274819[158] = (short)158;
                ft274819[159] = (short)247; ft274819[160] = (short)160;
                ft274819[161] = (short)226; ft274819[162] = (short)228;
                // 164 becomes 225, and ft819274[225] is 164.
                ft274819[163] = (short)64; ft274819[164] = (short)225;
                ft274819[165] = (short)227; ft274819[166] = (short)229;
                ft274819[167] = (short)92; ft274819[168] = (short)241;
                ft274819[169] = (short)123; ft274819[170] = (short)234;
                ft274819[171] = (short)235; ft274819[172] = (short)125;
                ft274819[173] = (short)237; ft274819[174] = (short)238;
                ft274819[175] = (short)239; ft274819[176] = (short)236;
                ft274819[177] = (short)223; ft274819[178] = (short)194;
                ft274819[179] = (short)196; ft274819[180] = (short)192;
                ft274819[181] = (short)193; ft274819[182] = (short)195;
                ft274819[183] = (short)197; ft274819[184] = (short)199;
                ft274819[185] = (short)209; ft274819[186] = (short)248;
                ft274819[187] = (short)201; ft274819[188] = (short)202;
                ft274819[189] = (short)203; ft274819[190] = (short)200;
                ft274819[191] = (short)205; ft274819[192] = (short)206;
                ft274819[193] = (short)207; ft274819[194] = (short)204;
                ft274819[195] = (short)216; ft274819[196] = (short)171;
                ft274819[197] = (short)187; ft274819[198] = (short)240;
                ft274819[199] = (short)253; ft274819[200] = (short)254;
                ft274819[201] = (short)177; ft274819[202] = (short)176;
                ft274819[203] = (short)170; ft274819[204] = (short)186;
                // 205 becomes 230, and ft819274[230] is 205.
                ft274819[205] = (short)230; ft274819[206] = (short)184;
                ft274819[207] = (short)198; ft274819[208] = (short)164;
                ft274819[209] = (short)181; ft274819[210] = (short)161;
                ft274819[211] = (short)191; ft274819[212] = (short)208;
                ft274819[213] = (short)221; ft274819[214] = (short)222;
                ft274819[215] = (short)174; ft274819[216] = (short)162;
                ft274819[217] = (short)163; ft274819[218] = (short)165;
                ft274819[219] = (short)183; ft274819[220] = (short)169;
                ft274819[221] = (short)167; ft274819[222] = (short)182;
                ft274819[223] = (short)188; ft274819[224] = (short)189;
                ft274819[225] = (short)190; ft274819[226] = (short)172;
                ft274819[227] = (short)124; ft274819[228] = (short)175;
                ft274819[229] = (short)126; ft274819[230] = (short)180;
                ft274819[231] = (short)215; ft274819[232] = (short)173;
                ft274819[233] = (short)244; ft274819[234] = (short)246;
                ft274819[235] = (short)242; ft274819[236] = (short)243;
                ft274819[237] = (short)245; ft274819[238] = (short)185;
                ft274819[239] = (short)251; ft274819[240] = (short)252;
                ft274819[241] = (short)166; ft274819[242] = (short)250;
                ft274819[243] = (short)255; ft274819[244] = (short)178;
                ft274819[245] = (short)212; ft274819[246] = (short)214;
                ft274819[247] = (short)210; ft274819[248] = (short)211;
                ft274819[249] = (short)213; ft274819[250] = (short)179;
                ft274819[251] = (short)219; ft274819[252] = (short)220;
                ft274819[253] = (short)217; ft274819[254] = (short)218;
                ft274819[255] = (short)159;
        }

/*
 * Public
 */
        public void fakeConstructor(String codepage ) {
                // Only the separate codepage field is set here, and pccodepage and the loaded
                // tables stay as they are until the next call. If an earlier setPCCodePage(null)
                // left pccodepage null, that next call throws NullPointerException as well.
                this.codepage = codepage;
                // Re-applies whatever pccodepage already holds: "437" on a new instance, or the
                // last value given to setPCCodePage. It does not reset to the default. This class
                // loads its tables only through setPCCodePage, so conversions use them only after
                // this call or a direct setPCCodePage.
                setPCCodePage(this.pccodepage);
        }

     /**
      * Lists four strings, but setPCCodePage never checks its argument against this list.
      */
     public String[] listPCCodePage(){

        // Returns the static array itself rather than a copy, so every caller and every instance
        // sees the same array object, in the order "437", "850", "819", "1252".
        return PCCodePageList;

     }

     /**
      * Both directions are overwritten together in each branch, so ebc2asc and asc2ebc always come
      * from the same pair of tables. Each ft274xxx table goes to ebc2asc and each ftxxx274 table
      * goes to asc2ebc.
      */
     public void setPCCodePage(String pccodepage) {
        // The field changes before any comparison, so getPCCodePage reports the new string even if
        // a copy below throws.
        this.pccodepage = pccodepage;

        // pccodepage must not be null. equals is called on the field just assigned, so a null
        // argument throws NullPointerException after the field has changed and before any table is
        // copied.
        if (this.pccodepage.equals("437")) {
                  // The 256 values are copied into the inherited arrays rather than the arrays
                  // being replaced by the static tables. Later writes into ebc2asc or asc2ebc
                  // therefore cannot change the shared tables that other instances copy from. Both
                  // inherited arrays must hold at least 256 entries, or arraycopy throws
                  // IndexOutOfBoundsException.
                  System.arraycopy (ft274437, 0, ebc2asc, 0, 256);
                         // Together with the copy above, this makes convUNI2SB return values from
                         // ft437274 and convSB2UNI return values from ft274437.
                         System.arraycopy (ft437274, 0, asc2ebc, 0, 256);
        } else if(this.pccodepage.equals("819") || this.pccodepage.equals("1252")) {
                  // Matching uses String.equals, which is exact and case-sensitive. A value such
                  // as " 819" with a leading space fails every test here and is sent to the 850
                  // fallback.
                  System.arraycopy (ft274819, 0, ebc2asc, 0, 256);
                         System.arraycopy (ft819274, 0, asc2ebc, 0, 256);
            } else
                        {
                  // Every string other than "437", "819" and "1252" lands here, including "850"
                  // and any value not in PCCodePageList. getPCCodePage still returns the string
                  // exactly as passed.
                  System.arraycopy (ft274850, 0, ebc2asc, 0, 256);
                         // For example, setPCCodePage("850") and setPCCodePage("xyz") both end
                         // here and load identical arrays, yet getPCCodePage then returns "850" or
                         // "xyz" respectively.
                         System.arraycopy (ft850274, 0, asc2ebc, 0, 256);
                }

     }

     /**
      * Returns the string last passed to setPCCodePage, which may be "1252" or an unlisted value,
      * even though those share or fall back to other tables.
      */
     public String getPCCodePage(){
        // Returns the same string reference that was last passed to setPCCodePage, or "437" from
        // the field initializer if setPCCodePage has never run.
        return pccodepage;
     }

   /**
    * Looks the byte up in ebc2asc, which holds the ft274xxx table for the current PC code page. It
    * accepts a byte value widened to short, whether signed or unsigned. Under "437", both 208 and
    * -48 return 15.
    */
   public short convSB2UNI(short sbChar)
   {
        // Only -256 through 255 land inside the 256 copied entries: -1 becomes 255 and -256
        // becomes 0. Anything below -256 stays negative after the adjustment and throws
        // ArrayIndexOutOfBoundsException. Anything above 255 is not reduced.
        if (sbChar < 0)        /* signed */
        {
                // Compound assignment narrows the sum back to short without an explicit cast. For
                // example, under 819, -97 becomes 159 and the lookup returns ft274819[159], which
                // is 247.
                sbChar += 256; /* fix to unsigned */
        }
        // Every entry in the six tables lies between 0 and 255, so a result read from a copied
        // table always fits an unsigned byte.
        return ebc2asc[sbChar];
   }

   /**
    * Looks the value up in asc2ebc, which holds the ftxxx274 table for the current PC code page.
    * Under "437", 64 returns 163, and ft274437[163] is 64 again.
    */
   public short convUNI2SB(short unicodeChar)
   {
        // The range rule from convSB2UNI applies here too. A value above 255 is not folded into
        // 0..255 and indexes past the 256 copied entries. -192 becomes 64.
        if (unicodeChar < 0)        /* signed */
        {
                // Under 850, -1 becomes 255 here and the lookup returns 160, the value in
                // ft850274[255].
                unicodeChar += 256; /* fix to unsigned */
        }
        // The result is a 274-side value. Passing it to convSB2UNI under the same selection undoes
        // the conversion only where the pair round-trips, as 64 and 163 do in every pair.
        return asc2ebc[unicodeChar];
   }


}
