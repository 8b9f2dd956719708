/*
 * Holds a presentation-space event: a type plus a start/end range of 1-based screen positions,
 * converted to rows and columns by the source ECLPS's column count.
 */
package com.ibm.eNetwork.ECL.event;

import com.ibm.eNetwork.ECL.ECLPS;

public class ECLPSEvent extends ECLEvent
{
	// types
	private int type;
	private int start;
	private int end;
	
	public ECLPSEvent(Object originator)
	{
		super(originator);
		type= 0;
	}
	
	public ECLPSEvent(Object originator,int type)
	{
		super(originator);
		this.type=type;
		start=1;
		// Typed events cover the whole space by default; the one-argument constructor leaves start
		// and end at 0.
		end = ((ECLPS)originator).GetSize();
	}
	
	public int GetType()
	{
		return type;
	}
	
	public ECLPS GetPS()
	{
		return (ECLPS)GetSource();
	}
	
	public void SetStart(int s)
	{
		start = s;
	}
	
	public int GetStart()
	{
		return start;
	}
	
	public int GetStartRow()
	{
		int row;
		// Rounds up: with 80 columns, position 81 gives 1 plus 1, so row 2.
		row = start/((ECLPS)GetSource()).GetSizeCols();
		if(start%((ECLPS)GetSource()).GetSizeCols()!=0)
			row++;
		return row;
	}
	
	public int GetStartCol()
	{
		int col;
		// With 80 columns, position 81 gives (80 % 80) + 1, so column 1.
		col = (start-1)%((ECLPS)GetSource()).GetSizeCols()+1;
		return col;
	}
	
	public void SetEnd(int e)
	{
		end = e;
	}
	
	public int GetEnd()
	{
		return end;
	}
	
	public int GetEndRow()
	{
		int row = end/((ECLPS)GetSource()).GetSizeCols();
		if(end%((ECLPS)GetSource()).GetSizeCols()!=0)
			row++;
		return row;
	}
	
	public int GetEndCol()
	{
		return (end-1)%((ECLPS)GetSource()).GetSizeCols()+1;
	}
	
	public boolean GetCursorVisible()
	{
		return ((ECLPS)GetSource()).GetCursorVisible();
	}
}
