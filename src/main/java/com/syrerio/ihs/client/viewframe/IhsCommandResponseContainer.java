/*
 * Shows console messages as rows of a two-column grid of message text and timestamp, under a fixed
 * header row 0, and runs the right-click menu that acts on them. Callers pass zero-based entry
 * positions to addText, disposeRow, expose, getRowString, setRowComplete and setRowForeground,
 * which shift them by one past the header; getCommandResponse takes the grid row as is. doLayout
 * splits the parent's width into column widths and caches them in columnWidths_, which addText
 * then forces onto each new row's labels. A button-3 press goes through RMouseAdapter to
 * displayPopupMenu, which builds a menu whose selections come back through actionPerformed or
 * itemStateChanged to menuItemSelected, and that method forwards the work to the owning
 * IhsCommandResponseArea.
 */
package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.JctCell;
import com.welmeno.jct.JctCellRectangle;
import com.welmeno.jct.JctGrid;
import com.welmeno.jct.JctGridDesc;
import com.welmeno.jct.JctLabelArea;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsClientProgrammerControls;
import com.syrerio.ihs.client.util.IhsStringUtil;
import com.syrerio.ihs.reuse.gui.IhsAWTUtility;
import com.syrerio.ihs.reuse.gui.IhsCheckboxMenuItem;
import com.syrerio.ihs.reuse.gui.IhsMenu;
import com.syrerio.ihs.reuse.gui.IhsMenuItem;
import com.syrerio.ihs.reuse.gui.IhsPopupMenu;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Component;
import java.awt.Font;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

/**
 * Acts as its own ActionListener and ItemListener so that plain menu items and the auto-scroll
 * checkbox item both end up in menuItemSelected.
 */
public class IhsCommandResponseContainer extends JctGrid implements ActionListener, ItemListener
{
    //--------------------------------------------------------------------
    //                      Constants
    //--------------------------------------------------------------------
    private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n" +
                                                         "5697-GEM\n" +
                                                         "(c)Example Vendor 1997,2001\n" +
                                                         "All rights reserved";

    /**
     * Trace names passed to the IhsRAS entry and exit calls to label each method's trace records.
     */
    private static final String CLASS_NAME = "IhsCommandResponseContainer";
    private static final String RASconstructor1 = CLASS_NAME + ":" + CLASS_NAME + "(detailsView)";
    private static final String RASitemStateChanged = CLASS_NAME + "itemStateChanged(ItemEvent)";
    private static final String RASactionPerformed = CLASS_NAME + "actionPerformed(ActionEvent)";
    private static final String RASrefreshListData = CLASS_NAME + ":refreshListData(aList)";
    private static final String RASsetRowForeground = CLASS_NAME + ":setRowForeground(rowNum)";
    private static final String RASsetRowComplete = CLASS_NAME + ":setRowComplete(rowNum)";
    private static final String RASclose = CLASS_NAME + ":close(void)";
    private static final String RASsetListColumns = CLASS_NAME + ":setListColumns";
    private static final String RASclearListData = CLASS_NAME + ":clearListData";
    private static final String RASlayout = CLASS_NAME +":doLayout()";
    private static final String RASsetFont = CLASS_NAME + ":setFont(aFont)";
    private static final String RASmenuItemSelected = CLASS_NAME + ":menuItemSelected(aMenuItem)";

    /**
     * Grid column indices of the message and date cells. setRowComplete and setRowForeground walk
     * columns from 1 up to getNumColumns() - 1.
     */
    private static final int MSG_COLUMN = 1;
    private static final int DATE_COLUMN = 2;
    private static final int FIRST_COLUMN = 1;
    private static final int NUM_COLUMNS = 2;
    /**
     * Percent shares of the parent's width that doLayout gives to each column; together they leave
     * 1% unassigned.
     */
    private static final int MSG_COLUMN_SIZE = 84;
    private static final int DATE_COLUMN_SIZE = 15;


    //--------------------------------------------------------------------
    //                      Members
    //--------------------------------------------------------------------
    private Object methodLock_ = new Object();
    /**
     * Single mouse listener registered in the constructor; it reacts only to button-3 presses.
     */
    private RMouseAdapter theMouseListener_ = new RMouseAdapter( this );

