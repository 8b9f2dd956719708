package jclass.datasource;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import jclass.datasource.treemodel.Tree;
import jclass.datasource.treemodel.TreeModel;
import jclass.datasource.treemodel.TreeNode;
import jclass.datasource.treemodel.TreeNodeModel;
import jclass.util.JCListenerList;

/**
 * Tree implementation of the DataModel interface, holding a metadata tree
 * and a tree of DataTableModels.
 */
public class TreeData implements DataModel, Serializable {

    /**
     * data_tree and currentDataTable are transient, so after deserialization they are null,
     * because the constructor does not run for a Serializable class; meta_tree and the bookmark
     * are written.
     */
    static final long serialVersionUID = 1382527574414366871L;

    /**
     * meta data tree associated with this Tree.
     */
    protected Tree meta_tree;

    /**
     * data tree associated with this Tree.
     */
    protected transient Tree data_tree;

    /**
     * list of DataModelListeners registered to respond to
     * DataModelEvents
     */
    JCListenerList listeners;

    /**
     * currently active DataTableModel
     */
    transient DataTableModel currentDataTable;

    /**
     * currently active bookmark in the current DataTableModel
     */
    long currentBookmark;

    /**
     * flag that indicates whether the model is broadcasting events.
     */
    boolean eventsEnabled;

    /**
     * Shared by all instances, so default names run "TreeData0", "TreeData1" and so on in creation
     * order.
     */
    private static int nameCounter = 0;

    private String modelName;

    /**
     * default constructor
     */
    public TreeData() {
        // create the trees that represent the model.
        meta_tree = new Tree();
        data_tree = new Tree();

        // initialize events variables
        currentBookmark = -1;
        eventsEnabled = true;
        modelName = "TreeData" + nameCounter++;
    }

    // query data model methods
    /**
     * Get the metadata tree for the model
     */
    public TreeModel getMetaDataTree() {
        return meta_tree;
    }

    /**
     * Get the data tree for the model
     */
    public TreeModel getDataTableTree() {
        return data_tree;
    }

    /**
     * Add a DataModelListener to receive DataModelEvents.
     */
    public void addDataModelListener(DataModelListener l) {
        // add him to the list of listeners
        listeners = JCListenerList.add(listeners, l);
    }

    /**
     * Remove a DataModelListener from the list.
     */
    public void removeDataModelListener(DataModelListener l) {
        // remove him from the list of listeners
        listeners = JCListenerList.remove(listeners, l);
    }

    /**
     * Returns the registered listeners as a JCListenerList object.
     */
    public Object getListeners() {
        /* return the standard JCListenerList object */
        return listeners;
    }

    /**
     * moveToRow commits pending changes as needed prior to moving the cursor.
     * An identifier for a row in the DataTableModel is specified; the model
     * assumes that this is a "fully-qualified" bookmark in the context of
     * the specified DataTableModel.
     */
    public boolean moveToRow(DataModelListener listener,
                             DataTableModel dtm,
                             long id)
            throws DataModelException {
        return moveToRow(listener, dtm, id, true);
    }

