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

/** A view container that shows JctNode instances as large icons, small icons, a list, a details grid,
 * a tree or a details tree. The default mode is tree mode.
 * <p>
 * Selection changes are reported to ItemListeners as ItemEvents. Other user actions, like expanding or
 * collapsing a node or editing a detail cell, are delivered to JctViewContainerMessageListener listeners
 * as JctViewContainerMessageEvent instances.
 */
public class JctViewContainer extends JctPanel implements JctDragDropListener, ItemSelectable, JctMultiPanelOwner {
/** Mode: nodes shown as small icons laid out in rows. */
public static final int MODE_SMALL_ICONS = 1;
/** Mode: nodes shown as large icons laid out in rows. */
public static final int MODE_LARGE_ICONS = 2;
/** Mode: nodes shown as a list laid out top down. */
public static final int MODE_LIST = 3;
/** Mode: nodes shown in a details grid. */
public static final int MODE_DETAILS = 4;
/** Mode: nodes shown as an indented tree. */
public static final int MODE_TREE = 5;
/** Mode: nodes shown as a tree inside the details grid. */
public static final int MODE_DETAILS_TREE = 6;
/** Flag for 'setAutoFlags': a double click expands or collapses a tree node. */
public static final int FLAG_AUTO_DBL_CLICK = 1;
/** Flag for 'setAutoFlags': a click on a tree handle expands or collapses the node. */
public static final int FLAG_AUTO_TREE_HANDLE_CLICK = 2;
/** Flag for 'setAutoFlags'. */
public static final int FLAG_AUTO_CLICK = 4;
/** All of the auto flags. */
public static final int FLAG_AUTO_ALL = FLAG_AUTO_DBL_CLICK + FLAG_AUTO_CLICK + FLAG_AUTO_TREE_HANDLE_CLICK;
/** No automatic layout of the details grid. */
public static final int AUTO_LAYOUT_NONE = 1;
/** Automatic layout of the rows of the details grid. */
public static final int AUTO_LAYOUT_ROWS = 2;
/** Automatic layout of the columns of the details grid. */
public static final int AUTO_LAYOUT_COLUMNS = 3;
/** Automatic layout of the rows and columns of the details grid. */
public static final int AUTO_LAYOUT_BOTH = 4;
/** Large icon text wraps at word boundaries. */
public static final int MODE_WRAP_WORD = 2;
/** Large icon text wraps at any character. */
public static final int MODE_WRAP_CHAR = 1;

static final int SORT_NONE = 1;
static final int SORT_ALPABETIC = 2;
static final int SORT_DETAIL_COLUMN = 3;
private int ivMode;

/** Hidden root node whose children are the top level nodes of the view. */
private JctNode ivNodes ;

private JctFlowLayout ivIconLayout = new JctFlowLayout(0, 1, 1, 1);
private Dimension ivGaps = new Dimension(4, 4);
private Dimension ivVirtualSize = new Dimension(0, 0);

/** A reference to the current selected node.	*/
private JctNode ivSelectedNode;

private Dimension ivIconSize = new Dimension(16, 16);
private int ivAutoFlags = FLAG_AUTO_ALL;
private JctNode ivLastSelected;
private boolean ivLastHitHandle = false;
private Vector ivLastSelection = new Vector();
private int ivLastClicks;
private JctGrid ivGridView;
/**
 * Set whenever the details grid must be rebuilt from the nodes. Only updateGridView clears it, and
 * only while a details mode is active.
 */
private boolean ivGridDirty = false;

/** Holds the icon/tree view and the details grid as cards of a CardLayout.	*/
private JctPanel ivCenterPanel;

private CardLayout ivCenterCard;

/** The node with the keyboard cursor.	*/
private JctNode ivCursor;

private boolean ivHasFocus = false;
/**
 * Anchor of range selection, in the same index space the select methods use. -1 means no anchor,
 * and shift selection is then ignored.
 */
private int ivPivotIndex = -1;
private JctEventDeliveryUtil ivPostMan = new JctEventDeliveryUtil(this);

/** The list is built during the tree layout for ordered access of all visible nodes. */
private Vector ivNodeList = new Vector();

/**
 * Indexes in ivNodeList of the first and last fully visible tree nodes; valid only right after
 * updateViewport.
 */
private int ivVPFrom, ivVPTo;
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
/**
 * Union of the areas to redraw since the last validateVirtualArea; ivDirtyRectValid says whether
 * it holds anything.
 */
private Rectangle ivDirtyRect = new Rectangle();
private boolean ivDirtyRectValid = false;
private Color ivSelectColor = Color.lightGray;
private boolean ivSortEnable = false;
private JctNodeSorter ivNodeSorter = new JctNodeSorter();
private boolean ivDetailsRowAnySelect = true;
private Dimension ivPrefSize = new Dimension(100, 100);
private Dimension ivLargeIconGaps = new Dimension(10, 10);
private boolean ivFocusTraversable = true;

/** MODE_WRAP_WORD or MODE_WRAP_CHAR.*/
private int ivLargeIconWrapMode = MODE_WRAP_WORD;

private Point ivTopLeftLayout = new Point(5,5);
private boolean ivShowSelectionFocusOnly = false;
private int ivHandleSize = 8;

public JctViewContainer () {
	super(false);
	init(MODE_TREE, 1);
}

/** Create a container and set the mode.
 */
public JctViewContainer (int mode) {
	super(false);
	init(mode,1);
}

/** Create a view container.
 * @param mode One of the MODE_ constants.
 * @param numDetailsColumns The number of columns of the details grid.
 */
public JctViewContainer (int mode, int numDetailsColumns) {
	super(false);
	init(mode, numDetailsColumns);
}

/** Add another column to the right of the indicated column.
 * @param at The new column will be at +1 location of this index.
 */
public void addDetailsColumn (int at) {
synchronized (getTreeLock () ) {
	if (at == 0) {
		return;	//cant add a duplicate of the node column.
	}
	// Public column numbers skip the hidden grid column 0, so public column n is grid column n +
	// 1. Column 0 is the node column and can't be duplicated.
	ivGridView.insertColumn(at+1);
	ivGridView.getColumnDescriptor(at+1).setAlignment(JctGridDesc.ALIGN_LEFT);
	ivGridView.getColumnDescriptor(at+1).setSelectorActive(false);
	ivGridView.setAt(0,at+1, new Label("Detail"));
} /*sync*/
	ivGridDirty = true;
}

public void addItemListener(ItemListener l) {
	ivItemListeners.addListener(l);
}

public void addJctViewContainerMessageListener(JctViewContainerMessageListener listener) {
	ivPostMan.addListener(listener, new JctViewContainerMessageEvent(this));
}

/** Add the provided node to the end of the list of top level nodes.
* @param comp The node to add.
* @return The node added.
**/
public JctNode addNode(JctNode comp) {
synchronized (getTreeLock () ) {
	ivNodes.addChild(comp);
                // The first node added to an empty view gets the keyboard cursor, so key
                // navigation has a node to start from; setRoot relies on this.
                if (ivNodes.getNumChildren()==1) {
		ivCursor=comp;                        
                       }    
	// The node mode follows the container mode as setMode(int, Dimension) sets it, so nodes added
	// after a mode change match the others.
	if(ivMode==MODE_LARGE_ICONS){
		comp.setMode(1);
		comp.setWrapMode(ivLargeIconWrapMode);
	}else if(ivMode==MODE_DETAILS_TREE){
		comp.setMode(3);
	}else{
		comp.setMode(2);
	}
	comp.setImageSize(ivIconSize);
	ivGridDirty = true;
	layoutDirty();
	invalidateInternalLayout();
}
	return comp;
}

/** Draws the drop highlight and the focus cursor over the drawn view.
 * @param scroll The scroll panel that is drawing.
 * @param g The graphics to draw to.
 */
public void afterMultiPanelDraw(MultiPanelScroll scroll, Graphics g) {

	/*
	paint drop highlight.
	*/
	if (ivDropHighlight!=null) {

		// Node bounds are in virtual coordinates; translating by the viewport origin maps them
		// onto the pane. The translate is undone at the end so later drawing is not shifted.
		Rectangle nodeBounds = ivDropHighlight.bounds();
		Rectangle region = scroll.getViewport();
		g.translate(-region.x,-region.y);
		Color col = g.getColor();
		g.setColor(Color.black);
		// XOR drawing: filling the same rectangle again restores the pixels underneath. Color and
		// paint mode are restored for the focus cursor below.
		g.setXORMode(Color.white);
		g.fillRect(nodeBounds.x, nodeBounds.y, nodeBounds.width, nodeBounds.height);
		g.setPaintMode();
		g.setColor(col);
		g.translate(region.x,region.y);
	}
	
	/*
	paint focus cursor if necessary
	*/
	if (ivCursor!=null && ivHasFocus) {
		Rectangle viewport = scroll.getViewport();
		JctNode nd = ivCursor;
		Rectangle cursorBBox = nd.getCursorBBox();
		Rectangle nodeBounds = nd.bounds();
		int xDisp = -viewport.x;
		int yDisp = -viewport.y;
		g.translate(xDisp,yDisp);

		g.setColor(ivTreeLineColor);
		// In tree mode the dashed box goes around the node's cursor box, in other modes around the
		// whole node.
		if (ivMode==MODE_TREE) {	
			JctDrawUtil.drawDashedRect(g, cursorBBox.x, cursorBBox.y, cursorBBox.width, cursorBBox.height, 2);
		} else {
			JctDrawUtil.drawDashedRect(g, nodeBounds.x, nodeBounds.y, nodeBounds.width, nodeBounds.height, 2);
		}

		g.translate(-xDisp,-yDisp);
	}
}

/** Brings the internal layout and the dirty area up to date before drawing.
 * @param scroll The scroll panel that is drawing.
 * @param g The graphics to draw to.
 */
public void beforeMultiPanelDraw(MultiPanelScroll scroll, Graphics g) {
	// Both steps run before each draw, so layout or node changes made since the last draw are
	// shown.
	validateInternalLayout();
	validateVirtualArea();
}

/**
 * Sends one ItemEvent per element for a Vector and one for a single node; any other argument, null
 * included, sends nothing.
 */
void broadcastSelectEvent (boolean select, Object items) {
	int selMode;

	if (select) {
		selMode = ItemEvent.SELECTED;
	} else {
		selMode = ItemEvent.DESELECTED;
	}

	if (items instanceof Vector) {
		Vector vect = (Vector)items;

		for (int x = 0; x < vect.size(); x++) {
			ItemEvent e = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, vect.elementAt(x), selMode);
			sendEvent(e);
		}
	} else if (items instanceof JctNode) {
		ItemEvent e = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, items, selMode);
		sendEvent(e);
	}
}

