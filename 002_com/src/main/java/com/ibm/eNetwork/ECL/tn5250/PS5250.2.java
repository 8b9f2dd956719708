package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.HOD.common.CodePage;

public class PS5250 extends ECLPS
{
    protected      boolean       error_help_mode = false;
    protected      boolean       error_mode = false;

    protected        int                  homePos;

    protected boolean DBCSsession = false;

    private short flGridMerged;

    short GridForeBuf[] = new short[ 640 ];
    short GridBackBuf[] = new short[ 640 ];

    protected            FFT5250 fft;

    protected String className = this.getClass().getName();

    protected boolean processCharKeyStroke(int keyCode)
    {
        int endPos, count;
        Field5250 field;
        int charErrorCode = -2147483643;
        int savePos;
        boolean retcode;
        boolean movedToNext;
        
        savePos = cursorSBA;

        retcode = true;

        movedToNext = false;

        field = fft.getField(cursorSBA);
        // Without a field, charErrorCode keeps its initial value, and that value is reported as
        // the error code below.
        if (field == null)
        {
            retcode = false;
        }
        else
        {
            endPos=field.getEndPos();

            if(field.isSignedNumericField())
              endPos--;
            else if(field.isContField())
            {
              // a continued field ends with the last segment of its chain
              endPos = ((Field5250) fft.getContFieldChain(field).lastElement()).getEndPos();
            }

            if (DBCSsession)
            {
                // In a DBCS session, a typed blank may be converted to a double byte blank
                // depending on the field.
                if(keyCode == 32)
                    keyCode = convertSBCSCharToDBCS(field, cursorSBA, keyCode);
            }

            if (insertMode)
            {
                if ((cursorSBA==endPos) && field.isFieldExitRequired() && field.isFieldExitReqFlag())
                {
                    // emit an error code
                    setErrorCode((short) 24);
                }
                else
                {
                    charErrorCode = insertChar(field, (char)keyCode);
                    if (charErrorCode >= 0)
                    {
                        for (count=charErrorCode; count>0; count--)
                        {
                            // Auto-enter sends the AID as soon as the cursor reaches the end, and
                            // returns before the mandatory fill check and word wrap below.
                            if ((cursorSBA == endPos) && field.isAutoEnterField() && !field.isFieldExitRequired())
                            {
                                processAID(10);
                                return (true);
                            }
                            else
                            {
                                if ((field.isContField()) && (cursorSBA == field.getEndPos()))
                                {
                                    // In a continued field, stepping past the end of one segment
                                    // jumps to the start of the next segment instead of the next
                                    // cell.
                                    cursorSBA = fft.getNextContFieldSegment(field).getStartPos();
                                }
                                else
                                    cursorSBA++;
                            }
                        }
                    }
                    else
                       retcode = false;
                }
            }
            else
            {
                if ((cursorSBA==endPos) && field.isFieldExitRequired() && field.isFieldExitReqFlag())
                {
                    // emit an error code
                    setErrorCode((short) 24);
                }
                else
                {
                    charErrorCode = inputChar(field,(char)keyCode);
                    if (charErrorCode >= 0)
                    {
                        for (count=charErrorCode; count>0; count--)
                        {
                            if ((cursorSBA == endPos) && field.isAutoEnterField() && !field.isFieldExitRequired())
                            {
                                processAID(10);
                                return (true);
                            }
                            else if ((cursorSBA == endPos) && field.isFieldExitRequired())
                            {
                                if ((cursorSBA == endPos) && field.isFieldExitRequired())
                                    field.setFieldExitReqFlag(true);
                            }
                            else
                            {
                                // Leaving the field from its end goes to the next input field,
                                // starting the search from the first segment of a continued chain.
                                // movedToNext then suppresses word wrap.
                                if (cursorSBA == endPos)
                                {
                                    if(field.isContField())
                                    {
                                      cursorSBA = field.get1stContField().getStartPos();
                                    }

                                    cursorSBA = fft.nextNonByPassInputFieldPos(cursorSBA);

                                    movedToNext = true;
                                }
                                else
                                {
                                    if((field.isContField()) && (cursorSBA == field.getEndPos()))
                                    {
                                      cursorSBA = fft.getNextContFieldSegment(field).getStartPos();
                                    }
                                    else
                                      cursorSBA++;
                                }
                            }
                        }
                    }
                    else
                       retcode = false;
                }
            }
        }

        if (retcode) {
            // A mandatory fill or modulus failure moves the cursor back to the field start and
            // sets the error code. Word wrap only runs when the cursor stays in the field.
            if(!moveCursorWithMandFillCheck(savePos, cursorSBA, true))
              {
                retcode = false;
              }
            else
              {
                if(field.isWordWrapField() && !movedToNext)
                  {
                    retcode = true;
                    if(insertMode) { }
                    
                    processWordWrap(field, savePos, false, true);
                    processTranslate();
                  }
              }
        }
        else {
            setErrorCode((short) charErrorCode);
        }

        return retcode;
    }


