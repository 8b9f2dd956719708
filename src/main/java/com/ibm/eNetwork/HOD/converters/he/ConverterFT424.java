/*
 * Converts file-transfer buffers in place between host codepage 424 text and a chosen PC Hebrew
 * codepage, changing the bidirectional layout of each line along the way. convBuffH2P decodes host
 * bytes to Unicode, through the ft424ToUni table copied into the inherited ebc2asc or, when
 * sessionType is 2, through StringX. It then rearranges the lines and encodes them to the PC
 * codepage; convBuffP2H runs the same steps in the other direction and encodes host bytes with the
 * index1/index2 lookup in convUNITo424. Lines end at '\r', optionally followed by '\n', and each
 * line is either reordered by HODbidiOrder (visual-implicit mode) or simply reversed when host and
 * PC orientations differ. The PC codepage name and the three flags set by the setters are instance
 * state read on every buffer call, and fakeConstructor or setPCCodePage must run before convSB2UNI
 * so the host table is loaded.
 */
package com.ibm.eNetwork.HOD.converters.he;

import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.HOD.common.ConverterFT;
import com.ibm.eNetwork.HOD.common.HODUnsupportedCodepageException;
import com.ibm.eNetwork.HOD.common.StringX;

/**
 * File transfer converter between host codepage 424 (Hebrew) and the PC codepages
 */
public class ConverterFT424 extends ConverterFT
{
    static final String copyright =
            "Licensed Materials - Property of Sample Vendor\n" +
            "5648-D70\n" +
            "(C)Copyright Sample Vendor 1998, 2000 All Rights Reserved\n" +
            "US Government Users Restricted Rights - Use, duplication\n" +
            "or disclosure restricted by GSA ADP Schedule Contract with\n" +
            "Sample Vendor.\n\n";

    /**
     * Host codepage name, stored by fakeConstructor; the conversions here always name "424"
     * explicitly instead of reading it.
     */
    private String codepage;

    /**
     * PC codepage names offered to callers; the first entry is the default held in pccodepage
     * until setPCCodePage is called.
     */
    private static final String [] PCCodePageList =
    {"1255", "862", "856", "iso_8859-8", ""};

    /**
     * Name handed to StringX to decode PC bytes in convBuffP2H and to encode PC bytes in
     * convBuffH2P.
     */
    private String pccodepage = PCCodePageList[0];
    /**
     * True selects per-line reordering with HODbidiOrder; false selects plain per-line reversal,
     * applied only when the two orientations differ.
     */
    private boolean bVisualImplicit = true;
    /**
     * Orientation of the PC file; together with bHostLeftToRight it picks the attribute pair and
     * decides whether lines are reversed first.
     */
    private boolean bPCLeftToRight = true;
    private boolean bHostLeftToRight = true;

    /**
     * Must be called before convSB2UNI is used, because it fills ebc2asc through setPCCodePage
     * using the current default PC codepage.
     */
    public void fakeConstructor(String codepage)
    {
        this.codepage = codepage;
        setPCCodePage(pccodepage);
    }

    /**
     * Returns the static array itself, so any change a caller makes to its elements is seen by
     * every instance.
     */
    public String[] listPCCodePage()
    {
        return PCCodePageList;
    }

    /**
     * The name is not checked here; an unsupported name only shows up as a RuntimeException when a
     * buffer is later converted. The host-to-Unicode table is the same for every PC codepage, so
     * each call reloads the same 256 entries.
     */
    public void setPCCodePage(String pc)
    {
        pccodepage = pc;
        // set up the host-to-Unicode table
        System.arraycopy(ft424ToUni, 0, ebc2asc, 0, 256);
    }

    public String getPCCodePage()
    {
        return pccodepage;
    }

    /**
     * Host bytes arrive sign-extended, so values from -128 to -1 are shifted into 128..255.
     * Example: byte 0xa0 arrives as -96, becomes 160, and ebc2asc[160] is 0x05d0 once
     * setPCCodePage has run.
     */
    public short convSB2UNI(short sbcs)
    {
        if (sbcs < 0)
            sbcs += 256;

        return ebc2asc[sbcs];
    }

    /**
     * Shifts negative values by 256 the same way and indexes the inherited asc2ebc table; the
     * buffer converters encode host bytes with convUNITo424 instead.
     */
    public short convUNI2SB(short uni16)
    {
        if (uni16 < 0)
            uni16 += 256;

        return asc2ebc[uni16];
    }

    /**
     * Two-stage lookup: index1 gives the start in index2 of the block for the high byte, and the
     * low byte is the offset within it. Example: U+05D0 has high byte 0x05, index1[5] is 0x03ca
     * (970), 970 + 0xd0 = 1178, and index2[1178] is 0xa0. Code points with no entry read a zero
     * slot and map to host byte 0. The result is a sign-extended byte, which callers cast back to
     * byte.
     */
    public short convUNITo424(short unicode)
    {
        return (short)index2[(int)index1[(unicode & 0xff00) >> 8] +
                             (unicode & 0xff)];
    }

