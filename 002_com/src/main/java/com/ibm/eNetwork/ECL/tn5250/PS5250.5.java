package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.HOD.common.CodePage;
import java.util.Vector;

/**
 * Presentation space for a 5250 session. Each screen cell is kept in parallel planes (text, host
 * code, field attribute, DBCS, update) indexed by buffer position, and the field format table is
 * kept alongside them.
 */
public class PS5250 extends ECLPS
{
  private boolean masterMDT = false;
  /**
   * -1 means no message line is currently saved; restoreMsgLinePosition does nothing while it is
   * -1.
   */
  private int MsgLinePos = -1;
  private int saveMsgLineIndex = -1;
  /**
   * Ten save slots. A free slot is null, and saveScreenInfo returns -1 when all ten are taken.
   */
  private Save5250 saveScreen[] = new Save5250[10];
  protected int homePos;
  protected boolean DBCSsession = false;
  protected boolean keyProcessed = false;
  protected FFT5250 fft;
  private boolean bENPTUI = false; // is E/N PT&UI construct on the PS
  private Extension5250Interface ex5250;	// extension interface
  protected String className = getClass().getName();

  /**
   * Writes one character at pos and marks the cell for repaint. In a DBCS session a double-byte
   * character also fills pos+1, so pos+1 must lie inside the buffer.
   */
  protected void putSBChar(int pos, char ch)
  {
    boolean advancePos = false;

    TextPlane[pos] = ch;

    UpdatePlane[pos] = 1;
    if (DBCSsession)
      DBCSPlane[pos] = 0;

    if (ch == 0)
      HostPlane[pos] = 0;
    else
    {
      if (DBCSsession)
      {
        if (ch == 0x000E)
        {
          HostPlane[pos] = ch;
          TextPlane[pos] = (char)codepage.sb2uni((short)ch);
        }
        else if (ch == 0x000F)
        {
          HostPlane[pos] = ch;
          TextPlane[pos] = (char)codepage.sb2uni((short)ch);
        }
        else if (ch == 0x001C)
        {
          HostPlane[pos] = ch;
          TextPlane[pos] = '*';
        }
        else if (ch == 0x001E)
        {
          HostPlane[pos] = ch;
          TextPlane[pos] = ';';
        }
        else if (CodePage.IsDBCSChar(ch))
        {
          if (ch == 0x271C)
          {
            // These two are stored as the host 0x1C or 0x1E pair, and the text uses the full-width
            // form of the '*' or ';' shown for the single-byte codes.
            HostPlane[pos] = 0x001C;
            HostPlane[pos+1] = 0x001C;
            TextPlane[pos] = (char)0xFF0A;
            TextPlane[pos+1] = (char)0xFF0A;
          }
          else if (ch == 0x271E)
          {
            HostPlane[pos] = 0x001E;
            HostPlane[pos+1] = 0x001E;
            TextPlane[pos] = (char)0xFF1B;
            TextPlane[pos+1] = (char)0xFF1B;
          }
          else
          {
            byte[] db = new byte[2];
            byte[] udb = codepage.uni2db((short)ch);   //to bank 0 host 
            HostPlane[pos] = (char)(udb[0] & 0x00FF);
            // TextPlane[pos] already holds ch from the first assignment, so both halves carry the
            // same Unicode character.
            TextPlane[pos+1] = ch;
            HostPlane[pos+1] = (char)(udb[1] & 0x00FF);
          }

          UpdatePlane[pos+1] = 1;
          advancePos = true;
        }
        else
          HostPlane[pos] = (char)codepage.uni2sb((short)ch);
      }
      else
        HostPlane[pos] = (char)codepage.uni2sb((short)ch);
    }

    // A character written over a field attribute cell removes that attribute. Attributes are then
    // propagated again, and the first and last cells are flagged so the whole screen repaints.
    if (FieldPlane[pos] != 0)
    {
      FieldPlane[pos] = 0;
      if (advancePos)
      {
        if (FieldPlane[pos+1] != 0)
          FieldPlane[pos+1] = 0;
      }

      propagateAttribute();     

      UpdatePlane[0] = 1;
      UpdatePlane[GetSize()-1] = 1;
    }

    if (traceLevel >= 3)
    {
      int p = pos;
      logRASObj.traceMessage("putSBChar KeyIn POS=>" + p + " T1=" + Integer.toHexString((int)(TextPlane[p]))
      + " H1=" + Integer.toHexString((int)(HostPlane[p])));
    }
  }

