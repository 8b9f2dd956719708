/*
 * Thai-aware VT presentation space that keeps a display mode from 1 to 5, read from the
 * ThaiDisplayMode session property with 5 as the default, and a keyboard layer, Latin or national.
 * Outside mode 1, column-based reads compare the per-cell ThaiPlane values against column numbers,
 * which GetNormalCursorCol, GetThaiCursorLevel and copyRect walk cell by cell. Screen reads are
 * wrapped in PSUpdateTHAI. Two dedicated keycodes switch the layer, and each change is shown on
 * the Thai OIA.
 */
package com.ibm.eNetwork.ECL.vt.thai;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPSTHAIServices;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.thai.ECLOIATHAI;
import com.ibm.eNetwork.ECL.thai.PSUpdateTHAI;
import com.ibm.eNetwork.ECL.vt.PSVT;
import com.ibm.eNetwork.HOD.common.CodePage;

public class PSVTTHAI
  extends PSVT
  implements ECLPSTHAIServices
{
  private int ThaiDisplayMode = 5;
  public static final int LATIN = 0;
  public static final int NATIONAL = 1;
  /**
   * 0 is LATIN and 1 is NATIONAL; changed through setLayer so the OIA indicator follows it.
   */
  public int layer = 0;
  
  public PSVTTHAI(ECLSession a_session)
  {
    super(a_session);
    // A non-numeric or out-of-range property value is ignored and the mode stays 5, since
    // SetThaiDisplayMode throws before changing anything.
    String mode = session.getProperties().getProperty("ThaiDisplayMode", "5");
    try
    {
      SetThaiDisplayMode(Integer.valueOf(mode).intValue());
    }
    catch (Exception e) {}
  }
  
  /**
   * position is 1-based and end = position + length - 1, so position 1 with length 80 gives end
   * 80; both must lie within GetSize, and a zero length gives end = position - 1.
   */
  public synchronized ECLPSUpdate GetScreen(int position, int length, int flags)
    throws ECLErr
  {
    int end = position + length - 1;
    if ((position > GetSize()) || (position < 1)) {
      throw new ECLErr(className + ":GetScreen():1", "ECL0010", String.valueOf('\''
        + "position" + '\''), String.valueOf(position));
    }
    if ((end > GetSize()) || (length < 0)) {
      throw new ECLErr(className + ":GetScreen():2", "ECL0010", String.valueOf('\''
        + "length" + '\''), String.valueOf(length));
    }
    return new PSUpdateTHAI(position, end, (short)flags, this);
  }
  
  public void SetThaiDisplayMode(int mode)
    throws ECLErr
  {
    if ((mode < 1) || (mode > 5)) {
      throw new ECLErr(className + ":0", "ECL0010", "1", mode);
    }
    ThaiDisplayMode = mode;
    // Every cell is marked as changed and a PS event is fired, so the whole screen is reported as
    // updated in the new mode.
    for (int i = 0; i < UpdatePlane.length; i++) {
      UpdatePlane[i] = '\001';
    }
    dispatcher.dispatchEvent(new ECLPSEvent(this));
  }
  
  public int GetThaiDisplayMode()
  {
    return ThaiDisplayMode;
  }
  
  public ECLPSTHAIServices GetPSTHAIServices()
  {
    return this;
  }
  
  /**
   * Returns the ThaiPlane value stored for the cell at the given row and column.
   */
  public int GetThaiCursorCol(int col, int row)
  {
    int p = rowColToPos(row, col);
    return ThaiPlane[p];
  }
  
  public int GetNormalCursorCol(int col, int row)
  {
    int p = rowColToPos(row, col);
    // Scans forward from the cell to the first whose ThaiPlane value is at least col and returns
    // that cell's 1-based column within its row; the scan is not bounded by the row.
    while (ThaiPlane[p] < col) {
      p++;
    }
    return p % Columns + 1;
  }
  
  public byte GetThaiCursorLevel(int col, int row)
  {
    int p = rowColToPos(row, col);
    byte level = CodePage.getThaiCharLevel(TextPlane[p]);
    // A cell whose ThaiPlane value exceeds the preceding cell's is reported as level 3; otherwise
    // a level-1 character not preceded by a level-2 character is reported as level 2.
    if ((level != 3) && (p > 0) && (ThaiPlane[p] > ThaiPlane[(p - 1)])) {
      level = 3;
    } else if ((level == 1) && (p > 0) && (CodePage.getThaiCharLevel(TextPlane[(p - 1)]) != 2)) {
      level = 2;
    }
    return level;
  }
  
  protected synchronized int copyRect(char[] buffer, int row1, int col1, int row2, int col2)
  {
    // Mode 1 uses the plain cell-for-cell copy.
    if (ThaiDisplayMode == 1) {
      return super.copyRect(buffer, row1, col1, row2, col2);
    }
    if (row1 > row2)
    {
      int t = row1;
      row1 = row2;
      row2 = t;
    }
    if (col1 > col2)
    {
      int t = col1;
      col1 = col2;
      col2 = t;
    }
    int cols = col2 - col1 + 1;
    int rows = row2 - row1 + 1;
    int q = 0;
    try
    {
      // Cells of each row are chosen by their ThaiPlane value: those below col1 are skipped,
      // copying continues while the value is at most col2, and it stops at a value of Columns or
      // more.
      for (int r = row1 - 1; r <= row2 - 1; r++)
      {
        int p = r * Columns + col1 - 1;
        while (ThaiPlane[p] < col1) {
          p++;
        }
        while (ThaiPlane[p] <= col2)
        {
          char ch = getCharFromPlane(TextPlane, historyTextPlane, p);
          if (ch == 0) {
            ch = ' ';
          }
          // Nulls and cells whose extended field lacks bit 0x8 are copied as spaces.
          if ((ExfieldPlane[(p++)] & 0x8) != 8) {
            ch = ' ';
          }
          buffer[(q++)] = ch;
          if (ThaiPlane[(p - 1)] >= Columns) {
            break;
          }
        }
        buffer[(q++)] = '\n';
      }
      // The returned count includes one newline per row but not the closing 0; if the buffer
      // overflows, the message is printed and the count reached so far is returned.
      buffer[q] = 0;
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      System.out.println(getClass().getName() + " (copyRect) : buffer size is not sufficient");
    }
    return q;
  }
  
  public void setLayer(int newLayer)
  {
    // Also sets the OIA Thai indicator, on only when the new layer is 1.
    layer = newLayer;
    ((ECLOIATHAI)session.GetOIA()).setTHAIMode(71, layer == 1);
  }
  
  public int getLayer()
  {
    return layer;
  }
  
  public void switchToLatinLayer()
  {
    setLayer(0);
  }
  
  protected void switchToThaiLayer()
  {
    setLayer(1);
  }
  
  protected boolean keyDown(int keycode, boolean altKey)
  {
    // These two keycodes switch the layer only when the keyboard is not locked and Alt is up, and
    // the key is then consumed; all other keys go to PSVT.
    if (((keycode == 63690) || (keycode == 63658)) && ((!locked) & (!altKey)))
    {
      if (keycode == 63690) {
        switchToLatinLayer();
      } else {
        switchToThaiLayer();
      }
      return true;
    }
    return super.keyDown(keycode, altKey);
  }
}
