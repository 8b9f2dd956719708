package com.welmeno.jct;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.PrintGraphics;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Scrolls a large virtual area by drawing it in fixed-size panes that are cached as images and
 * painted by the owner.
 */
public class MultiPanelScroll extends JctHeavyPanel implements JctOwnerDrawable, JctPassThroughOwner
{


	public static final int CACHE_MODE_VIRTUAL = 1;
	public static final int CACHE_MODE_ACTUAL = 2;
	public static final int CACHE_MODE_ACTUAL_SCROLL = 3;
	private static int SCROLL_H = 1;
	private static int SCROLL_V = 2;
	private JctScrollbar ivVScroll, ivHScroll;
	private JctOwnerDrawPanel ivInnerPanel;
	private Rectangle ivVirtual = new Rectangle(0, 0, 200, 200);
	private Rectangle ivViewPort = new Rectangle();
	private Dimension ivPanelSize = new Dimension(300, 300);
	private Dimension ivSlicePanelSize = new Dimension(300, 300);
	private transient Hashtable ivPanelCache = new Hashtable();
	private transient JctLinkedList ivPanelList = new JctLinkedList();
	private JctTrace ivTrace = new JctTrace(this, false);
	JctMultiPanelOwner ivOwner;
	JctPassThroughAdapter ivPassThrough;
	private int ivCacheMode = CACHE_MODE_ACTUAL_SCROLL;
	/**
	 * With the panel factor at 1, a viewport the size of one panel is scanned over at most 3 by 3
	 * cells, which is where 9 fits.
	 */
	private int ivMaxPanels = 9;
	private boolean ivMultiThread = false;
	private Rectangle ivDirtyArea;
	private int ivCounter;
	private boolean ivScrollAbs = false;
	private JctEventDeliveryUtil2 ivActionDeliver = new JctEventDeliveryUtil2(this);
	private Dimension ivPanelFactor = new Dimension(1, 1);
	private Vector ivDependentPanels = new Vector();
	private boolean ivDisableRepaint = false;
	private boolean ivHScrollActive = true;
	private boolean ivVScrollActive = true;
	private boolean ivSliceMode = false;
	private transient Image ivFrameBuffer[] = new Image[2];
	private static int MEMORY_FRAME = 0;
	private static int SCREEN_FRAME = 1;
	private static int ivNumBuffers = 2;
	private Rectangle ivOldViewport;
	JctMultiPane ivBufferPane;	// Buffer Pane For slicing.
	JctMultiPane ivSliceBufferPane;	// Buffer Pane For slicing.

	public MultiPanelScroll(JctMultiPanelOwner pOwner)
	{
		super(true);
		ivOwner = pOwner;
		initMultiPanelScroll();
	}


	public void addActionListener(ActionListener pListener)
	{
		ivActionDeliver.addListener(pListener);
	}


	void addDependent(MultiPanelScroll pParent)
	{
		ivDependentPanels.addElement(pParent);
	}


	private void addToCache(JctMultiPane pPanel)
	{
		String key = pPanel.getKey();
		ivPanelCache.put(key, pPanel);
		ivPanelList.addToHead(pPanel);
		pPanel.setDirty(true);	// make sure it will draw.
	}


	/**
	 * The redraw queue is the pane's dirty flag; there is no separate list.
	 */
	private void addToRedrawQue(JctMultiPane pPanel)
	{
		if (!pPanel.isDirty())
		{
			pPanel.setDirty(true);
		}
	}


	/**
	 * Notification comes through here when the user changes the viewport with scrollbar.
	 * notify the client and prepare for redraw.
	 *
	 * @param pEvent the AdjustmentEvent.
	 */
	void adjustmentValueChangedStub(AdjustmentEvent pEvent)
	{
		// With tracking off, drag (TRACK) events are ignored; the update happens on mouse release
		// through IScrollMouseListener.
		if ((pEvent.getAdjustmentType() != pEvent.TRACK) || (!ivScrollAbs))
		{	// scrollbar changed value...
			scrollUpdate();
			fireActionEvent();
			repaint(100);
		}
	}


	/**
	 * Build a new pane on the given coordinates.
	 * If the cache is full, a pane will be removed and positioned at the desired place.
	 *
	 * @param p_x the target left corner of the new pane.
	 * @param p_y the target top corner of the new pane.
	 * @return the pane, ready to be drawn.
	 */
	private JctMultiPane buildPane(int p_x, int p_y)
	{
		// The list tail is the pane added earliest. getFromCache does not reorder the list, so
		// panes are recycled in insertion order, not by last use.
		JctMultiPane pane = (JctMultiPane) ivPanelList.getTail();
		if ((pane != null) && (ivPanelCache.size() >= ivMaxPanels))
		{	// Reset oldest pane.
			// Removed before reset so the entry is dropped under the key the pane was cached with;
			// addToCache then stores it under its new position.
			removeFromCache(pane);
			pane.reset(p_x, p_y, ivPanelSize.width, ivPanelSize.height, this);
			addToCache(pane);
		}
		else
		{	// build new pane.
			pane = new JctMultiPane(p_x, p_y, ivPanelSize.width, ivPanelSize.height, this);
			addToCache(pane);
		}
		return pane;
	}


