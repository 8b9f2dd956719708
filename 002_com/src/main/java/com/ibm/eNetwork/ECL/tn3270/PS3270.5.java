package com.ibm.eNetwork.ECL.tn3270;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.HOD.common.CodePage;

public class PS3270 extends ECLPS
{
    private boolean DBCSonly;
    private boolean DBCSCAexist;
    private boolean DBCSmix;
    private boolean DBCSsub;
    private char colorPlaneCharValue = 0;
    private char colorPlaneAttributeCharValue = 0;
    private char fieldPlaneCharValue = 0;
    private short fieldIndex;
    private short[] fieldPos;
    protected boolean fieldAttributePresent;
    protected boolean fieldChanged;
    private boolean debugnew = false;
    private boolean bSetGridAttr = false;
    private boolean opaque = false;
    private boolean bGE2UNItable = false;

    private void setDBCSonly(int pos, boolean dbcsonly, boolean dbcsCAexist) {
        DBCSonly = dbcsonly;
        DBCSCAexist = dbcsCAexist;

        DBCSsub = false;

        if (dbcsonly == true) {
	    if (dbcsCAexist == false) {
		// no character attribute
	        DBCSPlane[pos % Size] |= 0x200;
	    }
	    else {
	        DBCSPlane[pos % Size] &= ~0x200;
	    }
        }
	else {
            // DBCS-only flag off: clear it if set on DBCSPlane
            if((DBCSPlane[pos % Size] & 0x200) > 0)
	        DBCSPlane[pos % Size] &= ~0x200;
	}

	if (traceLevel >= 3) {
            logRASObj.traceMessage(new StringBuffer("setDBCSonly : flag = ").append(dbcsonly).
                                   append(" pos = ").append(pos).
                                   append(" DBCS value = ").append(Integer.toHexString((int)DBCSPlane[pos])).
				   append(" EXT value = ").append(Integer.toHexString((int)ExfieldPlane[pos])).toString());
	}
    }

    private void setDBCSmix(int pos, boolean dbcsmix) {
        DBCSmix = dbcsmix;
        DBCSsub = false;

        if (dbcsmix == true) { DBCSPlane[pos % Size] |= 4; }
        else {
            // Mixed data type off and subtype exists on DBCSPlane
            if((DBCSPlane[pos % Size] & 4) > 0)
                DBCSPlane[pos % Size] &= ~4;
            if((DBCSPlane[pos % Size] & 0x20) > 0)
                DBCSPlane[pos % Size] &= ~0x20;
        }

	if (traceLevel >= 3) {
            logRASObj.traceMessage(new StringBuffer("setDBCSmix : flag = ").append(dbcsmix).
                                   append(" pos = ").append(pos).
                                   append(" value = ").append(Integer.toHexString((int)DBCSPlane[pos])).toString());
	}
    }


    private void setGridAttribute(int pos, short flag) {

        if (GridPlane[pos % Size] != (char)0)
            resetGridAttribute(getFieldPos(pos), getFieldEndPos(pos)+1);

        GridPlane[pos % Size] = (char)((int)flag << 4);

        UpdatePlane[pos % Size] |= 1;
        bSetGridAttr = true;
    }

    void resetGridAttr() {
        bSetGridAttr = false;
    }

    // apply the grid flags stored in the high nibble of each field's GridPlane entry
    private void setGridAttribute() {
        short attribute;
        int i, j;

        for (int ipos = 0; ipos <= fieldIndex; ipos++) {
            i = fieldPos[ipos];
            j = fieldPos[(ipos+1) % (fieldIndex+1)];

            attribute = (short)GridPlane[i];
            if ((attribute & 0xf0) > 0) {

                if ((attribute & 0x80) > 0) {
                    GridPlane[i] |= 8;
                    UpdatePlane[i] |= 1;
                }
                if ((attribute & 0x20) > 0) {
                    GridPlane[j] |= 8;
                    UpdatePlane[j] |= 1;
                }
                if ((attribute & 0x40) > 0) {
                    if (i >= j) {
                        setGridon((short)4, 0, j);
                        setGridon((short)4, i, Size-i);
                    }
                    else {
                        setGridon((short)4, i, j-i);
                    }
                }
                if ((attribute & 0x10) > 0) {
                    if (i >= j) {
                        setGridon((short)1, 0, j);
                        setGridon((short)1, i, Size-i);
                    }
                    else {
                        setGridon((short)1, i, j-i);
                    }
                }
            }
        }
    }

