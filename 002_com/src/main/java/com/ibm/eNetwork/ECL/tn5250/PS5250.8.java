package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import java.util.Vector;

/**
 * Presentation space for 5250 sessions: highlight fields, grid and push-button grid planes, DBCS
 * SO/SI repair and continued-field reflow, with mouse handling forwarded to an optional extension.
 */
public class PS5250 extends ECLPS
{

   /**
    * Only adjustSO and adjustSI read this; when false they never take the NLSPlane path.
    */
   protected boolean  DBCSsession = false;
   
   protected FFT5250       fft;
   /**
    * Null when no extension is present; every forwarding method then returns its neutral result.
    */
   private Extension5250Interface ex5250 = null;
   
   /**
    * getClass gives the runtime class, so traces from subclasses carry the subclass name.
    */
   protected String className = this.getClass().getName();

   /**
    * Parallel to GridPlane: true where the grid line was drawn by setPushButtonGridLine on a cell
    * with no earlier grid char.
    */
   private boolean[] PushButtonGridPlane;
   
   /*-----------------------------------------------------------*/
   private int processSelectionCursorInHiLightField(int cursorPosOnhl,
        FFT5250 fft,
        Field5250 iField5250)
   {
        Field5250 hlField = null;
        Field5250 crField = null;

        hlField = fft.getActiveHiLightField();

        // With no field given, the field at the cell before the cursor is tried, then the one
        // after; a neighbour is adopted only if it is a highlight field that hides the cursor.
        if (iField5250 == null)
        {
           if (cursorPosOnhl > 0)
               crField = fft.getField(cursorPosOnhl - 1);

           if (crField == null)
               crField = fft.getField(cursorPosOnhl + 1);

           if ((crField != null) && (crField.isHiLightField() == true))
           {
               if ((crField.isCursorInvisibleForHiLight() == true))
                   iField5250 = crField;
           }
        }

        if ((iField5250 != null) && (iField5250.isHiLightField() == true))
        {
           // Re-entering the already active field does nothing, so the attribute saved when it
           // became active is kept.
           if ((hlField == null) || (hlField != iField5250))
           {
                boolean back;
                back = true;

                // The old field is restored before the new one saves its attribute.
                if (hlField != null)
                    restoreAttributesForHiLight(fft, hlField);

                Vector   contihlhlField = null;
                // A continued field is handled from the first field of its chain, so the whole
                // chain is highlighted together.
                if (iField5250.isContField() == true)
                {
                    iField5250 = iField5250.get1stContField();
                    contihlhlField = fft.getContFieldChain(iField5250);
                    int len = contihlhlField.size();
                }

                crField = iField5250;
                fft.setActiveHiLightField(crField);

                // The original attribute is saved before being overwritten so
                // restoreAttributesForHiLight can put it back. start must not be negative, so the
                // field cannot begin at position 0.
                int start = iField5250.getStartPos() - 1;
                iField5250.saveAttributeForHiLight((short) HostPlane[start]);
                setAttributeToPlanes(iField5250.getAttributeForHiLight(), start);

                if (iField5250.isContField() == true)
                {
                    int j = 1;
                    // Index 0 is the first field, already done above. Each later field saves its
                    // own attribute but shows the first field's highlight attribute.
                    while (j < contihlhlField.size())
                    {
                        Field5250 contFld = null;
                        contFld = (Field5250) contihlhlField.elementAt(j);
                        // The attribute sits in the position just before the field start.
                        start = contFld.getStartPos() - 1;

                        contFld.saveAttributeForHiLight((short) HostPlane[start]);
                        setAttributeToPlanes(crField.getAttributeForHiLight(), start);
                        j++;
                    }
                }

                if (crField.isCursorInvisibleForHiLight() == true)
                {
                    SetCursorVisible(false);

                    // The cursor position is saved before being replaced by the field start.
                    crField.saveCursorPosForHiLight(cursorPosOnhl);
                    cursorPosOnhl = crField.getStartPos();
                }
                propagateAttribute();
            }
        }
        else
        {
           // Leaving all highlight fields clears the active one.
           if (hlField != null)
           {
               /* Restore the field's original Attribute. */

                restoreAttributesForHiLight(fft, hlField);
                fft.setActiveHiLightField(null);
                propagateAttribute();
            }
        }
        return cursorPosOnhl;
   }

