package com.welmeno.jct;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * JctTabPanel replicates Windows style tabbed panels.
 */
public class JctTabPanel extends JctPanel
{
	/**
	 * EAST for vertical tabs
	 */
	public static final int ORNT_EAST = 4;

	/**
	 * NORTH for horizontal tabs
	 */
	public static final int ORNT_NORTH = 1;

	/**
	 * SOUTH for horizontal tabs
	 */
	public static final int ORNT_SOUTH = 2;

	/**
	 * WEST for vertical tabs
	 */
	public static final int ORNT_WEST = 3;

	/**
	 * STYLE_RECTANGULAR represents a style where not corner rounding exists on the edges of tabs.
	 */
	public static final int STYLE_RECTANGULAR = 1;

	/**
	 * STYLE_ROUNDED represents a style where corner rounding on tab edges exists.
	 */
	public static final int STYLE_ROUNDED = 2;

	/**
	 * Scroll arrow button.
	 */
	private JctButton ivDown;

	/**
	 * Delivers action events to the registered listeners.
	 */
	private JctEventDeliveryUtil2 ivDeliverAction = new JctEventDeliveryUtil2();

	/**
	 * Set when the internal layout needs to be validated.
	 */
	private boolean ivInternalLayoutValid = false;

	/**
	 * Text offset.
	 */
	private java.awt.Insets ivTextInsets = new java.awt.Insets(5, 5, 5, 5);

	/**
	 * Space distance between each tabs region (handle).
	 */
	private int innerSpace = 1;

	/**
	 * Size of the tab handles in pixels.
	 */
	int ivSizeTab = 25;

	/**
	 * Layout, for tab display.
	 */
	private JctCardLayout ivLayout;

	/**
	 * Main tab orientation, default is NORTH.
	 */
	private int ivTabOrientation = ORNT_NORTH;

	/**
	 * Side width, around the tab panel.
	 */
	private int ivSideW = 6;

	/**
	 * Contains which tab is currently displayed.
	 */
	private int ivCurrentTab = 0;

	/**
	 * Bounds of the display card.
	 */
	private java.awt.Rectangle ivCardBounds = new Rectangle();

	/**
	 * Arrows for scrolling horizontally (rightmost handle not visible).
	 */
	private JctButton ivRight;

	/**
	 *Panel for the center (cards) display
	 */
	private JctPanel ivCenterPanel;

	/**
	 *Origin for the tab visibility, this is changed when tabs overflow and scrolling starts.
	 */
	private java.awt.Point ivOrigin = new java.awt.Point(0, 0);

	/**
	 *Size for the scroll arrow button.
	 */
	int ivScrollWidth = 15;

	/**
	 *Holds the left and right arrow buttons.
	 */
	private JctPanel ivHScroll;

	/**
	 *Holds the up and down arrow buttons.
	 */
	private JctPanel ivVScroll;

	/**
	 *Scroll arrow button.
	 */
	private JctButton ivLeft;

	/**
	 *Scroll arrow button.
	 */
	private JctButton ivUp;

	/**
	 *Length of a scroll arrow panel (two buttons).
	 */
	int ivScrollSize = ivScrollWidth * 2;

	/**
	 * Number of pixels (inside) of border before card is displayed (0 recommended).
	 */
	private int ivFluff = 0;

	/**
	 * Number of pixels extend the select tab (height for northand tab width for east/west).
	 */
	private int ivSelFluff = 2;

	/**
	 * Show tab handles.
	 */
	private boolean ivTabHandlesVisible = true;

	/**
	 * Handle size saved while the handles are hidden.
	 */
	private int ivOldTabSize;

	/**
	 * Corner radius.
	 */
	private int ivTabEdgeRadius = 10;

	/**
	 * Indicates whether tabs should contain rounded corners, or square corners.
	 */
	private int ivTabStyle = STYLE_ROUNDED;

	/**
	 * Font used for the caption of the selected tab and for measuring handle widths.
	 */
	private java.awt.Font ivHighlightFont = new java.awt.Font("Dialog", Font.BOLD, 12);

	/**
	 * Border space around the tab handles.
	 */
	private int ivHandleBorder = 5;

	/**
	 * Listeners here receive "CurrentTab" changes with old and new indexes and may veto them in
	 * setCurrentTab.
	 */
	private java.beans.VetoableChangeSupport ivVetoChangeSupport = new java.beans.VetoableChangeSupport(this);

	/**
	 * 
	 * 
	 * Creates a new tab panel with default NORTH orientation and tabHeight of 25.
	 */
	public JctTabPanel()
	{
		super(com.syrerio.ihs.reuse.util.IhsPlatform.isLinux());

		// init must run first: it creates the center panel and scroll panels that every other
		// method uses.
		init();
	}

	/**
	 * 
	 * 
	 * Creates a new tab panel with given orientation and tab height.
	 * 
	 * @param ORNT_val
	 *            orientation of the tabs, either NORTH, SOUTH, WEST, or EAST
	 * @param tabHeight
	 *            height or width (depending on orientation) of tabs
	 */
	public JctTabPanel(int ORNT_val, int tabHeight)
	{
		super(com.syrerio.ihs.reuse.util.IhsPlatform.isLinux());

		init();

		setOrientation(ORNT_val);

		// Handles are visible after init, so this size is always applied.
		setHandleHeight(tabHeight);
	}

