package com.ibm.eNetwork.beans.HOD.hindi;

import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.beans.HOD.MouseMgr;
import com.ibm.eNetwork.beans.HOD.Screen;

public class MouseMgrHindi extends MouseMgr {

	public MouseMgrHindi(Screen sc) {
		super(sc);
	}

    /**
     * Falls back to the given column if the conversion throws.
     */
    private int getCursorCol(int col, int row) {
		try {
			col = aPS.GetPSHindiServices().GetNormalCursorCol(col, row);
		} catch (Exception e) {
		} // end try
		return col;
	}

    private int getHindiCursorCol(int col, int row) {
		try {
			col = aPS.GetPSHindiServices().GetHindiCursorCol(col, row);
		} catch (Exception e) {
		} // end try
		return col;
	}

 
    /**
	 * Handles a mouseDown mouse event. If in light pen mode and there is not a special action
	 * associated with the click location, sends the "cursel" key name to the host.
	 *
	 * @param col <i>Required</i>: The column the mouse is over
	 * @param row <i>Required</i>: The row the mouse is over
	 * @param x <i>Required</i>: The x location of the mouse
	 * @param y <i>Required</i>: The y location of the mouse
	 * @param type <i>Required</i>: The modifier value associated with the event
	 * @param clickCount <i>Required</i>: The number of quick, consecutive clicks
 	 */

	protected void mouseDown(int col, int row, int x, int y, int type, int clickCount) {
		// Keep the two latest cursor positions; the older one is restored if this click proves to
		// be a URL double-click.
		oldCurRow2 = oldCurRow1;
		oldCurCol2 = oldCurCol1;
		oldCurRow1 = aPS.GetCursorRow();
    	// Stored in the same column terms as the click column, so the check below matches a click
    	// on the cursor cell.
    	oldCurCol1 = getHindiCursorCol(aPS.GetCursorCol(), oldCurRow1);
		
		// If the cursor position is the same and the click count is at least two,
		// check for a URL at the click location
		if (row == oldCurRow1 && col == oldCurCol1) {
			if (clickCount > 1) {
				if (checkForURL(row, getCursorCol(col, row))) {
					try {
						// In graphics mode, the click is processed by the host;
						// otherwise, the client processes it
						if (SessionAccessor.GetGraphicsOnPS(aPS))
							// Don't pass any context data for now
							SessionAccessor.mouseClicked(aPS, x, y, type, clickCount);
						else
							aPS.SetCursorPos(oldCurRow2, getCursorCol(oldCurCol2, oldCurRow2));
						// Drop this click's entry so the history again holds the position from
						// before the double-click.
						oldCurRow1 = oldCurRow2;
						oldCurCol1 = oldCurCol2;
						return;
					} catch (Exception e) {
						return;
					}

				}
			}
		}

		try {
			if (SessionAccessor.GetGraphicsOnPS(aPS)) {
				// Don't pass any context data for now
				SessionAccessor.mouseClicked(aPS, x, y, type, clickCount);
			} else {
				aPS.SetCursorPos(row, getCursorCol(col, row));
			}

			// In light pen mode only
			if (!(screen.isLightPenMode()))
				return;
			aPS.SendKeys("[cursel]");
		} catch (Exception e) {
		}
	}

}