   /*-----------------------------------------------------------*/
   private void restoreAttributesForHiLight(FFT5250 fft, Field5250 iField5250)
   {
        // Undoes the highlight for one field and, if continued, for the rest of its chain from
        // index 1. It does not clear the active field in fft; callers do that.
        int start;

        start = iField5250.getStartPos() - 1;

        setAttributeToPlanes(iField5250.restoreAttributeForHiLight(), start);

        if (iField5250.isContField() == false)
            return;

        Vector   contChainField = fft.getContFieldChain(iField5250);
        int j = 1;
        while (j < contChainField.size())
        {
            Field5250 contFld = null;
            contFld = (Field5250) contChainField.elementAt(j);

            // The attribute sits in the position just before the field start.
            start = contFld.getStartPos() - 1;
            setAttributeToPlanes(contFld.restoreAttributeForHiLight(), start);
            j++;
        }
   }
   
   /*-----------------------------------------------------------*/
   public void resetSlider()
   {
      if (ex5250 != null)
         ex5250.resetSlider();
   }
        
   /*-----------------------------------------------------------*/
   public boolean programmableMouseButtonExists()
   {
      boolean aPBExists = false;
      if (ex5250 != null)
         aPBExists = ex5250.programmableMouseButtonExists();
      return aPBExists;
   }

   /*-----------------------------------------------------------*/
   public void resetMarkerBox()
   {
      if (ex5250 != null)
         ex5250.resetMarkerBox();
   }

   /*-----------------------------------------------------------*/
   public void sendQueuedProgrammableMouseAID()
   {
      if (ex5250 != null)
         ex5250.sendQueuedProgrammableMouseAID();
   }

   /*-----------------------------------------------------------*/
   public boolean processMouseClicked(int aRow,
                                      int aCol,
                                      int aModifiers,
                                      int aClickCount)
                                      throws ECLErr
   {
      boolean returnCode = false;
      if (ex5250 != null)
         returnCode = ex5250.processMouseClicked(aRow, aCol,
                                                 aModifiers, aClickCount);
      return returnCode;
   }

   /*-----------------------------------------------------------*/
   public boolean processMousePressed(int aRow,
                                      int aCol,
                                      int aModifiers)
                                      throws ECLErr
   {
      boolean returnCode = false;
      if (ex5250 != null)
         returnCode = ex5250.processMousePressed(aRow, aCol, aModifiers);
      return returnCode;
   }

   /*-----------------------------------------------------------*/
   public boolean processMouseDragged(int aRow,
                                      int aCol,
                                      int aModifiers,
                                      boolean aFirstDragEvent,
                                      boolean aWithinDragBox)
                                      throws ECLErr
   {
      boolean returnCode = false;
      if (ex5250 != null)
         returnCode = ex5250.processMouseDragged(aRow, aCol, aModifiers,
                                                 aFirstDragEvent, aWithinDragBox);
      return returnCode;
   }

   /*-----------------------------------------------------------*/
   public boolean processMouseReleased(int aRow,
                                       int aCol,
                                       int aModifiers)
                                       throws ECLErr
   {
      boolean returnCode = false;
      if (ex5250 != null)
         returnCode = ex5250.processMouseReleased(aRow, aCol, aModifiers);
      return returnCode;
   }
   
   /*-----------------------------------------------------------*/
   private int processKeysInSelectionField(int tempPosi,
                                           boolean isOverwriteModeNow,
                                           int       theInsChar,
                                           Field5250 iField5250)
   {
      // Without an extension the character passes through unchanged.
      int returnCode = theInsChar;
      if (ex5250 != null)
         returnCode = ex5250.processKeysInSelectionField(tempPosi,
                                                         isOverwriteModeNow,
                                                         theInsChar,
                                                         iField5250);
      return returnCode;
   }

   /*-----------------------------------------------------------*/
   private int processCursorMoveInWindow(int aRow,
                                         int aCol,
                                         boolean query)
   {
      // Without an extension the column alone is returned, not a full position.
      int tempPosi = aCol;
      if (ex5250 != null)
         tempPosi = ex5250.processCursorMoveInWindow(aRow, aCol, query, this);
      return tempPosi;
   }
   
	public boolean isPositionAtBorderAttributes(int aPosition)
	{
		// fft must be set before this is called.
		return fft.isPositionAtBorderAttributes(aPosition);
	}

	/*-----------------------------------------------------------*/
	public void	discardGridPlane()
	{
		// Fresh zeroed planes drop every grid line and push-button mark at once; UpdatePlane is
		// not touched, so nothing is marked for redraw here.
		GridPlane	= new char[Size];
		PushButtonGridPlane = new boolean[Size];	 

	}

