package com.ibm.eNetwork.beans.HOD.hindi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.hindi.PSUpdateHindi;
import com.ibm.eNetwork.ECL.tn5250.FFT5250;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.hindi.PS5250Hindi;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.BlackWhiteColorFilter;
import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenText;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.FilteredImageSource;

public class ScreenTextHindi extends ScreenText {

    private ECLFieldList fieldList;

    public ScreenTextHindi(Screen s, Component parent) {
        super(s, parent);
        cursorCol = 1;
        cursorRow = 1;
    }

    public ScreenTextHindi(Screen s, Component parent,
                           ColorRemapModel m,
                           BlinkRemapModel b) {
        super(s, parent, m, b);
        cursorCol = 1;
        cursorRow = 1;
    }

    public synchronized void updateOffScreen(
            ECLPSUpdate update,
            Graphics gr,
            boolean printUpdate) {
        int i_drawRow = 0;
        int n_lasthead = 0;
        char[] atr = update.GetColorAttributes();
        char[] chars = update.GetText();
        char[] field = update.GetExfield();
        int[] logicalPos = update.getHindi();
        int i_index = 0;
        int i_start = 0;
        int i_lastx = -1;
        int i_lasty = 0;
        boolean b_lastSkipReverse = false;
        boolean b_lasthfb = false;
        boolean b_mustDraw = false;
        Color foreground = Color.black;
        Color lastForeground = Color.black;
        Color background = Color.black;
        Color lastBackground = Color.black;
        boolean b_first = true;
        int previousDescent = descent;
        Image image = graphicImage;
        boolean b_lastUnderlineState = false;
        boolean b_blinkon = true;
        boolean b_lastSkipSpecial = false;
        Color blinkForeground = null;
        Color blinkBackground = null;
        boolean b_multiFields = false;
        boolean b_singleField = false;

        try {
            fieldList = ps.GetFieldList();
            fieldList.refresh();
        }
        catch (ECLErr ejerr) {
            System.out.println
                    ("ECLErr occurred in ScreenTextHindi:updateOffScreen()!");
        }

        if (blinkRemapModel != null) {
            if (blinkRemapModel.getState() != 0)
                b_blinkon = false;
            if (blinkRemapModel.getState() == 2) {
                blinkForeground = blinkRemapModel.getColor(true);
                blinkBackground = blinkRemapModel.getColor(false);
            }
        }

        if (printUpdate) {	// disable blinking feature during print
            b_blinkon = false;
        }
        if (!blinkUpdate) {
            if (blinkWasOn) {
                stopBlink();
            }
            changeCursor(false, false);
        }

        if (image == null)
            b_mustDraw = b_lasthfb = true;
        int i_gank = update.GetLength();

        // Convert the inscript sequences of the update text to Unicode.
        inscriptToUnicode(chars, 0, chars.length);

        int i_last;
        int i_origin = i_last = (update.GetStart() - 1);
        if (i_gank == 0) {
            if (printUpdate && screen.traceLevel >= 2) {
                screen.traceMessage("updateOffScreen: nothing to print.");
            }
            return;
        }
        int charWidth;
        int charHeight;
        int fontAscent;
        if (printUpdate) {
            foreground = lastForeground = Color.black;
            background = lastBackground = Color.white;
            FontMetrics fm = getFontMetrics(gr.getFont());
            charWidth = fm.charWidth(' ');
            charHeight = fm.getHeight();
            fontAscent = fm.getAscent();
            descent = fm.getDescent();
            int leading = descent + fm.getLeading();
            if (charHeight != fontAscent + leading)
                fontAscent = charHeight - leading;
        } else {
            charWidth = sx;
            charHeight = sy;
            fontAscent = ascent;
        }

        if (printUpdate && image != null) {
            Image tmpImg = image.getScaledInstance(numberOfColumns * charWidth,
                                                   numberOfRows * charHeight,
                                                   Image.SCALE_AREA_AVERAGING);
            BlackWhiteColorFilter blacken = new BlackWhiteColorFilter();
            image = createImage(new FilteredImageSource(tmpImg.getSource(),
                                                        blacken));
        }
        int cy = i_last / numberOfColumns % numberOfRows;
        int n_texthead = i_last % numberOfColumns;
        startDirtyY = cy * charHeight;
        int rightEdgex = (numberOfColumns - 1);

        // Count the unprotected fields in the cursor row
        try {
            if (chars.length != screenSize) {
                int cursorRow = update.GetCursorRow();
                fieldList.refresh();
                ECLField ef = null;
                ef = fieldList.FindField(cursorRow, 1);
                int numFields = 0;
                if (ef != null) {
                    if (!ef.isProtected())
                        numFields++;
                    ECLField next = null;
                    for (;;) {
                        next = fieldList.GetNextField(ef);
                        if (next != null) {
                            if (next.GetStartRow() == cursorRow) { // next is still in the same row
                                if (!next.isProtected()) {
                                    numFields++;
                                    if (numFields == 2) {
                                        b_multiFields = true;
                                        b_singleField = false;
                                        break;
                                    }
                                }
                            } else
                                break;
                        } else
                            break;
                        ef = next;
                    }
                }
                if (b_singleField == false && numFields == 1)
                    b_singleField = true;
            }
        }
        catch (ECLErr ejerr) {
            System.out.println
                    ("ECLErr occurred in ScreenTextHindi:updateOffScreen()!");
        }

        if (!blinkUpdate && b_blinkon)
            clearBlinkFields(i_last, update.GetEnd() - i_last);

        while (i_gank > 0) {
            boolean b_skipReverse = (field[i_index] & 0x80) == 0x80;
            boolean b_hfb = b_mustDraw | (field[i_index] & 4) == 4;
            boolean b_isUnderline = (field[i_index] & 7) == 1;
            boolean b_skipBlink = (field[i_index] & 0x40) == 0x40 && blinkForeground != null;
            boolean b_skipSpecial = !blinkUpdate && b_blinkon &&
                                    (field[i_index] & 0x40) == 0x40;

            if (!printUpdate) {
                foreground = b_skipReverse ? (b_skipBlink ? blinkBackground : extractBgColor(atr[i_index]))
                                           : (b_skipBlink ? blinkForeground : extractFgColor(atr[i_index]));
                background = b_skipReverse ? (b_skipBlink ? blinkForeground : extractFgColor(atr[i_index]))
                                           : (b_skipBlink ? blinkBackground : extractBgColor(atr[i_index]));
            }

            if (b_first) {
                i_drawRow = cy;
                n_lasthead = n_texthead;
                lastForeground = foreground;
                lastBackground = background;
                b_lasthfb = b_hfb;
                b_lastSkipReverse = b_skipReverse;
                b_lastSkipSpecial = b_skipSpecial;
                b_lastUnderlineState = b_isUnderline;
                b_first = false;
            }
            boolean b_changeAttr = lastForeground != foreground ||
                                   lastBackground != background;
            boolean b_endOfRow = n_texthead >= rightEdgex || i_gank == 1;
            boolean b_emphStateChange = (b_hfb != b_lasthfb);
            boolean b_underlineStateChange = (b_isUnderline !=
                                              b_lastUnderlineState);
            boolean b_blinkStateChange = (b_skipSpecial != b_lastSkipSpecial);
            if (b_changeAttr || b_endOfRow || printUpdate || b_emphStateChange ||
                b_underlineStateChange || b_isUnderline || b_blinkStateChange) {
                int i_blinkStart = i_start;
                int i_tmpx0 = i_lastx == -1 ? (n_lasthead * charWidth) : i_lastx;

                if ((b_changeAttr || printUpdate || b_emphStateChange ||
                     b_underlineStateChange || b_isUnderline || b_blinkStateChange) && i_index != i_start &&
                    !printUpdate) {
                    i_lastx = (logicalPos[i_start] - 1) * charWidth;
                    i_lasty = i_drawRow * charHeight;

                    if (b_lasthfb) {
                        gr.setColor(lastBackground);
                        gr.fillRect(i_lastx, i_lasty, (n_texthead - n_lasthead) * charWidth, charHeight);
                        gr.setColor(lastForeground);
                    } else if (image != null) {
                        gr.drawImage(image,
                                     i_lastx,
                                     i_lasty,
                                     i_lastx + (n_texthead - n_lasthead) * charWidth,
                                     i_lasty + charHeight,
                                     i_lastx,
                                     i_lasty,
                                     i_lastx + (n_texthead - n_lasthead) * charWidth,
                                     i_lasty + charHeight,
                                     null);
                        gr.setColor(lastForeground);
                    }

                    if (!b_lasthfb && b_lastSkipReverse) {
                        drawTransReverseVideo(gr,
                                              chars,
                                              i_start,
                                              i_index - i_start,
                                              i_lastx,
                                              i_lasty,
                                              lastForeground,
                                              lastBackground,
                                              charWidth,
                                              charHeight,
                                              fontAscent,
                                              b_lastUnderlineState);
                    } else {
                        HODDrawChars(gr,
                                     chars,
                                     i_start,
                                     i_index - i_start,
                                     i_lastx,
                                     i_lasty + fontAscent,
                                     lastForeground,
                                     lastBackground,
                                     b_lasthfb,
                                     fontAscent,
                                     b_lastUnderlineState);
                    }

                    if (!blinkUpdate && b_blinkStateChange && b_lastSkipSpecial) {
                        // special (blink)
                        addBlink(i_lastx,
                                 i_lasty,
                                 charWidth,
                                 charHeight,
                                 (i_index - i_start) * charWidth,
                                 i_origin + i_start,
                                 i_index - i_start);
                        b_lastSkipSpecial = b_skipSpecial = false;
                    }
                    i_start = i_index;
                    i_drawRow = cy;
                    n_lasthead = n_texthead;
                }
                if (b_endOfRow) {
                    i_lastx = (logicalPos[i_start] - 1) * charWidth;
                    i_lasty = i_drawRow * charHeight;
                    if (b_hfb) {
                        gr.setColor(background);
                        gr.fillRect(i_lastx,
                                    i_lasty,
                                    (n_texthead - n_lasthead + 1) * charWidth,
                                    charHeight);
                        gr.setColor(foreground);
                    } else if (image != null) {
                        gr.drawImage(image,
                                     i_lastx,
                                     i_lasty,
                                     i_lastx + (n_texthead - n_lasthead + 1) * charWidth,
                                     i_lasty + charHeight,
                                     i_lastx,
                                     i_lasty,
                                     i_lastx + (n_texthead - n_lasthead + 1) * charWidth,
                                     i_lasty + charHeight,
                                     null);
                        gr.setColor(foreground);
                    }

                    if (!b_hfb && b_skipReverse) {
                        drawTransReverseVideo(gr,
                                              chars,
                                              i_start,
                                              i_index - i_start + 1,
                                              i_lastx,
                                              i_lasty,
                                              foreground,
                                              background,
                                              charWidth,
                                              charHeight,
                                              fontAscent,
                                              b_isUnderline);
                    } else if (!b_multiFields && !b_singleField) {
                        if (isHindiCharInBuffer(chars, i_start, i_index)) {
                            DrawHindiCharsInProtectedFields(gr,
                                                            chars,
                                                            charWidth, charHeight, i_drawRow, fontAscent,
                                                            (i_start / numberOfColumns + 1),
                                                            i_start);
                        } else
                            gr.drawChars(chars, i_start, i_index - i_start + 1, i_lastx,
                                         i_lasty + fontAscent);
                    } else {
                        DisplayHindiChars(gr, chars, charWidth, charHeight, i_drawRow, fontAscent,
                                          update.GetCursorRow());
                    }

                    if (!blinkUpdate && b_lastSkipSpecial) {
                        addBlink(i_tmpx0,
                                 i_lasty,
                                 charWidth,
                                 charHeight,
                                 (i_index - i_blinkStart + 1) * charWidth,
                                 i_blinkStart + i_origin,
                                 i_index - i_blinkStart + 1);
                        b_skipSpecial = false;
                    }
                    i_start = i_index + 1;
                }

                lastForeground = foreground;
                lastBackground = background;
                b_lasthfb = b_hfb;
                b_lastSkipSpecial = b_skipSpecial;
                b_lastSkipReverse = b_skipReverse;
                b_lastUnderlineState = b_isUnderline;
            }
            n_texthead++;
            if (n_texthead == numberOfColumns) {
                cy++;
                i_drawRow = cy;
                n_texthead = 0;
                n_lasthead = 0;
            }
            i_last++;
            i_gank--;
            i_index++;
        }
        endDirtyY = i_lasty + charHeight;

        descent = previousDescent;

        drawSpecialAttributes(update, gr, printUpdate);
        if (!blinkUpdate) {
            changeCursor(true, false);
            if (b_blinkon) {
                startBlink();
            }
            blinkWasOn = b_blinkon;
        }

    }