private void buildExample () {
	int i, incr = 3;
	Graphics g;
	
	//red square icon for the example nodes.
	Image im = createImage (32, 32);

	if (im != null) {
		g = im.getGraphics ();
		incr = 8;
		g.setColor (Color.red);
		g.fillRect (incr, incr, 32 - (2 * incr), 32 - (2 * incr));
		g.dispose ();
	}

	// Tree mode gets one root with 5 children of 5 children each, 31 nodes; the other modes get 5
	// top level nodes.
	if (ivMode == MODE_TREE) {
		removeAll();

		JctNode root = new JctNode("Root", im);
		setRoot(root);

		for (i = 0; i < 5; i++) {
			JctNode n1 = new JctNode ("Child of Root " + i, im);
			root.addChild(n1);

			for (int j = 0; j < 5; j++) {
				n1.addChild(new JctNode (j + "Child of " + i, im));
			}
		}
	} else {
		removeAll ();

		for (i = 0; i < 5 ;i++) {
			JctNode n1 = new JctNode ("List Node " + i, im);
			addNode(n1);
		}
	}

	refresh();
}

/** Traverse the tree to recompute the virtual size of the container.
 */
private void calcBBox() {
	// The virtual size is the largest right and bottom edge of the nodes: a node at (0, 40) of
	// size 120 by 20 makes it at least 120 by 60.
	ivVirtualSize.width = 0;
	ivVirtualSize.height = 0;

	calcBBoxChildren(ivNodes);
}

/** Calculate the virtual size of the container.
 */
private void calcBBoxChildren(JctNode parentNode) {
	for (int i = 0; i < parentNode.getNumChildren(); i++) {
		JctNode n = parentNode.getChildAt(i);
		Rectangle nodeBounds = n.bounds();
		ivVirtualSize.width = Math.max(ivVirtualSize.width, nodeBounds.x + nodeBounds.width);
		ivVirtualSize.height = Math.max(ivVirtualSize.height, nodeBounds.y + nodeBounds.height);

		// Only MODE_TREE counts the expanded descendants, since only the tree view draws them
		// outside the grid.
		if (n.isExpanded() && ivMode == MODE_TREE) {
			calcBBoxChildren(n);
		}
	}
}

/** Return the cell. The cell contains row/column integer values.
 * @See JctCell
 */
public JctCell cellHitTest (int x,int y) {
	JctCell cell = ivGridView.cellHitTest(x,y);

	return cell;
}

/**
 * The index 'to' is a top level child index in the non tree modes and an ivNodeList position in
 * the tree modes. The same holds for regSelect, shiftSelect and unionSelect.
 */
void ctrlSelect (int to) {

	// Without multi select a toggle first clears the selection, with a deselect event for every
	// node that was selected.
	if (!ivMultiSelect) {
		broadcastSelectEvent(false,getSelected());
		setAllSelected(false);
	}

	ivPivotIndex = to;

	if (!isTreeMode()) { //current mode will just do all list types even big icon mode.
		setNodeCursor(getNodeAt(to), true);
	} else {
		setNodeCursor((JctNode)ivNodeList.elementAt(to), true);
	}

	// The event carries the new state of the cursor node: a selected node is reported as
	// deselected.
	boolean what = ivCursor.getSelected();

	if (ivCursor.getSelected()) {
		broadcastSelectEvent(false, ivCursor);
	} else {
		broadcastSelectEvent(true, ivCursor);
	}

	ivCursor.setSelected(! what);
}

private void cursorLineIncrement (boolean up) {

	if (ivMode == MODE_TREE) {
		// A cursor not in ivNodeList gives -1, which moves down to the first node and not up. At
		// either end the cursor stays but is selected and reported again.
		int index = ivNodeList.indexOf(ivCursor);

		if (up && index > 0) {
			ivCursor = (JctNode)ivNodeList.elementAt(index - 1);
		} else if (!up && index < (ivNodeList.size() - 1)) {
			ivCursor = (JctNode)ivNodeList.elementAt(index + 1);
		}

		ivCursor.setSelected(true);
		setNodeCursor(ivCursor, true);
		broadcastSelectEvent(true, ivCursor);
		repaint(10);
	}
}

/** Moves the tree view one page up or down.
 * @param up True if it should go up one page.
 * @param scrollbar True if only the view should scroll, without moving the cursor or the selection.
 * @param shift True to extend the selection from the pivot node to the new cursor node.
 * @param ctrl True to toggle the selection of the new cursor node.
 */
public void cursorPageIncrement (boolean up, boolean scrollbar, boolean shift, boolean ctrl) {
	// The visible range must match the current scroll position before it is used below.
	updateViewport();

	if (ivMode == MODE_TREE) {		
		JctNode nextNode = null;
		int index = ivNodeList.indexOf(ivCursor);
		int nextNodeIndex = 0;

		if (!up) {
			// Page down first moves to the last fully visible node. Only when the cursor is
			// already there, or only the view should scroll, does it jump a page. E.g. visible 10
			// to 19 jumps to 28, clamped to the last node.
			if (!scrollbar && index != ivVPTo) {
				nextNodeIndex = ivVPTo;
				nextNode = (JctNode)ivNodeList.elementAt(nextNodeIndex);
			} else {
				nextNodeIndex = Math.min(ivVPTo + (ivVPTo - ivVPFrom), ivNodeList.size() - 1);
				nextNode = (JctNode)ivNodeList.elementAt (nextNodeIndex);
			}
		} else if (up) {
			if (!scrollbar && index != ivVPFrom) {
				nextNodeIndex = ivVPFrom;
				nextNode = (JctNode)ivNodeList.elementAt(nextNodeIndex);
			} else {
				// Page up mirrors page down, clamped at index 0.
				nextNodeIndex = Math.max(ivVPFrom - (ivVPTo - ivVPFrom), 0);
				nextNode = (JctNode)ivNodeList.elementAt(nextNodeIndex);
			}
		}

		if (!scrollbar) {
			setNodeCursor(nextNode, true);

			// Shift extends from the anchor only when one exists; otherwise the key acts as a
			// plain move.
			if (shift && ivPivotIndex >= 0) {
				shiftSelect(nextNodeIndex);
			} else if (ctrl) {
				ctrlSelect(nextNodeIndex);
			} else {
				regSelect(nextNodeIndex);
			}
		}

		expose(nextNode);
	}
}

//Push the internal structure to the grid view.
public void detailsRefresh() {
	// updateGridView does nothing unless the grid is dirty, so the flag is set first.
	ivGridDirty = true;
	updateGridView();
	repaint(10);
}

/** Draws the nodes into the image of the given pane.
* @param scroll The scroll panel that owns the pane.
* @param pane The pane to draw to.
*/
public void drawPanel(MultiPanelScroll scroll, JctMultiPane pane) {
	Graphics g = pane.getImage().getGraphics();
	drawPanel(scroll, pane, g);

	g.dispose();
}

public void drawPanel(MultiPanelScroll scroll, JctMultiPane pane, Graphics g) {
	// The whole pane is cleared before the nodes in its bounds are painted, so areas without nodes
	// show the background.
	g.setColor(ivMultiOwnerDraw.getBackground());

	Rectangle paneBounds = pane.getBounds();
	g.fillRect(0, 0, paneBounds.width, paneBounds.height);

	g.setColor(Color.black);
	paintRegion(g, paneBounds);
}

/**
 * The event is sent before the state changes, so listeners still see the old state, for example to
 * add children before an expand.
 */
void expandCollapse (JctNode nd, boolean expand) {

	invalidateInternalLayout();
	JctViewContainerMessageEvent evt = new JctViewContainerMessageEvent (this);

	if (expand) {
		evt.initNodeExpand(nd, null);
		sendEvent(evt);
		nd.setExpanded(true);

	} else {
		// Walks up from the cursor to find whether it lies inside the subtree being collapsed.
		JctNode iter = ivCursor;

		while (iter!=null && iter!=nd) {
			iter = iter.getParent();
		}

		evt.initNodeCollapse(nd, null);
		sendEvent(evt);

		// A cursor hidden by the collapse moves to the collapsed node, so it stays on a visible
		// node.
		if (iter!=null) {
			ivCursor = nd;
		}

		nd.setExpanded(false);
	}
	invalidate();
	invalidateInternalLayout();
	repaint(10);
}

/**
 * Forces a relayout as well as a redraw of the node's current bounds, unlike nodeDisplayInvalid.
 */
void expandInvalid(JctNode nd) {
	invalidateInternalLayout();

	if (ivMode == this.MODE_DETAILS || ivMode == this.MODE_DETAILS_TREE) {
		ivGridDirty = true;
	}
	
	invalidateVirtualArea(nd.bounds());
}

/** Scrolls the pane such that the given node is visible.
*/
public void expose(JctNode nd) {
synchronized (getTreeLock () ) {
	Dimension thisSize = ivMultiOwnerDraw.getVisibleSize();
	Rectangle viewPort = ivMultiOwnerDraw.getViewport();

	if (ivMode == MODE_TREE || ivMode == MODE_DETAILS_TREE) {
		//expand the tree to view the nodes parents.
		JctNode parent = nd.getParent();

		while (parent != ivNodes) {
			if (!parent.isExpanded()) {
				layoutDirty();
				parent.setExpanded(true);
			}

			parent = parent.getParent();
		}

		// The layout must be current before scrolling, because the expansion above changes node
		// positions and ivNodeList.
		validateInternalLayout();
	}

	if (ivMode == MODE_DETAILS_TREE) {
		int row = ivNodeList.indexOf(nd) + 1;

		if (row > 0) {
			ivGridView.repaint();
			ivGridView.expose(new JctCell(row, 1));
		}

	} else if (ivMode == MODE_DETAILS) {
		// Grid row 0 is the header, so a top level node at index i is row i + 1. A node that is
		// not top level gives index -1, row 0, and is not scrolled to.
		int row = ivNodes.getIndexOfChild(nd) + 1;

		if (row > 0) {
			ivGridView.expose(new JctCell(row, 1));
		}	

	} else {
		Rectangle nodeBounds = nd.getNodeBBox();
		nodeBounds.x -= viewPort.x;
		nodeBounds.y -= viewPort.y;

		// Bounds are relative to the viewport now; dx and dy are the smallest moves that bring the
		// node fully into view. A node larger than the view is aligned at its left or top edge.
		// E.g. view width 200, node at x 180 with width 50: dx is 30.
		int dx = 0, dy = 0;

		/*
		This code handles checking for the node not being in the current viewport, and if so minimally moving
		the position of the viewport so that the full node is viewable.
		*/
		if (nodeBounds.width > thisSize.width && (nodeBounds.x < 0 || nodeBounds.x + nodeBounds.width > thisSize.width)) {
			dx = nodeBounds.x;
		} else if (nodeBounds.x < 0) {
			dx = nodeBounds.x;
		} else if (nodeBounds.x + nodeBounds.width > thisSize.width) {
			dx = nodeBounds.x + nodeBounds.width - thisSize.width;
		}

		if (nodeBounds.height > thisSize.height && (nodeBounds.y<0 || nodeBounds.y + nodeBounds.height > thisSize.height)) {
			dy = nodeBounds.y;
		} else if (nodeBounds.y < 0) {
			dy = nodeBounds.y;
		} else if (nodeBounds.y + nodeBounds.height > thisSize.height) {
			dy = nodeBounds.y + nodeBounds.height - thisSize.height;
		}

		ivMultiOwnerDraw.moveViewport(viewPort.x + dx, viewPort.y + dy);
		repaint(10);
	}
} /*sync*/
}

