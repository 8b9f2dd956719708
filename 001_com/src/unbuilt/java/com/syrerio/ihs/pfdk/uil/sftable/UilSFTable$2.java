package com.syrerio.ihs.pfdk.uil.sftable;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/************************************************************************/
/* This anonymous class extends the MouseAdapter class, adding an       */
/* inner-class mouse-entered/exited listener to my table's header.       */
/************************************************************************/
class UilSFTable$2 extends MouseAdapter
{
	private final UilSFTable sfTable;
	
	/**
	 * The listener is bound to one table for its whole life.
	 */
	UilSFTable$2(UilSFTable table)
	{
		sfTable = table;
	}

// ############################################################################
//    Method Name : mouseEntered
//    Input       : MouseEvent p_Event
//    Output      : none
// ############################################################################
    public void mouseEntered(MouseEvent p_Event)
    {
        // The flag only records whether the pointer is over the header.
        sfTable.cursorInTableHeader = true;
    } // mouseEntered

// ############################################################################
//	Function Name : mouseExited
//	Input         : MouseEvent p_Event
//	Output        : none
// ############################################################################   
    public void mouseExited (MouseEvent p_Event)
    {
        sfTable.cursorInTableHeader = false;
        // Leaving the header clears the hilite. -1 matches no column index, so no column shows its
        // sort icons; no repaint is requested here.
        sfTable.setColumnToHiliteNoRepaint(-1);
    } // mouseExited
} // UilSFTable.2;
