/*
 * Keeps a Vector of IhsJTableRow objects, each holding IhsJTableCell entries plus optional per-row
 * user data, and serves them to Swing as a table model. getValueAt returns a cell's text, while
 * getJTableCellAt and getUserDataInRow return the cell object and the row's user data. The
 * row-changing methods edit data_ in place and fire a table event. setData and setColumnLabels
 * only replace the vectors and fire nothing, so a caller must fire refresh afterwards for views to
 * notice.
 */
package com.syrerio.ihs.reuse.jgui;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Table model whose rows are IhsJTableRow objects holding IhsJTableCell objects, with optional user data per row and a list of
 * editable columns.
 *
 */
public class IhsJTableModel extends AbstractTableModel {

    /**
     * The getters treat a null data_ as an empty table, giving zero rows, an empty string or null,
     * but the mutators index it directly.
     */
    Vector data_ = new Vector(1);
    Vector columnNames_ = new Vector(1);
    Vector editableColumnNumbers_ = new Vector();

    public IhsJTableModel() {
    }

    public IhsJTableModel(Vector columnLabels) {
        columnNames_ = columnLabels;
        refresh();
    }

    public IhsJTableModel(Vector columnLabels, Vector v) {
        columnNames_ = columnLabels;
        data_ = v;
        refresh();
    }

    public void addRow(IhsJTableRow row) {
        data_.addElement(row);
        fireTableDataChanged();
    }

    public void deleteRow(int deleteRowNumber) {
        data_.removeElementAt(deleteRowNumber);
        fireTableDataChanged();
    }

    /**
     * The class is read from row 0, so at least one row must exist before this is asked for.
     */
    public Class getColumnClass(int column) {
        return getValueAt(0, column).getClass();
    }

    public int getColumnCount() {
        return (columnNames_ != null) ? columnNames_.size() : 0;
    }

    public Vector getColumnLabels() {
        return columnNames_;
    }

    public String getColumnName(int column) {
        return (String) columnNames_.elementAt(column);
    }

    public Object getJTableCellAt(int row, int column) {
        return (data_ != null) ? ((IhsJTableCell) ((IhsJTableRow) (data_.elementAt(row))).elementAt(column)) : null;
    }

    public int getRowCount() {
        return (data_ != null) ? data_.size() : 0;
    }

    public Object getUserDataInRow(int row) {
        return (data_ != null) ? ((IhsJTableRow) (data_.elementAt(row))).getUserData() : null;
    }

    public Object getValueAt(int row, int column) {
        return (data_ != null) ? (((IhsJTableCell) (((IhsJTableRow) data_.elementAt(row)).elementAt(column))).getText()) : new String("");
    }

    /**
     * Linear scan over the Integer list. Any column never passed to setEditableColumnNumber is
     * read-only.
     */
    public boolean isCellEditable(int row, int column) {
        boolean colFound = false;

        for (int i = 0; i < editableColumnNumbers_.size(); i++) {
            if (column == (((Integer) editableColumnNumbers_.elementAt(i)).intValue())) {
                colFound = true;
                break;
            }
        }

        return (colFound);
    }

    public void refresh() {
        fireTableDataChanged();
        fireTableStructureChanged();
    }
    /**
     * Swaps through a temporary. For example, rows [A, B, C] with rowSwap(0, 2) become [C, B, A].
     */
    public void rowSwap(int row1, int row2) {
        IhsJTableRow rowSwapped = (IhsJTableRow) data_.elementAt(row1);
        data_.setElementAt(data_.elementAt(row2), row1);
        data_.setElementAt(rowSwapped, row2);
        fireTableDataChanged();
    }

    public void setColumnLabels(Vector columnLabels) {
        columnNames_ = columnLabels;
    }

    /**
     * No event is fired here; call refresh so the row count is re-read.
     */
    public void setData(Vector v) {
        data_ = v;
    }

    /**
     * Description: Marks a column, counted from zero, as editable.
     *
     * @param columnNumber
     *            the column
     */

    public void setEditableColumnNumber(int columnNumber) {
        // Duplicates are stored again, which is harmless because isCellEditable stops at the first
        // match.
        editableColumnNumbers_.addElement(new Integer(columnNumber));
    }

    /**
     * Description: This function replaces the cell object at the row and column.
     *
     * @param value
     *            the new cell object
     * @param row
     *            the row
     * @param column
     *            the column
     */
    public void setJTableCellAt(Object value, int row, int column) {
        ((IhsJTableRow) data_.elementAt(row)).setElementAt(value, column);
        fireTableDataChanged();
    }

    public void setRowAt(IhsJTableRow newRow, int row) {
        data_.setElementAt(newRow, row);
        fireTableDataChanged();
    }

    /**
     * A null argument is ignored, so existing user data cannot be cleared through this method.
     */
    public void setUserDataInRow(int row, Object obj) {
        if (obj != null) {
            ((IhsJTableRow) data_.elementAt(row)).setUserData(obj);
        }
    }

    /**
     * The edited value is cast to String and wrapped in a new cell, which drops any misc object
     * the old cell held. Only that single cell is reported as changed.
     */
    public void setValueAt(Object value, int row, int column) {
        ((IhsJTableRow) data_.elementAt(row)).setElementAt(new IhsJTableCell((String) value), column);
        fireTableCellUpdated(row, column);
    }
}