    void setInsertCursor(int Pos)
    { homePos = Pos; }

    protected void setDefaultInsertCursor()
    {
        int i;

        // The home position is the start of the first non-bypass field, or 0 when every field is
        // bypass.
        for(i=0; i<fft.size(); i++) {
            Field5250 temp_fp = (Field5250)fft.elementAt(i);
            if (temp_fp != null) {
                if (!temp_fp.isByPassField()) {
                    homePos = temp_fp.getStartPos();
                    return;
                }
            }
        }
        homePos = 0;
    }


    int getHomePos()
    {
        Field5250 field;

        // In DBCS sessions, home is recomputed from the cursor's field, using the first segment of
        // a continued chain. Otherwise the stored value is returned.
        if (DBCSsession)
        {
            field = fft.getField(this.cursorSBA);
            if (field != null)
            {
                if (field.isContField())
                    homePos = field.get1stContField().getStartPos();
                else
                    homePos = field.getStartPos();
            }
        }
        return(homePos);
    }

    void resetInsertMode()
    {
        insertMode = false;
        session.GetOIA().setMode(18, insertMode);
    }

    boolean getInsertMode()
    { return insertMode; }


    void setErrorMode(boolean on)
    { error_mode = on; }

    public
    boolean isErrorMode()
    { return error_mode; }

    void setSysreqMode(boolean on)
    { sysreq_mode = on; }

    protected void setErrorHelpMode(boolean on)
    { error_help_mode = on; }

    public
    boolean isErrorHelpMode()
    { return error_help_mode; }

    protected boolean isSysreqMode()
    { return sysreq_mode; }

    void clearSysreqMode()
    {
        // The message line is restored only on a real transition out of the mode.
        if (sysreq_mode) {
            sysreq_mode = false;
            restoreMsgLinePosition(true);
        }
    }

    public void clearErrorMode()
    {
        if (error_mode) {
            error_mode = false;
            restoreMsgLinePosition(false);
            session.GetOIA().clearDoNotEnter();
        }
    }


    public int getCursorPosition()
    {
        return cursorSBA;
    }

    void saveCurrentSBA()
    {
        saveSBA = currSBA;
    }

    void restoreCurrentSBA()
    {
        currSBA = saveSBA;
    }


