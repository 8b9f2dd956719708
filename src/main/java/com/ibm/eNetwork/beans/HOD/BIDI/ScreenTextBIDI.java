package com.ibm.eNetwork.beans.HOD.BIDI;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.PSVTBIDIServices;
import com.ibm.eNetwork.ECL.tn3270.bidi.PS3270BIDI;
import com.ibm.eNetwork.ECL.vt.bidi.PSVTBIDI;
import com.ibm.eNetwork.HOD.common.Tools;
import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenText;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Mirrors columns for right-to-left screens and maps VT logical cursor columns to visual ones. It
 * also switches the 3270 cursor shape at boundaries.
 */
public class ScreenTextBIDI extends ScreenText {

  private boolean prevRTLScreen = false;
  private boolean alternateCursor = false;
  private boolean prevAlternateCursor = false;
  private boolean goodFont = false;

  public ScreenTextBIDI(Screen screen, Component canvas) {
    super(screen, canvas);
  }

  public ScreenTextBIDI(Screen screen, Component canvas, ColorRemapModel colorRemapModel, BlinkRemapModel blinkRemapModel ) {
    super(screen, canvas, colorRemapModel, blinkRemapModel);
  }

  /* ======================================================================
     resetOffscreen method
     ====================================================================== */
  protected void resetOffscreen(Graphics graphics) {
    super.resetOffscreen (graphics);

    // Raster fonts are taken as able to show text directly. For other fonts, a zero charWidth for
    // U+200E makes HODDrawChars insert marks instead.
    if (rasterFont == true) {
      goodFont = true;
      return;
    }

    int testWidth = graphics.getFontMetrics(this.getFont()).charWidth('\u200E');
    if (testWidth > 0)
      goodFont = true;
    else
      goodFont = false;
  }

  /* ======================================================================
     HODDrawChars method
     ====================================================================== */
  public void HODDrawChars(Graphics textGraph, char[] chars, int offset, int length,
                           int x, int y, Color foreground, Color background,
                           boolean ul, int updateFlags, boolean isCursorText)
  {
    if (goodFont == true) {
      super.HODDrawChars(textGraph , chars, offset, length, x, y,
                           foreground, background, ul, updateFlags, isCursorText);
      return;
    }

    // insert a ltr mark (200E) before each arabic char and before the
    // first non-arabic char that follows arabic
    int endOffset = offset + length;
    // Each source char gets at most one mark before it, so twice the length is the most needed.
    // For example, "a", Arabic, "b" becomes a, mark, Arabic, mark, b, which is 5 of 6 slots.
    char[] newChars = new char[ length * 2 ];
    int numChars = 0;
    boolean prevArabic = false;
    boolean currentArabic = false;

    // numChars advances once per copied char in the loop header and once per inserted mark.
    for (int i = offset; i < endOffset; numChars++, i++) {
      // see if the current character is ARABIC
      char currentChar = chars[i];
      if ((((currentChar >= 0x0590) && (currentChar <= 0x065F))    //ARABIC WORDS
        || ((currentChar >= 0x066D) && (currentChar <= 0x06EF))
        || (currentChar == 0x200F)                                //RLM
        || ((currentChar >= 0x0660) && (currentChar <= 0x0669))    //ARABIC NUMBERS
        || ((currentChar >= 0xFE70) && (currentChar <= 0xFEFC)))) {  //ARABIC FORMS

        currentArabic = true;
      }
      else {
        currentArabic = false;
      }

      // check if there is a change in character direction
      if (currentArabic || (!currentArabic && prevArabic)) {
        // insert a LRM between a change in Arabic direction and non-Arabic chars
        newChars[numChars] = (char) 0x200E;
        numChars++;
      }

      // copy the character and remember its direction
      newChars[numChars] = currentChar;
      prevArabic = currentArabic;
    }

    // The expanded array starts at 0, so offset 0 and the expanded count replace the caller's
    // values.
    super.HODDrawChars(textGraph , newChars, 0, numChars, x, y,
                                        foreground, background, ul, updateFlags, isCursorText);
  }

