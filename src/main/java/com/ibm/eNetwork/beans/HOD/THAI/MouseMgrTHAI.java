package com.ibm.eNetwork.beans.HOD.THAI;

import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.beans.HOD.MouseMgr;
import com.ibm.eNetwork.beans.HOD.Screen;

public class MouseMgrTHAI extends MouseMgr {

  /** Returns the normal cursor column for the given column, or the passed in column on error **/
  private int getCursorCol(int col, int row) {
    try {
      // On any exception the column is used unconverted.
      return aPS.GetPSTHAIServices().GetNormalCursorCol(col, row);
    } catch (Exception exc) {
      return col;
    }
  }

  /** Returns the passed in column value with any Thai PreProcessing done to it **/
  private int getThaiCursorCol(int col, int row) {
    try {
      return aPS.GetPSTHAIServices().GetThaiCursorCol(col, row);
    } catch (Exception exc) {
      return col;
    }
  }

  public MouseMgrTHAI(Screen s) {
    super(s);
  }

  protected void mouseDown(int col, int row, int x, int y, int modifiers, int clickCount) {

    boolean flag;

    // Display mode 1 is handled by the default mouse manager
    if (aPS.GetPSTHAIServices().GetThaiDisplayMode() == 1) {
      super.mouseDown(col, row, x, y, modifiers, clickCount);
      return;
    }

    // Save away current cursor position, so we can restore it later if required.
    oldCurRow2 = oldCurRow1;
    oldCurCol2 = oldCurCol1;

    oldCurRow1 = aPS.GetCursorRow();
    // Converted to a Thai display column so it can be compared with the clicked column.
    oldCurCol1 = getThaiCursorCol(aPS.GetCursorCol(), oldCurRow1);

    // If this is a double click and cursor is already at position of click,
    // Check to see if the target is a URL.
    if (row == oldCurRow1 && col == oldCurCol1 && clickCount > 1 && checkForURL(row, getCursorCol(col, row))) {
      try {
        flag = SessionAccessor.GetGraphicsOnPS(aPS);
        if (flag) SessionAccessor.mouseClicked(aPS, x, y, modifiers, clickCount);
        else {
          // Since we clicked on a link, don't want to move cursor,
          // setting to the possibly true position of the cursor,
          // rather than the click position.
          aPS.SetCursorPos(oldCurRow2, getCursorCol(oldCurCol2, oldCurRow2));
        }
        // The history is collapsed so a further click does not restore the link position.
        oldCurRow1 = oldCurRow2;
        oldCurCol1 = oldCurCol2;
        return;
      } catch (Exception exc2) {
        return;
      }
    }

    try {
      flag = SessionAccessor.GetGraphicsOnPS(aPS);
      if (flag) SessionAccessor.mouseClicked(aPS, x, y, modifiers, clickCount);
      else {
        aPS.SetCursorPos(row, getCursorCol(col, row));
      }
      // [cursel] is sent only in light pen mode, after the cursor has moved. Exceptions are
      // ignored.
      if (!screen.isLightPenMode()) return;
      aPS.SendKeys("[cursel]");
    } catch (Exception exc2) {
    }
  }

}