	/*-----------------------------------------------------------*/
	public void	setGridLine(short theChar, int thePosition)
	{
		if (GridPlane == null)
			GridPlane	= new char[Size];
			
		/* If the position is marked as a push button line and the grid plane
		is already non-zero here, this setGrid is not for a push button, so
		the push button grid line indication at this position is removed.
		*/
		if (PushButtonGridPlane != null && PushButtonGridPlane[thePosition] &&
			GridPlane != null && GridPlane[thePosition] != 0x00)
			PushButtonGridPlane[thePosition] = false;
		
		// thePosition must be within 0 to Size - 1, and UpdatePlane must already exist.
		GridPlane[thePosition]	= (char)theChar;

		// Bit 0x01 is set on this cell and on the cell one row up, so both are redrawn; with 80
		// columns, position 165 also marks 85. Row 0 has no cell above.
		UpdatePlane[thePosition] =	(char)(UpdatePlane[thePosition] | 0x01);
		if (thePosition >= Columns)
			UpdatePlane[thePosition-Columns] =	(char)(UpdatePlane[thePosition-Columns] | 0x01);
	}

	/*-----------------------------------------------------------*/
	public void	setPushButtonGridLine(short theChar, int thePosition)
	{
		// A cell is flagged only when it had no grid char before. GridPlane is allocated and
		// written only after that test; writing first would make every cell look already set.
		if (PushButtonGridPlane == null)
			PushButtonGridPlane = new boolean[Size];
			
		/* If we know that the Grid position was not set or there was no previous Grid line
		   at this position then we can mark this position to be a push button line.
		*/
		if (GridPlane == null || GridPlane[thePosition] == 0x00)
			PushButtonGridPlane[thePosition] = true;
		
		if (GridPlane == null)
			GridPlane	= new char[Size];
	
		GridPlane[thePosition]	= (char)theChar;

		UpdatePlane[thePosition] =	(char)(UpdatePlane[thePosition] | 0x01);
		if (thePosition >= Columns)
			UpdatePlane[thePosition-Columns] =	(char)(UpdatePlane[thePosition-Columns] | 0x01);
	}

	/*-----------------------------------------------------------*/
	public void	clearGridLines(int thePosition, int theWidth, int theHeight)
	{
		/* Check if Grid has been initialized for this session.
		   If not return.
		*/
		if (GridPlane == null)
			return;
			
		// Clears a rectangle theWidth cells wide and theHeight rows tall whose top-left cell is
		// thePosition. With 80 columns, position 10, width 3 and height 2 clear 10 to 12 and 90 to
		// 92. Nothing checks bounds: the rectangle must lie within Size, and a width past the row
		// end runs into the next row.
		for (int i=0; i < theHeight; i++)
		{
			for (int j=0; j < theWidth; j++)
			{
				int	pos	= thePosition + (i * Columns) + j;
				GridPlane[pos]	= 0x00;
				/* Also clear the push button grid position.
				*/
				if (PushButtonGridPlane!=null)
					PushButtonGridPlane[pos] = false;
				UpdatePlane[pos] =	(char)(UpdatePlane[pos] | 0x01);
			}
		}
	}

	/*-----------------------------------------------------------*/
	public void	clearPushButtonGridLines(int thePosition, int theWidth, int theHeight)
	{
		/* Check if Grid has been initialized for this session.
		   If not return.
		*/
		if (PushButtonGridPlane == null)
			return;
			
		// Only cells flagged as push-button lines are cleared, so ordinary grid lines inside the
		// rectangle stay. Any flagged cell has a GridPlane, since every place here that creates
		// PushButtonGridPlane also makes GridPlane exist.
		for (int i=0; i < theHeight; i++)
			{
				for (int j=0; j < theWidth; j++)
				{
					int	pos	= thePosition + (i * Columns) + j;
					/* if this position in the push button grid plane is set then we need to
					   clear the grid line too and reset the push button grid line position
					   to false.
					*/
					if (PushButtonGridPlane[pos])
					{   
						GridPlane[pos] = 0x00;
						PushButtonGridPlane[pos] = false;
						UpdatePlane[pos] =	(char)(UpdatePlane[pos] | 0x01);
					}
				}
			}
	}

	/*-----------------------------------------------------------*/
	public void	setUnderline(int aPos)
	{
		// Bit 0x0020 is added to the extended attribute, but the update mark is assigned outright,
		// replacing any other pending bits in that cell.
		ExfieldPlane[aPos]	=	(short)(ExfieldPlane[aPos] | 0x0020);
		UpdatePlane[aPos] = (char)(0x0201);
	}

	/*-----------------------------------------------------------*/
	public void unlockKeyboard()
	{
		super.unlockKeyboard();
		// Runs after the superclass unlock, so a queued programmable mouse AID goes out only once
		// the keyboard is unlocked.
		sendQueuedProgrammableMouseAID();
	}
        