    /**
     * If the requested bookmark is already the current one, control is
     * returned immediately.
     * The passed-in bookmark must be a "fully-qualified" bookmark. It is
     * typically obtained by calling the <code>DataTableModel</code>'s support
     * methods (e.g. <code>getCurrentBookmark</code>).
     *
     * If <code>moveCursorToRow</code> is set to false, <code>moveToRow</code>
     * assumes that the cursor is already positioned correctly and the cursor
     * is not moved to the specified row.
     */
    public boolean moveToRow(DataModelListener listener,
                             DataTableModel dtm,
                             long id,
                             boolean moveCursorToRow)
            throws DataModelException {
        // A move is skipped, returning true with no events, when a current table exists and id
        // already equals currentBookmark; dtm is not compared, so an equal bookmark in another
        // table also counts as staying put.
        if ((currentDataTable == null) || (id != currentBookmark)) {
            // fire the pre-move event
            if (fireDataModelEvent(
                    new DataModelEvent(
                            this,
                            listener,
                            dtm,
                            id,
                            "",
                            11))) {
                // The first move adopts the data tree root as the current table; if the root has
                // no first row, the requested id is used as the current bookmark so the ancestor
                // comparison below has a value.
                if (currentDataTable == null) {
                    currentDataTable =
                            (DataTableModel) (getDataTableTree().getRoot());
                    if (currentDataTable.first()) {
                        // synch first node
                        currentBookmark = currentDataTable.getCurrentBookmark();
                    } else {
                        currentBookmark = id;
                    }
                }
                // are we moving from one table to another or staying put?
                int targetRow = dtm.getRowIndex(id);
                // An equal root-ancestor bookmark means both rows lie under the same master row,
                // so only the current row is committed; otherwise the whole subtree under the old
                // master row is committed, if it is modified.
                if (currentDataTable.getRootAncestorBookmark(currentBookmark)
                        == dtm.getRootAncestorBookmark(id)) {
                    // skip the commit if the current row is deleted
                    if (
                            (currentDataTable.getMetaData().getCommitPolicy()
                                    == 1)
                                    && (currentDataTable.getRowStatus(currentBookmark)
                                    != 4)
                                    && (currentDataTable.getRowStatus(currentBookmark)
                                    != 5)) {
                        // A failed or vetoed commit returns false before currentDataTable or
                        // currentBookmark change and before the post-move event fires.
                        if (!currentDataTable.commitRow(listener, currentBookmark)) {
                            return false;
                        }
                    }
                } else {
                    // see if a subtree is potentially updated...
                    DataTableModel master = (DataTableModel) (getDataTableTree().getRoot());
                    if (master.isSubTreeModified(
                            currentDataTable.getRootAncestorBookmark(currentBookmark))) {
                        // conditionally commit current subtree...
                        if (!conditionallyCommitSubTreeRootedAt(
                                listener,
                                currentDataTable.getRootAncestorBookmark(currentBookmark))) {
                            return false;
                        }
                    }
                }
                // In a reset, dtm is kept out of the current path: the current table stays and id
                // is replaced by the row at dtm's row index, taken from the current table instead.
                if (resetHappened(dtm, id)) {
                    // jump to the top (this is a "reset" type move)
                    id = currentDataTable.getRowIdentifier(targetRow);
                } else {
                    currentDataTable = dtm;
                }
                // The bookmark is updated even when moveCursorToRow is false; the caller then owns
                // the cursor position.
                currentBookmark = id;
                if (moveCursorToRow) {
                    try {
                        currentDataTable.moveToRow(currentBookmark);
                    } catch (Exception e) {
                        // The model's current table and bookmark are already changed when a
                        // failure here is wrapped and thrown.
                        throw new DataModelException(106, e);
                    }
                }
                // fire the post-move event
                fireDataModelEvent(
                        new DataModelEvent(
                                this,
                                listener,
                                currentDataTable,
                                id,
                                "",
                                106));
            } else {
                // A vetoed pre-move event leaves the model unchanged.
                return false;
            }
        }
        return true;
    }

    /**
     * Determine if a "reset" type move has or will occur
     */

    private boolean resetHappened(DataTableModel dtm, long id) {
        DataTableModel dt = (DataTableModel) (getDataTableTree().getRoot());
        // a reset occurs if the node is not connected to the tree
        if ((((TreeNode) dtm).getParent() == null) && (dtm != dt)) {
            return true;
        }
        // a reset also occurs if the root ancestor row is no longer in the root table
        if (dt.getRowIndex(dtm.getRootAncestorBookmark(id)) != -1) {
            // A row index of -1 means the root ancestor row is no longer in the root table.
            return false;
        }
        return true;
    }

    /**
     * Commit the subtree if it has been modified
     */

