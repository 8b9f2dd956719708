/*
 * Abstract link between a display component and one meta-data level of a DataModel. It registers
 * as the model's listener, tracks the current data table for that level and forwards model events
 * to subclass hooks such as tableChanged, currentRowChanged and rowInserted. The binding can be
 * given as objects or as a string "modelName:root|child|…". The string form is resolved against
 * the registered DataSourceBeanInstance models by name and then by meta-data descriptions. Errors
 * from the model go to the shared ExceptionManager handler together with the bound component.
 */
package jclass.datasource.components;

import java.awt.Component;
import java.beans.Beans;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import jclass.datasource.ColumnModel;
import jclass.datasource.DataModel;
import jclass.datasource.DataModelEvent;
import jclass.datasource.DataModelException;
import jclass.datasource.DataModelListener;
import jclass.datasource.DataSourceBeanInstance;
import jclass.datasource.DataTableModel;
import jclass.datasource.MetaDataModel;
import jclass.datasource.VirtualColumnModel;
import jclass.datasource.treemodel.TreeNodeModel;

public abstract class DataBinding implements DataModelListener, Serializable
{

    /**
     * Delimiter between hierarchical structure of the meta data
     * when written to a .java file.
     */
    public static final String PATH_DELIMITER = "|";

    /**
     * Delimiter between model name and hierachical structure of the
     * meta data when written to a .java file.
     */
    public static final String SOURCE_DELIMITER = ":";
    
    protected DataModel dataModel;
    protected MetaDataModel metaDataModel;
    protected DataTableModel dataTableModel;
    protected boolean dataAvailable = false;
    protected Component component;

    /**
     * The raw string is kept only at design time, so getDataBinding can return it while the
     * binding cannot yet be resolved.
     */
    protected String dataBinding;
    
    private static int DEBUG = -1;
    private static final boolean TRACE = false;

    public DataBinding(Component component) {
	this.component = component;
    }

    public DataBinding(Component component, DataModel dataModel, MetaDataModel metaModel) {
	this.component = component;
	// Called with the field's initial false, so the subclass starts in the no-data state before
	// the binding is resolved.
	setDataAvailable(dataAvailable);
	setDataBinding(dataModel, metaModel);
    }

    protected void finalize() throws Throwable { 
	// Removes the listener from the model when the binding is garbage collected.
	dispose();
    }

    public void dispose() {
	component = null;
	if(dataModel != null)
	    dataModel.removeDataModelListener(this);
    }

    public Component getComponent()		{ return component; }
    public DataModel getDataModel()		{ return dataModel; }
    public MetaDataModel getMetaDataModel()	{ return metaDataModel; }
    public DataTableModel getDataTableModel()	{ return dataTableModel; }

    public Object getNativeMetaData() {
	if (metaDataModel != null)
	    return metaDataModel.getNativeMetaData();
	else
	    return null;
    }

    public String getDataBinding() {
        if (metaDataModel == null)
        {
            // With no resolved meta level, the stored string is returned only at design time. At
            // run time the result is "".
            if(Beans.isDesignTime())
            {
                if(dataBinding == null)
                    return("");
                else
                    return(dataBinding);
            }
            else
	            return "";
        }

	String str = "";
	MetaDataModel mdm = metaDataModel;
	while (mdm != null) {
	    // Prepends each ancestor's description walking up to the root. For root "Customers" with
	    // child "Orders" bound, this builds "Customers|Orders" and returns
	    // "Sales:Customers|Orders" for model "Sales". This is the form setDataBinding(String)
	    // parses.
	    str = mdm.getDescription() + (str.length()==0? "" : "|") +str;
	    mdm = (MetaDataModel)mdm.getParent();
	}
	return dataModel.getModelName() + SOURCE_DELIMITER + str;
    }

    public void setDataBinding(DataModel dm, MetaDataModel mdm) {
	setDataBindingInternalBegin(dm, mdm);
	setDataBindingInternalEnd();
    }