        public boolean isMenuBarLineDrawn(int pos)
        {
            // Only bits 8 to 15 of the cell are compared; the low byte is ignored.
            boolean result = false;
            
            //check to see if menu bar line exists in HostPlane at pos
            if ((HostPlane[pos] & 0x0000FF00) == 0x00001100)
            {
                //if the menu bar line exists then return true, else return false
                result = true;
            }
            
            return result;
            
        }
	
	/*-----------------------------------------------------------*/
   /*returns the attribute(FCW) of the field in which pos is present.*/
   /*----------------------------------------------------------------*/
   public short getFieldAttributeAt(int pos)
   {
      // Returned as is when pos is out of range or no field mark is found.
      short attr = 0x0020;
      int bFCW = -1;

      if(pos < 0 || pos >= Size)
         return attr;
      // Position 0 with no field mark reads the attribute at cell 0 directly.
      if(pos == 0 && FieldPlane[pos] == 0)
      {
         bFCW = 0;
      }
      else
      {
         // Scans backwards from pos inclusive to the nearest nonzero FieldPlane cell; the
         // HostPlane value there is returned as the field attribute.
         for(int i = pos;i < Size && i >= 0;i--)
         {
            if(FieldPlane[i] != 0)
            {
               bFCW = i;
               break;
            }
         }
      }

      if(bFCW != -1)
         attr = (short)HostPlane[bFCW];

      return attr;
   }	
	/*-----------------------------------------------------------*/
	/* Returns TRUE if the ENPTUIConstruct flag is set on Primary 
	   Screen. FALSE otherwise 			     */
	/*-----------------------------------------------------------*/
	protected boolean GetGraphicsOnPS()
	{
		return fft.isENPTUIConstructOnPS();
	}

	/*-----------------------------------------------------------*/
	/* Overrides Super Class 					     */
	/*-----------------------------------------------------------*/
	protected boolean mouseClicked(int xPos,
					int yPos,
					int modifiers,
					int clickCount)
					throws ECLErr
	{
		/* If tracing is on. Trace Entry of this routine with parms. */
		if (traceLevel >= 1)
		{
			logRASObj.traceEntry(className, 
				"mouseClicked", 
				"xPos=" + Integer.toHexString(xPos) + 
				" yPos=" + Integer.toHexString(yPos) + 
				" Modifiers=" + Integer.toHexString(modifiers) + 
				" Click Count=" + Integer.toHexString(clickCount));
		}
						
		// Pixel coordinates become row and column here. An ECLPSEvent is dispatched only when the
		// extension reports true, so without an extension no event is ever sent.
		boolean	returnCode	=	processMouseClicked( getRow(yPos), getColumn(xPos) , 
									modifiers, clickCount);
		if (returnCode)
			dispatcher.dispatchEvent(new ECLPSEvent(this));
		/* If tracing is on. Trace Exit of this routine with parms. */
		if (traceLevel >= 1)
		{
			logRASObj.traceExit(className, 
				"mouseClicked", 
				"returnCode=" + returnCode);
		}
					
		return returnCode;
	}

	/*-----------------------------------------------------------*/
	/* Returns TRUE if an EHLLAPI Event is posted to notify the	
	   the class to refresh display.				
	   Returns FALSE if no Host EHLLAPI Event posted.		     */
	/*-----------------------------------------------------------*/
	protected boolean mousePressed(int xPos, int yPos, int modifiers )
					throws ECLErr
	{	
		/* If tracing is on. Trace Entry of this routine with parms. */
		if (traceLevel >= 1)
		{
			logRASObj.traceEntry(className, 
				"mousePressed", 
				"xPos=" + Integer.toHexString(xPos) + 
				" yPos=" + Integer.toHexString(yPos) + 
				" Modifiers=" + Integer.toHexString(modifiers));
		}
					
		// Same pattern as mouseClicked: an event is dispatched only on a true result.
		boolean	returnCode	=	processMousePressed( getRow(yPos), getColumn(xPos), modifiers);
		if (returnCode)
			dispatcher.dispatchEvent(new ECLPSEvent(this));
		/* If tracing is on. Trace Exit of this routine with parms. */
		if (traceLevel >= 1)
		{
			logRASObj.traceExit(className, 
				"mousePressed", 
				"returnCode=" + returnCode);
		}
					
		return returnCode;
	}


