/*
 * Declares the operations of a code page converter: setup by code page name, conversion of single
 * bytes and byte pairs to and from Unicode values held as shorts, selection of a PC code page from
 * a list, conversion of buffers between host and PC forms and between chars and bytes, and
 * switches for file type, orientation, lam-alef handling and Japanese ordering.
 */
package com.ibm.eNetwork.HOD.common;

public interface ConverterInterface {

    public void fakeConstructor(final String cp);

    public short convSB2UNI(final short sb);

    public short convUNI2SB(final short uni);

    public short convDB2UNI(final byte[] db);

    public byte[] convUNI2DB(final short uni);

    public String[] listPCCodePage();
    public void setPCCodePage(final String lpc);
    public String getPCCodePage();

    public void setAltViewCodePage(final String cp);

    public void setPCFileType(final boolean bt);

    public void setPCFileOrientation(final boolean bl);

    public void setHostFileOrientation(final boolean bl);

    public void setLamAlefExpand(final boolean bl);
    public void setLamAlefCompress(final boolean bl);

    public void convBuffH2P(final byte[] b, final int sposD, final int len);
    public void convBuffP2H(final byte[] b, final int sposD, final int len);

    public byte[] convBuffChar2Byte(final char[] ch, final int sposS, final int len);
    public char[] convBuffByte2Char(final byte[] b, final int sposS, final int len);

    public void setJapanJISOrder(final boolean reqval);

    public void setJapanIBMSelected(final boolean selected);
}
