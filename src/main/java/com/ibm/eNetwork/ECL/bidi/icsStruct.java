/*
 * Package-private record of public fields for one BIDI transform: input and output buffers with
 * sizes and orientations, option flags, a level array, and two index maps.
 */
package com.ibm.eNetwork.ECL.bidi;

final class icsStruct {

    public int size;

    public int orient;

    public int flip_flag;

    public boolean symmetric;

    public char[] buffer_in;

    public long orient_in;

    public char[] buffer_out;

    public long orient_out;

    public int size_out;

    public int num_flag;

    public int boc_flag;

    public long wordbreak;

    public long txtShp_flag;

    public boolean order_flag;

    public boolean compc;

    public int formShp;

    public int num;

    public byte[] A_level;

    public int[] TrgToSrcMap;

    public int[] SrcToTrgMap;

}