    private boolean conditionallyCommitSubTreeRootedAt(DataModelListener listener,
                                                       long bookmark)
            throws DataModelException {
        DataTableModel root = (DataTableModel) (data_tree.getRoot());
        MetaDataModel root_mdm = (MetaDataModel) (getMetaDataTree().getRoot());

        // fire the pre-commit event
        if (!fireDataModelEvent(
                new DataModelEvent(
                        this,
                        listener,
                        root,
                        bookmark,
                        "",
                        9))) {
            // do nothing - event handler cancelled it
            return false;
        }

        try {
            // commit the root
            if ((root.getMetaData().getCommitPolicy()
                    == 1)
                    && (root.getRowStatus(bookmark)
                    != 4)
                    && (root.getRowStatus(bookmark) != 5)) {
                root.commitRow(listener, bookmark);
            }
            // do the children
            Enumeration e = ((TreeNode) root).getChildren().elements();
            while (e.hasMoreElements()) {
                DataTableModel dtm = (DataTableModel) e.nextElement();
                // Only child tables created under this master row are committed; children of other
                // master rows keep their pending changes.
                if (dtm.getParentBookmark() == bookmark) {
                    dtm.conditionallyCommitYourselfAndChildren(listener);
                }
            }

            // The transaction is committed only after every level is committed, and queued events
            // are delivered only after that; on failure the queue is cleared instead, so none of
            // them reach listeners.
            root_mdm.commitTransaction();
            root.processEventQueue(listener);
            return true;

        } catch (Exception e) { // catch UNKNOWN errors

            // try to rollback the changes..
            try {
                // Rollback errors are swallowed so the exception rethrown below is the original
                // failure.
                root_mdm.rollbackTransaction();
            } catch (Exception e2) {
                // ignore any errors here
            }
            // clear the event queue
            root.clearEventQueue();
            // fire a commit finished event
            fireDataModelEvent(
                    new DataModelEvent(
                            this,
                            listener,
                            root,
                            -1,
                            "",
                            105));
            // throw off a DataModelException
            if (e instanceof DataModelException) {
                // DataModelException passes through unchanged; anything else is wrapped with code
                // 6.
                throw (DataModelException) e;
            } else {
                throw new DataModelException(6, e);
            }
        }
    }

    /**
     * updateAll saves all modified rows in all tables in the model and
     * commits the transaction. On failure the transaction is rolled back.
     */
    public void updateAll(DataModelListener listener) throws DataModelException {
        DataTableModel root = (DataTableModel) (getDataTableTree().getRoot());
        MetaDataModel root_mdm = (MetaDataModel) (getMetaDataTree().getRoot());

        // fire the update-all event
        if (!fireDataModelEvent(
                new DataModelEvent(
                        this,
                        listener,
                        root,
                        -1,
                        "",
                        6))) {
            // do nothing - event handler cancelled it
            return;
        }
        // fire a commit started event
        fireDataModelEvent(
                new DataModelEvent(
                        this,
                        listener,
                        root,
                        -1,
                        "",
                        104));
        // The finish event fires on both the success and the failure path, so listeners that saw
        // the start event always see a finish event unless the veto event returned early.
        try {
            // commit all tables in the tree
            root.commitAll(listener);

            root_mdm.commitTransaction();
            root.processEventQueue(listener);

        } catch (Exception e) { // catch UNKNOWN errors

            // try to rollback the changes..
            try {
                root_mdm.rollbackTransaction();
            } catch (Exception e2) {
                // ignore any errors here
            }
            // clear the event queue
            root.clearEventQueue();
            // fire a commit finished event
            fireDataModelEvent(
                    new DataModelEvent(
                            this,
                            listener,
                            root,
                            -1,
                            "",
                            105));
            // throw off a DataModelException
            if (e instanceof DataModelException) {
                throw (DataModelException) e;
            } else {
                throw new DataModelException(6, e);
            }
        }
        // fire a commit finished event
        fireDataModelEvent(
                new DataModelEvent(
                        this,
                        listener,
                        root,
                        -1,
                        "",
                        105));
    }

