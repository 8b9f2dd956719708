package com.syrerio.ihs.pfdk.uil.sftable;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * One instance paints every column's header. getTableCellRendererComponent loads the column's
 * state into the fields before each paint, so the fields describe only the last column configured.
 */
public class UilSFTableHeaderRenderer extends JComponent implements TableCellRenderer
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software" +
                                            "\n5698-PFW" +
                                            "\n(C)Copyright by Northwind Software, a Contoso Company 1999." +
                                            "\nAll Rights Reserved." +
                                            "\nUS Government Users Restricted Rights - Use, duplication " +
                                            "\nor disclosure restricted by GSA ADP Schedule Contract with Contoso Corp.";

    /**
     * These sizes are in pixels. The click handler in UilSFTable$1 uses the same constants to
     * hit-test, so changing them moves drawing and click areas together.
     */
    public static final int SORT_ICON_WIDTH  = 16;
    public static final int SORT_ICON_HEIGHT = 16;
    public static final int BUFFER_WIDTH = 4;
    public static final int BUFFER_HEIGHT = 4;
    public static final int TOGGLE_FILTER_BUTTON_HEIGHT = 10;
    
    public static final int FIXED_TITLE_FRONT = 5;
    /**
     * FIXED_TITLE_BACK = 5 + 32 + 8 = 45, and FIXED_TITLE_WIDTH = 5 + 45 = 50 pixels added to the
     * title text width.
     */
    public static final int FIXED_TITLE_BACK = FIXED_TITLE_FRONT+2*SORT_ICON_WIDTH + 2*BUFFER_WIDTH;
    public static final int FIXED_TITLE_WIDTH = FIXED_TITLE_FRONT+FIXED_TITLE_BACK;
       
    /**
     * Both spacings work out to 16 + 4 = 20.
     */
    public static final int SORT_ICON_HSPACE = SORT_ICON_WIDTH+BUFFER_WIDTH;
    public static final int SORT_ICON_VSPACE = SORT_ICON_HEIGHT+BUFFER_HEIGHT;
    /**
     * The height reserves 14 pixels for the bar, while paint fills only
     * TOGGLE_FILTER_BUTTON_HEIGHT (10) of it.
     */
    public static final int TOGGLE_BAR_VSPACE = 14;
    
    private String headerTitle_             = "";
    private boolean columnCurrentlyFiltering_    = false;
    private boolean filterDirty_            = false;
    private boolean paintApplyBar_          = false;
    private String  filter_                 = "startFilter";
    private boolean isSorted_               = false;
    private boolean isSortedAscending_      = false;
    private boolean showFilterHeader_       = false;
    private boolean isFilterSet_            = false;
    private boolean hiliteColumnHeader_     = false;
    /**
     * Set by getHeightForHeader and read by paint and by the header click handler. It stays 0
     * until getHeightForHeader has run.
     */
    private int titleRowHeight_             = 0;
    private JTable myTable_;
    
    /**
     * Each renderer loads its icons once, at construction, from the topology interface's view
     * cache.
     */
    private final ImageIcon sortAscIcon_     = new ImageIcon(
                        IhsTopologyInterface.getTopologyInterface().
                            getViewCache().getImage("Uil_SortAscending.gif"));
    private final ImageIcon sortOnAscIcon_   = new ImageIcon(
                        IhsTopologyInterface.getTopologyInterface().
                            getViewCache().getImage("Uil_SortAscendingOn.gif"));
    private final ImageIcon sortDescIcon_    = new ImageIcon(
                        IhsTopologyInterface.getTopologyInterface().
                            getViewCache().getImage("Uil_SortDescending.gif"));
    private final ImageIcon sortOnDescIcon_  = new ImageIcon(
                        IhsTopologyInterface.getTopologyInterface().
                            getViewCache().getImage("Uil_SortDescendingOn.gif"));
    private final ImageIcon filterOnIcon_    = new ImageIcon(
                        IhsTopologyInterface.getTopologyInterface().
                            getViewCache().getImage("Uil_FilterOn.gif"));
    private final ImageIcon filterOffIcon_   = new ImageIcon(
                        IhsTopologyInterface.getTopologyInterface().
                            getViewCache().getImage("Uil_FilterOff.gif"));
    private final ImageIcon filterDirtyIcon_ = new ImageIcon(
                        IhsTopologyInterface.getTopologyInterface().
                            getViewCache().getImage("Uil_FilterDirty.gif")); 

    /**************************************************************************/
    /*  Set the column header's minimum column width based upon the size of the
    //  column's title.                                                        */
    /**************************************************************************/
    public int getWidthForTitle(String columnName)
    {
        FontMetrics fm = null;
        int width = 0;
		Font font = null;

        /**************************************************************/
        /*  Set the minimum column header width to the length of the   */
        /*  column title plus the fixed space reserved for the icons   */
        /*  and the spacing around the column header title.            */
        /**************************************************************/
        if ( null == fm )
        {
			font = getDefaultTitleFont();
			// A throwaway AWT Button supplies font metrics without needing a displayed component.
			fm   = new Button().getFontMetrics(font);
        } // if

		// For example, a title 60 pixels wide gives a minimum width of 110.
		width = fm.stringWidth(columnName) + FIXED_TITLE_WIDTH;

        return width;
    } // getWidthForTitle

	// ########################################################################
	//    Function Name : getDefaultTitleFont
	//	  Input         : none
	//    Output        : title font
	// ########################################################################
    private Font getDefaultTitleFont()
    {
        // Title width is measured with the look-and-feel TitledBorder font, not the table's font.
        return (Font)UIManager.get("TitledBorder.font");
    } // getDefaultTitleFont

	// ########################################################################
	//    Function Name : getTitleRowHeight
	//    Input         : none
	//    Output        : height of title row header
	// ############################################################################
    public int getTitleRowHeight()
    {
        return  titleRowHeight_;
    } // getTitleRowHeight
    
    /**************************************************************************/
    /*  Set the column header's minimum row height based upon the size of the */
    /*  font being used to render the table and the size of the header sort   */
    /*  columns.                                                              */
    /**************************************************************************/
    public int getHeightForHeader(JTable m_table)
    {
		int headerHeight = 0;
        FontMetrics fm = null;
        Font font   = null;
		
        /**************************************************************/
        /* Obtain the font metrics of the table's font.               */
        /**************************************************************/
        if ( null == fm )
        {
            font = m_table.getFont();
            fm   = new Button().getFontMetrics(font);
        }
        
		// For example, font height 15 and descent 3 give 18, which is 2 over the icon height. The
		// title row is then 2 + 20 + 1 = 23, the filter row adds 22 (total 45), and the toggle bar
		// adds 14 (total 59).
		int fontHeight   = fm.getHeight();
		int fontDescent  = fm.getDescent();
        int fontHeightWithDescent = fontHeight + fontDescent;
		int heightAdjustment = 0;

		if (fontHeightWithDescent > SORT_ICON_HEIGHT)      
            heightAdjustment = fontHeightWithDescent - SORT_ICON_HEIGHT;

        /**************************************************************/
        /* Determine the minimum height based on the size of the title*/
		/* row.                                                       */
        /**************************************************************/
		headerHeight = heightAdjustment + SORT_ICON_HSPACE + 1;
		// Stored before the filter and bar are added, so it measures the title row alone.
		titleRowHeight_ = headerHeight;

        /**************************************************************/
        /* Include the height of the column filter row when the table */
        /* contains column filters.                                   */
        /**************************************************************/
		if (showFilterHeader_)
		{
            headerHeight += heightAdjustment + 
								SORT_ICON_HSPACE;
		} // if

        /**************************************************************/
        /* Include the height of the filter toggle bar when any       */
        /* filters are set.                                           */
        /**************************************************************/	
		if (paintApplyBar_)
		{
			headerHeight += TOGGLE_BAR_VSPACE;
		} // if
		
		return headerHeight;
    } // getHeightForHeader

	// ############################################################################
	//	Function Name : paint
	//	Input         : g
	//	Output        : none
	// ############################################################################
    public void paint(Graphics g)
    {
        FontMetrics fm      = g.getFontMetrics();
        int fontHeight      = fm.getHeight();
        // This holds the descent, matching the height-plus-descent used by getHeightForHeader.
        int fontAscent      = fm.getDescent();
        int fontHeightWithDescent = fontHeight + fontAscent;
        int width = this.getWidth();
		int height = this.getHeight();
		
		g.clipRect(0, 0, width, height);
		// The clip bounds are kept so the narrower clips set later can be undone with setClip(r).
		Rectangle r = g.getClipBounds();
        
        int xloc = 0;
        int yloc = 0;

        /**************************************************************/
        /* Fill in the background of the header.                      */
        /**************************************************************/
        g.setColor(getBackground());
        g.fill3DRect(0, 0, width, height,true);  // header bkgrd

		/**************************************************************/
        /* Draw the title text in the title region of the header.     */
        /**************************************************************/
        g.setColor(getForeground());

		/**************************************************************/
        /* Fill in the header title text.                             */
        /**************************************************************/
		if ( null != headerTitle_)
		{
            /**************************************************************/
            /*  Insure that the text which is drawn does not extend into  */
            /*  the title space allocated to drawing sort or filter icons.*/
            /**************************************************************/    
            if (hiliteColumnHeader_)
                g.clipRect(4, 0, width-(2*BUFFER_WIDTH+SORT_ICON_WIDTH*2+5), height);
            else if (isSorted_)
                g.clipRect(4, 0, width-(BUFFER_WIDTH+SORT_ICON_WIDTH+5), height);
            
	        // The baseline sits 4 pixels above the bottom of the title row.
	        g.drawString(headerTitle_, 4, this.titleRowHeight_ - 4);
			
            /**************************************************************/
            /*  "Un-do" the effects of the previous clip call.            */
            /**************************************************************/
            g.setClip(r);
		} // if

        /**********************************************************/
        /* Paint the sort icons.  If the column header being sort */
        /* is the same as the current column being painted...paint*/
        /* the solid-colored sort arrow icon.                     */
        /**********************************************************/
        xloc = width-SORT_ICON_HSPACE;
        // The icon top is 18 pixels above the bottom of the title row; a title row of 23 gives y =
        // 5.
        yloc = this.titleRowHeight_ - SORT_ICON_VSPACE + 2;
        // When sorted descending, the "on" icon is drawn unless the header is hilited, in which
        // case the plain icon is drawn.
        if (isSorted_ & !isSortedAscending_)
        {
            if (hiliteColumnHeader_)
                g.drawImage(sortDescIcon_.getImage(),
                            xloc, yloc, null, this);
            else
                g.drawImage(sortOnDescIcon_.getImage(),
                            xloc, yloc, null, this);
        } // if
        else if (hiliteColumnHeader_)
        {
            g.drawImage(sortDescIcon_.getImage(),  xloc, yloc, null, this);
            if (hiliteColumnHeader_)
            {
                g.setColor(getBackground());
                // An unsorted but hilited icon gets a raised outline in the background color.
                g.draw3DRect(xloc,yloc,SORT_ICON_WIDTH,SORT_ICON_HEIGHT,true);
                g.setColor(getForeground());
            } // if
        } // else if

        // The ascending slot starts 40 pixels from the right edge: width - (20 + 4 + 16).
        xloc = width-(SORT_ICON_HSPACE + BUFFER_WIDTH + SORT_ICON_WIDTH);
        yloc = this.titleRowHeight_ - SORT_ICON_VSPACE + 2;
        if (isSorted_ & isSortedAscending_)
        {
            if (!hiliteColumnHeader_)
            {
                // With no hilite the descending icon is not drawn, so the solid ascending icon
                // shifts 20 pixels into the rightmost slot. With width 200 it moves from 160 to
                // 180.
                xloc+=20;
                g.drawImage(sortOnAscIcon_.getImage(), xloc, yloc, null,  this);
            } // if
            else
            {
                g.drawImage(sortAscIcon_.getImage(), xloc, yloc, null, this);
            } // else
        } // if
        else if (hiliteColumnHeader_)
        {
            g.drawImage(sortAscIcon_.getImage(), xloc, yloc, null,  this);
            if (hiliteColumnHeader_)
            {
                g.setColor(getBackground());
                g.draw3DRect(xloc,yloc,SORT_ICON_WIDTH,SORT_ICON_HEIGHT,true);
                g.setColor(getForeground());
            } // if
        } // else if
        
        /************************************************************/
        /* Paint the text of the filter.                             */
        /************************************************************/
        int currentOffset = this.titleRowHeight_;
		if (showFilterHeader_)
		{
            xloc = 4;

            /************************************************************/
            /* Paint a border around the filter text before inserting   */
            /* the filter text.                                         */
            /************************************************************/
            g.setColor(getBackground());
            g.draw3DRect(xloc,currentOffset,width-8,fontHeightWithDescent, true);
            xloc += 4;
   			
    		// When no filter is set, filter_ is overwritten with localized text until the next
    		// getTableCellRendererComponent call reloads it.
    		if (!isFilterSet_)
                filter_ = IhsNLSText.getNLSText("NoFilterValueSet");
			
            g.setColor(getForeground());
            // The filter text is clipped 4 pixels short of the right edge so it stays inside its
            // box.
            g.clipRect(0, 0, width-4, height);
            g.drawString(filter_, xloc, currentOffset + fontHeight - 2);
            g.setClip(r);

            // Moves past the filter box (font height plus descent) and a 4-pixel gap.
            currentOffset += (fontHeightWithDescent + 4);
        } // if
		
        /**********************************************************/
        /* Paint the Filter/Hilite toggle bar                     */
        /**********************************************************/	
		if (paintApplyBar_)
		{
            xloc = 0;
			
            g.setColor(getBackground());
            // The bar spans the full width of the header.
            g.fill3DRect(xloc, currentOffset, width, TOGGLE_FILTER_BUTTON_HEIGHT, true);
        } // if
			
        /*******************************************************/
        /* Paint the toggle icons, offset from the current x   */
        /* location.                                           */
        /*******************************************************/
        int middleX = width/2;
			
        int offsetX = xloc;
        int offsetY = 0;
			
        // The state icon is centered horizontally. A dirty filter takes priority over active, and
        // active over inactive.
        if (null != filter_ && isFilterSet_)
        {
            if (filterDirty_)
            {
                xloc = middleX - filterDirtyIcon_.getIconWidth()/2;
                yloc = offsetY + filterDirtyIcon_.getIconHeight()/2;
                g.drawImage(filterDirtyIcon_.getImage(),
                            offsetX + xloc, currentOffset + yloc, null, this);
            } // if
            else if (columnCurrentlyFiltering_)
            {
                xloc = middleX - filterOnIcon_.getIconWidth()/2;
                yloc = offsetY + filterOnIcon_.getIconHeight()/2;
                g.drawImage(filterOnIcon_.getImage(),
                            offsetX + xloc, currentOffset + yloc, null, this);
            } // else if
            else // not being filtered
            {
                xloc = middleX - filterOffIcon_.getIconWidth()/2;
                yloc = offsetY + filterOffIcon_.getIconHeight()/2;
                g.drawImage(filterOffIcon_.getImage(),
                            offsetX + xloc, 
                            currentOffset + yloc, null, this);
            } // else
        } // if
    } // paint

	// ############################################################################
	//    Function Name : getTableCellRendererComponent
	//    Input         : JTable table
	//                  : Object value
	//                  : boolean isSelected
	//                  : boolean hasFocus
	//                  : int row
	//                  : int column
	//    Output        : this renderer component
	// ############################################################################
    public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected,boolean hasFocus, int row, int column)
    {
        // Per-column state is reset here on every call. A table that is not a UilSFTable never
        // gets the bar or a filter row change.
        myTable_ = table;
        paintApplyBar_ = false;
        // value must not be null, since toString() is called on it.
        headerTitle_ = value.toString();

        UilSFTable mTable = null;
        IUilSFTableModel userModel = null;

        /************************************************************/
        /* Determine width of column title, set valid column width, */
        /* and determine the height and width of this return        */
        /* Component.                                               */
        /************************************************************/
        if (myTable_ instanceof UilSFTable)
        {
            mTable = (UilSFTable)myTable_;
            showFilterHeader_ = mTable.getShowFilterHeader();

            paintApplyBar_ = mTable.areAnyFiltersSet();
        } // if

        int width = getWidthForTitle(value.toString());
        // Besides returning the height, this sets titleRowHeight_ for paint.
        int height = getHeightForHeader(table);
        this.setPreferredSize(new Dimension(width, height));
        if (null != myTable_)
        {
            // The table's model must implement IUilSFTableModel, or the cast throws
            // ClassCastException.
            userModel = (IUilSFTableModel)table.getModel();

            // Model queries take the model index, while the hilite check below uses the view
            // index.
            int realColumnIndex = table.convertColumnIndexToModel(column);
            columnCurrentlyFiltering_ = userModel.isColumnFilterActive(realColumnIndex);
			
            filter_ = userModel.getFilterStringRepresentation(realColumnIndex);

            isFilterSet_ = userModel.isColumnFilterSet(realColumnIndex);
			
            IUilFilter filt = userModel.getFilterForColumn(realColumnIndex);
            if (null != filt)
                filterDirty_ = filt.isDirty();
            else
                filterDirty_ = false;

            /************************************************************/
            /* If the column header is currently sorted, show this on   */
            /* the column header.                                       */
            /************************************************************/
            if (realColumnIndex == userModel.getColumnCurrentlySorted())
            {
                isSorted_ = true;
                isSortedAscending_ = userModel.getCurrentlySortedAscending();
            } // if
            else
            {
                // isSortedAscending_ is left as it was; paint only reads it together with
                // isSorted_.
                isSorted_ = false;
			} // else
        } // if

        /************************************************************/
        /* Determine whether this column header is to be hilited.   */
        /************************************************************/
        if (null != mTable)
        {
            // Compared with the view column index; -1 hilites no column.
            if (column == mTable.whichColumnToHilite())
                hiliteColumnHeader_ = true;
            else
                hiliteColumnHeader_ = false;
        } // if
        return this;
    } // getTableCellRendererComponent
} // UilSFTableHeaderRenderer
