/*
 * Table that keeps its data in an IhsJTableModel wrapped by the UilDefaultSFTableModel that
 * getModel returns. The code also casts that wrapper to UilTableMap to reach the inner model, so
 * the wrapper must be both types. Most data methods unwrap to the inner model, and those taking a
 * displayed row first translate it with getOriginalRowIndex. A third-button press goes through
 * RMouseAdapter, rightMouseClick and displayPopupMenu, which records the cell under the pointer
 * and builds a popup. RActionListener later uses that recorded cell for Copy Cell, or the current
 * selection for Copy Line. getValueAt reads under modelChangeLock_, which is public so code that
 * changes the model can share it.
 */
package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsStringUtil;
import com.syrerio.ihs.pfdk.uil.sftable.UilDefaultSFTableModel;
import com.syrerio.ihs.pfdk.uil.sftable.UilSFTable;
import com.syrerio.ihs.pfdk.uil.util.UilTableMap;
import com.syrerio.ihs.reuse.gui.IhsAWTUtility;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JFrame;

public class IhsJTable extends UilSFTable implements ActionListener {

    private static final String             COPYRIGHT            = "Licensed Materials-Property of Example Corp\n"
                                                                         + "5697-ENV\n" + "(c)Example Corp. 1997,2002\n"
                                                                         + "All rights reserved";

    private static final String             CLASS_NAME           = "IhsJTable";

    private static final String             RASconstructor1      = CLASS_NAME + ":" + "IhsJTable";
    private static final String             RASinitialize        = CLASS_NAME + ":"
                                                                         + "intialize()";
    private static final String             RASdisplayPopupMenu  = CLASS_NAME + ":"
                                                                         + "displayPopupMenu( MouseEvent popupEvent )";
    private static final String             RASrowSwap           = CLASS_NAME + ":"
                                                                         + "rowSwap(int row1, int row2)";
    private static final String             RASgetSelectedUserDataRecs = CLASS_NAME
                                                                         + ":"
                                                                         + "RASgetSelectedUserDataRecs()";
    private static final String             RASgetValueAt        = CLASS_NAME + ":"
                                                                         + "RASgetValueAt()";
    private static final String             RASRMouseAdapter     = ".RMouseAdapter";
    /**
     * Holds the same text that mousePressed builds by hand for its trace name.
     */
    private static final String             RASmousePressed      = RASRMouseAdapter
                                                                         + ":mousePressed(MouseEvent)";

    protected JFrame                        JFrame_;

    /**
     * Holds the caller's menu items. displayPopupMenu adds and removes the copy items on this same
     * menu at every popup.
     */
    protected IhsJMenu                      popMenu_;

    // menu options
    private IhsJMenuItem                    menuItemCopyCell_    = new IhsJMenuItem(
                                                                         IhsNLSText.getNLSText("CopyCell"),
                                                                         "com.syrerio.ihs.client.help.IhsEUCHelp",
                                                                         IhsEUCHelp.PDCopyCell);

    private IhsJMenuItem                    menuItemCopyLine_    = new IhsJMenuItem(
                                                                         IhsNLSText.getNLSText("CopyLine"),
                                                                         "com.syrerio.ihs.client.help.IhsEUCHelp",
                                                                         IhsEUCHelp.PDCopyLine);

    /**
     * Set by displayPopupMenu from rowAtPoint and columnAtPoint, which give -1 outside any row or
     * column. RActionListener reads it later when Copy Cell is chosen.
     */
    private int                             lastPopUpRow_;

    private int                             lastPopUpColumn_;

    private RMouseAdapter                   mouseListener_       = new RMouseAdapter(this);

    private RActionListener                 actionListener_      = new RActionListener();

    /**
     * Public lock under which getValueAt reads, so code that edits model data can hold it to keep
     * reads from interleaving with the change.
     */
    public Object                           modelChangeLock_     = new Object();

    public IhsJTable(IhsJTableModel tm) {
        this(tm, null);
    }

    public IhsJTable(IhsJTableModel tm, IhsJMenu popup) {
        super(tm);

        boolean mt = IhsRAS.traceOn(64, 16);
        long t = 0;
        if (mt)
            t = IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(tm),
                                   IhsRAS.toString(popup));

        popMenu_ = popup;

        // Set up menu
        if (popMenu_ == null) {
            // With no popup given, an empty-titled menu is created so displayPopupMenu always has
            // a menu to add the copy items to.
            popMenu_ = new IhsJMenu("");
        }

        // Wires the listeners once per instance. Calling intialize again would register them a
        // second time, so each menu choice or click would act twice.
        intialize();