    protected int pasteRect(String inputString, int startRow, int startCol, int endRow, int endCol) throws ECLErr
    {
      if (trace)
        logRASObj.traceEntry(className, "PS5250.pasteRect", inputString+", "+startRow+", "+startCol+", "+endRow+", "+endCol);

      Field5250 field;
      int sourceIndex = 0;
      // zero based row and column of the current line
      int row = startRow - 1;
      int col = startCol - 1;
      int failedCharCount = 0;
      char inputChar = 0x0;
      int inputCnt = 0;
      int inputStrLen = inputString.length();
      boolean maxLenReached = false;

      boolean pasteFieldWrap = Boolean.valueOf(session.getProperties().getProperty("pasteFieldWrap")).booleanValue();

      boolean pasteStopAtProtectedLine = Boolean.valueOf(session.getProperties().getProperty("pasteStopAtProtectedLine")).booleanValue();

      boolean pasteToTrimmedArea = Boolean.valueOf(session.getProperties().getProperty("pasteToTrimmedArea")).booleanValue();

      boolean pasteLineWrap = Boolean.valueOf(session.getProperties().getProperty("pasteLineWrap")).booleanValue();

      String PasteTabOption = session.getProperties().getProperty("pasteTabOptions");

      inputString = super.handleTabs(inputString, PasteTabOption);

      // Rows and columns are 1-based on entry. Example: with 80 columns, row 2 col 5 gives
      // position 84.
      int startPos = row*Columns + col;
      // Starting on the second half of a double byte character would split it, so the start moves
      // one cell right.
      if(IsDBCS2ndChar(startPos))
        startPos += 1;

      int endPos = (endRow-1)*Columns + (endCol-1);
      int skipCharCnt = 0;
      int sumOfSkipCnts = 0;

      while ((sourceIndex < inputString.length()) && (!maxLenReached) && startPos <= endPos)
      {
        // Padding blanks inserted by field wrap are not input characters, so their total is
        // subtracted from the returned count.
        sumOfSkipCnts += skipCharCnt;
        skipCharCnt = 0;

        field = fft.getField(startPos);

        if (field == null)
        {
          if( !((PasteTabOption.equals("3")) || (pasteFieldWrap)) )
          {
            inputChar = inputString.charAt(sourceIndex++);
            inputCnt++;
          }

          ++startPos;

          // a new line in the input continues on the next row
          if (inputChar == '\n')
          {
            if(sourceIndex >= inputString.length())
              break;

            row++;
            startPos = (row * Columns) + col;
            if(IsDBCS2ndChar(startPos))
              ++startPos;
          }

          // Passing the right edge of the rectangle moves to the start column of the next row and
          // drops the rest of the current input line. This assumes a single input line is meant
          // for each row.
          if( startPos > row*Columns + endCol - 1)
          {
            row++;
            startPos = (row * Columns) + col;

            if(IsDBCS2ndChar(startPos))
              ++startPos;

            sourceIndex = inputString.indexOf('\n',sourceIndex) + 1;
            if(sourceIndex<=0)
              sourceIndex = inputString.length();
          }
          continue;
        }

        // in a field.
        String tempString;

        if(pasteFieldWrap)
        {
          int charsWritten;

          if (startPos > field.getStartPos())
            charsWritten = field.getEndPos() - startPos + 1;
          else
            charsWritten = field.getLength();

          tempString = inputString.substring(sourceIndex);
          if(charsWritten <= tempString.length())
          {
            if( (sourceIndex + charsWritten) >= tempString.length() )
            {
              tempString = inputString.substring(sourceIndex);
            }
            else
            {
              tempString = inputString.substring(sourceIndex, sourceIndex + charsWritten);

              // Cut the text at the last blank and pad it with blanks instead.
              if ((tempString).lastIndexOf(' ') > 0)
              {
                // The paste trims the trailing partial word and pads with as many blanks, so the
                // word starts in the next field. Example: room 8, input "abc defgh" gives slice
                // "abc defg"; "defg" is cut (skipCharCnt 4), padded to "abc     ", and the input
                // becomes "abc     defgh".
                for (int mv = tempString.length() - 1; mv > 0; mv--) {
                  if (tempString.charAt(mv) != ' ') {

                    if (mv < tempString.length())
                    {
                      tempString = tempString.substring(0, mv);
                    }
                    skipCharCnt ++;
                  }
                  else
                    break;
                }

                int savechar = tempString.length();

                for (int mv = 0; mv < skipCharCnt ; mv++) {
                        tempString += " ";

                }

                String resultString = "";

                if (sourceIndex > 0)
                  resultString = inputString.substring(0, sourceIndex) + tempString +
                                inputString.substring(sourceIndex + savechar);
                else
                  resultString = tempString + inputString.substring(sourceIndex + savechar);

                inputString = resultString;
              }
            }
          }
        }
        else
          tempString = inputString;

        int fieldPastePos = startPos;
        int charsInField = 0;

        while (!field.isOutOfField(startPos) && sourceIndex < inputString.length() &&
          charsInField < tempString.length())
        {
            inputChar = inputString.charAt(sourceIndex);
            inputCnt++;
            if ((PasteTabOption.equals("3")) && inputChar == '\t')
            {
              // a tab moves to the next input field, but only on the same line
              int sz = ConvertPosToRow(startPos + 1);
              startPos = fft.nextNonByPassInputFieldPos(startPos - 1, false);
              if (startPos == -1)
                break;

              if(field.isOutOfField(startPos))
                field = fft.getField(startPos);

              try {
                row = ConvertPosToRow(startPos+1);
                col = ConvertPosToCol(startPos+1);
              } catch (Exception e)
              {e.printStackTrace();}

              if(row != sz)
              {
                maxLenReached = true;
                break;
              }
              else if (sourceIndex + 1 < inputString.length())
              {
                inputChar = inputString.charAt(++sourceIndex);
                inputCnt++;
              }
              else
                break;
            }

            if (inputChar == '\n')
            {
              if(sourceIndex<inputString.length())
              {
                row++;

                startPos = (row * Columns) + col;

                if(IsDBCS2ndChar(startPos))
                  ++startPos;
                sourceIndex++;
                charsInField++;
              }
              break;
            }

            // inputChar writes at cursorSBA, so the cursor is pointed at the paste position and
            // then restored.
            int savePos = cursorSBA;
            cursorSBA = startPos;
            int posErrCode = inputChar(field, inputChar);
            cursorSBA = savePos;

            if (posErrCode < 0)
            {
                failedCharCount++;
                startPos++;

                // When a rejected character lands before the second half of a double byte cell,
                // that half is skipped too. A following single byte input character is also
                // dropped, keeping input and screen aligned.
                if(IsDBCS2ndChar(startPos))
                {
                  if(sourceIndex + 1 < inputString.length())
                  {
                    inputChar = inputString.charAt(sourceIndex + 1);
                    if (inputChar != '\n')
                      if (!CodePage.IsDBCSChar(inputChar))
                      {
                        ++sourceIndex;
                        charsInField++;
                      }
                  }

                  ++startPos;
                }
                // With line wrap, rejected characters are not counted as pasted.
                if(pasteLineWrap)
                  inputCnt--;

            }
            else
            {
                startPos += posErrCode;
                sourceIndex++;
                charsInField++;
            }

            if ( startPos > row*Columns + endCol - 1)
            {
              row++;
              startPos = (row * Columns) + col;

              if (IsDBCS2ndChar(startPos))
                ++startPos;

              sourceIndex = inputString.indexOf('\n',sourceIndex) + 1;
              if(sourceIndex<=0)
                sourceIndex = inputString.length();
              break;
            }
        }

        // processed one input field, check the field before leaving it.
        if(!moveCursorWithMandFillCheck(fieldPastePos, startPos, false))
        {
          failedCharCount++;
          cursorSBA = field.getStartPos();
          break;
        }
        if(field.isWordWrapField())
        {
          processWordWrap(field, field.getStartPos(), true, false);
          processTranslate();
        }
      }

      // drop everything notification.
      dispatcher.dispatchEvent(new ECLPSEvent(this));

      if (trace)
        logRASObj.traceExit(className, "PS5250.pasteRect", "");

       // With any of these options, or once past the last screen position, the count of characters
       // actually consumed is returned; otherwise the full original input length is returned. Both
       // exclude padding blanks.
       if(pasteStopAtProtectedLine || pasteToTrimmedArea || pasteLineWrap || startPos > (GetSizeRows()-1)*Columns + GetSizeCols() - 1)
         return (inputCnt - sumOfSkipCnts);
       else
         return (inputStrLen - sumOfSkipCnts);
  }