  protected void putDBChar(int pos, char ch)
  {
    putSBChar(pos, ch);
    // This must follow putSBChar, which clears DBCSPlane[pos]. C0 marks the first half and 80 the
    // second.
    DBCSPlane[pos] = (char)0x00C0;
    if (ch == 0)
      putSBChar(pos + 1, ch);
    DBCSPlane[pos+1] = (char)0x0080;

    if (traceLevel >= 3)
    {
      int p = pos;
      logRASObj.traceMessage("putDBChar KeyIn POS=>" + p + " T1=" + Integer.toHexString((int)(TextPlane[p]))
      + " T2=" + Integer.toHexString((int)(TextPlane[p+1])) + " H1=" + Integer.toHexString((int)(HostPlane[p]))
      + " H2=" + Integer.toHexString((int)(HostPlane[p+1])) + " H+=" + Integer.toHexString((int)(HostPlane[p+2])) 
      + " D1=" + Integer.toHexString((int)(DBCSPlane[p])) + " D2=" + Integer.toHexString((int)(DBCSPlane[p+1])));
    }
  }

  protected void putSO(int pos)
  {
    putSBChar(pos, (char)0x000E);
    // SO is marked 0x20 and SI 0x10; IsInDBCSSubfield scans for exactly these marks.
    DBCSPlane[pos] = (char)0x0020;
  }

  protected void putSI(int pos)
  {
    putSBChar(pos, (char)0x000F);
    DBCSPlane[pos] = (char)0x0010;
  }

  private boolean IsDBC00(Field5250 field, int pos)
  {
    if (IsInDBCSSubfield(field, pos))  
      if (IsDBCSChar(pos))
        return true;
    return false;
  }

  private boolean IsInDBCSSubfield(Field5250 field, int pos)
  {
    if (!DBCSsession)
      return false;
    if (IsSOChar(pos))
      return false;
    if (IsSIChar(pos))
      return false;
    
    int endPos = field.getEndPos();

    // scan forward to the field end: an SO mark means outside, an SI mark means inside
    for (int i = pos; i <= endPos; i++)
    {
      if (DBCSPlane[i] == 0x20)
      {
        return false;
      }
      else if (DBCSPlane[i] == 0x10)
        return true;
    }
    return false;
  }
  
  public void setMDT(Field5250 field)
  {
    masterMDT = true;    // master MDT

    // at master MDT
    int pos = field.getStartPos();

    // Bit 1 of the attribute cell before the field is the MDT bit. A field starting at 0 has no
    // attribute cell, so only the field object is marked.
    if (pos != 0)
    {
      pos--;
      if (!field.isMDTField())
      {
        FieldPlane[pos] |= 1; // hard code to set MDT
        field.setMDT();
      }
    }
    else
      field.setMDT();

    if (field.isFieldExitRequired())
    {
      boolean fieldExitReqFlag = field.isFieldExitReqFlag();
      if (fieldExitReqFlag == true)
        field.setFieldExitReqFlag(false); // reset FER flag
    }
    
    // if this field is a cont field, set the MDTs on the
    // entire cont field chain.
    if (field.isContField()) 
    {
      Vector fields = fft.getContFieldChain(field);
      Field5250 f;
      for (int i = 0; i < fields.size(); i++)
      {
        f = (Field5250)fields.elementAt(i);
        if (f != field)
        {
          f.setMDT();
          // Only the first segment of the chain gets its attribute cell marked; the other segments
          // are marked on the field object only.
          if (i == 0)
          {
            FieldPlane[f.getStartPos()-1] |= 1;
          }
        }
      }
    }
    else
      return;
  }
  