void focusGainedStubViewContainer(FocusEvent e) {

	if (! ivHasFocus) {
		// Focus changes what is drawn, the dashed cursor and, with setShowSelectionFocusOnly, the
		// highlight, so every area of the view is invalidated.
		ivMultiOwnerDraw.invalidateAll();
		ivHasFocus = true;
		repaint(10);
	}
}

void focusLostStubViewContainer(FocusEvent e) {

	if (ivHasFocus) {
		ivMultiOwnerDraw.invalidateAll();
		ivHasFocus = false;
		repaint(10);
	}
}

/** Returns the size needed to show all of the content of the current mode.
*/
public Dimension getActualPreferredSize(){
	Dimension pref = super.preferredSize();

	// Details modes report the grid's size; the other modes need an up to date layout to read the
	// virtual size.
	if ( (ivMode == MODE_DETAILS) || (ivMode == MODE_DETAILS_TREE)) {
		pref = ivGridView.preferredSize();
	} else {
		validateInternalLayout();
		pref.width = ivVirtualSize.width;
		pref.height = ivVirtualSize.height;
	}

	return pref;
}

public int getAutoFlags(){
	return ivAutoFlags;
}

/** Return the component in the given cell of the details grid.
 * @See JctCell
 */
public Component getComponentCell (JctCell j) {
	Component comp = ivGridView.getAt(j.row,j.column);
	return comp;
}

public int getDetailsAutoLayout() {
	return ivAutoLayoutDetails;
}

/** Gets the border style of the details grid.
 */
public int getDetailsBorderStyle() {
	return ivGridView.getDrawBorderStyle();
}

/** Returns the column alignment.
 * @param column The column index to get its alignment information.
 * @return One of the JctGridDesc alignment values.
 */
public int getDetailsColumnAlign (int column) {
synchronized (getTreeLock () ) {
	return ivGridView.getColumnDescriptor(column+1).getAlignment();
} /*sync*/
}

/** Returns the column of the last click in the details grid, or -1 if
 * there was no click.
 */
public int getDetailsColumnClicked () {
	// Grid column c is public column c - 1; no click gives -1.
	JctCell cell = ivGridView.getLastClick();

	if (cell == null) {
		return -1;
	}

	return cell.column-1;
}

/** Returns the header component of the column.
 */
public Component getDetailsColumnHeader (int column) {
	return ivGridView.getAt(0,column+1);
}

public int getDetailsColumnHeaderAlign() {

synchronized (getTreeLock () ) {
	return ivGridView.getRowDescriptor(0).getAlignment();
} /*sync*/
}

/** Returns the column size.
 * @param column The column to get the size.
 * @return The size in pixels of the column.
 */
public int getDetailsColumnSize (int column) {
	return ivGridView.getColumnDescriptor(column+1).getSize();
}

/** Get the current state of the columns for the details view mode.
 * @return A vector of Integers holding the data map of every grid column.
 */
public Vector getDetailsColumnState() {
	// Holds every grid column, the hidden column 0 included, so it has getNumDetailsColumns() + 1
	// entries.
	Vector vect = new Vector();

	for (int x = 0; x < ivGridView.getNumColumns(); x++) {
		int val = ivGridView.getColumnDescriptor(x).getDataMap();
		vect.addElement(new Integer(val));
	}

	return vect;
}

public JctNode getDetailsNodeClicked() {
	JctCell cell = ivGridView.getLastClick();

	if (cell != null) {
		// Column 1 holds the node of every data row. The header row holds a Label, so a header
		// click returns null.
		if (ivGridView.getAt(cell.row, 1) instanceof JctNodeWrap) {
			JctNodeWrap wrap = (JctNodeWrap)ivGridView.getAt(cell.row, 1);
			return wrap.getNode();
		}
	}

	return null;
}

/** Gets the split of the details grid between its fixed and floating area.
 */
public JctCell getDetailsSplit() {
	JctCell orgSplit = ivGridView.getSplit();
	// Rows are unchanged; the column shifts by one for the hidden grid column, and setDetailsSplit
	// adds it back.
	JctCell newCell = new JctCell(orgSplit.row, orgSplit.column-1);
	return newCell;
}

/** Returns the node that is highlighted as the drop target, or null.
 */
public JctNode getDropHighlight() {
	return ivDropHighlight;
}

public boolean getHScrollActive(){
	return ivMultiOwnerDraw.getHScrollActive();
}

public int getHandleSize() {
	return ivHandleSize;
}

public int getIndexOfNode(JctNode node) {
	return ivNodes.getIndexOfChild(node);
}

public Dimension getLargeIconGaps() {

	// A copy: changing it leaves the gaps as they are; setLargeIconGaps changes them.
	return new Dimension(ivLargeIconGaps.width, ivLargeIconGaps.height);
}

public int getLargeIconWrapMode () {
	return ivLargeIconWrapMode;
}

public Component getLastDetailsComponentClicked() {
	return ivGridView.getLastHitComponent();
}

public boolean getLastHitHandle() {
	return ivLastHitHandle;
}

/** Gets the last selected node.
 * @return The last selected node or null if the last click hit no node.
 */
public JctNode getLastSelected() {
	return ivLastSelected;
}

/** Return the current mode.
 */
public int getMode() {
	return ivMode;
}

/** Gets whether or not a node can be selected when other nodes are selected.
 * @return True if the node can be selected when other nodes are selected.
 */
public boolean getMultiSelect() {
	return ivMultiSelect;
}

/** Return the top level node at the index.
 * @param index The child index of the node.
 */
public JctNode getNodeAt(int index) {
	return ivNodes.getChildAt(index);
}

/** Returns the node with the keyboard cursor.
* @see JctNode
*/
public JctNode getNodeCursor() {
	return ivCursor;
}

/** Returns the number of columns of the details grid without the hidden first column.
 */
public int getNumDetailsColumns () {
	return ivGridView.getNumColumns()-1;
}

/** Return the current number of top level nodes.
 * @return The number of children nodes of the hidden root node.
 */
public int getNumNodes() {
	return ivNodes.getNumChildren();
}

/** Return the root of the tree.
 * @return The first top level node, or null if there is none.
 */
public JctNode getRoot() {
	if (ivNodes.getNumChildren() > 0) {
		return ivNodes.getChildAt(0);
	}

	return null;
}

/** Return all of the selected items.
 * @return A list of nodes that are currently selected.
 */
public Vector getSelected() {
synchronized (getTreeLock () ) {
	Vector vect = new Vector();

	// Non tree modes scan only the top level nodes. Tree modes scan ivNodeList, so selected nodes
	// under collapsed parents are not returned.
	if (!isTreeMode()) {
		for (int i = 0; i < getNumNodes(); i++) {
			JctNode n = getNodeAt(i);
			boolean val = n.getSelected();

			if (val) {
				vect.addElement(n);
			}
		}
	} else {
		for (int i = 0; i < ivNodeList.size(); i++) {
			JctNode n = (JctNode)ivNodeList.elementAt(i);

			if (n.getSelected()) {
				vect.addElement(n);
			}
		}
	}

	return vect;
} /*sync*/
}

/** Gets the selected color of a nodes background.
 */
public Color getSelectedColor() {
	return ivSelectColor;
}

/** Get the selected treeNode. */
public JctNode getSelectedNode() {
	return ivSelectedNode;
}

public Object[] getSelectedObjects() {
	Vector vect = getSelected();
	Object[] ar = new Object[vect.size()];

	for (int i = 0; i < vect.size(); i++) {
		ar[i] = vect.elementAt(i);
	}

	return ar;
}

public boolean getShowExample(){
	return ivShowExample;
}

public boolean getShowSelectionFocusOnly() {
	return ivShowSelectionFocusOnly;
}

public boolean getSortMode(){
	return ivSortEnable;
}

/** Get the current value of the tool tip.
 * Also see setToolTip.
 */
public String getToolTip () {
	return ivMultiOwnerDraw.getToolTip();
}

public Dimension getTopLeftIconSpace() {
	return new Dimension(ivTopLeftLayout.x, ivTopLeftLayout.y);
}

public Color getTreeLineColor() {
	return ivTreeLineColor;
}

public boolean getVScrollActive(){
	return ivMultiOwnerDraw.getVScrollActive();
}

/** Returns the node at the given view location, or null.
 */
public JctNode hitTest(int x, int y) {

	// In the details modes the header row and the hidden column give null. A hit in any other
	// column returns the node of that row from column 1.
	if (ivMode == MODE_DETAILS || ivMode == MODE_DETAILS_TREE) {
		JctCell hitCell = ivGridView.cellHitTest(x, y);

		if (hitCell != null) {
			if (hitCell.row > 0) {
				if (hitCell.column > 0) {
					Component hitComp = ivGridView.getAt(hitCell.row, 1);
					JctNode nd = ((JctNodeWrap)hitComp).getNode();

					return nd;
				}
			}
		}

		return null;
	}
	// Other modes hit test in virtual coordinates, so the viewport origin is added.
	Rectangle viewport = ivMultiOwnerDraw.getViewport();
	int tx = x + viewport.x;
	int ty = y + viewport.y;

	return recursiveHitTest(tx, ty, ivNodes);
}

public boolean imageUpdate(Image img, int flags, int x, int y, int w, int h) {
	boolean val = super.imageUpdate (img, flags, x, y, w, h);

	return val;
}