    /**
     * Converts Length host bytes starting at HostOffset into PC-codepage bytes, writing them back
     * over the same range of HostPtr.
     */
    public void convBuffH2P(byte[] HostPtr, int HostOffset, int Length)
    {
        // Holds one Unicode character per host byte; every later pass only permutes characters
        // inside a line, so the length stays Length.
        char[] ooo = new char[Length];

        int kkk = 0;
        int iOfs = 0;

        HODbidiOrder UbiModule = new HODbidiOrder ();
        byte oStrByte[];

        // Outside session type 2 each byte goes through the host table; in type 2 the whole slice
        // is decoded by StringX as codepage "424".
        if (sessionType != 2)
        {
            int m;
            for (m=HostOffset; m<(HostOffset+Length); m++)
            {
                ooo[kkk] = (char) convSB2UNI((short) HostPtr[m]);
                kkk++;
            }
        }
        else
        {
            // Copies just the requested slice so StringX decodes only those bytes.
            byte oStr[] = new byte[Length];
            System.arraycopy(HostPtr, HostOffset, oStr, 0, Length);

		    StringX oString;
		    try {
		        oString = new StringX(oStr, "424");
		    }catch (HODUnsupportedCodepageException uce)
		    {
		        // Fallback when the "424" decoder is unavailable; it holds a single character,
		        // while the loop below reads Length characters.
		        oString = new StringX ("@");
		    }
            for (int m=0; m<Length; m++)
                ooo[m] = oString.charAt(m);
        }

        // Visual-implicit mode: pick an attribute pair from the two orientations, then reorder
        // each line with HODbidiOrder.
        if (bVisualImplicit == true)
        {
            HODbidiAttribute att1, att2;

			// Host left-to-right: the PC orientation only changes the first attribute of the pair.
			if (bHostLeftToRight == true)
			{
	            if (bPCLeftToRight == true)
	            {
	                att1 = new HODbidiAttribute (16986896L, 16777232L);
	                att2 = new HODbidiAttribute (16986896L, 16777488L);
	            }
	            else
	            {
	                att1 = new HODbidiAttribute (16986896L, 16842768L);
	                att2 = new HODbidiAttribute (16986896L, 16777488L);
	            }
			}
            else if (bPCLeftToRight == true)
            {
                //- Host file is RTL: reverse each line before reordering
                int bb=0;

                // Snapshot used only to find '\r' positions and line text; reversing permutes
                // characters inside a line, so the '\r' indices found here stay valid while ooo is
                // rewritten.
                String oStrString2 = new String(ooo);
                for (iOfs=oStrString2.indexOf( '\r', bb );
                     iOfs != -1;
                     iOfs=oStrString2.indexOf( '\r', bb ) )
                {
                    // Empty lines (a '\r' right at the line start) have nothing to reverse.
                    if (iOfs - bb > 0)
                    {
                        String oLine = oStrString2.substring(bb,iOfs);
                        StringBuffer s = new StringBuffer(oLine);
                        s.reverse();
                        s.getChars(0, iOfs-bb, ooo, bb);
                    }
                    // A '\n' right after '\r' belongs to the same line break, so the next line
                    // starts two positions later; a lone '\r' advances by one.
                    if (iOfs+1 < Length && ooo[iOfs+1] == '\n')
                        bb = iOfs+2;
                    else
                        bb = iOfs+1;

                    // A buffer that ends with a line break leaves no trailing line, so the loop
                    // stops and the tail step below is skipped.
                    if (bb < Length)
                    {
                        iOfs = oStrString2.indexOf( '\r', bb );
                    }
                    else
                    {
                        iOfs = -1;
                        break;
                    }
                }
                // Text after the last '\r' has no terminator and is reversed here as the final
                // line.
                if (iOfs == -1 && bb < Length)
                {
                    String oLine = oStrString2.substring(bb,Length);
                    StringBuffer s = new StringBuffer(oLine);
                    s.reverse();
                    s.getChars(0, Length-bb, ooo, bb);
                }

                // Once the lines are reversed, the same attribute pair as the
                // left-to-right/left-to-right case is used.
                att1 = new HODbidiAttribute (16986896L, 16777232L);
                att2 = new HODbidiAttribute (16986896L, 16777488L);
            }
            else
            {
                // Both sides right-to-left: both attributes of the pair differ from the
                // left-to-right case.
                att1 = new HODbidiAttribute (16986896L, 16842768L);
                att2 = new HODbidiAttribute (16986896L, 16843024L);
            }

            // Start index of the line currently being reordered.
            int begin2ndPara = 0;

            //- Scan for '\r' and reorder each line
            String oStrString1 = new String(ooo);
            // The snapshot is taken after any reversal above, so the reordering sees reversed
            // lines. Example: "ab\r\ncd" (Length 6) finds '\r' at 2 and reorders "ab"; ooo[3] is
            // '\n', so the start moves to 4; no further '\r' is found, and "cd" is handled by the
            // tail step.
            for (iOfs=oStrString1.indexOf( '\r', begin2ndPara );
                 iOfs != -1;
                iOfs=oStrString1.indexOf( '\r', begin2ndPara ) )
            {
                if (iOfs - begin2ndPara > 0)
                {
                    String oLine = oStrString1.substring(begin2ndPara,iOfs);
                    char oTmpStr[] = new char[oLine.length()];
                    oLine.getChars(0, oLine.length(), oTmpStr, 0);
                    // order works on the temporary copy, and exactly iOfs - begin2ndPara
                    // characters are copied back, so the line breaks around it are not touched.
                    UbiModule.order(att1, att2, oTmpStr);
                    System.arraycopy(oTmpStr, 0, ooo, begin2ndPara, iOfs-begin2ndPara);
                }
                if (iOfs+1 < Length && ooo[iOfs+1] == '\n')
                    begin2ndPara = iOfs+2;
                else
                    begin2ndPara = iOfs+1;

                if (begin2ndPara < Length)
                    iOfs = oStrString1.indexOf( '\r', begin2ndPara );
                else
                {
                    iOfs = -1;
                    break;
                }
            }

            // The final line without a trailing '\r' is reordered the same way.
            if (iOfs == -1 && begin2ndPara < Length)
            {
                String oLine = oStrString1.substring(begin2ndPara,Length);
                char oTmpStr[] = new char[oLine.length()];

                oLine.getChars(0, oLine.length(), oTmpStr, 0);

                UbiModule.order(att1, att2, oTmpStr);
                System.arraycopy(oTmpStr, 0, ooo, begin2ndPara, Length-begin2ndPara);
            }
        }

        // Without visual-implicit mode, lines are left alone unless the host and PC orientations
        // differ.
        if (bVisualImplicit == false)
        {
            // True when exactly one side is left-to-right.
            if ((  bHostLeftToRight == true && !bPCLeftToRight == true ) ||
                ( bHostLeftToRight != true &&  bPCLeftToRight == true) )
            {
                //- Orientations differ: reverse each line
                int begin2ndPara = 0;

                String oStrString = new String(ooo);
                for (iOfs=oStrString.indexOf( '\r', begin2ndPara );
                     iOfs != -1;
                    iOfs=oStrString.indexOf( '\r', begin2ndPara ) )
                {

                    if (iOfs - begin2ndPara > 0)
                    {
                        String oLine = oStrString.substring(begin2ndPara,iOfs);
                        StringBuffer s = new StringBuffer(oLine);
                        s.reverse();
                        s.getChars(0, iOfs-begin2ndPara, ooo, begin2ndPara);
                    }
                    if (iOfs+1 < Length && ooo[iOfs+1] == '\n')
                        begin2ndPara = iOfs+2;
                    else
                        begin2ndPara = iOfs+1;

                    if (begin2ndPara < Length)
                        iOfs = oStrString.indexOf( '\r', begin2ndPara );
                    else
                    {
                        iOfs = -1;
                        break;
                    }
                }

                if (iOfs == -1 && begin2ndPara < Length)
                {
                    String oLine = oStrString.substring(begin2ndPara,Length);
                    StringBuffer s = new StringBuffer(oLine);
                    s.reverse();
                    s.getChars(0, Length-begin2ndPara, ooo, begin2ndPara);
                }
            }
        }

        // Encodes the rearranged characters into the PC codepage chosen by setPCCodePage.
        StringX oString = new StringX(ooo);

        try {
		    oStrByte = oString.getBytes(pccodepage);
		}catch (HODUnsupportedCodepageException uce)
		{
            // An unsupported PC codepage stops the transfer with an unchecked exception instead of
            // writing partial output.
            throw new RuntimeException("Unsupported PC codepage: " + pccodepage, uce);
        }

        // Writes exactly Length bytes back, so the encoding must produce at least one byte per
        // character or arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(oStrByte, 0, HostPtr, HostOffset, Length);
    }