	/*-----------------------------------------------------------*/
	/* Returns TRUE if an EHLLAPI Event is posted to notify the	
	   the class to refresh display.				
	   Returns FALSE if no Host EHLLAPI Event posted.		     */
	/*-----------------------------------------------------------*/
	protected boolean mouseDragged(int xPos, int yPos, int modifiers, boolean firstDragEvent, boolean withinDragBox)
					throws ECLErr
	{
		/* If tracing is on. Trace Entry of this routine with parms. */
		if (traceLevel >= 1)
		{
			logRASObj.traceEntry(className, 
				"mouseDragged", 
				"xPos=" + Integer.toHexString(xPos) + 
				" yPos=" + Integer.toHexString(yPos) + 
				" Modifiers=" + Integer.toHexString(modifiers) + 
				" First Drag Event=" + firstDragEvent +
				" Within Drag box=" + withinDragBox);
		}
					
  		// Same pattern as mouseClicked; the drag flags are passed through untouched.
  		boolean	returnCode	=	processMouseDragged( getRow(yPos), getColumn(xPos), 
										modifiers, firstDragEvent, withinDragBox) ;
                if (returnCode)
                        dispatcher.dispatchEvent(new ECLPSEvent(this));
                /* If tracing is on. Trace Exit of this routine with parms. */
		if (traceLevel >= 1)
		{
			logRASObj.traceExit(className, 
				"mouseDragged", 
				"returnCode=" + returnCode);
		}
					
		return returnCode;
	}


	/*-----------------------------------------------------------*/
	/* Returns TRUE if an EHLLAPI Event is posted to notify the	
	   the class to refresh display.				
	   Returns FALSE if no Host EHLLAPI Event posted.		     */
	/*-----------------------------------------------------------*/
	protected boolean mouseReleased(int xPos, int yPos, int modifiers )
					throws ECLErr
	{
		/* If tracing is on. Trace Entry of this routine with parms. */
		if (traceLevel >= 1)
		{
			logRASObj.traceEntry(className, 
				"mouseReleased", 
				"xPos=" + Integer.toHexString(xPos) + 
				" yPos=" + Integer.toHexString(yPos) + 
				" Modifiers=" + Integer.toHexString(modifiers));
		}
					
		// Same pattern as mouseClicked: an event is dispatched only on a true result.
		boolean	returnCode	=	processMouseReleased( getRow(yPos), getColumn(xPos) , modifiers);
		if (returnCode)
			dispatcher.dispatchEvent(new ECLPSEvent(this));
		/* If tracing is on. Trace Exit of this routine with parms. */
		if (traceLevel >= 1)
		{
			logRASObj.traceExit(className, 
				"mouseReleased", 
				"returnCode=" + returnCode);
		}
					
		return returnCode;
	}
        
    /*-------------------------------------------------------------------*/
    /* Function processCharWithDBCSOpenContField:                          */
    /*                                                                   */
    /* This function is an extension of processCharWithDBCSOpenField     */
    /* with knowledge of Continuous Fields                               */
    /*                                                                   */
    /* Input:                                                            */
    /*  1. Field5250		field at currentWordstartPos        */
    /*                                                                   */
    /* Returns: TRUE -- success for containing the chain of fields       */
    /*         FALSE -- otherwise                                        */
    /*-------------------------------------------------------------------*/
    private boolean processCharWithDBCSOpenContField(Field5250 oField)
    {
        // Reflows the text of the whole continued-field chain of oField: collects it, compacts it
        // with mergeDBCSString, and writes it back only if it fits. Returns false and leaves the
        // screen unchanged when it does not. For fields of lengths 5 and 3 the buffer holds 8
        // cells.
        int currentWordLen = 0;
        FFT5250 tmpFFT = getFieldFormatTable();
        short currentWordBuffer[] = null;
        int currentWordBufferPos = 0;
        Vector contChainFields = tmpFFT.getContFieldChain(oField);
        int i = 0;
        for (i = 0; i < contChainFields.size(); i++)
        {
            Field5250 aField = (Field5250) contChainFields.elementAt(i);
            currentWordLen += aField.getLength();
        }

        currentWordBuffer = new short[currentWordLen];
        int firstPos = 0;
        currentWordBufferPos = 0;
        for (i = 0; i < contChainFields.size(); i++)
        {
            Field5250 aField = (Field5250) contChainFields.elementAt(i);
            int len = aField.getLength();
            int sPos = aField.getStartPos();
            for (int j = 0; j < len; j++)
                currentWordBuffer[currentWordBufferPos + j] = (short) HostPlane[sPos + j];

            currentWordBufferPos += len;
        }
        mergeDBCSString(currentWordBuffer);

        int currentWordBuffer2Len = 0;
        // Trailing nulls are not counted, so text shortened by the merge is tested at its real
        // length.
        int tmpPos = currentWordBuffer.length - 1;
        while (tmpPos >= 0)
        {
            if (currentWordBuffer[tmpPos] != 0)
                break;
            tmpPos--;
        }
        currentWordBuffer2Len = tmpPos + 1;
        short currentWordBuffer2[] = null;

        // Check whether the merged text, without trailing nulls, fits in the
        // chain of fields; if it does, clear the chain and write it back.
        int contLength = 0;
        Field5250 firstOField = (Field5250) contChainFields.elementAt(0);
        firstPos = firstOField.getStartPos();
        // Dry run first; eraseToEOF runs only after the fit is known, so a failed fit never clears
        // the fields.
        if (checkWordsFitDBCSOpenContField(firstOField,
                                           currentWordBuffer,
                                           currentWordBuffer2Len,
                                           false))
        {
            eraseToEOF(firstPos);
            checkWordsFitDBCSOpenContField(oField,
                                           currentWordBuffer,
                                           currentWordBuffer2Len,
                                           true);
            return true;
        }
        else
            return false;
    }


