package jclass.datasource.components;

import java.awt.Component;
import java.util.Vector;

import jclass.datasource.DataModel;
import jclass.datasource.DataModelException;
import jclass.datasource.DataTableModel;
import jclass.datasource.MetaDataModel;
import jclass.datasource.treemodel.TreeNode;

/**
 * Navigator-side binding: each operation reports a DataModelException to the ExceptionManager
 * handler for the bound component and returns false, null or -1 instead of throwing.
 */
public abstract class NavigatorDataBinding extends DataBinding {

    /**
     * Constructs a NavigatorDataBinding for the given component.
     * <CODE>setDataBinding</CODE> can be used to add a DataModel and
     * MetaDataModel later.
     */
    public NavigatorDataBinding(Component component) {
	// No models are bound yet; isEnabled() stays false until setDataBinding supplies both.
	super(component);
    }

    /**
     * Constructs a NavigatorDataBinding and binds it to the given models.
     * @param component The ui component to bind.
     * @param dataModel the DataModel to bind.
     * @param metaDataModel The MetaDataModel to bind.
     */
    public NavigatorDataBinding(Component component, DataModel dataModel, MetaDataModel metaDataModel) {
        super(component);
        // Binds at once, so the navigator can be enabled right after construction.
        setDataBinding(dataModel, metaDataModel);
    }

    /**
     * Adds a row to the data store.
     * @return boolean True if the row was added to the data store.
     */
    public boolean addRow() {
        try {
            // The table model adds the row; this binding is passed as the caller.
            dataTableModel.addRow(this);
            //need to select new row
            moveToRowIndex(getNumRows()-1);
        } catch (DataModelException dme) {
            ExceptionManager.getHandler().processException(getComponent(),
                        dme);
            // On failure nothing is selected and the handler has already shown the error.
            return false;
        }
        return true;
    }
    
    /**
     * Deletes the current row.
     * @return boolean True if the row was deleted.
     */
   public boolean deleteRow() {
	// A negative index means there is no current row; the model is not touched.
	int row = getCurrentRowIndex();
	
	if (row >= 0) {
	    return deleteRows(row, 1);
	} else {
	    return false;
	}
    }

    /**
     * Deletes rows starting at row index for count rows.
     * @param startingRowIndex The index where to start deleting rows.
     * @param length The number of rows to delete.
     * @return boolean True if the rows were deleted.
     */
    public boolean deleteRows(int startingRowIndex, int length) {
	// A zero or negative length is a no-op and reports false rather than an error.
	if (length <= 0) {
	    return false;
	}

	try {
	    // find first row identifiers
	    Vector rowBookmarks = new Vector(length);
	    // All identifiers are read before any delete, so each delete targets a row that held that
	    // index beforehand. For rows 2..4, deleting index 2 first would shift the old row 3 into
	    // index 2.
	    for (int index = startingRowIndex; index < startingRowIndex + length; index++) {
		Long bookmark = new Long(
		    	    dataTableModel.getRowIdentifier(index));
		rowBookmarks.addElement(bookmark);
	    }
	    
	    // now delete all the rows
	    int numRowsToDelete = rowBookmarks.size();
	    for (int i = 0; i < numRowsToDelete; i++) {
		long bookmark = ((Long) rowBookmarks.elementAt(i)).longValue();
		// Deleting stops at the first failure; rows deleted before it stay deleted.
		dataTableModel.deleteRow(this, bookmark);
	    }
	} catch (DataModelException dme) {
           ExceptionManager.getHandler().processException(getComponent(), dme);
	    return false;
	}

	return true;
    }

    /**
     * Requeries the data of the row.
     * @return boolean True if the row was requeried.
     */
    public boolean requeryRow() {
        // Same no-current-row rule as deleteRow.
        int row = getCurrentRowIndex();
        if (row >= 0){
            return requeryRows(row, 1);
        } else {
            return false;
        }
    }
    
    /**
     * Requeries the data of a set of rows.
     * @param startingRowIndex The index of the row to start from.
     * @param length The number of rows starting at the startingRowIndex.
     * @return boolean true if the rows were requeried.
     */
    public boolean requeryRows(int startingRowIndex, int length){
	// A zero or negative length is a no-op that reports false.
	if (length <= 0) {
	    return false;
	}
	
        try{
            //requery row's associated data set
            for (int index = startingRowIndex; index < startingRowIndex + length; 
                       index++){
                // Rows are requeried one at a time; a failure stops the loop and earlier rows stay
                // requeried.
                long bookmark =     dataTableModel.getRowIdentifier(index);
                dataTableModel.requeryRow(this, bookmark);
            }
        }catch(DataModelException dme){
            ExceptionManager.getHandler().processException(getComponent(), dme);
            return false;
        }
        return true;
    }
    
   /**
     * Requeries the data of a row and details.
     * @return boolean True if the row and details were requeried.
     */
   public boolean requeryRowAndDetails() {
        int row = getCurrentRowIndex();
	if (row >= 0){
	    // One row starting at the current index.
	    return requeryRowsAndDetails(row, 1);
	} else {
	    return false;
	}        
    }
    
