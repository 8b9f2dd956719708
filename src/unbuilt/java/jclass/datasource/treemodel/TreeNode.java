package jclass.datasource.treemodel;

import java.io.Serializable;
import java.util.Vector;

//==========================================================================

public class TreeNode implements TreeNodeModel, Serializable {
    
    static final long serialVersionUID = 3954769564281049997L;
    
    private TreeNodeModel parent;
    // no children means an empty Vector -> hasChildren() is false
    private Vector children;
    private Object data;

    //----------------------------------------

    /**
     *  Constructs a TreeNode
     */

    public TreeNode() {
	this(null);

    }

    //----------------------------------------

    /**
     * Constructs a TreeNode with <i>parent</i>.
     */

    public TreeNode(TreeNodeModel parent) {
	super();
	this.parent = parent;
	children = new Vector();
	// Data starts as the node itself. Tree.find compares against it with equals.
	data = this;
    }

    //----------------------------------------

    public Vector getChildren() {
	// return a copy of the children
	return (Vector)children.clone();
    }

    //----------------------------------------

    /**
     * Returns the parent.
     */

    public TreeNodeModel getParent() {
	return parent;
    }

    //----------------------------------------

    /**
     * Sets the parent of this TreeNode to newParent.
     */

    public void setParent(TreeNodeModel newParent) {
	parent = newParent;
    }

    //----------------------------------------

    /**
     * Returns a forward tree iterator positioned above the first child
     * of this node.
     */

    public TreeIterator getIterator() {
	// A node with no children gives a null first child, and an iterator built on null is empty.
	return new ForwardTreeIterator(getFirstChild());
    }

    //----------------------------------------

    /**
     * Returns a tree iterator positioned above the first child if
     * <i>forward</i> is true, above the last child otherwise.
     */

    public TreeIterator getIterator(boolean forward) {
	// Backward iteration starts at the last child and runs toward index 0.
	if (forward)
	    return new ForwardTreeIterator(getFirstChild());
	else
	    return new ReverseTreeIterator(getLastChild());
    }

    //----------------------------------------

    /**
     * Returns a forward tree iterator positioned above <i>first</i>.
     */

    public TreeIterator getIterator(TreeNodeModel first) {
	return new ForwardTreeIterator(first);
    }

    //----------------------------------------

    /**
     * Returns a tree iterator positioned at <i>first</i>, moving forward
     * if <i>forward</i> is true, backward otherwise.
     */

    public TreeIterator getIterator(TreeNodeModel first, boolean forward) {
	// first must be a child of some parent; a node without a parent gives an empty iteration.
	if (forward)
	    return new ForwardTreeIterator(first);
	else
	    return new ReverseTreeIterator(first);
    }

    //----------------------------------------

    public boolean hasChildren() {
	if (children.isEmpty())
	    return false;
	else
	    return true;
    }

    //----------------------------------------

    public TreeNodeModel append(TreeNodeModel newChild) {
	if (newChild == null)
	    return null;
	// Only this node's list is updated; newChild is not removed from any other parent's list.
	children.addElement(newChild);
	newChild.setParent(this);
	return newChild;
    }

    //----------------------------------------

    public TreeNodeModel insert(TreeNodeModel oldSibling, TreeNodeModel newSibling) {
	if (oldSibling == null || newSibling == null)
	    return null;
	// newSibling goes directly in front of oldSibling, and oldSibling and later children move down
	// one place.
	int idx = children.indexOf(oldSibling);
	if (idx < 0) return null;	// not a child of this node
	children.insertElementAt(newSibling, idx);
	newSibling.setParent(this);
	return newSibling;
    }

    //----------------------------------------

    public void remove(TreeNodeModel node) {
	// The removed child keeps its parent reference.
	children.removeElement(node);
    }

    //----------------------------------------

    public void removeChildren() {
	children.removeAllElements();
    }

    //----------------------------------------

    /**
     * Returns the sibling above <i>child</i>
     * or null if one is not found.
     */

    public TreeNodeModel getPreviousChild(TreeNodeModel child) {

	int idx = children.indexOf(child);
	if (idx < 0) return null;	// not a child of this node

	// A child at index 0 has no previous child, so null is returned.
	if (--idx >= 0)
	    return (TreeNodeModel)children.elementAt(idx);

	return null;
    }

    //----------------------------------------

    /**
     * Returns the sibling below <i>child</i>
     * or null if one is not found.
     */

    public TreeNodeModel getNextChild(TreeNodeModel child) {

	int idx = children.indexOf(child);
	if (idx < 0) return null;	// not a child of this node

	// The last child has no next child, so null is returned.
	if (++idx < children.size())
	    return (TreeNodeModel)children.elementAt(idx);

	return null;
    }

    //----------------------------------------

    public TreeNodeModel getFirstChild() {
	if (children.size() > 0)
	    return (TreeNodeModel)children.firstElement();
	return null;
    }

    //----------------------------------------
    
    public TreeNodeModel getLastChild() {
	if (children.size() > 0)
	    return (TreeNodeModel)children.lastElement();
	return null;
    }

    //----------------------------------------

    public TreeNodeModel getPreviousSibling() {
	TreeNodeModel parent = getParent();

	if (parent == null) return null;

	return parent.getPreviousChild(this);
    }

    //----------------------------------------

    public TreeNodeModel getNextSibling() {
	TreeNodeModel parent = getParent();

	if (parent == null) return null;

	return parent.getNextChild(this);
    }

    //----------------------------------------

    public boolean isChildOf(TreeNodeModel potentialParent) {

	// Walks up all ancestors, so this is true for any descendant, not only direct children. With a
	// null potentialParent it is true once the walk reaches a node without a parent.
	TreeNodeModel node = this;

	while (node != null) {
	    if (node.getParent() == potentialParent)
		return true;
	    node = node.getParent();
	}

	return false;
    }

    //----------------------------------------

    public Object getData() {
	return data;
    }

    //----------------------------------------

    public void setData(Object data) {
	this.data = data;
    }

    //----------------------------------------

} // end class TreeNode

//==========================================================================
