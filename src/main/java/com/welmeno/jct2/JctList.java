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
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * JctList is a list of components laid out in cells.
 */

public class JctList 
	extends JctPanel 
	implements Serializable, ItemSelectable, JctMultiPanelOwner {
	// Ivars:
	private int ivVisibleRows = 10;
	//--- The number of rows visible in the pane.
	private int ivVisibleColumns = 2;
	//--- The number of columns visible in the pane.
	private int ivNumColumns = 3;
	//--- The number of columns.
	private boolean ivMultipleSelectMode = true;
	private int ivLastVisible;
	//--- The position in the list of the item which was last made visible.
	private Hashtable ivSelectedObjects = new Hashtable();
	//--- Holds the selected elements.
	private JctEventDeliveryUtil2 ivItemDelivery = new JctEventDeliveryUtil2();
	private JctEventDeliveryUtil2 ivActionDelivery = new JctEventDeliveryUtil2();
	private JctOwnerDrawPanel ivInnerPanel;
	//--- A panel which holds all components and displays them.  There are no objects between the inner panel and the elements - so
	// mouse and item Events in elements bubble there.
	private java.awt.Panel ivScrollPane = new JctHeavyPanel();
	//--- A container for the inner panel.
	private JctScrollbar ivHScroll,
		ivVScroll;
	//--- The horiz & vert scrollbars.
	private IItemAdapterListElements ivItemAdapterElems = new IItemAdapterListElements();
	//--- Listens to events occuring in the elements - is used to catch the Item Event which occurs when the check box state changes.
	private IMouseAdapterListElements ivMouseAdapterElems = new IMouseAdapterListElements(this);
	//--- Listens to mouse events occuring in the elements - is used to implement the list's selection.
	private JctCellLayout ivCellLayout;
	private JctTrace ivTrace = new JctTrace(this, true);
	private boolean ivTrans = false;
	int ivPivot = 0;
	//--- The element whose id is the pivot index. This element does not change state when ctrl or shift are hold in selection.
	int ivCursor = 0;
	//--- The element whose id is the cursor index.
	private MultiPanelScroll ivMScroll;
	boolean ivEventsOnMouseUp = false;
	//--- When true, events such as selection occur on mouse Up instead of mouse down.
	private boolean ivDrawBorder = false;
	//--- When true the list should draw a border around it self.
	private Point ivOrigin = new Point(0, 0);
	//--- The point from the origin in which the inner panel should be draw.
	private boolean ivLightMode = false;

	//-------------------------------------------------------------------------------

	/**
	 * Creates an empty list.
	 */
	public JctList() {
		super(false);
		initList();
	}

	//-------------------------------------------------------------------------------

	/**
	 * Creates a new list with a given number of visible rows.
	 */
	public JctList(int numVisibleRows) {
		super(false);
		// Only stores the field, so it can run before initList.
		setNumVisibleRows(numVisibleRows);
		initList();
	}

	//-------------------------------------------------------------------------------

	/**
	 * Creates a new list holding the given column & row params.&nbsp; These Affect the arrangement & size of the panel.
	 */
	public JctList(int numVisibleRows, int numVisibleColumns, int numColumns, boolean multipleSelectMode) {
		super(false);
		setNumVisibleRows(numVisibleRows);
		setNumVisibleColumns(numVisibleColumns);
		ivMultipleSelectMode = multipleSelectMode;
		initList();
		// This must come after initList, which creates ivCellLayout.
		setNumColumns(numColumns);
	}

	//-------------------------------------------------------------------------------

	/**
	 * Creates a new list with a given number of visible rows and a specified multiple selection mode.
	 */
	public JctList(int numVisibleRows, boolean multipleSelectMode) {
		super(false);
		setNumVisibleRows(numVisibleRows);
		ivMultipleSelectMode = multipleSelectMode;
		initList();
	}

	//-------------------------------------------------------------------------------

	/**
	 * Adds the specified action listener to receive action events from this list.
	 */
	public void addActionListener(java.awt.event.ActionListener l) {
		ivActionDelivery.addListener(l);
	}

	//-------------------------------------------------------------------------------

	/**
	 * add the component at the end of the list
	 * @returns the added component
	 */
	public Component addItem(Component comp) {
		ivInnerPanel.add(comp);
		itemAdded(comp);
		return comp;
	}

	//-------------------------------------------------------------------------------

	/**
	 * add a component in the specified position
	 */
	public void addItem(Component comp, int index) {
		synchronized (getTreeLock()) {
			ivInnerPanel.add(comp, index);
			itemAdded(comp);
		}
	}

	//-------------------------------------------------------------------------------

	/**
	 * Adds the specified item listener to receive item events from this list
	 */
	public void addItemListener(java.awt.event.ItemListener l) {
		ivItemDelivery.addListener(l);
	}

	//-------------------------------------------------------------------------------

	void adjustmentValueChangedStubJctList(java.awt.event.AdjustmentEvent e) {
		synchronized (getTreeLock()) {
			updateViewport();
		}
	}

	//-------------------------------------------------------------------------------

	public void afterMultiPanelDraw(MultiPanelScroll parent, Graphics theGC) {
	}

	//-------------------------------------------------------------------------------

	public void beforeMultiPanelDraw(MultiPanelScroll mScroll, Graphics theGC) {
	}

	//-------------------------------------------------------------------------------

	/**
	 * ivTrans is a boolean that signals that the internals are in the midst of executing a set of operations that change the internal status of the list - which
	 * would require it to be "repaired" before it goes back to normal.
	 */
	public void beginTransaction() {
		ivTrans = true;
	}

	//-------------------------------------------------------------------------------

	private void ctrlSelect(int index, boolean fireEvents) {
		// In multiple mode ctrl-click toggles one item and leaves the others. Either way the
		// clicked item becomes the new pivot.
		if (ivMultipleSelectMode) {
			// toggle the selection state of the object under the mouse.
			if (isSelected(getItem(index))) {
				deselectImpl(index, fireEvents);
			}
			else {
				selectImpl(index, fireEvents);
			}
		}
		else {// no multiple selection mode:
			regSelect(index, fireEvents); // ctrl + click is now as click.
		}

		ivPivot = index;

	}

	//-------------------------------------------------------------------------------

	public void delItem(int index) {
		// The component is fetched before removal, because after remove the index no longer refers
		// to it. An out-of-range index throws before anything changes.
		synchronized (getTreeLock()) {
			Component comp = ivInnerPanel.getComponent(index);
			ivInnerPanel.remove(index); // remove throws ArrayIndexOutOfBounds Ex
			itemRemoved(comp); //mouse & item listeners are removed, selected object removed.
		}
	}

	//-------------------------------------------------------------------------------

	public void deselect(int index) {
		synchronized (getTreeLock()) {
			deselectImpl(index, false);
		}

	}

	//-------------------------------------------------------------------------------

	/**
	 * Deselects all the selected items in this list
	 */
	public void deselectAll() {
		deselectAllImpl(false);
	}

	//-------------------------------------------------------------------------------

	private void deselectAllImpl(boolean fireEvents) {
		// The selected indexes are copied first because deselectImpl removes entries from
		// ivSelectedObjects, and the table must not change while it is being enumerated.
		beginTransaction();
		int[] indices = getSelectedIndexes();
		for (int i = 0; i < indices.length; i++)
			deselectImpl(indices[i], fireEvents);
		endTransaction();
	}

	//-------------------------------------------------------------------------------

	private void deselectImpl(int index, boolean fireEvents) {
		setSelected(ivInnerPanel.getComponent(index), false); //set the object's state to deselected. No event is fired.
		repaint(10);
		if (fireEvents)
			fireItemDeselectEvent(index);
	}

	//-------------------------------------------------------------------------------

	public void drawPanel(MultiPanelScroll mScroll, JctMultiPane panel) {
		//--- Get the panel's graphics.
		Graphics g = panel.getImage().getGraphics();

		//--- Pass the call to the main drawPanel
		drawPanel(mScroll, panel, g);

		//--- Clean up
		g.dispose();
	}

	//-------------------------------------------------------------------------------

	public void drawPanel(MultiPanelScroll mScroll, JctMultiPane panel, Graphics theGC) {
		//--- Set the graphics' color to the background of MPS.
		theGC.setColor(ivMScroll.getBackground());

		//--- Get the bounds of the panel that we are to draw.
		Rectangle b = panel.getBounds();

		//--- Draw a rectangle along the inner edges of the panel.
		theGC.drawRect(0, 0, b.width - 1, b.height - 1);

	} // /END DRAW PANEL

	//-------------------------------------------------------------------------------

	/**
	 * @see beginTransaction()
	 */
	public void endTransaction() {
		ivTrans = false;
	}

	//-------------------------------------------------------------------------------

	private void fireItemDeselectEvent(int index) {
		sendItemEvent(new java.awt.event.ItemEvent(this, 0, ivInnerPanel.getComponent(index), java.awt.event.ItemEvent.DESELECTED));
	}

	//-------------------------------------------------------------------------------

	private void fireItemSelectEvent(int index) {
		sendItemEvent(new java.awt.event.ItemEvent(this, 0, ivInnerPanel.getComponent(index), java.awt.event.ItemEvent.SELECTED));
	}

	//-------------------------------------------------------------------------------

	public boolean getDrawBorder() {
		return ivDrawBorder;
	}

	//-------------------------------------------------------------------------------

	private int getIndexOfComp(Component comp) {
		for (int i = 0; i < ivInnerPanel.countComponents(); i++)
			if (ivInnerPanel.getComponent(i) == comp)
				return i;

		return -1;
	}

	//-------------------------------------------------------------------------------

	/**
	 * Get the component in the specified index
	 */
	public Component getItem(int index) {
		return ivInnerPanel.getComponent(index);
	}

	//-------------------------------------------------------------------------------

	public int getItemCount() {
		return ivInnerPanel.getComponentCount();
	}

	//-------------------------------------------------------------------------------

	/**
	 * Gets the itemns of this list
	 */
	public Component[] getItems() {
		return ivInnerPanel.getComponents();
	}

	//-------------------------------------------------------------------------------

	public Dimension getMinimumSize(int i) {
		return new Dimension(50, 50);
	}

	// ///get the number of columns of the layout
	public int getNumColumns() {
		return ivCellLayout.getNumberColumns();
	}

	//-------------------------------------------------------------------------------

	/**
	 * gets the preferred number of columns on the list
	 */
	public int getNumVisibleColumns() {
		return ivVisibleColumns;
	}

	//-------------------------------------------------------------------------------

	/**
	 * Gets the number of visible rows on the list
	 */
	public int getNumVisibleRows() {
		return ivVisibleRows;
	}

	//-------------------------------------------------------------------------------

	/**
	 * Get the preferred size for the list
	 */
	public Dimension getPreferredSize(int i) {
		return new Dimension(50, 50);
	}

	//-------------------------------------------------------------------------------

	/**
	 * Gets the index of the currently selected element.
	 * @returns -1 if no element is selected, the index of _an_ element if it is selected.
	 */
	public int getSelectedIndex() {
		Component selObj;

		synchronized (getTreeLock()) {
			if (ivSelectedObjects.size() != 0) {
				selObj = (Component) ivSelectedObjects.elements().nextElement();
				return getIndexOfComp(selObj);
			}
			else
				return -1;
		}
	}

	//-------------------------------------------------------------------------------

	/**
	 * Gets the indexes of the currently selected element(s).
	 */
	public int[] getSelectedIndexes() {
		int[] ind;
		Component selObj;
		synchronized (getTreeLock()) {
			ind = new int[ivSelectedObjects.size()];
			Enumeration en = ivSelectedObjects.elements();
			int i = 0;
			while (en.hasMoreElements()) {
				selObj = (Component) en.nextElement();
				ind[i] = getIndexOfComp(selObj);
				i++;
			}

			return ind;
		}
	}

	//-------------------------------------------------------------------------------

	/**
	 * Gets the currently selected item or null if no item is selected.
	 */
	public Component getSelectedItem() {
		synchronized (getTreeLock()) {
			int item = getSelectedIndex();
			if (item >= 0)
				return getItem(item);
			else
				return null;
		}
	}

	//-------------------------------------------------------------------------------

	/**
	 * get the selected items
	 */
	public Component[] getSelectedItems() {
		synchronized (getTreeLock()) {
			Component[] items = new Component[ivSelectedObjects.size()];
			Enumeration en = ivSelectedObjects.keys();
			int i = 0;
			while (en.hasMoreElements()) {
				items[i] = (Component) en.nextElement();
				i++;
			}
			return items;
		}
	}

	//-------------------------------------------------------------------------------

	/**
	 * Returns the selected items in the ItemSelectable interface.
	 */
	public Object[] getSelectedObjects() {
		return getSelectedItems();
	}

	//-------------------------------------------------------------------------------

	JctScrollbar getVScroll() {
		return ivVScroll;
	}

	//-------------------------------------------------------------------------------

	private Dimension getVisibleArea() {
		Dimension innerPanDim;
		boolean ivVScrollNeeded = false,
			ivHScrollNeeded = false;

		//--- Get the list's size
		Dimension actDim = getSize();

		//--- Get the needed size of the scrollbars
		int ivVScrollWidth = ivVScroll.preferredSize().width;
		int ivHScrollHeight = ivHScroll.preferredSize().height;

		//--- Get inner pane dimension.
		innerPanDim = ivInnerPanel.getSize();

		//--- now we can find if any scrollbars are needed
		if (innerPanDim.width > actDim.width) {
			ivHScrollNeeded = true;

			// when ivHScroll is needed, then see if ivVScroll is needed.
			if (innerPanDim.height > actDim.height - ivHScrollHeight)
				ivVScrollNeeded = true;
		}
		else if (innerPanDim.height > actDim.height) {
			ivVScrollNeeded = true;

			// when ivVScroll is needed, then see if ivHScroll is needed.
			if (innerPanDim.width > actDim.width - ivVScrollWidth)
				ivHScrollNeeded = true;
		}

		if (ivHScrollNeeded == true)
			actDim.height -= ivHScrollHeight;
		if (ivVScrollNeeded == true)
			actDim.width -= ivVScrollWidth;

		return actDim;
	}

	//-------------------------------------------------------------------------------

	private void initList() {
		setBackground(java.awt.SystemColor.window);
		//--- Set the list's layout manager.
		this.setLayout(new BorderLayout(1, 1));

		//--- Create a larger panel to hold the items in the list.
		ivInnerPanel = new JctOwnerDrawPanel(new IOwnerDrawAdapter());
		ivCellLayout = new JctCellLayout();
		ivInnerPanel.setLayout(ivCellLayout);

		//--- Add this to the list, and set its layout.
		add("Center", ivScrollPane);
		ivScrollPane.setLayout(null);

		//--- Add the inner pane to the scrolling pane
		ivScrollPane.add(ivInnerPanel);

		//--- Create the scrollbars.
		//--- Scrollbars are added to our list.
		ivHScroll = new JctScrollbar(0);
		ivVScroll = new JctScrollbar(1);
		ivHScroll.setValue(0);
		ivVScroll.setValue(0);
		ivHScroll.setVisible(1);
		ivVScroll.setVisible(1);
		ivHScroll.setFocusRequest(false);
		ivVScroll.setFocusRequest(false);

		add("South", ivHScroll);
		add("East", ivVScroll);

		IAdjustmentAdapaterJctList itsIAdjustmentAdapter = new IAdjustmentAdapaterJctList();
		ivHScroll.addAdjustmentListener(itsIAdjustmentAdapter);
		ivVScroll.addAdjustmentListener(itsIAdjustmentAdapter);

		//--- Create a customizable scroller
		ivMScroll = new MultiPanelScroll(this);

	} // /END INIT LIST

	//-------------------------------------------------------------------------------

	/**
	 * Returns a one pixel inset on each side of the list.
	 */
	public Insets insets() {
		return new Insets(1, 1, 1, 1);
	}

	//-------------------------------------------------------------------------------

	private boolean isHScrollVisible() {
		boolean isVisible = false;
		//--- measure the ideal size and the current size
		Rectangle innerBounds = ivInnerPanel.getBounds();
		Dimension visibleArea = getVisibleArea();

		//--- See if the horizontal scrollbar is needed.
		if (innerBounds.width > visibleArea.width) {
			isVisible = true;
		}

		return isVisible;
	}

	//-------------------------------------------------------------------------------

	private boolean isIndexSelected(int ind) {
		Component comp = getItem(ind);
		return ivSelectedObjects.containsKey(comp);
	}

	//-------------------------------------------------------------------------------

	/**
	 * tests if this list allows multiple selections.
	 */
	public boolean isMultipleMode() {
		return ivMultipleSelectMode;
	}

	//-------------------------------------------------------------------------------
	private boolean isSelected(Component comp) {
		if (comp instanceof Checkbox)
			return ((Checkbox) comp).getState();
		else if (ivSelectedObjects.get(comp) != null)
			return true;
		else
			return false;
	}

	//-------------------------------------------------------------------------------

	private boolean isVScrollVisible() {
		boolean isVisible = false;
		//--- measure the ideal size and the current size
		Rectangle b = ivInnerPanel.getBounds();
		Dimension d = getVisibleArea();

		//--- See if the vertical scrollbar is needed.
		if (b.height > d.height)
			isVisible = true;

		return isVisible;
	} // /END IS VERTICAL SCROLL VISIBLE

	//-------------------------------------------------------------------------------

	private void itemAdded(Component obj) {

		if (obj instanceof Checkbox)
			((Checkbox) obj).addItemListener(ivItemAdapterElems);
		else
			obj.addMouseListener(ivMouseAdapterElems);

		listContentChanged();

	}

	//-------------------------------------------------------------------------------

	private void itemRemoved(Component obj) {

		if (obj instanceof Checkbox)
			((Checkbox) obj).removeItemListener(ivItemAdapterElems);
		else
			obj.removeMouseListener(ivMouseAdapterElems);
		//--- anyway, the object needs to be removed from the selectedObjects table.
		ivSelectedObjects.remove(obj);
		listContentChanged();
	}

	//-------------------------------------------------------------------------------

	/**
	 * this will be activated automatically if the component added to the list is a checkbox
	 */
	void itemStateChangedListElementsStub(java.awt.event.ItemEvent e) {
		//keep the selection table in step with the check box state.
		if (e.getSource() instanceof Checkbox) {
			setSelected((Component) e.getSource(), ((Checkbox) e.getSource()).getState());
		}
		ivInnerPanel.repaint(10);

		//an event with the list as source is passed on to the listeners.
		java.awt.event.ItemEvent e2 = new java.awt.event.ItemEvent(this, e.getID(), e.getSource(), e.getStateChange());
		sendItemEvent(e2);

	}

	//-------------------------------------------------------------------------------

	/**
	 * Layout using the base function, but then adjust the scrollbars and positions of our components to our needs.
	 */
	public void layout() {
		Dimension panDim,
			listDim;

		listDim = getSize();

		ivInnerPanel.validate();
		panDim = ivInnerPanel.preferredSize();

		// Arrange the panel inside the scrolling pane, but only if needed.
		if (!ivInnerPanel.getSize().equals(panDim)) {
			ivInnerPanel.setSize( //
				Math.max(panDim.width, listDim.width - ivVScroll.preferredSize().width), panDim.height);
		}

		// Set the scrollbar ranges and positions. ///
		updateScrollbars();

		super.layout();

	} // /END LAYOUT

	//-------------------------------------------------------------------------------

	private void listContentChanged() {
		if (!ivTrans) {
			ivInnerPanel.invalidate();

			validate();

		}
	} // /END LIST CONTENT CHANGED TELL US

	//-------------------------------------------------------------------------------

	/**
	 * Scrolls the list to make sure that the element number "index" is visible.
	 */
	public void makeVisible(int index) {
		synchronized (getTreeLock()) {
			int newX = 0,
				newY = 0;

			ivLastVisible = index;

			//--- get the size of panel and the position.
			Rectangle panBounds = ivInnerPanel.getComponent(index).getBounds();
			Dimension visibleArea = getVisibleArea();
			Rectangle viewport = new Rectangle(ivHScroll.getValue(), ivVScroll.getValue(), visibleArea.width, visibleArea.height);

			//--- Check to see if the element is yet visible
			if (panBounds.x < viewport.x) {

				newX = Math.max(panBounds.x, 0);
			}
			else if (panBounds.x + panBounds.width > viewport.x + viewport.width) {
				newX = Math.max(panBounds.x - (viewport.width - panBounds.width), 0);
			}
			else {
				newX = viewport.x;
			}

			if (panBounds.y < viewport.y) {

				newY = Math.max(panBounds.y, 0);
			}
			else if (panBounds.y + panBounds.height > viewport.y + viewport.height) {

				newY = Math.max(panBounds.y - (viewport.height - 2 * panBounds.height), 0);
			}
			else {
				newY = viewport.y;
			}

			moveViewport(newX, newY);
		}
	} // /END MAKE VISIBLE

	//-------------------------------------------------------------------------------

	/**
	 * @returns the minimum size of this component.
	 */
	public Dimension minimumSize() {
		return preferredSize();
	}

	//-------------------------------------------------------------------------------

	void mousePressedStubList(java.awt.event.MouseEvent e) {
		// The source is always a list element, because the mouse listener is only attached in
		// itemAdded, so the index is found.
		int index = getIndexOfComp((Component) e.getSource());
		//--- get the modifiers.
		if (e.isControlDown()) // control + click
		{
			ctrlSelect(index, true);
		}
		else if (e.isShiftDown()) // shift+ click
		{
			shiftSelect(index, true);
		}
		else // click
		{
			regSelect(index, true);
		}

	} // /END MOUSE PRESSED

	//-------------------------------------------------------------------------------

	private void moveViewport(int x, int y) {
		ivHScroll.setValue(x);
		ivVScroll.setValue(y);

		updateViewport();

	} // /END MOVE VIEWPORT

	//-------------------------------------------------------------------------------

	//-------------------------------------------------------------------------------

	/**
	 * Paints the selection highlights and then the items of the inner panel.
	 */

	void ownerDrawStub(Graphics g, Component pan) {
		synchronized (getTreeLock()) {
			Rectangle b;

			g.setColor(java.awt.Color.blue);
			Enumeration senum = ivSelectedObjects.keys();
			//for all selected elements paint 1 spot background
			while (senum.hasMoreElements()) {
				Component comp = (Component) senum.nextElement();
				if (!(comp instanceof Checkbox)) {
					b = comp.getBounds();
					if (ivLightMode)
						g.translate(ivOrigin.x, ivOrigin.y);
					g.fillRect(b.x - 1, b.y - 1, b.width + 2, b.height + 2);
					if (ivLightMode)
						g.translate( -ivOrigin.x, -ivOrigin.y);
				}
			}
			// ----paint the inner panel
			if (ivLightMode)
				g.translate(ivOrigin.x, ivOrigin.y);
			// Each element is painted here at its own bounds by translating the graphics.
			for (int i = 0; i < ivInnerPanel.getComponentCount(); i++)
			{
				Component comp = ivInnerPanel.getComponent(i);
				b = comp.bounds();
				g.translate(b.x, b.y);
				comp.paint(g);
				g.translate( -b.x, -b.y);
			}
			if (ivLightMode)
				g.translate( -ivOrigin.x, -ivOrigin.y);
			return;
		}
	} // /END PAN PAINT IF SELECTED

	//-------------------------------------------------------------------------------

	/**
	 * Fills the list's area in black when a border is to be drawn.
	 */
	public void paintG(Graphics g) {
		Dimension ld;

		ld = size();

		if (ivDrawBorder) {
			g.setColor(java.awt.Color.black);

			//--- Draw on the inner part of the panel.
			g.fillRect(0, 0, ld.width, ld.height);
		}

	} // END of paintG()

	//-------------------------------------------------------------------------------

	/**
	 * Get the preferred size for the list arranged according to its layout manager.
	 */
	public Dimension preferredSize() {
		Dimension thePref = new Dimension(0, 0);
		Dimension vScrollDim = ivVScroll.preferredSize();
		Insets listInsets = insets();
		Dimension innerDim = ivInnerPanel.preferredSize();

		thePref.width = (ivCellLayout.getCellWidth() + ivCellLayout.getHGap()) * Math.min(ivVisibleColumns, ivCellLayout.getNumberColumns());
		thePref.width += listInsets.left + listInsets.right;

		if (isVScrollVisible()) {
			thePref.width += vScrollDim.width;
		}

		// A cell height of 1 or less means the cells are not measured yet, so 100 is used as the
		// height.
		if (ivCellLayout.getCellHeight() <= 1)
			thePref.height = 100;
		else
			thePref.height = (ivCellLayout.getCellHeight() + ivCellLayout.getVGap()) * ivVisibleRows;

		if (isHScrollVisible()) {
			thePref.height += ivHScroll.preferredSize().height;
		}
		return thePref;
	}

	//-------------------------------------------------------------------------------

	private void regSelect(int index, boolean fireEvents) {
		//--- deselect all items except this
		deselectAllImpl(fireEvents);
		//--- this item is selected in both modes
		selectImpl(index, fireEvents);
		ivPivot = index;
	}

	//-------------------------------------------------------------------------------

	/**
	 * Removes the specified action listener so that it no longer receives action events from this list.
	 */
	public void removeActionListener(java.awt.event.ActionListener l) {
		ivActionDelivery.removeListener(l);
	}

	//-------------------------------------------------------------------------------

	/**
	 * Removes all elements
	 */
	public void removeAll() {
		synchronized (getTreeLock()) {
			for (int i = 0; i < ivInnerPanel.getComponentCount(); i++)
				itemRemoved(ivInnerPanel.getComponent(i)); //mouse & item listeners are removed, selected object removed.
		}
		ivInnerPanel.removeAll();

	}

	//-------------------------------------------------------------------------------

	/**
	 * Removes the specified component (by index) from the list
	 */
	public void removeItem(int index) {
		synchronized (getTreeLock()) {
			Component comp = ivInnerPanel.getComponent(index);
			ivInnerPanel.remove(index);
			itemRemoved(comp); //mouse & item listeners are removed, selected object removed.
		}
	}

	//-------------------------------------------------------------------------------

	/**
	 * Removes the specified component from the list
	 */
	public void removeItem(Component comp) {
		synchronized (getTreeLock()) {
			ivInnerPanel.remove(comp);
			itemRemoved(comp); //mouse & item listeners are removed, selected object removed.
		}
	}

	//-------------------------------------------------------------------------------

	/**
	 * Removes the specified item listener so that it no longer receives item events from this list
	 */
	public void removeItemListener(java.awt.event.ItemListener l) {
		ivItemDelivery.removeListener(l);
	}

	//-------------------------------------------------------------------------------

	/**
	 * Replaces an single item in the list with another item
	 */
	public void replaceItem(Component comp, int index) {
		// The old item's listeners and selection entry are dropped before the new item takes its
		// place.
		synchronized (getTreeLock()) {
			itemRemoved(ivInnerPanel.getComponent(index));
			ivInnerPanel.remove(index);
			ivInnerPanel.add(comp, index);
			itemAdded(comp);
		}
	}

	//-------------------------------------------------------------------------------

	/**
	 * selects the element with the specified index
	 */
	public void select(int index) {
		synchronized (getTreeLock()) {
			if (!ivMultipleSelectMode)
				deselectAllImpl(false);
			selectImpl(index, false);
		}
	}

	//-------------------------------------------------------------------------------

	/**
	 * Selects all elements in the list
	 */
	public void selectAll() {
		selectAllImpl(false);
	}

	//-------------------------------------------------------------------------------

	private void selectAllImpl(boolean fireEvents) {
		beginTransaction();
		for (int i = 0; i < getItemCount(); i++)
			selectImpl(i, fireEvents);
		endTransaction();

	}

	//-------------------------------------------------------------------------------

	private void selectImpl(int index, boolean fireEvents) {
		setSelected(ivInnerPanel.getComponent(index), true); // turn on the state of an index.
		if (fireEvents)
			fireItemSelectEvent(index);
	}

	//-------------------------------------------------------------------------------

	/**
	 * Sends the action event to all listeners
	 */
	protected void sendActionEvent(java.awt.event.ActionEvent e) {
		ivActionDelivery.actionPerformed(e);
	}

	//-------------------------------------------------------------------------------

	/**
	 * Sends the item event to all listeners
	 */
	protected void sendItemEvent(java.awt.event.ItemEvent e) {
		ivItemDelivery.itemStateChanged(e);
	}

	//-------------------------------------------------------------------------------

	/**
	 * set background for each component background.
	 * @param color the color to set the background to.
	 */
	public void setBackground(Color color) {
		if (ivHScroll != null) {
			ivScrollPane.setBackground(color);
			ivHScroll.setBackground(color);
			ivVScroll.setBackground(color);
			ivInnerPanel.setBackground(color);
		}

		super.setBackground(color);

	} // /END SET BACKGROUND

	//-------------------------------------------------------------------------------
	/**
	 * Sets whether the list draws a border.
	 */

	public void setDrawBorder(boolean flag) {
		ivDrawBorder = flag;

		repaint(10);
		return;
	}

	//-------------------------------------------------------------------------------

	/**
	 * Sets whether selection happens on mouse up instead of mouse down.
	 */
	void setEventsOnMouseUp(boolean flag) {
		ivEventsOnMouseUp = flag;
	}

	//-------------------------------------------------------------------------------

	/**
	 * set foregound for various components
	 * @param color the color to set the foreground to.
	 */
	public void setForeground(Color color) {
		if (ivHScroll != null) {
			ivScrollPane.setForeground(color);
			ivHScroll.setForeground(color);
			ivVScroll.setForeground(color);
		}

		super.setForeground(color);
	}

	//-------------------------------------------------------------------------------

	/**
	 * set the highlight color for each & self.
	 * @param color the color that is highlighted.
	 */

	public void setHighlightColor(Color color) {

		if (ivHScroll != null) {
			ivHScroll.setHighlightColor(color);
			ivVScroll.setHighlightColor(color);
		}

		// Call super to set our private ivars
		super.setHighlightColor(color);
	}

	//-------------------------------------------------------------------------------

	/**
	 * Sets the multiple selection mode of the list.
	 */
	public void setMultipleMode(boolean newMode) {
		ivMultipleSelectMode = newMode;

	}

	//-------------------------------------------------------------------------------

	/**
	 * Sets the number of columns of the layout.
	 */
	public void setNumColumns(int columns) {
		ivCellLayout.setNumberColumns(columns);
		listContentChanged();

	}

	//-------------------------------------------------------------------------------

	/**
	 * Set the width of the list in terms of how many columns are visible.
	 * @param visibleColumns how many visible columns.
	 */
	public void setNumVisibleColumns(int visibleColumns) {
		ivVisibleColumns = visibleColumns;
	}

	//-------------------------------------------------------------------------------

	/**
	 * Set the height of the panel in terms of how many rows are visible.
	 */
	public void setNumVisibleRows(int rows) {
		ivVisibleRows = rows;
	}

	//-------------------------------------------------------------------------------

	/**
	 * Sets the selection state of a component.
	 * @param comp the component to update its state.
	 * @param v the new value.
	 */
	private void setSelected(Component comp, boolean v) {
		int index = getIndexOfComp(comp);
		if (comp instanceof Checkbox) // a check box shows its own state
		{
			((Checkbox) comp).setState(v);
		}
		else // just repaint this region
		{
			ivInnerPanel.repaint(10);
		}
		if (v)
			ivSelectedObjects.put(comp, comp);
		else
			ivSelectedObjects.remove(comp);
	}

	//-------------------------------------------------------------------------------

	public void setShadowColor(Color color) {
		if (ivHScroll != null) {
			ivHScroll.setShadowColor(color);

			ivVScroll.setShadowColor(color);
		}

		super.setShadowColor(color);
	}

	//-------------------------------------------------------------------------------

	private void setTheLocation(int x, int y) {
		ivOrigin.x = x;
		ivOrigin.y = y;
		// In light mode the panel itself is never moved. The offset is kept in ivOrigin and
		// applied by translating the graphics in ownerDrawStub, so the two must stay in step.
		if (!ivLightMode)
			ivInnerPanel.setLocation(x, y);

	}

	//-------------------------------------------------------------------------------

	private void shiftSelect(int index, boolean fireEvents) {
		int indMax,
			indMin,
			i;
		// Selects every index from the pivot to the clicked one, inclusive, after clearing the
		// rest. The pivot is kept, so repeated shift-clicks extend from the same anchor. For
		// example, with pivot 3, a click on 7 selects 3..7, and a later click on 1 selects 1..3.
		if (ivMultipleSelectMode) {

			deselectAllImpl(fireEvents);
			indMin = Math.min(index, ivPivot);
			indMax = Math.max(index, ivPivot);
			for (i = indMin; i <= indMax; i++)
				selectImpl(i, fireEvents);
			//ivPivot will not change!
		}
		else
			regSelect(index, fireEvents);
	}

	//-------------------------------------------------------------------------------

	private void updateScrollbar(JctScrollbar scroll, int panelArea, int visibleArea) {
		int max;
		float ratio;

		if (panelArea > visibleArea) {
			max = panelArea - visibleArea;

			// Set the scrollers range for the panel.
			scroll.setVisible(true);
			scroll.setMaximum(max);

			// Set the thumb height to be proportional to the panel.
			ratio = (float) visibleArea / panelArea;

			scroll.setVisibleAmount( (int) ( (float) max * ratio));

			scroll.setLineIncrement(visibleArea / 4);
			scroll.setPageIncrement(visibleArea / 2);

		}
		else {
			scroll.setVisible(false);
			scroll.setValue(0);
		}
	} // /END UPDATE SCROLLBAR

	//-------------------------------------------------------------------------------

	private void updateScrollbars() {
		//--- measure the ideal size and the current size
		Rectangle panelBounds = ivInnerPanel.getBounds();
		Dimension visibleArea = getVisibleArea();

		updateScrollbar(ivHScroll, panelBounds.width, visibleArea.width);
		updateScrollbar(ivVScroll, panelBounds.height, visibleArea.height);
		updateViewport(); //update panel positions
	} // /END UPDATE SCROLLBARS

	//-------------------------------------------------------------------------------

	private void updateViewport() {
		int hIndex = 0,
			vIndex = 0;
		// When the list has items, vertical scrolling snaps to the top of the component at index
		// value / cellHeight. For example, scroll value 45 with cell height 20 gives index 2, and
		// the panel is moved up by that component's y. Horizontal scrolling moves pixel by pixel.
		int newX,
			newY;

		if (ivInnerPanel.getComponentCount() > 0) {
			int cellHeight = ivCellLayout.getCellHeight();
			int cellWidth = ivCellLayout.getCellWidth();

			// A zero cell size would divide by zero, so the index then stays 0. The vertical index
			// is capped at the last item so getComponent stays in range.
			if (cellHeight != 0)
				vIndex = Math.min(ivVScroll.getValue() / cellHeight, getItemCount() - 1);
			if (cellWidth != 0)
				hIndex = ivHScroll.getValue() / cellWidth;

			newX = -ivHScroll.getValue();
			newY = ivInnerPanel.getComponent(vIndex).getBounds().y;

			// Qualify the vertical scrollers position.
			if (newY >= ivVScroll.getMaximum())
				newY = ivVScroll.getValue();
			newY = -newY;

			// calc the position of the item at the scrollbar
			setTheLocation(newX, newY); // move to its position
		}
		else {
			setTheLocation(0, 0);
		}
		ivInnerPanel.repaint(10);

	} // /END UPDATE VIEWPORT

	//-------------------------------------------------------------------------------
	//Trap into the adjust logic
	class IAdjustmentAdapaterJctList 
		implements java.awt.event.AdjustmentListener, Serializable {
		public void adjustmentValueChanged(java.awt.event.AdjustmentEvent e) {
			adjustmentValueChangedStubJctList(e);
		}
	} // /END ADJUSTMENT ADAPATER JCT LIST

	//-------------------------------------------------------------------------------
	class IItemAdapterListElements 
		implements java.awt.event.ItemListener, Serializable {
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			itemStateChangedListElementsStub(e);
		}
	}

	//-------------------------------------------------------------------------------
	//trap mouse clicks in elements.

	static class IMouseAdapterListElements extends java.awt.event.MouseAdapter implements Serializable {
		private final JctList jctList;
		IMouseAdapterListElements(JctList jctList) {
			this.jctList = jctList;
		}
		/**
		 * Exactly one of press and release dispatches, depending on ivEventsOnMouseUp.
		 */
		public void mousePressed(java.awt.event.MouseEvent e) {
			if (!jctList.ivEventsOnMouseUp)
				jctList.mousePressedStubList(e);
		}
		public void mouseReleased(java.awt.event.MouseEvent e) {
			if (jctList.ivEventsOnMouseUp)
				jctList.mousePressedStubList(e);
		}
	} // /END ADAPTER

	//-------------------------------------------------------------------------------
	// /This class implements the JctOwnerDrawable interface so that the list can draw its own items in the Owner Draw Panal.
	class IOwnerDrawAdapter 
		implements JctOwnerDrawable, Serializable {

		public void ownerDraw(Graphics g, Component pan) {
			ownerDrawStub(g, pan);
		}
	} // /END OWNER DRAW ADAPTER

} // /END CLASS JCT LIST
