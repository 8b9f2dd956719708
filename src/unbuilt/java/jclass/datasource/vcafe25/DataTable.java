/*
 * Adapts an IDE QueryNavigator result set to the IdeDataTable row store. On construction it copies
 * every navigator row into internal rows, mapping each column by identifier to the navigator's
 * column index and converting Short and binary stream values. Edits, inserts, deletes, commits and
 * cancels fire a DataModelEvent first and stop if it is refused. They then position the navigator
 * on the row and call its save, delete or undo operations. Data model events are switched off
 * while the navigator is driven. Errors that MetaData records in eventException are rethrown and
 * then cleared. Child tables are built for a parent row after the navigator chain has been
 * positioned.
 */
package jclass.datasource.vcafe25;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import jclass.datasource.BaseMetaData;
import jclass.datasource.ColumnModel;
import jclass.datasource.DataModelEvent;
import jclass.datasource.DataModelException;
import jclass.datasource.DataModelListener;
import jclass.datasource.DataTableModel;
import jclass.datasource.IdeDataTable;
import jclass.datasource.IdeMetaData;
import jclass.datasource.LocaleBundle;
import jclass.datasource.MetaDataModel;
import jclass.datasource.treemodel.TreeNode;

import symantec.itools.db.beans.binding.PersistentObject;
import symantec.itools.db.beans.binding.QueryNavigator;

public class DataTable extends IdeDataTable {

    static final long serialVersionUID = 6617497792116806134L;

    /**
     * The navigator this table reads from and writes to; every row operation goes through it.
     */
    QueryNavigator dataSet;

    //----------------------------------------

    public DataTable(MetaDataModel metaData, QueryNavigator dataSet) throws DataModelException {
	super(metaData);
	// Both constructors end here, so rows are copied as soon as the table is built.
	init(dataSet, metaData);
    }

    //----------------------------------------
 
    public DataTable(MetaDataModel metaData, QueryNavigator dataSet, long childLevelBookmark) throws DataModelException {
	super(metaData, childLevelBookmark); 
	init(dataSet, metaData);
    }

    //----------------------------------------

    private void init(QueryNavigator dataSet, MetaDataModel metaData) throws DataModelException {
	try {
	    this.dataSet = dataSet;
	    this.metaData = metaData;
	    copyTable();
	}
	catch (Exception e) {
	    // Any failure while copying rows is wrapped with code 107.
	    throw new DataModelException(107, e);
	}
    }

    //----------------------------------------

    public void copyTable()  throws Exception{
	// Rows are read by navigator position 0 to rowCount-1 and appended to the store in that order.
	int rowCount = dataSet.getTotalNumberOfRows();
	for (int i = 0; i < rowCount; ++i) {
	    PersistentObject po = (PersistentObject)dataSet.getElementAt(i);
	    Object newRow = duplicateIdeRow(po);
	    addInternalRow(newRow);
	}
    }
    
    //----------------------------------------

    private Object[] duplicateIdeRow(PersistentObject po) throws Exception {
	Object[] newRow = new Object[metaData.getColumnCount()];

	for (int i = 0; i < newRow.length; i++) {
	    String key = getMetaData().getColumnIdentifier(i);

	    // Table columns and navigator columns can be ordered differently, so each value is fetched
	    // by looking up the navigator index from the column identifier.
	    int ideColIndx = ((MetaData)getMetaData()).getIdeColumnIndexFromName(key);
	    
	    Object value = po.getValueAsObject(ideColIndx, 1);
	    newRow[i] = convertToProperObjectType(value);
	}
	
	return newRow;
    }

    //----------------------------------------

    public Object[] duplicateRow(int rowIndx) throws Exception {
	return duplicateIdeRow((PersistentObject) dataSet.getElementAt(rowIndx));
    }

    // --------------------------------------
    
    public Object getCell2(long rowBookmark, String fieldIdentifier) throws Exception {
	int rowIndx = 0;
	// The field identifier is mapped to the navigator's column index the same way as in
	// duplicateIdeRow.
	int ideColIndx = ((MetaData)getMetaData()).getIdeColumnIndexFromName(fieldIdentifier);
	Object value = dataSet.getValue(rowIndx, ideColIndx);
	return convertToProperObjectType(value);
    }
    
