package com.syrerio.ihs.pfdk.uil.sftable;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/************************************************************************/
/* This anonymous class, which extends the MouseMotionAdapter class,    */
/* adds a mouse-move handler to the table's header.                     */
/************************************************************************/
class UilSFTable$3 extends MouseMotionAdapter
{
	private final UilSFTable sfTable;
	
	UilSFTable$3(UilSFTable table)
	{
		sfTable = table;
	}

// ############################################################################
//	Funciton Name  : mouseMoved
//	Input          : MouseEvent p_Event
//	Output         : none
// ############################################################################
    public void mouseMoved (MouseEvent p_Event)
    {
        Point point = p_Event.getPoint();
        // The point is in header coordinates and is passed on each move, so the hilited column
        // follows the pointer.
        sfTable.setColumnToHilite(point);
    } // mouseMoved
} // UilSFTable.3