    public void setDataBindingInternalBegin(DataModel dm, MetaDataModel mdm) {

	// Detaching from the old model first keeps the binding from staying registered on a model it
	// no longer uses.
	if (dataModel!=null)
	    dataModel.removeDataModelListener(this);

	dataModel = dm;
	// With a null model, metaDataModel and dataTableModel keep their previous values.
	// setDataBindingInternalEnd then returns without registering a listener.
	if (dm==null)
	    return;

	// A null meta model means the root level of the model's meta-data tree.
	metaDataModel = (mdm==null?(MetaDataModel)dm.getMetaDataTree().getRoot():mdm);
	// Cleared so that the current table is resolved again by setDataBindingInternalEnd.
	dataTableModel = null;

	try {
	    // When the commit policy is 1, show-deleted-rows is left as it is. Otherwise deleted rows
	    // are hidden for this level.
	    if (metaDataModel.getCommitPolicy()==1)
		return;
	    metaDataModel.setShowDeletedRows(false);
	}
	catch (DataModelException e) 	{ 
	    ExceptionManager.getHandler().processException(getComponent(), e); 
	}
    }


    public void setDataBindingInternalEnd() {

	if (dataModel == null) return;
	// The listener is added only after the new model and level are in place, and then the current
	// table and row are resolved right away.
	dataModel.addDataModelListener(this);

	checkDataTableChanged();
    }


    public void setDataBinding(DataModel dm, String meta) {
	if (dm==null) {
	    setDataBinding((DataModel)null, (MetaDataModel)null);
	    return;
	}
	MetaDataModel mdm = (MetaDataModel)dm.getMetaDataTree().getRoot();
	StringTokenizer st = new StringTokenizer(meta, "|");
	// the first token names the root and is skipped
	if (st.hasMoreTokens())
	    st.nextToken();
	// The label lets a match continue with the next token directly. A token that matches no child
	// is ignored, so mdm stays at the deepest level matched. For "Customers|Orders", "Customers"
	// is skipped and "Orders" is looked up among the root's children.
	chain1:
	while (st.hasMoreTokens()) {
	    String s = st.nextToken();
	    Enumeration e = mdm.getChildren().elements();
	    while (e.hasMoreElements()) {
		MetaDataModel tmp = (MetaDataModel)e.nextElement();
		if (s.compareTo(tmp.getDescription())==0) {
		    mdm = tmp;
		    continue chain1;
		}
	    }
	}

	setDataBinding(dm, mdm);
    }

    public void setDataBinding(String dataBinding) {

        if(Beans.isDesignTime())
            this.dataBinding = dataBinding;

	    // Null or empty strings unbind.
	    if (dataBinding == null || dataBinding.length()==0)
        {
	        setDataBinding((DataModel)null, (MetaDataModel)null);
            return;
        }

	    int idx = dataBinding.indexOf(":");
        // A string without a colon is reported on the console and leaves the current binding
        // untouched.
        if(idx == -1)
        {
            System.out.println("Invalid data binding hierarchy: \"" + dataBinding + "\"");
            return;
        }

	// Everything before the first colon is the model name. The first registered model with an
	// equal name wins, and if none matches, the call returns with the binding unchanged.
	String modelName = dataBinding.substring(0, idx);
	DataModel model = null;
	Vector v = DataSourceBeanInstance.getInstances();
	for (int i=0; i<v.size(); i++) {
	    DataModel candidate = (DataModel)v.elementAt(i);
	    if (candidate!=null && candidate.getModelName()!=null &&
		modelName.compareTo(candidate.getModelName())==0) {
		model = candidate;
		break;
	    }
	}
	if (model==null) return;

	setDataBinding(model, dataBinding.substring(idx+1));
    }


    /** returns number of rows in the table */
    public int getNumRows() {
	try    {
	    return dataTableModel.getRowCount();
	}
	catch (DataModelException e) 	{ 
	    ExceptionManager.getHandler().processException(getComponent(), e); 
	}
	// -1 is returned only after the exception has been passed to the handler.
	return -1;
    }

    public int getNumColumns() {
	try   {
	    return metaDataModel.getColumnCount();
	}
	catch (DataModelException e) 	{
	    ExceptionManager.getHandler().processException(getComponent(), e); 
	}
	// -1 is returned only after the exception has been passed to the handler.
	return -1;
    }