    /**
     * cancelAll undoes all changes to all tables in the model.
     */
    public void cancelAll(DataModelListener listener) throws DataModelException {

        DataTableModel root = (DataTableModel) (getDataTableTree().getRoot());
        // fire the cancel-all event
        if (!fireDataModelEvent(
                new DataModelEvent(
                        this,
                        listener,
                        root,
                        -1,
                        "",
                        7))) {
            // do nothing - event handler cancelled it
            return;
        }
        // fire a cancel started event
        fireDataModelEvent(
                new DataModelEvent(
                        this,
                        listener,
                        root,
                        -1,
                        "",
                        104));

        // cancel the pending row changes for the current row
        if ((currentDataTable != null) && (currentBookmark != -1)) {
            // The current row's pending changes are cancelled on their own first, and only when a
            // row is current, meaning the bookmark is not -1.
            currentDataTable.cancelRowChanges(listener, currentBookmark);
        }
        // drop all the buffer changes from the tree
        root.cancelAllRowChanges(listener);

        // fire a finished event
        fireDataModelEvent(
                new DataModelEvent(
                        this,
                        listener,
                        root,
                        -1,
                        "",
                        105));
    }

    /**
     * requeryAll rebuilds the master DataTableModel at the root
     * of the tree and all child DataTableModel levels.
     */
    public void requeryAll(DataModelListener listener) throws DataModelException {

        DataTableModel root = (DataTableModel) data_tree.getRoot();
        // fire the requery event
        if (!fireDataModelEvent(
                new DataModelEvent(
                        this,
                        listener,
                        root,
                        -1,
                        "",
                        2))) {
            // do nothing - event handler cancelled it
            return;
        }
        // kill the existing tree..
        ((TreeNodeModel) root).removeChildren();

        MetaDataModel metaroot = (MetaDataModel) (getMetaDataTree().getRoot());

        try {
            // clear the metadata path
            clearCurrentPath(metaroot);
            // reset the current table and bookmark of the root
            metaroot.setCurrentDataTable(null);
            // The metadata path is cleared first so no metadata node keeps a table from the
            // discarded tree.
            metaroot.setCurrentBookmark(-1);

            // rebuild that table and all its children
            DataTableModel master = root.requeryLevel();
            // The new master replaces the data tree root, and both the root metadata node and the
            // model's global position are set to its first row.
            data_tree.setRoot(master);
            // update current path to table and row 0
            metaroot.setCurrentDataTable(master);
            // set ourselves to the first row.
            master.first();
            long bookmark = master.getCurrentBookmark();
            metaroot.setCurrentBookmark(bookmark);
            // inform the model as well...
            this.currentDataTable = master;
            this.currentBookmark = bookmark;

            // now fire the requery finished event
            fireDataModelEvent(
                    new DataModelEvent(
                            this,
                            listener,
                            master,
                            bookmark,
                            "",
                            103));
        } catch (Exception e) {
            // Every failure, including a DataModelException, is wrapped with code 103, and no
            // finish event is fired.
            throw new DataModelException(103, e);
        }
    }

    /**
     * Clear the current path settings in the metadata tree below the given node.
     */
    public void clearCurrentPath(MetaDataModel mdm) {

        // The given node itself is not cleared, only its descendants; requeryAll resets the root
        // separately.
        if (mdm == null) {
            return;
        }
        Enumeration e = mdm.getChildren().elements();
        while (e.hasMoreElements()) {
            MetaDataModel subNode = (MetaDataModel) e.nextElement();
            clearCurrentPath2(subNode);
        }

    }

    /**
     * clear current path child
     */
    void clearCurrentPath2(MetaDataModel mdm) {
        if (mdm == null) {
            return;
        }
        Enumeration e = mdm.getChildren().elements();
        while (e.hasMoreElements()) {
            MetaDataModel subNode = (MetaDataModel) e.nextElement();
            clearCurrentPath2(subNode);
        }
        // Children are cleared before their parent, so the whole subtree ends with null tables and
        // a bookmark of -1.
        mdm.setCurrentDataTable(null);
        mdm.setCurrentBookmark(-1);

    }