	void actionPerformedStub(ActionEvent e)
	{
		Dimension thisSize = this.size();

		// The extent does not depend on ivOrigin because calcHandles subtracts the origin back
		// out. The call also reassigns every handle rectangle.
		int size = calcHandles();

		boolean accept = false;

		// Scrolling down or right moves the origin negative while it is still above the height (or
		// width) minus the handle extent minus both arrow buttons. Example: height 200, ten 25 px
		// handles giving 260, arrows 30. The limit is -90, so the origin goes 0, -25, -50, -75,
		// -100 and stops.
		if ((e.getSource() == ivDown) && (ivOrigin.y > (thisSize.height - size - ivScrollSize)))
		{
			ivOrigin.y -= ivSizeTab;

			accept = true;
		}
		else if ((e.getSource() == ivUp) && ivOrigin.y < 0)
		{
			ivOrigin.y += ivSizeTab;

			accept = true;
		}
		else if ((e.getSource() == ivRight) && (ivOrigin.x > (thisSize.width - size - ivScrollSize)))
		{
			// Horizontal steps are a fixed 50 pixels; vertical steps are one handle height.
			ivOrigin.x -= 50;

			accept = true;
		}
		else if ((e.getSource() == ivLeft) && ivOrigin.x < 0)
		{
			ivOrigin.x += 50;

			accept = true;
		}

		// Layout and repaint happen only if the origin moved.
		if (accept == true)
		{
			invalidateInternal();

			repaint(10);
		}
	}

	/**
	 * Adds the specified component to this container.
	 * 
	 * @param comp
	 *            The component to add
	 * @return The component that was added
	 * 
	 * @see #add(java.awt.Component, int)
	 */
	public java.awt.Component add(java.awt.Component comp)
	{
		SyncUtil.enter(this, "add");

		synchronized (getTreeLock())
		{
			// Let the parent container deal with non-tab components.
			if (!(comp instanceof JctTab))
				return super.add(comp);

			// Cast component to a tab and process.
			JctTab tab = (JctTab) comp;

			// In this overload the caption is the card name; add(Component, int) passes no name.
			ivCenterPanel.add(tab.getCaption(), tab);

			// If this is the first tab, set it as current.
			if (ivCenterPanel.getComponentCount() == 1)
				setCurrentTab(0);

			ivLayout.layoutContainer(ivCenterPanel);

			invalidateInternal();

			repaint(10);

			return comp;
		}
	}

	/**
	 * Adds the specified component to this container at the given position. Components other than JctTab are handed to the parent container, tabs
	 * are added to the center panel at the given position.
	 * 
	 * @param comp
	 *            The component to be added.
	 * @param index
	 *            The position at which the component should be added.
	 */
	public java.awt.Component add(java.awt.Component comp, int index)
	{
		SyncUtil.enter(this, "add index");

		synchronized (getTreeLock())
		{
			// Let the parent container deal with non-tab components.
			if (!(comp instanceof JctTab))
				return super.add(comp, index);

			// Cast component to a tab and process.
			JctTab tab = (JctTab) comp;

			ivCenterPanel.add(tab, index);

			// If this is the first tab, set it as current.
			if (ivCenterPanel.getComponentCount() == 1)
				setCurrentTab(0);

			ivLayout.layoutContainer(ivCenterPanel);

			invalidateInternal();

			repaint(10);

			return comp;
		}
	}

	/**
	 * Add a component into the center tab panel.
	 * 
	 * @param comp.
	 *            - Component to be added, JctTab is preferred but other will work as well.
	 * @param constraints.
	 *            - Ignored.
	 */
	public java.awt.Component add(java.awt.Component comp, String constraints)
	{
		return add(comp);
	}

	/**
	 * addActionListener
	 * 
	 * 
	 * Adds the specified action listener to receive action events from this component.
	 * 
	 * @param listener
	 *            The action listener.
	 */
	public void addActionListener(java.awt.event.ActionListener listener)
	{
		ivDeliverAction.addListener(listener);
	}

	/**
	 * addPage
	 * 
	 * Adds a new component to the tab pane as a page. This method creates a new tab (with the specified label) as a lightweight container and adds the
	 * specified component to the tab.
	 * 
	 * @param tabLabel
	 *            The label of the new tab.
	 * @param page
	 *            reference to component to add (will be added to JctTab for tab).
	 * 
	 * @return The new tab.
	 */
	public JctTab addPage(String tabLabel, Component page)
	{
		// Create a new tab and add the component to it. Make
		// sure the tab's layout manager is not null so that the
		// component gets added.
		JctTab tab = new JctTab(tabLabel);

		tab.add(page);

		// GridLayout(1,1) makes the single page fill the tab.
		tab.setLayout(new java.awt.GridLayout(1, 1));

		add(tab);

		return tab;
	}

	/**
	 * addPage
	 * 
	 * Adds a new component to the tab pane as a page. This method creates a new tab (with the specified label) as a lightweight container and adds the
	 * specified component to the tab.
	 * 
	 * @param tabLabel
	 *            The label of the new tab.
	 * @param page
	 *            reference to component to add (will be added to JctTab for tab).
	 * 
	 * @return The new tab.
	 */
	public JctTab addPage(String tabLabel, Panel page)
	{
		// The cast picks the Component overload; without it this call would resolve to this method
		// again.
		return addPage(tabLabel, (java.awt.Component) page);
	}

	/**
	 * addVetoableChangeListener
	 * 
	 * @param listener
	 *            Vetoable listener.
	 */
	public void addVetoableChangeListener(java.beans.VetoableChangeListener listener)
	{
		ivVetoChangeSupport.addVetoableChangeListener(listener);
	}

	/**
	 * calcCardBounds
	 * 
	 * Assuming size is valid, calculates the card bounds as the current size of the tab panel.
	 */
	private void calcCardBounds()
	{
		Dimension thisSize = this.size();

		if (ivTabOrientation == ORNT_NORTH)
		{
			// The trailing -1 keeps the right and bottom edges, drawn at x+width and y+height,
			// inside the panel. Example, north with 300x200, fluff 0, tab 25, border 5: the card
			// is at (0,30) sized 299x169.
			ivCardBounds.reshape(ivFluff, ivFluff + ivSizeTab + ivHandleBorder, thisSize.width - (2 * ivFluff) - 1, thisSize.height - (ivSizeTab + ivHandleBorder)
					- (2 * ivFluff) - 1);
		}
		else if (ivTabOrientation == ORNT_SOUTH)
		{
			ivCardBounds.reshape(ivFluff, ivFluff, thisSize.width - (2 * ivFluff) - 1, thisSize.height - (ivSizeTab + ivHandleBorder) - (2 * ivFluff)
					- 1);
		}
		else if (ivTabOrientation == ORNT_EAST)
		{
			int maxHandleWidth = getMaxHandleWidth();

			// Hidden handles leave only ivHandleBorder beside the card. North and south need no
			// such test because ivSizeTab is 0 then.
			if (ivTabHandlesVisible == false)
				maxHandleWidth = 0;

			ivCardBounds.reshape(ivFluff, ivFluff, thisSize.width - (maxHandleWidth + ivHandleBorder) - (2 * ivFluff) - 1, thisSize.height - (2 * ivFluff)
					- 1);
		}
		else if (ivTabOrientation == ORNT_WEST)
		{
			int maxHandleWidth = getMaxHandleWidth();

			if (ivTabHandlesVisible == false)
				maxHandleWidth = 0;

			ivCardBounds.reshape(maxHandleWidth + ivHandleBorder + ivFluff, ivFluff, thisSize.width - (maxHandleWidth + ivHandleBorder) - (2 * ivFluff) - 1,
					thisSize.height - (2 * ivFluff) - 1);
		}
	}

