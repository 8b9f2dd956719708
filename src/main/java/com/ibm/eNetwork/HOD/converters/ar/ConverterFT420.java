/*
 * Converts byte buffers in place between a host single-byte encoding and a PC code page, in both
 * directions, handling Arabic text ordering and shaping. Host to PC decodes each byte to Unicode
 * through ft420ToUni, or through StringX with "420" when sessionType is 2. It then splits the text
 * at carriage returns, reorders or mirrors each line, and encodes the result with the PC code
 * page. PC to host reverses these steps, adds HODbidiShape shaping in visual-implicit mode, and
 * encodes through the two-level tables index1 and index2. The PC code page and three orientation
 * flags are instance state, set through setters and read on every call.
 */
package com.ibm.eNetwork.HOD.converters.ar;

import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.HOD.common.ConverterFT;
import com.ibm.eNetwork.HOD.common.HODUnsupportedCodepageException;
import com.ibm.eNetwork.HOD.common.StringX;

/**
 * Each instance keeps its own PC code page and flags, while all instances share the static lookup
 * tables below; ebc2asc, asc2ebc and sessionType are inherited from ConverterFT.
 */
public class ConverterFT420 extends ConverterFT {
    static final String copyright =
        "Licensed Materials - Property of Example Vendor\n"
            + "5648-D70\n"
            + "(C)Copyright Example Vendor 1998, 2000 All Rights Reserved\n"
            + "US Government Users Restricted Rights - Use, duplication\n"
            + "or disclosure restricted by GSA ADP Schedule Contract with\n"
            + "Example Vendor.\n"
            + "\n";

    /**
     * Host code page name as passed to fakeConstructor.
     */
    private String codepage;
    /**
     * PC code pages offered to callers through listPCCodePage; the first entry is the default held
     * in pccodepage. listPCCodePage returns this static array itself, so a caller that writes into
     * it changes the list for every instance.
     */
    private static final String[] PCCodePageList = { "1256", "864", "1046", "1089", "" };

    /**
     * Name of the PC encoding handed to StringX in both directions; it also decides whether
     * convBuffH2P splits lam-alef ligatures, which it does only for "1256" and "1089". Starts as
     * "1256".
     */
    private String pccodepage = PCCodePageList[0];
    /**
     * True selects bidi reordering of each line, plus shaping on the way to the host; false
     * selects plain mirroring of each line when the two orientations differ, and no change when
     * they match.
     */
    private boolean bVisualImplicit = true;
    /**
     * Orientation of the PC side; together with bHostLeftToRight it picks the HODbidiAttribute
     * pair in visual-implicit mode, or decides whether mirroring happens in implicit mode.
     */
    private boolean bPCLeftToRight = true;
    /**
     * Orientation of the host side; in visual-implicit mode it alone decides the in-line attribute
     * and the shaping output attribute.
     */
    private boolean bHostLeftToRight = true;

    /**
     * Stores the host code page name, then reapplies the current PC code page, which fills ebc2asc
     * from ft420ToUni. Within this class that copy is what gives convSB2UNI its values, so this
     * must run before table-based host decoding.
     */
    @Override
    public void fakeConstructor(String codepage) {
        this.codepage = codepage;
        setPCCodePage(pccodepage);
    }

    @Override
    public String[] listPCCodePage() {
        return PCCodePageList;
    }

    /**
     * Any name is accepted here; a name StringX does not support surfaces later as a
     * RuntimeException from convBuffH2P or convBuffP2H.
     */
    @Override
    public void setPCCodePage(String p) {
        pccodepage = p;
        // Copies all 256 host-byte entries into the inherited ebc2asc table; the copy is the same
        // whatever p is, since only one host table exists here.
        System.arraycopy(ft420ToUni, 0, ebc2asc, 0, 256);
    }

    public String getPCCodePage() {
        return pccodepage;
    }

    /**
     * Maps one host byte to its Unicode value by direct lookup in ebc2asc. Callers pass a byte
     * widened to short, so bytes 0x80 to 0xFF arrive negative.
     */
    @Override
    public short convSB2UNI(short in) {
        // Undoes sign extension: byte 0xC1 arrives as -63 and becomes 193, so any byte input lands
        // in 0..255, inside the 256-entry table.
        if (in < 0) {
            in += 256;
        }
        return (ebc2asc[in]);
    }

    /**
     * Reverse single-byte lookup through the inherited asc2ebc table, with the same sign
     * correction as convSB2UNI. convBuffP2H does not use it and encodes through convUNITo420
     * instead.
     */
    @Override
    public short convUNI2SB(short in) {
        if (in < 0) {
            in += 256;
        }
        return (asc2ebc[in]);
    }

    /**
     * Two-level lookup from a Unicode value to a host byte: index1 maps the high byte to a start
     * offset in index2, and the low byte is added to that offset. Masking before the shift keeps
     * negative shorts correct. Example: (short)0xFEDD gives high byte 0xFE; index1[0xFE] = 0x1FE,
     * plus 0xDD makes 0x2DB, and index2[0x2DB] is 0xD9, which ft420ToUni maps back to 0xFEDD. The
     * byte is sign-extended to short, so results above 0x7F come back negative.
     */
    public short convUNITo420(short in) {
        return (short) (index2[index1[(in & 0xff00) >> 8] + (in & 0xff)]);
    }

