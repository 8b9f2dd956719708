/*
 * Converts single bytes and byte pairs between a host code page and Unicode, decoding and encoding
 * through StringX with the stored code page name. fakeConstructor must run first: it stores the
 * code page and fills a 256-entry single-byte-to-Unicode table through reqSB2UNI. If the code page
 * is rejected, it clears IsConverterAvail, and convSB2UNI and convUNI2SB then return their input
 * unchanged. Double-byte calls convert on each call, and two reserved byte pairs map to the
 * private-use characters DBDUP and DBFM.
 */
package com.ibm.eNetwork.HOD.common;

public class ConverterCicsGW extends ConverterBase {
    static final String copyright = "Licensed Materials - Property of Example Corp\n5648-D70\n(C)Copyright Example Corp. 1997, 2000 All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";
    private String codepage;
    private short[] sb2uni_tbl;
    /**
     * Starts true and is cleared by fakeConstructor on the first HODUnsupportedCodepageException;
     * after that, single-byte calls pass values straight through.
     */
    private boolean IsConverterAvail;
    /**
     * Private-use characters for the byte pairs 0x00 0x1C and 0x00 0x1E; as shorts they are -8164
     * and -8162, the values compared in convDB2UNI and convUNI2DB.
     */
    protected static final char DBDUP = 57372;
    protected static final char DBFM = 57374;

    public ConverterCicsGW() {
        this.sb2uni_tbl = new short[256];
        this.IsConverterAvail = true;
    }

    public void fakeConstructor(final String cp) {
        this.codepage = cp;
        for (int i = 0; i < 256; ++i) {
            try {
                this.sb2uni_tbl[i] = this.reqSB2UNI((short)i);
            }
            catch (HODUnsupportedCodepageException e) {
                this.IsConverterAvail = false;
            }
            // Stops at the first failure, so the remaining table entries stay zero.
            if (!this.IsConverterAvail) {
                break;
            }
        }
    }

    public short convSB2UNI(final short sb) {
        short uni;
        if (this.IsConverterAvail) {
            uni = this.sb2uni_tbl[sb];
        }
        else {
            uni = sb;
        }
        return uni;
    }

    public short convUNI2SB(final short uni) {
        byte[] cstr = new byte[1];
        final char[] testC = new char[1];
        short sb;
        if (this.IsConverterAvail) {
            testC[0] = (char)uni;
            final StringX test = new StringX(testC);
            try {
                cstr = test.getBytes(this.codepage);
            }
            catch (HODUnsupportedCodepageException he) {
                new StringX("@");
                System.out.println("Unsupported Converter : " + this.codepage);
            }
            // Only the first encoded byte is used; if encoding failed, cstr still holds its
            // initial single zero byte, so the result is 0.
            sb = (short)cstr[0];
        }
        else {
            sb = uni;
        }
        // Bytes above 0x7F arrive sign-extended and are shifted into 0..255, e.g. -63 becomes 193.
        if (sb < 0) {
            sb += 256;
        }
        return sb;
    }

    public short convDB2UNI(final byte[] db) {
        final byte[] tmp = new byte[3];
        // A zero pair yields 0 without consulting the code page.
        if (db[0] == 0 && db[1] == 0) {
            return 0;
        }
        // These four pairs return the value of their second byte, e.g. 0x00 0x0C gives 12.
        if ((db[0] == 0 && db[1] == 12) || (db[0] == 0 && db[1] == 13) || (db[0] == 0 && db[1] == 21) || (db[0] == 0 && db[1] == 25)) {
            return (short)db[1];
        }
        if (db[0] == 0 && db[1] == 28) {
            return -8164;
        }
        if (db[0] == 0 && db[1] == 30) {
            return -8162;
        }
        // The pair is decoded with a trailing zero byte in tmp, and only the first decoded char is
        // kept; 64 is used when nothing decodes.
        tmp[0] = db[0];
        tmp[1] = db[1];
        StringX test;
        try {
            test = new StringX(tmp, this.codepage);
        }
        catch (HODUnsupportedCodepageException he) {
            test = new StringX("@");
            System.out.println("Unsupported Converter : " + this.codepage);
        }
        short ac;
        try {
            ac = (short)test.charAt(0);
        }
        catch (StringIndexOutOfBoundsException e) {
            ac = 64;
            System.out.println(" DB2UNI - Unsupported Converter : " + this.codepage);
        }
        return ac;
    }

    public short reqSB2UNI(final short sb) throws HODUnsupportedCodepageException {
        short uni;
        // Bytes 14 and 15 map to themselves instead of going through the code page.
        if (sb == 14 || sb == 15) {
            uni = sb;
        }
        else {
            final byte[] tmp = { (byte) sb };
            StringX test;
            try {
                test = new StringX(tmp, this.codepage);
            }
            catch (HODUnsupportedCodepageException he) {
                test = new StringX("@");
                System.out.println("Unsupported Converter : " + this.codepage);
                // Rethrown so that fakeConstructor can mark the converter unavailable.
                throw he;
            }
            try {
                uni = (short)test.charAt(0);
            }
            catch (StringIndexOutOfBoundsException e) {
                uni = 64;
            }
        }
        return uni;
    }

    public byte[] convUNI2DB(final short uni) {
        final byte[] db = new byte[2];
        byte[] cstr = new byte[0];
        final char[] testC = new char[1];
        // Both bytes default to 64, so a one-byte or empty encoding leaves 64 in the unfilled
        // positions.
        db[0] = 64;
        db[1] = 64;
        if (uni == -8164) {
            db[0] = 0;
            db[1] = 28;
            return db;
        }
        if (uni == -8162) {
            db[0] = 0;
            db[1] = 30;
            return db;
        }
        testC[0] = (char)uni;
        final StringX test = new StringX(testC);
        try {
            cstr = test.getBytes(this.codepage);
        }
        catch (HODUnsupportedCodepageException he) {
            System.out.println("CodePage not supported");
        }
        final int size = cstr.length;
        if (size < 2) {
            System.out.println(" UNI2DB - Singlebyte processed: " + this.codepage);
        }
        for (int i = 0; i < size; ++i) {
            db[i] = cstr[i];
            if (db[i] < 0) {
                final byte[] target = db;
                final int index = i;
                target[index] += 256;
            }
        }
        return db;
    }
}