    private void resetGridAttribute(int start, int end) {
        if (start >= end) {
            for (int cur = 0; cur <= end; cur++) {
                GridPlane[cur % Size] &= 0xf0;
                UpdatePlane[cur % Size] |= 1;
            }
            for (int cur = start+1; cur < Size; cur++) {
                GridPlane[cur % Size] &= 0xf0;
                UpdatePlane[cur % Size] |= 1;
            }
        }
        else {
            for (int cur = start+1; cur <= end; cur++) {
                GridPlane[cur % Size] &= 0xf0;
                UpdatePlane[cur % Size] |= 1;
            }
        }

    }

    private void setGridon(short flag, int start, int len) {
        if (debugnew)
            System.out.println("setGridon: Flag "+
                               Integer.toHexString((int)flag)+
                               " start pos "+start+" count "+len);
        for (int cur = start; cur < (start+len); cur++) {
            GridPlane[cur % Size] |= flag;
            UpdatePlane[cur % Size] |= 1;
        }
    }


    protected boolean IsDBCSfield() {
        int pos;
        pos = getFieldPos(currSBA);

        // check character attribute
        if ( DBCSCAexist == true) { return true; }

        // check DBCS SO/SI
        if (findSOChar(pos, currSBA) == true) { return true; }

        // field carry information (dbcsonly) (defined order SO/SI or field attribute)
        if (pos != -1) {
            if (pos == currSBA)
                pos = getFieldPos((pos-1 + Size) % Size);
            if (pos != -1) {
                if ((DBCSPlane[pos % Size] & 0x200) > 0)
                    return true;
	    }
        }

        return false;
    }

    // check DBCS SO/SI between start pos and end pos.
    //
    // Return value  true  : end lies after an unclosed SO
    //               false : otherwise
    //
    private boolean findSOChar(int start, int end) {
        boolean fdbcschar = false;

        int startpos;
	startpos = (start == -1 ? 0 : ((start+1) % Size));

        for (int i = startpos; i != end; i = ((i+1) % Size)) {
            if (HostPlane[i % Size] == '\u000e') {
                if (fdbcschar == true)  { fdbcschar = false; }
		else { fdbcschar = true; }
            }
            else {
		if (HostPlane[i % Size] == '\u000f') {
                    if (fdbcschar == true) { fdbcschar = false; }
		}
	    }
	}
        return fdbcschar;
    }


    private void addChar(int pos,short codepointValue,short eneValue) {
        if (traceLevel >= 3) {
            logRASObj.traceEntry(className, "addChar",
                                 new StringBuffer(String.valueOf(
                                                                 String.valueOf(pos)))
                                 .append(", ").append(String.valueOf(eneValue)).toString());
        }

        if (debugnew)
            System.out.println("PS3270 addChar pos="+pos+" char="+(char)eneValue);

        getFieldPos(pos);

        if (FieldPlane[pos] != 0)
            fieldChanged = true;
        FieldPlane[pos] = 0;

        TextPlane[pos] = (char)eneValue;
        HostPlane[pos] = (char)(0xff & codepointValue);

        if (colorPlaneCharValue == 0) {
            ColorPlane[pos] = 0;
            ColorAttributesPlane[pos] = 0;
        }
        else {
            ColorPlane[pos] = colorPlaneCharValue;
            ColorAttributesPlane[pos] = colorPlaneAttributeCharValue;
        }

        if (fieldPlaneCharValue == 0)
            ExfieldPlane[pos] = 1;
        else
            ExfieldPlane[pos] = (char)(fieldPlaneCharValue | 1);

        if (DBCSsession == true) { DBCSPlane[pos] = 0;}

        UpdatePlane[pos] = 1;
        if (ColorPlane[pos] != 0)
            UpdatePlane[pos] |= 0x100;

        if (ExfieldPlane[pos] != 1)
            UpdatePlane[pos] |= 0x200;

        if (traceLevel >= 3) {
            logRASObj.traceExit(className, "addChar", "");
        }

    }