private void init(int mode, int numDetailsColumns) {
setInsets(new Insets(1, 1, 1, 1));
setDragDropEnabled(false);
super.setLayout(new GridLayout(1,1));
JctPassThroughAdapter pt = new JctPassThroughAdapter(this);

//create the center card panel that holds the icon/tree view and the details grid.
ivCenterPanel = new JctPanel();
ivCenterCard = new CardLayout();
ivCenterPanel.setLayout(ivCenterCard);
add(ivCenterPanel);

//add our hidden root node.
ivNodes = new JctNode("", null);
ivNodes.reshape(0, 0, 0, 0);
// The hidden root must stay expanded: hit testing only looks at children of expanded nodes, and
// expose stops at it.
ivNodes.setExpanded(true);
ivNodes.setContainer(this);

//create the icon and tree view.
ivMultiOwnerDraw = new MultiPanelScroll(this);
ivMultiOwnerDraw.addMouseListener(new JctViewContainer.IMouseAdapter(this));
ivMultiOwnerDraw.addKeyListener(new JctViewContainer.IKeyAdapter(this));
JctViewContainer.IFocusAdapter focus = new JctViewContainer.IFocusAdapter(this);
// The same focus listener is on this container and on the view; the focus flag keeps a second
// event from redrawing again.
ivMultiOwnerDraw.addFocusListener(focus);
addFocusListener(focus);
pt.addSource(ivMultiOwnerDraw);

ivMultiOwnerDraw.setCacheMode(2);

// Card order matters: the icon/tree view is added first and the grid last, and setMode switches
// with first() and last().
ivCenterPanel.add("2", ivMultiOwnerDraw);

//create the details grid.
ivGridView = new JctGrid(0, numDetailsColumns);
ivGridView.setDrawBorderStyle(1);
ivCenterPanel.add("1", ivGridView);
// Row 0 is the header and column 0 is a hidden column; node rows and columns start at 1.
ivGridView.getRowDescriptor(0).setSize(25);
ivGridView.getColumnDescriptor(0).setSize(25);
ivGridView.getColumnDescriptor(0).setVisible(false);
ivGridView.setMultiSelect(true);
ivGridView.getRowDescriptor(0).setAlignment(JctGridDesc.ALIGN_CENTER);
ivGridView.getRowDescriptor(0).setSelectable(false);
ivGridView.setEndCap(true);

// header of the node column
ivGridView.setAt(0, 1, new Label("Nodes"));
ivGridView.getColumnDescriptor(1).setSize(200);

//alignment and disable sort of the rest of the columns.
int col;
for (col = 1; col <= numDetailsColumns; col++) {
	ivGridView.getColumnDescriptor(col).setAlignment(JctGridDesc.ALIGN_LEFT);
	ivGridView.getColumnDescriptor(col).setSelectorActive(false);
}

for (col = 2; col <= numDetailsColumns; col++) {
	ivGridView.getColumnDescriptor(col).setSelectorActive(false);
}

add("Center", ivCenterPanel);

//listen to the grid for selection, mouse and edit messages.
ivGridView.addItemListener(new JctViewContainer.IGridItemAdapter());
ivGridView.addMouseListener(new IGridMouseAdapter(this));
ivGridView.addJctGridMessageListener(new IGridMessageAdapter());

//shows either the details grid or the icon/tree view.
setMode(mode);
pt.addSource(ivGridView);
setFocusRequest(false);
		
super.setBackground(SystemColor.control);
setBackground(Color.white);
}

/** Adds the provided node to the list of top level nodes at the given location.
 * @param node The node to add.
 * @param index The child index where the node should be added.
 * @see addNode()
 */
public void insertNode(JctNode node, int index) {
synchronized (getTreeLock () ) {
	ivNodes.insertChildAt(node, index);
	ivGridDirty = true;
	layoutDirty();
	repaint(10);
} /*sync*/
}

/** Lays out the nodes for the current mode, sorting them first if sorting is enabled,
 * and updates the grid and the virtual area.
 */
private void internalLayout() {
synchronized (getTreeLock () ) {
	// Sorting runs before the layout, so positions follow the sorted order.
	if ((ivMode == MODE_SMALL_ICONS) || (ivMode == MODE_LARGE_ICONS)) {
		if (ivSortEnable) {
			ivNodeSorter.setParentNode(ivNodes);
			ivNodeSorter.sort();
		}

		layoutLeftRight();
	} else if (ivMode == MODE_DETAILS) {
		if (ivSortEnable) {
			ivNodeSorter.setParentNode(ivNodes);
			ivNodeSorter.sort();
		}
		layoutTopDown(false);
		updateGridView();
	} else if (ivMode == MODE_TREE || ivMode == MODE_DETAILS_TREE) {
		// sortTree sorts the children of expanded nodes only.
		if (ivSortEnable) {
			sortTree(ivNodes);
		}
		layoutTree();		
	} else {
		if (ivSortEnable) {
			ivNodeSorter.setParentNode(ivNodes);
			ivNodeSorter.sort();
		}
		layoutTopDown(true);
	}
	// In MODE_DETAILS the grid was rebuilt above and is no longer dirty, so this call does nothing
	// there.
	updateGridView();
	// The virtual area sets the scroll range of the view.
	calcBBox();
	ivMultiOwnerDraw.setVirtualArea(0,0, ivVirtualSize.width, ivVirtualSize.height);
} /*sync*/
}

/** Invalidates the container so it can be re-layed out.*/
public void invalidate() {
// Any AWT invalidate also marks the node layout dirty, so the next layout() or draw lays the nodes
// out again.
invalidateInternalLayout();
super.invalidate();
}

/** Invalidate the layouts so that a relayout of the component can happen.
 */
private void invalidateInternalLayout() {
	ivGridDirty = true;
ivInternalLayoutDirty = true;
}

private void invalidateVirtualArea(Rectangle rect) {
	// Rectangles gather as a union until validateVirtualArea flushes them: (0,0,10,10) and
	// (20,5,10,10) give (0,0,30,15).
	if (ivDirtyRectValid) {
		ivDirtyRect.add(rect);
	} else {
		ivDirtyRect.reshape(rect.x, rect.y, rect.width, rect.height);
		ivDirtyRectValid = true;
	}
}

public boolean isAllDetailsRowSelect(){
	return ivAllRowSelected;
}

/** Returns whether the last click in the details grid was on the header row.
 */
public boolean isDetailsColumnClickHeader() {
	JctCell cell = ivGridView.getLastClick();

	if ((cell != null) && (cell.row == 0)) {
		return true;
	}

	return false;
}

public boolean isFocusTraversable() {
	return ivFocusTraversable;
}

public boolean isPreloadImages() {
	return ivPreloadImages;
}

public boolean isSelected(){
	if(ivGridView.getNumSelections()>0){
		return true;
	}else{
		return false;
	}
}

/** Returns whether the tool tip is enabled.
*/
public boolean isToolTipEnabled() {
	return ivMultiOwnerDraw.isToolTipEnabled();
}

private boolean isTreeMode() {
	return (ivMode == MODE_TREE || ivMode == MODE_DETAILS_TREE);
}

void itemStateChangedGridStub(ItemEvent e) {
	if (e.getItemSelectable() == ivGridView) {
		if (e.getItem() instanceof JctCell) {
			JctCell cell = (JctCell)e.getItem();
			Component comp = ivGridView.getAt(cell.row, 1);

			if (comp instanceof JctNodeWrap) {
				// Only data rows carry a node. A selection in a detail column counts only when
				// ivDetailsRowAnySelect is set.
				if (cell.column == 1 || ivDetailsRowAnySelect) {
					JctNode nd = ((JctNodeWrap)comp).getNode();
					boolean sel;

					if (e.getStateChange() == e.SELECTED) {
						sel = true;
					} else {
						sel = false;
					}

					// An event is sent only when the node's state actually changes, so a row
					// selected through several cells is reported once.
					if (sel) {
						if (!nd.getSelected()) {
							nd.setSelected(true);
							broadcastSelectEvent(sel, nd);
						}
					} else if (nd.getSelected()) {
						nd.setSelected(false);
						broadcastSelectEvent(sel, nd);
					}

					// The other cells of the row follow the node's selection.
					if (ivAllRowSelected) {
						updateGridSelected(nd);
					}
				}
			}
		}
	}
}

/** Forwards a drag and drop event as an event of this container.
 */
public void jctDragDrop(JctDragDropEvent evt) {
	// Forwarded with this container as source; type, description, topic and position are copied.
	JctDragDropEvent event = new JctDragDropEvent(this);
	event.setTheInfo(evt.getSubType(),evt.getDescription(),evt.getTopic());
	event.setXY(evt.getX(),evt.getY());

	sendEvent(event);
}

void jctGridMessageStub(JctGridMessageEvent event) {
	// sub type 1 begins and 2 ends a detail cell edit.
	if ((event.getSubType() == 1) ||
	    (event.getSubType() == 2)) {

		JctCell cell = (JctCell)event.getTopic();
		JctNode nd = ((JctNodeWrap)ivGridView.getAt(cell.row, 1)).getNode();
		Component comp = ivGridView.getAt(cell.row,cell.column);

		if (event.getSubType() == 1) {
			JctViewContainerMessageEvent e = new JctViewContainerMessageEvent(this);
			// Detail indexes are grid columns minus 2; an edit in the node column gives -1.
			e.initDetailEditBegin(nd, comp, cell.column - 2);
			sendEvent(e);

		} else if (event.getSubType() == 2) {
			JctViewContainerMessageEvent e = new JctViewContainerMessageEvent(this);
			e.initDetailEditEnd(nd, comp, cell.column - 2);
			sendEvent(e);
		}
	}
}

void keyPressedStubViewContainer(KeyEvent e) {

	if (e.getKeyCode() == KeyEvent.VK_UP) {
		keyVertical(true, e);
	} else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
		keyVertical(false, e);
	}

	// Left, right and page keys act only in MODE_TREE; up, down and space work in every mode.
	if (ivMode == MODE_TREE && (e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT)) {

		if (ivCursor != null) {

			// Right moves into an expanded node's first child or expands a collapsed one. Left
			// collapses an expanded node, or moves to the parent unless the node is top level.
			if (e.getKeyCode() == KeyEvent.VK_RIGHT && ivCursor.getNumChildren() > 0) {
				if (ivCursor.isExpanded()) {
					setNodeCursor(ivCursor.getChildAt(0), true);
					ivCursor.setSelected(true);
					broadcastSelectEvent(true, ivCursor);
				} else if (! ivCursor.isExpanded()) {
					expose(ivCursor);
					expandCollapse(ivCursor, true);
				}
			} else if (e.getKeyCode() == KeyEvent.VK_LEFT) {
				if (ivCursor.isExpanded()) {
					expose(ivCursor);
					expandCollapse(ivCursor, false);
				} else if (ivCursor.getParent() != ivNodes) {
					setNodeCursor(ivCursor.getParent(), true);
					ivCursor.setSelected(true);
					broadcastSelectEvent(true, ivCursor);
				}
			}
		}
	} else if (ivMode == MODE_TREE && (e.getKeyCode() == KeyEvent.VK_PAGE_UP || e.getKeyCode() == KeyEvent.VK_PAGE_DOWN)) {
		if (e.getKeyCode() == KeyEvent.VK_PAGE_UP) {
			cursorPageIncrement(true, false, e.isShiftDown(), e.isControlDown());
		} else if (e.getKeyCode() == KeyEvent.VK_PAGE_DOWN) {
			cursorPageIncrement(false, false, e.isShiftDown(), e.isControlDown());
		}
	}

	if (e.getKeyCode() == KeyEvent.VK_SPACE) {
		// Ctrl+Space toggles the cursor node; Space alone selects it.
		if ((e.getModifiers() & e.CTRL_MASK) > 0) {
			if (!isTreeMode()) {
				ctrlSelect(ivNodes.getIndexOfChild(ivCursor));
			} else {
				int index = ivNodeList.indexOf(ivCursor);
				ctrlSelect(index);
			}
		} else{
			if (!isTreeMode()) {
				unionSelect(ivNodes.getIndexOfChild(ivCursor));
			} else {
				int index = ivNodeList.indexOf(ivCursor);
				unionSelect(index);
			}
		}

		repaint(10);
	}
}

