package jclass.datasource.jbuilder;

import borland.jbcl.dataset.DataRow;
import borland.jbcl.dataset.DataSet;
import borland.jbcl.dataset.DataSetView;
import borland.jbcl.dataset.MasterLinkDescriptor;
import borland.jbcl.dataset.ReadRow;
import borland.jbcl.dataset.ReadWriteRow;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

import jclass.datasource.BaseDataTable;
import jclass.datasource.BaseMetaData;
import jclass.datasource.ColumnModel;
import jclass.datasource.DataModelEvent;
import jclass.datasource.DataModelException;
import jclass.datasource.DataModelListener;
import jclass.datasource.DataTableModel;
import jclass.datasource.IdeDataTable;
import jclass.datasource.LocaleBundle;
import jclass.datasource.treemodel.TreeNode;

/**
 * This class implements the DataTableModel interface at a row by row level.
 * The metadata and data associated with this table can be navigated
 * via the superclass methods.
 * @see BaseDataTable
 * @see IdeDataTable
 */

public class DataTable extends jclass.datasource.IdeDataTable {
    static final long serialVersionUID = 5508416327638861175L;

    /**
     * JBuilder data set that this table mirrors row by row.
     */
    DataSet dataSet;
    DataSetView dataSetView;
    private boolean eventsOriginallyOn;

    public DataTable(MetaData metaData, DataSet dataSet,
                     long currentRowBookmarkValue) {
        // The parent row bookmark is passed for detail tables; rows are copied at once.
        super(metaData, currentRowBookmarkValue);
        this.dataSet = dataSet;
        copyTable();
    }

    public DataTable(MetaData metaData, DataSet dataSet) {
        super(metaData);
        this.dataSet = dataSet;
        copyTable();
    }

    /**
     * Copies the contents of the IDE array to the internal row array map.
     * The IDE rows are indexed by the row identifier in the internal map.
     */
    public synchronized void copyTable() {
        try {

            // Data model events stay off for the whole copy and are turned back on in both the
            // normal path and the failure path.
            turnOffDataModelEvents();
            int numrows = getIDERows();
            // Each pass reads the current row and then advances, so the copy starts from the first
            // row.
            dataSet.first();

            for (int i = 0; i < numrows; i++) {
                DataRow row = new DataRow(dataSet);
                Object[] col1 = null;
                dataSet.getDataRow(row);
                col1 = duplicateRow(row);
                addInternalRow(col1);

                dataSet.next();
            }
            // The data set cursor is left on the first row.
            dataSet.first();

            turnOnDataModelEvents();

        } catch (Exception e) {
            turnOnDataModelEvents();
            // Failures are printed, not thrown; rows added before the failure remain.
            System.out.println("getRowIdentifier " + e.toString());
        }
    }

    /**
     * Returns an empty array sized to the number of columns.
     */

    public Object[] duplicateRow(int i) throws Exception {
        // The index is ignored; every element is null.
        Object[] ID = new Object[metaData.getColumnCount()];
        return ID;
    }

    /**
     * Creates an array of Java objects describing a row in a data structure being used by
     *    the IDE.
     * @param row reference to the IDE specific data structure which represents a row in a table.
     * @return the array of Java objects which represent the row.
     */
    private Object[] duplicateRow(DataRow row) throws Exception {
        Object[] ID = new Object[metaData.getColumnCount()];
        // Array positions follow metadata column order, using identifiers as column names.
        for (int i = 0; i < metaData.getColumnCount(); i++) {

            ID[i] = getCell(row, metaData.getColumnIdentifier(i));
        }
        return ID;
    }

    /**
     * Gets the number of rows in the table in the IDE data structure.
     * @return int the number of rows in the table.
     */
    private int getIDERows() {
        try {
            return dataSet.getRowCount();
        } catch (Exception e) {
            // Any failure counts as zero rows, so copyTable copies nothing.
            return 0;
        }
    }