    protected void clearRect(int startRow, int startCol, int endRow, int endCol)
    {
      if (trace)
        logRASObj.traceEntry(className, "PS5250.clearRect", "");

      Field5250 field = null;
      int toClearFFTPos = (startRow-1)*Columns + startCol-1;
      field = fft.getField(toClearFFTPos);

      for (int row=startRow-1; row<=endRow-1; row++)
      {
        for (int col=startCol-1; col<=endCol-1; col++)
        {
          if (field == null)
            field = fft.getField(row*Columns + col + 1);
          else
          {
            int savePos=toClearFFTPos;
            toClearFFTPos=row*Columns + col;
            // Leaving a field triggers its mandatory fill and modulus check. A failure aborts the
            // clear with the cursor at that field start.
            if (field.isOutOfField(toClearFFTPos))
            {
              if (!moveCursorWithMandFillCheck(savePos,toClearFFTPos, false))
              {
                cursorSBA = field.getStartPos();
                setErrorCode((short) 20);
                return;
              }
              field = fft.getField(toClearFFTPos+1);
              if (field == null) continue;
            }
            if (!field.isByPassField())
            {
              // Numeric fields are cleared to nulls and other fields to blanks.
              int fillChar = (field.isDigitsOnlyField() || field.isSignedNumericField()) ? 0 : 32;

              char sourceChar = TextPlane[toClearFFTPos];
              char sourceField = HostPlane[toClearFFTPos];

              // Cells whose host byte is one of these values are left unchanged.
              switch (sourceField)
              {
                case 0x0e:
                case 0x0f:
                case '@':
                case 0:
                  continue;
                default:
                  if (CodePage.IsDBCSChar(sourceChar))
                  {
                    // a double byte character cut by the rectangle edge is left alone
                    if(IsDBCS2ndChar(toClearFFTPos))
                    {
                        if(col == startCol-1)
                            continue;
                    }
                    else
                        if (col == endCol-1)
                            continue;

                    int savePos1 = cursorSBA;
                    cursorSBA=toClearFFTPos;
                    inputChar(field, (char) 0x3000);
                    cursorSBA=savePos1;
                  }
                  else
                  {
                    int savePos1 = cursorSBA;
                    cursorSBA=toClearFFTPos;
                    inputChar(field, (char) fillChar);
                    cursorSBA=savePos1;
                  }
                  break;
              }
            }
          }
        }
      }

      // drop everything notification.
      dispatcher.dispatchEvent(new ECLPSEvent(this));

      if (trace)
        logRASObj.traceExit(className, "PS5250.clearRect", "");

  }