/** Moves the cursor one node up or down and updates the selection.
 */
void keyVertical(boolean up, KeyEvent e) {
	if (ivCursor != null) {
		JctNode parent = ivCursor.getParent();
		int index, numNodes;

		// Outside the tree modes the cursor moves among its siblings; in the tree modes it moves
		// through ivNodeList.
		if (!isTreeMode()) {
			index = parent.getIndexOfChild(ivCursor);
			numNodes = parent.getNumChildren();
		} else {
			index = ivNodeList.indexOf(ivCursor);
			numNodes = ivNodeList.size();
		}

		if (up) {

			if (index > 0) {
				if (!isTreeMode()) {
					setNodeCursor(parent.getChildAt(index - 1),true);
				} else {
					setNodeCursor((JctNode)ivNodeList.elementAt(index - 1),true);
				}

				// Shift extends the range from the anchor and Ctrl moves only the cursor, keeping
				// the selection. Otherwise the new node becomes the only selection.
				if ((e.getModifiers() & e.SHIFT_MASK) > 0 && ivPivotIndex >= 0) {
					shiftSelect(index - 1);
				} else if ((e.getModifiers() & e.CTRL_MASK) <= 0) {
					regSelect(index - 1);
				}

				repaint(10);
			}
		} else {
			if (index < numNodes - 1) {
				if (!isTreeMode()) {
					setNodeCursor(parent.getChildAt(index + 1),true);
				} else {
					setNodeCursor((JctNode)ivNodeList.elementAt(index + 1),true);
				}

				if ((e.getModifiers() & e.SHIFT_MASK) > 0 && ivPivotIndex >= 0) {
					shiftSelect(index + 1);
				} else if ((e.getModifiers() & e.CTRL_MASK) <= 0) {
					regSelect(index + 1);
				}

				repaint(10);
			}
		}
	}
}

public void layout() {
synchronized (getTreeLock () ) {
	super.layout();
	validateInternalLayout();
	validateVirtualArea();
} /*sync*/
}

private void layoutChildren2(int x, Point Y, JctNode parentNode, int depth, long[] backFlags) {
	if (parentNode.getParent() != null) {
		// backFlags holds one bit per depth and is shared down the recursion. Bit 'depth' is set
		// while a real node's children are laid out and cleared from its last child on. The
		// children of the hidden root, which has no parent, leave it clear. E.g. a node with 3
		// children passes the bit set to the first 2 and clear to the third.
		backFlags[0] |= 1 << depth;
	}

	for (int i = 0; i < parentNode.getNumChildren(); i++) {
		if (i == parentNode.getNumChildren() - 1) {
			backFlags[0] &= ~(1L << depth);
		}

		JctNode nd = parentNode.getChildAt(i);
		nd.setDepth(depth);
		nd.setMode(3);
		nd.setImageSize(ivIconSize);
		nd.setTreeLineColor(ivTreeLineColor);
		nd.setBackLineFlags(backFlags);
		nd.setHandleSize(ivHandleSize);

		Dimension nodeSize = nd.preferredSize(this);

		// In details tree mode the grid places the nodes, so their bounds are left as they are.
		if (ivMode != MODE_DETAILS_TREE) {
			nd.reshape(0, Y.y, nodeSize.width, nodeSize.height);
		}

		// The order of ivNodeList is the display order; keyboard moves, range selection and
		// details tree rows all index into it.
		ivNodeList.addElement(nd);
		// Y is a shared Point, so each node at any depth starts right below the one laid out
		// before it.
		Y.y += nodeSize.height;

		if (nd.isExpanded()) {
			layoutChildren2(0, Y, nd, depth + 1, backFlags);
		}
	}
}

void layoutDirty() {
	invalidateInternalLayout();

	if (ivMode == this.MODE_DETAILS || ivMode == this.MODE_DETAILS_TREE) {
		ivGridDirty = true;
	}
}

/** Lays out the nodes in rows of equal width cells, wrapping at the container width.
 */
private void layoutLeftRight() {
	Dimension containerSize = size();
	int YRef = ivTopLeftLayout.y, XRef = ivTopLeftLayout.x, i = 0;
	int maxY = YRef, maxWidth = 0;

	//get the widest node.
	for (i = 0; i < ivNodes.getNumChildren(); i++) {
		JctNode nd = ivNodes.getChildAt(i);
		Dimension nodeSize = nd.preferredSize(this);
		maxWidth = Math.max(maxWidth, nodeSize.width);
	}

	for (i = 0; i < ivNodes.getNumChildren(); i++) {
		JctNode nd = ivNodes.getChildAt(i);
		nd.setTreeLineColor(ivTreeLineColor);

		Dimension nodeSize = nd.preferredSize(this);
		nodeSize.width = maxWidth;

		// Every cell takes the widest node's width so the columns line up. A row wraps when the
		// next cell plus the gap passes the container width: with width 200, left 5, cells 60 and
		// gap 15, nodes go at x 5 and 80, and the third wraps since 155 + 60 + 15 > 200.
		if (XRef + nodeSize.width + ivGaps.width > containerSize.width) {
			XRef = ivTopLeftLayout.x;
			YRef += maxY + ivGaps.height;

			maxY = ivTopLeftLayout.y;
		}

		nd.reshape(XRef, YRef, nodeSize.width, nodeSize.height);
		nd.validate(this);

		maxY = Math.max(nodeSize.height, maxY);
		XRef += nodeSize.width + ivGaps.width;
	}
}

/** Lays out the nodes top down, starting a new column at the container height if wrap is set.
 */
private void layoutTopDown (boolean wrap) {
	Dimension containerSize = size();
	int YRef = ivTopLeftLayout.y, XRef = ivTopLeftLayout.x, i = 0;
	int maxX = 0;

	for (i = 0;i < ivNodes.getNumChildren(); i++) {
		JctNode nd = ivNodes.getChildAt(i);
		nd.setTreeLineColor(ivTreeLineColor);
		// The node is laid out before its size is read, and again after reshape at its final
		// bounds.
		nd.layout(this);

		Dimension nodeSize = nd.preferredSize(this);

		// Only list mode wraps into a new column; details mode stacks all nodes in one column.
		if (YRef + nodeSize.height + ivGaps.height > containerSize.height && wrap) {
			YRef = ivTopLeftLayout.y;
			XRef += maxX + ivGaps.width;
			maxX = ivTopLeftLayout.x;
		}

		nd.reshape(XRef, YRef, nodeSize.width, nodeSize.height);
		nd.layout(this);

		maxX = Math.max(nodeSize.width, maxX);
		YRef += nodeSize.height + ivGaps.height;
	}
}

/** Lays out the expanded part of the tree and rebuilds the list of visible nodes.
* @see JctNode
*/
private void layoutTree() {
	Point Y = new Point(0, 0);
	int x = 0;

	// The list is rebuilt from scratch on every tree layout.
	ivNodeList.removeAllElements();
	long[] backFlags = new long[1];
	layoutChildren2(0, Y, ivNodes, 0, backFlags);
}

void lineIncrement (boolean up) {

	if (ivMode == MODE_TREE) {
		// Scrolls one node past the visible range without moving the cursor.
		updateViewport();

		if (!up && ivVPTo < (ivNodeList.size() - 1)) {
			JctNode nd = (JctNode)ivNodeList.elementAt(ivVPTo + 1);
			expose(nd);
		} else if (up  && ivVPFrom > 0) {
			JctNode nd = (JctNode)ivNodeList.elementAt(ivVPFrom - 1);
			expose(nd);
		}

		repaint(10);
	}
}

public Dimension minimumSize() {
	Dimension min = new Dimension(25, 25);	
	return min;
}

void mousePressedGridStub(MouseEvent e) {
	// Records the clicked node and the anchor before the expand is handled.
	mouseUpDownGrid(e);

	JctCell hitCell = ivGridView.cellHitTest(e.getX(), e.getY());

	// In details tree mode a single click on the handle or a double click anywhere in the node
	// column toggles the node. Other columns and the header are ignored here.
	if ((hitCell != null) && (hitCell.column == 1) && (hitCell.row > 0) && (ivMode == MODE_DETAILS_TREE)) {
		Component comp = ivGridView.getAt(hitCell.row, hitCell.column);
		JctNode ndHit = ((JctNodeWrap)comp).getNode();

		if (e.getClickCount() == 1) {
			Rectangle bounds = comp.bounds();

			// check if the mouse was down on the handle
			if (ivGridView.hitHandle(hitCell, e.getX(), e.getY())) {
				expandCollapse(ndHit, ! ndHit.isExpanded());
				layoutDirty();
				ivGridDirty = true;
				refresh();
			}
		} else if (e.getClickCount() == 2) {
			expandCollapse(ndHit, ! ndHit.isExpanded());
			layoutDirty();
			ivGridDirty = true;
			refresh();
		}
	}
}

/** Remembers the node under the mouse and, in tree mode, expands or collapses it on a handle
click or a double click, depending on the auto flags.
*/
void mousePressedStubViewContainer(MouseEvent e) {
	JctNode nd = hitTest(e.getX(), e.getY());
	ivLastSelected = nd;
	ivLastHitHandle = false;
	Rectangle viewport = ivMultiOwnerDraw.getViewport();

	if (nd != null) {
		int index;

		if (!isTreeMode()) {
			index = nd.getParent().getIndexOfChild(nd);
		} else {
			index = ivNodeList.indexOf(nd);
		}

		Rectangle nodeBounds = nd.bounds();

		if (ivMode == MODE_TREE) {
			// The handle test takes node local coordinates: view x plus viewport x minus node x.
			// E.g. click x 30, viewport x 100, node x 120 give 10.
			ivLastHitHandle = nd.isHitHandle(e.getX() + viewport.x - nodeBounds.x, e.getY() + viewport.y - nodeBounds.y);

			// Expanding happens on press. Selecting waits for release, which skips it when the
			// press hit the handle.
			if (e.getClickCount() == 1 && ivLastHitHandle && (ivAutoFlags & this.FLAG_AUTO_TREE_HANDLE_CLICK) > 0) {
				expandCollapse(nd, ! nd.isExpanded());
			} else if (e.getClickCount() == 2 && (ivAutoFlags & this.FLAG_AUTO_DBL_CLICK) > 0) {
				expandCollapse(nd, ! nd.isExpanded());
			}
		}
	}
}

void mouseReleasedGridStub(MouseEvent e) {
	mouseUpDownGrid(e);
}

