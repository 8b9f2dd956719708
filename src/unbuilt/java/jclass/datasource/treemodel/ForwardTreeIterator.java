/*
 * Walks a parent's children forward from a starting child, one index per advance, using the cursor
 * and child list that TreeIterator sets up. The iterator stops one past the last child.
 */
package jclass.datasource.treemodel;

//--------------------------------------------------------------------------

public class ForwardTreeIterator extends TreeIterator {

    static final long serialVersionUID = 8957629918355249701L;

    public ForwardTreeIterator(TreeNodeModel node) {
	super(node);
    }

    //----------------------------------------

    public boolean atEnd() {
	// The end is one past the last index. For example, with three children started at index 0,
	// three advances bring the cursor to 3.
	if (currentNode == children.size())
	    return true;
	else
	    return false;
    }

    //----------------------------------------

    public void advance() {
	if (!atEnd())
	    currentNode++;
    }

    //----------------------------------------

    public Object clone() {
	// The clone starts again at the first node, not at the current position, so it needs at least
	// one child to index.
	TreeNodeModel node = (TreeNodeModel)children.elementAt(firstNode);
	ForwardTreeIterator iter = new ForwardTreeIterator(node);
	return (Object)iter;
    }

    //----------------------------------------

} // end class ForwardTreeIterator

//--------------------------------------------------------------------------