    private void DisplayHindiChars(Graphics gr, char[] chars, int sx, int sy, int cy, int ascent, int rowNum) {

        char[] fieldChars = new char[numberOfColumns];
        FFT5250 fft = ((PS5250Hindi) ps).fft;

        int pos = ps.GetCursorPos() - 1;
        Field5250 field5250 = fft.getField(pos);

        if (field5250 != null) {
            int prevpos = field5250.getStartPos() - 1;
            prevpos = fft.previousNonByPassInputFieldPos(prevpos);
            if (prevpos != -1) {
                int rowmul = (prevpos / numberOfColumns) + 1;
                getRowContentsFromPS(rowmul, fieldChars);
                DrawHindiCharsInMulFields(gr, fieldChars, sx, sy, cy, ascent, rowmul);
            }

            getRowContentsFromPS(rowNum, fieldChars);
            DrawHindiCharsInMulFields(gr, fieldChars, sx, sy, cy, ascent, rowNum);
        }

    }

    private void getRowContentsFromPS(int rowNum, char[] fmChar) {
        int startPos = (rowNum - 1) * numberOfColumns;
        int endPos = startPos + numberOfColumns;
        System.arraycopy(ps.TextPlane, startPos, fmChar, 0, numberOfColumns);
        boolean historyView = ps.isHistoryEnabled() ?  ps.getHistoryViewPos() < 0 : false;
        for (int index = 0, offset = startPos; offset < endPos; offset += 1, index += 1) {
            if (fmChar != null &&
                (((PSUpdateHindi) psChange).getCharFromPlane(ps, ps.TextPlane, ps.historyTextPlane, offset, historyView) == '\u0000' || (ps.ExfieldPlane[offset] & 8) == 0)) {
                fmChar[index] = ' ';
            }
            if (fmChar != null &&
                ((PSUpdateHindi) psChange).getCharFromPlane(ps, ps.TextPlane, ps.historyTextPlane, offset, historyView) == '\u005f') {
                if ((((PSUpdateHindi) psChange).getCharFromPlane(ps, ps.ExfieldPlane, ps.historyExfieldPlane, offset, historyView) & 0x20) ==
                    32)
                    fmChar[index] = ' ';
            }
        }
    }