/** Selects the node under the mouse unless a tree handle was hit.
*/
void mouseReleasedStubViewContainer(MouseEvent e) {

	if (ivLastHitHandle) {
		//don't want selections
		return;
	}

	JctNode nd = hitTest(e.getX(), e.getY());

	if (nd != null) {
		Rectangle nodeBounds = nd.bounds();
		Rectangle viewport = ivMultiOwnerDraw.getViewport();

		if (isTreeMode()) {
			// The handle is tested again at the release point, since the mouse may have moved.
			ivLastHitHandle = nd.isHitHandle(e.getX() + viewport.x - nodeBounds.x, e.getY() + viewport.y - nodeBounds.y);
		}

		if (!isTreeMode() || (isTreeMode() && !ivLastHitHandle)) {
			int lastIndex;

			if (!isTreeMode()) {
				lastIndex = nd.getParent().getIndexOfChild(nd);
			} else {
				lastIndex = ivNodeList.indexOf(nd);
			}

			if ((e.getModifiers() & e.SHIFT_MASK) > 0 && ivPivotIndex >= 0) {
				shiftSelect(lastIndex);
			} else if ((e.getModifiers() & e.CTRL_MASK) > 0) {
				ctrlSelect(lastIndex);
			} else {
				regSelect(lastIndex);
			}

			ivGridDirty = true;
			repaint(10);
		}
	}
}

private void mouseUpDownGrid(MouseEvent e) {
	Component comp = ivGridView.getLastHitComponent();

	if (comp instanceof JctNodeWrap) {
		JctNode nd = ((JctNodeWrap)comp).getNode();
		ivLastSelected = nd;

		// With Shift held the anchor stays, so the range extends from the earlier click.
		if (! e.isShiftDown()) {
			ivPivotIndex = ivNodes.getIndexOfChild(nd);
		}
	}
}

/**
 * Redraws the node's current bounds without relayout; expandInvalid is for changes of size or
 * children.
 */
void nodeDisplayInvalid(JctNode nd) {

	if (ivMode == this.MODE_DETAILS || ivMode == this.MODE_DETAILS_TREE) {
		ivGridDirty = true;
	}

	invalidateVirtualArea(nd.bounds());
}

private void paintChildren2(Graphics g, Rectangle worldRect) {
	// Tree mode paints only the nodes of ivNodeList, those under expanded parents; other modes
	// paint the top level nodes. Nodes outside the region are skipped.
	if (ivMode == MODE_TREE) {
		for (int i = 0; i < ivNodeList.size(); i++) {
			JctNode nd = (JctNode)ivNodeList.elementAt(i);
			Rectangle nodeBounds = nd.bounds();

			if (worldRect.intersects(nodeBounds)) {
				paintNode(nd, g, nodeBounds);
			}
		}

		return;
	}

	for (int i = 0; i < ivNodes.getNumChildren(); i++) {
		JctNode nd = ivNodes.getChildAt(i);
		Rectangle nodeBounds = nd.bounds();

		if (worldRect.intersects(nodeBounds)) {
			paintNode(nd, g, nodeBounds);
		}
	}
}

public void paintG(Graphics g) {
synchronized (getTreeLock () ) {
	super.paintG(g);
} /*sync*/
}

private void paintNode(JctNode nd, Graphics g, Rectangle nodeBounds) {
	g.translate(nodeBounds.x, nodeBounds.y);

	nd.paint(g, this, true);

	// With setShowSelectionFocusOnly the highlight is drawn only while the container has focus.
	if (ivShowSelectionFocusOnly) {
		if (ivHasFocus) {
			nd.paintHighlight(g, ivSelectColor);
		}
	} else {
		nd.paintHighlight(g, ivSelectColor);
	}

	g.translate(-nodeBounds.x, -nodeBounds.y);
}

private void paintRegion(Graphics g, Rectangle region) {
	//set the 0,0 origin to the upper corner of the viewport.
	g.translate(-region.x, -region.y);

	//paint only the children inside the region.
	if (! (ivMode == MODE_DETAILS ||ivMode == this.MODE_DETAILS_TREE)) {
		// The details modes are drawn by the grid card, not here.
		paintChildren2(g, region);
	}

	g.translate(region.x, region.y);
}

public Dimension preferredSize() {
	return new Dimension(ivPrefSize.width,ivPrefSize.height);
}

private void recurseNodesToTreeMode (JctNode parent) {
	for (int i = 0; i < parent.getNumChildren(); i++) {
		JctNode child = parent.getChildAt(i);
		child.setMode(3);
		recurseNodesToTreeMode(child);
	}
}

private boolean recurseVisit (JctViewContainerVisitor visitor, JctNode parent, boolean visible, boolean painted) {

	for (int i = 0; i < parent.getNumChildren(); i++) {
		JctNode nd = parent.getChildAt(i);

		// A visitor returning true ends the whole walk. 'painted' skips visiting nodes outside the
		// viewport but still descends into them; 'visible' skips the children of collapsed nodes.
		if (!painted || nd.bounds().intersects(ivMultiOwnerDraw.getViewport())) {
			boolean rc = visitor.visit(this, nd);

			if (rc) {
				return true;
			}
		}

		if (visible && ! nd.isExpanded()) {
			continue;
		}

		boolean rc = recurseVisit(visitor, nd, visible, painted);

		if (rc) {
			return true;
		}
	}

	return false;
}

private JctNode recursiveHitTest (int x, int y, JctNode parent) {

	// Only children of expanded nodes are hit. All direct children are tested before any subtree,
	// so a node wins over its descendants.
	if (parent.isExpanded()) {
		for (int i = 0; i < parent.getNumChildren(); i++) {
			JctNode target = parent.getChildAt(i);
			Rectangle targetBounds = target.bounds();

			if (targetBounds.inside(x, y)) {
				return target;
			}
		}

		for (int i = 0; i < parent.getNumChildren(); i++) {
			JctNode target = parent.getChildAt(i);

			if (target.getNumChildren() > 0) {
				JctNode result = recursiveHitTest(x, y, parent.getChildAt(i));

				if (result != null) {
					return result;
				}
			}
		}
	}

	return null;
}

public void refresh() {
	// Order matters: invalidate marks the grid and layout dirty, the grid is rebuilt in the
	// details modes, then the nodes are laid out.
	invalidate();
	updateGridView();
	validateInternalLayout();
	repaint(10);

	ivMultiOwnerDraw.refresh();
}

void regSelect (int to) {
	// The anchor moves to the clicked node. The old selection is reported deselected before the
	// new node is selected.
	ivPivotIndex = to;
	broadcastSelectEvent(false, getSelected());
	setAllSelected(false);

	if (!isTreeMode()) {
		setNodeCursor(getNodeAt(to), true);
	} else {
		setNodeCursor((JctNode)ivNodeList.elementAt(to), true);
	}

	ivCursor.setSelected(true);
	broadcastSelectEvent(true, ivCursor);
}

/** Removes all of the nodes from the view container.
 */
public void removeAll() {
synchronized (getTreeLock () ) {
	ivNodes.removeAllChildren();
	ivGridDirty = true;
	layoutDirty();
	repaint(10);
} /*sync*/
}

/** Removes the given details column.
 * @param at Column to delete.
 */
public void removeDetailsColumn (int at) {
synchronized (getTreeLock () ) {
	if (at != 0) {
		ivGridView.deleteColumn(at+1);
		ivGridDirty = true;
	}
} /*sync*/
}

public void removeItemListener(ItemListener l) {
	ivItemListeners.removeListener(l);
}

public void removeJctViewContainerMessageListener(JctViewContainerMessageListener listener) {
	ivPostMan.removeListener(listener, new JctViewContainerMessageEvent(this));
}


/**  Remove the top level node at the indicated index.
 * @param index The index in the root's children.
 */
public void removeNode(int index) {
synchronized (getTreeLock () ) {
ivNodes.removeChildAt(index);
ivGridDirty = true;
layoutDirty();
repaint(10);
} /*sync*/
}

/**
 * Remove the node from the top level nodes.
 * @param node The node to remove from the root's children.
 */
public void removeNode(JctNode node) {
synchronized (getTreeLock () ) {
ivNodes.removeChild(node);
ivGridDirty = true;
layoutDirty();
repaint(10);
} /*sync*/
}

public void repaint() {
	// Both views are repainted, because either card may be shown.
	ivMultiOwnerDraw.repaint();
	ivGridView.repaint();
	super.repaint();
}

public void repaint(int x, int y, int width, int height) {
	ivMultiOwnerDraw.repaint(x, y, width, height);
	ivGridView.repaint(x, y, width, height);
	super.repaint(x, y, width, height);
}

public void repaint(long tm) {
	ivMultiOwnerDraw.repaint(tm);
	ivGridView.repaint(tm);
	super.repaint(tm);
}

public void requestFocus() {

	// Focus goes to the view of the visible card, so its key listener gets the keys.
	if (ivMode == MODE_DETAILS || ivMode == MODE_DETAILS_TREE) {
		ivGridView.requestFocus();
	} else {
		ivMultiOwnerDraw.requestFocus();
	}
}

protected void sendEvent(JctViewContainerMessageEvent event) {
	ivPostMan.sendEvent(event);
}

protected void sendEvent(ItemEvent e) {
	ivItemListeners.itemStateChanged(e);
}

public void setAllDetailsRowSelect(boolean val){
	ivAllRowSelected=val;
}

/** Selects or unselects all nodes.
 * @param val True to select all nodes.
 */
public void setAllSelected(boolean val) {
synchronized (getTreeLock () ) {
	if (!isTreeMode()) {
		for (int i = 0; i < getNumNodes(); i++) {
			getNodeAt(i).setSelected(val);
		}
	} else {
		for (int i = 0; i < ivNodeList.size(); i++) {
			((JctNode)ivNodeList.elementAt(i)).setSelected(val);
		}
	}

	refresh();
} /*sync*/
}

public void setAutoFlags(int flags){
	ivAutoFlags = flags;
}

public void setBackground(Color color) {

	// The views are null until init creates them.
	if (ivMultiOwnerDraw != null) {
		ivMultiOwnerDraw.setBackground(color);
	}

	if (ivGridView != null) {
		ivGridView.setBackground(color);
	}

	super.setBackground(color);
}

public void setCursor(Cursor cursor) {
	super.setCursor(cursor);

	if (ivGridView != null) {
		ivGridView.setCursor(cursor);
	}

	if (ivMultiOwnerDraw != null){
		ivMultiOwnerDraw.setCursor(cursor);
	}
}

public void setDetailsAutoLayout(int autoLayout) {
	ivAutoLayoutDetails = autoLayout;
	ivGridDirty = true;
}

/** Sets the border style of the details grid.
 * @param borderStyle The style of the border.
 */
public void setDetailsBorderStyle(int borderStyle){
	ivGridView.setDrawBorderStyle(borderStyle);
}

/** Sets the column alignment.
 * @param column The column to set the alignment.
 * @param position The alignment of the column. See JctGridDesc for alignment values.
 */
public void setDetailsColumnAlign (int column, int position) {
synchronized (getTreeLock () ) {
	ivGridView.getColumnDescriptor(column+1).setAlignment(position);
} /*sync*/
}