  protected short[] getBuffer()
  {
    if (traceLevel >= 2)
      logRASObj.traceEntry(className,"getBuffer","");
    short rc[] = new short[Size];

    for (int i = 0; i < Size; i++)
    {
      rc[i] = (short)HostPlane[i];
    }
    if (traceLevel >= 2)
      logRASObj.traceExit(className,"getBuffer", String.valueOf(rc));
    return rc;
  }
  
  boolean addFieldToFFT(short FFW, short FWC[], int nFWC, 
    short DFA, short lastContField)
  {
    Field5250 field = null;
    boolean rc = false;

    if (traceLevel >= 1)
    {
      String parms = "FFW=" + Integer.toHexString(FFW) + " numOfFWCs=" + nFWC + " attr=" + Integer.toHexString(DFA);
      logRASObj.traceEntry(className,"addFieldToFFT", parms);
    }

    field = fft.addFieldToFFT(currSBA, FFW, FWC, nFWC, lastContField);
    if (field != null)
    {
      setAttributeToPlanes(DFA, currSBA);   //DFA at currSBA

      // currSBA is -1 when the field starts at position 0 with no attribute cell in the buffer.
      if (currSBA != -1)        // not at very beginning
      {
        // Moves FFW bits 8 to 10 into attribute bits 1 to 3. For example, FFW 0x4000 shifted gives
        // 0x80, and masking leaves 0, so no bits are added.
        short fc = (short)((field.getFFW() >> 7) & 0x000E);
        
        FieldPlane[currSBA] |= (char)fc;	// turn on BYPASS or INPUT
      	// Bit 0x20 is cleared for every field and set back below only for bypass fields.
      	FieldPlane[currSBA] &= (char)0x00DF; // erase space bit, only if not at home position
  				                                 // to prevent field conflict
                                         
    
        if (field.isMDTField())
        {
          if (field.isFieldExitRequired())
            field.setFieldExitReqFlag(true);

          setMasterMDT(true);
          FieldPlane[currSBA] |= 1; // hard code
        }
  
        if (field.isByPassField())
          FieldPlane[currSBA] |= 0x0020;
      }
      else
      {
        if (IsFA(currSBA+1))
          FieldPlane[0] = 0;
      }

      if (DBCSsession)  // If DBCS session
      {
        int sp = field.getStartPos();
        int ep = field.getEndPos();

        if (field.isDBCSOnlyField()) //DBCS-Only -> SO  [ .... ] SI 
        {
          if (currSBA != -1)
            DBCSPlane[currSBA] |= 0x0008; // FA with SOSI
          // The SO and SI take the first and last cells, so only the cells between them are split
          // into DBCS halves.
          putSO(sp);
          putSI(ep);
          sp++;
          ep--;
          setDBCS12(sp, ep);
        }
        else if (field.isDBCSPureField()) //Pure-DBCS 
        {
          if (currSBA != -1)
            DBCSPlane[currSBA] |= 0x0009; // FA with SOSI &Pure-DBCS
          NLSPlane[sp] = (char)0x0081;  //Dual FA
          NLSPlane[ep] = (char)0x0080;
          setDBCS12(sp, ep);
        }
        else if (field.isDBCSEitherField()) //DBCS-Either
        {
          if (currSBA != -1)
            DBCSPlane[currSBA] |= 0x0010; // FA with Either mode
        }
        else if (field.isDBCSOpenField()) //DBCS-Open
        {
          if (currSBA != -1)
            DBCSPlane[currSBA] |= 0x0018; // FA with Open mode
        }
      }

      // currSBA becomes the field start. The cell just past the field gets a default 0x20
      // attribute unless it lies beyond the buffer or on a border attribute. For example, with
      // currSBA 79 and length 10 it is cell 90.
      currSBA++;
      int endAttrPos = currSBA + field.getLength();
      if (endAttrPos < Size && !isPositionAtBorderAttributes(endAttrPos))
        setAttributeToPlanes((short)0x0020, endAttrPos);

      rc = true;
    }
    if (traceLevel >= 1)
      logRASObj.traceEntry(className,"addFieldToFFT", "rc=" + rc);
    return rc;
  }