    private void DrawHindiCharsInMulFields(Graphics gr, 
					  char[] chars, 
					  int sx, 
					  int sy, 
					  int cy, 
					  int ascent, 
					  int rowNum
					  ) {
        try {
            boolean firstfield = true;
            int x = 0;
            int start = 0;
            int len = 0;

            fieldList.refresh();
            ECLField ef = fieldList.FindField(rowNum, 1);

            if (cy == numberOfRows - 1)
                // Last Row.
                getRowContentsFromPS(rowNum, chars);

            int y = (rowNum == 1) ? sy : (rowNum - 1) * sy;

            while (ef != null) {
                if (ef.GetStartRow() != rowNum) {
                    // This field starts before this row but finish after
                    inscriptToUnicode(chars, start, ef.GetEndCol());
                    gr.drawChars(chars, start, ef.GetEndCol(), x, y + ascent);
                } else { //ef.GetStartRow() == rowNum
                    if (ef.GetEndRow() != rowNum) {
                        // field ends after this row
                        int slen = numberOfColumns - ef.GetStartCol();
                        inscriptToUnicode(chars, start, slen);
                        gr.drawChars(chars, start, slen, x, y + ascent);
                    } else if (len < numberOfColumns) {
                        //first field should draw the local field from the start of the row if
                        //there is some text in this part of the row
                        if (firstfield && ef.GetStartCol() > 1) {
                            inscriptToUnicode(chars, start, ef.GetStartCol() - 1);
                            gr.drawChars(chars, start, ef.GetStartCol() - 1, x, y + ascent);

                            start = ef.GetStartCol() - 1;
                            x = start * sx;
                        }

                        len = ef.GetLength();
                        inscriptToUnicode(chars, start, len);
                        gr.drawChars(chars, start, len, x, y + ascent);
                    }
                }
                ECLField tmp = fieldList.GetNextField(ef);
                if (tmp == null || tmp.GetStartRow() != rowNum)
                    break;
                else {
                    ef = tmp;
                    start = ef.GetStartCol() - 1;
                    firstfield = false;
                }
                x = start * sx;
            }
        } catch (ECLErr ejerr) {
            System.out.println("ECLErr occurred in ScreenTextHindi:updateOffScreen()!");
        }

    }