    /**
     * Owning area that holds the console data and carries out the save, clear, auto-scroll and
     * test actions; close sets it to null.
     */
    private IhsCommandResponseArea commandArea_ = null;

    /**
     * Cell under the pointer at the last popup request, as found by cellHitTest; the copy items
     * and whether they appear depend on it. Row 0 is the header, and column 0 is not treated as a
     * message cell.
     */
    private JctCell lastCellClicked_;

    /**
     * Parent width at the last column recalculation; because it starts at 0, the first layout with
     * a nonzero parent width computes the columns.
     */
    int parentWidth_ = 0;
    /**
     * Cached pixel widths, with index 0 for the message column and 1 for the date column. Both
     * stay 0 until doLayout runs with a nonzero parent width, so rows added before then get width
     * 0 until the next recalculation resets them.
     */
    int[] columnWidths_ = new int[NUM_COLUMNS];

    // Popup Menu Items
    private Menu menu_;
    /**
     * Sort submenu that holds the ascending and descending items; each item here gets an NLS label
     * plus the help class name and help topic passed to its constructor.
     */
    private IhsMenu menuSort_ =            new IhsMenu(IhsNLSText.getNLSText("SortMenu"),
                                                       "com.syrerio.ihs.client.help.IhsEUCHelp",
                                                       IhsEUCHelp.PDSort);

    /**
     * Checkbox item whose state is reloaded from commandArea_ each time a popup is built, so it
     * shows the current auto-scroll setting.
     */
    private IhsCheckboxMenuItem menuItemAutoScroll_ = new IhsCheckboxMenuItem(IhsNLSText.getNLSText("AutoScroll"),
                                                       "com.syrerio.ihs.client.help.IhsEUCHelp",
                                                       IhsEUCHelp.PDAutoScrollConsole);

    private IhsMenuItem menuItemSelectAll_  =  new IhsMenuItem(IhsNLSText.getNLSText("SelectAllMenu"),
                                                       "com.syrerio.ihs.client.help.IhsEUCHelp",
                                                       IhsEUCHelp.PDSelectAllConsole);
    private IhsMenuItem menuItemDeselectAll_  =  new IhsMenuItem(IhsNLSText.getNLSText("DeselectAllMenu"),
                                                       "com.syrerio.ihs.client.help.IhsEUCHelp",
                                                       IhsEUCHelp.PDDeselectAllConsole);

    /**
     * Save and Save and Clear are added to a popup only while the client reports a server
     * connection; Clear is always offered.
     */
    private IhsMenuItem menuItemSave_  =  new IhsMenuItem(IhsNLSText.getNLSText("SaveAllConsole"),
                                                       "com.syrerio.ihs.client.help.IhsEUCHelp",
                                                       IhsEUCHelp.PDSaveAllConsole);
    private IhsMenuItem menuItemClear_ =  new IhsMenuItem(IhsNLSText.getNLSText("ClearMenu"),
                                                       "com.syrerio.ihs.client.help.IhsEUCHelp",
                                                       IhsEUCHelp.PDClearConsole);
    private IhsMenuItem menuItemSaveAndClear_ =  new IhsMenuItem(IhsNLSText.getNLSText("SaveAndClearMenu"),
                                                      "com.syrerio.ihs.client.help.IhsEUCHelp",
                                                      IhsEUCHelp.PDSaveAndClearConsole);
    private IhsMenuItem menuItemSortAsc_ =  new IhsMenuItem(IhsNLSText.getNLSText("AscendingMenu"),
                                                       "com.syrerio.ihs.client.help.IhsEUCHelp",
                                                       IhsEUCHelp.PDSortAscending);

    private IhsMenuItem menuItemSortDsc_ =  new IhsMenuItem(IhsNLSText.getNLSText("DescendingMenu"),
                                                       "com.syrerio.ihs.client.help.IhsEUCHelp",
                                                       IhsEUCHelp.PDSortDescending);