    protected void setTextDBCS (String inputString,
                                 int startPos)
    {
        Field5250 field = null;
        int sourceIndex = 0;
        int posErrCode = 0;
        int toRightFFTPos =  startPos;
        char inputChar = 0x0;

        if(IsDBCS2ndChar(toRightFFTPos))
            ++toRightFFTPos;


        while (sourceIndex < inputString.length())
        {


            field = fft.getField(toRightFFTPos);

            // Each input character falling outside a field is consumed and advances one cell.
            if (field == null)
            {
                ++sourceIndex;
                ++toRightFFTPos;
                continue;
            }

            int savePos = toRightFFTPos;

            while (!field.isOutOfField(toRightFFTPos) && sourceIndex < inputString.length())
            {
                inputChar = inputString.charAt(sourceIndex++);


                int savePos1 = cursorSBA;
                cursorSBA=toRightFFTPos;
                posErrCode = inputChar(field, inputChar);
                cursorSBA=savePos1;

                // A rejected double byte character still advances two cells.
                if (posErrCode < 0)
                {
                    toRightFFTPos++;
                    if (CodePage.IsDBCSChar(inputChar))
                        ++toRightFFTPos;
                }
                else
                    toRightFFTPos+=posErrCode;

            }

            field = null;
        }




    }