    /**
     * Converts Length PC-codepage bytes starting at HostOffset into host 424 bytes in place,
     * running the host-to-PC steps in reverse order: decode, rearrange lines, encode.
     */
    public void convBuffP2H(byte[] HostPtr, int HostOffset, int Length)
    {
        int iOfs=0, jOfs=0, kkk=0;

        HODbidiOrder UbiModule = new HODbidiOrder ();

        // A negative length leaves the buffer untouched; a length of zero passes through with
        // nothing to convert or write.
        if (Length < 0)
            return;
        char[] ooo = new char[Length];
        byte oStr[] = new byte[Length];
        System.arraycopy(HostPtr, HostOffset, oStr, 0, Length);

        StringX oString;
        try {
            // Decodes with the PC codepage; charAt below assumes one character per input byte, and
            // a shorter result makes charAt throw.
            oString = new StringX(oStr, pccodepage);
        } catch (HODUnsupportedCodepageException e) {
            throw new RuntimeException("Unsupported PC codepage: " + pccodepage, e);
        }

        for (kkk=0; kkk<Length; kkk++)
            ooo[kkk] = oString.charAt(kkk);

        // Visual-implicit mode mirrors convBuffH2P: the orientations choose the attribute pair,
        // then each line is reordered.
        if (bVisualImplicit == true)
        {
            HODbidiAttribute att1, att2;

			// With the PC side left-to-right, a right-to-left host file gets each line reversed
			// before the reordering pass.
			if (bPCLeftToRight == true)
			{
                if (!(bHostLeftToRight == true))
                {
			        //- Host file is RTL: reverse each line before reordering
			        int begin2ndPara = 0;

				    // Snapshot for locating '\r'; reversal keeps the line breaks at the same
				    // indices.
				    String oStrString = new String(ooo);
			        for (iOfs=oStrString.indexOf( '\r', begin2ndPara );
			             iOfs != -1;
			            iOfs=oStrString.indexOf( '\r', begin2ndPara ) )
				    {

					    if (iOfs - begin2ndPara > 0)
			            {
			                String oLine = oStrString.substring(begin2ndPara,iOfs);
			                StringBuffer s = new StringBuffer(oLine);
			                s.reverse();
			                s.getChars(0, iOfs-begin2ndPara, ooo, begin2ndPara);
			            }
			            // CRLF counts as one break and a lone CR as one; the next line starts
			            // after it.
			            if (iOfs+1 < Length && ooo[iOfs+1] == '\n')
			                begin2ndPara = iOfs+2;
			            else
			                begin2ndPara = iOfs+1;

			            if (begin2ndPara < Length)
			                iOfs = oStrString.indexOf( '\r', begin2ndPara );
                        else
                        {
                            iOfs = -1;
                            break;
                        }
                    }
			        if (iOfs == -1 && begin2ndPara < Length)
			        {
			            String oLine = oStrString.substring(begin2ndPara,Length);
			            StringBuffer s = new StringBuffer(oLine);
			            s.reverse();
			            s.getChars(0, Length-begin2ndPara, ooo, begin2ndPara);
			        }
                }
                // After optional reversal, the pair matches the left-to-right/left-to-right pair
                // used in convBuffH2P.
                att1 = new HODbidiAttribute (16986896L, 16777232L);
                att2 = new HODbidiAttribute (16986896L, 16777488L);
			}
			else if (bHostLeftToRight == true)
			{
                // PC right-to-left with a left-to-right host: only the first attribute differs.
                att1 = new HODbidiAttribute (16986896L, 16842768L);
                att2 = new HODbidiAttribute (16986896L, 16777488L);
			}
			else
			{
                // Both sides right-to-left.
                att1 = new HODbidiAttribute (16986896L, 16842768L);
                att2 = new HODbidiAttribute (16986896L, 16843024L);
			}

            int m_bg = 0;

            //- Scan for '\r' and reorder each line
            String oStrString = new String(ooo);
            // Same line walk as convBuffH2P: lines split at '\r', an optional '\n' skipped, empty
            // lines left alone, the unterminated last line handled after the loop.
            for (iOfs=oStrString.indexOf( '\r', m_bg );
                 iOfs != -1;
                iOfs=oStrString.indexOf( '\r', m_bg ) )
            {
                if (iOfs-m_bg > 0)
                {
                    String oLine = oStrString.substring(m_bg,iOfs);
                    char oTmpStr[] = new char[oLine.length()];
                    oLine.getChars(0, oLine.length(), oTmpStr, 0);
                    // Reorders the temporary copy of the line in place; exactly the line's length
                    // is copied back into ooo.
                    UbiModule.order(att1, att2, oTmpStr);
                    System.arraycopy(oTmpStr, 0, ooo, m_bg, iOfs-m_bg);
                }

                if (iOfs+1 < Length && ooo[iOfs+1] == '\n')
                    m_bg=iOfs+2;
                else
                    m_bg=iOfs+1;

                if (m_bg < Length) {
                    iOfs=oStrString.indexOf( '\r', m_bg );
                }
                else {
                    iOfs=-1;
                    break;
                }
            }

            // The last line after the final '\r', or the whole buffer if no '\r' exists, is
            // reordered here.
            if (iOfs == -1 && m_bg < Length) {
                String oLine = oStrString.substring(m_bg, Length);
                char oTmpStr[] = new char[oLine.length()];
                oLine.getChars(0,oLine.length(),oTmpStr, 0);
                UbiModule.order(att1, att2, oTmpStr);
                System.arraycopy(oTmpStr, 0, ooo, m_bg, Length-m_bg);
            }
        }

        // Non-visual mode only reverses lines, and only when exactly one side is left-to-right.
        if (bVisualImplicit == false)
        {
            if ((  bHostLeftToRight == true && !bPCLeftToRight == true ) ||
                ( !bHostLeftToRight == true && bPCLeftToRight == true ) )
            {
                //- Orientations differ: reverse each line
                int begin2ndPara = 0;
                String oStrString1 = new String(ooo);
                for (iOfs=oStrString1.indexOf( '\r', begin2ndPara );
                     iOfs != -1;
                    iOfs=oStrString1.indexOf( '\r', begin2ndPara ) )
                {

                    if (iOfs - begin2ndPara > 0)
                    {
                        String oLine = oStrString1.substring(begin2ndPara,iOfs);
                        StringBuffer s = new StringBuffer(oLine);
                        s.reverse();
                        s.getChars(0, iOfs-begin2ndPara, ooo, begin2ndPara);
                    }
                    if (iOfs+1 < Length && ooo[iOfs+1] == '\n')
                        begin2ndPara = iOfs+2;
                    else
                        begin2ndPara = iOfs+1;

                    if (begin2ndPara < Length)
                        iOfs = oStrString1.indexOf( '\r', begin2ndPara );
                    else
                    {
                        iOfs = -1;
                        break;
                    }
                }
                if (iOfs == -1 && begin2ndPara < Length) {
                    String oLine = oStrString1.substring(begin2ndPara,Length);
                    StringBuffer s = new StringBuffer(oLine);
                    s.reverse();
                    s.getChars(0, Length-begin2ndPara, ooo, begin2ndPara);
                }
            }
        }

        // Session type 2 encodes through StringX as "424"; other types use the index1/index2
        // tables one character at a time.
        if (sessionType != 2)
        {
            for (kkk=HostOffset; kkk<(HostOffset+Length); kkk++)
            {
                // The cast keeps the low 8 bits of the sign-extended table value. Example: U+05D0
                // yields (short)-96, stored as byte 0xa0.
                HostPtr[kkk] = (byte) convUNITo424((short) ooo[jOfs]);
                jOfs++;
            }
        }
        else
        {
            oString = new StringX(ooo);
            try {
                oStr = oString.getBytes("424");
            } catch (HODUnsupportedCodepageException e) {
                // If the "424" encoder is unavailable, oStr still holds the copy of the PC input
                // bytes, and those are what get written back.
                oString = new StringX ("@");
            }
            System.arraycopy(oStr, 0, HostPtr, HostOffset, Length);
        }
    }