    private synchronized void addChar (int pos, short [] codepointValue,int length) {
        if (traceLevel >= 3) {
            logRASObj.traceEntry(className, "addChar",
                                 new StringBuffer(String.valueOf(String.valueOf(pos)))
                                 .append(",").append(String.valueOf(length)).toString());
        }

        int fieldPos;
        char foreground;
        char background;
        char exfield;

        char[] debugbuf=null;
        if (debugnew) {
            debugbuf = new char[70];
            for (int i=0;i<70;i++)
                debugbuf[i]=' ';
            for (int i=0;i<length && i<70;i++) {
                debugbuf[i] = (char)codepage.sb2uni(codepointValue[i]);
            }
        }

        // Check foreground color and background color
        if (colorPlaneCharValue == 0) {
            foreground = 0;
            background = 0;
        }
        else {
            foreground = colorPlaneCharValue;
            background = colorPlaneAttributeCharValue;
        }

        // validate extended field plane value
        if (fieldPlaneCharValue == 0)
            exfield = 0;
        else
            exfield = fieldPlaneCharValue;

        // opaque ?
        if (opaque) { exfield |= 4; }
        else        { exfield &= ~4; }

        // store host bytes and their text values
        for (int i=0;i<length;i++) {
            int currentpos = (pos+i) % Size;

            // set host byte to host plane.
            HostPlane[currentpos] = (char)(codepointValue[i] & 0x00ff);

            // clear text plane value.
            TextPlane[currentpos] = (char)0;

            // mark position as updated.
            UpdatePlane[currentpos] = 1;

            // field plane. check over writing
            if (FieldPlane[currentpos] != 0)
                fieldChanged=true;
            FieldPlane[currentpos] = 0;

            // then set extended field plane value.
            ExfieldPlane[currentpos] = exfield;

            // set foreground and background for current position.
            ColorPlane[currentpos] = foreground;
            ColorAttributesPlane[currentpos] = background;

            if (DBCSsession == true) {

                // GE chars.
                if (currCharSet == 241 ) {
                    // validate CodePage table
                    if (bGE2UNItable)
                        TextPlane[currentpos] = (char)CodePage.ebc2geuni[(int)(codepointValue[i] & 0x00ff)];
                    else
                        TextPlane[currentpos] = (char)CodePage.ebc2ge[(int)(codepointValue[i] & 0x00ff)];
                    // attribute
                    ExfieldPlane[currentpos] = (char)(exfield | 1);
                }

                // DBCS charset, character attribute exists
                if (DBCSCAexist == true) {
                    DBCSPlane[currentpos] |= 0x100;
                }
                // DBCS charset, but CA does not exist
                else
                    DBCSPlane[currentpos] &= ~0x100;
            }
            // SBCS ?
            else {
                // write text plane value
                if ((codepointValue[i] & 0x00ff) == 0x1c) {
                    TextPlane[currentpos] = '*';
                }
                else if ((codepointValue[i] & 0x00ff) == 0x1e) {
                    TextPlane[currentpos] = ';';
                }
                else {
                    // graphic character set
                    if (currCharSet != 0 ){
                        // validate CodePage table
                        if (bGE2UNItable)
                            TextPlane[currentpos] = (char)CodePage.ebc2geuni[(int)(codepointValue[i] & 0x00ff)];
                        else
                            TextPlane[currentpos] = (char)CodePage.ebc2ge[(int)(codepointValue[i] & 0x00ff)];
                        // attribute
                        ExfieldPlane[currentpos] = (char)(exfield | 1);
                    }
                    else {
                        TextPlane[currentpos] = (char)codepage.sb2uni((short)(codepointValue[i] & 0x00ff));
                    }
                }
            }

            if (foreground != 0)
                UpdatePlane[currentpos] |= 0x100;
            if (exfield != 0)
                UpdatePlane[currentpos] |= 0x200;


        }
        if (debugnew) {
            fieldPos = getFieldPos((pos-1 + Size) % Size);
            System.out.println("PS3270 addChar pos="+pos+" length="+length+" field pos="+fieldPos+" char color="+Integer.toHexString((short)foreground)+" EFA ="+Integer.toHexString((short)(exfield))+" char="+String.valueOf(debugbuf));
        }
        if (traceLevel >= 3) {
            logRASObj.traceExit(className, "addChar", "");
        }
    }

