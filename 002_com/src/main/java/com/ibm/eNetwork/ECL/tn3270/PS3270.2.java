package com.ibm.eNetwork.ECL.tn3270;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSGraphicsServices;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.lang.reflect.Method;

public class PS3270 extends ECLPS {
    private boolean DBCSonly;
    private boolean DBCSmix;
    private short[] fieldPos;
    protected boolean fieldAttributePresent;
    private boolean debugnew = false;
    private boolean graphics;
    ECLPSGraphicsServices psg;
    Class psgClass;
    private boolean bGCinprocess = false;
    private int GraphicsCursorShape;

    protected boolean processNewlineKey(int row, int col) {
        boolean updated = false;

        if (fieldAttributePresent) {
            /*
             * Move to the start of the next row. If that position lies in a
             * protected field, move to the first position of the next
             * unprotected field whose first position is not another attribute.
             */
            cursorSBA = (row + 1) % Rows * Columns;
            int pos = getFieldPos(cursorSBA);
            int savedposition = pos;
            if (IsProtected(pos) == true) {
                do {
                    pos = nextUnprotectedField(pos);
                    if (pos == -1) {
                        pos = savedposition;
                        break;
                    }
                } while (IsFA((pos + 1) % Size));
                cursorSBA = pos;
                cursorSBA = (cursorSBA+1) % Size;
            } else if (cursorSBA == pos) {
                cursorSBA += 1;
            }
        } else {
            cursorSBA = (row + 1) % Rows * Columns;
        }

        if (DBCSsession && IsDBCS2ndChar(cursorSBA)) {
            cursorSBA = (cursorSBA + 1) % Size;
        }
        updated = true;

        return updated;
    }

    protected boolean processCurSelKey() {
        DS3270 aDS = (DS3270) this.aDS;

        boolean updated = false;

        try {
            int fieldPos = getFieldPos(cursorSBA);
            if (!IsDisplay(fieldPos) || !IsPenDetectable(fieldPos)) {
                //beep sound for invalid action
                errorBeep();
                return updated;
            }
            int fieldSNA = (fieldPos + 1) % Size;

            // The first character of the field is the designator character
            switch (TextPlane[fieldSNA]) {
            case '\u0000':
            case '\u0020':
                setMDT(fieldPos);    // Select the field
                aDS.sendAid((short) 126, cursorSBA);
                break;
            case '\u0026':
                setMDT(fieldPos);    // Select the field
                aDS.sendAid((short) 125, cursorSBA);
                break;
            case '\u003e':
                boolean isProtected = IsProtected(fieldPos);
                SetProtected(fieldPos, false);
                inputChar(fieldSNA, '?');
                SetProtected(fieldPos, isProtected);
                resetMDT(fieldPos);
                updated = true;
                break;
                
            case '\u003f':
                isProtected = IsProtected(fieldPos);
                SetProtected(fieldPos, false);
                inputChar(fieldSNA, '>');
                SetProtected(fieldPos, isProtected);
                setMDT(fieldPos);
                updated = true;
                break; 
            default:
                //beep sound for invalid action
                errorBeep();
            }
        }
        catch (NullPointerException e) {
        }
        return updated;
    }
    protected void processGrCursor() {
        if(!graphics || psg == null)
        	return;

        if(bGraphicsCursor == true) {
        	bGCinprocess = true;
        }
        if (bGCinprocess == true) {
        	try {
	        		if(bGraphicsCursor && GraphicsCursorShape == 1) {
	                	Class[] sc = { int.class };
	                	Method m = psgClass.getMethod("setGCursorShape", sc);
	                	Object[] args = new Object[] {new Integer(2) };
	                	m.invoke(psg,args);
	                	sc = new Class [] { Boolean.TYPE };
	                	m = psgClass.getMethod("setGCursor", sc);
	                	args[0] = Boolean.valueOf(bGraphicsCursor);
	                	m.invoke(psg,args);
	                }
	                else if(bGraphicsCursor && GraphicsCursorShape == 2) {
	                	Class[] sc = { int.class };
	                	Method m = psgClass.getMethod("setGCursorShape", sc);
	                	Object[] args = new Object[] {new Integer(2) };
	                	m.invoke(psg,args);
	                	sc = new Class [] { Boolean.TYPE };
	                	m = psgClass.getMethod("setGCursor", sc);
	                	args = new Object[] {new Boolean(false) };
	                	m.invoke(psg,args);
	                }
	                else {
	                	Class[] sc = { int.class };
	                	Method m = psgClass.getMethod("setGCursorShape", sc);
	                	Object[] args = new Object[] {new Integer(1) };
	                	m.invoke(psg,args);
	                	sc = new Class [] { Boolean.TYPE };
	                	m = psgClass.getMethod("setGCursor", sc);
	                	args = new Object[] {new Boolean(true) };
	                	m.invoke(psg,args);
	                }
			}
			catch (Exception e1) {
				e1.printStackTrace();
			}
        }
	}

