package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsStringUtil;
import com.syrerio.ihs.pfdk.uil.sftable.UilDefaultSFTableModel;
import com.syrerio.ihs.pfdk.uil.sftable.UilSFTable;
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
import javax.swing.table.AbstractTableModel;

/**
 * Table over an IhsJTableModel with a popup menu for copying a cell or the selected lines to the clipboard.
 */
public class IhsJTable extends UilSFTable implements ActionListener {

    private static final String CLASS_NAME = "IhsJTable";
    private static final String RASconstructor1 = CLASS_NAME + ":" + CLASS_NAME;
    private static final String RASinitialize = CLASS_NAME + ":" + "intialize()";
    private static final String RASdisplayPopupMenu = CLASS_NAME + ":" + "displayPopupMenu( MouseEvent popupEvent )";
    private static final String RASrowSwap = CLASS_NAME + ":" + "rowSwap(int row1, int row2)";
    private static final String RASgetSelectedUserDataRecs = CLASS_NAME + ":" + "RASgetSelectedUserDataRecs()";
    private static final String RASgetValueAt = CLASS_NAME + ":" + "RASgetValueAt()";

    /**
     * The trace names for the nested mouse adapter are built from this prefix.
     */
    private static final String RASRMouseAdapter = ".RMouseAdapter";
    private static final String RASmousePressed = RASRMouseAdapter + ":mousePressed(MouseEvent)";

    protected JFrame JFrame_;

    protected IhsJMenu popMenu_ = null;
    /**
     * Both copy items are created once per table and reused every time the popup is shown.
     */
    private IhsJMenuItem menuItemCopyCell_ = new IhsJMenuItem(IhsNLSText.getNLSText("CopyCell"),
                                                              "com.syrerio.ihs.client.help.IhsEUCHelp",
                                                              IhsEUCHelp.PDCopyCell);
    private IhsJMenuItem menuItemCopyLine_ = new IhsJMenuItem(IhsNLSText.getNLSText("CopyLine"),
                                                              "com.syrerio.ihs.client.help.IhsEUCHelp",
                                                              IhsEUCHelp.PDCopyLine);

    /**
     * These hold the cell under the last right-click and are read later by the copy action.
     * rowAtPoint gives -1 when the click is below the last row.
     */
    private int lastPopUpRow_;
    private int lastPopUpColumn_;

    private RMouseAdapter mouseListener_ = new RMouseAdapter(this);
    private RActionListener actionListener_ = new RActionListener();
    /**
     * getValueAt reads cells while holding this lock. It is public so code that changes the model
     * can hold the same lock.
     */
    public Object modelChangeLock_ = new Object();

    public IhsJTable(IhsJTableModel tableModel) {
        this(tableModel, null);
    }

    public IhsJTable(IhsJTableModel tableModel, IhsJMenu popupMenu) {
        super(tableModel);

        boolean ON = IhsRAS.traceOn(64, 16);
        long nInTime = 0;

        if (ON) {
            nInTime = IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(tableModel), IhsRAS.toString(popupMenu));
        }

        popMenu_ = popupMenu;

        if (popMenu_ == null) {
            // With no menu supplied, an unnamed one is created, so popMenu_ is never null after
            // construction.
            popMenu_ = new IhsJMenu("");
        }

        // intialize is public and not final. An override runs before a subclass's own fields are
        // initialised.
        intialize();