    /*---------------merge String for DBCS--------------------      */
    void mergeDBCSString(short[] aBuffer)
    {
        // Compacts the buffer in place: each SI immediately followed by SO is removed, and each
        // run of nulls that does not reach the end is removed, with nulls filling the tail. Passes
        // repeat until one finds nothing to remove; the length never changes. For [A, 0, 0, B] the
        // two nulls go and the buffer becomes [A, B, 0, 0]; the next pass finds only trailing
        // nulls and stops.
        int inputLen = aBuffer.length;
        boolean flag2 = true;
        int breakP1 = 0, breakP2 = 0;
        while (flag2)
        {
            flag2 = false;
            breakP1 = -1;
            breakP2 = -1;

            for (int i = 0; i < inputLen; i++)
            {
                short toProcess = aBuffer[i];
                if (toProcess == 0x0f)
                {
                    if (i + 1 < inputLen && aBuffer[i + 1] == 0x0e)
                    {
                        breakP1 = i;
                        breakP2 = i + 1;
                        flag2 = true;
                        break; //goes to merge-string()
                    }
                }
                if (toProcess == 0x00)
                {
                    breakP1 = i;    //suppress blanks

                    while (i < inputLen && aBuffer[i] == 0x00)
                        breakP2 = i++;
                    // A run reaching the last cell is trailing padding, which is kept, so the
                    // marks are cleared and this pass does not force another round.
                    if (breakP2 != inputLen - 1)
                    {
                        flag2 = true;
                        break; //goes to merge-string()
                    }
                    else
                    {
                        breakP1 = -1;
                        breakP2 = -1;
                    }
                }
            }

            // Both marks stay -1 unless a pair or an interior null run was found.
            if (breakP1 <= breakP2 && breakP1 != -1 && breakP2 != -1)
            {
                int delta = breakP2 - breakP1 + 1;
                // Shifts the rest of the buffer left by delta cells over the removed span.
                for (int k = breakP1; k < inputLen - delta; k++)
                {
                    aBuffer[k] = aBuffer[k + delta];
                }

                // The freed tail is padded with nulls so the buffer keeps its length.
                for (int k = 0; k < delta; k++)
                {
                    aBuffer[inputLen - 1 - k] = 0x00;
                }
            }
        }
    }