/** Sets the header component.
 * @param column The column of the header.
 * @param header The component to show in the header.
 */
public void setDetailsColumnHeader (int column, Component header) {
	ivGridView.setAt(0,column+1,header);
}

public void setDetailsColumnHeaderAlign(int position) {
synchronized (getTreeLock () ) {
	ivGridView.getRowDescriptor(0).setAlignment(position);
} /*sync*/
}

/** Sets the column size.
 * @param column The column to set the size.
 * @param width The size in pixels of the column.
 */
public void setDetailsColumnSize (int column, int width) {
synchronized (getTreeLock () ) {
	ivGridView.getColumnDescriptor(column+1).setSize(width);
} /*sync*/
}

/** Sets the data map of every grid column.
 * @param state A vector of Integers as returned by getDetailsColumnState.
 * @See getDetailsColumnState.
 */
public void setDetailsColumnState(Vector state) {
	// The state must have at least as many entries as the grid has columns, in the order
	// getDetailsColumnState returns them.
	for (int x = 0; x < ivGridView.getNumColumns(); x++) {
		int dataMap = ((Integer)state.elementAt(x)).intValue();
		ivGridView.getColumnDescriptor(x).setDataMap(dataMap);
	}

	invalidateInternalLayout();
	repaint(10);
}

/** Sets the split of the details grid between its fixed and floating area.
 */
public void setDetailsSplit(JctCell split) {
	JctCell newSplit = new JctCell(split.row, split.column+1);
	ivGridView.setSplit(newSplit);
	ivGridDirty = true;
	refresh();
}

/** Sets the node to highlight as the drop target, or null for none.
 */
public void setDropHighlight(JctNode node) {

	// Nothing happens when the node is already highlighted.
	if (ivDropHighlight != node) {
		ivDropHighlight = node;
		repaint(10);
		updateDropHighlight();
	}
}

public void setFocusTraversable(boolean val) {
	ivFocusTraversable = val;
}

public void setHScrollActive(boolean val) {
	ivMultiOwnerDraw.setHScrollActive(val);
	ivGridView.setHScrollActive(val);
}

/** Sets the size of the tree handles.
* @param size The size in pixels of the nodes handle.
*/
public void setHandleSize(int size) {
	ivHandleSize = size;
}

/** Sets the gaps between the nodes in the large icon view.
 */
public void setLargeIconGaps(int width, int height) {
	ivLargeIconGaps.width = width;
	ivLargeIconGaps.height = height;

	// Outside large icon mode the gaps are only stored; setMode applies them on the switch to
	// large icons.
	if (ivMode == MODE_LARGE_ICONS) {
		invalidateInternalLayout();
		ivGaps.width = ivLargeIconGaps.width;
		ivGaps.height = ivLargeIconGaps.height;
		repaint(10);
	}
}

public void setLargeIconWrapMode (int wrapMode) {
	ivLargeIconWrapMode = wrapMode;
	invalidateInternalLayout();
}

/** The layout of this container can't be changed.
 */
public void setLayout (LayoutManager layout) {}

/** Change the mode (one of the MODE_ constants) at runtime.
 */
public void setMode (int mode) {
synchronized (getTreeLock () ) {

	// Large icon, list and tree modes show the first card, the icon/tree view; the details modes
	// show the last card, the grid.
	if (mode == MODE_LARGE_ICONS) {
		ivCenterCard.first(ivCenterPanel);
		setMode(mode,new Dimension(32,32));
	} else if (mode == MODE_DETAILS || mode == MODE_DETAILS_TREE) {
		ivGridDirty = true;
		ivCenterCard.last(ivCenterPanel);
		setMode(mode,new Dimension(16,16));
		updateGridView();
	} else {
		ivCenterCard.first(ivCenterPanel);
		setMode(mode,new Dimension(16,16));
		invalidateInternalLayout();
	}

	ivMode = mode;
	// Rebuilds the example for the new mode when it is shown; otherwise nothing happens.
	setShowExample(getShowExample());
} /*sync*/
}

/** Changes the mode and the icon size of the nodes.
 */
public void setMode(int mode, Dimension iconSize) {
synchronized (getTreeLock () ) {
	// This does not switch the visible card; setMode(int) does that before calling here.
	ivMode = mode;

	// Large icons use the stored large icon gaps, all other modes 15 by 5.
	if (ivMode == MODE_LARGE_ICONS) {
		ivGaps.width = ivLargeIconGaps.width;
		ivGaps.height = ivLargeIconGaps.height;
	} else {
		ivGaps.height = 5;
		ivGaps.width = 15;
	}

	// Only top level nodes are set here. In details tree mode all descendants follow below, and
	// layoutTree sets tree nodes when it runs.
	for (int i = 0; i < ivNodes.getNumChildren(); i++) {
		JctNode nd = ivNodes.getChildAt(i);

		if (ivMode == MODE_LARGE_ICONS) {
			nd.setMode(1);
			nd.setWrapMode(ivLargeIconWrapMode);
		} else {
			nd.setMode(2);
		}

		nd.setImageSize(iconSize);
	}

	ivIconSize = iconSize;

	if (ivMode == MODE_DETAILS_TREE) {
		for (int i = 0; i < getNumNodes(); i++) {
			JctNode child = getNodeAt(i);
			child.setMode(3);
			child.setWrapMode(ivLargeIconWrapMode);
			recurseNodesToTreeMode(child);
		}
	}

	invalidate();
	invalidateInternalLayout();
	layoutDirty();
	repaint(10);
} /*sync*/
}

/** Sets whether or not nodes can be selected when other nodes are selected.
 * @param val True if the node can be selected if other nodes are selected.
 */
public void setMultiSelect(boolean val) {
	ivMultiSelect = val;
	ivGridView.setMultiSelect(val);
}

/** Sets the node with the keyboard cursor.
 * @param node The new cursor node.
 * @param exposeIt True to scroll the node into view.
 */
public void setNodeCursor (JctNode node, boolean exposeIt) {
synchronized (getTreeLock () ) {
	ivCursor = node;

	if (exposeIt) {
		expose(ivCursor);
	}
} /*sync*/
}

/** Sets the size returned by preferredSize.
 */
public void setPreferredSize (Dimension dim) {
	ivPrefSize.width = dim.width;
	ivPrefSize.height = dim.height;
}

public void setPreloadImages(boolean val) {
	ivPreloadImages = val;
}

/** Replaces all top level nodes with the given root node.
 */
public void setRoot(JctNode newRoot) {
synchronized (getTreeLock () ) {
	// addNode makes the new root the cursor, since it is then the only top level node.
	ivNodes.removeAllChildren();
	addNode(newRoot);
	layoutDirty();
	repaint(10);
} /*sync*/
}

/** Sets the background color of a node when it is selected.
 */
public void setSelectedColor (Color col) {
	ivSelectColor = col;
	ivGridView.setSelectedColor(col);

	repaint(10);
}

/** Sets the selected node. In single select tree mode the previously selected node is deselected.
* @param node Node to select.
* @see JctNode
*/
void setSelectedNode(JctNode node) {
synchronized (getTreeLock () ) {
	// In single select tree mode the previous node is deselected; otherwise selections add up.
	if (!ivMultiSelect && ivMode == MODE_TREE) {
		if ((ivSelectedNode != null) && (ivSelectedNode != node)) {
			ivSelectedNode.setSelected(false);
		}
	}

	ivSelectedNode = node;
} /*sync*/
}

public void setShowExample (boolean val) {

	if (val) {
		buildExample();	
	} else if (ivShowExample){
		// Turning the example off removes all nodes, not only the example ones.
		removeAll();
		refresh();
	}

	ivShowExample = val;
}

public void setShowSelectionFocusOnly(boolean val) {
	ivShowSelectionFocusOnly = val;
	ivGridView.setShowSelectionFocusOnly(val);
}

public void setSortMode(boolean val){
	ivSortEnable = val;
	invalidateInternalLayout();
	repaint(10);
}

/** Sets the text of the tool tip.
 */
public void setToolTip (String val) {

	if (ivMultiOwnerDraw!=null) {
		ivMultiOwnerDraw.setToolTip(val);
		ivGridView.setToolTip(val);
	}
}

/** Enables or disables the tool tip.
 */
public void setToolTipEnabled(boolean val) {

	if (ivMultiOwnerDraw!=null) {
		ivMultiOwnerDraw.setToolTipEnabled(val);
		ivGridView.setToolTipEnabled(val);
	}
}

public void setTopLeftIconSpace(int width, int height) {
	ivTopLeftLayout.x = width;
	ivTopLeftLayout.y = height;

	invalidate();
}

public void setTreeLineColor(Color color) {
	ivTreeLineColor = color;
	repaint(10);
}

public void setVScrollActive (boolean val) {
	ivMultiOwnerDraw.setVScrollActive(val);
	ivGridView.setVScrollActive(val);
}

void shiftSelect(int to) {
	broadcastSelectEvent(false,getSelected());
	setAllSelected(false);

	// The range is inclusive and the anchor is not moved, so repeated shift clicks extend from the
	// same node: anchor 7 and 'to' 3 select 3 to 7, five nodes.
	int fromIndex = Math.min (to, ivPivotIndex);
	int toIndex = Math.max (to, ivPivotIndex);

	if (ivMultiSelect) {
		for (int i = fromIndex; i <= toIndex; i++) {
			JctNode ind;

			if (!isTreeMode()) {
				ind = getNodeAt(i);
			} else {
				ind = (JctNode)ivNodeList.elementAt(i);
			}

			ind.setSelected(true);
		}
	} else {
		// Without multi select only the target node is selected.
		if (! isTreeMode()) {
			getNodeAt(to).setSelected(true);
		} else {
			((JctNode)ivNodeList.elementAt(to)).setSelected(true);
		}
	}

	if (!isTreeMode()) {
		setNodeCursor(getNodeAt(to), true);
	} else {
		setNodeCursor((JctNode)ivNodeList.elementAt(to), true);
	}

	// The select event lists every node selected after the range is applied.
	broadcastSelectEvent(true, getSelected());
}

/** Sort the details view by the column.
 * @param column The index of the column to sort.
 * @param ascending True to sort in ascending order.
 */
public void sortByDetailsColumn (int column, boolean ascending) {
	// The grid must hold the current rows before it is sorted.
	updateGridView();
	ivGridView.sort(column+1,ascending);
}

private void sortTree(JctNode parent) {

	// Children are sorted only under expanded nodes, but the walk goes into every subtree.
	if (parent.isExpanded()) {
		ivNodeSorter.setParentNode(parent);
		ivNodeSorter.sort();
	}

	for (int i = 0; i < parent.getNumChildren(); i++) {
		sortTree(parent.getChildAt(i));
	}
}

