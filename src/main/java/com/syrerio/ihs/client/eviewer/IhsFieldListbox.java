package com.syrerio.ihs.client.eviewer;

import com.welmeno.jct.JctCell;
import com.welmeno.jct.JctCellRectangle;
import com.welmeno.jct.JctGrid;
import com.syrerio.ihs.client.util.IhsClientProgrammerControls;
import com.syrerio.ihs.client.util.IhsJctUtil;
import com.syrerio.ihs.reuse.gui.IhsContainerCanvas;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Vector;

public class IhsFieldListbox extends JctGrid
{
	private static final String COPYRIGHT =
			"Licensed Materials-Property Sample Corp\n5697-GEM\n(c)Sample Corp 1997,2001\nAll rights reserved";
	private static final String CLASS_NAME = "IhsFieldListbox";

	private static final String RASconstructor1 = CLASS_NAME + ":()";
	private static final String RASmoveFieldUp = CLASS_NAME + ":moveFieldUp()";
	private static final String RASmoveFieldDown = CLASS_NAME + ":moveFieldDown()";
	private static final String RASselectRow = CLASS_NAME + ":selectRow(rowNum)";

	public IhsFieldListbox()
	{
		super();
		if (IhsRAS.traceOn(16,
				256))
			IhsRAS.methodEntryExit(RASconstructor1);

		// Single selection, whole-row mode and hidden headers. The move methods act on the first
		// selected cell only.
		setMultiSelect(false);
		setBorderVisible(true);
		setDrawBorderStyle(IhsClientProgrammerControls.gridBorderStyle());
		setEditMode(1);

		IhsJctUtil.setTableColors(this);

		// Disable some jct features so that the table
		// will not change in appearance.
		setRowHeadersVisible(false);
		setColumnHeadersVisible(false);
		setRowMode(true);
	}

	public void doLayout()
	{

		super.doLayout();

	}

	/**
	 * Moves the selected field one row down.
	 */
	public void moveFieldDown(boolean allowAttributeFields)
	{
		boolean is_tracing = IhsRAS.traceOn(16,
				258);
		long leTime = 0;
		if (is_tracing)
			leTime = IhsRAS.methodEntry(RASmoveFieldDown);

		// Get all the selected cells
		Vector cellList = getSelectionVector();
		int cellCount = cellList.size();

		// Check if anything is selected
		if (cellCount > 0)
		{
			// First cell
			JctCell cell = (JctCell) cellList.firstElement();

			// The checks use graphical rows, while cell.row is a data row. Row 0 and the last row
			// cannot move down, and nothing moves while the last hit cell is in row 0.
			int row = dataRowToGraphicalRow(cell.row);
			int nextRow = row + 1;

			// Make sure we are not on a header, or the fields cell
			if (row >= 1 &&
					row < getNumRows() - 1 && getLastHitCell().row != 0)
			{

				int insideBoxRowNum = 0;
				// Finds the first row from 1 whose column 0 holds an IhsContainerCanvas; the
				// result stays 0 if there is none.
				for (int cnt = 1; cnt < getNumRows(); cnt++)
				{
					if (getAt(cnt, 0) instanceof IhsContainerCanvas)
					{
						insideBoxRowNum = cnt;
						break;
					}
				}

				// A field in row 1 may not move down past a container canvas in graphical row 2
				// unless allowAttributeFields is set.
				if (!(dataRowToGraphicalRow(insideBoxRowNum) == 2 && row == 1) ||
					allowAttributeFields)
				{
					// now we have row,nextRow....now put on the screen in the
					// other position
					swapRows(row, nextRow);
				}
			}
		}
		if (is_tracing)
			IhsRAS.methodExit(RASmoveFieldDown, leTime);
	}

	/**
	 * Moves the selected field one row up.
	 */
	public void moveFieldUp(boolean allowAttributeFields)
	{
		boolean is_tracing = IhsRAS.traceOn(16,
				258);
		long leTime = 0;
		if (is_tracing)
			leTime = IhsRAS.methodEntry(RASmoveFieldUp);

		// Get all the selected cells
		Vector cellList = getSelectionVector();
		int cellCount = cellList.size();

		// Check if anything is selected
		if (cellCount > 0)
		{
			// First cell
			JctCell cell = (JctCell) cellList.firstElement();

			int row = dataRowToGraphicalRow(cell.row);
			int nextRow = row - 1;

			// Make sure we are not on a header, or the fields cell
			if ((cell != null && row > 1) && getLastHitCell().row != 0)
			{
				// Rows 0 and 1 never move up. Moving a row whose column 0 holds a container canvas
				// into row 1 needs allowAttributeFields.
				if (!(getAt(cell.row, 0) instanceof IhsContainerCanvas) ||
					nextRow != 1 || allowAttributeFields)
				{
					// now we have row,nextRow....now put on the screen
					// in the other position
					swapRows(row, nextRow);
				}
			}
		}
		if (is_tracing)
			IhsRAS.methodExit(RASmoveFieldUp, leTime);
	}

	/**
	 * Selects the given graphical row.
	 * @param rowNum int
	 */
	private void selectRow(int rowNum)
	{
		final boolean is_tracing = IhsRAS.traceOn(16,
				260);
		if (is_tracing)
			IhsRAS.methodEntryExit(RASselectRow, IhsRAS.toString(rowNum));

		// rowNum is graphical, but the selection and expose work on its data row, across all
		// columns.
		int x = (getRowDescriptor(rowNum)).getDataMap();

		clearSelection();
		setSelRect(new JctCellRectangle(x, 0, 0, getNumColumns() - 1));
		expose(new JctCell(x, 0));
	}

	/**
	 * Swaps the data mapping of two rows and selects the second one.
	 */
	public void swapRows(int row1, int row2)
	{
		// Swaps only the row-to-data mapping, so cell data stays put. For example, if row 3 maps
		// to data 5 and row 4 to data 2, afterwards row 3 shows data 2 and row 4 shows data 5 and
		// is selected.
		int insTmp = (getRowDescriptor(row1)).getDataMap();
		(getRowDescriptor(row1)).setDataMap((getRowDescriptor(row2)).getDataMap());
		(getRowDescriptor(row2)).setDataMap(insTmp);
		selectRow(row2);
	}
}