    private void DrawHindiCharsInProtectedFields(Graphics gr,
						char[] chars,
						int sx,
						int sy,
						int cy,
						int ascent,
						int rowNum,
						int start0
						) {
        try {
           boolean firstfield = true;
           int x = 0;
           int start = start0;
           int len = 0;
           fieldList.refresh();
           ECLField ef = fieldList.FindField(rowNum, 1);
           if (cy == numberOfRows - 1) {
               // Last Row.
               char[] rowChars = new char[numberOfColumns];
               getRowContentsFromPS(rowNum, rowChars);
               System.arraycopy(rowChars, 0, chars, start0, Math.min(numberOfColumns, chars.length - start0));
           }

           int y = (rowNum == 1) ? sy : (rowNum - 1) * sy;

           while (ef != null) {
               if
                       (ef.GetStartRow() != rowNum) { // This field starts before this row but finish after
                  gr.drawChars
                          (chars,
                                  start,
                                  ef.GetEndCol(),
                                  x,
                                  y + ascent);
               } else { //ef.GetStartRow() == rowNum
                   if
                           (ef.GetEndRow() != rowNum) { // field ends after this row
                       int slen = numberOfColumns - ef.GetStartCol();
                       gr.drawChars
                               (chars,
                                       start,
                                       slen,
                                       x,
                                       y + ascent);
                   } else if (len < numberOfColumns) {
                       //first field should draw the local field from the start of the row if
                       //there is some text in this part of the row
                       if
                               (firstfield && ef.GetStartCol() > 1) {
                           gr.drawChars
                                   (chars,
                                           start,
                                           ef.GetStartCol() - 1,
                                           x,
                                           y + ascent);
                           start = start + ef.GetStartCol() - 1;
                           x = (start - start0) * sx;
                       }
                       len = ef.GetLength();
                       gr.drawChars
                               (chars,
                                       start,
                                       len,
                                       x,
                                       y + ascent);
                   }
               }
               ECLField tmp = fieldList.GetNextField(ef);
               if (tmp == null || tmp.GetStartRow() != rowNum)
                   break;
               else {
                   ef = tmp;
                   start = ef.GetStart() - 1;
                   firstfield = false;
               }
               x = (start - start0) * sx;
           }
       }
       catch (ECLErr ejerr) {
           System.out.println
                   ("ECLErr occurred in ScreenTextHindi:updateOffScreen()!");
       }
    }