private void synchContainerWithGrid() {
	Component comp = ivGridView.getLastHitComponent();

	if (comp instanceof JctNodeWrap) {
		JctNode nd = ((JctNodeWrap)comp).getNode();
		ivLastSelected = nd;
	}
}

void unionSelect(int to) {

	if (!ivMultiSelect) {
		broadcastSelectEvent(false,getSelected());
		setAllSelected(false);
	}

	JctNode nd;

	if (!isTreeMode()) {
		nd = getNodeAt(to);
	} else {
		nd = (JctNode) ivNodeList.elementAt(to);
	}

	if (! nd.getSelected()) {
		broadcastSelectEvent(true, ivCursor);
	}
	nd.setSelected(true);
}

private void updateDropHighlight() {
	JctNode node = ivDropHighlight;

	// Only the details modes show the drop highlight in the grid; the other modes draw it in
	// afterMultiPanelDraw.
	if (ivMode == MODE_DETAILS || ivMode == MODE_DETAILS_TREE) {
		if (node == null) {
			ivGridView.setDropHighlight(null);
		} else {
			int row;

			// Rows are indexes plus one for the header. A node not found gives row 0 and leaves
			// the highlight as it was.
			if (ivMode == MODE_DETAILS) {
				row = ivNodes.getIndexOfChild(node)+1;
			} else {
				row = ivNodeList.indexOf(node)+1;
			}

			if (row > 0) {
				ivGridView.setDropHighlight(new JctCell(row,1));
			}
		}
	}
}

void updateGridSelected(JctNode nd) {
	int row = 0;

	// In details tree mode rows follow ivNodeList; otherwise the row comes from the sibling index.
	if (ivMode == MODE_DETAILS_TREE) {
		row = ivNodeList.indexOf(nd)+1;
	} else {
		row = nd.getParent().getIndexOfChild(nd)+1;		
	}

	if (ivAllRowSelected && nd.getSelected()) {
		ivGridView.addSelected(new JctCell(row,1));
	} else if (ivAllRowSelected && (!nd.getSelected())) {
		ivGridView.removeSelected(new JctCell(row,1));
	}

	// Same column cap as in updateGridView.
	for (int detail = 0;detail < nd.getNumDetails() &&
				detail < ivGridView.getNumColumns()-2;detail++) {
		ivGridView.setAt(row,detail+2,nd.getDetailAt(detail));

		if (ivAllRowSelected && nd.getSelected()) {
			ivGridView.addSelected(new JctCell(row,detail+2));
		} else if (ivAllRowSelected && (!nd.getSelected())) {
			ivGridView.removeSelected(new JctCell(row,detail+2));
		}
	}
}

/** Rebuilds the rows of the details grid from the nodes if the grid is dirty and a details mode is active.
 */
private void updateGridView () {
synchronized (getTreeLock () ) {
	if (ivGridDirty) {
		if (ivMode == MODE_DETAILS || ivMode == MODE_DETAILS_TREE) {
			// Outside the details modes the flag stays set, so the grid is rebuilt after the next
			// switch into a details mode.
			ivGridDirty = false;
			ivGridView.beginOperations();
			// Delete all rows in the structure and drawn grid.
			ivGridView.removeAllRows();
			ivGridView.clearGraphicSelection();

			// Row 0 is the header, so each top level node lands on row index + 1. In details tree
			// mode the expanded descendants follow their parent depth first, the same order
			// layoutTree gives ivNodeList.
			for (int index = 0; index < getNumNodes(); index++) {
				JctNode nd = getNodeAt(index);

				int row = ivGridView.addRow();
				ivGridView.setAt(row,1,new JctNodeWrap(nd));

				if (nd.getSelected()) {
					ivGridView.addSelected(new JctCell(row, 1));
				}

				// Grid column 0 is hidden and column 1 holds the node, so detail d goes to column
				// d + 2. At most getNumColumns() - 2 details are shown: with 5 grid columns,
				// details 0 to 2.
				for (int detail = 0;detail < nd.getNumDetails() &&
							detail < ivGridView.getNumColumns()-2;detail++) {
					ivGridView.setAt(row,detail+2,nd.getDetailAt(detail));

					if (ivAllRowSelected && nd.getSelected()) {
						ivGridView.addSelected(new JctCell(row,detail+2));
					}
				}

				if (ivMode == MODE_DETAILS_TREE) {
					nd.setMode(3);

					if (nd.isExpanded()) {
						updateGridViewRecursive(nd);
					}
				}
			}

			if (ivAutoLayoutDetails == AUTO_LAYOUT_BOTH) {
				ivGridView.autoLayout();
			} else if (ivAutoLayoutDetails == AUTO_LAYOUT_ROWS) {
				ivGridView.autoLayoutRows();
			} else if (ivAutoLayoutDetails == AUTO_LAYOUT_COLUMNS) {
				ivGridView.autoLayoutColumns();
			}

			ivGridView.endOperations();
			// Grid rows are indexes plus one; with no anchor (-1) this points at the header row 0.
			ivGridView.setPivot(ivPivotIndex + 1,1);
			updateDropHighlight();
			ivGridView.forceRefresh();
		}
	}
} /*sync*/
}

/**
 * Rows are added depth first and only below expanded nodes, in the order layoutTree builds
 * ivNodeList.
 */
private void updateGridViewRecursive(JctNode parent) {
	if (parent.isExpanded()) {
		for (int i = 0;i < parent.getNumChildren();i++) {
			JctNode nd = parent.getChildAt(i);
			nd.setMode(3);
			
			int row = ivGridView.addRow();
			ivGridView.setAt(row, 1, new JctNodeWrap(nd));

			if (nd.getSelected()) {
				ivGridView.addSelected(new JctCell(row, 1));
			}

			for (int detail = 0;detail < nd.getNumDetails() &&
					detail < ivGridView.getNumColumns()-2;detail++) {
				ivGridView.setAt(row, detail+2, nd.getDetailAt(detail));

				if (ivAllRowSelected && nd.getSelected()) {
					ivGridView.addSelected(new JctCell(row,detail+2));
				}
			}

			if (nd.isExpanded()) {
				updateGridViewRecursive(nd);
			}
		}
	}
}

/** Finds the indexes of the first and last fully visible nodes of the tree in the viewport.
*/
private void updateViewport() {

	Dimension drawSize = ivMultiOwnerDraw.getVisibleSize();
	Rectangle viewport = ivMultiOwnerDraw.getViewport();
	boolean begin = true;

	if (ivMode == MODE_TREE) {
		// ivVPFrom is the first node whose top is at or below the viewport top, and ivVPTo the
		// last one after it whose bottom still fits. The scan stops at the first node below the
		// view. With an empty list both keep their old values.
		for (int i = 0; i < ivNodeList.size(); i++) {
			Rectangle nodeSize = ((JctNode)ivNodeList.elementAt(i)).bounds();

			if ((nodeSize.y - viewport.y) >= 0 && begin) {
				ivVPFrom = i;
				begin = false;
			} else if ((nodeSize.y - viewport.y + nodeSize.height) <= drawSize.height && ! begin) {
				ivVPTo = i;

			} else if ((nodeSize.y - viewport.y) > drawSize.height) {
				return;
			}
		}
	}
}

private void validateInternalLayout() {

	if (ivInternalLayoutDirty) {
		internalLayout();
		// The flag is cleared only after the layout has run.
		ivInternalLayoutDirty = false;
	}
}

private void validateVirtualArea() {

	if (ivDirtyRectValid) {
		// The dirty area is flushed once and then forgotten.
		ivMultiOwnerDraw.invalidateArea(ivDirtyRect.x, ivDirtyRect.y, ivDirtyRect.width, ivDirtyRect.height);
		ivDirtyRectValid = false;
	}
}

public void visitAll (JctViewContainerVisitor visitor, JctNode optionalRoot) {

	if (optionalRoot != null) {
		recurseVisit(visitor, optionalRoot, false, false);
	} else {
		recurseVisit(visitor, ivNodes, false, false);
	}
}

private void visitLinear(JctViewContainerVisitor visitor, JctNode optionalRoot, boolean painted) {
	int index = 0;

	if (optionalRoot != null) {
		// optionalRoot must be in ivNodeList. The walk starts there and goes on to the end of the
		// list, not only through its subtree.
		index = ivNodeList.indexOf(optionalRoot);
	}
		
	for (; index < ivNodeList.size(); index++) {
		JctNode nd = (JctNode)ivNodeList.elementAt(index);

		if (painted && !nd.bounds().intersects(ivMultiOwnerDraw.getViewport())) {
			continue;
		}

		boolean rc = visitor.visit(this, nd);

		if (rc) {
			return;
		}
	}
}

public void visitPainted(JctViewContainerVisitor visitor, JctNode optionalRoot) {
	visitLinear(visitor, optionalRoot, true);
}

public void visitVisible(JctViewContainerVisitor visitor, JctNode optionalRoot) {
	visitLinear(visitor, optionalRoot, false);
}

class IScrollAdjustmentAdapter implements AdjustmentListener, Serializable {

	public IScrollAdjustmentAdapter() {}

	public void adjustmentValueChanged(AdjustmentEvent e) {}
}

static class IGridMouseAdapter extends MouseAdapter implements Serializable {
	private final JctViewContainer owner;

	public IGridMouseAdapter(JctViewContainer owner) {
		this.owner = owner;
	}

	public void mousePressed(MouseEvent e) {
		owner.mousePressedGridStub(e);
	}

	public void mouseReleased(MouseEvent e) {
		owner.mouseReleasedGridStub(e);
	}
}

class IGridItemAdapter implements ItemListener, Serializable {

	public IGridItemAdapter() {}

	public void itemStateChanged (ItemEvent e) {
		itemStateChangedGridStub(e);
	}
}

static class IMouseAdapter extends MouseAdapter implements Serializable {
	private final JctViewContainer owner;

	public IMouseAdapter(JctViewContainer owner) {
		this.owner = owner;
	}

	public void mousePressed(MouseEvent e) {
		owner.mousePressedStubViewContainer(e);
	}

	public void mouseReleased(MouseEvent e) {
		owner.mouseReleasedStubViewContainer(e);
	}
}

static class IKeyAdapter extends KeyAdapter implements Serializable {
	private final JctViewContainer owner;

	public IKeyAdapter(JctViewContainer owner) {
		this.owner = owner;
	}

	public void keyPressed(KeyEvent e) {
		owner.keyPressedStubViewContainer(e);
	}
}

static class IFocusAdapter extends FocusAdapter implements Serializable {
	private final JctViewContainer owner;

	IFocusAdapter (JctViewContainer owner) {
		this.owner = owner;
	}

	public void focusGained(FocusEvent e) {
		owner.focusGainedStubViewContainer(e);
	}

	public void focusLost(FocusEvent e) {
		owner.focusLostStubViewContainer(e);
	}
}

class IGridMessageAdapter implements JctGridMessageListener, Serializable {

	public void jctGridMessage (JctGridMessageEvent event) {
		jctGridMessageStub(event);
	}
}

}