        if (mt)
            IhsRAS.methodExit(RASconstructor1, t);
    }

    /**
     * The table's own ActionListener role is left to the superclass; the copy items report to
     * RActionListener instead.
     */
    public void actionPerformed(ActionEvent event) {
        super.actionPerformed(event);
    }

    public void addRow(IhsJTableRow value) {
        // The double cast requires the model to be both a UilTableMap and a
        // UilDefaultSFTableModel. The row goes straight to the inner IhsJTableModel.
        IhsJTableModel ihsModel = (IhsJTableModel) ((UilDefaultSFTableModel) ((UilTableMap) getModel()))
                .getModel();
        ihsModel.addRow(value);
    }

    /**
     *  Copies the cell selected to the clipboard.
     * 
     */
    public void copyCell(int row, int col) {
        // Reads through this class's synchronized getValueAt using view indices. The trim,
        // append-space, trim sequence leaves just the trimmed text: "  abc " becomes "abc", then
        // "abc ", then "abc".
        String s = (String) getValueAt(row, col);
        String v = s.toString();
        String t = v.trim();
        String c = new StringBuffer(String.valueOf((String) t)).append(" ")
                .toString();
        String rt = c.trim();
        IhsStringUtil.copyToClipBoard(rt);
    }

    /**
     *  Copies all the columns with data of the row(s) selected to the clipboard.
     * 
     */
    public void copyLine() {
        String strRow = null, str = null;
        String toClipBoard = null;
        int[] rows = new int[getSelectedRowCount()];

        rows = getSelectedRows();

        // Rows are taken in the order getSelectedRows returns them. Each non-blank cell
        // contributes its trimmed text plus two spaces and blank cells are skipped, so cells "a",
        // " ", "b " give "a  b  ". Every row, even an all-blank one, then ends with a newline.
        for (int r = 0; r < rows.length; r++) {
            strRow = null;
            for (int i = 0; i < getColumnCount(); i++) {
                str = getValueAt(rows[r], i).toString().trim();
                if (!str.equals("")) {
                    if (strRow == null) {
                        strRow = new StringBuffer(String.valueOf(str))
                                .append("  ").toString();
                    } else {
                        strRow = strRow
                                .concat(new StringBuffer(String.valueOf(str))
                                        .append("  ").toString());
                    }
                }
            }
            if (strRow == null) {
                strRow = "";
            }
            if (toClipBoard == null) {
                toClipBoard = new StringBuffer(String.valueOf(strRow))
                        .append("\n").toString();
            } else {
                toClipBoard = toClipBoard.concat(new StringBuffer(String
                        .valueOf(strRow)).append("\n").toString());
            }
        }
        IhsStringUtil.copyToClipBoard(toClipBoard);
    }

    public void deleteRow(int row) {
        IhsJTableModel ihsModel = (IhsJTableModel) ((UilDefaultSFTableModel) ((UilTableMap) getModel()))
                .getModel();
        // The index goes to the inner model unchanged, so it is a model row, not a displayed row.
        ihsModel.deleteRow(row);
    }

    protected void displayPopupMenu(MouseEvent popupEvent) {

        boolean mt = IhsRAS.traceOn(64, 2);
        long t = 0;
        if (mt)
            t = IhsRAS.methodEntry(RASdisplayPopupMenu, IhsRAS
                    .toString(popupEvent));

        int x = popupEvent.getX(), y = popupEvent.getY();

        lastPopUpRow_ = rowAtPoint(new Point(x, y));

        lastPopUpColumn_ = columnAtPoint(new Point(x, y));

        IhsJPopupMenu myPopUp = new IhsJPopupMenu();
        // A fresh popup is made and added to the table on every right-click; the shared popMenu_
        // supplies its items through setMenu.
        add(myPopUp);

        popMenu_.getItemCount();

        // Copy Cell is always offered. Copy Line is offered only when the clicked row belongs to a
        // non-empty selection; otherwise it is removed, so a menu left from an earlier popup drops
        // it.
        popMenu_.add(menuItemCopyCell_);

        if (getSelectedRowCount() > 0 && isRowSelected(lastPopUpRow_)) {
            popMenu_.add(menuItemCopyLine_);
        } else {
            popMenu_.remove(menuItemCopyLine_);
        }

        myPopUp.setMenu(popMenu_, this);

        Component popupAnchor = (Component) popupEvent.getSource();

        // The coordinates are those of the event, relative to its source component, which is where
        // the popup appears.
        myPopUp.show(popupAnchor, popupEvent.getX(), popupEvent.getY());

        if (mt)
            IhsRAS.methodExit(RASdisplayPopupMenu, t);

    }

    public Vector getColumnLabels() {
        IhsJTableModel ihsModel = (IhsJTableModel) ((UilDefaultSFTableModel) ((UilTableMap) getModel()))
                .getModel();
        return ihsModel.getColumnLabels();
    }

    public IhsJTableCell getJTableCellAt(int row, int col) {
        UilDefaultSFTableModel uilModel = (UilDefaultSFTableModel) getModel();
        IhsJTableModel ihsModel = (IhsJTableModel) ((UilTableMap) uilModel)
                .getModel();
        // Only the row is translated to the model's order; the column is passed as given.
        return ihsModel.getJTableCellAt(uilModel.getOriginalRowIndex(row), col);
    }

    public Object getObjectAt(int row, int col) {
        UilDefaultSFTableModel uilModel = (UilDefaultSFTableModel) getModel();
        IhsJTableModel ihsModel = (IhsJTableModel) ((UilTableMap) uilModel)
                .getModel();
        int rowIndex = uilModel.getOriginalRowIndex(row);
        // Both indices are translated. If the user dragged model column 2 to the first position,
        // col 0 maps to 2.
        int colIndex = convertColumnIndexToModel(col);
        return ihsModel.getJTableObjectAt(rowIndex, colIndex);
    }

    /**
     * @return a vector of the user data of the selected rows
     */
    public Vector getSelectedUserDataRecs() {
        final String method = RASgetSelectedUserDataRecs;

        boolean mt = IhsRAS.traceOn(64, 2);
        long t = 0;
        if (mt)
            t = IhsRAS.methodEntry(method);

        Vector vect = new Vector();

        // Each selected displayed row is mapped through getTableRow to its user data, in
        // getSelectedRows order. No selection gives an empty Vector.
        int[] ints = getSelectedRows();
        int row;
        for (int i = 0; i < ints.length; i++) {
            row = ints[i];
            vect.addElement(getTableRow(row));
        }

        if (mt)
            IhsRAS.methodExit(method, t);

        return vect;
    }

    public Object getTableRow(int rowClicked) {
        UilDefaultSFTableModel uilModel = (UilDefaultSFTableModel) getModel();
        IhsJTableModel ihsModel = (IhsJTableModel) ((UilTableMap) uilModel)
                .getModel();
        int row = uilModel.getOriginalRowIndex(rowClicked);
        return ihsModel.getUserDataInRow(row);
    }

    public Object getValueAt(int row, int col) {
        final String method = RASgetValueAt;

        boolean mt = IhsRAS.traceOn(64, 2);
        long t = 0;
        if (mt)
            t = IhsRAS.methodEntry(method);

        Object retObj = null;
        // A read cannot run while another thread holds modelChangeLock_ to update the model;
        // copyCell and copyLine also read through this method.
        synchronized (modelChangeLock_) {
            retObj = super.getValueAt(row, col);
        }

        if (mt)
            IhsRAS.methodExit(method, t);

        return retObj;
    }

    /**
     * To initialize this instance of the table
     */
    public void intialize() {

        boolean mt = IhsRAS.traceOn(64, 2);
        long t = 0;
        if (mt)
            t = IhsRAS.methodEntry(RASinitialize);

        menuItemCopyCell_.addActionListener(actionListener_);

        menuItemCopyLine_.addActionListener(actionListener_);

        addMouseListener(mouseListener_);

        // Clicks select whole rows only, which matches Copy Line copying selected rows.
        setColumnSelectionAllowed(false);

        if (mt)
            IhsRAS.methodExit(RASinitialize, t);
    }

    public void refresh(){
	   	UilDefaultSFTableModel uilModel = (UilDefaultSFTableModel) getModel();
	   	IhsJTableModel ihsModel = (IhsJTableModel) ((UilTableMap) uilModel).getModel();
		// Notifies the inner model's listeners and then the wrapper's. The structure events let
		// listeners rebuild the column layout, while refreshDataOnly below fires only the data
		// events, for when the columns have not changed.
		ihsModel.fireTableStructureChanged();
		ihsModel.fireTableDataChanged();
	   	uilModel.fireTableStructureChanged();
	   	uilModel.fireTableDataChanged();
    }
    public void refreshDataOnly(){
	   	UilDefaultSFTableModel uilModel = (UilDefaultSFTableModel) getModel();
	   	IhsJTableModel ihsModel = (IhsJTableModel) ((UilTableMap) uilModel).getModel();
		ihsModel.fireTableDataChanged();
	   	uilModel.fireTableDataChanged();
    }
    
    
    /**
     * Take mouse click to display pop up
     */
    protected void rightMouseClick(MouseEvent me) {
        displayPopupMenu(me);
    }

    public void rowSwap(int row1, int row2) {
        boolean mt = IhsRAS.traceOn(64, 2);
        long t = 0;
        if (mt)
            t = IhsRAS.methodEntry(RASrowSwap, IhsRAS.toString(row1), IhsRAS
                    .toString(row2));

        // Selection is captured before the swap because it refers to displayed positions that the
        // swap reorders.
        boolean bRow1 = isRowSelected(row1);
        boolean bRow2 = isRowSelected(row2);

        ((UilDefaultSFTableModel) getModel()).swapRows(row1, row2);

        // If both rows were selected, the interval row1..row2 is selected, including any rows
        // between them. If one was, the selection is replaced by just the other position,
        // following the moved row. If neither was, the selection is unchanged.
        if (bRow1 && bRow2) {
            this.setRowSelectionInterval(row1, row2);
        }

        else if (bRow1) {
            this.setRowSelectionInterval(row2, row2);
        }

        else if (bRow2) {
            this.setRowSelectionInterval(row1, row1);
        }
        if (mt)
            IhsRAS.methodExit(RASrowSwap, t);
    }

    public void setColumnLabels(Vector cols) {
        IhsJTableModel ihsModel = (IhsJTableModel) ((UilDefaultSFTableModel) ((UilTableMap) getModel()))
                .getModel();
        ihsModel.setColumnLabels(cols);
    }

    public void setData(Vector data) {
        IhsJTableModel ihsModel = (IhsJTableModel) ((UilDefaultSFTableModel) ((UilTableMap) getModel()))
                .getModel();

        ihsModel.setData(data);
    }

    public void setJTableCellAt(Object data, int row, int col) {
        IhsJTableModel ihsModel = (IhsJTableModel) ((UilDefaultSFTableModel) ((UilTableMap) getModel()))
                .getModel();
        // row and col go straight to the inner model, so they are model indices.
        ihsModel.setJTableCellAt(data, row, col);
    }

    public void setUserDataInRow(int rowClicked, Object userData) {
        UilDefaultSFTableModel uilModel = (UilDefaultSFTableModel) getModel();
        IhsJTableModel ihsModel = (IhsJTableModel) ((UilTableMap) uilModel)
                .getModel();
        // The displayed row is translated first, so the data lands on the row the user sees at
        // rowClicked.
        int row = uilModel.getOriginalRowIndex(rowClicked);
        ihsModel.setUserDataInRow(row, userData);
    }

    public void synchUilModel() {
        UilDefaultSFTableModel uilModel = (UilDefaultSFTableModel) getModel();
        IhsJTableModel ihsModel = (IhsJTableModel) ((UilTableMap) uilModel)
                .getModel();
        // Hands the wrapper its current inner model again through setModel, so the wrapper's
        // setModel logic runs against it.
        uilModel.setModel(ihsModel);
    }

    // adapters and listeners

    static class RMouseAdapter extends MouseAdapter {

        private final IhsJTable table_;

        RMouseAdapter(IhsJTable table) {
            table_ = table;
        }

        public void mousePressed(MouseEvent event) {
            boolean mt = IhsRAS.traceOn(64, 2);
            long t = 0;
            if (mt)
                t = IhsRAS.methodEntry(
                                       new StringBuffer(String
                                               .valueOf((String) RASRMouseAdapter))
                                               .append(":mousePressed(MouseEvent)")
                                               .toString(),
                                       IhsRAS.toString(event));

            // Only a third-button press opens the popup; other presses do nothing here.
            if (IhsAWTUtility.isButton3(event))
                table_.rightMouseClick(event);

            if (mt)
                IhsRAS
                        .methodExit(
                                    new StringBuffer(String
                                            .valueOf((String) RASRMouseAdapter))
                                            .append(":mousePressed(MouseEvent)")
                                            .toString(), t);

        } // mousePressed

    }

    /**
     * Inner, non-static class so it can read the menu item fields and the row and column recorded
     * at the last popup.
     */
    class RActionListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {

            // Sources are compared by identity against the two items created with this table.
            if (e.getSource() == menuItemCopyCell_) {
                copyCell(lastPopUpRow_, lastPopUpColumn_);
            }

            else if (e.getSource() == menuItemCopyLine_) {
                copyLine();
            }
        }
    }

}
