package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.util.IhsJctUtil;
import com.syrerio.ihs.reuse.jgui.IhsJTable;
import com.syrerio.ihs.reuse.jgui.IhsJTableModel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Font;

import javax.swing.ListSelectionModel;

/**
 * IhsJFieldListbox Used to select and sequence fields for display
 * and list fields for sort choices
 */
public class IhsJFieldListbox extends IhsJTable
{
	private final static String COPYRIGHT = "Licensed Materials-Property Tivoli Systems\n5697-GEM\n(c)Tivoli Systems 1997,2001\nAll rights reserved";

	private final static String CLASS_NAME = "IhsJFieldListbox";
	private final static String RASconstructor1 = CLASS_NAME + ":()";
	private final static String RASmoveFieldUp  = CLASS_NAME + ":moveFieldUp()";
	private final static String RASmoveFieldDown= CLASS_NAME + ":moveFieldDown()";
	
	private IhsTopologySettings topologySettings_;

	/**
	 * A simple constructor.
	 */

	public IhsJFieldListbox(IhsJTableModel model)
	{
		super(model);
		
		if (IhsRAS.traceOn(16, 256))
			IhsRAS.methodEntryExit(RASconstructor1);
		
        // Fetched once here. It must be assigned before updateFont runs at the end of the
        // constructor.
        topologySettings_ = IhsJavaApplicationManager.getJavaAppManager().getTopologySettings();

		setShowGrid(false);
		setAutoResizeMode(AUTO_RESIZE_ALL_COLUMNS);
		setBackground(IhsJctUtil.getBackgroundColor());
		// this is a single selection list
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		clearSelection();//Sometimes there are rows selected when this comp is made, lets get rid of that
		
		updateFont();
	}
	
	/**
	 * Only delegates to the superclass layout.
	 */
	public void doLayout()
	{
		super.doLayout();
	}
	
	/**
	 * Move the selected field one row downward in the list.
	 */
	public void moveFieldDown (boolean allowFirst)
	{
		long start = 0;
		boolean traceOn = IhsRAS.traceOn(16, 258);
		
		if (traceOn)
			start = IhsRAS.methodEntry(RASmoveFieldDown);
		
		int selectedRow[] = getSelectedRows();
		
		if (getSelectedRowCount() > 0)
		{
			// get current row and new row numbers
			int currentRow = selectedRow[0];
			int newRow = currentRow + 1;
			
			// Only the first selected row is moved; the list allows a single selection anyway.
			String fieldName = getValueAt(currentRow, 0).toString().trim();
			
			// The last row has no row below it, so it never moves. With 5 rows, rows 0 through 3
			// can move down.
			if (currentRow >= 0 && // first item in the list
			      currentRow < getRowCount()-1) // last item in the list
			{
			   // A NotSorted entry in row 1 stays put unless allowFirst is set. Any other field,
			   // or any other row, is swapped freely.
			   if(!fieldName.equals(IhsNLSText.getNLSText("NotSorted")) || //A NotSorted entry in the second row
			      currentRow != 1 ||           //only moves when allowFirst is set.
			     allowFirst)
			   {
				  rowSwap(currentRow, newRow);
			   }
			}
		}

		if (traceOn)
			 IhsRAS.methodExit(RASmoveFieldDown, start);
	}

	/**
	 * Move the selected field one row upward in the list.
	 */
	public void moveFieldUp (boolean allowFirst)
	{
		long start = 0;
		boolean traceOn = IhsRAS.traceOn(16, 258);
		
		if (traceOn)
			start = IhsRAS.methodEntry(RASmoveFieldUp);
		
		int selectedRow[] = getSelectedRows();
		
		if (getSelectedRowCount() > 0)
		{

			// get current row and new row numbers
			int currentRow = selectedRow[0];
			int newRow = currentRow - 1;

			// Row 0 has nothing above it and is left in place.
			if (currentRow > 0)  // first item in the list
			{
				String fieldName = getValueAt(currentRow, 0).toString().trim();

				// Only the moving row is checked. A NotSorted entry already in row 0 is swapped
				// down when another field moves up from row 1.
				if( !fieldName.equals(IhsNLSText.getNLSText("NotSorted")) || //A NotSorted entry is not moved into
				    newRow != 0 ||           //the first row unless allowFirst is set.
				    allowFirst)
				{
				    rowSwap(currentRow, newRow);
				}
			}
		}
		
		if (traceOn)
			 IhsRAS.methodExit(RASmoveFieldUp, start);
	}
	
    private final void updateFont()
    {
        // The table body and its header share the font stored under property T127. The stored
        // value must be a Font.
        Font tblFont = (Font)topologySettings_.getPropertyObject("T127");
        
        setFont(tblFont);
        getTableHeader().setFont(tblFont);
    }
}