    /**
     * Changes apply from the next buffer call, in both directions.
     */
    public void setPCFileType(boolean visualImplicit)
    {
        bVisualImplicit = visualImplicit;
    }

    /**
     * True means the PC file runs left-to-right; compared with the host orientation on every
     * buffer conversion.
     */
    public void setPCFileOrientation(boolean PCLeftToRight)
    {
        bPCLeftToRight = PCLeftToRight;
    }

    /**
     * True means the host file runs left-to-right; only its combination with the PC orientation
     * matters.
     */
    public void setHostFileOrientation(boolean HostLeftToRight)
    {
        bHostLeftToRight = HostLeftToRight;
    }

    //----------------------------------------------------------------------
    // Host 424 byte to Unicode
    //----------------------------------------------------------------------
    static final short ft424ToUni[] =
    {
        /*00*/    0x0000, 0x0001, 0x0002, 0x0003, 0x0004, 0x0005, 0x0006, 0x0007,
        /*08*/    0x0008, 0x0009, 0x000a, 0x000b, 0x000c, 0x000d, 0x000e, 0x000f,
        /*10*/    0x0010, 0x0011, 0x0012, 0x0013, 0x0014, 0x0015, 0x0016, 0x0017,
        /*18*/    0x0018, 0x0019, 0x001a, 0x001b, 0x001c, 0x001d, 0x001e, 0x001f,
        /*20*/    0x0020, 0x0021, 0x0022, 0x0023, 0x0024, 0x0025, 0x0026, 0x0027,
        /*28*/    0x0028, 0x0029, 0x002a, 0x002b, 0x002c, 0x002d, 0x002e, 0x002f,
        /*30*/    0x0030, 0x0031, 0x0032, 0x0033, 0x0034, 0x0035, 0x0036, 0x0037,
        /*38*/    0x0038, 0x0039, 0x003a, 0x003b, 0x003c, 0x003d, 0x003e, 0x003f,
        /*40*/    0x0040, 0x0041, 0x0042, 0x0043, 0x0044, 0x0045, 0x0046, 0x0047,
        /*48*/    0x0048, 0x0049, 0x004a, 0x004b, 0x004c, 0x004d, 0x004e, 0x004f,
        /*50*/    0x0050, 0x0051, 0x0052, 0x0053, 0x0054, 0x0055, 0x0056, 0x0057,
        /*58*/    0x0058, 0x0059, 0x005a, 0x00a2, 0x005c, 0x007c, 0x00ac, 0x005f,
        /*60*/    0x0060, 0x0061, 0x0062, 0x0063, 0x0064, 0x0065, 0x0066, 0x0067,
        /*68*/    0x0068, 0x0069, 0x006a, 0x006b, 0x006c, 0x006d, 0x006e, 0x006f,
        /*70*/    0x0070, 0x0071, 0x0072, 0x0073, 0x0074, 0x0075, 0x0076, 0x0077,
        /*78*/    0x0078, 0x0079, 0x007a, 0x007b, 0x258c, 0x007d, 0x007e, 0x0192,
        /*80*/    0x2500, 0x2502, 0x2514, 0x2518, 0x2510, 0x250c, 0x251c, 0x2534,
        /*88*/    0x2524, 0x252c, 0x253c, 0x2591, 0x2592, 0x2593, 0x2552, 0x2590,
        /*90*/    0x2550, 0x2551, 0x255a, 0x255d, 0x2557, 0x2554, 0x2560, 0x2569,
        /*98*/    0x2563, 0x2566, 0x256c, 0x2580, 0x2584, 0x2588, 0x25a0, 0x00f7,
        /*a0*/    0x05d0, 0x05d1, 0x05d2, 0x05d3, 0x05d4, 0x05d5, 0x05d6, 0x05d7,
        /*a8*/    0x05d8, 0x05d9, 0x05da, 0x05db, 0x05dc, 0x05dd, 0x05de, 0x05df,
        /*b0*/    0x05e0, 0x05e1, 0x05e2, 0x05e3, 0x05e4, 0x05e5, 0x05e6, 0x05e7,
        /*b8*/    0x05e8, 0x05e9, 0x03b4, 0x05ea, 0x2565, 0x2559, 0x00a0, 0x2553,
        /*c0*/    0x256b, 0x256a, 0x2265, 0x255b, 0x00ab, 0x00bb, 0x2568, 0x221e,
        /*c8*/    0x03c4, 0x00b1, 0x00b0, 0x00aa, 0x00ba, 0x20ac, 0x2248, 0x20aa,
        /*d0*/    0x2567, 0x00b5, 0x00a1, 0x00bf, 0x2564, 0x03c6, 0x03a6, 0x2310,
        /*d8*/    0x005e, 0x00a3, 0x00a5, 0x00b7, 0x2555, 0x2321, 0x2320, 0x00bc,
        /*e0*/    0x00bd, 0x2264, 0x005b, 0x005d, 0x03b5, 0x2219, 0x2229, 0x20a7,
        /*e8*/    0x2261, 0x255e, 0x00df, 0x2558, 0x00f3, 0x03a3, 0x221a, 0x2562,
        /*f0*/    0x2561, 0x2556, 0x00fa, 0x00f1, 0x00b2, 0x0393, 0x00d1, 0x03c0,
        /*f8*/    0x03b1, 0x03c3, 0x207f, 0x03a9, 0x00e1, 0x255c, 0x0398, 0x007f
    };