  /**
   * Marks cells sp..ep as alternating first (C0) and second (80) halves. With an odd count the
   * last cell is set to 0x08 instead. For example, sp=5 and ep=9 gives C0,80,C0,80 and then 08 at
   * 9.
   */
  void setDBCS12(int sp, int ep)
  {
    int i;
    boolean toggle = true;

    for (i = sp; i <= ep; i++) 
    {
      if (toggle)
      {
        DBCSPlane[i] = 0x00C0;
        toggle = false;
      }
      else 
      {
        DBCSPlane[i] = 0x0080;
        toggle = true;
      }
    }
    if (!toggle)
    {
      DBCSPlane[i - 1] = 0x0008;
    }
  }

  public FFT5250 getFieldFormatTable()
  {
    return fft;
  }
  
  //
  // Save/restore
  //
  int saveCurrentScreen(short pendingRead, short pendingAID)
  {
    return(saveScreenInfo(pendingRead, pendingAID, 1));
  }

  void saveMsgLinePosition(int start, int end, boolean singleFFTLine)
  {
    // reset the entire line to blanks on entry
    MsgLinePos = start;
    // currSBA is moved to the message line before saving, so the next addFieldToFFT places its
    // field there.
    currSBA = MsgLinePos;
    int tmpSBA = currSBA;

    // The message line is saved before it is blanked. Type 3 also saves the FFT and starts an
    // empty one, while type 2 keeps the current FFT.
    saveMsgLineIndex = saveScreenInfo((short)0, (short)0, 
      (singleFFTLine ? 3 : 2));

    int i;
    for (i = tmpSBA; i < end; i++)
    {
      HostPlane[i] = 0;
      TextPlane[i] = 0;
      FieldPlane[i] = 0;
      ExfieldPlane[i] = 0;
      ColorPlane[i] = 0;
      ColorAttributesPlane[i] = 0;
      UpdatePlane[i] = 1;
      if (DBCSsession)
      {
        DBCSPlane[i] = 0;
        NLSPlane[i] = 0;
      }
      if (GridPlane != null) 
        GridPlane[i] = 0;
    }
  }
  
  int saveScreenInfo(short pendingRead, short pendingAID, int type)
  {
    int index = 0;
    if (traceLevel >= 1)
    {
      String parms = "type =" + type;
      logRASObj.traceEntry(className,"saveScreenInfo", parms);
    }

    while (index < 10 && saveScreen[index] != null)
      index++;

    if (index < 10)
    {
      // types 1 and 3 also save the FFT and the cursor/keyboard state
      if (type == 1 || type == 3)
      {
        saveScreen[index] = new Save5250(this, fft, cursorSBA, homePos, 
          insertMode, isKeyboardLocked(), 
          pendingRead, pendingAID);
        fft = new FFT5250(this);
      }
      else
        saveScreen[index] = new Save5250(this, homePos, MsgLinePos, Columns);
    }
    else
      index = -1;
      
    if (traceLevel >= 1)
      logRASObj.traceExit(className,"saveScreenInfo", "index=" + index + " " + (index != -1 ? saveScreen[index].toString() : ""));
    
    return(index);
  }

  void restoreSavedScreen(int index)
  {
    restoreScreenInfo(index, 1);
  }

  void restoreMsgLinePosition(boolean singleFFTLine)
  {

    if (MsgLinePos != -1)
    {
      restoreScreenInfo(saveMsgLineIndex, 
        (singleFFTLine ? 3 : 2));
        
      // Both markers are reset together, so a second call does nothing until another save happens.
      MsgLinePos = -1;
      saveMsgLineIndex = -1;

      ((DS5250)(aDS)).clearContention();
    }
  }