	/**
	 * calcHandles
	 * 
	 * Layout handles depending on orientation (horizontal vs vertical).
	 */
	int calcHandles()
	{
		int size = 0;

		if ((ivTabOrientation == ORNT_NORTH) || (ivTabOrientation == ORNT_SOUTH))
			size = calcHandlesNorthSouth();
		else
			size = calcHandlesWestEast();

		return size;
	}

	/**
	 * calcHandlesNorthSouth
	 * 
	 * Layout and assign handle locations to handles, based on maximum height, for north and south facing tabs.
	 */
	private int calcHandlesNorthSouth()
	{
		Dimension thisSize = this.size();
		int xPos = ivOrigin.x + ivFluff;
		int YPos = 0;

		// South handles end ivHandleBorder plus one pixel above the bottom. With height 200 they
		// start at y 169.
		if (ivTabOrientation == JctTabPanel.ORNT_NORTH)
			YPos = ivHandleBorder;
		else if (ivTabOrientation == JctTabPanel.ORNT_SOUTH)
			YPos = thisSize.height - ivSizeTab - ivHandleBorder - 1;

		for (int index = 0; index < countComponents(); index++)
		{
			if (getComponent(index) instanceof JctTab)
			{
				JctTab tab = (JctTab) getComponent(index);

				int tabY = YPos;
				int tabHeight = ivSizeTab;

				if (getCurrentTabControl() == tab)
				{
					if (ivTabOrientation == JctTabPanel.ORNT_NORTH)
					{
						// A selected north handle rises ivSelFluff pixels and grows by the same
						// amount, so its bottom still meets the card. A selected south handle only
						// grows downward.
						tabY -= ivSelFluff;

						tabHeight += ivSelFluff;
					}
					else if (ivTabOrientation == JctTabPanel.ORNT_SOUTH)
						tabHeight += ivSelFluff;
				}

				// Hidden tabs get an empty rectangle, take no space and cannot be hit by a click.
				if (tab.isTabVisible())
				{
					int tabWidth = tabHandleWidth(tab);

					tab.setHandleRect(new Rectangle(xPos, tabY, tabWidth, tabHeight));

					xPos += tabWidth + innerSpace;
				}
				else
					tab.setHandleRect(new Rectangle(0, 0, 0, 0));
			}
		}

		// The extent includes ivFluff and one trailing innerSpace. Three 60 px handles with
		// innerSpace 1 and fluff 0 give 183.
		return xPos - ivOrigin.x;
	}

	/**
	 * calcHandlesWestEast
	 * 
	 * Layout and assign handle locations to handles, based on maximum width, for west and east facing tabs.
	 */
	private int calcHandlesWestEast()
	{
		// All west/east handles share the widest caption width, so the column is even.
		int maxWidth = getMaxHandleWidth();
		Dimension thisSize = this.size();
		int xPos = ivFluff;
		int YPos = ivOrigin.y + ivFluff;

		if (ivTabOrientation == JctTabPanel.ORNT_WEST)
		{
			xPos = ivHandleBorder;
		}
		else if (ivTabOrientation == JctTabPanel.ORNT_EAST)
			xPos = thisSize.width - (maxWidth) - ivHandleBorder - 1;

		for (int index = 0; index < countComponents(); index++)
		{
			if (getComponent(index) instanceof JctTab)
			{
				JctTab tab = (JctTab) getComponent(index);

				int tabX = xPos;
				// Here tabHeight is the handle width along x; ivSizeTab is the height of each row.
				int tabHeight = maxWidth;

				if (getCurrentTabControl() == tab)
				{
					if (ivTabOrientation == JctTabPanel.ORNT_WEST)
					{
						// A selected west handle moves ivSelFluff left and widens by the same
						// amount, keeping its right edge on the card. A selected east handle only
						// widens outward.
						tabX -= ivSelFluff;

						tabHeight += ivSelFluff;
					}
					else if (ivTabOrientation == JctTabPanel.ORNT_EAST)
						tabHeight += ivSelFluff;
				}

				if (tab.isTabVisible())
				{
					tab.setHandleRect(new Rectangle(tabX, YPos, tabHeight, ivSizeTab));

					YPos += ivSizeTab + innerSpace;
				}
				else
					tab.setHandleRect(new Rectangle(0, 0, 0, 0));
			}
		}

		return YPos - ivOrigin.y;
	}