        if (ON) {
            IhsRAS.methodExit(RASconstructor1, nInTime);
        }
    }

    /**
     * Description: Passes the event on to the superclass.
     */
    public void actionPerformed(ActionEvent event) {
        super.actionPerformed(event);
    }

    /**
     * This function adds a row to the model for the table.
     */
    public void addRow(IhsJTableRow row) {
        ((IhsJTableModel) ((UilDefaultSFTableModel) getModel()).getModel()).addRow(row);
    }

    /**
     * This function copies the cell clicked to the clipboard.
     */
    public void copyCell(int row, int column) {
        // The cast expects the String that IhsJTableModel.getValueAt returns. Appending a space
        // and trimming again leaves just the trimmed text.
        String eucCellText = ((String) getValueAt(row, column)).toString().trim();
        IhsStringUtil.copyToClipBoard(new StringBuffer(String.valueOf(eucCellText)).append(" ").toString().trim());
    }

    /**
     * Description: This function finds the text for the selected lines and copies it to the clipboard. Empty columns are
     * left out.
     */
    public void copyLine() {
        // Each selected row becomes its non-blank cells, each followed by two spaces, then a
        // newline. For example, cells "A", " ", "B" give "A  B  \n".
        String cellText = null;
        String valueString = null;
        String copyLine = null;
        int[] selectedRowBuffer = new int[getSelectedRowCount()];
        int[] selectedRowNumbers = getSelectedRows();

        // Interate through the lines and copy the text for each
        // to a common text buffer.
        for (int r = 0; r < selectedRowNumbers.length; r++) {
            copyLine = null;

            // Values come through this table's getValueAt, so each read takes modelChangeLock_.
            for (int c = 0; c < getColumnCount(); c++) {
                valueString = getValueAt(selectedRowNumbers[r], c).toString().trim();

                // Only copy columns with values, Add columns
                if (!valueString.equals("")) {
                    if (copyLine == null) {
                        copyLine = new StringBuffer(String.valueOf(valueString)).append("  ").toString();
                    } else {
                        copyLine = copyLine.concat(new StringBuffer(String.valueOf(valueString)).append("  ").toString());
                    }
                }
            }
            if (copyLine == null) {
                copyLine = "";
            }

            // Add lines and append a new line
            if (cellText == null) {
                cellText = new StringBuffer(String.valueOf(copyLine)).append("\n").toString();
            } else {
                cellText = cellText.concat(new StringBuffer(String.valueOf(copyLine)).append("\n").toString());
            }
        }

        // Copy the lines to the clipboard.
        IhsStringUtil.copyToClipBoard(cellText);
    }

    /**
     * Calls model to delete the row referenced and update table.
     */
    public void deleteRow(int row) {
        ((IhsJTableModel) ((UilDefaultSFTableModel) getModel()).getModel()).deleteRow(row);
    }

    /**
     * Adds the copy items to the popup menu and displays it.
     *
     * @param mouseEvent
     *            the mouse event that opened the menu
     */

    protected void displayPopupMenu(MouseEvent mouseEvent) {
        boolean ON = IhsRAS.traceOn(64, 2);
        long nInTime = 0;

        if (ON) {
            nInTime = IhsRAS.methodEntry(RASdisplayPopupMenu, IhsRAS.toString(mouseEvent));
        }

        int xPos = mouseEvent.getX();
        int yPos = mouseEvent.getY();
        lastPopUpRow_ = rowAtPoint(new Point(xPos, yPos));
        lastPopUpColumn_ = columnAtPoint(new Point(xPos, yPos));
        // A new popup is built and added to the table on every right-click.
        IhsJPopupMenu popMenu = new IhsJPopupMenu();
        add(popMenu);

        // Add to the popup menu the Items for copy Line and Cell.
        popMenu_.getItemCount();
        popMenu_.add(menuItemCopyCell_);

        // Copy Line is only offered when the clicked row is selected.
        if ((getSelectedRowCount() > 0) && (isRowSelected(lastPopUpRow_)) ){
            popMenu_.add(menuItemCopyLine_);
        }

        // Add listeners to the menu and display it.
        popMenu.setMenu(popMenu_, this);
        // The menu opens at the click point, relative to the component that got the click.
        popMenu.show((Component) mouseEvent.getSource(), mouseEvent.getX(), mouseEvent.getY());

        if (ON) {
            IhsRAS.methodExit(RASdisplayPopupMenu, nInTime);
        }
    }

    public Vector getColumnLabels() {
        return ((IhsJTableModel) (((UilDefaultSFTableModel) getModel()).getModel())).getColumnLabels();
    }

    /**
     * The view row is mapped to the underlying model row first, so the result follows the row as
     * displayed.
     */
    public Object getJTableCellAt(int row, int column) {
        UilDefaultSFTableModel uilModel = (UilDefaultSFTableModel) getModel();
        int index = uilModel.getOriginalRowIndex(row);
        return ((IhsJTableModel) (uilModel.getModel())).getJTableCellAt(index, column);
    }

    public Vector getSelectedUserDataRecs() {
        // Begin RAS
        boolean ON = IhsRAS.traceOn(64, 2);
        long nInTime = 0;

        if (ON) {
            nInTime = IhsRAS.methodEntry(RASgetSelectedUserDataRecs);
        }

        // End RAS
        Vector userData = new Vector();
        int[] selectedRowNumbers = getSelectedRows();

        for (int r = 0; r < selectedRowNumbers.length; r++) {
            userData.addElement(getTableRow(selectedRowNumbers[r]));
        }

        // Begin RAS
        if (ON) {
            IhsRAS.methodExit(RASgetSelectedUserDataRecs, nInTime);
        }

        // End RAS
        return userData;
    }

    public Object getTableRow(int row) {
        UilDefaultSFTableModel uilModel = (UilDefaultSFTableModel) getModel();
        int index = uilModel.getOriginalRowIndex(row);
        return ((IhsJTableModel) (uilModel.getModel())).getUserDataInRow(index);
    }

    /**
     * This override wraps every cell read in modelChangeLock_.
     */
    public Object getValueAt(int row, int column) {
        // Begin RAS
        boolean ON = IhsRAS.traceOn(64, 2);
        long nInTime = 0;

        if (ON) {
            nInTime = IhsRAS.methodEntry(RASgetValueAt);
        }

        // End RAS
        Object dummy = null;

        synchronized (modelChangeLock_) {
            dummy = super.getValueAt(row, column);
        }

        // Begin RAS
        if (ON) {
            IhsRAS.methodExit(RASgetValueAt, nInTime);
        }

        // End RAS
        return dummy;
    }

    /**
     * Description - registers the listeners for the copy menu items and the mouse.
     */

    public void intialize() {
        boolean ON = IhsRAS.traceOn(64, 2);
        long nInTime = 0;

        if (ON) {
            nInTime = IhsRAS.methodEntry(RASinitialize);
        }

        // Add listeners to the menu items.
        menuItemCopyCell_.addActionListener(actionListener_);
        menuItemCopyLine_.addActionListener(actionListener_);

        // Add items to Table.
        addMouseListener(mouseListener_);
        // Clicks select whole rows only, never single columns.
        setColumnSelectionAllowed(false);

        if (ON) {
            IhsRAS.methodExit(RASinitialize, nInTime);
        }
    }

    /**
     * Description: Notifies listeners that both the structure and the data of the table changed.
     */

    public void refresh() {
        // The inner model fires first, then the wrapping model, each reporting structure before
        // data.
        UilDefaultSFTableModel uilModel = (UilDefaultSFTableModel) getModel();
        AbstractTableModel model = (IhsJTableModel) uilModel.getModel();
        model.fireTableStructureChanged();
        model.fireTableDataChanged();
        uilModel.fireTableStructureChanged();
        uilModel.fireTableDataChanged();
    }

    /**
     * Description: Notifies listeners that the data changed, leaving the column headers alone.
     */

    public void refreshDataOnly() {
        UilDefaultSFTableModel uilModel = (UilDefaultSFTableModel) getModel();
        IhsJTableModel model = (IhsJTableModel) uilModel.getModel();
        model.fireTableDataChanged();
        uilModel.fireTableDataChanged();
    }

    protected void rightMouseClick(MouseEvent me) {
        displayPopupMenu(me);
    }

    /**
     * Description: Swaps two rows and keeps their selection.
     *
     * @param row1
     *            index
     * @param row2
     *            index
     */

    public void rowSwap(int row1, int row2) {
        // Begin RAS
        boolean ON = IhsRAS.traceOn(64, 2);
        long nInTime = 0;

        if (ON) {
            nInTime = IhsRAS.methodEntry(RASrowSwap, IhsRAS.toString(row1), IhsRAS.toString(row2));
        }

        // End RAS
        boolean row1IsSelected = isRowSelected(row1);
        boolean row2IsSelected = isRowSelected(row2);

        // Swap the rows.
        ((UilDefaultSFTableModel) getModel()).swapRows(row1, row2);

        // Re-select the rows - if both selected re-select
        // both, if only one was selected then re-select it,
        // else don't.
        if (row1IsSelected && row2IsSelected) {
            // setRowSelectionInterval selects every row in between as well. rowSwap(2, 5) with
            // both rows selected leaves rows 2 through 5 selected.
            setRowSelectionInterval(row1, row2);
        } else if (row1IsSelected) {
            // A single selected row stays selected at its new position.
            setRowSelectionInterval(row2, row2);
        } else if (row2IsSelected) {
            setRowSelectionInterval(row1, row1);
        }

        // Begin RAS
        if (ON) {
            IhsRAS.methodExit(RASrowSwap, nInTime);
        }

        // End RAS
    }

    public void setColumnLabels(Vector columnLabels) {
        ((IhsJTableModel) (((UilDefaultSFTableModel) getModel()).getModel())).setColumnLabels(columnLabels);
    }

    public void setData(Vector v) {
        ((IhsJTableModel) (((UilDefaultSFTableModel) getModel()).getModel())).setData(v);
    }

    /**
     * Unlike getJTableCellAt, the row here is passed to the inner model unchanged, so it is a
     * model index.
     */
    public void setJTableCellAt(Object value, int row, int column) {
        ((IhsJTableModel) (((UilDefaultSFTableModel) getModel()).getModel())).setJTableCellAt(value, row, column);
    }

    public void setUserDataInRow(int row, Object userData) {
        UilDefaultSFTableModel uilModel = (UilDefaultSFTableModel) getModel();
        int index = uilModel.getOriginalRowIndex(row);
        ((IhsJTableModel) (uilModel.getModel())).setUserDataInRow(index, userData);
    }

    public void synchUilModel() {
        UilDefaultSFTableModel uilModel = (UilDefaultSFTableModel) getModel();
        // Setting the wrapper's own inner model again makes the wrapper pick up changes made
        // directly to that model.
        uilModel.setModel((IhsJTableModel) uilModel.getModel());
    }

    /**
     * The class is static, so it reaches the table only through the reference passed in.
     */
    static class RMouseAdapter extends MouseAdapter {

        private final IhsJTable table;

        RMouseAdapter(IhsJTable ih) {
            table = ih;
        }

        public void mousePressed(MouseEvent me) {
            boolean ON = IhsRAS.traceOn(64, 2);
            long nInTime = 0;

            if (ON) {
                nInTime = IhsRAS.methodEntry(RASmousePressed, IhsRAS.toString(me));
            }

            // Only button 3 opens the popup. Other presses are ignored here.
            if (IhsAWTUtility.isButton3(me)) {
                table.rightMouseClick(me);
            }

            if (ON) {
                IhsRAS.methodExit(RASmousePressed, nInTime);
            }
        }
    }

    /**
     * Being an inner class lets it read the last popup row and column and compare against the menu
     * items.
     */
    class RActionListener implements ActionListener {

        public void actionPerformed(ActionEvent event) {
            // The items are compared by identity with the fields created at construction.
            if (event.getSource() == menuItemCopyCell_) {
                copyCell(lastPopUpRow_, lastPopUpColumn_);
            } else if (event.getSource() == menuItemCopyLine_) {
                copyLine();
            }
        }
    }
}