    /**
     * Converts alen host bytes starting at off into PC code page bytes, overwriting the same
     * region of b. The work happens in a char array in four steps: decode, per-line reordering or
     * mirroring, lam-alef splitting, then encoding. Lines end at '\r' with an optional following
     * '\n'; the delimiters stay in place and only the characters between them move.
     */
    @Override
    public void convBuffH2P(byte[] b, int off, int alen) {
        // host holds one char per input byte, and its length stays alen through every step, which
        // lets the final copy write exactly alen bytes back.
        char[] host = new char[alen];
        int j = 0;
        HODbidiOrder bidiio = new HODbidiOrder();
        byte[] pc;
        int i = 0;
        int lower = 0, upper = 0;
        // Session type 2 decodes the whole slice through StringX under "420" instead of the
        // per-byte table; the slice is copied first so that StringX sees exactly alen bytes
        // starting at index 0.
        if (sessionType == 2)
        // Return a unicode string
        {
            byte[] xb = new byte[alen];
            System.arraycopy(b, off, xb, 0, alen);
            StringX s;

            try {
                s = new StringX(xb, "420");
            } catch (HODUnsupportedCodepageException e) {
                s = new StringX("@");
            }
            // The decoded string must hold at least alen characters, one per host byte, because
            // host is filled by position.
            for (i = 0; i < alen; i++)
                host[i] = s.charAt(i);
        } else // otherwise convert byte by byte through the table
        {
            // i walks the source region from off to off+alen-1 while j fills host from 0, so
            // host[k] always corresponds to b[off + k].
            for (i = off; i < (off + alen); i++) {
                // The cast to char restores table entries stored as negative shorts, for example
                // (short)0xFE7C back to U+FE7C.
                host[j] = (char) convSB2UNI((short) b[i]);
                j++;
            }
        }
        // For the conversion from Host to PC, line by line
        // 1) Visual to implicit ordering.
        // 2) Left-to-right orienation
        // 3) Right-to-left orienation
        int counter = 0;
        // Visual-implicit mode passes each line to HODbidiOrder with an attribute pair chosen from
        // the two orientations. The in-line attribute varies only with bHostLeftToRight, while the
        // out-line attribute varies with both flags.
        if (bVisualImplicit) {
            HODbidiAttribute inlineHA, outlineHA;
            if (bHostLeftToRight == true) {
                if (bPCLeftToRight == true) {
                    inlineHA = new HODbidiAttribute(0x10333ff, 0x1000010);
                    outlineHA = new HODbidiAttribute(0x10333ff, 0x1003110);
                } else {
                    // to-PC-right-to-left
                    inlineHA = new HODbidiAttribute(0x10333ff, 0x1000010);
                    outlineHA = new HODbidiAttribute(0x10333ff, 0x1003100);
                }
            } else {
                // From right-to-left
                if (bPCLeftToRight == true) {
                    inlineHA = new HODbidiAttribute(0x10333ff, 0x1010010);
                    outlineHA = new HODbidiAttribute(0x10333ff, 0x1013110);
                } else {
                    // to-PC-right-to-left
                    inlineHA = new HODbidiAttribute(0x10333ff, 0x1010010);
                    outlineHA = new HODbidiAttribute(0x10333ff, 0x1013100);
                }
            }
            int i1 = 0, i2 = 0;
            boolean firstTime = false;
            // sb is a snapshot taken before any line is reordered, and the carriage-return
            // searches run on it. This works because reordering only moves characters inside a
            // line and never moves a '\r'.
            String sb = new String(host);
            // firstTime stays true while another '\r' remains. If the buffer has none, the loop is
            // skipped and counter stays -1, so the whole buffer is ordered as one line below.
            if ((counter = sb.indexOf('\r', i1)) != -1)
                firstTime = true;
            while (firstTime) {
                // An empty line, meaning a '\r' right at the line start, is skipped. Otherwise the
                // line is copied out, reordered in that copy, and written back over the same
                // positions in host, leaving sb unchanged for later searches.
                if ((counter - i1) > 0) {
                    String tmp = sb.substring(i1, counter);
                    char uniCA[] = new char[tmp.length()];
                    tmp.getChars(0, tmp.length(), uniCA, 0);

                    bidiio.order(inlineHA, outlineHA, uniCA);
                    System.arraycopy(uniCA, 0, host, i1, counter - i1);
                }

                // Steps past the delimiter, counting "\r\n" as one and a lone '\r' as one.
                // host[counter + 1] belongs to the next line and has not been reordered yet, so it
                // still matches sb. Example: for "AB\r\nCD" with alen 6, the first '\r' is at 2
                // and host[3] is '\n', so the next line starts at 4.
                if ((counter + 1 < alen) && (host[counter + 1] == '\n'))
                    i1 = counter + 2;
                else
                    i1 = counter + 1;

                firstTime = false;
                // If the delimiter ended the buffer, no search is made and counter keeps the last
                // '\r' position, which stops the tail step below from running on an empty
                // remainder.
                if (i1 < alen) {
                    if ((counter = sb.indexOf('\r', i1)) != -1)
                        firstTime = true;
                }
            }
            // Orders the text after the last delimiter, or the whole buffer when it contains no
            // '\r'. Continuing the example, indexOf from 4 returns -1, so positions 4 and 5 ("CD")
            // are ordered here.
            if ((counter == -1) && (i1 < alen)) {
                String tmp = sb.substring(i1, alen);
                char uniCA[] = new char[tmp.length()];
                tmp.getChars(0, tmp.length(), uniCA, 0);
                bidiio.order(inlineHA, outlineHA, uniCA);
                System.arraycopy(uniCA, 0, host, i1, alen - i1);
            }

            // For PC code pages "1256" and "1089" only, a ligature in U+FEF5..U+FEFC that is
            // followed by a space is split into two characters. The split uses the space's cell,
            // so the length does not change; a ligature with no space after it stays as it is.
            if (pccodepage.equals("1256") || pccodepage.equals("1089")) {
                char c1;
                for (i = 0; i < host.length; i++) {
                    c1 = host[i];
                    if ((c1 >= 0xfef5) && (c1 <= 0xfefc)) {
                        // The bounds test leaves a ligature in the last position untouched, since
                        // there is no following cell to hold the alef.
                        if ((i + 1 < host.length) && (host[i + 1] == (char) 32)) {
                            // Example: U+FEF7 followed by a space gives index 2, so the pair
                            // becomes U+FEDD followed by AlefType[2] = U+FE83. The next loop step
                            // lands on the alef, which lies outside the ligature range, so it is
                            // not processed again.
                            char c2 = (char) AlefType[c1 - 0xfef5];
                            host[i] = (char) 0xfedd;
                            host[i + 1] = c2;
                        }
                    }
                }
            }
        }

        // For the conversion from host to PC
        // 1) implicit to implicit ordering.
        // 2) Left-to-right orienation
        // 3) Right-to-left orienation
        // No reordering is done, the lines are just mirrored.
        if (bVisualImplicit == false) {
            // Implicit mode reorders nothing. Each line is reversed only when the host and PC
            // orientations differ, and the buffer is left as it is when they match.
            if (((bHostLeftToRight == true) && (bPCLeftToRight == false))
                || ((bHostLeftToRight == false) && (bPCLeftToRight == true))) {
                int i1 = 0, i2 = 0;
                // Uses the same line-splitting scheme as the visual branch: a snapshot for the
                // '\r' searches, "\r\n" skipped as one delimiter, and the tail handled after the
                // loop.
                String sb = new String(host);
                boolean firstTime = false;
                if ((counter = sb.indexOf('\r', i1)) != -1)
                    firstTime = true;
                while (firstTime) {
                    // Empty lines have nothing to reverse and are skipped.
                    if ((counter - i1) > 0) {
                        String tmp = sb.substring(i1, counter);
                        StringBuffer t = new StringBuffer(tmp);

                        // Reverses the line's characters and writes them back at the same start,
                        // so "ABC\rDE" becomes "CBA\rED" once the tail step has also run.
                        t.reverse();

                        t.getChars(0, counter - i1, host, i1);
                    }

                    if ((counter + 1 < alen) && (host[counter + 1] == '\n'))
                        i1 = counter + 2;
                    else
                        i1 = counter + 1;

                    firstTime = false;
                    if (i1 < alen) {
                        if ((counter = sb.indexOf('\r', i1)) != -1)
                            firstTime = true;
                    }

                }
                // Reverses the text after the last delimiter, or the whole buffer when it contains
                // no '\r'.
                if ((counter == -1) && (i1 < alen)) {
                    String tmp = sb.substring(i1, alen);
                    StringBuffer t = new StringBuffer(tmp);

                    t.reverse();

                    t.getChars(0, alen - i1, host, i1);
                }
            }
        }
        // convert StringX to byte array.
        StringX u2 = new StringX(host);
        // Encodes with the PC code page. The encoded array must have at least alen bytes or
        // System.arraycopy throws, and only its first alen bytes are copied back into b.
        try {
            pc = u2.getBytes(pccodepage);
        } catch (HODUnsupportedCodepageException e) {
            // An unsupported PC code page is not handled here: the exception is rethrown unchecked
            // with its cause attached, and b is left unmodified because the copy back has not
            // happened yet.
            throw new RuntimeException("Unsupported PC codepage: " + pccodepage, e);
        }
        System.arraycopy(pc, 0, b, off, alen);
    }