    /**
     * Event interface support.
     * This is the standard DataModelListener firing mechanism. The DataModel
     * fires to all listeners registered on it.
     * The returned value indicates whether the caller should proceed;
     * a listener may veto the operation by cancelling the event.
     */
    public boolean fireDataModelEvent(DataModelEvent event) {
        DataModelListener l;
        boolean status_code = true;
        // With events disabled, every operation proceeds as if no listener vetoed it.
        if (!eventsEnabled) {
            return status_code;
        }
        for (Enumeration e = JCListenerList.elements(listeners);
             e.hasMoreElements(); ) {
            try {
                // activate the DataModelListener with the event
                l = (DataModelListener) e.nextElement();
                // Only command 107 goes to dataModelCreated; every other command goes to
                // dataModelChanged.
                if (event.getCommand() == 107) {
                    l.dataModelCreated(event);
                } else {
                    l.dataModelChanged(event);
                }
            } catch (Exception ex) {
                // An exception from one listener is printed and ignored; the cancel flag is still
                // checked and later listeners are still notified.
                ex.printStackTrace(System.out);
            }
            // were we cancelled or can the operation proceed...
            if ((event != null) && (event.getCancelled())) {
                status_code = false;
                break;
            }
        }
        return status_code;
    }

    /**
     * Enables data model events globally.
     */
    public void enableDataModelEvents(boolean enable) {
        eventsEnabled = enable;
    }

