/*
 * Builds a bidirectional screen update for a VT session: init copies the range of each
 * presentation-space plane selected by the requestType bits into the inherited update arrays. In
 * logical text mode each maxCol-wide row of text goes through sendToOrderAndShape, which reorders
 * it with the session's HODbidiOrder and shapes it on Arabic code pages, and the logical-to-visual
 * map and levels are kept in the static logToVis and A_Level arrays. When the cursor is
 * right-to-left, the cursor column and the copied planes are mirrored per row. GetStart and GetEnd
 * map the range ends back through the session's position conversions.
 */
package com.ibm.eNetwork.ECL.vt.bidi;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.bidi.PSUpdateBIDI;

public class PSVTUpdateBIDI
  extends PSUpdateBIDI
{
  /**
   * Set on each init from the presentation space, which must be a PSVTBIDI or the cast throws
   * ClassCastException.
   */
  private PSVTBIDI aPSVTBIDI;
  /**
   * Order engine used by the latest sendToOrderAndShape call; init reads its mappings right after
   * each call, so the two must stay in that order.
   */
  private HODbidiOrder bdOrder;
  
  public PSVTUpdateBIDI(short requestType, boolean fullUpdateFlag, ECLPS ps)
  {
    super(requestType, fullUpdateFlag, ps);
  }
  
  public PSVTUpdateBIDI(int position, int len, short requestType, ECLPS ps)
  {
    super(position, len, requestType, ps);
  }
  
  public PSVTUpdateBIDI(short requestType, ECLPS ps)
  {
    super(requestType, ps);
  }
  
  /**
   * Fills begin, end, Length and the update arrays; begin and end are used as 0-based inclusive
   * plane indices, and without fullUpdateFlag they keep the values the superclass set.
   */
  protected void init(short requestType, boolean fullUpdateFlag, ECLPS ps, boolean guiThread)
  {
    ps.isRTLScreen();
    aPSVTBIDI = ((PSVTBIDI) ps);
    boolean vt = aPSVTBIDI.isRTLCursor();
    
    char[] textPlane = ps.TextPlane;
    

    char[] hostPlane = ps.HostPlane;
    

    char[] colorPlane = ps.ColorPlane;
    

    char[] colorAttrPlane = ps.ColorAttributesPlane;
    

    char[] fieldPlane = ps.FieldPlane;
    

    char[] extFieldPlane = ps.ExfieldPlane;
    

    char[] dbcsPlane = ps.DBCSPlane;
    

    char[] gridPlane = ps.GridPlane;
    

    char[] updatePlane = ps.UpdatePlane;
    
    sessiontype = ps.getSessionType();
    cursorRow = ps.GetCursorRow();
    cursorColumn = ps.GetCursorCol();
    cursorLinear = ps.GetCursorPos();
    
    if (vt)
    {
      // Mirror the cursor column for a right-to-left cursor: with 80 columns, column 1 becomes 80
      // and column 80 becomes 1; cursorLinear is then recomputed from the mirrored column.
      cursorColumn = (aPSVTBIDI.GetSizeCols() - aPSVTBIDI.GetCursorCol() + 1);
      cursorLinear = ((cursorRow - 1) * aPSVTBIDI.GetSizeCols() + cursorColumn);
    }
    
    if (fullUpdateFlag)
    {
      begin = 0;
      end = (ps.GetSize() - 1);
    }
    Length = (end - begin + 1);
    
    // A range of exactly 1920 cells sets the whole-screen flag on the presentation space, and also
    // a scroll flag when cursorLinear is above 1760 or at most 80.
    if (Length == 1920)
    {
      aPSVTBIDI.updateAllScreen = true;
      if (cursorLinear > 1760)
      {
        aPSVTBIDI.updateDownScroll = true;
      }
      if (cursorLinear <= 80)
      {
        aPSVTBIDI.updateUpScroll = true;
      }
    }
    
    // number of screen rows covered by the update
    int r = Length / ps.GetSizeCols() + (Length % ps.GetSizeCols() == 0 ? 0 : 1);
    if (Length > 0)
    {
      int maxCol = aPSVTBIDI.getMaxCol();
      if ((!aPSVTBIDI.isVisualTextMode()) || (vt))
      {
        // Widen the range to whole rows so each row is ordered and mirrored as a unit: with maxCol
        // 80, begin 85 becomes 80 and end 170 becomes 170 + 80 - 10 - 1 = 239, giving Length 160
        // and r 2 when the screen also has 80 columns.
        begin = (begin / maxCol * maxCol);
        end += maxCol - end % maxCol - 1;
        Length = (end - begin + 1);
        r = Length / ps.GetSizeCols() + (Length % ps.GetSizeCols() == 0 ? 0 : 1);
      }
      if ((requestType & 0x1) == 1) {
        TextUpdate = new char[Length];
        System.arraycopy(textPlane, begin, TextUpdate, 0, Length);
        if (!aPSVTBIDI.isVisualTextMode())
        {
          // Null cells are turned into spaces before the rows are ordered.
          int p = 0;
          for (int i = begin; i <= end; i++)
          {
            if (textPlane[i] == 0) {
              TextUpdate[p] = ' ';
            }
            p++;
          }
          
          char[] source = TextUpdate;
          char[] target = new char[maxCol];
          logToVis = new int[TextUpdate.length];
          A_Level = new byte[TextUpdate.length];
          
          // Only complete maxCol-character blocks are sent for ordering. Each block is handled when j
          // reaches its last index (maxCol - 1, 2 * maxCol - 1, ...).
          for (int j = 0; j < source.length; j++)
          {
            if ((j - (maxCol - 1)) % maxCol == 0)
            {
              for (int k = 0; k < maxCol; k++)
              {
                target[k] = source[(j - (maxCol - 1) + k)];
              }
              target = sendToOrderAndShape(target);
              for (int k = 0; k < maxCol; k++)
              {
                source[(j - (maxCol - 1) + k)] = target[k];
                // logToVis and A_Level are static, so every instance shares them and each text
                // update overwrites the previous results; entries for a trailing partial row stay
                // zero.
                logToVis[(j - (maxCol - 1) + k)] = bdOrder.VisualFromLogical(k);
                A_Level[(j - (maxCol - 1) + k)] = bdOrder.getA_Level(k);
              }
            }
          }
          TextUpdate = source;
        }
      }
      if ((requestType & 0x2) == 2)
      {
        ColorUpdate = new char[Length];
        System.arraycopy(colorPlane, begin, ColorUpdate, 0, Length);
      }
      if ((requestType & 0x200) == 512)
      {
        ColorAttributesUpdate = new char[Length];
        System.arraycopy(colorAttrPlane, begin, ColorAttributesUpdate, 0, Length);
      }
      if ((requestType & 0x10) == 16)
      {
        FieldUpdate = new char[Length];
        System.arraycopy(fieldPlane, begin, FieldUpdate, 0, Length);
      }
      if ((requestType & 0x20) == 32)
      {
        ExfieldUpdate = new char[Length];
        System.arraycopy(extFieldPlane, begin, ExfieldUpdate, 0, Length);
        if (aPSVTBIDI.isRTLScreen()) {
          reverseLines(ExfieldUpdate, r, ps.GetSizeCols());
        }
      }
      if ((requestType & 0x4) == 4)
      {
        DBCSUpdate = new char[Length];
        System.arraycopy(dbcsPlane, begin, DBCSUpdate, 0, Length);
      }
      if (((requestType & 0x8) == 8) && (gridPlane != null))
      {
        GridUpdate = new char[Length];
        System.arraycopy(gridPlane, begin, GridUpdate, 0, Length);
      }
      int p = 0;
      for (int i = begin; i <= end; i++)
      {
        // Cells whose extended field lacks bit 0x8, and null cells in visual mode, become spaces;
        // where fieldPlane is non-zero, colour is cleared and the extended field keeps only its
        // low five bits.
        if (((aPSVTBIDI.isVisualTextMode()) && (textPlane[i] == 0)) || ((extFieldPlane[i] & 0x8) == 0)) {
          TextUpdate[p] = ' ';
        }
        if (fieldPlane[i] != 0)
        {
          if (ColorUpdate != null) {
            ColorUpdate[p] = 0;
          }
          if (ColorAttributesUpdate != null) {
            ColorAttributesUpdate[p] = 0;
          }
          if (ExfieldUpdate != null) {
            ExfieldUpdate[p] = ((char)(byte)(ExfieldUpdate[p] & 0x1F));
          }
        }
        p++;
      }
      if (vt)
      {
        // Mirror each row of the copied planes to match the mirrored cursor column.
        super.reverseLines(TextUpdate, r, aPSVTBIDI.GetSizeCols());
        super.reverseLines(ExfieldUpdate, r, aPSVTBIDI.GetSizeCols());
        if (ColorUpdate != null) {
          super.reverseLines(ColorUpdate, r, aPSVTBIDI.GetSizeCols());
        }
        if (ColorAttributesUpdate != null) {
          super.reverseLines(ColorAttributesUpdate, r, aPSVTBIDI.GetSizeCols());
        }
      }
      if ((guiThread) && (aPSVTBIDI.isVisualTextMode()))
      {
        for (int i = begin; i <= end; i++)
        {
          // Clear bit 0 of the update flags for the copied cells, only on the GUI thread in visual
          // mode.
          updatePlane[i] = ((char)(updatePlane[i] & 0xFFFE));
        }
      }
    }
    // Search mode lasts for one update: sendToOrderAndShape reads it during this init, and it is
    // cleared afterwards.
    if (aPSVTBIDI.inSearch) {
      aPSVTBIDI.inSearch = false;
    }
  }
  
  /**
   * Orders the row in place and returns the same array. On a left-to-right screen both attribute
   * sets first get the same setAttribute call. In search mode a row starting with '/' or '?' is
   * not reordered, though it is still shaped on Arabic code pages.
   */
  public char[] sendToOrderAndShape(char[] aRow)
  {
    bdOrder = aPSVTBIDI.bdOrder;
    HODbidiShape bdShape = aPSVTBIDI.bdShape;
    HODbidiAttribute HODbidi = aPSVTBIDI.HODbidi;
    HODbidiAttribute HODbidi2 = aPSVTBIDI.HODbidi2;
    if (!aPSVTBIDI.isRTLScreen())
    {
      HODbidi.setAttribute(196608L, 0L);
      HODbidi2.setAttribute(196608L, 0L);
    }
    if (aPSVTBIDI.inSearch)
    {
      if ((aRow[0] != '/') && (aRow[0] != '?')) {
        bdOrder.order(HODbidi, HODbidi2, aRow);
      }
    }
    else {
      bdOrder.order(HODbidi, HODbidi2, aRow);
    }
    if (aPSVTBIDI.codepage.IsArabic()) {
      bdShape.shape(HODbidi, HODbidi2, aRow, false);
    }
    return aRow;
  }
  
  public static int[] logToVis = null;
  public static byte[] A_Level = null;
  
  /**
   * Reads the level stored by the latest text update; index is a position within that update, not
   * within the screen.
   */
  public static byte getA_Level(int index)
  {
    return A_Level[index];
  }
  
  /**
   * Returns begin as a 1-based position; for a right-to-left cursor it is passed through the
   * session's row and column conversions, and if they throw, the exception is printed and begin +
   * 1 is returned unchanged.
   */
  public int GetStart()
  {
    int p = begin;
    if (aPSVTBIDI.isRTLCursor()) {
      try
      {
        int r = aPSVTBIDI.ConvertPosToRow(begin + 1);
        int c = aPSVTBIDI.ConvertPosToCol(begin + 1);
        p = aPSVTBIDI.ConvertRowColToPos(r, c) - 1;
      }
      catch (Exception ex)
      {
        System.out.println("Exception: " + ex);
      }
    }
    return p + 1;
  }
  
  /**
   * Same mapping as GetStart, applied to end.
   */
  public int GetEnd()
  {
    int p = end;
    if (aPSVTBIDI.isRTLCursor()) {
      try
      {
        int r = aPSVTBIDI.ConvertPosToRow(end + 1);
        int c = aPSVTBIDI.ConvertPosToCol(end + 1);
        p = aPSVTBIDI.ConvertRowColToPos(r, c) - 1;
      }
      catch (Exception ex)
      {
        System.out.println("Exception: " + ex);
      }
    }
    return p + 1;
  }
}