	/**
	 * Returns the world-coordinate strips that the new viewport shows and the old one did not, at
	 * most one horizontal and one vertical. The vector is empty when the position did not change.
	 * Example: old x=0, width 300, new x=100 gives the strip x=300 to 400.
	 */
	private Vector calculateExposedArea(Rectangle pOldRect, Rectangle pNewViewport)
	{
		Rectangle newRect = new Rectangle(pNewViewport.x, pNewViewport.y, pNewViewport.width, pNewViewport.height);
		Dimension thisSize = ivInnerPanel.size();
		Vector vect = new Vector();
		if (newRect.x != pOldRect.x)
		{	// right/left draw.
			// Heights and widths are widened to the inner panel size so a strip covers the whole
			// visible panel, not only the viewport.
			newRect.height = Math.max(thisSize.height, newRect.height);
			Rectangle res = new Rectangle();
			res.y = pOldRect.y;
			res.height = Math.max(pOldRect.height, thisSize.height);
			if (newRect.x > pOldRect.x)
			{	// draw to the right.
				res.x = pOldRect.x + pOldRect.width;
				res.width = newRect.x - pOldRect.x;
			}
			else
			{	// draw to the left.
				res.x = newRect.x;
				res.width = pOldRect.x - newRect.x;
			}
			res = res.intersection(newRect);
			vect.addElement(res);
		}
		if (newRect.y != pOldRect.y)
		{	// top/bottom draw.
			Rectangle res = new Rectangle();
			newRect.width = Math.max(thisSize.width, newRect.width);
			res.x = pOldRect.x;
			res.width = Math.max(pOldRect.width, thisSize.width);			
			if (newRect.y > pOldRect.y)
			{	// draw to the bottom.
				res.y = pOldRect.y + pOldRect.height;
				res.height = newRect.y - pOldRect.y;
			}
			else
			{	// draw to the top.
				res.y = newRect.y;
				res.height = pOldRect.y - newRect.y;
			}
			res = res.intersection(newRect);
			vect.addElement(res);
		}
		return vect;
	}


	/**
	 * Viewport at the given coordinates.
	 *
	 * @param pArea the area to show.
	 */
	public void expose(Rectangle pArea)
	{
		// Held for the whole step so the viewport and scrollbar sizes are read and applied
		// together.
		synchronized (getTreeLock())
		{	// needs to be locked for the whole operation.
			Dimension thisSize = getSize();	// size of this, including scrollbars.
			int vSize = 0,
				hSize = 0;
			if (ivHScroll.isVisible())
				hSize = ivHScroll.preferredSize().height;	// nominal size of scrollbar components.
			if (ivVScroll.isVisible())
				vSize = ivVScroll.preferredSize().width;
			Rectangle viewPort = new Rectangle(ivViewPort.x, ivViewPort.y, ivViewPort.width, ivViewPort.height);
			if (ivVScroll.isVisible())
				viewPort.width -= vSize;
			if (ivHScroll.isVisible())
				viewPort.height -= hSize;
			int vpX, vpY;
			// If the area starts left of the viewport, align its left edge; if it runs past the
			// right edge, align its right edge; otherwise keep the position. Example: viewport
			// x=0, width 300, area x=400, width 100 gives vpX=200, so the area ends at the
			// viewport's right edge, 500.
			if ((pArea.x < viewPort.x) && ((pArea.x + pArea.width) < (viewPort.x + (viewPort.width))))
				// beginning: view from x.
				vpX = pArea.x;
			else if (((pArea.x + pArea.width) > (viewPort.x + (viewPort.width))) &&
				(pArea.x > viewPort.x))
				// end: view to x2.
				vpX = pArea.x - (viewPort.width - pArea.width);
			else
				// that area is completely in the center already.
				vpX = viewPort.x;

			if ((pArea.y < viewPort.y) && ((pArea.y + pArea.height) < (viewPort.y + (viewPort.height))))
				// beginning: view from y.
				vpY = pArea.y;
			else if (((pArea.y + pArea.height) > (viewPort.y + (viewPort.height))) &&
				(pArea.y > viewPort.y))
				// end: view to y2.
				vpY = pArea.y - (viewPort.height - pArea.height);
			else
				// that area is completely in the center already.
				vpY = viewPort.y;
			moveViewport(vpX, vpY);
		}
	}


