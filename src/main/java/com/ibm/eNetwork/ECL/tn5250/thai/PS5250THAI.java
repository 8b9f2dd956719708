package com.ibm.eNetwork.ECL.tn5250.thai;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPSTHAIServices;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.thai.ECLOIATHAI;
import com.ibm.eNetwork.ECL.thai.PSUpdateTHAI;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import com.ibm.eNetwork.HOD.common.CodePage;

/*
* Presentation space object for 5250 connections specific for THAI EBCDIC.
*/

public class PS5250THAI extends PSNVT5250 implements ECLPSTHAIServices {

    private int ThaiDisplayMode = 5;      // Thai Display Mode
    public static final int   LATIN       = 0;
    public static final int   NATIONAL    = 1;
    public int layer = LATIN; //initial value
    /**
    * Construct a 5250 presentation space object for EBCDIC.
    */
    public PS5250THAI (ECLSession session) {
        super(session);
        // Thai start display mode 1-5
        String mode = this.session.getProperties().getProperty("ThaiDisplayMode", "5");
        try {
            SetThaiDisplayMode (new Integer(mode).intValue());
        } catch (Exception e) {
            return;
        }
    }

    /**
    * Return an <code>ECLPSUpdate</code> object for the given range in the
    * presentation space.
    *
    * @param position      Starting position in the
    *                      presentation space. Presentation space position is
    *                      1-based.
    *                      position 1 is the
    *                      top, left corner of the presentation space.
    * @param length        The number of characters
    *                      starting at position.
    * @param color         Color of attribute.
    * @exception ECLErr    If an error occurs.
    */
    public synchronized ECLPSUpdate GetScreen(int position, int length, int color) throws ECLErr {
        int end = position+length-1;
        if ( position <= GetSize() && position >= 1) {
            if ( end <= GetSize() && length >= 0) {
                return (new PSUpdateTHAI(position, end, (short)color, this));
            }
            else
                throw new ECLErr(className+":GetScreen():2",
                    "ECL0010",
                    "'length'",
                    String.valueOf(length));
        }
        else
            throw new ECLErr(className+":GetScreen():1",
                "ECL0010",
                "'position'",
                String.valueOf(position));
    }
    /*
    * Set application Thai display mode
    */
    public void SetThaiDisplayMode(int newMode) throws ECLErr {
        // Check validity of newMode
        if (newMode < 1 || newMode > 5) {
            // Update is illegal, return error
            throw new ECLErr(className+":"+0,"ECL0010","1",newMode);
        }
        ThaiDisplayMode = newMode;
        // Force all rows to be update the settings.
        for ( int i=0; i<UpdatePlane.length; ++i)
            UpdatePlane[i] = '\u0001';
        // Dispatch a ECLPSEvent which indicates that the
        // screen has changed.
        dispatcher.dispatchEvent(new ECLPSEvent(this));
    }
    /*
    * Get Thai Display Mode
    */
    public int  GetThaiDisplayMode() {return ThaiDisplayMode;};
    /*
    * Get Logical Thai cursor position by Physical Thai Cursor position
    */
    public int  GetThaiCursorCol(int pCol, int pRow) {
        int index = rowColToPos(pRow, pCol);
        return ThaiPlane[index];
    }
    /*
    * Get Physical Thai cursor position by Logical Thai Cursor position
    */
    public int GetNormalCursorCol(int lCol, int lRow) {
        int index;
        for (index = rowColToPos(lRow, lCol); ThaiPlane[index] < lCol; index++);
        int col = index % Columns;
        return col+1;
    }
    /*
    * GetThaiCursorLevel
    * Get Thai character level at current cursor position : 1, 2 or 3
    */
    public byte GetThaiCursorLevel(int lCol, int lRow) {
        int index = rowColToPos(lRow, lCol);
        byte level = CodePage.getThaiCharLevel(TextPlane[index]);
        if ((level != 3) && (index > 0) && ThaiPlane[index] > ThaiPlane[index-1])
            level = 3;
        else if (level == 1 && index > 0 && CodePage.getThaiCharLevel(TextPlane[index-1]) != 2)
            level = 2;
        return level;
    }
    /**
     *  Return Thai related PS services for 5250 Thai
     */
    public ECLPSTHAIServices GetPSTHAIServices() {
        return this;
    }