  void restoreScreenInfo(int index, int type)
  {
    int start = 0;
    int end = Size;
    DS5250 ds = (DS5250)aDS;

    if (traceLevel >= 1)
    {
      String parms = "index=" + index + " type =" + type;
      logRASObj.traceEntry(className,"restoreScreenInfo", parms);
    }

    if (index < 10 && index != -1)
    {
      if (type == 2)
      {
        start = MsgLinePos;
        end = Columns;    // short line
      }
      saveScreen[index].restoreSavedPlanes(this, start, end);        
      homePos = saveScreen[index].restoreSavedHomePos();
      if (type == 1 || type == 3)
      {
        fft = saveScreen[index].restoreSavedFFT(); 
        cursorSBA = saveScreen[index].restoreSavedCursorSBA(); 
        insertMode = (boolean)saveScreen[index].restoreSavedInsertMode();
        boolean keyboardLocked = (boolean)(saveScreen[index]).restoreSavedKeyboardLocked();
        if (keyboardLocked)
          lockKeyboard(8);
        else
          unlockKeyboard();
        session.GetOIA().setMode(18, insertMode);

        if (type == 1)
        {
          short aid = saveScreen[index].restoreSavedPendingAID();
          short sc = saveScreen[index].restoreSavedPendingRead();
          ds.setPendingReadAndAID(sc, aid);
        }
      }
      // The slot is freed after a restore, so each index can be restored only once.
      saveScreen[index] = null;
      System.gc();
    }
    else
      System.out.println("restoreMsgLinePosition : fatal error");

    if (traceLevel >= 1)
      logRASObj.traceExit(className,"restoreScreenInfo", " ");
  }
  
  int getMsgLinePos()
  {
    return(MsgLinePos);
  }

  public int processCursorMoveEx(int key)
  {
     processCursorMove(key);
     return (cursorSBA);
  }
    
  protected void processCursorMove(int key)
  {
    int oldcursorSBA = cursorSBA;
    Field5250 f = fft.getField(cursorSBA);
    // Cursor left with the field-exit-required flag set only clears the flag, and the cursor stays
    // where it is.
    if (key == 1006 && // cursor left
      f != null && f.isFieldExitReqFlag())
    {
      f.setFieldExitReqFlag(false);
      return;
    }
    Field5250 hiLightField = fft.getActiveHiLightField();

    // When the highlighted field hides the cursor, left and right jump two cells past the field
    // edge and wrap around the buffer ends. Up and down move one row from the saved position, not
    // from cursorSBA.
    if (hiLightField != null && hiLightField.isCursorInvisibleForHiLight())
    {
      if (key == 1006) // cursor left
      {
        cursorSBA = hiLightField.getStartPos()-2;
        if (cursorSBA < 0)
         cursorSBA = Size-1+cursorSBA;
      }
      else if (key == 1007) // cursor right
      {
        cursorSBA = hiLightField.getEndPos()+2;
        if (cursorSBA > Size-1)
          cursorSBA = cursorSBA-(Size-1);
      }
      else
      {
        // restore the cursor position saved for the highlighted field
        int cPos = hiLightField.restoreCursorPosForHiLight();
        if (key == 1004) // cursor up
          cPos = cPos-Columns;
        else
          cPos = cPos+Columns;

        cursorSBA = cPos;
      }

      keyProcessed = true;           
      return;
    }

    if (moveCursor(key) == true)
    {
      if (moveCursorWithMandFillCheck(oldcursorSBA, cursorSBA, true))
        keyProcessed = true;
    }        
  }

  public int processTabEx()
  {
     processTab();
     return (cursorSBA);
  }
    
