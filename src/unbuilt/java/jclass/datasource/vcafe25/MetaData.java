package jclass.datasource.vcafe25;

import java.beans.Beans;
import java.beans.VetoableChangeSupport;
import java.util.StringTokenizer;

import jclass.datasource.BaseMetaData;
import jclass.datasource.DataModel;
import jclass.datasource.DataModelException;
import jclass.datasource.DataModelListener;
import jclass.datasource.DataTableModel;
import jclass.datasource.IdeDataTableModel;
import jclass.datasource.IdeMetaData;
import jclass.datasource.LocaleBundle;
import jclass.datasource.MetaDataModel;
import jclass.datasource.treemodel.TreeNode;

import symantec.itools.db.beans.binding.ExceptionEvent;
import symantec.itools.db.beans.binding.ExceptionEventListener;
import symantec.itools.db.beans.binding.Mediator;
import symantec.itools.db.beans.binding.QueryNavigator;
import symantec.itools.db.beans.binding.TriggerUIEvent;
import symantec.itools.db.beans.binding.TriggerUIListener;
import symantec.itools.db.beans.jdbc.ColumnMetaData;
import symantec.itools.db.beans.jdbc.RecordDefinition;

/** MetaData bound to a VisualCafe 2.5 QueryNavigator data source.
    <p>
    The columns are taken from the QueryNavigator's current
    RecordDefinition, and the QueryNavigator's UI trigger and
    exception events are handled here.

    @see symantec.itools.db.beans.jdbc.RecordDefinition
    @see symantec.itools.db.beans.binding.QueryNavigator

 **/