    /**
     * Copy Cell copies the text of lastCellClicked_; Copy Line copies every selected row, one line
     * each.
     */
    private IhsMenuItem menuItemCopyCell_ =  new IhsMenuItem(IhsNLSText.getNLSText("CopyCell"),
                                                       "com.syrerio.ihs.client.help.IhsEUCHelp",
                                                       IhsEUCHelp.PDCopyCell);

    private IhsMenuItem menuItemCopyLine_ =  new IhsMenuItem(IhsNLSText.getNLSText("CopyLine"),
                                                       "com.syrerio.ihs.client.help.IhsEUCHelp",
                                                       IhsEUCHelp.PDCopyLine);
    // Test items, not added to any menu
    private IhsMenuItem menuItemAddDummyMsg_ =  new IhsMenuItem("Add dummy message");
    private IhsMenuItem menuItemAddDummyCmd_ =  new IhsMenuItem("Add dummy command");
    private IhsMenuItem menuItemAddDummyRsp_ =  new IhsMenuItem("Add dummy response");
    private IhsMenuItem menuItemAddDummyLastRsp_ =  new IhsMenuItem("Add dummy last response");

    /**
     * Trace names for the nested mouse adapter.
     */
    private static final String RASRMouseAdapter = CLASS_NAME + ".RMouseAdapter";
    private static final String RASmousePressed = RASRMouseAdapter + ":mousePressed(MouseEvent)";

    //--------------------------------------------------------------------
    //                      Initialization
    //--------------------------------------------------------------------
    public IhsCommandResponseContainer(IhsCommandResponseArea view)
    {
        // The grid starts with no rows; setListColumns fills row 0 as the header, so message rows
        // begin at 1.
        super(0, NUM_COLUMNS);  // 0 rows
        // Trace records are written only when IhsRAS reports the given level and component as
        // enabled; the token pairs the entry record with its exit record.
        boolean traceOn = IhsRAS.traceOn(1024, 16);
        long token = 0;

        if (traceOn)
            token = IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(view));

        setRowMode(true);  // rows are selected when selected by user

        commandArea_ = view;

        setDrawBorderStyle(IhsClientProgrammerControls.gridBorderStyle());

        // Multi-select lets several rows be selected at once, and getTextMultiLineClicked turns
        // them into several lines.
        setSliceMode(true);
        setMultiSelect(true);
        // The header row is made unselectable so that selection and copying cover only message
        // rows.
        getRowDescriptor(0).setSelectable(false);
        // The columns and header labels must exist before autoLayoutRows lays out the rows below.
        setListColumns();
        setAutoSwapEnable(false);
        autoLayoutRows();

        // The sort items are grouped into their submenu once here; close later drops these
        // references.
        menuSort_.add(menuItemSortAsc_);
        menuSort_.add(menuItemSortDsc_);

        // Right-clicks reach displayPopupMenu through this adapter.
        addMouseListener(theMouseListener_);