  protected void processTab()
  {
    int oldcursorSBA = cursorSBA;
    int cursor = cursorSBA;
    int pos = fft.nextNonByPassInputFieldPos(cursor);

    if (pos != -1)
      cursorSBA = pos;

    // In _ConstructOnPS mode, consider the one line selection field as one position 
    Field5250 selField = fft.getField(cursorSBA);
    if (selField.isENPTUISelectionField() && ex5250 != null) //is One line selection field
    {
      cursorSBA = ex5250.tabToChoiceText(selField,cursorSBA);
    }
    moveCursorWithMandFillCheck(oldcursorSBA, cursorSBA, true);
    keyProcessed = true;
  }
  
  protected void processBackspace()
  {
    int tmpCursorSBA = cursorSBA;
    int eventRow = 0;
    int eventCol = 0;
    boolean errorFlag = false;

    if (tmpCursorSBA > 0)
    {
      if (DBCSsession)
      {
        // In a DBCS session the cursor steps back over a whole unit: one cell between adjacent
        // SO/SI marks, two cells over a double-byte character, and two cells over SO-X-SI. Any
        // other SO/SI case raises error 101.
        if (IsSOSIChar(tmpCursorSBA) && IsSOSIChar(tmpCursorSBA-1))
          tmpCursorSBA--;
        else if (IsDBCSChar(tmpCursorSBA-1))
          tmpCursorSBA -= 2; 
        else if (IsSOSIChar(tmpCursorSBA-1))
         // only valid case is SO-X-SI
        {
          if (tmpCursorSBA - 1 > 0 && IsSOSIChar(tmpCursorSBA - 2))
            tmpCursorSBA -= 2;
          else
          {
            setErrorCode((short)101);
            errorFlag = true;
          }
        }
        else
          tmpCursorSBA--;   // 1-byte character backspace over
      }
      else
        tmpCursorSBA--;   // 1-byte character backspace over
    }
    else
    {
      // Backspace at position 0 raises error 5 and leaves the cursor unchanged.
      setErrorCode((short)5);
      errorFlag = true;
    }

    if (errorFlag == false)
    {
      Field5250 curr = fft.getField(cursorSBA);
    
      // At the start of a continued field, backspace moves to the end of the previous segment of
      // the chain.
      if (curr != null && curr.isContField() && curr.getStartPos() == 
        cursorSBA)
      {
        // at the start of the field, backspace into the previous cont.
        // field segment.
        Field5250 prevf = fft.getPreviousContFieldSegment(curr);
        if (prevf != null)
          tmpCursorSBA = prevf.getEndPos();
      }

      // If the conversion fails, row and column stay 0.
      try { eventRow = ConvertPosToRow(tmpCursorSBA + 1); } catch(Exception ignore) {};
      try { eventCol = ConvertPosToCol(tmpCursorSBA + 1); } catch(Exception ignore) {};
      if (processDeleteChar(tmpCursorSBA, eventRow, eventCol))
      {
        cursorSBA = tmpCursorSBA;
        keyProcessed = true;
      }
    }
  }
  
  protected void processSysreq()
  {
    short[] FWC = new short[1];
    FWC[0] = 0;

    if (sysreq_mode == false)
    {
      short attr = (short)0x0030;
      sysreq_mode = true;
      saveCurrentSBA();
      // The message line number is 1-based. For example, line 24 with 80 columns gives position
      // 1840.
      int pos = ((((DS5250)(aDS)).getMsgLineNumber() - 1) * Columns);

      saveMsgLinePosition(pos, pos+Columns, true); // save msg line info and FFT

      // Sysreq puts one input field on the message line, after it has been saved together with its
      // FFT as type 3.
      addFieldToFFT((short)0x4000, FWC, 0, attr, (short)(Columns-2));

      propagateAttribute();

      unlockKeyboard();
      int cur = fft.nextNonByPassInputFieldPos(0);
      homePos = cursorSBA = cur;
      // Only homePos takes the new field start; the cursor goes back to where it was before
      // sysreq.
      restoreCurrentSBA();  // restore cursorSBA since home pos is separate
      keyProcessed = true;
    }
  }
  
