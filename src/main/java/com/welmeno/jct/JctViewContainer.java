package com.welmeno.jct;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.Vector;

/**
* Implementation like List, Tree, and Icon views
*/
public class JctViewContainer extends JctPanel implements
JctDragDropListener,
ItemSelectable,
JctMultiPanelOwner
{
	public static final int MODE_SMALL_ICONS = 1;	
	public static final int MODE_LARGE_ICONS = 2;	
	public static final int MODE_LIST = 3;	
	public static final int MODE_DETAILS = 4;	
	public static final int MODE_TREE = 5;	
	public static final int MODE_DETAILS_TREE = 6;	
	/**
	 * FLAG_AUTO_ALL is the OR of the three flags, 1 | 2 | 4 = 7.
	 */
	public static final int FLAG_AUTO_DBL_CLICK = 1;
	public static final int FLAG_AUTO_TREE_HANDLE_CLICK = 2;
	public static final int FLAG_AUTO_CLICK = 4;
	public static final int FLAG_AUTO_ALL = 7;
	public static final int AUTO_LAYOUT_NONE = 1;
	public static final int AUTO_LAYOUT_ROWS = 2;
	public static final int AUTO_LAYOUT_COLUMNS = 3;
	public static final int AUTO_LAYOUT_BOTH = 4;
	public static final int MODE_WRAP_WORD = 2;
	public static final int MODE_WRAP_CHAR = 1;

	final static int SORT_NONE = 1;	
	final static int SORT_ALPABETIC = 2;	
	final static int SORT_DETAIL_COLUMN = 3;	

/**
 * Default constructor
 */
public JctViewContainer()
{
	super(false);
	init(MODE_TREE, 1);
}

/**
 * Constructor with mode
 *
 * @param aMode int mode see MODE_* constants
 */
public JctViewContainer(int aMode)
{
	super(false);
	init(aMode, 1);
}

/**
 * Constructor with #of columns in details mode
 *
 * @param aMode int mode see MODE_* constants
 * @param aNumColumns Number of columns in details mode
 */
public JctViewContainer(int aMode, int aNumColumns)
{
	super(false);
	init(aMode, aNumColumns);
}
/*****************************************************************************
**	
**	Initializes component with the view mode and #of details columns
**	@param aMode int view mode
**	@param aNumColumns int number of columns in details mode
**	
*****************************************************************************/
private void init(int aMode, int aNumColumns)
{
	setInsets(new Insets(1,1,1,1));
	setDragDropEnabled(false);

	// Goes to the superclass because this class's setLayout ignores its argument. The single grid
	// cell makes the center panel fill the container.
	super.setLayout(new GridLayout(1, 1));
	JctPassThroughAdapter swa = new JctPassThroughAdapter(this);

	ivCenterPanel = new JctPanel();
	ivCenterCard = new CardLayout();
	ivCenterPanel.setLayout(ivCenterCard);
	add(ivCenterPanel);

	// ivNodes is a hidden root with an empty label and zero bounds. The user's nodes are its
	// children, and getRoot returns its first child. It stays expanded so hit testing, sorting and
	// tree layout descend into its children.
	ivNodes = new JctNode("", null);
	ivNodes.reshape(0, 0 ,0, 0);
	ivNodes.setExpanded(true);
	ivNodes.setContainer(this);

	ivMultiOwnerDraw = new MultiPanelScroll(this);
	ivMultiOwnerDraw.addMouseListener(new IMouseAdapter(this));
	ivMultiOwnerDraw.addKeyListener(new IKeyAdapter(this));
	IFocusAdapter focusAdapter = new IFocusAdapter(this);
	ivMultiOwnerDraw.addFocusListener(focusAdapter);
	addFocusListener(focusAdapter);
	swa.addSource(ivMultiOwnerDraw);
	ivMultiOwnerDraw.setCacheMode(2);
	// The multi panel is added first and the grid last. The CardLayout first() and last() calls in
	// setMode choose between them by this order, not by the names "2" and "1".
	ivCenterPanel.add("2", ivMultiOwnerDraw);

	// In the grid, row 0 holds the headers and column 0 is a hidden 25-pixel column. The nodes sit
	// in column 1 and node detail d sits in column d + 2, and a node at index i occupies row i +
	// 1. Public details column numbers add one, so number 0 is the nodes column and number 1 is
	// detail 0.
	ivGridView = new JctGrid(0, aNumColumns);
	ivGridView.setDrawBorderStyle(1);
	ivCenterPanel.add("1", ivGridView);
	ivGridView.getRowDescriptor(0).setSize(25);
	ivGridView.getColumnDescriptor(0).setSize(25);
	ivGridView.getColumnDescriptor(0).setVisible(false);
	ivGridView.setMultiSelect(true);
	ivGridView.getRowDescriptor(0).setAlignment(JctGridDesc.ALIGN_CENTER);
	ivGridView.getRowDescriptor(0).setSelectable(false);
	ivGridView.setEndCap(true);
	ivGridView.setAt(0, 1, new Label("Nodes"));
	ivGridView.getColumnDescriptor(1).setSize(200);
	for(int c = 1 ; c <= aNumColumns ; c++)
		{
		ivGridView.getColumnDescriptor(c).setAlignment(JctGridDesc.ALIGN_LEFT);
		ivGridView.getColumnDescriptor(c).setSelectorActive(false);
		}
	for(int c = 2 ; c <= aNumColumns ; c++)
		{
		ivGridView.getColumnDescriptor(c).setSelectorActive(false);
		}

	add("Center", ivCenterPanel);
	ivGridView.addItemListener(new IGridItemAdapter());
	ivGridView.addMouseListener(new IGridMouseAdapter(this));
	ivGridView.addJctGridMessageListener(new IGridMessageAdapter());

	setMode(aMode);
	swa.addSource(ivGridView);
	setFocusRequest(false);
	// The panel itself keeps the system control color. setBackground then gives the multi panel
	// and the grid white.
	super.setBackground(SystemColor.control);
	setBackground(Color.white);
}

public void setLargeIconWrapMode(int aWrapMode)
{
	ivLargeIconWrapMode = aWrapMode;
	invalidateInternalLayout();
}
public int getLargeIconWrapMode()
{
	return ivLargeIconWrapMode;
}


public void setTopLeftIconSpace(int aTopSpace, int aLeftSpace)
{
	ivTopLeftLayout.x = aLeftSpace;
	ivTopLeftLayout.y = aTopSpace;
	invalidate();
}

public Dimension getTopLeftIconSpace()
{
	return new Dimension(ivTopLeftLayout.x, ivTopLeftLayout.y);
}

/**
 * Returns true if this container can be traversed with the keyboard
 * @return aTrue boolean true if traversable
 */
public boolean isFocusTraversable()
{
	return ivFocusTraversable;
}

/**
 * Sets focus traversable mode
 * @see  isFocusTraversable()
 * @param aTrue boolean traversable
 */
public void setFocusTraversable(boolean aTrue)
{
	ivFocusTraversable = aTrue;
}

/** 
* Turn on/off sort mode. When on, the nodes are sorted by the node sorter
* @param aSort - True if sort mode is on, false if off
**/
public void setSortMode(boolean aSort)
{
	ivSortEnable = aSort;
	invalidateInternalLayout();
	repaint(10);
}

/** 
* Returns true if sort mode is on 
* @see setSortMode()
* @returns True if sort mode is on, false if off
**/
public boolean getSortMode()
{
	return ivSortEnable;
}

/**
 * Shows a demo set of nodes, replacing any existing nodes.
 * Turning it off clears the nodes.
 * @param aOn - True if demo mode is on, false if off
 */
public void setShowExample(boolean aOn)
{
	if(aOn)
		{
		buildExample();		
		}
	else if(ivShowExample)
		{
		// Turning the demo off clears nodes only if it was on, so setShowExample(false) leaves
		// user nodes alone.
		removeAll();
		refresh();
		}
	ivShowExample = aOn;
}
private void buildExample()
{
	//create default image proxy
	int size = 32;
	int redpad = 8;
	Image proxyImage = createImage(size, size);

	// createImage gives null while the component is not displayable, and the demo nodes then carry
	// no image. The proxy is a red square inset 8 pixels, 32 - 2 * 8 = 16 pixels wide at (8, 8).
	if(proxyImage != null)
		{
		Graphics g = proxyImage.getGraphics();
		g.setColor(Color.red);
		g.fillRect(0 + redpad, 0 + redpad, size - (2 * redpad), size - (2 * redpad));
		g.dispose();
		}

	// Tree mode builds one root with five children of five each, 31 nodes. Every other mode,
	// details tree included, gets five flat nodes.
	if(ivMode == MODE_TREE)
		{
		removeAll();
		JctNode rootP = new JctNode("Root", proxyImage);
		setRoot(rootP);
		final int numChildren = 5;
		for(int c = 0 ; c < numChildren ; c++)
			{
			JctNode child = new JctNode("Child of Root " + c, proxyImage);
			rootP.addChild(child);
			for(int d = 0 ; d < numChildren ; d++)
			child.addChild(new JctNode("" + d + "Child of " + c, proxyImage));
			}
		}
	else
		{
		removeAll();
		final int numNodes = 5;
		for(int c = 0 ; c < numNodes ; c++)
			addNode(new JctNode("List Node " + c, proxyImage));
		}
	refresh();
}
public boolean getShowExample()
{
	return ivShowExample;
}

/**
 * Not used
 */
public void setLayout(LayoutManager aPRM)
{
}


/*****************************************************************************
**	Adds listener for informational events
**	@param aListener JctViewContainerMessageListener listener for events
*****************************************************************************/
public void addJctViewContainerMessageListener(JctViewContainerMessageListener aListener)
{
	ivPostMan.addListener(aListener, new JctViewContainerMessageEvent(this));
}
/*****************************************************************************
**	Removes listener 
**	@param aListener JctViewContainerMessageListener listener for informational
**	events
*****************************************************************************/
public void removeJctViewContainerMessageListener(JctViewContainerMessageListener aListener)
{
	ivPostMan.removeListener(aListener, new JctViewContainerMessageEvent(this));
}

public void addItemListener(ItemListener aListener)
{
	ivItemListeners.addListener(aListener);
}
public void removeItemListener(ItemListener aListener)
{
	ivItemListeners.removeListener(aListener);
}


/*****************************************************************************
**	Sends an ItemEvent to the item listeners
**	@param anEvent ItemEvent item event
*****************************************************************************/
protected void sendEvent(ItemEvent anEvent)
{
	ivItemListeners.itemStateChanged(anEvent);
}
/*****************************************************************************
**	Sends a message event to the message listeners
**	@param anEvent JctViewContainerMessageEvent
*****************************************************************************/
protected void sendEvent(JctViewContainerMessageEvent anEvent)
{
	ivPostMan.sendEvent(anEvent);
}
/*****************************************************************************
**	Called when a drop occurs on this container
**	@param anEvent JctDragDropEvent
*****************************************************************************/
public void jctDragDrop(JctDragDropEvent anEvent)
{
	// Re-issues the drop with this container as source, carrying over subtype, description, topic
	// and position.
	JctDragDropEvent newEvent = new JctDragDropEvent(this);
	newEvent.setTheInfo(anEvent.getSubType(), anEvent.getDescription(), anEvent.getTopic());
	newEvent.setXY(anEvent.getX(), anEvent.getY());
	sendEvent(newEvent);
}
/*****************************************************************************
**	Turns on multiple select mode. Shift or ctrl clicks can be used to set
**	ranges of selections. If false, only a single node can be selected
**	@param aMode boolean true if multiselect is on
**	@see getMultiSelect
*****************************************************************************/
public void setMultiSelect(boolean aMode)
{
	ivMultiSelect = aMode;
	// Keeps the grid's selection mode in step with the container's.
	ivGridView.setMultiSelect(aMode);
}
/*****************************************************************************
**	Returns true if in multi select mode.		
**	@return aMode boolean true if in multiselect mode
**	@see setMultiSelect	
*****************************************************************************/
public boolean getMultiSelect()
{
	return ivMultiSelect;
}
/**
 * Adds a node to the end of the list
 * @param aNode JctNode the node to be added
 */
public JctNode addNode(JctNode aNode)
{
synchronized(getTreeLock())
{
	ivNodes.addChild(aNode);
	// The first node added becomes the cursor so keyboard moves have a start.
	if(ivNodes.getNumChildren() == 1)
		{
		ivCursor = aNode;
		}
	// Tree mode gets node mode 2 here, but layoutChildren2 switches every placed node to 3.
	if(ivMode == MODE_LARGE_ICONS)
		{
		aNode.setMode(1);
		aNode.setWrapMode(ivLargeIconWrapMode);
		}
	else if(ivMode == MODE_DETAILS_TREE)
		{
		aNode.setMode(3);
		}
	else
		aNode.setMode(2);
	aNode.setImageSize(ivIconSize);
	ivGridDirty = true;
	layoutDirty();
	invalidateInternalLayout();
}
	return aNode;
}
/**
 * Inserts a node at the index specified
 * @param aNode JctNode the node to be inserted
 * @param aIndex int index
 */
public void insertNode(JctNode aNode, int aIndex)
{
synchronized(getTreeLock())
{
	// Unlike addNode, the node's mode, image size and the cursor are left as they are.
	ivNodes.insertChildAt(aNode, aIndex);
	ivGridDirty = true;
	layoutDirty();
	repaint(10);
}
}
/**
 * Returns the index of the node specified
 * @param aNode JctNode node to lookup in list
 */
public int getIndexOfNode(JctNode aNode)
{
	return ivNodes.getIndexOfChild(aNode);
}
/**
 * Removes the node from the list
 * @param aNode JctNode the node to be removed
 */
public void removeNode(JctNode aNode)
{
synchronized(getTreeLock())
{
	ivNodes.removeChild(aNode);
	ivGridDirty = true;
	layoutDirty();
	repaint(10);
}
}
/**
 * Removes the node at the index specified in the internal list
 * @param aIndex int index of removal node
 */
public void removeNode(int aIndex)
{
synchronized(getTreeLock())
{
	ivNodes.removeChildAt(aIndex);
	ivGridDirty = true;
	layoutDirty();
	repaint(10);
}
}

/**
 * Removes all the nodes from the list
 */
public void removeAll()
{
synchronized(getTreeLock())
{
	ivNodes.removeAllChildren();
	ivGridDirty = true;
	layoutDirty();
	repaint(10);
}
}
/**
 * Returns a node at the index specified in the internal list
 * @param aIndex int index of the node
 * @return JctNode the node found at the index specified
 */
public JctNode getNodeAt(int aIndex)
{
	return ivNodes.getChildAt(aIndex);
}

/**
 * Returns the number of nodes in the list
 * @return int number of nodes in list
 */
public int getNumNodes()
{
	return ivNodes.getNumChildren();
}
/**
 * Returns the visible nodes, flattened, as the last layout of the tree left them
 * @return Vector of JctNode
 */
public Vector getNodeList()
{
	return ivNodeList;
}
/**
 * Returns the root node
 * @return JctNode the root node
 */
public JctNode getRoot()
{
	if(ivNodes.getNumChildren() > 0)
		return ivNodes.getChildAt(0);
	else
		return null;
}
/**
 * Sets the root node to the node specified specified
 * @param aNode JctNode node to be set as root
 */
public void setRoot(JctNode aNode)
{
synchronized(getTreeLock())
{
	// All top-level nodes are replaced by one, and addNode then makes it the cursor.
	ivNodes.removeAllChildren();
	addNode(aNode);
	layoutDirty();
	repaint(10);
}
}

/*****************************************************************************
**	Turns on/off vscrollbar.
**	@param aOn boolean true if scrollbar is to be enabled
**	@see getVScrollActive()	
*****************************************************************************/
public void setVScrollActive(boolean aOn)
{
	ivMultiOwnerDraw.setVScrollActive(aOn);
	ivGridView.setVScrollActive(aOn);
}
/*****************************************************************************
**	Turns on/off hscrollbar.
**	@param aOn boolean true if scrollbar is to be enabled
**	@see getHScrollActive()	
*****************************************************************************/
public void setHScrollActive(boolean aOn)
{
	ivMultiOwnerDraw.setHScrollActive(aOn);
	ivGridView.setHScrollActive(aOn);
}

public boolean getVScrollActive()
{
	return ivMultiOwnerDraw.getVScrollActive();
}
public boolean getHScrollActive()
{
	return ivMultiOwnerDraw.getHScrollActive();
}
/**
 * Visitor vists all node, selected or not selected
 * @param aVisitor JctViewContainerVisitor visitor
 * @param aStartNode JctNode if null, start at root
 * @see JctViewContainerVisitor
 */
public void visitAll(JctViewContainerVisitor aVisitor, JctNode aStartNode)
{
	// Visits the descendants of the start node, collapsed ones included, but not the start node
	// itself. A visitor returning true stops the walk.
	if(aStartNode != null)
		recurseVisit(aVisitor, aStartNode, false, false);
	else
		recurseVisit(aVisitor, ivNodes, false, false);
}

/**
 * Visitor vists all node in list mode, expanded, do not indent
 * @param aVisitor JctViewContainerVisitor visitor
 * @param aStartNode JctNode if null, start at root
 * @see JctViewContainerVisitor
 */
public void visitVisible(JctViewContainerVisitor aVisitor, JctNode aStartNode)
{
	visitLinear(aVisitor, aStartNode, false);
}

/**
 * Visitor visits all node in view slice, specific the start node or null
 * @param aVisitor JctViewContainerVisitor visitor
 * @param aStartNode JctNode if null, start at root
 * @see JctViewContainerVisitor
 */
public void visitPainted(JctViewContainerVisitor aVisitor, JctNode aStartNode)
{
	visitLinear(aVisitor, aStartNode, true);
}
private void visitLinear(JctViewContainerVisitor aVisitor, JctNode aStartNode,
	boolean aOnlyVisible)
{
	// Walks ivNodeList, the flattened list from the last tree layout, from aStartNode's position.
	// visitPainted also skips nodes outside the viewport.
	int nodeIndex = 0;
	if(aStartNode != null)
		nodeIndex = ivNodeList.indexOf(aStartNode);
	for(int c = nodeIndex ; c < ivNodeList.size() ; c++)
		{
		JctNode node = (JctNode)ivNodeList.elementAt(c);
		boolean testSucceed = (!aOnlyVisible) || (aOnlyVisible &&
			node.bounds().intersects(ivMultiOwnerDraw.getViewport()));
		if(testSucceed)
			{
			boolean done = aVisitor.visit(this, node);
			if(done)
				break;
			}
		}
}
private boolean recurseVisit(JctViewContainerVisitor aVisitor, JctNode aNode,
	boolean aOnlyExpanded, boolean aOnlyVisible)
{
	for(int c = 0 ; c < aNode.getNumChildren() ; c++)
		{
		JctNode childNode = aNode.getChildAt(c);

		boolean testSucceed = (!aOnlyVisible) || (aOnlyVisible &&
			childNode.bounds().intersects(ivMultiOwnerDraw.getViewport()));
		if(testSucceed)
			{
			boolean done = aVisitor.visit(this, childNode);
			if(done)
				return true;
			}

		if(!aOnlyExpanded || (aOnlyExpanded && childNode.isExpanded()))
			{
			boolean done = recurseVisit(aVisitor, childNode, aOnlyExpanded, aOnlyVisible);
			if(done)
				return true;
			}
		}
	return false;
}
/*****************************************************************************
**	If grid in details mode, locates the drop highlight in the ColumnView
**	@see setDropHighlight
*****************************************************************************/
private void updateDropHighlight()
{
	JctNode cursor = ivDropHighlight;

	if(ivMode == MODE_DETAILS || ivMode == MODE_DETAILS_TREE)
		{
		if(cursor == null)
			ivGridView.setDropHighlight(null);
		else
			{
			//locate the selector area where the cursor is to be highlighted
			int rowPosition = 0;
			// A node that is not found gives row 0, and the grid highlight is then left unchanged.
			if(ivMode == MODE_DETAILS)
				rowPosition= ivNodes.getIndexOfChild(cursor) + 1;
			else
				rowPosition = ivNodeList.indexOf(cursor) + 1;
			if(rowPosition > 0)
				ivGridView.setDropHighlight(new JctCell(rowPosition, 1));
			}
		}
}
/*****************************************************************************
**	Changes the internal drop highlight.
**	@param aDropHighlight JctNode the new highlight
**	@see getDropHighlight
*****************************************************************************/
public void setDropHighlight(JctNode aDropHighlight)
{
	if(ivDropHighlight != aDropHighlight)
		{
		ivDropHighlight = aDropHighlight;
		repaint(10);

		updateDropHighlight();
		}
}
/*****************************************************************************
**	Returns the current drop highlight. A drop highlight is a ghosted view that
**	can be placed on a cell, useful to show an alternate cursor during
**	a drag/drop
**	@return JctNode the current highlight
**	@see setDropHighlight
*****************************************************************************/
public JctNode getDropHighlight()
{
	return ivDropHighlight;
}

/**
 * Returns true if the last mouse click on the details grid was on the
 * column header.  Which header can be determined by getDetailsColumnClicked()
 * @return boolean true if the last mouse click was on a header
 * @see getDetailsColumnClicked
 * @see JctGrid
 */
public boolean isDetailsColumnClickHeader()
{
	JctCell cell = ivGridView.getLastClick();
	if(cell != null && cell.row == 0)
		return true;
	else
		return false;
}

/**
 * Inserts a details column at the column number specified.
 * Column number 0 is the nodes column and is ignored.
 */
public void addDetailsColumn(int aColumnNumber)
{
synchronized(getTreeLock())
{
	// Number 0 is the nodes column and is ignored. The new column gets a "Detail" label header
	// that setDetailsColumnHeader can replace.
	if(aColumnNumber == 0)
		return;

	ivGridView.insertColumn(aColumnNumber + 1);
	ivGridView.getColumnDescriptor(aColumnNumber + 1).setAlignment(JctGridDesc.ALIGN_LEFT);
	ivGridView.getColumnDescriptor(aColumnNumber + 1).setSelectorActive(false);
	ivGridView.setAt(0, aColumnNumber + 1, new Label("Detail"));
}
	ivGridDirty = true;
}
/**
 * Removes the column at the column index specified. Cannot remove the nodes column
 * at index 0.
 * @param aColumnNumber int column to remove
 */
public void removeDetailsColumn(int aColumnNumber)
{
synchronized(getTreeLock())
{
	if(aColumnNumber == 0)
		return;

	ivGridView.deleteColumn(aColumnNumber + 1);
	ivGridDirty = true;
}
return;
}

/**
 * Returns the number of columns in the details columns ( - the node column)
 * @return aNumColumns int columns in details mode 
 */
public int getNumDetailsColumns()
{
	int numColumns = ivGridView.getNumColumns() - 1;
	return numColumns;
}
/**
 * Returns the details column state as a vector of integer
 * Contains a state vector that indicates the column mappings of the details
 * column view
 * @see setDetailsColumnState
 */
public Vector getDetailsColumnState()
{
	// One entry per grid column, hidden and node columns included. setDetailsColumnState expects
	// at least that many Integers in the same order.
	Vector output = new Vector();
	for(int c = 0 ; c < ivGridView.getNumColumns() ; c++)
		{
		int maps = ivGridView.getColumnDescriptor(c).getDataMap();
		Integer iMaps = new Integer(maps);
		output.addElement(iMaps);
		}
	return output;
}
/**
 * Sets the details column state from a vector of integer
 * Contains a state vector that indicates the column mappings of the details
 * column view
 * @see getDetailsColumnState
 * @param aState
 */
public void setDetailsColumnState(Vector aState)
{
	for(int c = 0 ; c < ivGridView.getNumColumns() ; c++)
		{
		Integer iMaps = (Integer)aState.elementAt(c);
		int maps = iMaps.intValue();
		ivGridView.getColumnDescriptor(c).setDataMap(maps);
		}
	invalidateInternalLayout();
	repaint(10);
}

/**
 * Sets the header in details mode. Defaults to Labels as the headers.
 * @see getDetailsColumnHeader
 * @param aColumnNumber int column number, values start at 0 for the nodes
 * @param aComponent Component header component
 */
public void setDetailsColumnHeader(int aColumnNumber, java.awt.Component aComponent)
{
	ivGridView.setAt(0, aColumnNumber + 1, aComponent);
}
/**
 * Returns a header component found at the specified column in details mode
 * @see setDetailsColumnHeader
 * @param aColumnNumber int column number, values start at 0 for the nodes
 * @return aComponent Component header component
 */
public java.awt.Component getDetailsColumnHeader(int aColumnNumber)
{
	return ivGridView.getAt(0, aColumnNumber + 1);
}
/**
 * Changes the column size at the column specified.  
 * @see getDetailsColumnSize
 * @param aSize int new size of the column in pixels
 */
public void setDetailsColumnSize(int aColumnNumber, int aSize)
{
synchronized(getTreeLock())
{
	ivGridView.getColumnDescriptor(aColumnNumber + 1).setSize(aSize);
}
}
/**
 * Returns the size of the column specified.
 * @see setDetailsColumnSize 
 * @param aColumnNumber int number of the column
 */
public int getDetailsColumnSize(int aColumnNumber)
{
	return ivGridView.getColumnDescriptor(aColumnNumber + 1).getSize();
}
/**
 * Sets the details view column alignment.
 * @param aAlign int use JctGridDesc constants
 * @param aColumnNumber int number of the column
 * @see JctGridDesc
 * @see getDetailsColumnAlign
 */
public void setDetailsColumnAlign(int aColumnNumber, int aAlign)
{
synchronized(getTreeLock())
{	
	ivGridView.getColumnDescriptor(aColumnNumber + 1).setAlignment(aAlign);
}
}
/**
 * Returns the details view column alignment for a specified column.
 * @param aColumnNumber int number of the column
 * @return aAlign int use JctGridDesc constants
 * @see JctGridDesc
 * @see setDetailsColumnAlign
 */
public int getDetailsColumnAlign(int aColumnNumber)
{
synchronized(getTreeLock())
{	
	int size = ivGridView.getColumnDescriptor(aColumnNumber + 1).getAlignment();
	return size;
}
}
/**
 * Sets the alignment for the details view column header row
 * @param aAlign int use JctGridDesc constants
 */
public void setDetailsColumnHeaderAlign(int aAlign)
{
synchronized(getTreeLock())
{	
	ivGridView.getRowDescriptor(0).setAlignment(aAlign);
}
}
/**
 * Returns the alignment of the details view column header row
 * @return aAlign int use JctGridDesc constants
 * @see JctGridDesc
 */
public int getDetailsColumnHeaderAlign()
{
synchronized(getTreeLock())
{	
	int size = ivGridView.getRowDescriptor(0).getAlignment();
	return size;
}
}


/**
 *	Sets the details view auto layout mode, see AUTO_LAYOUT_* constants
 * @param aMode int
 * @see getDetailsAutoLayout
 */
public void setDetailsAutoLayout(int aMode)
{
	// Takes effect at the next grid rebuild.
	ivAutoLayoutDetails = aMode;
	ivGridDirty = true;
}
/**
 * Returns the details auto layout mode. Defaults to AUTO_LAYOUT_NONE.
 * @see setDetailsAutoLayout
 */
public int getDetailsAutoLayout()
{
	return ivAutoLayoutDetails;
}

public void sortByDetailsColumn(int aColumn, boolean aAsc)
{
	// Rebuilds a stale grid first so the sort works on current rows.
	updateGridView();
	ivGridView.sort(aColumn + 1, aAsc);
}

public JctCell getDetailsSplit()
{
	// The grid split column is shifted down by one to public numbering, and setDetailsSplit shifts
	// it back up.
	JctCell cell = ivGridView.getSplit();
	JctCell newCell = new JctCell(cell.row, cell.column - 1);
	return newCell;
}
public void setDetailsSplit(JctCell cell)
{
	JctCell newCell = new JctCell(cell.row, cell.column + 1);
	ivGridView.setSplit(newCell);
	ivGridDirty = true;
	refresh();
}


/**
 * Returns the column clicked at in details mode. The NODES column is 0,
 * user defined detail columns start at 1. See setDetailsColumnHeader() for info
 * on header. Returns -1 if there was no click.
 * @return aColumnClicked the column of click, or header if clicked on a header
 * @see JctGrid
 */
public int getDetailsColumnClicked()
{
	// Grid column 1, the nodes column, reports 0, and grid column 2 reports 1.
	JctCell cell = ivGridView.getLastClick();
	if(cell == null)
		return -1;
	else
		return cell.column - 1;
		
}
/**
 * Returns the node associated with the row clicked in details mode. 
 * @see getLastDetailsComponentClicked
 * @see getDetailsColumnClicked
 * @return aNode JctNode the node for the component clicked
 * @see JctGrid
 */
public JctNode getDetailsNodeClicked()
{
	JctCell cell = ivGridView.getLastClick();

	if(cell != null && ivGridView.getAt(cell.row, 1) instanceof JctNodeWrap)
		{
		JctNodeWrap wrap = (JctNodeWrap)ivGridView.getAt(cell.row, 1);
		return wrap.getNode();
		}
	else
		return null;
}
/**
 * Returns the last component clicked in details mode
 * @see getDetailsColumnClicked
 * @return aComp Component the component clicked at column indicated by 
 * getDetailsColumnClicked.  Column zero is the nodes
 * @see JctGrid
 */
public Component getLastDetailsComponentClicked()
{
	return ivGridView.getLastHitComponent();
}
/**
 * Returns the component found in the grid cell specified.
 * @param cell
 */
public Component getComponentCell(JctCell cell)
{
	return ivGridView.getAt(cell.row, cell.column);
}
public JctCell cellHitTest(int x, int y)
{
	return ivGridView.cellHitTest(x, y);
}
/**
 * Returns true if at least one cell is selected in the details grid.
 * @see getDetailsColumnClicked
 * @return aSelected boolean true if at least one cell is selected
 * @see JctGrid
 */
public boolean isSelected()
{
	if(ivGridView.getNumSelections() > 0)
		return true;
	else return false;
}

public void setDetailsBorderStyle(int style)
{
	ivGridView.setDrawBorderStyle(style);
}
public int getDetailsBorderStyle()
{
	return ivGridView.getDrawBorderStyle();
}

/**
 * Sets the all row selected setting. When on, the detail columns of a row are
 * selected together with its node.  Default is on.
**/
public void setAllDetailsRowSelect(boolean aOn)
{
	ivAllRowSelected = aOn;
}
public boolean isAllDetailsRowSelect()
{
	return ivAllRowSelected;
}
/*****************************************************************************
**	Set the preload image setting.
**	@param aPreload boolean preload setting
**	@see isPreloadImages
*****************************************************************************/
public void setPreloadImages(boolean aPreload)
{
	ivPreloadImages = aPreload;
}

public boolean isPreloadImages()
{
	return ivPreloadImages;
}
/*****************************************************************************
**	Sets view mode. Large icons use 32x32 images, the other modes 16x16
**	@param aMode int modes are MODE_SMALL_ICONS, MODE_LARGE_ICONS, MODE_LIST,
**	MODE_DETAILS, MODE_TREE, MODE_DETAILS_TREE
**	@see JctViewContainer constants
**	@see getMode	
*****************************************************************************/
public void setMode(int aMode)
{
synchronized(getTreeLock())
{
	// Large icons use 32x32 images and the other modes 16x16. Details modes show the grid card and
	// rebuild it, and the others show the multi panel card.
	if(aMode == MODE_LARGE_ICONS)
		{
		ivCenterCard.first(ivCenterPanel);
		setMode(aMode, new Dimension(32, 32));
		}
	else if(aMode == MODE_DETAILS || aMode == MODE_DETAILS_TREE)
		{
		ivGridDirty = true;
		ivCenterCard.last(ivCenterPanel);
		setMode(aMode, new Dimension(16, 16));
		updateGridView();
		}
	else
		{
		ivCenterCard.first(ivCenterPanel);
		setMode(aMode, new Dimension(16, 16));
		invalidateInternalLayout();
		}

	ivMode = aMode;
	// Rebuilds the demo nodes for the new mode when the demo is on.
	setShowExample(getShowExample());
}
}
public void setLargeIconGaps(int aWidth, int aHeight)
{
	ivLargeIconGaps.width = aWidth;
	ivLargeIconGaps.height = aHeight;
	// Applied to the active gaps only in large icon mode. Other modes pick them up at the next
	// switch to large icons.
	if(ivMode == MODE_LARGE_ICONS)
		{
		invalidateInternalLayout();
		ivGaps.width = ivLargeIconGaps.width;
		ivGaps.height = ivLargeIconGaps.height;
		repaint(10);
		}
}
public Dimension getLargeIconGaps()
{
	return new Dimension(ivLargeIconGaps.width, ivLargeIconGaps.height);
}

/*****************************************************************************
**	Sets view mode and the icon size of the nodes
**	@param aMode int view mode
**	@param aDimension Dimension icon size
**	@see setMode
**	@see JctViewContainer constants	
**	@see getMode	
*****************************************************************************/
public void setMode(int aMode, Dimension aDimension)
{
synchronized(getTreeLock())
{
	ivMode = aMode;	

	// Node mode 1 is set only for large icons, 3 for tree layouts and 2 otherwise. In details tree
	// mode every descendant is switched to 3 as well.
	if(ivMode == MODE_LARGE_ICONS)
		{
		ivGaps.width = ivLargeIconGaps.width;
		ivGaps.height = ivLargeIconGaps.height;
		}
	else
		{
		// Non-icon modes use a fixed gap of 15 by 5 pixels.
		ivGaps.height = 5;
		ivGaps.width = 15;
		}
	for(int c = 0 ; c < ivNodes.getNumChildren() ; c++)
		{
		JctNode node = ivNodes.getChildAt(c);
		if(ivMode == MODE_LARGE_ICONS)
			{
			node.setMode(1);
			node.setWrapMode(ivLargeIconWrapMode);
			}
		else
			node.setMode(2);
		node.setImageSize(aDimension);
		}

	ivIconSize = aDimension;

	if(ivMode == MODE_DETAILS_TREE)
		{
		for(int c = 0 ; c < getNumNodes() ; c++)
			{
			JctNode node = getNodeAt(c);
			node.setMode(3);
			node.setWrapMode(ivLargeIconWrapMode);
			recurseNodesToTreeMode(node);
			}	
		}

	invalidate();
	invalidateInternalLayout();
	layoutDirty();
	repaint(10);
}
}
private void recurseNodesToTreeMode(JctNode aStartNode)
{
	for(int c = 0 ; c < aStartNode.getNumChildren() ; c++)
		{
		JctNode node = aStartNode.getChildAt(c);
		node.setMode(3);
		recurseNodesToTreeMode(node);
		}
}
	
/*****************************************************************************
**	Accessor. Get the current view mode
**	@return int current mode
**	@see setMode
*****************************************************************************/
public int getMode()
{
	return ivMode;
}

/*****************************************************************************
**	Accessor. Returns the last selected node. This is updated on mouse press.
**	Last selected in this context means the last selected based on click, not
**	the last node selected by state change
**	@return JctNode the last mouse clicked
*****************************************************************************/
public JctNode getLastSelected()
{
	return ivLastSelected;
}
/*****************************************************************************
**	Returns true if the last mouse click was on the handle.  Clicking on the
**	handle expands or collapses the node and doesn't change the selection.
**	@return boolean true if the handle was hit
*****************************************************************************/
public boolean getLastHitHandle()
{
	return ivLastHitHandle;
}
public void setSelectedColor(Color aColor)
{
	ivSelectColor = aColor;
	ivGridView.setSelectedColor(aColor);
	repaint(10);
}

public Color getSelectedColor()
{
	return ivSelectColor;
}

/*****************************************************************************
**	Makes sure the node is visible, expanding its parents in tree modes and
**	scrolling the view to it
**	@param aNode JctNode - find the node to expose
*****************************************************************************/
public void expose(JctNode aNode)
{
synchronized(getTreeLock())
{
	Dimension vps = ivMultiOwnerDraw.getVisibleSize();
	Rectangle vpa = ivMultiOwnerDraw.getViewport();

	// In tree modes every collapsed ancestor is expanded and the layout validated at once. This
	// makes the node's bounds and ivNodeList position current before they are measured below.
	// aNode must lie under this container's hidden root, because the parent walk stops only there.
	if((ivMode == MODE_TREE || ivMode == MODE_DETAILS_TREE) &&
		(ivMode == MODE_TREE || ivMode == MODE_DETAILS_TREE))
		{
		//Expand the parents to insure node `aNode' is visible
		JctNode par = aNode.getParent();
		while(par != ivNodes)
			{
			if(!par.isExpanded())		
				{
				layoutDirty();
				par.setExpanded(true);
				}
			par = par.getParent();
			}
		validateInternalLayout();
		}

	if(ivMode == MODE_DETAILS_TREE)
		{
		int rowPosition = ivNodeList.indexOf(aNode) + 1;

		if(rowPosition > 0)
			{
			ivGridView.repaint();
			ivGridView.expose(new JctCell(rowPosition, 1));
			}
		}
	else if(ivMode == MODE_DETAILS)
		{
		// A details row is the node's top-level index plus one for the header. A node that is not
		// a top-level child gives row 0 and no scrolling.
		int rowPosition= ivNodes.getIndexOfChild(aNode) + 1;
		if(rowPosition > 0)
			ivGridView.expose(new JctCell(rowPosition, 1));
		}
	else
		{
		int deltaX = 0;
		int deltaY = 0;
		
		// The node box is converted from virtual to view-relative coordinates by subtracting the
		// viewport origin.
		Rectangle cuBBox = aNode.getNodeBBox();
		cuBBox.x -= vpa.x;
		cuBBox.y -= vpa.y;

		// A node wider than the view that sticks out on either side is aligned on its left edge.
		// Otherwise the view moves by the least amount that brings the node fully inside. For
		// example, a view 100 wide with a node at relative x 80 and width 40 gives deltaX 20. The
		// vertical case below follows the same rules.
		if(cuBBox.width > vps.width && 
			(cuBBox.x < 0 || cuBBox.x + cuBBox.width > vps.width))
			deltaX = cuBBox.x;
		else if(cuBBox.x < 0)
			deltaX = cuBBox.x;
		else if(cuBBox.x + cuBBox.width > vps.width)
			deltaX = cuBBox.x + cuBBox.width - vps.width;

		if(cuBBox.height > vps.height && 
			(cuBBox.y < 0 || cuBBox.y + cuBBox.height > vps.height))
			deltaY = cuBBox.y;
		else if(cuBBox.y < 0)
			deltaY = cuBBox.y;
		else if(cuBBox.y + cuBBox.height > vps.height)
			deltaY = cuBBox.y + cuBBox.height - vps.height;
		
		ivMultiOwnerDraw.moveViewport(vpa.x + deltaX, vpa.y + deltaY);
		repaint(10);	
		}
}
}
/*****************************************************************************
**	Turns on/off the selection drawing mode
**	@param aMode boolean true if only the focus selection should be drawn
**	@see getShowSelectionFocusOnly	
*****************************************************************************/
public void setShowSelectionFocusOnly(boolean aMode)
{
	ivShowSelectionFocusOnly = aMode;
	ivGridView.setShowSelectionFocusOnly(aMode);
}

public boolean getShowSelectionFocusOnly()
{
	return ivShowSelectionFocusOnly;
}
/*****************************************************************************
**	Passes the cursor on to the grid and the multi panel as well
**	@param aCursor Cursor the desired cursor 
*****************************************************************************/
public void setCursor(Cursor aCursor)
{
	super.setCursor(aCursor);
	// The children are null until init creates them, so earlier calls set only the panel's cursor.
	if(ivGridView != null)
		ivGridView.setCursor(aCursor);
	if(ivMultiOwnerDraw != null)
		ivMultiOwnerDraw.setCursor(aCursor);
}
/*****************************************************************************
**	Updates the last selected node from the last component hit in the grid
*****************************************************************************/
private void synchContainerWithGrid()
{
	Component component = ivGridView.getLastHitComponent();
	if(component instanceof JctNodeWrap)
		{
		JctNodeWrap wrap = (JctNodeWrap)component;
		JctNode node = wrap.getNode();
		ivLastSelected = node;
		}
}

void keyVertical(boolean aUp, KeyEvent aEvent)
{
	if(ivCursor != null)
		{
		JctNode parent = ivCursor.getParent();
		int index = 0;
		int maxChildren = 0;
		// In list modes the cursor moves among its siblings. Tree modes step through the flattened
		// visible list, so moves cross levels.
		if(!isTreeMode())
			{
			index = parent.getIndexOfChild(ivCursor);
			maxChildren = parent.getNumChildren();
			}
		else
			{
			index = ivNodeList.indexOf(ivCursor);
			maxChildren = ivNodeList.size();
			}

		if(aUp)
			{
			if(index > 0)
				{
				if(!isTreeMode())
					setNodeCursor(parent.getChildAt(index - 1), true);
				else
					setNodeCursor((JctNode)ivNodeList.elementAt(index - 1), true);

				// Shift extends the selection only when a pivot exists. Ctrl moves the cursor
				// without touching the selection, and a plain arrow selects just the new node.
				if((aEvent.getModifiers() & KeyEvent.SHIFT_MASK) > 0 && ivPivotIndex >= 0)
					shiftSelect(index - 1);
				else if((aEvent.getModifiers() & KeyEvent.CTRL_MASK) > 0)
				{}
				else
					regSelect(index - 1);
				repaint(10);
				}
			}
		else
			{
			if(index < maxChildren - 1)
				{
				if(!isTreeMode())
					setNodeCursor(parent.getChildAt(index + 1), true);
				else
					setNodeCursor((JctNode)ivNodeList.elementAt(index + 1), true);

				if((aEvent.getModifiers() & KeyEvent.SHIFT_MASK) > 0 && ivPivotIndex >= 0)
					shiftSelect(index + 1);
				else if((aEvent.getModifiers() & KeyEvent.CTRL_MASK) > 0)
				{}
				else
					regSelect(index + 1);
				repaint(10);
				}
			}
		}
}
/**
 * Notifies the listeners when a node is selected or deselected
 * @param aOn boolean is the node selected
 * @param aItem Object selected, a node or a vector of nodes
 * @see setAllDetailsRowSelect
 */
void broadcastSelectEvent(boolean aOn, Object aItem)
{
	int state = ItemEvent.SELECTED;
	if(aOn == false)
		state = ItemEvent.DESELECTED;

	// A Vector gives one ItemEvent per element and a JctNode gives one event. Anything else, null
	// included, sends nothing.
	if(aItem instanceof Vector)
		{
		Vector deselect = (Vector)aItem;
		for(int c = 0 ; c < deselect.size() ; c++)
			{
			ItemEvent itemEvent = new ItemEvent(this, 
				ItemEvent.ITEM_STATE_CHANGED, deselect.elementAt(c), state);
			sendEvent(itemEvent);
			}
		}
	else if(aItem instanceof JctNode)
		{
		ItemEvent itemEvent = new ItemEvent(this, 
		ItemEvent.ITEM_STATE_CHANGED, aItem, state);
		sendEvent(itemEvent);	
		}
}
/*****************************************************************************
**	Moves cursor by page in tree mode, using the currently visible range
**	of nodes
**	@param aUp boolean cursor move is towards 0
*****************************************************************************/
public void cursorPageIncrement(boolean aUp, boolean aShowOnly, boolean aShiftKey, boolean aCTRLKey)
{
	// Refreshes ivVPFrom and ivVPTo from the current node bounds before they are used.
	updateViewport();

	if(getMode() == MODE_TREE)
		{
		JctNode cursor = null;
		int index = ivNodeList.indexOf(ivCursor);
		int newIndex = 0;
		if(aUp == false)
			{
			// The first press moves the cursor to the edge of the visible range, and only when it
			// is already there does it step a whole page of ivVPTo - ivVPFrom. For example, with
			// rows 10 to 19 visible and the cursor on 12, page down goes to 19 and then to min(28,
			// last index). With aShowOnly the cursor stays and the page step only decides where to
			// scroll.
			if(aShowOnly != true && index != ivVPTo)
				{
				newIndex = ivVPTo;
				cursor = (JctNode)ivNodeList.elementAt(newIndex);
				}
			else
				{
				newIndex = Math.min(ivVPTo + (ivVPTo - ivVPFrom), ivNodeList.size() - 1);
				cursor = (JctNode)ivNodeList.elementAt(newIndex);
				}
			}
		else if(aUp == true)
			{
			if(aShowOnly != true && index != ivVPFrom)
				{
				newIndex = ivVPFrom;
				cursor = (JctNode)ivNodeList.elementAt(newIndex);
				}
			else 
				{
				newIndex = Math.max(ivVPFrom - (ivVPTo - ivVPFrom), 0);
				cursor = (JctNode)ivNodeList.elementAt(newIndex);
				}
			}
		//Do I want the cursor to move with the vp only
		if(aShowOnly != true)
			{
			setNodeCursor(cursor, true);
			if(aShiftKey && ivPivotIndex >= 0)
				shiftSelect(newIndex);
			else if(aCTRLKey)
				ctrlSelect(newIndex);
			else
				regSelect(newIndex);
			}
		expose(cursor);
		}
}
private void updateViewport()
{
	Dimension vps = ivMultiOwnerDraw.getVisibleSize();
	Rectangle vpa = ivMultiOwnerDraw.getViewport();
	boolean firstPass = true;
	if(ivMode == MODE_TREE)
		{
		for(int c = 0 ; c < ivNodeList.size() ; c++)
			{
			JctNode node = (JctNode)ivNodeList.elementAt(c);
			Rectangle bbox = node.bounds();
			// ivVPFrom becomes the first node whose top is at or below the viewport top. ivVPTo
			// becomes the last later node whose bottom still fits in the visible height. The walk
			// stops at the first node starting below the view. Only tree mode updates these, so
			// other modes keep the earlier values.
			if(bbox.y - vpa.y >= 0 && firstPass)
				{
				ivVPFrom = c;
				firstPass = false;
				}
			else if(bbox.y - vpa.y + bbox.height <= vps.height && !firstPass)
				{
				ivVPTo = c;
				}
			else if(bbox.y - vpa.y > vps.height)
				break;
			}
		}

}
private void cursorLineIncrement(boolean aUp)
{
	if(getMode() == MODE_TREE)
		{
		int index = ivNodeList.indexOf(ivCursor);
		if(aUp == true && index > 0)
			ivCursor = (JctNode)ivNodeList.elementAt(index - 1);
		else if(aUp == false && index < ivNodeList.size() - 1)
			ivCursor = (JctNode)ivNodeList.elementAt(index + 1);
		ivCursor.setSelected(true);

		setNodeCursor(ivCursor, true);
		broadcastSelectEvent(true, ivCursor);
		repaint(10);
		}	
}
void lineIncrement(boolean aUp)
{
	if(getMode() == MODE_TREE)
		{
		updateViewport();
		if(aUp == false && ivVPTo < ivNodeList.size() - 1)
			expose((JctNode)ivNodeList.elementAt(ivVPTo + 1));
		else if(aUp == true && ivVPFrom > 0)
			expose((JctNode)ivNodeList.elementAt(ivVPFrom - 1));
		repaint(10);
		}	
}

/**
 * aIndex follows the mode: a top-level position in list modes and an ivNodeList position in tree
 * modes. The same holds for ctrlSelect, regSelect and unionSelect.
 */
void shiftSelect(int aIndex)
{
	// Listeners get a deselect for the whole previous selection before the range is applied, then
	// a select for the whole new set.
	broadcastSelectEvent(false, getSelected());
	setAllSelected(false);
	// The range runs inclusive between the pivot and aIndex in either direction. The pivot is left
	// alone, so repeated shift moves extend from the same anchor. For example, pivot 2 and aIndex
	// 5 select 2, 3, 4 and 5. Without multi select only aIndex is selected.
	int from = Math.min(aIndex, ivPivotIndex);
	int to = Math.max(aIndex, ivPivotIndex);

	if(ivMultiSelect)
		{
		for(int c = from; c <= to ; c++)
			{
			JctNode node = null;
			if(!isTreeMode())
				node = getNodeAt(c);
			else
				node = (JctNode)ivNodeList.elementAt(c); 
			
			node.setSelected(true);
			}	
		}
	else
		{
		if(!isTreeMode())
			getNodeAt(aIndex).setSelected(true);
		else
			((JctNode)ivNodeList.elementAt(aIndex)).setSelected(true);
		}

	if(!isTreeMode())
		setNodeCursor(getNodeAt(aIndex), true);
	else
		setNodeCursor((JctNode)ivNodeList.elementAt(aIndex), true);

	broadcastSelectEvent(true, getSelected());
}
void ctrlSelect(int aIndex)
{
	if(!ivMultiSelect)
		{
		broadcastSelectEvent(false, getSelected());
		setAllSelected(false);
		}
	// Ctrl toggles the node at aIndex and makes it the new pivot. Without multi select every other
	// node is cleared first.
	ivPivotIndex = aIndex;
	if(!isTreeMode())
		setNodeCursor(getNodeAt(aIndex), true);
	else
		setNodeCursor((JctNode)ivNodeList.elementAt(aIndex), true);

	boolean selected = ivCursor.getSelected();
	if(ivCursor.getSelected())
		broadcastSelectEvent(false, ivCursor);
	else
		broadcastSelectEvent(true, ivCursor);
	ivCursor.setSelected(!selected);
}
void regSelect(int aIndex)
{
	// A plain selection resets the pivot to aIndex and leaves exactly one node selected.
	ivPivotIndex = aIndex;
	broadcastSelectEvent(false, getSelected());
	setAllSelected(false);
	if(!isTreeMode())
		setNodeCursor(getNodeAt(aIndex), true);
	else
		setNodeCursor((JctNode)ivNodeList.elementAt(aIndex), true);
	ivCursor.setSelected(true);
	broadcastSelectEvent(true, ivCursor);	
}
void unionSelect(int aIndex)
{
	// Adds to the selection without moving the cursor or the pivot. In single select mode the
	// previous selection is cleared first.
	if(!ivMultiSelect)
		{
		broadcastSelectEvent(false, getSelected());
		setAllSelected(false);
		}

	JctNode node = null;
	if(!isTreeMode())
		node = getNodeAt(aIndex);
	else
		node = (JctNode)ivNodeList.elementAt(aIndex); 

	if(!node.getSelected())
		broadcastSelectEvent(true, ivCursor);

	node.setSelected(true);
}


/**
 * Expands or collapses the node and notifies the message listeners.
 * On collapse, a cursor below the node is moved onto the node.
 * @param aNode JctNode node to expand or collapse
 * @param aExpandCollapse boolean true to expand
 */
void expandCollapse(JctNode aNode, boolean aExpandCollapse)
{
	invalidateInternalLayout();
	JctViewContainerMessageEvent popDownEvent = new JctViewContainerMessageEvent(this);
	if(aExpandCollapse)
		{
		// The message goes out before the state changes, so listeners still see the node collapsed
		// on expand and expanded on collapse.
		popDownEvent.initNodeExpand(aNode, null);
		sendEvent(popDownEvent);
		aNode.setExpanded(true);
		}
	else
		{
		//Keep the cursor on nodes that are still active
		JctNode checkNode = ivCursor;
		// Walks up from the cursor. checkNode stays non-null only when aNode is the cursor or one
		// of its ancestors, and then the cursor moves onto aNode because collapsing hides it.
		while(checkNode != null && checkNode != aNode)
			checkNode = checkNode.getParent();

		//Tell the recipient that this node is hiding
		popDownEvent.initNodeCollapse(aNode, null);
		sendEvent(popDownEvent);

		if(checkNode != null)
			ivCursor = aNode;

		aNode.setExpanded(false);
		}

	invalidate();
	invalidateInternalLayout();
	repaint(10);
}

/**
 * Hit testing for all nodes.  Does recursive search
 * @param aX int relative x position 
 * @param aY int relative y position 
 * @return  aNode JctNode node found, or null if none
 */
public JctNode hitTest(int aX, int aY)
{
	if(ivMode == MODE_DETAILS || ivMode == MODE_DETAILS_TREE)
		{
		// In details modes any data cell past the hidden column maps to the node held in column 1
		// of its row. Header cells and misses give null. Elsewhere the view-relative point is
		// shifted by the viewport origin into virtual coordinates.
		JctCell hitTest = ivGridView.cellHitTest(aX, aY);
		if(hitTest != null && hitTest.row > 0 && hitTest.column > 0)
			{
			JctNodeWrap wrap = (JctNodeWrap)ivGridView.getAt(hitTest.row, 1);
			return wrap.getNode();
			}
		else
			return null;
		}
	else
		{
		Rectangle vpa = ivMultiOwnerDraw.getViewport();
		return recursiveHitTest(aX + vpa.x, aY + vpa.y, ivNodes);
		}

}

/**
 * The selected node in normal mode is affected by the multiselect mode.  This
 * is the selected node in the non-multselect mode.
 * @param return JctNode the node selected
 * @see getSelected
 */
public JctNode getSelectedNode()
{
	return ivSelectedNode;
}
/**
 * Changes the cursor to whereever the node passed peram is
 * @param aNode JctNode the new cursor node
 * @param aAndVis boolean ensure node remains visible.
 */
public void setNodeCursor(JctNode aNode, boolean aAndVis)
{
synchronized(getTreeLock())
{
	ivCursor = aNode;
	// With aAndVis the view also scrolls, and in tree modes the ancestors expand, so the cursor is
	// shown.
	if(aAndVis)
		expose(ivCursor);	
}
}
/**
 * Get the current tree cursor
 * @return aNode JctNode, the cursor node
 */
public JctNode getNodeCursor()
{
	return ivCursor;
}

void setSelectedNode(JctNode aNode)
{
synchronized(getTreeLock())
{
	// In single select tree mode the previous node is deselected so only one stays selected.
	if(!ivMultiSelect && getMode() == MODE_TREE)
		{
		if(ivSelectedNode != null && ivSelectedNode != aNode)
			ivSelectedNode.setSelected(false);
		}

	ivSelectedNode = aNode;
}
}
/**
 * Turn on/off selection in the entire tree or list
 * @param aOn boolean true if all nodes selected 
 */
public void setAllSelected(boolean aOn)
{
synchronized(getTreeLock())
{
	// Tree modes touch only nodes in ivNodeList, so descendants of collapsed nodes keep their
	// state.
	if(getMode() != MODE_TREE && getMode() != MODE_DETAILS_TREE)
		{
		for(int c = 0 ; c < getNumNodes() ; c++)
			getNodeAt(c).setSelected(aOn);
		}
	else 
		{
		for(int c = 0 ; c < ivNodeList.size() ; c++)
			{
			JctNode node = (JctNode)ivNodeList.elementAt(c);
			node.setSelected(aOn);
			}
		}
		refresh();
}
}

/**
 * Returns the currently selected nodes as an array
 * @return aSet Object[] selected nodes
 */
public Object[] getSelectedObjects()
{
	Vector set = getSelected();
	Object selected[] = new Object[set.size()];
	for(int c = 0 ; c < set.size() ; c++)
		selected[c] = set.elementAt(c);
	return selected;
}
/**
 * Returns the currently selected nodes
 * @return aSet Vector selected nodes
 */
public Vector getSelected()
{
synchronized(getTreeLock())
{
	Vector set = new Vector();

	// In tree modes only nodes in ivNodeList are reported, so selected descendants of collapsed
	// nodes are left out.
	if(!isTreeMode())
	{
	for(int c = 0 ; c < getNumNodes() ; c++)
		{
		JctNode node = getNodeAt(c);
		if(node.getSelected())
			set.addElement(node);
		}
	}
	else
	{
	for(int c = 0 ; c < ivNodeList.size() ; c++)
		{
		JctNode node = (JctNode)ivNodeList.elementAt(c);
		if(node.getSelected())
			set.addElement(node);
		}
	}
	return set;
}
}
/*****************************************************************************
**	Accessor. Set the tree line color.  Tree lines link nodes in the tree
**	visually so you can find the parent/child relationship by line.
**	@param aColor Color the tree line color 	
**	@see getTreeLineColor
*****************************************************************************/
public void setTreeLineColor(Color aColor)
{
	ivTreeLineColor = aColor;
	repaint(10);
}
/*****************************************************************************
**	Accessor. Returns the tree line color
**	@return Color the tree line color
**	@see setTreeLineColor		
*****************************************************************************/
public Color getTreeLineColor()
{
	return ivTreeLineColor;
}

/*****************************************************************************
**	Update details view 
*****************************************************************************/
public void detailsRefresh()
{
	// Forces the grid rebuild even when nothing marked it dirty.
	ivGridDirty = true;
	updateGridView();
	repaint(10);
}
/*****************************************************************************
**	Updates the grid and the internal layout and repaints the view
*****************************************************************************/
public void refresh()
{
	invalidate();
	updateGridView();
	validateInternalLayout();
	//we need to repaint here, don't wait for the invalidate
	repaint(10);
	ivMultiOwnerDraw.refresh();
}

public void setAutoFlags(int aFlags)
{
	ivAutoFlags = aFlags;
}

public int getAutoFlags()
{
	return ivAutoFlags;
}

/*****************************************************************************
**	Marks the grid and the internal layout dirty
*****************************************************************************/
private void invalidateInternalLayout()
{
	ivGridDirty = true;
	ivInternalLayoutDirty = true;
}
private void validateInternalLayout()
{
	// The layout is lazy and runs only when something marked it dirty.
	if(ivInternalLayoutDirty)
		{
		internalLayout();
		ivInternalLayoutDirty = false;
		}
}

private JctNode recursiveHitTest(int aX, int aY, JctNode aNode)
{
	// Only expanded nodes are searched. The direct children of aNode are tested before any deeper
	// descendants.
	if(aNode.isExpanded())
		{
	//Check for nodes underneath this absolute area
	for(int c = 0 ; c < aNode.getNumChildren() ; c++)
		{
		JctNode node = aNode.getChildAt(c);
		if(node.bounds().inside(aX, aY))
			return node;
		}	

	//Node does not lie, check all sub children
	for(int c = 0 ; c < aNode.getNumChildren() ; c++)
		{
		JctNode childNode =	aNode.getChildAt(c);
		if(childNode.getNumChildren() > 0)
			{
			JctNode match = recursiveHitTest(aX, aY, aNode.getChildAt(c));
			if(match != null)
				{
				return match;
				}
			}
		}

		//Finally, all children fail me
		return null;
		}
	else
		return null;
}
/*****************************************************************************
**	Sorts the tree if expanded
**	@param aNode JctNode node to sort
*****************************************************************************/
private void sortTree(JctNode aNode)
{
	// Children are sorted only under expanded nodes. The walk still descends into collapsed ones,
	// so their expanded descendants get sorted.
	if(aNode.isExpanded())
		{
		ivNodeSorter.setParentNode(aNode);
		ivNodeSorter.sort();
		}
	for(int c = 0 ; c < aNode.getNumChildren() ; c++)
		{
		JctNode node = aNode.getChildAt(c);
		sortTree(node);
		}
}
/*****************************************************************************
**	Sorts and lays out the nodes according to the view mode, then updates
**	the grid and the virtual area
*****************************************************************************/
private void internalLayout()
{
synchronized(getTreeLock())
{
	// Icon modes flow left to right, details stacks without wrapping, tree modes build the tree
	// and ivNodeList, and list mode stacks with column wrapping. Sorting, when on, runs first so
	// the layout uses the sorted order.
	if(ivMode == MODE_LARGE_ICONS || ivMode == MODE_SMALL_ICONS)
		{
		if(ivSortEnable)
			{
			ivNodeSorter.setParentNode(ivNodes);
			ivNodeSorter.sort();
			}
		layoutLeftRight();
		}
	else if(ivMode == MODE_DETAILS)
		{
		if(ivSortEnable)
			{
			ivNodeSorter.setParentNode(ivNodes);
			ivNodeSorter.sort();
			}
		layoutTopDown(false);
		updateGridView();
		}
	else if(ivMode == MODE_TREE || ivMode == MODE_DETAILS_TREE)
		{
		if(ivSortEnable)
			sortTree(ivNodes);
		layoutTree();
		}
	else
		{
		if(ivSortEnable)
			{
			ivNodeSorter.setParentNode(ivNodes);
			ivNodeSorter.sort();
			}
		layoutTopDown(true);
		}


	//These calls will update scrollbars, keep them in this order
	updateGridView();
	// calcBBox needs the bounds just set by the layout, and setVirtualArea uses the size it
	// computes.
	calcBBox();
	ivMultiOwnerDraw.setVirtualArea(0, 0, ivVirtualSize.width, ivVirtualSize.height);

}
}
/*****************************************************************************
**	Change the preferred size.
**	@param aDimension Dimension new size
*****************************************************************************/
public void setPreferredSize(Dimension aDimension)
{
	ivPrefSize.width = aDimension.width;
	ivPrefSize.height = aDimension.height;
}
/*****************************************************************************
**	Returns the size of the unit if everything were contained within the bounds,
**	allowing for scrolling
**	@return aDimension Dimension output size
*****************************************************************************/
public Dimension getActualPreferredSize()
{
	// Details modes report the grid's preferred size. The others report the virtual size after
	// bringing the layout up to date.
	Dimension ps = super.preferredSize();
	if(ivMode == MODE_DETAILS || ivMode == MODE_DETAILS_TREE)
		ps = ivGridView.preferredSize();
	else
		{
		validateInternalLayout();
		ps.width = ivVirtualSize.width;
		ps.height = ivVirtualSize.height;
		}
	return ps;
}

/*****************************************************************************
**	@see java.awt.Component#preferredSize
*****************************************************************************/
public Dimension preferredSize()
{
	// Returns a copy so callers cannot change the stored size.
	return new Dimension(ivPrefSize.width, ivPrefSize.height);
}
/*****************************************************************************
**	@see java.awt.Component#minimumSize
*****************************************************************************/
public Dimension minimumSize()
{
	return new Dimension(25, 25);
}
/*****************************************************************************
**	@see java.awt.Component#layout
**	Relayout the panel and the internal layout of the nodes
*****************************************************************************/
public void layout()
{
synchronized(getTreeLock())
{
	//Call the base class to set the bounds
	super.layout();
	// Runs after super.layout because the internal layout reads size(), which must already be set.
	validateInternalLayout();
	validateVirtualArea();
}
}
/*****************************************************************************
**	Sets the virtual size to the bounding box of the nodes
*****************************************************************************/
private void calcBBox()
{
	ivVirtualSize.width = 0;
	ivVirtualSize.height = 0;
	calcBBoxChildren(ivNodes);
}

private void calcBBoxChildren(JctNode aNode)
{
	for(int c = 0 ; c < aNode.getNumChildren() ; c++)
		{
		JctNode node = aNode.getChildAt(c);
		Rectangle bbox = node.bounds();
		ivVirtualSize.width = Math.max(ivVirtualSize.width, bbox.x + bbox.width);
		ivVirtualSize.height = Math.max(ivVirtualSize.height, bbox.y + bbox.height);
		// The virtual size is the largest right and bottom edge. Only tree mode includes children
		// of expanded nodes.
		if(node.isExpanded() && ivMode == MODE_TREE)
			calcBBoxChildren(node);
		}
}
/*****************************************************************************
**	Laysout out the nodes in the list:  1 on top of the other
**	Node must be leaves so they get their preferred sizes
*****************************************************************************/
private void layoutTopDown(boolean aLineBreak)
{
	Dimension vps = size();
	int y = ivTopLeftLayout.y;
	int x = ivTopLeftLayout.x;
	int maxColumnWidth = 0;

	for(int c = 0 ; c < ivNodes.getNumChildren() ; c++)
		{
		JctNode node = ivNodes.getChildAt(c);
		node.setTreeLineColor(ivTreeLineColor);
		node.layout(this);
		Dimension prf = node.preferredSize(this);
		// With aLineBreak a new column starts when the next node plus the gap would pass the
		// height. The new column is shifted right by the widest node so far plus the gap.
		if(y + prf.height + ivGaps.height > vps.height && aLineBreak)
			{
			y = ivTopLeftLayout.y;
			x += maxColumnWidth + ivGaps.width;
			maxColumnWidth = ivTopLeftLayout.x;
			}
		node.reshape(x, y, prf.width, prf.height);
		node.layout(this);
		maxColumnWidth = Math.max(prf.width, maxColumnWidth);
		y += prf.height + ivGaps.height;
		}
}

/*****************************************************************************
**	Laysout out the nodes in a left to right flow layout
*****************************************************************************/
private void layoutLeftRight()
{
	Dimension vps = size();
	int y = ivTopLeftLayout.y;
	int x = ivTopLeftLayout.x;
	int maxRowHeight = y;
	int maxWidth = 0;

	//Get maximum nodesize in row to do move alignment
	for(int c = 0 ; c < ivNodes.getNumChildren() ; c++)
		maxWidth = Math.max(maxWidth, ivNodes.getChildAt(c).preferredSize(this).width);
	// Every node is given the widest preferred width so icons line up in columns. A row wraps when
	// the next node plus the gap would pass the width. For example, widths 40, 60 and 50 all
	// become 60. With x starting at 5, gaps of 10 and width 200, nodes go at 5 and 75, and the
	// third wraps because 145 + 60 + 10 exceeds 200.
	for(int c = 0 ; c < ivNodes.getNumChildren() ; c++)
		{
		JctNode node = ivNodes.getChildAt(c);
		node.setTreeLineColor(ivTreeLineColor);
		Dimension prf = node.preferredSize(this);

		prf.width = maxWidth;
	
		if(x + prf.width + ivGaps.width > vps.width)
			{
			x = ivTopLeftLayout.x;
			y += maxRowHeight + ivGaps.height;
			maxRowHeight = ivTopLeftLayout.y;
			}

		node.reshape(x, y, prf.width, prf.height);
		node.validate(this);
		maxRowHeight = Math.max(prf.height, maxRowHeight);
		x += prf.width + ivGaps.width;
		}
}


/*****************************************************************************
**	Using the leaf nodes, construct the heirarchy lines, and poisition the nodes
*****************************************************************************/
private void layoutTree()
{
	Point current = new Point(0, 0);
	int depth = 0;
	// ivNodeList is rebuilt only here. Between tree layouts it holds the last tree layout, and in
	// the other modes it is not refreshed.
	ivNodeList.removeAllElements();
	
	//One back line flag bit per depth
	long backLineFlags[] = new long[1];
	backLineFlags[0] = 0;

	layoutChildren2(0, current, ivNodes, depth++, backLineFlags);
}
/*****************************************************************************
**	Recursively positions the children of a node in tree order
**	@param axOffset int base x position
**	@param aCurrent Point current y position
**	@param aNode JctNode node to start from	
**	@param aDepth integer, how deep
**	@param aBackLineFlags long[] tree line flags per depth
*****************************************************************************/
private void layoutChildren2(int axOffset, Point aCurrent, JctNode aNode, 
	int aDepth, long aBackLineFlags[])
{
	// Tree line flags keep one bit per depth in element 0 of a one-element array. Every level of
	// the recursion edits the same flags, and each node copies the pattern that is current at its
	// row. Entering a node that has a parent sets the bit for its children's depth; children at
	// depth 2 use bit value 4. The hidden root has no parent, so no bit is set for its children at
	// depth 0. Before a node's last child is placed, that child's depth bit is cleared.
	if(aNode.getParent() != null)
		aBackLineFlags[0] |= (1 << (aDepth));
	for(int c = 0 ; c < aNode.getNumChildren() ; c++)
		{
		//If at last leaf, turn off line
		if(c == aNode.getNumChildren() - 1)
			aBackLineFlags[0] &= ~(1L << (aDepth));

		JctNode node = aNode.getChildAt(c);
		node.setDepth(aDepth);
		node.setMode(3);
		node.setImageSize(ivIconSize);
		node.setTreeLineColor(ivTreeLineColor);
		node.setBackLineFlags(aBackLineFlags);
		node.setHandleSize(ivHandleSize);
		Dimension prf = node.preferredSize(this);
		// In details tree mode nodes keep their bounds here, since the grid places them. Only the
		// ivNodeList order and the node settings are produced.
		if(ivMode != MODE_DETAILS_TREE)
			node.reshape(axOffset, aCurrent.y, prf.width, prf.height);
		// ivNodeList receives nodes in display order and descends only into expanded nodes.
		// Tree-mode indices for the cursor, pivot and selection are positions in this list. For
		// example, a root expanded with two children, the first of them expanded with one child,
		// gives root 0, first child 1, its child 2 and second child 3.
		ivNodeList.addElement(node);
		aCurrent.y += prf.height;
		if(node.isExpanded())
			layoutChildren2(axOffset, aCurrent, node, aDepth + 1, aBackLineFlags);
		}
}

/**
 * Paints a node that is part of the system
 * @param aNode JctNode the node to paint
 * @param aGraphicsArea Graphics the relative graphics area to paint
 */
private void paintNode(JctNode aNode, Graphics aGraphicsArea, Rectangle aBB)
{
	aGraphicsArea.translate(aBB.x, aBB.y);
	aNode.paint(aGraphicsArea, this, true);

	// The highlight is always drawn, except in focus-only mode, where it appears only while the
	// container has focus.
	if(!ivShowSelectionFocusOnly || (ivShowSelectionFocusOnly == true &&
	ivHasFocus))
		aNode.paintHighlight(aGraphicsArea, ivSelectColor);
	aGraphicsArea.translate(-aBB.x, -aBB.y);
}
/**
 * Paints the nodes that intersect the paint rectangle.
 * @param aGraphicsArea Graphics the relative graphics area to paint
 * @param aPaintRect Rectangle relative clip area for returning and prunning
 */
private void paintChildren2(Graphics aGraphicsArea, Rectangle aPaintRect)
{
	if(ivMode == MODE_TREE)
		{
		for(int c = 0 ; c < ivNodeList.size() ; c++)
			{
			JctNode node = (JctNode)ivNodeList.elementAt(c);
			Rectangle nodeBound = node.bounds();
			if(aPaintRect.intersects(nodeBound))
				paintNode(node, aGraphicsArea, nodeBound);
			}
		}
	else 
		{
		for(int c = 0 ; c < ivNodes.getNumChildren() ; c++)
			{
			JctNode node = ivNodes.getChildAt(c);
			Rectangle nodeBound = node.bounds();
			if(aPaintRect.intersects(nodeBound))
				paintNode(node, aGraphicsArea, nodeBound);
			}
		}
}
/**
 * Lowest level paint.  This is different than paint!  Used for virtual work
 * @param aGraphicsArea Graphics graphics passed in by virtual display, these
 * graphics can be in memory image, which is allways different from base class
 * graphics handle in invalidate components
 */
public void paintG(Graphics aGraphicsArea)
{
synchronized(getTreeLock())
{
	super.paintG(aGraphicsArea);
}
}
/**
 * Paints the drop highlight and the cursor after the viewport bitmap
 * @param aGraphicsArea Graphics graphics passed in by virtual display, these
 * graphics can be in memory image, which is allways different from base class
 * @see setDropHighlight
 */
public void afterMultiPanelDraw(MultiPanelScroll aMultiPane, 
	Graphics aGraphicsArea)
{
	if(ivDropHighlight != null)
		{
		Rectangle bounds = ivDropHighlight.bounds();
		Rectangle vpArea = aMultiPane.getViewport();
		int vpPosX = vpArea.x;
		int vpPosY = vpArea.y;
		// Drawing uses virtual coordinates, so the graphics is shifted by the negative viewport
		// origin and shifted back afterwards.
		aGraphicsArea.translate(-vpPosX, -vpPosY);

		Color oldColor = aGraphicsArea.getColor();
		aGraphicsArea.setColor(Color.black);
		// The XOR fill inverts the node area against white. Paint mode and the old color are
		// restored so later drawing is unaffected.
		aGraphicsArea.setXORMode(Color.white);
		aGraphicsArea.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
		aGraphicsArea.setPaintMode();
		aGraphicsArea.setColor(oldColor);

		aGraphicsArea.translate(vpPosX, vpPosY);
		}

	// The dashed cursor is drawn only while focused. Tree mode outlines the node's cursor box, and
	// other modes its full bounds.
	if(ivCursor != null && ivHasFocus)
		{
		// Implement cursor from node supplied by treeline color
		Rectangle vpArea = aMultiPane.getViewport();
		JctNode cT = ivCursor;
		Rectangle cBBox = cT.getCursorBBox();
		Rectangle nBBox = cT.bounds();

		int vpPosX = -vpArea.x;
		int vpPosY = -vpArea.y;
		//Move the whole cell painter over by the bounding box
		aGraphicsArea.translate(vpPosX, vpPosY);	
		aGraphicsArea.setColor(ivTreeLineColor);
		if(ivMode == MODE_TREE)
			{
			JctDrawUtil.drawDashedRect(aGraphicsArea, cBBox.x, cBBox.y, cBBox.width, cBBox.height, 2);
			}
		else
			{
			JctDrawUtil.drawDashedRect(aGraphicsArea, nBBox.x, nBBox.y, nBBox.width, nBBox.height, 2);
			}

		aGraphicsArea.translate(-vpPosX, -vpPosY);
		}
}
/***********************************************************************
**	Validates the layout and the dirty area before the multi panel draws
************************************************************************/
public void beforeMultiPanelDraw(MultiPanelScroll aMultiPane, 
	Graphics aGraphicsArea)
{
		validateInternalLayout();
		validateVirtualArea();
}
/***********************************************************************
**	accessor: lowest level-memory image update (dirty rect)
**	@param aMultiPane MultiPanelScroll
**	@param aPane JctMultiPane
**	@param aGraphicsArea Graphics
************************************************************************/
public void drawPanel(MultiPanelScroll aMultiPane, JctMultiPane aPane,
	Graphics aGraphicsArea)
{
	Graphics virtualHandle = aGraphicsArea;

	//Graphics here is really just a handle to the memory image
	virtualHandle.setColor(ivMultiOwnerDraw.getBackground());
	Rectangle area = aPane.getBounds();
	virtualHandle.fillRect(0, 0, area.width, area.height);
	virtualHandle.setColor(Color.black);
	paintRegion(virtualHandle, area);
}
/***********************************************************************
**	accessor: high level-memory image update (dirty rect)
**	@param aMultiPane MultiPanelScroll container
**	@param aPane JctMultiPane all memory updates happen in a single box
************************************************************************/
public void drawPanel(MultiPanelScroll aMultiPane, JctMultiPane aPane)
{
	Image virtualImage = aPane.getImage();
	Graphics virtualHandle = virtualImage.getGraphics();

	drawPanel(aMultiPane, aPane, virtualHandle);

	virtualHandle.dispose();
}


/*****************************************************************************
**	Paints the nodes within the paint rectangle, except in details modes
**	@param aGraphicsArea Graphics object to the canvas. Can be in memory copy!
*****************************************************************************/
private void paintRegion(Graphics aGraphicsArea, Rectangle aPaintRect)
{
	Graphics virtualHandle = aGraphicsArea;
	Rectangle vpArea = aPaintRect;
	// Shifting by the negative paint rectangle origin maps virtual coordinates onto the pane
	// image. Details modes draw nothing here, since the grid paints them.
	int vpPosX = -vpArea.x;
	int vpPosY = -vpArea.y;
	//Move the whole cell painter over by the bounding box
	virtualHandle.translate(vpPosX, vpPosY);			

	if(ivMode != MODE_DETAILS && ivMode != MODE_DETAILS_TREE)
		paintChildren2(virtualHandle, aPaintRect);

	virtualHandle.translate(-vpPosX, -vpPosY);
}
public void repaint(long aTime)
{
	// Every repaint also goes to both views, the hidden card included.
	ivMultiOwnerDraw.repaint(aTime);
	ivGridView.repaint(aTime);
	super.repaint(aTime);
}
public void repaint()
{
	ivMultiOwnerDraw.repaint();
	ivGridView.repaint();
	super.repaint();
}
public void repaint(int aX, int aY, int aWidth, int aHeight)
{
	ivMultiOwnerDraw.repaint(aX, aY, aWidth, aHeight);
	ivGridView.repaint(aX, aY, aWidth, aHeight);
	super.repaint(aX, aY, aWidth, aHeight);
}


/*****************************************************************************
**	Selects all columns in the details view, if required
**	@param aNode 
*****************************************************************************/
void updateGridSelected(JctNode aNode)
{
	int rowPosition = 0;

	// The row is the ivNodeList position plus one in details tree mode. Otherwise it is the node's
	// position among its parent's children plus one.
	if(ivMode == MODE_DETAILS_TREE)
		rowPosition = ivNodeList.indexOf(aNode) + 1;
	else
		rowPosition = aNode.getParent().getIndexOfChild(aNode) + 1;

	if(ivAllRowSelected && aNode.getSelected() == true)
		ivGridView.addSelected(new JctCell(rowPosition, 1));
	else if(ivAllRowSelected && aNode.getSelected() == false)
		ivGridView.removeSelected(new JctCell(rowPosition, 1));

	// Details beyond the grid's detail columns are dropped, because the hidden and node columns
	// are subtracted from the column count. For example, 5 grid columns leave 3 detail slots.
	for(int c = 0 ; c < aNode.getNumDetails() && c < ivGridView.getNumColumns() - 2 ; c++)
		{
		ivGridView.setAt(rowPosition, c + 2, aNode.getDetailAt(c));
		if(ivAllRowSelected && aNode.getSelected() == true)
			ivGridView.addSelected(new JctCell(rowPosition, c + 2));
		else if(ivAllRowSelected && aNode.getSelected() == false)
			ivGridView.removeSelected(new JctCell(rowPosition, c + 2));
		}
}
private void updateGridViewRecursive(JctNode aNode)
{
	if(!aNode.isExpanded())
		return;

	for(int c = 0 ; c < aNode.getNumChildren() ; c++)
		{
		JctNode node = aNode.getChildAt(c);
		//Hack to get images to show up
		node.setMode(3); 
		int rowPosition = ivGridView.addRow();

		ivGridView.setAt(rowPosition, 1, new JctNodeWrap(node));
		if(node.getSelected() == true)
			ivGridView.addSelected(new JctCell(rowPosition, 1));
			
		for(int d = 0 ; d < node.getNumDetails() && 
			d < ivGridView.getNumColumns() - 2 ; d++)
			{
			ivGridView.setAt(rowPosition, d + 2, node.getDetailAt(d));
			if(ivAllRowSelected && node.getSelected() == true)
				ivGridView.addSelected(new JctCell(rowPosition, d + 2));
			}
		if(node.isExpanded())
			updateGridViewRecursive(node);
		}
}
/*****************************************************************************
**	This is just a whopper tree traversal to populate the details view 
*****************************************************************************/
private void updateGridView()
{
synchronized(getTreeLock())
{
	//Don't ever do this except in details or details tree mode, too slow
	if(!ivGridDirty || !(ivMode == MODE_DETAILS || ivMode == MODE_DETAILS_TREE))
		return;
		
	// The flag is cleared before the rebuild. The rebuild discards every row and grid selection
	// and recreates them from the nodes, so grid selection follows the nodes' own selected state.
	// Outside details modes the flag stays set until a details mode is entered.
	ivGridDirty = false;
	
	// The bulk row changes are bracketed by begin and end operations. Auto layout runs inside the
	// bracket, after all rows exist.
	ivGridView.beginOperations();
	ivGridView.removeAllRows();
	ivGridView.clearGraphicSelection();

	for(int c = 0 ; c < getNumNodes() ; c++)
		{
		JctNode node = getNodeAt(c);
		int rowPosition = ivGridView.addRow();
		ivGridView.setAt(rowPosition, 1, new JctNodeWrap(node));
		if(node.getSelected() == true)
			ivGridView.addSelected(new JctCell(rowPosition, 1));
		for(int d = 0 ; d < node.getNumDetails() && 
			d < ivGridView.getNumColumns() - 2 ; d++)
			{
			ivGridView.setAt(rowPosition, d + 2, node.getDetailAt(d));
			if(ivAllRowSelected && node.getSelected() == true)
				ivGridView.addSelected(new JctCell(rowPosition, d + 2));
			}

		// In details tree mode only expanded branches add rows, in the same order layoutTree puts
		// into ivNodeList. Grid rows are therefore ivNodeList positions plus one, which is the
		// mapping updateDropHighlight and expose rely on.
		if(ivMode == MODE_DETAILS_TREE)
			{
			node.setMode(3);
			if(node.isExpanded())
				updateGridViewRecursive(node);
			}
		}
	if(ivAutoLayoutDetails == AUTO_LAYOUT_BOTH)
			ivGridView.autoLayout();
		else if(ivAutoLayoutDetails == AUTO_LAYOUT_ROWS)
			ivGridView.autoLayoutRows();
		else if(ivAutoLayoutDetails == AUTO_LAYOUT_COLUMNS)
			ivGridView.autoLayoutColumns();

	ivGridView.endOperations();
	// The pivot index becomes a grid row by adding one for the header row. With no pivot (-1) this
	// points at header row 0.
	ivGridView.setPivot(ivPivotIndex + 1, 1);
	updateDropHighlight();
	ivGridView.forceRefresh();
}
}

/*****************************************************************************
**	Tool tip accessors, passed on to the multi panel and the grid
*****************************************************************************/
public boolean isToolTipEnabled()
{
	return ivMultiOwnerDraw.isToolTipEnabled();
}

public String getToolTip()
{
	return ivMultiOwnerDraw.getToolTip();
}
public void setToolTipEnabled(boolean aOn)
{
	if(ivMultiOwnerDraw != null)
		{
		ivMultiOwnerDraw.setToolTipEnabled(aOn);
		ivGridView.setToolTipEnabled(aOn);
		}
}
public void setToolTip(String aTT)
{
	if(ivMultiOwnerDraw != null)
		{
		ivMultiOwnerDraw.setToolTip(aTT);
		ivGridView.setToolTip(aTT);
		}
}
public void setBackground(Color aColor)
{
	// The children are null until init creates them, so earlier calls reach only the panel.
	if(ivMultiOwnerDraw != null)
		ivMultiOwnerDraw.setBackground(aColor);
	if(ivGridView != null)
		ivGridView.setBackground(aColor);
	super.setBackground(aColor);
}
public void invalidate()
{
	// AWT invalidation also marks the internal layout and the grid dirty, so the next layout or
	// draw redoes them.
	invalidateInternalLayout();
	super.invalidate();
}
void layoutDirty()
{
	invalidateInternalLayout();
	if(ivMode == MODE_DETAILS || ivMode == MODE_DETAILS_TREE)
		ivGridDirty = true;
}
void nodeDisplayInvalid(JctNode aNode)
{
	if(ivMode == MODE_DETAILS || ivMode == MODE_DETAILS_TREE)
		ivGridDirty = true;
	invalidateVirtualArea(aNode.bounds());
}
void expandInvalid(JctNode aNode)
{
	invalidateInternalLayout();
	if(ivMode == MODE_DETAILS || ivMode == MODE_DETAILS_TREE)
		ivGridDirty = true;
	invalidateVirtualArea(aNode.bounds());
}

private JctFlowLayout ivIconLayout = new JctFlowLayout(0, 1, 1, 1);
private Dimension ivGaps = new Dimension(4, 4);
private Dimension ivVirtualSize = new Dimension(0, 0);
private JctNode ivSelectedNode;
private Dimension ivIconSize = new Dimension(16, 16);
private int ivAutoFlags = FLAG_AUTO_ALL;
private JctNode ivLastSelected;
private boolean ivLastHitHandle = false;
private Vector ivLastSelection = new Vector();
private int ivLastClicks;

//View mode objects
private JctGrid ivGridView;
//Used for optimization to avoid calls to updateGridView when not necessar
private boolean ivGridDirty = false;
private JctPanel ivCenterPanel;
private CardLayout ivCenterCard;
private int ivMode;
private JctNode ivCursor;
private boolean ivHasFocus = false;
/**
 * -1 means no selection anchor. Shift selection is ignored until a pivot is set.
 */
private int ivPivotIndex = -1;

private JctNode ivNodes;

//Event processing members
private JctEventDeliveryUtil ivPostMan = new JctEventDeliveryUtil(this);
private Vector ivNodeList = new Vector();
private int ivVPFrom; 
private int ivVPTo; 
private Color ivTreeLineColor = Color.black;
private boolean ivScrollbarsDirty = true;
private int ivAutoLayoutDetails = AUTO_LAYOUT_NONE;
private boolean ivWaitForImages = true;
private JctNode ivDropHighlight;
private boolean ivPreloadImages = true;
private boolean ivAllRowSelected = true;
private boolean ivShowExample = false;
private JctEventDeliveryUtil2 ivItemListeners = new JctEventDeliveryUtil2();
private boolean ivMultiSelect = false;
private int ivSortMode = SORT_NONE;
private boolean ivSelectDetailsWholeRow = true;
private JctTrace ivTrace = new JctTrace(this, false);
private boolean ivInternalLayoutDirty = true;
private MultiPanelScroll ivMultiOwnerDraw;
private Rectangle ivDirtyRect = new Rectangle();
private boolean ivDirtyRectValid = false;
private Color ivSelectColor = Color.lightGray;
private boolean ivSortEnable = false;
private JctNodeSorter ivNodeSorter = new JctNodeSorter();
private boolean ivDetailsRowAnySelect = true;
private Dimension ivPrefSize = new Dimension(100, 100);
private Dimension ivLargeIconGaps = new Dimension(10, 10);
private boolean ivFocusTraversable = true;
private int ivLargeIconWrapMode = MODE_WRAP_WORD;
private Point ivTopLeftLayout = new Point(5, 5);
private boolean ivShowSelectionFocusOnly = false;
private int ivHandleSize = 8;

/**
 *	Scroll adjustment listener, does nothing
 */
class IScrollAdjustmentAdapter implements AdjustmentListener, Serializable
	{
	public IScrollAdjustmentAdapter() {}

	public void adjustmentValueChanged(AdjustmentEvent anEvent){}
	}


void mousePressedGridStub(MouseEvent event)
{
	mouseUpDownGrid(event);
	JctCell cell = ivGridView.cellHitTest(event.getX(), event.getY());
	// Acts only in details tree mode, on the nodes column of a data row. A single click on the
	// handle or a double click toggles the node, then the grid is rebuilt because its rows follow
	// the expanded state.
	if(cell != null && cell.column == 1 && cell.row > 0 && ivMode == MODE_DETAILS_TREE)
		{
		//Check hit handle to see if I just expanded the node
		Component comp = ivGridView.getAt(cell.row, cell.column);
		JctNode node = ((JctNodeWrap)comp).getNode();
		if(event.getClickCount() == 1)
			{
			comp.bounds();
			if(ivGridView.hitHandle(cell, event.getX(), event.getY()))
				{
				expandCollapse(node, !node.isExpanded());
				layoutDirty();
				ivGridDirty = true;
				refresh();
				}
			}
		else if(event.getClickCount() == 2)
			{
			expandCollapse(node, !node.isExpanded());
			layoutDirty();
			ivGridDirty = true;
			refresh();
			}
		}
}

void mouseReleasedGridStub(MouseEvent event)
{
	mouseUpDownGrid(event);
}



private void mouseUpDownGrid(MouseEvent aEvent)
{
	Component comp = ivGridView.getLastHitComponent();
	if(comp instanceof JctNodeWrap)
		{
		JctNodeWrap wrap = (JctNodeWrap)comp;
		JctNode node = wrap.getNode();

		ivLastSelected = node;
		// Shift clicks keep the current pivot so a range can be extended.
		if(!aEvent.isShiftDown())
			{
			if(!isTreeMode())
				ivPivotIndex = ivNodes.getIndexOfChild(node);
			else
				ivPivotIndex = ivNodeList.indexOf(node);
			}
		}
}
static class IGridMouseAdapter extends MouseAdapter implements Serializable 
{
	private final JctViewContainer container;

	public IGridMouseAdapter(JctViewContainer container) {
		this.container = container;
	}

	public void mousePressed(MouseEvent aEvent)
	{
		container.mousePressedGridStub(aEvent);
	}
	public void mouseReleased(MouseEvent aEvent)
	{
		container.mouseReleasedGridStub(aEvent);
	}
}

void itemStateChangedGridStub(ItemEvent anEvent)
{
	// Grid selection events arrive per cell. The node and the item listeners change only when the
	// node's state actually differs, so the several cells of one row give a single event per node.
	// With ivDetailsRowAnySelect, cells in detail columns also select the row's node.
	if(anEvent.getItemSelectable() == ivGridView &&
	anEvent.getItem() instanceof JctCell)
		{
		JctCell itemCell = (JctCell)anEvent.getItem();
		Component hitComp = ivGridView.getAt(itemCell.row, 1);
		if(hitComp instanceof JctNodeWrap && 
			(itemCell.column == 1 || ivDetailsRowAnySelect))
			{
			JctNode node = ((JctNodeWrap)hitComp).getNode();
			boolean select = false;
			if(anEvent.getStateChange() == ItemEvent.SELECTED)
				select = true;
			if(select == true)
				{
				if(!node.getSelected())
					{
					node.setSelected(true);
					broadcastSelectEvent(select, node);
					}
				}
			else
				{
				if(node.getSelected())
					{
					node.setSelected(false);
					broadcastSelectEvent(select, node);
					}
				}
			// Whole-row mode then mirrors the node's state onto every cell of its row.
			if(ivAllRowSelected)
				updateGridSelected(node);
			}	
		}
}
class IGridItemAdapter implements ItemListener, Serializable
	{
	public IGridItemAdapter() {}

	public void itemStateChanged(ItemEvent anEvent)
		{
		itemStateChangedGridStub(anEvent);
		}
	}

void mousePressedStubViewContainer(MouseEvent event)
{
	JctNode node = hitTest(event.getX(), event.getY());

	ivLastSelected = node;
	ivLastHitHandle = false;
	Rectangle vpa = ivMultiOwnerDraw.getViewport();
	if(node != null)
		{
		int index = 0;
		if(!isTreeMode())
			index = node.getParent().getIndexOfChild(node);
		else
			index = ivNodeList.indexOf(node);

		Rectangle cuBBox = node.bounds();

		if(ivMode == MODE_TREE)
			{
			// Converts the event point to node-relative coordinates as view x plus viewport x
			// minus node x. For example, event x 30, viewport x 100 and node x 120 give 10.
			int testX = event.getX() + vpa.x - cuBBox.x;
			int testY = event.getY() + vpa.y - cuBBox.y;
			ivLastHitHandle = node.isHitHandle(testX, testY);
			// With FLAG_AUTO_TREE_HANDLE_CLICK a single click on the handle toggles the node. With
			// FLAG_AUTO_DBL_CLICK a double click anywhere on it does.
			if(event.getClickCount() == 1 && ivLastHitHandle &&
			(ivAutoFlags & FLAG_AUTO_TREE_HANDLE_CLICK) > 0)
				expandCollapse(node, !node.isExpanded());
			else if(event.getClickCount() == 2 && 
			(ivAutoFlags & FLAG_AUTO_DBL_CLICK) > 0)			
				expandCollapse(node, !node.isExpanded());
			}
		}
}

private boolean isTreeMode()
{
	return ivMode == MODE_TREE || ivMode == MODE_DETAILS_TREE;
}
void mouseReleasedStubViewContainer(MouseEvent event)
{
	// A press that hit a handle leaves the selection alone on release.
	if(ivLastHitHandle)
		return;
	
	JctNode node = hitTest(event.getX(), event.getY());
	if(node != null)
		{
		Rectangle cuBBox = node.bounds();
		Rectangle vpa = ivMultiOwnerDraw.getViewport();

		if(isTreeMode())
			{
			int testX = event.getX() + vpa.x - cuBBox.x;
			int testY = event.getY() + vpa.y - cuBBox.y;						
			ivLastHitHandle = node.isHitHandle(testX, testY);
			}

		if(!isTreeMode() || (isTreeMode() && ivLastHitHandle == false))
			{
			int index = 0;
			if(!isTreeMode())
				index = node.getParent().getIndexOfChild(node);
			else
				index = ivNodeList.indexOf(node);

			// Same modifier rules as the arrow keys, except that Ctrl toggles the node.
			if((event.getModifiers() & MouseEvent.SHIFT_MASK) > 0 && ivPivotIndex >= 0)
				shiftSelect(index);
			else if((event.getModifiers() & MouseEvent.CTRL_MASK) > 0)
				ctrlSelect(index);
			else
				regSelect(index);

			// Marks the grid stale so the next details rebuild picks up the changed selection.
			ivGridDirty = true;
			repaint(10);
			}		
		}
}
static class IMouseAdapter extends MouseAdapter implements Serializable 
{
	private final JctViewContainer container;

	public IMouseAdapter(JctViewContainer container) {
		this.container = container;
	}

	public void mousePressed(MouseEvent aEvent)
	{
		container.mousePressedStubViewContainer(aEvent);
	}
	public void mouseReleased(MouseEvent aEvent)
	{
		container.mouseReleasedStubViewContainer(aEvent);
	}
}

void keyPressedStubViewContainer(KeyEvent event)
{
	if(event.getKeyCode() 	== KeyEvent.VK_UP)
		{
		keyVertical(true, event);
		}
	else if(event.getKeyCode() == KeyEvent.VK_DOWN)
		keyVertical(false, event);

	if(getMode() == MODE_TREE && 
		(event.getKeyCode() == KeyEvent.VK_LEFT || event.getKeyCode() == KeyEvent.VK_RIGHT))
		{
		if(ivCursor != null)
			{
			// Right on an expanded node moves into its first child, and on a collapsed node
			// expands it. Left collapses an expanded node, and otherwise moves to the parent
			// unless the parent is the hidden root.
			if(event.getKeyCode() == KeyEvent.VK_RIGHT && ivCursor.getNumChildren() > 0)
				{
				if(ivCursor.isExpanded())
					{
					setNodeCursor(ivCursor.getChildAt(0), true);
					ivCursor.setSelected(true);
					broadcastSelectEvent(true, ivCursor);
					}
				else if(!ivCursor.isExpanded())
					{
					expose(ivCursor);
					expandCollapse(ivCursor, true);
					}
				}
			else if(event.getKeyCode() == KeyEvent.VK_LEFT)
				{
				if(ivCursor.isExpanded())
					{
					expose(ivCursor);
					expandCollapse(ivCursor, false);
					}
				else if(ivCursor.getParent() != ivNodes)
					{
					setNodeCursor(ivCursor.getParent(), true);
					ivCursor.setSelected(true);
					broadcastSelectEvent(true, ivCursor);
					}
				}
			}
		}
	else if(getMode() == MODE_TREE &&
		(event.getKeyCode() == KeyEvent.VK_PAGE_UP || event.getKeyCode() == KeyEvent.VK_PAGE_DOWN))
		{
		if(event.getKeyCode() == KeyEvent.VK_PAGE_UP)
			{
			cursorPageIncrement(true, false, event.isShiftDown(), event.isControlDown());
			}
		else if(event.getKeyCode() == KeyEvent.VK_PAGE_DOWN)
			{
			cursorPageIncrement(false, false, event.isShiftDown(), event.isControlDown());
			}
		}

	if(event.getKeyCode() == KeyEvent.VK_SPACE && ivCursor != null)
		{
		// Ctrl+Space toggles the cursor node, while plain Space adds it to the selection.
		if((event.getModifiers() & KeyEvent.CTRL_MASK) > 0)
			{
			if(!isTreeMode())
				ctrlSelect(ivNodes.getIndexOfChild(ivCursor));
			else
				ctrlSelect(ivNodeList.indexOf(ivCursor));
			}
		else
			if(!isTreeMode())
				unionSelect(ivNodes.getIndexOfChild(ivCursor));
			else
				unionSelect(ivNodeList.indexOf(ivCursor));
		repaint(10);
		}
}
static class IKeyAdapter extends KeyAdapter implements Serializable
{ 
	private final JctViewContainer container;

	public IKeyAdapter(JctViewContainer container) {
		this.container = container;
	}


	public void keyPressed(KeyEvent aEvent)
	{
		container.keyPressedStubViewContainer(aEvent);
	}
}

/*****************************************************************************
**	Passes the focus to the grid in details modes, otherwise to the multi panel
*****************************************************************************/
public void requestFocus()
{
	// Focus goes to whichever card the mode shows.
	if(ivMode == MODE_DETAILS || ivMode == MODE_DETAILS_TREE)
		ivGridView.requestFocus();
	else
		ivMultiOwnerDraw.requestFocus();
}

void focusGainedStubViewContainer(FocusEvent anEvent)
{
	if(ivHasFocus || ivHasFocus)
		return;

	// The container and the multi panel share one focus adapter, and the flag check above keeps a
	// second event from redrawing again. All cached panes are invalidated because the cursor and
	// the focus-only highlight depend on focus.
	ivMultiOwnerDraw.invalidateAll();
	ivHasFocus = true;
	repaint(10);
}
void focusLostStubViewContainer(FocusEvent anEvent)
{
	if(!ivHasFocus)
		return;

	ivMultiOwnerDraw.invalidateAll();
	ivHasFocus = false;
	repaint(10);
}
/**
 *	Tracks the focus of the view container and its multi panel
 */
static class IFocusAdapter extends FocusAdapter implements Serializable
	{
	private final JctViewContainer container;

	IFocusAdapter(JctViewContainer container) {
		this.container = container;
	}

	public void focusGained(FocusEvent event)
		{
		container.focusGainedStubViewContainer(event);
		}
	public void focusLost(FocusEvent event)
		{
		container.focusLostStubViewContainer(event);
		}
	}
void jctGridMessageStub(JctGridMessageEvent event)
{
	if(event.getSubType() == 1 ||
	event.getSubType() == 2)
		{
		// Subtype 1 is reported as a detail edit begin and 2 as an edit end. The detail index is
		// the grid column minus the hidden and node columns.
		JctCell cell = (JctCell)event.getTopic();
		JctNodeWrap wrap = (JctNodeWrap)ivGridView.getAt(cell.row, 1);
		JctNode node = wrap.getNode();
		Component comp = ivGridView.getAt(cell.row, cell.column);
		if(event.getSubType() == 1)
			{
			JctViewContainerMessageEvent popEvent = new JctViewContainerMessageEvent(this);
			popEvent.initDetailEditBegin(node, comp, cell.column - 2);
			sendEvent(popEvent);
			}
		else if(event.getSubType() == 2)
			{
			JctViewContainerMessageEvent popEvent = new JctViewContainerMessageEvent(this);
			popEvent.initDetailEditEnd(node, comp, cell.column - 2);
			sendEvent(popEvent);
			}
		}
}
class IGridMessageAdapter implements JctGridMessageListener, Serializable
{
public void jctGridMessage(JctGridMessageEvent aEvent)
{
	jctGridMessageStub(aEvent);
}
}

private void validateVirtualArea()
{
	if(ivDirtyRectValid)
		{
		ivMultiOwnerDraw.invalidateArea(ivDirtyRect.x, ivDirtyRect.y, ivDirtyRect.width, ivDirtyRect.height);
		ivDirtyRectValid = false;
		}
}
/**
 * Dirty areas are unioned into one rectangle until validateVirtualArea passes it to the multi
 * panel and clears it. For example, (0,0,10,10) then (20,5,10,10) gives (0,0,30,15).
 */
private void invalidateVirtualArea(Rectangle aRect)
{
	if(ivDirtyRectValid)
		{
		ivDirtyRect.add(aRect);		
		}
	else
		{
		ivDirtyRect.reshape(aRect.x, aRect.y, aRect.width, aRect.height);
		ivDirtyRectValid = true;
		}
}
public void setHandleSize(int aSize)
{
	ivHandleSize = aSize;
}

public int getHandleSize()
{
	return ivHandleSize;
}
/*****************************************************************************
**	Intercepts the call to image update 
*****************************************************************************/
public boolean imageUpdate(Image aImage, int aInfoFlags, int aX, int aY, 
	int aWidth, int aHeight)
{
	boolean result = super.imageUpdate(aImage, aInfoFlags, aX, aY, aWidth, aHeight);
	return result;
}
}