    // --------------------------------------
    
    private Object convertToProperObjectType(Object value) throws Exception{
	// Short values are widened to Integer, and binary streams become byte arrays; all other values
	// pass through unchanged.
	if (value instanceof Short) {
	    return new Integer(((Short)value).shortValue());
	} else if (value instanceof ByteArrayInputStream) {
	    ByteArrayInputStream bs = (ByteArrayInputStream)value;
	    // binary values arrive as streams; convert them to byte arrays
	    return ((BaseMetaData)getMetaData()).createByteArrayFromBinaryStream((InputStream)bs);
	} 
	    
	return value;
    }
    
    //----------------------------------------

    public void setValueAt(long rowBookmark, String fieldIdentifier, Object obj) throws Exception{
	int rowIndx = 0;
	int ideColIndx = ((MetaData)getMetaData()).getIdeColumnIndexFromName(fieldIdentifier); 
	dataSet.setValue(obj, rowIndx, ideColIndx);
    }

    //----------------------------------------
    
    private void positionDataSet() {

	// The navigator is positioned from the top ancestor down: the recursive call runs before this
	// level moves the parent's navigator.
	MetaDataModel thisMeta = (MetaDataModel) metaData;
	MetaDataModel parentMeta = (MetaDataModel) thisMeta.getParent();
	DataTable parentData = (DataTable) getParent();
	// A top-level table has no parent, which ends the recursion.
	if (parentMeta == null || parentData == null)
	    return;
	
	parentData.positionDataSet();
	
	try {
	    // This local navigator is the parent level's, taken from the parent metadata, and it
	    // shadows this table's field.
	    QueryNavigator dataSet = (QueryNavigator) parentMeta.getNativeMetaData();
	    int parentRowIndex = parentData.store.getIndex(parentRow);
	    parentData.getMetaData().setCurrentDataTable(parentData);
	    parentData.getMetaData().setCurrentBookmark(parentRow);
	    // The compare uses the zero-based store index while go_to gets it plus one. For example,
	    // with the parent row at store index 4, the method returns if the current row number is 4
	    // and otherwise calls go_to(5).
	    parentRowIndex ++;
	    if (dataSet.getCurrentRowNumber() == parentRowIndex - 1) return;
	    dataSet.go_to(parentRowIndex);
	}
	catch (Exception e) {
	    System.out.println("positionDataSet(): " + e.toString());
	    // The failure is printed and rethrown unchecked, so callers such as moveToRow need not
	    // declare it.
	    throw new RuntimeException("positionDataSet(): " + e.toString());
	}
    }

    //----------------------------------------
    
    public long addRow(DataModelListener dest) throws DataModelException {

	// Whether inserts are allowed is checked against the table of the first column.
	ColumnModel column = metaData.getColumnObject(metaData.getColumnIdentifier(0));
	if (column != null) {
	    if (!metaData.getInsertAllowed(column.getTableName())) {
		Exception e = new Exception(LocaleBundle.string("Insert Not Allowed"));
		throw new DataModelException(1, e);
	    }
	}

	DataModelEvent event = new DataModelEvent(metaData.getDataModel(), dest, this, -1L, "", 1);

	// A refused event makes the method return -1 without touching the navigator.
	if (!fireDataModelEvent(event))
	    return -1L;
	
	dataSet.navigate(7, null);
	// eventException is cleared before throwing so the stale error is not seen by a later call.
	if (((MetaData)metaData).eventException != null) {
	    DataModelException e = new DataModelException(1, ((MetaData)metaData).eventException);

	    // null out the event exception
	    ((MetaData)metaData).eventException = null;

	    throw e;
	}

	return bookmarkOfLastRowAdded;
    }
    
    //----------------------------------------

    public Object createNewRow() throws Exception {
	// The new row has one null slot per column.
	return new Object[metaData.getColumnCount()];
    }
    
    //----------------------------------------

    public void refreshRow(long rowBookmark) throws Exception {
    }
    
