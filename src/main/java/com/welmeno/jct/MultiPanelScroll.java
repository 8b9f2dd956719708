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
 * This is a very highly optimized custom panel that provides a drawing surface
 * with virtual area, scrollbars and a viewport. The drawing surface is drawn
 * using the owner draw mechanism provided by the <code>JctHeavyPanel</code>
 * via the <code>JctOwnerDrawable</code> interface.
 * <p>
 * The <code>MultiPanelScroll</code> is designed in such a fashion as to be
 * as efficient as possible in memory usage and computational complexity.
 * <p>
 * The paineter must work with the discrete type <code>JctMultiPane</code>, this
 * is the actual memory based type that is exposed to the user for drawing on.
 * From the users perspective however, the drawing surface is to be
 * conceptualized in an abstract fashion as a single continuous two dimensional
 * area whose limits are only bounded by integer space. THe painter, upon
 * drawing to the panel must be diligent about only drawing inside the view port
 * for reasons of efficiency and correctness.
 * <p>
 * The panel is double buffered in two levels. The first is the standard virtual
 * image returned from <code>getImage()</code>, the second is an image the size
 * of the view port.
 * <p><p><pre>
 * If <code>SliceMode</code> is true:
 *
 * Step 1: Compute the disoccluded area by invoking:
 *
 * Vector calculateExposedArea(Rectangle oldViewport, Rectangle newViewport).
 *
 * Step 2: Invoke the paint method for each of the rectangle slices in the
 * Vector returned from calculateExposedArea(), or for the dirty area if
 * nothing was disoccluded.
 * </pre><p>
 *
 * @see JctOwnerDrawable
 * @see JctOwnerDrawPanel
 */