    // Scans chars[start..len] inclusively, using the inherited counter i
    boolean isHindiCharInBuffer(char[] chars, int start, int len)
    {
        for (i = start; i <= len; i++)
            if (CodePage.isHindiUnicode (chars[i]))
               return true;

        return false;
    }

    protected int getClipboardBufferSize (int r) {
	return r * 3;
    }

    protected int getStartMarkX() {
	return (ps.GetPSHindiServices().GetHindiCursorCol(cursorCol, cursorRow) - 1) * sx; 
    }

    protected int getXRulePosition() {
	return (ps.GetPSHindiServices().GetHindiCursorCol(cursorCol, cursorRow) - 1) * sx;
    }

    /**
     * Paints the cursor and the mark of the Hindi cursor level in XOR mode.
     */
    protected void paintCursor (String inhibitCursor) {
        char [] arr_field = new char [8];
        int n_interceptPosOffset = 0;
        int i_fieldOffset = 0;
        int fieldStartRow = 0;
        int n_rowOffset = 0;
        int hindiCursorCol = ps.GetPSHindiServices().GetHindiCursorCol (cursorCol, cursorRow);
        byte cursorLevel  = ps.GetPSHindiServices().GetHindiCursorLevel  (cursorCol, cursorRow);
        int cursorWidth = sx;
        int cx = (cursorCol - 1) * sx;
        int i_cx = (hindiCursorCol - 1) * sx;
        int startRow = (cursorRow - 1) * sy;
        boolean charKey = ((PS5250Hindi) ps.GetPSHindiServices()).charKey;

        try {
            fieldList.refresh ();
            int row = psChange.GetCursorRow ();
            int col = psChange.GetCursorCol ();
            ECLField ef = fieldList.FindField (row, col);

            if(ef != null && !ef.isProtected()) {
                int len = ef.GetLength();
                fieldStartRow   = ef.GetStartRow();
                arr_field = new char [len];
                ef.GetString (arr_field, arr_field.length);
                n_interceptPosOffset = ef.GetStart () - 1 - (fieldStartRow - 1) * numberOfColumns;
                if(fieldStartRow == row) i_fieldOffset = col - n_interceptPosOffset - 1;
                else {
                    n_rowOffset = (row - fieldStartRow) * numberOfColumns - n_interceptPosOffset;
                    i_fieldOffset = col - 1;
                }
            }

        } catch (ECLErr ejerr) {
            System.out.println("ECLErr occurred in ScreenTextHindi:paintCursor()!");
        }
        FontMetrics fm = getFontMetrics(font);
        if(i_fieldOffset > 0){
            	if(fieldStartRow == psChange.GetCursorRow ())
                    	i_cx = fm.stringWidth (new String (arr_field, 0, i_fieldOffset)) + n_interceptPosOffset * sx;
            	else i_cx =  fm.stringWidth (new String (arr_field, n_rowOffset, i_fieldOffset));
	}
				        
        if(i_fieldOffset == 0) {
		i_cx =  n_interceptPosOffset * sx;
        }

        if(i_fieldOffset == 0 && !charKey) {
     		i_cx = cx;
        }

        int levelAscentOffset;
        int levelOffset;
        int levelHeight;
    	switch(cursorLevel){
        	case 2:
				levelAscentOffset = -2 * sy / 5;
				levelHeight = levelOffset = sy / 5;
				if (!charKey) {
					i_cx = i_cx - sx;
				}
				break;
			case 4:
				levelAscentOffset = levelHeight = sy / 5;
				levelOffset = 4 * sy / 5;
				if (!charKey) {
					i_cx = i_cx - sx;
				}
				break;
			default:
				levelAscentOffset = 0;
				levelHeight = levelOffset = 2 * sy / 5;
				break;
		}

        int cursorStartRow;
        int cursorHeight;
        int markStartRow;
        int markHeight;
        switch (currentCursor) {
    	case 1:
    	cursorStartRow = cursorRow * sy - 1;
    	cursorHeight   = 1;
    	markStartRow   = startRow + levelOffset;
    	markHeight     = levelHeight;
    	break;
        case 4:
    	cursorStartRow = startRow + sy / 2;
    	cursorHeight   = sy / 2;
    	if (oldCursor == 2) {
    		markStartRow = startRow + ascent + levelAscentOffset;
    		markHeight   = 1;
    		break;
    	}
    	markStartRow   = startRow + levelOffset;
    	markHeight     = levelHeight;
    	break;
    	default:
    	cursorStartRow = startRow;
    	cursorHeight   = sy;
    	markStartRow   = startRow + ascent + levelAscentOffset;
    	markHeight     = 1;
    	break;
        }

	offscreen.setColor(Color.white);
        offscreen.setXORMode(color_bg);
        offscreen.fillRect(cx, cursorStartRow, cursorWidth, cursorHeight);
        offscreen.fillRect(i_cx, markStartRow, sx, markHeight);
        offscreen.setPaintMode();
        repaint (0L, i_cx, Math.min(cursorStartRow, markStartRow), cursorWidth + cx - i_cx, Math.abs(cursorStartRow - markStartRow) + Math.max(cursorHeight, markHeight));
    }