    //----------------------------------------

    public void requeryRow(DataModelListener dest, long rowBookmark) throws DataModelException {

	DataModelEvent event = new DataModelEvent(metaData.getDataModel(), dest, this, rowBookmark, "", 3);

	if (!fireDataModelEvent(event))
	    return;

	// The store index is recorded under the bookmark while the row is refetched or restored, and
	// the entry is removed afterward.
	int rowStatus = getRowStatus(rowBookmark);
	
	Long rowBookmarkKey = new Long(rowBookmark);
	rowIndexBeforeEvent.put(rowBookmarkKey, new Integer(store.getIndex(rowBookmark)));
	// Status 2 rows go through getRowInternal, which deletes them from the navigator; other rows
	// are restored from the store.
	if (rowStatus == 2) {
	    getRowInternal(dest, rowBookmark);
	} else {
	    restoreRow(rowBookmark);
	}
	rowIndexBeforeEvent.remove(rowBookmarkKey);
    }
    
    //----------------------------------------

    public boolean commitRow(DataModelListener dest, long rowBookmark) throws DataModelException {
	
	DataModelEvent event = new DataModelEvent(metaData.getDataModel(), dest, this, rowBookmark, "", 10);

	if (!fireDataModelEvent(event))
	    return false;
	
	// Rows with status 4 or 5 report success without saving.
	if (getRowStatus(rowBookmark) == 4 || getRowStatus(rowBookmark) == 5) {
	    return true;
	}
	
	try {
	    saveRow(rowBookmark);
	    return true;
	}
	catch (Exception e) {
	    throw new DataModelException(10, e);
	}
    }

    //----------------------------------------
    
    public void saveRow(long rowBookmark) throws Exception{

	store.getIndex(rowBookmark);

	// For a status 3 row, the current navigator row is deleted before saving; other rows are saved
	// with saveAll(5).
	if (getRowStatus(rowBookmark) == 3) {
	    dataSet.delete();
	    dataSet.saveAll();
	} else  {
	    try {
		dataSet.saveAll(5);
	    } catch (Exception e) {
		throw e;
	    }
	}

	// The recorded error is rethrown as a plain Exception carrying its text, and the field is
	// cleared.
	if (((MetaData)metaData).eventException != null) {
	    Exception e = new Exception(((MetaData)metaData).eventException.toString());

	    // null out the event exception
	    ((MetaData)metaData).eventException = null;

	    throw e;
	}
    }

    //----------------------------------------


    public void deleteRow(DataModelListener dest, long rowBookmark) throws DataModelException {

	// Whether deletes are allowed is checked against the table of the first column, as addRow does
	// for inserts.
	ColumnModel column = metaData.getColumnObject(metaData.getColumnIdentifier(0));
	if (column != null) {
	    if (!metaData.getDeleteAllowed(column.getTableName())) {
		Exception e = new Exception(LocaleBundle.string("Delete Not Allowed"));
		throw new DataModelException(5, e);
	    }
	}

	DataModelEvent event = new DataModelEvent(metaData.getDataModel(), dest, this, 
						  rowBookmark, "", 5);

	if (!fireDataModelEvent(event))
	    return;

	// Events are off so the navigator's own delete and save do not raise data model events.
	turnOffDataModelEvents();

	dataSet.delete();
	dataSet.saveAll();

	turnOnDataModelEvents();

	if (((MetaData)metaData).eventException != null) {
	    Exception e = new Exception(((MetaData)metaData).eventException.toString());

	    // null out the event exception
	    ((MetaData)metaData).eventException = null;
	    // The error is reported with code 102 and the row bookmark.
	    throw new DataModelException(rowBookmark, "", this, 102, e);
	}

	((IdeMetaData)getMetaData()).requeryCurrentRowAndBelow(this, this);
    }

    //----------------------------------------