  /**
   * This function is the driver for moving the cursor from the current cursor position
   * to a new postion.  When the cursor leaves a field, it checks the mandatory fill
   * and the modulus of that field.
   * @param startCursorSBA start SBA of cursor prior to moving
   * @param endCursorSBA end SBA of cursor
   * @param updCursorSBA whether the cursor and the error code are to be updated
   */
  public boolean moveCursorWithMandFillCheck(int startCursorSBA, int endCursorSBA, boolean updCursorSBA) {
    Field5250 field = fft.getField(startCursorSBA);
    // No check is done when starting outside a field or staying in the same field. Mandatory fill
    // is checked before modulus, and error codes are set only when updCursorSBA is true.
    if ((field == null) || (field == fft.getField(endCursorSBA))) {
      if (updCursorSBA)
        cursorSBA = endCursorSBA;
      return (true);
    }
    if (!field.checkMandatoryFillField(startCursorSBA)) {
      if (updCursorSBA) {
        cursorSBA = field.getStartPos();
        setErrorCode((short) 20);
      }
      return(false);
    }
    if (!field.checkModulusField(TextPlane)) {
      if (updCursorSBA) {
        setErrorCode((short) 21);
        cursorSBA = field.getStartPos();
      }
      return(false);
    }
    if (updCursorSBA)
      cursorSBA = endCursorSBA;
    return(true);
  }

  void setInsertCursor(int row, int col)
  {
    homePos = (( row * Columns) + col);
  }


    protected void performRightAdjustFill(int currentSBA)
    {
      // currentSBA must lie in a field, because the field is used without a null check.
      Field5250 field = fft.getField(currentSBA);

      int fillerChar = 0, charsToBlank;

      int startPos = field.getStartPos();
      int endPos = field.getEndPos();

      // The last cell of a signed numeric field is left out of the shift. A right-adjust zero fill
      // still overrides the blank filler.
      if(field.isSignedNumericField())
        {
          fillerChar = 32;
          endPos--;
        }

      if(field.isRightAdjustBlankFillField())
        fillerChar = 32;
      else if (field.isRightAdjustZeroFillField())
        fillerChar = 48;

      if (fillerChar == 0)
        return;

      if (DBCSsession)
      {
        if (field.isDBCSOpenField())
          return;

        // 12288 is the ideographic space U+3000. In DBCS-only fields and DBCS-on either fields,
        // the first and last cells are kept out of the shift.
        if (field.isDBCSPureField())
        {
          fillerChar = 12288;
        }else if (field.isDBCSOnlyField() ||
            (field.isDBCSEitherField() && field.isEitherFieldDBCSOn())
        )
        {
          fillerChar  = 12288;
          startPos++;
          endPos--;
        }


      }

      // count the empty positions at the end of the field
      charsToBlank = 0;
      // Scans from the end back to startPos and stops at the first non-null cell. Example: a
      // 10-cell field holding "123" has 7 empty cells; after the shift it holds 7 fillers followed
      // by "123".
      for(int iPos = endPos; iPos != startPos -1; iPos--)
      {
        if(TextPlane[iPos] != 0)
          break;
        else
          charsToBlank++;
      }

      if(charsToBlank == 0)
        return;

      // Shifts the field content right by the number of trailing empty cells, walking from the end
      // so no cell is overwritten before it is copied.
      for(int sourceRepeat = charsToBlank, iDestPos = endPos;
           iDestPos - sourceRepeat >= startPos;
           iDestPos--)
      {
          TextPlane[iDestPos] = TextPlane[iDestPos - sourceRepeat];
          HostPlane[iDestPos] = HostPlane[iDestPos - sourceRepeat];
          UpdatePlane[iDestPos] = 1;
          if(DBCSsession)
            DBCSPlane[iDestPos] = DBCSPlane[iDestPos - sourceRepeat];
      }


      int DestPos = startPos;
      if (fillerChar != 12288)
      {
        while(charsToBlank > 0)
        {
          putSBChar(DestPos, (char)fillerChar);

          DestPos++;
          charsToBlank--;
        }
      }
      else while(charsToBlank > 0)
      {
        putDBChar(DestPos, (char)fillerChar);
        DestPos += 2;
        charsToBlank -= 2;
      }

      return;

    }