  /* ======================================================================
     updateScreen method
     ====================================================================== */
  protected synchronized void updateScreen(  PSEvent evt ) {
		int newCursorCol = 0;
    // check for a change in screen direction
    if (prevRTLScreen != ps.isRTLScreen()) {
      prevRTLScreen = ps.isRTLScreen();

      // if using the dragbox, erase it and redraw it using the selected end point
      if (dragBox == true) {
        drawDragBox();
        // The box is erased, mirrored across the screen width, then redrawn. With 80 columns, sx
        // 8, startBoxX 16 and boxWidth 40, the new start is 640 - 56 = 584.
        startBoxX = (ps.GetSizeCols() * sx) - (startBoxX + boxWidth);
        drawDragBox();
        adjustDragBox();
      }
    }

    // This runs after the drag box is mirrored and before the cursor is moved to its visual
    // column.
    super.updateScreen (evt);

    // for a logical VT bidi screen, move the cursor to the visual column
    if (Tools.isInstanceOf(ps, "com.ibm.eNetwork.ECL.vt.bidi.PSVTBIDI") && !ps.isVisualTextMode()) {

      // cursorCol is 1 based in ScreenText.java, while it is 0 based in PSVTBIDI.java
      int logicalCol = psChange.GetCursorCol();
			
			// With an updated length of 1920, the column comes from a position conversion, and an
			// ECLErr leaves column 0. Otherwise the bidi services get the cursor first. Either way
			// the 0-based result is set back 1-based.
			if (psChange.getUpdatedLength() == 1920) 
  		{
	  		try
	  		{
		  		// get the logical position using the cursor position
			  	int logicalPos = ps.ConvertRowColToPos(psChange.GetCursorRow(), logicalCol) - 1;

          // cursor is 0 based
          if (logicalPos < 0)
            logicalPos = 0;

          // visualFromLogical takes a 0-based position. The subtraction and clamp above keep it at
          // least 0.
          int visualPos = visualFromLogical(logicalPos);

          // convert to the visual column
			  	newCursorCol = ps.ConvertPosToCol(visualPos);
		  	}
		  	catch (ECLErr err)
		  	{
					// keep column 0
				}
  		}
  		else
  		{
    		// update the bidi manager with the cursor position
        if(((PSVTBIDI)ps).isRTLScreen() || ((PSVTBIDI)ps).updatePageChange)
	        ((PSVTBIDI)ps).setCursor(psChange.GetCursorRow(), psChange.GetCursorCol(), true);

        // cursor is 0 based, check for -1
        if ((logicalCol - 1) < 0)
          newCursorCol = visualFromLogical(0);
        else
          newCursorCol = visualFromLogical(logicalCol - 1);
      }

      // reset the cursor position
      setCursor(psChange.GetCursorRow(), newCursorCol + 1);
    }

    // update the special cursors used by the 3270 bidi module when a boundary
    // is passed over
    if (Tools.isInstanceOf(ps, "com.ibm.eNetwork.ECL.tn3270.bidi.PS3270BIDI") == true) {
      // The cast in isBoundary is only reached inside this PS3270BIDI check.
      alternateCursor = isBoundary();

      // The cursor type changes only on a transition: 5 while on a boundary and 6 after leaving
      // it.
      if (alternateCursor != prevAlternateCursor) {
        if (alternateCursor == true)
          setCursorType ((short) 5);
        else
          setCursorType ((short) 6);
      }
      prevAlternateCursor = alternateCursor;
    }
  }

  /**
   * getRowCol -- returns a point consisting of the row and col
   */
  protected Point getRowCol( int row, int col )
  {
    Point pt = super.getRowCol( row, col );
    // Column 0 is returned without mirroring.
    if( col == 0 )
      return pt;

     // check the screen direction
    if( ps.isRTLScreen())
    {
      // Mirrors the column. With 80 columns, x 1 becomes 80 and 80 becomes 1.
      return( new Point( ps.GetSizeCols()+1 - pt.x, pt.y ) );
    }
    else
      return( pt );
  }

  /**
   * getClipboardBufferSize -- doubles the buffer size for arabic
   */
  protected int getClipboardBufferSize( int bufferSize )
  {
    if( aCodePage != null && aCodePage.IsArabic() )
      return( bufferSize*2 );

    return( bufferSize);
  }


  /**
   * Check if the cursor should use a different icon, if it is near a boundary
   */
  private boolean isBoundary() {
    return ((PS3270BIDI)ps).isBoundary();
  }

  /**
   * getStartMarkX -- get the x value for marking the screen
   */
  protected int getStartMarkX() {

    boolean isRL = false;
    PSVTBIDIServices bidiServices = ps.GetPSVTBIDIServices();
    if (bidiServices != null)
      isRL = bidiServices.GetCursorDirection().equals("CURSOR_RIGHTTOLEFT");

    // A right-to-left screen or cursor direction counts from the right edge. With 80 columns, sx 8
    // and cursor column 1, this gives 79 * 8 = 632, while left-to-right gives 0.
    if (ps.isRTLScreen() || isRL)
      return ( (ps.GetSizeCols() - ps.GetCursorCol()) * sx);
    else
      return( (  ps.GetCursorCol()-1) * sx );
  }

  /**
   * getXRulePosition -- returns the x position in changing the crosshair rule
   */
  protected int getXRulePosition()
  {
    // check the screen direction
    if( ps.isRTLScreen())
      return( cursorCol * sx );
    else
      return( (cursorCol-1) * sx );
  }

  /**
   * convert the logical column into a visual column
   */
  private int visualFromLogical(int logicalColumn) {
    // Needs non-null bidi services. It is only called from the PSVTBIDI branch of updateScreen.
    return ps.GetPSVTBIDIServices().visualFromLogical(logicalColumn);
  }
}