        if (traceOn)
            IhsRAS.methodExit(RASconstructor1, token, IhsRAS.toString(this));
    }


    //--------------------------------------------------------------------
    //                      Methods
    //--------------------------------------------------------------------
    public void actionPerformed(ActionEvent e)
    {
        // Plain menu items arrive here. The event source is cast to MenuItem, so a component of
        // any other kind registered with this listener would raise a ClassCastException.
        boolean traceOn = IhsRAS.traceOn(64, 2);
        long token = 0;

        if (traceOn)
            token = IhsRAS.methodEntry(RASactionPerformed, IhsRAS.toString(e));

        menuItemSelected((MenuItem)e.getSource());

        if (traceOn)
            IhsRAS.methodExit(RASactionPerformed, token);
    }

    /*
     * Add a new row to the container on the given position and set associated object to the given object.
     */
    public void addText(IhsCommandResponse entry, int position)
    {
        // Insertions, deletions and expose calls share methodLock_, so a row is not removed or
        // exposed while another thread is filling one in; the other methods do not take the lock.
        synchronized (methodLock_)
        {
            boolean traceOn = IhsRAS.traceOn(1024, 2);
            long token = 0;

            if (traceOn)
                token = IhsRAS.methodEntry(RASrefreshListData, IhsRAS.toString(entry));

            // A null entry fails the assertion before any row is inserted.
            IhsAssert.notNull(entry);

            IhsCommandResponseText text = null;

            position += 1;  // row 0 is the header row

            // The empty row is inserted first and then filled cell by cell; for example, position
            // 0 fills grid row 1, just below the header.
            insertRow( position );

            // text and date go in separate columns

            // in column 1 the text
            // store the data for later lookup
            text = entry.getTextLabel();
            // The entry is attached to the message label so that getCommandResponse can find it
            // again from the grid cell.
            text.setUserData(entry);

            // set column width
            text.setForcedWidth(columnWidths_[0]);
            // The forced width comes from columnWidths_ as doLayout last computed it, and the row
            // keeps it until the parent width changes again.
            setAt(position, MSG_COLUMN, text);

            // in the next column, the date
            JctLabelArea dateText = entry.getDateTimeLabel();

            // set column width
            dateText.setForcedWidth(columnWidths_[1]);
            setAt(position, DATE_COLUMN, dateText);

            if (traceOn)
                IhsRAS.methodExit(RASrefreshListData, token);
        }
    }

    //--------------------------------------------------------------------
    /**
     *                     Remove all message entries of the container.
     */
    public void clearListData()
    {
         boolean traceOn = IhsRAS.traceOn(1024, 2);
         long token = 0;

         if (traceOn)
             token = IhsRAS.methodEntry(RASclearListData);

         // Unlike addText and disposeRow, this does not take methodLock_.
         removeAllRows();

         if (traceOn)
             IhsRAS.methodExit(RASclearListData, token);
    }

    //--------------------------------------------------------------------

    public void close()
    {
        boolean traceOn = IhsRAS.traceOn(1024, 2);
        long token = 0;

        if (traceOn)
            token = IhsRAS.methodEntry(RASclose);

        // release references
        commandArea_ = null;
        menuSort_ = null;

        menuItemSave_ = null;
        menuItemClear_ = null;
        menuItemSaveAndClear_ = null;
        menuItemAutoScroll_ = null;
        menuItemSortAsc_ = null;
        menuItemSortDsc_ = null;

        menuItemAddDummyMsg_ = null;
        menuItemAddDummyCmd_ = null;
        menuItemAddDummyRsp_ = null;
        menuItemAddDummyLastRsp_ = null;

        // The parent container is emptied first; then this grid's own children are removed,
        // including the popup menus that displayPopupMenu added.
        getParent().removeAll();

        removeAll();

        if (traceOn)
            IhsRAS.methodExit(RASclose, token);
    }



    //--------------------------------------------------------------------
    //
    //--------------------------------------------------------------------
    private IhsMenu createContainerMenu(int row)
    {
        // A fresh untitled menu is built on each request so that its items follow the current
        // connection, click and selection state.
        IhsMenu tmpMenu = new IhsMenu("");

        tmpMenu.add(menuItemClear_);

        // Save entries appear only while the client is connected to the server.
        if ( IhsClient.getEUClient().serverConnected() == true)
        {
            tmpMenu.add(menuItemSave_);
            tmpMenu.add(menuItemSaveAndClear_);
        }

        // add the copy entries
        if ( lastCellClicked_!= null && lastCellClicked_.row != 0 && lastCellClicked_.column != 0 )
        {
            // Copy Cell needs a clicked message cell, which means neither the header row nor
            // column 0; this branch also opens the copy group with a separator.
            tmpMenu.addSeparator();
            tmpMenu.add(menuItemCopyCell_);
        }

        // Copy Line is offered only when the clicked cell is part of the selection. For example, a
        // click on column 1 of a selected row 3 gives separator, Copy Cell, Copy Line; a click on
        // column 0 of a selected row gives the separator and Copy Line only.
        if ( lastCellClicked_!= null && lastCellClicked_.row != 0 && isSelected(lastCellClicked_.row,lastCellClicked_.column) )
        {
            if ( lastCellClicked_.column == 0 )
                tmpMenu.addSeparator();  // add separator if we didn't add one
            tmpMenu.add(menuItemCopyLine_ );
        }

        // The auto-scroll checkbox always ends the menu after its own separator, with its tick
        // taken from commandArea_ when the menu is built.
        tmpMenu.addSeparator();
        menuItemAutoScroll_.setState( commandArea_.getLogAutoScroll() );
        tmpMenu.add(menuItemAutoScroll_);

        return tmpMenu;
    }

    //--------------------------------------------------------------------
    //
    //--------------------------------------------------------------------
    private IhsMenu createMsgMenu()
    {
        // Builds the menu for a click on a message row, with the same item order and conditions as
        // createContainerMenu.
        IhsMenu tmpMenu = new IhsMenu("");

        tmpMenu.add(menuItemClear_);

        if ( IhsClient.getEUClient().serverConnected() == true)
        {
            tmpMenu.add(menuItemSave_);
            tmpMenu.add(menuItemSaveAndClear_);
        }

        // add the copy entries
        if ( lastCellClicked_!= null && lastCellClicked_.row != 0 && lastCellClicked_.column != 0 )
        {
            tmpMenu.addSeparator();
            tmpMenu.add(menuItemCopyCell_);
        }

        if ( lastCellClicked_!= null && lastCellClicked_.row != 0 && isSelected(lastCellClicked_.row,lastCellClicked_.column) )
        {
            if ( lastCellClicked_.column == 0 )
                tmpMenu.addSeparator();  // add separator if we didn't add one
            tmpMenu.add(menuItemCopyLine_ );
        }

        tmpMenu.addSeparator();
        menuItemAutoScroll_.setState( commandArea_.getLogAutoScroll() );
        tmpMenu.add(menuItemAutoScroll_);

        return tmpMenu;
    }
    //--------------------------------------------------------------------
    //
    //--------------------------------------------------------------------
    public void deselectAll()
    {
        // The selection is cleared and the grid repainted so the removed highlight disappears at
        // once.
        clearSelection();
        repaint();
    }

    //--------------------------------------------------------------------
    //
    //--------------------------------------------------------------------
    private void displayPopupMenu(MouseEvent event)
    {
        // The grid's last hit cell decides which menu is built, while lastCellClicked_ is
        // hit-tested at the event position and controls the copy items.
        JctCell cell = getLastHitCell();
        IhsMenu popupMenu = null;
        int eventXCoord = event.getX();
        int eventYCoord = event.getY();

        lastCellClicked_ = cellHitTest(eventXCoord, eventYCoord);  //save the last cell hit

        // When the console table is empty, popupMenu stays null and no popup appears.
        if (commandArea_.getConsoleTbl().getNumElements() > 0 )
        {
            // A row and column of -1 means the press was outside every cell. That case and the
            // header row get the generic menu; every other cell gets the message menu.
            if ( (cell.row == -1 && cell.column == -1) ||  // outside of any cell
                 cell.row == 0 )                           // in header
            {
                // create the "generic" popup menu
                popupMenu = createContainerMenu(cell.row);

            }
            else
            {
                popupMenu = createMsgMenu();
            }
        }

        if ( popupMenu != null )
        {
            // Each popup gets a new IhsPopupMenu added to this grid as a child, with this grid as
            // the listener for its items. It is shown at the press point, relative to the event
            // source.
            IhsPopupMenu menu = new IhsPopupMenu();
            add(menu);
            menu.setMenu(popupMenu, this);
            menu.show((Component)event.getSource(), eventXCoord, eventYCoord);
        }
    }

    //--------------------------------------------------------------------
    //
    //--------------------------------------------------------------------
    public final void disposeRow(int pos)
    {
        // Deletion shares methodLock_ with addText so that a row is not removed while another is
        // being inserted; pos 0 deletes grid row 1, the first message.
        synchronized(methodLock_)
        {
            // add 1 because row 0 is the header row
            deleteRow(pos+1);
        }
    }


    //--------------------------------------------------------------------
    //
    //--------------------------------------------------------------------
    public void doLayout()
    {
        // Column widths are recomputed only when the parent's width differs from the cached
        // parentWidth_, so repeated layouts at the same size skip the loop over all rows.
        int parentWidth = getParent().getSize().width;

        if (parentWidth != parentWidth_)
        {
        parentWidth_ = parentWidth;
            // Widths are integer percentages of the parent width, rounded down. A 1003-pixel
            // parent gives 1003*84/100 = 842 for the message column and 1003*15/100 = 150 for the
            // date column.
            int msgWidth = parentWidth_ * MSG_COLUMN_SIZE / 100;
            int dateWidth = parentWidth_ * DATE_COLUMN_SIZE / 100;

            // set column width to fit the parents size
            JctGridDesc desc = getColumnDescriptor(MSG_COLUMN);

            //save the default column size
            columnWidths_[0] = msgWidth;

            desc.setSize(msgWidth);

            desc = getColumnDescriptor(DATE_COLUMN);

            //save the default column size
            columnWidths_[1] = dateWidth;

            desc.setSize(dateWidth);

            IhsCommandResponseText text;
            int numRows = getNumRows();
            // Every existing message row also gets the new widths so that old and new rows line
            // up; rows added later read the widths from columnWidths_.
            for (int i=1; i<numRows; ++i)  // 0 is header row
            {
                text = (IhsCommandResponseText) getAt(i,MSG_COLUMN);   // get text in first column
                text.setForcedWidth(msgWidth);

                text = (IhsCommandResponseText) getAt(i,DATE_COLUMN);   // get text in second column
                text.setForcedWidth(dateWidth);
            }

            if (IhsRAS.traceOn(1024, 32))
                IhsRAS.trace(RASlayout, "msgWidth=" + msgWidth + "  dateWidth=" + dateWidth);
        }

        // The grid's own layout runs on every call, whether or not the width changed, and
        // autoLayoutRows follows it.
        super.doLayout();
        autoLayoutRows();

    }

    //--------------------------------------------------------------------
    //
    //--------------------------------------------------------------------
    public void expose(int row)
    {
        // Exposes the message cell of the given entry while holding methodLock_; entry 0 maps to
        // grid row 1, column 1.
        synchronized(methodLock_)
        {
            // add 1 because row 0 is the header row
            super.expose(new JctCell(row+1, FIRST_COLUMN));
        }
    }

    //--------------------------------------------------------------------
    //
    //--------------------------------------------------------------------
    public IhsCommandResponse getCommandResponse(int row)
    {
        // Here row is a grid row that already counts the header, not an entry position. It must be
        // 1 or more, because row 0 holds plain header labels and not the text objects that carry
        // the entry stored by addText.
        IhsCommandResponseText text = (IhsCommandResponseText)getAt( row, MSG_COLUMN);
        return (IhsCommandResponse)text.getUserData();
    }


    //--------------------------------------------------------------------
    //
    //--------------------------------------------------------------------
    public String getRowString(int rowIndex)
    {

        rowIndex += 1;  // 0 is header row
        // Builds the message, three spaces, then the trimmed date in angle brackets; for example,
        // message "ABC" and date cell " T1 " give "ABC   <T1>".
        StringBuffer rowString =
                new StringBuffer(((IhsCommandResponseText)getAt(rowIndex, MSG_COLUMN)).getText());

        rowString.append("   <");
        rowString.append(((IhsCommandResponseText)getAt(rowIndex, DATE_COLUMN)).getText().trim());
        rowString.append(">");

        return new String(rowString);
    }

    //--------------------------------------------------------------------
    //
    //--------------------------------------------------------------------
    public String getTextLastCellClicked()
    {
        String cellText = null;
        // Returns null when nothing was clicked or when the click was on the header or in column
        // 0; otherwise returns the text of the cell from the last popup request.
        if ( lastCellClicked_!= null && lastCellClicked_.row != 0 && lastCellClicked_.column != 0 )
        {
            cellText = ((IhsCommandResponseText)getAt(lastCellClicked_.row,lastCellClicked_.column)).getText();
        }
        return cellText;
    }

    //--------------------------------------------------------------------
    //
    //--------------------------------------------------------------------
    public String getTextMultiLineClicked()
    {
        String lineText = null;
        String tmpStr = null;
        // Only selected cells in column 1 produce output, so each row contributes one line no
        // matter which of its other cells are listed.
        Enumeration selections = getSortSelections();

        while (selections.hasMoreElements() )
        {
            JctCell celQ = (JctCell)selections.nextElement();

            if  (celQ.column == 1) {
                // Each line is the message, three spaces, the trimmed date and a newline; two
                // selected rows give "A   T1\nB   T2\n". If no column-1 cell is selected, the
                // result stays null.
                tmpStr = new String(((IhsCommandResponseText)getAt(celQ.row,MSG_COLUMN)).getText())
                        .concat("   ")
                        .concat(((IhsCommandResponseText)getAt(celQ.row,DATE_COLUMN)).getText().trim());

                if ( lineText == null )
                    lineText = new String(tmpStr + "\n");
                else
                    lineText = lineText.concat(tmpStr + "\n");
            }
        } // end while

        return lineText;
    }

    //--------------------------------------------------------------------
    //
    //--------------------------------------------------------------------
    public void itemStateChanged(ItemEvent e)
    {
        // The auto-scroll checkbox reports through this path. Its new state is not read here,
        // because menuItemSelected toggles the setting in commandArea_.
        boolean traceOn = IhsRAS.traceOn(64, 2);
        long token = 0;

        if (traceOn)
            token = IhsRAS.methodEntry(RASitemStateChanged, IhsRAS.toString(e));

        menuItemSelected((MenuItem)e.getSource());

        if (traceOn)
            IhsRAS.methodExit(RASitemStateChanged, token);

    }


    //--------------------------------------------------------------------
    //
    //--------------------------------------------------------------------
    public void menuItemSelected(MenuItem selectedItem)
    {
        // Handle Popup menu action
        if (selectedItem == menuItemSave_)
            commandArea_.saveAction();
        else if (selectedItem == menuItemClear_)
            commandArea_.clearCompleteAction();
        else if (selectedItem == menuItemSaveAndClear_)
            commandArea_.saveAndClearAction();
        else if (selectedItem == menuItemCopyCell_)
            IhsStringUtil.copyToClipBoard( getTextLastCellClicked() );
        else if (selectedItem == menuItemCopyLine_)
            IhsStringUtil.copyToClipBoard( getTextMultiLineClicked() );
        else if (selectedItem == menuItemAutoScroll_)
            commandArea_.toggleLogAutoScroll();
        else if (selectedItem == menuItemAddDummyMsg_)
            commandArea_.addDummyMsgAction();
        else if (selectedItem == menuItemAddDummyCmd_)
            commandArea_.addDummyCmdAction();
        else if (selectedItem == menuItemAddDummyRsp_)
            commandArea_.addDummyRspAction();
        else if (selectedItem == menuItemAddDummyLastRsp_)
            commandArea_.addDummyLastRspAction();

        // Items are matched by identity against the fields, so an item that matches none of them
        // does nothing. The trace record is written after the action has run.
        if (IhsRAS.traceOn(1024, 2))
            IhsRAS.methodEntryExit(RASmenuItemSelected, IhsRAS.toString(selectedItem));
    }


    //--------------------------------------------------------------------
    //
    //--------------------------------------------------------------------
    public void refresh()
    {
        // autoLayoutRows runs before the grid's refresh, so the refresh works from the updated row
        // layout.
        autoLayoutRows();
        super.refresh();
    }

    //--------------------------------------------------------------------
    //
    //--------------------------------------------------------------------
    private void rightMouseClick(MouseEvent evt)
    {
        // the popup is only shown when the console has entries
        displayPopupMenu(evt);
    }

    //--------------------------------------------------------------------
    //
    //--------------------------------------------------------------------
    public void selectAll()
    {
        // The old selection is dropped first so that only the new rectangle stays selected.
        clearSelection();

        // The rectangle starts at row 1, column 0, which keeps the header out; the last two
        // arguments are the row count minus 2 and the column count minus 1. With 5 rows and 3
        // columns it is built as (1,0,3,2).
        JctCellRectangle  rect =
          new JctCellRectangle(1,0,getNumRows()-2,getNumColumns()-1);

        setSelRect(rect);
    }

    //--------------------------------------------------------------------
    //
    //--------------------------------------------------------------------
    // Reset font of the string grid.
    //--------------------------------------------------------------------
    public void setFont(Font aFont)
    {
        // After a font change the rows are laid out again, and invalidate followed by validate
        // makes AWT run the layout again with the new sizes.
        super.setFont(aFont);
        autoLayoutRows();
        invalidate();
        validate();

        if (IhsRAS.traceOn(1024, 2))
            IhsRAS.methodEntryExit(RASsetFont);
    }

  /*************************************************************************/
  /*                                                                       */
  /*                                                                       */
  /*                                                                       */
  /*************************************************************************/
  private void setListColumns()
  {
      // i stays at the header row index 0 throughout.
      int i = 0;
      boolean traceOn = IhsRAS.traceOn(1024, 4);
      long token = 0;

      if (traceOn)
          token = IhsRAS.methodEntry(RASsetListColumns);

      // Set Number of Columns
      setNumColumns(NUM_COLUMNS);

      //
      // Set Column Header
      //
      getRowDescriptor(i).setAlignment(IhsClientProgrammerControls.columnHeaderAlignment());
      // Header cells are plain AWT Labels prefixed with the configured padding, which is why
      // doLayout and the row methods, since they cast cells to IhsCommandResponseText, start at
      // row 1.
      setAt(i, MSG_COLUMN, new Label(IhsClientProgrammerControls.columnHeaderPadding() + IhsNLSText.getNLSText("MessageColumn")));

      // The message and date columns share one alignment setting, while the header row has its
      // own.
      getColumnDescriptor(MSG_COLUMN).setAlignment(IhsClientProgrammerControls.columnAlignment());
      setAt(i, DATE_COLUMN, new Label(IhsClientProgrammerControls.columnHeaderPadding() + IhsNLSText.getNLSText("DateColumn")));
      getColumnDescriptor(DATE_COLUMN).setAlignment(IhsClientProgrammerControls.columnAlignment());

      if (traceOn)
          IhsRAS.methodExit(RASsetListColumns, token);
  }

    //--------------------------------------------------------------------
    //
    //--------------------------------------------------------------------
    public void setRowComplete(int position)
    {
        // Every cell from column 1 to the last column is marked complete; for example, entry 4
        // affects grid row 5.
        position +=1;  // first row is header
        for(int i = 1; i< getNumColumns(); i++)
        {
            ((IhsCommandResponseText)getAt(position, i)).setComplete();
        }

        if (IhsRAS.traceOn(1024, 2))
            IhsRAS.methodEntryExit(RASsetRowComplete, IhsRAS.toString(position));
    }

    //--------------------------------------------------------------------
    //
    //--------------------------------------------------------------------
    public void setRowForeground(int position)
    {
        IhsCommandResponseText text = null;

        position +=1;  // first row is header

        // Each cell's foreground is reset to the color its text object reports, from column 1 to
        // the last column.
        for(int i = 1; i< getNumColumns(); i++)
        {
            text = (IhsCommandResponseText)getAt(position, i);
            text.setForeground(text.getTextColor());
        }

        if (IhsRAS.traceOn(1024, 2))
            IhsRAS.methodEntryExit(RASsetRowForeground, IhsRAS.toString(position));
    }


    //--------------------------------------------------------------------
    //
    //--------------------------------------------------------------------
    static class RMouseAdapter extends MouseAdapter
    {
        /**
         * The adapter is static and reaches the grid only through this field, which is set at
         * construction.
         */
        private final IhsCommandResponseContainer container;

        RMouseAdapter( IhsCommandResponseContainer aContainer )
        {
            container = aContainer;
        }

        public void mousePressed( MouseEvent evt )
        {
            boolean traceOn = IhsRAS.traceOn(64, 2);
            long token = 0;

            if (traceOn)
                token = IhsRAS.methodEntry( RASRMouseAdapter+":"+"mousePressed(MouseEvent)", IhsRAS.toString(evt) );

            // Only button-3 presses open the popup; any other press produces only trace records.
            if ( IhsAWTUtility.isButton3( evt ) )
            {
                container.rightMouseClick( evt );
            }
            if (traceOn)
                IhsRAS.methodExit(RASRMouseAdapter+":"+"mousePressed(MouseEvent)", token );
        }
    }

}