	/**
	 * clipTabs
	 * 
	 * If content (tabs) no longer visible, mark them as not clickable.
	 */
	private void clipTabs()
	{
		Dimension thisSize = this.size();
		int hoff = 0, voff = 0;

		/* if scroll buttons visible then pad */
		if (ivVScroll.isShowing() == true)
			voff = ivVScroll.size().height;

		if (ivHScroll.isShowing() == true)
			hoff = ivHScroll.size().width;

		for (int index = 0; index < this.countComponents(); index++)
		{
			if (getComponent(index) instanceof JctTab)
			{
				JctTab tab = (JctTab) getComponent(index);

				Rectangle handleBounds = tab.getHandleRect();

				if (handleBounds != null)
				{
					if ((ivTabOrientation == JctTabPanel.ORNT_WEST) || (ivTabOrientation == JctTabPanel.ORNT_EAST))
					{
						if (handleBounds.x + handleBounds.width > (thisSize.width - hoff))
							tab.setIgnoreClick(true);
						else
							tab.setIgnoreClick(false);
					}

					if ((ivTabOrientation == JctTabPanel.ORNT_NORTH) || (ivTabOrientation == JctTabPanel.ORNT_SOUTH))
					{
						if (handleBounds.y + handleBounds.height > (thisSize.height - voff))
							tab.setIgnoreClick(true);
						else
							tab.setIgnoreClick(false);
					}
				}
			}
		}
	}

	/**
	 * countComponents
	 * 
	 * Returns the number of tabs in the center panel.
	 */
	public int countComponents()
	{
		// countComponents, getComponent and getComponents see only the tabs in the center panel,
		// never the center panel itself or the scroll panels held by the superclass. Every loop in
		// this class that uses them therefore walks tabs only.
		return ivCenterPanel.countComponents();
	}

	/**
	 * drawMainCardBounds
	 * 
	 * Draws the current card border and its connection to the selected tab handle.
	 * 
	 * @param g
	 *            Graphics context.
	 * @param cb
	 *            Size of box with border (width, height).
	 * @param tabHandleRect
	 *            Size of selected tab.
	 */
	private void drawMainCardBounds(Graphics g, Rectangle cb, Rectangle tabHandleRect)
	{
		if (ivTabOrientation == JctTabPanel.ORNT_SOUTH)
		{
			g.setColor(Color.black);

			JctDrawUtil.drawPartial3DRect(g, cb, 7, getHighlightColor(), getShadowColor());

			g.setColor(getShadowColor());

			// No left segment is drawn when the handle starts at the card's left edge.
			if (cb.x != tabHandleRect.x)
				g.drawLine(cb.x, cb.y + cb.height, tabHandleRect.x, cb.y + cb.height);

			g.drawLine(tabHandleRect.x + tabHandleRect.width, cb.y + cb.height, cb.x + cb.width, cb.y + cb.height);
		}
		else if (ivTabOrientation == JctTabPanel.ORNT_NORTH)
		{
			JctDrawUtil.drawPartial3DRect(g, cb, 11, getHighlightColor(), getShadowColor());

			g.setColor(getHighlightColor());

			// The top edge is drawn on both sides of the selected handle but not beneath it, so
			// the handle looks joined to the card.
			g.drawLine(cb.x, cb.y, tabHandleRect.x, cb.y);

			g.drawLine(tabHandleRect.x + tabHandleRect.width, cb.y, cb.x + cb.width, cb.y);
		}
		else if (ivTabOrientation == JctTabPanel.ORNT_WEST)
		{
			JctDrawUtil.drawPartial3DRect(g, cb, 14, getHighlightColor(), getShadowColor());

			g.setColor(getHighlightColor());

			g.drawLine(cb.x, cb.y, cb.x, tabHandleRect.y);

			g.drawLine(cb.x, tabHandleRect.y + tabHandleRect.height, cb.x, cb.y + cb.height);
		}
		else if (ivTabOrientation == JctTabPanel.ORNT_EAST)
		{
			JctDrawUtil.drawPartial3DRect(g, cb, 13, getHighlightColor(), getShadowColor());

			g.setColor(getShadowColor());

			if (cb.y != tabHandleRect.y)
				g.drawLine(cb.x + cb.width, cb.y, cb.x + cb.width, tabHandleRect.y);

			g.drawLine(cb.x + cb.width, tabHandleRect.y + tabHandleRect.height, cb.x + cb.width, cb.y + cb.height);
		}
	}

	/**
	 * fireAction
	 * 
	 * @param tab
	 *            JctTab, reference
	 */
	private void fireAction(JctTab tab)
	{
		// The event source is the tab and the command is its caption.
		ActionEvent e = new ActionEvent(tab, ActionEvent.ACTION_PERFORMED, tab.getCaption());

		sendActionEvent(e);
	}

	/**
	 * getComponent
	 * 
	 * Get a specific component in the center tab panel.
	 * 
	 * @param n
	 *            Index into center panel.
	 */
	public java.awt.Component getComponent(int n)
	{
		return ivCenterPanel.getComponent(n);
	}

	/**
	 * getComponents
	 * 
	 * Get the tabs in the center panel.
	 */
	public java.awt.Component[] getComponents()
	{
		Component[] components = null;

		synchronized (getTreeLock())
		{
			// Only the tabs are returned, read under the tree lock.
			components = ivCenterPanel.getComponents();
		}

		return components;
	}

	/**
	 * getCurrentTab
	 * 
	 * Return index of the current tab.
	 * 
	 * @return index of current tab.
	 */
	public int getCurrentTab()
	{
		return ivCurrentTab;
	}

	/**
	 * getCurrentTabControl
	 * 
	 * Return the current tab object.
	 */
	public JctTab getCurrentTabControl()
	{
		// With no tabs getComponent throws. Callers here reach it only inside loops over existing
		// tabs or after paintG's empty check.
		return (JctTab) ivCenterPanel.getComponent(ivCurrentTab);
	}

	/**
	 * getHandleHeight
	 * 
	 * Returns the tab height or width in pixels, depending on whether this tab panel is using horizontal or vertical tabs.
	 * 
	 * @return int tab height.
	 */
	public int getHandleHeight()
	{
		return ivSizeTab;
	}

	/**
	 * getIndexOf
	 * 
	 * Return the index for thespecified tab control.
	 * 
	 * @param comp
	 *            component to look up
	 */
	private int getIndexOf(java.awt.Component comp)
	{
		for (int i = 0; i < this.countComponents(); i++)
		{
			Component c = this.getComponent(i);

			if (c == comp)
				return i;
		}

		return -1;
	}