    /**
     * Converts len PC code page bytes starting at off into host bytes, overwriting the same region
     * of b. It decodes with pccodepage, reorders or mirrors each '\r'-delimited line, and shapes
     * in visual-implicit mode. It then encodes either through StringX under "420" (sessionType 2)
     * or one character at a time through convUNITo420.
     */
    @Override
    public void convBuffP2H(byte[] b, int off, int len) {
        int j = 0;
        HODbidiShape bidish = new HODbidiShape();
        HODbidiOrder bidiio = new HODbidiOrder();
        int lower = 0, upper = 0;
        int i;
        // A negative length returns before anything is read or written.
        if (len < 0)
            return;
        // Decode the PC bytes into Unicode characters.
        char[] host = new char[len];
        // The PC bytes are copied into their own array so that StringX decodes exactly len bytes
        // starting at index 0.
        byte[] pc = new byte[len];
        System.arraycopy(b, off, pc, 0, len);

        StringX s;
        try {
            // Decoding must yield at least len characters, one per PC byte, because host is filled
            // by position.
            s = new StringX(pc, pccodepage);
        } catch (HODUnsupportedCodepageException e) {
            throw new RuntimeException("Unsupported PC codepage: " + pccodepage, e);
        }

        // host[k] holds the character decoded for PC byte off + k, and later steps keep that
        // one-to-one position mapping.
        for (i = 0; i < len; i++)
            host[i] = s.charAt(i);
        // For the conversion from PC to Host, line by line
        // 1) implicit to Vusual ordering.
        // 2) Left-to-right orienation
        // 3) Right-to-left orienation
        int counter;
        if (bVisualImplicit) {
            HODbidiAttribute inLineHA, outLineHA;
            // The in-line attribute depends only on the host orientation, while the out-line
            // attribute also changes with the PC orientation, as in convBuffH2P.
            if (bPCLeftToRight == true) {
                if (bHostLeftToRight == true) {
                    // For each combination of orientations the attribute pair is the same one
                    // convBuffH2P uses for that combination; only the nesting of the tests is
                    // swapped.
                    inLineHA = new HODbidiAttribute(0x10333ff, 0x1000010);
                    outLineHA = new HODbidiAttribute(0x10333ff, 0x1003110);
                } else {
                    // to-host-right-to-left
                    inLineHA = new HODbidiAttribute(0x10333ff, 0x1010010);
                    outLineHA = new HODbidiAttribute(0x10333ff, 0x1013110);
                }
            } else {
                // From Right-To_Left
                if (bHostLeftToRight == true) {
                    inLineHA = new HODbidiAttribute(0x10333ff, 0x1000010);
                    outLineHA = new HODbidiAttribute(0x10333ff, 0x1003100);
                } else {
                    // to-host-right-to-left
                    inLineHA = new HODbidiAttribute(0x10333ff, 0x1010010);
                    outLineHA = new HODbidiAttribute(0x10333ff, 0x1013100);
                }
            }
            int i1 = 0, i2 = 0;
            boolean firstTime = false;
            // This block keeps the line start in i2 rather than i1, but the splitting works
            // exactly as in convBuffH2P: searches on the snapshot, "\r\n" skipped as one
            // delimiter, empty lines skipped, and the tail handled after the loop.
            String sb = new String(host);
            if ((counter = sb.indexOf('\r', i2)) != -1)
                firstTime = true;
            while (firstTime) {
                if ((counter - i2) > 0) {
                    String tmp = sb.substring(i2, counter);
                    char uniCA[] = new char[tmp.length()];
                    tmp.getChars(0, tmp.length(), uniCA, 0);
                    // The copy uniCA is ordered and written back over the line's positions in
                    // host, so sb keeps the original text for the remaining searches.
                    bidiio.order(inLineHA, outLineHA, uniCA);
                    System.arraycopy(uniCA, 0, host, i2, counter - i2);
                }

                if ((counter + 1 < len) && (host[counter + 1] == '\n'))
                    i2 = counter + 2;
                else
                    i2 = counter + 1;

                firstTime = false;
                if (i2 < len) {
                    if ((counter = sb.indexOf('\r', i2)) != -1)
                        firstTime = true;
                }

            }
            // Runs only when the last search found no '\r' and text remains, which covers the
            // whole buffer when it has no delimiter at all.
            if ((counter == -1) && (i2 < len)) {
                String tmp = sb.substring(i2, len);
                char uniCA[] = new char[tmp.length()];
                tmp.getChars(0, tmp.length(), uniCA, 0);
                bidiio.order(inLineHA, outLineHA, uniCA);
                System.arraycopy(uniCA, 0, host, i2, len - i2);
            }
        }

        // For the conversion from PC to host (mirroring)
        // 1) implicit to implicit ordering.
        // 2) Left-to-right orienation
        // 3) Right-to-left orienation
        // No reordering is done, the lines are just mirrored.
        if (bVisualImplicit == false) {
            // Reversing a line twice restores it, so with the same flags this per-line mirroring
            // undoes the mirroring done by convBuffH2P.
            if (((bHostLeftToRight == true) && (bPCLeftToRight == false))
                || ((bHostLeftToRight == false) && (bPCLeftToRight == true))) {
                int i1 = 0, i2 = 0;
                String sb = new String(host);
                boolean firstTime = false;
                if ((counter = sb.indexOf('\r', i1)) != -1)
                    firstTime = true;
                while (firstTime) {
                    if ((counter - i1) > 0) {
                        String tmp = sb.substring(i1, counter);
                        StringBuffer t = new StringBuffer(tmp);

                        t.reverse();

                        t.getChars(0, counter - i1, host, i1);
                    }

                    if ((counter + 1 < len) && (host[counter + 1] == '\n'))
                        i1 = counter + 2;
                    else
                        i1 = counter + 1;

                    firstTime = false;
                    if (i1 < len) {
                        if ((counter = sb.indexOf('\r', i1)) != -1)
                            firstTime = true;
                    }

                }
                if ((counter == -1) && (i1 < len)) {
                    String tmp = sb.substring(i1, len);
                    StringBuffer t = new StringBuffer(tmp);

                    t.reverse();

                    t.getChars(0, len - i1, host, i1);
                }
            }
        }

        // Shaping runs after the lines are ordered and covers the whole buffer at once, delimiters
        // included; only the host orientation changes the output attribute.
        if (bVisualImplicit) {
            HODbidiAttribute inHA, outHA;
            if (bHostLeftToRight == true) {
                inHA = new HODbidiAttribute(0x10333ff, 0x1000010);
                outHA = new HODbidiAttribute(0x10333ff, 0x1000010);
            } else {
                inHA = new HODbidiAttribute(0x10333ff, 0x1000010);
                outHA = new HODbidiAttribute(0x10333ff, 0x1013000);
            }
            // host is the array passed to shape and is also what gets encoded next, so the shaped
            // characters are what reach the host bytes.
            bidish.shape(inHA, outHA, host);
        }
        // Session type 2 encodes the whole array with StringX under "420" and copies the first len
        // bytes back; otherwise each character goes through convUNITo420.
        if (sessionType == 2) {
            // string needs to be converted from Unicode
            StringX p = new StringX(host);
            try {
                // The encoded result replaces pc, which until now held the copied PC input.
                pc = p.getBytes("420");
            } catch (HODUnsupportedCodepageException e) {
                p = new StringX("@");
            }
            System.arraycopy(pc, 0, b, off, len);
        } else
        // otherwise convert char by char through the table
        {
            // i walks b from off while j walks host from 0, so b[off + k] receives the byte for
            // host[k].
            for (i = off; i < (off + len); i++) {
                // Narrowing to a byte keeps the low 8 bits of the lookup result; for U+FEDD that
                // gives 0xD9.
                b[i] = (byte) convUNITo420((short) host[j]);
                j++;
            }
        }
    }