    private int getAddressOfLastData(int sba) {
        int lastByteLoco = -1;
        int fieldPos, fieldEndPos;

        fieldPos = getFieldPos(sba);
        fieldEndPos = getFieldEndPos(sba);
        lastByteLoco = fieldPos;

        if (fieldEndPos == fieldPos)
            return lastByteLoco;

        if (fieldEndPos > fieldPos) {
            for (int i = fieldEndPos; i > fieldPos; i--) {
                if (TextPlane[i] != ' ' && TextPlane[i] != 0) {
                    lastByteLoco = i;
                    break;
                }
            }
            return lastByteLoco;
        }
        // find trailing blanks wrapping position

        for (int i = fieldEndPos; i >= 0; i--) {
            if (TextPlane[i] != ' ' && TextPlane[i] != 0) {
                return i;
            }
        }

        for (int i = Size-1; i > fieldPos; i--) {
            if (TextPlane[i] != ' ' && TextPlane[i] != 0) {
                return i;
            }
        }
        return lastByteLoco;
    }
    private void modifyField(int sba,short fieldAttr,short extFieldAttr) {
        int fieldPos;
        if (debugnew)
            System.out.println("PS3270 modifyField: SBA = "+sba+
                               " FA="+fieldAttr+" EFA="+extFieldAttr);
        fieldPos = getFieldPos(sba);
        if (fieldPos != -1) {
            // drop flags already carried by the field's extended attribute
            if ((ExfieldPlane[fieldPos] & 7) == 1) {
                extFieldAttr &= ~1;
            }

            // DBCS enable ?
            if (DBCSsession == true && (ExfieldPlane[fieldPos] & 7) == 3) {
                extFieldAttr &= ~3;
            }

            // opaque graphic
            boolean bopaque = (ExfieldPlane[fieldPos] & 7) == 4;
            // opaque graphic ?
            if (bopaque)  { extFieldAttr &= ~4; }

            // set field plane and extended field plane.
            setExtendedAttributeValue(fieldPos,extFieldAttr,bopaque,true);
            // set foreground and backgound.
            setExtendedColorValue(fieldPos,extFieldAttr);

        }
    }

    // skip field ?
    private final boolean IsSkip(int fieldPos ) {
        boolean isProtect;
        boolean isNumeric;

        if ((FieldPlane[fieldPos] & 0x20) ==
            0x20)
            isProtect = true;
        else
            isProtect = false;

        if ((FieldPlane[fieldPos] & 0x10) ==
            0x10)
            isNumeric = true;
        else
            isNumeric = false;

        if (isProtect && isNumeric)
            return true;
        else
            return false;
    }
    // wrapped position
    protected final boolean IsWrapped (int startPos,int endPos) {
        if (endPos >= startPos)
            return false;
        else
            return true;
    }
    private final boolean IsBlink(int fieldPos ) {
        if ((ExfieldPlane[fieldPos] & 0x40) ==
            0x40)
            return true;
        else
            return false;
    }
    protected final boolean IsReverseVideo(int fieldPos ) {
        if ((ExfieldPlane[fieldPos] & 0x80) ==
            0x80)
            return true;
        else
            return false;
    }
    protected final boolean IsUnderscore(int fieldPos ) {
        if ((ExfieldPlane[fieldPos] & 0x20) ==
            0x20 )
            return true;
        else
            return false;
    }

