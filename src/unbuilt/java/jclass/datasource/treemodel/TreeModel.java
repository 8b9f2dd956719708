/*
 * Declares tree-level operations that take the node to act on as an argument, so callers can work
 * through the model instead of on nodes directly. It covers building, finding, removing, data
 * access and navigation.
 */
package jclass.datasource.treemodel;

//==========================================================================

public interface TreeModel {

    TreeNodeModel getRoot();
    /**
     * The new child is typed Object; Tree casts it to TreeNodeModel.
     */
    TreeNodeModel append(TreeNodeModel parent, Object newChild);
    TreeNodeModel insert(TreeNodeModel parent, TreeNodeModel beforeChild, Object newChild);
    /**
     * The argument may be either a node or a data object to match against node data.
     */
    TreeNodeModel find(Object userObject);
    Object getData(TreeNodeModel node);
    void remove(TreeNodeModel node);
    void removeAll();
    void removeChildren(TreeNodeModel parent);
    void setData(TreeNodeModel node, Object data);
    void setRoot(Object rootNode);
    TreeNodeModel getPreviousChild(TreeNodeModel parent, TreeNodeModel child);
    TreeNodeModel getNextChild(TreeNodeModel parent, TreeNodeModel child);
    TreeNodeModel getPreviousSibling(TreeNodeModel node);
    TreeNodeModel getNextSibling(TreeNodeModel node);
    TreeNodeModel getFirstChild(TreeNodeModel node);
    TreeNodeModel getLastChild(TreeNodeModel node);
    
}

//==========================================================================