    /**
     * Retrieves the value of the cell specified by the row and column identified. The
     * value is returned in a Java object which is dependent upon the IDE.
     * @param row The row specified as an IDE specific reference to an object
     * @param columnName The column specified by name.
     * @return The data Value in a Java object.  The data type of the object instance is
     * Based on the data type of the column and is a specific Java Object data type
     */
    private Object getCell(DataRow row, String columnName) throws Exception {
        switch (((ReadRow)row).getColumn(columnName).getDataType()) {
        case 3: // short
            // A short is widened to Integer; requestIDEToUpdateCell expects an Integer back for
            // this type.
            return new Integer(((ReadRow)row).getShort(columnName));
        case 4: // int
            return new Integer(((ReadRow)row).getInt(columnName));
        case 5: // long
            return new Long(((ReadRow)row).getLong(columnName));
        case 6: // float
            return new Float(((ReadRow)row).getFloat(columnName));
        case 7: // double
            return new Double(((ReadRow)row).getDouble(columnName));
        case 10: // big decimal
            return ((ReadRow)row).getBigDecimal(columnName);
        case 13: // date
            return ((ReadRow)row).getDate(columnName);
        case 14: // time
            return ((ReadRow)row).getTime(columnName);
        case 15: // timestamp
            return ((ReadRow)row).getTimestamp(columnName);
        case 11: // boolean
            return new Boolean(((ReadRow)row).getBoolean(columnName));
        case 16: // string
            return ((ReadRow)row).getString(columnName);
        case 12: // binary stream
            // Binary streams are held as byte arrays; on update they are wrapped back into a
            // stream.
            return ((MetaData)metaData).createByteArrayFromBinaryStream(((
                ReadRow)row).getBinaryStream(columnName));
        case 2: // byte
            return new Byte(((ReadRow)row).getByte(columnName));
        case 18: // byte array
            return ((ReadRow)row).getByteArray(columnName);
        case 17: // object
            return ((ReadRow)row).getObject(columnName);
        default:
            // Unknown types are read as strings.
            return ((ReadRow)row).getString(columnName);
        }
    }

    public Object getCell2(long currentRowBookmark, String columnName) throws
            Exception {
        // Side effect: the data set cursor and the current table and bookmark move to this row.
        moveToRow(currentRowBookmark);
        DataRow row = new DataRow(dataSet);
        dataSet.getDataRow(row);
        return getCell(row, columnName);
    }

    /**
      * Creates a new populated DataTableModel which is a child of this DataTableModel and for the
      * Child MetaDataModel.
      * @param caller the DataModelListener that is invoking this method.
      * @param currentRowBookmarkValue the bookmark value of the parent row.
      * @param copy The child MetaDataModel.
      * @return the new child table
      */
    public DataTableModel materializeTable(DataModelListener caller,
                                           long currentRowBookmarkValue,
                                           TreeNode copy) throws
            DataModelException {
        try {
            turnOffDataModelEvents();
            MetaData metaData = (MetaData)copy;

            // The parent cursor is placed on the parent row first, so the detail data set matches
            // that row.
            moveToRow(currentRowBookmarkValue);

            BaseDataTable dataTable = new DataTable(metaData, metaData.dataSet,
                                                    currentRowBookmarkValue);

            ((BaseMetaData)metaData).setCurrentDataTable(dataTable);
            // -1 means the child has no current row when it is empty.
            long newBookmarkValue = -1;
            if (dataTable.getRowCount() != 0) {
                dataTable.first();
                newBookmarkValue = dataTable.getCurrentBookmark();
            }
            ((BaseMetaData)metaData).setCurrentBookmark(newBookmarkValue);
            // Events are re-enabled before the data model move, so that move is not muted.
            turnOnDataModelEvents();
            getMetaData().getDataModel().moveToRow(caller, this,
                                                   currentRowBookmarkValue);
            return dataTable;

        } catch (Exception e) {
            turnOnDataModelEvents();
            // Any failure, after events are restored, is wrapped as code 107.
            throw new DataModelException(107, e);
        }
    }