    //----------------------------------------------------------------------
    // Unicode to host 424: index1 gives, per high byte, the start of its
    // block in index2; the low byte is the offset within that block
    //----------------------------------------------------------------------
    static final short index1[] =
    {
        /*00*/    0x04c9, /*01*/    0x00a1, /*02*/    0x039a, /*03*/    0x0288,
        /*04*/    0x039a, /*05*/    0x03ca, /*06*/    0x039a, /*07*/    0x039a,
        /*08*/    0x039a, /*09*/    0x039a, /*0a*/    0x039a, /*0b*/    0x039a,
        /*0c*/    0x039a, /*0d*/    0x039a, /*0e*/    0x039a, /*0f*/    0x039a,
        /*10*/    0x039a, /*11*/    0x039a, /*12*/    0x039a, /*13*/    0x039a,
        /*14*/    0x039a, /*15*/    0x039a, /*16*/    0x039a, /*17*/    0x039a,
        /*18*/    0x039a, /*19*/    0x039a, /*1a*/    0x039a, /*1b*/    0x039a,
        /*1c*/    0x039a, /*1d*/    0x039a, /*1e*/    0x039a, /*1f*/    0x039a,
        /*20*/    0x0134, /*21*/    0x039a, /*22*/    0x021b, /*23*/    0x0378,
        /*24*/    0x039a, /*25*/    0x0000, /*26*/    0x039a, /*27*/    0x039a,
        /*28*/    0x039a, /*29*/    0x039a, /*2a*/    0x039a, /*2b*/    0x039a,
        /*2c*/    0x039a, /*2d*/    0x039a, /*2e*/    0x039a, /*2f*/    0x039a,
        /*30*/    0x039a, /*31*/    0x039a, /*32*/    0x039a, /*33*/    0x039a,
        /*34*/    0x039a, /*35*/    0x039a, /*36*/    0x039a, /*37*/    0x039a,
        /*38*/    0x039a, /*39*/    0x039a, /*3a*/    0x039a, /*3b*/    0x039a,
        /*3c*/    0x039a, /*3d*/    0x039a, /*3e*/    0x039a, /*3f*/    0x039a,
        /*40*/    0x039a, /*41*/    0x039a, /*42*/    0x039a, /*43*/    0x039a,
        /*44*/    0x039a, /*45*/    0x039a, /*46*/    0x039a, /*47*/    0x039a,
        /*48*/    0x039a, /*49*/    0x039a, /*4a*/    0x039a, /*4b*/    0x039a,
        /*4c*/    0x039a, /*4d*/    0x039a, /*4e*/    0x039a, /*4f*/    0x039a,
        /*50*/    0x039a, /*51*/    0x039a, /*52*/    0x039a, /*53*/    0x039a,
        /*54*/    0x039a, /*55*/    0x039a, /*56*/    0x039a, /*57*/    0x039a,
        /*58*/    0x039a, /*59*/    0x039a, /*5a*/    0x039a, /*5b*/    0x039a,
        /*5c*/    0x039a, /*5d*/    0x039a, /*5e*/    0x039a, /*5f*/    0x039a,
        /*60*/    0x039a, /*61*/    0x039a, /*62*/    0x039a, /*63*/    0x039a,
        /*64*/    0x039a, /*65*/    0x039a, /*66*/    0x039a, /*67*/    0x039a,
        /*68*/    0x039a, /*69*/    0x039a, /*6a*/    0x039a, /*6b*/    0x039a,
        /*6c*/    0x039a, /*6d*/    0x039a, /*6e*/    0x039a, /*6f*/    0x039a,
        /*70*/    0x039a, /*71*/    0x039a, /*72*/    0x039a, /*73*/    0x039a,
        /*74*/    0x039a, /*75*/    0x039a, /*76*/    0x039a, /*77*/    0x039a,
        /*78*/    0x039a, /*79*/    0x039a, /*7a*/    0x039a, /*7b*/    0x039a,
        /*7c*/    0x039a, /*7d*/    0x039a, /*7e*/    0x039a, /*7f*/    0x039a,
        /*80*/    0x039a, /*81*/    0x039a, /*82*/    0x039a, /*83*/    0x039a,
        /*84*/    0x039a, /*85*/    0x039a, /*86*/    0x039a, /*87*/    0x039a,
        /*88*/    0x039a, /*89*/    0x039a, /*8a*/    0x039a, /*8b*/    0x039a,
        /*8c*/    0x039a, /*8d*/    0x039a, /*8e*/    0x039a, /*8f*/    0x039a,
        /*90*/    0x039a, /*91*/    0x039a, /*92*/    0x039a, /*93*/    0x039a,
        /*94*/    0x039a, /*95*/    0x039a, /*96*/    0x039a, /*97*/    0x039a,
        /*98*/    0x039a, /*99*/    0x039a, /*9a*/    0x039a, /*9b*/    0x039a,
        /*9c*/    0x039a, /*9d*/    0x039a, /*9e*/    0x039a, /*9f*/    0x039a,
        /*a0*/    0x039a, /*a1*/    0x039a, /*a2*/    0x039a, /*a3*/    0x039a,
        /*a4*/    0x039a, /*a5*/    0x039a, /*a6*/    0x039a, /*a7*/    0x039a,
        /*a8*/    0x039a, /*a9*/    0x039a, /*aa*/    0x039a, /*ab*/    0x039a,
        /*ac*/    0x039a, /*ad*/    0x039a, /*ae*/    0x039a, /*af*/    0x039a,
        /*b0*/    0x039a, /*b1*/    0x039a, /*b2*/    0x039a, /*b3*/    0x039a,
        /*b4*/    0x039a, /*b5*/    0x039a, /*b6*/    0x039a, /*b7*/    0x039a,
        /*b8*/    0x039a, /*b9*/    0x039a, /*ba*/    0x039a, /*bb*/    0x039a,
        /*bc*/    0x039a, /*bd*/    0x039a, /*be*/    0x039a, /*bf*/    0x039a,
        /*c0*/    0x039a, /*c1*/    0x039a, /*c2*/    0x039a, /*c3*/    0x039a,
        /*c4*/    0x039a, /*c5*/    0x039a, /*c6*/    0x039a, /*c7*/    0x039a,
        /*c8*/    0x039a, /*c9*/    0x039a, /*ca*/    0x039a, /*cb*/    0x039a,
        /*cc*/    0x039a, /*cd*/    0x039a, /*ce*/    0x039a, /*cf*/    0x039a,
        /*d0*/    0x039a, /*d1*/    0x039a, /*d2*/    0x039a, /*d3*/    0x039a,
        /*d4*/    0x039a, /*d5*/    0x039a, /*d6*/    0x039a, /*d7*/    0x039a,
        /*d8*/    0x039a, /*d9*/    0x039a, /*da*/    0x039a, /*db*/    0x039a,
        /*dc*/    0x039a, /*dd*/    0x039a, /*de*/    0x039a, /*df*/    0x039a,
        /*e0*/    0x039a, /*e1*/    0x039a, /*e2*/    0x039a, /*e3*/    0x039a,
        /*e4*/    0x039a, /*e5*/    0x039a, /*e6*/    0x039a, /*e7*/    0x039a,
        /*e8*/    0x039a, /*e9*/    0x039a, /*ea*/    0x039a, /*eb*/    0x039a,
        /*ec*/    0x039a, /*ed*/    0x039a, /*ee*/    0x039a, /*ef*/    0x039a,
        /*f0*/    0x039a, /*f1*/    0x039a, /*f2*/    0x039a, /*f3*/    0x039a,
        /*f4*/    0x039a, /*f5*/    0x039a, /*f6*/    0x039a, /*f7*/    0x039a,
        /*f8*/    0x039a, /*f9*/    0x039a, /*fa*/    0x039a, /*fb*/    0x039a,
        /*fc*/    0x039a, /*fd*/    0x039a, /*fe*/    0x039a, /*ff*/    0x039a
    };