    /**
     * Requeries the data of a set of rows and details.
     * @param startingRowIndex The index of the row to start from.
     * @param length The number of rows starting at the startingRowIndex.
     * @return boolean true if the rows were requeried.
     */
    public boolean requeryRowsAndDetails(int startingRowIndex, int length){
        if (length <= 0) {
	    return false;
	}
	
        try{
            //requery row's associated data set
            for (int index = startingRowIndex; index < startingRowIndex + length; 
                       index++){
                // Same partial-effect rule as requeryRows: rows done before a failure stay done.
                long bookmark = dataTableModel.getRowIdentifier(index);
                dataTableModel.requeryRowAndDetails(this, bookmark);
            }
        }catch(DataModelException dme){
           ExceptionManager.getHandler().processException(getComponent(), dme);
            return false;
        }
        return true;
    }
    
    /**
     * Requeries all the data of the bound data model.
     * @return boolean true if the data was requeried.
     */
    public boolean requeryAll(){
       try{
	   // Covers the whole data model, not only this table.
	   dataModel.requeryAll(this);
       }catch(DataModelException dme){
           ExceptionManager.getHandler().processException(getComponent(), dme);
           return false;
       }
       return true;
    }
    
    /**
     * Rolls back changes to a row.
     * @return boolean True if the changes were cancelled.
     */
    public boolean cancelRow(){
         int row = getCurrentRowIndex();
	 if (row >= 0){
	    // One row starting at the current index.
	    return cancelRows(row, 1);
	} else {
	    return false;
	}
    }
    
    /**
     * Cancels all changes to a set of rows.
     * @param startingRowIndex The index of the row to start from.
     * @param length The number of rows starting at the startingRowIndex.
     * @return boolean true if the changes were cancelled.
     */
    public boolean cancelRows(int startingRowIndex, int length){
	if (length <= 0) {
	    return false;
	}
	
        try{
            // A failure stops the loop; earlier rows keep their cancelled state.
            for (int index = startingRowIndex; index < startingRowIndex + length; 
                       index++){
                long bookmark = dataTableModel.getRowIdentifier(index);
                dataTableModel.cancelRowChanges(this, bookmark);          
            }
        }catch(DataModelException dme){
            ExceptionManager.getHandler().processException(getComponent(), dme);
            return false;
        }
        return true;
    }
    
    /**
     * Cancels all changes on rows fetched from the data store.
     * @return boolean true if the changes were cancelled.
     */
    public boolean cancelAll(){
        try{
	    // Covers every fetched row in the data model.
	    dataModel.cancelAll(this);
        }catch(DataModelException dme){
            ExceptionManager.getHandler().processException(getComponent(), dme);
            return false;
        }
        return true;
    }
    
    /**
     * Commits changes for the row.
     * @return boolean True if the changes were committed.
     */
    public boolean commitRow(){
         int row = getCurrentRowIndex();
	 if (row >= 0){
	    return commitRows(row, 1);
	} else {
	    return false;
	}
    }
    
    /**
     * Commits all changes for a set of rows.
     * @param startingRowIndex The index of the row to start from.
     * @param length The number of rows starting at the startingRowIndex.
     * @return boolean true if the rows were committed.
     */
    public boolean commitRows(int startingRowIndex, int length){
	if (length <= 0) {
	    return false;
	}
	
        try{
            // Each row is committed separately, so a failure leaves earlier rows committed.
            for (int index = startingRowIndex; index < startingRowIndex + length; 
                       index++){
                long bookmark = dataTableModel.getRowIdentifier(index);
                dataTableModel.commitRow(this, bookmark);
            }
        }catch(DataModelException dme){
            ExceptionManager.getHandler().processException(getComponent(), dme);
            return false;
        }
        return true;
    }
    
    /**
     * Commits all changes on fetched rows to the data store.
     * @return boolean true if the changes were committed.
     */
    public boolean commitAll(){
	try{
	    // updateAll on the data model covers every level, not just this table.
	    dataModel.updateAll(this);
	}catch(DataModelException dme){
           ExceptionManager.getHandler().processException(getComponent(), dme);
	    return false;
	}
	return true;
    }
    
    /**
     * Gets the row label for the row specified.
     * @param row The row for which to get the row label object.
     * @return Object The object to be used as a row label.
     */
    public Object getTableRowLabel(int row){
     	    // Row 3 gives "3*" when modified and "3  " (two spaces) otherwise.
     	    return new StringBuffer (String.valueOf(row)).append(this.isRowModified(
       		    			    row) ? "*":"  ").toString();
     }

    /**
     * Gets the column identifier object for a particular column.
     * @param column The index of the column.
     * @return Object The column identifier object.
     */
    public Object getTableColumnLabel(int column){
        Object colName = null;
	try{
            // On failure the label is null after the handler runs.
            colName = metaDataModel.getColumnIdentifier(column);
        }catch(DataModelException dme){
            ExceptionManager.getHandler().processException(getComponent(), dme);
	    return null;
        }
	return colName;
    }

