package com.ibm.eNetwork.ECL.bidi;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.tn5250.FFT5250;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PS5250;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.Tools;

public class PSUpdateBIDI extends ECLPSUpdate {

    public PSUpdateBIDI(short type, boolean makeCopy, ECLPS presentationSpace)
    {
        super(type, makeCopy, presentationSpace);
    }


    public PSUpdateBIDI(int begin, int length, short type, ECLPS presentationSpace)
    {
        super(begin, length, type, presentationSpace);
    }

    public PSUpdateBIDI(short type, ECLPS presentationSpace)
    {
        super(type, presentationSpace);
    }

    protected void reverseLines(char[] actualdata, int Line, int ScrnLen)
    {
        try{
            int lastpos = 0;

            for(int i=0; i<Line; i++,lastpos+=ScrnLen)
            {
                int lastIndex=lastpos+ScrnLen-1;
                for (int k=0; k<(ScrnLen/2); k++)
                {
                    char tmp;
                    tmp = actualdata[lastpos+k];
                    actualdata[lastpos+k] = actualdata[lastIndex-k];
                    actualdata[lastIndex-k]=tmp;
                }
            }
        }
        catch(Exception e){}
    }

    protected void init(short type, boolean makeCopy,
                ECLPS presentationSpace, boolean updateECLPS)
    {
        boolean rtl = presentationSpace.isRTLScreen();
        boolean swapSymmetrics = false;
        boolean swapNumerics = false;
        boolean pkg_5250 = Tools.isInstanceOf(presentationSpace, "com.ibm.eNetwork.ECL.tn5250.bidi.PS5250BIDI");

        // fetch variables here to reduce calls to presentationSpace
        char[] nlv = presentationSpace.TextPlane;
        char[] nlh = presentationSpace.HostPlane;
        char[] nlcv = presentationSpace.ColorPlane;
        char[] nlca = presentationSpace.ColorAttributesPlane;
        char[] nlf = presentationSpace.FieldPlane;
        char[] nlef = presentationSpace.ExfieldPlane;
        char[] nldb = presentationSpace.DBCSPlane;
        char[] nlg = presentationSpace.GridPlane;
        char[] nlu = presentationSpace.UpdatePlane;

        sessiontype = presentationSpace.getSessionType();

        cursorRow = presentationSpace.GetCursorRow();
        if (rtl && presentationSpace.codepage.IsArabic()) {
            if (presentationSpace.sessiontype == 2
                    || Tools.isInstanceOf(presentationSpace, "com.ibm.eNetwork.ECL.tn3270.bidi.PS3270BIDI")
                    && getECLPSSymmetricSwap(presentationSpace)) {
                swapSymmetrics = true;
            }
            if (rtl && presentationSpace.codepage.IsArabic()
                    && (presentationSpace.sessiontype == 1 || presentationSpace.sessiontype == 4)
                    && Tools.isInstanceOf(presentationSpace, "com.ibm.eNetwork.ECL.tn3270.bidi.PS3270BIDI")
                    && getECLPSNumericSwap(presentationSpace)) {
                swapNumerics = true;
            }
        }
        if (rtl) {
            cursorColumn = presentationSpace.GetSizeCols() - presentationSpace.GetCursorCol() + 1;
            cursorLinear = (cursorRow - 1) * presentationSpace.GetSizeCols() + cursorColumn;

            if (Tools.isInstanceOf(presentationSpace, "com.ibm.eNetwork.ECL.tn3270.bidi.PS3270BIDI")
                    && IsNumericField(presentationSpace, cursorLinear)) {
                processFirstNumericField(presentationSpace, cursorLinear);
            }
        } else {
            cursorColumn = presentationSpace.GetCursorCol();
            cursorLinear = presentationSpace.GetCursorPos();
        }

        if (makeCopy == true) {
            begin = 0;
            end = presentationSpace.GetSize() - 1;
        }

        // Update full lines when the screen is right-to-left
        if (rtl) {
            begin -= begin % presentationSpace.GetCols();
            end = end + (presentationSpace.GetSizeCols() - end % presentationSpace.GetSizeCols())
                            - 1;
        }
        Length = end - begin + 1;
        int Lines = 0;
        Lines = Length / presentationSpace.GetSizeCols();

        if (Length > 0) {
            if ((type & 0x01) == 0x01) {
                TextUpdate = new char[Length];

                if (rtl && pkg_5250) {
                    // Reverse all numeric fields
                    char tmpChar;
                    FFT5250 fieldTable = ((PS5250) (presentationSpace)).getFieldFormatTable();
                    for (Field5250 fld = fieldTable.firstInputField(); fld != null; fld = fieldTable.nextInputField(fld.getStartPos())) {
                        if (fld.isNumericOnlyField() || fld.isDigitsOnlyField() || fld.isSignedNumericField()) {
                            int strt = fld.getStartPos();
                            int last = fld.getEndPos();
                            for (int i = strt, j = last; j > i; i++, j--) {
                                tmpChar = nlv[i];
                                nlv[i] = nlv[j];
                                nlv[j] = tmpChar;
                            }
                        }
                    }
                }
                System.arraycopy(nlv, begin, TextUpdate, 0, Length);
            }
            if ((type & 0x02) == 0x02) {
                ColorUpdate = new char[Length];
                System.arraycopy(nlcv, begin, ColorUpdate, 0, Length);
            }
            if ((type & 0x200) == 0x200) {
                ColorAttributesUpdate = new char[Length];
                System.arraycopy(nlca, begin, ColorAttributesUpdate, 0, Length);
            }
            if ((type & 0x10) == 0x10) {
                FieldUpdate = new char[Length];
                System.arraycopy(nlf, begin, FieldUpdate, 0, Length);
                if (rtl)
                    reverseLines(FieldUpdate, Lines, presentationSpace.GetSizeCols());
            }
            if ((type & 0x20) == 0x20) {
                ExfieldUpdate = new char[Length];
                System.arraycopy(nlef, begin, ExfieldUpdate, 0, Length);
            }
            if ((type & 0x04) == 0x04) {
                DBCSUpdate = new char[Length];
                System.arraycopy(nldb, begin, DBCSUpdate, 0, Length);
                if (rtl)
                    reverseLines(DBCSUpdate, Lines, presentationSpace.GetSizeCols());
            }

            if (((type & 0x08) == 0x08)) {
                if (nlg != null) {
                    GridUpdate = new char[Length];
                    System.arraycopy(nlg, begin, GridUpdate, 0, Length);
                    if (rtl)
                        reverseLines(GridUpdate, Lines, presentationSpace.GetSizeCols());
                }
            }

            int posnew = 0;
            for (int pos = begin; pos <= end; pos++, posnew++) {

                if (TextUpdate != null && (nlv[pos] == '\u0000' || (nlef[pos] & 0x08) == 0))
                    TextUpdate[posnew] = '\u0020';

                // field attribute positions carry no color and no extended attributes
                if (nlf[pos] != 0x00) {
                    if (ColorUpdate != null) {
                        ColorUpdate[posnew] = '\u0000';
                    }
                    if (ColorAttributesUpdate != null) {
                        ColorAttributesUpdate[posnew] = '\u0000';
                    }
                    if (ExfieldUpdate != null)
                        ExfieldUpdate[posnew] &= 0x1f;
                }
                if (swapSymmetrics == true && TextUpdate != null) {
                    switch (TextUpdate[posnew]) {
                    case '(':
                        TextUpdate[posnew] = ')';
                        break;
                    case ')':
                        TextUpdate[posnew] = '(';
                        break;
                    case '<':
                        TextUpdate[posnew] = '>';
                        break;
                    case '>':
                        TextUpdate[posnew] = '<';
                        break;
                    }
                }

                // swap between Arabic-Indic and Latin digits
                if (swapNumerics && TextUpdate != null) {
                    if (TextUpdate[posnew] >= 1632 && TextUpdate[posnew] <= 1641) {
                        TextUpdate[posnew] -= 1584;
                    } else if (TextUpdate[posnew] >= 0x0030 && TextUpdate[posnew] <= 0x0039) {
                        TextUpdate[posnew] += 1584;
                    }
                }
                if (PkgCapability.hasSupport(18) && TextUpdate != null && (nlef[pos] & 0x07) == 0x01) {

                    switch (sessiontype) {
                    case 1:
                    case 4:
                        if ((nlh[pos] >= 0x006a && nlh[pos] <= 0x006f) || // LINEDRAWING
                                (nlh[pos] >= 0x0079 && nlh[pos] <= 0x007f) || (nlh[pos] == 0x0086))
                            TextUpdate[posnew] = 0x0020;
                        else
                            TextUpdate[posnew] = nlh[pos];
                        break;
                    case 2:
                        TextUpdate[posnew] = (char) (nlh[pos] >> 8);
                        break;
                    }
                }
            }
            if (rtl) {
                reverseLines(TextUpdate, Lines, presentationSpace.GetSizeCols());
            }
            if (rtl && ColorUpdate != null) {
                reverseLines(ColorUpdate, Lines, presentationSpace.GetSizeCols());
            }

            if (rtl && ColorAttributesUpdate != null) {
                reverseLines(ColorAttributesUpdate, Lines, presentationSpace.GetSizeCols());
            }

            if (rtl && ExfieldUpdate != null) {
                reverseLines(ExfieldUpdate, Lines, presentationSpace.GetSizeCols());
            }

            if (updateECLPS) {
                // clear the changed flags
                for (int index = begin; index <= end; index++) {
                    nlu[index] &= 0xfffe; // reset the update flag
                }
            }
        } // if Length > 0

        if (rtl && pkg_5250 && Length > 0 && (type & 0x01) == 0x01) {
            // Reverse the numeric fields back in the text plane
            char tmpChar;
            FFT5250 fieldTable = ((PS5250) (presentationSpace)).getFieldFormatTable();
            for (Field5250 fld = fieldTable.firstInputField(); fld != null; fld = fieldTable.nextInputField(fld.getStartPos())) {
                if (fld.isNumericOnlyField() || fld.isDigitsOnlyField() || fld.isSignedNumericField()) {
                    int strt = fld.getStartPos();
                    int last = fld.getEndPos();
                    for (int i = strt, j = last; j > i; i++, j--) {
                        tmpChar = nlv[i];
                        nlv[i] = nlv[j];
                        nlv[j] = tmpChar;
                    }
                }
            }
        }
    }

    private boolean getECLPSNumericSwap(ECLPS presentationSpace) {
        ECLPSBIDIServices bidi = presentationSpace.GetPSBIDIServices();
        if(bidi != null) {
            return bidi.getNumericSwap();
        }
        return false;
    }

    private boolean getECLPSSymmetricSwap(ECLPS presentationSpace) {
        ECLPSBIDIServices bidi = presentationSpace.GetPSBIDIServices();
        if(bidi != null) {
            return bidi.getSymmetricSwap();
        }
        return false;
    }

    private void processFirstNumericField(
                    ECLPS presentationSpace,
                    int cursorPosition) {
        ECLPSBIDIServices bidi = presentationSpace.GetPSBIDIServices();
        if(bidi != null) {
            bidi.processFirstNumericField(cursorPosition);
        }
    }

    private boolean IsNumericField(
                        ECLPS presentationSpace,
                        int cursorPosition) {
        ECLPSBIDIServices bidi = presentationSpace.GetPSBIDIServices();
        if(bidi != null) {
            return bidi.IsNumericField(cursorPosition);
        }
        return false;
    }

}