    /**
      3270 check methods
    */
    private final boolean IsModified(int pointerPos) {
        boolean isModified;
        if ((FieldPlane[pointerPos] & 1) ==
            1)
            isModified = true;
        else
            isModified = false;
        if (ECLPS.trace) {
            logRASObj.traceEntry(className, "IsModified", "");
            logRASObj.traceExit(className, "IsModified", String.valueOf(isModified));
        }
        return isModified;
    }
    protected final boolean IsProtected(int pointerPos) {
        boolean isProtect;
        if ((FieldPlane[pointerPos] & 0x20) ==
            0x20)
            isProtect = true;
        else
            isProtect = false;
        if (ECLPS.trace) {
            logRASObj.traceEntry(className, "IsProtected", "");
            logRASObj.traceExit(className, "IsProtected", String.valueOf(isProtect));
        }
        return isProtect;
    }
    private final void SetProtected(int pointerPos, boolean isProtect) {
        if (isProtect) {
            FieldPlane[pointerPos] |= 0x20;
        }
        else {
            FieldPlane[pointerPos] &= ~0x20;
        }
        if (ECLPS.trace) {
            logRASObj.traceEntry(className, "SetProtected", String.valueOf(isProtect));
            logRASObj.traceExit(className, "SetProtected", "");
        }
    }
    protected boolean IsNumeric(int pointerPos) {
        return((FieldPlane[pointerPos] & 0x10) ==
               0x10);
    }
    private boolean IsHighIntensity(int pointerPos) {
        boolean attrOne;
        boolean attrTwo;
        boolean isHighIntensity;

        attrOne = ((FieldPlane[pointerPos] & 8) ==
                   8);
        attrTwo = ((FieldPlane[pointerPos] & 4) ==
                   4);
        isHighIntensity = (attrOne && !attrTwo);

        if (ECLPS.trace) {
            logRASObj.traceEntry(className, "IsHighIntensity", "");
            logRASObj.traceExit(className, "IsHighIntensity", String.valueOf(isHighIntensity));
        }

        return isHighIntensity;
    }
    private final boolean IsPenDetectable(int pointerPos) {
        boolean attrOne;
        boolean attrTwo;
        boolean isPenDetectable;

        attrOne = ((FieldPlane[pointerPos] & 8) ==
                   8);
        attrTwo = ((FieldPlane[pointerPos] & 4) ==
                   4);
        isPenDetectable = (attrOne ^ attrTwo);

        if (ECLPS.trace) {
            logRASObj.traceEntry(className, "IsPenDetectable", "");
        }
        if (sessiontype == 1) {
            if (ECLPS.trace) {
                logRASObj.traceExit(className, "IsPenDetectable", String.valueOf(isPenDetectable));
            }
            return isPenDetectable;
        }
        else {
            if (ECLPS.trace) {
                logRASObj.traceExit(className, "IsPenDetectable", String.valueOf(false));
            }
            return false;
        }
    }

    protected final boolean IsDisplay(int pointerPos) {
        boolean isNondisplay=false, attrOne, attrTwo;
        boolean isDisplay = false;

        attrOne = ((FieldPlane[pointerPos] & 8) ==
                   8);
        attrTwo = ((FieldPlane[pointerPos] & 4) ==
                   4);

        if (attrOne && attrTwo)
            isNondisplay = true;
        else
            isNondisplay = false;

        if (isNondisplay)
            isDisplay = false;
        else
            isDisplay = true;

        if (ECLPS.trace) {
            logRASObj.traceEntry(className, "IsDisplay", "");
            logRASObj.traceExit(className, "IsDisplay", String.valueOf(isDisplay));
        }
        return isDisplay;
    }