    /**
   * Place the grid element in the appropriate buffer.
   *
   * @param source data array for grid
   * @param Position index into source
   * @param Buffer_id Buffer ID (either foreground or background)
   * @param Count not used
   */
  void processGridWrite(short source[], int Position, int Buffer_id, short Count)
  {
    int current = Position;
      if(traceLevel >= 2)
    logRASObj.traceEntry(className, "processGridWrite", "current=" + current + " iBufferID=" + Buffer_id);
    int i;

      // Any Buffer_id other than 198 is treated as the background buffer. source must hold 640
      // entries from Position on.
      if (Buffer_id == 198)  //GRID_COLOR_FORE
      {
          // Rewriting the buffer that is currently merged clears the flag, so a later cancel does
          // not re-merge it.
          if (flGridMerged == 198)  // GRID_COLOR_FORE
          {
              flGridMerged = 0; // turn off so we can update buffer
          }

          for (i = 0; i < 640; i++, current++ )
          {
              GridForeBuf[i] = source[current];
          }
      }
      else   // Background Buffer
      {
          if (flGridMerged == 194)   // GRID_COLOR_BACK
          {
              flGridMerged = 0; // turn off so we can update buffer
          }

          for (i = 0; i < 640; i++, current++)
          {
              GridBackBuf[i] = source[current];
          }
      }
      if(traceLevel >= 2)
    logRASObj.traceExit(className, "processGridWrite", " ");
  }


  /**
   * Merge the specified buffer into the live data area for the grid.
   * @param Buffer_id (Buffer ID (either foreground or background))
   */
  void processGridMerge(short Buffer_id)
  {
    if(traceLevel >= 2)
      logRASObj.traceEntry(className, "processGridMerge", "iBuffer_id=" + Buffer_id);
    // Remembers which buffer is live, so a cancel can refresh the display.
    flGridMerged = Buffer_id;

      if (Buffer_id == 198)  // GRID_COLOR_FORE
      {
          mergeGrid(GridForeBuf);
      }
      else
      {
          mergeGrid(GridBackBuf);      // GRID_COLOR_BACK
      }
      if(traceLevel >= 2)
    logRASObj.traceExit(className, "processGridMerge", " ");
  }


  /**
   * Discard the grid buffer specified by the operation.
   * @param Buffer_id (Buffer ID (either foreground or background))
   */
  void processGridCancel(int Buffer_id)
  {
    if(traceLevel >= 2)
      logRASObj.traceEntry(className, "processGridCancel", "iBufferID=" + Buffer_id);
    int i;
      if (Buffer_id == 198)  // GRID_COLOR_FORE
      {
          for(i=0;i< 640; i++)
              GridForeBuf[i]= 0;
      }
      else
      {
          for(i=0;i< 640; i++)
              GridBackBuf[i]= 0;
      }

      // Re-merges whichever buffer was last merged. If that buffer is the one just cleared, the
      // live grid is cleared as well.
      if(flGridMerged != 0  )
          processGridMerge(flGridMerged);   // if a grid has already been merged, then
                                             // update the live display.  otherwise exit.

      flGridMerged=0;
      if(traceLevel >= 2)
    logRASObj.traceExit(className, "processGridCancel", " ");
  }

  /**
   * Uncompress the data and merge with the current live buffer.
   * @param Buffer (The grid buffer to use as the data in)
   */
  void mergeGrid(short[] Buffer)
  {
    int i;
    int o_pos;
    for(i = 0, o_pos = 0; i < 640; i++)
    {
        UpdatePlane[o_pos] = 1;
        // Each grid entry expands into three consecutive cells, so 640 entries cover 1920 cells.
        // Example: the entry 0x000F sets the second cell to 0x0C and the third to 0x0C.
        GridPlane[o_pos] = (char)((Buffer[i] & 0x0030) >> 3);
        GridPlane[o_pos++] |= (char)((Buffer[i] & 0x0010) >> 1);

        UpdatePlane[o_pos] = 1;
        GridPlane[o_pos] = (char)((Buffer[i] & 0x0008) >> 1);
        GridPlane[o_pos++] |= (char)((Buffer[i] & 0x0004) << 1);

        UpdatePlane[o_pos] = 1;
        GridPlane[o_pos] = (char)((Buffer[i] & 0x0002) << 1);
        GridPlane[o_pos++] |= (char)((Buffer[i] & 0x0001) << 3);
    }
  }

}