    /**
     * Moves the IDE row pointer to the row represented by the importUID value.
     * @param importUIDvalue An identifier which tracks a row in the data table.
     */
    public void moveToRow(long importUIDvalue) throws Exception {
        // The current table and bookmark are recorded even when the cursor does not move.
        metaData.setCurrentDataTable(this);
        metaData.setCurrentBookmark(importUIDvalue);

        // status 2: inserted row
        if (getRowStatus(importUIDvalue) == 2) {
            // For an inserted row the data set cursor is left where it is and events are not
            // toggled.
            return;
        }

        turnOffDataModelEvents();
        try {
        // The master chain is positioned first so the detail row index refers to the right detail
        // set.
        positionDataSet();

        // Maps the bookmark to the data set's row index.
        int rowIndex = this.store.getIndex(importUIDvalue);

        // only move if not already on that row
        if (dataSet.getRow() != rowIndex) {

            // now do the move
            if (!dataSet.goToRow(rowIndex)) {
                // A failed move is only printed; events are still turned back on.
                System.out.println("moveToRow() ERROR row " + importUIDvalue);
            }
        }

        } finally {
            turnOnDataModelEvents();
        }
    }

    /**
     * Moves the master database table's cursor to the current row of the master table.
     * This is needed to make the master-detail relationship work correctly by keeping
     * the master DataSet pointing to the correct row associated with the detail table.
     */
    void positionDataSet() throws Exception {
        MasterLinkDescriptor mld = dataSet.getMasterLink();
        if (mld == null) {
            // Without a master link there is nothing to position.
            return;
        }
        DataSet masterDataSet = mld.getMasterDataSet();
        DataTable parent = (DataTable)getParent();
        if (masterDataSet != null && parent != null) {
            // Recurses upward, so the topmost master is positioned first and each child after its
            // parent.
            parent.positionDataSet();
            // parentRow is this table's parent bookmark, looked up in the parent's own store.
            int rowIndex = parent.store.getIndex(parentRow);
            parent.getMetaData().setCurrentDataTable(parent);
            parent.getMetaData().setCurrentBookmark(parentRow);

            if (masterDataSet.getRow() != rowIndex) {
                if (!masterDataSet.goToRow(rowIndex)) {
                    System.out.println("move failed in positionDataSet");
                }
            }
        }
    }

    /**
        * Creates a new row in the data store. Materializes the new record and
        * adds it to the DataTableModel.
        * @param caller the DataModelListener that is invoking this method.
        * @return the bookmark (long) which can be used to identify the new row.
        */
    public long addRow(DataModelListener caller) throws DataModelException {
        try {

            ColumnModel cm = metaData.getColumnObject(metaData.
                                                      getColumnIdentifier(0));
            // Permission is checked against the table of the first column; a null column model
            // skips the check.
            if (cm != null && !metaData.getInsertAllowed(cm.getTableName())) {
                Exception e = new Exception(LocaleBundle.string(
                        "Insert Not Allowed"));
                throw new DataModelException(1, e);
            }

            positionDataSet();
            dataSet.insertRow(false);

            // Returns the inherited bookmarkOfLastRowAdded as it stands after insertRow.
            return bookmarkOfLastRowAdded;
        } catch (Exception e) {
            // Every failure, including the permission error above, is rewrapped as code 101.
            throw new DataModelException(bookmarkOfLastRowAdded, "", this,
                                         101, e);
        }
    }

    /**
        * Deletes a row from the data store. The row fetched is deleted.
        * @param caller the DataModelListener that is calling this method.
        * @param bookmark The long bookmark identifying the row in the table to delete.
        */
    public void deleteRow(DataModelListener caller, long bookmark) throws
            DataModelException {
        try {
            ColumnModel cm = metaData.getColumnObject(metaData.
                                                      getColumnIdentifier(0));
            if (cm != null && !metaData.getDeleteAllowed(cm.getTableName())) {
                Exception e = new Exception(LocaleBundle.string(
                        "Delete Not Allowed"));
                throw new DataModelException(5,
                                             e);
            }

            // A listener can veto the delete; a veto returns without error.
            if (!fireDataModelEvent(new DataModelEvent(metaData.getDataModel(),
                                                       caller, this, bookmark,
                                                       "",
                                                       5))) {
                return;
            }

            moveToRow(bookmark);
            dataSet.deleteRow();
            // The delete is saved to the data store immediately.
            dataSet.saveChanges();

        } catch (Exception e) {
            // Every failure, including the permission error, is rewrapped as code 102.
            throw new DataModelException(bookmark, "", this,
                                         102, e);
        }
    }

    /**
     * Does nothing in this implementation. (see the abstract superclass)
     */
    public void saveRow(long bookmark) throws Exception {
    }