    /*
    * Copy the text of the given rectangle into buffer, following the Thai column mapping
    */
    protected synchronized int copyRect(char[] buffer, int firstLine, int firstCol, int lastLine, int lastCol) {
        if (ThaiDisplayMode == 1)
            return super.copyRect(buffer, firstLine, firstCol, lastLine, lastCol);
        int tmp;

        if (firstLine > lastLine) {
            tmp = firstLine;
            firstLine = lastLine;
            lastLine = tmp;
        }

        if (firstCol > lastCol) {
            tmp = firstCol;
            firstCol = lastCol;
            lastCol  = tmp;
        }

        int   row          = 0;
        int   col          = 0;
        int   bufPtr       = 0;
        int   lineLength   = lastCol - firstCol + 1;
        int   lines        = lastLine - firstLine + 1;
        int   startPos;
        char  cCharValue;

        try {
            for (row = firstLine-1; row <= lastLine-1; row++) {
                startPos = row*Columns + firstCol -1;
                for (col = startPos; ThaiPlane[col] < firstCol; col++);
                for (; ThaiPlane[col] <= lastCol;) {
                    cCharValue = TextPlane[col];
                    if (cCharValue == 0x00)
                        cCharValue = ' ';
                    if ((ExfieldPlane[col++] & 8) !=  8)
                        cCharValue = ' ';
                    buffer[bufPtr++] = cCharValue;
                    if (ThaiPlane[col-1] < Columns)
                        continue;
                    else
                        break;
                }
                buffer[bufPtr++] = '\n';
            }

            buffer[bufPtr] = '\0';
        }
        catch (ArrayIndexOutOfBoundsException e) {
            System.out.println(getClass().getName()+" (copyRect) : buffer size is not sufficient");
        }
        return bufPtr;
    }

    /*
    * Clear the input fields inside the given rectangle, following the Thai column mapping
    */
    protected void clearRect(int firstLine, int firstCol, int lastLine, int lastCol) {
        int   row     = 0;
        int   col     = 0;
        char  newChar = 0;
        char  cHPos;
        Field5250 cField = null;

        if (ThaiDisplayMode == 1) {
            super.clearRect(firstLine, firstCol, lastLine, lastCol);
            return;
        }

        for (col = (firstLine-1)*Columns + firstCol -1; ThaiPlane[col] < firstCol; col++);
        cField = fft.getField(col);

        for (row = firstLine-1; row < lastLine; row++) {
            for (col = row*Columns + firstCol -1; ThaiPlane[col] < firstCol; col++);
            for (; ThaiPlane[col] <= lastCol;) {
                if (cField == null) {
                    cField = fft.getField(++col);
                    continue;
                }

                if (cField.isOutOfField(col)) {
                    if (!moveCursorWithMandFillCheck(col-1, col, false)) {
                        cursorSBA = cField.getStartPos();
                        setErrorCode((short) 20);
                        return;
                    }

                    cField = fft.getField(col+1);

                    if (cField == null) {
                        col++;
                        continue;
                    }
                }

                if (cField.isByPassField()) {
                    col++;
                    continue;
                }

                newChar = (cField.isDigitsOnlyField() || cField.isSignedNumericField())
                    ? (char)0x00 : (char)0x20;

                switch (cHPos = HostPlane[col]) {
                    case '\0':
                    case '\u000e':
                    case '\u000f':
                    case '@':
                        break;
                    default:
                        int PhyPos = cursorSBA;
                        cursorSBA = col;
                        inputChar(cField, newChar);
                        cursorSBA = PhyPos;
                        break;
                }
                if (ThaiPlane[col] < Columns)
                    col++;
                else
                    break;
            }
        }
        dispatcher.dispatchEvent(new ECLPSEvent(this));
    }

    protected boolean keyDown(int keyCode, boolean extended) {
        boolean r = true;

        if ( !extended ) {
            switch ( keyCode ) {     /* keys not handled by ancestor */
                case 63658:
                case 63690:
                    this.keyProcessed = false;
                    this.error_code   = 0;
                    if (locked || this.error_help_mode)
                        return true;
                    
                    if ((this.session.GetOIA().GetStatusFlags() & 0x400) == 0x400)
                        this.session.GetOIA().clearDoNotEnter();
                        
                    if (this.error_mode)
                        clearErrorMode();

                    if (keyCode == 63690)
                        switchToLatinLayer();
                        
                    else
                        switchToThaiLayer();
                    break;
                default:
                    r = super.keyDown(keyCode, extended);
                    break;
            }
        }
        else
            r = super.keyDown(keyCode, extended);

        return r;
    }

    public void setLayer(int layer) {
        this.layer = layer;
        ((ECLOIATHAI) session.GetOIA()).setTHAIMode(71, (layer == NATIONAL));
    }

    public int getLayer() {
        return layer;
    }

    public void switchToLatinLayer() {
        setLayer(LATIN);
    }
        
    protected void switchToThaiLayer() {
        setLayer(NATIONAL);
    }

}