public class MetaData extends
        IdeMetaData implements TriggerUIListener,
        ExceptionEventListener {

    /**
     * Keep this value fixed so serialized instances written earlier can still be read.
     */
    static final long serialVersionUID = 1218065800951392308L;

    /**
     * Holds the last exception raised inside an event handler, because listener methods cannot
     * throw checked exceptions. Each new failure overwrites it.
     */
    Exception eventException;

    /* the bound data set */
    QueryNavigator dataSet;

    /* our support of the Vetoable event methods */
    private VetoableChangeSupport vetos = new VetoableChangeSupport(this);

    /* flag to indicate if our current node is our root */
    private boolean isRoot = false;

    /**
     * Returned by getIdeColumnIndexFromName when no column matches.
     */
    private static final int NOT_FOUND = -1;

    /* our mediator which handles the passing of variables */
    private Mediator mediator;

    /* the get methods from this currency manager which we will expose
       for binding */
    private String[] getMethods = new String[] { "getjdbcDataSource()" };

    /* the set methods on this currency manager which from which we will
       retrieve values for binding.   */
    private String[] setMethods = new String[] { "setjdbcDataSource(Value)" };

    /* the data binding string */
    private String dataBinding = "";

    //**********************************************************************
    // Constructors
    //**********************************************************************
    // ****************************************
    /**
        Creates a new JBeans-level MetaData connecting to the 
        IDE's data source.
        This constructor will create both the MetaDataModel and its 
        single-level DataTableModel (placed at the DataTableTree's root).
        If you're editing a multi-level data model, you'd want to add 
        more DataTableModels to some MetaDataModel after this one is created.  
        @param dataModelRoot The DataModel to work within.
        @param ideDataSource the IDE's data source for this data model.
        @exception DataModelException thrown if unable to create
            the MetaData
        @see jclass.datasource.DataTable
    **/
    public MetaData(DataModel dataModelRoot, Object ideDataSource) throws DataModelException {
        // Any failure below, including a ClassCastException when the source is not a
        // QueryNavigator, is rethrown as a DataModelException.
        super(dataModelRoot);
        try {
            isRoot = true;
            // This must become the meta data root before the DataTable is built, because the
            // DataTable is constructed from this object.
            dataModelRoot.getMetaDataTree().setRoot(this);
            init(ideDataSource);
            dataModelRoot.getDataTableTree().setRoot(new DataTable(this, (QueryNavigator)ideDataSource));
        } catch (Exception e) {
            throw new DataModelException(107, e);
        }
    }

    // ********************************
    /**
        Creates a new JBeans-level MetaData connecting to the
        IDE's data source.
        The 3rd (Source) parameter must be a QueryNavigator object.
        This constructor will create an additional metadata object
        in a multilevel MetaDataModel.
        @param dataModelRoot The DataModel to work within.
        @param parentModel the MetaDataModel we're creating a child too.
        @param ideDataSource the recordset to work within.
        @exception DataModelException  thrown if unable to create
            the MetaData
        @see jclass.datasource.DataTable
        @see jclass.datasource.MetaData
    **/
    public MetaData(DataModel dataModelRoot, MetaDataModel parentModel, Object ideDataSource) throws DataModelException {
        super(dataModelRoot);
        try {
            // The parent is cast to TreeNode, so it must also be a tree node.
            dataModelRoot.getMetaDataTree().append((TreeNode)parentModel, this);
            init(ideDataSource);
        } catch (Exception e) {
            throw new DataModelException(107, e);
        }
    }

    /**
        Creates a new JBeans-level MetaData which will operate on the
        root JBeans data source.  You must set the data source manually
        in this case.
        @param dataModelRoot The DataModel to work within.
        @exception DataModelException thrown if unable to create
            the MetaData
        @see jclass.datasource.DataTable
        @see jclass.datasource.MetaData
    **/
    public MetaData(DataModel dataModelRoot) throws DataModelException {
        super(dataModelRoot);
        try {
            isRoot = true;
            dataModelRoot.getMetaDataTree().setRoot(this);
        } catch (Exception e) {
            throw new DataModelException(107, e);
        }
    }

    /**
        Creates a new JBeans-level MetaData which will operate on a
        child data source to that of the specified parent.  You must set
        the data source manually in this case.
        @param dataModelRoot The DataModel to work within.
        @param parentModel the MetaDataModel we're creating a child too.
        @exception DataModelException thrown if unable to create
            the MetaData
        @see jclass.datasource.DataTable
        @see jclass.datasource.MetaData
    **/
    public MetaData(DataModel dataModelRoot, TreeNode parentModel) throws DataModelException {
        super(dataModelRoot);
        try {
            dataModelRoot.getMetaDataTree().append(parentModel, this);
        } catch (Exception e) {
            throw new DataModelException(107, e);
        }
    }

    /* sets the data set, creates the columns and registers our listeners */
    private void init(Object ideDataSource) throws Exception {

        // The cast happens before the auto-start check, so a rejected source never gets listeners
        // registered on it.
        dataSet = (QueryNavigator)ideDataSource;

        // Columns are read from the navigator's current object, so auto-start must be on before
        // any columns are built.
        if (!(dataSet.getAutoStart()))
            throw new Exception(LocaleBundle.string("QueryNavigator.setAutoStart(true) must be called before creating this MetaData."));

        createColumnObjects();
        dataSet.addTriggerUIListener(this);
        dataSet.addExceptionEventListener(this);
    }

    /*
     * Create the all the Column objects for this MetaData.
     */
    private void createColumnObjects() throws Exception {

        // Clear first, so that calling this again replaces the columns instead of adding to them.
        this.clear();

        RecordDefinition myRs = (RecordDefinition)dataSet.getCurrentObject();
        int columnCount = myRs.getDataModel().getMemberCount();
        for (int i = 0; i < columnCount; i++) {
            ColumnMetaData cm = (ColumnMetaData)myRs.getDataModel().getMemberModel(i);
            this.addColumn(new Column(cm));
        }
    }

    /*
     * Parse the dataBinding and create only those columns specified.
     */
    private void createColumnObjects(String dataBinding) throws Exception {

        // The "all" check is case-insensitive and looks at every token, including the part before
        // '@'. For example, "nav@a,All" builds every column.
        StringTokenizer dataBindingFields = new StringTokenizer(dataBinding, "@,");

        while (dataBindingFields.hasMoreTokens()) {
            String field = dataBindingFields.nextToken();
            if (field != null && field.toLowerCase().equals("all")) {
                createColumnObjects();
                return;
            }
        }

        // The earlier columns are replaced only by names that match.
        this.clear();

        RecordDefinition myRs = (RecordDefinition)dataSet.getCurrentObject();
        int columnCount = myRs.getDataModel().getMemberCount();

        // Keep only the text between the first '@' and the first '%'. For example, "nav@a,b%w"
        // becomes "a,b". Without an '@', indexOf gives -1, so the whole string is kept.
        dataBinding = dataBinding.substring(dataBinding.indexOf("@") + 1, dataBinding.length());
        if (dataBinding.indexOf("%") > -1)
            dataBinding = dataBinding.substring(0, dataBinding.indexOf("%"));
        dataBindingFields = new StringTokenizer(dataBinding, "@,");

        // Unknown names are skipped without error. A name listed twice adds two columns.
        while (dataBindingFields.hasMoreTokens()) {
            String name = dataBindingFields.nextToken();
            int index = getIdeColumnIndexFromName(name);
            if (index != NOT_FOUND) {
                ColumnMetaData cm = (ColumnMetaData)myRs.getDataModel().getMemberModel(index);
                this.addColumn(new Column(cm));
            }
        }
    }

    /*
     * Return the column index based on the column name
     * or NOT_FOUND if it is not found.
     */
    int getIdeColumnIndexFromName(String name) {

        RecordDefinition myRs = (RecordDefinition)dataSet.getCurrentObject();

        if (myRs == null) {
            return NOT_FOUND;
        }
        int columnCount = myRs.getDataModel().getMemberCount();

        if (name != null) {
            for (int i = 0; i < columnCount; i++) {
                // Names must match exactly, including case. The first match wins.
                if (name.equals(myRs.getDataModel().getMemberModel(i).getName()))
                    return i;
            }
        } else
            return NOT_FOUND;

        return NOT_FOUND;
    }

    /**
        Returns the native data source, the bound QueryNavigator.
    **/
    public Object getNativeMetaData() {
        return dataSet;
    }

    /** 
        The implementation interface needed by TriggerUIListener.
        Reacts to the UI trigger events fired by the QueryNavigator.
    **/
    public void commitUI(TriggerUIEvent event) {
        // Trigger events are ignored while DataModel events are off. This also covers the events
        // caused by our own saveAll and restart calls.
        if (!getDataModel().getEventsEnabled())
            return;

        // nothing to do without a current data table or a valid row
        IdeDataTableModel dataTable = (IdeDataTableModel)getCurrentDataTable();
        if (dataTable == null || event.m_Row == -1)
            return;

        switch (event.m_Type) {
        case 1:
            undoDependantMove(dataTable);
            break;
        case 4:
            try {
                dataTable.addRow2(event.m_Row);

            } catch (Exception e) {
                eventException = e;
            }
            break;
        case 3:
            try {
                // DataModel events stay off while saving and restarting, so listeners do not see
                // the intermediate states. The current row and the rows below it are requeried
                // afterwards.
                turnOffDataModelEvents();
                try {
                    dataSet.saveAll(1);
                    dataSet.restart();
                } finally {
                    turnOnDataModelEvents();
                }
            } catch (Exception e) {
                eventException = e;
            }

            requeryCurrentRowAndBelow((DataModelListener)dataTable, getCurrentDataTable());
            break;
        case 2:
            try {
                // For this row status, return early without saving and without calling navigated.
                if (dataTable.getRowStatus(dataTable.getBookmarkFromIdeIndex(event.m_Row)) == 2)
                    return;
                // A pending edit is saved before moving, so leaving a changed record commits it.
                // If the save fails, the error is only printed and navigated still runs.
                if (dataSet.isDirty()) {
                    // Save the current row if it has been updated
                    // and we are changing records.
                    turnOffDataModelEvents();
                    try {
                        dataSet.saveAll(2);
                    } finally {
                        turnOnDataModelEvents();
                    }
                    requeryCurrentRowAndBelow((DataModelListener)dataTable, dataTable);
                }
            } catch (Exception e) {
                System.out.println(e.toString());
            }
            navigated(event.m_Row);
            break;
        case 6:
            handleIDERecordChanged((DataTable)dataTable, event.m_Row);
            break;
        default:
            // Ignore all other types.
            break;
        }
    }

    /** Common code for undoing a move that the dependant's resisted. **/
    void undoDependantMove(IdeDataTableModel dataTable) {
        try {
            // Single-level bindings handle the move themselves. Otherwise, restore the table and
            // bookmark recorded before the last move.
            if (handledAsSingleLevelBindingMove())
                return;

            // put back whatever rows we moved back to where they were
            getDataModel().moveToRow((DataModelListener)dataTable, globalDataTableBeforeLastMove, globalBookmarkBeforeLastMove);
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }

    /* Handles a record-changed trigger event for the given IDE row */
    private void handleIDERecordChanged(DataTable dataTable, int row) {

        long bookmark = dataTable.getBookmarkFromIdeIndex(row);
        System.out.println(bookmark);
        switch (dataTable.getRowStatus(bookmark)) {
        case 1:
            try {
                // The row state is compared against the literal text "Existing row". Existing rows
                // are saved and restarted as a whole; any other row state goes through the cell
                // update path.
                if (dataSet.getRowState().equals("Existing row")) {
                    turnOffDataModelEvents();
                    try {
                        dataSet.saveAll(2);
                        dataSet.restart();
                    } finally {
                        turnOnDataModelEvents();
                    }
                    requeryCurrentRowAndBelow(dataTable, dataTable);
                } else {
                    handleIDEUpdateCellRequest(row);
                }
            } catch (Exception e) {
                System.out.println(e.toString());
            }
            break;
        case 2:
            try {
                // The bookmark is dropped from both the inserted and the updated tables before the
                // restart. The inner try makes sure a failed restart still leads to the requery.
                if (dataSet.getRowState().equals("Existing row") || (dataSet.isDirty() == false)) {
                    dataTable.removeRowFromInsertedTable(bookmark);
                    dataTable.removeRowFromUpdatedTable(bookmark);
                    try {
                        turnOffDataModelEvents();
                        dataSet.restart();
                        turnOnDataModelEvents();
                    } catch (Exception e) {
                        System.out.println(e.toString());
                    }
                    requeryCurrentRowAndBelow(dataTable, dataTable);
                } else {
                    handleIDEUpdateCellRequest(row);
                }
            } catch (Exception e) {
                System.out.println(e.toString());
            }
            break;
        case 4:
            try {
                handleIDEUpdateCellRequest(row);
            } catch (Exception e) {
                System.out.println(e.toString());
            }
            break;
        default:
            break; // do nothing
        }
    }

    /* 
        We have updated the column value for a record and we must 
        update our dependant tables.  This is done very much like a 
        record change event, where we update the column in this record
        and it's dependants.
    */
    private void handleIDEUpdateCellRequest(int row) {

        DataTableModel dataTable = getCurrentDataTable();

        if (dataTable == null)
            return;

        // If the IDE row has no bookmark, nothing is committed.
        long bookmark = -1;
        try {
            bookmark = ((DataTable)dataTable).getBookmarkFromIdeIndex(row);
        } catch (Exception e) {
            return;
        }

        // The branch depends on whether the navigator still holds unsaved changes.
        if (dataSet.isDirty() == false) {
            // Nothing pending in the data set: commit the entire row.
            ((DataTable)dataTable).commitRow2(bookmark);
        } else {
            // This is only a single column, commit that column only.
            super.handleIDEUpdateCellRequest((IdeDataTableModel)dataTable, bookmark);
        }
    }

    /**
     * The Mediator reaches this through the "getjdbcDataSource()" entry in getMethods.
     */
    public QueryNavigator getjdbcDataSource() {
        return dataSet;
    }

    /**
     * The Mediator calls this through "setjdbcDataSource(Value)". Anything other than a
     * QueryNavigator leaves dataSet unchanged.
     */
    public void setjdbcDataSource(Object ds) throws Exception {

        if (ds instanceof QueryNavigator) {
            this.dataSet = (QueryNavigator)ds;
            createColumnObjects(dataBinding);
            // Only the root MetaData replaces the DataTable tree root. Child MetaData objects
            // leave it alone.
            if (isRoot)
                getDataModel().getDataTableTree().setRoot(new DataTable(this, this.dataSet));
        } else
            System.out.println("RelationViews not supported");
        // setupMediator removed these listeners from the previous data set, so they are added
        // again here.
        if (dataSet != null) {
            dataSet.addTriggerUIListener(this);
            dataSet.addExceptionEventListener(this);
        }
    }

    private void setupMediator() {
        if (dataSet != null) {
            // Remove the listeners from the old source so that events from it stop reaching this
            // object once the Mediator rebinds.
            dataSet.removeTriggerUIListener(this);
            dataSet.removeExceptionEventListener(this);
        }

        // create a mediator
        mediator = new Mediator();
        // The method strings below must match the names of getjdbcDataSource and setjdbcDataSource
        // on this class.
        mediator.setOutput(this);

        // set up our set methods for our Mediator
        mediator.setSetMethods(setMethods);

        // set up our get methods for our Mediator
        mediator.setGetMethods(getMethods);
    }

    // when a new String is set
    public void setDataBinding(String db) {
        // At design time the string is only stored. No Mediator is created.
        if (Beans.isDesignTime())
            dataBinding = db;
        else {

            dataBinding = db;
            setupMediator();
            // Only the text before the first '@' is used, so "nav@a,b" binds as
            // "nav@CurrentDataSource". An empty string yields "null@CurrentDataSource".
            StringTokenizer st = new StringTokenizer(db, "@");

            String columnPart = null;
            if (st.hasMoreTokens()) {
                columnPart = st.nextToken();
            }

            mediator.setDataBinding(columnPart + "@" + "CurrentDataSource");

            try {
                Thread.sleep(0);
            } catch (InterruptedException e) {
            }

        }
    }

    // get the database binding string
    public String getDataBinding() {
        // At run time this reads from the Mediator once setDataBinding has created it.
        if (Beans.isDesignTime() || mediator == null)
            return dataBinding;
        return mediator.getDataBinding();
    }

    public void handleExceptionEvent(ExceptionEvent event) {
        String ename = event.getExceptionName();
        // "NO ROWS" is not recorded as an error. A null name is recorded as "An exception occurred
        // null".
        if (ename == null || !ename.equals("NO ROWS"))
            eventException = new Exception("An exception occurred " + ename);
    }

    /**
     * Events are off during the restart so the data model does not react to rows being reloaded.
     */
    public void refreshDataSet() throws Exception {
        // DataModel events are turned off while the data set restarts.
        turnOffDataModelEvents();
        try {
            dataSet.restart();
        } finally {
            turnOnDataModelEvents();
        }
    }
}