    /**
     * Does nothing in this implementation. (see the abstract superclass)
     */
    public void rollbackTransaction() {
    }

    /**
     * Refreshes the data in a row which has already been fetched.
     * Only synchronizes the single row!
     * @param currentRowBookmark the bookmark of row to refresh.
     */
    public void refreshRow(long currentRowBookmark) throws Exception {
        moveToRow(currentRowBookmark);
        DataRow row = new DataRow(dataSet);
        dataSet.getDataRow(row);
        dataSet.refetchRow(row);
        dataSet.updateRow(row);
        // The row's IDE map entry is dropped after the refetch.
        removeRowFromIdeMap(currentRowBookmark);
    }

    /**
     * Change the value of a cell in the row indicated by importUIDvalue. The internal representation
     * of the data is also updated to parallel the change made to the IDE manifestation of the data.
     * Invokes the base method which updates the internal version of the data table for the
     * specified change.
     * @param importUIDvalue The long bookmark value of the row to update
     * @param columnName The column name of the field to update
     * @param value The value to insert into the row and column.
     */
    public void setValueAt(long importUIDvalue, String columnName, Object value) throws
            Exception {

        // The data set is updated first; the internal copy changes only if that succeeds.
        requestIDEToUpdateCell(importUIDvalue, columnName, value);
        // we are synchronized with JClass and IDE to perform the update
        super.setValueAt(importUIDvalue, columnName, value);
    }

    public boolean commitRow(DataModelListener caller, long bookmark) throws
            DataModelException {
        // A listener veto makes the commit report false.
        if (!fireDataModelEvent(new DataModelEvent(metaData.getDataModel(),
                                                   caller, this, bookmark, "",
                                                   10))) {
            return false;
        }

        getRowIndex(bookmark);

        // status 4: unmodified, 5: deleted
        if (getRowStatus(bookmark) == 4 ||
            getRowStatus(bookmark) == 5) {
            // There is nothing to save for unmodified (4) or deleted (5) rows, and this counts as
            // success.
            return true;
        }

        int statusOfModifiedRow = getRowStatus(bookmark);

        // Keeps the tracking entry so it can be put back if saving fails.
        Object restoreDeciderObject = null;

        // status 3: logically deleted, 2: inserted
        if (statusOfModifiedRow == 3) {
            restoreDeciderObject = this.logicallyDeletedRows.get(new Long(
                    bookmark));
        } else if (statusOfModifiedRow == 2) {
            restoreDeciderObject = this.insertedRows.get(new Long(bookmark));
        }

        // invoke the base methods to update the sets which keep track of what data rows have
        // been altered, inserted or deleted
        try {
            // Tracking entries are removed before the save and restored in the catch block.
            this.removeRowFromLogicallyDeletedTable(bookmark);
            this.removeRowFromInsertedTable(bookmark);
            turnOffDataModelEvents();
            dataSet.saveChanges();
            turnOnDataModelEvents();

            // Runs only after the data set save succeeds.
            commitRow2(bookmark);
        } catch (Exception e) {
            turnOnDataModelEvents();

            if (statusOfModifiedRow == 3) {
                this.logicallyDeletedRows.put(new Long(bookmark),
                                              restoreDeciderObject);
            } else if (statusOfModifiedRow == 2) {
                this.insertedRows.put(new Long(bookmark), restoreDeciderObject);
            }
            // Listeners get a code 100 event before the code 10 exception is thrown.
            fireDataModelEvent(new DataModelEvent(this.metaData.getDataModel(),
                                                  caller, this, bookmark, "",
                                                  100));
            throw new DataModelException(bookmark, "", this,
                                         10,
                                         e);
        }

        return true;
    }

    public void cancelRowChanges(DataModelListener caller, long bookmark) throws
            DataModelException {
        if (!fireDataModelEvent(new DataModelEvent(metaData.getDataModel(),
                                                   caller, this, bookmark, "",
                                                   8))) {
            // A listener veto returns silently.
            return;
        }

        try {
            moveToRow(bookmark);

            // Clear the current buffer and move to the active row.
            dataSet.cancel();
            ( (MetaData)this.metaData).cancelling = false;

        } catch (Exception error) {
            // Failures reset the cancelling flag and are reported to the caller.
            ( (MetaData)this.metaData).cancelling = false;
            throw new DataModelException(bookmark, "", this,
                                         8,
                                         error);
        }

    }