	/**
	 * getMaxHandleWidth
	 * 
	 * Get the maximum width of any tab.
	 */
	private int getMaxHandleWidth()
	{
		int maxWidth = 0;

		/* compute maximum width of tab */
		for (int i = 0; i < countComponents(); i++)
		{
			// The add methods put only JctTab instances in the center panel, so this cast holds.
			JctTab tab = (JctTab) getComponent(i);

			maxWidth = Math.max(maxWidth, tabHandleWidth(tab));
		}

		return maxWidth;
	}

	/**
	 * getOrientation
	 * 
	 * Return the tab layout orientation, NORTH, SOUTH, WEST or EAST.
	 * 
	 * @return int layout orientation value.
	 */
	public int getOrientation()
	{
		return ivTabOrientation;
	}

	/**
	 * getTabHandlesVisible
	 * 
	 * Return state, if handles are visible.
	 */
	public boolean getTabHandlesVisible()
	{
		return ivTabHandlesVisible;
	}

	/**
	 * getTabStyle
	 * 
	 * Get the current handle/tab style.
	 * 
	 * @return int STYLE value.
	 */
	public int getTabStyle()
	{
		return ivTabStyle;
	}

	/**
	 * init
	 * 
	 * Initialize local variables, and UI elements.
	 */

	private void init()
	{
		// With a null layout the center panel and scroll panels are placed only by layout() and
		// layoutHandles(); super.layout() then moves nothing.
		super.setLayout(null);

		/* Layout handles center placement of tabs */
		ivLayout = new JctCardLayout();

		ivCenterPanel = new JctPanel();

		ivCenterPanel.setLayout(ivLayout);

		ivCenterPanel.setBackground(java.awt.SystemColor.control);

		// super.add bypasses the tab handling in add(Component).
		super.add(ivCenterPanel);

		this.setBackground(java.awt.SystemColor.control);

		addMouseListener(new IMouseAdapter(this));

		IButtonsActionAdapter buttonsAdapter = new IButtonsActionAdapter();

		// Initialize horizontal scroll arrow buttons, and panel.
		ivHScroll = new JctPanel();

		ivHScroll.setLayout(new java.awt.GridLayout(1, 2));

		// GridLayout ignores the name, so add order decides placement: the first button goes left,
		// the second right.
		ivLeft = (JctButton) ivHScroll.add("West", new JctButton(""));

		ivLeft.setArrowMode(4);

		ivLeft.addActionListener(buttonsAdapter);

		ivRight = (JctButton) ivHScroll.add("East", new JctButton(""));

		ivRight.setArrowMode(3);

		ivRight.addActionListener(buttonsAdapter);

		// The scroll panels stay hidden until layoutHandles finds the handles longer than the
		// panel.
		ivHScroll.hide();

		// Initialize vertical scroll arrow buttons, and panel.
		ivVScroll = new JctPanel();

		ivVScroll.setLayout(new java.awt.GridLayout(2, 1));

		// As above, add order puts the first button on top and the second below.
		ivUp = (JctButton) ivVScroll.add("North", new JctButton(""));

		ivUp.setArrowMode(1);

		ivUp.addActionListener(buttonsAdapter);

		ivDown = (JctButton) ivVScroll.add("South", new JctButton(""));

		ivDown.setArrowMode(2);

		ivDown.addActionListener(buttonsAdapter);

		ivVScroll.hide();

		// Add scroll panels to tab panel.
		super.add(ivHScroll);

		super.add(ivVScroll);

		setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
	}

	/**
	 * insets
	 * 
	 * Return tab insets, depending on orientation.
	 */
	public java.awt.Insets insets()
	{
		// With defaults, north insets are top 0+25+5+6 = 36 and 6 on the other sides.
		if (ivTabOrientation == ORNT_NORTH)
		{
			return new java.awt.Insets(ivFluff + ivSizeTab + ivHandleBorder + ivSideW, ivSideW + ivFluff, ivSideW + ivFluff, ivSideW + ivFluff);
		}
		else if (ivTabOrientation == ORNT_SOUTH)
		{
			return new java.awt.Insets(ivSideW + ivFluff, ivSideW + ivFluff, ivSizeTab + ivHandleBorder + ivFluff + ivSideW, ivSideW + ivFluff);
		}
		else if (ivTabOrientation == ORNT_WEST)
		{
			int maxHandleWidth = getMaxHandleWidth();

			if (ivTabHandlesVisible == false)
				maxHandleWidth = 0;

			return new java.awt.Insets(ivSideW + ivFluff, maxHandleWidth + ivHandleBorder + ivFluff + ivSideW, ivSideW + ivFluff, ivSideW + ivFluff);
		}
		else if (ivTabOrientation == ORNT_EAST)
		{
			int maxHandleWidth = getMaxHandleWidth();

			if (ivTabHandlesVisible == false)
				maxHandleWidth = 0;

			return new java.awt.Insets(ivSideW + ivFluff, ivSideW + ivFluff, ivSideW + ivFluff, maxHandleWidth + ivHandleBorder + ivFluff + ivSideW);
		}

		// Any orientation outside the four constants yields null, and layout() and preferredSize()
		// dereference the result.
		return null;
	}

	/**
	 * invalidateInternal
	 * 
	 * Set internal flag, for bypassing layout calcs.
	 */
	private void invalidateInternal()
	{
		// Set internal flag so that we know to execute layout.
		ivInternalLayoutValid = true;
	}

	/**
	 * Arrange components within tab panel.
	 */
	public void layout()
	{
		java.awt.Insets thisInsets = insets();

		Dimension thisSize = this.size();

		validateInternal();

		layoutHandles();

		int x = thisInsets.left, y = thisInsets.top;
		int width = thisSize.width - thisInsets.right - thisInsets.left;
		int height = thisSize.height - thisInsets.top - thisInsets.bottom;

		java.awt.Rectangle centerBounds = ivCenterPanel.bounds();

		// The center panel is reshaped only when its bounds differ.
		if ((x != centerBounds.x) || (y != centerBounds.y) || (width != centerBounds.width) || (height != centerBounds.height))
			ivCenterPanel.reshape(x, y, width, height);

		// Validate the center panel.
		ivCenterPanel.validate();

		super.layout();
	}

