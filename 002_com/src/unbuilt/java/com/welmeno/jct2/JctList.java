/*
 * Shows arbitrary AWT components as the rows of a scrollable list with single or multiple
 * selection. Items live in an owner-drawn inner panel laid out by a JctCellLayout; that panel sits
 * in a null-layout scroll pane, and scrolling moves it to negative coordinates taken from the two
 * scrollbars. Selection is kept in a Hashtable keyed by component: checkboxes also carry their own
 * state and report through an item listener, while other items get a mouse listener whose presses
 * go through the control, shift or plain selection rules. Item and action events are re-sent with
 * the list as source through two delivery helpers.
 */
package com.welmeno.jct2;

import com.welmeno.jct.JctEventDeliveryUtil2;
import com.welmeno.jct.JctHeavyPanel;
import com.welmeno.jct.JctMultiPane;
import com.welmeno.jct.JctMultiPanelOwner;
import com.welmeno.jct.JctOwnerDrawPanel;
import com.welmeno.jct.JctOwnerDrawable;
import com.welmeno.jct.JctPanel;
import com.welmeno.jct.JctScrollbar;
import com.welmeno.jct.JctTrace;
import com.welmeno.jct.MultiPanelScroll;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class JctList extends JctPanel 
										implements	Serializable, 
													ItemSelectable,
							 						JctMultiPanelOwner
{
	/**
	 * Rows and columns that preferredSize reserves room for; the real column count lives in the
	 * cell layout, not in ivNumColumns.
	 */
	private int ivVisibleRows = 10;
	private int ivVisibleColumns = 2;
	private int ivNumColumns = 3;
	private boolean ivMultipleSelectMode = true;
	/**
	 * Index last passed to makeVisible; it is only stored here.
	 */
	private int ivLastVisible;
	/**
	 * Selected items, each stored as both key and value, so a selection is looked up by component
	 * identity rather than by index.
	 */
	private Hashtable ivSelectedObjects = new Hashtable();
	private JctEventDeliveryUtil2 ivItemDelivery = new JctEventDeliveryUtil2 ();
	private JctEventDeliveryUtil2 ivActionDelivery = new JctEventDeliveryUtil2 ();
	private JctOwnerDrawPanel ivInnerPanel;
	private Panel ivScrollPane = new JctHeavyPanel ();
	private JctScrollbar ivHScroll, ivVScroll;
	private IItemAdapterListElements ivItemAdapterElems = new IItemAdapterListElements ();
	private IMouseAdapterListElements ivMouseAdapterElems = new IMouseAdapterListElements (this);
	private JctCellLayout ivCellLayout;
	private JctTrace ivTrace = new JctTrace (this, true);
	/**
	 * While true, listContentChanged skips relayout so that batch selection changes do not
	 * validate once per item.
	 */
	private boolean ivTrans = false;
	/**
	 * ivPivot is the anchor of shift ranges, set by plain and control selection but left unchanged
	 * by shift selection; ivCursor is only declared here.
	 */
	int ivPivot = 0, ivCursor = 0;
	private MultiPanelScroll ivMScroll;
	boolean ivEventsOnMouseUp = false;
	private boolean ivDrawBorder = false;
	/**
	 * Scroll offset of the inner panel; in light mode it is applied as a Graphics translation in
	 * ownerDrawStub instead of moving the panel.
	 */
	private Point	ivOrigin = new Point (0,0);
	private boolean ivLightMode = false;

public JctList() {
	super (false);
	initList ();
}

public JctList(int rows) {
	super (false);
	setNumVisibleRows (rows);
	initList ();
}

/**
 * initList creates the cell layout, so setNumColumns must run after it; the row and column counts
 * are plain fields and can be set before.
 */
public JctList(int rowsVisible, int columnsVisible, int numColumns, boolean multipleMode) {
	super (false);
	setNumVisibleRows (rowsVisible);
	setNumVisibleColumns (columnsVisible);
	ivMultipleSelectMode = multipleMode;
	initList ();
	setNumColumns (numColumns);
}

public JctList(int rowsVisible, boolean multipleMode) {
	super (false);
	setNumVisibleRows (rowsVisible);
	ivMultipleSelectMode = multipleMode;
	initList ();
}

public void addActionListener(java.awt.event.ActionListener l) {
	ivActionDelivery.addListener (l);
}

/**
 * Unlike the indexed overload, this adds without holding the tree lock.
 */
public Component addItem(java.awt.Component item) {
	ivInnerPanel.add (item);
	itemAdded (item);
	return item;
}

public void addItem(java.awt.Component item, int index) {
	synchronized (getTreeLock ()) {
		ivInnerPanel.add (item, index);
		itemAdded (item);
	}
}

public void addItemListener(java.awt.event.ItemListener l) {
	ivItemDelivery.addListener (l);
}

/**
 * Called for either scrollbar, so both axes are recomputed from the current bar values.
 */
void adjustmentValueChangedStubJctList(java.awt.event.AdjustmentEvent e) {
	synchronized (getTreeLock ()) {
		updateViewport ();
	}
}

public void afterMultiPanelDraw(MultiPanelScroll scroll, Graphics g) {

}

public void beforeMultiPanelDraw(MultiPanelScroll scroll, Graphics g) {

}

public void beginTransaction() {
	ivTrans = true;
}
/**
 * Toggles the item in multiple select mode, otherwise selects only it.
 */
private void ctrlSelect(int index, boolean genEvent) {

	if (ivMultipleSelectMode) {
		if (isSelected (getItem (index))) {
			deselectImpl (index, genEvent);
		}else {
			selectImpl (index, genEvent);
		}
	}else {
		regSelect (index, genEvent);
	}
	ivPivot = index;
}

/**
 * Same steps as removeItem(int).
 */
public void delItem(int position) {
	synchronized (getTreeLock ()) {
		Component comp = ivInnerPanel.getComponent (position);
		ivInnerPanel.remove (position);
		itemRemoved (comp);
	}

}

/**
 * Like select, this sends no item event.
 */
public void deselect(int index) {
	synchronized (getTreeLock ()) {
		deselectImpl (index, false);
	}
}

public void deselectAll() {
	deselectAllImpl (false);
}

/**
 * Runs inside a transaction so each deselection does not trigger a relayout; the indexes are
 * copied first because deselecting changes the table being read.
 */
private void deselectAllImpl(boolean genEvent) {
	beginTransaction();
	int[] sels = getSelectedIndexes();
	for (int index = 0;index<sels.length;index++) {
		deselectImpl (sels[index], genEvent);
	}
	endTransaction();
}

/**
 * Updates the table or checkbox state first, then asks for a repaint so the blue highlight drawn
 * in ownerDrawStub disappears.
 */
private void deselectImpl(int index, boolean genEvent) {
	setSelected (ivInnerPanel.getComponent (index), false);
	repaint (10L);
	if (genEvent) {
		fireItemDeselectEvent (index);
	}
}

 /**
  * Draws through an offscreen Graphics taken from the pane's image and disposes it afterwards.
  */
 public void drawPanel (MultiPanelScroll scroll, JctMultiPane pane) {
 	Graphics g;
 	
 	g = pane.getImage ().getGraphics ();
 	drawPanel (scroll, pane, g);
 	g.dispose ();
 }

 /**
  * Outlines the pane one pixel inside its bounds in the scroll helper's background colour.
  */
 public void drawPanel (MultiPanelScroll scroll, JctMultiPane pane, Graphics g) {
 	g.setColor (ivMScroll.getBackground ());
	Rectangle paneBounds = pane.getBounds ();
	g.drawRect (0,0,paneBounds.width-1, paneBounds.height-1);
 }

/**
 * The flag is a plain boolean, so any endTransaction, including the one inside deselectAllImpl or
 * selectAllImpl, clears a transaction opened by a caller.
 */
public void endTransaction() {
	ivTrans = false;
}

/**
 * The item in the event is looked up by index at the time of firing, so this must run before the
 * item is removed.
 */
private void fireItemDeselectEvent(int index) {

	ItemEvent e = new ItemEvent(this, 0, getItem (index), 
					    ItemEvent.DESELECTED);
	sendItemEvent (e);
}

private void fireItemSelectEvent(int index) {
	ItemEvent e = new ItemEvent(this, 0, getItem (index), ItemEvent.SELECTED);
	sendItemEvent (e);
}

public boolean getDrawBorder() {
	return ivDrawBorder;
}
/**
 * Returns the position of the component in the inner panel, or -1 if it is not there.
 */
private int getIndexOfComp(Component comp) {
	for (int index = 0;index<ivInnerPanel.countComponents ();index++) {
		if (ivInnerPanel.getComponent (index) == comp) {
			return index;
		}
	}
	return -1;
}

public Component getItem(int index) {
	return ivInnerPanel.getComponent (index);
}

public int getItemCount() {
	return ivInnerPanel.getComponentCount ();
}

public java.awt.Component[] getItems() {
	return ivInnerPanel.getComponents ();
}

/**
 * Both row-based size queries ignore their argument and return a fixed 50 by 50.
 */
public Dimension getMinimumSize(int rows) {
	return new Dimension (50,50);
}

public int getNumColumns() {
	return ivCellLayout.getNumberColumns ();
}

public int getNumVisibleColumns() {
	return ivVisibleColumns;
}

public int getNumVisibleRows() {
	return ivVisibleRows;
}

public Dimension getPreferredSize(int rows) {
	return new Dimension (50,50);
}

/**
 * Hashtable enumeration order is unspecified, so with several items selected this returns one of
 * them, not necessarily the lowest index.
 */
public int getSelectedIndex() {
	synchronized (getTreeLock ()) {
		if (ivSelectedObjects.size () != 0) {
			Enumeration iter = ivSelectedObjects.elements ();
			Component comp = (Component) iter.nextElement ();
			return getIndexOfComp (comp);
		}
		return -1;
	}
}

/**
 * Indexes come out in table order, not sorted; an entry whose component is no longer in the panel
 * would appear as -1.
 */
public int[] getSelectedIndexes() {
	synchronized (getTreeLock ()) {
		int[] ind = new int[ivSelectedObjects.size ()];
		Enumeration iter = ivSelectedObjects.elements ();
		int index = 0;
		while (iter.hasMoreElements ()) {
			Component comp = (Component) iter.nextElement ();
			ind[index] = getIndexOfComp (comp);
			index++;
		}
		return ind;
	}
}

public Component getSelectedItem() {
	synchronized (getTreeLock ()) {
		int index = getSelectedIndex ();
		if (index >= 0) 
			return getItem (index);
		return null;
	}
}

public java.awt.Component[] getSelectedItems() {
	synchronized (getTreeLock ()) {
		Component[] comps = new Component[ivSelectedObjects.size ()];
		Enumeration iter = ivSelectedObjects.keys ();
		int index = 0;
		while (iter.hasMoreElements ()) {
			Component item = (Component) iter.nextElement ();
			comps[index] = item;
			index++;
		}	
		return comps;
	}

}

public Object[] getSelectedObjects() {
	return getSelectedItems ();
}

JctScrollbar getVScroll() {
	return ivVScroll;
}
/**
 * Returns the size left for the list contents once the scrollbars that
 * would be shown are taken off.
 */
private Dimension getVisibleArea() {
	Dimension pSize = getSize ();
	boolean vScrollVis = false, hScrollVis = false;
	int vWidth = ivVScroll.preferredSize ().width;
	int hHeight = ivHScroll.preferredSize ().height;
	Dimension virtualSize = ivInnerPanel.getSize ();
	if (virtualSize.width> pSize.width) {
		hScrollVis = true;
		if (virtualSize.height> (pSize.height-hHeight)) {
			vScrollVis = true;
		}else {
			vScrollVis = false;
		}
	}else {
		if (virtualSize.height> pSize.height) {
			vScrollVis = true;
			if (virtualSize.width> (pSize.width-vWidth)) {
				hScrollVis = true;
			}else {
				hScrollVis = false;
			}
		}
	}
	if (hScrollVis) 
		pSize.height-=hHeight;
	if (vScrollVis)
		pSize.width-=vWidth;
	return pSize;
}

/**
 * setBackground runs before the scrollbars exist, so its null check limits it to the list itself
 * at that point.
 */
private void initList() {
	setBackground (SystemColor.window);
	setLayout (new BorderLayout (1,1));
	ivInnerPanel = new JctOwnerDrawPanel (new IOwnerDrawAdapter ());
	ivCellLayout = new JctCellLayout ();
	ivInnerPanel.setLayout (ivCellLayout);
	add ("Center", ivScrollPane);
	ivScrollPane.setLayout (null);
	ivScrollPane.add (ivInnerPanel);
	ivHScroll = new JctScrollbar (Scrollbar.HORIZONTAL);
	ivVScroll = new JctScrollbar (Scrollbar.VERTICAL);
	ivHScroll.setValue (0);
	ivVScroll.setValue (0);
	// Both bars start shown; updateScrollbar hides them later when the content fits.
	ivHScroll.setVisible (1);
	ivVScroll.setVisible (1);
	ivHScroll.setFocusRequest (false);
	ivVScroll.setFocusRequest (false);
	add ("South", ivHScroll);
	add ("East", ivVScroll);
	IAdjustmentAdapaterJctList adj = new IAdjustmentAdapaterJctList ();
	ivHScroll.addAdjustmentListener (adj);
	ivVScroll.addAdjustmentListener (adj);
	// Adjustment events from either bar funnel through the adapter into updateViewport.
	ivMScroll = new MultiPanelScroll (this);
}

/**
 * The 1-pixel insets plus the BorderLayout gaps of 1 leave a frame around the children, which
 * paintG can fill when the border is on.
 */
public Insets insets() {
	return new Insets (1,1,1,1);
}

private boolean isHScrollVisible() {
	Rectangle curBoundsInner = ivInnerPanel.getBounds ();
	Dimension curSizeOuter = getVisibleArea ();
	if (curBoundsInner.width>curSizeOuter.width) {
		return true;
	}
	return false;
}

private boolean isIndexSelected(int target) {
	Component comp = getItem (target);
	return ivSelectedObjects.containsKey (comp);
}

public boolean isMultipleMode() {
	return ivMultipleSelectMode;
}
/**
 * Checkboxes report their own state; other items are selected when registered.
 */
private boolean isSelected(Component comp) {
	if (comp instanceof Checkbox)
	{
		Checkbox cb = (Checkbox) comp;
		return( cb.getState () );		
	}
	else{
		if (ivSelectedObjects.get (comp) != null)
			return true;
		else
			return false;
	}
}

private boolean isVScrollVisible() {
	Rectangle curBoundsInner = ivInnerPanel.getBounds ();
	Dimension curSizeOuter = getVisibleArea ();
	if (curBoundsInner.height>curSizeOuter.height) {
		return true;
	}
	return false;
}

/**
 * Checkboxes report through their item listener; other items get the shared mouse listener, and
 * removal detaches the same one.
 */
private void itemAdded(Component comp) {
		if (comp instanceof Checkbox)
		{
			((Checkbox)comp).addItemListener (ivItemAdapterElems);
		}else {
		    comp.addMouseListener (ivMouseAdapterElems);
		}
		listContentChanged ();
}

private void itemRemoved(Component comp) {
		if (comp instanceof Checkbox)
		{
			((Checkbox)comp).removeItemListener (ivItemAdapterElems);
		}else {
		    comp.removeMouseListener (ivMouseAdapterElems);
		}
		ivSelectedObjects.remove (comp);
		listContentChanged ();
}

/**
 * Runs for any item listener source, but the table is only synced when the source is a checkbox.
 */
void itemStateChangedListElementsStub(java.awt.event.ItemEvent e) {
	if (e.getSource () instanceof Checkbox) {
		// Keeps the selection table in step with the checkbox, then sends an event with the list
		// as source to the item listeners.
		setSelected ((Component)e.getSource (), ((Checkbox)e.getSource ()).getState ()); 

	}
	ivInnerPanel.repaint (10L);

	ItemEvent event = new ItemEvent (this, e.getID (), e.getSource (), e.getStateChange ());
	sendItemEvent (event);
}

/**
 * Sizes the inner panel to its preferred height but at least the list width minus a vertical bar,
 * so rows fill the width; the scrollbars are then updated from that size before BorderLayout
 * places them.
 */
public void layout() {
	Dimension thisSize = getSize ();
	ivInnerPanel.validate ();
	Dimension prefSize = ivInnerPanel.preferredSize ();
	Dimension curSize = ivInnerPanel.getSize ();
	if (!curSize.equals (prefSize)) {
		ivInnerPanel.setSize (Math.max (prefSize.width, 
										thisSize.width - ivVScroll.preferredSize ().width), 
							  prefSize.height);
	}
	updateScrollbars ();
	super.layout ();
}
/**
 * Relayouts the list unless a transaction is in progress.
 */
private void listContentChanged() {
	if (!ivTrans) {
		ivInnerPanel.invalidate ();
		validate ();
	}
}
/**
 * Scrolls so that the item at the given index is inside the viewport.
 */
public void makeVisible(int index) {
	synchronized (getTreeLock ()) {
		ivLastVisible = index;
		Component comp = ivInnerPanel.getComponent (index);
		Rectangle compBounds = comp.getBounds ();
		Dimension vpSize = getVisibleArea ();
		Rectangle viewport = new Rectangle (ivHScroll.getValue (), ivVScroll.getValue (),
											vpSize.width, vpSize.height);
		int vpX;
		if (compBounds.x<viewport.x) {
			vpX = Math.max (compBounds.x, 0);
		}else {
			if ((compBounds.x+compBounds.width)>(viewport.x+viewport.width)) {
				vpX = Math.max (compBounds.x-(viewport.width-compBounds.width), 0 );
			}else {
				vpX = viewport.x;	
			}
		}
		int vpY;
		if (compBounds.y<viewport.y) {
			vpY = Math.max (compBounds.y, 0);
		}else {
			if ((compBounds.y+compBounds.height)>(viewport.y+viewport.height)) {
				vpY = Math.max (compBounds.y-(viewport.height-(2*compBounds.height)), 0);
			}else {
				vpY = viewport.y;	
			}
		}
		moveViewport (vpX, vpY);		
	}
}

public Dimension minimumSize() {
	return preferredSize ();
}
/**
 * Selects the clicked item according to the held modifier keys.
 */
void mousePressedStubList(java.awt.event.MouseEvent e) {
	int index = getIndexOfComp ((Component)e.getSource());
	if (e.isControlDown ()) {
		ctrlSelect (index, true);
	}else {
		if (e.isShiftDown ()) {
			shiftSelect (index, true);
		}else {
			regSelect (index, true);
		}
	}
}

/**
 * Sets both bar values then recomputes the panel position from them.
 */
private void moveViewport(int x, int y) {
	ivHScroll.setValue (x);
	ivVScroll.setValue (y);
	updateViewport ();
}
/**
 * Highlights the selected non-checkbox items, then paints every item.
 */
void ownerDrawStub(java.awt.Graphics g, java.awt.Component component) {
	synchronized (getTreeLock ()) {
		g.setColor (Color.blue);
		Enumeration iter = ivSelectedObjects.keys ();
		while (iter.hasMoreElements ()) {
		    Component comp = (Component) iter.nextElement ();
			if (!(comp instanceof Checkbox)) {
				Rectangle compBounds = comp.getBounds ();
				if (ivLightMode) g.translate(ivOrigin.x,ivOrigin.y);
				g.fillRect (compBounds.x-1, compBounds.y-1, compBounds.width+2, compBounds.height+2);
				if (ivLightMode) g.translate(-ivOrigin.x,-ivOrigin.y);	
			}
		}
		if (ivLightMode) g.translate(ivOrigin.x,ivOrigin.y);
		for (int index = 0;index<ivInnerPanel.getComponentCount ();index++) {
			Component comp = ivInnerPanel.getComponent (index);
			Rectangle compBounds = comp.bounds ();
			g.translate (compBounds.x, compBounds.y);
			comp.paint (g);
			g.translate (-compBounds.x, -compBounds.y);
		}
		if (ivLightMode) g.translate(-ivOrigin.x,-ivOrigin.y);
	}
}

public void paintG(java.awt.Graphics g) {
	Dimension thisSize = size ();

	if (ivDrawBorder) {
		g.setColor (Color.black);
		g.fillRect (0, 0, thisSize.width, thisSize.height);
	}
}

/**
 * Width is cell width plus gap times the smaller of the visible and real column counts, plus
 * insets; for cells 80 wide, gap 4, 2 visible of 3 columns, that is 84*2+2 = 170. A cell height of
 * 1 or less, as before items are laid out, gives a fixed 100.
 */
public Dimension preferredSize() {
	Dimension thisPref = new Dimension (0,0);
	Dimension vScrollPref = ivVScroll.preferredSize ();
	Insets ins = insets ();
	Dimension innerPref = ivInnerPanel.preferredSize ();
	thisPref.width = ((ivCellLayout.getCellWidth ()+ivCellLayout.getHGap ())*Math.min (ivVisibleColumns, ivCellLayout.getNumberColumns ())) 
						+ ins.left + ins.right;
	if (isVScrollVisible ()) {
		thisPref.width+=vScrollPref.width;
	}
	if (ivCellLayout.getCellHeight ()<=1) 
		thisPref.height = 100;
	else
		thisPref.height = (ivCellLayout.getCellHeight ()+ivCellLayout.getVGap ()) * ivVisibleRows;
	if (isHScrollVisible ()) {
		thisPref.height+=vScrollPref.width;
	}
	return thisPref;
}
/**
 * Makes the given item the only selected one.
 */
private void regSelect(int index, boolean genEvent) {
		deselectAllImpl (genEvent);
		selectImpl (index, genEvent);
		ivPivot = index;	
}

public void removeActionListener(java.awt.event.ActionListener l) {
	ivActionDelivery.removeListener (l);
}

/**
 * Listeners and selection entries are detached while the components are still in the panel;
 * itemRemoved relayouts once per item here, since no transaction is open.
 */
public void removeAll() {
	synchronized (getTreeLock ()) {
		for (int index = 0;index<ivInnerPanel.getComponentCount ();index++) {
			itemRemoved (ivInnerPanel.getComponent (index));
		}	
	}
	ivInnerPanel.removeAll ();
}

public void removeItem(int position) {
	synchronized (getTreeLock ()) {
		Component comp = ivInnerPanel.getComponent (position);
		ivInnerPanel.remove (position);
		itemRemoved (comp);
	}
}

public void removeItem(java.awt.Component item) {
	synchronized (getTreeLock ()) {
		ivInnerPanel.remove (item);
		itemRemoved (item);
	}
}

public void removeItemListener(java.awt.event.ItemListener l) {
	ivItemDelivery.removeListener (l);
}

/**
 * Removal runs first so the old item loses its listener and selection entry before the new one
 * takes its slot.
 */
public void replaceItem(java.awt.Component newValue, int index) {
	synchronized (getTreeLock ()) {
		itemRemoved (ivInnerPanel.getComponent (index));
		ivInnerPanel.remove (index);
		ivInnerPanel.add (newValue, index);
		itemAdded (newValue);
	}
}

public void select(int index) {
	synchronized (getTreeLock ()) {
		selectImpl (index, false);
	}
}

public void selectAll() {
	selectAllImpl (false);
}

/**
 * Wrapped in a transaction for the same reason as deselectAllImpl.
 */
private void selectAllImpl(boolean genEvent) {
	beginTransaction();
	for (int index = 0; index<getItemCount ();index++) {
		selectImpl (index, genEvent);
	}
	endTransaction();
}

private void selectImpl(int index, boolean genEvent) {
		setSelected (ivInnerPanel.getComponent (index), true);
		
		if (genEvent) {
			fireItemSelectEvent (index);
		}	
}

protected void sendActionEvent(ActionEvent e) {
	ivActionDelivery.actionPerformed (e);
}

protected void sendItemEvent(ItemEvent e) {
	ivItemDelivery.itemStateChanged (e);
}

/**
 * The guard covers the call from initList, made before the scrollbars and their siblings are
 * linked up.
 */
public void setBackground(Color col) {
	if (ivHScroll != null) {
		ivScrollPane.setBackground (col);
		ivHScroll.setBackground (col);
		ivVScroll.setBackground (col);
		ivInnerPanel.setBackground (col);
	}
	super.setBackground (col);
}

public void setDrawBorder(boolean val) {
	ivDrawBorder = val;
	repaint (10);
}

/**
 * Chooses whether the mouse adapter selects on press or on release.
 */
void setEventsOnMouseUp(boolean val) {
	ivEventsOnMouseUp = val;
}

public void setForeground(Color col) {
	if (ivHScroll != null) {
		ivScrollPane.setForeground (col);
		ivHScroll.setForeground (col);
		ivVScroll.setForeground (col);
	}
	super.setForeground (col);
}

public void setHighlightColor(Color col) {
	if (ivHScroll != null) {
		ivHScroll.setHighlightColor (col);
		ivVScroll.setHighlightColor (col);
	}
	super.setHighlightColor (col);
}

public void setMultipleMode(boolean b) {
	ivMultipleSelectMode = b;
}

public void setNumColumns(int columns) {
	ivCellLayout.setNumberColumns (columns);
	listContentChanged ();
}

public void setNumVisibleColumns(int columns) {
	ivVisibleColumns = columns;
}

public void setNumVisibleRows(int rows) {
	ivVisibleRows = rows;
}

/**
 * Checkboxes get their state set directly; other items only need a repaint so the highlight
 * changes.
 */
private void setSelected(Component comp, boolean val) {
	int	index = getIndexOfComp (comp);
	if (comp instanceof Checkbox) {
		Checkbox cb = (Checkbox) comp;
		cb.setState (val);
	}else {
	    ivInnerPanel.repaint(10);
	}
	if (val) 
		ivSelectedObjects.put (comp, comp);
	else
		ivSelectedObjects.remove (comp);
}

public void setShadowColor(Color col) {
	if (ivHScroll != null) {
		ivHScroll.setShadowColor (col);
		ivVScroll.setShadowColor (col);
	}
	super.setShadowColor (col);
}
/**
 * Records the drawing origin; the inner panel is moved only outside light mode.
 */
private void setTheLocation(int x, int y) {
	ivOrigin.x = x; ivOrigin.y = y;
	if (!ivLightMode)
	    ivInnerPanel.setLocation (x,y);
}
/**
 * Selects the range between the pivot and the given index.
 */
private void shiftSelect(int index, boolean genEvent) {
	if (ivMultipleSelectMode) {
		deselectAllImpl (genEvent);
		int from = Math.min (index, ivPivot);
		int to = Math.max (index, ivPivot);
		for (int count = from;count<=to;count++) {
			selectImpl (count, genEvent);
		}
	}else {
		regSelect (index, genEvent);
	}
}

/**
 * Scroll range is the overflow: content 300 in a view of 100 gives maximum 200, line step 25 and
 * page step 50. When the content fits, the bar hides and its value resets so the panel returns to
 * the origin.
 */
private void updateScrollbar(JctScrollbar bar, int virtual, int actual) {
	if (virtual>actual) {
		int max = virtual - actual;
		bar.setVisible (true);
		bar.setMaximum (max);
		bar.setVisibleAmount ((int) (((float)max) * (actual/virtual)));
		bar.setLineIncrement (actual/4);
		bar.setPageIncrement (actual/2);
	}else {
		bar.setVisible (false);
		bar.setValue (0);
	}
}
/**
 * Adjusts the vertical and horizontal scrollbars to reflect the current
 * view to the components in the inner panel.
 */
private void updateScrollbars() {
	Rectangle curBoundsInner = ivInnerPanel.getBounds ();
	Dimension curSizeOuter = getVisibleArea ();
	updateScrollbar (ivHScroll, curBoundsInner.width, curSizeOuter.width);
	updateScrollbar (ivVScroll, curBoundsInner.height, curSizeOuter.height);
	updateViewport ();
}
/**
 * Update the viewport location according to the current scroll bars' values.
 */
private void updateViewport() {
	if (ivInnerPanel.getComponentCount ()>0) {
		int cellHeight = ivCellLayout.getCellHeight ();
		int cellWidth = ivCellLayout.getCellWidth ();
		int row = 0, column = 0;
		if (cellHeight != 0) {
			row = Math.min (ivVScroll.getValue ()/cellHeight, getItemCount ()-1);
		}
		if (cellWidth != 0) {
			column = ivHScroll.getValue ()/cellWidth;
		}
		int v = ivInnerPanel.getComponent (row).getBounds ().y;
		if (v>=ivVScroll.getMaximum ()) {
			v = ivVScroll.getValue ();
			
		}
		int h = ivHScroll.getValue ();
		setTheLocation (-h, -v);
	}else {
		setTheLocation (0, 0);
	}
	ivInnerPanel.repaint (10L);
}
/**
 * Forwards both scrollbars' adjustments to the list.
 */
class IAdjustmentAdapaterJctList implements java.awt.event.AdjustmentListener, Serializable {
/**
 * When either scrollbar is scrolled we must update the viewport.
 * @param e java.awt.event.AdjustmentEvent
 */
public void adjustmentValueChanged(java.awt.event.AdjustmentEvent e) {
	adjustmentValueChangedStubJctList (e);
}
}
/**
 * Shared by all checkbox items to pass their state changes to the list.
 */
class IItemAdapterListElements implements ItemListener, Serializable {
/**
 * Indicates a Panel Element's state has changed, propogate to the 
 * list's itemstatechanged
 * @param e java.awt.event.ItemEvent
 */
public void itemStateChanged(java.awt.event.ItemEvent e) {
	itemStateChangedListElementsStub (e);
}
}
/**
 * Holds the list explicitly because it is static; only one of press or release selects, depending
 * on ivEventsOnMouseUp.
 */
static class IMouseAdapterListElements extends MouseAdapter implements Serializable {
    private final JctList list;

    IMouseAdapterListElements(JctList list) {
        this.list = list;
    }

    /**
     * Invoked when a mouse button has been pressed on the specified component.
     * @param e java.awt.event.MouseEvent
     */
    public void mousePressed(MouseEvent e) {
        if (!list.ivEventsOnMouseUp) {
            list.mousePressedStubList(e);
        }
    }

    public void mouseReleased(MouseEvent e) {
        if (list.ivEventsOnMouseUp) {
            list.mousePressedStubList(e);
        }
    }
}
/**
 * Lets the inner panel delegate all its painting to ownerDrawStub.
 */
class IOwnerDrawAdapter implements JctOwnerDrawable, Serializable {

public void ownerDraw(java.awt.Graphics g, java.awt.Component component) {
	ownerDrawStub (g, component);
}

}
}
