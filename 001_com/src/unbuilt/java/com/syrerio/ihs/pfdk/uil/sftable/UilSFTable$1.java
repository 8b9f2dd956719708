package com.syrerio.ihs.pfdk.uil.sftable;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/************************************************************************/
/* This anonymous class, which extends the MouseAdapter class, provides */
/* a mouse-clicked handler for the table's header.  It determines the   */
/* position within the header of where the click occurred relative to   */
/* column locations, and then performs the appropriate column header    */
/* interaction associated with the row (title, filter, sort icons) where*/
/* the click occured.                                                   */
/************************************************************************/
class UilSFTable$1 extends MouseAdapter
{
    private final JTable tableView;
    private final UilSFTable sfTable;

    /**
     * The listener keeps the owning table and the JTable whose header it serves; both stay fixed
     * for the listener's life.
     */
    UilSFTable$1(UilSFTable table, JTable tableView)
    {
        sfTable = table;
        this.tableView = tableView;
    }
    
	// ############################################################################
	//    Function Name : mousePressed
	//    Input         : MouseEvent event
	//    Output        : none
	// ############################################################################
    public void mousePressed(MouseEvent event)
    {
        // The press point is kept so that mouseReleased can measure how far the mouse moved before
        // release.
        sfTable.initialClickPoint = event.getPoint();
    } // mousePressed
    
	// ############################################################################
	//    Method Name : mouseReleased
	//    Input       : MouseEvent event
	//    Output      : none
	// ############################################################################
    public void mouseReleased(MouseEvent event)
    {
        // The tolerance applies to each axis separately. For example, a press at (10,5) and a
        // release at (12,4) move 2 and 1 pixels, both within 2, so the release counts as a click.
        int tolerance = 2;  // pixels
        Point point = event.getPoint();
        
        /**************************************************************/
        /*  If:                                                       */
        /*      -- The mouse has been moved                           */
        /*      -- The x and y delta of movement is less than the     */
        /*         allowable tolerance                                */
        /*  Then treat the mouse click as a mouse button click.       */
        /**************************************************************/
        if (
                sfTable.initialClickPoint.equals(point) == false &&
                Math.abs((sfTable.initialClickPoint.x - point.x)) <= tolerance &&
                Math.abs ((sfTable.initialClickPoint.y - point.y)) <= tolerance
            )
        {
            // A release at exactly the press point is left out because AWT already delivers
            // mouseClicked for it. Calling it here as well would handle that click twice.
            mouseClicked(event);
        } // if
    } // mouseReleased