	/**
	 * layoutHandles
	 * 
	 * Place the tab handles, depending on their natural orientation.
	 */
	private void layoutHandles()
	{
		Dimension thisSize = this.size();

		int size = calcHandles();

		calcCardBounds();

		if ((ivTabOrientation == JctTabPanel.ORNT_NORTH) || (ivTabOrientation == JctTabPanel.ORNT_SOUTH))
		{
			// The scroll panel appears once the handle extent exceeds the full width, e.g. 320
			// against 300.
			if (size > thisSize.width)
			{
				ivHScroll.show();

				ivHScroll.validate();
			}
			else
			{
				ivHScroll.hide();

				// When the handles fit again the origin resets to 0 so none stay scrolled off.
				ivOrigin.x = 0;
			}

			ivVScroll.hide();
		}
		else
		{
			if (size > thisSize.height)
			{
				ivVScroll.show();

				ivVScroll.validate();
			}
			else
			{
				ivVScroll.hide();

				ivOrigin.y = 0;
			}

			ivHScroll.hide();
		}

		if (ivTabOrientation == JctTabPanel.ORNT_WEST)
			ivVScroll.reshape(ivCardBounds.x - ivScrollWidth, thisSize.height - ivScrollSize, ivScrollWidth, ivScrollSize);
		else if (ivTabOrientation == JctTabPanel.ORNT_EAST)
			ivVScroll.reshape(ivCardBounds.width, thisSize.height - ivScrollSize, ivScrollWidth, ivScrollSize);
		else if (ivTabOrientation == JctTabPanel.ORNT_NORTH)
			ivHScroll.reshape(thisSize.width - ivScrollSize, ivCardBounds.y - ivScrollWidth, ivScrollSize, ivScrollWidth);
		else if (ivTabOrientation == JctTabPanel.ORNT_SOUTH)
			ivHScroll.reshape(thisSize.width - ivScrollSize, ivCardBounds.y + ivCardBounds.height, ivScrollSize, ivScrollWidth);

		// Clipping runs last since it reads the handle rectangles and scroll panel visibility set
		// above.
		clipTabs();
	}

	/**
	 * minimumSize
	 * 
	 * If made smallersize than this, clipping will occur.
	 * 
	 * @return smallest Dimension.
	 */
	public Dimension minimumSize()
	{
		return preferredSize();
	}

	void mousePressedStub(MouseEvent e)
	{
		// find which tab the mouse clicked on and display it
		for (int index = 0; index < countComponents(); index++)
		{
			if (getComponent(index) instanceof JctTab)
			{
				JctTab tab = (JctTab) getComponent(index);

				Rectangle tabRect = tab.getHandleRect();

				if (tab.isTabVisible() && tabRect.inside(e.getX(), e.getY()) && (!tab.getIgnoreClick()))
				{
					setCurrentTab(index);

					// The action is fired even when a listener vetoed the switch, and also when
					// the pressed tab was already current.
					fireAction(tab);

					repaint(10);

					return;
				}
			}
		}
	}

	/**
	 * paintG
	 * 
	 * Paint the user interface, tabs and main display card.
	 * 
	 * @param g
	 *            Graphics context.
	 */
	public void paintG(Graphics g)
	{
		super.paintG(g);

		SyncUtil.enter(this, "paintG");

		synchronized (getTreeLock())
		{
			// Handles are recomputed on every paint so the drawn rectangles match the current
			// scroll origin.
			validateInternal();

			layoutHandles();

			// With no tabs nothing is drawn; getCurrentTabControl and getComponent(ivCurrentTab)
			// would throw.
			if (ivCenterPanel.countComponents() <= 0)
				return;

			Dimension d = this.size();

			Rectangle tabRect = null;

			if (ivTabHandlesVisible == true)
			{
				// Draw the tab handles.
				for (int index = 0; index < ivCenterPanel.countComponents(); index++)
				{
					if (getComponent(index) instanceof JctTab)
					{
						JctTab tab = (JctTab) getComponent(index);

						if (tab.isTabVisible())
						{
							tabRect = tab.getHandleRect();

							if ((ivHScroll.isShowing()) || (ivVScroll.isShowing()))
							{
								Dimension vSize = ivVScroll.size();

								Dimension hSize = ivHScroll.size();

								// Later handles lie further along the row, so after the first one
								// under the arrows none are drawn. That one is also made
								// unclickable.
								if ((ivHScroll.isShowing()) && ((tabRect.x + tabRect.width) > (d.width - hSize.width)))
								{
									tab.setIgnoreClick(true);

									break; // Stop at the first clipped tab.
								}

								if ((ivVScroll.isShowing()) && ((tabRect.y + tabRect.height) > (d.height - vSize.height)))
								{
									tab.setIgnoreClick(true);

									break; // Stop at the first clipped tab.
								}
							}

							if (ivTabOrientation == ORNT_SOUTH)
							{
								// Draw rect. with rounded bottom corners
								JctDrawUtil.drawPartialRound3DRect(g, tabRect, 11, ivTabEdgeRadius,
										getHighlightColor(), getShadowColor());
							}
							else if (ivTabOrientation == ORNT_NORTH)
							{
								// Draw rect. with rounded top corners
								JctDrawUtil.drawPartialRound3DRect(g, tabRect, 7, ivTabEdgeRadius,
										getHighlightColor(), getShadowColor());
							}
							else if (ivTabOrientation == ORNT_WEST)
							{
								// Draw rect. with rounded left corners
								JctDrawUtil.drawPartialRound3DRect(g, tabRect, 13, ivTabEdgeRadius,
										getHighlightColor(), getShadowColor());
							}
							else if (ivTabOrientation == ORNT_EAST)
							{
								// Draw rect. with rounded right corners
								JctDrawUtil.drawPartialRound3DRect(g, tabRect, 14, ivTabEdgeRadius,
										getHighlightColor(), getShadowColor());
							}

							// Determine the image size, if one is available.
							Dimension imageSize = tab.getImageSize();

							java.awt.Image image = tab.getImage();

							if (imageSize == null)
							{
								// getHeight returns -1 while the image is not yet loaded; the
								// image then takes no width.
								if ((image == null) || (image.getHeight(this) == -1))
								{
									imageSize = new Dimension(0, 0);
								}
								else
									imageSize = new Dimension(image.getWidth(this), image.getHeight(this));
							}

							// Draw the image if it exists.
							if (image != null)
							{
								// The image sits 5 px in from the handle edge and is centered: a
								// 25 px handle and a 16 px image give y+4.
								g.drawImage(image, tabRect.x + 5, tabRect.y + (tabRect.height / 2) - (imageSize.height / 2), imageSize.width,
										imageSize.height, this);
							}

							// Draw the string.
							g.setColor(this.getForeground());

							Font oldFont = null;

							// The selected caption is drawn in the highlight font and the previous
							// font is restored for the others.
							if ((ivHighlightFont != null) && (tab == getCurrentTabControl()))
							{
								oldFont = g.getFont();

								g.setFont(ivHighlightFont);
							}

							Dimension textExtent;

							if (tab.getCaption() != null)
							{
								textExtent = JctDrawUtil.getTextExtent(g, tab.getCaption());
							}
							else
								textExtent = new Dimension(0, 0);

							if (tab.getCaption() != null)
							{
								g.setColor(tab.getCaptionColor());

								// The caption follows the image after the same 5 px that
								// ivTextInsets.left reserves in tabHandleWidth. Its baseline sits
								// a third of the text height below center: 15 px text in a 25 px
								// handle gives y+17.
								g.drawString(tab.getCaption(), tabRect.x + 5 + imageSize.width, tabRect.y + (tabRect.height / 2)
										+ (textExtent.height / 3));
							}

							if ((ivHighlightFont != null) && (tab == getCurrentTabControl()))
							{
								g.setFont(oldFont);
							}
						}
					}
				}
			}

			// Draw card border and connection with current tab handle.
			tabRect = new Rectangle(0, 0, 0, 0);

			if (getComponent(ivCurrentTab) instanceof JctTab)
			{
				if (ivTabHandlesVisible == true)
				{
					JctTab tab = (JctTab) getComponent(ivCurrentTab);

					tabRect = tab.getHandleRect();
				}
			}

			drawMainCardBounds(g, ivCardBounds, tabRect);
		}

		SyncUtil.leave(this, "add");
	}

