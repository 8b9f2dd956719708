package com.ibm.eNetwork.ECL.tn5250;

/**
 * The header of a 5250 data stream record (the SNA GDS header and the 5250 record header), as
 * DS5250 collects it byte by byte: record length, GDS type, flags, header length, flags and the
 * operation code.
 */
class workHeader
{
   short totalLengthHigh;
   short totalLengthLow;
   short SNAGDSType1;
   short SNAGDSType2;
   short miscFlags1;
   short miscFlags2;
   short dslength;
   short flags1;
   short flags2;
   short Opcode;
}
