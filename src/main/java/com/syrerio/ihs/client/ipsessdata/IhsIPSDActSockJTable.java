/*
 * Shows active-socket records in a table owned by an active-sockets frame, and keeps that frame's
 * details settings in step with the table's columns. setListColumns builds padded header labels
 * from the settings' display fields and keeps a map from each label back to its field.
 * saveColumnOrder uses that map after the user drags columns, which the mouse adapter triggers on
 * a release outside any cell. setColumnSizes and saveColumnSizes move widths between the settings
 * and the column model by position in the display-field list. A right-click builds a popup holding
 * only those of the quiesce and resume items whose constraint allows the number of records clicked
 * on, and menu actions go to the frame.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.help.IhsIPSDHelp;
import com.syrerio.ihs.client.nls.IhsIPSD;
import com.syrerio.ihs.client.util.IhsClientProgrammerControls;
import com.syrerio.ihs.reuse.gui.IhsDragDropUtility;
import com.syrerio.ihs.reuse.jgui.IhsJConstrainedMenuItem;
import com.syrerio.ihs.reuse.jgui.IhsJMenu;
import com.syrerio.ihs.reuse.jgui.IhsJTable;
import com.syrerio.ihs.reuse.jgui.IhsJTableModel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class IhsIPSDActSockJTable extends IhsJTable {
    private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n" +
    "5697-GEM\n" +
    "(c)Example Vendor 1997,2001\n" +
    "All rights reserved";

    private static final String CLASS_NAME = "IhsIPSDActSockJTable";

    private static final String RASconstructor1 = CLASS_NAME + ":" + "IhsIPSDActSockJTable";
    static private final String RASsetListColumns = CLASS_NAME + ":" + "setListColumns";
    static private final String RASsetColumnSizes = CLASS_NAME + ":" + "setColumnSizes";
    static private final String RASsetTableHeaderFont = CLASS_NAME + ":" + "setTableHeaderFont";
    static private final String RASclearListData = CLASS_NAME + ":" + "clearListData";
    static private final String RASsaveColumnOrder = CLASS_NAME + ":" + "saveColumnOrder";
    static private final String RASsaveColumnSizes = CLASS_NAME + ":" + "saveColumnSizes";
    static private final String RASdisplayPopupMenu = CLASS_NAME + ":" + "displayPopupMenu";
    static private final String RAScreateMenuForSelection = CLASS_NAME + ":" + "createMenuForSelection";
    static private final String RASclose = CLASS_NAME + ":" + "close";
    static private final String RASgetColumnSize = CLASS_NAME + ":" + "getColumnSize";
    static private final String RASactionPerformed = CLASS_NAME + ":" + "actionPerformed";

    /**
     * Selection constraint handed to both menu items; createMenuForSelection asks each item
     * through wouldEnable whether it fits the current record count.
     */
    public static int CONSTRAIN_SINGLE_SELECTION = 1;

    private IhsJConstrainedMenuItem menuItemQuiesce_ = new IhsJConstrainedMenuItem(IhsIPSD.get().getText("QuiesceMenu"),
            "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.QuiesceMenu, CONSTRAIN_SINGLE_SELECTION);
    private IhsJConstrainedMenuItem menuItemResume_ = new IhsJConstrainedMenuItem(IhsIPSD.get().getText("ResumeMenu"),
            "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.ResumeMenu, CONSTRAIN_SINGLE_SELECTION);

    /**
     * Records the last popup acts on, either the selected rows or just the row under the pointer;
     * displayPopupMenu refills it before createMenuForSelection reads its size.
     */
    private Vector popupActSockRecsVector_;

    /**
     * Owning frame, which is the route to the session's details settings; close sets it to null,
     * so methods that reach the settings must not run after close.
     */
    private IhsIPSDActSockFrame actSockFrame_;

    /**
     * Maps each padded header label to its display-field name; setListColumns builds it and
     * saveColumnOrder reads it, so setListColumns must have run before column order is saved.
     */
    private Hashtable columnLabels_;

    /**
     * Padded header labels in display-field order, as handed to setColumnLabels.
     */
    private Vector columnVector_;

    /**
    *<p>
    *Listener used to catch "mouse released" events associated with this
    *table.
    */

    static class RMouseAdapter extends MouseAdapter {
        private final static String RASmouseReleased = CLASS_NAME+":"+"RMouseAdapter:mouseReleased(MouseEvent)";

        private final IhsIPSDActSockJTable table;

        /**
         *<p>
         *Creates the adapter for the given table.
         *
         * @param  table  the table this adapter listens to
         */

        RMouseAdapter(IhsIPSDActSockJTable table) {
            this.table = table;
        }

        /**
         * Saves the column order when the mouse is released outside the
         * table cells.
         *
         * @param e MouseEvent
         */
        public void mouseReleased(MouseEvent e) {
            boolean traceEnabled = IhsRAS.traceOn(16, 2);
	        long traceLocEntry = 0;
	        if (traceEnabled) {
	            traceLocEntry = IhsRAS.methodEntry(RASmouseReleased, IhsRAS.toString(e));
	        }
            // x stays true only when the release point lies on a cell; rowAtPoint and
            // columnAtPoint return -1 outside the rows or columns, for example on the header or
            // below the last row.
            boolean x = true;
            //check whether the mouse is outside the table cells
            int chkmy = table.rowAtPoint(new java.awt.Point(e.getX(), e.getY()));
            int chkmx = table.columnAtPoint(new java.awt.Point(e.getX(), e.getY()));
            if (chkmy == -1 || chkmx == -1) {
                x = false;
            }

            // Column order is saved only for a release that is not meta-down (not a right-button
            // release) and lands outside the cells, such as the end of a header drag.
            if (((e.getSource()) instanceof IhsIPSDActSockJTable) && !e.isMetaDown() && x == false) {

                table.saveColumnOrder();
            }
            if (traceEnabled) {
	            IhsRAS.methodExit(RASmouseReleased, traceLocEntry);
	        }
        }
    }

    /**
    *<p>
    *Constructor for this object.  Creates the active sockets table for the
    *given model and frame.
    * @param model the table model
    * @param aFrame the owning frame
    */

    public IhsIPSDActSockJTable(IhsJTableModel model, IhsIPSDActSockFrame aFrame)
    {
        // Same as the three-argument constructor with no menu.
        this(model, aFrame, null);
    }

    /**
     * The menu goes to the base table, but popMenu_ is then replaced with an empty menu, so what
     * the user sees is the popup that displayPopupMenu builds for each click.
     */
    public IhsIPSDActSockJTable(IhsJTableModel model, IhsIPSDActSockFrame aFrame, IhsJMenu menu) {
        super(model, menu);

        // register this class and method with RAS tracing
        boolean traceEnabled = IhsRAS.traceOn(16, 16);
        long traceLocEntry = 0;
        if (traceEnabled) {
            traceLocEntry = IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(model), IhsRAS.toString(aFrame), IhsRAS.toString(menu)); 
        }

        actSockFrame_ = aFrame;

        // start with an empty popup menu
        JFrame_ = aFrame;
        popMenu_ = new IhsJMenu("");

        // The adapter saves the column order after header drags.
        addMouseListener(new RMouseAdapter(this));
        if (traceEnabled) {
            IhsRAS.methodExit(RASconstructor1, traceLocEntry);
        }
    }

    /**
     * Menu actions go to the frame; the trace is written after forwarding, as a single entry-exit
     * record.
     */
    public void actionPerformed(ActionEvent event) {
        actSockFrame_.actionPerformed(event);
        boolean traceEnabled = IhsRAS.traceOn(16, 2);
        if (traceEnabled)
            IhsRAS.methodEntryExit(RASactionPerformed, IhsRAS.toString(event));
    }

    public final void clearListData() {
        boolean traceEnabled = IhsRAS.traceOn(16, 2);
        long traceLocEntry = 0;
        if (traceEnabled)
            traceLocEntry = IhsRAS.methodEntry(RASclearListData);

        // Passing null empties the table rows.
        setData(null);

        if (traceEnabled)
            IhsRAS.methodExit(RASclearListData, traceLocEntry);
    }

    /**
     * Drops the frame and label map and, if the drag-and-drop utility's drop target is this table,
     * clears that target so the utility no longer points at the table.
     */
    public final void close() {
        boolean traceEnabled = IhsRAS.traceOn(16, 2);
        long traceLocEntry = 0;
        if (traceEnabled)
            traceLocEntry = IhsRAS.methodEntry(RASclose);

        actSockFrame_ = null;
        columnLabels_ = null;

        IhsDragDropUtility util = IhsDragDropUtility.getUtility();
        if (util.getDropTarget() == this)
            util.setDropTarget(null, 0, 0);

        if (traceEnabled)
            IhsRAS.methodExit(RASclose, traceLocEntry);
    }

    /**
     * Builds a fresh popup holding each of the two items whose wouldEnable accepts the size of
     * popupActSockRecsVector_. For example, with 2 records an item is added only if wouldEnable(2)
     * is true, and the menu is empty if neither accepts. displayPopupMenu must have filled the
     * vector first.
     */
    private final IhsJMenu createMenuForSelection() {
        // register this method with RAS tracing
        boolean traceEnabled = IhsRAS.traceOn(16, 4);
        long traceLocEntry = 0;
        if (traceEnabled)
            traceLocEntry = IhsRAS.methodEntry(RAScreateMenuForSelection);

        int mysize = popupActSockRecsVector_.size();

        IhsJMenu menu = new IhsJMenu("");
        if (menuItemQuiesce_.wouldEnable(mysize)) {
            menu.add(menuItemQuiesce_);
        }
        if (menuItemResume_.wouldEnable(mysize)) {
            menu.add(menuItemResume_);
        }
        if (traceEnabled)
            IhsRAS.methodExit(RAScreateMenuForSelection, traceLocEntry);

        return menu;
    }

    /**
     * Chooses the records the popup acts on, rebuilds popMenu_ from them, then lets the base class
     * show it.
     */
    protected final void displayPopupMenu(MouseEvent aPopupEvent) {
        int xCoor = aPopupEvent.getX();
        int yCoor = aPopupEvent.getY();

        boolean traceEnabled = IhsRAS.traceOn(16, 2);
        long traceLocEntry = 0;
        if (traceEnabled)
            traceLocEntry = IhsRAS.methodEntry(RASdisplayPopupMenu, IhsRAS.toString(xCoor), IhsRAS.toString(yCoor));
        // row and column we are on

        int row = rowAtPoint(new Point(xCoor, yCoor));
        int column = columnAtPoint(new Point(xCoor, yCoor));

        // if we are not on a row, put an empty menu
        if (row == -1 || column == -1) {
            popMenu_ = new IhsJMenu("");

        } else {
            // A right-click on a selected cell acts on all selected rows; on an unselected cell
            // only that one row is used, even when other rows are selected.
            if (isCellSelected(row, column)) {
                popupActSockRecsVector_ = getSelectedActSockRecsVector();
            } else { //nothing is selected, pop up on what you are "right" clicked on
                popupActSockRecsVector_ = new Vector();
                popupActSockRecsVector_.addElement(getTableRow(row));
            }
            popMenu_ = createMenuForSelection();
        }
        // The base class shows whatever popMenu_ now holds, including the empty menu when the
        // click missed the cells.
        super.displayPopupMenu(aPopupEvent);

        if (traceEnabled)
            IhsRAS.methodExit(RASdisplayPopupMenu, traceLocEntry);
    }

    /**
     * Returns the width saved in the details settings, or the static record's default width for
     * the field when the saved value is 0.
     */
    private final int getColumnSize(String aColumn) {
        boolean traceEnabled = IhsRAS.traceOn(16, 4);
        long traceLocEntry = 0;
        if (traceEnabled)
            traceLocEntry = IhsRAS.methodEntry(RASgetColumnSize, IhsRAS.toString(aColumn));

        int columnSize = actSockFrame_.getSessionData().getActSockSettings().getDetailsSettings().getColumnSize(aColumn);
        if (columnSize == 0)
            columnSize = IhsIPSDActSockStaticRec.getColumnSize(aColumn);

        if (traceEnabled)
            IhsRAS.methodExit(RASgetColumnSize, traceLocEntry, String.valueOf(columnSize));

        return columnSize;
    }

    public Enumeration getSelectedActSockRecsEnum() {
        return getSelectedActSockRecsVector().elements();
    }

    /**
     * The user-data records of the selected rows, as collected by the base table.
     */
    public Vector getSelectedActSockRecsVector() {
        return getSelectedUserDataRecs();
    }

    /**
     * Reaches the base table's actionPerformed, which the override in this class bypasses by
     * sending events to the frame.
     */
    public void percolateActionPerformed(ActionEvent event) {
        super.actionPerformed(event);
    }

    /**
     * Rebuilds the display-field list in the table's current label order by mapping each header
     * label back through columnLabels_, then stores it in the details settings.
     */
    public final void saveColumnOrder() {
        boolean traceEnabled = IhsRAS.traceOn(16, 2);
        long traceLocEntry = 0;
        if (traceEnabled)
            traceLocEntry = IhsRAS.methodEntry(RASsaveColumnOrder);

        // Saves the new column order in the frame's details settings
        IhsIPSDActSockDisplayFieldList dfl = new IhsIPSDActSockDisplayFieldList();
        Enumeration labels = this.getColumnLabels().elements();
        while (labels.hasMoreElements()) {
            dfl.addElement((String) columnLabels_.get(labels.nextElement()));
        }
        actSockFrame_.getSessionData().getActSockSettings().getDetailsSettings().setDisplayFields(dfl, false);
        if (traceEnabled)
            IhsRAS.methodExit(RASsaveColumnOrder, traceLocEntry);
    }

    /**
     * Pairs the nth display field with the nth column of the column model, so the display-field
     * list must match the on-screen order; after a drag, saveColumnOrder has to run first.
     * Example: fields [a, b] with column widths 80 and 120 store a=80 and b=120.
     */
    public final void saveColumnSizes() {
        boolean traceEnabled = IhsRAS.traceOn(16, 2);
        long traceLocEntry = 0;
        if (traceEnabled)
            traceLocEntry = IhsRAS.methodEntry(RASsaveColumnSizes);

        IhsIPSDActSockDetailsSettings actSockDetSet = actSockFrame_.getSessionData().getActSockSettings().getDetailsSettings();

        Enumeration enumeration = actSockDetSet.getDisplayFields().elements();
        int index = 0;
        while (enumeration.hasMoreElements()) {
            actSockDetSet.setColumnSize((String) enumeration.nextElement(), (getColumnModel().getColumn(index)).getWidth());
            index++;
        }
        if (traceEnabled)
            IhsRAS.methodExit(RASsaveColumnSizes, traceLocEntry);
    }

    /**
     * Reverse of saveColumnSizes: each column, by position, gets the preferred width that
     * getColumnSize returns for the matching display field.
     */
    public final void setColumnSizes() {
        boolean traceEnabled = IhsRAS.traceOn(16, 2);
        long traceLocEntry = 0;
        if (traceEnabled)
            traceLocEntry = IhsRAS.methodEntry(RASsetColumnSizes);

        Enumeration enumeration = actSockFrame_.getSessionData().getActSockSettings().getDetailsSettings().getDisplayFields().elements();
        int index = 0;
        while (enumeration.hasMoreElements()) {
            String column = (String) enumeration.nextElement();
            getColumnModel().getColumn(index).setPreferredWidth(getColumnSize(column));
            index++;
        }
        if (traceEnabled)
            IhsRAS.methodExit(RASsetColumnSizes, traceLocEntry);
    }

    /**
     * Each header label is the padding string plus the field's column name, and the map records
     * which field each label came from.
     */
    public final void setListColumns() {
        boolean traceEnabled = IhsRAS.traceOn(16, 2);
        long traceLocEntry = 0;
        if (traceEnabled)
            traceLocEntry = IhsRAS.methodEntry(RASsetListColumns);

        // determine columns from user prefs

        Vector vector = actSockFrame_.getSessionData().getActSockSettings().getDetailsSettings().getDisplayFields();
        columnLabels_ = new Hashtable(vector.size());
        columnVector_ = new Vector();

        Enumeration enumeration = vector.elements();
        String col;

        // The first field is read before the loop, so the display-field list must not be empty, or
        // nextElement throws NoSuchElementException.
        col = (String) enumeration.nextElement();
        String aBlankColumn = IhsClientProgrammerControls.columnJHeaderPadding() + IhsIPSDActSockStaticRec.getColumnName(col);
        columnLabels_.put(aBlankColumn, col);
        columnVector_.add(aBlankColumn);

        while (enumeration.hasMoreElements()) {
            col = (String) enumeration.nextElement();
            aBlankColumn = IhsClientProgrammerControls.columnJHeaderPadding() + IhsIPSDActSockStaticRec.getColumnName(col);
            columnLabels_.put(aBlankColumn, col);

            columnVector_.add(aBlankColumn);

        }

        // setColumnLabels installs the new headers, and refresh then redraws the table with them.
        setColumnLabels(columnVector_);
        refresh();
        if (traceEnabled)
            IhsRAS.methodExit(RASsetListColumns, traceLocEntry);
    }

    public final void setTableHeaderFont(Font font) {
        // The trace is written after the font is set, as a single entry-exit record.
        getTableHeader().setFont(font);

        if (IhsRAS.traceOn(16, 2))
            IhsRAS.methodEntryExit(RASsetTableHeaderFont, IhsRAS.toString(font));
    }
}
