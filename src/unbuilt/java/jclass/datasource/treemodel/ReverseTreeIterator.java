/*
 * Walks a parent's children backward from a starting child by lowering the shared index cursor
 * from TreeIterator. Iteration ends once the cursor leaves the valid index range.
 */
package jclass.datasource.treemodel;

//--------------------------------------------------------------------------

public class ReverseTreeIterator extends TreeIterator {

    static final long serialVersionUID = 4881907865370973520L;

    public ReverseTreeIterator(TreeNodeModel node) {
	super(node);
    }

    //----------------------------------------

    public boolean atEnd() {
	// an iterator over no children starts at index 0 of an empty list
	if (currentNode >= 0 && currentNode < children.size())
	    return false;
	else
	    return true;
    }

    //----------------------------------------

    public void advance() {
	// The cursor falls below zero after the first child. For example, with three children started
	// at index 2, the iterator yields indices 2, 1 and 0, then reaches -1 and atEnd is true.
	if (!atEnd())
	    currentNode--;
    }

    //----------------------------------------

    public Object clone() {
	// As in the forward iterator, the copy restarts at the first node rather than the current
	// index.
	TreeNodeModel node = (TreeNodeModel)children.elementAt(firstNode);
	ReverseTreeIterator iter = new ReverseTreeIterator(node);
	return (Object)iter;
    }

    //----------------------------------------

} // end class ReverseTreeIterator

//--------------------------------------------------------------------------