  protected void processHome()
  {
    int oldcursorSBA = cursorSBA;
    // Pressing Home when already at home sends the AID instead of moving the cursor.
    if (cursorSBA == getHomePos())
    {
      processAID(1000);
    }
    else
    {
      cursorSBA = getHomePos();
      
      if (DBCSsession)
      {
        // The cursor is never left on an SO mark; it moves onto the first DBCS cell.
        if(IsSOChar(cursorSBA))
          cursorSBA++;
      }
      
      moveCursorWithMandFillCheck(oldcursorSBA, cursorSBA, true);
      keyProcessed = true;
    }
  }
  
  protected void processEraseInput()
  {
    clearNonbypassFields(true);

    if (bENPTUI && fft.isENPTUIConstructOnPS() &&
			ex5250 != null)	//Check whether the ENPTUI is enabled and finish the reset.
    {
    	this.ex5250.processEraseInputKey(this,this.cursorSBA);	//Finish the cursor moving and reset the selection field to default
    }

    cursorSBA = getHomePos();

    if (DBCSsession)
    {
      if (IsSOChar(cursorSBA))
        cursorSBA++;
    }
    keyProcessed = true;
  }

  public int  processBacktabEx()
  {
     processBacktab();
     return (cursorSBA);
  }
  
  protected void processBacktab()
  {
    int oldcursorSBA = cursorSBA;
    int cursor = cursorSBA;
    int pos;

    if (DBCSsession)
    {
      // Stepping off an SO first makes the search start before the DBCS subfield.
      if(IsSOChar(cursor))
        cursor--;
    }

    pos = fft.previousNonByPassInputFieldPos(cursor);

    if (pos != -1)
      cursorSBA = pos;

    // In _ConstructOnPS mode, consider the one line selection field as one position 
    Field5250 selField = fft.getField(cursorSBA);
    if (selField.isENPTUISelectionField() && ex5250 != null) //is One line selection field
    {
      cursorSBA = ex5250.backtabToChoiceText(selField,cursorSBA);
    }
      
    moveCursorWithMandFillCheck(oldcursorSBA, cursorSBA, true);
    keyProcessed = true;
  }
  
  protected void processNewline(int row)
  {
    Field5250 curr = null;
    // The search starts at the first cell of the next row. For example, row 2 with 80 columns
    // starts at 240.
    int pos = (row + 1) * Columns;

    int oldcursorSBA = cursorSBA;

    while (true)
    {
      if (IsDBCS2ndChar(pos) || IsSOChar(pos))
        pos++;
      // At the end position of a field ending in SI or a DBCS character,
      // move on to the next input field instead.
      curr = fft.getField(pos);
      // Bypass cells and a field's last cell when it holds SI or a DBCS character are skipped in
      // favour of the next input field.
      if (curr == null || curr.isByPassField() || 
        ((pos == curr.getEndPos()) && (IsSIChar(pos) || IsDBCSChar(pos))))
      {
        pos = fft.nextNonByPassInputFieldPos(pos, true);
      }
      else
        break;

      // If no input field follows, the cursor does not move.
      if (pos < 0) // no other possible line position next than current
      {
        pos = cursorSBA;
        break;
      }
    }
    cursorSBA = pos;

    // In _ConstructOnPS mode, consider the one line selection field as one position 
    Field5250 selField = fft.getField(cursorSBA);
    if (selField.isENPTUISelectionField() && ex5250 != null) //is One line selection field
    {
      cursorSBA = ex5250.newlineToChoiceText(selField,cursorSBA);
    }
    moveCursorWithMandFillCheck(oldcursorSBA, cursorSBA, true);
    keyProcessed = true;
  }

  protected void processReset()
  {
    super.reset();
    clearErrorMode();
    clearSysreqMode();
    System.gc();

    keyProcessed = true;
  }
}