    void inscriptToUnicode(char [] arr, int start, int noOfValidBytes) {
        for (int i = start; i < (noOfValidBytes + start); i++) {
            if (arr[i] == '\u093c') {
                if ( (i > 0) &&
                    ((arr[i - 1] == '\u0907') ||
                    (arr[i - 1] == '\u0943') ||
                    (arr[i - 1] == '\u0901') ||
                    (arr[i - 1] == '\u090b') ||
                    (arr[i - 1] == '\u0908') ||
                    (arr[i - 1] == '\u093f') ||
                    (arr[i - 1] == '\u0940') ||
                    (arr[i - 1] == '\u0964'))) {
                    switch (arr[i - 1]) {
                        case '\u0964':
                            arr[i - 1] = '\u093d';
                            break; //char danda
                        case '\u093f':
                            arr[i - 1] = '\u0962';
                            break;
                        case '\u0908':
                            arr[i - 1] = '\u0961';
                            break;
                        case '\u0943':
                            arr[i - 1] = '\u0944';
                            break;
                        case '\u090b':
                            arr[i - 1] = '\u0960';
                            break;
                        case '\u0940':
                            arr[i - 1] = '\u0963';
                            break;
                        case '\u0901':
                            arr[i - 1] = '\u0950';
                            break;
                        case '\u0907':
                            arr[i - 1] = '\u090c';
                            break;
                    }

                    for (int k = i; k < noOfValidBytes + start; k++) {
                        if (k == (noOfValidBytes + start - 1))
                            arr[k] = ' ';
                        else
                            arr[k] = arr[k + 1];
                    }

                    noOfValidBytes--;
                }
            } else if (i > 0 &&
                       arr[i] == '\u094d' &&
                       arr[i - 1] == '\u0930' &&
                       i + 1 < arr.length &&
                       arr[i + 1] == '\u090b') {
                //Logical Ra
                if (i + 2 < arr.length && arr[i + 2] == '\u0902') { //Ra^h
                    arr[i - 1] = '\uEB5D';

                    for (int k = i; k < noOfValidBytes; k++)
                        if (k == (noOfValidBytes - 3) ||
                            (k == (noOfValidBytes - 2)) ||
                            (k == (noOfValidBytes - 1))) {
                            arr[k] = ' ';
                        } else {
                            arr[k] = arr[k + 3];
                        }

                } else { //Ra~
                    arr[i - 1] = '\uEB5C';

                    for (int k = i; k < noOfValidBytes; k++)
                        if (k == (noOfValidBytes - 2) ||
                            (k == noOfValidBytes - 1)) {
                            arr[k] = ' ';
                        } else {
                            arr[k] = arr[k + 2];
                        }
                }

                noOfValidBytes--;
            }
        }

        for (int i = start; i < (noOfValidBytes + start - 3); i++) {

            if (CodePage.getHindiCharType(arr[i]) == 0) {
                if (arr[i + 1] == '\u094d' &&
                    arr[i + 2] == '\u094d' &&
                    (CodePage.getHindiCharType(arr[i + 3]) ==
                     0)) {
                    arr[i + 2] = '\u200C';
                }         // ZWNJ

                if (arr[i + 1] == '\u094d' &&
                    arr[i + 2] == '\u093c' &&
                    (CodePage.getHindiCharType(arr[i + 3]) ==
                     0)) {
                    arr[i + 2] = '\u200D';
                }         // ZWJ
            }
        }
    }
}