	/**
	 * preferredSize
	 * 
	 * Return preferred size, the natural size of this panel.
	 * 
	 * @return preffered Dimension.
	 */
	public Dimension preferredSize()
	{
		// Center preferred 200x150 with the default north insets gives 212x192.
		Dimension s = new Dimension(0, 0);

		Dimension centerS = ivCenterPanel.preferredSize();

		// Place it on the main card.
		s.width += centerS.width;

		s.height += centerS.height;

		Insets ins = insets();

		s.width += ins.left + ins.right;

		s.height += ins.top + ins.bottom;

		return s;
	}

	/**
	 * remove
	 * 
	 * Removes the component that is loacated at the given index.
	 * 
	 * @param index
	 *            Position at which to remove the secified component.
	 */
	public void remove(int index)
	{
		// The index counts tabs only.
		remove(getComponent(index));
	}

	/**
	 * remove
	 * 
	 * Removes the specified component from this container.
	 * 
	 * @param comp
	 *            Component to remove.
	 */
	public void remove(Component comp)
	{
		SyncUtil.enter(this, "remove");

		synchronized (getTreeLock())
		{
			// The z-order is the tab's index. A tab before the current one shifts the current
			// index down; when the current tab goes, the tab now at its index (or the new last
			// one) is shown.
			int idx = ivCenterPanel.getComponentZOrder(comp);
			ivCenterPanel.remove(comp);
			if (idx >= 0 && idx < ivCurrentTab)
			{
				ivCurrentTab--;
			}
			else if (idx == ivCurrentTab && ivCenterPanel.getComponentCount() > 0)
			{
				ivCurrentTab = Math.min(ivCurrentTab, ivCenterPanel.getComponentCount() - 1);
				ivLayout.show(ivCenterPanel, ivCenterPanel.getComponent(ivCurrentTab));
			}

			ivLayout.layoutContainer(ivCenterPanel);

			invalidateInternal();

			repaint(10);
		}

		SyncUtil.leave(this, "remove");
	}

	public void removeActionListener(java.awt.event.ActionListener listener)
	{
		ivDeliverAction.removeListener(listener);
	}

	/**
	 * Removes all the component.
	 */
	public void removeAll()
	{
		SyncUtil.enter(this, "removeAll");

		synchronized (getTreeLock())
		{
			// Only the tabs go; the center panel and scroll panels stay, so the panel remains
			// usable.
			ivCenterPanel.removeAll();

			ivLayout.layoutContainer(ivCenterPanel);

			invalidateInternal();

			repaint(10);
		}

		SyncUtil.leave(this, "removeAll");
	}

	/**
	 * removeVetoableChangeListener
	 * 
	 * @param listener
	 *            JavaBeans event listener.
	 * 
	 * @see #addVetoableChangeListener
	 */
	public void removeVetoableChangeListener(java.beans.VetoableChangeListener listener)
	{
		ivVetoChangeSupport.removeVetoableChangeListener(listener);
	}

	/**
	 * sendActionEvent
	 * 
	 * Forward this event to action listeners.
	 * 
	 * @param e
	 *            Activity event.
	 */
	protected void sendActionEvent(java.awt.event.ActionEvent e)
	{
		ivDeliverAction.actionPerformed(e);
	}