    /**
     * true selects visual-implicit handling (bidi ordering, plus shaping toward the host) and
     * false selects mirroring. The flag is read on each conversion, so a change applies from the
     * next call.
     */
    @Override
    public void setPCFileType(boolean AS400VI) {
        this.bVisualImplicit = AS400VI;
    }

    /**
     * Sets the PC side's orientation; true means left to right in both conversion methods.
     */
    @Override
    public void setPCFileOrientation(boolean LeftToRight) {
        bPCLeftToRight = LeftToRight;
    }

    /**
     * Sets the host side's orientation, which also selects the shaping output attribute in
     * convBuffP2H.
     */
    @Override
    public void setHostFileOrientation(boolean LeftToRight) {
        bHostLeftToRight = LeftToRight;
    }

    /**
     * Host byte to Unicode table with 256 entries, indexed by the unsigned byte value as the entry
     * comments show. Values above 0x7FFF are stored as negative shorts through (short) casts and
     * become the intended characters again when cast to char. setPCCodePage copies it into
     * ebc2asc, and lookups read that copy.
     */
    static final short ft420ToUni[] =
        { /*-0x0*/ 0x0,
                 /*-0x1*/ 0x1,
                 /*-0x2*/ 0x2,
                 /*-0x3*/ 0x3,
                 /*-0x4*/ 0x4,
                 /*-0x5*/ 0x5,
                 /*-0x6*/ 0x6,
                 /*-0x7*/ 0x7,
                 /*-0x8*/ 0x8,
                 /*-0x9*/ 0x9,
                 /*-0xa*/ 0xa,
                 /*-0xb*/ 0xb,
                 /*-0xc*/ 0xc,
                 /*-0xd*/ 0xd,
                 /*-0xe*/ 0xe,
                 /*-0xf*/ 0xf,
                 /*-0x10*/ 0x10,
                 /*-0x11*/ 0x11,
                 /*-0x12*/ 0x12,
                 /*-0x13*/ 0x13,
                 /*-0x14*/ 0x14,
                 /*-0x15*/ 0x15,
                 /*-0x16*/ 0x16,
                 /*-0x17*/ 0x17,
                 /*-0x18*/ 0x18,
                 /*-0x19*/ 0x19,
                 /*-0x1a*/ 0x1c,
                 /*-0x1b*/ 0x1b,
                 /*-0x1c*/ 0x3f,
                 /*-0x1d*/ 0x1d,
                 /*-0x1e*/ 0x1e,
                 /*-0x1f*/ 0x1f,
                 /*-0x20*/ 0x20,
                 /*-0x21*/ 0x21,
                 /*-0x22*/ 0x22,
                 /*-0x23*/ 0x23,
                 /*-0x24*/ 0x24,
                 /*-0x25*/ 0x25,
                 /*-0x26*/ 0x26,
                 /*-0x27*/ 0x27,
                 /*-0x28*/ 0x28,
                 /*-0x29*/ 0x29,
                 /*-0x2a*/ 0x2a,
                 /*-0x2b*/ 0x2b,
                 /*-0x2c*/ 0x2c,
                 /*-0x2d*/ 0x2d,
                 /*-0x2e*/ 0x2e,
                 /*-0x2f*/ 0x2f,
                 /*-0x30*/ 0x30,
                 /*-0x31*/ 0x31,
                 /*-0x32*/ 0x32,
                 /*-0x33*/ 0x33,
                 /*-0x34*/ 0x34,
                 /*-0x35*/ 0x35,
                 /*-0x36*/ 0x36,
                 /*-0x37*/ 0x37,
                 /*-0x38*/ 0x38,
                 /*-0x39*/ 0x39,
                 /*-0x3a*/ 0x3a,
                 /*-0x3b*/ 0x3b,
                 /*-0x3c*/ 0x3c,
                 /*-0x3d*/ 0x3d,
                 /*-0x3e*/ 0x3e,
                 /*-0x3f*/ 0x3f,
                 /*-0x40*/ 0x40,
                 /*-0x41*/ 0x41,
                 /*-0x42*/ 0x42,
                 /*-0x43*/ 0x43,
                 /*-0x44*/ 0x44,
                 /*-0x45*/ 0x45,
                 /*-0x46*/ 0x46,
                 /*-0x47*/ 0x47,
                 /*-0x48*/ 0x48,
                 /*-0x49*/ 0x49,
                 /*-0x4a*/ 0x4a,
                 /*-0x4b*/ 0x4b,
                 /*-0x4c*/ 0x4c,
                 /*-0x4d*/ 0x4d,
                 /*-0x4e*/ 0x4e,
                 /*-0x4f*/ 0x4f,
                 /*-0x50*/ 0x50,
                 /*-0x51*/ 0x51,
                 /*-0x52*/ 0x52,
                 /*-0x53*/ 0x53,
                 /*-0x54*/ 0x54,
                 /*-0x55*/ 0x55,
                 /*-0x56*/ 0x56,
                 /*-0x57*/ 0x57,
                 /*-0x58*/ 0x58,
                 /*-0x59*/ 0x59,
                 /*-0x5a*/ 0x5a,
                 /*-0x5b*/ 0xa2,
                 /*-0x5c*/ 0xd7,
                 /*-0x5d*/ 0x7c,
                 /*-0x5e*/ 0xac,
                 /*-0x5f*/ 0x5f,
                 /*-0x60*/ 0x60c,
                 /*-0x61*/ 0x61,
                 /*-0x62*/ 0x62,
                 /*-0x63*/ 0x63,
                 /*-0x64*/ 0x64,
                 /*-0x65*/ 0x65,
                 /*-0x66*/ 0x66,
                 /*-0x67*/ 0x67,
                 /*-0x68*/ 0x68,
                 /*-0x69*/ 0x69,
                 /*-0x6a*/ 0x6a,
                 /*-0x6b*/ 0x6b,
                 /*-0x6c*/ 0x6c,
                 /*-0x6d*/ 0x6d,
                 /*-0x6e*/ 0x6e,
                 /*-0x6f*/ 0x6f,
                 /*-0x70*/ 0x70,
                 /*-0x71*/ 0x71,
                 /*-0x72*/ 0x72,
                 /*-0x73*/ 0x73,
                 /*-0x74*/ 0x74,
                 /*-0x75*/ 0x75,
                 /*-0x76*/ 0x76,
                 /*-0x77*/ 0x77,
                 /*-0x78*/ 0x78,
                 /*-0x79*/ 0x79,
                 /*-0x7a*/ 0x7a,
                 /*-0x7b*/ 0x61b,
                 /*-0x7c*/ 0xa6,
                 /*-0x7d*/ 0x61f,
                 /*-0x7e*/ 0xf7,
                 /*-0x7f*/ 0x5c,
                 /*-0x80*/ 0x5b,
                 /*-0x81*/ 0x5e,
                 /*-0x82*/ 0x60,
                 /*-0x83*/ 0x7c,
                 /*-0x84*/ 0x7d,
                 /*-0x85*/ 0x7e,
                 /*-0x86*/ 0x1a,
                 /*-0x87*/ 0xb0,
                 /*-0x88*/ 0xb7,
                 /*-0x89*/ 0x2219,
                 /*-0x8a*/ 0x221a,
                 /*-0x8b*/ 0x2592,
                 /*-0x8c*/ 0x2500,
                 /*-0x8d*/ 0x2502,
                 /*-0x8e*/ 0x253c,
                 /*-0x8f*/ 0x2524,
                 /*-0x90*/ 0x252c,
                 /*-0x91*/ 0x251c,
                 /*-0x92*/ 0x2534,
                 /*-0x93*/ 0x2510,
                 /*-0x94*/ 0x250c,
                 /*-0x95*/ 0x2514,
                 /*-0x96*/ 0x2518,
                 /*-0x97*/ 0x3b2,
                 /*-0x98*/ 0x221e,
                 /*-0x99*/ 0x3c6,
                 /*-0x9a*/ 0xb1,
                 /*-0x9b*/ 0xbd,
                 /*-0x9c*/ 0xbc,
                 /*-0x9d*/ 0x2248,
                 /*-0x9e*/ 0xab,
                 /*-0x9f*/ 0xbb,
                 /*-0xa0*/ 0xa0,
                 /*-0xa1*/ (short) 0xfe7c,
                 /*-0xa2*/ (short) 0xfe7d,
                 /*-0xa3*/ 0x640,
                 /*-0xa4*/ 0x200c,
                 /*-0xa5*/ (short) 0xfe80,
                 /*-0xa6*/ (short) 0xfe81,
                 /*-0xa7*/ (short) 0xfe82,
                 /*-0xa8*/ (short) 0xfe83,
                 /*-0xa9*/ (short) 0xfe84,
                 /*-0xaa*/ (short) 0xfe85,
                 /*-0xab*/ 0x0,
                 /*-0xac*/ 0x0,
                 /*-0xad*/ (short) 0xfe8b,
                 /*-0xae*/ (short) 0xfe8d,
                 /*-0xaf*/ (short) 0xfe8e,
                 /*-0xb0*/ (short) 0xfe8f,
                 /*-0xb1*/ (short) 0xfe91,
                 /*-0xb2*/ (short) 0xfe93,
                 /*-0xb3*/ (short) 0xfe95,
                 /*-0xb4*/ (short) 0xfe97,
                 /*-0xb5*/ (short) 0xfe99,
                 /*-0xb6*/ (short) 0xfe9b,
                 /*-0xb7*/ (short) 0xfe9d,
                 /*-0xb8*/ (short) 0xfe9f,
                 /*-0xb9*/ (short) 0xfea1,
                 /*-0xba*/ (short) 0xfea3,
                 /*-0xbb*/ (short) 0xfea5,
                 /*-0xbc*/ (short) 0xfea7,
                 /*-0xbd*/ (short) 0xfea9,
                 /*-0xbe*/ (short) 0xfeab,
                 /*-0xbf*/ (short) 0xfead,
                 /*-0xc0*/ (short) 0xfeaf,
                 /*-0xc1*/ (short) 0xfeb1,
                 /*-0xc2*/ (short) 0xfeb3,
                 /*-0xc3*/ (short) 0xfeb5,
                 /*-0xc4*/ (short) 0xfeb7,
                 /*-0xc5*/ (short) 0xfeb9,
                 /*-0xc6*/ (short) 0xfebb,
                 /*-0xc7*/ (short) 0xfebd,
                 /*-0xc8*/ (short) 0xfebf,
                 /*-0xc9*/ (short) 0xfec3,
                 /*-0xca*/ (short) 0xfec7,
                 /*-0xcb*/ (short) 0xfec9,
                 /*-0xcc*/ (short) 0xfeca,
                 /*-0xcd*/ (short) 0xfecb,
                 /*-0xce*/ (short) 0xfecc,
                 /*-0xcf*/ (short) 0xfecd,
                 /*-0xd0*/ (short) 0xfece,
                 /*-0xd1*/ (short) 0xfecf,
                 /*-0xd2*/ (short) 0xfed0,
                 /*-0xd3*/ (short) 0xfed1,
                 /*-0xd4*/ (short) 0xfed3,
                 /*-0xd5*/ (short) 0xfed5,
                 /*-0xd6*/ (short) 0xfed7,
                 /*-0xd7*/ (short) 0xfed9,
                 /*-0xd8*/ (short) 0xfedb,
                 /*-0xd9*/ (short) 0xfedd,
                 /*-0xda*/ (short) 0xfef5,
                 /*-0xdb*/ (short) 0xfef6,
                 /*-0xdc*/ (short) 0xfef7,
                 /*-0xdd*/ (short) 0xfef8,
                 /*-0xde*/ 0xa3,
                 /*-0xdf*/ 0xa4,
                 /*-0xe0*/ (short) 0xfefb,
                 /*-0xe1*/ (short) 0xfefc,
                 /*-0xe2*/ (short) 0xfedf,
                 /*-0xe3*/ (short) 0xfee1,
                 /*-0xe4*/ (short) 0xfee3,
                 /*-0xe5*/ (short) 0xfee5,
                 /*-0xe6*/ (short) 0xfee7,
                 /*-0xe7*/ (short) 0xfee9,
                 /*-0xe8*/ 0xad,
                 /*-0xe9*/ (short) 0xfeeb,
                 /*-0xea*/ 0x0,
                 /*-0xeb*/ (short) 0xfeec,
                 /*-0xec*/ 0x0,
                 /*-0xed*/ (short) 0xfeed,
                 /*-0xee*/ (short) 0xfeef,
                 /*-0xef*/ (short) 0xfef0,
                 /*-0xf0*/ (short) 0xfef1,
                 /*-0xf1*/ (short) 0xfef2,
                 /*-0xf2*/ (short) 0xfef3,
                 /*-0xf3*/ 0x660,
                 /*-0xf4*/ 0x661,
                 /*-0xf5*/ 0x662,
                 /*-0xf6*/ 0x25a0,
                 /*-0xf7*/ 0x663,
                 /*-0xf8*/ 0x664,
                 /*-0xf9*/ 0x665,
                 /*-0xfa*/ 0x20ac,
                 /*-0xfb*/ 0x666,
                 /*-0xfc*/ 0x667,
                 /*-0xfd*/ 0x668,
                 /*-0xfe*/ 0x669,
                 /*-0xff*/ 0x0,
        };
    /**
     * First level of convUNITo420: 256 offsets into index2, indexed by the high byte of a Unicode
     * value. Each offset is where that high byte's characters start in index2, so index1[0] = 0
     * puts U+0000..U+00FF at index2[0x00..0xFF].
     */
    static final short index1[] =
        { /*---0*/ 0x0,
                 /*---1*/ 0x3da,
                 /*---2*/ 0x238,
                 /*---3*/ 0x410,
                 /*---4*/ 0x1fe,
                 /*---5*/ 0x1fe,
                 /*---6*/ 0xfd,
                 /*---7*/ 0x1fe,
                 /*---8*/ 0x1fe,
                 /*---9*/ 0x1fe,
                 /*---a*/ 0x1fe,
                 /*---b*/ 0x1fe,
                 /*---c*/ 0x1fe,
                 /*---d*/ 0x1fe,
                 /*---e*/ 0x1fe,
                 /*---f*/ 0x1fe,
                 /*--10*/ 0x1fe,
                 /*--11*/ 0x1fe,
                 /*--12*/ 0x1fe,
                 /*--13*/ 0x1fe,
                 /*--14*/ 0x1fe,
                 /*--15*/ 0x1fe,
                 /*--16*/ 0x1fe,
                 /*--17*/ 0x1fe,
                 /*--18*/ 0x1fe,
                 /*--19*/ 0x1fe,
                 /*--1a*/ 0x1fe,
                 /*--1b*/ 0x1fe,
                 /*--1c*/ 0x1fe,
                 /*--1d*/ 0x1fe,
                 /*--1e*/ 0x1fe,
                 /*--1f*/ 0x1fe,
                 /*--20*/ 0x32c,
                 /*--21*/ 0x1db,
                 /*--22*/ 0x1fe,
                 /*--23*/ 0x1fe,
                 /*--24*/ 0x1fe,
                 /*--25*/ 0x42e,
                 /*--26*/ 0x1fe,
                 /*--27*/ 0x1fe,
                 /*--28*/ 0x1fe,
                 /*--29*/ 0x1fe,
                 /*--2a*/ 0x1fe,
                 /*--2b*/ 0x1fe,
                 /*--2c*/ 0x1fe,
                 /*--2d*/ 0x1fe,
                 /*--2e*/ 0x1fe,
                 /*--2f*/ 0x1fe,
                 /*--30*/ 0x1fe,
                 /*--31*/ 0x1fe,
                 /*--32*/ 0x1fe,
                 /*--33*/ 0x1fe,
                 /*--34*/ 0x1fe,
                 /*--35*/ 0x1fe,
                 /*--36*/ 0x1fe,
                 /*--37*/ 0x1fe,
                 /*--38*/ 0x1fe,
                 /*--39*/ 0x1fe,
                 /*--3a*/ 0x1fe,
                 /*--3b*/ 0x1fe,
                 /*--3c*/ 0x1fe,
                 /*--3d*/ 0x1fe,
                 /*--3e*/ 0x1fe,
                 /*--3f*/ 0x1fe,
                 /*--40*/ 0x1fe,
                 /*--41*/ 0x1fe,
                 /*--42*/ 0x1fe,
                 /*--43*/ 0x1fe,
                 /*--44*/ 0x1fe,
                 /*--45*/ 0x1fe,
                 /*--46*/ 0x1fe,
                 /*--47*/ 0x1fe,
                 /*--48*/ 0x1fe,
                 /*--49*/ 0x1fe,
                 /*--4a*/ 0x1fe,
                 /*--4b*/ 0x1fe,
                 /*--4c*/ 0x1fe,
                 /*--4d*/ 0x1fe,
                 /*--4e*/ 0x1fe,
                 /*--4f*/ 0x1fe,
                 /*--50*/ 0x1fe,
                 /*--51*/ 0x1fe,
                 /*--52*/ 0x1fe,
                 /*--53*/ 0x1fe,
                 /*--54*/ 0x1fe,
                 /*--55*/ 0x1fe,
                 /*--56*/ 0x1fe,
                 /*--57*/ 0x1fe,
                 /*--58*/ 0x1fe,
                 /*--59*/ 0x1fe,
                 /*--5a*/ 0x1fe,
                 /*--5b*/ 0x1fe,
                 /*--5c*/ 0x1fe,
                 /*--5d*/ 0x1fe,
                 /*--5e*/ 0x1fe,
                 /*--5f*/ 0x1fe,
                 /*--60*/ 0x1fe,
                 /*--61*/ 0x1fe,
                 /*--62*/ 0x1fe,
                 /*--63*/ 0x1fe,
                 /*--64*/ 0x1fe,
                 /*--65*/ 0x1fe,
                 /*--66*/ 0x1fe,
                 /*--67*/ 0x1fe,
                 /*--68*/ 0x1fe,
                 /*--69*/ 0x1fe,
                 /*--6a*/ 0x1fe,
                 /*--6b*/ 0x1fe,
                 /*--6c*/ 0x1fe,
                 /*--6d*/ 0x1fe,
                 /*--6e*/ 0x1fe,
                 /*--6f*/ 0x1fe,
                 /*--70*/ 0x1fe,
                 /*--71*/ 0x1fe,
                 /*--72*/ 0x1fe,
                 /*--73*/ 0x1fe,
                 /*--74*/ 0x1fe,
                 /*--75*/ 0x1fe,
                 /*--76*/ 0x1fe,
                 /*--77*/ 0x1fe,
                 /*--78*/ 0x1fe,
                 /*--79*/ 0x1fe,
                 /*--7a*/ 0x1fe,
                 /*--7b*/ 0x1fe,
                 /*--7c*/ 0x1fe,
                 /*--7d*/ 0x1fe,
                 /*--7e*/ 0x1fe,
                 /*--7f*/ 0x1fe,
                 /*--80*/ 0x1fe,
                 /*--81*/ 0x1fe,
                 /*--82*/ 0x1fe,
                 /*--83*/ 0x1fe,
                 /*--84*/ 0x1fe,
                 /*--85*/ 0x1fe,
                 /*--86*/ 0x1fe,
                 /*--87*/ 0x1fe,
                 /*--88*/ 0x1fe,
                 /*--89*/ 0x1fe,
                 /*--8a*/ 0x1fe,
                 /*--8b*/ 0x1fe,
                 /*--8c*/ 0x1fe,
                 /*--8d*/ 0x1fe,
                 /*--8e*/ 0x1fe,
                 /*--8f*/ 0x1fe,
                 /*--90*/ 0x1fe,
                 /*--91*/ 0x1fe,
                 /*--92*/ 0x1fe,
                 /*--93*/ 0x1fe,
                 /*--94*/ 0x1fe,
                 /*--95*/ 0x1fe,
                 /*--96*/ 0x1fe,
                 /*--97*/ 0x1fe,
                 /*--98*/ 0x1fe,
                 /*--99*/ 0x1fe,
                 /*--9a*/ 0x1fe,
                 /*--9b*/ 0x1fe,
                 /*--9c*/ 0x1fe,
                 /*--9d*/ 0x1fe,
                 /*--9e*/ 0x1fe,
                 /*--9f*/ 0x1fe,
                 /*--a0*/ 0x1fe,
                 /*--a1*/ 0x1fe,
                 /*--a2*/ 0x1fe,
                 /*--a3*/ 0x1fe,
                 /*--a4*/ 0x1fe,
                 /*--a5*/ 0x1fe,
                 /*--a6*/ 0x1fe,
                 /*--a7*/ 0x1fe,
                 /*--a8*/ 0x1fe,
                 /*--a9*/ 0x1fe,
                 /*--aa*/ 0x1fe,
                 /*--ab*/ 0x1fe,
                 /*--ac*/ 0x1fe,
                 /*--ad*/ 0x1fe,
                 /*--ae*/ 0x1fe,
                 /*--af*/ 0x1fe,
                 /*--b0*/ 0x1fe,
                 /*--b1*/ 0x1fe,
                 /*--b2*/ 0x1fe,
                 /*--b3*/ 0x1fe,
                 /*--b4*/ 0x1fe,
                 /*--b5*/ 0x1fe,
                 /*--b6*/ 0x1fe,
                 /*--b7*/ 0x1fe,
                 /*--b8*/ 0x1fe,
                 /*--b9*/ 0x1fe,
                 /*--ba*/ 0x1fe,
                 /*--bb*/ 0x1fe,
                 /*--bc*/ 0x1fe,
                 /*--bd*/ 0x1fe,
                 /*--be*/ 0x1fe,
                 /*--bf*/ 0x1fe,
                 /*--c0*/ 0x1fe,
                 /*--c1*/ 0x1fe,
                 /*--c2*/ 0x1fe,
                 /*--c3*/ 0x1fe,
                 /*--c4*/ 0x1fe,
                 /*--c5*/ 0x1fe,
                 /*--c6*/ 0x1fe,
                 /*--c7*/ 0x1fe,
                 /*--c8*/ 0x1fe,
                 /*--c9*/ 0x1fe,
                 /*--ca*/ 0x1fe,
                 /*--cb*/ 0x1fe,
                 /*--cc*/ 0x1fe,
                 /*--cd*/ 0x1fe,
                 /*--ce*/ 0x1fe,
                 /*--cf*/ 0x1fe,
                 /*--d0*/ 0x1fe,
                 /*--d1*/ 0x1fe,
                 /*--d2*/ 0x1fe,
                 /*--d3*/ 0x1fe,
                 /*--d4*/ 0x1fe,
                 /*--d5*/ 0x1fe,
                 /*--d6*/ 0x1fe,
                 /*--d7*/ 0x1fe,
                 /*--d8*/ 0x1fe,
                 /*--d9*/ 0x1fe,
                 /*--da*/ 0x1fe,
                 /*--db*/ 0x1fe,
                 /*--dc*/ 0x1fe,
                 /*--dd*/ 0x1fe,
                 /*--de*/ 0x1fe,
                 /*--df*/ 0x1fe,
                 /*--e0*/ 0x1fe,
                 /*--e1*/ 0x1fe,
                 /*--e2*/ 0x1fe,
                 /*--e3*/ 0x1fe,
                 /*--e4*/ 0x1fe,
                 /*--e5*/ 0x1fe,
                 /*--e6*/ 0x1fe,
                 /*--e7*/ 0x1fe,
                 /*--e8*/ 0x1fe,
                 /*--e9*/ 0x1fe,
                 /*--ea*/ 0x1fe,
                 /*--eb*/ 0x1fe,
                 /*--ec*/ 0x1fe,
                 /*--ed*/ 0x1fe,
                 /*--ee*/ 0x1fe,
                 /*--ef*/ 0x1fe,
                 /*--f0*/ 0x1fe,
                 /*--f1*/ 0x1fe,
                 /*--f2*/ 0x1fe,
                 /*--f3*/ 0x1fe,
                 /*--f4*/ 0x1fe,
                 /*--f5*/ 0x1fe,
                 /*--f6*/ 0x1fe,
                 /*--f7*/ 0x1fe,
                 /*--f8*/ 0x1fe,
                 /*--f9*/ 0x1fe,
                 /*--fa*/ 0x1fe,
                 /*--fb*/ 0x1fe,
                 /*--fc*/ 0x1fe,
                 /*--fd*/ 0x1fe,
                 /*--fe*/ 0x1fe,
                 /*--ff*/ 0x1fe,
        };
    /**
     * Second level of convUNITo420, holding the host byte for each character at index1[high] +
     * low. Each row label gives the index2 position of the row's first entry, and an entry of 0x00
     * maps that character to byte 0x00. Bytes above 0x7F are written with (byte) casts and stored
     * negative; the cast back to byte in convBuffP2H restores the same bit pattern.
     */
    static final byte index2[] =
        { /*0x000*/ 0x00, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x09, 0x0a, 0x0b, 0x0c, 0x0d, 0x0e, 0x0f,
          /*0x010*/ 0x10, 0x11, 0x12, 0x13, 0x14, 0x15, 0x16, 0x17, 0x18, 0x19, (byte) 0x86, 0x1b, 0x1a, 0x1d, 0x1e, 0x1f,
          /*0x020*/ 0x20, 0x21, 0x22, 0x23, 0x24, 0x25, 0x26, 0x27, 0x28, 0x29, 0x2a, 0x2b, 0x2c, 0x2d, 0x2e, 0x2f,
          /*0x030*/ 0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x3a, 0x3b, 0x3c, 0x3d, 0x3e, 0x1c,
          /*0x040*/ 0x40, 0x41, 0x42, 0x43, 0x44, 0x45, 0x46, 0x47, 0x48, 0x49, 0x4a, 0x4b, 0x4c, 0x4d, 0x4e, 0x4f,
          /*0x050*/ 0x50, 0x51, 0x52, 0x53, 0x54, 0x55, 0x56, 0x57, 0x58, 0x59, 0x5a, (byte) 0x80, 0x7f, 0x5d, (byte) 0x81, 0x5f,
          /*0x060*/ (byte) 0x82, 0x61, 0x62, 0x63, 0x64, 0x65, 0x66, 0x67, 0x68, 0x69, 0x6a, 0x6b, 0x6c, 0x6d, 0x6e, 0x6f,
          /*0x070*/ 0x70, 0x71, 0x72, 0x73, 0x74, 0x75, 0x76, 0x77, 0x78, 0x79, 0x7a, (byte) 0xfa, (byte) 0x83, (byte) 0x84, (byte) 0x85, 0x7f,
          /*0x080*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x090*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x0a0*/ (byte) 0xa0, 0x00, 0x5b, (byte) 0xde, (byte) 0xdf, (byte) 0xa5, 0x7c, (byte) 0xa7, (byte) 0xa8, (byte) 0xa9, 0x00, (byte) 0x9e, 0x5e, (byte) 0xe8, (byte) 0xae, (byte) 0xaf,
          /*0x0b0*/ (byte) 0x87, (byte) 0x9a, (byte) 0xb2, (byte) 0xb3, (byte) 0xb4, (byte) 0xb5, (byte) 0xb6, (byte) 0x88, (byte) 0xb8, (byte) 0xb9, 0x00, (byte) 0x9f, (byte) 0x9c, (byte) 0x9b, (byte) 0xbe, 0x00,
          /*0x0c0*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x0d0*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x5c, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x0e0*/ (byte) 0xe0, 0x00, (byte) 0xe2, 0x00, 0x00, 0x00, 0x00, (byte) 0xe7, (byte) 0xe8, (byte) 0xe9, (byte) 0xea, (byte) 0xeb, 0x00, 0x00, (byte) 0xee, (byte) 0xef,
          /*0x0f0*/ 0x00, 0x00, 0x00, 0x00, (byte) 0xf4, 0x00, 0x00, (byte) 0xfe, 0x00, (byte) 0xf9, 0x00, (byte) 0xfb, (byte) 0xfc, 0x00, 0x00, 0x00,
          /*0x100*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x60, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x110*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x7b, 0x00, 0x00, 0x00, 0x7d, 0x00, (byte) 0xa5, (byte) 0xa6,
          /*0x120*/ (byte) 0xa8, (byte) 0xaa, (byte) 0xae, 0x00, (byte) 0xae, (byte) 0xb0, (byte) 0xb2, (byte) 0xb3, (byte) 0xb5, (byte) 0xb7, (byte) 0xb9, (byte) 0xbb, (byte) 0xbd, (byte) 0xbe, (byte) 0xbf, (byte) 0xc0,
          /*0x130*/ (byte) 0xc1, (byte) 0xc3, (byte) 0xc5, (byte) 0xc7, (byte) 0xc9, (byte) 0xca, (byte) 0xcb, (byte) 0xcf, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xa3, (byte) 0xd3, (byte) 0xd5,
          /*0x140*/ (byte) 0xd7, (byte) 0xd9, (byte) 0xe3, (byte) 0xe5, (byte) 0xe7, (byte) 0xed, (byte) 0xee, (byte) 0xf0, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, (byte) 0xa1, 0x20,
          /*0x150*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xf3, (byte) 0xf4, (byte) 0xf5,
          /*0x160*/ (byte) 0xf7, (byte) 0xf8, (byte) 0xf9, (byte) 0xfb, (byte) 0xfc, (byte) 0xfd, (byte) 0xfe, 0x00, 0x2c, 0x2e, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x170*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x81, 0x00, 0x00, 0x00, 0x00,
          /*0x180*/ 0x00, 0x00, 0x00, (byte) 0x8d, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x190*/ 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x8e, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x1a0*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x90, 0x00, 0x00, 0x00,
          /*0x1b0*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x1c0*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x1d0*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x1e0*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x1f0*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x99, 0x00, 0x00,
          /*0x200*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x210*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x89, (byte) 0x8a, 0x00, 0x00, 0x00, (byte) 0x98, 0x00, 0x00, 0x00,
          /*0x220*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x230*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x240*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x9d, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x250*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x260*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x20, (byte) 0xa3,
          /*0x270*/ 0x20, 0x00, 0x20, 0x00, 0x20, (byte) 0xa3, 0x20, (byte) 0xa3, 0x20, (byte) 0xa3, (byte) 0xa1, (byte) 0xa2, 0x20, (byte) 0xa3, (byte) 0xa5, (byte) 0xa6,
          /*0x280*/ (byte) 0xa7, (byte) 0xa8, (byte) 0xa9, (byte) 0xaa, (byte) 0xaa, (byte) 0xae, (byte) 0xaf, (byte) 0xad, (byte) 0xad, (byte) 0xad, (byte) 0xad, (byte) 0xae, (byte) 0xaf, (byte) 0xb0, (byte) 0xb0, (byte) 0xb1,
          /*0x290*/ (byte) 0xb1, (byte) 0xb2, (byte) 0xb2, (byte) 0xb3, (byte) 0xb3, (byte) 0xb4, (byte) 0xb4, (byte) 0xb5, (byte) 0xb5, (byte) 0xb6, (byte) 0xb6, (byte) 0xb7, (byte) 0xb7, (byte) 0xb8, (byte) 0xb8, (byte) 0xb9,
          /*0x2a0*/ (byte) 0xb9, (byte) 0xba, (byte) 0xba, (byte) 0xbb, (byte) 0xbb, (byte) 0xbc, (byte) 0xbc, (byte) 0xbd, (byte) 0xbd, (byte) 0xbe, (byte) 0xbe, (byte) 0xbf, (byte) 0xbf, (byte) 0xc0, (byte) 0xc0, (byte) 0xc1,
          /*0x2b0*/ (byte) 0xc1, (byte) 0xc2, (byte) 0xc2, (byte) 0xc3, (byte) 0xc3, (byte) 0xc4, (byte) 0xc4, (byte) 0xc5, (byte) 0xc5, (byte) 0xc6, (byte) 0xc6, (byte) 0xc7, (byte) 0xc7, (byte) 0xc8, (byte) 0xc8, (byte) 0xc9,
          /*0x2c0*/ (byte) 0xc9, (byte) 0xc9, (byte) 0xc9, (byte) 0xca, (byte) 0xca, (byte) 0xca, (byte) 0xca, (byte) 0xcb, (byte) 0xcc, (byte) 0xcd, (byte) 0xce, (byte) 0xcf, (byte) 0xd0, (byte) 0xd1, (byte) 0xd2, (byte) 0xd3,
          /*0x2d0*/ (byte) 0xd3, (byte) 0xd4, (byte) 0xd4, (byte) 0xd5, (byte) 0xd5, (byte) 0xd6, (byte) 0xd6, (byte) 0xd7, (byte) 0xd7, (byte) 0xd8, (byte) 0xd8, (byte) 0xd9, (byte) 0xd9, (byte) 0xe2, (byte) 0xe2, (byte) 0xe3,
          /*0x2e0*/ (byte) 0xe3, (byte) 0xe4, (byte) 0xe4, (byte) 0xe5, (byte) 0xe5, (byte) 0xe6, (byte) 0xe6, (byte) 0xe7, (byte) 0xe7, (byte) 0xe9, (byte) 0xeb, (byte) 0xed, (byte) 0xed, (byte) 0xee, (byte) 0xef, (byte) 0xf0,
          /*0x2f0*/ (byte) 0xf1, (byte) 0xf2, (byte) 0xf2, (byte) 0xda, (byte) 0xdb, (byte) 0xdc, (byte) 0xdd, (byte) 0xe0, (byte) 0xe1, (byte) 0xe0, (byte) 0xe1, 0x00, 0x00, 0x00, (byte) 0x88, 0x00,
          /*0x300*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x310*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x320*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x330*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xa4, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x96,
          /*0x340*/ (byte) 0x97, 0x00, 0x00, 0x00, (byte) 0x91, (byte) 0x92, (byte) 0x82, 0x00, (byte) 0x93, (byte) 0x94, (byte) 0x84, 0x00, (byte) 0x86, (byte) 0x87, (byte) 0x95, 0x00,
          /*0x350*/ 0x00, 0x00, (byte) 0x85, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x89, 0x00, 0x00, 0x00,
          /*0x360*/ 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x8b, (byte) 0x9b, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x370*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x380*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x390*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x3a0*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x3b0*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x3c0*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x3d0*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xfa, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x3e0*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x3f0*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x400*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x410*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x420*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x8c, (byte) 0x9c, (byte) 0x8c, 0x00,
          /*0x430*/ (byte) 0x8d, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x94, 0x00, 0x00, 0x00, (byte) 0x93, 0x00,
          /*0x440*/ 0x00, 0x00, (byte) 0x95, 0x00, 0x00, 0x00, (byte) 0x96, 0x00, 0x00, 0x00, (byte) 0x91, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x450*/ 0x00, 0x00, (byte) 0x8f, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x90, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x460*/ 0x00, 0x00, (byte) 0x92, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x8e, 0x00, (byte) 0x83, 0x00, 0x00, 0x00,
          /*0x470*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x480*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x490*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x4a0*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x4b0*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x4c0*/ (byte) 0x8b, 0x00, (byte) 0x97, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          /*0x4d0*/ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x99, 0x00, 0x00, 0x00 };

    // Alef forms that replace the space following a split lam-alef ligature, indexed by ligature - 0xfef5
    static final short AlefType[] =
        {
         (short) 0xfe81, (short) 0xfe82,
         (short) 0xfe83, (short) 0xfe84,
         (short) 0xfe87, (short) 0xfe88,
         (short) 0xfe8d, (short) 0xfe8e };

    static final short YehType[] = { (short) 0xfeef, (short) 0xe8f0 };
}
