package com.welmeno.jct;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Shows a movable view port onto a larger virtual area, with a vertical scrollbar on the east and
 * a horizontal one on the south. The owner paints only the strip that is newly exposed since the
 * last render, and the rest is drawn from the buffer image.
 */
class JctBufferedScroll extends Panel implements JctOwnerDrawable, JctPassThroughOwner {

    // The virtual area and the currently exposed view port.
    private Rectangle ivVirtual = new Rectangle(0, 0, 200, 200);
    /**
     * Recomputed from the scrollbar values plus the virtual origin in updateViewPort, so a direct
     * change is overwritten on the next scroll or layout.
     */
    private Rectangle ivViewPort = new Rectangle();
    private JctTrace ivTrace = new JctTrace(this, false);

    // Back reference to the owner.
    JctBufferedScrollOwner ivOwner;

    // Our scroll bars.
    private JctScrollbar ivVScroll;
    private JctScrollbar ivHScroll;

    // The sub-panel (owner draw) used for the actually scroll panel.
    private JctOwnerDrawPanel ivInnerPanel;
    JctPassThroughAdapter ivPassThrough;

    // The rectangle which we last rendered into the buffer.
    private Rectangle ivLastViewportRendered;

    // Buffer image used to for updated areas.
    private transient Image ivBuffImage;
    /**
     * When false, updateScrollbars hides both bars and measures against the full panel size.
     */
    private boolean ivScrollActive = true;

/** Constructor */
public JctBufferedScroll(JctBufferedScrollOwner owner) {

//----------------------------------------------------------------------
    ivOwner = owner;
    init();
//----------------------------------------------------------------------

}

/**
 * Shared by both scrollbars: recomputes the view port from the new values and requests a repaint
 * within 100 ms.
 */
void adjustmentValueChangedStub(AdjustmentEvent e) {

//----------------------------------------------------------------------
    scrollUpdate();
    repaint(100);
//----------------------------------------------------------------------

}

/**
 * Scrolls only as far as needed to bring 'area' into view. Example: view port x=0 width=100, area
 * x=150 width=30 gives vpX=150-(100-30)=80, so the area ends flush with the right edge. An area
 * wider than the view port also ends flush right, so its left part stays hidden.
 */
public void expose(Rectangle area) {

    // Calculate the new X and Y coordinates.
    int vpX;
    if (area.x < ivViewPort.x) vpX = area.x;
    else if (area.x + area.width > ivViewPort.x + ivViewPort.width) vpX = area.x - (ivViewPort.width - area.width);
    else vpX = ivViewPort.x;

    int vpY;
    // Same rule on the vertical axis.
    if (area.y < ivViewPort.y) vpY = area.y;
    else if (area.y + area.height > ivViewPort.y + ivViewPort.height) vpY = area.y - (ivViewPort.height - area.height);
    else vpY = ivViewPort.y;

    // Render at the new location.
    moveViewport(vpX, vpY);

}

/**
 *  Returns the embedded Horizontal scrollbar.
 */
public JctScrollbar getHScroll() {

//----------------------------------------------------------------------
    return ivHScroll;
//----------------------------------------------------------------------

}

/**
 *  Returns the inner panel.  This is intended to be used as a container for the
 *  components needed to lay out the application.
 */
public Container getInnerPanel() {

//----------------------------------------------------------------------
    return ivInnerPanel;
//----------------------------------------------------------------------

}

/** Returns the scrollbar active setting.*/
public boolean getScrollbarsActive() {

//----------------------------------------------------------------------
    return ivScrollActive;
//----------------------------------------------------------------------

}

/**
 *  Returns the embedded Vertical scrollbar.
 */
public JctScrollbar getVScroll() {

//----------------------------------------------------------------------
    return ivVScroll;
//----------------------------------------------------------------------

}

/**
 *  Returns the view port currently being exposed in the panel.
 */
public Rectangle getViewport() {

//----------------------------------------------------------------------
    return ivViewPort;
//----------------------------------------------------------------------

}

/**
 *  Returns the actual size of this scroll.
 */
public Dimension getVisibleSize() {

//----------------------------------------------------------------------
    return ivInnerPanel.getSize();
//----------------------------------------------------------------------

}

private void init() {

//----------------------------------------------------------------------
    //  Set the layout.
    setLayout(new BorderLayout());

    // Setup the V scrollbar.
    ivVScroll = new JctScrollbar(Scrollbar.VERTICAL);
    // Starts from the default 200x200 virtual area; updateScrollbars replaces these ranges once
    // the panel has a size.
    ivVScroll.setMaximum(ivVirtual.height);
    ivVScroll.setLineIncrement(50);
    ivVScroll.setPageIncrement(50);
    ivVScroll.setValue(0);
    ivVScroll.addAdjustmentListener(new IAdjustmentAdapter());

    // Setup the H scrollbar.
    ivHScroll = new JctScrollbar(Scrollbar.HORIZONTAL);
    ivHScroll.setMaximum(ivVirtual.width);
    ivHScroll.setLineIncrement(50);
    ivHScroll.setPageIncrement(50);
    ivHScroll.setValue(0);
    ivHScroll.addAdjustmentListener(new IAdjustmentAdapter());

    // Setup the Center panel.
    ivInnerPanel = new JctOwnerDrawPanel(this);
    // No layout manager, so components placed in the inner panel keep the bounds the caller gives
    // them.
    ivInnerPanel.setLayout(null);

    // Setup the peer passthrough.
    ivPassThrough = new JctPassThroughAdapter(this);
    // Input on the inner panel goes to the pass-through adapter; processPTEvent below
    // re-dispatches events it is given through this panel's processEvent.
    ivInnerPanel.addMouseListener(ivPassThrough);
    ivInnerPanel.addMouseMotionListener(ivPassThrough);
    ivInnerPanel.addKeyListener(ivPassThrough);
    ivInnerPanel.addFocusListener(ivPassThrough);

    // Add all the components to the container.
    add("Center", ivInnerPanel);
    add("East", ivVScroll);
    add("South", ivHScroll);

    // Now mark the whole component as invalid.
    ivInnerPanel.invalidate();

    // All done.
//----------------------------------------------------------------------

}

/**
 *  Re-layout the inner panel.
 */
public synchronized void layout() {

//----------------------------------------------------------------------
    super.layout();

    // Recreate the buffer image when the component size changes.
    Dimension thisSize = getSize();

    // createImage needs a displayable component, so the buffer is made on layout rather than in
    // init. It covers this whole panel, scrollbars included, and is replaced whenever the size
    // changes.
    if (ivBuffImage == null) ivBuffImage = createImage(thisSize.width, thisSize.height);
    else if (ivBuffImage.getWidth(this) != thisSize.width ||
             ivBuffImage.getHeight(this) != thisSize.height) {
        // Releases the old image's resources before it is replaced.
        ivBuffImage.flush();
        ivBuffImage = createImage(thisSize.width, thisSize.height);
    }

    // Update any dependent data.
    updateViewPort();
    // Scrollbar visibility may change here, which is why the components are laid out a second time
    // below.
    updateScrollbars();
    super.layout();          // Layout the components again
//----------------------------------------------------------------------

}

/**
 *  Move the viewport to a new location in the virtual area.
 */
public synchronized void moveViewport(int x, int y) {

//----------------------------------------------------------------------
    // Set the new viewport coordinates via the scrollbars.
    ivHScroll.setValue(x - ivVirtual.x);
    // Scrollbar values are offsets from the virtual origin; updateViewPort adds ivVirtual back.
    // Example: virtual x=-50, moving to x=0 sets the bar to 50. Scrollbar clamps out-of-range
    // values, so the view port may stop short of (x, y).
    ivVScroll.setValue(y - ivVirtual.y);

    // Now actually propegate into the view port setup.
    scrollUpdate();

    // Update the screen with the new viewport.
    repaint(10);
//----------------------------------------------------------------------

}

/**
 *  The owner draw implementation for the inner panel.  The newly exposed area is
 *  rendered by the owner's 'paintSection'.
 */
public void ownerDraw(Graphics g, Component comp) {

//----------------------------------------------------------------------
    ivOwner.beforePaint(this);

    // Setup the area which needs to be rendered.
    Rectangle areaToRender = new Rectangle(ivViewPort.x, ivViewPort.y,
                                           ivViewPort.width, ivViewPort.height);
    // With nothing rendered yet the whole view port goes to the owner; otherwise only the
    // uncovered strip does.
    Rectangle intersection;

    // Set the 'areaToRender' rectangle based on the ViewPort and the 'lastViewportRendered'
    // parameters of this instance.  We need to pass only the minimum information to the
    // owner for our owner.
    // When both offsets change the whole view port is rendered; otherwise only one strip is.
    if (ivLastViewportRendered != null
        && (ivLastViewportRendered.x == ivViewPort.x || ivLastViewportRendered.y == ivViewPort.y)) {
        // Example: last x=0 width=100, new x=30 gives an intersection of x=30 width=70, so the
        // owner renders x=100 width=30.
        intersection = ivLastViewportRendered.intersection(ivViewPort);
        if (ivLastViewportRendered.x < ivViewPort.x)
            areaToRender.reshape(intersection.x + intersection.width, ivViewPort.y,
                                 ivViewPort.width - intersection.width, ivViewPort.height);
        else if (ivLastViewportRendered.x + ivLastViewportRendered.width > ivViewPort.x + ivViewPort.width)
            areaToRender.reshape(ivViewPort.x, ivViewPort.y,
                                 ivViewPort.width - intersection.width, ivViewPort.height);
        else if (ivLastViewportRendered.y < ivViewPort.y)
            areaToRender.reshape(ivViewPort.x, intersection.y + intersection.height,
                                 ivViewPort.width, ivViewPort.height - intersection.height);
        else if (ivLastViewportRendered.y + ivLastViewportRendered.height > ivViewPort.y + ivViewPort.height)
            areaToRender.reshape(ivViewPort.x, ivViewPort.y,
                                 ivViewPort.width, ivViewPort.height - intersection.height);
    }

    // Area to blt from the offscreen (currently unused).
    Rectangle bltFromArea = new Rectangle(ivViewPort.x, ivViewPort.y, ivViewPort.width, ivViewPort.height);

    // Now do the bitblt required.
    if (ivLastViewportRendered != null)
        g.drawImage(ivBuffImage, ivLastViewportRendered.x - ivViewPort.x,
                    ivLastViewportRendered.y - ivViewPort.y, this);

    // Setup the graphics.
    g.setClip(areaToRender.x - ivViewPort.x, areaToRender.y - ivViewPort.y,
              areaToRender.width, areaToRender.height);
    g.translate(areaToRender.x - ivViewPort.x, areaToRender.y - ivViewPort.y);
    g.translate(-areaToRender.x, -areaToRender.y);

    // Have the owner render the newly exposed data.
    ivOwner.paintSection(areaToRender, g);

    // Clean up the graphics.
    g.translate(ivViewPort.x, ivViewPort.y);

    // Now we reset the last viewport rendered and dump the image data into the offscreen.
    if (ivLastViewportRendered == null)
        ivLastViewportRendered = new Rectangle(ivViewPort.x, ivViewPort.y, ivViewPort.width, ivViewPort.height);
    else
        ivLastViewportRendered.reshape(ivViewPort.x, ivViewPort.y, ivViewPort.width, ivViewPort.height);

    // Get the offscreen image and do the rendering to it from the on screen.
    Graphics buffG = ivBuffImage.getGraphics();

    // First step is to clear the entire background of the offscreen.
    buffG.setColor(Color.white);
    // Cleared to white first, so any part the inner panel's image does not cover reads as white.
    buffG.fillRect(0, 0, ivBuffImage.getWidth(this), ivBuffImage.getHeight(this));

    // Copy the inner panel's buffer image into the offscreen.
    buffG.drawImage(ivInnerPanel.getBufferImage(), 0, 0, this);

    // All done with the offscreen, time to cleanup.
    buffG.dispose();

    // Called only after the buffer holds the new frame.
    ivOwner.afterPaint(this);

//----------------------------------------------------------------------

}

/**
 *  The simple passthrough entry point for owner events.
 */
public void processPTEvent(AWTEvent e) {

//----------------------------------------------------------------------
    processEvent(e);
//----------------------------------------------------------------------

}

/**
 *  Runs the repaint process for entire inner component.  This will cause a pseudo
 *  owner draw to get sent along with the exposed area.
 */
public void repaint() {

//----------------------------------------------------------------------
    ivInnerPanel.repaint();
    // This panel repaints too, so the area around the inner panel refreshes along with it.
    super.repaint();
//----------------------------------------------------------------------

}

/**
 *  Repaint the given area in the inner panel and in this panel.
 */
public void repaint(int x, int y, int width, int height) {

//----------------------------------------------------------------------
    ivInnerPanel.repaint(x, y, width, height);
    super.repaint(x, y, width, height);
//----------------------------------------------------------------------

}

/**
 *  Runs the repaint process for entire inner component within 'tm' milliseconds.
 *  This will cause a pseudo owner draw to get sent along with the exposed area.
 */
public void repaint(long tm) {

//----------------------------------------------------------------------
    ivInnerPanel.repaint(tm);
    super.repaint(tm);
//----------------------------------------------------------------------

}

/**
 *  Repaints the given (x, y, width, height) area of the inner panel and of this
 *  panel within 'tm' milliseconds.
 */
public void repaint(long tm, int x, int y, int width, int height) {

//----------------------------------------------------------------------
    ivInnerPanel.repaint(tm, x, y, width, height);
    super.repaint(tm, x, y, width, height);
//----------------------------------------------------------------------

}

/**
 * Only the view port is recomputed; scrollbar ranges stay as they are and painting is left to the
 * caller.
 */
private void scrollUpdate() {

//----------------------------------------------------------------------
    updateViewPort();

//----------------------------------------------------------------------

}

/** Sets the scrollbar active setting.*/
public void setScrollbarsActive(boolean val) {

//----------------------------------------------------------------------
    ivScrollActive = val;
//----------------------------------------------------------------------

}

/**
 *  Set the virtual area for the upcoming render.  When this is called if the
 *  virtual width or height is larger then the actual area a cooresponding
 *  scrollbar is enabled.  Scrollbars are only enabled when needed.
 */
synchronized
public void setVirtualArea(int x, int y, int width, int height) {

//----------------------------------------------------------------------
    ivVirtual.x = x;
    ivVirtual.y = y;
    ivVirtual.width = width;
    ivVirtual.height = height;

    // Update the values setup in the scroll bars.
    updateScrollbars();

    // Update the viewport values.
    updateViewPort();

    // Validate so the scrollbars get put in the correct location.
    validate();
    // validate lays the panel out again only if updateScrollbars invalidated it, for example by
    // hiding a showing bar.
    repaint(10);
//----------------------------------------------------------------------

}

/**
 * A bar is needed only when the virtual extent exceeds the visible one. Example: virtual 1000,
 * actual 400 gives max 600, visible amount 600*0.4=240, line step 100, page step 200.
 */
private void updateScrollbar(JctScrollbar bar, int virtual, int actual) {

//----------------------------------------------------------------------
    // First make sure that we actually need the scrollbar.
    if (virtual > actual) {

        // Calculate the correct maximum.
        int max = virtual - actual;

            // Based on Scrollbar Active, for multi page bar.
            if (ivScrollActive) bar.setVisible(true);

            // Now set the maximum.
        bar.setMaximum(max);

        // Finally set up the 'visible' portion correctly.
        bar.setVisibleAmount((int)((float)max * ((float)actual / (float)virtual)));
        // A line step is a quarter and a page step half of the visible extent.
        bar.setLineIncrement(actual / 4);
        bar.setPageIncrement(actual / 2);
    }
    else {

        // Make the scroll bar invisible.
        if (bar.isShowing()) invalidate();
        // A hidden bar is reset to 0, so the view port starts at the virtual origin on that axis.
        bar.setVisible(false);
        bar.setValue(0);
    }

    // All done.
//----------------------------------------------------------------------

}

/**
 *  Updates the size/visiblilty of the scrollbars.  This code also relies
 *  on the virtual size information.
 */
private void updateScrollbars() {

//----------------------------------------------------------------------
    // Get the size of this panel.
    Dimension pSize;

    // While inactive the bars stay hidden even when the content overflows; updateScrollbar still
    // sets their ranges but does not show them.
    if (!ivScrollActive) {
        if (ivHScroll.isShowing()) ivHScroll.setVisible(false);
        if (ivVScroll.isShowing()) ivVScroll.setVisible(false);
    }

    pSize = getSize();

    // Check the size of the vertical and horizontal.
    boolean vScrollVis = false;
    boolean hScrollVis = false;

    // Since we will be doing some complex calculations with the share area
    // We should grab all of the pieces required.
    int vWidth = ivVScroll.preferredSize().width;
    int hHeight = ivHScroll.preferredSize().height;

    // A bar that appears takes room from the other axis. Example: panel 300x200, virtual 400x190,
    // bar height 16: the horizontal bar shows, and 190 > 184, so the vertical one shows as well.
    if (ivScrollActive) {

        // If the width does not fit show the hscroll, which reduces the
        // height available for the vertical check.
        if (ivVirtual.width > pSize.width) {
            hScrollVis = true;

            // If the height is big enough also show the vscroll.
            if (ivVirtual.height > pSize.height - hHeight)
                vScrollVis = true;
            else vScrollVis = false;
        }
        else if (ivVirtual.height > pSize.height) {
            vScrollVis = true;

            // If the width now does not fit we must show the scroll.
            if (ivVirtual.width > pSize.width - vWidth)
                hScrollVis = true;
            else hScrollVis = false;

        }

        // If we have the hzScroll reduce the height and position.
        if (hScrollVis)
            pSize.height -= hHeight;

        // If we have the VScroll, reduce the width and the position.
        if (vScrollVis)
            pSize.width -= vWidth;
    }

    // Update horizontal scroll bar
    updateScrollbar(ivHScroll, ivVirtual.width, pSize.width);
    updateScrollbar(ivVScroll, ivVirtual.height, pSize.height);
//----------------------------------------------------------------------

}

/**
 *  Recalc the viewport positioned on 'ViewportPosition' and the actual
 *  visible screen area.
 */
private void updateViewPort() {

//----------------------------------------------------------------------
    // Grab the LayoutX and Y.
    Dimension thisSize = getSize();

    // The size is the full panel size capped by the virtual size, e.g. panel 300x200 with virtual
    // 1000x150 gives a 300x150 view port.
    ivViewPort.x = ivHScroll.getValue() + ivVirtual.x;
    ivViewPort.y = ivVScroll.getValue() + ivVirtual.y;
    ivViewPort.width = Math.min(thisSize.width, ivVirtual.width);
    ivViewPort.height = Math.min(thisSize.height, ivVirtual.height);
//----------------------------------------------------------------------

}

    //------------------------------------------------------------------
    // GRASP Low Coupling Class
    //------------------------------------------------------------------
    class IAdjustmentAdapter implements AdjustmentListener {

        public void adjustmentValueChanged(AdjustmentEvent e) {
            adjustmentValueChangedStub(e);
        }

    }
    //------------------------------------------------------------------

}