	/**
	 * setCurrentTab
	 * 
	 * Set the current displayed tab (card).
	 * 
	 * @param tabIndex
	 *            Card to display.
	 */
	public void setCurrentTab(int tabIndex)
	{
		boolean handled = false;

		try
		{
			// VetoableChangeSupport does not fire when the old and new Integer are equal, so
			// reselecting the current tab cannot be vetoed. A listener throwing
			// PropertyVetoException leaves the shown card and ivCurrentTab untouched.
			ivVetoChangeSupport.fireVetoableChange("CurrentTab", new Integer(ivCurrentTab), new Integer(tabIndex));
		}
		catch (java.beans.PropertyVetoException e)
		{
			handled = true; // The change was vetoed.
		}

		if (handled)
			return;

		JctTab tab = (JctTab) getComponent(tabIndex);

		ivLayout.show(ivCenterPanel, tab);

		invalidateInternal();

		ivCenterPanel.invalidate();

		// ivCurrentTab changes only after getComponent and show have returned, so a bad index
		// leaves the previous selection recorded.
		ivCurrentTab = tabIndex;

		repaint(10);
	}

	/**
	 * setCurrentTab
	 * 
	 * Set the current displayed tab (card).
	 * 
	 * @param tab
	 *            Tab.
	 */
	public void setCurrentTab(JctTab tab)
	{
		// A tab not in this panel gives -1, which getComponent rejects after the veto listeners
		// have been asked.
		int index = getIndexOf(tab);

		this.setCurrentTab(index);
	}

	/**
	 * setHandleHeight
	 * 
	 * Specifies the tab height or width in pixels, depending on whether this tab panel is using horizontal or vertical tabs. The default is 25 pixels.
	 * 
	 * @param newSize
	 *            int new tab height or width, depending on natural orientation.
	 */
	public void setHandleHeight(int newSize)
	{
		// While handles are hidden ivSizeTab must stay 0. A size set here would be overwritten by
		// ivOldTabSize when they are shown again.
		if (ivTabHandlesVisible == false)
			return;
		else
			ivSizeTab = newSize;

		repaint();
	}

	/**
	 * setOrientation
	 * 
	 * Set the main natural orientation of the tab panel, which can be either ORNT_NORTH, ORNT_SOUTH, ORNT_WEST, or ORNT_EAST.
	 * 
	 * @param ORNT_Val
	 *            int orientation.
	 */
	public void setOrientation(int ORNT_Val)
	{
		invalidate();

		ivTabOrientation = ORNT_Val;

		invalidateInternal();

		repaint(10);
	}

	/**
	 * setTabHandlesVisible
	 * 
	 * Handles can be hidden/shown using this state.
	 * 
	 * @param val
	 *            state, true to draw handles.
	 */
	public void setTabHandlesVisible(boolean val)
	{
		// Returning on an unchanged value keeps a second hide from storing the zero size into
		// ivOldTabSize.
		if (val == ivTabHandlesVisible)
			return;

		ivTabHandlesVisible = val;

		invalidate();

		if (ivTabHandlesVisible == false)
		{
			ivOldTabSize = ivSizeTab;

			// With ivSizeTab at 0 the north/south card bounds, insets and handle rectangles drop
			// the handle strip without special cases. For example, 25 is saved, becomes 0, and is
			// restored as 25 on show.
			ivSizeTab = 0;

			invalidateInternal();

			repaint(10);
		}
		else
		{
			ivSizeTab = ivOldTabSize;

			invalidateInternal();

			repaint(10);
		}

		repaint(10);
	}

	/**
	 * setTabStyle
	 * 
	 * Set the current handle/tab style.
	 * @param STYLE_val
	 *            The style of the tabs (STYLE_RECTANGULAR or STYLE_ROUNDED).
	 * 
	 */
	public void setTabStyle(int STYLE_val)
	{
		ivTabStyle = STYLE_val;

		// Other style values are stored but keep the previous radius.
		if (ivTabStyle == STYLE_RECTANGULAR)
			ivTabEdgeRadius = 2;
		else if (ivTabStyle == STYLE_ROUNDED)
			ivTabEdgeRadius = 10;
	}

	/**
	 * tabHandleWidth
	 * 
	 * Compute tab width, based on caption extent, and optional image size.
	 * 
	 * @param tab
	 *            reference to tab.
	 */
	private int tabHandleWidth(JctTab tab)
	{
		Dimension textD;

		if (tab.getCaption() != null)
		{
			// Every caption is measured in the bold highlight font so a handle is wide enough when
			// its tab is selected.
			FontMetrics fm = this.getFontMetrics(ivHighlightFont);

			textD = JctDrawUtil.getTextExtent(fm, tab.getCaption());
		}
		else
			textD = new Dimension(0, 0);

		Dimension imageSize = tab.getImageSize();

		java.awt.Image image = tab.getImage();

		if (imageSize == null)
		{
			if ((image == null) || (image.getHeight(this) == -1))
			{
				imageSize = new Dimension(0, 0);
			}
			else
				imageSize = new Dimension(image.getWidth(this), image.getHeight(this));
		}

		// A 50 px caption, insets 5 and 5, and a 16 px image give 76.
		return textD.width + ivTextInsets.left + ivTextInsets.right + imageSize.width;
	}

	/**
	 * validateInternal
	 * 
	 * Perform validate, if the internal layout was invalidated.
	 */
	private void validateInternal()
	{
		if (ivInternalLayoutValid)
		{
			// The flag is cleared before validate() so that a layout() reached from inside
			// validate() finds it false and does not validate again.
			ivInternalLayoutValid = false;

			validate();
		}
	}

	/**
	 * All four arrow buttons share this adapter; actionPerformedStub tells them apart by event
	 * source.
	 */
	class IButtonsActionAdapter implements java.awt.event.ActionListener, java.io.Serializable
	{
		public IButtonsActionAdapter()
		{
		}

		public void actionPerformed(java.awt.event.ActionEvent e)
		{
			actionPerformedStub(e);
		}
	}

	static class IMouseAdapter extends MouseAdapter implements java.io.Serializable
	{
		private final JctTabPanel panel;

		public IMouseAdapter(JctTabPanel panel)
		{
			this.panel = panel;
		}

		public void mousePressed(MouseEvent e)
		{
			panel.mousePressedStub(e);
		}
	}
}
