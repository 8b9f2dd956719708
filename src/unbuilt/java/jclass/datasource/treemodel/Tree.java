/*
 * Holds a tree of nodes through a single root reference and implements TreeModel mostly by
 * null-checking the given node and then delegating to that node's own methods. The only logic of
 * its own is in find, remove, removeAll and setRoot. find searches depth-first from the root,
 * comparing each node's data with equals. remove detaches a node from its parent's child list, or
 * drops the root. The casts to TreeNode mean any node passed in must be a TreeNode.
 */
package jclass.datasource.treemodel;

import java.io.Serializable;

//==========================================================================

public class Tree implements TreeModel, Serializable {

    static final long serialVersionUID = -6544928565350199553L;
    
    /**
     * The root is null until setRoot is called, so find and getRoot yield null on a new tree.
     */
    private TreeNode root;
    
    //----------------------------------------

    public Tree() {
    }
    
    //----------------------------------------

    public TreeNodeModel getRoot() {
	return root;
    }

    //----------------------------------------

    public TreeNodeModel append(TreeNodeModel parent, Object child) {
	if (parent == null)
	    return null;
	// The child is cast, so an object that is not a TreeNodeModel throws ClassCastException.
	return parent.append((TreeNodeModel)child);
    }

    //----------------------------------------

    public TreeNodeModel insert(TreeNodeModel parent, TreeNodeModel beforeChild, Object newChild) {
	if (parent == null)
	    return null;
	return parent.insert(beforeChild, (TreeNodeModel)newChild);
    }

    //----------------------------------------
    // private method for use by find()

    private TreeNodeModel find(TreeNodeModel node, Object userObject) {
	if (node == null)
	    return null;

	// A TreeNode's data starts out as the node itself, so untouched nodes match only when the node
	// itself is searched for.
	if (((TreeNode)node).getData().equals(userObject))
	    return node;

	TreeNode parentNode = null;
	TreeIterator iter = node.getIterator();
	while (iter.hasMoreElements()) {
	    // Pre-order recursion: each child's whole subtree is searched before the next child, and
	    // the loop stops at the first non-null hit.
	    parentNode = (TreeNode)find((TreeNode)iter.nextElement(), userObject);
	    if (parentNode != null)
		break;
	}

	return parentNode;

    } // end private find

    //----------------------------------------

    public TreeNodeModel find(Object userObject) {
	if (userObject == null)
	    return null;
	
	// A node passed in is returned as is, without checking that it belongs to this tree.
	if (userObject instanceof TreeNodeModel)
	    return (TreeNodeModel)userObject;

	// The search starts at the root, so for an empty tree the private find returns null at once.
	return find(getRoot(), userObject);
    }

    //----------------------------------------

    public Object getData(TreeNodeModel node) {
	if (node == null)
	    return null;
	return ((TreeNode)node).getData();
    }
    
    //----------------------------------------

    public void remove(TreeNodeModel node) {
	if (node == null)
	    return;
	    
	// A node with a parent is only removed from that parent's child list; it keeps its own parent
	// reference and children.
	TreeNodeModel parent = node.getParent();
	if (parent != null) {
	    parent.remove(node);
	} else if (node == root) {
	    root = null;
	}
    }

    //----------------------------------------

    public void removeAll() {
	// Only the root reference is dropped; the nodes themselves are left linked to each other.
	root = null;
	return;
    }

    //----------------------------------------

    public void removeChildren(TreeNodeModel parent) {
	if (parent == null)
	    return;
	parent.removeChildren();
    }

    //----------------------------------------

    public void setData(TreeNodeModel node, Object data) {
	if (node == null)
	    return;
	((TreeNode)node).setData(data);
    }

    //----------------------------------------

    public void setRoot(Object rootNode) {
	// Objects that are neither null nor TreeNodeModel are ignored without error, and a
	// TreeNodeModel that is not a TreeNode fails the cast.
	if (rootNode == null || (rootNode instanceof TreeNodeModel))
	    root = (TreeNode)rootNode;
    }

    //----------------------------------------

    public TreeNodeModel getPreviousChild(TreeNodeModel parent, TreeNodeModel child) {
	if (parent == null)
	    return null;
	return parent.getPreviousChild(child);
    }

    //----------------------------------------

    public TreeNodeModel getNextChild(TreeNodeModel parent, TreeNodeModel child) {
	if (parent == null)
	    return null;
	return parent.getNextChild(child);
    }
    
    //----------------------------------------

    public TreeNodeModel getPreviousSibling(TreeNodeModel node) {
	if (node == null)
	    return null;
	// The sibling is looked up through the node's parent, so a root or detached node yields null.
	return ((TreeNode)node).getPreviousSibling();
    }

    //----------------------------------------

    public TreeNodeModel getNextSibling(TreeNodeModel node) {
	if (node == null)
	    return null;
	return ((TreeNode)node).getNextSibling();
    }
    
    //----------------------------------------

    public TreeNodeModel getFirstChild(TreeNodeModel parent) {
	if (parent == null)
	    return null;
	return parent.getFirstChild();
    }

    //----------------------------------------

    public TreeNodeModel getLastChild(TreeNodeModel parent) {
	if (parent == null)
	    return null;
	return parent.getLastChild();
    }

    //----------------------------------------

} // end class Tree

//==========================================================================