    public DataTableModel materializeTable(DataModelListener dest, long parentRow, TreeNode childMetaData) throws DataModelException {
	MetaDataModel childMeta = (MetaDataModel) childMetaData;
	// Positioning this table's row also positions the navigator chain, before the child table
	// copies its rows.
	moveToRow(parentRow);  // also positions dataSet on right row

	// create a new table
	DataTableModel childTable = new DataTable(childMeta, (QueryNavigator)childMeta.getNativeMetaData(), parentRow);
	childMeta.setCurrentDataTable(childTable);
	long firstRow = -1L;
	// The child's current bookmark is its first row, or -1 when the child has no rows.
	if (childTable.first())
	    firstRow = childTable.getCurrentBookmark();
	childMeta.setCurrentBookmark(firstRow);
			
	// The data model is moved back to this table's parent row once the child table is set up.
	getMetaData().getDataModel().moveToRow(dest, this, parentRow);

	return childTable;
    }
    
    //----------------------------------------


    public void moveToRow(long rowBookmark) {
	// This local cast shadows the field for the rest of the method.
	MetaDataModel metaData = (MetaDataModel) this.metaData;
	
	metaData.setCurrentDataTable(this);
	metaData.setCurrentBookmark(rowBookmark);
	
	// Status 2 rows only become current; the navigator is not moved for them.
	if (getRowStatus(rowBookmark) == 2) return;
	
	// As in positionDataSet, go_to receives the store index plus one, while the compare below uses
	// the zero-based index.
	int rowIndex = store.getIndex(rowBookmark);
	rowIndex++;
	turnOffDataModelEvents();
	
	try {
	// Ancestors are positioned first so this level's navigator refers to the right parent row; the
	// finally block turns events back on even if this throws.
	positionDataSet();
	if (dataSet.getCurrentRowNumber() != rowIndex - 1)
	    dataSet.go_to(rowIndex);
	} finally {
	turnOnDataModelEvents();
	}
    }

    //----------------------------------------

    public void cancelRowChanges(DataModelListener dest, long rowBookmark) throws DataModelException {
	
	DataModelEvent event = new DataModelEvent(metaData.getDataModel(), dest, this, rowBookmark, "", 8);
	
	if (!fireDataModelEvent(event))
	    return;

	getRowInternal(dest, rowBookmark);
    }

    //----------------------------------------

    private void getRowInternal(DataModelListener dest, long rowBookmark) throws DataModelException {
	try {
	    moveToRow(rowBookmark);
	    turnOffDataModelEvents();
	    // Rows with status 2 are deleted from the navigator; other rows have their changes undone.
	    // Either way, save is called next.
	    if (getRowStatus(rowBookmark) != 2) {
		dataSet.undoChanges();
	    } else {
		dataSet.delete();
	    }
	    dataSet.save();
	    turnOnDataModelEvents();
	    // The base class then does its own cancel handling for the row once the navigator is
	    // settled.
	    super.cancelRowChanges(dest, rowBookmark);
	} catch (Exception e) {
	    System.out.println(e.toString());
	    // Events are turned back on before the failure is wrapped with code 8.
	    turnOnDataModelEvents();
	    throw new DataModelException(rowBookmark, "", this, 8, e);
	}
    }

    //----------------------------------------

    public DataTableModel requeryLevel() throws Exception {
	// All row bookkeeping is cleared first because copyTable appends rows to the store again.
	store.clear();
	logicallyDeletedRows.clear();
	updatedRows.clear();
	insertedRows.clear();
	ideRowIndexToBookmarkMap.clear();

	try {
	    turnOffDataModelEvents();
	    // The restart runs with events off; the rows are then copied afresh and child data sets
	    // are cleaned.
	    dataSet.restart();
	    turnOnDataModelEvents();
	    copyTable();
	    ((IdeMetaData)getMetaData()).cleanChildDataSets();
	    
	    return this;
	} catch (Exception e) {
	    throw e;
	}
    }
    
    //----------------------------------------
    
    private void turnOffDataModelEvents() {
	// This switches events off on the whole data model, not only on this table.
	getMetaData().getDataModel().enableDataModelEvents(false);
    }
    
    //----------------------------------------
    
    private void turnOnDataModelEvents() {
	getMetaData().getDataModel().enableDataModelEvents(true);
    }
    
    //----------------------------------------
}
