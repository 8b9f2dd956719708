/*
 * Adapts a DataSet to the data model as one metadata node with its columns and its data table.
 * Either constructor opens the DataSet, mutes its events while the node joins the metadata tree,
 * builds a Column per DataSet column and registers itself as listener, then turns events back on.
 * Afterwards, DataSet callbacks drive the model: dataChanged commits, adds, updates or requeries
 * rows of the current DataTable by bookmark, and the edit callbacks set the inserting and
 * cancelling flags that dataChanged and navigated read. Model events are switched off around
 * saveChanges and refresh, then switched back on.
 */
package jclass.datasource.jbuilder;

import borland.jbcl.dataset.AccessEvent;
import borland.jbcl.dataset.AccessListener;
import borland.jbcl.dataset.DataChangeEvent;
import borland.jbcl.dataset.DataChangeListener;
import borland.jbcl.dataset.DataSet;
import borland.jbcl.dataset.DataSetException;
import borland.jbcl.dataset.EditListener;
import borland.jbcl.dataset.NavigationEvent;
import borland.jbcl.dataset.NavigationListener;
import borland.jbcl.dataset.ReadRow;
import borland.jbcl.dataset.ReadWriteRow;
import borland.jbcl.dataset.StorageDataSet;
import borland.jbcl.util.DispatchableEvent;
import borland.jbcl.util.ErrorResponse;
import borland.jbcl.util.Variant;

import java.util.EventObject;

import jclass.datasource.DataModel;
import jclass.datasource.DataModelEvent;
import jclass.datasource.DataModelException;
import jclass.datasource.DataModelListener;
import jclass.datasource.DataTableModel;
import jclass.datasource.IdeMetaData;

/**
 *  This is the TableDataSet data source implementation for JClass Datasource, using 
 *  the borland.jbcl.dataset interface.
 */