public class MultiPanelScroll extends JctHeavyPanel
    implements JctOwnerDrawable, JctPassThroughOwner {

   private static int SCROLL_H = 1;
   private static int SCROLL_V = 2;

   /**
    * The caching mode <code>VIRTUAL</code>.
    */
   public static final int CACHE_MODE_VIRTUAL = 1;

   /**
    * The caching mode <code>ACTUAL</code>.
    */
   public static final int CACHE_MODE_ACTUAL = 2;

   /**
    * The caching mode <code>ACTUAL_SCROLL</code>, the default mode.
    */
   public static final int CACHE_MODE_ACTUAL_SCROLL = 3;

   /**
    * Constructs a <code>MultiPanel</code> widget holder with the
    * specified multipane owner.
    * <p>
    * @param ivOwner multi panel owner.
    */
   public MultiPanelScroll(JctMultiPanelOwner ivOwner) {
      super(true);

      this.ivOwner = ivOwner;
      initMultiPanelScroll();
   }

   /**
    * Sets the behavior of the area redraw. If <code>true</code>, the case where
    * a part of the virtual canvas is redrawn based on dirty regions plus
    * disoccluded polygons, will be processed. Defaults to <code>false</code>.
    * <p>
    * @param ivSliceMode how to redraw the canvas.
    */
   public void setSliceMode(boolean ivSliceMode) {
      this.ivSliceMode = ivSliceMode;
   }

   /**
    * Returns the slice mode.
    * <p>
    * @return the slice mode.
    */
   public boolean isSliceMode() {
      return ivSliceMode;
   }

   private void initMultiPanelScroll() {
      setLayout(new BorderLayout());

      ivVScroll = new JctScrollbar(1); // vertical
      // Initial range from the default 200 by 200 canvas. updateScrollbars replaces it once the
      // real size is known.
      ivVScroll.setMaximum(ivVirtual.height);
      ivVScroll.setLineIncrement(50);
      ivVScroll.setPageIncrement(50);
      ivVScroll.setValue(0);
      ivVScroll.addAdjustmentListener(new IAdjustmentAdapter());

      ivHScroll = new JctScrollbar(0); // horizontal
      ivHScroll.setMaximum(ivVirtual.width);
      ivHScroll.setLineIncrement(50);
      ivHScroll.setPageIncrement(50);
      ivHScroll.setValue(0);
      ivHScroll.addAdjustmentListener(new IAdjustmentAdapter());

      ivInnerPanel = new JctOwnerDrawPanel(this);
      ivInnerPanel.setLayout(null);

      //------------------------------------------------------------
      // install all of the passthru listeners.
      //------------------------------------------------------------
      IScrollMouseListener mml = new IScrollMouseListener(this);
      // Release events from the bars drive the deferred update used when tracking is off.
      ivVScroll.addMouseListener(mml);
      ivHScroll.addMouseListener(mml);

      ivPassThrough = new JctPassThroughAdapter(this);
      ivPassThrough.addSource(ivInnerPanel);

      add("Center", ivInnerPanel);
      add("East", ivVScroll);
      add("South", ivHScroll);

      ivInnerPanel.invalidate();
      setFocusRequest(false);
   }

   void setValueMaxLimit(boolean free) {
      // The argument is inverted, so free = true removes the value limit on both bars.
      ivVScroll.setValueMaxLimit(!free);
      ivHScroll.setValueMaxLimit(!free);
   }

   /**
    * Sets the active state of the vertical scrollbar. When a scrollbar that
    * is not active it will never be made visible to the user.
    * <p>
    * @param active active state of the scrollbar.
    */
   public void setVScrollActive(boolean active) {
      this.ivVScrollActive = active;
   }

   /**
    * Sets the active state of the horizontal scroll bar. When a scrollbar that
    * is not active it will never be made visible to the user.
    * <p>
    * @param active active state.
    */
   public void setHScrollActive(boolean active) {
      this.ivHScrollActive = active;
   }

   /**
    * Returns the active state of the vertical scroll bar.
    * <p>
    * @return the active state of the scroll bars.
    */
   public boolean getVScrollActive() {
      return ivVScrollActive;
   }

   /**
    * Returns the active state of the horizontal scroll bar.
    * <p>
    * @return the active state of the scroll bar.
    */
   public boolean getHScrollActive() {
      return ivHScrollActive;
   }

   /**
    * Sets the active state for both the vertical and horizontal scrollbars.
    * <p>
    * @param active active state for both horizontal and vertical scroll
    * bars.
    */
   public void setScrollbarsActive(boolean active) {
      setVScrollActive(active);
      setHScrollActive(active);
   }

   /**
    * Sets the strategy to use for the caching of image data.
    * <p>
    * @param mode multi-pane cache mode.
    * @see #CACHE_MODE_VIRTUAL
    * @see #CACHE_MODE_ACTUAL
    * @see #CACHE_MODE_ACTUAL_SCROLL
    */
   public void setCacheMode(int mode) {
      ivCacheMode = mode;
   }

   /**
    * Returns the current caching strategy.
    * <p>
    * @return the current caching strategy.
    * @see #CACHE_MODE_VIRTUAL
    * @see #CACHE_MODE_ACTUAL
    * @see #CACHE_MODE_ACTUAL_SCROLL
    */
   public int getCacheMode() {
      return ivCacheMode;
   }

   /**
    * Returns the size of the current view port as a <code>Dimension</code>.
    * <p>
    * @return size of the view port.
    */
   public Dimension getVisibleSize() {
      return ivInnerPanel.getSize();
   }

   /**
    * Returns the current view port rectangle.
    * <p>
    * @return view port.
    */
   public Rectangle getViewport() {
      // Returns the live rectangle that updateViewPort changes in place, unlike getVirtualArea,
      // which returns a copy.
      return ivViewPort;
   }

   /**
    * Sets the backgound to the specified color.
    * <p>
    * @param background background color.
    */
   public void setBackground(Color background) {
      // ivInnerPanel is null until initMultiPanelScroll runs, so calls before then are ignored.
      if (ivInnerPanel != null) {
         ivInnerPanel.setBackground(background);
      }
   }

   /**
    * Returns the current background color.
    * <p>
    * @return the background color.
    */
   public Color getBackground() {
      if (ivInnerPanel != null) {
         return ivInnerPanel.getBackground();
      }
      else
         return null;
   }

   //---------------------------------------------------------------------------
   // Scroll the view port to a specified point on the panner
   //---------------------------------------------------------------------------
   /**
    * Moves the view port to the specified x and y offsets.
    * <p>
    * @param x x offset.
    * @param y y offset.
    */
   public void moveViewport(int x, int y) {
      synchronized (getTreeLock()) {
         // Turns absolute canvas coordinates into scrollbar values. Example: virtual x = -500 and
         // x = -200 give a value of 300. right holds the vertical value.
         int left = x - ivVirtual.x, right = y - ivVirtual.y;

         ivHScroll.setValue(left);
         ivVScroll.setValue(right);

         scrollUpdate();
         repaint(10);
      }
   }

   /**
    * Exposes the specified rectangle within the view port.
    * <p>
    * @param r rectangle to expose within the view port.
    */
   public void expose(Rectangle r) {
      synchronized (getTreeLock()) {
         Dimension size = getSize();
         int hs = 0, vs = 0;

         if (ivHScroll.isVisible()) hs = ivHScroll.preferredSize().height;
         if (ivVScroll.isVisible()) vs = ivVScroll.preferredSize().width;
         //------------------------------------------------------------
         // See what the area is for the current position
         //------------------------------------------------------------
         Rectangle ca = new Rectangle(
               ivViewPort.x,
               ivViewPort.y,
               ivViewPort.width,
               ivViewPort.height);

         if (ivVScroll.isVisible()) ca.width -= vs; // collapse the area
         if (ivHScroll.isVisible()) ca.height -= hs;

         int left, top;

         // If r starts left of the view and ends inside it, its left edge becomes the view's left
         // edge.
         if (
               r.x < ca.x && r.x + r.width < ca.x + ca.width // past to left?
               ) left = r.x;
         else if (
               r.x + r.width > ca.x + ca.width && r.x > ca.x // past to right?
               ) left = r.x - (ca.width - r.width);
         else
            left = ca.x;

         if (
               r.y < ca.y && r.y + r.height < ca.y + ca.height // past to top?
               ) top = r.y;
         else if (
               r.y + r.height > ca.y + ca.height && r.y > ca.y // past bottom
               ) top = r.y - (ca.height - r.height);
         else
            top = ca.y;

         moveViewport(left, top);
      }
   }

   /**
    * Returns the component that is used for painter operations.
    * <p>
    * @return the painter surface.
    */
   public Container getInnerPanel() {
      return ivInnerPanel;
   }

   //---------------------------------------------------------------------------
   // Returns the vertical scrollbar
   //---------------------------------------------------------------------------
   /**
    * Returns the vertical scroll bar.
    * <p>
    * @return the vertical scroll bar.
    */
   public JctScrollbar getVScroll() {
      return ivVScroll;
   }

   //---------------------------------------------------------------------------
   // Returns the horizontal scrollbar
   //---------------------------------------------------------------------------
   /**
    * returns the horizontal scroll bar.
    * <p>
    * @return the horizontal scroll bar.
    */
   public JctScrollbar getHScroll() {
      return ivHScroll;
   }

   /**
    * Returns the virtual canvas area.
    * <p>
    * @return virtual canvas area.
    */
   public Rectangle getVirtualArea() {
      return new Rectangle(
            ivVirtual.x,
            ivVirtual.y,
            ivVirtual.width,
            ivVirtual.height);
   }

   /**
    * Sets the absolute virtual area.
    * <p>
    * @param x virtual canvas x origin.
    * @param y virtual canvas y origin.
    * @param w virtual canvas width in pixels.
    * @param h virtual canvas height in pixels.
    */
   public void setVirtualArea(int x, int y, int w, int h) {
      SyncUtil.enter(this, "setVirtualArea");

      synchronized (getTreeLock()) {
         // Runs before the new bounds are stored. It marks every cached pane dirty and forgets the
         // previous frame, so nothing drawn for the old area is reused.
         invalidateAll();

         ivVirtual.x = x;
         ivVirtual.y = y;
         ivVirtual.width = w;
         ivVirtual.height = h;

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

   private void updateScrollbars() {
      // if the scroll bar is visible and it is not active, remove it
      SyncUtil.enter(this, "updateScrollbars1");

      if (ivHScrollActive == false && ivHScroll.isVisible()) ivHScroll.setVisible(false);

      if (ivVScrollActive == false && ivVScroll.isVisible()) ivVScroll.setVisible(false);

      SyncUtil.leave(this, "updateScrollbars1");

      SyncUtil.enter(this, "updateScrollbars2");

      Dimension size = getSize();
      boolean hv = false, vv = false;
      int vsw = ivVScroll.preferredSize().width;
      int hsh = ivHScroll.preferredSize().height;

      SyncUtil.leave(this, "updateScrollbars2");

      SyncUtil.enter(this, "updateScrollbars2A");

      // A bar is needed when the canvas exceeds the component on that axis. The other bar is then
      // judged against the space left after the first bar takes its thickness.
      if (ivVirtual.width > size.width && ivHScrollActive) {
         hv = true;

         if (ivVirtual.height > size.height - hsh)
            vv = true;
         else
            vv = false;
      }
      else if (ivVirtual.height > size.height && ivVScrollActive) {
         vv = true;

         if (ivVirtual.width > size.width - vsw)
            hv = true;
         else
            hv = false;
      }

      // The bars' thickness is taken from the visible area, so scroll ranges are computed against
      // what remains for drawing.
      if (hv == true)
         size.height -= hsh;

      if (vv == true)
         size.width -= vsw;

      SyncUtil.leave(this, "updateScrollbars2A");
      SyncUtil.enter(this, "updateScrollbars3");

      updateScrollbar(ivHScroll, ivVirtual.width, size.width);
      updateScrollbar(ivVScroll, ivVirtual.height, size.height);

      SyncUtil.leave(this, "updateScrollbars3");
   }

   private void updateScrollbar(JctScrollbar sb, int total, int visible) {
      if (total > visible) {
         int range_max = total - visible;

         if (sb == ivVScroll && ivVScrollActive || sb == ivHScroll && ivHScrollActive)
            sb.setVisible(true);

         sb.setMaximum(range_max);

         SyncUtil.enter(this, "updateScrollbar1");
         // Example: total 1000, visible 400 gives maximum 600, visible amount 240, line increment
         // 100 and page increment 200.
         sb.setVisibleAmount((int)(range_max * ((float)visible / total)));
         SyncUtil.leave(this, "updateScrollbar1");

         sb.setLineIncrement(visible / 4);
         sb.setPageIncrement(visible / 2);
      }
      else {
         SyncUtil.enter(this, "updateScrollbar2");

         if (sb.isShowing()) invalidate();

         SyncUtil.leave(this, "updateScrollbar2");

         // When everything fits, the bar is hidden and reset to 0, so the viewport returns to the
         // virtual origin. If the bar was showing, the container is invalidated first so its space
         // is laid out again.
         sb.setVisible(false);
         sb.setValue(0);
      }
   }

   /**
    * Returns the multi panel component that is containing the specified
    * location on the canvas.
    * <p>
    * @param x virtual canvas position x-coord.
    * @param y virtual canvas position y-coord.
    * @return multi panel component.
    * @see JctMultiPane
    */
   public JctMultiPane getPaneContaining(int x, int y) {
      Rectangle ca = getCellViewport(x, y, 1, 1);

      // get the panel from the cache

      return getFromCache(ca.x * ivPanelSize.width, ca.y * ivPanelSize.height);
   }

   private Rectangle getCellViewport(Rectangle r) {
      return getCellViewport(r.x, r.y, r.width, r.height);
   }

   /**
    * Converts a pixel rectangle into a range of cell indices for cells of px by py pixels. Example
    * with px = 300: x = 250, w = 100 gives start 0 and end 600, so cell x = 0 and width 2. A zero
    * or negative w or h returns an all-zero rectangle. px and py must be non-zero, because the %
    * below would throw otherwise.
    */
   private Rectangle normalize(int x, int y, int w, int h, int px, int py) {
      Rectangle nr = new Rectangle();

      if (w <= 0 || h <= 0) return nr;

      int nx2, ny2, nx1 = x, ny1 = y;
      int nw, nh;

      nx2 = x + w;
      ny2 = y + h;

      // Rounds the start down to a cell boundary, also for a negative coordinate.
      nx1 = nx1 - ((nx1 % px) + px) % px;
      ny1 = ny1 - ((ny1 % py) + py) % py;
      // Always adds at least one cell. An end that already sits on a boundary (x = 0, w = 300)
      // still moves on to 600, so the width counts one more cell than is covered.
      nx2 = nx2 + (px - nx2 % px);
      ny2 = ny2 + (py - ny2 % py);

      nx1 = nx1 / px;
      ny1 = ny1 / py;
      nx2 = nx2 / px;
      ny2 = ny2 / py;
      nw = nx2 - nx1;
      nh = ny2 - ny1;

      nr.x = nx1;
      nr.y = ny1;
      nr.width = nw;
      nr.height = nh;

      return nr;
   }

   private Rectangle getCellViewport(int x, int y, int w, int h) {
      return normalize(x, y, w, h, ivPanelSize.width, ivPanelSize.height);
   }

   //---------------------------------------------------------------------------
   // Overrides deprecated layout.
   //---------------------------------------------------------------------------
   /**
    * Overrides the layout method to provide a custom layout mechanism. The
    * pane is only made visible when necessary.
    * <p>
    * @see JctHeavyPanel
    */
   public void layout() {
      // The first layout sizes the components so updateViewPort and updateScrollbars see current
      // sizes. Those calls may show or hide bars, so layout runs again to place them.
      super.layout();

      updateViewPort();
      updateScrollbars();
      super.layout();
   }

   /**
    * Reuses the pane at the list tail once ivMaxPanels panes are cached. getFromCache does not
    * reorder the list, so the tail is the oldest pane added, not the least recently drawn.
    */
   private JctMultiPane buildPane(int x, int y) {
      JctMultiPane pane;

      JctMultiPane back = (JctMultiPane)ivPanelList.getTail();

      if (back == null || ivPanelCache.size() < ivMaxPanels)
         pane = new JctMultiPane(x, y, ivPanelSize.width, ivPanelSize.height, this);
      else {
         pane = back;

         // The pane must leave the cache under its old key before reset changes its origin.
         // Otherwise the old key would still map to a pane showing another cell.
         removeFromCache(pane);
         pane.reset(x, y, ivPanelSize.width, ivPanelSize.height, this);
      }

      addToCache(pane);

      return pane;
   }

   /**
    * Invalidates all of the canvas making all of the components in the cache
    * dirty.
    */
   public void invalidateAll() {
      repaint(10);

      SyncUtil.enter(this, "invalidateAll");

      synchronized (getTreeLock()) {
         // Clearing the old viewport makes the next slice draw render the whole view, not just
         // exposed strips.
         ivDirtyArea = null;

         Enumeration e = ivPanelCache.elements();

         while (e.hasMoreElements()) {
            ((JctMultiPane)e.nextElement()).setDirty(true);
         }

         ivOldViewport = null;
      }

      SyncUtil.leave(this, "invalidateAll");
   }

   /**
    * Invalidates the area specified by the the rectangular bounds.
    * <p>
    * @param r rectangular bounds to invalidate.
    */
   public void invalidateArea(java.awt.Rectangle r) {
      synchronized (getTreeLock()) {
         invalidateArea(r.x, r.y, r.width, r.height);
      }
   }

   /**
    * Sets the scroll tracking mode. Some of the scroll bars support a type of
    * adjustment event that is generated in real time as the user is
    * "dragging" the slider. This mode disables the receipt of these
    * "tracking" actions. This also disables the generation of the action
    * events for scroll position changes.
    * <p>
    * @param mode scroll tracking mode.
    */
   public void setScrollTracking(boolean mode) {
      // Stored inverted: ivScrollAbs true means TRACK events are ignored.
      this.ivScrollAbs = !mode;
   }

   /**
    * Returns the scroll tracking mode. Some of the scroll bars support a type
    * of adjustment event that is generated in real time as the user is
    * "dragging" the slider. This mode disables the receipt of these
    * "tracking" actions. This also disables the generation of the action
    * events for scroll position changes.
    * <p>
    * @return scroll tracking mode.
    */
   public boolean getScrollTracking() {
      return !ivScrollAbs;
   }

   /**
    * Invalidates an area of the canvas.
    * <p>
    * @param x x origin of area to invalidate.
    * @param y y origin of area to invalidate.
    * @param w width of area to invalidate.
    * @param h height of area to invalidate.
    */
   public void invalidateArea(int x, int y, int w, int h) {
      synchronized (getTreeLock()) {
         // Cell size is zero until the first viewport update. Returning here keeps normalize from
         // dividing by zero.
         if (ivPanelSize.width <= 0 || ivPanelSize.height <= 0) return;

         // The dirty area grows as the union of every invalidated rectangle and is cleared after
         // each ownerDraw.
         Rectangle r = new Rectangle(x, y, w, h);
         //------------------------------------------------------------
         // Dirty the area
         //------------------------------------------------------------
         if (ivDirtyArea == null)
            ivDirtyArea = r;
         else
            ivDirtyArea = ivDirtyArea.union(r);

         //------------------------------------------------------------
         // See what the individual cells are
         //------------------------------------------------------------
         Rectangle ca = getCellViewport(x, y, w, h);
         Rectangle cr = new Rectangle(0, 0, ivPanelSize.width, ivPanelSize.height);
         //------------------------------------------------------------
         // Run through the cells in the rectangle
         //------------------------------------------------------------
         for (x = ca.x; x <= ca.x + ca.width; x++) {
            for (y = ca.y; y <= ca.y + ca.height; y++) {
               int cx = x * ivPanelSize.width, cy = y * ivPanelSize.height;

               cr.x = cx;
               cr.y = cy;
               //------------------------------------------------------------
               // See if the cell exists in the pane cache
               //------------------------------------------------------------
               JctMultiPane p = getFromCache(cx, cy);

               if (p != null) // dirty the cell in the rectangle
                  addToRedrawQue(p);
            }
         }
      }
   }

   /**
    * Accessor to return the area that is currently dirty as a
    * <code>Rectangle</code> object. Only use this method if you always want
    * this area to be marked as dirty.
    * <p>
    * @return dirty area
    */
   public Rectangle getDirtyArea() {
      return ivDirtyArea;
   }

   //---------------------------------------------------------------------------
   // External invokation of the owner draw method.
   //---------------------------------------------------------------------------
   /**
    * Becomes synchronous this method call will invoke a paint operation on the
    * inner panel.
    */
   public void paintNow() {
      ivInnerPanel.paintNow();
   }

   /**
    * Refreshes the canvas. This forgets the previous view port and schedules
    * a repaint.
    */
   public void refresh() {
      ivOldViewport = null;
      repaint(10);
   }

   /**
    * Repaints the inner panel within the given delay, unless repainting is
    * disabled.
    * <p>
    * @param tm maximum delay in milleseconds.
    */
   public void repaint(long tm) {

      if (!ivDisableRepaint) ivInnerPanel.repaint(tm);
   }

   /**
    * Repaints the container.
    */
   public void repaint() {
      if (!ivDisableRepaint) ivInnerPanel.repaint();
   }

   /**
    * Repaints the canvas.
    */
   public void repaint(int x, int y, int w, int h) {
      if (!ivDisableRepaint) ivInnerPanel.repaint(x, y, w, h);
   }

   //---------------------------------------------------------------------------
   // Paint callback invoked every time a redraw is desired.
   //---------------------------------------------------------------------------
   /**
    * Conforms to the owner draw aspect of the component, this method invokes
    * the multi pane canvas drawing process.
    * See the owner draw pattern in defined in the interface
    * <code>JctOwnerDrawable</code>
    * for details.
    *
    * @see JctOwnerDrawable
    */
   public void ownerDraw(Graphics g, Component com) {

      Graphics original_graphics = g;
      Dimension size = getSize();
      Rectangle sodr = null;
      // A component with no area is not drawn at all, and the frame buffers and old viewport are
      // left untouched.
      if (size.width <= 0 || size.height <= 0) return;

      ivCounter++;

      long t0 = System.currentTimeMillis();

      //------------------------------------------------------------
      // Run through the view port.
      //------------------------------------------------------------
      synchronized (getTreeLock()) {
         //------------------------------------------------------------
         // Set background and clear the drawing area.
         //------------------------------------------------------------
         g.setColor(getBackground());
         g.fillRect(0, 0, size.width, size.height);

         //------------------------------------------------------------
         // Initialize the frame buffer.
         //------------------------------------------------------------
         updateFrameBuffers();
         //------------------------------------------------------------
         // Get a graphics for drawing.
         //------------------------------------------------------------
         Graphics iv_gr = ivFrameBuffer[SCREEN_FRAME].getGraphics();
         //------------------------------------------------------------
         // Notify owner that there is to be imminent drawing.
         //------------------------------------------------------------
         ivOwner.beforeMultiPanelDraw(this, g);
         //------------------------------------------------------------
         // Get the view port region that is being exposed.
         //------------------------------------------------------------
         Rectangle ca = getCellViewport(ivViewPort);
         //------------------------------------------------------------
         // Initialize a Rectangle to use for comparative purposes.
         //------------------------------------------------------------
         Rectangle cr = new Rectangle(0, 0, ivPanelSize.width, ivPanelSize.height);
         //------------------------------------------------------------
         // A horizontal scroll forces a full redraw of the area.
         //------------------------------------------------------------
         boolean live_scroller = false;

         if (ivOldViewport != null)
            if (ivOldViewport.x != ivViewPort.x) live_scroller = true;

         // Slice mode is used only when the horizontal position has not changed since the last
         // frame. Any change in x, or the lack of a previous frame, takes the full per-pane path.
         if (ivSliceMode && !live_scroller) {
            sliceDraw(g, com);
         }
         else {
            //------------------------------------------------------------
            // Clear the damn thing
            //------------------------------------------------------------
            iv_gr.setColor(getBackground());
            iv_gr.fillRect(0, 0, size.width, size.height);

            //------------------------------------------------------------
            // Run through the panes in the view port.
            //------------------------------------------------------------
            for (int x = ca.x; x <= ca.x + ca.width; x++) {
               for (int y = ca.y; y <= ca.y + ca.height; y++) {
                  int cx = x * ivPanelSize.width, cy = y * ivPanelSize.height;
                  //------------------------------------------------------------
                  // Force the pane to touch the rectangle
                  //------------------------------------------------------------
                  cr.x = cx;
                  cr.y = cy;

                  // Skipping non-visible cells here keeps buildPane from filling the nine-pane
                  // cache with panes that are never shown.
                  if (!ivViewPort.intersects(cr)) continue;
                  //------------------------------------------------------------
                  // Try to get the pane from the cache
                  //------------------------------------------------------------
                  JctMultiPane p = getFromCache(cx, cy);
                  //------------------------------------------------------------
                  // See if the pane needs to be rendered.
                  //------------------------------------------------------------
                  if (p == null) p = buildPane(cx, cy);
                  //------------------------------------------------------------
                  // Notify owner on the draw mechanism.
                  //------------------------------------------------------------
                  if (p.isDirty()) {
                     // The owner repaints the pane only while it is dirty. A pane built or reused
                     // by buildPane is always dirty, so new cells are always drawn once before
                     // being blitted.
                     ivOwner.drawPanel(this, p);
                     p.setDirty(false);
                  }
                  //------------------------------------------------------------
                  // Adjust the coordinates of the pane for the view port.
                  //------------------------------------------------------------
                  int vx = cx - ivViewPort.x, vy = cy - ivViewPort.y;
                  //------------------------------------------------------------
                  // If a print operation, do not use frame buffer.
                  //------------------------------------------------------------
                  if (original_graphics instanceof PrintGraphics) {
                     original_graphics.translate(vx, vy);
                     ivOwner.drawPanel(this, p, original_graphics);
                     original_graphics.translate(-vx, -vy);
                  }
                  else
                     iv_gr.drawImage(p.getImage(), vx, vy, com);
               }
            }
         }

         //------------------------------------------------------------
         // Flip the frame buffer into the graphics context
         //------------------------------------------------------------
         if (!(original_graphics instanceof PrintGraphics))
            g.drawImage(ivFrameBuffer[SCREEN_FRAME], 0, 0, com);
         //------------------------------------------------------------
         // Notify the owner that multi panner drawing is complete.
         //------------------------------------------------------------
         ivOwner.afterMultiPanelDraw(this, g);
         //------------------------------------------------------------
         // Make sure we get rid of the copy of the frame buffer.
         //------------------------------------------------------------
         iv_gr.dispose();

         // Keeps a copy of the viewport just drawn. The next slice draw diffs against it, and a
         // null value means the next draw has no previous frame to shift.
         if (ivOldViewport == null)
            ivOldViewport = new Rectangle();

         ivOldViewport.reshape(ivViewPort.x, ivViewPort.y, ivViewPort.width, ivViewPort.height);
         //------------------------------------------------------------
         // The dirty area has been dealt with, reset it.
         //------------------------------------------------------------
         ivDirtyArea = null;
      }
      //------------------------------------------------------------
      // Force redraws of all dependent panels.
      //------------------------------------------------------------
      for (int i = 0; i < ivDependentPanels.size(); i++)
         ((MultiPanelScroll)ivDependentPanels.elementAt(i)).paintNow();

      long t1 = System.currentTimeMillis();
   }

   private JctMultiPane getFromCache(int cx, int cy) {
      String key = genKey(cx, cy);
      return (JctMultiPane)ivPanelCache.get(key);
   }

   private void removeFromCache(JctMultiPane p) {
      String key = p.getKey();
      ivPanelCache.remove(key);
      ivPanelList.remove(p);
      p.setDirty(true);
   }

   /**
    * New and reused panes are marked dirty so ownerDraw has the owner draw them before first
    * display.
    */
   private void addToCache(JctMultiPane pane) {
      String key = pane.getKey();
      ivPanelCache.put(key, pane);
      ivPanelList.addToHead(pane);
      pane.setDirty(true);
   }

   /**
    * Cache keys are cell pixel origins such as "300,600". A lookup finds a pane only if the pane's
    * getKey() gives the same text for its origin.
    */
   private String genKey(int cx, int cy) {
      return "" + cx + "," + cy;
   }

   private void purgeCache() {
      synchronized (getTreeLock()) {
         Enumeration e = ivPanelCache.elements();

         while (e.hasMoreElements())
            ((JctMultiPane)e.nextElement()).dispose();

         ivPanelList.clear();
         ivPanelCache.clear();
      }
   }

   void finishedDrawing(JctMultiPane p) {
      if (p.getBounds().intersects(ivViewPort)) {
      }

      removeFromRedrawQue(p);
      p.setBusy(false);
   }

   /**
    * There is no separate queue: marking the pane dirty is enough for ownerDraw to redraw it.
    */
   private void addToRedrawQue(JctMultiPane p) {
      if (!p.isDirty())
         p.setDirty(true);
   }

   private void removeFromRedrawQue(JctMultiPane p) {
      if (p.isDirty()) {
         String key = p.getKey();
         p.setDirty(false);
      }
   }

   static class IScrollMouseListener extends MouseAdapter implements Serializable {
      private final MultiPanelScroll panel;

      IScrollMouseListener(MultiPanelScroll panel) {
         this.panel = panel;
      }

      public void mouseReleased(MouseEvent e) {
         panel.mouseReleasedMultiPanel(e);
      }
   }

   /**
    * Processes the passed event.
    */
   public void processPTEvent(AWTEvent e) {
      // Hands events received from a pass-through source to this component's own processEvent.
      processEvent(e);
   }

   //-------------------------------------------------------------------------
   // The callback for changes in the scroll positions.
   //-------------------------------------------------------------------------
   private void scrollUpdate() {
      updateViewPort();
   }

   /**
    * Returns the tool tip behavior. This device has a single tool tip for
    * both the scroll bars and the panel.
    * <p>
    * @return tool tip behavior.
    */
   public boolean isToolTipEnabled() {
      return ivInnerPanel.isToolTipEnabled();
   }

   /**
    * Returns the tool tip that is propogated for all components in this device.
    * <p>
    * @return tool tip
    */
   public String getToolTip() {
      return ivInnerPanel.getToolTip();
   }

   /**
    * Sets the tool tip behavior. This device has a single tool tip for both
    * the scroll bars and the panel.
    * <p>
    * @param mode tool tip behavior.
    */
   public void setToolTipEnabled(boolean mode) {
      if (ivInnerPanel != null)
         ivInnerPanel.setToolTipEnabled(mode);

   }

   /**
    * Sets the tool tip. This device has a single tool tip for both the scroll
    * bars and the panel.
    * <p>
    * @param toolTip tool tip.
    */
   public void setToolTip(String toolTip) {
      if (ivInnerPanel != null)
         ivInnerPanel.setToolTip(toolTip);

   }

   /**
    * Sets the cursor for all of the components.
    * <p>
    * @param c cursor.
    */
   public void setCursor(Cursor c) {
      ivInnerPanel.setCursor(c);
      ivHScroll.setCursor(c);
      ivVScroll.setCursor(c);
   }

   /**
    * Adds a listener for all of the action events that are generated by this
    * view.
    * <p>
    * @param l action listener.
    */
   public void addActionListener(ActionListener l) {
      ivActionDeliver.addListener(l);
   }

   /**
    * Removes the specified listener from the list of listeners that are
    * monitoring action events that are generated by this view.
    * <p>
    * @param l action listener.
    */
   public void removeActionListener(ActionListener l) {
      ivActionDeliver.removeListener(l);
   }

   /**
    * Returns the graphics object of the paint surface.
    * <p>
    * @return graphics of the paint surface.
    */
   public Graphics getPaintSurfaceGraphics() {
      return ivInnerPanel.getGraphics();
   }

   void fireActionEvent() {
      ActionEvent e2 = new ActionEvent(this,
            ActionEvent.ACTION_PERFORMED, "ViewportChange");

      ivActionDeliver.actionPerformed(e2);
   }

   class IAdjustmentAdapter implements AdjustmentListener, Serializable {
      public void adjustmentValueChanged(final AdjustmentEvent e) {
         adjustmentValueChangedStub(e);
      }
   }

   void adjustmentValueChangedStub(AdjustmentEvent e) {
      // With tracking off, drag events are ignored. The mouse listener on the bars performs the
      // single update when the drag ends.
      if (!(e.getAdjustmentType() == AdjustmentEvent.TRACK &&
            ivScrollAbs)) {
         scrollUpdate();
         fireActionEvent();
         repaint(100);
      }
   }

   /**
    * Called on mouse release over either scrollbar. It refreshes the viewport, notifies listeners
    * and repaints even when TRACK events were skipped.
    */
   void mouseReleasedMultiPanel(MouseEvent e) {
      scrollUpdate();
      fireActionEvent();
      repaint(100);
   }

   //---------------------------------------------------------------------------
   // Create a list of vectors out of exposed area.
   //---------------------------------------------------------------------------
   private Vector calculateExposedArea(Rectangle or, Rectangle nr) {
      // Returns the strips of nr that or did not show, one per axis that moved. An empty vector
      // means the position is unchanged. Extents are widened to at least the inner panel size, so
      // the strips cover the whole panel even when the viewport is clipped to a smaller virtual
      // area.
      Rectangle nr0 = new Rectangle(nr.x, nr.y, nr.width, nr.height);
      Dimension d = ivInnerPanel.size();
      Vector exposed_areas = new Vector();

      if (nr0.x != or.x) { // Reposition in the x dimension //
	 nr0.height = Math.max(d.height, nr0.height);

	 Rectangle temp0 = new Rectangle();
	 temp0.y = or.y;
	 temp0.height = Math.max(or.height, d.height);

	 if (nr0.x > or.x) {
	    temp0.x = or.x + or.width;
	    temp0.width = nr0.x - or.x;
	 }
	 else {
	    temp0.x = nr0.x;
	    temp0.width = or.x - nr0.x;
	 }

	 // The intersection clips the strip to the new viewport, so a move wider than the view yields
	 // the full new rectangle.
	 exposed_areas.addElement(temp0.intersection(nr0));
      }

      if (nr0.y != or.y) { // Reposition in y dimension. //
	 Rectangle temp1 = new Rectangle();
	 nr0.width = Math.max(d.width, nr0.width);
	 temp1.x = or.x;
	 temp1.width = Math.max(or.width, d.width);

	 // Example: or = (0,0,400,300), nr = (0,100,400,300) gives temp1 = (0,300,400,100), the
	 // 100-pixel strip now visible at the bottom. A jump larger than the height intersects to the
	 // whole new viewport.
	 if (nr0.y > or.y) {
	    temp1.y = or.y + or.height;
	    temp1.height = nr0.y - or.y;
	 }
	 else {
	    temp1.y = nr0.y;
	    temp1.height = or.y - nr0.y;
	 }

	 exposed_areas.addElement(temp1.intersection(nr0));
      }

      return exposed_areas;
   }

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
    * Upper bound on cached panes before buildPane starts reusing the oldest one.
    */
   private int ivMaxPanels = 9;
   private boolean ivMultiThread = false;
   private Rectangle ivDirtyArea;
   private JctScrollbar ivVScroll, ivHScroll;
   private int ivCounter;
   private boolean ivScrollAbs = false;
   private JctEventDeliveryUtil2 ivActionDeliver = new JctEventDeliveryUtil2(this);
   private Dimension ivPanelFactor = new Dimension(1, 1);
   private Vector ivDependentPanels = new Vector();
   private JctOwnerDrawPanel ivInnerPanel;
   private boolean ivDisableRepaint = false;
   private boolean ivHScrollActive = true, ivVScrollActive = true;
   private boolean ivSliceMode = false;

   /**
    * Indexed by MEMORY_FRAME, the work image used while shifting, and SCREEN_FRAME, the last
    * composed frame.
    */
   private transient Image[] ivFrameBuffer = new Image[2];

   private static int MEMORY_FRAME = 0, SCREEN_FRAME = 1;
   private static int ivNumBuffers = 2;
   /**
    * Null means there is no previous frame to shift, so the next draw renders everything.
    */
   private Rectangle ivOldViewport;
   JctMultiPane ivBufferPane, ivSliceBufferPane;

   /**
    * Redraws only the area uncovered since the last frame. The previous screen frame is reused,
    * shifted by the scroll distance.
    */
   private void sliceDraw(
         Graphics window_graphics,
         Component window) {

      Dimension size = getSize();

      if (size.width <= 0 || size.height <= 0) return;

      Graphics iv_graphics, sv_graphics;
      Vector v_vcalc = null;
      Rectangle vrecl;
      int offx, offy;
      int oldx, oldy;
      boolean disp_all = false;

      // v_vcalc stays null when there is no previous frame, and then only the ivOldViewport ==
      // null branch draws.
      if (ivOldViewport != null)
         v_vcalc = calculateExposedArea(ivOldViewport, ivViewPort);

      // No movement but a pending dirty area: the dirty rectangle, in virtual coordinates, is
      // painted directly onto the screen frame without any shifting.
      if (v_vcalc != null && v_vcalc.size() == 0 && ivDirtyArea != null) {
         v_vcalc.addElement(ivDirtyArea);
         disp_all = true;
      }

      //------------------------------------------------------------
      // Disoccluded area has been found, redraw within it.
      //------------------------------------------------------------
      if (v_vcalc != null && v_vcalc.size() > 0) {

         for (int fish = 0; fish < v_vcalc.size(); fish++) {
            //------------------------------------------------------------
            // Get the dimension to create the pane.
            //------------------------------------------------------------
            vrecl = (Rectangle)v_vcalc.elementAt(fish);
            //------------------------------------------------------------
            // Reset the contents of the buffer cell.
            //------------------------------------------------------------
            ivBufferPane.reset(
                  vrecl.x,
                  vrecl.y,
                  vrecl.width,
                  vrecl.height,
                  this);
            //------------------------------------------------------------
            // Notify owner on the draw mechanism.
            //------------------------------------------------------------
            ivOwner.drawPanel(this, ivBufferPane);
            //------------------------------------------------------------
            // Adjust the coordinates of the pane for the view port.
            //------------------------------------------------------------
            offx = vrecl.x - ivViewPort.x;
            offy = vrecl.y - ivViewPort.y;
            //------------------------------------------------------------
            // Get the graphics.
            //------------------------------------------------------------
            iv_graphics = ivFrameBuffer[MEMORY_FRAME].getGraphics();
            sv_graphics = ivFrameBuffer[SCREEN_FRAME].getGraphics();
            //------------------------------------------------------------
            // Old rectangle coordinate.
            //------------------------------------------------------------
            oldx = ivOldViewport.x - ivViewPort.x;
            oldy = ivOldViewport.y - ivViewPort.y;
            //------------------------------------------------------------
            // Shift the previous frame and draw the exposed slice.
            //------------------------------------------------------------
            if (!disp_all) {
               // Only the first slice shifts the previous frame into the memory frame. Later
               // slices draw on top of that already-shifted image. Example: old y = 0, new y = 50
               // gives oldy = -50, so the old picture moves 50 pixels up.
               if (fish == 0)
                  iv_graphics.drawImage(ivFrameBuffer[SCREEN_FRAME], oldx, oldy, window);

               iv_graphics.setClip(
                     offx,
                     offy,
                     vrecl.width,
                     vrecl.height);
               iv_graphics.drawImage(
                     ivBufferPane.getImage(),
                     offx,
                     offy,
                     window);
               // The composed memory frame becomes the new screen frame, which the next draw will
               // shift again.
               sv_graphics.drawImage(ivFrameBuffer[MEMORY_FRAME], 0, 0, window);
            }
            else {
               sv_graphics.setClip(
                     offx,
                     offy,
                     vrecl.width,
                     vrecl.height);
               sv_graphics.drawImage(
                     ivBufferPane.getImage(),
                     offx,
                     offy,
                     window);
            }

            sv_graphics.dispose();

            iv_graphics.dispose();
         }
      }
      else if (ivOldViewport == null) {
         sv_graphics = ivFrameBuffer[SCREEN_FRAME].getGraphics();

         ivBufferPane.reset(ivViewPort.x, ivViewPort.y,
               Math.max(ivViewPort.width, size.width),
               Math.max(ivViewPort.height, size.height),
               this);
         ivOwner.drawPanel(this, ivBufferPane);

         sv_graphics.drawImage(
               ivBufferPane.getImage(),
               0, 0, window);

         sv_graphics.dispose();
      }
      //------------------------------------------------------------
      // Flip the frame buffer into the graphics context. This is
      // needed to catch the case where there is no change in the
      // rendering.
      //------------------------------------------------------------
      window_graphics.drawImage(ivFrameBuffer[SCREEN_FRAME], 0, 0, window);

      ivOldViewport = new Rectangle(ivViewPort.x, ivViewPort.y, ivViewPort.width, ivViewPort.height);
   }

   private void updateFrameBuffers() {

      Dimension size = getSize();

      if (size.width <= 0 || size.height <= 0) return;

      for (int i = 0; i < ivNumBuffers; i++) {
         Image iv_fb = ivFrameBuffer[i];

         // Buffers are recreated only when the size changes. The old image is flushed first to
         // release its resources.
         if (iv_fb == null ||
               iv_fb.getWidth(this) != size.width || iv_fb.getHeight(this) != size.height) {
            if (iv_fb != null)
               iv_fb.flush();

            ivFrameBuffer[i] = createImage(size.width, size.height);
         }
      }
      //------------------------------------------------------------
      // Initialize the panel that will be used for slicing.
      //------------------------------------------------------------
      if (ivBufferPane == null)
         ivBufferPane = new JctMultiPane(0, 0, size.width, size.height, this);

      // The buffer pane is reset to full size on every draw. sliceDraw then resizes it per slice.
      ivBufferPane.reset(0, 0, size.width, size.height, this);
      ivBufferPane.getImage();
   }

   /**
    * Cell size tracks the component size divided by ivPanelFactor. With the default factor 1x1,
    * one cell is exactly one component size.
    */
   private void updateViewPort() {
      synchronized (getTreeLock()) {
         Dimension size = getSize();

         // When the cell size changes, every cached image and key refers to the old grid. The
         // cache is purged and the old viewport dropped, forcing a full redraw.
         if (
               size.width / ivPanelFactor.width != ivPanelSize.width ||
               size.height / ivPanelFactor.height != ivPanelSize.height
               ) {
            ivPanelSize.width = size.width / ivPanelFactor.width;
            ivPanelSize.height = size.height / ivPanelFactor.height;
            purgeCache();
            ivOldViewport = null;
         }

         // Scroll values are offsets from the virtual origin. moveViewport applies the inverse.
         ivViewPort.x = ivHScroll.getValue() + ivVirtual.x;
         ivViewPort.y = ivVScroll.getValue() + ivVirtual.y;
         // The viewport never exceeds the virtual area, so a small canvas gives a viewport smaller
         // than the panel.
         ivViewPort.width = Math.min(size.width, ivVirtual.width);
         ivViewPort.height = Math.min(size.height, ivVirtual.height);
      }
   }

   void addDependent(MultiPanelScroll sc) {
      ivDependentPanels.addElement(sc);
   }

   void setDisableRepaint(boolean mode) {
      ivDisableRepaint = mode;
   }
}