    /**
     * Returns whether the data model is broadcasting events.
     */
    public boolean getEventsEnabled() {
        return eventsEnabled;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelName() {
        return modelName;
    }

    // model interface methods

    /**
     * Get the current active DataTableModel
     */
    public DataTableModel getCurrentGlobalTable() {
        return currentDataTable;
    }

    /**
     * Get the currently active bookmark in the currently active DataTableModel
     */
    public long getCurrentGlobalBookmark() {
        return currentBookmark;
    }

    /**
     * Get the current DataTableModel for a given metadata node, creating
     * the path from the root to it if needed.
     */
    public DataTableModel getCurrentDataTable(DataModelListener listener,
                                              MetaDataModel mdm)
            throws DataModelException {
        // rebuild the path to the current table and bookmark.
        setOrCreatePathFromRootToMe(listener, mdm);
        // return the current DataTableModel
        return mdm.getCurrentDataTable();
    }

    /**
     * Get the current data item for a given metadata base. Returning a data item
     * is done by first getting the current DataTableModel and then getting the
     * data at the current row.
     */
    public Object getCurrentDataItem(DataModelListener listener,
                                     MetaDataModel mdm,
                                     String columnName)
            throws DataModelException {

        // sync the current data table.
        DataTableModel table = getCurrentDataTable(listener, mdm);
        // sync row
        long bookmark = mdm.getCurrentBookmark();
        // see if we can return the data..
        if ((table != null) && (bookmark != -1)) {
            // Rows with these statuses yield null, the same result as having no table or no
            // current row, so callers cannot tell these cases apart.
            if (
                    (table.getRowStatus(bookmark) == 5)
                            || (table.getRowStatus(bookmark)
                            == 3)) {
                return null;
            }
            return table.getResultData(bookmark, columnName);
        } else {
            return null;
        }
    }

    /**
     * Method to allow the settting or creation of a path from the root to a
     * MetaDataModel
     */
    private void setOrCreatePathFromRootToMe(DataModelListener listener,
                                             MetaDataModel mdm)
            throws DataModelException {

        // first get the parent
        MetaDataModel parent = (MetaDataModel) mdm.getParent();
        // if it is the root we stop
        if (parent == null) {
            // The root metadata node always maps to the data tree root; its bookmark is left
            // unchanged.
            mdm.setCurrentDataTable((DataTableModel)
                    (getDataTableTree().getRoot()));
            return;
        }

        // If I already have a path that points to me, return.
        // Otherwise make sure the parent's path is set first,
        // then create my table under the parent's current row.

        DataTableModel current_table =
                (DataTableModel) (mdm.getCurrentDataTable());
        mdm.getCurrentBookmark();

        // Recursing first guarantees every ancestor has a current table and bookmark before the
        // parent's current table is read below.
        if (current_table == null) {
            // check all ancestors for paths...
            setOrCreatePathFromRootToMe(listener,
                    (MetaDataModel) mdm.getParent());
        } else {
            // are we in the current path?  if so return
            if (ancestorPathPointsToMe(current_table)) {
                return;
            } else {
                // make sure our parent's path is set
                setOrCreatePathFromRootToMe(listener,
                        (MetaDataModel) mdm.getParent());
            }
        }

        // when here we can add ourselves to the path.
        DataTableModel master = (DataTableModel) (parent.getCurrentDataTable());

        // check to see if we have the current path...
        if (master == null) {
            // there is no current path so set up the parent..
            setOrCreatePathFromRootToMe(listener, parent);
            //  now set the master
            master = (DataTableModel) (parent.getCurrentDataTable());
        }

        // when here we can create a table for myself
        DataTableModel table = null;
        long table_bookmark = -1;
        // With no master, or with no data for the parent row, mdm gets a null table and a bookmark
        // of -1, so the next call tries to create the table again.
        if (master != null) {
            table = master.createTable(listener,
                    parent.getCurrentBookmark(),
                    (TreeNode) mdm);
            // table could be NULL if there is no data for parent
            if (table != null) {
                table.first();
                // An empty table keeps the bookmark at -1, so getCurrentDataItem returns null for
                // it.
                if (table.getRowCount() > 0) {
                    table_bookmark = table.getCurrentBookmark();
                }
            }
        }
        // now set my parent path to me
        mdm.setCurrentDataTable(table);
        mdm.setCurrentBookmark(table_bookmark);
    }

    /**
     * See if there is a current path from the leaf to the root...
     */
    private boolean ancestorPathPointsToMe(DataTableModel dtm) {

        // The ancestors vector holds Long bookmarks; each level's parent metadata must have its
        // current bookmark among them for the path to count as current.
        Vector ancestors = new Vector();
        dtm.getAncestors(ancestors);

        // check against our current path..(start at leaf and climb to root)
        for (int i = 0; i < ancestors.size(); i++) {
            DataTableModel parent =
                    (DataTableModel) (((TreeNode) dtm).getParent());
            MetaDataModel parent_mdm = parent.getMetaData();
            if (!ancestors.contains(new Long(parent_mdm.getCurrentBookmark()))) {
                return false;
            }
            // if here move up the level and check the path to root again.
            dtm = (DataTableModel) (((TreeNodeModel) dtm).getParent());
        }
        return true;
    }

    /**
     * See if the model has been modified...
     */
    public boolean isModified() {

        DataTableModel table = (DataTableModel) (getDataTableTree().getRoot());
        // check the root
        if (table.isModified()) {
            return true;
        } else {
            // The root's own rows are checked first, then the descendant tables.
            return table.isTableOrChildrenModified();
        }
    }

    /**
     * Get meta data based on the corresponding metadata name
     * This is a convenience method for searching meta data tree
     */
    public MetaDataModel getMetaData(String metaDataName) {
        return getMetaDataByName((MetaDataModel) (
                getMetaDataTree().getRoot()), metaDataName);
    }

    /**
     * Get meta data based on the corresponding meta data name
     */
    private MetaDataModel getMetaDataByName(MetaDataModel mdm, String metaDataName) {
        // The search is depth-first and checks each node before its children, so with duplicate
        // descriptions the first node reached wins; null is returned when nothing matches.
        if (mdm == null || mdm.getDescription().equals(metaDataName)) {
            return mdm;
        }
        Enumeration e = mdm.getChildren().elements();
        MetaDataModel child = null;
        while (e.hasMoreElements()) {
            child = getMetaDataByName((MetaDataModel) e.nextElement(),
                    metaDataName);
            if (child != null) {
                break;
            }
        }
        return child;
    }
}