    /**
     * Sized 1225 + 256: the U+00xx block starts at 1225 (index1[0x00] is 0x04c9) and spans 256
     * slots. Blocks overlap, for example U+25xx at 0..255 and U+01xx at 161..416, so a slot filled
     * for one block is also read by any other block whose range covers it.
     */
    static final byte index2[] = new byte[1481];

    /**
     * Fills only the mapped slots; every other slot stays 0, which is how an unmapped code point
     * becomes host byte 0.
     */
    static
    {
        // U+25xx box drawing (block starts at 0)
        index2[0] = (byte)0x80;
        // U+2502: block start 0 plus low byte 0x02 gives slot 2, the inverse of ft424ToUni[0x81].
        index2[2] = (byte)0x81;
        index2[12] = (byte)0x85;
        index2[16] = (byte)0x84;
        index2[20] = (byte)0x82;
        index2[24] = (byte)0x83;
        index2[28] = (byte)0x86;
        index2[36] = (byte)0x88;
        index2[44] = (byte)0x89;
        index2[52] = (byte)0x87;
        index2[60] = (byte)0x8a;
        // U+2550 reaches slot 0 + 0x50 = 80 and maps to host 0x90.
        index2[80] = (byte)0x90;
        index2[81] = (byte)0x91;
        index2[82] = (byte)0x8e;
        index2[83] = (byte)0xbf;
        index2[84] = (byte)0x95;
        index2[85] = (byte)0xdc;
        index2[86] = (byte)0xf1;
        index2[87] = (byte)0x94;
        index2[88] = (byte)0xeb;
        index2[89] = (byte)0xbd;
        index2[90] = (byte)0x92;
        index2[91] = (byte)0xc3;
        index2[92] = (byte)0xfd;
        index2[93] = (byte)0x93;
        index2[94] = (byte)0xe9;
        index2[95] = (byte)0xcf;
        index2[96] = (byte)0x96;
        index2[97] = (byte)0xf0;
        index2[98] = (byte)0xef;
        index2[99] = (byte)0x98;
        index2[100] = (byte)0xd4;
        index2[101] = (byte)0xbc;
        index2[102] = (byte)0x99;
        index2[103] = (byte)0xd0;
        index2[104] = (byte)0xc6;
        index2[105] = (byte)0x97;
        index2[106] = (byte)0xc1;
        index2[107] = (byte)0xc0;
        index2[108] = (byte)0x9a;
        index2[128] = (byte)0x9b;
        index2[132] = (byte)0x9c;
        index2[136] = (byte)0x9d;
        index2[140] = (byte)0x7c;
        index2[144] = (byte)0x8f;
        index2[145] = (byte)0x8b;
        index2[146] = (byte)0x8c;
        index2[147] = (byte)0x8d;
        // U+25A0 reaches slot 160, just below 161, where the U+01xx block begins.
        index2[160] = (byte)0x9e;

        // U+01xx
        index2[307] = (byte)0x7f;

        // U+20xx
        index2[435] = (byte)0xfa;
        // U+20A7: the U+20xx block starts at 0x0134 (308), and 308 + 0xa7 = 475, which maps to
        // host 0xe7.
        index2[475] = (byte)0xe7;
        index2[478] = (byte)0xcf;
        index2[480] = (byte)0xcd;

        // U+22xx
        index2[564] = (byte)0xe5;
        index2[565] = (byte)0xee;
        index2[569] = (byte)0xc7;
        index2[580] = (byte)0xe6;
        index2[611] = (byte)0xce;
        index2[636] = (byte)0xe8;
        index2[639] = (byte)0xe1;
        index2[640] = (byte)0xc2;

        // U+03xx Greek
        index2[795] = (byte)0xf5;
        // U+0398: the U+03xx block starts at 0x0288 (648), and 648 + 0x98 = 800, which maps to
        // host 0xfe.
        index2[800] = (byte)0xfe;
        index2[811] = (byte)0xed;
        index2[814] = (byte)0xd6;
        index2[817] = (byte)0xfb;
        index2[825] = (byte)0xf8;
        index2[828] = (byte)0xba;
        index2[829] = (byte)0xe4;
        index2[840] = (byte)0xf7;
        index2[843] = (byte)0xf9;
        index2[844] = (byte)0xc8;
        index2[846] = (byte)0xd5;

        // U+23xx
        index2[904] = (byte)0xd7;
        index2[920] = (byte)0xde;
        index2[921] = (byte)0xdd;

        // U+05xx Hebrew letters
        for (int c = 0; c <= 25; c++)
            index2[1178 + c] = (byte)(0xa0 + c);
        // The loop above covers U+05D0..U+05E9 as host 0xa0..0xb9; U+05EA (970 + 0xea = 1204) goes
        // to 0xbb because host 0xba decodes to U+03B4.
        index2[1204] = (byte)0xbb;

        // U+00xx
        for (int c = 0x01; c <= 0x5a; c++)
            index2[1225 + c] = (byte)c;
        // Slot 1225 + 0x5b: '[' maps to host 0xe2, so the identity loop above stops at 0x5a, and
        // '[', '\', ']' and '^' are set one by one.
        index2[1316] = (byte)0xe2;
        index2[1317] = (byte)0x5c;
        index2[1318] = (byte)0xe3;
        index2[1319] = (byte)0xd8;
        for (int c = 0x5f; c <= 0x7b; c++)
            index2[1225 + c] = (byte)c;
        // 1225 + 0x7c: '|' maps to host 0x5d, the inverse of ft424ToUni[0x5d].
        index2[1349] = (byte)0x5d;
        index2[1350] = (byte)0x7d;
        index2[1351] = (byte)0x7e;
        // U+007F maps to host 0xff, the last entry of ft424ToUni.
        index2[1352] = (byte)0xff;
        index2[1385] = (byte)0xbe;
        index2[1386] = (byte)0xd2;
        index2[1387] = (byte)0x5b;
        index2[1388] = (byte)0xd9;
        index2[1390] = (byte)0xda;
        index2[1395] = (byte)0xcb;
        index2[1396] = (byte)0xc4;
        index2[1397] = (byte)0x5e;
        index2[1401] = (byte)0xca;
        index2[1402] = (byte)0xc9;
        index2[1403] = (byte)0xf4;
        index2[1406] = (byte)0xd1;
        index2[1408] = (byte)0xdb;
        index2[1411] = (byte)0xcc;
        index2[1412] = (byte)0xc5;
        index2[1413] = (byte)0xdf;
        index2[1414] = (byte)0xe0;
        index2[1416] = (byte)0xd3;
        index2[1434] = (byte)0xf6;
        index2[1448] = (byte)0xea;
        index2[1450] = (byte)0xfc;
        index2[1462] = (byte)0xcd;
        index2[1466] = (byte)0xf3;
        index2[1468] = (byte)0xec;
        // 1225 + 0xf7: the division sign U+00F7 maps to host 0x9f.
        index2[1472] = (byte)0x9f;
        index2[1475] = (byte)0xf2;
    }
}