    /*************************** ************************** **************************
    *************************** DataModelListener *************************** 
    **************************** **************************** ****************************/
    public void dataModelChanged(DataModelEvent e) {	
	int command = e.getCommand();
	int change = e.getRowIndex();

	// Events for another meta level pass through only for commits, row moves, reset and requery,
	// which can change this binding's current table, and for command 12 from an ancestor table.
	if (e.getTable().getMetaData()!=metaDataModel) {
	    // These pass through only for events whose table belongs to a different meta level than
	    // this binding's.
	    switch (command) {
	    case 6:	// BEFORE_COMMIT_ALL
	    case 10:	// BEFORE_COMMIT_ROW
	    case 11:	// BEFORE_MOVE_TO_CURRENT_ROW
	    case 12:
	    case 103:	// AFTER_RESET
	    case 106:	// AFTER_MOVE_TO_CURRENT_ROW
	    case 109:	// AFTER_REQUERY_ROW_AND_DETAILS
		break;
	    default: return;
	    }
	}

	switch (command) {
	case 6:
	case 10:
	case 11:
	    // The subclass may refuse a commit or row move, for example because of a pending edit. The
	    // refusal takes effect only if the event is cancelable.
	    if (!beforeCurrentRowChange() && e.isCancelable())
		e.cancelProposedAction();
	    return;

	case 12:
	    // Command 12 is cancelled when its table is an ancestor of the current table, if the event
	    // allows it.
	    if (dataTableModel != null && dataTableModel.tableIsAncestor(e.getTable()) &&
		e.isCancelable())
		e.cancelProposedAction();
	    return;

	case 100: {	// AFTER_CHANGE_OF_ROW_DATA
	    String column = e.getColumn();
	    // A missing or empty column name means the whole row changed. Otherwise only that cell is
	    // reported.
	    if (column==null || column.length()==0)
		rowDataChanged(change);
	    else cellDataChanged(change, column);
	    return;
	}

	case 101:	// AFTER_INSERT_ROW
	    rowInserted();
	    return;

	case 102:	// AFTER_DELETE_ROW
	    rowDeleted();
	    return;

	case 103:
	    debugMessage(3, getCommandString(command));
	    // After a reset the binding moves its listener to the model that sent the event and
	    // resolves its table again.
	    if (e.getSource() instanceof DataModel) {
		dataModel.removeDataModelListener(this);
		dataModel = (DataModel)e.getSource();
		dataModel.addDataModelListener(this);
		checkDataTableChanged();
	    }
	    return;

	case 105:	// END_EVENTS
	case 107:	// INITIALIZE
	case 109: {
	    debugMessage(3, getCommandString(command));
	    checkDataTableChanged();
	    return;
	}

	case 106:
	    // Passes the event's table and row index so the new current row can be taken from the
	    // event itself.
	    checkDataTableChanged(e);
	    return;

	case 108: {
	    // reposition after a delete that this binding originated
	    if (this == e.getOriginator()) {
		moveToBestRowAfterDelete(e);
	    }
	    return;
	}
	}
    }

    public void dataModelCreated(DataModelEvent e) {
    }

    protected abstract void  tableChanged();
    protected abstract void rowDataChanged(int rowIndex);
    protected abstract void cellDataChanged(int rowIndex, String column);
    protected abstract void currentRowChanged(int rowIndex);
    protected abstract boolean beforeCurrentRowChange();
    protected abstract void rowInserted();
    protected abstract void rowDeleted();
    protected abstract void setDataAvailable(boolean b);
    public boolean isDataAvailable()	{ return dataAvailable; }

    protected void checkDataTableChanged() {
	// A null source never equals a non-null metaDataModel. So after binding or a reset,
	// tableChanged fires even when the table object is the same, and the row index is then read
	// from the model.
	checkDataTableChanged(null, -1);
    }

    protected void checkDataTableChanged(DataModelEvent e) {
	checkDataTableChanged(e.getTable().getMetaData(), e.getRowIndex());
    }

    private void  checkDataTableChanged(MetaDataModel source, int rowIndex) {

	DataTableModel dtm = null;
	try	{
	    dtm = dataModel.getCurrentDataTable(this, metaDataModel);
	    // Called before tableChanged, so the subclass learns whether data exists before it redraws
	    // for the new table.
	    toggleDataAvailableState(dtm != null);
	    // The table is treated as changed either when the event came from another level or when
	    // the model returns a different table object.
	    if (source!=metaDataModel || dtm!=dataTableModel) {	
		dataTableModel = dtm;
		tableChanged();
	    }
	    if (dataTableModel==null)
		return;
	    // the event's row index only applies when it came from this binding's table
	    if (source==metaDataModel)
		currentRowChanged(rowIndex);
	    else
		currentRowChanged(getCurrentRowIndex());
	}
	catch (DataModelException e) 	{
	    ExceptionManager.getHandler().processException(getComponent(), e); 
	}
    }