    void cancelRowChanges2(long bookmark) throws DataModelException {
        // The IDE map entry is removed before the base class cancels the row.
        removeRowFromIdeMap(bookmark);
        super.cancelRowChanges(this, bookmark);
    }

    /**
     * Change the value of a cell in the row indicated by bookmark in the IDE data set.
     * @param bookmark The long bookmark value of the row to update
     * @param columnName The column name of the field to update
     * @param value The Object representing the data value to insert into the row and column.
     */
    private void requestIDEToUpdateCell(long bookmark, String columnName,
                                        Object value) throws
            Exception {
        // status 2: inserted row
        if (getRowStatus(bookmark) != 2 &&
            getMetaData().getCurrentBookmark() != bookmark) {
            // Moves only for rows that are not inserted and are not already current.
            moveToRow(bookmark);
        }
        turnOffDataModelEvents();

        // The value's class must match what getCell produces for the type, or the cast throws.
        switch (((ReadRow)dataSet).getColumn(columnName).getDataType()) {
        case 3: // short
            ((ReadWriteRow)dataSet).setShort(columnName,
                                             ( (Integer)value).shortValue());
            break;
        case 4: // int
            ((ReadWriteRow)dataSet).setInt(columnName, ( (Integer)value));
            break;
        case 5: // long
            ((ReadWriteRow)dataSet).setLong(columnName, ( (Long)value));
            break;
        case 6: // float
            ((ReadWriteRow)dataSet).setFloat(columnName, ( (Float)value));
            break;
        case 7: // double
            ((ReadWriteRow)dataSet).setDouble(columnName, ( (Double)value));
            break;
        case 10: // big decimal
            ((ReadWriteRow)dataSet).setBigDecimal(columnName,
                                                  ( (BigDecimal)value));
            break;
        case 13: // date
            ((ReadWriteRow)dataSet).setDate(columnName, ( (Date)value));
            break;
        case 14: // time
            ((ReadWriteRow)dataSet).setTime(columnName, ( (Time)value));
            break;
        case 15: // timestamp
            ((ReadWriteRow)dataSet).setTimestamp(columnName, ( (Timestamp)value));
            break;
        case 11: // boolean
            ((ReadWriteRow)dataSet).setBoolean(columnName, ( (Boolean)value));
            break;
        case 16: // string
            ((ReadWriteRow)dataSet).setString(columnName, value.toString());
            break;
        case 12: // binary stream
            ((ReadWriteRow)dataSet).setBinaryStream(columnName,
                                                    (java.io.InputStream) new
                    ByteArrayInputStream( (byte[])value));
            break;
        case 2: // byte
            ((ReadWriteRow)dataSet).setByte(columnName, ( (Byte)value));
            break;
        case 18: // byte array
            ( (ReadWriteRow)dataSet).setByteArray(columnName,
                                                  (byte[])value,
                                                  ((byte[])value).length);
            break;
        case 17: // object
            ( (ReadWriteRow)dataSet).setObject(columnName, ( (Object)value));
            break;
        default:
            System.out.println("updateCell(): Unsupported data type " +
                               ( (ReadRow)dataSet).getColumn(columnName)
                               .getDataType());
            ((ReadWriteRow)dataSet).setString(columnName, value.toString());
            break;
        }

        turnOnDataModelEvents();
    }

    public DataTableModel requeryLevel() throws Exception {
        // All row tracking is cleared before the data set is reloaded and copied again.
        store.clear();
        logicallyDeletedRows.clear();
        updatedRows.clear();
        insertedRows.clear();
        ideRowIndexToBookmarkMap.clear();
        try {

            ((MetaData)getMetaData()).refreshDataSet();
            copyTable();
            ( (MetaData)getMetaData()).cleanChildDataSets();
            return this;
        } catch (Exception e) {
            throw e;
        }
    }

    private void turnOffDataModelEvents() {
        // Toggles events on the shared data model, which affects every table of that model.
        getMetaData().getDataModel().enableDataModelEvents(false);
    }

    private void turnOnDataModelEvents() {
        getMetaData().getDataModel().enableDataModelEvents(true);
    }

}
