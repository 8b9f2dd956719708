package jclass.datasource.treemodel;

import java.util.NoSuchElementException;
import java.util.Vector;

//--------------------------------------------------------------------------

public class TreeIterator implements TreeIteratorModel {

    static final long serialVersionUID = -1011743164000120754L;

    /**
     * firstNode is the start child's index in children; currentNode moves from there and atBegin
     * compares against it.
     */
    protected int firstNode;
    protected int currentNode;
    protected Vector children;

    //----------------------------------------

    /**
     * A TreeIterator is used to traverse the children of a parent node.
     * <i>node</i> should specify the first child of this traversal.
     * When setting <i>node</i> to null, the TreeIterator will be set to
     * an empty list of children. <i>node</i> does not have to be the first child
     * of its parent.
     */

    public TreeIterator(TreeNodeModel node) {

	// Allow for a null current node
	TreeNodeModel parent = (node == null) ? null : node.getParent();

	// If no parent, there are no children to this node
	if (parent == null) {
	    // A null node or a node without a parent gives an empty list, so the iterator starts at
	    // its end.
	    children = new Vector();
	    firstNode = 0;

	} else {
	    // With TreeNode parents this is a copy, so the iterator walks a snapshot and misses later
	    // appends or removes.
	    children = parent.getChildren();
	    firstNode = children.indexOf(node);
	}
	currentNode = firstNode;
    }

    //----------------------------------------

    /**
     * Returns the current element and increments the cursor position.
     */

    public Object nextElement() {
	// get throws NoSuchElementException once past the end, so callers check hasMoreElements first.
	Object obj = get();
	advance();
	return obj;
    }

    //----------------------------------------

    /**
     * Returns true if the iteration has more elements.
     */

    public boolean hasMoreElements() {

	if (!atEnd())
	    return true;
	else
	    return false;
    }

    //----------------------------------------

    /**
     * Tests if this iterator is currently positioned at the beginning
     * of the nodes that can be traversed.
     */

    public boolean atBegin() {
	if (currentNode != firstNode)
	    return false;
	else
	    return true;
    }

    //----------------------------------------

    /**
     * Tests if this iterator is currently positioned past the end
     * of the nodes that can be traversed.
     */

    public boolean atEnd() {
	// The base class has no direction and is always at its end. Subclasses supply atEnd and
	// advance.
	return true;
    }

    //----------------------------------------

    /**
     * Returns the current node of this iterator.
     */

    public Object get() {
	if (!atEnd())  {
	    return children.elementAt(currentNode);
	}
	throw new NoSuchElementException("TreeIterator");
    }

    //----------------------------------------

    /**
     * Advances the pointer to the next node.
     */

    public void advance() {
    }

    //----------------------------------------

    /**
     * Advances the pointer to the node specified by <i>index</i>.
     */

    public void advance(int idx) {
	// Ensure idx is within range
	if (idx >= firstNode && idx < children.size())
	    currentNode = idx;
    }

    //----------------------------------------

    public Object clone() {
	TreeIterator iter = null;
	return (Object)iter;
    }

    //----------------------------------------

} // end class TreeIterator

//--------------------------------------------------------------------------