    /*-------------------------------------------------------------------*/
    /* Function checkWordsFitDBCSOpenContField:                           */
    /*                                                                   */
    /* This function is an extension of checkWordsFitDBCSOpenField       */
    /* with knowledge of Continuous Fields                               */
    /* Input:                                                            */
    /*  field                   - field at currentWordstartPos           */
    /*  currentWord             - the word to be checked                 */
    /*  currentWordLen          - length of the currentWord plus trailing*/
    /*                              blanks as necessary                  */
    /*  doTrace                 - when true, the chars are also written  */
    /*                              into the fields                      */
    /*                                                                   */
    /*-------------------------------------------------------------------*/
    private boolean checkWordsFitDBCSOpenContField(Field5250 oField,
                                               short[] currentWord,
                                               int currentWordLen,
                                               boolean doTrace)
    {
        // Lays the word out over the continued-field chain of oField, splitting DBCS runs at field
        // boundaries with SI at the end of one field and SO at the start of the next. Returns
        // false at once, writing nothing, when the chain's total length is shorter than
        // currentWordLen.
        int i = 0, j = 0;
        int k = 0;
        int currentWordPos = 0;
        int contLength = 0;
        int sPos = 0;
        int len = 0;
        Vector cFields = fft.getContFieldChain(oField);
        for (i = 0; i < cFields.size(); i++)
        {
            Field5250 aField = (Field5250) cFields.elementAt(i);
            contLength += aField.getLength();
        }

        // if the contLength is larger or equal than the currenWordLen we can
        // try to see if we really fit the whole word.
        if (contLength >= currentWordLen)
        {
            currentWordPos = 0;
            boolean addSO = false;
            for (i = 0; i < cFields.size(); i++)
            {
                Field5250 aField = (Field5250) cFields.elementAt(i);
                len = aField.getLength();
                // Each field takes at most its own length; the last field may take fewer.
                if (currentWordLen > len)
                    sPos = len;
                else
                    sPos = currentWordLen;

                short currentWordSubBuffer[] = new short[sPos];
                int currentWordSubBufferPos = 0;

                boolean needSO = false;
                k = 0;
                int regToSend = sPos;

                // A DBCS run was cut at the end of the previous field, so this field must start
                // with SO. If the rest of the word fills the field, the SO takes one content cell;
                // otherwise the buffer grows by one and regToSend counts the SO.
                if (addSO)
                {
                    needSO = true;
                    addSO = false;
                    if (currentWordLen >= len)
                        sPos -= 1;
                    else
                    {
                        currentWordSubBuffer = new short[sPos + 1]; // add SO
                        regToSend += 1;
                    }
                    currentWordSubBuffer[0] = 0x0e; // add SO
                    currentWordSubBufferPos += 1;
                }

                for (j = 0; j < sPos; j++)
                {
                    // if current char is SO
                    if (currentWord[currentWordPos + j] == 0x0e)
                    {
                        needSO = true;
                        // An SO within the last three cells of the field leaves no room for a DBCS
                        // char and its closing SI, so the field ends just before it and the SO is
                        // taken up by the next field.
                        if (sPos - j <= 3)
                        {
                            sPos = j;
                            break; //for (j=0; j...)
                        }
                        else
                        {
                            currentWordSubBuffer[j + currentWordSubBufferPos] = currentWord[currentWordPos + j];
                        }
                    }
                    // if current char is SI
                    else if (currentWord[currentWordPos + j] == 0x0f)
                    {
                        needSO = false;
                        addSO = false;
                        currentWordSubBuffer[j + currentWordSubBufferPos] = currentWord[currentWordPos + j];
                    }
                    else    // if current char is not SO or SI
                        if (needSO)
                        {
                            // k toggles per DBCS byte; at the second byte of a
                            // DBCS char, close with SI if the field ends before
                            // the next char fits.
                            k = (k == 0 ? 1 : 0);

                            currentWordSubBuffer[j + currentWordSubBufferPos] = currentWord[currentWordPos + j];
                            if (k == 0)
                            {
                                // Three cells are left after the second byte of a DBCS char and
                                // more DBCS follows, so SI and a null pad fill them and only the
                                // cells through this char are consumed. For a field of length 6
                                // with j = 3, sPos becomes 4, cells 4 and 5 get SI and null, and
                                // the next field reopens with SO.
                                if (sPos - j == 3)
                                {
                                    if (currentWord[currentWordPos + j + 1] != 0x0f)    // not 0x0
                                    {
                                        currentWordSubBuffer[j + 1 + currentWordSubBufferPos] = 0x0f;
                                        currentWordSubBuffer[j + 2 + currentWordSubBufferPos] = 0x00;
                                        sPos -= 2;
                                        addSO = true;
                                        break; //for (j=0;j<...)
                                    }
                                }
                                else if (sPos - j == 2)
                                {
                                    // Two cells are left, so SI takes the last one and sPos
                                    // becomes j + 1.
                                    if (currentWord[currentWordPos + j + 1] != 0x0f)
                                    {
                                        currentWordSubBuffer[j + 1 + currentWordSubBufferPos] = 0x0f;
                                        sPos -= 1;
                                        addSO = true;
                                        break; //for (j=0;j<...)
                                    }
                                }
                            }
                        }
                        else
                            currentWordSubBuffer[j + currentWordSubBufferPos] = currentWord[currentWordPos + j];

                }
                // Remaining length and position advance by the cells actually consumed, not by
                // regToSend, which also counts an inserted SO.
                currentWordLen -= sPos;
                currentWordPos += sPos;
                // With doTrace false this is a dry run: nothing is written, only the fit is
                // tested.
                if (doTrace)
                {
                    addChar(aField.getStartPos(), currentWordSubBuffer, regToSend);
                    processTranslate();
                }

            }

            // True only when every cell of the word found a place in the chain.
            if (currentWordLen > 0)
                return false;
            else
                return true;
        }

        else
            return false;
    }

	/*-----------------------------------------------------------*/
	/*
		Adjusts the SO and SI positions with one of the intermediate
		DBCS cell that might have got overidden with a MBCS character.
	*/
	/*-----------------------------------------------------------*/
	public void adjustSOSI(int	aStart, int	aLength)
	{
		// A zero length has no last cell, so nothing is adjusted. The SI side is fixed at the
		// first cell and the SO side at the last.
		if (aLength == 0) return;
		adjustSI(aStart);
		adjustSO(aStart + aLength - 1);
	}
	