	void finishedDrawing(JctMultiPane pPane)
	{
		Rectangle paneBounds = pPane.getBounds();
		paneBounds.intersects(ivViewPort);
		removeFromRedrawQue(pPane);
		pPane.setBusy(false);
	}

	/**
	 * Notify clients of a change on the viewport.
	 */
	void fireActionEvent()
	{
		ActionEvent action = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "ViewportChange");
		ivActionDeliver.actionPerformed(action);
	}


	/**
	 * Generate a key for the cache based on panels co-ordinates.
	 *
	 * @param pX the x co-ordinate of the pane.
	 * @param pY the y co-ordinate of the pane.
	 * @return the key as text.
	 */
	private String genKey(int pX, int pY)
	{
		// Key text is "x,y", for example "300,600". Lookups only find panes whose getKey produces
		// the same text.
		String key = new StringBuffer().append(pX).append(",").append(pY).toString();

		return key;
	}


	public Color getBackground()
	{
		if (ivInnerPanel != null)
			return ivInnerPanel.getBackground();
		else
			return null;
	}


	public int getCacheMode()
	{
		return ivCacheMode;
	}


	private Rectangle getCellViewport(int x, int y, int width, int height)
	{
		return normalize(x, y, width, height, ivPanelSize.width, ivPanelSize.height);
	}


	private Rectangle getCellViewport(Rectangle worldRect)
	{
		return getCellViewport(worldRect.x, worldRect.y, worldRect.width, worldRect.height);
	}


	public Rectangle getDirtyArea()
	{
		return ivDirtyArea;
	}


	private JctMultiPane getFromCache(int pX, int pY)
	{
		return (JctMultiPane) ivPanelCache.get(genKey(pX, pY));
	}


	public JctScrollbar getHScroll()
	{
		return ivHScroll;
	}


	public boolean getHScrollActive()
	{
		return ivHScrollActive;
	}


	public Container getInnerPanel()
	{
		return ivInnerPanel;
	}
	

	public Graphics getPaintSurfaceGraphics()
	{
		return ivInnerPanel.getGraphics();	// get from canvas when alive.
	}


	public JctMultiPane getPaneContaining(int pX, int pY)
	{
		Rectangle cell = getCellViewport(pX, pY, 1, 1);
		JctMultiPane pane = getFromCache(cell.x * ivPanelSize.width, cell.y * ivPanelSize.height);
		return pane;
	}


	public boolean getScrollTracking()
	{
		return !ivScrollAbs;
	}


	public String getToolTip()
	{
		return ivInnerPanel.getToolTip();
	}


	public JctScrollbar getVScroll()
	{
		return ivVScroll;
	}


	public boolean getVScrollActive()
	{
		return ivVScrollActive;
	}


	public Rectangle getViewport()
	{
		return ivViewPort;
	}


	public Rectangle getVirtualArea()
	{
		return new Rectangle(ivVirtual.x, ivVirtual.y, ivVirtual.width, ivVirtual.height);
	}


	public Dimension getVisibleSize()
	{
		return ivInnerPanel.getSize();
	}


	private void initMultiPanelScroll()
	{
		setLayout(new BorderLayout());

		ivVScroll = new JctScrollbar(Scrollbar.VERTICAL);
		ivVScroll.setMaximum(ivVirtual.height);
		ivVScroll.setLineIncrement(50);
		ivVScroll.setPageIncrement(50);
		ivVScroll.setValue(0);
		ivVScroll.addAdjustmentListener(new IAdjustmentAdapter());

		ivHScroll = new JctScrollbar(Scrollbar.HORIZONTAL);
		ivHScroll.setMaximum(ivVirtual.width);
		ivHScroll.setLineIncrement(50);
		ivHScroll.setPageIncrement(50);
		ivHScroll.setValue(0);
		ivHScroll.addAdjustmentListener(new IAdjustmentAdapter());
		
		ivInnerPanel = new JctOwnerDrawPanel(this);
		ivInnerPanel.setLayout(null);
		
		IScrollMouseListener scrollMouse = new IScrollMouseListener(this);
		ivVScroll.addMouseListener(scrollMouse);
		ivHScroll.addMouseListener(scrollMouse);

		ivPassThrough = new JctPassThroughAdapter(this);
		ivPassThrough.addSource(ivInnerPanel);

		add("Center", ivInnerPanel);
		add("East",ivVScroll);
		add("South",ivHScroll);

		ivInnerPanel.invalidate();
		setFocusRequest(false);
	}


	public void invalidateAll()
	{
		repaint(10);
		SyncUtil.enter(this, "invalidateAll");
		synchronized (getTreeLock())
		{
			// Clearing the old viewport forces slice mode to redraw everything on the next paint.
			ivDirtyArea = null;
			Enumeration iter = ivPanelCache.elements();
			while (iter.hasMoreElements())
			{
				JctMultiPane pane = (JctMultiPane) iter.nextElement();
				pane.setDirty(true);
			}
			ivOldViewport = null;
		}
		SyncUtil.leave(this, "invalidateAll");
	}


	public void invalidateArea(int pX, int pY, int pWidth, int pHeight)
	{
		synchronized (getTreeLock())
		{
			// Guards the divisions in normalize.
			if ((ivPanelSize.width > 0) && (ivPanelSize.height > 0))
			{
				Rectangle newInvalid = new Rectangle(pX, pY, pWidth, pHeight);
				// Dirty areas add up as a union until the next draw clears them; slice mode
				// redraws only this area when the viewport has not moved.
				if (ivDirtyArea == null)
					ivDirtyArea = newInvalid;	// Create new.
				else
					ivDirtyArea = ivDirtyArea.union(newInvalid);	// Enlarge Current.
				Rectangle cellViewport = getCellViewport(pX, pY, pWidth, pHeight);
				Rectangle targetBounds = new Rectangle(0, 0, ivPanelSize.width, ivPanelSize.height);
				for (int x = cellViewport.x; x <= cellViewport.x + cellViewport.width; x++)
				{
					for (int y = cellViewport.y; y <= cellViewport.y + cellViewport.height; y++)
					{
						int rx = x * ivPanelSize.width;
						int ry = y * ivPanelSize.height;
						targetBounds.x = rx;
						targetBounds.y = ry;
						JctMultiPane pane = getFromCache(rx, ry);
						// Panes that are not cached need no marking; new panes are cached dirty
						// and so are drawn when built.
						if (pane != null)
						{	// need to draw this pane.
							addToRedrawQue(pane);
						}
					}
				}
			}
		}
	}


	public void invalidateArea(Rectangle pArea)
	{
		synchronized (getTreeLock())
		{
			invalidateArea(pArea.x, pArea.y, pArea.width, pArea.height);
		}
	}


	public boolean isSliceMode()
	{
		return ivSliceMode;
	}


	public boolean isToolTipEnabled()
	{
		return ivInnerPanel.isToolTipEnabled();
	}


	/**
	 * Synchronize the viewport and scrollbars.
	 * When the viewport is changed, scrollbars maintain the real control of it,
	 * so that the viewport must take the offset from them.
	 * 
	 * Layout is called by validate(). this is one of the cases this needs to be
	 * re-calculated. If it happens the panels need to be removed from the cache.
	 */
	public void layout()
	{
		// The first layout sizes the children; the viewport and scrollbars are then recalculated,
		// and the second layout applies any change in scrollbar visibility.
		super.layout();
		updateViewPort(); // set up the new view according to the scrolls.
		updateScrollbars();// change as needed.
		
		super.layout();	// repaint according to scrolls.
	}


	void mouseReleasedMultiPanel(MouseEvent e)
	{
		scrollUpdate();
		fireActionEvent();
		repaint(100);
	}


	public void moveViewport(int pX, int pY)
	{
		synchronized (getTreeLock())
		{
			// Scrollbars own the position: the viewport is rebuilt from their values in
			// scrollUpdate. Example: virtual x=-100 and pX=50 set the scroll value to 150.
			ivHScroll.setValue(pX - ivVirtual.x);
			ivVScroll.setValue(pY - ivVirtual.y);
			scrollUpdate();
			repaint(10);
		}
	}


	/**
	 * Snaps a world rectangle to the panel grid and returns it in cell units. Example with
	 * 300-pixel cells: x=250, width=100 gives x1=0 and x2=350 rounded up to 600, so cell x=0,
	 * width=2. An end already on a boundary still gains a full cell (x2=300 becomes 600). Zero or
	 * negative width or height returns a rectangle of all zeros.
	 */
	private Rectangle normalize(int x, int y, int width, int height, int normalizeW, int normalizeH)
	{
		Rectangle rect = new Rectangle();
		if ((width > 0) && (height > 0))
		{
			int x1 = x;
			int y1 = y;
			int x2 = x + width;
			int y2 = y + height;
			x1 -= ((x1 % normalizeW) + normalizeW) % normalizeW;
			y1 -= ((y1 % normalizeH) + normalizeH) % normalizeH;
			// Always adds between 1 and normalizeW, so the inclusive loops in callers scan one
			// column past the end. For a 300-wide viewport at x=0 they visit columns 0 to 2.
			x2 += normalizeW - (x2 % normalizeW);
			y2 += normalizeH - (y2 % normalizeH);
			rect.x = x1 / normalizeW;
			rect.y = y1 / normalizeH;
			rect.width = (x2 / normalizeW) - rect.x;
			rect.height = (y2 / normalizeH) - rect.y;
		}
		return rect;
	}


	public void ownerDraw(Graphics pg, Component pComp)
	{
		Graphics g = pg;
		Dimension thisSize = getSize();
		Image im = null;
		if ((thisSize.width > 0) && (thisSize.height > 0))
		{	// actually draw.
			ivCounter++;
			long stTime = System.currentTimeMillis();
			synchronized (getTreeLock())
			{
				g.setColor(getBackground());
				g.fillRect(0, 0, thisSize.width, thisSize.height);	// clean background. 
				updateFrameBuffers();
				Graphics screenG = ivFrameBuffer[SCREEN_FRAME].getGraphics();
				ivOwner.beforeMultiPanelDraw(this, g);
				Rectangle cellViewport = getCellViewport(ivViewPort);
				Rectangle targetBounds = new Rectangle(0, 0, ivPanelSize.width, ivPanelSize.height);

				boolean hScroll = false;
				
				// check area since last draw.
				if ((ivOldViewport != null) && (ivOldViewport.x != ivViewPort.x))
				{
					hScroll = true;
				}

				// Slice mode is used only for vertical moves and dirty areas; any horizontal
				// change since the last draw redraws pane by pane.
				if ((!ivSliceMode) || hScroll)
				{	// Draw pane by pane, according to viewport.
					screenG.setColor(getBackground());
					screenG.fillRect(0, 0, thisSize.width, thisSize.height);	// clean background. 
					for (int x = cellViewport.x; x <= cellViewport.x + cellViewport.width; x++)
					{
						for (int y = cellViewport.y; y <= cellViewport.y + cellViewport.height; y++)
						{
							int rx = x * ivPanelSize.width;
							int ry = y * ivPanelSize.height;
							targetBounds.x = rx;
							targetBounds.y = ry;
							if (ivViewPort.intersects(targetBounds))
							{	// need to draw this panel.
								JctMultiPane pane = getFromCache(rx, ry);
								if (pane == null)
									pane = buildPane(rx, ry);	// also adds it to cache.
								// Only dirty panes are redrawn by the owner; clean cached panes
								// reuse their image.
								if (pane.isDirty())
								{
									ivOwner.drawPanel(this, pane);
									pane.setDirty(false);
								}

								int atX = rx - ivViewPort.x;
								int atY = ry - ivViewPort.y;
								// Print contexts get each pane drawn directly, translated to its
								// screen position, instead of copying cached images.
								if (pg instanceof java.awt.PrintGraphics)
								{	// print this pane directly to graphics context.
									// The normal way is to copy it to the image and then to the context.
									g.translate(atX, atY);
									ivOwner.drawPanel(this, pane, g);
									g.translate(-atX, -atY);
								}
								else
								{	// Save the image. will draw the whole thing later.
									screenG.drawImage(pane.getImage(), atX, atY, pComp);
								}
							}
						}
					}
				}
				else
				{	// Do damage control. i.e. painting only dirty area.
					sliceDraw(pg, pComp);
				}
				if (!(pg instanceof java.awt.PrintGraphics))
					g.drawImage(ivFrameBuffer[SCREEN_FRAME], 0, 0, pComp);
				ivOwner.afterMultiPanelDraw(this, g);	// give owner a chance to paint in on top.
				screenG.dispose();

				// Recorded after every draw so both slice mode and the horizontal check compare
				// against the last painted position.
				if (ivOldViewport == null)
					ivOldViewport = new Rectangle();
				ivOldViewport.reshape(ivViewPort.x, ivViewPort.y, ivViewPort.width, ivViewPort.height);
				ivDirtyArea = null;
			}
			// Dependent panels are painted after the tree lock is released.
			for (int index = 0; index < ivDependentPanels.size(); index++)
			{
				MultiPanelScroll p = (MultiPanelScroll) ivDependentPanels.elementAt(index);
				p.paintNow();
			}
			long endTime = System.currentTimeMillis();
		}
	}


	public void paintNow()
	{	
		ivInnerPanel.paintNow();
	}


	public void processPTEvent(AWTEvent pEvent)
	{
		processEvent(pEvent);
	}


	private void purgeCache()
	{
		synchronized (getTreeLock())
		{
			Enumeration iter = ivPanelCache.elements();
			while (iter.hasMoreElements())
			{
				JctMultiPane pane = (JctMultiPane) iter.nextElement();
				pane.dispose();
			}
			ivPanelList.clear();
			ivPanelCache.clear();
		}
	}


	public void refresh()
	{
		// Without a previous viewport the next paint redraws the whole view.
		ivOldViewport = null;
		repaint(10);
	}


	public void removeActionListener(ActionListener pListener)
	{
		ivActionDeliver.removeListener(pListener);
	}


	private void removeFromCache(JctMultiPane pPanel)
	{
		String key = pPanel.getKey();
		ivPanelCache.remove(key);
		ivPanelList.remove(pPanel);
		pPanel.setDirty(true);	// make sure it will draw.
	}


	private void removeFromRedrawQue(JctMultiPane pPanel)
	{
		if (pPanel.isDirty())
		{
			String key = pPanel.getKey();
			pPanel.setDirty(false);
		}
	}


	/**
	 * Repaint the component as soon as possible.
	 */
	public void repaint()
	{
		if (!ivDisableRepaint)
		{
			ivInnerPanel.repaint();
		}
	}


	public void repaint(int pX, int pY, int pWidth, int pHeight)
	{
		if (!ivDisableRepaint)
		{
			ivInnerPanel.repaint(pX, pY, pWidth, pHeight);
		}
	}


	public void repaint(long pTm)
	{
		if (!ivDisableRepaint)
		{
			ivInnerPanel.repaint(pTm);
		}
	}


	/**
	 * Viewport was changed by scrollbars.
	 * set up for redraw.
	 */
	private void scrollUpdate()
	{
		updateViewPort();
	}


	public void setBackground(Color pVal)
	{
		if (ivInnerPanel != null)
			ivInnerPanel.setBackground(pVal);
	}


	public void setCacheMode(int pVal)
	{
		ivCacheMode = pVal;
	}


	public void setCursor(Cursor pVal)
	{
		ivInnerPanel.setCursor(pVal);
		ivHScroll.setCursor(pVal);
		ivVScroll.setCursor(pVal);
	}


	void setDisableRepaint(boolean pVal)
	{
		ivDisableRepaint = pVal;
	}


	public void setHScrollActive(boolean pVal)
	{
		ivHScrollActive = pVal;
	}


	public void setScrollTracking(boolean pVal)
	{
		ivScrollAbs = !pVal;
	}


	public void setScrollbarsActive(boolean pVal)
	{
		setVScrollActive(pVal);
		setHScrollActive(pVal);
	}


	public void setSliceMode(boolean pVal)
	{
		ivSliceMode = pVal;
	}


	public void setToolTip(String pVal)
	{
		if (ivInnerPanel != null)
			ivInnerPanel.setToolTip(pVal);
	}


	public void setToolTipEnabled(boolean pVal)
	{
		if (ivInnerPanel != null)
			ivInnerPanel.setToolTipEnabled(pVal);
	}


	public void setVScrollActive(boolean pVal)
	{
		ivVScrollActive = pVal;
	}


	/**
	 * set control mode for the scrollbars to limit the maximum value.
	 * @param pVal
	 */
	void setValueMaxLimit(boolean pVal)
	{
		ivVScroll.setValueMaxLimit(!pVal);
		ivHScroll.setValueMaxLimit(!pVal);
	}


	public void setVirtualArea(int pX, int pY, int pWidth, int pHeight)
	{
		SyncUtil.enter(this, "setVirtualArea");
		synchronized (getTreeLock())
		{
			// Order matters: panes are invalidated first, scrollbar ranges come from the new
			// extent, the viewport is read from those scrollbars, and then layout and repaint
			// follow.
			invalidateAll();
			ivVirtual.x = pX;
			ivVirtual.y = pY;
			ivVirtual.width = pWidth;
			ivVirtual.height = pHeight;
			SyncUtil.enter(this, "setVirtualArea1");
			updateScrollbars();
			SyncUtil.leave(this, "setVirtualArea1");
			SyncUtil.enter(this, "setVirtualArea2");
			updateViewPort();
			SyncUtil.leave(this, "setVirtualArea2");
			validate();
			refresh();
		}
		SyncUtil.leave(this, "setVirtualArea");
	}


	/**
	 * Draw only dirty area of current viewport.
	 * 
	 * @param pg the graphics context to draw this onto.
	 * @param pComp the component that runs it.
	 */
	private void sliceDraw(Graphics pg, Component pComp)
	{
		Dimension thisSize = getSize();
		if ((thisSize.width > 0) && (thisSize.height > 0))
		{
			Graphics g = pg;
			Rectangle intersection = null;
			Vector exposedList = null;
			if (ivOldViewport != null)
				exposedList = calculateExposedArea(ivOldViewport, ivViewPort);

			boolean justScreenUpdate = false;
			// The viewport did not move but an area was invalidated: that area is redrawn straight
			// onto the screen frame without shifting.
			if ((exposedList != null) && (exposedList.size() == 0))
			{	// check if update is required just for screen.
				if (ivDirtyArea != null)
				{	// just copy to image again.
					exposedList.addElement(ivDirtyArea);
					justScreenUpdate = true;
				}
			}

			if (exposedList != null && exposedList.size() > 0)
			{	// draw what is left.
				for (int index = 0; index < exposedList.size(); index++)
				{	
					Rectangle exposed = (Rectangle) exposedList.elementAt(index);
					ivBufferPane.reset(exposed.x, exposed.y, exposed.width, exposed.height, this);
					ivOwner.drawPanel(this, ivBufferPane);	// draw to buffer pane (shared).
					// Draw buffer on memory.
					int screenX = exposed.x - ivViewPort.x;
					int screenY = exposed.y - ivViewPort.y;
					Graphics memoryG = ivFrameBuffer[MEMORY_FRAME].getGraphics();
					Graphics screenG = ivFrameBuffer[SCREEN_FRAME].getGraphics();
					// Offset of old content in the new view. Moving the viewport down by 50 gives
					// dScreenY=-50, so the old frame is drawn 50 pixels higher.
					int dScreenX = ivOldViewport.x - ivViewPort.x;
					int dScreenY = ivOldViewport.y - ivViewPort.y;
	
					if (!justScreenUpdate)
					{	// Base freame is entire thing. copy first time.					
						// The old screen frame is shifted into the memory frame only once; later
						// strips draw on top of that shifted copy.
						if (index == 0)
						{	// Base freame is entire thing. copy first time.
							memoryG.drawImage(ivFrameBuffer[SCREEN_FRAME], dScreenX, dScreenY, pComp);
						}
						memoryG.setClip(screenX,screenY,exposed.width,exposed.height);
						memoryG.drawImage(ivBufferPane.getImage(), screenX, screenY, pComp);
						// Copy to screen image.
						screenG.drawImage(ivFrameBuffer[MEMORY_FRAME], 0, 0, pComp);
					}
					else
					{	// just make it look like it was copied to screen.
						screenG.setClip(screenX,screenY,exposed.width,exposed.height);
						screenG.drawImage(ivBufferPane.getImage(), screenX, screenY, pComp);
					}
					screenG.dispose();
					memoryG.dispose();
				}
			}
			else if (ivOldViewport == null)
			{		// first time initialize
				Graphics screenG = ivFrameBuffer[SCREEN_FRAME].getGraphics();
				ivBufferPane.reset(ivViewPort.x, ivViewPort.y, Math.max(ivViewPort.width, thisSize.width), Math.max(ivViewPort.height, thisSize.height), this);
				ivOwner.drawPanel(this, ivBufferPane);
				screenG.drawImage(ivBufferPane.getImage(), 0, 0, pComp);
				screenG.dispose();
			}
			// Copy to canvas.
			g.drawImage(ivFrameBuffer[SCREEN_FRAME], 0, 0, pComp);
			// Saved so the next call can work out what scrolling exposed.
			ivOldViewport = new Rectangle(ivViewPort.x,ivViewPort.y,ivViewPort.width,ivViewPort.height);	// make copy.
		}
	}


	/**
	 * Create image to be used as the buffer mechanism for clever drawing.
	 */
	private void updateFrameBuffers()
	{
		Dimension thisSize = getSize();

		if ((thisSize.width > 0) && (thisSize.height > 0))
		{	// will use this number of image buffers according to size of this.	
			for (int index = 0; index < ivNumBuffers; index++)
			{
				
				Image image = ivFrameBuffer[index];
				if ((image==null) ||
					(image.getWidth(this) != thisSize.width) ||
					(image.getHeight(this) != thisSize.height))
				{	// need to re-allocate image. 
					if (image != null)
						image.flush();	// dispose the whole thing.
					ivFrameBuffer[index] = createImage(thisSize.width,thisSize.height);
				}
			}
	
			if (ivBufferPane == null)
			{	// one shared for buffer, because we're using only screen and memory graphics.
				ivBufferPane = new JctMultiPane(0, 0, thisSize.width, thisSize.height, this);
			}
			ivBufferPane.reset(0, 0, thisSize.width, thisSize.height,this);
			ivBufferPane.getImage();	// trigger creation of image.
		}
	}


	/**
	 * set virtual extent.
	 * @param p_bar the scrollbar object.
	 * @param p_virtualLength the virtual length of this dimension.
	 * @param p_actualLength the actual pixel length of this dimension.
	 */
	private void updateScrollbar(JctScrollbar p_bar, int p_virtualLength, int p_actualLength)
	{
		if (p_virtualLength > p_actualLength)
		{	// need to see scrollbar and set it up.
			// The scrollbar range is the hidden length. Example: virtual 1000, actual 400 gives
			// max 600, visible amount 600*0.4=240, line step 100 and page step 200.
			int max = (p_virtualLength - p_actualLength);
			if ((p_bar == ivVScroll && ivVScrollActive) || p_bar == ivHScroll && ivHScrollActive)
				p_bar.setVisible(true);
			p_bar.setMaximum(max);
			SyncUtil.enter(this, "updateScrollbar1");
			p_bar.setVisibleAmount((int) (max * ((float) p_actualLength / p_virtualLength)));
			SyncUtil.leave(this, "updateScrollbar1");
			p_bar.setLineIncrement(p_actualLength / 4);
			p_bar.setPageIncrement(p_actualLength / 2);
		}
		else
		{	// remove scrollbar.
			SyncUtil.enter(this, "updateScrollbar2");
			if (p_bar.isShowing())
				invalidate();	// need to re-layout.
			SyncUtil.leave(this, "updateScrollbar2");
			p_bar.setVisible(false);
			// A hidden scrollbar goes back to 0, so the viewport returns to the virtual origin on
			// that axis.
			p_bar.setValue(0);
		}
	}


	/**
	 * set the maximum ranges of the two scrollbars.
	 */
	private void updateScrollbars()
	{
		SyncUtil.enter(this, "updateScrollbars1");
		// An inactive scrollbar is hidden even if it was shown by hand.
		if (!ivHScrollActive && ivHScroll.isVisible())
			ivHScroll.setVisible(false);	// scroll status, may override manual.
		if (!ivVScrollActive && ivVScroll.isVisible())
			ivVScroll.setVisible(false);	// scroll status, may override manual.
		SyncUtil.leave(this, "updateScrollbars1");
		SyncUtil.enter(this, "updateScrollbars2");
		Dimension pSize = getSize();
		
		boolean	vScrollVis = false,
				hScrollVis = false;
		
		int 	vWidth = ivVScroll.preferredSize().width,
				hHeight = ivHScroll.preferredSize().height;
		SyncUtil.leave(this, "updateScrollbars2");
		SyncUtil.enter(this, "updateScrollbars2A");
		// Showing one scrollbar takes space from the other axis, so the second axis is tested
		// against the size minus the first bar's thickness. Example: height 400 and bar 16 means
		// virtual height 390 still needs a vertical bar.
		if (ivVirtual.width > pSize.width && ivHScrollActive)
		{
			hScrollVis = true;
			if (ivVirtual.height > pSize.height - hHeight)
				vScrollVis = true;
			else
				vScrollVis = false;
		}
		else if (ivVirtual.height > pSize.height && ivVScrollActive)
		{
			vScrollVis = true;
			if (ivVirtual.width > pSize.width - vWidth)
				hScrollVis = true;
			else
				hScrollVis = false;
		}
		
		// compensate scrolls for target size. 
		if (hScrollVis)
			pSize.height -= hHeight;
		if (vScrollVis)
			pSize.width -= vWidth;
		SyncUtil.leave(this, "updateScrollbars2A");

		SyncUtil.enter(this, "updateScrollbars3");
		updateScrollbar(ivHScroll, ivVirtual.width, pSize.width);
		updateScrollbar(ivVScroll, ivVirtual.height, pSize.height);
		SyncUtil.leave(this, "updateScrollbars3");
	}


	/**
	 * Set viewport according to virtual lenghts and position positions.
	 */
	private void updateViewPort()
	{
		synchronized (getTreeLock())
		{
			Dimension thisSize = getSize();
			// Panel size is the component size divided by the panel factor. Cached panes sit at
			// multiples of the old size, so any change purges the cache and forces a full redraw.
			if ((thisSize.width / ivPanelFactor.width != ivPanelSize.width) ||
				(thisSize.height / ivPanelFactor.height != ivPanelSize.height))
			{
				ivPanelSize.width = thisSize.width / ivPanelFactor.width;
				ivPanelSize.height = thisSize.height / ivPanelFactor.height;
				purgeCache();
				ivOldViewport = null;	// when panels are in cache slice mode requires these.
			}
			// Scrollbar values are offsets from the virtual origin. With virtual x=-100 and scroll
			// value 150, the viewport starts at x=50.
			ivViewPort.x = ivHScroll.getValue() + ivVirtual.x;
			ivViewPort.y = ivVScroll.getValue() + ivVirtual.y;
			// Capped at the virtual extent, so a small virtual area never yields a viewport wider
			// than the content.
			ivViewPort.width = Math.min(thisSize.width, ivVirtual.width);
			ivViewPort.height = Math.min(thisSize.height, ivVirtual.height);
		}
	}


	/**
	 * Sends scrollbar changes to adjustmentValueChangedStub.
	 */
	class IAdjustmentAdapter implements java.awt.event.AdjustmentListener, java.io.Serializable
	{


		public void adjustmentValueChanged(AdjustmentEvent pEvent)
		{
			adjustmentValueChangedStub(pEvent);
		}
	}


	/**
	 * On release, updates the viewport so the last position is applied even when drag events were
	 * ignored.
	 */
	static class IScrollMouseListener extends MouseAdapter implements Serializable
	{
		private final MultiPanelScroll scroll;


		IScrollMouseListener(MultiPanelScroll pScroll)
		{
			scroll = pScroll;
		}
		

		public void mouseReleased(MouseEvent e)
		{
			scroll.mouseReleasedMultiPanel(e);
		}
	}
}
