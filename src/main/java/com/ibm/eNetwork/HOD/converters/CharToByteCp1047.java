/*
 * Holds a fixed Unicode-to-single-byte table for the Cp1047 encoding and hands it to the
 * CharToByteSingleByte superclass. A static block fills two arrays once, when the class is
 * initialized. index1 has one slot for each high-byte value, and index2 holds the output bytes.
 * Each constructor sets the masks and shift, points the inherited table fields at these shared
 * arrays, and sets a one-byte subBytes value. getCharacterEncoding reports the encoding name.
 */
package com.ibm.eNetwork.HOD.converters;

/*****************************************************************
 * Conversion of Unicode characters to cp1047FB data.
 *****************************************************************/

public class CharToByteCp1047
    extends CharToByteSingleByte
{
    /**
     * One slot for each possible high byte (0..255). Only slot 0 is set, to 255, so every other
     * high byte reads Java's default value of 0.
     */
    private static final short index1[] = new short[256];
    /**
     * The array holds 511 bytes because 255 plus a low byte of 0..255 spans 255..510, and 510 is
     * the last valid index. Slots 0..255 are never assigned and stay 0, so an offset of 0 plus any
     * low byte lands on a zero byte.
     */
    private static final byte index2[] = new byte[511];

    /**
     * Runs once, when the class is initialized, before any constructor can hand these arrays to an
     * instance.
     */
    static
    {
        // The offset is 255 rather than 256 so that it lines up with the data. 255 plus low byte 1
        // gives 256, the first filled index2 slot. Low byte 0 falls on index2[255], which keeps
        // its default 0.
        index1[0] = 255;
        
        // Entries 256..510 are filled in order, one for each low byte from 1 to 255. For example,
        // index2[303] belongs to low byte 303 - 255 = 48 (0x30).
        index2[256] = 1;
        index2[257] = 2;
        index2[258] = 3;
        index2[259] = 55;
        index2[260] = 45;
        index2[261] = 46;
        index2[262] = 47;
        index2[263] = 22;
        index2[264] = 5;
        index2[265] = 37;
        index2[266] = 11;
        index2[267] = 12;
        index2[268] = 13;
        index2[269] = 14;
        index2[270] = 15;
        index2[271] = 16;
        index2[272] = 17;
        index2[273] = 18;
        index2[274] = 19;
        index2[275] = 60;
        index2[276] = 61;
        index2[277] = 50;
        index2[278] = 38;
        index2[279] = 24;
        index2[280] = 25;
        index2[281] = 63;
        index2[282] = 39;
        index2[283] = 28;
        index2[284] = 29;
        index2[285] = 30;
        index2[286] = 31;
        index2[287] = 64;
        index2[288] = 90;
        index2[289] = 127;
        index2[290] = 123;
        index2[291] = 91;
        index2[292] = 108;
        index2[293] = 80;
        index2[294] = 125;
        index2[295] = 77;
        index2[296] = 93;
        index2[297] = 92;
        index2[298] = 78;
        index2[299] = 107;
        index2[300] = 96;
        index2[301] = 75;
        index2[302] = 97;
        // Negative literals are bytes above 0x7F, stored in Java's signed byte type: -16 is 0xF0,
        // and -128 further down is 0x80.
        index2[303] = -16;
        index2[304] = -15;
        index2[305] = -14;
        index2[306] = -13;
        index2[307] = -12;
        index2[308] = -11;
        index2[309] = -10;
        index2[310] = -9;
        index2[311] = -8;
        index2[312] = -7;
        index2[313] = 122;
        index2[314] = 94;
        index2[315] = 76;
        index2[316] = 126;
        index2[317] = 110;
        index2[318] = 111;
        index2[319] = 124;
        index2[320] = -63;
        index2[321] = -62;
        index2[322] = -61;
        index2[323] = -60;
        index2[324] = -59;
        index2[325] = -58;
        index2[326] = -57;
        index2[327] = -56;
        index2[328] = -55;
        index2[329] = -47;
        index2[330] = -46;
        index2[331] = -45;
        index2[332] = -44;
        index2[333] = -43;
        index2[334] = -42;
        index2[335] = -41;
        index2[336] = -40;
        index2[337] = -39;
        index2[338] = -30;
        index2[339] = -29;
        index2[340] = -28;
        index2[341] = -27;
        index2[342] = -26;
        index2[343] = -25;
        index2[344] = -24;
        index2[345] = -23;
        index2[346] = -83;
        index2[347] = -32;
        index2[348] = -67;
        index2[349] = 95;
        index2[350] = 109;
        index2[351] = 121;
        index2[352] = -127;
        index2[353] = -126;
        index2[354] = -125;
        index2[355] = -124;
        index2[356] = -123;
        index2[357] = -122;
        index2[358] = -121;
        index2[359] = -120;
        index2[360] = -119;
        index2[361] = -111;
        index2[362] = -110;
        index2[363] = -109;
        index2[364] = -108;
        index2[365] = -107;
        index2[366] = -106;
        index2[367] = -105;
        index2[368] = -104;
        index2[369] = -103;
        index2[370] = -94;
        index2[371] = -93;
        index2[372] = -92;
        index2[373] = -91;
        index2[374] = -90;
        index2[375] = -89;
        index2[376] = -88;
        index2[377] = -87;
        index2[378] = -64;
        index2[379] = 79;
        index2[380] = -48;
        index2[381] = -95;
        index2[382] = 7;
        index2[383] = 32;
        index2[384] = 33;
        index2[385] = 34;
        index2[386] = 35;
        index2[387] = 36;
        index2[388] = 21;
        index2[389] = 6;
        index2[390] = 23;
        index2[391] = 40;
        index2[392] = 41;
        index2[393] = 42;
        index2[394] = 43;
        index2[395] = 44;
        index2[396] = 9;
        index2[397] = 10;
        index2[398] = 27;
        index2[399] = 48;
        index2[400] = 49;
        index2[401] = 26;
        index2[402] = 51;
        index2[403] = 52;
        index2[404] = 53;
        index2[405] = 54;
        index2[406] = 8;
        index2[407] = 56;
        index2[408] = 57;
        index2[409] = 58;
        index2[410] = 59;
        index2[411] = 4;
        index2[412] = 20;
        index2[413] = 62;
        // -1 here is the byte 0xFF, stored for low byte 414 - 255 = 159 (0x9F).
        index2[414] = -1;
        index2[415] = 65;
        index2[416] = -86;
        index2[417] = 74;
        index2[418] = -79;
        index2[419] = -97;
        index2[420] = -78;
        index2[421] = 106;
        index2[422] = -75;
        index2[423] = -69;
        index2[424] = -76;
        index2[425] = -102;
        index2[426] = -118;
        index2[427] = -80;
        index2[428] = -54;
        index2[429] = -81;
        index2[430] = -68;
        index2[431] = -112;
        index2[432] = -113;
        index2[433] = -22;
        index2[434] = -6;
        index2[435] = -66;
        index2[436] = -96;
        index2[437] = -74;
        index2[438] = -77;
        index2[439] = -99;
        index2[440] = -38;
        index2[441] = -101;
        index2[442] = -117;
        index2[443] = -73;
        index2[444] = -72;
        index2[445] = -71;
        index2[446] = -85;
        index2[447] = 100;
        index2[448] = 101;
        index2[449] = 98;
        index2[450] = 102;
        index2[451] = 99;
        index2[452] = 103;
        index2[453] = -98;
        index2[454] = 104;
        index2[455] = 116;
        index2[456] = 113;
        index2[457] = 114;
        index2[458] = 115;
        index2[459] = 120;
        index2[460] = 117;
        index2[461] = 118;
        index2[462] = 119;
        index2[463] = -84;
        index2[464] = 105;
        index2[465] = -19;
        index2[466] = -18;
        index2[467] = -21;
        index2[468] = -17;
        index2[469] = -20;
        index2[470] = -65;
        index2[471] = -128;
        index2[472] = -3;
        index2[473] = -2;
        index2[474] = -5;
        index2[475] = -4;
        index2[476] = -70;
        index2[477] = -82;
        index2[478] = 89;
        index2[479] = 68;
        index2[480] = 69;
        index2[481] = 66;
        index2[482] = 70;
        index2[483] = 67;
        index2[484] = 71;
        index2[485] = -100;
        index2[486] = 72;
        index2[487] = 84;
        index2[488] = 81;
        index2[489] = 82;
        index2[490] = 83;
        index2[491] = 88;
        index2[492] = 85;
        index2[493] = 86;
        index2[494] = 87;
        index2[495] = -116;
        index2[496] = 73;
        index2[497] = -51;
        index2[498] = -50;
        index2[499] = -53;
        index2[500] = -49;
        index2[501] = -52;
        index2[502] = -31;
        index2[503] = 112;
        index2[504] = -35;
        index2[505] = -34;
        index2[506] = -37;
        index2[507] = -36;
        index2[508] = -115;
        index2[509] = -114;
        index2[510] = -33;
    }

    /**
     * Must run for every instance, because the table, mask, shift and subBytes fields it assigns
     * are inherited instance fields, while the arrays themselves are static and shared.
     */
    public CharToByteCp1047()
    {
        // 0xFF00 keeps a char's high byte, and shifting right by 8 brings it into 0..255, the
        // index range of index1. 0x00FF keeps the low byte, 0..255, the span that sits above
        // offset 255 in index2. For example, U+00E9 has high part 0 and low part 233, and 255 +
        // 233 = 488, a filled index2 slot.
        mask1 = 0xFF00;
        mask2 = 0x00FF;
        shift = 8;

        // The super qualifier is required because the private static fields of the same name hide
        // the inherited ones, so a bare index1 here would refer to this class's own array. The
        // arrays are passed by reference, so writing into them through any instance would alter
        // every Cp1047 converter.
        super.index1 = index1;
        super.index2 = index2;
        
        // A new array is created for each instance, so changing one converter's subBytes leaves
        // the others unchanged. It holds the single byte 0x6F.
        subBytes    = new byte[1];
        subBytes[0] = (0x6F);
    }
    
    /**
     * Returns the fixed name "Cp1047", independent of the table contents.
     */
    public String getCharacterEncoding()
    {
        return ("Cp1047");
    }
}