	/*-----------------------------------------------------------*/
	/*
		Adjusts the SO position with one of the intermediate
		DBCS cell that might have got overidden with a MBCS character.
	*/
	/*-----------------------------------------------------------*/
	private void adjustSO(int	aStart)
	{
		// Cells 0x00 and 0x10 need nothing. In a DBCS session the scan back stops at an SO;
		// meeting NLSPlane 0x81 first selects the NLSPlane path. Reads up to aStart + 2, so the
		// caller keeps that within Size.
		boolean	rightSO	=	false;
		
		if (DBCSPlane[aStart] == 0x00 || DBCSPlane[aStart] == 0x10 )
			return;
			
		if (DBCSsession)
		{
			for	(int i=aStart; i >= 0; i--)
			{
				if (DBCSPlane[i] == 0x0e)	break;
				if (NLSPlane[i] == 0x81)	
				{
					rightSO	=	true;
					break;
				}
			}
		}
		
		if (rightSO)
		{
			if (DBCSPlane[aStart] == 0xC0)	//DBCS Continue
			{
				if (NLSPlane[aStart+2] != 0x80)
					NLSPlane[aStart+2]	=	(char)0x81;
				else
					NLSPlane[aStart+2]	=	0x00;

				putSBChar(aStart+1, (char)0x20);
			}
			else
			{
				if (NLSPlane[aStart+1] != 0x80)
					NLSPlane[aStart+1]	=	(char)0x81;
				else
					NLSPlane[aStart+1]	=	0x00;

				NLSPlane[aStart]	=	0x00;
			}
		}
		else
		{
			// Without the 0x81 marker a new SO is written after the cell, one cell further when
			// the next cell is a DBCS continuation, which is blanked first.
			if (DBCSPlane[aStart+1] == 0x10)	//DBCS Continue
				putSBChar(aStart+1, (char)0x20);
			else if (DBCSPlane[aStart+1] == 0xC0)	//DBCS Continue
			{
				putSBChar(aStart+1, (char)0x20);
				putSO(aStart+2);
			}
			else
				putSO(aStart+1);
		}
	}
	
	/*-----------------------------------------------------------*/
	/*
		Adjusts the SI position with one of the intermediate
		DBCS cell that might have got overidden with a MBCS character.
	*/
	/*-----------------------------------------------------------*/
	private void adjustSI(int	aStart)
	{
		// Mirror of adjustSO looking backwards: cells 0x00 and 0x20 need nothing, and the scan
		// stops at a 0x20 cell. Reads down to aStart - 2, so aStart must be at least 2 on the
		// paths that use it.
		boolean	rightSO	=	false;
		
		if (DBCSPlane[aStart] == 0x00 || DBCSPlane[aStart] == 0x20 )
			return;
			
		if (DBCSsession)
		{
			for	(int i=aStart; i >= 0; i--)
			{
				if (DBCSPlane[i] == 0x20)	break;
				if (NLSPlane[i] == 0x81)	
				{
					rightSO	=	true;
					break;
				}
			}
		}
		
		if (rightSO)
		{
			if (DBCSPlane[aStart] == 0xC0)	//DBCS Continue
			{
				if (NLSPlane[aStart] != 0x81)
					NLSPlane[aStart]	=	(char)0x80;
				else
					NLSPlane[aStart]	=	0x00;
			}
			else
			{
				if (NLSPlane[aStart-1] != 0x81)
				{
					putSBChar(aStart-1, (char)0x20);
					NLSPlane[aStart-1]	=	(char)0x80;
				}
				else
					putSBChar(aStart-1, (char)0x20);

				NLSPlane[aStart]	=	0x00;
			}
		}
		else
		{
			// Without the 0x81 marker an SI is placed before the cell, one cell further back after
			// blanking when the preceding cell is neither SBCS nor a DBCS continuation.
			if (DBCSPlane[aStart-1] == 0x20)	//SBCS
				putSBChar(aStart-1, (char)0x20);
			else if (DBCSPlane[aStart-1] == 0xC0)	//DBCS Continue
				putSI(aStart-1);
			else
			{
				putSBChar(aStart-1, (char)0x20);
				putSI(aStart-2);
			}
		}
	}

	/*-----------------------------------------------------------*/
	//	No-op for 5250 sessions.
	/*-----------------------------------------------------------*/
	public void AutomaticScreenReverse()
	{
	}
	/*-----------------------------------------------------------*/
	//	No-op for 5250 sessions.
	/*-----------------------------------------------------------*/
	public void RestoreBeforeAutoRev()
	{
	}

}