	// ############################################################################
	//	Function Name : mouseClicked
	//	Input         : event
	//	Output        : none
	// ############################################################################
    public void mouseClicked(MouseEvent event)
    {
        // These sizes stay 0 unless column 0's header renderer is a UilSFTableHeaderRenderer. In
        // that case every region below is computed from zeros.
        int SORT_ICON_WIDTH  			= 0;
        int SORT_ICON_HEIGHT 			= 0;
        int BUFFER_WIDTH     			= 0;
        int BUFFER_HEIGHT    			= 0;
        int TOGGLE_FILTER_BUTTON_HEIGHT	= 0;
        int titleRowHeight_ 			= 0;

		/****************************************************************/
		/*  Get the current column model, and set up the default x and y*/
		/*  locations which will determine from where the drawing of the*/
		/*  sort lines occurs.                                          */
		/****************************************************************/
        TableColumnModel m1 = tableView.getColumnModel();
        // Past the last column getColumnIndexAtX returns -1. convertColumnIndexToModel passes a
        // negative index through unchanged, so the check below rejects it.
        int columnAtPoint = m1.getColumnIndexAtX(event.getX());
        int iRealColumn = tableView.convertColumnIndexToModel(columnAtPoint);
        
        // Only single clicks act. The second event of a double click has a click count of 2 and is
        // ignored.
        if (event.getClickCount() == 1 && iRealColumn != -1)
        {
			/****************************************************************/
			/*  Get the column.  The result is not used.                    */
			/****************************************************************/
            m1.getColumn(columnAtPoint);
            
			/****************************************************************/
			/*  Obtain the header associated with the click event.          */
			/****************************************************************/
            JTableHeader tableHeader = tableView.getTableHeader();
            
			/****************************************************************/
			/*  Get the column model of the header.                         */
			/****************************************************************/
            TableColumnModel headerColumnModel = tableHeader.getColumnModel();
            
            
            // The sizes read from column 0's renderer are applied to whichever column was clicked.
            TableCellRenderer tcr = headerColumnModel.getColumn(0).getHeaderRenderer();
            if (tcr instanceof UilSFTableHeaderRenderer)
            {
                UilSFTableHeaderRenderer sfc = (UilSFTableHeaderRenderer)tcr;
                SORT_ICON_WIDTH 			= sfc.SORT_ICON_WIDTH;
                SORT_ICON_HEIGHT 			= sfc.SORT_ICON_HEIGHT;
                BUFFER_WIDTH 				= sfc.BUFFER_WIDTH;
                BUFFER_HEIGHT 				= sfc.BUFFER_HEIGHT;
                TOGGLE_FILTER_BUTTON_HEIGHT = sfc.TOGGLE_FILTER_BUTTON_HEIGHT;
                // The title row height is set on the renderer by getHeightForHeader, so it is 0
                // until the header has been laid out once.
                titleRowHeight_ 			= sfc.getTitleRowHeight();
            } // if
            
            /*****************************************************************/
            /* The following code provides the coordinates of the rows in    */
            /* the header: the title row with the sort icons, the filter row */
            /* and the filter toggle bar.                                    */
            /*****************************************************************/
            /**************************************************************/
			/* Start the X location of the column at the end of the       */
            /* previous column.                                           */
            /**************************************************************/
            int headerx = 0;
            int headery = 0;
            // Summing the widths of the view columns to the left gives the clicked column's left
            // edge. For example, widths 100 and 80 with a click in view column 2 give headerx =
            // 180.
            for (int i = 0; i < columnAtPoint; i++)
            {
                headerx += m1.getColumn(i).getWidth();                
            } // for
            
            /**************************************************************/
            /* Compute the location of the end point of the column (the   */
            /* end of the column's width).                                */
            /**************************************************************/
            int tc_right = headerx + m1.getColumn(columnAtPoint).getWidth();
            /**************************************************************/
            /* The height of the column is equal to the height of the     */
            /* header.                                                    */
            /**************************************************************/
            headery = tableHeader.getHeaderRect(columnAtPoint).height;
            // The sort icons sit one buffer above the bottom of the title row, with the descending
            // icon rightmost. With 16-pixel icons, a 4-pixel buffer, a title row of 23 and a
            // column right edge at 200: fromY=3, toY=19, ascX=160, descX=180.
            int fromY = titleRowHeight_ - SORT_ICON_HEIGHT - BUFFER_HEIGHT;
            int toY   = fromY + SORT_ICON_HEIGHT;
            int ascX  = tc_right - (2*SORT_ICON_WIDTH + 2*BUFFER_WIDTH);
            int descX = ascX + (SORT_ICON_WIDTH + BUFFER_WIDTH);
            
            // The filter row is taken to be the band directly under the title row, of the same
            // height.
            int filterYTop = titleRowHeight_;
            int filterYBottom = filterYTop + titleRowHeight_;
            
            // tableView must be a UilSFTable here, or the cast throws ClassCastException.
            UilSFTable tbl = (UilSFTable) tableView;
            
            /**************************************************************/
            /* When the table contains column filters, the bottom of the  */
            /* header holds the filter toggle bar.                        */
            /**************************************************************/
            int headerHeight = headery;
            // The toggle bar is present only when some filter is set. This matches the renderer,
            // which reserves the bar on the same condition.
            if (tbl.areAnyFiltersSet() == true)
            {
                headerHeight = headery - TOGGLE_FILTER_BUTTON_HEIGHT;
            } // if
            
            /**************************************************************/
            /* The following code determines in which row of the header   */
            /* the mouse has been clicked.                                */
            /**************************************************************/
            int currentX     = event.getX();
            int currentY     = event.getY(); 
            // The toggle bar test runs first, so where its band meets the filter row, the toggle
            // bar wins.
            boolean clickedInToggleButtonBar = (currentY >= headerHeight);
            boolean clickedInTitleRow = ((currentY >= fromY) & (currentY <= toY));
            boolean clickedInFilterRow = ((currentY >= filterYTop) & (currentY <= filterYBottom));
            
            /**************************************************************/
            /* If the user clicked in the toggle filters/hilite button bar*/
            /**************************************************************/
            if (clickedInToggleButtonBar == true)
            {
                IUilSFTableModel umodel = sfTable.getIUilSFTableModel();
                
                // A click on the bar switches an active filter off. It switches a filter on only
                // if one is set, so clicking a column with no filter changes nothing.
                if (umodel.isColumnFilterActive(iRealColumn))
                {
                    umodel.setColumnFilterActive(iRealColumn, false);
                    // The selection is cleared whenever the set of shown rows changes.
                    sfTable.clearSelection();
                    
                } // if
                else if (umodel.isColumnFilterSet(iRealColumn))
                {
                    umodel.setColumnFilterActive(iRealColumn, true);
                    sfTable.clearSelection();
                } // else if
            } // if
            /**************************************************************/
            /* Else, the user clicked on the title row of the header.     */
            /**************************************************************/
            else if (clickedInTitleRow == true)
            {
                /**********************************************************/
                /* If the click occurred in the sort icon area.           */
                /**********************************************************/
                if (currentX >= ascX)
                {
                    // The ascending icon spans ascX to ascX + SORT_ICON_WIDTH inclusive. Clicks in
                    // the buffer between the two icons match neither.
                    boolean inAscArea  = ((currentX >= ascX) & (currentX <= ascX + SORT_ICON_WIDTH));
                    /**************************************************************/
                    /* A mouse click in the sort ascending icon has occured.      */
                    /**************************************************************/
                    if (inAscArea)
                    {
                        // Only the ascending sort keeps the selection; the descending branch below
                        // clears it.
                        int[] selectedRowIndices = sfTable.getSelectedRows();
                        int selectedRows = sfTable.getSelectedRowCount();
                        
                        /******************************************************/
                        /* Save java selected row indexes and translate them  */
                        /* to model indexes so they won't get lost during     */
                        /* the sort operation.                                */
                        /******************************************************/
                        for (int i = 0; i < selectedRows; i++)
                        {
                            // The indexes are rewritten in place from view rows to model rows, so
                            // they stay valid across the sort.
                            selectedRowIndices[i] = sfTable.mySFTableModel.getOriginalRowIndex(selectedRowIndices[i]);
                        } // for
                        
                        sfTable.getIUilSFTableModel().clearSwapQueue();
                        sfTable.getIUilSFTableModel().sortByColumn(iRealColumn, true);
                        
                        /******************************************************/
                        /* After the sort, turn deselect all java rows, and   */
                        /* reselct the last set of selected rows.             */
                        /******************************************************/
                        sfTable.clearSelection();
                        for (int i = 0; i < selectedRows; i++)
                        {
                            // Each row is reselected as a one-row interval at its new view
                            // position.
                            sfTable.addRowSelectionInterval(sfTable.mySFTableModel.getVisualRowIndex(selectedRowIndices[i]),
                                                            sfTable.mySFTableModel.getVisualRowIndex(selectedRowIndices[i]));
                        } // for
                    } // if
                    
                    /******************************************************/
                    /* A mouse click in the sort descending icon has      */
                    /* occured.                                           */
                    /******************************************************/
                    boolean inDescArea = ((currentX >= descX) & (currentX <= descX + SORT_ICON_WIDTH));
                    // descX lies past the ascending icon plus its buffer, so at most one of the
                    // two areas matches a click.
                    if (inDescArea)
                    {
                        sfTable.getIUilSFTableModel().clearSwapQueue();
                        sfTable.getIUilSFTableModel().sortByColumn(iRealColumn, false);
                        sfTable.clearSelection();
                    } // if
                } // if
            } // else if
            /**************************************************************/
            /* Else, the user clicked in the filter row of the header.    */
            /**************************************************************/
            else if (clickedInFilterRow == true)
            {
                // The filter editor is anchored at the column's left edge just above the filter
                // row. The point is then converted from header coordinates to table coordinates.
                sfTable.point = new java.awt.Point(headerx, filterYTop - 1);
                sfTable.point = javax.swing.SwingUtilities.convertPoint(tableHeader, sfTable.point, tableView);
                
                java.awt.Frame frame = null;
                frame = sfTable.getParentFrame();
                
                sfTable.mySFTableModel.editFilterForColumn(iRealColumn, frame, tableView, sfTable.point);
                sfTable.clearSelection();
            } // else if
            
            // The header and table are revalidated and repainted after every single click on a
            // column, so any changed sort or filter state is shown.
            tableView.getTableHeader().invalidate();
            tableView.getTableHeader().validate();
            tableView.getTableHeader().repaint();
            tableView.revalidate();
            tableView.repaint();
            
        } // if
    } // mouseClicked
} // UilSFTable.1