	protected int pasteRect(String data,
                            int startRow, int startCol,
                            int endRow, int endCol) throws ECLErr {
        if (trace) {
            logRASObj.traceEntry(className, "PS3270.pasteRect", data + ", " +
                                 startRow + ", " + startCol + ", " + endRow + ", " +
                                 endCol);
        }

        boolean stop = false;
        int row = startRow - 1;
        int col = startCol - 1;
        int pasteCount = 0;
        int errorCount = 0;
        int result = 0;
        int i = 0;
        Boolean isEnabled = Boolean.valueOf(session.getProperties().getProperty("pasteFieldWrap"));
        boolean pasteFieldWrap = isEnabled.booleanValue();
        isEnabled = Boolean.valueOf(session.getProperties().getProperty("pasteLineWrap"));
        boolean pasteLineWrap = isEnabled.booleanValue();
        isEnabled = Boolean.valueOf(session.getProperties().getProperty("pasteStopAtProtectedLine"));
        boolean pasteProtectedLine = isEnabled.booleanValue();
        isEnabled = Boolean.valueOf(session.getProperties().getProperty("pasteToTrimmedArea"));
        boolean pasteTrimmedArea = isEnabled.booleanValue();
        String strTabOption = session.getProperties().getProperty("pasteTabOptions");
        int strLen = data.length();
        
        String valueStr = super.handleTabs(data, strTabOption);
        i = row * Columns + col;
        if (IsDBCS2ndChar(i) == true) {
            i += 1;
        }
        // -1: no word tracking, 0: at a word boundary, >0: chars left in the word
        int start = -1;
        int tmp;
        int before;
        char next;
        int currRow = startRow;

        while ((result < valueStr.length()) && (stop == false) &&
               (i <= (endRow - 1) * Columns + endCol - 1)) {
            int pos = getFieldPos(i);
            boolean lineWrapped = false;

            // Step over field attribute positions
            while (i == pos) {
                if (pasteFieldWrap) {
                    i += 1;
                    pos = getFieldPos(i);
                    continue;
                } 
                if (!pasteLineWrap && valueStr.charAt(result) == '\n') {
                    lineWrapped = true;
                    break;
                }
                if (ConvertPosToCol(i) != endCol) {
                    i += 1;
                    pos = getFieldPos(i);
                    result = result + 1;
                    pasteCount = pasteCount + 1;
                } else if ((pasteLineWrap == false) &&
                           ((valueStr.indexOf('\n', result) + 1) > 0)) {
                    lineWrapped = true;
                    break;
                } else {
                    result = valueStr.length();
                }

                if (result == valueStr.length()) {
                    break;
                }
            }

            if (result == valueStr.length()) {
                continue;
            }

            if (lineWrapped == false &&
                (!pasteFieldWrap || ConvertPosToRow(i + 1) != (currRow + 1))) {
                if (pasteFieldWrap && IsProtected(pos)) {
                    int nextUnprotectedFieldPos = nextUnprotectedField(i);
                    if ((nextUnprotectedFieldPos == -1) ||
                        (nextUnprotectedFieldPos >
                         (endRow - 1) * Columns + endCol - 1)) {
                        break;
                    }
                    if (ConvertPosToRow(i) !=
                        ConvertPosToRow(nextUnprotectedFieldPos + 1)) {
                        row = row + 1;
                        i = row * Columns + col;
                        if (IsDBCS2ndChar(i) == true) {
                            i += 1;
                        }
                        result = valueStr.indexOf('\n', result) + 1;
                        if (result <= 0) {
                            result = valueStr.length();
                        }
                        start = -1;
                        continue;
                    }
                    pos = nextUnprotectedFieldPos;
                    i = pos + 1;
                    if (i > (endRow - 1) * Columns + endCol - 1) {
                        break;
                    }
                }
                    
                before = getFieldEndPos(pos) - i + 1; //room left in the field
                stop = false;

                while (!IsOutOfField(pos, i) &&
                       (result < valueStr.length())) {
                    next = valueStr.charAt(result);
                    if (next == '\n') {
                        result = result + 1;
                        pasteCount = pasteCount + 1;
                        if (result < valueStr.length()) {
                            row = row + 1;
                            i = row * Columns + col;
                            if (IsDBCS2ndChar(i) == true) {
                                i += 1;
                            }
                            start = -1;
                            currRow = currRow + 1;
                        }
                        break;
                    }
                    if ((start == 0) && (next != ' ')) {
                        // Blank out the rest of the field if the next word does not fit
                        int spacePos = valueStr.indexOf(' ', result);
                        int newlinePos = valueStr.indexOf('\n', result);
                        int wordEnd = spacePos;
                        if (spacePos == -1) {
                            wordEnd = newlinePos;
                            if (wordEnd == -1) {
                                wordEnd = valueStr.length();
                            }
                        } else if ((newlinePos != -1) && (newlinePos < spacePos)) {
                            wordEnd = newlinePos;
                        }
                        start = wordEnd - result;
                        if (before < start) {
                            while (before-- > 0) {
                                inputChar(i++, ' ');
                            }
                            start = 0;
                            break;
                        }
                    }
                    result = result + 1;
                    pasteCount = pasteCount + 1;
                    if (DBCSsession) {
                        tmp = DBCSinputChar(i, next);
                        if (tmp <= 0) {
                            if (Math.abs(ConvertPosToCol(i) - 80) < 4) {
                                if (pasteLineWrap) {
                                    pasteCount = pasteCount - 1;
                                    stop = true;
                                }
                            } else if (pasteFieldWrap) {
                                pasteCount = pasteCount - 1;
                                i += 1;
                                result = result - 1;
                            } else if (CodePage.IsDBCSChar(next) &&
                                       !pasteFieldWrap) {
                                i += 2;
                            }
                        }
                    } else {
                        boolean accepted = inputChar(i, next);
                        if (accepted) {
                            before = before - 1;
                            if (start > 0) {
                                start -= 1;
                            }
                        }
                        if (!accepted && (pasteProtectedLine == true)) {
                            stop = true;
                            result = result - 1;
                            pasteCount = pasteCount - 1;
                            tmp = 1;
                            break;
                        }
                        tmp = 1;
                    }

                    if (tmp <= 0) {
                        errorCount = errorCount + 1;
                        i += 1;
                        if (IsDBCS2ndChar(i) == true) {
                            if (result + 1 < valueStr.length()) {
                                next = valueStr.charAt(result + 1);
                                if ((next != '\n') &&
                                    (CodePage.IsDBCSChar(next) != true)) {
                                    result = result + 1;
                                }
                            }
                            i += 1;
                        }
                    } else {
                        i += tmp;
                    }

                    if ((i <= row * Columns + endCol - 1) &&
                        ((i != row * Columns + endCol - 1) ||
                         (pos == getFieldPos(i)))) {
                        if (pasteFieldWrap && (start == -1)) {
                            if (next == ' ') {
                                start = 0;
                            }
                        }         
                        continue;
                    }

                    row = row + 1;
                    i = row * Columns + col;
                    if (IsDBCS2ndChar(i) == true) {
                        i += 1;
                    }

                    result = valueStr.indexOf('\n', result) + 1;
                    if (result <= 0) {
                        result = valueStr.length();
                    }
                    currRow = currRow + 1;
                    start = -1;
                    break;
                }
            } else if (pasteLineWrap) {
                result = valueStr.length();
            } else {
                row = row + 1;
                i = row * Columns + col;
                if (IsDBCS2ndChar(i) == true) {
                    i += 1;
                }
                result = valueStr.indexOf('\n', result) + 1;
                if (result <= 0) {
                    result = valueStr.length();
                }
                start = -1;
                currRow = currRow + 1;
            }
        }

        if (errorCount > 0) {
            errorBeep();
        }

        dispatcher.dispatchEvent(new ECLPSEvent(this));
        if (trace) {
            logRASObj.traceExit(className, "PS3270.pasteRect", "");
        }

        if (!pasteProtectedLine && !pasteTrimmedArea &&
            !pasteLineWrap && 
            (i <= ((GetSizeRows()
                    -1) * Columns + GetSizeCols()-1))) {
            pasteCount = strLen;
        }

        return pasteCount;

    }
    protected boolean GetGraphicsOnPS() {
    	return bGraphicsCursor;
    }
    protected boolean mousePressed(final int x, final int y,
			final int clickCount) throws ECLErr {
    	if (graphics && psg != null && (bGraphicsCursor || bGCinprocess)) {
			try {

       		 	Class[] sc = { int.class, int.class, int.class };
				Method m = psgClass.getMethod("mousePressed", sc);
                Object[] args = new Object[] {new Integer(x),new Integer(y),new Integer(clickCount) };
				m.invoke(psg,args);
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
    	}
		return true;
    }

    /*
     * Method to see if a position is out of the field that starts at pos
     * */
    private boolean IsOutOfField(int pos, int newpos) {
         int fieldEndPos = getFieldEndPos(pos);
         if(pos == -1)
            return false;

         if ((IsWrapped(pos, fieldEndPos) == true) && (newpos < pos) &&
            (newpos > fieldEndPos)) {
             return true;
         } else if ((IsWrapped(pos, fieldEndPos) == false) &&
                    ((newpos < pos) || (newpos > fieldEndPos))) {
              return true;
        }
       return false;
      }
    /*
     * Method: setTextDBCS()
     *         Writes a possibly double byte string to the screen starting
     *         at the given position.
     * */
    protected void setTextDBCS(String text, int start) {
        int pos = 0;
        int tmp;        

        if(IsDBCS2ndChar(start) == true)
            start += 1;           
     
        while (pos < text.length()) {
            final char next = text.charAt(pos++);
            tmp = DBCSinputChar(start, next);
            if(tmp <= 0) {  //MIX DBCS
                start++;
                if(CodePage.IsDBCSChar(next))
                    start++;               
            }
            else {
                start += tmp;  
            }
        }
    }
    
    /**
     *  Clears the unprotected positions of a rectangular area of the screen.
     * 
     *  @param  startRow  row where the rectangle starts.
     *  @param  startCol  col where the rectange starts.
     *  @param  endRow    row where the rectange ends.
     *  @param  endCol    col where the rectange ends.
     */
    protected void clearRect(int startRow, int startCol, int endRow, int endCol) {
        if (trace) {logRASObj.traceEntry(className, "PS3270.clearRect",
            "");}

        char UP;
        int pos;
        pos = getFieldPos((startRow - 1) * Columns + startCol - 1);

        for (int r = startRow - 1; r < endRow; r++) {
            for (int c = startCol - 1; c < endCol; c++) {
                int curr = r * Columns + c;
                if (IsOutOfField(pos, curr) == true) {
                     pos = getFieldPos(curr);
                }
                if ((pos != -1) && (IsProtected(pos) == true)) continue; //Protected
                // Possible to clear field delimiters if not protected
                UP = TextPlane[curr];
                final char aid = HostPlane[curr];
                if (DBCSsession) {
                    switch (aid) {
                        case '\000': // Empty or target pos
                        case '\016': // SO
                        case '\017': // SI
                        case '\100': // FA
                            break;            
                        default:// Curr is data position
                            if (CodePage.IsDBCSChar(UP)) {
                                // Leave a DBCS character cut in half by the rectangle edge
                                if (IsDBCS2ndChar(curr) ? c == startCol - 1 : c == endCol - 1) break;
                                putDBChar(curr, (char)0x3000);
                                continue;
                            } else {
                                HostPlane[curr] = '\100';
                                TextPlane[curr] = ' ';
                                UpdatePlane[curr] = '\001';
                            }
                            // Set MDT
                            if (pos != -1) {
                                setMDT(pos);
                            }
                            break;
                    }
                } else {
                    switch (aid) {
                        case '\000': // Empty or target pos
                        case '\100': // FA
                            break;
                        default:  // Curr is data position
                            HostPlane[curr] = '\100';
                            TextPlane[curr] = ' ';
                            UpdatePlane[curr] = '\001';
                            // Set MDT
                            if (pos != -1) {
                                setMDT(pos);
                            }
                            break;
                    }
                }
            }
        }

        dispatcher.dispatchEvent(new ECLPSEvent(this));

        if (trace) {logRASObj.traceExit(className, "PS3270.clearRect",
            "");}
    }
    /*
     * Method: setDefaultSBA()
     *         Makes the cursor position the current buffer address.
     * */
    protected synchronized void setDefaultSBA() {
        if (traceLevel >= 2) {
            logRASObj.traceEntry(className, "setDefaultSBA", "");
        }
        if(debugnew)
          System.out.println("PS3270 setDefaltSBA SBA="+cursorSBA);
        currSBA = cursorSBA;
        if(traceLevel >= 2) {
          logRASObj.traceExit(className, "setDefaultSBA", currSBA+"");
        }
    }
    /*
     * Method: writeAttribute(short fa, short efa)
     *         Starts a field with the given attribute and extended attribute
     *         at the current buffer address, then increments the address.
     * */
    protected synchronized void writeAttribute(short fa, short efa) {
        if(traceLevel >= 2) {
          logRASObj.traceEntry(className, "writeAttribute", "0x"+Integer.toHexString(fa) +
                                ", " + "0x" +Integer.toHexString(efa));
        }
        if(debugnew)
          System.out.println("PS3270 writeAttribute pos="+currSBA+
                " FA val="+Integer.toHexString(fa) + " EFA val=" + Integer.toHexString(efa));       
        startField(currSBA, fa, efa);
        currSBA = (currSBA + 1) % Size;

        if(traceLevel >= 2) {
         logRASObj.traceExit(className, "writeAttribute", "");
        }
    }
    /*
     * Method: writeAttribute()
     *         Starts a field with the current attribute and extended attribute
     *         at the current buffer address, resets them to their defaults
     *         and increments the address.
     * */
    protected synchronized void writeAttribute() {
        if(traceLevel >= 2) {
         logRASObj.traceEntry(className, "writeAttribute", "");
        }
        if(traceLevel >= 3) {
          logRASObj.traceMessage(className +
                                     ".writeAttribute(): " +
                                     "sba = " + currSBA +
                                     "fa = " + "0x" + Integer.toHexString(currFA) +
                                     "efa = " + "0x" + Integer.toHexString(currEFA));
        }
        if(debugnew)
          System.out.println("PS3270 writeAttribute pos="+currSBA);
        
        startField(currSBA, currFA, currEFA);
        currFA = 64;
        currEFA = 0x0000;
        if (DBCSsession) {
            if (DBCSonly == false) {
                DBCSPlane[currSBA] &= 0xfdff;
            }
            if (DBCSmix == false) {
                DBCSPlane[currSBA] &= 0xfffb;
            }
        }  
        currSBA = (currSBA + 1) % Size;

        if(traceLevel >= 2) {
         logRASObj.traceExit(className, "writeAttribute", "");
        }
    }
 
     /*
     * Method: writeAttribute(boolean startField)
     *         Starts a field with the current attribute and extended attribute
     *         if startField is set, then increments the current buffer address
     *         and resets the attributes to their defaults.
     * */
    protected synchronized void writeAttribute(boolean startField) {      
        if(traceLevel >= 2) {
         logRASObj.traceEntry(className, "writeAttribute", String.valueOf(startField));
        }
        if(debugnew)
          System.out.println("PS3270 writeAttribute pos="+currSBA+
                " FA val="+startField);
        if (rejectModifiedField) {
            return;
        }
        if(startField)
            startField(currSBA, currFA, currEFA, true);
        currSBA = (currSBA + 1) % Size;
        currFA = 64;
        currEFA= 0x0000;
        workingModifiedField = false;
        if(traceLevel >= 2) {
         logRASObj.traceExit(className, "writeAttribute", "");
        }
    }
    /*
     * Method: writeString(short[] s, int length)
     *         This method is to write the specified short input data array
     *         to the current buffer address(currSBA).
     * */
    protected synchronized void writeString(short[] s, int length) {
        if(traceLevel >= 2) {
          logRASObj.traceEntry(className, "writeString", String.valueOf(s) +
                                ", " + length);
        }
        StringBuffer buf = new StringBuffer();
        if(debugnew)
          System.out.println("PS3270 writeString pos="+currSBA+" end="+(currSBA+length));

        if(traceLevel >= 3) {
          logRASObj.traceMessage(className +
                                 ".writeString(short, int): " +
                                 "Write character string for len = " +
                                 length + " at " + currSBA);
          final int BUF_SZ = 80;
          int bytesProcessed = 0;
          int bytesConsumed = 0;
          while (bytesProcessed < length) {
            buf.append('<');
            for (; bytesProcessed < length && bytesConsumed < BUF_SZ;
                 bytesConsumed++, bytesProcessed++) {
              if (s[bytesProcessed] >= 32 && s[bytesProcessed] <= 124) {
                buf.append(String.valueOf((char)s[bytesProcessed]));
              } else {
                buf.append(String.valueOf('.'));
              }
            }
            buf.append('>');
            logRASObj.traceMessage("-->PS3270: " + buf.toString());
            buf.setLength(0);
            bytesConsumed = 0;
          }
        }
        addChar(currSBA, s, length);

        currSBA = (currSBA + length) % Size;

        if(traceLevel >= 2) {
         logRASObj.traceExit(className, "writeString", "");
        }
    }
}