    /**
     * Gets the data value for the specified row and column.
     * @param row The row of a cell of the desired data.
     * @param column The column of a cell of the desired data.
     * @return Object The data value for the specified row and column.
     */
    public Object getResultData(int row, int column){
	Object resultValue = null;
	try{
	    // The row index and column index are both turned into identifiers before the lookup.
	    resultValue =  dataTableModel.getResultData(
		    dataTableModel.getRowIdentifier(row), 
			metaDataModel.getColumnIdentifier(column));
	}catch(DataModelException dme){
           ExceptionManager.getHandler().processException(getComponent(), dme);
	    return null;
	}
	return resultValue;
    }

     /**
     * Sets the data value for the specified row and column.
     * @param value The value to be placed in the row and column.
     * @param row The row of a cell of the desired data.
     * @param column The column of a cell of the desired data.
     * @return boolean True if the update was handled.
     */
    public boolean updateCell(Object value, int row, int column){
	try{
	    // The caller is passed so listeners can tell where the edit came from.
	    dataTableModel.updateCell(this,dataTableModel.getRowIdentifier(row),
		metaDataModel.getColumnIdentifier(column),
		    value);
	}catch(DataModelException dme){
           ExceptionManager.getHandler().processException(getComponent(), dme);
	    return false;
	}
	return true;
   }
    

    /**
     * Returns the JDBC java type corresponding to the column.
     * @param columnId The column identifier.
     * @return int The java.sql.Types type for a column with name columnId.
     */
    public int getJavaColumnType(String columnId){
	// -1 is returned both as the initial value and when the lookup fails.
	int colType = -1;
	try{
	    colType =  metaDataModel.getJavaColumnType(
							columnId);
	}catch(DataModelException dme){
            ExceptionManager.getHandler().processException(getComponent(), dme);
            return -1;
        }
	return colType;
    }
        
    /** 
     * Returns true if the specified row has been modified, otherwise false.
     * @param row The index of the row to test for state.
     */
    public boolean isRowModified(int row){
	// status 4 marks an unmodified row
	if (dataTableModel.getRowStatus(
	    dataTableModel.getRowIdentifier(row))
		== 4){
	    return false;
	}else{
	    // Every status other than 4, including inserted and deleted, counts as modified.
	    return true;
	}
    }

    /**
     * Gets the row status for the given row.
     * @param rowIndex The index of the row to get status.
     * @return int The row status see DataTableModel modification keys.
     */
    public int getRowStatus(int rowIndex){
    	 return dataTableModel.getRowStatus(
	     dataTableModel.getRowIdentifier(rowIndex));
    }

    /**
     * Requeries the current level: all data if there is no parent row,
     * otherwise the parent row and its details.
     * @return boolean true if the data was requeried.
     */
    public boolean requeryLevel(){
       try{
	           // With no current table there is no parent to go through, so everything is
	           // requeried.
	           if (dataTableModel == null){
		             dataModel.requeryAll(this);
            }else {
		    long bookmark = dataTableModel.getParentBookmark();
		    // A parent bookmark of -1 means this is the top level.
		    if ( bookmark == -1){
			        dataModel.requeryAll(this);
		    }else {
		        // The metadata node's tree parent is the master level; this cast requires
		        // metaDataModel to be a TreeNode.
		        MetaDataModel sourceMDM = (MetaDataModel)((TreeNode) metaDataModel ).getParent();
		        DataTableModel masterDTM = dataModel.getCurrentDataTable(this,
								    sourceMDM);
		        	// Requerying the master row with its details reloads this level under that
		        	// row.
		        	masterDTM.requeryRowAndDetails(this, bookmark);
		    }
	    }
        }catch(DataModelException dme){
           ExceptionManager.getHandler().processException(getComponent(), dme);
            return false;
        }
        return true;
    }

    /** 
     * Enables or disables the navigator controller component to match
     * <CODE>isEnabled()</CODE>.
     * @param available not used
     */
    protected void setDataAvailable(boolean available) {
	// The argument is ignored; enablement always follows isEnabled().
	boolean oldEnabled = component.isEnabled();
	boolean newEnabled = isEnabled();

	// setEnabled is called only when the state actually changes.
	if (newEnabled != oldEnabled)
	    component.setEnabled(newEnabled);
    }

    /** 
     * Returns true if DataModel and MetaDataModel have 
     * been set, otherwise no data is available for the controller
     * and the method returns false.
     * @return boolean true if the component is enabled.
     */
    public boolean isEnabled() {
	// Depends only on both models being set, not on whether any rows exist.
	if (dataModel != null && metaDataModel != null) {
	    return true;
	} else { 
	    return false;
	}
    }

    /**
     * Returns true if a DataModel is available to the Navigator.
     * @return boolean true if the DataModel is available.
     */
    public boolean isAvailable() {
	// Delegates to the inherited isDataAvailable().
	return isDataAvailable();
    }


}
