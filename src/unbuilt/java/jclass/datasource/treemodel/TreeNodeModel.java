/*
 * Declares what each tree node offers: its parent link, its ordered child list, insertion and
 * removal of children, neighbour lookup among children, and a child iterator.
 */
package jclass.datasource.treemodel;

import java.util.Vector;

//==========================================================================

public interface TreeNodeModel {

    /**
     * TreeNode returns a copy, so changing the returned Vector does not change the node.
     */
    Vector getChildren();
    
    TreeNodeModel getParent();
    void setParent(TreeNodeModel newParent);
    
    boolean hasChildren();

    TreeNodeModel append(TreeNodeModel newChild);
    TreeNodeModel insert(TreeNodeModel oldSibling, TreeNodeModel newSibling);

    void remove(TreeNodeModel node);
    void removeChildren();

    TreeNodeModel getPreviousChild(TreeNodeModel child);
    TreeNodeModel getNextChild(TreeNodeModel child);

    TreeNodeModel getFirstChild();
    TreeNodeModel getLastChild();

    /**
     * TreeNode returns a forward iterator starting at its first child.
     */
    TreeIterator getIterator();
    
}

//==========================================================================