    // null unprotect all field
    private void nullUnprotAll(int pointerPos) {
        int fieldPos, endPosition;

        fieldPos = getFieldPos(pointerPos);
        endPosition = getFieldEndPos(pointerPos);
        if (fieldPos == endPosition)
            return; //nothing to clear
        fieldPos = ((fieldPos+1) % Size);

        setToNull(fieldPos, endPosition);
    }

    // null unprotect specified range of field
    private boolean nullUnprotNoWrap(int pointerPos, int start, int end) {
        int startPosition, endPosition;
        int pstart, pend;
        int sm,em;
        sm=em=0;

        startPosition = getFieldPos(pointerPos);
        endPosition = getFieldEndPos(pointerPos);
        pstart = start;
        pend = (end-1 + Size) % Size;

        if (startPosition == -1) {
            startPosition=0;
            endPosition=Size-1;
        }

        if (!IsWrapped(startPosition,endPosition) &&
            (endPosition < pstart ||
             startPosition >= pend)) {
            return false;
        }

        if (startPosition == endPosition) {
            return false; //nothing to clear
        }

        if (IsWrapped(startPosition,endPosition) &&
            (endPosition < pstart && startPosition >= pend)) {
            return false;
        }

        if (!IsWrapped(startPosition,endPosition)) {
            if (fieldAttributePresent) {
                sm = Math.max(((startPosition+1) % Size), pstart);
            }
            else    sm = Math.max(startPosition, pstart);
            em = Math.min(endPosition, pend);
            if (sm > em) {
                return false;
            }
        }
        else {
            if (pstart <= endPosition) {
                sm = pstart;
            }
            else if (fieldAttributePresent) {
                sm = Math.max(((startPosition+1) % Size), pstart);
            }
            else sm = Math.max(startPosition, pstart);

            if (pend > startPosition) {
                em = pend;
            }
            else em = Math.min(endPosition, pend);
        }

        setToNull(sm, em);
        return true;
    }
    private boolean nullUnprotWrap(int pointerPos, int start, int end) {
        int startPosition, endPosition;
        int pstart, pend;
        int sm,em;
        sm=em=0;

        startPosition = getFieldPos(pointerPos);
        endPosition = getFieldEndPos(pointerPos);
        pstart = start;
        pend = (end-1 + Size) % Size;

        if (startPosition == -1) {
            startPosition=0;
            endPosition=Size-1;
        }

        if ((endPosition < pstart &&
             startPosition >= pend) && !IsWrapped(startPosition,endPosition)) {
            return false;
        }

        if (startPosition == endPosition)
            return false; //nothing to clear

        if (IsWrapped(startPosition,endPosition)) {
            sm = Math.max(pstart, ((startPosition+1) % Size));
            em = Math.min(endPosition, pend);

            setToNull(sm,em);
            if (end > startPosition) {
                em = ((end-1 + Size) % Size);
                sm = (startPosition+1) % Size;
                setToNull(sm,em);
            }
            return true;
        }

        // check is within field
        if (startPosition <= pstart &&
            pend <= endPosition) {

            if (fieldAttributePresent) {
                sm = (startPosition+1) % Size;
            }
            else sm = startPosition;

            if (sm <= pend)
                setToNull(sm, pend);
            setToNull(pstart, endPosition);
            return true;
        }

        if (endPosition >= pstart) {
            sm = Math.max(((startPosition+1) % Size), pstart);
            em = endPosition;
        }
        else {
            sm = (startPosition+1) % Size;
            em = Math.min(endPosition, pend);
        }

        if (sm > em)
            return false;

        setToNull(sm, em);
        return true;
    }

}