public class MetaData extends IdeMetaData
    implements DataChangeListener,
    AccessListener,
    NavigationListener,
    EditListener,
	DataModelListener {

    static final long serialVersionUID = 1450214379830037370L;

	/**
	 * The first table or ResultSet that this MetaData represents.
	 */
	DataSet dataSet;

	/**
	 * Child-level constructor: appends this node under parentMetaData in the metadata tree; unlike
	 * the root constructor it creates no DataTable.
	 */
	public MetaData(DataModel model, MetaData parentMetaData, Object dataSetObject)
	    throws DataModelException{

	    super(model);

	    try {

		// A value that is not a DataSet throws ClassCastException here, which the catch below
		// wraps like any other failure.
		this.dataSet = (DataSet)dataSetObject;

		openDataSet();
		// DataSet events stay off from here until the last step, so callbacks cannot reach a node
		// that has no tree position, columns or listeners yet.
		this.dataSet.enableDataSetEvents(false);

		model.getMetaDataTree().append(parentMetaData, this);
		createColumnObjects();	    
		addYourselfAsListener();
		this.dataSet.enableDataSetEvents(true);

	    } catch (Exception e) {
        	// Every failure, including one from openDataSet, surfaces as DataModelException code
        	// 107 with the cause attached; DataSet events are not re-enabled on this path.
        	throw new DataModelException(107, e);
	    }
    }

    /**
     * Root-level constructor.
     */
    public MetaData(DataModel model, Object dataSetObject)
	    throws DataModelException{
	
	super(model);
	
	try {
	    this.dataSet = (DataSet)dataSetObject;
	    
	    openDataSet();
	    this.dataSet.enableDataSetEvents(false);
	    
	    // Makes this node the metadata root, then builds the root DataTable over the same DataSet
	    // object.
	    model.getMetaDataTree().setRoot(this);
	    createColumnObjects();
	    
	    model.getDataTableTree().setRoot(new DataTable(this, (DataSet)dataSetObject));
	    
	    addYourselfAsListener();
	    
	    this.dataSet.enableDataSetEvents(true);
	    
	} catch (Exception e) {
	    throw new DataModelException(107, e);
	}
	
    }

    public void clear(){
    }

    /**
     * Get the (tertiary) native metadata for this data model.  For IDE specific
     * implementations this is the DataSet.
     */
    public Object getNativeMetaData() {
    	// Returns the wrapped DataSet itself.
    	return dataSet;
    }
    
    /**
     *  Invoked when either cursor movement or the data in the current row 
     *  changes. Insert, delete and post are also fired off here.
     */
    public void dataChanged(DataChangeEvent event)
    {
	// Does nothing while the data model has its events disabled.
	if (!getDataModel().getEventsEnabled()) {
	    return;
	}
	
        int rowAffected = event.getRowAffected();
        
        DataTable currentDataTable = (DataTable)getCurrentDataTable();
        
        if (currentDataTable == null) {
            return;  // no current data table.
        }
        
        // For event ID 5, the event is fully handled if handledAsSingleLevelBindingMove returns
        // true; if it throws, the error is printed, DataSet events are switched back on and the
        // event is dropped. Otherwise processing falls through to the bookmark lookup.
        if (event.getID() == 5) {

	    try {

		if (handledAsSingleLevelBindingMove()) {
		    return;
		} 

	    } catch (Exception e) {
		System.out.println(e.toString());

		try {
		    dataSet.enableDataSetEvents(true);
		} catch (Exception e2) {
		}
		return;
	    }


	}
        
        long bookmark = -1; // -1 means no bookmark.
        // Every ID except 1 needs the bookmark of the affected row; a lookup that throws or yields
        // -1 ends handling silently. For ID 1 the bookmark stays -1.
        if (event.getID() != 1) {
	       	try {
	       	    bookmark = currentDataTable.getBookmarkFromIdeIndex(rowAffected);
	       	} catch (Exception e) {
	       	    return;
	       	}
        	
        	if (bookmark == -1) {
        		return;
        	}
        }
        
        switch (event.getID()) {
            case 1:
                // ID 1 during an insert adds a row at the DataSet index instead of saving.
                // Otherwise changes are saved with model events off, events are restored, and the
                // row is committed and requeried.
                if (inserting) {
		    handleIDERowAdd(currentDataTable, rowAffected);
		    return;
                }
		turnOffDataModelEvents();
		try {
		    dataSet.saveChanges();
		    turnOnDataModelEvents();
		    currentDataTable.commitRow2(bookmark);
		    requeryCurrentRowAndBelow(this, getCurrentDataTable());
		    return;
		} catch (Exception e) {
		    // Restores model events on the failure path too, so a failed save does not leave them
		    // off.
		    turnOnDataModelEvents();
		    System.out.println(e.toString());
		    return;
		}
            case 2:
		// ID 2 always requeries the current row and those below it; when a cancel is pending it
		// also clears the cancelling flag.
		if (cancelling) {
		    requeryCurrentRowAndBelow(this, getCurrentDataTable());
		    cancelling = false;
		    return;
		}
		requeryCurrentRowAndBelow(this, getCurrentDataTable());
        	return;

            case 3:
                // ID 3 updates the cell for the bookmarked row only when no insert is in progress;
                // during an insert it is ignored.
                if (!inserting) {
		    handleIDEUpdateCellRequest(currentDataTable, bookmark);
		    return;
                }
		break;
		
            case 4:
		handleIDERowPost(currentDataTable, bookmark);
		return;

            default:
		break;
        }
    }

    /**
     * Acts only on rows whose table status is 1; it also does nothing when bit 0x10 is set in the
     * DataSet status. Otherwise it saves with model events suspended, restores them, and commits
     * the row by bookmark.
     */
    void handleIDERowPost(DataTable table, long bookmark)
    {
	switch (table.getRowStatus(bookmark)) {
	    case 1:
		try {
		    if ((dataSet.getStatus() & 0x10) != 0) {
			break;
		    }
		    turnOffDataModelEvents();
		    dataSet.saveChanges();
		    turnOnDataModelEvents();
		    table.commitRow2(bookmark);
		    return;
		} catch (Exception e) {
		    turnOnDataModelEvents();
		    System.out.println(e.toString());
		    return;
		}
	    default:
		break;
	}
    }

    /**
     * Errors from adding the row are printed and not rethrown.
     */
    private void handleIDERowAdd(DataTable table, int ideIndex)
    {
	try {
	    table.addRow2(ideIndex);
	} catch (Exception e) {
	    System.out.println(e.toString());
	}
    }
        
    public void postRow(DataChangeEvent event){
    }

    /**
     *  Invoked when provider/consumer needs to be opened or closed. 
     */
    public void accessChange(AccessEvent event)
    {
        // For access event ID 1 the DataSet is reopened; a failure is appended to the event
        // instead of thrown.
        switch (event.getID()) {
            case 1:
		try {
                    openDataSet();
                } catch (Exception e) {
		    ((DispatchableEvent)event).appendException(e);
		}
                break;
            default:
		break;
        }
    }

    /**
     *  Passes the current row position of the DataSet on, unless a row 
     *  is being inserted.
     */
    public void navigated(NavigationEvent event)
    {
	DataSet source = (DataSet)((EventObject)event).getSource();
	int row = dataSet.getRow();
        
	// Prevent creating and adding row after inserting upon post or cancel.
	if (!inserting) {
	    // Skipped while inserting, so the move caused by posting or cancelling an insert is not
	    // forwarded.
	    navigated(row);
	}
	
    }

    private boolean addingRow = false;
    
    public void adding(DataSet set, ReadWriteRow row) { 
	addingRow = true;
    }
    
    public void added(DataSet set){
	addingRow = false;
    }
    
    public void addError(DataSet set, ReadWriteRow row, DataSetException e, ErrorResponse response){
    }
    
    /**
     * Set by canceling and cleared by dataChanged on event ID 2.
     */
    boolean cancelling = false;
    public void canceling(DataSet set){
	rowToDeleteOrCancel = set.getRow();
	cancelling = true;
    }
    
    private int rowToDeleteOrCancel = -1;
    public void deleting(DataSet set){ 
	rowToDeleteOrCancel = set.getRow();
    } 
    
    public void deleted(DataSet set){ 
    } 
    
    public void deleteError(DataSet set, DataSetException e, ErrorResponse response){
    }
    
    public void editError(DataSet set, borland.jbcl.dataset.Column column, Variant proposedValue, DataSetException e, ErrorResponse response){
    }
    
    /**
     * True between the inserting and inserted callbacks; read by dataChanged and navigated.
     */
    private boolean inserting;
    
    public void inserting(DataSet set){
	inserting = true;
    }
    
    public void inserted(DataSet set){
	inserting = false;
    }
    
    public void modifying(DataSet set){ 
    } 

    public void updating(DataSet set, ReadWriteRow row, ReadRow oldRow){
    }
    
    public void updateError(DataSet set, ReadWriteRow row, DataSetException e, ErrorResponse response){
    }
    
    public void updated(DataSet set){ 
    }
    
    /**
     * Access, data change and navigation listeners go on the DataSet itself, the edit listener on
     * its StorageDataSet; a failure adding the edit listener is ignored, and a null DataSet
     * registers nothing.
     */
    private void addYourselfAsListener(){
        if (dataSet != null) {
            dataSet.addAccessListener(this);	
            dataSet.addDataChangeListener(this);
            dataSet.addNavigationListener(this);
            
            
            StorageDataSet storageDataSet = dataSet.getStorageDataSet();
            if (storageDataSet != null) {
            	try {
            		storageDataSet.addEditListener(this);
            	} catch (Exception e) {
            	}
            }
        }
    }
    
    
    /**
     * Opens the DataSet only if it is closed, then requeries from the current row down when a
     * current data table exists; failures become DataModelException code 107.
     */
    private void openDataSet() throws DataModelException {
	try {
	    if (!dataSet.isOpen()){
		dataSet.open();
	    }
	    
	    DataTableModel currentDataTable = getCurrentDataTable();
	    if (currentDataTable == null) {
	        return;
	    }
	    
	    requeryCurrentRowAndBelow(this, currentDataTable);
	} catch (Exception e) {
    	throw new DataModelException(107, e);
	}

    }
    
    /**
     * Adds columns in DataSet index order; an exception stops the loop silently and keeps the
     * columns added before it.
     */
    private void createColumnObjects(){
        try {
            int columnCount = dataSet.getColumnCount();
            for (int i = 0; i < columnCount; i++) {
                addColumn(new Column(dataSet.getColumn(i)));
            }
        } catch (Exception e) {
        }
    }

	/**
	 * The finally block turns model events back on even when refresh throws; the exception still
	 * propagates. A DataSet without refresh support is left unchanged.
	 */
	public void refreshDataSet() throws Exception {
	   
		turnOffDataModelEvents();
	   
		try {
			if (dataSet.refreshSupported())  {
				dataSet.refresh();
			}   
		} finally {
			turnOnDataModelEvents();
		}
	}	

    public void dataModelChanged(DataModelEvent event) {
    }
    
    public void dataModelCreated(DataModelEvent event) {
    }

}