    protected void moveToBestRowAfterDelete(DataModelEvent e) {
	try {
	    int numRows = e.getTable().getRowCount();
	    int rowIndex = e.getRowIndex();
	    // With 5 rows left after deleting index 2, the row that moved into index 2 becomes
	    // current. After deleting the last row, index 5 equals the count, so row 4 is chosen. If
	    // the table is now empty, the current row moves to the table's parent bookmark in the
	    // parent table, and nothing happens for a top-level table.
	    if (rowIndex < numRows) {
		dataModel.moveToRow(this, e.getTable(), e.getTable().getRowIdentifier(rowIndex));
		return;
	    }
	    if (rowIndex==numRows && numRows>0) {
		dataModel.moveToRow(this, e.getTable(), e.getTable().getRowIdentifier(rowIndex-1));
		return;
	    }
	    DataTableModel parent = (DataTableModel)((TreeNodeModel)e.getTable()).getParent();
	    if (parent==null)
		return;
	    dataModel.moveToRow(this, parent, e.getTable().getParentBookmark());
	}
	catch (DataModelException ex) 	{ ExceptionManager.getHandler().processException(getComponent(), ex); }
    }

    protected int getCurrentRowIndex() {
	long bookmark = metaDataModel.getCurrentBookmark();
	// A negative bookmark means there is no current row, and -1 is returned.
	if (bookmark>=0)
	    return dataTableModel.getRowIndex(bookmark);
	return -1;
    }

    protected boolean moveToRowIndex(int rowIndex) {
        try {
	    // Returns false when the model refuses the move or an exception is handled.
	    return dataModel.moveToRow(this, dataTableModel, dataTableModel.getRowIdentifier(rowIndex));
	}
	catch (DataModelException e) 	{ ExceptionManager.getHandler().processException(getComponent(), e); return false; }
    }

    protected void toggleDataAvailableState(boolean b) {
	// The subclass hook runs only when the state actually flips, so repeated checks do not trigger
	// it again.
	if (dataAvailable == b)
	    return;
	dataAvailable = b;
	setDataAvailable(dataAvailable);
    }

    public boolean isColumnEditable(String column) {
	try	{
	    ColumnModel cm = metaDataModel.getColumnObject(column);
	    // Returns false for unknown columns, virtual columns and read-only columns.
	    return (cm!=null && !(cm instanceof VirtualColumnModel) && !cm.isReadOnly());
	}
	catch (DataModelException e) 	{ 
	    ExceptionManager.getHandler().processException(getComponent(), e); 
	    return false;
	}
    }


    private void debugMessage(int debugLevel, String message) {
	// With DEBUG at -1 and only level 3 messages sent, nothing is printed.
	if (debugLevel<=DEBUG)
	    System.out.println(
		("TABLE [" +metaDataModel.getDescription()+ "]                     ").substring(0, 20)+
		": " +message);
    }
    private String getCommandString(int command) {
	switch (command) {
	case 2: return "BEFORE_RESET";
	case 3: return "BEFORE_REQUERY";
	case 103: return "AFTER_RESET";
	case 109: return "AFTER_REQUERY_ROW_AND_DETAILS";
	case 104: return "BEGIN_EVENTS";

	case 6: return "BEFORE_COMMIT_ALL"; 
	case 11: return "BEFORE_MOVE_TO_CURRENT_ROW";
	case 7: return "BEFORE_CANCEL_ALL";
	case 9: return "BEFORE_COMMIT_CONDITIONAL";
	case 10: return "BEFORE_COMMIT_ROW"; 
	case 8: return "BEFORE_CANCEL_ROW_CHANGES"; 
	case 1: return "BEFORE_INSERT_ROW"; 
	case 5: return "BEFORE_DELETE_ROW"; 
	case 4: return "BEFORE_EDIT_CELL"; 

	case 106:	return "AFTER_MOVE_TO_CURRENT_ROW";
	case 100: return "AFTER_CHANGE_OF_ROW_DATA";
	case 101: return "AFTER_INSERT_ROW"; 
	case 102: return "AFTER_DELETE_ROW";

	case 105: return "END_EVENTS"; 
	case 107: return "INITIALIZE"; 
	}
	// Commands without a name give "".
	return "";
    }
}
